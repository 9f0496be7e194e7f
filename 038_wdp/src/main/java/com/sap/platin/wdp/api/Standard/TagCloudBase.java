/*
 * Declares a tag cloud UI element whose tags come from a mandatory, node-bound data source. Each
 * tag has text, a tooltip, a weight and an enabled state, and the cloud as a whole has a maximum
 * tag size and a setting for showing weights. All values live in the inherited property store
 * under the name constants; each attribute has a setter, a getter that returns a fixed default
 * when the store yields null, and a key getter. Selecting a tag is reported through the nested
 * TagSelectEvent, which carries this element's view and element ids.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class TagCloudBase extends com.sap.platin.wdp.control.Core.UIElement
{

	// ATTRIBUTE CONSTANTS

	public static final String DATASOURCE = "dataSource";

	public static final String MAXTAGSIZE = "maxTagSize";

	public static final String SHOWTAGWEIGHT = "showTagWeight";

	public static final String TAGENABLED = "tagEnabled";

	public static final String TAGTEXT = "tagText";

	public static final String TAGTOOLTIP = "tagTooltip";

	public static final String TAGWEIGHT = "tagWeight";

	public TagCloudBase()
	{
		super();
		// ATTRIBUTES
		setAttributeProperty(TagCloudBase.DATASOURCE, "bindingType", "node");
		setAttributeProperty(TagCloudBase.DATASOURCE, "bindingMode", "BINDABLE_MANDATORY");
		setAttributeProperty(TagCloudBase.MAXTAGSIZE, "bindingMode", "BINDABLE");
		setAttributeProperty(TagCloudBase.SHOWTAGWEIGHT, "bindingMode", "BINDABLE");
		setAttributeProperty(TagCloudBase.TAGENABLED, "bindingMode", "BINDABLE");
		setAttributeProperty(TagCloudBase.TAGTEXT, "bindingMode", "BINDABLE");
		setAttributeProperty(TagCloudBase.TAGTOOLTIP, "bindingMode", "BINDABLE");
		setAttributeProperty(TagCloudBase.TAGWEIGHT, "bindingMode", "BINDABLE");
	}

	// Property get and set methods

	public void setWdpDataSource(Object _wdpDataSource)
	{
		setProperty(Object.class, "dataSource", _wdpDataSource);
	}

	public Object getWdpDataSource()
	{
		Object retVal = null;
		// No default applies here, so an unset data source returns null.
		Object tmpVal = getProperty(Object.class, "dataSource");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpDataSource()
	{
		return getPropertyKey("dataSource");
	}

	public void setWdpMaxTagSize(int _wdpMaxTagSize)
	{
		java.lang.Integer tmpValue = new java.lang.Integer(_wdpMaxTagSize);
		setProperty(java.lang.Integer.class, "maxTagSize", tmpValue);
	}

	public int getWdpMaxTagSize()
	{
		// An unset maxTagSize reads as 7. No range is enforced, so a value such as 0 or a negative
		// number is stored and returned as is.
		int retVal = 7;
		java.lang.Integer tmpVal = (java.lang.Integer) getProperty(java.lang.Integer.class,
		                                                           "maxTagSize");
		if (tmpVal != null) {
			retVal = tmpVal.intValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpMaxTagSize()
	{
		return getPropertyKey("maxTagSize");
	}

	public void setWdpShowTagWeight(boolean _wdpShowTagWeight)
	{
		java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpShowTagWeight);
		setProperty(java.lang.Boolean.class, "showTagWeight", tmpValue);
	}

	public boolean isWdpShowTagWeight()
	{
		// An unset showTagWeight reads as true, so weights are shown unless false is stored.
		boolean retVal = true;
		java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class,
		                                                           "showTagWeight");
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpShowTagWeight()
	{
		return getPropertyKey("showTagWeight");
	}

	public void setWdpTagEnabled(boolean _wdpTagEnabled)
	{
		java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpTagEnabled);
		setProperty(java.lang.Boolean.class, "tagEnabled", tmpValue);
	}

	public boolean isWdpTagEnabled()
	{
		// This also defaults to true, so tags count as enabled unless a false value is stored or
		// bound.
		boolean retVal = true;
		java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class,
		                                                           "tagEnabled");
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpTagEnabled()
	{
		return getPropertyKey("tagEnabled");
	}

	public void setWdpTagText(String _wdpTagText)
	{
		setProperty(String.class, "tagText", _wdpTagText);
	}

	public String getWdpTagText()
	{
		// Unset text and tooltip both read as the empty string rather than null.
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, "tagText");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpTagText()
	{
		return getPropertyKey("tagText");
	}

	public void setWdpTagTooltip(String _wdpTagTooltip)
	{
		setProperty(String.class, "tagTooltip", _wdpTagTooltip);
	}

	public String getWdpTagTooltip()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, "tagTooltip");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpTagTooltip()
	{
		return getPropertyKey("tagTooltip");
	}

	public void setWdpTagWeight(int _wdpTagWeight)
	{
		java.lang.Integer tmpValue = new java.lang.Integer(_wdpTagWeight);
		setProperty(java.lang.Integer.class, "tagWeight", tmpValue);
	}

	public int getWdpTagWeight()
	{
		// An unset tagWeight reads as 1, so every tag has equal weight until values are set or
		// bound.
		int retVal = 1;
		java.lang.Integer tmpVal = (java.lang.Integer) getProperty(java.lang.Integer.class,
		                                                           "tagWeight");
		if (tmpVal != null) {
			retVal = tmpVal.intValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpTagWeight()
	{
		return getPropertyKey("tagWeight");
	}

	// EVENT CONSTANTS

	public static final String TAGSELECT_EVENT = "onTagSelect";

	/**
	 * This is an inner class so that it can reach the enclosing cloud. It must be created through
	 * a TagCloudBase instance, whose view id and element id are read when the event is
	 * constructed.
	 */
	public class TagSelectEvent extends com.sap.platin.wdp.event.WdpActionEvent
	{
		public TagSelectEvent()
		{
			super(1, TagCloudBase.this, TAGSELECT_EVENT,
			      TagCloudBase.this.getViewId(), TagCloudBase.this.getUIElementId());
		}
	}

}
