/*
 * Keeps components paired with UI item ids in two parallel vectors, the component and its id
 * sharing an index, so apply can hand every pair to ICUIManager.applyItem in one pass. add, clear
 * and setSize change both vectors together, while setAt replaces a component and leaves its id as
 * it was.
 */
package com.briviVex.gui;

import com.briviVex.util.ICVectorInt;
import com.briviVex.util.ICVectorObject;

import java.awt.Component;

public class ICUIItemEvaluationList {
    private ICUIManager uiManager;
    private ICVectorObject uiObject;
    private ICVectorInt uiObjectId;

    public ICUIItemEvaluationList(ICUIManager uiManager) {
        this(uiManager, 0);
    }

    public ICUIItemEvaluationList(ICUIManager uiManager, int initialCapacity) {
        this.uiManager = uiManager;

        uiObject = new ICVectorObject(initialCapacity);
        uiObjectId = new ICVectorInt(initialCapacity);
    }

    public int getSize() {
        // The smaller of the two lengths is the number of complete pairs, and apply uses the same
        // bound.
        return Math.min(uiObject.getSize(), uiObjectId.getSize());
    }

    public void setSize(int size) {
        uiObject.setSize(size);
        uiObjectId.setSize(size);
    }

    public void add(int uiItemId, Component uiObjectAdd) {
        uiObject.add(uiObjectAdd);
        uiObjectId.add(uiItemId);
    }

    public void setAt(int index, Component uiObjectSet) {
        if (index > uiObject.getSize()) {
            return;
        }

        uiObject.setAt(index, uiObjectSet);
    }

    public void clear() {
        uiObject.removeAll();
        uiObjectId.removeAll();
    }

    /**
     * Pairs are applied in insertion order, starting at index 0.
     */
    public void apply() {
        int maxIndex = Math.min(uiObject.getSize(), uiObjectId.getSize());

        for (int i = 0; i < maxIndex; i++) {
            uiManager.applyItem(uiObjectId.getAt(i), (Component) (uiObject.getAt(i)));
        }
    }

    /**
     * Applies one pair. The item is looked up in the manager's list on each call, so a state
     * changed there after add still takes effect here.
     */
    public void apply(int index) {
        if ((index > uiObject.getSize()) || (index > uiObjectId.getSize())) {
            return;
        }

        uiManager.applyItem(uiObjectId.getAt(index), (Component) (uiObject.getAt(index)));
    }
}
