/*
 * View contract for a formatted text editor: getting and setting the value, read-only mode, sizes,
 * state-change events and change tracking.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

public interface FormattedTextEditI
   extends WdpStateChangedSourceI, UIElementViewI, WdpElementSizesI, AbstractOnChangeHandlerI
{
  static final int CHANGE_EVENT = 1;

  public void setValue(FormattedText value);

  public FormattedText getValue();

  public void setReadOnly(boolean readOnly);
}
