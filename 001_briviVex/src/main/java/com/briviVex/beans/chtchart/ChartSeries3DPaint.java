/*
 * Builds the three-dimensional solids and pie slices for one chart series inside an
 * ICGfxEnvironment3D and records where each one can be picked. paintContext and getContextPts
 * switch on the series chart type to one of four builder families: column, stacked column, bar and
 * stacked bar. Each builder has a twin that repeats its geometry but only collects outline points.
 * Values are clamped to the value-axis scale and scaled through the axes group's three axes into a
 * Chart3DSolid's position, size and top ratio. Stacked builders read and advance per-category
 * running totals kept on the series, so their output depends on what earlier series left there.
 * calcPlotRect sizes the 3D viewport around the axes visible at the current rotation.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Point;

/**
 * Base of the 3D series painters. Subclasses supply init, while every builder here is static and
 * works only from the chart, series and environment it is given, so this class holds no state
 * between calls.
 */
abstract class ChartSeries3DPaint
        implements CHTConstant
{
   /**
    * The constructor is package-private, so any subclass must live in this package.
    */
   ChartSeries3DPaint()
   {
   }
   
   /**
    * Implemented by subclasses. Nothing in this class calls it, so the meaning of firstCall is set
    * by the callers and the implementations.
    */
   abstract void init( CHTSeries ser, boolean firstCall );
   
   /**
    * Dispatches on series.charttype. Column, cylinder, cone and pyramid types go to createSolids
    * or createStackedSolids, and the BAR types go to createBarSolids or createStackedBarSolids. A
    * chart type not listed adds nothing. The int passed is only a default solid class, because
    * each builder replaces it whenever series.barShape is between 0 and 5. The boolean is true
    * only for the clustered types.
    */
   public void paintContext( ICGraphics3D gr3D, ICGfxEnvironment3D gfxEnv3D, ICShapeChart chart, CHTSeries series, int gapWidth, Point alignPt )
   {
      switch( series.charttype )
      {
         // Clustered types pass true. createSolids then splits each category width among the
         // series of this type and puts them all in depth row 0. CT_3DCOLUMN and the plain
         // cylinder, pyramid and cone types pass false, which gives each series its own depth row
         // at full width.
         case CT_3DCOLUMN_CLUSTERED:
         createSolids( gfxEnv3D, chart, series, 1, true );
         break;

         // Stacked and 100% stacked variants share one builder. The builder checks
         // series.isStacked and series.isStacked100 itself to decide how values accumulate.
         case CT_3DCOLUMN_STACKED:
         case CT_3DCOLUMN_STACKED100:
         createStackedSolids( gfxEnv3D, chart, series, 1, false );
         break;

         case CT_3DCOLUMN:
         createSolids( gfxEnv3D, chart, series, 1, false );
         break;

         case CT_3DCYLINDER:
         case CT_CYLINDER:
         createSolids( gfxEnv3D, chart, series, 4, false );
         break;

         case CT_3DPYRAMID:
         case CT_PYRAMID:
         createSolids( gfxEnv3D, chart, series, 2, false );
         break;

         // Bar variants go to the bar builders, which swap the axes: the value runs along axis 0
         // (xax) and the categories along axis 1 (yax).
         case CT_3DBAR_CLUSTERED:
         createBarSolids( gfxEnv3D, chart, series, 21, true );
         break;

         case CT_3DBAR_STACKED:
         case CT_3DBAR_STACKED100:
         createStackedBarSolids( gfxEnv3D, chart, series, 21, false );
         break;

         case CT_CYLINDER_CLUSTERED:
         createSolids( gfxEnv3D, chart, series, 4, true );
         break;

         case CT_CYLINDER_STACKED:
         case CT_CYLINDER_STACKED100:
         createStackedSolids( gfxEnv3D, chart, series, 4, false );
         break;

         case CT_BARCYLINDER_CLUSTERED:
         createBarSolids( gfxEnv3D, chart, series, 24, true );
         break;

         case CT_BARCYLINDER_STACKED:
         case CT_BARCYLINDER_STACKED100:
         createStackedBarSolids( gfxEnv3D, chart, series, 24, false );
         break;

         case CT_CONE_CLUSTERED:
         createSolids( gfxEnv3D, chart, series, 5, true );
         break;

         // The stacked cone and pyramid defaults (6 and 3) differ from the clustered ones (5 and
         // 2). They only take effect when barShape lies outside 0 to 5, because the builder remaps
         // the class otherwise.
         case CT_CONE_STACKED:
         case CT_CONE_STACKED100:
         createStackedSolids( gfxEnv3D, chart, series, 6, false );
         break;

         case CT_BARCONE_CLUSTERED:
         createBarSolids( gfxEnv3D, chart, series, 25, true );
         break;

         case CT_BARCONE_STACKED:
         case CT_BARCONE_STACKED100:
         createStackedBarSolids( gfxEnv3D, chart, series, 26, false );
         break;

         case CT_CONE:
         createSolids( gfxEnv3D, chart, series, 5, false );
         break;

         case CT_PYRAMID_CLUSTERED:
         createSolids( gfxEnv3D, chart, series, 2, true );
         break;

         case CT_PYRAMID_STACKED:
         case CT_PYRAMID_STACKED100:
         createStackedSolids( gfxEnv3D, chart, series, 3, false );
         break;

         case CT_BARPYRAMID_CLUSTERED:
         createBarSolids( gfxEnv3D, chart, series, 22, true );
         break;

         case CT_BARPYRAMID_STACKED:
         case CT_BARPYRAMID_STACKED100:
         createStackedBarSolids( gfxEnv3D, chart, series, 23, false );
         break;
      }
   }
   
   /**
    * Selection-only mirror of paintContext. Each case names the same builder family, default class
    * and clustering flag, so the points it collects line up with the painted solids. A case added
    * to one switch needs the same case in the other. Points are appended to pts and nothing is
    * drawn.
    */
   public void getContextPts( ICGfxEnvironment3D gfxEnv3D, CHTSeries series, ICVectorPoint pts )
   {
      switch( series.charttype )
      {
         case CT_3DCOLUMN_CLUSTERED:
         getSolidsPts( gfxEnv3D, series, 1, true, pts );
         break;

         case CT_3DCOLUMN_STACKED:
         case CT_3DCOLUMN_STACKED100:
         getStackedSolidsPts( gfxEnv3D, series, 1, false, pts );
         break;

         case CT_3DCOLUMN:
         getSolidsPts( gfxEnv3D, series, 1, false, pts );
         break;

         case CT_3DCYLINDER:
         case CT_CYLINDER:
         getSolidsPts( gfxEnv3D, series, 4, false, pts );
         break;

         case CT_3DPYRAMID:
         case CT_PYRAMID:
         getSolidsPts( gfxEnv3D, series, 2, false, pts );
         break;

         case CT_3DBAR_CLUSTERED:
         getBarSolidsPts( gfxEnv3D, series, 21, true, pts );
         break;

         case CT_3DBAR_STACKED:
         case CT_3DBAR_STACKED100:
         getStackedBarSolidsPts( gfxEnv3D, series, 21, false, pts );
         break;

         case CT_CYLINDER_CLUSTERED:
         getSolidsPts( gfxEnv3D, series, 4, true, pts );
         break;

         case CT_CYLINDER_STACKED:
         case CT_CYLINDER_STACKED100:
         getStackedSolidsPts( gfxEnv3D, series, 4, false, pts );
         break;

         case CT_BARCYLINDER_CLUSTERED:
         getBarSolidsPts( gfxEnv3D, series, 24, true, pts );
         break;

         case CT_BARCYLINDER_STACKED:
         case CT_BARCYLINDER_STACKED100:
         getStackedBarSolidsPts( gfxEnv3D, series, 24, false, pts );
         break;

         case CT_CONE_CLUSTERED:
         getSolidsPts( gfxEnv3D, series, 5, true, pts );
         break;

         case CT_CONE_STACKED:
         case CT_CONE_STACKED100:
         getStackedSolidsPts( gfxEnv3D, series, 6, false, pts );
         break;

         case CT_BARCONE_CLUSTERED:
         getBarSolidsPts( gfxEnv3D, series, 25, true, pts );
         break;

         case CT_BARCONE_STACKED:
         case CT_BARCONE_STACKED100:
         getStackedBarSolidsPts( gfxEnv3D, series, 26, false, pts );
         break;

         case CT_CONE:
         getSolidsPts( gfxEnv3D, series, 5, false, pts );
         break;

         case CT_PYRAMID_CLUSTERED:
         getSolidsPts( gfxEnv3D, series, 2, true, pts );
         break;

         case CT_PYRAMID_STACKED:
         case CT_PYRAMID_STACKED100:
         getStackedSolidsPts( gfxEnv3D, series, 3, false, pts );
         break;

         case CT_BARPYRAMID_CLUSTERED:
         getBarSolidsPts( gfxEnv3D, series, 22, true, pts );
         break;

         case CT_BARPYRAMID_STACKED:
         case CT_BARPYRAMID_STACKED100:
         getStackedBarSolidsPts( gfxEnv3D, series, 23, false, pts );
         break;
      }
   }
   
   /**
    * Builds one solid per non-empty category, standing from the value-axis crossing point to the
    * clamped cell value. Width comes from the axes group gap width and depth from chart.gapDepth.
    * Placement depends on horz: true shares each category among the series side by side, false
    * gives each series its own depth row. Each solid gets the point's interior and border, is
    * tagged with series and point index, is added to the environment, and its outline points are
    * stored on the series.
    */
   private static void createSolids( ICGfxEnvironment3D gfxEnv3D, ICShapeChart chart, CHTSeries series,
           int classID, boolean horz )
   {
      boolean topToBot = false;
      
      // Remaps classID from barShape. Shapes 2 and 5 also set topToBot, which narrows each solid's
      // top according to its value. Any other barShape keeps the classID that paintContext passed
      // in.
      switch( series.barShape )
      {
         case 0:
         classID = 1;
         break;
         
         case 1:
         classID = 2;
         break;
         
         case 2:
         topToBot = true;
         classID = 3;
         break;
         
         case 3:
         classID = 4;
         break;
         
         case 4:
         classID = 5;
         break;
         
         case 5:
         topToBot = true;
         classID = 6;
         break;
      }
      
      // Axis 0 carries the categories, axis 1 the values and axis 2 the depth rows. The axes group
      // is picked by series.axesgroup.
      CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      ICVectorPoint tmpSelPts = new ICVectorPoint();
      Chart3DSolid solid;
      Chart3DSolid lastSolid = null;
      double y1, y2, ypos, z, gap, rel, avPrev = 0.;
      // serGapCount counts the series of this chart type in the axes group, and series.index is
      // this series' slot among them. With index in 0..serGapCount-1, depth rows run from
      // serGapCount-1 down to 0 and cluster offsets stay centred on the category.
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int serGapIndex = series.index;
      int catCount = series.getCategoryCount();
      int ix, ptIndex;
      ICDataCell cel;
      // crossesAt is both the base of every solid and the starting point for the taper pre-pass
      // below.
      double crossesAt = yax.axis3D.getCrossesAt();
      double minPosVal = crossesAt;
      double minNegVal = crossesAt;
      double value;
      
      // Pre-pass for tapered shapes. It finds the largest clamped value (minPosVal) and the
      // smallest (minNegVal) over all categories. Both start at crossesAt, and empty cells count
      // as crossesAt, so they never move the extremes. With values 40, 80 and -20 and crossesAt 0,
      // the results are 80 and -20.
      if( topToBot )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            value = crossesAt;
            
            cel = series.getCell( ptIndex );
            if( cel.getMode() != 0 )
            {
               value = cel.getDouble();
            }

            // Clamping keeps the value inside the axis scale. Non-negative values are capped at
            // the scale maximum and negative ones raised to the scale minimum, so the scaled
            // height stays within the plotted range.
            if( value >= 0. )
            {
               value = Math.min( value, yax.axis3D.getScaleMax());
            }

            if( value < 0. )
            {
               value = Math.max( value, yax.axis3D.getScaleMin());
            }
            if( minPosVal < value )
            {
               minPosVal = value;
            }
            if( minNegVal > value )
            {
               minNegVal = value;
            }
         }
      }
      
      // rel is half the solid width in category units. A gap width of 150 gives 100/250/2 = 0.2,
      // so a solid spans ix-0.2 to ix+0.2, which is 40% of a category. rel2 does the same for
      // depth from chart.gapDepth; a depth gap of 100 gives 0.25.
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      double depthGap = chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      double rel3 = 0.;
      
      // For clustered charts the category is shared. With gap 150 and 3 series, rel =
      // 100/(150+300)/2 ≈ 0.111, so each series gets 0.222 of a category, and rel3 is that width
      // in scaled units.
      if( horz )
      {
         rel = 100. / ( gap + 100 * serGapCount );
         rel /= 2.;
         
         // width of one series slot within a category
         rel3 = Math.abs( xax.axis3D.scale( rel * 2. ) - xax.axis3D.scale( 0. ));
      }
      
      // Empty cells (mode 0) are skipped. That category then gets no solid, no selection points
      // and no toSelectionPoint entry, and later indices keep their own category positions.
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         z = ix;
         y2 = cel.getDouble();
         y1 = crossesAt;
         // Depth row for non-clustered charts. The series with index 0 gets row serGapCount-1 and
         // the last series gets row 0; with 3 series, index 0 sits at row 2.
         ypos = serGapCount - series.index - 1;
         
         double w1fix = 1.;
         double w2fix = 1.;
         
         if( y2 >= 0. )
         {
            y2 = Math.min( y2, yax.axis3D.getScaleMax());
         }

         if( y2 < 0. )
         {
            y2 = Math.max( y2, yax.axis3D.getScaleMin());
         }
         
         // Top ratio for tapered shapes removes the fraction of the way from crossesAt to the
         // extreme on the same side. With crossesAt 0 and minPosVal 80, a value of 40 gives 0.5
         // and 80 itself gives 0. A value equal to crossesAt keeps 1.
         if( topToBot )
         {
            if( y2 > crossesAt )
            {
               w2fix = 1. - ( y2 - crossesAt ) / ( minPosVal - crossesAt );
            }
            if( y2 < crossesAt )
            {
               w2fix = 1. - ( y2 - crossesAt ) / ( minNegVal - crossesAt );
            }
         }
         
         // Clustered series are separated horizontally by the offset below, so they all share
         // depth row 0.
         if( horz )
         {
            ypos = 0.;
         }
         
         // The value axis maps base and top, the category axis maps ix±rel, and
         // rel3*(2*index-count+1)/2 shifts each series within the cluster. With 3 series the
         // offsets are -rel3, 0 and +rel3 for indices 0, 1 and 2. Without clustering rel3 is 0, so
         // no shift applies.
         double sy2 = yax.axis3D.scale( y2 );
         double sy1 = yax.axis3D.scale( y1 );
         double sx1 = xax.axis3D.scale( z - rel ) + ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sx2 = xax.axis3D.scale( z + rel ) + ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sz1 = zax.axis3D.scale( ypos - rel2 );
         double sz2 = zax.axis3D.scale( ypos + rel2 );

         // The third constructor argument is false in the column and bar builders, while the
         // stacked builders pass their stacking flags.
         solid = new Chart3DSolid( gfxEnv3D, classID, false );
         // w1fix stays 1 in this method, so the top ratio equals w2fix and the base keeps full
         // width and depth.
         solid.setSizeTop( w1fix > 0 ? w2fix / w1fix : 0 );
         // The solid is anchored at its base height sy1 and centred in x and z. Its height sy2-sy1
         // takes the sign of the scaled difference, so values on either side of the crossing
         // extend in opposite directions.
         solid.setPos( ( sx1 + sx2 ) / 2., sy1, ( sz1 + sz2 ) / 2. );
         solid.setSize( ( sx2 - sx1 ) * w1fix, sy2 - sy1, ( sz2 - sz1 ) * w1fix );
         solid.set( series.getInteriorInternal( ix ).paint,
                 series.getBorderInternal( ix ).stroke );
         solid.setOrigin( serGapIndex, ix );
         solid.dataLabel = series.getDataLabelInternal( ix );
         
         gfxEnv3D.addObject( solid );

         // Outline points go both to the series-wide list and, through toSelectionPoint, to this
         // point's own entry. tmpSelPts is then cleared so the next category starts from an empty
         // vector.
         solid.getSelectionPts( tmpSelPts );

         for( int idx = 0; idx < tmpSelPts.getSize(); idx++ )
         {
            series.selectionSeries.add( tmpSelPts.getAt( idx ) );
         }

         series.toSelectionPoint( ix, tmpSelPts.toArray() );
         tmpSelPts.removeAll();

         // Label outlines are gathered only for the series the chart has selected. Selection code
         // 9 adds every solid's label outline to m_SelLabelPt, while code 10 adds only the
         // selected point's label to m_SelLabelPointPt.
         if( chart.selectionIndexSeries == series.index )
         {
            if( chart.getSelection() == 9 )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPt, false );
            }

            if( chart.getSelection() == 10 &&
                    chart.selectionIndexPoint == ix )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPointPt, true );
            }
         }
      }
   }
   
   /**
    * Repeats the createSolids geometry for chart.indexObjectPointsSeries only, and returns at once
    * for any other series. Solids are sized but get no paint and are not added to the environment.
    * Their outline points are appended to pts, which is not cleared first.
    */
   private static void getSolidsPts( ICGfxEnvironment3D gfxEnv3D, CHTSeries series,
           int classID, boolean horz, ICVectorPoint pts )
   {
      if( series.chart.indexObjectPointsSeries != series.index )
      {
         return;
      }
      
      CHTAxesGroup axesGroup = series.chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      boolean topToBot = false;
      
      switch( series.barShape )
      {
         case 0:
         classID = 1;
         break;
         
         case 1:
         classID = 2;
         break;
         
         case 2:
         topToBot = true;
         classID = 3;
         break;
         
         case 3:
         classID = 4;
         break;
         
         case 4:
         classID = 5;
         break;
         
         case 5:
         topToBot = true;
         classID = 6;
         break;
      }
      
      Chart3DSolid solid;
      double y1, y2, ypos, z, gap, rel, avPrev = 0.;
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int catCount = series.getCategoryCount();
      int serGapIndex = series.index, ix, ptIndex;
      double crossesAt = yax.axis3D.getCrossesAt();
      double minPosVal = crossesAt;
      double minNegVal = crossesAt;
      double value;
      ICDataCell cel;
      
      // Same extreme-value pre-pass as createSolids, so tapered solids here get the same top ratio
      // as the painted ones.
      if( topToBot )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            value = crossesAt;
            
            cel = series.getCell( ptIndex );
            if( cel.getMode() != 0 )
            {
               value = cel.getDouble();
            }

            if( value >= 0. )
            {
               value = Math.min( value, yax.axis3D.getScaleMax());
            }

            if( value < 0. )
            {
               value = Math.max( value, yax.axis3D.getScaleMin());
            }
            if( minPosVal < value )
            {
               minPosVal = value;
            }
            if( minNegVal > value )
            {
               minNegVal = value;
            }
         }
      }
      
      // Width, depth and cluster spacing must match createSolids exactly, or the collected points
      // will not cover what is drawn.
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      double depthGap = series.chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      double rel3 = 0.;
      
      if( horz )
      {
         rel = 100. / ( gap + 100 * serGapCount );
         rel /= 2.;
         
         // width of one series slot within a category
         rel3 = Math.abs( xax.axis3D.scale( rel * 2. ) - xax.axis3D.scale( 0. ));
      }
      
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         z = ix;
         y2 = cel.getDouble();
         y1 = crossesAt;
         ypos = serGapCount - series.index - 1;
         
         double w1fix = 1.;
         double w2fix = 1.;
         
         if( y2 >= 0. )
         {
            y2 = Math.min( y2, yax.axis3D.getScaleMax());
         }

         if( y2 < 0. )
         {
            y2 = Math.max( y2, yax.axis3D.getScaleMin());
         }
         
         if( topToBot )
         {
            if( y2 > crossesAt )
            {
               w2fix = 1. - ( y2 - crossesAt ) / ( minPosVal - crossesAt );
            }
            if( y2 < crossesAt )
            {
               w2fix = 1. - ( y2 - crossesAt ) / ( minNegVal - crossesAt );
            }
         }
         
         if( horz )
         {
            ypos = 0.;
         }
         
         double sy2 = yax.axis3D.scale( y2 );
         double sy1 = yax.axis3D.scale( y1 );
         double sx1 = xax.axis3D.scale( z - rel ) + ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sx2 = xax.axis3D.scale( z + rel ) + ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sz1 = zax.axis3D.scale( ypos - rel2 );
         double sz2 = zax.axis3D.scale( ypos + rel2 );

         solid = new Chart3DSolid( gfxEnv3D, classID, false );
         solid.setSizeTop( w1fix > 0 ? w2fix / w1fix : 0 );
         solid.setPos( ( sx1 + sx2 ) / 2., sy1, ( sz1 + sz2 ) / 2. );
         solid.setSize( ( sx2 - sx1 ) * w1fix, sy2 - sy1, ( sz2 - sz1 ) * w1fix );
         
         // Every non-empty category appends its outline to the same pts vector, in category order.
         solid.getSelectionPts( pts );
      }
   }
   
   /**
    * Builds one segment per non-empty category for a stacked or 100% stacked series. Each segment
    * sits in depth row 0 at full category width. Its base is the running total for the value's
    * sign and its top is that total plus the value; the new total is written back. Tapered shapes
    * shrink both ends against the category's stack total or, with bothRange, the largest total in
    * the chart.
    */
   private static void createStackedSolids( ICGfxEnvironment3D gfxEnv3D, ICShapeChart chart, CHTSeries series,
           int classID, boolean horz )
   {
      boolean stacked = series.isStacked();
      boolean _100stacked = series.isStacked100();
      boolean bothRange = false;
      boolean appRange = false;
      
      // barShape 1, 2, 4 and 5 set appRange, which tapers the segments. Shapes 2 and 5 also set
      // bothRange, which measures the taper against the largest stack total of all categories
      // rather than each category's own.
      switch( series.barShape )
      {
         case 0:
         classID = 1;
         break;
         
         case 1:
         appRange = true;
         classID = 3;
         break;
         
         case 2:
         bothRange = true;
         appRange = true;
         classID = 3;
         break;
         
         case 3:
         classID = 4;
         break;
         
         case 4:
         appRange = true;
         classID = 6;
         break;
         
         case 5:
         bothRange = true;
         appRange = true;
         classID = 6;
         break;
      }
      
      CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      ICVectorPoint tmpSelPts = new ICVectorPoint();
      Chart3DSolid solid;
      Chart3DSolid lastSolid = null;
      double y1, y2, ypos, z, gap, rel, avPrev = 0., avNext = 0.;
      
      boolean posVal = false;
      // valueSums holds per-category sums used only for the 100% percentages. Running totals come
      // from getValueLast inside the loop.
      ICVectorDouble valueSums = series.getValueSums();
      ICVectorDouble valueLast = null;
      
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int serGapIndex = series.index;
      int catCount = series.getCategoryCount();
      int ix, ptIndex;
      ICDataCell cel;
      
      ChartSeriesPaint.initValueSums( series, 0., catCount );
      double minPosVal = 0.;
      double minNegVal = 0.;
      double value, stackedMin;
      
      // Finds the largest clamped positive stack total and the most negative clamped negative
      // total over all categories. Both start at 0, so with positive totals 50 and 120 and
      // negative totals -30 and 0, minPosVal is 120 and minNegVal is -30.
      if( bothRange )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            stackedMin = getSum( chart, series, ptIndex, true );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, yax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, yax.axis3D.getScaleMin());
            }
            if( minPosVal < stackedMin )
            {
               minPosVal = stackedMin;
            }
            
            stackedMin = getSum( chart, series, ptIndex, false );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, yax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, yax.axis3D.getScaleMin());
            }
            if( minNegVal > stackedMin )
            {
               minNegVal = stackedMin;
            }
         }
      }
      
      // There is no clustering here. Each segment uses the full rel half-width, so the segments of
      // different series line up in one column per category.
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      double depthGap = chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         z = ix;
         y1 = 0.;
         y2 = 0.;
         ypos = 0.;
         double shapeW1 = 1.;
         double shapeW2 = 1.;
         // The cell's sign picks which running-total vector is used, which keeps positive and
         // negative stacks apart. Zero counts as positive.
         posVal = ( cel.getDouble() >= 0. );
         valueLast = series.getValueLast( posVal );
         
         // Without bothRange, the taper reference is recomputed for each category from that
         // category's positive and negative totals across the series of this type.
         if( !bothRange )
         {
            minPosVal = getSum( chart, series, ix, true );
            minNegVal = getSum( chart, series, ix, false );
         }
         
         // The segment spans from the running total to total plus value, both clamped, while the
         // unclamped sum is stored. A base of 30 and value of 20 give y1 30 and y2 50, and 50 is
         // written back. With appRange and a category total of 100, the widths become 1-30/100 =
         // 0.7 and 1-50/100 = 0.5.
         if( stacked )
         {
            value = cel.getDouble();
            stackedMin = valueLast.getAt( ix );
            y1 = stackedMin;
            
            if( y1 >= 0. )
            {
               y1 = Math.min( y1, yax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, yax.axis3D.getScaleMin());
            }
            
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, yax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, yax.axis3D.getScaleMin());
            }
            valueLast.setAt( ix, value + stackedMin );
            
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  shapeW1 = 1. - y1 / minPosVal;
                  shapeW2 = 1. - y2 / minPosVal;
               }
               else
               {
                  shapeW1 = 1. - y1 / minNegVal;
                  shapeW2 = 1. - y2 / minNegVal;
               }
            }
         }
         // Percentage stacking works the same way on the cell's share of the category sum, but
         // tapers against 100 or -100. A cell worth 12.5% stacked from 0 gives base width 1 and
         // top width 0.875.
         if( _100stacked )
         {
            // Converts to a percentage of the category total. A zero category total yields 0.
            value = valueSums.getAt( ix ) != 0. ? ( cel.getDouble() / valueSums.getAt( ix )) * 100. : 0.;
            stackedMin = valueLast.getAt( ix );
            y1 = stackedMin;
            
            if( y1 >= 0. )
            {
               y1 = Math.min( y1, yax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, yax.axis3D.getScaleMin());
            }
            
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, yax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, yax.axis3D.getScaleMin());
            }
            valueLast.setAt( ix, value + stackedMin );
            
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  shapeW1 = 1. - y1 / 100.;
                  shapeW2 = 1. - y2 / 100.;
               }
               else
               {
                  shapeW1 = 1. - y1 / -100.;
                  shapeW2 = 1. - y2 / -100.;
               }
            }
         }
         
         // All segments use the unshifted category position and depth row 0, unlike the per-series
         // rows of createSolids.
         double y2n = yax.axis3D.scale( y2 );
         double y1n = yax.axis3D.scale( y1 );
         double x1 = xax.axis3D.scale( z - rel );
         double x2 = xax.axis3D.scale( z + rel );
         double z1n = zax.axis3D.scale( ypos - rel2 );
         double z2n = zax.axis3D.scale( ypos + rel2 );
         
         solid = new Chart3DSolid( gfxEnv3D, classID, stacked || _100stacked );
         // The top ratio is top width over base width, 0.5/0.7 ≈ 0.714 in the stacked example. A
         // base width of 0 or less gives 0, which happens when the base already reaches the
         // reference total.
         solid.setSizeTop( shapeW1 > 0 ? shapeW2 / shapeW1 : 0 );
         solid.setPos( ( x1 + x2 ) / 2., y1n, ( z1n + z2n ) / 2.  );
         // Width and depth are scaled by the base ratio. The base of each segment equals the
         // previous segment's top, so the taper runs on unbroken up the stack.
         solid.setSize( ( x2 - x1 )* shapeW1, y2n - y1n, ( z2n - z1n ) * shapeW1 );
         
         // Painting, tagging and selection recording follow the same pattern as createSolids.
         solid.set( series.getInteriorInternal( ix ).paint, series.getBorderInternal( ix ).stroke );
         solid.setOrigin( serGapIndex, ix );
         solid.dataLabel = series.getDataLabelInternal( ix );
         
         gfxEnv3D.addObject( solid );

         solid.getSelectionPts( tmpSelPts );

         for( int idx = 0; idx < tmpSelPts.getSize(); idx++ )
         {
            series.selectionSeries.add( tmpSelPts.getAt( idx ) );
         }

         series.toSelectionPoint( ix, tmpSelPts.toArray() );
         tmpSelPts.removeAll();

         // Label outlines for selection codes 9 and 10 are gathered only when this series is the
         // selected one, as in createSolids.
         if( chart.selectionIndexSeries == series.index )
         {
            if( chart.getSelection() == 9 )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPt, false );
            }

            if( chart.getSelection() == 10 &&
                    chart.selectionIndexPoint == ix )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPointPt, true );
            }
         }
      }
   }
   
   /**
    * Runs the full stacking arithmetic for every series, advancing the running totals. It sizes
    * solids and appends their outline points to pts only when the series is
    * chart.indexObjectPointsSeries. Its arithmetic must stay in step with createStackedSolids so
    * the points match the drawn segments.
    */
   private static void getStackedSolidsPts( ICGfxEnvironment3D gfxEnv3D, CHTSeries series,
           int classID, boolean horz, ICVectorPoint pts )
   {
      CHTAxesGroup axesGroup = series.chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      boolean stacked = series.isStacked();
      boolean _100stacked = series.isStacked100();
      boolean bothRange = false;
      boolean appRange = false;
      
      switch( series.barShape )
      {
         case 0:
         classID = 1;
         break;
         
         case 1:
         appRange = true;
         classID = 3;
         break;
         
         case 2:
         bothRange = true;
         appRange = true;
         classID = 3;
         break;
         
         case 3:
         classID = 4;
         break;
         
         case 4:
         appRange = true;
         classID = 6;
         break;
         
         case 5:
         bothRange = true;
         appRange = true;
         classID = 6;
         break;
      }
      
      Chart3DSolid solid;
      double y1, y2, ypos, z, gap, rel, avPrev = 0., avNext = 0.;
      
      boolean posVal = false;
      ICVectorDouble valueSums = series.getValueSums();
      ICVectorDouble valueLast = null;
      
      int catCount = series.getCategoryCount();
      int serGapIndex = series.index;
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int ix, ptIndex;
      ICDataCell cel;
      
      ChartSeriesPaint.initValueSums( series, 0., catCount );
      double minPosVal = 0.;
      double minNegVal = 0.;
      double value, stackedMin;
      
      // Chart-wide totals for bothRange shapes, computed exactly as in createStackedSolids.
      if( bothRange )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            stackedMin = getSum( series.chart, series, ptIndex, true );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, yax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, yax.axis3D.getScaleMin());
            }
            if( minPosVal < stackedMin )
            {
               minPosVal = stackedMin;
            }
            
            stackedMin = getSum( series.chart, series, ptIndex, false );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, yax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, yax.axis3D.getScaleMin());
            }
            if( minNegVal > stackedMin )
            {
               minNegVal = stackedMin;
            }
         }
      }
      
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      double depthGap = series.chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         z = ix;
         y1 = 0.;
         y2 = 0.;
         ypos = 0.;
         double shapeW1 = 1.;
         double shapeW2 = 1.;
         posVal = ( cel.getDouble() >= 0. );
         valueLast = series.getValueLast( posVal );
         
         // Per-category reference totals when the taper is not chart-wide.
         if( !bothRange )
         {
            minPosVal = getSum( series.chart, series, ix, true );
            minNegVal = getSum( series.chart, series, ix, false );
         }
         
         if( stacked )
         {
            value = cel.getDouble();
            stackedMin = valueLast.getAt( ix );
            y1 = stackedMin;
            
            if( y1 >= 0. )
            {
               y1 = Math.min( y1, yax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, yax.axis3D.getScaleMin());
            }
            
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, yax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, yax.axis3D.getScaleMin());
            }
            valueLast.setAt( ix, value + stackedMin );
            
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  shapeW1 = 1. - y1 / minPosVal;
                  shapeW2 = 1. - y2 / minPosVal;
               }
               else
               {
                  shapeW1 = 1. - y1 / minNegVal;
                  shapeW2 = 1. - y2 / minNegVal;
               }
            }
         }
         if( _100stacked )
         {
            value = valueSums.getAt( ix ) != 0. ? ( cel.getDouble() / valueSums.getAt( ix )) * 100. : 0.;
            stackedMin = valueLast.getAt( ix );
            y1 = stackedMin;
            
            if( y1 >= 0. )
            {
               y1 = Math.min( y1, yax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, yax.axis3D.getScaleMin());
            }
            
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, yax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, yax.axis3D.getScaleMin());
            }
            valueLast.setAt( ix, value + stackedMin );
            
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  shapeW1 = 1. - y1 / 100.;
                  shapeW2 = 1. - y2 / 100.;
               }
               else
               {
                  shapeW1 = 1. - y1 / -100.;
                  shapeW2 = 1. - y2 / -100.;
               }
            }
         }
         
         // Only the requested series produces points. The running totals above have already been
         // advanced for this series either way.
         if( series.chart.indexObjectPointsSeries == series.index )
         {
            double y2n = yax.axis3D.scale( y2 );
            double y1n = yax.axis3D.scale( y1 );
            double x1 = xax.axis3D.scale( z - rel );
            double x2 = xax.axis3D.scale( z + rel );
            double z1n = zax.axis3D.scale( ypos - rel2 );
            double z2n = zax.axis3D.scale( ypos + rel2 );
            
            solid = new Chart3DSolid( gfxEnv3D, classID, stacked || _100stacked );
            solid.setSizeTop( shapeW1 > 0 ? shapeW2 / shapeW1 : 0 );
            solid.setPos( ( x1 + x2 ) / 2., y1n, ( z1n + z2n ) / 2.  );
            solid.setSize( ( x2 - x1 )* shapeW1, y2n - y1n, ( z2n - z1n ) * shapeW1 );
            
            solid.getSelectionPts( pts );
         }
      }
   }
   
   /**
    * Bar counterpart of createSolids with the axes swapped. Values and crossesAt come from axis 0
    * (xax), categories from axis 1 (yax), and the solid is anchored at its base on the x axis.
    * Tapering, clustering and depth rows follow the same rules, except that the cluster offset is
    * subtracted.
    */
   private static void createBarSolids( ICGfxEnvironment3D gfxEnv3D, ICShapeChart chart, CHTSeries series,
           int classID, boolean horz )
   {
      boolean topToBot = false;
      boolean bottomToTop = false;
      
      // Same barShape remapping as createSolids, but into the bar classes 21 to 26. Shapes 2 and 5
      // set topToBot.
      switch( series.barShape )
      {
         case 0:
         classID = 21;
         break;
         
         case 1:
         classID = 22;
         break;
         
         case 2:
         topToBot = true;
         classID = 23;
         break;
         
         case 3:
         classID = 24;
         break;
         
         case 4:
         classID = 25;
         break;
         
         case 5:
         topToBot = true;
         classID = 26;
         break;
      }
      
      CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      ICVectorPoint tmpSelPts = new ICVectorPoint();
      
      Chart3DSolid solid;
      Chart3DSolid lastSolid = null;
      double y1, ypos, z, gap, rel, avPrev = 0.;
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int serGapIndex = series.index;
      int catCount = series.getCategoryCount();
      int ix, ptIndex;
      ICDataCell cel;
      // The crossing point is taken from xax because bar values run horizontally.
      double crossesAt = xax.axis3D.getCrossesAt();
      double minPosVal = crossesAt;
      double minNegVal = crossesAt;
      double value;
      
      // Extreme-value pre-pass for tapered bars, measured against the xax scale limits and
      // crossing point.
      if( topToBot )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            value = crossesAt;
            
            cel = series.getCell( ptIndex );
            if( cel.getMode() != 0 )
            {
               value = cel.getDouble();
            }

            if( value >= 0. )
            {
               value = Math.min( value, xax.axis3D.getScaleMax());
            }

            if( value < 0. )
            {
               value = Math.max( value, xax.axis3D.getScaleMin());
            }
            if( minPosVal < value )
            {
               minPosVal = value;
            }
            if( minNegVal > value )
            {
               minNegVal = value;
            }
         }
      }
      
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      
      double depthGap = chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      double rel3 = 0.;
      
      // Clustered bars share the category along yax, so rel3 is measured on the yax scale.
      if( horz )
      {
         rel = 100. / ( gap + 100 * serGapCount );
         rel /= 2.;
         
         // width of one series slot within a category
         rel3 = Math.abs( yax.axis3D.scale( rel * 2. ) - yax.axis3D.scale( 0. ));
      }
      
      // Empty cells are skipped, leaving no bar and no selection points for that category.
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         value = cel.getDouble();
         y1 = xax.axis3D.getCrossesAt();
         z = ix;
         ypos = serGapCount - series.index - 1;
         
         double y1fix = 1.;
         double y2fix = 1.;
         
         // Clamping uses the xax scale limits, since that axis carries the values here.
         if( value >= 0. )
         {
            value = Math.min( value, xax.axis3D.getScaleMax());
         }

         if( value < 0. )
         {
            value = Math.max( value, xax.axis3D.getScaleMin());
         }

         // Same top-ratio rule as createSolids. With crossesAt 0 and a largest value of 80, a
         // value of 20 gives 1-20/80 = 0.75.
         if( topToBot )
         {
            if( value > crossesAt )
            {
               y2fix = 1. - ( value - crossesAt ) / ( minPosVal - crossesAt );
            }
            
            if( value < crossesAt )
            {
               y2fix = 1. - ( value - crossesAt ) / ( minNegVal - crossesAt );
            }
         }
         
         if( horz )
         {
            ypos = 0.;
         }
         
         // sy1 and sy2 are the scaled base and end along xax, while sx1 and sx2 are the category
         // span along yax.
         double sy1 = xax.axis3D.scale( y1 );
         double sy2 = xax.axis3D.scale( value );
         // The cluster offset is subtracted, so with 3 series index 0 moves by +rel3 and index 2
         // by -rel3 along the category axis.
         double sx1 = yax.axis3D.scale( z - rel ) - ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sx2 = yax.axis3D.scale( z + rel ) - ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sz1 = zax.axis3D.scale( ypos - rel2 );
         double sz2 = zax.axis3D.scale( ypos + rel2 );
         
         solid = new Chart3DSolid( chart.gfxEnv3D, classID, false );
         solid.setSizeTop( y1fix > 0 ? y2fix / y1fix : 0 );
         // The x component comes first, so the base sy1 and the length sy2-sy1 run along x, while
         // the category span and depth fill y and z.
         solid.setPos( sy1, ( sx1 + sx2 ) / 2., ( sz1 + sz2 )/ 2. );
         solid.setSize( sy2 - sy1, ( sx2 - sx1 ) * y1fix, ( sz2 - sz1 ) * y1fix );

         solid.set( series.getInteriorInternal( ix ).paint,
                 series.getBorderInternal( ix ).stroke );
         solid.setOrigin( serGapIndex, ix );
         solid.dataLabel = series.getDataLabelInternal( ix );
         gfxEnv3D.addObject( solid );

         // Outline points are recorded series-wide and per point, then the temporary vector is
         // cleared for the next category.
         solid.getSelectionPts( tmpSelPts );

         for( int idx = 0; idx < tmpSelPts.getSize(); idx++ )
         {
            series.selectionSeries.add( tmpSelPts.getAt( idx ) );
         }

         series.toSelectionPoint( ix, tmpSelPts.toArray() );
         tmpSelPts.removeAll();

         if( chart.selectionIndexSeries == series.index )
         {
            if( chart.getSelection() == 9 )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPt, false );
            }

            if( chart.getSelection() == 10 &&
                    chart.selectionIndexPoint == ix )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPointPt, true );
            }
         }
      }
   }
   
   /**
    * Points-only twin of createBarSolids for chart.indexObjectPointsSeries. Other series return at
    * once, and nothing is painted or added to the environment.
    */
   private static void getBarSolidsPts( ICGfxEnvironment3D gfxEnv3D, CHTSeries series,
           int classID, boolean horz, ICVectorPoint pts )
   {
      if( series.chart.indexObjectPointsSeries != series.index )
      {
         return;
      }
      
      CHTAxesGroup axesGroup = series.chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      boolean topToBot = false;
      boolean bottomToTop = false;
      
      switch( series.barShape )
      {
         case 0:
         classID = 21;
         break;
         
         case 1:
         classID = 22;
         break;
         
         case 2:
         topToBot = true;
         classID = 23;
         break;
         
         case 3:
         classID = 24;
         break;
         
         case 4:
         classID = 25;
         break;
         
         case 5:
         topToBot = true;
         classID = 26;
         break;
      }
      
      Chart3DSolid solid;
      double y1, ypos, z, gap, rel, avPrev = 0.;
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int catCount = series.getCategoryCount();
      int serGapIndex = series.index, ix, ptIndex;
      double crossesAt = xax.axis3D.getCrossesAt();
      double minPosVal = crossesAt;
      double minNegVal = crossesAt;
      double value;
      ICDataCell cel;
      
      // Same pre-pass as createBarSolids, so tapered bars get matching top ratios.
      if( topToBot )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            value = crossesAt;
            
            cel = series.getCell( ptIndex );
            if( cel.getMode() != 0 )
            {
               value = cel.getDouble();
            }

            if( value >= 0. )
            {
               value = Math.min( value, xax.axis3D.getScaleMax());
            }

            if( value < 0. )
            {
               value = Math.max( value, xax.axis3D.getScaleMin());
            }
            if( minPosVal < value )
            {
               minPosVal = value;
            }
            if( minNegVal > value )
            {
               minNegVal = value;
            }
         }
      }
      
      // Width, depth and cluster spacing repeat createBarSolids so the points match the drawn
      // bars.
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      
      double depthGap = series.chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      double rel3 = 0.;
      
      if( horz )
      {
         rel = 100. / ( gap + 100 * serGapCount );
         rel /= 2.;
         
         // width of one series slot within a category
         rel3 = Math.abs( yax.axis3D.scale( rel * 2. ) - yax.axis3D.scale( 0. ));
      }
      
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         value = cel.getDouble();
         y1 = xax.axis3D.getCrossesAt();
         z = ix;
         ypos = serGapCount - series.index - 1;
         
         double y1fix = 1.;
         double y2fix = 1.;
         
         if( value >= 0. )
         {
            value = Math.min( value, xax.axis3D.getScaleMax());
         }

         if( value < 0. )
         {
            value = Math.max( value, xax.axis3D.getScaleMin());
         }

         if( topToBot )
         {
            if( value > crossesAt )
            {
               y2fix = 1. - ( value - crossesAt ) / ( minPosVal - crossesAt );
            }
            
            if( value < crossesAt )
            {
               y2fix = 1. - ( value - crossesAt ) / ( minNegVal - crossesAt );
            }
         }
         
         if( horz )
         {
            ypos = 0.;
         }
         
         double sy1 = xax.axis3D.scale( y1 );
         double sy2 = xax.axis3D.scale( value );
         double sx1 = yax.axis3D.scale( z - rel ) - ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sx2 = yax.axis3D.scale( z + rel ) - ( rel3 * ( 2 * serGapIndex - serGapCount + 1 ) ) / 2.;
         double sz1 = zax.axis3D.scale( ypos - rel2 );
         double sz2 = zax.axis3D.scale( ypos + rel2 );
         
         solid = new Chart3DSolid( gfxEnv3D, classID, false );
         solid.setSizeTop( y1fix > 0 ? y2fix / y1fix : 0 );
         solid.setPos( sy1, ( sx1 + sx2 ) / 2., ( sz1 + sz2 )/ 2. );
         solid.setSize( sy2 - sy1, ( sx2 - sx1 ) * y1fix, ( sz2 - sz1 ) * y1fix );
         
         // Each bar's outline is appended to pts without clearing it.
         solid.getSelectionPts( pts );
      }
   }
   
   /**
    * Stacked bar counterpart of createStackedSolids. Running totals, percentages and tapering
    * follow the same rules, but values, clamping and totals use xax while categories use yax. The
    * third constructor argument is always true here, whatever the stacking mode.
    */
   private static void createStackedBarSolids( ICGfxEnvironment3D gfxEnv3D, ICShapeChart chart, CHTSeries series,
           int classID, boolean horz )
   {
      boolean stacked = series.isStacked();
      boolean _100stacked = series.isStacked100();
      boolean bothRange = false;
      boolean appRange = false;
      
      // Tapered shapes map to classes 23 and 26. barShape 2 and 5 also use the chart-wide totals
      // as the taper reference.
      switch( series.barShape )
      {
         case 0:
         classID = 21;
         break;
         
         case 1:
         appRange = true;
         classID = 23;
         break;
         
         case 2:
         bothRange = true;
         appRange = true;
         classID = 23;
         break;
         
         case 3:
         classID = 24;
         break;
         
         case 4:
         appRange = true;
         classID = 26;
         break;
         
         case 5:
         bothRange = true;
         appRange = true;
         classID = 26;
         break;
      }
      
      CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      ICVectorPoint tmpSelPts = new ICVectorPoint();
      Chart3DSolid solid;
      Chart3DSolid lastSolid = null;
      double y1, y2, ypos, z, gap, rel, avPrev = 0., avNext = 0.;
      
      boolean posVal = false;
      ICVectorDouble valueSums = series.getValueSums();
      ICVectorDouble valueLast = null;
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int serGapIndex = series.index;
      int catCount = series.getCategoryCount();
      int ix, ptIndex;
      ICDataCell cel;
      
      ChartSeriesPaint.initValueSums( series, 0., catCount );
      double minPosVal = 0.;
      double minNegVal = 0.;
      double value, stackedMin;
      
      // Chart-wide stack totals for bothRange shapes, clamped against the xax scale.
      if( bothRange )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            stackedMin = getSum( chart, series, ptIndex, true );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, xax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, xax.axis3D.getScaleMin());
            }
            if( minPosVal < stackedMin )
            {
               minPosVal = stackedMin;
            }
            
            stackedMin = getSum( chart, series, ptIndex, false );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, xax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, xax.axis3D.getScaleMin());
            }
            if( minNegVal > stackedMin )
            {
               minNegVal = stackedMin;
            }
         }
      }
      
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      
      double depthGap = chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         // y2 starts as the raw cell and y1 as 0. If the series is neither stacked nor 100%
         // stacked, these stay unchanged and the bar runs from 0 to the unclamped value.
         y2 = cel.getDouble();
         y1 = 0.;
         z = ix;
         ypos = 0.;
         
         double y1fix = 1.;
         double y2fix = 1.;
         
         posVal = ( cel.getDouble() >= 0. );
         valueLast = series.getValueLast( posVal );
         
         if( !bothRange )
         {
            minPosVal = getSum( chart, series, ix, true );
            minNegVal = getSum( chart, series, ix, false );
         }
         
         if( stacked )
         {
            value = cel.getDouble();
            stackedMin = valueLast.getAt( ix );
            // Here the top is computed before the base, but clamping and write-back match the
            // column version, so a base of 30 and a value of 20 still give a bar from 30 to 50.
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, xax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, xax.axis3D.getScaleMin());
            }
            
            y1 = stackedMin;

            if( y1 >= 0. )
            {
               y1 = Math.min( y1, xax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, xax.axis3D.getScaleMin());
            }
            // The unclamped sum becomes the next series' base for this category and sign.
            valueLast.setAt( ix, value + stackedMin );
            
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  y1fix = 1. - y1 / minPosVal;
                  y2fix = 1. - y2 / minPosVal;
               }
               else
               {
                  y1fix = 1. - y1 / minNegVal;
                  y2fix = 1. - y2 / minNegVal;
               }
            }
         }
         if( _100stacked )
         {
            value = valueSums.getAt( ix ) != 0. ? ( cel.getDouble() / valueSums.getAt( ix )) * 100. : 0.;
            stackedMin = valueLast.getAt( ix );
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, xax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, xax.axis3D.getScaleMin());
            }
            
            y1 = stackedMin;

            if( y1 >= 0. )
            {
               y1 = Math.min( y1, xax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, xax.axis3D.getScaleMin());
            }
            valueLast.setAt( ix, value + stackedMin );
            
            // Negative cells taper against -100, so a bar from 0 to -25 gets base width 1 and end
            // width 1-(-25)/-100 = 0.75.
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  y1fix = 1. - y1 / 100.;
                  y2fix = 1. - y2 / 100.;
               }
               else
               {
                  y1fix = 1. - y1 / -100.;
                  y2fix = 1. - y2 / -100.;
               }
            }
         }
         
         // Base and end are scaled along xax and the category span ix±rel along yax, with no
         // cluster offset and depth row 0.
         double sy1 = xax.axis3D.scale( y1 );
         double sy2 = xax.axis3D.scale( y2 );
         double sx1 = yax.axis3D.scale( z - rel );
         double sx2 = yax.axis3D.scale( z + rel );
         double sz1 = zax.axis3D.scale( ypos - rel2 );
         double sz2 = zax.axis3D.scale( ypos + rel2 );

         solid = new Chart3DSolid( gfxEnv3D, classID, true );
         // A base ratio of 0 or less makes the end ratio 0 rather than dividing by it.
         solid.setSizeTop( y1fix > 0 ? y2fix / y1fix : 0 );
         solid.setPos( sy1, ( sx1 + sx2 ) / 2., ( sz1 + sz2 )/ 2. );
         solid.setSize( sy2 - sy1, ( sx2 - sx1 ) * y1fix, ( sz2 - sz1 ) * y1fix );

         solid.set( series.getInteriorInternal( ix ).paint, series.getBorderInternal( ix ).stroke );
         solid.setOrigin( serGapIndex, ix );
         solid.dataLabel = series.getDataLabelInternal( ix );
         gfxEnv3D.addObject( solid );

         solid.getSelectionPts( tmpSelPts );

         for( int idx = 0; idx < tmpSelPts.getSize(); idx++ )
         {
            series.selectionSeries.add( tmpSelPts.getAt( idx ) );
         }

         series.toSelectionPoint( ix, tmpSelPts.toArray() );
         tmpSelPts.removeAll();

         // Label outlines for the selected series follow the same 9 and 10 codes as the other
         // builders.
         if( chart.selectionIndexSeries == series.index )
         {
            if( chart.getSelection() == 9 )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPt, false );
            }

            if( chart.getSelection() == 10 &&
                    chart.selectionIndexPoint == ix )
            {
               solid.getLabelSelectionPts( chart.m_SelLabelPointPt, true );
            }
         }
      }
   }
   
   /**
    * Points-only twin of createStackedBarSolids. It advances the running totals for every series
    * but appends outline points only for chart.indexObjectPointsSeries.
    */
   private static void getStackedBarSolidsPts( ICGfxEnvironment3D gfxEnv3D, CHTSeries series,
           int classID, boolean horz, ICVectorPoint pts )
   {
      CHTAxesGroup axesGroup = series.chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      boolean stacked = series.isStacked();
      boolean _100stacked = series.isStacked100();
      boolean bothRange = false;
      boolean appRange = false;
      
      switch( series.barShape )
      {
         case 0:
         classID = 21;
         break;
         
         case 1:
         appRange = true;
         classID = 23;
         break;
         
         case 2:
         bothRange = true;
         appRange = true;
         classID = 23;
         break;
         
         case 3:
         classID = 24;
         break;
         
         case 4:
         appRange = true;
         classID = 26;
         break;
         
         case 5:
         bothRange = true;
         appRange = true;
         classID = 26;
         break;
      }
      
      Chart3DSolid solid;
      double y1, y2, ypos, z, gap, rel, avPrev = 0., avNext = 0.;
      
      boolean posVal = false;
      ICVectorDouble valueSums = series.getValueSums();
      ICVectorDouble valueLast = null;
      
      int catCount = series.getCategoryCount();
      int serGapIndex = series.index;
      int serGapCount = axesGroup.getSeriesCountByType( series.charttype );
      int ix, ptIndex;
      ICDataCell cel;
      
      ChartSeriesPaint.initValueSums( series, 0., catCount );
      double minPosVal = 0.;
      double minNegVal = 0.;
      double value, stackedMin;
      
      // Chart-wide totals for bothRange shapes, computed as in createStackedBarSolids.
      if( bothRange )
      {
         for( ptIndex = 0 ; ptIndex < catCount ; ptIndex++ )
         {
            stackedMin = getSum( series.chart, series, ptIndex, true );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, xax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, xax.axis3D.getScaleMin());
            }
            if( minPosVal < stackedMin )
            {
               minPosVal = stackedMin;
            }
            
            stackedMin = getSum( series.chart, series, ptIndex, false );
            if( stackedMin >= 0. )
            {
               stackedMin = Math.min( stackedMin, xax.axis3D.getScaleMax());
            }

            if( stackedMin < 0. )
            {
               stackedMin = Math.max( stackedMin, xax.axis3D.getScaleMin());
            }
            if( minNegVal > stackedMin )
            {
               minNegVal = stackedMin;
            }
         }
      }
      
      gap = axesGroup.getGapWidth();
      rel = 100. / ( gap + 100. );
      rel /= 2.;
      
      double depthGap = series.chart.gapDepth;
      double rel2 = 100. / ( depthGap + 100. );
      rel2 /= 2.;
      
      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         if( cel.getMode() == 0 )
         {
            continue;
         }
         
         y2 = cel.getDouble();
         y1 = 0.;
         z = ix;
         ypos = 0.;
         
         double y1fix = 1.;
         double y2fix = 1.;
         
         posVal = ( cel.getDouble() >= 0. );
         valueLast = series.getValueLast( posVal );
         
         if( !bothRange )
         {
            minPosVal = getSum( series.chart, series, ix, true );
            minNegVal = getSum( series.chart, series, ix, false );
         }
         
         if( stacked )
         {
            value = cel.getDouble();
            stackedMin = valueLast.getAt( ix );
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, xax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, xax.axis3D.getScaleMin());
            }
            
            y1 = stackedMin;

            if( y1 >= 0. )
            {
               y1 = Math.min( y1, xax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, xax.axis3D.getScaleMin());
            }
            valueLast.setAt( ix, value + stackedMin );
            
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  y1fix = 1. - y1 / minPosVal;
                  y2fix = 1. - y2 / minPosVal;
               }
               else
               {
                  y1fix = 1. - y1 / minNegVal;
                  y2fix = 1. - y2 / minNegVal;
               }
            }
         }
         if( _100stacked )
         {
            value = valueSums.getAt( ix ) != 0. ? ( cel.getDouble() / valueSums.getAt( ix )) * 100. : 0.;
            stackedMin = valueLast.getAt( ix );
            y2 = value + stackedMin;

            if( y2 >= 0. )
            {
               y2 = Math.min( y2, xax.axis3D.getScaleMax());
            }

            if( y2 < 0. )
            {
               y2 = Math.max( y2, xax.axis3D.getScaleMin());
            }
            
            y1 = stackedMin;

            if( y1 >= 0. )
            {
               y1 = Math.min( y1, xax.axis3D.getScaleMax());
            }

            if( y1 < 0. )
            {
               y1 = Math.max( y1, xax.axis3D.getScaleMin());
            }
            valueLast.setAt( ix, value + stackedMin );
            
            if( appRange || bothRange )
            {
               if( posVal )
               {
                  y1fix = 1. - y1 / 100.;
                  y2fix = 1. - y2 / 100.;
               }
               else
               {
                  y1fix = 1. - y1 / -100.;
                  y2fix = 1. - y2 / -100.;
               }
            }
         }
         
         // Solids are sized only for the requested series, after its running totals have been
         // updated.
         if( series.chart.indexObjectPointsSeries == series.index )
         {
            double sy1 = xax.axis3D.scale( y1 );
            double sy2 = xax.axis3D.scale( y2 );
            double sx1 = yax.axis3D.scale( z - rel );
            double sx2 = yax.axis3D.scale( z + rel );
            double sz1 = zax.axis3D.scale( ypos - rel2 );
            double sz2 = zax.axis3D.scale( ypos + rel2 );

            solid = new Chart3DSolid( gfxEnv3D, classID, true );
            solid.setSizeTop( y1fix > 0 ? y2fix / y1fix : 0 );
            solid.setPos( sy1, ( sx1 + sx2 ) / 2., ( sz1 + sz2 )/ 2. );
            solid.setSize( sy2 - sy1, ( sx2 - sx1 ) * y1fix, ( sz2 - sz1 ) * y1fix );
            
            solid.getSelectionPts( pts );
         }
      }
   }
   
   /**
    * Creates the slices of a three dimensional pie for the series.
    */
   public static void createPie( ICGfxEnvironment3D gfxEnv3D, ICShapeChart chart,
           CHTSeries series, int createTiledPie )
   {
      CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      ICDataCell cel;
      Chart3DPie pie = null;
      ICVectorPoint tmpSelPts = new ICVectorPoint();
      double x1 = 0., x2, angle, rot, pradius;

      // rot is the running start angle and begins at the group's firstSliceAngle. For non-tiled
      // pies, each slice starts where the previous non-empty slice ended.
      rot = axesGroup.firstSliceAngle;
      angle = rot;
      double xl = 0.;

      int catCount = series.getCategoryCount();
      int ix;

      // Tiled pies keep one start angle per category in the axes group's valueLastPieTiled, shared
      // across series. It is resized and reset to firstSliceAngle only when it holds fewer than
      // catCount entries; otherwise the angles left by earlier series are kept.
      ICVectorDouble valueLast = chart.axesGroups[series.axesgroup].valueLastPieTiled;

      if( valueLast != null )
      {
         if( valueLast.getSize() < catCount )
         {
            valueLast.setSize( catCount );
            for( ix = 0 ; ix < catCount ; ix++ )
            {
               valueLast.setAt( ix, angle );
            }
         }
      }

      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         // Empty cells produce no slice and do not advance the start angle.
         if( cel.getMode() == 0 )
         {
            continue;
         }

         // Non-tiled slices take their share of the series total at series.index, so a cell of 30
         // in a total of 120 spans 90 degrees. Tiled slices take their share of the category total
         // across series and start from that category's stored angle.
         if( createTiledPie == 0 )
         {
            angle = ( cel.getDouble() / axesGroup.valueSumsPie.getAt( series.index )) * 360.;
         }
         else
         {
            angle = ( cel.getDouble() / axesGroup.valueSumsPieTiled.getAt( ix )) * 360.;
            rot = valueLast.getAt( ix );
         }
         
         x1 = rot;
         x2 = x1 + angle;
         rot = rot + angle;

         // Storing the end angle lets the next series' slice in the same tiled category start
         // where this one ended.
         if( createTiledPie > 0 )
         {
            valueLast.setAt( ix, rot );
         }
         
         // The radius shrinks by the series explosion, while the offset adds the point's own
         // explosion; all three sizes are then multiplied by 10. A series explosion of 10 and
         // point explosion of 5 give radius 900, offset 150 and height 200.
         pradius = 100 - series.explosion;

         double explosion = series.explosion + series.getExplosionInternal( ix );

         double dz1 = 20.;
         double fact = 10.;
         explosion *= fact;
         dz1 *= fact;
         pradius *= fact;
         
         // A fresh pie object is built for each slice and painted with that point's interior and
         // border.
         pie = new Chart3DPie( gfxEnv3D, 0, false );
         pie.set( pradius, dz1, x1, x2, explosion );

         pie.set( series.getInteriorInternal( ix ).paint, series.getBorderInternal( ix ).stroke );
         pie.setOrigin( series.index, ix );
         pie.dataLabel = series.getDataLabelInternal( ix );

         // Tiled pies reserve room at the top equal to twice the data label font size converted
         // through env2D.toLog.
         if( createTiledPie > 0 )
         {
            pie.offsets.top = gfxEnv3D.env2D.toLog( series.dataLabel.font.getSize() ) * 2;
         }

         // Non-tiled slices are added at (0, 0), while tiled ones pass the category index and the
         // category count.
         if( createTiledPie == 0 )
         {
            gfxEnv3D.addPieObject( pie, 0, 0 );
         }
         else
         {
            gfxEnv3D.addPieObject( pie, ix, catCount );
         }

         // The series-wide list gets the outline from getSelectionPts with false, and the
         // per-point entry gets the set from true. The temporary vector is cleared between the two
         // calls.
         pie.getSelectionPts( tmpSelPts, false );

         for( int idx = 0; idx < tmpSelPts.getSize(); idx++ )
         {
            series.selectionSeries.add( tmpSelPts.getAt( idx ) );
         }

         tmpSelPts.removeAll();
         pie.getSelectionPts( tmpSelPts, true );
         series.toSelectionPoint( ix, tmpSelPts.toArray() );
         tmpSelPts.removeAll();

         // Label outlines are gathered for the selected series with the same 9 and 10 codes as the
         // solid builders.
         if( chart.selectionIndexSeries == series.index )
         {
            if( chart.getSelection() == 9 )
            {
               pie.getLabelSelectionPts( chart.m_SelLabelPt, false );
            }

            if( chart.getSelection() == 10 &&
                    chart.selectionIndexPoint == ix )
            {
               pie.getLabelSelectionPts( chart.m_SelLabelPointPt, true );
            }
         }
      }
   }
   
   /**
    * Collects the selection points of the three dimensional pie slices of the series.
    */
   public static void getPiePts( ICGfxEnvironment3D gfxEnv3D, CHTSeries series,
           int createTiledPie, ICVectorPoint pts )
   {
      // Repeats the createPie angle and size arithmetic, including the updates to
      // valueLastPieTiled, and appends each slice's false-flag outline to pts. It does not filter
      // by chart.indexObjectPointsSeries, and the pies are neither painted nor added to the
      // environment.
      CHTAxesGroup axesGroup = series.chart.axesGroups[series.axesgroup];
      CHTAxis xax = axesGroup.axes[0];
      CHTAxis yax = axesGroup.axes[1];
      CHTAxis zax = axesGroup.axes[2];
      ICDataCell cel;
      double x1 = 0., x2, angle, rot, pradius;
      Chart3DPie pie;

      rot = axesGroup.firstSliceAngle;
      angle = rot;
      double xl = 0.;

      int catCount = series.getCategoryCount();
      int ix;

      ICVectorDouble valueLast = series.chart.axesGroups[series.axesgroup].valueLastPieTiled;

      if( valueLast != null )
      {
         if( valueLast.getSize() < catCount )
         {
            valueLast.setSize( catCount );
            for( ix = 0 ; ix < catCount ; ix++ )
            {
               valueLast.setAt( ix, angle );
            }
         }
      }

      for( ix = 0 ; ix < catCount ; ix++ )
      {
         cel = series.getCell( ix );
         if( cel.getMode() == 0 )
         {
            continue;
         }

         // Same angle rule as createPie: a share of the series total, or of the category total
         // when tiled.
         if( createTiledPie == 0 )
         {
            angle = ( cel.getDouble() / axesGroup.valueSumsPie.getAt( series.index )) * 360.;
         }
         else
         {
            angle = ( cel.getDouble() / axesGroup.valueSumsPieTiled.getAt( ix )) * 360.;
            rot = valueLast.getAt( ix );
         }
         
         x1 = rot;
         x2 = x1 + angle;
         rot = rot + angle;

         if( createTiledPie > 0 )
         {
            valueLast.setAt( ix, rot );
         }
         
         // Sizes match createPie so the collected outline matches the drawn slice.
         pradius = 100 - series.explosion;

         double explosion = series.explosion + series.getExplosionInternal( ix );

         double dz1 = 20.;
         double fact = 10.;
         explosion *= fact;
         dz1 *= fact;
         pradius *= fact;
         
         pie = new Chart3DPie( gfxEnv3D, 0, false );
         pie.set( pradius, dz1, x1, x2, explosion );

         if( createTiledPie > 0 )
         {
            pie.offsets.top = gfxEnv3D.env2D.toLog( series.dataLabel.font.getSize() ) * 2;
         }
         
         pie.getSelectionPts( pts, false );
      }
   }
   
   /**
    * Adds the values at pointIndex for the first n series of chart.series, where n is the number
    * of series of this chart type in the series' axes group. isMax sums only positive values,
    * otherwise only negative ones; empty cells and zeros add nothing. Values 10, -5 and 20 give 30
    * for isMax and -5 otherwise.
    */
   private static double getSum( ICShapeChart chart, CHTSeries series, int pointIndex, boolean isMax )
   {
      double sum = 0.d, value;
      ICDataCell cel = null;
      
      int groupsCount = chart.axesGroups[series.axesgroup].getSeriesCountByType( series.charttype );
      
      for( int ix = 0 ; ix < groupsCount ; ix++ )
      {
         cel = chart.series[ix].getCell( pointIndex );
         if( cel.getMode() != 0 )
         {
            value = cel.getDouble();
            if( isMax && ( value > 0. ))
            {
               sum += value;
            }
            else if( !isMax && ( value < 0. ))
            {
               sum += value;
            }
         }
      }
      
      return sum;
   }
   
   /**
    * Sizes the 3D plot area in two passes over axes groups 0 and 1, keeping in leftTop and
    * rightBottom the largest extents reported by calcAxisExtend3D. The first pass measures the
    * value axis and whichever horizontal axes the current rotation assigns to it, then adjusts
    * left and right and builds the viewport. The second pass measures the remaining horizontal
    * axes and then adjusts top and bottom. Entries 0 and 1 of chart.axesGroups must exist, since
    * only the individual axes are null-checked.
    */
   static void calcPlotRect( ICShapeChart chart, ICInsets insets )
   {
      Size size = new Size();
      Size sizeInc = new Size();
      Size leftTop = new Size();
      Size rightBottom = new Size();

      // leftTop and rightBottom are never reset, so extents gathered in the first pass also count
      // toward the second pass's top and bottom adjustment.
      for( int ix = 0 ; ix < 2 ; ix++ )
      {
         // size and sizeInc are zeroed before each axis because calcAxisExtend3D writes into them
         // and the maxima are taken right after.
         size.cx = 0;
         size.cy = 0;
         sizeInc.cx = 0;
         sizeInc.cy = 0;

         // left vertical
         if( chart.axesGroups[ix].axes[1] != null )
         {
            // Axis 1, the value axis, is measured only in this first pass, whatever the rotation.
            chart.axesGroups[ix].axes[1].calcAxisExtend3D( size, sizeInc );
            
            leftTop.cx = Math.max( size.cx, leftTop.cx );
            leftTop.cy = Math.max( size.cy, leftTop.cy );
            rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
            rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
         }

         size.cx = 0;
         size.cy = 0;
         sizeInc.cx = 0;
         sizeInc.cy = 0;

         // left horizontal
         if(( chart.gfxEnv3D.rotation >= 0. && chart.gfxEnv3D.rotation < 90. ) ||
            ( chart.gfxEnv3D.rotation >= 270. && chart.gfxEnv3D.rotation < 360. ))
         {
            // In this pass axis 0 counts for rotations in [45,90) and [270,315), and through the
            // else branch for [90,135] and [225,270). At a rotation of 30 it is left for the
            // second pass.
            if(( chart.gfxEnv3D.rotation >= 45. && chart.gfxEnv3D.rotation < 90. ) ||
               ( chart.gfxEnv3D.rotation >= 270. && chart.gfxEnv3D.rotation < 315. ))
            {
               if( chart.axesGroups[ix].axes[0] != null )
               {
                  chart.axesGroups[ix].axes[0].calcAxisExtend3D( size, sizeInc );
                  leftTop.cx = Math.max( size.cx, leftTop.cx );
                  leftTop.cy = Math.max( size.cy, leftTop.cy );
                  rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
                  rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
               }
            }
         }
         else
         {
            if(( chart.gfxEnv3D.rotation <= 135. || chart.gfxEnv3D.rotation >= 225. ))
            {
               if( chart.axesGroups[ix].axes[0] != null )
               {
                  chart.axesGroups[ix].axes[0].calcAxisExtend3D( size, sizeInc );
                  leftTop.cx = Math.max( size.cx, leftTop.cx );
                  leftTop.cy = Math.max( size.cy, leftTop.cy );
                  rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
                  rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
               }
            }
         }

         // right horizontal
         if(( chart.gfxEnv3D.rotation >= 0. && chart.gfxEnv3D.rotation < 180. ))
         {
            // Axis 2 counts in this pass for rotations in [0,45] and [135,180), and through the
            // else branch for [180,225] and [315,360). At a rotation of 30 it is measured here.
            if(( chart.gfxEnv3D.rotation <= 45. || chart.gfxEnv3D.rotation >= 135. ))
            {
               if( chart.axesGroups[ix].axes[2] != null )
               {
                  chart.axesGroups[ix].axes[2].calcAxisExtend3D( size, sizeInc );
                  leftTop.cx = Math.max( size.cx, leftTop.cx );
                  leftTop.cy = Math.max( size.cy, leftTop.cy );
                  rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
                  rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
               }
            }
         }
         else
         {
            if(( chart.gfxEnv3D.rotation <= 225. || chart.gfxEnv3D.rotation >= 315. ))
            {
               if( chart.axesGroups[ix].axes[2] != null )
               {
                  chart.axesGroups[ix].axes[2].calcAxisExtend3D( size, sizeInc );
                  leftTop.cx = Math.max( size.cx, leftTop.cx );
                  leftTop.cy = Math.max( size.cy, leftTop.cy );
                  rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
                  rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
               }
            }
         }
      }

      // The width adjustment uses the extents gathered so far: the sizeInc maxima are added to
      // insets.left and the size maxima subtracted from insets.right. The view insets are then set
      // and the viewport created before the second pass measures its axes.
      insets.left += rightBottom.cx;
      insets.right -= leftTop.cx;
      chart.gfxEnv3D.insView.set( insets.top, insets.left, insets.bottom, insets.right );
      chart.gfxEnv3D.createViewPort();

      // The second pass applies the negated inner tests within the same rotation branches. Each
      // non-null horizontal axis is therefore measured in exactly one of the two passes; at 30
      // degrees, axis 0 is measured here and axis 2 is not.
      for( int ix = 0 ; ix < 2 ; ix++ )
      {
         size.cx = 0;
         size.cy = 0;
         sizeInc.cx = 0;
         sizeInc.cy = 0;

         // left horizontal
         if(( chart.gfxEnv3D.rotation >= 0. && chart.gfxEnv3D.rotation < 90. ) ||
            ( chart.gfxEnv3D.rotation >= 270. && chart.gfxEnv3D.rotation < 360. ))
         {
            // Axis 0 counts here for rotations in [0,45) and [315,360), complementing the first
            // pass within this branch.
            if( !(( chart.gfxEnv3D.rotation >= 45. && chart.gfxEnv3D.rotation < 90. ) ||
               ( chart.gfxEnv3D.rotation >= 270. && chart.gfxEnv3D.rotation < 315. )))
            {
               if( chart.axesGroups[ix].axes[0] != null )
               {
                  chart.axesGroups[ix].axes[0].calcAxisExtend3D( size, sizeInc );
                  leftTop.cx = Math.max( size.cx, leftTop.cx );
                  leftTop.cy = Math.max( size.cy, leftTop.cy );
                  rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
                  rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
               }
            }
         }
         else if( !( chart.gfxEnv3D.rotation <= 135. || chart.gfxEnv3D.rotation >= 225. ))
         {
            // Through the else branch, axis 0 counts here for rotations in (135,225).
            if( chart.axesGroups[ix].axes[0] != null )
            {
               chart.axesGroups[ix].axes[0].calcAxisExtend3D( size, sizeInc );
               leftTop.cx = Math.max( size.cx, leftTop.cx );
               leftTop.cy = Math.max( size.cy, leftTop.cy );
               rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
               rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
            }
         }

         // right horizontal
         if(( chart.gfxEnv3D.rotation >= 0. && chart.gfxEnv3D.rotation < 180. ))
         {
            // Axis 2 counts here for rotations in (45,135).
            if( !( chart.gfxEnv3D.rotation <= 45. || chart.gfxEnv3D.rotation >= 135. ))
            {
               if( chart.axesGroups[ix].axes[2] != null )
               {
                  chart.axesGroups[ix].axes[2].calcAxisExtend3D( size, sizeInc );
                  leftTop.cx = Math.max( size.cx, leftTop.cx );
                  leftTop.cy = Math.max( size.cy, leftTop.cy );
                  rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
                  rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
               }
            }
         }
         else if( !( chart.gfxEnv3D.rotation <= 225. || chart.gfxEnv3D.rotation >= 315. ))
         {
            // Through the else branch, axis 2 counts here for rotations in (225,315).
            if( chart.axesGroups[ix].axes[2] != null )
            {
               chart.axesGroups[ix].axes[2].calcAxisExtend3D( size, sizeInc );
               leftTop.cx = Math.max( size.cx, leftTop.cx );
               leftTop.cy = Math.max( size.cy, leftTop.cy );
               rightBottom.cx = Math.max( sizeInc.cx, rightBottom.cx );
               rightBottom.cy = Math.max( sizeInc.cy, rightBottom.cy );
            }
         }
      }

      // The height adjustment adds the size maxima to insets.top and subtracts the sizeInc maxima
      // from insets.bottom, using extents from both passes.
      insets.top += leftTop.cy;
      insets.bottom -= rightBottom.cy;
   }
}
