/*
 * Moves keyboard focus to the OK-code field of the active main window. It runs only when the
 * current version is of type 1 and the window is a GuiMainWindow, which is checked by loading that
 * class by name. The field lookup and the focusing are then queued on the Swing event thread and
 * done entirely through reflection.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

// Action Handler for targeting the T-Code field
class TargetCommandAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU")) {
      T.race("MACMENU", "Switching to T-Code field");
    }
    final Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
    if (Version.CURRENT.isOfType(1)) {
      Class gmw = null;
      try {
        gmw = Class.forName("com.sap.platin.r3.control.GuiMainWindow");
      } catch (ClassNotFoundException e1) {
        T.raceError("GuiEditMenu.TargetCommandAction.actionPerformed() " + e1);
      }
      // If the class could not be loaded, gmw stays null after the trace, and this check skips the
      // whole action.
      if (theWindow != null && gmw != null && gmw.isInstance(theWindow)) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            // Open and focus the OK-code field via reflection
            try {
              Class gmw = Class.forName("com.sap.platin.r3.control.GuiMainWindow");
              Class gocf = Class.forName("com.sap.platin.r3.control.GuiOKCodeField");
              Method fbi = gmw.getMethod("findById", new Class[]{String.class});
              // The field is found by the id tbar[0]/okcd; a null result or a component of another
              // type ends the work quietly.
              BasicComponentI theComp = (BasicComponentI) fbi.invoke(theWindow, new Object[]{new String("tbar[0]/okcd")});
              if (theComp != null && gocf.isInstance(theComp)) {
                Method isOpenedMethod = gocf.getMethod("isOpened", (Class[]) null);
                Method setOpenedMethod = gocf.getMethod("setOpened", new Class[]{Boolean.TYPE});
                Method setFocus = gocf.getMethod("setFocus", (Class[]) null);
                // The field is opened first only when isOpened reports false, and it is focused in
                // both cases.
                if (!((Boolean) isOpenedMethod.invoke(theComp, (Object[]) null)).booleanValue()) {
                  setOpenedMethod.invoke(theComp, new Object[]{new Boolean(true)});
                }
                setFocus.invoke(theComp, (Object[]) null);
              }
            } catch (Exception ex) {
              // leave the method silently
            }
          }
        });
      }
    }
  }
}
