package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

import java.awt.Point;

//---------------------------------------- 

//
// chart paint for speedometer
//
class ChartSeriesSpeedometerPaint extends ChartSeriesPaint
  {
  //
  // init
  //
  void init(CHTSeries series, boolean initZero)
    {
    // All set-up is done in initSpeedometer.
    initSpeedometer(series, initZero);
    }

  //
  // paintContext
  //
  public void paintContext(ICGraphics gfx, ICGfxEnvironment env, ICShapeChart chart, 
                           CHTSeries series, ICInsets plotRect, int paintMode, Point mousePage)
    {
    CHTAxesGroup aGroup = chart.axesGroups[series.axesgroup];
    CHTAxis axisX = aGroup.axes[0];               // x axis
    CHTAxis axisY = aGroup.axes[1];               // y axis
    int   i, countCategories, w;
    Point p = null, pVal = null;

    //---------------------------------------- init

    countCategories = series.getCategoryCount();
    
    // The plot height w gives the inset: 10% of it is taken from top, left and right, e.g. 40 for
    // w=400.
    w = plotRect.bottom-plotRect.top;
    ICInsets plotRectArea = new ICInsets(plotRect); 
    plotRectArea.top += w*10/100;                   // make it 1/10
    plotRectArea.left += w*10/100;                  // make it 1/10
    plotRectArea.right -= w*10/100;                 // make it 1/10
    // The axis is shrunk only for this pass and restored at the end.
    axisY.axis2D.setPlotArea(plotRectArea);

    // create the points
    p = new  Point();
    pVal = new Point();

    //---------------------------------------- paint marker at each point

    // for each point for FIRST category only
    for (i=0; i<Math.min(1, countCategories); i++)
    {
      // get the cell, in this case it's data cell
      ICDataCell dataCell = series.getCell(i);
      
      // calc the ‘Speedometer’ main point
      p.x = plotRect.getCenterX();
      // The needle pivots at the bottom centre of the plot rect.
      p.y = plotRect.bottom;

      // calc the point of the value
      axisY.axis2D.scale(pVal, dataCell.getDouble());

      CHTPointer pointer = series.getPointerInternal(i);
      
      if ((paintMode&2)>0)
      {
        if ((paintMode&4) >0)
          // draw value
          pointer.drawLabel(gfx, p, pVal);
        else
          // hit test of the value
          pointer.isHitLabel(p, pVal, mousePage, (paintMode&0x20)>0);
      }  
      else if ((paintMode&4) >0)
      {
        // selected point 
        series.selectionSeries.add(pVal);        // point to the point
        // Both the value end and the pivot are stored as selection points.
        series.toSelectionPoint(i, new Point[] {pVal, p});

        // draw pointer 
        pointer.draw(gfx, p, pVal);
      }
      else 
      {
        if ((paintMode&0x10)<=0 &&
            (chart.selectionIndexSeriesOld!=series.index || chart.getSelectionLast()!=8))
        {
          if (pointer.isHit(p, pVal, mousePage))
            chart.selectSeries(series.index);
        }
        else
        {
          if (pointer.isHit(p, pVal, mousePage))
            chart.selectPoint(series.index, i);
        }
      }
    }

    //---------------------------------------- 

    // resume the orgin size of plotArea
    axisY.axis2D.setPlotArea(plotRect);
    } // end of paintContext


  // static method
  static void calcPlotRect(ICShapeChart chart, ICInsets plotRect)
    {
    Size sExtentY    = new Size(),
         sExtentXRit = new Size();

    // set extent to zero
    sExtentY.cx    = 0;
    sExtentY.cy    = 0;
    sExtentXRit.cx = 0;
    sExtentXRit.cy = 0;

    // to calc
    CHTAxis axisY = chart.axesGroups[0].axes[1]; 
    axisY.calcAxisExtend(sExtentY, sExtentXRit);

    // the extent of Y is taken from right and added to top
    plotRect.right  -= sExtentY.cx;
    plotRect.top    += sExtentY.cy;

    // extent of left
    plotRect.left   += sExtentXRit.cx;
    plotRect.bottom -= sExtentXRit.cy;

    // keep a 2:1 width to height ratio
    if ((plotRect.right - plotRect.left)/2 < (plotRect.bottom - plotRect.top))
    {
      int delta = (plotRect.bottom - plotRect.top) - ((plotRect.right - plotRect.left)/2);
      plotRect.top  += delta/2;
      plotRect.bottom -= delta/2;
    }
    else
    {
      int delta = ((plotRect.right - plotRect.left)/2) - (plotRect.bottom - plotRect.top);
      plotRect.left   += delta;
      plotRect.right -= delta;
    }
    }
  }
