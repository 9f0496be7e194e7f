/*
 * Column layout head data that adds nothing to its generated base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ColumnLayoutHeadDataBase;

public class ColumnLayoutHeadData extends ColumnLayoutHeadDataBase {
    
}
