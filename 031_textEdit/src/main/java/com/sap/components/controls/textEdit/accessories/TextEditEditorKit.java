package com.sap.components.controls.textEdit.accessories;

import com.sap.components.controls.textEdit.TextEditContextI;
import com.sap.components.controls.textEdit.TextEditDocumentI;
import com.sap.components.controls.textEdit.TextEditEditorKitI;
import com.sap.components.controls.textEdit.TextEditPane;
import com.sap.guiservices.sapawt.OverwriteCaret;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;
import javax.swing.text.ViewFactory;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Editor kit for the TextEditPane. It creates the document and the
 * view factory and provides the editor actions, which are added to
 * the actions of the styled editor kit.
 */
public class TextEditEditorKit extends StyledEditorKit
{
    public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/accessories/TextEditEditorKit.java#1 $";
    /**
     * preferences
     */
    TextEditContext preferences;

    /**
     * reference to the editor for which the
     * StyledEditorKit provides the pane and the document
     */
    TextEditEditorKitI ep;

    /**
     * Creates a editor kit for an Editor Pane
     * 
     * @param edp Reference to default interface of Editor Pane for 
     * which editor kit is created.
     */
    public TextEditEditorKit(TextEditEditorKitI edp)
    {
        ep = edp;
    }

    /** Action of one line up */
    public static final String oneLineUpAction = "one-line-up";

    /** Action of one line down */
    public static final String oneLineDownAction = "one-line-down";

    /** Action of one page up */
    public static final String onePageUpAction = "one-page-up";

    /** Action of one page down */
    public static final String onePageDownAction = "one-page-down";

    /** Action to delete previous word */
    public static final String deletePrevWordAction = "delete-prev-word";

    /** Action to delete next word */
    public static final String deleteNextWordAction = "delete-next-word";

    /** Action that does nothing */
    public static final String doNothingAction = "do-nothing";

    /** Action to set cursor to begin of first visible line */
    public static final String cursorBeginFirstVisibleLineAction =
        "cursor-begin-first-visible-line";

    /** Action to set cursor to end of last visible line */
    public static final String cursorEndLastVisibleLineAction =
        "cursor-end-last-visible-line";

    /** Action to comment the selected lines */
    public static final String commentAction = "comment-line";

    /** Action to uncomment the selected lines */
    public static final String uncommentAction = "uncomment-line";

    /** Action to scroll to begin of document */
    public static final String scrollBeginAction = "scroll-begin";

    /** Action to scroll to end of document */
    public static final String scrollEndAction = "scroll-end";

    /** Action to select begin of first visible line */
    public static final String selectionBeginFirstVisibleLineAction =
        "selection-begin-first-visible-line";

    /** Action to select end of last visible line */
    public static final String selectionEndLastVisibleLineAction =
        "selection-end-last-visible-line";

    /** Action to select one page up */
    public static final String selectionPageUpAction = "selection-page-up";

    /** Action to select one page down */
    public static final String selectionPageDownAction = "selection-page-down";

    /** Action to cut full lines from given selection */
    public static final String cutLinesAction = "cut-lines";

    /** Action to indent the block of selected lines. */
    public static final String indentAction = "indent";

    /**
     * Action to unindent the block of selected lines.
     * If no lines are selected, the line of the Cursor is unindented.
     */
    public static final String unindentAction = "unindent";

    /** Action to handle insert key */
    public static final String insertAction = "insert";

    /** Action that does Undo */
    public static final String undoAction = "undo";

    /** Action that does Redo */
    public static final String redoAction = "redo";

    /** Action that does a search */
    public static final String findAction = "find";

    /** Action that does search next */
    public static final String findNextAction = "find-next";

    /** Action that opens a file */
    public static final String openAction = "open";

    /** Action that save the pane content */
    public static final String saveAction = "save";

    /** Action that fires an event for F1 keystroke */
    public static final String f1Action = "f1";

    /** Action that fires an event for F4 keystroke */
    public static final String f4Action = "f4";

    /**
     * Gets the TextEditContext prefered by this kit.  If the
     * preferences have not yet been set, they are created from the
     * editor interface if it supports them.
     *
     * @return the preferences, or null if none could be created
     */
    public TextEditContext getStylePreferences()
    {
        // Preferences are created lazily, only once, and only if the editor interface also
        // implements TextEditContextI; otherwise null is returned and the view factory is null
        // too.
        if (preferences == null)
        {
            if (ep instanceof TextEditContextI)
            {
               preferences = new TextEditContext((TextEditContextI)ep);
            }
        }
        return preferences;
    }

