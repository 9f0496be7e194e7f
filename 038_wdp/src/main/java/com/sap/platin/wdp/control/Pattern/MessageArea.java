/*
 * Collects messages reported by the session's message manager and shows them in the client view.
 * After setup the area registers itself as a listener; each addMessage call queues a Message, and
 * the next setupComponentImpl clears the view, applies the visible limit, turns every queued entry
 * into a WdpMessageComponent and empties the queue. cleanUp unregisters the listener again.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.MessageAreaBase;
import com.sap.platin.wdp.awt.WdpMessageComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.mgr.WdpMessageManager;

import java.util.Vector;

/**
 * Message area
 */

public class MessageArea
    extends MessageAreaBase
    implements MessageListenerI
{
  private WdpMessageManager             mMessageManager = null;
  
  /**
   * Messages queued between setups, in arrival order; emptied after each flush to the view.
   */
  private Vector<Message>               mMessages = null;

  /**
   * Default constructor
   */
  public MessageArea()
  {
    mIsBlockElement = true;
    setCacheDelegate(false);
    mMessages = new Vector<Message>();
  }

  
  /**
   * Expects processAfterSetup to have run first, since that is where mMessageManager is set.
   */
  public void cleanUp()
  {
    // Remove message listener from message manager
    mMessageManager.removeMessageListener(this);
    super.cleanUp();
  }

  public void processAfterSetup()
  {
    super.processAfterSetup();
    
    // Add as message listener to session level message manager
    mMessageManager = mViewRoot.getSessionRoot().getMessageManager();
    mMessageManager.addMessageListener(this);
  }
  

  public void addMessage(String message, String type, BindingKey data)
  {
    mMessages.add(new Message(message, type, data));
  }
  
  
  protected void setupComponentImpl(Object component)
  {
    super.setupComponentImpl(component);
    
    MessageAreaViewI messageArea = (MessageAreaViewI) component;
    
    // Cleanup all messages. For WDP MessageArea all messages are always set newly.
    messageArea.cleanupMessages();
    
    // Zero means no limit: a value of 0 becomes Integer.MAX_VALUE, while a value of 5 stays 5.
    int maxMessages = getWdpMaxVisibleMessages() == 0 ? Integer.MAX_VALUE : getWdpMaxVisibleMessages();
    messageArea.setMaxVisibleMessages(maxMessages);
    
    // Add new messages
    for (int i = 0; i < mMessages.size(); i++)
    {
      Message message = mMessages.elementAt(i);
      WdpMessageComponent comp = new WdpMessageComponent(mMessageManager, message.getMessage(), 
                                                         message.getType(), message.getData(), true);
      messageArea.addMessage(comp, "wdp");
    }
    
    // Clearing the queue keeps each message from being added a second time on the next setup.
    mMessages.clear();
  }
  

  /**
   * Holds one message's text, type and binding key until the next setup turns it into a view
   * component.
   */
  private class Message
  {
    private String     mMessage;
    private String     mType;
    private BindingKey mData;
    
    
    public Message(String message, String type, BindingKey data)
    {
      mMessage = message;
      mType = type;
      mData = data;
    }
    
    public String getMessage()
    {
      return mMessage;
    }
    
    public String getType()
    {
      return mType;
    }
    
    public BindingKey getData()
    {
      return mData;
    }
  }
}
