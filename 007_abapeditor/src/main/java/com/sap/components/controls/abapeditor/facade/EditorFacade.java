/*
 * Routes the editor control's public calls to the collaborators passed to the constructor, chiefly
 * the pane and document behind mEditor, plus markers, protected lines, undo, folding, status bar,
 * context menu and request queue. Text arrives from data providers as strings and is written into
 * the document with line protection switched off around the edit, after which protection is
 * reapplied to the lines the new text covers. setupComponentImpl does a full layout and refresh
 * pass at most once until endComponentUpdate or certain session states clear
 * mWasSetupComponentRun. View state travels as three numbers (version, first visible line, caret
 * offset), which storeStateIntoDP writes and restoreStateFromDP reads back in the same order.
 * Listeners registered in the constructor are removed in destroy, which also nulls most fields,
 * and only unlockEvents checks for a null editor afterwards.
 */
package com.sap.components.controls.abapeditor.facade;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.components.controls.abapeditor.SapAbapEditor;
import com.sap.components.controls.abapeditor.SapAbapEditorListener;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDataI;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDialog;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockFolding;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockSchedulerI;
import com.sap.components.controls.abapeditor.coverage.CoverageMarkerI;
import com.sap.components.controls.abapeditor.coverage.CoverageMarksLoaderI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.IsTextModifiedI;
import com.sap.components.controls.abapeditor.editor.RangeSelection;
import com.sap.components.controls.abapeditor.editor.RangeSelectionI;
import com.sap.components.controls.abapeditor.editor.RowHeightAlignLayout;
import com.sap.components.controls.abapeditor.editor.TraceKeyE;
import com.sap.components.controls.abapeditor.editor.UndoRedoManagerI;
import com.sap.components.controls.abapeditor.help.HelpDisplayI;
import com.sap.components.controls.abapeditor.markers.MarkersI;
import com.sap.components.controls.abapeditor.menu.ContextMenuFactoryI;
import com.sap.components.controls.abapeditor.menu.StatusBarHandlerI;
import com.sap.components.controls.abapeditor.pane.ControlHandlerI;
import com.sap.components.controls.abapeditor.pane.RequestQueueI;
import com.sap.components.controls.abapeditor.protectedlines.ProtectedLinesI;
import com.sap.components.controls.abapeditor.script.EditorScriptI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.sapawt.OverwriteCaret;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.SessionStateListener;
import com.sap.platin.trace.T;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * Facade para o Editor
 *
 */
public class EditorFacade implements EditorFacadeI, PropertyChangeListener, GuiLookAndFeelListenerI {

    /**
     * Host bean that setupComponentImpl fills with the scroll pane and status bar when it has no
     * children yet; nulled in destroy.
     */
    private SapAbapEditor mBeans;
    private AutocompleteDialog mAutocompleteDialog;
    private ContextMenuFactoryI mContextMenuFactory;
    private ControlHandlerI mControlHandler;
    private CoverageMarkerI mCoverageMarker;
    private CoverageMarksLoaderI mCoverageMarksLoader;
    /**
     * Source of the pane, document, position handler, parameters, style manager and data provider
     * handler that nearly every method goes through.
     */
    private EditorI mEditor;
    private HelpDisplayI mHelpDisplay;
    private MarkersI mMarkers;
    /**
     * Protection is switched off around every programmatic edit in this class and reapplied line
     * by line where the new text must stay locked.
     */
    private ProtectedLinesI mProtectedLines;
    /**
     * Holds Runnables from putInRequestQueue until endComponentUpdate executes them.
     */
    private RequestQueueI mRequestQueue;
    private StatusBarHandlerI mStatusBarHandler;
    /**
     * Attached to the document in the constructor, so every document edit reaches it; loads, saves
     * and clears call clearUndoList to drop those edits.
     */
    private UndoRedoManagerI mUndoRedoManager;
    /**
     * Range stored by setRange and consumed by loadSelectedTextFromDP; replaced with a new object
     * on each setRange call.
     */
    private RangeSelectionI mRangeSelection;
    private CodeBlockSchedulerI mCodeBlockScheduler;
    private CodeBlockFolding mCodeBlockFolding;
    private EditorScriptI mScript;
    /**
     * Queried by isTextModified and reset by saveSourceCodeToDataProvider and clearDocument.
     */
    private IsTextModifiedI mIsTextModified;
    /**
     * Guard for setupComponentImpl: true after a full pass, cleared by endComponentUpdate and by
     * the EventQueueLocked and GuiUnlockedForUser session states.
     */
    private boolean mWasSetupComponentRun;

