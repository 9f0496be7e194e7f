package com.sap.platin.r3.api;

/**
 * Automation view of a table control. Most members here are setters only, so only the config
 * button, title icon and title tooltip can be copied back through this interface.
 */
public interface GuiTableControlAutoI extends GuiVContainerAutoI
{
    /**
     * Defines the table dimensions to setup the cell data managment.
     *
     * @param columns number of columns
     * @param rows number of rows
     * @param visibleRows number of painted rows
     */
    public void setTableDimensions(
        int columns,
        int rows,
        int visibleRows);

    /**
     * Sets the unique column Id.
     */
    public void setColumnIdAt(
        String columnId,
        int column);

    /**
     * Sets the column width at the position <code>index</code>.
     */
    public void setColumnWidthAt(
        int column,
        int width,
        int index);

    /**
     * Sets the column title at the position <code>index</code>.
     * @param visible enables (true) disabled (false) the visibility of the title
     */
    public void setColumnTitleAt(
        String text,
        boolean visible,
        int index);

    /**
     * Sets the column icon at the position <code>index</code>.
     */
    public void setColumnIconAt(
        String text,
        int index);

    /**
     * Sets the column tooltip at the position <code>index</code>.
     */
    public void setColumnToolTipAt(
        String text,
        int index);

    /**
     * Sets selection for the column at <code>index</code>.
     */
    public void setColSelected(
        int index,
        boolean init);

    /**
     * Sets selection for the row at <code>index</code>.
     */
    public void setRowSelected(
        int index,
        boolean init);
        
     /**
     * Sets selectable mode for row 
     * A true setting allow to select the row
     */
    public void setRowSelectable( int row, boolean selectable );        

    /**
     * Sets column selection mode for settable column.
     * Possible values are "none", "single" and "multiple-interval".
     */
    public void setColSelectMode(int colSelectMode);

    /**
     * Sets row selection mode for settable row.
     * Possible values are "none", "single" and "multiple-interval".
     */
    public void setRowSelectMode(int rowSelectMode);

    /**
     * Sets ShowHorizontalLines
     */
    public void setShowHorizontalLines(boolean showHorizontalLines);

    /**
     * Sets ShowVerticalLines
     */
    public void setShowVerticalLines(boolean showVerticalLines);

    /**
     * Sets Row select buttons on/off
     */
    public void setRowSelectButtons(boolean rowSelectButtons);

    /**
     * Sets column select buttons on/off
     */
    public void setColSelectButtons(boolean colSelectButtons);

    /**
     * Sets horizontal scroll bar values
     */
    public void setHScrollValues(int scrollPosition, int visibleAmount, int maxAmount);

    /**
     * Sets vertical scroll bar values
     */
    public void setVScrollValues(int scrollPosition, int visibleAmount, int maxAmount);

    /**
     * Gets Configuration button state on/off
     */
    public boolean isConfigButton();

    /**
     * Sets Configuration button on/off
     */
    public void setConfigButton(boolean draw);

    /**
     * Sets permutation array
     */
    public void setPermutationArray(String colPermutation);

    /**
     * Gets the external ID of a title icon
     */
    public String getTitleIcon();

    /**
     * Sets external ID of a title icon
     */
    public void setTitleIcon(String titleIcon);

    /**
     * Gets the Control title's text to show as tooltip
     */
    public String getTitleTooltip();

    /**
     * Sets Control title's text to show as tooltip
     */
    public void setTitleTooltip(String titleTooltip);

    /* defaults */
    public static final boolean DEFAULT_CONFIGBUTTON = false;
    /**
     * Empty strings rather than null, so a freshly initialised control never holds a null icon or
     * tooltip.
     */
    public static final String DEFAULT_TITLEICON = "";
    public static final String DEFAULT_TITLETOOLTIP = "";

    /**
    * No selection for a row or column of the table
    */
    public static final int NO_SELECTION = 0;
    /**
    * Single selection for a row or column of the table
    */
    public static final int SINGLE_SELECTION = 1;
    /**
    * Extented selection for a row or column of the table (Shift+Mouse...)
    */
    public static final int MULTIPLE_INTERVAL_SELECTION = 2;
}
