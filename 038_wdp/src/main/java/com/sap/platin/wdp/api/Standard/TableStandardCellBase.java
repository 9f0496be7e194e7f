/*
 * Declares a plain table cell variant with one optionally bindable cellDesign attribute and an
 * "editor" aggregation role. It reads values from the inherited property store and returns the
 * first editor component.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class TableStandardCellBase extends
		com.sap.platin.wdp.control.Standard.AbstractTableCellVariant
{

	// ATTRIBUTE CONSTANTS

	public static final String CELLDESIGN = "cellDesign";

	public TableStandardCellBase()
	{
		super();
		// AGGREGATIONS
		addAggregationRole("editor");
		// ATTRIBUTES
		setAttributeProperty(TableStandardCellBase.CELLDESIGN, "bindingMode", "BINDABLE");
	}

	// Property get and set methods

	public void setWdpCellDesign(TableCellDesign _wdpCellDesign)
	{
		setProperty(TableCellDesign.class, "cellDesign", _wdpCellDesign);
	}

	public TableCellDesign getWdpCellDesign()
	{
		// An unset design reads as the instance that TableCellDesign.valueOf gives for "STANDARD".
		TableCellDesign retVal = TableCellDesign.valueOf("STANDARD");
		TableCellDesign tmpVal = (TableCellDesign) getProperty(TableCellDesign.class, "cellDesign");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpCellDesign()
	{
		return getPropertyKey("cellDesign");
	}

	// Aggregation get methods

	@Override
	public TableCellEditorI getWdpEditor()
	{
		// An empty editor role yields null; otherwise only the first entry is returned, cast to
		// TableCellEditorI.
		BasicComponentI[] aggregation = getComponents("editor");
		if (aggregation.length == 0) {
			return null;
		} else {
			return (TableCellEditorI) aggregation[0];
		}
	}
}
