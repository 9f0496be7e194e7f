// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.resolver.base.TokenCoCoParser: the parser that also
// offers code completion (CoCo) at the cursor; see Parser for what this stand-in's run does.
package com.sap.rnd.rndrt.resolver.base;

import com.sap.rnd.rndrt.IByteCode;
import com.sap.rnd.rndrt.Scanner;

public class TokenCoCoParser extends Parser {
    /** Most keywords offered in one completion. */
    private int mComplMaxKeywords;

    public TokenCoCoParser(IByteCode byte_code, Scanner scanner) {
        super(byte_code, scanner);
    }

    public void setComplMaxKeywords(int max) {
        mComplMaxKeywords = max;
    }
}
