package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.math.ICVector3D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;

/**
* 3D axis.
*/
public class ICAxis3D extends ICAxis implements IICGfxObject3D
{
	/**
	 * Supplies the 3D environment; its env2D is what the superclass is built on.
	 */
	protected ICGfxEnvironment3D envGfx3D;
	
	/**
	 * Counterpart axis whose scale and crossing settings decide this axis's order; must be set
	 * before getAxisOrder is called.
	 */
	protected ICAxis3D axisCorresponds;
	/**
	 * All scale, unit and crossing values are kept in the model; the accessors below only forward
	 * to it, so each of them needs a model set first.
	 */
	protected ICAxisModel3D model;

	/**
	 * Length of the scaling space per direction; scale and descale use only the component that
	 * matches direction.
	 */
	public ICVector3D vtrScaleSpace = new ICVector3D( 100, 100, 100);

	public ICAxis3D( ICGfxEnvironment3D gfxEnv3D) {
		super( gfxEnv3D.env2D);
		envGfx3D = gfxEnv3D;
	}

	// maximum scale value
	public double getScaleMax() {
		return model.getScaleMax();
	}
	public void setScaleMax( double scaleMax) {
		model.setScaleMax( scaleMax);
	}
	// minimum scale value
	public double getScaleMin() {
		return model.getScaleMin();
	}
	public void setScaleMin( double scaleMin) {
		model.setScaleMin( scaleMin);
	}
	// major gridlines & tickmarks unit
	public double getUnitMajor() {
		return model.getUnitMajor();
	}
	public void setUnitMajor( double unitMajor) {
		model.setUnitMajor( unitMajor);
	}
	// minor gridlines & tickmarks unit
	public double getUnitMinor() {
		return model.getUnitMinor();
	}
	public void setUnitMinor( double unitMinor) {
		model.setUnitMinor( unitMinor);
	}
	// position when axis crosses other
	public double getCrossesAt() {
		return model.getCrossesAt();
	}
	public void setCrossesAt( double crossesAt) {
		model.setCrossesAt( crossesAt);
	}

	// maximum scale value
	public double getScaleMaxAuto() {
		return model.getScaleMaxAuto();
	}
	public void setScaleMaxAuto( double scaleMax) {
		model.setScaleMaxAuto( scaleMax);
	}
	// minimum scale value
	public double getScaleMinAuto() {
		return model.getScaleMinAuto();
	}
	public void setScaleMinAuto( double scaleMin) {
		model.setScaleMinAuto( scaleMin);
	}
	// major gridlines & tickmarks unit
	public double getUnitMajorAuto() {
		return model.getUnitMajorAuto();
	}
	public void setUnitMajorAuto( double unitMajor) {
		model.setUnitMajorAuto( unitMajor);
	}
	// minor gridlines & tickmarks unit
	public double getUnitMinorAuto() {
		return model.getUnitMinorAuto();
	}
	public void setUnitMinorAuto( double unitMinor) {
		model.setUnitMinorAuto( unitMinor);
	}
	// position when axis crosses other
	public double getCrossesAtAuto() {
		return model.getCrossesAtAuto();
	}
	public void setCrossesAtAuto( double crossesAt) {
		model.setCrossesAtAuto( crossesAt);
	}

	public ICAxisModel3D getModel() {
		return model;
	}
	/**
	 * Invalidates before the swap, so it is the model being replaced that is reset by invalidate.
	 */
	public void setModel( ICAxisModel3D model) {
		invalidate();
		this.model = model;
	}
	
	public void setAxisCorresponding( ICAxis3D axisCorresponding) {
		axisCorresponds = axisCorresponding;
	}

