package com.sap.components.controls.abapeditor.help;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.lexer.AbapEditorLexerI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

/**
 * Each token becomes 22 chars: its text padded or cut to 20, one category letter, then 'X' or ' '
 * for the selected token.
 */
public class HelpContextBuilder implements HelpContextBuilderI
{
   
   private AbapEditorLexerI mLexer;
   /**
    * Reset per build() call; once set, no later token is tested, so at most one token gets the
    * 'X'.
    */
   private boolean mIsSelectedTokenFound;
   
   
   /**
    * Constructor.
    * 
    * @param editor   abap editor
    */
   public HelpContextBuilder(EditorI editor)
   {
      mLexer = editor.getLexer();
   }

   /* (non-Javadoc)
    * @see com.sap.components.controls.abapeditor.help.HelpContextBuilderI#build(com.sap.components.controls.abapeditor.help.StatementContextI)
    */
   @Override
   public String build(StatementContextI statementContext)
   {
      StringBuilder contextStringBuilder = new StringBuilder("");
      mIsSelectedTokenFound = false;
      
      // An empty statement yields an empty string without running the lexer.
      if (statementContext.getStatement().equals(""))
         return contextStringBuilder.toString();
      
      AbapEditorTokensI tokenList = mLexer.parse(statementContext.getStatement());
      for (AbapEditorTokenI token : tokenList.getAll())
      {
         contextStringBuilder.append(getTokenStringTruncated(token));
         contextStringBuilder.append(getTokenCategoryTruncated(token.getCategory()));
         
         char isSelectedToken = ' ';
         // A cursor on the boundary between two tokens matches both; this guard gives the mark to
         // the earlier one.
         if (!mIsSelectedTokenFound)
            isSelectedToken = isSelectedToken(statementContext.getOffset(), token);
         contextStringBuilder.append(isSelectedToken);
      }
      
      // Uppercasing makes the output case-insensitive for the receiver, e.g. "zreport" and
      // "ZREPORT" give the same line.
      return contextStringBuilder.toString().toUpperCase();
   }
   
   /**
    * Truncates the token text and retuns it as string with max 20 charactes.
    * 
    * @param token    the token
    * @return         truncated token text
    */
   private String getTokenStringTruncated(AbapEditorTokenI token)
   {
      String value = token.getText();
      
      // Texts of 20 chars or more are cut to exactly 20, so every token field has a fixed width.
      if (value.length() >= 20)
         return value.substring(0, 20);
      
      StringBuilder resultBuilder = new StringBuilder(value);
      while (resultBuilder.length() < 20)
         resultBuilder.append(' ');
      
      return resultBuilder.toString();
   }
   
   /**
    * Returns the first char of the given token category.
    * 
    * @param category token category
    * @return         1 char of token category. 
    */
   private char getTokenCategoryTruncated(TokenCategoryE category)
   {
      if (category.equals(TokenCategoryE.keyword))
         return 'K';
      if (category.equals(TokenCategoryE.identifier))
         return 'I';
      if (category.equals(TokenCategoryE.operator) || category.equals(TokenCategoryE.tokenOperator))
         return 'O';
      if (category.equals(TokenCategoryE.comment))
         return 'C';
      if (category.equals(TokenCategoryE.literal) || category.equals(TokenCategoryE.numeric))
         return 'L';
      
      // Any category not listed above, including whitespace, maps to 'W'.
      return 'W'; // whitespace and the rest
   }
   
   /**
    * Checks if the token is the token where help was requested.
    * The method is only called on the first occurrence of this token at the aktual help request position.
    * So the flag mIsSelectedTokenFound in build() is only true one time for the selected token.
    * If the same token occurs ahead this will be returned false. 
    * 
    * @param helpPosition    the position where the help is requested.
    * @param token           the token to check.
    * @return                'X' if true, otherwise ' '
    */
   private char isSelectedToken(int helpPosition, AbapEditorTokenI token)
   {
      // The end bound is inclusive, so a cursor right after the last char still selects the token:
      // offset 5, length 3 matches 5 to 8.
      if (helpPosition >= token.getOffset() && helpPosition <= token.getOffset() + token.getLength())
      {
         mIsSelectedTokenFound = true;
         return 'X';
      }

      return ' ';
   }
}
