package com.sap.platin.base.control.usability;

import com.sap.platin.base.control.usability.util.ContainerKeyMap;
import com.sap.platin.base.util.ArrayEnumerator;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;
import com.sap.vmint.swing.UIAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class is used to register default buttons for certain visual components. While default
 * buttons are registered, a property change listener on the current
 * {@link java.awt.KeyboardFocusManager} tracks focus changes and sets the matching default
 * button on the root pane. If all registered default buttons are removed, the listener
 * gets removed again.
 */
public class DefaultButtonManager {

    private static DefaultButtonManager mInstance;
    
    private HashMap<Window, HashMap<Container, JButton>> mWindowMap = null;
    private DefaultButtonFocusListener mFocusListener = null;
    private WindowListener mWindowListener = null;
    private DefaultButtonHierarchyListener mButtonHierarchyListener = null;
    private HashMap<Container, JButton> mPreRegistrationMap = null;
    
    public static final DefaultButtonManager getInstance() {
        // Lazy creation without synchronization, so callers are expected to use the event dispatch
        // thread.
        if (mInstance == null) {
            mInstance = new DefaultButtonManager();
        }
        return mInstance;
    }
    
    /**
     * Checks if a default button will be triggered by the default button keystrokes
     * on the currently focused component. This is not the case, if the focused
     * component is not an instance of JComponent, if it has its own InputMap/ActionMap
     * registration for a default button keystroke (other than the default button
     * wrapping action), if a container key map of the component contains the
     * keystroke, or if the component is a combobox with a visible popup list.
     *
     * @return true, if a default button will be triggered, false otherwise
     */
    public static boolean canTriggerDefaultButton() {
        Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().
            getFocusOwner();

        if (!(fo instanceof JComponent)) {
            return false;
        }

        JComponent jfo = (JComponent)fo;
        ContainerKeyMap contMap = new ContainerKeyMap(jfo, null);
        ActionMap am = jfo.getActionMap();
        ArrayEnumerator keys = new ArrayEnumerator((Object [])UIManager.get(
                "RootPane.defaultButtonWindowKeyBindings"));

        while (keys.hasMoreElements()) {
            KeyStroke dbKey = KeyStroke.getKeyStroke(keys.nextElement().
                toString());
            // The binding table alternates keystroke strings and binding names, so each pass
            // consumes two elements; an odd-length table would make the second nextElement fail.
            Object dbBind = keys.nextElement();

            if ("press".equals(dbBind)) {
                Object cBind = jfo.getInputMap(JComponent.WHEN_FOCUSED).get(
                        dbKey);

                // A binding that is already the wrapper still reaches the default button, so only
                // other component bindings block it.
                if (cBind != null && !(am.get(cBind) instanceof 
                        DefaultButtonActionWrapper)) {
                    return false;
                }

                if (!(fo instanceof JComboBox)) {
                    // Container key maps are checked only for non-combobox components; any match
                    // means the container consumes the keystroke first.
                    if (contMap.containsKey(dbKey)) {
                        return false;
                    }
                } else {
                    // For a combobox the first "press" binding decides the result: an open popup
                    // consumes the keystroke, a closed one lets it reach the default button.
                    return !((JComboBox)fo).isPopupVisible();
                }
            }
        }
        // Reached when no "press" binding is blocked; an empty binding table also yields true.
        return true;
    }
    
    /**
     * Creates a wrapping action for each input map/action map mapping of the component
     * that is bound to a default button keystroke (RootPane.defaultButtonWindowKeyBindings
     * UIManager entry). The original action is wrapped in the wrapping action and the
     * wrapping action gets set in the action map. When the key is pressed, the execution
     * order is:
     *   1 - Original action
     *   2 - Default button action of the root pane of the component
     *
     * This ensures that the action mapping of the component is not lost and that the
     * default button action gets triggered as well.
     * 
     * @param c - component whose default button key bindings should be wrapped
     */
    public static void setupDefaultButtonWrappingAction(JComponent c) {
        ArrayEnumerator keys = new ArrayEnumerator((Object[]) UIManager.get(
                    "RootPane.defaultButtonWindowKeyBindings"));
        InputMap cInputMap = c.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap cActionMap = c.getActionMap();

        while (keys.hasMoreElements()) {
            KeyStroke dbKey = KeyStroke.getKeyStroke(keys.nextElement().
                    toString());
            Object dbBind = keys.nextElement();
            Object cBind = cInputMap.get(dbKey);

            // Only keystrokes the component already binds are wrapped; unbound keys reach the root
            // pane binding anyway. Calling this twice wraps the wrapper again, so the default
            // button action would then run twice.
            if (cBind != null) {
                cActionMap.put(cBind,
                    new DefaultButtonActionWrapper(dbKey, dbBind,
                        cActionMap.get(cBind)));
            }
        }
    }
    
