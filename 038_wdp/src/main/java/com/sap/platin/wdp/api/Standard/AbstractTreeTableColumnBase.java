package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractMasterTableColumn;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base class for wdp.AbstractTreeTableColumn.
 */
public abstract class AbstractTreeTableColumnBase extends AbstractMasterTableColumn {

  // attribute names
  /** The name of the childrenLoaded-property */
  public static final String CHILDRENLOADED = "childrenLoaded";
  /** The name of the expanded-property */
  public static final String EXPANDED = "expanded";
  /** The name of the isLeaf-property */
  public static final String ISLEAF = "isLeaf";
  /** The name of the symbolDesign-property */
  public static final String SYMBOLDESIGN = "symbolDesign";
  // event names
  /** The name of the onLoadChildren-event */
  public static final String LOADCHILDREN_EVENT = "onLoadChildren";

  /** constructor */
  public AbstractTreeTableColumnBase() {
    super();
    // Expanded must be bound, while the symbol design cannot be bound at all, which is why it has
    // no key getter.
    setAttributeProperty(CHILDRENLOADED, "bindingMode", "BINDABLE");
    setAttributeProperty(EXPANDED, "bindingMode", "BINDABLE_MANDATORY");
    setAttributeProperty(ISLEAF, "bindingMode", "BINDABLE");
    setAttributeProperty(SYMBOLDESIGN, "bindingMode", "NOT_BINDABLE");
  }

  /**
   * Set the wdpChildrenLoaded attribute of this Control
   * @param _wdpChildrenLoaded new value for the attribute
   */
  public void setWdpChildrenLoaded(boolean _wdpChildrenLoaded){
    // The primitive is boxed because the property store holds objects of the declared class.
    Boolean tmpValue = new Boolean(_wdpChildrenLoaded);
    setProperty(Boolean.class, CHILDRENLOADED, tmpValue);
  }
  /**
   * Get the wdpChildrenLoaded attribute of this Control
   * @return the wdpChildrenLoaded
   */
  public boolean isWdpChildrenLoaded() {
    // Children count as not loaded when unset.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, CHILDRENLOADED);
    if( tmpVal != null ) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpChildrenLoaded() {
    return getPropertyKey(CHILDRENLOADED);
  }
  
  /**
   * Set the wdpExpanded attribute of this Control
   * @param _wdpExpanded new value for the attribute
   */
  public void setWdpExpanded(boolean _wdpExpanded){
    Boolean tmpValue = new Boolean(_wdpExpanded);
    setProperty(Boolean.class, EXPANDED, tmpValue);
  }
  /**
   * Get the wdpExpanded attribute of this Control
   * @return the wdpExpanded
   */
  public boolean isWdpExpanded() {
    // A column reads as collapsed when expanded is unset.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, EXPANDED);
    if( tmpVal != null ) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpExpanded() {
    return getPropertyKey(EXPANDED);
  }
  
  /**
   * Set the wdpIsLeaf attribute of this Control
   * @param _wdpIsLeaf new value for the attribute
   */
  public void setWdpIsLeaf(boolean _wdpIsLeaf){
    Boolean tmpValue = new Boolean(_wdpIsLeaf);
    setProperty(Boolean.class, ISLEAF, tmpValue);
  }
  /**
   * Get the wdpIsLeaf attribute of this Control
   * @return the wdpIsLeaf
   */
  public boolean isWdpIsLeaf() {
    // A node is not a leaf unless this is set.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ISLEAF);
    if( tmpVal != null ) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpIsLeaf() {
    return getPropertyKey(ISLEAF);
  }
  
  /**
   * Set the wdpSymbolDesign attribute of this Control
   * @param _wdpSymbolDesign new value for the attribute
   */
  public void setWdpSymbolDesign(TableHierarchySymbolDesign _wdpSymbolDesign){
    setProperty(TableHierarchySymbolDesign.class, SYMBOLDESIGN, _wdpSymbolDesign);
  }
  /**
   * Get the wdpSymbolDesign attribute of this Control
   * @return the wdpSymbolDesign
   */
  public TableHierarchySymbolDesign getWdpSymbolDesign() {
    // Symbol design defaults to STANDARD; valueOf throws if that constant is missing.
    TableHierarchySymbolDesign retVal = TableHierarchySymbolDesign.valueOf("STANDARD");
    TableHierarchySymbolDesign tmpVal = (TableHierarchySymbolDesign)getProperty(TableHierarchySymbolDesign.class, SYMBOLDESIGN);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  
        
  
  
  /**
   * This class is used to create LoadChildren events to be sent to 
   * WDP controls.
   */
  public class LoadChildrenEvent extends WdpActionEvent {
    /**
     * Constructor for a Server action event
     * @param path description of parameter path
     */
    public LoadChildrenEvent(String path) {
      // The event carries the path of the row whose children are to be loaded under the
      // onLoadChildren name.
      super(1, AbstractTreeTableColumnBase.this, LOADCHILDREN_EVENT, AbstractTreeTableColumnBase.this.getViewId(), AbstractTreeTableColumnBase.this.getUIElementId());
      addParameter("path", path);
    }
  }
  

}
