package com.sap.components.controls.abapeditor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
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
	 * Every CHANGE edit counts as a style change: in a styled document it only ever changes
	 * attributes, also where the attributes at its start and just past its end are equal.
	 */
	private boolean isStyleChangeEdit(UndoableEdit edit) {

		if (edit instanceof AbstractDocument.DefaultDocumentEvent) {
			AbstractDocument.DefaultDocumentEvent event = (AbstractDocument.DefaultDocumentEvent) edit;
			if (event.getType() == DocumentEvent.EventType.CHANGE) {
				return true;
			}
		}

		return false;
	}

}
