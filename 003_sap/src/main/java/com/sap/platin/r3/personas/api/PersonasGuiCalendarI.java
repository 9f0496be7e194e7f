package com.sap.platin.r3.personas.api;

/**
 * Calendar contract: the shell properties plus the POSITION_SIZE group and three string properties
 * of its own.
 */
public interface PersonasGuiCalendarI extends PersonasGuiShellI ,PersonasPropGroup_POSITION_SIZEI {
 
 
  // Interface PersonasPropGroup_POSITION_SIZEI
  //
  //  properties
  //    properties based on interface [com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI]
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: proxy
  @Override
  public Object getProxy();
  /**
   * The group's accessors are declared again here, so the calendar's interface lists its full
   * position and size set in one place.
   */
  @Override
  public void setProxy( Object  _proxy);
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: top
  @Override
  public Integer getTop();
  @Override
  public void setTop( Integer  _top);
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: left
  @Override
  public Integer getLeft();
  @Override
  public void setLeft( Integer  _left);
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: width
  @Override
  public Integer getWidth();
  @Override
  public void setWidth( Integer  _width);
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: tabToElement
  @Override
  public String getTabToElement();
  @Override
  public void setTabToElement( String  _tabToElement);
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: proxyUpdateAlways
  @Override
  public Boolean isProxyUpdateAlways();
  /**
   * The Boolean getter is named with "is" rather than "get"; both the interface and the class must
   * keep that name.
   */
  @Override
  public void setProxyUpdateAlways( Boolean  _proxyUpdateAlways);
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: zIndex
  @Override
  public Integer getZIndex();
  @Override
  public void setZIndex( Integer  _zIndex);
  //    Group based on interface Interface PersonasPropGroup_POSITION_SIZEI
  //      Property: height
  @Override
  public Integer getHeight();
  @Override
  public void setHeight( Integer  _height);
  // Interface PersonasGuiCalendarI
  //
  //  properties
  //    properties based on interface [com.sap.platin.r3.personas.api.PersonasGuiCalendarI]
  //      Property: focusDate
  public String getFocusDate();
  /**
   * Dates are plain strings here; this interface sets no format.
   */
  public void setFocusDate( String  _focusDate);
  //      Property: firstVisibleDate
  public String getFirstVisibleDate();
  public void setFirstVisibleDate( String  _firstVisibleDate);
  //      Property: tooltip
  public String getTooltip();
  public void setTooltip( String  _tooltip);

}
// class PersonasGuiCalendarI
