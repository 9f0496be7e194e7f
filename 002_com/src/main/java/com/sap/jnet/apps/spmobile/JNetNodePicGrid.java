/*
 * Lays out child nodes in a grid whose column and row sizes are kept as percentages (widths_,
 * heights_) and turned into pixel grid lines (gridX_, gridY_) by recalcSize, which then moves
 * every child to its stored cell. Clicks go through getSelectableLabel, which picks the cell and
 * the sash (one grid-line segment) under the pointer. mouseDragged moves the selected line live,
 * and mouseReleased turns the move back into whole percentages and rebuilds the lines. Column
 * spans merge neighbouring cells in one row and hide the vertical sashes between them. Row, column
 * and sash edits send an Evt first, and row and column edits change the local model only when the
 * parent graph's props.fatClient is set.
 */
package com.sap.jnet.apps.spmobile;

import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.BitSet;
import java.util.HashMap;

import javax.swing.JComponent;

/**
 * A container node whose children each sit in one cell; recalcSize is its LayoutElement hook that
 * fits the grid to the parent component.
 */
public class JNetNodePicGrid extends JNetContainerNodePic implements LayoutElement
{
   //
   // Properties
   //

   private static final class XML
   {
      static final String cellMinHeight = "cellMinHeight";
      static final String cellHorzAlign = "cellHorzAlign";
      static final String cellVertAlign = "cellVertAlign";

      /**
       * widths and heights are comma-separated percentages per column and row, e.g. "25,75";
       * colspans is a semicolon-separated list of row,col,span triples.
       */
      static final String widths   = "widths";
      static final String heights  = "heights";
      static final String colspans = "colspans";

      static final String cellInsets = "cellInsets";
   }

   //
   // Class data
   //
   static class Cell
   {
      /**
       * Cell has two roles: defaultCell_ holds the grid-wide minimum height, alignments and
       * insets, while other instances carry only a row and column, with -1 meaning no cell.
       */
      int row     = -1;
      int col     = -1;

      /**
       * Alignment values use the internal codes 0 left, 1 right, 2 center, 3 top, 4 bottom, as
       * produced by getAlignmentFromSAPString.
       */
      int minHeight   = DEFAULT_CELL_MINHEIGHT;
      int horzAlign   = DEFAULT_CELL_HORZ_ALIGN;
      int vertAlign   = DEFAULT_CELL_VERT_ALIGN;
      Insets insets   = DEFAULT_CELL_INSETS;

      void setValues(int row, int col)
      {
         this.row       = row;
         this.col       = col;
      }

      void setAlignment(boolean vertical, int align)
      {
         if (vertical)
            vertAlign = align;
         else
            horzAlign = align;
      }

      /**
       * Only the sign is checked: a cell counts as valid once both indices are non-negative,
       * whether or not they lie inside the current grid.
       */
      boolean isValid()
      {
         if (row < 0) return false;
         if (col < 0) return false;

         return true;
      }

      /**
       * Builds a "row,col" string used as a map key in testSpans; row 2, col 3 gives "2,3".
       */
      String toKey()
      {
         StringBuffer b = new StringBuffer(Integer.toString(row));
         b.append(',');
         b.append(Integer.toString(col));
         return b.toString();
      }

      @Override
      public String toString()
      {
         return "Cell[r=" + row + ",c=" + col + "]";
      }
   }

   /**
    * A span merges cells col through col+span of one row, so span 1 joins two cells and hides the
    * one vertical line between them.
    */
   private static class Span
   {
      int row;
      int col;
      int span;

      /**
       * desc must hold at least three ints in the order row, col, span, as parsed from one
       * colspans token; a shorter array throws ArrayIndexOutOfBoundsException.
       */
      Span(int[] desc)
      {
                        row         = desc[0];
                        col         = desc[1];
                        span        = desc[2];
      }

      /**
       * The upper bound is inclusive: a span starting at column 1 with span 2 claims columns 1, 2
       * and 3 of its row.
       */
      boolean testCell(int row, int col)
      {
         if (row != this.row) return false;
         if (col < this.col) return false;
         if (col > this.col + span) return false;
         return true;
      }

      @Override
      public String toString()
      {
         return "Span[r=" + row + ",c=" + col + ",s=" + span + "]";
      }
   }

   /**
    * One segment of an interior grid line between two cells. For a horizontal sash, row indexes
    * gridY_ (the line below that row) and col is the column it crosses; for a vertical sash, col
    * indexes gridX_ and row is the row it crosses.
    */
   class Sash
   {
      int row;
      int col;
      boolean isVertical;

      /**
       * With init true the sash starts at the first segment for the draw loop: the first
       * horizontal line, or the first vertical line when gridY_ exists but is empty because there
       * is a single row.
       */
      Sash(boolean init)
      {
         row       = -1;
         col       = -1;
         isVertical= false;

         if (init)
         {
            row = col = 0;
            isVertical = false;
            if (gridY_ == null || gridY_.length >= 1)
               return;

            isVertical = true;
         }
      }

      void setValues(int row, int col, boolean isVertical)
      {
         this.row       = row;
         this.col       = col;
         this.isVertical= isVertical;
      }

      /**
       * Fills bounds with a strip of the given thickness centred on the line and trimmed by one
       * pixel at each end, so it stays inside the crossed cell. Example: gridX_[0] = 100 and
       * thickness 3 give a vertical strip at x 99, width 3.
       */
      void calcBounds(Rectangle bounds, int height)
      {
         if (isVertical)
         {
            bounds.x       = getModelCoord(false, col + 1) - height / 2;
            bounds.y       = getModelCoord(true, row) + 1;
            bounds.width   = height;
            bounds.height  = getModelCoord(true, row + 1) - bounds.y - 1;
         }
         else
         {
            bounds.x       = getModelCoord(false, col) + 1;
            bounds.y       = getModelCoord(true, row + 1) - height / 2;
            bounds.width   = getModelCoord(false, col + 1) - bounds.x - 1;
            bounds.height  = height;
         }
      }

