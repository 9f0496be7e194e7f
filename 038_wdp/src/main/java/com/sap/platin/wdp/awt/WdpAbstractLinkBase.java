package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.Icon;

/**
 * Abstract implementation of a link.
 * 
 * A link is the AccessibleJButton where the role is assigned to LINK.
 * The AccUR context of the link and the button are almost identically.
 *
 * A link can contain just a text or a image or both.
 *   
 */
public abstract class  WdpAbstractLinkBase extends WdpAbstractHTMLJButton implements ActionListener,
    WdpStateChangedSourceI {
        
    
    //
    // Constructor
    //
    
    /**
     * Create a new link
     */
    public WdpAbstractLinkBase() {
       super();
    }    
    
    /**
     * Constructor for the link with text inside.
     * 
     * @param text text on the button
     */    
    public WdpAbstractLinkBase (String text) {
        super(text);
    }
    
    /**
     * Constructor for the link with image inside.
     * 
     * @param icon use this image for the link.
     */
    public WdpAbstractLinkBase (Icon icon) {
    	  super(icon);
    }
    
    //
    // init
    //
  
     public void init() {
        super.init();
        // Each click on the link becomes a WD state change through actionPerformed.
        addActionListener(this);
     }
    
    //
    //  StateChangedI
    //

    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    protected void fireWdpStateChanged() {
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        EventListener listeners[] = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are notified in reverse order of registration with an event that has no
        // parameters.
        for (int i = listeners.length-1; 0 <= i; i--) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
        }
    }

    //
    //  ActionListener
    //

    public void actionPerformed(ActionEvent e)
    {
        fireWdpStateChanged();
    }
    
    //
    // Overrides 
    //
        
    /**
     * This method provides the current AccessibleContext for a link. 
     * 
     * @return the current AccessibleContext for a link
     */
    public AccessibleContext getAccessibleContext() {
        
        if (accessibleContext == null) {
            // Created lazily with the "AccUR.Link" key and then reused.
            accessibleContext = new AccessibleWdpAbstractLinkBase("AccUR.Link");
        }
        
        return accessibleContext;
    }
 
    // ---------------------------------------------------
    //               protected Classes
    // ---------------------------------------------------


    /**
     * Default Link accessible context.
     */
    protected class AccessibleWdpAbstractLinkBase extends WdpAbstractHTMLJButton.AccessibleWdpAbstractButton implements AccessibleHypertext {
        
       
        private MyAccessibleHyperlink mLink = null;
       

        /**
        * Constructor
        */
        protected AccessibleWdpAbstractLinkBase(String componentKey) {
            super(componentKey);
        }

        //
        // Role
        //
        
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.HYPERLINK;
        }

         //
        // Text Implementation
        //

        public AccessibleText getAccessibleText() {
            // This context serves as its own AccessibleText.
            return this;
        }

        //
        // AccessibleHypertext
        //

        /**
         * Gets the number of links within this hypertext document.
         */
        public int getLinkCount() {
            // just one
            return 1;
        }


        /**
         * Gets the index into an array of hyperlinks that is associated
         * with the character at the given index <code>charIndex</code>.
         *
         * @param charIndex the index
         */
        public int getLinkIndex(int charIndex) {
            // just one, at index 0
            return 0;
        }


        /**
         * Returns the <code>linkIndex</code><sup>th</sup> hyperlink in this hypertext document.
         *
         * @param linkIndex  zero-based index of hypertext
         */
        public AccessibleHyperlink getLink(int linkIndex) {
            // Only index 0 has a link. Larger indices return null. A negative index is not checked
            // and also returns the link.
            if (linkIndex >= getLinkCount()) {
                return null;
            } else {
                // A single hyperlink object is created lazily and shared.
                if (mLink == null) {
                    mLink = new MyAccessibleHyperlink();                    
                }
                return mLink;
            }
        }

        //
        // Inner Class
        //

        /**
         * Hyperlink representing the whole link.
         */
        protected class MyAccessibleHyperlink extends AccessibleHyperlink {

            //
            // AccessibleAction
            //
            public int getAccessibleActionCount() {
                return 0;
            }

            //
            // Hyperlink
            //
            public int getEndIndex() {
                // the link covers all the visible text
                return WdpAbstractLinkBase.this.getText().length() - 1;
            }

            public int getStartIndex() {
                return 0;
            }

            public boolean isValid() {
                return true;
            }

            public boolean doAccessibleAction(int i) {
                // Clicks the link programmatically, which fires the action and the WD state
                // change.
                WdpAbstractLinkBase.this.doClick();
                return true;
            }

            public Object getAccessibleActionAnchor(final int i) {
                return getAccessibleActionDescription(i);
            }

            public String getAccessibleActionDescription(final int i) {
                String ret = null;
                // Only action 0 has a description, which is the link's accessible name.
                if (i == 0) {
                    ret = WdpAbstractLinkBase.this.getAccessibleContext().getAccessibleName();
                }
                return ret;
            }

            public Object getAccessibleActionObject(int i) {
                return null;
            }
        }
    }
}
