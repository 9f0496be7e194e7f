package com.sap.platin.r3.plaf.basic;

/**
 * The UI implementation of the SAPTabbedPane
 */
public interface SAPTabbedPaneUII
{
    /**
     * The index of the tab shown leftmost, used to scroll the tab row.
     */
    public void setLeftTabIndex(int index);
    public int getLeftTabIndex();

}
