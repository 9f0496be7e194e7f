package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.SynthPanelUI;
import com.sap.platin.wdp.awt.WdpTree;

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
 * Ui delegate for TreeContainer
 *
 */
public class WdpNovaTreeContainerUI extends SynthPanelUI {

    /**
     * Returns a new instance of this UI delegate.
     * @param c the component for which the UI is created
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaTreeContainerUI();
    }

    /**
     * {@inheritDoc}
     * Installs keyboard actions and sets the mTreeContainer
     * @param c the tree container
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // mTreeContainer is set after super.installUI but before the key maps, which are installed
        // on it.
        mTreeContainer = (WdpTree) c;
        
        installKeyboardActions();
    }
    
    /**
     * Install keyboard actions.
     */
    protected void installKeyboardActions() {
        InputMap inputMap = (InputMap)UIManager.get("Nova.TreeContainer.anchestorInputMap");
        // Bindings apply while focus is anywhere inside the tree container.
        SwingUtilities.replaceUIInputMap(mTreeContainer, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT , inputMap);
        
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(mTreeContainer, actionMap);
    }
    
    
    private ActionMap createActionMap() {
        ActionMap map = new ActionMapUIResource();
        if (map != null) {
            map.put("collapse", new CollapseAction());
        }
        return map;
    }
    
    /**
     * Instance of tree container
     */
    private WdpTree mTreeContainer;
    
    /**
     * Action to collapse the tree.
     */
    private class CollapseAction extends AbstractAction{
    
        /**
         * {@inheritDoc}
         * @param e the action event
         */
        public void actionPerformed(ActionEvent e) {
            // Collapses the root; the meaning of the two flags is defined by WdpTree.
            mTreeContainer.toggleRootExpansion(false, true);
        }
    }
}
