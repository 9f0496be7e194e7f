package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.base.util.GuiKeyboardFocusManager;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Delegate for a WdpViewSwitch. Up and Down move the focus between its buttons.
 */
public class WdpViewSwitchUI extends WdpBasicPanelUI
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
        // A new instance per view switch.
        return new WdpViewSwitchUI();
    }

    /*
    * Installs the defaults for the view switch.
    */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        installKeyboardActions(p);
    }

    /**
     * Configures the inputMap and actionMap for the view switch
     */
    protected void installKeyboardActions(JPanel panel) 
    {
        InputMap inputMap = (InputMap) UIManager.get("Ur.ViewSwitch.ancestorInputMap"); // NOI18N
        // These bindings fire while any button inside the view switch has focus.
        SwingUtilities.replaceUIInputMap(panel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap map = new ActionMapUIResource();
        // Down steps forward (true) and Up steps back (false). The names must match the values in
        // the input map.
        map.put("navigateDown", new GuiKeyboardFocusManager.DefaultActions.NextPreviousInContainerAction(true));
        map.put("navigateUp", new GuiKeyboardFocusManager.DefaultActions.NextPreviousInContainerAction(false));
        SwingUtilities.replaceUIActionMap(panel, map);
    }
}
