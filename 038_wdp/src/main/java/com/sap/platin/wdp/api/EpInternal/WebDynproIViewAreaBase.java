/*
 * Abstract root UI element that adds no attributes or events; its constructor does nothing.
 */
package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.control.Core.UIElement;

public abstract class WebDynproIViewAreaBase extends UIElement implements RootElementI {

  public WebDynproIViewAreaBase() {  }

}
