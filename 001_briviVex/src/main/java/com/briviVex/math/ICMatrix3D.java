package com.briviVex.math;

/**
 * Macierz typu mx-1, n-3. Podstawowe typy double.
 */
public class ICMatrix3D {

    // Warto??ci macierzy
    public double mtx0 = 0;
    public double mtx1 = 0;
    public double mtx2 = 0;


    /**
     * Tworzy pust?? macierz.
     */
    public ICMatrix3D() {
    }


    /**
     * Tworzy macierz wype??ni??c pozycje o d.
     */
    public ICMatrix3D(double d) {
        mtx0 = d;
        mtx1 = d;
        mtx2 = d;
    }


    /**
     * Tworzy macierz wype??ni??c j?? o wsp????czynniki innej.
     */
    public ICMatrix3D(ICMatrix3D d) {
       this(d.mtx0, d.mtx1, d.mtx2);
    }


    /**
     * Tworzy macierz w oparciu o osobne zmienne.
     */
    public ICMatrix3D(double mx0n0, double mx0n1, double mx0n2) {
        mtx0 = mx0n0;
        mtx1 = mx0n1;
        mtx2 = mx0n2;
    }


    /**
     * Ustawia jedn?? warto?? wszystkim wsp????czynnikom.
     */
    public void set(double d) {
        mtx0 = d;
        mtx1 = d;
        mtx2 = d;
    }


    /**
     * Ustawia wszystkie warto??ci.
     */
    public void set(ICMatrix3D d) {
        mtx0 = d.mtx0;
        mtx1 = d.mtx1;
        mtx2 = d.mtx2;
    }


    /**
     * Mno??y przez d wszystkie macierze.
     */
    public void mul(double d) {
        mtx0 *= d;
        mtx1 *= d;
        mtx2 *= d;
    }


    /**
     * Dzieli przez d wszystkie macierze.
     */
    public void div(double d) {
        mtx0 /= d;
        mtx1 /= d;
        mtx2 /= d;
    }


    /**
     * Mno??y element po elemencie przez mx.
     */
    public void mul(ICMatrix3D mx) {
        // This overload multiplies element by element; mul(ICMatrix33D) is the matrix product.
        mtx0 *= mx.mtx0;
        mtx1 *= mx.mtx1;
        mtx2 *= mx.mtx2;
    }


    /**
     * Mno??y przez mx dwuwymiarow?? macierz.
     * <p>
     * a b c a1 b1 c1 = aa1+cb1+ec1 ab1+cd1+ed1 ac1+cf1+ef1
     * c d e a2 b2 c2   ca1+dc1+ee1 cb1+db1+ed1 cc1+df1+ef1
     * d e f a3 b3 c3   da1+ee1+ff1 db1+eb1+re1 dc1+ef1+rf1
     */
    public void mul(ICMatrix33D mx) {
        double orgValueCol0, orgValueCol1, orgValueCol2;

        // The old values are saved first because all three outputs need them; each result uses one
        // row of mx against the old vector.
        orgValueCol0 = mtx0;
        orgValueCol1 = mtx1;
        orgValueCol2 = mtx2;
        mtx0 = orgValueCol0*mx.mtx00 + orgValueCol1*mx.mtx01 + orgValueCol2*mx.mtx02;
        mtx1 = orgValueCol0*mx.mtx10 + orgValueCol1*mx.mtx11 + orgValueCol2*mx.mtx12;
        mtx2 = orgValueCol0*mx.mtx20 + orgValueCol1*mx.mtx21 + orgValueCol2*mx.mtx22;
    }


    /**
     * Zeruje wszystkie wsp????czynniki.
     */
    public void clear() {
        mtx0 = 0;
        mtx1 = 0;
        mtx2 = 0;
    }

}
