/*
 * Renders a combo box's popup rows and its display area (index -1) as a label whose text, colours
 * and key–text column metrics come from the list. getListCellRendererComponent does its setup only
 * when the list model is a GuiComboBox. It stores the key width and column gap, picks colours from
 * the list's enabled and selected state, sets the text or icon, and records the index. For a
 * highlighted model it then recolours the display area. The same instance is returned for every
 * cell, so its properties describe the last cell it was set up for. The required, recommended and
 * highlighted flags only have getters and setters here.
 */
package com.sap.platin.r3.plaf.basic;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.r3.control.GuiComboBox;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * The renderer that displays / draws the items in the ComboBox list.
 */
public class BasicSAPComboBoxRenderer extends BasicComboBoxRenderer {
    /**
     * Protected, so subclasses can read the required flag directly.
     */
    protected boolean mRequired;
    private static final String uiClassID = "SAPComboBoxRendererUI";
    private boolean mRecommended = false;
    private boolean mHighlighted = false;
    /**
     * Index of the cell last set up, or -1 when that cell was the combo box's own display area.
     */
    private int mIndex;
    /**
     * Pixel width for the key column, measured with the list's font; stays 0 until a GuiComboBox
     * model has been rendered.
     */
    private int mKeyWidth = 0;
    private int mColumnGap = 0;

    public BasicSAPComboBoxRenderer() {
        super();
        
        // Removes the border the base renderer installs, so the cell adds no border insets of its
        // own.
        setBorder( null );

        // Set before updateUI so the style is already present when the delegate is installed.
        putClientProperty("style" , "CellRenderer" );
        updateUI();
    }

    /**
     * The static constant is available even when JLabel's constructor calls updateUI before this
     * subclass's fields are initialised; UIManager looks up the delegate under this ID instead of
     * the label ID.
     */
    public String getUIClassID() { return uiClassID; }

    public void setRequired( boolean required ){ mRequired = required; }
    public boolean isRequired() { return mRequired; }

    public void setIndex(int index) {mIndex = index;}
    public int getIndex() {return mIndex;}
    
    public void setRecommended(boolean value) {
        mRecommended = value;
    }
    public boolean isRecommended() {
        return mRecommended;
    }
    
    public void setHighlighted(boolean value) {
        mHighlighted = value;
    }
    public boolean isHighlighted() {
        return mHighlighted;
    }
    
    
    /**
     * Implementing the UIResource marker lets look-and-feel code treat this renderer as an
     * installed default that it may replace.
     */
    public static class UIResource extends BasicSAPComboBoxRenderer
        implements javax.swing.plaf.UIResource {
    }

    public void setKeyWidth(int width) {
        mKeyWidth = width;
    }
    
    public int getKeyWidth() {
        return mKeyWidth;
    }
    
    public void setColumnGap(int gap) {
        mColumnGap = gap;
    }
    
    public int getColumnGap() {
        return mColumnGap;
    }
    
    /**
     * An empty label measures with no text height, so a single space is measured in its place and
     * then removed; an empty row is as tall as a one-character row. A null text comes back as "".
     */
    public Dimension getPreferredSize(){
        Dimension size;
        
        if (getText() == null || getText().equals("")){
            setText(" ");
            size = super.getPreferredSize(); 
            setText("");
        } else {
            size = super.getPreferredSize(); 
        }

        return size;
    }

    public Component getListCellRendererComponent(
                                                  JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
        // Other models skip all of the setup below, so the returned component keeps the text,
        // colours and metrics from the previous call.
        ListModel md = list.getModel();
        //set correct width for key of each line
        // only a GuiComboBox model provides key width and column gap
        if ( md instanceof GuiComboBox ) {
            GuiComboBox model = (GuiComboBox)list.getModel();
            // The display area is sized to its own value's key; numerical models trim the key
            // first, so padding spaces add no width.
            if((index == -1) && (value instanceof GuiValueSet.GuiValue)) {
                String stringkey = ((GuiValueSet.GuiValue)value).getKey();
                setKeyWidth(SwingUtilities.computeStringWidth(list.getFontMetrics(list.getFont()),
                                                              model.isNumerical() ? stringkey.trim() : stringkey ));
            }
            else {
                // Popup rows all use the widest key in the model, so their text starts in the same
                // column.
                setKeyWidth(model.getMaxKeyWidth(list.getFontMetrics(list.getFont())));
            }
            //set the column gap for each combo box key - text style
            setColumnGap(model.getColumnGap(list.getFontMetrics(list.getFont())));
            
            // The enabled and disabled branches differ only in the unselected background key.
            if(list.isEnabled()){
                setBackground(isSelected ? 
                              list.getSelectionBackground() :
                              SystemHueShift.getColor(list, "List.background")); // get REAL:List.background color too
                // The display area keeps the list foreground even when selected; only popup rows
                // use the selection foreground.
                if (index == -1) {
                    setForeground(list.getForeground());
                } else {
                    setForeground(isSelected ? 
                                  list.getSelectionForeground() :
                                  list.getForeground());                    
                }
            }
            else {
                setBackground(isSelected ? list.getSelectionBackground(): SystemHueShift.getColor( list, "List.disabledBackground"));
                if (index == -1) {
                    setForeground(list.getForeground());
                } else {
                    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());                    
                }
            }                
            setFont(list.getFont());    

            // An Icon value sets only the icon, and the text branch is skipped.
            if (value instanceof Icon){
                setIcon((Icon)value);
            }
            else {
                if(value == null)
                    setText ("");
                else if ( value instanceof GuiValueSet.GuiValue ) {
                    // The model's numerical flag is passed on so GuiValue can format its own text.
                    setText(((GuiValueSet.GuiValue)value).toString(model.isNumerical()));
                } else {
                    setText(value.toString());
                }
            }

            setIndex(index);
            
            // Because it runs after the colour block, this overrides the foreground chosen above,
            // but only for the display area.
            if (model.isHighlighted() && index == -1 ) {
                // Highlighted combo box text uses the input or output foreground color
                if ( model.isChangeable() ) {
                    setForeground( UIManager.getColor("INPUTINTFOREGROUND") );
                } else {
                    setForeground( UIManager.getColor("outputIntForeground") );
                }
            }
        }
        
        // The single shared instance is returned for every cell.
        return this;
    }
}
