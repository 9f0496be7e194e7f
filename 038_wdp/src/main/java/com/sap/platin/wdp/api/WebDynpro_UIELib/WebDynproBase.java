/*
 * Declares an abstract, empty WdpComponent subclass for this package.
 */
package com.sap.platin.wdp.api.WebDynpro_UIELib;

import com.sap.platin.wdp.control.WdpComponent;

public abstract class WebDynproBase extends WdpComponent {
}
