/*
 * Swing panel that edits one chart axis's scale: minimum, maximum, major and minor unit, where the
 * axis crosses, and reversed plot order, for both 2D and 3D axes. The set methods copy an axis and
 * its model into the controls, cache the model's automatic values and only then register
 * listeners, so filling the controls triggers no sync logic. The get methods write the controls
 * back and may throw ParseException from the number fields. The two listener methods keep the auto
 * check boxes, number fields and crossing combo consistent, sharing the updatingAutoValue flag to
 * tell their own field writes from user edits.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.gfx2D.ICAxis2D;
import com.briviVex.graphics.gfx2D.ICAxisModel2D;
import com.briviVex.graphics.gfx3D.ICAxis3D;
import com.briviVex.graphics.gfx3D.ICAxisModel3D;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.dialog.control.ICEditNumber;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * panel for linear or log scale settings
 */
class PNLScaleLinLog extends ChartPanel
                     implements ChangeListener, ItemListener 
{

  ICEditNumber edtScaleMin, edtScaleMax;
  ICEditNumber edtUnitMajor, edtUnitMinor;
  ICEditNumber edtCrossesAt;
  JComboBox cmbCrosses;
  JCheckBox chkScaleMinAuto;
  JCheckBox chkScaleMaxAuto;
  JCheckBox chkUnitMajorAuto;
  JCheckBox chkUnitMinorAuto;
  JCheckBox chkCrossesAtAuto;
  JCheckBox chkReverse;
  JLabel lblAuto;

  /**
   * True only while a handler writes a number field itself, so that field's change event does not
   * clear the matching auto check box.
   */
  boolean updatingAutoValue = false;

  /**
   * Automatic values cached by set; they stay 0 until set runs and are copied into a field when
   * its auto box is checked.
   */
  double scaleMaxAuto=0;
  double scaleMinAuto=0;
  double unitMajorAuto=0;
  double unitMinorAuto=0;
  double crossesAtAuto=0;

  PNLScaleLinLog(ICShapeChart target) {
    super(target, new FlowLayout(FlowLayout.LEFT, 0, 0));

    lblAuto = new JLabel(uiManager.listItems.get(26907).text);


    chkScaleMinAuto = uiManager.createCheckBox(26908);
    chkScaleMaxAuto = uiManager.createCheckBox(26911);
    chkUnitMajorAuto = uiManager.createCheckBox(26914);
    chkUnitMinorAuto = uiManager.createCheckBox(26921);
    chkCrossesAtAuto = uiManager.createCheckBox(26928);
    chkReverse = uiManager.createCheckBox(26931);

    // cmbCrosses
    cmbCrosses = new JComboBox(new String[] {
      uiManager.listItems.get(23040).text,
      uiManager.listItems.get(23041).text,
      uiManager.listItems.get(23042).text,
      uiManager.listItems.get(23043).text});

    edtScaleMax = new ICEditNumber("#0.##");
    edtScaleMin = new ICEditNumber("#0.##");
    edtUnitMajor = new ICEditNumber("#0.##");
    edtUnitMinor = new ICEditNumber("#0.##");
    edtCrossesAt = new ICEditNumber("#0.##");

    // layout center
    JPanel pnlCenter = new JPanel(new GridBagLayout());
    int row=0;

    ICGuiUtil.addComponent(pnlCenter, chkScaleMinAuto, 2,0,row, 1,1, 1,0); ICGuiUtil.addComponent(pnlCenter, edtScaleMin,  2,1,row++, 1,1, 1,0);
    ICGuiUtil.addComponent(pnlCenter, chkScaleMaxAuto, 2,0,row, 1,1, 1,0); ICGuiUtil.addComponent(pnlCenter, edtScaleMax,  2,1,row++, 1,1, 1,0);
    ICGuiUtil.addComponent(pnlCenter, chkUnitMajorAuto,2,0,row, 1,1, 1,0); ICGuiUtil.addComponent(pnlCenter, edtUnitMajor, 2,1,row++, 1,1, 1,0);
    ICGuiUtil.addComponent(pnlCenter, chkUnitMinorAuto,2,0,row, 1,1, 1,0); ICGuiUtil.addComponent(pnlCenter, edtUnitMinor, 2,1,row++, 1,1, 1,0);
    // Row is already 4 after the four increments above; the assignment pins the crossing row
    // regardless of how many rows precede it.
    row=4;
    ICGuiUtil.addComponent(pnlCenter, chkCrossesAtAuto,2,0,row, 1,1, 1,0);
    ICGuiUtil.addComponent(pnlCenter, cmbCrosses,   2,1,row, 1,1, 1,0);
    ICGuiUtil.addComponent(pnlCenter, edtCrossesAt, 2,2,row++, 1,1, 3,0);

    JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
    panel.add(pnlCenter);

    // layout main
    JPanel pnlMain = new JPanel(new GridBagLayout());
    JPanel pnlMain2 = new JPanel(new GridBagLayout());
    row=0;
    ICGuiUtil.addComponent(pnlMain2, lblAuto, 2,0,row++,1,1,1,0);
    ICGuiUtil.addComponent(pnlMain2, panel, 2,0,row++,1,1,1,0);

    ICGuiUtil.addComponent(pnlMain, pnlMain2, 2,0,0,1,1,1,0);

    JPanel panel2=new JPanel(new GridLayout(1,1));
    panel2.add(chkReverse);
    // Reuses row, which the two pnlMain2 additions left at 2.
    ICGuiUtil.addComponent(pnlMain, panel2, 2,0,row++,1,1,1,0);


    add(pnlMain);
  }

  /**
   * Registers this panel on the auto boxes, the crossing combo and all number fields; chkReverse
   * is not registered because nothing else depends on it. Called at the end of set so that set's
   * own setSelected and setValue calls fire no handlers.
   */
  void initListening() {
    // listen to the events
    chkScaleMinAuto.addChangeListener(this);
    chkScaleMaxAuto.addChangeListener(this);
    chkUnitMajorAuto.addChangeListener(this);
    chkUnitMinorAuto.addChangeListener(this);
    chkCrossesAtAuto.addChangeListener(this);
    cmbCrosses.addItemListener(this);
    edtScaleMin.addChangeListener(this);
    edtScaleMax.addChangeListener(this);
    edtUnitMajor.addChangeListener(this);
    edtUnitMinor.addChangeListener(this);
    edtCrossesAt.addChangeListener(this);
  }

  /**
   * Checking an auto box copies its cached value into the field under the flag. For example, with
   * scaleMaxAuto 100, checking chkScaleMaxAuto puts 100 in edtScaleMax; that field's nested change
   * event sees the flag set, so the box stays checked. A user edit to a field clears its auto box
   * instead.
   */
  public void stateChanged(ChangeEvent event) {
    if(event.getSource()==chkScaleMaxAuto && chkScaleMaxAuto.isSelected()) {
      updatingAutoValue=true;
      edtScaleMax.setValue(scaleMaxAuto);
      updatingAutoValue=false;
    }

    if(event.getSource()==chkScaleMinAuto && chkScaleMinAuto.isSelected()) {
      updatingAutoValue=true;
      edtScaleMin.setValue(scaleMinAuto);
      updatingAutoValue=false;
    }

    if(event.getSource()==chkUnitMajorAuto && chkUnitMajorAuto.isSelected()) {
      updatingAutoValue=true;
      edtUnitMajor.setValue(unitMajorAuto);
      updatingAutoValue=false;
    }

    if(event.getSource()==chkUnitMinorAuto && chkUnitMinorAuto.isSelected()) {
      updatingAutoValue=true;
      edtUnitMinor.setValue(unitMinorAuto);
      updatingAutoValue=false;
    }

    if(event.getSource()==chkCrossesAtAuto && chkCrossesAtAuto.isSelected()) {
      updatingAutoValue=true;
      edtCrossesAt.setValue(crossesAtAuto);
      // Index 0 fires itemStateChanged, which selects chkCrossesAtAuto again; it is already
      // selected, so nothing more changes.
      cmbCrosses.setSelectedIndex(0);
      updatingAutoValue=false;
    }

    // The flag is already reset here for check box events, but those sources match no field below;
    // only a field event fired outside a flagged write gets through.
    if(!updatingAutoValue) {
      if(event.getSource()==edtScaleMin) chkScaleMinAuto.setSelected(false);
      if(event.getSource()==edtScaleMax) chkScaleMaxAuto.setSelected(false);
      if(event.getSource()==edtUnitMajor) chkUnitMajorAuto.setSelected(false);
      if(event.getSource()==edtUnitMinor) chkUnitMinorAuto.setSelected(false);
      if(event.getSource()==edtCrossesAt) {
        // A typed crossing value means crossing at the entered value, so the combo moves to index
        // 3 as well as dropping automatic mode.
        cmbCrosses.setSelectedIndex(3);
        chkCrossesAtAuto.setSelected(false);
      }
    }
  }

  /**
   * Combo indices: 0 automatic, 1 at scale minimum, 2 at scale maximum, 3 at the entered value.
   * Index 0 checks the auto box, which through stateChanged fills in the cached crossing value.
   * Indices 1 and 2 copy the current minimum or maximum field into the crossing field.
   */
  public void itemStateChanged(ItemEvent event) {

    if (event.getSource() == cmbCrosses) {
      if(cmbCrosses.getSelectedIndex()==0) chkCrossesAtAuto.setSelected(true);
      else if(cmbCrosses.getSelectedIndex()==1) {
        updatingAutoValue=true;
        // The flag stops this field write from forcing the combo to index 3 and undoing the choice
        // of 1 or 2. If the source field cannot be parsed, the exception is swallowed and both the
        // crossing field and the auto box keep their state.
        try {edtCrossesAt.setValue(edtScaleMin.doubleValue());chkCrossesAtAuto.setSelected(false);}
        catch(ParseException ex){}
        updatingAutoValue=false;
      }
      else if(cmbCrosses.getSelectedIndex()==2) {
        updatingAutoValue=true;
        try {edtCrossesAt.setValue(edtScaleMax.doubleValue());chkCrossesAtAuto.setSelected(false);}
        catch(ParseException ex){}
        updatingAutoValue=false;
      }
      else {
        chkCrossesAtAuto.setSelected(false);
      }
    }
  }

  /**
   * Each setter runs in order, so a ParseException from a later field leaves the earlier values
   * already written to the model. The numeric fields are stored even when their auto flag is set.
   */
  void get(ICAxis2D axis, ICAxisModel2D axisModel)
         throws ParseException {
    axisModel.setScaleMax(edtScaleMax.doubleValue());
    axisModel.setScaleMin(edtScaleMin.doubleValue());
    axisModel.setUnitMajor(edtUnitMajor.doubleValue());
    axisModel.setUnitMinor(edtUnitMinor.doubleValue());
    axisModel.setAutoScaleMax(chkScaleMaxAuto.isSelected());
    axisModel.setAutoScaleMin(chkScaleMinAuto.isSelected());
    axisModel.setAutoScaleUnitMajor(chkUnitMajorAuto.isSelected());
    axisModel.setAutoScaleUnitMinor(chkUnitMinorAuto.isSelected());
    axis.reversePlotOrder = chkReverse.isSelected();
    // index 3: crosses at the entered value
    if(cmbCrosses.getSelectedIndex()==3) axisModel.setCrossesAt(edtCrossesAt.doubleValue());
    // The crossing mode is stored as the raw combo index and read back the same way in set, which
    // ties the combo's item order to those stored values.
    axis.crosses = cmbCrosses.getSelectedIndex();

  }

  /**
   * The auto boxes are set before the fields; listeners are not registered yet, so neither step
   * affects the other. The cached auto values are what stateChanged uses later.
   */
  void set(ICAxis2D axis, ICAxisModel2D axisModel) {
    chkScaleMaxAuto.setSelected(axisModel.getAutoScaleMax());
    chkScaleMinAuto.setSelected(axisModel.getAutoScaleMin());
    chkUnitMajorAuto.setSelected(axisModel.getAutoScaleUnitMajor());
    chkUnitMinorAuto.setSelected(axisModel.getAutoScaleUnitMinor());
    chkCrossesAtAuto.setSelected(axis.crosses == CT_AXIS_CROSSES_AUTOMATIC);
    edtScaleMax.setValue(axisModel.getScaleMax());
    edtScaleMin.setValue(axisModel.getScaleMin());
    edtUnitMajor.setValue(axisModel.getUnitMajor());
    edtUnitMinor.setValue(axisModel.getUnitMinor());
    edtCrossesAt.setValue(axisModel.getCrossesAt());

    // remember values for autosetting
    scaleMaxAuto=axisModel.getScaleMaxAuto();
    scaleMinAuto=axisModel.getScaleMinAuto();
    unitMajorAuto=axisModel.getUnitMajorAuto();
    unitMinorAuto=axisModel.getUnitMinorAuto();
    crossesAtAuto=axisModel.getCrossesAtAuto();

    chkReverse.setSelected(axis.reversePlotOrder);
    // JComboBox throws IllegalArgumentException if axis.crosses is outside 0 to 3.
    cmbCrosses.setSelectedIndex(axis.crosses);

    initListening();
  }

  /**
   * Same write-back as the 2D version, applied to a 3D axis and its model.
   */
  void get(ICAxis3D axis, ICAxisModel3D axisModel)
         throws ParseException {
    axisModel.setScaleMax(edtScaleMax.doubleValue());
    axisModel.setScaleMin(edtScaleMin.doubleValue());
    axisModel.setUnitMajor(edtUnitMajor.doubleValue());
    axisModel.setUnitMinor(edtUnitMinor.doubleValue());
    axisModel.setAutoScaleMax(chkScaleMaxAuto.isSelected());
    axisModel.setAutoScaleMin(chkScaleMinAuto.isSelected());
    axisModel.setAutoScaleUnitMajor(chkUnitMajorAuto.isSelected());
    axisModel.setAutoScaleUnitMinor(chkUnitMinorAuto.isSelected());
    axis.reversePlotOrder = chkReverse.isSelected();
    if(cmbCrosses.getSelectedIndex()==3) axisModel.setCrossesAt(edtCrossesAt.doubleValue());
    axis.crosses = cmbCrosses.getSelectedIndex();

  }

  /**
   * Same fill, cache and listener registration as the 2D version, read from a 3D axis and its
   * model.
   */
  void set(ICAxis3D axis, ICAxisModel3D axisModel) {
    chkScaleMaxAuto.setSelected(axisModel.getAutoScaleMax());
    chkScaleMinAuto.setSelected(axisModel.getAutoScaleMin());
    chkUnitMajorAuto.setSelected(axisModel.getAutoScaleUnitMajor());
    chkUnitMinorAuto.setSelected(axisModel.getAutoScaleUnitMinor());
    chkCrossesAtAuto.setSelected(axis.crosses == CT_AXIS_CROSSES_AUTOMATIC);
    edtScaleMax.setValue(axisModel.getScaleMax());
    edtScaleMin.setValue(axisModel.getScaleMin());
    edtUnitMajor.setValue(axisModel.getUnitMajor());
    edtUnitMinor.setValue(axisModel.getUnitMinor());
    edtCrossesAt.setValue(axisModel.getCrossesAt());

    // remember values for autosetting
    scaleMaxAuto=axisModel.getScaleMaxAuto();
    scaleMinAuto=axisModel.getScaleMinAuto();
    unitMajorAuto=axisModel.getUnitMajorAuto();
    unitMinorAuto=axisModel.getUnitMinorAuto();
    crossesAtAuto=axisModel.getCrossesAtAuto();

    chkReverse.setSelected(axis.reversePlotOrder);
    cmbCrosses.setSelectedIndex(axis.crosses);

    initListening();
  }
}
