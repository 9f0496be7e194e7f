/*
 * Undo chart event carrying only its source, received by ChartListener.undo.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

public class ChartUndoEvent extends ChartEvent {

    public ChartUndoEvent(Object source) {
      super(source, 6);
    }
}
