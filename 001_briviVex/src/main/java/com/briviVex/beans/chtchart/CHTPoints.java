package com.briviVex.beans.chtchart;

/**
 * Collection of CHTPoint items belonging to a single series.
 */
public class CHTPoints extends ChartObjectCollection
{
 CHTSeries series;  // the series owning this collection

 /** Constructor
  *
  */
 CHTPoints(ICShapeChart chart)
 {
  super(chart);
 }

 //
 // Methods
 //

 /** Retrieve the current item from the list
  *
  *
  */
 public CHTPoint next()
 {
  // The cast fails if a non-CHTPoint item was added to the vector.
  return (CHTPoint)icVector.next();
 }

 /** Retrieve the item from the list
  *
  *
  */
 public CHTPoint item(int cursor)
 {
  return (CHTPoint)icVector.getAt(cursor);
 }

 public CHTPoint item(String name)
 {
  return null;
 }

}
