/*
 * TableRowCreator adds nothing; all behavior comes from TableRowCreatorBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableRowCreatorBase;

public class TableRowCreator extends TableRowCreatorBase
{

}
