/*
 * Menu action that hides the logon frame through GuiLogonManager, unless the application is
 * already quitting.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CloseLogonWindowAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    
    if (T.race("APP"))
        T.race ("APP", "Close SAP logon window " + e);

    if (!GuiApplication.currentApplication().isQuitting()){
      // Hiding is posted to the Swing event dispatch thread with invokeLater, so it runs after the
      // current event finishes rather than inside this listener call.
      SwingUtilities.invokeLater( 
                                 new Runnable() { 
                                   public void run(){
                                     GuiLogonManager.get().setVisibleLogonFrame(false);
                                   }
                                 }
                                  );
    }
  }
}
