/*
 * Dispatches help menu commands by their action command string: help opens the manual, about opens
 * the about box, and bookmark commands open the indexed bookmark's URL in a browser. Each of these
 * runs on a new thread, so the event thread returns at once, and unknown commands are ignored.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.menu.util.GuiBookmarks;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.GuiPrincipal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.security.PrivilegedAction;
import java.util.ArrayList;

import javax.security.auth.Subject;

//Action Handler for the GUI help menu items
/**
 * This SymAction is a special ActionListener - used with the
 * GuiHelpMenu.
 */
class SymAction implements ActionListener {

  public void actionPerformed(ActionEvent event) {
    String actionCommand = event.getActionCommand();

    if (actionCommand.equals("mi_GHM_help")) {
      (new Thread() {
        public void run() {
          GuiApplication.currentApplication().showManual();
        }
      }).start();
    } else if (actionCommand.equals("mi_GHM_about")) {
      (new Thread() {
        public void run() {
          GuiApplication.currentApplication().openAboutBox();
        }
      }).start();
    } else if (actionCommand.startsWith("mi_GHM_bookmark")) {
      // Handling for bookmarks
      String str = actionCommand.substring("mi_GHM_bookmark".length() + 1);
      // The text after the prefix and one more character is the bookmark index; for example,
      // mi_GHM_bookmark_2 leaves the text 2.
      if (str == null || str.length() == 0)
        return;
      // Get the index
      int idx = -1;
      try {
        // A non-numeric index leaves idx at -1, which the range check below rejects, so nothing is
        // opened.
        idx = Integer.valueOf(str).intValue();
      } catch (NumberFormatException ex) {/* ignore here */}

      // Show the URL in the Browser
      ArrayList<GuiBookmarks.Bookmark> bookmarks = GuiBookmarks.getBookmarks();
      if (idx >= 0 && idx < bookmarks.size()) {
        final String urlString = bookmarks.get(idx).getUrlString();
        Thread t = new Thread() {
          // The browser is opened inside Subject.doAsPrivileged with the SAPGUICore subject and a
          // null access control context.
          public void run() {
            // Open the browser with the privileges of the SAPGUICore subject
            Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<Object>() {
              public Object run() {
                try {
                  GuiDesktopModel.openCommand("Browser",
                      new String[]{urlString});
                } catch (IOException e) {
                  // Only an IOException from opening the browser is caught and traced together
                  // with the URL; the action returns null either way.
                  com.sap.platin.trace.T.raceError("GuiHelpMenu.SymAction Could not open URL <" + urlString + ">");
                }
                return null;
              }
            }, null);
          }
        };
        t.start();
      }
    }
  }
}
