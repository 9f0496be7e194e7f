/*
 * Builds the form for table-wide options: the title text and its visibility, the grid's column and
 * row counts, automatic or custom positioning, and permission to move the table. set fills every
 * control from a ChartUserTable. get writes the title, its visibility, the layout mode and the
 * moveable flag back. The column and row spinners are only displayed: they stay disabled and get
 * never reads them.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICEditText;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.util.Size;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

// Class: Class PNLFormatUserTableOptions
//

class PNLFormatUserTableOptions extends ChartPanel
{
  // controls
  JPanel	grpPosition = new JPanel(new GridLayout(2,1));
  /**
   * Both spinners take whole numbers from 0 to 10; set fills them through setText with the grid
   * size.
   */
  ICSpinNumber	spnCols,spnRows;

  ICEditText    edtTitle;
  JCheckBox     chkVisible,chkAllowObjectMove;

  /**
   * Created in field initializers, which run after the super constructor, so uiManager is ready.
   */
  JRadioButton radPositionAuto = uiManager.createRadioButton(27912);
  JRadioButton radPositionCustom = uiManager.createRadioButton(27911);

  JLabel		lblTitle,lblRows,lblCols;

  ChartUserTable        userTable;

  // Construction -------------------------------------------------------------

  PNLFormatUserTableOptions (ICShapeChart chart)
  { super(chart, new FlowLayout (FlowLayout.LEFT));

    // create controls
    chkVisible      = uiManager.createCheckBox(27908);
    chkAllowObjectMove = uiManager.createCheckBox(27913);
    // Grouping makes the two radio buttons exclusive, so selecting one clears the other.
    ButtonGroup grp = new ButtonGroup();
    grp.add(radPositionAuto);
    grp.add(radPositionCustom);
    edtTitle = new ICEditText();
    lblTitle = uiManager.createLabel(27906,edtTitle);
    spnCols = new ICSpinNumber ("#0",0,10,1);
    spnRows = new ICSpinNumber ("#0",0,10,1);

    lblCols = uiManager.createLabel(27901,spnCols);
    lblRows = uiManager.createLabel(27903,spnRows);

    // initialize state
    lblCols.setEnabled(false);
    // Nothing in this panel enables these controls again.
    lblRows.setEnabled(false);
    spnCols.setEnabled(false);
    spnRows.setEnabled(false);

    // assign panel titles
    grpPosition.setBorder(uiManager.createTitledBorder(27910));

    // add components
    grpPosition.add(radPositionAuto);
    grpPosition.add(radPositionCustom);
    JPanel panelAllowObjectMove = new JPanel(new GridLayout(1,1));
    panelAllowObjectMove.add(chkAllowObjectMove);

    // layout
    JPanel panel = new JPanel(new GridBagLayout());

    ICGuiUtil.addComponent (panel,lblTitle,
      GridBagConstraints.HORIZONTAL,0,0,1,1,0,0);
    ICGuiUtil.addComponent (panel,edtTitle,
      GridBagConstraints.HORIZONTAL,1,0,2,1,1,0);
    ICGuiUtil.addComponent (panel,chkVisible,
      GridBagConstraints.HORIZONTAL,3,0,1,1,1,0);

    ICGuiUtil.addComponent (panel,lblCols,
      GridBagConstraints.HORIZONTAL,0,1,1,1,0,0);
    ICGuiUtil.addComponent (panel,spnCols,
      GridBagConstraints.HORIZONTAL,1,1,1,1,1,0);

    ICGuiUtil.addComponent (panel,lblRows,
      GridBagConstraints.HORIZONTAL,0,2,1,1,0,0);
    ICGuiUtil.addComponent (panel,spnRows,
      GridBagConstraints.HORIZONTAL,1,2,1,1,1,0);

    ICGuiUtil.addComponent (panel,grpPosition,
      GridBagConstraints.HORIZONTAL,0,3,2,1,1,0);
    ICGuiUtil.addComponent (panel,panelAllowObjectMove,
      GridBagConstraints.HORIZONTAL,2,3,1,1,1,0);
    
    // assemble complete panel
    add (panel);
  }

  // Veto management ----------------------------------------------------------
  @Override
  protected void installEvList()
    {
      // lists
      uiItemEvList = new ICUIItemEvaluationList(uiManager);
      uiItemEvList.add(27900,this);
      // controls
      uiItemEvList.add(27906,lblTitle);
      uiItemEvList.add(27907,edtTitle);
      uiItemEvList.add(27908,chkVisible);
      uiItemEvList.add(27901,lblCols);
      uiItemEvList.add(27902,spnCols);
      uiItemEvList.add(27903,lblRows);
      uiItemEvList.add(27904,spnRows);
      uiItemEvList.add(27910,grpPosition);
      uiItemEvList.add(27912,radPositionAuto);
      uiItemEvList.add(27911,radPositionCustom);
      uiItemEvList.add(27913,chkAllowObjectMove);
    }

  // Standard names and parameters --------------------------------------------
  void get(ChartUserTable tab)
    {
      // store the title
      tab.getTitle().setText(edtTitle.getText());
      tab.getTitle().setVisible(chkVisible.isSelected());

      // Anything but the auto button, including neither button selected, stores a custom layout.
      if (radPositionAuto.isSelected())
        tab.setLayoutAuto(true);
      else
        tab.setLayoutAuto(false);

      tab.setMoveable(chkAllowObjectMove.isSelected());
    }

  void set(ChartUserTable tab)
    {
      // show the title
      edtTitle.setText(tab.getTitle().getText());

      // cx is shown as the column count and cy as the row count.
      Size sizeTemp = tab.getSizeGrid();

      spnCols.setText(""+sizeTemp.cx);
      spnRows.setText(""+sizeTemp.cy);

      chkVisible.setSelected(tab.getTitle().getVisible());

      // Exactly one radio button is selected here, so get reads back the same layout mode when
      // nothing has changed.
      if (tab.getLayoutAuto())
        radPositionAuto.setSelected(true);
      else
        radPositionCustom.setSelected(true);

      chkAllowObjectMove.setSelected(tab.getMoveable());
    }
}
