/*
 * Builds the editor's actions and registers each with the editor kit. Every factory method
 * assembles one EditorAction from five parts: a name and a shortcut keyed by the same ActionE
 * constant, display text resolved through the editor's language, a Validator wrapping a list of
 * rules, and an executor that does the work. make calls the factories one after another with a
 * shared editor and shared collaborators, adds each result to the kit, and passes the copy and
 * duplicate-lines actions on to the script setter. Actions that change text get an
 * IsChangeModeRule, while copy, find, help and similar actions get an empty rule list. Building
 * the word selector also attaches mouse listeners to the editor pane, so that factory has a side
 * effect beyond returning an action.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.actions.ActionE;
import com.sap.components.controls.abapeditor.actions.ActionI;
import com.sap.components.controls.abapeditor.actions.ActionName;
import com.sap.components.controls.abapeditor.actions.ActionNameI;
import com.sap.components.controls.abapeditor.actions.ActionShortcut;
import com.sap.components.controls.abapeditor.actions.ActionShortcutI;
import com.sap.components.controls.abapeditor.actions.ActionText;
import com.sap.components.controls.abapeditor.actions.ActionTextI;
import com.sap.components.controls.abapeditor.actions.EditorAction;
import com.sap.components.controls.abapeditor.actions.caretupdater.AlternativeCaretUpdater;
import com.sap.components.controls.abapeditor.actions.caretupdater.CaretAfterChangeUpdater;
import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.caretupdater.DefaultCaretUpdater;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetter;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorAutocomplete;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorCopy;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorFind;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorFindNext;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorFindPrevious;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorHelp;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorI;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLineDelete;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLineDuplicate;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLineMove;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLineMoveE;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesComment;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesCopy;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesCut;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesIndentDecrease;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesIndentIncrease;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesUncomment;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorNewLineIndent;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorRedo;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorStatusBarInfo;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorToCase;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorToCaseE;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorUndo;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorWordSelector;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactory;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.validator.IsCaretNotInFirstLine;
import com.sap.components.controls.abapeditor.actions.validator.IsCaretNotInLastLine;
import com.sap.components.controls.abapeditor.actions.validator.IsChangeModeRule;
import com.sap.components.controls.abapeditor.actions.validator.IsSingleLineSelectedRule;
import com.sap.components.controls.abapeditor.actions.validator.ValidationRuleI;
import com.sap.components.controls.abapeditor.actions.validator.Validator;
import com.sap.components.controls.abapeditor.actions.validator.ValidatorI;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParametersGetterI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorKit;
import com.sap.components.controls.abapeditor.editor.UndoRedoManagerI;
import com.sap.components.controls.abapeditor.editor.WordSelector;
import com.sap.components.controls.abapeditor.menu.StatusBarHandlerI;
import com.sap.components.controls.abapeditor.script.EditorScriptSetterI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static factory methods; it keeps no fields, so all state lives in the
 * editor, the kit and the objects each factory creates. Each call to a factory creates new name,
 * shortcut, text, validator, change-setter and caret-updater instances, so no two actions share
 * these helpers.
 */
public class ActionsAssembler {

