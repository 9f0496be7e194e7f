package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.ToolBarDropDownByIndexViewI;

/**
 * This class is responsible to display a list box in a tool bar.
 */
public class WdpToolBarDropDownByIndexRenderer
        extends WdpAbstractToolBarDropDownRender
        implements ToolBarDropDownByIndexViewI {
}
