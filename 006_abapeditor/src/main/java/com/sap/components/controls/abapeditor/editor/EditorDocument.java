/*
 * Styled text model of the editor that lexes its whole text again after every insert or remove and
 * passes the new line count to the editor parameters. Inserts and removals must first pass an
 * editability check. That check is supplied through setDependencies, together with the position
 * handler that turns a line and column into an offset. setDependencies must therefore run before
 * any insert or remove. If no edit has happened yet, the token list is built on its first request.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.lexer.AbapEditorLexerI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.protectedlines.IsEditableI;
import com.sap.platin.trace.T;

import javax.swing.JEditorPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class EditorDocument extends DefaultStyledDocument implements DestructableI {

    private AbapEditorLexerI mLexer;
    /**
     * Replaced by each parse, and null while the lexer is null.
     */
    private AbapEditorTokensI mTokenList;

    private IsEditableI mIsEditable;
    private PositionHandlerI mPositionHandler;
    private EditorParametersI mParameter;

    public EditorDocument(JEditorPane pane, AbapEditorLexerI lexer, EditorParametersI parameter) {
        mLexer = lexer;
        mParameter = parameter;

        // Attribute-only changes fire changedUpdate, which is ignored here, so restyling never
        // causes a new parse.
        addDocumentListener(new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) {
                //unused
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                // Each insert or remove lexes the full text again, so the cost of an edit grows
                // with the size of the document.
                parse();
                mParameter.setLineCount(getLineCount());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                parse();
                mParameter.setLineCount(getLineCount());
            }
        });
    }


    public void clearDocument() {
        try {
            // This call goes through the overridden remove, so text that is not editable may stay
            // in the document.
            remove(0, getLength());

            Element root = getDefaultRootElement();
            // An empty document still has one paragraph. Each paragraph that remains has its
            // colours, bold and font settings stripped.
            for (int i = 0; i < root.getElementCount(); i++) {
                Element paragraph = root.getElement(i);
                int start = paragraph.getStartOffset();
                int end = paragraph.getEndOffset();


                AttributeSet attrs = paragraph.getAttributes();
                MutableAttributeSet newAttrs = new SimpleAttributeSet(attrs);
                newAttrs.removeAttribute(StyleConstants.Background);
                newAttrs.removeAttribute(StyleConstants.Foreground);
                newAttrs.removeAttribute(StyleConstants.Bold);

                newAttrs.removeAttribute(StyleConstants.FontFamily);
                newAttrs.removeAttribute(StyleConstants.FontSize);


                // With replace set to true, the range's character attributes become exactly the
                // copied paragraph attributes, minus the removed keys.
                setCharacterAttributes(start, end - start, newAttrs, true);
            }

        } catch (BadLocationException e) {
            T.raceError("EditorDocument.clearDocument(): ", e);
        }
    }

    @Override
    public void destroy() {

        mTokenList.destroy();

        mLexer = null;
        mTokenList = null;

        mIsEditable = null;
        mPositionHandler = null;
        mParameter = null;
    }


    public int getLine(int offset) throws BadLocationException {
        if (offset < 0) {
            throw new BadLocationException("[ERROR] Negative offset " + offset + "!", getLength());
        } else if (offset > getLength()) {
            throw new BadLocationException("[ERROR] Invalid offset " + offset + ", document length "
                    + getLength() + "!", getLength());
        }
        return getDefaultRootElement().getElementIndex(offset) + 1;
    }

    /**
     * Counts the root's paragraph elements, so even an empty document reports 1.
     */
    public int getLineCount() {
        return getDefaultRootElement().getElementCount();
    }

    public AbapEditorTokensI getTokenList() {
        if (mTokenList == null) {
            parse();
        }
        return mTokenList;
    }

    public void insertString(int line, int column, String text) {
        try {
            // The offset is the line's start offset plus the column. A failure is passed to
            // T.raceError and nothing is inserted.
            int offset = mPositionHandler.getOffsetStartFromLine(line) + column;
            this.insertString(offset, text, null);
        } catch (BadLocationException e) {
            T.raceError(
                    String.format(
                            "EditorDocument.insertString(): error while trying to insert '%s' string into line %d, column %d.",
                            text, line, column),
                    e);
        }
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributeSet)
            throws BadLocationException {
        // Text aimed at a non-editable offset is dropped without an exception.
        if (mIsEditable.is(offset)) {
            super.insertString(offset, text, attributeSet);
        }
    }

    public void parse() {

        if (mLexer == null) {
            mTokenList = null;
            return;
        }

        try {
            // The full current text is lexed; if that fails, the previous token list is kept.
            mTokenList = mLexer.parse(getText(0, getLength()));
        } catch (BadLocationException ex) {
            T.raceError("EditorDocument.parse(): Error when parsing", ex);
        }
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {

        boolean isNextPositionEditable = true;

        // The second check runs only when offset + 1 is within the document length; otherwise it
        // counts as editable.
        if (offset + 1 <= getLength()) {
            // Example: remove(10, 3) also asks whether offset 11 with length 2 is editable, and
            // both checks must pass before anything is removed.
            isNextPositionEditable = mIsEditable.is(offset + 1, length - 1);
        }

        /**
         * The next position is checked in order to avoid a scenario in which when removing two or
         * more characters the document states that the characters can be removed if and only if the
         * current AND the following ones are editable.
         */
        if (mIsEditable.is(offset, length) && isNextPositionEditable) {
            super.remove(offset, length);
        }
    }

    /**
     * Must be called before any insert or remove, since both read the editability check; the
     * position handler is taken from the editor.
     */
    public void setDependencies(EditorI editor, IsEditableI isEditable) {
        mPositionHandler = editor.getPositionHandler();
        mIsEditable = isEditable;
    }
}
