package com.sap.platin.base.util;

import com.sap.platin.micro.SystemInfo;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Class encapsulating the system interface.
 */
public class GuiSystem
{
  //
  // Private class variables
  //
  private static Toolkit mToolkit      = Toolkit.getDefaultToolkit();
  /**
   * The resolution is read once at class load, so later changes to the display are not seen.
   */
  private static int     mScreenResolution = mToolkit.getScreenResolution();
  private static boolean mStandalone   = true;

  /**
   * Returns the screen resolution (i.e. the number of dots per inch)
   *
   * @return The screen resolution
   */
  public static int getScreenResolution()
  {
    return mScreenResolution;
  }

  public static Dimension getScreenSize (GraphicsConfiguration gc)
  {
    return GuiDesktopModel.getDesktopWorkArea(gc).getSize ();
  }

  public static Rectangle getScreenBounds (GraphicsConfiguration gc)
  {
    return GuiDesktopModel.getDesktopWorkArea(gc);
  }

  public static void setStandalone(boolean standalone)
  {
    mStandalone = standalone;
  }

  public static boolean isStandalone()
  {
    return mStandalone;
  }

  /**
   * Indicating if the platform is Mac and the GUI runs standalone.
   * @return boolean MAC OS and isStandalone
   */
  public static boolean isMacAndStandalone() {
    // OS class 3 denotes Mac OS
    return (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) && isStandalone();
  }
}
