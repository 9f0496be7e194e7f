package com.sap.components.controls.abapeditor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class UndoRedoManager extends UndoManager implements UndoRedoManagerI {

	@Override
	public void clearUndoList() {
		super.discardAllEdits();
	}

	@Override
	public void undoableEditHappened(UndoableEditEvent e) {
		// Edits with an empty presentation name and attribute-only changes are never recorded, so
		// undo skips them.
		if (!isEmptyEdit(e.getEdit()) && (!isStyleChangeEdit(e.getEdit()))) {
			addEdit(e.getEdit());
		}
	}

	private boolean isEmptyEdit(UndoableEdit edit) {
		return edit.getPresentationName().isEmpty();
	}

	/**
	 * A CHANGE edit counts as a style change when the attributes at its start and just past its
	 * end differ.
	 */
	private boolean isStyleChangeEdit(UndoableEdit edit) {

		if (edit instanceof AbstractDocument.DefaultDocumentEvent) {
			AbstractDocument.DefaultDocumentEvent event = (AbstractDocument.DefaultDocumentEvent) edit;
			if (event.getType() == DocumentEvent.EventType.CHANGE) {

				// The cast assumes the document is a DefaultStyledDocument; any other document
				// type throws here.
				DefaultStyledDocument document = (DefaultStyledDocument) event.getDocument();
				int offset = event.getOffset();
				int length = event.getLength();
				AttributeSet oldAttributes = document.getCharacterElement(offset).getAttributes();
				AttributeSet newAttributes = document.getCharacterElement(offset + length).getAttributes();
				return (!oldAttributes.isEqual(newAttributes));
			}
		}

		return false;
	}

}
