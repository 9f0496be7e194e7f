/*
 * Contract for the object that stores editor listeners and the GUI, script and host component
 * services.
 */
package com.sap.components.controls.abapeditor.pane;

import com.sap.components.controls.abapeditor.SapAbapEditorListener;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.util.Vector;

/**
 * The host component service getter and setter come from the extended interface, since
 * ControlHandler overrides them and this interface does not declare them.
 */
public interface ControlHandlerI extends
    GuiHostComponentServiceConsumerI
{
  void addSapAbapEditorListener(SapAbapEditorListener listener);
  
  void destroy();
  
  GuiScriptServiceI getGuiScriptService();
  
  GuiServiceI getGuiService();
  
  Vector<SapAbapEditorListener> getListeners();
  
  void removeSapAbapEditorListener(SapAbapEditorListener listener);
  
  void setGuiScriptService(GuiScriptServiceI guiScriptService);
  
  void setGuiService(GuiServiceI guiService);
}
