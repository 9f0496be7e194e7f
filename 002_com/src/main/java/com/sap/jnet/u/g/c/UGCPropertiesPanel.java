package com.sap.jnet.u.g.c;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * UGCPropertiesPanel draws a panel with a couple of text fields. Every pair of name-value is
 * arranged in two columns: one column contains the name labels, one column contains the text
 * fields, one row per property.
 * <p>
 * This panel is mainly intended for displaying properties dialogs, so the name is just a default
 * for a dialog.
 */
public class UGCPropertiesPanel extends JPanel {
    private String colTitles_[];

    private String propNames_[];

    private String propValues_[];

    private JTextField tfs_[]; // textfields for editable values

    public String[] getValues() {
        // The arrays are indexed in parallel; an entry with a null name has no text field and
        // keeps its original value.
        for (int item = 0; item < propValues_.length; ++item) {
            if (tfs_[item] != null) {
                propValues_[item] = tfs_[item].getText();
            }
        }
        return propValues_;
    }

    public UGCPropertiesPanel(String colTitles[], String propNames[], String propValues[]) {
        super();
        colTitles_ = colTitles;
        propNames_ = propNames;
        propValues_ = propValues;
        final int stepX = 5; // spacing for grid layout
        final int stepY = 5;
        final int pad = 10; // paddings for panel
        final int width = 150; // preferred width of the first JTextField
        final JPanel maskPanel = new JPanel();
        // compound border for panel
        Border border1 = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(
                pad, pad, pad, pad), BorderFactory.createEtchedBorder());
        Border border = BorderFactory.createCompoundBorder(border1, BorderFactory
                .createEmptyBorder(pad, pad, pad, pad));
        maskPanel.setBorder(border);
        // propNames must be at least as long as propValues; colTitles are stored but never used
        // for layout.
        tfs_ = new JTextField[propValues.length];
        int cellCount = 0; // number of cells in grid layout
        for (int item = 0; item < tfs_.length; ++item) {
            if (propNames[item] == null)
                continue;
            String s = propNames[item];
            tfs_[item] = new UGCTextField(propValues[item]);
            Dimension dim = null;
            // Only the first shown field gets a fixed preferred width of 150; the others get null
            // and fall back to their computed size.
            if (cellCount == 0) {
                dim = (tfs_[item]).getPreferredSize();
                dim.width = width;
            }
            tfs_[item].setPreferredSize(dim);
            maskPanel.add(new JLabel(s));
            maskPanel.add(tfs_[item]);
            ++cellCount;
        }
        // layout manager
        maskPanel.setLayout(new UGCColumnGridLayout(cellCount, 2, stepX, stepY));
        this.add(maskPanel);
    }
}
