/*
 * Pairs each display string with a color by index and prebuilds one color-rectangle icon per
 * entry, so each item renders as icon plus text; the selection can be set and read as a Color.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.g.UG;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * A combo box that shows a color swatch next to each item.
 */
public class UGCColorCombo extends JComboBox {
  private ImageIcon[] iis_;
  private Color[] clrs_;

public UGCColorCombo(String[] strs, Color[] clrs) {
  super(strs);
  clrs_ = clrs;
  // clrs must have at least strs.length entries; icons are indexed like the strings.
  iis_ = new ImageIcon[strs.length];
  for (int ii = 0; ii < strs.length; ++ii) {
    iis_[ii] = new ImageIcon(UG.createColorRect(clrs[ii],
            Color.black, 30, 16, 2, this));
  }
  setRenderer(new ComboBoxRenderer(this));
}

public void setSelected(Color clr) {
  if (clr == null) {
    return;
  }
  // Selects the first item whose color equals clr; with no match the selection is left unchanged.
  for (int ii = 0; ii < clrs_.length; ++ii) {
    if (clr.equals(clrs_[ii])) {
      setSelectedIndex(ii);
      break;
    }
  }
}

public Color getValue() {
  // Assumes an item is selected, since getSelectedIndex returns -1 otherwise.
  return clrs_[getSelectedIndex()];
}

/**
 * Index of the first item equal to item, or -1; with duplicate strings every copy gets the first
 * copy's icon.
 */
private int getValueIndex(Object item) {
  for (int ii = 0; ii < getItemCount(); ++ii) {
      if (getItemAt(ii).equals(item)) {
          return ii;
      }
  }
  return -1;
}

  private static class ComboBoxRenderer extends JLabel implements ListCellRenderer {
    private final UGCColorCombo colorCombo;

    public ComboBoxRenderer(UGCColorCombo combo) {
      colorCombo = combo;
      setOpaque(true);
      setHorizontalAlignment(CENTER);
      setVerticalAlignment(CENTER);
    }


    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      int valueIndex = colorCombo.getValueIndex(value);
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      }
      else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      setFont(list.getFont());

      setBorder(new EmptyBorder(2, 2, 2, 2));

      // Set the icon and text.
      setIcon(valueIndex < 0 ? null : colorCombo.iis_[valueIndex]);
      // Items must be Strings, as the value is cast.
      setText((String)value);
      setIconTextGap(10);
      // Overrides the CENTER alignment set in the constructor for every rendered cell.
      setHorizontalAlignment(LEADING);
      return this;
    }
  }
}
