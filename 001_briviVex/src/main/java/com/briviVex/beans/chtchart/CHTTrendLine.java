package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartTrendLine;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICTrendline2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Component;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 추세선에 대한 정보를 제공합니다.
 * 추세선 정보는 다음과 같습니다.
 * 선 형태, 선 색상, 선 두께, 이름, 테두리, 이동 기간, 방정식 표시, R-제곱 표시, 정방향 및 역방향 예측
 */
public class CHTTrendLine extends ChartObject
{
    /** 레이블 */
    CHTDataLabel dataLabel = null;
    /** 테두리 */
    CHTBorder border = null;
    /** 라벨 방정식 자동 생성 여부 */
    boolean autoName = true;
    /** 라벨에 방정식 표시 여부 */
    boolean showEquation = false;
    /** 라벨에 Rsquared 표시 여부 */
    boolean showRSquared = false;

    /** 추세선 객체 */
    ICTrendline2D icTrendline = null;
    /** 시리즈 객체에 대한 참조 */
    CHTSeries series = null;
    /** 추세선 컬렉션 색인 */
    int index = 0;

    /**
     * 차트 객체를 만듭니다.
     * @param chart 소유 차트
     */
    CHTTrendLine( ICShapeChart chart )
    {
        // Super must run first so the inherited chart and globals are set before the trend line is
        // built from globals.envGfx.
        super(chart);

        icTrendline = new ICTrendline2D( globals.envGfx, 0 );
        this.border = new CHTBorder( chart );
        this.dataLabel = new CHTDataLabel( chart );
        // The initial weight is set before the stroke is handed over, so the line starts at weight
        // 6.
        this.border.stroke.weight          = CT_BORDER_WEIGHT_75;
        icTrendline.stroke = this.border.stroke;
        // Prepares the equation label for this chart; the 50 is passed on to CHTDataLabel.init as
        // given.
        dataLabel.init( chart, 50 );
    }

    /**
     * 추세선 형식의 구성을 가져옵니다.
     * @return 추세선 형식
     */
    public int getType()
    {
        return icTrendline.trend.type;
    }
    /**
     * 추세선 형식을 구성합니다.
     * @param type 추세선 형식
     */
    public void setType( int type )
    {
        // A type change alters which values the trend computes and where the equation label goes,
        // so a full invalidate and revalidate come before the repaint, not just a repaint.
        icTrendline.trend.type = type;
        invalidate();
        revalidate();
        repaint();
    }
    /**
     * 이동 평균 추세선 기간 수를 가져옵니다.
     * @return 기간
     */
    public int getPeriod()
    {
        return icTrendline.trend.averagePeriods;
    }
    /**
     * 이동 평균 추세선의 기간을 구성합니다.
     * @param period 주기
     */
    public void setPeriod( int period )
    {
        // Only a repaint follows, so the new period takes effect the next time paint recomputes
        // the trend.
        icTrendline.trend.averagePeriods = period;
        repaint();
    }
    /**
     * 다항식 추세선 차수를 가져옵니다.
     * @return 차수
     */
    public int getOrder()
    {
        return icTrendline.trend.polynomDegree;
    }
    /**
     * 다항식 추세선의 차수를 구성합니다.
     * @param order 차수
     */
    public void setOrder( int order )
    {
        icTrendline.trend.polynomDegree = order;
        repaint();
    }
    /**
     * 추세선의 향후 예측을 가져옵니다.
     * @return 앞으로
     */
    public double getForward()
    {
        return icTrendline.trend.forward;
    }
    /**
     * 추세선의 전방 예측을 구성합니다.
     * @param forward 앞으로
     */
    public void setForward( double forward )
    {
        icTrendline.trend.forward = forward;
        repaint();
    }
    /**
     * 추세선의 역방향 예측을 가져옵니다.
     * @return 뒤로
     */
    public double getBackward()
    {
        return icTrendline.trend.backward;
    }
    /**
     * 추세선의 역방향 예측을 구성합니다.
     * @param backward 뒤로
     */
    public void setBackward( double backward )
    {
        icTrendline.trend.backward = backward;
        repaint();
    }

