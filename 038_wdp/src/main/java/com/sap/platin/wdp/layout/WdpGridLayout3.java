package com.sap.platin.wdp.layout;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.CellHAlign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;
import com.sap.platin.wdp.awt.WdpComponentSizeI;
import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Standard.GridData;
import com.sap.platin.wdp.control.Standard.GridLayout;
import com.sap.platin.wdp.plaf.common.BackgroundDesignI;
import com.sap.platin.wdp.plaf.common.DesignRectI;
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
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SizeRequirements;

/**
 * Layout manager that arranges the components of a container in a grid.
 * <p/>
 * Components fill the rows from left to right; a new row starts when the column count
 * is reached or when a component is marked as head data. Column widths and row heights
 * are derived from the minimum and preferred sizes of the components and from the fixed
 * or percentage sizes given in their constraints.
 */
public class WdpGridLayout3
        implements LayoutManager2, WdpLayoutI, BackgroundDesignI {
    /**
     * The Id that gets incremented with every new instance.
     */
    protected static int mIDCount = 0;
    /**
     * The internal Id of this grid layout
     */
    protected int mID = mIDCount++;
    /**
     * The grid layout attached to this grid layout. The grid layout is used to configure this grid
     * layout according to application data.
     */
    protected Layout mWdpLayout;
    /**
     * Padding inside of every cell
     */
    private int mCellPadding;
    /**
     * Space between the cells both vertically and horizontally
     */
    private int mCellSpacing;
    /**
     * How many columns are in this grid
     */
    protected int mNumOfColumns;
    /**
     * How many rows does this grid have.
     */
    protected int mNumOfRows;
    /**
     * Should the grid be stretched hor. to fill the width
     */
    private boolean mHStretchOverride;
    private boolean mVStretchOverride;
    /**
     * Should the grid be stretched hor. to fill the width
     */
    protected boolean mStretchedHorizontally;
    /**
     * Should the grid be stretched vert. to fill the height
     */
    protected boolean mStretchedVertically;
    /**
     * Vector used to store information about background drawing
     */
    private Vector<WdpCellDesign> mDesignVector;
    /**
     * Vector used to store information for vertical gutter drawing
     */
    private Vector<WdpGutterDesign> mGutterVector;
    private boolean mUpdateCellDesign;
    /**
     * When the layout is invalidated, this flag markes that fact.
     * Checks on the layout valid state are made in the requirements
     * methods.
     */
    protected boolean mLayoutValid;
    /**
     * Flag that marks whether the mGrid variable is valid or not.
     * I.e. does the relationship mCompMap <-> mGrid indicates
     * for every component the right position in the grid.
     */
    protected boolean mGridValid;
    /**
     * Does this layout have components with percent preffered widths defined.
     */
    protected boolean relativeWidth;
    /**
     * Does this layout have components with percent preffered heights defined.
     */
    protected boolean relativeHeight;
    /**
     * Are they multirow cells to be dealed with for this Grid.
     */
    protected boolean multiRowCells;
    /**
     * If <code>true</code>, shrinking at the percentage adjustment level is distributed
     * proportionally among the elements. Otherwise an element gives up as much space as
     * is needed for the following elements to keep their minimum sizes.
     * Default is <code>false</code>.
     */
    protected boolean mEqualPercentageDistribution;
    /**
     * Array of <code>SizeRequirements</code> to indicate the minimum, preferred
     * and maximum sizes for the columns.
     */
    protected SizeRequirements[] columnRequirements;
    /**
     * Array of <code>SizeRequirements</code> to indicate the minimum, preferred
     * and maximum sizes for the rows.
     */
    protected SizeRequirements[] rowRequirements;
    /**
     * These are the total width requirements.
     */
    protected SizeRequirements totalColumnReq;
    /**
     * These are the total height requirements.
     */
    protected SizeRequirements totalRowReq;
    private Dimension mPrefSize = new Dimension();
    private Dimension mMinSize = new Dimension();
    private Dimension mMaxSize = new Dimension();
    protected List<List<Component>> mGrid;
    protected HashMap<Component,WdpGridConstraints> mCompMap = new HashMap<>();
    /**
     * Array holding the width for each column.
     */
    protected int[] columnSpans;
    /**
     * Array holding the offsets for each column.
     */
    protected int[] columnOffsets;
    /**
     * Array holding the height for each row.
     */
    protected int[] rowSpans;
    /**
     * Array holding the offsets for each row.
     */
    protected int[] rowOffsets;
    private RowIterator rowIterator = new RowIterator();
    private RowSpanIterator rowSpanIterator = new RowSpanIterator();
    private ColumnIterator colIterator = new ColumnIterator();
    private ColSpanIterator colSpanIterator = new ColSpanIterator();

    public WdpGridLayout3() {
        mDesignVector = new Vector<>();
        mGutterVector = new Vector<>();
        mGrid = new ArrayList<>();
        totalColumnReq = new SizeRequirements();
        totalRowReq = new SizeRequirements();
    }

    // LayoutManager2 interface
    public void addLayoutComponent(Component comp, Object constraints) {
        // Components added without grid constraints get defaults. createGrid reads the constraints
        // of every child and would fail without an entry.
        if (!(constraints instanceof WdpGridConstraints)) {
            constraints = new WdpGridConstraints();
            ((WdpGridConstraints) constraints).setWdpConstraints(GridData.createDefaultConstraints());
        }
        mCompMap.put(comp, (WdpGridConstraints) constraints);
        invalidateGrid();
    }

    // Method that marks the grid as invalid
    public void invalidateGrid() {
        mGridValid = false;
    }

    public boolean isGridValid() {
        return mGridValid;
    }

    // LayoutManager2 interface
    public float getLayoutAlignmentX(Container target) {
        return 0.0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.0f;
    }

    // LayoutManager2 interface
    public void invalidateLayout(Container target) {
        mLayoutValid = false;
        // The grid itself stays valid here.
    }

    // LayoutManager2 interface
    public Dimension maximumLayoutSize(Container target) {
        // The maximum size is unbounded in both directions
        mMaxSize.width = Integer.MAX_VALUE;
        mMaxSize.height = Integer.MAX_VALUE;
        if (T.race("LAYOUT3")) {
            T.race("LAYOUT3", "Maximum size for grid layout id: " + mID + " with width: " + mMaxSize);
        }
        return mMaxSize;
    }

    // LayoutManager interface
    public void addLayoutComponent(String name, Component comp) {
        // We are not using this interface anyway
    }

    // LayoutManager interface
    public void layoutContainer(Container parent) {
        if (T.race("LAYOUT3")) {
            T.race("LAYOUT3", "Laying out container for grid layout id: " + mID + " with width: " + parent.getWidth());
        }
        mDesignVector.removeAllElements();
        mGutterVector.removeAllElements();
        mUpdateCellDesign = false;
        boolean ltr = parent.getComponentOrientation().isLeftToRight();
        // Update the internal grid, if needed
        updateGrid(parent);
        // Check whether the cell requirements are valid, if not
        // calculate them
        checkRequirements();
        // The actual space available in the Container where the
        // grid will be laid out
        Insets insets = parent.getInsets();
        int pWidth = parent.getWidth() - insets.left - insets.right;
        int pHeight = parent.getHeight() - insets.top - insets.bottom;
        // We are using only the preffered sizes when calculation the final size
        // of the cells, but if this layout is stretched in any direction we
        // make the target size to be the actual size of the container
        int targetWidth = (mStretchedHorizontally || mHStretchOverride) ? pWidth : Math.min(totalColumnReq.preferred, pWidth);
        // A layout that is not stretched takes its preferred size, but never more than the
        // container provides. A stretched one takes exactly the container size.
        int targetHeight = (mStretchedVertically || mVStretchOverride) ? pHeight : Math.min(totalRowReq.preferred, pHeight);
        // Calculate column positions and adjusts them when more
        // space should be distributed among the cells
        calculateColumnOffsets(targetWidth);
        // Calculate row positions and adjusts them when more
        // space should be distributed among the cells
        calculateRowOffsets(targetHeight);
        int rowCount = rowRequirements.length;
        int colCount = columnRequirements.length;
        List columnArray;
        Component comp;
        int x = 0, y = 0;
        Dimension dim;
        // A grid narrower than the container is placed using the horizontal alignment found on the
        // parent or its ancestors.
        int xOffset = WdpUtilities.getXAlignment(insets.left, pWidth, targetWidth, getLayoutHorAlignment(parent), ltr);
        // Use all rows
        for (int row = 0; row < rowCount; row++) {
            columnArray = (List) mGrid.get(row);
            y = insets.top + rowOffsets[row];
            // Use all columns
            for (int col = 0; col < colCount; col++) {
                // In right-to-left layouts, x is the right edge of the cell. Rectangles are then
                // built as x - width.
                x = (ltr ? xOffset + columnOffsets[col] : xOffset + targetWidth - columnOffsets[col]);
                // Short rows, ended early by head data or a span that did not fit, have fewer
                // entries than there are columns.
                if (col >= columnArray.size()) {
                    break;
                }
                comp = (Component) columnArray.get(col);
                WdpGridConstraints constr = mCompMap.get(comp);
                int colspan = (comp == null ? 1 : constr.mCorColSpan); // comp may be empty, and constraints undefined
                // A row span that runs past the last row is cut so that rowSpans is never read
                // past its end.
                int rowspan = (comp == null ? 1 : Math.min(constr.mCorRowSpan, rowCount - row)); // comp may be empty, and constraints undefined
                // if comp is null we don't count, otherwise we place
                if (comp != null && needsSpace(comp)) {
                    ((JComponent) comp).putClientProperty("wdpHorAlign", constr.mHAlign != null ? constr.mHAlign : CellHAlign.BEGINOFLINE);
                    LayoutCellSeparator vGutter = constr.mVGutter;
                    int vGutterPixels = WdpGutterDesign.getVGutterPixels(constr.mVGutter);
                    // The vertical gutter takes room on the leading side. The larger of the left
                    // padding and the gutter width is used, not their sum, which matches
                    // checkSingleColumnCell.
                    int paddingLeft = Math.max(WdpMetric.convertWidth(constr.mPaddingLeft, 0, 3), vGutterPixels) + mCellPadding;
                    int paddingRight = WdpMetric.convertWidth(constr.mPaddingRight, 0, 3) + mCellPadding;
                    int paddingTop = WdpMetric.convertHeight(constr.mPaddingTop, 0, 3) + mCellPadding;
                    int paddingBottom = WdpMetric.convertHeight(constr.mPaddingBottom, 0, 3) + mCellPadding;
                    //Add the background design for the cell
                    if (constr.mCellDesign != DesignRectI.TRANSPARENT) {
                        mUpdateCellDesign = true;
                    }
                    int width = 0;
                    int height = 0;
                    for (int i = 0; i < colspan; i++) {
                        width += columnSpans[col + i] + (i == colspan - 1 ? 0 : mCellSpacing);
                    }
                    for (int i = 0; i < rowspan; i++) {
                        height += rowSpans[row + i] + (i == rowspan - 1 ? 0 : mCellSpacing);
                    }
                    mDesignVector.add(new WdpCellDesign(new Rectangle(ltr ? x : x - width, y, width, height),
                            constr.mCellDesign));
                    // add the width of the component after
                    // removing the padding values for that
                    width -= paddingLeft + paddingRight;
                    height -= paddingTop + paddingBottom;
                    //Add the background design for the gutter
                    if (vGutter != null) {
                        if (vGutterPixels > 0) {
                            switch (vGutter.intValue()) {
                                case LayoutCellSeparator.MEDIUMWITHRULE_VALUE:
                                case LayoutCellSeparator.LARGEWITHRULE_VALUE:
                                case LayoutCellSeparator.XLARGEWITHRULE_VALUE:
                                    WdpGutterDesign gd = new WdpGutterDesign(new Rectangle((ltr ? x + mCellPadding : x - vGutterPixels - mCellPadding) - insets.left, y + mCellPadding, vGutterPixels, height), vGutter);
                                    mGutterVector.add(gd);
                                    mUpdateCellDesign = true;
                            }
                        }
                    }
                    if (comp instanceof WdpComponentSizeI) {
                        dim = ((WdpComponentSizeI) comp).getWdpSize(width, height);
                    } else {
                        dim = comp.getPreferredSize();
                        // A component without its own sizing gets its preferred size, cut to the
                        // space left inside the cell padding.
                        dim.width = Math.min(width, dim.width);
                        dim.height = Math.min(height, dim.height);
                    }
                    if (WdpSize.isVisible(comp)) {
                        comp.setBounds(
                                WdpUtilities.getXAlignment(ltr ? x + paddingLeft : x - width - paddingLeft, width, dim.width, constr.mHAlign, ltr),
                                WdpUtilities.getYAlignment(y + paddingTop, height, dim.height, constr.mVAlign),
                                dim.width,
                                dim.height);
                    }
                }
                // skip the cells covered by the column span
                col += colspan - 1;
            }
        }
    }

    private CellHAlign getLayoutHorAlignment(Component comp) {
       CellHAlign horAlignment = null;
        // Walks up the parents until one holds a "wdpHorAlign" client property. This layout sets
        // that property on each child it places, so a nested grid inherits its cell's alignment.
        while (comp != null && comp instanceof JComponent && (horAlignment = (CellHAlign) ((JComponent) comp).getClientProperty("wdpHorAlign")) == null) {
            comp = comp.getParent();
        }
        return (horAlignment == null ) ? CellHAlign.BEGINOFLINE : horAlignment;
    }

    /**
     * Determines the starting location and the span for each column
     * within the given width.
     *
     * @param targetWidth The total width given to the columns.
     */
    protected void calculateColumnOffsets(int targetWidth) {
        colIterator.setLayoutArrays(columnRequirements, columnOffsets, columnSpans, targetWidth);
        calculateTiledLayout(colIterator, targetWidth, mEqualPercentageDistribution);
    }

    /**
     * Determines the starting location and the span for each row
     * within the given height.
     *
     * @param targetHeight The total height given to the rows.
     */
    protected void calculateRowOffsets(int targetHeight) {
        rowIterator.setLayoutArrays(rowRequirements, rowOffsets, rowSpans, targetHeight);
        calculateTiledLayout(rowIterator, targetHeight, mEqualPercentageDistribution);
    }

    // LayoutManager interface
    public Dimension minimumLayoutSize(Container parent) {
        updateGrid(parent); // the grid needs to be up to date
        checkRequirements();
        // consider insets
        Insets insets = parent.getInsets();
        mMinSize.width = totalColumnReq.minimum + insets.right + insets.left;
        mMinSize.height = totalRowReq.minimum + insets.top + insets.bottom;
        if (T.race("LAYOUT3")) {
            T.race("LAYOUT3", "Minimum size for grid layout id: " + mID + " with width: " + mMinSize);
        }
        return mMinSize;
    }

    // LayoutManager interface
    public Dimension preferredLayoutSize(Container parent) {
        updateGrid(parent); // the grid needs to be up to date
        checkRequirements();
        // consider insets
        Insets insets = parent.getInsets();
        mPrefSize.width = totalColumnReq.preferred + insets.left + insets.right;
        mPrefSize.height = totalRowReq.preferred + insets.top + insets.bottom;
        if (T.race("LAYOUT3")) {
            T.race("LAYOUT3", "Preferred size for grid layout id: " + mID + " with width: " + mPrefSize);
        }
        return mPrefSize;
    }

    // LayoutManager interface
    public void removeLayoutComponent(Component comp) {
        invalidateGrid();
        mCompMap.remove(comp);
    }

    public Layout getWdpLayout() {
        return mWdpLayout;
    }

    public void resetWdpLayout(Container parent) {
        invalidateGrid();
        initLayoutMembers();
    }

    public void setWdpLayout(Layout layout) {
        mWdpLayout = layout;
        initLayoutMembers();
    }

    public Object getWdpConstraints(Component comp) {
        return mCompMap.get(comp);
    }

    protected void initLayoutMembers() {
        if (mWdpLayout != null) {
            GridLayout layout = (GridLayout) mWdpLayout;
            mCellPadding = layout.getWdpCellPadding();
            mCellSpacing = layout.getWdpCellSpacing();
            mNumOfColumns = Math.max(1, layout.getWdpColCount());
            mStretchedHorizontally = layout.isWdpStretchedHorizontally();
            mStretchedVertically = layout.isWdpStretchedVertically();
        }
    }

    /**
     * Method to check if the cell requirements are valid and if not
     * to calculate them
     */
    private void checkRequirements() {
        if (!mLayoutValid) {
            cleanUp();
            calculateColumnRequirements();
            adjustTotalReqs(columnRequirements, totalColumnReq);
            calculateRowRequirements();
            adjustTotalReqs(rowRequirements, totalRowReq);
            mLayoutValid = true;
        }
    }

    private void adjustTotalReqs(SizeRequirements[] source, SizeRequirements target) {
        long min = 0;
        long pref = 0;
        int n = source.length;
        for (int i = 0; i < n; i++) {
            SizeRequirements req = source[i];
            min += req.minimum;
            pref += req.preferred;
        }
        // The spacing comes before every element and after the last one. Example: 3 columns of
        // preferred 50 with spacing 2 give 150 + 4 * 2 = 158. The sums use long, and the cast
        // truncates totals that include Integer.MAX_VALUE.
        int adjust = (n + 1) * mCellSpacing;
        min += adjust;
        pref += adjust;
        target.minimum = (int) min;
        target.preferred = (int) pref;
        // The total maximum is set to the preferred size. Stretching beyond it comes only from the
        // stretch flags in layoutContainer.
        target.maximum = (int) pref;
    }

    /**
     * Resets the spans, offsets and size requirements of all
     * columns and rows before they are recalculated.
     */
    private void cleanUp() {
        Arrays.fill(columnSpans, 0);
        Arrays.fill(columnOffsets, 0);
        Arrays.fill(rowSpans, 0);
        Arrays.fill(rowOffsets, 0);
        // Only the rows of the current grid are reset. This relies on updateGrid having already
        // sized the arrays to match mGrid.
        for (int i = 0; i < mNumOfColumns; i++) {
            SizeRequirements req = columnRequirements[i];
            req.maximum = 0;
            req.preferred = 0;
            req.minimum = 0;
        }
        int n = mGrid.size();
        for (int i = 0; i < n; i++) {
            SizeRequirements req = rowRequirements[i];
            req.maximum = 0;
            req.preferred = 0;
            req.minimum = 0;
        }
        // The stretch overrides are set again while requirements are calculated. They are cleared
        // here so that removing a 100 percent element takes effect.
        mHStretchOverride = false;
        mVStretchOverride = false;
    }

    /**
     * The method updates the internal grid
     *
     * @param parent - the container to construct grid from
     */
    protected void updateGrid(Container parent) {
        if (!mGridValid) {
            // Everything sized by the number of rows or columns is created again here.
            // checkRequirements only resets these arrays and relies on their sizes matching the
            // grid.
            mGrid.clear();
            createGrid(parent, mGrid, mNumOfColumns);
            mNumOfRows = mGrid.size();
            columnSpans = new int[mNumOfColumns];
            columnOffsets = new int[mNumOfColumns];
            rowSpans = new int[mNumOfRows];
            rowOffsets = new int[mNumOfRows];
            columnRequirements = new SizeRequirements[mNumOfColumns];
            rowRequirements = new SizeRequirements[mNumOfRows];
            for (int i = 0; i < mNumOfColumns; i++) {
                columnRequirements[i] = new SizeRequirements();
            }
            for (int i = 0; i < mNumOfRows; i++) {
                rowRequirements[i] = new SizeRequirements();
            }
            mGridValid = true;
        }
    }

    /**
     * This method constructs the internal grid from the composite container
     *
     * @param parent   - the parent container to construct grid from
     * @param grid     - the grid to be constructed
     * @param colCount - number of columns
     */
    protected void createGrid(Container parent, List<List<Component>> grid, int colCount) {
        if (T.race("LAYOUT3")) {
            T.race("LAYOUT3", "======================== COMPUTE GRID ===========================");
        }
        int colCounter = 0; // the index of the working column
        int rowCounter = 0;
        ArrayList row = new ArrayList(mNumOfColumns);
        Component comp;
        WdpGridConstraints gridCons;
        int colSpan;
        int numOfComponents = parent.getComponentCount();
        for (int i = 0; i < numOfComponents; i++) {
            comp = parent.getComponent(i);
            gridCons = mCompMap.get(comp);
            // A span of 0 or less counts as 1, and a span larger than the column count is cut to
            // it. So every row list has at most mNumOfColumns entries.
            colSpan = Math.max(1, gridCons.mColSpan);
            if (gridCons.mWPercent)
                relativeWidth = true;
            if (gridCons.mHPercent)
                relativeHeight = true;
            // if the colspan is more than the nr of columns trim it back
            if (colSpan > mNumOfColumns) {
                colSpan = mNumOfColumns;
            }
            // A head data element always starts a new row, even when the current row is not full.
            // So is an element that would not fit in the columns left, which leaves the rest of
            // the row short.
            if (gridCons.mHeadData || colCounter + colSpan > mNumOfColumns) {
                mGrid.add(row);
                rowCounter++;
                row = new ArrayList(mNumOfColumns);
                colCounter = 0;
            }
            row.add(comp);
            colCounter++;
            // Null entries after the component fill the extra columns it covers. Every loop over a
            // row skips them by adding colspan - 1.
            gridCons.mCorColSpan = colSpan; // put the corrected colSpan in the constrains for parents later use
            while (colSpan-- > 1) {
                colCounter++;
                row.add(null);
            }
        }
        // The last row is always added, so even an empty container gives one empty row.
        mGrid.add(row);
    }

    /**
     * Tests whether the component needs space in the
     * layout according to its visibility setting.
     *
     * @param comp the Component to be tested or null
     * @return true if the Component will occupy space in the screen
     */
    protected boolean needsSpace(Component comp) {
        boolean retval = true;
        if (comp != null && comp instanceof UIElementViewI) {
            UIElementViewI uiElement = (UIElementViewI) comp;
            if (uiElement.getWdpVisible() != null) {
                switch (uiElement.getWdpVisible().intValue()) {
                    case Visibility.BLANK_VALUE:
                    case Visibility.VISIBLE_VALUE:
                    case Visibility.ALWAYS_VALUE:
                        retval = true;
                        break;
                    case Visibility.NONE_VALUE:
                    case Visibility.NOTYET_VALUE:
                        retval = false;
                        break;
                    default:
                        T.raceError("WdpGridLayout.needsSpace(() unknown visibility mode: " + uiElement.getWdpVisible().intValue());
                }
            } else {
                T.raceError("WdpGridLayout.needsSpace() visibility flag is null.");
            }
        }
        return retval;
    }

    /**
     * Get information about what background
     * this grid should have
     *
     * @return the implementation of the <code>Enumeration</code>
     *         interface, that contains all the information
     */
    public Enumeration<WdpCellDesign> getBackgroundInfo() {
        return mDesignVector.elements();
    }

    /**
     * Get information about what background
     * this grid should have
     *
     * @return the internal <code>Vector</code> containing the information
     */
    public Vector<WdpCellDesign> getBackgroundInfoAsVector() {
        return mDesignVector;
    }

    /**
     * Get information about what gutter
     * this grid should have
     *
     * @return the implementation of the <code>Enumeration</code>
     *         interface, that contains all the information
     */
    public Enumeration<WdpGutterDesign> getVGutterInfo() {
        return mGutterVector.elements();
    }

    /**
     * Does the renderer have to update cell backgrounds or gutters
     *
     * @return <code>true</code> if the renderer needs to update
     *         the background information, <code>false</code> otherwise
     */
    public boolean updateBackground() {
        return mUpdateCellDesign;
    }

    /**
     * Lays out a span into a set of given offsets and spans while honoring
     * the minimum, preferred, and maximum constraints. Every element first
     * gets its preferred span; the difference to the target span is then
     * given to or taken from the elements level by level, in the order of
     * their adjustment weights. Remaining rounding errors are spread one
     * pixel at a time.
     *
     * @param it   the LayoutIterator that allows the i'th constraint element
     *             to be read and updated
     * @param span the target span
     * @param equalPercentageDistr whether shrinking at the percentage level
     *             is distributed proportionally
     */
    static final void calculateTiledLayout(LayoutIterator it, int span,
                                           boolean equalPercentageDistr) {
        // setup loop invariants
        long preferred = 0L;
        long currentPreferred = 0L;
        int lastMargin = 0;
        int totalSpacing = 0;
        int n = it.getCount();
        // the adjustment spans lists
        int adjustmentWeightsCount = LayoutIterator.WorstAdjustmentWeight + 1;
        long[] gain = new long[adjustmentWeightsCount];
        long[] loss = new long[adjustmentWeightsCount];
        // Slots are indexed by adjustment weight: 0 for cells with no size setting, 1 for fixed
        // pixel sizes, 2 (WorstAdjustmentWeight) for percentage sizes. Lower levels absorb the
        // difference first.
        for (int i = 0; i < adjustmentWeightsCount; i++) {
            loss[i] = 0L;
            gain[i] = 0L;
        }
        // determine indices into totalSpans lists
        for (int i = 0; i < n; i++) {
            it.setIndex(i);
            int margin0 = lastMargin;
            int margin1 = it.getLeadingCollapseSpan();
            it.setOffset(Math.max(margin0, margin1));
            totalSpacing += it.getOffset();
            currentPreferred = it.getPreferredSpan(span);
            it.setSpan((int) currentPreferred);
            preferred += currentPreferred;
            gain[it.getAdjustmentWeight()] += (it.getMaximumSpan(span) - currentPreferred);
            loss[it.getAdjustmentWeight()] += (currentPreferred - it.getMinimumSpan(span));
            lastMargin = it.getTrailingCollapseSpan();
        }
        totalSpacing += lastMargin;
        // accumulate lists in the last item
        for (int i = 1; i < adjustmentWeightsCount; i++) {
            // After this prefix sum, gain[k] and loss[k] hold the capacity of all levels up to k.
            // Example: loss per level {10, 5, 20} becomes {10, 15, 35}.
            gain[i] += gain[i - 1];
            loss[i] += loss[i - 1];
        }
        // Note that it is Ok for total to be MAX_VALUE here, as
        // it should not be modified, just used as a boundary condition.
        // If this should be an issue, then we should use the floating
        // point type for calculations.
        int allocated = span - totalSpacing;
        // determine the total adjustment to be made
        long desiredAdjustment = allocated - preferred;
        // A positive difference means the elements grow toward their maximum; otherwise they
        // shrink toward their minimum. Both arrays hold non-negative capacities, so only the
        // magnitude is compared below.
        long[] adjustmentsArray = (desiredAdjustment > 0) ? gain : loss;
        desiredAdjustment = Math.abs(desiredAdjustment);
        // find the first level that can absorb the whole adjustment
        int adjustmentLevel;
        // If no level can absorb the whole adjustment, the loop ends at WorstAdjustmentWeight + 1.
        // In that case every element is pushed to its bound and no level is treated as the
        // boundary.
        for (adjustmentLevel = 0; adjustmentLevel <= LayoutIterator.WorstAdjustmentWeight; adjustmentLevel++) {
            if (adjustmentsArray[adjustmentLevel] >= desiredAdjustment) {
                break;
            }
        }
        float adjustmentFactor = 0f;
        float maximumAdjustment = 0f;
        if (adjustmentLevel > 0 && adjustmentLevel <= LayoutIterator.WorstAdjustmentWeight) {
            // Only the part not covered by the lower levels is left for the boundary level. The
            // factor is that remainder over the level's own capacity. Example: cumulative loss
            // {10, 15, 35} and desired 25 give level 2, remainder 10 and factor 10 / 20 = 0.5.
            desiredAdjustment -= adjustmentsArray[adjustmentLevel - 1];
            if (desiredAdjustment != 0) {
                maximumAdjustment = (float) (adjustmentsArray[adjustmentLevel] - adjustmentsArray[adjustmentLevel - 1]);
                adjustmentFactor = (float) desiredAdjustment / maximumAdjustment;
            }
        }
        // make the adjustments
        int totalOffset = 0;
        int adj = 0;
        for (int i = 0; i < n; i++) {
            // get original values and system settings
            it.setIndex(i);
            // The offsets from the first pass hold only the spacing before each element. Adding
            // the running end of the previous element turns them into absolute positions.
            it.setOffset(it.getOffset() + totalOffset);
            // do the layout arrangement
            if (it.getAdjustmentWeight() < adjustmentLevel) {
                // we are in an adjustable level, so make any
                // adjustment desired.
                it.setSpan((allocated > preferred) ?
                        it.getMaximumSpan(span) :
                        it.getMinimumSpan(span));
            } else if (it.getAdjustmentWeight() == adjustmentLevel) {
                // we are on the boundary, so must allocate only
                // enough to satisfy the total.
                if (adjustmentLevel > 0) {
                    // we are moving between levels
                    int availableSpan = ((allocated > preferred) ?
                            (it.getMaximumSpan(span) - it.getSpan()) :
                            (it.getSpan() - it.getMinimumSpan(span)));
                    // When shrinking at the percentage level without equal distribution, this
                    // element gives up only what the following elements need to keep their minimum
                    // sizes (getMinRest). Otherwise every element gives up the same fraction of
                    // its own slack.
                    adj = !equalPercentageDistr && adjustmentLevel == LayoutIterator.WorstAdjustmentWeight && preferred > allocated ?
                            Math.max(0, it.getSpan() - (allocated - it.getOffset() - it.getMinRest())) : (int) (adjustmentFactor * availableSpan);
                } else {
                    // moving into the adjustable region
                    adjustmentFactor = (preferred == 0) ? (1.0f / n) :
                            ((float) it.getPreferredSpan(span)) / preferred;
                    adj = (int) (adjustmentFactor * ((allocated > preferred) ?
                            desiredAdjustment : maximumAdjustment));
                }
                it.setSpan(it.getSpan() + ((allocated > preferred) ? adj : -adj));
            }
            // Clamping to Integer.MAX_VALUE keeps this addition from going past the int range.
            // This matters when a maximum span of Integer.MAX_VALUE is handed out.
            totalOffset = Math.min(it.getOffset() + it.getSpan(),
                                   Integer.MAX_VALUE);
        }
        // `it` still points at the last element here, so the trailing spacing is taken from it.
        // With n == 0, curIdx keeps its earlier value, but the trailing spacing does not depend on
        // it.
        int roundError = span - totalOffset - it.getTrailingCollapseSpan();
        int sgn;
        boolean canAdjust;
        if (roundError != 0) {
            sgn = roundError > 0 ? +1 : -1;
            roundError *= sgn; // Flip in order to treat absolute value
            canAdjust = true;
        } else {
            canAdjust = false;
            sgn = 0; // Just to avoid compiler's complaint
        }
        // Adjust for round errors.
        // Because of round errors the totalOffset may be less than span by
        // a small amount proportional to only the pass-over spans (i.e. the
        // spans whose maximum==preferred==minimum). We prefer to adjust the
        // spans step by step by distributing them left to right until a fair
        // distribution is done (a fair distribution implies that the total
        // span is matched).
        // To avoid hooking the infinite loop, we will iterate only while
        // allocation is performed and there is still place to add more
        // spans (i.e. canAdjust).
        while (roundError > 0 && canAdjust) {
            // Each pass moves at most one pixel per element that still has room below its bound.
            // The loop stops when nothing can change, so spans stuck at their bound cannot make it
            // spin forever.
            canAdjust = false;
            int offsetAdjust = 0;
            for (int i = 0; i < n; i++) {
                it.setIndex(i);
                it.setOffset(it.getOffset() + offsetAdjust);
                int curSpan = it.getSpan();
                if (roundError > 0) {
                    int boundGap = (sgn > 0) ? it.getMaximumSpan(span) - curSpan : curSpan - it.getMinimumSpan(span);
                    if (boundGap >= 1) {
                        canAdjust = true;  // there are some places for change
                        // Add or remove one pixel.
                        it.setSpan(curSpan + sgn);
                        // Every later element must move by the pixels already added or removed in
                        // this pass, so the cells stay adjacent.
                        offsetAdjust += sgn;  // update successors locations
                        roundError--;
                    }
                }
            }
        }
    }

    void calculateRowRequirements() {
        boolean hasMultiRow = false;
        int nrows = mGrid.size();
        for (int i = 0; i < nrows; i++) {
            List columnArray = (List) mGrid.get(i);
            int rowSize = columnArray.size();
            for (int cell = 0; cell < rowSize; cell++) {
                Component c = (Component) columnArray.get(cell);
                if (c != null) {
                    WdpGridConstraints gridCons = mCompMap.get(c);
                    int colSpan = gridCons.mCorColSpan;
                    int rowSpan = Math.min(gridCons.mCorRowSpan, nrows - i);
                    if (rowSpan == 1) {
                        checkSingleRowCell(i, c);
                    } else {
                        hasMultiRow = true;
                    }
                    // Components covering several columns appear once, followed by nulls. Skipping
                    // the span avoids reading those placeholders.
                    cell += colSpan - 1;
                }
            }
        }
        if (hasMultiRow) {
            // There are some multi row elements
            // We need to execute additional loop to consider
            // those elements
            for (int i = 0; i < nrows; i++) {
                // Go through all the rows
                List columnArray = (List) mGrid.get(i);
                int rowSize = columnArray.size();
                for (int cell = 0; cell < rowSize; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        // If there is a component in that cell
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        // If there is a row Span larger than 0
                        // consider its size and the size of all the components in that span
                        int colSpan = gridCons.mCorColSpan;
                        int rowSpan = Math.min(gridCons.mCorRowSpan, nrows - i); // corrected rowspan; does the component span more rows than available
                        if (rowSpan > 1) {
                            checkMultiRowCell(i, rowSpan, c);
                        }
                        cell += colSpan - 1;
                    }
                }
            }
        }
    }

    /**
     * Method should be called after grid is created to check the column requirements
     * i.e. find minimum, maximum and preffered sizes
     */
    void calculateColumnRequirements() {
        boolean hasMultiColumn = false;
        int nrows = mGrid.size();
        for (int i = 0; i < nrows; i++) {
            List columnArray = (List) mGrid.get(i);
            int rowSize = columnArray.size();
            for (int cell = 0; cell < rowSize; cell++) {
                Component c = (Component) columnArray.get(cell);
                if (c != null) {
                    WdpGridConstraints gridCons = mCompMap.get(c);
                    int colSpan = gridCons.mCorColSpan;
                    if (colSpan == 1) {
                        checkSingleColumnCell(cell, c);
                    } else {
                        hasMultiColumn = true;
                        // A wider element is skipped in this first pass. Its width is spread by
                        // checkMultiColumnCell only after every single-column requirement is
                        // known.
                        cell += colSpan - 1;
                    }
                }
            }
        }
        if (hasMultiColumn) {
            // There are some multi column element
            // We need to execute additional loop to consider
            // those elements
            for (int i = 0; i < nrows; i++) {
                // Go through all the rows
                List columnArray = (List) mGrid.get(i);
                int rowSize = columnArray.size();
                for (int cell = 0; cell < rowSize; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        // If there is a component in that cell
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        // If there is a col Span larger than 0
                        // consider its size and the size of all the components in that span
                        int colSpan = gridCons.mCorColSpan;
                        if (colSpan > 1) {
                            checkMultiColumnCell(cell, colSpan, c);
                            cell += colSpan - 1;
                        }
                    }
                }
            }
        }
        // Account for the case when there is only one column
        // and the flag mStretchedHorizontally is on
        if (columnRequirements.length == 1 &&
                mStretchedHorizontally) {
            // A single-column grid that stretches horizontally must be able to grow its only
            // column to the full width.
            columnRequirements[0].maximum = Integer.MAX_VALUE;
        }
    }

    /**
     * This method checks the size requirements of the specified Component and
     * it adds these values to the specified cell in the grid. This action is
     * performed only relevant for single-cell row spans
     *
     * @param row    - the index of the list in the internal grid where the component is located
     * @param c      - the Component to check during minimumLayoutSize, preferredLayoutSize calls
     */
    protected void checkSingleRowCell(int row, Component c) {
        SizeRequirements req = rowRequirements[row];
        int minHeight = 2 * mCellPadding, prefHeight = 2 * mCellPadding;
        if (needsSpace(c)) {
            WdpGridConstraints constr = mCompMap.get(c);
            int padding = WdpMetric.convertWidth(constr.mPaddingTop, 0, 3) +
                    WdpMetric.convertWidth(constr.mPaddingBottom, 0, 3);
            minHeight += c.getMinimumSize().height + padding;
            prefHeight += c.getPreferredSize().height + padding;
            if (!constr.mHPercent) {
                // Integer.MAX_VALUE - 1 marks a row already opened by a percentage element, and a
                // fixed height must not cap it. The percentage test reads mHPercent.
                if (req.maximum != Integer.MAX_VALUE - 1) { // if it's not stretched
                    // If the pixel height setting is > 0 set that value as minimum
                    if (constr.mHeight > 0) {
                        minHeight = Math.max(minHeight, constr.mHeight);
                        prefHeight = minHeight;
                        // A fixed pixel height fixes the row: minimum, preferred and maximum all
                        // become that value, unless the content needs more.
                        req.maximum = minHeight;
                    } else if (req.maximum <= 2 * mCellPadding) {// define the maximum size
                        // If there are no particular size settings and
                        // the maximum size is not already set then make it large
                        if (minHeight > 0 || prefHeight > 0) {
                            req.maximum = Integer.MAX_VALUE;
                        }
                    }
                }
            } else {
                req.maximum = Integer.MAX_VALUE - 1;
            }
        } else {
            // Make maximum at least as big as minimum
            req.maximum = Math.max(minHeight, req.maximum);
        }
        req.minimum = Math.max(minHeight, req.minimum);
        req.preferred = Math.max(prefHeight, req.preferred);
    }

    /**
     * This method checks the size requirements of the specified Component and
     * it adds these values to the specified cell in the grid. This action is
     * performed only relevant for single-cell column spans
     *
     * @param col    - the index of the element in the list where the component is located
     * @param c      - the Component to check during minimumLayoutSize, preferredLayoutSize calls
     */
    protected void checkSingleColumnCell(int col, Component c) {
        SizeRequirements req = columnRequirements[col];
        int minWidth = 2 * mCellPadding, prefWidth = 2 * mCellPadding;
        if (needsSpace(c)) {
            WdpGridConstraints constr = mCompMap.get(c);
            int padding = Math.max(WdpMetric.convertWidth(constr.mPaddingLeft, 0, 3), WdpGutterDesign.getVGutterPixels(constr.mVGutter)) +
                    WdpMetric.convertWidth(constr.mPaddingRight, 0, 3);
            minWidth += c.getMinimumSize().width + padding;
            prefWidth += c.getPreferredSize().width + padding;
            if (!constr.mWPercent) {
                // Integer.MAX_VALUE - 1 marks a column opened by a percentage element. A later
                // fixed or content-sized element must not lower or replace that maximum.
                if (req.maximum != Integer.MAX_VALUE - 1) { // if it's not stretched
                    // If there is a particular value for the width
                    if (constr.mWidth > 0) {
                        // If the pixes width setting is > 0 set that value as minimum
                        minWidth = Math.max(minWidth, constr.mWidth);
                        prefWidth = minWidth;
                        req.maximum = minWidth;
                    } else {
                        // If there are no particular size settings and
                        // the maximum size is not already set then make it large
                        if (req.maximum <= 2 * mCellPadding) {
                            req.maximum = Integer.MAX_VALUE;
                        }
                    }
                }
            } else {
                // An element with a width of 100 percent stretches the whole grid
                if (constr.mWidth == 100) {
                    // Only an element at exactly 100 percent forces the whole grid to use the
                    // container width, whatever the stretch setting.
                    mHStretchOverride = true;
                }
                req.maximum = Integer.MAX_VALUE - 1;
            }
        } else {
            // Make maximum at least as big as minimum
            req.maximum = Math.max(minWidth, req.maximum);
        }
        req.minimum = Math.max(minWidth, req.minimum);
        req.preferred = Math.max(prefWidth, req.preferred);
    }

    /**
     * This method checks the size requirements of the specified Component and
     * it adds these values to the specified cell in the grid. This action is
     * performed only relevant for many cell row spans
     *
     * @param row    - the first row of the span
     * @param nrows  - the row span of the component
     * @param c      - the <code>Component</code> to check during
     *               minimumLayoutSize, preferredLayoutSize calls
     */
    protected void checkMultiRowCell(int row, int nrows, Component c) {
        WdpGridConstraints constr = mCompMap.get(c);
        // now we check if we need to enlarge some of the row componets
        // to accomodate the size of this component
        int padding = WdpMetric.convertWidth(constr.mPaddingTop, 0, 3) +
                WdpMetric.convertWidth(constr.mPaddingBottom, 0, 3);
        // compute the current size available through rows
        long min = 0;
        long pref = 0;
        long max = 0;
        // A maximum of exactly 2 * padding marks a first row that holds only hidden elements. It
        // is opened so a spanning element can grow it.
        if (rowRequirements[row].maximum == 2 * mCellPadding) {
            rowRequirements[row].maximum = Integer.MAX_VALUE;
        }
        for (int i = 0; i < nrows; i++) {
            SizeRequirements req = rowRequirements[row + i];
            min += req.minimum;
            pref += req.preferred;
            max += req.maximum;
        }
        int spacing = mCellSpacing * (nrows - 1);
        min += spacing;
        pref += spacing;
        max += spacing;
        // do minimum
        int minHeight = 0;
        if (needsSpace(c)) {
            if (constr.mHPercent || constr.mHeight <= 0) {
                minHeight = (c.getMinimumSize().height + padding);
            } else {
                minHeight = (Math.max(c.getMinimumSize().height, constr.mHeight) + padding);
            }
        }
        int cmin = minHeight + 2 * mCellPadding;
        // if more space is needed we spread the components size requirements
        if (cmin > min) {
            // build the size requirements for the rows of the span
            SizeRequirements[] reqs = new SizeRequirements[nrows];
            for (int i = 0; i < nrows; i++) {
                reqs[i] = rowRequirements[row + i];
            }
            // calculate how the row components
            // need to be incremented in order the total
            // size to be sufficient for the component
            int[] spans = new int[nrows];
            int[] offsets = new int[nrows];
            rowSpanIterator.setLayoutArrays(reqs, offsets, spans, cmin, row, nrows);
            calculateTiledLayout(rowSpanIterator, cmin, mEqualPercentageDistribution);
            // Update current size requirements to store changes
            for (int i = 0; i < nrows; i++) {
                SizeRequirements req = reqs[i];
                // Here calculateTiledLayout returns spans with the spacing subtracted, and minimum
                // sizes only ever grow. Preferred and maximum are raised so that min <= pref <=
                // max still holds.
                req.minimum = Math.max(spans[i], req.minimum);
                req.preferred = Math.max(req.minimum, req.preferred);
                req.maximum = Math.max(req.preferred, req.maximum);
            }
        }
        // do preferred
        int prefHeight = 0;
        if (needsSpace(c)) {
            if (constr.mHPercent || constr.mHeight <= 0) {
                prefHeight = (Math.max(c.getPreferredSize().height, minHeight) + padding);
            } else {
                prefHeight = minHeight + padding;
            }
        }
        int cpref = prefHeight + 2 * mCellPadding;
        if (cpref > pref) {
            // build the size requirements for the rows of the span
            SizeRequirements[] reqs = new SizeRequirements[nrows];
            for (int i = 0; i < nrows; i++) {
                reqs[i] = rowRequirements[row + i];
            }
            // calculate how the row components
            // need to be incremented in order the total
            // size to be sufficient for the component
            int[] spans = new int[nrows];
            int[] offsets = new int[nrows];
            rowSpanIterator.setLayoutArrays(reqs, offsets, spans, cpref, row, nrows);
            calculateTiledLayout(rowSpanIterator, cpref, mEqualPercentageDistribution);
            // Update current size requirements to store changes
            for (int i = 0; i < nrows; i++) {
                SizeRequirements req = reqs[i];
                req.preferred = Math.max(spans[i], req.preferred);
                req.maximum = Math.max(req.preferred, req.maximum);
            }
        }
    }

    /**
     * This method checks the size requirements of the specified Component and
     * it adds these values to the specified cell in the grid. This action is
     * performed only relevant for many cell column spans
     *
     * @param col    - the first col of the span
     * @param ncols  - the column span of the component
     * @param c      - the <code>Component</code> to check during
     *               minimumLayoutSize, preferredLayoutSize calls
     */
    protected void checkMultiColumnCell(int col, int ncols, Component c) {
        WdpGridConstraints constr = mCompMap.get(c);
        // now we check if we need to enlarge some of the columns
        // to accomodate the size of this component
        int padding = Math.max(WdpMetric.convertWidth(constr.mPaddingLeft, 0, 3), WdpGutterDesign.getVGutterPixels(constr.mVGutter)) +
                WdpMetric.convertWidth(constr.mPaddingRight, 0, 3);
        // compute the current size available through columns
        long min = 0;
        long pref = 0;
        long max = 0;
        for (int i = 0; i < ncols; i++) {
            SizeRequirements req = columnRequirements[col + i];
            min += req.minimum;
            pref += req.preferred;
            max += req.maximum;
        }
        int spacing = mCellSpacing * (ncols - 1);
        min += spacing;
        pref += spacing;
        max += spacing;
        // do minimum
        int minWidth = 0;
        if (needsSpace(c)) {
            if (constr.mWPercent || constr.mWidth <= 0) {
                minWidth = (c.getMinimumSize().width + padding);
            } else {
                minWidth = (Math.max(c.getMinimumSize().width, constr.mWidth) + padding);
            }
        }
        int cmin = minWidth + 2 * mCellPadding;
        // if more space is needed we spread the components size requirements
        if (cmin > min) {
            // build the size requirements for the columns of the span
            SizeRequirements[] reqs = new SizeRequirements[ncols];
            for (int i = 0; i < ncols; i++) {
                reqs[i] = columnRequirements[col + i];
            }
            // calculate how the column components
            // need to be incremented in order the total
            // size to be sufficient for the component
            int[] spans = new int[ncols];
            int[] offsets = new int[ncols];
            colSpanIterator.setLayoutArrays(reqs, offsets, spans, cmin, col, ncols);
            calculateTiledLayout(colSpanIterator, cmin, mEqualPercentageDistribution);
            // Update current size requirements to store changes
            for (int i = 0; i < ncols; i++) {
                SizeRequirements req = reqs[i];
                req.minimum = Math.max(spans[i], req.minimum);
                req.preferred = Math.max(req.minimum, req.preferred);
                req.maximum = Math.max(req.preferred, req.maximum);
            }
        }
        // do preferred
        int prefWidth = 0;
        if (needsSpace(c)) {
            if (constr.mWPercent || constr.mWidth <= 0) {
                prefWidth = (Math.max(c.getPreferredSize().width, minWidth) + padding);
            } else {
                prefWidth = minWidth + padding;
            }
        }
        int cpref = prefWidth + 2 * mCellPadding;
        if (cpref > pref) {
            // build the size requirements for the columns of the span
            SizeRequirements[] reqs = new SizeRequirements[ncols];
            for (int i = 0; i < ncols; i++) {
                reqs[i] = columnRequirements[col + i];
            }
            // calculate how the column components
            // need to be incremented in order the total
            // size to be sufficient for the component
            int[] spans = new int[ncols];
            int[] offsets = new int[ncols];
            colSpanIterator.setLayoutArrays(reqs, offsets, spans, cpref, col, ncols);
            calculateTiledLayout(colSpanIterator, cpref, mEqualPercentageDistribution);
            // update current size requirements to store changes
            for (int i = 0; i < ncols; i++) {
                SizeRequirements req = reqs[i];
                req.preferred = Math.max(spans[i], req.preferred);
                req.maximum = Math.max(req.preferred, req.maximum);
            }
        }
    }

    static interface LayoutIterator {
        // The total adjustment levels supported are:
        // NoAdjustment, PreferredAdjustment, WorstAdjustmentWeight
        public static final int WorstAdjustmentWeight = 2;
        void setOffset(int offset);

        int getOffset();

        void setSpan(int span);

        int getSpan();

        int getCount();

        void setIndex(int index);

        int getMinimumSpan(int parentSpan);
        int getPreferredSpan(int parentSpan);
        int getMaximumSpan(int parentSpan);

        int getAdjustmentWeight();

        int getLeadingCollapseSpan();

        int getTrailingCollapseSpan();

        int getMinRest();
    }

    abstract class AbstractLayoutIterator implements LayoutIterator {
        int curIdx;
        int startIdx;
        int length;
        SizeRequirements[] reqs;
        int[] percentages;
        int[] adjustmentWeights;
        int[] offsets;
        int[] spans;

        public AbstractLayoutIterator() {
        }

        /**
         * Sets up the iterator at the begining of a tiling run.
         * This is called by the iterator which does the layout.
         */
        public void setLayoutArrays(SizeRequirements[] reqs, int[] offsets,
                                    int[] spans, int targetSpan) {
            setLayoutArrays(reqs, offsets, spans, targetSpan, 0, reqs.length);
        }

        /**
         * Sets up the iterator at the begining of a tiling run.
         * This is called by the iterator which does the layout.
         */
        public void setLayoutArrays(SizeRequirements[] newReqs, int[] newOffsets,
                                    int[] newSpans, int targetSpan, int startIdx, int length) {
            this.offsets = newOffsets;
            this.spans = newSpans;
            this.reqs = newReqs;
            this.startIdx = startIdx;
            this.length = length;
            updatePercentagesAndAdjustmentWeights(targetSpan);
        }

        protected abstract void updatePercentagesAndAdjustmentWeights(int span);

        /**
         * Gets the number of elements to be adjusted.
         */
        public int getCount() {
            return length;
        }

        /**
         * Sets the idx of the child being checked.  This should be the
         * only state that is stored in the iterator itself.
         */
        public void setIndex(int i) {
            curIdx = i;
        }

        /**
         * Sets the offset of the current child.
         */
        public void setOffset(int offset) {
            offsets[curIdx] = offset;
        }

        /**
         * Gets the current offset of the current child.
         */
        public int getOffset() {
            return offsets[curIdx];
        }

        /**
         * Sets the span being checked.
         */
        public void setSpan(int span) {
            spans[curIdx] = span;
        }

        /**
         * Gets the span being checked.
         */
        public int getSpan() {
            return spans[curIdx];
        }

        /**
         * Gets the minimum span along the axis.
         */
        public int getMinimumSpan(int parentSpan) {

            return reqs[curIdx].minimum;
        }

        /**
         * Gets the preferred span along the axis.
         */
        public int getPreferredSpan(int parentSpan) {
            // A positive entry is a percentage of a single-column (or single-row) element. A
            // negative entry is the share of a spanning element; its sign only marks it. The value
            // used is the absolute value, but never less than the minimum.
            if (percentages == null || percentages[curIdx] == 0)
                return reqs[curIdx].preferred;
            else
                return Math.max(Math.abs(percentages[curIdx]), reqs[curIdx].minimum);
        }

        /**
         * Gets the maximum span along the axis.
         */
        public int getMaximumSpan(int parentSpan) {
            return reqs[curIdx].maximum;
        }

        /**
         * Gets the amount of space to collapse in between the
         * current child (what is being checked), and the previous child.
         */
        public int getLeadingCollapseSpan() {
            return WdpGridLayout3.this.mCellSpacing;
        }

        /**
         * Gets the amount of space to collapse at the end of the
         * line, i.e. at the end of the iteration.
         */
        public int getTrailingCollapseSpan() {
            return WdpGridLayout3.this.mCellSpacing;
        }

        /**
         * Gets the adjustment level for the current child (what is being checked).
         */
        public int getAdjustmentWeight() {
            return adjustmentWeights[curIdx];
        }

        /**
         * Returns the sum of minimum amount of space needed by the uncovered
         * components from the current component up to the last component.
         */
        public int getMinRest() {
            int res = 0;
            int c = curIdx + 1;
            // This counts from the element after the current one up to the end of the iterated
            // range. Example: minimum sizes {5, 10, 20} with curIdx 0 give 30.
            while (c != this.length) {
                res += reqs[c++].minimum;
            }
            return res;
        }
    }

    /**
     * Iterator over the columns covered by a multi column cell.
     */
    class ColSpanIterator extends AbstractLayoutIterator {

        ColSpanIterator() {
            super();
        }

        protected void updatePercentagesAndAdjustmentWeights(int span) {
            adjustmentWeights = new int[length];
            Arrays.fill(adjustmentWeights, 0);
            // The percentages array exists only if some component asked for a relative width.
            // Otherwise getPreferredSpan falls back to the plain preferred sizes.
            percentages = relativeWidth ? new int[length] : null;
            int nrows = mGrid.size();
            for (int rowIndex = 0; rowIndex < nrows; rowIndex++) {
                List columnArray = (List) mGrid.get(rowIndex);
                int endCell = Math.min(columnArray.size(), startIdx + length);
                for (int cell = startIdx; cell < endCell; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        int colSpan = gridCons.mCorColSpan;
                        // Stop at an element that reaches beyond the span
                        if (cell + colSpan > endCell) {
                            break;
                        }
                        // Count the columns of the span that can take space
                        int resCols = colSpan;
                        for (int i = 0; i < colSpan; i++) {
                            // A column whose maximum is 0 has only hidden content, so it gets no
                            // share of the percentage. Example: a span of 3 with one such column
                            // divides the percentage by 2.
                            if (reqs[cell - startIdx + i].maximum == 0) {
                                resCols--; // column without space
                            }
                        }
                        // If no column can take space, open the first one
                        if (resCols == 0) {
                            resCols = 1;
                            // With every spanned column closed, the first column must still be
                            // able to grow, so the element keeps somewhere to put its width.
                            reqs[cell - startIdx].maximum = Integer.MAX_VALUE;
                        }
                        // This means that we need to handle the
                        // element further on and that it has some width settings
                        if (WdpGridLayout3.this.needsSpace(c) && gridCons.mWidth > 0) {
                            for (int i = 0; i < colSpan; i++) {
                                if (reqs[cell - startIdx + i].maximum != 0) {
                                    if (gridCons.mWPercent) {
                                        // Example: a target of 600 px, a width of 50 percent and 2
                                        // columns that take space give 600 * 50 / 200 = 150 px per
                                        // column. The largest share requested for a column wins.
                                        percentages[cell - startIdx + i] = Math.max(percentages[cell - startIdx + i], span * gridCons.mWidth / (100 * resCols));
                                        adjustmentWeights[cell - startIdx + i] = LayoutIterator.WorstAdjustmentWeight;
                                    } else {
                                        adjustmentWeights[cell - startIdx + i] = 1;
                                    }
                                }
                            }
                        }
                        cell += colSpan - 1;
                    }
                }
            }
        }
    }

    /**
     * Iterator over the rows covered by a multi row cell.
     */
    class RowSpanIterator extends AbstractLayoutIterator {
        public RowSpanIterator() {
            super();
        }

        protected void updatePercentagesAndAdjustmentWeights(int span) {
            adjustmentWeights = new int[length];
            Arrays.fill(adjustmentWeights, 0);
            percentages = relativeHeight ? new int[length] : null;
            // Rows past the end of the grid are never visited, even when the span length would
            // reach further.
            int nrows = Math.min(mGrid.size(), startIdx + length);
            for (int rowIndex = startIdx; rowIndex < nrows; rowIndex++) {
                List columnArray = (List) mGrid.get(rowIndex);
                int rowSize = columnArray.size();
                for (int cell = 0; cell < rowSize; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        int colSpan = gridCons.mCorColSpan;
                        int rowSpan = gridCons.mCorRowSpan;
                        // Skip elements that reach beyond the span
                        if (rowIndex + rowSpan > nrows) {
                            continue;
                        }
                        if (WdpGridLayout3.this.needsSpace(c) && gridCons.mHeight > 0) { // this means that we need to handle the element further
                            for (int i = 0; i < rowSpan; i++) {
                                if (gridCons.mHPercent) {
                                    percentages[rowIndex - startIdx + i] = Math.max(percentages[rowIndex - startIdx + i], span * gridCons.mHeight / (100 * rowSpan));
                                    adjustmentWeights[rowIndex - startIdx + i] = LayoutIterator.WorstAdjustmentWeight;
                                } else {
                                    adjustmentWeights[rowIndex - startIdx + i] = 1;
                                }
                            }
                        }
                        cell += colSpan - 1;
                    }
                }
            }
        }
    }

    /**
     * Iterator over all columns of the grid.
     */
    class ColumnIterator extends AbstractLayoutIterator {

        ColumnIterator() {
            super();
        }

        protected void updatePercentagesAndAdjustmentWeights(int span) {
            adjustmentWeights = new int[mNumOfColumns];
            Arrays.fill(adjustmentWeights, 0);
            percentages = relativeWidth ? new int[mNumOfColumns] : null;
            // distributing the columns
            // need to collect some info first
            // 1. Find columns with Percentages set and adjustment weights
            for (int rowIndex = 0; rowIndex < mNumOfRows; rowIndex++) {
                List columnArray = (List) mGrid.get(rowIndex);
                int rowSize = columnArray.size();
                for (int cell = 0; cell < rowSize; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        int colSpan = gridCons.mCorColSpan;
                        if (WdpGridLayout3.this.needsSpace(c) && colSpan == 1 && gridCons.mWidth > 0) {
                            // this means that we need to handle the element further on and that it has some width settings
                            if (gridCons.mWPercent) {
                                percentages[cell] = Math.max(percentages[cell], span * gridCons.mWidth / 100);
                                adjustmentWeights[cell] = LayoutIterator.WorstAdjustmentWeight;
                            } else {
                                adjustmentWeights[cell] = 1;
                            }
                        }
                        cell += colSpan - 1;
                    }
                }
            }
            // 2. Find multicolumn elements and distribute
            //    their space in respect of percentage
            for (int rowIndex = 0; rowIndex < mNumOfRows; rowIndex++) {
                List columnArray = (List) mGrid.get(rowIndex);
                int rowSize = columnArray.size();
                for (int cell = 0; cell < rowSize; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        int colSpan = gridCons.mCorColSpan;
                        // Count the columns of the span that can take space
                        int resCols = colSpan;
                        for (int i = 0; i < colSpan; i++) {
                            if (reqs[cell + i].maximum == 0) {
                                resCols--; // column without space
                            }
                        }
                        // If no column can take space, open the first one
                        if (resCols == 0) {
                            resCols = 1;
                            reqs[cell].maximum = Integer.MAX_VALUE;
                        }
                        if (WdpGridLayout3.this.needsSpace(c) && colSpan > 1 && gridCons.mWidth > 0) {
                            // this means that we need to handle the element further on and that it has some width settings
                            if (colSpan == reqs.length) { // the element spans all columns, percentages do not apply
                                // An element spanning every column cannot be spread by percentage.
                                // Only its first column is opened to grow without limit.
                                reqs[cell].maximum = Integer.MAX_VALUE; // make the first column resizeable
                            } else {
                                for (int i = 0; i < colSpan; i++) {
                                    if (reqs[cell + i].maximum != 0) {
                                        if (gridCons.mWPercent) {
                                            if (percentages[cell + i] == 0) {
                                                // A negative value marks a share that comes from a
                                                // spanning element. A positive single-column
                                                // percentage set in step 1 is never overwritten, so
                                                // that one takes precedence.
                                                percentages[cell + i] = -(span * gridCons.mWidth) / (100 * resCols);
                                            } else if (percentages[cell + i] < 0) {
                                                percentages[cell + i] = -(Math.max(Math.abs(percentages[cell + i]), span * gridCons.mWidth / (100 * resCols)));   // correct pct such that greatest one wins
                                            }
                                            adjustmentWeights[cell + i] = LayoutIterator.WorstAdjustmentWeight;
                                        } else {
                                            adjustmentWeights[cell + i] = 1;
                                        }
                                    }
                                }
                            }
                        }
                        cell += colSpan - 1;
                    }
                }
            }
        }
    }

    /**
     * Iterator over all rows of the grid.
     */
    class RowIterator extends AbstractLayoutIterator {

        RowIterator() {
            super();
        }

        protected void updatePercentagesAndAdjustmentWeights(int span) {
            adjustmentWeights = new int[mNumOfRows];
            Arrays.fill(adjustmentWeights, 0);
            percentages = relativeHeight ? new int[mNumOfRows] : null;
            // Find rows with Percentages set and adjustment weights
            for (int rowIndex = 0; rowIndex < mNumOfRows; rowIndex++) {
                List columnArray = (List) mGrid.get(rowIndex);
                int rowSize = columnArray.size();
                for (int cell = 0; cell < rowSize; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        // The row span is cut to the rows that are left, so the multi-row pass
                        // never indexes past mNumOfRows.
                        int rowSpan = Math.min(gridCons.mCorRowSpan, mNumOfRows - rowIndex); // corrected rowspan; does the component span beyond available rows?
                        int colSpan = gridCons.mCorColSpan;
                        if (WdpGridLayout3.this.needsSpace(c) && rowSpan == 1 && gridCons.mHeight > 0) { // this means that we need to handle the element further
                            if (gridCons.mHPercent) {
                                percentages[rowIndex] = Math.max(percentages[rowIndex], span * gridCons.mHeight / 100);
                                adjustmentWeights[rowIndex] = LayoutIterator.WorstAdjustmentWeight;
                            } else {
                                adjustmentWeights[rowIndex] = 1;
                            }
                        }
                        cell += colSpan - 1;
                    }
                }
            }
            // Find multirow elements and distribute
            // their space in respect of percentage
            for (int rowIndex = 0; rowIndex < mNumOfRows; rowIndex++) {
                List columnArray = (List) mGrid.get(rowIndex);
                int rowSize = columnArray.size();
                for (int cell = 0; cell < rowSize; cell++) {
                    Component c = (Component) columnArray.get(cell);
                    if (c != null) {
                        WdpGridConstraints gridCons = mCompMap.get(c);
                        int rowSpan = Math.min(gridCons.mCorRowSpan, mNumOfRows - rowIndex); // corrected rowspan; does the component span beyond available rows?
                        int colSpan = gridCons.mCorColSpan;
                        if (WdpGridLayout3.this.needsSpace(c) && rowSpan > 1 && gridCons.mHeight > 0) { // this means that we need to handle the element further
                            for (int i = 0; i < rowSpan; i++) {
                                if (gridCons.mHPercent) {
                                    if (percentages[rowIndex + i] == 0) {
                                        percentages[rowIndex + i] = -(span * gridCons.mHeight) / (100 * rowSpan);
                                    } else if (percentages[rowIndex + i] < 0) {
                                        percentages[rowIndex + i] = -(Math.max(Math.abs(percentages[rowIndex + i]), span * gridCons.mHeight / (100 * rowSpan)));
                                    }
                                    adjustmentWeights[rowIndex + i] = LayoutIterator.WorstAdjustmentWeight;
                                } else {
                                    adjustmentWeights[rowIndex + i] = 1;
                                }
                            }
                        }
                        cell += colSpan - 1;
                    }
                }
            }
        }
    }


}
