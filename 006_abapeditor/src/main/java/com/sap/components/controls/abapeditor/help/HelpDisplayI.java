package com.sap.components.controls.abapeditor.help;

import com.sap.guiservices.dataprovider.GuiDataProviderI;

/**
 * Builds the help and sends it to the client.
 */
public interface HelpDisplayI
{
   
   /**
    * Display the help context string at the line and column position.
    * 
    * @param line              line where the help was requested
    * @param column            column where the help was requested
    * @param dataProvider      output, to send the help context string to the client
    */
   void display(int line, int column, GuiDataProviderI dataProvider);
}
