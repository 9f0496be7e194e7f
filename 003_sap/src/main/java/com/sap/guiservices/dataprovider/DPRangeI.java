package com.sap.guiservices.dataprovider;

/**
 * This interface defines the necessary access methods to an object subset. A
 * range is defined by its parent rather than the granny table it is actually
 * based on. This way it is possible to define a sub-sub-sub-...-table.
 * <p>
 *
 * The coordinates of a range of rows will be given in two ways:
 *
 * <ul>
 * <li>As absolute coordinates.
 * This is meant to be used when communicating with other objects, that does
 * not have direct access to the granny table
 * <li> As relative coordinates.
 * This is meant to be used when using the table itself
 * </ul>
 *
 * The range is described from a start row and column up to an end row and
 * column (both inclusive). All other points within the square thus
 * will be included in the range.
 * <p>
 *
 * The range is updated to its parent in all relative coordinates upon
 * addition or deletion of rows above it. This might be caused as
 * side-effects of operations on children to the parent.
 */
public interface DPRangeI extends DPTableI {

    /**
     * Gets the parent for the range. This is always true parent of the table
     * that has started the range.
     *
     * @return The parent of this table.
     */
    DPTableI getParentTable();

    /**
     * Gets the original or granny table. This is always the initial table on
     * which ranges have been defined.
     *
     * @return The original table containing the range.
     */
    DPTableI getOriginalTable();

    /**
     * This method returns the relative upper row number within the range based
     * on the offset of the interface to its parent.
     */
    int getRelativeFirstRow();

    /**
     * This method returns the relative lower row number within the range based
     * on the offset of the interface to its parent.
     */
    int getRelativeLastRow();

    /**
     * This method returns the relative first column number within the range
     * based on the offset of the interface to its parent.
     */
    int getRelativeFirstColumn();

    /**
     * This method returns the relative last column number within the range
     * based on the offset of the interface to its parent.
     */
    int getRelativeLastColumn();

    /**
     * This method returns the upper row number within the range based on the
     * offset of the table to the upper left corner.
     */
    int getAbsoluteFirstRow();

    /**
     * This method returns the lower row number within the range based on the
     * offset of the table to the upper left corner.
     */
    int getAbsoluteLastRow();

    /**
     * This method returns the absolute first column number within the range
     * based on the offset of the table to upper left corner.
     */
    int getAbsoluteFirstColumn();

    /**
     * This method returns the absolute last column number within the range
     * based on the offset of the table to upper left corner.
     */
    int getAbsoluteLastColumn();
} // DPRangeI
