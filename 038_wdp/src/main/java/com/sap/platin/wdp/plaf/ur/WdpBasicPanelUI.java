package com.sap.platin.wdp.plaf.ur;

import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Common UI of the Web Dynpro panels.
 */
public class WdpBasicPanelUI extends BasicPanelUI
{
}
