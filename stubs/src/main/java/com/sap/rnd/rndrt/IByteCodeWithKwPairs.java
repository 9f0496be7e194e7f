// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.IByteCodeWithKwPairs: a grammar that also knows
// which keywords may stand on both sides of a dash (keyword-dash-keyword, as in END-OF-SELECTION).
package com.sap.rnd.rndrt;

public interface IByteCodeWithKwPairs extends IByteCode {
    boolean isLegalKwMinusKwInitialised();

    /** Registers the keyword pairs the grammar joins with a dash. */
    void extractLegalPairsFromByteCode(short idNum, short minusNum);

    void registerLegalPair(short first, short second);

    boolean canBeFollowedByMinus(short num);

    boolean legalKwMinusKw(short first, short second);
}
