package com.sap.platin.wdp.api.Standard;

/**
 * Base class for menu items; an item can hold one submenu.
 *
 * @baseclass
 */
public abstract class MenuItemBase extends com.sap.platin.wdp.control.Core.ViewElement {
    
    public final static String VISIBLE = "visible";

  	/**
  	 * Registers the "menu" role that getWdpMenu reads, so each item can carry a submenu.
  	 */
  	public MenuItemBase () {
        addAggregationRole("menu");
        this.setAttributeProperty(VISIBLE, "bindingMode", "BINDABLE");
    }

    public void setWdpVisible(boolean _wdpVisible) {
        Boolean tmpValue = new Boolean(_wdpVisible);
        this.setProperty(Boolean.class, VISIBLE, tmpValue);
    }

    /**
     * Reports true when nothing has been stored, so items are visible by default.
     */
    public boolean isWdpVisible() {
        boolean retVal = true; // Set the default value
        Boolean tmpVal = (Boolean) this.getProperty(Boolean.class, VISIBLE);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpVisible property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpVisible() {
        return this.getPropertyKey(VISIBLE);
    }

    /**
     * Returns the submenu of this item, or null if it has none.
     */
    public com.sap.platin.wdp.control.Standard.Menu getWdpMenu() {
        // Only the first child in the "menu" role is returned; any further children are ignored. A
        // child that is not a Menu causes a ClassCastException.
        com.sap.platin.base.cfw.BasicComponentI[] aggregation = this.getComponents("menu");
        if (aggregation.length == 0) {
            return null;
        }
        return (com.sap.platin.wdp.control.Standard.Menu) aggregation[0];
    }

}
