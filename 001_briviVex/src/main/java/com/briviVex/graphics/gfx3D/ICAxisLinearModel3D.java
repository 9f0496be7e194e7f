/*
 * Models a linear 3D axis: autoScale derives the visible bounds and the major and minor units from
 * a data range, and every drawing, point-collection and hit-test method then walks the values
 * produced by calcValuesAxis, mapping each through axis.scale. autoScale works on the inherited
 * fields scaleMin, scaleMax, unitMajor, unitMinor and their automatic counterparts, and it follows
 * the autoScaleMin, autoScaleMax, autoScaleUnitMajor and autoScaleUnitMinor flags. It must run
 * before painting for positions to match the data. Minor passes skip the value at scaleMin and
 * values at crossesAt, and minor grid passes also drop lines that coincide with a major line.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;

/**
 * Implements the linear numeric 3d axis model with fixed major and minor unit
 * labels, tick and grid mark positions/intervals.
 */
public class ICAxisLinearModel3D extends ICAxisModel3D {

    public ICAxisLinearModel3D( final ICAxis3D axis ) {
        super( axis );
    }

    /**
     * Maps a value linearly onto [0, length] with scaleMin at 0. For scaleMin 0, scaleMax 100 and
     * length 500, value 20 gives 500 / 100 * 20 = 100. Values outside the bounds map outside the
     * range, and equal bounds give an infinite or NaN result.
     */
    public double scale(final double length, final double value) {
        return length / (scaleMax - scaleMin) * (value - scaleMin);
    }

    /**
     * Turns a length back into a span of axis units in proportion to the scale width, measured
     * from scaleMin rather than as an absolute axis value. With span 100 and length 500, a value
     * of 100 gives 20.
     */
    public double descale(final double length, final double value) {
        return value / length * (scaleMax - scaleMin);
    }

