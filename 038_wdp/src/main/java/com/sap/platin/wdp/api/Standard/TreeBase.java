package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.DropTargetInfo;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.AbstractTreeNodeType;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Abstract base for the tree element; it declares the property names, their binding modes and the
 * two aggregations, and subclasses supply the behaviour.
 */
public abstract class TreeBase extends UIElement implements RootElementI
{
	/**
	 * Bindable property dataSource
	 */
	public final static String DATASOURCE = "dataSource";
	public final static String DEFAULTITEMICONALT = "defaultItemIconAlt";
	public final static String DEFAULTITEMICONSOURCE = "defaultItemIconSource";
	public final static String DEFAULTNODEICONALT = "defaultNodeIconAlt";
	public final static String DEFAULTNODEICONSOURCE = "defaultNodeIconSource";
	public final static String MINHEIGHT = "minHeight";
	public final static String ROOTTEXT = "rootText";
	public final static String ROOTVISIBLE = "rootVisible";
	public final static String SELECTIONCHANGEBEHAVIOUR = "selectionChangeBehaviour";
	public final static String TITLE = "title";
	public final static String TITLEVISIBLE = "titleVisible";
	public final static String WIDTH = "width";

	/**
	 * Non Bindable event ExpandAll
	 */
	public final static String EXPANDALL_EVENT = "onExpandAll";

	/**
	 * Non Bindable event Drop
	 */
	public final static String DROP_EVENT = "onDrop";

	public TreeBase()
	{
		// The role names registered here must match the strings passed to getComponents below, or
		// the aggregation getters always come back empty.
		addAggregationRole("dropTargetInfo");
		addAggregationRole("nodeTypes");

		// dataSource binds to a context node rather than an attribute, must be bound, and takes
		// part in lead selection.
		setAttributeProperty(DATASOURCE, "bindingType", "node");
		setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE_MANDATORY");
		setAttributeProperty(DATASOURCE, "leadSelectable", "true");

		setAttributeProperty(DEFAULTITEMICONALT, "bindingMode", "BINDABLE");
		setAttributeProperty(DEFAULTITEMICONSOURCE, "bindingMode", "BINDABLE");
		setAttributeProperty(DEFAULTNODEICONALT, "bindingMode", "BINDABLE");
		setAttributeProperty(DEFAULTNODEICONSOURCE, "bindingMode", "BINDABLE");
		setAttributeProperty(MINHEIGHT, "bindingMode", "BINDABLE");
		setAttributeProperty(ROOTTEXT, "bindingMode", "BINDABLE");
		setAttributeProperty(ROOTVISIBLE, "bindingMode", "BINDABLE");
		// selectionChangeBehaviour is the only property here that cannot be bound, which is why it
		// has no getKey accessor.
		setAttributeProperty(SELECTIONCHANGEBEHAVIOUR, "bindingMode", "NOT_BINDABLE");
		setAttributeProperty(TITLE, "bindingMode", "BINDABLE");
		setAttributeProperty(TITLEVISIBLE, "bindingMode", "BINDABLE");
		setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
	}

	/**
	 * @param _wdpDataSource Components data source
	 */
	public void setWdpDataSource(Object _wdpDataSource)
	{
		// The value is stored as a plain Object, so no type is checked when it is set.
		setProperty(Object.class, DATASOURCE, _wdpDataSource);
	}

