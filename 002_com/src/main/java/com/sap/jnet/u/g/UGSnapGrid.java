package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.BitSet;

/**
 * This class provides an mechanism to snap points or value to a grid.
 * The grid contains horizontal and/or vertical lines.
 * The snap is applied by calculating the nearest lower and higher snap line.
 */
public class UGSnapGrid
{
// ----------------------------------------------------------------------
/**
 * Creates a snap grid via an x- and y-snap-manager.
 */
public
UGSnapGrid (SnapManager xSnapManager, SnapManager ySnapManager)
   {
   // Either manager may be null; an axis without one leaves every value unsnapped, and getSnaps
   // returns null for it.
   x_ = xSnapManager;
   y_ = ySnapManager;
   }
// ----------------------------------------------------------------------
/**
 * Provides access to the SnapManager by horizontal or vertical axis.
 * @param forXAxis if true, x-snap-manager is returned, otherwise y-snap-manager.
 */
public SnapManager
getSnapManager (boolean forXAxis)
   {
   return forXAxis ? x_ : y_;
   }
// ----------------------------------------------------------------------
public boolean
hasSnapManager (boolean forXAxis)
   {
   return (forXAxis ? x_ : y_) != null;
   }
/**
 * Returns the nearest lower snap position on the x-axis for the given coordinate.
 */
public int
getLowerSnapX (int snapPos)
   {
   return x_ != null ? x_.getLowerSnap(snapPos) : snapPos;
   }
/**
 * Returns the nearest lower snap position on the y-axis for the given coordinate.
 */
public int
getLowerSnapY (int snapPos)
   {
   return y_ != null ? y_.getLowerSnap(snapPos) : snapPos;
   }
/**
 * Returns the horizontal or vertical snap which is
 * lower and nearest to the snapped value.
 */
public int
getLowerSnap (int snapPos, boolean forXAxis)
   {
   SnapManager manager = forXAxis ? x_ : y_;
   return manager == null ? snapPos : manager.getLowerSnap(snapPos);
   }
/**
 * Returns the horizontal or vertical snap which is
 * higher and nearest to the snapped value.
 */
public int
getHigherSnap (int snapPos, boolean forXAxis)
   {
   SnapManager manager = forXAxis ? x_ : y_;
   return manager == null ? snapPos : manager.getHigherSnap(snapPos);
   }
/**
 * Snaps the given value to the best nearest snap position within the snap grid for the given axis.
 * @see com.sap.jnet.u.g.UGSnapGrid.SnapManager#getLowerSnap
 * @see com.sap.jnet.u.g.UGSnapGrid.SnapManager#getHigherSnap
 */
public int
getBestSnap (int snapPos, boolean forXAxis)
   {
   SnapManager manager = forXAxis ? x_ : y_;
   return manager == null ? snapPos : manager.getBestSnap(snapPos);
   }
/**
 * Snaps the given value to the best nearest snap position within the snap grid for the given axis.
 * @see com.sap.jnet.u.g.UGSnapGrid.SnapManager#getLowerSnap
 * @see com.sap.jnet.u.g.UGSnapGrid.SnapManager#getHigherSnap
 */
public int
getBestSnap (int snapPos, boolean forXAxis, boolean doCentering)
   {
   SnapManager manager = forXAxis ? x_ : y_;
   return manager == null ? snapPos : manager.getBestSnap(snapPos, doCentering);
   }
/**
 * Returns the array of snap position between the given coordinates.
 * @see com.sap.jnet.u.g.UGSnapGrid.SnapManager#getSnaps
 */
public int[]
getSnaps (int bottom, int top, boolean horizontally)
   {
   SnapManager manager = horizontally ? x_ : y_;
   // Returns null when the axis has no manager. draw() checks for null first, so drawLines never
   // meets this case.
   return manager == null ? null : manager.getSnaps(bottom, top);
   }
/**
 * Return the highest delta distance between snap-lines.
 * If there are 0 or 1 snaps between from and to, 0 is returned.
 * If there is no snap manager for the given axis, -1 is returned.
 */
public int
getMaxSnapDimension (int from, int to, boolean isVertical)
   {
   // isVertical is passed as the "horizontally" flag of getSnaps, so true selects the
   // x-snap-manager.
   int[] snaps = getSnaps(from, to, isVertical);
   if (snaps == null)
      return -1;
   if (snaps.length < 2)
      return 0;

   // Largest gap between neighbouring snaps, e.g. snaps {0, 100, 250} give 150.
   int max = 0;
   for (int i = 0; i < snaps.length-1; i ++)
      max = Math.max(max, snaps[i+1]-snaps[i]);
   return max;
   }
/**
 * Draws the UGSnapGrid within the given rectangle using the given color.
 * @param rect The area within to draw.
 * @param c The color for drawing; if null then the current color is taken.
 */
public void
draw (Graphics g, Rectangle rect, Color c, boolean debug)
   {
   // The caller's color is restored at the end, so drawing leaves the Graphics color as it was.
   final Color orgColor = g.getColor();

   if (c != null)
      g.setColor(c);

   // The x manager draws with isVertical false, which gives vertical lines at its x positions. The
   // y manager draws horizontal lines.
   if (x_ != null)
      x_.drawLines(g, rect, false, debug);

   if (y_ != null)
      y_.drawLines(g, rect, true, debug);

   g.setColor(orgColor);
   }

/**
 * Abstract Provider of snap values related to a given offset.
 */
public static abstract class SnapManager
   {
   /**
    * SnapManager's constructor is private, so only classes nested in UGSnapGrid can extend it.
    * isCentered_ is the default used by getBestSnap(int).
    */
   protected boolean isCentered_ = false;
   protected double  scale_      = 1.0d;

