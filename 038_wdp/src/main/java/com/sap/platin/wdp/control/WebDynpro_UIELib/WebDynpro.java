package com.sap.platin.wdp.control.WebDynpro_UIELib;

import com.sap.platin.wdp.api.WebDynpro_UIELib.WebDynproBase;

/**
 * Specific implementation for <code>WdpWebDynpro</code> components.
 */
public class WebDynpro extends WebDynproBase {
}
