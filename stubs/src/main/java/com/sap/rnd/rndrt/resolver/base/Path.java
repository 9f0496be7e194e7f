// Stand-in for the RND parser runtime's parse path (the type of Parser.m_current): the look-ahead token, the
// current stack frame and the position the path starts from.
package com.sap.rnd.rndrt.resolver.base;

import com.sap.rnd.rndrt.Scanner;
import com.sap.rnd.rndrt.ScannerState;
import com.sap.rnd.rndrt.Token;

public class Path {
    /** Index of the look-ahead token in the scanner's token list. */
    public int m_la_index;
    /** The current stack frame. */
    public FramePtr m_BP = new FramePtr(null);

    private final Scanner mScanner;
    private ScannerState mOrigin;

    Path(Scanner scanner) {
        mScanner = scanner;
    }

    /** @return the terminal number of the look-ahead token, end of file if there is none */
    public int getPathLATokenNum() {
        Token t = mScanner.getToken(m_la_index);
        return t == null ? Scanner.NUM_EOF : t.m_num;
    }

    /** Makes the given scanner position the start of this path; the path has then nothing to replay. */
    public void storeCurrentPositionAsOriginClearingInstructions(ScannerState origin) {
        mOrigin = origin;
    }
}
