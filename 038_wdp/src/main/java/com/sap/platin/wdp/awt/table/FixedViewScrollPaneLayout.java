package com.sap.platin.wdp.awt.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneLayout;
import javax.swing.border.Border;

/**
 * Lays out four centre columns in the order row header, leading fixed view, variable view and
 * trailing fixed view, with a header above each column. The horizontal scroll bar spans only the
 * variable view.
 */
public class FixedViewScrollPaneLayout extends ScrollPaneLayout {

    // Order of components
    private static final int ROWHEADERVIEW = 0;
    /**
     * These constants index both the comp array and cRect. Slots 4 and 5 of cRect hold the
     * vertical and horizontal scroll bar rectangles.
     */
    private static final int LEADINGFIXEDVIEW = 1;
    private static final int VARIABLEVIEW = 2;
    private static final int TRAILINGFIXEDVIEW = 3;
    private static final int VERTICALSCROLLBAR = 4;
    private static final int HORIZONTALSCROLLBAR = 5;

    protected JViewport mLFViewport;        // Viewport for the fixed 
                                            // view on the left (leading)
                                            // side of the variable view 
    protected JViewport mTFViewport;        // Viewport for the fixed
                                            // view on the right (trailing)
                                            // side of the variable view 
    protected Component mLFViewHeader;      // Header for the leading
                                            // fixed view
    protected Component mTFViewHeader;      // Header for the trailing
                                            // fixed view

	
    public void syncWithScrollPane(FixedViewScrollPane sp) {
        // Copies every component reference and both policies from the pane, so the layout matches
        // a pane that already has its children.
        viewport = sp.getViewport();
        mLFViewport = sp.getLFViewport();
        mTFViewport = sp.getTFViewport();
        rowHead = sp.getRowHeader();
        vsb = sp.getVerticalScrollBar();
        hsb = sp.getHorizontalScrollBar();
        colHead = sp.getColumnHeader();
        mLFViewHeader = sp.getLFViewHeader();
        mTFViewHeader = sp.getTFViewHeader();
        lowerLeft = sp.getCorner(FixedViewScrollPane.LOWER_LEFT_CORNER);
        lowerRight = sp.getCorner(FixedViewScrollPane.LOWER_RIGHT_CORNER);
        upperLeft = sp.getCorner(FixedViewScrollPane.UPPER_LEFT_CORNER);
        upperRight = sp.getCorner(FixedViewScrollPane.UPPER_RIGHT_CORNER);
        vsbPolicy = sp.getVerticalScrollBarPolicy();
        hsbPolicy = sp.getHorizontalScrollBarPolicy();
    }

    @Override
     public void addLayoutComponent(String s, Component c) {
        // Each key owns one slot. addSingletonComponent replaces the previous occupant of that
        // slot, and any unknown key throws.
        if (s.equals(VIEWPORT)) {
            viewport = (JViewport)addSingletonComponent(viewport, c);
        } else if (s.equals("LFVIEWPORT")) {
            mLFViewport = (JViewport)addSingletonComponent(mLFViewport, c);
        } else if (s.equals("TFVIEWPORT")) {
            mTFViewport = (JViewport)addSingletonComponent(mTFViewport, c);
        } else if (s.equals(VERTICAL_SCROLLBAR)) {
            vsb = (JScrollBar)addSingletonComponent(vsb, c);
        } else if (s.equals(HORIZONTAL_SCROLLBAR)) {
            hsb = (JScrollBar)addSingletonComponent(hsb, c);
        } else if (s.equals(ROW_HEADER)) {
            rowHead = (JViewport)addSingletonComponent(rowHead, c);
        } else if (s.equals(COLUMN_HEADER)) {
            colHead = (JViewport)addSingletonComponent(colHead, c);
        } else if (s.equals("LFVIEWHEADER")) {
            mLFViewHeader = addSingletonComponent(mLFViewHeader, c);
        } else if (s.equals("TFVIEWHEADER")) {
            mTFViewHeader = addSingletonComponent(mTFViewHeader, c);
        } else if (s.equals(FixedViewScrollPane.LOWER_LEFT_CORNER)) {
            lowerLeft = addSingletonComponent(lowerLeft, c);
        } else if (s.equals(FixedViewScrollPane.LOWER_RIGHT_CORNER)) {
            lowerRight = addSingletonComponent(lowerRight, c);
        } else if (s.equals(FixedViewScrollPane.UPPER_LEFT_CORNER)) {
            upperLeft = addSingletonComponent(upperLeft, c);
        } else if (s.equals(FixedViewScrollPane.UPPER_RIGHT_CORNER)) {
            upperRight = addSingletonComponent(upperRight, c);
        } else {
            throw new IllegalArgumentException("invalid layout key " + s);
        }
    }


