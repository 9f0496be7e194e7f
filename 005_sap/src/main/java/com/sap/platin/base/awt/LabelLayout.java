package com.sap.platin.base.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

/*
 * LabelLayout.java is used to align label and text in a form.
 */

public class LabelLayout implements LayoutManager2 {

    public static final String PREFH = "prefH";
    public static final String PREFW = "prefW";
    public static final String ROWH = "rowH";
    public static final String MAXPREFW = "maxPrefW";
    public static final String USENEXTCOL = "useNextCol";

    /**
     * Maps each component to its alignment constraint. Components without an entry get the
     * default: vertically centered, at column width.
     */
    private HashMap<Component, String> mComponentConstraints;

    /**
     * Components fill rows left to right, mCols per row, in child order. Child i lands in row i /
     * mCols, column i % mCols.
     */
    private int mCols = 3;
    private int mPadX = 6;
    private int mPadY = 6;

    private Dimension mPref;
    private Dimension mMin;
    private Dimension mMax;
    
    /**
     * When above 0, this fixes column 0's width in layoutContainer only. The size calculations
     * still measure the labels.
     */
    private int mLabelWidth;
    private int mPrefLabelWidth;
    
    public LabelLayout() {
        mComponentConstraints = new HashMap<Component, String>();
        mCols = 3;
        mPadX = 6;
        mPadY = 6;
    }
    
    public LabelLayout(int col) {
        this();
        mCols = col;
    }
    
