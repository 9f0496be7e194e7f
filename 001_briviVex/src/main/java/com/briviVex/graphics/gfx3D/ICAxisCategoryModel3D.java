package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.ICVectorString;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;

/**
 * Category axis model.
 */
public class ICAxisCategoryModel3D extends ICAxisModel3D
{
	/**
	 * Sets whether categories sit in the middle of each unit, which the +0.5 in scale and the
	 * label loops depend on.
	 */
	protected boolean axisBetweenCategories; // [True]: tickmarks and labels in between categories
											 // [False]: tickmarks and labels at center of categories

	public ICAxisCategoryModel3D( ICAxis3D gfxAxis) {
		super( gfxAxis);

		// default values
		axisBetweenCategories = true;

		// category axis has no second grid line
		hasSecondGridLine = false;
		
		// mark on the 0-grid line
		adjustToElevation = false;
		// Category marks stay on the 0-grid line and do not follow elevation or rotation.
		adjustToRotation = false;
	}

	public boolean getAxisBetweenCategories() {
		return axisBetweenCategories;
	}
	public void setAxisBetweenCategories( boolean bAxisBetwnCat) {
		axisBetweenCategories = bAxisBetwnCat;
	}

	// return the labels for custom categories
	public ICVectorString getCustomLabels() {
		return new ICVectorString();
	}

	// translate value
	@Override
	public double scale( double flLength, double flX) {
		// With categories between ticks, values shift by half a unit to the cell centre: length
		// 100 over range 0..5 maps 2 to 100/5*2.5 = 50.
		if( axisBetweenCategories)
			return ( flLength ) / ( this.scaleMax - this.scaleMin) * ( flX + 0.5);
		return ( flLength) / ( this.scaleMax - this.scaleMin) * ( flX);
	}

	// translate value
	public double scaleTick( double flLength, double flX) {
		// Tick positions are not shifted, so ticks fall on category borders. A zero range gives a
		// division by zero, which autoScale avoids by keeping scaleMax greater than scaleMin.
		return ( flLength) / ( this.scaleMax - this.scaleMin) * ( flX);
	}

	// translate value
	public double scaleTick( double flX) {
		// get axis system length
		if( axis.reversePlotOrder)
			switch( axis.direction) {
			case 0:
				return axis.vtrScaleSpace.x - scaleTick( axis.vtrScaleSpace.x, flX);
			case 2:
				return axis.vtrScaleSpace.z - scaleTick( axis.vtrScaleSpace.z, flX);
			default:
				return axis.vtrScaleSpace.y - scaleTick( axis.vtrScaleSpace.y, flX);
			}
		else
			switch( axis.direction) {
			case 0:
				return scaleTick( axis.vtrScaleSpace.x, flX);
			case 2:
				return scaleTick( axis.vtrScaleSpace.z, flX);
			default:
				return scaleTick( axis.vtrScaleSpace.y, flX);
			}
	}

	// descale value
	@Override
	public double descale( double flLength, double flPos) {
		// Category positions are not mapped back; this always returns 0.
		return 0;
	}

	// auto scale
	@Override
	public void autoScale( RangeD rngInit, boolean bUpdt) {
		// one single value
		if( rngInit.min == rngInit.max) {
			setDefaults();
			return;
		}
		// initialize data ranges if not set
		scaleMinAuto = rngInit.min;
		scaleMaxAuto = rngInit.max;
		// MAX_VALUE and MIN_VALUE mean a bound was never set. If one side is missing it is put one
		// unit from the other side, with 0 kept inside the range.
		if( scaleMinAuto == Double.MAX_VALUE && scaleMaxAuto == Double.MIN_VALUE) {
			scaleMinAuto = 0;
			scaleMaxAuto = 1;
		}
		else if( scaleMinAuto == Double.MAX_VALUE)
			scaleMinAuto = Math.min( 0, scaleMaxAuto - 1);
		else if( scaleMaxAuto == Double.MIN_VALUE)
			scaleMaxAuto = Math.max( 0, scaleMinAuto + 1);

		unitMajorAuto = 0.5;
		unitMinorAuto = 1;

		// Without between-category placement the last category sits on the max tick, so the range
		// is one unit shorter.
		if (!axisBetweenCategories)
			scaleMaxAuto -= 1;

		if( autoScaleMax)
			scaleMax = scaleMaxAuto;
		if( autoScaleMin)
			scaleMin = scaleMinAuto;
		if( autoScaleUnitMajor)
			unitMajor = unitMajorAuto;
		if( autoScaleUnitMinor)
			unitMinor = unitMinorAuto;
		// With crossing mode 0 the crossing point is reset to 0.
		if( axis.crosses == ICAxis.AUTOMATIC)
			crossesAt = 0;

		// min. extentions
		if( scaleMax <= scaleMin)
			scaleMax = scaleMin + 1;

		// update model
		super.autoScale( rngInit, bUpdt);
	}

