package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextWrapping;
import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.awt.text.WdpUndoComponentComposerI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

/**
 * The cross platform interface between the TextEdit component and any routines that wants to access it.
 * 
 */
public interface TextEditViewI extends AbstractOnChangeHandlerI, UIElementViewI, WdpElementSizesI, WdpStateChangedSourceI,
        WdpRequiredI, WdpUndoComponentComposerI
{

    // Event types for WdpStateChangedSourceI
    public static final int TextEdit_CHANGE = 1;

    /**
     * The TextEdit adapter turns undo handling off before calling these setters during setup and
     * back on afterwards.
     */
    public void setWrapping(TextWrapping textWrapping);

    /**
     * Expects LF line breaks.
     */
    public void setText(String text);

    /**
     * set the number of rows
     * 
     * @param rows
     */
    public void setRows(int rows);

    /**
     * set the number of columns
     * 
     * @param cols
     */
    public void setColumns(int cols);

    /**
     * sets the ReadOnly state of Control
     * 
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly);

    /**
     * gets the text assigned to this control.
     */
    public String getText();

    /**
     * Called after all setup values have been applied.
     */
    public void checkTooltip();
}
