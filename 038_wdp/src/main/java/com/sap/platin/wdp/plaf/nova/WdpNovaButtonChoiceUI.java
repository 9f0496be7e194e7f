package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.SynthPanelUI;
import com.sap.platin.wdp.awt.WdpButtonChoice;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * The UI for a WDP ButtonChoice.
 */
public class WdpNovaButtonChoiceUI extends SynthPanelUI {

    /** This component for which this object is the UI*/
    private WdpButtonChoice mButtonPanel;

    /**
     * A new UI per component, because it keeps a reference to its ButtonChoice.
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaButtonChoiceUI();
    }
    /**
     * @see javax.swing.plaf.basic.BasicPanelUI#installUI
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // The field must be set before installKeyboardActions, which installs the maps on
        // mButtonPanel.
        mButtonPanel = (WdpButtonChoice)c;
        installKeyboardActions();
    }
    /**
     * Installs the actions for keyboard navigation.
     */
    protected void installKeyboardActions() {
        InputMap inputMap = (InputMap)UIManager.get("Nova.ButtonChoice.ancestorInputMap");
        // The ancestor condition lets the key open the menu while an inner button holds the focus.
        SwingUtilities.replaceUIInputMap(mButtonPanel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(mButtonPanel, actionMap);
    }
    /**
     * Creates and returns the action map for the given input map.
     *
     * @return the new action map
     */
    private ActionMap createActionMap() {
        ActionMap map = new ActionMapUIResource();
        // "openMenu" must match the action name bound in "Nova.ButtonChoice.ancestorInputMap".
        map.put("openMenu", new OpenMenuAction());
        return map;
    }

    /**
     * Action to open the popup menu of the button choice component.
     */
    private class OpenMenuAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            //fire an action performed event to actionListeners (which is the ButtonChoice itself)
            WdpButtonChoice tbc = mButtonPanel;
            // Keeps the original source and event ID. Only the command is replaced with
            // "showpopup" before the ButtonChoice handles it.
            tbc.actionPerformed(new ActionEvent(e.getSource(), e.getID(), "showpopup"));
        }
    }
}
