package com.sap.platin.base.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.accessibility.AccGroupEndGuiKeyboardFocusManager;
import com.sap.platin.base.control.usability.FocusAttractionManager;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.trace.T;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.FocusTraversalPolicy;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicLookAndFeel;
import javax.swing.text.JTextComponent;

/**
 *  The GuiKeyboardFocusManager is responsible for providing the correct
 *  FocusTraversalPolicy for the focused component. <br>
 *  As soon as a key is pressed it will choose the modified FocusTraversalPolicy. <br>
 *  After processing it installs again the previous FocusTraversalPolicy. Additionaly it manages the
 *  focus lock service.
 */
public class GuiKeyboardFocusManager extends DefaultKeyboardFocusManager {

  // ID for accessing Id from outside this class
  protected static final String __perforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiKeyboardFocusManager.java#6 $";

  private List<Component> mLockedWindows = new ArrayList<Component>();
  private boolean mFocusInSAPFocusContainer = false;

  public GuiKeyboardFocusManager() {
    super();
    // Setup traversal keys for the GUI library
    GuiTraversalKeys keys = GuiTraversalKeys.instance();
    keys.setDefaultKeys(this);

    // Setup the GUI library specific key dispatcher
    GuiFocusDispatcher disp = new GuiFocusDispatcher();

    // Only dispatchers implementing GuiKeyDispatcher are accepted by the override below, so this
    // dispatcher must implement it; the post-processor is added on the superclass directly.
    this.addKeyEventDispatcher(disp); // PreDispatcher
    super.addKeyEventPostProcessor(disp); // PostProcessor

    FocusOwnerTracer tracer = new FocusOwnerTracer();
    super.addPropertyChangeListener(tracer);

    // install the accessibility hook for popup menus only once
    if (!PopupMenu508Modificator.isMenuHookInstalled()){
      PopupMenu508Modificator.installMenuHook();
    }
  }

  /**
   * Any other dispatcher is silently dropped, including ones registered through this manager by
   * other code.
   */
  public void addKeyEventDispatcher(KeyEventDispatcher dispatcher) {
    if (dispatcher instanceof GuiKeyDispatcher) {
      // Add only dispatcher with GuiKeyDispatcher Interface!
      super.addKeyEventDispatcher(dispatcher);
    }
  }

   /**
   * Locks a window to the specified frame or dialog.
   * @param frame frame or dialog that should be locked
   */
  public void lock(Component frame) {
    if (frame != null) {
      // A frame locked twice is stored twice, and one unlock removes only one entry, so locks nest
      // by count.
      mLockedWindows.add(frame);
    }
    // The property event is fired even for a null frame, with the frame as new value on lock and
    // as old value on unlock.
    firePropertyChange("frameLock", null, frame);
  }

  /**
   * Unlocks a window to the specified frame or dialog.
   */
  public void unlock(Component frame) {
    if (frame != null) {
      mLockedWindows.remove(frame);
    }
    firePropertyChange("frameLock", frame, null);
  }

