package com.briviVex.math;

import com.briviVex.util.ICVectorDouble;

/**
 * Klasa reprezentuje funkcj?? matematyczn?? parametryczn?? zapisan??
 * wielomianem postaci ax^n + bx^n-1 ... + zx^1 + b.
 * W obiekcie przechowywane s?? jedynie jej wsp????czynniki a,b,c przekazywane
 * jako tablica.
 * 
 * Posiada metody umo??liwiaj??ce uzyskanie y dla x, oraz zwraca uk??ad rozwi??za?? je??li
 * takie istniej??. Rozwi??zanie zerowych punkt??w za pomoc?? uk??adu Hornera odbywa si??
 * po przej??ciach ka??dym krokiem. W przypadku wykrycia zmiany znaku badany przedzia??
 * jest przeszukiwany krokiem dziesi??ciokrotnie mniejszym.
 */
public class ICEquation {

    public static boolean DEBUG_PERFORMANCE = false;

    
    /**Tablica wsp????czynnik??w pod du??ymi literami trzymana wed??ug kolejno??ci postaci wielomianu.*/
    public ICVectorDouble coeffients;
    
    /** Zakres rozwi??zania rzeczywistego funkcji sprowadzanej do postaci kanonicznej
     * i rozwi??zywanej metod?? pq. */
    public double pqRangeMin = Double.POSITIVE_INFINITY;
    /** Zakres rozwi??zania rzeczywistego funkcji sprowadzanej do postaci kanonicznej
     * i rozwi??zywanej metod?? pq. */
    public double pqRangeMax = Double.NEGATIVE_INFINITY;


    /** Krok pocz??tkowy podany w metodzie getZeroPointsByHorner(...). */
    protected double hornerStartStepSize = 0;

    /** Reguluje d??ugo???? iterowania klasy getIntervalZeroPointsByHorner(...). */
    protected double hornerIntervalDepth = 1000;


    /**
     * Tworzy wielomian zerowy.
     */
    public ICEquation() {
        this(0);
    }

    /**
     * Tworzy wielomian o size wsp????czynnikach.
     */
    public ICEquation(int size) {
        coeffients = new ICVectorDouble(size);
    }

    /**
     * Tworzy wielomian o wsp????czynnikach od najwy??szej pot??gi do najni??szej.
     */
    public ICEquation(double[] coeffients) {
        this.coeffients = new ICVectorDouble(coeffients);
    }


    /**
     * Zwraca y dla x z algorytmem Hornera.
     */
    public double solve(double x) {
        // An empty coefficient list evaluates to 0 for every x; the first coefficient is the
        // highest power, so each step is result*x plus the next one. Example: {2,3,1} at x=2 gives
        // 2, then 3+2*2=7, then 1+7*2=15.
        if (coeffients.getSize()==0) return 0;
        // Rewinds the shared iterator of coeffients, so this method is not reentrant on the same
        // object.
        coeffients.reset();
        double result = coeffients.next();
        while (coeffients.hasMoreElements())
            result = coeffients.next() + result*x;
        return result;
    }


    /**
     * Algorytm Hornera, kt??ry oblicza zera funkcji na przedziale x1-x2
     * korzystaj??c z fragmentu uk??adu Hornera (pierwszej jego kolumny, kt??rej
     * iloraz w pr??bie zbli??ania si?? do zera). Tworzy nowe wielomiany
     * i wywo??uje ten sam algorytm.
     * Krok hornerStartStepSize pozwala odkrywa? wyst??pienie poszczeg??lnych
     * zmian funkcji w przedziale.
     */
    public ICVectorDouble getZeroPointsByHorner(double x1min, double x1max, double hornerStartStepSize, double eps) {
        // Works on a copy because the recursive search shrinks coeffs in place by deflation;
        // coeffients itself is left untouched.
        ICVectorDouble coeffs = new ICVectorDouble(coeffients);
        ICVectorDouble result = new ICVectorDouble(coeffs.getSize());
        ICVectorDouble zeroPoints = new ICVectorDouble();
        // The search range is stored here because solveQuadricByPQ keeps only roots within
        // pqRangeMin..pqRangeMax.
        this.pqRangeMin = x1min;
        this.pqRangeMax = x1max;
        // The start step is kept because getIntervalZeroPointsByHorner stops refining once an
        // interval is narrower than hornerStartStepSize/hornerIntervalDepth.
        this.hornerStartStepSize = hornerStartStepSize;
        // The protected overload takes the range ends, the step as its eps and eps as its
        // recalEps, so the public step becomes the scan step and the public eps the zero
        // tolerance.
        getZeroPointsByHorner(coeffs, result, zeroPoints, x1min, x1max, hornerStartStepSize, eps);
        return zeroPoints;
    }


