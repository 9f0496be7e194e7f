/*
 * Arranges a Swing container's children in horizontal rows, using the WdpFlowConstraints stored
 * for each child by addLayoutComponent. A row ends after a block element, before a row-head child,
 * and, when wrapping is on, before a cell that would overflow the available width. getSize
 * estimates minimum and preferred sizes, which are cached until invalidateLayout. layoutContainer
 * runs InternalLayout only when the width changed or the layout is dirty. InternalLayout builds
 * Row lists of Cell objects, positions them for the container's orientation and alignment, and
 * records row backgrounds and vertical gutters in mDesignVector and mGutterVector, which the
 * BackgroundDesignI methods expose.
 */
package com.sap.platin.wdp.layout;

import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.CellHAlign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;
import com.sap.platin.wdp.awt.WdpComponentSizeI;
import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.control.Standard.FlowData;
import com.sap.platin.wdp.control.Standard.FlowLayout;
import com.sap.platin.wdp.plaf.common.BackgroundDesignI;
import com.sap.platin.wdp.util.WdpMetric;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class WdpFlowLayout3 implements LayoutManager2, WdpLayoutI, BackgroundDesignI {

    /**
     * Source of default paddings and the wrapping flag; initLayoutMembers casts it to FlowLayout.
     */
    protected Layout mWdpLayout;
    /**
     * Default paddings in pixels around all content: getSize adds them and InternalLayout
     * subtracts them from the space it hands out.
     */
    protected int mPaddingDefaultTop;
    protected int mPaddingDefaultBottom;
    protected int mPaddingDefaultLeft;
    protected int mPaddingDefaultRight;
    /**
     * When true, rows break on overflow, the minimum width is the widest single cell, and the last
     * laid-out heights act as a floor in getSize.
     */
    protected boolean mWrapping;
    /**
     * Constraints per child; getSize and InternalLayout dereference the entry, so every laid-out
     * child must have been added through addLayoutComponent(Component, Object).
     */
    protected HashMap<Component, WdpFlowConstraints> mCompMap;
    /**
     * Cached results, valid only while mPrefSizeValid and mMinSizeValid are set.
     */
    private Dimension mPreferredSize;
    private Dimension mMinimumSize;
    /**
     * Row backgrounds and gutters from the last layout pass; each pass empties and refills both.
     */
    Vector<WdpCellDesign> mDesignVector;
    Vector<WdpGutterDesign> mGutterVector;
    /**
     * True once the last pass recorded at least one background or gutter; reset at the start of
     * every pass.
     */
    boolean mUpdateCellDesign;
    /**
     * Set while a size is being computed, so invalidateLayout can reject re-entrant calls made
     * from a child's size query.
     */
    private boolean isGettingMinSize;
    private boolean isGettingPrefSize;
    /**
     * Total minimum and preferred heights of the last wrapped layout, used by getSize as lower
     * bounds.
     */
    private int mMinLayoutHeight;
    private int mPrefLayoutHeight;
    /**
     * Width of the last layout pass; a different width forces a new pass.
     */
    private int mLayoutWidth;
    private boolean mMinSizeValid;
    private boolean mPrefSizeValid;

    /**
     * mWdpLayout stays null until setWdpLayout, so paddings are zero and wrapping is off until
     * then.
     */
    public WdpFlowLayout3() {
        mCompMap = new HashMap<Component, WdpFlowConstraints>();
        mDesignVector = new Vector<WdpCellDesign>();
        mGutterVector = new Vector<WdpGutterDesign>();
    }

    /**
     * Constraints of another type are replaced by fresh WdpFlowConstraints with default FlowData
     * constraints; a non-null value is cast to WdpDefaultConstraints to carry over its block flag,
     * and null gives a non-block element.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        if (!(constraints instanceof WdpFlowConstraints)) {
            constraints = new WdpFlowConstraints(
                    constraints != null ? ((WdpDefaultConstraints)constraints).isBlockElement() : false);
            ((WdpFlowConstraints)constraints).setWdpConstraints(FlowData.createDefaultConstraints());
        }

        mCompMap.put(comp, (WdpFlowConstraints)constraints);
    }

    /**
     * Children added this way get no mCompMap entry.
     */
    public void addLayoutComponent(String name, Component comp) { }

    /**
     * Leaves mCompMap unchanged, so the entry stays keyed to the removed component.
     */
    public void removeLayoutComponent(Component comp) { }

    public float getLayoutAlignmentX(Container target) {
        return 0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0f;
    }

    /**
     * Clears both cached sizes and marks the layout dirty so the next layoutContainer re-runs even
     * at an unchanged width. The minimum-size check comes first, so that exception leaves
     * mPrefSizeValid as it was.
     */
    public void invalidateLayout(Container target) {
        synchronized (target.getTreeLock()) {
            if (isGettingMinSize) {
                throw new IllegalStateException(
                    "Component tries to invalidate layout of the (" + target.getName() +
                    ") container while getting it's minimum size");
            } else {
                mMinSizeValid = false;
            }

            if (isGettingPrefSize) {
                throw new IllegalStateException(
                    "Component tries to invalidate layout of the (" + target.getName() +
                    ") container while getting it's preferred size");
            } else {
                mPrefSizeValid = false;
            }

            mIsDirty = true;
        }
    }

    /**
     * Starts dirty so the first layoutContainer call always runs a pass.
     */
    private boolean mIsDirty = true;

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            int w = parent.getWidth();
            // Re-laying out only on a width change or after invalidation keeps repeated
            // paint-driven calls cheap.
            if (w != mLayoutWidth || mIsDirty) {
                mLayoutWidth = w;
                layout.layout(parent);

                // wrapped height changed: revalidate so the parent picks up the new size
                int h = layout.getMinHeight();
                // mPrefLayoutHeight is refreshed only together with the minimum height, and only
                // when wrapping.
                if (h != mMinLayoutHeight && mWrapping) {
                    mMinLayoutHeight = h;
                    mPrefLayoutHeight = layout.getPrefHeight();

                    // Final copy for the anonymous Runnable; the revalidate cast requires the
                    // parent to be a JComponent.
                    final Container p = parent;
                    // Deferred through the event queue so revalidation runs after this pass,
                    // outside the tree lock held here, and getSize can then use the new heights.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            ((JComponent)p).revalidate();
                        }
                    });
                }

                // Cleared only after a pass actually ran.
                mIsDirty = false;
            }
        }
    }

    /**
     * Computes at most once per invalidation; the cached Dimension object itself is returned to
     * every caller.
     */
    public Dimension minimumLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            if (!mMinSizeValid) {
                isGettingMinSize = true;
                mMinimumSize = getSize(parent, false);
                isGettingMinSize = false;
                mMinSizeValid = true;
            }
        }

        return mMinimumSize;
    }

    /**
     * Same caching as minimumLayoutSize, using preferred child sizes.
     */
    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            if (!mPrefSizeValid) {
                isGettingPrefSize = true;
                mPreferredSize = getSize(parent, true);
                isGettingPrefSize = false;
                mPrefSizeValid = true;
            }
        }

        return mPreferredSize;
    }

    /**
     * No upper bound on either axis.
     */
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Sums cell widths per line and takes the tallest cell per line, closing a line at block and
     * row-head elements. Example, preferred, no wrapping: A is plain, 40x20 with left and right
     * padding 5 each, and B is a block, 60x30. A gives width 50, height 20. B first closes A's
     * line, so result is 50x20, then adds itself and closes again, giving 60x50 before insets and
     * default paddings.
     */
    private Dimension getSize(Container parent, boolean isPreferred) {
        Dimension result = new Dimension(0, 0);
        int nmembers = parent.getComponentCount();
        int width = 0, height = 0;
        int rowHPadding = 0, rowVPadding = 0;
        int cellHPadding = 0, cellVPadding = 0;
        
        for (int i = 0; i < nmembers; i++) {
            Component m = parent.getComponent(i);

            WdpFlowConstraints constr = mCompMap.get(m);
            if (WdpUtilities.isComponentTakesSpace(m)) {
                // Parsed as (wrapping and minimum) or block or row head; a wrapped minimum thus
                // puts every cell on its own line for width, so three cells of width 30, 50 and 40
                // give 50.
                if (mWrapping && !isPreferred || constr.isBlockElement() || constr.isRowHeadData()) {
                    width += rowHPadding;
                    result.width = Math.max(result.width, width);

                    width = 0;
                }

                // Only block and row-head breaks add height; for a wrapped minimum the height
                // stays the maximum over cells until the mMinLayoutHeight floor below.
                if (constr.isBlockElement() || constr.isRowHeadData()) {
                    result.height += height;
                    height = 0;
                }

                Dimension d = (isPreferred ? m.getPreferredSize() : m.getMinimumSize());
                // Row-data cells carry no cell padding; the first child sets row padding 4 each
                // way, later ones reset only the vertical part and keep the earlier horizontal row
                // padding.
                if (constr.isRowData()) {
                    if (i == 0) {
                        rowVPadding = 4;
                        rowHPadding = 4;
                    } else {
                        rowVPadding = 0;
                    }

                    cellHPadding = 0;
                    cellVPadding = 0;
                } else if (constr.isRowHeadData()) {
                    rowHPadding = constr.getLeftPadding() + constr.getRightPadding();
                    rowVPadding = constr.getTopPadding() + constr.getBottomPadding();

                    cellHPadding = 0;
                    cellVPadding = 0;
                } else {
                    rowHPadding = 0;
                    rowVPadding = 0;

                    cellVPadding = 0;
                    cellHPadding = constr.getLeftPadding() + constr.getRightPadding();
                }
                
                width += d.width + cellHPadding;
                height = Math.max(height, d.height + rowVPadding + cellVPadding);

                // A block element closes its own line immediately after being added.
                if (constr.isBlockElement()) {
                    width += rowHPadding;
                    result.width = Math.max(result.width, width);
                    result.height += height;

                    width = 0;
                    height = 0;
                }
            }
        }

        // Flushes the last open line.
        if (width > 0) {
            width += rowHPadding;
            result.width = Math.max(result.width, width);
        }

        if (height > 0) {
            result.height += height;
        }

        // With wrapping, the height is at least what the last real layout needed, since the row
        // count is known only after a pass at the actual width.
        if (mWrapping) {
            result.height = Math.max(isPreferred ? mPrefLayoutHeight : mMinLayoutHeight, result.height);
        }

        Insets insets = parent.getInsets();
        result.width += insets.right + insets.left + mPaddingDefaultLeft + mPaddingDefaultRight;
        result.height +=
                insets.top + insets.bottom + mPaddingDefaultBottom + mPaddingDefaultTop;

        return result;
    }

    public Layout getWdpLayout() {
        return mWdpLayout;
    }

    /**
     * The parent argument is not used; only the padding and wrapping values are re-read.
     */
    public void resetWdpLayout(Container parent) {
        initLayoutMembers();
    }

    /**
     * The layout must be a FlowLayout; cached sizes are not invalidated here.
     */
    public void setWdpLayout(Layout layout) {
        mWdpLayout = layout;
        initLayoutMembers();
    }

    /**
     * Returns the stored WdpFlowConstraints, or null for an unregistered component.
     */
    public Object getWdpConstraints(Component comp) {
        return mCompMap.get(comp);
    }

    /**
     * @see com.sap.platin.wdp.plaf.common.BackgroundDesignI#getBackgroundInfo()
     */
    public Enumeration<WdpCellDesign> getBackgroundInfo() {
        // BackgroundDesignI i/f
        return mDesignVector.elements();
    }

    /**
     * Returns the live vector, which the next layout pass empties and refills.
     */
    public Vector<WdpCellDesign> getBackgroundInfoAsVector() {
        return mDesignVector;
    }

    /**
     * @see com.sap.platin.wdp.plaf.common.BackgroundDesignI#getVGutterInfo()
     */
    public Enumeration<WdpGutterDesign> getVGutterInfo() {
        // BackgroundDesignI i/f
        return mGutterVector.elements();
    }

    /**
     * @see com.sap.platin.wdp.plaf.common.BackgroundDesignI#updateBackground()
     */
    public boolean updateBackground() {
        // BackgroundDesignI i/f
        return mUpdateCellDesign;
    }

    /**
     * With a null mWdpLayout all previous values are kept.
     */
    protected void initLayoutMembers() {
        if (mWdpLayout != null) {
            FlowLayout layout = (FlowLayout)mWdpLayout;

            mPaddingDefaultTop = WdpMetric.convertHeight(layout.getWdpDefaultPaddingTop(), 0, 3);
            mPaddingDefaultBottom = WdpMetric.convertHeight(layout.getWdpDefaultPaddingBottom(), 0, 3);
            mPaddingDefaultLeft = WdpMetric.convertWidth(layout.getWdpDefaultPaddingLeft(), 0, 3);
            mPaddingDefaultRight = WdpMetric.convertWidth(layout.getWdpDefaultPaddingRight(), 0, 3);
            mWrapping = layout.isWdpWrapping();
        }
    }

    /**
     * A single reusable instance; its row list is cleared at the start of each pass.
     */
    private InternalLayout layout = new InternalLayout();

    /**
     * Holds the rows of the last pass together with their summed minimum and preferred heights.
     */
    private class InternalLayout extends ArrayList<Row> {

        private static final long serialVersionUID = -5539216567181689324L;
        private int prefHeight;
        private int minHeight;

        /**
         * Works in two phases: it groups visible children into rows, sizing each cell against the
         * space left, then it distributes height and places each cell, row background and gutter.
         */
        public void layout(Container target) {
            clear();

            prefHeight = 0;
            minHeight = 0;

            Insets insets = target.getInsets();
            // Space for rows once insets and default paddings are removed; it can be negative for
            // a small container.
            int allocWidth =
                target.getWidth() - insets.left - insets.right - mPaddingDefaultRight
                    - mPaddingDefaultLeft;
            int allocHeight =
                target.getHeight() - insets.top - insets.bottom - mPaddingDefaultTop
                    - mPaddingDefaultBottom;
            boolean ltr = target.getComponentOrientation().isLeftToRight();

            mDesignVector.removeAllElements();
            mGutterVector.removeAllElements();
            mUpdateCellDesign = false;

            int count = target.getComponentCount();
            // Block flag of the previous child; a row holding a block element is closed before the
            // next child is added, so a block always sits alone in its row.
            boolean isBlockElement = false;

            Row row = new Row();

            // prepare rows, cells
            for (int i = 0; i < count; i++) {
                Component comp = target.getComponent(i);
                WdpFlowConstraints flowCons = mCompMap.get(comp);
                
                Cell cell = new Cell();

                int fcPaddingTop = flowCons.getTopPadding();
                int fcPaddingBottom = flowCons.getBottomPadding();
                int fcPaddingRight = flowCons.getRightPadding();
                int fcPaddingLeft = flowCons.getLeftPadding();

                ((JComponent)comp).putClientProperty(
                    "wdpHorAlign",
                    flowCons.getHorizontalAlignment() != null ? flowCons.getHorizontalAlignment() : CellHAlign.BEGINOFLINE);

                if (WdpUtilities.isComponentTakesSpace(comp)) {
                    // Row data after a block continues with a copy of the current row's settings;
                    // only the first child sets the fixed row padding (top 2, left 0, bottom 2,
                    // right 4).
                    if (flowCons.isRowData()) {
                        if (isBlockElement && !row.isEmpty()) {
                            add(row);
                            minHeight += row.getMinHeight();
                            prefHeight += row.getPrefHeight();
                            row = row.createEmptyCopy();
                        }
                        if (i == 0) {
                            row.setPadding(2, 0, 2, 4);
                        }
                        cell.setPadding(0, 0, 0, 0);
                    } else if (flowCons.isRowHeadData()) {
                        if (!row.isEmpty()) {
                            add(row);
                            minHeight += row.getMinHeight();
                            prefHeight += row.getPrefHeight();

                            row = new Row();
                        }
                        
                        row.setPadding(fcPaddingTop, fcPaddingLeft, fcPaddingBottom, fcPaddingRight);
                        row.setVGutter(flowCons.getVGutter());
                        row.setRowDesign(flowCons.getRowBackgroundDesign());
                        row.setHorAlignment(flowCons.getHorizontalAlignment());

                        cell.setPadding(0, 0, 0, 0);
                    } else {
                        if (isBlockElement && !row.isEmpty()) {
                            add(row);
                            minHeight += row.getMinHeight();
                            prefHeight += row.getPrefHeight();
                            row = new Row();
                        }

                        cell.setPadding(fcPaddingTop, fcPaddingLeft, fcPaddingBottom, fcPaddingRight);
                        cell.setVGutter(flowCons.getVGutter());
                    }

                    isBlockElement = flowCons.isBlockElement();

                    Dimension prefDim = comp.getPreferredSize();
                    Dimension minDim = comp.getMinimumSize();

                    int rowAllocWidth =
                        allocWidth - row.getRightPadding() - row.getLeftPadding();
                    int rowAllocHeight =
                        allocHeight - row.getTopPadding() - row.getBottomPadding();

                    // Components that size themselves get the space left after row and cell
                    // padding; others have their preferred width clamped to that space but never
                    // below their minimum. Example: min 30, preferred 200, space 120 gives 120;
                    // space 20 gives 30.
                    if (comp instanceof WdpComponentSizeI) {
                        prefDim =
                            ((WdpComponentSizeI)comp).getWdpSize(rowAllocWidth - cell.getRightPadding()- cell.getLeftPadding(), rowAllocHeight - cell.getBottomPadding() - cell.getTopPadding());
                    } else {
                        prefDim.width =
                            Math.max(minDim.width, Math.min(prefDim.width, rowAllocWidth - cell.getRightPadding()- cell.getLeftPadding()));
                    }

                    cell.setContent(comp, prefDim, minDim);

                    // Example with wrapping: allocWidth 200, a row 150 wide including its padding,
                    // and a 60-wide cell give 210 > 200, so the row closes. An empty row never
                    // closes, so an oversized cell still gets a row.
                    if ((isBlockElement || (mWrapping && row
                        .getWidth() + cell.getPrefSize().width > allocWidth))
                        && !row.isEmpty()) {
                        add(row);
                        minHeight += row.getMinHeight();
                        prefHeight += row.getPrefHeight();
                        row = flowCons.isRowData() ? row.createEmptyCopy() : new Row();
                    }

                    row.add(cell);
                }
            }

            // Flushes the last row.
            if (!row.isEmpty()) {
                add(row);
                minHeight += row.getMinHeight();
                prefHeight += row.getPrefHeight();
            }

            // When preferred heights do not fit, adjLeft is the space above the summed minimums,
            // handed to rows top to bottom. Example: allocHeight 100, rows preferred/minimum 60/40
            // and 50/30 give delta -10 and adjLeft 30; the rows get 60 and 40. With less than the
            // minimum, adjLeft is negative and rows stay at their minimum.
            int adjLeft = 0;
            int delta = allocHeight - prefHeight;
            if (delta < 0) {
                adjLeft = allocHeight - minHeight;
            }

            // now layout
            int rowY = insets.top + mPaddingDefaultTop;
            // Taken from the target's own wdpHorAlign property or the nearest ancestor that has
            // one, defaulting to BEGINOFLINE.
            CellHAlign layoutAlign = getLayoutHorAlignment(target);
            int adjRowHeight = 0;
            for (Row lrow : this) {
                // Aligns the whole row, padding included, within the allocated width.
                int rowX = WdpUtilities.getXAlignment(insets.left + mPaddingDefaultLeft, allocWidth, lrow.getWidth(), layoutAlign, ltr);
                
                // detect alignment in case of right-to-left format
                int rowLeftPadding = ltr ? lrow.getLeftPadding() : lrow.getRightPadding();
                int rowRightPadding = ltr ? lrow.getRightPadding() : lrow.getLeftPadding();

                int rowAllocWidth = allocWidth - rowLeftPadding - rowRightPadding - rowX;
                int rowContentWidth = lrow.getWidth() - rowLeftPadding - rowRightPadding;

                CellHAlign rowAlign = lrow.getHorAlign();
                
                int prefRowHeight = lrow.getPrefHeight();
                int minRowHeight = lrow.getMinHeight();
                if (delta < 0) {
                    int dif = prefRowHeight - minRowHeight;
                    adjRowHeight = minRowHeight + Math.max(0, Math.min(dif, adjLeft));
                    adjLeft -= dif;
                } else {
                    adjRowHeight = prefRowHeight;
                }

                int cellAllocHeight =
                    adjRowHeight - lrow.getBottomPadding() - lrow.getTopPadding();
                int cellX = WdpUtilities.getXAlignment(rowX + rowLeftPadding, rowAllocWidth, rowContentWidth, rowAlign == null ? CellHAlign.BEGINOFLINE : rowAlign, ltr);

                // In left-to-right order cellX moves right by each cell width; in right-to-left
                // order it moves left while x is mirrored from the row end. Example: cellX 10,
                // content width 100, cells 30 and 40 give x 80 and then 40.
                for (Cell c : lrow) {
                    Component comp = c.getContent();
                    Dimension prefCellSize = c.getPrefSize();

                    if (comp != null && WdpSize.isVisible(comp)) {
                        int x = ltr ? cellX : cellX + rowContentWidth - prefCellSize.width;
                        // Centres the cell vertically and caps its height to the row: a row height
                        // of 40 with a cell height of 30 gives an offset of 5.
                        int y = rowY + lrow.getTopPadding() + 
                                    (cellAllocHeight - Math.min(cellAllocHeight, prefCellSize.height)) / 2; 
                        c.layoutComponent(x, y, prefCellSize.width, Math.min(cellAllocHeight, prefCellSize.height), ltr);
                        // Gutter x is relative to the left inset.
                        c.layoutVGutter(x - insets.left, rowY, adjRowHeight, ltr);
                    }

                    // Advances even for null or invisible content, so such cells still reserve
                    // their width.
                    cellX += ltr ? prefCellSize.width : -prefCellSize.width;
                }

                CellBackgroundDesign backDesign = lrow.getRowDesign();
                if (backDesign != null) {
                    // The background spans the full allocated width and the distributed row
                    // height.
                    WdpCellDesign cd =
                            new WdpCellDesign(new Rectangle(
                                insets.left + (ltr ? mPaddingDefaultLeft : mPaddingDefaultRight),
                                rowY,
                                allocWidth,
                                adjRowHeight), backDesign);
                    mDesignVector.add(cd);
                    mUpdateCellDesign = true;
                }

                LayoutCellSeparator vGutter = lrow.getVGutter();
                if (vGutter != null) {
                    WdpGutterDesign gd = new WdpGutterDesign(vGutter);
                    // In right-to-left order the row gutter sits at the row's far end less its
                    // left padding.
                    gd.setBounds(ltr ? rowX - insets.left : rowX + lrow.getWidth() - lrow.getLeftPadding() - insets.left, rowY, adjRowHeight);
                    mGutterVector.add(gd);
                    mUpdateCellDesign = true;
                }

                rowY += adjRowHeight;
            }
        }

        public int getPrefHeight() {
            return prefHeight;
        }

        public int getMinHeight() {
            return minHeight;
        }

        /**
         * Walks up parents while they are JComponents without a wdpHorAlign property.
         */
        private CellHAlign getLayoutHorAlignment(Component comp) {
            CellHAlign horAlignment = null;

            while (comp != null && comp instanceof JComponent && (horAlignment = (CellHAlign)((JComponent)comp).getClientProperty("wdpHorAlign")) == null) {
                comp = comp.getParent();
            }

            return horAlignment == null ? CellHAlign.BEGINOFLINE : horAlignment;
        }
    }

    /**
     * Row widths and heights are kept up to date only through add(Cell); the getters add the row
     * paddings on top of the stored values.
     */
    private class Row extends ArrayList<Cell> {
        private static final long serialVersionUID = -6886055247915532286L;
        private int topPadding;
        private int bottomPadding;
        private int leftPadding;
        private int rightPadding;
        private LayoutCellSeparator vGutter;
        private CellBackgroundDesign rowDesign;
        private CellHAlign hAlign;
        private int minHeight;
        private int prefHeight;
        private int width;

        public Row() {
        }

        /**
         * Height is the tallest cell and width the sum of cell widths, both including cell
         * padding.
         */
        public boolean add(Cell e) {
            Dimension prefSize = e.getPrefSize();

            minHeight = Math.max(e.getMinSize().height, minHeight);
            prefHeight = Math.max(prefSize.height, prefHeight);
            width += prefSize.width;

            return super.add(e);
        }

        /**
         * Argument order is top, left, bottom, right.
         */
        public void setPadding(int top, int left, int bottom, int right) {
            this.topPadding = top;
            this.leftPadding = left;
            this.rightPadding = right;
            this.bottomPadding = bottom;
        }

        public int getPrefHeight() {
            return this.prefHeight + topPadding + bottomPadding;
        }

        public int getMinHeight() {
            return this.minHeight + topPadding + bottomPadding;
        }


        public int getWidth() {
            return width + leftPadding + rightPadding;
        }

        public void setHorAlignment(CellHAlign align) {
            this.hAlign = align;
        }

        public void setVGutter(LayoutCellSeparator vGutter) {
            this.vGutter = vGutter;
        }

        public LayoutCellSeparator getVGutter() {
            return vGutter;
        }

        public void setRowDesign(CellBackgroundDesign design) {
            this.rowDesign = design;
        }

        public CellBackgroundDesign getRowDesign() {
            return rowDesign;
        }

        public int getTopPadding() {
            return topPadding;
        }

        public int getBottomPadding() {
            return bottomPadding;
        }

        public int getLeftPadding() {
            return leftPadding;
        }

        public int getRightPadding() {
            return rightPadding;
        }

        public CellHAlign getHorAlign() {
            return hAlign;
        }

        /**
         * Starts a follow-on row with the same side padding, gutter, background and alignment. The
         * top padding becomes 0 and the bottom padding moves from this row to the new one, so a
         * split group keeps its outer top and bottom padding.
         */
        public Row createEmptyCopy() {
            Row newRow = new Row();

            newRow.setPadding(0, this.leftPadding, this.bottomPadding, this.rightPadding);
            this.bottomPadding = 0;

            newRow.setVGutter(this.vGutter);
            newRow.setRowDesign(this.rowDesign);
            newRow.setHorAlignment(this.hAlign);

            return newRow;
        }
    }

    /**
     * Stores the content size without padding; getPrefSize and getMinSize add the padding and
     * return new Dimension objects on each call.
     */
    private class Cell {

        private Dimension prefSize;
        private Dimension minSize;
        private int topPadding;
        private int leftPadding;
        private int bottomPadding;
        private int rightPadding;
        private LayoutCellSeparator vGutter;
        private Component c;

        public Cell() {
        }

        public void setContent(Component c, Dimension prefDim, Dimension minDim) {
            this.c = c;
            prefSize = prefDim;
            minSize = minDim;
        }

        public void setPadding(int top, int left, int bottom, int right) {
            topPadding = top;
            leftPadding = left;
            bottomPadding = bottom;
            rightPadding = right;
        }

        public Dimension getPrefSize() {
            return new Dimension(prefSize.width + leftPadding + rightPadding, prefSize.height + topPadding + bottomPadding);
        }

        public Dimension getMinSize() {
            return new Dimension(minSize.width + leftPadding + rightPadding, minSize.height + topPadding + bottomPadding);
        }

        public Component getContent() {
            return c;
        }

        public void setVGutter(LayoutCellSeparator vGutter) {
            this.vGutter = vGutter;
        }

        public int getTopPadding() {
            return topPadding;
        }

        public LayoutCellSeparator getVGutter() {
            return vGutter;
        }

        public int getLeftPadding() {
            return leftPadding;
        }

        public int getRightPadding() {
            return rightPadding;
        }

        public int getBottomPadding() {
            return bottomPadding;
        }

        /**
         * Width and height include padding, which is removed here; in right-to-left order the
         * right padding is the leading offset.
         */
        public void layoutComponent(int cellX, int cellY, int width, int height, boolean ltr) {
            if (c != null) {
                c.setBounds(cellX + (ltr ? leftPadding : rightPadding), cellY + topPadding, width - leftPadding - rightPadding, height - topPadding - bottomPadding); 
            }
        }

        /**
         * In left-to-right order the gutter sits at the cell's left edge; in right-to-left order
         * it sits just past the content, where the left padding begins.
         */
        public void layoutVGutter(int cellX, int rowY, int rowHeight, boolean ltr) {
            if (vGutter != null) {
                WdpGutterDesign gd = new WdpGutterDesign(vGutter);
                gd.setBounds(ltr ? cellX : cellX + rightPadding + prefSize.width, rowY, rowHeight);
                mGutterVector.add(gd);
                mUpdateCellDesign = true;
            }
        }
    }
}
