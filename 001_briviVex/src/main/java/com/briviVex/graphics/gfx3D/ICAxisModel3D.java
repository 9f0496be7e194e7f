/*
 * Keeps the scale settings of one axis in a 3D chart and turns them, together with the view's
 * rotation and elevation, into screen geometry: the axis line, wall border lines, grid lines, tick
 * marks, label positions and the pixel margins that ticks and labels need. The placement methods
 * switch on axis.getAxisOrder() (or on axis.direction for LOW and HIGH labels) to pick the edge of
 * the vtrScaleSpace box the axis runs along, then on the rotation sector to pick the visible side.
 * The scratch lines lineTmp1 to lineTmp3 are shared, so createAxisLine or createGridLine must
 * refill them right before any paint, selection or hit test reads them. Subclasses supply scaling,
 * tick loops, labels and grid iteration.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICStroke;
import com.briviVex.graphics.gfx2D.ICPolygon2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;

/**
 * Abstract base: subclasses implement the value mapping and the per-tick and per-gridline loops,
 * while this class holds the shared edge and direction choices for orders 0–9, 20–29 and 30–35. It
 * paints and hit-tests through the three scratch lines.
 */
public abstract class ICAxisModel3D {
	/**
	 * The owning axis. Every geometric method reads its order, its 3D environment envGfx3D
	 * (rotation, elevation, projection), its vtrScaleSpace box size and its tick and label
	 * settings, so these must be set before any paint, extent or hit method runs.
	 */
	protected ICAxis3D axis;
    /**
     * Flags that say whether max, min and the units follow automatic values. This class only
     * stores them through the accessors below, and autoScale does not read them.
     */
    protected boolean autoScaleMax = true;
    protected boolean autoScaleMin = true;
    protected boolean autoScaleUnitMajor = true;
    protected boolean autoScaleUnitMinor = true;
    /**
     * Manual scale values and their automatic counterparts are kept side by side. These initial
     * units (major 10, minor 5) differ from what setDefaults writes (major 20, minor 10), so an
     * object reads differently before and after setDefaults.
     */
    protected double scaleMax = 100;
    protected double scaleMaxAuto = 100;
    protected double scaleMin = 0;
    protected double scaleMinAuto = 0;
    protected double unitMajor = 10;
    protected double unitMajorAuto = 10;
    protected double unitMinor = 5;
    protected double unitMinorAuto = 5;
    /**
     * Value at which the crossing axis meets this one. autoScale overwrites both crossesAt and
     * crossesAtAuto for the AUTOMATIC, MIN and MAX crossing modes. The placement code reads the
     * corresponding axis's value through axisCorresponds.getCrossesAt() to position crossing
     * lines.
     */
    protected double crossesAt = 0;
    protected double crossesAtAuto = 0;
    /**
     * Scratch line for the main axis line or the first grid line. Its content only means something
     * right after createAxisLine or createGridLine, because both reset and refill all three
     * scratch lines.
     */
    protected ICLine3D lineTmp1 = new ICLine3D();  //used for the axis and grid lines
    /**
     * Second scratch line. Depending on which builder ran last, it holds the opposite-edge axis
     * line, the line at the crossing position, or the second grid line.
     */
    protected ICLine3D lineTmp2 = new ICLine3D();  //used for the axis and grid lines
    /**
     * Third scratch line, set only by createAxisLine for the wall border and painted only by
     * paintAxisWalls. createGridLine resets it without refilling it, so after a grid call it holds
     * no wall line.
     */
    protected ICLine3D lineTmp3 = new ICLine3D();  //used for the axis wall lines
    /**
     * When false, paintAxis and paintAxisWalls draw nothing. getAxisPt and isHitAxis do not check
     * it and still build and use the line.
     */
    protected boolean hasAxisLine = true;
    /**
     * Gates lineTmp2 in createGridLine for orders 0–9 and for orders outside the listed groups.
     * Orders 30–35 get only one grid line whatever this flag says.
     */
    protected boolean hasSecondGridLine = true;  //used to turn on/off the second grid line
    /**
     * For orders 0–9 it picks between two layouts. When true, one axis line sits on the bottom
     * edge, or on the top edge for negative elevation. When false, fixed edges are used and some
     * orders also get wall lines. For orders 4 and 5, true leaves no axis line at all.
     */
    protected boolean adjustToElevation = true;
	/**
	 * Same role for orders 20–29. When true, the vertical axis line moves between the four
	 * vertical box edges in 45-degree rotation sectors. When false, only the z side flips between
	 * vtrScaleSpace.z and 0. Orders 24 and 25 get no axis line when it is true.
	 */
	protected boolean adjustToRotation = true;

    
    //========================================================================
    //==                                                                    ==
    //== Constructor                                                        ==
    //==                                                                    ==
    //========================================================================
	
	
	public ICAxisModel3D(ICAxis3D axis){
		// Only stores the axis; nothing is computed until a paint, extent or hit method runs, so
		// the axis may still be configured after construction.
		this.axis = axis;
	}
	
	
    //========================================================================
    //==                                                                    ==
    //== Public methods                                                     ==
    //==                                                                    ==
    //========================================================================


	public double getScaleMax(){
		return scaleMax;
	}
	/**
	 * Stored as given, with no ordering check against scaleMin. autoScale copies this value into
	 * crossesAt when axis.crosses is MAX.
	 */
	public void setScaleMax(double scaleMax){
		this.scaleMax = scaleMax;
	}
	public double getScaleMin(){
		return scaleMin;
	}
	/**
	 * Also stored unchecked. autoScale reads it for the AUTOMATIC and MIN crossing modes, clamping
	 * it to at least zero.
	 */
	public void setScaleMin(double scaleMin){
		this.scaleMin = scaleMin;
	}
	public double getUnitMajor(){
		return unitMajor;
	}
	public void setUnitMajor(double unitMajor){
		this.unitMajor = unitMajor;
	}
	public double getUnitMinor(){
		return unitMinor;
	}
	public void setUnitMinor(double unitMinor){
		this.unitMinor = unitMinor;
	}
	public double getCrossesAt(){
		return crossesAt;
	}
	/**
	 * A later autoScale call overwrites this value whenever axis.crosses is AUTOMATIC, MIN or MAX.
	 * Only other modes keep what is set here.
	 */
	public void setCrossesAt(double crossesAt){
		this.crossesAt = crossesAt;
	}
	public double getScaleMaxAuto(){
		return scaleMaxAuto;
	}
	/**
	 * The *Auto setters store the automatically derived counterparts. Apart from their getters,
	 * only autoScale and setDefaults touch them in this class.
	 */
	public void setScaleMaxAuto(double scaleMaxAuto){
		this.scaleMaxAuto = scaleMaxAuto;
	}
	public double getScaleMinAuto(){
		return scaleMinAuto;
	}
	public void setScaleMinAuto(double scaleMinAuto){
		this.scaleMinAuto = scaleMinAuto;
	}
	public double getUnitMajorAuto(){
		return unitMajorAuto;
	}
	public void setUnitMajorAuto(double unitMajorAuto){
		this.unitMajorAuto = unitMajorAuto;
	}
	public double getUnitMinorAuto(){
		return unitMinorAuto;
	}
	public void setUnitMinorAuto(double unitMinorAuto){
		this.unitMinorAuto = unitMinorAuto;
	}
	public double getCrossesAtAuto(){
		return crossesAtAuto;
	}
	public void setCrossesAtAuto(double crossesAtAuto){
		this.crossesAtAuto = crossesAtAuto;
	}

	public boolean getAutoScaleMax(){
		return autoScaleMax;
	}
	public void setAutoScaleMax(boolean autoScaleMax){
		this.autoScaleMax = autoScaleMax;
	}
	public boolean getAutoScaleMin(){
		return autoScaleMin;
	}
	public void setAutoScaleMin(boolean autoScaleMin){
		this.autoScaleMin = autoScaleMin;
	}
	public boolean getAutoScaleUnitMajor(){
		return autoScaleUnitMajor;
	}
	public void setAutoScaleUnitMajor(boolean autoScaleUnitMajor){
		this.autoScaleUnitMajor = autoScaleUnitMajor;
	}
	public boolean getAutoScaleUnitMinor(){
		return autoScaleUnitMinor;
	}
	public void setAutoScaleUnitMinor(boolean autoScaleUnitMinor){
		this.autoScaleUnitMinor = autoScaleUnitMinor;
	}



	
    
    /**
     * Mapping between scale values and positions, supplied by subclasses. No method in this class
     * calls this two-argument form; the placements below use the one-argument scale of the
     * corresponding axis.
     */
    public abstract double scale(double valScale, double valRes);
    
    
    /**
     * Inverse of scale, also left to subclasses and not called from this class.
     */
    public abstract double descale(double valScale, double valRes);


    
    /**
     * Derives the crossing point from the manual scale bounds and writes the same value to
     * crossesAtAuto and crossesAt, so the two agree afterwards.
     */
    public void autoScale(RangeD range, boolean hasAutoScaleMax){
        //--> automatic crossing values?
        switch (axis.crosses){
        	// AUTOMATIC and MIN share one rule: cross at zero unless the minimum is above zero, in
        	// which case cross at the minimum. Example: scaleMin −20 gives max(0, −20) = 0, and
        	// scaleMin 15 gives 15.
        	case ICAxis.AUTOMATIC:
        	case ICAxis.MIN:
        		//--> values start with zero, as far as scaleMin <= 0...
           		crossesAtAuto = Math.max(0, this.scaleMin);
                crossesAt = crossesAtAuto; 
                break;
        	// MAX crosses at the manual maximum, e.g. scaleMax 100 gives crossesAt 100.
        	// scaleMaxAuto is not consulted.
        	case ICAxis.MAX:
           		crossesAtAuto = this.scaleMax;
                crossesAt = crossesAtAuto;
                break;
        	// Any other crossing mode leaves crossesAt and crossesAtAuto as they were, so values
        	// set through the setters survive.
        	default:
        		break;
        }
    }





