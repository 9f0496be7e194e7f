/*
 * Holds the trend lines of one series and supplies them with shared reference data. Both paint and
 * isHit call prepareData, which rebuilds the X/Y reference vectors and the offsets from the
 * chart's data cells. They then hand every trend line the same vertical flag, new vectors built
 * from that data, the X and Y axes of the series' axes group and the offsets, before drawing or
 * hit-testing it. The owning series must be set through init before paint or isHit, because both
 * read series.axesgroup and series.charttype.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.ICVectorDouble;

import java.awt.Point;

/**
 * 시리즈의 추세선 컬렉션에 대한 정보를 제공합니다.
 */
public class CHTTrendLines extends ChartObjectCollection
{
    // 상위 객체..
    CHTSeries series = null;

    // prepareData에서 계산되는 추세선 오프셋
    double offsetX = 0.0;
    double offsetY = 0.0;

    /**
     * 차트 구성 객체를 생성합니다.
     * @param chart 객체를 포함하는 차트
     */
    CHTTrendLines( ICShapeChart chart )
    {
        super(chart);
    }

    // #####
    // # get #
    // #####
    public CHTTrendLine next()
    {
        // The cast relies on the vector holding only trend lines, which both add methods supply.
        return( (CHTTrendLine) icVector.next() );
    }
    public CHTTrendLine item( int index )
    {
        return( (CHTTrendLine) icVector.getAt( index ) );
    }
    // 이름으로 조회는 지원하지 않습니다.
    public CHTTrendLine item( String name )
    {
        return( null );
    }

    // 컬렉션에 새 추세선 추가
    public CHTTrendLine add()
    {
        // Series is assigned after construction; the trend line's delete reaches the collection
        // through series.trendLines, and paint compares series.index with the chart's selection.
        CHTTrendLine ci = new CHTTrendLine( chart );

        icVector.add( ci );
        ci.chart  = chart;

        ci.series = series;    // 중요!
        return( ci );
    }

    // 컬렉션에 추세선 추가
    protected CHTTrendLine add( CHTTrendLine trendline )
    {
        // Reattaches an existing trend line to this collection's chart and series, so it behaves
        // like one created by add().
        icVector.add( trendline );
        trendline.chart  = chart;

        trendline.series = series;
        return( trendline );
    }

    // 소유 시리즈를 설정합니다.
    void init( ICShapeChart chart, CHTSeries series )
    {
        // Only the series is stored; the chart was already set by the constructor.
        this.series = series;
    }

    // #############
    // # 그리는 추세선 #
    // #############
    void paint( ICGraphics gfx, ICInsets insPlot )
    {
        // Index 0 of the group's axes is used as X and index 1 as Y, both here and in isHit and
        // prepareData.
        CHTAxesGroup axGroup = chart.axesGroups[ series.axesgroup ];
        CHTAxis X = axGroup.axes[0];
        CHTAxis Y = axGroup.axes[1];

        // TrendLineData에 필요한 데이터를 가져옵니다.
        Object range = null;
        // Rebuilt on every paint, so trend lines always follow the current cell values.
        ICVectorDouble vdX = new ICVectorDouble(); // 추세선 기준 X
        ICVectorDouble vdY = new ICVectorDouble(); // 추세선 기준 Y

        // 추세선 데이터 가져오기
        prepareData( vdX, vdY );

        // 차트 유형에 따라 수직 여부 설정
        boolean vertical = (series.charttype == CT_PROFILE || series.charttype == CT_PROFILE_MARKERS ||
                            series.charttype == CT_BAR_CLUSTERED ||
                            series.charttype == CT_MULTICOLOR_BAR_ALL || series.charttype == CT_MULTICOLOR_BAR_LAST) ? true : false;

        // The loop position i is passed as the trend line index, which CHTTrendLine.paint compares
        // with chart.selectionIndexTrendLine to draw selection points.
        for ( int i = 0; i < icVector.getSize(); i++ )
        {
            CHTTrendLine trendline = item( i );

            // 등록 추세 계산 참조 데이터
            trendline.icTrendline.vertical = vertical;
            trendline.icTrendline.trend.referenceX = new ICVectorDouble( vdX );
            trendline.icTrendline.trend.referenceY = new ICVectorDouble( vdY );

            // 축 설정
            trendline.icTrendline.axisX = X.axis2D;
            trendline.icTrendline.axisY = Y.axis2D;
            // prepareData에서 계산된 오프셋 적용
            trendline.icTrendline.offsetX = offsetX;
            trendline.icTrendline.offsetY = offsetY;

            // 그리기 추세선
            trendline.paint( gfx, insPlot, i );
        }
    }

