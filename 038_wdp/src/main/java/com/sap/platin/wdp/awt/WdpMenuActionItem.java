package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.MenuActionItemViewI;
import com.sap.platin.wdp.control.usability.HotKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.Icon;

/**
 * Implementation of MenuActionItemView.
 */
public class WdpMenuActionItem extends WdpMenuItem implements MenuActionItemViewI, ActionListener, HotKeyComponentI
{
    public WdpMenuActionItem()
    {
        // The item listens to its own actions, so every click or doClick becomes a
        // WdpStateChangedEvent.
        addActionListener(this);
    }
    
    /**
     * Sets the text direction of the menu item.
     */
    public void setTextDirection(TextDirection textDirection) {
    	putClientProperty("textdirection",textDirection.stringValue());
    	if(textDirection != TextDirection.INHERIT){
    		setComponentOrientation((textDirection == TextDirection.RTL) ? ComponentOrientation.RIGHT_TO_LEFT : ComponentOrientation.LEFT_TO_RIGHT);
    	}
    }
    
    /**
     * Set an Icon for the menu item.
     * @param newIcon the image
     */
    public void setIcon(Icon newIcon)
    {
        super.setIcon(newIcon);
    } // end of: setIcon(...)

    // Interface: MenuActionItemViewI
    // ***********************************************************************
    
    /**
     * Sets a shortcut for the menu item
     * @param hk 
     */
    public void setHotKey(Hotkey hk)
    {
        // Registration goes to the shared hot-key manager, which calls this item back through
        // hotKeyPerformed.
        SlippyKeyManager.getInstance().getHotKeyManager().
        	doRegistration(this, hk);
    } // end of: setHotKey(...)

    // Interface: HotKeyComponentI
    // ***********************************************************************
    
    /**
     * Is called by the hotkeymanager, if the registered hotkey on this 
     * instance was performed.
     * 
     */
    public boolean hotKeyPerformed(int mnemonic)
    {
        // doClick fires the action listeners, including this item itself, so a hotkey produces the
        // same state-changed event as a mouse click. The hotkey is always reported as handled.
        doClick();
        return true;
    }

    /**
     * Returns the Component, on that the action have to be performed
     * For Menuitems the component itself.
     * @param mnemonic index for accessibility hotkey registration
     */
    public Component getHotKeyComponent(int mnemonic){
        // The mnemonic is ignored; the item itself is always the target.
        return this;
    }

    /**
     * Add WdpStateChangedListener to this menu item
     */
    public void addStateChangedListener(WdpStateChangedListener l)
    {
        listenerList.add(WdpStateChangedListener.class, l);
    } // end of: addStateChangedListener(...)

    /**
     * Remove WdpStateChangedListener
     */
    public void removeStateChangedListener(WdpStateChangedListener l)
    {
        listenerList.remove(WdpStateChangedListener.class, l);
    } // end of: removeStateChangedListener(...)

    /**
     * Fires the WdpStateChangedEvent
     */
    protected void fireWdpStateChanged()
    {
        // This event carries no parameters, unlike the menu bar's context-menu event.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        // Guaranteed to return a non-null array
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-1; i>=0; i--) 
        {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
        }
    } // end of: fireWdpStateChanged()

    /**
     * ActionListener
     */
    public void actionPerformed(ActionEvent e)
    {
        fireWdpStateChanged();
    } // end of: actionPerformed(...)

} // end of: WdpMenuActionItem
