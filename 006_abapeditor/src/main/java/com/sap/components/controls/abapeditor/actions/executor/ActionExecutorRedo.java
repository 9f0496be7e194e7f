/*
 * Redoes the most recently undone edit through the undo/redo manager, or beeps when nothing can be
 * redone; the pane argument is ignored.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.UndoRedoManagerI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;

public class ActionExecutorRedo implements ActionExecutorI {

    private UndoRedoManagerI mUndoRedoManager;
    private EditorBeepI mBeep;

	public ActionExecutorRedo(UndoRedoManagerI undoRedoManager, EditorBeepI beep) {
		mUndoRedoManager = undoRedoManager;
		mBeep = beep;
	}

	@Override
	public void execute(EditorPane pane) {
		// Checking first means redo is only called when a step is available.
		if (mUndoRedoManager.canRedo()) {
			mUndoRedoManager.redo();
		} else {
		    mBeep.beep();
		}
	}
}
