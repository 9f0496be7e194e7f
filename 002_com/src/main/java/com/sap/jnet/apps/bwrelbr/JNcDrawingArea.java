package com.sap.jnet.apps.bwrelbr;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.u.g.c.UGCFlowLayout;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 This is the drawing canvas for JNet's
 base application window.
 This class controls most of the GUI aspects -
 the application does not need to handle this.
 @see      com.sap.jnet.clib.JNcDrawingArea
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {
    
    /**
     <b>Constructor</b>.
     This Constructor is used to create the JNcDrawingArea instance
     corresponding to the current application window ({@code win}).
     @param   jn      the JNet instance used from the application.
     @param   flags   bit flag specifying GUI properties.
     @param   win     the application window to which the new GUI
     component belongs.
     @param   config  the configuration element for the new GUI element.
     @see     com.sap.jnet.clib.JNcDrawingArea
     @see     com.sap.jnet.apps.bwrelbr.JNcAppWindow
     */
    public JNcDrawingArea(final JNet jn,int flags,JNcAppWindow win,UDOMElement config) {
        super(jn, flags, win, config);
    }
    
    
    /**
     This method processes the commands delegated to it.
     @param   c    the command instance received.
     @return  {@code true}, if the command could be processed from the
     application, else {@code false}.
     @see     com.sap.jnet.clib.JNcDrawingArea#processCommand(JNetCommand)
     */
    public boolean processCommand(final JNetCommand c) {
        String cmd;
        cmd = c.getName();
        // CMD_BWRELBR returns false here, so the caller sees it as not handled. Every other
        // command goes to the parent.
        if ("CMD_BWRELBR".equals(cmd)) {
            // Intercept the application's own command
            // and report it as not processed:
            return (false);
        }
        return (super.processCommand(c));
    }
    
    
    // Internal class -
    // my own class, which implements a dialog
    // frame:
    
    private static class MyDialog extends JNcDialogFrame {
        
        private final JNcDrawingArea drawingArea;
        
        MyDialog(JNcDrawingArea drawingArea,JNet jn) {
            super(jn);
            this.drawingArea = drawingArea;
            // set frame's title from the resource bundle:
            super.title_ = this.getText( "TITLE");
            
            JPanel pMain = new JPanel();
            Border b = new EmptyBorder(10,10,10,10);
            pMain.setBorder(b);
            pMain.setLayout(new UGCFlowLayout());
            
            
            JLabel l = new JLabel("Label");
            pMain.add(new JLabel( getText("L")));
            pMain.add(new JButton("Button"));
            pMain.add(l);
            super.contentPane_ = pMain;
        }
        
        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();
            // An "OK" action closes the dialog, and any other action goes to the parent's
            // handling.
            if (command.equals("OK")) {
                this.dispose();
            } else {
                super.actionPerformed(e);
            }
        }
        
    }
    
    
    
}
