package com.sap.components.controls.abapeditor.facade;

import com.sap.components.controls.abapeditor.SapAbapEditorListener;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockFolding;
import com.sap.components.controls.abapeditor.editor.UndoRedoManagerI;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.script.EditorScriptI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.platin.base.util.SessionStateListener;

/**
 * Interface which describes the methods of the ABAP editor facade.
 *
 */
public interface EditorFacadeI extends DestructableI, SAPChangeableI, GuiScriptServiceUserI, GuiHostComponentServiceConsumerI {

    /**
     * Is called by the UI properties controller.
     *
     */
    public void setupComponentImpl();

    /**
     * Sets GuiService
     *
     * @param pGuiService
     */
    public void setGuiService(GuiServiceI pGuiService);

    /**
     * Adds a source listener
     *
     * @param pListener
     */
    public void addSapAbapEditorListener(SapAbapEditorListener pListener);

    /**
     * Removes a source listener
     *
     * @param pListener
     */
    public void removeSapAbapEditorListener(SapAbapEditorListener pListener);

    /**
     * Stores changes of the sourcecode into dataprovider
     *
     * @param pDP
     */
    public void saveSourceCodeToDataProvider(GuiDataProviderI pDP);

    /**
     * Loads the sourcecode into the component
     *
     * @param pDP
     */
    public void loadSourceCode(GuiDataProviderI pDP);

    /**
     * Sets the current line (cursor position)
     *
     * @param pLine     Current line to set
     * @param pColumn   Current column to set (first character in line starts with 0)
     */
    public void setCurrentLine(int pLine, int pColumn);

    /*
     * Returns the last visible line.
     */
    public int getLastVisibleLine();

    /*
     * Returns the first visible line.
     */
    public int getFirstVisibleLine();

    /*
     * Sets the first visible line.
     */
    public void setFirstVisibleLine(int pLine);

    /*
     * Sets the current line and column and centers the position.
     */
    public void setPositionInLineCentered(int pLine, int pColumn);

    /**
     * Loads Selection-part from datapovider.
     * DataProvider contains information about lines / columns which should be
     * selected.
     *
     * @param pDP
     */
    public void loadSelectedTextFromDP(GuiDataProviderI pDP);

    /**
     * Creates a new (empty) document
     *
     */
    public void addEmptyDoc();

    /**
     * Indicates whether the text was modified.
     *
     */
    public boolean isTextModified();

    /**
     * Defines a range.
     *
     */
    public void setRange(int pStartLine, int pStartColumn, int pEndLine, int pEndColumn);

    /*
     * Ends the update of this component block.
     */
    public void endComponentUpdate();

    /*
     * Unlocks the events of this component.
     */
    public void unlockEvents();

    /*
     * Locks the events of this component.
     */
    public void lockEvents();

    /**
     * Inserts a text into the document.
     *
     */
    public void insertText(GuiDataProviderI pDP, int pKeycode, int pModifiers);

    /**
     * Returns the script object of this editor facade.
     */
    public EditorScriptI getScript();

    /**
     * Returns the code block folding of this editor.
     */
    public CodeBlockFolding getCodeBlockFolding();

    /**
     * Returns the undo and redo manager of this editor.
     */
    public UndoRedoManagerI getUndoRedoManager();

    /**
     * Stores the state of the parser into a dataprovider
     *
     * @param pDP
     */
    public void storeStateIntoDP(GuiDataProviderI pDP);

    /**
     * Restores the state of the parser from a dataprovider
     *
     * @param pDP
     */
    public void restoreStateFromDP(GuiDataProviderI pDP);

    /**
     * Indicator to set the GuiContextMenu
     */
    public void setContextMenu(DPDataI pDP);

    /**
     * Determines, whether the Context Menu can be displayed via the
     * SapGuiClient
     */
    public void setContextMenuViaSapGui(boolean pContextMenuViaSapgui);

    /**
     * Determines, whether the local context menu can be displayed
     */
    public void setLocalContextMenuVisible(boolean pLocalContextMenuVisible);

    /**
     * Returns the current column position of the selection end
     */
    public int getSelectedPositionEndColumn();

    /**
     * Returns the current line position of the selection end
     */
    public int getSelectedPositionEndLine();

    /**
     * Returns the current column position of the selection start
     */
    public int getSelectedPositionStartColumn();

    /**
     * Returns the current line position of the selection start
     */
    public int getSelectedPositionStartLine();

    /**
     * Sets the column of the selection end; together with the other three setters it defines the
     * selected range.
     */
    public void setSelectedPositionEndColumn(int pColumn);

    /**
     * Sets the line of the selection end.
     */
    public void setSelectedPositionEndLine(int pLine);

    /**
     * Sets the column of the selection start.
     */
    public void setSelectedPositionStartColumn(int pColumn);

    /**
     * Sets the line of the selection start.
     */
    public void setSelectedPositionStartLine(int pLine);

    /**
     * Passes a change of the session state to the editor.
     */
    public void sessionState(SessionStateListener.SessionState pSessionState);

    /**
     * Marks the lines given in the string as protected.
     */
    public void setProtectedLines(String pLines);

    /**
     * Removes the protection from the lines given in the string.
     */
    public void unprotectLines(String pLines);

    /**
     * Stores a client property on the editor component under the given key.
     */
    public void putClientProperty(Object pKey, Object pValue);

    /**
     * Queues a task for later execution instead of running it at once.
     */
    public void putInRequestQueue(Runnable pTask);

    /**
     * Deletes the text between the start and end positions, using the same line and column
     * arguments as setRange.
     */
    public void deleteRange(int pStartLine, int pStartColumn, int pEndLine, int pEndColumn);

    /**
     * Returns the version number of the editor document.
     */
    public int getVersion();

    /**
     * Returns the number of lines in the document.
     */
    public int getLineCount();

    /**
     * Sets lexer and parser
     *
     * @param pLexer lexer class name
     * @param pParser parser class name
     */
    public void setLexerParserFromURL(String pLexer, String pParser);

    /**
     * Displays a quick info window
     *
     * @param pText
     */
    public void showQuickInfo(String pText);

    /**
     * Sends a lexer parser message to the codecompletion server
     *
     * @param pServerCommand   One of the Codecompletion Constants
     * @param pDocumentMarker  Documentmarker
     */
    public void sendLexerCommand(int pServerCommand, GuiDataProviderI pDocumentMarker);

    /**
     * Sends code completion data to the codecompletion server
     */
    public void sendCompletionCommand(int pServerCommand, int pCaretline, int pCaretcolumn, GuiDataProviderI pDocumentmarker);

    /**
     * Sets Position  dependent Marker
     *
     * @param pLine =0, if no line is available
     */
    public void setMarker(int pMarker, String pLine);

    /**
     * Removes Position  dependent Marker
     *
     * @param pLine =0, if no line is available
     */
    public void removeMarker(int pMarker, String pLine);

    /**
     * Removes all Marker
     */
    public void removeAllMarker(int pMarker);

    /**
     * checks if Statusbar is visible
     */
    public boolean isStatusBarVisible();

    /**
     * set statusbar visibility
     */
    public void setStatusBarVisible(boolean pStatusBar);

    /**
     * Asks for keyboard focus inside the window and returns whether the request may succeed.
     */
    public boolean requestFocusInWindow();
}
