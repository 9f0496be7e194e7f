package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.policies.DefaultTabComparator;
import com.sap.platin.wdp.awt.WdpRadioButtonGroup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Delegate for a WdpRadioButtonGroup. It gives arrow, Home and End navigation over the buttons in
 * tab order, and can optionally select a button as it is reached.
 */
public class WdpRadioButtonGroupUI extends WdpFocusPanelUI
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
        return new WdpRadioButtonGroupUI();
    }

    /**
     * This method installs the components UI, sets UI relevant properties
     * and adds neccessary listeners
     *
     * @param c The component to become installed.
     */
    public void installUI(JComponent c) 
    {
        super.installUI(c);
        // The cast has to come before installKeyboardActions, which reads mRBGroup.
        mRBGroup = (WdpRadioButtonGroup) c;
        installKeyboardActions();
    }

    /**
     * Configures the inputMap and actionMap for the
     * radio button group
     */
    protected void installKeyboardActions() 
    {
        InputMap inputMap = (InputMap) UIManager.get("Ur.RadioButtonGroup.ancestorInputMap"); // NOI18N
        SwingUtilities.replaceUIInputMap(mRBGroup, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(mRBGroup, actionMap);
    }

    /**
     * Creates an ActionMap containing the Actions for the
     * radio button group.
     */
    private ActionMap createActionMap() 
    {
        ActionMap map = new ActionMapUIResource();
        if (map != null) 
        {
            map.put("navigateUpSelect", new CursorNavigation(true, true));
            map.put("navigateDownSelect", new CursorNavigation(false, true));
            map.put("navigateUp", new CursorNavigation(true, false));
            map.put("navigateDown", new CursorNavigation(false, false));
            map.put("focusFirstItem", new HomeAction());
            map.put("focusLastItem", new EndAction());
            map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(mRBGroup));
        }
        return map;
    }

    /**
     * Focuses the first JRadioButton
     */
    private class HomeAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e) 
        {
            WdpRadioButtonGroup group = mRBGroup;
            Component[] items = group.getComponents();
            // The child components are sorted into tab order first, so "first" and "last" follow
            // the DefaultTabComparator and not the order in which they were added.
            items = sortComponents(items);
            if (items.length > 0) 
            {
                items[0].requestFocusInWindow();
            }
        }
    }

    /**
     * Focuses the last JRadioButton
     */
    private class EndAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e) 
        {
            WdpRadioButtonGroup group = mRBGroup;
            Component[] items = group.getComponents();
            items = sortComponents(items);
            if (items.length > 0) 
            {
                items[items.length - 1].requestFocusInWindow();
            }
        }
    }

    /**
     * Focuses the next or previous JRadioButton. The selection can be activated,
     * and two directions are possible.
     */
    private class CursorNavigation extends AbstractAction
    {
        private boolean mIsUp;
        private boolean mSelect;

        /**
         * Creates a new CursorNavigation Action
         *
         * @param up determine the direction - if you want to move up or down
         * @param select determines if selection changes automatically, when focus
         *  changes. Otherwise item must be explicitly selected by pressing Space
         */
        public CursorNavigation(boolean up, boolean select)
        {
            mIsUp = up;
            mSelect = select;
        }

        /**
         * This method gets executed when a specific key was pressed.
         *
         * @param ae the information about the key that was pressed
         */
        public void actionPerformed(ActionEvent ae) 
        {
            WdpRadioButtonGroup group = mRBGroup;
            Component[] items = group.getComponents();
            items = sortComponents(items);

            // if group is not focus owner, but one of the radio button has focus
            if (!group.isFocusOwner()) 
            {
                // When the group does not own focus, a button inside it should. If no item owns
                // focus, nothing happens.
                for (int i = 0; i < items.length; i++) 
                {
                    // found focus owner 
                    if (items[i].isFocusOwner()) 
                    {
                        if (mIsUp) 
                        {
                            i--;
                        }
                        else 
                        {
                            i++;
                        }
                        // Stops at either end without wrapping. Up on the first button and down on
                        // the last do nothing.
                        if (i >= 0 && i < items.length) 
                        {
                            focusItem(items, i);
                        }
                        return;
                    }
                }
            }
            else // it is focus owner
            {
                if (items.length > 0) 
                {
                    // When the group itself owns focus, down goes to the first button and up goes
                    // to the last.
                    if (!mIsUp) 
                    {
                        focusItem(items, 0);
                    }
                    else 
                    {
                        focusItem(items, (items.length - 1));
                    }
                }
            }
        }

        /**
         * Focuses the given RadioButton at the index.
         */
        private void focusItem(Component[] items, int index)
        {
            WdpRadioButtonGroup group = mRBGroup;
            // Every child must be a JRadioButton, or this throws a ClassCastException.
            JRadioButton item = (JRadioButton)items[index];
            // set focus 
            item.requestFocusInWindow();
            // A read-only group still moves focus but never changes its selection.
            if (mSelect && !group.isReadOnly()) 
            {
                // and select it
                group.selectedRadio(index);
                // The action event is fired by hand, because moving focus does not notify the
                // group the way a click would.
                group.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())); 
            }
        }

    }

    /**
     * Sort a components array with the DefaultTabComparator
     *
     * @param items which will be sorted
     * @return the given array, sorted in place
     */
    private static Component[] sortComponents(Component[] items) 
    {
        // Arrays.asList writes through to the array, so sorting the list sorts items in place.
        Collections.sort(Arrays.asList(items), new DefaultTabComparator());
        return items;
    }

    private WdpRadioButtonGroup mRBGroup;
    /** version history */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/plaf/ur/WdpRadioButtonGroupUI.java#3 $";

}
