package com.sap.components.controls.abapeditor;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.scripting.base.GuiCollectionI;

/**
 * Contract for driving the ABAP editor control from the backend: visibility of toolbar, tabstrip
 * and statusbar, documents, selection, markers, folding, bookmarks, undo and lexer data. Most
 * document and text transfer goes through data providers rather than plain strings.
 */
public interface SapAbapEditorAbapI
{
	/**
	* Checks whether toolbar is visible.
	* @return <code>true</code> if toolbar is visible. <code>false</code> otherwise.
	*/
	boolean isToolBarVisible();

	/**
	* Sets toolbar visibility.
	* @param aIsVisible Toolbar visibility.
	*/
	void setToolBarVisible(boolean aIsVisible);

	/**
	* Checks whether tabstrip is visible.
	* @return <code>true</code> if tabstrip is visible. <code>false</code> otherwise.
	*/
	boolean isTabBarVisible();

	/**
	* Sets tabstrip visibility.
	* @param aIsVisible Tabstrip visibility.
	*/
	void setTabBarVisible(boolean aIsVisible);

	/**
	* Checks whether statusbar is visible.
	* @return <code>true</code> if statusbar is visible. <code>false</code> otherwise.
	*/
	boolean isStatusBarVisible();

	/**
	* Sets statusbar visibility.
	* @param aIsVisible Statusbar visibility.
	*/
	void setStatusBarVisible(boolean aIsVisible);

	/**
	* Retrieves drag&drop handle.
	* @return Drag&drop handle.
	*/
	int getDragDropHandle();

	/**
	* Sets drag&drop handle.
	* @param aValue Drag&drop handle.
	*/
	void setDragDropHandle(int aValue);

	/**
	* Sets the RFC version used by the completion feature.
	* @param aRfcVersion New <code>RfcVersion</code>.
	*/
	void setUseCompletionRfcVersion(int aRfcVersion);

	/**
	* Retrieves line of the selection start position.
	* @return Line of the selection start position.
	*/
	int getSelPosStartLine();

	/**
	* Retrieves offset of the selection start position.
	* @return Offset of the selection start position.
	*/
	int getSelPosStartCol();

	/**
	* Retrieves line of the selection end position.
	* @return Line of the selection end position.
	*/
	int getSelPosEndLine();

	/**
	* Retrieves offset of the selection end position.
	* @return Offset of the selection end position.
	*/
	int getSelPosEndCol();

	/**
	* Retrieves index of first visible line.
	* @return Index of first visible line.
	*/
	int getFirstVisibleLine();

	/**
	* Sets index of first visible line.
	* @param aIndex Index of first visible line.
	*/
	void setFirstVisibleLine(int aIndex);

	/**
	* Retrieves index of last visible line.
	* @return Index of last visible line.
	*/
	int getLastVisibleLine();

	/**
	* Retrieves count of lines.
	* @return Count of lines.
	*/
	int getLineCount();

	/**
	* Checks whether text within the editor is modified.
	* @return Text within the editor is modified. <code>true</code>, if text is modified. <code>false</code> otherwise.
	*/
	boolean isTextModified();

	/**
	* Sets the modified state of the text within the editor.
	* @param aIsModified New text is modified state. <code>true</code> is modified. <code>false</code> otherwise.
	*/
	void setTextModified(boolean aIsModified);

	/**
	* Retrieves version of the current controls content.
	* @return Version of the current controls content.
	*/
	int getVersion();

	/**
	* Toggles word wrap mode on and off.
	* @param aShow Show flag.
	*/
	void setWordWrapPosition(boolean aShow);

	/**
	* Retrieves the mode.
	* @return Mode.
	*/
	int getMode();

	/**
	* Activates context menu on EditorControl.
	* @param aVisible <code>true</code>, if context menu is to be shown. <code>false</code> otherwise.
	*/
	void setLocalContextMenuVisible(boolean aVisible);

	/**
	* Switches default context menu to an GuiContextMenu.
	* @param aIsGuiContextMenu <code>true</code>, if an GuiContextMenu is to be used. <code>false</code>, if the SAPGui ContextMenu
	* is to be used.
	*/
	void setContextMenuViaSapgui(boolean aIsGuiContextMenu);

	/**
	* Loads properties from the data provider.
	* @param aProperties ModelSlot name.
	* @param aData ModelSlot.
	*/
	void loadPropsFromDP(String aProperties, GuiDataProviderI aData);

	/**
	* Subscribe/Unsubscribe a command ID.
	* @param CommandID Command ID.
	* @param aSubscribe Subscribe flag.
	*/
	void subscribeOnCommand(int CommandID, boolean aSubscribe);

	/**
	* Begins an update block.
	*/
	void beginUpdateBlock();

	/**
	* Ends an update block.
	*/
	void endUpdateBlock();

	/**
	* Executes a command.
	* @param aCommandID Command ID.
	* @return Command return value.
	*/
	int executeCommand(int aCommandID);

	/**
	* Add an empty document using type and encoding.
	* @param aDocName Name of new document.
	* @param aIsModified Modified state.
	* @param aType Type of new document.
	* @param aEncoding Encoding of new document.
	*/
	void addEmptyDoc(String aDocName, boolean aIsModified, String aType, String aEncoding);

