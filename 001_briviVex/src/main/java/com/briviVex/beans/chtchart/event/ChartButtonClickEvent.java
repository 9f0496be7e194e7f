/*
 * Button-click chart event carrying the clicked index alongside the source;
 * ChartListener.buttonClick receives it, and toString includes the index.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

public class ChartButtonClickEvent extends ChartEvent {
  int index = 0;

  public ChartButtonClickEvent(Object source, int index) {
    super(source, 8);
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
  public String toString() {
      return "ChartEvent, "+getName()+" ["
          +"index="+index
          +"]";
  }
}
