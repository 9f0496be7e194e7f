/*
 * Keeps a chart's data grid as an array of CHTDataCellRow rows, read and written through 1-based
 * column and row in getCell and setCell. Rows may differ in length, and getColumns reports the
 * longest row. Resizing keeps the existing rows and pads with new two-column rows; a count of zero
 * or less clears the sheet to null. fill builds a sample grid with text labels in the first row
 * and column and numbers elsewhere. getCells and getRange wrap bounds in CHTRange objects over
 * this sheet.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;

import java.awt.Insets;

public class CHTDataSheet extends ChartObject {

CHTDataCellRow[] dataRows;

static final int FILL_X		= 0;
static final int FILL_Y		= 1;
static final int FILL_RADIUS	= 2;

CHTDataSheet(ICShapeChart chart) {
	super(chart);
	}

CHTDataSheet(ICShapeChart chart, int filltype) {
	super(chart);
	fill(filltype);
	}

CHTDataSheet(ICShapeChart chart, CHTDataSheet s) {
	super(chart);
	setSheetInternal(s);
	}

void fill(int filltype)
{
	int i, j;
	// Rows must exist before setColumnsInternal runs, because it only resizes rows already in the
	// array.
	setRowsInternal(6);
	setColumnsInternal(7);

	// Row 1 holds the column headings for columns 2 to 7, and column 1 holds the row labels for
	// rows 2 to 6.
	getCell(2,1).set(3, "January 2000");
	getCell(3,1).set(3, "February 2000");
	getCell(4,1).set(3, "March 2000");
	getCell(5,1).set(3, "April 2000");
	getCell(6,1).set(3, "May 2000");
	getCell(7,1).set(3, "June 2000");

	getCell(1,2).set(3, "Washington");
	getCell(1,3).set(3, "Moskau");
	getCell(1,4).set(3, "London");
	getCell(1,5).set(3, "Berlin");
	getCell(1,6).set(3, "Paris");

	// i is the row (2..6) and j the column (2..7), so getCell is called as (column, row).
	for(i=2; i<7; i++) {
		for(j=2; j<8; j++) {
			switch (filltype) {
				// For example, column 3 gets 333.328...*5, about 1666.64, and each row repeats the
				// same values.
				case FILL_X	: getCell(j,i).set(2, 333.3283333333333* (5*(j-2)));
					break;
				// A whole number below 1,000,000 divided by 100 gives a value from 0 to 9999.99
				// with two decimals.
				case FILL_RADIUS	: int s = (int)Math.abs(Math.random()*1000000);
					getCell(j,i).set(2, s/100.0);
					break;
				default : int s1 = (int)Math.abs(Math.random()*1000000);
					getCell(j,i).set(2, s1/100.0);
				}
			}
		}
	if(filltype==FILL_X)
		getCell(8,2).set(2, 9999.849999999999);
}

ICDataCell getCell(int column, int row) {
	if(isValidIndex(column, row)) {
		return dataRows[row-1].getCell(column);
		}
	else {
		return new ICDataCell(0, null);
		}
	}

void setCell(ICDataCell re, int column, int row) {
	// Example: on a 4-row sheet, setCell(c, 3, 6) grows the sheet to 6 rows and then widens row 6
	// to 3 columns before copying c into that cell.
	if(row>=getRows()) setRows(row);
	if(column>=dataRows[row-1].getColumns()) dataRows[row-1].setColumns(column);
	dataRows[row-1].getCell(column).set(re);
	}

/**
 * Rows kept from the old array remain the same objects; new rows come from the one-argument
 * CHTDataCellRow constructor and so start with two empty cells.
 */
void setRowsInternal(int nRows)
{
	if(nRows>0) {
		if(dataRows==null) {
			dataRows = new CHTDataCellRow[nRows];
			for(int i=0; i<nRows; i++) {
				dataRows[i] = new CHTDataCellRow(chart);
				}
			}
		else {
			CHTDataCellRow[] tmp = null;
			if(dataRows.length>0) {
				tmp = new CHTDataCellRow[dataRows.length];
				System.arraycopy(dataRows, 0, tmp, 0, dataRows.length);
				}
			dataRows = new CHTDataCellRow[nRows];
			if(tmp!=null) {
				if(nRows<tmp.length) {
					System.arraycopy(tmp, 0, dataRows, 0, nRows);
					}
				else {
					System.arraycopy(tmp, 0, dataRows, 0, tmp.length);
					for(int i=tmp.length; i<nRows; i++) {
						dataRows[i] = new CHTDataCellRow(chart);
						}				
					}
				}
			else {
				for(int i=0; i<nRows; i++) {
					dataRows[i] = new CHTDataCellRow(chart);
					}
				}
			}
		}
	else {
		clear();
		}
}