	/**
	* Loads a document from the data provider.
	* @param aDocName Name of new document.
	* @param aDP Pointer to DataProvider.
	*/
	void loadDocFromDP(String aDocName, GuiDataProviderI aDP);

	/**
	* Saves a document to the data provider.
	* @param aDocName Name of document to be copied.
	* @param aDP Pointer to DataProvider.
	*/
	void saveDocToDP(String aDocName, GuiDataProviderI aDP);

	/**
	* Set currently edited doc to specified document.
	* @param aDocName Name of document to be switched to.
	*/
	void setCurrentDoc(String aDocName);

	/**
	* Set new read only flag.
	* @param aIsReadOnly Document is read only. <code>true</code>, if read only. <code>false</code> otherwise.
	*/
	void setCurrentDocReadOnly(boolean aIsReadOnly);

	/**
	* Loads the selected text from the data provider.
	* @param aDP Pointer to DataProvider.
	*/
	void loadSelectedTextFromDP(GuiDataProviderI aDP);

	/**
	* Saves the selected text to the data provider.
	* @param aDP Pointer to DataProvider.
	*/
	void saveSelectedTextToDP(GuiDataProviderI aDP);

	/**
	* Inserts text from the data provider at the specified position.
	* @param aLine Insert Position
	* @param aOffset Insert Position
	* @param aDP Pointer to DataProvider.
	*/
	void insertTextFromDP(int aLine, int aOffset, GuiDataProviderI aDP);

	/**
	* Inserts text from the data provider at the specified position.
	* @param aLine Insert line number.
	* @param aOffset Insert character offset.
	* @param aDP Pointer to DataProvider.
	* @param aRescanLexer Parse document after insert. <code>true</code> if rescan is needed. <code>false</code> otherwise.
	* @param aCursorPos New cursor pos.
	*/
	void insertTextFromDP2(int aLine, int aOffset, GuiDataProviderI aDP, boolean aRescanLexer, int aCursorPos);

	/**
	* Closes a document.
	* @param aDocName Name of document to be closed.
	*/
	void closeDoc(String aDocName);

	/**
	* Closes the current document.
	*/
	void closeCurrentDoc();

	/**
	* Loads enhancement data from the data providers.
	* @param aLexerData ModelSlot pointer to the enhancement data
	* @param aLexerDataInfo ModelSlot pointer to the enhancement data info
	* @param aLexerDataText ModelSlot pointer to the enhancement data text
	*/
	void loadEnhancementFromDP(GuiDataProviderI aLexerData, GuiDataProviderI aLexerDataInfo, GuiDataProviderI aLexerDataText);

	/**
	* Sets the context menu by the given DPData.
	* @param aContextMenu The Context menu list.
	*/
	void setContextMenu(DPDataI aContextMenu);

	/**
	* Sets a save point.
	* @param aHasSavePoint True if there is a savepoint
	*/
	void setSavePoint(boolean aHasSavePoint);

	/**
	* Sets the selection start and end position.
	* @param aLine Line number.
	* @param aOffset Line offset.
	*/
	void setSelectionPosInLine(int aLine, int aOffset);

	/**
	* Sets the selection start and end position to the middle of the display.
	* @param aLine Line number.
	* @param aOffset Line offset.
	*/
	void setSelPosInLineCentered(int aLine, int aOffset);

	/**
	* Selects a text in the current document using line and offset.
	* @param aLineStart Start line.
	* @param aOffsetStart Start offset.
	* @param aLineEnd End line.
	* @param aOffsetEnd End offset.
	*/
	void selectRange(int aLineStart, int aOffsetStart, int aLineEnd, int aOffsetEnd);

	/**
	* Deletes text from current document using line and offset.
	* @param aLineStart Start line.
	* @param aOffsetStart Start offset.
	* @param aLineEnd End line.
	* @param aOffsetEnd End offset.
	*/
	void deleteRange(int aLineStart, int aOffsetStart, int aLineEnd, int aOffsetEnd);

	/**
	* Stores the current state into the data provider.
	* @param aState TreeOfData for Statemessage
	*/
	void storeStateIntoDP(GuiDataProviderI aState);

	/**
	* Restores the state from the data provider.
	* @param aState TreeOfData for Statemessage
	* @param aResStore Restore folding state.
	*/
	void restoreStateFromDP(GuiDataProviderI aState, String aResStore);

	/**
	* Sets bookmarks.
	* @param aMetaData Bookmarks string.
	*/
	void setBookmarks(String aMetaData);

	/**
	* Returns bookmarks.
	* @return Bookmarks string.
	*/
	String getBookmarks();

	/**
	* Removes bookmarks.
	* @param aMetaData Bookmarks string.
	*/
	void removeBookmarks(String aMetaData);

	/**
	* Removes all bookmarks.
	*/
	void removeAllBookmarks();