   // ------------------------------------------------------------------

   private SnapManager ()
      {
      }

   // ------------------------------------------------------------------

   /**
    * Returns the nearest lower snap position for the given coordinates.
    */
   abstract int
   getLowerSnap (int coord);
   // ------------------------------------------------------------------

   /**
    * Returns the nearest higher snap position for the given coordinates.
    */
   abstract int
   getHigherSnap (int coord);

   // ------------------------------------------------------------------

   int
   getScaled (int coord)
      {
      // Identity here; Grid routes its half-size and getSnaps results through this hook.
      return coord;
      }
   // ------------------------------------------------------------------

   int
   getBestSnap (int coord)
      {
      return getBestSnap(coord, isCentered_);
      }
   // ------------------------------------------------------------------

   int
   getBestSnap (int coord, boolean doCentering)
      {
      // Equal bounds mean coord lies on a snap. Otherwise centering returns the midpoint; without
      // it the nearer bound wins and a tie goes to the lower one. E.g. lower 50, higher 70, coord
      // 60: 50 uncentered, 60 centered.
      int sni = getLowerSnap(coord);
      int snh = getHigherSnap(coord);
      if (sni == snh)
         return sni;
      return doCentering ? sni + (snh-sni)/2 :
          (snh-coord) < (coord-sni) ? snh : sni;
      }
   // ------------------------------------------------------------------

   int[]
   getSnaps (int bottom, int top)
      {
      return testSnaps(bottom, top);
      }

   // ------------------------------------------------------------------

   int[]
   testSnaps (int bottom, int top)
      {
      // Probes every integer in [bottom, top), so the cost grows with top-bottom, and top must not
      // be below bottom. Snaps at or above top are kept because the BitSet grows to hold them.
      BitSet bs = new BitSet(top-bottom);

      int num = 0;
      int lastSnap = -1;
      for (int i = bottom; i < top; i ++)
         {
         int sp = getBestSnap(i);
         if (sp >= bottom && sp != lastSnap)
            {
            bs.set(sp-bottom);
            lastSnap = sp;
            num ++;
            }
         }

      int[] result = new int[num];
      int idx = 0;
      // Walking the bits in order yields the snaps in ascending order.
      for (int i = 0; i < bs.size(); i ++)
         {
         if (bs.get(i))
            {
            result[idx] = i+bottom;
            idx ++;
            }
         }

      return result;
      }

