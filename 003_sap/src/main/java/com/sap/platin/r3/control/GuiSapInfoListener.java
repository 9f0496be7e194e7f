package com.sap.platin.r3.control;

/**
 * A <code>GuiSapInfoListener</code> interface
 */
public interface GuiSapInfoListener
{
  /**
   * Callback for Timer event
   */
  public void onTimerEvent();

  /** Perforceid */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiSapInfoListener.java#1 $";
}
