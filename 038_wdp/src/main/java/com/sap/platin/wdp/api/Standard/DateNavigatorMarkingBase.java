package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Standard.DateNavigator;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Typed base for a date marking of the navigator: which date is marked, with what category,
 * tooltip and day semantics.
 */
public abstract class DateNavigatorMarkingBase extends ViewElement {
 
  /**
   * Attribute names used as property keys; renaming one breaks stored values and bindings.
   */
  public static final String CATEGORY                    = "category";
  public static final String DATE                        = "date";
  public static final String TOOLTIP                     = "tooltip";
  public static final String DATASOURCE                  = "dataSource";
  public static final String DAYSEMANTICS                = "daySemantics";

  /**
   * Constructor.
   */
	public DateNavigatorMarkingBase() {
		super();
        
        // initialize aggregation roles
        addAggregationRole("dateNavigator");
               
        // Define attributes as properties       
        setAttributeProperty(CATEGORY,                    "bindingMode",        "BINDABLE");
        // date is bound to an attribute repeated across many node elements, so one marking element
        // can mark several dates.
        setAttributeProperty(DATE,                        "bindingType",        "multipleNodeAttribute");
        setAttributeProperty(DATE,                        "bindingMode",        "BINDABLE_MANDATORY");
        setAttributeProperty(TOOLTIP,                     "bindingMode",        "BINDABLE");
        // dataSource is bound to the node whose elements supply the marked dates, and must be
        // bound.
        setAttributeProperty(DATASOURCE,                  "bindingType",        "node");
        setAttributeProperty(DATASOURCE,                  "bindingMode",        "BINDABLE_MANDATORY");
        setAttributeProperty(DAYSEMANTICS,                "bindingMode",        "BINDABLE");
 
	} 

  //_______________get/set Property ___________________
  /**
   * Sets the binding as a com.sap.platin.wdp.api.Standard.DateMarkingCategory. 
   * 
   * @param _wdpCategory The value to set. 
   */
  public void setWdpCategory(DateMarkingCategory _wdpCategory) {
    setProperty(DateMarkingCategory.class, CATEGORY, _wdpCategory);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public DateMarkingCategory getWdpCategory()  {
    // ONE is the default category when no value is stored.
    DateMarkingCategory retVal = DateMarkingCategory.valueOf("ONE");
	  DateMarkingCategory tmpVal = (DateMarkingCategory)getProperty(DateMarkingCategory.class, CATEGORY);
	  if (tmpVal != null) {
		  retVal = tmpVal;
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpCategory() { 
      return getPropertyKey(CATEGORY);
  }

  /**
   * Sets the binding as a com.sap.platin.wdp.datatypes.STDate. 
   * 
   * @param _wdpDate The value to set. 
   */
  public void setWdpDate(STDate _wdpDate) {
    setProperty(STDate.class, DATE, _wdpDate);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public STDate getWdpDate()  {
    // No default date; null is returned when nothing is stored.
    STDate retVal = null;
	  STDate tmpVal = (STDate)getProperty(STDate.class, DATE);
	  if (tmpVal != null) {
		  retVal = tmpVal;
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpDate() { 
      return getPropertyKey(DATE);
  }

  /**
   * Sets the binding as a java.lang.String. 
   * 
   * @param _wdpTooltip The value to set. 
   */
  public void setWdpTooltip(String _wdpTooltip) {
    setProperty(String.class, TOOLTIP, _wdpTooltip);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public String getWdpTooltip()  {
    // An unset tooltip reads back as an empty string.
    String retVal = "";
	  String tmpVal = (String)getProperty(String.class, TOOLTIP);
	  if (tmpVal != null) {
		  retVal = tmpVal;
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpTooltip() { 
      return getPropertyKey(TOOLTIP);
  }

  /**
   * Sets the binding as a java.lang.Object. 
   * 
   * @param _wdpDataSource The value to set. 
   */
  public void setWdpDataSource(Object _wdpDataSource) {
    setProperty(Object.class, DATASOURCE, _wdpDataSource);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public Object getWdpDataSource()  {
    Object retVal = null;
	  Object tmpVal = getProperty(Object.class, DATASOURCE);
	  if (tmpVal != null) {
		  retVal = tmpVal;
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpDataSource() { 
      return getPropertyKey(DATASOURCE);
  }

  /**
   * Sets the binding as a com.sap.platin.wdp.api.Standard.TableCellDesign. 
   * 
   * @param _wdpDaySemantics The value to set. 
   */
  public void setWdpDaySemantics(TableCellDesign _wdpDaySemantics) {
    setProperty(TableCellDesign.class, DAYSEMANTICS, _wdpDaySemantics);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public TableCellDesign getWdpDaySemantics()  {
    // STANDARD is the default day semantics when none is stored.
    TableCellDesign retVal = TableCellDesign.valueOf("STANDARD");
	  TableCellDesign tmpVal = (TableCellDesign)getProperty(TableCellDesign.class, DAYSEMANTICS);
	  if (tmpVal != null) {
		  retVal = tmpVal;
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpDaySemantics() { 
      return getPropertyKey(DAYSEMANTICS);
  }

  
  //___________ Aggregations ____________
  public DateNavigator getWdpDateNavigator() { 
    // Returns the first entry of the dateNavigator role, or null if the role is empty.
    BasicComponentI[] tmpArr = getComponents("dateNavigator");
    if (tmpArr.length == 0) {
      return null;
    }
    return (DateNavigator)tmpArr[0];
  }
 
}
