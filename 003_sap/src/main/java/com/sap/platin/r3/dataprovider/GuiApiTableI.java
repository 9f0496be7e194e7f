package com.sap.platin.r3.dataprovider;

import java.io.EOFException;
import java.io.IOException;

/**
 * GuiApiTableI gives read and write access to local tables.
 */

public interface GuiApiTableI
{
  public RS_METADATA getMetaData();
  
  public String getMimeType();

  /**
   * Row numbers are passed as given. Implementations report changes through
   * GuiApiTableChangeListener with the matching KIND_ constant.
   */
  public void newRow(int rowNr) throws IOException;
  public void deleteRow(int rowNr) throws IOException;
  /**
   * A copy event carries both row numbers as index1 and index2.
   */
  public void copyRowContents(int sourceRowNr, int targetRowNr) throws IOException;
  
  public void updateRow(int rowNr) throws IOException;

  public byte[] getBytes(int rowNr) throws IOException;
  
  public void setFetchSize(int fetchSize);
  public int getFetchSize();
  
  /**
   * EOFException is declared separately for reads past the available rows.
   */
  public Object getCellValue(int rowNr, int columnNr) throws EOFException, IOException;
  
  public void setCellValue(int rowNr, int columnNr, Object value) throws IOException;
      
  /**
   *  Adds a GuiApiTableChangeListener to get notified, if the table changes.
   */
  public void addGuiApiTableChangeListener(GuiApiTableChangeListener l);
  
  /**
   *  Removes a GuiApiTableChangeListener.
   */
  public void removeGuiApiTableChangeListener(GuiApiTableChangeListener l);
}
