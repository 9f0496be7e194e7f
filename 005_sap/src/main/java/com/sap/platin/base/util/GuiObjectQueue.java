package com.sap.platin.base.util;

import java.util.Vector;

/**
 * Class for managing a FIFO queue of generic objects. An object can be put on the back of the
 * queue with put( Object ) and removed from the front with get().
 */
public class GuiObjectQueue {
    /**
     * Version control id string; no code in this file reads it.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiObjectQueue.java#2 $";

    private Vector<Object> mVector = new Vector<Object>();

    synchronized public void put( Object obj ) {
        // Puts new objects at index 0; the front of the queue is the last index, so get takes the
        // oldest object.
        mVector.insertElementAt( obj, 0 );
    }

    // Used when put back to front of pipe
    synchronized public void unget( Object obj ) {
        // Appending at the end puts the object back at the front, so it is the next one returned
        // by get.
        mVector.addElement( obj );
    }

    synchronized public Object get() {
        // Returns null when empty instead of blocking, so a stored null element cannot be told
        // apart from an empty queue.
        if( isEmpty() )
            return null; // Pipe is empty
        int size = mVector.size();
        // The front of the pipe is at index "size - 1"
        Object retval = mVector.elementAt( size - 1 );
        // and remove it
        mVector.removeElementAt( size - 1 );
        return retval;
    }

    synchronized public boolean isEmpty() {
        return mVector.isEmpty();
    }

    public synchronized String toString() {
        if ( isEmpty() )
            return "empty";
        String retval = "";
        for ( int i = 0; i < mVector.size(); ++ i ) {
            retval += mVector.elementAt( i ).toString() + "\n";
        }
        return retval;
    }
}
