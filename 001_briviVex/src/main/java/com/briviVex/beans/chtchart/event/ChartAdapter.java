package com.briviVex.beans.chtchart.event;

/**
 * Empty implementations of every ChartListener method, so a subclass overrides only the events it
 * handles.
 */
public class ChartAdapter implements ChartListener {

   /**    Notifies that the chart's data has been changed.    */

public void changeData(ChartChangeDataEvent ev){}

   /** 
   * Notifies that a text label has been modified.
   */

public void changeLabel(ChartChangeLabelEvent ev){}

   /** 
   Notifies that a time bar has been changed.    */

public void changeTimeBar(ChartChangeTimeBarEvent ev){}

   /**    Notifies that a value has been changed.    */

public void changeValue(ChartChangeValueEvent ev){}

   /**    Notifies that a scroller position has been changed.    */

public void scroll(ChartScrollEvent ev){}

   /**    Notifies that a chart object has been selected.    */

public void select(ChartSelectEvent ev){}

   /**    Notifies that an Undo operation was done.    */

public void undo(ChartUndoEvent ev){}

   /**    Notifies that an object in the chart has been double-clicked.    */

public void dblClick(ChartDoubleClickEvent ev){}

   /**    Notifies that a button has been clicked.    */

public void buttonClick(ChartButtonClickEvent ev){}

}
