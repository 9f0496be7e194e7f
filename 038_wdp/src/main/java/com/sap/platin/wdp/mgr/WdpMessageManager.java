package com.sap.platin.wdp.mgr;

import com.sap.platin.base.awt.swing.MessageBarPanel;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpMessageComponent;
import com.sap.platin.wdp.awt.WdpMessageRenderer;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Pattern.MessageListenerI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpRenderClassFactory;
import com.sap.platin.wdp.control.Window;
import com.sap.platin.wdp.control.WindowRootI;
import com.sap.platin.wdp.dmgr.AttributeKey;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDmgrAttributeI;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.xml.XMLNode;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Class for handling the messages part: This class handles messages that
 * the backend send back to the client and display them in the message areas.
 *
 * Components that display messages register themselves as message listeners.
 *
 */
public class WdpMessageManager
{

    /*      CONSTANT. Attribute names for the xml structure */

    private static final String kATTR_Type = "type";
    private static final String kATTR_Text = "text";
    private static final String kATTR_Data = "nodeElement";

    private static final String kSystemMessage = "system";
    /*  DATA. Link to the session */
    private WdpSession mSession = null;
    /* DATA. Vector of message listeners (components that display messages). */
    private Vector<MessageListenerI> mMessageListeners = null;

    /**
     *  DATA. The default message area where messages without a visible message listener will be displayed.
     *  While no default message area is set, messages are queued in {@link #mDelayedMessages}.
     */
    private MessageBarPanel mDefaultMessageArea = null;
    /**
     * DATA. Vector of {@link DelayedMessage}.
     * We need that for the case that a default message area is not yet available. In this case we will queue all messages that get added
     * to the manager and display them when the default message area is available.
     *
     * Note: This vector is not created until it is first needed.
     */
    private Vector<DelayedMessage> mDelayedMessages = null;

    /**
     *  Constructs a new WdpMessageManager.
     */
    public WdpMessageManager(WdpSession session)
    {
        mSession = session;
        mMessageListeners = new Vector<MessageListenerI>();
    }
    /**
     * Does any cleanup work
     */
    public void cleanUp()
    {
        // Only the messages in the default area are removed here; listeners and any still queued
        // messages stay as they are.
        cleanupDefaultMessages();
        mSession = null;
    }

    /**
     * Returns the session this manager belongs to
     * @return WdpSession the session this manager belongs to
     */
    public WdpSession getSession()
    {
        return mSession;
    }

    /**
     * Resets the default message area.
     * Until a new default message area is set, incoming messages are queued.
     */
    public void resetDefaultMessageArea()
    {
        // After this call, new messages and system messages go into the delayed list until
        // setDefaultMessageArea() is called with a panel.
        mDefaultMessageArea = null;
    }

