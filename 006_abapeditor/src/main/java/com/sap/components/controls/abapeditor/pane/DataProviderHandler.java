/*
 * Moves data between the editor and GUI data providers. It decodes UTF-16LE source text from a
 * provider stream, encodes and pads text back into one, reads completion rows from a table row
 * set, and loads lexer byte code. Byte code loading starts with setLexerParserFromURL, which
 * registers this object as subscriber. subscribeDataAvailable then reads the byte code from the
 * URL and schedules a reparse and restyle of the pane's document on the Swing event thread.
 * destroy clears the pane, the control handler and the byte code, so no method that uses them may
 * run afterwards.
 */
package com.sap.components.controls.abapeditor.pane;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteData;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDataI;
import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.lexer.parserrnd.ByteCodeData;
import com.sap.components.controls.abapeditor.lexer.parserrnd.RndByteCodeCache;
import com.sap.components.controls.abapeditor.style.StyleManagerI;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

public class DataProviderHandler implements DataProviderHandlerI, GuiDataSubscribeI
{
  /**
   * All text streams are decoded and encoded as UTF-16LE, two bytes per character.
   */
  private static final String ENCODING = "UTF-16LE";
  private static final String CARRIAGE_RETURN = "\r";
  public static final String LINE_FEED = "\n";

  private JEditorPane mPane;
  private ControlHandlerI mControlHandler;
  private StyleManagerI mStyleManager;
  /**
   * Starts as what the cache returns for a null stream, and is replaced whenever byte code is read
   * from a URL.
   */
  private ByteCodeData mByteCodeData;
  
  public DataProviderHandler(JEditorPane pane, ControlHandlerI controlHandler)
  {
    mByteCodeData = RndByteCodeCache.getByteCode(null);
    mPane = pane;
    mControlHandler = controlHandler;
  }
  
  @Override
  public void destroy()
  {
    mByteCodeData = null;
    mPane = null;
    mControlHandler = null;
  }
  
  @Override
  public ByteCodeData getByteCodeData()
  {
    return mByteCodeData;
  }

  @Override
  public List<AutocompleteDataI> getCompletionDataFromDataProvider(GuiDataProviderI dataProvider)
  {
    List<AutocompleteDataI> completionDataList = new ArrayList<AutocompleteDataI>();

    GuiRowSet rowSet = getRowset(dataProvider);
    if (rowSet == null)
    {
      return completionDataList;
    }

    try
    {
      // Row set indexes are 1-based. Column 1 holds the kind as a Byte and column 2 holds the
      // completion text.
      for (int i = 1; i <= rowSet.getRowCount(); i++)
      {
        rowSet.setIndex(i);
        Byte kind = (Byte) rowSet.getColumnItem(1);
        String value = (String) rowSet.getColumnItem(2);

        completionDataList.add(new AutocompleteData(value, kind));
      }
    }
    catch (IOException e)
    {
      // An IOException stops the loop, so the rows read before the failure are still returned.
      T.raceError("[ERROR] AbapEditorDataProviderHandler.getCompletionDataFromDataProvider(): error when getting RowSet from Data Provider: "
          + e.getMessage(), e);
    }

    return completionDataList;
  }
  
  @Override
  public GuiRowSet getRowset(GuiDataProviderI dataProvider)
  {
    GuiRowSet rowSet;
    DPDataI data;
    try
    {
      data = dataProvider.getData("APPLICATION", "X-R3TABLE");

      boolean[] supportedFormats = data.getSupportedFormats();
      // Only the format flagged at index 0 is read. If it is not supported, or on a provider
      // error, callers get null.
      if (!supportedFormats[0])
      {
        return null;
      }
      
      rowSet = data.getDataAsRowSet();
    }
    catch (GuiDataProviderException e)
    {
      T.raceError("[ERROR] AbapEditorDataProviderHandler.getColorInfoFromDataProvider(): error when getting RowSet from Data Provider: "
          + e.getMessage(), e);
      return null;
    }
    
    return rowSet;
  }
  
  @Override
  public String getTextFromDataProvider(GuiDataProviderI dataProvider)
  {
    String text = "";
    DPDataI data;
    try
    {
      data = dataProvider.getData("", "");

      boolean[] supportedFormats = data.getSupportedFormats();
      if (supportedFormats[0])
      {
        InputStream stream = data.getDataAsInputStream();
        // Reads until the end of the stream, as the stream may deliver data in pieces.
        byte[] bytes = stream.readAllBytes();
        if (stream != null)
        {
          stream.close();
        }
        text = GuiStringConverter.byteArrayToString(bytes, ENCODING);
        if ((text != null) && (text.length() > 0))
        {
          // Trailing NUL characters are counted and cut first, then the loop below trims any mix
          // of trailing spaces and NULs. For example, "ab  \0\0" ends as "ab".
          int nullCharCount = 0;
          for (int counter = text.length() - 1; text.charAt(counter) == '\000'; counter--)
          {
            nullCharCount++;
          }
          if (nullCharCount > 0)
          {
            text = text.substring(0, text.length() - nullCharCount);
          }
          while ((text.endsWith(" ")) || (text.endsWith("\000")))
          {
            text = text.substring(0, text.length() - 1);
          }
        }
        // Each carriage return is replaced by a line feed, so no carriage return remains in the
        // result.
        text = text.replaceAll(CARRIAGE_RETURN, LINE_FEED);
      }
    }
    catch (Exception e)
    {
      T.raceError("[ERROR] AbapEditorDataProviderHandler.getTextFromDataProvider(): error getting text from Data Provider: ", e);
      // Any failure, including decoding, yields an empty string instead of partial text.
      text = "";
    }
    
    return text;
  }
  
