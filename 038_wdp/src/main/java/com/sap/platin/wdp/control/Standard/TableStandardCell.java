/*
 * TableStandardCell adds nothing; all behavior comes from TableStandardCellBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableStandardCellBase;

public class TableStandardCell extends TableStandardCellBase
{

}
