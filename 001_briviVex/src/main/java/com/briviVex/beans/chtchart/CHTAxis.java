/*
 * Presents one chart axis as a set of properties over two parallel drawing axes, a 2D ICAxis2D and
 * a 3D ICAxis3D. Each drawing axis is driven by a scale model that setAxisModel swaps according to
 * the axis type and the scale type. Most setters write the same value into both axes and then
 * repaint, while most getters read whichever axis the is3D flag selects. The constructor hands the
 * border, interior, gridline and tick-label sub-objects' stroke, paint and label fields to the
 * axes, and init must then reset both axes, give the models their defaults, register this object
 * as scroll listener and install the active model. On top of the properties the class autoscales,
 * measures extents for layout, turns hits into chart selection codes, and persists itself through
 * exchange objects, undo streams and versioned record files.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartAxis;
import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.gfx2D.ICAxis2D;
import com.briviVex.graphics.gfx2D.ICAxisLogarithmicModel2D;
import com.briviVex.graphics.gfx2D.ICAxisTimeModel2D;
import com.briviVex.graphics.gfx3D.ICAxis3D;
import com.briviVex.graphics.gfx3D.ICAxisLinearModel3D;
import com.briviVex.graphics.gfx3D.ICAxisLogarithmicModel3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICDate;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// ////////////////////////////////////////////////////////////////////////////
public class CHTAxis extends ChartObject
	implements AdjustmentListener
{
	// instance variable ______________________________________________________
	CHTTickLabels tickLabels;
	/**
	 * Gridline objects whose border strokes the constructor hands to both axes as the major and
	 * minor grid strokes.
	 */
	CHTGridLines majorGridLines;
	CHTGridLines minorGridLines;
	CHTInterior interior;
	CHTBorder border;
	/**
	 * Separate border whose stroke becomes the time model's now-line stroke; the main border's
	 * stroke goes to the axes instead.
	 */
	CHTBorder borderNowLine;
	/**
	 * The 2D axis is also the only source for width, height, distance, value ranges, titles and
	 * the exchange and file data, whatever is3D says.
	 */
	ICAxis2D axis2D;
	/**
	 * One model per scale kind for the 2D axis; only the model installed by setAxisModel is drawn,
	 * but autoScale and the persistence code also update the inactive ones.
	 */
	ChartAxisCategoryModel2D modelCat2D;
	ChartAxisLinearModel2D modelLin2D;
	ICAxisLogarithmicModel2D modelLog2D;
	ICAxisTimeModel2D modelTime2D;
	/**
	 * The 3D axis has category, series, linear and logarithmic models and no time model; a time
	 * scale uses the linear 3D model.
	 */
	ICAxis3D axis3D;
	ChartAxisCategoryModel3D modelCat3D;
	ChartAxisSeriesModel3D modelSeries3D;
	ICAxisLinearModel3D modelLin3D;
	ICAxisLogarithmicModel3D modelLog3D;
	/**
	 * Chooses the axis the getters report; the setters update both axes regardless, so the flag
	 * does not have to match the axis being edited.
	 */
	boolean is3D = false;
	/**
	 * A new axis starts as a linear value axis, the same combination init falls back to for the
	 * scale.
	 */
	int type = CT_VALUE_AXIS;
	int typeScale = CT_LINEAR;
	/**
	 * Holds the CHTAxisValueRange wrappers in the same order as axis2D's own value-range list; add
	 * and remove touch both lists at the same index so an index is valid for either.
	 */
	ICVectorObject valueRanges;



	// constructor ____________________________________________________________
	CHTAxis( ICShapeChart chart )
	{
		super( chart );
		// The 2D axis must exist before the logarithmic and time models, which take it as their
		// owner.
		axis2D = new ICAxis2D(globals.envGfx);
		modelCat2D = new ChartAxisCategoryModel2D( chart, this );
		modelLin2D = new ChartAxisLinearModel2D( chart, this );
		modelLog2D = new ICAxisLogarithmicModel2D( axis2D );
		modelTime2D = new ICAxisTimeModel2D( axis2D, globals.getTextFormatFactory() );
		// Only the category and time models get a scroll bar parent, which matches resetScrollBars
		// and the two sources adjustmentValueChanged listens to.
		modelCat2D.setScrollBarParent( chart.getShapeContainer() );
		modelTime2D.setScrollBarParent( chart.getShapeContainer() );
		// The 3D axis uses the chart's 3D graphics environment rather than the shared 2D one used
		// above.
		axis3D = new ICAxis3D(chart.gfxEnv3D);
		modelCat3D = new ChartAxisCategoryModel3D( chart, this );
		modelSeries3D = new ChartAxisSeriesModel3D( chart, this );
		modelLin3D = new ICAxisLinearModel3D( axis3D );
		modelLog3D = new ICAxisLogarithmicModel3D( axis3D );
		valueRanges = new ICVectorObject();

		// sub components
		border = new CHTBorder( chart );
		// The sub-objects are created before the dependency block below, which reads their stroke,
		// paint and label fields.
		borderNowLine = new CHTBorder( chart );
        interior = new CHTInterior(chart);
        majorGridLines = new CHTGridLines(chart, this);
        minorGridLines = new CHTGridLines(chart, this);
        tickLabels = new CHTTickLabels(chart);
        

		// dependencies
        axis2D.stroke = border.stroke;
        axis2D.paint = interior.paint;
        axis2D.strokeGridMajor = majorGridLines.border.stroke;
        axis2D.strokeGridMinor = minorGridLines.border.stroke;
        axis2D.tickLabels = tickLabels.icLabel;
        modelTime2D.strokeNowLine = borderNowLine.stroke;
        // The time model's major and minor unit labels are given the tick labels' font object as
        // well, so the time axis labels follow the tick-label font.
        modelTime2D.getUnitMajorLabels().label.font = tickLabels.icLabel.font;
        modelTime2D.getUnitMinorLabels().label.font = tickLabels.icLabel.font;
        // The 3D axis gets the border and grid strokes and the tick labels but no interior paint.
        axis3D.stroke = border.stroke;
        axis3D.strokeGridMajor = majorGridLines.border.stroke;
        axis3D.strokeGridMinor = minorGridLines.border.stroke;
        axis3D.tickLabels = tickLabels.icLabel;
	}



	// API ____________________________________________________________________
	public int getType()
	{
		return type;
	}

	/**
	 * A new type changes which models setAxisModel installs, so it must run before the repaint.
	 */
	public void setType( int pParam1 )
	{
		type = pParam1;
		setAxisModel();
		repaint();
	}

	public int getScaleType()
	{
		return typeScale;
	}

	/**
	 * For a value axis this swaps models, e.g. CT_LOGARITHMIC installs modelLog2D and modelLog3D;
	 * on category and series axes the scale type is stored but setAxisModel ignores it.
	 */
	public void setScaleType( int pParam1 )
	{
		typeScale = pParam1;
		setAxisModel();
		repaint();
	}



	public int getAxesGroup()
	{
		// The same pattern recurs in the getters below: the 3D axis answers when is3D is set, the
		// 2D axis otherwise.
		if( is3D  )
			return axis3D.axesgroup;
		else 
			return axis2D.axesgroup;
	}

	public void setAxesGroup( int pParam1 )
	{
		// Both axes take the value so that switching is3D later shows the same setting.
		axis2D.axesgroup = pParam1;
		axis3D.axesgroup = pParam1;
		repaint();
	}

	public int getDirection()
	{
		if( is3D  )
			return axis3D.direction;
		else 
			return axis2D.direction;
	}


	public void setDirection( int pParam1 )
	{
		axis2D.direction = pParam1;
		axis3D.direction = pParam1;
		repaint();
	}

	public int getCrosses()
	{
		if( is3D  )
			return axis3D.crosses;
		else 
			return axis2D.crosses;
	}

	public void setCrosses( int pParam1 )
	{
		axis2D.crosses = pParam1;
		axis3D.crosses = pParam1;
		repaint();
	}

	public int getMajorTickMark()
	{
		if( is3D  )
			return axis3D.tickMarkMajor;
		else 
			return axis2D.tickMarkMajor;
	}

	public void setMajorTickMark( int pParam1 )
	{
		axis2D.tickMarkMajor = pParam1;
		axis3D.tickMarkMajor = pParam1;
		repaint();
	}

	public int getMinorTickMark()
	{
		if( is3D  )
			return axis3D.tickMarkMinor;
		else 
			return axis2D.tickMarkMinor;
	}

	public void setMinorTickMark( int pParam1 )
	{
		axis2D.tickMarkMinor = pParam1;
		axis3D.tickMarkMinor = pParam1;
		repaint();
	}

	public int getMajorTickLen()
	{
		if( is3D  )
			return axis3D.tickMarkLengthMajor;
		else 
			return axis2D.tickMarkLengthMajor;
	}

	public void setMajorTickLen( int pParam1 )
	{
		axis2D.tickMarkLengthMajor = pParam1;
		axis3D.tickMarkLengthMajor = pParam1;
		repaint();
	}

	public int getMinorTickLen()
	{
		if( is3D  )
			return axis3D.tickMarkLengthMinor;
		else 
			return axis2D.tickMarkLengthMinor;
	}

	public void setMinorTickLen( int pParam1 )
	{
		axis2D.tickMarkLengthMinor = pParam1;
		axis3D.tickMarkLengthMinor = pParam1;
		repaint();
	}

	public int getTickMarkSpacing()
	{
		if( is3D  )
			return axis3D.tickMarkSpacing;
		else 
			return axis2D.tickMarkSpacing;
	}

	public void setTickMarkSpacing( int pParam1 )
	{
		axis2D.tickMarkSpacing = pParam1;
		axis3D.tickMarkSpacing = pParam1;
		repaint();
	}

	public int getTickLabelSpacing()
	{
		if( is3D  )
			return axis3D.tickLabelSpacing;
		else 
			return axis2D.tickLabelSpacing;
	}

	public void setTickLabelSpacing( int pParam1 )
	{
		axis2D.tickLabelSpacing = pParam1;
		axis3D.tickLabelSpacing = pParam1;
		repaint();
	}

	public int getTickLabelPosition()
	{
		if( is3D  )
			return axis3D.tickLabelPosition;
		else 
			return axis2D.tickLabelPosition;
	}

	public void setTickLabelPosition( int pParam1 )
	{
		axis2D.tickLabelPosition = pParam1;
		axis3D.tickLabelPosition = pParam1;
		repaint();
	}


	public int getLeft()
	{
		return 0;
	}

	public void setLeft( int pParam1 )
	{
	}

	public int Left()
	{
		return 0;
	}

	public void Left( int pParam1 )
	{
	}

	public int getTop()
	{
		return 0;
	}

	public void setTop( int pParam1 )
	{
	}

	public int Top()
	{
		return 0;
	}

	public void Top( int pParam1 )
	{
	}

	public int getWidth()
	{
		// Width and height exist only on the 2D axis; the capitalised Width and Height methods
		// below just forward here.
		return axis2D.getWidth();
	}

	public void setWidth( int pParam1 )
	{
		axis2D.setWidth( pParam1 );
	}

	public int Width()
	{
		return getWidth();
	}

	public void Width( int pParam1 )
	{
		setWidth( pParam1 );
	}

	public int getHeight()
	{
		return axis2D.getHeight();
	}

	public void setHeight( int pParam1 )
	{
		axis2D.setHeight( pParam1 );
	}

	public int Height()
	{
		return getHeight();
	}

	public void Height( int pParam1 )
	{
		setHeight( pParam1 );
	}

	public double getMaximumScale()
	{
		if( is3D  )
			return axis3D.getScaleMax();
		else 
			return axis2D.getScaleMax();
	}

	public void setMaximumScale( double pParam1 )
	{
		// Auto maximum is switched off only when the new value differs from the current one, so
		// writing back the value just read keeps autoscaling on; e.g. a current maximum of 100
		// with setMaximumScale(100) stays automatic, while 120 turns it off. Each axis is checked
		// against its own current maximum, and only its installed model loses the flag.
		if( pParam1 != axis2D.getScaleMax() )
			axis2D.getModel().setAutoScaleMax( false );
		axis2D.setScaleMax( pParam1 );
		if( pParam1 != axis3D.getScaleMax() )
			axis3D.getModel().setAutoScaleMax( false );
		axis3D.setScaleMax( pParam1 );
		repaint();
	}

	public double getMinimumScale()
	{
		if( is3D  )
			return axis3D.getScaleMin();
		else 
			return axis2D.getScaleMin();
	}

	public void setMinimumScale( double pParam1 )
	{
		// Same rule as setMaximumScale, applied to the minimum of each axis's installed model.
		if( pParam1 != axis2D.getScaleMin() )
			axis2D.getModel().setAutoScaleMin( false );
		axis2D.setScaleMin( pParam1 );

		if( pParam1 != axis3D.getScaleMin() )
			axis3D.getModel().setAutoScaleMin( false );
		axis3D.setScaleMin( pParam1 );

		repaint();
	}

	public double getMajorUnit()
	{
		if( is3D  )
			return axis3D.getUnitMajor();
		else 
			return axis2D.getUnitMajor();
	}

	public void setMajorUnit( double pParam1 )
	{
		// Unlike the scale setters, the unit setters leave the auto-unit flags as they are.
		axis2D.setUnitMajor( pParam1 );
		axis3D.setUnitMajor( pParam1 );
		repaint();
	}

	public double getMinorUnit()
	{
		if( is3D  )
			return axis3D.getUnitMinor();
		else 
			return axis2D.getUnitMinor();
	}

	public void setMinorUnit( double pParam1 )
	{
		axis2D.setUnitMinor( pParam1 );
		axis3D.setUnitMinor( pParam1 );
		repaint();
	}

	public double getCrossesAt()
	{
		if( is3D )
			return axis3D.getCrossesAt();
		else 
			return axis2D.getCrossesAt();
	}

	public void setCrossesAt( double pParam1 )
	{
		axis2D.setCrossesAt( pParam1 );
		axis3D.setCrossesAt( pParam1 );
		repaint();
	}

	public double getMajorUnitWidth()
	{
		// The major unit width is the time model's day width and has no 3D counterpart.
		return modelTime2D.getDayWidth();
	}

	public void setMajorUnitWidth( double pParam1 )
	{
		modelTime2D.setDayWidth( pParam1 );
	}


	public void StartAt( float pStartAt )
	{
		// Float alias that widens to double and goes through setStartAt.
		setStartAt( pStartAt );
	}

	// Double/Numeric
	public double getStartAt()
	{
		// The time model keeps its view start in another date format; ICDate.toDateC converts it
		// for callers and setStartAt converts back with toDateJ.
		return (new ICDate()).toDateC( modelTime2D.getViewStartAt() );
	}

	public void setStartAt( double pStartAt )
	{
		double dA = (new ICDate()).toDateJ( pStartAt );
		modelTime2D.setViewStartAt( dA );
		invalidate();
		repaint();
	}

	public void StartAtCategory( float pCategory )
	{
		// The float category is truncated toward zero before the 1-based setter is called.
		setStartAtCategory( (int )pCategory );
		invalidate();
		repaint();
	} 

	// Integer, 1-based
	public int getStartAtCategory()
	{
		// The category model counts its view start from 0 while this API counts from 1; a model
		// start of 0 reads as 1, and setStartAtCategory(3) stores 2.
		return (int )modelCat2D.getViewStartAt() + 1;
	}

	public void setStartAtCategory( int pCategory )
	{
		modelCat2D.setViewStartAt( pCategory - 1 );
		invalidate();
		repaint();
	}

	public int getVisibleCategories()
	{
		// Visible categories are the category scale span divided by the zoom value, truncated; a
		// span of 0 to 12 with zoom 3 gives 4.
		int iNewZoom = (int )( ( modelCat2D.getScaleMax() - modelCat2D.getScaleMin() ) / modelCat2D.getZoomValue() );
		return iNewZoom;
	}

	public void setVisibleCategories( int pParam1 )
	{
		// Inverse of the getter: a span of 12 with 4 visible categories stores zoom 3; a count of
		// 0 gives an infinite zoom through double division.
		double dA = ( modelCat2D.getScaleMax()  - modelCat2D.getScaleMin() ) / pParam1;
		modelCat2D.setZoomValue( dA );
		invalidate();
		repaint();
	}





	public int getMajorUnitTime()
	{
		return modelTime2D.getUnitMajorCategory();
	}

	public void setMajorUnitTime( int pParam1 )
	{
		modelTime2D.setUnitMajorCategory( pParam1 );
		invalidate();
		repaint();
	}

	public int getMajorUnitFormat()
	{
		return modelTime2D.getUnitMajorCategoryFormat();
	}

	public void setMajorUnitFormat( int pParam1 )
	{
		// The caller's format code is converted by ChartUtilities.toICDateUnitFormat before it
		// reaches the time model, while getMajorUnitFormat returns the model's stored value.
		modelTime2D.setUnitMajorCategoryFormat( ChartUtilities.toICDateUnitFormat( pParam1 ) );
		invalidate();
		repaint();
	}

	public int getMajorUnitTimeStep()
	{
		return modelTime2D.getUnitMajorCategoryStep();
	}

	public void setMajorUnitTimeStep( int pParam1 )
	{
		// The step setters, unlike the unit and format setters, neither invalidate nor repaint.
		modelTime2D.setUnitMajorCategoryStep( pParam1 );
	}

	public int getMinorUnitTime()
	{
		return modelTime2D.getUnitMinorCategory();
	}

	public void setMinorUnitTime( int pParam1 )
	{
		modelTime2D.setUnitMinorCategory( pParam1 );
		invalidate();
		repaint();
	}

	public int getMinorUnitFormat()
	{
		return modelTime2D.getUnitMinorCategoryFormat();
	}

	public void setMinorUnitFormat( int pParam1 )
	{
		modelTime2D.setUnitMinorCategoryFormat( ChartUtilities.toICDateUnitFormat( pParam1 ) );
		invalidate();
		repaint();
	}

	public int getMinorUnitTimeStep()
	{
		return modelTime2D.getUnitMinorCategoryStep();
	}

	public void setMinorUnitTimeStep( int pParam1 )
	{
		modelTime2D.setUnitMinorCategoryStep( pParam1 );
	}

	public int getTimeAxisDistance()
	{
		// The distance lives on the 2D axis only.
		return axis2D.distance;
	}
		
	public void setTimeAxisDistance( int pParam1 )
	{
		axis2D.distance = pParam1;
	}
		
		
	public double MajorUnitWidth()
	{
		return getMajorUnitWidth();
	}

	public void MajorUnitWidth( double pParam1 )
	{
		setMajorUnitWidth( pParam1  );
	}


	public boolean getVisible()
	{
		if( is3D   )
			return axis3D.visible;
		else 
			return axis2D.visible;
	}

	public void setVisible( boolean pParam1 )
	{
		// Visibility changes layout as well as drawing, since calcAxisExtend and calcAxisExtend3D
		// return early for hidden axes, hence the invalidate.
		axis2D.visible = pParam1;
		axis3D.visible = pParam1;
		invalidate();
		repaint();
	}

	public boolean getHasMajorGridlines()
	{
		if( is3D  )
			return axis3D.visibleGridMajor;
		else 
			return axis2D.visibleGridMajor;
	}

	public void setHasMajorGridlines( boolean pParam1 )
	{
		// The gridline setters neither invalidate nor repaint.
		axis2D.visibleGridMajor = pParam1;
		axis3D.visibleGridMajor = pParam1;
	}

	public boolean getHasMinorGridlines()
	{
		if( is3D  )
			return axis3D.visibleGridMinor;
		else 
			return axis2D.visibleGridMinor;
	}

	public void setHasMinorGridlines( boolean pParam1 )
	{
		axis2D.visibleGridMinor = pParam1;
		axis3D.visibleGridMinor = pParam1;
	}

	public boolean getMaximumScaleIsAuto()
	{
		// The auto flags are read from whichever model is installed on the selected axis, so they
		// can change when the type or scale type changes.
		if( is3D  )
			return axis3D.getModel().getAutoScaleMax();
		else 
			return axis2D.getModel().getAutoScaleMax();
	}

	public void setMaximumScaleIsAuto( boolean pParam1 )
	{
		// Only the installed models take the flag; inactive models, such as the logarithmic one on
		// a linear axis, keep their own.
		axis2D.getModel().setAutoScaleMax( pParam1 );
		axis3D.getModel().setAutoScaleMax( pParam1 );
		invalidate();
		repaint();
	}

	public boolean getMinimumScaleIsAuto()
	{
		if( is3D  )
			return axis3D.getModel().getAutoScaleMin();
		else 
			return axis2D.getModel().getAutoScaleMin();
	}

	public void setMinimumScaleIsAuto( boolean pParam1 )
	{
		axis2D.getModel().setAutoScaleMin( pParam1 );
		axis3D.getModel().setAutoScaleMin( pParam1 );
		invalidate();
		repaint();
	}

	public boolean getMajorUnitIsAuto()
	{
		if( is3D  )
			return axis3D.getModel().getAutoScaleUnitMajor();
		else 
			return axis2D.getModel().getAutoScaleUnitMajor();
	}

	public void setMajorUnitIsAuto( boolean pParam1 )
	{
		axis2D.getModel().setAutoScaleUnitMajor( pParam1 );
		axis3D.getModel().setAutoScaleUnitMajor( pParam1 );
		invalidate();
		repaint();
	}

	public boolean getMinorUnitIsAuto()
	{
		if( is3D  )
			return axis3D.getModel().getAutoScaleUnitMinor();
		else 
			return axis2D.getModel().getAutoScaleUnitMinor();
	}

	public void setMinorUnitIsAuto( boolean pParam1 )
	{
		axis2D.getModel().setAutoScaleUnitMinor( pParam1 );
		axis3D.getModel().setAutoScaleUnitMinor( pParam1 );
		invalidate();
		repaint();
	}

	public boolean getMajorUnitWidthIsAuto()
	{
		// Automatic major unit width is the time model's automatic zoom.
		return modelTime2D.getZoomAutomatic();
	}

	public void setMajorUnitWidthIsAuto( boolean pParam1 )
	{
		modelTime2D.setZoomAutomatic( pParam1 );
	}

	public boolean getReversePlotOrder()
	{
		if( is3D  )
			return axis3D.reversePlotOrder;
		else 
			return axis2D.reversePlotOrder;
	}

	public void setReversePlotOrder( boolean pParam1 )
	{
		axis2D.reversePlotOrder = pParam1;
		axis3D.reversePlotOrder = pParam1;
		invalidate();
		repaint();
	}

	public boolean getAxisBetweenCategories()
	{
		// Only a category axis reports the setting; series and value axes read false even though a
		// series axis also draws with modelCat2D in 2D.
		boolean bVal = false;
		switch( type )
		{
			case CT_CATEGORY_AXIS:
			{
				bVal = modelCat2D.getAxisBetweenCategories();
			} break;
		}
		return bVal;
	}

	public void setAxisBetweenCategories( boolean pParam1 )
	{
		// Series and value axes ignore the value but still invalidate and repaint.
		switch( type )
		{
			case CT_CATEGORY_AXIS:
				modelCat2D.setAxisBetweenCategories( pParam1 );
				break;

			case CT_SERIES_AXIS:
				break;

			case CT_VALUE_AXIS:
				break;
		}

		invalidate();
		repaint();
	}

	public boolean getVisibleCategoriesIsAuto()
	{
		return modelCat2D.getZoomAutomatic();
	}

	public void setVisibleCategoriesIsAuto( boolean pParam1 )
	{
		modelCat2D.setZoomAutomatic( pParam1 );
	}

	public boolean getNowLineVisible()
	{
		return false;
	}

	public void setNowLineVisible( boolean pParam1 )
	{
	}

	public boolean getHasTitle()
	{
		// The title is picked by axes group and direction: group 0 with direction 0 or 1 uses
		// titlePrX or titlePrY, group 1 uses titleSeX or titleSeY; any other combination,
		// direction 2 included, reports false.
		switch( axis2D.axesgroup )
		{
			case 0:
			{
				switch( axis2D.direction )
				{
					case 0: return chartLayer.titlePrX.getVisible();
					case 1: return chartLayer.titlePrY.getVisible();
					default:return false;
				}
			}
			case 1:
			{
				switch( axis2D.direction )
				{
					case 0: return chartLayer.titleSeX.getVisible();
					case 1: return chartLayer.titleSeY.getVisible();
					default:return false;
				}
			}
		}
		return false;
	}

	public void setHasTitle( boolean pParam )
	{
		// Combinations without a matching title are ignored without error.
		switch( axis2D.axesgroup )
		{
			case 0:
			{
				switch( axis2D.direction )
				{
					case 0: chartLayer.titlePrX.setVisible( pParam ); break;
					case 1: chartLayer.titlePrY.setVisible( pParam ); break;
				}
				break;
			}
			case 1:
			{
				switch( axis2D.direction )
				{
					case 0: chartLayer.titleSeX.setVisible( pParam ); break;
					case 1: chartLayer.titleSeY.setVisible( pParam ); break;
				}
				break;
			}
		}
	}

	public boolean getShowScrollBar()
	{
		return axis2D.getShowScrollBar();
	}

	public void setShowScrollBar( boolean pParam1 )
	{
		axis2D.setShowScrollBar( pParam1 );
	}

	public boolean getShowCompleteTimeUnits()
	{
		return false;
	}

	public void setShowCompleteTimeUnits( boolean pParam1 )
	{
	}

	public boolean getColorizeHolidays()
	{
		return false;
	}

	public void setColorizeHolidays( boolean pParam1 )
	{
	}



	public String getMaximumDate( int pFormat )
	{
		String sDate = "";
		// Formats 0 and 1 are handled alike: the date text comes from the time model with 150
		// passed through, and any other format throws IllegalArgumentException.
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				return modelTime2D.getScaleMaxDate( 150 );
			}
		}
		throw new IllegalArgumentException("CHTAxis.getMaximumDate : format unknown "+pFormat);
	}
	
	public void setMaximumDate( int pFormat, String pDate )
	{
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				// Auto maximum is cleared only when the text differs from the current maximum
				// date, and it is cleared on the 2D axis's installed model, which is not the time
				// model unless the scale type is time.
				if( ! pDate.equals( getMaximumDate( pFormat ) ) )
					axis2D.getModel().setAutoScaleMax( false );
				modelTime2D.setScaleMaxDate( pDate, 150 );
				break;
			}
			default:
				throw new IllegalArgumentException("CHTAxis.setMaximumDate : format unknown "+pFormat);
		}
	}

	public String getMinimumDate( int pFormat )
	{
		String sDate = "";
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				return modelTime2D.getScaleMinDate( 150 );
			}
		}
		throw new IllegalArgumentException("CHTAxis.getMinimumDate : format unknown "+pFormat);
	}
	
	public void setMinimumDate( int pFormat, String pDate )
	{
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				// Same comparison as setMaximumDate, turning off auto minimum on the installed 2D
				// model before the time model takes the new minimum date.
				if( ! pDate.equals( getMinimumDate( pFormat ) ) )
					axis2D.getModel().setAutoScaleMin( false );
				modelTime2D.setScaleMinDate( pDate, 150 );
				break;
			}
			default:
				throw new IllegalArgumentException("CHTAxis.setMinimumDate : format unknown "+pFormat);
		}
	}

	public String getCrossesAtDate( int pFormat )
	{
		String sDate = "";
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				// The crossing and view-start date accessors below follow the same format rule but
				// touch no auto flags.
				sDate = modelTime2D.getCrossesAtDate( 150 );
				break;
			}
			default:
				throw new IllegalArgumentException("CHTAxis.getCrossesAtDate : format unknown "+pFormat);
		}
		return sDate;
	}
	
	public void setCrossesAtDate( int pFormat, String pDate )
	{
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				modelTime2D.setCrossesAtDate( pDate, 150 );
				break;
			}
			default:
				throw new IllegalArgumentException("CHTAxis.setCrossesAtDate : format unknown "+pFormat);
		}
	}

	public String getStartAtDate( int pFormat )
	{
		String sDate = "";
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				sDate = modelTime2D.getViewStartAtDate( 150 );
				break;
			}
			default:
				throw new IllegalArgumentException("CHTAxis.getStartAtDate : format unknown "+pFormat);
		}
		return sDate;
	}

	public void setStartAtDate( int pFormat, String pDate )
	{
		switch( pFormat )
		{
			case 0:
			case 1:
			{
				modelTime2D.setViewStartAtDate( pDate, 150 );
				break;
			}
			default:
				throw new IllegalArgumentException("CHTAxis.setStartAtDate : format unknown "+pFormat);
		}
	}



	public CHTBorder getBorder()
	{
		return border;
	}

	public CHTBorder getBorderNowLine()
	{
		return null;
	}

	public CHTGridLines getMajorGridLines()
	{
		return majorGridLines;
	}

	public CHTGridLines getMinorGridLines()
	{
		return minorGridLines;
	}

	public CHTTickLabels getTickLabels()
	{
		return tickLabels;
	}

	public CHTAxisTitle getAxisTitle()
	{
		// Maps axes group and direction to one of the chart layer's title objects, including the Z
		// titles for direction 2; any other group or direction returns null.
		switch( axis2D.axesgroup )
		{
			case 0:
			{
				switch( axis2D.direction )
				{
					case 0: return chartLayer.titlePrX;
					case 1: return chartLayer.titlePrY;
					case 2: return chartLayer.titlePrZ;
                    default: break;
				}
				break;
			}
			case 1:
			{
				switch( axis2D.direction )
				{
					case 0: return chartLayer.titleSeX;
					case 1: return chartLayer.titleSeY;
					case 2: return chartLayer.titleSeZ;
                    default: break;
				}
				break;
			}
            default: break;
		}
		return null;
	}

	public CHTAxisTitle getAxisTitleUnit()
	{
		// Same mapping as getAxisTitle, but onto the chart layer's unit titles.
		switch( axis2D.axesgroup )
		{
			case 0:
			{
				switch( axis2D.direction )
				{
					case 0: return chartLayer.unitPrX;
					case 1: return chartLayer.unitPrY;
					case 2: return chartLayer.unitPrZ;
                    default: break;
				}
				break;
			}
			case 1:
			{
				switch( axis2D.direction )
				{
					case 0: return chartLayer.unitSeX;
					case 1: return chartLayer.unitSeY;
					case 2: return chartLayer.unitSeZ;
                    default: break;
				}
				break;
			}
            default: break;
		}
		return null;
	}


	public void removeValueRange( int index )
	{
		// An index at or past the end is ignored; otherwise the wrapper and axis2D's entry are
		// removed together so the two lists stay aligned.
		if( index >= valueRanges.getSize() )
			return;
		valueRanges.removeAt( index );
		axis2D.removeValueRange( index );
	}

	public int getValueRangeCount()
	{
		// The count comes from axis2D's list, which addValueRange and removeValueRange keep the
		// same length as valueRanges.
		return axis2D.valueRanges.getSize();
	}

	public CHTAxisValueRange addValueRange()
	{
		// The index returned by axis2D.addValueRange is used to fetch the wrapper, which works
		// because both lists grow at the same position.
		int i = addValueRange( new CHTAxisValueRange( chart ) );
		return getValueRange( i );
	}

	public CHTAxisValueRange getValueRange( int index )
	{
		if( index >= valueRanges.getSize() )
			return null;
		return (CHTAxisValueRange )valueRanges.getAt( index );
	}

	public CHTAxisValueRanges getValueRanges()
	{
		// A new collection view over this axis is built on each call.
		return new CHTAxisValueRanges( chart, this );
	}
		
	public Object ValueRanges( int pParam1 )
	{
		// A negative index, or one greater than the list size, yields the collection view instead
		// of a single range; other indexes return the stored wrapper.
		if( pParam1 < 0 )
			return new CHTAxisValueRanges( chart, this );
		if( pParam1 > axis2D.valueRanges.getSize() )
			return new CHTAxisValueRanges( chart, this );
		return valueRanges.getAt( pParam1 );
	}
		
	void autoScale( RangeD pScaleRange )
	{
		// Works on a copy, so the caller's range is not changed by the widening below.
		RangeD r = new RangeD( pScaleRange );
		// Scaling is told not to take the data minimum when the axes group has hasStacked100
		// series.
		boolean takeMinimum = !chart.axesGroups[axis2D.axesgroup].hasStacked100();

		if( type != CT_CATEGORY_AXIS )
		{
			// Each value range's minimum, maximum and optimum is pulled into the range when its
			// type is neither 0 nor 1; e.g. data from 10 to 50 with a range maximum of 80 widens r
			// to 10 to 80.
			for( int i=0; i<valueRanges.getSize(); i++ )
			{
				CHTAxisValueRange vxr = (CHTAxisValueRange )valueRanges.getAt( i );
				if( vxr.getMinimumType() != 0 && vxr.getMinimumType() != 1 )
				{
					r.min = Math.min( r.min, vxr.getMinimum() );
					r.max = Math.max( r.max, vxr.getMinimum() );
				}
				if( vxr.getMaximumType() != 0 && vxr.getMaximumType() != 1 )
				{
					r.min = Math.min( r.min, vxr.getMaximum() );
					r.max = Math.max( r.max, vxr.getMaximum() );
				}
				if( vxr.getOptimumType() != 0 && vxr.getOptimumType() != 1 )
				{
					r.min = Math.min( r.min, vxr.getOptimum() );
					r.max = Math.max( r.max, vxr.getOptimum() );
				}
			}

			// Quadrant matrix charts get room on both sides: each end moves out by a third of
			// r.getRange(), so a getRange() of 60 moves min down by 20 and max up by 20.
			if( chart.axesGroups[axis2D.axesgroup].hasChartTypeOf( CT_QUADRANTMATRIX_LEFTBOTTOM, CT_QUADRANTMATRIX_LEFTTOP ) )
			{
				double dThird = r.getRange() / 3.0;
				r.min = r.min - dThird;
				r.max = r.max + dThird;
			}

			// autoscale Model
			if( axis2D.getModel() != modelLin2D )
				modelLin2D.autoScale( new RangeD( r ), takeMinimum ); 
			if( axis2D.getModel() != modelLog2D )
				modelLog2D.autoScale( new RangeD( r ), takeMinimum ); 
			if( axis2D.getModel() != modelTime2D )
				modelTime2D.autoScale( new RangeD( r ), takeMinimum );
			axis2D.autoScale( r, takeMinimum ); 
		}
		else 
		{
			// Category axes skip value ranges and widening and go straight to the axis.
			axis2D.autoScale( r, takeMinimum ); 
		}

		// xy scalen identisch
		if( type != CT_CATEGORY_AXIS && axis2D.direction == 0 )
			if( chart.axesGroups[axis2D.axesgroup].hasChartTypeOf( CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUE )
			 || chart.axesGroups[axis2D.axesgroup].hasChartTypeOf( CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECT ) )
		{
			modelLin2D.setScaleMax( r.max );
			modelLin2D.setScaleMin( r.min );
			modelLog2D.setScaleMax( r.max );
			modelLog2D.setScaleMin( r.min );
			modelTime2D.setScaleMax( r.max );
			modelTime2D.setScaleMin( r.min );
			axis2D.setScaleMax( r.max );
			axis2D.setScaleMin( r.min );
		}
	}
	
	void autoScale3D( RangeD pScaleRange )
	{
		// The 3D path has no value ranges, widening or histogram handling; only the stacked-100
		// rule is applied.
		boolean takeMinimum = !chart.axesGroups[axis3D.axesgroup].hasStacked100();

		axis3D.autoScale( pScaleRange, takeMinimum ); 
	}
        
	void updateDayWidth()
	{
		modelTime2D.updateDayWidth();
	}

	void calcAxisExtend( Size size, Size labelSize )
	{
		// Hidden axes and axes of pie or doughnut groups contribute no extent, leaving size and
		// labelSize as the caller passed them.
		if( !axis2D.visible )
			return;
		if( chart.axesGroups[axis2D.axesgroup].hasChartTypeOf( CT_PIE, CT_BAR_OF_PIE ) 
		 || chart.axesGroups[axis2D.axesgroup].hasChartTypeOf( CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED ) )
		{
			return;
		}
		axis2D.getExtentAxis( size, labelSize );

		// wenn Achse mit anderer Achse fluchten, dann Extends der beiden angleichen
		CHTChart ct = (CHTChart )chart.getShapeContainer();
		// When the chart container is aligned with another chart, each extent is raised to the
		// larger of this axis and the matching axis there, so both reserve the same space; e.g. 40
		// by 10 here and 55 by 8 there give 55 by 10.
		if( ct.chartAlign != null )
		{
			CHTAxis caO = getEqualAxis( ct.chartAlign.chartLayer.groupChart.shapeChart );
			Size sizeO = new Size();
			Size labelSizeO = new Size();
			caO.axis2D.getExtentAxis( sizeO, labelSizeO );
			size.cx = Math.max( size.cx, sizeO.cx );
			size.cy = Math.max( size.cy, sizeO.cy );
			labelSize.cx = Math.max( labelSize.cx, labelSizeO.cx );
			labelSize.cy = Math.max( labelSize.cy, labelSizeO.cy );
		}
	}

	void calcAxisExtend3D( Size size, Size labelSize )
	{
		if( !axis3D.visible )
			return;
		axis3D.getExtentAxis( size, labelSize );
	}

	Size getExtentLabel()
	{
		return axis2D.getExtentLabel();
	}

	Size getExtentLabel3D()
	{
		return axis3D.getExtentLabel();
	}

	void storeSelection()
	{
		// Selection save and restore apply to the 2D axis only.
		axis2D.storeSelection();
	}
	
	void restoreSelection( boolean pFlush )
	{
		axis2D.restoreSelection( pFlush );
	}



	// internal method ________________________________________________________
	boolean getPlotRadar()
	{
		return axis2D.plotRadar;
	}

	void setPlotRadar( boolean pParam1 )
	{
		axis2D.plotRadar = pParam1;
	}

	void setAxisModel()
	{
		// A category axis ignores typeScale; a series axis also uses the category model in 2D but
		// the series model in 3D.
		switch( type )
		{
			case CT_CATEGORY_AXIS:
			{
				axis2D.setModel( modelCat2D );
				axis3D.setModel( modelCat3D );
				break;
			}
			case CT_SERIES_AXIS:
			{
				axis2D.setModel( modelCat2D );
				axis3D.setModel( modelSeries3D );
				break;
			}
			case CT_VALUE_AXIS:
			{
				switch( typeScale )
				{
					case CT_LINEAR:
					{
						axis2D.setModel( modelLin2D ); 
						axis3D.setModel( modelLin3D ); 
						invalidate();
						return;
					}
					case CT_LOGARITHMIC:
					{
						axis2D.setModel( modelLog2D ); 
						axis3D.setModel( modelLog3D ); 
						invalidate();
						return;
					}
					// There is no 3D time model, so a time scale draws in 3D with the linear
					// model.
					case CT_TIME:
					{
						axis2D.setModel( modelTime2D ); 
						axis3D.setModel( modelLin3D ); 
						invalidate();
						return;
					}
				// An unknown scale type leaves the installed models unchanged but still
				// invalidates.
				default: invalidate(); return;
				}
			}
            default: break;
		}
		invalidate();
	}

	void resetScrollBars()
	{
		// Only models that have created a scroll bar are reset.
		if( modelCat2D.getScrollBar() != null )
			modelCat2D.resetScrollBar();
		if( modelTime2D.getScrollBar() != null )
			modelTime2D.resetScrollBar();
	}

    void removeAllValueRanges()
	{
		// Both lists are cleared together to keep their indexes aligned.
		valueRanges.removeAll();
		axis2D.removeValueRanges();
	}

	int addValueRange( CHTAxisValueRange valueRange )
	{
		// The wrapper is appended first and its 2D value range second, so the returned axis2D
		// index matches the wrapper's position.
		valueRanges.add( valueRange );
		return axis2D.addValueRange( valueRange.valueRange2D );
	}

	@Override
	void setComponent( Component pComponent )
	{
		// The component goes to the tick labels and each non-null value range.
		tickLabels.setComponent( pComponent );
		for( int i=0; i<valueRanges.getSize(); i++ )
		{
			if( valueRanges.getAt( i )!=null )
				( ( CHTAxisValueRange )valueRanges.getAt( i ) ).setComponent( pComponent );
		}
	}



	// internal method ________________________________________________________
	void init( ICShapeChart pICShapeChart, int pAxesGroup, int pDirection, int pType )
	{
		// Removing the listener before adding it below keeps a repeated init from registering this
		// axis twice.
		modelCat2D.removeAdjustmentListener( this );
		modelTime2D.removeAdjustmentListener( this );

		// Both axes get the same defaults, direction and axes group, so the is3D getters agree
		// right after init.
		initICAxis(axis2D, pDirection, pAxesGroup );
		initICAxis(axis3D, pDirection, pAxesGroup );

		// set methods, to initialize min,max,origin values
		modelCat2D.setDefaults();
		modelLin2D.setDefaults();
		modelLog2D.setDefaults();
		modelTime2D.setDefaults();
		modelCat3D.setDefaults();
		modelLin3D.setDefaults();

		modelCat2D.addAdjustmentListener( this );
		modelTime2D.addAdjustmentListener( this );

		// sub components
		tickLabels.init( pICShapeChart, this );

		// The type comes from the caller but the scale always restarts as linear, and setAxisModel
		// then installs the matching models.
		type = pType;
		typeScale = CT_LINEAR;
		setAxisModel();
	}

	void initICAxis(ICAxis pAxis, int pDirection, int pAxesGroup )
	{
		// set members to defaults
		pAxis.visible = true;
		pAxis.visibleGridMajor = false;
		pAxis.visibleGridMinor = false;
		pAxis.reversePlotOrder = false;
		pAxis.tickMarkMajor = CT_TICKMARK_OUTSIDE;	
		pAxis.tickMarkMinor = CT_TICKMARK_NONE;
		pAxis.tickMarkSpacing = 1;
		pAxis.tickLabelSpacing = 1;
		pAxis.tickLabelPosition = CT_TICKLABEL_POSITION_NEXTTOAXIS;
		pAxis.crosses = CT_AXIS_CROSSES_AUTOMATIC;
		pAxis.direction = pDirection; 
		pAxis.axesgroup = pAxesGroup;
	}

	// axis of the other direction in the same axes group
	CHTAxis getCorrespondingAxis()
	{
		// Returns null when the chart or its axes group is missing; otherwise direction 1 maps to
		// axes[0] and every other direction, including 2, to axes[1].
		if( chart==null || chart.axesGroups==null || chart.axesGroups[axis2D.axesgroup]==null )
			return null;
		if( axis2D.direction == 1 )
			return chart.axesGroups[axis2D.axesgroup].axes[0];
		else
			return chart.axesGroups[axis2D.axesgroup].axes[1];
	}

	// axis of the same direction and axes group in another chart
	CHTAxis getEqualAxis( ICShapeChart pChartOther )
	{
		// Picks the same slot in the other chart's axes group: direction 1 uses axes[1], any other
		// direction axes[0]; a missing chart or group gives null.
		if( pChartOther == null || pChartOther.axesGroups==null || pChartOther.axesGroups[axis2D.axesgroup]==null )
			return null;

		if( axis2D.direction == 1 )
			return pChartOther.axesGroups[axis2D.axesgroup].axes[1];
		else
			return pChartOther.axesGroups[axis2D.axesgroup].axes[0];
	}

	void getObjectPoints( ICVectorPoint vp )
	{
		// Only visible category or series axes outside direction 2 add label points; value axes
		// add none.
		if( type == CT_VALUE_AXIS || axis2D.direction == 2 )
			return;
		if( !axis2D.visible )
			return;

		axis2D.getSelectionPtsLabel( vp, true );
	}

	/**
	 * The 3D form has no direction check and adds label points for any visible non-value axis.
	 */
	void getObjectPoints3D( ICVectorPoint vp )
	{
		if( type == CT_VALUE_AXIS )
			return;
		if( !axis3D.visible )
			return;

		axis3D.getSelectionPtsLabel( vp, true );
	}

	// Internal Method ________________________________________________________
	void paint( ICGraphics gfx, Insets insets, int mode )
	{
		// hide the tick marks of the category axis while an attached table is shown
		int iTM1 = axis2D.tickMarkMinor;
		// The tick mark values are saved so they can be put back after painting; they are
		// persistent settings that write and storeUndo record.
		int iTM2 = axis2D.tickMarkMajor;
		// Ticks are hidden only in mode bit 2, for a category-model X axis in group 0, while the
		// attached table is visible.
		if( (mode&2) > 0 && 
			axis2D.getModel()==modelCat2D && 
			axis2D.axesgroup==0 && 
			axis2D.direction==0 &&
			chartLayer.groupChart.table.shapeTable.getVisible() &&
			chartLayer.groupChart.table.isAttached() )
		{
			axis2D.tickMarkMinor = CT_TICKMARK_NONE;
			axis2D.tickMarkMajor = CT_TICKMARK_NONE;
		}
		// 2DAchse nur paint
		axis2D.paint( gfx,mode );
		// The same condition is tested again after painting to restore the saved values, so the
		// suppression never outlives this call.
		if( (mode&2) > 0 && 
			axis2D.getModel()==modelCat2D && 
			axis2D.axesgroup==0 && 
			axis2D.direction==0 &&
			chartLayer.groupChart.table.shapeTable.getVisible() &&
			chartLayer.groupChart.table.isAttached() )
		{
			axis2D.tickMarkMinor = iTM1;
			axis2D.tickMarkMajor = iTM2;
		}

		// With mode bit 2 the selection points are gathered when the chart's selection code
		// matches this axis order: orders 0 to 5 pair with 1, 6 to 9 with 4, 20 to 25 with 2, 26
		// to 29 with 5; code 31 collects the label points.
		if( ( mode&2 ) > 0 )
		{
			if( ! axis2D.visible )
				return;

			switch( axis2D.getAxisOrder() )
			{
				case 0: 
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				{
					if( chart.getSelection()==1 )
						axis2D.getSelectionPts( chart.m_SelAxisPt );
					break;
				}
				case 6:
				case 7:
				case 8:
				case 9:
				{
					if( chart.getSelection() == 4 )
						axis2D.getSelectionPts( chart.m_SelAxisPt );
					break;
				}
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				{
					if( chart.getSelection() == 2 )
						axis2D.getSelectionPts( chart.m_SelAxisPt );
					break;
				}
				case 26:
				case 27:
				case 28:
				case 29:
				{
					if( chart.getSelection() == 5 )
						axis2D.getSelectionPts( chart.m_SelAxisPt );
					break;
				}
                default: break;
			}
			if( chart.getSelection() == 31 )
				axis2D.getSelectionPtsLabel( chart.m_SelAxisPt, false );
		}

		// With mode bit 1, when this axes group is the selected one, grid points are gathered for
		// visible gridlines: codes 11 and 14 on direction 0, 12 and 15 on direction 1.
		if( ( mode&1 ) > 0 && chart.selectionIndexAxesGroup == axis2D.axesgroup )
		{
			switch( axis2D.direction )
			{
				case 0:
				{
					if( axis2D.visibleGridMajor && chart.getSelection() == 11 )
						axis2D.getSelectionPtsGridMajor( chart.m_SelAxisGridPt );
					if( axis2D.visibleGridMinor && chart.getSelection() == 14 )
						axis2D.getSelectionPtsGridMinor( chart.m_SelAxisGridPt );
					break;
				}
				case 1:
				{
					if( axis2D.visibleGridMajor && chart.getSelection() == 12 )
						axis2D.getSelectionPtsGridMajor( chart.m_SelAxisGridPt );
					if( axis2D.visibleGridMinor && chart.getSelection() == 15 )
						axis2D.getSelectionPtsGridMinor( chart.m_SelAxisGridPt );
					break;
				}
                default: break;
			}
		}
	}
    // /////////////////////////////////////////////////////////////////////////
    void paint( ICGraphics3D gfx3, int mode )
    {
        // The 3D form adds orders 30 to 35 paired with code 3, and direction 2 with grid codes 13
        // and 16; its grid points do not check gridline visibility.
        axis3D.paint( gfx3, mode );
        if( ( mode&2 ) > 0 )
        {
            if( ! axis3D.visible )
                return;

            switch( axis3D.getAxisOrder() )
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                {
                    if( chart.getSelection() == 1 )
                        axis3D.getSelectionPts( chart.m_SelAxisPt );
                    break;
                }
                case 6:
                case 7:
                case 8:
                case 9:
                {
                    if( chart.getSelection() == 4 )
                        axis3D.getSelectionPts( chart.m_SelAxisPt );
                    break;
                }
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                {
                    if( chart.getSelection() == 2 )
                        axis3D.getSelectionPts( chart.m_SelAxisPt );
                    break;
                }
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                {
                    if( chart.getSelection() == 3 )
                        axis3D.getSelectionPts( chart.m_SelAxisPt );
                    break;
                }
                default:
                    break;
            }
        }

        if( ( mode&1 ) > 0 && chart.selectionIndexAxesGroup == axis3D.axesgroup )
        {
            switch( axis3D.direction )
            {
                case 0:
                {
                    if( chart.getSelection() == 11 )
                        axis3D.getSelectionPtsGridMajor( chart.m_SelAxisGridPt );
                    if( chart.getSelection() == 14 )
                        axis3D.getSelectionPtsGridMinor( chart.m_SelAxisGridPt );
                    break;
                }
                case 1:
                {
                    if( chart.getSelection() == 12 )
                        axis3D.getSelectionPtsGridMajor( chart.m_SelAxisGridPt );
                    if( chart.getSelection() == 15 )
                        axis3D.getSelectionPtsGridMinor( chart.m_SelAxisGridPt );
                    break;
                }
                case 2:
                {
                    if( chart.getSelection() == 13 )
                        axis3D.getSelectionPtsGridMajor( chart.m_SelAxisGridPt );
                    if( chart.getSelection() == 16 )
                        axis3D.getSelectionPtsGridMinor( chart.m_SelAxisGridPt );
                    break;
                }
                default:
                    break;
            }
        }
    }

    void paintValueRanges( ICGraphics gfx, int mode )
	{
		// Value ranges are not drawn for category axes, hidden axes or radar plots.
		if( type == CT_CATEGORY_AXIS )
			return;

		if( ! ( axis2D.visible && ! axis2D.plotRadar ) )
			return;

		for( int i=0; i<valueRanges.getSize(); i++ )
		{
			if( valueRanges.getAt( i )!=null )
				( (CHTAxisValueRange )valueRanges.getAt( i ) ).paint( gfx, mode );
		}

		// Codes 24 and 25, which isHitValueRange sets, refresh the value-range selection points.
		if( chart.getSelection() == 24
		 || chart.getSelection() == 25 )
		{
			axis2D.getSelectionPtsValueRange( chart.m_SelAxsValueRngPt );
		}
	}

	boolean isHit( Insets insets, Point pt )
	{
		boolean bHit = false;
		// A tolerance of 2 is converted to logical units; the labels are tested only when the axis
		// line misses.
		bHit = axis2D.isHitAxis( pt, globals.envGfx.toLog( 2 ) );
		if( !bHit )
			bHit = axis2D.isHitLabel( pt, globals.envGfx.toLog( 2 ) );

		
		if( bHit )
		{
			// Only axis selections 2 and 16 change the chart selection; for any other value the
			// hit is returned but the chart selection is left alone.
			switch( axis2D.getSelection() )
			{
				case 2:
				{
					axis2D.getSelectionPts( chart.m_SelAxisPt );
					switch( axis2D.direction )
					{
						// Direction 0 selects 1 in group 0 and 4 otherwise, direction 1 selects 2
						// or 5; the direction and group are recorded so the chart knows which axis
						// was picked.
						case 0:
						{
							if( axis2D.axesgroup==0 )
								chart.select( 1 );
							else
								chart.select( 4 );
							break;
						}
						case 1:
						{
							if( axis2D.axesgroup==0 )
								chart.select( 2 );
							else
								chart.select( 5 );
							break;
						}
					}
					chart.selectionIndexAxis = axis2D.direction;
					chart.selectionIndexAxesGroup = axis2D.axesgroup;
					break;
				}

				case 16:
				{
					axis2D.getSelectionPtsLabel( chart.m_SelAxisPt, false );
					chart.select( 31 );
					chart.selectionIndexAxis = axis2D.direction;
					chart.selectionIndexAxesGroup = axis2D.axesgroup;
					break;
				}
			}
		}
		return( bHit );
	}

	boolean isHit3D( Point pt )
	{
		boolean bHit = false;
		// The 3D test uses a tolerance of 3 from the 3D environment's 2D part; direction 2 selects
		// 3 whatever the group.
		bHit = axis3D.isHitAxis( pt, chart.gfxEnv3D.env2D.toLog( 3 ) );
		if( !bHit )
			bHit = axis3D.isHitLabel( pt, chart.gfxEnv3D.env2D.toLog( 3 ) );

		
		if( bHit )
		{
			switch( axis3D.getSelection() )
			{
				case 2:
				{
					axis3D.getSelectionPts( chart.m_SelAxisPt );
					switch( axis3D.direction )
					{
						// X-Achse, Y-Achse, Z-Achse
						case 0:
						{
							if( axis3D.axesgroup==0 )
								chart.select( 1 );
							else
								chart.select( 4 );
							break;
						}
						case 1:
						{
							if( axis3D.axesgroup==0 )
								chart.select( 2 );
							else
								chart.select( 5 );
							break;
						}
						case 2:
						{
							chart.select( 3 );
							break;
						}
                        default: break;
					}
					chart.selectionIndexAxis = axis3D.direction;
					chart.selectionIndexAxesGroup = axis3D.axesgroup;
					break;
				}
                default: break;
			}
		}
		return( bHit );
	}

	boolean isHitGrid( Point pt )
	{
		// Major gridlines are tested before minor ones, so where both lie under the point the
		// major grid wins; codes are 11 and 12 for major and 14 and 15 for minor.
		if( axis2D.isHitGridMajor( pt, globals.envGfx.toLog( 2 ) ) )
		{
			axis2D.getSelectionPtsGridMajor( chart.m_SelAxisGridPt );
			switch( axis2D.direction )
			{
				case 0:	chart.select( 11 ); break;
				case 1:	chart.select( 12 ); break;
                default: break;
			}
			chart.selectionIndexAxis = axis2D.direction;
			chart.selectionIndexAxesGroup = axis2D.axesgroup;
			return true;
		}
		
		if( axis2D.isHitGridMinor( pt, globals.envGfx.toLog( 2 ) ) )
		{
			axis2D.getSelectionPtsGridMinor( chart.m_SelAxisGridPt );
			switch( axis2D.direction )
			{
				case 0:	chart.select( 14 ); break;
				case 1:	chart.select( 15 ); break;
                default: break;
			}
			chart.selectionIndexAxis = axis2D.direction;
			chart.selectionIndexAxesGroup = axis2D.axesgroup;
			return true;
		}
		return false;
	}

	boolean isHitGrid3D( Point pt )
	{
		// Same as isHitGrid, with direction 2 adding codes 13 and 16.
		if( axis3D.isHitGridMajor( pt, chart.gfxEnv3D.env2D.toLog( 2 ) ) )
		{
			axis3D.getSelectionPtsGridMajor( chart.m_SelAxisGridPt );
			switch( axis3D.direction )
			{
				case 0:	chart.select( 11 ); break;
				case 1:	chart.select( 12 ); break;
				case 2:	chart.select( 13 ); break;
                default: break;
			}
			chart.selectionIndexAxis = axis3D.direction;
			chart.selectionIndexAxesGroup = axis3D.axesgroup;
			return true;
		}
		
		if( axis3D.isHitGridMinor( pt, chart.gfxEnv3D.env2D.toLog( 2 ) ) )
		{
			axis3D.getSelectionPtsGridMinor( chart.m_SelAxisGridPt );
			switch( axis3D.direction )
			{
				case 0:	chart.select( 14 ); break;
				case 1:	chart.select( 15 ); break;
				case 2:	chart.select( 16 ); break;
                default: break;
			}
			chart.selectionIndexAxis = axis3D.direction;
			chart.selectionIndexAxesGroup = axis3D.axesgroup;
			return true;
		}
		return false;
	}

	boolean isHitValueRange( java.awt.Point pt )
	{
		if( axis2D.isHitValueRange( pt, globals.envGfx.toLog( 2 ) ) )
		{
			axis2D.getSelectionPtsValueRange( chart.m_SelAxsValueRngPt );
			// Fill or line
			if( axis2D.getValueRange( axis2D.getSelectedIndex() ).selection == 0 )
				chart.select( 24 );
			else
				chart.select( 25 );
			chart.selectionIndexAxis = axis2D.direction;
			chart.selectionIndexAxesGroup = axis2D.axesgroup;
			chart.selectionIndexValueRange = axis2D.getSelectedIndex();
			return true;
		}
		return false;
	}



	// implements Interface AdjustmentListener ________________________________

	public void adjustmentValueChanged( AdjustmentEvent e )
	{
		// The id packs group and direction: group 1, direction 0 gives 100.
		int id = axis2D.axesgroup*100+axis2D.direction;
		if( e.getSource()==modelTime2D.getScrollBar() )
		{
			// The time scroll bar reports its start converted with toDateC, while the category
			// scroll bar reports the model's zero-based start, not the 1-based value of
			// getStartAtCategory.
			chart.fireScrollEvent( ( new ICDate() ).toDateC( modelTime2D.getViewStartAt() ), id );
		}
		else if( e.getSource()==modelCat2D.getScrollBar() )
		{
			chart.fireScrollEvent( modelCat2D.getViewStartAt(), id );
		}
	}


	// mouse event handling ___________________________________________________
	public void processMouseEvent( ICGfxMouseEvent pMouseEvent )
	{
		// Hidden axes pass no mouse events to their value ranges.
		if( ! axis2D.visible )
			return;

		// Forward Event to valueRange Objects
		for( int i=0; i<valueRanges.getSize(); i++ )
		{
			if( valueRanges.getAt( i )!=null )
				( (CHTAxisValueRange )valueRanges.getAt( i ) ).processMouseEvent( pMouseEvent );
		}
	}

	public void processMouseMotionEvent( ICGfxMouseEvent pMouseEvent )
	{
		if( ! axis2D.visible )
			return;

		// The installed model handles motion before the value ranges do.
		axis2D.getModel().processMouseMotionEvent( pMouseEvent );

		// Forward Event to valueRange Objects
		for( int i=0; i<valueRanges.getSize(); i++ )
			if( valueRanges.getAt( i )!=null )
		{
			( (CHTAxisValueRange )valueRanges.getAt( i ) ).processMouseMotionEvent( pMouseEvent );
		}
	}



	// Exchange-Methode ____________________________________________________________________
	void getExchangeData( ExchangeChartAxis pAxis )
	{
		// The auto flags below come from the linear 2D model whatever model is installed, and the
		// scale values from the 2D axis.
		pAxis.type = type;									// 0 - ChartAxisTypeCategory
															// 1 - ChartAxisTypeSeries
															// 2 - ChartAxisTypeValue

		pAxis.scaleType = typeScale;						// nur bei ChartAxisTypeValue
															// 0 - ChartValueAxisLinear
															// 1 - ChartValueAxisLogarithmic
															// 2 - ChartValueAxisDateTime

		pAxis.crosses = axis2D.crosses;

		pAxis.tickMarkMajor = axis2D.tickMarkMajor;

		pAxis.tickMarkMinor = axis2D.tickMarkMinor;

		pAxis.tickMarkSpacing = axis2D.tickMarkSpacing;
		pAxis.tickLabelSpacing = axis2D.tickLabelSpacing;

		pAxis.tickLabelPosition = axis2D.tickLabelPosition;

		pAxis.distance = axis2D.distance;

		// Same derivation as getVisibleCategories; the view start is stored 1-based.
		pAxis.visibleCategories = (int )( (modelCat2D.getScaleMax() - modelCat2D.getScaleMin() ) / modelCat2D.getZoomValue());
		pAxis.viewStartAtCategory = (int )modelCat2D.getViewStartAt() + 1;

		pAxis.unitTimeMajor = modelTime2D.getUnitMajorCategory();
		pAxis.unitTimeMinor = modelTime2D.getUnitMinorCategory();
		pAxis.unitTimeMajorFormat = modelTime2D.getUnitMajorCategoryFormat();
		pAxis.unitTimeMinorFormat = modelTime2D.getUnitMinorCategoryFormat();

		pAxis.countValueRanges = axis2D.valueRanges.getSize();

		pAxis.scaleMax = axis2D.getScaleMax();
		pAxis.scaleMin = axis2D.getScaleMin();
		pAxis.unitMajor = axis2D.getUnitMajor();
		pAxis.unitMinor = axis2D.getUnitMinor();
		pAxis.crossesAt = axis2D.getCrossesAt();

		pAxis.zoomValue = modelTime2D.getDayWidth();
		pAxis.viewStartAt = modelTime2D.getViewStartAt();


		// Boolean ExchangeDaten
		pAxis.visible = axis2D.visible;
		pAxis.hasGridMajor = axis2D.visibleGridMajor;
		pAxis.hasGridMinor = axis2D.visibleGridMinor;
		pAxis.hasNowLine = modelTime2D.getHasNowLine();
		pAxis.hasCompleteTimeUnits = modelTime2D.getHasCompleteTimeUnits();

		pAxis.autoScaleMax = modelLin2D.getAutoScaleMax();
		pAxis.autoScaleMin = modelLin2D.getAutoScaleMin();
		pAxis.autoUnitMajor = modelLin2D.getAutoScaleUnitMajor();
		pAxis.autoUnitMinor = modelLin2D.getAutoScaleUnitMinor();
		pAxis.autoUnitMajorWidth = modelTime2D.getZoomAutomatic();
		pAxis.autoVisibleCategories = modelCat2D.getZoomAutomatic();
		pAxis.reversePlotOrder = axis2D.reversePlotOrder;
		pAxis.axisBetweenCategories = modelCat2D.getAxisBetweenCategories();
		pAxis.colorizeHolidays = modelTime2D.getColorizeHolidays();



		// Exchange Sub-Members:
		pAxis.scaleMaxDate = modelTime2D.getScaleMaxDate();
		pAxis.scaleMinDate = modelTime2D.getScaleMinDate();
		pAxis.crossesAtDate = modelTime2D.getCrossesAtDate();
		pAxis.viewStartAtDate = modelTime2D.getViewStartAtDate();
		

		border.getExchangeData( pAxis.border );
		interior.getExchangeData( pAxis.interior );
		majorGridLines.getExchangeData( pAxis.majorGridlines );
		minorGridLines.getExchangeData( pAxis.minorGridlines );
		tickLabels.getExchangeData( pAxis.tickLabels );

		// Both titles are looked up through the same group and direction mapping as getAxisTitle.
		getAxisTitle().getExchangeData( pAxis.axisTitle );
		getAxisTitleUnit().getExchangeData( pAxis.axisUnit );
	}

	void setExchangeData( ExchangeChartAxis pAxis ) throws IllegalArgumentException
	{
		// The scale type is applied first so that the installed model is settled before the
		// values; pAxis.type itself is not applied here.
		if( pAxis.scaleType < CT_LINEAR || pAxis.scaleType > CT_TIME )
			throw( new IllegalArgumentException( "ChartAxis.scaleType : "+pAxis.scaleType ) );
		typeScale = pAxis.scaleType;									
		setAxisModel();
														
		// Validation is interleaved with assignment, so a value that throws leaves every earlier
		// field already applied.
		if( pAxis.crosses < CT_AXIS_CROSSES_AUTOMATIC || pAxis.crosses > CT_AXIS_CROSSES_CUSTOM )
			throw( new IllegalArgumentException( "ChartAxis.crosses : "+pAxis.crosses ) );
		axis2D.crosses = pAxis.crosses;							

		// Explicit values are written only where the matching auto flag is off, then the flags
		// themselves, and the same block repeats for each numeric model so any later scale type
		// starts from the same settings.
		if( !pAxis.autoScaleMax )
			modelLin2D.setScaleMax( pAxis.scaleMax );
		if( !pAxis.autoScaleMin )
			modelLin2D.setScaleMin( pAxis.scaleMin );
		if( !pAxis.autoUnitMajor )
			modelLin2D.setUnitMajor( pAxis.unitMajor );
		if( !pAxis.autoUnitMinor )
			modelLin2D.setUnitMinor( pAxis.unitMinor );
		modelLin2D.setCrossesAt( pAxis.crossesAt );
		modelLin2D.setAutoScaleMax( pAxis.autoScaleMax );
		modelLin2D.setAutoScaleMin( pAxis.autoScaleMin );
		modelLin2D.setAutoScaleUnitMajor( pAxis.autoUnitMajor );
		modelLin2D.setAutoScaleUnitMinor( pAxis.autoUnitMinor );

		if( !pAxis.autoScaleMax )
			modelLog2D.setScaleMax( pAxis.scaleMax );
		if( !pAxis.autoScaleMin )
			modelLog2D.setScaleMin( pAxis.scaleMin );
		if( !pAxis.autoUnitMajor )
			modelLog2D.setUnitMajor( pAxis.unitMajor );
		if( !pAxis.autoUnitMinor )
			modelLog2D.setUnitMinor( pAxis.unitMinor );
		modelLog2D.setCrossesAt( pAxis.crossesAt );
		modelLog2D.setAutoScaleMax( pAxis.autoScaleMax );
		modelLog2D.setAutoScaleMin( pAxis.autoScaleMin );
		modelLog2D.setAutoScaleUnitMajor( pAxis.autoUnitMajor );
		modelLog2D.setAutoScaleUnitMinor( pAxis.autoUnitMinor );

		if( !pAxis.autoScaleMax )
			modelLin3D.setScaleMax( pAxis.scaleMax );
		if( !pAxis.autoScaleMin )
			modelLin3D.setScaleMin( pAxis.scaleMin );
		if( !pAxis.autoUnitMajor )
			modelLin3D.setUnitMajor( pAxis.unitMajor );
		if( !pAxis.autoUnitMinor )
			modelLin3D.setUnitMinor( pAxis.unitMinor );
		modelLin3D.setCrossesAt( pAxis.crossesAt );
		modelLin3D.setAutoScaleMax( pAxis.autoScaleMax );
		modelLin3D.setAutoScaleMin( pAxis.autoScaleMin );
		modelLin3D.setAutoScaleUnitMajor( pAxis.autoUnitMajor );
		modelLin3D.setAutoScaleUnitMinor( pAxis.autoUnitMinor );

		if( !pAxis.autoScaleMax )
			modelLog3D.setScaleMax( pAxis.scaleMax );
		if( !pAxis.autoScaleMin )
			modelLog3D.setScaleMin( pAxis.scaleMin );
		if( !pAxis.autoUnitMajor )
			modelLog3D.setUnitMajor( pAxis.unitMajor );
		if( !pAxis.autoUnitMinor )
			modelLog3D.setUnitMinor( pAxis.unitMinor );
		modelLog3D.setCrossesAt( pAxis.crossesAt );
		modelLog3D.setAutoScaleMax( pAxis.autoScaleMax );
		modelLog3D.setAutoScaleMin( pAxis.autoScaleMin );
		modelLog3D.setAutoScaleUnitMajor( pAxis.autoUnitMajor );
		modelLog3D.setAutoScaleUnitMinor( pAxis.autoUnitMinor );

		// The time model takes auto flags, dates and zoom but no numeric scale values.
		modelTime2D.setAutoScaleMax( pAxis.autoScaleMax );
		modelTime2D.setAutoScaleMin( pAxis.autoScaleMin );
		modelTime2D.setAutoScaleUnitMajor( pAxis.autoUnitMajor );
		modelTime2D.setAutoScaleUnitMinor( pAxis.autoUnitMinor );

		modelTime2D.setScaleMaxDate( pAxis.scaleMaxDate );
		modelTime2D.setScaleMinDate( pAxis.scaleMinDate );
		modelTime2D.setCrossesAtDate( pAxis.crossesAtDate );
		modelTime2D.setViewStartAtDate( pAxis.viewStartAtDate );	
		
		modelTime2D.setDayWidth( pAxis.zoomValue ); 			
		modelTime2D.setViewStartAt( pAxis.viewStartAt ); 	
		modelTime2D.setHasNowLine( pAxis.hasNowLine );	
		modelTime2D.setHasCompleteTimeUnits( pAxis.hasCompleteTimeUnits );	

		modelTime2D.setColorizeHolidays( pAxis.colorizeHolidays );			

		modelTime2D.setZoomValue( pAxis.zoomValue );	

		modelTime2D.setZoomAutomatic( pAxis.autoUnitMajorWidth );
		// The chart is autoscaled once the scale settings are in, before the time-unit, category
		// and tick fields that follow.
		chart.autoScale();


		// Time units must lie from 0 to 9 and unit formats from 0 to 59, or
		// IllegalArgumentException is thrown.
		if( pAxis.unitTimeMajor < 0 || pAxis.unitTimeMajor > 9 )
			throw( new IllegalArgumentException( "ChartAxis.unitTimeMajor : "+pAxis.unitTimeMajor ) );
		modelTime2D.setUnitMajorCategory( pAxis.unitTimeMajor );

		if( pAxis.unitTimeMinor < 0 || pAxis.unitTimeMinor > 9 )
			throw( new IllegalArgumentException( "ChartAxis.unitTimeMinor : "+pAxis.unitTimeMinor ) );
		modelTime2D.setUnitMinorCategory( pAxis.unitTimeMinor );

		if( pAxis.unitTimeMajorFormat < 0 || pAxis.unitTimeMajorFormat > 59 )
			throw( new IllegalArgumentException( "ChartAxis.unitTimeMajorFormat : "+pAxis.unitTimeMajorFormat ) );
		modelTime2D.setUnitMajorCategoryFormat( pAxis.unitTimeMajorFormat ); 	

		if( pAxis.unitTimeMinorFormat < 0 || pAxis.unitTimeMinorFormat > 59 )
			throw( new IllegalArgumentException( "ChartAxis.unitTimeMinorFormat : "+pAxis.unitTimeMinorFormat ) );
		modelTime2D.setUnitMinorCategoryFormat( pAxis.unitTimeMinorFormat ); 	




		if( pAxis.distance < 0 )
			throw( new IllegalArgumentException( "ChartAxis.distance : "+pAxis.distance ) ); 	
		axis2D.distance = pAxis.distance ; 	

		modelCat2D.setAxisBetweenCategories( pAxis.axisBetweenCategories ); 

		modelCat2D.setZoomAutomatic( pAxis.autoVisibleCategories );
		// The category scale spans the chart's category count and the zoom is that count over the
		// visible categories; 12 categories with 4 visible give zoom 3, and a 1-based start of 1
		// becomes model start 0.
		modelCat2D.setScaleMax( chart.getCategoryCount() );
		modelCat2D.setZoomValue( chart.getCategoryCount() / (double )pAxis.visibleCategories );
		modelCat2D.setViewStartAt( pAxis.viewStartAtCategory -1 );


		// Tick marks must lie between CT_TICKMARK_NONE and CT_TICKMARK_CROSS and label positions
		// between CT_TICKLABEL_POSITION_NONE and CT_TICKLABEL_POSITION_NEXTTOAXIS, inclusive.
		if( pAxis.tickMarkMajor < CT_TICKMARK_NONE || pAxis.tickMarkMajor > CT_TICKMARK_CROSS )
			throw( new IllegalArgumentException( "ChartAxis.tickMarkMajor : "+pAxis.tickMarkMajor ) );
		axis2D.tickMarkMajor = pAxis.tickMarkMajor; 
		axis3D.tickMarkMajor = pAxis.tickMarkMajor; 

		if( pAxis.tickMarkMinor < CT_TICKMARK_NONE || pAxis.tickMarkMinor > CT_TICKMARK_CROSS )
			throw( new IllegalArgumentException( "ChartAxis.tickMarkMinor : "+pAxis.tickMarkMinor ) );
		axis2D.tickMarkMinor = pAxis.tickMarkMinor; 
		axis3D.tickMarkMinor = pAxis.tickMarkMinor; 

		axis2D.tickMarkSpacing = pAxis.tickMarkSpacing;
		axis2D.tickLabelSpacing = pAxis.tickLabelSpacing;
		axis3D.tickMarkSpacing = pAxis.tickMarkSpacing;
		axis3D.tickLabelSpacing = pAxis.tickLabelSpacing;

		if( pAxis.tickLabelPosition < CT_TICKLABEL_POSITION_NONE || pAxis.tickLabelPosition > CT_TICKLABEL_POSITION_NEXTTOAXIS )
			throw( new IllegalArgumentException( "ChartAxis.tickLabelPosition : "+pAxis.tickLabelPosition ) );
		axis2D.tickLabelPosition = pAxis.tickLabelPosition; 
		axis3D.tickLabelPosition = pAxis.tickLabelPosition; 

		// ExchangeDaten
		axis2D.visible = pAxis.visible;
		axis2D.visibleGridMajor = pAxis.hasGridMajor;
		axis2D.visibleGridMinor = pAxis.hasGridMinor;
		axis2D.reversePlotOrder = pAxis.reversePlotOrder;


		axis3D.visible = pAxis.visible;
		axis3D.visibleGridMajor = pAxis.hasGridMajor;
		axis3D.visibleGridMinor = pAxis.hasGridMinor;
		axis3D.reversePlotOrder = pAxis.reversePlotOrder;


		// Exchange Sub-Members:
		border.setExchangeData( pAxis.border );
		interior.setExchangeData( pAxis.interior );
		majorGridLines.setExchangeData( pAxis.majorGridlines );
		minorGridLines.setExchangeData( pAxis.minorGridlines );
		tickLabels.setExchangeData( pAxis.tickLabels );

		getAxisTitle().setExchangeData( pAxis.axisTitle );
		getAxisTitleUnit().setExchangeData( pAxis.axisUnit );
	}



	// undo API
	@Override
	public void storeUndo( ObjectOutputStream os ) throws IOException
	{
		// restoreUndo reads these values back in exactly this order, so any field added or moved
		// here must change there too.
		os.writeInt( type );
		os.writeInt( typeScale );
		os.writeInt( axis2D.axesgroup );
		os.writeInt( axis2D.direction );
		os.writeInt( axis2D.crosses );
		os.writeInt( axis2D.distance );
		os.writeInt( axis2D.tickMarkMajor );
		os.writeInt( axis2D.tickMarkMinor );
		os.writeInt( axis2D.tickMarkLengthMajor );
		os.writeInt( axis2D.tickMarkLengthMinor );
		os.writeInt( axis2D.tickMarkSpacing );
		os.writeInt( axis2D.tickLabelSpacing );
		os.writeInt( axis2D.tickLabelPosition );

		os.writeInt( modelTime2D.getUnitMajorCategory() );
		os.writeInt( modelTime2D.getUnitMinorCategory() );

		os.writeInt( modelTime2D.getUnitMajorCategoryFormat() );
		os.writeInt( modelTime2D.getUnitMinorCategoryFormat() );

		os.writeDouble( axis2D.getScaleMax() );
		os.writeDouble( axis2D.getScaleMin() );
		os.writeDouble( axis2D.getUnitMajor() );
		os.writeDouble( axis2D.getUnitMinor() );
		os.writeDouble( axis2D.getCrossesAt() );
		os.writeDouble( modelTime2D.getDayWidth() );
		os.writeDouble( modelTime2D.getViewStartAt() );
		os.writeDouble( modelCat2D.getZoomValue() );
		os.writeDouble( modelCat2D.getViewStartAt() );

		os.writeBoolean( axis2D.visible );
		os.writeBoolean( axis2D.visibleGridMajor );
		os.writeBoolean( axis2D.visibleGridMinor );
		// The four auto flags come from the linear 2D model; restoreUndo gives them back to both
		// the linear and logarithmic 2D models.
		os.writeBoolean( modelLin2D.getAutoScaleMax() );
		os.writeBoolean( modelLin2D.getAutoScaleMin() );
		os.writeBoolean( modelLin2D.getAutoScaleUnitMajor() );
		os.writeBoolean( modelLin2D.getAutoScaleUnitMinor() );
		os.writeBoolean( axis2D.reversePlotOrder );
		os.writeBoolean( axis2D.plotTriangular );

		os.writeBoolean( modelTime2D.getZoomAutomatic() );
		os.writeBoolean( modelTime2D.getHasNowLine() );
		os.writeBoolean( modelTime2D.getHasCompleteTimeUnits() );

		os.writeBoolean( modelCat2D.getZoomAutomatic() );
		os.writeBoolean( modelCat2D.getAxisBetweenCategories() );


		// sub components
		border.storeUndo( os );
		interior.storeUndo( os );
		majorGridLines.storeUndo( os );
		minorGridLines.storeUndo( os );
		tickLabels.storeUndo( os );
	}


	@Override
	public void restoreUndo( ObjectInputStream os ) throws ClassNotFoundException, IOException
	{
		// The type and scale type go straight into the fields; setAxisModel below installs the
		// models they call for.
		type = os.readInt();
		typeScale = os.readInt();
		axis2D.axesgroup = os.readInt();
		axis2D.direction = os.readInt();
		axis2D.crosses = os.readInt();
		axis2D.distance = os.readInt();
		axis2D.tickMarkMajor = os.readInt();
		axis2D.tickMarkMinor = os.readInt();
		axis2D.tickMarkLengthMajor = os.readInt();
		axis2D.tickMarkLengthMinor = os.readInt();
		axis2D.tickMarkSpacing = os.readInt();
		axis2D.tickLabelSpacing = os.readInt();
		axis2D.tickLabelPosition = os.readInt();
		modelTime2D.setUnitMajorCategory( os.readInt() );
		modelTime2D.setUnitMinorCategory( os.readInt() );
		modelTime2D.setUnitMajorCategoryFormat( os.readInt() );
		modelTime2D.setUnitMinorCategoryFormat( os.readInt() );

		// scale values are applied after the axis model has been set
		double dScaleMax = os.readDouble();
		double dScaleMin = os.readDouble();
		double dUnitMajor = os.readDouble();
		double dUnitMinor = os.readDouble();
		double dCrossesAt = os.readDouble();

		modelTime2D.setDayWidth( os.readDouble() );
		modelTime2D.setViewStartAt( os.readDouble() );
		modelCat2D.setZoomValue( os.readDouble() );
		modelCat2D.setViewStartAt( os.readDouble() ); 

		axis2D.visible= os.readBoolean();
		axis2D.visibleGridMajor = os.readBoolean();
		axis2D.visibleGridMinor= os.readBoolean();
		// The auto flags are held and applied after the scale values, so the restored flags are
		// what the linear and logarithmic models end with.
		boolean bampa = os.readBoolean();
		boolean bampi = os.readBoolean();
		boolean bauma = os.readBoolean();
		boolean bauni = os.readBoolean();

		axis2D.reversePlotOrder = os.readBoolean();
		axis2D.plotTriangular= os.readBoolean();

		modelTime2D.setZoomAutomatic( os.readBoolean() );
		modelTime2D.setHasNowLine( os.readBoolean() );
		modelTime2D.setHasCompleteTimeUnits( os.readBoolean() );

		modelCat2D.setZoomAutomatic( os.readBoolean() );
		modelCat2D.setAxisBetweenCategories( os.readBoolean() );


		// The model is installed before the held scale values so they land on the model that will
		// draw.
		setAxisModel();

		axis2D.setScaleMax( dScaleMax );
		axis2D.setScaleMin( dScaleMin );
		axis2D.setUnitMajor( dUnitMajor );
		axis2D.setUnitMinor( dUnitMinor );
		axis2D.setCrossesAt( dCrossesAt );

		modelLin2D.setAutoScaleMax( bampa );
		modelLin2D.setAutoScaleMin( bampi );
		modelLin2D.setAutoScaleUnitMajor( bauma );
		modelLin2D.setAutoScaleUnitMinor( bauni );

		modelLog2D.setAutoScaleMax( bampa );
		modelLog2D.setAutoScaleMin( bampi );
		modelLog2D.setAutoScaleUnitMajor( bauma );
		modelLog2D.setAutoScaleUnitMinor( bauni );

		// sub components
		border.restoreUndo( os );
		interior.restoreUndo( os );
		majorGridLines.restoreUndo( os );
		minorGridLines.restoreUndo( os );
		tickLabels.restoreUndo( os );

		// The corresponding axis in the same group takes this axis's time-model auto and zoom
		// flags, and both axes are invalidated so they lay out again.
		CHTAxis caO = getCorrespondingAxis();
		caO.modelTime2D.setAutoScaleMax( modelTime2D.getAutoScaleMax() );
		caO.modelTime2D.setAutoScaleMin( modelTime2D.getAutoScaleMin() );
		caO.modelTime2D.setAutoScaleUnitMajor( modelTime2D.getAutoScaleUnitMajor() );
		caO.modelTime2D.setAutoScaleUnitMinor( modelTime2D.getAutoScaleUnitMinor() );
		caO.modelTime2D.setZoomAutomatic( modelTime2D.getZoomAutomatic() );

		axis2D.invalidate();
		caO.axis2D.invalidate();
	}





	// read & write
	public void read( com.briviVex.io.ICRecordInputStream ris )	throws IOException
	{
		// The record layout must match write field for field; fields added in later file versions
		// are read only when ris.version is high enough.
		ris.openRecord( 24580 );

        boolean bReverse = ris.readIntBoolean();
        axis2D.reversePlotOrder = bReverse;
        axis3D.reversePlotOrder = bReverse;

		modelCat2D.setAxisBetweenCategories( ris.readIntBoolean() );

        boolean bGridMa = ris.readIntBoolean();
        axis2D.visibleGridMajor = bGridMa;
        axis3D.visibleGridMajor = bGridMa;

        boolean bGridMi = ris.readIntBoolean();
        axis2D.visibleGridMinor = bGridMi;
        axis3D.visibleGridMinor = bGridMi;

        boolean bVisi = ris.readIntBoolean();
        axis2D.visible = bVisi;
        axis3D.visible = bVisi;

        // Each auto flag goes to all four numeric models so any scale type picked later starts
        // from the same setting; the time model's flags are not read here.
        boolean bScMi = ris.readIntBoolean();
        modelLin2D.setAutoScaleMin( bScMi );
        modelLog2D.setAutoScaleMin( bScMi );
        modelLin3D.setAutoScaleMin( bScMi );
        modelLog3D.setAutoScaleMin( bScMi );

        boolean bScMa = ris.readIntBoolean();
        modelLin2D.setAutoScaleMax( bScMa );
        modelLog2D.setAutoScaleMax( bScMa );
        modelLin3D.setAutoScaleMax( bScMa );
        modelLog3D.setAutoScaleMax( bScMa );

        boolean bU2Mi = ris.readIntBoolean();
        modelLin2D.setAutoScaleUnitMinor( bU2Mi );
        modelLog2D.setAutoScaleUnitMinor( bU2Mi );
        modelLin3D.setAutoScaleUnitMinor( bU2Mi );
        modelLog3D.setAutoScaleUnitMinor( bU2Mi );

        boolean bU2Ma = ris.readIntBoolean();
        modelLin2D.setAutoScaleUnitMajor( bU2Ma );
        modelLog2D.setAutoScaleUnitMajor( bU2Ma );
        modelLin3D.setAutoScaleUnitMajor( bU2Ma );
        modelLog3D.setAutoScaleUnitMajor( bU2Ma );

        // The time model's automatic zoom is held until after the record is closed.
        boolean bAuWiUn = ris.readIntBoolean();

        if( ris.version >= 12 )
            modelTime2D.setHasCompleteTimeUnits( ris.readIntBoolean() );
        if( ris.version >= 16 )
            modelTime2D.setColorizeHolidays( ris.readIntBoolean() );

        // Files older than version 4 lack the category fields, so automatic visible categories
        // stay on and iVisCat stays 0.
        boolean bAuVisCat = true;
        int iVisCat = 0;
        if( ris.version >= 4 )
        {
            bAuVisCat = ris.readIntBoolean();
            iVisCat = ris.readInt();
            modelCat2D.setViewStartAt( ris.readInt() - 1); // stored 1-based
        }

        if( ris.version >= 8 )
        {
            modelTime2D.setHasNowLine( ris.readIntBoolean() );
            // The integer after the now-line flag is read and discarded; write always stores 0
            // there.
            ris.readInt();
        }

        int iCrosses = ris.readInt();
        axis2D.crosses = iCrosses;
        axis3D.crosses = iCrosses;

		int iDir = ris.readInt();
        axis2D.direction = iDir;
        axis3D.direction = iDir;

		int iAxesGr = ris.readInt();
        axis2D.axesgroup = iAxesGr;
        axis3D.axesgroup = iAxesGr;

        // The type and scale type are stored straight into the fields; setAxisModel at the end
        // installs the models.
        int iType = ris.readInt();							type = iType;
        int iTickLabelPos = ris.readInt();					
        axis2D.tickLabelPosition = iTickLabelPos;
        axis3D.tickLabelPosition = iTickLabelPos;
        int iScaleType = ris.readInt();						typeScale = iScaleType;
        int iTickMarkMajor = ris.readInt();					
        axis2D.tickMarkMajor = iTickMarkMajor;
        axis3D.tickMarkMajor = iTickMarkMajor;
        int iTickMarkMinor = ris.readInt();					
        axis2D.tickMarkMinor = iTickMarkMinor;
        axis3D.tickMarkMinor = iTickMarkMinor;
        
        int iLabelSpacing = ris.readInt();
        axis2D.tickLabelSpacing = iLabelSpacing;
        axis3D.tickLabelSpacing = iLabelSpacing;
        
        int iTickSpacing = ris.readInt();
        axis2D.tickMarkSpacing = iTickSpacing;
        axis3D.tickMarkSpacing = iTickSpacing;
        
        
        modelTime2D.setUnitMajorCategory( ris.readInt() );
        modelTime2D.setUnitMinorCategory( ris.readInt() );
        modelTime2D.setUnitMajorCategoryFormat( ris.readInt() );
        modelTime2D.setUnitMinorCategoryFormat( ris.readInt() );
        modelTime2D.setDayWidth( ris.readDouble() );
        axis2D.distance = ris.readInt();

        double dScaleMax = ris.readDouble();		
        axis2D.setScaleMax( dScaleMax ); 
        axis3D.setScaleMax( dScaleMax );
        double dScaleMin = ris.readDouble();		
        axis2D.setScaleMin( dScaleMin ); 
        axis3D.setScaleMin( dScaleMin );
        double dUnitMajor = ris.readDouble();		
        axis2D.setUnitMajor( dUnitMajor ); 
        axis3D.setUnitMajor( dUnitMajor );
        double dUnitMinor = ris.readDouble();		
        axis2D.setUnitMinor( dUnitMinor ); 
        axis3D.setUnitMinor( dUnitMinor );
        double dCrossesAt = ris.readDouble();		
        axis2D.setCrossesAt( dCrossesAt ); 
        axis3D.setCrossesAt( dCrossesAt );

        modelTime2D.setViewStartAt( ris.readDouble() );

        // The unit step values are optional at the end of the record and keep their current values
        // when absent.
        if( !ris.isRecordEndReached() )
        {
            modelTime2D.setUnitMajorCategoryStep( ris.readInt() );
            modelTime2D.setUnitMinorCategoryStep( ris.readInt() );
        }

        ris.closeRecord();

        modelCat2D.setZoomAutomatic( bAuVisCat );
        if( ris.version >= 4 )
            modelCat2D.setZoomValue((axis2D.getScaleMax()-axis2D.getScaleMin())/iVisCat);
        modelTime2D.setZoomAutomatic( bAuWiUn );
        // Version 0 files store the border and interior after the gridlines, so they are read in
        // that place further down.
        if( ris.version > 0 )
        {
            border.read( ris );
            interior.read( ris );
        }

        tickLabels.read( ris );
        majorGridLines.read( ris );
        minorGridLines.read( ris );

        if( ris.version == 0 )
        {
            border.read( ris );
            interior.read( ris );
        }

        // The axis title is looked up with the group and direction just read.
        getAxisTitle().read( ris, 43523 );

        // Runs last so the models match the type and scale type read from the file.
        setAxisModel();
    }



	// read & write
	public void write( com.briviVex.io.ICRecordOutputStream ros )	throws IOException
	{
        // Writes the newest layout, including every field that read accepts only from later
        // versions.
        ros.openRecord( 24580, 192 );

        ros.writeIntBoolean( axis2D.reversePlotOrder );
        ros.writeIntBoolean( modelCat2D.getAxisBetweenCategories() );
        ros.writeIntBoolean( axis2D.visibleGridMajor );
        ros.writeIntBoolean( axis2D.visibleGridMinor );
        ros.writeIntBoolean( axis2D.visible );
        ros.writeIntBoolean( modelLin2D.getAutoScaleMin() );
        ros.writeIntBoolean( modelLin2D.getAutoScaleMax() );
        ros.writeIntBoolean( modelLin2D.getAutoScaleUnitMinor() );
        ros.writeIntBoolean( modelLin2D.getAutoScaleUnitMajor() );
        ros.writeIntBoolean( modelTime2D.getZoomAutomatic() );

        ros.writeIntBoolean( modelTime2D.getHasCompleteTimeUnits() );
        ros.writeIntBoolean( modelTime2D.getColorizeHolidays() );

        ros.writeIntBoolean( modelCat2D.getZoomAutomatic() );

        // The visible categories come from the category model's own span and zoom, the same
        // derivation as getVisibleCategories.
        ros.writeInt( (int )((modelCat2D.getScaleMax() - modelCat2D.getScaleMin() ) / modelCat2D.getZoomValue()) );
        ros.writeInt( (int )modelCat2D.getViewStartAt() + 1); // stored 1-based

        ros.writeIntBoolean( modelTime2D.getHasNowLine() );

        // Placeholder integer that read skips over.
        ros.writeInt( 0 );

        ros.writeInt( axis2D.crosses );
        ros.writeInt( axis2D.direction );
        ros.writeInt( axis2D.axesgroup );
        ros.writeInt( type );
        ros.writeInt( axis2D.tickLabelPosition );
        ros.writeInt( typeScale );
        ros.writeInt( axis2D.tickMarkMajor );		
        ros.writeInt( axis2D.tickMarkMinor );	
        ros.writeInt( axis2D.tickLabelSpacing );
        ros.writeInt( axis2D.tickMarkSpacing );
        ros.writeInt( modelTime2D.getUnitMajorCategory() );
        ros.writeInt( modelTime2D.getUnitMinorCategory() );
        ros.writeInt( modelTime2D.getUnitMajorCategoryFormat() );
        ros.writeInt( modelTime2D.getUnitMinorCategoryFormat() );
        ros.writeDouble( modelTime2D.getDayWidth() );
        ros.writeInt( axis2D.distance );
        ros.writeDouble( axis2D.getScaleMax() );
        ros.writeDouble( axis2D.getScaleMin() );
        ros.writeDouble( axis2D.getUnitMajor() );
        ros.writeDouble( axis2D.getUnitMinor() );
        ros.writeDouble( axis2D.getCrossesAt() );
        ros.writeDouble( modelTime2D.getViewStartAt() );

        ros.writeInt( modelTime2D.getUnitMajorCategoryStep() );
        ros.writeInt( modelTime2D.getUnitMinorCategoryStep() );

        ros.closeRecord();

		// sub components
		border.write( ros );
		interior.write( ros );

		tickLabels.write( ros );
		majorGridLines.write( ros );
		minorGridLines.write( ros );
		getAxisTitle().write( ros, 43523 );
	}

}
