package com.sap.components.controls.abapeditor.editor;

import javax.swing.event.UndoableEditListener;

/**
 * Interface for the undo redo feature
 *
 */
public interface UndoRedoManagerI extends UndoableEditListener {
	/**
	 * Returns true if an undo is possible
	 */
	public boolean canUndo();

	/**
	 * Returns true if a redo is possible
	 */
	public boolean canRedo();

	/**
	 * Does an undo
	 */
	public void undo();

	/**
	 * Does a redo
	 */
	public void redo();

	/**
	 * Clears undo list
	 */
	public void clearUndoList();

}