   // ------------------------------------------------------------------

   void
   drawLines (Graphics g, Rectangle r, boolean isVertical, boolean debug)
      {
      final double scal = scale_;

      int[] lines = getSnaps(isVertical ? r.y : r.x,
                             isVertical ? r.y + r.height : r.x + r.width);

      // isVertical true draws horizontal lines at the y positions across the full width of r.
      for (int i = 0; i < lines.length; i ++)
         if (isVertical)
            g.drawLine(r.x, lines[i], r.x + r.width, lines[i]);
         else
            g.drawLine(lines[i],  r.y, lines[i], r.y + r.height);
      }
   // ------------------------------------------------------------------

   } // class SnapManager

/**
 * Provides an snap manager which does not offer any snap positions
 * different to the snap grid positions. This is matched by the snap positions.
 * The snap positions are calculated over the whole number scope.
 * The snap positions can be scaled.
 * Grids with no centering have their 0-snap at 0/0. This is always the upper left
 * point of the nearest lower snap rect (which contains the snap position in its
 * upper left corner).
 * Without centering, snap positions are false positive at exactly half-way of the snap position rects.
 * With centering, the snap positions are at the center of the snap position rects and the false positives
 * are the corners of the snap rects).
 */
public static class Grid extends SnapManager
   {
   // ------------------------------------------------------------------

   /**
    * Constructor for the snap grid.
    * @param gridSize The offset between the snap positions.
    * @param doCentering If true, the snap positions are in the center of the
    *                    grid fields, otherwise in the corners.
    *
    * @see #getBestSnap
    */
   public
   Grid (int gridSize, boolean doCentering)
      {
      size_ = gridSize;
      // Stored as the default for getBestSnap(int) and for the offset in getSnaps.
      isCentered_ = doCentering;
      }
   // ------------------------------------------------------------------

   /**
    * Constructor for snap-"grid". The false positives are in the middle between two snap points.
    * The fields of the snap grid are squares with the side length of the size.
    * @param size The offset between the snap positions.
    *
    * @see #getBestSnap
    */
   public
   Grid (int size)
      {
      this(size, false);
      }

   // ------------------------------------------------------------------

   int[]
   getSnaps (int bottom, int top)
      {
      // Snaps from bottom up to top inclusive, e.g. bottom 2000, top 2500, size 100: num 6, giving
      // 2000 to 2500 uncentered or 2050 to 2550 centered.
      int num = (top-bottom)/size_ + 1;
      int off = -(bottom % size_);

      if (isCentered_)
         off += size_/2;

      int[] result = new int[num];
      for (int i = 0; i < num; i ++)
         {
         result[i] = bottom + i*size_ + off;
         result[i] = getScaled(result[i]);
         }

      return result;
      }

   // ------------------------------------------------------------------

   /**
    * Calculates the lower position nearest to the given position.
    */
   int
   getLowerSnap (int coord)
      {
      // Shifts by half a cell, then rounds. With size 100 uncentered, coord 130 gives best(80) =
      // 100 and higher gives best(180) = 200. Coord 100 gives lower 100 but higher 200, since
      // halves round up.
      return getBestSnap(coord-getScaled(size_)/2);
      }
   // ------------------------------------------------------------------

   /**
    * Calculates the higher position nearest to the given position.
    */
   int
   getHigherSnap (int coord)
      {
      return getBestSnap(coord+getScaled(size_)/2);
      }

   // ------------------------------------------------------------------

   int
   getBestSnap (int coord)
      {
      return calcSnap(coord, size_, scale_, isCentered_);
      }
   // ------------------------------------------------------------------

