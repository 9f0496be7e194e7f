/*
 * Tracks a running minimum and maximum per index in two growable double lists. The lists grow on
 * demand as values arrive, and clearMinMax resets existing slots so that the next value at each
 * index wins.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.util.ICVectorDouble;

class ChartObjectMinMax extends ChartObject
{
	ICVectorDouble valueMin;
	ICVectorDouble valueMax;

public ChartObjectMinMax(ICShapeChart p_chart)
{
	super(p_chart);
	valueMin = new ICVectorDouble();
	valueMax = new ICVectorDouble();
}
void clearMinMax()
{
	// MAX_VALUE and -MAX_VALUE act as "no value yet", so any real value replaces them through min
	// or max.
	for(int i=0; i<valueMin.getSize(); i++)
	{
		valueMin.setAt(i,Double.MAX_VALUE);
	}
	for(int i=0; i<valueMax.getSize(); i++)
	{
		valueMax.setAt(i,-Double.MAX_VALUE);
	}
}
/**
 * p_typed true updates only the maximum list and false only the minimum list. For example, index 3
 * on a max list of size 2 grows it to 4, seeds slot 3 with negative infinity, then stores v.
 */
void setMinMax(double v,int p_index,boolean p_typed)
{
	if(p_typed)
	{
		if(valueMax.getSize()-1 < p_index)
		{
			valueMax.setSize(p_index+1);
			valueMax.setAt(p_index,Double.NEGATIVE_INFINITY);
		}
		valueMax.setAt(p_index,java.lang.Math.max(v,valueMax.getAt(p_index)));
	}
	else
	{
		if(valueMin.getSize()-1 < p_index)
		{
			valueMin.setSize(p_index+1);
			valueMin.setAt(p_index,Double.POSITIVE_INFINITY);
		}
		valueMin.setAt(p_index,java.lang.Math.min(v,valueMin.getAt(p_index)));
	}
}
void setMinMax(double v,int p_index)
{
	// Only valueMax's size is checked, so both lists are grown and seeded together here; only the
	// new last slot gets a seed.
	if(valueMax.getSize()-1 < p_index)
	{
		valueMin.setSize(p_index+1);
		valueMax.setSize(p_index+1);
		valueMin.setAt(p_index,Double.POSITIVE_INFINITY);
		valueMax.setAt(p_index,Double.NEGATIVE_INFINITY);
	}
	valueMax.setAt(p_index,java.lang.Math.max(v,valueMax.getAt(p_index)));
	valueMin.setAt(p_index,java.lang.Math.min(v,valueMin.getAt(p_index)));
}
}