    /**
     * Stores each collaborator, then registers this facade for look-and-feel changes, pane
     * property changes and OverwriteCaret changes, and hooks the undo manager to the document;
     * destroy undoes these registrations.
     */
    public EditorFacade(SapAbapEditor beans, EditorI editor, RequestQueueI requestQueue, AutocompleteDialog autocompleteDialog, MarkersI markers,
            ContextMenuFactoryI contextMenuFactory, ControlHandlerI controlHandler, StatusBarHandlerI statusBarHandler, UndoRedoManagerI undoRedoManager,
            HelpDisplayI helpDisplay, ProtectedLinesI protectedLines, CoverageMarksLoaderI coverageMarksLoader, CoverageMarkerI coverageMarker,
            CodeBlockSchedulerI codeBlockScheduler, CodeBlockFolding codeBlockFolding, EditorScriptI script, IsTextModifiedI isTextModified) {
        mBeans = beans;
        // Starts with a no-argument RangeSelection, so loadSelectedTextFromDP uses its defaults if
        // setRange was never called.
        mRangeSelection = new RangeSelection();
        mEditor = editor;
        mScript = script;
        mRequestQueue = requestQueue;
        mAutocompleteDialog = autocompleteDialog;
        mMarkers = markers;
        mContextMenuFactory = contextMenuFactory;
        mControlHandler = controlHandler;
        mStatusBarHandler = statusBarHandler;
        mUndoRedoManager = undoRedoManager;
        mHelpDisplay = helpDisplay;
        mProtectedLines = protectedLines;
        mCoverageMarksLoader = coverageMarksLoader;
        mCoverageMarker = coverageMarker;
        mCodeBlockScheduler = codeBlockScheduler;
        mCodeBlockFolding = codeBlockFolding;
        mIsTextModified = isTextModified;
        // False so that the first setupComponentImpl call performs the full pass.
        mWasSetupComponentRun = false;
        // Registration here is what makes lookAndFeelChanged call setupComponentImpl when the look
        // and feel changes.
        GuiApplication.currentApplication().addLookAndFeelListener(this);
        mEditor.getPane().addPropertyChangeListener(this);
        OverwriteCaret.addPropertyChangeListener(this);
        // Every insert and remove made later through the document is reported to the undo manager
        // from here on.
        mEditor.getPane().getDocument().addUndoableEditListener(mUndoRedoManager);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#addEmptyDoc()
     */
    @Override
    public void addEmptyDoc() {
        // The messages are built only inside this check, so no strings are concatenated when it
        // returns false; the same pattern guards the other methods.
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.addEmptyDoc() : void");
            T.race(TraceKeyE.detailed.key, "             reseting markers");
            T.race(TraceKeyE.detailed.key, "             clearing undo list");
        }

        // Delegates to clearDocument, which resets markers, undo, protection, folding, the
        // document text and the modified flag in one place.
        clearDocument();
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#addSapAbapEditorListener(com.sap.components.controls.abapeditor.SapAbapEditorListener)
     */
    @Override
    public void addSapAbapEditorListener(SapAbapEditorListener listener) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.addSapAbapEditorListener(SapAbapEditorListener) : void");
        }

