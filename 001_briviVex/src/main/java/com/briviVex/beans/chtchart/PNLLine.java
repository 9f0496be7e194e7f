/*
 * Edits the stroke of a chart border (color, style and weight) through radio buttons, combo boxes
 * and a spinner, with the constructor's kind choosing titles and visible rows. set() loads a
 * CHTBorder into the controls with listeners detached, keeps it in bsrc, then attaches the
 * listeners. From then on, each change on a listened control calls get(bsrc), which writes the
 * controls straight back into that border and repaints the parent. set() must therefore run before
 * any event reaches the handlers. The customWeight flag, kept across these calls, records whether
 * the spinner's weight rather than the style entry's weight is in force.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.gui.dialog.control.color.ICColorList;
import com.briviVex.gui.dialog.control.line.ICLineEndList;
import com.briviVex.gui.dialog.control.line.ICLineStyleList;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

///////////////////////////////////////////////////////////
//                                                       //
//           PNLLine                                     //
//                                                       //
///////////////////////////////////////////////////////////

class PNLLine extends ChartPanel implements ChangeListener, ItemListener
{
    public ICSpinNumber spnLnWeight;
    public ICSpinNumber spnLnEndSize;
    public JComboBox cmbLnColor;
    public JComboBox cmbLnStyle;
    public JComboBox cmbLnEnd;
    public JRadioButton radLnAuto;
    public JRadioButton radLnCustom;
    public JCheckBox chkLnSmooth;
    public JLabel lblLnStyle;
    public JLabel lblLnColor;
    public JLabel lblLnWeight;
    public JLabel lblLnEnd;
    public JLabel lblLnEndSize;

    /**
     * The border under edit. It is assigned by set() and written by both listener callbacks
     * through get().
     */
    CHTBorder bsrc;
    /**
     * True when the weight spinner, not the chosen style entry, defines the weight; get() then
     * stores CT_BORDER_WEIGHT_CUSTOM.
     */
    boolean customWeight= false;
    PNLLine(ICShapeChart chart, int kind) {
        super(chart, new GridBagLayout());
        chkLnSmooth = uiManager.createCheckBox(26208);
        // Twelve entries whose indexes 0 to 11 are turned into style and weight pairs by get() and
        // chosen back from them by set(); ICLineStyleList renders them.
        cmbLnStyle = new JComboBox(new String[] {"none", "lineDot", "lineDash", "lineDashDot", "lineDashDotDot",
                                   "lineHairline", "line1_4", "line1_2", "line3_4", "line1", "line2", "line3"});
        cmbLnStyle.setRenderer(new ICLineStyleList(envSys, globals.getResourcesControls(), globals.getLocale()));
        cmbLnStyle.setSelectedIndex(-1);
        cmbLnStyle.setEditable(false);
        // Index 0 stands for no color and indexes 1 to 64 for color indices 1 to 64, which is why
        // 65 entries are built.
        String[] elements = new String[65];
        for (int i=0; i<65; i++){
            elements[i] = ""+ (i+1);
        }
        cmbLnColor= new JComboBox(elements);
        cmbLnColor.setSelectedIndex(-1);
        cmbLnColor.setEditable(false);
        cmbLnColor.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), this.envGfx.facColor));

        // Weight spinner ranging from 0 to 20 in steps of 0.1, shown with an mm suffix; its value
        // reaches the border through logToLog in get().
        spnLnWeight= new ICSpinNumber("#0.##",0.0,20.0,0.1);
        spnLnWeight.setPostfix(" mm");
        lblLnWeight= uiManager.createLabel(26227, spnLnWeight);
        // Twenty-two line end ids: 0, then 100 to 120. ICLineEndList draws them.
        cmbLnEnd= new JComboBox(new Integer[] {new Integer(0), new Integer(100), new Integer(101),
                                   new Integer(102), new Integer(103), new Integer(104),new Integer(105),
                                   new Integer(106), new Integer(107),new Integer(108),
                                   new Integer(109),new Integer(110),new Integer(111),
                                   new Integer(112), new Integer(113),new Integer(114),
                                   new Integer(115), new Integer(116),new Integer(117),
                                   new Integer(118), new Integer(119),new Integer(120)});
        //init contents of Line End
        cmbLnEnd.setRenderer(new ICLineEndList(envSys, globals.getResourcesControls()));
        cmbLnEnd.setSelectedIndex(-1);
        cmbLnEnd.setEditable(false);
        lblLnEnd = uiManager.createLabel(26223, cmbLnEnd);
        spnLnEndSize = new ICSpinNumber("#0.##", 0.0, 20.0, 0.1);
        spnLnEndSize.setPostfix(" mm");
        lblLnEndSize = uiManager.createLabel(26226, spnLnEndSize);
        // kind selects the text ids and the visible rows. Kind 0 hides the line end rows, 1 also
        // hides smoothing, 2 additionally hides the weight row, and 3 shows every row except
        // smoothing. Kinds 0 and 3 share the ids 26201 to 26206, while 1 and 2 use their own
        // ranges.
        switch(kind){
          case 0:
             setBorder(uiManager.createTitledBorder(26201));
             radLnAuto = uiManager.createRadioButton(26202);
             radLnCustom = uiManager.createRadioButton(26203);
             lblLnStyle = uiManager.createLabel(26204, cmbLnStyle);
             lblLnColor = uiManager.createLabel(26206, cmbLnColor);
             lblLnEnd.setVisible(false);
             cmbLnEnd.setVisible(false);
             lblLnEndSize.setVisible(false);
             spnLnEndSize.setVisible(false);
             break ;
          case 1:
             setBorder(uiManager.createTitledBorder(25501));
             radLnAuto = uiManager.createRadioButton(25502);
             radLnCustom = uiManager.createRadioButton(25503);
             lblLnStyle = uiManager.createLabel(25504, cmbLnStyle);
             lblLnColor = uiManager.createLabel(25506, cmbLnColor);
             lblLnEnd.setVisible(false);
             cmbLnEnd.setVisible(false);
             lblLnEndSize.setVisible(false);
             spnLnEndSize.setVisible(false);
             chkLnSmooth.setVisible(false);
             break ;
          case 2:
             setBorder(uiManager.createTitledBorder(25901));
             radLnAuto = uiManager.createRadioButton(25902);
             radLnCustom = uiManager.createRadioButton(25903);
             lblLnStyle = uiManager.createLabel(25904, cmbLnStyle);
             lblLnColor = uiManager.createLabel(25906, cmbLnColor);
             lblLnWeight.setVisible(false);
             spnLnWeight.setVisible(false);
             lblLnEnd.setVisible(false);
             cmbLnEnd.setVisible(false);
             lblLnEndSize.setVisible(false);
             spnLnEndSize.setVisible(false);
             chkLnSmooth.setVisible(false);
             break ;
          case 3:
             setBorder(uiManager.createTitledBorder(26201));
             radLnAuto = uiManager.createRadioButton(26202);
             radLnCustom = uiManager.createRadioButton(26203);
             lblLnStyle = uiManager.createLabel(26204, cmbLnStyle);
             lblLnColor = uiManager.createLabel(26206, cmbLnColor);
             chkLnSmooth.setVisible(false);
             break ;
          default:
             break ;
        }

        // Makes the two radio buttons exclusive. They span both columns in rows 0 and 1, the label
        // and control pairs follow in rows 2 to 6, and smoothing sits in row 7.
        ButtonGroup group = new ButtonGroup();
        group.add(radLnAuto);
        group.add(radLnCustom);
        ICGuiUtil.addComponent(this, radLnAuto,GridBagConstraints.HORIZONTAL,0,0,2,1,1,1);
        ICGuiUtil.addComponent(this, radLnCustom,GridBagConstraints.HORIZONTAL,0,1,2,1,1,1);

        ICGuiUtil.addComponent(this, lblLnStyle, GridBagConstraints.HORIZONTAL, 0,2,1,1, 1, 1);
        ICGuiUtil.addComponent(this, cmbLnStyle, GridBagConstraints.HORIZONTAL, 1,2,1,1, 1, 1);
        ICGuiUtil.addComponent(this, lblLnColor, GridBagConstraints.HORIZONTAL, 0,3,1,1, 1, 1);
        ICGuiUtil.addComponent(this, cmbLnColor, GridBagConstraints.HORIZONTAL, 1,3,1,1, 1, 1);
        ICGuiUtil.addComponent(this, lblLnWeight, GridBagConstraints.HORIZONTAL, 0,4,1,1, 1, 1);
        ICGuiUtil.addComponent(this, spnLnWeight, GridBagConstraints.HORIZONTAL, 1,4,1,1, 1, 1);
        ICGuiUtil.addComponent(this, lblLnEnd, GridBagConstraints.HORIZONTAL, 0,5,1,1, 1, 1);
        ICGuiUtil.addComponent(this, cmbLnEnd, GridBagConstraints.HORIZONTAL, 1,5,1,1, 1, 1);
        ICGuiUtil.addComponent(this, lblLnEndSize, GridBagConstraints.HORIZONTAL, 0,6,1,1, 1, 1);
        ICGuiUtil.addComponent(this, spnLnEndSize, GridBagConstraints.HORIZONTAL, 1,6,1,1, 1, 1);
        ICGuiUtil.addComponent(this, chkLnSmooth, GridBagConstraints.HORIZONTAL, 0,7,2,1,1,1);
    }

    /**
     * Called by set() after loading. The smoothing check box and end-size spinner get no listener
     * here, so changing them does not call get().
     */
    protected void initListening(){
        // A radio button's ChangeListener fires on any button model change, such as arming or
        // rollover, not only on selection, so get() runs often. It only copies control state, so
        // repeated runs give the same result.
        radLnAuto.addChangeListener(this);
        radLnCustom.addChangeListener(this);
        cmbLnStyle.addItemListener(this);
        cmbLnColor.addItemListener(this);
        spnLnWeight.addChangeListener(this);
        cmbLnEnd.addItemListener(this);
    }

    public void  stateChanged(ChangeEvent e){
        changed = true;
        // A weight change implies a solid line whose weight comes from the spinner, so entry 5
        // (continuous) is selected.
        if (e.getSource() == this.spnLnWeight) {
            if (this.cmbLnStyle.getSelectedIndex() != 5) {
                cmbLnStyle.setSelectedIndex( 5);
            }
            // Set after the style change above, because selecting entry 5 fires itemStateChanged
            // synchronously and that handler clears customWeight.
            customWeight = true;
        }
        try{
            get(bsrc);
            // Selecting custom after get() fires a change event on the radio buttons when custom
            // was not already selected; this method then runs get() again with the custom branch
            // active.
            if (e.getSource() == spnLnWeight) {
                radLnCustom.setSelected(true);
            }
            if (getParent() != null) {
                getParent().invalidate();
                getParent().repaint();
            }
        } catch (ParseException exce) {}
    }

    public void  itemStateChanged(ItemEvent e)
    {
        changed = true;
        if (e.getSource() == this.cmbLnStyle) {
            // Picking a style entry drops the custom weight, so get() stores that entry's own
            // weight.
            customWeight = false;
        }
        try {
            get(bsrc);
            // Style, color or line end changes imply custom settings. The resulting radio change
            // calls stateChanged, which runs get() again.
            if (e.getSource() == cmbLnStyle || e.getSource() == cmbLnColor || e.getSource() == cmbLnEnd ) {
                radLnCustom.setSelected(true);
            }
            if (getParent() != null) {
                getParent().invalidate();
                getParent().repaint();
            }
        } catch (ParseException exce) {}
    }

    /**
     * Copies the controls into b. The custom color is written first, and the auto branch then sets
     * color, style and weight to the automatic continuous hairline. Example: custom with color
     * entry 3 and style entry 2 gives colorIndex 3, CT_BORDER_STYLE_DASH and
     * CT_BORDER_WEIGHT_HAIRLINE.
     */
    public void  get(CHTBorder b) throws ParseException {

        if (radLnCustom.isSelected()) {
            // Entry 0 maps to CT_COLORINDEX_NONE; any other index is stored unchanged as the color
            // index.
            if (cmbLnColor.getSelectedIndex() == 0) {
                b.stroke.colorIndex = CT_COLORINDEX_NONE;
            } else {
                b.stroke.colorIndex =  cmbLnColor.getSelectedIndex();
            }
        }

        if (radLnAuto.isSelected()){
            b.stroke.colorIndex =   CT_COLORINDEX_AUTOMATIC;
            b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
            b.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
        } else {
            // Entries 0 to 4 give a dash pattern with hairline weight, and 5 to 11 a continuous
            // line with weights from hairline up to thick. With no selection (-1), style and
            // weight keep their previous values.
            switch (cmbLnStyle.getSelectedIndex() )
            {
            case  0:
                b.stroke.style = CT_BORDER_STYLE_LINESTYLENONE;
                b.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
                break;
            case  1:
                b.stroke.style = CT_BORDER_STYLE_DOT;
                b.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
                break;
            case  2:
                b.stroke.style =   CT_BORDER_STYLE_DASH;
                b.stroke.weight =     CT_BORDER_WEIGHT_HAIRLINE;
                break;
            case  3:
                b.stroke.style =   CT_BORDER_STYLE_DASHDOT;
                b.stroke.weight =     CT_BORDER_WEIGHT_HAIRLINE;
                break;
            case  4:
                b.stroke.style =   CT_BORDER_STYLE_DASHDOTDOT;
                b.stroke.weight =     CT_BORDER_WEIGHT_HAIRLINE;
                break;
            case  5:
                b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
                b.stroke.weight =     CT_BORDER_WEIGHT_HAIRLINE;
                break;
            case  6:
                b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
                b.stroke.weight =     CT_BORDER_WEIGHT_25;
                break;
            case  7:
                b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
                b.stroke.weight =     CT_BORDER_WEIGHT_50;
                break;
            case  8:
                b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
                b.stroke.weight =     CT_BORDER_WEIGHT_75;
                break;
            case  9:
                b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
                b.stroke.weight =     CT_BORDER_WEIGHT_THIN;
                break;
            case  10:
                b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
                b.stroke.weight =     CT_BORDER_WEIGHT_MEDIUM;
                break;
            case  11:
                b.stroke.style =   CT_BORDER_STYLE_CONTINUOUS;
                b.stroke.weight =     CT_BORDER_WEIGHT_THICK;
                break;
            default:
                break ;
            }

            // The custom flag overrides the entry's weight. weightCustom is refreshed from the
            // spinner in every custom-branch call, converted with logToLog(0, 2, …) and rounded to
            // an int.
            if (customWeight) {
                b.stroke.weight = CT_BORDER_WEIGHT_CUSTOM;
            }
            b.stroke.weightCustom = (int)Math.round(ICGfxEnvironment.logToLog(0, 2, spnLnWeight.doubleValue()));
        }
    }

    /**
     * Loads b into the controls and makes it the target of later edits.
     */
    public void set(CHTBorder b){
        // Listeners are removed first so the selections below do not call get() and write
        // half-loaded control values back into b. initListening() adds them again at the end;
        // removing them first keeps repeated set() calls from registering them twice.
        radLnAuto.removeChangeListener(this);
        radLnCustom.removeChangeListener(this);
        cmbLnStyle.removeItemListener(this);
        cmbLnColor.removeItemListener(this);
        spnLnWeight.removeChangeListener(this);
        cmbLnEnd.removeItemListener(this);
        bsrc = b;
        customWeight = false;
        // Only the exact automatic triple selects the auto radio. Any other combination, for
        // example automatic color with a dash style, selects custom.
        if (b.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC
        &&  b.stroke.style == CT_BORDER_STYLE_CONTINUOUS
        &&  b.stroke.weight ==     CT_BORDER_WEIGHT_HAIRLINE) {
            radLnAuto.setSelected(true);
        } else {
            radLnCustom.setSelected(true);
        }
        // The color combo shows the automatic color's own index, shows none as entry 0, and shows
        // indices 1 to 64 directly. Any other colorIndex leaves the previous selection.
        if (b.stroke.colorIndex ==  CT_COLORINDEX_AUTOMATIC) {
            cmbLnColor.setSelectedIndex(b.stroke.colorIndexAutomatic);
        }
        if ( b.stroke.colorIndex ==  CT_COLORINDEX_NONE) {
            cmbLnColor.setSelectedIndex(0);
        }
        if ( b.stroke.colorIndex >= 1 &&   b.stroke.colorIndex <= 64) {
           cmbLnColor.setSelectedIndex(b.stroke.colorIndex);
        }
        // Reverses the mapping in get(). CT_BORDER_STYLE_NULL also maps to entry 0. A continuous
        // line whose weight has no entry of its own, such as hairline or custom, lands on entry 5.
        // Dash entries carry only hairline, so a dashed border with another weight gets hairline
        // back from the next get().
        switch (b.stroke.style )
        {
        case CT_BORDER_STYLE_NULL:
        case CT_BORDER_STYLE_LINESTYLENONE:
            cmbLnStyle.setSelectedIndex(0);
            break;
        case CT_BORDER_STYLE_DOT:
            cmbLnStyle.setSelectedIndex(1);
            break;
        case CT_BORDER_STYLE_DASH:
            cmbLnStyle.setSelectedIndex(2);
            break;
        case CT_BORDER_STYLE_DASHDOT:
            cmbLnStyle.setSelectedIndex(3);
            break;
        case CT_BORDER_STYLE_DASHDOTDOT:
            cmbLnStyle.setSelectedIndex(4);
            break;
        case CT_BORDER_STYLE_CONTINUOUS:
            if (b.stroke.weight == CT_BORDER_WEIGHT_25){
                cmbLnStyle.setSelectedIndex(6);
            }
            else if (b.stroke.weight == CT_BORDER_WEIGHT_50){
                cmbLnStyle.setSelectedIndex(7);
            }
            else if (b.stroke.weight == CT_BORDER_WEIGHT_75){
                cmbLnStyle.setSelectedIndex(8);
            }
            else if (b.stroke.weight == CT_BORDER_WEIGHT_THIN){
                cmbLnStyle.setSelectedIndex(9);
            }
            else if (b.stroke.weight == CT_BORDER_WEIGHT_MEDIUM){
                cmbLnStyle.setSelectedIndex(10);
            }
            else if (b.stroke.weight == CT_BORDER_WEIGHT_THICK){
                cmbLnStyle.setSelectedIndex(11);
            } else {
                cmbLnStyle.setSelectedIndex(5);
            }
            // This flag is cleared at the start of set() and set again only when the border
            // uses weight -1.
            if (b.stroke.weight == CT_BORDER_WEIGHT_CUSTOM) {
                customWeight = true;
            }
            break;
        default:
                break ;
        }
        // The spinner is loaded from weightCustom through logToLog(2, 0, …), the reverse of the
        // conversion in get(), whatever the style.
        spnLnWeight.setValue(ICGfxEnvironment.logToLog( 2, 0, (double) b.stroke.weightCustom));
        // Cleared after loading because set() is not a user edit; the listener callbacks set it
        // again.
        changed = false;
        initListening();
    }
}
