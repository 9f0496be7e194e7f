package com.sap.platin.wdp.api.Standard;

/**
 * An accordion item bound to a data source node.
 *
 * @baseclass
 */
public abstract class MultipleAccordionItemBase extends com.sap.platin.wdp.control.Standard.AccordionItem {
    
    public final static String DATASOURCE = "dataSource";

  	/**
  	 * The data source is the primary attribute and must be bound to a context node.
  	 */
  	public MultipleAccordionItemBase () {
        this.setPrimaryAttribute("dataSource");
        this.setAttributeProperty(DATASOURCE, "bindingType", "node");
        this.setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE_MANDATORY");
    }

    public void setWdpDataSource(Object _wdpDataSource) {
        this.setProperty(Object.class, DATASOURCE, _wdpDataSource);
    }

    /**
     * Returns null when no data source has been set; there is no non-null default.
     */
    public Object getWdpDataSource() {
        Object retVal = null; // Set the default value
        Object tmpVal = this.getProperty(Object.class, DATASOURCE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpDataSource property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpDataSource() {
        return this.getPropertyKey(DATASOURCE);
    }

}
