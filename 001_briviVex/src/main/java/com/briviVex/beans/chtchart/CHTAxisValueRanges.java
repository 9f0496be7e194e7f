/*
 * Typed view over the owning axis's valueRanges vector: next and item(int) cast its entries to
 * CHTAxisValueRange, and add asks the axis to create a new range.
 */
package com.briviVex.beans.chtchart;

public class CHTAxisValueRanges extends ChartObjectCollection
{
	CHTAxis axis;

	CHTAxisValueRanges(ICShapeChart chart, CHTAxis axis)
	{
		super(chart);

		this.axis = axis;

		this.icVector = axis.valueRanges;
	}

	public CHTAxisValueRange next()
	{
		return (CHTAxisValueRange) icVector.next();
	}

	public CHTAxisValueRange item(int index)
	{
		return (CHTAxisValueRange) icVector.getAt(index);
	}

	public CHTAxisValueRange item(String id)
	{
		return (null);
	}

	public CHTAxisValueRange add()
	{
		return axis.addValueRange();
	}
}
