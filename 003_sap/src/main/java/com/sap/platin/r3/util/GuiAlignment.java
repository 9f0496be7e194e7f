package com.sap.platin.r3.util;

public class GuiAlignment {
  /** RCS Perforce Version String. */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiAlignment.java#1 $";

  /**
   * MIN and MAX below bound this range, so a new alignment value needs MAX raised too.
   */
  public static final int DEFAULT = 0;
  public static final int LEFT = 1;
  public static final int RIGHT = 2;
  public static final int CENTER = 3;

  /**
   * init of min and max.
   */
  public static final int MIN = 0;
  public static final int MAX = 3;
  
}