    /**
     * 추세선 이름이 자동 모드인지 감지합니다.
     * @return 자동 모드인 경우 {@code true}
     */
    public boolean getNameIsAuto()
    {
        return autoName;
    }
    /**
     * 추세선 이름을 자동 모드로 구성합니다.
     * @param automaticMode 설정하면 이름이 자동으로 계산될 수 있습니다.
     */
    public void setNameIsAuto( boolean automaticMode )
    {
        autoName = automaticMode;
        repaint();
    }

    /**
     * 방정식 표시 속성을 가져옵니다.
     * @return 방정식이 표시되면 {@code true}
     */
    public boolean getDisplayEquation()
    {
        return showEquation;
    }
    /**
     * 방정식 표시 속성을 구성합니다.
     * @param displayEquation 방정식을 표시하려면 true로 설정합니다.
     */
    public void setDisplayEquation( boolean displayEquation )
    {
        showEquation = displayEquation;
        repaint();
    }
    /**
     * Rsquared 표시 속성을 가져옵니다.
     * @return Rsquared가 표시되면 {@code true}
     */
    public boolean getDisplayRSquared()
    {
        return showRSquared;
    }
    /**
     * Rsquared 표시 속성을 구성합니다.
     * @param displayRSquared R 제곱을 true로 설정합니다.
     */
    public void setDisplayRSquared( boolean displayRSquared )
    {
        showRSquared = displayRSquared;
        repaint();
    }

    /**
     * 텍스트 레이블 텍스트를 가져옵니다.
     * @return 텍스트 레이블
     */
    public String getName()
    {
        return dataLabel.getText();
    }
    /**
     * 문자열을 텍스트 레이블 텍스트로 구성합니다.
     * @param name  문자열 =>이 문자열은 텍스트 레이블이 됩니다.
     */
    public void setName( String name )
    {
        dataLabel.setText( name );
    }

    /**
     * 테두리 정보를 가져옵니다.
     * @return 경계정보
     */
    public CHTBorder getBorder()
    {
        return border;
    }

    /**
     * 추세선의 데이터 레이블을 가져옵니다.
     * @return 데이터 레이블
     */
    public CHTDataLabel getDataLabel()
    {
        return dataLabel;
    }

    /**
     * 추세선 객체를 시리즈의 추세선 컬렉션에서 삭제합니다.
     */
    public void delete()
    {
        // Requires series to be set, which CHTTrendLines.add does; a line built some other way has
        // a null series and fails here.
        series.trendLines.delete( this );
        invalidate();
        revalidate();
        repaint();
    }

    // 내부 함수
    /**
     * 내부 사용
     * @param component 데이터 레이블에 전달할 컴포넌트
     */
    @Override
    void setComponent( Component component )
    {
        dataLabel.setComponent( component );
    }

