package com.sap.platin.wdp.api.Standard;

/**
 * A menu item that acts as a check box: you can set and unset a check mark for the item.
 *
 * @baseclass
 */
public abstract class MenuCheckBoxBase extends com.sap.platin.wdp.control.Standard.MenuItem {
    
    public final static String CHECKED = "checked";

    public final static String ENABLED = "enabled";

    public final static String NEEDSMOREINFO = "needsMoreInfo";

    public final static String TEXT = "text";

    public final static String TEXTDIRECTION = "textDirection";

    public final static String TOGGLE_EVENT = "onToggle";
     
    /**
     * The "checked" value is the primary attribute and must be bound (BINDABLE_MANDATORY); the
     * other properties may be bound but do not have to be.
     */
    public MenuCheckBoxBase () {
        this.setPrimaryAttribute("checked");
        this.setAttributeProperty(CHECKED, "bindingMode", "BINDABLE_MANDATORY");
        this.setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");
        this.setAttributeProperty(NEEDSMOREINFO, "bindingMode", "BINDABLE");
        this.setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
        this.setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
    }

    public void setWdpChecked(boolean _wdpChecked) {
        Boolean tmpValue = new Boolean(_wdpChecked);
        this.setProperty(Boolean.class, CHECKED, tmpValue);
    }

    /**
     * Reports false when nothing has been stored, so a new item starts unchecked.
     */
    public boolean isWdpChecked() {
        boolean retVal = false; // Set the default value
        Boolean tmpVal = (Boolean) this.getProperty(Boolean.class, CHECKED);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpChecked property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpChecked() {
        return this.getPropertyKey(CHECKED);
    }

    public void setWdpEnabled(boolean _wdpEnabled) {
        Boolean tmpValue = new Boolean(_wdpEnabled);
        this.setProperty(Boolean.class, ENABLED, tmpValue);
    }

    /**
     * Reports true when no value has been stored; an item stays enabled until it is switched off.
     */
    public boolean isWdpEnabled() {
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

    public void setWdpNeedsMoreInfo(boolean _wdpNeedsMoreInfo) {
        Boolean tmpValue = new Boolean(_wdpNeedsMoreInfo);
        this.setProperty(Boolean.class, NEEDSMOREINFO, tmpValue);
    }

    /**
     * Defaults to false when no value has been stored.
     */
    public boolean isWdpNeedsMoreInfo() {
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

    public void setWdpText(String _wdpText) {
        this.setProperty(String.class, TEXT, _wdpText);
    }

    /**
     * Returns an empty string instead of null when no text is set, so callers need no null check.
     */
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

    /**
     * Defaults to INHERIT, which takes the direction from the surrounding element.
     */
    public com.sap.platin.wdp.api.Standard.TextDirection getWdpTextDirection() {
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
	 * Action event raised when the check box item is toggled.
	 */
	public class ToggleEvent extends com.sap.platin.wdp.event.WdpActionEvent {
		/**
		 * Create new ToggleEvent with specified parameters
		 *
		 * @param checked	New selected value
		 */
	    public ToggleEvent(boolean checked) {
			// As an inner class, the event reads the view id and element id from the enclosing
			// item, so it can only be built from an existing instance.
			super(1, 
				MenuCheckBoxBase.this, MenuCheckBoxBase.TOGGLE_EVENT, 
				MenuCheckBoxBase.this.getViewId(), 
				MenuCheckBoxBase.this.getUIElementId());
			// The new state is sent as text, "true" or "false", and not as a Boolean.
			this.addParameter("checked", new Boolean(checked).toString());
		}
	}
}
