/*
 * Collects the keystrokes that the given component and each of its ancestors answer while focus is
 * inside them. It walks up the parent chain and enumerates the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
 * input map of every enabled JComponent into the one shared map. Keystrokes already stored are
 * skipped, so the binding of the nearest ancestor wins over the same keystroke in an outer
 * container.
 */
package com.sap.platin.base.control.usability.util;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.util.Set;

import javax.swing.JComponent;

/**
 * Class to enumerate the keystrokes of a given container all the way up in the container hierarchy.
 */
public class ContainerKeyMap extends AbstractComponentKeyMap {
    /**
     * Constructor
     */
    public ContainerKeyMap (Component component, Set<? extends AWTKeyStroke> keySS1) { 
    	this(component, keySS1, true);
    }
    /**
     * The caller's set becomes the first exclusion set, and it is filtered out at every level of
     * the walk.
     */
    public ContainerKeyMap (Component component, Set<? extends AWTKeyStroke> keySS1, boolean enableExpertMode) {
        super(component, keySS1 , null, enableExpertMode);
    }

    @Override
	protected void storeKeyStrokes(Component component, 
			Set<? extends AWTKeyStroke> excludeSS1,
			Set<? extends AWTKeyStroke> excludeSS2,
			boolean enableExpertMode) {
    	 // first check the instance
        if (component != null && !(component instanceof Container)) {
            return;
        }
        
        Container cont = (Container) component;
        while(cont != null) {
            // check enabled state and the instance
        	if (cont instanceof JComponent && cont.isEnabled()) {
	            JComponent jcCont = (JComponent) cont;
	            JComponent jc =  (JComponent) component;
	            
	            Set<AWTKeyStroke> focusBwdSS = null;
	            Set<AWTKeyStroke> focusFwdSS = null;
	            Set<AWTKeyStroke> commitSS = null;
	            Set<AWTKeyStroke> cancelSS = null;
	            
	            // The traversal sets come from the starting component, not from the current
	            // ancestor, so the same four sets are excluded at every level.
	            if (jc.getFocusTraversalKeysEnabled()) {
	                // filter away focus traversal keystrokes
	                focusBwdSS = jc.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
	                focusFwdSS = jc.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
	                commitSS = jc.getFocusTraversalKeys(KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS);
	                cancelSS = jc.getFocusTraversalKeys(KeyboardFocusManager.DOWN_CYCLE_TRAVERSAL_KEYS);
	            }
	
	            // get all keystrokes for a component
	            super.enumerateInputMap(jcCont, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
	            		focusBwdSS, focusFwdSS, commitSS, cancelSS, excludeSS1, excludeSS2, enableExpertMode);
        	}
            // move one step up
            cont = cont.getParent();
        }
	}    
}
