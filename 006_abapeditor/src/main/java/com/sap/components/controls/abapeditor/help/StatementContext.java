package com.sap.components.controls.abapeditor.help;

/**
 * Immutable pair of a statement text and the help offset relative to that text's start.
 */
public class StatementContext implements StatementContextI
{


   private String mStatement;
   private int mOffset;
   
   /**
    * Constructor.
    * 
    * @param statement     statement source code.
    * @param offset        help context position, recalculated because of the statement.
    */
   public StatementContext(String statement, int offset)
   {
      mStatement = statement;
      mOffset = offset;
   }
   
   /* (non-Javadoc)
    * @see com.sap.components.controls.abapeditor.help.StatementContextI#getOffset()
    */
   @Override
   public int getOffset()
   {
      return mOffset;
   }

   /* (non-Javadoc)
    * @see com.sap.components.controls.abapeditor.help.StatementContextI#getStatement()
    */
   @Override
   public String getStatement()
   {
      return mStatement;
   }
}
