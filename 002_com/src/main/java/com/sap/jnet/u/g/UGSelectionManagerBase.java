/*
 * Holds a list of selectables ordered by z-order layer and finds the one under a given point.
 * Order is kept on insertion either by a scan or, in fast mode, by per-layer start offsets
 * recorded in FastIndex. checkSelection hit-tests from the last index to the first and turns the
 * old and new hit indices into a Transition code. It also stores the hit object in selLastSingle_.
 * While a hit test runs, adds, removals and moves to top are queued and applied afterwards, so
 * callbacks from the selectables do not change the list under the loop. The static getBounds
 * helpers join the drag bounds of several objects.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UTrace;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The Selection Manager manages the selectable objects. Selection
 * information is extracted from an array of objects derived from
 * UGSelectable. 
 * <br> 
 * The base class is used for Tool Tip Management.
 */

public class UGSelectionManagerBase {
	
    /**
     * Codes returned by checkSelection. The first two mean the hit object is unchanged (none to
     * none, or the same one). The other three mean a change, which is what hasChanged tests.
     */
    public static final class Transition {
	    public static final int _0_TO_0 = 0, _1_TO_1 = 1;
	    public static final int _0_TO_1 = 2, _1_TO_0 = 3;
	    public static final int _1_TO_2 = 4;
	    public static final String[] names = U.getEnumNames(Transition.class, false, _1_TO_2);
	}
	
	public boolean t = false;
    protected UArray aSels_ = null;
	/**
	 * Element array and size of aSels_, refreshed after adds and removals; the hit-test loops and
	 * toTop read these rather than aSels_.
	 */
	public UGSelectable selectables[] = null;
    protected int len_ = 0;
    /**
     * Index of the current hit, or -1 for none. It is looked up again whenever the list is
     * reordered or shrunk, because indices shift.
     */
    protected int iSelected_ = -1;
    protected UGSelectable selLastSingle_ = null;
    
    /**
     * Leaves aSels_ null, so setSelectable returns false and getSize returns 0.
     */
    UGSelectionManagerBase() {  	
    }

    /**
     * The list's backing array must be a UGSelectable[], or the cast throws ClassCastException.
     */
    public UGSelectionManagerBase(UArray aSels) {
    	aSels_ = aSels;
    	selectables = (UGSelectable[])aSels_.elementData;
    	len_ = aSels_.size();
    }

    /**
     * When false, a hit test that finds nothing keeps the previous selection instead of clearing
     * it.
     */
    private boolean unSelectOnNoSelect_ = true;
    
    public void setUnSelectOnNoSelect(boolean enable) {
    	unSelectOnNoSelect_ = enable;
    }
    
    public boolean getUnSelectOnNoSelect() {
    	return unSelectOnNoSelect_;
    }
    
    public void reset(boolean isIconified) {
        iSelected_ = -1;
        selLastSingle_ = null;
    }
    
    public int getSize() {
    	if (aSels_ == null) {
    		return 0;
    	}
    	return aSels_.size(true);
    }

    /**
     * The add returns the possibly enlarged backing array, so selectables is reassigned here.
     */
    private void addSelectable_(int index, UGSelectable selectable) {
    	selectables = (UGSelectable[])aSels_.add(index, selectable); // Note: expands array
    	len_ = aSels_.size();
    }