    /**
     * Sets the scale bounds and units from rangeBound, and also changes rangeBound. An automatic
     * maximum below 0 is raised to 0, and manual bounds replace the data bounds before the range
     * goes on to the superclass.
     */
    public void autoScale( RangeD rangeBound, final boolean forChart ) {
        int exp, exp2, p;
        final int log2;
        double fDeltaScale, f;
        double fDeltaUnitMajorAuto, fDeltaUnitMajorMan, fDeltaScaleMin, fDeltaScaleMax;
        final double fDeltaUnitMinor, fDeltaUnitMinorMan;

        // A zero-width range cannot yield a step size, so the defaults are restored instead.
        if ( rangeBound.min == rangeBound.max ) {
            setDefaults();
            return;
        }

        // calculate min value required to achieve min distance between labels on
        // axis
        switch ( axis.direction ) {
            // The part count p is how many labels fit. For direction 0 it is the viewport width in
            // logical units divided by 1375; otherwise it is the viewport height divided by twice
            // the font size. Both are capped at 13, and p is then raised to at least 1.
            case 0:
                log2 = Math.min(13,
                                axis.envGfx3D.env2D.toLog(axis.envGfx3D.insViewPort.getWidth()) / 1375);
                break;
            default:
                // Twice the font size, converted to logical units, is the space reserved for each
                // label; Math.max(1, cy) keeps a tiny font from dividing by zero.
                final int cy = axis.envGfx3D.env2D.toLog(2 * axis.tickLabels.font.getSize());
                log2 = Math.min(13,
                                axis.envGfx3D.env2D.toLog(axis.envGfx3D.insViewPort.getHeight()) / Math.max(1, cy));
                break;
        }
        p = Math.max(1, log2);
        // Each major unit is split into five parts for the automatic minor step.
        fDeltaUnitMinor = 5.0;

        // calculate best unit for Major Unit from the data range
        scaleMinAuto = rangeBound.min;
        // The automatic scale reaches 0 when all data is negative, so a range of -40..-5 is
        // treated as -40..0.
        if (rangeBound.max < 0.0) scaleMaxAuto = 0.0;
        else
            scaleMaxAuto = rangeBound.max;

        // Step selection works like this. For range 0..87 and p = 10 the raw step is 8.7 and its
        // exponent is 0; the mantissa 8.7 exceeds 5 and rounds to 10, giving a major unit of 10.
        // For a raw step of 0.03 the exponent is -2 and the mantissa 3 rounds to 5, giving 0.05.
        if ( (scaleMaxAuto) > (scaleMinAuto) ) {
            // step size = (max-min) / parts
            fDeltaScale = (scaleMaxAuto - scaleMinAuto) / p;
            // Steps of at least 1 take the exponent from the count of integer digits, and smaller
            // steps from the count of places to pass 1, so the mantissa f falls between 1 and 10.
            if ( fDeltaScale >= 1.0 ) {
                exp = getNonZoreDigitsForPoint(fDeltaScale) - 1;
            }
            else
                exp = -getZoreDigitsAfterPoint(fDeltaScale);
            // calculate y, so 10e-y < fDeltaScale < 10e1-y
            f = fDeltaScale / Math.pow(10.0, exp);
            // round to a 1, 2, 5 * 10^exp scale unit
            if ( f > 5.0 ) {
                f = 10.0;
            }
            else if ( f > 2.0 )
                f = 5.0;
            else if ( f > 1.0 ) {
                f = 2.0;
            }
            else
                f = 1.0;
            fDeltaUnitMajorAuto = f * Math.pow(10.0, exp);
        }
        else
            fDeltaUnitMajorAuto = 1.0;

        // Only an automatic maximum is lifted to 0. The manual bounds are then copied into
        // rangeBound, so the second step calculation reflects any bounds fixed by hand.
        if ( autoScaleMax && rangeBound.max < 0.0 ) {
            rangeBound.max = 0;
        }

        if ( !autoScaleMax ) {
            rangeBound.max = scaleMax;
        }
        if ( !autoScaleMin ) {
            rangeBound.min = scaleMin;
        }

        // calculate best unit for Major Unit
        // assume, the max axis value is the manual max value
        // and the min axis value is the manual min value
        if ( rangeBound.max > rangeBound.min ) {
            // step size = (max-min) / parts
            fDeltaScale = (rangeBound.max - rangeBound.min) / p;
            // Uses the same 1-2-5 rounding as above, but on the possibly manual bounds. The result
            // becomes unitMajor only when autoScaleUnitMajor is set, while the data-based step
            // still drives unitMajorAuto and the automatic bounds.
            if ( fDeltaScale >= 1.0 ) {
                exp2 = getNonZoreDigitsForPoint(fDeltaScale) - 1;
            }
            else
                exp2 = -getZoreDigitsAfterPoint(fDeltaScale);
            // calculate y, so 10e-y < fDeltaScale < 10E1-y
            f = fDeltaScale / Math.pow(10.0, exp2);
            // round to a 1, 2, 5 * 10^exp scale unit
            if ( f > 5.0 ) {
                f = 10.0;
            }
            else if ( f > 2.0 )
                f = 5.0;
            else if ( f > 1.0 ) {
                f = 2.0;
            }
            else
                f = 1.0;
            fDeltaUnitMajorMan = f * Math.pow(10.0, exp2);
        }
        else
            fDeltaUnitMajorMan = 1.0;

        // Snaps the automatic minimum down to a whole multiple of the major unit: -37 with unit 10
        // gives floor(-3.7) * 10 = -40.
        scaleMinAuto /= fDeltaUnitMajorAuto; // new min on axis
        scaleMinAuto = Math.floor(scaleMinAuto);
        scaleMinAuto *= fDeltaUnitMajorAuto;
        // extend axis to next maj. unit below the current minimum
        if ( forChart ) {
            // For charts, a negative minimum within 3 of the snapped value gets one more unit of
            // room below, so a data minimum of -40 snaps to -40 and then extends to -50.
            if ( rangeBound.min < 0.0 && scaleMinAuto >= rangeBound.min - 3.0 ) {
                scaleMinAuto -= fDeltaUnitMajorAuto;
            }
        }
        // The snapped value is used only for an automatic minimum; otherwise the manual scaleMin
        // stays.
        if ( autoScaleMin ) {
            fDeltaScaleMin = scaleMinAuto;
        }
        else {
            fDeltaScaleMin = scaleMin;
        }

        // Snaps the maximum up: 87 / 10 = 8.7 rounds up to 9, giving 90. An exact multiple is left
        // unchanged because its IEEE remainder against 1 is 0.
        scaleMaxAuto /= fDeltaUnitMajorAuto; // new Max on axis
        if ( Math.IEEEremainder(scaleMaxAuto, 1.0) != 0.0 )
            scaleMaxAuto = Math.ceil(scaleMaxAuto);
        scaleMaxAuto *= fDeltaUnitMajorAuto;
        // extend axis to next maj. unit above the current maximum
        if ( forChart ) {
            // For charts, a positive maximum within 3 of the snapped value gets one more unit
            // above, so 87 ends at 100 rather than 90.
            if ( rangeBound.max > 0.0 && (scaleMaxAuto <= rangeBound.max + 3.0) ) {
                scaleMaxAuto += fDeltaUnitMajorAuto;
            }
        }
        if ( autoScaleMax ) {
            fDeltaScaleMax = scaleMaxAuto;
        }
        else {
            fDeltaScaleMax = scaleMax;
        }

        unitMajorAuto = fDeltaUnitMajorAuto;
        unitMinorAuto = unitMajorAuto / fDeltaUnitMinor;

        if ( autoScaleMin ) {
            scaleMin = fDeltaScaleMin;
        }
        if ( autoScaleMax ) {
            scaleMax = fDeltaScaleMax;
        }
        // A span that is empty or inverted would make scale divide by zero or run backwards, so it
        // is widened to 10000 units above the minimum.
        if ( scaleMax <= scaleMin ) {
            scaleMax = scaleMin + 10000.0;
        }

        if ( autoScaleUnitMajor ) {
            unitMajor = fDeltaUnitMajorMan;
        }
        // p is reused as the minor division count and fixed at 5, so an automatic minor unit is a
        // fifth of unitMajor, for example 2 for a major unit of 10.
        p = 5;
        if ( p < 1 ) {
            fDeltaUnitMinorMan = 1;
        }
        else
            fDeltaUnitMinorMan = p;
        if ( autoScaleUnitMinor ) {
            unitMinor = unitMajor / fDeltaUnitMinorMan;
        }
        // The superclass receives the adjusted rangeBound only after all scale and unit fields are
        // set.
        super.autoScale(rangeBound, forChart);
    }

