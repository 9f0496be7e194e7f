package com.sap.jnet.u;

import java.io.PrintStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A simple thread-safe queue implementation with basic functions.
 */
public class UQueue {
    private List q_ = null;
    
    
    /**
     * Constructs an empty queue
     */
    public UQueue() {
        // Each method still locks q_ explicitly, because a multi-step sequence such as the scan in
        // getNext must not interleave with other calls.
        q_ = Collections.synchronizedList(new LinkedList());
    }
        
    /**
     * Returns TRUE if the queue is empty, otherwise FALSE
     */
    public boolean isEmpty(){
        synchronized (q_) {
            return  q_.isEmpty();
        }
    }
    
    /**
     * Returns the size of the queue.
     */
    public int getSize(){
        synchronized (q_) {
            return q_.size();
        }
    }
    /**
     * Adds an object to the end of the queue.
     * @param obj the object to add
     */
    public void add(Object obj) {
        synchronized (q_) {
            q_.add(obj);
        }
    }
    
    /**
     * Checks if the given object is already present in the queue.
     * @param obj object to check
     * @return true if object is already present, otherwise false
     */
    public boolean contains(Object obj){
        synchronized (q_) {
            return q_.contains(obj);
        }
    }
    
    /**
     * Extracts the first non-null object, optionally removing it from the queue.
     * @param remove whether to remove the returned object from the queue
     * @return the next object in the queue, null if there is no object left
     */
    public Object getNext(boolean remove) {
        synchronized (q_) {
            if(q_.isEmpty()) {
                return null;
            } 
            // Null entries are skipped but left in place, so getSize counts them.
            for (int i = 0; i < q_.size(); i++){
                Object obj = q_.get(i);
                if (obj != null){
                    // remove(Object) deletes the first equal element, which is this one because
                    // every earlier element is null.
                    if(remove) q_.remove(obj);
                    return obj;
                }
            }
            return null;
        }
    }
    
    /**
     * Extracts the first non-null object and removes it from the queue.
     * @return the next object in the queue, null if there is no object left
     */
    public Object getNext() {
        return getNext(true);
    }
    
    /**
     * Writes all objects in the queue to the given printstream
     * 
     * @param stream stream to write to
     */
    public void dump(PrintStream stream) {
        // Not locked as a whole: other threads may change the queue between the size check and
        // get, which can throw IndexOutOfBoundsException.
        if(q_.isEmpty()) {
            stream.println("UQueue " + this + " is empty.");
            return;
        }
        stream.println("Contents of UQueue " + this + ":");
        for (int i = 0; i < q_.size(); ++i) {
            Object obj = q_.get(i);
            stream.println("  [" + i + "]: " + obj);
        }
    }
    
}