	@Override
	protected Size getExtentLabel() {
		Size szLabel = new Size();

		if( axis.tickLabelPosition == ICAxis.NONE)
			return szLabel;
		
		ICVectorString vtLabels = getCustomLabels();
		double[] arrTickValues = calcValuesAxis( unitMajor);
		
		// label line width
		int nOffset = ( (int)arrTickValues[ 0]) < 0 ? Math.abs( (int)arrTickValues[ 0]) : 0;
		// In between mode the last tick starts no category, so the loop stops one tick early and
		// reads i+1 safely.
		for( int i = arrTickValues.length - ( axisBetweenCategories ? 2 : 1); i >= 0; i--)
		{
			if( axisBetweenCategories)
				axis.tickLabels.setLineWidth( calcLabelLineWidth( axis.scale( arrTickValues[ i]), axis.scale( arrTickValues[ i + 1])));
			else
				axis.tickLabels.setLineWidth( calcLabelLineWidth( axis.scale( arrTickValues[ i] - axis.tickMarkSpacing / 2.0),
					axis.scale( arrTickValues[ i] + axis.tickMarkSpacing / 2.0)));

			// Ticks beyond the custom labels show the numeric value with text formatting instead.
			if( (int)arrTickValues[ i] + nOffset < vtLabels.getSize())
			{
				axis.tickLabels.setText( vtLabels.getAt( (int)arrTickValues[ i] + nOffset));
				axis.tickLabels.setUseTextFormat( false);
			}
			else
			{
				axis.tickLabels.setText( arrTickValues[ i] + "");
				axis.tickLabels.setUseTextFormat( true);
			}

			Size szTemp = axis.tickLabels.getPreferredSize();
			// The +2 margin is applied to each label size, so the result is the maximum plus 2.
			szLabel.cx = Math.max( szLabel.cx, szTemp.cx + 2);
			szLabel.cy = Math.max( szLabel.cy, szTemp.cy + 2);
		}
		return szLabel;
	}

	// get axis tick mark values
	protected double[] calcValuesAxis( double unitVal) {
		// Ticks step from scaleMin by unitVal up to scaleMax. The 1e-7 margin keeps the end tick
		// when accumulated rounding overshoots slightly. A unitVal of zero or less never ends this
		// loop.
		ICVectorDouble tickValues = new ICVectorDouble();
		double value = scaleMin;

		tickValues.setGrowBy( 5);

		while( value <= scaleMax + 0.0000001)
		{
			tickValues.add( value);
			value += unitVal;
		}
		tickValues.releaseElements();

		return tickValues.toArray();
	}

	
	@Override
	public void setDefaults() {
		scaleMin = 0.0;
		scaleMax = 5.0;
		crossesAt = 0.0;
		scaleMinAuto = 0.0;
		scaleMaxAuto = 5.0;
		crossesAtAuto = 0.0;
	}
	@Override
	public void paintTicksMajor( ICGraphics3D g2Gfx) {
		// no tick marks
		if( axis.tickMarkMajor == ICAxis.NONE)
			return;

		// get axis tick mark values
		double[] arrTickValues = calcValuesAxis( axis.tickMarkSpacing);

		for( int i = 0; i < arrTickValues.length; i++)
			// paint tick line
			paintTickLine( g2Gfx, scaleTick( arrTickValues[ i]), axis.tickMarkMajor, axis.tickMarkLengthMajor);
	}