      boolean isVisible()
      {
         if (!isVertical) return true;
         if (null == colspans_) return true; // no spans anyway

         for (int i = 0; i < colspans_.length; i++)
         {
            if (colspans_[i].row != this.row) continue;
            if (colspans_[i].col > this.col) continue;
            if (colspans_[i].col + colspans_[i].span <= this.col) continue;

            return false;
         }

         return true;
      }

      /**
       * The limits differ by orientation: horizontal sashes have gridY_.length line rows and
       * gridX_.length + 1 columns, vertical ones gridX_.length columns and gridY_.length + 1 rows.
       * Example: 2 rows by 3 columns give 1x3 horizontal and 2x2 vertical sashes.
       */
      boolean isValid()
      {
         if (col < 0 || row < 0) return false;
         if (gridX_.length == 0 && gridY_.length == 0) return false;
         if (isVertical && gridX_.length == 0) return false;
         if (!isVertical && gridY_.length == 0) return false;

         int cols = (isVertical ? gridX_.length : gridX_.length + 1);
         if (col >= cols) return false;

         int rows = (isVertical ? gridY_.length + 1 : gridY_.length);
         if (row >= rows) return false;

         return true;
      }

      /**
       * Steps column first, then row, and after the last horizontal sash moves on to the vertical
       * ones. When the walk is exhausted it returns false with row left at its limit, so isValid
       * turns false and the draw loop ends.
       */
      boolean toNext()
      {
         if (gridX_.length == 0 && gridY_.length == 0) return false;

         int cols = (isVertical ? gridX_.length : gridX_.length + 1);
         int rows = (isVertical ? gridY_.length + 1 : gridY_.length);

         if (col < cols) ++col;
         if (col >= cols)
         {
            // switch to next row
            col = 0;
            if (row < rows) ++row;
            if (row >= rows)
            {
               // Vertical sashes are the last group, so the walk stops here; with no vertical
               // lines at all there is no second group to enter.
               if (isVertical) return false;
               if (gridX_.length == 0) return false;

               // switch to first vertical grid line
               row = 0;
               isVertical = true;
            }
         }

         return true;
      }

      @Override
      public String toString()
      {
         return "Sash[r=" + row + ",c=" + col + "," + (isVertical ? "|" : "-") + "]";
      }
   }

   //
   // Default settings
   //

   static private final Insets DEFAULT_CELL_INSETS = new Insets(0, 0, 0, 0);

   /**
    * Fixed rows, those with percentage 0, get this pixel height unless the type sets
    * cellMinHeight.
    */
   static private final int DEFAULT_CELL_MINHEIGHT = 30;
   static private final int DEFAULT_CELL_HORZ_ALIGN= 0; // left
   static private final int DEFAULT_CELL_VERT_ALIGN= 2; // center

   //
   // Data
   //

   private JNetGraphPic graph_;

   private Cell defaultCell_  = new Cell(); // holds all "defaultXXX" values

   /**
    * Percentages per column and per row; a row percentage of 0 marks a fixed row of
    * defaultCell_.minHeight pixels, and the other rows share the remaining height.
    */
   private int[]    widths_;
   private int[]    heights_;

   private Color    gridClr_;

   /**
    * Pixel positions of the interior lines, one fewer than columns or rows; recalcSize rebuilds
    * them from the percentages and mouseDragged moves single entries during a drag.
    */
   private int[] gridX_;    // floating lines for vertical sashes
   private int[] gridY_;    // floating lines for horizontal sashes

   /**
    * Set by getSelectableLabel from each click; draw outlines it only while no sash is selected.
    */
   private Cell cellSelected_ = new Cell();  // last selected cell (drawn with a border)
   /**
    * Null until the type declares colspans or removeSash merges two cells; read by Sash,
    * getCellBounds and calcChildLocation.
    */
   Span[]   colspans_ = null;

   /**
    * Starts invalid at -1,-1; getSelectableLabel fills it when a click lands within 3 pixels of a
    * single line, and the row and column edits reset it.
    */
   Sash     sashSelected_ = new Sash(false);

   //
   //
   // CONSTRUCTORS
   //
   //