  @Override
  public void saveTextToDataProviderStream(String text, GuiDataProviderI dataProvider)
  {
    try
    {
      DPDataI data = dataProvider.getData("", "");
      byte[] bytes = null;

      boolean[] supportedFormats = data.getSupportedFormats();
      // Writing happens only when the format flagged at index 4 is supported; otherwise the text
      // is dropped without a log entry.
      if (!supportedFormats[4])
      {
        return;
      }
      
      OutputStream outputStream = data.getDataAsOutputStream();
      // The row length is in bytes, so halving it gives the characters per row in UTF-16LE.
      int maxLineLength = data.getDataAsRowSet().getRowLength() / 2;
      // pad the text with spaces up to the end of its last row
      int currentChars;
      // Subtracts whole rows until at most one row is left. For a row of 72 chars and text of 150,
      // the count goes 150, 78, 6, so 66 spaces are added and 216 chars fill exactly three rows.
      // Empty text is padded to one full row.
      for (currentChars = text.length(); currentChars > maxLineLength; currentChars-= maxLineLength) { }
      
      String spaces = StringUtil.createRepeatString(" ", maxLineLength - currentChars);
      text += spaces;
      
      bytes = GuiStringConverter.stringToByteArray(text, ENCODING);
      try
      {
        outputStream.write(bytes);
        outputStream.flush();
      }
      catch (IOException e)
      {
        T.raceError("[ERROR] AbapEditorDataProviderHandler.setSourceCodeToDataProviderStream(): ", e);
      }
      finally
      {
        // The stream is closed even if writing failed, and close errors are only logged.
        if (outputStream != null)
        {
          try
          {
            outputStream.close();
          }
          catch (Exception e)
          {
            T.raceError("[ERROR] AbapEditorDataProviderHandler.setSourceCodeToDataProviderStream(): ", e);
          }
        }
      }
    }
    catch (GuiDataProviderException e)
    {
      T.raceError("[ERROR] AbapEditorDataProviderHandler.setSourceCodeToDataProviderStream(): ", e);
    }
  }
  
  @Override
  public void saveTextToDataProviderStream(String[] textTable, GuiDataProviderI dataProvider)
  {
    String text = "";
    // Null entries are skipped. One trailing line feed per line is removed and the lines are
    // joined with carriage returns, so {"a\n","b"} gives "a\rb" before padding.
    for (int j = 0; j < textTable.length; j++)
    {
      String s = textTable[j];
      if (s != null)
      {
        if (s.endsWith(LINE_FEED))
        {
          s = s.substring(0, s.length() - 1);
        }
        text += s;
        if (j != textTable.length - 1)
        {
          text += CARRIAGE_RETURN;
        }
      }
    }
    saveTextToDataProviderStream(text, dataProvider);
  }
  
  @Override
  public void setDependencies(StyleManagerI styleManager)
  {
    // Optional; without it, reparseDocument reparses but skips restyling.
    mStyleManager = styleManager;
  }
  
  @Override
  public void setLexerParserFromURL(String url)
  {
    GuiDataProviderI dataProvider = mControlHandler.getGuiService().createDataProvider();
    try
    {
      // This object is passed as subscriber, so the provider calls back subscribeDataAvailable or
      // subscribeError with the URL.
      dataProvider.SetDataFromUrlAsync("", "", url, this);
    }
    catch (GuiDataProviderException | IOException e)
    {
      T.raceError("[ERROR] AbapEditorDataProviderHandler.SetDataFromUrlAsync(" + url + ") failed!", e);
    }
  }
  
  @Override
  public void subscribeDataAvailable(String url)
  {
    GuiDataProviderI dataProvider = mControlHandler.getGuiService().createDataProvider();
    try
    {
      // The data is fetched again synchronously from the URL, then the byte code is swapped and a
      // reparse is queued.
      dataProvider.SetDataFromUrl("", "", url);
      readByteCode(dataProvider);
      reparseDocument();
    }
    catch (IOException | GuiDataProviderException e)
    {
      T.raceError("[ERROR] AbapEditorDataProviderHandler.SetDataFromUrl(" + url + ") failed!\n" + e.getLocalizedMessage(), e);
    }
  }
  
  @Override
  public void subscribeError(String url)
  {
    T.raceError("[ERROR] AbapEditorDataProviderHandler.SetDataFromUrlAsync("
      + url + ") failed!");
  }
  
  private void readByteCode(GuiDataProviderI dataProvider)
  {
    try (InputStream inputStream = dataProvider.GetDataAsStream("", ""))
    {
      mByteCodeData = RndByteCodeCache.getByteCode(inputStream);
      inputStream.close();
    }
    catch (IOException | GuiDataProviderException e)
    {
      T.raceError(
          "[ERROR] AbapEditorDataProviderHandler.GetDataAsStream() failed!", e);
    }
  }
  
  private void reparseDocument()
  {
    // Runs on the Swing event thread because it parses the document and repaints the pane. It does
    // nothing unless the pane holds an EditorDocument.
    SwingUtilities.invokeLater(() ->
    {
      if ((mPane.getDocument() instanceof EditorDocument))
      {
        EditorDocument document = (EditorDocument) mPane.getDocument();
        document.parse();
        if (mStyleManager != null)
        {
          mStyleManager.updateFullTextCharacterAttributes();
        }
        mPane.repaint();
      }
    });
  }
}