	// scale a single value from coordinate to axis system
	public double scale( double flVal) {
		// Direction 0 uses x, 2 uses z and any other value falls back to y. Reversed order mirrors
		// within the length, so with x length 100 a model result of 30 becomes 70.
		if( reversePlotOrder)
			switch( direction) {
			case 0:
				return vtrScaleSpace.x - model.scale( vtrScaleSpace.x, flVal);
			case 2:
				return vtrScaleSpace.z - model.scale( vtrScaleSpace.z, flVal);
			default:
				return vtrScaleSpace.y - model.scale( vtrScaleSpace.y, flVal);
			}
		else
			switch( direction) {
			case 0:
				return model.scale( vtrScaleSpace.x, flVal);
			case 2:
				return model.scale( vtrScaleSpace.z, flVal);
			default:
				return model.scale( vtrScaleSpace.y, flVal);
			}
	}

	// scale a single value from coordinate to axis system as
	// to parameter as a value
	public void scale( ICPoint3D pt3DFill, double flVal) {
		switch( direction) {
		case 0:
			pt3DFill.x = scale( flVal);
			break;
		case 2:
			pt3DFill.z = scale( flVal);
			break;
		default:
			pt3DFill.y = scale( flVal);
		}
	}

	// descale a single value from axis system to coordinate system
	public double descale( double flVal) {
		// Inverse of scale: reversed order subtracts from scaleMax, normal order adds to scaleMin.
		if( reversePlotOrder)
			switch( direction) {
			case 0:
				return model.scaleMax - model.descale( vtrScaleSpace.x, flVal);
			case 2:
				return model.scaleMax - model.descale( vtrScaleSpace.z, flVal);
			default:
				return model.scaleMax - model.descale( vtrScaleSpace.y, flVal);
			}
		else
			switch( direction) {
			case 0:
				return model.scaleMin + model.descale( vtrScaleSpace.x, flVal);
			case 2:
				return model.scaleMin + model.descale( vtrScaleSpace.z, flVal);
			default:
				return model.scaleMin + model.descale( vtrScaleSpace.y, flVal);
			}
	}

	// descale a single value from axis system to coordinate system from ICPoint
	public double descale( ICPoint3D pt) {
		switch( direction) {
		case 0:
			return descale( pt.x);
		case 2:
			return descale( pt.z);
		default:
			return descale( pt.y);
		}
	}

	// auto scale
	public void autoScale( RangeD rngInit, boolean bUpdt) {
		// Invalidate before rescaling so that nothing computed for the old scale is kept.
		invalidate();
		model.autoScale( rngInit, bUpdt);
	}
	
	/**
	 * Hidden axes add no extent; otherwise major ticks, minor ticks and the label each widen the
	 * passed sizes in turn.
	 */
	public void getExtentAxis( Size sizeExtentTickMark, Size szLabel) {
		if( !visible)
			return;
		model.getExtentTickMark( sizeExtentTickMark, szLabel, tickMarkMajor, tickMarkLengthMajor);
		model.getExtentTickMark( sizeExtentTickMark, szLabel, tickMarkMinor, tickMarkLengthMinor);
		model.getExtentLabel( sizeExtentTickMark, szLabel);
	}

	public Size getExtentLabel() {
		return model.getExtentLabel();
	}
	
	public int getAxisOrder() {
		// Order is taken from the counterpart axis's range, crossing point, crossing mode and
		// reversal, not from this axis.
		return getAxisOrder( axisCorresponds.getScaleMax(), axisCorresponds.getScaleMin(),
			axisCorresponds.getCrossesAt(), axisCorresponds.crosses,
			axisCorresponds.reversePlotOrder);
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// The null check is needed because invalidate can run before any model has been set.
		if( model != null)
			model.invalidate();
	}

	/**
	 * Flag 2 paints the axis line and ticks, 16 the labels and 1 the grids, in that order.
	 */
	public void paint( ICGraphics3D g2Gfx) {
		if( !visible)
			return;

		// axis and tick marks
		paint( g2Gfx, 2);
		// labels
		paint( g2Gfx, 16);
		// grids
		paint( g2Gfx, 1);
	}
	
