/*
 * Builds a Swing form for editing a chart trend line: a style selector, forward and backward
 * extension spinners, a periods spinner, a name field with an automatic-name check box, and a
 * show-equation check box. set copies a CHTTrendLine into the controls and enables or disables
 * them to match the stored type. Only at its end does set call initListening, so the handlers run
 * for user changes and not for the loading. After that, itemStateChanged and stateChanged keep the
 * enabled states in step and call uiItemEvList.apply when that list exists. get writes every
 * control value back into the same trend line.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICBasicMultiSelect;
import com.briviVex.gui.dialog.control.ICEditText;
import com.briviVex.gui.dialog.control.ICSpinNumber;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Class: Class PNLFormatTrend
//

class PNLFormatTrend extends ChartPanel implements ChangeListener, ItemListener
{
  // property holders
  JPanel        pnlType        = new JPanel(new FlowLayout(FlowLayout.LEFT));

  /**
   * Its selected index is stored unchanged as trend.type; index 4 is the moving-average case,
   * which uses the periods spinner instead of forward, backward and show-equation.
   */
  ICBasicMultiSelect mslStyle;		// ShapeTrend style

  JPanel        pnlForeBack    = new JPanel(new GridLayout(2,2));
  ICSpinNumber   spnForeward;		// Foreward
  ICSpinNumber   spnBackward;		// Backward

  ICSpinNumber   spnPeriods;		// Periods

  ICEditText    edtName;		// Trendname
  JCheckBox     chkNameAuto;		// Automatic name

  JCheckBox     chkShowEq;		// Show equation

  JLabel        lblName;		// Trendname
  JLabel        lblForeward;
  JLabel        lblBackward;
  JLabel        lblPeriods;

  // Construction -------------------------------------------------------------

  PNLFormatTrend (ICShapeChart chart)
    {
      super(chart,new FlowLayout(FlowLayout.LEFT));
            
      // create controls
      mslStyle = new ICBasicMultiSelect (envSys,envGfx.facColor,globals.getResourcesControls(),chart.getShapeContainer(),0);
      // The 21-character placeholder only sets the width: its preferred size is taken and fixed on
      // the next line, then the text is cleared. Clearing first would size the field to empty
      // text.
      edtName = new ICEditText ("XXXXXXXXXXXXXXXXXXXXX");
      edtName.setPreferredSize (edtName.getPreferredSize());
      edtName.setText ("");
      // The numeric IDs passed to uiManager are the same IDs registered for these controls in
      // installEvList.
      lblName = uiManager.createLabel (26603,edtName);
      chkNameAuto = uiManager.createCheckBox (26605);

      // Forward and backward accept any non-negative value with up to two decimals, stepping by 1.
      spnForeward = new ICSpinNumber ("#0.##",0,Double.MAX_VALUE,1.0);
      spnBackward = new ICSpinNumber ("#0.##",0,Double.MAX_VALUE,1.0);
      // Periods are whole numbers from 2 through 5.
      spnPeriods = new ICSpinNumber ("#0",2,5,1);

      lblForeward = uiManager.createLabel (26607,spnForeward);
      lblBackward = uiManager.createLabel (26610,spnBackward);
      lblPeriods = uiManager.createLabel (26613,spnPeriods);
      chkShowEq = uiManager.createCheckBox (26616);

      // set the titles
      pnlType.setBorder (uiManager.createTitledBorder(26601));
      pnlType.add(mslStyle);

      pnlForeBack.setBorder (uiManager.createTitledBorder(26606));
      pnlForeBack.add(lblForeward);
      pnlForeBack.add(spnForeward);
      pnlForeBack.add(lblBackward);
      pnlForeBack.add(spnBackward);

      // set the panels
      JPanel pnlName = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlName.add(lblName);
      pnlName.add(edtName);
      pnlName.add(chkNameAuto);

      JPanel pnlPeriods = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlPeriods.add(lblPeriods);
      pnlPeriods.add(spnPeriods);

      // set the panels left side
      JPanel pnlLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlLeft.add (pnlForeBack);
      pnlLeft.add (pnlPeriods);
      
      JPanel pnlShowEq = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlShowEq.add(chkShowEq);

      // assemble complete panel
      JPanel pnlGen = new JPanel (new GridBagLayout());
      ICGuiUtil.addComponent(pnlGen,pnlType,       GridBagConstraints.HORIZONTAL,0,0,2,1,1.0,1.0);
      ICGuiUtil.addComponent(pnlGen,pnlName,       GridBagConstraints.HORIZONTAL,0,1,2,1,1.0,1.0);
      ICGuiUtil.addComponent(pnlGen,pnlLeft,       GridBagConstraints.HORIZONTAL,0,2,1,1,1.0,0.0);
      ICGuiUtil.addComponent(pnlGen,pnlShowEq,          GridBagConstraints.HORIZONTAL,0,3,1,1,1.0,1.0);

      this.add (pnlGen);
    }

  // Veto management ----------------------------------------------------------
  @Override
  protected void installEvList()
    {
      // lists
      uiItemEvList = new ICUIItemEvaluationList (uiManager);
      // Registers the panel and each control under its resource ID; both listeners call apply() on
      // this list after they change enabled states.
      uiItemEvList.add(26600,this);
      // controls
      uiItemEvList.add(26601,pnlType);
      uiItemEvList.add(26602,mslStyle);
      uiItemEvList.add(26603,lblName);
      uiItemEvList.add(26604,edtName);
      uiItemEvList.add(26605,chkNameAuto);
      uiItemEvList.add(26606,pnlForeBack);
      uiItemEvList.add(26607,lblForeward);
      uiItemEvList.add(26609,spnForeward);
      uiItemEvList.add(26610,lblBackward);
      uiItemEvList.add(26612,spnBackward);
      uiItemEvList.add(26613,lblPeriods);
      uiItemEvList.add(26615,spnPeriods);
      uiItemEvList.add(26616,chkShowEq);
    }

  // Assign handlers
  void initListening()
    {
      mslStyle.addItemListener(this);
      chkNameAuto.addChangeListener (this);
    }

  // Activity -----------------------------------------------------------------

  // activated on change in chkNameAuto
  public void stateChanged (ChangeEvent evt)
    {
      // A check box's ChangeListener fires on every button-model change, not only on selection, so
      // apply() can run several times per click; the enabled state is recomputed from isSelected
      // each time.
      if (evt.getSource() == chkNameAuto)
        {
          // With an automatic name the field is greyed out, but its text is still copied to
          // textCustom by get.
          if (chkNameAuto.isSelected())
            edtName.setEnabled(false);
          else
            edtName.setEnabled(true);
        }

      // propagate
      if (uiItemEvList != null)
        uiItemEvList.apply();
    }

  // activated on select trend type
  public void itemStateChanged (ItemEvent ev)
    {
      // handle trend type
      if (ev.getSource() == mslStyle)
        {
          // handle complex m.a.
          if (mslStyle.getSelectedIndex() == 4)
            {
              // Index 4 enables only the periods controls; every other index does the reverse,
              // enabling forward, backward and show-equation and disabling periods.
              lblPeriods.setEnabled(true);
              spnPeriods.setEnabled(true);
              lblForeward.setEnabled(false);
              lblBackward.setEnabled(false);
              spnForeward.setEnabled(false);
              spnBackward.setEnabled(false);
              chkShowEq.setEnabled(false);
            }
          else  // or set simple
            {
              lblPeriods.setEnabled(false);
              spnPeriods.setEnabled(false);
              lblForeward.setEnabled(true);
              lblBackward.setEnabled(true);
              spnForeward.setEnabled(true);
              spnBackward.setEnabled(true);
              chkShowEq.setEnabled(true);
            }  
        }

      // propagate
      if (uiItemEvList != null)
        uiItemEvList.apply();
    }

  // Standard names and parameters --------------------------------------------
  void get(CHTTrendLine trendline) throws ParseException
    {
      // All values are written whatever their enabled state, so a disabled spinner still stores
      // its last value.
      trendline.autoName = chkNameAuto.isSelected();

      trendline.icTrendline.trend.type = mslStyle.getSelectedIndex();
      trendline.icTrendline.trend.forward = spnForeward.doubleValue();
      trendline.icTrendline.trend.backward = spnBackward.doubleValue();
      trendline.icTrendline.trend.averagePeriods = spnPeriods.intValue();
      trendline.dataLabel.textCustom = edtName.getText();
      trendline.showEquation = chkShowEq.isSelected();
    }

  void set(CHTTrendLine trendline)
    {
      chkNameAuto.setSelected(trendline.autoName);

      // Only the disabling case is handled; when autoName is false the field keeps whatever
      // enabled state it already has.
      if (trendline.autoName)
	edtName.setEnabled(false);

      // On the first call no listener is attached yet, so selecting the index here does not run
      // itemStateChanged, and the enabled states are set by hand below.
      mslStyle.setSelectedIndex(trendline.icTrendline.trend.type);

      // moving average uses periods instead of forward/backward
      if (trendline.icTrendline.trend.type != 4)
        {
          // For types other than 4 only the periods controls are disabled; forward, backward and
          // show-equation keep their current state.
          spnPeriods.setEnabled(false);
          lblPeriods.setEnabled(false);
        }
      else
        {
          lblForeward.setEnabled(false);
          lblBackward.setEnabled(false);
          spnForeward.setEnabled(false);
          spnBackward.setEnabled(false);
          chkShowEq.setEnabled(false);
        }

      // All three spinners are loaded whatever the type, so switching the style later shows the
      // stored values.
      spnForeward.setValue(trendline.icTrendline.trend.forward);
      spnBackward.setValue(trendline.icTrendline.trend.backward);
      spnPeriods.setValue(trendline.icTrendline.trend.averagePeriods);
      edtName.setText(trendline.dataLabel.textCustom);
      chkShowEq.setSelected(trendline.showEquation);
      
      // Listeners are attached last so that the loading above does not trigger the handlers or
      // apply().
      initListening();
    }

}
