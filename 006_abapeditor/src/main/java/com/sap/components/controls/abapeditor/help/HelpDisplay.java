/*
 * Turns a help request at a line and column into a help context string and writes it to the
 * client's data provider. display resets the provider's default format, asks the statement context
 * builder for the statement around the position, has the help context builder encode that
 * statement's tokens, and passes the result to the data provider handler for storage in the
 * provider stream. All three collaborators are fixed at construction.
 */
package com.sap.components.controls.abapeditor.help;

import com.sap.components.controls.abapeditor.pane.DataProviderHandlerI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;

public class HelpDisplay implements HelpDisplayI
{

   private StatementContextBuilderI mStatementContextBuilder;
   private HelpContextBuilderI mHelpContextBuilder;
   private DataProviderHandlerI mDataProviderHandler;

   
   /**
    * Constructor.
    * @param statementContextBuilder    builder for the statement context
    * @param helpContextBuilder         builder for the help context
    * @param dataProviderHandler        handles data provider operations.
    */
   public HelpDisplay(StatementContextBuilderI statementContextBuilder, HelpContextBuilderI helpContextBuilder,
                      DataProviderHandlerI dataProviderHandler)
   {
      mStatementContextBuilder = statementContextBuilder;
      mHelpContextBuilder = helpContextBuilder;
      mDataProviderHandler = dataProviderHandler;
   }
   
   /* (non-Javadoc)
    * @see com.sap.components.controls.abapeditor.help.HelpDisplayI#display(int, int, com.sap.guiservices.dataprovider.GuiDataProviderI)
    */
   @Override
   public void display(int line, int column, GuiDataProviderI dataProvider)
   {
      // A data provider failure at any step is only printed, so the caller gets no signal and the
      // provider may be left without text.
      try
      {
         dataProvider.createDefaultFormat("", "");
         StatementContextI statementContext = mStatementContextBuilder.build(line, column);
         String helpContext = mHelpContextBuilder.build(statementContext);
         mDataProviderHandler.saveTextToDataProviderStream(helpContext, dataProvider);
      }      
      catch (GuiDataProviderException e)
      {
         e.printStackTrace();
      }
   }
}
