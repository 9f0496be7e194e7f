/*
 * Edits the minimum, maximum and optimum bounds of a chart axis value range. Each bound has a
 * title text, a choice of auto, invisible or fixed value, and a value editor. set() must run
 * before get(): it reads the axis scale type to decide whether values are times, shows either the
 * date-and-time choice or the numeric editor for each bound, loads titles, values and radio
 * choices, and applies the evaluation list if one is installed. get() then writes titles, types
 * and fixed values back into a CHTAxisValueRange, reading each value from whichever editor that
 * time flag selects. installEvList maps the numeric keys used at creation to the panel's
 * components.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.dialog.control.ICEditNumber;
import com.briviVex.gui.dialog.control.dateandtime.ICDateAndTimeChoice;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class PNLFormatAxisValueRange extends ChartPanel {
    JPanel pnlMin = new JPanel(new GridBagLayout());
    JPanel pnlMax = new JPanel(new GridBagLayout());
    JPanel pnlOpt = new JPanel(new GridBagLayout());
    ICDateAndTimeChoice datMinimumValue;
    ICDateAndTimeChoice datMaximumValue;
    ICDateAndTimeChoice datOptimumValue;
    ICEditNumber edtMinimumValue;
    ICEditNumber edtMaximumValue;
    ICEditNumber edtOptimumValue;

    JTextField edtMinimumText = new JTextField();
    JTextField edtMaximumText = new JTextField();
    JTextField edtOptimumText = new JTextField();

    JRadioButton chkMinimumAuto;
    JRadioButton chkMinimumInvisible;
    JRadioButton chkMinimumValue;
    JRadioButton chkMaximumAuto;
    JRadioButton chkMaximumInvisible;
    JRadioButton chkMaximumValue;
    JRadioButton chkOptimumAuto;
    JRadioButton chkOptimumInvisible;
    JRadioButton chkOptimumValue;

    JLabel lblMin;
    JLabel lblMax;
    JLabel lblOpt;

    /**
     * Set only by set(), from the axis scale type, and false until then. It decides which editor
     * is visible and which one get() reads, so set() must have run for the current axis before
     * get() is called.
     */
    boolean allowValueTime = false;

    PNLFormatAxisValueRange(ICPropertySheet sheet, ICShapeChart chart) {
        super(chart, new BorderLayout());
        // Each bound gets a label tied to its title field, a time editor, a numeric editor and
        // three radio buttons. The number passed to uiManager is the same key installEvList
        // registers for that component, e.g. 27302 for lblMin and 27323 for chkMinimumAuto.
        lblMin = uiManager.createLabel(27302, edtMinimumText);
        datMinimumValue = new ICDateAndTimeChoice(sheet, globals.getTextFormatFactory());
        edtMinimumValue = new ICEditNumber("#0.##");
        chkMinimumAuto = uiManager.createRadioButton(27323);
        chkMinimumValue = uiManager.createRadioButton(27305);
        chkMinimumInvisible = uiManager.createRadioButton(27304);
        // Each bound has its own ButtonGroup, so auto, invisible and value are mutually exclusive
        // within one bound but independent across bounds.
        ButtonGroup group = new ButtonGroup();
        group.add(chkMinimumAuto);
        group.add(chkMinimumInvisible);
        group.add(chkMinimumValue);

        lblMax = uiManager.createLabel(27309, edtMaximumText);
        datMaximumValue = new ICDateAndTimeChoice(sheet, globals.getTextFormatFactory());
        edtMaximumValue = new ICEditNumber("#0.##");
        chkMaximumAuto = uiManager.createRadioButton(27322);
        chkMaximumValue = uiManager.createRadioButton(27312);
        chkMaximumInvisible = uiManager.createRadioButton(27311);
        ButtonGroup groupMax = new ButtonGroup();
        groupMax.add(chkMaximumAuto);
        groupMax.add(chkMaximumInvisible);
        groupMax.add(chkMaximumValue);

        lblOpt = uiManager.createLabel(27316, edtOptimumText);
        datOptimumValue = new ICDateAndTimeChoice(sheet, globals.getTextFormatFactory());
        edtOptimumValue = new ICEditNumber("#0.##");
        chkOptimumAuto = uiManager.createRadioButton(27324);
        chkOptimumValue = uiManager.createRadioButton(27319);
        chkOptimumInvisible = uiManager.createRadioButton(27318);
        ButtonGroup groupOpt = new ButtonGroup();
        groupOpt.add(chkOptimumAuto);
        groupOpt.add(chkOptimumInvisible);
        groupOpt.add(chkOptimumValue);

        /*
         * GUI Construction
         *
         * > Minimum +
         *           + Text
         *           + Auto/Invisible/Value
         *
         * > Maximum +
         *           + Text
         *           + Auto/Invisible/Value
         *
         * > Optimum +
         *           + Text
         *           + Auto/Invisible/Value
         */

        JPanel panel = new JPanel(new GridBagLayout());

        // Minimum
        pnlMin.setBorder(uiManager.createTitledBorder(27301));
        ICGuiUtil.addComponent(pnlMin, lblMin, 2, 0, 0, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMin, edtMinimumText, 2, 1, 0, 1, 1, 15.0, 0.0);
        ICGuiUtil.addComponent(pnlMin, chkMinimumAuto, 2, 0, 1, 2, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMin, chkMinimumInvisible, 2, 0, 2, 2, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMin, chkMinimumValue, 2, 0, 3, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMin, edtMinimumValue, 2, 1, 3, 1, 1, 15.0, 0.0);
        // Added with the same placement arguments as edtMinimumValue, so both editors share one
        // slot. set() makes exactly one of them visible; the same pairing is repeated for maximum
        // and optimum.
        ICGuiUtil.addComponent(pnlMin, datMinimumValue, 2, 1, 3, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(panel, pnlMin, 2, 0, 0, 1, 1, 1.0, 0.0);

        // Maximum
        pnlMax.setBorder(uiManager.createTitledBorder(27308));
        ICGuiUtil.addComponent(pnlMax, lblMax, 2, 0, 0, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMax, edtMaximumText, 2, 1, 0, 1, 1, 15.0, 0.0);
        ICGuiUtil.addComponent(pnlMax, chkMaximumAuto, 2, 0, 1, 2, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMax, chkMaximumInvisible, 2, 0, 2, 2, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMax, chkMaximumValue, 2, 0, 3, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlMax, edtMaximumValue, 2, 1, 3, 1, 1, 15.0, 0.0);
        ICGuiUtil.addComponent(pnlMax, datMaximumValue, 2, 1, 3, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(panel, pnlMax, 2, 1, 0, 1, 1, 1.0, 0.0);

        // Optimum
        pnlOpt.setBorder(uiManager.createTitledBorder(27315));
        ICGuiUtil.addComponent(pnlOpt, lblOpt, 2, 0, 0, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlOpt, edtOptimumText, 2, 1, 0, 1, 1, 15.0, 0.0);
        ICGuiUtil.addComponent(pnlOpt, chkOptimumAuto, 2, 0, 1, 2, 1, 1.0, 1.0);
        ICGuiUtil.addComponent(pnlOpt, chkOptimumInvisible, 2, 0, 2, 2, 1, 1.0, 1.0);
        ICGuiUtil.addComponent(pnlOpt, chkOptimumValue, 2, 0, 3, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlOpt, edtOptimumValue, 2, 1, 3, 1, 1, 15.0, 0.0);
        ICGuiUtil.addComponent(pnlOpt, datOptimumValue, 2, 1, 3, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(panel, pnlOpt, 2, 0, 1, 1, 1, 1.0, 0.0);

        // Add Content
        add("North", panel);
        // A label of spaces in the South region adds a wide text component, which gives the panel
        // a larger preferred width than its controls alone.
        add("South", new JLabel("                                                                                                                  "));
    }

    /**
     * Builds a new list on every call and replaces any earlier one. Each key matches the number
     * used when the component was created, so a component's key must change in both places
     * together.
     */
    protected void installEvList() {

        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(27300, this);
        uiItemEvList.add(27301, pnlMin);
        uiItemEvList.add(27302, lblMin);
        uiItemEvList.add(27303, edtMinimumText);
        uiItemEvList.add(27304, chkMinimumInvisible);
        uiItemEvList.add(27305, chkMinimumValue);
        uiItemEvList.add(27306, edtMinimumValue);
        uiItemEvList.add(27307, datMinimumValue);
        uiItemEvList.add(27308, pnlMax);
        uiItemEvList.add(27309, lblMax);
        uiItemEvList.add(27310, edtMaximumText);
        uiItemEvList.add(27311, chkMaximumInvisible);
        uiItemEvList.add(27312, chkMaximumValue);
        uiItemEvList.add(27313, edtMaximumValue);
        uiItemEvList.add(27314, datMaximumValue);
        uiItemEvList.add(27315, pnlOpt);
        uiItemEvList.add(27316, lblOpt);
        uiItemEvList.add(27317, edtOptimumText);
        uiItemEvList.add(27318, chkOptimumInvisible);
        uiItemEvList.add(27319, chkOptimumValue);
        uiItemEvList.add(27320, edtOptimumValue);
        uiItemEvList.add(27321, datOptimumValue);
        uiItemEvList.add(27323, chkMinimumAuto);
        uiItemEvList.add(27322, chkMaximumAuto);
        uiItemEvList.add(27324, chkOptimumAuto);
    }

    /**
     * Titles are copied first. If a later value read throws ParseException, the titles are already
     * written while the types and values are not.
     */
    public void get(CHTAxisValueRange range) throws ParseException {

        range.getMinimumTitle().setText(edtMinimumText.getText());
        range.getMaximumTitle().setText(edtMaximumText.getText());
        range.getOptimumTitle().setText(edtOptimumText.getText());

        // range types: 0 = auto, 1 = invisible, 2 = fixed value
        if (chkMinimumAuto.isSelected())
            range.setMinimumType(0);
        else {
            // For auto and invisible only the type is changed. The stored fixed value is left as
            // it was, so switching back to value later still finds the old number in the range.
            if (chkMinimumInvisible.isSelected())
                range.setMinimumType(1);
            else {
                double d;
                // In time mode the millisecond count from the date-and-time choice is stored as a
                // double. set() casts it back to long when reloading.
                if (allowValueTime)
                    d = datMinimumValue.getMillis();
                else
                    d = edtMinimumValue.doubleValue();
                // The value is written before the type. Auto and invisible never reach this
                // branch, so only a fixed-value choice overwrites the stored number.
                range.setMinimumValue(d);
                range.setMinimumType(2);
            }
        }

        if (chkMaximumAuto.isSelected())
            range.setMaximumType(0);
        else {
            if (chkMaximumInvisible.isSelected())
                range.setMaximumType(1);
            else {
                double d;
                if (allowValueTime)
                    d = datMaximumValue.getMillis();
                else
                    d = edtMaximumValue.doubleValue();
                range.setMaximumValue(d);
                range.setMaximumType(2);
            }
        }

        if (chkOptimumAuto.isSelected())
            range.setOptimumType(0);
        else {
            if (chkOptimumInvisible.isSelected())
                range.setOptimumType(1);
            else {
                double d;
                if (allowValueTime)
                    d = datOptimumValue.getMillis();
                else
                    d = edtOptimumValue.doubleValue();
                range.setOptimumValue(d);
                range.setOptimumType(2);
            }
        }
    }

    public void set(CHTAxis axis, CHTAxisValueRange range) {

        // Scale type 2 switches all three bounds to time editing at once. Any other scale type
        // uses the numeric editors.
        allowValueTime = (axis.getScaleType() == 2);

        edtMinimumText.setText(range.getMinimumTitle().getText());
        edtMaximumText.setText(range.getMaximumTitle().getText());
        edtOptimumText.setText(range.getOptimumTitle().getText());

        if (allowValueTime) {
            // The cast truncates toward zero, so a stored value of 1234.9 is shown as 1234
            // milliseconds. A get() afterwards writes back 1234.0, not 1234.9.
            datMinimumValue.setMillis((long) range.getMinimumValue());
            edtMinimumValue.setVisible(false);
            datMinimumValue.setVisible(true);
        } else {
            // The double is turned into text with Java's default conversion, so 12 appears as
            // "12.0" and 10000000 as "1.0E7". That text, not the "#0.##" pattern, is what the
            // editor is given.
            edtMinimumValue.setText("" + range.getMinimumValue());
            edtMinimumValue.setVisible(true);
            datMinimumValue.setVisible(false);
        }

        if (allowValueTime) {
            datMaximumValue.setMillis((long) range.getMaximumValue());
            edtMaximumValue.setVisible(false);
            datMaximumValue.setVisible(true);
        } else {
            edtMaximumValue.setText("" + range.getMaximumValue());
            edtMaximumValue.setVisible(true);
            datMaximumValue.setVisible(false);
        }

        if (allowValueTime) {
            datOptimumValue.setMillis((long) range.getOptimumValue());
            edtOptimumValue.setVisible(false);
            datOptimumValue.setVisible(true);
        } else {
            edtOptimumValue.setText("" + range.getOptimumValue());
            edtOptimumValue.setVisible(true);
            datOptimumValue.setVisible(false);
        }

        // Types other than 0, 1 or 2 match no case and leave the radio selection as it was from an
        // earlier set().
        switch (range.getMinimumType()) {
            case 0:
                chkMinimumAuto.setSelected(true);
                break;
            case 1:
                chkMinimumInvisible.setSelected(true);
                break;
            case 2:
                chkMinimumValue.setSelected(true);
                break;
        }

        switch (range.getMaximumType()) {
            case 0:
                chkMaximumAuto.setSelected(true);
                break;
            case 1:
                chkMaximumInvisible.setSelected(true);
                break;
            case 2:
                chkMaximumValue.setSelected(true);
                break;
        }

        switch (range.getOptimumType()) {
            case 0:
                chkOptimumAuto.setSelected(true);
                break;
            case 1:
                chkOptimumInvisible.setSelected(true);
                break;
            case 2:
                chkOptimumValue.setSelected(true);
                break;
        }

        // The list is applied only if installEvList has already created it. Before that, set()
        // only fills the controls.
        if (uiItemEvList != null)
            uiItemEvList.apply();
    }
}
