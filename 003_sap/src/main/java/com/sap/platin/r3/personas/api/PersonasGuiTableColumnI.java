package com.sap.platin.r3.personas.api;

public interface PersonasGuiTableColumnI extends PersonasGuiComponentI {

    /**
     * Title
     * The title from the table column.
     *
     */
    String getTitle();
    void setTitle(String title);

    /**
     * Width
     * The initial width of the table column.
     *
     */
    Integer getWidth();
    /**
     * Only the initial width is kept here; the displayed width may change later.
     */
    void setWidth(Integer width);

    /**
     * Selected
     *
     */
    Boolean isSelected();
    void setSelected(Boolean selected);

    /**
     * Visible
     *
     */
    Boolean isVisible();
    void setVisible(Boolean visible);

    /**
     * Deactivates the history for this column.
     *
     */
    Boolean isHistoryDisabled();
    /**
     * Null means not set, which may differ from an explicit false.
     */
    void setHistoryDisabled(Boolean historyDisabled);

    /**
     * On Cell Change
     *
     */
    String getOnCellChange();
    void setOnCellChange(String onCellChange);
}
