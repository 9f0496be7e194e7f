/*
 * Table UI delegate that binds Enter and Shift+Enter to the table's own perform action; the table
 * must be a KeyStrokePanel.KeyStrokeTable, since the action casts it.
 */
package com.sap.platin.base.plaf.frog;

import com.sap.platin.base.control.usability.util.KeyStrokePanel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * UI delegate for keystroke table
 *
 */
public class KeyStrokeTableUI extends BasicTableUI {
    public static ComponentUI createUI(JComponent c) {
        return new KeyStrokeTableUI();
    }


	/* Overwritten to handle Enter key stroke to perform the selected action
	 * @see javax.swing.plaf.basic.BasicTableUI#installKeyboardActions()
	 */
	protected void installKeyboardActions() {
		// The default table bindings go in first, so the Enter entries put afterwards replace any
		// default Enter binding in the same map.
		super.installKeyboardActions();

		Action performAction = new AbstractAction() {
    		public void actionPerformed(ActionEvent e) {
    			((KeyStrokePanel.KeyStrokeTable)table).doPerformAction();
    		}
		};

		// This map lets Enter act while focus is on the table or a component inside it.
		InputMap im = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "performKeyAction");
		/* Add shortcut also for Shift+Enter keystroke: */
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), "performKeyAction");
		table.getActionMap().put("performKeyAction", performAction); 
	}

}
