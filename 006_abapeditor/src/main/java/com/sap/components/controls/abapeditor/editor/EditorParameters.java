/*
 * Keeps the editor's shared settings as plain fields behind EditorParametersI: the visible line
 * range, the line count, the report type, the selected line and column range and two version
 * numbers. Every setter stores its value without any check, and every getter returns the value
 * last stored. In the shown code, EditorPaneListener writes the selected position before it fires
 * a navigate request, and EditorPane hands this object to its VisibleLinesSetter.
 */
package com.sap.components.controls.abapeditor.editor;

/**
 * The editor parameters.
 */
public class EditorParameters
  implements EditorParametersI
{
  /**
   * Every line and column counter starts at 1; only mVersion starts at 0.
   */
  private int    mFirstVisibleLine  = 1;
  private int    mLastVisibleLine   = 1;
  private int    mLineCount         = 1;
  private String mReportType        = "";
  private int    mSelectedPositionColumnEnd       = 1;
  private int    mSelectedPositionColumnStart     = 1;
  private int    mSelectedPositionLineEnd         = 1;
  private int    mSelectedPositionLineStart       = 1;
  private int    mUseCompletionRfcVersion        = 1;
  private int    mVersion           = 0;

  @Override
  public int getFirstVisibleLine()
  {
    return mFirstVisibleLine;
  }

  @Override
  public int getLastVisibleLine()
  {
    return mLastVisibleLine;
  }

  @Override
  public int getLineCount()
  {
    return mLineCount;
  }

  @Override
  public String getReportType()
  {
    return mReportType;
  }

  @Override
  public int getSelectedPositionColumnEnd()
  {
    return mSelectedPositionColumnEnd;
  }

  @Override
  public int getSelectedPositionColumnStart()
  {
    return mSelectedPositionColumnStart;
  }

  @Override
  public int getSelectedPositionLineEnd()
  {
    return mSelectedPositionLineEnd;
  }

  @Override
  public int getSelectedPositionLineStart()
  {
    return mSelectedPositionLineStart;
  }

  @Override
  public int getUseCompletionRfcVersion()
  {
    return mUseCompletionRfcVersion;
  }

  @Override
  public int getVersion()
  {
    return mVersion;
  }

  @Override
  public void setFirstVisibleLine(int aValue)
  {
    mFirstVisibleLine = aValue;
  }

  @Override
  public void setLastVisibleLine(int aValue)
  {
    mLastVisibleLine = aValue;
  }

  @Override
  public void setLineCount(int aValue)
  {
    mLineCount = aValue;
  }

  @Override
  public void setReportType(String aReportType)
  {
    // There is no null check, so getReportType returns null after setReportType(null), even though
    // the field starts as an empty string.
    mReportType = aReportType;
  }

  @Override
  public void setSelectedPositionColumnEnd(int aValue)
  {
    mSelectedPositionColumnEnd = aValue;
  }

  @Override
  public void setSelectedPositionColumnStart(int aValue)
  {
    mSelectedPositionColumnStart = aValue;
  }

  @Override
  public void setSelectedPositionLineEnd(int aValue)
  {
    mSelectedPositionLineEnd = aValue;
  }

  @Override
  public void setSelectedPositionLineStart(int aValue)
  {
    mSelectedPositionLineStart = aValue;
  }

  @Override
  public void setUseCompletionRfcVersion(int aValue)
  {
    mUseCompletionRfcVersion = aValue;
  }

  @Override
  public void setVersion(int aValue)
  {
    mVersion = aValue;
  }
} // EditorParameters
