package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ContextMenuProvider;
import com.sap.platin.wdp.control.Core.DragSourceInfo;
import com.sap.platin.wdp.control.Core.DropTargetInfo;
import com.sap.platin.wdp.control.Standard.Menu;
import com.sap.platin.wdp.control.Standard.Tree;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base class for wdp.AbstractTreeNodeType.
 */
public abstract class AbstractTreeNodeTypeBase extends ContextMenuProvider {

  // attribute names
  /** The name of the dataSource-property */
  public static final String DATASOURCE = "dataSource";
  /** The name of the design-property */
  public static final String DESIGN = "design";
  /** The name of the ignoreAction-property */
  public static final String IGNOREACTION = "ignoreAction";
  /** The name of the iconAlt-property */
  public static final String ICONALT = "iconAlt";
  /** The name of the iconSource-property */
  public static final String ICONSOURCE = "iconSource";
  /** The name of the text-property */
  public static final String TEXT = "text";
  /** The name of the textDirection-property */
  public static final String TEXTDIRECTION = "textDirection";
  /** The name of the tooltip-property */
  public static final String TOOLTIP = "tooltip";
  // event names
  /** The name of the default action-event */
  public static final String ACTION_EVENT = "onAction";
  /** The name of the onDrop-event */
  public static final String DROP_EVENT = "onDrop";