	/**
	 * @return Components data source
	 */
	public Object getWdpDataSource()
	{
		// Unlike the String getters, this one returns null when nothing is set, because there is
		// no default data source.
		Object retVal = null;
		Object tmpVal = getProperty(Object.class, DATASOURCE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpDataSource()
	{
		return getPropertyKey(DATASOURCE);
	}

	/**
	 * @param _wdpDefaultItemIconAlt Alternative text for item icon
	 */
	public void setWdpDefaultItemIconAlt(String _wdpDefaultItemIconAlt)
	{
		setProperty(String.class, DEFAULTITEMICONALT, _wdpDefaultItemIconAlt);
	}

	/**
	 * @return Alternative text for item icon
	 */
	public String getWdpDefaultItemIconAlt()
	{
		// An unset or null property reads back as the empty string, so callers never receive null
		// from this getter or the other String getters.
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, DEFAULTITEMICONALT);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpDefaultItemIconAlt()
	{
		return getPropertyKey(DEFAULTITEMICONALT);
	}

	/**
	 * @param _wdpDefaultItemIconSource Use of this property is only allowed in THEME. Because the actual look of the tree items depends on the used theme
some items have an icon. To reduce the complexity of the
rendering, the icon has not to be set manually. There is no way to use an icon in a tree
item without using the theme.
	 */
	public void setWdpDefaultItemIconSource(String _wdpDefaultItemIconSource)
	{
		setProperty(String.class, DEFAULTITEMICONSOURCE, _wdpDefaultItemIconSource);
	}

	/**
	 * @return Use of this property is only allowed in THEME. Because the actual look of the tree items depends on the used theme
some items have an icon. To reduce the complexity of the
rendering, the icon has not to be set manually. There is no way to use an icon in a tree
item without using the theme.
	 */
	public String getWdpDefaultItemIconSource()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, DEFAULTITEMICONSOURCE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpDefaultItemIconSource()
	{
		return getPropertyKey(DEFAULTITEMICONSOURCE);
	}

	/**
	 * @param _wdpDefaultNodeIconAlt Alternative text for node icon
	 */
	public void setWdpDefaultNodeIconAlt(String _wdpDefaultNodeIconAlt)
	{
		setProperty(String.class, DEFAULTNODEICONALT, _wdpDefaultNodeIconAlt);
	}

	/**
	 * @return Alternative text for node icon
	 */
	public String getWdpDefaultNodeIconAlt()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, DEFAULTNODEICONALT);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpDefaultNodeIconAlt()
	{
		return getPropertyKey(DEFAULTNODEICONALT);
	}

	/**
	 * @param _wdpDefaultNodeIconSource Use of this property is only allowed in THEME. Because the actual look of the tree nodes depends on the used theme
some nodes have an icon. To reduce the complexity of the
rendering, the icon has not to be set manually. There is no way to use an icon in a tree
node without using the theme.
	 */
	public void setWdpDefaultNodeIconSource(String _wdpDefaultNodeIconSource)
	{
		setProperty(String.class, DEFAULTNODEICONSOURCE, _wdpDefaultNodeIconSource);
	}

	/**
	 * @return Use of this property is only allowed in THEME. Because the actual look of the tree nodes depends on the used theme
some nodes have an icon. To reduce the complexity of the
rendering, the icon has not to be set manually. There is no way to use an icon in a tree
node without using the theme.
	 */
	public String getWdpDefaultNodeIconSource()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, DEFAULTNODEICONSOURCE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpDefaultNodeIconSource()
	{
		return getPropertyKey(DEFAULTNODEICONSOURCE);
	}

	/**
	 * @param _wdpMinHeight Minimum Height
	 */
	public void setWdpMinHeight(String _wdpMinHeight)
	{
		setProperty(String.class, MINHEIGHT, _wdpMinHeight);
	}

	/**
	 * @return Minimum Height
	 */
	public String getWdpMinHeight()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, MINHEIGHT);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpMinHeight()
	{
		return getPropertyKey(MINHEIGHT);
	}

	/**
	 * @param _wdpRootText The text of the Tree root.
	 */
	public void setWdpRootText(String _wdpRootText)
	{
		setProperty(String.class, ROOTTEXT, _wdpRootText);
	}

