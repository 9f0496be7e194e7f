/*
 * Grid picker of chart option images whose layout is chosen by one of the SELECT_ codes. The
 * constructor takes rows, columns and the "none" entry flag from static tables, then fills one
 * ChartMultiSelectItem per cell. setTypedIndex renumbers the existing cells without rebuilding
 * them.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICImageMultiSelect;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

class ChartMultiSelect extends ICImageMultiSelect
{
	static final int SELECT_SUBTYPE = 0;
	static final int SELECT_ERRORBAR_TYPE = 1;
	static final int SELECT_ERRORBAR_END = 2;
	static final int SELECT_BARSHAPE = 3;
	static final int SELECT_LEGEND = 4;
	static final int SELECT_TITLE_POS = 5;

	/**
	 * Each entry is {rows, columns} for the SELECT_ code of the same index; for example,
	 * SELECT_LEGEND (4) gives 4 rows by 3 columns, which is 12 cells.
	 */
	static int[][] sizes = { {3,3},{1,4},{1,2},{2,3},{4,3},{1,3} };
	/**
	 * Only SELECT_LEGEND offers a "none" entry.
	 */
	static boolean[] hasItemNone = { false,false,false,false,true,false };

	int type;
	int typedIndex;

public ChartMultiSelect(ICSystemEnvironment p_envSys,ICFactoryColor p_facColor,ICUIItemList p_itemList,Component p_container,int p_type)
{
	super(p_envSys,p_facColor,p_itemList,p_container,-1,-1);
	this.type = p_type;
	this.typedIndex = 0;
	this.rows = sizes[p_type][0];
	this.columns = sizes[p_type][1];
	setHasItemNone(hasItemNone[p_type]);
	fillItems();
}
public synchronized void setTypedIndex(int typed)
{
	this.typedIndex = typed;
	for(int i=0; i<getColumns()*getRows(); i++)
	{
		ChartMultiSelectItem item = (ChartMultiSelectItem)getItem(i);
		// Item index is typedIndex*10 plus the cell position; for example, typedIndex 2 and cell 3
		// give 23.
		item.setIndex(typedIndex*10+i);
	}
	repaint();
}
protected void fillItems()
{
	super.fillItems();
	ChartMultiSelectItem[] items = new ChartMultiSelectItem[getColumns()*getRows()];
	setItems(items);
	for(int i=0; i<getColumns()*getRows(); i++)
	{
		// The new array is registered with setItems first and then filled, so setItem stores into
		// the registered array.
		items[i] = new ChartMultiSelectItem(envSys,envGfx.facColor,typedIndex*10+i,type);
		setItem(items[i],i);
		getItem(i).setVisible(true);
	}
}
}
