package com.sap.platin.wdp.api.Standard;

/**
 * Base class for menu separator
 *
 * @baseclass
 */
public abstract class MenuSeparatorBase extends com.sap.platin.wdp.control.Standard.MenuItem {
}
