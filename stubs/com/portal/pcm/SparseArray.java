/* Stand-in for the billing server's Java client library (com.portal.pcm): an array of FLists by element id. */
package com.portal.pcm;

import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;

public class SparseArray {

    private final TreeMap<Integer, FList> elements = new TreeMap<>();

    public void add(FList element) {
        add(elements.isEmpty() ? 0 : elements.lastKey() + 1, element);
    }

    public void add(int id, FList element) {
        elements.put(id, element);
    }

    /** The elements in element-id order. */
    public Enumeration<FList> getValueEnumerator() {
        return Collections.enumeration(elements.values());
    }

    public int size() {
        return elements.size();
    }

    TreeMap<Integer, FList> elements() {
        return elements;
    }
}