    /**
     * Reprezentuje wielomian w postaci stringa.
     */
    public String toString() {
        if (coeffients.getSize()==0)
            return "y=0";
        String tstring = "y=";
        int size = coeffients.getSize();
        // Powers count down from size-1; the exponent is printed only above 1 and the last term
        // gets no "x". Example: {2,3,1} gives "y=2.0x^2 + 3.0x + 1.0".
        for (int i=0; i<size; i++) {
            tstring+=coeffients.getAt(i);
            if (i<size-1)
                tstring += "x";
            if (i<size-2)
                tstring += "^" + (size-1-i);
            if (i<size-1)
                tstring += " + ";
        }
        return tstring;
    }


    /**********************************************************************
     ******************************* PROTECTED ****************************
     **********************************************************************/

    /**
     * Liczy schemat Hornera dla x i zapisuje go w result.
     */
    protected void solve(ICVectorDouble coeffs, ICVectorDouble result, double x) {
        coeffs.reset();
        // Fills result with the Horner row for x. result must hold at least coeffs.getSize()
        // entries; the last entry is p(x), and the earlier ones are the coefficients of p divided
        // by (x - root).
        result.setAt(0, coeffs.next());
        int i = 1;
        while (coeffs.hasMoreElements()) {
            result.setAt(i, coeffs.next() + result.getAt(i-1)*x);
            i++;
        }
    }


    /**
     * Algorytm Hornera, kt??ry oblicza zera funkcji na przedziale x1-x2
     * korzystaj??c z fragmentu uk??adu Hornera (pierwszej jego kolumny, kt??rej
     * iloraz w pr??bie zbli??ania si?? do zera). Tworzy nowe wielomiany
     * i wywo??uje ten sam algorytm.
     */
    protected void getZeroPointsByHorner(ICVectorDouble coeffs, ICVectorDouble result,
                                         ICVectorDouble zeroPoints, double ICX, double ICy, double eps, double recalEps)
    {
        int outEntry = 0;
        int oldOutEntry = 0;
        double currentX = ICX + eps;
        int size, newSize;
        boolean byIntervalMethod = false;

        size = coeffs.getSize();

        // Nie istniej?? wspp????czynniki
        if (coeffs.getSize()<2) {
            return;
        }
        else
       // Postacie kanoniczne
       if (coeffs.getSize()==3) {
           // Skr??cona metoda liczenia postaci kanonicznej
           // - PQ.
           solveQuadricByPQ(coeffs, zeroPoints);
           return;
       }

        solve(coeffs, result, ICX);
        // A root at the left end is recorded, then the polynomial is replaced by its quotient and
        // the scan repeats over the same range on one degree less.
        if (Math.abs(result.getAt(size-1))<recalEps) {
            zeroPoints.add(ICX);
            coeffs.setSize(newSize=(size-1));
            for (int i=0; i<newSize; i++)
                coeffs.setAt(i, result.getAt(i));
            // Dzielenie, wywo??anie dla pomniejszonego wielomianu
            getZeroPointsByHorner(coeffs, result, zeroPoints, ICX, ICy, eps, recalEps);
            return;
        }
        else outEntry = (result.getAt(size-1)<0?1:0);

        // Scans in steps of eps up to one step past ICy so the right end is covered.
        while (currentX<ICy+eps) {
            solve(coeffs, result, currentX);

            // Sp??, warto???? funkcji jest bardzo bliska 0...
            // Dzielenie, wywo??anie dla pomniejszonego wielomianu
            if (Math.abs(result.getAt(size-1))<recalEps) {
                zeroPoints.add(currentX);
                coeffs.setSize(newSize=(size-1));
                for (int i=0; i<newSize; i++)
                    coeffs.setAt(i, result.getAt(i));
                // Dzielenie, wywo??anie dla pomniejszonego wielomianu
                getZeroPointsByHorner(coeffs, result, zeroPoints, ICX, ICy, eps, recalEps);
                return;
            }

            oldOutEntry = outEntry;

            // Stops on the first sign change; roots that are even in multiplicity and do not touch
            // zero at a step give no sign change and are not found.
            if ((outEntry = (result.getAt(size-1)<0?1:0))!=oldOutEntry) {
                // Dla ka??dego zera w przedziale
                byIntervalMethod = true;
                break;
            }

            currentX += eps;
        }

        if (byIntervalMethod) {
            // Mamy wi??c przedzia??
            getIntervalZeroPointsByHorner(coeffs, result, zeroPoints, currentX-eps, currentX, eps/10, recalEps);
            getZeroPointsByHorner(coeffs, result, zeroPoints, currentX, ICy, eps, recalEps);
        }
        // Nie ma tu wi??cej nic dla nas...
    }


