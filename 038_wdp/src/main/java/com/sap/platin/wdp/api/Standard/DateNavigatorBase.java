package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.DateNavigatorLegend;
import com.sap.platin.wdp.control.Standard.DateNavigatorMarking;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Typed base for the date navigator element: each attribute name below is the key under which
 * setProperty and getProperty store its value, and the getters supply a fixed default when nothing
 * is stored.
 */
public abstract class DateNavigatorBase extends UIElement {
  
  /**
   * These strings are the attribute names used as property keys, so changing one breaks every
   * binding and lookup that uses the old name.
   */
  public static final String ACCESSIBILITYDESCRIPTION    = "accessibilityDescription";
  public static final String FIRSTDAYOFWEEK              = "firstDayOfWeek";
  public static final String FIRSTSELECTEDDATE           = "firstSelectedDate";
  public static final String LASTSELECTEDDATE            = "lastSelectedDate";
  public static final String LEGENDID                    = "legendId"; 
  public static final String MONTHSPERCOLUMN             = "monthsPerColumn";
  public static final String MONTHSPERROW                = "monthsPerRow";
  public static final String SELECTIONMODE               = "selectionMode";
  public static final String STARTSWITH                  = "startsWith";
 
  
  /**
   * Constructor.
   */
	public DateNavigatorBase() {
		super();
        
        // initialize aggregation roles
        addAggregationRole("marking");
        // Role names must match the strings passed to getComponents in getWdpMarking and
        // getWdpLegend, or those getters always find an empty array and return null.
        addAggregationRole("legend");
           
        // Define attributes as properties       
        setAttributeProperty(ACCESSIBILITYDESCRIPTION,  "bindingMode",           "BINDABLE");
        setAttributeProperty(FIRSTDAYOFWEEK,            "bindingMode",           "BINDABLE");
        setAttributeProperty(FIRSTSELECTEDDATE,         "bindingMode",           "BINDABLE");
        // Only the two selected dates and startsWith are marked viewStateChangeable, the
        // attributes the user can change by interacting with the navigator.
        setAttributeProperty(FIRSTSELECTEDDATE,         "viewStateChangeable",   "true");
        setAttributeProperty(LASTSELECTEDDATE,          "bindingMode",           "BINDABLE");
        setAttributeProperty(LASTSELECTEDDATE,          "viewStateChangeable",   "true");   
        setAttributeProperty(LEGENDID,                  "bindingMode",           "BINDABLE");
        setAttributeProperty(MONTHSPERCOLUMN,           "bindingMode",           "BINDABLE");
        setAttributeProperty(MONTHSPERROW,              "bindingMode",           "BINDABLE");
        setAttributeProperty(SELECTIONMODE,             "bindingMode",           "BINDABLE");
        setAttributeProperty(STARTSWITH,                "bindingMode",           "BINDABLE");
        setAttributeProperty(STARTSWITH,                "viewStateChangeable",   "true");
        
 
	} 

