package com.sap.platin.r3.plaf.nova;

import com.sap.components.controls.tree.CellRenderer;
import com.sap.components.controls.tree.SelectionInfo;
import com.sap.components.controls.tree.ShiftableTree;
import com.sap.plaf.common.Alert;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.plaf.synth.NovaTreeUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.trace.T;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class SAPNovaTreeUI extends NovaTreeUI {

    private Handler mHandler;

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaTreeUI();
    }

    /**
     * Expands or collapses the path and plays the matching alert sound. The close sound always
     * plays, but the open sound plays only when the path had a row.
     */
    protected void toggleExpandState(TreePath path) {
        if (!tree.isExpanded(path)) {
            // A row of -1 means the path is not displayed, so neither scrolling nor the open sound
            // happens.
            int row = getRowForPath(tree, path);
            tree.expandPath(path);
            // The size is updated before scrolling so that the new child rows count in the
            // preferred size.
            updateSize();
            // Ensure the new rows are visible.
            if (row != -1) {
                if (tree.getScrollsOnExpand()) {
                    // For example, row 5 with 3 visible children asks for rows 5 to 8 to be
                    // visible.
                    ensureRowsAreVisible(row, row
                        + treeState.getVisibleChildCount(path));
                }
                Alert.treeopen.playSound();
            }
        } else {
            tree.collapsePath(path);
            updateSize();
            Alert.treeclose.playSound();
        }
    }


    // to get selection info, if selection changes the focus is set to new field
    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);

        // Only property events fired by this tree itself move the focus painting to the tree.
        if (event.getSource() == tree) {
            String propName = event.getPropertyName();
            if (propName == "itemSelection") {
                 NovaFocusPaintManager.getCurrentManager().setNewFocusedComponent((JComponent)event.getSource(), false);
            }
         }

    }


    /*(non Javadoc)
    * Returns the focus rectangle of the cell that has the focus, in screen coordinates.<br>
    * @param JComponent - the component
    */
    public Rectangle getFocusRect(JComponent comp) {

        // The focus rectangle of a ShiftableTree is in tree coordinates and is converted to screen
        // bounds. Other components use the Nova default.
        if(comp instanceof ShiftableTree)
        {
            Rectangle treeFocusRect = ((ShiftableTree)tree).getFocusRect();
            return LookAndFeelUtil.getScreenBoundsFromParent(tree, treeFocusRect);
        } else {
            return super.getFocusRect(comp);
        }
    }

    /**
     * Messaged from mousePressed to select the path <code>path</code>.
     * If <code>event</code> is a toggle event, this will invoke
     * <code>toggleSelectionAt</code>, otherwise this will invoke
     * <code>setSelectionAt</code>.
     *
     * Overwritten to suppress selection if the user clicked on a selection field
     * in <code>CellRenderer</code>.
     *
     */
    protected void selectPathForEvent(TreePath path, MouseEvent event) {
        boolean handle = true;
        // A click on a selection field of a CellRenderer gives a non-empty SelectionInfo at that x
        // position, and tree selection is then left unchanged. With any other renderer, every
        // click selects.
        if (tree.getCellRenderer() instanceof CellRenderer) {
            CellRenderer rend = (CellRenderer) tree.getCellRenderer();
            SelectionInfo info = rend.getSelectionInfo(path, event.getX());
            handle = (info == null || info.isEmpty());
            if(T.race("TREE")) T.race("TREE", "SAPNovaTreeUI.selectPathForEvent()  handle: " + handle);
        }
        if (handle) {
            super.selectPathForEvent(path, event);
        }
    }

    /**
     * Renders the node value of <code>path</code>.
     */
        protected void paintRow(TreeCellRenderer renderer, DefaultTreeCellRenderer dtcr,
            SynthContext treeContext, SynthContext cellContext,
            Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, Rectangle rowBounds,
            TreePath path, int row, boolean isExpanded,
            boolean hasBeenExpanded, boolean isLeaf) {

        // The cast is unconditional, so this UI must only be installed on a ShiftableTree.
        ShiftableTree st = (ShiftableTree)tree;
        int ho = st.getTree().getScrollManager().getHierarchyOffset();
        // The row bounds are widened by the hierarchy scroll offset. In left-to-right orientation
        // the width grows; in right-to-left x moves left by the same amount. For example, offset
        // 20 on x 0, width 100 gives width 120, or x -20 with width 100. A copy is changed so that
        // the caller's rectangle stays as it was.
        if (ho > 0) {
            Rectangle newRowBounds = new Rectangle(rowBounds);
            if (st.getComponentOrientation().isLeftToRight()) {
                newRowBounds.width += ho;
            } else {
                newRowBounds.x -= ho;
            }
            rowBounds = newRowBounds;
        }

        super.paintRow(renderer, dtcr, treeContext, cellContext, g, clipBounds, insets, bounds, rowBounds, path, row,  isExpanded, hasBeenExpanded, isLeaf);
     }

    /**
     * Overwritten to suppress paint if in scrollable hirarchy area no expansion icon is to displayed.
     * Overwritten to suppress paint if left in scrollable hirarchy area
     */
    protected boolean shouldPaintExpandControl(TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        // This can only turn off painting that the base class allows, never turn it on.
        boolean paintIt = super.shouldPaintExpandControl(path, row, isExpanded, hasBeenExpanded, isLeaf);
        if(paintIt)
        {
            ShiftableTree st = (ShiftableTree)tree;
            if(st.getTree().getWithHeader())
            {
               // path counts including invisible root node
               int pathCount = path.getPathCount();
               // With the root hidden the depth is one less, so a path count of 3 becomes 2.
               if (!st.isRootVisible()) {
                   pathCount--;
               }
               // real x of node including complete offset
               int rowX = getRowX(row, pathCount);
               int ho = st.getTree().getScrollManager().getHierarchyOffset();
               // The handle is hidden when its shifted x lies beyond the hierarchy header. For
               // example, rowX 120 minus offset 30 gives 90, which is more than a header width of
               // 80, so the handle is not painted.
               if((rowX - ho) > st.getTree().getHierarchyHeaderWidth())
                   paintIt = false;
            }
        }
        return paintIt;
    }

    /**
     * Created lazily and then reused, so uninstallListeners removes the same listener that
     * installListeners added.
     */
    public Handler getHandler() {
        if (mHandler==null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    protected void installListeners() {
        super.installListeners();
        tree.addPropertyChangeListener(getHandler());
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        tree.removePropertyChangeListener(getHandler());
    }


    class Handler implements PropertyChangeListener {


        public void propertyChange(PropertyChangeEvent event) {
            // registered as property change listener for tree in installListeners()
            // this listener is triggered when a property of the tree changes
            if (event.getSource() == tree) {
                String changeName = event.getPropertyName();
                // Avoid problems caused by inline editing
                if("columWidthChanged".equals(changeName))
                {
                    completeEditing();
                    if (treeState != null) {
                        treeState.invalidateSizes();
                    }
                    updateSize();
                }
             }
        }
    }

}
