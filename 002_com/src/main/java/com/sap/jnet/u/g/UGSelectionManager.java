/*
 * Keeps a list of chosen objects on top of the hit-testing base class, which owns the ordered list
 * of all selectables and the single object under the pointer. Choices come in through setSelected,
 * toggleSelected, clearSelectionForClass and reset. Each of these that changes the chosen list
 * calls the registered listener with this manager. The array form of setSelected batches its
 * changes into one listener call. In single mode every add request becomes a replace. An object
 * passed to setSelectable is also dropped from the chosen list.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;

public class UGSelectionManager extends UGSelectionManagerBase {

    /**
     * When false, the private setSelected turns every add request into a replace.
     */
    protected boolean isMultiple_ = false;
    private UGSelectionListener listener_ = null;
    /**
     * Holds only members of aSels_, because the private setSelected rejects any object not in that
     * list.
     */
    private UArray aSelected_ = null;

    public UGSelectionManager(UArray aSels, UGSelectionListener listener, boolean isMultiple) {
        super(aSels);
        aSelected_ = new UArray(aSels_.elementData, false, true);
        listener_ = listener;
        isMultiple_ = isMultiple;
    }

    /**
     * Notifies the listener even when nothing was chosen.
     */
    public void reset(boolean isIconified) {
        super.reset(isIconified);
        aSelected_.clear();
        if (listener_ != null) {
            listener_.selectionChanged(this);
        }
    }

    /**
     * The base call returns true whenever aSels_ and the object are non-null, for adds as well as
     * removals. So a chosen object passed here is always dropped from the chosen list, and the
     * listener is not called.
     */
    public boolean setSelectable(UGSelectable selectable, boolean isAdd) {
        boolean isChanged = super.setSelectable(selectable, isAdd);
        if (isChanged && aSelected_.contains(selectable)) {
            aSelected_.remove(selectable);
        }
        return isChanged;
    }

    public void setMultipleSelection(boolean enable) {
        isMultiple_ = enable;
    }

    public boolean getMultipleSelection() {
        return isMultiple_;
    }

    public void setSelectionListener(UGSelectionListener listener) {
        listener_ = listener;
    }

    public void dump() {
        super.dump();
        aSelected_.dump("Selected: ");
    }

    /**
     * A null object means clear the chosen list, and this fails when the list is already empty.
     * Returns true only when the chosen list changed, and calls the listener only if isNotify is
     * set.
     */
    private boolean setSelected(UGSelectable selectable, boolean isAdd, boolean isNotify) {
        if (aSels_ == null) {
            return false;
        }
        if (selectable != null) {
            if (!aSels_.contains(selectable)) {
                return false;
            }
        } else {
            if (aSelected_.countElements() == 0) {
                return false;
            }
        }
        if (!isMultiple_) {
            isAdd = false;
        }
        if (selectable != null) {
            // A chosen object is left alone only if it is the sole choice or we are adding. In
            // multiple mode with {A,B} chosen, setSelected(A,false) falls through, the list is
            // cleared, and A alone is added back.
            if (aSelected_.contains(selectable) && (aSelected_.countElements() == 1 || isAdd)) {
                // already selected -> do nothing
                return false;
            }
        }
        if (!isAdd) {
            aSelected_.clear();
        }
        if (selectable != null) {
            aSelected_.add(selectable);
        }
        if (isNotify && listener_ != null) {
            listener_.selectionChanged(this);
        }
        return true;
    }

    public boolean setSelected(UGSelectable selectable, boolean isAdd) {
    	// selLastSingle_ is set before the attempt, so it changes even when the call returns
    	// false; a null argument clears it along with the chosen list.
    	selLastSingle_ = selectable;
        return setSelected(selectable, isAdd, true);
    }

    public boolean setSelected(UGSelectable selectables[], boolean isAdd) {
        return setSelected(selectables, isAdd, null); 
    }

    /**
     * The originator is stored as soon as the array is non-empty, even if no element changes the
     * selection. Element 0 is applied with the caller's isAdd and every later one as an add, with
     * a single listener call at the end. Example in multiple mode with {X} chosen:
     * setSelected([A,B], false) gives {A,B}. In single mode each element replaces the previous
     * one, so the last non-null listed element wins. selLastSingle_ is not touched here.
     */
    public boolean setSelected(UGSelectable selectables[], boolean isAdd, Object originator) {
        if (!U.isNonEmptyArray(selectables)) {
            return false;
        }
        
        selectionOriginator_ = originator;
        boolean isChanged = false;
        // A single element needs no silent pre-clear, because setSelected(element, false) already
        // replaces.
        if (!isAdd && selectables.length > 1) {
            setSelected(null, false, false);
        }
        
        for (int i = 0; i < selectables.length; ++i) {
            if (selectables[i] == null) {
                continue;
            }
            isChanged |= setSelected(selectables[i], isAdd || i > 0, false);
        }
        if (isChanged && listener_ != null) {
            listener_.selectionChanged(this);
        }
        return isChanged;
    }

    public boolean setSelected(UGSelectable selectable) {
        return setSelected(selectable, false);
    }

    /**
     * Adding goes through the public setSelected, so in single mode it replaces the current choice
     * and also sets selLastSingle_.
     */
    public boolean toggleSelected(UGSelectable selectable) {
        boolean isChanged;
        if (selectable == null) {
            return false;
        }
        if (!aSelected_.contains(selectable)) {
            isChanged = setSelected(selectable, true);
        } else {
            aSelected_.remove(selectable);
            isChanged = true;
            if (listener_ != null) {
                listener_.selectionChanged(this);
            }
        }
        return isChanged;
    }

    /**
     * The listener is called only when at least one chosen object was removed.
     */
    public void clearSelectionForClass(Class C) {
        int indices[] = aSelected_.getIndicesOfClass(C);
        if (indices == null || indices.length <= 0) {
            return;
        }
        aSelected_.remove(indices);
        if (listener_ != null) {
            listener_.selectionChanged(this);
        }
    }
    
    /**
     * Scans the backing array up to size(), skipping empty slots.
     */
    public boolean hasSelectionObjectsOfClass(Class C) {
        for (int i = 0; i < aSelected_.size(); ++i) {
            if (aSelected_.elementData[i] != null && C.isInstance(aSelected_.elementData[i])) {
                return true;
            }
        }
        return false;
    }

    public UGSelectable[] getSelection() {
        return (UGSelectable[])aSelected_.toArray();
    }
    
    /**
     * Set by the single-object setSelected and by the base class hit test, so it need not be a
     * member of the chosen list.
     */
    public UGSelectable getSingleSelection() {
        return selLastSingle_;
    }
    
    /**
     * Only when selLastSingle_ is null does it fall back to the final element of getSelection(),
     * or to null when nothing is chosen.
     */
    public UGSelectable getLastSelection() {
        if (selLastSingle_ != null) {
            return selLastSingle_;
        }
        
        // detect last selection in case selection contains more than one selected object
        UGSelectable selected[] = getSelection();
        if (!U.isNonEmptyArray(selected)) {
            return null; // no selection
        }
        return selected[selected.length - 1]; // give last object in selection back
    }

    public int getSelectionSize() {
        return aSelected_.countElements();
    }

    public boolean isSelected(UGSelectable selectable) {
        return aSelected_.contains(selectable);
    }

    /**
     * Written only by the array form of setSelected; its two-argument overload stores null.
     */
    private Object selectionOriginator_ = null;

    public Object getSelectionOriginator() {
        return selectionOriginator_;
    }

    /**
     * A second call returns null until the next array setSelected.
     */
    public Object popSelectionOriginator() {
        Object o = selectionOriginator_;
        selectionOriginator_ = null;
        return o;
    }
    
}