    private DefaultButtonManager() {}
    
    /**
     * Register the default button for a specific container. If already a default button for the
     * container is registered, replace the default button with the new one. If a button gets not
     * longer a default button, removeDefaultButton(JButton defaultButton) can be used to remove
     * the default button out of the mapping collection. 
     * The default button listeners will be activated the first time a default button is added.
     * If the last default button is removed out of mapping collection, the listeners will be
     * removed. If a default button that is registered previously gets removed from the
     * component hierarchy, a HierarchyListener for JButton components takes the responsibility
     * of removing the default button from the manager...
     *
     * @param container - container that should trigger the default button
     * @param defaultButton - default button for the specific container
     *
     * @see #removeDefaultButton(JButton)
     */
    public void addDefaultButton(Container container, JButton defaultButton) {
        Window w;
        JRootPane rp;

        // probably the container is in adding state...
        rp = SwingUtilities.getRootPane(container);
        // The window is derived from the root pane, so both are null while the container is not
        // yet in a window, and registration is then silently dropped.
        w = (rp != null) ? SwingUtilities.getWindowAncestor(rp) : null;

        if ((w == null) || (rp == null)) {
            return;
        }

        HashMap<Window, HashMap<Container, JButton>> map = getWindowMap();
        HashMap<Container, JButton> entry;

        // Must run before the window and hierarchy listeners are attached below; on the first
        // registration those listeners are still null until this call creates them.
        checkActivation(true);

        if (!map.containsKey(w)) {
            map.put(w, entry = new HashMap<Container, JButton>(3));
            // mWindowListener has been created by checkActivation(true) above.
            w.addWindowListener(mWindowListener);
        } else {
            entry = map.get(w);
        }

        if (T.race("DEFAULTBUTTON")) {
            if (!entry.containsKey(container)) {
                T.race("DEFAULTBUTTON",
						"ADD default button entry for container - button " +
						getButtonInfo(defaultButton) + " ,container " +
						GuiObjectInfo.getClassName(container));
            } else {
                T.race("DEFAULTBUTTON",
						"REPLACE previous default button entry for container - " +
						"new button " + getButtonInfo(defaultButton) + " ," +
						"old button " + getButtonInfo(entry.get(container)) + " ," +
						"container " + GuiObjectInfo.getClassName(container));
            }
        }

        // One button per container; an existing entry for the container is replaced, while the
        // same button may serve several containers.
        entry.put(container, defaultButton);
        // Adding the same listener again on each registration stacks duplicates; the hierarchy
        // listener removes itself once per hiding event.
        defaultButton.addHierarchyListener(mButtonHierarchyListener);
    }
    
