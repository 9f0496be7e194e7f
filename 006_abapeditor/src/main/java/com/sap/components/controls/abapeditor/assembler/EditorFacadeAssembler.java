/*
 * Top-level wiring for one editor bean. It creates shared services, asks EditorAssembler for the
 * core editor, and then builds markers, coverage, code blocks, status bar, context menu,
 * templates, autocomplete, help and protected lines around it, returning everything bundled in an
 * EditorFacade. Several instances are shared across modules, so replacing one here changes every
 * consumer that receives it below. The sequence matters because later constructors and assemblers
 * take earlier objects as arguments, and makeDependencies can run only once its markers, protected
 * lines and code block scheduler exist.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.SapAbapEditor;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorGoToLine;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDialog;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParametersGetter;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParametersGetterI;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockParser;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockScheduler;
import com.sap.components.controls.abapeditor.codeblock.CodeBlocksManager;
import com.sap.components.controls.abapeditor.codeblock.IsCodeBlockEnabled;
import com.sap.components.controls.abapeditor.codeblock.IsCodeBlockEnabledI;
import com.sap.components.controls.abapeditor.coverage.CoverageMarker;
import com.sap.components.controls.abapeditor.coverage.CoverageMarkerI;
import com.sap.components.controls.abapeditor.coverage.CoverageMarksHandler;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorKit;
import com.sap.components.controls.abapeditor.editor.EditorPaneListener;
import com.sap.components.controls.abapeditor.editor.EditorViewFactory;
import com.sap.components.controls.abapeditor.editor.LineNumberFormatter;
import com.sap.components.controls.abapeditor.editor.LineNumberFormatterI;
import com.sap.components.controls.abapeditor.editor.MouseMotionListener;
import com.sap.components.controls.abapeditor.editor.SelectionPositionSetter;
import com.sap.components.controls.abapeditor.editor.UndoRedoManager;
import com.sap.components.controls.abapeditor.editor.UndoRedoManagerI;
import com.sap.components.controls.abapeditor.facade.EditorFacade;
import com.sap.components.controls.abapeditor.facade.EditorFacadeI;
import com.sap.components.controls.abapeditor.help.HelpContextBuilder;
import com.sap.components.controls.abapeditor.help.HelpDisplay;
import com.sap.components.controls.abapeditor.help.HelpDisplayI;
import com.sap.components.controls.abapeditor.help.StatementContextBuilder;
import com.sap.components.controls.abapeditor.markers.IsBreakpointLine;
import com.sap.components.controls.abapeditor.markers.IsBreakpointLineI;
import com.sap.components.controls.abapeditor.markers.Markers;
import com.sap.components.controls.abapeditor.menu.ContextMenuFactory;
import com.sap.components.controls.abapeditor.menu.ContextMenuFactoryI;
import com.sap.components.controls.abapeditor.menu.StatusBarHandler;
import com.sap.components.controls.abapeditor.menu.StatusBarScope;
import com.sap.components.controls.abapeditor.menu.StatusBarScopeI;
import com.sap.components.controls.abapeditor.pane.ControlHandler;
import com.sap.components.controls.abapeditor.pane.ControlHandlerI;
import com.sap.components.controls.abapeditor.pane.RequestQueue;
import com.sap.components.controls.abapeditor.pane.RequestQueueI;
import com.sap.components.controls.abapeditor.preference.PreferenceSetter;
import com.sap.components.controls.abapeditor.preference.PreferenceSetterI;
import com.sap.components.controls.abapeditor.protectedlines.ProtectedLines;
import com.sap.components.controls.abapeditor.protectedlines.ProtectedLinesI;
import com.sap.components.controls.abapeditor.script.EditorScript;
import com.sap.components.controls.abapeditor.sound.EditorBeep;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;
import com.sap.components.controls.abapeditor.template.ui.TemplatesDialog;

/**
 * Assembly class for EditorFacade.
 */
