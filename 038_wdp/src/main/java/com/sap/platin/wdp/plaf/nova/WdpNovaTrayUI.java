package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaContainerUI;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.wdp.awt.WdpTray;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * UI for tray and tray header.
 *
 */
public class WdpNovaTrayUI extends NovaContainerUI {

    /**
     * Returns a new instance of this UI delegate.
     * @param c the component for which the UI is created
     * @return a new WdpNovaTrayUI
     */
    public static ComponentUI createUI(JComponent c) {
        // A new delegate is created per tray because it holds mTray.
        return new WdpNovaTrayUI();
    }
    

    /**
     * Overridden to call installKeyboardActions().
     * 
     * @param p  the tray; value must not be null
     * @see #uninstallDefaults
     * @see #installKeyboardActions
     */
    protected void installDefaults(JPanel p) {
        // mTray is set before super.installDefaults and before the key maps, which are installed
        // on it.
        mTray = (WdpTray) p;
        super.installDefaults(p);
        installKeyboardActions();
    }


    private WdpTray mTray;

    private void installKeyboardActions() {
        InputMap im = (InputMap)UIManager.get("Nova.Tray.anchestorInputMap");
        SwingUtilities.replaceUIInputMap(mTray, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, im);
        ActionMap am = createActionMap();
        SwingUtilities.replaceUIActionMap(mTray, am);
    }


    private ActionMap createActionMap() {
        // Uses a plain ActionMap, not a UI resource map, when replacing the UI action map.
        ActionMap map = new ActionMap();
            map.put("collapse", new ToogleTrayAction(true));
            map.put("expand", new ToogleTrayAction(false));

        map.put("focusFirstItem", new HomeEndAction(true));
        map.put("focusLastItem", new HomeEndAction(false));

        map.put("leaveContainer",
        		new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(mTray));

        return map;
    }

    /**
     * Action to collapse or expand the tray.
     */
    protected class ToogleTrayAction extends AbstractAction {

        private boolean mCollapse;

        /**
         * Create a new {@link ToogleTrayAction}.
         * 
         * @param collapse <code>true</code> to make this action for collapse,
         * <code>false</code> to make it for expand
         */
        public ToogleTrayAction(boolean collapse) {
            mCollapse = collapse;
        }

        /**
         * This will be called by synchronously, the default focus owner
         * will be the tray header, which holds the expand or collapse button.
         * 
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent e) {
            WdpTray tray = mTray;
            
            KeyboardFocusManager kfm =
                KeyboardFocusManager.getCurrentKeyboardFocusManager();
            FocusTraversalPolicy tp = kfm.getDefaultFocusTraversalPolicy();
            
            // Collapse acts only on an expanded tray and expand only on a collapsed one; any other
            // combination does nothing.
            if (tray.isExpanded() && mCollapse) {
                tray.toggle();
                // After collapsing, focus moves to the first focusable component of the tray,
                // taken to be the header button, so focus does not stay on a hidden child.
                Component button = tp.getFirstComponent(tray);
                if (button != null) {
                    button.requestFocusInWindow();
                }
            } else if (!tray.isExpanded() && !mCollapse) {
                tray.toggle();
                
                /*
                 * Move the focus to the first control inside the tray
                 * to serve to gesture to expand the tray.
                 */
                kfm.focusNextComponent();
            }
        }
    }

    private class HomeEndAction extends AbstractAction {

        private boolean mHome;
        
        public HomeEndAction(boolean home) {
            mHome = home;
        }
        
        public void actionPerformed(ActionEvent e) {
            WdpTray tray = mTray;
            
            FocusTraversalPolicy tp = KeyboardFocusManager
                    .getCurrentKeyboardFocusManager()
                    .getDefaultFocusTraversalPolicy();

            Component item =
                (mHome ? tp.getFirstComponent(tray) : tp.getLastComponent(tray));

            // Skips the request when the item already owns focus; otherwise it focuses the item
            // and scrolls it into view.
            if (item != null && !item.isFocusOwner()) {
                item.requestFocusInWindow();
                GuiKeyboardFocusManager.scrollComponentToView(item);
            }
        }
    }
}
