/*
 * Gives the request job tests a shared harness. setUp builds a fresh folder holding the job
 * subfolders, a store file and default settings. The static helpers write store objects as text,
 * and run executes the program and captures what it prints. A test calls setUp, may then change
 * settings, calls run, and checks results with read, files and assertOrder. The settings file, log
 * and System.out are shared by the working folder and the JVM, so two runs must not overlap.
 */
package zenbetro;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import static org.junit.Assert.assertTrue;

/**
 * Runs pin_sepa as a user does, in the working folder of the tests (target/test-work), on
 * settings and a store of the stand-in CM that the test writes into a folder of its own.
 */
abstract class PinSepaTestCase {

    /**
     * Starts every store: the creditor configuration CRED-A and the payinfo object 9 that each
     * transaction points to through PAYINFO_OBJ, which supplies the debtor's mandate, account and
     * name; its CREATED_T date is the signing date the amended test expects.
     */
    static final String CREDITOR = "POID = 1 /config/creditor 1\n"
            + "CREDITOR_INFO [0] {\n CREDITOR_ID = \"CRED-A\"\n NAME = \"Creditor A\"\n"
            + " IBAN = \"DE89370400440532013000\"\n BIC = \"COBADEFFXXX\"\n}\n\n"
            + "POID = 1 /payinfo/sepa 9\nCREATED_T = 2025-03-01 09:00:00\n"
            + "SEPA_INFO [0] {\n MANDATE_UNIQUE_REFERENCE = \"MNDT-9\"\n IBAN = \"DE02120300000000202051\"\n"
            + " BIC = \"BYLADEM1001\"\n DEBTOR_INFO [0] {\n  NAME = \"Anna Schmidt\"\n }\n}\n\n";

    /**
     * setUp fills this with defaults, and tests change it before run, which saves it on every
     * call.
     */
    final Properties settings = new Properties();
    File dir;

    void setUp(String name, String store) throws IOException {
        dir = new File(name);
        // Clears output left by an earlier run of the same name; the log is removed as well, so
        // counts taken from it cover this run only.
        deleteAll(dir);
        new File("pin_sepa.log").delete();
        for (String sub : Arrays.asList("dd", "ct", "rev", "resp", "done", "error")) {
            new File(dir, sub).mkdirs();
        }
        Files.write(new File(dir, "cm.store").toPath(), (CREDITOR + store).getBytes(StandardCharsets.UTF_8));
        settings.setProperty("stub.cm.store", name + "/cm.store");
        settings.setProperty("threadpool.fetchsize", "10");
        settings.setProperty("threadpool.size", "2");
        settings.setProperty("threadpool.maxsize", "4");
        settings.setProperty("sepa_dd_req_dir.path", name + "/dd");
        settings.setProperty("sepa_ct_req_dir.path", name + "/ct");
        settings.setProperty("sepa_rev_req_dir.path", name + "/rev");
        settings.setProperty("sepa_resp_dir.path", name + "/resp");
        settings.setProperty("sepa.sddreversal.ChrgBr", "SLEV");
    }

    /** A /sepa/dd or /sepa/ct object of CRED-A with its transactions. */
    static String payment(String type, int id, String msgId, String... transactions) {
        // Id 301, for example, gives PYMT_INFO_ID PMT-301; all transactions go into the one
        // PYMT_INFO block, and the blank line ends the object.
        return "POID = 1 " + type + " " + id + "\nSTATUS = 1\nCREDITOR_ID = \"CRED-A\"\nMSG_ID = \"" + msgId + "\"\n"
                + "PYMT_INFO [0] {\n PYMT_INFO_ID = \"PMT-" + id + "\"\n CREDITOR_ID = \"CRED-A\"\n"
                + String.join("", transactions) + "}\n\n";
    }

