package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MatrixDataBase;

/**
 * MatrixData is the data store for row/column specific data; so the row object
 * contains the table data for one row, the column object contains the table data
 * for one column.
 *
 */
public class MatrixData extends MatrixDataBase {

}
