/*
 * A Swing panel for editing a chart's error bars: which sides are drawn, picked in a style
 * multiselect, and how the error amount is computed, picked with five exclusive radio buttons.
 * Four of the buttons have value fields. set copies a CHTErrorBars object into the controls, and
 * get writes the controls back into one, so callers load with set and read with get after editing.
 * Typing into, clearing or otherwise changing a value field selects that field's radio button
 * through the DocumentListener methods. Text that fails to parse falls back to fixed defaults in
 * get.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Here's the GUI for the error bars
 */
class PNLFormatErrorBar extends ChartPanel
implements DocumentListener
{
  JPanel pnlStyle = new JPanel(new GridBagLayout());
  JPanel pnlValue = new JPanel(new GridBagLayout());
  /**
   * Style list whose indices 0 to 3 mean both, plus only, minus only and none; the switches in get
   * and set rely on this same order, so keep them in step.
   */
  ChartMultiSelect mslStyle;

  JTextField edtConstant    = new JTextField();
  JTextField edtPercent     = new JTextField();
  JTextField edtStdDeviation= new JTextField();
  JTextField edtCustomPositiv = new JTextField();
  JTextField edtCustomNegativ = new JTextField();

  JRadioButton radConstant;
  JRadioButton radPercent;
  JRadioButton radStdDeviation;
  JRadioButton radStdError;
  JRadioButton radCustom;

  /**
   * These labels use the same numeric ids that installEvList registers them under (25711, 25713,
   * 25715).
   */
  JLabel lblPrc = uiManager.createLabel(25711);
  JLabel lblPls = uiManager.createLabel(25713,SwingConstants.RIGHT);
  JLabel lblMns = uiManager.createLabel(25715,SwingConstants.RIGHT);

  /**
   * init the Panel for the editing of the error bars
   */
  PNLFormatErrorBar(ICShapeChart ch)
  {
    super(ch,new FlowLayout(FlowLayout.LEFT));

    radConstant = uiManager.createRadioButton(25704);
    radPercent = uiManager.createRadioButton(25705);
    radStdDeviation = uiManager.createRadioButton(25706);
    radStdError= uiManager.createRadioButton(25707);
    radCustom = uiManager.createRadioButton(25708);

    // The group makes the five buttons exclusive, so at most one setType call in get takes effect;
    // while none is selected, get leaves the object's type unchanged.
    ButtonGroup g = new ButtonGroup();
    g.add(radConstant); g.add(radPercent);
    g.add(radStdDeviation); g.add(radStdError);
    g.add(radCustom);

    // initialize the error bar style multiselect
    mslStyle = new ChartMultiSelect(envSys,envGfx.facColor,ch.globals.getResourcesControls(),
        ch.getShapeContainer(),1);

    // do the layout
    pnlStyle.setBorder(uiManager.createTitledBorder(25701));
    ICGuiUtil.addComponent(pnlStyle,mslStyle,2,0,0,1,1,0.0,0.0);

    pnlValue.setBorder(uiManager.createTitledBorder(25703));

    ICGuiUtil.addComponent(pnlValue,radConstant, 2,0,0,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,edtConstant, 2,2,0,1,1, 1.0,0.0);

    ICGuiUtil.addComponent(pnlValue,radPercent   , 2,0,1,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,edtPercent   , 2,2,1,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,lblPrc       , 2,3,1,1,1, 1.0,0.0);

    ICGuiUtil.addComponent(pnlValue,radStdDeviation     ,2,0,2,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,edtStdDeviation     ,2,2,2,1,1, 1.0,0.0);

    ICGuiUtil.addComponent(pnlValue,radStdError        , 2,0,3,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,new JLabel("                                      "), 2,2,2,1,1, 1.0,0.0);

    ICGuiUtil.addComponent(pnlValue,radCustom,2,0,4,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,lblPls    , 2,1,4,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,edtCustomPositiv, 2,2,4,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,lblMns    , 2,1,5,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlValue,edtCustomNegativ, 2,2,5,1,1, 1.0,0.0);

    // set up the final layout
    JPanel pnlFinal = new JPanel(new GridBagLayout());
    ICGuiUtil.addComponent(pnlFinal,pnlStyle , 2,0,0,1,1, 1.0,0.0);
    ICGuiUtil.addComponent(pnlFinal,pnlValue , 2,0,1,1,1, 1.0,0.0);
    add(pnlFinal);

    // all document changes select the appropriate button
    edtConstant       .getDocument().addDocumentListener(this);
    edtPercent        .getDocument().addDocumentListener(this);
    edtStdDeviation   .getDocument().addDocumentListener(this);
    edtCustomPositiv  .getDocument().addDocumentListener(this);
    edtCustomNegativ  .getDocument().addDocumentListener(this);
  }

  /**
   * Registers this panel and each control under the numeric id it was created with; 25700 is the
   * panel itself and 25702 the style multiselect.
   */
  protected void installEvList()
  {
    uiItemEvList = new ICUIItemEvaluationList(uiManager);
    uiItemEvList.add(25700,this);
    uiItemEvList.add(25701,pnlStyle);
    uiItemEvList.add(25702,mslStyle);
    uiItemEvList.add(25703,pnlValue);
    uiItemEvList.add(25704,radConstant);
    uiItemEvList.add(25705,radPercent);
    uiItemEvList.add(25706,radStdDeviation);
    uiItemEvList.add(25707,radStdError);
    uiItemEvList.add(25708,radCustom);
    uiItemEvList.add(25709,edtConstant);
    uiItemEvList.add(25710,edtPercent);
    uiItemEvList.add(25711,lblPrc);
    uiItemEvList.add(25712,edtStdDeviation);
    uiItemEvList.add(25713,lblPls);
    uiItemEvList.add(25714,edtCustomPositiv);
    uiItemEvList.add(25715,lblMns);
    uiItemEvList.add(25716,edtCustomNegativ);
  }
  // all document update processing

  public void insertUpdate(DocumentEvent e)
  {
    // Matches by document identity; both custom fields map to radCustom, so editing either bound
    // selects it.
    if (e.getDocument() == edtConstant       .getDocument()) radConstant    .setSelected(true);
    if (e.getDocument() == edtPercent        .getDocument()) radPercent     .setSelected(true);
    if (e.getDocument() == edtStdDeviation   .getDocument()) radStdDeviation.setSelected(true);
    if (e.getDocument() == edtCustomPositiv  .getDocument()) radCustom      .setSelected(true);
    if (e.getDocument() == edtCustomNegativ  .getDocument()) radCustom      .setSelected(true);
  }
  /**
   * Deleting text counts as an edit, so clearing the constant field still selects radConstant.
   */
  public void removeUpdate(DocumentEvent e)
  {
    if (e.getDocument() == edtConstant       .getDocument()) radConstant    .setSelected(true);
    if (e.getDocument() == edtPercent        .getDocument()) radPercent     .setSelected(true);
    if (e.getDocument() == edtStdDeviation   .getDocument()) radStdDeviation.setSelected(true);
    if (e.getDocument() == edtCustomPositiv  .getDocument()) radCustom      .setSelected(true);
    if (e.getDocument() == edtCustomNegativ  .getDocument()) radCustom      .setSelected(true);
  }
  /**
   * Same mapping for attribute changes, so every kind of document event on a field selects its
   * button.
   */
  public void changedUpdate(DocumentEvent e)
  {
    if (e.getDocument() == edtConstant       .getDocument()) radConstant    .setSelected(true);
    if (e.getDocument() == edtPercent        .getDocument()) radPercent     .setSelected(true);
    if (e.getDocument() == edtStdDeviation   .getDocument()) radStdDeviation.setSelected(true);
    if (e.getDocument() == edtCustomPositiv  .getDocument()) radCustom      .setSelected(true);
    if (e.getDocument() == edtCustomNegativ  .getDocument()) radCustom      .setSelected(true);
  }

  /**
   * read the error bar data values from the UI elements
   * into the CHTErrorBars object.
   * @param ea CHTErrorBars object
   */
  public void get(CHTErrorBars ea)
  {
    // Any index outside 0 to 2, including 3, is stored as no error bars.
    switch (mslStyle.getSelectedIndex())    {
      case 0: ea.setStyle(CT_ERRORBAR_INCLUDE_BOTH); break;
      case 1: ea.setStyle(CT_ERRORBAR_INCLUDE_PLUSVALUES); break;
      case 2: ea.setStyle(CT_ERRORBAR_INCLUDE_MINUSVALUES); break;
      default:
              ea.setStyle(CT_ERRORBAR_INCLUDE_NONE); break;
    }
    // set the new error values
    try
    { ea.setErrorValue(Double.valueOf(edtConstant.getText().replace(',','.'))); }
    catch (NumberFormatException ex)
    { ea.setErrorValue(5);  }

    // A comma is turned into a dot first, so "2,5" parses as 2.5; empty or non-numeric text throws
    // and stores the default 5 instead.
    try
    { ea.setErrorValuePercent(Double.valueOf(edtPercent.getText().replace(',','.')));}
    catch (NumberFormatException ex)
    { ea.setErrorValuePercent(5); }

    // Parsed as an integer, so "1,5" becomes "1.5" and fails, and the default 1 is stored.
    try
    { ea.setErrorValueStdDev(Integer.valueOf(edtStdDeviation.getText().replace(',','.')));}
    catch (NumberFormatException ex)
    { ea.setErrorValueStdDev(1); }

    // An unparsable plus or minus value falls back to 100.
    try
    { ea.setErrorValuePlus(Double.valueOf(edtCustomPositiv.getText().replace(',','.')));}
    catch (NumberFormatException ex)
    { ea.setErrorValuePlus(100); }

    try
    { ea.setErrorValueMinus(Double.valueOf(edtCustomNegativ.getText().replace(',','.')));}
    catch (NumberFormatException ex)
    { ea.setErrorValueMinus(100); }

    // set the selected error type
    if (radConstant    .isSelected()) ea.setType(CT_ERRORBAR_TYPE_FIXEDVALUE);
    // Types are applied after all values, and only the selected button's type is written.
    if (radPercent     .isSelected()) ea.setType(CT_ERRORBAR_TYPE_PERCENT);
    if (radStdDeviation.isSelected()) ea.setType(CT_ERRORBAR_TYPE_STDEV);
    if (radStdError    .isSelected()) ea.setType(CT_ERRORBAR_TYPE_STERROR);
    if (radCustom      .isSelected()) ea.setType(CT_ERRORBAR_TYPE_CUSTOM);
  }

  /**
   * set up the UI controls with all data from the CHTErrorBars object
   */
  public void set(CHTErrorBars ea)
  {
    // Reverse of the mapping in get; any unlisted style selects index 3, which get reads back as
    // none.
    switch(ea.getStyle())
    { case CT_ERRORBAR_INCLUDE_BOTH : mslStyle.setSelectedIndex(0); break;
      case CT_ERRORBAR_INCLUDE_PLUSVALUES : mslStyle.setSelectedIndex(1); break;
      case CT_ERRORBAR_INCLUDE_MINUSVALUES : mslStyle.setSelectedIndex(2); break;
      default: mslStyle.setSelectedIndex(3); break;
    }

    // Values go in as plain concatenated strings, for example 5.0 becomes "5.0", which get parses
    // back unchanged. Each setText fires the document listener, so by the last line radCustom is
    // selected.
    edtConstant.setText       (""+ea.getErrorValue());
    edtPercent.setText       (""+ea.getErrorValuePercent());
    edtStdDeviation.setText   (""+ea.getErrorValueStdDev());
    edtCustomPositiv.setText  (""+ea.getErrorValuePlus());
    edtCustomNegativ.setText  (""+ea.getErrorValueMinus());

    // There is no default branch. An unlisted type leaves radCustom selected from the setText
    // calls above, and a later get then stores the custom type.
    switch(ea.getType())
    { case CT_ERRORBAR_TYPE_FIXEDVALUE: radConstant.setSelected(true); break;
      case CT_ERRORBAR_TYPE_PERCENT: radPercent.setSelected(true); break;
      case CT_ERRORBAR_TYPE_STDEV: radStdDeviation.setSelected(true); break;
      case CT_ERRORBAR_TYPE_STERROR: radStdError.setSelected(true); break;
      case CT_ERRORBAR_TYPE_CUSTOM: radCustom.setSelected(true); break;
    }
  }

}
