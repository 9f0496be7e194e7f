/*
 * Binds one ActionE entry to pluggable name, shortcut, text, validator and executor objects. When
 * fired, it asks the validator first and, only if that passes, hands the event's text component to
 * the executor as an EditorPane.
 */
package com.sap.components.controls.abapeditor.actions;

import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorI;
import com.sap.components.controls.abapeditor.actions.validator.ValidatorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class EditorAction extends TextAction implements ActionI {
	
	private ActionE mType;
	private ActionExecutorI mExecutor;
	private ActionNameI mName;
	private ActionShortcutI mShortcut;
	private ActionTextI mText;
	private ValidatorI mValidator;
	
	public EditorAction(ActionE type, ActionNameI name, ActionShortcutI shortcut,
			ValidatorI validator, ActionExecutorI executor, ActionTextI text){
		// The Swing action name is fixed from name.get() at construction, while getName calls
		// get() again on each call.
		super(name.get());
		this.mType = type;
		this.mName = name;
		this.mShortcut = shortcut;
		this.mValidator = validator;
		this.mExecutor = executor;
		this.mText = text;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!shallExecute()){
			return;
		}
		// TextAction falls back to the most recently focused text component when the event source
		// is not one; the cast below fails if that component is not an EditorPane.
		JTextComponent text =  getTextComponent(e);
		mExecutor.execute((EditorPane) text);
	}

	@Override
	public String getName() {
		return mName.get();
	}

	@Override
	public KeyStroke getShortcut() {
		return mShortcut.get();
	}

	@Override
	public String getText() {
		return mText.get();
	}

	@Override
	public ActionE getType() {
		return mType;
	}
	
	@Override
	public boolean shallExecute() {
		return mValidator.validate();
	}
}
