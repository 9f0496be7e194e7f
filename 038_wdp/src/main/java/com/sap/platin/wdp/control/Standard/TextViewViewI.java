/*
 * View contract that TextView writes to during setup. The getters for text, wrapping, design and
 * semantic color let the model compare before writing.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextViewDesign;
import com.sap.platin.wdp.api.Standard.TextViewSemanticColor;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

/**
 * Interface for the corresponding view
 */
public interface TextViewViewI extends AbstractLabelViewI,
												 WdpElementSizesI,
												 PopupMenuViewI 
												 {
	
	static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TextViewViewI.java#1 $";

	void setDesign(TextViewDesign design);

	void setSemanticColor(TextViewSemanticColor semanticColor);

	/**
	 * Returns Object, which TextView compares with equals against its model string.
	 */
	Object getText();

	boolean isWrapping();

	TextViewDesign getDesign();

	TextViewSemanticColor getSemanticColor();   										
}
