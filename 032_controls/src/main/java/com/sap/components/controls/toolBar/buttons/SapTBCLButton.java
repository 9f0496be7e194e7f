package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Map;

import javax.swing.Icon;

public class SapTBCLButton  extends BasicToolbarButton implements SapTBCLButtonI   {

    //the following constant is never used locally! It is here to get in the source control id
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/SapTBCLButton.java#3 $";

    /**
     * Right margin in pixels applied once the button shows text.
     */
    protected static final int kTextInsetRight = 2;
    private String mIconString = null;
    private GuiComponentI mPersonasGuiComp;
    private PersonasBasicComponentI mPersonasDelegate;
    private Integer mPersonasWidth;
    private Integer mPersonasHeight;

    
    /**
     * PERSONAS
     * Map for style information for performing Personas layout.
     */
    private Map<Integer, Map<Integer, String>> mPersonasStyles;

    /**
     * Create button.
     */
    public SapTBCLButton() {
        // Zero margins; updateMargin later adds the right inset only when text is present.
        setMargin(new Insets(0, 0, 0, 0));
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getIconString()
     */
    public String getIconString() {
        return mIconString;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#setIconString(java.lang.String)
     */
    public void setIconString(String iconString) {
        mIconString = iconString;
    }

    /**
     * Update the margin of the button acording to the text in the button.
     */
    private void updateMargin() {
        String text = getText();

        // The Insets object is changed in place and then set again so the button sees the new
        // margin.
        Insets ins = getMargin();
        int right = 0;
        // Null or empty text leaves right at 0, so the margin changes only when text is present
        // and the inset is not yet kDefaultRight.
        if ((text != null) && (text.length() > 0)) {
            if (ins.right != kTextInsetRight) {
                right = kTextInsetRight;
            }
        }
        // Note that the value written is always kTextInsetRight, never 0, so once set the right
        // inset is not taken back.
        if (right != ins.right) {
            ins.right = kTextInsetRight;
            setMargin(ins);
        }
    }

    /**
     * Set the button text.
     * @param text Text for the button.
     */
    public void setText(String text) {
        super.setText(text);
        updateMargin();
    }

    /**
     * Set the icon of the button.
     * @param defaultIcon Icon to set for the button.
     */
    public void setIcon(Icon defaultIcon) {
       super.setIcon(defaultIcon);
       updateMargin();
    }

    /**
     * Get PreferredSize, regarding PersonasWidth and PersonasHeight.
     * @return The PreferredSize for this class
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // The Personas size is applied only while a delegate is attached; a null width or height
        // keeps the computed value for that axis. For example, width 40 with a null height gives
        // 40 by the superclass height.
        if (getPersonasDelegate() != null) {
            Integer integer = getPersonasWidth();
            if (integer != null) {
                dim.width = integer.intValue();
            }
            integer = getPersonasHeight();
            if (integer != null) {
                dim.height = integer.intValue();
            }
            return dim;
        }
        return dim;
    }

    /**
     * Implements an interface function.
     */
    public void setupComponentImpl() {	
    }

    /**
     * Implements an interface function.
     */
    public void setGuiComponent(GuiComponentI guicomp) {
        mPersonasGuiComp = guicomp;
    }

    /**
     * Implement an interface function.
     * @return The GuiComponent
     */
    public GuiComponentI getGuiComponent() {
        return mPersonasGuiComp;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getFCode()
     */
    public String getFCode() {
        // The function code is the button's action command.
        return getActionCommand();
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getGroupId()
     */
    public int getGroupId() {
        // -1 means the button belongs to no group.
        return -1;
    }

    /**
     * Implement an interface function.
     * Get Personas Toolbar delegate class.
     * @return Personas toolbar delegate
     */
    public PersonasGuiAtomicControlI getPersonasDelegate() {
        // The cast fails with ClassCastException if the delegate stored is not a
        // PersonasGuiAtomicControlI.
        return (PersonasGuiAtomicControlI)mPersonasDelegate;
    }

    /**
     * Set Personas delegate class.
     * @param delegate Personas delegate class
     */
    public void setPersonasDelegate(PersonasBasicComponentI delegate) {
        mPersonasDelegate = delegate;
    }

    /**
     * Identifies this element as a plain button to the toolbar.
     */
    public SapToolBar.BUTTONSID getType() {
        return SapToolBar.BUTTONSID.Button;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getPersonasWidth()
     */
    public Integer getPersonasWidth() {
        return mPersonasWidth;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#setPersonasWidth(java.lang.Integer)
     */
    public void setPersonasWidth(Integer personasWidth) {
        mPersonasWidth = personasWidth;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getPersonasHeight()
     */
    public Integer getPersonasHeight() {
        return mPersonasHeight;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#setPersonasHeight(java.lang.Integer)
     */
    public void setPersonasHeight(Integer personasHeight) {
        mPersonasHeight = personasHeight;
    }

    /**
     * Dummy interface function, which does nothing.
     * @param flag Ignored.
     */
    public void setToggleSelected(boolean flag) {
       // do nothing in the default code
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#isToggleSelected()
     */
    public boolean isToggleSelected() {
        // Reads the model selection even though setToggleSelected does nothing here.
        return isSelected();
    }

    /**
     * PERSONAS
     * Get the Personas styles map for layout.
     * @return map the style map, might be null.
     */
	public Map<Integer, Map<Integer, String>> getPersonasStyles() {
	    return mPersonasStyles;
	}

	/**
	 * PERSONAS
	 * Set the personas styles map for layout.
	 * @param personasStyles the style map. 
	 */
	public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mPersonasStyles = personasStyles;
        if (mPersonasStyles != null) {
            // Old and new values always differ, so listeners are notified on every call, including
            // when the same map is set twice.
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
	}
}
