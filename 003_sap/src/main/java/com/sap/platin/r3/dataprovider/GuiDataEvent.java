package com.sap.platin.r3.dataprovider;

import java.util.EventObject;

/**
 *  An event that is send when data arrived or are requested.
 */
public class GuiDataEvent extends EventObject
{
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataEvent.java#1 $";
  
  private String mURL;
  
  public GuiDataEvent(Object source, String url)
  {
    super(source);
    // The URL is stored as given and may be null.
    mURL = url;
  }
  
  public String getURL()
  {
    return mURL;
  }
}
