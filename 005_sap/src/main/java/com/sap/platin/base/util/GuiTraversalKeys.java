package com.sap.platin.base.util;

import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.trace.T;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * represents and handles special keystrokes that behave not default
 * Focus traversal behavior in Platin like tab-chain or at up- and
 * down-arrow-keys. Singleton.
 */
public final class GuiTraversalKeys {

    // singleton
    private static GuiTraversalKeys singleton = null;
    // key code for focus traversal
    private int tabKey;
    // key code for verticel navigation up
    private int upKey;
    // key code for vertical navigation down
    private int downKey;
    // modifier for traversing through groups
    private int groupTabMod;
    // modifier for traversing through elements
    private int elementTabMod;
    // modifier to invert the traversal direction
    private int invertModifier;
    
    /**
     * Creates the single instance lazily on the first call; the key fields stay zero until
     * setDefaultKeys runs.
     */
    public static GuiTraversalKeys instance() {
        if(singleton == null)
            singleton = new GuiTraversalKeys();
        return singleton;
    }
    
    private GuiTraversalKeys() {
    }

	/**
	 * This method is a helper to patch traversal key sets in different situations in Platin.
     * It removes special keystrokes that are assigned to this component.
	 *
	 * @param component 		the component from which we copy keystrokes that should be removed from given key set (should be pure input components, because we assume there is no default behavior in JDKs cases for other components)
	 * @param traversalKeys  	a given set of traversal keys that needs patching up
	 * @param traversal_id   	the traversalID in question for the given key set
	 * @param map_id         	the mapID from where we copy keystrokes that should be removed from the given key set
	 * @param excludeTab     	true, if the default tab behavior should be excluded from patching (to support the tab_preselection concept of some components)
	 * @return              the modified set of traversal keys
	 */
	public static Set<AWTKeyStroke> getModifiedTraversalSet(JComponent component,
															Set<AWTKeyStroke> traversalKeys,
															int traversal_id,
															int map_id,
															boolean excludeTab) {

        GuiTraversalKeys gtk = GuiTraversalKeys.instance();

		// Stays null until a keystroke actually has to be removed, so the copy is only made when
		// needed.
		Set<AWTKeyStroke> retVal = null;

        // get map for the given mapID
        InputMap map = component.getInputMap(map_id);

        // loop through the whole input map to extract map keystrokes that should not be traversal keys instead
        while (map != null) {
        	KeyStroke [] inputKeys = map.allKeys();
        	if(inputKeys != null) {
	            for(int i=0; i<inputKeys.length; i++) {
                
	                KeyStroke inputKey = inputKeys[i];

	                // A keystroke bound in the component's input map is handed to the component
	                // instead of being used for focus traversal.
	                if (traversalKeys.contains(inputKey)) {

						// With excludeTab, plain Tab and Tab plus the invert modifier stay
						// traversal keys even when the component binds them; all other bound
						// keystrokes are removed.
						if(!excludeTab ||
						   (!inputKey.equals(KeyStroke.getAWTKeyStroke(gtk.getTabKey(), 0)) &&
							!inputKey.equals(KeyStroke.getAWTKeyStroke(gtk.getTabKey(), gtk.getInvertModifier())))) {
						
	                        if (retVal == null) {
								// clone the given traversalKeys set to avoid conflicts with this global set
								retVal = new HashSet<AWTKeyStroke>(traversalKeys);
	                        }
							retVal.remove(inputKey);
						}
                    }
            	}
        	}
			// Parent maps are searched too, because a keystroke bound only in an ancestor map
			// still reaches the component.
			map = map.getParent();
		}

		// When nothing was removed, the caller gets back the very same set object it passed in,
		// never a copy.
		if (retVal == null) {
			return traversalKeys;
		} else {
			return retVal;
		}
	}

