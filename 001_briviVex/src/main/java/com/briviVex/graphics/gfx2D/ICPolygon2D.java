/*
 * Holds a polygon as two parallel int arrays of x and y coordinates, plus a fill paint created by
 * the graphics environment alongside the inherited stroke. Constructors and set fill the arrays,
 * setPtCount resizes them, and the bounds methods read them through Range. transform rewrites the
 * arrays in place, while paint and isHit use them for drawing and point tests. ICMarker2D writes
 * straight into ptX and ptY.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxObject2D;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICTransform2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Range;

import java.awt.Point;
import java.awt.Polygon;

/**
* Polygon
*/
public class ICPolygon2D extends ICGfxObject2D
{
   public ICPaint paint;
   public int ptX[] = new int[0];
   public int ptY[] = new int[0];

   public ICPolygon2D(ICGfxEnvironment envGfx)
   {
      super(envGfx);
      paint = envGfx.createPaint();
   }

   public ICPolygon2D(ICGfxEnvironment envGfx, int ptCount)
   {
      super(envGfx);
      paint = envGfx.createPaint();
      ptX = new int [ptCount];
      ptY = new int [ptCount];
   }

   /**
    * Keeps the given arrays themselves, so later changes by the caller show up in this polygon and
    * the other way round.
    */
   public ICPolygon2D(ICGfxEnvironment envGfx, int ptX[], int ptY[])
   {
      super(envGfx);
      paint = envGfx.createPaint();
      this.ptX = ptX;
      this.ptY = ptY;
   }

   public ICPolygon2D(ICGfxEnvironment envGfx, ICVectorPoint vect)
   {
      super(envGfx);
      paint = envGfx.createPaint();
      ptX = new int [vect.getSize()];
      ptY = new int [vect.getSize()];
      // Each vector point is split into the two arrays at the same index.
      for ( int ii = vect.getSize()-1 ; ii >= 0 ; ii --) {
         ptX[ii]= vect.getAt(ii).x;
         ptY[ii]= vect.getAt(ii).y;
      }
   }

   /**
    * The paint and both arrays are new copies, so the two polygons can change independently.
    */
   public ICPolygon2D(ICPolygon2D shape)
   {
      super(shape);
      paint = envGfx.createPaint(shape.paint);
      ptX = new int [shape.ptX.length];
      ptY = new int [shape.ptY.length];
      System.arraycopy(shape.ptX, 0, ptX, 0, shape.ptX.length);
      System.arraycopy(shape.ptY, 0, ptY, 0, shape.ptY.length);
   }
   public int getMinX()
   {
      return Range.getMin(ptX);
   }

   public int getMaxX()
   {
      return Range.getMax(ptX);
   }
   public Range getMinMaxX()
   {
      return Range.getMinMax(ptX);
   }
   public int getMinY()
   {
      return Range.getMin(ptY);
   }

   public int getMaxY()
   {
      return Range.getMax(ptY);
   }
   public Range getMinMaxY()
   {
      return Range.getMinMax(ptY);
   }

   public int getMaxWidth()
   {
      return getMinMaxX().getRange();
   }

   public int getMaxHeight()
   {
      return getMinMaxY().getRange();
   }

   public void getSelectionPts(ICVectorPoint vect)
   {
   }

   public int getPtCount()
   {
      // Uses the shorter array length, so arrays of different sizes never give an index past
      // either end.
      return Math.min(ptX.length, ptY.length);
   }

   /**
    * Each array is reallocated only when its length differs. Growing keeps all old values and pads
    * with 0, and shrinking keeps the leading ones: 4 to 6 leaves indices 4 and 5 at 0, and 6 to 3
    * keeps indices 0 to 2.
    */
   public void setPtCount(int ptCount)
   {
      if (ptCount!=ptX.length)
      {
         int x[] = ptX;
         ptX     = new int [ptCount];
         if(ptCount>x.length)
            System.arraycopy(x, 0, ptX, 0, x.length);
         else if(ptCount<x.length)
            System.arraycopy(x, 0, ptX, 0, ptX.length);
      }
      if (ptCount!=ptY.length)
      {
         int y[] = ptY;
         ptY     = new int [ptCount];
         if(ptCount>y.length)
            System.arraycopy(y, 0, ptY, 0, y.length);
         else if(ptCount<y.length)
            System.arraycopy(y, 0, ptY, 0, ptY.length);
      }
   }

   public Point getPoint(int index)
   {
      return new Point(ptX[index], ptY[index]);
   }

   public void setPoint(int index, int x, int y)
   {
      ptX[index] = x;
      ptY[index] = y;
   }

   public void setPoint(int index, Point pt)
   {
      setPoint(index, pt.x, pt.y);
   }

   /**
    * Unlike the array constructor, this copies the source arrays, and it copies into the existing
    * paint object instead of replacing it.
    */
   public void set(ICPolygon2D shape)
   {
      super.set(shape);
      paint.set(shape.paint);
      ptX = new int [shape.ptX.length];
      ptY = new int [shape.ptY.length];
      System.arraycopy(shape.ptX, 0, ptX, 0, shape.ptX.length);
      System.arraycopy(shape.ptY, 0, ptY, 0, shape.ptY.length);
   }

   public void  transform(ICTransform2D transfo)
   {
      // Points change in place; the previous coordinates are not kept.
      transfo.apply(ptX,ptY);
   }

   public void paint(ICGraphics gfx)
   {
      // Missing or empty arrays draw nothing.
      if (ptX == null || ptY == null || ptX.length == 0 || ptY.length == 0) return;
      gfx.use(stroke,paint);
      gfx.fillPolygon(ptX, ptY);
   }

   public boolean isHit(int x, int y, int lTolerance)
   {
      if (ptX == null || ptY == null || ptX.length == 0 || ptY.length == 0) return false;
      // Only the first min(length) points form the shape tested by java.awt.Polygon.contains.
      Polygon polygon = new Polygon(ptX, ptY, Math.min(ptX.length, ptY.length));
      return polygon.contains(x, y);
   }
}
