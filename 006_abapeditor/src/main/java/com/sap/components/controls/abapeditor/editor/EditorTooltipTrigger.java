package com.sap.components.controls.abapeditor.editor;

import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;

/**
 * Creates and fires a quickinfo request when required.
 */
public class EditorTooltipTrigger implements EditorTooltipTriggerI {

    private EditorDocument mDocument;
    private EventTriggerI mEventTrigger;
    private EditorPane mPane;
    private PositionHandlerI mPositionHandler;

    /**
     * Resolves pane, document, event trigger and position handler once, so the editor must already
     * have created them.
     */
    public EditorTooltipTrigger(EditorI editor) {

        mPane = editor.getPane();
        mDocument = editor.getDocument();
        mEventTrigger = editor.getEventTrigger();
        mPositionHandler = editor.getPositionHandler();

    }


    /**
     * Fires a quickinfo request carrying the full text of the line under the caret, with its line
     * and column.
     */
    public void trigger(int caretPosition) {

        // Quickinfo is only requested while the pane is not changeable; in an editable pane this
        // method does nothing.
        if (mPane.isChangeable()) {
            return;
        }

        String contextString;

        try {
            //Line where the caret is
            int caretLine = mPositionHandler.getLine(caretPosition);

            //Start offset of the line
            int startOffset = mPositionHandler.getOffsetStartFromLine(caretLine);

            // Column is 1-based, as returned by the position handler.
            int column = mPositionHandler.getColumn(caretPosition);

            //End offset of the line
            int endOffset = mPositionHandler.getOffsetEndFromLine(caretLine);

            //Length of the line
            int lineSize = endOffset - startOffset;

            //Text of the line
            contextString = mDocument.getText(startOffset, lineSize);

            // The last argument marks the request as coming from read mode, matching the guard
            // above.
            mEventTrigger.fireQuickInfoRequest(contextString, caretLine, column, true);
        } catch (BadLocationException ble) {
            // An offset outside the document is only traced; no request is fired.
            T.raceError("EditorTooltipTrigger.trigger(): ", ble);
        }
    }

}
