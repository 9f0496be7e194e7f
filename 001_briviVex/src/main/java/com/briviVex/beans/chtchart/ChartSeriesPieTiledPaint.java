/*
 * Paints a tiled-pie chart in which each category gets its own pie in a grid cell and each series
 * adds one slice to every category's pie. Slice start angles come from
 * axesGroup.valueLastPieTiled, a running angle per category that all series share. The first tiled
 * series grows that vector, and each category pass of paintContext or getContextPts advances it,
 * so each series starts where the previous call left off. calcPieRect places each category's cell.
 * One conic holding a single piece is reused for every category.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConicCircleModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Point;

class ChartSeriesPieTiledPaint extends ChartSeriesPaint {
  void init(CHTSeries series, boolean seriesButton) {
    ChartSeriesPaint.initPie(series, false, false, false, false, seriesButton);
  }
  public void paintContext(
    ICGraphics gScr,
    ICGfxEnvironment gfx,
    ICShapeChart chart,
    CHTSeries series,
    ICInsets rcBoundsIn,
    int nPass,
    Point ptHit)
  {
    CHTAxesGroup axesGroup=chart.axesGroups[series.axesgroup];

    ChartConic2D conic=new ChartConic2D(
      series,
      new ICConicCircleModel2D(),
      new ICInsets(rcBoundsIn),
      series.explosion);
    conic.setClosed(true);

    ICVectorPoint vPtsSelection=new ICVectorPoint();
    double dPieceAngleFrom;
    double dFirstSliceAngle, dAngleToAdd;

    dFirstSliceAngle=axesGroup.firstSliceAngle;

    ICInsets rc;

    int nCategories=series.getCategoryCount();

    // a tiled pie for each category
    int nIndexCategory;

    ICVectorDouble vLastAngle=chart.axesGroups[series.axesgroup].valueLastPieTiled;
    // Only the first tiled series prepares the running angles. The vector only grows: new entries
    // start at zero and existing entries are kept.
    if(series.index==axesGroup.getFirstSeriesIndexByType(CT_PIE_TILED))
    {
      // initialize the array
      int nSize=vLastAngle.getSize();
      if(nCategories>nSize)
      {
        vLastAngle.setSize(nCategories);
        for (int nCat=nSize; nCat<nCategories ; nCat++)
        {
          vLastAngle.setAt(nCat, 0);
        }
      }
    }

    for(nIndexCategory=0;
        nIndexCategory<nCategories;
        nIndexCategory++)
    {
      // The cell is shifted down by twice the label font height, in logical units, to leave room
      // for the category title. It is deflated by 150, 150 before being handed to
      // ChartSeriesPiePaint.calcPlotRect and used as the conic bounds.
      rc=calcPieRect(
        chart, series, gfx, rcBoundsIn, nIndexCategory);

      rc.top+=gfx.toLog(series.dataLabel.font.getSize())*2;
      rc.deflate(150, 150);

      ChartSeriesPiePaint.calcPlotRect(chart, rc);

      // The conic is reused across categories, so it is cleared and given new bounds. After
      // addPiece its only piece has index 0, which is why every later call in this loop uses piece
      // 0.
      conic.removePieces();
      conic.setBounds(rc);

      ICDataCell valuecellChtData=series.getCell(nIndexCategory);

      dPieceAngleFrom=vLastAngle.getAt(nIndexCategory);
      // Worked example: a value of -25 with a category sum of 100 gives abs(-25)*360/100 = 90
      // degrees. If earlier series left 120 stored, this slice spans 120 to 210, and 210 is stored
      // for the next series.
      dAngleToAdd=Math.abs(valuecellChtData.getDouble())*360/
        axesGroup.valueSumsPieTiled.getAt(nIndexCategory);
      // The running angle is advanced on every call, so the next series continues from this
      // slice.
      vLastAngle.setAt(nIndexCategory, (vLastAngle.getAt(nIndexCategory)+
        Math.abs(valuecellChtData.getDouble())*360/
        axesGroup.valueSumsPieTiled.getAt(nIndexCategory)));
      conic.addPiece(
        new ICConicPiece2D(
          dPieceAngleFrom,
          dPieceAngleFrom+dAngleToAdd,
          series.getExplosionInternal(nIndexCategory)));


      // labels pass
      if((nPass&2)>0)
      {
        // In the label pass the text rect comes from piece 0 of this category's pie, at the
        // label's preferred size and position.
        CHTDataLabel label=series.getDataLabelInternal(nIndexCategory);
        // paint part center, preferred size
        Size s=label.getPreferredSize();
        series.paintDataLabel(
          gScr, conic.getTextRect(series.globals.envGfx, s, 0, label.position), nPass, nIndexCategory, ptHit);
      }
      else // no labels
      {
        conic.stroke=series.getBorderInternal(nIndexCategory).stroke;
        conic.paint=series.getInteriorInternal(nIndexCategory).paint;
        // selection pass
        if((nPass&4)>0)
        {
              // Every category adds its whole-pie selection points to the series selection. Then
              // piece 0's points are tagged as this category's data point before the piece is
              // painted.
              conic.getSelectionPts(vPtsSelection);
              for(int nPt=0; nPt<vPtsSelection.getSize(); nPt++)
                series.selectionSeries.add((vPtsSelection.getAt(nPt)));
              // reset selection points
              vPtsSelection.removeAll();
          // tag the data piece
          conic.getSelectionPiecePts(vPtsSelection, 0);
          series.toSelectionPoint(nIndexCategory, vPtsSelection.toArray());
          vPtsSelection.removeAll();

          conic.paintPiece(gScr, 0);
        }
        else // hit testing
        {
          // if series not selected, check if the series is hit (select series)
          // if it is already selected, select the data
          if((nPass&0x10)>0 ||
              (chart.selectionIndexSeriesOld==series.index &&
               chart.getSelectionLast()==8))
          {
            // A hit selects the data point when bit 0x10 of nPass is set, or when this series was
            // the previously selected one and the last selection was 8. Otherwise a hit selects
            // the whole series.
            if(conic.isHitPiece(ptHit, 0, 1))
            {
              chart.selectPoint(series.index, nIndexCategory);
            }
          }
          else
          {
            // if we hit any point on this series, select series
            if(conic.isHitPiece(ptHit, 0, 1))
            {
              chart.selectSeries(series.index);
            }
          }
        }
      }
    }

    // Category titles are drawn only by the first tiled series, and only when both the label bit
    // (2) and the selection bit (4) of nPass are set.
    if((nPass&4)>0 &&
       (nPass&2)>0 &&
       series.index==axesGroup.getFirstSeriesIndexByType(CT_PIE_TILED))
    {
      paintCategoryLabels(gScr, gfx, chart, series, rcBoundsIn);
    }

  }

  /**
   * Collects the selection points of this series' slice in every category's pie into
   * vSelectionPoints, adding a new Point for each. It repeats paintContext's geometry but deflates
   * by toLog(2) after calcPlotRect, instead of by 150 before it. It advances the shared running
   * angles just as paintContext does.
   */
  void getContextPts(ICGfxEnvironment gfx, CHTSeries series, ICInsets rcBoundsIn, ICVectorPoint vSelectionPoints) {
    double dPieceAngleFrom;
    double dFirstSliceAngle, dAngleToAdd;

    CHTAxesGroup axesGroup=series.chart.axesGroups[series.axesgroup];

    ChartConic2D conic=new ChartConic2D(
      series,
      new ICConicCircleModel2D(),
      new ICInsets(rcBoundsIn),
      series.explosion);
    conic.setClosed(true);

    ICInsets rc=null;
    ICVectorPoint vPtsSelection=new ICVectorPoint();
    dFirstSliceAngle=axesGroup.firstSliceAngle;

    int nCategories=series.getCategoryCount();

    // a tiled pie for each category
    int nIndexCategory;

    ICVectorDouble vLastAngle=series.chart.axesGroups[series.axesgroup].valueLastPieTiled;
    if(series.index==axesGroup.getFirstSeriesIndexByType(CT_PIE_TILED))
    {
      // initialize the array
      int nSize=vLastAngle.getSize();
      if(nCategories>nSize)
      {
        vLastAngle.setSize(nCategories);
        for (int nCat=nSize; nCat<nCategories ; nCat++)
        {
          vLastAngle.setAt(nCat, 0);
        }
      }
    }

    for(nIndexCategory=0;
        nIndexCategory<nCategories;
        nIndexCategory++)
    {
      rc=calcPieRect(
        series.chart, series, gfx, rcBoundsIn, nIndexCategory);
      series.chart.getLabelCategory(nIndexCategory, 0);

      rc.top+=gfx.toLog(series.dataLabel.font.getSize())*2;


      ChartSeriesPiePaint.calcPlotRect(series.chart, rc);
      rc.deflate(gfx.toLog(2));

      conic.removePieces();
      conic.setBounds(rc);

      ICDataCell valuecellChtData=series.getCell(nIndexCategory);

      dPieceAngleFrom=vLastAngle.getAt(nIndexCategory);
      dAngleToAdd=Math.abs(valuecellChtData.getDouble())*360/
        axesGroup.valueSumsPieTiled.getAt(nIndexCategory);
      vLastAngle.setAt(nIndexCategory, (vLastAngle.getAt(nIndexCategory)+
        Math.abs(valuecellChtData.getDouble())*360/
        axesGroup.valueSumsPieTiled.getAt(nIndexCategory)));
      conic.addPiece(
        new ICConicPiece2D(
          dPieceAngleFrom,
          dPieceAngleFrom+dAngleToAdd,
          series.getExplosionInternal(nIndexCategory)));

      conic.getSelectionPiecePts(vPtsSelection, 0);
      for(int nPt=0; nPt<vPtsSelection.getSize(); nPt++)
        vSelectionPoints.add(new Point(vPtsSelection.getAt(nPt)));

      vPtsSelection.removeAll();
    }
  }

  static void calcPlotRect(ICShapeChart chart, ICInsets insets) {
  }

  /**
   * One centered label object is reused for all categories. Each title is painted into a zero-size
   * rect centered horizontally on the cell and one font height below the cell top, because the top
   * is shifted down by two heights and then back by one.
   */
  public static void paintCategoryLabels(
    ICGraphics gScr,
    ICGfxEnvironment gfx,
    ICShapeChart chart,
    CHTSeries series,
    ICInsets rcBounds)
  {
    CHTAxesGroup axesGroup=chart.axesGroups[series.axesgroup];
    CHTDataLabel tbLabel=new CHTDataLabel(chart);
    tbLabel.icLabel.setUseTextFormat(false);
    tbLabel.position=CT_LABEL_POSITION_CENTER;

    int nCategories=series.getCategoryCount();
    for(int nCategory=0; nCategory<nCategories ; nCategory++)
    {
      ICInsets rc=calcPieRect(
        chart, series, gfx, rcBounds, nCategory);

      int nTextMetrics=gfx.toLog(series.dataLabel.font.getSize());
      rc.top+=nTextMetrics*2;

      tbLabel.paint(
        gScr,
        new ICInsets(
          rc.top-nTextMetrics,
          (rc.left+rc.right)/2,
          rc.top-nTextMetrics,
          (rc.left+rc.right)/2),
        chart.getLabelCategory(nCategory, 0));
    }
  }

  /**
   * Lays out categories row by row in a near-square grid. Example: 5 categories give a square root
   * of 2.236, so 3 columns and ceil(5/3) = 2 rows, and category 4 lands in row 1, column 1.
   * Integer division of the bounds leaves any remainder pixels unused at the right and bottom. The
   * grid uses the chart's category count, not the series' count. With zero categories nCols is
   * zero and the integer division throws, so at least one category is required.
   */
  static ICInsets calcPieRect(
    ICShapeChart chart,
    CHTSeries series,
    ICGfxEnvironment gfx,
    ICInsets rcBounds,
    int nCategory)
  {
    int nCategories=chart.getCategoryCount();
    // columns: ceil of the square root of the category count
    double dSqrt=Math.sqrt(nCategories);
    int nCols=(int)dSqrt;
    // IEEEremainder is nonzero for any non-integer root, so this rounds up. A perfect square such
    // as 9 keeps exactly 3 columns.
    if(Math.IEEEremainder(dSqrt, 1.0)!=0) nCols++;
    // rows: ceil of categories per column
    double dRows=nCategories*1.0/nCols;
    int nRows=(int)dRows;
    if(Math.IEEEremainder(dRows, 1.0)!=0) nRows++;

    int nPxColStep=rcBounds.getWidth()/nCols;
    int nPxRowStep=rcBounds.getHeight()/nRows;

    // column and row
    int iRow=nCategory/nCols;
    int iCol=nCategory-iRow*nCols;

    return new ICInsets(
      rcBounds.top+nPxRowStep*iRow,
      rcBounds.left+nPxColStep*iCol,
      rcBounds.top+nPxRowStep*(iRow+1),
      rcBounds.left+nPxColStep*(iCol+1));
  }

}
