// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.resolver.base.Parser: runs the grammar over the
// tokens the scanner delivers. This stand-in carries no grammar rules: a run reads the scanner's tokens one
// after the other (through Scanner.getNextToken, so chained statements are replayed as the scanner does it)
// up to the end-of-file token, which leaves the scanned token list (Scanner.getInput) as the result. The
// stack of rule frames therefore stays empty; the members an error recovery hook uses work on it all the same.
package com.sap.rnd.rndrt.resolver.base;

import com.sap.rnd.rndrt.Category;
import com.sap.rnd.rndrt.CursorPos;
import com.sap.rnd.rndrt.ErrorState;
import com.sap.rnd.rndrt.IByteCode;
import com.sap.rnd.rndrt.IHaltedCallback;
import com.sap.rnd.rndrt.Scanner;
import com.sap.rnd.rndrt.Token;
import com.sap.rnd.rndrt.rtapi.IRNDErrorRecoveryHook;

import java.io.PrintStream;
import java.util.List;

public class Parser {

    public enum CompletionModes {
        COMPL_MODE_NONE(0);

        private final int mValue;

        CompletionModes(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /** Terminal number of a new line token. */
    private static final short NUM_NL = 3;

    public Scanner m_scanner;
    /** true: after a syntax error the error recovery skips ahead and goes on. */
    public boolean m_resync;
    /** Trace output, none if null. */
    public PrintStream m_trace;
    /** The path being parsed. */
    public Path m_current;

    /** Called on a syntax error; without grammar rules no token sequence is one, so it is only kept. */
    private IRNDErrorRecoveryHook mErrorRecoveryHook;
    /** Bound for the grammar's search of alternative paths; without rules there are none to search. */
    private int mMaxPathsChecked;
    /** Token index the last error recovery went on from. */
    private int mLastSyncPoint;
    private boolean mVMStopped;

    /** The grammar's lexems are read by the scanner; this stand-in has no rules to take from byte_code. */
    public Parser(IByteCode byte_code, Scanner scanner) {
        m_scanner = scanner;
        m_current = new Path(scanner);
    }

    /**
     * Scans the source, ended by the NUL character that scanners read as end of file (they read one
     * character ahead); the run starts at its first token. A token list the scanner left without the
     * end-of-file token gets one. The completion context is not used here.
     */
    public void setInput(String source, CursorPos start_pos, CursorPos cursor_pos, Object completion_context) {
        m_scanner.setInput(source + '\0', start_pos, cursor_pos);
        List<Token> input = m_scanner.getInput();
        if (input.isEmpty() || input.get(input.size() - 1).m_num != Scanner.NUM_EOF) {
            input.add(new Token(Scanner.NUM_EOF, "#EOF#", Category.CAT_WS, source.length(), 0, 0, false, ErrorState.Correct, (short) 0));
        }
        m_current = new Path(m_scanner);
        m_current.m_la_index = m_scanner.getNextToken(0);
        mLastSyncPoint = m_current.m_la_index;
        mVMStopped = false;
    }

    /**
     * Reads the tokens up to the end of file. Every haltedInterval tokens the callback is asked
     * whether to go on.
     *
     * @return true if the run reached the end of file
     */
    public boolean run(int complete_mode, IHaltedCallback halted, int haltedInterval) {
        mVMStopped = false;
        int steps = 0;
        while (!mVMStopped) {
            if (m_current.getPathLATokenNum() == Scanner.NUM_EOF) {
                return true;
            }
            skipToken();
            steps++;
            if (haltedInterval > 0 && steps % haltedInterval == 0 && halted != null && !halted.run()) {
                return false;
            }
        }
        return false;
    }

    public void setErrorRecoveryHook(IRNDErrorRecoveryHook hook) {
        mErrorRecoveryHook = hook;
    }

    public void setMaxPathsChecked(int max) {
        mMaxPathsChecked = max;
    }

    public void setLastSyncPoint(int tokenIndex) {
        mLastSyncPoint = tokenIndex;
    }

    public void setVMStopped() {
        mVMStopped = true;
    }

    public void setVMProceed() {
        mVMStopped = false;
    }

    public int getCurrentTokenIndex() {
        return m_current.m_la_index;
    }

    public Token getCurrentToken() {
        return m_scanner.getToken(m_current.m_la_index);
    }

    /** Moves the look-ahead on to the next token. */
    public void skipToken() {
        m_current.m_la_index = m_scanner.getNextToken(m_current.m_BP.is_null() ? 0 : m_current.m_BP.getStackframe().getParentDepth() + 1);
    }

    /** @return the last token before the look-ahead that is not a new line, null if there is none */
    public Token previousTokIgnoringNL() {
        for (int i = m_current.m_la_index - 1; i >= 0; i--) {
            Token t = m_scanner.getToken(i);
            if (t != null && t.m_num != NUM_NL) {
                return t;
            }
        }
        return null;
    }

    /**
     * @return how many frames, from frame down, must be dropped to reach one whose rule can go on with the
     *         token laNum; 0 if none can. Without grammar rules no frame has a follow set, so none can.
     */
    public int determineStackLevelsToPopViaByFollowSet(Stackframe frame, int laNum) {
        return 0;
    }

    /** Drops the current frame, going back to the frame it was called from. */
    public void returnFromOneStackframe() {
        if (!m_current.m_BP.is_null()) {
            m_current.m_BP = m_current.m_BP.getStackframe().m_save_BP;
        }
    }

    /** Writes the indentation of the current frame depth to the trace. */
    public void traceindent() {
        if (m_trace != null) {
            int depth = m_current.m_BP.is_null() ? 0 : m_current.m_BP.getStackframe().getParentDepth() + 1;
            for (int i = 0; i < depth; i++) {
                m_trace.print("  ");
            }
        }
    }
}
