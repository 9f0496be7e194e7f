/*
 * Lays out a container's guests as a table of rows. setComponentInfo groups consecutive
 * ComponentInfo entries into Row objects, and each Row fixes its height and rescales its weights
 * to sum to 100. A measuring pass (getContainerInnerSize) takes cell widths and heights from the
 * guests' inner sizes where none is declared, stores them on the rows and returns the size the
 * table needs. The placing pass (layoutContainer) gives each guest its width plus a weighted share
 * of the row's leftover width, and stacks the rows top to bottom inside the container's insets.
 * Row heights and inner widths are state that the measuring pass writes and the placing pass
 * reads; until a measuring pass runs, inner widths are zero.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

/**
 * Componentlayout as table.
 * The size of the table can either by adjusted automatically
 * from its components (as internal adjustable components for example)
 * or set from extern (for example if the container is resized).
 */
public class UGTableLayout
extends UGLayouter 
{
/**
 * Contains information about the relation of a guest to the table.
 * This consists of the guest index, the row number, the weight and the guests relative width and height.
 */
public static class ComponentInfo implements Cloneable
   {
   /**
    * Percent of the row's leftover width given to this cell. Both constructors cap it at 100, and
    * Row.close rescales it per row.
    */
   protected int                     weight_ = 0;
   protected U.VariantNumber         width_;
   protected U.VariantNumber         height_;
   // ------------------------------------------------------------------

   protected
   ComponentInfo (){}
   protected
   ComponentInfo (
		 int index,
		 String width,
		 String weight,
		 int row,
         U.VariantNumber height)
      {
      index_ = index;
      width_ = new U.VariantNumber(width, 0);
      row_ = row;
      height_ = height;
      // weight_ still holds its initializer 0 here and is passed as U.parseInt's second argument;
      // the parsed value is then capped, so "150" becomes 100.
      weight_ = Math.min(100, U.parseInt(weight, weight_));
      }
   // ------------------------------------------------------------------

   protected
   ComponentInfo (
		 int index,
		 int width,
		 int weight,
		 int row,
		 int height)
      {
      index_ = index;
      width_ = new U.VariantNumber(width);
      weight_ = Math.min(100, weight);
      row_ = row;
      height_ = new U.VariantNumber(height);
      }
   // ------------------------------------------------------------------

   public int
   getRow ()
      {
      return row_;
      } 
   // ------------------------------------------------------------------

   public int 
   getWidth (int containerWidth)
      {
      return width_.getAbsoluteValue(containerWidth);
      }
   public int 
   getHeight (int containerHeight)
      {
      return height_.getAbsoluteValue(containerHeight);
      }
   // ------------------------------------------------------------------

   public String
   toString ()
      {
      return "TD["+index_+"]: "+width_+"x"+height_+", row="+row_+", wght="+weight_;
      } // toString()
   // ------------------------------------------------------------------

   public int 
   hashCode ()
      {
      // Combines the same five fields that equals compares, so equal infos hash alike. Null widths
      // and heights are skipped, so an info built with the no-arg constructor can still be hashed.
      int h = 17;
      h = 37*h + index_;
      h = 37*h + row_;
      h = 37*h + weight_;
      if (width_ != null)
         h = 37*h + width_.hashCode();
      if (height_ != null)
         h = 37*h + height_.hashCode();
      return h;
      }
   // ------------------------------------------------------------------

   public boolean 
   equals (Object other)
      {
      if (this == other)
         return true;

      if (! (other instanceof ComponentInfo))
         return false;

      ComponentInfo o = (ComponentInfo) other;
      return index_ == o.index_
          && row_ == o.row_
          && weight_ == o.weight_
          && U.equals(width_, (o.width_))
          && U.equals(height_, o.height_);
      }
   // ------------------------------------------------------------------

   public Object
   clone ()
   	  throws CloneNotSupportedException
      {
   	  // super.clone copies fields shallowly, so the width and height VariantNumbers are cloned
   	  // separately instead of being shared with the original.
   	  ComponentInfo result = (ComponentInfo) super.clone();
      result.width_ = (U.VariantNumber) width_.clone();
      result.height_ = (U.VariantNumber) height_.clone();
      return result;
      }
   // ------------------------------------------------------------------

   private int row_    = -1;
   private int index_  = -1;

   } // class ComponentInfo
// ----------------------------------------------------------------------

private class Row
   {
   Row (int row)
      {
      iRow = row;
      }
   void
   close (Vector cis)
      {
      cis_ = (ComponentInfo[]) cis.toArray(new ComponentInfo[cis.size()]);
      // The row height becomes the largest getValue of the cells' heights. The weights are then
      // rescaled so the row sums to 100, and this changes the shared ComponentInfo objects
      // themselves.
      int totalPerc = 0;     
      for (int icomp = 0; icomp < cis_.length; icomp ++)
         {
         height = Math.max(height, cis_[icomp].height_.getValue());
         totalPerc += cis_[icomp].weight_;
         }
      // If every weight is zero, each cell gets 100/n: three cells get 33 each, leaving 1 percent
      // of the leftover unassigned. Otherwise the difference goes to the last cell, so weights 30
      // and 30 become 30 and 70.
      if (totalPerc <= 0)
         {
         for (int icomp = 0; icomp < cis_.length; icomp ++)
            cis_[icomp].weight_ = 100/cis_.length;
         }
      else if (totalPerc != 100)
         {
         // Add the difference between 100 and the totalWght to the last componentinfo in the Row.
         cis_[cis_.length-1].weight_ += 100-totalPerc;
         }

      // All zeros until the measuring pass of layoutContainer stores widths taken from the guests.
      innerWidths_ = new int[cis_.length];
      } // close
   // ------------------------------------------------------------------
   
   int
   getComponentWidth (int icomp, int parentWidth)
      {
   	  // A declared width of zero or less counts as unset, and the width measured from the guest is
   	  // used instead.
   	  int result = cis_[icomp].getWidth(parentWidth);
   	  if (result <= 0)
         result = innerWidths_[icomp];
      return result;
      }
   // ------------------------------------------------------------------
   
   int iRow = -1;
   /**
    * Tallest declared cell height in the row; the measuring pass may raise it to a guest's inner
    * height.
    */
   int height = 0;
   ComponentInfo[] cis_;
   int[] innerWidths_;
   } // class Row
// ----------------------------------------------------------------------

   public void
   setComponentInfo (Object[] componentInfos)
      {
      super.setComponentInfo(componentInfos);

      // Consecutive infos with the same row_ form one Row, and any change in row_ closes the
      // current row and opens the next. Rows are counted by these changes, not numbered by row_,
      // so row_ values 0,0,1,0 yield three rows.
      Vector rows = new Vector(cis_.length);

      Row currRow = null;
      Vector cis = new Vector();
      int icomp = 0;
      int iRow = -1;
      while (icomp < cis_.length)
         {
         if (((ComponentInfo) cis_[icomp]).row_ != iRow)
            {
            if (currRow != null)
               currRow.close(cis);
            iRow ++;
            cis = new Vector();
            currRow = new Row(iRow);
            rows.add(currRow);
            }
         cis.add(cis_[icomp]);
         icomp ++;
         }

      // Closes the last row, which the loop leaves open.
      currRow.close(cis);

      rows_ = (Row[]) rows.toArray(new Row[rows.size()]);
      } // setComponentInfo(...)
   // ------------------------------------------------------------------

   private Dimension
   layoutContainer (UGContainer container, boolean updateSize)
      {
      Dimension result = new Dimension(0, 0);

      Dimension parentSize = container.getSize();
      Dimension parentInnerSize = new Dimension(parentSize);
      Point parentPos = container.getPos();

      final Insets insets = container.getInsets();
      // Insets shrink the usable size and move the origin, so guests are placed inside the
      // container's border.
      if (insets != null)
         {
         parentSize.width -= insets.left+insets.right;
         parentSize.height -= insets.top+insets.bottom;
         parentPos.x += insets.left;
         parentPos.y += insets.top;
         }

      final UGObject[] guests = container.getComponents();
      if (guests == null)
         return null;
      if (rows_ == null)
         throw new IllegalArgumentException("No componentInfo set");
      
      if (updateSize)
         {
         // Update the layout with the new width and heights for the given parentSize.width

         if (parentSize.width <= 0 || parentSize.height <= 0)
            throw new IllegalArgumentException
               ("Illegal parent size for layout: "+UG.toString(parentSize));

         int y = 0;
         for (int irow = 0; irow < rows_.length; irow ++)
            {
            int x = 0;
            // Leftover width is the container width minus every cell's width; each cell adds its
            // weight percent of it. With width 300, cells of 100 and 50 and weights 50 and 50, the
            // leftover is 150 and the widths become 175 and 125. A negative leftover shrinks the
            // cells.
            int leftWidth = parentSize.width;
            for (int i = 0; i < rows_[irow].cis_.length; i ++)
               leftWidth -= rows_[irow].getComponentWidth(i, parentSize.width);
            for (int i = 0; i < rows_[irow].cis_.length; i ++)
               {
               final int w = rows_[irow].getComponentWidth(i, parentSize.width)
                             + leftWidth*rows_[irow].cis_[i].weight_/100;
               final int ii = rows_[irow].cis_[i].index_;
               // A null guest is skipped, but its width still advances x, so its slot stays empty.
               if (guests[ii] != null)
                  {
                  guests[ii].setSize(w, rows_[irow].height);
                  guests[ii].setPos(parentPos.x+x, parentPos.y+y);
                  }

               x += w;
               }
            x = 0;
            y += rows_[irow].height;
            }
         }
      else
         {
         // Recalculate the size of the layout.
         int y = 0;
         // The result width is the widest row's summed cell widths, and the result height is the
         // sum of all row heights.
         for (int irow = 0; irow < rows_.length; irow ++)
            {
            int maxWidth = 0;
            int maxHeight = rows_[irow].height;
            for (int i = 0; i < rows_[irow].cis_.length; i ++)
               {
               int w = rows_[irow].cis_[i].getWidth(parentSize.width);

               // Only cells with no usable width, or rows with no declared height, ask the guest
               // for its inner size; a missing guest counts as 0 by 0. The width found is stored
               // in innerWidths_ for the placing pass.
               if (w <= 0 || rows_[irow].height <= 0)
                  {
                  final Dimension guestDim = guests[rows_[irow].cis_[i].index_] != null
                     ? guests[rows_[irow].cis_[i].index_].getInnerSize() : new Dimension(0, 0);
                  if (w <= 0)
                     w = guestDim.width;

                  rows_[irow].innerWidths_[i] = w;

                  if (rows_[irow].height <= 0)
                     maxHeight = Math.max(maxHeight, guestDim.height);
                  }
                              
               maxWidth += w;
               }
            // The row height is written back, so the placing pass uses the measured height.
            rows_[irow].height = maxHeight;
            result.width = Math.max(result.width, maxWidth);
            result.height += maxHeight;
            }
         }

      return result;
      }
   // ------------------------------------------------------------------

   public void
   layoutContainer (UGContainer container)
      {
      // Places and sizes every guest. It throws if no component info is set or if the container's
      // size minus insets is not positive.
      layoutContainer(container, true);
      } // layoutContainer
   // ------------------------------------------------------------------

   public static final Dimension
   getContainerInnerSize (UGTableLayout layouter, UGContainer target)
      {
      // Measures without moving any guest: it returns the needed size and stores the measured
      // heights and widths on the rows. It returns null when the container has no components.
      return layouter.layoutContainer(target, false);
      }
   // ------------------------------------------------------------------

   private Row[] rows_;
   // ------------------------------------------------------------------

} // class UGTableLayout
