package com.sap.components.controls.abapeditor.facade;

/**
 * Specialized list for completion command IDs.
 */
public enum CompletionCommandE 
{
  Autocomplete( 1 ),
  Help( 7 );   

  /**
   * Numeric value handed on as the command ID; keep it stable, since callers pass id rather than
   * the constant.
   */
  public final int     id;
  
  CompletionCommandE( int id )
  {
    this.id = id;
  }
}