    /**
     * Removes a default button from the default button collection. If no more default
     * button exist, the default button listeners get deactivated and removed.
     *
     * @param defaultButton - default button to remove
     *
     * @see #addDefaultButton(Container, JButton)
     */
    public void removeDefaultButton(JButton defaultButton) {
        // The window is looked up from the button; a button already detached from its window is
        // searched for in the map instead.
        Window w = SwingUtilities.getWindowAncestor(defaultButton);

        if (w == null) {
            for (Window mw : getWindowMap().keySet()) {
                if (getWindowMap().get(mw).containsValue(defaultButton)) {
                    w = mw;
                    break;
                }
            }
        }

        if (w == null) {
            return;
        }

        HashMap<Window, HashMap<Container, JButton>> map = getWindowMap();

        if (!map.containsKey(w)) {
            return;
        }

        HashMap<Container, JButton> entry = map.get(w);

        if (!entry.containsValue(defaultButton)) {
            return;
        }

        Iterator<Container> iter = entry.keySet().iterator();

        while (iter.hasNext()) {
            Container c = iter.next();

            // Identity comparison; only the first container mapped to this button is removed,
            // other containers sharing it stay registered.
            if (entry.get(c) == defaultButton) {
                entry.remove(c);

                if (T.race("DEFAULTBUTTON")) {
                    T.race("DEFAULTBUTTON",
						"REMOVE default button entry for container - button " +
						getButtonInfo(defaultButton) + " ,container " +
						GuiObjectInfo.getClassName(c));
                }

                break;
            }
        }

        // check if there is any other entry for the defined window...
        if (entry.isEmpty()) {
            // Dropping the last container of a window removes the window key, which lets the
            // global listeners be released when all windows are empty.
            map.remove(w);
        }

        // check if there is any other default button span over all windows
        if (map.isEmpty()) {
            checkActivation(false);
        }
    }
    
    /**
     * Pre register the given default button for the specified container. Every mapping
     * will be stored in a HashMap object. The list of associated default buttons
     * will be handled later, at the time when the method
     * <code>addAllPreRegisteredDefaultButtons()</code> is called. The default button
     * can be null to remove a mapping that is stored in the default button map.
     * 
     * @param container - specific container
     * @param button - associated default button for the container (button may be null)
     */
    public void preRegisterDefaultButton(Container container, JButton button) {
        HashMap<Container, JButton> map = getPreReistrationMap();
        
        // A null button is stored on purpose and later means removal; a second call for the same
        // container overwrites the earlier one.
        map.put(container, button);
    }
    
    /**
     * Add all previous pre-registered default buttons. Take a look at
     * <code>preRegisterDefaultButton</code> to get information about the
     * pre-registration API. Containers pre-registered with a null button get
     * their registered default button removed. Afterwards the pre-registration
     * map is cleared.
     */
    public void addAllPreRegisteredDefaultButtons() {
        HashMap<Container, JButton> map = mPreRegistrationMap;
        
        if (map != null) {
            Iterator<Container> iter = map.keySet().iterator();
            
            while (iter.hasNext()) {
                Container c = iter.next();
                JButton db = map.get(c);
                
                if (db != null) {
                    // addDefaultButton may skip containers not yet in a window; such
                    // pre-registrations are lost because the map is cleared below.
                    addDefaultButton(c, db);
                } else {
                    Window w = SwingUtilities.getWindowAncestor(c);
                    
                    if (w != null) {
                        HashMap<Container, JButton> entry = 
                            getWindowMap().get(w);
                        
                        if ((entry != null) && entry.containsKey(c)) {
                            // Removal goes by button, so it removes the first container mapped to
                            // that button, which may not be c if the button is shared.
                            removeDefaultButton(entry.get(c));
                        }
                    }
                }
            }
            
            mPreRegistrationMap.clear();
            mPreRegistrationMap = null;
        }
    }

    /**
     * Activates or deactivates the default button listeners. Activation or removal is
     * done by registering / unregistering the focus listener at the current
     * KeyboardFocusManager for the property "permanentFocusOwner". Only the first
     * activation request is handled, so no multiple instances of the listener
     * get registered...
     *
     * @param activate - if true, activate the listeners (if not yet active);
     *                   if false, deactivate them (if active)
     */
    private void checkActivation(boolean activate) {
        KeyboardFocusManager kfm = KeyboardFocusManager.
            getCurrentKeyboardFocusManager();

        // The focus listener doubles as the "active" flag; the window and hierarchy listeners are
        // created and dropped together with it.
        if (activate && (mFocusListener == null)) {
            mFocusListener = new DefaultButtonFocusListener();
            kfm.addPropertyChangeListener("permanentFocusOwner",
                mFocusListener);
            mWindowListener = new DefaultButtonWindowListener();
            mButtonHierarchyListener = new DefaultButtonHierarchyListener();

            T.race("DEFAULTBUTTON", "INITIALIZE AND REGISTER GLOBAL LISTENER...");
        } else if (!activate && (mFocusListener != null)) {
            // Removal uses the current focus manager, so if it was replaced since activation the
            // original registration is not removed.
            kfm.removePropertyChangeListener("permanentFocusOwner", 
                    mFocusListener);
            mFocusListener = null;
            mWindowListener = null;
            mButtonHierarchyListener = null;

            T.race("DEFAULTBUTTON", "UNREGISTER GLOBAL LISTENER...");
        }
    }
    
