/*
 * Builds the go-to-line chain for one editor and returns the executor. A dialog bound to the
 * editor and beep is wrapped by a displayer, and the displayer is wrapped by that action executor.
 * Each call creates a new dialog, displayer and executor, so nothing is shared between calls.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorGoToLine;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.gotoline.GoToLineDialog;
import com.sap.components.controls.abapeditor.gotoline.GoToLineDisplayer;
import com.sap.components.controls.abapeditor.gotoline.GoToLineDisplayerI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;

public class GoToLineAssembler {
	
	public static ActionExecutorGoToLine make(EditorI editor, EditorBeepI beep) {
		GoToLineDialog dialog = new GoToLineDialog(editor, beep);
		GoToLineDisplayerI displayer = new GoToLineDisplayer(dialog);
		
		return new ActionExecutorGoToLine(displayer);
	}
	
}
