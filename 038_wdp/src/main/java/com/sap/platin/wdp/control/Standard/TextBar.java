/*
 * TextBar adds no behavior; it inherits everything from TextBarBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextBarBase;

public class TextBar extends TextBarBase
{

}
