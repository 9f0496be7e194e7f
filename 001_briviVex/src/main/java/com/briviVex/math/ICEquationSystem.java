package com.briviVex.math;

import com.briviVex.util.ICVectorDouble;

/**
 * Klasa posiada funkcje algebraicze ( na macierzach ) takie jak
 * rozwi??zywanie uk??ady r??wna??.
 */
public class ICEquationSystem {

    /**
     * Rozwi??zuje uk??ad r??wna?? zawieraj??cy zmienne np. x,y,z... liniowo:
     * a*x + b*y + c*z = wynik,
     * a1*x + b1*y + c1*z = wynik1,
     * ...
     * a1 b1 c1  | wynik1
     * a2 b2 c2  | wynik2
     * a3 b2 c2  | wynik3
     * W tej macierzy v2xn musi by?? tablic?? ABCN:) n oznacza, ??e zmienny b?? elementy
     * c??. W mnaierzy wynikow Wx1 jest ci??g wynikow dla ka??dego wiersza
     * (w uk??adzie r??wna??).
     */
    public static void solveLinearSystem(ICMatrixDouble ABCN, ICVectorDouble W) {
        int i,j;

        // getTrapeze is taken as an upper-triangular augmented matrix whose right-hand column is
        // at index W.getSize().
        ICMatrixDouble trapeziumMatrix = ABCN.getTrapeze();

        // T??umaczenie macierzy tr??jk??tnej:)

        // Ostatni wiersz
        i = W.getSize()-1;
        // A zero pivot on the last row yields 0 instead of a division by zero; other rows do not
        // guard their pivot.
        W.setAt(W.getSize()-1-i,
                trapeziumMatrix.getAt(i, i)!=0?trapeziumMatrix.getAt(i, i+1)/trapeziumMatrix.getAt(i, i):0);

        // Mno??enie wsp????czynnik??w przez wynik:)
        for (i=W.getSize()-2; i>=0; i--) {
            W.setAt(W.getSize()-1-i, trapeziumMatrix.getAt(i, W.getSize()));
            for (j=W.getSize()-1; j>i; j--)
                W.setAt(W.getSize()-1-i, W.getAt(W.getSize()-1-i)-trapeziumMatrix.getAt(i,j)*W.getAt(W.getSize()-1-j));
            // After the inner loop j equals i, so this divides by the diagonal pivot of row i.
            W.setAt(W.getSize()-1-i, W.getAt(W.getSize()-1-i)/trapeziumMatrix.getAt(i, j));
        }
    }

}
