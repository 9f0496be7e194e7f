package com.sap.platin.r3.control;

import com.sap.platin.r3.api.GuiStatusBarAutoI;

/**
 * Interface for GuiStatusBar.
 */
public interface GuiStatusBarI extends GuiStatusBarAutoI
{
    /**
     * Perforce ID tag set up by Perforce in files.
     */
    public static final String
      __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiStatusBarI.java#1 $";
}
