/*
 * A HashMap whose put stores StringBuilder keys by their String text; StringBuilder keeps Object's
 * equals and hashCode, so two builders with the same characters would otherwise be separate keys.
 * lookup, removeKey and hasKey take String keys for get, remove and containsKey.
 */
package org.icepdf.core.pobjects.fonts.nfont.parser;

import java.util.HashMap;

/**
 * HashMap that stores StringBuilder keys as their String value.
 */
public class StringKeyMap extends HashMap {

    public StringKeyMap() {
    }

    public StringKeyMap(int size) {
        super(size);
    }

    public StringKeyMap(StringKeyMap other) {
        super(other);
    }

    @Override
    public Object put(Object key, Object value) {
        // The class test is exact, so a StringBuilder subclass is stored as is; a null key throws
        // NullPointerException here.
        if (key.getClass() == PdfObjectIO.stringBuilderClass) {
            key = key.toString();
        }
        return super.put(key, value);
    }

    public Object lookup(String key) {
        Object cs = key;
        if (cs.getClass() == PdfObjectIO.stringBuilderClass) {
            cs = cs.toString();
        }
        return super.get(cs);
    }

    public Object removeKey(String key) {
        Object cs = key;
        if (cs.getClass() == PdfObjectIO.stringBuilderClass) {
            cs = cs.toString();
        }
        return super.remove(cs);
    }

    public boolean hasKey(String string) {
        Object cs = string;
        if (cs.getClass() == PdfObjectIO.stringBuilderClass) {
            cs = cs.toString();
        }
        return super.containsKey(cs);
    }
}