    /**
     * Repeats paint's setup because the trend line hit test scales through the assigned axes and
     * needs fresh trend data.
     */
    boolean isHit( ICGfxEnvironment env, ICInsets insPlot, Point pt )
    {
        CHTAxesGroup axGroup = chart.axesGroups[ series.axesgroup ];
        CHTAxis X = axGroup.axes[0];
        CHTAxis Y = axGroup.axes[1];

        // TrendLineData에 필요한 데이터를 가져옵니다.
        Object range = null;
        ICVectorDouble vdX = new ICVectorDouble(); // 추세선 기준 X
        ICVectorDouble vdY = new ICVectorDouble(); // 추세선 기준 Y

        // 추세선 데이터 가져오기
        prepareData( vdX, vdY );

        // 차트 유형에 따라 수직 여부 설정
        boolean vertical = (series.charttype == CT_PROFILE || series.charttype == CT_PROFILE_MARKERS ||
                            series.charttype == CT_BAR_CLUSTERED ||
                            series.charttype == CT_MULTICOLOR_BAR_ALL || series.charttype == CT_MULTICOLOR_BAR_LAST) ? true : false;

        for ( int i = 0; i < icVector.getSize(); i++ )
        {
            CHTTrendLine trendline = item( i );

            // 등록 추세 계산 참조 데이터
            trendline.icTrendline.vertical = vertical;
            trendline.icTrendline.trend.referenceX = new ICVectorDouble( vdX );
            trendline.icTrendline.trend.referenceY = new ICVectorDouble( vdY );

            // 축 설정
            trendline.icTrendline.axisX = X.axis2D;
            trendline.icTrendline.axisY = Y.axis2D;
            // prepareData에서 계산된 오프셋 적용
            trendline.icTrendline.offsetX = offsetX;
            trendline.icTrendline.offsetY = offsetY;

            // The first trend line that reports a hit ends the search; CHTTrendLine.isHit has
            // already updated the chart selection for it, and later trend lines are not tested.
            if ( trendline.isHit( insPlot, pt, i ) )
                return( true );
        }
        return( false );
    }

