package com.sap.platin.wdp.control.usability;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.usability.util.ComponentKeyMap;
import com.sap.platin.base.control.usability.util.ContainerKeyMap;
import com.sap.platin.base.control.usability.util.WindowKeyMap;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpEnabledI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * This class is responsible for managing access keys and hot keys. It
 * registers itself as a <i>KeyEventPostProcessor</i> as soon as AccessKey or
 * HotKey handling is activated and forwards the KeyEvents to the
 * {@link AccessKeyManager} and the {@link HotKeyManager}.<br><br>
 * In order to prevent memory leaks the elements to be managed are stored
 * internally as weak references.
 */
public final class SlippyKeyManager implements KeyEventPostProcessor
{
    // Singleton
    private static SlippyKeyManager sInstance;
    /**
     * Access singleton instance.
     * @return The current instance
     */
    public static SlippyKeyManager getInstance()
    {
        // The first call creates the instance. Its constructor reads the configuration and may
        // register the instance with the current KeyboardFocusManager.
        if (sInstance == null)
        {
            sInstance = new SlippyKeyManager();
        }
        return sInstance;
    }
    
    // instance data
    private boolean mHotKeysActivated = false;
    private boolean mAccessKeysActivated = false;
    private boolean mAccessKeysForced = false;

    private AccessKeyManager mAccessKeyManager;
    private HotKeyManager mHotKeyManager;

    private KeyStroke mLastConsumedKey = null;
    
    private SlippyKeyManager()
    {
        // Both flags are still false here, so this first check registers the post-processor
        // whenever either mode is configured on.
        checkConfiguration();
    }

    /**
     * Checks the configuration parameters that enable/disable AccessKey and/or
     * HotKey handling. If this handling has been switched dynamically during 
     * the current session this method must have been invoked explicitly.
     */          
    public void checkConfiguration()
    {
        final boolean oldAccessKeyHandlingActivated = mAccessKeysActivated;
        final boolean oldHotKeyHandlingActivated = mHotKeysActivated;
        
        mAccessKeysActivated = GuiConfiguration.getBooleanValue("accessKeyMode");
        // Forcing takes effect only together with access key mode; with access keys off it stays
        // false whatever "accessKeyForce" says.
        mAccessKeysForced = (GuiConfiguration.getBooleanValue("accessKeyForce")
                && mAccessKeysActivated);
        mHotKeysActivated = GuiConfiguration.getBooleanValue("hotKeyMode");
        // The post-processor is added only when handling goes from fully off to on, and removed
        // only when it goes from on to fully off. Calling this method again with unchanged
        // settings therefore never registers this instance twice.
        if (!oldAccessKeyHandlingActivated && !oldHotKeyHandlingActivated && 
                (mAccessKeysActivated || mHotKeysActivated))
        {
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .addKeyEventPostProcessor(this);
        }
        else if((oldAccessKeyHandlingActivated || oldHotKeyHandlingActivated)
                && !(mAccessKeysActivated || mHotKeysActivated))
        {
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .removeKeyEventPostProcessor(this);
        }
        
        if (oldAccessKeyHandlingActivated != mAccessKeysActivated)
        {
            T.race("ACCESSKEY", "AccessKey handling "
                    + (mAccessKeysActivated ? "activated" : "deactivated"));
        }
       
        if (oldHotKeyHandlingActivated != mHotKeysActivated)
        {
            T.race("HOTKEY", "HotKey handling "
                    + (mHotKeysActivated ? "activated" : "deactivated"));
        }
    }
    
    /**
     * {@inheritDoc}
     */        
    @Override
    public boolean postProcessKeyEvent(KeyEvent e)
    {
        if ( mAccessKeysActivated || mHotKeysActivated )
        {
            final int keyId = e.getID();
            
            // save last consumed key event
            if (e.isConsumed())
            {
                // The stroke is recorded before the managers run, so isKeyConsumedInPreviousState
                // can see it while they process this same event.
                mLastConsumedKey = KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers());
            }
            
            if ( mAccessKeysActivated )
            {
                getAccessKeyManager().processKeyEvent(e);
            }
            
            if ( mHotKeysActivated )
            {
                getHotKeyManager().processKeyEvent(e);
            }
            
            // reset last consumed key event
            if (keyId == KeyEvent.KEY_RELEASED)
            {
                mLastConsumedKey = null;
            }
        }
        
