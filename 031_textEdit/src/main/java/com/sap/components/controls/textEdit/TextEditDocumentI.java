/*
 * Declares the editor state and callbacks a text document relies on: trace and error output at two
 * levels, flags such as loading, overwrite, outside call, auto-indent and auto-comment, checks of
 * whether an insert or remove is allowed, protected-text tests, modified-status updates, line
 * text, indent and comment settings, breakpoint and view property setup, and the undo manager.
 */
package com.sap.components.controls.textEdit;

import com.sap.components.controls.textEdit.accessories.TextEditUndoManager;

public interface TextEditDocumentI
{
   final static public String       __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/TextEditDocumentI.java#3 $";


   void errorOutput(String string);

   void traceOutput(String string);

   void traceOutput2(String string);

   boolean traceOutput();

   boolean traceOutput2();

   boolean isLoading();

   boolean isOverWriteMode();

   boolean isOutsideCall();

   boolean isAutoIndent();

   boolean isAutoComment();

   /**
    * The one-argument form checks an insert point only; the two-argument form also takes a length,
    * matching possibleRemove.
    */
   boolean possibleInsert(int pos);

   boolean possibleInsert(int pos, int length);

   boolean possibleRemove(int pos, int length);

   void beepIfNotOutsideCall();

   void beepMessage(String string);

   boolean containsDrawProtected(int domStart, int domEnd);

   void setTextModifiedStatus(boolean flag);

   boolean isEnableEditingOfProtectedText();

   boolean isWrapModeOff();

   int getTextLimit();

   String GetLineText(int line);

   int getSpacesOnIndent();

   int getViewLineAtPosition(int position);

   void updateEditor();

   String getSelectedText();

   void initBreakpoints();

   String getCommentPrefixAtStartOfLine();

   void initViewProperties();

   TextEditUndoManager getUndoManager();

   void clearVLSO();
}
