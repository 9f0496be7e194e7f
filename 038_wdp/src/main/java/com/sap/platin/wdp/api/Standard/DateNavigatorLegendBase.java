package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Standard.DateNavigator;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Typed base for a legend entry of the date navigator, holding category, text, data source and
 * text direction.
 */
public abstract class DateNavigatorLegendBase extends ViewElement {
 
  /**
   * Attribute names used as property keys; renaming one breaks stored values and bindings.
   */
  public static final String CATEGORY                    = "category";
  public static final String TEXT                        = "text";
  public static final String DATASOURCE                  = "dataSource";
  public static final String TEXTDIRECTION               = "textDirection";

  /**
   * Constructor.
   */
	public DateNavigatorLegendBase() {
		super();
        
        // initialize aggregation roles
        addAggregationRole("dateNavigator");
               
        // Define attributes as properties       
        setAttributeProperty(CATEGORY,                    "bindingMode",        "BINDABLE_MANDATORY");
        // Category and dataSource are BINDABLE_MANDATORY, while text and textDirection are only
        // BINDABLE.
        setAttributeProperty(TEXT,                        "bindingMode",        "BINDABLE");
        // dataSource is bound to a context node, not a single attribute.
        setAttributeProperty(DATASOURCE,                  "bindingType",        "node");
        setAttributeProperty(DATASOURCE,                  "bindingMode",        "BINDABLE_MANDATORY");
        setAttributeProperty(TEXTDIRECTION,               "bindingMode",        "BINDABLE");
 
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
    // ONE is the default category when no value is stored, so an unset category still yields a
    // usable value.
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
   * Sets the binding as a java.lang.String. 
   * 
   * @param _wdpText The value to set. 
   */
  public void setWdpText(String _wdpText) {
    setProperty(String.class, TEXT, _wdpText);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public String getWdpText()  {
    // An unset text reads back as an empty string, never null.
    String retVal = "";
	  String tmpVal = (String)getProperty(String.class, TEXT);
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
  public BindingKey getKeyWdpText() { 
      return getPropertyKey(TEXT);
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
    // No default; null means no data source is set.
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
   * Sets the binding as a com.sap.platin.wdp.api.Standard.TextDirection. 
   * 
   * @param _wdpTextDirection The value to set. 
   */
  public void setWdpTextDirection(TextDirection _wdpTextDirection) {
    setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public TextDirection getWdpTextDirection()  {
    // INHERIT is the default text direction when none is stored.
    TextDirection retVal = TextDirection.valueOf("INHERIT");
	  TextDirection tmpVal = (TextDirection)getProperty(TextDirection.class, TEXTDIRECTION);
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
  public BindingKey getKeyWdpTextDirection() { 
      return getPropertyKey(TEXTDIRECTION);
  }

  
  //___________ Aggregations ____________
  public DateNavigator getWdpDateNavigator() { 
    // The owning navigator is the first entry of the dateNavigator role; an empty role gives null.
    BasicComponentI[] tmpArr = getComponents("dateNavigator");
    if (tmpArr.length == 0) {
      return null;
    }
    return (DateNavigator)tmpArr[0];
  }
 
}
