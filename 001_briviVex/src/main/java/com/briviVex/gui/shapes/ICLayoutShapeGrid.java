/*
 * Arranges child shapes in a table and works out both the container's preferred size and where
 * each child goes. Every entry point first fills extCellsPreferred with per-cell preferred sizes.
 * These come either straight from the cell arrays (NORMAL) or from a re-flowed grid that fits
 * envGfx.maxBounds (ADJUSTED). It then derives per-column widths and per-row heights and, when
 * placing, scale factors against the given bounds. layout hands each child to layoutShapeBounds,
 * while getLayoutedBounds collects rectangles from getLayoutedShapeBounds without touching the
 * children; both advance a running offset cell by cell. The calc* methods share state only through
 * fields and must run in their fixed order, since each reads what the one before stored.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

/******************************************************************************/
/**
 * Grid Layout container.
 * Lays out its cells in a grid, either as given by the cell arrays (NORMAL)
 * or re-flowed into as many rows or columns as fit into the available
 * bounds (ADJUSTED), filled vertically or horizontally.
 */
public class ICLayoutShapeGrid extends ICLayoutShape {

   /**
    * Values for type; any other value skips both preferred-size passes in the switches below, so
    * extCellsPreferred keeps whatever an earlier call left there.
    */
   public static final int NORMAL = 0;
   public static final int ADJUSTED = 1;

   /**
    * Values for direction: VERTICAL fills the re-flowed grid top to bottom and then moves to the
    * next column, HORIZONTAL fills it left to right and then moves to the next row.
    */
   public static final int VERTICAL = 0;
   public static final int HORIZONTAL = 1;
   
   /**
    * type picks which preferred-size pass runs before every measure or layout; direction is read
    * only on the ADJUSTED paths.
    */
   public int type = NORMAL;
   public int direction = VERTICAL;

   /**
    * Per-column and per-row factors, recomputed from the available size on each layout and
    * multiplied into the widths and heights when advancing.
    */
   protected double[] scaleCols;
   protected double[] scaleRows;

   /**
    * Widest cell per column and tallest cell per row of the grid actually laid out, which for
    * ADJUSTED is the re-flowed grid rather than the cell arrays.
    */
   protected int[] extMaxCols;
   protected int[] extMaxRows;
   
