/*
 * Contract for mapping between document offsets and 1-based line and column positions; every
 * method except getLineCount may raise BadLocationException.
 */
package com.sap.components.controls.abapeditor.editor;

import javax.swing.text.BadLocationException;

public interface PositionHandlerI {

    public int getColumn(int offset) throws BadLocationException;

    public int getLine(int offset) throws BadLocationException;

    public int getLineCount();

    public int getOffset(int line, int column) throws BadLocationException;

    public int getOffsetEndFromLine(int line) throws BadLocationException;

    public int getOffsetStartFromLine(int line) throws BadLocationException;

}
