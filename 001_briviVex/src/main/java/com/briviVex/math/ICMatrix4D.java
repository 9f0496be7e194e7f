package com.briviVex.math;

/**
 * Matrix of one row and four columns (a homogeneous 3D point), basic double values.
 */
public class ICMatrix4D {

    // Values of the matrix
    public double mtx0 = 0;
    public double mtx1 = 0;
    public double mtx2 = 0;
    public double mtx3 = 0;


    /**
     * Creates the matrix from its four values.
     */
    public ICMatrix4D(double mx0n0, double mx0n1, double mx0n2, double mx0n3) {
        mtx0 = mx0n0;
        mtx1 = mx0n1;
        mtx2 = mx0n2;
        mtx3 = mx0n3;
    }


    /**
     * Multiplies the vector by the 4x4 matrix mx (row by vector), as ICMatrix3D.mul(ICMatrix33D).
     */
    public void mul(ICMatrix44D mx) {
        // The old values are saved because mtx0 is overwritten before mtx1 to mtx3 are computed
        // from it.
        double orgValueCol0 = mtx0, orgValueCol1 = mtx1, orgValueCol2 = mtx2, orgValueCol3 = mtx3;

        // Each value is a row of mx times the vector, that is mx * (mtx0..mtx3) as a column. For
        // example, (1, 2, 3, 1) with mtx03 = 5 gives mtx0 = 6.
        mtx0 = orgValueCol0*mx.mtx00 + orgValueCol1*mx.mtx01 + orgValueCol2*mx.mtx02 + orgValueCol3*mx.mtx03;
        mtx1 = orgValueCol0*mx.mtx10 + orgValueCol1*mx.mtx11 + orgValueCol2*mx.mtx12 + orgValueCol3*mx.mtx13;
        mtx2 = orgValueCol0*mx.mtx20 + orgValueCol1*mx.mtx21 + orgValueCol2*mx.mtx22 + orgValueCol3*mx.mtx23;
        mtx3 = orgValueCol0*mx.mtx30 + orgValueCol1*mx.mtx31 + orgValueCol2*mx.mtx32 + orgValueCol3*mx.mtx33;
    }

}
