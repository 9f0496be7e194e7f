/*
 * Panel delegate for a link choice that binds keys from the UIManager input map
 * "Nova.LinkChoice.ancestorInputMap" to a single openMenu action, which asks the component itself
 * to show its popup.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.SynthPanelUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

public class WdpNovaLinkChoiceUI extends SynthPanelUI {

    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaLinkChoiceUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        installKeyboardActions(c);
    }

    /**
     * Register actions for accessibility and keyboard usage. 
     */
    protected void installKeyboardActions(JComponent c) {
        InputMap inputMap = (InputMap) UIManager.get("Nova.LinkChoice.ancestorInputMap");
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these bindings fire while focus is on any child
        // of the panel.
        SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);

        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(c, actionMap);
    }

    private ActionMap createActionMap() {
        ActionMap map = new ActionMapUIResource();
        map.put("openMenu", new OpenMenuAction());

        return map;
    }
    
    /**
     * Keyboard action to open the drop down menu
     */
    private class OpenMenuAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // The source is the component the maps are installed on, and it must implement
            // ActionListener or this cast throws ClassCastException. The forwarded event keeps the
            // source and id and sets the command to showpopup.
            ActionListener lc = (ActionListener) e.getSource();
            lc.actionPerformed(new ActionEvent(e.getSource(), e.getID(), "showpopup"));
        }
    }
}