   public JNetNodePicGrid(final JNetGraph jnet, final JNetTypeNode type)
   {
            // jnet must be a JNetGraphPic, otherwise this cast throws ClassCastException.
            super(jnet, type);
            graph_ = (JNetGraphPic)jnet;

            setSelectionDeco(false);

      // set default cell values to node's values
         defaultCell_.minHeight  = U.parseInt(type.getProperty(XML.cellMinHeight), defaultCell_.minHeight);
         // Missing or unknown alignment strings keep the current defaults, since
         // getAlignmentFromSAPString falls back to its def argument.
         defaultCell_.horzAlign  = getAlignmentFromSAPString(false, type.getProperty(XML.cellHorzAlign), defaultCell_.horzAlign);
         defaultCell_.vertAlign  = getAlignmentFromSAPString(true,  type.getProperty(XML.cellVertAlign), defaultCell_.vertAlign);

         defaultCell_.insets     = UDOM.getInsets(type.getProperty(XML.cellInsets), defaultCell_.insets);

         gridClr_ = type.shape.border.color.createObject();

         // set the proportions
            widths_  = U.parseIntArray(type.getProperty(XML.widths), ",");
            // A list that fails the U.isArray check becomes a single column of 100 percent.
            if (!U.isArray(widths_, 1)) { widths_ = new int[1]; widths_[0] = 100; }

            heights_ = U.parseIntArray(type.getProperty(XML.heights), ",");
            if (!U.isArray(heights_, 1)) { heights_ = new int[1]; heights_[0] = 100; }

            // Only sized here, filled with zeros; real positions come from recalcSize once the
            // parent component has a size.
            gridY_ = new int[heights_.length - 1];
            gridX_ = new int[widths_.length - 1];

         // set colspans
            final String[] colspanElems = U.tokenizeString(type.getProperty(XML.colspans), ";");
            // Without usable colspans the constructor ends here and colspans_ stays null.
            if (!U.isArray(colspanElems, 1, 1)) return;

            colspans_ = new Span[colspanElems.length];
            for (int i = 0; i < colspans_.length; i++)
            {
               int[] desc = U.parseIntArray(colspanElems[i], ",");
               // Each token must parse to a row,col,span triple, otherwise the node is rejected
               // with an IllegalArgumentException naming the node and the whole property.
               if (!U.isArray(desc, 3))
                  throw new IllegalArgumentException("Data Error: Illegal 'colspans' descriptor for node '" + id_ + "': '" + type.getProperty(XML.colspans) + "'");

               colspans_[i] = new Span(desc);
            }
   }

   /**
    * Only delegates to the superclass; the grid settings read in the constructor are not re-read
    * here.
    */
   @Override
   protected void setType(final JNetTypeNode type)
   {
      super.setType(type);
   }

   //
   //
   // BEHAVIOR
   //
   //

   public void draw(final Graphics g, final boolean bSelected)
   {
      // Painting order: the node itself, then every visible sash as a 1-pixel line, then either
      // the selected sash as a 3-pixel darker strip or, with no sash selected, the selected cell's
      // outline inset by one pixel.
      super.draw(g, bSelected);

      // draw grid
         g.setColor(gridClr_);

         // A fresh Sash starts at the first segment; each step draws it unless a span hides it and
         // moves on until isValid fails.
         final Sash sash = new Sash(true);
         final Rectangle bnds = new Rectangle();

         while (sash.isValid())
         {
            if (sash.isVisible())
            {
               sash.calcBounds(bnds, 1);
               g.fillRect(bnds.x, bnds.y, bnds.width, bnds.height);
            }

            sash.toNext();
         }

      // draw the selected sash with a darker color
         if (sashSelected_.isValid())
         {
            sashSelected_.calcBounds(bnds, 3);
            g.setColor(gridClr_.darker());
            g.fillRect(bnds.x, bnds.y, bnds.width, bnds.height);
         }
         else
         if (cellSelected_.row < 0 || cellSelected_.col < 0) return;
         else
         {
            g.setColor(gridClr_.brighter().brighter());
            // getCellBounds widens the rectangle to the whole span when the cell belongs to one.
            final Rectangle cellBnds = getCellBounds(cellSelected_.row, cellSelected_.col, new Rectangle());

            g.drawRect(cellBnds.x + 1, cellBnds.y + 1, cellBnds.width - 2, cellBnds.height - 2);
         }
   }

   /**
    * Instead of picking a label, a click updates both selections from the model coordinates,
    * repaints the parent component and makes this grid the graph's active one; it always returns
    * -1.
    */
   @Override
   protected int getSelectableLabel(final int ax, final int ay)
   {
      // Both lookups write into the existing selection objects, so a click away from any line
      // leaves sashSelected_ at -1 while the cell is always recomputed.
      getCellForModelCoords(ax, ay, cellSelected_);
      getSashForModelCoords(ax, ay, 3, sashSelected_);
      ((JNetGraphPic)parent_).getComponent().repaint();

System.out.println("clicked on " + ax + "," + ay + ": cell=" + cellSelected_ + "; sash=" + sashSelected_);

      graph_.setActiveGrid(this);
      return -1;
   }

   //
   // Attribute I/O
   //

   static final String[] ACTIVE_PROPS =
   {
      XML.widths,
      XML.heights,
      XML.colspans,
      XML.cellMinHeight,
      XML.cellHorzAlign,
      XML.cellVertAlign,
      XML.cellInsets
   };

   /**
    * Starts from the superclass element, drops its location and every grid property, then writes
    * the current percentages, the default cell values that differ from their constants, and the
    * spans as row,col,span triples joined by ';', e.g. "0,1,1;2,0,2".
    */
   public UDOMElement toDOMElement(final UDOMElement e, final String name)
   {
      final UDOMElement retVal = super.toDOMElement(e, name);

         retVal.removeElement("location");
         JNetGraphPic.removeProperties(retVal, ACTIVE_PROPS);

         UDOM.putProperty(retVal, XML.widths, getPercentages(false));
         UDOM.putProperty(retVal, XML.heights, getPercentages(true));

         if (defaultCell_.minHeight != DEFAULT_CELL_MINHEIGHT)
         UDOM.putProperty(retVal, XML.cellMinHeight, Integer.toString(defaultCell_.minHeight));

         if (defaultCell_.horzAlign != DEFAULT_CELL_HORZ_ALIGN)
         UDOM.putProperty(retVal, XML.cellHorzAlign, convertAlignmentToSAPString(false, defaultCell_.horzAlign));

         if (defaultCell_.vertAlign != DEFAULT_CELL_VERT_ALIGN)
         UDOM.putProperty(retVal, XML.cellVertAlign, convertAlignmentToSAPString(false, defaultCell_.vertAlign));

         if (!U.equals(defaultCell_.insets, DEFAULT_CELL_INSETS))
         UDOM.putProperty(retVal, XML.cellInsets, UDOM.putInsets(defaultCell_.insets));

         if (U.isArray(colspans_))
         {
             StringBuffer b = new StringBuffer();
             for (int i = 0; i < colspans_.length; i++)
               {
               if (i > 0) b.append(';');

               b.append(Integer.toString(colspans_[i].row));
               b.append(',');
               b.append(Integer.toString(colspans_[i].col));
               b.append(',');
               b.append(Integer.toString(colspans_[i].span));
             }

            UDOM.putProperty(retVal, XML.colspans, b.toString());
         }

      return retVal;
   }

