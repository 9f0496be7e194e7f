/*
 * Wraps a single ChartMultiSelect in a titled grid-bag panel, so an error-bar end style is read
 * and written as its selected index.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;

import java.awt.GridBagLayout;

class PNLErrorBarEndStyle extends ChartPanel {
	ChartMultiSelect mslEbEndStyle;

	PNLErrorBarEndStyle(ICShapeChart ch) {
		super(ch, new GridBagLayout());
		setBorder(uiManager.createTitledBorder(25909));

		mslEbEndStyle= new ChartMultiSelect(envSys, envGfx.facColor, ch.globals.getResourcesControls(), ch.getShapeContainer(),2);
		ICGuiUtil.addComponent(this, mslEbEndStyle, 2, 0, 0, 1, 1, 1, 0);
	}

	/**
	 * Both methods pass the index straight through, with no range check here.
	 */
	public int get()	{ return mslEbEndStyle.getSelectedIndex(); }
	public void set(int style)	{ mslEbEndStyle.setSelectedIndex(style); }
}
