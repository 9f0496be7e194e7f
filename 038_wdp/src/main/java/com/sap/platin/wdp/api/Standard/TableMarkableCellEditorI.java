/*
 * Declares a table cell editor subtype that adds no members beyond TableCellEditorI.
 */
package com.sap.platin.wdp.api.Standard;

public interface TableMarkableCellEditorI 
    extends TableCellEditorI
{
}
