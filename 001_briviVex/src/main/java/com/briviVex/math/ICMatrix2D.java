package com.briviVex.math;

/**
 * Macierz typu mx-1, n-2. Podstawowe typy double.
 */
public class ICMatrix2D {

    // Warto??ci do macierzy
    public double mtx0 = 0;
    public double mtx1 = 0;


    /**
     * Tworzy pust?? macierz.
     */
    public ICMatrix2D() {
    }


    /**
     * Tworzy macierz wype??ni??c pozycje o d.
     */
    public ICMatrix2D(double d) {
        mtx0 = d;
        mtx1 = d;
    }


    /**
     * Tworzy macierz wype??ni??c j?? o wsp????czynniki innej.
     */
    public ICMatrix2D(ICMatrix2D d) {
       this(d.mtx0, d.mtx1);
    }


    /**
     * Tworzy macierz w oparciu o osobne zmienne.
     */
    public ICMatrix2D(double mx0n0, double mx0n1) {
        mtx0 = mx0n0;
        mtx1 = mx0n1;
    }

   
    /**
     * Ustawia jedn?? warto?? wszystkim wsp????czynnikom.
     */
    public void set(double d) {
        mtx0 = d;
        mtx1 = d;
    }


    /**
     * Ustawia wszystkie warto??ci.
     */
    public void set(ICMatrix2D d) {
        mtx0 = d.mtx0;
        mtx1 = d.mtx1;
    }


    /**
     * Mno??y przez d wszystkie macierze.
     */
    public void mul(double d) {
        mtx0 *= d;
        mtx1 *= d;
    }


    /**
     * Dzieli przez d wszystkie macierze.
     */
    public void div(double d) {
        mtx0 /= d;
        mtx1 /= d;
    }


    /**
     * Mno??y element po elemencie przez mx.
     */
    public void mul(ICMatrix2D mx) {
       // This overload multiplies element by element, not as matrices.
       mtx0 *= mx.mtx0;
       mtx1 *= mx.mtx1;
    }


    /**
     * Mno??y przez mx dwuwymiarow?? macierz.
     * <p>
     * a b a1 b1 = aa1+cb1 ab1+cd1
     * c d a2 b2 = ca1+dc1 cb1+db1
     */
    public void mul(ICMatrix22D mx) {
       double orgValue;

       orgValue = mtx0;
       // Stores the old mtx0 first because mtx0 is overwritten before mtx1 is computed; mtx1 uses
       // mx.mtx10 and mx.mtx11.
       mtx0 = orgValue*mx.mtx00 + mtx1*mx.mtx01;
       mtx1 = orgValue*mx.mtx10 + mtx1*mx.mtx11;
    }


    /**
     * Zeruje wszystkie wsp????czynniki.
     */
    public void clear() {
        mtx0 = 0;
        mtx1 = 0;
    }

}
