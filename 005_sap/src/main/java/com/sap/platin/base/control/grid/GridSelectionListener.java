package com.sap.platin.base.control.grid;

import java.util.EventListener;

/**
 * This interface allows listeners notifications of changes in the 
 * grid selection model.
 *
 */
public interface GridSelectionListener extends EventListener {
    /**
     * Called with each selection change. Events whose adjusting flag is true may be followed by
     * more while the selection is still changing.
     */
    void valueChanged(GridSelectionEvent evt);
}
