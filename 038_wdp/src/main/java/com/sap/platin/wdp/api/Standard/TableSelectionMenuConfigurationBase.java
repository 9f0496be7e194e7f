/*
 * Declares a view element that holds three boolean options and an optional custom menu for a
 * table's selection menu. Every value is kept in the inherited property store, keyed by the
 * attribute-name constants. The constructor registers the "customMenu" aggregation role and marks
 * each option bindable, so an option can come from a set call or from a data binding. Each option
 * has a setter that boxes the boolean, a getter that falls back to a default when the store yields
 * null, and a key getter that exposes its binding key.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class TableSelectionMenuConfigurationBase extends
		                                          com.sap.platin.wdp.control.Core.ViewElement
{

	// ATTRIBUTE CONSTANTS

	public static final String CLIPBOARDOPTIONS = "clipboardOptions";

	public static final String HIERARCHYOPTIONS = "hierarchyOptions";

	public static final String MASSSELECTIONOPTIONS = "massSelectionOptions";

	public TableSelectionMenuConfigurationBase()
	{
		super();
		// AGGREGATIONS
		addAggregationRole("customMenu");
		// ATTRIBUTES
		setAttributeProperty(TableSelectionMenuConfigurationBase.CLIPBOARDOPTIONS, "bindingMode",
		                     "BINDABLE");
		setAttributeProperty(TableSelectionMenuConfigurationBase.HIERARCHYOPTIONS, "bindingMode",
		                     "BINDABLE");
		setAttributeProperty(TableSelectionMenuConfigurationBase.MASSSELECTIONOPTIONS,
		                     "bindingMode", "BINDABLE");
	}

	// Property get and set methods

	public void setWdpClipboardOptions(boolean _wdpClipboardOptions)
	{
		// Boxes the primitive so it is stored under the Boolean type that the matching getter
		// later asks for.
		java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpClipboardOptions);
		setProperty(java.lang.Boolean.class, "clipboardOptions", tmpValue);
	}

	public boolean isWdpClipboardOptions()
	{
		// The default is true, so an option that was never set or bound reads as enabled; the
		// hierarchy and mass-selection getters use the same fallback.
		boolean retVal = true;
		java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class,
		                                                           "clipboardOptions");
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpClipboardOptions()
	{
		return getPropertyKey("clipboardOptions");
	}

	public void setWdpHierarchyOptions(boolean _wdpHierarchyOptions)
	{
		java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpHierarchyOptions);
		setProperty(java.lang.Boolean.class, "hierarchyOptions", tmpValue);
	}

	public boolean isWdpHierarchyOptions()
	{
		boolean retVal = true;
		java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class,
		                                                           "hierarchyOptions");
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpHierarchyOptions()
	{
		return getPropertyKey("hierarchyOptions");
	}

	public void setWdpMassSelectionOptions(boolean _wdpMassSelectionOptions)
	{
		java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpMassSelectionOptions);
		setProperty(java.lang.Boolean.class, "massSelectionOptions", tmpValue);
	}

	public boolean isWdpMassSelectionOptions()
	{
		boolean retVal = true;
		java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class,
		                                                           "massSelectionOptions");
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpMassSelectionOptions()
	{
		return getPropertyKey("massSelectionOptions");
	}

	// Aggregation get methods

	public com.sap.platin.wdp.control.Standard.Menu getWdpCustomMenu()
	{
		// Only the first component in the "customMenu" role is returned and any further entries
		// are ignored; an empty role yields null rather than an exception.
		BasicComponentI[] aggregation = getComponents("customMenu");
		if (aggregation.length == 0) {
			return null;
		} else {
			return (com.sap.platin.wdp.control.Standard.Menu) aggregation[0];
		}
	}
}
