package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.control.Standard.CaptionViewI;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.util.EventListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;

/**
 * Renderer for the caption, implemented as a label with
 * design, image, context menu and text direction support.
 */
public class WdpCaptionRenderer 
	extends WdpJLabel 
    implements CaptionViewI, WdpStateChangedSourceI, 
               ContextMenuHandlerI, WdpReadonlyI {

	public static final String __PerforceId="$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpCaptionRenderer.java#3 $";

    // for dynamic loading;
    private static final String uiClassID = "WdpCaptionRendererUI";    
    
	// normal is 0, no need to define this
    public static final int TRAYDESIGN = 1; 	// put in tray
    
    /**
     * Starts at 0, the normal design; TRAYDESIGN is 1.
     */
    private int mWdpDesign;   
    
    private String mContext = null;

    private ChangeEvent changeEvent = null;

    /** 
     * create empty object 
     */ 
    public WdpCaptionRenderer() { 
      
        setupRenderer();
    }
        
     
	/**
	 * Initialize the renderer. Sets the default font for the caption.
	 */ 
    public void setupRenderer() {	
        // The caption font comes from the look-and-feel resource key rather than the label
        // default.
        setFont(ResManager.getFont(this, "Ur.Caption.font"));
    }
	  
    /**
     * Returns the name of the L&F class that renders this component.
     */
    public String getUIClassID()   {
        return uiClassID;
    }
    
    /**
     * sets pre defined design (standard|tray) for caption
     *
     * @see #TRAYDESIGN
     */
    public void setDesign(int design){
        int oldValue = mWdpDesign;
        mWdpDesign = design;
        // For int values, Component.firePropertyChange does nothing when old and new are equal, so
        // repeated calls with the same design notify no one.
        firePropertyChange("design", oldValue, mWdpDesign);
    }
    
    /**
     * get design for caption
     *
     * @return design for caption
     */
    public int getDesign() {
        return mWdpDesign;
    }

    /**
     * Registers or unregisters the caption text as access key
     * for the given container.
     *
     * @param container the access key container
     * @param enabled set to true for access key enabled, false for disabled.
     */
    public void setAccessKeyEnabled(AccessKeyComponentI container, boolean enabled) {
        // The text current at the time of the call is what gets registered, so set the text first.
        SlippyKeyManager.getInstance().getAccessKeyManager().doRegistration(container, getText(), enabled);
    }
    
    //////////////////////////////////////////////////////////
    // WdpStateChangedSourceI
    //////////////////////////////////////////////////////////
    /**
     * Add state changed listener
     *
     * @param l the WdpStateChanged listener to be added
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }
    
    /**
     * Remove state changed listener
     *
     * @param l the WdpStateChanged listener to be removed
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Forward any event received from model as our own state change event
     *
     * @param ev state change event to be forwarded
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent ev)
    {
        // Notify all listeners that have registered interest
        EventListener []listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are notified last-registered first. The second argument is always null here.
        for (int i=listeners.length-1; i>=0; --i) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev,null);
        }
    }
    
    /**
     * Event used for handling context menu, sent as a
     * WdpStateChangedEvent.
     *
     * @param x x-position for context menu
     * @param y y-position for context menu
     */
    public void handleContextMenu(int x, int y) {
        // Listeners read x and then y as the event's parameters, in that order.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this,-1000);
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev);
    }

	/**
	 * Returns the preferred size and traces it.
	 * @return preferred size
	 */
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		// The trace message is built only when tracing is on for the PREF key.
		if (T.race("PREF")) {
		    T.race("PREF", "WdpCaption.getPreferredSize(" + getName() + "): " + dim);
		}    
		return dim;
	} 

    /**
     * Position icon before or after text
     * 
     * @param isImageFirst true putting imange to the left 
     *                     (false putting image to the right)
     */
    public void setImageFirst(boolean isImageFirst) {
        if ( isImageFirst ) {
            // Text to the right of the icon puts the image first, on the left.
            setHorizontalTextPosition(JLabel.RIGHT);
        } else {
            setHorizontalTextPosition(JLabel.LEFT);
        }
    }

    /**
     * Set image; anything other than an ImageIcon clears it.
     * 
     * @param icon javax.wing.ImageIcon.
     */
    public void setImage(Object icon) {
        // Anything that is not an ImageIcon, null included, removes the current icon.
        if (icon == null || !(icon instanceof ImageIcon)) {
            setIcon(null);
        } else {
            setIcon((ImageIcon) icon);
        }
    }

    /**
     * Set the text description of the view
     * 
     * @param imageAlt
     */
    public void setImageAlt(String imageAlt) {
        Icon img = getIcon();
        // The description applies only to the icon that is current now, so set the image before
        // its alt text. Without an ImageIcon the call does nothing.
        if (img instanceof ImageIcon) {
            ((ImageIcon) img).setDescription(imageAlt);
        }
    }

	public String getContext() {
		return mContext;
	}

    public void setTextDirection(TextDirection textDirection) {
        // textDirection must not be null. The client property is set for every value, INHERIT
        // included.
        putClientProperty("textdirection", textDirection.stringValue());
        
        // INHERIT leaves the current component orientation as it is. Only RTL gives right-to-left;
        // any other value gives left-to-right.
        if (textDirection != TextDirection.INHERIT) {
            this.setComponentOrientation(
             textDirection == TextDirection.RTL ?
             ComponentOrientation.RIGHT_TO_LEFT : ComponentOrientation.LEFT_TO_RIGHT);
        }
    }

    /**
     * This is always readonly
     *
     * @return true
     */
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Ignored, the caption is always read-only.
     *
     * @param readOnly (ignored)
     */
    public void setReadOnly(boolean readOnly) {
    }
}
