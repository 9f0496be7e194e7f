package com.sap.platin.wdp.plaf.base;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * Common UI of the date navigator's calendar table; the themes adjust its defaults.
 */
public class WdpBaseDateNavigatorTableUI extends BasicTableUI
{
}
