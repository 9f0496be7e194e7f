/*
 * Holds the color and font objects for a GUI session and reports the active look-and-feel name.
 * Fonts are created at construction, but colors only once setCtlMgr is called, so getColors
 * returns null until then; after destroy both getters return null.
 */
package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.trace.T;

import javax.swing.UIManager;

public class GuiServiceResource extends GuiService  {
  public GuiColors mColors;
  public GuiFonts mFonts;

  public GuiServiceResource() {
    if (T.race("SRV")) T.race("SRV", "new GuiServiceResource()");
    mFonts = new GuiFonts();
  }


  public void setCtlMgr(GuiCtlMgr aCtlMgr) {
    super.setCtlMgr(aCtlMgr);
    // Without a control manager, the colors are built with null session info.
    mColors = new GuiColors(
        aCtlMgr != null ? aCtlMgr.getSessionInfo() : null );
  }

  public void destroy() {
    mColors = null;
    mFonts = null;
  }

  public Object getColors() {
    return mColors;
  }

  public Object getFonts() {
    return mFonts;
  }


  public String getThemeName() {
    String theme = UIManager.getString("lookAndFeel");
    // report the Signature Design look and feel under its short name
    if (theme.equals("Signature Design"))
      theme = "Signature";
    return theme;
  }

}
