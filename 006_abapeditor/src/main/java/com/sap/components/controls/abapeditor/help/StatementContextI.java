package com.sap.components.controls.abapeditor.help;

/**
 * Holds the statement to be used for context help and the cursor position relevant for the help context.
 */
public interface StatementContextI
{

   /**
    * Returns the help position.
    * @return   help position relative to the statement
    */
   int getOffset();

   
   /**
    * @return   statement source code
    */
   String getStatement();
}
