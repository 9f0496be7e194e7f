package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

//Layout for a table consisting of shapes.
//There are four regions:
//1. Title -typically a label describing the table, can be empty
//2. Column headers -typically a label describing each column
//3. Row headers -typically a label describing each row
//4. Body -the actual table, typically cells are of various types (labels, numbers etc.)
public class ICLayoutShapeTable extends ICLayoutShape
{
	/**
	 * When alignCellsToHeaderCols is set, column widths come only from column headers and cell
	 * widths are ignored; same for rows.
	 */
	public boolean hasWota = false;

	//Whether to display headers
	public boolean hasHeaderCols = true;
	public boolean hasHeaderRows = true;
	public boolean hasCells = true;

	//Whether to use headers to lay out the cells
	public boolean alignCellsToHeaderCols = false;
	public boolean alignCellsToHeaderRows = false;

	//Public attributes
	public int visibleRows = -1;
	public int visibleCols = -1;
	public int actualRow = 0;
	public int actualCol = 0;

	//Protected attributes
	protected ICShapeLabel title;
	protected ICAbstractShape[] headerCols;
	protected ICAbstractShape[] headerRows;
	protected Size[] extPreferredHeaderCols;
	protected Size[] extPreferredHeaderRows;
	protected Size extPreferredTitle = new Size();
	protected Size extMaxHeaders = new Size();
	protected int[] extMaxCols;
	protected int[] extMaxRows;

	public static boolean DEBUG_LAYOUT = false;
	public static boolean DEBUG_PERFORMANCE = false;

	public ICLayoutShapeTable(ICGfxEnvironment env)
	{
		super(env);
	}

	//Returns the preferred dimensions of the table
	public Size getPreferredSize()
	{
		// Header array lengths define the table's row and column counts, so init must have been
		// called before this.
		int firstcol = 0, lastcol = headerCols.length;
		int firstrow = 0, lastrow = headerRows.length;
		if(visibleCols >= 0)
		{
			firstcol = actualCol;
			lastcol = Math.min(actualCol + visibleCols, lastcol);
		}
		
		if(visibleRows >= 0)
		{
			firstrow = actualRow;
			lastrow = Math.min(actualRow + visibleRows, lastrow);
		}
		
		calcPreferredSizes(firstcol, lastcol, firstrow, lastrow);
		calcMaxSizeHeader();
		calcMaxSizesCol(lastcol - firstcol);
		calcMaxSizesRow(lastrow - firstrow);

		//Return an object with the size of the table
		Size s = new Size();
		s.cx = extPreferredTitle.cx;
		s.cy = extPreferredTitle.cy;
		//Return max of the title extent and the cols titles + headers
		int x = 0;
		if(hasHeaderCols || hasCells)
			for(int k = 0; k < extMaxCols.length; k++)
				x += extMaxCols[k];
		// Row header width is only added when row headers are shown, e.g. columns 40+50 and
		// headers 30 give 120 unless the title is wider.
		s.cx = Math.max(s.cx, x + (hasHeaderRows ? extMaxHeaders.cx : 0));
		if(hasHeaderCols)
			s.cy += extMaxHeaders.cy;
		//Add the height of all rows
		if(hasCells)
		{
			x = 0;
			for(int k = 0; k < extMaxRows.length; k++)
				x += extMaxRows[k];
			s.cy += x;
		}
		return s;
	}

	//The title extends over the col headers too, using up the whole width of the table
	public void layout(ICInsets rect)
	{
		Size moveXY = new Size();
		int firstcol = 0, lastcol = headerCols.length;
		int firstrow = 0, lastrow = headerRows.length;
		if(visibleCols >= 0)
		{
			firstcol = actualCol;
			lastcol = Math.min(actualCol + visibleCols, lastcol);
		}
		
		if(visibleRows >= 0)
		{
			firstrow = actualRow;
			lastrow = Math.min(actualRow + visibleRows, lastrow);
		}
		
		calcPreferredSizes(firstcol, lastcol, firstrow, lastrow);
		calcMaxSizeHeader();
		calcMaxSizesCol(lastcol - firstcol);
		calcMaxSizesRow(lastrow - firstrow);
		// moveXY is shared across the four steps: each one advances it for the next, so the call
		// order must stay title, column headers, row headers, cells.
		layoutTitle(rect, extPreferredTitle, moveXY);
		layoutHeaderCols(rect, extMaxHeaders, moveXY, extMaxCols, firstcol, lastcol);
		layoutHeaderRows(rect, extMaxHeaders, moveXY, extMaxRows, firstrow, lastrow);
		layoutCells(rect, extPreferredTitle, extMaxHeaders, moveXY, extMaxCols, firstcol, lastcol, extMaxRows, firstrow, lastrow);
	}

