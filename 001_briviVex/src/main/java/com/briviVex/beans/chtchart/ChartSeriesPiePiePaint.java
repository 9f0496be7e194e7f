package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConicCircleModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;

/**
 * Paints a pie-of-pie chart: the main pie holds the ordinary slices plus one slice for the
 * combined pie-of value, and the second pie splits that combined value into its own slices.
 */
class ChartSeriesPiePiePaint extends ChartSeriesPaint {
  void init(CHTSeries series, boolean seriesButton) {
    ChartSeriesPaint.initPie(series, false, true, false, true, seriesButton);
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
    // Only the first series of this chart type is drawn; later series return without painting or
    // hit testing.
    CHTAxesGroup axesGroup=chart.axesGroups[series.axesgroup];

   // use only the first pie
    if(series.index>axesGroup.getFirstSeriesIndexByType(series.charttype))
      return;

    ICVectorPoint vPtsSelection=new ICVectorPoint();
    Point ptFirstPiePiece=new Point(0,0);
    Point ptLastPiePiece=new Point(0,0);
    Point ptLine359=new Point(0,0);
    Point ptLine179=new Point(0,0);
    Point ptLineAnchorPointDummy=new Point(0,0);

    ChartConic2D conic;
    int nIndexPiece=0;
    int nIndexCategory;
    double dPieceAngleFrom;
    double dFirstSliceAngle, dAngle;
    double dAngleSum;

    dAngleSum=0;
    dFirstSliceAngle=axesGroup.firstSliceAngle;
    dPieceAngleFrom= dFirstSliceAngle;

   // paint pie part of pie-in-pie
    int nCategories=series.getCategoryCount();
    Insets rc=getPieRect(axesGroup, rcBoundsIn);
    conic=new ChartConic2D(series, new ICConicCircleModel2D(), new ICInsets(rc), series.explosion);
    conic.setClosed(true);
    nIndexPiece=0;
    // Both sums must exist for this series, otherwise nothing is painted at all.
    if(
      series.index<axesGroup.valueSumsPie.getSize() &&
      series.index<axesGroup.valueSumsPieOf.getSize())
    {
      // pie-of value sum
      double dValuePieOf=
        axesGroup.valueSumsPieOf.getAt(series.index);
      // Share of the whole pie taken by the combined pie-of value; for a sum of 200 with 50 in the
      // pie-of part this gives 50*360/200 = 90 degrees.
      double dAnglePieOf=dValuePieOf*360/axesGroup.valueSumsPie.getAt(series.index);

      double dA=0;
      for(nIndexCategory=0;
          nIndexCategory<nCategories;
          nIndexCategory++)
      {
        ICDataCell valuecellChtData=series.getCell(nIndexCategory);
        double dValue=valuecellChtData.getDouble();

        boolean bPiecePartOfParent=series.isPieOfPiece(dValue, nIndexCategory, nCategories);

        // if not part of pie-of
        if (!bPiecePartOfParent) {
          // Slices use the absolute value, so negative values still take positive angles, scaled
          // to the whole-pie sum.
          dA=Math.abs(dValue)*360/axesGroup.valueSumsPie.getAt(series.index);
          // add piece to pie
          dAngle=dA;
          conic.addPiece(
            new ICConicPiece2D(
             dPieceAngleFrom,
             dPieceAngleFrom+dAngle,
             series.getExplosionInternal(nIndexCategory)));
          // The piece index is the last added piece, not the category index, because pie-of
          // categories are skipped here.
          nIndexPiece=conic.getPieceCount()-1;
          // labels pass
          if((nPass&2)>0)
          {
            CHTDataLabel dataLabel=series.getDataLabelInternal(nIndexCategory);
            // paint part center, preferred size
            Size s=dataLabel.getPreferredSize();
            series.paintDataLabel(
              gScr, conic.getTextRect(gfx, s, nIndexPiece, dataLabel.position), nPass, nIndexCategory, ptHit);
          }
          else // no labels
          {
          // set color to series interior.
            conic.stroke=series.getBorderInternal(nIndexCategory).stroke;
            conic.paint=series.getInteriorInternal(nIndexCategory).paint;


  // selection pass
            // first tag the series
            if((nPass&4)>0)
            {
              // Without a combined pie-of slice, series selection points are collected once, when
              // the last category is reached, so all pieces are already on the conic.
              if(nIndexCategory==nCategories-1 && dAnglePieOf<=0)
              {
                conic.getSelectionPts(vPtsSelection);
                for(int nPt=0; nPt<vPtsSelection.getSize(); nPt++)
                  series.selectionSeries.add((vPtsSelection.getAt(nPt)));
                // reset selection points
                vPtsSelection.removeAll();
              }
              // tag the data piece
              conic.getSelectionPiecePts(vPtsSelection, nIndexPiece);
              series.toSelectionPoint(nIndexCategory, vPtsSelection.toArray());
              vPtsSelection.removeAll();
              // paint piece
              conic.paintPiece(gScr, nIndexPiece);
            }
            else // hit testing
            {
              // if series not selected, check if the series is hit (select series)
              // if it is already selected, select the data
              if((nPass&0x10)>0 ||
                  (chart.selectionIndexSeriesOld==series.index &&
                   chart.getSelectionLast()==8))
              {
                if(conic.isHitPiece(ptHit, nIndexPiece, 1))
                {
                  chart.selectPoint(series.index, nIndexCategory);
                }
              }
              else
              {
                // if we hit any point on this series, select series
                if(conic.isHitPiece(ptHit, nIndexPiece, 1))
                {
                  chart.selectSeries(series.index);
                }
              }
            }

          }
          // Start angles accumulate only for the pieces actually added to the main pie.
          dPieceAngleFrom+=dAngle;
        }
      }

      if(dAnglePieOf>0)
      {

        dA=axesGroup.valueSumsPieOf.getAt(series.index);

        // add a piece for pie-of
        dAngle=dAnglePieOf;
        // After the loop nIndexCategory equals nCategories, so the combined slice takes its
        // explosion, border, interior and label from that index.
        conic.addPiece(
          new ICConicPiece2D(
            dPieceAngleFrom,
            dPieceAngleFrom+dAngle,
            series.getExplosionInternal(nIndexCategory)));

        // set pie-of color to series interior.
        conic.stroke=series.getBorderInternal(nIndexCategory).stroke;
        conic.paint=series.getInteriorInternal(nIndexCategory).paint;
        nIndexPiece=conic.getPieceCount()-1;

        // labels pass
        if((nPass&2)>0)
        {
          CHTDataLabel dataLabel=series.getDataLabelInternal(nIndexCategory);
          // The flag is set only around this label paint so the combined label is handled as the
          // pie-of label and the per-category label keeps its normal state afterwards.
          dataLabel.pieOfPiece=true;
          Size s=dataLabel.getPreferredSize();
          // paint part center, preferred size
          series.paintDataLabel(
            gScr, conic.getTextRect(gfx, s, nIndexPiece, dataLabel.position), nPass, nIndexCategory, ptHit);

          dataLabel.pieOfPiece=false;
        }
        else // no labels
        {
          // The end points of the combined slice anchor the series lines drawn to the second pie
          // later.
          conic.getFirstPiecePoint(ptFirstPiePiece, nIndexPiece);
          conic.getLastPiecePoint(ptLastPiePiece, nIndexPiece);

  // selection pass
          // first tag the series
          if((nPass&4)>0)
          {
            if(nIndexCategory==nCategories)
            {
              conic.getSelectionPts(vPtsSelection);
              for(int nPt=0; nPt<vPtsSelection.getSize(); nPt++)
                series.selectionSeries.add((vPtsSelection.getAt(nPt)));
              // reset selection points
              vPtsSelection.removeAll();
            }
            // tag the data piece
            conic.getSelectionPiecePts(vPtsSelection, nIndexPiece);
            series.toSelectionPoint(nIndexCategory, vPtsSelection.toArray());
            vPtsSelection.removeAll();
            // paint piece
            conic.paintPiece(gScr, nIndexPiece);
          }
          else // hit testing
          {
            // if series not selected, check if the series is hit (select series)
            // if it is already selected, select the data
            if((nPass&0x10)>0 ||
                (chart.selectionIndexSeriesOld==series.index &&
                 chart.getSelectionLast()==8))
            {
              if(conic.isHitPiece(ptHit, nIndexPiece, 1))
              {
                chart.selectPoint(series.index, nIndexCategory);
              }
            }
            else
            {
              // if we hit any point on this series, select series
              if(conic.isHitPiece(ptHit, nIndexPiece, 1))
              {
                chart.selectSeries(series.index);
              }
            }
          }
        }
      }


      // second pie

      Insets rcSecond=getPieOfRect(axesGroup, rcBoundsIn);
      double dAnglePie=0;
      dA=0;
      nIndexPiece=0;

      // The same conic is reused for the second pie: its pieces are cleared and its bounds moved
      // to the right-hand rectangle.
      conic.removePieces();
      conic.setBounds(new ICInsets(rcSecond));


      // pieces of the second pie
      for(nIndexCategory=0;
          nIndexCategory<nCategories;
          nIndexCategory++)
      {
        ICDataCell valuecellChtData=series.getCell(nIndexCategory);
        double dValue=valuecellChtData.getDouble();

        boolean bPiecePartOfParent=series.isPieOfPiece(dValue, nIndexCategory, nCategories);

        if(bPiecePartOfParent)
        {
          // Without a pie-of sum, or with a zero sum, the method returns here, so the series lines
          // are not painted either.
          if(series.index>=axesGroup.valueSumsPieOf.getSize())
            return;

          dA=axesGroup.valueSumsPieOf.getAt(series.index);

          if(dA==0) return;

            // Second-pie angles are relative to the pie-of sum and start at 0 instead of the first
            // slice angle.
            dAngle=Math.abs(valuecellChtData.getDouble())*360/
              axesGroup.valueSumsPieOf.getAt(series.index);
            conic.addPiece(
              new ICConicPiece2D(
                dAnglePie,
                dAnglePie+dAngle,
                series.getExplosionInternal(nIndexCategory)));
            nIndexPiece=conic.getPieceCount()-1;
          // labels pass
          if((nPass&2)>0)
          {
            CHTDataLabel datalabel=series.getDataLabelInternal(nIndexCategory);
            Size s=datalabel.getPreferredSize();
            // paint part center, preferred size
            series.paintDataLabel(
              gScr, conic.getTextRect(gfx, s, nIndexPiece, datalabel.position), nPass, nIndexCategory, ptHit);
          }
          else // no labels
          {
  // selection pass
              // first tag the series
            if((nPass&4)>0)
            {
              if(nIndexCategory==nCategories-1)
              {
                conic.getSelectionPts(vPtsSelection);
                for(int nPt=0; nPt<vPtsSelection.getSize(); nPt++)
                  series.selectionSeries.add((vPtsSelection.getAt(nPt)));
                // reset selection points
                vPtsSelection.removeAll();
              }
              // tag the data piece
              conic.getSelectionPiecePts(vPtsSelection, nIndexPiece);
              series.toSelectionPoint(nIndexCategory, vPtsSelection.toArray());
              vPtsSelection.removeAll();

              conic.stroke=series.getBorderInternal(nIndexCategory).stroke;
              conic.paint=series.getInteriorInternal(nIndexCategory).paint;
              // paint piece
              conic.paintPiece(gScr, nIndexPiece);
            }
            else // hit testing
            {
              // if series not selected, check if the series is hit (select series)
              // if it is already selected, select the data
              if((nPass&0x10)>0 ||
                  (chart.selectionIndexSeriesOld==series.index &&
                   chart.getSelectionLast()==8))
              {
                if(conic.isHitPiece(ptHit, nIndexPiece, 1))
                {
                  chart.selectPoint(series.index, nIndexCategory);
                }
              }
              else
              {
                // if we hit any point on this series, select series
                if(conic.isHitPiece(ptHit, nIndexPiece, 1))
                {
                  chart.selectSeries(series.index);
                }
              }
            }
          }
          dAnglePie+=dAngle;
        }
      }

      // points on the second pie for the series lines
      conic.getPiecePointByAngle(ptLine359, 359.5);
      conic.getPiecePointByAngle(ptLine179, 179.5);

      // paint series lines
      if(axesGroup.hasSeriesLines &&
        (nPass&1)>0)
      {
        ICLine2D lineA=new ICLine2D(series.globals.envGfx, ptFirstPiePiece, ptLine359);
        ICLine2D lineB=new ICLine2D(series.globals.envGfx, ptLastPiePiece, ptLine179);

        lineA.stroke=axesGroup.seriesLines.border.stroke;
        lineB.stroke=axesGroup.seriesLines.border.stroke;

        if((nPass&4)>0)
        {
          lineA.paint(gScr);
          lineB.paint(gScr);
          // select series lines
            if(chart.getSelection()==18 &&
            chart.selectionIndexSeries==series.index &&
            chart.selectionIndexAxesGroup==axesGroup.axesgroup)
          {
            lineA.getSelectionPts(chart.m_SelSeriesLinesPt);
            lineB.getSelectionPts(chart.m_SelSeriesLinesPt);
          }

        }
        else // hit testing
        {
          // The hit tolerance of three units is converted to logical coordinates.
          if(lineA.isHit(ptHit, series.globals.envGfx.toLog(3)) ||
             lineB.isHit(ptHit, series.globals.envGfx.toLog(3))
            )
          {
            lineA.getSelectionPts(chart.m_SelSeriesLinesPt);
            lineB.getSelectionPts(chart.m_SelSeriesLinesPt);
            // Selection code 18 marks the series lines; the series and axes group are stored so
            // the selection pass can recognize them.
            chart.select(18, false);
            chart.selectionIndexSeries=series.index;
            chart.selectionIndexAxesGroup=axesGroup.axesgroup;
          }
        }
      }
      return;
    } // if valuesums available
  }
  /**
   * Radius of the main pie is half the bounds height; when the second plot size is above 100, the
   * main pie shrinks by half the excess, e.g. size 150 gives 75 percent.
   */
  int getPieRadius(CHTAxesGroup axesGroup, Insets rcBounds) {
    int nCx=(rcBounds.bottom-rcBounds.top)/2;
    // scale relative to the second plot size
    if(axesGroup.secondPlotSize>100)
    {
      nCx=(int)(
        (double)nCx*
        (100-(int)((axesGroup.secondPlotSize-100)/2.0))/100.0);
    }

    return nCx;
  }

