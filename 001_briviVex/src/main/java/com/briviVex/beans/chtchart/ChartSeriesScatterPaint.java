package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineCubicModel2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.graphics.gfx2D.ICPolyline2D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.awt.Rectangle;

//
// chart paint for Scatter
//
class ChartSeriesScatterPaint extends ChartSeriesPaint
	{
	//
	// init
	//
	void init(CHTSeries series, boolean initZero)
	  {
	  // smoothed chart types
	  if (series.charttype == CT_XYSCATTER_SMOOTH || series.charttype == CT_XYSCATTER_SMOOTH_NOMARKERS)
		  series.smooth = true;
	  
	  switch (series.charttype)
	  	{
	  	// Types 50 to 52 differ only in the first two flags passed to initXY; 53 and 54 are set to
	  	// smooth and get no initXY call here.
	  	case CT_XYSCATTER: initXY(series, true, true, 0, false, true, initZero);  break;
	  	case CT_XYSCATTER_LINES: initXY(series, false, true, 0, false, true, initZero);  break;
	  	case CT_XYSCATTER_LINES_NOMARKERS: initXY(series, false, false, 0, false, true, initZero); break;
    default:break;
	    }
	  }
	 
  //
  // paintContext
  //
  public void paintContext(ICGraphics gfx, ICGfxEnvironment env, ICShapeChart chart, 
                           CHTSeries series, ICInsets plotRect, int paintMode, Point mousePage)
    {
	  CHTAxesGroup aGroup = chart.axesGroups[series.axesgroup];
	  CHTAxis axisX       = aGroup.axes[0];       // x axis
	  CHTAxis axisY       = aGroup.axes[1];       // y axis

	  ICDataCell cellY, cellX, cellYPre = null, cellXPre = null;
	  ICLine2D line = new ICLine2D(series.globals.envGfx); // to paint line or it's hittest
	  ICVectorPoint smoothedLine = null;
	  Point       pPre = new Point(), p = new  Point();
	  boolean     bSelectedMarker = false;
	  int         count, i;
	  int         markerSize = env.toLog(4);              // the size of marker
	  int         hittest_line_delta = env.toLog(3); 

	  //---------------------------------------- init

	  count = series.getCategoryCount();
	  
	  series.errorBarsY.axesGroup = aGroup;
	  series.errorBarsX.axesGroup = aGroup;

	  // config
	  if (series.smooth)
	  {
	    // Smoothed series use a cubic model and gather points to draw in one pass after the loop.
	    line.setModel(new ICLineCubicModel2D(2));
	    // create cubic shape
	    smoothedLine = new ICVectorPoint(count);
	  }
	  else
	    line.setModel(new ICLineLinearModel2D());

	  //---------------------------------------- all the points in the series

	  for (i=0; i<count; i++)
	    {
	    // Y comes from the main cell, X from the X cell of the same index.
	    cellY = series.getCell(i);      // be different from before, label cell is replaced in later
	    cellX = series.getCellX(i);     // be different from before, label cell is replaced in later

	    // p = from point to page
	    p.y = axisY.axis2D.scale(cellY.getDouble());
	    p.x = axisX.axis2D.scale(cellX.getDouble());
	    
	    // set error bar data
	    series.errorBarsY.setData(plotRect, cellY.getDouble(), p.x, i);
	    // Error bars are set for every point, before any mode is checked.
	    series.errorBarsX.setData(plotRect, cellX.getDouble(), p.y, i);

	    // check error bars 
	    if ((paintMode&1)>0 && (paintMode&8)>0)
	    {
	      series.errorBarsY.isHit(mousePage);
	      series.errorBarsX.isHit(mousePage);
	    }
	    
	    // check check label
	    if ((paintMode&2)>0)
	    {
	      // Labels, error bars and markers are drawn only when both X and Y have data.
	      if (cellX.getMode()!=0 && cellY.getMode()!=0)
        {
	        if ((paintMode&4)>0)
	        {
            series.errorBarsX.paint(gfx);
            series.errorBarsY.paint(gfx);
	        }
	          
	        series.paintDataLabel(gfx, new ICInsets(p.y, p.x, p.y, p.x), paintMode, i, mousePage);

          if ((paintMode&4)>0)
          {
            // only markers inside the plot rect
            if (p.x>=plotRect.left && p.x<=plotRect.right && p.y>=plotRect.top && p.y<=plotRect.bottom)
            {
                series.paintMarker(gfx, p.x, p.y, i);
            }
          }
        }
	    }
	    else
	    {
	      //----------------------------------------
	      // paint line
	      //---------------------------------------- paint

	      line.stroke = series.getBorderInternal(i).stroke;
	      // For i==0 pPre is still the origin; the checks on i>0 and on the previous cells keep
	      // that segment from being drawn or hit.
	      line.set(pPre.x, pPre.y, p.x, p.y);
	      if (series.smooth)
	        line.setReferencePt1(pPre.x, pPre.y);
	      if (series.smooth)
	        line.setReferencePt2(p.x, p.y);

	      //---------------------------------------- add to selection
	      if ((paintMode&4)>0)
	      {
	        series.selectionSeries.add(new Point(p));        // point to the point
	        series.toSelectionPoint(i, p);                  // point to the point
	        // Smoothed points are only gathered here; the segments are drawn after the loop.
	        if (series.smooth)
	        {
	          if (cellX.getMode()!=0 && cellY.getMode()!=0)
	            smoothedLine.setAt(i, new Point(p.x, p.y));
	        }
	        else
	        {
	          if (i>0 && cellXPre!=null && cellXPre.getMode()!=0 && cellYPre!=null && cellYPre.getMode()!=0 &&
	              cellX!=null&&cellX.getMode()!=0 && cellY!=null&&cellY.getMode()!=0)
	            line.paint(gfx);        // paint line
	        }
	      }
	      //---------------------------------------- hit test
	      // the point must be insde plot and the point must has data and only select once 
	      else if (plotRect.contains(mousePage) && cellX.getMode()!=0 && cellY.getMode()!=0 && !bSelectedMarker)
	      {
	        // if the mouse hit the rectangle at the point 
	        // then it select the point and return
	        if (!bSelectedMarker)
	          bSelectedMarker = new Rectangle(p.x-markerSize, p.y-markerSize, markerSize*2, markerSize*2).contains(mousePage);

	        // else check whether the mouse hit segement between marker
	        // and nothing should be selected before 
	        if (!bSelectedMarker)
	        {
	          // to check the line between marker, 
	          // 1) this segment must have a border that is not transparent
	          // 2) this point must has data
	          // 3) there is a point before this
	          // 4) the data of point before also had data

	          // create cubic line 
	          if (series.smooth)
	            smoothedLine.setAt(i, new Point(p.x, p.y));
	          else
	          {
	            // A colorIndex of -2 marks a border that cannot be hit.
	            if (line.stroke.colorIndex != CT_COLORINDEX_NONE)
	              if (i>0 && cellXPre!=null && cellXPre.getMode()!=0 && cellYPre!=null && cellYPre.getMode()!=0 &&
	                  cellX!=null&&cellX.getMode()!=0 && cellY!=null&&cellY.getMode()!=0)
	                bSelectedMarker = line.isHit(mousePage, hittest_line_delta);
	          }
	        }

	        // if select
	        if (bSelectedMarker)
	        {
	          if ((paintMode&0x10)<=0 &&
	              (chart.selectionIndexSeriesOld!=series.index || chart.getSelectionLast()!=8))
	            chart.selectSeries(series.index);
	          else
	            chart.selectPoint(series.index, i);
	        }
	      }
	    }        
	    // to paint the for next point
	    pPre.x = p.x;
	    pPre.y = p.y;
	    cellXPre = cellX;
	    cellYPre = cellY;        
	    }

	  //----------------------------------------
	  // paint line
	  //---------------------------------------- paint
	  if ((paintMode&1)>0 && series.smooth && smoothedLine.getSize()>0)
	  {
	    ICPolyline2D line2D = null;

	    // create polyline
	    line2D = new ICPolyline2D(series.globals.envGfx, 3, 2);

	    int pointNewLine = 0, countNewLine = 0;
	    Point pPrevious;

	    // for all points
	    for (i=0; i<smoothedLine.getSize(); i++)
	    {
	      pPrevious = smoothedLine.getAt(i);
	      
	      // if it's line, continue
	      if (pPrevious!=null)
	      {
	        // A non-null point extends the current run.
	        line2D.points.add(pPrevious);     // p have been increas AddRef to be append to points
	        countNewLine++;
	        continue;
	      }

	      // if meet line length for the new line
	      if (countNewLine>0)
	      {
	        if ((paintMode & 4) > 0)
	        {
	          // for all head points
	          for (int k = 0; k < countNewLine-1; k++)
	          {
	            // Segment k of a run ends at point pointNewLine+k+1 and takes that point's border.
	            line2D.stroke = series.getBorderInternal(k+1+pointNewLine).stroke;
	            line2D.paintSegment(gfx, k);
	          }
	        }
	        else
	        {
	          // The smooth line is hit-tested only when nothing is selected yet.
	          if (chart.getSelection()==-1)
	          {
	            // for all head points
	            for (int k = 0; k < countNewLine-1; k++)
	            {
	              line2D.stroke = series.getBorderInternal(k+1+pointNewLine).stroke;

	              if (line2D.stroke.colorIndex == CT_COLORINDEX_NONE)
	                continue;
	              
	              if (line2D.isHitSegment(mousePage, k, hittest_line_delta))
	              {
	                if ((paintMode&0x10)<=0 &&
	                    (chart.selectionIndexSeriesOld!=series.index || chart.getSelectionLast()!=8))
	                  chart.selectSeries(series.index);
	                else
	                  chart.selectPoint(series.index, k+1+pointNewLine);
	              }
	            }
	          }
	        }

	        // The polyline is emptied so the next run starts fresh.
	        line2D.points.removeAll(); // remove ready for the next line
	        line2D.points.setSize(0);
	      }

	      // set other lines
	      pointNewLine += (countNewLine+1);          // include the last line
	      countNewLine = 0;
	    }

	    // for the last line
	    if (countNewLine>0)
	    {
	      if ((paintMode & 4) > 0)
	      {
	        // for all head points
	        for (int k = 0; k < countNewLine-1; k++)
	        {
	          line2D.stroke = series.getBorderInternal(k+1+pointNewLine).stroke;
	          line2D.paintSegment(gfx, k);
	        }
	      }
	      else
	      {
	        if (chart.getSelection()==-1)
	        {
	          for (int k = 0; k < countNewLine-1; k++)
	          {
	            line2D.stroke = series.getBorderInternal(k+1+pointNewLine).stroke;
	            
	            if (line2D.stroke.colorIndex == CT_COLORINDEX_NONE)
	              continue;
	            
	            if (line2D.isHitSegment(mousePage, k, hittest_line_delta))
	            {
	              if ((paintMode&0x10)<=0 &&
	                  (chart.selectionIndexSeriesOld!=series.index || chart.getSelectionLast()!=8))
	                chart.selectSeries(series.index);
	              else
	                chart.selectPoint(series.index, k+1+pointNewLine);
	            }
	          }
	        }
	      }

	    }
	  }
  } // end of paintContext
	
	//
	// getContextPts
	//
	void getContextPts(ICGfxEnvironment env, CHTSeries series, ICInsets rect, ICVectorPoint v)
		{
		// Points are given only for the series chosen as the object-points series.
		if (series.chart.indexObjectPointsSeries!=series.index)
      return;

		CHTAxesGroup aGroup = series.chart.axesGroups[series.axesgroup];
		CHTAxis axisX = aGroup.axes[0];   // x axis
		CHTAxis axisY = aGroup.axes[1];   // y axis

		ICDataCell cellY, cellX;
		int       i, count;
		Point     p = new Point();
		int       markerSize = env.toLog(4);              // the size of marker

		//---------------------------------------- init

		count = series.getCategoryCount();

		//---------------------------------------- all the points in the series

		for(i=0; i<count; i++)
		  {
		  cellY = series.getCell(i);           // be different from before, label cell is replaced in later
		  cellX = series.getCellX(i);          // be different from before, label cell is replaced in later

		  //---------------------------------------- ignore null

		  // if no data in cell
		  if (cellX.getMode()==0 || cellY.getMode()==0)
		    continue;

		  // from point to page
		  p.x = axisX.axis2D.scale(cellX.getDouble());
		  p.y = axisY.axis2D.scale(cellY.getDouble());

		  // marking
		  v.add(new Point(p.x - markerSize, p.y - markerSize));
		  v.add(new Point(p.x + markerSize, p.y - markerSize));
		  v.add(new Point(p.x - markerSize, p.y + markerSize));
		  v.add(new Point(p.x + markerSize, p.y + markerSize));
		  }
	    }

	//
	// getNearestPoint
	//
	void getNearestPoint(CHTSeries series, ICGfxEnvironment env, ICInsets rect, ChartSeriesPaint.NearestPointInfo info, Point mousePage)
	  {
	  getNearestPointXYCenter(series, env, rect, info, mousePage);
	  }
}
