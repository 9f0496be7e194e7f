/*
 * Keeps values scaled by one factor. setScale rebuilds each scaled entry from its unscaled source.
 * The setters and the getter skip indexes past the scaled array, and getValue answers 0 for them.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

/**
 * An implementation to control rounding and scaling of the instruction results
 *
 */
public class Hinter {
    public int[] scaledValues;
    public short[] unscaledValues;
    public double scale;

    public void setScale(double scale) {
        this.scale = scale;
        for (int i = 0; i < unscaledValues.length; i++) {
            // Adding 0.5 and then casting rounds half up for positive products but truncates
            // toward zero for negatives, so -2.7 gives -2.
            scaledValues[i] = (int) (scale * unscaledValues[i] + 0.5);
        }
    }

    public void setValue(int i, int value) {

        if (i < scaledValues.length) {
            scaledValues[i] = value;
        }

    }

    public void setScaledValue(int i, int value) {
        int actual = (int) (value * scale + 0.5);
        if (i < scaledValues.length) {
            scaledValues[i] = actual;
        }

    }

    public int getValue(int i) {
        if (i < scaledValues.length) {
            return scaledValues[i];
        }
        return 0;
    }

}
