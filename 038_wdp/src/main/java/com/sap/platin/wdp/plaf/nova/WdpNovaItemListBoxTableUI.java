/*
 * Swing table delegate for an item list box whose focused row is tracked apart from its selection.
 * A left-button mouse release moves the focused row to the clicked row. Keyboard actions, bound
 * through a replaced action map and an input map read from UIManager, can move the focus, move and
 * change the selection, extend the selection, toggle it, or pass focus out of the table. The
 * actions read and write the focused row and selection state held by the table, so the delegate
 * keeps only a reference to its table. Painting also reports focus to the shared focus paint
 * manager.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.wdp.awt.WdpItemListBox.WdpItemListBoxTable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class WdpNovaItemListBoxTableUI extends BasicTableUI {

    /**
     * Table this delegate is installed on; set in installUI and read when the keyboard maps are
     * replaced.
     */
    WdpItemListBoxTable mListTable;

    public static ComponentUI createUI(JComponent c) {
        // A new delegate for each component, since each delegate holds its own table reference.
        return new WdpNovaItemListBoxTableUI();
    }

    public void installUI(JComponent c) {
        // Must be assigned before super.installUI, because BasicTableUI.installUI calls
        // installKeyboardActions, which reads this field.
        mListTable = (WdpItemListBoxTable) c;
        super.installUI(c);
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);

        // if this control has focus, paint the focus border
        // (even if the border is invisible we need this to get notified when this
        // cell will lose focus)
        if (c.hasFocus()) {
            NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(c);
        }
    }

    /**
     * Create a new <code>MouseInputHandler</code> that moves the focused row
     * of the <code>ListBox</code> to the clicked row
     */
    protected MouseInputListener createMouseInputListener() {
        // The superclass calls inside the handler keep the standard table mouse handling.
        return new FocusMouseInputHandler();
    }
    
    /**
     * Install keyboard navigation actions
     */
    protected void installKeyboardActions() {
        ActionMap map = getActionMap();
        // These actions become the UI-level parent of the table's action map, in place of the
        // default table actions.
        SwingUtilities.replaceUIActionMap(mListTable, map);

        // The key bindings come from the look-and-feel defaults, and their action names must match
        // the keys put in getActionMap.
        InputMap inputMap = (InputMap) UIManager.get("Nova.ItemListBox.ancestorInputMap");
        SwingUtilities.replaceUIInputMap(mListTable, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
    }
    
    /**
     * Get list navigation action map
     */
    private ActionMap getActionMap() {
        // Each action takes the flags (next or home, change selection, extend selection); the
        // Focus variants move only the focused row and leave the selection as it is.
        ActionMap map = new ActionMapUIResource();
        map.put("moveNextRow", new NavigationAction(true, true, false));
        map.put("movePrevRow", new NavigationAction(false, true, false));
        map.put("moveFocusNextRow", new NavigationAction(true, false, false));
        map.put("moveFocusPrevRow", new NavigationAction(false, false, false));
        map.put("moveNextRowExtSel", new NavigationAction(true, true, true));
        map.put("movePrevRowExtSel", new NavigationAction(false, true, true));

        map.put("moveFirstRow", new HomeEndAction(true, true, false));
        map.put("moveLastRow", new HomeEndAction(false, true, false));
        map.put("moveFocusFirstRow", new HomeEndAction(true, false, false));
        map.put("moveFocusLastRow", new HomeEndAction(false, false, false));
        map.put("moveFirstRowExtSel", new HomeEndAction(true, true, true));
        map.put("moveLastRowExtSel", new HomeEndAction(false, true, true));

        map.put("toggleRowSelection", new SelectionAction(false));
        map.put("toggleRowSelectionExtSel", new SelectionAction(true));

        map.put("leaveContainer", new LeaveContainerAction(true));
        map.put("leaveContainerBackw", new LeaveContainerAction(false));

        return map;
    }

    /**
     * Input handler that detects mouse clicks inside an <code>ItemListBoxTable</code>.
     * The event is first passed on to the JTable MouseHandler, then the
     * clicked row becomes the focused row.
     */
    protected class FocusMouseInputHandler extends MouseInputHandler {

        protected FocusMouseInputHandler() {
        }

        public void mouseReleased(MouseEvent e) {
            // The standard table handling runs first, even for events that are then ignored here.
            super.mouseReleased(e);

            if (shouldIgnore(e)) {
                return;
            }

            WdpItemListBoxTable lbt = (WdpItemListBoxTable) e.getSource();
            // JTable.rowAtPoint gives -1 for a point below the last row, and that value is passed
            // on to setFocusedRow.
            int row = lbt.rowAtPoint(e.getPoint());
            lbt.setFocusedRow(row);
            lbt.repaint();
        }
        
        /**
         *  Returns true if the focused row should not be updated for the
         *  given event. This is the case if the table is not enabled,
         *  the event is consumed, or it was not generated by a left
         *  mouse button.
         */
        private boolean shouldIgnore(MouseEvent e) {
            return e.isConsumed() || !SwingUtilities.isLeftMouseButton(e)
                || !WdpNovaItemListBoxTableUI.this.table.isEnabled();
        }
    }

    //
    // ListBox keyboard navigation action (normal and extended selection)
    //
    protected static class NavigationAction extends AbstractAction {
        private boolean mNext;
        private boolean mChangeSelection;
        private boolean mExtendSelection;

        /**
         * next picks the row below rather than above, changeSelection lets the move touch the
         * selection, and extendSelection adds to the selection instead of replacing it.
         */
        public NavigationAction(boolean next, boolean changeSelection, boolean extendSelection) {
            mNext = next;
            mChangeSelection = changeSelection;
            mExtendSelection = extendSelection;
        }

        public void actionPerformed(ActionEvent e) {
            WdpItemListBoxTable lbt = (WdpItemListBoxTable) e.getSource();
            ListSelectionModel sm = lbt.getSelectionModel();
            int fCol = lbt.getFocusedColumn();
            int fRow = lbt.getFocusedRow();

            int nRow;
            if (mNext) {
                nRow = fRow + 1;
            } else {
                nRow = fRow - 1;
            }

            // Is the next row inside the model?
            if (nRow >= 0 && nRow < lbt.getRowCount() && fCol >= 0 && fCol < lbt.getColumnCount()) {

                // Reached only when the target row exists and the focused column is valid, so at
                // the first or last row the key does nothing.
                lbt.setFocusedRow(nRow);

                // On a read-only table the focus still moves, but the selection never changes.
                if (mChangeSelection && !lbt.isReadOnly()) {
                    if (!mExtendSelection) {
                        sm.setSelectionInterval(nRow, nRow);
                    } else if (!sm.isSelectedIndex(nRow)) { // Extended selection
                        // An extended move onto an unselected row adds it, growing the range: with
                        // focus on 2 and 2 selected, moving down adds 3.
                        sm.addSelectionInterval(nRow, nRow);
                    } else if (sm.isSelectedIndex(fRow)) {
                        // An extended move onto an already selected row deselects the row being
                        // left, shrinking the range: with rows 2 to 5 selected and focus on 5,
                        // moving up deselects 5 and leaves 2 to 4.
                        sm.removeSelectionInterval(fRow, fRow);
                    }
                }
                lbt.repaint();
            }
        }
    }

    //
    // Keyboard navigation action to traverse to start/end of the ListBox
    //
    protected static class HomeEndAction extends AbstractAction {
        private boolean mHome;
        private boolean mChangeSelection;
        private boolean mExtendSelection;

        public HomeEndAction(boolean home, boolean changeSelection, boolean extendSelection) {
            mHome = home;
            mChangeSelection = changeSelection;
            mExtendSelection = extendSelection;
        }

        public void actionPerformed(ActionEvent e) {
            WdpItemListBoxTable lbt = (WdpItemListBoxTable) e.getSource();
            ListSelectionModel sm = lbt.getSelectionModel();
            // Read before setFocusedRow so that the extended selection can start from the old
            // focus.
            int fRow = lbt.getFocusedRow();
            int index;

            if (mHome) {
                index = 0;
            } else {
                // On an empty table this gives -1, which is passed on as the focused row.
                index = lbt.getRowCount() - 1;
            }

            lbt.setFocusedRow(index);

            if (mChangeSelection && !lbt.isReadOnly()) {
                if (!mExtendSelection) {
                    sm.setSelectionInterval(index, index);
                } else {
                    // Selects from the previously focused row to the first or last row and
                    // replaces any earlier selection: with focus on 4 in a 10-row table, the
                    // extended end action selects 4 to 9.
                    sm.setSelectionInterval(fRow, index);
                }
            }
            lbt.repaint();
        }
    }

    //
    // Keyboard navigation action to toggle the selection
    //
    protected static class SelectionAction extends AbstractAction {
        private boolean mExtendSelection;

        public SelectionAction(boolean extendSelection) {
            mExtendSelection = extendSelection;
        }

        public void actionPerformed(ActionEvent e) {
            WdpItemListBoxTable lbt = (WdpItemListBoxTable) e.getSource();
            ListSelectionModel sm = lbt.getSelectionModel();
            int fRow = lbt.getFocusedRow();

            // A read-only table ignores the toggle completely.
            if (!lbt.isReadOnly()) {
                // Toggles the focused row: an unselected row becomes selected, a selected one is
                // deselected. The extended form keeps the other selected rows, while the simple
                // form clears them.
                if (!sm.isSelectedIndex(fRow)) {

                    if (mExtendSelection) {
                        sm.addSelectionInterval(fRow, fRow);
                    } else { // simple selection
                        sm.setSelectionInterval(fRow, fRow);
                    }
                } else {
                    sm.removeSelectionInterval(fRow, fRow);
                }
            }
        }
    }
    //
    // Keyboard navigation action to leave the list box
    //
    protected static class LeaveContainerAction extends AbstractAction {
        private boolean mForward;

        public LeaveContainerAction(boolean forward) {
            mForward = forward;
        }

        public void actionPerformed(ActionEvent e) {
            // The source is the table the action is bound to; focus goes to the next or previous
            // component in the focus cycle.
            Component c = (Component) e.getSource();
            if (mForward) {
                c.transferFocus();
            } else {
                c.transferFocusBackward();
            }
        }
    }
}
