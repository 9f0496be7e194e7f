/*
 * Exposes copy, line duplication and auto-indent control to scripts. The copy and duplicate
 * actions come in through the setter interface and must be set before copyToClipboard or
 * duplicateLine. Each of those fires its action with a synthetic ACTION_PERFORMED event whose
 * source is the editor pane and whose command is the action's name. Auto-indent is written through
 * the preference setter but read back through the editor's own preference getter. destroy nulls
 * every reference, after which the copy, duplicate and auto-indent methods cannot be used.
 */
package com.sap.components.controls.abapeditor.script;

import com.sap.components.controls.abapeditor.actions.ActionI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.preference.PreferenceKeyE;
import com.sap.components.controls.abapeditor.preference.PreferenceSetterI;

import java.awt.event.ActionEvent;

/**
 * Implementation of an editor script interface. Makes some useful functions
 * like auto-indent enable/disable and copy to clipboard available to control
 * the source editor.
 */
public class EditorScript implements EditorScriptI, EditorScriptSetterI {

	private EditorI mEditor;
	private PreferenceSetterI mPreferenceSetter;
	private ActionI mActionCopy;
	private ActionI mActionDuplicateLines;


	/**
	 * Constructor.
	 *
	 * @param editor - editor
	 * @param preferenceSetter - preference setter
	 */
	public EditorScript(EditorI editor, PreferenceSetterI preferenceSetter) {
		mEditor = editor;
		mPreferenceSetter = preferenceSetter;
	}


	@Override
	public void copyToClipboard() {
		ActionEvent mockEvent = new ActionEvent(mEditor.getPane(),
												ActionEvent.ACTION_PERFORMED,
												mActionCopy.getName());

		mActionCopy.actionPerformed(mockEvent);
	}


	@Override
	public void destroy() {
		mEditor = null;
		mPreferenceSetter = null;
		mActionCopy = null;
		mActionDuplicateLines = null;
	}


	@Override
	public void duplicateLine() {
		ActionEvent mockEvent = new ActionEvent(mEditor.getPane(),
												ActionEvent.ACTION_PERFORMED,
												mActionDuplicateLines.getName());

		mActionDuplicateLines.actionPerformed(mockEvent);
	}


	@Override
	public boolean isAutoIndentEnabled() {
		// Reads through the editor's getter rather than a stored one, so the value depends on the
		// getter the editor supplies.
		return mEditor.getPreferenceGetter().getBoolean(PreferenceKeyE.autoIndent);
	}


	@Override
	public void setAutoIndent(boolean is) {
		mPreferenceSetter.setBoolean(PreferenceKeyE.autoIndent, is);
	}


	@Override
	public void setActionCopy(ActionI action) {
		mActionCopy = action;
	}


	@Override
	public void setActionDuplicateLines(ActionI action) {
		mActionDuplicateLines = action;
	}
}
