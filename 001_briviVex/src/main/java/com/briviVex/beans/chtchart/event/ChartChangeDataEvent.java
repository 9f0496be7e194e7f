/*
 * Data-change event holding nothing beyond its source and fixed ChartEvent code.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

public class ChartChangeDataEvent extends ChartEvent {

    public ChartChangeDataEvent(Object source) {
        super(source, 2);
    }
}
