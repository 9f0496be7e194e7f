package com.briviVex.beans.chtchart;

/**
 * Button CHTChartButtons class is a sub bean that simply manages button collection.
 *
 * @see CHTChartButton
 */
public class CHTChartButtons extends ChartObjectCollection
{
   /**
    * Buttons are stored in icVector and also put onto chartLayer, so both places must stay in
    * step.
    */
   CHTChartButtons( ICShapeChart chart )
   {
      super( chart );
   }

   /**
    * Gets the next element.
    *
    * @return com.briviVex.beans.chtchart.CHTChartButton chartButton: next button in collection.
    */
   public CHTChartButton next()
   {
      // The cast fails if icVector holds anything other than CHTChartButton.
      return (CHTChartButton)icVector.next();
      }

   /**
    * Gets element of button at a specific position in the collection.
    *
    * @param int index: position of requiered button.
    * @return com.briviVex.beans.chtchart.CHTChartButton chartButton: requiered button.
    */
   public CHTChartButton item(int index)
   {
      return (CHTChartButton)icVector.getAt(index);
   }

   /**
    * Not implemented method.
    *
    * @param String name: name of requiered button.
    */
   public CHTChartButton item(String name)
   {
      // This always returns null, whatever name is given.
      return null;
   }

   /**
    * Adds a button to collection.
    *
    * @return com.briviVex.beans.chtchart.CHTChartButton chartButton: new button.
    */
   public CHTChartButton add()
   {
      // The new button takes the current size as its index, for example 0 for the first button and
      // 1 for the second.
      CHTChartButton chtChartButton = new CHTChartButton(
         chart, icVector.getSize()
      );
      icVector.add(chtChartButton);
      chartLayer.addShape(chtChartButton.shapeButton);
      return chtChartButton;
   }

   /**
    * The button keeps its own index, so callers must keep indexes consistent with its place in the
    * list.
    */
   void add( CHTChartButton cchartButton )
   {
      icVector.add(cchartButton);
      chartLayer.addShape(cchartButton.shapeButton);
   }

   void clear()
   {
      // reset() rewinds the iteration before the shapes are taken off the layer, and super.clear()
      // must come after that loop.
      icVector.reset();
      while ( icVector.hasMoreElements() )
         chartLayer.removeShape(
            ((CHTChartButton)icVector.next()).shapeButton
         );
      super.clear();
   }
}
