/*
 * Fills the regions between one chart series' line and a partner series, which is the next one in
 * the chart's series array whose chart type falls in a range chosen by this series' type, and
 * hit-tests those regions for selection. paint and isHit both run lookupNextSeries, turn each
 * series into per-category segments with createLineList, and hand both segment lists to
 * createPolygons. createPolygons pairs the segments by index, tracks which line lies on which
 * side, and cuts closed outlines at their crossings. createPolygons also rebuilds selectionPts, so
 * getSelectionPts publishes fresh handles only after it has run. Border and interior are saved,
 * restored and exchanged in that fixed order.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartUpDownBars;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineCubicModel2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.graphics.gfx2D.ICPolyline2D;
import com.briviVex.graphics.gfx2D.ICVectorLine2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.awt.Polygon;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTDownAreas extends ChartObjectMinMax
{
	// Constructors

	CHTDownAreas(ICShapeChart chart, CHTSeries series)
	{
		super(chart);
		border = new CHTBorder(chart, 2);
		interior = new CHTInterior(chart, 2);
		// The series whose line forms one edge of each area; the other edge is looked up again at
		// every paint and hit test.
		this.series = series;
	}
	
	public CHTBorder getBorder()	{ return border; }
	public CHTInterior getInterior() { return interior; }
  	
// Initializing

	void init()
	{
		border.stroke.colorIndex = CT_COLORINDEX_NONE;
		border.stroke.colorIndexAutomatic = 1;

		interior.paint.transparent = true;
		interior.paint.transparency = 50;
	}
		
	/**
	 * Finds the partner series: k ends one past this series' slot in chart.series, or at the end
	 * if the series is absent, which leaves seriesnext null. The scan then takes the first
	 * non-null series after that slot whose charttype lies in [minType, maxType]; for a type
	 * outside the three listed groups the range is 0 to 0.
	 */
	void lookupNextSeries() {
		int i = chart.series.length;
		boolean found = false;
		int k = 0;
		int minType = 0;
		int maxType = 0;
		seriesnext = null;
		while(k < i && !found)  {
			if(chart.series[k] == series) found = true;
			k++;
		}
		switch(series.charttype) {
		case CT_LINE:
		case CT_LINE_MARKERS:
			minType = 20;
			maxType = 25;
			break;

		case CT_PROFILE:
		case CT_PROFILE_MARKERS:
			minType = 30;
			maxType = 35;
			break;

		case CT_XYSCATTER:
			minType = 50;
			maxType = 54;
			break;

		default:
			minType = 0;
			maxType = 0;
			break;
		}
		// Only series after this one are searched, so a series with no matching series after it
		// gets no partner and paints nothing.
		for(; k < i && seriesnext == null; k++)
			if(chart.series[k] != null && chart.series[k].charttype >= minType && chart.series[k].charttype <= maxType)
				seriesnext = chart.series[k];

	}


