/*
 * Single point of access to one editor's collaborating parts, so any component given an editor can
 * fetch the document, pane, lexer, styles and handlers it needs. It can also be destroyed. In
 * Editor, destroy clears four of these parts, so callers should not rely on the getters after
 * that.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.lexer.AbapEditorLexerI;
import com.sap.components.controls.abapeditor.pane.DataProviderHandlerI;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.preference.PreferenceGetterI;
import com.sap.components.controls.abapeditor.style.StyleManagerI;

public interface EditorI extends DestructableI {

    public DataProviderHandlerI getDataProviderHandler();

    public EditorDocument getDocument();

    public EventTriggerI getEventTrigger();

    public EditorAwtListenersAttacherI getAwtListenersAttacher();

    public EditorLanguageI getLanguage();

    public AbapEditorLexerI getLexer();

    public EditorPane getPane();

    public EditorParametersI getParameters();

    public PositionHandlerI getPositionHandler();

    public PreferenceGetterI getPreferenceGetter();

    public StyleManagerI getStyleManager();
}
