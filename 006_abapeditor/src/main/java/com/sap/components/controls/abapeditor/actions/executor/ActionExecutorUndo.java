/*
 * Undoes the most recent edit through the undo/redo manager, or beeps when nothing can be undone;
 * the pane argument is ignored.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.UndoRedoManagerI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;

public class ActionExecutorUndo implements ActionExecutorI {

    private UndoRedoManagerI mUndoRedoManager;
    private EditorBeepI mBeep;

	public ActionExecutorUndo(UndoRedoManagerI undoRedoManager, EditorBeepI beep) {
		mUndoRedoManager = undoRedoManager;
		mBeep = beep;
	}

	@Override
	public void execute(EditorPane pane) {
		// Checking first means undo is only called when a step is available.
		if (mUndoRedoManager.canUndo()) {
			mUndoRedoManager.undo();
		} else {
		    mBeep.beep();
		}
	}
}
