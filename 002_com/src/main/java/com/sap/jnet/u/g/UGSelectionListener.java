package com.sap.jnet.u.g;

/**
 * Listener interface for selection changes.
 */
public interface UGSelectionListener {

    /** This event handler method is called when the selection
      * of a UGSelectionManager changes.
      *
      * @param updateEvent the selection manager whose selection changed
      */
    public void selectionChanged(UGSelectionManager updateEvent);

}
