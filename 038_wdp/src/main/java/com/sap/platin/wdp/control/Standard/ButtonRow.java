/*
 * Button row control whose constructor calls setCacheDelegate(false).
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ButtonRowBase;

public class ButtonRow extends ButtonRowBase
{

    public ButtonRow()
    {
        super();
        setCacheDelegate(false);
    }
}