public class EditorFacadeAssembler {
    /**
     * The objects created first are shared. controlHandler goes to the editor, the context menu
     * and the facade; isBreakpointLine goes to both EditorAssembler phases; beep goes to
     * go-to-line, actions and find.
     */
    public static EditorFacadeI make(SapAbapEditor beans) {
        UndoRedoManagerI undoRedoManager = new UndoRedoManager();
        IsBreakpointLineI isBreakpointLine = new IsBreakpointLine();
        MouseMotionListener mouseMotionListener = new MouseMotionListener(0);
        ControlHandlerI controlHandler = new ControlHandler();
        RequestQueueI requestQueue = new RequestQueue();
        EditorBeepI beep = new EditorBeep();
        PreferenceSetterI preferenceSetter = new PreferenceSetter();

        // The core editor must exist before everything below, since most later constructors take
        // it.
        EditorI editor = EditorAssembler.make(beans, controlHandler, isBreakpointLine);
        // The script gets the preference setter, which nothing else here receives.
        EditorScript script = new EditorScript(editor, preferenceSetter);

        EditorKit kit = new EditorKit(editor, new EditorViewFactory());
        // One line number formatter is shared by the markers and the protected lines.
        LineNumberFormatterI lineNumberFormatter = new LineNumberFormatter();

        Markers markers = new Markers(editor, lineNumberFormatter);
        ActionExecutorGoToLine goToLineAction= GoToLineAssembler.make(editor, beep);

        // Coverage handling and the help display both use the editor's data provider handler.
        CoverageMarksHandler coverageMarksHandler = new CoverageMarksHandler(editor.getDataProviderHandler());
        CoverageMarkerI coverageMarker = new CoverageMarker(editor.getPane(), coverageMarksHandler);

        ContextMenuFactoryI contextMenuFactory = new ContextMenuFactory(editor, controlHandler, kit);
        AutocompleteParametersGetterI autocompleteParametersGetter = new AutocompleteParametersGetter(editor);

        // The same enabled check feeds both the code block parser and the scheduler.
        IsCodeBlockEnabledI isCodeBlockEnabled = new IsCodeBlockEnabled(editor.getPreferenceGetter());
        CodeBlockScheduler codeBlockScheduler = new CodeBlockScheduler(editor,
                new CodeBlockParser(new CodeBlocksManager(), editor, isCodeBlockEnabled), isCodeBlockEnabled);
        // Besides being passed to the status scope, makeDependencies and the facade, the scheduler
        // is also registered with the editor's AWT listener attacher.
        editor.getAwtListenersAttacher().add(codeBlockScheduler);

        StatusBarScopeI statusScope = new StatusBarScope(editor, codeBlockScheduler);
        TemplatesDialog templatesDialog = TemplatesDialogAssembler.make(editor);
        // The status bar handler must exist before ComponentsAssembler, which hands it the marker
        // panel, and before ActionsAssembler and SelectionPositionSetter, which also receive it.
        StatusBarHandler statusBarHandler = new StatusBarHandler(editor, statusScope, mouseMotionListener,
                goToLineAction, templatesDialog);

        ComponentsAssembler.make(kit, editor, markers, contextMenuFactory, statusBarHandler);
        ActionsAssembler.make(kit, editor, autocompleteParametersGetter, undoRedoManager, beep, statusBarHandler, goToLineAction, script);

        // This dialog uses the same parameters getter that ActionsAssembler received.
        AutocompleteDialog autocompletionDialog = new AutocompleteDialog(editor, autocompleteParametersGetter);
        EditorPaneListener listener = new EditorPaneListener(editor, autocompletionDialog, contextMenuFactory);
        // The pane listener is installed as the pane's caret, while position updates for the
        // status bar arrive through a separate caret listener.
        editor.getPane().setCaret(listener);
        SelectionPositionSetter selectionPositionSetter = new SelectionPositionSetter(editor, statusBarHandler);
        editor.getPane().addCaretListener(selectionPositionSetter);

        StatementContextBuilder statementContextBuilder = new StatementContextBuilder(editor);
        HelpContextBuilder helpContextBuilder = new HelpContextBuilder(editor);
        HelpDisplayI helpDisplay = new HelpDisplay(statementContextBuilder, helpContextBuilder, editor.getDataProviderHandler());

        ProtectedLinesI protectedLines = new ProtectedLines(lineNumberFormatter, editor);
        // Runs only at this point because it needs the protected lines and the code block
        // scheduler built above, and it completes the wiring of the editor's document, style
        // manager and pane.
        EditorAssembler.makeDependencies(kit, editor, markers, protectedLines, isBreakpointLine, codeBlockScheduler);
        FindAssembler.make(editor, beep);

        // The request queue is used only here, passed straight to the facade together with the
        // other long-lived modules.
        return new EditorFacade(beans, editor, requestQueue, autocompletionDialog, markers, contextMenuFactory,
                controlHandler, statusBarHandler, undoRedoManager, helpDisplay, protectedLines, coverageMarksHandler, coverageMarker,
                codeBlockScheduler, script);
    }
}
