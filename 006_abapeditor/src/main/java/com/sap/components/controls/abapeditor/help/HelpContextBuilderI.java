package com.sap.components.controls.abapeditor.help;

/**
 * Builds a string which presents the context of a given statement context for help.
 * Every token in the statement context has a printed length of 20 and will have a 
 * token category identifier written along with every token.
 * After the token info a mark is printed ('X') if the token is the user selected position.
 * <br><br>
 * The format looks like this: 
 * <code> begin of zreport.  t: O      <br>
 *                            zreport   I      <br>
 *                            .         O X    <br>
 *                                               <br>
 * end of zreport.                      O      <br>
 *                            zreport   I      <br>
 *                            .         O    </code>
 */
public interface HelpContextBuilderI
{

   /**
    * Builds the statement context string, which is the base for the help display.
    * @param statementContext     the statement around the position, where help was requested.
    * @return                     the string, which shows the statement context of the help position
    */
   String build(StatementContextI statementContext);
}
