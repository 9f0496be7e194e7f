/*
 * Scroll container view with access key support that also takes a group design and a content
 * padding flag.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.GroupDesign;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;

public interface GroupViewI
  extends ScrollContainerViewI, AccessKeyViewI
{
  public void setDesign(GroupDesign design);
  public void setContentPadding(boolean contentPadding);
}