	/**
	*   Returns the extent by which the axis line extends by the ticks.
	*   @return extension in both directions
	*/
	public int getExtentTickMark(){ 
		// Starts at zero, so an axis whose major and minor marks are both NONE or INSIDE reports
		// no extent. Example: a major mark of length 6 of another type and an INSIDE minor mark
		// give 6. An INSIDE major mark and a minor mark of length 4 of another type give 4.
		int	extent = 0; 
		//--> major ticks
		if (axis.tickMarkMajor != ICAxis.NONE && 
			axis.tickMarkMajor != ICAxis.INSIDE ){ 
			extent = axis.tickMarkLengthMajor; 
		}  
		//--> minor ticks 
		if (axis.tickMarkMinor != ICAxis.NONE && 
			axis.tickMarkMinor != ICAxis.INSIDE ){ 
			// Math.max rather than a sum: paintTickLine draws every tick from the same projected
			// axis point, so only the longer mark widens the axis.
			extent = Math.max(extent, axis.tickMarkLengthMinor);
		}     
		//--> 
		return extent;
	}
	
	


	/**
	*   Returns the extent by which the tick marks extend beyond the
	*   axis area in the x and y-direction respectively.
	*   @param	extentA     pixel extension at rel coord == 0	 for x and y-direction
	*   @param	extentB     pixel extension at rel coord == 1  for x and y-direction
	*/
	public void getExtentTickMark(Size extentA, Size extentB, int tickType, int tickLength){ 
		// A tick type of 1 adds nothing and leaves both Size objects as they came in.
		if(tickType == 1){
            return;
        }

        // The tick length is zoomed and then converted to device units, so the extent matches the
        // pixel space of the projected axis points that isHitAxis offsets with it.
        int nExt = axis.envGfx3D.env2D.toDev(axis.envGfx3D.env2D.zoomValue(tickLength));
        
		// The order groups decide the screen direction the ticks grow in. Each branch raises one
		// component of extentA or extentB with Math.max, so calling this for major and then minor
		// ticks leaves the larger length in each slot. Orders 4, 5, 24, 25 and unlisted orders add
		// nothing here.
		switch (axis.getAxisOrder()){	
			case 0:
			case 1:
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
                //-- what axes?
                if (this.adjustToElevation){
                    //-- on which side of the XZ plane is the camera?
                    boolean blnAbove = false;
                    // A negative elevation counts as above. paintTickLine then draws the tick
                    // upward (−y), and that room is recorded in extentA.cy, which isHitAxis
                    // subtracts from y.
                    if (axis.envGfx3D.getElevation() < 0) blnAbove = true;
                    //--
                    if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation <= 90) ||  
                            (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                        ){
                        // In the 0–90 and 270–360 half, the sectors 65–90 and 270–295 draw
                        // horizontal ticks: left goes into extentB.cx, right into extentA.cx.
                        // Elsewhere ticks are vertical. Example: rotation 80 raises extentB.cx to
                        // at least nExt, and rotation 10 with elevation −15 raises extentA.cy.
                        if (axis.envGfx3D.rotation >= 65 && axis.envGfx3D.rotation <= 90){  
                            extentB.cx = Math.max(extentB.cx, nExt);
                        }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation <= 295){
                            extentA.cx = Math.max(extentA.cx, nExt);
                        }else if(blnAbove){
                            extentA.cy = Math.max(extentA.cy, nExt);
                        }else{
                            extentB.cy = Math.max(extentB.cy, nExt);
                        }
                    }else if (axis.envGfx3D.rotation <= 105){
                        // In the other half, rotations past 90 up to 105 point ticks right
                        // (extentA.cx) and 245–270 point them left (extentB.cx), mirroring the
                        // sectors above. The rest of that half is vertical.
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 245 && axis.envGfx3D.rotation <= 270){
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }else if(blnAbove){
                        extentA.cy = Math.max(extentA.cy, nExt);
                    }else{
                        extentB.cy = Math.max(extentB.cy, nExt);
                    }                   
                }else{
                    //--
                    if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                            (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                        ){
                        // Without elevation adjustment the horizontal sectors widen to 45 degrees
                        // (45–90 left, 270–315 right). Vertical ticks point down, so only
                        // extentB.cy is used for them.
                        if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){  
                            extentB.cx = Math.max(extentB.cx, nExt);
                        }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                            extentA.cx = Math.max(extentA.cx, nExt);
                        }else{
                            extentB.cy = Math.max(extentB.cy, nExt);
                        }
                    }else if (axis.envGfx3D.rotation <= 135 ){
                        // Other half without adjustment: 90–135 right, 225–270 left, otherwise
                        // down. These are the same sectors paintTickLine uses for its z = 0
                        // origin.
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 225 ){
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }else{
                        extentB.cy = Math.max(extentB.cy, nExt);
                    }
                }
                break;
			case 20:
			case 21:
			case 22:
			case 23:
			case 26:
			case 27:
			case 28:
			case 29:
                //-- what axes?
                if (this.adjustToRotation){
                    //--
                    if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 45 ){
                        // With rotation adjustment, the eight 45-degree sectors alternate between
                        // left (extentB.cx) and right (extentA.cx) as the axis line moves between
                        // box edges in createAxisLine. Example: rotation 100 falls in 90–135 and
                        // raises extentB.cx.
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 225 && axis.envGfx3D.rotation < 270 ){
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 225 ){
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 135 ){
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 315 && axis.envGfx3D.rotation < 360 ){
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 135 && axis.envGfx3D.rotation < 180 ){
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }
                }else{
                    //--
                    if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                            (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                        ){
                        // Without adjustment: in the 0–90/270–360 half, 270–315 goes right and the
                        // rest left. In the other half, 225 and above goes left, otherwise right.
                        // This matches paintTickLine's choices for these orders.
                        if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation <= 315 ){
                            extentA.cx = Math.max(extentA.cx, nExt);
                        }else{
                            extentB.cx = Math.max(extentB.cx, nExt);
                        }
                    }else if (axis.envGfx3D.rotation >= 225 ){
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }else{
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }
                }
                break;
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
                //--
                axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
                //-- 
                if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180)
                    ){
                    // For rotation below 180, ticks go right up to 45 degrees, left from 135, and
                    // down in between. The other half mirrors this: up to 225 right, from 315
                    // left, and down between 225 and 315.
                    if (axis.envGfx3D.rotation <= 45){
                        extentA.cx = Math.max(extentA.cx, nExt);
                    }else if (axis.envGfx3D.rotation >= 135){
                        extentB.cx = Math.max(extentB.cx, nExt);
                    }else{
                        extentB.cy = Math.max(extentB.cy, nExt);
                    }
                }else if (axis.envGfx3D.rotation <= 225 ){
                    extentA.cx = Math.max(extentA.cx, nExt);
                }else if (axis.envGfx3D.rotation >= 315 ){
                    extentB.cx = Math.max(extentB.cx, nExt);
                }else{
                    extentB.cy = Math.max(extentB.cy, nExt);
                }
			    break;
			default:
				break;
		}
	}
	
	

	
	/**
	*   Returns the extent by which the labels extend beyond the
	*   axis area in the x and y-direction respectively.
	*   @param	extentA		pixel extension at rel coord == 0
	*   @param	extentB		pixel extension at rel coord == 1
	*/
	public void getExtentLabel(Size extentA, Size extentB){ 
        // The text size comes from the protected getExtentLabel(), which also resets the label
        // line width. It is then zoomed so the extents match zoomed drawing.
        Size    sizeText = getExtentLabel(); 
        // nIndent is zero, so each extent grows by exactly the zoomed text size. Setting it would
        // add the same gap on every branch below.
        int nIndent = 0;
        //-- 
        sizeText.cx = axis.envGfx3D.env2D.zoomValue(sizeText.cx);
        // If either zoomed dimension is zero or below, the next check returns early and leaves
        // extentA and extentB as the tick pass left them.
        sizeText.cy = axis.envGfx3D.env2D.zoomValue(sizeText.cy);
        //--
        if (sizeText.cx <= 0 || sizeText.cy <= 0) return;
        //--
        switch (axis.tickLabelPosition){
            // LOW and HIGH switch on axis.direction (0, 1, 2) and hold identical rotation rules.
            // Unlike the tick pass these add with +=, so label room stacks on tick room. Example:
            // extentB.cx 6 from ticks plus a 40-pixel label gives 46.
            case ICAxis.LOW:
                switch (axis.direction){
                    // Direction 0 uses the non-adjusted sectors of orders 0–9: 45–90 left, 270–315
                    // right, 90–135 right, 225–270 left, otherwise below. Example: rotation 60
                    // with a 40-pixel-wide label adds 40 to extentB.cx.
                    case 0:
                        if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                                (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                            ){  
                            if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){  
                                extentB.cx += sizeText.cx  + nIndent;
                            }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else{
                                extentB.cy += sizeText.cy + nIndent;
                            }
                        }else if (axis.envGfx3D.rotation <= 135 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 225 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else{
                            extentB.cy += sizeText.cy + nIndent;
                        }
                        break;
                    case 1:
                        // Direction 1 uses the eight 45-degree sectors of the rotation-adjusted
                        // vertical axis. Label widths go left for 0–45, 180–225, 90–135 and
                        // 270–315, and right for the other four.
                        if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 45 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 225 && axis.envGfx3D.rotation < 270 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 225 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 135 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 315 && axis.envGfx3D.rotation < 360 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 135 && axis.envGfx3D.rotation < 180 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }
                        break;
                    case 2:
                        // Direction 2: below 180, right up to 45, left from 135 and below in
                        // between. Otherwise right up to 225, left from 315 and below in between.
                        if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180) 
                            ){
                            if (axis.envGfx3D.rotation <= 45 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 135 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }else{
                                extentB.cy += sizeText.cy + nIndent;
                            }
                        }else if (axis.envGfx3D.rotation <= 225 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 315 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else{
                            extentB.cy += sizeText.cy + nIndent;
                        }
                        break;
					default:
						break;
                }
                break;
            // Same rules as LOW for each direction, so choosing HIGH over LOW does not change the
            // extent reserved here.
            case ICAxis.HIGH:
                switch (axis.direction){
                    case 0:
                        if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                                (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                            ){  
                            if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){  
                                extentB.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else{
                                extentB.cy += sizeText.cy + nIndent;
                            }
                        }else if (axis.envGfx3D.rotation <= 135 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 225 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else{
                            extentB.cy += sizeText.cy + nIndent;
                        }
                        break;
                    case 1:
                        if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 45 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 225 && axis.envGfx3D.rotation < 270 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 225 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 135 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 315 && axis.envGfx3D.rotation < 360 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 135 && axis.envGfx3D.rotation < 180 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }
                        break;
                    case 2:
                        if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180) 
                            ){
                            if (axis.envGfx3D.rotation <= 45 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 135 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }else{
                                extentB.cy += sizeText.cy + nIndent;
                            }
                        }else if (axis.envGfx3D.rotation <= 225 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 315 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else{
                            extentB.cy += sizeText.cy + nIndent;
                        }
                        break;
					default:
						break;
                }
                break;
            //--> nextTo
            case ICAxis.NEXTTOAXIS:
           		// Keyed on the axis order instead of the direction, with the same branch structure
           		// as the tick extent, so labels beside the axis land where its ticks point. Orders
           		// 4, 5, 24 and 25 are included here although the tick pass skips them.
           		switch (axis.getAxisOrder()){
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        //-- what axes?
                        if (this.adjustToElevation){
                            //-- on which side of the XZ plane is the camera?
                            boolean blnAbove = false;
                            // Negative elevation puts the label above the axis, so its height goes
                            // into extentA.cy; otherwise into extentB.cy. Example: elevation −20,
                            // rotation 0 and text height 14 grow extentA.cy by 14.
                            if (axis.envGfx3D.getElevation() < 0) blnAbove = true;
                            //--
                            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation <= 90) ||  
                                    (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                                ){
                                if (axis.envGfx3D.rotation >= 65 && axis.envGfx3D.rotation <= 90){  
                                    extentB.cx += sizeText.cx  + nIndent;
                                }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation <= 295){
                                    extentA.cx += sizeText.cx + nIndent;
                                }else if(blnAbove){
                                    extentA.cy += sizeText.cy + nIndent;
                                }else{
                                    extentB.cy += sizeText.cy + nIndent;
                                }
                            }else if (axis.envGfx3D.rotation <= 105){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 245 && axis.envGfx3D.rotation <= 270){
                                extentB.cx += sizeText.cx + nIndent;
                            }else if(blnAbove){
                                extentA.cy += sizeText.cy + nIndent;
                            }else{
                                extentB.cy += sizeText.cy + nIndent;
                            }                   
                        }else{
                            //--
                            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                                    (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                                ){
                                // Without elevation adjustment the sectors widen to 45 degrees,
                                // and vertical placement goes below (extentB.cy) in both halves.
                                if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){  
                                    extentB.cx += sizeText.cx + nIndent;
                                }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                                    extentA.cx += sizeText.cx + nIndent;
                                }else{
                                    extentB.cy += sizeText.cy + nIndent;
                                }
                            }else if (axis.envGfx3D.rotation <= 135 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 225 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }else{
                                extentB.cy += sizeText.cy + nIndent;
                            }
                        }
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        //--
                        if (this.adjustToRotation){
                            // Rotation-adjusted vertical axes alternate sides by 45-degree sector,
                            // exactly as paintLabel shifts the label left or right for the same
                            // sector.
                            if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 45 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 225 && axis.envGfx3D.rotation < 270 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 225 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 135 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 315 && axis.envGfx3D.rotation < 360 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 135 && axis.envGfx3D.rotation < 180 ){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }
                        }else{
                            //--
                            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                                    (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                                ){
                                // Unadjusted vertical axes: in the 0–90/270–360 half, 270–315 is
                                // right and the rest left. In the other half, 225 and up is left,
                                // the rest right.
                                if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation <= 315 ){
                                    extentA.cx += sizeText.cx + nIndent;
                                }else{
                                    extentB.cx += sizeText.cx + nIndent;
                                }
                            }else if (axis.envGfx3D.rotation >= 225 ){
                                extentB.cx += sizeText.cx + nIndent;
                            }else{
                                extentA.cx += sizeText.cx + nIndent;
                            }
                        }
                        break;
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                        //--
                        if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180)
                            ){
                            // Orders 30–35 use the same three-way split per half as their tick
                            // extent: sideways near each end of the half, below in the middle.
                            if (axis.envGfx3D.rotation <= 45){
                                extentA.cx += sizeText.cx + nIndent;
                            }else if (axis.envGfx3D.rotation >= 135){
                                extentB.cx += sizeText.cx + nIndent;
                            }else{
                                extentB.cy += sizeText.cy + nIndent;
                            }
                        }else if (axis.envGfx3D.rotation <= 225 ){
                            extentA.cx += sizeText.cx + nIndent;
                        }else if (axis.envGfx3D.rotation >= 315 ){
                            extentB.cx += sizeText.cx + nIndent;
                        }else{
                            extentB.cy += sizeText.cy + nIndent;
                        }
                        break;
                    default:
                        break;
                }
                break;
			default:
				break;
        }
	}

	
	
	/**
	 * The base version only resets the tick labels' line width to -1 and returns a fresh Size. The
	 * calling overload uses its dimensions only when both are positive after zooming.
	 */
	protected Size getExtentLabel(){
		//--> reset the line width of the labels
		axis.tickLabels.setLineWidth(-1);
		return new Size();
	}
		
	
			
	/**
	*   Sets up the default values for the scale, crosses etc.
	*/
	public void setDefaults(){
		//--
		this.scaleMin = 0;
		// Writes the same numbers to the manual and automatic fields so both start in agreement:
		// range 0–100, minor unit 10, major unit 20, crossing at 0. Flags and scratch lines are
		// left alone.
		this.scaleMax = 100;
		this.unitMinor = 10;
		this.unitMajor = 20;
		this.crossesAt = 0;
		//-- set the automatic values
		this.scaleMinAuto = 0;
		this.scaleMaxAuto = 100;
		this.unitMinorAuto = 10;
		this.unitMajorAuto = 20;
		this.crossesAtAuto = 0;
	}

        

    /**
     * Empty here; this class keeps no cached geometry, since every method rebuilds the scratch
     * lines before using them.
     */
    public void invalidate(){ }
    
    
    /**
    *   Paints the axis line to the given graphics context.
    *   @param  g   graphics context to paint the line to
    */
    public void paintAxis(ICGraphics3D g){
        // The line is rebuilt on each call because grid methods overwrite the same scratch lines.
        // lineTmp3 is not painted here; paintAxisWalls draws it.
        if (hasAxisLine){
            //-- 1) set the points of the axis line
            createAxisLine();

            //-- 2) paint the axis
            lineTmp1.stroke = axis.stroke;
            lineTmp2.stroke = axis.stroke;
            //--
            if (lineTmp1.isValid()) lineTmp1.paint(g);
            if (lineTmp2.isValid()) lineTmp2.paint(g);
        }
    }
    
    
    /**
    *   Paints the axis lines that borders the Axis-Walls to the given graphics context.
    *   @param  g   graphics context to paint the line to
    */
    public void paintAxisWalls(ICGraphics3D g){
        // Calls createAxisLine again rather than relying on paintAxis, so the two may be called in
        // either order. A wall line exists only for orders 0, 3, 7, 8, 4, 5 without elevation
        // adjustment, 20, 23, 27, 28, 24, 25 without rotation adjustment, and 30, 33, 34, 35.
        if (hasAxisLine){
            //-- 1) set the points of the axis line
            createAxisLine();

            //-- 2) paint the axis
            lineTmp3.stroke = axis.stroke;
            //--
            if (lineTmp3.isValid()) lineTmp3.paint(g);
        }
    }
    
                
    /**
    *   Paints the major ticks to the given graphics context.
    *   @param  g   graphics context to paint the line to
    */
    public abstract void paintTicksMajor(ICGraphics3D g);
    
    
    /**
    *   Paints the minor ticks to the given graphics context.
    *   @param  g   graphics context to paint the line to
    */
    public abstract void paintTicksMinor(ICGraphics3D g);

    /**
    *   Paints the labels to the given graphics context.
    *   @param  g   graphics context to paint the line to
    */
    public abstract void paintLabel(ICGraphics3D g);
    
    /**
    *   Paints the major grid lines to the given graphics context.
    *   @param  g   graphics context to paint the line to
    */
    public abstract void paintGridMajor(ICGraphics3D g);
    
    
    /**
    *   Paints the minor grid lines to the given graphics context.
    *   @param  g   graphics context to paint the line to
    */
    public abstract void paintGridMinor(ICGraphics3D g);

    

    /**
    *   Adds the origin and the end point of the axis line to vecPtSel.
    */
    public void getAxisPt(ICVectorPoint vecPtSel){
        //-- 1) set the points of the axis line
        createAxisLine();

        //-- 2) get the axis line points
        if (lineTmp1.isValid()){
            // Endpoints are projected to 2D so the handles sit at the ends of the visible main
            // line. Only lineTmp1 contributes, even when lineTmp2 also exists.
            vecPtSel.add(axis.envGfx3D.to2D(lineTmp1.getPt1()));
            vecPtSel.add(axis.envGfx3D.to2D(lineTmp1.getPt2()));
        }
    }


    /**
    *   Adds the selection points of the labels to vecPtSel: the four corner
    *   points if blnFourPointsOnly is set, otherwise the left and right midpoints.
    */
    public abstract void getLabelPt(ICVectorPoint vecPtSel, boolean blnFourPointsOnly);

    
    /**
    * Returns the selection handles for the major grid lines
    */
    public abstract void getGridMajorPt(ICVectorPoint vecPt);
    
    
    /**
    * Returns the selection handles for the minor grid lines
    */
    public abstract void getGridMinorPt(ICVectorPoint vecPt);
    
    
    /**
    *   Returns true if the point is within the bounds of the axis line, ticks,
    *   or labels. All other values return false.
    *   @param  ptHit       Test point
    *   @param  nTolerance  Tolerance in addition to the test point
    */
    public boolean isHitAxis(Point ptHit, int nTolerance){
        // One four-point polygon is reused for every band tested below. Each test overwrites all
        // four vertices, so nothing carries over between tests.
        ICPolygon2D plgSel = new ICPolygon2D(axis.envGfx3D.env2D, 4);

        // Extents start fresh on each call. They first take the larger of the major and minor tick
        // lengths per direction, then get the label size added, which gives the full band beside
        // the axis.
        Size extentA = new Size();
        Size extentB = new Size();

        //-- calculate the region for the tick marks and labels
        this.getExtentTickMark();
        this.getExtentTickMark(extentA, extentB,
                axis.tickMarkMajor, axis.tickMarkLengthMajor);
        this.getExtentTickMark(extentA, extentB,
                axis.tickMarkMinor, axis.tickMarkLengthMinor);
        // Labels are added last so they stack on the tick extents. Running this before the tick
        // calls would make each tick Math.max compare against the label-inflated value instead.
        this.getExtentLabel(extentA, extentB);

        //-- 1) set the points of the axis line. this renders the lines valid or invalid
        createAxisLine();

        //-- 2) test for a selection hit on the line
        if (lineTmp1.isValid()){
            // Each positive extent gives a band from the projected axis line shifted by that
            // amount: extentA.cx to the right, extentA.cy upward, extentB.cx to the left,
            // extentB.cy downward. The vertices run pt1, pt2, shifted pt2, shifted pt1, forming a
            // parallelogram. If all four extents are zero, no band is tested and the method
            // returns false.
            if (extentA.cx > 0){
                Point pt1 = axis.envGfx3D.to2D(lineTmp1.getPt1());
                plgSel.ptX[0] = pt1.x;
                plgSel.ptY[0] = pt1.y;
                plgSel.ptX[3] = pt1.x + extentA.cx;
                plgSel.ptY[3] = pt1.y;
                //--
                Point pt2 = axis.envGfx3D.to2D(lineTmp1.getPt2());
                plgSel.ptX[1] = pt2.x;
                plgSel.ptY[1] = pt2.y;
                plgSel.ptX[2] = pt2.x + extentA.cx;
                plgSel.ptY[2] = pt2.y;
                //-- isHit selection
                if (plgSel.isHit(ptHit, nTolerance)){
					//--> store the selection
					axis.setSelection(2);
                    // The selection is recorded as 2 just before returning. Bands are tried in the
                    // order A.cx, A.cy, B.cx, B.cy, and the first hit wins.
                    return true;
                }
            }
            // Example: pt1 (100, 200), pt2 (300, 200) and extentA.cy 15 give the band (100,200),
            // (300,200), (300,185), (100,185).
            if (extentA.cy > 0){
                Point pt1 = axis.envGfx3D.to2D(lineTmp1.getPt1());
                plgSel.ptX[0] = pt1.x;
                plgSel.ptY[0] = pt1.y;
                plgSel.ptX[3] = pt1.x;
                plgSel.ptY[3] = pt1.y - extentA.cy;
                Point pt2 = axis.envGfx3D.to2D(lineTmp1.getPt2());
                plgSel.ptX[1] = pt2.x;
                plgSel.ptY[1] = pt2.y;
                plgSel.ptX[2] = pt2.x;
                plgSel.ptY[2] = pt2.y - extentA.cy;
                //-- isHit selection
                if (plgSel.isHit(ptHit, nTolerance)){
					//--> store the selection
					axis.setSelection(2);
                    return true;
                }
            }
            // Leftward band for ticks or labels recorded in extentB.cx, built like the rightward
            // one with the sign flipped.
            if (extentB.cx > 0){
                Point pt1 = axis.envGfx3D.to2D(lineTmp1.getPt1());
                plgSel.ptX[0] = pt1.x;
                plgSel.ptY[0] = pt1.y;
                plgSel.ptX[3] = pt1.x - extentB.cx;
                plgSel.ptY[3] = pt1.y;
                Point pt2 = axis.envGfx3D.to2D(lineTmp1.getPt2());
                plgSel.ptX[1] = pt2.x;
                plgSel.ptY[1] = pt2.y;
                plgSel.ptX[2] = pt2.x - extentB.cx;
                plgSel.ptY[2] = pt2.y;
                //-- isHit selection
                if (plgSel.isHit(ptHit, nTolerance)){
					//--> store the selection
					axis.setSelection(2);
                    return true;
                }
            }
            // Downward band, the usual side for ticks and labels below the axis, using extentB.cy
            // added to y.
            if (extentB.cy > 0){
                Point pt1 = axis.envGfx3D.to2D(lineTmp1.getPt1());
                plgSel.ptX[0] = pt1.x;
                plgSel.ptY[0] = pt1.y;
                plgSel.ptX[3] = pt1.x;
                plgSel.ptY[3] = pt1.y + extentB.cy;
                Point pt2 = axis.envGfx3D.to2D(lineTmp1.getPt2());
                plgSel.ptX[1] = pt2.x;
                plgSel.ptY[1] = pt2.y;
                plgSel.ptX[2] = pt2.x;
                plgSel.ptY[2] = pt2.y + extentB.cy;
                //-- isHit selection
                if (plgSel.isHit(ptHit, nTolerance)){
					//--> store the selection
					axis.setSelection(2);
                    return true;
                }
            }
        }
        //--
        return false;
    }
    
    
    /**
    * handles the actual hit testing for a selection on the major gridlines
    * of the axis
    * @param ptPos          test point
    * @param nTolerance     tolerance around the gridline
    * @return true if the click has hit the gridline, otherwise false
    */
    public abstract boolean isHitGridMajor(Point ptPos, int nTolerance);
    
    
    /**
    * handles the actual hit testing for a selection on the minor gridlines
    * of the axis
    * @param ptPos          test point
    * @param nTolerance     tolerance around the gridline
    * @return true if the click has hit the gridline, otherwise false
    */
    public abstract boolean isHitGridMinor(Point ptPos, int nTolerance);
    
    
    //========================================================================
    //==                                                                    ==
    //== Internal Use Only                                                  ==
    //==                                                                    ==
    //========================================================================
    
    
    /**
    *   Calculates the start and end points of the axis lines.
    *   The values are stored in lineTmp1 to lineTmp3; lines that are not
    *   needed stay invalid (see isValid()).
    */
    protected void createAxisLine(){
            
        //-- 1) delete the points
        lineTmp1.setPt1(-1, -1, -1);
        // All three lines are reset first. Any line the chosen case does not set keeps the (-1,
        // -1, -1) marker, and the Javadoc's invalid state is what paint, selection and hit code
        // test through isValid.
        lineTmp1.setPt2(-1, -1, -1);
        //--
        lineTmp2.setPt1(-1, -1, -1);
        lineTmp2.setPt2(-1, -1, -1);
        //--
        lineTmp3.setPt1(-1, -1, -1);
        lineTmp3.setPt2(-1, -1, -1);
            
        //-- 2) get the points
		double offset = 0;
        // The order groups map to box edges: orders 0–9 run along x from 0 to vtrScaleSpace.x,
        // 20–29 along y, and 30–35 along z. Unlisted orders leave all three lines reset.
        switch (axis.getAxisOrder()){	
			case 0:
			case 3:
			case 7:
			case 8:
                // With elevation adjustment only lineTmp1 is placed: on the bottom edge, or on the
                // top edge (y = vtrScaleSpace.y) for negative elevation. Rotation 0–90 or 270–360
                // picks the z = vtrScaleSpace.z side, otherwise z = 0. Example: box (200, 100,
                // 50), rotation 30 and elevation −10 give (0,100,50)–(200,100,50).
                if (adjustToElevation){
					//-- on which side of the XZ plane is the camera? --> draw below?
                    if (axis.envGfx3D.getElevation() < 0) offset = axis.vtrScaleSpace.y;
		            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
			                 (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
			            ){
			            lineTmp1.setPt1(0, offset, axis.vtrScaleSpace.z); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, offset, axis.vtrScaleSpace.z);  
			        }else{
			            lineTmp1.setPt1(0, offset, 0); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, offset, 0);  
			        }
                }else{
					// Without the adjustment three lines are set: the bottom edge on the chosen z
					// side, the top edge on that side, and the top edge on the opposite z side as
					// the wall border.
					if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 || 
			                 axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360
			            ){
			            lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z);  
			            lineTmp2.setPt1(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z); 
			            lineTmp2.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
			            lineTmp3.setPt1(0, axis.vtrScaleSpace.y, 0); 
			            lineTmp3.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0);  
			        }else{
			            lineTmp1.setPt1(0, 0, 0); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, 0);  
			            lineTmp2.setPt1(0, axis.vtrScaleSpace.y, 0); 
			            lineTmp2.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0);  
			            lineTmp3.setPt1(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z); 
			            lineTmp3.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
			        }                   
				}
				break;
			case 1:
			case 2:
			case 6:
			case 9:
                // Same placement as the group above, but these orders get only lineTmp1; lineTmp2
                // and lineTmp3 stay reset.
                if (adjustToElevation){
					//-- on which side of the XZ plane is the camera? --> draw below?
                    if (axis.envGfx3D.getElevation() < 0) offset = axis.vtrScaleSpace.y;
		            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
			                 (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
			            ){
			            lineTmp1.setPt1(0, offset, axis.vtrScaleSpace.z); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, offset, axis.vtrScaleSpace.z);  
			        }else{
			            lineTmp1.setPt1(0, offset, 0); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, offset, 0);  
			        }
                }else{
					if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 || 
			                 axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360
			            ){
			            lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z);  
			        }else{
			            lineTmp1.setPt1(0, 0, 0); 
			            lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, 0);  
			        }
				}
				break;
			case 4:
			case 5:
			{
				// With elevation adjustment these orders get no axis line. Breaking here leaves
				// all three lines at the reset marker, so paintAxis and isHitAxis find nothing
				// valid.
				if (adjustToElevation) break;
				//--> position of the crossing axis
				double posCross = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
				if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 || 
			        axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360
			    ){
		            lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
		            lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z);  
		            lineTmp2.setPt1(0, posCross, axis.vtrScaleSpace.z); 
		            lineTmp2.setPt2(axis.vtrScaleSpace.x, posCross, axis.vtrScaleSpace.z);  
		            lineTmp3.setPt1(0, posCross, 0); 
		            lineTmp3.setPt2(axis.vtrScaleSpace.x, posCross, 0);  
			    }else{
		            lineTmp1.setPt1(0, 0, 0); 
		            lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, 0);  
		            lineTmp2.setPt1(0, posCross, 0); 
		            lineTmp2.setPt2(axis.vtrScaleSpace.x, posCross, 0);  
		            lineTmp3.setPt1(0, posCross, axis.vtrScaleSpace.z); 
		            lineTmp3.setPt2(axis.vtrScaleSpace.x, posCross, axis.vtrScaleSpace.z);  
				}
				break;
			}
            case 20:
            case 23:
            case 27:
            case 28:
                // Opposite 45-degree sectors share one vertical edge: 0–45 and 225–270 use (0, z
                // max), 45–90 and 180–225 use (x max, 0), 90–135 and 315–360 use (x max, z max),
                // 135–180 and 270–315 use (0, 0). Example: rotation 200 gives (x max, 0, 0)–(x
                // max, y max, 0).
                if (adjustToRotation){
            		if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 45 ||  
			                 axis.envGfx3D.rotation >= 225 && axis.envGfx3D.rotation < 270
                       ){  
                    	lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    }else if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ||
                            axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 225
                        ){  
                    	lineTmp1.setPt1(axis.vtrScaleSpace.x, 0, 0); 
                        lineTmp1.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0);  
                    }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 135 ||
                            axis.envGfx3D.rotation >= 315 && axis.envGfx3D.rotation < 360
                        ){  
                    	lineTmp1.setPt1(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z); 
                        lineTmp1.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    }else if (axis.envGfx3D.rotation >= 135 && axis.envGfx3D.rotation < 180 ||
                            axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315
                        ){  
                    	lineTmp1.setPt1(0, 0, 0); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, 0);  
                    } 
                }else{
            		// Without the adjustment the line stays at x = 0 on the chosen z side. The
            		// second and third lines take the x = vtrScaleSpace.x edges on both z sides.
            		if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 ||  
			                 axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360
                        ){  
                    	lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    	lineTmp2.setPt1(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z); 
                        lineTmp2.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    	lineTmp3.setPt1(axis.vtrScaleSpace.x, 0, 0); 
                        lineTmp3.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0);  
                    }else{
                    	lineTmp1.setPt1(0, 0, 0); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, 0);  
                    	lineTmp2.setPt1(axis.vtrScaleSpace.x, 0, 0); 
                        lineTmp2.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0);  
                    	lineTmp3.setPt1(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z); 
                        lineTmp3.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    }
				}
				break;
            case 21:
            case 22:
            case 26:
            case 29:
                // Same sector-to-edge rule as orders 20, 23, 27 and 28, but only lineTmp1 is ever
                // set for these orders.
                if (adjustToRotation){
            		if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 45 ||  
			                 axis.envGfx3D.rotation >= 225 && axis.envGfx3D.rotation < 270
                       ){  
                    	lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    }else if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ||
                            axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 225
                        ){  
                    	lineTmp1.setPt1(axis.vtrScaleSpace.x, 0, 0); 
                        lineTmp1.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0);  
                    }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 135 ||
                            axis.envGfx3D.rotation >= 315 && axis.envGfx3D.rotation < 360
                        ){  
                    	lineTmp1.setPt1(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z); 
                        lineTmp1.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    }else if (axis.envGfx3D.rotation >= 135 && axis.envGfx3D.rotation < 180 ||
                            axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315
                        ){  
                    	lineTmp1.setPt1(0, 0, 0); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, 0);  
                    } 
                }else{
            		if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 ||  
			                 axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360
                        ){  
                    	lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                    }else{
                    	lineTmp1.setPt1(0, 0, 0); 
                        lineTmp1.setPt2(0, axis.vtrScaleSpace.y, 0);  
                    }
				}
				break;
            case 24:
            case 25:
            {
				// With rotation adjustment these orders get no axis line, leaving every scratch
				// line at the reset marker.
				if (adjustToRotation) break;
				//--> position of the crossing axis
				double posCross = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        		// Here posCross from the corresponding axis gives the x of the second and third
        		// lines, so they run vertically through the crossing position on both z sides.
        		if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 ||  
		                 axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360
                    ){  
                	lineTmp1.setPt1(0, 0, axis.vtrScaleSpace.z); 
                    lineTmp1.setPt2(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                	lineTmp2.setPt1(posCross, 0, axis.vtrScaleSpace.z); 
                    lineTmp2.setPt2(posCross, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                	lineTmp3.setPt1(posCross, 0, 0); 
                    lineTmp3.setPt2(posCross, axis.vtrScaleSpace.y, 0);  
                }else{
                	lineTmp1.setPt1(0, 0, 0); 
                    lineTmp1.setPt2(0, axis.vtrScaleSpace.y, 0);  
                	lineTmp2.setPt1(posCross, 0, 0); 
                    lineTmp2.setPt2(posCross, axis.vtrScaleSpace.y, 0);  
                	lineTmp3.setPt1(posCross, 0, axis.vtrScaleSpace.z); 
                    lineTmp3.setPt2(posCross, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
                }
				break;
            }
			case 30:
			case 33:
				// The z-running lines sit on the x = vtrScaleSpace.x side for rotation below 180
				// and on x = 0 otherwise. lineTmp3 takes the top edge on the opposite x side.
				if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180){
					lineTmp1.setPt1(axis.vtrScaleSpace.x, 0, 0); 
					lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z);  
					lineTmp2.setPt1(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0); 
					lineTmp2.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
					lineTmp3.setPt1(0, axis.vtrScaleSpace.y, 0); 
					lineTmp3.setPt2(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
				}else{
					lineTmp1.setPt1(0, 0, 0); 
					lineTmp1.setPt2(0, 0, axis.vtrScaleSpace.z);  
					lineTmp2.setPt1(0, axis.vtrScaleSpace.y, 0); 
					lineTmp2.setPt2(0, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
					lineTmp3.setPt1(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, 0); 
					lineTmp3.setPt2(axis.vtrScaleSpace.x, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z);  
				}
				break;
			case 31:
			case 32:
				// Single z-running line on the same side rule as orders 30 and 33; no second or
				// third line.
				if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180){
					lineTmp1.setPt1(axis.vtrScaleSpace.x, 0, 0); 
					lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z);  
				}else{
					lineTmp1.setPt1(0, 0, 0); 
					lineTmp1.setPt2(0, 0, axis.vtrScaleSpace.z);  
				}
				break;
			case 34:
			case 35:
			{
				//--> position of the crossing axis
				double posCross = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
				// Like orders 30 and 33, but the upper lines sit at y = posCross from the
				// corresponding axis instead of the top edge. No adjustment flag is consulted.
				if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180){
					lineTmp1.setPt1(axis.vtrScaleSpace.x, 0, 0); 
					lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, axis.vtrScaleSpace.z);  
					lineTmp2.setPt1(axis.vtrScaleSpace.x, posCross, 0); 
					lineTmp2.setPt2(axis.vtrScaleSpace.x, posCross, axis.vtrScaleSpace.z);  
					lineTmp3.setPt1(0, posCross, 0); 
					lineTmp3.setPt2(0, posCross, axis.vtrScaleSpace.z);  
				}else{
					lineTmp1.setPt1(0, 0, 0); 
					lineTmp1.setPt2(0, 0, axis.vtrScaleSpace.z);  
					lineTmp2.setPt1(0, posCross, 0); 
					lineTmp2.setPt2(0, posCross, axis.vtrScaleSpace.z);  
					lineTmp3.setPt1(axis.vtrScaleSpace.x, posCross, 0); 
					lineTmp3.setPt2(axis.vtrScaleSpace.x, posCross, axis.vtrScaleSpace.z);  
				}
				break;
			}
			default:
				break;
        }
    }


    /**
     * Builds the grid line through nPosAxis, a position already in box coordinates, resetting all
     * three scratch lines first. lineTmp3 is not set here, so any earlier wall line is gone after
     * this call.
     */
    protected void createGridLine(double nPosAxis){
            
        //-- 1) delete the points
        lineTmp1.setPt1(-1, -1, -1);
        lineTmp1.setPt2(-1, -1, -1);
        //--
        lineTmp2.setPt1(-1, -1, -1);
        lineTmp2.setPt2(-1, -1, -1);
        //--
        lineTmp3.setPt1(-1, -1, -1);
        lineTmp3.setPt2(-1, -1, -1);
            
        //-- 2) get the points
        double offset = 0;
        // Orders 0–9: lineTmp1 runs along z at x = nPosAxis on the floor, or on the top face when
        // adjustment is on and elevation is negative. lineTmp2 rises along y at z = 0 for rotation
        // 0–90 or 270–360, and at z = vtrScaleSpace.z for 90–270. Example: nPosAxis 40, box (200,
        // 100, 50), rotation 120 give (40,0,0)–(40,0,50) and (40,0,50)–(40,100,50).
        switch (axis.getAxisOrder()){	
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				//-- on which side of the XZ plane is the camera? --> draw beneath?
				if (adjustToElevation && axis.envGfx3D.getElevation() < 0){
					offset = axis.vtrScaleSpace.y;
				}
				
			    lineTmp1.setPt1(nPosAxis, offset, 0); 
			    lineTmp1.setPt2(nPosAxis, offset, axis.vtrScaleSpace.z);  
			
				//--> second gridline?
				if (hasSecondGridLine){
					if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 || 
                        axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360
                       ){ 
        			    lineTmp2.setPt1(nPosAxis, 0, 0); 
                        lineTmp2.setPt2(nPosAxis, axis.vtrScaleSpace.y, 0); 
                    }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 180 ||
                              axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 270
                       ){ 
        			    lineTmp2.setPt1(nPosAxis, 0, axis.vtrScaleSpace.z); 
                        lineTmp2.setPt2(nPosAxis, axis.vtrScaleSpace.y, axis.vtrScaleSpace.z); 
                    }
				}
				break;
			// Orders 30–35 get one line along x at z = nPosAxis on the floor, with no second line.
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			    lineTmp1.setPt1(0, 0, nPosAxis); 
			    lineTmp1.setPt2(axis.vtrScaleSpace.x, 0, nPosAxis);  
				//--> no second gridline
				break;
			// Every other order, including 20–29, places lineTmp1 along z at y = nPosAxis: on x =
			// 0 for rotation 0–180 and on x = vtrScaleSpace.x for 180–360. lineTmp2 runs along x
			// at z = 0 for 0–90 and 270–360, and at z = vtrScaleSpace.z for 90–270.
			default:
				if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 ){
				    lineTmp1.setPt1(0, nPosAxis, 0); 
	                lineTmp1.setPt2(0, nPosAxis, axis.vtrScaleSpace.z); 
				}else if(axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 180){
				    lineTmp1.setPt1(0, nPosAxis, 0); 
	                lineTmp1.setPt2(0, nPosAxis, axis.vtrScaleSpace.z); 
				}else if(axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 270){
					lineTmp1.setPt1(axis.vtrScaleSpace.x, nPosAxis, 0); 
	                lineTmp1.setPt2(axis.vtrScaleSpace.x, nPosAxis, axis.vtrScaleSpace.z); 
				}else if(axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360){
				    lineTmp1.setPt1(axis.vtrScaleSpace.x, nPosAxis, 0); 
	                lineTmp1.setPt2(axis.vtrScaleSpace.x, nPosAxis, axis.vtrScaleSpace.z); 
				}
				//--
				if (this.hasSecondGridLine){
					//-- origin and end point for the second gridline
					if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90 ){
		                lineTmp2.setPt1(0, nPosAxis, 0); 
		                lineTmp2.setPt2(axis.vtrScaleSpace.x, nPosAxis, 0); 
					}else if(axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 180){
		                lineTmp2.setPt1(0, nPosAxis, axis.vtrScaleSpace.z); 
		                lineTmp2.setPt2(axis.vtrScaleSpace.x, nPosAxis, axis.vtrScaleSpace.z); 
					}else if(axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 270){
		                lineTmp2.setPt1(0, nPosAxis, axis.vtrScaleSpace.z); 
		                lineTmp2.setPt2(axis.vtrScaleSpace.x, nPosAxis, axis.vtrScaleSpace.z); 
					}else if(axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360){
		                lineTmp2.setPt1(0, nPosAxis, 0); 
		                lineTmp2.setPt2(axis.vtrScaleSpace.x, nPosAxis, 0); 
					}
				}
				break;
        }
    }
    
    

	/**
	 * Draws one tick of nTickLength device pixels as a screen-aligned horizontal or vertical
	 * stroke from the projected point at scale position nScaleValPos. It reads rotation from
	 * g.env3D rather than axis.envGfx3D, so both must agree for ticks to fall inside the margins
	 * reserved by getExtentTickMark.
	 */
	protected void paintTickLine(ICGraphics3D g,double nScaleValPos,
		long nScaleValDistToCross, int nTickLength){
        //--
        g.use(axis.stroke);
		switch (axis.getAxisOrder()){	
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
                //-- what axes?
                if (this.adjustToElevation){
                    // offset moves the tick origin to the top edge when elevation is negative,
                    // matching the line createAxisLine places for the same orders.
                    double offset = 0;
                    //-- on which side of the XZ plane is the camera?
                    boolean blnAbove = false;
                    if (axis.envGfx3D.getElevation() < 0){
                        blnAbove = true;
                        offset = axis.vtrScaleSpace.y;
                    }
                    //--
                    if ( (g.env3D.rotation >= 0 && g.env3D.rotation <= 90) ||  
                            (g.env3D.rotation >= 270 && g.env3D.rotation < 360)
                        ){
                        // Example: rotation 80, ptStart (120, 340) and length 5 draw to (115,
                        // 340), leftward. Rotation 10 with non-negative elevation draws down to
                        // (120, 345).
                        Point ptStart = g.env3D.to2D(nScaleValPos, offset, axis.vtrScaleSpace.z);
                        if (g.env3D.rotation >= 65 && g.env3D.rotation <= 90){  
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x - nTickLength, ptStart.y);
                        }else if (g.env3D.rotation >= 270 && g.env3D.rotation <= 295){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x + nTickLength, ptStart.y);
                        }else if(blnAbove){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x, ptStart.y - nTickLength);
                        }else{
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x, ptStart.y + nTickLength);
                        }
                    }else{
                        // In the other half the origin is on the z = 0 edge: up to 105 right,
                        // 245–270 left, otherwise vertical by the side of the elevation.
                        Point ptStart = g.env3D.to2D(nScaleValPos, offset, 0);
                        if (g.env3D.rotation <= 105){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x + nTickLength, ptStart.y);
                        }else if (g.env3D.rotation >= 245 && g.env3D.rotation <= 270){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x - nTickLength, ptStart.y);
                        }else if(blnAbove){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x, ptStart.y - nTickLength);
                        }else{
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x, ptStart.y + nTickLength);
                        }                  
                    }                   
                }else{
                    //--
                    if ( (g.env3D.rotation >= 0 && g.env3D.rotation < 90) || 
                            (g.env3D.rotation >= 270 && g.env3D.rotation < 360)
                        ){
                        // Unadjusted orders 0–9 start on the bottom edge at z = vtrScaleSpace.z:
                        // 45–90 left, 270–315 right, otherwise down.
                        Point ptStart = g.env3D.to2D(nScaleValPos, 0, axis.vtrScaleSpace.z);
                        if (g.env3D.rotation >= 45 && g.env3D.rotation < 90 ){  
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x -nTickLength, ptStart.y);
                        }else if (g.env3D.rotation >= 270 && g.env3D.rotation < 315 ){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x +nTickLength, ptStart.y);
                        }else{
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x, ptStart.y + nTickLength);
                        }
                    }else{
                        // Back on the z = 0 edge: up to 135 right, from 225 left, otherwise down,
                        // matching the extent sectors.
                        Point ptStart = g.env3D.to2D(nScaleValPos, 0, 0);
                        if (g.env3D.rotation <= 135 ){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x + nTickLength, ptStart.y);
                        }else if (g.env3D.rotation >= 225){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x -nTickLength, ptStart.y);
                        }else{
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x, ptStart.y + nTickLength);
                        }
                    }
                }
                break;
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
                //-- what axes?
                if (this.adjustToRotation){
                    //--
                    if (g.env3D.rotation >= 0 && g.env3D.rotation < 45 ){
                        // Origins follow the same four vertical edges createAxisLine uses for
                        // these sectors, so each tick starts on the drawn axis line. The direction
                        // alternates between left and right from sector to sector.
                        Point ptStart = g.env3D.to2D(0, nScaleValPos, axis.vtrScaleSpace.z);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x - nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 225 && g.env3D.rotation < 270 ){
                        Point ptStart = g.env3D.to2D(0, nScaleValPos, axis.vtrScaleSpace.z);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x + nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 45 && g.env3D.rotation < 90 ){
                        Point ptStart = g.env3D.to2D(axis.vtrScaleSpace.x, nScaleValPos, 0);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x + nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 180 && g.env3D.rotation < 225 ){
                        Point ptStart = g.env3D.to2D(axis.vtrScaleSpace.x, nScaleValPos, 0);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x - nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 90 && g.env3D.rotation < 135 ){
                        Point ptStart = g.env3D.to2D(axis.vtrScaleSpace.x, nScaleValPos, axis.vtrScaleSpace.z);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x - nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 315 && g.env3D.rotation < 360 ){
                        Point ptStart = g.env3D.to2D(axis.vtrScaleSpace.x, nScaleValPos, axis.vtrScaleSpace.z);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x + nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 135 && g.env3D.rotation < 180 ){
                        Point ptStart = g.env3D.to2D(0, nScaleValPos, 0);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x + nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 270 && g.env3D.rotation < 315 ){
                        Point ptStart = g.env3D.to2D(0, nScaleValPos, 0);
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x - nTickLength, ptStart.y);
                    }
                }else{
                    //--
                    if ( (g.env3D.rotation >= 0 && g.env3D.rotation < 90) || 
                            (g.env3D.rotation >= 270 && g.env3D.rotation < 360)
                        ){
                        // Unadjusted orders 20–29 start at x = 0 on the side createAxisLine uses.
                        // 270–315 goes right, the rest of that half left, and in the other half
                        // 225 and up goes left.
                        Point ptStart = g.env3D.to2D(0, nScaleValPos, axis.vtrScaleSpace.z);
                        if (g.env3D.rotation >= 270 && g.env3D.rotation <= 315 ){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x + nTickLength, ptStart.y);
                        }else{
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x - nTickLength, ptStart.y);
                        }
                    }else{
                        Point ptStart = g.env3D.to2D(0, nScaleValPos, 0);
                        if (g.env3D.rotation >= 225 ){
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x - nTickLength, ptStart.y);
                        }else{
                            g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                                ptStart.x + nTickLength, ptStart.y);
                        }
                    }                   
                }
                break;
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
                //--
                axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
                //-- 
                if ( (g.env3D.rotation >= 0 && g.env3D.rotation < 180)
                    ){
                    // The origin is on the x = vtrScaleSpace.x floor edge for rotation below 180,
                    // else on x = 0. Ticks go sideways near the ends of each half and down in the
                    // middle.
                    Point ptStart = g.env3D.to2D(axis.vtrScaleSpace.x, 0, nScaleValPos);
                    if (g.env3D.rotation <= 45){
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x + nTickLength, ptStart.y);
                    }else if (g.env3D.rotation >= 135){
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x - nTickLength, ptStart.y);
                    }else{
                        g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                            ptStart.x, ptStart.y + nTickLength);
                    }
                }else if (g.env3D.rotation <= 225 ){
                    Point ptStart = g.env3D.to2D(0, 0, nScaleValPos);
                    g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                        ptStart.x + nTickLength, ptStart.y);
                }else if (g.env3D.rotation >= 315 ){
                    Point ptStart = g.env3D.to2D(0, 0, nScaleValPos);
                    g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                        ptStart.x - nTickLength, ptStart.y);
                }else{
                    Point ptStart = g.env3D.to2D(0, 0, nScaleValPos);
                    g.gfx2D.drawLine(ptStart.x, ptStart.y, 
                        ptStart.x, ptStart.y + nTickLength);
                }
                //-- 
                break;
            //--
			default:
				break;
        }
             
	}
    
    
    /**
    *   Calculates the size of the label. This area is
    *   specified by the scale value delta (x or y).
    */
	protected int calcLabelLineWidth(double nValScale1, double nValScale2){
		//--
        double offset = 0;
        // -1 is returned for every orientation where labels sit beside the axis and for unlisted
        // orders, including 20–29. Otherwise the result is the horizontal screen distance between
        // the two scale positions projected onto the axis line's edge.
        int nLabelWidth = -1;
		switch (axis.getAxisOrder()){	
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
                //-- what axes?
                if (this.adjustToElevation){
                    //-- on which side of the XZ plane is the camera?
                    if (axis.envGfx3D.getElevation() < 0){
                        offset = axis.vtrScaleSpace.y;
                    }
                    //--
                    if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation <= 90) ||  
                            (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                        ){
                        // These sectors are the ones where paintLabel shifts labels sideways, so
                        // horizontal tick spacing does not bound the label there.
                        if (axis.envGfx3D.rotation >= 65 && axis.envGfx3D.rotation <= 90 ||
                                axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation <= 295){  
                            //--> no label width for this orientation
                        }else{
                            Point ptStart = this.axis.envGfx3D.to2D(nValScale1, offset, axis.vtrScaleSpace.z);
                            Point ptEnd = this.axis.envGfx3D.to2D(nValScale2, offset, axis.vtrScaleSpace.z);
                            // Math.abs makes the order of nValScale1 and nValScale2 irrelevant.
                            // Example: projected x values 120 and 165 give a width of 45.
                            nLabelWidth = Math.abs(ptStart.x - ptEnd.x);
                        }
                    }else{
                        if (axis.envGfx3D.rotation <= 105 ||
                                axis.envGfx3D.rotation >= 245 && axis.envGfx3D.rotation <= 270 ){
                            //--> no label width for this orientation
                        }else{
                            Point ptStart = this.axis.envGfx3D.to2D(nValScale1, offset, 0);
                            Point ptEnd = this.axis.envGfx3D.to2D(nValScale2, offset, 0);
                            nLabelWidth = Math.abs(ptStart.x - ptEnd.x);
                        }
                    }
                }else{
                    //--
                    if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                            (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                        ){
                        if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ||
                                axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){  
                            //--> no label width for this orientation
                        }else{
                            Point ptStart = this.axis.envGfx3D.to2D(nValScale1, 0, axis.vtrScaleSpace.z);
                            Point ptEnd = this.axis.envGfx3D.to2D(nValScale2, 0, axis.vtrScaleSpace.z);
                            nLabelWidth = Math.abs(ptStart.x - ptEnd.x);
                        }
                    }else{
                        if (axis.envGfx3D.rotation <= 135 ||
                                axis.envGfx3D.rotation >= 225){
                            //--> no label width for this orientation
                        }else{
                        	Point ptStart = this.axis.envGfx3D.to2D(nValScale1, 0, 0);
                            Point ptEnd = this.axis.envGfx3D.to2D(nValScale2, 0, 0);
                            nLabelWidth = Math.abs(ptStart.x - ptEnd.x);
                        }
                    }
                }
                break;
            case 30:
			case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                // Orders 30–35 measure along the z-running floor edge on the same side paintLabel
                // uses, and only where labels sit below it.
                if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180)
                    ){
                    if (axis.envGfx3D.rotation <= 45 ||
                            axis.envGfx3D.rotation >= 135){  
                        //--> no label width for this orientation
                    }else{
                        Point ptStart = this.axis.envGfx3D.to2D(axis.vtrScaleSpace.x, 0, nValScale1);
                        Point ptEnd = this.axis.envGfx3D.to2D(axis.vtrScaleSpace.x, 0, nValScale2);
                        nLabelWidth = Math.abs(ptStart.x - ptEnd.x);
                    }
                }else{
                    if (axis.envGfx3D.rotation <= 225 ||
                            axis.envGfx3D.rotation >= 315 ){
                        //--> no label width for this orientation
                    }else{
                        Point ptStart = this.axis.envGfx3D.to2D(0, 0, nValScale1);
                        Point ptEnd = this.axis.envGfx3D.to2D(0, 0, nValScale2);
                        nLabelWidth = Math.abs(ptStart.x - ptEnd.x);
                    }
                }
                break;
            default:
                break;
        }
        //--
        return nLabelWidth;
	}
     
    
    /**
    *   Paints the labels of the axis to the graphics context g.
    */
	protected void paintLabel(ICGraphics3D g, double nValScale, int nIndent){
        //--> init the size of the text
        Size sizeText = axis.tickLabels.getPreferredSize();
        // ptNode starts at the (-1, -1) marker. When no branch places it, the final check skips
        // painting, which is what happens for LOW and HIGH because their inner switches only
        // break.
        Point ptNode = new Point(-1, -1);
        double nDim2 = 0;
        //-- 
        double nTmp1 = 0; double nTmp2 = 0; double nTmp3 = 0;
	    nTmp1 = g.getEnv2D().toLog(axis.tickLabels.font.getDescentZoomed());	
        //--
        nTmp2 = g.getEnv2D().zoomValue(g.getEnv2D().toLog(2));
        nTmp3 = g.getEnv2D().zoomValue(g.getEnv2D().toLog(1));
        
        //--
        sizeText.cx = g.getEnv2D().zoomValue(sizeText.cx);
        // The text size is zoomed so the half-size offsets below are in the same units as the
        // projected anchor points.
        sizeText.cy = g.getEnv2D().zoomValue(sizeText.cy);
        //--
        switch (axis.tickLabelPosition){
            case ICAxis.LOW:
                switch (axis.direction){
                    default:
                        break;
                }
                break;
            case ICAxis.HIGH:
                switch (axis.direction){
                    default:
                        break;
                }
                break;
            //--> nextTo
            case ICAxis.NEXTTOAXIS:
            	// Placement mirrors the NEXTTOAXIS label extent. The anchor is the projected tick
            	// point, moved by nIndent plus half the text size so the label centre clears the
            	// axis. Integer halving drops the remainder, so a width of 31 moves by 15.
            	switch (axis.getAxisOrder()){	
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        //-- what axes?
                        if (this.adjustToElevation){
                            //-- on which side of the XZ plane is the camera?
                            boolean blnAbove = false;
                            // Negative elevation moves the anchor to the top edge and the label
                            // upward.
                            if (axis.envGfx3D.getElevation() < 0){
                                blnAbove = true;
                                nDim2 = axis.vtrScaleSpace.y;
                            }
                            //--
                            if ( (g.env3D.rotation >= 0 && g.env3D.rotation <= 90) ||  
                                    (g.env3D.rotation >= 270 && g.env3D.rotation < 360)
                                ){
                                ptNode = g.env3D.to2D(nValScale, nDim2, axis.vtrScaleSpace.z);
                                if (g.env3D.rotation >= 65 && g.env3D.rotation <= 90){  
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else if (g.env3D.rotation >= 270 && g.env3D.rotation <= 295){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else if(blnAbove){
                                    // Example: anchor (150, 300), nIndent 4, text height 14,
                                    // elevation −5, rotation 20: y becomes 300 − 4 − 7 = 289.
                                    ptNode.y = ptNode.y - nIndent - sizeText.cy / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }
                            }else{
                                ptNode = g.env3D.to2D(nValScale, nDim2, 0);
                                if (g.env3D.rotation <= 105){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else if (g.env3D.rotation >= 245 && g.env3D.rotation <= 270){
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else if(blnAbove){
                                    ptNode.y = ptNode.y - nIndent - sizeText.cy / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }                   
                            }                   
                        }else{
                            //--
                            if ( (g.env3D.rotation >= 0 && g.env3D.rotation < 90) || 
                                    (g.env3D.rotation >= 270 && g.env3D.rotation < 360)
                                ){
                                ptNode = g.env3D.to2D(nValScale, nDim2, axis.vtrScaleSpace.z);
                                if (g.env3D.rotation >= 45 && g.env3D.rotation < 90 ){  
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else if (g.env3D.rotation >= 270 && g.env3D.rotation < 315 ){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }
                            }else{
                                ptNode = g.env3D.to2D(nValScale, nDim2, 0);
                                if (g.env3D.rotation <= 135 ){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else if (g.env3D.rotation >= 225){
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }
                            }
                        }
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        //--
                        if (this.adjustToRotation){
                            // Each 45-degree sector anchors the label on the vertical edge
                            // createAxisLine draws for it and shifts the label to the side
                            // paintTickLine draws ticks on.
                            if (g.env3D.rotation >= 0 && g.env3D.rotation < 45 ){
                                ptNode = g.env3D.to2D(0, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 225 && g.env3D.rotation < 270 ){
                                ptNode = g.env3D.to2D(0, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 45 && g.env3D.rotation < 90 ){
                                ptNode = g.env3D.to2D(axis.vtrScaleSpace.x, nValScale, 0);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 180 && g.env3D.rotation < 225 ){
                                ptNode = g.env3D.to2D(axis.vtrScaleSpace.x, nValScale, 0);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 90 && g.env3D.rotation < 135 ){
                                ptNode = g.env3D.to2D(axis.vtrScaleSpace.x, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 315 && g.env3D.rotation < 360 ){
                                ptNode = g.env3D.to2D(axis.vtrScaleSpace.x, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 135 && g.env3D.rotation < 180 ){
                                ptNode = g.env3D.to2D(0, nValScale, 0);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 270 && g.env3D.rotation < 315 ){
                                ptNode = g.env3D.to2D(0, nValScale, 0);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }
                        }else{
                            //--
                            if ( (g.env3D.rotation >= 0 && g.env3D.rotation < 90) || 
                                    (g.env3D.rotation >= 270 && g.env3D.rotation < 360)
                                ){
                                ptNode = g.env3D.to2D(0, nValScale, axis.vtrScaleSpace.z);
                                if (g.env3D.rotation >= 270 && g.env3D.rotation <= 315 ){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else{
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }
                            }else{
                                ptNode = g.env3D.to2D(0, nValScale, 0);
                                if (g.env3D.rotation >= 225){
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else{
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }
                            }                   
                        }
                        break;
                    case 30:
			        case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                        //--
                        if ( (g.env3D.rotation >= 0 && g.env3D.rotation < 180)
                            ){
                            // Orders 30–35 anchor on the z-running floor edge at x =
                            // vtrScaleSpace.x for rotation below 180, else at x = 0, with sideways
                            // or downward shifts per sector.
                            ptNode = g.env3D.to2D(axis.vtrScaleSpace.x, 0, nValScale);
                            if (g.env3D.rotation <= 45){
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 135){
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else{
                                ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                            }
                        }else{
                            ptNode = g.env3D.to2D(0, 0, nValScale);
                            if (g.env3D.rotation <= 225 ){
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (g.env3D.rotation >= 315 ){
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else{
                                ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                            }
                        }                   
                		break;
                    default:
                        break;
                }
                break;
			default:
                break;
        }
        //-- paint the label
		if (ptNode.x != -1 && ptNode.y != -1){
			// centerTo places the label by its centre, which is why the offsets above use half the
			// text size.
			axis.tickLabels.centerTo(ptNode.x, ptNode.y);
			axis.tickLabels.paint(g.gfx2D);
		}
	}
	

	
	/**
	*   Adds the selection points of the label at nValScale to vecPt: the four
	*   corner points if blnFourPointsOnly is set, otherwise the left and right
	*   midpoints.
	*/
	protected void getLabelPt(
		ICVectorPoint	vecPt,
		double			nValScale,
		int				nIndent,
		boolean			blnFourPointsOnly)
	{
        //--> init the size of the text
        Size sizeText = axis.tickLabels.getPreferredSize();
        // Repeats paintLabel's placement but reads rotation and zoom from the axis environment
        // instead of a graphics context, so handles can be built without painting. The two methods
        // must change together to keep the handles on the labels.
        Point ptNode = new Point(-1, -1);
        double nDim2 = 0;
        //-- 
        double nTmp1 = 0; double nTmp2 = 0; double nTmp3 = 0;
	    nTmp1 = axis.getEnvGfx().toLog(axis.tickLabels.font.getDescentZoomed());	
        //--
        nTmp2 = axis.getEnvGfx().zoomValue(axis.getEnvGfx().toLog(2));
        nTmp3 = axis.getEnvGfx().zoomValue(axis.getEnvGfx().toLog(1));
        
        //--
        sizeText.cx = axis.getEnvGfx().zoomValue(sizeText.cx);
        // Zoomed here as in paintLabel so the handle corners match the painted box.
        sizeText.cy = axis.getEnvGfx().zoomValue(sizeText.cy);
        //--
        switch (axis.tickLabelPosition){
            // LOW and HIGH inner switches only break, so for those positions ptNode stays at the
            // marker and no points are added.
            case ICAxis.LOW:
                switch (axis.direction){
                    default:
                        break;
                }
                break;
            case ICAxis.HIGH:
                switch (axis.direction){
                    default:
                        break;
                }
                break;
            //--> nextTo
            case ICAxis.NEXTTOAXIS:
            	// Same order groups and rotation sectors as paintLabel's NEXTTOAXIS block.
            	switch (axis.getAxisOrder()){	
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        //-- what axes?
                        if (this.adjustToElevation){
                            //-- on which side of the XZ plane is the camera?
                            boolean blnAbove = false;
                            if (axis.envGfx3D.getElevation() < 0){
                                blnAbove = true;
                                nDim2 = axis.vtrScaleSpace.y;
                            }
                            //--
                            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation <= 90) ||  
                                    (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                                ){
                                ptNode = axis.envGfx3D.to2D(nValScale, nDim2, axis.vtrScaleSpace.z);
                                if (axis.envGfx3D.rotation >= 65 && axis.envGfx3D.rotation <= 90){  
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation <= 295){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else if(blnAbove){
                                    ptNode.y = ptNode.y - nIndent - sizeText.cy / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }
                            }else{
                                ptNode = axis.envGfx3D.to2D(nValScale, nDim2, 0);
                                if (axis.envGfx3D.rotation <= 105){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else if (axis.envGfx3D.rotation >= 245 && axis.envGfx3D.rotation <= 270){
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else if(blnAbove){
                                    ptNode.y = ptNode.y - nIndent - sizeText.cy / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }                   
                            }                   
                        }else{
                            //--
                            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                                    (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                                ){
                                ptNode = axis.envGfx3D.to2D(nValScale, nDim2, axis.vtrScaleSpace.z);
                                if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){  
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }
                            }else{
                                ptNode = axis.envGfx3D.to2D(nValScale, nDim2, 0);
                                if (axis.envGfx3D.rotation <= 135 ){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else if (axis.envGfx3D.rotation >= 225){
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else{
                                    ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                                }
                            }
                        }
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        //--
                        if (this.adjustToRotation){
                            if (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 45 ){
                                ptNode = axis.envGfx3D.to2D(0, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 225 && axis.envGfx3D.rotation < 270 ){
                                ptNode = axis.envGfx3D.to2D(0, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 45 && axis.envGfx3D.rotation < 90 ){
                                ptNode = axis.envGfx3D.to2D(axis.vtrScaleSpace.x, nValScale, 0);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 180 && axis.envGfx3D.rotation < 225 ){
                                ptNode = axis.envGfx3D.to2D(axis.vtrScaleSpace.x, nValScale, 0);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 90 && axis.envGfx3D.rotation < 135 ){
                                ptNode = axis.envGfx3D.to2D(axis.vtrScaleSpace.x, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 315 && axis.envGfx3D.rotation < 360 ){
                                ptNode = axis.envGfx3D.to2D(axis.vtrScaleSpace.x, nValScale, axis.vtrScaleSpace.z);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 135 && axis.envGfx3D.rotation < 180 ){
                                ptNode = axis.envGfx3D.to2D(0, nValScale, 0);
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 315 ){
                                ptNode = axis.envGfx3D.to2D(0, nValScale, 0);
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }
                        }else{
                            //--
                            if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 90) || 
                                    (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation < 360)
                                ){
                                ptNode = axis.envGfx3D.to2D(0, nValScale, axis.vtrScaleSpace.z);
                                if (axis.envGfx3D.rotation >= 270 && axis.envGfx3D.rotation <= 315 ){
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }else{
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }
                            }else{
                                ptNode = axis.envGfx3D.to2D(0, nValScale, 0);
                                if (axis.envGfx3D.rotation >= 225){
                                    ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                                }else{
                                    ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                                }
                            }                   
                        }
                        break;
                    case 30:
			        case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                        //--
                        if ( (axis.envGfx3D.rotation >= 0 && axis.envGfx3D.rotation < 180)
                            ){
                            ptNode = axis.envGfx3D.to2D(axis.vtrScaleSpace.x, 0, nValScale);
                            if (axis.envGfx3D.rotation <= 45){
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 135){
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else{
                                ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                            }
                        }else{
                            ptNode = axis.envGfx3D.to2D(0, 0, nValScale);
                            if (axis.envGfx3D.rotation <= 225 ){
                                ptNode.x = ptNode.x + nIndent + sizeText.cx / 2;
                            }else if (axis.envGfx3D.rotation >= 315 ){
                                ptNode.x = ptNode.x - nIndent - sizeText.cx / 2;
                            }else{
                                ptNode.y = ptNode.y + nIndent + sizeText.cy / 2;
                            }
                        }                   
                		break;
                    default:
                        break;
                }
                break;
			default:
                break;
        }
        //--
		if (ptNode.x != -1 && ptNode.y != -1){
			// Half sizes are rounded here, so 15.5 becomes 16. Example: centre (200, 100) and text
			// 30 × 12 give corners (185,94), (215,94), (185,106), (215,106).
			if (blnFourPointsOnly){
				vecPt.add(new Point(ptNode.x - (int)Math.round(sizeText.cx / 2.0), ptNode.y - (int)Math.round(sizeText.cy / 2.0)));
				vecPt.add(new Point(ptNode.x + (int)Math.round(sizeText.cx / 2.0), ptNode.y - (int)Math.round(sizeText.cy / 2.0)));
				vecPt.add(new Point(ptNode.x - (int)Math.round(sizeText.cx / 2.0), ptNode.y + (int)Math.round(sizeText.cy / 2.0)));
				vecPt.add(new Point(ptNode.x + (int)Math.round(sizeText.cx / 2.0), ptNode.y + (int)Math.round(sizeText.cy / 2.0)));
			}else{
				// Otherwise only the left and right midpoints of the label box are added, e.g.
				// (185,100) and (215,100) for the same label.
				vecPt.add(new Point(ptNode.x - (int)Math.round(sizeText.cx / 2.0), ptNode.y));
				vecPt.add(new Point(ptNode.x + (int)Math.round(sizeText.cx / 2.0), ptNode.y));
			}              
		}
	}
    
    
    /**
    *   Paints the gridlines, starting on the one axis that is defined by nPosAxis, and
    *   over the range of the the second existing axis of the subchart.
    */
    protected void paintGridLine(ICGraphics3D g, ICStroke strokeGrid, double nPosAxis){
        //-- 1) get the points
        createGridLine(nPosAxis);

        //-- 2) paint the gridline
        lineTmp1.stroke = strokeGrid;
        // lineTmp1 is painted without a validity check. createGridLine sets it for orders 0–9 and
        // 30–35, and for other orders whenever rotation lies in 0–360.
        lineTmp1.paint(g);
        //-- 3) paint the second gridline
        if (lineTmp2.isValid()){
            // The second line is painted only when createGridLine filled it, which depends on
            // hasSecondGridLine, the order and the rotation.
            lineTmp2.stroke = strokeGrid;
            lineTmp2.paint(g);
        }
    }
    
    
    /**
    * returns the selection handles for a certain specified gridline
    */
    protected void getGridLinePt(ICVectorPoint vecPt, double nPosAxis){
        //-- 1) get the points
        createGridLine(nPosAxis);

        //-- 2) get the first gridline
        lineTmp1.getSelectionPts(axis.envGfx3D, vecPt);
        //-- 3) get the second gridline
        if (lineTmp2.isValid()){
            // Selection points come from the scratch lines just rebuilt for nPosAxis, so a caller
            // walking through grid positions gets the handles for each position in turn.
            lineTmp2.getSelectionPts(axis.envGfx3D, vecPt);
        }       
    }
    
    
    /**
    * handles the actual hit testing for a selection on the gridline
    * @param ptHit          test point
    * @param nPosAxis       value of the position at the corresponding crossing axis
    * @param nTolerance     tolerance around the gridline
    * @return true if the click has hit the gridline, otherwise false
    */
    protected boolean isHitGridLine(Point ptHit, double nPosAxis, int nTolerance){
        //-- 1) get the points
        createGridLine(nPosAxis);

        //-- 2) test the gridlines
        if (lineTmp2.isValid() ){
            // A hit on either line counts. The || stops after the first line hits, and lineTmp1 is
            // tested without its own validity check.
            return (lineTmp1.isHit(axis.envGfx3D, ptHit.x, ptHit.y, nTolerance) || 
                lineTmp2.isHit(axis.envGfx3D, ptHit.x, ptHit.y, nTolerance) 
                );
        }else{
            return (lineTmp1.isHit(axis.envGfx3D, ptHit.x, ptHit.y, nTolerance));
        }
    }
         
    
}