	/**
	* Creates a marker from the data provider.
	* @param aLine Line number.
	* @param aOffset Line offset.
	* @param aDataObject DataProvider structure with properties.
	* @param aMarkerID Marker type.
	*/
	void markerCreateFromDP(int aLine, int aOffset, GuiDataProviderI aDataObject, int aMarkerID);

	/**
	* Creates a marker on line.
	* @param aLine Line number.
	* @param aOffsetMode Offset mode.
	* @param aMarkerID Marker ID.
	* @param aFlags Flags.
	*/
	void markerCreate(int aLine, int aOffsetMode, String aMarkerID, int aFlags);

	/**
	* Sets markers of the given type.
	* @param aContext Marker type.
	* @param aOptions Markers.
	*/
	void setMarker(int aContext, String aOptions);

	/**
	* Retrieves markers of the given type.
	* @param aContext Marker type.
	* @return Markers.
	*/
	String getMarker(int aContext);

	/**
	* Removes markers of the given type.
	* @param aContext Marker type.
	* @param aOptions Markers.
	*/
	void removeMarker(int aContext, String aOptions);

	/**
	* Deletes all markers by type.
	* @param aMarkerID Marker type.
	*/
	void removeAllMarker(int aMarkerID);

	/**
	* Expands all folding levels.
	*/
	void expandAll();

	/**
	* Folds all folding levels.
	*/
	void foldAll();

	/**
	* Sets folding state.
	* @param aFoldingState Folding state.
	*/
	void setFoldingState(String aFoldingState);

	/**
	* Retrieves folding state.
	* @return Folding state.
	*/
	String getFoldingState();

	/**
	* Protects the given lines.
	* @param aLines Line string with line numbers divided by blank.
	*/
	void setProtectedLines(String aLines);

	/**
	* Unprotects the given lines.
	* @param aLines Line string with line numbers divided by blank.
	*/
	void unprotectLines(String aLines);

	/**
	* Shows quick info.
	* @param aContent Quick info content.
	*/
	void showQuickInfo(String aContent);

	/**
	* Shows the completion list.
	* @param aContent Completion list content.
	*/
	void showCompletionList(GuiDataProviderI aContent);

	/**
	* Loads the lexer data from the given URL.
	*/
	void loadLexerDataFromUrl(String url, String version, int rfcVersion, String repairId);

	/**
	* Sends Completion specific commands.
	* @param aCommand Command ID.
	* @param aLine Line number.
	* @param aPosition Position.
	* @param aContent Pointer to DP entry, if needed.
	*/
	void sendCompletionCommand(int aCommand, int aLine, int aPosition, GuiDataProviderI aContent);

	/**
	* Sends Lexer specific commands.
	* @param aCommand Command ID.
	* @param aLine Line number.
	* @param aPosition Position.
	* @param aContent Pointer to DP entry, if needed.
	*/
	void sendLexerCommand(int aCommand, int aLine, int aPosition, GuiDataProviderI aContent);

	/**
	* Fills the given collection with the undo actions.
	* @param aUndoActionList Collection to be filled.
	*/
	void getUndoActionList(GuiCollectionI aUndoActionList);

	/**
	* Check whether a possible undo task exists.
	* @return <code>true</code> if undo action is present. <code>false</code> otherwise.
	*/
	boolean canUndo();

	/**
	* Check whether a possible redo task exists.
	* @return <code>true</code> if redo action is present. <code>false</code> otherwise.
	*/
	boolean canRedo();

	/**
	* Undo a given amount of tasks.
	* @param aCount Amount of tasks to be undone.
	* @return undo successful.
	*/
	boolean undo(int aCount);

	/**
	* Redo a given amount of tasks.
	* @param aCount Amount of tasks to be redone.
	* @return redo successful.
	*/
	boolean redo(int aCount);

	/**
	* Retrieves position in undo buffer.
	* @return Position in undo buffer.
	*/
	int getUndoPosition();

	/**
	* Clear the undo buffer.
	*/
	void resetUndo();

	/**
	* Adds undo action type.
	* @param aUndoActionType Action type.
	* @return Undo action ID.
	*/
	int addUndoActionType(String aUndoActionType);

	/**
	* Subscribes undo action for event notification.
	* @param aActionType Action type.
	*/
	boolean subscribeOnAction(String aActionType);

	/**
	* Checks whether undo action is subscribed.
	* @param aActionType Action type.
	* @return Action is subscribed.
	*/
	boolean isUndoActionSubscribed(int aActionType);

	/**
	* Begins undo action group.
	* @param aWithUndoData Whether undo data is used.
	* @param aUndoDPType Undo data type.
	* @return Action position in undo buffer.
	*/
	int beginUndoGroup(boolean aWithUndoData, int aUndoDPType);

	/**
	* Flushes undo action group.
	* @return Action position in undo buffer.
	*/
	int flushUndoGroup();

	/**
	* Inserts undo record.
	* @param aUndoActionType Action type.
	* @return Action position in undo buffer.
	*/
	int insertUndoRecord(int aUndoActionType);

	/**
	* Adds a language specification.
	* @param aCommand Language specification name.
	* @param aState Pointer to modelslot.
	*/
	void addLanguageSpec(String aCommand, GuiDataProviderI aState);
}
