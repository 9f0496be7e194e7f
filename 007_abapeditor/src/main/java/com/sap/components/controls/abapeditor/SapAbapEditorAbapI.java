/*
 * Declares the editor control's contract in two parts: first bean-style accessors for its settings
 * and position counters, then operations on documents, selections, bookmarks, markers, folding,
 * completion, lexing and undo. Many operations move bulk data through a GuiDataProviderI argument
 * rather than a return value, for example loadDocFromDP, saveDocToDP and storeStateIntoDP. The
 * BeanInfo in this document looks up these same names and parameter lists by reflection on
 * SapAbapEditor, so a signature change made here has to be matched there and in that class.
 */
package com.sap.components.controls.abapeditor;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.scripting.base.GuiCollectionI;

public interface SapAbapEditorAbapI {

	/**
	 * The getter/setter pairs down to contextMenuViaSapgui are published as bean properties, and
	 * for boolean ones the BeanInfo names this isX form as the read method.
	 */
	public boolean isToolBarVisible();

	public void setToolBarVisible(boolean toolBarVisible);

	/* property TabBarVisible */
	public boolean isTabBarVisible();

	public void setTabBarVisible(boolean tabBarVisible);

	/* property StatusBarVisible */
	public boolean isStatusBarVisible();

	public void setStatusBarVisible(boolean statusBarVisible);

	public int getDragDropHandle();

	public void setDragDropHandle(int dragDropHandle);

	/**
	 * Write-only, because no getter is declared. The BeanInfo registers it with a null read
	 * method, and wordWrapPosition, localContextMenuVisible and contextMenuViaSapgui follow the
	 * same pattern.
	 */
	public void setUseCompletionRfcVersion(int useCompletionRfcVersion);

	/**
	 * The four selection coordinates, lastVisibleLine, lineCount, version and mode have getters
	 * only, and the BeanInfo registers them as read-only properties.
	 */
	public int getSelPosStartLine();

	public int getSelPosStartCol();

	public int getSelPosEndLine();

	public int getSelPosEndCol();

	/* property FirstVisibleLine */
	public int getFirstVisibleLine();

	public void setFirstVisibleLine(int firstVisibleLine);

	/* property LastVisibleLine */
	public int getLastVisibleLine();

	public int getLineCount();

	public boolean isTextModified();

	public void setTextModified(boolean textModified);

	public int getVersion();

	public void setWordWrapPosition(boolean wordWrapPosition);

	public int getMode();

	public void setLocalContextMenuVisible(boolean localContextMenuVisible);

	public void setContextMenuViaSapgui(boolean contextMenuViaSapgui);

	/**
	 * Operations from here to the end are published as method descriptors rather than properties,
	 * in this same declaration order.
	 */
	public void loadPropsFromDP(String streamName,
			GuiDataProviderI dataProvider);

	public void subscribeOnCommand(int commandKey, boolean subscriptionState);

	public void beginUpdateBlock();

	public void endUpdateBlock();

	public int executeCommand(int commandKey);

	public void addEmptyDoc(String docName, boolean readOnly, String syntaxMode,
			String completion);

	public void loadDocFromDP(String streamName, GuiDataProviderI dataProvider);

	public void saveDocToDP(String docName, GuiDataProviderI dataProvider);

	public void setCurrentDoc(String docName);

	public void setCurrentDocReadOnly(boolean docReadOnly);

	public void loadSelectedTextFromDP(GuiDataProviderI dataProvider);

	public void saveSelectedTextToDP(GuiDataProviderI dataProvider);

	public void insertTextFromDP(int cursorRow, int cursorCol,
			GuiDataProviderI dataProvider);

	/**
	 * Takes the same arguments as insertTextFromDP plus two trailing ones. getMethodDescriptors
	 * looks up both names on SapAbapEditor separately.
	 */
	public void insertTextFromDP2(int cursorRow, int cursorCol,
			GuiDataProviderI dataProvider, boolean setCursorOnEnd,
			int startOfLineMode);

	public void closeDoc(String docName);

	public void closeCurrentDoc();

	public void loadEnhancementFromDP(GuiDataProviderI extensionsStream,
			GuiDataProviderI packStream, GuiDataProviderI classicStream);

	public void setContextMenu(DPDataI dt);

	public void setSavePoint(boolean alsoSetFocus);

	/**
	 * Unlike its neighbours, this name starts with a capital letter, and getMethodDescriptors
	 * looks it up with exactly that spelling. A rename must therefore be made in both places.
	 */
	public void SetSelectionPosInLine(int line, int pos);

	public void setSelPosInLineCentered(int line, int pos);

	public void selectRange(int startRow, int startCol, int endRow, int endCol);

	public void deleteRange(int startRow, int startCol, int endRow, int endCol);

	public void storeStateIntoDP(GuiDataProviderI dataProvider);

	public void restoreStateFromDP(GuiDataProviderI dataProvider, String docName);

	public void setBookmarks(String bookmarks);

	public String getBookmarks();

	public void removeBookmarks(String bookmarks);

	public void removeAllBookmarks();

	public void markerCreateFromDP(int markerNumber, int startRow,
			GuiDataProviderI dataProvider, int encodingMode);

	public void markerCreate(int markerNumber, int startRow,
			String markerIsInColumnMode, int encodingMode);

	public void setMarker(int lineNumber, String markerIsInColumnMode);

	public String getMarker(int markerNumber);

	/**
	 * The second parameter is a String, and the BeanInfo lookup uses String.class for it
	 * accordingly.
	 */
	public void removeMarker(int startLine, String endLine);

	public void removeAllMarker(int markerNumber);

	public void expandAll();

	public void foldAll();

	public void setFoldingState(String tokens);

	public String getFoldingState();

	public void setProtectedLines(String tokens);

	public void unprotectLines(String tokens);

	public void showQuickInfo(String entryTokens);

	public void showCompletionList(GuiDataProviderI dataProvider);

	public void loadLexerDataFromUrl(String url, String postData, int timeout,
			String fileType);

	public void sendCompletionCommand(int fromVersion, int fromLine,
			int maxListSize, GuiDataProviderI dataProvider);

	public void sendLexerCommand(int fromLine, int toLine, int timeout,
			GuiDataProviderI dataProvider);

	/**
	 * The result goes into the caller's GuiCollectionI instead of a return value.
	 */
	public void getUndoActionList(GuiCollectionI collection);

	public boolean canUndo();

	public boolean canRedo();

	public boolean undo(int position);

	public boolean redo(int position);

	public int getUndoPosition();

	public void resetUndo();

	public int addUndoActionType(String typeName);

	public boolean subscribeOnAction(String actionKey);

	public boolean isUndoActionSubscribed(int undoActionKey);

	public int beginUndoGroup(boolean undoLastRecordInPreviousGroup,
			int undoImplicitGroup);

	public int flushUndoGroup();

	public int insertUndoRecord(int undoActionKey);

	public void addLanguageSpec(String fileName, GuiDataProviderI dataProvider);
}