    /**
     * Builds one TRANSACTIONS entry with a EUR amount written unquoted and a fixed collection date
     * of 2027-01-15; more comes after the fixed fields, so the amended test's MANDATE_AMENDED = 1
     * follows the fixed 0.
     */
    static String transaction(int id, String transId, String amount, String more) {
        return " TRANSACTIONS [" + id + "] {\n  TRANS_ID = \"" + transId + "\"\n  AMOUNT = " + amount
                + "\n  RESOURCE_NAME = \"EUR\"\n  MANDATE_TYPE = 2\n  MANDATE_AMENDED = 0\n  COLLECTION_DATE = 2027-01-15 00:00:00\n"
                + "  PAYINFO_OBJ = 1 /payinfo/sepa 9\n" + more + " }\n";
    }

    /** A /sepa/dd/reversal object of CRED-A reversing one transaction. */
    static String reversal(int id, String msgId, String transId, String amount) {
        // Reversal 502 of R1 gives PYMT_INFO_ID RVSL-502 and original end-to-end id E2E-R1; the
        // original message DD-ORIG and its record count of 3 are fixed.
        return "POID = 1 /sepa/dd/reversal " + id + "\nSTATUS = 1\nCREDITOR_ID = \"CRED-A\"\n"
                + "REVERSALS [0] {\n MSG_ID = \"" + msgId + "\"\n}\nMSG_ID = \"" + msgId + "\"\n"
                + "PAYMENT {\n MSG_ID = \"DD-ORIG\"\n}\nPYMT_INFO [0] {\n PYMT_INFO_ID = \"RVSL-" + id + "\"\n"
                + " CREDITOR_ID = \"CRED-A\"\n PAYMENT {\n  PYMT_INFO_ID = \"PMT-ORIG\"\n  TOTAL_RECORDS = 3\n }\n"
                + " TRANSACTIONS [0] {\n  TRANS_ID = \"" + transId + "\"\n  AMOUNT = " + amount
                + "\n  RESOURCE_NAME = \"EUR\"\n  PAYMENT {\n   TRANS_ID = \"E2E-" + transId + "\"\n   AMOUNT = "
                + amount + "\n   RESOURCE_NAME = \"EUR\"\n   REASON_CODE = \"MS02\"\n"
                + "   COLLECTION_DATE = 2026-12-15 00:00:00\n   DEBTOR_INFO [0] {\n    MANDATE_TYPE = 1\n"
                + "    MANDATE_UNIQUE_REFERENCE = \"MNDT-9\"\n    IBAN = \"DE02120300000000202051\"\n"
                + "    BIC = \"BYLADEM1001\"\n   }\n  }\n }\n}\n\n";
    }

    void writeSettings() throws IOException {
        try (OutputStream out = new FileOutputStream("Infranet.properties")) {
            settings.store(out, null);
        }
    }

    /** Runs PinSepaProcess.main, waits for its pool threads and returns what it printed. */
    String run(String... args) throws Exception {
        writeSettings();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            PinSepaProcess.main(args);
            // main may return while pool threads are still working; each thread named pool- at
            // this moment is joined for up to 30 seconds, and one still running after that goes
            // unreported.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("pool-")) {
                    thread.join(30000);
                }
            }
        } finally {
            // Restored in finally, so a failing run does not leave later tests printing into the
            // buffer.
            System.setOut(stdout);
        }
        return printed.toString();
    }

    String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
    }

    String[] files(String sub) {
        // Sorted because list gives no fixed order; a missing folder makes list return null and
        // sort throw NullPointerException.
        String[] names = new File(dir, sub).list();
        Arrays.sort(names);
        return names;
    }

    /** Each of the strings stands in the text, in the order given. */
    static void assertOrder(String text, String... parts) {
        // Each search starts one past the previous match's start, so a repeated part such as
        // CdtrAgt needs two occurrences: for text abab with parts ab and ab, the matches fall at 0
        // and 2. A missing part yields -1, which never exceeds at.
        int at = -1;
        for (String part : parts) {
            int next = text.indexOf(part, at + 1);
            assertTrue(part + " after position " + at, next > at);
            at = next;
        }
    }

    private static void deleteAll(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // children are deleted first because delete fails on a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
