/*
 * Lays out a main window's working pane border-style: starting from the pane bounds minus its
 * insets, it walks the children in array order and lets each visible dock shell or user area with
 * a WEST, EAST, NORTH or SOUTH constraint take a strip from the matching edge, shrinking the free
 * rectangle bounded by xL, xR, yT and yB. Earlier children therefore get the full free height or
 * width, and later ones fit into what remains. The CENTER child is only remembered during the walk
 * and afterwards receives whatever rectangle is left.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cet.GuiDockShell;
import com.sap.platin.r3.cfw.GuiLayoutMgrI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.trace.T;

import java.awt.Insets;

/**
  Abstract: GuiWorkingPane layout manager
*/
public class GuiWorkingPaneLayout implements GuiLayoutMgrI{

   public final static String __PerforceId = "$Id:";

   /*- members ----------------------------------------------------------------*/
   public static final String NORTH = "North";
   public static final String SOUTH = "South";
   public static final String EAST = "East";
   public static final String WEST = "West";
   public static final String CENTER = "Center";
   public static final String NONE = "None";
   private GuiVComponent mCenter;

   /*----------------------------------------------------------------------------------------*\
     Do layout for the passed container
   \*----------------------------------------------------------------------------------------*/

   public void doGuiLayout(GuiVContainer aGuiContainer_IN) {
      // The container must be a GuiMainWindow; any other type makes this cast throw
      // ClassCastException.
      GuiMainWindow window = (GuiMainWindow)aGuiContainer_IN;
      Insets pInsets = window.getWPInsets();
      // width and height track the free area left for the center, and xL, xR, yT, yB are its edges
      // in pane coordinates.
      int height = window.getWPBounds().height - (pInsets.top + pInsets.bottom);
      int width = window.getWPBounds().width - (pInsets.left + pInsets.right);
      int xL = pInsets.left;
      int xR = window.getWPBounds().width - pInsets.right;
      int yT = pInsets.top;
      int yB = window.getWPBounds().height - pInsets.bottom;
      BasicComponentI[] childs = aGuiContainer_IN.getComponents();
      int maxWidth, maxHeight; // some helpful variables
      if (T.race("LAYOUT"))
         T.race("LAYOUT", "GuiWorkingPaneLayout.doGuiLayout: number of childs to layout:" + childs.length);
      for(int i = 0; i < childs.length; i++) {
         GuiVComponent c = (GuiVComponent)childs[i];
         if (c instanceof GuiDockShell || c instanceof GuiUserArea) {
            GuiRectangle rect = c.getGuiBounds();
            Object constraints = c.getConstraints();
            // Constraints are compared by reference, so only these exact constant strings match;
            // invisible or NONE-constrained children take no space.
            if (c.isVisible() && constraints != NONE) {
               if (constraints == CENTER) {
                  // don't layout central control here
                  mCenter = c;
               } else if (constraints == WEST) {
                  maxWidth = rect.width;
                  // A strip that would pass the right edge is cut to the free width, e.g. xL 100,
                  // xR 150 and a width of 80 give 50; if nothing is free, the child keeps its own
                  // width or at least 5 pixels even though that exceeds the free area.
                  if (xL + rect.width > xR) {
                     maxWidth = xR - xL;
                     if (maxWidth <= 0) {
                        maxWidth = Math.max(rect.width, 5); // set with at minimal value
                     }
                  }
                  c.setGuiBounds(xL, yT, maxWidth, height, GuiMetric.PIXEL);
                  xL += maxWidth;
                  // width is not clamped here and may drop below zero; the clamp before the center
                  // layout handles that.
                  width -= maxWidth;
                  if (T.race("LAYOUT"))
                     T.race("LAYOUT", " child[" + i + "] constraints: " + constraints + " bounds: ("+xL+","+yT+","+maxWidth+","+height+")");
               } else if (constraints == EAST) {
                  maxWidth = rect.width;
                  // Unlike WEST, the 5-pixel fallback below also applies when the child's own
                  // width is zero or negative, not only when the free space is used up.
                  if (xR-rect.width < xL) {
                     maxWidth = xR - xL;
                  }
                  if (maxWidth <= 0) {
                     maxWidth = Math.max(rect.width, 5); // set with at minimal value
                  }
                  // The right edge moves left first, so the child is placed at the new xR.
                  xR -= maxWidth;

                  c.setGuiBounds(xR, yT, maxWidth, height, GuiMetric.PIXEL);
                  width = Math.max(0,width - maxWidth);
                  if (T.race("LAYOUT"))
                     T.race("LAYOUT", " child[" + i + "] constraints: " + constraints + " bounds: ("+xR+","+yT+","+maxWidth+","+height+")");
               } else if (constraints == NORTH) {
                  maxHeight = rect.height;
                  if (yT + rect.height > yB) {
                     maxHeight = yB - yT;
                     if (maxHeight <= 0) {
                        maxHeight = Math.max(rect.height, 5); // set to minimum height
                     }
                  }
                  // North strips span only the width still free, so WEST and EAST children placed
                  // earlier keep their full height beside it.
                  c.setGuiBounds(xL, yT, width, maxHeight, GuiMetric.PIXEL);
                  yT += maxHeight;
                  height -= maxHeight;
                  if (T.race("LAYOUT"))
                     T.race("LAYOUT", " child[" + i + "] constraints: " + constraints + " bounds: ("+xL+","+yT+","+width+","+maxHeight+")");
               } else if (constraints == SOUTH) {
                  maxHeight = rect.height;
                  if (yB-rect.height < yT) {
                     maxHeight = yB - yT;
                  }
                  if (maxHeight <= 0) {
                     maxHeight = Math.max(rect.height, 5); //set to minimum height
                  }
                  // The bottom edge moves up first, so the child sits directly above the previous
                  // south strip.
                  yB -= maxHeight;
                  c.setGuiBounds(xL, yB, width, maxHeight, GuiMetric.PIXEL);
                  height = Math.max(0,height - maxHeight);
                  if (T.race("LAYOUT"))
                     T.race("LAYOUT", " child[" + i + "] constraints: " + constraints + " bounds: ("+xL+","+yB+","+width+","+maxHeight+")");
               }
            }
         }
      }
      // assign rest of space to center control
      if (mCenter != null) {
         // The center child must be a GuiScrollContainer; it is given the remaining rectangle as
         // its outer bounds.
         if (T.race("LAYOUT"))
            T.race("LAYOUT", " GuiUserArea bounds: ("+xL+","+yT+","+width+","+height+")");
         // Negative sizes left by the WEST or NORTH branches are clamped to zero.
         if (width < 0)
            width = 0;
         if (height < 0)
            height = 0;
         ((GuiScrollContainer)mCenter).setOuterGuiBounds(xL, yT, width, height, 3);
      }
   }
}
