package com.briviVex.beans.chtchart;

import com.briviVex.graphics.gfx2D.ICAxisCategoryModel2D;
import com.briviVex.util.ICVectorString;

//
// This class represents the model of a axis for a category
// data.
class ChartAxisCategoryModel2D extends ICAxisCategoryModel2D implements CHTConstant {
	ICShapeChart chart;

	public ChartAxisCategoryModel2D(ICShapeChart chart, CHTAxis axis) {
		super(axis.axis2D);
		this.chart = chart;
	}

	// Overwrite the method.
	public ICVectorString getCustomLabels() {
		ICVectorString tickLabels = new ICVectorString();

		// A chart-less model gives an empty label list, not an exception.
		if (this.chart == null)
		return tickLabels;

		int categories = this.chart.getCategoryCount();
		// The loop runs to categories inclusive, so it makes categories + 1 labels, for example 4
		// categories give 5 labels.
		for (int i = 0; i <= categories; i++) {
			tickLabels.add(this.chart.getLabelCategory(i, 0));
		}
		return tickLabels;
	}
}