        mControlHandler.addSapAbapEditorListener(listener);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#deleteRange(int, int, int, int)
     */
    @Override
    public void deleteRange(int lineStart, int columnStart, int lineEnd, int columnEnd) {
        // Protection is switched off first so the removal is not stopped by protected lines inside
        // the range.
        mProtectedLines.setEnabled(false);

        try {
            // Both positions are resolved to document offsets before anything is removed, so a bad
            // start or end aborts without a partial edit.
            int startOffset = mEditor.getPositionHandler().getOffset(lineStart, columnStart);
            // Passing columnEnd + 1 makes the end column inclusive: deleting columns 2 to 5 of one
            // line removes everything from the offset of column 2 up to the offset of column 6.
            int endOffset = mEditor.getPositionHandler().getOffset(lineEnd, columnEnd + 1);

            // The removed length is the distance between the two offsets; both points may lie on
            // different lines.
            mEditor.getDocument().remove(startOffset, endOffset - startOffset);
        } catch (BadLocationException e) {
            // A position outside the document is caught here, so the caller gets no exception and
            // the text is left untouched.
            T.raceError("EditorFacade.deleteRange()", e);
        }

        // Runs after the try block, so protection is switched back on whether the removal
        // succeeded or threw BadLocationException.
        mProtectedLines.setEnabled(true);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#destroy()
     */
    @Override
    public void destroy() {
        // Listener removal mirrors the constructor's registrations so the facade stops receiving
        // callbacks before its collaborators are torn down.
        GuiApplication.currentApplication().removeLookAndFeelListener(this);
        mEditor.getPane().removePropertyChangeListener(this);
        OverwriteCaret.removePropertyChangeListener(this);
        mEditor.getDocument().removeUndoableEditListener(mUndoRedoManager);

        // Each owned collaborator is destroyed before the references to it are dropped below.
        mScript.destroy();
        mEditor.destroy();
        mRequestQueue.destroy();
        mAutocompleteDialog.destroy();
        mContextMenuFactory.destroy();
        mControlHandler.destroy();
        mStatusBarHandler.destroy();
        mCodeBlockScheduler.destroy();

        // After these assignments most methods would hit a null field, so no call other than
        // unlockEvents may follow destroy.
        mBeans = null;
        mRequestQueue = null;
        mAutocompleteDialog = null;
        mMarkers = null;
        mContextMenuFactory = null;
        mControlHandler = null;
        mStatusBarHandler = null;
        mEditor = null;
        mCoverageMarksLoader = null;
        mCoverageMarker = null;
        mCodeBlockScheduler = null;
        mIsTextModified = null;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#endComponentUpdate()
     */
    @Override
    public void endComponentUpdate() {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.endComponentUpdate() : void");
            T.race(TraceKeyE.detailed.key, "             executing request queue");
        }

        // Runs every Runnable queued through putInRequestQueue, then clears the setup flag so the
        // next setupComponentImpl performs a full pass again.
        mRequestQueue.execute();
        mWasSetupComponentRun = false;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#fireValueChanges()
     */
    @Override
    public GuiScriptEventI fireValueChanges() {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.fireValueChanges() : GuiScriptEventI");
        }

        // Nothing is fired here; the method only asks the control handler's script service for a
        // new script event and returns it.
        return mControlHandler.getGuiScriptService().createScriptEvent();
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getFirstVisibleLine()
     */
    @Override
    public int getFirstVisibleLine() {
        // The value comes from the editor's parameters object, not from the pane; the other simple
        // getters below read their values the same way.
        int value = mEditor.getParameters().getFirstVisibleLine();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getFirstVisibleLine() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getGuiHostComponentService()
     */
    @Override
    public GuiHostComponentServiceI getGuiHostComponentService() {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getGuiHostComponentService() : GuiHostComponentServiceI");
        }

        return mControlHandler.getGuiHostComponentService();
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getGuiScriptService()
     */
    @Override
    public GuiScriptServiceI getGuiScriptService() {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getGuiScriptService() : GuiScriptServiceI");
        }

        return mControlHandler.getGuiScriptService();
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getLastVisibleLine()
     */
    @Override
    public int getLastVisibleLine() {
        int value = mEditor.getParameters().getLastVisibleLine();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getLastVisibleLine() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getLineCount()
     */
    @Override
    public int getLineCount() {
        int value = mEditor.getParameters().getLineCount();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getLineCount() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getScript()
     */
    @Override
    public EditorScriptI getScript() {
        // The script object is never nulled by destroy, so this returns the same instance before
        // and after it.
        return mScript;
    }

    @Override
    public CodeBlockFolding getCodeBlockFolding() {
        return mCodeBlockFolding;
    }

    @Override
    public UndoRedoManagerI getUndoRedoManager() {
        return mUndoRedoManager;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getSelectedPositionEndColumn()
     */
    @Override
    public int getSelectedPositionEndColumn() {
        int value = mEditor.getParameters().getSelectedPositionColumnEnd();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getSelectedPositionEndColumn() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getSelectedPositionEndLine()
     */
    @Override
    public int getSelectedPositionEndLine() {
        int value = mEditor.getParameters().getSelectedPositionLineEnd();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getSelectedPositionLineEnd() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getSelectedPositionStartColumn()
     */
    @Override
    public int getSelectedPositionStartColumn() {
        int value = mEditor.getParameters().getSelectedPositionColumnStart();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getSelectedPositionColumnStart() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getSelectedPositionStartLine()
     */
    @Override
    public int getSelectedPositionStartLine() {
        int value = mEditor.getParameters().getSelectedPositionLineStart();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getSelectedPositionLineStart() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#getVersion()
     */
    @Override
    public int getVersion() {
        // Version is the first of the three numbers stored by storeStateIntoDP and the one
        // restoreStateFromDP writes back into the parameters.
        int value = mEditor.getParameters().getVersion();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.getVersion() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#insertText(com.sap.guiservices.dataprovider.GuiDataProviderI,
     *      int, int)
     */
    @Override
    public void insertText(GuiDataProviderI dataProvider, int line, int column) {
        // Inserts provider text at a line and column, then marks every line the new text touches
        // as protected.
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.insertText(GuiDataProviderI, " + line + ", " + column + ") : void");
        }

        try {
            // Text is read from the provider before any offsets are computed.
            String text = mEditor.getDataProviderHandler().getTextFromDataProvider(dataProvider);
            // The column is added to the line's start offset as is: a line starting at offset 100
            // with column 4 gives offset 104, whereas setCurrentLine subtracts one from its
            // column.
            int offset = mEditor.getPositionHandler().getOffsetStartFromLine(line) + column;

            // The finally block below guarantees protection is switched back on even if
            // insertString throws.
            mProtectedLines.setEnabled(false);
            try {
                mEditor.getDocument().insertString(offset, text, null);
            } finally {
                mProtectedLines.setEnabled(true);
            }

            if (T.race(TraceKeyE.detailed.key)) {
                T.race(TraceKeyE.detailed.key, "             text inserted: " + text);
                T.race(TraceKeyE.detailed.key, "             in offset:     " + offset);
            }

            int firstLine = mEditor.getPositionHandler().getLine(offset);
            int lastLine = mEditor.getPositionHandler().getLine(offset + text.length() - 1);

            for (int i = firstLine; i <= lastLine; ++i) {
                // setProtectedLines takes a string, so each line number is converted and sent one
                // at a time.
                mProtectedLines.setProtectedLines(Integer.toString(i));
            }
        } catch (BadLocationException e) {
            // A bad line or column lands here; if it happens before the insert, the document is
            // unchanged.
            T.raceError("EditorFacade.insertText()", e);
        }
    }

    public boolean isChangeable() {
        // Reads the pane's own changeable state, which setChangeable writes.
        boolean value = mEditor.getPane().isChangeable();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.isChangeable() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#isStatusBarVisible()
     */
    @Override
    public boolean isStatusBarVisible() {
        boolean value = mStatusBarHandler.isStatusBarVisible();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.isStatusBarVisible() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#isTextModified()
     */
    @Override
    public boolean isTextModified() {
        // Reads the modified flag, which stays false after a save or clear until later edits
        // change it.
        boolean value = mIsTextModified.is();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.isTextModified() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#loadSelectedTextFromDP(com.sap.guiservices.dataprovider.GuiDataProviderI)
     */
    @Override
    public void loadSelectedTextFromDP(GuiDataProviderI dataProvider) {
        // Replaces the range last stored by setRange with text from the data provider, keeping the
        // lines locked if any of them was protected.
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.loadSelectedTextFromDP(GuiDataProviderI) : void");
        }

        try {
            String text = mEditor.getDataProviderHandler().getTextFromDataProvider(dataProvider);
            // Start and end offsets of the replacement both come from mRangeSelection, whose
            // columns setRange never lets be zero.
            int offset = mEditor.getPositionHandler().getOffset(mRangeSelection.getFromLine(), mRangeSelection.getFromColumn());
            int offsetTextDeleted = mEditor.getPositionHandler().getOffset(mRangeSelection.getToLine(), mRangeSelection.getToColumn());
            boolean isProtected = false;

            int firstLine = mEditor.getPositionHandler().getLine(offset);
            int lastLine = mEditor.getPositionHandler().getLine(offsetTextDeleted) - 1;

            for (int i = firstLine; i <= lastLine; ++i) {
                // isProtected records whether at least one line was unlocked, which decides below
                // whether the new text is locked again.
                if (mProtectedLines.has(i)) {
                    mProtectedLines.unprotectLines(Integer.toString(i));
                    isProtected = true;
                }
            }

            if (T.race(TraceKeyE.detailed.key)) {
                // The original text has to be read here, before the remove call below deletes it.
                T.race(TraceKeyE.detailed.key, "             Original Text: " + mEditor.getPane().getText(offset, offsetTextDeleted - offset));
            }

            mProtectedLines.setEnabled(false);
            try {
                // Remove then insert at the same offset, so the new text starts exactly where the
                // old range began.
                mEditor.getDocument().remove(offset, offsetTextDeleted - offset);
                mEditor.getDocument().insertString(offset, text, null);
            } finally {
                mProtectedLines.setEnabled(true);
            }

            if (T.race(TraceKeyE.detailed.key)) {
                T.race(TraceKeyE.detailed.key, "             Replaced Text: " + text);
                T.race(TraceKeyE.detailed.key, "             in offset:     " + offset);
            }

            // Bloquear novamente as linhas caso ja estivessem protegidas
            if (isProtected) {
                // Lines are recomputed from the new text's own span, which can cover more or fewer
                // lines than were unprotected above.
                firstLine = mEditor.getPositionHandler().getLine(offset);
                lastLine = mEditor.getPositionHandler().getLine(offset + text.length() - 1);

                for (int i = firstLine; i <= lastLine; ++i) {
                    mProtectedLines.setProtectedLines(Integer.toString(i));
                }
            }

            // Posicionar cursor no fim do texto inserido.
            mEditor.getPane().setCaretPosition(offset + text.length());

            // Limpa os uso de "desfazer"
            mUndoRedoManager.clearUndoList();
        } catch (BadLocationException e) {
            // Any bad position ends the method here, which can leave lines unprotected if the
            // failure comes after the loop above.
            T.raceError("EditorFacade.loadSelectedTextFromDP(): ", e);
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#loadSourceCode(com.sap.guiservices.dataprovider.GuiDataProviderI)
     */
    @Override
    public void loadSourceCode(GuiDataProviderI dataProvider) {
        // Replaces the whole document with text from the provider and leaves an empty undo
        // history.
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.loadSourceCode(GuiDataProviderI) : void");
        }

        // Text is read before clearDocument so the old document is only cleared once the new text
        // is available.
        String text = mEditor.getDataProviderHandler().getTextFromDataProvider(dataProvider);

        // Clearing first resets markers, protection, folding and the modified flag so nothing from
        // the previous source carries over.
        clearDocument();
        mEditor.getPane().setText(text);

        // The clear and setText edits reach the undo manager through the document listener, so the
        // history is cleared again after loading.
        mUndoRedoManager.clearUndoList();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             " + text);
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#lockEvents()
     */
    @Override
    public void lockEvents() {
        // Detaches the editor's AWT listeners; unlockEvents attaches them again.
        mEditor.getAwtListenersAttacher().detach();
    }

    /**
     * @see com.sap.platin.base.util.GuiLookAndFeelListenerI#lookAndFeelChanged(int)
     */
    public void lookAndFeelChanged(int type) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.lookAndFeelChanged(" + type + ") : void");
        }

        // Re-runs the setup pass, which returns at once while mWasSetupComponentRun is still true.
        setupComponentImpl();
    }

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#putClientProperty(java.lang.Object, java.lang.Object)
     */
    @Override
    public void putClientProperty(Object key, Object value) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.putClientProperty");
        }

        // Client properties go to the editor pane, not to the host bean.
        mEditor.getPane().putClientProperty(key, value);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#putInRequestQueue(java.lang.Runnable)
     */
    @Override
    public void putInRequestQueue(Runnable runnable) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.putInRequestQueue");
        }

        // The runnable is only stored; it runs when endComponentUpdate executes the queue.
        mRequestQueue.put(runnable);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#removeAllMarker(int)
     */
    @Override
    public void removeAllMarker(int id) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.removeAllMarker(" + id + ") : void");
        }

        // Uses the single-argument removeMarker, which takes no lines, unlike removeMarker below.
        mMarkers.removeMarker(id);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#removeMarker(int, java.lang.String)
     */
    @Override
    public void removeMarker(int id, String lines) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.removeMarker(" + id + ", " + lines + ") : void");
        }

        // The lines string is passed through unchanged; its format is the one MarkersI accepts.
        mMarkers.removeMarker(id, lines);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#removeSapAbapEditorListener(com.sap.components.controls.abapeditor.SapAbapEditorListener)
     */
    @Override
    public synchronized void removeSapAbapEditorListener(SapAbapEditorListener listener) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.removeSapAbapEditorListener(SapAbapEditorListener) : void");
        }

        mControlHandler.removeSapAbapEditorListener(listener);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#requestFocusInWindow()
     */
    @Override
    public boolean requestFocusInWindow() {
        // The pane, not the host bean, requests focus, and its result is returned as is.
        boolean value = mEditor.getPane().requestFocusInWindow();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.requestFocusInWindow() : " + value);
        }

        return value;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#restoreStateFromDP(com.sap.guiservices.dataprovider.GuiDataProviderI)
     */
    @Override
    public void restoreStateFromDP(GuiDataProviderI dataProvider) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.restoreStateFromDP(GuiDataProviderI) : void");
        }

        // Expects at least three newline-separated integers in the order storeStateIntoDP writes
        // them: version, first visible line, caret offset.
        String text = mEditor.getDataProviderHandler().getTextFromDataProvider(dataProvider);
        // Fewer than three items raises ArrayIndexOutOfBoundsException and a non-numeric item
        // NumberFormatException; neither is caught, so both reach the caller.
        String[] items = text.split("\n");
        mEditor.getParameters().setVersion(Integer.parseInt(items[0]));

        final int firstVisibleLine = Integer.parseInt(items[1]);
        final int caretOffset = Integer.parseInt(items[2]);

        setFirstVisibleLine(firstVisibleLine);

        // Validar posição do texto antes de setar
        if (caretOffset >= 0 && caretOffset <= mEditor.getDocument().getLength()) {
            mEditor.getPane().setCaretPosition(caretOffset);
        }

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             Version:            " + Integer.parseInt(items[0]));
            T.race(TraceKeyE.detailed.key, "             First Visible Line: " + Integer.parseInt(items[1]));
            T.race(TraceKeyE.detailed.key, "             Caret Offset:       " + Integer.parseInt(items[2]));
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#saveSourceCodeToDataProvider(com.sap.guiservices.dataprovider.GuiDataProviderI)
     */
    @Override
    public void saveSourceCodeToDataProvider(GuiDataProviderI dataProvider) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.saveSourceCodeToDataProvider(GuiDataProviderI) : void");
        }

        // Collects the full document, offset 0 to its length, as an array of lines for the
        // provider stream.
        String[] lines = mEditor.getPane().getTextLines(0, mEditor.getPane().getDocument().getLength());

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             " + mEditor.getPane().getText());
        }

        // Writes the lines first; the undo history and modified flag are reset only after that
        // write.
        mEditor.getDataProviderHandler().saveTextToDataProviderStream(lines, dataProvider);

        // After a save, undo cannot step back past the saved text and isTextModified reports false
        // until the next edit.
        mUndoRedoManager.clearUndoList();
        mIsTextModified.reset();
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#sendCompletionCommand(int, int, int,
     *      com.sap.guiservices.dataprovider.GuiDataProviderI)
     */
    @Override
    public void sendCompletionCommand(int command, int line, int column, GuiDataProviderI dataProvider) {
        // Dispatches on the CompletionCommandE ids: Autocomplete opens the completion dialog, Help
        // shows help at the given position.
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.sendCompletionCommand(" + command + ", " + line + ", " + column + ", GuiDataProviderI) : void");
        }

        if (CompletionCommandE.Autocomplete.id == command) {
            if (T.race(TraceKeyE.detailed.key)) {
                T.race(TraceKeyE.detailed.key, "             displaying autocomplete");
            }

            displayAutocomplete(dataProvider);
        } else if (CompletionCommandE.Help.id == command) {
            if (T.race(TraceKeyE.detailed.key)) {
                T.race(TraceKeyE.detailed.key, "             displaying help");
            }

            // Only the help path uses line and column; the autocomplete path ignores them.
            mHelpDisplay.display(line, column, dataProvider);
        } else {
            // Any other command id is only reported as an error; nothing is displayed.
            T.raceError(String.format("EditorFacade.sendCompletionCommand(): Command %d not implemented!", command));
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#sendLexerCommand(int, com.sap.guiservices.dataprovider.GuiDataProviderI)
     */
    @Override
    public void sendLexerCommand(int command, GuiDataProviderI dataProvider) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.sendLexerCommand(" + command + ", GuiDataProviderI) : void");
        }

        // Only SendColorInfo is handled; other lexer command ids are ignored without any report,
        // unlike unknown completion commands.
        if (LexerCommandE.SendColorInfo.id == command) {
            // The position handler is passed so the loader can map the provider's data to document
            // positions; setupComponentImpl is where mCoverageMarker.mark runs.
            mCoverageMarksLoader.load(dataProvider, mEditor.getPositionHandler());
        }
    }

    /**
     * @see com.sap.platin.base.util.SessionStateListener#sessionState(com.sap.platin.base.util.SessionStateListener.SessionState)
     */
    @Override
    public void sessionState(SessionStateListener.SessionState session) {
        // Either of these two session states clears the flag so the next setupComponentImpl
        // performs the full pass; other states leave it untouched.
        if (session.equals(SessionStateListener.SessionState.EventQueueLocked)
                || session.equals(SessionStateListener.SessionState.GuiUnlockedForUser)) {
            mWasSetupComponentRun = false;
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setChangeable(boolean)
     */
    @Override
    public void setChangeable(boolean isChangeable) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setChangeable(" + isChangeable + ") : void");
        }

        // Changeability lives on the pane, which isChangeable reads back.
        mEditor.getPane().setChangeable(isChangeable);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setContextMenu(com.sap.guiservices.dataprovider.DPDataI)
     */
    @Override
    public void setContextMenu(DPDataI data) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setContextMenu(DPDataI) : void");
        }

        // The factory gets the pane as the menu's component and may return null, in which case
        // nothing is shown.
        SapContextMenuI contextMenu = mContextMenuFactory.make(data, mEditor.getPane());
        
        if (contextMenu != null) {
            contextMenu.show();
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setContextMenuViaSapGui(boolean)
     */
    @Override
    public void setContextMenuViaSapGui(boolean isContextMenuViaSapgui) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setContextMenuViaSapGui(" + isContextMenuViaSapgui + ") : void");
        }

        // Only stored in the factory; it takes effect through later make calls.
        mContextMenuFactory.setContextMenuViaSapGui(isContextMenuViaSapgui);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setCurrentLine(int, int)
     */
    @Override
    public void setCurrentLine(int line, int column) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setCurrentLine(" + line + ", " + column + ") : void");
        }

