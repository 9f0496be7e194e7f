/*
 * Declares a table cell variant that marks one attribute, storing the cell design, the marked data
 * and the attribute to mark in the inherited property store under the name constants. The
 * constructor registers the "editor" aggregation role and makes attributeToMark the primary
 * attribute. It also makes markedData and attributeToMark mandatory bindings, while cellDesign is
 * only optionally bindable. The getters substitute a default when the store yields null, and
 * getWdpEditor narrows the editor slot to the markable editor type.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.AttributePointer;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class TableSingleMarkableCellBase extends
		com.sap.platin.wdp.control.Standard.AbstractTableCellVariant
{

	// ATTRIBUTE CONSTANTS

	public static final String CELLDESIGN = "cellDesign";

	public static final String MARKEDDATA = "markedData";

	public static final String ATTRIBUTETOMARK = "attributeToMark";

	public TableSingleMarkableCellBase()
	{
		super();
		// AGGREGATIONS
		addAggregationRole("editor");
		// ATTRIBUTES
		setPrimaryAttribute(TableSingleMarkableCellBase.ATTRIBUTETOMARK);
		setAttributeProperty(TableSingleMarkableCellBase.CELLDESIGN, "bindingMode", "BINDABLE");
		setAttributeProperty(TableSingleMarkableCellBase.MARKEDDATA, "bindingMode",
		                     "BINDABLE_MANDATORY");
		setAttributeProperty(TableSingleMarkableCellBase.ATTRIBUTETOMARK, "bindingMode",
		                     "BINDABLE_MANDATORY");
	}

	// Property get and set methods

	public void setWdpCellDesign(TableCellDesign _wdpCellDesign)
	{
		setProperty(TableCellDesign.class, "cellDesign", _wdpCellDesign);
	}

	public TableCellDesign getWdpCellDesign()
	{
		// The default is whatever TableCellDesign.valueOf returns for "STANDARD"; a stored design
		// replaces it.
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

	public void setWdpMarkedData(AttributePointer _wdpMarkedData)
	{
		setProperty(AttributePointer.class, "markedData", _wdpMarkedData);
	}

	public AttributePointer getWdpMarkedData()
	{
		// No default exists for markedData, so an unset value stays null and callers must handle
		// that.
		AttributePointer retVal = null;
		AttributePointer tmpVal = (AttributePointer) getProperty(AttributePointer.class,
		                                                         "markedData");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpMarkedData()
	{
		return getPropertyKey("markedData");
	}

	public void setWdpAttributeToMark(String _wdpAttributeToMark)
	{
		setProperty(String.class, "attributeToMark", _wdpAttributeToMark);
	}

	public String getWdpAttributeToMark()
	{
		// An unset attribute name reads as the empty string, never as null.
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, "attributeToMark");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpAttributeToMark()
	{
		return getPropertyKey("attributeToMark");
	}

	// Aggregation get methods

	@Override
	public TableMarkableCellEditorI getWdpEditor()
	{
		BasicComponentI[] aggregation = getComponents("editor");
		if (aggregation.length == 0) {
			return null;
		} else {
			// The cast assumes the editor role holds a TableMarkableCellEditorI; any other
			// component type there throws ClassCastException.
			return (TableMarkableCellEditorI) aggregation[0];
		}
	}
}
