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
 * Delegate for a WdpIFrameRenderer. It adds a focus border from WdpFocusPanelUI and a leaveContainer
 * key binding bound to the panel.
 */
public class WdpIFrameUI extends WdpFocusPanelUI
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
        // A new instance per component; the instance holds no state of its own.
        return new WdpIFrameUI();
    }

    /*
    * Installs the defaults for the inline frame.
    */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        // The bindings are rebuilt on every install of the defaults, after the focus panel
        // defaults.
        installKeyboardActions(p);
    }

    /**
     * Configures the inputMap and actionMap for the inline frame
     */
    protected void installKeyboardActions(JPanel panel) 
    {
        InputMap inputMap = (InputMap) UIManager.get("Ur.IFrame.anchestorInputMap"); // NOI18N
        // If the key has no entry, this removes the input map installed by the UI.
        SwingUtilities.replaceUIInputMap(panel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap map = new ActionMapUIResource();
        // The leave action holds this panel, so a new action map is built for each panel.
        map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(panel));
        SwingUtilities.replaceUIActionMap(panel, map);
    }
}
