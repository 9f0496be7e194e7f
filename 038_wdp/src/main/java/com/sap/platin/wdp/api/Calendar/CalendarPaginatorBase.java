package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the CalendarPaginator element: its properties.
 */
public abstract class CalendarPaginatorBase extends UIElement
{

  /**
   * Property connectedCalendarId for the control.
   */
  public static final String CONNECTEDCALENDARID = "connectedCalendarId";

  /**
   * Create a CalendarPaginator base element.
   */
  public CalendarPaginatorBase()
  {
    super();
    // connectedCalendarId is the only attribute this element registers, and it is bindable.
    setAttributeProperty(CONNECTEDCALENDARID, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the connectedCalendarId attribute.
   *
   * @return The connectedCalendarId value, the empty string when unset.
   */
  public String getWdpConnectedCalendarId()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, CONNECTEDCALENDARID);
    // An unset value reads as the empty string, never as null.
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
