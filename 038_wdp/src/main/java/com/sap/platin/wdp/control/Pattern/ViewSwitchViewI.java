package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * Interface definition for ViewSwitch View
 */
public interface ViewSwitchViewI extends UIElementViewI {

    /**
     * Set a reference to this object, needed to get access
     * to the current value.
     * @param aModel  The ViewSwitch object
     */
    public void setHost(ViewSwitch aModel);

    /**
     * Set caption text for this item
     * @param theText  The caption text
     */
    public void setText(String theText);

    /**
     * Update value calculated from the model
     */
    public void updateData();

    /**
     * Decide if the user can switch to this view
     * @param enabled Is the item enabled
     */
    public void setItemEnabled(boolean enabled);

    /**
     * Show or hide this item
     * @param enabled Is the item visible
     */
    public void setItemVisible(boolean enabled);

}