  /**
   * Returns true if a locked component is event source (or a descendant of one of the locked
   * windows). In this case we don't want any TabChain calculations during the event
   * processing.
   *
   * @param component window, which is event source
   * @return true if the window belongs to a locked window 
   */
  public boolean shouldAvoidFocusCalculation(Component component) {
    // Focus-lock avoidance is active only when this system property equals "on"; any other value
    // or no value returns false.
    if ("on".equals(System.getProperty("com.sap.platin.base.util.GuiKeyboardFocusManager.focusLock"))) {
      Iterator<Component> iter = mLockedWindows.iterator();
      while (iter.hasNext()) {
        Component frame = iter.next();
        if (SwingUtilities.isDescendingFrom(component, frame)) {
          T.race("TABCHAIN", "GuiKeyboardFocusManager.shouldAvoidFocusCalculation() - window locked, avoid focus calculation");
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Wrapper around KeyboardFocusManager.processKeyEvent() and hands only those events
   * down to KeyDispatcher if the event is valid in context of this frame.
   */
  public void processKeyEvent(Component focusedComponent, KeyEvent e) {
    T.race("KEYEVENTS", "GuiKeyboardFocusManager.processKeyEvent(): KeyEvent: " + e);


    // Focus attraction handling is skipped entirely for events in a locked frame.
    if (!isFrameLocked(focusedComponent)) {
      if (FocusAttractionManager.isFocusAttractionModeEnabled()) {
        FocusAttractionManager.handleKeyEvent(focusedComponent, e);
      }
    }

    // A component can opt out of the lock by setting the client property "lock" to Boolean.FALSE;
    // a missing property counts as locked.
    if (isFrameLocked(focusedComponent) && (focusedComponent instanceof JComponent) && !Boolean.FALSE.equals(((JComponent)focusedComponent).getClientProperty("lock"))) {
      // Only KEY_PRESSED events for these shortcuts pass; their KEY_TYPED and KEY_RELEASED events
      // in a locked frame are still consumed.
      if (e.getID() == KeyEvent.KEY_PRESSED) {
        // some specific keys are passed on without consuming them
        final int theKeyCode = e.getKeyCode();
        // esc key is not consumed
        if (theKeyCode == KeyEvent.VK_ESCAPE) {
          // The exempt keys return without consuming and without calling the superclass, so they
          // are neither traversed nor blocked here.
          return;
        }
        // special hanlding for CTRL-./CTRL-E and CTRL-N
        final int menuShortCut = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        // STRG-. (F4)
        if ((menuShortCut & e.getModifiers()) != 0 && theKeyCode == KeyEvent.VK_PERIOD) {
          return;
        }
        // STRG-N
        if ((menuShortCut & e.getModifiers()) != 0 && theKeyCode == KeyEvent.VK_N) {
          return;
        }
        // STRG-E but not STRG+ALT+E
        if ((menuShortCut & e.getModifiers()) != 0 && theKeyCode == KeyEvent.VK_E && (KeyEvent.ALT_MASK & e.getModifiers()) == 0) {
          return;
        }
      }

      // Not allowed to process this key event anymore, because the window is locked!
      e.consume();
      T.race("KEYEVENTS", "GuiKeyboardFocusManager.processKeyEvent(): Discard KeyEvent because window is locked!");
    } else {
      // Check if the LAF handles the event on its own or the GuiKeyBoardFocusManager handles it
      GuiTraversalKeys tk = GuiTraversalKeys.instance();

      if (focusedComponent instanceof JComponent) {
        JComponent jcomp = (JComponent) focusedComponent;
        KeyStroke[] regKeys = jcomp.getInputMap().allKeys();

        // Only key code and modifiers are compared, so any binding registered for this stroke in
        // the component's input map wins over focus traversal.
        KeyStroke eventKey = KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers());
        if (regKeys != null) {
          for (int i = 0; i < regKeys.length; i++) {
            if (eventKey.equals(regKeys[i])) {
              // Tab, up and down keys of non-editable text components and the tab key of tables
              // are still processed here
              int keyCode = eventKey.getKeyCode();
              // Exceptions to that rule: tab, up and down on a non-editable text component and tab
              // on a table still go to the superclass traversal handling.
              if (!(jcomp instanceof JTextComponent && !((JTextComponent) jcomp).isEditable() &&
                  (keyCode == tk.getTabKey() || keyCode == tk.getUpKey() || keyCode == tk.getDownKey())) &&
                  !(jcomp instanceof JTable && keyCode == tk.getTabKey())) {
                // Returning without calling the superclass leaves the event to the component's own
                // input map binding.
                return;
              } else {
                break;
              }
            }
          }
        }
      }

      super.processKeyEvent(focusedComponent, e);
    }
  }

  /**
   * Dispatch the given KeyEvent to the current focus owner. <br>
   * @param e the KeyEvent to dispatch
   * @return true -> KeyEvent was consumed, otherwise false
   */
  public boolean dispatchKeyEvent(KeyEvent e) {
    Component focusOwner = getFocusOwner();
    if(focusOwner != null && focusOwner.isShowing()) {
      // Disabled or unfocusable components may still own focus; the event is redispatched to its
      // source if that source is disabled, and then dispatched normally as well.
      if((!focusOwner.isFocusable() || !focusOwner.isEnabled()) &&
         !e.isConsumed()) {
        // Disabled components may retain the focus; redispatch the event to a disabled source
        Component comp = e.getComponent();
        if(comp != null && !comp.isEnabled()) {
          super.redispatchEvent(comp, e);
        }
      }
    }
    return super.dispatchKeyEvent(e);
  }

  /**
   * Retrieves and returns a new default tab chain set.
   * @param id - one of KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS or BACKWARD_TRAVERSAL_KEYS
   */
  public Set<AWTKeyStroke> getDefaultFocusTraversalKeys(int id) {
    Set<AWTKeyStroke> ftk = super.getDefaultFocusTraversalKeys(id);
    // JTable in FileList mode gets a modified traversal set
    Component fo = getFocusOwner();
    if (fo != null && fo instanceof JComponent) {
      JComponent jfo = (JComponent) fo;
      // Only a focus owner with client property "Table.isFileList" set to TRUE gets the modified
      // set; otherwise the superclass set is returned as is.
      if (Boolean.TRUE.equals(jfo.getClientProperty("Table.isFileList"))) {
        ftk = GuiTraversalKeys.getModifiedTraversalSet(jfo, ftk, id, 1, true);
      }
    }
    return ftk;
  }

  /**
   * Returns true if the frame/dialog of the specified component is locked.
   * @param aComponent component, which will determine the frame
   * @return true if the determined frame is locked
   */
  public boolean isFrameLocked(Component aComponent) {
    boolean locked = false;
    // SwingUtilities.getWindowAncestor(aComponent) does not work for popupmenus!
    // ==> Use 'getRoot()'
    Component rootComponent = SwingUtilities.getRoot(aComponent);
    if (rootComponent != null && mLockedWindows.contains(rootComponent)) {
      locked = true;
    }
    return locked;
  }

  /**
   * Retrieves the default focus traversal policy.
   * @return GuiFocusTraversalPolicy
   */
  public synchronized FocusTraversalPolicy getDefaultFocusTraversalPolicy() {
    GuiFocusTraversalPolicyManager ftpm = GuiFocusTraversalPolicyManager.instance();
    FocusTraversalPolicy fp;
    // The element policy is returned whenever accessibility mode is on, so the default policy
    // depends on the mode at each call.
    if (ftpm.isInAccessibilityModus()) {
      fp = ftpm.getDefaultElementTabPolicy();
    } else {
      fp = ftpm.getDefaultTabPolicy();
    }
    return fp;
  }

  /**
   * Key events are not enqueued while the focus container of the focus owner
   * is processing a navigation.
   * @param after
   * @param untilFocused
   */
  protected synchronized void enqueueKeyEvents(long after, Component untilFocused) {
    Component fo = getFocusOwner();
    SAPFocusContainerI fc = DefaultTableActions.getTableContainer(fo);
    // While a table container is processing a navigation, type-ahead key events are not queued, so
    // they are dispatched at once instead of waiting for the focus change.
    if (fo != null && fc != null && fc.isProcessingNavigation()) {
      return;
    }
    super.enqueueKeyEvents(after, untilFocused);
  }

  /**
   * Remembers whether the previous focus owner was inside a focus container
   * before the new focus owner is set.
   * @param focusOwner
   */
  protected void setGlobalFocusOwner(Component focusOwner) {
    // The flag reflects where focus was before this change; dispatchEvent uses it while no owner
    // is set yet.
    Component oldOwner = super.getFocusOwner();
    if (oldOwner != null) {
      // Only store if it is applied for tables !!!
      if (DefaultTableActions.getTableContainer(oldOwner) != null) {
        mFocusInSAPFocusContainer = true;
      } else {
        mFocusInSAPFocusContainer = false;
      }
    } else {
      mFocusInSAPFocusContainer = false;
    }

    super.setGlobalFocusOwner(focusOwner);
  }

  /**
   * The default focus traversal policy is usually the GuiFocusTraversalPolicy.
   * @param defaultPolicy
   */
  public void setDefaultFocusTraversalPolicy(FocusTraversalPolicy defaultPolicy) {
    super.setDefaultFocusTraversalPolicy(defaultPolicy);
  }

  public boolean dispatchEvent(AWTEvent e) {
    // Only when focus left a table container and no new owner exists yet are traversal keys
    // consumed; returning true reports them as handled.
    if (mFocusInSAPFocusContainer && getFocusOwner() == null) {
      // When leaving SAPFocusContainer the focus owner is removed;
      // traversal keys are swallowed until the next focus owner is found.
      if (e instanceof KeyEvent && GuiTraversalKeys.instance().isFocusTraversalKey((KeyEvent) e)) {
        ((KeyEvent) e).consume();
        return true;
      }
    }
    // Workaround for running in an applet: a lost-focus event of a window that is
    // neither the focused nor the active window and has no opposite window is ignored.
    if (e.getID() == WindowEvent.WINDOW_LOST_FOCUS) {
      WindowEvent we = (WindowEvent) e;
      Window currentFocusedWindow = getGlobalFocusedWindow();
      Window losingFocusWindow = we.getWindow();
      Window activeWindow = getGlobalActiveWindow();
      Window oppositeWindow = we.getOppositeWindow();
      // Ignored lost-focus events are those of a third window: a focused and an active window
      // exist, no opposite window is given, and the losing window is neither of them.
      if (currentFocusedWindow != null && activeWindow != null && oppositeWindow == null &&
          losingFocusWindow != currentFocusedWindow &&
          losingFocusWindow != activeWindow) {
        // don't handle this event
        T.race("FOCUSEVENTS", "GuiKeyboardFocusManager.dispatchEvent() running workaround for Applet");
        return true;
      }
    }
    if (T.race("FOCUSEVENTS")) {
      traceFocusEvents(e);
    }

    return super.dispatchEvent(e);
  }

  /**
   * @param e AWTEvent to trace
   */
  private void traceFocusEvents(AWTEvent e) {
    if (e instanceof FocusEvent) {
      FocusEvent fe = (FocusEvent) e;
      Component opp = fe.getOppositeComponent();
      Component com1 = fe.getComponent();
      Object src = fe.getSource();
      switch (fe.getID()) {
        case FocusEvent.FOCUS_GAINED:
          // The source is assumed non-null, as for every AWT event.
          T.race("FOCUSEVENTS", "GuiKeyboardFocusManager.dispatchEvent() " +
              "focus gained, component: " +
              GuiObjectInfo.trimClassName(src.getClass().getName()) +
              ", name: " + (com1 != null ? com1.getName() : "null") +
              " opposite: " +
              ((opp != null) ? GuiObjectInfo.trimClassName(opp.getClass().getName()) : "null") +
              " opp-Name: " + (opp != null ? opp.getName() : "null"));
          break;
        case FocusEvent.FOCUS_LOST:
          T.race("FOCUSEVENTS", "GuiKeyboardFocusManager.dispatchEvent() " +
              "focus lost, component: " +
              GuiObjectInfo.trimClassName(src.getClass().getName()) +
              ", name: " + (com1 != null ? com1.getName() : "null") +
              " opposite: " +
              ((opp != null) ? GuiObjectInfo.trimClassName(opp.getClass().getName()) : "null") +
              " opp-Name: " + (opp != null ? opp.getName() : "null"));
      }
    }
  }

  /**
   * Returns true if the end of accessible groups should be marked.
   */
  public static boolean isGroupEndMarkingActivated() {
    return GuiConfiguration.getBooleanValue("accessibleGroupEnd");
  }

  /**
   * Factory for the keyboard focus manager.
   */
  static public class KeyboardFocusManagerFactory {

    static public GuiKeyboardFocusManager createKeyboardFocusManager() {
      // Setup the focus traversal policy manager
      GuiFocusTraversalPolicyManager.setupManager();

      // The factory always returns the accessibility subclass; the policy manager must be set up
      // first, since the constructor and dispatcher fetch its instance.
      return new AccGroupEndGuiKeyboardFocusManager();
    }
  }

  /**
   * Exchanges the focus traversal policy of the focus cycle root before a key press
   * is dispatched and restores the previous policy after processing.
   */
  public class GuiFocusDispatcher implements GuiKeyDispatcher, KeyEventDispatcher, KeyEventPostProcessor {

    GuiFocusTraversalPolicyManager pm;

    GuiTraversalKeys keySetter = GuiTraversalKeys.instance();

    // Rule Override is used with one transition step
    FocusTraversalPolicy oldPolicy;

    /**
     * Protected constructor.
     */
    protected GuiFocusDispatcher() {
      pm = GuiFocusTraversalPolicyManager.instance();
    }

    /**
     * PRE-processes the KeyEvent if dispatched to components. Main functionality is to
     * change the TabChain in FocusTraversalPolicy. We exchange the Policy, but we
     * don't get access to the policymap, which should be used for event handling.
     *
     * @param e KeyEvent to pre process
     * @return Returns true to consume the event, false to pass it on.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
      // Implementation of key arrows movement between elements in one cycle root.
      // 1. New focus policy is dynamically chosen depending of current focus owner
      //    and pressed key.
      // 2. If there is no focus cycle root, the focus is set to the initial component of the window.
      // 3. A new focus policy is set for the cycle root of the focused component.
      // 4. The previous policy is saved in the class variable and restored by the post processor.

      if (e.getID() == KeyEvent.KEY_PRESSED) {
        Component comp = e.getComponent();
        Container root = comp != null ? comp.getFocusCycleRootAncestor() : null;
        // Without a focus cycle root no policy can be swapped; the event is passed on unchanged
        // unless focus can be moved to the window's initial component.
        if (root == null){ // no focus cycle root ancestor
          if (comp != null) { // element had a focus
            Container parent;
            // Walks up to the nearest Window or Applet; the cast to Window below assumes that this
            // ancestor is a Window.
            if (!(comp instanceof Window) && !(comp instanceof Applet)){
              // get nearest top parent for current component
              for (parent = comp.getParent();
                  parent != null && !(parent instanceof Window) && !(parent instanceof Applet);
                  parent = parent.getParent()) {
              }
            } else {
              parent = (Container)comp;
            }
            Window frame;
            if (parent!=null){
              frame = (Window)parent;
            } else {
              frame = getFocusedWindow();
            }
            // Focus is only moved to an initial component when the window has no focus owner, so
            // an existing owner is never taken over.
            if (frame != null && frame.getFocusOwner() == null) {
              // set the focus to the compnent defined as initial compnent of
              // the traversal policy of this focus cycle root, or if none was
              // defined as initial component to the first default traversal
              // component in the root. Code is only executed if not focus
              // owner yet defined
              Component initComp = frame.getFocusTraversalPolicy().getInitialComponent(frame);
              if (initComp == null) {
                // Fallback when the window's own policy names no initial component: the first
                // component of the element tab policy.
                initComp = GuiFocusTraversalPolicyManager.instance().getDefaultElementTabPolicy().getInitialComponent(frame);
              }
              if (initComp != null) {
                T.race("FOCUSEVENTS", "GuiKeyboardFocusManager - Dispatcher: Set focus to initial component of window");
                T.race("TABCHAIN", "GuiKeyboardFocusManager - Dispatcher: Could not find cycle root, return to " +
                    "initial component! previous component: " + comp);
                initComp.requestFocus();
                // Returning true consumes the key press, so it only moves focus and is not also
                // delivered.
                return true;
              }
            }
          } else {
            T.race("FOCUSEVENTS", "GuiKeyboardFocusManager - Dispatcher: there was no component focused!");
          }
          T.race("FOCUSEVENTS", "GuiKeyboardFocusManager - Dispatcher: Could not find intial component. ***No component " +
                  "currently focused!!!***");
          return false;
        }
        // A policy chosen by the manager for this component and event takes precedence; the
        // key-based choice below runs only when it returns null.
        FocusTraversalPolicy newPolicy = pm.getPolicy(comp,e);
        if (newPolicy == null) {
          if (e.getKeyCode() == keySetter.getTabKey()) {
            if (keySetter.isGroupTabbingMode(e)) {
              newPolicy = pm.getDefaultGroupTabPolicy();
              T.race("TABCHAIN_1", "Choose groupTab travers");
            } else if (keySetter.isElementTabbingMode(e) ||
                (pm.isInGlobalAccessibilityModus() &&
                    keySetter.isDefaultTabbingMode(e))) {
              // Element tabbing also turns on local accessibility mode, which postProcessKeyEvent
              // switches off again.
              pm.setLocalAccessibilityModus(true);
              newPolicy = pm.getDefaultElementTabPolicy();
              T.race("TABCHAIN_1", "Choose accessibleTab travers");
            } else {
              if (keySetter.isDefaultTabbingMode(e)) {
                newPolicy = pm.getDefaultTabPolicy();
                T.race("TABCHAIN_1", "Choose defaultTab travers");
              } else {
                T.race("TABCHAIN_1", "!! Wrong keycode !!");
              }
            }
          }
          // The vertical arrow policy is checked after the tab branch and overrides any tab policy
          // picked for the same event.
          if (keySetter.isVerticalTabbingMode(e)) {
            newPolicy = pm.getDefaultVerticalArrowTabPolicy();
          }
        }
        if (newPolicy != null) {
          // The root's current policy is saved here and put back by postProcessKeyEvent on the
          // same KEY_PRESSED, so only one swap may be outstanding at a time; a second press before
          // post-processing would overwrite the saved policy.
          oldPolicy = root.getFocusTraversalPolicy(); // restored in postProcessKeyEvent()
          root.setFocusTraversalPolicy(newPolicy);
          T.race("FOCUSPOLICY", "PreDispatcher: " + oldPolicy.getClass().getName() + " --> *" +
              newPolicy.getClass().getName());
        }
      }
      // The pre-dispatcher only swaps policies; returning false lets normal dispatching go on.
      return false; // do not change the dispatching!
    }

    /**
     * POST-processes the KeyEvent if dispatched to components.
     *
     * @param e KeyEvent to post process
     * @return Returns true to consume the event, false to pass it on.
     */
    public boolean postProcessKeyEvent(KeyEvent e) {
      Component comp = e.getComponent();
      // No null check on the event component here, unlike in dispatchKeyEvent; post-processed key
      // events are expected to carry a source component.
      Container root = comp.getFocusCycleRootAncestor();
      if (root == null) {
        return false;
      }
      // Local accessibility mode is set by dispatchKeyEvent only for element tabbing and is
      // cleared here after every key event that has a focus cycle root, so it lasts at most one
      // key event.
      pm.setLocalAccessibilityModus(false);
      // After processing the installed FocusTraversalPolicy from the last cycle root is set
      // back to the current root.
      if (e.getID() == KeyEvent.KEY_PRESSED) {
        if (oldPolicy != null) {
          // Use the default tab policy instead of a LegacyGlueFocusTraversalPolicy
          Class<?> oldPoC = oldPolicy.getClass();
          // The legacy glue policy is looked up by name through the class loader, so this works
          // without a compile-time reference to a non-public Swing class.
          Class<?> lgftpC =
                  Dynamic.createClass("javax.swing.LegacyGlueFocusTraversalPolicy", this.getClass().getClassLoader());
          // A legacy glue policy is never restored; the default tab policy takes its place, so
          // after the first key press the root keeps a library policy.
          if (lgftpC.isAssignableFrom(oldPoC)) {
            oldPolicy = pm.getDefaultTabPolicy();
          }
          T.race("FOCUSPOLICY", "PostProcessor: " +
              root.getFocusTraversalPolicy().getClass().getName() + " <-- *" + oldPolicy.getClass().getName() + "\n");
          root.setFocusTraversalPolicy(oldPolicy);
          // Clearing the saved policy makes a post-process without a matching pre-dispatch a no-op
          // instead of restoring a stale policy.
          oldPolicy = null;
        }
      }
      if (keySetter.isFocusTraversalKey(e)) {
        // We must scroll the FokusOwner Component to View, but this is done
        // asynchrone to processKeyEvent(), because focus must be set first!
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            scrollComponentToView(getFocusOwner());
          }
        });
      }

      return false;
    } // method postProcessKeyEvent()
  }

