/*
 * Wraps a 3×3 matrix used as a 2D affine transform on homogeneous coordinates, with translation in
 * the third column. Setters and static factories build translation, scale and rotation matrices,
 * combine multiplies another transform in, and the apply overloads push points, sizes, coordinate
 * arrays and point vectors through it in place. Each overload loads a shared static three-element
 * vector, hands it to apply(ICMatrix3D) and reads the result back, rounding for integer targets.
 * Points get a third component of 1 so translation moves them; sizes get 0 so only scale and
 * rotation change them.
 */
package com.briviVex.graphics;

import com.briviVex.math.ICMatrix33D;
import com.briviVex.math.ICMatrix3D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Point;

//=================================================================================================
public class ICTransform2D
{
    /**
     * A scratch vector shared by every instance and every apply overload, so apply calls must not
     * run at the same time on several threads.
     */
    private static final ICMatrix3D mtxStatic3 = new ICMatrix3D();

    protected ICMatrix33D mtxTransform = new ICMatrix33D();


    //------------------------------------------------------------------------
    public ICTransform2D()
    {}

    //------------------------------------------------------------------------
    public ICTransform2D(ICMatrix33D matrix)
    {
        mtxTransform.set(matrix);
    }

    //------------------------------------------------------------------------
    public ICTransform2D(ICTransform2D transform)
    {
        mtxTransform.set(transform.mtxTransform);
    }

    //------------------------------------------------------------------------
    public void set(ICMatrix33D matrix)
    {
        mtxTransform.set(matrix);
    }

    //------------------------------------------------------------------------
    public void set(ICTransform2D transform)
    {
        mtxTransform.set(transform.mtxTransform);
    }

    //------------------------------------------------------------------------
    public void setToTranslation(double tx, double ty)
    {
        // Translation sits in the third column, which only acts on vectors whose third component
        // is nonzero. That is why apply(Size) uses 0.
        mtxTransform.set(
                1, 0, tx,
                0, 1, ty,
                0, 0,  1
        );
    }

    //------------------------------------------------------------------------
    public void setToScale(double sx, double sy)
    {
        mtxTransform.set(
                sx,  0, 0,
                 0, sy, 0,
                 0,  0, 1
        );
    }

    //------------------------------------------------------------------------
    public void setToRotation(double angle)
    {
        // The angle is in degrees: 90 becomes π/2, which gives sin 1 and cos about 6e-17 instead
        // of exactly 0. Integer results still round to the expected values.
        double angleRad = (angle / 180.0) * Math.PI;
        double sin = Math.sin(angleRad);
        double cos = Math.cos(angleRad);

        mtxTransform.set(
            cos, -sin, 0,
            sin,  cos, 0,
              0,    0, 1
        );
    }

    //------------------------------------------------------------------------
    public void combine(ICTransform2D transform)
    {
        // Multiplies in place. Matrix products do not commute, so a.combine(b) and b.combine(a)
        // generally differ.
        mtxTransform.mul(transform.mtxTransform);
    }

    //------------------------------------------------------------------------
    public void apply(ICMatrix3D matrix)
    {
        // Every other apply overload funnels through here, and the vector is updated in place by
        // ICMatrix3D.mul.
        matrix.mul(mtxTransform);
    }

    //------------------------------------------------------------------------
    public void apply(Point point)
    {
        mtxStatic3.mtx0 = point.x;
        mtxStatic3.mtx1 = point.y;
        mtxStatic3.mtx2 = 1.0;
        apply(mtxStatic3);
        // Math.round rounds halves upward before narrowing to int: 2.5 becomes 3 and -2.5 becomes
        // -2.
        point.x = (int)Math.round(mtxStatic3.mtx0);
        point.y = (int)Math.round(mtxStatic3.mtx1);
    }

    //------------------------------------------------------------------------
    public void apply(Size size)
    {
        mtxStatic3.mtx0 = size.cx;
        mtxStatic3.mtx1 = size.cy;
        // With a third component of 0, the translation column has no effect on a size.
        mtxStatic3.mtx2 = 0.0;
        apply(mtxStatic3);
        size.cx = (int)Math.round(mtxStatic3.mtx0);
        size.cy = (int)Math.round(mtxStatic3.mtx1);
    }