    /**
     * Duplicates are ignored except in fast mode, and calls during a hit test are queued. An empty
     * backing array takes the object at index 0 without recording anything in FastIndex.
     */
    private void addSelectable(UGSelectable selectable) {
        if (!isFastMode_ && aSels_.contains(selectable)) {
            return;
        }
        if (inSelection_) {
        	vAdded_.add(selectable);
        	return;
        }
        if (selectables.length == 0) {
        	addSelectable_(0, selectable);
            return;
        }

        int lastIndex = -1;
        int layer = selectable.getZOrderLayer();

        if (isFastMode_) {
        	lastIndex = fmIndex_.getOffset(layer, aSels_.size());
        	addSelectable_(lastIndex, selectable);
        	return;
        }

        // insert behind the last selectable with a layer not above the new one
        for (int i = selectables.length - 1; i >= 0; --i) {
        	if (selectables[i] == null) {
        		continue;
        	}
            int layer_i = selectables[i].getZOrderLayer();
            if (layer_i <= layer) {
                lastIndex = i + 1;
                break;
            }
        }
        if (lastIndex == -1) {
            // selectable has min layer -> add at head
        	lastIndex = 0;
        }
    	addSelectable_(lastIndex, selectable);
    }

    /**
     * During a hit test the removal is queued. Otherwise selLastSingle_ is dropped if it is the
     * removed object, and iSelected_ is looked up again, since later indices move down by one.
     */
    private void removeSelectable(UGSelectable selectable) {
        if (!aSels_.contains(selectable)) {
            return;
        }
        if (inSelection_) {
        	vRemoved_.add(selectable);
        	return;
        }
        if (selectable.equals(selLastSingle_)) {
        	selLastSingle_ = null;
        }
        aSels_.remove(selectable);
        len_ = aSels_.size();
        iSelected_ = (selLastSingle_ != null ? aSels_.indexOf(selLastSingle_) : -1);
    }

    /**
     * Returns true whenever the list and the object are non-null, even when the object was a
     * duplicate, absent or only queued.
     */
    public boolean setSelectable(UGSelectable selectable, boolean add) {
        if (aSels_ == null) {
            return false;
        }
        if (selectable == null) {
            return false;
        }
        if (add) {
            addSelectable(selectable);
        } else {
            if (aSels_.contains(selectable)) {
                removeSelectable(selectable);
            }
        }
        len_ = aSels_.size();
        selectables = (UGSelectable[])aSels_.elementData;
        return true;
    }

    private boolean isFastMode_ = false;

    /**
     * Pairs each z-order layer seen so far with the index where that layer's block starts, in
     * parallel arrays whose first zoCount_ entries are in use.
     */
    private class FastIndex {

    	private int zOrder_[] = new int[5];
    	private int offset_[] = new int[5];
    	private int zoCount_ = 0;

        /**
         * Returns the insertion index for a new object of this layer and updates the table as if
         * it were inserted there. A known layer gives the start of its own block. An unknown layer
         * gives the smallest start among higher layers met earlier in the table, or else size.
         * Every higher layer's start moves up by one. Example: table {0@0, 2@1}, size 2, layer 1.
         * The entry for 2 gives 1 and becomes 2@2, and 1@1 is added.
         */
        public final int getOffset(final int layer, final int size) {
        	int lastIndex = size;
            // adjust offsets of selectables having higher layer
        	boolean fFound = false;
        	int prevLastIndex = -1;
        	for (int i = 0; i < zoCount_; ++i) {
        		if (zOrder_[i] > layer) {
        			if (!fFound) {
                	    // found place for new selectable
        				if (offset_[i] < prevLastIndex || prevLastIndex == -1) {
        	            	lastIndex = offset_[i];
        	            	prevLastIndex = lastIndex;
        				}
        	    	}
            	    // higher layer is shifted by the new selectable
        			++offset_[i];
        		} else if (zOrder_[i] == layer) {
            		fFound = true;
                    // insert at offset of existing layer
            		lastIndex = offset_[i];
        		}
            }
        	if (!fFound) {
        		int length = zOrder_.length;
        		// Both arrays grow together by three slots, first when a sixth layer is recorded.
        		if (++zoCount_ > length) { // expand arrays by 3
        			int newArr[] = new int[length + 3];
        			System.arraycopy(zOrder_, 0, newArr, 0, length);
        			zOrder_ = newArr;
        			newArr = new int[length + 3];
        			System.arraycopy(offset_, 0, newArr, 0, length);
        			offset_ = newArr;
        		}
				zOrder_[zoCount_ - 1] = layer;
				offset_[zoCount_ - 1] = lastIndex;
        	}
        	return lastIndex;
        }
        
    }
    private FastIndex fmIndex_ = null;
	/**
	 * Each enable starts an empty table, so layers recorded earlier are forgotten.
	 */
	public void setFastMode(boolean enable) {
		isFastMode_ = enable;
		fmIndex_ = (isFastMode_ ? new FastIndex() : null);
	}

