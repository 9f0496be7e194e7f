// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.ITokenIndexResolver: maps a lexem (keyword or
// special terminal of the grammar) to its terminal number.
package com.sap.rnd.rndrt;

public interface ITokenIndexResolver {
    /** @return the terminal number of the lexem, -1 if the grammar does not know it */
    short getTokenIndex(String lexem);

    boolean containsLexem(String lexem);
}
