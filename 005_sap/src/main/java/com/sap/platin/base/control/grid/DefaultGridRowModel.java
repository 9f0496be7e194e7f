/*
 * Keeps the pixel height of each grid row and maps between row indexes and vertical positions.
 * Only rows up to the highest one given an explicit size are stored in a lazily created
 * SizeSequence; every row past that is assumed to have the default size and is computed
 * arithmetically. Hidden rows are stored with size 0, and their previous size is kept in a sorted
 * map so that showing them restores it. Row insertions and removals shift both the stored sizes
 * and the hidden-row keys.
 */
package com.sap.platin.base.control.grid;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SizeSequence;

/**
 * The default implementation of the GridRowModel.
 */
public class DefaultGridRowModel implements GridRowModel {

    
    /**
     * Number one dimensional segment which maps index to position
     */
    private SizeSequence mRowModel;
    
    /**
     * The default size. It is used for all rows whose size is not set explicitly.
     */
    private int mDefaultSize = 16;
    
    /**
     * Number of leading rows held in mRowModel; rows at or beyond this index have mDefaultSize.
     */
    private int mModelSize;
    
    // Hidden rows mapped to their size before hiding
    private TreeMap<Integer, Integer> mHiddenRowSet;
    
    public int getRowIndex(int position) {
        // The end of the stored rows is the boundary; positions past it are divided by the default
        // size, e.g. sizes 10 and 20 give 30, so position 50 yields 2 + 20/16 = 3.
        int lastModelPos = mRowModel == null ? 0 : mRowModel.getPosition(mModelSize);
        return position < lastModelPos ?
                mRowModel.getIndex(position) : mModelSize + (position - lastModelPos) / mDefaultSize;
    }
    
    public int getRowPosition(int index) {
        int delta = index - mModelSize;
        
        // Past the stored rows, the default size is added per extra row, e.g. index 4 with two
        // stored rows ending at 30 gives 30 + 16*2 = 62.
        return (delta < 0) ? mRowModel.getPosition(index) :
            (mRowModel == null ? 0 : mRowModel.getPosition(mModelSize)) + mDefaultSize * delta;
    }
    
    public int getRowSize(int index, boolean includeHidden) {
        // A hidden row has size 0 in the model, so its remembered size is returned when hidden
        // rows are included.
        if(includeHidden && mHiddenRowSet != null && mHiddenRowSet.containsKey(index)) {
            return mHiddenRowSet.get(index);
        }
        return getRowSize(index);
    }
    
    public int getRowSize(int index) {
        return (mRowModel == null || index >= mModelSize)?
                mDefaultSize :     mRowModel.getSize(index);
    }

    public void setRowSize(int index, int size) {
        // A default-sized row beyond the stored range already has the right size, so the model
        // need not grow.
        if(index >= mModelSize && size == mDefaultSize) return;
        
        if(mRowModel == null) {
            // create model if it doesn't exist
            mRowModel = new SizeSequence(index + 1, mDefaultSize);
            mModelSize = index + 1;
        }
        if(index >= mModelSize) {
            // insert additional entries, if the sezie of the model is not sufficient.
            mRowModel.insertEntries(mModelSize, index - mModelSize + 1, mDefaultSize);
            mModelSize = index + 1;
        }
        // While hidden, the new size is only remembered and the row stays at 0 until it is shown
        // again.
        if(mHiddenRowSet != null && mHiddenRowSet.containsKey(index)) {
            mHiddenRowSet.put(index, size);
            mRowModel.setSize(index, 0);
        } else { // set it directly to the model
            mRowModel.setSize(index, size);
        }
    }

    public void insertRows(int start, int count) {
        // Insert additional entries for row model
        if(start < mModelSize) {
            mRowModel.insertEntries(start, count, mDefaultSize);
            mModelSize += count;
        }
        // shift hidden row set
        if(mHiddenRowSet != null) {
            Map<Integer, Integer> shiftIdxMap = mHiddenRowSet.tailMap(start);
            if(!shiftIdxMap.isEmpty()) {
                // The tail map is a live view that changes as keys are moved, so it is copied
                // first; keys are moved from highest to lowest so that no shifted key overwrites
                // one that has not yet moved.
                shiftIdxMap = new HashMap<Integer, Integer>(shiftIdxMap);
                Iterator<Integer> iter = new TreeMap<Integer, Integer>(shiftIdxMap).descendingKeySet().iterator();
                while (iter.hasNext()) {
                    int key = iter.next();
                    mHiddenRowSet.remove(key);
                    mHiddenRowSet.put(key + count, shiftIdxMap.get(key));   
                }
            }
        }
        
    }

    public void removeRows(int start, int count) {
        if(start < mModelSize) {
            // remove entries which are in the model.
            int length = Math.min(mModelSize - start, count);
            mRowModel.removeEntries(start, length);
            mModelSize -= length;
        }
        // shift hidden row set
        if(mHiddenRowSet != null) {
            // Hidden entries for the removed rows are dropped first, so the keys moved down by
            // count cannot land on a remaining key.
            mHiddenRowSet.subMap(start, start + count).clear();
            Map<Integer, Integer> shiftIdxMap = mHiddenRowSet.tailMap(start + count);
            if(!shiftIdxMap.isEmpty()) {
                shiftIdxMap = new HashMap<Integer, Integer>(shiftIdxMap);
                Iterator<Integer> iter = new TreeMap<Integer, Integer>(shiftIdxMap).keySet().iterator();
                while (iter.hasNext()) {
                    int key = iter.next();
                    mHiddenRowSet.remove(key);
                    mHiddenRowSet.put(key - count, shiftIdxMap.get(key));
                }
                
            }
        }
    }

    public int getDefaultRowSize() {
        return mDefaultSize;
    }

    public void setDefaultRowSize(int size) {
        // drop model
        mRowModel = null;
        mModelSize = 0;
        mDefaultSize = size;
        // Stored sizes are discarded; each hidden row is hidden again at size 0 and will reappear
        // at the new default size.
        if(mHiddenRowSet != null) {
            Iterator<Integer> iter = mHiddenRowSet.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                setRowSize(key, 0);
                mHiddenRowSet.put(key, size);
            }
        }
    }

    public void moveRows(int from, int to, int dest) {
    }

    public void setRowVisible(int row, boolean isVisible) {
        if(!isVisible) {
            if(mHiddenRowSet == null) {
                mHiddenRowSet = new TreeMap<Integer, Integer>();
            }
            // A second hide is ignored so that 0 is never recorded as the size to restore.
            if(!mHiddenRowSet.containsKey(row)) {
                int oldValue = getRowSize(row);
                setRowSize(row, 0);
                mHiddenRowSet.put(row, oldValue);
            }
        } else if(mHiddenRowSet != null && mHiddenRowSet.containsKey(row)) {
            int value = mHiddenRowSet.get(row);
            // The entry is removed before setRowSize so that the size is written to the model
            // rather than back into the map.
            mHiddenRowSet.remove(row);
            setRowSize(row, value);   
        }
    }

    public boolean isRowVisible(int row) {
        if(mHiddenRowSet != null) {
            return !mHiddenRowSet.containsKey(row);
        } else {
            return true;
        }
    }

}
