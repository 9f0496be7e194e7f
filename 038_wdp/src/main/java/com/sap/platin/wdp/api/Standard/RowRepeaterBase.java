package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/** 
 * RowRepeaterBase is the abstract Base class for all generated 
 * RowRepeater classes.
 */
public abstract class RowRepeaterBase extends com.sap.platin.wdp.control.Core.UIElement {

//  Attributes

  /** 
   * json name for attribute dataSource.
   */
  public static final String DATASOURCE = "dataSource";
  /** 
   * json name for attribute visibleRowCount.
   */
  public static final String VISIBLEROWCOUNT = "visibleRowCount";
  /** 
   * json name for attribute firstVisibleRow.
   */
  public static final String FIRSTVISIBLEROW = "firstVisibleRow";
  /** 
   * json name for attribute accessibilityDescription.
   */
  public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
  /** 
   * json name for attribute width.
   */
  public static final String WIDTH = "width";
  /** 
   * json name for attribute design.
   */
  public static final String DESIGN = "design";
  /** 
   * json name for attribute rowDescription.
   */
  public static final String ROWDESCRIPTION = "rowDescription";
  
//  Default ctor

  /** 
   * Constructs a RowRepeaterBase UIElement.
   */
  public RowRepeaterBase() {
    super();
    // Registers the rowElements role; getWdpRowElements reads the children back under this same
    // name.
    addAggregationRole("rowElements");
    // dataSource is the primary attribute and must be bound to a context node; it is the only
    // attribute here marked BINDABLE_MANDATORY.
    setPrimaryAttribute("dataSource");
    setAttributeProperty("dataSource", "bindingType", "node");
    setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
    setAttributeProperty("visibleRowCount", "bindingMode", "BINDABLE");
    setAttributeProperty("firstVisibleRow", "bindingMode", "BINDABLE");
    // firstVisibleRow is the one attribute the view state may change, so scrolling can write the
    // top row index back to its binding.
    setAttributeProperty("firstVisibleRow", "viewStateChangeable", "true");
    setAttributeProperty("accessibilityDescription", "bindingMode", "BINDABLE");
    setAttributeProperty("width", "bindingMode", "BINDABLE");
    setAttributeProperty("design", "bindingMode", "BINDABLE");
    setAttributeProperty("rowDescription", "bindingMode", "BINDABLE");
  }
  
//  setters / getters for attribute: dataSource 

  /**
   * dataSource - A reference to the dataSource node of the model.
   *
   * @param _wdpDataSource Parameter that contains the type Object
   */
  public void setWdpDataSource(Object _wdpDataSource) {
    setProperty(Object.class, "dataSource", _wdpDataSource);
  }

