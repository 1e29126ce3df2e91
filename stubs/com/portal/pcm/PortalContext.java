/*
 * Stand-in for the billing server's Java client library (com.portal.pcm): a connection to the CM.
 * The CM side is CmStore, the objects of the store file that the setting stub.cm.store names.
 */
package com.portal.pcm;

import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldResults;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class PortalContext {

    private CmStore store;
    private boolean inTransaction;
    private List<FList> cursor;
    private int cursorPosition;
    private int cursorPageSize;

    /** Reads the setting from Infranet.properties in the working folder; null when unset. */
    public static String getUserProperty(String name) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream("Infranet.properties")) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(name);
    }

    public void connect() throws EBufException {
        store = CmStore.open(getUserProperty("stub.cm.store"));
    }

    public void close(boolean closeAll) throws EBufException {
        checkConnected();
        store = null;
        inTransaction = false;
        cursor = null;
    }

    public long getCurrentDB() {
        return store.getDb();
    }

    /**
     * The flags are ignored in this stub, whereas the library passes them to the CM to choose the
     * kind of transaction.
     */
    public void transactionOpen(int flags) throws EBufException {
        checkConnected();
        if (inTransaction) {
            throw new EBufException("A transaction is already open");
        }
        inTransaction = true;
    }

    public void transactionCommit() throws EBufException {
        endTransaction();
    }

    public void transactionAbort() throws EBufException {
        endTransaction();
    }

    /**
     * Commit and abort here only clear the flag, because the store is only read; nothing is
     * written or rolled back as a CM would do.
     */
    private void endTransaction() throws EBufException {
        checkConnected();
        if (!inTransaction) {
            throw new EBufException("No transaction is open");
        }
        inTransaction = false;
    }

    /**
     * Only these seven opcodes are served; any other opcode throws here, unlike a real CM.
     */
    public FList opcode(int opcode, FList in) throws EBufException {
        checkConnected();
        switch (opcode) {
        case 3:
            return store.read(in.get(FldPoid.getInst()));
        case 7:
            return page(in, store.search(in), 0, Integer.MAX_VALUE);
        case 17:
            cursor = store.search(in);
            SparseArray template = in.get(FldResults.getInst());
            cursorPageSize = template == null || template.size() == 0 ? 0 : template.elements().firstKey();
            cursorPosition = 0;
            return nextPage(in);
        case 18:
            if (cursor == null) {
                throw new EBufException("No step search is open");
            }
            return nextPage(in);
        case 19:
            cursor = null;
            return outFList(in);
        case 4581:
            return store.getSepaRequestInfo(in);
        case 4582:
            return store.processSepaResponse(in);
        default:
            throw new EBufException("Opcode " + opcode + " is not served");
        }
    }

    private FList nextPage(FList in) throws EBufException {
        int size = cursorPageSize > 0 ? cursorPageSize : Integer.MAX_VALUE;
        FList out = page(in, cursor, cursorPosition, size);
        cursorPosition = (int) Math.min((long) cursorPosition + size, cursor.size());
        return out;
    }

    private static FList page(FList in, List<FList> results, int from, int size) throws EBufException {
        FList out = outFList(in);
        int to = (int) Math.min((long) from + size, results.size());
        for (int i = from; i < to; i++) {
            out.setElement(FldResults.getInst(), i - from, results.get(i));
        }
        return out;
    }

    private static FList outFList(FList in) throws EBufException {
        FList out = new FList();
        out.set(FldPoid.getInst(), in.get(FldPoid.getInst()));
        return out;
    }

    private void checkConnected() throws EBufException {
        if (store == null) {
            throw new EBufException("Not connected to the CM");
        }
    }
}
