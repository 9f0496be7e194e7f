/*
 * Declares the editor operations offered to scripts: clipboard and line edits, case changes,
 * comment toggling, line and visibility queries, auto-indent and modified-text state, and caret
 * placement, with teardown inherited from DestructableI.
 */
package com.sap.components.controls.abapeditor.script;

import com.sap.components.controls.abapeditor.pane.DestructableI;

public interface EditorScriptI extends DestructableI {
	void autoComplete();

	boolean autoCorrectEnabled();

	void clipboardCopy();

	void clipboardCut();

	void clipboardPaste();

	void commentSelectedLines();

	void duplicateLine();

	int getFirstVisibleLine();

	int getLastVisibleLine();

	int getLineCount();

	boolean isAutoIndentEnabled();

	boolean isTextModified();

	void lowerCase();

	void moveLineDown();

	void moveLineUp();

	void setAutoIndent(boolean is);

	void setSelectionPosInLine(int line, int column);

	void uncommentSelectedLines();

	void upperCase();
}