  /**
   * Radius of the second pie: half the height, scaled down by the second plot size when it is
   * below 100, e.g. 60 gives 60 percent.
   */
  int getPieOfRadius(CHTAxesGroup axesGroup, Insets rcBounds){
    int nCx=(rcBounds.bottom-rcBounds.top)/2;
    // scale relative to the second plot size
    if(axesGroup.secondPlotSize<100)
    {
      nCx=(int)(
        nCx*
        axesGroup.secondPlotSize/100.0);
    }

    return nCx;
  }

  /**
   * The main pie is placed at the left edge, the second pie at the right edge of the bounds.
   */
  Insets getPieRect(CHTAxesGroup axesGroup, Insets rcBounds) {
    return
      new Insets(
        rcBounds.top,  // top
        rcBounds.left,  // left
        rcBounds.bottom,   // bottom
        rcBounds.left+getPieRadius(axesGroup, rcBounds)*2+1); // right
  }
  Insets getPieOfRect(CHTAxesGroup axesGroup, Insets rcBounds){
    return
      new Insets(
        rcBounds.top,  // top
        rcBounds.right-getPieOfRadius(axesGroup, rcBounds)*2-1,  // left
        rcBounds.bottom,   // bottom
        rcBounds.right); // right
  }

  /**
   * Fits both pies into insets, grows them step by step while they still fit, then centers the
   * result and writes it back into insets.
   */
  static void calcPlotRect(ICShapeChart chart, ICInsets insets) {
  int nCx;

  // leave room for the labels
  CHTAxesGroup group=chart.axesGroups[0];
  CHTSeries series;

  // Room for the largest label is removed from every side of the first series.
  if((series=chart.series[0])!=null)
  {
    Size s=series.getMaxLabelSize();
    insets.left+=s.cx;
    insets.top+=s.cy;
    insets.right-=s.cx;
    insets.bottom-=s.cy;
  }

  Insets insetsSecond=new Insets(insets.top, insets.left, insets.bottom, insets.right);

  int nLogStep=chart.globals.envGfx.toLog(1);
  int nLogGap=chart.globals.envGfx.toLog(2);
  int nCxFirst=nLogStep;
  int nCxSecond=nLogStep;

  int nS=nLogStep;

  int nGapWidth=(int)(nCxFirst*group.gapWidth/100.0);

  insetsSecond.right=insets.left+(
    nCxFirst*2+
    nCxSecond*2+
    nLogGap+
    nGapWidth);
  insetsSecond.bottom=insets.top+Math.max(nCxFirst*2, nCxSecond*2);

  // grow the radius until both pies no longer fit
  for(;(insets.right-insets.left)>
    (insetsSecond.right-insetsSecond.left)&&
     (insets.bottom-insets.top)>
    (insetsSecond.bottom-insetsSecond.top);
    nS+=nLogStep)
  {
    nCx=nS;
    nCxFirst=nCx;
    nCxSecond=nCx;
    // scale relative to the second plot size
    if(group.secondPlotSize>100)
    {
      nCxFirst=(int)(
        (double)nCxFirst*
        (100-(int)((group.secondPlotSize-100)/2.0))/100.0);
    }
    else if(group.secondPlotSize<100)
    {
      nCxSecond=(int)(
        nCxSecond*
        group.secondPlotSize/100.0);
    }

    nGapWidth=(int)(nCxFirst*group.gapWidth/100.0);

    insetsSecond.right=insets.left+(
      nCxFirst*2+
      nCxSecond*2+
      nLogGap+
      nGapWidth);
    insetsSecond.bottom=insets.top+Math.max(nCxFirst*2, nCxSecond*2);

  }


  // The final radius steps back by the gap so the computed pair fits inside the available space.
  nCx=nS-nLogGap;
  nCxFirst=nCx;
  nCxSecond=nCx;
  // scale relative to the second plot size
  if(group.secondPlotSize>100)
  {
    nCxFirst=(int)(
      (double)nCxFirst*
      (100-(int)((group.secondPlotSize-100)/2.0))/100.0);
  }
  else if(group.secondPlotSize<100)
  {
    nCxSecond=(int)(
      nCxSecond*
      group.secondPlotSize/100.0);
  }

  nGapWidth=(int)(nCxFirst*group.gapWidth/100.0);

  insetsSecond.right=insets.left+
    nCxFirst*2+
    nCxSecond*2+
    nLogGap+
    nGapWidth;
  insetsSecond.bottom=insets.top+
    Math.max(nCxFirst*2, nCxSecond*2);

  // center
  calcCenteredPlotRect(insets, insetsSecond);

  insets.top=insetsSecond.top;
  insets.bottom=insetsSecond.bottom;
  insets.left=insetsSecond.left;
  insets.right=insetsSecond.right;

  }
}
