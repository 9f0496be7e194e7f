/*
 * Keeps an ordered list of string keys, each with a usage count, and reports a key's position plus
 * an offset that starts at 2. keys and instanceCounter are parallel by position, and map holds
 * each key's current position. Every method that shifts positions rewrites map so the three stay
 * in step.
 */
package com.sap.components.controls.chart;

import com.sap.components.util.IntMap;
import com.sap.components.util.IntVector;

import java.util.Vector;

class IndexAssigner {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/IndexAssigner.java#1 $";

    // extended by a preceeding offset
    private int offset = 2;

    private Vector keys = new Vector();
    private IntVector instanceCounter = new IntVector();
    private IntMap map;

    IndexAssigner(int capacity) {
	map = new IntMap(capacity);
    }

    int getOffset(){
	return offset;
    }

    void setOffset(int offset){
	this.offset = offset;
    }

    void insert(String predKey, String key){

	// return directly for already inserted key
	int index = map.get(key);
	// A key already present keeps its place and only gains a count; predKey is then ignored.
	if(index >= 0){
	    instanceCounter.setValueAt(index, instanceCounter.valueAt(index) + 1);
	    return;
	}

	if(predKey == null || "".equals(predKey))
	    insertAt(key, 0);
	else {
	    int predI = map.get(predKey);
	    // An unknown predecessor throws InternalError, an Error rather than an Exception.
	    if(predI < 0)
		throw new InternalError("invalid preceeding key: " + predKey);

	    if(predI == keys.size() - 1) // last element: only add to end
		add(key);
	    else
		insertAt(key, predI + 1);
	}
    }

    private void insertAt(String key, int index){
	keys.insertElementAt(key, index);
	instanceCounter.insertAt(index, 1);
	// Later entries have each moved up one place. For example, keys a, b, c with x inserted after
	// a become a, x, b, c, and b and c are renumbered 2 and 3.
	map.put(key, index);

	// update indices for all keys at position >= index
	for(int i = index + 1; i < keys.size(); i++)
	    map.put(keys.elementAt(i), i);
    }

    void add(String key){
	int i = map.get(key);
	if(i < 0){
	    map.put(key, keys.size());
	    keys.addElement(key);
	    instanceCounter.add(1);
	}
	else {
	    instanceCounter.setValueAt(i, instanceCounter.valueAt(i)+ 1);
	}
    }

    void remove(String key){
	int i = map.get(key);
	if(i < 0){
	    return;
	}
	int j = instanceCounter.valueAt(i);
	// A count above 1 only decrements; no key or position moves.
	if(j > 1){
	    instanceCounter.setValueAt(i, j - 1);
	}
	else{
	    map.remove(key);

	    // keys behind the removed one move down by one position
	    for(int index = i + 1; index < keys.size(); index++){
		key = (String)keys.elementAt(index);
		int value = map.get(key);
		map.remove(key);
		map.put(key, value - 1);
	    }

	     keys.removeElementAt(i);
	    instanceCounter.removeElementAt(i);
	}
    }

    int getSize(){
	return keys.size();
    }

    String getKey(int index){
	return (String)keys.elementAt(index);
    }

    int getIndex(String key){
	int i = map.get(key);
	// Integer.MIN_VALUE from the map becomes -1. Otherwise, with the default offset, position 0
	// reads as 2, so getKey needs the result minus getOffset().
	return i == Integer.MIN_VALUE ? -1 : i + offset;
    }

    Vector getKeys(){
	return keys;
    }
}
