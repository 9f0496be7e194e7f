/*
 * Converts between document offsets and line and column positions, using the document's root
 * element, whose child elements are the lines. Lines passed in start at 1, so line n is child
 * element n - 1, and columns start at 1. Positions out of range raise BadLocationException
 * carrying the document length.
 */
package com.sap.components.controls.abapeditor.editor;

import javax.swing.text.BadLocationException;

public class PositionHandler implements PositionHandlerI {

    private EditorDocument mDocument;

    public PositionHandler(EditorDocument document) {
        mDocument = document;
    }


    public int getColumn(int offset) throws BadLocationException {
        int line = getLine(offset);
        return offset - getOffsetStartFromLine(line) + 1;
    }


    public int getLine(int offset) throws BadLocationException {
        return mDocument.getLine(offset);
    }


    public int getLineCount() {
        return mDocument.getLineCount();
    }


    public int getOffset(int line, int column) throws BadLocationException {

        if (column < 1) {
            throw new BadLocationException("[ERROR] Negative/Null column " + column + "!", mDocument.getLength());
        }

        int currentOffset =  getOffsetStartFromLine(line) + column - 1;

        if (currentOffset > mDocument.getLength()) {
            throw new BadLocationException("[ERROR] Invalid offset " + currentOffset + " (line " + line + ", column " + column + "), document length " + mDocument.getLength() + "!", mDocument.getLength());
        }

        return currentOffset;

    }

    /**
     * The element end offset in a Swing document lies past the line's last character, after its
     * newline.
     */
    public int getOffsetEndFromLine(int line) throws BadLocationException {

        if (line < 1) {
            throw new BadLocationException("[ERROR] Negative/Null line " + line + "!", mDocument.getLength());
        }

        if (line > mDocument.getDefaultRootElement().getElementCount()) {
            throw new BadLocationException("[ERROR] Invalid line " + line + ", line count " + mDocument.getDefaultRootElement().getElementCount(), mDocument.getLength());
        }

        return mDocument.getDefaultRootElement().getElement(line - 1).getEndOffset();

    }

    public int getOffsetStartFromLine(int line) throws BadLocationException {

        if (line < 1) {
            throw new BadLocationException("[ERROR] Negative line " + line + "!", mDocument.getLength());
        }

        if (line > mDocument.getDefaultRootElement().getElementCount()) {
            throw new BadLocationException("[ERROR] Invalid line " + line + ", line count " + mDocument.getDefaultRootElement().getElementCount(), mDocument.getLength());
        }

        return mDocument.getDefaultRootElement().getElement(line - 1).getStartOffset();

    }

}