    /**
     * Lazy instantiation of default button map (map between a window and the mapping of
     * its registered containers to their default buttons).
     *
     * @return default button map
     */
    private HashMap<Window, HashMap<Container, JButton>> getWindowMap() {
        if (mWindowMap == null) {
            mWindowMap = new HashMap<Window, HashMap<Container, JButton>>();
        }

        return mWindowMap;
    }

    private HashMap<Container, JButton> getPreReistrationMap() {
        if (mPreRegistrationMap == null) {
            mPreRegistrationMap = new HashMap<Container, JButton>();
        }

        return mPreRegistrationMap;
    }

    /**
     * Transforms a default button into a [text: ..., name: ...] string representation
     * for logging purposes. If neither text nor name is set, the button's toString()
     * value is used.
     *
     * @param button - button that should be transformed
     * @return button identification string
     */
    private String getButtonInfo(JButton button) {
        String text = button.getText();
        String name = button.getName();
        boolean textDef = text != null && text.length() > 0;
        boolean nameDef = name != null && name.length() > 0;

        // Example: text "OK", no name gives "[text: OK, ]"; both empty gives the bracketed
        // toString().
        return "[" + (textDef ? ("text: " + text + ", ") : "") +
            (nameDef ? ("name: " + name) : "") +
            ((!nameDef && !textDef) ? button.toString() : "") + "]";
    }

    /**
     * Specific property change listener that is used for default button processing.
     * It is active only if at least one default button setting exists (corresponding
     * listener gets registered at the KeyboardFocusManager). The listener gets
     * informed if the permanentFocusOwner property changes in the manager. It looks
     * for the innermost registered container of the window that contains the newly
     * focused component and sets its default button on the root pane. A default button
     * that was set on the root pane by other code is remembered and restored if the
     * focused component is not below any of the registered containers.
     */
    private static class DefaultButtonFocusListener
        implements java.beans.PropertyChangeListener {
        private HashMap<Window, JButton> mCustomButtonMap = new HashMap<Window, JButton>(6);

        public void propertyChange(final PropertyChangeEvent evt) {
            Component fo = (Component)evt.getNewValue();

            if (fo == null) {
                return;
            }

            JRootPane rp = SwingUtilities.getRootPane(fo);
            Window w = (rp != null) ? SwingUtilities.getWindowAncestor(rp) : null;

            // probably the root pane is in adding state...
            if ((w == null) || (rp == null)) {
                return;
            }

            // get the mapping of registered containers to default buttons of the window
            HashMap<Container, JButton> entry = DefaultButtonManager.
                getInstance().getWindowMap().get(w);

            if (entry == null) {
                return;
            }

            Iterator<Container> iter = entry.keySet().iterator();
            Container scope = null;

            while (iter.hasNext()) {
                Container tmp = iter.next();

                // Keeps the deepest registered container holding the focus owner: a candidate
                // replaces the current scope only if it lies inside it. Sibling containers both
                // holding the owner cannot occur, so iteration order does not matter.
                if (SwingUtilities.isDescendingFrom(fo, tmp) && 
                       (
                           (scope == null) ||
                           SwingUtilities.isDescendingFrom(tmp, scope)))
                {
                    scope = tmp;
                }
            }

            JButton registered = rp.getDefaultButton();

            if (scope != null) {
                JButton button = entry.get(scope);

                if (registered != button) {
                    // remember a default button that is not managed here
                    if (!entry.containsValue(registered)) {
                        mCustomButtonMap.put(w, registered);
                    }

                    rp.setDefaultButton(button);

                    if (T.race("DEFAULTBUTTON")) {
                        T.race("DEFAULTBUTTON",
							"SCOPE REGISTRATION for default button - button " +
							DefaultButtonManager.getInstance().getButtonInfo(
								button));
                    }

                    // repaint new default button
                    if (button != null) {
                        button.repaint();
                    }
                }
            } else {
                JButton custom = mCustomButtonMap.get(w);

                if (registered != custom) {
                    rp.setDefaultButton(custom);

                    if (T.race("DEFAULTBUTTON")) {
                        T.race("DEFAULTBUTTON", 
							"RESET of default button - " +
							((custom != null)
							? ("custom button " +
							   DefaultButtonManager.getInstance().getButtonInfo(
								   custom)) : "no default button registered."));
                    }

                    // repaint new default button
                    if (custom != null) {
                        custom.repaint();
                    }
                }
            }

            // The previous default button is repainted so it loses its default-button look.
            if (registered != null) {
                registered.repaint();
            }
        }

        public void removeWindowEntry(Window w) {
            if (mCustomButtonMap.containsKey(w)) {
                mCustomButtonMap.remove(w);
            }
        }
    }

