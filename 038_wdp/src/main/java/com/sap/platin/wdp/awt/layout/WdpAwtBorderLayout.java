package com.sap.platin.wdp.awt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Border layout that sizes its five children in two passes. Widths are shared among east, west and
 * center, and heights among north, center and south. Each child starts from its minimum size and
 * grows toward its preferred size, and any leftover goes to the center.
 */
public class WdpAwtBorderLayout extends WdpAwtCenteringBorderLayout {

  /**
   * Minimum and preferred sizes read in calcChildDimensions. They start at zero, are
   * overwritten for children that are present and return to zero for an absent child.
   */
  private Dimension mDimEastMin = new Dimension(0,0);
  private Dimension mDimEastPref = new Dimension(0,0);
  private Dimension mDimWestMin = new Dimension(0,0);
  private Dimension mDimWestPref = new Dimension(0,0);
  private Dimension mDimCenterMin = new Dimension(0,0);
  private Dimension mDimCenterPref = new Dimension(0,0);
  private Dimension mDimSouthPref = new Dimension(0,0);
  private Dimension mDimNorthPref = new Dimension(0,0);
  
  /**
   * Sizes granted by the last calcChildDimensions call; layoutContainer places the children from
   * these.
   */
  private Dimension mDimEast = new Dimension();
  private Dimension mDimWest = new Dimension();
  private Dimension mDimCenter = new Dimension();
  private Dimension mDimNorth = new Dimension();
  
  private Dimension mDimSouth = new Dimension();
  
  /** 
   * Number of children which take horizontal space, less or equals to 3
   */
  private int mHorizontalChildCount = 0;
  
  /** 
   * Number of children which take vertical space, less or equals to 3
   */
  private int mVerticalChildCount = 0;
  
  public WdpAwtBorderLayout(int h, int v) {
    super(h,v);
  }
  public WdpAwtBorderLayout() {
    super();
  }
  
  /**
   * Recomputes the granted sizes for the current bounds and then places the children. The target
   * must be a JComponent, since getWdpPreferredSize casts it.
   */
  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      getWdpPreferredSize(target.getWidth(),target.getHeight(),target);
      Insets insets = target.getInsets();
      int top = insets.top;
      int bottom = target.getHeight() - insets.bottom;
      int left = insets.left;
      int right = target.getWidth() - insets.right;
  
      boolean ltr = target.getComponentOrientation().isLeftToRight();
      
      Component c = null;
  
      // Order matters: north and south shrink the top-bottom band first, so east, west and center
      // span only the middle band.
      if ((c = getChild(NORTH, ltr)) != null) {
        c.setBounds(left, top, right - left, mDimNorth.height );
        top += mDimNorth.height + vgap;
      }
      
      if ((c = getChild(SOUTH, ltr)) != null) {
        c.setBounds(left, bottom - mDimSouth.height, right - left, mDimSouth.height);
        bottom -= mDimSouth.height + vgap;
      }
      
      if ((c = getChild(EAST, ltr)) != null) {
        c.setBounds(right - mDimEast.width, top, mDimEast.width, bottom - top);
        right -= mDimEast.width + hgap;
      }
      
      if ((c = getChild(WEST, ltr)) != null) {
        c.setBounds(left, top, mDimWest.width, bottom - top);
        left += mDimWest.width + hgap;
      }
      
