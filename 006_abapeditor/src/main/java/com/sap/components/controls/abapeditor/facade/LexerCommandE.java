package com.sap.components.controls.abapeditor.facade;

/**
 * Specialized list for lexer command IDs.
 */
public enum LexerCommandE
{
  SendColorInfo( 1 );   

  /**
   * Numeric value handed on as the lexer command ID; keep it stable, since callers pass id rather
   * than the constant.
   */
  public final int     id;
  
  LexerCommandE( int id )
  {
    this.id = id;
  }
}
