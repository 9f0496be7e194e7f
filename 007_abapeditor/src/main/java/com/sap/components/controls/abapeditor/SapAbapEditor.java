/*
 * Adapts the host GUI's ABAP editor control interface to a Swing panel whose behaviour lives in a
 * facade and a script helper, both built once in the constructor. Most entry points trace their
 * arguments and then forward to the facade in one of three ways: a direct call on the caller's
 * thread, a lambda handed to the facade's request queue, or a lambda posted to the Swing event
 * thread with SwingUtilities.invokeLater. The script methods at the end skip tracing and forward
 * straight to the script helper. Many interface members only trace their arguments and return a
 * fixed default.
 */
package com.sap.components.controls.abapeditor;

import com.sap.components.controls.abapeditor.assembler.EditorFacadeAssembler;
import com.sap.components.controls.abapeditor.editor.TraceKeyE;
import com.sap.components.controls.abapeditor.facade.EditorFacadeI;
import com.sap.components.controls.abapeditor.script.EditorScriptI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.util.SessionStateListener;
import com.sap.platin.trace.T;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A simplified ABAP source code editor.
 */
@SuppressWarnings("serial")
public class SapAbapEditor
extends JPanel 
implements 
  SapAbapEditorAbapI, 
  GuiServiceUserI,
  GuiScriptServiceUserI,
  GuiHostComponentServiceConsumerI,
  SessionStateListener {

//   === Instance variables ===============================================

  /** Implementation of functionality. */
  private EditorFacadeI mFacade = null;
  /** Bean script function implementations. */
  private EditorScriptI mScript = null;

//  === Constructors =====================================================

  /**
   * Default constructor.
   */
  public SapAbapEditor() {
    super ();
    this.setName("SapAbapEditor");
    setBorder(new SapAbapEditorBorder());
    // The facade is assembled from this panel and has to exist before the next line, because the
    // script helper is taken from it. Every delegating method below relies on both fields having
    // been set here.
    mFacade = EditorFacadeAssembler.make(this);
    mScript = mFacade.getScript();
  }


//  === Object methods ===================================================

  /* (non-Javadoc)
   * @see com.sap.components.controls.abapeditor.SapAbapEditorAbapI#addEmptyDoc(
   *  java.lang.String, boolean, java.lang.String, java.lang.String)
   */
  public void addEmptyDoc(String aDocName, boolean aDocImplicit, String aDocType, String aAppName) {
    // Each entry point first asks T.race with only the key whether tracing is on. The message
    // string is built only when that check passes, so the concatenation costs nothing while
    // tracing is off.
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.addEmptyDoc(" + aDocName + ", " 
      + aDocImplicit + ", " + aDocType + ", " + aAppName + "): void");
    }
    // The document name, implicit flag, type and application name reach only the trace. The queued
    // request calls addEmptyDoc without arguments, so this method can return before the document
    // exists.
    mFacade.putInRequestQueue( () -> mFacade.addEmptyDoc() );
  }


  @Override
  public void addLanguageSpec(String aLSName, GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.addLanguageSpec(" + aLSName + ", " 
      + "GuiDataProviderI dataProvider): void" + " " + " [TODO]");
    }
  }


  /**
   * Registration and removal are both synchronized on this panel, so concurrent add and remove
   * calls from different threads do not run inside the facade at the same time.
   */
  public synchronized void addSapAbapEditorListener(SapAbapEditorListener aListener) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.addSapAbapEditorListener(" 
      +  "SapAbapEditorListener listener): void");
    }
    // The listener is kept by the facade, not by this panel.
    mFacade.addSapAbapEditorListener(aListener);
  }


  @Override
  public int addUndoActionType(String aName) {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.addUndoActionType(" + aName + "): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public int beginUndoGroup(boolean aSavePoint, int aMode) {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.beginUndoGroup(" + aSavePoint + ", " + aMode + "): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public void beginUpdateBlock() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.beginUpdateBlock(): void" + " " + " [TODO]");
    }
  }


  @Override
  public boolean canRedo() {
    // Asked of the undo/redo manager directly on the caller's thread, so the answer reflects the
    // manager's state at the moment of the call.
    boolean value = mFacade.getUndoRedoManager().canRedo();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.canRedo(): " + value);
    }
    return value;
  }


  @Override
  public boolean canUndo() {
    boolean value = mFacade.getUndoRedoManager().canUndo();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.canUndo(): " + value);
    }
    return value;
  }


  @Override
  public void closeCurrentDoc() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.closeCurrentDoc(): void" + " " + " [TODO]");
    }
  }


  @Override
  public void closeDoc(String aDocName) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.closeDoc(" + aDocName + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void deleteRange(int aBeginPosLine, int aBeginPosCol, int aEndPosLine, int aEndPosCol) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.deleteRange(" + aBeginPosLine + ", " + aBeginPosCol + ", " + aEndPosLine + ", " + aEndPosCol + "): void");
    }
    // This edit goes straight to the facade on the caller's thread, unlike the queued edits such
    // as insertTextFromDP and removeMarker.
    mFacade.deleteRange(aBeginPosLine, aBeginPosCol, aEndPosLine, aEndPosCol);
  }


  public void destroy() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.destroy(): void");
    }
    // Teardown runs on the Swing event thread. The null check inside the lambda and the clearing
    // of the field mean that if a second destroy is posted, it finds the field already empty and
    // does nothing.
    SwingUtilities.invokeLater( () -> {
      if (mFacade != null) {
        mFacade.destroy();
        mFacade = null;
      }
    });
  }


  public void endComponentUpdate() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.endComponentUpdate(): void");
    }
    // Forwarded synchronously, with no queueing or thread switch.
    mFacade.endComponentUpdate();
  }

  @Override
  public void endUpdateBlock() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.endUpdateBlock(): void" + " " + " [TODO]");
    }
  }


  @Override
  public int executeCommand(int aCommandId) {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.executeCommand(" + aCommandId + "): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public void expandAll() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.expandAll(): void");
    }
    // The lambda reads mFacade and looks up the folding helper only when the queued request runs,
    // not at the time of this call.
    mFacade.putInRequestQueue( () -> mFacade.getCodeBlockFolding().expandAll() );
  }


  public GuiScriptEventI fireValueChanges() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.fireValueChanges(): GuiScriptEventI");
    }
    // The event object the facade builds is handed back unchanged to the caller.
    return mFacade.fireValueChanges();
  }


  @Override
  public int flushUndoGroup() {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.flushUndoGroup(): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public void foldAll() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.foldAll(): void");
    }
    mFacade.putInRequestQueue( () -> mFacade.getCodeBlockFolding().foldAll() );
  }


  public String getBeanSubtype() {
    String value = "";
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getBeanSubtype(): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public String getBookmarks() {
    String value = "";
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getBookmarks(): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public int getDragDropHandle() {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getDragDropHandle(): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public int getFirstVisibleLine() {
    // Read directly from the facade rather than through the request queue.
    int value = mFacade.getFirstVisibleLine();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getFirstVisibleLine(): " + value);
    }    return value;
  }


  @Override
  public String getFoldingState() {
    // The opener lines of the folded code blocks, comma separated.
    String value = mFacade.getCodeBlockFolding().getFoldingState();
    // The folding helper produces the string; this method only traces and returns it.
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getFoldingState(): " + value);
    }
    return value;
  }


  @Override
  public GuiHostComponentServiceI getGuiHostComponentService() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getGuiHostComponentService(): GuiHostComponentServiceI");
    }
    // Both service getters return whatever the facade currently holds, as set through the matching
    // setters further down.
    return mFacade.getGuiHostComponentService();
  }


  public GuiScriptServiceI getGuiScriptService() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getGuiScriptService(): GuiScriptServiceI");
    }
    return mFacade.getGuiScriptService();
  }


  @Override
  public int getLastVisibleLine() {
    int value = mFacade.getLastVisibleLine();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getLastVisibleLine(): " + value);
    }
    return value;
  }


  @Override
  public int getLineCount() {
    // The line count comes from the facade on the caller's thread.
    int lineCount = mFacade.getLineCount();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getLineCount(): " + lineCount);
    }
    return lineCount;
  }


  @Override
  public String getMarker(int aType) {
    String value = "";
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getMarker(int = " + aType + "): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public int getMode() {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getMode(): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public int getSelPosEndCol() {
    // The four selection getters each read one coordinate from the facade independently. A
    // selection that changes between two of these calls can therefore yield coordinates from
    // different selections.
    int value = mFacade.getSelectedPositionEndColumn();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getSelPosEndCol(): " + value);
    }
    return value;
  }


  @Override
  public int getSelPosEndLine() {
    int value = mFacade.getSelectedPositionEndLine();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getSelPosEndLine(): " + value);
    }
    return value;
  }


  @Override
  public int getSelPosStartCol() {
    int value = mFacade.getSelectedPositionStartColumn();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getSelPosStartCol(): " + value);
    }
    return value;
  }


  @Override
  public int getSelPosStartLine() {
    int value = mFacade.getSelectedPositionStartLine();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getSelPosStartLine(): " + value);
    }
    return value;
  }


  @Override
  public void getUndoActionList(GuiCollectionI aUndoActions) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getUndoActionList("
       + "GuiCollectionI guiCollection): void" + " " + " [TODO]");
    }
  }


  @Override
  public int getUndoPosition() {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getUndoPosition(): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public int getVersion() {
    // The version is derived only from the modified flag: modified text reports 1 and unmodified
    // text reports 0. No counter is kept, so repeated edits still report 1.
    int value = mFacade.isTextModified() ? 1 : 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.getVersion(): " + value);
    }
    return value;
  }


  @Override
  public void insertTextFromDP(int aInsertAtLine,int aInsertAtPos,GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.insertTextFromDP(" + aInsertAtLine + ", " + aInsertAtPos + ", " 
      + "GuiDataProviderI dataProvider): void");
    }
    // The line, position and provider are captured by the lambda and passed in the order provider,
    // line, position when the queued request runs.
    mFacade.putInRequestQueue( () -> mFacade.insertText(aDataProvider, aInsertAtLine, aInsertAtPos) );
  }

  
  @Override
  public void insertTextFromDP2(int aInsertAtLine,int aInsertAtPos,
      GuiDataProviderI aDataProvider, boolean aAsStream, int aAction) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.insertTextFromDP2(" + aInsertAtLine + ", " + aInsertAtPos + ", " 
      + "GuiDataProviderI dataProvider, " + aAsStream + ", " + aAction +  "): void");
    }
    // The stream flag and action value reach only the trace. The insertion itself goes through
    // insertTextFromDP with the same line, position and provider, so it is queued the same way.
    insertTextFromDP(aInsertAtLine, aInsertAtPos, aDataProvider);
  }

  
  @Override
  public int insertUndoRecord(int aRecordId) {
    int value = 0;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.insertUndoRecord(" + aRecordId + "): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public boolean isStatusBarVisible() {
    boolean value = mFacade.isStatusBarVisible();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.isStatusBarVisible(): " + value);
    }
    return value;
  }


  @Override
  public boolean isTabBarVisible() {
    boolean value = false;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.isTabBarVisible(): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public boolean isTextModified() {
    boolean value = mFacade.isTextModified();
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.isTextModified(): " + value);
    }
    return value;
  }


  @Override
  public boolean isToolBarVisible() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.isToolBarVisible(): void" + " " + "[TODO]");
    }
    return false;
  }


  @Override
  public boolean isUndoActionSubscribed(int aActionId) {
    boolean value = false;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.isUndoActionSubscribed(" + aActionId + "): "  + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public void loadDocFromDP(String aDocName, GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.loadDocFromDP(" + aDocName + ", " 
      + "GuiDataProviderI dataProvider): void");
    }
    // The document name is only traced. The loaded source comes solely from the data provider, and
    // the load is deferred through the request queue.
    mFacade.putInRequestQueue( () -> mFacade.loadSourceCode(aDataProvider) );
  }


  @Override
  public void loadEnhancementFromDP(GuiDataProviderI aFileBodyPlaceholder, 
      GuiDataProviderI aEnhBodyPlaceholderStart, GuiDataProviderI aEnhBodyPlaceholderEnd) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.loadEnhancementFromDP(" 
          + "GuiDataProviderI dataProvider1, "
          + "GuiDataProviderI dataProvider2, " 
          + "GuiDataProviderI dataProvider3): void"
          + " " + " [TODO]");
    }
  }


  @Override
  public void loadLexerDataFromUrl(String aLSName, String aLSVersion, int aParams, String aUrl) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.loadLexerDataFromUrl(" + aLSName + ", " + aLSVersion + ", " + aParams + ", " + aUrl + "): void");
    }
     // The version and parameter values are only traced. Only the language spec name and the URL
     // reach the facade, and the call runs synchronously.
     mFacade.setLexerParserFromURL(aLSName, aUrl);
  }


  @Override
  public void loadPropsFromDP(String aDocName, GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.loadPropsFromDP(" + aDocName + ", " 
      + "GuiDataProviderI dataProvider): void" + " " + " [TODO]");
    }
  }


  @Override
  public void loadSelectedTextFromDP(GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.loadSelectedTextFromDP(GuiDataProviderI dataProvider): void");
    }
    // Posted to the Swing event thread with invokeLater rather than through the request queue.
    SwingUtilities.invokeLater( () -> mFacade.loadSelectedTextFromDP(aDataProvider) );
  }

  
  public void lockEvents() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.lockEvents(): void");
    }
    // Event locking is forwarded synchronously and pairs with unlockEvents further down; both
    // calls go directly to the facade.
    mFacade.lockEvents();
  }


  @Override
  @Deprecated
  public void markerCreate(int aLine, int aColumn, String aData, int aMarkerType) {
    // Deprecated ; empty implementation.
  }


  @Override
  public void markerCreateFromDP(int aLine,int aColumn,GuiDataProviderI aDataProvider,int aMarkerType) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.markerCreateFromDP(" + aLine + ", " + aColumn + ", " 
      + "GuiDataProviderI dataProvider, " + aMarkerType + "): void");
    }
  }


  @Override
  public boolean redo(int aSteps) {
    // True when all the steps were redone.
    int steps = 0;
    // The loop stops at the requested count or as soon as nothing more can be redone, whichever
    // comes first. For example, with aSteps 3 and two redoable steps, it runs twice and leaves
    // steps at 2.
    for (; steps < aSteps && mFacade.getUndoRedoManager().canRedo(); steps++) {
      mFacade.getUndoRedoManager().redo();
    }
    // The result is true only if at least one step was done and every requested step was done. In
    // the example above, 2 differs from 3, so the result is false. A request for 0 or a negative
    // count runs no step and also gives false.
    boolean value = steps > 0 && steps == aSteps;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.redo(" + aSteps + "): " + value);
    }
    return value;
  }


  @Override
  public void removeAllBookmarks() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.removeAllBookmarks(): void" + " " + " [TODO]");
    }
  }


  @Override
  public void removeAllMarker(int aType) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.removeAllMarker(" + aType + "): void");
    }
    // Queued, so the markers of that type go away only when the request runs.
    mFacade.putInRequestQueue( () -> mFacade.removeAllMarker(aType) );
  }


  @Override
  public void removeBookmarks(String aLines) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.removeBookmarks(" + aLines + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void removeMarker(int aType, String aLines) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.removeMarker(" + aType + ", " + aLines + "): void");
    }
    // The type and the lines string are captured unchanged and handed to the facade when the
    // queued request runs.
    mFacade.putInRequestQueue( () -> mFacade.removeMarker(aType, aLines) );
  }


  public synchronized void removeSapAbapEditorListener(SapAbapEditorListener aListener) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.removeSapAbapEditorListener(" +  "SapAbapEditorListener listener): void");
    }
    mFacade.removeSapAbapEditorListener(aListener);
  }


  public void requestBeanFocus() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.requestBeanFocus(): void");
    }
    // The focus request is posted to the Swing event thread, where Swing expects focus changes.
    SwingUtilities.invokeLater( () -> mFacade.requestFocusInWindow() );
  }


  @Override
  public void resetUndo() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.resetUndo(): void");
    }
    // The undo list is cleared at once on the caller's thread.
    mFacade.getUndoRedoManager().clearUndoList();
  }


  @Override
  public void restoreStateFromDP(GuiDataProviderI aDataProvider, String aLines) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.restoreStateFromDP("
      + "GuiDataProviderI dataProvider, " + aLines + "): void");
    }
    // The lines string is only traced. The queued restore reads everything it needs from the data
    // provider.
    mFacade.putInRequestQueue( () -> mFacade.restoreStateFromDP(aDataProvider) );
  }


  @Override
  public void saveDocToDP(String aDocName, GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.saveDocToDP(" + aDocName + ", " 
      + "GuiDataProviderI dataProvider): void");
    }
    // Called directly rather than queued, so the facade's save runs before this method returns.
    // storeStateIntoDP follows the same pattern, while the matching loads and restores are queued.
    mFacade.saveSourceCodeToDataProvider(aDataProvider);
  }


  @Override
  public void saveSelectedTextToDP(GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.saveSelectedTextToDP(GuiDataProviderI dataProvider): void" + " " + " [TODO]");
    }
  }


  //  === Script methods  ==================================================

  
  public void scriptAutoComplete() {
    // The script methods neither trace nor queue. Each one forwards on the caller's thread to the
    // script helper fetched in the constructor and returns its result unchanged.
    mScript.autoComplete();
  }


  public boolean scriptAutoCorrectEnabled() {
    return mScript.autoCorrectEnabled();
  }


  public void scriptCopyToClipboard() {
    mScript.clipboardCopy();
  }


  public void scriptCutToClipboard() {
    mScript.clipboardCut();
  }

  
  public void scriptPasteToClipboard() {
    mScript.clipboardPaste();
  }

  public void scriptCommentSelectedLines() {
    mScript.commentSelectedLines();
  }


  public void scriptDuplicateLine() {
    mScript.duplicateLine();
  }

  
  public int scriptGetFirstVisibleLine() {
    // These script getters read through the script helper, whereas getFirstVisibleLine,
    // getLastVisibleLine and getLineCount above read through the facade.
    return mScript.getFirstVisibleLine();
  }


  public int scriptGetLastVisibleLine() {
    return mScript.getLastVisibleLine();
  }


  public int scriptGetLineCount() {
    return mScript.getLineCount();
  }


  public boolean scriptIsAutoIndentEnabled() {
    return mScript.isAutoIndentEnabled();
  }


  public boolean scriptIsModified() {
    return mScript.isTextModified();
  }


  public void scriptLowerCase() {
    mScript.lowerCase();
  }


  public void scriptMoveLineDown() {
    mScript.moveLineDown();
  }


  public void scriptMoveLineUp() {
    mScript.moveLineUp();
  }


  public void scriptSetAutoIndent(boolean aAutoIndent) {
    mScript.setAutoIndent(aAutoIndent);
  }


  public void scriptSetSelectionPosInLine(int aLine, int aPos) {
    // Runs immediately through the script helper, unlike SetSelectionPosInLine, which goes through
    // the request queue to setCurrentLine.
    mScript.setSelectionPosInLine(aLine, aPos);
  }


  public void scriptUncommentSelectedLines() {
    mScript.uncommentSelectedLines();
  }


  public void scriptUpperCase() {
    mScript.upperCase();
  }


  @Override
  public void selectRange(int aBeginPosLine, int aBeginPosCol, int aEndPosLine, int aEndPosCol) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.selectRange(" + aBeginPosLine + ", " + aBeginPosCol + ", " + aEndPosLine + ", " + aEndPosCol + "): void");
    }
    // The selection is applied synchronously through the facade's setRange, using the same begin
    // and end order as deleteRange.
    mFacade.setRange(aBeginPosLine, aBeginPosCol, aEndPosLine, aEndPosCol);
  }


  @Override
  public void sendCompletionCommand(int aCommandId, int aEditingLine, int aEditingColumn,GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.sendCompletionCommand(" + aCommandId + ", " + aEditingLine + ", " + aEditingColumn + ", " 
      + "GuiDataProviderI dataProvider): void");
    }
    // Completion commands run synchronously and pass the editing line and column through to the
    // facade.
    mFacade.sendCompletionCommand(aCommandId, aEditingLine, aEditingColumn, aDataProvider);
  }


  @Override
  public void sendLexerCommand(int aCommandId, int aEditingLine, int aEditingColumn,GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.sendLexerCommand(" + aCommandId + ", " + aEditingLine + ", " + aEditingColumn + ", " 
      + "GuiDataProviderI dataProvider): void");
      }
      // Lexer commands are queued, and only the command id and the data provider reach the facade.
      // The editing line and column appear only in the trace.
      mFacade.putInRequestQueue( () -> mFacade.sendLexerCommand(aCommandId, aDataProvider) );
  }