   //
   // LayoutElement interface
   //

   // recalc position and size of all child nodes and refresh display
   public void recalcSize()
   {
                  // Without a parent component there is no size to fit, so nothing changes.
                  final JComponent c = ((JNetGraphPic)parent_).getComponent();
                  if (null == c) return;

            final Dimension size = c.getSize();
            // The grid always fills the whole component, placed at the origin.
            setBounds(new Rectangle(0, 0, size.width, size.height), (short)3);

               // Reallocating covers rows and columns added or removed since the last call; each
               // entry is the running sum of pixel sizes. Example: widths 25,75 at width 400 give
               // gridX_ = {100}.
               gridX_ = new int[widths_.length - 1];
               gridY_ = new int[heights_.length - 1];

            int sum = 0;
            for (int i = 0; i < gridY_.length; i++)
               {
               // getRowHeight gives fixed rows their minimum height, so the line below a fixed row
               // sits exactly minHeight pixels lower.
               sum += getRowHeight(i);
               gridY_[i] = sum;
               }

            sum = 0;
            for (int i = 0; i < gridX_.length; i++)
               {
               sum += getColWidth(i);
               gridX_[i] = sum;
            }

         // Children keep their stored cells and are moved to the new cell positions.
         recalcChildNodes(false);
      }

   //
   //  INTERFACE TO EVENTS
   //

   // is called when an event supposes a certain sash to be activated
   // as a result of the event-part, that event was chosen.
   // returns null if no sash is active
   Sash getActiveSash()
   {
      // A sash hidden by a span is not offered as active even while it is still selected.
      if (!sashSelected_.isValid()) return null;
                    if (!sashSelected_.isVisible()) return null;

                  return sashSelected_;
   }

   /**
    * Returns the percentages as a comma-separated list, e.g. "25,75"; horz true selects the row
    * heights, false the column widths.
    */
   String getPercentages(final boolean horz)
   {
      final int[] percents = (horz ? heights_ : widths_);

      StringBuffer b = new StringBuffer();
      for (int i = 0; i < percents.length; i++)
      {
         if (i > 0) b.append(',');
         b.append(Integer.toString(percents[i]));
      }

                  return b.toString();
   }

   //
   // SASH MANIPULATION
   //

   boolean hasSelectedSash()
   {
      return sashSelected_.isValid();
   }

      // store the original value at first
   private int dragStart_ = -1;

   /**
    * Moves the selected line to the pointer, remembering its position at the first call in
    * dragStart_. The line follows only while the pointer stays strictly between its two
    * neighbouring lines, so no cell is dragged to zero or negative size. Children are repositioned
    * from their cells on every call.
    */
   void mouseDragged(final int ax, final int ay)
   {
      if (!hasSelectedSash()) return;

      if (sashSelected_.isVertical)
      {
         if (dragStart_ < 0) dragStart_ = gridX_[sashSelected_.col];

         if (ax > getModelCoord(false, sashSelected_.col) &&
             ax < getModelCoord(false, sashSelected_.col + 2))
         gridX_[sashSelected_.col] = ax;
      }
      else
      {
         // A line next to a fixed row (percentage 0) cannot be dragged, because that row's size
         // does not come from percentages.
         if (heights_[sashSelected_.row] == 0 || heights_[sashSelected_.row + 1] == 0) return;

         if (dragStart_ < 0) dragStart_ = gridY_[sashSelected_.row];

         if (ay > getModelCoord(true, sashSelected_.row) &&
             ay < getModelCoord(true, sashSelected_.row + 2))
         gridY_[sashSelected_.row] = ay;
      }

      recalcChildNodes(false);

      repaint(getOuterBounds());
   }

   /**
    * Turns the pixel distance of the finished drag into whole percentage points moved from one
    * neighbour to the other. Example: width 400 and a line dragged from 100 to 150 give 100 * 50 /
    * 400 = 12, so the left column gains 12 and the right one loses 12. A move worth less than one
    * point changes no percentage.
    */
   void mouseReleased()
   {
      if (dragStart_ < 0) return;

      int thickness = 0;
      if (sashSelected_.isVertical)
      {
         thickness = 100 * Math.abs(gridX_[sashSelected_.col] - dragStart_) / bounds_.width;
         if (thickness > 0)
         if (gridX_[sashSelected_.col] < dragStart_) // it was moved to the left
         {
            widths_[sashSelected_.col    ] -= thickness;
            widths_[sashSelected_.col + 1] += thickness;
         }
         else
         {
            widths_[sashSelected_.col    ] += thickness;
            widths_[sashSelected_.col + 1] -= thickness;
         }
      }
      else
      {
         // Rows are measured against the distributable height rather than the full bounds, because
         // fixed rows take no part in the percentages.
         final int height = getDistributableHeight();
         thickness = 100 * Math.abs(gridY_[sashSelected_.row] - dragStart_) / height;
         if (thickness > 0)
         if (gridY_[sashSelected_.row] < dragStart_) // it was moved up
         {
            heights_[sashSelected_.row    ] -= thickness;
            heights_[sashSelected_.row + 1] += thickness;
         }
         else
         {
            heights_[sashSelected_.row    ] += thickness;
            heights_[sashSelected_.row + 1] -= thickness;
         }
      }

      // Only a real change is announced and triggers recalcSize, which snaps the lines to the
      // rounded percentages.
      if (thickness > 0)
      {
         Evt.sendEvent(jnet_, 0, this, null);
         recalcSize();

         repaint(bounds_);
      }

      // Marks the drag as finished so the next drag records a fresh start.
      dragStart_ = -1;
   }