        try {
            // Columns here start at one: a line starting at offset 100 with column 1 puts the
            // caret at offset 100.
            int caretOffset = mEditor.getPositionHandler().getOffsetStartFromLine(line) + column - 1;

            // Validar posição do texto antes de setar
            if (caretOffset >= 0 && caretOffset <= mEditor.getDocument().getLength()) {
                mEditor.getPane().setCaretPosition(caretOffset);
            }
        } catch (BadLocationException e) {
            T.raceError("EditorFacade.setCurrentLine(): ", e);
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setFirstVisibleLine(int)
     */
    @Override
    public void setFirstVisibleLine(int line) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setFirstVisibleLine(" + line + ") : void");
        }

        // Scrolling is done by the pane; no range check is made here.
        mEditor.getPane().setFirstVisibleLine(line);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setGuiHostComponentService(com.sap.guiservices.GuiHostComponentServiceI)
     */
    @Override
    public void setGuiHostComponentService(GuiHostComponentServiceI guiHostComponentService) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setGuiHostComponentService(GuiHostComponentServiceI) : void");
        }

        // Service setters forward to the control handler, which the matching getters read from.
        mControlHandler.setGuiHostComponentService(guiHostComponentService);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setGuiScriptService(com.sap.guiservices.scripting.r3.GuiScriptServiceI)
     */
    @Override
    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setGuiScriptService(GuiScriptServiceI) : void");
        }

        mControlHandler.setGuiScriptService(guiScriptService);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setGuiService(com.sap.guiservices.GuiServiceI)
     */
    @Override
    public void setGuiService(GuiServiceI guiService) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setGuiService(GuiServiceI) : void");
        }

        mControlHandler.setGuiService(guiService);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setLexerParserFromURL(java.lang.String, java.lang.String)
     */
    @Override
    public void setLexerParserFromURL(String reportType, String url) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setLexerParserFromURL(" + reportType + ", " + url + ") : void");
        }

        // The URL is handed to the data provider handler before the report type is stored.
        mEditor.getDataProviderHandler().setLexerParserFromURL(url);
        // Stored in upper case, so callers may pass any case; reportType must not be null because
        // toUpperCase is called on it.
        mEditor.getParameters().setReportType(reportType.toUpperCase());
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setLocalContextMenuVisible(boolean)
     */
    @Override
    public void setLocalContextMenuVisible(boolean isLocalContextMenuVisible) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setLocalContextMenuVisible(" + isLocalContextMenuVisible + ") : void");
        }

        mContextMenuFactory.setLocalContextMenuVisible(isLocalContextMenuVisible);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setMarker(int, java.lang.String)
     */
    @Override
    public void setMarker(int id,  String lines) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setMarker(" + id + ", " + lines + ") : void");
        }

        // Adds markers for the given id; removeMarker and removeAllMarker take the same id.
        mMarkers.addMarker(id, lines);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setPositionInLineCentered(int, int)
     */
    @Override
    public void setPositionInLineCentered(int line, int column) {
    	// Delegates entirely to the pane, without any trace output or validation.
    	mEditor.getPane().setPositionInLineCentered(line, column);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setProtectedLines(java.lang.String)
     */
    @Override
    public void setProtectedLines(String lines) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setProtectedLines(" + lines + ") : void");
        }

        try {
        	// The lines string is passed unchanged; insertText passes a single line number in this
        	// form.
        	mProtectedLines.setProtectedLines(lines);
        } catch (BadLocationException e) {
            T.raceError("EditorFacade.setProtectedLines(): ", e);
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setRange(int, int, int, int)
     */
    @Override
    public void setRange(int fromLine, int fromColumn, int toLine, int toColumn) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setRange(" + fromLine + ", " + fromColumn + ", " + toLine + ", " + toColumn + ") : void");
        }

        // Column 0 is replaced by 1, other values and both lines are kept: setRange(5, 0, 8, 0)
        // stores 5, 1, 8, 1.
        if (fromColumn == 0) {
            fromColumn = 1;
        }

        if (toColumn == 0) {
            toColumn = 1;

        }

        // The range is only stored; nothing in the document changes until loadSelectedTextFromDP
        // uses it.
        mRangeSelection = new RangeSelection(fromLine, fromColumn, toLine, toColumn);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setSelectedPositionEndColumn(int)
     */
    @Override
    public void setSelectedPositionEndColumn(int selectedPositionEndColumn) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setSelectedPositionEndColumn(" + selectedPositionEndColumn + ") : void");
        }

        // The selection setters only write the parameters object; the pane and caret are not
        // touched here.
        mEditor.getParameters().setSelectedPositionColumnEnd(selectedPositionEndColumn);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setSelectedPositionEndLine(int)
     */
    @Override
    public void setSelectedPositionEndLine(int selectedPositionEndLine) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setSelectedPositionEndLine(" + selectedPositionEndLine + ") : void");
        }

        mEditor.getParameters().setSelectedPositionLineEnd(selectedPositionEndLine);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setSelectedPositionStartColumn(int)
     */
    @Override
    public void setSelectedPositionStartColumn(int selectedPositionStartColumn) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setSelectedPositionStartColumn(" + selectedPositionStartColumn + ") : void");
        }

        mEditor.getParameters().setSelectedPositionColumnStart(selectedPositionStartColumn);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setSelectedPositionStartLine(int)
     */
    @Override
    public void setSelectedPositionStartLine(int selectedPositionStartLine) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setSelectedPositionStartLine(" + selectedPositionStartLine + ") : void");
        }

        mEditor.getParameters().setSelectedPositionLineStart(selectedPositionStartLine);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setStatusBarVisible(boolean)
     */
    @Override
    public void setStatusBarVisible(boolean isStatusBarVisible) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setStatusBarVisible(" + isStatusBarVisible + ") : void");
        }

        // Visibility is held by the status bar handler, which isStatusBarVisible reads back.
        mStatusBarHandler.setStatusBarVisible(isStatusBarVisible);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#setupComponentImpl()
     */
    @Override
    public void setupComponentImpl() {
        // Skips the whole pass while the flag is set, so repeated calls between component updates
        // cost nothing.
        if (mWasSetupComponentRun) {
            return;
        }

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.setupComponentImpl() : void");
            T.race(TraceKeyE.detailed.key, "             attaching AWT listeners");
        }

        // Listeners are attached for the duration of the pass and detached again at its end.
        mEditor.getAwtListenersAttacher().attach();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             forcing parser");
        }

        // The document parse and code-block parse run before the status bar, character attributes,
        // scroll increments and coverage marks are updated.
        mEditor.getDocument().parse();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             forcing parser of block code");
        }

        mCodeBlockScheduler.parse();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             updating status bar");
        }

        mStatusBarHandler.updateStatusBar();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             updating character attributes of entire text");
        }

        mEditor.getStyleManager().updateFullTextCharacterAttributes();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             updating scrollbar increments");
        }

        mEditor.getPane().updateScrollBarUnitIncrements();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             marking coverage lines");
        }

        // Coverage marks are drawn on every full pass, after the text attributes are refreshed.
        mCoverageMarker.mark();

        // The layout is built only while the bean has no children, so later passes do not add the
        // scroll pane and status bar a second time.
        if (mBeans.getComponents().length == 0) {
            if (T.race(TraceKeyE.detailed.key)) {
                T.race(TraceKeyE.detailed.key, "             setting layout of the screen");
            }

            // The layout receives the pane and status bar handler, and the scroll pane and status
            // bar are then added in that order.
            mBeans.setLayout(new RowHeightAlignLayout(mEditor.getPane(), mStatusBarHandler));
            mBeans.add(mEditor.getPane().getScrollPane());
            mBeans.add(mStatusBarHandler.getStatusbar());

            // The pane is given the host bean under the focusComponent key, with useFocusComponent
            // set to true.
            mEditor.getPane().putClientProperty("useFocusComponent", Boolean.TRUE);
            mEditor.getPane().putClientProperty("focusComponent", mBeans);

            mBeans.putClientProperty("type", "SAPAbapEditorPane");
        }

        // The pane's own setup and the bean's revalidate, repaint and updateUI run on every full
        // pass, not only when the layout is first built.
        mEditor.getPane().setupComponent();
        mBeans.revalidate();
        mBeans.repaint();
        mBeans.updateUI();

        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "             detaching AWT listeners");
        }

        // Listeners are left detached after the pass, so input events wait until unlockEvents or
        // the next pass attaches them.
        mEditor.getAwtListenersAttacher().detach();
        // Set last, so a pass that throws partway leaves the flag false and runs in full next
        // time.
        mWasSetupComponentRun = true;
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#showQuickInfo(java.lang.String)
     */
    @Override
    public void showQuickInfo(String text) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.showQuickInfo(" + text + ") : void");
        }

        // Text is shown as the pane's tooltip as passed, with no formatting.
        mEditor.getPane().showTooltip(text);
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#storeStateIntoDP(com.sap.guiservices.dataprovider.GuiDataProviderI)
     */
    @Override
    public void storeStateIntoDP(GuiDataProviderI dataProvider) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.storeStateIntoDP(GuiDataProviderI) : void");
        }

        try {
            // The provider's format is set up with two empty strings before anything is written.
            dataProvider.createDefaultFormat("", "");
            List<String> listItemsToSave = new ArrayList<String>();

            String version = Integer.toString(mEditor.getParameters().getVersion());
            // Uses the public getter, so the stored line is the same value outside callers see.
            String firstVisibleLine = Integer.toString(getFirstVisibleLine());
            String caretPosition = Integer.toString(mEditor.getPane().getCaretPosition());

            if (T.race(TraceKeyE.detailed.key)) {
                T.race(TraceKeyE.detailed.key, "             Version:            " + version);
                T.race(TraceKeyE.detailed.key, "             First Visible Line: " + firstVisibleLine);
                T.race(TraceKeyE.detailed.key, "             Caret Offset:       " + caretPosition);
            }

            listItemsToSave.add(version);
            listItemsToSave.add(firstVisibleLine);
            listItemsToSave.add(caretPosition);

            String[] s = listItemsToSave.toArray(new String[0]);

            mEditor.getDataProviderHandler().saveTextToDataProviderStream(s, dataProvider);
        } catch (GuiDataProviderException e1) {
            // Only GuiDataProviderException is caught; the state is then not saved and the caller
            // is not told.
            T.raceError("EditorFacade.storeStateIntoDP(): ", e1);
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#unlockEvents()
     */
    @Override
    public void unlockEvents() {
        // The only method that tolerates a destroyed facade: after destroy, mEditor is null and
        // the call does nothing.
        if (mEditor != null) {
            mEditor.getAwtListenersAttacher().attach();
        }
    }

    /**
     * @see com.sap.components.controls.abapeditor.facade.EditorFacadeI#unprotectLines(java.lang.String)
     */
    @Override
    public void unprotectLines(String lines) {
        if (T.race(TraceKeyE.detailed.key)) {
            T.race(TraceKeyE.detailed.key, "EditorFacade.unprotectLines(" + lines + ") : void");
        }

        // Removes protection from the given lines; the string follows the same format as
        // setProtectedLines.
        mProtectedLines.unprotectLines(lines);
    }

    /**
     * Shared reset used by addEmptyDoc and loadSourceCode: markers, undo history, line protection,
     * folding, document text and the modified flag, in that order.
     */
    private void clearDocument() {
        mMarkers.resetMarkers();
        mUndoRedoManager.clearUndoList();
        mProtectedLines.unprotectAll();
        // Folds are opened before the text is cleared.
        mCodeBlockFolding.expandAll();
        mEditor.getDocument().clearDocument();
        mIsTextModified.reset();
    }

    private void displayAutocomplete(GuiDataProviderI dataProvider) {
        // Completion entries are read through the data provider handler; the list may be null.
        List<AutocompleteDataI> completionDataList = mEditor.getDataProviderHandler().getCompletionDataFromDataProvider(dataProvider);

        // Só mostra o autocomplete se houver algum item a ser mostrado
        if (completionDataList != null && !completionDataList.isEmpty()) {
            // Both a null and an empty list leave the dialog closed, so the dialog is only opened
            // with at least one entry.
            mAutocompleteDialog.display(completionDataList);
        }
    }
}
