/*
 * Resolves an ActionE constant's translation key through an EditorLanguageI.
 */
package com.sap.components.controls.abapeditor.actions;

import com.sap.components.controls.abapeditor.editor.EditorLanguageI;

public class ActionText implements ActionTextI
{
    private ActionE mAction;
    private EditorLanguageI mLanguage;

    public ActionText(ActionE action, EditorLanguageI language) {
        mAction = action;
        mLanguage = language;
    }

    @Override
    public String get() {
        // Looked up on each call rather than cached at construction.
        return mLanguage.getString(mAction.translation);
    }
}
