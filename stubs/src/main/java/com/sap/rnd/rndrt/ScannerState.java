// Stand-in for the RND parser runtime's scanner state (the type of Scanner.m_state): where reading stands in
// the token list and how a chained statement (prefix, colon, commas) is being replayed.
package com.sap.rnd.rndrt;

public class ScannerState {
    /** Index of the next token to hand to the parser. */
    public int m_input_pos;
    /** Index of the first token of the current statement. */
    public int m_start_of_sentence;
    /** Index of the colon of a chained statement, -1 if none. */
    public int m_colon_pos;
    /** Index to go on at when the colon is reached again, -1 if none. */
    public int m_pos_to_proceed;
    /** true while chained-statement handling is switched off. */
    public boolean m_no_chain_stmt;

    public ScannerState() {
        m_colon_pos = -1;
        m_pos_to_proceed = -1;
    }

    public ScannerState(ScannerState other) {
        m_input_pos = other.m_input_pos;
        m_start_of_sentence = other.m_start_of_sentence;
        m_colon_pos = other.m_colon_pos;
        m_pos_to_proceed = other.m_pos_to_proceed;
        m_no_chain_stmt = other.m_no_chain_stmt;
    }
}