  /** constructor */
  public AbstractTreeNodeTypeBase() {
    super();
    // Each aggregation role must be registered here before getComponents can look it up by the
    // same name.
    addAggregationRole("dragSourceInfo");
    addAggregationRole("dropTargetInfo");
    addAggregationRole("tree");
    addAggregationRole("menu");
    // Text is the primary attribute of a tree node.
    setPrimaryAttribute(TEXT);
    // The data source binds to a context node rather than to an attribute, must be bound, and its
    // lead selection can be driven by the node.
    setAttributeProperty(DATASOURCE, "bindingType", "node");
    setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE_MANDATORY");
    setAttributeProperty(DATASOURCE, "leadSelectable", "true");
    // The remaining properties may be bound but need not be.
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(IGNOREACTION, "bindingMode", "BINDABLE");
    setAttributeProperty(ICONALT, "bindingMode", "BINDABLE");
    setAttributeProperty(ICONSOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
    setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");
  }

  /**
   * Set the wdpDataSource attribute of this Control
   * @param _wdpDataSource new value for the attribute
   */
  public void setWdpDataSource(Object _wdpDataSource){
    setProperty(Object.class, DATASOURCE, _wdpDataSource);
  }
  /**
   * Get the wdpDataSource attribute of this Control
   * @return the wdpDataSource
   */
  public Object getWdpDataSource() {
    // Unlike the string getters, this returns null when no data source is stored.
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, DATASOURCE);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpDataSource() {
    return getPropertyKey(DATASOURCE);
  }
  
  /**
   * Set the wdpDesign attribute of this Control
   * @param _wdpDesign new value for the attribute
   */
  public void setWdpDesign(TreeNodeDesign _wdpDesign){
    setProperty(TreeNodeDesign.class, DESIGN, _wdpDesign);
  }
  /**
   * Get the wdpDesign attribute of this Control
   * @return the wdpDesign
   */
  public TreeNodeDesign getWdpDesign() {
    // Design defaults to STANDARD when unset; valueOf throws if that constant is missing from
    // TreeNodeDesign.
    TreeNodeDesign retVal = TreeNodeDesign.valueOf("STANDARD");
    TreeNodeDesign tmpVal = (TreeNodeDesign)getProperty(TreeNodeDesign.class, DESIGN);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpDesign() {
    return getPropertyKey(DESIGN);
  }
  
  /**
   * Set the wdpIgnoreAction attribute of this Control
   * @param _wdpIgnoreAction new value for the attribute
   */
  public void setWdpIgnoreAction(boolean _wdpIgnoreAction){
    // The primitive is boxed because the property store holds objects of the declared class.
    Boolean tmpValue = new Boolean(_wdpIgnoreAction);
    setProperty(Boolean.class, IGNOREACTION, tmpValue);
  }
  /**
   * Get the wdpIgnoreAction attribute of this Control
   * @return the wdpIgnoreAction
   */
  public boolean isWdpIgnoreAction() {
    // Actions are not ignored unless this is explicitly set.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, IGNOREACTION);
    if( tmpVal != null ) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpIgnoreAction() {
    return getPropertyKey(IGNOREACTION);
  }
  
  /**
   * Set the wdpIconAlt attribute of this Control
   * @param _wdpIconAlt new value for the attribute
   */
  public void setWdpIconAlt(String _wdpIconAlt){
    setProperty(String.class, ICONALT, _wdpIconAlt);
  }
  /**
   * Get the wdpIconAlt attribute of this Control
   * @return the wdpIconAlt
   */
  public String getWdpIconAlt() {
    // Unset or null reads back as an empty string.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, ICONALT);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpIconAlt() {
    return getPropertyKey(ICONALT);
  }
  
  /**
   * Set the wdpIconSource attribute of this Control
   * @param _wdpIconSource new value for the attribute
   */
  public void setWdpIconSource(String _wdpIconSource){
    setProperty(String.class, ICONSOURCE, _wdpIconSource);
  }
  /**
   * Get the wdpIconSource attribute of this Control
   * @return the wdpIconSource
   */
  public String getWdpIconSource() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, ICONSOURCE);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpIconSource() {
    return getPropertyKey(ICONSOURCE);
  }
  
  /**
   * Set the wdpText attribute of this Control
   * @param _wdpText new value for the attribute
   */
  public void setWdpText(String _wdpText){
    setProperty(String.class, TEXT, _wdpText);
  }
  /**
   * Get the wdpText attribute of this Control
   * @return the wdpText
   */
  public String getWdpText() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, TEXT);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpText() {
    return getPropertyKey(TEXT);
  }
  
  /**
   * Set the wdpTextDirection attribute of this Control
   * @param _wdpTextDirection new value for the attribute
   */
  public void setWdpTextDirection(TextDirection _wdpTextDirection){
    setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
  }
  /**
   * Get the wdpTextDirection attribute of this Control
   * @return the wdpTextDirection
   */
  public TextDirection getWdpTextDirection() {
    // Text direction defaults to INHERIT when unset.
    TextDirection retVal = TextDirection.valueOf("INHERIT");
    TextDirection tmpVal = (TextDirection)getProperty(TextDirection.class, TEXTDIRECTION);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpTextDirection() {
    return getPropertyKey(TEXTDIRECTION);
  }
  
  /**
   * Set the wdpTooltip attribute of this Control
   * @param _wdpTooltip new value for the attribute
   */
  public void setWdpTooltip(String _wdpTooltip){
    setProperty(String.class, TOOLTIP, _wdpTooltip);
  }
  /**
   * Get the wdpTooltip attribute of this Control
   * @return the wdpTooltip
   */
  public String getWdpTooltip() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, TOOLTIP);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpTooltip() {
    return getPropertyKey(TOOLTIP);
  }
  

  /**
   * Returns the DragSourceInfo.
   * @return the component that is connected to this AggregationRole. Null if there is none
   */
  public DragSourceInfo getWdpDragSourceInfo() {
    // get all Components of the aggregation
    BasicComponentI[] aggregation = getComponents("dragSourceInfo");
    // Only the first component of the role is returned; any further ones are ignored, and an empty
    // role yields null.
    if (aggregation.length == 0) { return null; }
    // The cast fails if something other than a DragSourceInfo was added under this role.
    return (DragSourceInfo) aggregation[0];
  }
  
  /**
   * Returns the DropTargetInfo.
   * @return the component that is connected to this AggregationRole. Null if there is none
   */
  public DropTargetInfo getWdpDropTargetInfo() {
    // get all Components of the aggregation
    BasicComponentI[] aggregation = getComponents("dropTargetInfo");
    if (aggregation.length == 0) { return null; }
    return (DropTargetInfo) aggregation[0];
  }
  
  /**
   * Returns the Tree.
   * @return the component that is connected to this AggregationRole. Null if there is none
   */
  public Tree getWdpTree() {
    // get all Components of the aggregation
    BasicComponentI[] aggregation = getComponents("tree");
    // An empty role yields null, otherwise the first component, cast to Tree.
    if (aggregation.length == 0) { return null; }
    return (Tree) aggregation[0];
  }
  
  /**
   * Returns the Menu.
   * @return the component that is connected to this AggregationRole. Null if there is none
   */
  public Menu getWdpMenu() {
    // get all Components of the aggregation
    BasicComponentI[] aggregation = getComponents("menu");
    if (aggregation.length == 0) { return null; }
    return (Menu) aggregation[0];
  }
  
  
        
  
  
  /**
   * This class is used to create Action events to be sent to 
   * WDP controls.
   */
  public class ActionEvent extends WdpActionEvent {
    /**
     * Constructor for a Server action event
     * @param path description of parameter path
     */
    public ActionEvent(String path) {
      // The leading 1 and the view and element ids of the enclosing node are passed to
      // WdpActionEvent; the event name ties it to onAction.
      super(1, AbstractTreeNodeTypeBase.this, ACTION_EVENT, AbstractTreeNodeTypeBase.this.getViewId(), AbstractTreeNodeTypeBase.this.getUIElementId());
      // The parameter name must match what the event receiver reads.
      addParameter("path", path);
    }
  }
  
  /**
   * This class is used to create DropAction events to be sent to 
   * WDP controls.
   */
  public class DropEvent extends WdpActionEvent {
    /**
     * Constructor for a Server action event
     * @param data description of parameter data
     * @param mimeType description of parameter mimeType
     * @param offset description of parameter offset
     * @param path description of parameter path
     * @param tags description of parameter tags
     */
    public DropEvent(String data, String mimeType, int offset, String path, String tags) {
      super(1, AbstractTreeNodeTypeBase.this, DROP_EVENT, AbstractTreeNodeTypeBase.this.getViewId(), AbstractTreeNodeTypeBase.this.getUIElementId());
      addParameter("data", data);
      addParameter("mimeType", mimeType);
      // The offset is sent as its decimal string, for example 3 becomes "3", since parameters are
      // strings.
      addParameter("offset", new Integer(offset).toString());
      addParameter("path", path);
      addParameter("tags", tags);
    }
  }
  

}
