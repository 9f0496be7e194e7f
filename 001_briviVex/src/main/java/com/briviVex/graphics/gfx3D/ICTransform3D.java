/*
 * Builds 3D transformations as 4x4 matrices that act on a point given as a column (x, y, z, 1).
 * Transformations are chained with combine, and the result is run on a point with apply. Matrices
 * are changed in place, and no inverse is kept.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.math.ICMatrix44D;
import com.briviVex.math.ICMatrix4D;

/**
 * A 3D transformation held as a 4x4 matrix on homogeneous points. combine appends a
 * transformation: the combined one takes effect after the transformation already held.
 */
public class ICTransform3D
{
    /**
     * Held by reference. combine multiplies into this object, so it also changes the matrix that
     * was passed to the constructor.
     */
    protected ICMatrix44D mtxTransform;


    //------------------------------------------------------------------------
    public ICTransform3D(ICMatrix44D matrix)
    {
        mtxTransform = matrix;
    }

    //------------------------------------------------------------------------
    public static ICTransform3D createTranslate(double tx, double ty, double tz)
    {
        // The offsets sit in the last column and are scaled by the point's fourth value. For
        // example, (1, 2, 3, 1) with tx = 5 becomes (6, 2, 3, 1).
        return new ICTransform3D(new ICMatrix44D(
                1, 0, 0, tx,
                0, 1, 0, ty,
                0, 0, 1, tz,
                0, 0, 0, 1));
    }

    //------------------------------------------------------------------------
    public static ICTransform3D createScale(double sx, double sy, double sz)
    {
        return new ICTransform3D(new ICMatrix44D(
                sx, 0, 0, 0,
                0, sy, 0, 0,
                0, 0, sz, 0,
                0, 0, 0, 1));
    }

    //------------------------------------------------------------------------
    public void combine(ICTransform3D transform)
    {
        // Order matters. Take createScale(2, 2, 2) combined with createTranslate(1, 0, 0): the
        // point (1, 0, 0, 1) is first scaled to (2, 0, 0, 1), then moved to (3, 0, 0, 1). In the
        // other order it would end at (4, 0, 0, 1).
        mtxTransform.mulLeft(transform.mtxTransform);
    }

    //------------------------------------------------------------------------
    public void combine(double m00, double m01, double m02, double m03,
                        double m10, double m11, double m12, double m13,
                        double m20, double m21, double m22, double m23,
                        double m30, double m31, double m32, double m33)
    {
        mtxTransform.mulLeft(new ICMatrix44D(m00, m01, m02, m03, m10, m11, m12, m13,
                m20, m21, m22, m23, m30, m31, m32, m33));
    }

    //------------------------------------------------------------------------
    public void apply(ICMatrix4D matrix)
    {
        // Overwrites the values of matrix with the transformed point and returns nothing.
        matrix.mul(mtxTransform);
    }
}