 /**
  * dataSource - A reference to the dataSource node of the model.
  *
  * @return Object
  */
  public Object getWdpDataSource() {
  Object retVal = null;

  // dataSource has no default, so an unset or cleared value comes back as null.
  Object tmpVal = getProperty(Object.class, "dataSource");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * dataSource - A reference to the dataSource node of the model.
  *
  * @return BindingKey. The binding key for the attribute dataSource of type Object
  */
  public BindingKey getKeyWdpDataSource() {
  return getPropertyKey("dataSource");
  }
  
//  setters / getters for attribute: visibleRowCount 

  /**
   * visibleRowCount - Controls the number of visible rows in the table.
   *
   * @param _wdpVisibleRowCount Parameter that contains the type int
   */
  public void setWdpVisibleRowCount(int _wdpVisibleRowCount) {
    Integer tmpValue = new Integer(_wdpVisibleRowCount);
    setProperty(Integer.class, "visibleRowCount", tmpValue);
  }

 /**
  * visibleRowCount - Controls the number of visible rows in the table.
  *
  * @return int
  */
  public int getWdpVisibleRowCount() {
  // Default when nothing is set or bound: ten visible rows.
  int retVal = 10;

  Integer tmpVal = (Integer)getProperty(Integer.class, "visibleRowCount");
  // Auto-unboxing: a stored Integer replaces the default, while a missing value keeps 10.
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * visibleRowCount - Controls the number of visible rows in the table.
  *
  * @return BindingKey. The binding key for the attribute visibleRowCount of type Integer
  */
  public BindingKey getKeyWdpVisibleRowCount() {
  return getPropertyKey("visibleRowCount");
  }
  
//  setters / getters for attribute: firstVisibleRow 

  /**
   * firstVisibleRow - Index of the first visible row.<br>
   * The first visible row will be updated to reflect the row which is visible at
   * the table view top.
   *
   * @param _wdpFirstVisibleRow Parameter that contains the type int
   */
  public void setWdpFirstVisibleRow(int _wdpFirstVisibleRow) {
    Integer tmpValue = new Integer(_wdpFirstVisibleRow);
    setProperty(Integer.class, "firstVisibleRow", tmpValue);
  }

 /**
  * firstVisibleRow - Index of the first visible row.<br>
  * The first visible row will be updated to reflect the row which is visible at
  * the table view top.
  *
  * @return int
  */
  public int getWdpFirstVisibleRow() {
  // With no value stored, the first visible row is index 0.
  int retVal = 0;

  Integer tmpVal = (Integer)getProperty(Integer.class, "firstVisibleRow");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * firstVisibleRow - Index of the first visible row.<br>
  * The first visible row will be updated to reflect the row which is visible at
  * the table view top.
  *
  * @return BindingKey. The binding key for the attribute firstVisibleRow of type Integer
  */
  public BindingKey getKeyWdpFirstVisibleRow() {
  return getPropertyKey("firstVisibleRow");
  }
  
//  setters / getters for attribute: accessibilityDescription 

  /**
   * accessibilityDescription - Accessibility text for the repeater, will be read by the screen 
   * reader.
   *
   * @param _wdpAccessibilityDescription Parameter that contains the type String
   */
  public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription) {
    setProperty(String.class, "accessibilityDescription", _wdpAccessibilityDescription);
  }

 /**
  * accessibilityDescription - Accessibility text for the repeater, will be read by the screen 
  * reader.
  *
  * @return String
  */
  public String getWdpAccessibilityDescription() {
  // An unset description reads as an empty string, never null.
  String retVal = "";

  String tmpVal = (String)getProperty(String.class, "accessibilityDescription");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * accessibilityDescription - Accessibility text for the repeater, will be read by the screen 
  * reader.
  *
  * @return BindingKey. The binding key for the attribute accessibilityDescription of type String
  */
  public BindingKey getKeyWdpAccessibilityDescription() {
  return getPropertyKey("accessibilityDescription");
  }
  
//  setters / getters for attribute: width 

  /**
   * width - The width of the RowRepeater.<br>This may be a pixel or percent value (width of the parent 
   * container).
   *
   * @param _wdpWidth Parameter that contains the type String
   */
  public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, "width", _wdpWidth);
  }

 /**
  * width - The width of the RowRepeater.<br>This may be a pixel or percent value (width of the parent 
  * container).
  *
  * @return String
  */
  public String getWdpWidth() {
  // An unset width reads as an empty string, so callers can test its length without a null check.
  String retVal = "";

  String tmpVal = (String)getProperty(String.class, "width");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * width - The width of the RowRepeater.<br>This may be a pixel or percent value (width of the parent 
  * container).
  *
  * @return BindingKey. The binding key for the attribute width of type String
  */
  public BindingKey getKeyWdpWidth() {
  return getPropertyKey("width");
  }
  
//  setters / getters for attribute: design 

  /**
   * design - The design of the RowRepeater.
   *
   * @param _wdpDesign Parameter that contains the type RowRepeaterDesign
   */
  public void setWdpDesign(RowRepeaterDesign _wdpDesign) {
    setProperty(RowRepeaterDesign.class, "design", _wdpDesign);
  }

 /**
  * design - The design of the RowRepeater.
  *
  * @return RowRepeaterDesign
  */
  public RowRepeaterDesign getWdpDesign() {
  // Unset design falls back to TRANSPARENT through the enumeration's string lookup.
  RowRepeaterDesign retVal = RowRepeaterDesign.valueOf("TRANSPARENT");

  RowRepeaterDesign tmpVal = (RowRepeaterDesign)getProperty(RowRepeaterDesign.class, "design");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * design - The design of the RowRepeater.
  *
  * @return BindingKey. The binding key for the attribute design of type RowRepeaterDesign
  */
  public BindingKey getKeyWdpDesign() {
  return getPropertyKey("design");
  }
  
//  setters / getters for attribute: rowDescription 

  /**
   * rowDescription - Localized description text for a row.
   *
   * @param _wdpRowDescription Parameter that contains the type String
   */
  public void setWdpRowDescription(String _wdpRowDescription) {
    setProperty(String.class, "rowDescription", _wdpRowDescription);
  }

 /**
  * rowDescription - Localized description text for a row
  *
  * @return String
  */
  public String getWdpRowDescription() {
  String retVal = "";

  String tmpVal = (String)getProperty(String.class, "rowDescription");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * rowDescription - Localized description text for a row
  *
  * @return BindingKey. The binding key for the attribute rowDescription of type String
  */
  public BindingKey getKeyWdpRowDescription() {
  return getPropertyKey("rowDescription");
  }
  
//  Aggregation getters

 /**
  * rowElements - Elements defining a group of rows.<br>
  *             
  * @return UIElement[]
  */
  public UIElement[] getWdpRowElements() {
  // The container's children come back as BasicComponentI and are copied into a fresh UIElement
  // array of the same length.
  BasicComponentI[] aggregation = getComponents("rowElements");
  UIElement[] tmp = new UIElement[aggregation.length];
  // System.arraycopy throws ArrayStoreException if any child is not a UIElement, so only
  // UIElements may be added under rowElements.
  System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
  return tmp;
  }
}
