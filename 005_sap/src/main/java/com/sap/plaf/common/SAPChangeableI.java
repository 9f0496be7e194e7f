package com.sap.plaf.common;

/**
 * A component whose content can be made read only (not changeable) while it
 * stays enabled, e.g. to keep it focusable and selectable.
 */
public interface SAPChangeableI {

    /**
     * This flag is separate from isEnabled; a component can be enabled and not changeable.
     */
    public boolean isChangeable();

    public void setChangeable(boolean changeable);
}
