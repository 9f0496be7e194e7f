/*
 * Declares four line properties as getter/setter pairs; GuiLineImplInfo.initDefaultProperties
 * writes each DEFAULT_ value, and copyDefaultProperties copies each pair between instances.
 */
package com.sap.platin.r3.api;

/** 
 * GuiLine interface. 
 *
 */
public interface GuiLineAutoI extends GuiVComponentAutoI
{
  public static final boolean DEFAULT_FROMCENTER = false;
  boolean isFromCenter();
  void setFromCenter(boolean inVal);

  public static final boolean DEFAULT_TOCENTER = false;
  boolean isToCenter();
  void setToCenter(boolean inVal);

  public static final boolean DEFAULT_VERTICAL = false;
  boolean isVertical();
  void setVertical(boolean inVal);

  /**
   * Offset defaults to zero, while the three flags above default to false.
   */
  public static final int DEFAULT_OFFSET = 0;
  int getOffset();
  void setOffset(int inVal);
}