    // 추세선에 필요한 데이터를 가져옵니다.
    void prepareData( ICVectorDouble vx, ICVectorDouble vy )
    {
        // 시리즈의 축 그룹에 직접 액세스합니다.
        CHTAxesGroup axGroup = chart.axesGroups[ series.axesgroup ];
        CHTAxis X = axGroup.axes[0];
        CHTAxis Y = axGroup.axes[1];

        // dataX: X 값, dataY: Y 값, x: 이전 X 데이터 셀
        ICDataCell dataX = null;
        ICDataCell dataY = null;
        ICDataCell x = null;
        // Reset here so an offset of 1.0 from an earlier call does not carry over when X values
        // come from cells.
        offsetX = 0.0;
        offsetY = 0.0;

        // 차트에는 두 가지 유형이 있습니다.
        // y=f(x) 및 y=f( via_Categories )
        boolean y_eq_f_by_Categories = false;
        // For these chart types the values run along categories, so X is taken as position rather
        // than read from chartDataX.
        if ( series.charttype == CT_PROFILE || series.charttype == CT_PROFILE_MARKERS ||
             series.charttype == CT_BAR_CLUSTERED ||
             series.charttype == CT_MULTICOLOR_BAR_ALL || series.charttype == CT_MULTICOLOR_BAR_LAST
             )
            y_eq_f_by_Categories = true;
        else
            y_eq_f_by_Categories = false;

        // X 데이터 벡터를 사용하는 차트 유형
        boolean bDataX_eq_Categories = series.isChartTypeOf( 
                                           CT_HISTOGRAMM_BY_RECT,
                                               CT_HISTOGRAMM_BY_RECTSTDDEV
                                       );

        // Value histograms count values into classes, so the count vector is sized to the class
        // count before the loop adds to it.
        if ( series.isChartTypeOf( CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV ) )
            series.histogramClassCounts.setSize( series.histogramClasses );

        // With plotBy 0 the series runs along a row, so its length is the range width; otherwise
        // it runs down a column and uses the height.
        int rcntDO = ( chart.plotBy == 0 ) ?
                     series.rangeData.width : series.rangeData.height;

        // 첫 X 값을 가져옵니다.
        if ( bDataX_eq_Categories )
        {
            // Rectangle histograms use the first X cell as the left edge of the first bin; the
            // loop then reads cell i + 1 as the right edge.
            x = chart.chartDataX.getCell( series.rangeData.x, series.rangeData.y );
        }

        int nIndexClass = 0;

        for ( int i = 0; i < rcntDO; i++ )
        {
            if ( series.isChartTypeOf( CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV ) )
            {
                if ( chart.plotBy == 0 )
                    dataY = chart.chartData.getCell( series.rangeData.x + i, series.rangeData.y );
                else
                    dataY = chart.chartData.getCell( series.rangeData.x, series.rangeData.y + i );

                // 값이 속하는 히스토그램 클래스
                nIndexClass  = (int) ((dataY.getDouble() - series.histogramClassMin) / series.histogramClassInterval);
                nIndexClass  = Math.max( 0, Math.min( series.histogramClasses - 1, nIndexClass ) ); // 범위 내..
                series.histogramClassCounts.setAt( nIndexClass, series.histogramClassCounts.getAt( nIndexClass ) + 1.0 );
            }
            else
            {
                // With a Y axis of type 0, no Y cell is read here: in category charts X becomes
                // the position, otherwise Y becomes i + 1.
                if ( Y.getType() == 0 )
                {
                    if ( y_eq_f_by_Categories )
                    {
                        dataX   = new ICDataCell( i + 1.0 );
                        offsetX = 1.0;
                    }
                    else
                    {
                        dataY = new ICDataCell( i + 1.0 );
                    }
                }
                else
                {
                    if ( chart.plotBy == 0 )
                        dataY = chart.chartData.getCell( series.rangeData.x + i, series.rangeData.y );
                    else
                        dataY = chart.chartData.getCell( series.rangeData.x, series.rangeData.y + i );
                }

                if ( X.getType() == 0 )
                {
                    dataX   = new ICDataCell( i + 1.0 );
                    offsetX = 1.0;
                }
                else
                {
                    if ( y_eq_f_by_Categories )
                    {
                        if ( chart.plotBy == 0 )
                            dataY = chart.chartData.getCell( series.rangeData.x + i, series.rangeData.y );
                        else
                            dataY = chart.chartData.getCell( series.rangeData.x, series.rangeData.y + i );
                    }
                    else
                    if ( series.isChartTypeOf( CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV ) )
                    {
                        ICDataCell xi;
                        if ( chart.plotBy == 0 )
                            xi = chart.chartDataX.getCell( series.rangeData.x + i + 1, series.rangeData.y );
                        else
                            xi = chart.chartDataX.getCell( series.rangeData.x, series.rangeData.y + i + 1 );
                        // Example: a previous edge of 10 and a next edge of 20 give an X of 15; x
                        // then moves to 20 for the next bin.
                        double last = x.getDouble();
                        x = xi;

                        dataX = new ICDataCell( xi ); // 이전 X 값과의 중간값
                        dataX.setDouble( (dataX.getDouble() + last) / 2.0 );
                    }
                    else
                    {
                        if ( chart.plotBy == 0 )
                            dataX = chart.chartDataX.getCell( series.rangeData.x + i, series.rangeData.y );
                        else
                            dataX = chart.chartDataX.getCell( series.rangeData.x, series.rangeData.y + i );
                    }

                    // 모드 3인 X 값은 순번으로 대체합니다.
                    if ( dataX.getMode() == 3 )
                    {
                        dataX = new ICDataCell( dataX );
                        dataX.setDouble( i + 1.0 );
                        offsetX = 1.0;
                    }
                }

                // A pair is skipped when either cell has mode 0, so vx and vy always grow together
                // and stay aligned by position.
                if ( dataX.getMode() != 0 && dataY.getMode() != 0 )
                {
                    vx.add( dataX.getDouble() );
                    vy.add( dataY.getDouble() );
                }
            }
        }

        // 각 히스토그램 클래스의 중앙점을 추가합니다.
        if ( series.isChartTypeOf( CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV ) )
        {
            // Example: minimum 0, maximum 50 and 5 classes give midpoints 5, 15, 25, 35 and 45,
            // each paired with its count as Y.
            for ( int i = 0; i < series.histogramClassCounts.getSize(); i++ )
            {
                vx.add( series.histogramClassMin +
                        (series.histogramClassMax - series.histogramClassMin) * ( (double) (2 * i + 1) / series.histogramClasses) / 2.0 );
                vy.add( series.histogramClassCounts.getAt( i ) );
            }
            // Cleared so the next call starts counting from an empty vector after setSize.
            series.histogramClassCounts.removeAll();
        }
    }
}
