// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.ErrorState: whether a token was scanned or used correctly.
package com.sap.rnd.rndrt;

public enum ErrorState {
    Correct,
    Erroneous
}