	@Override
	public void paintTicksMinor( ICGraphics3D g2Gfx) {
		// no tick marks
		if( axis.tickMarkMinor == ICAxis.NONE)
			return;

		// get axis tick mark values
		double[] arrTickValues = calcValuesAxis( axis.tickMarkSpacing * 0.5);

		for( int i = 0; i < arrTickValues.length; i++)
			// paint tick line
			paintTickLine( g2Gfx, scaleTick( arrTickValues[ i]), axis.tickMarkMinor, axis.tickMarkLengthMinor);
	}

	@Override
	public void paintLabel( ICGraphics3D g2Gfx) {
		// check visibility of labels
		if( axis.tickLabelPosition == ICAxis.NONE)
			return;

		axis.tickLabels.setUseTextFormat( false);
		
		ICVectorString vtLabels = getCustomLabels();
		double[] arrTickValues = calcValuesAxis( axis.tickMarkSpacing);
		// The zoom value is worked out once, from the tick mark extent, and used for every label.
		int nZoomValue = g2Gfx.getEnv2D().zoomValue( getExtentTickMark());

		// label line width
		int nOffset = ( (int)arrTickValues[ 0]) < 0 ? Math.abs( (int)arrTickValues[ 0]) : 0;
		for( int i = arrTickValues.length - ( axisBetweenCategories ? 2 : 1); i >= 0; i--)
		{
			if( axisBetweenCategories)
				axis.tickLabels.setLineWidth( calcLabelLineWidth( axis.scale( arrTickValues[ i]), axis.scale( arrTickValues[ i + 1])));
			else
				axis.tickLabels.setLineWidth( calcLabelLineWidth( axis.scale( arrTickValues[ i] - axis.tickMarkSpacing / 2.0),
					axis.scale( arrTickValues[ i] + axis.tickMarkSpacing / 2.0)));

			if( (int)arrTickValues[ i] + nOffset < vtLabels.getSize())
			{
				axis.tickLabels.setText( vtLabels.getAt( (int)arrTickValues[ i] + nOffset));
				axis.tickLabels.setUseTextFormat( false);
			}
			else
			{
				axis.tickLabels.setText( arrTickValues[ i] + "");
				axis.tickLabels.setUseTextFormat( true);
			}
			paintLabel( g2Gfx, axis.scale( arrTickValues[ i]), nZoomValue);
		}
	}

	@Override
	public void paintGridMajor( ICGraphics3D g2Gfx) {
		// check visibility
		if( !axis.visibleGridMajor)
			return;

		// get axis tick mark values
		double[] arrTickValues = calcValuesAxis( axis.tickMarkSpacing);

		for( int i = 0; i < arrTickValues.length; i++)
			// paint major grid lines
			paintGridLine( g2Gfx, axis.strokeGridMajor, scaleTick( arrTickValues[ i]));
	}

	@Override
	public void paintGridMinor( ICGraphics3D g2Gfx) {
		// check visibility
		if( !axis.visibleGridMinor)
			return;

		// get axis tick mark values
		double[] arrTickValuesMajor = calcValuesAxis( axis.tickMarkSpacing);
		double[] arrTickValuesMinor = calcValuesAxis( axis.tickMarkSpacing * 0.5);

		for( int i = 0; i < arrTickValuesMinor.length; i++)
		{
			boolean bPaint = true;
			// check if current minor tick is already painted as major tick
			if( axis.visibleGridMajor)
				for( int j = 0; j < arrTickValuesMajor.length; j++)
					if( arrTickValuesMinor[ i] == arrTickValuesMajor[ j])
						bPaint = false;
			if( bPaint)	// paint minor grid lines
				paintGridLine( g2Gfx, axis.strokeGridMinor, scaleTick( arrTickValuesMinor[ i]));
		}
	}

