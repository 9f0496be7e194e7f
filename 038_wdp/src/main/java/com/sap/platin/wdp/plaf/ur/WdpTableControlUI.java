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
 * This class provides the UI for <code>WdpTableControl</code>.
 *
 */
public class WdpTableControlUI extends WdpPanelUI 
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
        // A new instance per table control is created even though the parent class shares a
        // singleton.
        return new WdpTableControlUI();
    }

    /**
     * Installs the defaults for the Table Control.
     */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        // Runs after WdpPanelUI.installDefaults, so the group-box transparency rule still applies.
        installKeyboardActions(p);
    }

    /**
     * Configures the inputMap and actionMap for the table control
     */
    protected void installKeyboardActions(JPanel tc) 
    {
        // The "anchestorInputMap" key is looked up exactly as spelled. When the key is missing,
        // the lookup returns null and the UI input map is removed.
        InputMap inputMap = (InputMap)UIManager.get("Ur.Table.anchestorInputMap"); // NOI18N
        SwingUtilities.replaceUIInputMap(tc, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap actionMap = createActionMap(tc);
        SwingUtilities.replaceUIActionMap(tc, actionMap);
    }

    /**
     * Creates an ActionMap containing the Actions for the Table Control
     */
    private ActionMap createActionMap(JPanel tc) 
    {
        ActionMap map = new ActionMapUIResource();
        if (map != null) 
        {
            // The leave action is bound to this particular panel, which is why the map is built
            // for each component.
            map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(tc));
        }
        return map;
    }

}
