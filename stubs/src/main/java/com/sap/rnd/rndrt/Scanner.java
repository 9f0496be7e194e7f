// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.Scanner: the base of a language scanner. A subclass
// turns the source into the token list m_input (setInput) and hands the parser one token index after the
// other (getNextToken); the base keeps the list, the reading state and the grammar's lexem table.
package com.sap.rnd.rndrt;

import java.util.ArrayList;
import java.util.List;

public abstract class Scanner {
    /** Terminal number of the end-of-file token, which ends every token list. */
    public static final short NUM_EOF = 2;
    /** Lexem under which the grammar names the terminal number of identifiers. */
    public static final String ID_LEXEM = "#ID#";

    protected ITokenIndexResolver m_byte_code;
    protected List<Token> m_input = new ArrayList<Token>();
    protected ScannerState m_state = new ScannerState();
    /** Cursor position for code completion. */
    protected CursorPos m_completion_pos;
    /** Number of characters typed before the cursor in the token the cursor cuts. */
    protected int m_completion_prefix;

    public Scanner(ITokenIndexResolver byte_code) {
        m_byte_code = byte_code;
    }

    /** Copies the grammar, the tokens and the reading state of the given scanner. */
    public Scanner(Scanner scanner) {
        m_byte_code = scanner.m_byte_code;
        m_input = new ArrayList<Token>(scanner.m_input);
        m_state = new ScannerState(scanner.m_state);
        m_completion_pos = scanner.m_completion_pos;
        m_completion_prefix = scanner.m_completion_prefix;
    }

    /** Scans the source into m_input; the list ends with the end-of-file token. */
    public abstract void setInput(String s, CursorPos start_pos, CursorPos cursor_pos);

    /** @return the index in m_input of the next token for the parser, and moves on */
    public abstract int getNextToken(int nestingLevel);

    /** Empties the token list and starts reading at its beginning. */
    public void resetInput() {
        m_input = new ArrayList<Token>();
        m_state = new ScannerState();
    }

    public List<Token> getInput() {
        return m_input;
    }

    /** @return the token at index, the last token (end of file) beyond the end, null if there is none */
    public Token getToken(int index) {
        if (m_input.isEmpty() || index < 0) {
            return null;
        }
        return m_input.get(Math.min(index, m_input.size() - 1));
    }

    /** @return a copy of the reading state, to go back to later */
    public ScannerState getStateCopy() {
        return new ScannerState(m_state);
    }

    /** @return the terminal number of the lexem in the grammar, -1 if unknown or without grammar */
    public short getTokenIndex(String lexem) {
        return m_byte_code == null ? -1 : m_byte_code.getTokenIndex(lexem);
    }

    /** @return the terminal number of identifiers; keywords have higher numbers */
    public int getActualNUMID() {
        return getTokenIndex(ID_LEXEM);
    }
}
