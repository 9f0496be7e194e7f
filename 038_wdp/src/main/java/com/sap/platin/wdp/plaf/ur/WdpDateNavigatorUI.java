package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.wdp.awt.WdpDateNavigator;
import com.sap.platin.wdp.awt.WdpDateNavigatorView;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.FocusManager;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Look and feel delegate for a WdpDateNavigator. It installs the date navigator keyboard bindings
 * on top of the focus border from WdpFocusPanelUI. Each component gets its own instance because
 * the delegate keeps a reference to its component.
 */
public class WdpDateNavigatorUI extends WdpFocusPanelUI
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
        // A new instance per component is required: mDateNavigator is per-component state, so a
        // shared delegate would steer every navigator's actions to the last one installed.
        return new WdpDateNavigatorUI();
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
        // The cast must come before installKeyboardActions, which reads mDateNavigator. A
        // component that is not a WdpDateNavigator fails here with a ClassCastException.
        mDateNavigator = (WdpDateNavigator) c;
        installKeyboardActions();
    }

    /**
     * Configures the inputMap and actionMap for the date navigator
     */
    protected void installKeyboardActions() 
    {
        InputMap inputMap = (InputMap) UIManager.get("Ur.DateNavigator.ancestorInputMap"); // NOI18N
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the bindings fire while focus is on a header
        // button or calendar table inside the navigator, not only on the navigator itself.
        SwingUtilities.replaceUIInputMap(mDateNavigator, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(mDateNavigator, actionMap);
    }

    /**
     * Creates an ActionMap containing the Actions for the DateNavigator.
     */
    private ActionMap createActionMap() 
    {
        ActionMap map = new ActionMapUIResource();
        if (map != null) 
        {
            map.put("navigateNextMonth", new SelectMonthAction(1, false));
            map.put("navigatePreviousMonth", new SelectMonthAction(-1, false));
            map.put("navigateNextMonthCal", new SelectMonthAction(1, true));
            map.put("navigatePreviousMonthCal", new SelectMonthAction(-1, true));
            // The key strings here must match the action names used in the UIManager input map. A
            // binding whose name has no entry here does nothing.
            map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(mDateNavigator));
            map.put("focusFirstItem", new HomeAction());
            map.put("focusLastItem", new EndAction());
        }
        return map;
    }

    /**
     * Moves the focus to the first calendar view
     */
    private class HomeAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e) 
        {
            WdpDateNavigator dn = mDateNavigator;
            WdpDateNavigatorView view = dn.getCalendar(0);
            if (view != null)
            {
                Component button = view.getHeaderButton();
                if (button != null) 
                {
                    button.requestFocusInWindow();
                }
            }
        }
    }

    /**
     * Moves the focus to the last calendar view
     */
    private class EndAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e) 
        {
            WdpDateNavigator dn = mDateNavigator;
            // With a count of zero the index becomes -1. Only the result of getCalendar is
            // null-checked, not the index.
            WdpDateNavigatorView view = dn.getCalendar(dn.getCalendarViewsCount() - 1);
            if (view != null)
            {
                Component button = view.getHeaderButton();
                if (button != null) 
                {
                    button.requestFocusInWindow();
                }
            }
        }
    }

    /**
     * Moves the focus to the next or previous calendar view
     */
    private class SelectMonthAction extends AbstractAction
    {
        private int     mDirection;
        private boolean mFocusCalendar;

        /**
         * Creates a new SelectMonthAction
         *
         * @param direction destination
         * @param focusCalendar determines if the focus is set to the calendar or the button
         */
        public SelectMonthAction(int direction, boolean focusCalendar)
        {
            mDirection = direction;
            mFocusCalendar = focusCalendar;
        }

        /**
         * This method gets executed when a specific key was pressed.
         *
         * @param ae the information about the key that was pressed
         */
        public void actionPerformed(ActionEvent ae) 
        {
            // The focus owner is read at the moment the key fires. The event source is not used
            // for this, because the bindings are ancestor bindings and the key may reach them
            // through a descendant.
            Component src = FocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // Only the value 1 means forward. Any other direction, including 0, moves backward.
            if (mDirection == 1) 
            {
                nextCalendarView(src, mFocusCalendar);
            }
            else
            {
                previousCalendarView(src, mFocusCalendar);
            }
        }
        
        /**
         * Moves the focus to the next calendar view
         *
         * @param component which caused the called
         * @param fcal determines if focus is set to the calendar or button
         */
        private void nextCalendarView(Component component, boolean fcal)
        {
            WdpDateNavigator dn = mDateNavigator;
            // When the navigator itself holds focus, it is treated as standing before the first
            // view going forward and after the last view going back.
            if (dn.isFocusOwner()) 
            {
                // request focus to first view
                if (fcal) 
                {
                    dn.getCalendar(0).getCalendarTable().requestFocus();
                }
                else
                {
                    dn.getCalendar(0).getHeaderButton().requestFocus();
                }
            }
            else if (component instanceof WdpDateNavigatorView) 
            {
                // The tree walk ends here: the nearest WdpDateNavigatorView ancestor of the focus
                // owner gives the current position.
                WdpDateNavigatorView dv = (WdpDateNavigatorView) component;
                int index = getCalendarIndex(dv);
                // increment and request focus
                index++;
                if (index >= dn.getCalendarViewsCount()) 
                {
                    // Past the last view, clicking next scrolls the months. The view's index is
                    // then looked up again, because the view may now sit at a different position.
                    // If it is no longer shown, the index is -1 and the new index is 0.
                    dn.getNextButton().doClick();
                    index = getCalendarIndex(dv) + 1;
                }
                // This guards the case where, even after scrolling, the target index is still out
                // of range.
                if (index < dn.getCalendarViewsCount()) 
                {
                    if (fcal) 
                    {
                        dn.getCalendar(index).getCalendarTable().requestFocus();
                    }
                    else
                    {
                        dn.getCalendar(index).getHeaderButton().requestFocus();
                    }
                }
            }
            else
            {
                // Climbs one parent at a time. If no WdpDateNavigatorView ancestor exists and the
                // navigator is not the focus owner, component eventually becomes null and this
                // throws a NullPointerException.
                nextCalendarView(component.getParent(), fcal);
            }
        }
        
        /**
         * Moves the focus to the previous calendar view
         *
         * @param component which caused the called
         * @param fcal determines if focus is set to the calendar or button
         */
        private void previousCalendarView(Component component, boolean fcal)
        {
            WdpDateNavigator dn = mDateNavigator;
            if (dn.isFocusOwner()) 
            {
                // request focus to last view
                if (fcal) 
                {
                    dn.getCalendar(dn.getCalendarViewsCount() - 1).getCalendarTable().requestFocus();
                }
                else
                {
                    dn.getCalendar(dn.getCalendarViewsCount() - 1).getHeaderButton().requestFocus();
                }
            }
            else if (component instanceof WdpDateNavigatorView) 
            {
                WdpDateNavigatorView dv = (WdpDateNavigatorView) component;
                int index = getCalendarIndex(dv);
                // decrement and request focus
                index--;
                if (index < 0) 
                {
                    // This mirrors the forward case. Before the first view, clicking previous
                    // scrolls back, and the view's new index is found again. If the view left the
                    // display, the lookup gives -1 and the new index -2, so no focus moves.
                    dn.getPreviousButton().doClick();
                    index = getCalendarIndex(dv) - 1;
                }
                if (index >= 0) 
                {
                    if (fcal) 
                    {
                        dn.getCalendar(index).getCalendarTable().requestFocus();
                    }
                    else
                    {
                        dn.getCalendar(index).getHeaderButton().requestFocus();
                    }
                }
            }
            else
            {
                previousCalendarView(component.getParent(), fcal);
            }
        }

        /**
         * @param dv the requested dateview
         * @return the index of the given dateview
         */
        private int getCalendarIndex(WdpDateNavigatorView dv)
        {
            WdpDateNavigator dn = mDateNavigator;
            for (int i = 0; i < dn.getCalendarViewsCount(); i++) 
            {
                if (dv == dn.getCalendar(i)) 
                {
                    return i;
                }
            }
            return -1;
        }

    }

    /**
     * Set in installUI and used by all the inner actions. It stays null until installUI runs.
     */
    private WdpDateNavigator mDateNavigator;
    /** version history */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/plaf/ur/WdpDateNavigatorUI.java#3 $";

}
