/*
 * View container element used as-is for this area, adding no behavior.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.control.Standard.ViewContainerUIElement;

public class WebDynproIViewArea
    extends ViewContainerUIElement
{}