   /**
    * Removing a vertical sash merges the two cells beside it in its row by appending a one-column
    * span; for a horizontal sash only the event is sent. Both selections are then cleared and
    * every child re-derives its cell from its position, so children in the merged cell snap to the
    * span's first column.
    */
   void removeSash()
   {
          if (!sashSelected_.isVisible()) return;
          if (!sashSelected_.isValid()) return;

       Evt.sendEvent(jnet_, 1, this, null);

          if (sashSelected_.isVertical)
         {
            final Span span = new Span(new int[] {sashSelected_.row, sashSelected_.col, 1});
            colspans_ = (Span[])U.appendArray(colspans_, span);
         }

       sashSelected_.setValues(-1, -1, false);
       cellSelected_.setValues(-1, -1);

       recalcChildNodes(true);

       repaint(getOuterBounds());
   }

   //
   //  CHILD MANIPULATION
   //

   // recalc location from cell position
   Point calcLocationForCell(final Cell cell)
   {
      // Top-left corner of the cell's row and column; calcChildLocation then refines it with
      // spans, insets and alignment.
      final Point retVal = new Point();
      retVal.setLocation(getModelCoord(false, cell.col), getModelCoord(true, cell.row));
      return retVal;
   }

   // given the node's position, the cell coordinates are set
   // and the position is aligned within that cell
   // the param pos MUST be in MODEL coords
   Cell calcChildLocation(final JNetNodePic n, final Point pos)
   {
      // Row and column come from the grid lines: the first line past the coordinate gives the
      // index, so gridX_ = {100, 250} and x 120 give column 1.
      final Cell retVal = new Cell();
      retVal.setValues(convertModelCoord(false, false, pos.y, 0),
                     convertModelCoord(false, true,  pos.x, 0));

      // adjust column, if it is part of a span
      if (colspans_ != null)
      for (int i = 0; i < colspans_.length; i++)
      {
         // Inclusive range as in Span.testCell: a position in any column of a span is moved to the
         // span's first column.
         if (colspans_[i].row == retVal.row &&
             colspans_[i].col <= retVal.col &&
             colspans_[i].col + colspans_[i].span >= retVal.col) // col belongs to span!
         retVal.col = colspans_[i].col;
      }

      // Insets and alignment come from defaultCell_ only; those helpers do not use their row and
      // column arguments.
      final Rectangle cellBnds = getCellBounds(retVal.row, retVal.col, new Rectangle());
      final Insets insets = getInsetsForCell(retVal.row, retVal.row);

      pos.setLocation(cellBnds.x + insets.left, cellBnds.y + insets.top);

      final int horzAlign = getAlignmentForCell(false, retVal.row, retVal.row);
      final int vertAlign = getAlignmentForCell(true,  retVal.row, retVal.row);
      final Rectangle nodeBnds = n.getBounds();

            // Horizontal code 2 centres, 1 aligns right, and any other code keeps the left edge
            // plus inset. Example: cell x 100, width 150, no insets and node width 50 give x 150.
            if (2 == horzAlign)  pos.x = cellBnds.x + insets.left +
                             (cellBnds.width - insets.left - insets.right - nodeBnds.width) / 2;
                     else
                     if (1 == horzAlign)   pos.x = cellBnds.x + cellBnds.width - insets.right - nodeBnds.width;

      // Vertical code 2 centres, 4 aligns to the bottom, and any other code keeps the top edge
      // plus inset.
      if (2 == vertAlign)   pos.y = cellBnds.y + insets.top +
                        (cellBnds.height - insets.top - insets.bottom - nodeBnds.height) / 2;
                     else
                     if (4 == vertAlign)  pos.y = cellBnds.y + cellBnds.height - insets.bottom - nodeBnds.height;

            return retVal;
         }

   // adjusts location with insets and align, i.e. sets
   // better values for node's location and cell coords.
   Cell adjustChildLocation(final JNetNodePic n, final Point pos)
   {
                  // Stores the computed cell on the child and moves it to the aligned position;
                  // each child must be a JNetNodePicPrimitive or the cast throws
                  // ClassCastException.
                  final Cell retVal = calcChildLocation(n, pos);

      ((JNetNodePicPrimitive)n).setCell(retVal.row, retVal.col);
      n.setPos(pos.x, pos.y);

                  return retVal;
   }