    	// Returning false means the event is not claimed here, so other KeyEventPostProcessors are
    	// still notified.
    	return false;
    }
    
    /**
     * Returns the lazy initialized AccessKeyManager instance.
     * @return the current AccessKeyManager instance.
     */    
    public AccessKeyManager getAccessKeyManager()
    {
        if (mAccessKeyManager == null)
        {
            mAccessKeyManager = new AccessKeyManager();
        }
            
        return mAccessKeyManager;
    }
    
    /**
     * Indicates whether there is any active access key registered
     * in the application.
     * @return The current state of the AccessKeyManager.
     */    
    public boolean isAccessKeyManagerActive()
    {
        // The null check comes first so that this query never creates the manager lazily.
        return (mAccessKeyManager != null && isAccessKeyHandlingEnabled() 
                && !mAccessKeyManager.mElements.isEmpty());
    }

    /**
     * Returns the lazy initialized HotKeyManager instance.
     * @return The current HotKeyManager instance.
     */    
    public HotKeyManager getHotKeyManager()
    {
        if (mHotKeyManager == null)
        {
            mHotKeyManager = new HotKeyManager();
        }
            
        return mHotKeyManager;
    }
    
    /**
     * Indicates whether there is any active hot key registered
     * in the application.
     * @return The current state of the HotKeyManager.
     */    
    public boolean isHotKeyManagerActive()
    {
        return (mHotKeyManager != null && isHotKeyHandlingEnabled() 
                && !mHotKeyManager.mElements.isEmpty());
    }
    
    /**
     * Indicates whether the AccessKey handling is enabled via the configuration.
     * @return The current state of the AccessKey handling.
     */    
    public boolean isAccessKeyHandlingEnabled()
    {
        return mAccessKeysActivated;
    }

    /**
     * Indicates whether the ForceAccessKeyState handling is enabled via the configuration.
     * @return The current state of the AccessKey handling.
     */
    public boolean isForceAccessKeyState()
    {
        return isAccessKeyHandlingEnabled() && mAccessKeysForced;
    }
    
    /**
     * Indicates whether the HotKey handling is enabled via the configuration.
     * @return The current state of the HotKey handling.
     */    
    public boolean isHotKeyHandlingEnabled()
    {
        return mHotKeysActivated;
    }
    
    /**
     * Unregisters all components that belong to the given window.
     * @param w The window for which all managed components need to be released.
     */     
    public void unregisterAllKeysInWindow(final Window w)
    {
        // Managers that were never created are skipped rather than created just to be emptied.
        if (mAccessKeyManager != null)
        {
            mAccessKeyManager.unregisterAllComponentsInWindow(w);
        }
        if (mHotKeyManager != null)
        {
            mHotKeyManager.unregisterAllComponentsInWindow(w);
        }
    }
    
    /**
     * Checks whether the given key code and modifiers match the most recently
     * consumed key stroke.
     * @param keyCode the key code to check for.
     * @param modifiers the modifiers to check for.
     * @return the result of the check.
     */    
    boolean isKeyConsumedInPreviousState(int keyCode, int modifiers)
    {
        // Compares against the stroke stored in postProcessKeyEvent. It is null, and never
        // matches, once a KEY_RELEASED has passed through.
        return (mLastConsumedKey != null && mLastConsumedKey.getKeyCode() == keyCode
                 && mLastConsumedKey.getModifiers() == modifiers);
    }
    
	
    // ---------------------------------------------
    // Abstract Key Manager
    // ---------------------------------------------
    
    /**
     * Provides common handling logic for the management of shortcut keys.
     */        
    public abstract static class AbstractKeyManager
    {
        
        /**
         * Maps each component to its registered strokes, keyed by index; -1 stands for the
         * component's single key without an index. WeakReference keys compare by identity, so
         * lookups scan the keys (see getElementEntry). An entry whose component has been collected
         * stays until unregisterAllComponentsInWindow removes it.
         */
        protected Hashtable<WeakReference<Component>, Hashtable<Integer, KeyStroke>> mElements;

        /**
         * mKeyModifier is the modifier mask a stroke must carry; mKeyCode is the leader key whose
         * own press and release switch the key display.
         */
        protected int mKeyModifier;
        protected int mKeyCode;
             
        protected boolean mDisplayKeys = false;
        
        
        protected AbstractKeyManager()
        {
            this.mElements = new Hashtable<>(32); 
        }
        
        /**
         * Verifies whether the referenced key is a valid key stroke according
         * to the class specific requirements. These requirements typically
         * comprise modifier and key character restrictions and utilize
         * {@link #getKeyModifier()}.
         * @param keyStroke The KeyStroke to be verified
         * @return Indicates whether the key is valid for the class
         */        
        protected boolean isValidKey(final KeyStroke keyStroke)
        {
            final int km = keyStroke.getModifiers();
            boolean accepted = false;
                    
            // Every bit of getKeyModifier() must be present, and extra modifier bits do not reject
            // the stroke. With a key modifier of 0, every stroke passes this test.
            if ( (km & getKeyModifier()) == getKeyModifier() )
            {
                // The key code is preferred and cast to a char, so VK_A (65) is checked as 'A'.
                // Typed strokes carry key code 0, so their key char is used instead. Only letters
                // and digits are accepted.
                final char kc = (keyStroke.getKeyCode() != KeyEvent.VK_UNDEFINED) ? (char)keyStroke.getKeyCode() : keyStroke.getKeyChar();
                accepted = ( kc != KeyEvent.CHAR_UNDEFINED && Character.isLetterOrDigit(kc));
                
                if ( !accepted )
                    trace("Invalid key: " + kc);
            }
            else
            {
                trace("Invalid modifier: " + keyStroke);
            }
            
            return accepted;
        }
           
        /**
         * Returns the key code this analysis is depending on.
         * @return the key code
         */        
        public int getKeyCode()
        {
            return this.mKeyCode;
        }
        
        /**
         * Returns the key modifier this analysis is depending on.
         * @return the key modifier
         */        
        public int getKeyModifier()
        {
            return this.mKeyModifier;
        }

        protected void doRegistration(final Component c, final KeyStroke ks, final boolean wdpKeyEnabled)
        {
            // -1 is the index used for a component's single, unindexed key.
            doRegistration(c, ks, -1, wdpKeyEnabled);
        }
        
        protected void doRegistration(final Component c, final KeyStroke ks, final int index, final boolean wdpKeyEnabled)
        {
            if (wdpKeyEnabled)
            {
                registerComponent(c, ks, index);
            }
            else
            {
                unregisterComponent(c, index);
            }
        }
        
        /**
         * Registers the specified component.
         * @param c The component to register.
         * @param ks The key stroke to register the component for.
         */        
        public void registerComponent(final Component c, final KeyStroke ks)
        {
            registerComponent(c, ks, -1);
        }

        /**
         * Registers the specified component index.
         * @param c The component to register.
         * @param ks The key stroke to register the component for.
         * @param index The index to register the key stroke on.
         */        
        public void registerComponent(final Component c, final KeyStroke ks, final int index)
        {
            if ( !isSlippyKeyComponent(c) )
            {
                T.raceError("Component is not supported for key handling by " + GuiObjectInfo.getClassName(this));
                
                // no registration is performed
                return;
            }
            
            // The entry is looked up before the key is validated, so that an invalid stroke can
            // remove an existing registration at this index.
            final Hashtable<Integer, KeyStroke> ch = getElementEntry(c);
            if (!isValidKey(ks))
            {
                // in case of a valid component to be removed: unregister it!
                if (ch != null)
                {
                    // Only this index is dropped; the component's entry is removed as well once no
                    // index remains.
                    removeElementEntry(c, index, false);
                }
                
                return;
            }
            
            if (ch == null)
            {
                // create new entry
                Hashtable<Integer, KeyStroke> ce = new Hashtable<>(3);
                // A new WeakReference never equals an existing one. The null check on ch, done
                // through getElementEntry, is what keeps a component from getting a second key
                // here.
                mElements.put(new WeakReference<>(c), ce);
    
                if ( !ks.equals(ce.get(new Integer(index))) )
                {
                    ce.put(new Integer(index), ks);
                    
                    // debugging information
                    if (isTracing())
                    {
                        trace("registered Key '" + ks + "'"
                                + ((index != -1) ? (" on index " + index)
                                        : "")
                                + " for component " + c);
                    }
                }
            }
            else
            {
                // Registering the same stroke again at the same index changes nothing and writes
                // no trace.
                if ( !ks.equals(ch.get(new Integer(index))) )
                {
                    ch.put(new Integer(index), ks);
                    
                    // debugging information
                    if (isTracing())
                    {
                        trace("registered Key '" + ks + "'"
                                + ((index != -1) ? (" on index " + index)
                                        : "")
                                + " for component " + c);
                    }
                }
            }
        }
        
        /**
         * Unregisters the specified component.
         * @param c The component to unregister.
         */        
        public void unregisterComponent(final Component c)
        {
            unregisterComponent(c, -1);
        }
        
        /**
         * Unregisters the specified index of the given component.
         * @param c The component to unregister.
         * @param index The index of the component to unregister.
         */        
        public void unregisterComponent(final Component c, final int index)
        {
            if ( mElements.isEmpty() )
                return;
            
            final Hashtable<Integer, KeyStroke> entry = getElementEntry(c);
            
            // not registered
            if (entry == null)
                return;
            
            // An index that is not registered removes nothing, but an entry that is already empty
            // is still dropped below.
            if ( entry.containsKey(new Integer(index)) )
            {
                entry.remove(new Integer(index));
                
                // debugging information
                if (isTracing())
                {
                    trace("Unregister Key"
                            + ((index != -1) ? (" on index " + index)
                                    : "")
                            + " for component " + c);
                }
            }
            
            // Dropping the component once its last index is gone keeps mElements.isEmpty() meaning
            // "no key registered". isAccessKeyManagerActive, isHotKeyManagerActive and the early
            // exits in processKeyEvent and triggerKeyVisualization rely on this.
            if ( entry.isEmpty() )
            {
                // don't iterate over whole hash, only remove this element
                removeElementEntry(c, true);
            }
        }

        /**
         * Unregisters all registered components in the given window. Entries
         * whose component has already been garbage collected are removed too.
         * @param w The window for which all managed components need to be released.
         */        
        public void unregisterAllComponentsInWindow(final Window w)
        {
            // Removing through the keySet iterator deletes the Hashtable entry itself. It also
            // purges every entry whose component has already been collected, whatever the window.
            Iterator<WeakReference<Component>> iter = mElements.keySet().iterator();
            while(iter.hasNext())
            {                
                final WeakReference<Component> cref = iter.next();
                final Component c = cref.get();
                if ( c == null || SwingUtilities.isDescendingFrom(c, w) )
                {
                    iter.remove();
                }
            }
            
            // debugging information
            if (isTracing())
            {
                trace("Unregister Keys for all components in window " + w);
            }
        }

        /**
         * Processes the specified KeyEvent with respect to shortcut leader
         * keys which require a more complex sequence logic.
         * @param e The key KeyEvent to process
         */        
        protected void processKeyEvent(final KeyEvent e)
        {
            if (mElements.isEmpty())
            {
                return;
            }

            final int keyId = e.getID();
            final int keyCode = e.getKeyCode();
            
            // determine the used key modifier
            int modifiersEx = (!e.isShiftDown() ? e.getModifiersEx() : (e.getModifiersEx() ^ InputEvent.SHIFT_DOWN_MASK )); 
                        
            // check that getKeyModifier is expected & pressed
            // also verify, that only this modifier is pressed (or no modifier at all)
            final boolean modPressed = ((modifiersEx ==0 && keyCode == getKeyCode()) || modifiersEx == getKeyModifier()); 
            // Two cases pass. The first is the leader key itself with no modifier reported, which
            // covers its release, since a released modifier key no longer appears in
            // getModifiersEx(). The second is exactly the configured modifier; any further
            // modifier besides Shift rejects the event.
            if ( !modPressed )
            {
                return;
            }
                    
            // Hot- or AccessKey or their leader key has been pressed or released by user
            final boolean displayedKeys = mDisplayKeys;
            // displayedKeys holds the state before this event, so visualization starts only on the
            // first press. Auto-repeated presses while the key is held do not trigger it again.
            if ( keyId == KeyEvent.KEY_PRESSED )
            {
                processKeyPressedEvent(e);
                    
                // see handling for (keyId == KeyEvent.KEY_RELEASED)
                mDisplayKeys = true;
                
                if ( !displayedKeys )
                    triggerKeyVisualization();
            }
            else if ( keyId == KeyEvent.KEY_RELEASED )
            {
                processKeyReleasedEvent(e);
                    
                // Only releasing the leader key ends the display. Releasing another key while the
                // modifier is still held keeps the keys shown, and the clearing repaint runs only
                // if they were shown.
                if ( keyCode == getKeyCode() )
                {
                    mDisplayKeys = false;
                        
                    if ( displayedKeys )
                    {
                        triggerClearRepaint(e.getComponent());
                    }
                }
            }
        }
        
        /**
         * Returns the KeyStroke registered for the specified index.
         * @param c The component to retrieve the key for.
         * @param index The index of the requested key.
         * @return the registered key stroke.
         */        
        public KeyStroke getRegisteredKey(final Component c, final int index)
        {
            final Hashtable<Integer, KeyStroke> entry = getElementEntry(c);
            if (entry == null)
                return null;
            
            return entry.get(new Integer(index)); 
        }

        /**
         * Indicates whether the keys of a component need to be displayed
         * by taking its visibility state into account.
         * @param c the target component
         * @return indicates whether the key must be displayed or not
         */        
        public boolean shouldDisplayKey(final Component c)
        {
            return shouldDisplayKey(c, -1, false);
        }
        
        /**
         * Indicates whether the keys at the specified index of a component
         * need to be displayed by taking its visibility state into account.
         * 
         * @param c the target component
         * @param index the registered index to check for.
         * @return indicates whether the key must be displayed or not
         */        
        public boolean shouldDisplayKey(final Component c, final int index)
        {
            return shouldDisplayKey(c, index, false);
        }
        
        /**
         * Auxiliary method for {@link #shouldDisplayKey(Component)} and
         * {@link #shouldDisplayKey(Component, int)} to enable tracing.
         * @param c the target component
         * @param index the registered index to check for.
         * @param trace enables tracing of the decision
         * @return indicates whether the key must be displayed or not
         */        
        protected boolean shouldDisplayKey(final Component c, final int index, final boolean trace)
        {
            return shouldDisplayKey(c, index, trace, true);
        }
        
        /**
         * @param checkContainerStateOnly passed on to
         *            {@link #isValidComponentState(Component, int, boolean)}.
         */        
        protected boolean shouldDisplayKey(final Component c, final int index, final boolean trace, final boolean checkContainerStateOnly)
        {
            // Keys are shown only while the leader key is held, that is, between its press and its
            // release or a loss of window focus.
            if (!mDisplayKeys)
                return false;

            final Hashtable<Integer, KeyStroke> entry = getElementEntry(c);
            if ( entry == null )
            {
                if (trace)
                    traceExt("_1", "shouldDisplayKey - component not registered! " + c);
                
                return false;    
            }
            else if ( !entry.containsKey(new Integer(index)) )
            {
                if (trace)
                    traceExt("_1", "shouldDisplayKey - index for component not registered! " + c);
                
                return false;
            }
            else if ( !isValidComponentState(c, index, checkContainerStateOnly) )
            {
                if (trace)
                    traceExt("_1", "shouldDisplayKey - invalid component state! " + c);
                
                return false;
            }
                    
            final Window w = SwingUtilities.getWindowAncestor(c);
            // The component's window must be both active and focused; a component with no window
            // ancestor is never displayed.
            if ( w == null || !w.isActive() || !w.isFocused() )
            {
                if (trace)
                    traceExt("_1", "shouldDisplayKey - invalid window state! " + c);
                
                return false;
            }
            
            // only display if key is not already registered in scope
            return !isKeyRegisteredInScope(entry.get(new Integer(index)));
        }
        
        /**
         * Verification of the visibility state of the provided {@link Component}
         * @param c the component to check
         * @param index the registered index
         * @return true if and only if the displayed key needs to be visible
         */        
        protected boolean isValidComponentState(final Component c, final int index)
        {
            return isValidComponentState(c, index, false);
        }
        
        /**
         * Verifies the visibility state of the provided {@link Component}
         * @param c the component to check
         * @param index the registered index
         * @param checkContainerStateOnly not evaluated by this implementation.
         * @return true if and only if the displayed key needs to be visible
         */        
        protected boolean isValidComponentState(final Component c, final int index, final boolean checkContainerStateOnly)
        {
            if (c == null)
            {
                return false;
            }
            else
            {
                // Swing valid
                final boolean swingValid = (c.isVisible() && c.isShowing() && c.isEnabled());
                
                // WDP valid
                final boolean wdpValid = WdpUtilities.isVisibleWDState(c) && (!(c instanceof WdpEnabledI) || ((WdpEnabledI)c).isWdpEnabled());

                // Both must be true
                return (swingValid && wdpValid);
            }
        }
    	
        /**
         * Verifies whether the given <i>KeyStroke</i> is already
         * registered in the scope of the current focus owner, which means
         * that it is used as a keyboard action. In this case the key must
         * not be visualized.
         * @param ks the keystroke to check for.
         * @return Indicates whether the key stroke is registered in the current scope
         * @see #isKeyRegisteredInScope(Component, KeyStroke) 
         */        
        protected boolean isKeyRegisteredInScope(final KeyStroke ks)
        {
            return isKeyRegisteredInScope(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(),
                    ks);
        }
        
        /**
         * Verifies whether the given <i>KeyStroke</i> is already registered in
         * the scope of the given component, which means that it is used as a
         * keyboard action. In this case the key must not be visualized.
         * 
         * @param c the target component
         * @param ks the keystroke to check for.
         * @return Indicates whether the key stroke is registered in the scope of the component
         */        
        protected boolean isKeyRegisteredInScope(final Component c, final KeyStroke ks)
        {
            return(isKeyRegisteredInScopeGetBindingKey(c, ks) != null);
        }
        
        /**
         * Verifies whether the given <i>KeyStroke</i> is already registered in
         * the scope of the focus owner.
         * 
         * In case the key is already registered the binding key will be
         * returned, if not so the method returns <i>null</i>.
         * 
         * @param ks the keystroke to check for.
         * @return the binding key if keystroke is registered, otherwise null.
         */        
        protected String isKeyRegisteredInScopeGetBindingKey(final KeyStroke ks)
        {
            return isKeyRegisteredInScopeGetBindingKey(
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(),
                    ks);
        }
        
        /**
         * Verifies whether the given <i>KeyStroke</i> is already registered in
         * the component, container or window key maps of the given component.
         * 
         * In case the key is already registered the binding key will be
         * returned, if not so the method returns <i>null</i>.
         * 
         * @param c the target component
         * @param ks the keystroke to check for.
         * @return the binding key if keystroke is registered, otherwise null.
         */        
        protected String isKeyRegisteredInScopeGetBindingKey(final Component c, KeyStroke ks)
        {
            // Both the pressed and the released variant of the stroke are looked up, so a binding
            // on either one hides the key.
            final int type = ks.getKeyEventType();
            
            String binding = null;
            KeyStroke ks2;
            
            if (type == KeyEvent.KEY_PRESSED)
            {
                // also check the release stroke
                ks2 = KeyStroke.getKeyStroke(ks.getKeyCode(), ks.getModifiers(), true);
            }
            else if (type == KeyEvent.KEY_RELEASED)
            {
                // also check the press stroke
                ks2 = KeyStroke.getKeyStroke(ks.getKeyCode(), ks.getModifiers(), false);
            }
            else
            {
                // check press and release stroke with character defined
                ks = KeyStroke.getKeyStroke(ks.getKeyChar(), ks.getModifiers(), false);
                ks2 = KeyStroke.getKeyStroke(ks.getKeyChar(), ks.getModifiers(), true);
            }
            
            ComponentKeyMap fkm = new ComponentKeyMap(c, false);
            // The original stroke wins over its counterpart when the map contains it.
            binding = fkm.containsKey(ks) ? fkm.get(ks) : fkm.get(ks2);
            if (binding == null)
            {
                // The search widens from component to container to window scope, and stops at the
                // first scope with a binding. Each wider map is built with the key sets of the
                // narrower maps.
                ContainerKeyMap ckm = new ContainerKeyMap(c, fkm.keySet(), false);
                binding = ckm.containsKey(ks) ? ckm.get(ks) : ckm.get(ks2);
                if (binding == null)
                {
                    WindowKeyMap wkm = new WindowKeyMap(c, fkm.keySet(), ckm.keySet(), false);
                    binding = wkm.containsKey(ks) ? wkm.get(ks) : wkm.get(ks2);
                    if (binding == null)
                    {
                        return null;
                    }
                }
            }

            traceExt("_1", "Keystroke " + ks + " is already registered in scope! (bindingKey: " + binding + ")");
            return binding;
        }

        /**
         * Initial logic that triggers the visualization of the keys of associated components.
         */        
        protected void triggerKeyVisualization()
        {
            if (mElements.isEmpty())
            {
                return;
            }
            // Only the focused window is visualized, and only if it is a RootPaneContainer;
            // otherwise nothing is painted and no focus listener is added.
            final Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();

            if (w == null || !(w instanceof RootPaneContainer))
            {
                return;
            }
            
            final Iterator<WeakReference<Component>> iter = mElements.keySet().iterator();
            boolean paintTriggered = false;
            while (iter.hasNext())
            {
                final WeakReference<Component> cref = iter.next();
                final Component c = cref.get();

                if (c != null && SwingUtilities.isDescendingFrom(c, w))
                {
                    // found a component of the active window
                    final Hashtable<Integer, KeyStroke> ch = getElementEntry(c);
                    // ch cannot be null here, because c was just read from a key of mElements.
                    Iterator<Integer> iter2 = ch.keySet().iterator();
                    
                    boolean shouldTrigger = false;
                    // One index in a valid state is enough to paint the component; the rest are
                    // not checked.
                    while (!shouldTrigger && iter2.hasNext())
                    {
                        shouldTrigger = isValidComponentState(c, iter2.next().intValue());
                    }

                    if (shouldTrigger)
                    {
                        triggerKeyVisualizationImpl(c);
                        paintTriggered = true;
                    }
                }
            }
            
            // The listener is added only when something was painted. On the first focus loss it
            // removes itself, ends the display and repaints the window to clear the keys.
            if (paintTriggered)
            {
                // stop the visualization of the keys when the window loses focus
                w.addWindowFocusListener(new WindowAdapter() {
                    @Override
                    public void windowLostFocus(WindowEvent e)
                    {
                        final Window w = e.getWindow();
                        w.removeWindowFocusListener(this);
                        mDisplayKeys = false;
                        triggerClearRepaint(w);
                    }
                });
            }
        }
        
        protected boolean hasElementEntries()
        {
            return !mElements.isEmpty();
        }
        
        protected Set<WeakReference<Component>> getElementEntryList()
        {
            return mElements.keySet();
        }
        
        /**
         * Simply and "safely" searches the whole hashtable for the given
         * component.
         * @param c the component to search and return the related hashtable
         *            entry for.
         */        
        protected Hashtable<Integer, KeyStroke> getElementEntry(final Component c)
        {
            // A linear scan is needed because WeakReference keys compare by identity, so a new
            // reference cannot serve as a lookup key. c must not be null; collected references
            // yield null and never match.
            final Enumeration<WeakReference<Component>> elemRefs = mElements.keys();
            while(elemRefs.hasMoreElements())
            {
                final WeakReference<Component> key = elemRefs.nextElement();
                if (c.equals(key.get()))
                {
                    return mElements.get(key);
                }            
            }
            return null;
        }
        
        /**
         * Auxiliary method to remove a component entry.
         * @param c The component to remove.
         * @param removeElement Flag indicating whether the component shall be
         *            removed or only the available indices.
         */        
        protected void removeElementEntry(final Component c, final boolean removeElement)
        {
            removeElementEntry(c, -1, removeElement);
        }
        
        /**
         * Auxiliary method to remove a component entry.
         * @param c The component to remove.
         * @param index The index of the entry to remove.
         * @param removeElement Flag indicating whether the component shall be
         *            removed or only the available indices.
         */        
        protected void removeElementEntry(final Component c, final int index, final boolean removeElement)
        {
            // use Iterator to avoid ConcurrentModificationException when
            // triggering the removal of the current element
            final Iterator<WeakReference<Component>> iter = mElements.keySet().iterator();
            while(iter.hasNext())
            {
                final WeakReference<Component> key = iter.next();
                if (c.equals(key.get()))
                {
                    // With removeElement false, only the given index goes, and the whole entry
                    // only when it becomes empty. With true, the entry goes regardless of index.
                    if (!removeElement)
                    {
                        final Hashtable<Integer, KeyStroke> entry = mElements.get(key);
                        entry.remove(new Integer(index));
                        
                        if (entry.isEmpty())
                        {
                            iter.remove();
                        }
                    }
                    else
                    {
                        iter.remove();
                    }
                    break;
                }            
            }
        }
        
        // tracing helpers
        
        /**
         * Indicates whether tracing is switched on
         * @return the trace state
         */        
        protected boolean isTracing()
        {
            return T.race();
        }

        protected void trace(String text)
        {
            T.race(getTraceKey(), text);
        }

        protected void traceExt(String keyExt, String text)
        {
            T.race(getTraceKey() + keyExt, text);
        }

        protected void traceError(String text)
        {
            T.raceWarning(text);
        }


        // abstract methods
        
        protected abstract String getTraceKey();
            
        /**
         * Components rejected here are never registered; registerComponent only reports an error
         * for them.
         */
        protected abstract boolean isSlippyKeyComponent(Component c);
        
        /**
         * Called for each component of the focused window that has at least one index in a valid
         * state.
         */
        protected abstract void triggerKeyVisualizationImpl(Component c);

        /**
         * Called with the event's source component when the leader key is released, or with the
         * window when it loses focus.
         */
        protected abstract void triggerClearRepaint(Component c);
        
        /**
         * Handles a KEY_PRESSED event of the key sequence.
         * Empty default implementation.
         * @param e the key event
         */
        protected void processKeyPressedEvent(final KeyEvent e) {}
        
        /**
         * Handles a KEY_RELEASED event of the key sequence.
         * Empty default implementation.
         * @param e the key event
         */
        protected void processKeyReleasedEvent(final KeyEvent e) {}
        
    } // AbstractKeyManager

} // SlippyKeyManager
