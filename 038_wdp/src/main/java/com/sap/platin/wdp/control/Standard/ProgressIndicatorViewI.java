/*
 * View contract for the progress indicator: setters and getters for bar color, percent, display
 * text and show flag, plus width handling and the popup menu flag from its super-interfaces.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ProgressIndicatorBarColor;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;

/**
 * View-interface for ProgressIndicator
 */

public interface ProgressIndicatorViewI extends
		UIElementViewI,
		WdpElementWidthSizeI,
		PopupMenuViewI	{

	public void setBarColor(ProgressIndicatorBarColor barColor);
	public ProgressIndicatorBarColor getBarColor();
	
	public void setPercentValue(int percentValue);
	public int getPercentValue();
	
	public void setDisplayValue(String displayValue);
	public String getDisplayValue();

	public void setShowValue(boolean showValue);
	public boolean isShowValue();

}
