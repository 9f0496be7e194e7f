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
 * Delegate for a WdpRoadMapRenderer. The arrow keys move the focus between the steps,
 * Home and End to the first and last one, F6 leaves the road map.
 */
public class WdpRoadMapUI extends WdpFocusPanelUI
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
        // A new instance per road map.
        return new WdpRoadMapUI();
    }

    /*
    * Installs the defaults for the road map.
    */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        installKeyboardActions(p);
    }

    /**
     * Configures the inputMap and actionMap for the road map
     */
    protected void installKeyboardActions(JPanel container) 
    {
        InputMap inputMap = (InputMap) UIManager.get("Ur.RoadMap.ancestorInputMap"); // NOI18N
        // These bindings fire while any step inside the road map has focus.
        SwingUtilities.replaceUIInputMap(container, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap map = new ActionMapUIResource();
        // true moves to the next step and false to the previous one. The names must match the
        // values in the input map.
        map.put("navigateRight", new GuiKeyboardFocusManager.DefaultActions.NextPreviousInContainerAction(true));
        map.put("navigateLeft", new GuiKeyboardFocusManager.DefaultActions.NextPreviousInContainerAction(false));
        // true focuses the first step (Home) and false the last (End).
        map.put("focusFirstItem", new GuiKeyboardFocusManager.DefaultActions.HomeEndInContainerAction(true));
        map.put("focusLastItem", new GuiKeyboardFocusManager.DefaultActions.HomeEndInContainerAction(false));
        // The leave action holds this container, so each road map gets its own action map.
        map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(container));
        SwingUtilities.replaceUIActionMap(container, map);
    }
}
