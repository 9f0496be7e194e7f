/*
 * Wires the editor in two phases. make builds the pane, the parsing chain, the document, the
 * position handler, the language and event objects and the style manager, and bundles them into an
 * Editor. makeDependencies later adds the parts that need the finished editor, together with
 * markers, protected lines, the breakpoint check and the code block scheduler. So make must run
 * first, and the caller must build those extra objects before calling makeDependencies.
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.SapAbapEditor;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockSchedulerI;
import com.sap.components.controls.abapeditor.editor.Editor;
import com.sap.components.controls.abapeditor.editor.EditorAwtListenersAttacher;
import com.sap.components.controls.abapeditor.editor.EditorAwtListenersAttacherI;
import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorDocumentFilter;
import com.sap.components.controls.abapeditor.editor.EditorDocumentFilterGetterI;
import com.sap.components.controls.abapeditor.editor.EditorHighlighter;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorKit;
import com.sap.components.controls.abapeditor.editor.EditorLanguage;
import com.sap.components.controls.abapeditor.editor.EditorLanguageI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.EditorParameters;
import com.sap.components.controls.abapeditor.editor.EditorParametersI;
import com.sap.components.controls.abapeditor.editor.EditorTooltipTrigger;
import com.sap.components.controls.abapeditor.editor.EventTrigger;
import com.sap.components.controls.abapeditor.editor.EventTriggerI;
import com.sap.components.controls.abapeditor.editor.FontGetter;
import com.sap.components.controls.abapeditor.editor.NewLineIndentGetter;
import com.sap.components.controls.abapeditor.editor.PositionHandler;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.editor.TabGetter;
import com.sap.components.controls.abapeditor.lexer.AbapEditorLexer;
import com.sap.components.controls.abapeditor.lexer.AbapEditorLexerI;
import com.sap.components.controls.abapeditor.lexer.AbapEditorParser;
import com.sap.components.controls.abapeditor.lexer.AbapEditorParserI;
import com.sap.components.controls.abapeditor.markers.IsBreakpointLineI;
import com.sap.components.controls.abapeditor.markers.MarkersGetterI;
import com.sap.components.controls.abapeditor.pane.ControlHandlerI;
import com.sap.components.controls.abapeditor.pane.DataProviderHandler;
import com.sap.components.controls.abapeditor.pane.DataProviderHandlerI;
import com.sap.components.controls.abapeditor.preference.PreferenceGetter;
import com.sap.components.controls.abapeditor.preference.PreferenceGetterI;
import com.sap.components.controls.abapeditor.protectedlines.IsEditable;
import com.sap.components.controls.abapeditor.protectedlines.IsEditableI;
import com.sap.components.controls.abapeditor.protectedlines.ProtectedLinesI;
import com.sap.components.controls.abapeditor.style.StyleManager;

public class EditorAssembler {

  /**
   * The same control handler feeds the data provider handler, the language and the event trigger.
   * The breakpoint check is handed to the style manager.
   */
  public static EditorI make(SapAbapEditor pBeans, ControlHandlerI pDataChangeHandler, IsBreakpointLineI pIsBreakpointLine) {
    EditorAwtListenersAttacherI vEditorAwtListenersAttacher = new EditorAwtListenersAttacher();

    // Assemble components of editor
    EditorParametersI vEditorParameters = new EditorParameters();
    // One EditorParameters instance is shared by the pane and the document.
    EditorPane vEditorPane = new EditorPane(pBeans, new FontGetter(), vEditorParameters);
    DataProviderHandlerI vDataProviderHandler = new DataProviderHandler(vEditorPane, pDataChangeHandler);
    // Each link takes the previous one: the pane and control handler go into the data provider
    // handler, that into the parser, the parser into the lexer, and the lexer into the document.
    AbapEditorParserI vAbapParser = new AbapEditorParser(vDataProviderHandler);
    AbapEditorLexerI vAbapLexer = new AbapEditorLexer(vAbapParser);
    EditorDocument vEditorDocument = new EditorDocument(vEditorPane, vAbapLexer, vEditorParameters);
    PositionHandlerI vPositionHandler = new PositionHandler(vEditorDocument);
    PreferenceGetterI vPreferenceGetter = new PreferenceGetter();
    EditorLanguageI vEditorLanguage = new EditorLanguage(pDataChangeHandler);
    EventTriggerI vEventTrigger = new EventTrigger(pDataChangeHandler);
    // The style manager needs the document and position handler, which are built on top of the
    // data provider handler. It can therefore only reach that handler afterwards, through
    // setDependencies.
    StyleManager vStyleManager = new StyleManager(vEditorDocument, vEditorPane, vPositionHandler, pIsBreakpointLine, vPreferenceGetter);
    // The style manager is collected in the attacher, which is handed to the Editor below.
    vEditorAwtListenersAttacher.add(vStyleManager);
    // Initialize dependencies of DataProviderHandler
    vDataProviderHandler.setDependencies(vStyleManager);

    // Assemble editor
    EditorI vEditor = new Editor(vEditorPane, vEditorDocument, vEditorLanguage, vPositionHandler, vAbapLexer,
        vEventTrigger, vStyleManager, vPreferenceGetter, vEditorParameters, vDataProviderHandler, vEditorAwtListenersAttacher);

    return vEditor;
  }

  /**
   * Expects the editor built by make. Its document, pane, position handler, preference getter,
   * style manager and attacher are reused here, not rebuilt.
   */
  public static void makeDependencies(EditorKit pEditorKit, EditorI pEditor, MarkersGetterI pMarkers, ProtectedLinesI pProtectedLines, IsBreakpointLineI pIsBreakpointLineGetter, CodeBlockSchedulerI pCodeBlockScheduler) {

    // Create highlighter
    EditorHighlighter vHighlighter = new EditorHighlighter(pEditor, pMarkers, pProtectedLines, pIsBreakpointLineGetter);

    // Get isEditable
    IsEditableI vIsEditable = new IsEditable(pEditor.getPositionHandler(), pProtectedLines);

    // Attach a DocumentFilter
    EditorDocumentFilterGetterI vIndentGetter = new NewLineIndentGetter(pEditor.getPositionHandler(), pEditor.getPreferenceGetter(), pEditor.getDocument());
    EditorDocumentFilterGetterI vTabGetter = new TabGetter();
    // The filter combines the new-line indent and tab getters with the IsEditable built above. The
    // document and the style manager receive that same IsEditable below, so all three apply one
    // editability rule.
    EditorDocumentFilter vEditorDocumentFilter = new EditorDocumentFilter(pEditor.getDocument(), vIndentGetter, vTabGetter, vIsEditable);
    // Like the style manager, the filter is registered with the editor's attacher.
    pEditor.getAwtListenersAttacher().add(vEditorDocumentFilter);

    // Document
    pEditor.getDocument().setDependencies(pEditor, vIsEditable);

    // Set style manager's dependencies
    pEditor.getStyleManager().setDependencies(vIsEditable, pMarkers, pCodeBlockScheduler);

    // Install highlighter and editor kit
    pEditor.getPane().setHighlighter(vHighlighter);
    // The pane first gets the highlighter built from markers, protected lines and the breakpoint
    // check, then the kit supplied by the caller.
    pEditor.getPane().setEditorKit(pEditorKit);

    // With tooltips
    pEditor.getPane().setDependencies(new EditorTooltipTrigger(pEditor), pEditor);
  }
}
