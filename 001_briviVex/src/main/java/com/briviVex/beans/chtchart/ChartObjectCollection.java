/*
 * Chart part holding an ordered list of other chart parts in an ICVectorObject with one shared
 * iteration cursor. setComponent walks that cursor over every member, so callers using
 * hasNext/getNext must call reset first.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.util.ICVectorObject;

import java.awt.Component;

class ChartObjectCollection extends ChartObject
{
	ICVectorObject icVector;

public ChartObjectCollection(ICShapeChart p_chart)
{	
	super(p_chart);
	icVector = new ICVectorObject();
}

public void skip() { icVector.skip(); }

public void reset() { icVector.reset(); }

public int getCount() { return icVector.getSize(); }

void setComponent(Component c)
{
	// The rewind is needed because the cursor is shared; afterwards the cursor sits at the end of
	// the list.
	icVector.reset();
	while(icVector.hasMoreElements())
	{
		ChartObject obj = (ChartObject)icVector.next();
		obj.setComponent(c);
	}
}
boolean hasNext() {



	return icVector.hasMoreElements();



}
ChartObject getNext() {



	return (ChartObject)icVector.next();



}
ChartObject getAt(int p_i)
{
	return (ChartObject)icVector.getAt(p_i);
}
void delete(int p_i)
{
	icVector.removeAt(p_i);
}
void delete(ChartObject p_obj)
{
	icVector.remove(p_obj);
}
void clear()
{
	icVector.removeAll();
}
}
