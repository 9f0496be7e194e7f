/*
 * Collects the keystrokes that one Swing component handles while it has focus, by enumerating its
 * WHEN_FOCUSED input map and that map's parents through the inherited enumeration. When focus
 * traversal keys are enabled on the component, its four traversal keystroke sets are passed as
 * extra exclusion sets, so those navigation keystrokes are left out of the listing. A component
 * that is not a JComponent leaves the map empty.
 */
package com.sap.platin.base.control.usability.util;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.Set;

import javax.swing.JComponent;

/**
 * Class to enumerate the keystrokes of a given component.
 */
public class ComponentKeyMap extends AbstractComponentKeyMap {
    /**
     * Perforce identifier 
     */
    final public static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/control/usability/util/ComponentKeyMap.java#2 $";
    
    /**
     * Constructor
     */
    public ComponentKeyMap (Component component) { 
    	// Expert mode is on by default, so each value has the form class name, dollar sign, action
    	// key, for example javax.swing.JButton$pressed for a JButton binding with action key
    	// pressed.
    	this(component, true);
    }
    public ComponentKeyMap (Component component, boolean enableExpertMode) {
        // Both caller exclusion sets are null here, so only the traversal sets can filter
        // keystrokes.
        super(component, null, null, enableExpertMode);
    }
   

	@Override
	protected void storeKeyStrokes(Component component, 
			Set<? extends AWTKeyStroke> excludeSS1,
			Set<? extends AWTKeyStroke> excludeSS2,
			boolean enableExpertMode) {
        // first check the instance
        if (component != null && component instanceof JComponent) {
            JComponent jc =  (JComponent) component;
            
            Set<AWTKeyStroke> focusBwdSS = null;
            Set<AWTKeyStroke> focusFwdSS = null;
            Set<AWTKeyStroke> commitSS = null;
            Set<AWTKeyStroke> cancelSS = null;
            
            // With traversal keys disabled the four sets stay null, and traversal keystrokes bound
            // in the input map are listed like any other binding.
            if (jc.getFocusTraversalKeysEnabled()) {
                // filter away focus traversal keystrokes
                focusBwdSS = jc.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
                focusFwdSS = jc.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
                commitSS = jc.getFocusTraversalKeys(KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS);
                cancelSS = jc.getFocusTraversalKeys(KeyboardFocusManager.DOWN_CYCLE_TRAVERSAL_KEYS);
            }
            
            // get all keystrokes for a component
            super.enumerateInputMap(jc, JComponent.WHEN_FOCUSED,
            		focusBwdSS, focusFwdSS, commitSS, cancelSS, excludeSS1, excludeSS2, enableExpertMode);
        }
	}
   
}
