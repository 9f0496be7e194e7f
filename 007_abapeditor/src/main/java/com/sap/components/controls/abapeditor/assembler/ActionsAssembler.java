/*
 * Builds the editor's full set of keyboard and menu actions, each an EditorAction that joins an
 * ActionE constant with a name, a shortcut, language-dependent text, a Validator and an executor.
 * Every factory method derives the name, shortcut and text from its ActionE constant and the
 * editor's language. It then gathers zero or more validation rules into a list, wraps them in a
 * Validator, and wires an executor from the editor's pane, its position handler or collaborators
 * passed in by the caller. Factories for text-changing actions add an IsChangeModeRule on the
 * pane, while read-only actions get an empty rule list. make calls the factories one after another
 * and adds each result to one ActionGetter, so a new action needs both a factory and an add call
 * there.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.actions.ActionE;
import com.sap.components.controls.abapeditor.actions.ActionGetter;
import com.sap.components.controls.abapeditor.actions.ActionGetterI;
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
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorCut;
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
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesIndent;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorLinesUncomment;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorPaste;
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
import com.sap.components.controls.abapeditor.editor.UndoRedoManagerI;
import com.sap.components.controls.abapeditor.editor.WordSelector;
import com.sap.components.controls.abapeditor.menu.StatusBarHandlerI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no fields, so no instance state is shared between calls;
 * each call builds fresh helper objects.
 */
public class ActionsAssembler {
	
	/**
	 * Returns one ActionGetter filled by 25 add calls, one per factory below, in the order
	 * written. The undo/redo manager and beep object go to both makeRedo and makeUndo, so those
	 * two executors receive the same instances, and goToLineAction is passed through as the
	 * GoToLine executor. Because makeWordSelector registers mouse listeners on the pane, calling
	 * make twice on the same editor attaches two word-selector listener pairs.
	 */
	public static ActionGetterI make(EditorI editor, AutocompleteParametersGetterI autocompleteParametersGetter, 
				UndoRedoManagerI undoRedoManager, EditorBeepI beep, StatusBarHandlerI statusBarHandler, 
				ActionExecutorI goToLineAction) {
		ActionGetter actions = new ActionGetter();
		// Reused as a scratch slot: each factory result is stored here and added at once, so
		// nothing relies on its value after the add.
		ActionI action;
		
		action = makeAutocomplete(editor, autocompleteParametersGetter);
		actions.add(action);
		
		action = makeCopy(editor);
		actions.add(action);

		action = makeCut(editor);
		actions.add(action);
		
		action = makeFind(editor);
		actions.add(action);
		
		action = makeFindNext(editor);
		actions.add(action);
		
		action = makeFindPrevious(editor);
		actions.add(action);
		
		// GoToLine is the only action whose executor is not created in this class; the caller's
		// executor is used as given.
		action = makeGoToLine(editor, goToLineAction);
		actions.add(action);
		
		action = makeHelp(editor);
		actions.add(action);
		
		action = makeLineDelete(editor);
		actions.add(action);
		
		action = makeLineDuplicate(editor);
		actions.add(action);

		action = makeLineMoveDown(editor);
		actions.add(action);
		
		action = makeLineMoveUp(editor);
		actions.add(action);
		
		action = makeLinesComment(editor);
		actions.add(action);
		
		action = makeLinesCopy(editor);
		actions.add(action);
		
		action = makeLinesCut(editor);
		actions.add(action);
		
		action = makeLinesIndentDecrease(editor);
		actions.add(action);
		
		action = makeLinesIndentIncrease(editor);
		actions.add(action);
		
		action = makeLinesUncomment(editor);
		actions.add(action);
		
		action = makePaste(editor);
		actions.add(action);
		
		// Redo and Undo are both built from the same undoRedoManager and beep arguments.
		action = makeRedo(editor, undoRedoManager, beep);
		actions.add(action);
		
		action = makeStatusBarInfo(editor, statusBarHandler);
		actions.add(action);
		
		action = makeUndo(editor, undoRedoManager, beep);
		actions.add(action);
		
		action = makeToLowerCase(editor);
		actions.add(action);
		
		action = makeToUpperCase(editor);
		actions.add(action);
		
		// Added last; building it also attaches mouse listeners to the editor pane as a side
		// effect.
		action = makeWordSelector(editor);
		actions.add(action);
		
		return actions;
	}
	
