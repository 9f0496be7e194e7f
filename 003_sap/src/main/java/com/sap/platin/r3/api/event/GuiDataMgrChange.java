package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiDataMgrChange is fired if the GuiDataManager has received data
 */
public class GuiDataMgrChange extends GuiValueChangeEvent {

  /**
   * Codes that may be passed as the event argument of the public constructor; they are stored as
   * given and not checked.
   */
  public static final int RS_NEWSET_ROW = 0;
  public static final int RS_TRANSFER_COMPLETE = 1;
  public static final int RS_TYPE = 2;
  public static final int RS_SUBTYPE = 3;
  public static final int RS_TOTALSIZE = 4;
  
  private String mUrl;
  private int mEvent;
  private int mRowIndex;
  /**
   * The caller's array is stored without copying, so changes the caller makes later also show
   * through getRow().
   */
  private byte[] mRow;

  /**
   * @param source
   * @param url
   * @param event
   * @param rowIndex
   * @param row
   */
  public GuiDataMgrChange(Object source, String url, int event, int rowIndex, byte[] row) {
    super(GuiEventType.GuiDataMgrChange, source);
    addParam(url);
    mUrl = url;
    addParam(event);
    mEvent = event;
    addParam(rowIndex);
    mRowIndex = rowIndex;
    addParam(row);
    mRow = row;
  }
  
  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiDataMgrChange(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Get the url string associated with this Change.
   * @return the url string
   */
  public String getUrl() {
	  return mUrl;
  }
  /**
   * Get the event type associated with this Change.
   * @return the event type
   */
  public int getEvent() {
	  return mEvent;
  }
  /**
   * Get the row index associated with this Change.
   * @return the row index
   */
  public int getRowIndex() {
	  return mRowIndex;
  }
  /**
   * Get the row data (as a byte array) associated with this Change.
   * @return the row data
   */
  public byte[] getRow() {
	  return mRow;
  }
  
}
