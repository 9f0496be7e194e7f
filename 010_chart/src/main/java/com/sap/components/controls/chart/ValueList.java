/*
 * Holds CellValue entries in a doubly linked list, with a Hashtable from object ID to entry for
 * direct lookup. add appends; insert places an entry at the front or after a named predecessor;
 * remove unlinks an entry and drops its ID. Each of these updates first, last and the neighbouring
 * links together. Entries whose object ID is null or empty are refused with InternalError.
 */
package com.sap.components.controls.chart;

import java.util.Enumeration;
import java.util.Hashtable;

class ValueList{

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ValueList.java#1 $";

    private class Enumerator implements Enumeration {
	/**
	 * Captures first when the enumerator is created; once past the end, nextElement returns null
	 * rather than throwing.
	 */
	private CellValue current = first;

	public Object nextElement(){
	    CellValue returnValue = current;
	    if(current != null)
		current = current.getNext();
	    return returnValue;
	}

	public boolean hasMoreElements(){
	    return current != null;
	}
    }

    private CellValue first = null;
    private CellValue last = null;
    private Hashtable map = new Hashtable();

    void add(CellValue entry){
	if(entry == null)
		return;

	String objectID = entry.getObjectID();

	// "".equals(null) is false, so a null ID still reaches the second test and is rejected.
	if("".equals(objectID) || objectID == null)
	    throw new InternalError("invalid objectID: " + objectID);

 	if(last == null){
	    last = entry;
	    first = entry;
	    entry.setNext(null);
	    entry.setPrevious(null);
        }
	else{
	    last.setNext(entry);
	    entry.setPrevious(last);
	    entry.setNext(null);
	    last = entry;
	}
	map.put(entry.getObjectID(), entry);
    }

    void remove(CellValue entry){
	if(entry == null)
		return;

	// set next of predecessor to successor
	CellValue previous = entry.getPrevious();
	if(previous != null)
	    previous.setNext(entry.getNext());

	// Removing the tail makes its predecessor the tail, or leaves last null when it was the only
	// entry.
	if(entry == last) // set last
	    last = previous;

	CellValue next = entry.getNext();

	// set predecessor of successor to predecessor
	if(next != null)
	    next.setPrevious(previous);

	if(entry == first) // set first
	    first = next;

	map.remove(entry.getObjectID());
    }

    void remove(String objectID){
	// An unknown ID yields null, which the other remove ignores; a null objectID makes Hashtable
	// throw NullPointerException.
	remove((CellValue)map.get(objectID));
    }

    void insert(CellValue entry, String predID){
	if(entry == null)
	    return;

	String objectID = entry.getObjectID();

	if("".equals(objectID) || objectID == null)
	    throw new InternalError("invalid objectID: " + objectID);

	if("".equals(predID) || predID == null){
	    // insert at beginning
	    if(first == null){
		last = entry; // list empty
		entry.setNext(null);
	    }
	    else{
		first.setPrevious(entry);
		entry.setNext(first);
	    }

	    first = entry;
	    entry.setPrevious(null);
	}
	else{
	    CellValue pred =(CellValue)map.get(predID);

	    if(pred == null)
		throw new InternalError("invalid objectID: " + predID);

	    CellValue next = pred.getNext();

	    // set predecessor of successor to this
	    if(next != null)
		next.setPrevious(entry);
	    else
		last = entry;

	    // set successor of this and predecessor
	    entry.setNext(next);
	    // Example: list A, B with X inserted after A becomes A, X, B. When pred is the tail, X
	    // becomes last.
	    pred.setNext(entry);

	    // set predecessor of this
	    entry.setPrevious(pred);
	}

	map.put(objectID, entry);
    }

    CellValue get(String objectID){
	return (CellValue)map.get(objectID);
    }

    Enumeration elements(){
	return new Enumerator();
    }
}
