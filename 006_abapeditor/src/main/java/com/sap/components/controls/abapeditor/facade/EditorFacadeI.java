package com.sap.components.controls.abapeditor.facade;

import com.sap.components.controls.abapeditor.SapAbapEditorListener;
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
 * The facade interface hides the underlying implementation of the flattened
 * or legacy control.
 */
public interface EditorFacadeI extends
  DestructableI,
  SAPChangeableI,
  GuiScriptServiceUserI,
  GuiHostComponentServiceConsumerI
{
  /**
   * Insert an empty document.
   */
  void addEmptyDoc();
  
  /**
   * Add a listener to the list of SapAbapEditorListeners.
   * 
   * @param listener the SapAbapEditorListener to add
   * @see removeSapAbapEditorListener
   */
  void addSapAbapEditorListener( SapAbapEditorListener listener );
  
  /**
   * Has to be called to end the update mode.
   */
  void endComponentUpdate(  );
  
  /**
   * The first visible line. 
   * 
   * @return the line numbered with 0.
   */
  int getFirstVisibleLine();
  
  /**
   * The last visible line. 
   * 
   * @return the line numbered with 0.
   */
  int getLastVisibleLine();
  
  /**
   * Length of the text buffer.
   * 
   * @return the number of lines in the text buffer
   */
  int getLineCount();
  
  /**
   * Reference to the EditorScript object.
   * 
   * @return scripting diverts to this object
   * @see EditorScriptI
   */
  EditorScriptI getScript();
  
  /**
   * Get end column of selection.
   * 
   * @return column where selection ends
   */
  int getSelectedPositionEndColumn();

  /**
   * Get end line of selection.
   * 
   * @return line where selection ends
   */
  int getSelectedPositionEndLine();
  
  /**
   * Get start column of selection.
   * 
   * @return column where selection starts
   */
  int getSelectedPositionStartColumn();
  
  /**
   * Get start line of selection.
   * 
   * @return line where selection starts
   */
  int getSelectedPositionStartLine();
  
  /**
   * Version of the control.
   * 
   * @return the version number
   */
  int getVersion();
  
  /**
   * Inserts text from the Data Provider into the text buffer.
   * 
   * @param dp the data provider
   */
  void insertText( 
    GuiDataProviderI dp, 
    int fileLength, 
    int lineByteLength );
  
  /**
   * Returns whether the status bar of the control is visible.
   * 
   * @return true, if status bar is visible
   */
  boolean isStatusBarVisible();
  
  /**
   * Returns the status of the modified flag.
   * 
   * @return true, if the modified flag is set
   */
  boolean isTextModified();
  
  /**
   * Loads the selected text from the Data Provider.
   * 
   * @param dp the data provider
   */
  void loadSelectedTextFromDP( 
    GuiDataProviderI dp );
  
  /**
   * Loads the source code from the Data Provider.
   * 
   * @param dp the data provider
   * @see saveSourceCodeToDataProvider
   */
  void loadSourceCode( 
    GuiDataProviderI dp );
  
  /**
   * Locks the event notifier.
   * 
   * No events are generated when events get locked down.
   * 
   * @see unlockEvents
   */
  void lockEvents();
  
  /**
   * Stores a client property associated with this component.
   * @param key the key this property is associated with
   * @param value the entry to store
   */
  void putClientProperty( 
    Object key, 
    Object value );
  
  /**
   * Stores a runnable into the request queue.
   * Requests will be executed later in order of queue entries.
   * @param request the request Runnable of an update operation
   */
  void putInRequestQueue( 
    Runnable request );
  
  /**
   * Remove all markers of a special type.
   * 
   * @param type the marker type of the lines to remove
   * @see setMarker
   * @see removeMarker
   */
  void removeAllMarker( 
    int type );
  
  /**
   * Removes a marker from a line.
   * 
   * @param lineIndex the line number
   * @param marker the marker string
   * @see setMarker
   */
  void removeMarker( 
    int lineIndex, 
    String marker );
  
  /**
   * Removes a listener from the list of SapAbapEditorListeners.
   * 
   * @param listener the SapAbapEditorListener to remove.
   * @see addSapAbapEditorListener
   */
  void removeSapAbapEditorListener( 
    SapAbapEditorListener listener );
  
  /**
   * Requests the focus for this facade.
   * 
   * @return true, if it is being focused
   */
  boolean requestFocusInWindow();
  
  /**
   * Restores the state of the control from the Data Provider.
   * 
   * @param dp the data provider
   */  
  void restoreStateFromDP( 
    GuiDataProviderI dp );
  
  /**
   * Stores source code of the text buffer into the Data Provider.
   * 
   * @param dp the data provider
   * @see loadSourceCode
   */
  void saveSourceCodeToDataProvider( 
    GuiDataProviderI dp );
  
  /**
   * Put a completion command into the command queue.
   * 
   * @param commandID the command ID of the triggered action
   * @param lineIndex the line number of the cursor
   * @param colIndex the column number of the cursor 
   * @param dp the data provider
   */
  void sendCompletionCommand( 
    int commandID, 
    int lineIndex,
    int colIndex,
    GuiDataProviderI dp );
  
  /**
   * Put a lexer command into the command queue.
   * 
   * @param cmd the command ID 
   * @param dp the data container for the request
   */
  void sendLexerCommand( 
    int cmd, 
    GuiDataProviderI dp );
  
  /**
   * State listener of the session object.
   * 
   * It is called on major state changes of the session objects.
   * 
   * @param state the new state object for the session
   */
  void sessionState( 
    SessionStateListener.SessionState state );
  
  /**
   * Assigns a context menu to this control.
   * 
   * @param context data containing the context menu data
   */
  void setContextMenu( 
    DPDataI context );
  
  /**
   * Toggles between local/SAP GUI context menu.
   * 
   * @param enabled when true, use the SapGUI context menu
   */
  void setContextMenuViaSapGui( 
    boolean enabled );
  
  /**
   * Navigate to a special code line. 
   * 
   * @param lineIndex the location of the cursor's Y position, based on line index
   * @param colIndex the location of the cursor's X position, based on character index
   */
  void setCurrentLine( 
    int lineIndex, 
    int colIndex );
  
  /**
   * The first visible line gets set.
   * 
   * It scrolls the code line to the selected line.
   * 
   * @param lineIndex the line number of the first shown line
   */
  void setFirstVisibleLine( 
    int lineIndex );
  
  /**
   * Store reference to the GuiService object.
   */
  void setGuiService( 
    GuiServiceI service );

  
  /**
   * Changes URLs of the lexer and parser engine.
   * 
   * @param lexer the new URL of the lexer
   * @param parser the new URL of the parser
   */
  void setLexerParserFromURL( 
    String lexer, 
    String parser );
  
  /**
   * Toggles the visibility of a local context menu to
   * this control.
   * 
   * @param enabled when true show a local context menu
   */
  void setLocalContextMenuVisible( 
    boolean enabled );
  
  /**
   * Set a marker for the line.
   * 
   * @param lineIndex the line number
   * @param marker the marker string
   * @see removeMarker
   */
  void setMarker( 
    int lineIndex, 
    String marker );
  
   /**
    * Sets the position in a line of code.
    * 
    * @param lineIndex the line number of the cursor
    * @param colIndex the column number of the cursor 
    */
  void setPositionInLineCentered( 
    int lineIndex, 
    int colIndex );
  
  /**
   * Parse and adjust the protected properties.
   * 
   * It contains the regions which shall not get edited.
   * 
   * @param regions the defined protected regions.
   */
  void setProtectedLines( 
    String regions );
  
  /**
   * Set range of selected text and move cursor to the end position.
   * 
   * @param fromLine     start line of selection
   * @param fromColumn   start column of selection
   * @param toLine       end line of selection 
   * @param toColumn     end column of selection
   */
  void setRange( 
    int fromLine, 
    int fromColumn, 
    int toLine, 
    int toColumn );
  
  /**
   * Set end column of selection.
   * 
   * @param col column where selection ends
   */
  void setSelectedPositionEndColumn( 
    int col );
  
  /**
   * Set end line of selection.
   * 
   * @param lineIndex line where selection ends
   */
  void setSelectedPositionEndLine( 
    int lineIndex );
  
  /**
   * Set start column of selection.
   * 
   * @param col column where selection starts
   */
  void setSelectedPositionStartColumn( 
    int col );
  
  /**
   * Set start line of selection.
   * 
   * @param lineIndex line where selection starts
   */
  void setSelectedPositionStartLine( 
    int lineIndex );
  
  /**
   * Sets the visibility of the status bar of the control.
   * 
   * @param enabled when true set the status bar visible
   */
  void setStatusBarVisible( 
    boolean enabled );
  
  /**
   * Sets the state of the flattened class.
   *
   * This is the connector to give the flattened class an opportunity
   * to init internals.
   */
  void setupComponentImpl();
  
  /**
   * Shows a quick info.
   * 
   * @param queryInfo the info to show
   */
  void showQuickInfo( 
    String queryInfo );
  
  /**
   * Store the state of the editor to the Data Provider.
   * 
   * @param dp the data provider the state of the editor is saved to.
   */
  void storeStateIntoDP(
    GuiDataProviderI dp);
  
  /**
   * Unlocks the event notifier.
   * 
   * We are now generating events on 
   * the fly out of this facade.
   * 
   * @see lockEvents
   */
  void unlockEvents();
  
  /**
   * Removes protected regions from this control.
   * 
   * @param regions the protected regions
   * @see setProtectedLines
   */
  void unprotectLines( 
    String regions );
}
