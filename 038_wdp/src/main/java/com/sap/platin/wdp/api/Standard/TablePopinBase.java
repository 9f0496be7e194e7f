package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractPopin;

/**
 * Table popout for more than 1 line in a table cell<br>
 *
 */
public abstract class TablePopinBase 
    extends AbstractPopin
{

}