	//Initialization
	protected void init(ICShapeLabel t, ICAbstractShape[] colHeaders, ICAbstractShape[] rowHeaders, ICAbstractShape [][] cells)
	{
		super.init(cells);
		title = t;
		headerCols = colHeaders;
		headerRows = rowHeaders;
	}

	/**
	 * Title starts right of the row header column and is narrowed past leading and trailing hidden
	 * column headers; null headers do not stop the scan.
	 */
	protected void layoutTitle(ICInsets rect, Size extTitle, Size moveXY)
	{
		if(!title.getVisible())
			return;
		//Calculate the size of the title
		int xleft = rect.left + extMaxHeaders.cx;
		int xright = rect.right;
		int firstcol = visibleCols >= 0 ? actualCol : 0;
		for(int k = 0; k < extMaxCols.length; k++)
		{
			if(headerCols[firstcol + k] != null)
				if(headerCols[firstcol + k].getVisible())
					break;
				else
					xleft += extMaxCols[k];
		}
		for(int k = extMaxCols.length - 1; k >= 0; k--)
		{
			if(headerCols[firstcol + k] != null)
				if(headerCols[firstcol + k].getVisible())
					break;
				else
					xright -= extMaxCols[k];
		}

		//Assign the coordinates to the title
		title.setShapeBounds(xleft, rect.top, xright, rect.top + extTitle.cy);
		moveXY.cy = extTitle.cy;
	}

	protected void layoutHeaderCols(ICInsets rect, Size extMaxHeaders, Size moveXY, int[] colsWidth, int firstcol, int lastcol)
	{
		if(!hasHeaderCols)
			return;

		// Column headers are shifted right by the row header width only when the row header column
		// is actually drawn.
		if(hasHeaderRows && hasCells)
			moveXY.cx = extMaxHeaders.cx;
		else
			moveXY.cx = 0;
		//Assign positions to col headers
		for(int k = firstcol; k < lastcol; k++)
		{
			// Null headers still consume their column width so later headers keep their positions;
			// colsWidth is indexed relative to firstcol.
			if(headerCols[k] != null)
				headerCols[k].setShapeBounds(rect.left + moveXY.cx, rect.top + moveXY.cy,
					rect.left + moveXY.cx + colsWidth[k - firstcol], rect.top + moveXY.cy + extMaxHeaders.cy);
			moveXY.cx += colsWidth[k - firstcol];
		}
		moveXY.cy += extMaxHeaders.cy;
	}

	protected void layoutHeaderRows(ICInsets rect, Size extMaxHeaders, Size moveXY, int[] rowsHeight, int firstrow, int lastrow)
	{
		if(!hasHeaderRows || !hasCells)
			return;

		// Row headers always sit at the left edge of rect, below the title and column headers
		// already added to moveXY.cy.
		moveXY.cx = 0;
		//Assign positions to row headers
		for(int k = firstrow; k < lastrow; k++)
		{
			if(headerRows[k] != null)
				headerRows[k].setShapeBounds(rect.left + moveXY.cx, rect.top + moveXY.cy,
					rect.left + moveXY.cx + extMaxHeaders.cx, rect.top + moveXY.cy + rowsHeight[k - firstrow]);
			moveXY.cy += rowsHeight[k - firstrow];
		}
	}

	//Assign sizes and positions to cells based on the size and position of row and column headers
	protected void layoutCells(ICInsets rect, Size extTitle, Size extMaxHeaders, Size moveXY, int[] colsWidth, int firstcol, int lastcol, int[] rowsHeight, int firstrow, int lastrow)
	{
		if(!hasCells || cells == null || cells.length == 0)
			return;

		// Vertical start is recomputed from the title and headers rather than reusing moveXY,
		// which layoutHeaderRows has moved past all rows.
		moveXY.cy = extTitle.cy;
		if(hasHeaderCols)
			moveXY.cy += extMaxHeaders.cy;
		for(int i = firstrow; i < lastrow; i++)
		{
			if(hasHeaderRows)
				moveXY.cx = extMaxHeaders.cx;
			else
				moveXY.cx = 0;
			for(int j = firstcol; j < lastcol; j++)
			{
				// cells is indexed by absolute row and column, size arrays by offset from firstrow
				// and firstcol.
				if(cells[i][j] != null)
					cells[i][j].setShapeBounds(rect.left + moveXY.cx, rect.top + moveXY.cy,
						rect.left + moveXY.cx + colsWidth[j - firstcol], rect.top + moveXY.cy + rowsHeight[i - firstrow]);
				moveXY.cx += colsWidth[j - firstcol];
			}
			moveXY.cy += rowsHeight[i - firstrow];
		}
	}

