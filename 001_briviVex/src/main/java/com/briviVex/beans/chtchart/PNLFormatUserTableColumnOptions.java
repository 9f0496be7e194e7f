/*
 * Builds the form for one user-table column: title, visibility, width with an automatic-width
 * check box, horizontal alignment, a type combo and a data-edit permission. set loads the width,
 * converting it into the container's metric system, then the alignment and the header label's
 * properties, and only then attaches the listeners. get converts the width back, or writes -1 for
 * automatic width. It overwrites the alignment only if the alignment combo fired an item event
 * after the listeners were attached. Title, visibility and the edit flag are kept on the column's
 * header label, not on the column object.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICEditText;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.gui.shapes.ICShapeLabel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PNLFormatUserTableColumnOptions extends ChartPanel implements ItemListener,ChangeListener
{
  // property holders
  ICSpinNumber	spnWidth;
  /**
   * Alignment items are added in the order left, centre, right; get and set map indexes 0, 1 and 2
   * to the matching constants.
   */
  JComboBox		cmbAlign,cmbType;

  ICEditText        edtTitle;
  JCheckBox     chkVisible,chkWidthAuto,chkAllowDataEdit;

  JLabel		lblTitle,lblAlign,lblType,lblWidth;

  CHTUserTable        userTable;

  /**
   * Set by itemStateChanged; while false, get leaves tableCol.alignHorizontal as it was.
   */
  boolean changedAlign = false;

  // Construction -------------------------------------------------------------

  PNLFormatUserTableColumnOptions (ICShapeChart chart)
  { super(chart, new FlowLayout(FlowLayout.LEFT));

    // create controls
    edtTitle = new ICEditText();
    cmbAlign = new JComboBox(new String[]{
      uiManager.listItems.get(23010).text,
      uiManager.listItems.get(23011).text,
      uiManager.listItems.get(23012).text});

    cmbType = new JComboBox(new String[]{
      uiManager.listItems.get(23090).text,
      uiManager.listItems.get(23091).text});

    // The width runs from 0.1 to 10 in steps of 0.1, with up to eight decimals, and is shown with
    // a " cm" postfix.
    spnWidth = new ICSpinNumber ("#0.########",0.1,10,0.1);
    spnWidth.setPostfix(" cm");
    chkVisible = uiManager.createCheckBox(28003);
    chkWidthAuto = uiManager.createCheckBox(28007);
    chkAllowDataEdit = uiManager.createCheckBox(28012);

    // create labels
    lblTitle = uiManager.createLabel(28001,edtTitle);
    lblAlign = uiManager.createLabel(28008,cmbAlign);
    lblType = uiManager.createLabel(28010,cmbType);
    lblWidth = uiManager.createLabel(28004,spnWidth);

    // The type label and combo start disabled, and nothing here enables them or reads cmbType.
    lblType.setEnabled(false);
    cmbType.setEnabled(false);
    // set enables the width spinner when the column has a fixed width.
    spnWidth.setEnabled(false);

    // layout
    JPanel panel = new JPanel(new GridBagLayout());

    ICGuiUtil.addComponent (panel,lblTitle,
      GridBagConstraints.HORIZONTAL,0,0,1,1,0,0);
    ICGuiUtil.addComponent (panel,edtTitle,
      GridBagConstraints.HORIZONTAL,1,0,2,1,1,0);
    ICGuiUtil.addComponent (panel,chkVisible,
      GridBagConstraints.HORIZONTAL,3,0,1,1,1,0);

    ICGuiUtil.addComponent (panel,lblWidth,
      GridBagConstraints.HORIZONTAL,0,1,1,1,0,0);
    ICGuiUtil.addComponent (panel,spnWidth,
      GridBagConstraints.HORIZONTAL,1,1,1,1,1,0);
    ICGuiUtil.addComponent (panel,chkWidthAuto,
      GridBagConstraints.HORIZONTAL,2,1,1,1,0,0);

    ICGuiUtil.addComponent (panel,lblAlign,
      GridBagConstraints.HORIZONTAL,0,2,1,1,0,0);
    ICGuiUtil.addComponent (panel,cmbAlign,
      GridBagConstraints.HORIZONTAL,1,2,1,1,1,0);

    ICGuiUtil.addComponent (panel,lblType,
      GridBagConstraints.HORIZONTAL,0,3,1,1,0,0);
    ICGuiUtil.addComponent (panel,cmbType,
      GridBagConstraints.HORIZONTAL,1,3,1,1,1,0);
    ICGuiUtil.addComponent (panel,chkAllowDataEdit,
      GridBagConstraints.HORIZONTAL,0,4,2,1,0,0);

    this.add (panel);
  }

  // Veto management ----------------------------------------------------------
  @Override
  protected void installEvList()
    {
      // lists
      uiItemEvList = new ICUIItemEvaluationList(uiManager);
      uiItemEvList.add(28000,this);
      // controls
      uiItemEvList.add(28001,lblTitle);
      uiItemEvList.add(28002,edtTitle);
      uiItemEvList.add(28003,chkVisible);
      uiItemEvList.add(28004,lblWidth);
      uiItemEvList.add(28005,spnWidth);
      uiItemEvList.add(28007,chkWidthAuto);
      uiItemEvList.add(28008,lblAlign);
      uiItemEvList.add(28009,cmbAlign);
      uiItemEvList.add(28010,lblType);
      uiItemEvList.add(28011,cmbType);
      uiItemEvList.add(28012,chkAllowDataEdit);
    }


  // Assign handlers
  void initListening()
    {
      // Attached only at the end of set, so set's own setSelectedIndex call does not mark the
      // alignment as changed.
      cmbAlign.addItemListener(this);
      chkWidthAuto.addChangeListener (this);
    }

  // Activity -----------------------------------------------------------------

  // activated on change in chkWidthAuto
  public void stateChanged (ChangeEvent evt)
    {
      // Toggling automatic width only greys out the spinner; get still reads the spinner and then
      // overrides the result with -1.
      if (evt.getSource() == chkWidthAuto)
        {
          if (chkWidthAuto.isSelected())
            spnWidth.setEnabled(false);
          else
            spnWidth.setEnabled(true);
        }
    }

  // activated on select alignment
  public void itemStateChanged (ItemEvent ev)
    {
      // Any item event from the alignment combo, selection or deselection, sets the flag.
      if (ev.getSource() == cmbAlign)
        changedAlign = true;
    }

  // Standard names and parameters --------------------------------------------
  void get(CHTUserTableColumn tableCol) throws ParseException
    {
      // get the width, conversion needed
      tableCol.width = (int) ICGfxEnvironment.logToLog(10, chart.getShapeContainer().getMetricSystem(),
        spnWidth.doubleValue());

      // -1 marks automatic width and replaces the converted value; set treats any negative width
      // as automatic.
      if (chkWidthAuto.isSelected())
        tableCol.width = -1;

      // store alignment
      if (changedAlign == true)
        {
          // An index outside 0 to 2, such as -1 with nothing selected, matches no case and leaves
          // the alignment unchanged.
          switch (cmbAlign.getSelectedIndex())
            {
              case 0:
                tableCol.alignHorizontal = CT_HALIGN_LEFT;
                break;
              case 1:
                tableCol.alignHorizontal = CT_HALIGN_CENTER;
                break;
              case 2:
                 tableCol.alignHorizontal = CT_HALIGN_RIGHT;
                break;
            }
        }
        
      // The header cell for this column index is cast to ICShapeLabel; a header of another type
      // would throw ClassCastException here.
      ICShapeLabel lblColumn = (ICShapeLabel) (tableCol.userTable.getHeaderCol(tableCol.index));
      lblColumn.setVisible(chkVisible.isSelected());
      lblColumn.setEditable(chkAllowDataEdit.isSelected());
      lblColumn.setText(edtTitle.getText());
    }

  void set(CHTUserTableColumn tableCol)
    {
       // check the width flags
      if (tableCol.width >= 0)
        {
          // A non-negative width is a fixed width, converted with the argument order reversed from
          // the one in get.
          spnWidth.setValue(ICGfxEnvironment.logToLog(chart.getShapeContainer().getMetricSystem(), 10, tableCol.width));
          chkWidthAuto.setSelected(false);
          spnWidth.setEnabled(true);
        }
      else
        {
          // For automatic width, 100 stored units are converted and shown, so a value is ready if
          // the user clears the check box.
          spnWidth.setValue(ICGfxEnvironment.logToLog(chart.getShapeContainer().getMetricSystem(), 10,100));
          chkWidthAuto.setSelected(true);
          spnWidth.setEnabled(false);
        }

      // An alignment value other than the three constants leaves the combo's selection unchanged.
      switch (tableCol.alignHorizontal)
        {
          case CT_HALIGN_LEFT:
            cmbAlign.setSelectedIndex(0);
            break;
          case CT_HALIGN_CENTER:
            cmbAlign.setSelectedIndex(1);
            break;
          case CT_HALIGN_RIGHT:
            cmbAlign.setSelectedIndex(2);
             break;
        }
      
      ICShapeLabel lblColumn = (ICShapeLabel) (tableCol.userTable.getHeaderCol(tableCol.index));
      chkVisible.setSelected(lblColumn.getVisible());
      chkAllowDataEdit.setSelected(lblColumn.getEditable());
      edtTitle.setText(lblColumn.getText());

      // Called after loading so that the assignments above do not mark the alignment as changed.
      initListening();
    }

}