    //  ###########
    //  * 그리기 *
    //  ###########
    void paint( ICGraphics gfx, ICInsets insPlot, int index )
    {
        // The plot area must be set before drawing, since the 2D trend line paints against it.
        icTrendline.insPlot = insPlot;
        icTrendline.paint( gfx );

        // Selection points are refreshed only when this exact series and trend line index is the
        // current line selection (code 26), so handles follow the line on every repaint.
        if ( chart.getSelection() == 26 && chart.selectionIndexSeries == series.index && chart.selectionIndexTrendLine == index )
            getSelectionPts( insPlot, chart.m_SelTrendLinePt );

        /*
         * 방정식이 있는 라벨을 표시합니다.
         */
        if ( showEquation )
        {
            // 마지막 추세선 값의 인덱스
            int ivAt = icTrendline.trend.getValueCount() - 1;

            // 마지막 추세선 값의 픽셀 좌표를 계산합니다.
            Point ptValue = new Point();
            switch ( icTrendline.trend.type )
            {
            // Types 0 and 4 anchor the label on the last trend value.
            case 0:
            case 4:
                ptValue.x = icTrendline.axisX.scale( icTrendline.trend.trendX.getAt( ivAt ) - icTrendline.offsetX );
                ptValue.y = icTrendline.axisY.scale( icTrendline.trend.trendY.getAt( ivAt ) - icTrendline.offsetY );
                break;
            // Types 1 to 3 anchor on the second-to-last value, ivAt - 1.
            case 1:
            case 2:
            case 3:
                ptValue.x = icTrendline.axisX.scale( icTrendline.trend.trendX.getAt( ivAt - 1 ) - icTrendline.offsetX );
                ptValue.y = icTrendline.axisY.scale( icTrendline.trend.trendY.getAt( ivAt - 1 ) - icTrendline.offsetY );
                break;
            // For any other type ptValue stays at (0,0), so the label is drawn at the origin.
            default:
                break;
            }

            // 방정식 텍스트 구성
            if ( autoName )
                dataLabel.textCustom = icTrendline.trend.getEquationString();

            // 라벨에 대한 ICInsets를 만듭니다.
            Size szLabel = dataLabel.getPreferredSize();
            ICInsets insLabel;
            // A descending line pulls the label down by one label height so it sits under the
            // line; otherwise top and bottom both equal the anchor y. Example: anchor (200,100),
            // label 80x20, descending gives top 120, left 120, bottom 140, right 200.
            if ( icTrendline.trend.isDescending() ) // 하강 추세선
                insLabel = new ICInsets( ptValue.y + szLabel.cy, ptValue.x - szLabel.cx, ptValue.y + szLabel.cy * 2, ptValue.x );
            else                                    // 그 외
                insLabel = new ICInsets( ptValue.y, ptValue.x - szLabel.cx, ptValue.y, ptValue.x );

            dataLabel.paint( gfx, insLabel );

            // For a selected label (code 27) the four corners of its box are stored as handles, in
            // the order top-left, top-right, bottom-left, bottom-right.
            if ( chart.getSelection() == 27 && chart.selectionIndexSeries == series.index && chart.selectionIndexTrendLine == index )
            {
                chart.m_SelTrendLineLabelPt.removeAll();
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.left, insLabel.top ) );
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.right, insLabel.top ) );
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.left, insLabel.bottom ) );
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.right, insLabel.bottom ) );
            }
        }
    }

    /**
     * 추세선의 선택 점을 가져옵니다.
     * @param insPlot 플롯 영역
     * @param pts 선택 포인트 목록
     */
    void getSelectionPts( ICInsets insPlot, ICVectorPoint pts )
    {
        icTrendline.getSelectionPts( pts );
    }
        
    /**
     * 점이 추세선 또는 추세선 라벨에 닿는지 검사합니다. (1:추세선, 2:데이터 레이블)
     * @param insPlot 플롯 영역
     * @param pt 검사할 위치
     * @param groupIndex 추세선 인덱스값
     *
     * @return 추세선 또는 데이터 레이블인 경우 {@code true}
     */
    boolean isHit( ICInsets insPlot, Point pt, int groupIndex )
    {
        // The tolerance is 3 units turned into logical units by the graphics environment, so hit
        // slack follows the output scale.
        boolean result = icTrendline.isHit( pt, globals.envGfx.toLog( 3 ) );
        // 추세선 라벨
        if ( result == false && showEquation == true )
        {
            // 마지막 추세선 값의 인덱스
            int ivAt = icTrendline.trend.getValueCount() - 1;

            // 마지막 추세선 값의 픽셀 좌표를 계산합니다.
            Point ptValue = new Point();
            switch ( icTrendline.trend.type )
            {
            case 0:
            case 4:
                ptValue.x = icTrendline.axisX.scale( icTrendline.trend.trendX.getAt( ivAt ) - icTrendline.offsetX );
                ptValue.y = icTrendline.axisY.scale( icTrendline.trend.trendY.getAt( ivAt ) - icTrendline.offsetY );
                break;
            case 1:
            case 2:
            case 3:
                ptValue.x = icTrendline.axisX.scale( icTrendline.trend.trendX.getAt( ivAt - 1 ) - icTrendline.offsetX );
                ptValue.y = icTrendline.axisY.scale( icTrendline.trend.trendY.getAt( ivAt - 1 ) - icTrendline.offsetY );
                break;
            default:
                break;
            }

            // 방정식 텍스트 구성
            if ( autoName )
                dataLabel.textCustom = icTrendline.trend.getEquationString();

            // 라벨을 위한 ICInsets 를 만듭니다.
            Size szLabel = dataLabel.getPreferredSize();
            ICInsets insLabel;
            // This must match the label placement in paint exactly, or clicks would land on a
            // different box than the one drawn.
            if ( icTrendline.trend.isDescending() ) // 하강 추세선
                insLabel = new ICInsets( ptValue.y + szLabel.cy, ptValue.x - szLabel.cx, ptValue.y + szLabel.cy * 2, ptValue.x );
            else                                    // 그 외
                insLabel = new ICInsets( ptValue.y, ptValue.x - szLabel.cx, ptValue.y, ptValue.x );

            // A label hit selects it (code 27) and stores its corner handles the same way paint
            // does.
            if ( dataLabel.isHit( chart.m_SelTrendLinePt, insLabel, pt ) )
            {
                chart.m_SelTrendLineLabelPt.removeAll();
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.left, insLabel.top ) );
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.right, insLabel.top ) );
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.left, insLabel.bottom ) );
                chart.m_SelTrendLineLabelPt.add( new Point( insLabel.right, insLabel.bottom ) );

                result = true;
                // The groupIndex passed in is the trend line's position in the collection, the
                // same index paint compares against.
                chart.select( 27 );
                chart.selectionIndexSeries    = series.index;
                chart.selectionIndexTrendLine = groupIndex;
            }
        }
        else
        if ( result )
        {
            // A line hit selects code 26 and fills the handle list right away, without waiting for
            // the next paint.
            chart.select( 26 );
            chart.selectionIndexSeries    = series.index;
            chart.selectionIndexTrendLine = groupIndex;
            getSelectionPts( insPlot, chart.m_SelTrendLinePt );
        }
        return( result );
    }

    //  #############
    //  * 익스체인지 *
    //  #############
    // CHTTrendLine => ExchangeChartTrendLine
    void getExchangeData( ExchangeChartTrendLine data )
    {
        // polynomDegree and autoName are not part of the exchange data, so they stay unchanged on
        // a round trip through it.
        data.type      = icTrendline.trend.type;
        data.forward   = icTrendline.trend.forward;
        data.backward  = icTrendline.trend.backward;
        data.periods   = icTrendline.trend.averagePeriods;
        data.showEquation = showEquation  ;
        data.showRSquared = showRSquared  ;

        border.getExchangeData( data.border );     // CHTBorder              => ExchangeChartBorder
        dataLabel.getExchangeData( data.label ); // CHTDataLabel             => ExchangeChartDataLabel
    }

    // ExchangeChartTrendLine => CHTTrendLine
    void setExchangeData( ExchangeChartTrendLine data ) throws IllegalArgumentException
    {
        // Only types 0 to 4 are accepted; the check comes before any field is assigned, so bad
        // data leaves the object unchanged.
        if ( data.type < 0 || data.type > 4 )
            throw new IllegalArgumentException("ChartTrendLine.type : " + data.type);

        icTrendline.trend.type          = data.type;
        icTrendline.trend.forward      = data.forward;
        icTrendline.trend.backward     = data.backward;
        icTrendline.trend.averagePeriods = data.periods;
        showEquation = data.showEquation;
        showRSquared = data.showRSquared;

        border.setExchangeData( data.border );   // ExchangeChartBorder    => CHTBorder
        dataLabel.setExchangeData( data.label ); // ExchangeChartDataLabel => CHTDataLabel
    }

    // ###############
    // * undo에 저장 *
    // ###############
    @Override
    public void storeUndo( ObjectOutputStream pout ) throws java.io.IOException
    {
        // The write order must match restoreUndo field for field. Order and autoName are not
        // stored, so undo does not restore them.
        pout.writeInt   ( icTrendline.trend.type );
        pout.writeInt   ( icTrendline.trend.averagePeriods );
        pout.writeDouble( icTrendline.trend.forward );
        pout.writeDouble( icTrendline.trend.backward );
        pout.writeBoolean( showEquation );
        pout.writeBoolean( showRSquared );
        border.storeUndo( pout );
        dataLabel.storeUndo( pout );
    }

    // ####################
    // * undo에서 다시 로드 *
    // ####################
    @Override
    public void restoreUndo( ObjectInputStream pin ) throws java.lang.ClassNotFoundException, java.io.IOException
    {
        icTrendline.trend.type           = pin.readInt   ();
        icTrendline.trend.averagePeriods = pin.readInt   ();
        icTrendline.trend.forward       = pin.readDouble();
        icTrendline.trend.backward      = pin.readDouble();
        showEquation = pin.readBoolean();
        showRSquared = pin.readBoolean();
        border.restoreUndo( pin );
        dataLabel.restoreUndo( pin );
    }

    //  ########
    //  * Read *
    //  ########
    /**
     * 파일에서 차트 구성 데이터를 읽습니다.
     *
     * @param istream 레코드 입력 스트림 객체 설정
     * @exception IOException 스트림에서 I/O 오류가 발생하면 발생합니다.
     */
    public void read( ICRecordInputStream istream ) throws IOException
    {
        // The read order must match write: type, forward, backward, periods, order, the two flags,
        // then autoName.
        istream.openRecord( 24599 );

        icTrendline.trend.type          = istream.readInt();
        icTrendline.trend.forward      = istream.readDouble();
        icTrendline.trend.backward     = istream.readDouble();
        icTrendline.trend.averagePeriods = istream.readInt();
        icTrendline.trend.polynomDegree  = istream.readInt();

        showEquation = istream.readIntBoolean();
        showRSquared = istream.readIntBoolean();
        // 이전 레코드에는 이 값이 없을 수 있습니다.
        if ( !istream.isRecordEndReached() )
            autoName = istream.readIntBoolean();

        istream.closeRecord();

        // The label and border records follow the trend line record, in the same order write uses.
        dataLabel.read( istream );
        border.read( istream );
    }

    //  #########
    //  * Write *
    //  #########
    /**
     * 파일에 차트 구성 데이터를 씁니다.
     *
     * @param ostream 레코드 출력 스트림 개체 설정
     * @exception IOException 스트림에서 I/O 오류가 발생하면 발생합니다.
     */
    public void write( ICRecordOutputStream ostream ) throws IOException
    {
        // Record 24599 must match the id read expects.
        ostream.openRecord( 24599, 0x28 );

        ostream.writeInt( icTrendline.trend.type );         // 추세선 유형
        ostream.writeDouble( icTrendline.trend.forward );   // 앞으로
        ostream.writeDouble( icTrendline.trend.backward );  // 뒤로
        ostream.writeInt( icTrendline.trend.averagePeriods );  // 추세선의 기간 수

        ostream.writeInt( icTrendline.trend.polynomDegree );   // 다항식 추세선 정도
        ostream.writeIntBoolean( showEquation );             // 방정식을 표시합니다.
        ostream.writeIntBoolean( showRSquared );             // R-제곱값 표시
        // autoName is written last so readers that stop at the record end still read the fields
        // before it.
        ostream.writeIntBoolean( autoName );                 // 자동 추세선 라벨

        ostream.closeRecord();

        dataLabel.write( ostream );
        border.write( ostream );
    }
}
