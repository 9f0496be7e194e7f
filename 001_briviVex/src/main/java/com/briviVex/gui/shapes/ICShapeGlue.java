/*
 * Positions the dest rectangle next to the src rectangle, with a gap between them, along a
 * horizontal or vertical orientation. dest keeps its own width and height. On the cross axis it
 * either takes src's extent (matchSize) or is aligned to src's start, end or centre. Any alignment
 * value that no case matches leaves that coordinate of dest untouched.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICInsets;

public class ICShapeGlue {

   public static final int HORIZONTAL = 0;
   public static final int VERTICAL = 1;

   /**
    * These values overlap with the orientation values (LEFT equals HORIZONTAL, RIGHT equals
    * VERTICAL), so the meaning of a value depends on which parameter it is passed in.
    */
   public static final int LEFT = 0;
   public static final int RIGHT = 1;
   public static final int TOP = 2;
   public static final int BOTTOM = 3;
   public static final int CENTER = 4;

   public static void glue( ICInsets src, ICInsets dest, int orientation, int alignment1, int alignment2, int gap, boolean matchSize ) {
      // The size is captured before any edge moves, so both axes reuse dest's original width and
      // height.
      int width = dest.getWidth();
      int height = dest.getHeight();
      switch ( orientation ) {
         case HORIZONTAL:
            if ( matchSize ) {
               dest.top = src.top;
               dest.bottom = src.bottom;
            } else {
               switch ( alignment2 ) {
                  case TOP:
                     dest.top = src.top;
                     dest.bottom = src.top + height;
                     break;
                  case BOTTOM:
                     dest.top = src.bottom - height;
                     dest.bottom = src.bottom;
                     break;
                  case CENTER:
                     // For example, a src centre of 50 and a height of 21 give a top of 40 (21 / 2
                     // truncates to 10) and a bottom of 61.
                     dest.top = ( src.getCenterY() - height / 2 );
                     dest.bottom = dest.top + height;
                     break;
               }
            }
            switch ( alignment1 ) {
               case LEFT:
                  // With src.left 100, gap 10 and width 50, dest spans 40 to 90. With src.right
                  // 200 and RIGHT, dest spans 210 to 260.
                  dest.left = src.left - gap - width;
                  dest.right = src.left - gap;
                  break;
               case RIGHT:
                  dest.left = src.right + gap;
                  dest.right = src.right + gap + width;
                  break;
            }
            break;
         case VERTICAL:
            // matchSize gives dest src's width, ignoring alignment2 and dest's own width.
            if ( matchSize ) {
               dest.left = src.left;
               dest.right = src.right;
            } else {
               switch ( alignment2 ) {
                  case LEFT:
                     dest.left = src.left;
                     dest.right = src.left + width;
                     break;
                  case RIGHT:
                     dest.left = src.right - width;
                     dest.right = src.right;
                     break;
                  case CENTER:
                     dest.left = ( src.getCenterX() - width / 2 );
                     dest.right = dest.left + width;
                     break;
               }
            }
            switch ( alignment1 ) {
               case TOP:
                  // The mirror image of the horizontal case: TOP ends dest the gap above src.top,
                  // and BOTTOM starts it the gap below src.bottom.
                  dest.top = src.top - gap - height;
                  dest.bottom = src.top - gap;
                  break;
               case BOTTOM:
                  dest.top = src.bottom + gap;
                  dest.bottom = src.bottom + gap + height;
                  break;
            }
            break;
      }
   }
}
