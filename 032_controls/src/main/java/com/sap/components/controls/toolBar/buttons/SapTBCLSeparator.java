package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiToolBarSeparatorI;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JToolBar;

/**
 * SapTBCLSeparator is a simple Swing Separator with some additions, to use it in the
 * SapToolBar.
 */
public class SapTBCLSeparator extends JToolBar.Separator implements SapTBCLButtonI {

    /**
     * Null means the separator reports the shared separator fcode from getFCode.
     */
    private String mFcode;
    private GuiComponentI mGuiComponent;
    private PersonasGuiToolBarSeparatorI mPersonasDelegate;
    
    /**
     * PERSONAS
     * Map for style information for performing Personas layout.
     */
    private Map<Integer, Map<Integer, String>> mPersonasStyles;

    /**
     * Default constructor of a separator.
     */
    public SapTBCLSeparator() {
    	// The cast picks the Dimension constructor; a null size lets the separator use its default
    	// size.
    	this((Dimension)null);
    }

    /**
     * Separator with fcode.
     * @param fcode User action.
     */
    public SapTBCLSeparator(String fcode) {
    	this((Dimension)null);
        mFcode = fcode;
    }

    /**
     * Constructs a new separator.
     * @param size the size of the separator 
     */
    public SapTBCLSeparator(Dimension size) {
    	super(size);
        // Client property that marks this component as a toolbar separator.
        putClientProperty("type", "SAPToolBarSeparator");
    }
    /**
     * Implements an interface function.
     * @return Iconstring
     */
    public String getIconString()  {
        return null;
    }

    /**
     * Dummy interface function.
     * @param iconString Ignored.
     */
    public void setIconString(String iconString)  {
        // do nothing in the default code
    }

    /**
     * Dummy interface function.
     * @param icon Ignored.
     */
    public void setIcon(Icon icon)  {
        // do nothing in the default code
    }

    /**
     * Is always return null for SapTBCLSeparator.
     * @return Is always null for SapTBCLSeparator
     */
    public String getText()  {
        return null;
    }

    /**
     * Default behaviour is to return the special F-Code for toolbar separators.
     * Can be changed with setFCode
     * @return separator fcode, or the special separator fcode if none was set
     */
    public String getFCode()  {
    	if (mFcode == null) {
    		// Without an explicit fcode every separator reports the same Personas code of the
    		// Separator type.
    		return SapToolBar.BUTTONSID.Separator.getPers();
    	} else {
    		return mFcode;
    	}
    }

    /**
     * Set an fcode for this separator, if needed.
     * @param fCode fcode for this separator
     */
    public void setFCode(String fCode) {
        mFcode = fCode;
    }

    /**
     * Implements an interface function.
     * @return groupId
     */
    public int getGroupId() {
        return -1;
    }

    /**
     * Implements an interface function.
     * Does nothing by default.
     */
    public void setupComponentImpl() {	
    }

    /**
     * Implements an interface function.
     * @param guicomp mGuicomp
     */
    public void setGuiComponent(GuiComponentI guicomp) {
        mGuiComponent = guicomp;
    }

    /**
     * Implements an interface function.
     * @return mGuicomp
     */
    public GuiComponentI getGuiComponent() {
        return mGuiComponent;
    }

    /**
     * Dummy interface function.
     */
    public void pressButton() {
       // do nothing in the default code
    }

    /**
     * Dummy interface function.
     */
    public void pressContextButton() {
       // do nothing in the default code
    }

    public PersonasGuiToolBarSeparatorI getPersonasDelegate() {
        return mPersonasDelegate;
    }

    /**
     * Allow to set the Personas delegate for this classs.
     * @param delegate the Personas delegate 
     */
    public void setPersonasDelegate(PersonasBasicComponentI delegate) {
        // Only a PersonasGuiToolBarSeparatorI is accepted; any other non-null delegate is traced
        // as an error and the current delegate is kept.
        if (delegate instanceof PersonasGuiToolBarSeparatorI) {
            mPersonasDelegate = (PersonasGuiToolBarSeparatorI)delegate;
        } else if (delegate != null) {
            // Wrong type
            T.raceError("SapTBCLSeparator.setPersonasDelegate()",
                    new IllegalArgumentException("Wrong Personas delegate " + delegate.getClass()));
        } else {
            // null resets the delegate
            mPersonasDelegate = null;
        }
    }

    /**
     * Lets the toolbar recognise this element as a separator.
     */
    public SapToolBar.BUTTONSID getType() {
        return SapToolBar.BUTTONSID.Separator;
    }

    /**
     * Interface function, doing nothing. Must not set a text.
     * @param text Ignored.
     */
    public void setText(String text) {
        
    }

    /**
     * Dummy interface function.
     * @return Null, as we do not support Personas Width
     */
    public Integer getPersonasWidth() {
        return null;
    }

    /**
     * Dummy interface function.
     * @param personasWidth Ignored
     */
    public void setPersonasWidth(Integer personasWidth) {
    }

    /**
     * Dummy interface function.
     * @return Null, as we do not support Personas Height
     */
    public Integer getPersonasHeight() {
        return null;
    }

    /**
     * Dummy interface function.
     * @param personasHeight Ignored
     */
    public void setPersonasHeight(Integer personasHeight) {
    }

    /**
     * Dummy interface function.
     * @return Always true (Not important)
     */
    public boolean isChangeable() {
        // Always true; setChangeable has no effect.
        return true;
    }

    /**
     * Dummy interface function.
     * Do nothing
     * @param c Ignored
     */
    public void setChangeable(boolean c) {
    }
    
    /**
     * Dummy interface function.
     * The separator is not toggable, so this does nothing.
     * @param flag Ignored
     */
    public void setToggleSelected(boolean flag) {
        
    }
    
    /**
     * Dummy interface function.
     * The separator is not toggable.
     * @return Always false
     */
    public boolean isToggleSelected() {
        return false;
    }
    
    /**
     * PERSONAS
     * Get the Personas styles map for layout.
     * @return map the style map, might be null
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
            // Old and new values differ so a property change fires on every call, null or not.
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
	}
}
