package com.sap.platin.base.control.grid;

import java.util.EventListener;

/**
 * This interface allows listeners notifications of changes in the 
 * grid model (for example cells changed).
 *
 */
public interface GridModelListener extends EventListener {

    /** Notifies the listeners of a change in the grid content.
     * @param evt The event that has been send.
     */
    void gridChanged(GridModelEvent evt);
}
