/*
 * Draws a radar series, finds which of its points or lines the mouse is over, and supplies point
 * outlines and nearest-point data. Each category i is placed by asking the y axis to scale the
 * value at angle angleInc*i, with categories spread evenly around a full 360 degrees. paintContext
 * runs in separate modes chosen by paintMode bits: a label pass that also draws markers, a paint
 * pass that draws lines or fills and records selection points, and a hit-test pass that calls
 * chart.selectSeries or chart.selectPoint. Line types join consecutive points and then add a
 * closing segment back to the first point; the filled type collects every vertex and handles the
 * whole polygon once, at the last category.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.graphics.gfx2D.ICPolygon2D;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Point;
import java.awt.Rectangle;

//
// chart paint for Radar
//
class ChartSeriesRadarPaint extends ChartSeriesPaint
{
  // ----------------------------------------------------------------------------
  // init
  // ----------------------------------------------------------------------------
  void init(CHTSeries series, boolean initZero)
  { 
    // Markers are asked for only when the chart type is CT_RADAR_MARKERS; CT_RADAR and
    // CT_RADAR_FILLED pass false.
    initRadar(series, series.charttype==CT_RADAR_MARKERS, initZero);
  }

  // ----------------------------------------------------------------------------
  // paintContext
  // ----------------------------------------------------------------------------
  public void paintContext(ICGraphics gfx, ICGfxEnvironment env, ICShapeChart chart, 
                           CHTSeries series, ICInsets plotRect, int paintMode, Point mousePage)
  {
    CHTAxesGroup aGroup = chart.axesGroups[series.axesgroup];
    CHTAxis axisX = aGroup.axes[0];             // x axis
    CHTAxis axisY = aGroup.axes[1];             // y axis
    
    ICDataCell    cell, cellPre, cellFirst;
    // One line object is reused for every segment and is re-pointed with set() before each paint
    // or hit test.
    ICLine2D    line = new ICLine2D(series.globals.envGfx);   // to paint line or it's hittest
    Point       pPre = new Point(), p = new  Point();
    int         i, count;
    int[]       indices_x = null, indices_y = null;
    double      amount , angleInc;
    int         markerSize = env.toLog(4);              // the size of marker
    int         hittest_line_delta = env.toLog(3);
    
    //---------------------------------------- init
    
    cellFirst = cellPre = null;
    count = series.getCategoryCount();
    
    if (series.isChartTypeOf(CT_RADAR_FILLED))
    {
      // One extra slot holds a copy of the first vertex, so the polygon closes on itself.
      indices_x = new int[count+1];
      indices_y = new int[count+1];
    }
    
    line.setModel(new ICLineLinearModel2D());
    // With count 5 each step is 72 degrees; with count 400 it would be 0.9, which the next line
    // raises to 1, and with 0 or 1 categories the step is 1.
    angleInc = count>1? 360.0/count : 1;
    angleInc = Math.max(1, angleInc);      // keep this, convenient for later and safe
    
    //---------------------------------------- all the points in the series
    
    for (i=0; i<count; i++)
    {
      cell = series.getCell(i);           // to get this point
      if (cellFirst==null)
        cellFirst = cell;
      
      //---------------------------------------- calc the point in plot rect

      // a cell without data counts as zero
      if (cell.getMode()==0)
        cell.setDouble(0);

      // The value is clamped into the axis scale range, so out-of-range values sit on the outer
      // ring (or the minimum) instead of leaving the plot.
      amount = cell.getDouble();
      if (amount>= 0) amount = Math.min(amount, axisY.axis2D.getScaleMax());
      if (amount< 0)  amount = Math.max(amount, axisY.axis2D.getScaleMin());
      axisY.axis2D.scale(p, amount, angleInc*i);
      
      //---------------------------------------- it's append to data label
      
      if ((paintMode & 2) > 0)
      {
        // data label
        CHTDataLabel labelPoint = series.getDataLabelInternal(i);
        // The label is pushed outward from its point by half its size: up at angle 0, down at 180,
        // right on the right half and left on the left half. For example, a 40x20 label at 90
        // degrees moves 20 to the right.
        if (labelPoint.type!=CT_DATALABELS_SHOW_NONE)
        {
          
          Size szLabel = labelPoint.getPreferredSize();
          
          double angleP = angleInc*i;
          int    disXPoint = 0, disYPoint = 0;

          if (angleP==0)
            disYPoint -= szLabel.cy / 2;
          else if (angleP==180)
            disYPoint += szLabel.cy / 2;
          else if (angleP< 180)
            disXPoint += szLabel.cx / 2;
          else // if (angleP> 180)
            disXPoint -= szLabel.cx / 2;
          
          // A zero-size rectangle at the shifted point is passed, so the label is laid out around
          // that single position.
          series.paintDataLabel(gfx, new ICInsets(p.y + disYPoint, p.x + disXPoint, p.y + disYPoint, p.x + disXPoint), paintMode, i, mousePage);
        }
        
        // check scale
        if ((paintMode & 4) > 0)
        {
          // Filled radars get no markers, and markers are drawn only when the point lies inside
          // the plot rectangle.
          if ((series.charttype!=CT_RADAR_FILLED)&&
              (p.x>=plotRect.left && p.x<=plotRect.right && p.y>=plotRect.top && p.y<=plotRect.bottom))
          {
            // marker
            series.paintMarker(gfx, p.x, p.y, i);
          }
        }
        
        // to paint context for next point
        pPre.x = p.x;
        pPre.y = p.y;
        // The previous point must be updated here, because the continue skips the update at the
        // end of the loop.
        cellPre = cell;
        continue; 
      }
      
      //---------------------------------------- paint point

      switch (series.charttype)
      {
        case CT_RADAR: 
        case CT_RADAR_MARKERS:
          
          //----------------------------------------
          // paint line
          //---------------------------------------- 
          line.set(pPre.x, pPre.y, p.x, p.y);

          //---------------------------------------- add to selection
          if ((paintMode & 4) > 0)
          {
            
            series.selectionSeries.add(new Point(p));       // point to the point
            series.toSelectionPoint(i, p);                  // point to the point
            if (i>0)
            {
              // The segment from i-1 to i is drawn only when the previous cell has data, and it
              // uses the border of its starting point i-1.
              if (cellPre.getMode()!=0)
              {
                line.stroke = series.getBorderInternal(i-1).stroke;
                line.paint(gfx);            
              }
            }
          }
          //---------------------------------------- hit test
          else
          {
            // The marker hit area is a square of side 2*markerSize centred on the point, and it is
            // checked before the line.
            Rectangle boundOfMark = new Rectangle(p.x-markerSize, p.y-markerSize, markerSize*2, markerSize*2);
            if (boundOfMark.contains(mousePage))
            {
              // Unless bit 0x10 is set, or this series was the last one selected with selection
              // state 8, the first hit selects the whole series. The break then skips selectPoint,
              // which is reached only on a later hit.
              if ((paintMode&0x10)<=0 &&
                  (chart.selectionIndexSeriesOld!=series.index || chart.getSelectionLast()!=8))
              {
                chart.selectSeries(series.index);
                break;
              }
              chart.selectPoint(series.index, i);
            }
            else if (i>0)
            {
              // The segment into point i is tested only when i>0, within hittest_line_delta of the
              // line.
              if (line.isHit(mousePage, hittest_line_delta))
              {
                if ((paintMode&0x10)<=0 &&
                    (chart.selectionIndexSeriesOld!=series.index || chart.getSelectionLast()!=8))
                {
                  chart.selectSeries(series.index);
                  break;
                }
                chart.selectPoint(series.index, i);
              }
            }
          }
          break;
          
        case CT_RADAR_FILLED:
          
          indices_x[i] = p.x;
          indices_y[i] = p.y;
          
          // if the last point
          if (i==count-1)
          {
            // At the last category the first vertex is copied into slot count, closing the polygon
            // before it is filled or tested.
            indices_x[count] = indices_x[0];
            indices_y[count] = indices_y[0];
            
            //---------------------------------------- add to selection
            if ((paintMode & 4) > 0)
            {
              // Only the count real vertices go into the selection list; the closing duplicate is
              // left out.
              for (int k=0; k<count; k++)
                series.selectionSeries.add(new Point(indices_x[k], indices_y[k]));
              
              gfx.use(series.getBorderInternal(i).stroke, series.getInteriorInternal(i).paint);
              gfx.fillPolygon(indices_x, indices_y);
            }
            //---------------------------------------- hit test
            else
            {
              ICPolygon2D polyline = new ICPolygon2D(series.globals.envGfx, indices_x, indices_y);
              // The whole filled area selects the series as one; no individual point is selected
              // in this mode.
              if (polyline.isHit(mousePage, series.globals.envGfx.toLog(2)))
                chart.selectSeries(series.index);
            }
          }
          break;
      }
    
      // to paint context for next point
      pPre.x = p.x;
      pPre.y = p.y;
      cellPre = cell;
    }
    
    //----------------------------------------------------------------
    // the last point to zero point 
    //----------------------------------------------------------------
    if (i>0 && cellFirst.getMode()!=0 && cellPre.getMode()!=0)
    {
      // After the loop i equals count, so this closing segment is handled only when there was at
      // least one category and both the first and last cells hold data.
      cell = cellFirst;           // to get this point

      //---------------------------------------- calc the point in plot rect

      amount = cell.getDouble();
      if (amount>= 0) amount = Math.min(amount, axisY.axis2D.getScaleMax());
      if (amount< 0)  amount = Math.max(amount, axisY.axis2D.getScaleMin());
      // Angle 0 recomputes the first category's position, since p now holds the last point.
      axisY.axis2D.scale(p, amount, 0);
      
      //---------------------------------------- paint point

      switch (series.charttype)
      {
        case CT_RADAR: 
        case CT_RADAR_MARKERS:
          
          // The label pass draws no lines, so it leaves without the closing segment.
          if ((paintMode & 2) > 0)
            break;
          
          //----------------------------------------
          // paint line
          //---------------------------------------- 
          line.stroke = series.getBorderInternal(i-1).stroke;
          line.set(pPre.x, pPre.y, p.x, p.y);

          //---------------------------------------- add to selection
          if ((paintMode & 4) > 0)
          {
            line.paint(gfx);            
          }
          //---------------------------------------- hit test
          else
          {
            Rectangle boundOfMarkPre = new Rectangle(pPre.x-markerSize, pPre.y-markerSize, markerSize*2, markerSize*2);
            Rectangle boundOfMarkCur = new Rectangle(p.x - markerSize , p.y - markerSize, markerSize*2, markerSize*2);
            // A hit on either end marker has already been handled as a point hit in the loop, so
            // the closing line is not tested again.
            if (boundOfMarkPre.contains(mousePage)||boundOfMarkCur.contains(mousePage))
              break;                        // a hit on a marker doesn't select the line

            if (line.isHit(mousePage, hittest_line_delta))
            {
              if ((paintMode&0x10)<=0 &&
                  (chart.selectionIndexSeriesOld!=series.index || chart.getSelectionLast()!=8))
              {
                chart.selectSeries(series.index);
                break;
              }
              // A point hit on the closing segment selects the last point, i-1 = count-1.
              chart.selectPoint(series.index, i-1);
            }
          }
          break;
          
        case CT_RADAR_FILLED:
          break;  
      }
    }
  }

            
  // ----------------------------------------------------------------------------
  // getContextPts
  // ----------------------------------------------------------------------------
  void getContextPts(ICGfxEnvironment env, CHTSeries series, ICInsets rect, ICVectorPoint v)
  {
    // Outline points are produced only for the series the chart has marked in
    // indexObjectPointsSeries; any other series adds nothing.
    if (series.chart.indexObjectPointsSeries!=series.index)
      return;

    CHTAxesGroup aGroup = series.chart.axesGroups[series.axesgroup];
    CHTAxis axisX = aGroup.axes[0];     // x axis
    CHTAxis axisY = aGroup.axes[1];     // y axis

    double    angleInc;
    ICDataCell cell; 
    Point     p = new Point();
    int       i, count;
    int       markerSize = env.toLog(4);              // the size of marker
    int[]     indices_x = null, indices_y = null;
    
    //---------------------------------------- init
    
    count = series.getCategoryCount();
    
    // The filled type needs the count+1 arrays so it can close its polygon the same way
    // paintContext does.
    if (series.isChartTypeOf(CT_RADAR_FILLED))
    {
      indices_x = new int[count+1];
      indices_y = new int[count+1];
    }
    
    angleInc = count>1? 360.0/count : 1;
    angleInc = Math.max(1, angleInc);      // keep this, convenient for later and safe
    
    //---------------------------------------- all the points in the series
    
    for (i=0; i<count; i++)
    {
      cell = series.getCell(i);           // to get this point

      if (cell.getMode()==0)
        cell.setDouble(0);

      // from point to page
      axisY.axis2D.scale(p, cell.getDouble(), angleInc*i);
      
      // check
      switch (series.charttype)
      {
        case CT_RADAR: 
        case CT_RADAR_MARKERS:
          // marking
          v.add(new Point(p.x - markerSize, p.y - markerSize));
          v.add(new Point(p.x + markerSize, p.y - markerSize));
          v.add(new Point(p.x - markerSize, p.y + markerSize));
          v.add(new Point(p.x + markerSize, p.y + markerSize));
          break;
          
        case CT_RADAR_FILLED:
          indices_x[i] = p.x;
          indices_y[i] = p.y;
          
          // if the last point
          if (i==count-1)
          {
            // The closing copy is written, but only the count real vertices are added to v.
            indices_x[count] = indices_x[0];
            indices_y[count] = indices_y[0];
            // all the indices
            for (int k=0; k<count; k++)
              v.add(new Point(indices_x[k], indices_y[k]));
          }
          break;  
      }
    }
  }
  

  // ----------------------------------------------------------------------------
  // getNearestPoint
  // ----------------------------------------------------------------------------
  void getNearestPoint(CHTSeries series, ICGfxEnvironment env, ICInsets rect, ChartSeriesPaint.NearestPointInfo info, Point mousePage)
  {
    CHTAxesGroup aGroup = series.chart.axesGroups[series.axesgroup];
    CHTAxis axisX = aGroup.axes[0];     // x axis
    CHTAxis axisY = aGroup.axes[1];     // y axis

    double    angleInc, amount;
    ICDataCell cell; 
    Point     p = new Point();
    int       i, count;
    
    //---------------------------------------- init
    
    count = series.getCategoryCount();
    
    angleInc = count>1? 360.0/count : 1;
    angleInc = Math.max(1, angleInc);      // keep this, convenient for later and safe
    
    //---------------------------------------- all the points in the series
    
    for (i=0; i<count; i++)
    {
      cell = series.getCell(i);           // to get this point

      // from point to page
      axisY.axis2D.scale(p, cell.getDouble(), angleInc*i);
      
      // keep if nearest
      amount = ICVector2D.getAmount(mousePage.x-p.x, mousePage.y-p.y);
      // The comparison is strict, so among equally distant points the earlier one is kept.
      // info.distance carries over between calls, so a point wins only if it is closer than
      // anything found before, including other series.
      if (amount<info.distance)
      {
        info.distance = amount;
        // The series and point indices are stored narrowed to short.
        info.indexSeries = (short) series.index;
        info.indexPoint  = (short) i;
      }
    }
  }
  
  // ----------------------------------------------------------------------------
  // calcPlotRect
  // ----------------------------------------------------------------------------
  static void calcPlotRect(ICShapeChart chart, ICInsets plotRect)
  {
	  // The space reserved for tick labels comes from axis 0 of the first axes group.
	  Size szTickLabelAxis = chart.axesGroups[0].axes[0].getExtentLabel();
	  int int_delta_150 = chart.globals.envGfx.zoomValue(150);

	  // make the reasonable area
	  plotRect.left   += int_delta_150;
	  // Each side first shrinks by a zoomed 150, then by the label extent. For example, left 0 and
	  // right 1000 with a zoom result of 150 and a label width of 40 become 190 and 810.
	  plotRect.top    += int_delta_150;
	  plotRect.right  -= int_delta_150;
	  plotRect.bottom -= int_delta_150;

	  plotRect.left   += szTickLabelAxis.cx;
	  plotRect.top    += szTickLabelAxis.cy;
	  plotRect.right  -= szTickLabelAxis.cx;
	  plotRect.bottom -= szTickLabelAxis.cy;
	  
	  // The rectangle is then made square, so the radar keeps equal width and height.
	  toSquare(plotRect);
  }
}
