/*
 * TableScrollTipProvider adds nothing beyond what TableScrollTipProviderBase provides.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableScrollTipProviderBase;

public class TableScrollTipProvider extends TableScrollTipProviderBase
{

}