  /**
   * Objects of this class handle the selection of menu items in accessibility mode.
   * <p>
   * The Basic look and feel actions for selecting menu items are replaced in the
   * action map of the root pane when the global accessibility mode is active.
   * In accessibility mode disabled menu items can be selected as well.</p>
   * <p>
   * Keyboard inputs are related to following combinations:
   * <ul>
   * <li>selection of next item (DOWN and UP arrows);</li>
   * <li>opening the sub-menu (RIGHT and LEFT arrows);</li>
   * <li>down and up from the menu-bar.</ul></p>
   */
  public static final class PopupMenu508Modificator {

    public static boolean isMenuHookInstalled() {
      MenuSelectionManager msm = MenuSelectionManager.defaultManager();
      ChangeListener[] cls = msm.getChangeListeners();
      for (int i = 0; i < cls.length; i++) {
        if (cls[i] instanceof AccMenuChangeListener) {
          return true;
        }
      }

      return false;
    }

    public static void installMenuHook() {
      MenuSelectionManager msm = MenuSelectionManager.defaultManager();
      msm.addChangeListener(new AccMenuChangeListener());
    }

    static protected AbstractAction mNextAction = new SelectNextItemAction(SelectNextItemAction.FORWARD);
    static protected AbstractAction mPrevAction = new SelectNextItemAction(SelectNextItemAction.BACKWARD);
    static protected AbstractAction mParentAction = new SelectParentChildAction(SelectParentChildAction.PARENT);
    static protected AbstractAction mChildAction = new SelectParentChildAction(SelectParentChildAction.CHILD);

