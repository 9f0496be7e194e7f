/*
 * Places up to nine child shapes in a 3 by 3 grid stored as cells[row][column]: four corners, four
 * edges (North, South, West, East) and a center. calcSizesPreferred reads the preferred size of
 * each visible child into extCellsPreferred. From those it derives the width of each column and
 * the height of each row as the largest child in it, plus padding when the result is non-zero.
 * getPreferredSize and layout both recompute these values before use, so the max fields and
 * extCellsPreferred always match the current children. layout then centers each visible,
 * auto-laid-out child within its column and row band, measured inward from the edges of the given
 * insets.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

/**
 *  This class is a border layout.
 *
 *  <p>
 *  <b>Warning</b> : This class is <b>NOT</b> part of the public API.<br>
 *  <b>Serialization</b> : Objects <b>ARE</b> not serializable.<br>
 *  </p>
 */
public class ICLayoutBorder extends ICLayoutShape {

	/**
	 * Width of the left column, padding included; 0 when no visible child in that column has
	 * width.
	 */
	protected int maxWidth1;

	protected int maxWidth2;

	protected int maxWidth3;

	/**
	 * Height of the top row, padding included. maxHeight2 and maxHeight3 cover the middle and
	 * bottom rows in the same way.
	 */
	protected int maxHeight1;

	protected int maxHeight2;

	protected int maxHeight3;

	/**
	 * Constructs this <code>ICLayoutBorder</code> shape.
	 * @param pEnv The environment.
	 */
	public ICLayoutBorder(ICGfxEnvironment pEnv) {
		super(pEnv);
		// The first index is the row and the second is the column, in every method of this class.
		cells = new ICAbstractShape[3][3];
		extCellsPreferred = new Size[3][3];
		// Horizontal padding added to each non-empty column. Vertical padding uses padY, which is
		// not set in this class.
		padX = 75;
	}

	/**
	 * Get the preferred size for this layout shape.
	 * @return The preferred size.
	 */
	public Size getPreferredSize() {
		calcSizesPreferred();
		// Sums of the three column widths and the three row heights. An empty column or row
		// contributes 0 because calcSizesPreferred adds no padding to it.
		return new Size(maxWidth1 + maxWidth2 + maxWidth3,
			maxHeight1 + maxHeight2 + maxHeight3);
	}

