/*
 * A concrete row data class; all behaviour is inherited from RowDataBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RowDataBase;

public class RowData extends RowDataBase  {
}
