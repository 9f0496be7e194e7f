/*
 * Shared tool bar constants: a debug switch, a trace id, a border flag, left/right and top/bottom
 * margins, and the display mode values 0 for horizontal and 1 for vertical.
 */
package com.sap.components.controls.toolBar;

public interface SapToolBarConstants
{
  public final static String __PerforceId =
    "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/SapToolBarConstants.java#1 $";

  public final static boolean DEBUG = false;
  
  public final static String GUITRACE_ID = "TBCL";

  public final static boolean IS_BORDER = true;
  public final static int MARGIN_LEFTRIGHT = 3;
  public final static int MARGIN_TOPBOTTOM = 4;

  public final static int DISPLAY_MODE_HORIZONTAL = 0;
  public final static int DISPLAY_MODE_VERTICAL = 1;
}