// Painting
	
	void paint(ICGraphics graphics, int orientation)
	{
		lookupNextSeries();
		if(series != null && seriesnext != null && visible) {
		    // The automatic fill colour comes from the partner series: with index 10 and offset 0,
		    // (10 + 0 - 8) % 64 + 1 = 3, and whenever the sum is non-negative the result lies in 1
		    // to 64.
		    interior.paint.colorIndexAutomatic = (seriesnext.index + chart.seriesColorOffset-8) % 64 + 1;
			// Segment lists are rebuilt from the current cell values and axis scaling each time,
			// and this call also resets selectionPts.
			ICVectorObject polys = createPolygons(createLineList(series, orientation), createLineList(seriesnext, orientation), orientation);
			for(int i = 0; i < polys.getSize(); i ++) 
			    drawArea(graphics, (ICVectorPoint)polys.getAt(i));
			
			// Handles are published only when selection code 37 is active for this very series.
			if(chart.getSelection() == 37 && chart.selectionIndexSeries == series.index) {
				getSelectionPts();
			}
		}
	}//void paint(ICGraphics graphics, int orientation);
	
	/**
	 * selectionPts holds the midpoints of the segments bounding every area and is rebuilt by
	 * createPolygons. selectionPtsTmp collects the midpoints of the area being built and is merged
	 * in when that area closes.
	 */
	ICVectorPoint selectionPts;
	ICVectorPoint selectionPtsTmp;
	
	void getSelectionPts() { 
		// Hands the chart the handles gathered by the last createPolygons call, so it must follow
		// one.
		chart.m_SelDownAreasPt.set(selectionPts);
    }

	/**
	 * Sets i to 1 at the first polygon containing pt, which ends the scan. A hit selects code 37
	 * for this series and publishes handles; nothing is returned, so callers see the hit through
	 * the chart's selection state.
	 */
	void isHit(ICGfxEnvironment env, Point pt, int orientation) {
		int i = 0;
		lookupNextSeries();
		if(series != null && seriesnext != null && visible) {
			ICVectorObject polys = createPolygons(createLineList(series, orientation), createLineList(seriesnext, orientation), orientation);
			for(int j = 0; j < polys.getSize() && i == 0; j ++)
		        if(contains(pt, (ICVectorPoint)polys.getAt(j))) i = 1;
			if(i != 0) {
				 chart.select(37);
				 chart.selectionIndexSeries = series.index;
			     getSelectionPts();
			}
		}
	}
	
	// Builds the polygons enclosed by the two line lists, split at their intersections.
	private ICVectorObject createPolygons(ICVectorLine2D line1, ICVectorLine2D line2, int orientation)
	{
		// attrTmp is the side state: 0 means not yet known, 1 and -1 say which line leads at the
		// segment start, 2 means an area is open and its edges are collected in lineTmp1 and
		// lineTmp2, and -2 marks an area just closed.
		int attrTmp = 0;
		ICVectorPoint lineTmp1 = new ICVectorPoint(), lineTmp2 = new ICVectorPoint();
		ICVectorObject polygons = new ICVectorObject();
		
		selectionPts = new ICVectorPoint();		
		selectionPtsTmp = new ICVectorPoint();	 		
		
		
		// Segment i of each list is paired with segment i of the other, so both series must share
		// category positions; the loop stops at the shorter list.
		for(int i = 0; i < line1.getSize() && i < line2.getSize(); i ++) {
			int k = i;
			ICLine2D line1tmp = line1.getAt(i);
			ICLine2D line2tmp = line2.getAt(k);			    	                          
			if(line1tmp != null && line2tmp != null) 			{				
				// In orientation 0 an area is wanted where the first line has the smaller y, and
				// equal start points with a smaller end y open one at once (state 2). Orientation
				// 1 uses x with the comparisons reversed.
				if(attrTmp == 0)
		        switch(orientation) {
		        case 0:
		            if(line1tmp.getPt1().y < line2tmp.getPt1().y) attrTmp = 1;
		            if(line1tmp.getPt1().y > line2tmp.getPt1().y) attrTmp = -1;		           
		            if(line1tmp.getPt1().y == line2tmp.getPt1().y && line1tmp.getPt2().y < line2tmp.getPt2().y) attrTmp = 2;
		            break;
		        case 1:
		            if(line1tmp.getPt1().x > line2tmp.getPt1().x) attrTmp = 1;
		            if(line1tmp.getPt1().x < line2tmp.getPt1().x) attrTmp = -1;		           
		            if(line1tmp.getPt1().x == line2tmp.getPt1().x && line1tmp.getPt2().x > line2tmp.getPt2().x) attrTmp = 2;
		            break;                           
		        }
					
		        ICVectorDouble ptsfr = new ICVectorDouble();
		        ICVectorDouble pts = new ICVectorDouble();
		        // ptsfr and pts receive each crossing's position along line1 and line2, and every
		        // crossing flips the state.
		        if(line1tmp.intersectionsWith(line2tmp, ptsfr, pts)) {
		            for(int n = 0; n < ptsfr.getSize() && n < pts.getSize(); n++) {
		                switch(attrTmp) {
		                case -2:
		                // The first line is about to pass to the area side. If another crossing
		                // follows within this segment, the piece between the two crossings is cut
		                // out and closed as one area at once; otherwise the part after the
		                // crossing starts a new open area.
		                case -1: {
		                    ICLine2D linelopt = new ICLine2D(globals.envGfx);
		                    ICLine2D lineropt = new ICLine2D(globals.envGfx);
		                    if(n < ptsfr.getSize() - 1 && n < pts.getSize() - 1) {
		                    	ICLine2D lineleft2 = new ICLine2D(globals.envGfx); 
		                    	line1tmp.devideLineAt(linelopt, lineropt, ptsfr.getAt(n));
														
								ICLine2D linelres = new ICLine2D(globals.envGfx);
								// The second split works on the right part, so the next crossing's
								// parameter is rescaled to it: with crossings at 0.2 and 0.6, (0.2
								// - 0.6) / (0.2 - 1) = 0.5, the middle of the remaining piece.
								lineropt.devideLineAt(linelres, lineleft2, (ptsfr.getAt(n) - ptsfr.getAt(n + 1)) / (ptsfr.getAt(n) - 1.0D));
								selectionPtsTmp.add(linelres.getPt(.5));

		                    	ICVectorPoint pathLeft = linelres.getModel().getPath();
		                    	ICLine2D linerrest = new ICLine2D(globals.envGfx);
		                        ICLine2D lineright = new ICLine2D(globals.envGfx);
								ICLine2D lineright2 = new ICLine2D(globals.envGfx);
								line2tmp.devideLineAt(lineright, lineright2, pts.getAt(n));

								ICLine2D linerres = new ICLine2D(globals.envGfx);
								lineright2.devideLineAt(linerres, linerrest, (pts.getAt(n) - pts.getAt(n + 1)) / (pts.getAt(n) - 1.0D));
								selectionPtsTmp.add(linerres.getPt(.5));
								
								ICVectorPoint pathRight = linerres.getModel().getPath();
								
		                        // Skips the second crossing, which this area has already used.
		                        n++;
		                        attrTmp = -2;
		                        // The outline runs along the first line and back along the
		                        // reversed second one, giving a closed ring.
		                        polygons.add(concat(pathLeft, reverse(pathRight)));
		                        selectionPts = concat(selectionPts, selectionPtsTmp);
		                        lineTmp1 = new ICVectorPoint();
		                        lineTmp2 = new ICVectorPoint();
		                        selectionPtsTmp = new ICVectorPoint();
		                        
		                    } else
		                    {
		                        line1tmp.devideLineAt(linelopt, lineropt, ptsfr.getAt(n));		                        
		                                    	
		                        selectionPtsTmp.add(lineropt.getPt(.5));
		                        lineTmp1 = concat(lineTmp1, lineropt.getModel().getPath());
		                        
		                        ICLine2D lineleft2 = new ICLine2D(globals.envGfx);
		                        ICLine2D linelres = new ICLine2D(globals.envGfx);
		                        
		                        line2tmp.devideLineAt(lineleft2, linelres, pts.getAt(n));                        
		                        selectionPtsTmp.add(linelres.getPt(.5));
		                        lineTmp2 = concat(lineTmp2, linelres.getModel().getPath());
		                        attrTmp = 2;
		                        break;
		                    }
		                    break;
		                }
		                // An open area closes at this crossing: the part of each segment before
		                // the crossing is appended to the collected edges.
		                case 2: {
		            		ICLine2D linelopt = new ICLine2D(globals.envGfx);
		            		ICLine2D lineropt = new ICLine2D(globals.envGfx);
		                    line1tmp.devideLineAt(linelopt, lineropt, ptsfr.getAt(n));
		                    if(n > 0) {		                    	
		                    	ICLine2D linelres = new ICLine2D(globals.envGfx);
		                    	linelopt.devideLineAt(linelopt, lineropt, ptsfr.getAt(n) * (1.0D - ptsfr.getAt(n + 1)));
		                    	linelopt = linelres;
		                    }
		                    selectionPtsTmp.add(linelopt.getPt(.5));
		                    ICVectorPoint pointLeft = concat(lineTmp1, linelopt.getModel().getPath());
		                    
		                    ICLine2D lineleft2 = new ICLine2D(globals.envGfx);
		                    ICLine2D linelres = new ICLine2D(globals.envGfx);
		                    line2tmp.devideLineAt(lineleft2, linelres, pts.getAt(n));
		                    if(n > 0) {		
		                    	ICLine2D lineright = new ICLine2D(globals.envGfx);
		                    	lineleft2.devideLineAt(lineleft2, linelres, pts.getAt(n) * (1.0D - pts.getAt(n + 1)));
		                    	lineleft2 = lineright;
		                    }
		                    selectionPtsTmp.add(lineleft2.getPt(.5));
		                    ICVectorPoint pointRight = concat(lineTmp2, lineleft2.getModel().getPath());
		                    attrTmp = -2;
		                    polygons.add(concat(pointLeft, reverse(pointRight)));
		                    selectionPts = concat(selectionPts, selectionPtsTmp);
		                    lineTmp1 = new ICVectorPoint();
			                lineTmp2 = new ICVectorPoint();
			                selectionPtsTmp = new ICVectorPoint();
		                }
		                // falls through
		                case 1:
		                    // After a close, and from state 1, the first line is leaving the area
		                    // side, so the state becomes -1 and the next crossing opens an area.
		                    attrTmp = -1;
		                    break;
		                default:
		                    break;
		                }		                
		            }		            
		            // When both segments end at the same coordinate the side is unknown again, so
		            // the next segment decides it afresh.
		            switch(orientation) {
		            case 0:
		                if(line1tmp.getPt2().y == line2tmp.getPt2().y) attrTmp = 0;
		                break;
		            case 1:
		                if(line1tmp.getPt2().x == line2tmp.getPt2().x) attrTmp = 0;
		                break;
		            }		        
		        } else
		        if(attrTmp == 2) {
		            selectionPtsTmp.add(line1tmp.getPt(.5));
		            selectionPtsTmp.add(line2tmp.getPt(.5));
		        	lineTmp1 = concat(lineTmp1, line1tmp.getModel().getPath());
		            lineTmp2 = concat(lineTmp2, line2tmp.getModel().getPath());
		        }
			} else {
				// A gap in either series (a null segment) drops any open area and restarts the
				// side test.
				attrTmp = 0;
				lineTmp1 = new ICVectorPoint();
				lineTmp2 = new ICVectorPoint();
				selectionPtsTmp = new ICVectorPoint();
			}
		}
	// An area still open after the last segment runs to the end of the lines
	if(attrTmp == 2 && lineTmp1.getSize() > 0 && lineTmp2.getSize() > 0) {
		polygons.add(concat(lineTmp1, reverse(lineTmp2)));
		selectionPts = concat(selectionPts, selectionPtsTmp);
		selectionPtsTmp = new ICVectorPoint();
	}
	
	return polygons;
    }
	

    private void drawArea(ICGraphics gc, ICVectorPoint pts) {    	
		gc.use(border.stroke);
		gc.use(interior.paint);
		gc.fillPolygon(pts.valuesX(), pts.valuesY());
	}

	/**
	 * Hit testing builds a java.awt.Polygon from the outline's integer points, which applies the
	 * even-odd rule.
	 */
	private boolean contains(Point pt, ICVectorPoint points) {
		int l = points.getSize();
		int ax[] = points.valuesX();
		int ay[] = points.valuesY();
		Polygon pol = new Polygon(ax, ay, l);
		return pol.contains(pt);
	}	
	

	/**
	 * Turns a series into one segment per pair of neighbouring categories, using its axes group's
	 * axes[0] and axes[1]. Orientation 0 scales the category index on axes[0] and the value on
	 * axes[1]. Orientation 1 scales the value on axes[0] into x and the index on axes[1] into y,
	 * and any other orientation leaves points at (0, 0).
	 */
	private ICVectorLine2D createLineList(CHTSeries series, int orientation) {
		CHTAxesGroup axesg = chart.axesGroups[series.axesgroup];
		CHTAxis catAxis = axesg.axes[0];
		CHTAxis valAxis = axesg.axes[1];
		int k = series.getCategoryCount();
		double s1;
		ICPolyline2D polyline = new ICPolyline2D(globals.envGfx);
		// Smooth series use a cubic model, so segments are curves and the areas follow the drawn
		// curve.
		if(series.smooth)
			polyline.setModel(new ICLineCubicModel2D(2));
		else
		polyline.setModel(new ICLineLinearModel2D());
		for(int i = 0; i < k; i ++) {
			s1 = 0.0D;

			Point pt1 = new Point();
			s1 = series.getCell(i).getDouble();

			switch(orientation) {

			case 0:
				pt1.x = catAxis.axis2D.scale(i);
				pt1.y = valAxis.axis2D.scale(s1);
				break;

			case 1:
				pt1.x = catAxis.axis2D.scale(s1);
				pt1.y = valAxis.axis2D.scale(i);
				break;
			}

			polyline.points.add(new Point(pt1));
		}

		ICVectorLine2D linelist = new ICVectorLine2D();
		// Index i in the result is always the segment from category i to i + 1, null where either
		// cell has mode 0, so createPolygons can pair two series by index. k categories give k - 1
		// entries, and fewer than two give none.
		for(int i = 0; i < k-1; i ++) {
			if(series.getCell(i).getMode() == 0 || series.getCell(i + 1).getMode() == 0)
				linelist.add(null);
			else {
				
				// The polyline is positioned on segment i before each ICLine2D is built from it.
				polyline.setToSegment(i);
				linelist.add(new ICLine2D(polyline));
			}
		}

		return linelist;
	}
	
    
	/**
	 * Example: for points A, B, C the result holds C, B, A, and an empty input gives an empty
	 * result.
	 */
	private static ICVectorPoint reverse(ICVectorPoint p) {
        int l = p.getSize()-1;
        int k = l+1;
        ICVectorPoint res = new ICVectorPoint(k);
        while(k-- > 0)
            res.setAt(k, p.getAt(l-k));
        return res;
    }
  
    
    /**
     * Copies p2 into slots l1 onward and p1 into slots 0 to l1 - 1 of a new vector. With sizes 2
     * and 3 the result holds p1[0], p1[1], p2[0], p2[1], p2[2].
     */
    private static ICVectorPoint concat(ICVectorPoint p1, ICVectorPoint p2) {
        int l1 = p1.getSize();
        int l2 = p2.getSize();
        ICVectorPoint pConcat = new ICVectorPoint(l1+l2);
        while(l2-- > 0)
            pConcat.setAt(l1+l2, p2.getAt(l2));
        while(l1-- > 0)
            pConcat.setAt(l1, p1.getAt(l1));
        return pConcat;
    }

	
    /**
     * Uses the bars' exchange type, and copies only the border and interior.
     */
    void getExchangeData(ExchangeChartUpDownBars e)
    {
        border.getExchangeData(e.border);
        interior.getExchangeData(e.interior);
    }
        
    void setExchangeData(ExchangeChartUpDownBars e)
      throws IllegalArgumentException
    {
        border.setExchangeData(e.border);
        interior.setExchangeData(e.interior);
    }
      	
