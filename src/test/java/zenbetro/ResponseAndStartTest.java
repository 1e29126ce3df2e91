/*
 * Tests run the program through run with command-line flags in a folder that setUp prepares with
 * the single direct debit message DD. They then check which files end up in the resp, done, error
 * and dd folders and which lines reach pin_sepa.log. The settings tests change the shared settings
 * object and expect either no output or a refusal from the config reader.
 */
package zenbetro;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ResponseAndStartTest extends PinSepaTestCase {

    private static final String DD = payment("/sepa/dd", 301, "DD-1", transaction(0, "E2E-1", "10.50", ""));

    /** A pain.002.001.03 status report on DD message origMsgId, with one transaction of that status. */
    private static String statusReport(String origMsgId, String status) {
        // Only the original message id and TxSts vary; the payment info id PMT-301, end-to-end id
        // E2E-1 and reason code AC04 stay fixed, and the response test's log check looks for
        // exactly these.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.002.001.03\"><CstmrPmtStsRpt>"
                + "<GrpHdr><MsgId>BANK-1</MsgId><CreDtTm>2027-01-16T08:00:00</CreDtTm></GrpHdr>"
                + "<OrgnlGrpInfAndSts><OrgnlMsgId>" + origMsgId + "</OrgnlMsgId>"
                + "<OrgnlMsgNmId>pain.008.001.02</OrgnlMsgNmId><GrpSts>PART</GrpSts></OrgnlGrpInfAndSts>"
                + "<OrgnlPmtInfAndSts><OrgnlPmtInfId>PMT-301</OrgnlPmtInfId><PmtInfSts>PART</PmtInfSts>"
                + "<TxInfAndSts><StsId>S1</StsId><OrgnlEndToEndId>E2E-1</OrgnlEndToEndId><TxSts>" + status
                + "</TxSts><StsRsnInf><Rsn><Cd>AC04</Cd></Rsn><AddtlInf>closed</AddtlInf></StsRsnInf>"
                + "</TxInfAndSts></OrgnlPmtInfAndSts></CstmrPmtStsRpt></Document>\n";
    }

    private void writeResponse(String name, String text) throws Exception {
        Files.write(new File(dir, "resp/" + name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void statusReportsEndInDoneOrError() throws Exception {
        setUp("resp", DD);
        // There are four inputs: a rejection of DD-1, a rejection and an acceptance of another
        // message id, and text that is not XML.
        writeResponse("known.xml", statusReport("DD-1", "RJCT"));
        writeResponse("unknown.xml", statusReport("DD-UNKNOWN", "RJCT"));
        writeResponse("accepted.xml", statusReport("DD-UNKNOWN", "ACCP"));
        writeResponse("broken.xml", "not a status report");
        run("-sepa_resp");
        // An accepted report reaches done even with an unknown message id, while a rejection
        // reaches done only when it names DD-1; the unknown rejection and the unparsable file go
        // to error.
        assertArrayEquals(new String[] {"accepted.xml", "known.xml"}, files("done"));
        assertArrayEquals(new String[] {"broken.xml", "unknown.xml"}, files("error"));
        assertEquals(0, files("resp").length);
        // The rejection of DD-1 must be logged with its batch type, ids and reason, then RESULT =
        // 1, which the store stub's processSepaResponse gives when a stored object carries that
        // MSG_ID.
        assertOrder(read("../pin_sepa.log"), "MSG_ID = \"DD-1\"", "BATCH_TYPE = 1", "PYMT_INFO_ID = \"PMT-301\"",
                "TRANS_ID = \"E2E-1\"", "REASON_CODE = \"AC04\"", "RESULT = 1");
    }

    @Test
    public void helpOrABadCommandLinePrintsTheUsageOnly() throws Exception {
        setUp("cmdline", DD);
        // The -help flag, an unknown flag after a valid one, and no arguments at all must each
        // print the usage.
        assertTrue(run("-help").contains("Usage"));
        assertTrue(run("-sdd_req", "-bogus").contains("Usage"));
        assertTrue(run().contains("Usage"));
        // The dd folder stays empty, so none of these runs went on to build a request.
        assertEquals(0, files("dd").length);
    }

    @Test
    public void badSettingsStopTheStart() throws Exception {
        setUp("settings", DD);
        // A pool size of 4 is above the configured maximum, as the first expected log line states.
        settings.setProperty("threadpool.size", "4");
        run("-sdd_req");
        // The size becomes valid again but the request folder setting is dropped, so the second
        // run must stop on that instead.
        settings.setProperty("threadpool.size", "2");
        settings.remove("sepa_dd_req_dir.path");
        run("-sdd_req");
        assertEquals(0, files("dd").length);
        assertOrder(read("../pin_sepa.log"), "thread Pool size is greater than thread pool max size",
                "Incorrect/Missing property in Infranet.properties: sepa_dd_req_dir.path");
    }

    @Test
    public void readSddRequestConfigReadsAndChecksTheCollectionDate() throws Exception {
        setUp("config", DD);
        // The value is set without its pattern and written out, so the reader's next load sees the
        // incomplete pair.
        settings.setProperty("sepa.sddrequest.ReqdColltnDt.value", "2027-01-15");
        writeSettings();
        try {
            ReadSddRequestConfig.readInfranetProperties();
            fail("a missing pattern must be refused");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("sepa.sddrequest.ReqdColltnDt.pattern"));
        }
        // Once the pattern is added, the same load succeeds and both getters return the settings
        // as written.
        settings.setProperty("sepa.sddrequest.ReqdColltnDt.pattern", "yyyy-MM-dd");
        writeSettings();
        ReadSddRequestConfig.readInfranetProperties();
        assertEquals("yyyy-MM-dd", ReadSddRequestConfig.getReqdCollectionDtPattern());
        assertEquals("2027-01-15", ReadSddRequestConfig.getReqdCollectionDtValue());
    }
}
