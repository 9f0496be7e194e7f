/*
 * Holds the editor's listener list and the three GUI services that other pane parts fetch through
 * getters. It does nothing beyond storing them.
 */
package com.sap.components.controls.abapeditor.pane;

import com.sap.components.controls.abapeditor.SapAbapEditorListener;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.util.Vector;

public class ControlHandler implements ControlHandlerI
{
  /**
   * Vector gives synchronized add and remove. getListeners hands out this same instance, so
   * callers see the live list and can change it.
   */
  private Vector<SapAbapEditorListener> mSapAbapEditorListeners = new Vector<SapAbapEditorListener>();

  /**
   * The service fields stay null until set and are reset to null by destroy, so the getters may
   * return null.
   */
  private GuiHostComponentServiceI mGuiHostComponentService;
  private GuiServiceI mGuiService;
  private GuiScriptServiceI mGuiScriptService;
  
  @Override
  public void addSapAbapEditorListener(SapAbapEditorListener listener)
  {
    mSapAbapEditorListeners.addElement(listener);
  }

  @Override
  public void destroy()
  {
    // After destroy the list is null, so listeners must no longer be added, removed or iterated,
    // and getListeners then returns null.
    mSapAbapEditorListeners = null;
    
    mGuiHostComponentService = null;
    mGuiService = null;
    mGuiScriptService = null;
  }

  @Override
  public GuiHostComponentServiceI getGuiHostComponentService()
  {
    return mGuiHostComponentService;
  }

  @Override
  public GuiScriptServiceI getGuiScriptService()
  {
    return mGuiScriptService;
  }

  @Override
  public GuiServiceI getGuiService()
  {
    return mGuiService;
  }

  @Override
  public Vector<SapAbapEditorListener> getListeners()
  {
    return mSapAbapEditorListeners;
  }

  @Override
  public void removeSapAbapEditorListener(SapAbapEditorListener listener)
  {
    mSapAbapEditorListeners.removeElement(listener);
  }

  @Override
  public void setGuiHostComponentService(GuiHostComponentServiceI guiHostComponentService)
  {
    mGuiHostComponentService = guiHostComponentService;
  }

  @Override
  public void setGuiScriptService(GuiScriptServiceI guiScriptService)
  {
    mGuiScriptService = guiScriptService;
  }

  @Override
  public void setGuiService(GuiServiceI guiService)
  {
    mGuiService = guiService;
  }
}