   //
   // INSERT + REMOVE ROWS/COLS
   //
   void newRow(final int ay)
   {
  // Splits the row under ay at the pointer: the upper part gets the percentage of distributable
  // height from the row's top to ay, the lower part the rest. Example: heights 50,50,
  // distributable height 400 and ay 100 in row 0 give 25,25,50.
  sashSelected_.setValues(-1, -1, false);
      final int row = convertModelCoord(false, false, ay, 0);
      // Fixed rows (percentage 0) cannot be split.
      if (heights_[row] == 0) return;

      // The event is sent first; the local model changes only when the parent graph runs as
      // fatClient.
      Evt.sendEvent(jnet_, 2, this, null, row, -1);
      if (!((JNetGraphPic)parent_).props.fatClient) return;

System.out.println("old: " + UTrace.toString(heights_));
      final int[] newValues = new int[heights_.length + 1];

      final int y = 100 * (ay - getModelCoord(true, row)) / getDistributableHeight();
      // At the split index the loop writes two entries and advances iNew one extra step, so every
      // later old entry shifts down by one.
      for (int iOld = 0, iNew = 0; iNew < newValues.length; iOld++, iNew++)
      if (iNew == row)
      {
         newValues[iNew] = y;
         newValues[++iNew] = heights_[iOld] - y;
      }
      else
      newValues[iNew] = heights_[iOld];

      heights_ = newValues;
System.out.println("new: " + UTrace.toString(heights_));

         // Spans and children of the split row stay in its upper part; only those below move down
         // one row.
         if (null != colspans_)
      for (int i = 0; i < colspans_.length; i++)
      {
                  if (colspans_[i].row > row)
                     colspans_[i].row++;
         }

         final JNetNodePic[] nodes = getChildNodes();
         if (nodes != null)
      for (int i = 0; i < nodes.length; i++)
      if (((JNetNodePicPrimitive)nodes[i]).getRow() > row)
      ((JNetNodePicPrimitive)nodes[i]).setRow(((JNetNodePicPrimitive)nodes[i]).getRow() + 1);

         recalcSize();
         repaint(bounds_);
      }

      void removeRow(final int ay)
      {
         // The last remaining row cannot be removed.
         if (heights_.length < 2) return;

      sashSelected_.setValues(-1, -1, false);
      final int row = convertModelCoord(false, false, ay, 0);
      Evt.sendEvent(jnet_, 3, this, null, row, -1);
      if (!((JNetGraphPic)parent_).props.fatClient) return;

      final int[] newValues = new int[heights_.length - 1];
      // When the last row is removed the copy loop never reaches it, so its percentage is taken
      // here.
      int hHeight = (row == newValues.length ? heights_[row] : 0);

      // At the removed index the old entry is skipped, shifting every later entry up by one.
      for (int iOld = 0, iNew = 0; iNew < newValues.length; iOld++, iNew++)
      {
         if (iNew == row)
         {
            hHeight = heights_[iOld];
            iOld++; // in old height list, pick next one for assignment below
         }
         newValues[iNew] = heights_[iOld];
      }

      // now, add freed height to first visible entry
      // so that the whole height is used!
      if (hHeight > 0) for (int i = 0; i < newValues.length; i++)
      if (newValues[i] > 0)
      {
         // The freed percentage goes to the first non-fixed row so the total is kept. Example:
         // 20,30,50 without row 1 gives 20,50 and then 50,50.
         newValues[i] += hHeight;
         break;
      }

      heights_ = newValues;

   if (null != colspans_)
   {
               // Spans in the removed row are dropped through the keep bits; spans below it move
               // up one row.
               BitSet keep = new BitSet(colspans_.length);
               keep.set(0, colspans_.length);

               for (int i = 0; i < colspans_.length; i++)
                  if (colspans_[i].row == row)
               keep.clear(i);
               else if (colspans_[i].row > row)
               colspans_[i].row--;

               colspans_ = (Span[])U.copyArray(colspans_, keep);
         }

         // Children in the removed row are removed from the graph; children below it move up one
         // row.
         final JNetNodePic[] nodes = getChildNodes();
         if (nodes != null)
      for (int i = 0; i < nodes.length; i++)
      if (((JNetNodePicPrimitive)nodes[i]).getRow() == row)
      ((JNetGraphPic)parent_).removeNode(nodes[i]);
      else if (((JNetNodePicPrimitive)nodes[i]).getRow() > row)
      ((JNetNodePicPrimitive)nodes[i]).setRow(((JNetNodePicPrimitive)nodes[i]).getRow() - 1);

         recalcSize();
         repaint(bounds_);
      }

      /**
       * Splits the column under ax like newRow, with the left part measured as a percentage of the
       * full width. Example: widths 50,50, width 400 and ax 100 in column 0 give 25,25,50.
       */
      void newCol(final int ax)
         {
  sashSelected_.setValues(-1, -1, false);
      final int col = convertModelCoord(false, true, ax, 0);
      Evt.sendEvent(jnet_, 4, this, null, -1, col);
      if (!((JNetGraphPic)parent_).props.fatClient) return;

System.out.println("old: " + UTrace.toString(widths_));
      final int[] newValues = new int[widths_.length + 1];

      final int w = 100 * (ax - getModelCoord(false, col)) / bounds_.width;
      for (int iOld = 0, iNew = 0; iNew < newValues.length; iOld++, iNew++)
         if (iNew == col)
         {
         newValues[iNew] = w;
         newValues[++iNew] = widths_[iOld] - w;
      }
      else
      newValues[iNew] = widths_[iOld];

      widths_ = newValues;
System.out.println("old: " + UTrace.toString(widths_));

         // Spans starting right of the split column move one column right, and so do the children
         // there.
         if (null != colspans_)
      for (int i = 0; i < colspans_.length; i++)
      {
                  if (colspans_[i].col > col)
                     colspans_[i].col++;
         }

         final JNetNodePic[] nodes = getChildNodes();
         if (nodes != null)
      for (int i = 0; i < nodes.length; i++)
      if (((JNetNodePicPrimitive)nodes[i]).getCol() > col)
      ((JNetNodePicPrimitive)nodes[i]).setCol(((JNetNodePicPrimitive)nodes[i]).getCol() + 1);

         recalcSize();
         repaint(bounds_);
      }