	/**
	 * Changes requested while inSelection_ is true; checkSelection applies the removals first,
	 * then the additions, then the moves to top.
	 */
	private Vector vAdded_ = new Vector();
    private Vector vRemoved_ = new Vector();
    private boolean inSelection_ = false;
    private Vector vToTops_ = new Vector();
    
    /**
     * Moves the object behind the last other object whose layer is not above its own, which puts
     * it at the end of its layer's block. Example with layers A0 B0 C1 and toTop(A): the scan
     * stops at B, index 1, and A is moved from index 0 to index 1.
     */
    public void toTop(UGSelectable selElem) {
        if (inSelection_) {
        	vToTops_.add(selElem);
        	return;
        }
    	int idx = aSels_.indexOf(selElem);
    	if (idx == -1) {
    		return;
    	}
        int layer = selElem.getZOrderLayer();
        // search downwards for the last selectable with a layer not above this one
        int i;
        for (i = len_ - 1; i >= 0; --i) {
        	if (i == idx) {
        		continue;
        	}
            if (selectables[i] == null) {
            	continue;
            }
            int layer_i = selectables[i].getZOrderLayer();
            if (layer_i <= layer) {
            	break;
            }
        }
        // correct target position if the element lies behind it
        if (i < len_ - 1 && idx > i) {
        	++i;
        }
    	// already on desired pos?
    	if (idx == i) {
    		return;
    	}
        if (i < 0) {
        	i = 0;
        }
        // The move shifts indices, so iSelected_ is looked up again.
        aSels_.moveElement(idx, i);
        if (selLastSingle_ != null) {
        	iSelected_ = aSels_.indexOf(selLastSingle_);
        }
    }

    /**
     * During a hit test, toTop queues the move.
     */
    public void updateZOrder(UGSelectable selElem) {
        if (!aSels_.contains(selElem)) {
            return;
        }
		toTop(selElem);
    }

    /**
     * lastSel_ is the Selection passed to the last checkSelection. sel_ is reused by the
     * coordinate overload, so each such call overwrites it.
     */
    private UGSelectable.Selection lastSel_ = new UGSelectable.Selection();
    private UGSelectable.Selection sel_ = new UGSelectable.Selection();
    
    /**
     * Example: with iSelected_ 3, a new index 5 gives _1_TO_2 and a new index -1 gives _1_TO_0;
     * the literal 0 and 1 are _0_TO_0 and _1_TO_1.
     */
    private int checkSelectionCode(int iNewIndex) {
    	int code = -1;
        if (iNewIndex == iSelected_) {
        	code = (-1 == iNewIndex) ? 0 : 1;
        } else if (-1 == iNewIndex) {
        	code = Transition._1_TO_0;
        } else if (-1 == iSelected_) {
            code = Transition._0_TO_1;
        } else {
        	code = Transition._1_TO_2;
        }
        iSelected_ = iNewIndex;
        selLastSingle_ = (-1 == iSelected_) ? null : selectables[iSelected_];
        return code;
    }
    
    public UGSelectable.Selection getLastCheckedSelection() {
    	return lastSel_;
    }
    