////////////////////////  Undo/Redo	
	  
	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		// Border must come before interior here and in restoreUndo, because the stream is read
		// back in the order it was written.
		border.storeUndo(out);
		interior.storeUndo(out);
	}
	  
	@Override
	public void restoreUndo(ObjectInputStream in)
		throws ClassNotFoundException, IOException
	{
		border.restoreUndo(in);
		interior.restoreUndo(in);
	}
	
	
///////////////////////	Loading/Saving
			
    public void read(ICRecordInputStream in)
      throws IOException
    {
        // Record 24612 carries no payload and is written with length 0. It only has to be opened
        // and closed before the border and interior records, which follow in that order.
        in.openRecord(24612);
        in.closeRecord();
        border.read(in);
        interior.read(in);
    }
      
    public void write(ICRecordOutputStream out)
      throws IOException
    {
        out.openRecord(24612, 0);
        out.closeRecord();
        border.write(out);
        interior.write(out);
    }
  
	// Attributes

	CHTInterior interior;
	CHTBorder border;
	/**
	 * Areas stay hidden until visible is set true.
	 */
	boolean visible = false;
	int direction = 0;
	CHTSeries series;
	/**
	 * The partner series that forms the second edge; lookupNextSeries replaces it on each call and
	 * leaves it null when none matches.
	 */
	CHTSeries seriesnext;

}