    /**
     * Szuka miejsca zerowego w przedziale ICX-ICy coraz mniejszym krokiem.
     */
    protected void getIntervalZeroPointsByHorner(ICVectorDouble coeffs, ICVectorDouble result,
                                                 ICVectorDouble zeroPoints, double ICX, double ICy, double stepDivider, double eps) {
        int outEntry = 0;
        int oldOutEntry = 0;
        double currentX = ICX+stepDivider;
        int size, newSize;

        size = coeffs.getSize();

        // Once the bracket is narrower than hornerStartStepSize/hornerIntervalDepth, its midpoint
        // is taken as the root. Example: step 0.1 and depth 1000 give a width of 1e-4.
        if (ICy-ICX<(hornerStartStepSize/hornerIntervalDepth)) {
            // Horner at the midpoint also gives the quotient used for deflation below.
            solve(coeffs, result, (ICX+ICy)/2);
            zeroPoints.add((ICX+ICy)/2);
            coeffs.setSize(newSize=(size-1));
            for (int i=0; i<newSize; i++)
                coeffs.setAt(i, result.getAt(i));
            return;
        }

        solve(coeffs, result, ICX);
        if (Math.abs(result.getAt(size-1))<eps) {
            zeroPoints.add(ICX);
            coeffs.setSize(newSize=(size-1));
            for (int i=0; i<newSize; i++)
                coeffs.setAt(i, result.getAt(i));
            return;
        }
        else outEntry = (result.getAt(size-1)<0?1:0);

        while (currentX<ICy+stepDivider) {
            solve(coeffs, result, currentX);

            // Wyznaczono miejsce zerowe
            if (Math.abs(result.getAt(size-1))<eps) {
                zeroPoints.add(currentX);
                coeffs.setSize(newSize=(size-1));
                for (int i=0; i<newSize; i++)
                    coeffs.setAt(i, result.getAt(i));
                return;
            }
            else {
                oldOutEntry = outEntry;
                outEntry = (result.getAt(size-1)<0?1:0);

                if (outEntry!=oldOutEntry) {
                    // Each level narrows the search tenfold inside the bracket where the sign
                    // changed.
                    getIntervalZeroPointsByHorner(coeffs, result, zeroPoints, currentX-stepDivider, currentX, stepDivider/10, eps);
                    return;
                }
            }
            currentX += stepDivider;
        }
    }


    /**
     * Solves x^2+px+q=0 in normalized form and adds only roots within pqRangeMin..pqRangeMax. It
     * rewrites coeffs in place.
     */
    protected void solveQuadricByPQ(ICVectorDouble coeffs, ICVectorDouble zeroPoints) {
        // Highest coefficient zero: the equation is linear.
        if (coeffs.getAt(0) == 0) {
            if ((coeffs.getAt(1) != 0) && (-coeffs.getAt(2)/coeffs.getAt(1)>=pqRangeMin) && (-coeffs.getAt(2)/coeffs.getAt(1)<=pqRangeMax))
                zeroPoints.add(-coeffs.getAt(2)/coeffs.getAt(1));
            return;
        }
        // Sprowadzanie do postaci kanonicznej
        if ((coeffs.getAt(0)!=1) && (coeffs.getAt(0) != 0)) {
            coeffs.setAt(2, coeffs.getAt(2)/coeffs.getAt(0)); // q
            coeffs.setAt(1, coeffs.getAt(1)/coeffs.getAt(0)); // p
            coeffs.setAt(0, 1);
        }

        // Liczenie delty
        double dw = ((coeffs.getAt(1)/2)*(coeffs.getAt(1)/2)) - coeffs.getAt(2);
        // Miejsce zerowe
        if (dw==0) {
            if ((-coeffs.getAt(1)/2>=pqRangeMin) && (-coeffs.getAt(1)/2<=pqRangeMax)) zeroPoints.add(-coeffs.getAt(1)/2);
        }
        else
            // Pierwiastki
            if (dw>0) {
                double sq = Math.sqrt(dw);
                // Adds the smaller root first, so the roots come out in ascending order.
                if (-coeffs.getAt(1)/2-sq<=-coeffs.getAt(1)/2+sq) {
                    if ((-coeffs.getAt(1)/2-sq>=pqRangeMin) && (-coeffs.getAt(1)/2-sq<=pqRangeMax))
                        zeroPoints.add(-coeffs.getAt(1)/2-sq);
                    if ((-coeffs.getAt(1)/2+sq>=pqRangeMin) && (-coeffs.getAt(1)/2+sq<=pqRangeMax))
                        zeroPoints.add(-coeffs.getAt(1)/2+sq);
                }
                else {
                    if ((-coeffs.getAt(1)/2+sq>=pqRangeMin) && (-coeffs.getAt(1)/2+sq<=pqRangeMax))
                        zeroPoints.add(-coeffs.getAt(1)/2+sq);
                    if ((-coeffs.getAt(1)/2-sq>=pqRangeMin) && (-coeffs.getAt(1)/2-sq<=pqRangeMax))
                        zeroPoints.add(-coeffs.getAt(1)/2-sq);
                }
            }
    }

}