	/**
	 * @return The text of the Tree root.
	 */
	public String getWdpRootText()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, ROOTTEXT);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpRootText()
	{
		return getPropertyKey(ROOTTEXT);
	}

	/**
	 * @param _wdpRootVisible Visibility of the Tree root.
	 */
	public void setWdpRootVisible(boolean _wdpRootVisible)
	{
		// The boolean is boxed because the property store holds objects only.
		Boolean tmpValue = new Boolean(_wdpRootVisible);
		setProperty(Boolean.class, ROOTVISIBLE, tmpValue);
	}

	/**
	 * @return Visibility of the Tree root, true by default.
	 */
	public boolean isWdpRootVisible()
	{
		// An unset rootVisible reads as true, so the root is shown unless it is turned off.
		boolean retVal = true;
		Boolean tmpVal = (Boolean) getProperty(Boolean.class, ROOTVISIBLE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpRootVisible()
	{
		return getPropertyKey(ROOTVISIBLE);
	}

	/**
	 * @param _wdpSelectionChangeBehaviour Behaviour of the lead selection in case a node has been expanded or collapsed.
	 */
	public void setWdpSelectionChangeBehaviour(LeadSelectionChangeBehaviour _wdpSelectionChangeBehaviour)
	{
		setProperty(LeadSelectionChangeBehaviour.class, SELECTIONCHANGEBEHAVIOUR, _wdpSelectionChangeBehaviour);
	}

	/**
	 * @return Behaviour of the lead selection in case a node has been expanded or collapsed,
AUTO by default.
	 */
	public LeadSelectionChangeBehaviour getWdpSelectionChangeBehaviour()
	{
		// When nothing is set the getter falls back to AUTO, and it never returns null as long as
		// AUTO resolves.
		LeadSelectionChangeBehaviour retVal = LeadSelectionChangeBehaviour.valueOf("AUTO");
		LeadSelectionChangeBehaviour tmpVal = (LeadSelectionChangeBehaviour) getProperty(LeadSelectionChangeBehaviour.class, SELECTIONCHANGEBEHAVIOUR);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	/**
	 * @param _wdpTitle The text in the title bar
	 */
	public void setWdpTitle(String _wdpTitle)
	{
		setProperty(String.class, TITLE, _wdpTitle);
	}

	/**
	 * @return The text in the title bar
	 */
	public String getWdpTitle()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, TITLE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpTitle()
	{
		return getPropertyKey(TITLE);
	}

	/**
	 * @param _wdpTitleVisible Title bar visibility
	 */
	public void setWdpTitleVisible(Visibility _wdpTitleVisible)
	{
		setProperty(Visibility.class, TITLEVISIBLE, _wdpTitleVisible);
	}

	/**
	 * @return Title bar visibility
	 */
	public Visibility getWdpTitleVisible()
	{
		// When nothing is set the title bar is treated as VISIBLE.
		Visibility retVal = Visibility.valueOf("VISIBLE");
		Visibility tmpVal = (Visibility) getProperty(Visibility.class, TITLEVISIBLE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpTitleVisible()
	{
		return getPropertyKey(TITLEVISIBLE);
	}

	/**
	 * @param _wdpWidth Width of the tree
	 */
	public void setWdpWidth(String _wdpWidth)
	{
		setProperty(String.class, WIDTH, _wdpWidth);
	}

	/**
	 * @return Width of the tree
	 */
	public String getWdpWidth()
	{
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, WIDTH);
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpWidth()
	{
		return getPropertyKey(WIDTH);
	}

	/**
	 * Determines whether, and if so, how drop action is handled
	 */
	public DropTargetInfo getWdpDropTargetInfo()
	{
		// Only the first drop target info counts; any further entries in the aggregation are
		// ignored, and an empty aggregation gives null.
		BasicComponentI[] aggregation = getComponents("dropTargetInfo");
		if (aggregation.length == 0) {
			return null;
		}
		return (DropTargetInfo) aggregation[0];
	}

	/**
	 * Node types that will be used inside the tree
	 */
	public AbstractTreeNodeType[] getWdpNodeTypes()
	{
		BasicComponentI[] aggregation = getComponents("nodeTypes");
		// The result is a new array, so changing it does not affect the aggregation; the copy
		// throws ArrayStoreException if a child is not an AbstractTreeNodeType.
		AbstractTreeNodeType[] tmp = new AbstractTreeNodeType[aggregation.length];
		System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
		return tmp;
	}

	/**
	 * public class for ExpandAll Event object
	 */

	public class ExpandAllEvent extends WdpActionEvent
	{

		public ExpandAllEvent()
		{
			// The event takes the view and element ids of the enclosing tree, so it has to be
			// created through an existing TreeBase instance.
			super(1, TreeBase.this, EXPANDALL_EVENT, TreeBase.this.getViewId(), TreeBase.this.getUIElementId());
		}

	}

	/**
	 * public class for Drop Event object
	 * 
	 * @param data Data to be dropped
	 * @param mimeType MIME type of dragged data
	 * @param offset Number of pixels the event position lies beyond the top/right border of the drop target
	 * @param path Path to the node where drop occurs
	 * @param tags Tag names associated with the data
	 */

	public class DropEvent extends WdpActionEvent
	{

		public DropEvent(String data, String mimeType, int offset, String path, String tags)
		{
			super(1, TreeBase.this, DROP_EVENT, TreeBase.this.getViewId(), TreeBase.this.getUIElementId());
			addParameter("data", data);
			addParameter("mimeType", mimeType);
			// Parameters are passed as strings, so offset is turned into text; for example 12
			// becomes "12".
			addParameter("offset", (new Integer(offset)).toString());
			addParameter("path", path);
			addParameter("tags", tags);
		}

	}

}
