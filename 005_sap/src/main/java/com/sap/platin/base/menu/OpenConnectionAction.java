/*
 * Handles a click on one recent-connection menu entry by either selecting that entry in the logon
 * frame or connecting to it, depending on a modifier key. With the newer logon frame, the index
 * points into the RecentConnections list, and -1 clears that list. Otherwise GuiFileMenu turns the
 * index into a connection name. The work runs later on the Swing event thread, and the modifier
 * state is read at click time.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.config.RecentConnections;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiLogon;
import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Class OpenConnectionAction
 * <p/>
 */
class OpenConnectionAction implements ActionListener {

  /*****************************************************************************
   * Class instance data.
   ****************************************************************************/
  private int mConnectionIndex;

  /*****************************************************************************
   * Constructor
   ****************************************************************************/
  public OpenConnectionAction(int inConnectionIndex) {
    // The position of the entry in the menu's connection list; -1 has the special clear meaning in
    // the newer logon frame branch.
    mConnectionIndex = inConnectionIndex;
  }

  /*****************************************************************************
   * Event Handling
   ****************************************************************************/

  /**
   * Invoked when an action occurs. See {@link java.awt.event.ActionListener}
   *
   * @param e the triggered ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    final boolean isMac = SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX;
    // On macOS, select needs the modifiers to equal META_MASK exactly, so Cmd+Shift opens instead
    // of selecting. On other systems, any click with Alt held selects, whatever other keys are
    // down.
    final boolean select = isMac? e.getModifiers() == ActionEvent.META_MASK :
                                  (e.getModifiers() & ActionEvent.ALT_MASK) != 0;
    if (T.race("APP")) {
      T.race("APP", (select ? "Select" : "Open new") + " connection from File->Connection menu " + e);
    }

      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          if (GuiLogonManager.get().isNewGLF()) {
            if (mConnectionIndex >= 0) {
              BasicConnectionDocument[] conDocs = RecentConnections.get().getRecent();
              // An index past the end, such as 5 when only 3 recent entries exist, is ignored
              // without notice.
              if (mConnectionIndex < conDocs.length) {
                BasicConnectionDocument conDoc = conDocs[mConnectionIndex];
                if (select) {
                  LandscapeItem item = conDoc.getItem();
                  // Selection needs both a landscape item and an existing logon frame; otherwise
                  // the click does nothing.
                  if (item != null && GuiLogonLS.getLogonFrameInstance() != null) {
                    GuiLogonLS.getLogonFrame().getSelectionManager().setSelectedElement(item);
                  }
                } else {
                  // After connecting, the document is handed to addRecent again.
                  GuiFileMenu.doConnect(conDoc.getName(), conDoc);
                  RecentConnections.get().addRecent(conDoc);
                }
              }
            } else if (mConnectionIndex == -1) {
              // Negative indices other than -1 fall through and do nothing.
              RecentConnections.get().clearRecent();
            }
          } else {
            String conName = GuiFileMenu.getConnectionName(mConnectionIndex);
            if (select) {
              // Selection is skipped when no logon frame instance exists yet.
              if (GuiLogonManager.get().getLogonFrameInstance() != null)
                GuiLogon.getLogonFrame().getSelectionManager().setSelectedElement(conName);
            } else {
              GuiFileMenu.doConnect(conName);
            }
          }
        }
      });
  }
}