void setColumnsInternal(int nColumns)
{
    int i;
	for(i=dataRows.length-1; i>=0; i--) {
		if(dataRows[i]!=null) dataRows[i].setColumns(nColumns);
		}
}

/**
 * getRow takes a 0-based index, unlike getCell, and each copied row is resized to its source row's
 * width.
 */
void setSheetInternal(CHTDataSheet s) {
	setRowsInternal(s.getRows());
	// an empty source sheet leaves this sheet cleared
	if(dataRows==null) {
		return;
		}
	for(int i=dataRows.length-1; i>=0; i--) {
		if(s.getRow(i)!=null) {
			dataRows[i].setRowInternal(s.getRow(i));
			}
		}
	}

boolean isValidIndex(int row) {
	if(dataRows!=null) {
		if(row-1<dataRows.length && row-1>=0) {
			if(dataRows[row-1]!=null) {
				return true;
				}
			}
		}
	return false;
	}

/**
 * Both indexes are 1-based, and the column must fall within that particular row, not within the
 * widest row.
 */
boolean isValidIndex(int column, int row) {
	if(dataRows!=null) {
		if(row-1<dataRows.length && row-1>=0 && column-1>=0) {
			if(dataRows[row-1]!=null) {
				if(column-1<dataRows[row-1].getColumns()) {
					return true;
					}
				}
			}
		}
	return false;
	}

boolean isRangeString(String s) {
	// A colon counts only after the first character, so ":A1" is not a range.
	if(s.indexOf(':')>0) {
		return true;
		}
	return false;
	}

public int getRows() {
	if(dataRows!=null) {
		return dataRows.length;
		}
	return 0;
	}

public void setRows(int nRows) {
	setRowsInternal(nRows);
	}

public int getColumns() {
	return getMaxColumns();
	}

/**
 * row is 0-based here; a row beyond the array or a null row falls back to the widest row's width.
 */
public int getColumns(int row)
{
	int i = getMaxColumns();
	if(dataRows!=null && dataRows.length>row) {
		if(dataRows[row]!=null) {
			i = dataRows[row].getColumns();
			}
		}
	return i;
}

public void setColumns(int nColumns) {
	setColumnsInternal(nColumns);
	}

public int getMaxColumns()
{
	int max = 0;
	if(dataRows==null) return max;
	for(int i=dataRows.length-1; i>=0; i--) {
		if(dataRows[i]!=null) {
			max = Math.max(max, dataRows[i].getColumns());
			}
		}
	return max;
}

public void deleteContents() {
	clear();
}

public void clear() {
	if(dataRows==null) {
		return;
		}
	for(int i=dataRows.length-1; i>=0; i--) {
		if(dataRows[i]!=null) {
			dataRows[i].clear();
			}
		}
	dataRows = null;
	}

/**
 * The index is 0-based and is not checked against the array length.
 */
public CHTDataCellRow getRow(int row) {
	if(dataRows!=null) {
		return dataRows[row];
		}
	return null;
	}

public CHTRange getCells()
{
	// Insets fields carry the range as top = first column, left = first row, bottom = last column,
	// right = last row.
	Insets b = new Insets(1, 1, getColumns(), getRows());
	CHTRange r = new CHTRange(chart, this, b);
	return r;
}

// "A1:B10" or "A1"
public CHTRange getRange(String r) {
	Insets b = new Insets(0,0,1,1);
	if(isRangeString(r)) {
		String ca = r.substring(0,1);
		String cb = r.substring(3,4);
		String ra = r.substring(1,2);
		String rb = r.substring(4);
		b.top = ca.charAt(0)-'A'+1;
		b.left = Integer.valueOf(ra).intValue();
		b.bottom = cb.charAt(0)-'A'+1;
		b.right = Integer.valueOf(rb).intValue();
		}
	else {
		String ca = r.substring(0,1);
		String ra = r.substring(1,2);
		b.top = ca.charAt(0)-'A'+1;
		b.left = Integer.valueOf(ra).intValue();
		// A single cell such as "C4" gives top 3, left 4, bottom 4, right 5, one past the cell in
		// each direction.
		b.bottom = b.top+1;
		b.right = b.left+1;
		}
	CHTRange rng = new CHTRange(chart, this, b);
	return rng;
}

/**
 * Joins the top-left corner of from with the bottom-right corner of to, and returns null if either
 * range is missing.
 */
public CHTRange getRange(CHTRange from, CHTRange to)
{
	if(from!=null && to!=null) {
		Insets b1 = from.getBounds();
		Insets b2 = to.getBounds();
		Insets b = new Insets(0,0,1,1);
		b.left = b1.left;
		b.top = b1.top;
		b.right = b2.right;
		b.bottom = b2.bottom;
		CHTRange rng = new CHTRange(chart, this, b);
		return rng;
		}
	return null;
}

}
