/*
 * View contract for a value-comparison display, filled on each setup by ValueComparison with
 * numeric values, threshold colors, marker settings, text and width.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.BarColor;
import com.sap.platin.wdp.api.Standard.MarkerType;
import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface ValueComparisonViewI extends UIElementViewI {

	public void setBarValue(double b);
	public void setBoxValue(double b);

	/**
	 * set the thresholds that determine the color of the bar.
	 */
	public void setLowerThresholdValue(double t);
	public void setUpperThresholdValue(double t);


	/**
	 * Each color belongs to one band relative to the two thresholds.
	 */
	public void setAboveThresholdColor(BarColor c);
	public void setBelowThresholdColor(BarColor c);
	public void setBetweenThresholdColor(BarColor c);


	public void setMarkerValue(double m);
	public void setMarkerType(MarkerType m);
	public void setMaxValue(double max);
	public void setText(String t);

    public void setWdpWidth(int width);
	
	
}
