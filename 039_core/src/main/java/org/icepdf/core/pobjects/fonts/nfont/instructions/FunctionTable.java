/*
 * Holds the mutable state that the instruction classes share while they run: the projection, dual
 * projection and freedom vectors, reference points, zone pointers, loop counter, delta settings,
 * round state and scale factor. Each instruction receives one table in execute and reads or writes
 * it through setters or through the public fields. roundToGrid combines roundState and scaleFactor
 * to round a value. reset puts some of the state back to its initial values, and clone makes a
 * shallow copy.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

public class FunctionTable implements Cloneable {

    /**
     * These shared static instances are stored by reference and never copied, so any caller that
     * changes x or y on a vector it got from a getter changes the constant for every table.
     */
    public static final Point2D.Float xAxis = new Point2D.Float(1, 0);
    public static final Point2D.Float yAxis = new Point2D.Float(0, 1);

    private boolean autoFlip = true;
    private int controlValueCutIn = 68;
    private int deltaBase = 9;
    private int deltaShift = 3;
    private Point2D.Float projectionVector = xAxis;
    private Point2D.Float freedomVector = xAxis;
    private boolean singleWidth = false;
    private int loopCounter = 1;
    private int deltaPointer = 1;
    private Point2D.Float dualProjectionVector = xAxis;
    /**
     * With the decoding in roundToGrid, 72 gives a period of scaleFactor, a phase of 0 and a
     * threshold of half a period, which is rounding to the nearest multiple of scaleFactor.
     */
    private int roundState = 72;
    private double scaleFactor = 1.0;
    /**
     * The zone pointers and reference points are public, and instructions read some of them
     * directly rather than through their getters.
     */
    public int zonePointer0 = 0;
    public int referencePoint0 = 0;
    public int referencePoint1 = 0;
    private boolean roundEnabled;
    private int deltaCount = 0;
    private int deltaIndex = 0;
    public int zonePointer1 = 1;
    public int zonePointer2 = 1;
    public int zoneIndex = 1;
    public Hinter glyphProgram;
    /**
     * Raw maps keyed by boxed Integer contour indices; this class only has a setter for
     * contourFlags.
     */
    private Map contourXs = new HashMap();
    private Map contourFlags = new HashMap();

    public boolean isAutoFlip() {
        return autoFlip;
    }

    public void setAutoFlip(boolean autoFlip) {
        this.autoFlip = autoFlip;
    }

    public int getControlValueCutIn() {
        return controlValueCutIn;
    }

    public void setControlValueCutIn(int controlValueCutIn) {
        this.controlValueCutIn = controlValueCutIn;
    }

    public int getDeltaBase() {
        return deltaBase;
    }

    public void setDeltaBase(int deltaBase) {
        this.deltaBase = deltaBase;
    }

    public int getDeltaShift() {
        return deltaShift;
    }

    public void setDeltaShift(int deltaShift) {
        this.deltaShift = deltaShift;
    }

    public Point2D.Float getProjectionVector() {
        return projectionVector;
    }

    public void setProjectionVector(Point2D.Float projectionVector) {
        this.projectionVector = projectionVector;
    }

    public Point2D.Float getFreedomVector() {
        return freedomVector;
    }

    public void setFreedomVector(Point2D.Float freedomVector) {
        this.freedomVector = freedomVector;
    }

    public boolean isSingleWidth() {
        return singleWidth;
    }

    public void setSingleWidth(boolean singleWidth) {
        this.singleWidth = singleWidth;
    }

    public int getLoopCounter() {
        return loopCounter;
    }

    public void setLoopCounter(int loopCounter) {
        this.loopCounter = loopCounter;
    }

    public int getDeltaPointer() {
        return deltaPointer;
    }

    public void setDeltaPointer(int deltaPointer) {
        this.deltaPointer = deltaPointer;
    }

    public Point2D.Float getDualProjectionVector() {
        return dualProjectionVector;
    }

    public void setDualProjectionVector(Point2D.Float dualProjectionVector) {
        this.dualProjectionVector = dualProjectionVector;
    }

    public int getRoundState() {
        return roundState;
    }

    public void setRoundState(int roundState) {
        this.roundState = roundState;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public int getZonePointer0() {
        return zonePointer0;
    }

    public void setZonePointer0(int zonePointer0) {
        this.zonePointer0 = zonePointer0;
    }

    public int getReferencePoint0() {
        return referencePoint0;
    }

    public void setReferencePoint0(int referencePoint0) {
        this.referencePoint0 = referencePoint0;
    }

    public int getReferencePoint1() {
        return referencePoint1;
    }

    public void setReferencePoint1(int referencePoint1) {
        this.referencePoint1 = referencePoint1;
    }

    public boolean isRoundEnabled() {
        return roundEnabled;
    }

    public void setRoundEnabled(boolean roundEnabled) {
        this.roundEnabled = roundEnabled;
    }

    public int getDeltaCount() {
        return deltaCount;
    }

    public void setDeltaCount(int deltaCount) {
        this.deltaCount = deltaCount;
    }

    public int getDeltaIndex() {
        return deltaIndex;
    }

    public void setDeltaIndex(int deltaIndex) {
        this.deltaIndex = deltaIndex;
    }

    public int getZonePointer1() {
        return zonePointer1;
    }

    public void setZonePointer1(int zonePointer1) {
        this.zonePointer1 = zonePointer1;
    }

    public int getZonePointer2() {
        return zonePointer2;
    }

    public void setZonePointer2(int zonePointer2) {
        this.zonePointer2 = zonePointer2;
    }

    public int getZoneIndex() {
        return zoneIndex;
    }

    public void setZoneIndex(int zoneIndex) {
        this.zoneIndex = zoneIndex;
    }

    /**
     * The int is boxed to match the keys that setContourXs stores, and an index that was never set
     * returns null.
     */
    public int[] getContourXs(int i) {
        return (int[]) contourXs.get(i);
    }

    public void setContourXs(int contourIndex, int[] xs) {
        contourXs.put(contourIndex, xs);
    }    public Hinter getGlyphProgram() {
        return glyphProgram;
    }

    public void setGlyphProgram(Hinter glyphProgram) {
        this.glyphProgram = glyphProgram;
    }    public void setContourFlags(int contourIndex, byte[] flags) {
        contourFlags.put(contourIndex, flags);
    }

    /**
     * Reads three fields of roundState: bits 6-7 choose the period as a multiple of scaleFactor,
     * bits 4-5 choose the phase as a fraction of the period, and bits 0-3 choose the threshold.
     */
    public double roundToGrid(double value) {

        // A round state of -1 turns rounding off, and the value comes back unchanged.
        if (roundState == -1) {
            return value;
        }

        boolean positive = (value > 0);

        double period = 0;

        // A field value of 0 gives half of scaleFactor, 1 gives scaleFactor, and both 2 and 3 give
        // twice scaleFactor.
        int periodData = (roundState >> 6) & 0x3;

        if (periodData == 0) {
            period = scaleFactor / 2.0;
        } else if (periodData == 1) {
            period = scaleFactor;
        } else {
            period = scaleFactor * 2.0;
        }

        double phase = 0;

        // The phase is 0, 1/4, 1/2 or 3/4 of the period.
        int phaseData = (roundState >> 4) & 0x3;

        if (phaseData == 0) {
            phase = 0.0;
        } else if (phaseData == 1) {
            phase = period / 4.0;
        } else if (phaseData == 2) {
            phase = period / 2.0;
        } else {
            phase = 3.0 * period / 4.0;
        }

        double rounded;

        int thresholdData = roundState & 0xF;

        // A threshold field of 0 returns the first of phase, phase + period, and so on, that is
        // not below the value, so any value at or below the phase returns the phase itself.
        if (thresholdData == 0) {
            double offset = phase;
            while (offset < value) {
                offset += period;

            }
            return (offset);
        }

        // With t = 8, as in the default 72, the threshold is period / 2. For a period of 1, the
        // value 1.3 becomes 1.8, and the offset stops at 1.
        double threshhold = (thresholdData - 4.0) * period / 8.0;

        double valueLessPhase = value - phase;
        double offset = 0.0;

        // Values above and below the phase step away from zero separately, which is why the
        // threshold is added in one branch and subtracted in the other. For example, -1.3 becomes
        // -1.8 and rounds to -1.
        if (valueLessPhase > 0.0) {
            valueLessPhase += threshhold;
            while (offset + period <= valueLessPhase) {
                offset += period;
            }
        } else {
            valueLessPhase -= threshhold;
            while (offset - period >= valueLessPhase) {
                offset -= period;
            }
        }

        rounded = offset + phase;

        // Rounding must not flip the sign. Java's % keeps the sign of its dividend, so the
        // negative case, phase - 10 * period, yields zero or a negative result.
        if ((positive) && (rounded < 0)) {
            rounded = phase % period;
        }

        if ((!positive) && (rounded > 0)) {
            rounded = (phase - 10.0 * period) % period;

        }

        return (rounded);
    }

    /**
     * Restores the zone pointers, all three vectors, roundState, loopCounter and controlValueCutIn
     * to their initial values. zonePointer0, the reference points, the delta fields, autoFlip,
     * singleWidth, roundEnabled, scaleFactor, glyphProgram and both maps keep their current
     * values.
     */
    public void reset() {
        zonePointer1 = 1;
        zonePointer2 = 1;
        zoneIndex = 1;
        dualProjectionVector = xAxis;
        projectionVector = xAxis;
        freedomVector = xAxis;
        roundState = 72;
        loopCounter = 1;
        controlValueCutIn = 68;
    }

    /**
     * Object.clone copies fields shallowly, so a clone shares both maps, the vectors and
     * glyphProgram with the original, and storing contour arrays through either object affects
     * both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
