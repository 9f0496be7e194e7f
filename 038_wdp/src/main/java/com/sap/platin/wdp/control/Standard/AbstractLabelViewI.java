/*
 * Defines a label view that takes its text and a wrapping flag.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface AbstractLabelViewI extends UIElementViewI
{

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/AbstractLabelViewI.java#1 $";

	public void setText(String aText);

	public void setWrapping(boolean aValue);
		
}
