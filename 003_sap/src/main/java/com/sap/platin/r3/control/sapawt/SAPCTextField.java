package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.r3.control.GuiCTextField;
import com.sap.platin.r3.typeahead.TypeAheadFieldI;
import com.sap.platin.r3.typeahead.TypeAheadManager;
import com.sap.platin.trace.T;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;

/**
 * SAP extension of JTextField with an F4 (combo style) button.
 * If you don't need the button, instantiate SAPTextField instead of this class.
 */
public class SAPCTextField extends com.sap.platin.r3.control.sapawt.SAPTextField implements SAPCTextFieldI, TypeAheadFieldI
{
    /**
     * __PerforceId_ is a compile time String that identifies the version of this file.
     */
    public static final String __PerforceId_ = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPCTextField.java#28 $";
    
    private boolean mButtonInsideField = false;
    private boolean mComboButtonAlwaysVisible = false;
    private String mSystem;
    private String mTheme;
    private boolean mTypeAheadSearch = false;
    private boolean mLimitedLength = false;

    /**
     *   Constructor for the SAPCTextField object
     */
    public SAPCTextField()
    {
        // Unlike the text constructor, this one does not call hasF4Button(true), so no F4 button
        // is enabled here.
        if ( T.race("SCT") ) {
            T.race("SCT", " new SAPCTextField()");
        }
    }

    /**
     *   Constructor for the SAPCTextField object
     *
     * @param  text  text to be set
     */
    public SAPCTextField(String text)
    {
        // Passes the text on to SAPTextField before the F4 button is enabled.
        super(text);
        if ( T.race("SCT") ) {
            T.race("SCT", " new SAPCTextField()");
        }
        // Enable the F4 button
        hasF4Button(true);

    }


    /**
     * @see javax.swing.JComponent#updateUI
     */
    public void updateUI() {
        if ( T.race("SCT") ) {
            T.race("SCT", getClass().getName() + ".updateUI()");
        }
        super.updateUI();
    }

    public GuiCTextField getHostTextField() {
        return (GuiCTextField)getHostComponent();
    }
    
    /**
     * Activate or deactivate the typeahead search
     *
     * @param   typeaheadSearch
     */
    public void setTypeaheadSearch(boolean typeaheadSearch)
    {
        boolean oldValue = mTypeAheadSearch;
        mTypeAheadSearch = typeaheadSearch;
        if (typeaheadSearch ) {
            // The "flavour" client property picks the button look: typeahead or plain F4.
            mComboButton.putClientProperty("flavour", "SAPF4ButtonTypeAhead");
        } else {
            mComboButton.putClientProperty("flavour", "SAPF4Button");
        }
        // Fires with the raw flag, not with isTypeaheadSearch(), so the configuration values play
        // no part in the event.
        firePropertyChange("typeahead", oldValue, mTypeAheadSearch);
    }
    
    /**
     * Sets whether the typeahead input is limited in length.
     * Default is false;
     * @param limitLength
     */
    public void setTypeAheadLimitLength(boolean limitLength) {
        mLimitedLength = limitLength;
    }
    
    public boolean isTypeAheadLimitLength() {
        return mLimitedLength;
    }
    
    public boolean requestFocusInWindow() {
        // The TypeAheadManager is told about the focus change only after the request has been
        // issued.
        super.requestFocusInWindow();
        TypeAheadManager.updateFocus();
        // Always reports false, whatever the superclass returned.
        return false;
    }


    /**
     * Check if the typeahead search is active
     *
     * @return boolean
     */
    public boolean isTypeaheadSearch()
    {
        // Active only when the flag is set and at least one of the configuration values
        // "enhancedSearchAuto" or "enhancedSearchShortcut" is true.
        return mTypeAheadSearch  &&
        (GuiConfiguration.getBooleanValue("enhancedSearchAuto") ||
        GuiConfiguration.getBooleanValue("enhancedSearchShortcut"));
    }

