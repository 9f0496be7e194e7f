/*
 * Bundles the parts of one editor instance behind a single object, so that components holding an
 * editor fetch each collaborator through its getters. Every part is injected once through the
 * constructor and is only read afterwards. The one exception is destroy, which tears down four
 * parts and clears their references; the rest stay reachable.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.lexer.AbapEditorLexerI;
import com.sap.components.controls.abapeditor.pane.DataProviderHandlerI;
import com.sap.components.controls.abapeditor.preference.PreferenceGetterI;
import com.sap.components.controls.abapeditor.style.StyleManagerI;

public class Editor implements EditorI {

    private DataProviderHandlerI mDataProviderHandler;
    private EditorDocument mDocument;
    private EventTriggerI mEventTrigger;
    private EditorAwtListenersAttacherI mAttacher;
    private EditorLanguageI mLanguage;
    private AbapEditorLexerI mLexer;
    private EditorPane mPane;
    private EditorParametersI mParameters;
    private PositionHandlerI mPositionHandler;
    private PreferenceGetterI mPreferenceGetter;
    private StyleManagerI mStyleManager;

    /**
     * No argument is checked for null; each getter returns exactly what was passed here.
     */
    public Editor(EditorPane pane, EditorDocument document, EditorLanguageI language,
            PositionHandlerI positionHandler, AbapEditorLexerI lexer, EventTriggerI eventTrigger,
            StyleManagerI styleManager, PreferenceGetterI preferenceGetter,
            EditorParametersI parameters, DataProviderHandlerI dataProviderHandler,
            EditorAwtListenersAttacherI attacher) {
        mPane = pane;
        mDocument = document;
        mLanguage = language;
        mPositionHandler = positionHandler;
        mLexer = lexer;
        mEventTrigger = eventTrigger;
        mStyleManager = styleManager;
        mPreferenceGetter = preferenceGetter;
        mParameters = parameters;
        mDataProviderHandler = dataProviderHandler;
        mAttacher = attacher;
    }

    @Override
    public void destroy() {
        // Listeners are detached before the style manager, pane and data provider handler are
        // destroyed, so no attached listener is left pointing at a part that has already been
        // destroyed.
        mAttacher.destroy();
        mStyleManager.destroy();
        mPane.destroy();
        mDataProviderHandler.destroy();
        // After destroy, getAwtListenersAttacher, getStyleManager, getPane and
        // getDataProviderHandler return null. The document, lexer, language, position handler,
        // event trigger, preference getter and parameters keep their values. The document itself
        // is not destroyed here, so its own destroy has to be called elsewhere. Calling destroy a
        // second time would reach the cleared fields, so this method is meant to run once.
        mAttacher = null;
        mStyleManager = null;
        mPane = null;
        mDataProviderHandler = null;
    }

    @Override
    public EditorAwtListenersAttacherI getAwtListenersAttacher() {
        return mAttacher;
    }

    @Override
    public DataProviderHandlerI getDataProviderHandler() {
        return mDataProviderHandler;
    }

    @Override
    public EditorDocument getDocument() {
        return mDocument;
    }

    @Override
    public EventTriggerI getEventTrigger() {
        return mEventTrigger;
    }

    @Override
    public EditorLanguageI getLanguage() {
        return mLanguage;
    }

    @Override
    public AbapEditorLexerI getLexer() {
        return mLexer;
    }

    @Override
    public EditorPane getPane() {
        return mPane;
    }

    @Override
    public EditorParametersI getParameters() {
        return mParameters;
    }

    @Override
    public PositionHandlerI getPositionHandler() {
        return mPositionHandler;
    }

    @Override
    public PreferenceGetterI getPreferenceGetter() {
        return mPreferenceGetter;
    }

    @Override
    public StyleManagerI getStyleManager() {
        return mStyleManager;
    }

}
