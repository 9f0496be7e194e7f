package com.briviVex.math;

/**
 * Klasa umo??liwia wykonywanie oblicze?? na liczbach uwzgl??dniaj??c
 * rozk??ad okresowi w funkcji jako kryterium. Umo??liwia konwersj??
 * sta??ych trygonometrycznych takich jak stopnie, radiany.
 */
public class ICMathUtil {


    /**
     * Sta??a natury euler.
     */
    public static final double EULER = 2.718281828;


    /**
     * Zapobiega utworzeniu obiektu.
     */
    private ICMathUtil() {
    }
    
    
    /**
     * Wylicza modulo z liczby na podstawie okresu.
     */
    public static double mod(double period, double mod) {
        // The Java % operator keeps the sign of the dividend; shifting a negative result by mod
        // maps it into [0, mod). Example: mod(-1, 3) gives 2.
        double result = period % mod;
        if (result<0) {
            result += mod;
            // Adding mod to a very small negative remainder can round up to exactly mod, which is
            // folded back to 0.
            if (result>=mod) result = 0;
        }
        return result;
    }


    /**
     * Zwraca cz?????? u??amkow?? liczby przeskalowan?? do zakresu int.
     */
    public static int fractAsInt(double d) {
       // The fractional part keeps the sign of d, so the result lies between -Integer.MAX_VALUE
       // and Integer.MAX_VALUE. Example: 2.5 gives about Integer.MAX_VALUE/2.
       return (int)((d % 1) * Integer.MAX_VALUE);
    }


    /**
     * Konwertowanie stopni na radiany.
     */
    public static double degtoRad(double val) {
        return val * Math.PI / 180.0;
    }


    /**
     * Konwertowanie radian??w na stopnie.
     */
    public static double radtoDeg(double val) {
        return val * 180.0 / Math.PI;
    }

}
