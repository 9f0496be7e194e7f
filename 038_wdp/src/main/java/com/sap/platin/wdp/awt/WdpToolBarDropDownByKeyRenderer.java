package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.ToolBarDropDownByKeyViewI;

/**
 * This class is responsible to display a list box in a tool bar.
 */
public class WdpToolBarDropDownByKeyRenderer 
    extends WdpAbstractToolBarDropDownRender
    implements ToolBarDropDownByKeyViewI {

}
