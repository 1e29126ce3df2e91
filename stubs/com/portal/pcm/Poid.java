/* Stand-in for the billing server's Java client library (com.portal.pcm): an object id (database, id, type). */
package com.portal.pcm;

import java.util.Objects;

/**
 * Unlike the library's Poid, this one holds no revision, and toString prints the database as a
 * plain number rather than in dotted form.
 */
public class Poid {

    public static final Poid NULL_POID = new Poid(0, 0, "");

    private final long db;
    private final long id;
    private final String type;

    public Poid(long db, long id, String type) {
        this.db = db;
        this.id = id;
        this.type = type;
    }

    long getDb() {
        return db;
    }

    String getType() {
        return type;
    }

    /** Parses the text of toString, "1 /sepa/dd 101". */
    static Poid parse(String text) {
        String[] parts = text.trim().split("\\s+");
        if (parts.length == 1) {
            return new Poid(Long.parseLong(parts[0]), 0, "");
        }
        return new Poid(Long.parseLong(parts[0]), Long.parseLong(parts[2]), parts[1]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Poid && ((Poid) o).db == db && ((Poid) o).id == id && ((Poid) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(db, id, type);
    }

    @Override
    public String toString() {
        return type.isEmpty() ? Long.toString(db) : db + " " + type + " " + id;
    }
}