    /**
     * Searching for next selectable menu item in specified array, wrapping around at the end.
     *
     * @param e array, in which search of appropriate element is performed
     * @param fromIndex starting position for search
     * @param forward search direction
     * @return found menu item
     */
    private static MenuElement findEnabledChild(final MenuElement[] e,
                                                final int fromIndex,
                                                final boolean forward) {

      // Searches wrap: forward from 5 in 8 items checks 6..7 then 0..4; a fromIndex of -1 checks
      // every item from 0, and the item at fromIndex itself is only reached when it is the sole
      // candidate after wrapping, never otherwise.
      MenuElement result = null;
      if (forward) {
        result = nextEnabledChild(e, fromIndex + 1, e.length - 1);
        if (result == null)
          result = nextEnabledChild(e, 0, fromIndex - 1);
      } else {
        result = previousEnabledChild(e, fromIndex - 1, 0);
        if (result == null)
          result = previousEnabledChild(e, e.length - 1, fromIndex + 1);
      }

      return result;
    } // method findEnabledChild()

    /**
     * Searching for next selectable menu item after specified menu item.
     *
     * @param e array, in which search of appropriate element is performed
     * @param elem starting position for search
     * @param forward search direction
     * @return found menu item
     */
    private static MenuElement findEnabledChild(final MenuElement[] e,
                                                final MenuElement elem,
                                                final boolean forward) {

      for (int i = 0; i < e.length; i++) {
        if (e[i] == elem) {
          return findEnabledChild(e, i, forward);
        }
      }

      // Null when elem is not in the array, so callers fall back or do nothing.
      return null;
    } // method findEnabledChild()

