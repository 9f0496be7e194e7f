package com.sap.components.controls.abapeditor.lexer;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;

/**
 * Converts ABAP text into an editor token list.
 */
public interface AbapEditorLexerI
{

   /**
    * Parses the ABAP text into tokens.
    * 
    * @param text   ABAP text to parse
    * @return       tokens parsed out of the ABAP text
    */
   AbapEditorTokensI parse(String text);
}
