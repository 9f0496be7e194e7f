package com.briviVex.math;

/**
 * Macierz typu mx-2, n-2. Podstawowe typy double.
 */
public class ICMatrix22D {

    // Warto??ci do macierzy
    public double mtx00 = 0;
    public double mtx01 = 0;
    public double mtx10 = 0;
    public double mtx11 = 0;


    /**
     * Tworzy pust?? macierz.
     */
    public ICMatrix22D() {
    }


    /**
     * Tworzy macierz wype??ni??c pozycje o d.
     */
    public ICMatrix22D(double d) {
        mtx00 = d;
        mtx01 = d;
        mtx10 = d;
        mtx11 = d;
    }


    /**
     * Tworzy macierz wype??ni??c j?? o wsp????czynniki innej.
     */
    public ICMatrix22D(ICMatrix22D d) {
        mtx00 = d.mtx00;
        mtx01 = d.mtx01;
        mtx10 = d.mtx10;
        mtx11 = d.mtx11;
    }


    /**
     * Tworzy macierz w oparciu o osobne zmienne.
     */
    public ICMatrix22D(double mx0n0, double mx0n1, double mx1n0, double mx1n1) {
        mtx00 = mx0n0;
        mtx01 = mx0n1;
        mtx10 = mx1n0;
        mtx11 = mx1n1;
    }


    /**
     * Ustawia jedn?? warto?? wszystkim wsp????czynnikom.
     */
    public void set(double d) {
        mtx00 = d;
        mtx01 = d;
        mtx10 = d;
        mtx11 = d;
    }

   /**
     * Ustawia warto??ci.
     */
   public void set(double mx0n0, double mx0n1, double mx1n0, double mx1n1) {
       mtx00 = mx0n0;
       mtx01 = mx0n1;
       mtx10 = mx1n0;
       mtx11 = mx1n1;
    }

    
    /**
     * Ustawia wszystkie warto??ci.
     */
    public void set(ICMatrix22D d) {
        mtx00 = d.mtx00;
        mtx01 = d.mtx01;
        mtx10 = d.mtx10;
        mtx11 = d.mtx11;
    }


    /**
     * Mno??y przez d wszystkie macierze.
     */
    public void mul(double d) {
        mtx00 *= d;
        mtx01 *= d;
        mtx10 *= d;
        mtx11 *= d;
    }


    /**
     * Dzieli przez d wszystkie macierze.
     */
    public void div(double d) {
        mtx00 /= d;
        mtx01 /= d;
        mtx10 /= d;
        mtx11 /= d;
    }


    /**
     * Mno??y przez mx dwuwymiarow?? macierz.
     * <p>
     * a b a1 b1 = aa1+cb1 ab1+cd1
     * c d a2 b2 = ca1+dc1 cb1+db1
     */
    public void mul(ICMatrix22D mx) {
        double orgValue;

        // Saves the old mtx00 because mtx00 is overwritten before mtx10 is computed. The result is
        // built column by column from the entries of mx.
        orgValue = mtx00;
        mtx00 = orgValue*mx.mtx00 + mtx10*mx.mtx01;
        mtx10 = orgValue*mx.mtx10 + mtx10*mx.mtx11;

        // Same for the second column: mtx01 is saved before it is overwritten.
        orgValue = mtx01;
        mtx01 = orgValue*mx.mtx00 + mtx11*mx.mtx01;
        mtx11 = orgValue*mx.mtx10 + mtx11*mx.mtx11;
    }


    /**
     * Powraca macierz odwrotna do tej macierzy.
     */
    public ICMatrix22D getInverse() {
        ICMatrix22D copy = new ICMatrix22D(this);
        // Gauss-Jordan style steps applied to both copy and the identity; inverse receives the
        // same row operations that are applied to copy.
        ICMatrix22D inverse = new ICMatrix22D(1, 0, 0, 1);
        double p;

        // When the top-left entry is not 1 but the lower one is, or the top-left entry is 0, the
        // rows are swapped in both matrices before the elimination below.
        if ((copy.mtx00!=1) && ((copy.mtx10==1) || (copy.mtx00==0))) {
            // Przestawiamy
            p = copy.mtx00;
            copy.mtx00 = copy.mtx10;
            copy.mtx10 = p;

            p = copy.mtx01;
            copy.mtx01 = copy.mtx11;
            copy.mtx11 = p;

            p = inverse.mtx00;
            inverse.mtx00 = inverse.mtx10;
            inverse.mtx10 = p;

            p = inverse.mtx01;
            inverse.mtx01 = inverse.mtx11;
            inverse.mtx11 = p;
        }
        {
            if (copy.mtx00!=1) {
                // Scales the first row so its pivot becomes 1; a zero mtx00 makes p infinite.
                p = 1.0/copy.mtx00;
                copy.mtx00 *= p;
                copy.mtx01 *= p;
                inverse.mtx00 *= p;
                inverse.mtx01 *= p;
            }
            // Subtracts a multiple of the first row to clear mtx10, then normalises the second
            // row and eliminates the upper entry.
            p = (copy.mtx10/copy.mtx00);
            copy.mtx10 -= p*copy.mtx00;
            copy.mtx11 -= p*copy.mtx01;
            inverse.mtx10 -= p*inverse.mtx00;
            inverse.mtx11 -= p*inverse.mtx01;

            p = 1.0/copy.mtx11;
            copy.mtx10 *= p;
            copy.mtx11 *= p;
            inverse.mtx10 *= p;
            inverse.mtx11 *= p;

            p = copy.mtx01;
            copy.mtx00 -= p*copy.mtx10;
            copy.mtx01 -= p*copy.mtx11;
            inverse.mtx00 -= p*inverse.mtx10;
            inverse.mtx01 -= p*inverse.mtx11;
        }
        return inverse;
    }


    /**
     * Zeruje wszystkie wsp????czynniki.
     */
    public void clear() {
        mtx00 = 0;
        mtx01 = 0;
        mtx10 = 0;
        mtx11 = 0;
    }

}
