/*
 * Describes a mutable bundle of editor settings and view state: the report type, a selected range
 * given by start and end line and column, a completion version and a general version, the first
 * and last visible lines, and the line count, each with a matching getter and setter.
 */
package com.sap.components.controls.abapeditor.editor;

public interface EditorParametersI {

    public String getReportType();
    public void setReportType(String reportType);

    public int getSelectedPositionColumnEnd();
    public void setSelectedPositionColumnEnd(int column);

    public int getSelectedPositionColumnStart();
    public void setSelectedPositionColumnStart(int column);

    public int getSelectedPositionLineEnd();
    public void setSelectedPositionLineEnd(int line);

    public int getSelectedPositionLineStart();
    public void setSelectedPositionLineStart(int line);

    public int getUseCompletionRfcVersion();
    public void setUseCompletionRfcVersion(int version);

    public int getVersion();
    public void setVersion(int version);

    public int getFirstVisibleLine();
    public void setFirstVisibleLine(int line);

    public int getLastVisibleLine();
    public void setLastVisibleLine(int line);

    public int getLineCount();
    public void setLineCount(int count);

}
