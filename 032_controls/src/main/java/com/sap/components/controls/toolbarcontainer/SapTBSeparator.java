package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;

import java.awt.Dimension;

import javax.swing.JToolBar;

public class SapTBSeparator extends JToolBar.Separator implements SapTBSeparatorAbapI, GuiServiceUserI, SapTBComponentI
{

  private GuiServiceI mGuiService;
  private String mTheme;
  private String mSystem;
  private String mClient;
  private String mFcode;

  public SapTBSeparator()
  {
    // The cast picks the Dimension constructor; a null size lets the separator fall back to its
    // default size.
    this((Dimension)null);
  }

  public SapTBSeparator(Dimension dim)
  {
    super(dim);
    // The orientation is set to vertical because a separator in a horizontal toolbar is drawn as a
    // vertical line.
    setOrientation(JToolBar.VERTICAL);
    // The client properties identify the separator as a toolbar child for whatever reads these
    // keys.
    this.putClientProperty("type", "SAPToolBarSeparator");
    this.putClientProperty("flavour", "ControlToolBarChild");
  }

  public String getBeanSubtype()
  {
    return SapTBSeparatorWrapper.getBeanSubtype();
  }

  public void setGuiService(GuiServiceI guiService)
  {
    mGuiService = guiService;
  }

  public GuiServiceI getGuiService()
  {
    return mGuiService;
  }

  /**
   * Event locking, unlocking and focus are no-ops because a separator fires no events and takes no
   * focus.
   */
  public void lockEvents()
  {
  }

  public void unlockEvents()
  {
  }

  public void requestBeanFocus()
  {
  }

  public void destroy()
  {
    // The fcode is not cleared here, so it survives destroy.
    mSystem = null;
    mTheme = null;
    mClient = null;
    mGuiService = null;
  }

  public void setSystem(String system)
  {
    mSystem = system;
  }

  public void setTheme(String theme)
  {
    mTheme = theme;
  }

  public void setClient(String client)
  {
    mClient = client;
  }

  public void endComponentUpdate()
  {
  }

  public void setupComponentImpl()
  {
    // Null values are passed straight through; for a JComponent client property, a null value
    // removes the key.
    putClientProperty("system", mSystem);
    putClientProperty("theme", mTheme);
    putClientProperty("client", mClient);
  }

  /**
   * Dummy implementation; a separator has no text.
   */
  public String getTextAbap()
  {
    return null;
  }

  /**
   * Dummy implementation; a separator has no text.
   */
  public void setTextAbap(String _text)
  {
  }

  /**
   * Dummy implementation; a separator has no icon.
   */
  public String getIconAbap()
  {
    return null;
  }

  /**
   * Dummy implementation; a separator has no icon.
   */
  public void setIconAbap(String _icon)
  {
  }

  /**
   * Dummy implementation; a separator has no tooltip.
   */
  public String getTooltipAbap()
  {
    return null;
  }

  /**
   * Dummy implementation; a separator has no tooltip.
   */
  public void setTooltipAbap(String _tooltip)
  {
  }

  /**
   * Gets the abapfcode
   */
  public String getFcode()
  {
     // The fcode is the only real property on a separator; text, icon and tooltip are fixed to
     // null.
     return mFcode;
  }

  /**
   * Sets the function code.
   * @param _fcode the abap fcode.
   */
  public void setFcode(String _fcode)
  {
    mFcode = _fcode;
  }
}