    /**
     * Sets the default codes
     *
     * @param kfm The focus manager to change
     */
    public void setDefaultKeys(KeyboardFocusManager kfm) {
        // Order matters: the fields must be read from Defaults before keystrokeChanged builds the
        // focus manager sets from them.
        initializeKeys();
        keystrokeChanged(kfm);
    }

    /**
     * Initializes key codes and modifieres from Defaults
     */
    private void initializeKeys() {
        Defaults def= Defaults.getDefaults();
        tabKey = KeyEvent.VK_TAB;
        // A dummy key " A" is appended so the modifier text parses as a keystroke; only its
        // modifiers are kept, e.g. "ctrl" is parsed as "ctrl A".
        groupTabMod = KeyStroke.getKeyStroke(def.getDefaultValue("modifierGroupTab").toString() + " A").getModifiers();
        elementTabMod = KeyStroke.getKeyStroke(def.getDefaultValue("modifierAccessibleTab").toString() + " A").getModifiers();        
        upKey = KeyEvent.VK_UP;
        downKey = KeyEvent.VK_DOWN;
        invertModifier = KeyStroke.getKeyStroke(def.getDefaultValue("modifierInvertChain").toString() + " A").getModifiers();
    }

	/**
	 * Sets the modifiers from config file, keeping the current ones where no value is configured
	 */
	public void setModifiersFromConfigFile() {
		// Here the dummy key is TAB. A value that does not parse yields null and keeps the current
		// modifier.
		String suffix = " TAB";
		String sGroupMod 	= GuiConfiguration.getStringValue("modifierGroupTab");
		String sElementMod	= GuiConfiguration.getStringValue("modifierAccessibleTab");
		String sInvertMod	= GuiConfiguration.getStringValue("modifierInvertChain");
		
		KeyStroke kGroupMod    	= sGroupMod != null ? KeyStroke.getKeyStroke(sGroupMod + suffix) : null;
		KeyStroke kElementMod 	= sElementMod != null ? KeyStroke.getKeyStroke(sElementMod + suffix) : null;
		KeyStroke kInvertMod  	= sInvertMod != null ? KeyStroke.getKeyStroke(sInvertMod + suffix) : null;
		if(kGroupMod != null)
			groupTabMod = kGroupMod.getModifiers();
		if(kElementMod != null)
			elementTabMod = kElementMod.getModifiers();
		if(kInvertMod != null)
			invertModifier = kInvertMod.getModifiers();
		// The focus manager sets are rebuilt only if at least one modifier was parsed.
		if(kGroupMod != null || kElementMod != null || kInvertMod != null)
			keystrokeChanged(KeyboardFocusManager.getCurrentKeyboardFocusManager());
	}

