package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractTreeTableColumn;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Column base for tree tables whose hierarchy comes from key fields; level and visibleIndex are
 * mandatory bindings, while parentKey and rowKey are optional.
 */
public abstract class TreeByKeyTableColumnBase extends AbstractTreeTableColumn
{
	/**
	 * Bindable property level
	 */
	public final static String LEVEL = "level";
	public final static String PARENTKEY = "parentKey";
	public final static String ROWKEY = "rowKey";
	public final static String VISIBLEINDEX = "visibleIndex";

	public TreeByKeyTableColumnBase()
	{
		// level and visibleIndex must be bound, while the keys may stay unbound.
		setAttributeProperty(LEVEL, "bindingMode", "BINDABLE_MANDATORY");
		setAttributeProperty(PARENTKEY, "bindingMode", "BINDABLE");
		setAttributeProperty(ROWKEY, "bindingMode", "BINDABLE");
		setAttributeProperty(VISIBLEINDEX, "bindingMode", "BINDABLE_MANDATORY");
	}

	/**
	 * @param _wdpLevel Hierarchy level of the corresponding row
	 */
	public void setWdpLevel(int _wdpLevel)
	{
		Integer tmpValue = new Integer(_wdpLevel);
		setProperty(Integer.class, LEVEL, tmpValue);
	}

	/**
	 * @return Hierarchy level of the corresponding row
	 */
	public int getWdpLevel()
	{
		// An unset level or visibleIndex reads as 0, so an unbound value cannot be told apart from
		// an explicit 0.
		int retVal = 0;
		Integer tmpVal = (Integer) getProperty(Integer.class, LEVEL);
		if (tmpVal != null) {
			retVal = tmpVal.intValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpLevel()
	{
		return getPropertyKey(LEVEL);
	}

	/**
	 * @param _wdpParentKey Key of the parent row of the corresponding row
	 */
	public void setWdpParentKey(String _wdpParentKey)
	{
		setProperty(String.class, PARENTKEY, _wdpParentKey);
	}

	/**
	 * @return Key of the parent row of the corresponding row
	 */
	public String getWdpParentKey()
	{
		// An unset key reads as the empty string rather than null.
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, PARENTKEY);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpParentKey()
	{
		return getPropertyKey(PARENTKEY);
	}

	/**
	 * @param _wdpRowKey Unique row key of the corresponding row
	 */
	public void setWdpRowKey(String _wdpRowKey)
	{
		setProperty(String.class, ROWKEY, _wdpRowKey);
	}

	/**
	 * @return Unique row key of the corresponding row
	 */
	public String getWdpRowKey()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, ROWKEY);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpRowKey()
	{
		return getPropertyKey(ROWKEY);
	}

	/**
	 * @param _wdpVisibleIndex The visible index of the corresponding row
	 */
	public void setWdpVisibleIndex(int _wdpVisibleIndex)
	{
		Integer tmpValue = new Integer(_wdpVisibleIndex);
		setProperty(Integer.class, VISIBLEINDEX, tmpValue);
	}

	/**
	 * @return The visible index of the corresponding row
	 */
	public int getWdpVisibleIndex()
	{
		int retVal = 0;
		Integer tmpVal = (Integer) getProperty(Integer.class, VISIBLEINDEX);
		if (tmpVal != null) {
			retVal = tmpVal.intValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpVisibleIndex()
	{
		return getPropertyKey(VISIBLEINDEX);
	}

}
