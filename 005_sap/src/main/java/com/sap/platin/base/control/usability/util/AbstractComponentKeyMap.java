package com.sap.platin.base.control.usability.util;

import com.sap.vmint.swing.UIAction;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Class to enumerate the keystroke of a given component.
 */
public abstract class AbstractComponentKeyMap extends LinkedHashMap<KeyStroke, String> {

	final public static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/control/usability/util/AbstractComponentKeyMap.java#3 $";

    /**
     * Constructor
     * @param component         the component to enumerate
     * @param excludeSS1        keystrokes to exclude, may be null
     * @param excludeSS2        keystrokes to exclude, may be null
     * @param enableExpertMode  true if the binding key should be extended by the class name of the component
     */
    protected AbstractComponentKeyMap(Component component, 
            Set<? extends AWTKeyStroke> excludeSS1,
            Set<? extends AWTKeyStroke> excludeSS2,
            boolean enableExpertMode) {
        // Initial capacity only; the map still grows past 64 entries, and insertion order is kept
        // so keystrokes list in discovery order.
        super(64);
        // Runs the subclass hook from the superclass constructor, so subclass fields are not yet
        // initialized when storeKeyStrokes executes.
        initialize(component, excludeSS1, excludeSS2, enableExpertMode);
    }
    
    /**
     * Enumerate the keystrokes of the given component
     * @param component
     * @param excludeSS1
     * @param excludeSS2
     * @param enableExpertMode
     * @return false if no component was given, true otherwise
     */
    public final boolean initialize(Component component, 
            Set<? extends AWTKeyStroke> excludeSS1,
            Set<? extends AWTKeyStroke> excludeSS2,
            boolean enableExpertMode) {

        // A null component leaves the map unchanged and skips the subclass hook entirely.
        if (component == null) return false;
        // Entries are only added, never cleared, so calling initialize again on a filled map
        // merges the new keystrokes into the existing ones.
        storeKeyStrokes(component, excludeSS1, excludeSS2, enableExpertMode);
        
        // this LinkedHashMap ensures that the keystrokes have the same order as the order in which they were input to the map
        return true;
    }
    
    /**
     * Subhook to the initial that needs to be overriden.
     * @param component
     * @param excludeSS1
     * @param excludeSS2
     * @param enableExpertMode
     */
    protected abstract void storeKeyStrokes(Component component, 
            Set<? extends AWTKeyStroke> excludeSS1,
            Set<? extends AWTKeyStroke> excludeSS2,
            boolean enableExpertMode);
    
    /**
     * Check if the keystroke should be filtered or not.
     * @param keyStroke
     * @return true if the keystroke is in one of the excluded sets or already in the map
     */
    public final boolean containsKeyCheck(KeyStroke keyStroke, 
    		Set<? extends AWTKeyStroke> excludeSS1,
    		Set<? extends AWTKeyStroke> excludeSS2,
    		Set<? extends AWTKeyStroke> excludeSS3,
    		Set<? extends AWTKeyStroke> excludeSS4,
    		Set<? extends AWTKeyStroke> excludeSS5, 
    		Set<? extends AWTKeyStroke> excludeSS6) {

    	// no duplicates allowed in map
    	if((excludeSS1 != null && excludeSS1.contains(keyStroke)) ||
    	   (excludeSS2 != null && excludeSS2.contains(keyStroke)) ||
    	   (excludeSS3 != null && excludeSS3.contains(keyStroke)) ||
    	   (excludeSS4 != null && excludeSS4.contains(keyStroke)) ||
    	   (excludeSS5 != null && excludeSS5.contains(keyStroke)) ||
    	   (excludeSS6 != null && excludeSS6.contains(keyStroke)) ) return true;
        	   
    	// Any null exclusion set is ignored; only a keystroke already in the map or in a non-null
    	// set is filtered out.
    	return super.containsKey(keyStroke);
    }    
    
    /**
     * Checks the given InputMap(s) and stores all keystroke handled in the map keeping only the
     * first resolving key binding.
     * 
     * If specified the binding key will be extended by the class name of the component.
     * @param jc
     * @param imCondition
     */
    protected final void enumerateInputMap (JComponent jc, int imCondition, 
    		Set<? extends AWTKeyStroke> excludeSS1,
    		Set<? extends AWTKeyStroke> excludeSS2,
    		Set<? extends AWTKeyStroke> excludeSS3,
    		Set<? extends AWTKeyStroke> excludeSS4,  
    		Set<? extends AWTKeyStroke> excludeSS5,
    		Set<? extends AWTKeyStroke> excludeSS6,  
    		boolean enableExperTMode) {
        // get the input map
        InputMap inputMap = jc.getInputMap(imCondition);

        // get the action map
        ActionMap actionMap = jc.getActionMap();
        
        // get the class of the component
        Class<?> cls = jc.getClass();

        // iterate over the input map and all its parent maps
        // keystrokes contained in one of the excluded (focus traversal) sets are skipped
        // keystrokes already registered are skipped, so the first binding found wins
        
        while (inputMap != null) {
            // get the array and the key assignments
        	KeyStroke[] myKeyList = inputMap.keys();
            
            // Checked before iterating, so an input map with no keys is skipped without error.
            if (myKeyList != null) {
                for (int ix = 0; ix < myKeyList.length; ix++) {
                    KeyStroke keyStroke = myKeyList[ix];

                    // Because parents are walked after the child map, a keystroke bound in both
                    // keeps the child's binding, since the parent's entry is seen as a duplicate.
                    if (containsKeyCheck(keyStroke, excludeSS1, excludeSS2, excludeSS3, excludeSS4, excludeSS5, excludeSS6)) {
                    	continue;
                    }                    
                    
                    // get the action key set with this keystroke
                    Object actionKey = inputMap.get(keyStroke);

                    // Without an action map, every non-excluded keystroke is kept regardless of
                    // whether an action exists for it.
                    if (actionMap != null) {                    	
						Action action = actionMap.get(actionKey);
						// A UIAction is asked about this specific component, while other actions
						// report a single enabled state; a missing or disabled action drops the
						// keystroke.
						if (action == null || ((action instanceof UIAction) ? !((UIAction) action).isEnabled(jc) : !action.isEnabled())) {
							// no action or action on component disabled => filter keystroke
							continue;
						}
					}                    

                    // otherwise add the keystroke to the map
                    put(keyStroke, createDescKey(enableExperTMode, cls, actionKey));
                }
            }
            
            // continue with the parent input map
            inputMap = inputMap.getParent();
        }        
    }
    
    /**
     * Creates either a simple string description or optional the
     * full description aka class name and binding actionkey.
     * @param enable
     * @param cls
     * @param actionKey
     * @return full description aka class name and binding actionkey if requested or simple actionkey description otherwise.
     */
    protected static String createDescKey(boolean enable, Class<?> cls, Object actionKey) {
    	if (enable) {
    		// Expert mode prefixes the component class, e.g. javax.swing.JTable with key "copy"
    		// gives "javax.swing.JTable$copy"; a null action key would throw here.
    		return String.format("%s$%s", cls.getName(), actionKey.toString());
    	}
    	return actionKey.toString();
    }
}
