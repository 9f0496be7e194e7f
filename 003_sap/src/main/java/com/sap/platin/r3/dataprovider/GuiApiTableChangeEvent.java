/*
 * Describes one change to a table as a kind constant, up to two indices and, for cell changes, the
 * old and new value. The constructor keeps only the fields that apply to the given kind.
 */
package com.sap.platin.r3.dataprovider;

import java.util.EventObject;

/**
 *	 The GuiApiTableChangeEvent describes a TableChangeEvent in a GuiApiTableI.
 */
public class GuiApiTableChangeEvent extends EventObject
{
  public static final int KIND_CELL_CHANGE = 1;
  public static final int KIND_ROW_INSERT = 2;
  public static final int KIND_ROW_DELETE = 3;
  public static final int KIND_ROW_COPY = 4;
  public static final int KIND_OUTPUT_STREAM_WRITE = 5;
  
  public static final int INVALID_INDEX = -1;

  private int mEventKind;
  private int mIndex1;
  private int mIndex2;
  private Object mOldValue;
  private Object mNewValue;

  public GuiApiTableChangeEvent(Object source, int eventKind, int index1, int index2, Object oldValue, Object newValue)
  {
    super(source);
    mEventKind = eventKind;
    mIndex1 = index1;
    // Only cell change and row copy keep the second index; any other kind stores INVALID_INDEX, so
    // kind 2 with index2 5 yields -1.
    if (eventKind == KIND_CELL_CHANGE || eventKind == KIND_ROW_COPY)
      mIndex2 = index2;
    else
      mIndex2 = INVALID_INDEX;

    // Values are kept only for cell changes; every other kind stores null for both, even if values
    // were passed.
    if (eventKind == KIND_CELL_CHANGE)
    {
      mOldValue = oldValue;
      mNewValue = newValue;
    }
    else
    {
      mOldValue = null;
      mNewValue = null;
    }
  }
  
  public int getEventKind()
  {
    return mEventKind;
  }
  
  /**
	 *  Gets the row-index, where cell-change ist
	 */
	public int getIndex1()
	{
    return mIndex1;
  }

  /**
   *  Gets the column-index, where cell-change ist
   */
  public int getIndex2()
  {
    return mIndex2;
  }

  /**
   *  Gets the old cell-value
   */
  public Object getOldValue()
  {
    return mOldValue;
  }

  /**
   *  Gets the new cell-value
   */
  public Object getNewValue()
  {
    return mNewValue;
  }
}
