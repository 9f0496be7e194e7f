package com.sap.platin.base.control.usability;

import com.sap.platin.base.control.usability.util.HelpWindowFactory;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Class to control the help window.
 * Singleton that manages all parions on the Helpwindow and possiibe
 * access points.
 * User of this class only have to call open...
 * Every other manageing is done inside this class.
 *
 */
public class HelpWindowManager implements PropertyChangeListener,
                                          HelpWindowFactory.HelpWindowCallbackI
{
    // singelton member
    private static HelpWindowManager sInstance;

    // single window instace
    private HelpWindowFactory.HelpWindowI mWindow;
    // current focus owner
    private JComponent mFocusOwner;
    // current focus owner, that shuld be locked
    private JComponent mLockedOwner;
    // number of focus listeners on controls
    private int mNumListeners;
    // instance ro remove the focus listener
    private FocusHandler mRemoveFocus;
    // the keystroke for key analyze
    private KeyStroke mKeyAnalyzeKeyStroke;
    // the key analyze action
    private AbstractAction mKeyAnalyzeAction;
    // expert mode flag
    private boolean mExpertMode = false;


    /**
     * Open the Key Analyze Window.
     */
    static public void openHelpWindow()
    {
        // Lazily creates the single manager on first use; getInstance has no synchronization, so
        // all static entry points are meant to be called from one thread, the Swing event thread.
        getInstance().doOpenHelpWindow();
    }

    /**
     * Close the Key Analyze Window.
     */
    static public void closeHelpWindow()
    {
        getInstance().doCloseHelpWindow();
    }

    /**
     * Focus the Key Analyze Window.
     */
    static public void focusHelpWindow()
    {
        getInstance().doFocusHelpWindow();
    }

    /**
     * private constructor.
     */
    private HelpWindowManager()
    {
        super();
        // Counts listeners added by addFocusListener minus those removed in
        // FocusHandler.focusLost; the close paths only report this count and never reset it.
        mNumListeners = 0;
        // create a action that activates the HelWindow
        mKeyAnalyzeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Routed through the static entry so a keystroke on any registered component opens
                // the window if needed and then focuses it.
                focusHelpWindow();
            }
        };
        // create the key stroke that activates the action (Ctrl+Shift+F3)
        int modifier = InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
        // Ctrl+Shift+F3, pressed; registerKeyAnalyzer binds this exact stroke, so changing it here
        // changes every binding made afterwards.
        mKeyAnalyzeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, modifier);

    }

    /**
     * Internal do open window.
     */
    private void doOpenHelpWindow()
    {
        // Opening twice is a no-op; the global listener is added only when no window exists, which
        // keeps it from being registered twice.
        if (mWindow == null) {
            // add global listener
            addGlobalFocusListener();
            // fetch current focus
            storeFocusOwner(null);
            // create description window
            mWindow = HelpWindowFactory.createHelpWindow(mFocusOwner, sInstance);
            // The focus owner is captured before the window is shown, since showing it can move
            // focus into the window itself.
            mWindow.requestShow();

            // A new handler per open; listeners from an earlier open are still removed by their
            // own handler on focus loss.
            mRemoveFocus = new FocusHandler();
            // With no focus owner at all mFocusOwner stays null and no listener is added.
            if (mFocusOwner != null) {
                addFocusListener(mFocusOwner);
            }
        }
    }

    /**
     * Internal do close window.
     */
    private void doCloseHelpWindow()
    {
        // Closing when nothing is open does nothing; the window reference is cleared here and also
        // in notifyClosed, so either path leaves the manager ready to reopen.
        if (mWindow != null) {
            // remove properychange listener
            removeGlobalFocusListener();
            // close window
            mWindow.requestClose();
            // reset member
            mWindow = null;
            // report number of open listeners

            T.race("KEYANALYZER",
                   String.format("Result: %d open listeners on components remain",
                                 mNumListeners));
        }
    }

    /**
     * Internal do focus window.
     */
    private void doFocusHelpWindow()
    {
        // Store focus owner for the reanalyze of key
        storeFocusOwner(null);
        // If window is not visible, open it
        if (mWindow == null) {
            // After openHelpWindow mWindow is set, so the requestFocus below does not hit null.
            openHelpWindow();
        }
        // Let User be able to read Helptext
        mWindow.requestFocus();
    }

    /**
     * Callback from window, that is is now closed.
     */
    public void notifyClosed()
    {
        // The window closed itself; clearing the reference first stops propertyChange and
        // FocusHandler from forwarding to it.
        mWindow = null;
        T.race("KEYANALYZER", "Instance of HelpWindow deregistered");
        // Remove the global focus listener
        removeGlobalFocusListener();
        // Report number of open listeners
        T.race("KEYANALYZER",
                String.format("Result: %d open listeners on components remain",
                              mNumListeners));
    }

    /**
     * Callback for the HelpWindow to perform a stored component action.
     */
    public void notifyPerformAction(KeyStroke key)
    {
        // Captured before restoreFocusOwner, which may null mFocusOwner when the component is no
        // longer displayable.
        T.race("KEYANALYZER",
               String.format("Action performed on component (key: %s)",
                             key));
        // Perform Action by given keystroke (KeyStroke which caused the change)
        final JComponent fo = mFocusOwner;
        // reset the focus the application window
        restoreFocusOwner();

        /**
         * This class is needed so Java runÄs in the correct order in the event
         * queue.
         * The event queue has to be called once "with restored focus", because
         * there the restoreFocusOwner()-call finishs. Because of this, the
         * second event queue is needed (which is
         * triggered with SwingUtilities.invokeLater(new TriggerKeyStroke...
         *
         */
        class TriggerKeyStroke implements Runnable
        {
            KeyStroke mKey;
            JComponent mComp;

            /**
             * Parameterconstructor.
             * @param key Keystroke to fire
             * @param comp Component to fire the keystroke on
             */
            public TriggerKeyStroke(KeyStroke key,
                                    JComponent comp)
            {
                mKey = key;
                mComp = comp;
            }

            /**
             * Run method to initialize added keylistener from inside the
             * event queue.
             */
            public void run()
            {
                // Runs one event-queue turn after the focus request, so the requested focus change
                // has a chance to complete before the owner is checked.
                KeyboardFocusManager kfm =
                    KeyboardFocusManager.getCurrentKeyboardFocusManager();
                Component owner = kfm.getFocusOwner();
                // The key event is only dispatched when the target really holds focus, so the
                // stroke never lands on a different component; if fo was null this line throws.
                if (mComp.equals(owner)) {
                    // The event time is the current wall-clock time in milliseconds; type,
                    // modifiers, code and char are all taken from the stored stroke.
                    kfm.dispatchKeyEvent(
                        new KeyEvent(mComp,
                                     mKey.getKeyEventType(),
                                     new Date().getTime(),
                                     mKey.getModifiers(),
                                     mKey.getKeyCode(),
                                     mKey.getKeyChar()));

                    T.race("KEYANALYZER",
                           String.format("KeyStroke %s fired on Component (%s).",
                                         mKey, mComp));
                } else {
                    // No focus on component fetched - cannot trigger keystroke
                   T.race("KEYANALYZER", "Component that should trigger the keystroke could not receive the focus.");
                }
                // reset members
                mKey = null;
                // References are dropped so this queued runnable does not keep the component
                // alive.
                mComp = null;

                /**
                 * Runnable for InvokeLater to focus help Window after action
                 * processes to display new description.
                 */
                Runnable focusBack = new Runnable() {
                    public void run() {
                        focusHelpWindow();
                    }
                };
                // Queued again so the action triggered by the key is processed before focus
                // returns to the help window and its description is refreshed.
                SwingUtilities.invokeLater(focusBack);
            }
        }
        // Deferred rather than dispatched directly, because the focus restored above is applied
        // asynchronously.
        SwingUtilities.invokeLater(new TriggerKeyStroke(key, fo));
    }
    /**
     * Callback for the HelpWindow to restore the focus.
     */
    public void notifyTransferFocus()
    {
        T.race("KEYANALYZER", "Focus transfered back to main window");
        // Does nothing but clear the stored owner when it is no longer displayable.
        restoreFocusOwner();
    }

    /**
     * Callback for the HelpWindow to fetch the components that has had the focus before.
     */
    public JComponent notifyGetLastComponent()
    {
        // check if previous component is still valid
        if (isFocusOwnerValid()) {
            // A component counts as valid while it is non-null and displayable; hidden or removed
            // components are forgotten here.
            T.race("KEYANALYZER", "Previous component still valid, returned");
            // return last component
            return mFocusOwner;
        } else {
            // return nothing - last component has been hidden
            mFocusOwner = null;
            T.race("KEYANALYZER", "Previous component is not available anymore");
            return null;
        }
    }
    //
    // property listener focus change method
    //

    /**
     * Returns the expert mode flag.
     * @return boolean : true if expert mode is set
     */
     public boolean isExpertMode()
     {
         return mExpertMode;
     }

     /**
      * Sets the expert mode flag.
      * @param expertMode boolean
      */
     public void setExpertMode(boolean expertMode)
     {
         mExpertMode = expertMode;
     }

    /**
     * PC listener method to fetch the focus change and frame lock events.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // check for focus change event
        String change = evt.getPropertyName();
        // Focus events are ignored while no window is open, although the listener may still be
        // registered.
        if (change.equals("focusOwner")) {
            if (mWindow != null) {
                if (evt.getNewValue() instanceof JComponent) {
                    // fetch focused component
                    JComponent comp = (JComponent) evt.getNewValue();
                    // check if properity was locked
                    GuiKeyboardFocusManager kfm = (GuiKeyboardFocusManager)
                        GuiKeyboardFocusManager.getCurrentKeyboardFocusManager();
                    // Focus that arrives in a locked frame is held in mLockedOwner and forwarded
                    // only once the matching frameLock change reports null.
                    if (kfm.isFrameLocked(comp)) {
                        // store lock is active for this component
                        mLockedOwner = comp;
                        // skip event
                        T.race("KEYANALYZER", "Event skipped - the root of the focused component is currently locked.");
                        return;
                    } else {
                        // reste locked flag
                        mLockedOwner = null;
                    }
                    T.race("KEYANALYZER",
                           String.format("Focus changed to component, sending to window (%s)",
                                         comp));
                    // send component to window
                    if (mWindow.componentChanged(comp)) {
                        // remove focus owner, because differs from component
                        storeFocusOwner(null);
                    }
                    // register focuslistener
                    addFocusListener(comp);
                }
            }
        }
        // Not an else branch; a single event is checked against both property names.
        change = evt.getPropertyName();
        if (change.equals("frameLock")) {
            // Reads mWindow without a null check; this relies on a locked owner only being
            // recorded while a window is open.
            if ((evt.getNewValue() == null) && (mLockedOwner != null)) {
                T.race("KEYANALYZER",
                       "Component unlocked - should be the new focus owner.");
                // The listener is added here only when the window reports a change, unlike the
                // focusOwner branch which always adds one.
                if (mWindow.componentChanged(mLockedOwner)) {
                    // remove focus owner, because differs from component
                    storeFocusOwner(null);
                    // register focuslistener
                    if (mFocusOwner != null) {
                        addFocusListener(mFocusOwner);
                    }
                }
                // reset member
                mLockedOwner = null;
            }
        }
    }

    /**
     * Method to store a focus owner.
     * @param defaultOwner : if not null, this component is used, otherwise
     * the current focus owner is fetched.
     * @return true: focus owner has been stored, false: calculeated focus owner, was no Jcomponent
     */
    private boolean storeFocusOwner(Component defaultOwner)
    {
        // A null argument means the owner is read from the current keyboard focus manager.
        if (defaultOwner == null) {
            // fetch current focused component
            KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            defaultOwner = fm.getFocusOwner();
        }

        // Non-JComponent owners, including null, leave the previously stored owner untouched.
        if (defaultOwner instanceof JComponent) {
            mFocusOwner = (JComponent) defaultOwner;
            return true;
        }
        return false;
    }

    /**
     * Restore the focus on the old value.
     */
    private void restoreFocusOwner()
    {
        if (isFocusOwnerValid()) {
            // focus owner to component
            mFocusOwner.requestFocus();
            // Focus is requested first and the component is then scrolled into view.
            GuiKeyboardFocusManager.scrollComponentToView(mFocusOwner);
        } else {
            // reset member
            mFocusOwner = null;
        }
    }

    /**
     * Return true if old focus ovner is still disaplayable.
     * @return true if component is valid
     */
    private boolean isFocusOwnerValid()
    {
        if ((mFocusOwner != null) && mFocusOwner.isDisplayable()) {
            return true;
        }
        return false;
    }
    /**
     * Add this instance as a property change listener to the global
     * keyboard focus manager.
     */
    private void addGlobalFocusListener()
    {
        // add listener to fetch comopnent change events
        KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Listens to every property of the focus manager; propertyChange filters by name.
        fm.addPropertyChangeListener(this);
        // report result
        T.race("KEYANALYZER", "Main focuslistener registered");
    }

    /**
     * Add the FocusListener as a changelistener to the given component.
     * @param comp Component to set listener to
     */
    private void addFocusListener(Component comp)
    {
        // Every call adds a listener, even to a component that already has one; each is counted
        // and removed separately on focus loss.
        comp.addFocusListener(mRemoveFocus);
        mNumListeners++;
        // report result
        T.race("KEYANALYZER",
               String.format("FocusListener on Component registered (%s)",
                             comp));
    }

    /**
     * Remove this instance as a property change listener from the global
     * kayboardFocusmanager.
     */
    private void removeGlobalFocusListener()
    {
        KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        fm.removePropertyChangeListener(this);
        // report result
        T.race("KEYANALYZER", "Main focuslistener removed");
    }

    /**
     * Class that implements the Listenerinterfaces to deregister itself
     * when the focus is lost.
     */
    class FocusHandler implements FocusListener
    {

        /**
         * On gained of focus : unused.
         * @param e FocusEvent
         */
        public void focusGained(FocusEvent e)
        {
            // nothing to do
        }

        /**
         * On lost of focus : deregister this listener.
         * @param e FocusEvent
         */
        public void focusLost(FocusEvent e)
        {
            // deregister focus listener
            Component comp = (Component) e.getSource();
            // Self-removal makes each listener one-shot: it only reports the first focus loss
            // after it was added.
            comp.removeFocusListener(this);
            // track number of listeners
            mNumListeners--;
            // report result
            T.race("KEYANALYZER",
                   String.format("FocusListener on Component removed (%s)",
                                 comp));

            // Send the opposite component :
            // when it is null, no even changelistener will be called in that
            // case transfer this information to window.
            if (e.getOppositeComponent() == null
                && mWindow != null)
            {
                // With no opposite component, no focusOwner change carries a new JComponent, so
                // the window would otherwise keep showing the old component.
                T.race("KEYANALYZER",
                       "Focus change with no new component on Component, sending null");
                mWindow.componentChanged(null);
            }
        }
    }

    /**
     * Get the key stroke to activate the key analyzer.
     * @return key stroke
     */
    public KeyStroke getKeyAnalyzeKeyStroke()
    {
        return mKeyAnalyzeKeyStroke;
    }

    /**
     * Register the key analyze key.
     * @param c component to register on
     */
    public void registerKeyAnalyzer(JComponent c)
    {
        // root panes are skipped
        if (!(c instanceof JRootPane)) {
            // WHEN_FOCUSED binding: the stroke only fires while this component itself holds focus.
            InputMap inputMap = c.getInputMap(JComponent.WHEN_FOCUSED);
            ActionMap actionMap = c.getActionMap();
            // The action key string links the input map to the action map, so both puts must use
            // the same name.
            inputMap.put(mKeyAnalyzeKeyStroke, "activateKeyAnalyzer");
            actionMap.put("activateKeyAnalyzer", mKeyAnalyzeAction);
        }
    }

    /**
     * Singleton create method.
     * @return instance of keyanalyzercontroller
     */
    public static HelpWindowManager getInstance()
    {
        // Not thread safe; two threads could each create an instance.
        if (sInstance == null) {
            sInstance = new HelpWindowManager();
        }
        return sInstance;
    }



}
