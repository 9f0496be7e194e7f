package com.sap.plaf.synth;

import java.awt.Insets;

/**
 * generic style painter holding generic values, a paint type and an image path.
 */
public class GenericPainter  extends SynthPainter
{
    Insets[] mGenValues;
    String mPaintType;
    String mPath;

    /**
     * creates new GenericPainter
     *
     */
    public GenericPainter(Insets[] genValues, String paintType, String path)
    {
        // This array is replaced on the next line; the caller's array is kept, and a null
        // genValues throws here.
        mGenValues = new Insets[genValues.length];

        mGenValues = genValues;
        mPaintType = paintType;
        mPath = path;
    }

 }
