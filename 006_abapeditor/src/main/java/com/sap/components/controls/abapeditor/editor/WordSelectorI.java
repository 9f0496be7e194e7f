/*
 * Finds word boundaries around a document offset in an editor pane and selects the word found
 * there.
 */
package com.sap.components.controls.abapeditor.editor;

import javax.swing.text.BadLocationException;

/**
 * The interface of a word selector
 *
 */
public interface WordSelectorI {
	int getWordStart(int position, EditorPane editor) throws BadLocationException;

	int getWordEnd(int position, EditorPane editor) throws BadLocationException;

	void select(int position, EditorPane editor) throws BadLocationException;
}
