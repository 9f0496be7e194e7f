/*
 * Lays out a container holding up to three children in one row, each given the height the parent
 * reports as its maximum. Children 2 and 1 are stacked from the trailing edge inward, with child 2
 * outermost. Child 0 is pinned to the leading edge: the left in left-to-right orientation, the
 * right otherwise. Children past index 2 count toward the preferred size but are never positioned,
 * and hidden children are skipped.
 */
package com.sap.components.controls.toolbarcontainer.util;

import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class STCLayout
  implements LayoutManager2
{
  public void addLayoutComponent(String name, Component comp)   {}
  public void addLayoutComponent(Component comp, Object constr) {}

  public void removeLayoutComponent(Component comp) {}

  public Dimension preferredLayoutSize(Container parent)
  {
    // The 10x10 base is kept: child widths add to it, while child heights only raise the height
    // above 10 plus the vertical insets.
    Dimension pref = new Dimension(10,10);
    // either for LRT or RLT
    Insets inset = parent.getInsets();
    if(inset != null) {
      pref.width  += inset.left + inset.right;
      pref.height += inset.top + inset.bottom;
    }

    Component[] comps = parent.getComponents();
    for (int i = 0 ; i < comps.length ; i++) {
      Component comp = comps[i];
      if (comp.isVisible()) {
        Dimension dim = comp.getPreferredSize();
        pref.width  += dim.width;
        pref.height = Math.max(pref.height, dim.height);
      }
     }
     return pref;
   }

   public Dimension minimumLayoutSize(Container parent)
   {
     Dimension min = new Dimension();
     Insets inset = parent.getInsets();
     if(inset != null) {
       min.width  += inset.left + inset.right;
       min.height += inset.top + inset.bottom;
     }
     return min;
   }

   public void layoutContainer(Container parent)
   {
     boolean ltr = parent.getComponentOrientation().isLeftToRight();

     Dimension dim    = parent.getSize();
     Dimension dimMax = parent.getMaximumSize();
     // Every child gets the parent's maximum height, not its current height.
     dim.height = dimMax.height;    // use the max height
     Component[] comps = parent.getComponents();

    // LRT or RLT
     int x = dim.width;
     if(!ltr) {
        x = 0;
     }
     int y = 0;
     Insets inset = parent.getInsets();
     if(inset != null) {
       if(ltr) {
         x -= inset.right;
         y = inset.top;
       } else {
         x += inset.left;
         y = inset.top;
       }
     }

     // Example, left-to-right, width 300, no insets, child 2 width 20, child 1 width 80: x goes
     // from 300 to 280 for child 2, then to 200 for child 1. Right-to-left, child 2 sits at 0 and
     // child 1 at 20, with x advanced after each placement.
     if(comps.length > 2 && comps[2].isVisible()) {
       Dimension dimBut = comps[2].getPreferredSize();
       if(ltr) {
         x -= dimBut.width;
       }
       comps[2].setBounds(x,y, dimBut.width, dim.height);
       if(!ltr) {
         x += dimBut.width;
       }
       if(T.race("STC2")) T.race("STC2","SapToolbarContainer.STCLayout.layoutContainer() "+x+"  dimBut: "+dimBut);
     }
     if(comps.length > 1 && comps[1].isVisible()) {
       Dimension dimRT = comps[1].getPreferredSize();
       if(ltr) {
         x -= dimRT.width;
       }
       comps[1].setBounds(x,y, dimRT.width, dim.height);
       if(!ltr) {
         x += dimRT.width;
       }
       if(T.race("STC2")) T.race("STC2","SapToolbarContainer.STCLayout.layoutContainer() "+x+"  dimRT : "+dimRT);
     }
     if(comps.length > 0 && comps[0].isVisible()) {
       Dimension dimLT = comps[0].getPreferredSize();
       // Child 0 ignores the cursor and the insets: it is placed at 0, or at the width minus its
       // preferred width.
       if(!ltr) {
         x = dim.width - dimLT.width;
       } else {
        x = 0;
       }
       comps[0].setBounds(x,y, dimLT.width, dim.height);
       if(T.race("STC2")) T.race("STC2","SapToolbarContainer.STCLayout.layoutContainer() "+x+"   dimLT : "+comps[0].getPreferredSize());
     }
     if(T.race("STC2")) T.race("STC2","SapToolbarContainer.STCLayout.layoutContainer() " + preferredLayoutSize(parent).width + "  " + dim.width);
   }

  public Dimension maximumLayoutSize(Container target) {
    // full width of the parent, preferred height
    Dimension dim = preferredLayoutSize(target);
    // The width comes from the target's own parent, so the row may span the full width of its
    // enclosing container at preferred height.
    Dimension size = target.getParent().getSize();
    size.height = dim.height;
    return size;
  }
  public float getLayoutAlignmentX(Container target) {
    return 0.0f;
  }
  public float getLayoutAlignmentY(Container target) {
    return 0.0f;
  }
  public void invalidateLayout(Container target) {}
}
