/*
 * Draws a normal-distribution curve over a chart series, tests clicks on it and on its name label,
 * and saves its settings. The mean and standard deviation define the curve. getLinePt samples it
 * once per device column across the plot, scaled by getScaleY to the series' data, and paint,
 * isHit and getSelectionPt all work from that point list. When the interior has a colour, two
 * baseline corners close the list into a polygon, which changes both hit testing and the handle
 * layout. series stays null until init runs, so init must come before any drawing or hit test.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartStdDistribution;
import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICPolygon2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTStdDistribution extends ChartObject {

	CHTDataLabel dataLabel;
	CHTInterior interior;
	CHTBorder border;
	boolean visible=true;
	/**
	 * autoName makes paint, isHit and getLegendName take the text from the series label; showName
	 * decides whether the label is drawn and can be hit at all.
	 */
	boolean autoName=true;
	boolean showName=false;
	double mean=50;
	double standardDeviation=20;
	/**
	 * Number of deviations on each side of the mean covered by getXMin and getXMax.
	 */
	static final double STANDARD_DEVIATION_COUNT=3.75; //SET TO 3.75
	CHTSeries series=null;

	CHTStdDistribution(ICShapeChart chart) {
		super(chart);
		border=new CHTBorder(chart);
		interior=new CHTInterior(chart);
		dataLabel=new CHTDataLabel(chart);
		interior.paint.transparent=true;
		interior.paint.transparency=50;
		// The label starts with fixed text from the UI item list; paint and isHit replace it with
		// the series label while autoName is set.
		dataLabel.autoText = false;
		dataLabel.textCustom = globals.uiManager.listItems.get(22231).text;
	}

	public double getMean() {
		return mean;
	}
	public void setMean(double m) {
		mean=m;
		repaint();
	}
	public double getStdDev() {
		return standardDeviation;
	}
	public void setStdDev(double s) {
		standardDeviation=s;
		repaint();
	}
	public String getName() {
		return dataLabel.getText();
	}
	public void setName(String n) {
		dataLabel.setText(n);
		repaint();
	}
	public boolean getVisible() {
		return visible;
	}
	public void setVisible(boolean newV) {
		visible=newV;
		repaint();
	}
	public boolean getNameIsAuto() {
		return autoName;
	}

	public void setNameIsAuto(boolean newNumberA) {
		autoName=newNumberA;
		repaint();
	}
	public boolean getDisplayName() {
		return showName;
	}

	public void setDisplayName(boolean newNumber) {
		showName=newNumber;
		repaint();
	}
	public CHTBorder getBorder() {
		return border;
	}

	public CHTInterior getInterior() {
		return interior;
	}
	public CHTDataLabel getDataLabel() {
		return dataLabel;
	}

	void init(ICShapeChart newchart,CHTSeries s) {
		series=s;
		int cff=33;
		if (newchart!=null)
			cff=newchart.seriesColorOffset;
		// The automatic colour index falls in 1..64 and shifts with the series index; for index 0
		// and the default offset 33, (0+33+56)%64+1 = 26.
		interior.paint.colorIndexAutomatic=(s.index+cff+56)%64
		+1;
		interior.paint.transparent=true;
		dataLabel.init(newchart,50);
	}

	void setComponent(Component comp) {
		dataLabel.setComponent(comp);
	}

	void paint(ICGraphics g,ICInsets in) {
		// The curve is built in device units here, while the caller's logical insets are kept for
		// getSelectionPt below.
		ICInsets ins=g.toDev(new ICInsets(in));
		
		// The polygon points are in device units; a store and restore of the metric system
		// brackets the polygon's drawing so the label afterwards uses the original one.
		g.storeMetricSystem(-1);
		ICPolygon2D pol=new ICPolygon2D(globals.envGfx, getLinePt(ins));
		
		pol.stroke=this.border.stroke;
		pol.paint=this.interior.paint;
		pol.paint(g);
		g.restoreMetricSystem();
		if (showName) {
			CHTAxesGroup agroup=chart.axesGroups[series.axesgroup];
			CHTAxis xAxis=agroup.axes[0];
			CHTAxis yAxis=agroup.axes[1];
			// The label anchors at the mean on x and at half the peak height on y.
			Point pt=new Point(xAxis.axis2D.scale(mean),
					yAxis.axis2D.scale(getYMax()/2));
			if (autoName)
				dataLabel.textCustom=series.getLabel();
			Size labelSize=dataLabel.getPreferredSize();
			// This is a zero-size box, with top equal to bottom and left equal to right, moved
			// half the label height plus 100 from the anchor on y; isHit rebuilds the same box, so
			// both places must change together.
			ICInsets lbl_in=new ICInsets(pt.y+labelSize.cy/2+100,pt.x,
					pt.y+labelSize.cy/2+100,pt.x);
			dataLabel.paint(g,lbl_in);
			// Selection code 34 is this series' name label, and its four box corners are stored on
			// the chart.
			if(chart.getSelection()==34 && chart.selectionIndexSeries==series.index)
			{
				chart.m_SelNDistribLabelPt.removeAll();
				chart.m_SelNDistribLabelPt.add(new Point(lbl_in.left,lbl_in.top));
				chart.m_SelNDistribLabelPt.add(new Point(lbl_in.right,lbl_in.top));
				chart.m_SelNDistribLabelPt.add(new Point(lbl_in.left,lbl_in.bottom));
				chart.m_SelNDistribLabelPt.add(new Point(lbl_in.right,lbl_in.bottom));
			}
		}
		// Selection code 33 is the curve itself, and its handles are rebuilt from the logical
		// insets on every paint.
		if(chart.getSelection()==33 && chart.selectionIndexSeries==series.index)
			getSelectionPt(in);
	}
	

	boolean isHit(ICInsets ins,Point pt) {
		// A cheap rejection against the plot rectangle in logical units comes before any curve is
		// built.
		if ((pt.x>=ins.left) && (pt.x<=ins.right) && (pt.y>=ins.top) && (pt.y<=ins.bottom))
		{
			ICInsets devIns = new ICInsets(ins.top, ins.left, ins.bottom, ins.right );
			// The point and insets go to device units because getLinePt's points, like paint's
			// polygon, are in device units.
			Point devPt = new Point(chart.getShapeContainer().toDev(pt.x), chart.getShapeContainer().toDev(pt.y) );					
			ICVectorPoint linePts=getLinePt(chart.getShapeContainer().toDev(devIns));
      
			long t=linePts.getSize();
			// The label is tested first, so a click on it selects the label (34) even where it
			// overlaps the curve.
			if (showName) {
				CHTAxesGroup agroup=chart.axesGroups[series.axesgroup];
				CHTAxis xAxis=agroup.axes[0];
				CHTAxis yAxis=agroup.axes[1];
				Point lPt = new Point( xAxis.axis2D.scale(mean), yAxis.axis2D.scale(getYMax()/2.0) );
				if (autoName)
					dataLabel.textCustom=series.getLabel();
				Size labelSize=dataLabel.getPreferredSize();
				ICInsets lbl_in = new ICInsets(lPt.y+labelSize.cy/2+100, lPt.x, lPt.y+labelSize.cy/2+100, lPt.x);
				if((dataLabel.isHit(chart.m_SelNDistribLabelPt, lbl_in, pt)))
				{	
					chart.select(34,false);
					chart.selectionIndexSeries = series.index;
					return true;
				}	
			}	
				// A filled curve is tested as a closed polygon, with a tolerance of 2 converted
				// through toLog.
				if (interior.paint.colorIndex!=CT_COLORINDEX_NONE)
				{	
					ICPolygon2D pol = new ICPolygon2D(globals.envGfx, linePts);			

					if(pol.isHit(devPt, globals.envGfx.toLog(2))){
						chart.select(33,false);
						chart.selectionIndexSeries = series.index;
						getSelectionPt(ins);
                        return true;
					}
				}
				else
				{
					// An unfilled curve is only a line, so it is hit when any sample lies within 3
					// device units of the point on both axes.
					for (int q=0;q<linePts.getSize();q++) {
						if ((Math.abs(linePts.getAt(q).x-devPt.x)<=3) && (Math.abs(linePts.getAt(q).y-devPt.y)<=3))
						{
							chart.select(33,false);
							chart.selectionIndexSeries = series.index;
							getSelectionPt(ins);
                            return true;
						}
					}
				}	
		}
       // When the click is outside the plot rectangle or no part is hit, the selection is left
       // unchanged.
       return false;
	}
	
	void getSelectionPt(ICInsets ins){
		
		ICVectorPoint linePts=getLinePt(ins);
		chart.m_SelNDistribPt.removeAll();
		if (interior.paint.colorIndex!=CT_COLORINDEX_NONE)
		{	//calculating selection points for closed polygon
			// The last two points are the baseline corners, so size-3 is the last curve sample;
			// ten handles sit at ninths of the curve, and 93 points give indices 0,10,...,80,90.
			chart.m_SelNDistribPt.add(linePts.getAt(0));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)*2.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)*3.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)*4.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)*5.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)*6.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)*7.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-3)*8.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt(linePts.getSize()-3));
			// Five more handles split the baseline in sixths, going from the far corner (size-2)
			// toward the near one (size-1) at the far corner's y.
			chart.m_SelNDistribPt.add(new Point(linePts.getAt(linePts.getSize()-2).x+
					(int)((linePts.getAt(linePts.getSize()-1).x-linePts.getAt(linePts.getSize()-2).x)/6.0),
					linePts.getAt(linePts.getSize()-2).y));
			chart.m_SelNDistribPt.add(new Point(linePts.getAt(linePts.getSize()-2).x+
					(int)((linePts.getAt(linePts.getSize()-1).x-linePts.getAt(linePts.getSize()-2).x)*2.0/6.0),
					linePts.getAt(linePts.getSize()-2).y));
			chart.m_SelNDistribPt.add(new Point(linePts.getAt(linePts.getSize()-2).x+
					(int)((linePts.getAt(linePts.getSize()-1).x-linePts.getAt(linePts.getSize()-2).x)*3.0/6.0),
					linePts.getAt(linePts.getSize()-2).y));
			chart.m_SelNDistribPt.add(new Point(linePts.getAt(linePts.getSize()-2).x+
					(int)((linePts.getAt(linePts.getSize()-1).x-linePts.getAt(linePts.getSize()-2).x)*4.0/6.0),
					linePts.getAt(linePts.getSize()-2).y));
			chart.m_SelNDistribPt.add(new Point(linePts.getAt(linePts.getSize()-2).x+
					(int)((linePts.getAt(linePts.getSize()-1).x-linePts.getAt(linePts.getSize()-2).x)*5.0/6.0),
					linePts.getAt(linePts.getSize()-2).y));
		}
		else
		{	//calculating selection points for opened path
			// Without corners every point is on the curve; nine handles sit at ninths of size-1,
			// so 91 points give 0,10,...,80 and the last sample gets none.
			chart.m_SelNDistribPt.add(linePts.getAt(0));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)*2.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)*3.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)*4.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)*5.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)*6.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)*7.0/9.0)));
			chart.m_SelNDistribPt.add(linePts.getAt((int)((linePts.getSize()-1)*8.0/9.0)));
		}
	}

	ICVectorPoint getLinePt(ICInsets in) {
		ICVectorPoint pts=new ICVectorPoint();
		CHTAxesGroup agroup=chart.axesGroups[series.axesgroup];
		CHTAxis xAxis=agroup.axes[0];
		CHTAxis yAxis=agroup.axes[1];
		// f and yScale turn the standard normal density of u into the curve height; at x = mean, u
		// is 0 and y equals getYMax.
		double f=1/(2.506628275*standardDeviation);
		double yScale=getScaleY();
		// scale() below maps into these insets, so both axes are pointed at them only while
		// sampling and are reset to chart.insPlotArea before returning.
		xAxis.axis2D.setPlotArea(in);
		yAxis.axis2D.setPlotArea(in);
		int i=0;
		int plw=in.right-in.left;
		// Each device column gets one sample: x starts at the axis minimum and steps by
		// (max-min)/plw, so a 100-unit axis over 200 columns steps by 0.5. A zero width gives a
		// single sample at the minimum.
		double xStep=(xAxis.axis2D.getScaleMax()-xAxis.axis2D.getScaleMin())
		/plw;
		double x=xAxis.axis2D.getScaleMin();
		pts.setSize(plw+1);
		for (int xpos=0;xpos<=plw;xpos++) {
			double u=(x-mean)/standardDeviation;
			double y=Math.pow(2.718281828,-0.5*u*u)*f*yScale;
			int xv=xAxis.axis2D.scale(x);
			int yv=yAxis.axis2D.scale(y);
			// Points are clamped into the insets, so tails beyond the axis range run along the
			// edges.
			pts.setAt(i++,new Point(Math.min(in.right,Math.max(in.left,xv)),
					Math.min(in.bottom,Math.max(in.top,yv))));
			x+=xStep;
		}

		// Only a filled curve gets the two closing corners; getSelectionPt uses the same test to
		// know whether they are there.
		if (interior.paint.colorIndex!=CT_COLORINDEX_NONE)
			getCornerPt(pts,in);

		//reseting xAxis and yAxis to previous plotArea
		xAxis.axis2D.setPlotArea(chart.insPlotArea);
		yAxis.axis2D.setPlotArea(chart.insPlotArea);

		return pts;
	}
	/**
	 * Appends the far baseline corner and then the near one, so the polygon follows the curve,
	 * drops to the baseline at its end and returns to its start. A reversed y axis uses top
	 * instead of bottom, and a reversed x axis swaps right and left.
	 */
	void getCornerPt(ICVectorPoint pts,Insets in) {
		CHTAxis xAxis=chart.axesGroups[series.axesgroup].axes[0];
		CHTAxis yAxis=chart.axesGroups[series.axesgroup].axes[1];
		int yb=yAxis.getReversePlotOrder()?in.top:in.bottom;
		int xb=xAxis.getReversePlotOrder()?in.left:in.right;
		Point pt=new Point(xb,yb);
		pts.add(pt);
		xb=xAxis.getReversePlotOrder()?in.right:in.left;
		pt=new Point(xb,yb);
		pts.add(pt);
		
	}
	/**
	 * With mean 50 and deviation 20 this gives 50-20*3.75 = -25, and getXMax gives 125.
	 */
	double getXMin() {
		return mean-standardDeviation*STANDARD_DEVIATION_COUNT;
	}
	double getXMax() {
		return mean+standardDeviation*STANDARD_DEVIATION_COUNT;
	}
	double getYMax() {
		// This is the curve's peak: u is always 0 at the mean, so only the deviation and the scale
		// factor matter.
		double factr=getScaleY();
		double f=1/(2.506628275*standardDeviation);
		double y=0;
		double u=(mean-mean)/standardDeviation;
		y=Math.pow(2.718281828,-0.5*u*u)*f*factr;
		return y;
	}
	double getScaleY() {
		// Returns the average class width times the total, the factor that lifts a unit-area
		// density to the data's height.
		double min=Double.POSITIVE_INFINITY;
		double max=Double.NEGATIVE_INFINITY;
		double sum=0;
		ICDataCell tc;
		int rstart=0,rcount=0;
		// plotBy 0 walks the series range across columns; any other value walks it down rows.
		if (chart.plotBy==0) {
			rstart=series.rangeData.x;
			rcount=series.rangeData.width;
		}
		else {
			rstart=series.rangeData.y;
			rcount=series.rangeData.height;
		}

		// For histograms by value the cells hold raw values: min and max come from those values,
		// sum becomes their count, and the range is divided by 8.
		if (series.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE,
				CT_HISTOGRAMM_BY_VALUESTDDEV)) {
			for (int r=0;r<rcount;r++) {
				if (chart.plotBy==0)
				tc=chart.chartData.getCell(r+rstart,series.rangeData.y);
				else tc=chart.chartData.getCell(series.rangeData.x,r+rstart);
				min=Math.min(min,tc.getDouble());
				max=Math.max(max,tc.getDouble());
			}
			sum=rcount;
			rcount=8;
		}
		else {
			// Otherwise the y cells are counts added into sum, while min and max come from the
			// matching x cells.
			int r;
			for (r=0;r<rcount;r++) {
				if (chart.plotBy==0)
				tc=chart.chartData.getCell(r+rstart,series.rangeData.y);
				else tc=chart.chartData.getCell(series.rangeData.x,r+rstart);
				sum+=tc.getDouble();
				if (chart.plotBy==0)
				tc=chart.chartDataX.getCell(r+rstart,series.rangeData.y);
				else tc=chart.chartDataX.getCell(series.rangeData.x,r+rstart);
				min=Math.min(min,tc.getDouble());
				max=Math.max(max,tc.getDouble());
			}
			// the x data holds one more boundary value than there are data cells
			if (chart.plotBy==0)
			tc=chart.chartDataX.getCell(r+rstart,series.rangeData.y);
			else tc=chart.chartDataX.getCell(series.rangeData.x,r+rstart);
			min=Math.min(min,tc.getDouble());
			max=Math.max(max,tc.getDouble());
		}
		// For example, x values from 0 to 40 over 4 cells, with counts summing to 100, give
		// (40-0)/4*100 = 1000.
		double r=(max-min)/rcount*sum;
		return r;
	}
	boolean isHistValue() {
		return series.isChartTypeOf
		(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV);
	}
	String getLegendName() {
		// An automatic name shows the series label in parentheses; otherwise the label's custom
		// text is used.
		if (autoName)
			return new String("("+series.getLabel()+")");
		return new String(dataLabel.textCustom);
	}

	// -------------------------External data exchange---------------------------
	void getExchangeData(ExchangeChartStdDistribution data)
	{
		data.mean=mean;
		data.stdDev=standardDeviation;
		data.autoName=autoName;
		data.showName=showName;
		border.getExchangeData(data.border);
		interior.getExchangeData(data.interior);
		dataLabel.getExchangeData(data.label);
	}

	void setExchangeData(ExchangeChartStdDistribution data)
	throws IllegalArgumentException
	{
		// Copies back exactly the fields getExchangeData fills, with no checks; visible is not
		// part of the exchange data.
		mean=data.mean;
		standardDeviation = data.stdDev;
		autoName = data.autoName;
		showName = data.showName;
		border.setExchangeData(data.border);
		interior.setExchangeData(data.interior);
		dataLabel.setExchangeData(data.label);
	}

	// store/restore
	public void storeUndo(ObjectOutputStream os)
	throws java.io.IOException
	{
		// restoreUndo reads these in exactly this order, with the nested parts last, so adding a
		// field means changing both methods.
		os.writeDouble(this.mean);
		os.writeDouble(this.standardDeviation);
		os.writeBoolean(this.visible);
		os.writeBoolean(this.autoName);
		os.writeBoolean(this.showName);
		this.border.storeUndo(os);
		this.interior.storeUndo(os);
		this.dataLabel.storeUndo(os);
	}

	public void restoreUndo(ObjectInputStream is)
	throws java.lang.ClassNotFoundException, java.io.IOException
	{
		this.mean=is.readDouble();
		this.standardDeviation=is.readDouble();
		this.visible=is.readBoolean();
		this.autoName=is.readBoolean();
		this.showName=is.readBoolean();
		this.border.restoreUndo(is);
		this.interior.restoreUndo(is);
		this.dataLabel.restoreUndo(is);
	}

	// read/write
	public void read(ICRecordInputStream is)
	throws java.io.IOException
	{
		// Record 24610 holds the mean, the deviation, then showName before autoName, the reverse
		// of the undo order; visible is not stored, so a read leaves it as it was.
		is.openRecord(24610);
		this.mean = is.readDouble();
		this.standardDeviation = is.readDouble();
		this.showName=is.readIntBoolean();
		this.autoName=is.readIntBoolean();
		is.closeRecord();
		this.border.read(is);
		this.interior.read(is);
		this.dataLabel.read(is);
	}

	public void write(ICRecordOutputStream os)
	throws java.io.IOException
	{
		// This must mirror read's order; the border, interior and label are written after this
		// record closes.
		os.openRecord(24610, 8+8+8);
		os.writeDouble(this.mean);
		os.writeDouble(this.standardDeviation);
		os.writeIntBoolean(this.showName);
		os.writeIntBoolean(this.autoName);
		os.closeRecord();
		this.border.write(os);
		this.interior.write(os);
		this.dataLabel.write(os);
	}

}