   int
   getBestSnap (int coord, boolean doCentering)
      {
      return calcSnap(coord, size_, scale_, doCentering);
      }

   // ------------------------------------------------------------------

   /**
    * Calculates the nearest snap position for the given position.
    */
   private static final int
   calcSnap (int coord, int size, double scale, boolean isCentered)
      {
      int p0 = isCentered ? size/2 : 0;

      // Math.round(float) rounds halves toward positive infinity. With size 100 uncentered, 149
      // gives 100, 150 gives 200 and -150 gives -100. Centered (p0 50), 120 gives 150.
      return Math.round((float)(coord-p0)/(float)size)*size + p0;
      }
   // ------------------------------------------------------------------

   public String
   toString ()
      {
      return "Grid["+size_+",ctrd="+isCentered_+"]";
      }

   // ------------------------------------------------------------------

   private int size_ = -1;

   } // class Grid

/**
 * Manager for explicite snap positions.
 */
public static class Explicite extends SnapManager
   {
   // ------------------------------------------------------------------

   /**
    * Constructor for the snap grid. To prevent gaps, the range outside
    * of the snap positions can be left open below coords[0] or above the last coordinate.
    * @param coords Array of all snap positions, lowest first.
    * @param dontCloseBottom If true, snaps continue below the lowest position.
    * @param dontCloseTop If true, snaps continue above the highest position.
    *
    * @see #getBestSnap
    */
   public
   Explicite (int[] coords, boolean dontCloseBottom, boolean dontCloseTop)
      {
      // At least two positions are required, strictly increasing. The array reference itself
      // becomes poses_, and getSnapPositions hands that same reference back out.
      if (! isArray(coords))
         throw new IllegalArgumentException("coords null or length < 2");
      if (! testArray(coords))
         throw new IllegalArgumentException
            ("coords must be strictly monotonous; arr=["+U.toString(coords, false)+"]");

   	  poses_ = coords;
      scaledPoses_ = U.copyArray(poses_);
      openBottom_ = dontCloseBottom;
      openTop_ = dontCloseTop;
      }
   // ------------------------------------------------------------------

   /**
    * Returns the array of all snap positions (the original, not a copy).
    */
   public int[]
   getSnapPositions ()
      {
      return poses_;
      }
   // ------------------------------------------------------------------

   /**
    * Appends additional snap positions with the last original snap position
    * as offset.
    * @see #getBestSnap
    */
   public void
   appendSnapPositions (int[] addPos)
      {
      // Entries from index lastOld on get the last old position added. E.g. {50, 70} with {10, 30}
      // placed after them become {50, 70, 80, 100}. scaledPoses_ is rebuilt afterwards so snapping
      // sees the new entries.
      int lastOld = poses_.length;
      poses_ = U.appendArray(poses_, addPos);
      for (int i = lastOld; i < poses_.length; i ++)
      	 poses_[i] += poses_[lastOld-1];

   	  scaledPoses_ = U.copyArray(poses_);
      }
   // ------------------------------------------------------------------

   int
   getLowerSnap (int snapPos)
      {
      int[] sps = calcAdjacentSnaps(snapPos, scaledPoses_, openBottom_, openTop_);
      // A null result means no adjacent snaps, so the position is returned unchanged.
      return sps == null ? snapPos : sps[0];
      }
   // ------------------------------------------------------------------

   int
   getHigherSnap (int snapPos)
      {
      int[] sps = calcAdjacentSnaps(snapPos, scaledPoses_, openBottom_, openTop_);
      return sps == null ? snapPos : sps[1];
      }
   // ------------------------------------------------------------------