      /**
       * Removes the column under ax and gives its percentage to the right-hand neighbour, or to
       * the left-hand one when the last column goes. Example: 30,30,40 gives 30,70 without column
       * 1, and also 30,70 without column 2.
       */
      void removeCol(final int ax)
      {
         if (widths_.length < 2) return;
         
  sashSelected_.setValues(-1, -1, false);
      final int col = convertModelCoord(false, true, ax, 0);
      Evt.sendEvent(jnet_, 5, this, null, -1, col);
      if (!((JNetGraphPic)parent_).props.fatClient) return;

      final int[] newValues = new int[widths_.length - 1];
      int hWidth = 0;

      for (int iOld = 0, iNew = 0; iNew < newValues.length; iOld++, iNew++)
      {
         if (iNew == col)
         {
            hWidth = widths_[iOld];
            iOld++; // in old width list, pick next one for assignment below
         }
         newValues[iNew] = widths_[iOld];

         // now, add freed width to right-hand neighbour!
         if (hWidth > 0)
         {
            newValues[iNew] += hWidth;
            hWidth = 0;
         }
      }
      if (col == newValues.length) newValues[col - 1] += widths_[col];

      widths_ = newValues;

   if (null != colspans_)
   {
               BitSet keep = new BitSet(colspans_.length);
               keep.set(0, colspans_.length);

               for (int i = 0; i < colspans_.length; i++)
               {
                  // A span covering the removed column, by the inclusive range of testCell,
                  // shrinks by one and is dropped when it reaches zero; kept spans right of it
                  // shift one column left.
                  if (colspans_[i].col <= col && col <= colspans_[i].col + colspans_[i].span)
                  {
                     if (--colspans_[i].span <= 0)
                  keep.clear(i);
               }

                  if (keep.get(i) && colspans_[i].col > col)
                     colspans_[i].col--;
         }

               colspans_ = (Span[])U.copyArray(colspans_, keep);
         }

         // Children in the removed column are removed from the graph; children right of it move
         // one column left.
         final JNetNodePic[] nodes = getChildNodes();
         if (nodes != null)
      for (int i = 0; i < nodes.length; i++)
      if (((JNetNodePicPrimitive)nodes[i]).getCol() == col)
         ((JNetGraphPic)parent_).removeNode(nodes[i]);
         else if (((JNetNodePicPrimitive)nodes[i]).getCol() > col)
         ((JNetNodePicPrimitive)nodes[i]).setCol(((JNetNodePicPrimitive)nodes[i]).getCol() - 1);

         recalcSize();

         repaint(bounds_);
      }

   //
   // Little Helpers
   //

   //
   // This is the height used to distribute among rows.
   // Rows, which are set to height 0 are excluded.
   //
   private int getDistributableHeight()
   {
                  // Sums the pixel heights of the rows with a positive percentage, measured
                  // between their grid lines. Example: height 400, heights 0,50,50 and gridY_ =
                  // {30, 215} give 185 + 184 = 369.
                  int retVal = 0;
                  for (int i = 0; i < heights_.length; i++)
                  if (heights_[i] > 0)
                  retVal += getModelCoord(true, i + 1) - getModelCoord(true, i);

                  return retVal;
   }

   // convert an index value for a floating grid line
   // into its value in model coords.
   private int getModelCoord(final boolean horz, int index)
   {
                  // Index 0 is the top or left edge, index k the line at [k-1], and any index past
                  // the last line the far edge, bounds size minus one; horz true reads the
                  // horizontal lines in gridY_, so the result is a y value.
                  if (index == 0) return 0;
                  index--;

      final int[] coords = (horz ? gridY_ : gridX_);

      if (index >= coords.length)
         return (horz ? bounds_.height - 1 : bounds_.width - 1);

                  return coords[index];
   }

   // index of a grid line in coords list is returned
   // .index values are 0 (leftish/top) till length (rightish/bottom)
   // .if no grid line matches, -1 is retunred
   private int convertModelCoord(
            final boolean horz,
      final boolean vert,
      final int value,
      final int diff)
{
      // With horz true it returns the line within diff pixels of value, or -1; with horz false it
      // returns the row or column containing value, i.e. the first line greater than value or
      // coords.length past the last line, and diff is ignored. vert true searches the vertical
      // lines in gridX_.
      final int[] coords = (vert ? gridX_ : gridY_);

      if (horz) // return index of line, matching value
      {
         for (int i = 0; i < coords.length; i++)
         if (value >= coords[i] - diff && value <= coords[i] + diff)
         return i;

         return -1;
      }
         else
         {
         for (int i = 0; i < coords.length; i++)
         if (coords[i] > value) return i;

         return coords.length;
   }
}

   // find the sash, matching the given model coords
   // delivers null if nothing is found
   // if nothing is found, row and col of the given sash are set to -1
   // (only the sash itself is changed)
   private Sash getSashForModelCoords(final int ax, final int ay, final int hDiff, final Sash sash)
   {
      // A point near only a horizontal line yields a horizontal sash in the column under ax; near
      // only a vertical line, a vertical sash in the row under ay. Near both lines at once neither
      // branch assigns, so row and col stay -1 and isValid reports false.
      sash.col = sash.row = -1;

      final int vertCol = convertModelCoord(true, true, ax, hDiff);
      final int horzRow = convertModelCoord(true, false, ay, hDiff);

      if (vertCol < 0 && horzRow < 0)  return null;
      else
      if (vertCol < 0)
         sash.setValues(horzRow, convertModelCoord(false, true, ax, -1), false);
      else
      if (horzRow < 0)
         sash.setValues(convertModelCoord(false, false, ay, -1), vertCol, true);

      // A vertical sash covered by a span is rejected and cleared.
      if (sash.isVisible())
      return sash;

      sash.row = sash.col = -1;
      return null;
   }

