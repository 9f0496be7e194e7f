/*
 * Holds the settings for one axes group of a chart: three axes, the up/down bars, high-low, drop
 * and series lines, bar and pie layout values, and per-group working vectors. The constructor
 * builds and links the three axes, and init then gives them and the helper objects this group's
 * number and back-reference. autoScale and autoScale3D scan the chart's series that carry this
 * group number to find value ranges and hand them to each axis. The has/count helpers answer type
 * questions over those same series. Settings move through exchange objects, which are
 * range-checked on the way in, and through a record stream, where read and write must keep one
 * field order.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartAxesGroup;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICGroupMapMember;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.RangeD;

import java.awt.Component;
import java.io.IOException;

public class CHTAxesGroup extends ChartObject{
	/**
	 * Slot 0 is the X/category axis, 1 the Y/value axis and 2 the Z/series axis, as the
	 * constructor sets them up; getAxis, read and write index this array directly.
	 */
	CHTAxis[] axes;
	CHTSeriesLines seriesLines;
	CHTDropLines dropLines;
	CHTHiLoLines highlowLines;
	CHTUpBars upBars ; 
	CHTDownBars downBars ;
	boolean showNegativeBubbles ;
	boolean varyByCategories ;
	boolean hasSeriesLines ;
	boolean hasUpDownBars ;
	boolean hasDropLines ;
	boolean hasHighLowLines ;
	boolean hasRadarLabel ; 
	double splitValue ;
	int doughnutHoleSize ; 
	int firstSliceAngle ;
	int secondPlotSize ;
	int sizeRepresents ;	
	int displayBlankAs ;
	int bubbleScale ;
	int splitType;

	/**
	 * Group number compared against each series' axesgroup by every scan in this class; it is 0
	 * until init supplies the real value.
	 */
	int axesgroup ;
	int gapWidth ;
	int overlap ;
	
	
	/**
	 * Working vectors kept per group; this class only creates, zero-fills and empties them, and
	 * their contents are filled elsewhere.
	 */
	ICVectorDouble valueLastBarP; 
	ICVectorDouble valueLastBarN; 
	ICVectorDouble valueLastBar100P; 
	ICVectorDouble valueLastBar100N; 
	
	ICVectorDouble valueLastColP; 
	ICVectorDouble valueLastColN; 
	ICVectorDouble valueLastCol100P; 
	ICVectorDouble valueLastCol100N; 
	
	ICVectorDouble valueLastLine;	
	ICVectorDouble valueLastLine100;
	ICVectorDouble valueLastProf;	
	ICVectorDouble valueLastProf100;
	ICVectorDouble valueLastArea;
	ICVectorDouble valueLastArea100;
	
	ICVectorDouble valueLastPieTiled;
	
	/**
	 * Sums vectors; clearValueSums sizes most of them by series count but the pie, pie-of,
	 * std-dev, std-error and arith-mid vectors by value count.
	 */
	ICVectorDouble valueSumsBar; 
	ICVectorDouble valueSumsBarN; 
	ICVectorDouble valueSumsCol; 
	ICVectorDouble valueSumsColN; 
	ICVectorDouble valueSumsLine;	
	ICVectorDouble valueSumsProf;	
	ICVectorDouble valueSumsArea;	

	ICVectorDouble valueSumsPie;
	ICVectorDouble valueSumsPieOf;
	ICVectorDouble valueSumsPieTiled;

	ICVectorDouble valueStdDev; 
	ICVectorDouble valueStdError; 
	ICVectorDouble valueArithMid; 

	CHTAxesGroup(ICShapeChart chart){
		super(chart);
		showNegativeBubbles = false;
		varyByCategories = false;
		hasSeriesLines = hasUpDownBars = hasDropLines = hasHighLowLines = hasRadarLabel = false;
		splitValue = 1.0;
		doughnutHoleSize = 50;
		firstSliceAngle = 0;
		secondPlotSize = 75;
		sizeRepresents = 0;
		displayBlankAs = 0;
		bubbleScale = 100;
		splitType = 0;
		
		axesgroup = 0;
		gapWidth = 100;
		overlap = 0;
		
		valueLastBarP = new ICVectorDouble();
		valueLastBarN = new ICVectorDouble();
		valueLastBar100P = new ICVectorDouble();
		valueLastBar100N = new ICVectorDouble();	
		valueLastColP = new ICVectorDouble();
		valueLastColN = new ICVectorDouble();
		valueLastCol100P = new ICVectorDouble();
		valueLastCol100N = new ICVectorDouble();	
		valueLastLine = new ICVectorDouble();
		valueLastLine100 = new ICVectorDouble();
		valueLastProf = new ICVectorDouble();
		valueLastProf100 = new ICVectorDouble();
		valueLastArea = new ICVectorDouble();
		valueLastArea100 = new ICVectorDouble();		
		valueLastPieTiled = new ICVectorDouble();
		
		valueSumsBar = new ICVectorDouble();
		valueSumsBarN = new ICVectorDouble();
		valueSumsCol = new ICVectorDouble();
		valueSumsColN = new ICVectorDouble();
		valueSumsLine = new ICVectorDouble();
		valueSumsProf = new ICVectorDouble();
		valueSumsArea = new ICVectorDouble();
		valueSumsPie = new ICVectorDouble();
		valueSumsPieOf = new ICVectorDouble();
		valueSumsPieTiled = new ICVectorDouble();
		valueStdDev = new ICVectorDouble(); 
		valueStdError = new ICVectorDouble(); 
		valueArithMid = new ICVectorDouble(); 

		
		// All three axes are always created, so code that reads axes[0..2] finds no null slot
		// after construction.
		axes = new CHTAxis[3];
		axes[0] = new CHTAxis(chart);
		axes[1] = new CHTAxis(chart);
		axes[2] = new CHTAxis(chart);
		
		upBars = new CHTUpBars(chart);
		downBars = new CHTDownBars(chart);
		highlowLines = new CHTHiLoLines(chart);
		dropLines = new CHTDropLines(chart);
		seriesLines = new CHTSeriesLines(chart);
		
		// Axes 0 and 1 point at each other in both 2D and 3D, but axis 2 is linked to axis 1 only
		// in 3D and nothing links back to it.
		axes[0].axis2D.setAxisCorresponding(axes[1].axis2D);
		axes[0].axis3D.setAxisCorresponding(axes[1].axis3D);
		// Every axis is given group 0 here because axesgroup is still 0; init passes the real
		// group number later.
		axes[0].setAxesGroup(axesgroup);
		axes[0].setDirection(CT_X);
		axes[0].setType( CT_CATEGORY_AXIS);
		axes[1].axis2D.setAxisCorresponding(axes[0].axis2D);
		axes[1].axis3D.setAxisCorresponding(axes[0].axis3D);
		axes[1].setAxesGroup(axesgroup);
		axes[1].setDirection(CT_Y);
		axes[1].setType( CT_VALUE_AXIS);
		axes[2].axis3D.setAxisCorresponding(axes[1].axis3D);
		axes[2].setAxesGroup(axesgroup);
		axes[2].setDirection(CT_Z);
		axes[2].setType( CT_SERIES_AXIS);
	}

	public int getOverlap(){
		return overlap;
	}
	/**
	 * Like every setter below, this stores the value without range checks and repaints; only
	 * setExchangeData enforces limits.
	 */
	public void setOverlap(int overlap){
		this.overlap = overlap;
		repaint();
	}

	public int getGapWidth(){
		return gapWidth;
	}
	public void setGapWidth(int gapWidth){
		this.gapWidth = gapWidth;
		repaint();
	}

	public int getFirstSliceAngle(){
		return firstSliceAngle;
	}
	public void setFirstSliceAngle(int firstSliceAngle){
		this.firstSliceAngle = firstSliceAngle;
		repaint();
	}
	
	public int getDoughnutHoleSize(){
		return doughnutHoleSize;
	}

	public void setDoughnutHoleSize(int doughnutHoleSize){
		this.doughnutHoleSize = doughnutHoleSize;
		repaint();
	}
	
	public int getSecondPlotSize(){
		return secondPlotSize;
	}
	public void setSecondPlotSize(int secondPlotSize){
		this.secondPlotSize = secondPlotSize;
		repaint();
	}
	
	public int getSplitType(){
		return splitType;
	}
	public void setSplitType(int splitType){
		this.splitType = splitType;
		repaint();
	}
	public int getBubbleScale(){
		return bubbleScale;
	}
	public void setBubbleScale(int bubbleScale){
		this.bubbleScale = bubbleScale;
		repaint();
	}
	
	
	public int getSizeRepresents(){
		return sizeRepresents;
	}
	public void setSizeRepresents(int sizeRepresents){
		this.sizeRepresents = sizeRepresents;
		repaint();
	}

	public int getDisplayBlankAs(){
		return displayBlankAs;
	}
	public void setDisplayBlankAs(int displayBlankAs){
		this.displayBlankAs = displayBlankAs;
		repaint();
	}

	public double getSplitValue(){
		return splitValue;
	}
	public void setSplitValue(double splitValue){
		this.splitValue = splitValue;
		repaint();
	}
	
	public boolean getShowNegativeBubbles(){
		return showNegativeBubbles;
	}
	public void setShowNegativeBubbles(boolean showneg){
		this.showNegativeBubbles = showneg;
		repaint();
	}
	
	public boolean getVaryByCategories(){
		return varyByCategories;
	}
	public void setVaryByCategories(boolean vary){
		this.varyByCategories = vary;
		repaint();
	}


	public boolean getHasSeriesLines(){
		return hasSeriesLines;
	}
	public void setHasSeriesLines(boolean has){
		this.hasSeriesLines = has;
		repaint();
	}
	public boolean getHasHiLoLines(){
		return hasHighLowLines;
	}
	public void setHasHiLoLines(boolean has){
		this.hasHighLowLines = has;
		repaint();
	}
	public boolean getHasDropLines(){
		return hasDropLines;
	}
	public void setHasDropLines(boolean has){
		this.hasDropLines = has;
		repaint();
	}
	public boolean getHasUpDownBars(){
		return hasUpDownBars;
	}
	public void setHasUpDownBars( boolean hasbar){
		this.hasUpDownBars = hasbar;
		repaint();
	}
	public boolean getHasRadarAxisLabel(){
		return hasRadarLabel;
	}
	public void setHasRadarAxisLabel( boolean has){
		this.hasRadarLabel = has;
		repaint();
	}
	public CHTAxis getAxis(int direction){
		// No bounds check: a direction outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return axes[direction];
	}
	public CHTUpBars getUpBars(){
		return upBars;
	}
	public CHTDownBars getDownBars(){
		return downBars;
	}
	public CHTHiLoLines getHiLoLines(){
		return highlowLines;
	}	
	public CHTDropLines getDropLines(){
		return dropLines;
	}	
	public CHTSeriesLines getSeriesLines(){
		return seriesLines;
	}
	
	/**
	 * Re-initialises the three axes with this group number and a pair of index arguments, (0,0),
	 * (1,2) and (2,1), and points each bar and line helper back at this group; none of their
	 * axesGroup fields are set anywhere else in this class.
	 */
	void init(ICShapeChart chart, int axesgroup){
		this.axesgroup = axesgroup ;
		axes[0].init(chart, this.axesgroup , 0 , 0);
		axes[1].init(chart, this.axesgroup, 1 , 2);
		axes[2].init(chart, this.axesgroup, 2 , 1);
		
		upBars.axesGroup = this;
		downBars.axesGroup = this;
		dropLines.axesGroup = this;
		highlowLines.axesGroup = this;
		seriesLines.axesGroup = this;	
	}
	
	/**
	 * Only the three axes receive the owner component; the bar and line helpers are not given it
	 * here.
	 */
	void setComponent( Component owner){
		axes[0].setComponent(owner);
		axes[1].setComponent(owner);
		axes[2].setComponent(owner);
	}
	
	/**
	 * Recomputes the 2D ranges for the Y axis (slot 1) first and then the X axis (slot 0); slot 2
	 * is left to autoScale3D.
	 */
	void autoScale(){
		if (axes==null || axes.length==0)
			return;
		RangeD r = new RangeD();
		for (int i = 1; i >=0; i--) {
			// Double.MAX_VALUE as min and Double.MIN_VALUE (the smallest positive double) as max
			// serve as "nothing found" markers that the checks below detect.
			r.set( Double.MAX_VALUE,  Double.MIN_VALUE);
			if ( axes[i]!=null){
				// value axis
				if ( axes[i].getType()== 2) {
					// For value axes the max marker becomes -Double.MAX_VALUE, because
					// Double.MIN_VALUE is positive and Math.max would otherwise lift an
					// all-negative range above zero.
					r.max = -Double.MAX_VALUE;
					getMinMaxValue(r, i);
					// With no contributing series the range falls back to 0..10000; if only the
					// max is missing it becomes min + 10000.
					if (r.min ==  Double.MAX_VALUE)
						r.min = 0;
					if (r.max ==  -Double.MAX_VALUE)
						r.max = r.min + 10000.0;
					 axes[i].autoScale(r);
				}
				else {
					// Category range is 0..category count; when the chart has no series the
					// markers stay untouched and become 0..1 below.
					getMinMaxCategory(r);
					if (r.min ==  Double.MAX_VALUE)
						r.min = 0;
					if (r.max ==  Double.MIN_VALUE)
						r.max = r.min + 1;
					 axes[i].autoScale(r);
				}
			}
		}
	}

	void autoScale3D(){
		if (axes==null || axes.length==0)
			return;
		RangeD r = new RangeD();
		// Same as autoScale but runs over all three slots, and the axis type decides the branch: 2
		// uses value ranges, 0 uses category ranges, and any other type uses the series branch.
		for (int i = 2; i >= 0; i--) {
			r.set( Double.MAX_VALUE,  Double.MIN_VALUE);
			if ( axes[i]!=null){
				if ( axes[i].getType()== 2) {
					r.max = -Double.MAX_VALUE;
					getMinMaxValue(r, i);
					if (r.min ==  Double.MAX_VALUE)
						r.min = 0;
					if (r.max ==  -Double.MAX_VALUE)
						r.max = r.min + 10000.0;
					 axes[i].autoScale3D(r);
				}
				else if (axes[i].getType() ==  0){
					getMinMaxCategory(r);
					if (r.min ==  Double.MAX_VALUE)
						r.min = 0;
					if (r.max ==  Double.MIN_VALUE)
						r.max = r.min + 1;
					 axes[i].autoScale3D(r);
				}
				else{
					 // The chart type used is that of series[0], or the chart's own type when the
					 // series array is empty or its first entry is null.
					 ICGroupMapMember g = null; 
					 if (chart.series == null || chart.series.length <= 0 ||
						 chart.series[0] == null)
							g = chart.groupSpecial.getMember(chart.charttype);
					 else 
							g = chart.groupSpecial.getMember(chart.series[0].charttype);
					if (g!= null) {
						// Types outside the "3DAllAxes" group get a fixed 0..1 series range;
						// members get 0..series count. If no group member is found, the markers
						// remain and the checks below turn them into 0..1.
						if (!g.isMember(chart.groupSpecial.getGroupID("3DAllAxes")) ){							 
							r.min = 0;
							r.max = 1;
						}
						else getMinMaxSeries(r);
					}
					
					if (r.min ==  Double.MAX_VALUE)
						r.min = 0;
					if (r.max ==  Double.MIN_VALUE)
						r.max = r.min + 1;
					 axes[i].autoScale3D(r);
				} 
			}
		}
	}
	
	
	void updateDayWidth(){
		// Only slots 0 and 1 are updated; the Z axis in slot 2 is not touched.
		axes[0].updateDayWidth();
		axes[1].updateDayWidth(); // dayWidth fuer Datumsachse berechnen
	 }
	

	
	/**
	 * Widens r, which the caller has preset to its markers, by each same-group series' min/max; i
	 * is the axis slot, and for slot 0 the series types in the listed ranges are asked with
	 * argument 1 instead of 0.
	 */
	void getMinMaxValue(RangeD r, int i){
		if (chart==null || chart.series==null || chart.series.length==0)
			return;
		// One scratch range is reused for every series, so each getMinMax call must fill both of
		// its bounds.
		RangeD rr = new RangeD();
		
		for (int idx = 0; idx < chart.series.length; idx++){
			if ( chart.series[idx]!=null && chart.series[idx].axesgroup == axesgroup)
			{
				switch (i){
					// Type ranges are inclusive spans of chart type codes between the two
					// constants, so adding a type code inside a span changes which series take
					// argument 1.
					case 0:
						 if ( chart.series[idx].isChartTypeOf(CT_XYSCATTER , CT_XYSCATTER_SMOOTH_NOMARKERS ) ||
					    		       chart.series[idx].isChartTypeOf(CT_BUBBLE , CT_PORTFOLIO_LEFTOTP ) ||
					    		       chart.series[idx].isChartTypeOf(CT_STEP_LINE , CT_STEP_AREA)||
					    		       chart.series[idx].isChartTypeOf(CT_MILESTONE_TRIANGLE , CT_MILESTONE_MARKERS) ||
					    		       chart.series[idx].isChartTypeOf(CT_HISTOGRAMM_BY_VALUE , CT_HISTOGRAMM_BY_RECTSTDDEV) )
							  chart.series[idx].getMinMax( rr, 1);
						else chart.series[idx].getMinMax( rr, 0);
						break;
					case 1:
						chart.series[idx].getMinMax( rr, 0);
						 break;
				}
				// Other slot values fall through the switch, and the stale or fresh scratch range
				// is still merged here.
				r.min = Math.min(r.min, rr.min);
				r.max = Math.max(r.max, rr.max);	
			}
		}
		switch (i){
			case 0:
				if (hasChartTypeOf( CT_BUBBLE,  CT_PORTFOLIO_LEFTOTP )){
					// Bubble padding: with bubbleScale 100, w is 12, and a range of 80 gives d =
					// 80 / 12 * 1.5 = 10, so 0..80 becomes -10..90. A bubbleScale of 0 makes w 0
					// and adds no padding.
					double w = (12.0*bubbleScale/100.0);					
					if (w > 0)
					{
						double d = r.getRange();
						d /= w;								
						d *= 1.5;	//Koord-Wert			
						r.min -= d;
						r.max += d;
					}
				}
				else if (hasChartTypeOf( CT_BAR_CLUSTERED,  CT_BAR_STACKED100) || 
						 hasChartTypeOf( CT_3DBAR_CLUSTERED,  CT_3DBAR_STACKED100) || 
						 hasChartTypeOf( CT_BARCYLINDER_CLUSTERED,  CT_BARCYLINDER_STACKED100) ||
						 hasChartTypeOf( CT_BARCONE_CLUSTERED,  CT_BARCONE_STACKED100) ||
						 hasChartTypeOf( CT_BARPYRAMID_CLUSTERED,  CT_BARPYRAMID_STACKED100))
					r.min = Math.min(r.min, 0);
				break;
			case 1:
				if (hasChartTypeOf( CT_BUBBLE,  CT_PORTFOLIO_LEFTOTP )){
					double w = (12.0*bubbleScale/100.0);					
					if (w>0)
					{
						double d = r.getRange();
						d/= w;								
						d*= 1.5;	//Koord-Wert
						r.min -= d;
						r.max += d;
					}
				}
				else if (hasChartTypeOf( CT_COLUMN_CLUSTERED,  CT_COLUMN_STACKED100) || 
						 hasChartTypeOf( CT_AREA,  CT_AREA_STACKED100)|| 
						 hasChartTypeOf( CT_STOCK_HLC,  CT_STOCK_VOHLC)||
						 hasChartTypeOf( CT_HISTOGRAMM_BY_VALUE,  CT_HISTOGRAMM_BY_RECTSTDDEV)||
						 hasChartTypeOf( CT_3DCOLUMN_CLUSTERED,  CT_3DPYRAMID)||
						 hasChartTypeOf( CT_3DAREA,  CT_3DAREA_STACKED100)||
						 hasChartTypeOf( CT_PYRAMID_CLUSTERED, CT_PYRAMID) ||
						 hasChartTypeOf( CT_CYLINDER_CLUSTERED,  CT_CYLINDER) ||
						 hasChartTypeOf( CT_CONE_CLUSTERED,  CT_CONE))
					r.min = Math.min(r.min, 0);
				break;
		}
	}
	
	/**
	 * Leaves r unchanged when there are no series, so the caller's markers decide the fallback.
	 */
	void getMinMaxCategory(RangeD r){
		if (chart==null || chart.series==null || chart.series.length==0)
			return;
		r.min = 0;
		r.max = chart.getCategoryCount();
	}

	/**
	 * Uses the length of the series array, null slots and other groups included, as the upper
	 * bound.
	 */
	void getMinMaxSeries(RangeD r){
		if (chart==null || chart.series==null || chart.series.length==0)
			return;
		r.min = 0;
		r.max = chart.series.length;	
	}

	/**
	 * Each vector is resized and then every entry is set to 0 explicitly; a zero or negative count
	 * makes the loops do nothing.
	 */
	void clearValueSums(int nValue, int nSeries){
		valueSumsBar.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsBar.setAt(i, 0);		
		valueSumsBarN.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsBarN.setAt(i, 0);
		valueSumsCol.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsCol.setAt(i, 0);		
		valueSumsColN.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsColN.setAt(i, 0);
		valueSumsLine.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsLine.setAt(i, 0);
		valueSumsProf.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsProf.setAt(i, 0);
		valueSumsArea.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsArea.setAt(i, 0);
		valueSumsPie.setSize(nValue);
		for (int i=nValue-1; i>=0; i--)
			valueSumsPie.setAt(i, 0);
		valueSumsPieOf.setSize(nValue);
		for (int i=nValue-1; i>=0; i--)
			valueSumsPieOf.setAt(i, 0);
		valueSumsPieTiled.setSize(nSeries);
		for (int i=nSeries-1; i>=0; i--)
			valueSumsPieTiled.setAt(i, 0);
		valueStdDev.setSize(nValue);
		for (int i=nValue-1; i>=0; i--)
			valueStdDev.setAt(i, 0);
		valueStdError.setSize(nValue);
		for (int i=nValue-1; i>=0; i--)
			valueStdError.setAt(i, 0);
		valueArithMid.setSize(nValue);
		for (int i=nValue-1; i>=0; i--)
			valueArithMid.setAt(i, 0);

	}

	/**
	 * Empties the valueLast vectors only; the sums vectors are left as they are.
	 */
	void removeValueLast(){
		valueLastBarP.removeAll(); 
		valueLastBarN.removeAll(); 
		valueLastBar100P.removeAll(); 
		valueLastBar100N.removeAll();
		
		valueLastColP.removeAll(); 
		valueLastColN.removeAll(); 
		valueLastCol100P.removeAll(); 
		valueLastCol100N.removeAll();
		
		valueLastLine.removeAll();	
		valueLastLine100.removeAll();
		valueLastProf.removeAll();	
		valueLastProf100.removeAll();
		valueLastArea.removeAll();
		valueLastArea100.removeAll();
		
		valueLastPieTiled.removeAll();
	}

	/**
	 * Empties the sums, std-dev, std-error and arith-mid vectors; clearValueSums must run again
	 * before they are indexed.
	 */
	void removeValueSums(){
		valueSumsBar.removeAll(); 
		valueSumsBarN.removeAll(); 
		valueSumsCol.removeAll(); 
		valueSumsColN.removeAll(); 
		valueSumsLine.removeAll();
		valueSumsProf.removeAll();
		valueSumsArea.removeAll();
	
		valueSumsPie.removeAll();
		valueSumsPieOf.removeAll();
		valueSumsPieTiled.removeAll();
		valueStdDev.removeAll();
		valueStdError.removeAll();
		valueArithMid.removeAll();


	}
	
	/**
	 * Returns the number of non-null series in this group, the same count getSeriesCount gives.
	 */
	int getAxisCount(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int count = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				count++;
		}	
		return count;
	}
	
	int getSeriesCount(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int count = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup) count++;
		}
		return count;
	}
		
	/**
	 * Exact type match; the two-argument overload below counts an inclusive range of type codes
	 * instead.
	 */
	int getSeriesCountByType(int charttype){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int count = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype==charttype) count++;
		}
		return count;
	}
	
	int getSeriesCountByType(int charttype1, int charttype2){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int count = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype>=charttype1 && chart.series[i].charttype<=charttype2) count++;	
		}	
		return count;
	}

	/**
	 * Counts same-group matches among the first max array entries, giving a series' position among
	 * its type. For example, with types A, B, A and max 2, type A yields 1. The loop does not
	 * compare max with the array length.
	 */
	int getSeriesIndexByType(int charttype, long max){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int count = 0;
		for (int i = 0; i < max; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype==charttype) count++;
		}
		return count;
	}
	
	int getSeriesIndexByType(int charttype1, int charttype2,  long max){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int count = 0;
		for (int i = 0; i < max; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype>=charttype1 && chart.series[i].charttype<=charttype2) count++;	
		}	
		return count;
	}

	
	/**
	 * Returns the series' own index field, not its array position; 0 means both "no match" and
	 * "first match has index 0".
	 */
	int getFirstSeriesIndexByType(int charttype){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype==charttype)
					return chart.series[i].index;	
		}	
		return 0;
	}
	
	int getFirstSeriesIndexByType(int charttype1, int charttype2){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype>=charttype1 && chart.series[i].charttype<=charttype2)
					return chart.series[i].index;
		}
		return 0;
	}

	/**
	 * Keeps overwriting the index while scanning, so the last match in array order wins; 0 if none
	 * matches.
	 */
	int getLastSeriesIndexByType(int charttype){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int index = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype==charttype)
					index = chart.series[i].index;	
		}	
		return index;
	}
	
	int getLastSeriesIndexByType(int charttype1, int charttype2){
		if (chart==null || chart.series==null || chart.series.length==0)
			return 0;
		int index = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup)
				if (chart.series[i].charttype>=charttype1 && chart.series[i].charttype<=charttype2)
					index = chart.series[i].index;
		}
		return index;
	}

	
	/**
	 * A single same-group series whose type is in the "Vertical" direction group is enough to
	 * return true.
	 */
	boolean hasVerticalChartType(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.groupDirection.isMemberOfGroup(chart.series[i].charttype, "Vertical")) return true;
			}
		}
		return false;
	}

	boolean hasHorizontalChartType(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.groupDirection.isMemberOfGroup(chart.series[i].charttype, "Horizontal")) return true;
			}
		}
		return false;
	}
	boolean hasXYChartType(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.groupDirection.isMemberOfGroup(chart.series[i].charttype, "XY")) return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks the chart's special group "Stacked"; hasStacked100 below checks "Stacked100"
	 * separately, so a type may satisfy one and not the other.
	 */
	boolean hasStacked(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.groupSpecial.isMemberOfGroup(chart.series[i].charttype, "Stacked")) 
					return true;
			}
		}
		return false;
	}
	boolean hasStacked100(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.groupSpecial.isMemberOfGroup(chart.series[i].charttype, "Stacked100")) 
					return true;
			}
		}
		return false;
	}
	
	boolean has3DChartType(){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.groupSpecial.isMemberOfGroup(chart.series[i].charttype, "3D")) return true;
			}
		}
		return false;
	}
	
	boolean hasChartTypeOf(int charttype){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.series[i].charttype==charttype) return true;
			}
		}
		return false;
	}
	
	boolean hasChartTypeOf(int charttype1, int charttype2){
		if (chart==null || chart.series==null || chart.series.length==0)
			return false;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i]!=null && chart.series[i].axesgroup == axesgroup){
				if (chart.series[i].charttype>=charttype1 && chart.series[i].charttype<=charttype2) 
					return true;
			}
		}
		return false;
	}

	/**
	 * False as soon as any same-group series has another type, and also false when the group has
	 * no series at all.
	 */
	boolean hasChartTypeOfOnly(int charttype){
		if ( chart == null ||  chart.series == null ||  chart.series.length == 0)
			return false;
		int count = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i] != null && chart.series[i].axesgroup == axesgroup){
				if ( chart.series[i].charttype == charttype)
					count++;
				else return false;
			}
		}
		if (count == 0)
			return false;
		return true;
	}
	
	boolean hasChartTypeOfOnly(int charttype1, int charttype2){
		if ( chart == null ||  chart.series == null ||  chart.series.length == 0)
			return false;
		int count = 0;
		for (int i = 0; i < chart.series.length; i++){
			if (chart.series[i] != null && chart.series[i].axesgroup == axesgroup){
				if ( chart.series[i].charttype >= charttype1 &&  chart.series[i].charttype <= charttype2)
					count++;
				else return false;
			}
		}
		if ( count == 0)
			return false;
		return true; 
	}

	/**
	 * Pie and doughnut types hide the axis; group 0 always shows it; a secondary group shows its X
	 * axis when it has horizontal types, or when group 0 is horizontal and this group is vertical.
	 */
	boolean isXAxisUsed() {
		if (hasChartTypeOf(CT_PIE, CT_BAR_OF_PIE) ||
			hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED)	)
			return false;					
		if (axesgroup == 0)
			return true;						
		if (hasHorizontalChartType())
			return true;
		// Assumes chart.axesGroups[0] exists whenever this is not group 0.
		if (chart.axesGroups[0].hasHorizontalChartType() && hasVerticalChartType())
			return true;
		return false;
	}

	/**
	 * Mirror image of isXAxisUsed with the vertical and horizontal tests swapped.
	 */
	boolean isYAxisUsed() {
		if (hasChartTypeOf(CT_PIE, CT_BAR_OF_PIE) ||
			hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED))
			return false;							
		if (axesgroup == 0)
			return true;					
		if (hasVerticalChartType())
			return true;
		if (chart.axesGroups[0].hasVerticalChartType() && hasHorizontalChartType())
			return true;
		return false;
	}

	/**
	 * Copies the scalar settings and delegates to the five helper objects; axesgroup and the axes
	 * themselves are not included.
	 */
	void getExchangeData(ExchangeChartAxesGroup e) {
		e.overlap = overlap;
		e.gapWidth = gapWidth;
		e.firstSliceAngle = firstSliceAngle;
		e.doughnutHoleSize = doughnutHoleSize;
		e.secondPlotSize = secondPlotSize;
		e.splitType = splitType;
		e.bubbleScale = bubbleScale;
		e.sizeRepresents = sizeRepresents;
		e.displayBlankAs = displayBlankAs;
		e.splitValue = splitValue;
		e.hasRadarLabel = hasRadarLabel;
		e.hasUpDownBars = hasUpDownBars;
		e.hasHiLoLines = hasHighLowLines;
		e.hasDropLines = hasDropLines; 
		e.hasSeriesLines = hasSeriesLines; 
		e.varyByCategories = varyByCategories;
		e.showNegativeBubbles = showNegativeBubbles;

		upBars.getExchangeData(e.upBars);
		downBars.getExchangeData(e.downBars);
		highlowLines.getExchangeData(e.hiloLines);
		dropLines.getExchangeData(e.dropLines);
		seriesLines.getExchangeData(e.seriesLines);


	}

	/**
	 * Each field is checked and assigned in turn, so a value out of range throws after the earlier
	 * fields have already been changed; helper objects are updated only after every scalar check
	 * passes. No repaint is triggered.
	 */
	void setExchangeData(ExchangeChartAxesGroup e) throws IllegalArgumentException {
		if (e.overlap < -100 || e.overlap > 100)
			throw new IllegalArgumentException("ChartAxesGroup.overlap : " + e.overlap);
		overlap = e.overlap;

		if (e.gapWidth < 0 || e.gapWidth  > 500)
			throw new IllegalArgumentException("ChartAxesGroup.gapWidth : " + e.gapWidth);
		gapWidth = e.gapWidth;

		if (e.firstSliceAngle < 0 || e.firstSliceAngle > 360)
			throw new IllegalArgumentException("ChartAxesGroup.firstSliceAngle : " + e.firstSliceAngle);
		firstSliceAngle = e.firstSliceAngle;

		if (e.doughnutHoleSize < 10 || e.doughnutHoleSize > 90)
			throw new IllegalArgumentException("ChartAxesGroup.doughnutHoleSize : " + e.doughnutHoleSize);
		doughnutHoleSize = e.doughnutHoleSize;

		if (e.secondPlotSize < 5 || e.secondPlotSize > 200)
			throw new IllegalArgumentException("ChartAxesGroup.secondPlotSize : " + e.secondPlotSize);
		secondPlotSize = e.secondPlotSize;

		if (e.splitType < 0 || e.splitType > 3)
			throw new IllegalArgumentException("ChartAxesGroup.splitType : " + e.splitType);
		splitType = e.splitType;


		if (e.bubbleScale < 0 || e.bubbleScale > 200)
			throw new IllegalArgumentException("ChartAxesGroup.bubbleScale : " + e.bubbleScale);
		bubbleScale = e.bubbleScale;

		if (e.sizeRepresents < 0 || e.sizeRepresents > 1)
			throw new IllegalArgumentException("ChartAxesGroup.sizeRepresents : " + e.sizeRepresents);
		sizeRepresents = e.sizeRepresents;

		if (e.displayBlankAs < 0 || e.displayBlankAs > 2)
			throw new IllegalArgumentException("ChartAxesGroup.displayBlankAs : " + e.displayBlankAs);
		displayBlankAs = e.displayBlankAs;

		// splitValue has only a lower bound of 0, and the boolean flags below are copied
		// unchecked.
		if (e.splitValue < 0)
			throw new IllegalArgumentException("ChartAxesGroup.splitValue : " + e.splitValue);
		splitValue = e.splitValue;

		hasRadarLabel = e.hasRadarLabel;
		hasUpDownBars = e.hasUpDownBars;
		hasHighLowLines = e.hasHiLoLines;
		hasDropLines = e.hasDropLines;
		hasSeriesLines = e.hasSeriesLines;
		varyByCategories = e.varyByCategories;
		showNegativeBubbles = e.showNegativeBubbles;

		upBars.setExchangeData(e.upBars);
		downBars.setExchangeData(e.downBars);
		highlowLines.setExchangeData(e.hiloLines);
		dropLines.setExchangeData(e.dropLines);
		seriesLines.setExchangeData(e.seriesLines);
	}

	/**
	 * Reads one record of scalar settings followed by the helper objects and the three axes; the
	 * order must match write exactly, or every later value is misread.
	 */
	public void read( ICRecordInputStream is)
			throws IOException{
		is.openRecord(24584);
		// The group number is replaced from the stream but not passed on to the axes the way init
		// does.
		axesgroup = is.readInt();
		gapWidth = is.readInt();
		overlap = is.readInt();
		bubbleScale = is.readInt();
		sizeRepresents =  is.readInt();	
		
		doughnutHoleSize = is.readInt();
		firstSliceAngle = is.readInt();
		secondPlotSize = is.readInt();
		splitType =  is.readInt();
		displayBlankAs = is.readInt();
		splitValue = is.readDouble();
		showNegativeBubbles =  is.readIntBoolean();	

		varyByCategories = is.readIntBoolean();
		hasSeriesLines = is.readIntBoolean();
		hasHighLowLines = is.readIntBoolean();
		hasDropLines = is.readIntBoolean();
		hasUpDownBars = is.readIntBoolean();
		hasRadarLabel = is.readIntBoolean();
		is.closeRecord();

		// Only the borders of the drop and series lines are stored, while the up/down bars and
		// high-low lines are read in full.
		dropLines.border.read(is);
		seriesLines.border.read(is);
		upBars.read(is);
		downBars.read(is);
		highlowLines.read(is);

		
		// Axes are read in slot order 0, 1, 2, matching write.
		for (int i=0;i<3;i++)
			axes[i].read(is);

	}


	public void write( ICRecordOutputStream os)
			throws IOException{
		// Record id and length must match what read opens; adding a field here requires the same
		// change in read.
		os.openRecord(24584, 76);
		os.writeInt(axesgroup);
		os.writeInt(gapWidth);
		os.writeInt(overlap);
		os.writeInt(bubbleScale);
		os.writeInt(sizeRepresents);	
		
		os.writeInt(doughnutHoleSize);
		os.writeInt(firstSliceAngle);
		os.writeInt(secondPlotSize);
		os.writeInt(splitType);
		os.writeInt(displayBlankAs);
		os.writeDouble(splitValue);
		os.writeIntBoolean(showNegativeBubbles);
		
		os.writeIntBoolean(varyByCategories);
		os.writeIntBoolean(hasSeriesLines);

		os.writeIntBoolean(hasHighLowLines);
		os.writeIntBoolean(hasDropLines);
		os.writeIntBoolean(hasUpDownBars);
		os.writeIntBoolean(hasRadarLabel);
		os.closeRecord();

		// Helper objects follow the record in the same order read expects: drop-line border,
		// series-line border, up bars, down bars, high-low lines, then the three axes.
		dropLines.border.write(os);
		seriesLines.border.write(os);
		upBars.write(os);
		downBars.write(os);
		highlowLines.write(os);
		
		for (int i=0;i<3;i++)
			axes[i].write(os);
	}

}
