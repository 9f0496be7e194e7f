package com.sap.components.controls.abapeditor.help;

/**
 * Extracts the statement around a cursor position for context help.
 */
public interface StatementContextBuilderI
{

   /**
    * Builds a statement context, a whole ABAP statement to be used for context help.
    * @param line        line where the help for the statement was requested.
    * @param column      column where the help for the statement was requested.
    * @return            statement where the help was requested in.
    */
   StatementContextI build(int line, int column);
}
