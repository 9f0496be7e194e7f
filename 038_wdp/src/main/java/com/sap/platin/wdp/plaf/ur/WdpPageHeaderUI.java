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
 * Delegate for the page header. It adds a focus border from WdpFocusPanelUI and a leaveContainer
 * key binding bound to the panel.
 */
public class WdpPageHeaderUI extends WdpFocusPanelUI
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
        // A new instance per component, because the leave action is built around this particular
        // panel.
        return new WdpPageHeaderUI();
    }

    /*
    * Installs the defaults for the header.
    */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        // Runs after super.installDefaults, so the focus border is in place before the key
        // bindings are added.
        installKeyboardActions(p);
    }

    /**
     * Configures the inputMap and actionMap for the page header
     */
    protected void installKeyboardActions(JPanel iframe) 
    {
        // The key spelled "anchestorInputMap" must match the UIManager defaults exactly as
        // spelled. A missing entry gives null, which clears the UI input map.
        InputMap inputMap = (InputMap)UIManager.get("Ur.PageHeader.anchestorInputMap"); // NOI18N
        SwingUtilities.replaceUIInputMap(iframe, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap actionMap = createActionMap(iframe);
        SwingUtilities.replaceUIActionMap(iframe, actionMap);
    }

    /**
     * Creates an ActionMap containing the Actions for the Header
     */
    private ActionMap createActionMap(JPanel iframe) 
    {
        ActionMap map = new ActionMapUIResource();
        if (map != null) 
        {
            map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(iframe));
        }
        return map;
    }
}