   /**
    * Calculates the snaps for the given position.
    * @returns A array consisting of 2 entries: The first ist always the lower snap,
    *          the second is always the higher snap.
    */
   private static final int[]
   calcAdjacentSnaps (int snapPos, int[] poses, boolean dontCloseBottom, boolean dontCloseTop)
      {
      if (poses == null)
         throw new IllegalArgumentException("poses is null");
      if (poses.length < 2)
         throw new IllegalArgumentException("poses.length="+poses.length);

      int i1 = 0;
      int i2 = 0;

      // Below the first position: a closed bottom pins both snaps to poses[0]. An open one repeats
      // the first gap, e.g. {50, 70} and 15: d 20, n 1, giving 10 and 30.
      if (snapPos < poses[0])
         {
         if (! dontCloseBottom)
            i1 = i2 = poses[0];
         else
            {
            int d = poses[1] - poses[0];
            int n = (poses[0]-snapPos)/d;
            i2 = poses[0] - n*d;
            i1 = i2 - d;
            }
         }
      else if (snapPos <= poses[poses.length-1])
         {
         // An exact hit gives equal lower and higher snaps. A position equal to the last entry
         // matches neither test, leaves i2 at 0 and so yields null, and callers then return it
         // unchanged.
         for (int i = 0; i < poses.length-1; i ++)
            {
            if (snapPos == poses[i])
               {
               i1 = snapPos;
               i2 = snapPos;
               break;
               }
            if (snapPos < poses[i+1])
               {
               i1 = poses[i];
               i2 = poses[i+1];
               break;
               }
            }
         }
      else
         {
         // Above the last position: a closed top pins both snaps to it. An open one repeats the
         // last gap, e.g. {50, 70} and 95: d 20, n 1, giving 90 and 110.
         if (! dontCloseTop)
            i1 = i2 = poses[poses.length-1];
         else
            {
            int d = poses[poses.length-1] - poses[poses.length-2];
            int n = (snapPos-poses[poses.length-1])/d;
            i1 = poses[poses.length-1] + n*d;
            i2 = i1 + d;
            }
         }

      // A higher snap of 0 is treated the same as no result, so callers return the position
      // unchanged.
      return i2 == 0 ? null : new int[]{ i1, i2 };
      }

   // ------------------------------------------------------------------

   private static final boolean
   isArray (int[] arr)
      { return arr != null && arr.length > 1; }

   // ------------------------------------------------------------------

   private static final boolean
   testArray (int[] arr)
      {
      // Equal neighbours fail too; the positions must be strictly increasing.
      for (int i = 1; i < arr.length; i ++)
         if (arr[i-1] >= arr[i])
            return false;
      return true;
      }

   // ------------------------------------------------------------------

   public String
   toString ()
      {
      // Interval notation: "]" before or "[" after the list marks an open bottom or top.
      return (openBottom_ ? "]" : "[")
             + UDOM.unparseInts(poses_)
             + (openTop_ ? "[" : "]");
      }
   // ------------------------------------------------------------------

   int[] poses_ = null;
   private int[] scaledPoses_;
   boolean openBottom_ = true;
   boolean openTop_ = true;

   } // class Explicite

// ======================================================================

   private static void
   dump (SnapManager gnp, int from, int to)
      {
      for (int x = from; x < to; x ++)
         {
         UTrace.out.println("  ["+x+"]="+gnp.getBestSnap(x));
         }
      }

   // ------------------------------------------------------------------

   public static void
   main (String[] args)
      {
      int[] poses = {50, 70};
      SnapManager gnp = new Explicite(poses, false, true);
      UTrace.out.println("-->"+gnp);
   	  dump(gnp, 40, 90);
      UTrace.dump(gnp.getSnaps(40, 90));

      gnp = new Grid(100);
      UTrace.out.println("-->"+gnp);
   	  dump(gnp, 40, 60);

      UTrace.dump(((Grid) gnp).testSnaps(2000, 2500));
      UTrace.dump(gnp.getSnaps(2000, 2500));
      } // main

// ======================================================================

private SnapManager x_;
private SnapManager y_;

} // class UGSnapGrid
