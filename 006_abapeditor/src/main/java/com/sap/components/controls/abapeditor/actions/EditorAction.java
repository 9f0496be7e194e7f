package com.sap.components.controls.abapeditor.actions;

import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorI;
import com.sap.components.controls.abapeditor.actions.validator.ValidatorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/** Represents a single action of the {@link EditorPane} e.g. Autocomplete, Copy, Find etc.
 * Each {@link EditorAction} consists of five aspects:
 * <ol><li>{@link ActionName} - which represents a string name of the action for the {@link TextAction}</li>
 *     <li>{@link ActionShortcut} - represents a shortcut, prepared with {@link KeyStroke} class</li>
 *     <li>{@link ValidatorI} - which validates if action should be executed</li>
 *     <li>{@link ActionExecutorI} - which performs the "execution" of the action</li>
 *     <li>{@link ActionText} - provides the translated text of the action</li></ol> */
public class EditorAction extends TextAction implements ActionI
{
    /**
     * The name given to super() and the one getName returns come from this same object. They
     * differ only if its get() changes over time.
     */
    private ActionNameI mName;
    private ActionShortcutI mShortcut;
    private ValidatorI mValidator;
    private ActionExecutorI mExecutor;
    private ActionTextI mText;

    public EditorAction(ActionNameI name, ActionShortcutI shortcut, ValidatorI validator, ActionExecutorI executor, ActionTextI text) {
        // TextAction takes its name here, once, at construction time.
        super(name.get());
        mName = name;
        mShortcut = shortcut;
        mValidator = validator;
        mExecutor = executor;
        mText = text;
    }

    /** Calls the {@link ValidatorI#validate()} method and if true, then calls the {@link ActionExecutorI#execute} method with
     * an executing editor pane. If {@link ValidatorI} return false, nothing is done */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The validator is checked before the source component is resolved, so a rejected trigger
        // has no effect on the editor.
        if (shallExecute() == false) {
            return;
        }
        JTextComponent text = getTextComponent(e);
        // The cast assumes the component that triggered the action is an EditorPane; any other
        // JTextComponent throws ClassCastException.
        mExecutor.execute((EditorPane) text);
    }

    /** @return {@link TextAction} name */
    @Override
    public String getName() {
        return mName.get();
    }
    /** @return {@link TextAction} keyboard shortcut */
    @Override
    public KeyStroke getShortcut() {
        return mShortcut.get();
    }
    @Override
    public String getText() {
        return mText.get();
    }
    @Override
    public boolean shallExecute() {
        return mValidator.validate();
    }
}