	/**
	 * Every factory below follows this shape: the ActionE constant alone selects name and
	 * shortcut, the text also uses editor.getLanguage(), and EditorAction takes its arguments in
	 * the order type, name, shortcut, validator, executor, text. Autocomplete has a change-mode
	 * rule only, and its executor receives the editor and the caller's parameters getter.
	 */
	public static ActionI makeAutocomplete(EditorI editor, AutocompleteParametersGetterI parametersGetter) {
		ActionE type = ActionE.Autocomplete;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		// Rules are kept in insertion order and handed to Validator as one list; when no rule is
		// added the list stays empty and no check is attached to the action.
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		// The change-mode rule is built from the pane rather than the editor, and every factory of
		// a text-changing action adds it first.
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		// The Validator is created only after all rules are added, so it receives the complete
		// list.
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorAutocomplete(editor, parametersGetter);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Copy adds no rules, so unlike Cut it is not tied to change mode; its executor needs only a
	 * SelectedLinesFactory over the editor's position handler.
	 */
	public static ActionI makeCopy(EditorI editor) {
		ActionE type = ActionE.Copy;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		
		ValidatorI validator = new Validator(validationRules);
		// Each factory creates its own SelectedLinesFactory, so no factory object is shared
		// between Copy, Cut and the line actions.
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ActionExecutorI executor = new ActionExecutorCopy(selectedLinesFactory); 		
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Same wiring as makeCopy plus an IsChangeModeRule, because cutting removes text from the
	 * document.
	 */
	public static ActionI makeCut(EditorI editor) {
		ActionE type = ActionE.Cut;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ActionExecutorI executor = new ActionExecutorCut(selectedLinesFactory);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Find, FindNext and FindPrevious are built the same way apart from the ActionE constant and
	 * the executor class; their executors take no constructor arguments and their rule lists stay
	 * empty.
	 */
	public static ActionI makeFind(EditorI editor) {
		ActionE type = ActionE.Find;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorFind();
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Differs from makeFind only in its ActionE constant and executor class.
	 */
	public static ActionI makeFindNext(EditorI editor) {
		ActionE type = ActionE.FindNext;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorFindNext();
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Differs from makeFind only in its ActionE constant and executor class.
	 */
	public static ActionI makeFindPrevious(EditorI editor) {
		ActionE type = ActionE.FindPrevious;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorFindPrevious();
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * The editor is used only for the pane-independent language of the text; the executor is
	 * exactly goToLineAction, so whatever the caller passes, including null, reaches EditorAction
	 * unchanged.
	 */
	public static ActionI makeGoToLine(EditorI editor, ActionExecutorI goToLineAction) {
		ActionE type = ActionE.GoToLine;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = goToLineAction;
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Help has no rules; its executor receives the whole editor.
	 */
	public static ActionI makeHelp(EditorI editor) {
		ActionE type = ActionE.Help;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();

		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorHelp(editor);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Two rules in order: change mode first, then IsSingleLineSelectedRule over the editor. The
	 * executor combines a SelectedLinesFactory, a new ChangeSetter, a CaretAfterChangeUpdater and
	 * the editor itself; among the line actions, only LineDelete passes the editor to its
	 * executor.
	 */
	public static ActionI makeLineDelete(EditorI editor) {
		ActionE type = ActionE.LineDelete;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		// CaretAfterChangeUpdater is used only by delete and duplicate; the move actions use
		// AlternativeCaretUpdater and the comment and case actions use DefaultCaretUpdater.
		CaretUpdaterI caretUpdater = new CaretAfterChangeUpdater(); 
		ActionExecutorI executor = new ActionExecutorLineDelete(selectedLinesFactory, 
				changeSetter, caretUpdater, editor);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Wired like makeLineDelete, with the same two rules and the same caret updater type, but the
	 * executor is not given the editor.
	 */
	public static ActionI makeLineDuplicate(EditorI editor) {
		ActionE type = ActionE.LineDuplicate;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new CaretAfterChangeUpdater(); 
		ActionExecutorI executor = new ActionExecutorLineDuplicate(selectedLinesFactory, 
				changeSetter, caretUpdater);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Three rules in insertion order: change mode, IsCaretNotInLastLine, then
	 * IsSingleLineSelectedRule. The boundary rule is what differs from makeLineMoveUp, which
	 * checks the first line instead, and the direction reaches the shared ActionExecutorLineMove
	 * class through ActionExecutorLineMoveE.Down.
	 */
	public static ActionI makeLineMoveDown(EditorI editor) {
		ActionE type = ActionE.LineMoveDown;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		rule = new IsCaretNotInLastLine(editor);
		validationRules.add(rule);
		
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		// Both move actions use AlternativeCaretUpdater, unlike delete and duplicate.
		CaretUpdaterI caretUpdater = new AlternativeCaretUpdater(); 
		ActionExecutorI executor = new ActionExecutorLineMove(ActionExecutorLineMoveE.Down, 
				selectedLinesFactory, changeSetter, caretUpdater); 
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Mirror of makeLineMoveDown: IsCaretNotInFirstLine takes the place of the last-line rule and
	 * ActionExecutorLineMoveE.Up selects the direction; every other collaborator has the same
	 * type.
	 */
	public static ActionI makeLineMoveUp(EditorI editor) {
		ActionE type = ActionE.LineMoveUp;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		rule = new IsCaretNotInFirstLine(editor);
		validationRules.add(rule);
		
		rule = new IsSingleLineSelectedRule(editor);
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new AlternativeCaretUpdater(); 
		ActionExecutorI executor = new ActionExecutorLineMove(ActionExecutorLineMoveE.Up, 
				selectedLinesFactory, changeSetter, caretUpdater); 
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Comment and uncomment are built the same way except for the executor class: one change-mode
	 * rule, a SelectedLinesFactory, a ChangeSetter and a DefaultCaretUpdater. Unlike delete,
	 * duplicate and move they carry no IsSingleLineSelectedRule.
	 */
	public static ActionI makeLinesComment(EditorI editor) {
		ActionE type = ActionE.LinesComment;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorLinesComment(selectedLinesFactory, 
				changeSetter, caretUpdater);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Read-only counterpart of makeLinesCut: no rules, and the executor receives only a
	 * SelectedLinesFactory.
	 */
	public static ActionI makeLinesCopy(EditorI editor) {
		ActionE type = ActionE.LinesCopy;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ActionExecutorI executor = new ActionExecutorLinesCopy(selectedLinesFactory);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * LinesCut receives a ChangeSetter and the editor's position handler directly, besides the
	 * SelectedLinesFactory built over that same handler; no caret updater is created for it.
	 */
	public static ActionI makeLinesCut(EditorI editor) {
		ActionE type = ActionE.LinesCut;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		
		ActionExecutorI executor = new ActionExecutorLinesCut(selectedLinesFactory, changeSetter, 
				editor.getPositionHandler());
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * The two indent actions differ only in the nested ActionExecutorLinesIndentE value; their
	 * executor works from the position handler, with no SelectedLinesFactory, ChangeSetter or
	 * caret updater created here.
	 */
	public static ActionI makeLinesIndentDecrease(EditorI editor) {
		ActionE type = ActionE.LinesIndentDecrease;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorLinesIndent(editor.getPositionHandler(), 
				ActionExecutorLinesIndent.ActionExecutorLinesIndentE.DECREASE);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Same as makeLinesIndentDecrease with INCREASE as the direction.
	 */
	public static ActionI makeLinesIndentIncrease(EditorI editor) {
		ActionE type = ActionE.LinesIndentIncrease;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorLinesIndent(editor.getPositionHandler(), 
				ActionExecutorLinesIndent.ActionExecutorLinesIndentE.INCREASE);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Built like makeLinesComment; only the executor class differs.
	 */
	public static ActionI makeLinesUncomment(EditorI editor) {
		ActionE type = ActionE.LinesUncomment;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		SelectedLinesFactoryI selectedLinesFactory = new SelectedLinesFactory(editor.getPositionHandler());
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorLinesUncomment(selectedLinesFactory, 
				changeSetter, caretUpdater);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Paste is limited by change mode; its executor is constructed without any editor reference.
	 */
	public static ActionI makePaste(EditorI editor) {
		ActionE type = ActionE.Paste;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;

		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorPaste();
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Undo and redo are limited by change mode and take the caller's undoRedoManager and beep
	 * object, so both executors hold the same manager instance; the editor supplies only the pane
	 * for the rule and the language for the text.
	 */
	public static ActionI makeRedo(EditorI editor, UndoRedoManagerI undoRedoManager, 
				EditorBeepI editorBeep) {
		ActionE type = ActionE.Redo;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;

		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorRedo(undoRedoManager, editorBeep);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}	
	
	/**
	 * No rules; the editor's language goes both to the action text and to the executor, together
	 * with the caller's status bar handler.
	 */
	public static ActionI makeStatusBarInfo(EditorI editor, StatusBarHandlerI statusBarHandler) {
		ActionE type = ActionE.StatusBarInfo;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorStatusBarInfo(statusBarHandler, editor.getLanguage());
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

	/**
	 * Both case actions use ActionExecutorToCase, choosing Lower or Upper through
	 * ActionExecutorToCaseE, with a change-mode rule, a ChangeSetter and a DefaultCaretUpdater; no
	 * SelectedLinesFactory is passed to them.
	 */
	public static ActionI makeToLowerCase(EditorI editor) {
		ActionE type = ActionE.ToLowerCase;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;
		
		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorToCase(ActionExecutorToCaseE.Lower, changeSetter, 
				caretUpdater);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Same as makeToLowerCase except for ActionExecutorToCaseE.Upper.
	 */
	public static ActionI makeToUpperCase(EditorI editor) {
		ActionE type = ActionE.ToUpperCase;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;

		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ChangeSetterI changeSetter = new ChangeSetter();
		CaretUpdaterI caretUpdater = new DefaultCaretUpdater();
		ActionExecutorI executor = new ActionExecutorToCase(ActionExecutorToCaseE.Upper, changeSetter, caretUpdater);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * Same wiring as makeRedo, with ActionExecutorUndo as the executor.
	 */
	public static ActionI makeUndo(EditorI editor, UndoRedoManagerI undoRedoManager, 
				EditorBeepI editorBeep) {
		ActionE type = ActionE.Undo;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();
		ValidationRuleI rule;

		rule = new IsChangeModeRule(editor.getPane());
		validationRules.add(rule);
		
		ValidatorI validator = new Validator(validationRules);
		ActionExecutorI executor = new ActionExecutorUndo(undoRedoManager, editorBeep);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}
	
	/**
	 * The executor is created before the WordSelector because its constructor takes it, so the
	 * returned action and the pane listener share that one executor instance. The rule list stays
	 * empty.
	 */
	public static ActionI makeWordSelector(EditorI editor) {
		ActionE type = ActionE.WordSelector;
		
		ActionNameI name = new ActionName(type);
		ActionShortcutI shortcut = new ActionShortcut(type);
		ActionTextI text = new ActionText(type, editor.getLanguage());
		List<ValidationRuleI> validationRules = new ArrayList<ValidationRuleI>();

		ValidatorI validator = new Validator(validationRules);
		ActionExecutorWordSelector executor = new ActionExecutorWordSelector();
		WordSelector workSelector = new WordSelector(editor.getPane(), executor);
		// Registered for both button and motion events; each call adds another registration, and
		// nothing in this class removes them.
		editor.getPane().addMouseListener(workSelector);
		editor.getPane().addMouseMotionListener(workSelector);
		
		return new EditorAction(type, name, shortcut, validator, executor, text);
	}

}
