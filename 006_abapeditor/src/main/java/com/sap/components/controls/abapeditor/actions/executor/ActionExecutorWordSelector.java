/*
 * Selects the word around the caret, where a word is a run of letters or digits. getWordStart
 * scans backward and getWordEnd scans forward from the same offset, and select sets the selection
 * between the two. Underscores and punctuation end a word, so in "DATA lv_x." a caret between l
 * and v selects "lv", with start 5 and end 7.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.WordSelectorI;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * 
 * The ActionExecutorWordSelector selects the word around a given offset
 * and determines the word boundaries.
 *
 */
public class ActionExecutorWordSelector implements ActionExecutorI, WordSelectorI {

    /**
     * Selects the current word
     */
    @Override
    public void execute(EditorPane pane) {
        try {
            // A bad caret offset is ignored and leaves the selection unchanged.
            select(pane.getCaretPosition(), pane);
        } catch (BadLocationException e) {
        }
    }


    @Override
    public int getWordEnd(int caretPosition, EditorPane pane) throws BadLocationException {
        Document document = pane.getDocument();
        int wordEnd = caretPosition;
        int length = document.getLength();

        // Offset 0 skips the range check, even on an empty document, where the loop below then
        // does nothing.
        if (wordEnd != 0) {
            if(wordEnd > length) {
                throw new BadLocationException("offset must be lesser than length", wordEnd);
            }
        }

        while(wordEnd < length) {
            String charAfter = document.getText(wordEnd, 1);

            if (!Character.isLetterOrDigit(charAfter.charAt(0))) {
                break;
            }

            wordEnd++;
        }

        return wordEnd;
    }


    @Override
    public int getWordStart(int caretPosition, EditorPane pane) throws BadLocationException {
        Document document = pane.getDocument();
        int wordStart = caretPosition;
        if (wordStart < 0 || (wordStart > 0 && wordStart > document.getLength())) {
            throw new BadLocationException("offset must be positive and lesser than length", wordStart);
        }

        while (wordStart > 0) {
            String charBefore = document.getText(wordStart - 1, 1);
            if (!Character.isLetterOrDigit(charBefore.charAt(0))) {
                break;
            }
            wordStart--;
        }

        return wordStart;
    }


    @Override
    public void select(int offset, EditorPane pane) throws BadLocationException {
        int start = getWordStart(offset, pane);
        int end = getWordEnd(offset, pane);
        // JTextComponent leaves the mark at start and the caret at end. When the offset touches no
        // word, start equals end and the selection is empty.
        pane.setSelectionEnd(end);
        pane.setSelectionStart(start);
    }


}
