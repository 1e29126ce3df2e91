/* Stand-in for the billing server's Java client library (com.portal.pcm): a field of an FList. */
package com.portal.pcm;

public abstract class Field<T> {

    private final int id;
    private final String name;
    private final Class<T> type;

    protected Field(int id, String name, Class<T> type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getNameID() {
        return id;
    }

    String getName() {
        return name;
    }

    Class<T> getType() {
        return type;
    }

    /** The field of a name as asString prints it, MSG_ID for FldMsgId. */
    static Field<?> forName(String name) throws EBufException {
        StringBuilder cls = new StringBuilder("com.portal.pcm.fields.Fld");
        for (String part : name.split("_")) {
            cls.append(part.charAt(0)).append(part.substring(1).toLowerCase());
        }
        try {
            return (Field<?>) Class.forName(cls.toString()).getMethod("getInst").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new EBufException("Unknown field " + name);
        }
    }
}
