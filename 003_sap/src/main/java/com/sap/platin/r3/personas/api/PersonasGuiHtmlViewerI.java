/*
 * Declares the accessors an HTML viewer shell offers for position, size, z-order, tab target,
 * proxy, URL, content, background colour and visibility, on top of PersonasGuiShellI.
 * PersonasGuiHtmlViewer implements this interface and casts its theme delegate to it to read
 * inherited visibility.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiHtmlViewerI extends PersonasGuiShellI, PersonasPropGroup_POSITION_SIZEI {

  public Object getProxy();
  public void setProxy(Object value);
  public Integer getTop();
  public void setTop(Integer value);
  public Integer getLeft();
  public void setLeft(Integer value);
  public Integer getWidth();
  public void setWidth(Integer value);
  public String getTabToElement();
  public void setTabToElement(String value);
  public Boolean isProxyUpdateAlways();
  public void setProxyUpdateAlways(Boolean value);
  public Integer getZIndex();
  public void setZIndex(Integer value);
  public Integer getHeight();
  public void setHeight(Integer value);
  public Object getNew();
  public void setNew(Object value);
  public String getUrl();
  public void setUrl(String value);
  public String getContent();
  public void setContent(String value);
  public Object getBackgroundColor();
  public void setBackgroundColor(Object value);
  /**
   * Returns a boxed Boolean so that null can signal visibility that has not been set.
   */
  public Boolean isVisible();
  public void setVisible(Boolean value);
}
