/*
 * Runs the direct debit, credit transfer and reversal jobs on small stores and checks the XML
 * files they write. The tests cover namespaces, element order, counts and sums, how objects are
 * grouped into files, a custom class changing the document, and a setting that is no enum
 * constant. Each test uses its own folder, and every sum checked is worked out from the amounts
 * passed to transaction and reversal.
 */
package zenbetro;

import com.dormevo.sepa.sdd.Document;
import com.portal.pcm.PortalContext;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RequestJobsTest extends PinSepaTestCase {

    /** The custom class of sepa_dd_custom_class in customClassChangesTheDocument, as a user writes one. */
    public static class RenameInitiatingParty {
        /**
         * Walks CstmrDrctDbtInitn, GrpHdr and InitgPty, so a null anywhere on that path throws
         * NullPointerException; the test expects this name to replace the Zenbetro setting.
         */
        public void buildSepaDdDocObj(PortalContext ctx, Document doc) {
            doc.getCstmrDrctDbtInitn().getGrpHdr().getInitgPty().setNm("Renamed by custom class");
        }
    }

    @Test
    public void directDebitFileHoldsTheTransactionsInIsoOrder() throws Exception {
        setUp("sdd", payment("/sepa/dd", 301, "DD-1",
                transaction(0, "E2E-1", "10.50", ""), transaction(1, "E2E-2", "4.25", "")));
        settings.setProperty("sepa.sddrequest.InitgPty.Nm", "Zenbetro");
        run("-sdd_req");
        String xml = read("dd/DD-1.xml");
        assertTrue(xml.contains("xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.008.001.02\""));
        // CtrlSum 14.75 is 10.50 plus 4.25; the second Nm, Anna Schmidt, comes from the payinfo
        // object in CREDITOR.
        assertOrder(xml, "<GrpHdr>", "<MsgId>DD-1</MsgId>", "<CreDtTm>", "<NbOfTxs>2</NbOfTxs>",
                "<CtrlSum>14.75</CtrlSum>", "<InitgPty>", "<Nm>Zenbetro</Nm>", "</GrpHdr>", "<PmtInf>",
                "<PmtInfId>PMT-301</PmtInfId>", "<PmtMtd>DD</PmtMtd>", "<BtchBookg>", "<PmtTpInf>",
                "<ReqdColltnDt>", "<Cdtr>", "<CdtrAcct>", "<CdtrAgt>", "<ChrgBr>SLEV</ChrgBr>", "<CdtrSchmeId>",
                "<Id>CRED-A</Id>", "<DrctDbtTxInf>", "<EndToEndId>E2E-1</EndToEndId>", "<SeqTp>RCUR</SeqTp>",
                "<InstdAmt Ccy=\"EUR\">10.50</InstdAmt>", "<MndtId>MNDT-9</MndtId>", "<DbtrAgt>",
                "<Nm>Anna Schmidt</Nm>", "<DbtrAcct>", "<EndToEndId>E2E-2</EndToEndId>");
        // MANDATE_AMENDED stays 0 here, so no AmdmntInd element is expected.
        assertFalse(xml.contains("AmdmntInd"));
    }

    @Test
    public void amendedMandateCarriesTheAmendmentDetails() throws Exception {
        setUp("amended", payment("/sepa/dd", 301, "DD-1", transaction(0, "E2E-1", "10.50",
                "  MANDATE_AMENDED = 1\n  ORIG_MANDATE_INFO {\n   MANDATE_UNIQUE_REFERENCE = \"MNDT-OLD\"\n"
                        + "   CREDITOR_ID = \"CRED-OLD\"\n  }\n")));
        run("-sdd_req");
        // DtOfSgntr matches the payinfo object's CREATED_T and FnlColltnDt matches the
        // transaction's COLLECTION_DATE; the original mandate and creditor come from
        // ORIG_MANDATE_INFO.
        assertOrder(read("dd/DD-1.xml"), "<MndtId>MNDT-9</MndtId>", "<DtOfSgntr>2025-03-01</DtOfSgntr>",
                "<AmdmntInd>true</AmdmntInd>", "<AmdmntInfDtls>", "<OrgnlMndtId>MNDT-OLD</OrgnlMndtId>",
                "<OrgnlCdtrSchmeId>", "<Id>CRED-OLD</Id>", "</AmdmntInfDtls>", "<FnlColltnDt>2027-01-15");
    }

    @Test
    public void creditTransferFileHoldsTheTransactionsInIsoOrder() throws Exception {
        setUp("sct", payment("/sepa/ct", 401, "CT-1",
                transaction(0, "E2E-1", "15.25", ""), transaction(1, "E2E-2", "7.50", "")));
        run("-sct_req");
        String xml = read("ct/CT-1.xml");
        assertTrue(xml.contains("xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.001.001.03\""));
        // CtrlSum 22.75 is 15.25 plus 7.50; here the store's creditor, Creditor A, appears as Dbtr
        // and Anna Schmidt appears as Cdtr.
        assertOrder(xml, "<MsgId>CT-1</MsgId>", "<NbOfTxs>2</NbOfTxs>", "<CtrlSum>22.75</CtrlSum>",
                "<PmtInfId>PMT-401</PmtInfId>", "<PmtMtd>TRF</PmtMtd>", "<BtchBookg>", "<PmtTpInf>",
                "<ReqdExctnDt>", "<Dbtr>", "<Nm>Creditor A</Nm>", "<DbtrAcct>", "<DbtrAgt>", "<ChrgBr>SLEV",
                "<CdtTrfTxInf>", "<EndToEndId>E2E-1</EndToEndId>", "<Amt>", "<InstdAmt Ccy=\"EUR\">15.25</InstdAmt>",
                "<CdtrAgt>", "<Cdtr>", "<Nm>Anna Schmidt</Nm>", "<CdtrAcct>", "<UltmtCdtr/>",
                "<EndToEndId>E2E-2</EndToEndId>");
    }

    @Test
    public void reversalsOfOneMsgIdShareOneFile() throws Exception {
        setUp("rev", reversal(501, "REV-B", "R3", "5.00") + reversal(502, "REV-A", "R1", "10.00")
                + reversal(503, "REV-A", "R2", "2.50"));
        run("-sepa_rev");
        // Three reversal objects give two files, one for each MSG_ID.
        assertArrayEquals(new String[] {"REV-A.xml", "REV-B.xml"}, files("rev"));
        String xml = read("rev/REV-A.xml");
        assertTrue(xml.contains("xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.007.001.02\""));
        // REV-A holds reversals 502 and 503: NbOfTxs is 2 and CtrlSum is 10.00 plus 2.50, giving
        // 12.50; R1 comes before R2, and RVSL-502 is the PYMT_INFO_ID checked.
        assertOrder(xml, "<MsgId>REV-A</MsgId>", "<CreDtTm>", "<NbOfTxs>2</NbOfTxs>", "<CtrlSum>12.50</CtrlSum>",
                "<CdtrAgt>", "<OrgnlGrpInf>", "<OrgnlMsgId>DD-ORIG</OrgnlMsgId>",
                "<OrgnlMsgNmId>pain.008.001.02</OrgnlMsgNmId>", "<OrgnlPmtInfAndRvsl>", "<RvslPmtInfId>RVSL-502",
                "<OrgnlPmtInfId>PMT-ORIG", "<OrgnlNbOfTxs>3", "<TxInf>", "<RvslId>R1</RvslId>",
                "<OrgnlEndToEndId>E2E-R1", "<OrgnlInstdAmt Ccy=\"EUR\">10.00", "<RvsdInstdAmt Ccy=\"EUR\">10.00",
                "<ChrgBr>SLEV", "<Cd>MS02</Cd>", "<OrgnlTxRef>", "<ReqdColltnDt>2026-12-15", "<CdtrSchmeId>",
                "<SeqTp>FRST</SeqTp>", "<MndtId>MNDT-9", "<DbtrAcct>", "<IBAN>DE02120300000000202051", "<DbtrAgt>",
                "<CdtrAgt>", "<CdtrAcct>", "<RvslId>R2</RvslId>");
        assertTrue(read("rev/REV-B.xml").contains("<NbOfTxs>1</NbOfTxs>"));
    }

    @Test
    public void customClassChangesTheDocument() throws Exception {
        setUp("custom", payment("/sepa/dd", 301, "DD-1", transaction(0, "E2E-1", "10.50", "")));
        settings.setProperty("sepa.sddrequest.InitgPty.Nm", "Zenbetro");
        // getName gives the binary name, zenbetro.RequestJobsTest$RenameInitiatingParty.
        settings.setProperty("sepa_dd_custom_class", RenameInitiatingParty.class.getName());
        run("-sdd_req");
        assertTrue(read("dd/DD-1.xml").contains("<Nm>Renamed by custom class</Nm>"));
    }

    @Test
    public void fullPagesAreFollowedToTheLastObject() throws Exception {
        setUp("pages", payment("/sepa/dd", 301, "DD-1", transaction(0, "E2E-1", "1.00", ""))
                + payment("/sepa/dd", 302, "DD-2", transaction(0, "E2E-2", "2.00", ""))
                + payment("/sepa/dd", 303, "DD-3", transaction(0, "E2E-3", "3.00", ""))
                + payment("/sepa/dd", 304, "DD-4", transaction(0, "E2E-4", "4.00", "")));
        // With two objects to a page, the four payments fill exactly two pages.
        settings.setProperty("threadpool.fetchsize", "2");
        run("-sdd_req");
        // Each page is expected to become one file named after its first MSG_ID: DD-1 for 301 and
        // 302, and DD-3 for 303 and 304.
        assertArrayEquals(new String[] {"DD-1.xml", "DD-3.xml"}, files("dd"));
        // 7.00 is 3.00 plus 4.00, the two transactions of the second page.
        assertOrder(read("dd/DD-3.xml"), "<NbOfTxs>2</NbOfTxs>", "<CtrlSum>7.00</CtrlSum>");
    }

    @Test
    public void settingThatIsNoEnumConstantWritesNoFileAndClosesTheConnection() throws Exception {
        setUp("chrgbr", payment("/sepa/dd", 301, "DD-1", transaction(0, "E2E-1", "10.50", ""))
                + payment("/sepa/ct", 401, "CT-1", transaction(0, "E2E-2", "7.50", ""))
                + reversal(501, "REV-A", "R1", "10.00"));
        for (String job : new String[] {"sddrequest", "sctrequest", "sddreversal"}) {
            // Every job's ChrgBr gets XYZ, so the dd, ct and reversal jobs each meet the bad
            // value.
            settings.setProperty("sepa." + job + ".ChrgBr", "XYZ");
        }
        // A response file that is no status report; the test expects it to be moved to error.
        Files.write(new File(dir, "resp/broken.xml").toPath(), "not a status report".getBytes(StandardCharsets.UTF_8));
        String printed = run("-all", "-verbose");
        assertEquals(0, files("dd").length + files("ct").length + files("rev").length);
        assertArrayEquals(new String[] {"broken.xml"}, files("error"));
        assertTrue(printed.contains("Transaction rolled back"));
        String log = read("../pin_sepa.log");
        // With limit -1, split keeps trailing empty strings, so the number of pieces minus one
        // counts every occurrence, even one at the very end: aXbX split on X gives three pieces
        // and two matches. Equal counts show that each connection opened is also closed.
        assertEquals(4, log.split("From Utils createPCMConnection", -1).length - 1);
        assertEquals(4, log.split("From Utils closePCMConnection", -1).length - 1);
    }
}
