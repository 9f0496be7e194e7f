package com.briviVex.beans.chtchart;

import com.briviVex.graphics.gfx3D.ICAxisCategoryModel3D;
import com.briviVex.util.ICVectorString;

//
// This class represents the model of a axis for a category
// data.
class ChartAxisCategoryModel3D extends ICAxisCategoryModel3D implements CHTConstant {
	ICShapeChart chart;

	public ChartAxisCategoryModel3D(ICShapeChart chart, CHTAxis axis) {
		super(axis.axis3D);
		this.chart = chart;
	}

	// Overwrite the method.
	public ICVectorString getCustomLabels() {
		ICVectorString tickLabels = new ICVectorString();

		// A chart-less model gives an empty label list, not an exception.
		if (this.chart == null)
		return tickLabels;

		int categories = this.chart.getCategoryCount();

		// The loop runs to categories inclusive, so it makes categories + 1 labels.
		for (int i = 0; i <= categories; i++) {
			tickLabels.add(this.chart.getLabelCategory(i, 0));
		}
		return tickLabels;
	}
}
