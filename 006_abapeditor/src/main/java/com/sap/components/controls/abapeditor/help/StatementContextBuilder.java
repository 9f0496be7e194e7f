package com.sap.components.controls.abapeditor.help;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.lexer.AbapEditorLexerI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;
import com.sap.platin.trace.T;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

/**
 * Cuts the ABAP statement around a line/column position out of the whole pane text, using '.'
 * operator tokens as the boundaries.
 */
public class StatementContextBuilder implements StatementContextBuilderI
{

   private PositionHandlerI mPositionHandler;
   private JEditorPane mPane;
   private AbapEditorLexerI mLexer;
   /**
    * Refreshed by each build() call from the current pane text; the helper methods read this
    * field, so it must be set first.
    */
   private AbapEditorTokensI mTokenList;

   /**
    * Constructor.
    * 
    * @param editor      abap editor
    */
   public StatementContextBuilder(EditorI editor)
   {
      mPositionHandler = editor.getPositionHandler();
      mPane = editor.getPane();
      mLexer = editor.getLexer();
   }

   /* (non-Javadoc)
    * @see com.sap.components.controls.abapeditor.help.StatementContextBuilderI#build(int, int)
    */
   @Override
   public StatementContextI build(int line, int column)
   {
      // Empty source returns an empty statement at offset 0 without parsing.
      if (mPane.getText().length() == 0)
         return new StatementContext("",0);

      mTokenList = mLexer.parse(mPane.getText());
      
      int offset = getOffset(line, column);
      int startOfStatementOffset = getStartOfStatementOffset(offset);
      int endOfStatementOffset = getEndOfStatementOffset(offset);
      String statement = getStatementContext(startOfStatementOffset, endOfStatementOffset);
      // Example: the cursor at offset 57 in a statement starting at 50 gives offset 7 within the
      // statement.
      int statementOffset = getStatementOffset(offset, startOfStatementOffset);      

      return new StatementContext(statement, statementOffset);
   }

   /**
    * Calculate new context help position for the extracted statement.
    * 
    * @param originalOffset               offset of the help position in the whole source code.
    * @param startOfStatementOffset       start of the statement in the whole source code.
    * @return                             new offset fot the help position for the extracted statement.
    */
   private int getStatementOffset(int originalOffset, int startOfStatementOffset)
   {
      return originalOffset - startOfStatementOffset;
   }

   /**
    * Tries to find the statement start offset.
    * 
    * @param offset     offset from the help position.
    * @return           offset of the statement start.
    */
   private int getStartOfStatementOffset(int offset)
   {
      int position = offset;
      AbapEditorTokenI token = null;
      // Steps left char by char to the nearest token, presumably found by char position, before
      // walking back through previous tokens.
      while (token == null && position > 0)
         token = mTokenList.get(--position);

      while (token != null)
      {
         if (isEndOfAbapStatement(token))
            return token.getOffset() + 1;
         token = mTokenList.getPrevious(token);
      }

      // No earlier period means the statement starts at the beginning of the source.
      return 0;
   }

   /**
    * Tries to find the statement end offset.
    * 
    * @param offset     offset from the help position.
    * @return           offset of the statement end.
    */
   private int getEndOfStatementOffset(int offset)
   {
      int position = offset;
      AbapEditorTokenI token = null;
      // Steps right to the nearest token at or after the cursor, then walks forward to the next
      // period.
      while (token == null && position < mPane.getText().length())
         token = mTokenList.get(position++);

      while (token != null)
      {
         if (isEndOfAbapStatement(token))
            return token.getOffset();
         token = mTokenList.getNext(token);
      }

      // No later period means the statement runs to the end of the source.
      return mPane.getText().length();
   }

   /**
    * Calculation of the end statement, at the moment it is a '.' separator.
    * 
    * @param token      token that possibly contains the end statement.
    * @return           true, if the given token is the end statement. Otherwise false.
    */
   private boolean isEndOfAbapStatement(AbapEditorTokenI token)
   {
      // Only a '.' in the operator category ends a statement; a '.' inside a literal or comment
      // does not.
      if (token.getCategory().equals(TokenCategoryE.operator) && token.getText().equals("."))
         return true;

      return false;
   }

   /**
    * Calculates the help position offset for the whole abap source file.
    * 
    * @param line        line where the help for the statement was requested.
    * @param column      column where the help for the statement was requested.
    * @return            offset of the help position.
    */
   private int getOffset(int line, int column)
   {
      try
      {
         int offset = mPositionHandler.getOffsetStartFromLine(line);
         // Columns are 1-based; column 1 is the line's start offset.
         offset = offset + (column - 1);
         return offset;
      } 
      catch (BadLocationException e)
      {
         T.raceError("StatementContextBuilder.getOffset(): ", e);
         // A bad line gives -1, which the start and end searches treat as a position before the
         // text.
         return -1;
      }
   }

   /**
    * Extracts the statement context out of the whole source code.
    * @param startOffset     statement start offset, help position offset.
    * @param endOffset       statement enf offset, help position offset.
    * @return                extracted statement context
    */
   private String getStatementContext(int startOffset, int endOffset)
   {
      String sourceCode = mPane.getText();
      // Adds 1 so the closing period is kept, clamped to the text length when there is none.
      int endOffsetAdjusted = endOffset + 1; 
      if (endOffsetAdjusted > sourceCode.length())
         endOffsetAdjusted = sourceCode.length();
      return sourceCode.substring(startOffset, endOffsetAdjusted);
   }
}
