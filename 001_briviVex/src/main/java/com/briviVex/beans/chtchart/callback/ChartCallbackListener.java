/*
 * Callback that supplies a string ID for a data row and object index pair.
 */
package com.briviVex.beans.chtchart.callback;

public interface ChartCallbackListener {
    public String getEventObjectID( int nbDataRow, int nbObject );
}
