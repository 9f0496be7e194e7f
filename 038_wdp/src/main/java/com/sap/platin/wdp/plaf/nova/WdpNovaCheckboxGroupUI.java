/*
 * Gives a checkbox group keyboard navigation among its children. The input map is bound for
 * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so its keys fire while any component inside the group has
 * focus. The actions jump to the first or last child, step to the neighbour found by the default
 * focus traversal policy, or leave the container. installUI must run first, because every action
 * reads the group stored there.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.wdp.awt.WdpCheckBoxGroup;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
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
 * The UI for a WDP CheckBoxGroup.
 */
public class WdpNovaCheckboxGroupUI extends WdpNovaPanelUI {
    /** This component for which this object is the UI*/
    protected WdpCheckBoxGroup mGroup;

    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaCheckboxGroupUI();
    }
    /**
     * @see javax.swing.plaf.basic.BasicPanelUI#installUI
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // Stored before the keyboard actions are installed, because they register their maps on
        // this group and read it again when they run.
        mGroup = (WdpCheckBoxGroup)c;
        installKeyboardActions();
    }
    /**
     * Installs the actions for keyboard navigation.
     */
    protected void installKeyboardActions() {
        // Key strokes in this map only work if their action names match the names put into the
        // action map below, such as "previousItem" and "nextItem".
        InputMap inputMap = (InputMap)UIManager.get("Ur.CheckboxGroup.ancestorInputMap");
        SwingUtilities.replaceUIInputMap(mGroup, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(mGroup, actionMap);
    }
    /**
     * Creates and returns the action map for the given input map.
     *
     * @return the new action map
     */
    private ActionMap createActionMap() {
        ActionMap map = new ActionMapUIResource();
        if (map != null)
        {
            map.put("focusFirstItem", new HomeAction());
            map.put("focusLastItem", new EndAction());
            map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(mGroup));
            map.put("previousItem", new PreviousNextAction(false));
            map.put("nextItem", new PreviousNextAction(true));
        }
        return map;
    }
    /**
     * Navigates to the first Checkbox.
     */
    private class HomeAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            WdpCheckBoxGroup cbg = mGroup;
            // Uses child index order, not focus order. An empty group does nothing, and otherwise
            // whatever component is at index 0 gets the focus request.
            if (cbg.getComponentCount() > 0) {
                cbg.getComponent(0).requestFocusInWindow();
            }
        }
    }
    /**
     * Navigates to the last Checkbox.
     */
    private class EndAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            WdpCheckBoxGroup cbg = mGroup;
            if (cbg.getComponentCount() > 0) {
                cbg.getComponent(cbg.getComponentCount() - 1).requestFocusInWindow();
            }
        }
    }
    /**
     * Navigates to the previous/next Checkbox.
     */
    private class PreviousNextAction extends AbstractAction {
        private boolean mNext;

        public PreviousNextAction(boolean next) {
            mNext = next;
        }

        public void actionPerformed(ActionEvent e) {
            KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            // This is the manager's default policy, asked relative to the focus owner's own cycle
            // root, not a policy set on the group.
            FocusTraversalPolicy tp = kfm.getDefaultFocusTraversalPolicy();
            Component fc = kfm.getFocusOwner();
            Container cr = fc.getFocusCycleRootAncestor();
            Component c = null;
            if (!mNext) {
                c = tp.getComponentBefore(cr, fc);
            }
            else {
                c = tp.getComponentAfter(cr, fc);
            }
            /*
             * Only set the focus on Checkboxes that belong to this specific Checkboxgroup.
             */
            if (c != null && !c.isFocusOwner() && SwingUtilities.isDescendingFrom(c, mGroup)) {
                // Focus moves only when the neighbour lies inside this group and is not already
                // focused. Past the group's first or last checkbox the neighbour usually lies
                // outside, so focus stays where it is instead of leaving the group.
                c.requestFocusInWindow();
                // Scrolling follows the focus request so that the newly focused checkbox is
                // visible inside a scrolled container.
                GuiKeyboardFocusManager.scrollComponentToView(c);
            }
        }
    }
}
