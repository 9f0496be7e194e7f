package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * This is the base View I for the AbstractToggle. It sets all values is sections:
 *
 * <ul>
 * <li> setSelected() sets the checked state of the button
 * <li> setTextDirection() sets the text direction of any text of the component.
 * </ul>
 *
 */
public interface AbstractToggleViewI extends UIElementViewI {




    /**
     * Set the checked state of this toggle.
     *
     * @param newState If the toggle is checked or not.
     */
    void setSelected(boolean newState);
    
    /**
     * Set the text direction of any text that is displayed in the control.
     */
    void setTextDirection(TextDirection dir);

    /**
     * Get the checked state of this toggle button.
     * <br>
     * @return <CODE>true</CODE> when the toggle button is selected.
     */
    boolean isSelected();
}
