/*
 * Edits the legend-key reference held by one user-table cell: a series spinner plus a point check
 * box and spinner, all disabled until set finds a legend-key cell. set splits the cell's double
 * into one-based series and point words and shows them zero-based. get packs them back only when a
 * spinner is enabled, so cells of any other content type are left untouched.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.util.ICUtil;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Class: PNLFormatUserTableCellOptions
//

class PNLFormatUserTableCellOptions extends ChartPanel
{
  // controls
  JPanel        grpLegendKey = new JPanel(new GridLayout(2,2));
  /**
   * Both spinners take whole numbers from 0 to 10.
   */
  ICSpinNumber   spnSeries,spnPoint;
  /**
   * Field initializers run after the super constructor returns, so uiManager is already available
   * here.
   */
  JCheckBox     chkPoint      = uiManager.createCheckBox(28305);

  JLabel		lblSeries;

  ChartUserTable        userTable;

  // Construction -------------------------------------------------------------

  PNLFormatUserTableCellOptions (ICShapeChart chart)
  { super(chart, new FlowLayout (FlowLayout.LEFT));

    // create controls
    spnSeries = new ICSpinNumber ("#0",0,10,1);
    spnPoint = new ICSpinNumber ("#0",0,10,1);

    lblSeries = uiManager.createLabel(28302,spnSeries);

    // initialize state
    lblSeries.setEnabled(false);
    // Everything starts disabled; only set enables the controls, and only for a legend-key cell
    // with a series.
    spnSeries.setEnabled(false);
    chkPoint.setEnabled(false);
    spnPoint.setEnabled(false);

    // assign panel titles
    grpLegendKey.setBorder (uiManager.createTitledBorder(28301));

    // add components
    grpLegendKey.add(lblSeries);
    // The 2x2 GridLayout fills in add order: series label and spinner in the first row, point
    // check box and spinner in the second.
    grpLegendKey.add(spnSeries);
    grpLegendKey.add(chkPoint);
    grpLegendKey.add(spnPoint);

    // layout
    ICGuiUtil.addComponent (grpLegendKey,lblSeries,
      GridBagConstraints.HORIZONTAL,0,0,1,1,0,0);
    ICGuiUtil.addComponent (grpLegendKey,spnSeries,
      GridBagConstraints.HORIZONTAL,1,0,1,1,1,0);

    ICGuiUtil.addComponent (grpLegendKey,chkPoint,
      GridBagConstraints.HORIZONTAL,0,1,1,1,0,0);
    ICGuiUtil.addComponent (grpLegendKey,spnPoint,
      GridBagConstraints.HORIZONTAL,1,1,1,1,1,0);

    // assemble complete panel
    add (grpLegendKey);
  }

  // Veto management ----------------------------------------------------------
  @Override
  protected void installEvList()
    {
      // lists
      uiItemEvList = new ICUIItemEvaluationList(uiManager);
      uiItemEvList.add(28300,this);
      // controls
      uiItemEvList.add(28301,grpLegendKey);
      uiItemEvList.add(28302,lblSeries);
      uiItemEvList.add(28303,spnSeries);
      uiItemEvList.add(28305,chkPoint);
      uiItemEvList.add(28306,spnPoint);
    }


  // Standard names and parameters --------------------------------------------
  void get(ChartUserTableCell tabCell) throws ParseException
    {
      // Example: series 2 with point 3 enabled passes the shorts 3 and 4; with the point disabled
      // it passes 3 and 0.
      if (spnSeries.isEnabled() || spnPoint.isEnabled())
        {
          // Packs series and point into one int, then stores it as a double in the cell. The
          // values are shifted back to one-based before packing; a disabled point is stored as 0.
          tabCell.dataCell.setDouble(ICUtil.MAKEINT((short)(spnSeries.intValue() + 1),
            (short)(spnPoint.isEnabled() ? spnPoint.intValue() + 1 : 0)));
        }
    }

  /**
   * Content type 5 is the legend-key cell; for any other type the controls keep their disabled
   * defaults.
   */
  void set(ChartUserTableCell tabCell)
    {
       // initialize temp
      int serID,pointID;

      // handler for legend keys
      if (tabCell.contentType == 5)
        {
          // Stored words are one-based, so a zero word gives -1 here. Example: low word 3 and high
          // word 0 give serID 2 and pointID -1, which enables the series controls but not the
          // point spinner.
          serID = ICUtil.LOWORD((int)tabCell.dataCell.getDouble()) - 1;
          pointID = ICUtil.HIWORD((int)tabCell.dataCell.getDouble()) - 1;

          // A series word of 0 means no key is set, and nothing is enabled.
          if (serID >= 0)
            {
              spnSeries.setValue(serID);
              lblSeries.setEnabled(true);
              spnSeries.setEnabled(true);
              chkPoint.setEnabled(true);

              // The point controls are only filled and enabled when a series exists.
              if (pointID >= 0)
                {
                  spnPoint.setValue(pointID);
                  spnPoint.setEnabled(true);
                  chkPoint.setSelected(true);
                }
            }
        }
    }
}
