package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

//A group of tables, all tables are displayed on the same row, all rows have the same height (maximum)
public class ICLayoutShapeGroupTable extends ICLayoutShape
{
	/**
	 * Parallel to tableLayouts: index k of both arrays always belongs to the same table, add()
	 * grows them together.
	 */
	protected ICShapeTable[] tables;
	protected ICLayoutShapeTable[] tableLayouts;

	/**
	 * Shared extents across all tables; recomputed on every getPreferredSize or layout call, so
	 * they only hold values from the last pass.
	 */
	protected Size extMaxTitle = new Size();
	protected Size extMaxHeaderCols = new Size();
	protected int[] extMaxCols;
	protected int[] extMaxRows;
	/**
	 * A negative value means all rows are shown; otherwise rows actualRow up to actualRow +
	 * visibleRows are used.
	 */
	public int visibleRows = -1;
	public int visibleCols = -1;
	public int actualRow = 0;
	public int actualCol = 0;

	public static boolean DEBUG_LAYOUT = false;
	public static boolean DEBUG_PERFORMANCE = false;

	public ICLayoutShapeGroupTable(ICGfxEnvironment env)
	{
		super(env);
		tables = new ICShapeTable[0];
		tableLayouts = new ICLayoutShapeTable[0];
	}

	/**
	 * Each call copies both arrays, so adding n tables costs O(n^2) copies in total; order of
	 * calls is the left-to-right order of the tables.
	 */
	public void add(ICShapeTable table, ICLayoutShapeTable layoutTable)
	{
		// Reallocate the arrays to fit the new count of tables
		ICShapeTable[] t = tables;
		ICLayoutShapeTable[] lt = tableLayouts;
		tables = new ICShapeTable[tables.length + 1];
		tableLayouts = new ICLayoutShapeTable[tableLayouts.length + 1];

		// Copy the old elements to the new arrays
		System.arraycopy(t, 0, tables, 0, t.length);
		System.arraycopy(lt, 0, tableLayouts, 0, lt.length);

		// Add the new elements
		tables[tables.length - 1] = table;
		tableLayouts[tableLayouts.length - 1] = layoutTable;
	}

	/**
	 * After this, tables and tableLayouts are empty, so add can fill the group again.
	 */
	public void removeAll()
	{
		tables = new ICShapeTable[0];
		tableLayouts = new ICLayoutShapeTable[0];
	}

	//The height of the title row is the maximum of the preferred heights
	//The height of each row is the maximum height of that row among the tables
	//The height of all column headers is the maximum among their heights
	public Size getPreferredSize()
	{
		//Get the preferred size for each table
		for(int k = 0; k < tableLayouts.length; k++)
		{
			// The group's row window is pushed into each table before init, so every table
			// computes the same row slice.
			tableLayouts[k].visibleRows = visibleRows;
			tableLayouts[k].actualRow = actualRow;
			tableLayouts[k].init(tables[k].title, tables[k].headerCols, tables[k].headerRows, tables[k].cells);

			int firstcol = 0, lastcol = tableLayouts[k].headerCols.length;
			int firstrow = 0, lastrow = tableLayouts[k].headerRows.length;
			if(tableLayouts[k].visibleCols >= 0)
			{
				// Column range is each table's own window, as the table paints and scrolls it, e.g.
				// table actualCol 2, visibleCols 3 gives columns 2..4.
				firstcol = tableLayouts[k].actualCol;
				lastcol = Math.min(tableLayouts[k].actualCol + tableLayouts[k].visibleCols, lastcol);
			}

			if(visibleRows >= 0)
			{
				firstrow = actualRow;
				lastrow = Math.min(actualRow + visibleRows, lastrow);
			}

			// Tables with automatic layout off are skipped here and in every max calculation,
			// keeping whatever sizes they already hold.
			if(tables[k].getLayoutAuto())
			{
				tableLayouts[k].calcPreferredSizes(firstcol, lastcol, firstrow, lastrow);
				tableLayouts[k].calcMaxSizeHeader();
				tableLayouts[k].calcMaxSizesCol(lastcol - firstcol);
				tableLayouts[k].calcMaxSizesRow(lastrow - firstrow);
			}
		}

		// Must run after the per-table pass above, since the maxima read extents those calls just
		// filled.
		int maxrow = getMaxRowCount();
		calcMaxSizeTitle();
		calcMaxSizeHeaderCols();

		int xtotal = 0;
		for(int k = 0; k < tableLayouts.length; k++)
		{
			if(tables[k].getLayoutAuto())
			{
				//Return max of the title extent and the cols titles + headers
				int x = 0;
				if(tableLayouts[k].hasHeaderCols || tableLayouts[k].hasCells)
					for(int i = 0; i < tableLayouts[k].extMaxCols.length; i++)
						x += tableLayouts[k].extMaxCols[i];
				// Each table adds the larger of its title width and its columns plus row header
				// width, e.g. title 120, columns 40+50, headers 30 gives 120.
				xtotal += Math.max(tableLayouts[k].extPreferredTitle.cx, x + (tableLayouts[k].hasHeaderRows ? tableLayouts[k].extMaxHeaders.cx : 0));
			}
		}

		// Row heights come last so every table's extCellsPreferred and extPreferredHeaderRows
		// exist for the merge.
		calcMaxSizeRow(maxrow);

		Size s = new Size();
		//The tables are placed side by side, so the widths add up
		s.cx = xtotal;

		// Height is shared title height plus shared column header height plus each shared row
		// height, since all tables line up on the same rows.
		s.cy = extMaxTitle.cy + extMaxHeaderCols.cy;

		//All the rows heights are the same
		for(int k = 0; k < maxrow; k++)
			s.cy += extMaxRows[k];

		return s;
	}

