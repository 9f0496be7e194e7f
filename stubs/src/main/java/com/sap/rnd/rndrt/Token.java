// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.Token: one scanned token (terminal number, text,
// category, offset in the source, error state).
package com.sap.rnd.rndrt;

public class Token {
    public short m_num;
    public String m_lexem;
    public Category m_category;
    public int m_offset;
    public ErrorState m_err_state;

    /**
     * The line, column, start-of-line flag and the last number are what the scanner knows of the
     * position; the editor reads only the offset and the text, so this stand-in keeps only those.
     */
    public Token(short num, String lexem, Category category, int offset, int line, int column,
            boolean start_of_line, ErrorState err_state, short flags) {
        m_num = num;
        m_lexem = lexem;
        m_category = category;
        m_offset = offset;
        m_err_state = err_state;
    }

    public String getM_lexem() {
        return m_lexem;
    }

    public int getOffset() {
        return m_offset;
    }

    /** The length of the token's text. */
    public int getLength() {
        return m_lexem == null ? 0 : m_lexem.length();
    }
}
