package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Groups multiple table rows.<br>
 *
 */
public abstract class TableRowGroupingBase
    extends ViewElement
    implements TableRowArrangementI
{

    /**
     * Properties
     */

    public static final String
      EXPANDED = "expanded";
    public static final String
      GROUPDATA = "groupData";


    /**
     * Constructor
     */
    public TableRowGroupingBase() {
      super();
      // These role names must match those read back by getWdpHeader and getWdpMenu.
      addAggregationRole("header");
      addAggregationRole("menu");
      // groupData is the primary attribute and binds to a context node.
      setPrimaryAttribute(GROUPDATA);
       /*
        * Binding Mode Definitions
        */
      setAttributeProperty(EXPANDED, "bindingMode", "BINDABLE_MANDATORY");
      /*
       * Binding Type Definitions
       */
      setAttributeProperty(GROUPDATA, "bindingType", "node");
      // Both expanded and groupData require a binding.
      setAttributeProperty(GROUPDATA, "bindingMode", "BINDABLE_MANDATORY");


    }

    /**
     * 
     * The new expanded to be set.
     * @param wdpExpanded the new expanded to be set.
     * @jsString
     */
    public void setWdpExpanded(boolean _wdpExpanded) {
      Boolean tmpValue;
      tmpValue = new Boolean(_wdpExpanded);
      // Boxed because properties are stored as objects.
      setProperty(Boolean.class, EXPANDED, tmpValue);
    }

    /**
     * 
     * Returns the current expanded.
         * 
     * @return the current expanded.
     * @jsString
     */
    public boolean isWdpExpanded() {
      // returning default value for not yet bound attributes and events
      boolean retVal = false;
      // An unset property reads as null, so a group counts as collapsed.
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, EXPANDED);
      if (tmpVal != null) {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * @wdp:hidden
     */
    public BindingKey getKeyWdpExpanded(){
      return getPropertyKey(EXPANDED);
    }


    /**
     * 
     * The new groupData to be set.
     * @param wdpGroupData the new groupData to be set.
     * @jsString
     */
    public void setWdpGroupData(java.lang.Object _wdpGroupData) {
      setProperty(java.lang.Object.class, GROUPDATA, _wdpGroupData);
    }

    /**
     * 
     * Returns the current groupData.
         * 
     * @return the current groupData.
     * @jsString
     */
    public java.lang.Object getWdpGroupData() {
      // returning default value for not yet bound attributes and events
      java.lang.Object retVal = null;
      // Stays null until a value is set.
      java.lang.Object tmpVal = getProperty(java.lang.Object.class, GROUPDATA);
      if (tmpVal != null) {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * @wdp:hidden
     */
    public BindingKey getKeyWdpGroupData(){
      return getPropertyKey(GROUPDATA);
    }


    /** 
     * Returns the header of the group.
     */
    public com.sap.platin.wdp.control.Standard.Caption getWdpHeader()
    {
        // Only the first header element is used; an empty aggregation gives null, and an element
        // that is not a Caption fails the cast with ClassCastException.
        com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("header");
        if (aggregation.length == 0) {
            return null;
        }
        return (com.sap.platin.wdp.control.Standard.Caption)aggregation[0];
    }

    /** 
     * Returns the context menu of the group.
     */
    public com.sap.platin.wdp.control.Standard.Menu getWdpMenu()
    {
        // Only the first menu is used; none gives null, and a non-Menu element fails the cast.
        com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("menu");
        if (aggregation.length == 0) {
            return null;
        }
        return (com.sap.platin.wdp.control.Standard.Menu)aggregation[0];
    }

    
}