    /**
     * Searching for next selectable menu item in specified array in the increasing direction.
     *
     * @param e array, in which search of appropriate element is performed
     * @param fromIndex start array's position for search
     * @param toIndex end array's position for search
     * @return found menu item
     */
    private static MenuElement nextEnabledChild(final MenuElement[] e,
                                                final int fromIndex, final int toIndex) {

      for (int i = fromIndex; i <= toIndex; i++) {
        if (e[i] != null) {
          Component comp = e[i].getComponent();
          if (comp != null) {
            // In accessibility mode disabled items count as selectable; null entries and entries
            // without a component are skipped.
            if (comp.isEnabled() || GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
              return e[i];
            }
          }
        }
      }

      return null;
    } // method nextEnabledChild()

    /**
     * Searching for next selectable menu item in specified array in the decreasing direction.
     *
     * @param e array, in which search of appropriate element is performed
     * @param fromIndex start array's position for search
     * @param toIndex end array's position for search
     * @return found menu item
     */
    private static MenuElement previousEnabledChild(final MenuElement[] e,
                                                    final int fromIndex, final int toIndex) {

      for (int i = fromIndex; i >= toIndex; i--) {
        if (e[i] != null) {
          Component comp = e[i].getComponent();
          if (comp != null) {
            if (comp.isEnabled() || GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
              return e[i];
            }
          }
        }
      }

      return null;
    } // method previousEnabledChild()

