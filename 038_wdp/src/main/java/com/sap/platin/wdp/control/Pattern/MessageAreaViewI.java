/*
 * Client message area view: setup clears it, sets the visible limit, then adds message components
 * tagged with an implementation name.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.base.awt.MessageComponentI;
import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface MessageAreaViewI
  extends UIElementViewI
{
  public void addMessage(MessageComponentI messageComponent, String implementation);
  public void removeMessage(MessageComponentI messageComponent);
  public void setMaxVisibleMessages(int maxMessages);
  public void cleanupMessages();
}
