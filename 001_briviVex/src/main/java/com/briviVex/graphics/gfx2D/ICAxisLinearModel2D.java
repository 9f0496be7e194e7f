/*
 * Maps axis values linearly between scaleMin and scaleMax and from them derives the positions of
 * ticks, labels and grid lines for straight, speedometer and radar layouts. autoScale picks a step
 * of 1, 2, 5 or 10 times a power of ten, widens the bounds to multiples of it and sets unitMajor
 * and unitMinor. Every drawing, point-collecting and hit-testing method then rebuilds its value
 * list with calcValuesAxis from those fields, so autoScale or explicit settings must come first.
 * Minor-grid paths drop minor values whose screen position coincides with a major one. Radar hit
 * tests store the hit spoke in axis.selectionIndexAxisRadar, which the radar point getters read
 * back.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;

/**
 * Reads and writes the scale fields it inherits (scaleMin, scaleMax, unitMajor, unitMinor,
 * crossesAt, extText) together with the owning axis.
 */
public class ICAxisLinearModel2D extends ICAxisModel2D {
	public ICAxisLinearModel2D(ICAxis2D axis) {
		super(axis);
    	
	}
/*------------------------------------------------------------------------------------------*/
	// Scales
	public double scale(double valMax, double val){
		// Maps val linearly onto 0..valMax and adds 0.5: with scaleMin 0, scaleMax 100, valMax 180
		// and val 50 the result is 0.5 + 1.8 × 50 = 90.5. autoScale keeps scaleMax above scaleMin
		// so the divisor is not zero.
		return (0.5 + valMax / (scaleMax - scaleMin) * (val - scaleMin));
	}
/*------------------------------------------------------------------------------------------*/
	// Descale
	public double descale(double valMax, double valScale){
		// Inverts only the factor, not the offset: it neither adds scaleMin back nor removes the
		// 0.5, so it converts a length rather than a position. With valMax 180 over a span of 100,
		// valScale 90 gives 50.
		return (valScale / (valMax / (scaleMax - scaleMin)));
	}
/*------------------------------------------------------------------------------------------*/
	// Auto scale
	public void autoScale(RangeD range, boolean absolute){
        // A zero-width range gives no step to round to, so the inherited defaults are applied and
        // nothing below runs.
        if ( range.min == range.max ){
        	setDefaults();
        	return;
        }

        ICGfxEnvironment envGfx = axis.getEnvGfx();
        int cntInc;
        // cntInc is the number of steps the axis is split into, bounded to 1..13 by the lines
        // below. Direction 0 derives it from the plot width; every other direction uses the height
        // divided by a count computed from the label font size.
        switch (axis.direction){
           case 0 :
        	   cntInc = Math.min(13, envGfx.dezoomValue(axis.plotAreaD.getWidth()) / 1375);
            break;
            default :
        	   // if Y axis, logarithm and digits for Y
        	   int maxDigitsY = envGfx.toLog((int)((double)axis.tickLabels.font.getSizeResolution() * 1.85));
        	   maxDigitsY--;
        	   // Math.max keeps the divisor at least 1 when the decrement leaves maxDigitsY at 0
        	   // or below.
        	   cntInc = Math.min(13, envGfx.dezoomValue(axis.plotAreaD.getHeight()) / Math.max(1, maxDigitsY));
            break;
        }
        // A plot too small for one step would otherwise give 0 here and a division by zero in the
        // step computation below.
        cntInc = Math.max(1, cntInc);
        
        scaleMinAuto = range.min;
        // A wholly negative range gets a top of 0, so an automatic axis over negative data ends at
        // zero.
        if ( range.max < 0 ){
        	scaleMaxAuto = 0;
        } else {
        	scaleMaxAuto = range.max;
        }
        
        
        int divisionMinorAuto = 5;
        double mag_o = 1;
        // mag_o is the step used for the automatic bounds. The raw step (span / cntInc) is divided
        // by 10^exp_o, the quotient is rounded up to 1, 2, 5 or 10, and that choice times 10^exp_o
        // is the step. A quotient of 3.4 chooses 5, giving 5 × 10^exp_o. With an empty span mag_o
        // stays 1.
        if ( scaleMaxAuto > scaleMinAuto ){
        	mag_o = (((scaleMaxAuto-scaleMinAuto)/ cntInc) );
        	int exp_o;
        	if (mag_o >= 1){
        		exp_o = getNonZoreDigitsForPoint(mag_o)-1;
        	} else {
        		exp_o = -getZoreDigitsAfterPoint(mag_o);
        	}
        	mag_o = (((scaleMaxAuto-scaleMinAuto)/ cntInc)/ Math.pow(10, exp_o));
        	double inc_o = 1;
        	if ( mag_o > 5 ) inc_o = 10;
	          else if ( mag_o > 2) inc_o = 5;
	          else if ( mag_o > 1) inc_o = 2;
		      else inc_o = 1;
		      
		      mag_o = inc_o * Math.pow(10,exp_o);
        }
          
        // These lines write into the caller's RangeD. A negative top becomes 0 when the maximum is
        // automatic, and each bound that is not automatic is replaced by the current setting, so
        // mag below is computed over the span the axis will show.
        if (autoScaleMax && range.max < 0){
        	range.max = 0;
        }
        if (!autoScaleMax){
        	range.max = scaleMax;
        }
        if (!autoScaleMin){
        	range.min = scaleMin;
        }
        
        int divisionMinor = 5;
        double mag;
        // mag repeats the 1-2-5-10 rounding over the adjusted range and becomes unitMajor, while
        // mag_o from the automatic range drives the rounding of the bounds. The two can differ
        // only when a bound is fixed by the user.
        if ( range.max > range.min ){
        	mag = (( range.max - range.min)/ cntInc);
        	int exp;
        	if (mag >= 1){
        		exp = getNonZoreDigitsForPoint(mag)-1;
        	} else {
        		exp = -getZoreDigitsAfterPoint(mag);
        	}
        	
        	
	          // check for correct magnitude
        	mag = ((( range.max - range.min)/ cntInc)/ Math.pow(10, exp));
	        double inc = 1;
	        if ( mag > 5 ) inc = 10;
	          else if ( mag > 2) inc = 5;
	          else if ( mag > 1) inc = 2;
	          else inc = 1;
	        
	        mag = inc * Math.pow(10,exp);
	    	
        } else {
        	// An empty or inverted adjusted range falls back to a step of 1.
        	mag = 1;
        }
        
        
        
        // round minimum down to a multiple of the unit
        scaleMinAuto = (scaleMinAuto / mag_o);
        scaleMinAuto = Math.floor(scaleMinAuto);
        scaleMinAuto = scaleMinAuto * mag_o;
        // With absolute set and a negative minimum, the bound gets one extra step of room when it
        // lies within 3 of the data. A minimum of -12 with mag_o 5 rounds to -15, which is not
        // below -12 - 3, so it becomes -20.
        if ( absolute && range.min < 0 && scaleMinAuto >= range.min - 3 ) 
        	scaleMinAuto -= mag_o;
       
        if (autoScaleMin){
        	scaleMin = scaleMinAuto;
        }
        // round maximum up to a multiple of the unit
        scaleMaxAuto = (scaleMaxAuto / mag_o);
        // Only a quotient with a fractional part is raised, so a maximum already on a multiple of
        // the step is kept: 87 with mag_o 10 gives 8.7, raised to 9, so 90, while 90 stays 90.
        if (Math.IEEEremainder(scaleMaxAuto, 1) != 0){
        	scaleMaxAuto = Math.ceil(scaleMaxAuto);
        }
        scaleMaxAuto = scaleMaxAuto * mag_o;
        
        // Same rule as for the minimum: a data maximum of 87 rounded to 90 is within 3, so the top
        // becomes 100 when absolute is set.
        if ( absolute && range.max > 0 && scaleMaxAuto <= range.max + 3 ) 
        	scaleMaxAuto += mag_o;
        
        if (autoScaleMax){
        	scaleMax = scaleMaxAuto;
        }

        unitMajorAuto = mag_o;
        
        if(mag_o < 1)
        	mag_o = 1;

        // The automatic minor unit is a fifth of the automatic major unit.
        unitMinorAuto = unitMajorAuto/divisionMinorAuto;
        
        if (autoScaleMin){
        	scaleMin = scaleMinAuto;
        }
        
        if (autoScaleMax){
        	scaleMax = scaleMaxAuto;
        }
        
        // Keeps the span positive so scale and descale do not divide by zero; a collapsed span is
        // widened by 10000.
        if(scaleMax <= scaleMin) 
        	scaleMax = scaleMin + 10000;
        
        // Units set by the user are left as they are. The automatic minor unit follows unitMajor,
        // which may itself have been set by the user.
        if (autoScaleUnitMajor){
        	unitMajor = mag;
        }
        
        if(divisionMinor < 1)
        	divisionMinor=1;
        
        if (autoScaleUnitMinor){
        	unitMinor = unitMajor/divisionMinor;
        }
        
        
        
		// The base class finishes the scaling with the range as modified above.
		super.autoScale(range, absolute);


	}
/*------------------------------------------------------------------------------------------*/
	protected Size getExtentLabel(Size stepExt, Size scaleExt){
		// extText caches the largest label size. Only -1 in a dimension makes this method measure
		// again, so after one pass later calls return a copy of the cached size. The stepExt and
		// scaleExt arguments are not read.
		if (extText.cx != -1 && extText.cy != -1){
			return new Size(extText.cx, extText.cy);
		}
		
		extText.cx = 0;
		extText.cy = 0;
		// An empty scale or hidden labels yield a 0 by 0 size, which the 0 values just set also
		// leave in the cache.
		if(scaleMin >= scaleMax)
			return extText;
		if(axis.tickLabelPosition == ICAxis.NONE)
			return extText;
		axis.getEnvGfx();

		// Each major value from scaleMin is measured as the same text the painters draw, so the
		// result bounds the widest and the tallest label.
		double[] valueAxis = calcValuesAxis(unitMajor);

        axis.tickLabels.setLineWidth(-1);
        axis.tickLabels.setAutoLineWidth(true);
        axis.tickLabels.setUseTextFormat(true);
        Size extent;
        for(int i = 0; i < valueAxis.length; i++){	
			// String concatenation of a double gives text such as 10.0 for 10, the same text
			// paintLabel sets.
			axis.tickLabels.setText(""+valueAxis[i]);
			extent = axis.tickLabels.getPreferredSize();
			extText.cx = Math.max(extText.cx, extent.cx);
			extText.cy = Math.max(extText.cy, extent.cy);
		}
        
		return new Size(extText.cx, extText.cy);
	}
/*------------------------------------------------------------------------------------------*/
	 protected double[] calcValuesAxis(double valUnit){
	        // Builds the ascending values scaleMin, scaleMin + valUnit, and so on up to scaleMax.
	        // valUnit must be positive for the loop to end.
	        ICVectorDouble valueAxis = new ICVectorDouble();
	        double value = scaleMin;
	        valueAxis.setGrowBy(5);
	        // The 1e-7 tolerance keeps a last value that passes scaleMax only by accumulated
	        // rounding error. The second test ends the loop once value reaches infinity. With
	        // scaleMin 0, scaleMax 10 and valUnit 2.5 the values are 0, 2.5, 5, 7.5 and 10.
	        while((value <= (scaleMax + 1e-07)) && ((Double.POSITIVE_INFINITY - value) > unitMajor)){
	        	valueAxis.add(value);
	            value += valUnit;
	        }
	        valueAxis.releaseElements();
	        return valueAxis.toArray();
	    }
	/*------------------------------------------------------------------------------------------*/
		// Paint major
		public void paintTicksMajor(ICGraphics g){
			// Each major value is mapped by axis.scale to a screen coordinate and drawn with the
			// zoomed major tick length.
			if(axis.tickMarkMajor == ICAxis.NONE)
				return;

		    double[] valueAxis = calcValuesAxis(unitMajor);
		    
			for(int i = 0; i < valueAxis.length; i++){
				paintTickLine(g, axis.scale(valueAxis[i]), axis.tickMarkMajor, g.env.zoomValue(axis.tickMarkLengthMajor));
			}
	    }
	/*------------------------------------------------------------------------------------------*/
		// Paint minor
		public void paintTicksMinor(ICGraphics g){
			// A minor unit below 1e-7 counts as none, which also keeps calcValuesAxis from looping
			// on a zero step.
			if(axis.tickMarkMinor == ICAxis.NONE || unitMinor < 1e-07)
				return;
			
			double[] valueAxis = calcValuesAxis(unitMinor);

			for(int i = 0; i < valueAxis.length; i++){
			    // Skips the value at scaleMin, tested as a fraction of unitMajor to absorb
			    // rounding, and the value at crossesAt. Minor values that coincide with majors are
			    // still drawn here, unlike in the minor grid.
			    if((valueAxis[i] - scaleMin) / unitMajor > 1e-07 && valueAxis[i] != crossesAt)
			        paintTickLine(g, axis.scale(valueAxis[i]), axis.tickMarkMinor, g.env.zoomValue(axis.tickMarkLengthMinor));
			}
			
	    }
	/*------------------------------------------------------------------------------------------*/
	    // Paint label
		public void paintLabel(ICGraphics g){
			// Nothing is drawn while temporaryInvisibleLabels is set.
			if(axis.tickLabelPosition == ICAxis.NONE || temporaryInvisibleLabels)
				return;

			double[] valueAxis = calcValuesAxis(unitMajor);
			// The zoomed tick extent is computed once and passed to the inherited three-argument
			// paintLabel for every value.
			int extTickLabel = g.env.zoomValue(getExtentTickMark());
            axis.tickLabels.setLineWidth(-1);
            axis.tickLabels.setAutoLineWidth(true);
            axis.tickLabels.setUseTextFormat(true);
            
			for(int i = 0; i < valueAxis.length; i++){
				// The text is set on the shared tickLabels object just before each draw, so the
				// call below draws this value.
				axis.tickLabels.setText("" + valueAxis[i]);
				paintLabel(g, extTickLabel, axis.scale(valueAxis[i]));
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Paint grid major
		public void paintGridMajor(ICGraphics g){
			if(!axis.visibleGridMajor || unitMajor < 1e-07)
				return;

			double[] valueAxis = calcValuesAxis(unitMajor);

			for(int i = 0; i < valueAxis.length; i++) {
			    // No major grid line is drawn at the crossesAt value.
			    if(valueAxis[i] == crossesAt)
			        continue;
			    paintGridLine(g, axis.strokeGridMajor, axis.scale(valueAxis[i]));
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Paint grid minor
		public void paintGridMinor(ICGraphics g) {
			if(!axis.visibleGridMinor || unitMinor < 1e-07)
				return;

			double[] valueAxisMa = calcValuesAxis(unitMajor);
			

			double[] valueAxisMi = calcValuesAxis(unitMinor);
			
		    boolean isNeighbor;
		    int target;
		    int j;
			// For each minor value past scaleMin, isNeighbor stays true only when no major value
			// other than crossesAt maps to the same screen coordinate. That way a minor line does
			// not land on the pixel of a drawn major line.
			for(int i = 0; i < valueAxisMi.length; i++) {
			    if((valueAxisMi[i] - scaleMin) / unitMajor <= 1e-07)
			        continue;
			    isNeighbor = true;
			    target = axis.scale(valueAxisMi[i]);
			    for(j = 0; j < valueAxisMa.length; j++)
			        if(valueAxisMa[j] != crossesAt && target == axis.scale(valueAxisMa[j]))
			            isNeighbor = false;
			    if(isNeighbor)
			        paintGridLine(g, axis.strokeGridMinor, target);
			}
		}
	/*------------------------------------------------------------------------------------------*/
	    // Get label pt
	    public void getLabelPt(ICVectorPoint vecPoint, boolean whole) {}
	/*------------------------------------------------------------------------------------------*/
		// Get grid major pt
		public void getGridMajorPt(ICVectorPoint vecPoint){

			// Collects points for every major value except crossesAt. Unlike the minor and radar
			// variants it keeps the value at scaleMin.
			double[] valueAxis = calcValuesAxis(unitMajor);

			for(int i = 0; i < valueAxis.length; i++)
			    if(valueAxis[i] != crossesAt)
			        getGridLinePt(vecPoint, axis.scale(valueAxis[i]));
		}
	/*------------------------------------------------------------------------------------------*/
		// Get grid minor pt
		public void getGridMinorPt(ICVectorPoint vecPoint){
			// Uses the same neighbour filter as paintGridMinor, so the points match the lines that
			// are drawn.
			if(unitMinor < 1e-07)
				return;
			double[] valueAxisMa = calcValuesAxis(unitMajor);
			double[] valueAxisMi = calcValuesAxis(unitMinor);
		    boolean isNeighbor;
		    int target;
		    int j;
			for(int i = 0; i < valueAxisMi.length; i++) {
			    if((valueAxisMi[i] - scaleMin) / unitMajor <= 1e-07)
			        continue;
			    isNeighbor = true;
			    target = axis.scale(valueAxisMi[i]);
			    for(j = 0; j < valueAxisMa.length; j++)
			        if(valueAxisMa[j] != crossesAt && target == axis.scale(valueAxisMa[j]))
			            isNeighbor = false;
			    if(isNeighbor)
			        getGridLinePt(vecPoint, target);
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Is hit grid major
		public boolean isHitGridMajor(Point ptScr){
			// Returns at the first major line under ptScr. Visibility is checked first, so a
			// hidden grid reports no hit.
			if(!axis.visibleGridMajor || unitMajor < 1e-07)
				return false;
			
			double[] valueAxis = calcValuesAxis(unitMajor);
			for(int i =0; i< valueAxis.length; i++) {
			    if(valueAxis[i] == crossesAt)
			        continue;
			    if(isHitGridLine(ptScr, axis.scale(valueAxis[i])))
			        return true;
			}
			return false;
		}
	/*------------------------------------------------------------------------------------------*/
		// Is hit grid minor
		public boolean isHitGridMinor(Point ptScr){
			// Applies the minor-grid filter before testing, so a minor position shared with a
			// major line is not reported as a minor hit.
			if(!axis.visibleGridMinor || unitMinor < 1e-07)
				return false;
			
			double[] valueAxisMa = calcValuesAxis(unitMajor);
			
			double[] valueAxisMi = calcValuesAxis(unitMinor);
			
		    boolean isNeighbor;
		    int target;
		    int j;
			for(int i = 0; i < valueAxisMi.length; i++) {
			    if((valueAxisMi[i] - scaleMin) / unitMajor <= 1e-07)
			        continue;
			    isNeighbor = true;
			    target = axis.scale(valueAxisMi[i]);
			    for(j = 0; j < valueAxisMa.length; j++)
			        if(valueAxisMa[j] != crossesAt && target == axis.scale(valueAxisMa[j]))
			            isNeighbor = false;
			    if(isNeighbor)
			        if(isHitGridLine(ptScr, target))
			        	return true;
			}
			return false;
		}
		/*------------------------------------------------------------------------------------------*/
		// Paint ticks major
		public void paintSpeedometerTicksMajor(ICGraphics g){
			if(axis.tickMarkMajor == ICAxis.NONE)
				return;
			
			Point ptScr;
			double[] valueAxis;
			
			// Only direction 1 has speedometer ticks; any other direction draws nothing.
			switch(axis.direction){
				case 1: {
					ptScr = new Point();
					valueAxis = calcValuesAxis(unitMajor);
					
					for(int i = 0; i < valueAxis.length; i++) {
					    axis.scale(ptScr, valueAxis[i]);
					    // The tick angle is scale(180, value) - 90, so over 0..100 scaleMin maps
					    // to -89.5, scaleMax to 90.5 and 50 to 0.5 degrees.
					    paintSpeedometerTickLine(g, ptScr, scale(180, valueAxis[i]) - 90, axis.tickMarkMajor, axis.tickMarkLengthMajor);
					}
					break;
				}
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Paint ticks minor
		public void paintSpeedometerTicksMinor(ICGraphics g){
			if(axis.tickMarkMinor == ICAxis.NONE || unitMinor < 1e-07)
				return;
			
			Point ptScr;
			double[] valueAxis;
			
			switch(axis.direction){
				case 1: {
					ptScr = new Point();
					valueAxis = calcValuesAxis(unitMinor);
					
					for(int i = 0; i < valueAxis.length; i++) {
					    // Skips the scaleMin and crossesAt values as paintTicksMinor does, then
					    // draws with the minor length at the same angle mapping.
					    if((valueAxis[i] - scaleMin) / unitMajor <= 1e-07 || (valueAxis[i] == crossesAt))
					        continue;
					    axis.scale(ptScr, valueAxis[i]);
					    paintSpeedometerTickLine(g, ptScr, scale(180, valueAxis[i]) - 90, axis.tickMarkMinor, axis.tickMarkLengthMinor);
					}
					break;
				}
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Paint label
		public void paintSpeedometerLabel(ICGraphics g){
			if(axis.tickLabelPosition == ICAxis.NONE)
				return;

			Point ptScr;
			double[] valueAxis;
			int extLabel;
			
			switch(axis.direction){
				case 1: {
					ptScr = new Point();
					valueAxis = calcValuesAxis(unitMajor);
					extLabel = getExtentTickMark();
						
					for(int i = 0; i < valueAxis.length; i++) {

						// The label text is set before each paint, so the inherited speedometer
						// overload draws this value at its angle.
						axis.tickLabels.setText("" + valueAxis[i]);
						axis.scale(ptScr, valueAxis[i]);
						paintSpeedometerLabel(g, ptScr, scale(180, valueAxis[i]) - 90, extLabel);
					}
					break;
				}
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Paint ticks major
		public void paintRadarTicksMajor(ICGraphics g){
			if(axis.tickMarkMajor == ICAxis.NONE)
				return;

			Point ptScr;
			double[] valueAxis;
			double inc;
			
			
			switch(axis.direction){
				case 1: {
					ptScr = new Point();
					valueAxis = calcValuesAxis(unitMajor);
					// inc is the angle between radar spokes: 360 over the truncated span of the
					// corresponding axis, at least 1 degree. A span of 6 gives 60 degrees and
					// spokes at 0, 60, ..., 300. A span of 1000 gives 0.36, raised to 1. A span
					// below 1 truncates to 0, the double division gives infinity, and only the
					// spoke at 0 runs.
					inc = Math.max(1, (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin())));

					for(double ax = 0; ax < 360; ax += inc)
						for(int i = 0; i < valueAxis.length; i++){
							axis.scale(ptScr, valueAxis[i], ax);

							// Each tick is turned 90 degrees from its spoke's angle.
							paintRadarTickLine(g, ptScr, ax + 90, axis.tickMarkMajor, axis.tickMarkLengthMajor);
						}
					break;
				}
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Paint ticks minor
		public void paintRadarTicksMinor(ICGraphics g){
			if(axis.tickMarkMinor == ICAxis.NONE || unitMinor < 1e-07)
				return;

			Point ptScr;
			double[] valueAxis;
			double inc;
			
			
			switch(axis.direction){
				case 1: {
					ptScr = new Point();
					valueAxis = calcValuesAxis(unitMinor);
					inc = Math.max(1, (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin())));
					for(double ax = 0; ax < 360; ax += inc)
						for(int i = 0; i < valueAxis.length; i++){
							// The scaleMin and crossesAt values are skipped on every spoke.
							if((valueAxis[i] - scaleMin) / unitMajor <= 1e-07)
								continue;
							if(valueAxis[i] == crossesAt)
								continue;
							axis.scale(ptScr, valueAxis[i], ax);
							paintRadarTickLine(g, ptScr, ax + 90, axis.tickMarkMinor, axis.tickMarkLengthMinor);
						}
					break;
				}
			}
		}
	/*------------------------------------------------------------------------------------------*/
		// Paint label
		public void paintRadarLabel(ICGraphics g){
			if(axis.tickLabelPosition == ICAxis.NONE)
				return;

			Point ptScr;
			double[] valueAxis;
			int extLabel;
			
			switch(axis.direction){
				case 1: {
					ptScr = new Point();
					valueAxis = calcValuesAxis(unitMajor);
					extLabel = getExtentTickMark();
						
					for(int i = 0 ; i < valueAxis.length; i++){
						// Labels are drawn along the spoke at angle 0 only, skipping scaleMin and
						// crossesAt.
						if((valueAxis[i] - scaleMin) / unitMajor <= 1e-07)
							continue;
						if(valueAxis[i] == crossesAt)
							continue;
						
						axis.tickLabels.setText("" + valueAxis[i]);
						axis.scale(ptScr, valueAxis[i], 0);
						paintRadarLabel(g, ptScr, extLabel);
					}
					break;
				}
			}
		}
/*------------------------------------------------------------------------------------------*/
	// Paint grid major
	public void paintRadarGridMajor(ICGraphics g){
		if(!axis.visibleGridMajor || unitMajor < 1e-07)
			return;


		Point ptScrBeg, ptScrEnd;
		double[] valueAxis;
		double inc;
		
		
		
		switch(axis.direction){
			case 1: {

				ptScrBeg = new Point();
				ptScrEnd = new Point();

				valueAxis = calcValuesAxis(unitMajor);
				
				inc = Math.max(1, (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin())));
				
				// Each major value becomes a ring of segments, each joining the value's point on
				// one spoke to its point on the next spoke at ax + inc.
				for(double ax = 0; ax < 360; ax += inc){
					for(int i = 0; i < valueAxis.length; i++){
						if((valueAxis[i] - scaleMin) / unitMajor <= 1e-07)
							continue;
						if(valueAxis[i] == crossesAt)
							continue;

						axis.scale(ptScrBeg, valueAxis[i], ax);
						axis.scale(ptScrEnd, valueAxis[i], ax + inc);
						paintRadarGridLine(g, axis.strokeGridMajor, ptScrBeg, ptScrEnd);
					}
				}
				break;
			}
		}
	}
/*------------------------------------------------------------------------------------------*/
	// Paint grid minor
	public void paintRadarGridMinor(ICGraphics g) {
		if(!axis.visibleGridMinor || unitMinor < 1e-07)
			return;


		Point ptScrMiBeg, ptScrMiEnd, ptScrMa;
		double[] valueAxisMa, valueAxisMi;
		boolean isNeighbor;
		double inc;		
		int j;
		
		
		switch(axis.direction){
			case 1: {

				ptScrMiBeg = new Point();
				ptScrMiEnd = new Point();
				ptScrMa = new Point();

				valueAxisMa = calcValuesAxis(unitMajor);
				
				valueAxisMi = calcValuesAxis(unitMinor);
				
				inc = Math.max(1, (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin())));
				
				for(double ax = 0; ax < 360; ax += inc){
					for(int i = 0; i < valueAxisMi.length; i++){
						if((valueAxisMi[i] - scaleMin) / unitMajor <= 1e-07)
							continue;
						isNeighbor = true;
						
						axis.scale(ptScrMiBeg, valueAxisMi[i], ax);
						
						// A minor value is dropped on a spoke when a major value other than
						// crossesAt lands on the same screen point at that angle.
						for(j = 0; j < valueAxisMa.length; j++)
							if(valueAxisMa[j] != crossesAt){
								axis.scale(ptScrMa, valueAxisMa[j], ax);
								if(ptScrMiBeg.x == ptScrMa.x && ptScrMiBeg.y == ptScrMa.y)
									isNeighbor = false;
							}
						
						if(!isNeighbor)
							continue;
						
						axis.scale(ptScrMiEnd, valueAxisMi[i], ax + inc);
					    paintRadarGridLine(g, axis.strokeGridMinor, ptScrMiBeg, ptScrMiEnd);
					}
				}
				break;
			} 
		}
	}
/*------------------------------------------------------------------------------------------*/
    // Get label pt
    public void getRadarLabelPt(ICVectorPoint vecPoint, boolean whole){
	}
/*------------------------------------------------------------------------------------------*/
	// Get grid major pt
	public void getRadarGridMajorPt(ICVectorPoint vecPoint){

		ICLine2D tmpSpeedomer;
		Point ptScrBeg, ptScrEnd;
		double[] valueAxis;
		double inc;		
		
		switch(axis.direction){
			case 1: {
				ICGfxEnvironment envGfx = axis.getEnvGfx();
				tmpSpeedomer = new ICLine2D(envGfx, new ICLineLinearModel2D());
				ptScrBeg = new Point();
				ptScrEnd = new Point();

				valueAxis = calcValuesAxis(unitMajor);
				
				inc = Math.max(1, (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin())));
				
				for(int i = 0; i < valueAxis.length; i++){
					if((valueAxis[i] - scaleMin) / unitMajor <= 1e-07)
						continue;
					if(valueAxis[i] == crossesAt)
						continue;

					// Only the segment after the spoke chosen by the last radar hit test is
					// returned: index 2 with inc 60 gives the segment from 120 to 180 degrees.
					axis.scale(ptScrBeg, valueAxis[i], inc * axis.selectionIndexAxisRadar);
					axis.scale(ptScrEnd, valueAxis[i], inc * (axis.selectionIndexAxisRadar + 1));
					
					// The one temporary line is refilled for each value before it is passed on.
					tmpSpeedomer.setPt1(ptScrBeg);
					tmpSpeedomer.setPt2(ptScrEnd);
					getRadarGridLinePt(vecPoint, tmpSpeedomer);
				}
				break;
			} 
		}
	}
/*------------------------------------------------------------------------------------------*/
	// Get grid minor pt
	public void getRadarGridMinorPt(ICVectorPoint vecPoint){
		if(unitMinor < 1e-07)
			return;

		ICLine2D tmpRadar;
		Point ptScrMiBeg, ptScrMiEnd;
		double[] valueAxisMa, valueAxisMi;
		boolean isNeighbor;
		double inc;		
		
		int j;

		switch(axis.direction){
			case 1: {
				ICGfxEnvironment envGfx = axis.getEnvGfx();
				tmpRadar = new ICLine2D(envGfx, new ICLineLinearModel2D());
				ptScrMiBeg = new Point();
				ptScrMiEnd = new Point();
				

				valueAxisMa = calcValuesAxis(unitMajor);
				valueAxisMi = calcValuesAxis(unitMinor);
				inc = (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));

				for(int i = 0; i < valueAxisMi.length; i++){
					if((valueAxisMi[i] - scaleMin) / unitMajor <= 1e-07)
						continue;
					isNeighbor = true;
					
					axis.scale(ptScrMiBeg, valueAxisMi[i], inc * axis.selectionIndexAxisRadar);
					
					for(j = 0; j < valueAxisMa.length; j++)
						if(valueAxisMa[j] != crossesAt){
							// ptScrMiEnd serves first as scratch for the major comparison and is
							// only afterwards set to the segment end, so this order must be kept.
							axis.scale(ptScrMiEnd, valueAxisMa[j], inc * axis.selectionIndexAxisRadar);
							if(ptScrMiBeg.x == ptScrMiEnd.x && ptScrMiBeg.y == ptScrMiEnd.y)
								isNeighbor = false;
						}
					
					if(!isNeighbor)
						continue;
					
					axis.scale(ptScrMiEnd, valueAxisMi[i], inc * (axis.selectionIndexAxisRadar + 1));
					tmpRadar.setPt1(ptScrMiBeg);
					tmpRadar.setPt2(ptScrMiEnd);
					getRadarGridLinePt(vecPoint, tmpRadar);
				}
				break;
			}
		}
	}
/*------------------------------------------------------------------------------------------*/
	 // Is hit label
    public boolean isHitRadarLabel(Point ptScr){
        // Radar labels report no hit.
        return false;
    }
/*------------------------------------------------------------------------------------------*/
	// Is hit grid major
	public boolean isHitRadarGridMajor(Point ptScr){
		if(!axis.visibleGridMajor || unitMajor < 1e-07)
			return false;

		ICLine2D tmpSpeedomer;
		Point ptScrBeg, ptScrEnd;
		double[] valueAxis;
		double inc;
		
		
		switch(axis.direction){
		case 1: {

			ICGfxEnvironment envGfx = axis.getEnvGfx();
			tmpSpeedomer = new ICLine2D(envGfx, new ICLineLinearModel2D());
			ptScrBeg = new Point();
			ptScrEnd = new Point();

			valueAxis = calcValuesAxis(unitMajor);
			
			inc = Math.max(1, (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin())));

			// Spokes are tested in angle order, and the first segment under ptScr wins.
			for(double ax = 0; ax < 360; ax += inc){
				for(int i =0; i < valueAxis.length; i++) {
					if((valueAxis[i] - scaleMin) / unitMajor <= 1e-07)
						continue;
					if(valueAxis[i] == crossesAt)
						continue;

					axis.scale(ptScrBeg, valueAxis[i], ax);
					axis.scale(ptScrEnd, valueAxis[i], ax + inc);

					tmpSpeedomer.setPt1(ptScrBeg);
					tmpSpeedomer.setPt2(ptScrEnd);
					if(isHitRadarGridLine(tmpSpeedomer, ptScr)){
						// Stores the index of the hit spoke, round(ax / inc), which the radar
						// point getters use; with inc 60 a hit at ax 120 stores 2.
						axis.selectionIndexAxisRadar = (int)Math.round(ax / inc);
						return true;
					}
				}
			}
			break;
		} 
	}
	return false;
}
/*------------------------------------------------------------------------------------------*/
	// Is hit grid minor
	public boolean isHitRadarGridMinor(Point ptScr){
		if(!axis.visibleGridMinor || unitMinor < 1e-07)
			return false;

		
		ICLine2D tmpRadar;
		Point ptScrMiBeg, ptScrMiEnd;
		double[] valueAxisMa, valueAxisMi;
		boolean isNeighbor;
		double inc;		
		
		int j;
		

		switch(axis.direction){
			case 1: {
				ICGfxEnvironment envGfx = axis.getEnvGfx();
				tmpRadar = new ICLine2D(envGfx, new ICLineLinearModel2D());
				ptScrMiBeg = new Point();
				ptScrMiEnd = new Point();
				

				valueAxisMa = calcValuesAxis(unitMajor);
				valueAxisMi = calcValuesAxis(unitMinor);
				
				inc = Math.max(1, (360.0 / (long)(axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin())));

				
				for(double ax = 0; ax < 360; ax += inc){
					for(int i = 0; i < valueAxisMi.length; i++){
						if((valueAxisMi[i] - scaleMin) / unitMajor <= 1e-07)
							continue;
						isNeighbor = true;
						
						// Same neighbour filter as paintRadarGridMinor, so only minor segments
						// that are drawn can be hit.
						axis.scale(ptScrMiBeg, valueAxisMi[i], ax);
						
						for(j = 0; j < valueAxisMa.length; j++)
							if(valueAxisMa[j] != crossesAt){
								axis.scale(ptScrMiEnd, valueAxisMa[j], ax);
								if(ptScrMiBeg.x == ptScrMiEnd.x && ptScrMiBeg.y == ptScrMiEnd.y)
									isNeighbor = false;
							}
						
						if(!isNeighbor)
							continue;
						
						axis.scale(ptScrMiEnd, valueAxisMi[i], ax + inc);
						tmpRadar.setPt1(ptScrMiBeg);
						tmpRadar.setPt2(ptScrMiEnd);
						if(isHitRadarGridLine(tmpRadar, ptScr)){
							// Records the hit spoke as isHitRadarGridMajor does, so
							// getRadarGridMinorPt later returns that segment.
							axis.selectionIndexAxisRadar = (int)Math.round(ax / inc);
							return true;
						}
					}
				}
				break;
			}
		}
	    return false;
	}
}
