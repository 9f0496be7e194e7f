/*
 * Lays out several tables side by side as one shape group and scrolls them together with a single
 * shared vertical scroll bar. addShape registers each table with the group layout, narrows the
 * shared row count to the smallest positive one a table asks for, and listens to that table's
 * scroll events. revalidate sizes the group bar to the longest table and copies the shared
 * position into the own bar of each table that is not auto-laid-out. layout reserves a strip on
 * the right for the bar. adjustmentValueChanged clamps a new position, copies it into every
 * table's layout and has the container lay out and repaint again.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICInsets;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

public class ICShapeGroupTable extends ICShapeGroup implements AdjustmentListener
{
   /**
    * Shared bar, shown only while the layout has more than zero visible rows and print preview is
    * off; setScrollVerticalVisible adds it to and removes it from the container.
    */
   protected JScrollBar scrollVertical;
   /**
    * A value of 1 makes layout start the bar below the tallest title and column header; any other
    * value starts it at the top of the insets.
    */
   protected int        alignScrollVertical            = 1;
   protected int        alignScrollHorizontal          = 1;

   /**
    * Same object as shapeLayout, kept with its table type so the row fields can be read without a
    * cast each time.
    */
   protected ICLayoutShapeGroupTable layoutGroupTable;

   /**
    * Set true around programmatic setValues calls so adjustmentValueChanged ignores the events
    * those calls fire instead of scrolling again.
    */
   protected boolean scrollVerticalUpdate;

   // constructors
   public ICShapeGroupTable (ICShapeContainer shapeContainerAssign, ICShapeLayer shapeLayerAssign)
   {
      super (shapeContainerAssign, shapeLayerAssign);

      stroke.colorIndex = -2;
      paint.colorIndex = -2;

      shapeLayout = new ICLayoutShapeGroupTable (envGfx);
      layoutBorder = null;

      layoutGroupTable = (ICLayoutShapeGroupTable) shapeLayout;

      // Placeholder range of 0 to 500 with a 250 extent; revalidate replaces it with the real row
      // counts.
      scrollVertical = new JScrollBar (JScrollBar.VERTICAL, 0, 250, 0, 500);
      scrollVertical.setUnitIncrement (1);
      scrollVertical.addAdjustmentListener (this);
   }

   public int getVisibleRows ()
   {
      return layoutGroupTable.visibleRows;
   }

   /**
    * Writes only the group layout; unlike addShape, it does not copy the value into the member
    * tables' layouts.
    */
   public void setVisibleRows (int newVisibleRows)
   {
      layoutGroupTable.visibleRows = newVisibleRows;
   }

   public int getActualRow ()
   {
      return layoutGroupTable.actualRow;
   }

   public void setActualRow (int newActualRow)
   {
      layoutGroupTable.actualRow = newActualRow;
   }

   // shape management
   public void addShape (ICAbstractShape shape)
   {
      super.addShape (shape, -1, -1);

      if (shape instanceof ICShapeTable)
      {
         ICShapeTable table = (ICShapeTable) shape;
         layoutGroupTable.add (table, table.layoutTable);

         // A negative count on the table asks for no limit and leaves the group alone. Example:
         // group 10, new table 6 gives 6 for both; group -1, new table 8 gives 8 for both.
         if (table.layoutTable.visibleRows >= 0)
         {
            if (layoutGroupTable.visibleRows >= 0)
               layoutGroupTable.visibleRows = Math.min (layoutGroupTable.visibleRows,
                                                        table.layoutTable.visibleRows);
            else layoutGroupTable.visibleRows = table.layoutTable.visibleRows;

            table.layoutTable.visibleRows = layoutGroupTable.visibleRows;
         }

         // Events from the table's own scroll bar arrive here, so scrolling one table moves the
         // whole group.
         table.addAdjustmentListener (this);
      }
   }

   public void removeShape (ICAbstractShape shape)
   {
      if (shape instanceof ICShapeTable)
      {
         ICShapeTable table = (ICShapeTable) shape;
         // Stop listening and hide the table's bars first, so a removed table no longer drives the
         // group or leaves bars in the container.
         table.removeAdjustmentListener (this);
         table.setScrollVerticalVisible (false);
         table.setScrollHorizontalVisible (false);
      }
      super.removeShape (shape);

      // Rebuild the layout's table list from the remaining tables.
      if (shape instanceof ICShapeTable)
      {
         // Saved and put back after the rebuild, so the group keeps its row count and scroll
         // position whatever removeAll does to them.
         int iVisibleRows = layoutGroupTable.visibleRows;
         int iActualRow = layoutGroupTable.actualRow;
         layoutGroupTable.removeAll ();
         for (int i = 0; i < listShapes.getSize (); i++)
         {
            if (listShapes.getAt (i) instanceof ICShapeTable)
            {
               ICShapeTable table = (ICShapeTable) listShapes.getAt (i);
               layoutGroupTable.add (table, table.layoutTable);
            }
         }
         layoutGroupTable.visibleRows = iVisibleRows;
         layoutGroupTable.actualRow = iActualRow;
      }
   }

   public void removeAll ()
   {
      // Each table's bars are hidden before the lists are cleared, while the tables can still be
      // reached.
      for (int i = listShapes.getSize () - 1; i >= 0; i--)
      {
         if (listShapes.getAt (i) instanceof ICShapeTable)
         {
            ICShapeTable table = (ICShapeTable) listShapes.getAt (i);
            table.setScrollVerticalVisible (false);
            table.setScrollHorizontalVisible (false);
         }
      }

      if (layoutGroupTable != null)
         layoutGroupTable.removeAll ();
      super.removeAll ();
   }

   public void updatePreferredSize ()
   {
      // Computed only while either extent is not positive, so a size that is already set is kept.
      // Example: layout 200 by 100 with the bar visible gives 200 plus toLog(17), then twice padX
      // and padY, then twice padBorder if the border shows.
      if ((extPreferred.cx <= 0) || (extPreferred.cy <= 0))
      {
         // set preferred extent
         extPreferred.set (layoutGroupTable.getPreferredSize ());

         // 16 device pixels for the bar plus 1 for a gap, converted to logical units; layout
         // reserves the same strip.
         if (scrollVertical.isVisible () && !shapeContainer.isPreviewPrint ())
            extPreferred.cx += envGfx.toLog (16 + 1);

         // inflate with padding
         extPreferred.cx += padX * 2;
         extPreferred.cy += padY * 2;

         // inflate with border
         if (stroke.isVisible ())
         {
            extPreferred.cx += padBorder * 2;
            extPreferred.cy += padBorder * 2;
         }
      }
   }

   // shape management
   protected void revalidate ()
   {
      // Hidden groups skip revalidation and keep their current scroll bar state.
      if (!getVisible ())
         return;

      int iTotalRows = 0;

      // update vertical scrolling of the tables
      for (int i = listShapes.getSize () - 1; i >= 0; i--)
      {
         if (listShapes.getAt (i) instanceof ICShapeTable)
         {
            ICShapeTable table = (ICShapeTable) listShapes.getAt (i);

            // Auto-laid-out tables lose their own vertical scrolling and rely on the group bar;
            // all others keep it.
            if (table.getLayoutAuto ())
               table.setAllowScrollVertical (false);
            else table.setAllowScrollVertical (true);
            listShapes.getAt (i).revalidate ();
         }
      }

      // update scrollbar
      if ((layoutGroupTable.visibleRows > 0) && !shapeContainer.isPreviewPrint ())
      {
         // The total is the longest table's row count; tables of 40 and 25 rows give 40.
         for (int i = listShapes.getSize () - 1; i >= 0; i--)
         {
            if (listShapes.getAt (i) instanceof ICShapeTable)
               iTotalRows = Math.max (iTotalRows, ((ICShapeTable) listShapes.getAt (i)).cells.length);
         }
         scrollVerticalUpdate = true;
         // Order is value, extent, minimum, maximum: with actualRow 5, visibleRows 10 and 40 rows,
         // the thumb covers rows 5 to 14 of 40.
         scrollVertical.setValues (layoutGroupTable.actualRow, layoutGroupTable.visibleRows, 0,
                                   iTotalRows);
         scrollVerticalUpdate = false;
         setScrollVerticalVisible (true);
      }
      else setScrollVerticalVisible (false);

      // Bar visibility is settled before the base revalidation; updatePreferredSize and layout
      // both read it.
      super.revalidate ();

      // update prop. of table's group
      if ((layoutGroupTable.visibleRows > 0) && !shapeContainer.isPreviewPrint ())
      {
         for (int i = listShapes.getSize () - 1; i >= 0; i--)
         {
            if (listShapes.getAt (i) instanceof ICShapeTable)
            {
               ICShapeTable table = (ICShapeTable) listShapes.getAt (i);
               // Mirrors the group position into each non-auto table's own bar, guarded by that
               // table's flag so the listener ignores the change.
               if (!table.getLayoutAuto ())
               {
                  table.scrollVerticalUpdate = true;
                  table.scrollVertical.setValues (layoutGroupTable.actualRow,
                                                  layoutGroupTable.visibleRows, 0, iTotalRows);
                  table.scrollVerticalUpdate = false;
               }
            }
         }
      }
   }

   protected void layout (ICInsets insets)
   {
      if (!getVisible ())
         return;

      // The caller's insets are shrunk in place for padding, border and bar strip, and restored in
      // reverse order at the end.
      insets.deflate (padX, padY);
      if (stroke.isVisible ())
         insets.deflate (padBorder, padBorder);
      if (scrollVertical.isVisible () && !shapeContainer.isPreviewPrint ())
         insets.right -= envGfx.toLog (16 + 1);

      // layout shape
      layoutGroupTable.layout (insets);

      // layout scrollbar
      if (scrollVertical.isVisible () && !shapeContainer.isPreviewPrint ())
      {
         int iYOffs = 0;
         // With value 1 the offset skips the tallest title and column header, so the bar lines up
         // with the data rows.
         switch (alignScrollVertical)
         {
            case 1 :
               iYOffs = layoutGroupTable.extMaxTitle.cy +
                     layoutGroupTable.extMaxHeaderCols.cy;
               break;
         }

         // The bar sits 1 pixel right of the content's right edge, 16 pixels wide, reaching one
         // pixel past the bottom of the insets.
         scrollVertical.setBounds (envGfx.toDev (insets.right) + 1, envGfx.toDev (insets.top + iYOffs),
                                   16, envGfx.toDev (insets.getHeight () - iYOffs) + 1);
      }

      // restore insets
      if (scrollVertical.isVisible () && !shapeContainer.isPreviewPrint ())
         insets.right += envGfx.toLog (16 + 1);
      if (stroke.isVisible ())
         insets.inflate (padBorder, padBorder);
      insets.inflate (padX, padY);
   }

   /**
    * Visibility and container membership are always changed together.
    */
   protected void setScrollVerticalVisible (boolean visible)
   {
      scrollVertical.setVisible (visible);
      if (visible)
         shapeContainer.add (scrollVertical);
      else
         shapeContainer.remove (scrollVertical);
   }

   public void processMouseEvent (ICGfxMouseEvent e)
   {
      super.processMouseEvent (e);
   }

   public void adjustmentValueChanged (AdjustmentEvent e)
   {
      // Computed before both branches since each clamps against it.
      int iTotalRows = 0;

      for (int i = listShapes.getSize () - 1; i >= 0; i--)
      {
         if (listShapes.getAt (i) instanceof ICShapeTable)
            iTotalRows = Math.max (iTotalRows, ((ICShapeTable) listShapes.getAt (i)).cells.length);
      }

      // scroll
      if (e.getSource () == scrollVertical &&
          scrollVertical.isVisible () &&
          !scrollVerticalUpdate && !scrollVertical.getValueIsAdjusting ())
      {
         if (layoutGroupTable != null)
         {
            // Clamp example: 40 rows, 10 visible, value 35 gives min(30, 35) = 30; with 5 rows and
            // 10 visible, 5 - 10 = -5 becomes 0.
            layoutGroupTable.actualRow = Math.max (0, Math.min (iTotalRows - layoutGroupTable.visibleRows,
                                                                e.getValue ()));

            for (int i = listShapes.getSize () - 1; i >= 0; i--)
            {
               if (listShapes.getAt (i) instanceof ICShapeTable)
               {
                  ICShapeTable table = (ICShapeTable) listShapes.getAt (i);
                  table.layoutTable.actualRow = layoutGroupTable.actualRow;
               }
            }
         }

         // Invalidate first so the following revalidate recomputes layout with the new actualRow
         // before the repaint.
         shapeContainer.invalidate ();
         shapeContainer.revalidate ();
         shapeContainer.repaint ();
      }

      // update props of table's group
      for (int i = listShapes.getSize () - 1; i >= 0; i--)
      {
         if (listShapes.getAt (i) instanceof ICShapeTable)
         {
            ICShapeTable table = (ICShapeTable) listShapes.getAt (i);

            // Same scrolling path for a finished user change on a non-auto table's own bar, so
            // moving any member scrolls all of them.
            if (!table.getLayoutAuto () &&
                e.getSource () == table.scrollVertical &&
                table.scrollVertical.isVisible () &&
                !table.scrollVerticalUpdate && !table.scrollVertical.getValueIsAdjusting ())
            {
               // scroll
               if (layoutGroupTable != null)
               {
                  layoutGroupTable.actualRow = Math.max (0,
                     Math.min (iTotalRows - layoutGroupTable.visibleRows, e.getValue ()));

                  for (int j = listShapes.getSize () - 1; j >= 0; j--)
                  {
                     if (listShapes.getAt (j) instanceof ICShapeTable)
                     {
                        table = (ICShapeTable) listShapes.getAt (j);
                        table.layoutTable.actualRow = layoutGroupTable.actualRow;
                     }
                  }
               }

               shapeContainer.invalidate ();
               shapeContainer.revalidate ();
               shapeContainer.repaint ();
            }
         }
      }
   }
}
