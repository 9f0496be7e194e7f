package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.WebWidgetParameterBase;

/**
 * The D-UIElement class for Webwidget parameters. 
 */
public class WebWidgetParameter extends WebWidgetParameterBase {

}
