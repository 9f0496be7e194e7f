/*
 * Client view contract for the page header, receiving only its title.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * WDP client implementation
 *   
 */
public interface PageHeaderViewI
  extends UIElementViewI
{
  void setTitle(String value);  
}
