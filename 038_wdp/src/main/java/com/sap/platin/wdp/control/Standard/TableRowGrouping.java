/*
 * TableRowGrouping adds nothing; all behavior comes from TableRowGroupingBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableRowGroupingBase;

public class TableRowGrouping extends TableRowGroupingBase
{

}