   // convert model coords into a cell
   // .only 'col' and 'row' of the given cell are set
   private Cell getCellForModelCoords(final int ax, final int ay, final Cell cell)
         {
      // The diff argument -1 has no effect in containment mode.
      cell.setValues(
         convertModelCoord(false, false, ay, -1),
         convertModelCoord(false, true, ax, -1));

      return cell;
         }

   /**
    * Fixed rows return minHeight; other rows share by percentage whatever is left after all fixed
    * rows. Example: height 400, heights 0,50,50 and minHeight 30 give (400 - 30) * 50 / 100 = 185.
    */
   private int getRowHeight(final int iRow)
   {
                  if (heights_[iRow] == 0) return defaultCell_.minHeight;

                  int height = bounds_.height;
                  // The recursive call only reaches fixed rows, so it returns at once through the
                  // first branch.
                  for (int i = 0; i < heights_.length; i++)
                  if (heights_[i] == 0) height -= getRowHeight(i);

                  return height * heights_[iRow] / 100;
   }

   private int getColWidth(final int iCol)
         {
                  // Integer division truncates, so the summed widths can fall short of the bounds;
                  // the last cell still reaches the far edge through getModelCoord.
                  return bounds_.width * widths_[iCol] / 100;
   }

   // cell bounds in MODEL coords
   private Rectangle getCellBounds(final int row, final int col, final Rectangle bnds)
         {
      // Start and size come from the row's and column's own line and percentage; for a span, x and
      // width run from the span's first column to the line after its last one. Example: gridX_ =
      // {100, 250} and a span at column 0 with span 1 give x 0, width 250 for both cells of that
      // row.
      int x1, w, y1, h;
               x1 = getModelCoord(false, col);
               y1 = getModelCoord(true, row);
               w  = getColWidth(col);
               h  = getRowHeight(row);

  if (null != colspans_)
      for (int i = 0; i < colspans_.length; i++)
      if (colspans_[i].testCell(row, col))
     {
          x1 = getModelCoord(false, colspans_[i].col);
          w  = getModelCoord(false, colspans_[i].col + colspans_[i].span + 1) - x1;

          break;
     }

      bnds.setBounds(x1, y1, w, h);
        return bnds;
   }

   // recalculates location and/or cell for all child nodes
   // if parameter <code>fromCell</code> is true, the cell positions of all
   // child nodes are calculated from their current locations.
   // if parameter <code>fromCell</code> is false, the locations of all
   // child nodes with a valid cell are calculated from their cell positions.
   private void recalcChildNodes(final boolean fromCell)
   {
         // Null entries are skipped, and in the pass that places children from their cells a child
         // without a valid cell stays where it is.
         final JNetNodePic[] nodes = getChildNodes();
         if (nodes != null)
      for (int i = 0; i < nodes.length; i++)
      if (nodes[i] != null)
      {
               if (fromCell)
               {
         final Point pos = new Point(nodes[i].getPos());
         adjustChildLocation(nodes[i], pos);
               }
         else
               {
         final Cell cell = ((JNetNodePicPrimitive)nodes[i]).getCell(new Cell());
         if (cell.isValid())
         {
            final Point pos = calcLocationForCell(cell);
            adjustChildLocation(nodes[i], pos);
         }
      }
            }
      }

   // FOR EVERY CELL -->
      private int getAlignmentForCell(final boolean vert, final int row, final int col)
   {
                  // Every cell uses the grid-wide defaults; row and col are accepted but not
                  // consulted.
                  return (vert ? defaultCell_.vertAlign : defaultCell_.horzAlign);
   }

   /**
    * Returns the shared defaultCell_ insets instance for every cell.
    */
   private Insets getInsetsForCell(final int row, final int col)
   {
                  return defaultCell_.insets;
   }

   //
   // Attribute I/O
   //

   // Compatibility with SAP Mobile Apps:
   // alignments are stored as integers (1, 2, 3) instead of left, top, ...
   // internal values: 0 = left, 1 = right, 2 = center, 3 = top, 4 = bottom
   private int getAlignmentFromSAPString(final boolean vert, final String str, final int def)
   {
                  // Codes 1, 2 and 3 map to left, center, right horizontally and to top, center,
                  // bottom vertically; any other value, including the -1 fallback given to
                  // U.parseInt, returns def.
                  switch (U.parseInt(str, -1))
         {
                  case 1:  return vert ? 3 : 0;
                  case 2:  return vert ? 2 : 2;
                  case 3:  return vert ? 4 : 1;
                  }

                  return def;
      }

   private String convertAlignmentToSAPString(final boolean vert, final int align)
      {
         // Inverse of getAlignmentFromSAPString for both axes at once: left and top give "1",
         // right and bottom "3", center "2", and any other code "0"; the vert flag is not
         // consulted.
         switch (align)
         {
            case 0:
            case 3:
               return "1";
            case 1:
            case 4:
               return "3";
            case 2:
               return "2";
      }

         return "0";
      }

   // -----------------------
   // TEST: check the spans
   // -----------------------
   private void testSpans()
   {
      // Diagnostic walk over every cell: records the first span claiming each cell under its toKey
      // string and prints both spans when a second one claims the same cell; nothing is changed.
      if (null == colspans_) return;

         Cell cell = new Cell();
         HashMap map = new HashMap();

         for (int row = 0; row < heights_.length; row++)
            for (int col = 0; col < widths_.length; col++)
         {
            cell.setValues(row, col);

            for (int i = 0; i < colspans_.length; i++)
               if (colspans_[i].testCell(row, col))
            {
               String key = cell.toKey();

               if (map.containsKey(key))
                  System.out.println("*** These spans overlap in cell " + cell + ": " + map.get(key) + ", " + colspans_[i]);
               else
                  map.put(key, colspans_[i]);
            }
         }
     }
   }
