/*
 * Combines a UI element with the root-element interface and adds no members of its own.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.control.Core.UIElement;

public abstract class ApplicationContainerBase extends UIElement implements RootElementI
{


}
