/*
 * A hash table of ICUIItem objects keyed by id: 32 buckets are chosen by the low five bits of the
 * id, and each bucket is scanned linearly. Adding an id that is already present updates that
 * item's state and text instead of storing a second entry, so each id is held at most once. Items
 * can also be loaded from a ResourceBundle whose keys are decimal ids.
 */
package com.briviVex.gui;

import com.briviVex.util.ICVectorObject;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ICUIItemList {

    private ICVectorObject[] uiItems = null;

    /**
     * 1 << 5 gives 32 buckets; raising this value spreads ids over more buckets at the cost of
     * more vectors created in init.
     */
    private static final int significantHashBits = 5;

    public ICUIItemList() {
        init();
    }

    public ICUIItemList(ResourceBundle res) {
        init();

        this.add(res);
    }

    private void init() {
        uiItems = new ICVectorObject[1 << significantHashBits];

        for (int i = 0; i < uiItems.length; i++) {
            uiItems[i] = new ICVectorObject();
        }
    }

    /**
     * Masks with 31, so id 37 lands in bucket 5 and id -1 lands in bucket 31; negative ids
     * therefore stay within the array.
     */
    private int getHashIndex(int id) {
        return id & ((1 << significantHashBits) - 1);
    }

    /**
     * Returns null when no item has this id. The scan moves the bucket vector's own cursor, which
     * reset starts over at each call.
     */
    public ICUIItem get(int id) {
        int hashIndex = getHashIndex(id);

        uiItems[hashIndex].reset();

        while (uiItems[hashIndex].hasMoreElements()) {
            ICUIItem item = (ICUIItem) (uiItems[hashIndex].next());

            if (item.getID() == id) {
                return item;
            }
        }

        return null;
    }

    public void add(ICUIItem item) {
        int hashIndex = getHashIndex(item.getID());

        for (int i = 0; i < uiItems[hashIndex].getSize(); i++) {
            ICUIItem oldItem = (ICUIItem) (uiItems[hashIndex].getAt(i));

            // The existing object is kept and given the new state and text, so references already
            // held to it see the change.
            if (oldItem.equals(item)) {
                oldItem.set(item);
                return;
            }
        }

        uiItems[hashIndex].add(item);
    }

    public void add(int id, int modifiers, String string) {
        int hashIndex = getHashIndex(id);

        for (int i = 0; i < uiItems[hashIndex].getSize(); i++) {
            ICUIItem item = (ICUIItem) (uiItems[hashIndex].getAt(i));

            if (item.equals(id, modifiers, string)) {
                item.set(modifiers, string);
                return;
            }
        }

        uiItems[hashIndex].add(new ICUIItem(id, modifiers, string));
    }

    /**
     * Each key that parses as an integer becomes an item with state 0 and the bundle's text; for
     * example, key "12" gives item 12. Keys that are not numbers are skipped, and so are keys
     * whose value getString cannot return.
     */
    public void add(ResourceBundle res) {
        Enumeration enumeration = res.getKeys();

        while (enumeration.hasMoreElements()) {
            String keyString = (String) (enumeration.nextElement());

            try {
                int keyValue = Integer.valueOf(keyString).intValue();
                this.add(new ICUIItem(keyValue, res.getString(keyString)));
            } catch (NumberFormatException e1) {
            } catch (MissingResourceException e2) {
            }
        }
    }
}
