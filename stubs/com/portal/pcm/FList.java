/*
 * Stand-in for the billing server's Java client library (com.portal.pcm): a field list. asString
 * prints it one field a line, "NAME = value", an array element as "NAME [id] {" ... "}" and a
 * substruct as "NAME {" ... "}"; parse reads that text back.
 */
package com.portal.pcm;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FList {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern LINE = Pattern.compile("(\\w+)(?: = (.*)| \\[(-?\\d+)\\] \\{| \\{)");

    private final LinkedHashMap<Field<?>, Object> fields = new LinkedHashMap<>();

    public <T> void set(Field<T> field, T value) {
        fields.put(field, value);
    }

    /** Sets the field as present with no value. */
    public void set(Field<?> field) {
        fields.put(field, null);
    }

    /** The value of the field, null when it is absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(Field<T> field) throws EBufException {
        return (T) fields.get(field);
    }

    public boolean hasField(Field<?> field) {
        return fields.containsKey(field);
    }

    /** The element of the array with that id, or its first element for -1; null when none. */
    public FList getElement(Field<SparseArray> field, int id) throws EBufException {
        SparseArray array = (SparseArray) fields.get(field);
        if (array == null || array.size() == 0) {
            return null;
        }
        return id == -1 ? array.elements().firstEntry().getValue() : array.elements().get(id);
    }

    public void setElement(Field<SparseArray> field, int id, FList element) {
        SparseArray array = (SparseArray) fields.get(field);
        if (array == null) {
            array = new SparseArray();
            fields.put(field, array);
        }
        array.add(id, element);
    }

    /** Sets an element with no fields. */
    public void setElement(Field<SparseArray> field, int id) {
        setElement(field, id, new FList());
    }

    public Enumeration<Field<?>> getFields() {
        return Collections.enumeration(fields.keySet());
    }

    public int getSize() {
        return fields.size();
    }

    /**
     * The text is this stub's own NAME = value layout, which parse reads back; the library's FList
     * prints numbered levels with PIN_FLD_ field names and types instead.
     */
    public String asString() {
        StringBuilder out = new StringBuilder();
        print(out, "");
        return out.toString();
    }

    private void print(StringBuilder out, String indent) {
        for (Map.Entry<Field<?>, Object> entry : fields.entrySet()) {
            String name = entry.getKey().getName();
            Object value = entry.getValue();
            if (value instanceof SparseArray) {
                for (Map.Entry<Integer, FList> element : ((SparseArray) value).elements().entrySet()) {
                    out.append(indent).append(name).append(" [").append(element.getKey()).append("] {\n");
                    element.getValue().print(out, indent + "    ");
                    out.append(indent).append("}\n");
                }
            } else if (value instanceof FList) {
                out.append(indent).append(name).append(" {\n");
                ((FList) value).print(out, indent + "    ");
                out.append(indent).append("}\n");
            } else {
                out.append(indent).append(name).append(" = ").append(format(value)).append('\n');
            }
        }
    }

    private static String format(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof String) {
            return "\"" + value + "\"";
        } else if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        } else if (value instanceof Date) {
            return new SimpleDateFormat(DATE_FORMAT).format((Date) value);
        }
        return value.toString();
    }

    /** Reads the fields of the lines up to the closing "}" of a block, or to the end of the lines. */
    static FList parse(Iterator<String> lines) throws EBufException {
        FList flist = new FList();
        while (lines.hasNext()) {
            String line = lines.next().trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("}")) {
                return flist;
            }
            Matcher m = LINE.matcher(line);
            if (!m.matches()) {
                throw new EBufException("Bad FList line: " + line);
            }
            Field<?> field = Field.forName(m.group(1));
            if (m.group(3) != null) {
                flist.setElement(arrayField(field), Integer.parseInt(m.group(3)), parse(lines));
            } else if (m.group(2) == null) {
                flist.fields.put(field, parse(lines));
            } else {
                flist.fields.put(field, value(field, m.group(2).trim()));
            }
        }
        return flist;
    }

    @SuppressWarnings("unchecked")
    private static Field<SparseArray> arrayField(Field<?> field) throws EBufException {
        if (field.getType() != SparseArray.class) {
            throw new EBufException(field.getName() + " is not an array");
        }
        return (Field<SparseArray>) field;
    }

    private static Object value(Field<?> field, String text) throws EBufException {
        Class<?> type = field.getType();
        try {
            if (text.equals("NULL")) {
                return null;
            } else if (type == String.class && text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                return text.substring(1, text.length() - 1);
            } else if (type == Integer.class) {
                return Integer.valueOf(text);
            } else if (type == BigDecimal.class) {
                return new BigDecimal(text);
            } else if (type == Poid.class) {
                return Poid.parse(text);
            } else if (type == Date.class) {
                return new SimpleDateFormat(DATE_FORMAT).parse(text);
            }
        } catch (NumberFormatException | ParseException | ArrayIndexOutOfBoundsException e) {
            // reported below
        }
        throw new EBufException("Bad value for " + field.getName() + ": " + text);
    }

    /** A deep copy: the arrays and substructs are copied too. */
    FList copy() {
        FList copy = new FList();
        for (Map.Entry<Field<?>, Object> entry : fields.entrySet()) {
            copy.fields.put(entry.getKey(), copyOf(entry.getValue()));
        }
        return copy;
    }

    static Object copyOf(Object value) {
        if (value instanceof FList) {
            return ((FList) value).copy();
        } else if (value instanceof SparseArray) {
            SparseArray copy = new SparseArray();
            for (Map.Entry<Integer, FList> element : ((SparseArray) value).elements().entrySet()) {
                copy.add(element.getKey(), element.getValue().copy());
            }
            return copy;
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    Object value(Field<?> field) {
        return fields.get(field);
    }

    void put(Field<?> field, Object value) {
        fields.put(field, value);
    }
}
