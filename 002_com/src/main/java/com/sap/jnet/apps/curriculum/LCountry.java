/*
 * Shows a multi-select, scrollable list of country entries whose display texts come from the JNet
 * text lookup, and converts between the list's selection and slash-separated code strings such as
 * "AN/DE/EP". The list rows, sCodes_ and sValues_ all share one index: row i shows the text for
 * sCodes_[i], and sValues_[i] optionally replaces that code when converting. The static helpers
 * work without an instance.
 */
package com.sap.jnet.apps.curriculum;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;

import java.awt.Dimension;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Creates a list of countries. Allows selecting one or more countries.
 **/

class LCountry extends JScrollPane {
    private static final String[] sCodes_ = new String[] { "21", "25", "26", "85", "AN", "AR", "AT", "AU", "BE",
            "BR", "CA", "CH", "CL", "CO", "CZ", "DE", "DK", "EP", "ES", "FI", "FR", "GB", "GC", "GR", "HU", "ID",
            "IN", "IT", "JP", "KR", "LU", "MC", "MX", "MY", "NA", "NL", "NO", "NZ", "PE", "PH", "PL", "PM", "PR",
            "PT", "RU", "SA", "SE", "SG", "TH", "UN", "US", "VE", "VV", "YY", "ZA" };

    /**
     * Parallel to sCodes_ by index; a null entry means the code converts to itself.
     */
    private static final String[] sValues_ = new String[] { null, null, null, null, null, null, null, "AN", null, null,
            "NA", null, null, null, null, null, null, null, null, null, null, null, null, null, null, "SA", "SA",
            null, null, null, null, null, null, "SA", null, null, null, "AN", null, "SA", null, null, null, null,
            null, null, null, "SA", "SA", null, "NA", null, null, null, null };

    /**
     * Shared by all instances and computed only by the first constructor call.
     */
    private static int prefHeight_ = 0;

    private JNet jnet_;
    private String cn_ = U.trimClassName(this.getClass().getName(), true);
    private JList list_ = new JList();
    private DefaultListModel model_;

    LCountry(JNet jnet) {
        super();
        jnet_ = jnet;
        list_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        model_ = new DefaultListModel();
        // Adds rows in sCodes_ order, so a list index is also an sCodes_ index, which the
        // selection methods rely on.
        for (int i = 0; i < sCodes_.length; i++)
            model_.addElement(jnet_.getText(cn_, sCodes_[i]));
        list_.setModel(model_);
        this.setViewportView(list_);
        // Three button heights give room for about three rows; 50 is the fallback if that measures
        // zero.
        if (prefHeight_ == 0)
            prefHeight_ = 3 * (new JButton("B")).getPreferredSize().height;
        if (prefHeight_ == 0)
            prefHeight_ = 50;
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Keeps the width from the list but fixes the height, so the pane scrolls instead of
        // growing.
        size.height = prefHeight_;
        return size;
    }

    public void setSelectedValue(String value) {
        // parameter sample: "AN/DE/EP"
        list_.clearSelection();
        if (!U.isString(value))
            return; // the default: nothing selected
        int[] idx = getIndices(value);
        list_.setSelectedIndices(idx);
        // Scrolls so the first selected row is visible.
        list_.ensureIndexIsVisible(list_.getMinSelectionIndex());
    }

    public String getSelectedValue() {
        // sample return value: "AN/DE/EP"
        int[] idx = list_.getSelectedIndices();
        // Returns an empty string when nothing is selected; codes follow list order, not the order
        // the user clicked.
        String rc = "";
        if (idx != null) {
            for (int i = 0; i < idx.length; i++) {
                if (i > 0)
                    rc += "/";
                rc += sCodes_[idx[i]];
            }
        }
        return rc;
    }

    public static int[] getIndices(String value) {
        // parameter sample: "AN/DE/EP"
        if (!U.isString(value))
            return null;
        String[] values = U.tokenizeString(value, "/");
        int idx[] = new int[values.length];
        for (int i = 0; i < values.length; i++)
            idx[i] = U.indexOf(sCodes_, values[i]);
        return idx;
    }

    public static String getCountryFromStrictCountry(String strCountry) {
        int idx[] = getIndices(strCountry);
        if (idx == null)
            return "";
        String rc = "";
        for (int i = 0; i < idx.length; i++) {
            if (i > 0)
                rc += "/";
            // Example: "AU/DE" gives "AN/DE", since sValues_[7] is "AN" and sValues_[15] is null.
            String val = sValues_[idx[i]];
            if (val == null)
                val = sCodes_[idx[i]];
            rc += val;
        }
        return rc;
    }
}
