/*
 * Builds a one-row strip of five image items for picking a trend kind. It sizes the grid from
 * per-type tables and fills it with ICBasicMultiSelectItem instances that share the type index.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

public class ICBasicMultiSelect extends ICImageMultiSelect {

	public final static int SELECT_TREND = 0;

	static int[][] sizes = new int[][] {{1, 5}};

	static boolean[] hasItemNone = new boolean[] {false};

	int type;


	public ICBasicMultiSelect(ICSystemEnvironment env, ICFactoryColor color, ICUIItemList uiList, Component widGroup, int itype) {
		super(env, color, uiList, widGroup, -1, -1);

		type = itype;
		// For type 0, sizes gives 1 row and 5 columns, so fillItems creates 5 items with indices 0
		// to 4.
		rows = sizes[type][0];
		columns = sizes[type][1];

		setHasItemNone(hasItemNone[type]);

		fillItems();
	}


	protected void fillItems() {
		super.fillItems();

		setItems(new ICBasicMultiSelectItem[rows * columns]);

		for (int i = 0; i < rows * columns; ++i) {
			setItem(new ICBasicMultiSelectItem(envSys, envGfx.facColor, uiItems, i, type), i);
			getItem(i).setVisible(true);
		}
	}


}