    /**
     * Sets the stylePreferences preferred by this kit.
     *
     * @param prefs the preferences
     */
    public void setStylePreferences(TextEditContext prefs)
    {
        preferences = prefs;
    }
    
    /**
     * After destroy the kit has no editor interface; later document or preference creation then
     * returns null.
     */
    public void destroy()
    {
        preferences = null;
        ep          = null;        
    }

    /**
     * Create a copy of this editor kit. The copy uses the same editor
     * interface and shares the preferences of this kit.
     *
     * @return the copy
     */
     public Object clone()
     {
         // The copy shares both the editor interface and the same preference object, so changes
         // made through one kit show in the other.
         TextEditEditorKit kit = new TextEditEditorKit(ep);
         kit.preferences = preferences;
         return kit;
     }

    /**
     * Create a default document.
     *
     * @return the document, or null if the editor interface
     * does not support documents
     * @see TextEditDocument
     */
    public Document createDefaultDocument()
    {
       TextEditDocument newDoc = null;
       // Without TextEditDocumentI support no document is created and null is returned.
       if (ep instanceof TextEditDocumentI)
       {
          newDoc = new TextEditDocument(new StyleContext(), (TextEditDocumentI)ep);
       }

       return newDoc;
    }

    /**
     * Fetches the command list for the editor.  This is
     * the list of commands supported by the styled editor kit plus the set
     * of additional commands defined by this editor
     * kit.
     *
     * @return the command list
     */
    public Action[] getActions()
    {
        // Actions defined here replace styled kit actions that have the same name.
        return TextAction.augmentList(super.getActions(), defaultActions);
    }

    /**
     * Creates the input attributes for the given element. The highlight
     * and protect attributes are dropped unless the element has no
     * attributes of its own, spans at most one character and ends at
     * the end of the document.
     *
     * @param element the element whose attributes are being fetched
     * @param set the attribute set to copy to
     */
    protected void createInputAttributes(Element element, MutableAttributeSet set)
    {
        super.createInputAttributes(element, set);
        // The highlight and protect attributes carry over only when typing after an empty,
        // single-character element at the end of the document; in every other case new text does
        // not inherit them.
        if (element.getAttributes().getAttributeCount() > 0
            || element.getEndOffset() - element.getStartOffset() > 1
            || element.getEndOffset() < element.getDocument().getLength())
        {
            set.removeAttribute(TextEditDocument.getHighlightAttributes());
            set.removeAttribute(TextEditDocument.getProtectAttributes());
        }
    }

    /**
     * Gets the ViewFactory to use to build view
     * implementations. The style preferences of this kit
     * serve as the factory.
     *
     * @return the factory
     */
    public final ViewFactory getViewFactory()
    {
            return getStylePreferences();
    }

        /**
     * Action bound to the insert key. It toggles between
     * insert and overwrite mode of the caret.
     */
    static class InsertAction extends TextEditTextAction
    {
        /**
         * Create this object with the appropriate identifier.
         */
        public InsertAction(String nm)
        {
            super(nm);
        }

