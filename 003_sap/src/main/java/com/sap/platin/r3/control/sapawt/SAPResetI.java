package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiComponent;

/**
 * Interface implemented by SAP Awt Components to reset the component.
 */
public interface SAPResetI {
    /**
     * Returns the component to a reusable default state.
     */
    public void reset();

    /**
     * Detaches the given component and then resets. Implementations may do nothing more than
     * reset().
     */
    public void reset(GuiComponent component);
}