    @Override
    public void removeLayoutComponent(Component c){
        if (c == viewport) {
            viewport = null;
        }
        // Removing a fixed viewport also drops the reference to its header. The header component
        // itself stays in the container.
        if (c == mLFViewport) {
            mLFViewport = null;
            mLFViewHeader = null;
        }
        if (c == mTFViewport) {
            mTFViewport = null;
            mTFViewHeader = null;
        } else if (c == vsb) {
            vsb = null;
        } else if (c == hsb) {
            hsb = null;
        } else if (c == rowHead) {
            rowHead = null;
        } else if (c == colHead) {
            colHead = null;
        } else if (c == mLFViewHeader) {
            mLFViewHeader = null;
        } else if (c == mTFViewHeader) {
            mTFViewHeader = null;
        } else if (c == lowerLeft) {
            lowerLeft = null;
        } else if (c == lowerRight) {
            lowerRight = null;
        } else if (c == upperLeft) {
            upperLeft = null;
        } else if (c == upperRight) {
            upperRight = null;
        }
    }

    @Override
    /**
     * This methode calculates the minimum layout size of the scrollpane. It
     * takes into account the minimum size of the variable view area (viewport),
     * the size of the fixed area (mLFViewport + mTFViewPort), the rowheader the
     * columnheader as well as the fixed areas of the columnheader. Moreover it respects
     * the visibilty of these areas and the minimum size of the scrollbars (and the fixed
     * corner areas)
     */
    public Dimension minimumLayoutSize(Container parent) {
        // The parent must be a JScrollPane. The policies are reread on every call, so later policy
        // changes are respected.
        JScrollPane scrollPane = (JScrollPane)parent;
        vsbPolicy = scrollPane.getVerticalScrollBarPolicy();
        hsbPolicy = scrollPane.getHorizontalScrollBarPolicy();

        Insets insets = parent.getInsets();
        int minWidth = insets.left + insets.right;
        int minHeight= insets.top + insets.bottom;

        Border viewportBorder = scrollPane.getViewportBorder();
        if (viewportBorder != null) {
            Insets vpbInsets = viewportBorder.getBorderInsets(parent);
            minWidth += (vpbInsets.left + vpbInsets.right);
            minHeight += (vpbInsets.top + vpbInsets.bottom);
        }

        // Calculate miminum variable view area 
        int vpHeight1 = 0;
        int vpWidth1 = 0;
        // The width comes from the minimum size and the height from the preferred size.
        if (viewport != null) {
            Dimension minSize = viewport.getMinimumSize();
            Dimension prfSize = viewport.getPreferredSize();
            vpWidth1 = minSize.width;
            vpHeight1 = prfSize.height;
        }

        int vpHeight2 = 0;
        int vpWidth2 = 0;
        // Calculate the leading fixed view area
        if (mLFViewport != null) {
            Dimension size = mLFViewport.getPreferredSize();
            vpWidth2 = size.width;
            vpHeight2 = size.height;
        }

        int vpHeight3 = 0;
        int vpWidth3 = 0;
        // calculate the row header area
        if (rowHead != null && rowHead.isVisible()) {
            Dimension size = rowHead.getPreferredSize();
            vpWidth3 = size.width;
            vpHeight3 = size.height;
        }

        int vpHeight4 = 0;
        int vpWidth4 = 0;
        // calculate the trailing fixed view area; only its height is used
        if (mTFViewport != null) {
            Dimension size = mTFViewport.getPreferredSize();
            vpHeight4 = size.width;
            vpHeight4 = size.height;
        }

        int headWidth1 = 0;
        int headHeight1 = 0;
        if (colHead != null && colHead.isVisible()) {
            Dimension size = (colHead != null && colHead.isVisible())? 
                    colHead.getMinimumSize() : new Dimension(0, 0);
            headWidth1 = size.width;
            headHeight1 = size.height;
        }
	
        int headWidth2 = 0;
        int headHeight2 = 0;
        //calculate the leading fixed view header
        if (mLFViewHeader != null && mLFViewHeader.isVisible()) {
            Dimension size = mLFViewHeader.getPreferredSize();
            headWidth2 = size.width;
            headHeight2 = size.height;
        }

        int headWidth3 = 0;
        int headHeight3 = 0;
        // This calculates the size of the upper leading corner
        if (getCorner(UPPER_LEADING_CORNER) != null && getCorner(UPPER_LEADING_CORNER).isVisible()) {
            Dimension size = getCorner(UPPER_LEADING_CORNER).getPreferredSize();
            headWidth3 = size.width;
            headHeight3 = size.height;
        }

        int headWidth4 = 0;
        int headHeight4 = 0;
        //calculate the trailing fixed view header
        if (mTFViewHeader != null && mTFViewHeader.isVisible()) {
            Dimension size = mTFViewHeader.getPreferredSize();
            headWidth4 = size.width;
            headHeight4 = size.height;
        }

        // Widths are summed column by column, and each column counts as the wider of its view and
        // its header. For example, a view of 100 under a header of 120 contributes 120.
        minWidth += Math.max(vpWidth1, headWidth1) + Math.max(vpWidth2, headWidth2) + Math.max(vpWidth3, headWidth3) +
                    Math.max(vpWidth4, headWidth4);
        // The height is the tallest header plus the tallest of the variable, leading and trailing
        // views. The row header height is not included.
        minHeight += Math.max(Math.max(Math.max(headHeight1, headHeight2), headHeight3), headHeight4) + 
            Math.max(Math.max(vpHeight1, vpHeight2), vpHeight4);

        // A scroll bar that can appear adds its width, and the total height is at least the bar's
        // minimum height.
        if (vsb != null && vsbPolicy != VERTICAL_SCROLLBAR_NEVER) {
            Dimension size = vsb.getMinimumSize();
            minWidth += size.width;
            minHeight = Math.max(minHeight, size.height);
        }

        // A horizontal bar that can appear adds its height, and the total width is at least the
        // bar's minimum width.
        if (hsb != null && hsbPolicy != HORIZONTAL_SCROLLBAR_NEVER)      {
            Dimension size = hsb.getMinimumSize();
            minWidth = Math.max(minWidth, size.width);
            minHeight += size.height;
        }

        return new Dimension(minWidth, minHeight);
    }

