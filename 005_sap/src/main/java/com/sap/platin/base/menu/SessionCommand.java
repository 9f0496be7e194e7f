package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.Dynamic;

//Executes the session related action affecting a session.
class SessionCommand {

  /**
   * Sends the command as an OK code to the active session window (type 1); other windows are
   * ignored.
   */
  public static void executeCommand(String command) {
    Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
    if (theWindow != null
        && ((GuiWindowMenuI) theWindow).getWindowType() == 1) {
      //Use a thread to prohibit dead locks.

      final String sessionCommand = new String(command);
      final Object sess = GuiFileMenu.getSession((GuiWindowMenuI) theWindow);
      // Sends the OK code from a separate thread, so the caller does not block while the session
      // processes it.
      Thread t = new Thread() {
        public void run() {
          // Invoked reflectively by name, so renaming sendOkCode breaks this call without a
          // compile error.
          Dynamic.callMethod(sess, "sendOkCode", new Class[]{String.class}, new Object[]{sessionCommand});
        }
      };
      t.start();
    }
  }
}