/* (non-Javadoc)
 * @see com.sap.platin.base.util.SessionStateListener#sessionStateChanged(com.sap.platin.base.util.SessionStateListener.SessionState)
 */
  public void sessionStateChanged(SessionState aState) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.sessionStateChanged(\"" + aState + "\"): void");
    }
    // The session state is passed to the facade unchanged on the caller's thread.
    mFacade.sessionState(aState);
  }


  @Override
  public void setBookmarks(String aBookmarks) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setBookmarks(" + aBookmarks + "): void" + " " + " [TODO]");
    }
  }


  public void setClient(String aPropName) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setClient(" + aPropName + "): void");
    }
    // setClient, setSystem and setTheme each store their string on the facade as a client
    // property, under the keys "client", "system" and "theme" respectively.
    mFacade.putClientProperty("client", aPropName);
  }

  
  @Override
  public void setContextMenu(DPDataI aContextMenu) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setContextMenu(DPDataI data): void");
    }
    // The menu data is captured as given and applied when the queued request runs.
    mFacade.putInRequestQueue( () -> mFacade.setContextMenu(aContextMenu) );
  }


  @Override
  public void setContextMenuViaSapgui(boolean aContextMenuViaSapgui) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setContextMenuViaSapgui(" + aContextMenuViaSapgui + "): void");
    }
    // Applied synchronously, while setContextMenu just above is queued.
    mFacade.setContextMenuViaSapGui(aContextMenuViaSapgui);
  }


  @Override
  public void setCurrentDoc(String aDocName) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setCurrentDoc(" + aDocName + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void setCurrentDocReadOnly(boolean aIsDocumentReadOnly) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setCurrentDocReadOnly(" + aIsDocumentReadOnly + "): void");
    }
    // The read-only flag is inverted into a changeable flag: passing true makes the facade receive
    // setChangeable(false), and passing false makes it receive setChangeable(true).
    mFacade.putInRequestQueue( () -> mFacade.setChangeable(! aIsDocumentReadOnly) );
  }


  @Override
  public void setDragDropHandle(int aDragDropHandle) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setDragDropHandle(" + aDragDropHandle + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void setFirstVisibleLine(int aFirstVisibleLine) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setFirstVisibleLine(" + aFirstVisibleLine + "): void"); 
    }
    // Queued, so getFirstVisibleLine reads the facade directly and is not ordered through this
    // request.
    mFacade.putInRequestQueue( () -> mFacade.setFirstVisibleLine(aFirstVisibleLine) );
  }


  @Override
  public void setFoldingState(String aParams) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setFoldingState(" + aParams + "): void");
    }
    // The string is passed unparsed to the folding helper, which is looked up when the queued
    // request runs.
    mFacade.putInRequestQueue( () -> mFacade.getCodeBlockFolding().setFoldingState(aParams) );
  }


  @Override
  public void setGuiHostComponentService(GuiHostComponentServiceI aGuiHostComponentService) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setGuiHostComponentService(GuiHostComponentServiceI service): void");
    }
    // The three service setters store on the facade synchronously, and the matching getters read
    // back from there.
    mFacade.setGuiHostComponentService(aGuiHostComponentService);
  }


  public void setGuiScriptService(GuiScriptServiceI aGuiScriptService) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setGuiScriptService(GuiScriptServiceI guiScriptService): void");
    }
    mFacade.setGuiScriptService(aGuiScriptService);
  }


  public void setGuiService(GuiServiceI aGuiService) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setGuiService(GuiServiceI guiService): void");
    }
    mFacade.setGuiService(aGuiService);
  }


  @Override
  public void setLocalContextMenuVisible(boolean aLocalContextMenuVisible) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setLocalContextMenuVisible(" + aLocalContextMenuVisible + "): void");
    }
    mFacade.setLocalContextMenuVisible(aLocalContextMenuVisible);
  }


  @Override
  public void setMarker(int aType, String aLines) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setMarker(" + aType + ", " + aLines + "): void");
    }
    // Markers are set through the queue with the type and the lines string unchanged. removeMarker
    // and removeAllMarker use the same queue.
    mFacade.putInRequestQueue( () -> mFacade.setMarker(aType, aLines) );
  }


  @Override
  public void setProtectedLines(String aLines) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setProtectedLines(" + aLines + "): void");
    }
    // Protection is queued as a raw lines string, and unprotectLines at the end of the class uses
    // the same request queue.
    mFacade.putInRequestQueue( () -> mFacade.setProtectedLines(aLines) );
  }


  @Override
  public void setSavePoint(boolean aSavePoint) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setSavePoint(" + aSavePoint + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void SetSelectionPosInLine(int aLine, int aPos) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setSelectionPosInLine(" + aLine + ", " + aPos + "): void");
    }
    // The public name starts with a capital S. The request is queued and maps to the facade's
    // setCurrentLine with the line and position.
    mFacade.putInRequestQueue( () -> mFacade.setCurrentLine(aLine, aPos) );
  }


  @Override
  public void setSelPosInLineCentered(int aLine, int aPos) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setSelPosInLineCentered(" + aLine + ", " + aPos + "): void");
    }
    // The centered variant runs synchronously, whereas the plain variant above is queued.
    mFacade.setPositionInLineCentered(aLine, aPos);
  }


  @Override
  public void setStatusBarVisible(boolean aStatusBarVisible) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setStatusBarVisible(" + aStatusBarVisible + "): void");
    }
    // Status bar visibility is set directly on the facade, and isStatusBarVisible reads it back
    // from there.
    mFacade.setStatusBarVisible(aStatusBarVisible);
  }


  public void setSystem(String aSystem) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setSystem(" + aSystem + "): void");
    }
    mFacade.putClientProperty("system", aSystem);
  }


  @Override
  public void setTabBarVisible(boolean aTabBarVisible) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setTabBarVisible(" + aTabBarVisible + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void setTextModified(boolean aChanged) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setTextModified(" + aChanged + "): void" + " " + " [TODO]");
    }
  }


  public void setTheme(String aPropName) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setTheme(" + aPropName + "): void");
    }
    mFacade.putClientProperty("theme", aPropName);
  }


  @Override
  public void setToolBarVisible(boolean aToolBarVisible) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setToolBarVisible(" + aToolBarVisible + "): void" + " " + " [TODO]");
    }
  }


  public void setupComponentImpl() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setupComponentImpl(): void");
    }
    // Component setup is posted to the Swing event thread, so this method can return before setup
    // has run.
    SwingUtilities.invokeLater( () -> mFacade.setupComponentImpl() );
  }


  @Override
  public void setUseCompletionRfcVersion(int aVersion) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setUseCompletionRfcVersion(" + aVersion + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void setWordWrapPosition(boolean aWordWrapPosition) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.setWordWrapPosition(" + aWordWrapPosition + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public void showCompletionList(GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.showCompletionList(GuiDataProviderI dataProvider): void" + " " + " [TODO]");
    }
  }


  @Override
  public void showQuickInfo(String aIConURL) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.showQuickInfo(" + aIConURL + "): void");
    }
    // The URL string is captured and handed to the facade when the queued request runs.
    mFacade.putInRequestQueue( () -> mFacade.showQuickInfo(aIConURL) );
  }


  @Override
  public void storeStateIntoDP(GuiDataProviderI aDataProvider) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.storeStateIntoDP(GuiDataProviderI dataProvider): void");
    }
    // Stored directly on the caller's thread, unlike restoreStateFromDP, which is queued.
    mFacade.storeStateIntoDP(aDataProvider);
  }


  @Override
  public boolean subscribeOnAction(String aAction) {
    boolean value = false;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.subscribeOnAction(" + aAction + "): " + value + " " + " [TODO]");
    }
    return value;
  }


  @Override
  public void subscribeOnCommand(int aAction, boolean aSubscribe) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.subscribeOnCommand(" + aAction + ", " + aSubscribe + "): void" + " " + " [TODO]");
    }
  }


  @Override
  public boolean undo(int aSteps) {
    // True when all the steps were undone.
    int steps = 0;
    // This loop works like the one in redo: it runs until the requested count is reached or
    // canUndo turns false. With aSteps 5 and one undoable step, it undoes once and the result is
    // false.
    for (; steps < aSteps && mFacade.getUndoRedoManager().canUndo(); steps++) {
      mFacade.getUndoRedoManager().undo();
    }
    boolean value = steps > 0 && steps == aSteps;
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.undo(" + aSteps + "): " + value);
    }
    return value;
  }


  public void unlockEvents() {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.unlockEvents(): void");
    }
    // Forwarded synchronously, the counterpart of lockEvents.
    mFacade.unlockEvents();
  }


  @Override
  public void unprotectLines(String aLines) {
    if(T.race(TraceKeyE.beans.key)) {
      T.race(TraceKeyE.beans.key, 
      "SapAbapEditor.unprotectLines(" + aLines + "): void");
    }
    // The lines string is queued unchanged for the facade to unprotect.
    mFacade.putInRequestQueue( () -> mFacade.unprotectLines(aLines) );
  }

 
}