    /**
     * Change listener for MenuSelectionManager.
     */
    private static class AccMenuChangeListener implements ChangeListener {

      /**
       * Is done during the change of menu selection.
       * <p>Now only the replacement of Basic-specific Actions is done.
       *
       * @param e ChangeEvent
       */
      public void stateChanged(ChangeEvent e) {
        // The hook removes itself once the look and feel is not Basic-based, so it must be
        // reinstalled after switching back.
        if (!(UIManager.getLookAndFeel() instanceof BasicLookAndFeel)) {
          // not a Basic look and feel: detach this listener
          MenuSelectionManager msm = MenuSelectionManager.defaultManager();
          msm.removeChangeListener(this);
          return;
        }
        MenuSelectionManager msm = (MenuSelectionManager) e.getSource();
        MenuElement[] p = msm.getSelectedPath();

        JPopupMenu popup = getActivePopup(p);
        // Unfocusable popups keep their standard actions.
        if (popup != null && !popup.isFocusable()) {
          return;
        }

        JComponent invoker;
        if (popup == null) {
          // Without a popup only a menu bar with a single selected top-level menu is handled.
          if (p.length != 2 || !(p[0] instanceof JMenuBar) || !(p[1] instanceof JMenu)) {
            return;
          }
          invoker = (JComponent) p[1];
          popup = ((JMenu) invoker).getPopupMenu();
        } else {
          Component c = popup.getInvoker();
          if (c instanceof JFrame) {
            invoker = ((JFrame) c).getRootPane();
          } else if (c instanceof JApplet) {
            invoker = ((JApplet) c).getRootPane();
          } else {
            // Walks up to the first JComponent ancestor of the invoker; no such ancestor leaves
            // the action map unchanged.
            while (!(c instanceof JComponent)) {
              if (c == null) {
                return;
              }
              c = c.getParent();
            }
            invoker = (JComponent) c;
          }
        }

        JRootPane pane = SwingUtilities.getRootPane(invoker);
        // Actions are replaced only in global accessibility mode; once replaced they stay in the
        // root pane's map.
        if (pane != null && GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus()) {
          modifyActionMap(pane);
        }
      } // method stateChanged()

      /** Replaces the "selectNext", "selectPrevious", "selectParent" and "selectChild"
       * actions of the root pane, if present, with the accessible implementations.
       */
      private void modifyActionMap(JRootPane pane) {
        ActionMap map = pane.getActionMap();

        // Only keys the look and feel already bound are replaced, so no new bindings are added.
        if (map.get("selectNext") != null) {
          map.put("selectNext", mNextAction);
        }
        if (map.get("selectPrevious") != null) {
          map.put("selectPrevious", mPrevAction);
        }
        if (map.get("selectParent") != null) {
          map.put("selectParent", mParentAction);
        }
        if (map.get("selectChild") != null) {
          map.put("selectChild", mChildAction);
        }
      } // method modifyActionMap()

      /** Returns the active PopupMenu. Searches down from
       * the end of path until it finds an element thst is a PopupMenu.
       * @param path path to popup menu
       */
      JPopupMenu getActivePopup(MenuElement[] path) {
        for (int i = path.length - 1; i >= 0; i--) {
          MenuElement elem = path[i];
          if (elem instanceof JPopupMenu) {
            return (JPopupMenu) elem;
          }
        }
        return null;
      } // method getActivePopup()
    } // class AccMenuChangeListener

    /**
     * Implementation of "Select next/previous item" actions.
     */
    private static class SelectNextItemAction extends AbstractAction {

      private static final long serialVersionUID = -2088235957098774504L;

      static boolean FORWARD = true;
      static boolean BACKWARD = false;

      boolean mDirection = FORWARD;

      SelectNextItemAction(boolean dir) {
        mDirection = dir;
      }

