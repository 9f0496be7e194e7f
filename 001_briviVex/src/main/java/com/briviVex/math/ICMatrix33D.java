package com.briviVex.math;

/**
 * Macierz typu mx-3, n-3. Podstawowe typy double.
 */
public class ICMatrix33D {

    // Warto??ci do macierzy
    public double mtx00 = 0;
    public double mtx01 = 0;
    public double mtx02 = 0;

    public double mtx10 = 0;
    public double mtx11 = 0;
    public double mtx12 = 0;

    public double mtx20 = 0;
    public double mtx21 = 0;
    public double mtx22 = 0;


    /**
     * Tworzy pust?? macierz.
     */
    public ICMatrix33D() {
    }


    /**
     * Tworzy macierz wype??ni??c pozycje o d.
     */
    public ICMatrix33D(double d) {
        mtx00 = d;
        mtx01 = d;
        mtx02 = d;
        mtx10 = d;
        mtx11 = d;
        mtx12 = d;
        mtx20 = d;
        mtx21 = d;
        mtx22 = d;
    }


    /**
     * Tworzy macierz wype??ni??c j?? o wsp????czynniki innej.
     */
    public ICMatrix33D(ICMatrix33D d) {
        mtx00 = d.mtx00;
        mtx01 = d.mtx01;
        mtx02 = d.mtx02;

        mtx10 = d.mtx10;
        mtx11 = d.mtx11;
        mtx12 = d.mtx12;

        mtx20 = d.mtx20;
        mtx21 = d.mtx21;
        mtx22 = d.mtx22;
    }


    /**
     * Tworzy macierz w oparciu o osobne zmienne.
     */
    public ICMatrix33D(double mx0n0, double mx0n1, double mx0n2,
                       double mx1n0, double mx1n1, double mx1n2,
                       double mx2n0, double mx2n1, double mx2n2) {
        mtx00 = mx0n0;
        mtx01 = mx0n1;
        mtx02 = mx0n2;

        mtx10 = mx1n0;
        mtx11 = mx1n1;
        mtx12 = mx1n2;

        mtx20 = mx2n0;
        mtx21 = mx2n1;
        mtx22 = mx2n2;
    }


    /**
     * Ustawia jedn?? warto?? wszystkim wsp????czynnikom.
     */
    public void set(double d) {
        mtx00 = d;
        mtx01 = d;
        mtx02 = d;
        mtx10 = d;
        mtx11 = d;
        mtx12 = d;
        mtx20 = d;
        mtx21 = d;
        mtx22 = d;
    }


   /**
     * Ustawia warto??ci.
     */
   public void set(double mx0n0, double mx0n1, double mx0n2,
                   double mx1n0, double mx1n1, double mx1n2,
                   double mx2n0, double mx2n1, double mx2n2) {
       mtx00 = mx0n0;
       mtx01 = mx0n1;
       mtx02 = mx0n2;

       mtx10 = mx1n0;
       mtx11 = mx1n1;
       mtx12 = mx1n2;

       mtx20 = mx2n0;
       mtx21 = mx2n1;
       mtx22 = mx2n2;
   }


    /**
     * Ustawia wszystkie warto??ci.
     */
    public void set(ICMatrix33D d) {
        mtx00 = d.mtx00;
        mtx01 = d.mtx01;
        mtx02 = d.mtx02;

        mtx10 = d.mtx10;
        mtx11 = d.mtx11;
        mtx12 = d.mtx12;

        mtx20 = d.mtx20;
        mtx21 = d.mtx21;
        mtx22 = d.mtx22;
    }


    /**
     * Mno??y p=przez d wszystkie macierze.
     */
    public void mul(double d) {
        mtx00 *= d;
        mtx01 *= d;
        mtx02 *= d;

        mtx10 *= d;
        mtx11 *= d;
        mtx12 *= d;

        mtx20 *= d;
        mtx21 *= d;
        mtx22 *= d;
    }


    /**
     * Dzieli przez d wszystkie macierze.
     */
    public void div(double d) {
        mtx00 /= d;
        mtx01 /= d;
        mtx02 /= d;

        mtx10 /= d;
        mtx11 /= d;
        mtx12 /= d;

        mtx20 /= d;
        mtx21 /= d;
        mtx22 /= d;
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

        // Saves one column at a time so the new values are computed from the old ones. Each new
        // entry in a column is the old column paired with the matching row of mx, read as mtx_r0,
        // mtx_r1, mtx_r2.
        orgValueCol0 = mtx00;
        orgValueCol1 = mtx10;
        orgValueCol2 = mtx20;
        mtx00 = orgValueCol0*mx.mtx00 + orgValueCol1*mx.mtx01 + orgValueCol2*mx.mtx02;
        mtx10 = orgValueCol0*mx.mtx10 + orgValueCol1*mx.mtx11 + orgValueCol2*mx.mtx12;
        mtx20 = orgValueCol0*mx.mtx20 + orgValueCol1*mx.mtx21 + orgValueCol2*mx.mtx22;

        // Second column, using the same pairing with the rows of mx.
        orgValueCol0 = mtx01;
        orgValueCol1 = mtx11;
        orgValueCol2 = mtx21;
        mtx01 = orgValueCol0*mx.mtx00 + orgValueCol1*mx.mtx01 + orgValueCol2*mx.mtx02;
        mtx11 = orgValueCol0*mx.mtx10 + orgValueCol1*mx.mtx11 + orgValueCol2*mx.mtx12;
        mtx21 = orgValueCol0*mx.mtx20 + orgValueCol1*mx.mtx21 + orgValueCol2*mx.mtx22;

        // Third column, likewise.
        orgValueCol0 = mtx02;
        orgValueCol1 = mtx12;
        orgValueCol2 = mtx22;
        mtx02 = orgValueCol0*mx.mtx00 + orgValueCol1*mx.mtx01 + orgValueCol2*mx.mtx02;
        mtx12 = orgValueCol0*mx.mtx10 + orgValueCol1*mx.mtx11 + orgValueCol2*mx.mtx12;
        mtx22 = orgValueCol0*mx.mtx20 + orgValueCol1*mx.mtx21 + orgValueCol2*mx.mtx22;
    }


    /**
     * Zeruje wszystkie wsp????czynniki.
     */
    public void clear() {
        mtx00 = 0;
        mtx01 = 0;
        mtx02 = 0;

        mtx10 = 0;
        mtx11 = 0;
        mtx12 = 0;

        mtx20 = 0;
        mtx21 = 0;
        mtx22 = 0;
    }

}
