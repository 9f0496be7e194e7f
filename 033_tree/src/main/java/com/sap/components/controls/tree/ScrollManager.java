/*
 * Keeps two horizontal scroll bars in step with the tree: one for the hierarchy part and one for
 * the column part. The changeScrollBars methods size, place and show or hide each bar, and set
 * each model's range from widths taken from the renderer and the column manager. Bar movement
 * comes back through adjustmentValueChanged, which stores the new offset, lays out the header for
 * column moves and repaints the tree. Shift plus mouse wheel changes the offsets through the
 * setters. A daemon java.util.Timer, held in mTimer, can delay the recalculation; a newer request
 * cancels the pending one.
 */
package com.sap.components.controls.tree;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
 * Manages the Scrollbars for column and hierarchy
 */
public final class ScrollManager
implements AdjustmentListener {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ScrollManager.java#3 $";

    private SapTree tree;
    private ColumnManager cM;
    /**
     * Pixel offset of the hierarchy part; set from hierBar events, from the wheel, or clamped in
     * changeHierarchyScrollBar.
     */
    private int hierarchyOffset;
    /**
     * Pixel offset of the column part; the header is laid out again whenever it changes here.
     */
    private int columnOffset;
    private int originalClipOffset = 0;

    /**
     * Both bars and their models are fetched lazily by changeScrollBars and stay null until the
     * tree supplies them.
     */
    private JScrollBar hierBar;
    private JScrollBar columnBar;
    private BoundedRangeModel hierModel;
    private BoundedRangeModel columnModel;
    /**
     * Pending delayed recalculation, or null when none is scheduled.
     */
    private java.util.Timer mTimer;

    ScrollManager(SapTree tree) {
        this.tree = tree;
        cM = tree.getColumnManager();
    }

    public int getHierarchyOffset() {
        return hierarchyOffset;
    }

    
    int getOriginalClipOffset() {
        return originalClipOffset;
    }

    void setOriginalClipOffset(int originalClipOffset) {
        this.originalClipOffset = originalClipOffset;
    }


    /**
     * Accepts the offset only while the bar's width still fits below the maximum. With maximum 500
     * and width 200, 300 is accepted and 301 is refused. Returns false and leaves the state
     * untouched otherwise.
     */
    boolean setHierarchyOffset(int hierarchyOffset) {

        boolean ret = false;

        if (hierBar != null
                && hierarchyOffset >= 0
                && hierarchyOffset  +  hierBar.getWidth() <= hierBar.getMaximum()) {
            this.hierarchyOffset = hierarchyOffset;
            hierBar.setValue(hierarchyOffset);
            ret = true;
        }
        return ret;
    }


    public int getColumnOffset() {
        return columnOffset;
    }

    /**
     * Hidden bars count as zero width.
     */
    int getColumnBarWidth() {
        if (columnBar.isVisible()) {
            return columnBar.getWidth();
        } else {
            return 0;
        }
    }
    int getHierBarWidth() {
        if (hierBar.isVisible()) {
            return hierBar.getWidth();
        } else {
            return 0;
        }
    }

    /**
     * Clamps into 0..maximum-width instead of refusing. With maximum 500 and width 200, 350
     * becomes 300 and -5 becomes 0. When the bar is wider than its maximum, the clamp gives a
     * negative value, the range check fails and false is returned.
     */
    boolean setColumnOffset(int columnOffset) {

        boolean ret = false;

        if (columnBar != null) {
            if (columnOffset < 0) {
                columnOffset = 0;
            }
            if (columnOffset > columnBar.getMaximum() - columnBar.getWidth()) {
                columnOffset = columnBar.getMaximum() - columnBar.getWidth();
            }
            if (columnOffset >= 0 && columnOffset <= columnBar.getMaximum() - columnBar.getWidth()) {
                this.columnOffset = columnOffset;
                // The header is laid out before the bar value is set, so it already uses the new
                // offset.
                tree.getHeader().doLayout();
                columnBar.setValue(columnOffset);
                ret = true;
            }
        }

        return ret;
    }

    public int getMaxColumnOffset() {
        if (columnBar != null) {
            return columnBar.getMaximum() - columnBar.getWidth();
        } else {
            return 0;
        }
    }

    /**
     * Any event not from hierBar is treated as a column-bar event.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        if (e.getAdjustable() == hierBar) {
            hierarchyOffset = e.getValue();
        } else {
            columnOffset = e.getValue();
            if (tree.getHeader() != null) {
                tree.getHeader().doLayout();
            }
        }
        tree.repaint();
    }

    void changeScrollBars() {
        changeScrollBars(false);
    }


    /**
     * force makes the hierarchy bar be resized and moved even if its width looks unchanged.
     */
    void changeScrollBars(boolean force) {
        if (hierBar == null || columnBar == null) {
           hierBar = tree.getHierarchyScrollBar();
           // Without a hierarchy bar there is nothing to set up, and the fields stay null so the
           // next call tries again.
           if (hierBar == null) {
             // If there is no hierarchy scrollbar
             // there is no column scrollbar so we cancel
             // our initalization.
             return;
           }
           hierModel = hierBar.getModel();
           columnBar = tree.getColumnScrollBar();
           if (columnBar == null) {
             return;
           }
           columnModel = columnBar.getModel();
        }

        // The listener is taken off hierBar while its model is rewritten and added back
        // afterwards. Because the listener list ignores removal of an absent listener, the first
        // call registers it and later calls never add it twice.
        hierBar.removeAdjustmentListener(this);
        changeHierarchyScrollBar(force);
        changeColumnScrollBar();
        hierBar.addAdjustmentListener(this);
    }

    /**
     * Cancels a pending delayed run and recalculates at once with force; with nothing pending, it
     * recalculates without force.
     */
    public void changeScrollBarsTimerForce() {
        if (mTimer != null) {
            resetTimer();
            changeScrollBars(true);
        }
        else {
            changeScrollBars();
        }
    }
    
    /**
     * A first request waits one second. A request that arrives while one is pending cancels it and
     * waits three seconds.
     */
    void changeScrollBarsTimer () {
        //realizes the possiblity to calculate ScrollBars delayed (for change of the total column width while expansion)
        int delay = 1000;

        if (mTimer != null){
            resetTimer();
            delay = 3000;
        }

        // The timer thread is a daemon, so a pending run does not keep the VM alive.
        java.util.Timer ti = new java.util.Timer("TreeExpansion", true);
        mTimer = ti;

        class ChangeScroll extends java.util.TimerTask {
            public void run() {
                // The bars are changed on the event dispatch thread, and only this task's own timer
                // is reset there, so a timer scheduled meanwhile still runs.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        changeScrollBars(true);
                        if (mTimer == ti) {
                            resetTimer();
                        }
                    }
                });
            }
        }
        ChangeScroll  changeScroll = new ChangeScroll();
        ti.schedule(changeScroll, delay);
    }

    /**
     * Synchronized because both callers of the public methods and the timer's task, handed to the
     * event dispatch thread, reset the timer.
     */
    private synchronized void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void changeHierarchyScrollBar(boolean force) {

        if (tree == null || tree.getRenderer() == null) {
            return;
        }

        // scrollPaneWidth is the full width the hierarchy content needs, and scrollViewWidth is
        // the width shown for it.
        int scrollPaneWidth = tree.getRenderer().getHierWidth();
        int scrollViewWidth = cM.getHierarchyWidth();

        if (scrollPaneWidth == 0 && scrollViewWidth == 0) {
            return;
        }

        // With no content width yet, the shown width is used, or the ColumnRenderer's initial full
        // width when that is positive.
        if (scrollPaneWidth == 0) {
            scrollPaneWidth = scrollViewWidth;
            if (tree.getRenderer() instanceof ColumnRenderer) {
                int initWidth = ((ColumnRenderer)tree.getRenderer()).getInitialFullWidth(0);
                if (initWidth > 0) {
                    scrollPaneWidth = initWidth;
                } 
            }
        }
        // The bar is kept 2 pixels narrower than the shown hierarchy width.
        boolean sizeChanged = (hierBar.getSize().width != scrollViewWidth - 2);

        if (force) {
            sizeChanged = true;
        }
        if (sizeChanged) {
            Dimension preferredSize = hierBar.getPreferredSize();
            preferredSize.width = scrollViewWidth - 2;
            hierBar.setPreferredSize(preferredSize);
            hierBar.setSize(preferredSize);
        }

        // The maximum is set first so that the value set below falls inside the new range.
        hierModel.setMaximum(scrollPaneWidth);

        // Adjust the scrollbar if we are bigger than necessary
        if (scrollViewWidth >= scrollPaneWidth - hierModel.getValue() ) {
            hierarchyOffset = scrollPaneWidth > scrollViewWidth ? scrollPaneWidth - scrollViewWidth : 0;
            hierModel.setValue(hierarchyOffset);
        }

        // The extent is set after the value, so value plus extent stays within the maximum.
        hierModel.setExtent(scrollViewWidth);
        
        if(sizeChanged){
            int xCol = (scrollViewWidth);
            int y = hierBar.getLocation().y;
            // Right to left, the hierarchy bar is moved to the right edge of the lower pane and
            // the column bar starts at x 0. Otherwise the column bar starts where the hierarchy
            // ends.
            if (tree.getRenderer().isRTL()) {
                int treeWidth = tree.getLowerPane().getWidth();
                hierBar.setLocation(treeWidth-hierBar.getWidth(), y);
                xCol = 0;
            }

            columnBar.setLocation(xCol, y);

        }

        // The bar is hidden when all content fits; a zero content width keeps it visible.
        if (scrollViewWidth >= scrollPaneWidth
            && scrollPaneWidth != 0) {
            hierBar.setVisible(false);
        } else {
            // Adjust the scrollbar block increment
            calculateNewBlockIncrement(hierBar, scrollViewWidth);

            hierBar.setVisible(true);
        }
    }

    private void changeColumnScrollBar() {
        if (tree == null || tree.getRenderer() == null) {
            return;
        }

        int scrollPaneWidth;
        // COLUMN trees take the width of the column part from the column manager. Any other tree's
        // renderer is cast to ListRenderer and its column width is used.
        if (tree.getID() == SapTree.COLUMN) {
            scrollPaneWidth = cM.getColumnPartWidth();
        } else {
            ListRenderer renderer = (ListRenderer)tree.getRenderer();
            scrollPaneWidth = renderer.getColumnWidth();
        }
        // The shown width is the tree's free width minus the hierarchy, never below 0, and never
        // more than the content. With content 800, available 600 and hierarchy 200, it is 400.
        int availableColumnWidth = Math.max(0, tree.getAvailableWidth()-cM.getHierarchyWidth());
        
        int scrollViewWidth = Math.min(scrollPaneWidth, availableColumnWidth);

        if (columnBar == null) {
            return;
        }

        Dimension preferredSize = columnBar.getPreferredSize();
        preferredSize.width = scrollViewWidth;
        columnBar.setPreferredSize(preferredSize);
        columnBar.setSize(preferredSize);

        // In a LIST tree, column 1 is stretched to the shown width, but only when that width is
        // positive.
        if (tree.getID() == SapTree.LIST && scrollViewWidth > 0) {
            cM.setColumnWidth(1, scrollViewWidth);
        }
        tree.getLowerPane().repaint();
        columnModel.setMaximum(scrollPaneWidth);
        columnModel.setExtent(scrollViewWidth);

        // Same pull-back as the hierarchy bar. With content 800, view 400 and value 500, the value
        // becomes 400.
        if (scrollViewWidth >= scrollPaneWidth - columnModel.getValue()) {
            columnModel.setValue(scrollPaneWidth - scrollViewWidth);
        }

        if (scrollViewWidth >= scrollPaneWidth) {
            columnBar.setVisible(false);
        } else {
            calculateNewBlockIncrement(columnBar, scrollViewWidth);

            columnBar.setVisible(true);
        }

        // The lower pane is shown only while at least one bar is visible.
        tree.getLowerPane().setVisible(hierBar.isVisible() || columnBar.isVisible());
    }

    /**
     * The block increment becomes the width minus 10, so a page step keeps 10 pixels of overlap.
     * Width 200 gives 190. Widths of 10 or less leave the increment unchanged.
     */
    private void calculateNewBlockIncrement(JScrollBar sb, int newWidth) {
        int blockIncrement = sb.getBlockIncrement();
        newWidth -= 10;

        if (newWidth > 0 && blockIncrement != newWidth) {
            sb.setBlockIncrement(newWidth);
        }
    }

    /**
     * Right to left, the hierarchy is measured from the right edge. An x exactly on the border
     * counts as neither hierarchy nor column.
     */
    boolean isInHierarchy(int x) {
        boolean inHier = false;

        if (tree.getComponentOrientation().isLeftToRight()) {
            inHier = x  <  cM.getHierarchyWidth();
        } else {
            inHier = x  >  tree.getWidth()  -  cM.getHierarchyWidth();
        }
        return inHier;
    }

    boolean isInColumn(int x) {
        boolean inHier = false;

        if (tree.getComponentOrientation().isLeftToRight()) {
            inHier = x  >  cM.getHierarchyWidth();
        } else {
            inHier = x  <  tree.getWidth()  -  cM.getHierarchyWidth();
        }
        return inHier;
    }



    /**
     * Only Shift with unit scrolling is handled. The x position decides which part scrolls: up to
     * the right end of hierBar's bounds means the hierarchy, beyond it means the columns.
     */
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Horizontal scrolling can be done with SHIFT modifier and mouse wheel
        boolean horiz = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) > 0;
        if (horiz && hierBar != null && columnBar != null && e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
            Rectangle r = hierBar.getBounds();
            // are we in hierarchy?
            if (e.getX() > 0 && e.getX() < r.x + r.width) {
                int hoff = getHierarchyOffset();
                hoff += (e.getUnitsToScroll() * hierBar.getUnitIncrement());
                int maxHierMaxOffset = hierBar.getMaximum() - hierBar.getWidth();
                // Rotations above 1 or at most -1 step by units times the bar's unit increment. A
                // single positive notch jumps straight to the largest offset.
                if (e.getWheelRotation() > 1 || e.getWheelRotation() <= -1) {
                    if (setHierarchyOffset(hoff)) {
                        e.consume();
                    }
                } else {
                    if (maxHierMaxOffset > 0 && e.getWheelRotation() > 0) {
                        hoff = maxHierMaxOffset;
                        if (setHierarchyOffset(hoff)) {
                            e.consume();
                        }
                    } else if (getHierarchyOffset() > 0 && hoff >= 0 && e.getWheelRotation() < 0) {
                        hoff = 0;
                        if (setHierarchyOffset(hoff)) {
                            e.consume();
                        }
                    }
                }
            } else if (e.getX() > r.x + r.width) {
                int hoff = getColumnOffset();
                hoff += (e.getUnitsToScroll() * columnBar.getUnitIncrement());
                // Here a single positive notch moves only when the step would pass the largest
                // offset, and then it stops there.
                if (e.getWheelRotation() > 1 || e.getWheelRotation() <= -1) {
                    if (setColumnOffset(hoff)) {
                        // The event is consumed only when the setter accepted the new offset, so
                        // refused moves can still reach other listeners.
                        e.consume();
                    }
                } else {
                    if (hoff > getMaxColumnOffset() && e.getWheelRotation() > 0) {
                        hoff = getMaxColumnOffset();
                        if (setColumnOffset(hoff)) {
                            e.consume();
                        }
                    } else if (getColumnOffset() > 0 && hoff >= 0 && e.getWheelRotation() < 0) {
                        hoff = 0;
                        if (setColumnOffset(hoff)) {
                            e.consume();
                        }
                    }
                }
            }
        }
    }

    
}
