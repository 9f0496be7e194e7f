/*
 * Draws one marker symbol at a point with a given size, zoom and rotation: either a plotting shape
 * such as a square, cross or circle, or a line-end shape such as an arrow head. paint picks the
 * effective type and size, which are explicit or automatic, and converts them to device units. It
 * writes the outline into the inherited ptX and ptY arrays around the origin, then rotates and
 * moves those points to the marker position. Closed outlines are filled through ICPolygon2D.paint,
 * and the cross-like types then reuse the same arrays to draw their strokes. storeUndo and
 * restoreUndo save and reload the type, size and style state in one fixed order.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICTransform2D;
import com.briviVex.util.ICUndoable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
* Ensemble des marqueurs simples.
*/
public class ICMarker2D extends ICPolygon2D
                        implements ICUndoable
{
   /**
    * NONE and AUTOMATIC select behaviour rather than a shape: NONE draws nothing, and AUTOMATIC
    * makes paint use autoType and autoSize in place of type and size.
    */
   public static final int NONE                         = -2;
   public static final int AUTOMATIC                    = -1;
   public static final int SQUARE                       = 0;
   public static final int DIAMOND                      = 1;
   public static final int TRIANGLE                     = 2;
   public static final int X                            = 3;
   public static final int STAR                         = 4;
   public static final int DOT                          = 5;
   public static final int DASH                         = 6;
   public static final int CIRCLE                       = 7;
   public static final int PLUS                         = 8;
   /**
    * Line-end codes run without gaps from 100 to 120 because paint finds their LINE_END row by
    * subtracting LE_ARROW_SMALLFILLED, so LE_SQUARE (118) reads row 18; a new code must keep this
    * order and get a matching row.
    */
   public static final int LE_ARROW_SMALLFILLED         = 100;
   public static final int LE_ARROW_MEDIUMFILLED        = 101;
   public static final int LE_ARROW_LARGEFILLED         = 102;
   public static final int LE_ARROW_SMALLFILLED_LONG    = 103;
   public static final int LE_ARROW_MEDIUMFILLED_LONG   = 104;
   public static final int LE_ARROW_LARGEFILLED_LONG    = 105;
   public static final int LE_ARROW_SMALLFILLED_HALF    = 106;
   public static final int LE_ARROW_MEDIUMFILLED_HALF   = 107;
   public static final int LE_ARROW_LARGEFILLED_HALF    = 108;
   public static final int LE_ARROW_SMALLFILLED_HALFLONG    = 109;
   public static final int LE_ARROW_MEDIUMFILLED_HALFLONG   = 110;
   public static final int LE_ARROW_LARGEFILLED_HALFLONG    = 111;
   public static final int LE_ARROW_SMALLNOTFILLED          = 112;
   public static final int LE_ARROW_MEDIUMNOTFILLED         = 113;
   public static final int LE_ARROW_LARGENOTFILLED          = 114;
   public static final int LE_ARROW_SMALLNOTFILLED_LONG     = 115;
   public static final int LE_ARROW_MEDIUMNOTFILLED_LONG    = 116;
   public static final int LE_ARROW_LARGENOTFILLED_LONG     = 117;
   public static final int LE_SQUARE                        = 118;
   public static final int LE_DIAMOND                       = 119;
   public static final int LE_VERTLINE                      = 120;

   // Per line end: x coordinates, y coordinates, {x scale reference, y scale reference, filled (0 = lines only)}
   public static final int LINE_END[][][]    =
   {
      {
         {0,-100,100},
         {0,400,400},
         {400,400,1}
      },
      {
         {0,-150,150},
         {0,400,400},
         {400,400,1}
      },
      {
         {0,-200,200},
         {0,400,400},
         {400,400,1}
      },
      {
         {0,-100,100},
         {0,600,600},
         {400,300,1}
      },
      {
         {0,-150,150},
         {0,600,600},
         {400,300,1}
      },
      {
         {0,-200,200},
         {0,600,600},
         {400,300,1}
      },
      {
         {0,-100,0,100},
         {0,400,300,400},
         {400,400,1}
      },
      {
         {0,-150,0,150},
         {0,400,300,400},
         {400,400,1}
      },
      {
         {0,-200,0,200},
         {0,400,300,400},
         {400,400,1}
      },
      {
         {0,-100,0,100},
         {0,600,400,600},
         {400,300,1}
      },
      {
         {0,-150,0,150},
         {0,600,400,600},
         {400,300,1}
      },
      {
         {0,-200,0,200},
         {0,600,400,600},
         {400,300,1}
      },
      {
         {-100,0,100},
         {400,0,400},
         {400,400,0}
      },
      {
         {-150,0,150},
         {400,0,400},
         {400,400,0}
      },
      {
         {-200,0,200},
         {400,0,400},
         {400,400,0}
      },
      {
         {-100,0,100},
         {600,0,600},
         {400,300,0}
      },
      {
         {-150,0,150},
         {600,0,600},
         {400,300,0}
      },
      {
         {-200,0,200},
         {600,0,600},
         {400,300,0}
      },

      {
         {-100,100,100,-100},
         {0,0,200,200},
         {200,200,1}
      },
      {
         {0,150,0,-150},
         {0,150,300,150},
         {300,300,1}
      },
      {
         {-150,150},
         {0,0},
         {300,1,0}
      }
   };

   /**
    * Multiplies the size before it is converted to device units.
    */
   public   double 	zoom	   = 1;
   /**
    * Rotation given to ICTransform2D.createRotation in paint; the circle ignores it.
    */
   public 	double 	direction 	= 0;
   public 	int 	   type 	   = AUTOMATIC;
   /**
    * Size in environment units before zoom; paint draws with half of its device length as the
    * radius.
    */
   public 	int 	   size 	   = 250;
   /**
    * Read only when type is AUTOMATIC.
    */
   public 	int 	   autoType = NONE;
   public 	int 	   autoSize = 250;
   /**
    * Marker centre in environment coordinates, converted with envGfx.toDev each time paint runs.
    */
   public 	int 	   x 	      = 0;
   public 	int 	   y 	      = 0;

   /**
    * With this constructor type is AUTOMATIC and autoType is NONE, so paint draws nothing until
    * one of them changes.
    */
   public ICMarker2D(ICGfxEnvironment p_EnvGfx)
   {
      this(p_EnvGfx,NONE,250,2,1);
   }
   public ICMarker2D(ICGfxEnvironment p_EnvGfx,int p_iAutoType)
   {
      this(p_EnvGfx,p_iAutoType,250,2,1);
   }
   public ICMarker2D(ICGfxEnvironment p_EnvGfx,int p_iAutoType,int p_iAutoSize)
   {
      this(p_EnvGfx,p_iAutoType,p_iAutoSize,2,1);
   }
   public ICMarker2D(ICGfxEnvironment p_EnvGfx,int p_iAutoType,int p_iAutoSize,int p_iStrokeStyle,int p_iPaintStyle)
   {
      // Fixes type to AUTOMATIC with size 250 and both colours to AUTOMATIC, so the shape and size
      // come from the automatic values.
      this(p_EnvGfx,AUTOMATIC,250,AUTOMATIC,AUTOMATIC,p_iAutoType,p_iAutoSize,p_iStrokeStyle,p_iPaintStyle);
   }
   public ICMarker2D(ICGfxEnvironment p_EnvGfx,
                     int p_iType,int p_iSize,int p_iStrokeColor,int p_iPaintColor,
                     int p_iAutoType,int p_iAutoSize,int p_iStrokeStyle,int p_iPaintStyle)
   {
      super(p_EnvGfx);
      type =p_iType;
      size = p_iSize;
      autoType = p_iAutoType;
      autoSize = p_iAutoSize;

      // Colour and style go into the inherited stroke and paint objects, which paint later hands
      // to the graphics context.
      stroke.set(p_iStrokeColor,p_iStrokeStyle);
      paint.set(p_iPaintColor,p_iPaintStyle);
   }

   public void setPosition(int p_iX,int p_iY)
   {
      x = p_iX;
      y = p_iY;
   }

   /**
    * Copies the polygon state plus type, size, the automatic values and zoom; this marker keeps
    * its own position and direction.
    */
   public void set(ICMarker2D p_Marker)
   {
      super.set(p_Marker);
      type =p_Marker.type;
      size = p_Marker.size;
      autoType = p_Marker.autoType;
      autoSize = p_Marker.autoSize;
      zoom = p_Marker.zoom;
   }

   public void paint(ICGraphics p_Gfx)
   {
      // This early return comes before storeMetricSystem, so there is nothing to restore here.
      if(type==NONE || (type==AUTOMATIC && autoType==NONE) )
         return;

      boolean bAuto = (type==AUTOMATIC);
      int iSize   = ((bAuto)?autoSize:size);
      int iType   = ((bAuto)?autoType:type);
      // The cast applies to the toDev result before the integer halving, so a device length of 25
      // gives a radius of 12.
      int iRadius = (int)envGfx.toDev(iSize*zoom)/2;
      int iX      = envGfx.toDev(x);
      int iY      = envGfx.toDev(y);
      // Every shape is built around the origin, so one rotation by direction combined with a move
      // to (iX, iY) both orients and places it.
      ICTransform2D transform = ICTransform2D.createRotation(direction);
      transform.combine(ICTransform2D.createTranslate(iX,iY));

      // Paired with restoreMetricSystem, which each later exit path calls; a new return added
      // below must also restore.
      p_Gfx.storeMetricSystem(-1);
      switch(iType)
      {
         // This square is also the filled body under the X, STAR and PLUS strokes drawn in the
         // second switch.
         case SQUARE:
         case X:
         case STAR:
         case PLUS:
            setPtCount(4);
            ptX[0] = -iRadius;
            ptY[0] = -iRadius;
            ptX[1] = -iRadius;
            ptY[1] = iRadius;
            ptX[2] = iRadius;
            ptY[2] = iRadius;
            ptX[3] = iRadius;
            ptY[3] = -iRadius;
            break;
         // The diamond's four tips, and the triangle's top tip, sit one unit beyond the radius.
         case DIAMOND:
            setPtCount(4);
            ptX[0] = 0;
            ptY[0] = -iRadius-1;
            ptX[1] = -iRadius-1;
            ptY[1] = 0;
            ptX[2] = 0;
            ptY[2] = iRadius+1;
            ptX[3] = iRadius+1;
            ptY[3] = 0;
            break;
         case TRIANGLE:
            setPtCount(3);
            ptX[0] = 0;
            ptY[0] = -iRadius-1;
            ptX[1] = -iRadius;
            ptY[1] = iRadius;
            ptX[2] = iRadius;
            ptY[2] = iRadius;
            break;
         // DOT is a strip one unit high from the centre out to iRadius along the local x axis, so
         // after rotation it points along direction; DASH runs from -iRadius to iRadius instead.
         case DOT:
            setPtCount(4);
            ptX[0] = 0;
            ptY[0] = -1;
            ptX[1] = iRadius;
            ptY[1] = -1;
            ptX[2] = iRadius;
            ptY[2] = 0;
            ptX[3] = 0;
            ptY[3] = 0;
            break;
         case DASH:
            setPtCount(4);
            ptX[0] = -iRadius;
            ptY[0] = -1;
            ptX[1] = iRadius;
            ptY[1] = -1;
            ptX[2] = iRadius;
            ptY[2] = 0;
            ptX[3] = -iRadius;
            ptY[3] = 0;
            break;
         case LE_ARROW_SMALLFILLED :
         case LE_ARROW_MEDIUMFILLED :
         case LE_ARROW_LARGEFILLED :
         case LE_ARROW_SMALLFILLED_LONG :
         case LE_ARROW_MEDIUMFILLED_LONG :
         case LE_ARROW_LARGEFILLED_LONG :
         case LE_ARROW_SMALLFILLED_HALF :
         case LE_ARROW_MEDIUMFILLED_HALF :
         case LE_ARROW_LARGEFILLED_HALF :
         case LE_ARROW_SMALLFILLED_HALFLONG :
         case LE_ARROW_MEDIUMFILLED_HALFLONG :
         case LE_ARROW_LARGEFILLED_HALFLONG :
         case LE_ARROW_SMALLNOTFILLED :
         case LE_ARROW_MEDIUMNOTFILLED :
         case LE_ARROW_LARGENOTFILLED :
         case LE_ARROW_SMALLNOTFILLED_LONG :
         case LE_ARROW_MEDIUMNOTFILLED_LONG :
         case LE_ARROW_LARGENOTFILLED_LONG :
         case LE_SQUARE :
         case LE_DIAMOND :
         case LE_VERTLINE:
         {
            // Row index from the code range, for example LE_ARROW_LARGEFILLED_LONG (105) gives row
            // 5.
            int	iIndex = iType - LE_ARROW_SMALLFILLED;
            // Each row's x and y lists have the same length, so both copies fill the resized
            // arrays exactly.
            setPtCount(LINE_END[iIndex][0].length);
            System.arraycopy(LINE_END[iIndex][0],0,ptX,0,ptX.length);
            System.arraycopy(LINE_END[iIndex][1],0,ptY,0,ptY.length);
            ICTransform2D transfo = transform;
            // The scale maps the row's reference extent onto twice the radius: with iRadius 10 and
            // references 400 and 400 both factors are 0.05, so (-100, 400) becomes (-5, 20),
            // before the earlier rotation and move are combined in.
            transform = ICTransform2D.createScale(((double)iRadius / LINE_END[iIndex][2][0])*2,
                                                  ((double)iRadius / LINE_END[iIndex][2][1])*2);
            transform.combine(transfo);
            // A third value of 0 marks an open outline: consecutive points are joined by stroke
            // lines without closing the shape, and the early return skips the fill. For
            // LE_VERTLINE with iRadius 10, (-150, 0) and (150, 0) scale by 10/300*2 to (-10, 0)
            // and (10, 0), which gives one line.
            if(LINE_END[iIndex][2][2]==0)
            {
        	  transform.apply(ptX,ptY);
              p_Gfx.use(stroke);
              for(int i=0;i<ptX.length-1;i++)
              {
                 p_Gfx.drawLine(ptX[i],ptY[i],ptX[i+1],ptY[i+1]);
              }
              p_Gfx.restoreMetricSystem();
              return;
            }
            break;
         }
       }
       // Filled outlines are moved to device position and filled by ICPolygon2D.paint with the
       // stroke and paint styles.
       transform.apply(ptX, ptY);
       super.paint(p_Gfx);

       // This pass reuses ptX and ptY as scratch space for the stroke lines and overwrites the
       // filled outline. After paint the arrays hold the last device points drawn, not a stored
       // shape.
       switch(iType)
       {
         case X:
            ptX[0] = -iRadius;
            ptY[0] = -iRadius;
            ptX[1] = iRadius;
            ptY[1] = iRadius;
            ptX[2] = iRadius;
            ptY[2] = -iRadius;
            ptX[3] = -iRadius;
            ptY[3] = iRadius;
            transform.apply(ptX, ptY);
            p_Gfx.drawLine(ptX[0],ptY[0],ptX[1],ptY[1]);
            p_Gfx.drawLine(ptX[2],ptY[2],ptX[3],ptY[3]);
            break;
         case PLUS:
            ptX[0] = -iRadius;
            ptY[0] = 0;
            ptX[1] = iRadius;
            ptY[1] = 0;
            ptX[2] = 0;
            ptY[2] = -iRadius;
            ptX[3] = 0;
            ptY[3] = iRadius;
            transform.apply(ptX, ptY);
            p_Gfx.drawLine(ptX[0],ptY[0],ptX[1],ptY[1]);
            p_Gfx.drawLine(ptX[2],ptY[2],ptX[3],ptY[3]);
            break;
         case STAR:
            // STAR needs six points for three lines: the two diagonals of X plus a horizontal bar.
            setPtCount(6);
            ptX[0] = -iRadius;
            ptY[0] = -iRadius;
            ptX[1] = iRadius;
            ptY[1] = iRadius;
            ptX[2] = iRadius;
            ptY[2] = -iRadius;
            ptX[3] = -iRadius;
            ptY[3] = iRadius;
            ptX[4] = -iRadius;
            ptY[4] = 0;
            ptX[5] = iRadius;
            ptY[5] = 0;
            transform.apply(ptX, ptY);            
            p_Gfx.drawLine(ptX[0],ptY[0],ptX[1],ptY[1]);            
            p_Gfx.drawLine(ptX[2],ptY[2],ptX[3],ptY[3]);            
            p_Gfx.drawLine(ptX[4],ptY[4],ptX[5],ptY[5]);            
            break;
        case CIRCLE:
           // The circle is drawn directly from iX, iY and iRadius, without the transform.
           p_Gfx.use(stroke,paint);
           p_Gfx.fillOval(iX-iRadius,iY-iRadius,iRadius*2,iRadius*2);
           break;
       }
       p_Gfx.restoreMetricSystem();
   }

   /**
    * Writes type, size, autoType, autoSize, then stroke and paint; restoreUndo must read them in
    * this same order. Zoom, direction and position are not saved.
    */
   public void storeUndo(ObjectOutputStream oos)
         throws java.io.IOException
   {
      oos.writeInt(type);
      oos.writeInt(size);
      oos.writeInt(autoType);
      oos.writeInt(autoSize);
      stroke.storeUndo(oos);
      paint.storeUndo(oos);
   }
   /**
    * Reads the values back in the order storeUndo wrote them; a stream in any other layout would
    * put every value in the wrong field.
    */
   public void restoreUndo(ObjectInputStream ois)
         throws java.lang.ClassNotFoundException,
                java.io.IOException
   {
      type = ois.readInt();
      size = ois.readInt();
      autoType = ois.readInt();
      autoSize = ois.readInt();
      stroke.restoreUndo(ois);
      paint.restoreUndo(ois);
   }
}