	//Releases the references to the title and header shapes
	protected void removeAll()
	{
		super.removeAll();
		// Header arrays are cleared in place first, so a caller still holding the same arrays also
		// loses the shapes.
		for(int i=0; i<headerCols.length; i++) headerCols[i] = null;
		headerCols = null;
		for(int i=0; i<headerRows.length; i++) headerRows[i] = null;
		headerRows = null;
		title = null;
	}

	//Find the preferred width of columns and the preferred height of rows
	protected void calcPreferredSizes(int firstcol, int lastcol, int firstrow, int lastrow)
	{
		// Hidden titles keep size 0 so they take up no height in the layout.
		extPreferredTitle.set(0, 0);
		if(title.getVisible())
			getLayoutSize(title, extPreferredTitle);

		// Empty or null header arrays leave the previous extents in place rather than clearing
		// them.
		if(headerCols != null && headerCols.length > 0)
		{
			extPreferredHeaderCols = new Size[lastcol - firstcol];
			for(int j = firstcol; j < lastcol; j++)
				extPreferredHeaderCols[j - firstcol] = getLayoutSize(headerCols[j]);
		}
		if(headerRows != null && headerRows.length > 0)
		{
			extPreferredHeaderRows = new Size[lastrow - firstrow];
			for(int i = firstrow; i < lastrow; i++)
				extPreferredHeaderRows[i - firstrow] = getLayoutSize(headerRows[i]);
		}
		if(cells != null && cells.length > 0)
		{
			// Row by row array over the visible slice only, e.g. rows 2..5 and columns 0..3 give a
			// 3 by 3 array.
			extCellsPreferred = new Size[lastrow - firstrow][];
			for(int i = firstrow; i < lastrow; i++)
			{
				extCellsPreferred[i - firstrow] = new Size[lastcol - firstcol];
				for(int j = firstcol; j < lastcol; j++)
					extCellsPreferred[i - firstrow][j - firstcol] = getLayoutSize(cells[i][j]);
			}
		}
	}

	protected void calcMaxSizeHeader()
	{
		// Null header extents are skipped, so an all-null header set leaves width or height 0.
		extMaxHeaders.set(0, 0);
		//Width of the widest row header and height of the highest column header
		if(extPreferredHeaderRows != null && extPreferredHeaderRows.length > 0)
		{
			for(int i = 0; i < extPreferredHeaderRows.length; i++)
				if(extPreferredHeaderRows[i] != null)
					extMaxHeaders.cx = Math.max(extMaxHeaders.cx, extPreferredHeaderRows[i].cx);
		}
		if(extPreferredHeaderCols != null && extPreferredHeaderCols.length > 0)
		{
			for(int j = 0; j < extPreferredHeaderCols.length; j++)
				if(extPreferredHeaderCols[j] != null)
					extMaxHeaders.cy = Math.max(extMaxHeaders.cy, extPreferredHeaderCols[j].cy);
		}
	}

	//Calculate the required width per column
	protected void calcMaxSizesCol(int maxcol)
	{
		// Array is reused when the size is unchanged; every entry is reset before the maxima are
		// taken.
		if(extMaxCols == null || extMaxCols.length != maxcol)
			extMaxCols = new int[maxcol];

		for(int j = 0; j < maxcol; j++)
			extMaxCols[j] = 0;

		if(!alignCellsToHeaderCols)
			getExtMaxColX(extCellsPreferred, extMaxCols, 0, maxcol);
		// Headers are always included, so a column is at least as wide as its header.
		getExtMaxColX(extPreferredHeaderCols, extMaxCols, 0, maxcol);
	}

	//Calculate the required height per row
	protected void calcMaxSizesRow(int maxrow)
	{
		if(extMaxRows == null || extMaxRows.length != maxrow)
			extMaxRows = new int[maxrow];

		for(int i = 0; i < maxrow; i++)
			extMaxRows[i] = 0;

		if(!alignCellsToHeaderRows)
			getExtMaxRowY(extCellsPreferred, extMaxRows, 0, maxrow);
		getExtMaxRowY(extPreferredHeaderRows, extMaxRows, 0, maxrow);
	}
}
