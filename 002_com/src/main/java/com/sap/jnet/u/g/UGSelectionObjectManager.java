/*
 * Keeps the selectable objects of one component in a growable array and mirrors that array into
 * the base class fields. Every change updates len_ to the element count, and additions,
 * replacement and bulk removal also point selectables at the array's backing storage. The base
 * class therefore reads the same objects rather than a copy. Both removal methods also re-derive
 * iSelected_ from the last single selection so that index follows the list.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UTrace;

import javax.swing.JComponent;

public class UGSelectionObjectManager extends UGSelectionManagerBase {
  /** the objects to manage */
  protected UArray aSOs_ = new UArray ( new UGSelectionObject [10], false);
  /** the related component */
  protected JComponent comp_;

  /** Constructor */
  public UGSelectionObjectManager (JComponent comp) {
    super ();
    // Re-read after each later change so the base class sees the current backing array.
    selectables = (UGSelectable [])aSOs_.elementData;
    len_ = 0;
    comp_ = comp;
  }

  public int getSize () {
    return aSOs_.size(true);
  }
  
  // add an object
  public void addObject (UGSelectionObject obj) {
    if (obj==null)
      return;
    aSOs_.add(obj);
    selectables = (UGSelectable [])aSOs_.elementData;
    len_ = aSOs_.size();
  }

  // remove an object
  public void removeObject (UGSelectionObject obj) {
    if (obj==null)
      return;
    if (aSOs_.contains(obj)==true) {
      aSOs_.remove(obj);
    }
    len_ = aSOs_.size();
    // Recomputed because a removal can move the last single selection to another index; with no
    // such selection the index is -1.
    iSelected_ = (selLastSingle_ != null ? aSOs_.indexOf(selLastSingle_) : -1);
  }

  // add an array of objects
  public void addObjects (UGSelectionObject [] a, boolean bOnlyIfNonNull) {
    // The loop skips null entries itself and passes bOnlyIfNonNull to UArray.add unchanged; the
    // mirrored fields are refreshed only for a non-empty array.
    if (U.isNonEmptyArray(a)==true) {
      for (int i=0; i<a.length; i++)
        if (a[i]!=null)
          aSOs_.add(a[i], bOnlyIfNonNull);
      selectables = (UGSelectable [])aSOs_.elementData;
      len_ = aSOs_.size();
    }
  }

  // add an array of objects, skipping null values
  public void addObjects (UGSelectionObject [] a) {
    this.addObjects ( a, /*bOnlyIfNonNull*/false);
  }

  // remove an array of objects
  public void removeObjects (UGSelectionObject [] a) {
    if (U.isNonEmptyArray(a)==true) {
      for (int i=0; i<a.length; i++)
        if (a[i]!=null && aSOs_.contains(a[i])==true)
          aSOs_.remove (a[i]);
      selectables = (UGSelectable [])aSOs_.elementData;
      len_ = aSOs_.size();
      iSelected_ = (selLastSingle_ != null ? aSOs_.indexOf(selLastSingle_) : -1);
    }
  }
  
  // replace an object by another one
  public void replaceObjects (UGSelectionObject objOld, UGSelectionObject objNew) {
    aSOs_.replace (objOld, objNew);
    // fix last single selected
    if (selLastSingle_ == objOld)
      selLastSingle_ = objNew;
    selectables = (UGSelectable [])aSOs_.elementData;
    len_ = aSOs_.size();
  }

  // dump content
  public void dump () {
    UTrace.out.println ("Selectables:");
    if (aSOs_!=null) {
      for (int i=0; i<aSOs_.size(); i++) {
        // A null slot prints "?" instead of its z-order layer.
        String sLayer = selectables[i]==null ? "?" : Integer.toString(selectables[i].getZOrderLayer());
        UTrace.out.println("  ["+i+"/"+sLayer+"]: "+selectables[i]);
      }
    }
  }
}
