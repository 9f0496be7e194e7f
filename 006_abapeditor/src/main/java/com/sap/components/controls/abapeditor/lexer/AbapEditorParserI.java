package com.sap.components.controls.abapeditor.lexer;

import com.sap.rnd.rndrt.Token;

import java.util.List;

/**
 * Parses ABAP source into RND tokens.
 */
public interface AbapEditorParserI
{

   /**
    * Tries to parse an ABAP source file.
    * 
    * @param source    ABAP source to parse
    * @return          tokens of the ABAP source
    */
   List<Token> parseSource(String source);
}
