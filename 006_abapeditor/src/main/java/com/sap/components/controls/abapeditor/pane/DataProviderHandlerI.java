/*
 * Contract for moving editor text, completion entries and lexer byte code between the editor and
 * GUI data providers.
 */
package com.sap.components.controls.abapeditor.pane;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDataI;
import com.sap.components.controls.abapeditor.lexer.parserrnd.ByteCodeData;
import com.sap.components.controls.abapeditor.style.StyleManagerI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.dataprovider.GuiRowSet;

import java.util.List;

public interface DataProviderHandlerI
{
  void destroy();
  
  ByteCodeData getByteCodeData();
  
  List<AutocompleteDataI> getCompletionDataFromDataProvider(GuiDataProviderI dataProvider);
  
  GuiRowSet getRowset(GuiDataProviderI dataProvider);
  
  String getTextFromDataProvider(GuiDataProviderI dataProvider);
  
  void saveTextToDataProviderStream(String text, GuiDataProviderI dataProvider);
  
  /**
   * In DataProviderHandler this joins the lines with carriage returns and then delegates to the
   * string form.
   */
  void saveTextToDataProviderStream(String[] textTable, GuiDataProviderI dataProvider);
  
  void setDependencies(StyleManagerI styleManager);
  
  /**
   * Loading is asynchronous: the byte code is replaced and the document reparsed later, when the
   * provider reports the data as available.
   */
  void setLexerParserFromURL(String url);
}