      public void actionPerformed(ActionEvent e) {
        MenuSelectionManager msm = MenuSelectionManager.defaultManager();
        MenuElement[] path = msm.getSelectedPath();

        int len = path.length;

        // A lone popup selects its first selectable item in the given direction; a null result
        // leaves a null element in the path.
        if (path.length == 1 && path[0] instanceof JPopupMenu) {
          // current menu is PopupMenu; select 1st item, which could be choosed
          JPopupMenu popup = (JPopupMenu) path[0];
          MenuElement next = findEnabledChild(popup.getSubElements(), -1, mDirection);
          msm.setSelectedPath(new MenuElement[]{popup, next});
        } else
        if (path[0] instanceof JMenuBar &&
            path[1] instanceof JMenu && len == 2) {
          // a top level menu is selected; open its popup and select the first item
          JPopupMenu popup = ((JMenu) path[1]).getPopupMenu();
          MenuElement next = findEnabledChild(popup.getSubElements(), -1, FORWARD);
          MenuElement[] newPath;
          if (next != null) {
            // if popup has enabled items
            newPath = new MenuElement[4];
            newPath[3] = next;
          } else {
            // if all sub-menu for selected menu item are disabled
            newPath = new MenuElement[3];
          }
          System.arraycopy(path, 0, newPath, 0, 2);
          newPath[2] = popup;
          msm.setSelectedPath(newPath);
        } else if (path[len - 1] instanceof JPopupMenu &&
                   path[len - 2] instanceof JMenu) {
          // if current item has the opened menu, then set appropriate for it 1st child menu;
          // new subitem should be added as last member of current popup
          JMenu menu = (JMenu) path[len - 2];
          JPopupMenu popup = menu.getPopupMenu();
          MenuElement next = findEnabledChild(popup.getSubElements(), -1, mDirection);
          // With a submenu open the first selectable child is appended to the path, making it one
          // longer.
          if (next != null) {
            MenuElement[] newPath = new MenuElement[len + 1];
            System.arraycopy(path, 0, newPath, 0, len);
            newPath[len] = next;
            msm.setSelectedPath(newPath);
          } else if (len > 2 &&
                     path[len - 3] instanceof JPopupMenu) {
            // if first child has no enabled sub-items then find next item on the parent level
            popup = (JPopupMenu) path[len - 3];
            next = findEnabledChild(popup.getSubElements(), menu, mDirection);
            // If the open submenu has no selectable child, the selection moves to the next sibling
            // menu one level up and the submenu closes.
            if (next != null && next != menu) {
              MenuElement[] newPath = new MenuElement[len - 1];
              System.arraycopy(path, 0, newPath, 0, len - 2);
              newPath[len - 2] = next;
              msm.setSelectedPath(newPath);
            }
          }
        } else {
          // here: path[len - 1] is a selected element,
          // path[len - 2] is the element holding its siblings
          MenuElement[] subs = path[len - 2].getSubElements();
          MenuElement nextChild = findEnabledChild(subs, path[len - 1], mDirection);
          // If the current item is no longer among its siblings, the search restarts from the
          // start or end.
          if (nextChild == null) {
            // start search from an edge
            nextChild = findEnabledChild(subs, -1, mDirection);
          }
          if (nextChild != null) {
            // The array from getSelectedPath is modified in place and then set back as the new
            // path.
            path[len - 1] = nextChild;
            msm.setSelectedPath(path);
          }
        }
      } // method SelectNextItemAction.actionPerformed()
    } // class SelectNextItemAction

    /**
     * Implementation of "Select parent/child menu" actions.
     */
    private static class SelectParentChildAction extends AbstractAction {

      private static final long serialVersionUID = -7418661062601866664L;

      static boolean PARENT = false;
      static boolean CHILD = true;

      boolean mDirection = PARENT;

      SelectParentChildAction(boolean dir) {
        mDirection = dir;
      }

      public void actionPerformed(ActionEvent e) {
        MenuSelectionManager msm = MenuSelectionManager.defaultManager();
        MenuElement[] path = msm.getSelectedPath();
        int len = path.length;

        if (mDirection == PARENT) {
          int popupIndex = len - 1;

          // The short-circuit decrements popupIndex only when the last element is not a popup, so
          // the popup may be the last or second-to-last element.
          if (len > 2 && 
              (path[popupIndex] instanceof JPopupMenu || 
               (--popupIndex >= 0 && path[popupIndex] instanceof JPopupMenu))) {
            // select the parent item (i.e. JMenu) in currently opened popup menu
            if (!(((JMenu) path[popupIndex - 1]).isTopLevelMenu())) {
              MenuElement[] newPath = new MenuElement[popupIndex];
              System.arraycopy(path, 0, newPath, 0, popupIndex);
              msm.setSelectedPath(newPath);
              return;
            }
          }
          // otherwise move on to the neighbouring top level menu below
        } else if (len > 0 &&
            path[len - 1] instanceof JMenu && !((JMenu) path[len - 1]).isTopLevelMenu()) {
          // if select menu item has sub-menu, then open this sub-menu and
          // set the selection to the first enabled sub-item of it
          JMenu menu = (JMenu) path[len - 1];
          JPopupMenu popup = menu.getPopupMenu();
          MenuElement[] subs = popup.getSubElements();
          MenuElement item = findEnabledChild(subs, -1, SelectNextItemAction.FORWARD);

          MenuElement[] newPath;
          // A submenu with no selectable items opens with the popup last in the path.
          if (item == null) {
            newPath = new MenuElement[len + 1];
          } else {
            newPath = new MenuElement[len + 2];
            newPath[len + 1] = item;
          }
          System.arraycopy(path, 0, newPath, 0, len);
          newPath[len] = popup;
          msm.setSelectedPath(newPath);
          return;
        }
        // move to the neighbouring top level menu of the menu bar
        if (len > 1 && path[0] instanceof JMenuBar) {
          MenuElement currentMenu = path[1];
          MenuElement nextMenu = findEnabledChild(path[0].getSubElements(), currentMenu, mDirection);
          if (nextMenu != null && nextMenu != currentMenu) {
            MenuElement[] newSelection;
            // found menu may be: without popup (closed) or with popup (opened)
            if (len == 2) {
              newSelection = new MenuElement[2];
              newSelection[0] = path[0];
              newSelection[1] = nextMenu;
            } else {
              newSelection = new MenuElement[3];
              newSelection[0] = path[0];
              newSelection[1] = nextMenu;
              newSelection[2] = ((JMenu) nextMenu).getPopupMenu();
            }
            msm.setSelectedPath(newSelection);
          }
        }
      } // method SelectParentChildAction.actionPerformed()
    } // class SelectParentChildAction
  } // class PopupMenu508Modificator