    /**
     * The preferred size is calculated as the maximum size of all components (inclusive insets??)
     * The preferred size of the variable view area is taken from the underlying table, the one
     * of the fixed areas is calculated as the preferred size of all the components in those areas.
     * The preferred /minimum) size of the scrollbars is taken into account if they are visible.
     * The preferred size is calculated by a method similar to minimumLayoutSize.
    */  
    public Dimension preferredLayoutSize(Container parent) {
        JScrollPane scrollPane = (JScrollPane)parent;
        vsbPolicy = scrollPane.getVerticalScrollBarPolicy();
        hsbPolicy = scrollPane.getHorizontalScrollBarPolicy();

        Insets insets = parent.getInsets();
        int prefWidth = insets.left + insets.right;
        int prefHeight= insets.top + insets.bottom;

        Border viewportBorder = scrollPane.getViewportBorder();
        if (viewportBorder != null) {
            Insets vpbInsets = viewportBorder.getBorderInsets(parent);
            prefWidth += (vpbInsets.left + vpbInsets.right);
            prefHeight += (vpbInsets.top + vpbInsets.bottom);
        }

        // Get the preferred size of the core variable view area
        int vpHeight1 = 0;
        int vpWidth1 = 0;
        if (viewport != null) {
            Dimension size = viewport.getPreferredSize();
            vpWidth1 = size.width;
            vpHeight1 = size.height;
        }

        // Get the preferred size of the leading fixed view area
        int vpHeight2 = 0;
        int vpWidth2 = 0;
        if (mLFViewport != null) {
            Dimension size = mLFViewport.getPreferredSize();
            vpWidth2 = size.width;
            vpHeight2 = size.height;
        }

        // Calculate the preferred size of the row header
        int vpHeight3 = 0;
        int vpWidth3 = 0;
        if (rowHead != null && rowHead.isVisible()) {
            Dimension size = rowHead.getPreferredSize();
            vpWidth3 = size.width;
            vpHeight3 = size.height;
        }

        // Calculate the preferred size of the trailing fixed view area.
        // Both its width and its height are taken into account.
        int vpHeight4 = 0;
        int vpWidth4 = 0;
        if (mTFViewport != null) {
            Dimension size = mTFViewport.getPreferredSize();
            vpWidth4 = size.width;
            vpHeight4 = size.height;
        }

        // Now calculate the preferred size of the column header
        int headWidth1 = 0;
        int headHeight1 = 0;
        if (colHead != null && colHead.isVisible()) {
            Dimension size = colHead.getPreferredSize();
            headWidth1 = size.width;
            headHeight1 = size.height;
        }

        int headWidth2 = 0;
        int headHeight2 = 0;
        if (mLFViewHeader != null && mLFViewHeader.isVisible()) {
            Dimension size = mLFViewHeader.getPreferredSize();
            headWidth2 = size.width;
            headHeight2 = size.height;
        }

        int headWidth3 = 0;
        int headHeight3 = 0;

        if (getCorner(UPPER_LEADING_CORNER) != null && getCorner(UPPER_LEADING_CORNER).isVisible()) {
            Dimension size = getCorner(UPPER_LEADING_CORNER).getPreferredSize();
            headWidth3 = size.width;
            headHeight3 = size.height;
        }

        int headWidth4 = 0;
        int headHeight4 = 0;
        if (mTFViewHeader != null && mTFViewHeader.isVisible()) {
            Dimension size = mTFViewHeader.getPreferredSize();
            headWidth4 = size.width;
            headHeight4 = size.height;
        }

        prefWidth += Math.max(vpWidth1, headWidth1) + Math.max(vpWidth2, headWidth2) + Math.max(vpWidth3, headWidth3) +
                    Math.max(vpWidth4, headWidth4);
        prefHeight += Math.max(Math.max(Math.max(headHeight1, headHeight2), headHeight3), headHeight4) + 
            Math.max(Math.max(vpHeight1, vpHeight2), vpHeight4);

        // Unless the policy is NEVER, space is reserved for the bar even when it is only shown as
        // needed.
        if (vsb != null && vsbPolicy != VERTICAL_SCROLLBAR_NEVER) {
            prefWidth += vsb.getPreferredSize().width;
        }
	
        if (hsb != null && hsbPolicy != HORIZONTAL_SCROLLBAR_NEVER) {
            prefHeight += hsb.getPreferredSize().height;
        }

        return new Dimension(prefWidth, prefHeight);
    }	

