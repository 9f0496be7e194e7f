/*
 * Converts ABAP source text into this editor's own token collection by running the injected parser
 * and wrapping each parser token. Null text yields an empty collection without calling the parser.
 */
package com.sap.components.controls.abapeditor.lexer;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorToken;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokens;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;
import com.sap.rnd.rndrt.Token;

import java.util.ArrayList;
import java.util.List;

public final class AbapEditorLexer implements AbapEditorLexerI
{

   private AbapEditorParserI mParser;

   /**
    * Constructor.
    * 
    * @param parser   parser delivering the RND tokens
    */
   public AbapEditorLexer(AbapEditorParserI parser)
   {
      mParser = parser;
   }

   /* (non-Javadoc)
    * @see com.sap.components.controls.abapeditor.lexer.AbapEditorLexerI#parse(java.lang.String)
    */
   @Override
   public AbapEditorTokensI parse(String text)
   {
      
      List<AbapEditorTokenI> tokens = new ArrayList<AbapEditorTokenI>();

      if (text == null)
         return new AbapEditorTokens(tokens);

      // An empty parser result, for example when no grammar bytecode is available, simply produces
      // an empty collection.
      List<Token> tokenList = mParser.parseSource(text);
      
      for (Token rndToken : tokenList)
      {
         // The category is mapped through TokenCategoryE.get from the parser's category value,
         // while offset and length are copied unchanged, so they stay relative to the text passed
         // to parse.
         AbapEditorToken token = new AbapEditorToken(
               TokenCategoryE.get(rndToken.m_category),
               rndToken.m_lexem,
               rndToken.getOffset(),
               rndToken.getLength());

         tokens.add(token);
      }
      
      return new AbapEditorTokens(tokens);
   }
}
