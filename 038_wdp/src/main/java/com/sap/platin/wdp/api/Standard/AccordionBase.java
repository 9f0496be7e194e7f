package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.HotkeyCatcherI;
import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.control.Core.DragSourceInfo;
import com.sap.platin.wdp.control.Core.DropTargetInfo;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.AccordionItem;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base class for wdp.Accordion.
 */
public abstract class AccordionBase extends UIElement implements RootElementI, HotkeyCatcherI {

  // attribute names
  /** The name of the allowDeselect-property */
  public static final String ALLOWDESELECT = "allowDeselect";
  /** The name of the handleHotkeys-property */
  public static final String HANDLEHOTKEYS = "handleHotkeys";
  /** The name of the selectedItem-property */
  public static final String SELECTEDITEM = "selectedItem";
  // event names
  /** The name of the onSelect-event */
  public static final String SELECT_EVENT = "onSelect";
  /** The name of the onDrop-event */
  public static final String DROP_EVENT = "onDrop";

  /** constructor */
  public AccordionBase() {
    super();
    // Role names registered here are the same strings the getters pass to getComponents.
    addAggregationRole("dragSourceInfo");
    addAggregationRole("dropTargetInfo");
    addAggregationRole("items");
    setAttributeProperty(ALLOWDESELECT, "bindingMode", "BINDABLE");
    // Hotkey handling cannot be bound, so no binding key getter exists for it.
    setAttributeProperty(HANDLEHOTKEYS, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(SELECTEDITEM, "bindingMode", "BINDABLE");
  }

  /**
   * Set the wdpAllowDeselect attribute of this Control
   * @param _wdpAllowDeselect new value for the attribute
   */
  public void setWdpAllowDeselect(boolean _wdpAllowDeselect){
    Boolean tmpValue = new Boolean(_wdpAllowDeselect);
    setProperty(Boolean.class, ALLOWDESELECT, tmpValue);
  }
  /**
   * Get the wdpAllowDeselect attribute of this Control
   * @return the wdpAllowDeselect
   */
  public boolean isWdpAllowDeselect() {
    // Deselecting is off when unset.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ALLOWDESELECT);
    if( tmpVal != null ) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpAllowDeselect() {
    return getPropertyKey(ALLOWDESELECT);
  }
  
  /**
   * Set the wdpHandleHotkeys attribute of this Control
   * @param _wdpHandleHotkeys new value for the attribute
   */
  public void setWdpHandleHotkeys(boolean _wdpHandleHotkeys){
    Boolean tmpValue = new Boolean(_wdpHandleHotkeys);
    setProperty(Boolean.class, HANDLEHOTKEYS, tmpValue);
  }
  /**
   * Get the wdpHandleHotkeys attribute of this Control
   * @return the wdpHandleHotkeys
   */
  @Override
  public boolean isWdpHandleHotkeys() {
    // Hotkeys are handled by default when unset; this getter fulfils HotkeyCatcherI.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, HANDLEHOTKEYS);
    if( tmpVal != null ) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  
  /**
   * Set the wdpSelectedItem attribute of this Control
   * @param _wdpSelectedItem new value for the attribute
   */
  public void setWdpSelectedItem(String _wdpSelectedItem){
    setProperty(String.class, SELECTEDITEM, _wdpSelectedItem);
  }
  /**
   * Get the wdpSelectedItem attribute of this Control
   * @return the wdpSelectedItem
   */
  public String getWdpSelectedItem() {
    // No selection reads back as an empty string rather than null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, SELECTEDITEM);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpSelectedItem() {
    return getPropertyKey(SELECTEDITEM);
  }
  

  /**
   * Returns the DragSourceInfo.
   * @return the component that is connected to this AggregationRole. Null if there is none
   */
  public DragSourceInfo getWdpDragSourceInfo() {
    // get all Components of the aggregation
    BasicComponentI[] aggregation = getComponents("dragSourceInfo");
    // An empty role yields null, otherwise only the first component.
    if (aggregation.length == 0) { return null; }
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
   * Returns the Items.
   * @return array with all components that are connected to this AggregationRole. Zero length array if none present.
   */
  public AccordionItem[] getWdpItems() {
    // get all Components of the aggregation
    BasicComponentI[] aggregation = getComponents("items");
    // A typed array is built so callers get AccordionItem[]; the result is empty when no items
    // exist.
    AccordionItem[] tmp = new AccordionItem[aggregation.length];
    // arraycopy throws ArrayStoreException if any component under items is not an AccordionItem.
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }
  
  
        
  
  
  /**
   * This class is used to create Select events to be sent to 
   * WDP controls.
   */
  public class SelectEvent extends WdpActionEvent {
    /**
     * Constructor for a Server action event
     * @param newItem description of parameter newItem
     * @param oldItem description of parameter oldItem
     */
    public SelectEvent(String newItem, String oldItem) {
      // Both the newly and previously selected item names are sent so the receiver can tell the
      // change.
      super(1, AccordionBase.this, SELECT_EVENT, AccordionBase.this.getViewId(), AccordionBase.this.getUIElementId());
      addParameter("newItem", newItem);
      addParameter("oldItem", oldItem);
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
     * @param item description of parameter item
     * @param itemPath description of parameter itemPath
     * @param mimeType description of parameter mimeType
     * @param offset description of parameter offset
     * @param tags description of parameter tags
     */
    public DropEvent(String data, String item, String itemPath, String mimeType, int offset, String tags) {
      super(1, AccordionBase.this, DROP_EVENT, AccordionBase.this.getViewId(), AccordionBase.this.getUIElementId());
      addParameter("data", data);
      addParameter("item", item);
      addParameter("itemPath", itemPath);
      addParameter("mimeType", mimeType);
      // The offset is sent as its decimal string, since all parameters are strings.
      addParameter("offset", new Integer(offset).toString());
      addParameter("tags", tags);
    }
  }
  

}