    @Override
    public void layoutContainer(Container parent) {	
        // The parent must be a FixedViewScrollPane. The code below also calls viewport, colHead,
        // vsb, hsb and all corners directly, so it requires them to be non-null.
        FixedViewScrollPane scrollPane = (FixedViewScrollPane)parent;

        // height[0] is the header row, height[1] the centre area and height[2] the footer.
        int[] height = new int[3];

        Insets insets = scrollPane.getInsets();
        Insets vpbInsets = (scrollPane.getViewportBorder() != null) ?
                scrollPane.getViewportBorder().getBorderInsets(parent) : new Insets(0, 0, 0, 0);

        Insets combinedInsets = new Insets(
                                           insets.top + vpbInsets.top, 
                                           insets.left + vpbInsets.left,
                                           insets.bottom + vpbInsets.bottom,
                                           insets.right + vpbInsets.right
                                           );

        // Indices into the height and rectangle arrays
        final int INSETS_OFFSET= 2; 
        final int TOOLBAR_X    = 0;
        final int RIGHT_SCROLL = 4;
        final int LOWER_RIGHT  = 5;	
	
        // Scroll Pane size
        Dimension spSize = scrollPane.getSize();
	
        // Width and hight of viewport 
        int viewPrefWidth = viewport.getView().getPreferredSize().width;
        int viewPrefHeight = 0;
        boolean hsbNeeded = false;
        boolean vsbNeeded = false;
        boolean isLeftToRight = scrollPane.getComponentOrientation().isLeftToRight();

        // All header like panels - upperleft and upperright corners needed
        Component[] header = {	
            upperLeft,        // Upper left corner
            mLFViewHeader,    // Leading header
            colHead,          // Center header
            mTFViewHeader ,   // Trailing header
            upperRight        // Upper right corner
        };

        // Comps in center of scrollPane
        Component[] comp = {
            rowHead, // RowHead
            mLFViewport,		
            viewport,		
            mTFViewport
        };

        Component[] footer = {	
            lowerLeft,        // Lower left corner
            hsb,    
            lowerRight        // Lower right corner
        };

        // Center components followed by the vertical and horizontal scroll bar
        Rectangle[] cRect = new Rectangle[comp.length + 2 * INSETS_OFFSET - 1];

        // The header row is as tall as the tallest of these three headers. The corners do not
        // affect its height.
        height[TOOLBAR_X] = maxPrefSize(new Component[]{mLFViewHeader, colHead.getView(), mTFViewHeader}).height;  

        // Viewport hight 
        for (int a = 1; a < comp.length; a++) {
            JViewport vp = (JViewport)comp[a];
            if (vp != null && vp.isVisible() ) {
                viewPrefHeight = Math.max(viewPrefHeight, vp.getView().getPreferredSize().height);
            }
        }

        // calculate horizontal scrollbar size
        cRect[LOWER_RIGHT] = new Rectangle(
                                           0, 0, 0, (hsb != null) ? hsb.getPreferredSize().height  : 0);

        // calculate the size of the vertical scroll bar
        cRect[RIGHT_SCROLL] = new Rectangle(
                                            0, 0, (vsb != null) ? vsb.getPreferredSize().width : 0, 0);

        int availableWidth = spSize.width - combinedInsets.left - combinedInsets.right;

        // height[0] is the header height, height[1] the viewport height
        // and height[2] the footer height
        int availableHeight = spSize.height - combinedInsets.top - combinedInsets.bottom - height[TOOLBAR_X] - cRect[LOWER_RIGHT].height;
        height[1] = availableHeight;
        // Placement starts at the left inner edge for left-to-right and at the right inner edge
        // otherwise.
        int lastX = isLeftToRight ? vpbInsets.left + insets.left : spSize.width - insets.right - vpbInsets.right;

        if (vsbPolicy == VERTICAL_SCROLLBAR_ALWAYS) {
            vsbNeeded = true;
        }
        else if (vsbPolicy == VERTICAL_SCROLLBAR_NEVER) {
            vsbNeeded = false;
        }
        else { // vsbPolicy == VERTICAL_SCROLLBAR_AS_NEEDED
            // The vertical bar is decided first, against a height that already excludes the
            // horizontal bar.
            vsbNeeded = (viewPrefHeight > height[1]);
        }

        if ((vsb != null) && vsbNeeded) { 
            availableWidth -= cRect[RIGHT_SCROLL].width;
            cRect[RIGHT_SCROLL].height = availableHeight;
            cRect[RIGHT_SCROLL].y = insets.top + height[TOOLBAR_X];
            if (isLeftToRight) {
                cRect[RIGHT_SCROLL].x = spSize.width - insets.right - cRect[RIGHT_SCROLL].width;
            } else {
                cRect[RIGHT_SCROLL].x = combinedInsets.left;
            }
        }
	
        // Layout the row header, viewport, and fixed views
        int stretchable = 0;
        for (int a = 0; a < comp.length; a++) {
            cRect[a] = new Rectangle(0, 0, 0, 0);
            cRect[a].height = availableHeight;
            cRect[a].y = insets.top + height[TOOLBAR_X]; 
            cRect[a].width = 0;
            if ((comp[a] != null) && comp[a].isVisible()) {
                Dimension d = comp[a].getPreferredSize();
                // Columns take their preferred width in order. Later columns get only what is
                // left, down to 0.
                cRect[a].width = Math.min(availableWidth, d.width);
                availableWidth -= cRect[a].width;
                // The row header is never counted, so it never receives extra width.
                if (cRect[a].width > 0 && a > 0) stretchable++;
            }
        }
  
        // Distribute the remaining width among the visible views
        if (availableWidth > 0) {
            for (int a = ROWHEADERVIEW + 1; a <= TRAILINGFIXEDVIEW; a++) {
                if ((comp[a] != null) && comp[a].isVisible() && (cRect[a].width > 0)) {
                    int stretch = 0;
                    // Integer division with a shrinking divisor hands out the whole remainder. For
                    // example, 10 over 3 columns gives 3, then 7/2 = 3, then 4/1 = 4.
                    stretch = availableWidth / stretchable;
                    availableWidth = Math.max(0,		// guarantee monotonuos
                                              availableWidth - stretch);
                    cRect[a].width += stretch;
                    stretchable--;
                }					
            }
        }
	
        // recalculate x
        int lastWidth = 0;
        for (int a = 0; a < comp.length; a++) {	
            if (isLeftToRight) {
                // Each column starts where the previous one ends, clamped to the right inner edge.
                cRect[a].x = Math.min(spSize.width - combinedInsets.right, lastX + lastWidth);
                lastWidth = cRect[a].width;
                lastX = cRect[a].x;
            } else {
                // Columns are stacked leftward from lastX, never below 0.
                cRect[a].x = Math.max(0, lastX - cRect[a].width);
                lastX = cRect[a].x;
            }
        }
        // Add a (positive to negative) spacer to varible view  
        cRect[VARIABLEVIEW].width += availableWidth;
        // The trailing view shifts by the same amount as the variable view grows, so it stays at
        // the trailing end.
        cRect[TRAILINGFIXEDVIEW].x += availableWidth;

        // The horizontal bar lines up exactly under the variable view.
        cRect[HORIZONTALSCROLLBAR].width = cRect[VARIABLEVIEW].width;
        cRect[HORIZONTALSCROLLBAR].x = cRect[VARIABLEVIEW].x;
        cRect[HORIZONTALSCROLLBAR].y = vpbInsets.bottom + cRect[VARIABLEVIEW].y + cRect[VARIABLEVIEW].height;	

        // There is no horizontal bar when the variable view is hidden or has zero width or height.
        if (viewport != null &&	viewport.isVisible() && 
            cRect[VARIABLEVIEW].width != 0 && cRect[VARIABLEVIEW].height != 0) {		
            if (hsbPolicy == HORIZONTAL_SCROLLBAR_ALWAYS) {
                hsbNeeded = true;
            }
            else if (hsbPolicy == HORIZONTAL_SCROLLBAR_NEVER) {
                hsbNeeded = false;
            }
            else { // hsbPolicy == HORIZONTAL_SCROLLBAR_AS_NEEDED
                hsbNeeded = (viewPrefWidth > cRect[VARIABLEVIEW].width);
            }
        }
        else {
            hsbNeeded = false;
        }
        
        vsb.setVisible(vsbNeeded);
        hsb.setVisible(hsbNeeded);  
        lowerLeft.setVisible(hsbNeeded);
        lowerRight.setVisible(hsbNeeded);
        upperRight.setVisible(vsbNeeded);
        // Measured after the visibility changes, but maxPrefSize counts hidden components as well.
        height[2] = maxPrefSize(footer).height;

        // Lay out the center components and the headers above them
        for (int a = 0; a < header.length; a++) {
            if ((a < comp.length) && comp[a] != null) {
                comp[a].setBounds(cRect[a]);
            }
            if (header[a] != null ) {
                if (a > 0) {
                  header[a].setBounds(cRect[a].x , insets.top, cRect[a].width, height[TOOLBAR_X]);
                }
                else {
                  // The upper left corner is moved left by the viewport border's left inset.
                  header[a].setBounds(cRect[a].x - vpbInsets.left, insets.top, cRect[a].width, height[TOOLBAR_X]);
                }
            }
        }
        vsb.setBounds(cRect[RIGHT_SCROLL]);
        hsb.setBounds(cRect[HORIZONTALSCROLLBAR]);                
        if ((lowerLeft != null) && lowerLeft.isVisible()) {
            // The lower left corner spans the row header and the leading column. The lower right
            // corner spans the trailing column and the vertical bar.
            lowerLeft.setBounds(cRect[0].x, 	
                                cRect[HORIZONTALSCROLLBAR].y,
                                cRect[0].width + cRect[1].width,
                                cRect[HORIZONTALSCROLLBAR].height);
        }
        if ((lowerRight != null) && lowerRight.isVisible()) {
            lowerRight.setBounds(cRect[3].x,
                                 cRect[HORIZONTALSCROLLBAR].y,
                                 cRect[3].width + cRect[4].width,
                                 cRect[HORIZONTALSCROLLBAR].height);
        }

        // When the horizontal scroll bar is not shown, the space reserved
        // for it is excluded from the border rectangle.
        int borderOffset = hsbNeeded ? 0 : cRect[HORIZONTALSCROLLBAR].height + vpbInsets.bottom;
        Dimension borderSize = scrollPane.getSize();
        scrollPane.setBorderRectangle(new Rectangle(0, 0, 
                                                    borderSize.width, 
                                                    borderSize.height - borderOffset));

        // The viewport border surrounds all four columns plus the border insets, between the
        // header and the footer.
        Rectangle vpBorderRect = new Rectangle(
                                               insets.left, 
                                               insets.top + height[TOOLBAR_X],
                                               cRect[0].width + cRect[1].width + cRect[2].width + cRect[3].width
                                               + vpbInsets.left	+ vpbInsets.right,
                                               spSize.height
                                               - combinedInsets.top
                                               - insets.bottom
                                               - height[TOOLBAR_X] 	// header
                                               - height[2] 		// footer
                                               );
        scrollPane.setViewportBorderBounds(vpBorderRect);
    }
    
  /** 
   * Returns the maximum preferred width and height of the given
   * components, skipping null entries.
   * @param c the components to measure
   * @return the maximum preferred size
   */
  private Dimension maxPrefSize(Component[] c) 
  {	
    // An empty or all-null array yields 0 x 0.
    Dimension retVal = new Dimension(0,0);
  
    for (int a = 0; a < c.length; a++) 
    {
      if (c[a] != null)
      {
        Dimension p = c[a].getPreferredSize();
        
        retVal.width  = Math.max(retVal.width, p.width);
        retVal.height = Math.max(retVal.height, p.height);
      }
    }
    
    return retVal;
  }    
    
}