	/**
	 * Wires the full action set into the kit in a fixed order and registers 24 actions. The editor
	 * supplies the language, pane and position handler that the factories read. The goToLineAction
	 * executor, the undo/redo manager, the beep and the status-bar handler are built by the caller
	 * and only passed through. The script setter receives two of the built actions, so it must be
	 * ready to accept them before this method runs.
	 */
	public static void make(EditorKit kit, EditorI editor, AutocompleteParametersGetterI autocompleteParametersGetter, UndoRedoManagerI undoRedoManager, 
			EditorBeepI beep, StatusBarHandlerI statusBarHandler, ActionExecutorI goToLineAction, EditorScriptSetterI scriptSetter) {
	
		// Reused for every action; the script-setter calls below depend on which action this
		// variable holds at that moment.
		ActionI action;
		
		// Autocomplete reads its parameters lazily through the getter supplied by the caller.
		action = makeAutocomplete(editor, autocompleteParametersGetter);
		kit.addAction(action);
		
		action = makeCopy(editor);
		kit.addAction(action);
		
		// Must stay directly after makeCopy: action holds the copy action only until the next
		// assignment, so moving this call would hand a different action to the script setter.
		scriptSetter.setActionCopy(action);
		
		action = makeFind(editor);
		kit.addAction(action);
		
		action = makeFindNext(editor);
		kit.addAction(action);
		
		action = makeFindPrevious(editor);
		kit.addAction(action);
		
		// The go-to-line executor is not built here; the caller's instance is wrapped so that it
		// gets a name, shortcut, text and validator like the others.
		action = makeGoToLine(editor, goToLineAction);
		kit.addAction(action);
		
		action = makeHelp(editor);
		kit.addAction(action);
		
		action = makeLineDelete(editor);
		kit.addAction(action);
		
		action = makeLineDuplicate(editor);
		kit.addAction(action);
		
		// Same ordering rule as the copy hand-off: this relies on action still holding the
		// line-duplicate action built just above.
		scriptSetter.setActionDuplicateLines(action);
		
		action = makeLineMoveDown(editor);
		kit.addAction(action);
		
		action = makeLineMoveUp(editor);
		kit.addAction(action);
		
		action = makeLinesComment(editor);
		kit.addAction(action);
		
		action = makeLinesCopy(editor);
		kit.addAction(action);
		
		action = makeLinesCut(editor);
		kit.addAction(action);

		action = makeLinesIndentDecrease(editor);
		kit.addAction(action);
		
		action = makeLinesIndentIncrease(editor);
		kit.addAction(action);
		
		action = makeLinesUncomment(editor);
		kit.addAction(action);
		
		action = makeNewLineIndent(editor);
		kit.addAction(action);
		
		// Redo and undo get the same undoRedoManager and beep instances, so they work on one
		// shared history.
		action = makeRedo(editor, undoRedoManager, beep);
		kit.addAction(action);
		
		// The status-bar action uses the caller's handler, so it reports into whatever status bar
		// the caller owns.
		action = makeStatusBarInfo(editor, statusBarHandler);
		kit.addAction(action);
		
		action = makeUndo(editor, undoRedoManager, beep);
		kit.addAction(action);
		
		action = makeToLowerCase(editor);
		kit.addAction(action);
		
		action = makeToUpperCase(editor);
		kit.addAction(action);
		
		// Besides returning an action, makeWordSelector adds listeners to the editor pane, so
		// calling make twice on one editor would register that pair of listeners twice.
		action = makeWordSelector(editor);
		kit.addAction(action);
	}
	
	/**
	 * Autocomplete is gated by a single change-mode rule built on the editor pane; the executor
	 * gets the editor and the parameters getter.
	 */
	public static ActionI makeAutocomplete(EditorI editor, AutocompleteParametersGetterI parametersGetter) {
		ActionNameI name = new ActionName(ActionE.Autocomplete);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.Autocomplete);
		ActionTextI text = new ActionText(ActionE.Autocomplete, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		// IsChangeModeRule is constructed from the pane, not the editor, so it checks the pane's
		// own state; this same rule is attached to every text-changing action below.
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorAutocomplete(editor, parametersGetter);
		
		return new EditorAction(name, shortcut, validator, executor, text); 
	}
	