	public void layout(ICInsets rect)
	{
		for(int k = 0; k < tableLayouts.length; k++)
		{
			tableLayouts[k].visibleRows = visibleRows;
			tableLayouts[k].actualRow = actualRow;
			tableLayouts[k].init(tables[k].title, tables[k].headerCols, tables[k].headerRows, tables[k].cells);

			int firstcol = 0, lastcol = tableLayouts[k].headerCols.length;
			int firstrow = 0, lastrow = tableLayouts[k].headerRows.length;
			if(tableLayouts[k].visibleCols >= 0)
			{
				firstcol = tableLayouts[k].actualCol;
				lastcol = Math.min(tableLayouts[k].actualCol + tableLayouts[k].visibleCols, lastcol);
			}
			
			if(visibleRows >= 0)
			{
				firstrow = actualRow;
				lastrow = Math.min(actualRow + visibleRows, lastrow);
			}
			
			if(tables[k].getLayoutAuto())
			{
				tableLayouts[k].calcPreferredSizes(firstcol, lastcol, firstrow, lastrow);
				tableLayouts[k].calcMaxSizeHeader();
				tableLayouts[k].calcMaxSizesCol(lastcol - firstcol);
				tableLayouts[k].calcMaxSizesRow(lastrow - firstrow);
			}
		}
		int maxrow = getMaxRowCount();
		calcMaxSizeTitle();
		calcMaxSizeHeaderCols();
		calcMaxSizeRow(maxrow);

		//Assign the size and position of the tables
		ICInsets c = new ICInsets(rect.top, rect.left, rect.top, rect.left);

		for(int k = 0; k < tables.length; k++)
		{
			if(tables[k].getLayoutAuto())
			{
				c.right = c.left + tableLayouts[k].extMaxHeaders.cx;
				for(int i = 0; i < tableLayouts[k].extMaxCols.length; i++)
					c.right += tableLayouts[k].extMaxCols[i];
				// Every table gets the same bottom edge, so rows of neighbouring tables align even
				// if one has fewer rows.
				c.bottom = rect.top;
				c.bottom += extMaxTitle.cy;
				c.bottom += extMaxHeaderCols.cy;
				for(int i = 0; i < extMaxRows.length; i++)
					c.bottom += extMaxRows[i];

				int firstcol = 0, lastcol = tableLayouts[k].headerCols.length;
				int firstrow = 0, lastrow = tableLayouts[k].headerRows.length;
				if(tableLayouts[k].visibleCols >= 0)
				{
					firstcol = tableLayouts[k].actualCol;
					lastcol = Math.min(tableLayouts[k].actualCol + tableLayouts[k].visibleCols, lastcol);
				}
				
				if(visibleRows >= 0)
				{
					firstrow = actualRow;
					lastrow = Math.min(actualRow + visibleRows, lastrow);
				}
				
				// Title keeps the table's own width but takes the shared height so all titles end
				// on the same line.
				Size title = new Size(tableLayouts[k].extPreferredTitle.cx, extMaxTitle.cy);
				Size headers = new Size(tableLayouts[k].extMaxHeaders.cx, extMaxHeaderCols.cy);
				Size delta = new Size();
				tableLayouts[k].layoutTitle(c, title, delta);
				tableLayouts[k].layoutHeaderCols(c, headers, delta, tableLayouts[k].extMaxCols, firstcol, lastcol);
				tableLayouts[k].layoutHeaderRows(c, headers, delta, extMaxRows, firstrow, lastrow);
				tableLayouts[k].layoutCells(c, title, headers, delta, tableLayouts[k].extMaxCols, firstcol, lastcol, extMaxRows, firstrow, lastrow);
				tables[k].insShape.set(c);
				
				//Shift to the next table position
				c.left = c.right;
			}
		}
	}

