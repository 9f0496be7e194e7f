/*
 * Concrete contextual panel that adds nothing to HorizontalContextualPanelBase.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.HorizontalContextualPanelBase;

public class HorizontalContextualPanel
    extends HorizontalContextualPanelBase
{

}
