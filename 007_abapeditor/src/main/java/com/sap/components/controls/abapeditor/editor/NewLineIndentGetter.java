package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.preference.PreferenceGetterI;
import com.sap.components.controls.abapeditor.preference.PreferenceKeyE;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;

/**
 * Provides the text to insert when a new-line is added on the editor
 * availability is based on the AutoIndent Preferences
 *
 *
 */
public class NewLineIndentGetter
    implements EditorDocumentFilterGetterI
{
    private PositionHandlerI mPositionHandler;
    private PreferenceGetterI mPreferenceGetter;
    private EditorDocument mDocument;

    public NewLineIndentGetter(PositionHandlerI positionHandler,
        PreferenceGetterI preferenceGetter, EditorDocument document)
    {
        mPositionHandler = positionHandler;
        mPreferenceGetter = preferenceGetter;
        mDocument = document;
    }

    @Override
    public String get(int offset)
    {
        String text = "";

        // With auto-indent off, an empty string is returned, so a newline is inserted without
        // indent.
        if (mPreferenceGetter.getBoolean(PreferenceKeyE.autoIndent))
        {
            try
            {
                int line = mPositionHandler.getLine(offset);
                int beginLineOffset = mPositionHandler.getOffsetStartFromLine(line);

                // Only the text from line start up to the caret is considered, so characters after
                // the split point do not affect the indent.
                text = mDocument.getText(beginLineOffset, offset - beginLineOffset);

                // Simply keep the leading spaces of the line
                text = text.replaceFirst("^( *)[^ ].*", "$1");
            }
            catch (BadLocationException ex)
            {
                // On a bad offset the error is traced and no indent is added, so the newline is
                // still inserted.
                T.raceError("NewLineIndentGetter.get()", ex);

                // fallback, avoid issues
                text = "";
            }
        }

        return text;
    }
}
