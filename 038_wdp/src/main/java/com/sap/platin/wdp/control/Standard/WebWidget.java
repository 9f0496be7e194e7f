package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.WebWidgetBase;

/**
 * The D-UIElement class for webwidgets. 
 */
public class WebWidget extends WebWidgetBase {


}
