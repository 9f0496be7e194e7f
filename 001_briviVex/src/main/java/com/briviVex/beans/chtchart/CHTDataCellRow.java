/*
 * Holds one chart data row as a resizable array of cells addressed by 1-based column. Resizing
 * keeps the existing cells up to the new length and pads with new empty cells, while a count of
 * zero or less clears the row to null. Copying a row resizes it first and then copies each source
 * cell's contents into this row's own cell objects.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;

public class CHTDataCellRow extends ChartObject {

ICDataCell[] dataCells;

CHTDataCellRow(ICShapeChart chart) {
	super(chart);
	setColumnsInternal(2);
	}

CHTDataCellRow(ICShapeChart chart, int nColumns) {
	super(chart);
	setColumnsInternal(nColumns);
	}

CHTDataCellRow(ICShapeChart chart, CHTDataCellRow r) {
	super(chart);
	setRowInternal(r);
	}

/**
 * Growing a two-cell row to 4 keeps both cells and adds two empty ones; shrinking it to 1 keeps
 * only the first cell object.
 */
void setColumnsInternal(int nColumns) {
	if(nColumns>0) {
		if(dataCells==null) {
			dataCells = new ICDataCell[nColumns];
			for(int i=0; i<nColumns; i++) {
				dataCells[i] = new ICDataCell(0, null);
				}
			}
		else {
			ICDataCell[] tmp = null;
			if(dataCells.length>0) {
				tmp = new ICDataCell[dataCells.length];
				System.arraycopy(dataCells, 0, tmp, 0, dataCells.length);
				}
			dataCells = new ICDataCell[nColumns];
			if(tmp!=null) {
				if(nColumns<tmp.length) {
					System.arraycopy(tmp, 0, dataCells, 0, nColumns);
					}
				else {
					System.arraycopy(tmp, 0, dataCells, 0, tmp.length);
					for(int i=tmp.length; i<nColumns; i++) {
						dataCells[i] = new ICDataCell(0, null);
						}				
					}
				}
			else {
				for(int i=0; i<nColumns; i++) {
					dataCells[i] = new ICDataCell(0, null);
					}
				}			
			}
		}
	else {
		clear();
		}
	}

void setRowInternal(CHTDataCellRow r) {
	setColumnsInternal(r.getColumns());
	// an empty source row leaves this row cleared
	if(dataCells==null) {
		return;
		}
	// Array index i corresponds to the 1-based column i+1 that getCell expects.
	for(int i=dataCells.length-1; i>=0; i--) {
		if(r.getCell(i+1)!=null) {
			dataCells[i].set(r.getCell(i+1));
			}
		}
	}

ICDataCell getCell(int c)
{
	if(dataCells!=null) {
		if(c-1<dataCells.length && c-1>=0 && dataCells[c-1]!=null) {
			return dataCells[c-1];
			}
		}
	// A missing cell gives a new detached empty cell, so callers can call set without a null
	// check, but the value is not stored in the row.
	return new ICDataCell(0, null);
}

public void clear() {
	dataCells = null;
	}

public int getColumns() {
	if(dataCells!=null) {
		return dataCells.length;
		}
	return 0;
	}

public void setColumns(int nColumns) {
	setColumnsInternal(nColumns);
	}

}