  /**
   * Scrolls component into visible rectangle of its parent.
   *
   * @param component AWT Component to scroll
   */
  public static void scrollComponentToView(Component component) {
    if (component != null) {
      Container parent = component.getParent();
      if (parent instanceof JComponent) {
        JComponent jParent = (JComponent) parent;
          Rectangle bounds = component.getBounds();
          // component must have a non-empty bounding region
          if (bounds.width > 0 && bounds.height > 0) {
            T.race("SCROLLTOVIEW", "scrolling component to view: " +
                GuiObjectInfo.trimClassName(component.getClass().getName())
                + "(name: " + component.getName() + " bounds: " + bounds + ")," +
                "\tPARENT: " + GuiObjectInfo.trimClassName(parent.getClass().getName())
                + "(name: " + parent.getName() + ", bounds: " + parent.getBounds() +
                ")");
            // The bounds are in the parent's coordinates, which is what scrollRectToVisible on the
            // parent expects.
            jParent.scrollRectToVisible(bounds);
          }
      }
    }
  }


  /**
   * Target is to do Focus Event tracing.
   */
  private static class FocusOwnerTracer implements PropertyChangeListener {

    public void propertyChange(PropertyChangeEvent evt) {
      if (T.race("FOCUSEVENTS_1")) {
        String name = evt.getPropertyName();
        Object[] cmp = {evt.getOldValue(), evt.getNewValue()};
        String[] cData = {"<null>", "<null>"};
        String[] label = {"    old          : ", "    new          : "};
        String trc = "FocusOwnerTracer.propertyChange()\n    property name: " + name;
        for (int a = 0; a < cData.length; a++) {
          if (cmp[a] != null) {
            cData[a] = GuiObjectInfo.getClassName(cmp[a]);
            if (cmp[a] instanceof Frame) {
              cData[a] += ": [" + ((Frame) cmp[a]).getTitle() + "]";
            } else if (cmp[a] instanceof Component) {
              cData[a] += ": [" + ((Component) cmp[a]).getName() + "]";
            } else {
              cData[a] += ": [" + cmp[a].toString() + "]";
            }
          }
          trc += "\n" + label[a] + cData[a];
        }
        T.race("FOCUSEVENTS_1", trc);
      }
    }
  }

  public static class DefaultActions {


    static public class LeaveContainer extends AbstractAction {

      /**
       * Unique ID for serialization.
       */
      private static final long serialVersionUID = -6070624498651204906L;

      protected Container mContainer;

      public LeaveContainer(Container c) {
        mContainer = c;
      }

      public void actionPerformed(ActionEvent e) {
        FocusTraversalPolicy tp = KeyboardFocusManager
            .getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
        Component last = tp.getLastComponent(mContainer);
        // An empty container transfers focus from itself, which leaves the container in traversal
        // order.
        if (last == null) {
          last = mContainer;
        }
        if (last != null) {
          last.transferFocus();
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              scrollComponentToView(KeyboardFocusManager
                  .getCurrentKeyboardFocusManager().getFocusOwner());
            }
          });
        }
      }
    }
    /**
     * Implementation of NEXT/BACK
     */
    static public class NextPreviousInContainerAction extends AbstractAction {

      /**
       * Unique ID for serialization.
       */
      private static final long serialVersionUID = -2640792773738072913L;

      private boolean mNext;

      public NextPreviousInContainerAction(boolean next) {
        mNext = next;
      }

      public void actionPerformed(ActionEvent e) {
        KeyboardFocusManager kfm = KeyboardFocusManager
            .getCurrentKeyboardFocusManager();
        FocusTraversalPolicy tp = kfm.getDefaultFocusTraversalPolicy();
        Component fc = kfm.getFocusOwner();
        // Assumes a focus owner exists; with none, this throws.
        Container cr = fc.getFocusCycleRootAncestor();
        Component c = null;
        if (!mNext) {
          c = tp.getComponentBefore(cr, fc);
        } else {
          c = tp.getComponentAfter(cr, fc);
        }
        if (c != null) {
          // only components inside the source container are selected
          if (!c.isFocusOwner() &&
              SwingUtilities.isDescendingFrom(c, ((Container) e.getSource()))) {
            c.requestFocusInWindow();
            scrollComponentToView(c);
          }
        }
      }
    }

    /**
     * Implementation of Home/End
     */
    static public class HomeEndInContainerAction extends AbstractAction {

      /**
       * Unique ID for serialization.
       */
      private static final long serialVersionUID = -5369196190240481954L;

      private boolean mHome;

      public HomeEndInContainerAction(boolean home) {
        mHome = home;
      }

      public void actionPerformed(ActionEvent e) {
        FocusTraversalPolicy tp = KeyboardFocusManager
            .getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
        Component c = null;
        // Home selects the first component and End the last, both by the default traversal policy
        // within the source container.
        if (!mHome) {
          c = tp.getLastComponent(((Container) e.getSource()));
        } else {
          c = tp.getFirstComponent(((Container) e.getSource()));
        }
        if (c != null) {
          if (!c.isFocusOwner()) {
            c.requestFocusInWindow();
            scrollComponentToView(c);
          }
        }
      }
    }
  }
}
