/*
 * Per-type tables map an item's index to an image, a text ID in the UI item list and a squared
 * flag. setIndex applies them before passing the index on to the superclass.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICRaster;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

class ICBasicMultiSelectItem extends ICImageMultiSelectItem {

	/**
	 * Images load lazily into this shared cache, once per type, on the first setIndex for that
	 * type.
	 */
	static ICRaster[][] images = {null};

	static String[][] imageNames = {{"ms_trend1", "ms_trend2", "ms_trend3", "ms_trend4", "ms_trend5"}};

	static boolean[][] itemSquared = {{true, true, true, true, true}};

	static int[][] textIDs = {{4404, 4405, 4406, 4407, 4409}};

	static int[][] indices = {{0, 1, 2, 3, 4}};


	int type;


	public ICBasicMultiSelectItem(ICSystemEnvironment env, ICFactoryColor color, ICUIItemList uiList) {
		this(env, color, uiList, -1, -1);
	}

	public ICBasicMultiSelectItem(ICSystemEnvironment env, ICFactoryColor color, ICUIItemList uiList, int index, int itype) {
		super(env, color, uiList, -1);

		type = itype;
		setIndex(index);
	}


	/** mutator for index */
	public void setIndex(int index) {
		// A type of -1, as from the short constructor, skips every table lookup.
		if (type >= 0) {
			if (images[type] == null) {
				try {
					images[type] = loadImages(imageNames[type], Class.forName("com.briviVex.gui.dialog.control.ICBasicMultiSelectItem"));
				} catch (ClassNotFoundException e) {
				}
			}

			// Example: index 2 of type 0 maps through indices to image 2, named ms_trend3, and to
			// text ID 4406.
			if (index >= 0 && index < indices[type].length) {
				if (indices[type][index] >= 0 && indices[type][index] < images[type].length) {
					setImage(images[type][indices[type][index]]);
				}
			}

			if (index >= 0 && index < textIDs[type].length) {
				hasText = textIDs[type][index] >= 0;
				if (hasText) {
					text = uiItems.get(textIDs[type][index]).text;
				}
			}

			if (index >= 0 && index < itemSquared[type].length) {
				isSquared = itemSquared[type][index];
			}
		}

		super.setIndex(index);
	}

}
