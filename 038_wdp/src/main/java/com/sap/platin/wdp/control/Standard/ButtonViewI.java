/*
 * View contract that Button drives during setup. It adds design, button size and a default-button
 * container reference to the abstract button and width-sizing contracts.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ButtonDesign;
import com.sap.platin.wdp.api.Standard.ButtonSize;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;

import java.awt.Container;

public interface ButtonViewI extends AbstractButtonViewI, WdpElementWidthSizeI
{
    
    public abstract void setDesign(ButtonDesign buttondesign);
    
    public abstract void setButtonSize(ButtonSize buttonsize);
    
    public abstract void setupDefaultButtonReference(Container container);
}
