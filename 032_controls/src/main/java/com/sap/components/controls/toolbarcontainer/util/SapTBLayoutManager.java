/*
 * Places toolbar items in a single row at their preferred widths, in index order for left-to-right
 * orientation and in reverse otherwise. Each child is treated as a holder: sizes are read from,
 * and inner bounds set on, the component SapToolbarContainer.getTBComp returns for it. A gap
 * follows every visible item. It is normally mHgap, but zero between adjacent radio buttons
 * sharing a group id, so grouped buttons sit flush.
 */
package com.sap.components.controls.toolbarcontainer.util;

import com.sap.components.controls.toolbarcontainer.SapTBRadioButton;
import com.sap.components.controls.toolbarcontainer.SapTBRadioButtonAbapI;
import com.sap.components.controls.toolbarcontainer.SapTBSeparator;
import com.sap.components.controls.toolbarcontainer.SapToolbarContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

public class SapTBLayoutManager
  implements LayoutManager2
{
  /**
   * Default horizontal gap in pixels after each item.
   */
  private int mHgap = 2;
  public void addLayoutComponent(String name, Component comp)   {}
  public void addLayoutComponent(Component comp, Object constr) {}

  public void removeLayoutComponent(Component comp) {}

  public Dimension preferredLayoutSize(Container parent)
  {
    int width    = 0;
    int height   = 0;
    Component[]   comps;
    Component     compInt;
    Dimension     prefComp;

    Insets inset = parent.getInsets();
    if(inset != null) {
      width  += inset.left + inset.right;
      // Vertical insets only seed the height; the max below replaces them once any child is
      // taller. For example, insets summing 4 and a child 22 high give 22.
      height += inset.top + inset.bottom;
    }

    comps = parent.getComponents();
    for (int i = 0 ; i < comps.length ; i++) {
      Component com1 = comps[i];
      if (com1.isVisible()) {
        compInt = SapToolbarContainer.getTBComp(com1);
        prefComp = compInt.getPreferredSize();
        // Gaps are always computed left-to-right here, so the total includes one gap per visible
        // item, the last one included.
        width  += prefComp.width + getHGap(comps, i,true);
        height = Math.max(prefComp.height, height);
      }
     }
     return new Dimension(width,height);
   }

   public Dimension minimumLayoutSize(Container parent)
   {
    int width    = 0;
    int height   = 0;
    Component[]   comps;
    Component     compInt;
    Dimension     prefComp;

    Insets inset = parent.getInsets();
    if(inset != null) {
      width  += inset.left + inset.right;
      height += inset.top + inset.bottom;
    }

    comps = parent.getComponents();
    for (int i = 0 ; i < comps.length ; i++) {
      Component com1 = comps[i];
      if (com1.isVisible()) {
        compInt = SapToolbarContainer.getTBComp(com1);
        prefComp = compInt.getMinimumSize();
        // Same sum as the preferred size, but built from minimum widths and heights.
        width  += prefComp.width + getHGap(comps, i,true);
        height = Math.max(prefComp.height, height);
      }
     }
     return new Dimension(width,height);
   }

   public void layoutContainer(Container parent)
   {
     boolean ltr = parent.getComponentOrientation().isLeftToRight();
     Rectangle bounds = parent.getBounds();
     int x, y, height;

     height = bounds.height;
     x      = 0;
     y      = 0;

     Component[] comps;
     Component   compInt;
     Dimension   prefComp;

     Insets inset = parent.getInsets();
     if(inset != null) {
       x = inset.left;
       y = inset.top;
       // Available item height is the parent's height minus the vertical insets; x starts at the
       // left inset in both orientations.
       height -= inset.top + inset.bottom;
     }

     // LRT or RLT
     comps = parent.getComponents();
     for (int i = 0 ; i < comps.length ; i++) {
       // Right-to-left walks the array from the end, so the last component is drawn leftmost.
       int idx = ltr ? i : comps.length - i - 1;
       Component com1 = comps[idx];
       if (com1.isVisible()) {
         compInt = SapToolbarContainer.getTBComp(com1);

         if(compInt != null) {
           prefComp = compInt.getPreferredSize();

           int yInt = 0;
           if((compInt instanceof SapTBSeparator) && (height > prefComp.height))
           {
             // Separators are centred within a taller row: a height of 24 and a preferred height
             // of 10 give an offset of 7.
             yInt = (height - prefComp.height) /2;
           }

           prefComp.height = height;     // use the full available height
           com1.setBounds(x, y, prefComp.width, prefComp.height);
           // The holder gets the full row height at the current x, and the inner item sits inside
           // it at x 0, shifted down by the centring offset.
           compInt.setBounds(0, yInt, prefComp.width, prefComp.height);
           x = x + prefComp.width + getHGap(comps, idx,ltr);
         }
       }
     }
   }

  public Dimension maximumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }
  public float getLayoutAlignmentX(Container target) {
    return 0.0f;
  }
  public float getLayoutAlignmentY(Container target) {
    return 0.0f;
  }
  public void invalidateLayout(Container target) {}


 /** Method to get the gap to the next item
  */
  private int getHGap(Component[] comps, int i, boolean ltr)
  {
    int    gap = mHgap;
    Component  compInt = SapToolbarContainer.getTBComp(comps[i]);
    // The next neighbour in drawing order is i+1 for left-to-right and i-1 otherwise. At either
    // end of the array it is out of range, and the default gap stays.
    int nextIdx = i + (ltr ? 1 : -1); // calculate depending on orientation

    if ((i >=0) && (i < comps.length) && (nextIdx >=0) && (nextIdx < comps.length) &&
         compInt instanceof SapTBRadioButtonAbapI &&
        ((SapTBRadioButtonAbapI)compInt).getGroupId() != null)
    {
      Component compIntNext = SapToolbarContainer.getTBComp(comps[nextIdx]);
      // radiobutton next to a radiobutton with the same Groupid ... then adjust to 0
      if (compIntNext instanceof SapTBRadioButtonAbapI &&
          ((SapTBRadioButtonAbapI)compInt).getGroupId().equals(((SapTBRadioButton)compIntNext).getGroupId())) {
        gap = 0;
      }
    }
    return gap;
   }
}