    public LabelLayout(int col, int padX, int padY) {
        this(col);
        mPadX = padX;
        mPadY = padY;
    }
    
    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints != null) {
            setConstraint(comp, constraints);
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.0f;
    }

    public void invalidateLayout(Container target) {
        mPref = null;
        mMin = null;
        mMax = null;
        // Clears the cached sizes so the next size query recomputes them.
        mPrefLabelWidth = 0;
    }

    public void addLayoutComponent(String name, Component comp) {
        //do nothing, see addLayoutComponent(Component comp, Object constraints) instead
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            int compCount = parent.getComponentCount();
            int[] colWidth = new int[mCols];
            int[] maxPrefColWidth = new int[mCols];
            for (int col = 0; col < mCols; col++) {
                colWidth[col] = 0;
            }
            // Holds compCount / mCols + 1 rows. With 6 components in 3 columns that is 3 entries,
            // one more than the 2 used, so the spare row always has height 0.
            int[] rowHeight = new int[compCount / mCols + 1];

            for (int row = 0; row < rowHeight.length; row++) {
                rowHeight[row] = 0;
            }
            
            int row = 0;
            int col = 0;

            //calculate the maximum size of all columns and all rows
            for (int i = 0; i < compCount;) {
                for (col = 0; ((col < mCols) && (i < compCount)); col++, i++) {
                    Component comp = parent.getComponent(i);

                    if (comp.isVisible()) {
                        Dimension dim = comp.getPreferredSize();

                        //first col has the width of all labels in this layout
                        //if a label width was set
                        if ((col == 0) && (mLabelWidth > 0))
                        {
                            colWidth[col] = mLabelWidth;
                        }
                        else
                        {
                            // Only visible components widen columns and rows. An all-hidden row
                            // keeps height 0 and is skipped when placing components.
                            colWidth[col] = Math.max(colWidth[col], dim.width);
                        }
                        
                        //maxPrefW of all comps in this column
                        if (MAXPREFW.equals(getConstraint(comp))) {
                            maxPrefColWidth[col] = Math.max(maxPrefColWidth[col], dim.width);
                        }
                        
                        
                        rowHeight[row] = Math.max(rowHeight[row], dim.height);
                    }
                }
                
                row++;
            }

            Insets ins = parent.getInsets();
            Dimension dimContainer = parent.getSize();
            // A container that has not been sized yet is laid out at its preferred size.
            if ((dimContainer.width == 0) && (dimContainer.height == 0))
                dimContainer = parent.getPreferredSize();

            Dimension max = parent.getMaximumSize();

            if ((max.width != Integer.MAX_VALUE) && (max.width > 0)) {
                dimContainer.width = Math.min(dimContainer.width, max.width);
                dimContainer.height =  Math.min(dimContainer.height,max.height);
            }
            
            // The layout resizes its own parent, after clamping to a finite maximum size.
            parent.setSize(dimContainer);

            int containerHeight = 0;
            for (int i = 0; i < rowHeight.length; i++) {
                containerHeight += rowHeight[i];
                // The first row that overflows the inner height is shrunk to fit, and the rest
                // keep their heights. Example: an inner height of 50 with rows of 20, 20 and 20
                // makes the third row 10.
                if (containerHeight > dimContainer.height - ins.top - ins.bottom) {
                    containerHeight -= rowHeight[i];
                    rowHeight[i] = dimContainer.height - ins.top - ins.bottom - containerHeight;
                    containerHeight += rowHeight[i];
                    break;
                }
            }
           
            int x = ins.left;
            int y = ins.top;
            //set start x position for each column
            int[] posX = new int[mCols];
            posX[0] = x;
            //set start y position for each row
            int[] posY = new int[rowHeight.length];
            posY[0] = y;

            // Rows of height 0 take no space and add no padding, so hidden rows collapse.
            for (int i = 0, r = 1; (i < compCount) && (r < posY.length); r++, i += mCols) {
                posY[r] = posY[r - 1];
                if (rowHeight[r - 1] > 0)
                    posY[r] += rowHeight[r - 1] + mPadY;
            }


            //align defaults of column x positions: first left and last right
            if (mCols > 1)
                posX[1] = posX[0] + colWidth[0] + mPadX;
                      
            int lastCol = mCols - 1;
            int remaing = 0;
            if(mCols > 2)
            {
                // With three or more columns, the last column is right-aligned to the inner edge.
                // The middle columns share the space between column 1 and it.
                posX[lastCol] = dimContainer.width - ins.right - colWidth[lastCol];
                remaing  = posX[lastCol] - posX[1];
            }
            else
            {
                remaing = dimContainer.width - ins.right - (posX[lastCol] + colWidth[mCols - 1]);
            }
            
            //align all columns in middle of the container 
            int anzRemCol = mCols - 2;
            if(mCols == 2)
            {
                anzRemCol = 1;
            }
            
            // Middle columns get equal widths, and any preferred widths for them are overwritten.
            // Example: remaining 300, 2 middle columns, padX 6 gives (300 - 12) / 2 = 144 each.
            int colW = (remaing - (anzRemCol * mPadX))/(anzRemCol);
            for(col = 1; col < lastCol; col++)
            {
                if(col > 1)
                    posX[col] = posX[col-1] + colWidth[col-1] + mPadX;
                
                colWidth[col] = colW;
            }
            
            //mirror the column positions for right to left orientation
            if (!parent.getComponentOrientation().isLeftToRight())
            {
                for (col = 0; col< mCols; col++)
                {
                     // Mirrors each column around the container width for right-to-left
                     // orientation.
                     posX[col] = dimContainer.width - posX[col] - colWidth[col];
                }
            }
            
            //set position and size of each component
            row = 0;
            for (int i = 0; i < compCount; row++) {
                
                for (col = 0; (col < mCols) && (i < compCount); col++, i++) {
                    if (rowHeight[row] > 0)
                    {
                        // Components in rows whose height was reduced to 0 are not repositioned.
                        setComponentBounds(posX, posY, colWidth, maxPrefColWidth, rowHeight, col, row, parent.getComponent(i));
                    }
                }
            }
        }
    }

    
    /**
     * Applies the component's constraint. PREFH and ROWH place it at the row top, and the default
     * centers its preferred height in the row. PREFW, MAXPREFW and USENEXTCOL set the width.
     */
    private void setComponentBounds(int[] posX, int[] poxY, int[] colWidth, int[] maxPrefColWidth, int[] rowHeight, int col, int row, Component comp)
    {
        String constraint = getConstraint(comp);
        if (!comp.isVisible()) {
           return; 
        }
        
        int height = 0; 
        int y = poxY[row];
        if (PREFH.equals(constraint))
        {
            height = comp.getPreferredSize().height;
        }
        else if (ROWH.equals(constraint))
        {
            height = rowHeight[row];
        }
        else
        {
            height = comp.getPreferredSize().height;
            y += (rowHeight[row] - height)/2;
        }
        
        int x = posX[col];
        int width = colWidth[col];
        if(PREFW.equals(constraint))
        {
            width = comp.getPreferredSize().width;
        }
        else if (MAXPREFW.equals(constraint))
        {
            width = maxPrefColWidth[col];
        }
        else if(USENEXTCOL.equals(constraint)
                 && col+1 < colWidth.length)
        {
            // USENEXTCOL adds the next column's width but not the padding between them. It is
            // ignored in the last column.
            width+=colWidth[col+1];
        }
        comp.setBounds(x, y, width, height);
    }
    public Dimension minimumLayoutSize(Container parent) {
        if (mMin == null)
        {
            // The mode argument selects minimum (0), preferred (1) or maximum (2) sizes. Results
            // are cached until invalidateLayout.
            mMin = getLayoutSize(parent, 0);    
        }
        return mMin;
    }

    public Dimension preferredLayoutSize(Container parent) {
        if (mPref == null)
        {
           mPref = getLayoutSize(parent, 1);
        }
        return mPref;
    }
    
    /** Calculates and returns the Preferred Label Width.
     * <br>
     * The Preferred Label Width is the maximum preferred width of 
     * all the visible components in the first column.
     * <br>
     * The value is calculated by preferredLayoutSize, which is called
     * on the parent first.
     * 
     * @return the Preferred Width of the Label, if no label is available 0 is returned.
     * 
     * 
     */
    public int preferredLabelWidth(Container parent)
    {
        // The width is only refreshed as a side effect of computing the preferred size. A cached
        // mPref leaves it as is.
        preferredLayoutSize(parent);
        return mPrefLabelWidth;
    }
    
    /** This will set the global label width in the label layout to calculate
     * the layout.
     * 
     * @param width - new label width, set 0 to use automatic width, default
     * @see #getLabelWidth()
     */
    public void setLabelWidth(int width)
    {
        mLabelWidth = width;
    }
    
    /** The label width will be used to calculate the column size.
     * <br>
     * This width was set by <code>setLabelWidth</code>
     * @see #setLabelWidth(int)
     * @return 0 per default
     */
    public int getLabelWidth()
    {
        return mLabelWidth;
    }

    public Dimension maximumLayoutSize(Container parent) {
        if (mMax == null) {
            mMax = getLayoutSize(parent, 2);
        }
        return mMax;
    }
    
    private Dimension getLayoutSize(Container parent, int which) {
        synchronized (parent.getTreeLock()) {
            int compCount = parent.getComponentCount();
            int[] colWidth = new int[mCols];
            for (int col = 0; col < mCols; col++) {
                colWidth[col] = 0;
            }
            // Uses ceiling division plus one. The extra row stays 0 but keeps the row-padding
            // check below from ever treating a real last row as final.
            int[] rowHeight = new int[(compCount + mCols - 1) / mCols + 1];
            for (int row = 0; row < rowHeight.length; row++) {
                rowHeight[row] = 0;
            }
            int row = 0;
            int col = 0;
            for (int i = 0; i < compCount;) {
                for (col = 0; ((col < mCols) && (i < compCount)); col++, i++) {
                    Component comp = parent.getComponent(i);

                    if (comp.isVisible()) {
                        Dimension dim = null;
                        switch (which) {
                            case 0:
                                dim = comp.getMinimumSize();
                                break;
                            case 2:
                                dim = comp.getMaximumSize();
                                break;
                            default:
                                dim = comp.getPreferredSize();
                                break;
                        }
                        colWidth[col] = Math.max(colWidth[col], dim.width);
                        rowHeight[row] = Math.max(rowHeight[row], dim.height);
                    }
                }
                
                row++;
            }

            //-----------------------
            //PREFERRED LABEL WIDTH
            //-----------------------
            if((which == 1) && (mCols > 0))
            {
                mPrefLabelWidth = colWidth[0];
            }
            
            Dimension dimContainer = new Dimension(0, 0);
            for (col = 0; col < mCols; col++) {
                // Integer.MAX_VALUE stands for unbounded and is propagated rather than summed,
                // which avoids int overflow.
                if (colWidth[col] == Integer.MAX_VALUE) {
                    dimContainer.width = Integer.MAX_VALUE;
                    break;
                }
                dimContainer.width += colWidth[col];
            }

            if ((mCols > 1) && (dimContainer.width != Integer.MAX_VALUE))
                dimContainer.width += (mCols - 1) * mPadX;

            for (row = 0; row < rowHeight.length; row++) {
                if (rowHeight[row] == Integer.MAX_VALUE) {
                    dimContainer.height = Integer.MAX_VALUE;
                    break;
                }

                if (rowHeight[row] > 0) {
                    dimContainer.height += (rowHeight[row]);

                    if (row < rowHeight.length - 1)
                        dimContainer.height += mPadY;
                }
            }

            Insets ins = parent.getInsets();
            if (dimContainer.width != Integer.MAX_VALUE)
                dimContainer.width += (ins.left + ins.right);
            if (dimContainer.height != Integer.MAX_VALUE)
                dimContainer.height += (ins.top + ins.bottom);
            
            return dimContainer;
        }
    }
    
    public void removeLayoutComponent(Component comp) {
        mComponentConstraints.remove(comp);
    }

    /** Returns the constraint string
     *  
     * @see #ROWH
     * @see #MAXPREFW
     * @see #PREFH
     * @see #PREFW
     * @see #USENEXTCOL
     * @param comp the component
     * @return the constraint of the component or null if none is set
     */
    public String getConstraint(Component comp) {
        return mComponentConstraints.get(comp);
    }

    
    /** Set the constraint string to give hints how component should be align
     * All components without one of the following strings will
     * be centered vertically in their row and use the column width.
     * <li>You can use constant <code>PREFH</code>
     *    <br>The component gets its preferred height at the top of the row.
     * <li>You can use constant <code>ROWH</code>
     *    <br>The component gets the height of its row.
     * <li>You can use constant <code>PREFW</code>
     *    <br>The component will be resized to preferred width.
     * <li>You can use constant <code>MAXPREFW</code>
     *    <br>The component will be resized to maximum preferred width of
     *    of all components in his column with this constraint.
     * <li> You can use constant <code>USENEXTCOL</code>
     *   <br>The component width is extended by the width of the next column.
     * @see #PREFH
     * @see #ROWH
     * @see #PREFW
     * @see #MAXPREFW
     * @see #USENEXTCOL
     * @param comp the component
     * @param constraints the constraint string
     */
    public void setConstraint(Component comp, Object constraints) {
        // Any old constraint is dropped first. Non-String values leave the component with the
        // default alignment.
        removeLayoutComponent(comp);
    
        if ((constraints != null) && (constraints instanceof String)) {
            mComponentConstraints.put(comp, (String) constraints);
        }
    }
    
     public int getCols() {
        return mCols;
    }
}
