package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.wdp.awt.WdpPopupTriggerPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Delegate for a WdpPopupTriggerPanel. Alt+Down and F4 open or close its popup menu.
 */
public class WdpPopupTriggerPanelUI extends WdpBasicPanelUI
{

    /**
     * This method creates the user interface object for the given 
     * Component c
     *
     * @param c the component
     * @return the UI object 
     */
    public static ComponentUI createUI(JComponent c) 
    {
        // A new instance per panel.
        return new WdpPopupTriggerPanelUI();
    }

    /*
    * Installs the defaults for the popup trigger panel.
    */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        installKeyboardActions(p);
    }

    /**
     * Configures the inputMap and actionMap for the popup trigger panel
     */
    protected void installKeyboardActions(final JPanel panel) 
    {
        // These bindings fire while any component inside the panel has focus.
        InputMap inputMap = (InputMap) UIManager.get("Ur.PopupTriggerPanel.ancestorInputMap"); // NOI18N
        SwingUtilities.replaceUIInputMap(panel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap map = new ActionMapUIResource();
        // The action captures the panel, which is why the parameter is final. The cast fails only
        // when the key is pressed, not when the UI is installed.
        map.put("toggleMenu", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                ((WdpPopupTriggerPanel) panel).toggleMenu();
            }
        });
        SwingUtilities.replaceUIActionMap(panel, map);
    }
}
