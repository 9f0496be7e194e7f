/*
 * Supplies SAPToolBarSeparator as both the editor and the renderer class for a toolbar separator;
 * each getter returns that class whatever type is passed, and the no-argument forms delegate to
 * type 0. The setup methods only pass through to the base class, and cleanUp clears the AWT
 * component's name before the base cleanup runs.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.api.GuiToolBarSeparatorProxyI;
import com.sap.platin.r3.cfw.GuiDynamicRendererI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPToolBarSeparator;

import java.awt.Component;

/**
 * A ToolBarSeparator renderer.
 */
public class GuiToolBarSeparator extends GuiVComponent
   implements GuiToolBarSeparatorI, GuiToolBarSeparatorProxyI, GuiDynamicRendererI {

   public Class<?> getEditorClass() {
      return getEditorClass(0);
   }

   public Class<?> getRendererClass() {
      return getRendererClass(0);
   }

   public Class<?> getEditorClass(int rendererClassType) {
      Class<?> editorClass;

      editorClass = SAPToolBarSeparator.class;

      return editorClass;
   }

   public Class<?> getRendererClass(int rendererClassType) {
      Class<?> rendererClass;

      rendererClass = SAPToolBarSeparator.class;

      return rendererClass;
   }
   
   protected void setupComponentImpl(Component c) {
      super.setupComponentImpl(c);
   }

   public void setupFromEditor(Component c) {
      super.setupFromEditor(c);
   }

   /*----------------------------------------------------------------------------------------*\
     Clean up at dispose.
   \*----------------------------------------------------------------------------------------*/

   public void cleanUp() {
      // mAWTComponent may be null, in which case only the base cleanup runs.
      if (mAWTComponent != null)
         mAWTComponent.setName(null);
      super.cleanUp();
   }
}
