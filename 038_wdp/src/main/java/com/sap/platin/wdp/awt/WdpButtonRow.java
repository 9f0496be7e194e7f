package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpSpeechLoader;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;
import java.util.Set;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Button group with fix layout manager.
 * 
 *
 **/
public class WdpButtonRow extends WdpPanel 
    implements UIElementViewI, GroupContainerI, 
               WdpStateChangedSourceI, ContextMenuHandlerI 
{
    // for dynamic loading;
    private static final String uiClassID = "WdpButtonRowUI";
    
    /**
     * Set by the focus listener: true when focus entered the row from outside, false when it moved
     * between buttons inside it.
     */
    private boolean mIsFocusedInital = false;

    private FocusListener mElementFocusListener = new ElementFocusListener();

    /**
     * Creates a new instance
     */
    public WdpButtonRow() {
        // The row itself never takes focus; only its buttons do.
        setFocusable(false);
        createDefaultRenderer();
    }

    /**
     * Returns the name of the L&F class that renders this component.
     */
    public String getUIClassID()   {
        return uiClassID;
    }

    /**
     * Sets up the flow layout used for the button group.
     */
    public void createDefaultRenderer() {
        if( T.race("BUTTONROW") )  {
            T.race("BUTTONROW", "WdpButtonRow.createDefaultRenderer()"  );
        }
        
        // Buttons flow from the left with a 3-pixel horizontal gap and no vertical gap.
        setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
    }

    /** Overwritten add-Method: Sets the new component to the enabled/disabled
     *  state, depending on the 'enabled' state of the WdpButtonRow.
     *  
     *
     *  @see java.awt.Component#setEnabled
     */
    public void add(Component comp, Object constraints) {
        // The child takes the row's enabled state before it is added, so it never shows up in the
        // other state.
        comp.setEnabled(isWdpEnabled());
        super.add(comp, constraints);
        // Only JButton children get the focus listener, so only focus on a button updates the
        // initial-focus flag.
        if (comp instanceof JButton) {
            comp.addFocusListener(mElementFocusListener);
        }
    }

    /**
     * Removes the specified component from this container.
     * @param comp the component to be removed
     * @see #add
     * @see java.awt.Container#remove(Component)
     */
    public void remove(Component comp) {
        // The listener is dropped only for JButtons, mirroring add, so other children never
        // carried it.
        super.remove(comp);
        if (comp instanceof JButton) {
            comp.removeFocusListener(mElementFocusListener);
        }
    }

    /**
     * Sets the enabled/disabled state of all child components 
     * according to the enabled/disabled
     * state of this component itself.
     * @see #isEnabled
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled); 

        // Children copy isEnabled() as read back after the super call, not the raw argument.
        for(int i=0; i<getComponentCount(); i++) {
            getComponent(i).setEnabled(isEnabled());
        }
    }

    /**
     *  Returns the focus traversal keys as modified by
     *  <code>GuiTraversalKeys</code>.
     */
    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {

        return GuiTraversalKeys.getModifiedTraversalSet(this, super.getFocusTraversalKeys(id), id,
                       1,false);
    }

    /**
     * Return true for button row - it is a grouping container.  
     * 
     * @see GroupContainerI 
     */
    public boolean isGroupingContainer() {
        return true;
    }

    /**
     * @return return false for button row 
     *         no modification of structur is applied
     *         by GroupingContainerI
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    /**
     * Add state changed listener
     *
     * @param l the WdpStateChanged listener to be added
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        // State-changed listeners share the component's listenerList, keyed by their class.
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
    
    public void fireStateChangedEvent(WdpStateChangedEvent ev) {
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
        fireStateChangedEvent(ev);   
    }
    
    /**
     * @see UIElementViewI
     */    
    public void setInitialFocused(boolean b) {
        mIsFocusedInital = b;
    }

    /**
     * @see UIElementViewI
     */    
    public boolean isInitialFocused() {
        return mIsFocusedInital;
    }

    /**
     * Return component key for widget.
     *
     * @return accessibility key 
     */
    public String getComponentKey() {
        return "AccUR.ButtonRow";
    }

    /**
     * Return false for button row, no end marker is sent.
     * @see GroupContainerI 
     * @return false
     */
    public boolean shouldReceiveEndMarker() {
        return false;
    }

    /** Returns the shared accessibility context dispatcher. */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }
    
    ///////////////////////////////////////////////////////////////
    // Accessibility
    ///////////////////////////////////////////////////////////////
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // The context is created once on first request and then reused.
            accessibleContext = new AccessibleWdpButtonRow(getComponentKey());        
        }
        return accessibleContext;
    }    
    
    /**
     * For accessibility. Holds additional functions
     */
    protected class AccessibleWdpButtonRow extends AccessibleJPanel {
        String mKey;

        public AccessibleWdpButtonRow(String componentKey) {
            super();
            mKey = componentKey;
        }
        
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            AccWdpSpeechLoader acs = AccWdpSpeechLoader.getInstance();
            Object[] params = new Object[3];
            params[0] = acs.getText("AccUR.Groupbox");
            params[1] = acs.getText("AccUR.Button");
            // Counts only children in a visible state, so hidden buttons are left out of the
            // spoken count.
            params[2] = new Integer(getAccessibleChildrenCount()); // nuber of children
            return acd.getExtendedAccName(mKey, WdpButtonRow.this, WdpButtonRow.this.getToolTipText(), params, null);
        }
        
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            return acd.getAccDescription(mKey, WdpButtonRow.this, super.getAccessibleDescription());
        }    
        
        public int getAccessibleChildrenCount() {
            // For example, three buttons with one hidden give a count of 2.
            int bc = super.getAccessibleChildrenCount();
            int count = 0;
            for (int i = 0; i < bc; i++) {
                if (WdpUtilities.isVisibleWDState(super.getAccessibleChild(i)))
                    count++;
            }
            return count;
        }
        
        public Accessible getAccessibleChild(int index) {
            int bc = super.getAccessibleChildrenCount();
            // Returns the index-th child in a visible state; hidden children are skipped. If
            // there is no such child, the result is null. With children [hidden, visible,
            // hidden], index 0 gives child 1 and index 1 gives null.
            Accessible ret = null;
            int count = 0;
            for (int i = 0; i < bc; i++) {
                Accessible child = super.getAccessibleChild(i);
                if (WdpUtilities.isVisibleWDState(child)) {
                    if (count == index) {
                        ret = child;
                        break;
                    }
                    count++;
                }
            }
            return ret;
        }
        
        /** Button row returns UNKNOWN */
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.UNKNOWN;
        }
    }
    // End Accessibility
    ///////////////////////////////////////////////////////////////

    private class ElementFocusListener implements FocusListener
    {
        public void focusGained(FocusEvent e) {

            Component prev = e.getOppositeComponent();
            WdpButtonRow group = WdpButtonRow.this;
            // A null opposite component means focus came from nowhere known, so it counts as
            // entering from outside.
            boolean isDescending = (prev != null)? SwingUtilities.isDescendingFrom(prev, group) : false;
            // Entering from outside sets the flag; moving between buttons of this row clears it.
            group.setInitialFocused(!isDescending);
        }

        public void focusLost(FocusEvent e) {
            // we do not need to listen to this event
        }
    }
}
