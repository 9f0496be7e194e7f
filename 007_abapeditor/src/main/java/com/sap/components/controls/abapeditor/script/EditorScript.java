/*
 * Lets scripts drive an editor instance: editing commands are looked up by enum in the action set
 * and fired with a synthetic event, while queries read the editor's parameters, preferences or
 * modified-text check directly. Some commands are queued with SwingUtilities.invokeLater to run
 * later on the event thread, and the rest run at once on the caller's thread. Action methods need
 * setActions first, and destroy nulls three of the four fields, so any later call that uses them
 * throws NullPointerException.
 */
package com.sap.components.controls.abapeditor.script;

import com.sap.components.controls.abapeditor.actions.ActionE;
import com.sap.components.controls.abapeditor.actions.ActionGetterI;
import com.sap.components.controls.abapeditor.actions.ActionI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.IsTextModifiedI;
import com.sap.components.controls.abapeditor.preference.PreferenceKeyE;
import com.sap.components.controls.abapeditor.preference.PreferenceSetterI;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

public class EditorScript implements EditorScriptI, EditorScriptSetterI {
	private EditorI mEditor;

	private PreferenceSetterI mPreferenceSetter;

	/**
	 * Null until setActions is called; executeAction dereferences it, so this must be set before
	 * any action method runs, including those already queued with invokeLater.
	 */
	private ActionGetterI mActions;
	
	private IsTextModifiedI mIsTextModified;

	public EditorScript(EditorI editor, PreferenceSetterI preferenceSetter,
			IsTextModifiedI isTextModified) {
		this.mEditor = editor;
		this.mPreferenceSetter = preferenceSetter;
		this.mIsTextModified = isTextModified;
	}

	public void autoComplete() {
		executeAction(ActionE.Autocomplete);
	}

	/**
	 * Always false; nothing is consulted.
	 */
	public boolean autoCorrectEnabled() {
		return false;
	}

	public void clipboardCopy() {
		executeAction(ActionE.Copy);
	}

	public void clipboardCut() {
		// Queued rather than run directly, so the method returns before the text changes and the
		// action sees the editor state at the moment the event thread gets to it.
		SwingUtilities.invokeLater(() -> executeAction(ActionE.Cut));
	}

	public void clipboardPaste() {
		SwingUtilities.invokeLater(() -> executeAction(ActionE.Paste));
	}

	public void commentSelectedLines() {
		SwingUtilities.invokeLater(() -> executeAction(ActionE.LinesComment));
	}

	public void destroy() {
		mEditor = null;
		mPreferenceSetter = null;
		mActions = null;
	}

	public void duplicateLine() {
		executeAction(ActionE.LineDuplicate);
	}

	public int getFirstVisibleLine() {
		return mEditor.getParameters().getFirstVisibleLine();
	}

	public int getLastVisibleLine() {
		return mEditor.getParameters().getLastVisibleLine();
	}

	public int getLineCount() {
		return mEditor.getParameters().getLineCount();
	}

	public boolean isAutoIndentEnabled() {
		return mEditor.getPreferenceGetter().getBoolean(PreferenceKeyE.autoIndent);
	}

	public boolean isTextModified() {
		return mIsTextModified.is();
	}

	public void lowerCase() {
		SwingUtilities.invokeLater(() -> executeAction(ActionE.ToLowerCase));
	}

	public void moveLineDown() {
		SwingUtilities.invokeLater(() -> executeAction(ActionE.LineMoveDown));
	}

	public void moveLineUp() {
		SwingUtilities.invokeLater(() -> executeAction(ActionE.LineMoveUp));
	}

	public void setActions(ActionGetterI actions) {
		this.mActions = actions;
	}

	public void setAutoIndent(boolean is) {
		mPreferenceSetter.setBoolean(PreferenceKeyE.autoIndent, is);
	}

	public void setSelectionPosInLine(int line, int column) {
		SwingUtilities.invokeLater(() -> {
			try {
				// Line and column become a document offset; an invalid pair raises
				// BadLocationException, which is only traced, leaving the caret where it was.
				int offset = mEditor.getPositionHandler().getOffset(line, column);
				mEditor.getPane().setCaretPosition(offset);
			} catch (BadLocationException e) {
				T.raceError("EditorScript.setSelectionPosInLine()", e);
			}
		});
	}

	public void uncommentSelectedLines() {
		SwingUtilities.invokeLater(() -> executeAction(ActionE.LinesUncomment));
	}

	public void upperCase() {
		SwingUtilities.invokeLater(() -> executeAction(ActionE.ToUpperCase));
	}

	/**
	 * Calls the looked-up action directly with an ACTION_PERFORMED event whose source is the
	 * editor pane and whose command is the action's name.
	 */
	private void executeAction(ActionE type) {
		ActionI action = mActions.get(type);
		ActionEvent mockEvent = new ActionEvent(mEditor.getPane(), ActionEvent.ACTION_PERFORMED,
				action.getName());
		action.actionPerformed(mockEvent);
	}
}