    /**
     * Sets the default message area.
     * Note: If the given default message area is already set nothing happens.
     * @param messageArea MessageBarPanel
     */
    public void setDefaultMessageArea(MessageBarPanel messageArea)
    {

        // Setting the same area again returns early, so the queue is not replayed twice and
        // nothing else changes.
        if (mDefaultMessageArea == messageArea)
        {
            return;
        }

        // Set/Register/mark the default message area
        mDefaultMessageArea = messageArea;

        // Process all the queued/delayed messages (if any) if the
        // default message area has now been set.

        if (mDelayedMessages != null)
        {
            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.setDefaultMessageArea(): default message area available. Copy temporary list with size: " + mDelayedMessages.size());
            }

            for (int i = 0; i < mDelayedMessages.size(); i++)
            {
                DelayedMessage delayedMessage = mDelayedMessages.elementAt(i);
                // System messages are recognised by identity with kSystemMessage, which holds
                // because addSystemMessage() queues that very constant as the type. Queued backend
                // messages keep the type string read from the XML.
                if (delayedMessage.getType() == kSystemMessage)
                {
                    mDefaultMessageArea.addSystemMessage(delayedMessage.getMessage(), delayedMessage.getType());
                } else
                {
                    // Queued backend messages are wrapped here, not when they arrive, because a
                    // WdpMessageComponent is built for the area that will show it.
                    WdpMessageComponent comp = new WdpMessageComponent(this, delayedMessage.getMessage(), delayedMessage.getType(), delayedMessage.getData(), true);
                    mDefaultMessageArea.addMessage(comp, "wdp");
                }
            }
            // One revalidate after the whole batch, so the area lays out once instead of once per
            // queued message.
            mDefaultMessageArea.revalidate();
            // Dropping the queue marks that nothing is pending; handleMessageNode() and
            // addSystemMessage() create a new one only when the area is missing again.
            mDelayedMessages.clear();
            mDelayedMessages = null;
        }
    }

    /**
     * Removes all messages from the default message area.
     */
    public void cleanupDefaultMessages()
    {
        if (mDefaultMessageArea != null)
        {
            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.cleanupDefaultMessages()");
            }
            mDefaultMessageArea.cleanupMessages();
        }

    }
    /**
     * start the processing of the message informations received by the backend:
     *
     * - <messages>\n
     * - <message type="type" text="text" nodeElement="path-of-attribute-value" />\n
     *   <message type="type" text="text" nodeElement="path-of-attribute-value" />\n
     *   ...\n
     * </messages>\n
     */
    public void setupFromXML(XMLNode messagesRootNode)
    {
        // A null root or one with no children is a no-op; each child is handled in document order,
        // so messages keep the order the backend sent.
        if ((messagesRootNode != null) && (messagesRootNode.getNumOfChildren() > 0))
        {
            for (int i = 0; i < messagesRootNode.getNumOfChildren(); i++)
            {
                XMLNode messageNode = messagesRootNode.getChildAt(i);
                handleMessageNode(messageNode);
            }
        }
    }

    /**
     * Handles a single message received from the backend.
     * @param messageNode the message
     */
    private void handleMessageNode(XMLNode messageNode)
    {
        String type = messageNode.getAttribute(kATTR_Type);
        String message = messageNode.getAttribute(kATTR_Text);
        // The nodeElement attribute becomes a binding key; when it is absent or does not parse,
        // data is null and no attribute is marked invalid.
        BindingKey data = AttributeKey.valueOf(messageNode.getAttribute(kATTR_Data));
        if (data != null)
        {
            // Marking happens before routing, so the attribute is flagged even when the message
            // itself is only queued.
            Object what = mSession.getDataManager().find(data, null, false, false);
            if (what instanceof WdpDmgrAttributeI)
            {
                /* mark the value as invalid */
                ((WdpDmgrAttributeI) what).setInvalid(true);
            }
        }
        // Routing order: first a visible registered listener inside a Window, then the default
        // area, and only then the delayed list.
        MessageListenerI messageArea = computeMessageArea();

        if (messageArea != null)
        {
            // In case we have found a valid message listener (normal case)
            // we just add the message to this area.

           if (T.race("MESSAGE"))
            {
                // This trace casts the listener to WdpComponent, so with tracing on every
                // registered listener must also be a WdpComponent.
                T.race("MESSAGE", "WdpMessageManager.handleMessageNode(): found message area: " + ((WdpComponent) messageArea).getId());
            }

            messageArea.addMessage(message, type, data);
        } else if (mDefaultMessageArea != null)
        {
            // No visible message listener: use the default message area.

            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.handleMessageNode(): route to default message area.");
            }

            WdpMessageComponent comp = new WdpMessageComponent(this, message, type, data, true);
            mDefaultMessageArea.addMessage(comp, "wdp");

        } else
        {
            // No default message area available: put the message into the delay list
            // that gets displayed in setDefaultMessageArea().

            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.handleMessageNode(): default message area not available. Store in temporary list.");
            }

            // The queue is created on demand, so a null queue means nothing is pending.
            if (mDelayedMessages == null)
            {
                mDelayedMessages = new Vector<DelayedMessage>();
            }

            DelayedMessage delayedMessage = new DelayedMessage(message, type, data);
            mDelayedMessages.add(delayedMessage);
        }
    }

    /**
     * Method add a new system message to the default system message area.
     * @param message String
     */
    public void addSystemMessage(String message)
    {
        // System messages skip the listeners and only ever go to the default area, or to the queue
        // while there is none.
        if (mDefaultMessageArea != null)
        {
            // In case we have found a valid default message area (normal case)
            // we just add the message to this area.

            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.addSystemMessage(): route to default message area: " + message);
            }

            mDefaultMessageArea.addSystemMessage(message, kSystemMessage);
        } else
        {

            // No default message area available: put the message into the delay list
            // that gets displayed in setDefaultMessageArea().

            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.addSystemMessage(): default message area not available. Store in temporary list: " + message);
            }

            if (mDelayedMessages == null)
            {
                mDelayedMessages = new Vector<DelayedMessage>();
            }

            // System messages carry no binding key, so setDefaultMessageArea() never needs data
            // for them.
            DelayedMessage delayedMessage = new DelayedMessage(message, kSystemMessage, null);
            mDelayedMessages.add(delayedMessage);
        }
    }

    /**
     * Method to remove a system message from the default system message area.
     * @param message String
     */
    public void removeSystemMessage(String message)
    {

        if (mDefaultMessageArea != null)
        {
            // In case we have found a valid default message area (normal case)
            // we just remove the message from this area.

            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.removeSystemMessage(): route to default message area: " + message);
            }

            mDefaultMessageArea.removeSystemMessage(message);
        } else
        {
            // No default message area available: remove the message from the
            // delayed message list instead.

            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "WdpMessageManager.removeSystemMessage(): default message area not available. Try to remove from temporary list: " + message);
            }

            if (mDelayedMessages != null)
            {
                // Only the first queued system message with equal text is removed; duplicates
                // added earlier stay queued. Backend messages with the same text are never
                // touched.
                for (int i = 0; i < mDelayedMessages.size(); i++)
                {
                    DelayedMessage delayedMessage = mDelayedMessages.elementAt(i);
                    if (kSystemMessage.equals(delayedMessage.getType()))
                    {
                        if (delayedMessage.getMessage().equals(message))
                        {
                            if (T.race("MESSAGE"))
                            {
                                T.race("MESSAGE", "   removed!");
                            }

                            // Removing at i is fine only because the loop breaks right after it;
                            // going on would skip the element that moved into slot i.
                            mDelayedMessages.remove(i);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Add a message listener to the list.
     * @param listener the messageListener to add
     */
    public void addMessageListener(MessageListenerI listener)
    {
        if (T.race("MESSAGE"))
        {
            T.race("MESSAGE", "WdpMessageManager.addMessageListener(): " + listener);
        }

        // Duplicates are not checked; a listener added twice has to be removed twice.
        mMessageListeners.add(listener);
    }

    /**
     * Remove a message listener from the list.
     * @param listener the messageListener to remove
     */
    public void removeMessageListener(MessageListenerI listener)
    {
        if (T.race("MESSAGE"))
        {
            T.race("MESSAGE", "WdpMessageManager.removeMessageListener(): " + listener);
        }

        mMessageListeners.remove(listener);
    }

    /**
     * Computes the message area to use: the first registered listener that is
     * visible and placed inside a <code>Window</code>.
     * The listeners must be <code>Core.UIElement</code>s.
     */
    public MessageListenerI computeMessageArea()
    {
        // Find message panel on visible screen
        MessageListenerI retVal = null;
        UIElement temp = null;
        // The first match in registration order wins, so when several listeners qualify, the one
        // registered earliest gets the message.
        for (int i = 0; i < mMessageListeners.size() && retVal == null; i++)
        {
            // Every listener must be a UIElement, or this cast throws ClassCastException.
            temp = (UIElement) mMessageListeners.elementAt(i);
            // Only VISIBLE and ALWAYS count; any other visibility, even with a Window ancestor,
            // leaves the listener out.
            if (temp.getWdpVisible() == Visibility.VISIBLE || temp.getWdpVisible() == Visibility.ALWAYS)
            {
                BasicComponent comp = temp.getParent();
                boolean onScreen = (comp instanceof Window);
                // Walks the parent chain up to a Window; a listener whose chain ends in null
                // before a Window is treated as not on screen.
                while (!onScreen && comp != null)
                {
                    comp = comp.getParent();
                    onScreen = (comp instanceof Window);
                }
                if (onScreen)
                {
                    retVal = (MessageListenerI) temp;
                }
            }
        }
        return retVal;
    }

    /**
     * Method which defines the action performed when the message text is clicked

     * @param indexedMessagePath BindingKey
     * @param message String
     * @param type String
     */
    public void messageLabelClicked(BindingKey indexedMessagePath, String message, String type)
    {

        if (T.race("MESSAGE"))
        {
            T.race("MESSAGE", "\nWdpMessageManager.messageLabelClicked():" +
                    "\n\tfull path:\t\t" + indexedMessagePath +
                    "\n\tmessage:\t\t\t" + message +
                    "\n\ttype:\t\t\t" + type);
        }

        // The handler is the component bound to the clicked attribute; without one there is
        // neither a focus change nor a popup.
        WdpComponent messageHandler = getMessageHandler(indexedMessagePath, message, type);

        if (T.race("MESSAGE"))
        {
            T.race("MESSAGE", "Message handler: " + messageHandler);
        }

        if (messageHandler != null)
        {
            // Focus goes to the bound field before the popup opens, so the popup is placed at the
            // field's message location.
            messageHandler.SetFocusImpl(indexedMessagePath);
            showMessagePopup(indexedMessagePath, message, type, messageHandler);
        }
    }

    /**
     * Method to calculate the MessageHandler for the clicked message
     */
    private WdpComponent getMessageHandler(BindingKey indexedMessagePath, String message, String type)
    {
        // The found object is cast to WdpDmgrAttributeI; a key that resolves to some other
        // data-manager object throws ClassCastException.
        WdpDmgrAttributeI attr = (WdpDmgrAttributeI) mSession.getDataManager().find(indexedMessagePath, null, false, false);

        WdpComponent messageHandler = null;

        if (attr != null)
        {
            BindingKey path = attr.getKey();

            // The search covers only the components of the "set:default" set, and the attribute's
            // own key is used instead of the indexed message path.
            messageHandler = computeMessageHandler(mSession.getComponents("set:default"), path);

        }

        return messageHandler;
    }

    /**
     * Creates an info message popup at the message location of the given handler.
     * @param indexedMessagePath the key of the message
     * @param message the message text to display
     * @param type the message type
     * @param messageHandler the messageHandler
     */
    public void showMessagePopup(BindingKey indexedMessagePath, String message, String type, WdpComponent messageHandler)
    {
        Point globalLoc = messageHandler.getMessageLocation(indexedMessagePath);

        // get the current window root that is used as parent.
        WindowRootI window = messageHandler.getWindowRoot();

        // The renderer is looked up by this class's name, so the popup look is set by the render
        // class factory and not here.
        Class<?> rendererClass = WdpRenderClassFactory.getRendererClass(this.getClass().getName());

        if (rendererClass != null)
        {
            WdpMessageRenderer renderer =
                    (WdpMessageRenderer) GuiObjectCache.createObject(rendererClass, false);

            if (T.race("MESSAGE"))
            {
                T.race("MESSAGE", "Location to place the message: " + globalLoc);
            }

            if (globalLoc != null)
            {
                // Without a location no popup is shown, and the only sign of it is a trace line.
                renderer.setupDialog(window, globalLoc, message, type, (Component) messageHandler.getAWTComponent());
                renderer.showMessage();
            } else
            {
                if (T.race("MESSAGE"))
                {
                    T.race("MESSAGE", "Can't display message because we didn't get a global location point");
                }
            }
        } else
        {
            T.raceError(
                    "WdpMessageManager.messageLabelClicked() can't show message dialog. Class not found.");
        }
    }

    public ArrayList<Component> getErrorComponentList()
    {
        ArrayList<Component> ecl = new ArrayList<Component>(5);

        return ecl;
    }

    /**
     * Searches the component tree recursively for the component whose primary
     * attribute matches the given path (ignoring indices).
     */
    private WdpComponent computeMessageHandler(BasicComponentI[] childs, BindingKey path)
    {
        WdpComponent retVal = null;

        // Depth-first, in child order: the first component whose primary attribute key matches,
        // ignoring indices, is returned, and its subtree is not searched.
        for (int i = 0; i < childs.length; i++)
        {
            BasicComponentI curChild = childs[i];

            if (curChild instanceof WdpComponent)
            {

                WdpComponent comp = (WdpComponent) curChild;

                BindingKey primaryAttrKey = comp.getPropertyKey(comp.getPrimaryAttribute());

                // do we have a primary attribute-value?
                if (primaryAttrKey != null && primaryAttrKey.equalsIgnoreIndices(path))
                {
                    retVal = comp;
                    return retVal;
                } else
                {

                    // do we have composite component, which is
                    // not connected to the data, but has more childs?
                    BasicComponentI[] newChilds = comp.getComponents();

                    if (newChilds != null)
                    {
                        retVal = computeMessageHandler(newChilds, path);
                        if (retVal != null)
                        {
                            return retVal;
                        }
                    }
                }

            }
        }

        return retVal;
    }

    /**
     * Inner Class for the storing messages as long as the default message area is not available.
     */
    public class DelayedMessage
    {

        // DATA. the stored message in an object oriented manner.
        private String mMessage;
        private String mType;
        private BindingKey mData;

        /**
         * CONST.
         * @param message String
         * @param type String
         * @param data BindingKey
         */
        public DelayedMessage(String message, String type, BindingKey data)
        {
            mMessage = message;
            mType = type;
            mData = data;
        }
        /* GET-METHODS */
        public String getMessage()  { return mMessage; }
        public String getType()     { return mType; }
        public BindingKey getData()     { return mData; }

    }
}