        /**
         * Toggle the overwrite mode
         */
        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            // The overwrite mode is toggled through a static call, so it is not tied to this pane.
            OverwriteCaret.toggleOverwriteMode();
        }
    }

    private static void selectWholeLines(TextEditPane editPane)
    {
        int startSelPos =   editPane.getSelectionStart();
        int endSelPos = editPane.getSelectionEnd();
        // Selection offsets are mapped to logical lines here, while other actions use view lines.
        int startLine = editPane.getLogicalLineAtPosition(startSelPos);
        int endLine = editPane.getLogicalLineAtPosition(endSelPos);

        editPane.selectLinesOnly(startLine,endLine);
    }

    /**
     * Indents the selection. A partial selection is extended to whole lines first.
     */
    static class IndentAction extends TextEditTextAction
    {
        /**
         * Create this object with the appropriate identifier.
         */
        public IndentAction(String nm)
        {
            super(nm);
        }

        /**
         * Let the receiving text component handle the input
         */
        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            // With no selection the pane indents without any extension of the selection.
            if (editPane.getSelectedText() != null)
                selectWholeLines(editPane);
            editPane.IndentSelection();
        }
    }

    /**
     * Unindents the selection. A partial selection is extended to whole lines.
     * If no text is selected the current line is unindented.
     */
    static class UnindentAction extends TextEditTextAction
    {
        /**
         * Create this object with the appropriate identifier.
         */
        public UnindentAction(String nm)
        {
            super(nm);
        }

        /**
         * Let the receiving text component handle the input
         */
        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            if (editPane.getSelectedText() == null)
            {
                // With no selection only the caret's view line is selected, and it is then
                // unindented.
                int currentViewLine = editPane.getCurrentViewLine();
                editPane.selectLinesOnly(currentViewLine,currentViewLine);
            }
            else
                selectWholeLines(editPane);
            editPane.UnindentSelection();
        }

    }

    /**
     *  This action comments the selected lines
     */
    public static class CommentAction extends TextEditTextAction
    {
        /**
         * Create this object with the appropriate identifier.
         */
        public CommentAction(String nm)
        {
            super(nm);
        }

        /**
         * Let the receiving text component handle the input
         */
        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            editPane.CommentSelection();
        }
    }

    /**
     *  This action uncomments the selected lines
     */
    public static class UncommentAction extends TextEditTextAction
    {
        /**
         * Create this object with the appropriate identifier.
         */
        public UncommentAction(String nm)
        {
            super(nm);
        }

        /**
         * Let the receiving text component handle the input
         */
        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            editPane.UncommentSelection();
        }
        
    }

    /**
     * Action to move the scroll position of the editor
     * one line up.
     * If TextEditPane is not present do nothing.
     */
    static class OneLineUpAction extends TextEditTextAction
    {
        public OneLineUpAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            int firstLine = editPane.getFirstVisibleLine();
            // Lines start at 1, so there is no scrolling above the first line.
            if (firstLine < 1)
            {
                return;
            }
            editPane.setFirstVisibleLine(firstLine -1);
        }
    }

    /**
     * Action to move the scroll position of the editor
     * one line down.
     * If TextEditPane is not present do nothing.
     */
    static class OneLineDownAction extends TextEditTextAction
    {
        public OneLineDownAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            int firstLine = editPane.getFirstVisibleLine();
            // No upper bound is checked here; limiting the value is left to setFirstVisibleLine.
            editPane.setFirstVisibleLine(firstLine +1);
        }
    }

    /**
     * Action to move the scroll position of the editor
     * one page up.
     * If TextEditPane is not present do nothing.
     */
    static class OnePageUpAction extends TextEditTextAction
    {
        public OnePageUpAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }


            int firstLine = editPane.getFirstVisibleLine();
            // One line overlaps between pages. With line 30 first and 20 visible lines, the new
            // first line is 11, never less than 1.
            int newFirstLine = Math.max(1,firstLine - editPane.getVisibleViewLineCount() + 1);
            editPane.setFirstVisibleLine(newFirstLine);
        }
    }    

    /**
     * Action to move the scroll position of the editor
     * one page down.
     * If TextEditPane is not present do nothing.
     */
    static class OnePageDownAction extends TextEditTextAction
    {
        public OnePageDownAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            int firstLine = editPane.getFirstVisibleLine();
            // With line 11 first and 20 visible lines, line 30 becomes first, up to the last view
            // line.
            int newFirstLine = Math.min(editPane.getViewLineCount(),firstLine + editPane.getVisibleViewLineCount() - 1);
            editPane.setFirstVisibleLine(newFirstLine);
        }
    }

    /**
     * Action to move the cursor to begin of first visible line
     * If TextEditPane is not present do nothing.
     */
    static class CursorBeginFirstVisibleLineAction extends TextEditTextAction
    {
        public CursorBeginFirstVisibleLineAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            int cursorOffset = 0;
            try
            {
                cursorOffset = editPane.getViewLineStartOffset(editPane.getFirstVisibleLine());
                editPane.setCaretPosition(cursorOffset);
            }
            catch (javax.swing.text.BadLocationException ex)
            {
                editPane.errorOutput("CursorBeginFirstVisibleLineAction.actionPerformed(ActionEvent e) => cna't get view line start offset or can't set caret to pos");
            }
        }
    }

    /**
     * Action to move the cursor to end of last visible line
     * If TextEditPane is not present do nothing.
     */
    static class CursorEndLastVisibleLineAction extends TextEditTextAction
    {
        public CursorEndLastVisibleLineAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            int cursorOffset = 0;
            try
            {
                // The offset is read before the caret moves, so a failure leaves the caret in
                // place.
                cursorOffset = editPane.getViewLineEndOffset(editPane.getLastVisibleViewLine());
            }
            catch (javax.swing.text.BadLocationException ex)
            {
                editPane.errorOutput("CursorEndLastVisibleLineAction.actionPerformed(ActionEvent e) => can't set caret to pos");
                return;
            }
            editPane.setCaretPosition(cursorOffset);
        }
    }

    /**
     * Action to scroll to begin of the editor
     * If TextEditPane is not present do nothing.
     */
    static class ScrollBeginAction extends TextEditTextAction
    {
        public ScrollBeginAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            editPane.setFirstVisibleLine(1);
        }
    }

    /**
     * Action to scroll to end of the editor
     * If TextEditPane is not present do nothing.
     */
    static class ScrollEndAction extends TextEditTextAction
    {
        public ScrollEndAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            int lineCount = editPane.getViewLineCount();
            editPane.setFirstVisibleLine(lineCount);
        }
    }

    static class CutLinesAction extends TextEditTextAction
    {
        public CutLinesAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            // Selection offsets are mapped to view lines, so wrapped lines are cut as they are
            // shown.
            int startLine = editPane.getViewLineAtPosition(editPane.getSelectionStart());
            int endLine   = editPane.getViewLineAtPosition(editPane.getSelectionEnd());

            editPane.CutLines(startLine,endLine);
        }
    }

    static class SelectionBeginFirstVisibleLineAction extends TextEditTextAction
    {
        public SelectionBeginFirstVisibleLineAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
           TextEditPane editPane = getEditPane(e);
           if (editPane == null)
           {
              return;
           }

           int begin=0;
           int actualCaretOffset=0;

           try
           {
              begin = editPane.getViewLineStartOffset(editPane.getFirstVisibleLine());
              actualCaretOffset = editPane.getCaretPosition();

              // The anchor is set to the line start and the caret position stays at the other end.
              editPane.setSelection(begin,actualCaretOffset,false);
           }
           catch (BadLocationException ex)
           {
              editPane.errorOutput("SelectionBeginFirstVisibleLineAction.actionPerformed(ActionEvent e) => can't set selection");
           }
        }
    }

    static class SelectionEndLastVisibleLineAction extends TextEditTextAction
    {
        public SelectionEndLastVisibleLineAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            int actualCaretOffset = editPane.getCaretPosition();
            int end = 0;
            try
            {
                end = editPane.getViewLineEndOffset(editPane.getLastVisibleViewLine());

                editPane.setSelection(end,actualCaretOffset,false);
            }

            catch (javax.swing.text.BadLocationException ex)
            {
                editPane.errorOutput("SelectionBeginFirstVisibleLineAction.actionPerformed(ActionEvent e) => can't set selection");
            }
        }
    }

    /**
     * Action to select from the caret to the start of the view line
     * one page up.
     * If TextEditPane is not present do nothing.
     */
    static class SelectionPageUpAction extends TextEditTextAction
    {
        public SelectionPageUpAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            int visibleViewLineCount = editPane.getVisibleViewLineCount();

          	int currentPosition = editPane.getCaretPosition();
          	int currentLine = editPane.getViewLineAtPosition(currentPosition);

            // With the caret on line 30 and 20 visible lines, selection begins at line 11, never
            // before line 1.
            int beginLine = Math.max(1,currentLine - visibleViewLineCount + 1);
            int startPosition = 0;
            try
            {
                startPosition = editPane.getViewLineStartOffset(beginLine);
            }
            catch (javax.swing.text.BadLocationException ex)
            {
                editPane.errorOutput("SelectionPageUpAction.actionPerformed(ActionEvent e) => can't get view line start offset");
                return;
            }
            editPane.setSelection(startPosition,currentPosition,false);
        }
    }

    /**
     * Action to select from the caret to the end of the view line
     * one page down.
     * If TextEditPane is not present do nothing.
     */
    static class SelectionPageDownAction extends TextEditTextAction
    {
        public SelectionPageDownAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }
            int visibleViewLineCount = editPane.getVisibleViewLineCount();
            int viewLineCount        = editPane.getViewLineCount();
            
            int currentPosition = editPane.getCaretPosition();
            int currentLine = editPane.getViewLineAtPosition(currentPosition);
            // The page down selection ends on the last view line at most.
            int beginLine = Math.min(viewLineCount,currentLine + visibleViewLineCount - 1);            
            int endPosition = 0;
            try
            {
                endPosition = editPane.getViewLineEndOffset(beginLine);
            }
            catch (javax.swing.text.BadLocationException ex)
            {
                editPane.errorOutput("SelectionPageDownAction.actionPerformed(ActionEvent e) => can't get view line end offset");
                return;
            }

            editPane.setSelection(endPosition,currentPosition,false);
       }
    }

    /**
     * Action to delete the next word if exists.
     */
    static class DeleteNextWordAction extends TextEditTextAction
    {
        public DeleteNextWordAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            Hashtable<String, Action> commands = editPane.getCommands();
            // The stored selection-end-word action extends the selection, and replacing it with an
            // empty string deletes it. A missing command name leads to a NullPointerException.
            commands.get("selection-end-word").actionPerformed(e);
            editPane.replaceSelection("");
        }
    }

    /**
    * Copies the selected region into the system clipboard and
    * restores the selection afterwards.
    *
    * @param e the action event
    */
   public static class CopyAction extends DefaultEditorKit.CopyAction
   {
      public void actionPerformed(ActionEvent e)
      {
        TextEditPane editPane = getEditPane(e);
        if (editPane == null)
        {
           return;
        }

        // The indexes are read before the copy so the same selection can be set again after the
        // copy.
        int [] selInd = editPane.GetSelectionIndexes();

        super.actionPerformed(e);
        editPane.setSelection(selInd[0],selInd[1],false);
      }


      /**
       * This repeats the helper in TextEditTextAction because this class extends the default copy
       * action instead.
       */
      protected final TextEditPane getEditPane(ActionEvent e)
      {
         JTextComponent tcomp = getTextComponent(e);
         if (tcomp instanceof TextEditPane)
         {
            return (TextEditPane)tcomp;
         }
         return null;
      }
   }



   /**
     * Action to delete the previous word if exists.
     */
    static class DeletePrevWordAction extends TextEditTextAction
    {
        public DeletePrevWordAction(String nm)
        {
            super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
            TextEditPane editPane = getEditPane(e);
            if (editPane == null)
            {
                return;
            }

            Hashtable<String, Action> commands = editPane.getCommands();
            // The word before the caret is selected first and then deleted by the replacement.
            commands.get("selection-begin-word").actionPerformed(e);
            editPane.replaceSelection("");
        }
    }

    /**
    * Undo the last action.
    */
   public static class UndoAction extends TextEditTextAction
   {
        public UndoAction(String nm)
        {
           super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
           TextEditPane editPane = getEditPane(e);
           if (editPane == null)
           {
              return;
           }
           try
           {
              editPane.getUndoManager().undo();
           }
           catch (CannotUndoException ex)
           {
              // A failed undo is only reported, and the editor is still updated below.
              editPane.errorOutput("Unable to undo: " + ex);
           }
           editPane.updateEditor();
        }
    }


   /**
    * Redo the last undone action.
    */
   public static class RedoAction extends TextEditTextAction
   {
        public RedoAction(String nm)
        {
           super(nm);
        }

        public void actionPerformed(ActionEvent e)
        {
           TextEditPane editPane = getEditPane(e);
           if (editPane == null)
           {
              return;
           }
           try
           {
              editPane.getUndoManager().redo();
           }
           catch (CannotRedoException ex)
           {
              // A failed redo is only reported, and the editor is still updated below.
              editPane.errorOutput("Unable to redo: " + ex);
           }
           editPane.updateEditor();
        }
   }

   /**
    * Handle a search request.
    */
   public static class FindAction extends TextEditTextAction
   {
      public FindAction(String nm)
      {
         super(nm);
      }

      public void actionPerformed(ActionEvent e)
      {
         TextEditPane editPane = getEditPane(e);
         if (editPane == null)
         {
            return;
         }

         editPane.handleUserSearchRequest(e);
      }
   }


   /**
    * Handle a search next request.
    */
   public static class FindNextAction extends TextEditTextAction
   {
      public FindNextAction(String nm)
      {
         super(nm);
      }

      public void actionPerformed(ActionEvent e)
      {
         TextEditPane editPane = getEditPane(e);
         if (editPane == null)
         {
            return;
         }

         editPane.handleUserSearchNextRequest(e);
      }
   }


   /**
    * Handle a OpenAction request.
    */
   public static class OpenAction extends TextEditTextAction
   {
      public OpenAction(String nm)
      {
         super(nm);
      }


      public void actionPerformed(ActionEvent e)
      {
         TextEditPane editPane = getEditPane(e);
         if (editPane == null)
         {
            return;
         }

         editPane.handleUserOpenRequest(e);
      }
   }

   /**
    * Handle a SaveAction request.
    */
   public static class SaveAction extends TextEditTextAction
   {
      public SaveAction(String nm)
      {
         super(nm);
      }


      public void actionPerformed(ActionEvent e)
      {
         TextEditPane editPane = getEditPane(e);
         if (editPane == null)
         {
            return;
         }

         editPane.handleUserSaveRequest(e);
      }
   }


   /**
    * Action that does nothing. Used to replace unwanted key bindings.
    */
    static class DoNothingAction extends TextEditTextAction
    {
        public DoNothingAction(String nm)
        {
            super(nm);
        }

        /**
         * Binding a key to this action blocks its default behaviour.
         */
        public void actionPerformed(ActionEvent e)
        {
        }
    }



     public static class F1Action extends TextEditTextAction
    {
        public F1Action(String nm)
        {
           super(nm);
        }


        public void actionPerformed(ActionEvent e)
        {
           TextEditPane editPane = getEditPane(e);
           if (editPane == null)
           {
              return;
           }

           editPane.fireF1(e);
        }
   }

    public static class F4Action extends TextEditTextAction
   {
        public F4Action(String nm)
        {
           super(nm);
        }


        public void actionPerformed(ActionEvent e)
        {
           TextEditPane editPane = getEditPane(e);
           if (editPane == null)
           {
              return;
           }

           editPane.fireF4(e);
        }
   }


    /**
     * Abstract action that needs a TextEditPane as the target of the action.
     */
    public static abstract class TextEditTextAction extends StyledEditorKit.StyledTextAction
    {
        public TextEditTextAction(String nm)
        {
            super(nm);
        }

        /**
         * Null is returned for any other component, and every action then does nothing.
         */
        protected final TextEditPane getEditPane(ActionEvent e)
        {
            JTextComponent tcomp = getTextComponent(e);
            if (tcomp instanceof TextEditPane)
            {
                return (TextEditPane)tcomp;
            }
            return null;
        }
    }


   // Default actions supported by the editor kit.
   private static final Action[] defaultActions =
   {
        new OneLineUpAction(oneLineUpAction),
        new OneLineDownAction(oneLineDownAction),
        new OnePageUpAction(onePageUpAction),
        new OnePageDownAction(onePageDownAction),
        new DeletePrevWordAction(deletePrevWordAction),
        new DeleteNextWordAction(deleteNextWordAction),
        new DoNothingAction(doNothingAction),
        new CursorBeginFirstVisibleLineAction(cursorBeginFirstVisibleLineAction),
        new CursorEndLastVisibleLineAction(cursorEndLastVisibleLineAction),
        new ScrollBeginAction(scrollBeginAction),
        new ScrollEndAction(scrollEndAction),
        new SelectionBeginFirstVisibleLineAction(selectionBeginFirstVisibleLineAction),
        new SelectionEndLastVisibleLineAction(selectionEndLastVisibleLineAction),
        new SelectionPageUpAction(selectionPageUpAction),
        new SelectionPageDownAction(selectionPageDownAction),
        new CutLinesAction(cutLinesAction),
        new IndentAction(indentAction),
        new UnindentAction(unindentAction),
        new InsertAction(insertAction),
        new TextEditEditorKit.UndoAction(undoAction),
        new TextEditEditorKit.RedoAction(redoAction),
        new TextEditEditorKit.FindAction(findAction),
        new TextEditEditorKit.FindNextAction(findNextAction),
        new TextEditEditorKit.OpenAction(openAction),
        new TextEditEditorKit.SaveAction  (saveAction  ),
        new TextEditEditorKit.F1Action  (f1Action  ),
        new TextEditEditorKit.F4Action  (f4Action  )
   };


}