    //------------------------------------------------------------------------
    public void apply(int[] aiCoord)
    {
        // Walks from the end in pairs, reading the odd index as y and the one before it as x. An
        // odd length reads index -1 and throws ArrayIndexOutOfBoundsException.
        for (int i = aiCoord.length - 1; i >= 0; i -= 2)
        {
            mtxStatic3.mtx0 = aiCoord[i - 1];
            mtxStatic3.mtx1 = aiCoord[i];
            mtxStatic3.mtx2 = 1.0;
            apply(mtxStatic3);
            aiCoord[i - 1] = (int)Math.round(mtxStatic3.mtx0);
            aiCoord[i] = (int)Math.round(mtxStatic3.mtx1);
        }
    }

    //------------------------------------------------------------------------
    public void apply(int[] aiX, int[] aiY)
    {
        // Only the first min(aiX.length, aiY.length) pairs are transformed, and any extra entries
        // in the longer array stay as they are.
        for (int i = Math.min(aiX.length, aiY.length) - 1; i >= 0; i--)
        {
            mtxStatic3.mtx0 = aiX[i];
            mtxStatic3.mtx1 = aiY[i];
            mtxStatic3.mtx2 = 1.0;
            apply(mtxStatic3);
            aiX[i] = (int)Math.round(mtxStatic3.mtx0);
            aiY[i] = (int)Math.round(mtxStatic3.mtx1);
        }
    }

    //------------------------------------------------------------------------
    public void apply(double[] adCoord)
    {
        // Uses the same pairwise walk as the int[] overload, including the failure on odd lengths,
        // but stores the results without rounding.
        for (int i = adCoord.length - 1; i >= 0; i -= 2)
        {
            mtxStatic3.mtx0 = adCoord[i - 1];
            mtxStatic3.mtx1 = adCoord[i];
            mtxStatic3.mtx2 = 1.0;
            apply(mtxStatic3);
            adCoord[i - 1] = mtxStatic3.mtx0;
            adCoord[i] = mtxStatic3.mtx1;
        }
    }

    //------------------------------------------------------------------------
    public void apply(double[] adX, double[] adY)
    {
        // As with the int arrays, only the shorter array's length of pairs is transformed.
        for (int i = Math.min(adX.length, adY.length) - 1; i >= 0; i--)
        {
            mtxStatic3.mtx0 = adX[i];
            mtxStatic3.mtx1 = adY[i];
            mtxStatic3.mtx2 = 1.0;
            apply(mtxStatic3);
            adX[i] = mtxStatic3.mtx0;
            adY[i] = mtxStatic3.mtx1;
        }
    }

    //------------------------------------------------------------------------
    public void apply(ICVectorPoint vctPoint)
    {
        for (int i = vctPoint.getSize() - 1; i >= 0; i--)
        {
            // Null entries are skipped instead of throwing.
            if (vctPoint.getAt(i) == null)
                continue;

            mtxStatic3.mtx0 = vctPoint.getAt(i).x;
            mtxStatic3.mtx1 = vctPoint.getAt(i).y;
            mtxStatic3.mtx2 = 1.0;
            apply(mtxStatic3);
            vctPoint.getAt(i).x = (int)Math.round(mtxStatic3.mtx0);
            vctPoint.getAt(i).y = (int)Math.round(mtxStatic3.mtx1);
        }
    }

    //------------------------------------------------------------------------
    public static ICTransform2D createTranslate(double tx, double ty)
    {
        // Builds a new transform with the same matrix that setToTranslation writes.
        return new ICTransform2D(new ICMatrix33D(
            1, 0, tx,
            0, 1, ty,
            0, 0,  1
        ));
    }

    //------------------------------------------------------------------------
    public static ICTransform2D createScale(double sx, double sy)
    {
        return new ICTransform2D(new ICMatrix33D(
            sx,  0, 0,
             0, sy, 0,
             0,  0, 1
        ));
    }

    //------------------------------------------------------------------------
    public static ICTransform2D createRotation(double angle)
    {
        // Uses the same degree-to-radian conversion as setToRotation.
        double angleRad = (angle / 180.0) * Math.PI;
        double sin = Math.sin(angleRad);
        double cos = Math.cos(angleRad);

        return new ICTransform2D(new ICMatrix33D(
            cos, -sin, 0,
            sin,  cos, 0,
              0,    0, 1
        ));
    }

}
//=================================================================================================
