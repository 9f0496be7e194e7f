package com.sap.platin.base.menu;

import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 * Class InsCommandAction.
 * <p/>
 */

class InsCommandAction implements ActionListener {

  /*****************************************************************************
   * Event Handling
   ****************************************************************************/

  /**
   * Invoked when an action occurs. See {@link java.awt.event.ActionListener}
   *
   * @param e the triggered ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU")) {
      T.race("MACMENU", "Changing the Cursor mode");
    }

    // EditMenuUtil is reached by reflection.
    if (Version.CURRENT.isOfType(1)) {

      try {
        Class<?> emu = Class.forName("com.sap.platin.r3.util.EditMenuUtil");

        Method aim = emu.getMethod("actionInsMode", (Class[])null);

        // A static, no-argument call; any failure, including a missing class, is traced and
        // ignored.
        aim.invoke(null, (Object[])null);
      }
      catch (Exception e1) {
        T.raceError("GuiEditMenu.InsCommandAction.actionPerformed() " + e1);
      }
    }
  }
}
