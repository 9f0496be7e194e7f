package com.briviVex.beans.chtchart;

/**
 * Collection of CHTSeries items; lookup by name and add() return null.
 */
public class CHTSeriesCollection extends ChartObjectCollection
{

 /** Constructor
  *
  */
 CHTSeriesCollection(ICShapeChart chart)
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
 public CHTSeries next()
 {
  return (CHTSeries)icVector.next();
 }

 /** Retrieve the item from the list
  *
  *
  */
 public CHTSeries item(int cursor)
 {
  // The cast fails if a non-CHTSeries item is stored.
  return (CHTSeries)icVector.getAt(cursor);
 }

 public CHTSeries item(String name)
 {
  return null;
 }

 public CHTSeries add()
 {
  return null;
 }
}
