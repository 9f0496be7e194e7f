/*
 * Models a logarithmic 3D axis: values map to positions by natural logarithm between scaleMin and
 * scaleMax, and autoScale widens the data range to powers of ten. calcValuesAxis lists positions
 * decade by decade and marks only the start of each decade as major. Drawing, point-collection and
 * hit-test methods iterate those positions through axis.scale and skip crossesAt; minor grid
 * passes also drop lines that coincide with a major line. Bounds must be positive and autoScale
 * should run first, since every position derives from the inherited scale fields.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;

/**
 * Implements a logarithmic numeric 3D axis with fixed major and minor unit
 * labels, tick and grid mark positions/intervals.
 */
public class ICAxisLogarithmicModel3D extends ICAxisModel3D {

    /**
     * Places value at add * (ln value - ln scaleMin) + 0.5 on [0, length]. For scaleMin 1,
     * scaleMax 100 and length 200, value 10 gives 200 / ln 100 * ln 10 + 0.5 = 100.5. Values not
     * above 0.0000001 have no usable logarithm and map to 0.
     */
    public double scale(final double length, final double value) {
        double lg, add;

        lg = Math.log(scaleMin);
        add = length / (Math.log(scaleMax) - lg);
        if ( !(value > 0.0000001) ) return 0;
        return add * (Math.log(value) - lg) + 1 / 2.0;
    }

    /**
     * Inverts scale without the 0.5 offset: exp(ln scaleMin + value / length * (ln scaleMax - ln
     * scaleMin)). So 100 of 200 on a 1..100 axis gives 10, and a value at or beyond length returns
     * 0.01.
     */
    public double descale(final double length, final double value) {
        double lg, add;
        double _value;

        _value = value;
        if ( _value < length ) {
            lg = Math.log(scaleMin);
            add = (Math.log(scaleMax) - lg);
            return Math.pow(Math.E, lg + _value * add / length);
        }
        return 0.01;
    }

    /**
     * Rounds the data minimum down and the maximum up to powers of ten, and stores them as
     * scaleMin and scaleMax when those bounds are automatic. rangeBound.min is rewritten when it
     * is not positive.
     */
    public void autoScale( RangeD rangeBound, final boolean forChart ) {
        int exp;
        double fDeltaUnitMinor, fDeltaUnitMajor;

        // Equal bounds or an all-negative range give no usable logarithmic span, so the defaults
        // are restored.
        if ( rangeBound.min == rangeBound.max ) {
            setDefaults();
            return;
        }

        if ( rangeBound.min < 0.0 && rangeBound.max < 0.0 ) {
            setDefaults();
            return;
        }

        // round the minimum down to a power of ten
        if ( rangeBound.min >= 1.0 ) {
            // A minimum of 345 has 3 integer digits, so exp is 2 and the minimum rounds to 100.
            exp = getNonZoreDigitsForPoint(rangeBound.min) - 1;
            fDeltaUnitMinor = Math.pow(10.0, exp);
        }
        else {
            // Double.MIN_VALUE is the smallest positive double, so this catches zero and negative
            // minima. They are replaced by a thousandth of a positive maximum, or by 0.000001; for
            // example, 0..50 becomes 0.05..50.
            if ( rangeBound.min <= Double.MIN_VALUE ) {
                if ( rangeBound.max > 0 ) {
                    rangeBound.min = rangeBound.max / 1000;
                }
                else
                    rangeBound.min = 0.000001;
                exp = (int) rangeBound.min;
                exp = -getZoreDigitsAfterPoint(rangeBound.min);
            }
            else {
                // 0.05 needs two multiplications by ten to pass 1, so exp is -2 and the minimum
                // rounds to 0.01.
                exp = -getZoreDigitsAfterPoint(rangeBound.min);
            }
            // Where the exponent would exceed the integer natural log of Double.MAX_VALUE, the raw
            // minimum is kept rather than a power of ten.
            if ( exp > (int) Math.log(Double.MAX_VALUE) ) {
                fDeltaUnitMinor = rangeBound.min;
            }
            else
                fDeltaUnitMinor = Math.pow(10.0, exp);
        }

        // round the maximum up to a power of ten
        if ( rangeBound.max >= 1 ) {
            // A maximum of at least 1 rounds up to ten raised to its digit count: 87 gives 100,
            // and an exact 100 gives 1000.
            exp = getNonZoreDigitsForPoint(rangeBound.max);
        }
        else {
            // Below 1, one power fewer is removed: 0.05 gives -2 + 1 = -1, so the maximum becomes
            // 0.1.
            exp = -getZoreDigitsAfterPoint(rangeBound.max);
            exp = exp + 1;
        }
        if ( exp > (int) Math.log(Double.MAX_VALUE) ) {
            fDeltaUnitMajor = rangeBound.max;
        }
        else
            fDeltaUnitMajor = Math.pow(10.0, exp);

        // Only the automatic bounds take the rounded values; a rounded minimum under 0.0000001 is
        // replaced by 1.
        if ( autoScaleMin ) {
            scaleMin = (fDeltaUnitMinor);
        }
        if ( autoScaleMin && (scaleMin < 0.0000001) ) {
            scaleMin = (1.0);
        }
        if ( autoScaleMax ) {
            scaleMax = (fDeltaUnitMajor);
        }
        // Keeps the span positive for the logarithm in scale. A near-empty span gains 1 at the
        // top, and a maximum still not above the minimum is set to scaleMin + 1.
        if ( scaleMax - scaleMin < 0.0000001 ) {
            scaleMax = (scaleMax + 1.0);
        }
        if ( scaleMax <= scaleMin ) {
            scaleMax = (scaleMin + 1.0);
        }

        // The superclass receives rangeBound, including any rewritten minimum.
        super.autoScale(rangeBound, forChart);
    }

