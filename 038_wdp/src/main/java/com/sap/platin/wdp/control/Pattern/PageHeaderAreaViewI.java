/*
 * Client view contract for the page header area; PageHeaderArea's setup calls each setter once,
 * passing design, begin, end, top and bottom padding, and visibility.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PageHeaderAreaDesign;
import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * WDP client implementation
 *   
 */
public interface PageHeaderAreaViewI
  extends UIElementViewI
{
  void setDesign(PageHeaderAreaDesign value);

  void setBeginPadding(boolean value);

  void setEndPadding(boolean value);

  void setTopPadding(boolean value);

  void setBottomPadding(boolean value);

  void setVisible(boolean value);

}
