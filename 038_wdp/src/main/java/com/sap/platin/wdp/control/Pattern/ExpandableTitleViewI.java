/*
 * Client-side view of an expandable title: setters receive model state during setup, and
 * isExpanded is read back when syncing from the editor.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * The Client side of ExpandableTitle
 *   
 */
public interface ExpandableTitleViewI
extends UIElementViewI
{
  void setTitle(String value);
  
  void setExpandable(boolean value);

  void setExpanded(boolean value);

  boolean isExpandable();

  boolean isExpanded();

}
