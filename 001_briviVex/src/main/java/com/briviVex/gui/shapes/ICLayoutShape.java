/*
 * Lays out a grid of shapes inside given bounds; subclasses supply the preferred-size and layout
 * logic, while the static helpers do the shared work. getLayoutSize measures a shape. fixShapeSize
 * and releaseShapeSize pin or free its size. The max helpers collect column widths and row
 * heights, which getScales can turn into stretch factors. layoutShapeBounds applies such factors
 * to one cell, and getLayoutedShapeBounds only computes the result.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

public abstract class ICLayoutShape
{
	/**
	 * LEFT and TOP share 0, and RIGHT and BOTTOM share 2, so one set of values serves both axes in
	 * the alignment switches.
	 */
	public static final int LEFT = 0;
	public static final int TOP = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	public static final int BOTTOM = 2;

	public boolean resizeCells = true;
	public int alignVertical = CENTER;
	public int alignHorizontal = CENTER;
	public int padX = 0, padY = 0;

	protected ICGfxEnvironment envGfx;

	/**
	 * Indexed as cells[row][col].
	 */
	protected ICAbstractShape[][] cells;
	protected Size[][] extCellsPreferred;

	public ICLayoutShape(ICGfxEnvironment env)
	{
		envGfx = env;
	}
	public abstract Size getPreferredSize();

	public abstract void layout(ICInsets insBounds);

	protected void init(ICAbstractShape[][] cells)
	{
		this.cells = cells;
	}
	/**
	 * Every row must be non-null; afterwards cells is null, so a later call fails until init runs
	 * again.
	 */
	protected void removeAll()
	{
		for(int row = 0; row < cells.length; row++)
			for(int col = 0; col < cells[row].length; col++)
				cells[row][col] = null;
				
		cells = null;
	}
	public static Size getLayoutSize(ICAbstractShape shape)
	{
		Size resSize = new Size();
		getLayoutSize(shape, resSize);
		
		return resSize;
	}
	public static void getLayoutSize(ICAbstractShape shape, Size resSize)
	{
		// Resetting first makes a null or invisible shape measure as 0 by 0.
		resSize.set(0, 0);
		if(shape == null || !shape.getVisible())	return;
		
		if(shape.getShowOnDemand() == true)
		{
			resSize.set(ICAbstractShape.DEMAND_BUTTON_WIDTH, 
					ICAbstractShape.DEMAND_BUTTON_HEIGHT);
			return;
		}
		
		// Refreshes extPreferred before it is read below.
		shape.updatePreferredSize();
		
		resSize.set(shape.extPreferred);
		// A fixed extent of -1, as releaseShapeSize sets, means unfixed; any value from 0 up
		// overrides the preferred size on that axis.
		if(shape.extFixed.cx >= 0)	resSize.cx = shape.extFixed.cx;
		if(shape.extFixed.cy >= 0)	resSize.cy = shape.extFixed.cy;
	}
	/**
	 * Returns the shape's own insets object, so changes made by the caller reach the shape.
	 */
	public static ICInsets getScaleContainerBounds(ICAbstractShape shape)
	{
		return shape.insLayoutScaleContainer;
	}
	public static ICInsets getScaleShapeBounds(ICAbstractShape shape)
	{
		return shape.insLayoutScaleShape;
	}
	public static void fixShapeSize(ICAbstractShape shape)
	{
		// Copying the current extent into extFixed makes getLayoutSize report this size from now
		// on.
		shape.extFixed.cx = shape.extShape.cx;
		shape.extFixed.cy = shape.extShape.cy;
		// Insets are passed as top, left, bottom, right, i.e. the shape's current bounds.
		shape.insLayoutScaleShape.set(shape.location.y, shape.location.x, 
				shape.location.y + shape.extShape.cy, 
				shape.location.x + shape.extShape.cx);
				
		shape.insLayoutScaleContainer.set(shape.shapeLayer.insLayer);
		shape.invalidate();
		shape.revalidate();
	}
	public static void releaseShapeSize(ICAbstractShape shape)
	{
		shape.extFixed.cx = -1;
		shape.extFixed.cy = -1;
		shape.invalidate();
		shape.revalidate();
	}
	public static void layoutShapeBounds(ICAbstractShape shape, int x0, 
			int y0, int extShapeCX, int extShapeCY,
			int extCellCX, int extCellCY, double scaleX, double scaleY,
			int alignHorizontal, int alignVertical, boolean resize)
	{
		// Resize fills the scaled cell: a cell width of 100 with scaleX 1.5 gives x0 to x0 + 150.
		if(resize == true)
			shape.setShapeBounds(
					x0, y0, 
					x0 + (int)Math.round(extCellCX * scaleX), 
					y0 + (int)Math.round(extCellCY * scaleY));
		else
		{
			switch(alignHorizontal)
			{
				default:
				case CENTER:
				{
					// Each half is rounded down separately: with a scaled cell of 150 and a shape
					// of 40, x0 moves by 75 - 20 = 55.
					x0 += (int)Math.round(extCellCX * scaleX) / 2 - extShapeCX / 2;
					break;
				}
				case LEFT:
					break;
					
				case RIGHT:
					// With a scaled cell of 150 and a shape of 40, x0 moves by 110, so the right
					// edges line up.
					x0 += (int)Math.round(extCellCX * scaleX) - extShapeCX;
					break;
			}

			switch(alignVertical)
			{
				default:
				case CENTER:
				{
					y0 += (int)Math.round(extCellCY * scaleY) / 2 - extShapeCY / 2;
					break;
				}

				case TOP:
					break;
					
				case BOTTOM:
					y0 += (int)Math.round(extCellCY * scaleY) - extShapeCY;
					break;
			}

			shape.setShapeBounds(
			    x0, y0, x0 + extShapeCX, 
			    y0 + extShapeCY);
		}
	}
	/**
	 * Uses the same arithmetic as layoutShapeBounds but returns the bounds as top, left, bottom,
	 * right instead of setting them.
	 */
	public static ICInsets getLayoutedShapeBounds(int x0, 
			int y0, int extShapeCX, int extShapeCY,
			int extCellCX, int extCellCY, double scaleX, double scaleY,
			int alignHorizontal, int alignVertical, boolean resize)
	{
		if(resize == true)
			return new ICInsets(
					y0, x0, 
					y0 + (int)Math.round(extCellCY * scaleY), 
					x0 + (int)Math.round(extCellCX * scaleX));
		else
		{
			switch(alignHorizontal)
			{
				default:
				case CENTER:
				{
					x0 += (int)Math.round(extCellCX * scaleX) / 2 - extShapeCX / 2;
					break;
				}
				case LEFT:
					break;

				case RIGHT:
					x0 += (int)Math.round(extCellCX * scaleX) - extShapeCX;
					break;
			}

			switch(alignVertical)
			{
				default:
				case CENTER:
				{
					y0 += (int)Math.round(extCellCY * scaleY) / 2 - extShapeCY / 2;
					break;
				}
				case TOP:
					break;
					
				case BOTTOM:
					y0 += (int)Math.round(extCellCY * scaleY) - extShapeCY;
					break;
			}

			return new ICInsets(
			    y0, x0, y0 + extShapeCY, 
			    x0 + extShapeCX);
		}
	}
	/**
	 * Index i is treated as a column. Values are merged with what alColEx already holds, so
	 * repeated calls build up maxima. alColEx must be at least as long as extCells.
	 */
	protected static void getExtMaxColX(Size[] extCells, int[] alColEx, int row0, int row1)
	{
		if(extCells == null)	return;
		
		for(int i = 0; i < extCells.length; i++)
			alColEx[i] = Math.max(alColEx[i], extCells[i].cx);
	}
	protected static void getExtMaxRowY(Size[] extCells, int[] alRowEx, int col0, int col1)
	{
		if(extCells == null)	return;
		
		for(int i = 0; i < extCells.length; i++)
			alRowEx[i] = Math.max(alRowEx[i], extCells[i].cy);
	}
	/**
	 * Takes each column's widest entry across all rows; alColEx must be as long as the longest
	 * row.
	 */
	protected static void getExtMaxColX(Size[][] extCells, int[] alColEx, int row0, int row1)
	{
		if(extCells == null)	return;
		
		for(int row = 0; row < extCells.length; row++)
			for(int col = 0; col < extCells[row].length; col++)
				alColEx[col] = Math.max(alColEx[col], extCells[row][col].cx);
	}
	/**
	 * Takes each row's tallest entry across its columns.
	 */
	protected static void getExtMaxRowY(Size[][] extCells, int[] alRowEx, int col0, int col1)
	{
		if(extCells == null)	return;
		
		for(int row = 0; row < extCells.length; row++)
			for(int col = 0; col < extCells[row].length; col++)
				alRowEx[row] = Math.max(alRowEx[row], extCells[row][col].cy);
	}
	/**
	 * Example: ar {50, 30} and dExt 120 give a sum of 80 and a share of 20 each, so the scales are
	 * 70/50 = 1.4 and 50/30 ≈ 1.67. If dExt is not above the sum, every scale is 1.0.
	 */
	protected static double[] getScales(int[] ar, int dExt)
	{
		int extSum = 0;
		for(int i = 0; i < ar.length; i++)
			extSum += ar[i];
			
		double[] res = new double[ar.length];
		// spread the remaining extent evenly over all entries
		double dLength = Math.max(0, dExt - extSum) / (double)ar.length;
		for(int i = 0; i < ar.length; i++)
		{
			// The 1.0 floor keeps a scale from ever shrinking an entry.
			res[i] = Math.max(1.0, (ar[i] + dLength)/ar[i]);
		}
		
		return res;
	}
	/**
	 * The new last slot is 0.
	 */
	protected static int[] growArray(int[] ar)
	{
		int[] arGrow = new int[ar.length + 1];
		if(ar.length > 0)
			System.arraycopy(ar, 0, arGrow, 0, ar.length);

		return arGrow;
	}
	protected static Size[] growArray(Size[] ar)
	{
		Size[] arGrow = new Size[ar.length + 1];
		if(ar.length > 0)
			System.arraycopy(ar, 0, arGrow, 0, ar.length);

		return arGrow;
	}
	/**
	 * Inner rows are new arrays, but the Size objects in them are shared; the new last row is
	 * empty.
	 */
	protected static Size[][] growArray(Size[][] ar)
	{
		Size[][] arGrow = new Size[ar.length + 1][];
		for(int i = 0; i < ar.length; i++)
		{
			arGrow[i] = new Size[ar[i].length];
			if(ar[i].length > 0)	
				System.arraycopy(ar[i], 0, arGrow[i], 0, ar[i].length);
		}

		arGrow[ar.length] = new Size[0];
		return arGrow;
	}

	// debug layout property
	public static boolean DEBUG_LAYOUT = false;

}
