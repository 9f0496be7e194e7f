package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiVComponent;

/**
 * A fake component that only carries a window name.
 * The class is NOT a full implementation for the GuiMPop interface at all.
 */
public class GuiMPopFake extends GuiVComponent
{
  private String mWindowName = null;

  /**
   * The name is stored as given, including null.
   */
  public GuiMPopFake(String windowname)
  {
    mWindowName = windowname;
  }

  public String getWindowName()
  {
    return mWindowName;
  }
}
