package com.sap.components.controls.tree;

import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.platin.base.awt.swing.BasicJTree;
import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

/**
 * The JTree inside a SapTree. Its hierarchy part can be shifted horizontally by the hierarchy
 * offset of the tree's scroll manager: painting and mouse events are moved by that offset, so the
 * renderers and listeners work in the coordinates of the unshifted content. It also connects the
 * tree to the drag and drop service and to the local (transfer handler) drop.
 */
public class ShiftableTree extends BasicJTree implements SapDragDropComponentI, SapDragDropLocalI {

    /** The look and feel UI class ID. */
    private static final String uiClassID = "SAPTreeUI";

    /** Accessibility key of the tree, refined by the context dispatcher per tree type. */
    private static final String kComponentKey = "AccSAP.CTree";

    /** The tree control this JTree belongs to. */
    private SapTree mSapTree;

    /** Key handling of the tree; its actions are installed by the tree control. */
    private TreeKeyListener mKeyListener;

    /** Set while a change waits for the next paint to measure the tree. */
    private boolean mWaitingForPaint = true;

    /** Visible width of the tree at the last paint. */
    private int mOriginalClipWidth;

    /** Personas styles of the items; null if there are none. */
    private Map<Integer, Map<Integer, String>> mPersonasStyles;

    /** Drag and drop handle of the whole tree, used for nodes without an own handle. */
    private int mDragDropID;

    /** Local drag and drop actions of the tree. */
    private DragDropTypeLocal mDragDropTypeLocal = new DragDropTypeLocal(0);

    /** Whether a drop on a folder inserts the dropped object by default. */
    private boolean mDragDropDefaultInsertsDrop;

    /** Whether files can be dropped onto the tree. */
    private boolean mDragDropAcceptFiles;

    /** URI list of the files dropped last, one URI a line. */
    private String mDroppedFiles;

    /** Node under the cursor while the drag and drop service offers a drop. */
    private TableTreeNode mSAPDropNode;

    /**
     * Local drag and drop actions allowed for a tree, as a set of flags.
     */
    public static class DragDropTypeLocal {

        /** Flag: nodes may be dropped onto folders. */
        public static final int DropFolders = 1;

        private final int mActions;

        public DragDropTypeLocal(int actions) {
            mActions = actions;
        }

        /**
         * Returns whether the given action flag is set.
         */
        public boolean canDoAction(int action) {
            // Bitwise test: actions 1 with DropFolders gives true. Actions 0, the default, allow
            // nothing.
            return (mActions & action) != 0;
        }
    }

    public ShiftableTree(SapTree tree) {
        mSapTree = tree;
        // Installed at construction so the drop and transferable methods below find a
        // SapTreeTransferHandler.
        setTransferHandler(new SapTreeTransferHandler());
    }

    public SapTree getTree() {
        return mSapTree;
    }

    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public String getComponentKey() {
        return kComponentKey;
    }

    @Override
    public AccAbstractContextDispatcherFactory getContextDispatcher() {
        return AccSAPContextDispatcherFactory.getInstance();
    }

    /**
     * Releases the references of this tree.
     */
    public void destroy() {
        // After this, getShift and paint find mSapTree null and skip the tree control.
        setModel(null);
        mKeyListener = null;
        mPersonasStyles = null;
        mSAPDropNode = null;
        mSapTree = null;
    }

    public TableTreeModel getTableTreeModel() {
        return (TableTreeModel) getModel();
    }

    public TreeKeyListener getKeyListener() {
        return mKeyListener;
    }

    public void setKeyListener(TreeKeyListener keyListener) {
        mKeyListener = keyListener;
    }

    /**
     * Sets the row height; a value of zero or less lets the renderer decide the height of each
     * row. Setting another negative value forces the rows to be laid out again.
     */
    public void setCustomRowHeight(int rowHeight) {
        setRowHeight(rowHeight);
    }

    public boolean isRTL() {
        return !getComponentOrientation().isLeftToRight();
    }

    /**
     * Returns the horizontal shift of the content: the hierarchy offset, negated for right to
     * left trees.
     */
    private int getShift() {
        // Without a tree control or scroll manager, for example after destroy, nothing is shifted.
        if (mSapTree == null || mSapTree.getScrollManager() == null) {
            return 0;
        }
        int offset = mSapTree.getScrollManager().getHierarchyOffset();
        // A right to left tree shifts the other way: offset 20 gives shift -20.
        return isRTL() ? -offset : offset;
    }

    public void setWaitingForPaint(boolean waitingForPaint) {
        mWaitingForPaint = waitingForPaint;
    }

