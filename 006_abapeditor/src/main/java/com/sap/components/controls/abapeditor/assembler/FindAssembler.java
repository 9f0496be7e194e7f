/*
 * Wires find-and-replace into one editor. A replacer over the editor and a finder over its pane
 * are combined with the editor's language, pane and beep into a find dialog.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.find.FindDialog;
import com.sap.components.controls.abapeditor.find.Finder;
import com.sap.components.controls.abapeditor.find.FinderI;
import com.sap.components.controls.abapeditor.find.Replacer;
import com.sap.components.controls.abapeditor.find.ReplacerI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;

public class FindAssembler {
	
	public static void make(EditorI editor, EditorBeepI beep) {
		ReplacerI replacer = new Replacer(editor);
		FinderI finder = new Finder(editor.getPane());
		
		FindDialog findDialog = new FindDialog(editor.getLanguage(), finder, replacer, editor.getPane(), beep);
		// Nothing is returned; the pane receives the dialog through this setter.
		editor.getPane().setFindDialogDependencies(findDialog);
	}
	
}
