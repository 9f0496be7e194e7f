/*
 * UI delegate for the OK code text field that adds window-wide key bindings and an action that
 * puts focus into the field. It first runs the inherited text field keyboard setup and then, on
 * mEditor, replaces the WHEN_IN_FOCUSED_WINDOW input map and registers "focusFirstItem" in the
 * action map, so a matching key pressed anywhere in the window focuses the field.
 */
package com.sap.platin.r3.plaf.nova;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class SAPNovaOKCodeTextFieldUI extends SAPNovaTextFieldUI {

    /**
     * The action that moves the focus to the OK code field.
     */
    private final static AbstractAction sFocusOKCodeFieldAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            Component c = (Component) e.getSource();
            // Focus is requested only when the source does not already hold it.
            if (!c.isFocusOwner()) {
                c.requestFocusInWindow();
            }
        }
    };

    /**
     * Creates a new instance of this class.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaOKCodeTextFieldUI();
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        
        // The input map must be replaced before the action is added, and both must follow super so
        // the inherited setup does not overwrite them.
        modifyInputMap(mEditor);
        modifyActionMap(mEditor);
    }
    
    /* Set a new binding map that override those already installed */
    private void modifyInputMap(JComponent c) {
        Object[] bindings =
            (Object[])UIManager.get("SAP.OKCodeField.windowBindings",
                                    c.getLocale());
        // The bindings come from a locale-dependent UIManager array; because the map is registered
        // for WHEN_IN_FOCUSED_WINDOW, it is tied to c.
        ComponentInputMap map = LookAndFeel.makeComponentInputMap(c, bindings);
        SwingUtilities.replaceUIInputMap(c,
                                         JComponent.WHEN_IN_FOCUSED_WINDOW,
                                         map);
    }
    
    private void modifyActionMap(JComponent c) {
        ActionMap map = c.getActionMap();  // Grab UIActionMap
        if (map != null) {
            // Add custom action
            map.put("focusFirstItem", sFocusOKCodeFieldAction);
        }
    
    }
   
}
