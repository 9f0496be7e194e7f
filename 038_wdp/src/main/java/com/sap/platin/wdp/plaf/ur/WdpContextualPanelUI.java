package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.base.util.GuiKeyboardFocusManager;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Delegate for a WdpContextualPanel. It adds a focus border from WdpFocusPanelUI and a leaveContainer
 * key binding bound to the panel.
 */
public class WdpContextualPanelUI extends WdpFocusPanelUI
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
        // Each contextual panel gets its own UI instance.
        return new WdpContextualPanelUI();
    }

    /*
    * Installs the defaults for the contextual panel.
    */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        // The key binding is set again on every install of the defaults.
        installKeyboardActions(p);
    }

    /*
     * Installs the contextual panel border inside the focus border.
     */
    protected void installBorders(JPanel p)
    {
        // The panel border must be in place before super.installBorders puts the focus border
        // around it.
        LookAndFeel.installBorder(p, "Ur.ContextualPanel.border");
        super.installBorders(p);
    }

    /**
     * Configures the inputMap and actionMap for the contextual panel
     */
    protected void installKeyboardActions(JPanel panel) 
    {
        // The bindings come from the theme and fire while the focus is anywhere inside the panel.
        InputMap inputMap = (InputMap) UIManager.get("Ur.ContextualPanel.anchestorInputMap"); // NOI18N
        SwingUtilities.replaceUIInputMap(panel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap map = new ActionMapUIResource();
        // Only leaveContainer has an action, bound to this panel.
        map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(panel));
        SwingUtilities.replaceUIActionMap(panel, map);
    }
}
