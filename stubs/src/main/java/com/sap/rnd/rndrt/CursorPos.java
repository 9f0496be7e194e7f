// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.CursorPos: a line and column (1-based) in a named include.
package com.sap.rnd.rndrt;

public class CursorPos {
    public int m_line;
    public int m_column;
    public String m_include_name;

    public CursorPos(int line, int column, String include_name) {
        m_line = line;
        m_column = column;
        m_include_name = include_name;
    }
}
