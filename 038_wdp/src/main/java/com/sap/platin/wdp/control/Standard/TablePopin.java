/*
 * TablePopin adds no behavior; it inherits everything from TablePopinBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TablePopinBase;

public class TablePopin extends TablePopinBase
{

}