	// get label selection points
	@Override
	public void getLabelPt( ICVectorPoint vtPtFill, boolean bZoomCtrl) {
		axis.tickLabels.setUseTextFormat( false);

		ICVectorString vtLabels = getCustomLabels();
		double[] arrTickValues = calcValuesAxis( axis.tickMarkSpacing);
		int nZoomValue = axis.getEnvGfx().zoomValue( getExtentTickMark());

		// label line width
		int nOffset = ( (int)arrTickValues[ 0]) < 0 ? Math.abs( (int)arrTickValues[ 0]) : 0;
		for( int i = arrTickValues.length - ( axisBetweenCategories ? 2 : 1); i >= 0; i--)
		{
			if( axisBetweenCategories)
				axis.tickLabels.setLineWidth( calcLabelLineWidth( axis.scale( arrTickValues[ i]), axis.scale( arrTickValues[ i + 1])));
			else
				axis.tickLabels.setLineWidth( calcLabelLineWidth( axis.scale( arrTickValues[ i] - axis.tickMarkSpacing / 2.0),
					axis.scale( arrTickValues[ i] + axis.tickMarkSpacing / 2.0)));

			if( (int)arrTickValues[ i] + nOffset < vtLabels.getSize())
			{
				axis.tickLabels.setText( vtLabels.getAt( (int)arrTickValues[ i] + nOffset));
				axis.tickLabels.setUseTextFormat( false);
			}
			else
			{
				axis.tickLabels.setText( arrTickValues[ i] + "");
				axis.tickLabels.setUseTextFormat( true);
			}

			getLabelPt( vtPtFill, axis.scale( arrTickValues[ i]), nZoomValue, bZoomCtrl);
		}
	}

	// get grid line major selection points
	@Override
	public void getGridMajorPt( ICVectorPoint vtPtFill) {
		// get axis tick mark values
		double[] arrTickValues = calcValuesAxis( axis.tickMarkSpacing);

		for( int i = 0; i < arrTickValues.length; i++)
			// fill grid line selection points
			getGridLinePt( vtPtFill, scaleTick( arrTickValues[ i]));
	}

	// get grid line minor selection points
	@Override
	public void getGridMinorPt( ICVectorPoint vtPtFill) {
		// get axis tick mark values
		double[] arrTickValuesMajor = calcValuesAxis( axis.tickMarkSpacing);
		double[] arrTickValuesMinor = calcValuesAxis( axis.tickMarkSpacing * 0.5);

		for( int i = 0; i < arrTickValuesMinor.length; i++)
			{
			boolean bPaint = true;
			// check if current minor tick is already painted as major tick
			if( axis.visibleGridMajor)
				for( int j = 0; j < arrTickValuesMajor.length; j++)
					if( arrTickValuesMinor[ i] == arrTickValuesMajor[ j])
						bPaint = false;
			if( bPaint) {
				// get grid line selection points
				getGridLinePt( vtPtFill, scaleTick( arrTickValuesMinor[ i]));
			}
		}
	}

	// hit test
	@Override
	public boolean isHitGridMajor( Point ptHit, int nSelMode) {
		// check avabilability
		if( !axis.visibleGridMajor || ( unitMajor < 0.0000001))
			return false;

		// get axis tick mark values
		double[] arrTickValues = calcValuesAxis( axis.tickMarkSpacing);

		for( int i = 0; i < arrTickValues.length; i++)
			// check ticks
			if( isHitGridLine( ptHit, scaleTick( arrTickValues[ i]), nSelMode))
				return true;

		return false;
	}

	// hit test
	@Override
	public boolean isHitGridMinor( Point ptHit, int nSelMode) {
		// check avabilability
		if( !axis.visibleGridMinor || unitMinor < 0.0000001)
			return false;

		// get axis tick mark values
		double[] arrTickValuesMajor = calcValuesAxis( axis.tickMarkSpacing);
		double[] arrTickValuesMinor = calcValuesAxis( axis.tickMarkSpacing * 0.5);

		for( int i = 0; i < arrTickValuesMinor.length; i++)
			{
			boolean bCheck = true;
			// check if current minor tick is already painted as major tick
			if( axis.visibleGridMajor)
				for( int j = 0; j < arrTickValuesMajor.length; j++)
					if( arrTickValuesMinor[ i] == arrTickValuesMajor[ j])
						bCheck = false;
			// check ticks
			if( bCheck && isHitGridLine( ptHit, scaleTick( arrTickValuesMinor[ i]),  nSelMode))
				return true;
		}

		return false;
	}
} // ICAxisCategoryModel3D
