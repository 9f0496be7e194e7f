/*
 * Automation contract for a scrollable container. It has horizontal and vertical host-scrolling
 * flags that both default to false, and setters for each axis's scroll range and position and for
 * outer bounds.
 */
package com.sap.platin.r3.api;

/**********************************************************/
/* Automation interface for GuiScrollContainer                    */
/**********************************************************/
public interface GuiScrollContainerAutoI extends GuiVContainerAutoI {
  // Default values
  public static final boolean DEFAULT_HHOSTSCROLLING  = false;
  public static final boolean DEFAULT_VHOSTSCROLLING  = false;

  // Automation methods
  public boolean isHHostScrolling();
  public void setHHostScrolling(boolean hhostScrolling);
  public boolean isVHostScrolling();
  public void setVHostScrolling(boolean vhostScrolling);
  /**
   * The range is given as a min, max and extend triple; the vertical setter below takes the same
   * three values.
   */
  public void setHScrollValues(int min, int max, int extend);
  public void setVScrollValues(int min, int max, int extend);
  public void setHScrollPosition(int pos);
  public void setVScrollPosition(int pos);
  /**
   * This takes one start value, then a parent and an item size for width and again for height.
   */
  public void setOuterGuiBounds(int start, int parentWidth, int itemWidth, int parentHeight, int itemHeight);


}