    /**
     * Window listener for all <code>Window</code> instances that have a
     * default button handling. If a window is closed, the corresponding map
     * entry in the manager is removed.
     */
    private static class DefaultButtonWindowListener extends WindowAdapter {
        public void windowClosed(WindowEvent e) {
            Window w = e.getWindow();
            DefaultButtonManager dbm = DefaultButtonManager.getInstance();
            HashMap<Container, JButton> entry = dbm.getWindowMap().get(w);

            if (entry == null) {
                return;
            }

            // Clears the remembered custom button so the closed window is not retained by the
            // focus listener.
            DefaultButtonManager.getInstance().mFocusListener.removeWindowEntry(w);

            // iterate over a copy, removeDefaultButton() modifies the entry
            Iterator<JButton> iter = new ArrayList<JButton>(entry.values()).iterator();

            while (iter.hasNext()) {
                dbm.removeDefaultButton(iter.next());
            }

            w.removeWindowListener(this);
        }
    }

    private static class DefaultButtonHierarchyListener
        implements HierarchyListener {
        public void hierarchyChanged(HierarchyEvent e) {
            if (e.getID() == HierarchyEvent.HIERARCHY_CHANGED) {
                long flags = e.getChangeFlags();

                // Only showing changes matter; a button that becomes hidden is treated as gone and
                // unregistered.
                if ((flags & HierarchyEvent.SHOWING_CHANGED) == 
                        HierarchyEvent.SHOWING_CHANGED) {
                    JButton button = (JButton)e.getSource();

                    if (!button.isShowing()) {
                        button.removeHierarchyListener(this);
                        DefaultButtonManager.getInstance().removeDefaultButton(
                            button);
                    }
                }
            }
        }
    }

    /**
     * Default button action wrapper implementation.
     */
    private static class DefaultButtonActionWrapper extends AbstractAction {
        private Action mComponentAction;
        private KeyStroke mKeyStroke;
        private Object mBinding;

        public DefaultButtonActionWrapper(KeyStroke dbKey, Object dbBind, Action originalAction) {
            mKeyStroke = dbKey;
            mBinding = dbBind;
            mComponentAction = originalAction;
        }

        public void actionPerformed(ActionEvent e) {
            JRootPane rp = SwingUtilities.getRootPane((Component) e.getSource());
            boolean executeComponentAction = true;

            // A disabled UI action of the component is skipped, yet the default button still
            // fires.
            if (mComponentAction instanceof UIAction) {
                executeComponentAction = ((UIAction) mComponentAction).isEnabled();
            }

            if (executeComponentAction) {
                mComponentAction.actionPerformed(e);
            }

            // The default button action runs only if the root pane still binds this keystroke to
            // the same binding name in its window map.
            if (mBinding.equals(rp.getInputMap(
                        JComponent.WHEN_IN_FOCUSED_WINDOW).get(mKeyStroke)))
            {
                Action a = rp.getActionMap().get(mBinding);

                if (a != null) {
                    // The event source is the root pane so the default button action sees the same
                    // source as a direct root pane binding.
                    a.actionPerformed(new ActionEvent(
                            rp, e.getID(), e.getActionCommand()));
                }
            }
        }
    }
    
}
