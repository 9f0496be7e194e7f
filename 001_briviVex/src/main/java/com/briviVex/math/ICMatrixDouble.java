package com.briviVex.math;

/**
 * Matrix of any number of rows and columns, basic double values.
 */
public class ICMatrixDouble {

    // Values of the matrix, by row
    private double[][] mtx = new double[0][0];


    /**
     * Creates an empty matrix; init gives it its size.
     */
    public ICMatrixDouble() {
    }


    /**
     * Sets the size of the matrix and clears all values.
     */
    public void init(int rows, int cols) {
        mtx = new double[rows][cols];
    }


    public double getAt(int row, int col) {
        return mtx[row][col];
    }


    public void setAt(int row, int col, double d) {
        mtx[row][col] = d;
    }


    /**
     * Returns a new matrix brought to trapeze (upper triangular) form by Gaussian elimination
     * with row exchange, the matrix itself stays as it is. The right-hand columns of an augmented
     * matrix are carried along.
     */
    public ICMatrixDouble getTrapeze() {
        ICMatrixDouble res = new ICMatrixDouble();
        int rows = mtx.length;
        // The column count is taken from the first row, so an empty matrix yields an empty 0 x 0
        // result.
        int cols = rows > 0 ? mtx[0].length : 0;
        res.init(rows, cols);
        for (int i = 0; i < rows; i++)
            System.arraycopy(mtx[i], 0, res.mtx[i], 0, cols);

        // All work happens on the copy, so swapping rows of m never touches the rows of this
        // matrix.
        double[][] m = res.mtx;
        for (int k = 0; k < rows && k < cols; k++) {
            // The row with the largest pivot is moved up.
            int pivot = k;
            for (int i = k + 1; i < rows; i++)
                if (Math.abs(m[i][k]) > Math.abs(m[pivot][k]))
                    pivot = i;
            // A column that is zero from row k down has nothing to eliminate; it is skipped, which
            // also avoids dividing by zero.
            if (m[pivot][k] == 0)
                continue;
            double[] t = m[k];
            m[k] = m[pivot];
            m[pivot] = t;
            for (int i = k + 1; i < rows; i++) {
                // Example: a pivot row of [2, 4] and row i of [6, 1] give f = 3, and row i becomes
                // [0, -11].
                double f = m[i][k] / m[k][k];
                // Starts at k because the columns left of k are already zero below the diagonal.
                for (int j = k; j < cols; j++)
                    m[i][j] -= f * m[k][j];
            }
        }
        return res;
    }

}