    /**
     * reactively changes traversal behavior for given KeyboardFocusManager
     *
     * @param kfm The focus manager to change
     */
    private void keystrokeChanged(KeyboardFocusManager kfm) {
        // If the focus manager rejects a set, the error is only traced. The forward set may
        // already be installed when the backward set fails.
        try  {
            // FORWARD SET
            Set<AWTKeyStroke> forwardSet = new HashSet<AWTKeyStroke>();
            forwardSet.add(KeyStroke.getAWTKeyStroke(getTabKey(), 0));
            // The getters return -1 for an unset modifier, so this check leaves unset modifiers
            // out of the set.
            if (getGroupTabMod() > 0) {
                forwardSet.add(KeyStroke.getAWTKeyStroke(getTabKey(), getGroupTabMod()));
            }
            if (getElementTabMod() > 0) {
                forwardSet.add(KeyStroke.getAWTKeyStroke(getTabKey(), getElementTabMod()));
            }
            forwardSet.add(KeyStroke.getAWTKeyStroke(getDownKey(), 0));
			// keypad down arrow
            forwardSet.add(KeyStroke.getAWTKeyStroke(KeyEvent.VK_KP_DOWN, 0));
            kfm.setDefaultFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardSet);
            
            // BACKWARD SET
            Set<AWTKeyStroke> backwardSet = new HashSet<AWTKeyStroke>();
            // Each backward keystroke is its forward Tab variant plus the invert modifier. If
            // invertModifier is 0, plain Tab would be in both sets and the focus manager rejects
            // the backward set.
            backwardSet.add(KeyStroke.getAWTKeyStroke(getTabKey(), getInvertModifier()));
            if (getGroupTabMod() > 0) {
                backwardSet.add(KeyStroke.getAWTKeyStroke(getTabKey(), getGroupTabMod() | getInvertModifier()));
            }
            if (getElementTabMod() > 0) {
                backwardSet.add(KeyStroke.getAWTKeyStroke(getTabKey(), getElementTabMod() | getInvertModifier()));
            }
            backwardSet.add(KeyStroke.getAWTKeyStroke(getUpKey(), 0));
			// keypad up arrow
            backwardSet.add(KeyStroke.getAWTKeyStroke(KeyEvent.VK_KP_UP, 0));
            kfm.setDefaultFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                    backwardSet);
            if(T.race("TABCHAIN")){
                // Indices 0 and 1 are FORWARD_TRAVERSAL_KEYS and BACKWARD_TRAVERSAL_KEYS.
                T.race("TABCHAIN", "\nChange forward traversal keystrokes: \t\t" + kfm.getDefaultFocusTraversalKeys(0) +
                    "\nChange backward traversal keystrokes: \t\t" + kfm.getDefaultFocusTraversalKeys(1)
                );
            }
        } catch (IllegalArgumentException e) {
            T.raceError("GuiTraversalKeys - switching to default set of traversal keys because of inconsistent given set!");
        }
    }

    /**
     * Compares the keys and modifiers of the given key event with
     * the default keys and modifier for focus traversal
     *
     * @param e The KeyEvent
     * @return True, if the keyEvent represents the default tabbings mode
     */
    public boolean isDefaultTabbingMode(KeyEvent e) {
        // Extended and legacy modifier masks are combined so either form matches; bit 0x10 is
        // dropped before comparing.
        int keymaskex = e.getModifiersEx() | e.getModifiers();
        keymaskex = takeOutSpecialModifiers(keymaskex);
        // This matches plain Tab or Tab with exactly the invert modifier, so forward and backward
        // default tabbing both count.
        return (keymaskex == 0 || keymaskex == getInvertModifier()) && e.getKeyCode() == getTabKey();
    }

    /**
     * Compares the keys and modifiers of the given key event with
     * the default keys and modifier for accessible element traversal
     *
     * @param e The KeyEvent
     * @return True, if the keyEvent represents the accessible elements tab mode
     */
    public boolean isElementTabbingMode(KeyEvent e) {
        int keymaskex = e.getModifiersEx() | e.getModifiers();
        keymaskex = takeOutSpecialModifiers(keymaskex);
        // The invert bits are masked out so forward and backward element tabbing both match. An
        // unset modifier is -1 and therefore never equals the non-negative masked value.
        return ((keymaskex & (~getInvertModifier())) == getElementTabMod()) && e.getKeyCode() == getTabKey();
    }

    /**
     * Compares the keys and modifiers of the given key event with
     * the default keys and modifier for groupwise traversal
     *
     * @param e The key event to compare with
     * @return True, if the keyevent represents the group Tab mode
     */
    public boolean isGroupTabbingMode(KeyEvent e) {
        int keymaskex = e.getModifiersEx() | e.getModifiers();
        keymaskex = takeOutSpecialModifiers(keymaskex);
        return ((keymaskex & (~getInvertModifier())) == getGroupTabMod()) && e.getKeyCode() == getTabKey();

    }
    
    /**
     * Compares the keys of the given key event with the default keys
     * specified for vertical traversal; no modifiers may be pressed.
     *
     * @param e The key event to compare with
     * @return True, if the keyevent represents one of the vertical traversa keys
     */
    public boolean isVerticalTabbingMode(KeyEvent e) {
        int keystroke = e.getKeyCode();
        // Only the extended modifiers are checked here, and none may be pressed.
        return e.getModifiersEx()==0 && (keystroke == getUpKey() || keystroke == getDownKey());
    }
    
    /**
     * returns true when the keyevent code is a focus traversal key of its
     * source component and matches one of the tabbing modes.
     * 
     * @param e the key event to compare with traversal keys.
     * @return true, if the keyevent code is a focus traversal key. Otherwise false.
     */
    public boolean isFocusTraversalKey(KeyEvent e) {
        boolean ret = false;  
        Component src = (Component)e.getSource();
        KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
        // The tabbing modes are only consulted if the keystroke is one of the source component's
        // own traversal keys.
        if (src.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS).contains(ks) ||
            src.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS).contains(ks) ||
            src.getFocusTraversalKeys(KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS).contains(ks)) {
    		ret = (isDefaultTabbingMode(e) || 
                   isElementTabbingMode(e) ||
                   isGroupTabbingMode(e) ||
                   isVerticalTabbingMode(e));
        }
        return ret;
    }

	/** 
	 * declutters a key mask from the special modifier bit 0x10
	 * 
	 * @param keymask from a given AWTKeyStroke
	 * @return keymask with bit 0x10 removed
	 */
	private int takeOutSpecialModifiers(int keymask) {
		if ((keymask & 0x10) == 0x10) {
			keymask = (keymask & ~0x10);
		}
		return keymask;
	}
    
    // ###### getters and setters ######
    /**
     * @return Returns the elementTabMod.
     */
    public int getElementTabMod() {
        // 0 is reported as -1 so that an unset modifier never equals a real mask and is skipped by
        // the greater-than-zero checks.
        if (elementTabMod != 0)
            return elementTabMod;
        else
            return -1;
    }

    /**
     * @return Returns the groupTabMod.
     */
    public int getGroupTabMod() {
        if (groupTabMod != 0)
            return groupTabMod;
        else
            return -1;
    }

    /**
     * @return Returns the invertModifier.
     */
    public int getInvertModifier() {
        return invertModifier;
    }

    /**
     * @return Returns the tabKey.
     */
    public int getTabKey() {
        return tabKey;
    }

    /**
     * @return Returns the upKey.
     */
    public int getUpKey() {
        return upKey;
    }

    /**
     * @return Returns the downKey.
     */
    public int getDownKey() {
        return downKey;
    }

    /**
     * @param elementTabMod The elementTabMod to set.
     */
    public void setElementTabMod(int elementTabMod) {
        // Every setter reinstalls the traversal sets on the current focus manager immediately.
        this.elementTabMod = elementTabMod;
        keystrokeChanged(KeyboardFocusManager.getCurrentKeyboardFocusManager());
    }

    /**
     * @param groupTabMod The groupTabMod to set.
     */
    public void setGroupTabMod(int groupTabMod) {
        this.groupTabMod = groupTabMod;
        keystrokeChanged(KeyboardFocusManager.getCurrentKeyboardFocusManager());
    }

    /**
     * @param invertModifier The invertModifier to set.
     */
    public void setInvertModifier(int invertModifier) {
        this.invertModifier = invertModifier;
        keystrokeChanged(KeyboardFocusManager.getCurrentKeyboardFocusManager());
    }

    /**
     * @param tabKey The tabKey to set.
     */
    public void setTabKey(int tabKey) {
        this.tabKey = tabKey;
        keystrokeChanged(KeyboardFocusManager.getCurrentKeyboardFocusManager());
    }

    /**
     * @param downKey The downKey to set.
     */
    public void setDownKey(int downKey) {
        this.downKey = downKey;
        keystrokeChanged(KeyboardFocusManager.getCurrentKeyboardFocusManager());
    }

    /**
     * @param upKey The upKey to set.
     */
    public void setUpKey(int upKey) {
        this.upKey = upKey;
        keystrokeChanged(KeyboardFocusManager.getCurrentKeyboardFocusManager());
    }
}
