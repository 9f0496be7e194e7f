/*
 * Paints, hit-tests and collects corner points for histogram series in two forms: value histograms
 * count each cell's value into equal classes and draw one bar per class, while rect histograms
 * take each bar's left and right edges from consecutive x cells and its height from the cell
 * value. paintContext and getContextPts both fill s.histogramClassCounts at the start and empty it
 * at the end, so the counts are scratch state shared through the series that lasts only one call.
 * The bits of intent choose what paintContext does: 2 for labels and the distribution overlay, 4
 * for filling bars, otherwise hit-testing against pmouse. getNearestPoint handles only the rect
 * form.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeriesHistogramPaint extends ChartSeriesPaint{
	@Override
	void init( CHTSeries series, boolean handleValue0){
		initXY( series, false, false, 0 ,false, true, handleValue0);
		// The standard-distribution overlay is shown for the two STDDEV variants and hidden for
		// every other chart type.
		series.stdDistribution.visible = ( series.charttype == CT_HISTOGRAMM_BY_VALUESTDDEV || series.charttype == CT_HISTOGRAMM_BY_RECTSTDDEV );
	}
	
    @Override
	void paintContext(	ICGraphics g, ICGfxEnvironment pgfx, ICShapeChart _chart, CHTSeries s, 
            ICInsets rIB, int intent, Point pmouse )
    {
        // axes[0] turns x values into the bars' left and right pixels, and axes[1] turns values
        // and counts into top and bottom pixels.
        CHTAxesGroup ag = _chart.axesGroups[s.axesgroup];
        CHTAxis ax1 = ag.axes[0];
        CHTAxis ax2 = ag.axes[1];

        ICDataCell cx1 = null, cx2 = null;
        ICInsets rBar = new ICInsets(0,0,0,0);
        int nCount = s.getCategoryCount();
        
        // types 170/171 count values into classes, types 172/173 take bar edges from the x cells
        if(s.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)) {
        	// One counter slot per class must exist before the loop below increments slots by
        	// index.
        	s.histogramClassCounts.setSize(s.histogramClasses);
        }

        if(s.isChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV)) {
        	// For n categories the loop reads x cells 0 to n, so the x data needs one more cell
        	// than there are categories; cx1 holds the left edge of the current bar.
        	cx1 = s.getCellX(0);
        }
        
        for(int c = 0; c < nCount; c ++) {
        	ICDataCell _cell2 = s.getCell(c); 

	        switch(s.charttype)
	        {
	        case CT_HISTOGRAMM_BY_VALUE:
	        case CT_HISTOGRAMM_BY_VALUESTDDEV:
	            // The class index is the offset from histogramClassMin divided by the interval,
	            // truncated and then clamped into 0..classes-1; with min 0, interval 10 and 5
	            // classes, 37 gives 3, 120 gives 12 clamped to 4, and -15 gives -1 clamped to 0.
	            int clas = Math.max(0,Math.min(s.histogramClasses-1,(int)((_cell2.getDouble()-s.histogramClassMin)/s.histogramClassInterval)));
            	s.histogramClassCounts.setAt(clas, 1+s.histogramClassCounts.getAt(clas));
	            break;
	        case CT_HISTOGRAMM_BY_RECT:
	        case CT_HISTOGRAMM_BY_RECTSTDDEV:
	            // Each edge is clamped into rIB so bars outside the plot area collapse onto its
	            // border; the bottom sits where the x axis crosses the y axis.
	            cx2 = s.getCellX(c + 1);
	
	            rBar.left = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(cx1.getDouble())));  
	            rBar.top = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(_cell2.getDouble())));
	            rBar.right = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(cx2.getDouble())));  
	            rBar.bottom = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(ax2.getCrossesAt())));
	            
	            break;
	        }

	        // Bit 2 is the label pass, in which no bar is filled or hit-tested.
	        if((intent & 2) > 0) {
		        switch(s.charttype)
		        {
		        case CT_HISTOGRAMM_BY_RECT:
		        case CT_HISTOGRAMM_BY_RECTSTDDEV:
		        	// A bar is skipped when its value cell or either edge cell has mode 0.
		        	if(_cell2.getMode() != 0 && cx1.getMode() != 0 && cx2.getMode() != 0) {
		        		if(rBar.left >= rIB.left && rBar.right <= rIB.right
		        			&& rBar.top >= rIB.top && rBar.bottom <= rIB.bottom) {
		        			s.paintDataLabel(g, rBar, intent, c, pmouse);
		        		}
		        	}
		        	break;
		        default:
		        	break;
		        }
	        } else {
		        switch(s.charttype)
		        {
		        case CT_HISTOGRAMM_BY_RECT:
		        case CT_HISTOGRAMM_BY_RECTSTDDEV:
		        	if(_cell2.getMode() != 0 && cx1.getMode() != 0 && cx2.getMode() != 0) {
		                // Bit 4 is the paint pass; the bar's center is recorded for the selection
		                // markers before the bar is filled with its own border stroke and interior
		                // paint.
		                if((intent & 4) > 0){
		                    s.selectionSeries.add(new Point(rBar.getCenterX(),rBar.getCenterY()));
		                    s.toSelectionPoint(c, rBar, 0);
		                	g.use(s.getBorderInternal(c).stroke, s.getInteriorInternal(c).paint);
		                    g.fillRect(rBar);
		                }else if ((intent & 0x10) > 0 || ((_chart.selectionIndexSeriesOld == s.index) && (_chart.getSelectionLast() == 8))) {
		                    if(rBar.contains(pmouse)) {
		                        _chart.selectPoint(s.index,c);
		                    }
		                }else{
		                    if(rBar.contains(pmouse)) {
		                        _chart.selectSeries(s.index);
		                    }
		                }
		        	}
		        	break;
		        default:
		        	break;
		        }
	        }
	        // The right edge of this bar becomes the left edge of the next one.
	        cx1 = cx2;
	    }
        
        if(s.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)) {
            for(int sclas = 0; sclas < s.histogramClassCounts.getSize(); sclas ++ ) {
	            // Class k spans min + (max - min) * k / classes to the next k; with min 0, max 50
	            // and 5 classes, class 2 runs from 20 to 30.
	            rBar.left = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(s.histogramClassMin + ((s.histogramClassMax - s.histogramClassMin) * (sclas) / s.histogramClasses))));
	            // The bar height is the number of values counted into this class.
	            rBar.top = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(s.histogramClassCounts.getAt(sclas))));
	            rBar.right = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(s.histogramClassMin + ((s.histogramClassMax - s.histogramClassMin) * (sclas+1) / s.histogramClasses))));
	            rBar.bottom = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(ax2.getCrossesAt())));
	        	if((intent & 2) > 0) {
	        		s.paintDataLabel(g, rBar, intent, sclas, pmouse);
	        	} else {
	                if((intent & 4) > 0){
	                    s.selectionSeries.add(new Point(rBar.getCenterX(),rBar.getCenterY()));
	                    s.toSelectionPoint(sclas, rBar, 0);
	                	g.use(s.getBorderInternal(sclas).stroke, s.getInteriorInternal(sclas).paint);
	                    g.fillRect(rBar);
	                }else if ((intent & 0x10) > 0 || ((_chart.selectionIndexSeriesOld == s.index) && (_chart.getSelectionLast() == 8))) {
	                    if(rBar.contains(pmouse)) {
	                        _chart.selectPoint(s.index,sclas);
	                    }
	                }else{
	                    if(rBar.contains(pmouse)) {
	                        _chart.selectSeries(s.index);
	                    }
	                }
	        	}
            }
        }
        
        // The distribution overlay is painted in the label pass when bit 4 is set and only
        // hit-tested otherwise.
        if((intent & 2) > 0) {
	        if(s.stdDistribution.visible) {
	            if ((intent & 4) > 0) {
	            	s.stdDistribution.paint(g, rIB);
	            } else {
	            	s.stdDistribution.isHit(rIB, pmouse);
	            }
	        }
        }
        
        if(s.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)) {
        	// Emptying the counts keeps this pass's totals from being added to by the next call.
        	s.histogramClassCounts.removeAll();
        }
    }

    @Override
    void getContextPts( ICGfxEnvironment pgfx, CHTSeries s, ICInsets rIB, ICVectorPoint list ) {
    	// Corner points are gathered only for the series the chart has marked in
    	// indexObjectPointsSeries.
    	if(s.chart.indexObjectPointsSeries != s.index) {
    		return;
    	}
    	
        CHTAxesGroup ag = s.chart.axesGroups[s.axesgroup];
        CHTAxis ax1 = ag.axes[0];
        CHTAxis ax2 = ag.axes[1];

        ICDataCell cx1 = null, cx2 = null;
        ICInsets rBar = new ICInsets(0, 0, 0, 0);
        int nCount = s.getCategoryCount();

        if(s.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)) {
        	s.histogramClassCounts.setSize(s.histogramClasses);
        }

        if(s.isChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV)) {
        	cx1 = s.getCellX(0);
        }

        for(int c = 0; c < nCount; c ++) {
        	ICDataCell _cell2 = s.getCell(c); 

	        switch(s.charttype)
	        {
	        case CT_HISTOGRAMM_BY_VALUE:
	        case CT_HISTOGRAMM_BY_VALUESTDDEV:
	            int clas = Math.max(0,Math.min(s.histogramClasses-1,(int)((_cell2.getDouble()-s.histogramClassMin)/s.histogramClassInterval)));
            	s.histogramClassCounts.setAt(clas, 1+s.histogramClassCounts.getAt(clas));
	            break;
	        case CT_HISTOGRAMM_BY_RECT:
	        case CT_HISTOGRAMM_BY_RECTSTDDEV:
	            cx2 = s.getCellX(c + 1);
	
	            rBar.left = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(cx1.getDouble())));  
	            rBar.top = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(_cell2.getDouble())));
	            rBar.right = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(cx2.getDouble())));  
	            rBar.bottom = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(ax2.getCrossesAt())));
	            
	            break;
	        }

	    	// Unless the y axis is reversed, the bottom edge is pushed down by one pixel;
	    	// value-class bars recompute rBar later, so this only affects rect bars.
	    	if(!ax2.getReversePlotOrder()) {
	    		rBar.bottom++;
	    	}
	    	
	        switch(s.charttype)
	        {
	        case CT_HISTOGRAMM_BY_RECT:
	        case CT_HISTOGRAMM_BY_RECTSTDDEV:
	        	if(_cell2.getMode() != 0 && cx1.getMode() != 0 && cx2.getMode() != 0) {
	        		// The last category adds no corners, so n categories give at most 4 * (n - 1)
	        		// points.
	        		if(c < nCount - 1) {
		                list.add(new Point(rBar.left, rBar.top));
		                list.add(new Point(rBar.right, rBar.top));
		                list.add(new Point(rBar.left, rBar.bottom));
		                list.add(new Point(rBar.right, rBar.bottom));
	        		}
	        	}
	        	break;
	        default:
	        	break;
	        }
	        cx1 = cx2;
	    }

	    if(s.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)) {
            for(int sclas = 0; sclas < s.histogramClassCounts.getSize(); sclas ++ ) {
	            rBar.left = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(s.histogramClassMin + ((s.histogramClassMax - s.histogramClassMin) * (sclas) / s.histogramClasses))));
	            rBar.top = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(s.histogramClassCounts.getAt(sclas))));
	            rBar.right = Math.min(rIB.right,Math.max(rIB.left, ax1.axis2D.scale(s.histogramClassMin + ((s.histogramClassMax - s.histogramClassMin) * (sclas+1) / s.histogramClasses))));
	            rBar.bottom = Math.min(rIB.bottom,Math.max(rIB.top, ax2.axis2D.scale(ax2.getCrossesAt())));
	            // Each class adds its four corners in the order top-left, top-right, bottom-left,
	            // bottom-right.
	            list.add(new Point(rBar.left, rBar.top));
	            list.add(new Point(rBar.right, rBar.top));
	            list.add(new Point(rBar.left, rBar.bottom));
	            list.add(new Point(rBar.right, rBar.bottom));
	        }
        }
        
        if(s.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)) {
        	s.histogramClassCounts.removeAll();
        }
    }
    
	@Override
	void getNearestPoint( CHTSeries s, ICGfxEnvironment gfx, ICInsets bounds1, 
				    NearestPointInfo npi, Point pmouse ) {
		// Value histograms have no per-cell bars, so they offer no nearest point.
		if(!s.isChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV)) {
			return;
		}
		
		CHTAxesGroup axg = s.chart.axesGroups[s.axesgroup];
	    CHTAxis ax1 = axg.axes[0],
	    		ax2 = axg.axes[1];
		ICInsets bounds = new ICInsets();  
	    int nCount = s.getCategoryCount();
	    
	    for(int c = 0; c < nCount; c ++ ) {
	        ICDataCell cy = s.getCell(c);
	        ICDataCell cx1 = s.getCellX(c);
	        ICDataCell cx2 = s.getCellX(c+1);
	        // Distance is measured to the middle of the bar's top edge, halfway between the scaled
	        // x cells c and c + 1 at the scaled cell value.
	        double d = ICVector2D.getAmount(pmouse.x - ((ax1.axis2D.scale(cx1.getDouble()) + 
	        		 ax1.axis2D.scale(cx2.getDouble())) / 2), pmouse.y - ax2.axis2D.scale(cy.getDouble()));
	        // npi carries the best distance so far, so only a strictly closer bar replaces it and
	        // earlier bars win ties.
	        if(d < npi.distance) {
	        	npi.distance = d;
	        	npi.indexSeries = (short)s.index;
	        	npi.indexPoint = (short)c;
	        }
	    }
	}
}
