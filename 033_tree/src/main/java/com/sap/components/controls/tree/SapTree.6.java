package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.components.util.ColorTable;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.dataprovider.DPColumnInfo;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiTreeI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCollapseEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SapTree extends JPanel implements ABAPISelectModes, ABAPIScrollTypes, ABAPIErrorIDs, GuiServiceUserI,
                                               SapContextMenuUserI, GuiAmbiPropsChangeListener, 
                                               GuiScriptServiceUserI, GuiDumpStateI, GuiSpyModeI, GuiPersonasUserI,
                                               GuiPersonasDelegateI, PersonasScriptCallbackI, GuiPersonasBeanContainerI,
                                               GuiHostComponentServiceConsumerI {
	private boolean showExpFlag = true;
	/** the last node that was expanded */
	private TableTreeNode lastExpandedNode;

    /**
     * Key of the node whose last expand event was vetoed. It is reset when
     * an expand event is fired.
     */
    private String mPersLastExpandedVetoed;

	/**
	 * -1 until an ID is set; 2 marks list display.
	 */
	private int mId = -1;
	private ShiftableTree mJTree;
	private Header mHeader;
	private JScrollPane mScrollPane;
	private JScrollBar mScrollBarHier;
	private JScrollBar mScrollBarVert;
	private ColumnManager cM;
	private CellRenderer mRenderer;
	private ImagePane imagePane;
	private ABAPStructures structures;
	private int ABAPLastErrorID;
	private Object ABAPLastErrorNodeKey;
	private String ABAPLastErrorItemName;
	private long mABAPEvents;
	private Vector<ITreeEventListener> mTreeListeners = new Vector<ITreeEventListener>();
	private boolean withHeader;
	private boolean customColor;

    private GuiPersonasI mPersonasService;
    /** Personas delegate for the control */
    private PersonasGuiTreeI mPersonasDelegate;

    // Style Info Handling
    private HashMap<Integer, String> mStyleInfo;

    /**
     * Collapses the subtrees of all node keys delivered in column 1 of the data.
     */
    public void setCollapsedKeys(DPDataI dataI) {
        traceOutput("SapTree.setCollapsedKeys called");
        if (dataI == null) {
            return;
        }
        GuiRowSet rowSet = null;
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }
        dumpRowSet(rowSet);
        if (rowSet.getRowCount() == 0) {
            return;
        }
        // Rewinds to the start so the loop sees every row, whatever index the row set had.
        rowSet.setIndex(0);
        try {
            // Rows with a null key are skipped; an exception stops the remaining rows and is only
            // printed.
            while (rowSet.next()) {
                String key = (String) rowSet.getColumnItem(1);
                if (key != null) {
                    ABAPCollapseSubTree(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ABAPCollapseAll() {
        traceOutput("SapTree.ABAPCollapseAll called");
        postAWT(new Runnable() {
            public void run() {
                TreeModel model = mJTree.getModel();
                if (model == null) {
                    return;
                }
                // Only the children of the root are collapsed, each with -1 as level count; the
                // root itself is left as it is.
                Enumeration<?> e = ((TableTreeNode) mJTree.getModel().getRoot()).children();
                while (e.hasMoreElements()) {
                    collapseNodeNLevels((TableTreeNode) e.nextElement(), -1);
                }
            }
        });
    }

    /**
     * Enables a key stroke: 1 F1, 2 Del, 3 Ins, 4 F4, 5 Enter, 6 Ctrl+X,
     * 7 Ctrl+C, 8 Ctrl+V.
     */
    public void ABAPAddKeyStroke(int theKey) {
        traceOutput("SapTree.ABAPAddKeyStroke called, key: " + theKey);
        // Codes outside 1 to 8 are ignored.
        switch (theKey) {
            case 1:
                mJTree.getKeyListener().setF1Enabled(true);
                break;
            case 2:
                mJTree.getKeyListener().setDelEnabled(true);
                break;
            case 3:
                mJTree.getKeyListener().setInsEnabled(true);
                break;
            case 4:
                mJTree.getKeyListener().setF4Enabled(true);
                break;
            case 5:
                mJTree.getKeyListener().setEnterEnabled(true);
                break;
            case 6:
                mJTree.getKeyListener().setCtrlXEnabled(true);
                break;
            case 7:
                mJTree.getKeyListener().setCtrlCEnabled(true);
                break;
            case 8:
                mJTree.getKeyListener().setCtrlVEnabled(true);
                break;
            default:
                break;
        }
    }

    public void ABAPRemoveAllKeyStrokes() {
        traceOutput("SapTree.ABAPRemoveAllKeyStrokes called");
        TreeKeyListener keyListener = mJTree.getKeyListener();
        // Only F1, Del, Ins and F4 are switched off; Enter and the Ctrl+X, Ctrl+C and Ctrl+V
        // strokes keep their state.
        keyListener.setF1Enabled(false);
        keyListener.setDelEnabled(false);
        keyListener.setInsEnabled(false);
        keyListener.setF4Enabled(false);
    }

    public void setABAPFolderShowExpImage(boolean showExpFlag) {
        traceOutput("SapTree.setABAPFolderShowExpImage called, flag: " + showExpFlag);
        this.showExpFlag = showExpFlag;
    }

    public void AddStyleInfo(int styleKey, String styleDescription) {
        // The map is created on first use; a repeated key replaces the earlier description.
        if (mStyleInfo == null) {
            mStyleInfo = new HashMap<Integer, String>();
        }
        traceOutput("AddStyleInfo(" + styleKey + ", <" + styleDescription + ">)");
        mStyleInfo.put(styleKey, styleDescription);
    }

    public void ClearStyleInfo(int styleKey) {
        if (mStyleInfo != null) {
            mStyleInfo.remove(Integer.valueOf(styleKey));
        }
    }

    public void ClearAllStyleInfos() {
        if (mStyleInfo != null) {
            mStyleInfo.clear();
        }
    }

    public String GetStyleInfoDescript(int styleKey) {
        if (mStyleInfo != null) {
            String styleDescription = mStyleInfo.get(styleKey);
            if (styleDescription != null) {
                return styleDescription;
            }
        }
        // An unknown key, or any key before the first AddStyleInfo, gives an empty string.
        return "";
    }

    public boolean showExp() {
        return showExpFlag;
    }

    public TableTreeNode getLastExpandedNode() {
        return lastExpandedNode;
    }

    boolean getShowExpFlag() {
        return showExpFlag;
    }

    public void setDeleteItems(final DPDataI dataI) {
        postAWTwait(new Runnable() {
            public void run() {
                setDeleteItemsAWT(dataI);
            }
        });
    }

    /**
     * Removes the items given as (node key, item name) rows from their nodes.
     */
    public void setDeleteItemsAWT(DPDataI dataI) {
        traceOutput("SapTree.setDeleteItemsAWT(DPDataI) called");
        GuiRowSet rowSet = null;
        if (dataI == null) {
            return;
        }
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            return;
        }
        dumpRowSet(rowSet);
        if (rowSet.getRowCount() == 0) {
            return;
        }
        TableTreeModel model = mJTree.getTableTreeModel();
        try {
            while (rowSet.next()) {
                String nodeKey = (String) rowSet.getColumnItem(1);
                String itemName = (String) rowSet.getColumnItem(2);
                traceOutput("SapTree.setDeleteItemsAWT(DPDataI) deleteItems nodeKey: <" + nodeKey + ">  itemName: <"
                        + itemName + ">");
                // Rows with a null node key or item name are skipped without setting an error.
                if (nodeKey != null && itemName != null) {
                    TableTreeNode node;
                    try {
                        node = model.getNode(nodeKey);
                    } catch (IllegalArgumentException e) {
                        // unknown node key
                        ABAPLastErrorID = 4617;
                        // Errors do not stop the loop: the row is skipped and the error fields
                        // keep only the latest failure. ABAPLastErrorItemName is not set here, so
                        // it may still hold an older name.
                        ABAPLastErrorNodeKey = nodeKey;
                        continue;
                    }
                    Entry entry = node.getEntry();
                    int itemIndex = cM.getIndexForKey(itemName);
                    // Integer.MIN_VALUE is the value treated as an unknown item name.
                    if (itemIndex == Integer.MIN_VALUE) {
                        // unknown item name
                        ABAPLastErrorID = 4637;
                        ABAPLastErrorNodeKey = nodeKey;
                        ABAPLastErrorItemName = itemName;
                        continue;
                    }
                    entry.removeObject(itemName, itemIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The structure is adapted once, after all rows, also when an exception ended the loop.
        adaptNodeStructure((TableTreeNode) model.getRoot());
    }

    public void ABAPMoveNode(String nodeKey, String relKey, int relation) {
        // Off the event thread the call re-posts itself with invokeLater and returns at once, so
        // exceptions from the move, such as an invalid relation, arise on the event thread and not
        // in the caller.
        if (SwingUtilities.isEventDispatchThread()) {
            ABAPMoveNodeAWT(nodeKey, relKey, relation);
        } else {
            final String newNodeKey = nodeKey;
            final String newRelKey = relKey;
            final int newRelation = relation;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (traceIsOn()) {
                        traceOutput("SapTree.ABAPMoveNode() called (dispatch to AWT), nodeKey: "
                                + newNodeKey + " relKey: " + newRelKey + " relation: " + newRelation);
                    }
                    ABAPMoveNode(newNodeKey, newRelKey, newRelation);
                }
            });
        }
    }

    /**
     * Moves a node relative to the node with key relKey:
     * 1 last sibling, 2 next sibling, 3 previous sibling, 4 first child,
     * 5 first sibling, 6 last child.
     */
    private void ABAPMoveNodeAWT(String nodeKey, String relKey, int relation) {
        if (traceIsOn()) {
            traceOutput("SapTree.ABAPMoveNodeAWT() called, nodeKey: <" + nodeKey + "> relKey: <" + relKey
                    + "> relation: " + relation);
        }
        TableTreeModel model = mJTree.getTableTreeModel();
        // getNode can also report an unknown key with IllegalArgumentException, as other methods
        // here catch; this method does not catch it.
        TableTreeNode node = model.getNode(nodeKey);
        if (node == null) {
            return;
        }
        // The root has no parent, so it is never moved; the call is only traced.
        if (node.getParent() == null) {
            com.sap.platin.trace.T.raceError("SapTree.ABAPMoveNodeAWT()  node.getParent()==null  nodeKey: <" + nodeKey
                    + ">);");
            return;
        }
        ((TableTreeNode) node.getParent()).remove(node);
        // node is already detached here, so sibling indexes are taken without it: with children A,
        // B, C, moving A to next sibling of C gives B, C, A. relKey must name a node other than
        // node and outside its subtree, and for relations 1, 2, 3 and 5 that node needs a parent.
        TableTreeNode sibling = model.getNode(relKey);
        switch (relation) {
            case 1:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.add(node);
                    break;
                }
            case 2:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.insert(node, ancestor.getIndex(sibling) + 1);
                    break;
                }
            case 3:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.insert(node, ancestor.getIndex(sibling));
                    break;
                }
            case 4:
                sibling.insert(node, 0);
                break;
            case 5:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.insert(node, 0);
                    break;
                }
            case 6:
                sibling.add(node);
                break;
            default:
                // Reached only after node was removed from its parent, so an unknown relation
                // leaves node out of the tree.
                throw new IllegalArgumentException("invalid node relationship");
        }
        ((SelectionModel) getJTree().getSelectionModel()).clearAllSelections();
        adaptNodeStructure((TreeNode) model.getRoot());
        getJTree().ensureVisible(node);
    }

    public void setABAPLastErrorItemName(String ABAPLastErrorItemName) {
        this.ABAPLastErrorItemName = ABAPLastErrorItemName;
    }

    public long getEvents() {
        traceOutput("SapTree.getEvents called");
        return mABAPEvents;
    }

    public void setEvents(long events) {
        traceOutput("SapTree.setEvents called");
        mABAPEvents = events;
    }

    public boolean getClickHeaders() {
        return mHeader != null ? mHeader.isClickable() : false;
    }

    public void setClickHeaders(boolean clickable) {
        traceOutput("SapTree.setClickHeaders called, clickable: " + clickable);
        if (mHeader != null) {
            mHeader.setClickable(clickable);
        }
    }

    public void setLastHierarchyItemName(String key) {
        traceOutput("SapTree.setLastHierarchyItemName called, key: " + key);
        structures.passStructuresToColumnManager(key);
    }

    public boolean getWithHeader() {
        return withHeader;
    }

    public void setWithHeader(boolean withHeader) {
        traceOutput("SapTree.setWithHeader called, withHeader: " + withHeader);
        this.withHeader = withHeader;
        if (withHeader) {
            add(mHeader, "North");
            // In list display (ID 2) adding the header also sets up the scroll pane and the two
            // list columns.
            if (getID() == 2) {
                setWithHeaderUpdate();
            }
        } else {
            // Removing the header leaves those columns in place.
            remove(mHeader);
        }
    }

    private void setWithHeaderUpdate() {
        // The setup runs only while mScrollBarHier is null and the ID is 2. The two columns are
        // added in this order, each registered with the structures right after.
        if (mScrollBarHier == null && getID() == 2) {
            mHeader.setListHeaderFlag(true);
            setupScrollPane();
            cM.addColumn("HierarchyHeader");
            getStructuresPut("HierarchyHeader");
            cM.addColumn("ListItems");
            getStructuresPut("ListItems");
        }
    }

    /**
     * Returns the key of the topmost visible node, or null.
     */
    public String getTopNodeKey() {
        String key = null;
        Rectangle rect = mJTree.getVisibleRect();
        // Takes the row closest to the top-left corner of the visible area; null only when the
        // tree shows no rows.
        TreePath path = mJTree.getClosestPathForLocation(rect.x, rect.y);
        if (path != null) {
            TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
            key = node.getKey();
        }
        return key;
    }

    public void setTopNodeKey(final String nodeKey) {
        postAWTwait(new Runnable() {
            public void run() {
                setTopNodeKeyAWT(nodeKey);
            }
        });
    }

    private void setTopNodeKeyAWT(String nodeKey) {
        traceOutput("SapTree.setTopNodeKey called, nodeKey: \"" + nodeKey + "\"");
        TableTreeNode node = null;
        try {
            node = mJTree.getTableTreeModel().getNode(nodeKey);
        } catch (IllegalArgumentException e) {
            com.sap.platin.trace.T.raceError("SapTree.setTopNodeKey node == null", e);
        }
        // An unknown key is traced and otherwise ignored.
        if (node == null) {
            return;
        }
        TreePath path = node.getTreePath();
        // makeVisible expands the ancestors first; getPathBounds returns null for a path that is
        // not viewable, and then nothing scrolls.
        mJTree.makeVisible(node.getTreePath());
        Rectangle bounds = mJTree.getPathBounds(path);
        if (bounds != null) {
            // x is set to 0, so this also scrolls fully to the left.
            mScrollPane.getViewport().setViewPosition(new Point(0, bounds.y));
        }
    }

    public boolean getListDisplay() {
        traceOutput("SapTree.getListDisplay");
        return mId == 2;
    }

    public void setListDisplay(boolean b) {
        traceOutput("SapTree.setListDisplay, b: " + b);
        // Only switches list display on; false is ignored and the ID never goes back.
        if (b && mId != 2) {
            setID(2);
        }
    }

    public void setObject(Object o) {}

    public void setBackgroundColor(int colorIndex) {
        traceOutput("SapTree.setBackgroundColor");
        customColor = true;
        // customColor records the explicit color; the renderer is made opaque so its background
        // gets painted.
        imagePane.setBackground(ColorTable.getColor(colorIndex));
        mRenderer.setBackground(ColorTable.getColor(colorIndex));
        mRenderer.setOpaque(true);
    }

    @Override
    public Color getBackground() {
        // imagePane is still null while the JPanel constructor runs, which may call this.
        if (imagePane != null) {
            return imagePane.getBackground();
        }
        return super.getBackground();
    }

    /**
     * Scrolls the tree: 1 row up, 2 row down, 3 page up, 4 page down,
     * 5 top, 6 bottom.
     */
    public void scroll(int scrollType) {
        traceOutput("SapTree.scroll, scrollType: " + scrollType);
        int value = 0;
        switch (scrollType) {
            case 1:
                {
                    // Steps up by the height of the top row, clamped at the minimum: value 100
                    // with an 18 pixel row gives 82.
                    Rectangle rowBounds = mJTree.getRowBounds(mJTree.getClosestRowForLocation(1, 1));
                    value = Math.max(mScrollBarVert.getMinimum(), mScrollBarVert.getValue() - rowBounds.height);
                    // The auto scroller is stopped only when movement in this direction is still
                    // possible.
                    if (isScrollable(-1)) {
                        mJTree.stopAutoScroller();
                    }
                    break;
                }
            case 2:
                {
                    Rectangle rowBounds = mJTree.getRowBounds(mJTree.getClosestRowForLocation(1,
                            mJTree.getSize().height));
                    value = Math.min(mScrollBarVert.getMaximum(), mScrollBarVert.getValue() + rowBounds.height);
                    if (isScrollable(1)) {
                        mJTree.stopAutoScroller();
                    }
                    break;
                }
            case 3:
                value = Math.max(mScrollBarVert.getMinimum(),
                        mScrollBarVert.getValue() - mScrollBarVert.getBlockIncrement(-1));
                break;
            case 4:
                value = Math.min(mScrollBarVert.getMaximum(),
                        mScrollBarVert.getValue() + mScrollBarVert.getBlockIncrement(1));
                break;
            case 5:
                value = mScrollBarVert.getMinimum();
                break;
            case 6:
                // JScrollBar keeps value plus extent within the maximum, so this lands at maximum
                // minus the visible extent.
                value = mScrollBarVert.getMaximum();
                break;
            default:
                // Unknown types throw before the scroll bar is touched.
                throw new IllegalArgumentException("illegal scroll argument: " + scrollType);
        }
        mScrollBarVert.setValue(value);
    }

    public boolean isScrollable(int direction) {
        // -1 checks upward; every other value is treated as downward.
        if (direction == -1) {
            return mScrollBarVert.getValue() > mScrollBarVert.getMinimum();
        }
        // The block increment stands for one page: with maximum 1000 and increment 200, downward
        // scrolling counts as possible while the value is below 800.
        return mScrollBarVert.getValue() < mScrollBarVert.getMaximum() - mScrollBarVert.getBlockIncrement(1);
    }

    public void borderChanged() {}

    public void colorChanged() {
        updateUI();
    }

    public void dimensionChanged() {}

    public void fontChanged() {
        traceOutput("SapTree.fontChanged()");
        updateFontSettings();
    }

    public void iconChanged() {}

    public void insetsChanged() {}

    public void intChanged() {}

    public void stringChanged() {}

    public void objectChanged() {}

    /**
     * Writes the row set as a table to the trace.
     */
    void dumpRowSet(GuiRowSet rowSet) {
        if (rowSet == null) {
            return;
        }
        if (!traceIsOn()) {
            return;
        }
        String s = "|";
        DPColumnInfo[] infos = rowSet.getColumnInfos();
        int[] widthArr = new int[infos.length];
        for (int i = 0; i < infos.length; i++) {
            String data = infos[i].getName();
            widthArr[i] = 1;
            // Header widths: columns 0 and 1 at least 12, columns 6 and 7 at least 4, others 1,
            // each widened to the header name. A name KEY in column 0 gets 9 trailing spaces.
            if (i != 0 && i != 1) {
                if (i == 7 || i == 6) {
                    widthArr[i] = 4;
                }
            } else {
                widthArr[i] = 12;
            }
            widthArr[i] = Math.max(widthArr[i], data.length());
            s = s + data;
            for (int j = widthArr[i]; j > data.length(); j--) {
                s = s + " ";
            }
            s = s + " | ";
        }
        traceOutput(s);
        // The cursor is saved and restored, so callers can dump before iterating. An exception in
        // a row, such as a null cell, ends the dump silently.
        int index = rowSet.getIndex();
        try {
            rowSet.setIndex(0);
            while (rowSet.next()) {
                s = "|";
                // Row columns are 1-based, hence widthArr[i - 1]. Cells are right-aligned by
                // leading spaces; an empty cell prints as one space.
                for (int i = 1; i <= rowSet.getColumnCount(); i++) {
                    String data = rowSet.getColumnItem(i).toString();
                    if ("".equals(data)) {
                        data = " ";
                    }
                    for (int j = widthArr[i - 1]; j > data.length(); j--) {
                        s = s + " ";
                    }
                    s = s + data + " | ";
                }
                traceOutput(s);
            }
        } catch (Exception e) {}
        rowSet.setIndex(index);
    }

    private boolean isEventRegistered(int eventId) {
        // Without a host component service no event counts as registered.
        if (getGuiHostComponentService() != null) {
            return getGuiHostComponentService().isCtlEventRegistered(eventId);
        }
        return false;
    }

    void fireExpandNoChildren(String nodeKey) {
        traceOutput("SapTree.fireExpandNoChildren (nodeKey: " + nodeKey + ")");
        TreeEvent treeEvent = new TreeEvent(this, nodeKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while (e.hasMoreElements()) {
            e.nextElement().expandNoChildren(treeEvent);
        }
    }

    /**
     * Handles an expand request. Returns true if the expand was passed to
     * Personas as an event instead of being fired to the listeners.
     */
    private boolean doExpand(String nodeKey, boolean hasChildren, boolean expNoChild) {
        // Personas takes the expand only when events are not locked, delegate, service and
        // OnExpandNode handler all exist, and the node is not the one whose last expand was
        // vetoed. A repeated request for a vetoed node therefore goes to the normal listeners.
        if (!isLockedEvents() && getPersonasDelegate() != null && mPersonasService != null
                && mPersonasDelegate.getOnExpandNode() != null
                && (mPersLastExpandedVetoed == null || !nodeKey.equals(mPersLastExpandedVetoed))) {
            if (traceIsOn("TREEPERSONAS")) {
                traceOutput("TREEPERSONAS",
                        "SapTree.doExpand(<" + nodeKey + ">, " + hasChildren + ", " + expNoChild
                        + ") -> firePersonasEvent");
            }
            Object[] context = createPersonasEventCtx(19, nodeKey);
            GuiLocalPersonasOnCollapseEvent persEvent = new GuiLocalPersonasOnCollapseEvent(mPersonasService.getBeanParentContainer(),
                    mPersonasDelegate.getOnExpandNode(), mPersonasService.getPersonasId(), nodeKey, context);
            mPersonasService.firePersonasEvent(persEvent);
            return true;
        }
        if (traceIsOn("TREEPERSONAS")) {
            traceOutput("TREEPERSONAS",
                    "SapTree.doExpand(<" + nodeKey + ">, " + hasChildren + ", " + expNoChild + ") "
                    + (isLockedEvents() ? "LOCKED" : "unlocked"));
        }
        // An expand without children does not reset mPersLastExpandedVetoed; only the normal
        // expand below does.
        if (expNoChild) {
            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // Without focus the listeners run later on the event thread, after doExpand has
            // returned; with focus they run before it returns.
            if (comp != mJTree) {
                // the tree has no focus: fire later on the event thread
                final String xNodeKey = nodeKey;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fireExpandNoChildren(xNodeKey);
                    }
                });
                if (traceIsOn2()) {
                    traceOutput2("SapTree.doExpand() fireExpandNoChildren: tree doesn't have the focus");
                }
            } else {
                fireExpandNoChildren(nodeKey);
            }
        } else {
            mPersLastExpandedVetoed = null;
            fireExpand(nodeKey, hasChildren);
        }
        // false on both listener paths, also when firing was deferred.
        return false;
    }
}
