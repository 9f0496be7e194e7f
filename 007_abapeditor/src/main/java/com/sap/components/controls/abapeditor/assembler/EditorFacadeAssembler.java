/*
 * Builds a complete editor and returns it behind an EditorFacade. Objects with no dependencies
 * come first, then the core editor from EditorAssembler.make. After that come the pieces that need
 * the editor: text-modified tracking, scripting, markers, coverage, code blocks, status bar,
 * actions, editor kit, menus, autocompletion, help and protected lines.
 * EditorAssembler.makeDependencies runs only once the kit, markers, protected lines and code block
 * scheduler exist. At the end the facade receives the shared instances.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.SapAbapEditor;
import com.sap.components.controls.abapeditor.actions.ActionGetterI;
import com.sap.components.controls.abapeditor.actions.executor.ActionExecutorGoToLine;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDialog;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParametersGetter;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParametersGetterI;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockParser;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockFolding;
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
import com.sap.components.controls.abapeditor.editor.IsTextModified;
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
 * The assembler holds no state of its own; each call to make builds a new object graph.
 */
public class EditorFacadeAssembler {
  /**
   * Several instances are shared across the graph. The control handler goes to
   * EditorAssembler.make, the context menu factory and the facade, and the breakpoint check goes
   * to both EditorAssembler phases. One beep serves go-to-line, the actions and find, and one undo
   * and redo manager serves the actions and the facade.
   */
  public static EditorFacadeI make(SapAbapEditor pBeans) {

    // Undo and redo manager
    UndoRedoManagerI vUndoRedoManager = new UndoRedoManager();

    // Is breakpoint line
    IsBreakpointLineI vIsBreakpoint = new IsBreakpointLine();

    // Mouse motion listener
    MouseMotionListener vMouseMotionListener = new MouseMotionListener(0);

    // Control Handler
    ControlHandlerI vControlHandler = new ControlHandler();

    // Request queue
    RequestQueueI vRequestQueue = new RequestQueue();

    // Beep
    EditorBeepI vBeep = new EditorBeep();

    // Preference Setter
    PreferenceSetterI vPreferenceSetter = new PreferenceSetter();

    // Editor
    EditorI vEditor = EditorAssembler.make(pBeans, vControlHandler, vIsBreakpoint);
    
    // IsTextModified listener needs the editor and is therefore initialized here
    IsTextModified vIsTextModified = new IsTextModified(vEditor.getDocument());
    // IsTextModified watches the editor's document, so it can only be created after make. The same
    // instance goes to the editor script, which receives its actions only after ActionsAssembler
    // has run, and to the facade.
    vEditor.getAwtListenersAttacher().add(vIsTextModified);

    // Editor script
    EditorScript vTestScripts = new EditorScript(vEditor, vPreferenceSetter, vIsTextModified);

    // LineNumberFormatter
    LineNumberFormatterI vLineNumberFormatter = new LineNumberFormatter();
    
    // Markers
    Markers vMarkers = new Markers(vEditor, vLineNumberFormatter);

    // Go to line
    ActionExecutorGoToLine vActionExecutorGoToLine = GoToLineAssembler.make(vEditor, vBeep);

    // Coverage
    CoverageMarksHandler vCoverageMarksHandler = new CoverageMarksHandler(vEditor.getDataProviderHandler());
    // The marks handler is built on the editor's data provider handler, and the marker pairs it
    // with the pane; the facade gets both.
    CoverageMarkerI vCoverageMarker = new CoverageMarker(vEditor.getPane(), vCoverageMarksHandler);

    // Autocomplete parameters
    AutocompleteParametersGetterI vAutocompleteParametersGetter = new AutocompleteParametersGetter(vEditor);
    
    // Code block scheduler
    IsCodeBlockEnabledI vIsCodeBlockEnabled = new IsCodeBlockEnabled(vEditor.getPreferenceGetter());
    // One IsCodeBlockEnabled, built on the editor's preferences, is shared by the parser and the
    // scheduler; the parser gets its own CodeBlocksManager.
    CodeBlockScheduler vCodeBlockScheduler = new CodeBlockScheduler(vEditor, new CodeBlockParser(new CodeBlocksManager(), vEditor, vIsCodeBlockEnabled), vIsCodeBlockEnabled);
    // The scheduler is registered with the editor's attacher and later reaches the status bar
    // scope, makeDependencies and the facade.
    vEditor.getAwtListenersAttacher().add(vCodeBlockScheduler);
    // Folding shares the line number formatter with markers and protected lines. It is notified of
    // caret updates and also goes into the editor kit's view factory.
    CodeBlockFolding vCodeBlockFolding = new CodeBlockFolding(vEditor, vCodeBlockScheduler, vLineNumberFormatter);
    vEditor.getPane().addCaretListener(vCodeBlockFolding);
    
    // Statusbar Scope
    StatusBarScopeI vStatusBarScope = new StatusBarScope(vEditor, vCodeBlockScheduler);

    // Templates Dialog
    TemplatesDialog vTemplatesDialog = TemplatesDialogAssembler.make(vEditor);

    // Status Bar handler
    StatusBarHandler vStatusBarHandler = new StatusBarHandler(vEditor, vStatusBarScope, vMouseMotionListener, vActionExecutorGoToLine, vTemplatesDialog);

    // Actions
    ActionGetterI vActionGetter = ActionsAssembler.make(vEditor, vAutocompleteParametersGetter, vUndoRedoManager, vBeep, vStatusBarHandler, vActionExecutorGoToLine);

    // Editor Kit
    EditorKit vEditorKit = new EditorKit(vEditor, new EditorViewFactory(vCodeBlockFolding), vActionGetter);
    
    // Pass the actions to the editor script
    vTestScripts.setActions(vActionGetter);

    // Default popup menus
    ContextMenuFactoryI vContextMenuFactory = new ContextMenuFactory(vEditor, vControlHandler, vActionGetter);

    // Components
    ComponentsAssembler.make(vEditorKit, vEditor, vMarkers, vContextMenuFactory, vStatusBarHandler);

    // Code completion
    AutocompleteDialog vAutocompleter = new AutocompleteDialog(vEditor, vAutocompleteParametersGetter);
    // Autocompletion and the context menu are reached through EditorPaneListener, which is
    // installed as the pane's caret itself rather than added as a listener.
    EditorPaneListener vEditorPaneListener = new EditorPaneListener(vEditor, vAutocompleter, vContextMenuFactory);
    vEditor.getPane().setCaret(vEditorPaneListener);
    // Like folding, it is added as a caret listener; it holds the same status bar handler that the
    // actions were given.
    SelectionPositionSetter vSelectionPositionSetter = new SelectionPositionSetter(vEditor, vStatusBarHandler);
    vEditor.getPane().addCaretListener(vSelectionPositionSetter);
    
    // Help Display
    StatementContextBuilder vStatementContextBuilder = new StatementContextBuilder(vEditor);
    HelpContextBuilder vHelpContextBuilder = new HelpContextBuilder(vEditor);
    // Help combines statement and help context builders over the editor with the data provider
    // handler; only the display goes on to the facade.
    HelpDisplayI vHelpDisplay = new HelpDisplay(vStatementContextBuilder, vHelpContextBuilder, vEditor.getDataProviderHandler());

    // Protected Lines Getter
    ProtectedLinesI vProtectedLines = new ProtectedLines(vLineNumberFormatter, vEditor);
    
    // Editor Dependencies
    EditorAssembler.makeDependencies(vEditorKit, vEditor, vMarkers, vProtectedLines, vIsBreakpoint, vCodeBlockScheduler);
    
    // Find and Replace Dialog
    FindAssembler.make(vEditor, vBeep);

    // Facade
    EditorFacadeI vFacade = new EditorFacade(pBeans, vEditor, vRequestQueue,
        vAutocompleter, vMarkers, vContextMenuFactory, vControlHandler, vStatusBarHandler, vUndoRedoManager,
        vHelpDisplay, vProtectedLines, vCoverageMarksHandler, vCoverageMarker, vCodeBlockScheduler, vCodeBlockFolding, vTestScripts, vIsTextModified);

    return vFacade;
  }
}