   public static boolean DEBUG_LAYOUT = false;

/******************************************************************************/
/* Constructor                                                                */
/******************************************************************************/

public ICLayoutShapeGrid(ICGfxEnvironment env)
{
   super(env);
}
   
/******************************************************************************/
/* Preferred Size                                                             */
/******************************************************************************/

@Override
public Size getPreferredSize()
{
   // extCellsPreferred is rebuilt on every call, so for ADJUSTED the result follows
   // envGfx.maxBounds, not any bounds later passed to layout.
   switch (type) {
      case NORMAL:
         calcPreferredSizesNormal();
         break;
      case ADJUSTED:
         calcPreferredSizesAdjusted(envGfx.maxBounds);
         break;
   }

   calcMaxSizesCol();
   calcMaxSizesRow();

   Size siz = new Size();
   
   // Sum col widths  
   if (extMaxCols != null) {
      // padX is added between columns only, e.g. widths 40, 60 and 30 with padX 5 give
      // 40+5+60+5+30 = 140.
      for (int i=0; i<extMaxCols.length; i++) {
         if (i<extMaxCols.length-1) siz.cx += extMaxCols[i]+padX;
         else siz.cx += extMaxCols[i];
      }
   }

   // Sum row heights  
   if (extMaxRows != null) {
      // Same rule for heights with padY: a single row contributes its height alone.
      for (int i=0; i<extMaxRows.length; i++) {
         if (i<extMaxRows.length-1) siz.cy += extMaxRows[i]+padY;
         else siz.cy += extMaxRows[i];
      }
   }

   return siz;
}

/******************************************************************************/
/* Shape Layout's Calculations                                                */
/******************************************************************************/

public ICInsets[][] getLayoutedBounds(ICInsets bounds)
{
   // With no cell rows an empty array comes back before any field is recomputed.
   if (cells == null || cells.length == 0) return new ICInsets[0][0];

   ICInsets[][] bnds = null;
   Size pos = new Size();
   int r = 0;
   int c = 0;

   bounds.normalize();

   switch (type) {
      case NORMAL:
         calcPreferredSizesNormal();
         break;
      case ADJUSTED:
         calcPreferredSizesAdjusted(envGfx.maxBounds);
         break;
   }

   calcMaxSizesCol();
   calcMaxSizesRow();
   // Scales read extMaxCols and extMaxRows, so these calls must follow calcMaxSizesCol and
   // calcMaxSizesRow.
   calcScaleCols(bounds.getWidth());
   calcScaleRows(bounds.getHeight());

   // Indexed like the laid-out grid; entries for null or hidden cells stay null.
   bnds = new ICInsets[scaleRows.length][scaleCols.length];

   switch (type) {
      case NORMAL:
         for (r=0; r<cells.length; r++) {
            for (c=0; c<cells[r].length; c++) {
               if (cells[r][c] == null || !cells[r][c].getVisible()) {
               } else {

                  bnds[r][c] = getLayoutedShapeBounds(
                     bounds.left+pos.cx,bounds.top+pos.cy,
                     extCellsPreferred[r][c].cx, extCellsPreferred[r][c].cy,
                     extMaxCols[c],extMaxRows[r],scaleCols[c],scaleRows[r],
                     alignHorizontal,alignVertical,resizeCells);
               }
               // The offset advances even for hidden cells, so they keep their column's space;
               // e.g. width 50 at scale 1.2 moves 60 pixels right.
               pos.cx += (int)Math.round(extMaxCols[c]*scaleCols[c]);
            }
            pos.cx = 0;
            pos.cy += (int)Math.round(extMaxRows[r]*scaleRows[r]);
         }
         break;

      case ADJUSTED:
         // r, c walk the re-flowed grid while row, col walk the cell arrays
         if (direction == VERTICAL) {
            for (int row=0; row<cells.length; row++) {
               for (int col=0; col<cells[row].length; col++) {
                  // Half of padY goes before the cell and the rest of the scaled row height after
                  // it, so the net step is the scaled height; e.g. padY 10 and row height 40 at
                  // scale 1 place the cell 5 down and end 40 down.
                  pos.cy += padY/2;
                  if (cells[row][col] == null || !cells[row][col].getVisible()) {
                  } else {
                     bnds[r][c] = getLayoutedShapeBounds(
                        bounds.left+pos.cx,bounds.top+pos.cy,
                        extCellsPreferred[r][c].cx, extCellsPreferred[r][c].cy,
                        extMaxCols[c],extMaxRows[r],scaleCols[c],scaleRows[r],
                        alignHorizontal,alignVertical,resizeCells);
                  }
                  pos.cy += (int)Math.round((extMaxRows[r]*scaleRows[r]))-padY/2;
                  // Once r passes the last re-flowed row, the walk returns to the top and steps
                  // one scaled column width to the right.
                  if (++r == extCellsPreferred.length) {
                     pos.cy = 0;
                     pos.cx += (int)Math.round((extMaxCols[c]*scaleCols[c]));
                     r = 0;
                     c++;
                  }
               }
            }
            // This break leaves the switch, so only the HORIZONTAL direction reaches the loop
            // below.
            break;
         }
         for (int row=0; row<cells.length; row++) {
            for (int col=0; col<cells[row].length; col++) {
               if (cells[row][col] == null || !cells[row][col].getVisible()) {
               } else {
                  bnds[r][c] = getLayoutedShapeBounds(
                     bounds.left+pos.cx,bounds.top+pos.cy,
                     extCellsPreferred[r][c].cx, extCellsPreferred[r][c].cy,
                     extMaxCols[c],extMaxRows[r],scaleCols[c],scaleRows[r],
                     alignHorizontal,alignVertical,resizeCells);
               }
               pos.cx += (int)Math.round(extMaxCols[c]*scaleCols[c]);
               // Reaching the end of a re-flowed row restarts at the left edge, one scaled row
               // height lower.
               if (++c == extCellsPreferred[r].length) {
                  c = 0;
                  pos.cx = 0;
                  pos.cy += (int)Math.round(extMaxRows[r]*scaleRows[r]);
                  r++;
               }
            }
         }
         break;
   }

   return bnds;
}

/******************************************************************************/
/* Shape Layout                                                               */
/******************************************************************************/

@Override
public void layout(ICInsets bounds)
{
   // Nothing is positioned when there are no cell rows.
   if (cells == null || cells.length == 0) return;

   Size pos = new Size();
   int r = 0;
   int c = 0;

   bounds.normalize();

   switch (type) {
      case NORMAL:
         calcPreferredSizesNormal();
         break;
      case ADJUSTED:
         calcPreferredSizesAdjusted(envGfx.maxBounds);
         break;
   }

   calcMaxSizesCol();
   calcMaxSizesRow();
   calcScaleCols(bounds.getWidth());
   calcScaleRows(bounds.getHeight());

   switch (type) {
      case NORMAL:
         for (r=0; r<cells.length; r++) {
            for (c=0; c<cells[r].length; c++) {
               if (cells[r][c] == null || !cells[r][c].getVisible()) {
               } else {
                  layoutShapeBounds(cells[r][c],
                     bounds.left+pos.cx,bounds.top+pos.cy,
                     extCellsPreferred[r][c].cx, extCellsPreferred[r][c].cy,
                     extMaxCols[c],extMaxRows[r],scaleCols[c],scaleRows[r],
                     alignHorizontal,alignVertical,resizeCells);
               }
               pos.cx += (int)Math.round(extMaxCols[c]*scaleCols[c]);
            }
            pos.cx = 0;
            pos.cy += (int)Math.round(extMaxRows[r]*scaleRows[r]);
         }
         break;

      case ADJUSTED:
         // r, c walk the re-flowed grid while row, col walk the cell arrays
         switch (direction) {
            case VERTICAL:
               for (int row=0; row<cells.length; row++) {
                  for (int col=0; col<cells[row].length; col++) {
                     pos.cy += padY/2;
                     if (cells[row][col] == null || !cells[row][col].getVisible()) {
                     } else {
                        // The child is taken from its own slot in cells, while sizes and offset
                        // come from its re-flowed slot r, c.
                        layoutShapeBounds(cells[row][col],
                           bounds.left+pos.cx,bounds.top+pos.cy,
                           extCellsPreferred[r][c].cx, extCellsPreferred[r][c].cy,
                           extMaxCols[c],extMaxRows[r],scaleCols[c],scaleRows[r],
                           alignHorizontal,alignVertical,resizeCells);
                     }
                     pos.cy += (int)Math.round((extMaxRows[r]*scaleRows[r]))-padY/2;
                     if (++r == extCellsPreferred.length) {
                        pos.cy = 0;
                        pos.cx += (int)Math.round((extMaxCols[c]*scaleCols[c]));
                        r = 0;
                        c++;
                     }
                  }
               }
               break;
               
            case HORIZONTAL:
               for (int row=0; row<cells.length; row++) {
                  for (int col=0; col<cells[row].length; col++) {
                     // As in the vertical walk, padX/2 before and the remainder after keep the net
                     // step at the scaled column width.
                     pos.cx += padX/2;
                     if (cells[row][col] == null || !cells[row][col].getVisible()) {
                     } else {
                        layoutShapeBounds(cells[row][col],
                           bounds.left+pos.cx,bounds.top+pos.cy,
                           extCellsPreferred[r][c].cx, extCellsPreferred[r][c].cy,
                           extMaxCols[c],extMaxRows[r],scaleCols[c],scaleRows[r],
                           alignHorizontal,alignVertical,resizeCells);
                     }
                     pos.cx += (int)Math.round(extMaxCols[c]*scaleCols[c])-padX/2;
                     if (++c == extCellsPreferred[r].length) {
                        c = 0;
                        pos.cx = 0;
                        pos.cy += (int)Math.round(extMaxRows[r]*scaleRows[r]);
                        r++;
                     }
                  }
               }
               break;
         }
         break;
   }
}

/******************************************************************************/
/* Preferred Size Calculation                                                 */
/******************************************************************************/

protected void calcPreferredSizesNormal() 
{
   // Rebuilt with the same jagged shape as cells; null or hidden cells get an empty Size so they
   // still hold a slot.
   extCellsPreferred = new Size[cells.length][];
   for (int r=0; r<cells.length; r++) {
     extCellsPreferred[r] = new Size[cells[r].length];
     for (int c=0; c<cells[r].length; c++) {
        if (cells[r][c] != null && cells[r][c].getVisible()) {
           extCellsPreferred[r][c] = cells[r][c].getPreferredSize();
        } else {
           extCellsPreferred[r][c] = new Size();
        }
        // Padding is folded into each cell's size except on the last column and last row, e.g. a
        // 30-wide cell with padX 4 counts as 34 unless it ends its row.
        if (c != cells[r].length-1) extCellsPreferred[r][c].cx += padX;
        if (r != cells.length-1) extCellsPreferred[r][c].cy += padY;
     }
   }   
}

/**
 * Numbers cells 1..n in row-major order and returns the widest whose number is congruent to
 * firstIndex modulo lastIndex, i.e. one column when lastIndex cells fill each row; e.g. firstIndex
 * 2 and lastIndex 3 over 7 cells take cells 2 and 5.
 */
private final int calcMaxWidthHorizontal(Size[][] cellsPref, int firstIndex, int lastIndex) 
{
   int maxWidth = 0;
   int i = 1;
   int ii = 1;
       
   for (int r=0; r<cellsPref.length; r++) {
      for (int c=0; c<cellsPref[r].length; c++) {
         if (ii == firstIndex || Math.IEEEremainder(i-firstIndex,lastIndex) == 0) {
            maxWidth = Math.max(maxWidth, cellsPref[r][c].cx);
         }
         ii++;
         i++;
      }
   }
   
   return maxWidth;
}

/**
 * Same selection as calcMaxWidthHorizontal, applied to heights.
 */
private final int calcMaxHeightHorizontal(Size[][] cellsPref, int firstIndex, int lastIndex) 
{
   int maxHeight = 0;
   int i = 1;
   int ii = 1;
    
   for (int r=0; r<cellsPref.length; r++) {
      for (int c=0; c<cellsPref[r].length; c++) {
         if (ii == firstIndex || Math.IEEEremainder(i-firstIndex,lastIndex) == 0) {
            maxHeight = Math.max(maxHeight, cellsPref[r][c].cy);
         }
         ii++;
         i++;
      }
   }
         
   return maxHeight;
}

/**
 * Takes the widest cell whose row-major number lies in the inclusive range firstIndex to
 * firstIndex+lastIndex, e.g. firstIndex 4 and lastIndex 3 cover cells 4 to 7.
 */
private final int calcMaxWidthVertical(Size[][] cellsPref, int firstIndex, int lastIndex) 
{
   int maxWidth = 0;
   int i = 1;
   
   for (int r=0; r<cellsPref.length; r++) {
      for (int c=0; c<cellsPref[r].length; c++) {
         if (i >= firstIndex && i <= firstIndex+lastIndex) {
            maxWidth = Math.max(maxWidth, cellsPref[r][c].cx);
         }
         i++;
      }
   }
   
   return maxWidth;
}

/**
 * Same modulo selection over heights; with lastIndex rows filled top to bottom it picks one row,
 * e.g. firstIndex 1 and lastIndex 3 take cells 1, 4 and 7.
 */
private final int calcMaxHeightVertical(Size[][] cellsPref, int firstIndex, int lastIndex) 
{
   int maxHeight = 0;
   int i = 1;
   int ii = 1;
    
   for (int r=0; r<cellsPref.length; r++) {
      for (int c=0; c<cellsPref[r].length; c++) {
         if (ii == firstIndex || Math.IEEEremainder(i-firstIndex,lastIndex) == 0) {
            maxHeight = Math.max(maxHeight, cellsPref[r][c].cy);
         }
         ii++;
         i++;
      }
   }
         
   return maxHeight;
}

/**
 * Re-flows all cells into as many rows (VERTICAL) or columns (HORIZONTAL) as fit in bounds, then
 * stores the resulting widths, heights and per-slot sizes in extMaxCols, extMaxRows and
 * extCellsPreferred.
 */
protected void calcPreferredSizesAdjusted(ICInsets bounds) 
{
   try {   
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int currentIndexVertical = 1;
      int currentIndexHorizontal = 1;
      Size[][] cellsPref = new Size[cells.length][];
      int n = 0;
      
      for (int r=0; r<cells.length; r++) {
        cellsPref[r] = new Size[cells[r].length];
        // n counts every slot, null ones included, matching the 1-based row-major numbering the
        // helpers use.
        for (int c=0; c<cells[r].length; c++, n++) {
           if (cells[r][c] == null) {
              cellsPref[r][c] = new Size(0, 0);
           } else {
              // A cell wider than the bounds is given the available width and measured again after
              // invalidate, so the second preferred size reflects that width.
              cells[r][c].setLayoutWidth(true);
              cellsPref[r][c] = cells[r][c].getPreferredSize();
              if (cellsPref[r][c].cx > width) {
                 cells[r][c].setWidth(width);
                 cells[r][c].invalidate();
                 cellsPref[r][c] = cells[r][c].getPreferredSize();
              }
           }
        }
      }
      
      int maxWidth;
      int maxHeight;
      
      int mCols = 0;
      int mRows = 0;
    
      // With no slots, the fields keep the values from the previous pass.
      if (n == 0) return;   // No cells to lay out.

      int[] cols = new int[n];
      int[] rows = new int[n];
      
      // -1 marks a row or column not yet accepted; later counts only take entries that are zero or
      // more.
      for (int i=0; i< cols.length; i++) cols[i] = -1;
      for (int i=0; i< rows.length; i++) rows[i] = -1;
                
      //   Count the rows (vertical) or columns (horizontal) that fit.
      //   ------------------------------------------------------------

      boolean bDone = false;
         
      switch (direction) {
         case VERTICAL:
            // Greedy search where currentIndexVertical is the trial row count k: it measures row k
            // under a k-row flow and adds the accepted rows, re-measured for k rows, plus padY
            // each. It stops once that total with padY at both ends exceeds height; e.g. height
            // 100, padY 0 and all cells 30 high give 30, 60 and 90 for k = 1 to 3, then 120, so 3
            // rows are kept.
            for (int r=0; r<cells.length && !bDone; r++) {
               for (int c=0; c<cells[r].length && !bDone; c++) {
                  maxHeight = calcMaxHeightVertical(cellsPref, currentIndexVertical, currentIndexVertical);
                  
                  int finalHeight = 0;
                  for (int i=0; i< rows.length; i++) {
                     if (rows[i] >= 0) finalHeight += calcMaxHeightVertical(cellsPref, i+1, currentIndexVertical)+padY;
                  }
                  
                  if ((padY+finalHeight)+maxHeight+padY > height) {
                     bDone = true;
                  } else {
                     // Accepted rows are re-measured because adding a row regroups every cell into
                     // different rows.
                     for (int i=1; i<currentIndexVertical; i++) {
                        rows[i-1] = calcMaxHeightVertical(cellsPref, i, currentIndexVertical);
                     }
                     rows[currentIndexVertical-1] = maxHeight;
                     currentIndexVertical++;
                  }
               }
            }
            
            for (int i=0; i< rows.length; i++) {
               if (rows[i] >= 0) mRows++;
            }

            break;
    
         case HORIZONTAL:
            // Same greedy search for the column count, using widths, padX and the available width.
            for (int r=0; r<cells.length && !bDone; r++) {
               for (int c=0; c<cells[r].length && !bDone; c++) {
                  maxWidth = calcMaxWidthHorizontal(cellsPref, currentIndexHorizontal, currentIndexHorizontal);
                     
                  int finalWidth = 0;
                  for (int i=0; i< cols.length; i++) {
                     if (cols[i] >= 0) finalWidth += calcMaxWidthHorizontal(cellsPref, i+1, currentIndexHorizontal)+padX;
                  }
                  
                  if ((padX+finalWidth)+maxWidth+padX > width) {
                     bDone = true; 
                  } else {
                     for (int i=1; i<currentIndexHorizontal; i++) {
                        cols[i-1] = calcMaxWidthHorizontal(cellsPref, i, currentIndexHorizontal);
                     }
                     cols[currentIndexHorizontal-1] = maxWidth;
                     currentIndexHorizontal++;
                  }
               }
            }
            
            for (int i=0; i< cols.length; i++) {
               if (cols[i] >= 0) mCols++;
            }

            break;
      }  
         
      switch (direction) {
    
         case VERTICAL:
            // At least one row is used even when none fit; the column count rounds up, e.g. 7
            // cells in 3 rows need 3 columns.
            mRows = Math.max(mRows, 1);
            mCols = (int)Math.ceil(n/((double)mRows));
            
            for (int i=0; i<mCols; i++) {
               // Column i starts at cell i*mRows+1 when cells fill each column top to bottom.
               cols[i] = calcMaxWidthVertical(cellsPref, i*mRows+1, mRows);
            }
            
            break;
               
         case HORIZONTAL:
            // Likewise at least one column is used, and e.g. 7 cells in 2 columns need 4 rows.
            mCols = Math.max(mCols, 1);
            mRows = (int)Math.ceil(n/((double)mCols));
            
            for (int i=0; i<mRows; i++) {
               if (i >= rows.length) {
                  int x = 0;
                  x++;
               } else {
                  rows[i] = calcMaxHeightHorizontal(cellsPref, i*mCols+1, mRows);
               }
            }
            
            break; 
      }
      
      extMaxCols = new int[mCols];
      extMaxRows = new int[mRows];
      // Sized to the re-flowed grid; slots past the last cell stay null until the pass at the end
      // fills them.
      extCellsPreferred = new Size[mRows][mCols];

      int x = 0;
      int y = 0;
        
      for (int i=0; i<mCols; i++) {
          extMaxCols[i] = cols[i];
      }
        
      for (int i=0; i<mRows; i++) {
          extMaxRows[i] = rows[i];
      }
      
      switch (direction) {
         case VERTICAL:
            // Cells run down each column and wrap at mRows, e.g. with 3 rows the fourth cell lands
            // at [0][1].
            for (int r=0; r<cells.length; r++) {
               for (int c=0; c<cells[r].length; c++) {
                  extCellsPreferred[x][y] = cellsPref[r][c];
                  x++;
                  if (x == mRows) {
                     x = 0;
                     y++;
                  }
               }
            }
            break;           
         
         case HORIZONTAL:
            // Cells run across each row and wrap at mCols.
            for (int r=0; r<cells.length; r++) {
               for (int c=0; c<cells[r].length; c++) {
                  extCellsPreferred[x][y] = cellsPref[r][c];
                  y++;
                  if (y == mCols) {
                     y = 0;
                     x++;
                  }
               }
            }
            break;
      }
      
      // Leftover slots, e.g. two of nine when 7 cells fill a 3x3 grid, get an empty Size so the
      // layout loops can read them.
      for (int r=0; r<extCellsPreferred.length; r++) {
         for (int c=0; c<extCellsPreferred[r].length; c++) {
            if (extCellsPreferred[r][c] == null) {
               extCellsPreferred[r][c] = new Size(0, 0);
            }
         }
      }
   } catch (Throwable t) {
      // Any failure is printed and swallowed, so the fields may mix this pass with the previous
      // one and callers continue with those values.
      System.err.println(t);
   }
}

/******************************************************************************/
/* Max Sizes and Scales                                                       */
/******************************************************************************/

protected void calcMaxSizesCol()
{
   // The column count is the longest row, since NORMAL grids may be jagged; the array is reused
   // when its length already matches.
   int size = columnCount();
   if (extMaxCols == null || extMaxCols.length != size) {
      extMaxCols = new int[size];
   }
   getExtMaxColX(extCellsPreferred,extMaxCols,padX,size);
}

protected void calcMaxSizesRow()
{
   // Unlike columnCount, rowCount expects extCellsPreferred to be set already.
   int size = rowCount();
   if (extMaxRows == null || extMaxRows.length != size) {
      extMaxRows = new int[size];
   }
   getExtMaxRowY(extCellsPreferred,extMaxRows,padY,size);
}

/**
 * Stores the per-column factors getScales derives from the column widths and the available width.
 */
protected void calcScaleCols(int width)
{
   scaleCols = getScales(extMaxCols,width);
}

protected void calcScaleRows(int height)
{
   scaleRows = getScales(extMaxRows,height);
}

/******************************************************************************/
/* Utils                                                                      */
/******************************************************************************/

protected int rowCount()
{
   return extCellsPreferred.length;
}

protected int columnCount()
{
   int columnCount = 0;
   if (extCellsPreferred != null) {
      for (int row=extCellsPreferred.length-1; row>=0; row--) {
         columnCount = Math.max(columnCount,extCellsPreferred[row].length);
      }
   }
   return columnCount;
}

static String stringType(int type)
{
   // Maps type to its constant's name and gives an empty string for any other value;
   // stringDirection does the same for direction.
   switch (type) {
      case NORMAL:
         return "NORMAL";
      case ADJUSTED:
         return "ADJUSTED";
      default:
         return "";
   }
}

static String stringDirection(int direction)
{
   switch (direction) {
      case VERTICAL:
         return "VERTICAL";
      case HORIZONTAL:
         return "HORIZONTAL";
      default:
         return "";
   }
}

static String stringAlignH(int align)
{
   // Horizontal codes 0 to 2 read as LEFT, CENTER and RIGHT, and stringAlignV reads the same codes
   // as TOP, CENTER and BOTTOM; other codes give an empty string.
   switch (align) {
      case 0:
         return "LEFT";
      case 1:
         return "CENTER";
      case 2:
         return "RIGHT";
      default:
         return "";
   }
}

static String stringAlignV(int align)
{
   switch (align) {
      case 0:
         return "TOP";
      case 1:
         return "CENTER";
      case 2:
         return "BOTTOM";
      default:
         return "";
   }
}
}