      // The center gets its granted width, capped at right - left, and starts right of the west child.
      if ((c = getChild(CENTER, ltr)) != null) {
        c.setBounds(left, top, Math.min(mDimCenter.width, right - left), bottom - top);
      }
    }
  }

  /**
   * Fills the granted sizes for the offered width and height. Widths are shared whenever east, west
   * or center is present, heights only with more than one child. North and south are always reset to their minimum and the center width to
   * its minimum; other granted sizes keep their earlier values when their axis is not shared.
   */
  public void calcChildDimensions(int width, int height, Component comp) {
    synchronized (comp.getTreeLock()) {
      boolean ltr = comp.getComponentOrientation().isLeftToRight();
      Component c = null;
      if ((c = getChild(EAST, ltr)) != null) {
        mDimEastMin    = c.getMinimumSize();
        mDimEastPref   = c.getPreferredSize();
      } else {
        mDimEastMin = mDimEastPref = new Dimension(0,0);
      }
      if ((c = getChild(WEST, ltr)) != null) {
        mDimWestMin    = c.getMinimumSize();
        mDimWestPref   = c.getPreferredSize();
      } else {
        mDimWestMin = mDimWestPref = new Dimension(0,0);
      }
      if ((c = getChild(CENTER, ltr)) != null) {
        mDimCenterMin  = c.getMinimumSize();
        mDimCenterPref = c.getPreferredSize();
        mDimCenter.width  = mDimCenterMin.width;
      } else {
        mDimCenterMin = mDimCenterPref = new Dimension(0,0);
      }
      if ((c = getChild(NORTH, ltr)) != null) {
        mDimNorthPref  = c.getPreferredSize();
        mDimNorth      = c.getMinimumSize();
      } else {
        mDimNorthPref = new Dimension(0,0);
        mDimNorth = new Dimension(0,0);
      }
      if ((c = getChild(SOUTH, ltr)) != null) {
        mDimSouthPref  = c.getPreferredSize();
        mDimSouth      = c.getMinimumSize();
      } else {
        mDimSouthPref = new Dimension(0,0);
        mDimSouth = new Dimension(0,0);
      }

      // Count the number of children which require horizontal space
      mHorizontalChildCount = 0;
      if ((c = getChild(EAST, ltr)) != null) {
        mHorizontalChildCount++;
      }
      if ((c = getChild(CENTER, ltr)) != null) {
        mHorizontalChildCount++;
      }
      if ((c = getChild(WEST, ltr)) != null) {
        mHorizontalChildCount++;
      }
      
      // Count the number of children which require vertical space
      mVerticalChildCount = 0;
      if ((c = getChild(NORTH, ltr)) != null) {
        mVerticalChildCount++;
      }
      if ((c = getChild(CENTER, ltr)) != null) {
        mVerticalChildCount++;
      }
      if ((c = getChild(SOUTH, ltr)) != null) {
        mVerticalChildCount++;
      }
      
      // Each side starts at its minimum, and the sharing pass grows it toward its preferred width.
      if (mHorizontalChildCount > 0) {
        mDimEast.width = mDimEastMin.width;
        mDimWest.width = mDimWestMin.width;
        addRemainingSpaceEastWest(width, height);
      
        if ((c = getChild(EAST, ltr)) != null) {
          // Only children implementing WdpAwtComponentSizeI keep the width granted above, passed
          // back to them with the full height. Other side children drop to their minimum size.
          if (c instanceof WdpAwtComponentSizeI) {
            mDimEast = ((WdpAwtComponentSizeI)c).getWdpPreferredSize(mDimEast.width,height);
          }
          else {
            mDimEast = c.getMinimumSize(); 
          }
        }
        if ((c = getChild(WEST, ltr)) != null) {
          if (c instanceof WdpAwtComponentSizeI) {
            mDimWest = ((WdpAwtComponentSizeI)c).getWdpPreferredSize(mDimWest.width,height);
          }
          else {
            mDimWest = c.getMinimumSize(); 
          }
        }
        if ((c = getChild(CENTER, ltr)) != null) {
          if (c instanceof WdpAwtComponentSizeI) {
            mDimCenter = ((WdpAwtComponentSizeI)c).getWdpPreferredSize(mDimCenter.width,height);
          }
          else {
            // Remaining space goes to the center
            mDimCenter.width = width - mDimEast.width - mDimWest.width;
            mDimCenter.height = height;
          } 
        } 
      }
      
      
      // North and south are asked with the full offered width. Heights are shared last, after the
      // center height has been set to its own minimum.
      if (mVerticalChildCount > 1) {
        if ((c = getChild(NORTH, ltr)) != null) {
          if (c instanceof WdpAwtComponentSizeI) {
            mDimNorth = ((WdpAwtComponentSizeI)c).getWdpPreferredSize(width,height);
          }
          else {
            mDimNorth = c.getMinimumSize(); 
          }
        }
        if ((c = getChild(SOUTH, ltr)) != null) {
          if (c instanceof WdpAwtComponentSizeI) {
            mDimSouth = ((WdpAwtComponentSizeI)c).getWdpPreferredSize(width,height);
          }
          else {
            mDimSouth = c.getMinimumSize(); 
          }
        }
        if ((c = getChild(CENTER, ltr)) != null) {
          if (c instanceof WdpAwtComponentSizeI) {
            mDimCenter = ((WdpAwtComponentSizeI)c).getWdpPreferredSize(width,height);
          }
          else {
            // Remaining space goes to the center
            mDimCenter.width = width - mDimEast.width - mDimWest.width;
            mDimCenter.height = c.getMinimumSize().height;
          } 
        }
        addRemainingSpaceNorthSouth(width, height);
      }
    }
    
  }

  /**
   * Shares the width above the three minimums in rounds. Each round offers every child
   * availableSpaceWidth / mHorizontalChildCount, capped by what it still needs to reach its
   * preferred width. The divisor is never zero, because the caller runs this only with at least
   * one horizontal child. Example: width 300, minimums 50, 50, 100 and preferred 70, 60, 200 leave
   * 100. A share of 33 gives east 20, west 10 and center 33, leaving 37. Later rounds feed only
   * the center until the share rounds down to 0, and the last 2 go to the center at the end.
   */
  private void addRemainingSpaceEastWest(int width, int height) {
    // See if we have more space available
    boolean stillNeedEast = true;
    boolean stillNeedWest = true;
    boolean stillNeedCenter = true;
    int addedSpace = 0;
    int availableSpaceWidth = width - (mDimEastMin.width + mDimWestMin.width + mDimCenterMin.width);
    // Stops when no width is left or a round gave nothing to anyone. Once the share drops to 0
    // every flag turns false, so the loop always ends.
    while (availableSpaceWidth > 0 && (stillNeedEast || stillNeedWest || stillNeedCenter)) {
      int spaceforcomp = availableSpaceWidth / mHorizontalChildCount;
      
      // Check East component
      int needSpace = mDimEastPref.width - mDimEast.width;
      addedSpace = 0;
      if (needSpace > 0 && spaceforcomp > 0) {
        addedSpace = Math.min(needSpace, spaceforcomp);
        mDimEast.width += addedSpace;
        availableSpaceWidth -= addedSpace;
        stillNeedEast = true;          
      } else {
        stillNeedEast = false;
      }
      
      // Check West component
      needSpace = mDimWestPref.width - mDimWest.width;
      addedSpace = 0;
      if (needSpace > 0 && spaceforcomp > 0) {
        addedSpace = Math.min(needSpace, spaceforcomp);
        mDimWest.width += addedSpace;
        availableSpaceWidth -= addedSpace;
        stillNeedWest = true;          
      } else {
        stillNeedWest = false;
      }
      
      // Check Center component
      needSpace = mDimCenterPref.width - mDimCenter.width;
      addedSpace = 0;
      if (needSpace > 0 && spaceforcomp > 0) {
        addedSpace = Math.min(needSpace, spaceforcomp);
        mDimCenter.width += addedSpace;
        availableSpaceWidth -= addedSpace;
        stillNeedCenter = true;          
      } else {
        stillNeedCenter = false;
      }
    }
    
    // Assign the remaining space to the center component
    // OPEN: Use layout properties for this decision
    boolean centerOriented = true;
    // Whatever remains, from rounding or because every child reached its preferred width, is added
    // to the center.
    if (availableSpaceWidth > 0 && centerOriented) {
      mDimCenter.width += availableSpaceWidth;
    } else if (availableSpaceWidth > 0) {
      int spaceforcomp = availableSpaceWidth / mHorizontalChildCount;
      mDimWest.width += spaceforcomp;
      mDimEast.width += spaceforcomp;
      mDimCenter.width += spaceforcomp;
    }
  }

  /**
   * Same rounds as addRemainingSpaceEastWest, for heights. Here the available height is measured
   * against the heights already granted, not against the minimums.
   */
  private void addRemainingSpaceNorthSouth(int width, int height) {
    // See if we have more space available
    boolean stillNeedNorth = true;
    boolean stillNeedSouth = true;
    boolean stillNeedCenter = true;
    int addedSpace = 0;
    int availableSpaceHeight = height - mDimNorth.height - mDimSouth.height - mDimCenter.height;
    
    while (availableSpaceHeight > 0 && (stillNeedNorth || stillNeedSouth || stillNeedCenter)) {
      int spaceforcomp = availableSpaceHeight / mVerticalChildCount;
      
      // Check North component
      int needSpace = mDimNorthPref.height - mDimNorth.height;
      addedSpace = 0;
      if (needSpace > 0 && spaceforcomp > 0) {
        addedSpace = Math.min(needSpace, spaceforcomp);
        mDimNorth.height += addedSpace;
        availableSpaceHeight -= addedSpace;
        stillNeedNorth = true;          
      } else {
        stillNeedNorth = false;
      }
      
      // Check South component
      needSpace = mDimSouthPref.height - mDimSouth.height;
      addedSpace = 0;
      if (needSpace > 0 && spaceforcomp > 0) {
        addedSpace = Math.min(needSpace, spaceforcomp);
        mDimSouth.height += addedSpace;
        availableSpaceHeight -= addedSpace;
        stillNeedSouth = true;          
      } else {
        stillNeedSouth = false;
      }
      
      // Check Center component
      needSpace = mDimCenterPref.height - mDimCenter.height;
      addedSpace = 0;
      if (needSpace > 0 && spaceforcomp > 0) {
        addedSpace = Math.min(needSpace, spaceforcomp);
        mDimCenter.height += addedSpace;
        availableSpaceHeight -= addedSpace;
        stillNeedCenter = true;          
      } else {
        stillNeedCenter = false;
      }
    }
    
    // Assign the remaining space to the center component
    // OPEN: Use layout properties for this decision
    boolean centerOriented = true;
    if (availableSpaceHeight > 0 && centerOriented) {
      mDimCenter.height += availableSpaceHeight;
    } else if (availableSpaceHeight > 0) {
      int spaceforcomp = availableSpaceHeight / mVerticalChildCount;
      mDimNorth.height += spaceforcomp;
      mDimSouth.height += spaceforcomp;
      mDimCenter.height += spaceforcomp;
    }

  }

  /**
   * Recomputes the granted sizes and returns as the width east, west and center side by side with
   * their gaps, or north or south if wider. The height is the tallest of east, west and center plus
   * north and south. Insets are added to both. c must be a JComponent.
   */
  public Dimension getWdpPreferredSize(int width, int height, Component c) {
    JComponent target = (JComponent)c;
    Dimension retValue;
    
    synchronized (c.getTreeLock()) {
      calcChildDimensions(width, height, c);
      retValue = new Dimension();
      boolean ltr = c.getComponentOrientation().isLeftToRight();
      
      // c is reused for the children from here on, so the insets below come from target.
      if ((c = getChild(EAST, ltr)) != null) {
        retValue.height  = Math.max(mDimEast.height,retValue.height);
        retValue.width += mDimEast.width + hgap;
      }
      
      if ((c = getChild(WEST, ltr)) != null) {
        retValue.height  = Math.max(mDimWest.height,retValue.height);
        retValue.width += mDimWest.width + hgap;
      }

      if ((c = getChild(CENTER, ltr)) != null) {
        // A center granted zero on an axis takes the whole offered extent. This is written back,
        // so layoutContainer uses it too.
        mDimCenter.width = (mDimCenter.width == 0) ? width : mDimCenter.width;
        mDimCenter.height = (mDimCenter.height == 0) ? height : mDimCenter.height;
        retValue.height  = Math.max(mDimCenter.height,retValue.height);
        retValue.width += mDimCenter.width;
      }
      
      if ((c = getChild(NORTH, ltr)) != null) {
        retValue.height += mDimNorth.height;
        retValue.width = Math.max(mDimNorth.width, retValue.width);
      }
      
      if ((c = getChild(SOUTH, ltr)) != null) {
        retValue.height += mDimSouth.height;
        retValue.width = Math.max(mDimSouth.width, retValue.width);
      }
      
      Insets insets = target.getInsets();
      retValue.width += insets.left + insets.right;
      retValue.height += insets.top + insets.bottom;
    }
    return retValue;
  }

}
