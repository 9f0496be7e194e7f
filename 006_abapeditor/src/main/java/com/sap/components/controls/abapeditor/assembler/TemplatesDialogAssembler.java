/*
 * Builds the templates dialog for one editor and returns it. A file loader feeds a template
 * parser, and the dialog is given the editor and that parser. Each call creates a new loader,
 * parser and dialog, so calls share no state.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.template.TemplatesFileLoader;
import com.sap.components.controls.abapeditor.template.TemplatesFileLoaderI;
import com.sap.components.controls.abapeditor.template.TemplatesParser;
import com.sap.components.controls.abapeditor.template.TemplatesParserI;
import com.sap.components.controls.abapeditor.template.ui.TemplatesDialog;

public class TemplatesDialogAssembler {
	
	public static TemplatesDialog make(EditorI editor) {
		TemplatesFileLoaderI fileLoader = new TemplatesFileLoader();
		TemplatesParserI parser = new TemplatesParser(fileLoader);
		
		TemplatesDialog templatesDialog = new TemplatesDialog(editor, parser);
		
		return templatesDialog;
	}
	
}
