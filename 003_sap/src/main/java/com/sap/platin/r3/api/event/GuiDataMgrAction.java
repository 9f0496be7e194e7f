package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

/***
 * GuiDataMgrAction fires every time a dataprovider requests data.
 */
public class GuiDataMgrAction extends GuiActionEvent {

  private String mUrl;
  
  /**
   * @param source
   * @param url
   */
  public GuiDataMgrAction(Object source, String url) {
    // The url becomes the single parameter; null is stored unchanged, since no check is made.
    super(GuiEventType.GuiDataMgrAction, source);
    addParam(url);
    mUrl = url;
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiDataMgrAction(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Get the url string associated with this Action.
   * @return the url string
   */
  public String getUrl() {
	  return mUrl;
  }
  
}
