package com.briviVex.beans.chtchart.callback;

/**
 * No-op base for callback listeners, so subclasses override only what they need.
 */
public class ChartCallbackAdapter implements ChartCallbackListener {

    /**
      Returns the object ID of an event object for the given data row and object.
      * This default implementation returns an empty string.
      */
    public String getEventObjectID( int nbDataRow, int nbObject ){return ("");}
}
