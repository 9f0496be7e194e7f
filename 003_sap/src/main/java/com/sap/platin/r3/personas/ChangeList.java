/*
 * Collects Change objects in insertion order and renders them as text, one change per line.
 */
package com.sap.platin.r3.personas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class represents N changes to send
 * 
 */
public class ChangeList {

    /**
     * Created by the first addChange, so getChangeList returns null until a change has been added.
     */
    private List<Change> mChangeList;

    public void addChange(Change change) {
        if (mChangeList == null) {
            mChangeList = new ArrayList<Change>();
        }
        mChangeList.add(change);
    }

    public List<Change> getChangeList() {
        return mChangeList;
    }

    @Override
    public String toString() {
        // With no changes the result is the empty string; otherwise each change's text ends with a
        // newline, so two changes give two lines.
        String retVal = "";
        if (mChangeList == null) {
            return retVal;
        }
        for (Iterator<Change> iter = mChangeList.iterator(); iter.hasNext();) {
            Change change = iter.next();
            retVal += change.toString() + "\n";
        }
        return retVal;
    }

}
