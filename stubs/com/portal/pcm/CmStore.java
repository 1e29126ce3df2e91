/*
 * Stand-in for the billing server's CM: the objects of a store file, written as FList.asString
 * prints them, one object a block, the blocks parted by a blank line. Each file is loaded once
 * per process and shared by all contexts; the opcodes only read it.
 */
package com.portal.pcm;

import com.portal.pcm.fields.FldArgs;
import com.portal.pcm.fields.FldMsgId;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldPoids;
import com.portal.pcm.fields.FldPymtInfo;
import com.portal.pcm.fields.FldResult;
import com.portal.pcm.fields.FldResults;
import com.portal.pcm.fields.FldTemplate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CmStore {

    private static final Map<String, CmStore> LOADED = new HashMap<>();
    /**
     * Only a select of X from a type is understood here, with = or like conditions joined by and
     * and one order by field; any other template throws an EBufException, whereas the CM's search
     * also takes operators such as < and >.
     */
    private static final Pattern SEARCH = Pattern.compile(
            "(?i)select\\s+x\\s+from\\s+(\\S+)(?:\\s+where\\s+(.*?))?(?:\\s+order\\s+by\\s+F(\\d+))?\\s*");
    private static final Pattern CONDITION = Pattern.compile("(?i)F(\\d+)\\s*(=|like)\\s*V(\\d+)");

    private final List<FList> objects = new ArrayList<>();

    static synchronized CmStore open(String path) throws EBufException {
        if (path == null) {
            throw new EBufException("stub.cm.store is not set in Infranet.properties");
        }
        CmStore store = LOADED.get(path);
        if (store == null) {
            store = new CmStore();
            try {
                List<String> block = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                    if (line.trim().startsWith("#")) {
                        continue;
                    } else if (line.trim().isEmpty() && !block.isEmpty()) {
                        store.objects.add(FList.parse(block.iterator()));
                        block.clear();
                    } else {
                        block.add(line);
                    }
                }
                if (!block.isEmpty()) {
                    store.objects.add(FList.parse(block.iterator()));
                }
            } catch (IOException e) {
                throw new EBufException("Cannot read the store " + path + ": " + e);
            }
            LOADED.put(path, store);
        }
        return store;
    }

    /**
     * When no stored object has a POID, this stub returns a fixed database number of 1 rather than
     * one from a CM connection.
     */
    long getDb() {
        for (FList object : objects) {
            Poid poid = (Poid) object.value(FldPoid.getInst());
            if (poid != null) {
                return poid.getDb();
            }
        }
        return 1;
    }

    private FList find(Poid poid) throws EBufException {
        for (FList object : objects) {
            if (Objects.equals(object.value(FldPoid.getInst()), poid)) {
                return object;
            }
        }
        throw new EBufException("No object " + poid);
    }

    /** Opcode 3: a copy of the stored object. */
    FList read(Poid poid) throws EBufException {
        return find(poid).copy();
    }

    /** Opcode 7: the objects the template selects, each cut to the fields of the RESULTS template. */
    List<FList> search(FList in) throws EBufException {
        String template = in.get(FldTemplate.getInst());
        Matcher m = SEARCH.matcher(template == null ? "" : template);
        if (!m.matches()) {
            throw new EBufException("Bad search template: " + template);
        }
        String type = m.group(1);
        SparseArray args = in.get(FldArgs.getInst());
        List<FList> found = new ArrayList<>();
        for (FList object : objects) {
            Poid poid = (Poid) object.value(FldPoid.getInst());
            if (poid != null && (poid.getType().equals(type) || poid.getType().startsWith(type + "/"))
                    && matches(object, m.group(2), args)) {
                found.add(object);
            }
        }
        if (m.group(3) != null) {
            FList arg = arg(args, m.group(3));
            found.sort(Comparator.comparing((FList object) -> sortKey(object, arg),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        FList wanted = in.getElement(FldResults.getInst(), -1);
        List<FList> results = new ArrayList<>();
        for (FList object : found) {
            FList result;
            if (wanted == null || wanted.getSize() == 0) {
                result = object.copy();
            } else {
                result = new FList();
                for (Field<?> field : Collections.list(wanted.getFields())) {
                    if (object.hasField(field)) {
                        result.put(field, FList.copyOf(object.value(field)));
                    }
                }
            }
            results.add(result);
        }
        return results;
    }

    private static boolean matches(FList object, String conditions, SparseArray args) throws EBufException {
        if (conditions == null) {
            return true;
        }
        for (String condition : conditions.split("(?i)\\s+and\\s+")) {
            Matcher m = CONDITION.matcher(condition.trim());
            if (!m.matches()) {
                throw new EBufException("Bad search condition: " + condition);
            }
            FList arg = arg(args, m.group(1));
            Object wanted = leaf(arg);
            boolean like = m.group(2).equalsIgnoreCase("like");
            boolean any = false;
            for (Object value : values(object, arg)) {
                any |= like ? like(value, wanted) : Objects.equals(value, wanted);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static FList arg(SparseArray args, String id) throws EBufException {
        FList arg = args == null ? null : args.elements().get(Integer.valueOf(id));
        if (arg == null || arg.getSize() != 1) {
            throw new EBufException("ARGS element " + id + " must hold one field");
        }
        return arg;
    }

    /** The object's values at the path of the arg's one field, down through array elements. */
    private static List<Object> values(FList object, FList arg) {
        Field<?> field = arg.getFields().nextElement();
        Object value = object.value(field);
        Object argValue = arg.value(field);
        List<Object> values = new ArrayList<>();
        if (argValue instanceof SparseArray || argValue instanceof FList) {
            FList argElement = argValue instanceof FList ? (FList) argValue
                    : ((SparseArray) argValue).getValueEnumerator().nextElement();
            List<FList> elements = new ArrayList<>();
            if (value instanceof FList) {
                elements.add((FList) value);
            } else if (value instanceof SparseArray) {
                elements.addAll(((SparseArray) value).elements().values());
            }
            for (FList element : elements) {
                values.addAll(values(element, argElement));
            }
        } else if (object.hasField(field)) {
            values.add(value);
        }
        return values;
    }

    private static Object leaf(FList arg) {
        Object value = arg.value(arg.getFields().nextElement());
        if (value instanceof SparseArray) {
            return leaf(((SparseArray) value).getValueEnumerator().nextElement());
        }
        return value instanceof FList ? leaf((FList) value) : value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparable sortKey(FList object, FList arg) {
        List<Object> values = values(object, arg);
        return values.isEmpty() ? null : (Comparable) values.get(0);
    }

    /** POIDs match on their type, strings as SQL's like with its % and _ wildcards. */
    private static boolean like(Object value, Object pattern) {
        if (value instanceof Poid && pattern instanceof Poid) {
            return likeText(((Poid) value).getType(), ((Poid) pattern).getType());
        }
        return value instanceof String && pattern instanceof String && likeText((String) value, (String) pattern);
    }

    private static boolean likeText(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return value.matches(regex.toString());
    }

    /**
     * Opcode 4581: the input POID, the other fields of the first listed object and one PYMT_INFO
     * array with the PYMT_INFO elements of all listed objects, in order.
     */
    FList getSepaRequestInfo(FList in) throws EBufException {
        SparseArray poids = in.get(FldPoids.getInst());
        if (poids == null || poids.size() == 0) {
            throw new EBufException("No POIDS given");
        }
        FList out = new FList();
        out.set(FldPoid.getInst(), in.get(FldPoid.getInst()));
        SparseArray pymtInfo = new SparseArray();
        boolean first = true;
        for (FList listed : poids.elements().values()) {
            FList object = read(listed.get(FldPoid.getInst()));
            if (first) {
                first = false;
                for (Field<?> field : Collections.list(object.getFields())) {
                    if (field != FldPoid.getInst() && field != FldPymtInfo.getInst()) {
                        out.put(field, object.value(field));
                    }
                }
            }
            SparseArray elements = object.get(FldPymtInfo.getInst());
            if (elements != null) {
                for (FList element : elements.elements().values()) {
                    pymtInfo.add(element);
                }
            }
        }
        out.set(FldPymtInfo.getInst(), pymtInfo);
        return out;
    }

    /** Opcode 4582: RESULT 1 when a stored object carries the input MSG_ID, else 0. */
    FList processSepaResponse(FList in) throws EBufException {
        String msgId = in.get(FldMsgId.getInst());
        int result = 0;
        for (FList object : objects) {
            if (msgId != null && msgId.equals(object.value(FldMsgId.getInst()))) {
                result = 1;
            }
        }
        FList out = new FList();
        out.set(FldPoid.getInst(), in.get(FldPoid.getInst()));
        out.set(FldResult.getInst(), result);
        return out;
    }
}
