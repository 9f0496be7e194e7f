/*
 * Installs keyboard navigation on table-like components and carries out the focus moves behind
 * those keys. modifyTableInputActionMap builds an InputMap (keystroke to action name) and an
 * ActionMap (action name to action) from the same two flags and installs both on the component.
 * NavigationAction, PagingAction and JumpToHeaderAction each find the enclosing SAPFocusContainerI
 * through getTableContainer and wrap their focus call in setProcessingNavigation(true) and
 * setProcessingNavigation(false). AccessTableFocusListener works with AccessMouseListener and a
 * shared tracker of the last focus owner to decide whether focus entering a table from outside
 * should be moved to its first or last component. The remaining static helpers find the focused
 * row or column, test whether a component is accepted for traversal, place carets and scroll
 * components into view.
 */
package com.sap.platin.base.plaf;

import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.SAPAutoSelectI;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.base.util.policies.DefaultTabComparator;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.micro.DResult;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.table.JTableHeader;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class DefaultTableActions {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/plaf/DefaultTableActions.java#7 $";

    /**
     * Registers InputMaps and ActionMaps to the specified table depending on 
     * the selected table style.
     */
    public static void modifyTableInputActionMap(JComponent table, boolean addVerticalPaging, boolean addHeaderJump) {

        // Action names in the InputMap must match ActionMap keys exactly. Both maps are built from
        // the same flags, so the optional paging and header-jump bindings appear in both maps or
        // in neither.
        InputMap dt_im = createTableInputMap( addVerticalPaging, addHeaderJump );
        ActionMap dt_am = createTableActionMap( addVerticalPaging, addHeaderJump );

        // will it be okay to work with UI-Defaults ???
        dt_im.setParent(new InputMapUIResource());
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these bindings fire while focus is on any
        // descendant of the table, such as a cell editor, and not only on the table itself. The
        // new map replaces whatever map the component held for that condition.
        table.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, dt_im);
            
        // Names not found in dt_am are looked up in this parent, which starts out empty.
        dt_am.setParent(new ActionMapUIResource());
        table.setActionMap(dt_am);
    }

    /**
     * NavigationAction arguments are (dx, dy, wrap, maxjump, acc). For example, selectFirstColumn
     * is (-1, 0, false, true, false): maxjump is set and dx is negative, so actionPerformed calls
     * focusFirstComponentInRow.
     */
    private static ActionMap createTableActionMap(boolean addVerticalPaging, boolean addHeaderJump) {
        ActionMap am = new ActionMap();
        
        // Plain Tab and shift Tab ask the container to wrap but leave acc false, so accessibility
        // traversal applies only when the global mode is on.
        am.put("selectNextColumnCell", 
            new NavigationAction(1, 0, true, false, false));
        am.put("selectPreviousColumnCell", 
            new NavigationAction(-1, 0, true, false, false));
        // The arrow keys pass acc=true and never ask to wrap. Because dy is 0 for left and right,
        // these arrows take the previous/next-component branch, not the row branch.
        am.put("selectPreviousColumn", 
            new NavigationAction(-1, 0, false, false, true));
        am.put("selectNextColumn", 
            new NavigationAction(1, 0, false, false, true));
        // Up and down use dy only. The dx of 0 is not read on the row branch.
        am.put("selectPreviousRow", 
            new NavigationAction(0, -1, false, false, true));
        am.put("selectNextRow", 
            new NavigationAction(0, 1, false, false, true));
        // Home and End ignore wrap and acc. Only the sign of dx matters: negative gives first in
        // row, zero or positive gives last.
        am.put("selectFirstColumn", 
            new NavigationAction(-1, 0, false, true, false));
        am.put("selectLastColumn", 
            new NavigationAction(1, 0, false, true, false));
        // The ctrl-alt Tab variants differ from plain Tab only in acc=true, which forces
        // accessibility traversal whatever the global mode of the policy manager.
        am.put("selectNextColumnCellAcc", 
            new NavigationAction(1, 0, true, false, true));
        am.put("selectPreviousColumnCellAcc", 
            new NavigationAction(-1, 0, true, false, true));
        if (addVerticalPaging) {
            // Only the sign of dy decides between page up and page down in PagingAction.
            am.put("scrollPageUp", 
                new PagingAction(0, -1));
            am.put("scrollPageDown", 
                new PagingAction(0, 1));
        }
        if (addHeaderJump) {
            am.put("selectHeaderCell",
                new JumpToHeaderAction());
        }

        return am;        
    }
    

    /**
     * Each key string is parsed by KeyStroke.getKeyStroke(String), with lowercase modifiers before
     * an uppercase key name. A string that fails to parse yields null.
     */
    private static InputMap createTableInputMap(boolean addVerticalPaging, boolean addHeaderJump) {
        InputMap im = new InputMap();
        im.put(KeyStroke.getKeyStroke("RIGHT"), "selectNextColumn");
        // KP_ entries bind the numeric-keypad arrows to the same actions as the main arrow keys.
        im.put(KeyStroke.getKeyStroke("KP_RIGHT"), "selectNextColumn");
        im.put(KeyStroke.getKeyStroke("LEFT"), "selectPreviousColumn");
        im.put(KeyStroke.getKeyStroke("KP_LEFT"), "selectPreviousColumn");
        im.put(KeyStroke.getKeyStroke("DOWN"), "selectNextRow");
        im.put(KeyStroke.getKeyStroke("KP_DOWN"), "selectNextRow");
        im.put(KeyStroke.getKeyStroke("UP"), "selectPreviousRow");
        im.put(KeyStroke.getKeyStroke("KP_UP"), "selectPreviousRow");
        im.put(KeyStroke.getKeyStroke("HOME"), "selectFirstColumn");
        im.put(KeyStroke.getKeyStroke("END"), "selectLastColumn");
        im.put(KeyStroke.getKeyStroke("TAB"), "selectNextColumnCell");
        im.put(KeyStroke.getKeyStroke("shift TAB"), "selectPreviousColumnCell");
        im.put(KeyStroke.getKeyStroke("ctrl alt TAB"), "selectNextColumnCellAcc");
        im.put(KeyStroke.getKeyStroke("ctrl alt shift TAB"), "selectPreviousColumnCellAcc");
        if (addVerticalPaging) {
            // These names are only meaningful when the ActionMap was built with the same
            // addVerticalPaging value.
            im.put(KeyStroke.getKeyStroke("PAGE_UP"), "scrollPageUp");
            im.put(KeyStroke.getKeyStroke("PAGE_DOWN"), "scrollPageDown");
        }
        if (addHeaderJump) {
            // alt Up and alt KP_Up both jump to the header.
            im.put(KeyStroke.getKeyStroke("alt UP"), "selectHeaderCell");
            im.put(KeyStroke.getKeyStroke("alt KP_UP"), "selectHeaderCell");
        }

        return im;
    }


    
    /**
     * The Columns Renderers should only create temporary components and
     * should not overwrite the <code>getParent()</code>-method.
     */
    public static SAPFocusContainerI getTableContainer(Component c) {
        // Null input gives null at once.
        if (c == null) { // sanity check
            return null;
        }
        // c itself is returned as soon as it implements SAPFocusContainerI, without checking
        // isFocusContainerActive.
        if (c instanceof SAPFocusContainerI) {
            return (SAPFocusContainerI)c;
        }
        // Ancestors count only while they report an active focus container. An inactive one is
        // skipped and the walk carries on outward, so nested containers resolve to the nearest
        // active one. Returns null when none is found.
        for (Container parent = c.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof SAPFocusContainerI) {
                if (((SAPFocusContainerI)parent).isFocusContainerActive()) {
                    return (SAPFocusContainerI)parent;
                }
            }
        }
        return null;
    }


    /** 
     * Looks up the row-index of the focused element. This is more complicated 
     * than it seems because the editing rows and the selection rows need not 
     * be identical.
     */
    public static int getFocusedRow(JTable table) {
        // getEditorComponent is non-null only while a cell is being edited, and the editing row
        // then identifies the focused cell. Otherwise JTable.getSelectedRow returns the lowest
        // selected row, or -1 with no selection; for example, with rows 2 and 5 selected and no
        // editor the result is 2.
        Component editor = table.getEditorComponent();
        if (editor != null) {
            return table.getEditingRow();
        } else {
            return table.getSelectedRow();
        }
    }
    
    /** 
     * Looks up the column-index of the focused element. This is more 
     * complicated than it seems because the editing columns and the selected
     * columns need not be identical.
     */
    public static int getFocusedColumn(JTable table) {
        // Same choice as getFocusedRow, applied to columns. getSelectedColumn gives the lowest
        // selected column or -1.
        Component editor = table.getEditorComponent();
        if (editor != null) {
            return table.getEditingColumn();
        } else {
            return table.getSelectedColumn();
        }
    }

    /**
     * This method runs over the parent hierarchy of the druid-component to check if 
     * the table is somewhere in the parent hierarchy (== contains the component).
     */
    public static boolean containsFocusedComponent(JTable table, Component candidate) {
        // With no candidate the answer depends on the table's own focus state: true when the table
        // owns focus, else true only when the global focus owner is the active editor or lies
        // inside it. A null table together with a null candidate gives false.
        if (candidate == null) {
            if ((table != null)) {
                if (table.isFocusOwner()) {
                    return true;
                } else {
                    Component editor = table.getEditorComponent();
                    if (editor != null) {
                        return containsFocusedComponent(editor);
                    }
                    return false;
                }
            }
        } else {
            // With a candidate, only containment is checked: true if the candidate is the table or
            // has it anywhere in its parent chain, whether or not anything holds focus.
            if (candidate == table) {
                return true;
            }
            for (Container parent = candidate.getParent(); parent != null; parent = parent.getParent()) {
                if (parent == table) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns true when the editor owns focus or is a proper ancestor of the current focus owner.
     */
    private static boolean containsFocusedComponent(Component editor) {
        // The source of an event may be just the SAPG_utility and the
        // actual component is a child to this SAPG_utility!!
        boolean retVal = false;
        if (editor.isFocusOwner()) {
            return true;
        }
        // The focus owner can be null, for example when no window of this application holds focus.
        // The result is then false.
        Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (fo != null) {
            // The walk starts at the owner's parent because the case of the editor being the owner
            // was handled above.
            for(Container parent = fo.getParent();parent != null;parent = parent.getParent()) {
                if (parent == editor) {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }
    
    /**
     * Determines the AWT-Element which is used from the TableCellRenderer of
     * the cell with the specified position.
     */
    public static Component getAWTComponentForCell(JTable table, int col, int row) {
        Component c = null;
        // A null table or an out-of-range row or column gives null rather than an exception. Both
        // indices are view indices, as JTable.getValueAt and getColumnClass expect.
        if ((table != null) && (col >= 0) && (col < table.getColumnCount()) && (row >= 0) && (row < table.getRowCount())) {
            Class<?> colClass = table.getColumnClass(col);
            Object value = table.getValueAt(row, col);
            // The default renderer for the column's class is used, not a renderer set on the
            // column itself. The component is produced as unselected and without focus.
            c = table.getDefaultRenderer(colClass).getTableCellRendererComponent(table, value, false, false, row, col);
        }
        return c;
    }

    // Hook for further acceptance checks; currently every component is accepted.
    private static boolean isComponentAcceptedExtended(Component c) { return true; }
    
    /**
     * Used by the table headers to throw the focus between columns and components.
     * This implements the normal behaviour of the @link com.sap.platin.base.plaf.RegisteringLayoutManager.
     * 
     * @param c the component for which the filter test should be applied.
     * @param accMode set to true if <code>isAccessibilityModus</code> of the
     *   @link com.sap.platin.base.util.GuiFocusTraversalPolicyManager should be
     *   supressed. 
     */
    public static boolean isComponentAccepted(Component c, boolean accMode) {
        // The manager is fetched before the null check, so a null component still triggers
        // instance().
        GuiFocusTraversalPolicyManager pm = GuiFocusTraversalPolicyManager.instance();
        if (c == null) {
            return false;
        }
        // The local accessibility mode is switched only when the global mode is off, and only
        // around the three checks below. It is reset to false right after them. If the global mode
        // is already on, it is left untouched.
        boolean oldAcc = pm.isInAccessibilityModus();
        if (!oldAcc)
          pm.setLocalAccessibilityModus(accMode);
        boolean ret = c.isFocusable() && c.isVisible() && c.getFocusTraversalKeysEnabled();
        if (!oldAcc)
          pm.setLocalAccessibilityModus(false);
        // In accessibility mode a disabled component can still be accepted, and the extended check
        // is skipped.
        if (!accMode)
            ret = ret && c.isEnabled();
        if (!accMode && ret)
            ret = ret && isComponentAcceptedExtended(c);
        // A container is accepted if one of its children is accepted
        if (!ret && (c instanceof Container)) {
            Container container = (Container)c;
            boolean childRet = false;
            // Children are tested depth-first with the same accMode, and the first accepted
            // descendant ends the search. Example: with accMode false, a disabled panel fails the
            // isEnabled test, but an enabled, visible, focusable text field inside it makes the
            // call return true.
            for(int i=0;i<container.getComponentCount();i++) {
                childRet = isComponentAccepted(container.getComponent(i),accMode);
                if (childRet) {
                    return true;
                }
            }
        }
        return ret;
    }

    /**
     * Sets the caret of the JTextComponent next to the specified position.
     */
    public static void setCaret(int caretPos, Component next) {
        // caretPos is a screen x coordinate, as computed in NavigationAction, and -1 means no
        // caret position was captured. Non-text components are left alone.
        if (caretPos >= 0 && next instanceof JTextComponent) {
            JTextComponent nextT = (JTextComponent)next;
            try {
                // The screen x is turned into component-local x, and the vertical middle of the
                // component is used. Example: caretPos 420 with the field's screen x at 300 gives
                // x = 120, and viewToModel picks the nearest text offset.
                int y = nextT.getBounds().height/2;
                int x = caretPos - nextT.getLocationOnScreen().x;
                // getLocationOnScreen throws when the component is not showing. Any exception here
                // leaves the caret where it was.
                nextT.setCaretPosition(nextT.viewToModel(new Point(x,y)));
            } catch (Exception e) { }
        }
    }
    
    /* Scrolls the component into view within its JTable or JComponent parent */
    public static void scrollRectToVisible(Component c) {
      // Null is accepted so callers can pass the result of a focus move that found nothing.
      if (c == null) {
          return;  
      }
      Component parent = c.getParent(); // Scroll Pane?
      // TABLE?
      if (parent instanceof JTable) {
          // For a component placed directly in a JTable, the cell under the component's centre is
          // scrolled into view rather than the component's own bounds.
          Rectangle cBounds = new Rectangle(c.getBounds());
          JTable jtable = (JTable)parent;
          // Example: bounds (100, 40, 60, 20) give the centre point (130, 50). rowAtPoint and
          // columnAtPoint then map that point to the cell.
          Point p = new Point(cBounds.x+(cBounds.width/2),cBounds.y+(cBounds.height/2));
          int row = jtable.rowAtPoint(p);
          int col = jtable.columnAtPoint(p);
          // Second param must anyway be true ...
          cBounds = jtable.getCellRect(row,col,true);
          T.race("SCROLLTOVIEW", "DefaultTableActions scrolling TABLE CELL to view: " 
                  + GuiObjectInfo.trimClassName(c.getClass().getName())
                  + "(name: " + c.getName() + " bounds: " + cBounds + "), "
                  + "\tPARENT(JTable): "
                  + GuiObjectInfo.trimClassName(parent.getClass().getName())
                  + "(name: " + parent.getName() + ", bounds: " + parent.getBounds() + ")");
          // The JTable's scrollRectToVisible passes the cell rectangle up to an enclosing
          // viewport, if there is one.
          jtable.scrollRectToVisible(cBounds);
      } else if (parent instanceof JComponent) {
          // Any other JComponent parent scrolls the component's own bounds, which are in that
          // parent's coordinates. A parent that is not a JComponent, or no parent at all, causes
          // no scrolling.
          Rectangle cBounds = c.getBounds();
          T.race("SCROLLTOVIEW", "DefaultTableActions scrolling TABLE CELL to view: " 
                  + GuiObjectInfo.trimClassName(c.getClass().getName())
                  + "(name: " + c.getName() + " bounds: " + cBounds + "), "
                  + "\tPARENT: "
                  + GuiObjectInfo.trimClassName(parent.getClass().getName())
                  + "(name: " + parent.getName() + ", bounds: "  + parent.getBounds() + ")");
          ((JComponent)parent).scrollRectToVisible(cBounds);
      }
    }
    
    /**
     * Builds trace text: the class name, the text of a text component, and the focused cell of the
     * nearest JTable found by walking up from c (from c itself when c is a container). When cont
     * is given and that table differs from it, a newTable line is added. Returns null for a null
     * component.
     */
    private static String getAdditionalTraceInformation(Component c, Component cont) {
        String ret = null;
        if (c != null) {
            ret = c.getClass().getName();
            Container parent = null;
            if (c instanceof Container) {
                parent = (Container)c;
            } else {
                parent = c.getParent();
            }
            if (c instanceof JTextComponent) {
                ret += ", text: " + ((JTextComponent)c).getText();
            }
            while(parent != null) {
                if (parent instanceof JTable) {
                    ret += ", cellX: "+getFocusedColumn((JTable)parent) + 
                           ", cellY: " + getFocusedRow((JTable)parent);
                    if ((cont != null) && (parent != cont)) {
                        ret += "\n\t\t\t\t newTable: \t\t" + parent.getName() + "[" + parent.getClass().getName() + "]";
                    }
                    break;
                }
                parent = parent.getParent();
            }
        }
        return ret;
    }

    /**
     * The NavigationAction can be parameterized to allow different
     * navigational operations:
     * 
     * For example:
     * 1. Next Cell (Tab)
     * 2. Extended Next/Previous Cell for accessibility
     * 3. Previous Cell 
     * 4. Next/Previous Row
     * ...
     */
    public static class NavigationAction extends AbstractAction {
        /**
         * mdX and mdY are used only by sign. A non-zero mdY selects a row move unless mMaxJump is
         * set.
         */
        int mdX, mdY;
        boolean mWrap, mMaxJump, mAcc;
        
        public NavigationAction(int dx,int dy, boolean wrap, boolean maxjump, boolean acc) {
            mdX = dx;
            mdY = dy;
            mWrap = wrap;
            mMaxJump = maxjump;
            mAcc = acc;
        }
        
        public void actionPerformed(ActionEvent e){
            Component comp = (Component)e.getSource();
            // The focus owner is captured before any move, both for tracing and for the caret
            // position.
            Component oldC = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            SAPFocusContainerI c = getTableContainer(comp);
            String oldCText = "null";
            Component newC = null;
            String action = "null";
            
            // caretP holds the screen x of the caret in the old text field, so that up and down
            // can put the caret in the new field at the same horizontal position. It stays -1 when
            // the old owner is not a visible text component.
            int caretP = -1;
            if((oldC instanceof JTextComponent) && oldC.isVisible()){ 
                JTextComponent text = (JTextComponent)oldC;
                try {
                    Rectangle rect = text.modelToView(text.getCaretPosition());
                    // modelToView can return null, for example before the component has been laid
                    // out. caretP then stays -1.
                    if (rect != null){
                        caretP = rect.x + text.getLocationOnScreen().x;
                    }
                } catch(BadLocationException e1){ }
            }
            if (T.race("TABCHAIN")){
                String temp = getAdditionalTraceInformation(oldC, null);
                if (temp != null){
                    oldCText = temp;
                }
            }
            
            // With no active container nothing moves and newC stays null. The trace marks this
            // case as a failure.
            if(c != null){
                // The processing flag is set around the focus call.
                // AccessTableFocusListener.focusGained reads and temporarily clears the same flag
                // on the container.
                c.setProcessingNavigation(true);
                // CASE 1: MAX JUMP
                if (mMaxJump) { /* Home or End */
                    if(mdX < 0){
                        newC = c.focusFirstComponentInRow();
                        action = "HOME";
                    } else {
                        newC = c.focusLastComponentInRow();
                        action = "END";
                    }
                // CASE 2: FOCUS PREV/NEXT COMPONENT
                } else if (mdY == 0) { /* Next or Previous Component */
                    // acc is forced true by the action, or else follows the global accessibility
                    // mode.
                    boolean acc = mAcc ? true : GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus();
                    if(mdX < 0){
                        newC = c.focusPreviousComponent(mWrap, acc);
                        action = "PREVIOUS" + (mWrap ? " wrap" : "") + (acc ? " acc" : "");
                    } else {
                        newC = c.focusNextComponent(mWrap, acc);
                        action = "NEXT" + (mWrap ? " wrap" : "") + (acc ? " acc" : "");
                    }
                    // A newly focused component that supports auto-selection is told to select its
                    // content.
                    if (newC instanceof SAPAutoSelectI) {
                        ((SAPAutoSelectI)newC).autoSelect(true);
                    }
                // CASE 3: FOCUS DIFFERENT ROW
                } else { /* Row above or below (key up, down) */
                    if (mdY < 0) { /* Above */
                        newC = c.focusComponentAbove();
                        action = "UP";
                        // Only vertical moves restore the caret column; horizontal moves leave the
                        // caret where the target component puts it.
                        setCaret(caretP,newC);
                    } else { /* Below*/
                        newC = c.focusComponentBelow();
                        action = "DOWN";
                        setCaret(caretP,newC);
                    }
                }
                c.setProcessingNavigation(false);
            }
            // This runs even when no container was found; a null newC returns at once.
            scrollRectToVisible(newC);
            if (T.race("TABCHAIN")) {
                String newCText = "null";
                String temp = getAdditionalTraceInformation(newC, comp);
                if (temp != null) {
                    newCText = temp;
                }
                T.race("TABCHAIN","Internal Container navigation (SAPFocusContainerI)\n" + 
                        "\t\t\t\t FocusContainer: \t" + ((c != null) ? c.getClass().getName() : "null \t\t-> total failure!!!") + "\n" +
                        "\t\t\t\t Source: \t\t" + ((comp != null) ? comp.getClass().getName() : "null") + "\n" +
                        "\t\t\t\t oldFO: \t\t" + oldCText + "\n" +
                        "\t\t\t\t newFO: \t\t" + newCText + "\n" +
                        "\t\t\t\t Action: \t\t" + action);
            }
        }
    }
    
    /**
     * The PagingAction handles paging operations, i.e. Page_Up, Page_Down
     */
    public static class PagingAction extends AbstractAction {
        private int mdX, mdY;

        public PagingAction(int dx,int dy) {
            mdX = dx;
            mdY = dy;
        }
        
        /**
         * Unlike NavigationAction, no caret position is kept and no scrolling is done here.
         */
        public void actionPerformed(ActionEvent e){
            Component comp = (Component)e.getSource();
            Component newC = null;
            Component oldC = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            SAPFocusContainerI c = getTableContainer(comp);
            String action = null;
            if(c != null){
                c.setProcessingNavigation(true);
                // With dy == 0 no focus call is made and action stays null, but the processing
                // flag is still set and cleared.
                if (mdY < 0) { /* Above */
                    newC = c.focusComponentPageVertical(true);
                    action = "PAGE_UP";
                } else if (mdY > 0) { /* Below*/
                    newC = c.focusComponentPageVertical(false);
                    action = "PAGE_DOWN";
                } 
                c.setProcessingNavigation(false);
            }
            if (T.race("TABCHAIN")) {            
                // String.valueOf turns a null result into the text "null" in the trace.
                String oldCText = String.valueOf(getAdditionalTraceInformation(oldC, null));
                String newCText = getAdditionalTraceInformation(newC, comp);
    
                
                T.race("TABCHAIN","Internal Container navigation (SAPFocusContainerI)\n" + 
                        "\t\t\t\t FocusContainer: \t" + ((c != null) ? c.getClass().getName() : "null \t\t-> total failure!!!") + "\n" +
                        "\t\t\t\t Source: \t\t" + ((comp != null) ? comp.getClass().getName() : "null") + "\n" +
                        "\t\t\t\t oldFO: \t\t" + String.valueOf(oldCText) + "\n" +
                        "\t\t\t\t newFO: \t\t" + String.valueOf(newCText) + "\n" +
                        "\t\t\t\t Action: \t\t" + String.valueOf(action));
            }        
        }
    }
    
    public static class JumpToHeaderAction extends AbstractAction {

        /**
         * The header cell is requested with index 0. The result is not scrolled into view or
         * traced.
         */
        public void actionPerformed(ActionEvent e){
            Component comp = (Component)e.getSource();
            SAPFocusContainerI c = getTableContainer(comp);
            if(c != null){
                c.setProcessingNavigation(true);
                c.focusHeaderCell(0);
                c.setProcessingNavigation(false);
            }
        }
    }       
        
    /**
     * This class provides support for "Enter Table" from any
     * other component. The <tt>focusGained</tt> method is used
     * to focus features inside the table according to the focus
     * traversal keys.
     *
     * An implementation of MouseListener is added to prevent this actionlistener
     * from transfering the focus in the case of a focusgained caused by the 
     * mouse clicking on a table.
     */
    public static class AccessTableFocusListener implements FocusListener {

        /**
         * This one tracker is shared by every listener instance. Its constructor registers it with
         * the current KeyboardFocusManager when the class is first initialised.
         */
        private static OppositeFocusTracker sFocusTracker = new OppositeFocusTracker(); 

        /**
         * We want to track if we have received a focusEvent by
         * mouseclicking from a focusEvent to enter a table by traversalPolicy
         */
        private boolean mMouseEvent = false;

        /**
         * Constructor for the FocusListener.
         * Add a mouseListener to supply the information on how the focusEvent 
         * we receive has been triggered.
         */
        public AccessTableFocusListener(Component table) {
            // The mouse listener shares this instance and sets the mouse flag on each press. The
            // next focusGained reads the flag and clears it.
            table.addMouseListener(new AccessMouseListener(this));
        }

        /**
         * Walks upward from the container itself (or its parent, when it is not a Component) to
         * the first JComponent whose client property "guihostcomponent" is non-null. Returns null
         * when there is none or when c is null.
         */
        private JComponent findGuiHost(SAPFocusContainerI c) {
            JComponent retVal = null;
            Component comp = (c != null) ? ((c instanceof Component) ? (Component)c : c.getParent()) : null;
            while(comp != null) {
                if (comp instanceof JComponent) {
                    if (((JComponent)comp).getClientProperty("guihostcomponent") != null) {
                        retVal = (JComponent)comp;
                        break;
                    }
                }
                comp = comp.getParent();
            }
            return retVal;
        }

        public void focusGained(FocusEvent e){
            // Only then take care if it is no temporary focusEvent
            if (!e.isTemporary()) {
                // Current component
                Component curCom = e.getComponent();
                SAPFocusContainerI curFC = getTableContainer(curCom);
                // preCom is the last non-null previous focus owner seen by the shared tracker. It
                // can differ from e.getOppositeComponent(), which is used only for the window
                // comparison below.
                Component preCom = sFocusTracker.getOppositeComponent();
                SAPFocusContainerI preFC = getTableContainer(preCom);

                // Event occured by mouse clicking into a (table-) component 
                // or by focus transfer over a window edge
                // ==> Do not relocate the focus
                boolean isMouseEvent = isMouseEvent();
                // The flag is cleared right away, so a later keyboard entry into the table is not
                // mistaken for a mouse entry.
                setMouseEvent(false);
                Component oppositeComponent = e.getOppositeComponent();
                Window oppWin = (oppositeComponent == null) ? null : SwingUtilities.getWindowAncestor(oppositeComponent);
                Window win = SwingUtilities.getWindowAncestor((Component)e.getSource());
                // For a mouse entry, or an entry from another window (or with no opposite
                // component), components of the class loaded by name are left alone. If that class
                // cannot be loaded, c is null and processing continues.
                if(isMouseEvent || (win != oppWin)) {
                    DResult res = new DResult();
                    Class<?> c = Dynamic.createClass(res, "com.sap.platin.r3.control.sapawt.SAPListPanel", DefaultTableActions.class.getClassLoader());
                    if (c != null && c.isAssignableFrom(curCom.getClass())){
                        return;
                    }
                }
                // Focus outside any active focus container is not redirected.
                if (curFC == null) {
                    return;
                }

                // Do nothing in the case the focuslistener on the component should be ignored.
                if (!curFC.isAccessListenerEnabled()) {
                    return;
                }
                
                if (preCom != null) {
                    Container curP, preP;
                    Window preWin = SwingUtilities.getWindowAncestor(preCom);
                    Window curWin = SwingUtilities.getWindowAncestor(curCom);

                    // A previous component in a different window counts as no previous component,
                    // which later leads to focusing the first component.
                    if (preWin != null && curWin != null){
                        if (preWin != curWin){
                            preCom = null;
                        }
                    }

                    curP = findGuiHost(curFC);
                    preP = findGuiHost(preFC);
                    // Both containers sharing the same gui host means the move stays within one
                    // host. A mouse entry in that case keeps the focus where it landed.
                    boolean commonControllerDelegate = (preP != null) && (curP != null) && (curP == preP);
                    if (preP != null && commonControllerDelegate) {
                        // JumpContainer
                        if (isMouseEvent) {
                            return;
                        }
                    }
                    // From preCom the walk goes upward until it has passed curFC. Meeting a JTable
                    // or JTableHeader on the way means focus came from inside a table, so it is
                    // not moved. Example: preCom is a cell editor whose parent JTable lies inside
                    // curFC, so the method returns. The walk also stops at the top of the
                    // hierarchy.
                    if ((commonControllerDelegate || (curFC == preFC)) && preCom != curFC) {
                        Component parent = preCom;
                        Component c = null;
                        do {
                            if (parent == null) {
                                break;
                            }
                            if (parent instanceof JTable || parent instanceof JTableHeader) {
                                return;
                            }
                            c = parent;
                            parent = parent.getParent();
                        } while (c != curFC);
                    }
                }
                // A previous component that is no longer showing blocks the redirection entirely.
                if (preCom == null || preCom.isShowing()) {
                    // The flag is saved and cleared so the first/last focus call runs as a normal
                    // entry. It is restored afterwards.
                    boolean process = curFC.isProcessingNavigation();
                    curFC.setProcessingNavigation(false);
                    Component ret = null;
                    String action = null;
                    // If preCom comes after curCom in traversal order, focus entered backward (for
                    // example with shift Tab) and goes to the last component. Otherwise, or with
                    // no previous component, it goes to the first.
                    if (preCom != null && !isComponentLocatedBefore(preCom, curCom)) {
                        ret = curFC.focusLastComponent();
                        action = "LAST";
                    } else {
                        ret = curFC.focusFirstComponent();
                        action = "FIRST";
                    }
                    curFC.setProcessingNavigation(process);
                    scrollRectToVisible(ret);
                    T.race("TABCHAIN","Enter Table of SAPFocusContainer\n" + 
                            "\t\t\t\t previous Component: \t\t" + ((preCom != null) ? preCom.getClass().getName() : "null") + "\n" +
                            "\t\t\t\t selected Editor: \t\t" + ((ret != null) ? ret.getClass().getName() : "null") + "\n" +
                            "\t\t\t\t Action: \t\t\t" + action);
                }
            }
        }

        /**
         * Ordering is judged within the focus cycle root of the previous component, starting with
         * the KeyboardFocusManager's default policy.
         */
        private boolean isComponentLocatedBefore(Component previous, Component current) {            
            GuiFocusTraversalPolicyManager pm = GuiFocusTraversalPolicyManager.instance();
            Container cr = previous.getFocusCycleRootAncestor();
            Comparator<Component> c = new DefaultTabComparator();
            FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
            
            T.race("TABCHAIN","********* processing location, following steps will not transfer focus!!! ************");
            boolean ret = isComponentLocatedBeforeImpl(previous, current, pm, cr, c, tp);
            T.race("TABCHAIN","*********                 END processing location                         ************");
            return ret;
        }

        /**
         * The policies are tried in this fixed order: the passed-in policy, then the manager's
         * tab, group, element and vertical-arrow policies, and finally the comparator.
         */
        private boolean isComponentLocatedBeforeImpl(Component previous,
                Component current, GuiFocusTraversalPolicyManager pm, Container cr,
                Comparator<Component> c, FocusTraversalPolicy tp) {
            // Each policy is asked in turn whether current is the immediate neighbour of previous;
            // the first policy that places it directly after or before decides. A policy returning
            // null here simply does not match.
            if (current.equals(tp.getComponentAfter(cr, previous))) {
                return true;
            }
            if (current.equals(tp.getComponentBefore(cr, previous))) {
                return false;
            }
            tp = pm.getDefaultTabPolicy();            
            if (current.equals(tp.getComponentAfter(cr, previous))) {
                return true;
            }            
            if (current.equals(tp.getComponentBefore(cr, previous))) {
                return false;
            }
            tp = pm.getDefaultGroupTabPolicy();
            if (current.equals(tp.getComponentAfter(cr, previous))) {
                return true;
            }
            if (current.equals(tp.getComponentBefore(cr, previous))) {
                return false;
            }
            tp = pm.getDefaultElementTabPolicy();
            if (current.equals(tp.getComponentAfter(cr, previous))) {
                return true;
            }
            if (current.equals(tp.getComponentBefore(cr, previous))) {
                return false;
            }
            tp = pm.getDefaultVerticalArrowTabPolicy();
            if (current.equals(tp.getComponentAfter(cr, previous))) {
                return true;
            }
            if (current.equals(tp.getComponentBefore(cr, previous))) {
                return false;
            }
                        
            // DefaultTabComparator implements the archaic java order from left to right and top to down
            // in cases we have a mixed case (some comps in R2) and some not in R2 we can not work only on
            // this
            if (c.compare(previous, current) <= 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Leaving the table needs no handling; entry is judged entirely in focusGained.
         */
        public void focusLost(FocusEvent e) {
            // no op
        }

        /**
         * Called with true by AccessMouseListener on mouse press, and with false by focusGained
         * once the flag has been read.
         */
        public void setMouseEvent(boolean isMouseEvent) {
            mMouseEvent = isMouseEvent;
        }

        private boolean isMouseEvent() {
            return mMouseEvent;
        }

        /**
         * Provides access to the opposite component of a focus event.
         */
        private static class OppositeFocusTracker implements PropertyChangeListener {

            /**
             * Holds the last non-null previous focus owner and is read by every
             * AccessTableFocusListener.
             */
            private Component sOppositeComponent;

            public OppositeFocusTracker() {
                KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                kfm.addPropertyChangeListener(this);
            }        
                
            public void propertyChange(PropertyChangeEvent evt) {
                // Null old values are ignored, so when ownership passes through a null gap, the
                // component held before the gap is kept.
                if ("focusOwner".equals(evt.getPropertyName())) {                        
                    Component oldC = (Component)evt.getOldValue();
                    if(oldC != null) {
                        sOppositeComponent = oldC;
                    }
                }
            }

            /**
             * Returns null until the first focus change with a non-null old owner has been seen.
             */
            public final Component getOppositeComponent() {
                return sOppositeComponent;
            }
        }    
    }

    /**
     * This class will be added as MouseListener to an AWTTable
     * in order to note if the FocusTraversal was activated
     * because of mouseevent on the table 
     */
    public static class AccessMouseListener implements MouseListener {

        /**
         * The focus listener whose mouse flag this listener sets.
         */
        private AccessTableFocusListener mFocusListener;

        public AccessMouseListener (AccessTableFocusListener fl) {
            mFocusListener = fl;
        }

        public void mouseClicked(MouseEvent e) {}

        /**
         * The flag is set on press rather than on click, since a click is reported only after the
         * button is released.
         */
        public void mousePressed(MouseEvent e) {
            mFocusListener.setMouseEvent(true);
        }

        public void mouseEntered(MouseEvent e) {}

        public void mouseExited(MouseEvent e) {}

        public void mouseReleased(MouseEvent e) {}

    }

}