    /**
     * Returns the largest preferred label size over the major values, each padded by 2 converted
     * to logical units. It is empty when the span is empty or labels are hidden.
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

    /** Creates an ICAxisLogarithmicModel3D instance. */
    public ICAxisLogarithmicModel3D( final ICAxis3D axis ) {
        super( axis );
    }

    /**
     * Builds positions decade by decade: factor is the power of ten at or below scaleMin, and
     * iStart is the first multiplier whose product reaches it. Each value factor * k, for k up to
     * 9, is produced until one reaches scaleMax, and that last value is still included. With value
     * equal to unitMajor only the k = 1 value of each decade is kept; any other argument keeps all
     * of them. For 1..100 the majors are 1, 10 and 100, and the minors are 1 to 9, 10 to 90 and
     * 100.
     */
    protected double[] calcValuesAxis(final double value) {
        final ICVectorDouble positions;
        double dt, factor, f, current;

        int iStart;
        dt = scaleMin;
        current = scaleMin;
        positions = new ICVectorDouble();
        // A zero minimum would never reach 1 by multiplying, so the search starts from 0.001.
        if ( dt == 0 ) dt = 0.001;

        // find the power of ten of the minimum
        if ( dt > 1 ) {
            // 250 divides to 25, 2.5 and 0.25 while factor grows through 0.1, 1, 10 and 100,
            // giving 100. An exact 10 stops at factor 1.
            factor = 0.1;
            while ( dt > 1 ) {
                dt = (dt / 10);
                factor = (factor * 10);
            }
        }
        else {
            // 0.05 multiplies to 0.5 and then 5 while factor falls to 0.1 and then 0.01, giving
            // 0.01.
            factor = 1;
            while ( dt < 1 ) {
                dt = (dt * 10);
                factor = (factor / 10);
            }
        }

        iStart = 1;

        // first multiple of the power of ten that reaches the minimum
        for ( f = factor; f < scaleMin; f = factor * iStart ) {
            iStart++;
        }

        positions.setGrowBy(5);
        while ( current < scaleMax ) {
            while ( current < scaleMax && iStart < 10 ) {

                current = (factor * iStart);
                iStart++;
                // major units are only placed at the powers of ten,
                // minor units at every step
                if ( value == unitMajor ) {
                    // iStart has already been incremented, so 2 here means multiplier 1, the power
                    // of ten that opens the decade.
                    if ( iStart == 2 && iStart > 1 ) positions.add(current);

                }
                else
                    positions.add(current);
            }

            // Moves to the next decade, restarting at multiplier 1.
            iStart = 1;
            factor *= 10;

        }

        positions.releaseElements();
        return positions.toArray();
    }

    /**
     * Draws a major tick at each power-of-ten position with the zoomed major tick length.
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
     * Skips values no more than 0.0000001 major units above scaleMin, and values equal to
     * crossesAt; every other decade step gets a minor tick.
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
     * Labels each major value with its default double text, such as "100.0", at its logarithmic
     * position.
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
     * Draws one grid line per power-of-ten value, leaving out crossesAt, and draws nothing when
     * unitMajor is under 0.0000001.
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
     * Minor grid lines skip scaleMin and each position equal to a major line, such as 10 and 100
     * on a 1..100 axis, comparing scaled positions exactly. A major value at crossesAt does not
     * suppress its minor line.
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
     * Adds grid points for the same values paintGridMajor draws, whatever the grid visibility.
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
     * Follows the minor selection of paintGridMinor, adding points instead of drawing.
     */
    public void getGridMinorPt( final ICVectorPoint pt ) {
        double[] vMajor, vMinor;
        int j, i;
        double dt, m;
        boolean _paint;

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
     * Reports a hit on any major line paintGridMajor would draw, within 2 converted to logical
     * units.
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
     * Reports a hit on any minor line paintGridMinor would draw, stopping at the first one found.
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
        // Dividing 87 by ten twice drops it below 1, returning 2.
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
        // 0.05 needs two multiplications by ten to exceed 1, returning 2.
        int digites = 0;
        while ( value <= 1 && value != 0 ) {
            value *= 10;
            digites++;
        }
        return digites;
    }

}