    protected boolean isButtonCurrentlyVisible() {
        // Reflects only the always-visible setting; focus is not considered here, unlike in
        // showButton().
        return mComboButtonAlwaysVisible;
    }
    
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);
        if (aFlag)
            showButton();
        else
            hideButton();
    }

    public void setFontIndex(int index)
    {
      Font oldFont = getFont();
      putClientProperty("fontType", index);
      firePropertyChange("font", oldFont, getFont());
    }
    
    public void setFont()
    {
    }
    
    public void setButtonInsideField(boolean value)
    {
        mButtonInsideField = value;
    }
    
    public boolean isButtonInsideField()
    {
        return mButtonInsideField;
    }

    public void setComboOnFocus(boolean onFocus)
    {
        if ( T.race("SCT") ) {
            T.race("SCT", getClass().getName() + ".setComboOnFocus()");
        }
        // Stored inverted: combo-on-focus true means the button is not always visible.
        mComboButtonAlwaysVisible = !onFocus;
        if ( null != mComboButton ) {
            showButton();
        }
    }

    public boolean getComboOnFocus()
    {
        if ( T.race("SCT") ) {
            T.race("SCT", getClass().getName() + ".getComboOnFocus()");
        }
        return !mComboButtonAlwaysVisible;
    }

    public void showButton()
    {
        if ( T.race("SCT") ) {
            T.race("SCT", getClass().getName() + ".showButton()");
        }
        if (mComboButton != null) {
            // The button shows when it is always visible or the field has focus. System and theme
            // are copied first, so the button takes the field's look before it appears.
            boolean visible = mComboButtonAlwaysVisible || hasFocus();
            // Tell the ComboButton about system and theme
            mComboButton.putClientProperty("system",
            		getClientProperty("system"));
            mComboButton.putClientProperty("theme",
            		getClientProperty("theme"));
            mComboButton.setVisible(visible);
        }
    }

    public void hideButton()
    {
        if ( T.race("SCT") ) {
            T.race("SCT", getClass().getName() + ".showButton()");
        }
        if (mComboButton != null) {
            mComboButton.putClientProperty("system",
            		getClientProperty("system"));
            mComboButton.putClientProperty("theme",
            		getClientProperty("theme"));
            mComboButton.setVisible(false);
        }
    }
    
    public SAPF4Button getButton() {
        return mComboButton;    
    }
    
    /**
     * Reduces the width by the button width when the button is shown
     * inside the field, then places the button.
     *
     * @param rect
     */
    public void setBounds(Rectangle rect)
    {
        if ( T.race("SCT") ) {
            T.race("SCT", getClass().getName() + ".setBounds()");
        }
        // Works on a copy so the caller's rectangle is left unchanged.
        Rectangle bounds = new Rectangle(rect);
        if (isButtonInsideField() &&
                (mComboButtonAlwaysVisible || hasFocus())) {
            // For example, a 100 pixel wide rectangle with a 20 pixel button leaves 80 pixels for
            // the text field.
            bounds.width -= getButtonWidth();
        }
        super.setBounds(bounds);
        // The button is created lazily on the first layout, then placed from the already reduced
        // bounds.
        if (mComboButton == null)
            createF4Button();
        mComboButton.setupButtonBounds(bounds);
    }

    /**
     * Sets the system
     * @param system system id
     */
    public void setSystem(String system)
    {
        this.mSystem = system;
    	// Before the button exists, the value is only kept in the field.
    	if (mComboButton != null)
    		mComboButton.putClientProperty("system", mSystem);
    }

    /**
     * Sets the theme
     * @param theme theme id
     */
    public void setTheme(String theme)
    {
        this.mTheme = theme;
    	if (mComboButton != null)
    		mComboButton.putClientProperty("theme", mTheme);
    }
    
    /** Process focus event */
    protected void processFocusEvent(FocusEvent e)
    {
        if ( T.race("SCT") ) {
            T.race("SCT", getClass().getName() + ".processFocusEvent()");
        }
        // The TypeAheadManager sees the event before the superclass hands it to the focus
        // listeners.
        TypeAheadManager.processFocus(this, e);
        super.processFocusEvent(e);
    }
    
    /**
     * Reset the textfield and its typeahead state.
     *
     * @see com.sap.platin.r3.control.sapawt.SAPResetI
     */
    public void reset() {
        // The combo-on-focus default is restored before the superclass reset runs, and typeahead
        // is cleared after it.
        setComboOnFocus(true);
        super.reset();
        TypeAheadManager.resetTypeaheadActive(this);
    }

    protected String getComponentKey() { return "AccSAP.F4Textfield"; }

    public void fireTypeAheadEvent(String command, boolean searchtype)
    {
        GuiCTextField host = getHostTextField();
        // Without a host text field, the event is dropped.
        if (host != null)
        {
            host.fireActionEvent(command, searchtype);
        }
    }
}