    public boolean getWaitingForPaint() {
        return mWaitingForPaint;
    }

    /**
     * Returns the visible width of the tree at the last paint.
     */
    public int getOriginalClipWidth() {
        return mOriginalClipWidth;
    }

    /**
     * Paints the content shifted by the hierarchy offset, then the drop line of a column drag.
     * A change of the visible width, or a paint that was waited for, is passed on to the tree
     * control after painting.
     */
    @Override
    public void paint(Graphics g) {
        int width = getVisibleRect().width;
        // The width is compared before painting and stored at once, so only the first paint at a
        // new width reports it.
        boolean clipChanged = mWaitingForPaint || width != mOriginalClipWidth;
        mOriginalClipWidth = width;

        int shift = getShift();
        // Content is painted shift pixels to the left: with shift 30, content x 30 lands at x 0.
        // Translating back restores tree coordinates for the drop line.
        g.translate(-shift, 0);
        super.paint(g);
        g.translate(shift, 0);

        if (mSapTree != null && mSapTree.getHeader() != null) {
            mSapTree.getHeader().paintDropLine(g, this);
        }
        if (clipChanged && mSapTree != null) {
            // Cleared before the deferred call is queued, so paints that happen before it runs do
            // not queue it again.
            mWaitingForPaint = false;
            // clipChanged runs after this paint returns. The tree may be destroyed by then, hence
            // the null check inside.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (mSapTree != null) {
                        mSapTree.clipChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Points move the opposite way to painting: a click at x 0 with shift 30 reaches content x
        // 30.
        e.translatePoint(getShift(), 0);
        super.processMouseEvent(e);
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        e.translatePoint(getShift(), 0);
        super.processMouseMotionEvent(e);
    }

    /**
     * Returns the bounds of the path as laid out by the tree UI, in the coordinates of the
     * unshifted content.
     */
    public Rectangle getPathBoundsSuper(TreePath path) {
        return super.getPathBounds(path);
    }

    /**
     * Returns the focus rectangle of the focused cell in the coordinates of this tree, or null.
     */
    public Rectangle getFocusRect() {
        Rectangle rect = null;
        if (getCellRenderer() instanceof CellRenderer) {
            Rectangle focusRect = ((CellRenderer) getCellRenderer()).getFocusRect();
            if (focusRect != null) {
                // Copied so that subtracting the shift below does not move the renderer's own
                // rectangle.
                rect = new Rectangle(focusRect);
            }
        }
        if (rect == null) {
            // Falls back to the bounds of the lead selection row.
            rect = getPathBounds(getLeadSelectionPath());
        }
        if (rect != null) {
            // Content coordinates to tree coordinates: x 50 with shift 30 becomes 20.
            rect.x -= getShift();
        }
        return rect;
    }

    /**
     * Returns the tool tip of the item under the mouse, or the tool tip of the tree.
     */
    @Override
    public String getToolTipText(MouseEvent e) {
        if (e != null && getCellRenderer() instanceof CellRenderer) {
            TreePath path = getPathForLocation(e.getX(), e.getY());
            if (path != null && path.getLastPathComponent() instanceof TableTreeNode) {
                CellRenderer renderer = (CellRenderer) getCellRenderer();
                SelectionInfo info = renderer.getInfoForPos(path, e.getX());
                if (info != null) {
                    return renderer.getToolTipTextItem((TableTreeNode) path.getLastPathComponent(), info);
                }
            }
        }
        // Outside an item, or with another renderer, the tree's own tool tip is shown.
        return getJTreeToolTipText();
    }

    /**
     * Returns the tool tip set on this tree.
     */
    public String getJTreeToolTipText() {
        return super.getToolTipText();
    }

    /**
     * Repaints the rows of the item selected before and of the item selected now.
     */
    public void valueChanged(SelectionModel.SingleTreeSelectionEvent e) {
        repaintPath(e.getOld());
        repaintPath(e.getNew());
    }

    private void repaintPath(SelectionInfo info) {
        if (info != null && info.getPath() != null) {
            Rectangle r = getPathBounds(info.getPath());
            if (r != null) {
                // The whole width of the row is repainted, not only the path bounds, so everything
                // painted across the row is refreshed.
                repaint(0, r.y, getWidth(), r.height);
            }
        }
    }

    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }

    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mPersonasStyles = personasStyles;
        repaint();
    }

    /**
     * Returns the color of the line between the hierarchy and the columns.
     */
    public Color getLineColor() {
        Color col = UIManager.getColor("Tree.columnDivider");
        // Black when the look and feel defines no divider color.
        return (col != null) ? col : Color.black;
    }

    /**
     * Returns the x position of the column tab with the given index.
     */
    public int getColumnTab(int index) {
        return mSapTree.getColumnManager().getTab(index);
    }

    public int getColumnNumber() {
        return mSapTree.getColumnManager().getColumnNumber();
    }

    /**
     * Expands the parents of the node and scrolls vertically to it.
     */
    public void ensureVisible(TableTreeNode node) {
        if (node == null) {
            return;
        }
        TreePath path = node.getTreePath();
        makeVisible(path);
        Rectangle bounds = getPathBounds(path);
        if (bounds != null) {
            // x is reset to 0 so the target ignores the node's indentation.
            bounds.x = 0;
            scrollRectToVisible(bounds);
        }
    }

    /**
     * Stops the scrolling that a mouse drag beyond the tree's edges started.
     */
    public void stopAutoScroller() {
        if (getAutoscrolls()) {
            // Switching autoscrolls off stops the running autoscroll. Switching it back on lets
            // later drags scroll again.
            setAutoscrolls(false);
            setAutoscrolls(true);
        }
    }

    // ------------------------------------------------------------------ drag and drop

    public int getDragDropID() {
        return mDragDropID;
    }

    public void setDragDropID(int dragDropID) {
        mDragDropID = dragDropID;
    }

    public DragDropTypeLocal getDragDropTypeLocal() {
        return mDragDropTypeLocal;
    }

    public void setDragDropTypeLocal(int actions) {
        // A new object each time, since DragDropTypeLocal cannot be changed after it is built.
        mDragDropTypeLocal = new DragDropTypeLocal(actions);
    }

    public boolean isDragDropDefaultInsertsDrop() {
        return mDragDropDefaultInsertsDrop;
    }

    public void setDragDropDefaultInsertsDrop(boolean dragDropDefaultInsertsDrop) {
        mDragDropDefaultInsertsDrop = dragDropDefaultInsertsDrop;
    }

    /**
     * Sets whether files can be dropped onto the tree.
     */
    public void setDragDropAcceptFiles(boolean acceptFiles) {
        mDragDropAcceptFiles = acceptFiles;
        // Only a SapTreeTransferHandler learns the setting. With another handler, only dropLocal
        // reads the flag.
        if (getTransferHandler() instanceof SapTreeTransferHandler) {
            ((SapTreeTransferHandler) getTransferHandler()).setDropFiles(acceptFiles);
        }
    }

    /**
     * Returns the URI list of the files dropped last, one URI a line, or null.
     */
    public String getDroppedFiles() {
        return mDroppedFiles;
    }

    /**
     * Returns whether the node is the one the drag and drop service currently offers a drop on,
     * or the drop location of a local drag.
     */
    public boolean isSAPDropLocation(TableTreeNode node) {
        if (node == null) {
            return false;
        }
        // Identity comparison: the very same node object, not a node with an equal key.
        if (node == mSAPDropNode) {
            return true;
        }
        DropLocation location = getDropLocation();
        return location != null && location.getPath() != null
            && location.getPath().getLastPathComponent() == node;
    }

    /**
     * Drops the transferred data on the node the drag and drop service offers the drop on, on the
     * node at the local drop location, or on the lead selected node: a tree node is reported as dropped key, files are reported as dropped files.
     *
     * @return true if the drop was reported
     */
    public boolean dropLocal(DataFlavor[] flavors, Transferable transferable) {
        if (transferable == null || mSapTree == null) {
            return false;
        }
        DropLocation location = getDropLocation();
        // Target order: the node the service offers, then the local drop location, then the lead
        // selection.
        TreePath targetPath = (mSAPDropNode != null) ? mSAPDropNode.getTreePath()
            : (location != null && location.getPath() != null) ? location.getPath() : getLeadSelectionPath();
        String targetKey = (targetPath != null && targetPath.getLastPathComponent() instanceof TableTreeNode)
            ? ((TableTreeNode) targetPath.getLastPathComponent()).getKey() : null;
        try {
            // Flavors are tried in the given order and the first that applies decides. A node
            // flavor without a usable target falls through to the next flavor.
            for (int i = 0; i < flavors.length; i++) {
                DataFlavor flavor = flavors[i];
                if (flavor.equals(SapTreeTransferHandler.kSapTreeNodeFlavor)) {
                    Object source = transferable.getTransferData(flavor);
                    if (source instanceof TreePath && targetKey != null
                        && ((TreePath) source).getLastPathComponent() instanceof TableTreeNode) {
                        String sourceKey = ((TableTreeNode) ((TreePath) source).getLastPathComponent()).getKey();
                        // A node drop is always reported as a move.
                        mSapTree.fireDropKeys(sourceKey, targetKey, DnDConstants.ACTION_MOVE, mSapTree.getABAPName());
                        return true;
                    }
                } else if (mDragDropAcceptFiles && flavor.equals(DataFlavor.javaFileListFlavor)) {
                    StringBuilder uriList = new StringBuilder();
                    for (Object file : (List<?>) transferable.getTransferData(flavor)) {
                        // URIs are separated by newlines with none at the end: two files give
                        // "file:/a" and "file:/b" on two lines.
                        uriList.append(uriList.length() > 0 ? "\n" : "").append(((File) file).toURI());
                    }
                    return dropFiles(targetKey, uriList.toString());
                } else if (mDragDropAcceptFiles
                           && flavor.getMimeType().equals(SapTreeTransferHandler.kTextURIListFlavor.getMimeType())
                           && flavor.getRepresentationClass() == String.class) {
                    // trim removes the line breaks around the URI list text.
                    return dropFiles(targetKey, ((String) transferable.getTransferData(flavor)).trim());
                }
            }
        } catch (Exception e) {
            // Any failure to read the data, such as a flavor that is no longer available, ends in
            // false.
            T.raceError("ShiftableTree.dropLocal(): can't read the dropped data", e);
        }
        return false;
    }

    /**
     * Returns whether the transfer handler of the tree takes one of the flavors.
     */
    public boolean isDataFlavorSupported(DataFlavor[] flavors) {
        return getTransferHandler() instanceof SapTreeTransferHandler
            && ((SapTreeTransferHandler) getTransferHandler()).isDataFlavorSupported(flavors);
    }

    /**
     * Returns the data the tree's transfer handler provides for a drag of the selection.
     */
    public Transferable createSAPTansferable(JComponent object) {
        return (getTransferHandler() instanceof SapTreeTransferHandler)
            ? ((SapTreeTransferHandler) getTransferHandler()).createSAPTansferable(object) : null;
    }

    /**
     * Drops what the drag and drop service delivers, like a local drop.
     */
    public boolean dropLocal(DropTargetDropEvent dropTargetDropEvent) {
        return dropLocal(dropTargetDropEvent.getCurrentDataFlavors(), dropTargetDropEvent.getTransferable());
    }

    private boolean dropFiles(String targetKey, String uriList) {
        mDroppedFiles = uriList;
        // targetKey is null when the drop is not over a node; the files are reported anyway.
        mSapTree.fireDropFiles(targetKey, null, uriList);
        return true;
    }

    private TableTreeNode getNodeAt(Point p) {
        if (p == null) {
            return null;
        }
        TreePath path = getPathForLocation(p.x, p.y);
        return (path != null && path.getLastPathComponent() instanceof TableTreeNode)
            ? (TableTreeNode) path.getLastPathComponent() : null;
    }

    /**
     * Returns the drag and drop handle of the node at the point, or the handle of the tree.
     */
    public int getHandle(Point p) {
        TableTreeNode node = getNodeAt(p);
        // A handle of 0 or less means the node has no handle of its own.
        if (node != null && node.getDragDropID() > 0) {
            return node.getDragDropID();
        }
        return mDragDropID;
    }

    /**
     * Returns the keys of the selected (dragged) nodes.
     */
    public Hashtable<String, String> getDragSourcePropertyBag(Point p) {
        return mSapTree.getDropTargetPropertyBag();
    }

    /**
     * Selects the node at the drop point and returns its key.
     */
    public Hashtable<String, String> getDropTargetPropertyBag(Point p) {
        TableTreeNode node = getNodeAt(p);
        if (node != null) {
            // The node is selected before the bag is read, so the bag names the node under the
            // point.
            setSelectionPath(node.getTreePath());
        }
        return mSapTree.getDropTargetPropertyBag();
    }

    public void dragExit() {
        // A null point clears the drop mark.
        acceptDrop(null);
    }

    public void dragDropEnd(boolean copy, boolean move) {
        acceptDrop(null);
        // The drop mark is cleared before the end is reported.
        mSapTree.fireDragDropEnd(null);
    }

    public Image getDragImage(DragGestureEvent e) {
        return null;
    }

    /**
     * Marks the node at the point as drop location; null clears the mark.
     */
    public void acceptDrop(Point p) {
        TableTreeNode node = getNodeAt(p);
        // Repaints only when the node under the point changes, not on every drag move.
        if (node != mSAPDropNode) {
            mSAPDropNode = node;
            repaint();
        }
    }
}
