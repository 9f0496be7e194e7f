/*
 * Turns a menu command into synthetic keyboard input. The key code and modifiers fixed at
 * construction are replayed on the current focus owner as a KEY_PRESSED event followed by a
 * KEY_TYPED event. The static doEditMenuAction does this work and can also be called directly.
 * Dispatch happens later, on the event dispatch thread.
 */
package com.sap.platin.base.menu;

import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/** 
 * Sends a key pressed and key typed event for the given key to the focus owner.
 */
class CommonEditCommandAction implements ActionListener { 

  CommonEditCommandAction(int inKeyCode, int theModifiers) { 
    mKeyCode = inKeyCode;         
    mModifiers = theModifiers;
  }

  public void actionPerformed(ActionEvent e) { 
    if(T.race("MACMENU")) T.race("MACMENU",
        "GuiEditMenu.actionPerformed(ActionEvent) Doing Edit menu command: " + e.getActionCommand());

    doEditMenuAction(mKeyCode, mModifiers);
  } 

  public static void doEditMenuAction(final int inKeyCode, final int theModifiers) { 
      // Key code 0 means no key. The Delete item in GuiEditMenu is built with 0, so choosing it
      // sends nothing.
      if ( inKeyCode == 0)
          return;
    SwingUtilities.invokeLater ( 
       new Runnable(){ 

          public void run() 
            {
                // The focus owner is read when the runnable runs, not when the menu fires. If
                // there is none, no events are sent.
                Component theComponent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (theComponent != null) {
                    KeyEvent keyEvent;
                    // The key code is also cast to char for the key char, e.g. VK_A (65) gives
                    // 'A'.
                    keyEvent = 
                        new KeyEvent(theComponent, KeyEvent.KEY_PRESSED, 0, 
                                      theModifiers, inKeyCode, (char)inKeyCode);
                    theComponent.dispatchEvent(keyEvent);
                    // The KEY_TYPED event must carry key code VK_UNDEFINED and reuses the char
                    // of the pressed event.
                    keyEvent = 
                        new KeyEvent(theComponent, KeyEvent.KEY_TYPED, 0, 
                                      theModifiers, KeyEvent.VK_UNDEFINED,
                                      keyEvent.getKeyChar());
                    theComponent.dispatchEvent(keyEvent);
                }
            }
      } ) ; 
  } 


  private int mKeyCode;
  private int mModifiers;
}
