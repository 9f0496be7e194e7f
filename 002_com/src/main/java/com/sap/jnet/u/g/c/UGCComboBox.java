/*
 * Extends a combo box so each displayed item carries a separate key string, stored in alKeys_ at
 * the same index as its item; callers select items and read the selection by key.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.util.ArrayList;

import javax.swing.JComboBox;

public class UGCComboBox extends JComboBox {

    public UGCComboBox() {
    }

    public UGCComboBox( Object[] items ) {
        super( items );
    }

    public boolean containsItem(String nm) {
        for (int ii=0; ii < getItemCount(); ++ii) {
            if (getItemAt(ii).equals(nm))
                return true;
        }
        return false;
    }

    private ArrayList alKeys_ = new ArrayList();

    /**
     * Keys stay aligned with item indices only when items are added through this method.
     */
    public void addItem(String key, String itm) {
        super.addItem(itm);
        alKeys_.add(key);
    }

    public void removeAllItems() {
        alKeys_ = new ArrayList();
        super.removeAllItems();
    }

    public void resetItems(String[] ks, Object[] itms) {
        if (U.isArray(ks) && U.isArray(itms)) {
            if (ks.length != itms.length)
                throw new IllegalArgumentException("Arrays of keys and " +
                                "items must have equal length");
            removeAllItems();
            // Entries whose key fails U.isString are skipped together with their item, so keys and
            // items stay aligned.
            for (int ii=0; ii < ks.length; ++ii) {
                if (U.isString(ks[ii]))
                    addItem(ks[ii], (String)itms[ii]);
            }
            return;
        }
        throw new IllegalArgumentException("Arrays of keys and " +
              "items must not be null or emtpy");
    }

    public void setSelected(String key) {
        int ind = -1;
        // A key not in the list, or one failing U.isString, leaves the selection unchanged.
        if (U.isString(key))
            ind = alKeys_.indexOf(key);
        if (ind >= 0)
            setSelectedIndex(ind);
    }

    public String getValue() {
        // Any failure here, such as index -1 with nothing selected, is traced and yields null.
        try {
            return (String)alKeys_.get(getSelectedIndex());
        } catch (Exception e) {
            UTrace.dump(e);
        }
        return null;
    }

    public String[] getKeys() {
        return (String[])alKeys_.toArray(new String[alKeys_.size()]);
    }

    public String[] getItems() {
        String[] str = new String[getItemCount()];
        for (int ii=0; ii < str.length; ++ii)
            str[ii] = (String)getItemAt(ii);
        return str;
    }
}
