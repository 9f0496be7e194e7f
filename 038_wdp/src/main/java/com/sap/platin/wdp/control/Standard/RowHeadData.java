/*
 * A concrete row head data class; everything is inherited from RowHeadDataBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RowHeadDataBase;

public class RowHeadData extends RowHeadDataBase  {
}
