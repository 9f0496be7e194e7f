/*
 * Builds the core editor object graph in two phases. make() constructs the pane, document, lexer,
 * parser, position handler and style manager in dependency order and returns them bundled in an
 * Editor. makeDependencies() then supplies the parts that need an existing editor or objects built
 * elsewhere, such as markers, protected lines and the code block scheduler. Cycles are broken by
 * creating objects first and injecting their partners afterwards through setDependencies calls, so
 * makeDependencies must run after make().
 */
package com.sap.components.controls.abapeditor.assembler;

import com.sap.components.controls.abapeditor.SapAbapEditor;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockSchedulerI;
import com.sap.components.controls.abapeditor.editor.Editor;
import com.sap.components.controls.abapeditor.editor.EditorAwtListenersAttacher;
import com.sap.components.controls.abapeditor.editor.EditorAwtListenersAttacherI;
import com.sap.components.controls.abapeditor.editor.EditorDocument;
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
import com.sap.components.controls.abapeditor.editor.PositionHandler;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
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

/**
 * Assembly class for editor (all modules defined as a part of editor, accessible by editor object)
 */
public class EditorAssembler {
    /**
     * Constructor arguments fix the construction order. The pane feeds the data provider handler,
     * which feeds the parser, then the lexer, then the document, which both the position handler
     * and the style manager need.
     */
    public static EditorI make(
            SapAbapEditor beans,
            ControlHandlerI controlHandler,
            IsBreakpointLineI isBreakpointLine) {
        EditorAwtListenersAttacherI attacher = new EditorAwtListenersAttacher();
        // One parameters instance is shared by the pane, the document and the returned Editor.
        EditorParametersI parameters = new EditorParameters();
        EditorPane pane = new EditorPane(beans, new FontGetter(), parameters);
        DataProviderHandlerI dataProviderHandler = new DataProviderHandler(pane, controlHandler);
        AbapEditorParserI parser = new AbapEditorParser(dataProviderHandler);
        AbapEditorLexerI lexer = new AbapEditorLexer(parser);
        EditorDocument document = new EditorDocument(pane, lexer, parameters);
        PositionHandlerI positionHandler = new PositionHandler(document);
        PreferenceGetterI preferenceGetter = new PreferenceGetter();
        EditorLanguageI language = new EditorLanguage(controlHandler);
        EventTriggerI eventTrigger = new EventTrigger(controlHandler);
        StyleManager styleManager = new StyleManager(document, pane, positionHandler, isBreakpointLine,
                preferenceGetter);
        attacher.add(styleManager);
        // The data provider handler has to exist before the style manager because the parser chain
        // needs it, so the style manager is injected into it here, afterwards.
        dataProviderHandler.setDependencies(styleManager);

        return new Editor(pane, document, language, positionHandler, lexer, eventTrigger, styleManager,
                preferenceGetter, parameters, dataProviderHandler, attacher);
    }

    /**
     * Second phase: it needs an editor returned by make(), plus the markers, protected lines,
     * breakpoint check and code block scheduler that the caller created.
     */
    public static void makeDependencies(
            EditorKit kit,
            EditorI editor,
            MarkersGetterI markers,
            ProtectedLinesI protectedLines,
            IsBreakpointLineI isBreakpointLine,
            CodeBlockSchedulerI codeBlocksGetter) {

        EditorHighlighter highlighter = new EditorHighlighter(editor, markers, protectedLines, isBreakpointLine);
        // IsEditable combines position lookup with protected lines, and the same instance is
        // shared by the document and the style manager.
        IsEditableI isEditable = new IsEditable(editor.getPositionHandler(), protectedLines);

        editor.getDocument().setDependencies(editor, isEditable);
        editor.getStyleManager().setDependencies(isEditable, markers, codeBlocksGetter);
        editor.getPane().setHighlighter(highlighter);
        editor.getPane().setEditorKit(kit);
        // The pane receives its highlighter, kit and tooltip trigger last, after the document and
        // style manager are wired.
        editor.getPane().setDependencies(new EditorTooltipTrigger(editor), editor);
    }
}