	/**
	 * Layout the shape in the specified place.
	 * @param pIns The destination place.
	 */
	public void layout(ICInsets pIns) {
		// Refreshes extCellsPreferred and the band sizes. The placements below read them and would
		// otherwise use sizes from an earlier call.
		calcSizesPreferred();
		// Layout top left corner
		if ( cells[0][0] != null && cells[0][0].getVisible() && cells[0][0].getLayoutAuto()
		   ) {
			// Centers the child in the left column band. For example, with left 0, maxWidth1 100
			// and a child width of 40: round(50 - 20) = 30, so the child spans 30 to 70.
			int xBegin = pIns.left + (int) Math.round(maxWidth1 / 2.0 - extCellsPreferred[0][0].cx / 2.0);
			int yBegin = pIns.top + (int) Math.round(maxHeight1 / 2.0 - extCellsPreferred[0][0].cy / 2.0);
			cells[0][0].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[0][0].cx, yBegin + extCellsPreferred[0][0].cy);
		}
		// Layout top right corner
		if ( cells[0][2] != null && cells[0][2].getVisible() && cells[0][2].getLayoutAuto()
		   ) {
			// Measured back from the right edge. For example, with right 500, maxWidth3 100 and a
			// child width of 40: 500 - round(50 + 20) = 430, so the child spans 430 to 470 and is
			// centered in the band from 400 to 500.
			int xBegin = pIns.right - (int) Math.round(maxWidth3 / 2.0 + extCellsPreferred[0][2].cx / 2.0);
			int yBegin = pIns.top + (int) Math.round(maxHeight1 / 2.0 - extCellsPreferred[0][2].cy / 2.0);
			cells[0][2].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[0][2].cx, yBegin + extCellsPreferred[0][2].cy);
		}
		// Layout bottom left corner
		if ( cells[2][0] != null && cells[2][0].getVisible() && cells[2][0].getLayoutAuto()
		   ) {
			int xBegin = pIns.left + (int) Math.round(maxWidth1 / 2.0 - extCellsPreferred[2][0].cx / 2.0);
			int yBegin = pIns.bottom - (int) Math.round(maxHeight3 / 2.0 + extCellsPreferred[2][0].cy / 2.0);
			cells[2][0].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[2][0].cx, yBegin + extCellsPreferred[2][0].cy);
		}
		// Layout bottom right corner
		if ( cells[2][2] != null && cells[2][2].getVisible() && cells[2][2].getLayoutAuto()
		   ) {
			int xBegin = pIns.right - (int) Math.round(maxWidth3 / 2.0 + extCellsPreferred[2][2].cx / 2.0);
			int yBegin = pIns.bottom - (int) Math.round(maxHeight3 / 2.0 + extCellsPreferred[2][2].cy / 2.0);
			cells[2][2].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[2][2].cx, yBegin + extCellsPreferred[2][2].cy);
		}
		// Layout North
		if ( cells[0][1] != null && cells[0][1].getVisible() && cells[0][1].getLayoutAuto()
		   ) {
			// Centers the child between the inner edges of the side columns. For example, with
			// left 0, right 500 and both side widths 100, the midpoint is (0 + 100 + 500 - 100) /
			// 2 = 250, so a child 40 wide starts at 230.
			int xBegin = (int)
			   Math.round((pIns.left + maxWidth1 + pIns.right - maxWidth3) / 2.0
			   - extCellsPreferred[0][1].cx / 2.0);
			int yBegin = pIns.top + (int) Math.round(maxHeight1 / 2.0 - extCellsPreferred[0][1].cy / 2.0);
			cells[0][1].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[0][1].cx, yBegin + extCellsPreferred[0][1].cy);
		}
		// Layout South
		if ( cells[2][1] != null && cells[2][1].getVisible() && cells[2][1].getLayoutAuto()
		   ) {
			int xBegin = (int)
			   Math.round((pIns.left + maxWidth1 + pIns.right - maxWidth3) / 2.0
			   - extCellsPreferred[2][1].cx / 2.0);
			int yBegin = pIns.bottom - (int) Math.round(maxHeight3 / 2.0 + extCellsPreferred[2][1].cy / 2.0);
			cells[2][1].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[2][1].cx, yBegin + extCellsPreferred[2][1].cy);
		}
		// Layout West
		if ( cells[1][0] != null && cells[1][0].getVisible() && cells[1][0].getLayoutAuto()
		   ) {
			int xBegin = pIns.left + (int) Math.round(maxWidth1 / 2.0 - extCellsPreferred[1][0].cx / 2.0);
			int yBegin = (int)
			   Math.round((pIns.top + maxHeight1 + pIns.bottom - maxHeight3) / 2.0
			   - extCellsPreferred[1][0].cy / 2.0);
			cells[1][0].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[1][0].cx, yBegin + extCellsPreferred[1][0].cy);
		}
		// Layout East
		if ( cells[1][2] != null && cells[1][2].getVisible() && cells[1][2].getLayoutAuto()
		   ) {
			int xBegin = pIns.right - (int) Math.round(maxWidth3 / 2.0 + extCellsPreferred[1][2].cx / 2.0);
			int yBegin = (int)
			   Math.round((pIns.top + maxHeight1 + pIns.bottom - maxHeight3) / 2.0
			   - extCellsPreferred[1][2].cy / 2.0);
			cells[1][2].setShapeBounds(xBegin, yBegin,
				xBegin + extCellsPreferred[1][2].cx, yBegin + extCellsPreferred[1][2].cy);
		}
		// Layout Center
		if ( cells[1][1] != null && cells[1][1].getVisible() && cells[1][1].getLayoutAuto()
		   ) {
			// When resizeCells is set, the center child ignores its preferred size and fills the
			// whole area left between the four bands.
			if ( resizeCells ) {
				cells[1][1].setShapeBounds(pIns.left + maxWidth1,
					pIns.top + maxHeight1,
					pIns.right - maxWidth3,
					pIns.bottom - maxHeight3);
			}
			else {
				int xBegin = (int)
				   Math.round((pIns.left + maxWidth1 + pIns.right - maxWidth3) / 2.0
				   - extCellsPreferred[1][1].cx / 2.0);
				int yBegin = (int)
				   Math.round((pIns.top + maxHeight1 + pIns.bottom - maxHeight3) / 2.0
				   - extCellsPreferred[1][1].cy / 2.0);
				cells[1][1].setShapeBounds(xBegin, yBegin,
					xBegin + extCellsPreferred[1][1].cx, yBegin + extCellsPreferred[1][1].cy);
			}
		}
	}

	/**
	 * The arguments come as column then row, but the array is indexed row first. Adding to an
	 * occupied cell replaces the shape already there.
	 */
	protected void add(ICAbstractShape pShape, int pColumn, int pRow) {
		cells[pRow][pColumn] = pShape;
	}

	protected void remove(int pColumn, int pRow) {
		cells[pRow][pColumn] = null;
	}

	protected void remove(ICAbstractShape pShape) {
		// Compares by identity and clears every cell that holds this shape, in case it was added
		// more than once.
		for ( int R = 0; R < cells.length; R++ ) {
			for ( int C = 0; C < cells[R].length; C++ ) {
				if ( cells[R][C] == pShape ) {
					cells[R][C] = null;
				}
			}
		}
	}

	protected void calcSizesPreferred() {
		maxWidth1 = 0;
		maxWidth2 = 0;
		maxWidth3 = 0;
		maxHeight1 = 0;
		maxHeight2 = 0;
		maxHeight3 = 0;
		for ( int R = 0; R < cells.length; R++ ) {
			for ( int C = 0; C < cells[R].length; C++ ) {
				// Hidden or empty cells get an empty Size, so they count as zero in the maxima
				// below and are never read as null.
				if ( cells[R][C] != null && cells[R][C].getVisible() ) {
					extCellsPreferred[R][C] = getLayoutSize(cells[R][C]);
				}
				else {
					extCellsPreferred[R][C] = new Size();
				}
			}
		}
		// The left column is as wide as the widest of its three cells.
		maxWidth1 = Math.max(Math.max(extCellsPreferred[0][0].cx, extCellsPreferred[1][0].cx),
			extCellsPreferred[2][0].cx);
		// The center cell [1][1] counts in both maxWidth2 and maxHeight2, so its preferred
		// size adds to the preferred size of the layout.
		maxWidth2 = Math.max(Math.max(extCellsPreferred[0][1].cx, extCellsPreferred[1][1].cx),
			extCellsPreferred[2][1].cx);
		maxWidth3 = Math.max(Math.max(extCellsPreferred[0][2].cx, extCellsPreferred[1][2].cx),
			extCellsPreferred[2][2].cx);
		maxHeight1 = Math.max(Math.max(extCellsPreferred[0][0].cy, extCellsPreferred[0][1].cy),
			extCellsPreferred[0][2].cy);
		maxHeight2 = Math.max(Math.max(extCellsPreferred[1][0].cy, extCellsPreferred[1][1].cy),
			extCellsPreferred[1][2].cy);
		maxHeight3 = Math.max(Math.max(extCellsPreferred[2][0].cy, extCellsPreferred[2][1].cy),
			extCellsPreferred[2][2].cy);
		// Padding is added only to bands that have content, so an empty band takes no space at
		// all.
		if ( maxWidth1 > 0 ) {
			maxWidth1 += padX;
		}
		if ( maxWidth2 > 0 ) {
			maxWidth2 += padX;
		}
		if ( maxWidth3 > 0 ) {
			maxWidth3 += padX;
		}
		if ( maxHeight1 > 0 ) {
			maxHeight1 += padY;
		}
		if ( maxHeight2 > 0 ) {
			maxHeight2 += padY;
		}
		if ( maxHeight3 > 0 ) {
			maxHeight3 += padY;
		}
	}
}
