package com.briviVex.graphics;

/**
 * A set of constants used in the package.
 *
 */

public interface ICGfxConstant {

    /**
     * Constant which specifies the X coordinate.
     */
    public final static int X = 0;

    /**
     * Constant which specifies the Y coordinate.
     */
    public final static int Y = 1;

    /**
     * Constant which specifies the Z coordinate.
     */
   public final static int Z = 2;

    /** The commons error with double calculations */
    public final static double EPSYLON = 0.0000001;

}
