/*
 * Panel UI delegate for list panels that tracks the list's listMode property to switch table-style
 * key bindings on or off. installUI stores the panel in mList, adds a table focus listener and
 * registers this delegate for listMode changes before keyboard actions are installed. The
 * component state gains an extra bit while the owning frame is inactive.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.r3.control.sapawt.SAPListPanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The NovaPanelUI for lists
 */
public class SAPNovaListPanelUI extends NovaPanelUI implements PropertyChangeListener {
    /**
     * Set in installUI; installKeyboardActions reads it, so that method must run only after this
     * assignment.
     */
    private SAPListPanel mList = null;

    /**
     * Creates a new instance of this class.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaListPanelUI();
    }

    /**
     * Installs the focus and list mode listeners and the keyboard bindings.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        mList = (SAPListPanel) c;
        mList.addFocusListener(new DefaultTableActions.AccessTableFocusListener(mList));
        mList.addPropertyChangeListener("listMode", this);

        installKeyboardActions();
    }
    
    /**
     * Installs default properties upon this component and sets its foreground color.
     */
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);

        // The "Label.foreground" colour from UIManager becomes the list's fore colour.
        Color foreColor = UIManager.getColor("Label.foreground");

        ((SAPListPanel)p).setForeColor(foreColor);
    }

    /**
     * Adds a custom state if the list is inside an inactive frame.
     */
    protected int getComponentState(JComponent c) {
        // Adds bit 0x20000 to the superclass state only when the root pane's parent is a Frame
        // that is not active; panels without a root pane, or those hosted outside a Frame, keep
        // the superclass state.
        int retVal = super.getComponentState(c);

        if (c.getRootPane() != null) {
            Container cont = c.getRootPane().getParent();
            if (cont instanceof Frame) {
                boolean frameActive = ((Frame) cont).isActive();
                if (!frameActive)
                    retVal |= 0x20000;
            }
        }
        return retVal;
    }


    protected void installKeyboardActions() {
        // The bindings match the list mode the panel has at install time.
        updateKeyboardBindings(mList, mList.isListMode());
    }


    public void propertyChange(PropertyChangeEvent pce) {
        super.propertyChange(pce);
        if ("listMode".equals(pce.getPropertyName())) {
            // The new value is treated as the new list mode, so bindings follow each change.
            updateKeyboardBindings((JComponent) pce.getSource(), (Boolean) pce.getNewValue());
        }
    }


    private static void updateKeyboardBindings(JComponent c, boolean listMode) {
        // List mode installs the table input and action bindings; otherwise the ancestor input map
        // is cleared.
        if (listMode)
            DefaultTableActions.modifyTableInputActionMap(c, false, false);
        else
            c.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
    }


}
