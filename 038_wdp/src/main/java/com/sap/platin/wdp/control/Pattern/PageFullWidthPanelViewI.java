/*
 * Page panel view type used by full-width panels, adding no members.
 */
package com.sap.platin.wdp.control.Pattern;

public interface PageFullWidthPanelViewI extends PagePanelViewI {
}