	/**
	 * Number of columns in the widest visible slice among auto-layout tables; 0 when there are
	 * none.
	 */
	protected int getMaxColCount()
	{
		//Find the maximum number of columns
		int maxcol = 0;
		for(int k = 0; k < tableLayouts.length; k++)
		{
			if(tables[k].getLayoutAuto())
			{
				int firstcol = 0, lastcol = tableLayouts[k].headerCols.length;
				if(visibleCols >= 0)
				{
					firstcol = tableLayouts[k].actualCol;
					lastcol = Math.min(lastcol, tableLayouts[k].actualCol + tableLayouts[k].visibleCols);
				}
				maxcol = Math.max(maxcol, lastcol - firstcol);
			}
		}
		return maxcol;
	}

	/**
	 * Number of rows in the tallest visible slice among auto-layout tables; sizes extMaxRows, so
	 * tables with fewer rows only fill a prefix.
	 */
	protected int getMaxRowCount()
	{
		//Find the maximum number of rows
		int maxrow = 0;
		for(int k = 0; k < tableLayouts.length; k++)
		{
			if(tables[k].getLayoutAuto())
			{
				int firstrow = 0, lastrow = tableLayouts[k].headerRows.length;
				if(visibleRows >= 0)
				{
					firstrow = tableLayouts[k].actualRow;
					lastrow = Math.min(lastrow, tableLayouts[k].actualRow + tableLayouts[k].visibleRows);
				}
				maxrow = Math.max(maxrow, lastrow - firstrow);
			}
		}
		return maxrow;
	}

	//The height of the title row is the maximum of the preferred heights
	protected void calcMaxSizeTitle()
	{
		extMaxTitle.set(0, 0);

		for(int k = 0; k < tableLayouts.length; k++)
			if(tables[k].getLayoutAuto())
				extMaxTitle.cy = Math.max(extMaxTitle.cy, tableLayouts[k].extPreferredTitle.cy);
	}

	protected void calcMaxSizeHeaderCols()
	{
		extMaxHeaderCols.set(0, 0);
		for(int k = 0; k < tableLayouts.length; k++)
		{
			if(tables[k].getLayoutAuto())
			{
				for(int i = 0; i < tableLayouts[k].extMaxCols.length; i++)
					extMaxHeaderCols.cx += tableLayouts[k].extMaxCols[i];
				extMaxHeaderCols.cy = Math.max(extMaxHeaderCols.cy, tableLayouts[k].extMaxHeaders.cy);
			}
		}
	}

	//The height of each row is the maximum height of that row in any table
	protected void calcMaxSizeRow(int maxrow)
	{
		// Reallocates only when the count changes, otherwise reuses and zeroes the array.
		if(extMaxRows == null || extMaxRows.length != maxrow)
			extMaxRows = new int[maxrow];

		for(int k = 0; k < maxrow; k++)
			extMaxRows[k] = 0;

		//Find the maximum height of any row
		for(int k = 0; k < tableLayouts.length; k++)
		{
			if(tables[k].getLayoutAuto())
			{
				int firstrow = 0, lastrow = tableLayouts[k].headerRows.length;
				if(tableLayouts[k].visibleRows >= 0)
				{
					firstrow = tableLayouts[k].actualRow;
					lastrow = Math.min(tableLayouts[k].actualRow + tableLayouts[k].visibleRows, lastrow);
				}

				// Merges cell and row header heights of every table into the shared per-row
				// maximum, indexed from 0 within the visible slice.
				getExtMaxRowY(tableLayouts[k].extCellsPreferred, extMaxRows, 0, lastrow - firstrow);
				getExtMaxRowY(tableLayouts[k].extPreferredHeaderRows, extMaxRows, 0, lastrow - firstrow);
			}
		}
	}
}
