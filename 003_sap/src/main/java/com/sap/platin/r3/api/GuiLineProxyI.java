/*
 * Mirrors the four line properties on the proxy side, without defaults;
 * GuiLineImplInfo.copyProxyProperties copies each one from one proxy to another.
 */
package com.sap.platin.r3.api;

/** 
 * Interface of the GuiLine proxy. 
 *
 */
public interface GuiLineProxyI extends GuiVComponentProxyI
{
  boolean isFromCenter();
  void setFromCenter(boolean inVal);

  boolean isToCenter();
  void setToCenter(boolean inVal);

  boolean isVertical();
  void setVertical(boolean inVal);

  int getOffset();
  void setOffset(int inVal);
}
