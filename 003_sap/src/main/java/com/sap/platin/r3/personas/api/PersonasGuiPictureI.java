/*
 * Declares the picture element's contract: a get/set pair for each property PersonasGuiPicture
 * holds, on top of the shell contract and the position-and-size property group. It also defines a
 * STRETCH enum of stretch modes.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiPictureI extends PersonasGuiShellI,com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI
{

  /**
   * Each constant carries a lowercase text value, read with getValue. The stretch get/set pair
   * below uses PersonasEnum_stretch, not this enum.
   */
  public enum STRETCH
  {
    STRETCH_NONE("none"),
    STRETCH_STRETCH("stretch"),
    STRETCH_FIT("fit"),
    STRETCH_FILL("fill");
    private String value;

    STRETCH(String _value)
    {
      value = _value;
    }
    public String getValue()
    {
      return value;
    }
  }

  /**
   * Getters return wrapper types, so implementations may return null; in PersonasGuiPicture, null
   * means the property was never set.
   */
  public Object getProxy();
  
  
  public void setProxy(Object _proxy);
  public Integer getTop();
  
  
  public void setTop(Integer _top);
  public Integer getLeft();
  
  
  public void setLeft(Integer _left);
  public Integer getWidth();
  
  
  public void setWidth(Integer _width);
  public String getTabToElement();
  
  
  public void setTabToElement(String _tabToElement);
  public Boolean isProxyUpdateAlways();
  
  
  public void setProxyUpdateAlways(Boolean _proxyUpdateAlways);
  public Integer getZIndex();
  
  
  public void setZIndex(Integer _zIndex);
  public Integer getHeight();
  
  
  public void setHeight(Integer _height);
  public Object getNew();
  
  
  public void setNew(Object _new);
  public Boolean isEnabled();
  
  
  public void setEnabled(Boolean _enabled);
  public String getUrl();
  
  
  public void setUrl(String _url);
  public PersonasEnum_stretch getStretch();
  
  
  public void setStretch(PersonasEnum_stretch _stretch);
  public PersonasEnum_verticalAlign getVerticalAlign();
  
  
  public void setVerticalAlign(PersonasEnum_verticalAlign _verticalAlign);
  public PersonasEnum_horizontalAlign getHorizontalAlign();
  
  
  public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign);
  public Boolean isScroll();
  
  
  public void setScroll(Boolean _scroll);
  public String getTooltip();
  
  
  public void setTooltip(String _tooltip);
  /**
   * In PersonasGuiPicture this getter can fall back to a theme delegate, which must itself
   * implement this interface.
   */
  public Boolean isVisible();
  
  
  public void setVisible(Boolean _visible);
  public String getOnClick();
  
  
  public void setOnClick(String _onClick);
}
