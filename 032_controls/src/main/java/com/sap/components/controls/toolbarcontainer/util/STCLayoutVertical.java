/*
 * Stacks up to three children in a column, each filling the parent's full width at its preferred
 * height. Children 2 and 1 are placed from the trailing end, with child 2 outermost. That end is
 * the bottom in left-to-right orientation and the top otherwise. Child 0 is pinned to the opposite
 * end. Hidden children are skipped, and only the first three are positioned.
 */
package com.sap.components.controls.toolbarcontainer.util;

import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class STCLayoutVertical
  implements LayoutManager2
{
  public void addLayoutComponent(String name, Component comp)   {}
  public void addLayoutComponent(Component comp, Object constr) {}

  public void removeLayoutComponent(Component comp) {}

  public Dimension preferredLayoutSize(Container parent)
  {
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
        // Heights add onto the 10x10 base plus insets; child widths only raise the width above it.
        pref.height  += dim.height;
        pref.width = Math.max(pref.width, dim.width);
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
     Component[] comps = parent.getComponents();

     // LRT or RLT
     int x = 0;
     // In left-to-right orientation the cursor starts at the bottom minus the bottom inset and
     // moves up; otherwise it starts at the top inset and moves down. x takes the right inset for
     // left-to-right and the left inset otherwise.
     int y = dim.height;
     if(!ltr) {
        y = 0;
     }
     Insets inset = parent.getInsets();
     if(inset != null) {
       if(ltr) {
         x = inset.right;
         y -= inset.bottom;
       } else {
         x = inset.left;
         y += inset.top;
       }
     }

     // Example, left-to-right, height 200, no insets, child 2 height 30, child 1 height 50: child
     // 2 goes at y 170, child 1 at y 120 and child 0 at y 0.
     if(comps.length > 2 && comps[2].isVisible()) {
       Dimension dimBut = comps[2].getPreferredSize();
       if(ltr) {
         y -= dimBut.height;
       }
       comps[2].setBounds(x,y, dim.width, dimBut.height);
       if(!ltr) {
         y += dimBut.height;
       }
       if(T.race("STC2")) T.race("STC2","STCLayoutVertical.layoutContainer() "+y+"  dimBut: "+dimBut);
     }
     if(comps.length > 1 && comps[1].isVisible()) {
       Dimension dimRT = comps[1].getPreferredSize();
       if(ltr) {
         y -= dimRT.height;
       }
       comps[1].setBounds(x,y, dim.width, dimRT.height);
       if(!ltr) {
         y += dimRT.height;
       }
       if(T.race("STC2")) T.race("STC2","STCLayoutVertical.layoutContainer() "+y+"  dimBT : "+dimRT);
     }
     if(comps.length > 0 && comps[0].isVisible()) {
       Dimension dimLT = comps[0].getPreferredSize();
       if(!ltr) {
          y = dim.height - dimLT.height;
       } else {
          y = 0;
       }
       comps[0].setBounds(x,y, dim.width, dimLT.height);
       if(T.race("STC2")) T.race("STC2","STCLayoutVertical.layoutContainer() "+y+"   dimTT : "+comps[0].getPreferredSize());
     }
     if(T.race("STC2")) T.race("STC2","STCLayoutVertical.layoutContainer() " + preferredLayoutSize(parent).width + "  " + dim.width);
   }

  public Dimension maximumLayoutSize(Container target) {
    // The maximum equals the preferred size, so the column is not offered more room than its
    // stacked children need.
    return preferredLayoutSize(target);
  }
  public float getLayoutAlignmentX(Container target) {
    return 0.0f;
  }
  public float getLayoutAlignmentY(Container target) {
    return 0.0f;
  }
  public void invalidateLayout(Container target) {}
}
