/*
 * Declares the abstract base for a menu element that holds other menu items. Its constructor
 * registers an "items" aggregation and marks the enabled, title and textDirection attributes as
 * bindable. Each setter and getter pair stores and reads one attribute through the inherited
 * property store, keyed by the string constants below. Each getter substitutes a fixed default
 * whenever the store returns null. The getKey methods return the binding key under the same
 * constant, so a setter, its getter and its key must all use one attribute name.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.MenuItem;

/**
 * Base class for a menu that aggregates menu items.
 *
 * @baseclass
 */
public abstract class MenuBase extends com.sap.platin.wdp.control.Standard.MenuItem {
    
    public final static String ENABLED = "enabled";

    public final static String TITLE = "title";

    public final static String TEXTDIRECTION = "textDirection";

  	public MenuBase () {
        // The role name "items" must match the string that getWdpItems passes to getComponents, or
        // the items will not be found.
        addAggregationRole("items");
        this.setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");
        this.setAttributeProperty(TITLE, "bindingMode", "BINDABLE");
        this.setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
    }

    public void setWdpEnabled(boolean _wdpEnabled) {
        Boolean tmpValue = new Boolean(_wdpEnabled);
        this.setProperty(Boolean.class, ENABLED, tmpValue);
    }

    public boolean isWdpEnabled() {
        // An unset enabled attribute reads as true, so a menu whose enabled value was never stored
        // counts as enabled, and that case looks the same as an explicit true.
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

    public void setWdpTitle(String _wdpTitle) {
        this.setProperty(String.class, TITLE, _wdpTitle);
    }

    public String getWdpTitle() {
        // A null title from the store becomes the empty string, so callers never receive null from
        // this getter.
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, TITLE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpTitle property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpTitle() {
        return this.getPropertyKey(TITLE);
    }

    public void setWdpTextDirection(com.sap.platin.wdp.api.Standard.TextDirection _wdpTextDirection) {
        this.setProperty(com.sap.platin.wdp.api.Standard.TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
    }

    public com.sap.platin.wdp.api.Standard.TextDirection getWdpTextDirection() {
        // When no direction is stored, the getter returns the INHERIT constant, looked up by name
        // on each call.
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

    public MenuItem[] getWdpItems() {
        com.sap.platin.base.cfw.BasicComponentI[] aggregation = this.getComponents("items");
        // An empty aggregation gives a zero-length array, not null.
        MenuItem[] tmp = new MenuItem[aggregation.length];
        // System.arraycopy throws ArrayStoreException if any aggregated component is not a
        // MenuItem, so every child under "items" must be a MenuItem.
        System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
        return tmp;
    }

}