	/**
	 * Copy has an empty rule list and no change setter or caret updater, since it reads the
	 * selection and does not modify text.
	 */
	public static ActionI makeCopy(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.Copy);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.Copy);
		ActionTextI text = new ActionText(ActionE.Copy, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		// The selected-lines factory works out the selection from the editor's position handler;
		// the copy executor only sees that factory, not the editor itself.
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ActionExecutorI executor = new ActionExecutorCopy(selectedLinesFactory);
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Find gets an empty rule list and an executor built with no arguments, so it takes nothing
	 * from the editor beyond the language used for its text.
	 */
	public static ActionI makeFind(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.Find);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.Find);
		ActionTextI text = new ActionText(ActionE.Find, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		ActionExecutorI executor = new ActionExecutorFind();
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Built the same way as find: no rules and an executor with no constructor arguments.
	 */
	public static ActionI makeFindNext(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.FindNext);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.FindNext);
		ActionTextI text = new ActionText(ActionE.FindNext, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		ActionExecutorI executor = new ActionExecutorFindNext();
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Mirrors find-next with its own ActionE constant and executor class.
	 */
	public static ActionI makeFindPrevious(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.FindPrevious);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.FindPrevious);
		ActionTextI text = new ActionText(ActionE.FindPrevious, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		ActionExecutorI executor = new ActionExecutorFindPrevious();
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Unlike the other factories, this one creates no executor; goToLineAction is used as given,
	 * and its behaviour is defined entirely by the caller.
	 */
	public static ActionI makeGoToLine(EditorI editor, ActionExecutorI goToLineAction) {
		ActionNameI name = new ActionName(ActionE.GoToLine);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.GoToLine);
		ActionTextI text = new ActionText(ActionE.GoToLine, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		return new EditorAction(name, shortcut, validator, goToLineAction, text);
	}
	
	/**
	 * Help has no rules; its executor receives the whole editor.
	 */
	public static ActionI makeHelp(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.Help);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.Help);
		ActionTextI text = new ActionText(ActionE.Help, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		ActionExecutorI executor = new ActionExecutorHelp(editor);
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}

	/**
	 * Line delete needs change mode plus the single-line-selection rule, both added to one list
	 * that the Validator wraps. Its executor is the only line executor here that also receives the
	 * editor, on top of the selected-lines factory, change setter and caret updater.
	 */
	public static ActionI makeLineDelete(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LineDelete);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LineDelete);
		ActionTextI text = new ActionText(ActionE.LineDelete, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		// The rule variable is reused; the first rule is already in the list, so reassigning it
		// does not remove it.
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		// CaretAfterChangeUpdater is used by line delete and line duplicate, whereas the line-move
		// actions use AlternativeCaretUpdater and the comment, indent and case actions use
		// DefaultCaretUpdater.
		CaretUpdaterI caretUpdater = new CaretAfterChangeUpdater();
		ActionExecutorI executor = new ActionExecutorLineDelete(selectedLinesFactory, changeSetter, caretUpdater, editor);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Line duplicate uses the same two rules as line delete, but its executor is built without the
	 * editor.
	 */
	public static ActionI makeLineDuplicate(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LineDuplicate);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LineDuplicate);
		ActionTextI text = new ActionText(ActionE.LineDuplicate, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new CaretAfterChangeUpdater();
		ActionExecutorI executor = new ActionExecutorLineDuplicate(selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Moving down adds a third rule, IsCaretNotInLastLine, alongside change mode and single-line
	 * selection, so that the last line is not treated as movable downward.
	 */
	public static ActionI makeLineMoveDown(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LineMoveDown);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LineMoveDown);
		ActionTextI text = new ActionText(ActionE.LineMoveDown, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		rule = new IsCaretNotInLastLine(editor);
		validationRules.add(rule);
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		// Both move directions use AlternativeCaretUpdater, unlike delete and duplicate.
		CaretUpdaterI caretUpdater = new AlternativeCaretUpdater();
		// One executor class serves both directions; ActionExecutorLineMoveE.Down selects the
		// direction, and the Up factory below differs only in this value and in its boundary rule.
		ActionExecutorI executor = new ActionExecutorLineMove(ActionExecutorLineMoveE.Down, selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Counterpart of move-down: IsCaretNotInFirstLine replaces the last-line rule, and the
	 * executor is built with ActionExecutorLineMoveE.Up.
	 */
	public static ActionI makeLineMoveUp(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LineMoveUp);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LineMoveUp);
		ActionTextI text = new ActionText(ActionE.LineMoveUp, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		rule = new IsCaretNotInFirstLine(editor);
		validationRules.add(rule);
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new AlternativeCaretUpdater();
		ActionExecutorI executor = new ActionExecutorLineMove(ActionExecutorLineMoveE.Up, selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Commenting lines requires change mode and uses the standard trio of selected-lines factory,
	 * change setter and DefaultCaretUpdater.
	 */
	public static ActionI makeLinesComment(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LinesComment);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LinesComment);
		ActionTextI text = new ActionText(ActionE.LinesComment, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorLinesComment(selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Copying whole lines has an empty rule list and an executor that only gets the selected-lines
	 * factory, the same setup as makeCopy.
	 */
	public static ActionI makeLinesCopy(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LinesCopy);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LinesCopy);
		ActionTextI text = new ActionText(ActionE.LinesCopy, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ActionExecutorI executor = new ActionExecutorLinesCopy(selectedLinesFactory);
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Cutting lines requires change mode but has no caret updater; instead the executor gets the
	 * position handler directly, and the same handler is also passed to the selected-lines
	 * factory.
	 */
	public static ActionI makeLinesCut(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LinesCut);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LinesCut);
		ActionTextI text = new ActionText(ActionE.LinesCut, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		ActionExecutorI executor = new ActionExecutorLinesCut(selectedLinesFactory, changeSetter, editor.getPositionHandler());

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Decreasing indentation is set up the same way as commenting: a change-mode rule, a
	 * selected-lines factory, a change setter and DefaultCaretUpdater.
	 */
	public static ActionI makeLinesIndentDecrease(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LinesIndentDecrease);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LinesIndentDecrease);
		ActionTextI text = new ActionText(ActionE.LinesIndentDecrease, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorLinesIndentDecrease(selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}

	/**
	 * Same setup as the decrease factory, with only the ActionE constant and the executor class
	 * differing.
	 */
	public static ActionI makeLinesIndentIncrease(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LinesIndentIncrease);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LinesIndentIncrease);
		ActionTextI text = new ActionText(ActionE.LinesIndentIncrease, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorLinesIndentIncrease(selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Uncommenting mirrors makeLinesComment with its own executor class.
	 */
	public static ActionI makeLinesUncomment(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.LinesUncomment);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.LinesUncomment);
		ActionTextI text = new ActionText(ActionE.LinesUncomment, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorLinesUncomment(selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * New line with indent follows the standard change-mode setup, and its executor also receives
	 * the editor's preference getter, so the indentation it produces can depend on preferences
	 * read through that getter.
	 */
	public static ActionI makeNewLineIndent(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.NewLineIndent);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.NewLineIndent);
		ActionTextI text = new ActionText(ActionE.NewLineIndent, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorNewLineIndent(editor.getPreferenceGetter(), selectedLinesFactory, changeSetter, caretUpdater);

		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Redo requires change mode; its executor uses only the shared undo/redo manager and the beep,
	 * not the pane or the selection.
	 */
	public static ActionI makeRedo(EditorI editor, UndoRedoManagerI undoRedoManager, EditorBeepI editorBeep) {
		ActionNameI name = new ActionName(ActionE.Redo);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.Redo);
		ActionTextI text = new ActionText(ActionE.Redo, editor.getLanguage());

		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);

		// The beep handed to the executor is shared with undo, because make passes one instance to
		// both factories.
		ActionExecutorI executor = new ActionExecutorRedo(undoRedoManager, editorBeep);
		
		return new EditorAction(name, shortcut, validator, executor, text); 
	}
	
	/**
	 * Status-bar info has no rules; the editor language is used twice, once for the action text
	 * and once by the executor for what it shows through the handler.
	 */
	public static ActionI makeStatusBarInfo(EditorI editor, StatusBarHandlerI statusBarHandler) {
		ActionNameI name = new ActionName(ActionE.StatusBarInfo);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.StatusBarInfo);
		ActionTextI text = new ActionText(ActionE.StatusBarInfo, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		ActionExecutorI executor = new ActionExecutorStatusBarInfo(statusBarHandler, editor.getLanguage());
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Case conversion requires change mode and, unlike the line actions, has no selected-lines
	 * factory; the executor gets only the case direction, a change setter and DefaultCaretUpdater.
	 */
	public static ActionI makeToLowerCase(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.ToLowerCase);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.ToLowerCase);
		ActionTextI text = new ActionText(ActionE.ToLowerCase, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		// ActionExecutorToCaseE.Lower picks the direction; makeToUpperCase builds the same
		// executor class with Upper.
		ActionExecutorI executor = new ActionExecutorToCase(ActionExecutorToCaseE.Lower, changeSetter, caretUpdater);
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Identical to makeToLowerCase apart from the ActionE constant and
	 * ActionExecutorToCaseE.Upper.
	 */
	public static ActionI makeToUpperCase(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.ToUpperCase);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.ToUpperCase);
		ActionTextI text = new ActionText(ActionE.ToUpperCase, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorToCase(ActionExecutorToCaseE.Upper, changeSetter, caretUpdater);
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
	
	/**
	 * Undo mirrors makeRedo: one change-mode rule and an executor built from the shared manager
	 * and beep.
	 */
	public static ActionI makeUndo(EditorI editor, UndoRedoManagerI undoRedoManager, EditorBeepI editorBeep) {
		ActionNameI name = new ActionName(ActionE.Undo);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.Undo);
		ActionTextI text = new ActionText(ActionE.Undo, editor.getLanguage());

		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidationRuleI rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);

		ActionExecutorI executor = new ActionExecutorUndo(undoRedoManager, editorBeep);
		
		return new EditorAction(name, shortcut, validator, executor, text); 
	}
	
	/**
	 * Word selection has no rules, and its executor doubles as a collaborator of a WordSelector
	 * that is attached to the editor pane.
	 */
	public static ActionI makeWordSelector(EditorI editor) {
		ActionNameI name = new ActionName(ActionE.WordSelector);
		ActionShortcutI shortcut = new ActionShortcut(ActionE.WordSelector);
		ActionTextI text = new ActionText(ActionE.WordSelector, editor.getLanguage());
		
		List<ValidationRuleI> validationRules = new ArrayList<>();
		ValidatorI validator = new Validator(validationRules);
		
		// Declared with its concrete type rather than ActionExecutorI, and the same instance goes
		// both to the WordSelector and into the returned action.
		ActionExecutorWordSelector executor = new ActionExecutorWordSelector();
		// The WordSelector gets the pane and the executor, so mouse input on the pane can reach
		// the same executor object that the action uses.
		WordSelector workSelector = new WordSelector(editor.getPane(), executor);
		// Registered as both a mouse listener and a mouse-motion listener on the same pane; each
		// call to this factory adds another pair of registrations, which stay in place even if the
		// returned action is discarded.
		editor.getPane().addMouseListener(workSelector);
		editor.getPane().addMouseMotionListener(workSelector);
		
		return new EditorAction(name, shortcut, validator, executor, text);
	}
}