    /**
     * Measures the largest label over all major values, each padded by 2 converted to logical
     * units in both directions. An empty Size comes back when the span is empty or labels are
     * hidden. Labels use the default double text, so 20 is measured as "20.0".
     */
    protected Size getExtentLabel() {
        double[] values;
        Size size;

        size = new Size();
        if ( scaleMin >= scaleMax ) return size;
        if ( axis.tickLabelPosition == ICAxis.NONE ) return size;
        values = calcValuesAxis(unitMajor);
        axis.tickLabels.setLineWidth(-1);
        for ( int i = 0; i < values.length; ++i ) {
            axis.tickLabels.setText(values[i] + "");
            final Size size2 = axis.tickLabels.getPreferredSize();
            size.setMaxValues(size2.cx + axis.envGfx3D.env2D.toLog(2),
                              size2.cy + axis.envGfx3D.env2D.toLog(2));
        }
        return size;
    }

    /**
     * Lists scaleMin, scaleMin + value, and so on up to scaleMax. The 0.0000001 tolerance keeps
     * the last value when repeated addition of a fractional step drifts just past scaleMax. For a
     * finite dt the infinity difference is itself infinite, so the second test only ends the loop
     * once dt overflows. value must be positive, or dt never grows.
     */
    protected double[] calcValuesAxis(final double value) {
        final ICVectorDouble positions;
        double dt = scaleMin;

        positions = new ICVectorDouble();
        positions.setGrowBy(5);
        while ( dt <= scaleMax + 0.0000001
                && Double.POSITIVE_INFINITY - dt > unitMajor ) {
            positions.add(dt);
            dt += value;
        }
        positions.releaseElements();
        return positions.toArray();
    }

    /**
     * Draws one major tick at the scaled position of each major value, with the tick length zoomed
     * for the current view.
     */
    public void paintTicksMajor( final ICGraphics3D G ) {
        double[] v;
        int i;

        if ( axis.tickMarkMajor == ICAxis.NONE ) return;
        v = calcValuesAxis(unitMajor);
        for ( i = 0; i < v.length; ++i ) {
            final double dt;
            dt = axis.scale(v[i]);
            paintTickLine(G, dt, axis.tickMarkMajor, G.getEnv2D().zoomValue(axis.tickMarkLengthMajor));
        }
        return;
    }

