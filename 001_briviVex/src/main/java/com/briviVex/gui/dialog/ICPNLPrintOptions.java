/*
 * Builds the scaling section of a print setup dialog and copies its choices to and from an
 * ICPrintPage. The constructor creates two mutually exclusive check boxes (scale by percent or fit
 * to page), two orientation radio buttons and a percent spinner, and nests them in the titled
 * pnlScale panel. set(page) loads the controls from a page and keeps the reference, and get(page)
 * writes the current selections back. A dialog is therefore expected to call set before showing
 * the panel and get after the user confirms.
 */
package com.briviVex.gui.dialog;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.ICUIManager;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.gui.print.ICPrintPage;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ICPNLPrintOptions extends ICPanel
{
    public JPanel pnlScale = new JPanel(new GridBagLayout());
    public ICSpinNumber spnScalePercent;
    public JCheckBox chkScale;
    public JCheckBox chkFitTo;
    public JRadioButton radVertical;
    public JRadioButton radHorizontal;
    
    protected ICPrintPage page;
    
    
    public ICPNLPrintOptions(ICSystemEnvironment envSys, ICUIManager uiManager)
    {
        super(envSys, uiManager, null, new FlowLayout(FlowLayout.LEFT));
        
        //---CheckBox/RadioButtons
        chkScale = uiManager.createCheckBox (18902);
        chkFitTo = uiManager.createCheckBox (18905);
        // Both check boxes share one ButtonGroup, so selecting one clears the other, the way radio
        // buttons behave.
        ButtonGroup grpScale = new ButtonGroup ();
        grpScale.add (chkScale);
        grpScale.add (chkFitTo);
        radVertical = uiManager.createRadioButton (18909);
        radHorizontal = uiManager.createRadioButton (18910);
        ButtonGroup grpRadioButtons = new ButtonGroup ();
        grpRadioButtons.add (radVertical);
        grpRadioButtons.add (radHorizontal);
        
        // Whole-number percent from 0 to 400 in steps of 1.
        spnScalePercent = new ICSpinNumber ("#0", 0.0, 400.0, 1.0);
        
        pnlScale.setBorder (uiManager.createTitledBorder (18901));
        JPanel pnlFitTo = new JPanel (new GridBagLayout ());
        
        ICGuiUtil.addComponent (pnlFitTo, radVertical, 2, 0, 0, 1, 1, 1, 1);
        ICGuiUtil.addComponent (pnlFitTo, radHorizontal, 2, 0, 1, 1, 1, 1, 1);

        JPanel pnlScalePercent = new JPanel (new GridBagLayout ());
        ICGuiUtil.addComponent (pnlScalePercent, spnScalePercent, 0, 0, 0, 1, 1, 1, 1);
        ICGuiUtil.addComponent (pnlScalePercent, new JLabel("%"), 2, 1, 0, 1, 1, 1, 1);

        ICGuiUtil.addComponent (pnlScale, chkScale, 2, 0, 0, 1, 1, 1, 1);
        ICGuiUtil.addComponent (pnlScale, pnlScalePercent, 2, 1, 0, 1, 1, 1, 1);
        ICGuiUtil.addComponent (pnlScale, chkFitTo, 2, 0, 1, 1, 1, 1, 1);
        ICGuiUtil.addComponent (pnlScale, pnlFitTo, 2, 1, 1, 1, 1, 1, 1);

        add (pnlScale);
    }
    
    
    protected void installEvList()
    {
        // Pairs each numeric id with its component; the control ids match the ones used to create
        // those controls in the constructor, and ICPanel.applyEvList works from this list.
        uiItemEvList = new ICUIItemEvaluationList (uiManager);

        uiItemEvList.add (18900, this);
        
        uiItemEvList.add (18901, pnlScale);
        uiItemEvList.add (18902, chkScale);
        uiItemEvList.add (18904, spnScalePercent);
        uiItemEvList.add (18905, chkFitTo);
        
        uiItemEvList.add (18909, radVertical);
        uiItemEvList.add (18910, radHorizontal);
    }

    public void get (ICPrintPage page)
    {
        // A checked scale box gives mode 0; any other state, including fit-to or neither box
        // checked, gives mode 1.
        if (chkScale.isSelected())page.scaleMode = 0;
        else page.scaleMode = 1;
        
        if(radVertical.isSelected())page.fitToPageOrientation = 0;
        else page.fitToPageOrientation = 1;
        
        // If the spinner text cannot be parsed, the exception is dropped and scalePercent keeps
        // its earlier value; a spinner showing 150 stores 150.
        try {page.scalePercent=spnScalePercent.intValue();}
        catch (ParseException e) {};
    }
    
    
    public void set(ICPrintPage page)
    {
        this.page = page;
        
        // A mode other than 0 or 1 selects neither box and leaves the group as it was.
        switch (page.scaleMode)
        {
            case 0:
                chkScale.setSelected(true);break;
            case 1:
                chkFitTo.setSelected(true);break;
        }
        
        switch (page.fitToPageOrientation)
        {
            case 0:
                radVertical.setSelected(true);break;
            case 1:
                radHorizontal.setSelected(true);break;
        }
        
        spnScalePercent.setValue(page.scalePercent);
    }
    
    
}
