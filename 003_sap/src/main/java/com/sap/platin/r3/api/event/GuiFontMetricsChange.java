package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiFontMetricsChange is generated during the connection phase
 * to inform the GUI of the font-metrics.
 */
public class GuiFontMetricsChange extends GuiValueChangeEvent {

  /**
   * Held as long values and added as four parameters in dynpro width, dynpro height, list width,
   * list height order.
   */
  private long mDynproFontWidth;
  private long mDynproFontHeight;
  private long mListFontWidth;
  private long mListFontHeight;
  
  /**
   * @param source
   */
  public GuiFontMetricsChange(Object source, long dynproFontWidth, long dynproFontHeight, long listFontWidth, long listFontHeight) {
    // Parameter order must match the getter pairs; swapping width and height here would swap them
    // for readers that use the parameter list.
    super(GuiEventType.GuiFontMetricsChange, source);
    addParam(dynproFontWidth);
    mDynproFontWidth = dynproFontWidth; 
    addParam(dynproFontHeight);
    mDynproFontHeight = dynproFontHeight; 
    addParam(listFontWidth);
    mListFontWidth = listFontWidth; 
    addParam(listFontHeight);
    mListFontHeight = listFontHeight; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiFontMetricsChange(int eventType, Object source) {
    super(eventType,source);
  }

  /**
   * Get Current dynpro font width
   * @return <code>long</code> Current dynpro font width
   */
  public long getDynproFontWidth() {
    return mDynproFontWidth;
  }
  
  /**
   * Get current dynpro font height
   * @return <code>long</code> Current dynpro font height
   */
  public long getDynproFontHeight() {
    return mDynproFontHeight;
  }
  
  /**
   * Get current list font width
   * @return <code>long</code> Current list font width
   */
  public long getListFontWidth() {
    return mListFontWidth;
  }
  
  /**
   * Get current list font height
   * @return <code>long</code> Current list font height
   */
  public long getListFontHeight() {
    return mListFontHeight;
  }
  

}