    /**
     * Throws IllegalArgumentException for a null Selection. Tooltip and selection managers use the
     * layer-aware search, and other subclasses use the first-hit search. Both are told the current
     * index as the one to keep if still hit.
     */
    public int checkSelection(UGSelectable.Selection lastCheckedSelection) {
        if (lastCheckedSelection == null) {
        	throw new IllegalArgumentException("No Selection object specified");
        }
        lastCheckedSelection.selectionManager = this;
        lastSel_ = lastCheckedSelection;
        
        inSelection_ = true;
        
        int iNewIndex = (this instanceof UGToolTipManager || this instanceof UGSelectionManager ?
                         getSelectedIndexLayer(lastCheckedSelection, selectables, null, len_, iSelected_, this) :    			
                         getSelectedIndex(lastCheckedSelection, selectables, null, len_, iSelected_, this));
        
        // Nothing was hit and unselect is off, so keep iSelected_; if that is -1, use the current
        // index of selLastSingle_.
        if (iNewIndex < 0 && !unSelectOnNoSelect_) {
        	// previous selection still active?
        	if ((iNewIndex = iSelected_) < 0) {
        		if (null != selLastSingle_) {
        			iNewIndex = aSels_.indexOf(selLastSingle_);
        		}
        	}
        }
        
        int code = checkSelectionCode(iNewIndex);
        // The flag is cleared before the queued changes run, so they act on the list directly
        // instead of being queued again.
        inSelection_ = false;

        if (!vRemoved_.isEmpty()) {
        	for (Enumeration e = vRemoved_.elements(); e.hasMoreElements(); ) {
        		removeSelectable((UGSelectable)e.nextElement());
        	}
        	vRemoved_.clear();
        }
        if (!vAdded_.isEmpty()) {
        	for (Enumeration e = vAdded_.elements(); e.hasMoreElements(); ) {
        		addSelectable((UGSelectable)e.nextElement());
        	}
        	vAdded_.clear();
        }
        if (!vToTops_.isEmpty()) {
        	for (Enumeration e = vToTops_.elements(); e.hasMoreElements(); ) {
        		toTop((UGSelectable)e.nextElement());
        	}
        	vToTops_.clear();
        }
        return code;
    }

    public int checkSelection(int x, int y) {
        sel_.initialise(x, y);
        return checkSelection(sel_);
    }

    public void dump() {
        UTrace.out.println("Selectables:");
        if (aSels_ != null) {
	        for (int i = 0; i < aSels_.size(); ++i) {
	        	String zLayer = (selectables[i] != null ? Integer.toString(selectables[i].getZOrderLayer()) : "?");
	            UTrace.out.println("  [" + i + "/" + zLayer + "]: " + selectables[i]);
	        }
        }
    }

    /**
     * Walks from the last index to the first, or through indices when given, and takes the first
     * visible hit. The current index iForbidden is kept if it is still hit, even when invisible.
     * Once it is passed without a hit, the fallback becomes -1, and a hit that is not selectable
     * also gives -1. Example: list A B C with C current and the point on A and B only. C misses
     * and sets -1, then B is returned, giving _1_TO_2.
     */
    private static final int getSelectedIndex(UGSelectable.Selection sel, UGSelectable selectables[],
                                              int indices[], int len, int iForbidden,
                                              UGSelectionManagerBase mgr) {
		if(selectables == null) return iForbidden;
    	int iMaxLayer = iForbidden;
        // extract indices of found selectables
        int k;
        for (k = 0; k < len; ++k) {
            int idx = (indices != null ? indices[k] : len - 1 - k);
            if (selectables[idx] == null) {
                continue;
            }
            if (idx == iForbidden &&
                selectables[idx].testSelection(sel)) {
                // selectable still active?
                return iForbidden;
            }
            if (idx == iForbidden) {
                iMaxLayer = -1; // disable previous selection
            }
            // first visible hit wins
            if (idx != iForbidden && selectables[idx].isVisible() &&
                selectables[idx].testSelection(sel)) {
            	if (selectables[idx].isSelectable(mgr)) {
            		iMaxLayer = idx;
            	} else {
            		iMaxLayer = -1; // disable previous selection
            	}
            	break;
            }
        }
        return iMaxLayer;
    }