  //_______________get/set Property ___________________
  /**
   * Sets the binding as a java.lang.String. 
   * 
   * @param _wdpAccessibilityDescription The value to set. 
   */
  public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription) {
    setProperty(String.class, ACCESSIBILITYDESCRIPTION, _wdpAccessibilityDescription);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public String getWdpAccessibilityDescription()  {
    // An unset or null description reads back as an empty string, never null.
    String retVal = "";
	  String tmpVal = (String)getProperty(String.class, ACCESSIBILITYDESCRIPTION);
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
  public BindingKey getKeyWdpAccessibilityDescription() { 
      return getPropertyKey(ACCESSIBILITYDESCRIPTION);
  }

  /**
   * Sets the binding as a com.sap.platin.wdp.api.Standard.DayOfWeek. 
   * 
   * @param _wdpFirstDayOfWeek The value to set. 
   */
  public void setWdpFirstDayOfWeek(DayOfWeek _wdpFirstDayOfWeek) {
    setProperty(DayOfWeek.class, FIRSTDAYOFWEEK, _wdpFirstDayOfWeek);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public DayOfWeek getWdpFirstDayOfWeek()  {
    // AUTO is the default when no first day of week is stored; valueOf finds it by its upper-case
    // label.
    DayOfWeek retVal = DayOfWeek.valueOf("AUTO");
	  DayOfWeek tmpVal = (DayOfWeek)getProperty(DayOfWeek.class, FIRSTDAYOFWEEK);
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
  public BindingKey getKeyWdpFirstDayOfWeek() { 
      return getPropertyKey(FIRSTDAYOFWEEK);
  }

  /**
   * Sets the binding as a com.sap.platin.wdp.datatypes.STDate. 
   * 
   * @param _wdpFirstSelectedDate The value to set. 
   */
  public void setWdpFirstSelectedDate(STDate _wdpFirstSelectedDate) {
    setProperty(STDate.class, FIRSTSELECTEDDATE, _wdpFirstSelectedDate);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public STDate getWdpFirstSelectedDate()  {
    // No default date exists, so callers must handle null when no selection was stored.
    STDate retVal = null;
	  STDate tmpVal = (STDate)getProperty(STDate.class, FIRSTSELECTEDDATE);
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
  public BindingKey getKeyWdpFirstSelectedDate() { 
      return getPropertyKey(FIRSTSELECTEDDATE);
  }

  /**
   * Sets the binding as a com.sap.platin.wdp.datatypes.STDate. 
   * 
   * @param _wdpLastSelectedDate The value to set. 
   */
  public void setWdpLastSelectedDate(STDate _wdpLastSelectedDate) {
    setProperty(STDate.class, LASTSELECTEDDATE, _wdpLastSelectedDate);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public STDate getWdpLastSelectedDate()  {
    STDate retVal = null;
	  STDate tmpVal = (STDate)getProperty(STDate.class, LASTSELECTEDDATE);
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
  public BindingKey getKeyWdpLastSelectedDate() { 
      return getPropertyKey(LASTSELECTEDDATE);
  }

  /**
   * Sets the binding as a java.lang.String. 
   * 
   * @param _wdpLegendId The value to set. 
   */
  public void setWdpLegendId(String _wdpLegendId) {
    setProperty(String.class, LEGENDID, _wdpLegendId);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public String getWdpLegendId()  {
    // An unset legend id reads back as an empty string rather than null.
    String retVal = "";
	  String tmpVal = (String)getProperty(String.class, LEGENDID);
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
  public BindingKey getKeyWdpLegendId() { 
      return getPropertyKey(LEGENDID);
  }

  /**
   * Sets the binding as a java.lang.Integer. 
   * 
   * @param _wdpMonthsPerColumn The value to set. 
   */
  public void setWdpMonthsPerColumn(int _wdpMonthsPerColumn) {
	  // The int is boxed because properties are stored as objects keyed by type; the getter
	  // unboxes it again.
	  Integer tmpValue = new Integer(_wdpMonthsPerColumn);
  	setProperty(Integer.class, MONTHSPERCOLUMN, tmpValue);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public int getWdpMonthsPerColumn()  {
    // One month per column is the default when no value is stored.
    int retVal = 1;
	  Integer tmpVal = (Integer)getProperty(Integer.class, MONTHSPERCOLUMN);
	  if (tmpVal != null) {
		  retVal = tmpVal.intValue();
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpMonthsPerColumn() { 
      return getPropertyKey(MONTHSPERCOLUMN);
  }

  /**
   * Sets the binding as a java.lang.Integer. 
   * 
   * @param _wdpMonthsPerRow The value to set. 
   */
  public void setWdpMonthsPerRow(int _wdpMonthsPerRow) {
	  Integer tmpValue = new Integer(_wdpMonthsPerRow);
  	setProperty(Integer.class, MONTHSPERROW, tmpValue);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public int getWdpMonthsPerRow()  {
    // Three months per row is the default, so an unconfigured navigator shows a 3 by 1 grid of
    // months.
    int retVal = 3;
	  Integer tmpVal = (Integer)getProperty(Integer.class, MONTHSPERROW);
	  if (tmpVal != null) {
		  retVal = tmpVal.intValue();
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpMonthsPerRow() { 
      return getPropertyKey(MONTHSPERROW);
  }

  /**
   * Sets the binding as a com.sap.platin.wdp.api.Standard.DateSelectionMode. 
   * 
   * @param _wdpSelectionMode The value to set. 
   */
  public void setWdpSelectionMode(DateSelectionMode _wdpSelectionMode) {
    setProperty(DateSelectionMode.class, SELECTIONMODE, _wdpSelectionMode);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public DateSelectionMode getWdpSelectionMode()  {
    // SINGLE is the default selection mode when none is stored.
    DateSelectionMode retVal = DateSelectionMode.valueOf("SINGLE");
	  DateSelectionMode tmpVal = (DateSelectionMode)getProperty(DateSelectionMode.class, SELECTIONMODE);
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
  public BindingKey getKeyWdpSelectionMode() { 
      return getPropertyKey(SELECTIONMODE);
  }

  /**
   * Sets the binding as a com.sap.platin.wdp.datatypes.STDate. 
   * 
   * @param _wdpStartsWith The value to set. 
   */
  public void setWdpStartsWith(STDate _wdpStartsWith) {
    setProperty(STDate.class, STARTSWITH, _wdpStartsWith);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public STDate getWdpStartsWith()  {
    // No default start date; null means none was stored.
    STDate retVal = null;
	  STDate tmpVal = (STDate)getProperty(STDate.class, STARTSWITH);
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
  public BindingKey getKeyWdpStartsWith() { 
      return getPropertyKey(STARTSWITH);
  }

  
  //___________ Aggregations ____________
  public DateNavigatorMarking getWdpMarking() { 
    // Only the first marking in the role is returned; any further entries are ignored, and an
    // empty role gives null.
    BasicComponentI[] tmpArr = getComponents("marking");
    if (tmpArr.length == 0) {
      return null;
    }
    return (DateNavigatorMarking)tmpArr[0];
  }

  public DateNavigatorLegend getWdpLegend() { 
    // Only the first legend in the role is returned; an empty role gives null.
    BasicComponentI[] tmpArr = getComponents("legend");
    if (tmpArr.length == 0) {
      return null;
    }
    return (DateNavigatorLegend)tmpArr[0];
  }
  
  
  //_______________ EVENTS __________________________
  public class MonthSelectEvent extends WdpActionEvent {
    public MonthSelectEvent(int month, int year) {
      super(1, DateNavigatorBase.this, MONTHSELECT_EVENT, DateNavigatorBase.this.getViewId(), DateNavigatorBase.this.getUIElementId()); 
      // Event parameters are strings, so month and year are sent as decimal text, e.g. month 3
      // becomes "3".
      addParameter("month", new java.lang.Integer(month).toString());
      addParameter("year", new java.lang.Integer(year).toString());
    }
  }
  public class WeekSelectEvent extends WdpActionEvent {
    /**
     * firstDay must not be null, since toString is called on it unchecked.
     */
    public WeekSelectEvent(STDate firstDay, int week, int year) {
      super(1, DateNavigatorBase.this, WEEKSELECT_EVENT, DateNavigatorBase.this.getViewId(), DateNavigatorBase.this.getUIElementId()); 
      addParameter("firstDay", firstDay.toString());
      addParameter("week", new java.lang.Integer(week).toString());
      addParameter("year", new java.lang.Integer(year).toString());
    }
  }
  public class StartDateChangedEvent extends WdpActionEvent {
    /**
     * startDate must not be null; it is passed on as its toString text.
     */
    public StartDateChangedEvent(STDate startDate) {
      super(1, DateNavigatorBase.this, STARTDATECHANGED_EVENT, DateNavigatorBase.this.getViewId(), DateNavigatorBase.this.getUIElementId()); 
      addParameter("startDate", startDate.toString());
    }
  }
  public class DaySelectEvent extends WdpActionEvent {
    /**
     * day must not be null; it is passed on as its toString text.
     */
    public DaySelectEvent(STDate day) {
      super(1, DateNavigatorBase.this, DAYSELECT_EVENT, DateNavigatorBase.this.getViewId(), DateNavigatorBase.this.getUIElementId()); 
      addParameter("day", day.toString());
    }
  }

  /**
   * Event names sent with the action events above; they must match the event names the receiving
   * side expects.
   */
  public static final String MONTHSELECT_EVENT         = "onMonthSelect";
  public static final String WEEKSELECT_EVENT          = "onWeekSelect";
  public static final String STARTDATECHANGED_EVENT    = "onStartDateChanged";
  public static final String DAYSELECT_EVENT           = "onDaySelect";
}
