/*
 * Declares the abstract base for a menu item that behaves as a radio button. The constructor makes
 * selectedKey the primary attribute and the only attribute with a mandatory binding, and marks the
 * rest as optionally bindable. Paired setters and getters read and write each attribute through
 * the inherited property store, keyed by the constants below. Each getter replaces a null from the
 * store with a fixed default: true for enabled, false for needsMoreInfo, an empty string for the
 * text and key attributes, and INHERIT for the direction. The inner SelectEvent builds an onSelect
 * action event tied to the enclosing item's view and element ids. It carries the chosen key as its
 * single parameter.
 */
package com.sap.platin.wdp.api.Standard;

/**
 * A menu item that acts as a radio button.
 *
 * @baseclass
 */
public abstract class MenuRadioButtonBase extends com.sap.platin.wdp.control.Standard.MenuItem {
    
    public final static String ENABLED = "enabled";

    public final static String KEYTOSELECT = "keyToSelect";

    public final static String NEEDSMOREINFO = "needsMoreInfo";

    public final static String SELECTEDKEY = "selectedKey";

    public final static String TEXT = "text";

    public final static String TEXTDIRECTION = "textDirection";

    /**
     * Event name passed to the SelectEvent superclass; the constructor does not register it as an
     * attribute, unlike the other constants.
     */
    public final static String SELECT_EVENT = "onSelect";

    public MenuRadioButtonBase () {
        // selectedKey is the primary attribute, and below it is the only attribute whose binding
        // mode is BINDABLE_MANDATORY.
        this.setPrimaryAttribute("selectedKey");
        this.setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");
        this.setAttributeProperty(KEYTOSELECT, "bindingMode", "BINDABLE");
        this.setAttributeProperty(NEEDSMOREINFO, "bindingMode", "BINDABLE");
        this.setAttributeProperty(SELECTEDKEY, "bindingMode", "BINDABLE_MANDATORY");
        this.setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
        this.setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
    }

    public void setWdpEnabled(boolean _wdpEnabled) {
        Boolean tmpValue = new Boolean(_wdpEnabled);
        this.setProperty(Boolean.class, ENABLED, tmpValue);
    }

    public boolean isWdpEnabled() {
        // Unset means enabled: the getter returns true unless a Boolean false has been stored.
        boolean retVal = true; // Set the default value
        Boolean tmpVal = (Boolean) this.getProperty(Boolean.class, ENABLED);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpEnabled property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpEnabled() {
        return this.getPropertyKey(ENABLED);
    }

    public void setWdpKeyToSelect(String _wdpKeyToSelect) {
        this.setProperty(String.class, KEYTOSELECT, _wdpKeyToSelect);
    }

    public String getWdpKeyToSelect() {
        // An unset keyToSelect reads as the empty string, so no stored key looks the same as an
        // explicitly stored empty key.
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, KEYTOSELECT);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpKeyToSelect property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpKeyToSelect() {
        return this.getPropertyKey(KEYTOSELECT);
    }

    public void setWdpNeedsMoreInfo(boolean _wdpNeedsMoreInfo) {
        Boolean tmpValue = new Boolean(_wdpNeedsMoreInfo);
        this.setProperty(Boolean.class, NEEDSMOREINFO, tmpValue);
    }

    public boolean isWdpNeedsMoreInfo() {
        // needsMoreInfo defaults to false, the opposite of enabled's default of true.
        boolean retVal = false; // Set the default value
        Boolean tmpVal = (Boolean) this.getProperty(Boolean.class, NEEDSMOREINFO);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpNeedsMoreInfo property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpNeedsMoreInfo() {
        return this.getPropertyKey(NEEDSMOREINFO);
    }

    public void setWdpSelectedKey(String _wdpSelectedKey) {
        this.setProperty(String.class, SELECTEDKEY, _wdpSelectedKey);
    }

    public String getWdpSelectedKey() {
        // Like keyToSelect, an unset selectedKey reads as "". If neither is set, both getters
        // return "" and the two values compare equal.
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, SELECTEDKEY);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpSelectedKey property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpSelectedKey() {
        return this.getPropertyKey(SELECTEDKEY);
    }

    public void setWdpText(String _wdpText) {
        this.setProperty(String.class, TEXT, _wdpText);
    }

    public String getWdpText() {
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, TEXT);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpText property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpText() {
        return this.getPropertyKey(TEXT);
    }

    public void setWdpTextDirection(com.sap.platin.wdp.api.Standard.TextDirection _wdpTextDirection) {
        this.setProperty(com.sap.platin.wdp.api.Standard.TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
    }

    public com.sap.platin.wdp.api.Standard.TextDirection getWdpTextDirection() {
        // With no direction stored, the getter falls back to the INHERIT constant, looked up by
        // name on every call.
        com.sap.platin.wdp.api.Standard.TextDirection retVal = com.sap.platin.wdp.api.Standard.TextDirection.valueOf("INHERIT"); // Set the default value
        com.sap.platin.wdp.api.Standard.TextDirection tmpVal = (com.sap.platin.wdp.api.Standard.TextDirection) this.getProperty(com.sap.platin.wdp.api.Standard.TextDirection.class, TEXTDIRECTION);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpTextDirection property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpTextDirection() {
        return this.getPropertyKey(TEXTDIRECTION);
    }

	/**
	 * Action event raised when the radio button item is selected.
	 */
	public class SelectEvent extends com.sap.platin.wdp.event.WdpActionEvent {
   
		/**
		 * Create new SelectEvent with specified parameters
		 * @param key		Selected key
		 */
		public SelectEvent(String key) {
			// The source is the enclosing MenuRadioButtonBase, with SELECT_EVENT as the name and
			// its view and UI element ids read at construction time. The event can therefore only
			// be created through an item instance, as in item.new SelectEvent("A").
			super(1, 
				MenuRadioButtonBase.this, MenuRadioButtonBase.SELECT_EVENT, 
				MenuRadioButtonBase.this.getViewId(), 
				MenuRadioButtonBase.this.getUIElementId());
			// The key string is added unchanged as the "key" parameter, so SelectEvent("A")
			// carries key="A", and a null key is passed on as null.
			this.addParameter("key", key);
		}
	}
}