    /**
     * Minor ticks are drawn at each minor value except the one at scaleMin and any equal to
     * crossesAt. They are not suppressed where a major tick falls.
     */
    public void paintTicksMinor( final ICGraphics3D G ) {
        double[] v;
        int i;
        double dt1;

        if ( axis.tickMarkMinor == ICAxis.NONE ) return;
        if ( unitMinor < 0.0000001 ) return;
        v = calcValuesAxis(unitMinor);
        for ( i = 0; i < v.length; ++i ) {
            dt1 = (v[i] - scaleMin) / unitMajor;
            if ( !(dt1 > 0.0000001) ) {
                continue;
            }
            if ( v[i] == crossesAt ) {
                continue;
            }
            paintTickLine(G,
                          axis.scale(v[i]),
                          axis.tickMarkMinor,
                          G.getEnv2D().zoomValue(axis.tickMarkLengthMinor));
        }
        return;
    }

    /**
     * Sets each major value as the label text and draws it at its scaled position, passing the
     * zoomed tick extent to the inherited paintLabel.
     */
    public void paintLabel( final ICGraphics3D G ) {
        double[] v;
        int i;
        final int tickZoomLen;

        if ( axis.tickLabelPosition == ICAxis.NONE ) {
            return;
        }
        v = calcValuesAxis(unitMajor);
        tickZoomLen = G.getEnv2D().zoomValue( getExtentTickMark() );
        axis.tickLabels.setUseTextFormat(true);
        for ( i = 0; i < v.length; ++i ) {
            axis.tickLabels.setText(v[i] + "");
            paintLabel(G, axis.scale(v[i]), tickZoomLen);
        }
        return;
    }

    /**
     * Draws one major grid line per major value except at crossesAt; a major unit under 0.0000001
     * draws nothing.
     */
    public void paintGridMajor( final ICGraphics3D G3D ) {
        double[] v;
        int i;

        if ( !axis.visibleGridMajor || unitMajor < 0.0000001 ) return;
        v = calcValuesAxis(unitMajor);
        for ( i = 0; i < v.length; ++i ) {
            if ( v[i] != crossesAt ) {
                final double dt;
                dt = axis.scale(v[i]);
                paintGridLine( G3D, axis.strokeGridMajor, dt );
            }
        }
        return;
    }

    /**
     * Minor lines skip scaleMin and any position shared with a major line, compared by exact
     * equality of scaled positions. For example, with major 10 and minor 2, the minor value 10 is
     * dropped. A major value equal to crossesAt is ignored in that test, so a minor line still
     * appears where the major line at crossesAt is left out.
     */
    public void paintGridMinor( final ICGraphics3D G ) {
        double[] vMajor, vMinor;
        int j, i;
        double dt, m;
        boolean _paint;

        if ( !axis.visibleGridMinor ) return;
        if ( unitMinor < 0.0000001 ) return;
        vMajor = calcValuesAxis(unitMajor);
        vMinor = calcValuesAxis(unitMinor);
        for ( i = 0; i < vMinor.length; ++i ) {
            m = (vMinor[i] - scaleMin) / unitMajor;
            if ( !(m > 0.0000001) ) {
                continue;
            }
            _paint = true;
            dt = axis.scale(vMinor[i]);
            // test if there are major grid marks at the same value
            for ( j = 0; j < vMajor.length; ++j ) {
                if ( vMajor[j] == crossesAt ) continue;
                if ( dt == axis.scale(vMajor[j]) ) {
                    _paint = false;
                }
            }
            if ( _paint ) {
                paintGridLine( G, axis.strokeGridMinor, dt );
            }
        }
        return;
    }

    public void getLabelPt( final ICVectorPoint pt, final boolean invertToOrg ) {
    }