    /**
     * Best hit so far; it starts at -1 and Integer.MIN_VALUE so that any hit replaces it.
     */
    private static class SelAndLayer {
    	int iSel;
    	int iLayer;
    	SelAndLayer(int iSel, int iLayer) {
    		this.iSel = iSel;
    		this.iLayer = iLayer;
    	}
    	public String toString() {
    		return "[" + iSel + "," + iLayer + "]";
    	}
    }
    
    /**
     * Tests every visible object, and the current one even if invisible, keeping the hit with the
     * highest layer. On equal layers the one met first, which has the higher index, stays. No hit,
     * or a winner that is not selectable, gives -1. Example: layers [3,1,3] all hit, so index 2
     * wins and index 0 ties and loses.
     */
    private static final int getSelectedIndexLayer(UGSelectable.Selection sel, UGSelectable selectables[],
                                                   int indices[], int len, int iForbidden,
                                                   UGSelectionManagerBase mgr) {
		if(selectables == null) return iForbidden;
    	int iMaxLayer = iForbidden;
        // extract indices of found selectables
    	SelAndLayer maxSel = new SelAndLayer(-1, Integer.MIN_VALUE);
        int k;
        for (k = 0; k < len; ++k) {
            int idx = (indices != null ? indices[k] : len - 1 - k);
            if (selectables[idx] == null) {
                continue;
            }
			if (idx != iForbidden && !selectables[idx].isVisible()) {
				continue;
			}
            if (selectables[idx].testSelection(sel)) {
                int layer = selectables[idx].getZOrderLayer();
                if (layer > maxSel.iLayer) {
                	maxSel.iSel = idx;
                	maxSel.iLayer = layer;
                } else if (maxSel.iSel >= 0) {
                	// re-calculate for reset SelectionObject.selectedPart_
                	selectables[maxSel.iSel].testSelection(sel);
                }
            }
        }
    	iMaxLayer = maxSel.iSel;
        if (iMaxLayer >= 0 && !selectables[iMaxLayer].isSelectable(mgr)) {
            iMaxLayer = -1;
        }
        return iMaxLayer;
    }

    /**
     * True for _0_TO_1, _1_TO_0 and _1_TO_2; false when the hit object is unchanged.
     */
    public static boolean hasChanged(int code) {
        return code >= Transition._0_TO_1;
    }

    /**
     * Every non-null element must be a UGDraggable or the cast throws. The result is the union of
     * the non-null drag bounds, or null when there are none.
     */
    public static Rectangle getBounds(UGSelectable[] selectables) {
    	Rectangle dr = null, drb = null;

    	for (int i = 0; i < selectables.length; ++i) {
    		if (selectables[i] == null) {
    			continue;
    		}
    		drb = ((UGDraggable)selectables[i]).getDragBounds();
    		if (dr == null) {
    			dr = drb;
    		} else {
    			if (drb != null) {
    				dr = dr.union(drb);
    			}
    		}
    	}
    	return dr;
    }
    
    /**
     * Reads the backing array directly up to size(), so it must be a UGDraggable[].
     */
    public static Rectangle getBounds(UArray aSelected) {
        if (aSelected == null) {
            return null;
        }
    	if (aSelected.isEmpty()) {
            return null;
    	}
        UGDraggable[] dragables = (UGDraggable[])aSelected.elementData;
    	Rectangle dr = null;

    	for (int i = 0; i < aSelected.size(); ++i) {
    		if (dragables[i] == null) {
    			continue;
    		}
    		Rectangle drb = dragables[i].getDragBounds();
    		if (dr == null) {
    			dr = drb;
    		} else {
    			// As in the array overload, a null drag bounds is skipped.
    			if (drb != null) {
    				dr = dr.union(drb);
    			}
    		}
    	}
    	return dr;
    }
	    
}
