/*
 * Turns mouse input on a tree control into selection changes, context-menu, double-click and item
 * events, and shows a delayed popup with the full content of item cells too narrow for their
 * column. mousePressed hit-tests the row under the pointer and dispatches by the tree's mode
 * (simple, column or list) either to node selection through selectPathForEvent and
 * selectPathForEventNoSingle, or to item handling through listItemPressed, columnMousePressed and
 * columnItemPressed, which end in adaptTreeItem. adaptTreeItem arms a link, button or checkbox in
 * shared fields. reAdaptTreeItem fires the matching event and clears those fields; it is called on
 * mouse release, or from run() after a delay started by triggerItem. mouseMoved tracks the hovered
 * item, sets the hand cursor and drives the cell popup through showItemCellPopupIfNeeded and
 * setVisibleItemPopup, whose timer thread shows the popup after a short wait.
 */
package com.sap.components.controls.tree;

import com.sap.platin.trace.T;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Listener for press, release, click, move, exit and wheel events. It is also a Runnable so that
 * triggerItem can run the delayed release on a thread of its own.
 */
public class TreeMouseListener
    extends MouseAdapter implements Runnable {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeMouseListener.java#9 $";

    private SapTree mSapTree;
    private ShiftableTree mJTree;
    private ColumnManager mCM;
    /**
     * Item armed by adaptTreeItem and consumed by reAdaptTreeItem, which fires for the first of
     * link, button or checkbox that is set and then clears all three.
     */
    private TreeButton mButton;
    private TreeLink mLink;
    private TreeCheckBox mTreeCheckBox;
    /**
     * Node and item keys of the armed item; they stay null when adaptTreeItem got a null item key,
     * so the later event is fired with null keys.
     */
    private String mNodeKey;
    private String mItemKey;

    /**
     * Milliseconds. run() waits this long before releasing a triggered item, and
     * setVisibleItemPopup uses it as the window within which a repeated popup shows after 50 ms
     * instead of 500.
     */
    private static final int kDELAY_TIME = 1000;

    /**
     * On Mac a right button press alone is not a popup trigger; only MouseEvent.isPopupTrigger
     * counts there.
     */
    private static boolean mIsMac = System.getProperty("os.name").toLowerCase().startsWith("mac");

    /**
     * Read once from T.race in the constructor; when true, showItemCellPopupIfNeeded returns at
     * once and the cell popup never appears.
     */
    private boolean mUseItemCellPopupOFF;

    /**
     * Time the timer thread last showed the cell popup, used to shorten the next delay.
     */
    private long mItemCellLastTime;

    private PopupFactory mPopFactory;

    /**
     * Current cell popup and the window it sits in; both are created together in
     * showItemCellPopupIfNeeded and disposed and nulled together by setVisibleItemPopup(false).
     */
    private Popup mItemCellPopup;

    private Window mItemCellWindow;

    /**
     * Pending thread that will show the popup; stopTimedEvent interrupts and joins it before any
     * new show or hide.
     */
    private Thread mItemCellTimedThread;

    /**
     * Caches the tree's JTree and column manager once; all later calls use these cached
     * references.
     */
    TreeMouseListener(SapTree sapTree) {
        mSapTree = sapTree;
        mJTree = sapTree.getJTree();
        mCM = sapTree.getColumnManager();
        mUseItemCellPopupOFF = T.race("TREECPOFF");
    }

    // Releases an item triggered by triggerItem() after a short delay.
    public void run() {
        try {
            // An interrupted sleep only prints the stack trace, and the item is then released at
            // once.
            Thread.sleep(kDELAY_TIME);
        } catch (InterruptedException _e) {
            _e.printStackTrace();
        }
        reAdaptTreeItem();
    }

    /**
     * Completes the item armed by adaptTreeItem. A link fires its click and is unmarked, a button
     * is unpressed and then fires its click, and a checkbox reports the value already flipped on
     * press. All five fields are cleared afterwards, so a second call, such as a release after a
     * timed trigger, fires nothing.
     */
    void reAdaptTreeItem() {
        if (mLink != null) {
            mSapTree.fireLinkClick(mNodeKey, mItemKey);
            mLink.setClicked(false);
        } else if (mButton != null) {
            mButton.setPressed(false);
            mSapTree.fireButtonClick(mNodeKey, mItemKey);
        } else if (mTreeCheckBox != null) {
            mSapTree.fireCheckChanged(mNodeKey, mItemKey,
                                      mTreeCheckBox.getValue());
        }
        mLink = null;
        mButton = null;
        mTreeCheckBox = null;
        mNodeKey = null;
        mItemKey = null;
    }

    public void mouseClicked(MouseEvent e) {
        if (mSapTree.traceIsOn2()) mSapTree.traceOutput2("TreeMouseListener.mouseClicked() " + e);

        super.mouseClicked(e);
        // Each click starts a short-lived thread that waits 200 ms and then hides the cell popup.
        // setVisibleItemPopup touches Swing windows, so it is posted to the event thread with
        // invokeLater instead of being called from the sleeping thread.
        Thread pop = new Thread("TreeHidePopup") {
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException _e2) {
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (mSapTree.traceIsOn2()) mSapTree.traceOutput2("TreeMouseListener.mouseClicked() HidePopup");
                        setVisibleItemPopup(false);
                    }
                });
            }
        };
        pop.start();
    }

    public void mouseReleased(MouseEvent e) {
        if (mSapTree.traceIsOn2()) mSapTree.traceOutput2("TreeMouseListener.mouseReleased() " + e);

        // A release completes whatever the press armed; if nothing was armed, reAdaptTreeItem only
        // clears fields that are already null.
        reAdaptTreeItem();
    }

    /**
     * Hit-tests the press and routes it by tree mode. A press below the last row clears the
     * selection. Any other press selects a node, acts on an item, or opens the background context
     * menu for a right-click outside any node or item.
     */
    public void mousePressed(MouseEvent e) {
        if (mSapTree.traceIsOn2()) mSapTree.traceOutput2("TreeMouseListener.mousePressed() " + e);
        // Focus is taken first so that later key events go to the tree.
        if (!mJTree.isFocusOwner()) {
            mJTree.requestFocusInWindow();
        }
        int x = e.getX();
        int y = e.getY();

        boolean rightClick = isPopupTrigger(e);

        // getClosestPathForLocation returns the nearest row even when y is below the last row, so
        // the bounds test below is what detects a press on empty space; the path is null only for
        // an empty tree.
        TreePath path = mJTree.getClosestPathForLocation(x, y);

        if (path == null) {
            return;
        }

        Rectangle pathBounds = mJTree.getPathBounds(path);

        // Example: the last row starts at y 40 with height 20, so a press at y 60 or more lands
        // here. The last selection is remembered and everything is cleared; a node keeps its path
        // as lead selection, and a left press is consumed.
        if (e.getY() >= (pathBounds.y + pathBounds.height)) {
            mSapTree.traceOutput2("TreeMouseListener.mousePressed() User clicked outside the tree!!! ");
            SelectionModel tsm = (SelectionModel)
                (mSapTree.getJTree()).getSelectionModel();
            SelectionInfo selInfo = tsm.getLastSelection();
            tsm.clearAllSelections();
            if (selInfo.isNode()) {
                mSapTree.getJTree().setLeadSelectionPath(selInfo.getPath());
            }
            if (rightClick) {
                mSapTree.fireBackgroundContextMenu(e.getX(), y);
            } else {
                e.consume();
            }
            return;
        }

        switch (mSapTree.getID()) {
            // Only a press on the node's painted content selects it; a press elsewhere in the row
            // just offers the background menu on right-click.
            case SapTree.SIMPLE:
                SelectionInfo info =
                    mSapTree.getRenderer().getSelectionInfo(path, x);

                if (!info.isEmpty()) {
                    selectPathForEvent(path, e);
                } else {
                    if (rightClick) {
                        mSapTree.fireBackgroundContextMenu(x, y);
                    }
                }
                break;

            case SapTree.COLUMN:
                // When the hierarchy column has no width, the hit area starts 20 pixels further
                // left.
                int delta = 0;
                if (mCM.getHierarchyWidth() <= 0) {
                    delta = 20;
                }
                // In right-to-left layout x is mirrored, so the tests below compare left-to-right
                // positions; for example width 300 and x 50 give xPos 250.
                int xPos = x;
                if (mSapTree.getJTree().isRTL()) {
                    xPos = mSapTree.getJTree().getWidth() - x;
                }
                boolean inRowY = pathBounds.y <= y &&
                    y <= pathBounds.y + pathBounds.height;
                // With isNova every x counts as inside the row. Otherwise xPos must be at least
                // the row start minus the hierarchy scroll offset and delta.
                boolean inRowX = CellRenderer.isNova();
                if (!inRowX) {
                    inRowX =
                        xPos >= pathBounds.x -
                        mSapTree.getScrollManager().getHierarchyOffset() - delta;
                }

                // xPos must also be within the column manager's tree width; any press outside goes
                // to the background menu.
                if (inRowY && inRowX && xPos <= mCM.getTreeWidth()) {
                    columnMousePressed(e, path, mSapTree.getRenderer()
                                       .getSelectionInfo(path, x));
                } else {
                    if (rightClick) {
                        mSapTree.fireBackgroundContextMenu(e.getX(), y);
                    }
                }
                break;

            case SapTree.LIST:
                // A press below the row opens the background menu on right-click and does nothing
                // else.
                if (pathBounds.y + pathBounds.height < y) {
                    if (rightClick) {
                        mSapTree.fireBackgroundContextMenu(x, y);
                    }
                    return;
                }
                info = mSapTree.getRenderer().getSelectionInfo(path, x);

                // A node always selects the row. An item also selects the row unless the select
                // mode has any bit of 6 set; in that case the item is handled as a cell only when
                // it has a sub-column position.
                if (!info.isEmpty() &&
                    (info.isNode() ||
                     (mSapTree.getSelectMode() & 6) ==
                     0)) {
                    selectPathForEvent(path, e);

                } else if (info.isItem()) {
                    if (info.getSubColumnPosition() != -1) {
                        listItemPressed(e, path, info);
                    }
                } else if (rightClick && x > mCM.getColumnPosition()) {
                    mSapTree.fireBackgroundContextMenu(x, y);
                }
                break;
        }
    }

    /**
     * Arms the item at the pressed column (sub-column -1) through adaptTreeItem and then selects
     * that single cell. A toggle press (left button with the menu shortcut) flips the cell's
     * selected state instead.
     */
    private void listItemPressed(MouseEvent e, TreePath path,
                                 SelectionInfo info) {
        int columnPosition = info.getColumnPosition();
        SelectionModel selectionModel = (SelectionModel) mJTree.getSelectionModel();
        boolean select = true;
        TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
        Entry entry = node.getEntry();
        TreeGenericItem generic = entry.getGenericItem(columnPosition, -1);
        TreeItem target = entry.getActionItem(columnPosition, -1);
        adaptTreeItem(e, path, target, generic, generic.getName(), true);
        if (isToggleSelectionEvent(e))
            select = !selectionModel.isSingleSelected(info);
        selectionModel.setSingleSelected(path, columnPosition, -1, select);
    }

    /**
     * Arms an item without a mouse event and releases it from run() on a new thread after
     * kDELAY_TIME; a link, for example, fires its click about one second later. With a null event
     * the popup and double-click branches are skipped, so only an enabled checkbox, link or button
     * target is armed.
     */
    void triggerItem(TreePath path, TreeItem target, TreeGenericItem generic,
                     String itemKey) {
        adaptTreeItem(null, path, target, generic, itemKey, true);
        Thread pop = new Thread(this);
        pop.start();
    }

    /**
     * Returns false when itemKey names a different item than generic, or when a context menu or
     * double-click was taken for a keyed item. It returns true otherwise, including when nothing
     * was armed. With sendEvent false the context-menu and double-click events are suppressed, but
     * the method still returns false.
     */
    boolean adaptTreeItem(MouseEvent e, TreePath path, TreeItem target,
                          TreeGenericItem generic, String itemKey,
                          boolean sendEvent) {
        // Keys that differ only in case are accepted after a trace error. For example, itemKey
        // "Col1" against the name "col1" goes on, while "col2" returns false.
        if (itemKey != null && generic != null &&
            !generic.getName().equals(itemKey)) {
            if (generic.getName().equalsIgnoreCase(itemKey)) {
                T.raceError
                    ("TreeMouseListener.adaptTreeItem(String) FIX: found index for case insensitive key search "
                     + "ItemKey<" + itemKey + ">!= generic key <" + generic.getName() + ">");
            } else
                return false;
        }
        TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
        String nodeKey = node.getKey();

        // A null generic counts as disabled, so nothing is fired or armed for it.
        boolean itemEnabled = node.isEnabled() && (generic != null && generic.isEnabled());
        // Double-clicks on checkbox, link or button targets are not treated as double-clicks; they
        // fall through and arm the item again.
        boolean ignoreDC = target instanceof TreeCheckBox ||
            target instanceof TreeLink || target instanceof TreeButton;

        // A popup trigger with a null itemKey skips the rest of the chain and returns true without
        // arming anything.
        if (e != null && isPopupTrigger(e)) {
            if (itemKey != null) {
                if (sendEvent && itemEnabled) {
                    mSapTree.fireRequestItemContextMenu(nodeKey, itemKey,
                            e.getX(), e.getY(), e);
                }
                return false;
            }

        } else if (e != null && e.getClickCount() == 2 && !ignoreDC) {
            if (itemKey != null) {
                if (sendEvent && itemEnabled) {
                    mSapTree.doItemDblClick(nodeKey, itemKey);
                }
                return false;
            }
        } else if (target instanceof TreeCheckBox && itemEnabled) {
            // The checkbox value flips at press time, and reAdaptTreeItem later reports the new
            // value.
            mTreeCheckBox = (TreeCheckBox) target;
            boolean val = mTreeCheckBox.getValue();
            mTreeCheckBox.setValue(!val);
            if (itemKey != null) {
                mItemKey = itemKey;
                mNodeKey = nodeKey;
            }
        } else if (target instanceof TreeLink && itemEnabled) {
            // Links and buttons only change their visual state here; their click event is fired on
            // release.
            mLink = (TreeLink) target;
            mLink.setClicked(true);
            if (itemKey != null) {
                mItemKey = itemKey;
                mNodeKey = nodeKey;
            }
        } else if (target instanceof TreeButton && itemEnabled) {
            mButton = (TreeButton) target;
            mButton.setPressed(true);
            if (itemKey != null) {
                mItemKey = itemKey;
                mNodeKey = nodeKey;
            }
        }
        return true;
    }

    /**
     * Decides whether a press in a column tree acts on the whole node or on one item cell. Node
     * selection is used when the press hits a node, or when the model is not in single-item mode.
     * It is also used for a right-click on an item whose row is selected while the last selection
     * was a node, and for a shift or toggle press on a new item when an anchor row exists and the
     * last selection is a node.
     */
    private void columnMousePressed(MouseEvent e, TreePath path,
                                    SelectionInfo selectionInfo) {
        if (selectionInfo == null || selectionInfo.isEmpty())
            return;
        SelectionModel selectionModel =
            (SelectionModel) mJTree.getSelectionModel();
        SelectionInfo last = selectionModel.getLastSelection();
        boolean switchToNodeSelection = !selectionModel.isSingleItemSelectionMode();

        if (isPopupTrigger(e) && selectionInfo.isItem() && last != null &&
            last.isNode() && selectionModel.isPathSelected(selectionInfo.getPath())) {
            switchToNodeSelection = true;
        }


        if (!switchToNodeSelection && selectionInfo.isItem() &&
                (isMultiSelectEvent(e) || isToggleSelectionEvent(e)) &&
                !selectionInfo.equals(last)) {
            // With no anchor and an item as the last selection, the item's positions are reset to
            // -1 and its row becomes the anchor, so the range logic has a start row.
            TreePath anchor = mJTree.getAnchorSelectionPath();
            if (anchor == null && last.isItem()) {
                last.setPositions(-1, -1);
                anchor = last.getPath();
                mJTree.setAnchorSelectionPath(anchor);
                selectionModel.setLastSelection(last);
            }
            int anchorRow = anchor == null ? -1 : mJTree.getRowForPath(anchor);
            if (anchorRow >= 0) {
                if (selectionModel.getLastSelection().isNode()) {
                    switchToNodeSelection = true;
                }
            }
        }

        if (selectionInfo.isNode() || switchToNodeSelection) {
            selectPathForEvent(path, e);

        } else {
            columnItemPressed(e, path, selectionInfo);
        }
    }

    /**
     * Handles a press on an item cell of a column tree; a column whose focus-rect flag is false
     * ignores presses. Shift extends the selection from the anchor row, or from the last
     * selection's row. Toggle removes the cell when it is the last and single-selected one, and
     * adds it otherwise. A plain press selects the cell, may expand or collapse the row on a
     * double-click, and arms the item.
     */
    private void columnItemPressed(MouseEvent e, TreePath path,
                                   SelectionInfo selectionInfo) {
        SelectionModel selectionModel =
            (SelectionModel) mJTree.getSelectionModel();
        int columnPosition = selectionInfo.getColumnPosition();
        if (columnPosition != -1 && !mCM.getFocusRect(columnPosition)) {
            return;
        }
        if (selectionInfo.isNode()) {
            selectPathForEvent(path, e);
            return;
        }

        SelectionInfo lastSel;
        lastSel = selectionModel.getLastSelection();
        if (!lastSel.isEmpty() && (isMultiSelectEvent(e) || isToggleSelectionEvent(e))) {
            if (isMultiSelectEvent(e)) {
                TreePath anchor = mJTree.getAnchorSelectionPath();
                if (anchor != null) {
                    selectionModel.setSelectionPath(anchor);
                } else {
                    selectionModel.setSelectionPath(lastSel.getPath());
                }
                // Shift first resets the selection to the anchor row and then extends it as a row
                // range from there.
                selectPathForEventNoSingle(selectionInfo.getPath(), e);
            } else if (lastSel.equals(selectionInfo) &&
                    selectionModel.isSingleSelected(selectionInfo)) {
                selectionModel.setSingleSelected(path, lastSel.getColumnPosition(),
                        lastSel.getSubColumnPosition(), false);
                selectionModel.removeSelectionPath(selectionInfo.getPath());
            } else {
                selectionModel.setSingleSelected(path,
                        selectionInfo.getColumnPosition(), selectionInfo.getSubColumnPosition(),
                        true);
            }
        } else {
            // subColumnPos stays -1 except for item hits and for column 0. A sub-column s is
            // passed to the column manager as -s-1, so 2 becomes -3.
            int subColumnPos = -1;
            boolean isSelected;
            TreeGenericItem generic = null;
            TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
            Entry entry = node.getEntry();
            Object[] objects = entry.getObjects();
            generic = entry.getGenericItem(selectionInfo);
            if (generic == null)
                return;
            if (selectionInfo.isItem()) {
                isSelected = selectionModel.isSingleSelected(path, columnPosition);
                subColumnPos = (selectionInfo.getSubColumnPosition());
            } else {
                // Non-item hits need a selectable generic. Column 0 compares the hit against the
                // node's sub-selection; other columns use the single-selection state.
                if (!selectionModel.isSelectable(generic)) {
                    return;
                }
                if (columnPosition == 0) {
                    isSelected = selectionInfo.getSubColumnPosition() ==
                            selectionModel.getSubSelection(path);
                    subColumnPos = (selectionInfo.getSubColumnPosition());
                } else {
                    isSelected = selectionModel.isSingleSelected(path,
                            columnPosition);
                }
                if (subColumnPos != -1 && !mCM.getFocusRect(-subColumnPos - 1)) {
                    return;
                }
            }

            String itemKey;
            if (subColumnPos != -1) {
                itemKey = mCM.getKeyForIndex(-subColumnPos - 1);
            } else {
                // A column with no object in the entry takes no action; positions outside the
                // object array go on to the key lookup.
                if (columnPosition >= 0 && columnPosition < objects.length &&
                    objects[columnPosition] == null) {
                    return;
                }

                itemKey =
                    mCM.getKeyForIndex(mCM.convertEntryIdxToView(columnPosition));
            }

            // A toggle press flips only the selection; it neither expands the row nor arms an
            // item.
            if (isToggleSelectionEvent(e)) {
                selectionModel.setSingleSelected(path, columnPosition, subColumnPos, !isSelected);
            } else {
                selectionModel.setSingleSelected(path, columnPosition, subColumnPos, true);
                if (mSapTree.traceIsOn2()) mSapTree.traceOutput2("TreeMouseListener.columnItemPressed() "
                        + selectionModel.getLastSelection());
                // Both the expand or collapse and the arming need an object at that column. The
                // double-click expand happens only when the column, converted to view order,
                // allows it.
                if (columnPosition < objects.length &&
                    objects[columnPosition] != null) {
                    if (e.getClickCount() >= 2 &&
                        mCM.getExpandOnDblClick(mCM.convertEntryIdxToView(columnPosition))) {
                        if (mJTree.isExpanded(path))
                            mJTree.collapsePath(path);
                        else
                            mJTree.expandPath(path);
                    }
                    TreeItem target = entry.getActionItem(columnPosition, subColumnPos);
                    adaptTreeItem(e, path, target, generic, itemKey, true);
                }
            }
        }
    }

    /**
     * A right-click on an enabled node selects it, unless it is already selected or selection
     * changes on context-menu requests are disabled, and then requests the node context menu. A
     * non-toggle double-click on an enabled node fires the node double-click. Disabled nodes
     * ignore both. Everything else goes to selectPathForEventNoSingle.
     */
    protected void selectPathForEvent(TreePath path, MouseEvent event) {
        SelectionModel selectionModel = (SelectionModel)
                mJTree.getSelectionModel();
        TableTreeNode node = (TableTreeNode) path.getLastPathComponent();

        if (isPopupTrigger(event)) {
            if (node.isEnabled()) {
                if (!selectionModel.isPathSelected(path)
                        && !mSapTree.getDisableSelChngOnCxtMenuReq()) {
                    selectionModel.setSelectionPath(path);
                }
                mSapTree.fireRequestNodeContextMenu(node.getKey(),
                        event.getX(), event.getY(), event);
            }
        } else if (event.getClickCount() >= 2 && !isToggleSelectionEvent(event)) {
            if (node.isEnabled()) {
                mSapTree.doNodeDblClick(node.getKey());
            }
        } else {
            selectPathForEventNoSingle(path, event);
        }
    }

    /**
     * Applies range, toggle and plain selection directly to the JTree.
     */
    protected void selectPathForEventNoSingle(TreePath path, MouseEvent event) {
        boolean toggleSel = isToggleSelectionEvent(event);
        boolean multiSel = isMultiSelectEvent(event);
        boolean singleSelectionMode = mJTree.getSelectionModel().getSelectionMode() ==
                TreeSelectionModel.SINGLE_TREE_SELECTION;

        if (multiSel) {
            if (mSapTree.traceIsOn()) mSapTree.traceOutput("TreeMouseListener.selectPathForEventNoSingle() multi event");

            TreePath anchor = mJTree.getAnchorSelectionPath();
            int anchorRow = anchor == null ? -1 : mJTree.getRowForPath(anchor);
            // Shift with a visible anchor in multi-selection mode selects the rows from the anchor
            // to the pressed row; otherwise it selects only the pressed row.
            if (anchorRow != -1 && !singleSelectionMode) {
                int row = mJTree.getRowForPath(path);
                TreePath lastAnchorPath = anchor;
                int lastLead = mJTree.getLeadSelectionRow();

                // Shift with the menu shortcut adds the range when the anchor row is selected;
                // otherwise it removes the range and adds just the pressed row.
                if (toggleSel) {
                    if (mJTree.isRowSelected(anchorRow)) {
                        mJTree.addSelectionInterval(anchorRow, row);
                    }
                    else {
                        mJTree.removeSelectionInterval(anchorRow, row);
                        mJTree.addSelectionInterval(row, row);
                    }
                }
                else if (row < anchorRow) {
                    // Before anchor..row is added, the part of the previous range on the far side
                    // is removed. Example: with anchor 5, previous lead 8 and a press on row 2,
                    // rows 5-8 are removed and rows 2-5 are added.
                    if (lastLead > anchorRow)
                        mJTree.removeSelectionInterval(anchorRow, lastLead);
                    else if (row > lastLead)
                        mJTree.removeSelectionInterval(lastLead, row - 1);

                    mJTree.addSelectionInterval(row, anchorRow);
                }
                else {
                    // Mirror case: with anchor 5, lead 7 and a press on row 6, row 7 is removed
                    // and rows 5-6 stay selected.
                    if (lastLead < anchorRow)
                        mJTree.removeSelectionInterval(lastLead, anchorRow);
                    else if (row < lastLead)
                        mJTree.removeSelectionInterval(row + 1, lastLead);

                    mJTree.addSelectionInterval(anchorRow, row);
                }
                // Anchor and lead are set explicitly afterwards so the next shift press extends
                // from the same anchor to the new lead.
                mJTree.setAnchorSelectionPath(lastAnchorPath);
                mJTree.setLeadSelectionPath(path);
            }
            else {
                mJTree.setSelectionPath(path);
            }
        }
        else if (toggleSel) {
            if (mSapTree.traceIsOn()) mSapTree.traceOutput("TreeMouseListener.selectPathForEventNoSingle() toggle event: " + mJTree.isPathSelected(path));
            TreePath anchor = mJTree.getAnchorSelectionPath();
            if (mJTree.isPathSelected(path)) {
                mJTree.removeSelectionPath(path);
            }
            else {
                if (singleSelectionMode)
                    mJTree.setSelectionPath(path);
                else
                    mJTree.addSelectionPath(path);
            }
            // The first toggle with no anchor makes this row the anchor; the lead always follows
            // the pressed row.
            if (anchor == null)
                anchor = path;
            mJTree.setAnchorSelectionPath(anchor);
            mJTree.setLeadSelectionPath(path);
            mJTree.repaint();
        }
        else if (SwingUtilities.isLeftMouseButton(event) &&
                 !mJTree.isPathSelected(path)) {
            mJTree.setSelectionPath(path);
        }
    }
    protected static boolean isPopupTrigger(MouseEvent e) {
        return e.isPopupTrigger() || ! mIsMac && SwingUtilities.isRightMouseButton(e);
    }

    /**
     * A toggle is a left button press with the platform menu shortcut key held.
     */
    protected static boolean isToggleSelectionEvent(MouseEvent event) {
        return SwingUtilities.isLeftMouseButton(event) && isMenuShortcutKeyDown(event);
    }

    protected static boolean isMultiSelectEvent(MouseEvent event) {
        return SwingUtilities.isLeftMouseButton(event) && event.isShiftDown();
    }

    /**
     * Uses the extended modifiers and the extended mask, so it tests the key state at the time of
     * the event.
     */
    static boolean isMenuShortcutKeyDown(InputEvent event) {
        return (event.getModifiersEx() &
                 Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()) != 0;
    }

    /**
     * Updates the hovered item in the renderer and repaints the previous and current rows. It
     * shows the hand cursor over items whose generic type is 5, and shows or hides the cell popup.
     */
    public void mouseMoved(MouseEvent e) {
        SelectionInfo selInfo = null;

        int xPos = e.getX() + mJTree.getX();
        TreePath path = mJTree.getPathForLocation(xPos, e.getY());
        if (path != null) {
            selInfo = mSapTree.getRenderer().getInfoForPos(path, xPos);
        }
        SelectionInfo last = mSapTree.getRenderer().getMouseOverItem();
        mSapTree.getRenderer().setMouseOverItem(selInfo);

        // Repainting the old row clears its hover look; when nothing was hovered before, the popup
        // is hidden instead.
        if (last != null && !last.isEmpty()) {
            Rectangle rect = mJTree.getPathBounds(last.getPath());
            if (rect != null)
                mJTree.repaint(rect);
        } else {
            setVisibleItemPopup(false);
        }
        Rectangle pathBounds = null;
        if (path != null) {
            pathBounds = mJTree.getPathBounds(path);
            mJTree.repaint(pathBounds);
        }

        boolean hand = false;
        if (selInfo != null) {
            if (selInfo.isItem() && path!=null) {
                TableTreeNode tn = (TableTreeNode)path.getLastPathComponent();
                // Any failure while looking up the item only leaves the cursor at its default.
                try {
                    TreeGenericItem genItem = tn.getEntry().getGenericItem(selInfo.getColumnPosition(), selInfo.getSubColumnPosition());
                    if (genItem!=null && genItem.getType() == 5) {
                        hand = true;
                    }
                }catch (Exception _e) { }
                // The popup is tried only for item hits; a hit on a node leaves any current popup
                // as it is.
                showItemCellPopupIfNeeded(selInfo, last, pathBounds, e) ;
            }
        } else {
            setVisibleItemPopup(false);
        }

        if (hand) {
            mJTree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            if (mJTree.getCursor() != Cursor.getDefaultCursor())
                mJTree.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Shows a popup with the full cell content when the item's preferred width plus its indent is
     * wider than the visible column. Example: preferred width 120 and indent 30 against a column
     * 100 wide gives 150 > 100, so the popup shows. It is placed at the column start plus the
     * indent, on the row's y, one pixel up and to the left in screen coordinates.
     */
    private void showItemCellPopupIfNeeded(SelectionInfo selInfo,
            SelectionInfo last, Rectangle pathBounds, MouseEvent ev) {
        if (mUseItemCellPopupOFF) {
            return;
        }
        if (mSapTree.getID() == SapTree.SIMPLE) {
            return;
        }
        // Moving to another item hides the old popup first, so a new one is built for the new
        // cell.
        if (last != null && !last.equals(selInfo)) {
            setVisibleItemPopup(false);
        }
        ItemCellRenderer icr = mSapTree.getRenderer().getItemCellRenderer();
        // The renderer is set up for the hovered cell before its preferred size is read.
        icr.setup(selInfo, ev);
        int prefWidth = icr.getPreferredSize().width;
        int colWidth = prefWidth;
        boolean inHierarchy = icr.isInHierarchy();
        int colX = 0;
        if (mSapTree.getID() == SapTree.COLUMN) {
            int viewIdx = mCM.convertEntryIdxToView(selInfo.getColumnPosition());
            colWidth = mCM.getColumnWidth(viewIdx);
            int barWidth = 0;
            if (inHierarchy) {
                barWidth = mSapTree.getScrollManager().getHierBarWidth();
            } else {
                barWidth = mSapTree.getScrollManager().getColumnBarWidth();
            }
            // A positive bar width narrower than the column caps colWidth.
            if (barWidth > 0) {
                if (colWidth > barWidth) {
                    colWidth = barWidth;
                }
            }
            // Item columns scroll horizontally, so their start is shifted by the column offset;
            // the hierarchy column is not shifted.
            colX = mCM.getTab(viewIdx);
            if (!inHierarchy) {
                colX -= mSapTree.getScrollManager().getColumnOffset();
            }
        } else if (mSapTree.getID() == SapTree.LIST) {
            if (inHierarchy) {
                if (mSapTree.getWithHeader()) {
                    colWidth = mSapTree.getHierarchyHeaderWidth();
                } else {
                    colWidth = mSapTree.getBounds().width;
                }
            } else {
                colWidth = mCM.getColumnPartWidth();
                colX = mCM.getHierarchyWidth();
            }
        } else if (mSapTree.getID() == SapTree.SIMPLE) {
            return;
        }
        int nodePos = 0;
        // A hierarchy cell starts after the node position, then the icon and its gap, and, outside
        // list trees, the inner gap, minus the hierarchy scroll; the result is never below 0.
        if (inHierarchy) {
            nodePos = mSapTree.getRenderer().getNodePosition();
            if (mSapTree.getRenderer().getIconWidth() > 0) {
                nodePos += mSapTree.getRenderer().getIconWidth() + mSapTree.getRenderer().iconGap;
            }
            if (mSapTree.getID() != SapTree.LIST) {
                nodePos += mSapTree.getRenderer().innerGap;
            }
            nodePos -= mSapTree.getScrollManager().getHierarchyOffset();
            if (nodePos < 0) {
                nodePos = 0;
            }

        }
        boolean shouldPaintCellPopup = (prefWidth + nodePos) > colWidth;
        if (shouldPaintCellPopup && pathBounds != null) {
            Point p1 = new Point(colX + nodePos, pathBounds.y);
            SwingUtilities.convertPointToScreen(p1, mJTree);
            // An existing popup is reused, so only the first show after a hide creates one.
            if (mItemCellPopup == null) {
                if (mPopFactory == null) {
                    mPopFactory = PopupFactory.getSharedInstance();
                }
                mItemCellPopup = mPopFactory.getPopup(null, icr, p1.x - 1, p1.y - 1);
                mItemCellWindow = SwingUtilities.windowForComponent(icr);
            }
            setVisibleItemPopup(true);
        }
    }

    /**
     * Any pending show is cancelled first. A show waits on a new thread, 500 ms normally or 50 ms
     * when the popup was shown less than kDELAY_TIME ago, and happens only if something is still
     * hovered. A hide hides, disposes and forgets the popup and its window at once, so the next
     * show rebuilds them. Neither does anything while no popup exists.
     */
    public void setVisibleItemPopup(boolean visible) {
        if (mSapTree.traceIsOn3()) {
            mSapTree.traceOutput3("TreeMouseListener.setVisibleItemPopup() visible: " + visible);
        }
        stopTimedEvent();
        if (mItemCellPopup != null) {
            if (visible) {
                long tim = System.currentTimeMillis();
                int sleep = 500;
                if ((tim - mItemCellLastTime) < kDELAY_TIME) {
                    sleep = 50;
                }
                final int sleepTimer = sleep;
                mItemCellTimedThread = new Thread("SapTreeItemPopupThread") {
                    public void run() {
                        try {
                            Thread.sleep(sleepTimer);
                            if (mSapTree.getRenderer().getMouseOverItem() != null) {
                                if (mItemCellPopup != null)  {
                                    mItemCellPopup.show();
                                }
                                mItemCellLastTime = System.currentTimeMillis();
                            }
                        } catch (InterruptedException _e) {
                        }
                        mItemCellTimedThread = null;
                    }
                };
                mItemCellTimedThread.start();
            } else {
                mItemCellPopup.hide();
                mItemCellWindow.setVisible(false);
                mItemCellWindow.dispose();
                mItemCellWindow = null;
                mItemCellPopup = null;
            }
        }
    }

    /**
     * Interrupts a live show thread and waits for it to end. The interrupted sleep skips the show,
     * so an old timer cannot show the popup after a hide.
     */
    private void stopTimedEvent() {
        if (mItemCellTimedThread != null && mItemCellTimedThread.isAlive()) {
            mItemCellTimedThread.interrupt();
            try {
                if (mItemCellTimedThread != null) {
                    mItemCellTimedThread.join();
                }
            } catch (InterruptedException _j) {
            }
        }
    }

    public void mouseExited(MouseEvent e) {
        // Clearing the hovered item makes a pending show thread that has not yet checked skip
        // showing the popup.
        mSapTree.getRenderer().setMouseOverItem(null);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        // Wheel scrolling is passed on to the tree's scroll manager.
        mSapTree.getScrollManager().mouseWheelMoved(e);
    }
}