    /**
     * Collects grid line points for the same major values paintGridMajor draws, without checking
     * grid visibility or unit size.
     */
    public void getGridMajorPt( final ICVectorPoint pt ) {
        double[] v;
        int i;
        double dt;

        v = calcValuesAxis(unitMajor);
        for ( i = 0; i < v.length; ++i ) {
            if ( v[i] != crossesAt ) {
                dt = axis.scale(v[i]);
                getGridLinePt(pt, dt);
            }
        }
        return;
    }

    /**
     * Follows the minor-line selection of paintGridMinor, adding points instead of drawing, and
     * without the visibility check.
     */
    public void getGridMinorPt( final ICVectorPoint pt ) {
        double[] vMajor, vMinor;
        int j, i;
        double dt, m;
        boolean _paint;

        if ( unitMinor < 0.0000001 ) return;
        vMajor = calcValuesAxis(unitMajor);
        vMinor = calcValuesAxis(unitMinor);
        for ( i = 0; i < vMinor.length; ++i ) {
            m = (vMinor[i] - scaleMin) / unitMajor;
            if ( !(m > 0.0000001) ) {
                continue;
            }
            _paint = true;
            dt = axis.scale(vMinor[i]);
            // test if there are major grid marks at the same value
            for ( j = 0; j < vMajor.length; ++j ) {
                if ( vMajor[j] == crossesAt ) continue;
                if ( dt == axis.scale(vMajor[j]) ) {
                    _paint = false;
                }
            }
            if ( _paint ) {
                getGridLinePt(pt, dt);
            }
        }
        return;
    }

    /**
     * Returns true when pt lies on any major grid line paintGridMajor would draw, using a
     * tolerance of 2 converted to logical units.
     */
    public boolean isHitGridMajor( final Point pt, final int accuracy ) {
        double[] v;
        int i;
        double dt;

        if ( !axis.visibleGridMajor || unitMajor < 0.0000001 ) return false;
        v = calcValuesAxis(unitMajor);
        for ( i = 0; i < v.length; ++i ) {
            if ( v[i] != crossesAt ) {
                dt = axis.scale(v[i]);
                if ( isHitGridLine(pt, dt, axis.envGfx3D.env2D.toLog(2)) ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same selection as paintGridMinor and returns at the first minor line hit within 2
     * logical units.
     */
    public boolean isHitGridMinor( final Point pt, final int accuracy ) {
        double[] vMajor, vMinor;
        int j, i;
        double dt, m;
        boolean _paint;

        if ( !axis.visibleGridMinor ) return false;
        if ( unitMinor < 0.0000001 ) return false;
        vMajor = calcValuesAxis(unitMajor);
        vMinor = calcValuesAxis(unitMinor);
        for ( i = 0; i < vMinor.length; ++i ) {
            m = (vMinor[i] - scaleMin) / unitMajor;
            if ( !(m > 0.0000001) ) {
                continue;
            }
            _paint = true;
            dt = axis.scale(vMinor[i]);
            // test if there are major grid marks at the same value
            for ( j = 0; j < vMajor.length; ++j ) {
                if ( vMajor[j] == crossesAt ) continue;
                if ( dt == axis.scale(vMajor[j]) ) {
                    _paint = false;
                }
            }
            if ( _paint ) {
                if ( isHitGridLine(pt, dt, axis.envGfx3D.env2D.toLog(2)) ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param value
     *          the value to inspect
     * @return the number of digits before the decimal point of a value of at
     *         least 1, otherwise 0
     */
    public static int getNonZoreDigitsForPoint( double value ) {
        // Each division by ten removes one integer digit: 345.6 becomes 34.56, 3.456 and 0.3456,
        // returning 3.
        int digites = 0;
        while ( value >= 1 && value != 0 ) {
            value /= 10;
            digites++;
        }
        return digites;
    }

    /**
     * @param value
     *          the value to inspect
     * @return how often a non-zero value of at most 1 has to be multiplied by
     *         ten to exceed 1, otherwise 0
     */
    public static int getZoreDigitsAfterPoint( double value ) {
        // Each multiplication by ten shifts one place: 0.03 becomes 0.3 and then 3, returning 2.
        // Exactly 1 also counts once, becoming 10 and returning 1.
        int digites = 0;
        while ( value <= 1 && value != 0 ) {
            value *= 10;
            digites++;
        }
        return digites;
    }

}
