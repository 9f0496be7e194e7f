/*
 * An empty marker type for the entries of a panel's items.
 */
package com.sap.platin.wdp.api.Pattern;

public abstract interface ContextualPanelItemI {
}
