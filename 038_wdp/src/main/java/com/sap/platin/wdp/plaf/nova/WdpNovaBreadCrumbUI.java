package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.wdp.awt.WdpBreadCrumbRenderer;
import com.sap.platin.wdp.plaf.common.WdpBreadCrumbUIImpl;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * The Pluggable Look and Feel class for a BreadCrumbUI.
 */
public class WdpNovaBreadCrumbUI extends NovaPanelUI {
    /**
     * References the JComponent of this UI.
    */
    WdpBreadCrumbRenderer bc = null;

    /**
     * Remembers the currently focused BreadCrumb Step in the component
     */
    private int mFocusedStep = -1;

    /**
     * A new UI per component, because it stores the renderer and the remembered focused step.
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaBreadCrumbUI();
    }

    /**
     * @see javax.swing.plaf.basic.BasicPanelUI#installUI
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // The renderer must be set before installKeyboardActions, because the action map and
        // LeaveContainer are built from this.bc.
        this.bc = (WdpBreadCrumbRenderer) c;
        installKeyboardActions();
        // The listener forwards focus that reaches the breadcrumb itself on to one of its links.
        this.bc.addFocusListener(new FocusElementListener());
    }

    /**
     * Installs the actions for keyboard navigation.
    */
    protected void installKeyboardActions() {
        // install bind map
        InputMap inputMap = (InputMap) UIManager.get("Ur.BreadCrumb.ancestorInputMap");
        // The map is bound to WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the keys still work while a
        // child link holds the focus.
        SwingUtilities.replaceUIInputMap(this.bc, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        // install action map
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(this.bc, actionMap);
    }

    /**
     * Creates and returns the action map for the given input map.
     *
     * @return the new action map
     */
    private ActionMap createActionMap() {
        // An ActionMapUIResource marks the map as UI-installed, so a later UI change can replace
        // it.
        ActionMap map = new ActionMapUIResource();
        // These action names must match the names bound in "Ur.BreadCrumb.ancestorInputMap".
        map.put("navigateLeft", new PreviousAction());
        map.put("navigateRight", new NextAction());
        map.put("focusFirstItem", new HomeAction());
        map.put("focusLastItem", new EndAction());
        map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(this.bc));
        return map;
    }

    /**
     * Gets the index of a given component within the children of its parent
     *
     * @param c The Component of which the index is to be determined
     * @return The index of the component c if it's within the children of its parent. -1 otherwise
    */
    private int getIndexInParent(Component c) {
        int i;
        // Searches from the last link down. If nothing matches, the loop ends with i at -1. For
        // example, with 3 links and a non-link focus owner, it returns -1.
        for (i = this.bc.getLinksCount() - 1; i >= 0; i--) {
            if (this.bc.getLink(i).equals(c)) {
                break;
            }
        }
        return i;
    }

    /**
     * Action for selecting the previous 
     * BreadCrumb link.
     */
    private class PreviousAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            WdpBreadCrumbRenderer bc = WdpNovaBreadCrumbUI.this.bc;
            if (bc.isMultipleLink()) {
                KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                int index = getIndexInParent(kfm.getFocusOwner());
                // Both "not found" (-1) and the first link (0) end here. Navigation stops at the
                // first link and does not wrap.
                if (--index < 0) {
                    return;
                }
                // Clears the initial-focus flag before focus moves to a link picked by keyboard
                // navigation.
                bc.setInitialFocused(false);
                bc.getLink(index).requestFocus();
                // The chosen step is remembered, so focusGained can later return to it.
                mFocusedStep = index;
            }
        }
    }

    /**
     * Action for selecting the next link 
     * of the BreadCrumb
     */
    private class NextAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            WdpBreadCrumbRenderer bc = WdpNovaBreadCrumbUI.this.bc;
            if (bc.isMultipleLink()) {
                KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                int index = getIndexInParent(kfm.getFocusOwner());
                // A non-link focus owner gives -1, which becomes 0, so Next goes to the first
                // link. With 4 links, index 3 becomes 4, which is >= 4, so focus stays put.
                if (++index >= bc.getLinksCount()) {
                    return;
                }
                bc.setInitialFocused(false);
                bc.getLink(index).requestFocus();
                mFocusedStep = index;
            }
        }
    }

    /**
     * Action to set the focus to the 
     * first item of the BreadCrumb.
     */
    private class HomeAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            WdpBreadCrumbRenderer bc = WdpNovaBreadCrumbUI.this.bc;
            // Unlike Previous/Next, Home and End neither check isMultipleLink nor update
            // mFocusedStep.
            Component step = bc.getLink(0);
            if (step != null) {
                step.requestFocusInWindow();
            }
        }
    }

    /**
     * Action to set the focus to the 
     * last link of the BreadCrumb.
     */
    private class EndAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            WdpBreadCrumbRenderer bc = WdpNovaBreadCrumbUI.this.bc;
            Component step = bc.getLink(bc.getLinksCount() - 1);
            if (step != null) {
                step.requestFocusInWindow();
            }
        }
    }
    /**
     * This listener is neccessary to support two separate focus cycles in the WebDynpro BreadCrumb. The JVM stores the information
     * which step of the BreadCrumb has the focus but the WDP BreadCrumb needs another level of information: It also has to know
     * whether or not the BreadCrumb has the overall focus of the browser page. The information on which step has the focus is neccessary
     * to maintain the focus on a step after one has been selected (e.g. the user then goes to the next step by pressing tab without first again
     * having to press backtab to get to the BreadCrumb).
     * Note: As the component is deactivated and the skin then has to change a lot of things, it's not sufficient to simply
     * use a fake component (which propably would come with noticeably less overhead).
     */
    private class FocusElementListener implements FocusListener {
        public void focusGained(FocusEvent e) {
            WdpBreadCrumbRenderer bc = WdpNovaBreadCrumbUI.this.bc;
            // With no remembered step (-1), focus goes to the last link. With 5 links that is
            // index 4.
            int index = mFocusedStep;
            if (bc.isMultipleLink()) {
                if (index < 0) {
                    index = bc.getLinksCount() - 1;
                }
                Component link = bc.getLink(index);
                if (link != null) {
                    link.requestFocus();
                }
                // Set after the focus request, marking that the breadcrumb as a whole has received
                // focus.
                bc.setInitialFocused(true);
            }
        }

        /**
         * Intentionally empty. mFocusedStep is kept, so the next focusGained returns to the same
         * step.
         */
        public void focusLost(FocusEvent e) {
        }
    }

    /**
     * Renders the breadcrum
     *
     * @param context
     *            the context for the component being painted
     * @param g
     *            the Graphics object used for painting
     * @see #update
     */
    protected void paint(SynthContext context, Graphics g) {
        super.paint(context, g);
        WdpBreadCrumbRenderer breadCrumbRenderer = (WdpBreadCrumbRenderer)context.getComponent();

        // Drawn after super.paint, so the link line sits on top of the panel background.
        WdpBreadCrumbUIImpl.paintLinkLine(g,
                      breadCrumbRenderer, 
                      UIManager.getColor("BreadCrumb.foreground"),
                      UIManager.getColor("BreadCrumb.hoverForeground"),
                      UIManager.getColor("BreadCrumb.disabledForeground"));
    }
}
