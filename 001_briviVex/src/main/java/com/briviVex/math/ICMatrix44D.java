/*
 * Holds a 4x4 matrix of doubles as sixteen named fields, where mtxRC is row R and column C. Its
 * one operation, mulLeft, multiplies another matrix in from the left and stores the product in
 * this object. ICTransform3D chains its transformations this way, and ICMatrix4D.mul applies the
 * result to a point as matrix times column.
 */
package com.briviVex.math;

/**
 * Matrix of four rows and four columns, basic double values.
 */
public class ICMatrix44D {

    // Values of the matrix
    public double mtx00 = 0;
    public double mtx01 = 0;
    public double mtx02 = 0;
    public double mtx03 = 0;

    public double mtx10 = 0;
    public double mtx11 = 0;
    public double mtx12 = 0;
    public double mtx13 = 0;

    public double mtx20 = 0;
    public double mtx21 = 0;
    public double mtx22 = 0;
    public double mtx23 = 0;

    public double mtx30 = 0;
    public double mtx31 = 0;
    public double mtx32 = 0;
    public double mtx33 = 0;


    /**
     * Creates the matrix from its values, row by row.
     */
    public ICMatrix44D(double mx0n0, double mx0n1, double mx0n2, double mx0n3,
                       double mx1n0, double mx1n1, double mx1n2, double mx1n3,
                       double mx2n0, double mx2n1, double mx2n2, double mx2n3,
                       double mx3n0, double mx3n1, double mx3n2, double mx3n3) {
        mtx00 = mx0n0; mtx01 = mx0n1; mtx02 = mx0n2; mtx03 = mx0n3;
        mtx10 = mx1n0; mtx11 = mx1n1; mtx12 = mx1n2; mtx13 = mx1n3;
        mtx20 = mx2n0; mtx21 = mx2n1; mtx22 = mx2n2; mtx23 = mx2n3;
        mtx30 = mx3n0; mtx31 = mx3n1; mtx32 = mx3n2; mtx33 = mx3n3;
    }


    /**
     * Multiplies mx by this matrix from the left (this = mx * this), so mx takes effect after
     * this matrix on points.
     */
    public void mulLeft(ICMatrix44D mx) {
        // Both operands are copied into arrays first. The fields are overwritten only after the
        // whole product is computed, so no entry is read after it has changed, even when mx is
        // this same object.
        double[][] a = {
            {mx.mtx00, mx.mtx01, mx.mtx02, mx.mtx03},
            {mx.mtx10, mx.mtx11, mx.mtx12, mx.mtx13},
            {mx.mtx20, mx.mtx21, mx.mtx22, mx.mtx23},
            {mx.mtx30, mx.mtx31, mx.mtx32, mx.mtx33}};
        double[][] b = {
            {mtx00, mtx01, mtx02, mtx03},
            {mtx10, mtx11, mtx12, mtx13},
            {mtx20, mtx21, mtx22, mtx23},
            {mtx30, mtx31, mtx32, mtx33}};
        double[][] r = new double[4][4];
        // Each entry r[i][j] is row i of mx times column j of this matrix. For example, with mx
        // the scale by 2 and this the translate by (1, 0, 0), r[0][3] = 2*1 = 2, so the
        // translation is scaled too.
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                r[i][j] = a[i][0]*b[0][j] + a[i][1]*b[1][j] + a[i][2]*b[2][j] + a[i][3]*b[3][j];
        // Writes the product back row by row, replacing the old values.
        mtx00 = r[0][0]; mtx01 = r[0][1]; mtx02 = r[0][2]; mtx03 = r[0][3];
        mtx10 = r[1][0]; mtx11 = r[1][1]; mtx12 = r[1][2]; mtx13 = r[1][3];
        mtx20 = r[2][0]; mtx21 = r[2][1]; mtx22 = r[2][2]; mtx23 = r[2][3];
        mtx30 = r[3][0]; mtx31 = r[3][1]; mtx32 = r[3][2]; mtx33 = r[3][3];
    }

}
