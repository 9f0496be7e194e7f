/*
 * Column layout control that adds nothing to its generated base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ColumnLayoutBase;

public class ColumnLayout extends ColumnLayoutBase {

  
}
