/*
 * Callback receiving a message's text, type and binding key from a message manager.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.dmgr.BindingKey;

public interface MessageListenerI
{
  public void addMessage(String message, String type, BindingKey data);
}