	// paint axis
	public void paint( ICGraphics3D g2Gfx, int nRenderFlags) {
		// Flags are tested bit by bit, so combined values paint several parts in one call.
		if( ( nRenderFlags & 2) > 0) {
			if( !visible)
				return;
			model.paintAxis( g2Gfx);
		}

		if( ( nRenderFlags & 2) > 0) {
			if( !visible)
				return;
			model.paintTicksMinor( g2Gfx);
			model.paintTicksMajor( g2Gfx);
		}
								
		if( ( nRenderFlags & 0x10) > 0) {
			if( !visible)
				return;
			model.paintLabel( g2Gfx);
		}
		
		// The grid branch has no visibility check, so a hidden axis still paints grids and walls
		// if called with flag 1.
		if( ( nRenderFlags & 1) > 0) {
			model.paintGridMinor( g2Gfx);
			model.paintGridMajor( g2Gfx);
			model.paintAxisWalls( g2Gfx);
		}
	}
	
	// get selection points
	public void getSelectionPts( ICVectorPoint vtPtFill) {
		model.getAxisPt( vtPtFill);
	}

	// get selection points for labels
	public void getSelectionPtsLabel( ICVectorPoint vtPtFill, boolean bZoomCtrl) {
		model.getLabelPt( vtPtFill, bZoomCtrl);
	}

	// get selection points of major grid lines
	public void getSelectionPtsGridMajor( ICVectorPoint vtPtFill) {
		model.getGridMajorPt( vtPtFill);
	}

	// get selection points of minor grid lines
	public void getSelectionPtsGridMinor( ICVectorPoint vtPtFill) {
		model.getGridMinorPt( vtPtFill);
	}

	// hit test
	public boolean isHit( Point ptHit, int nSelMode) {
		return isHit( ptHit.x, ptHit.y, nSelMode);
	}
	public boolean isHit( int nXHit, int nYHit, int nSelMode) {
		return isHitAxis( nXHit, nYHit, nSelMode);
	}

	// hit test for axis
	public boolean isHitAxis( Point ptHit, int nSelMode) {
		return isHitAxis( ptHit.x, ptHit.y, nSelMode);
	}
	public boolean isHitAxis( int nXHit, int nYHit, int nSelMode) {
		if( !visible)
			return false;
		return model.isHitAxis( new Point( nXHit, nYHit), nSelMode);
	}

	// hit test for labels
	public boolean isHitLabel( Point ptHit, int nSelMode) {
		return isHitLabel( ptHit.x, ptHit.y, nSelMode);
	}
	/**
	 * Labels never report a hit here, so isHit relies on the axis line test alone.
	 */
	public boolean isHitLabel( int nXHit, int nYHit, int nSelMode) {
		return false;
	}

	// hit test for grid
	public boolean isHitGrid( Point ptHit, int nSelMode) {
		return isHitGrid( ptHit.x, ptHit.y, nSelMode);
	}
	public boolean isHitGrid( int nXHit, int nYHit, int nSelMode) {
		return isHitGridMajor( nXHit, nYHit, nSelMode) || isHitGridMinor( nXHit, nYHit, nSelMode);
	}

	// hit test for major grid
	public boolean isHitGridMajor( Point ptHit, int nSelMode) {
		return isHitGridMajor( ptHit.x, ptHit.y, nSelMode);
	}
	public boolean isHitGridMajor( int nXHit, int nYHit, int nSelMode) {
		return model.isHitGridMajor( new Point( nXHit, nYHit), nSelMode);
	}

	// hit test for minor grid
	public boolean isHitGridMinor( Point ptHit, int nSelMode) {
		return isHitGridMinor( ptHit.x, ptHit.y, nSelMode);
	}
	public boolean isHitGridMinor( int nXHit, int nYHit, int nSelMode) {
		return model.isHitGridMinor( new Point( nXHit, nYHit), nSelMode);
	}


	/**
	 * Returns a new point each time, whatever bAdjustToElevation is.
	 */
	public ICPoint3D getCenter( boolean bAdjustToElevation) {
		return new ICPoint3D();
	}
} // ICAxis3D
