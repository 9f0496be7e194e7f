package com.sap.platin.wdp.control.usability;

import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Hotkey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;

/**
 * KeyManager which implements hotkey support and user-definable tooltips.
 */
public final class HotKeyManager extends SlippyKeyManager.AbstractKeyManager 
  implements PropertyChangeListener {
  
  /** Offset position for hot key tooltip drawing */
  private static final int TOOLTIP_OVERLAP = 5;
  
  /** String prefix for hotKey key binding IDs */
  private static final String HK_BINDING_PREFIX = "hotKey_BindingID_";
  
  /** Currently set pane layered pane of hot key tooltips */
  private JLayeredPane mCurrentPane = null;
  
  /** Storage of all drawn hotKey tooltips */
  private ArrayList<JToolTip> mToolTipList = new ArrayList<JToolTip>(30);
  
  /** Hot Key action installer */
  private ActionInstaller mActionInstaller = new ActionInstaller();
  
  /** The current focus owner to manage frame changes */
  private Component mCurrentFocusOwner;
  
  /**
   * Helper method for getting the internal representation of the specified
   * Hotkey.
   * 
   * @param hk The hotkey to generate the internal representation for 
   * @return The internal representation.
   */
  public static KeyStroke getHotKeystroke(Hotkey hk) {
    // Replace all _ with spaces.
    String s = hk.stringValue().replace('_', ' ');
    // Operating system value 1 maps CTRL to the meta key, matching the modifier choice in the
    // constructor.
    if (SystemInfo.getOperatingSystem() != SystemInfo.OS_MACOSX) {
      s = s.replaceFirst("CTRL", "ctrl");
    } else {
      s = s.replaceFirst("CTRL", "meta");
    }      
    s = s.replaceFirst("SHIFT", "shift");
    s = s.replaceFirst("ALT", "alt");
    // "ARROW_UP" becomes "ARROW UP" above and then "UP", the key name KeyStroke expects; for
    // example "CTRL_SHIFT_F5" turns into "ctrl shift F5".
    s = s.replace("ARROW ", "");
    s = s.replace("DOT", "PERIOD");
    // KeyStroke.getKeyStroke returns null for a string it cannot parse.
    return KeyStroke.getKeyStroke( s );
  }
  
  /**
   * Creates a new instance of HotKeyManager.
   */
  protected HotKeyManager() {
    if (SystemInfo.getOperatingSystem() != SystemInfo.OS_MACOSX) {
      mKeyCode = KeyEvent.VK_CONTROL;
      mKeyModifier = InputEvent.CTRL_DOWN_MASK;
    } else {
      mKeyCode = KeyEvent.VK_META;
      mKeyModifier = InputEvent.META_DOWN_MASK;
    }
    // register a frame lock listener
    KeyboardFocusManager.getCurrentKeyboardFocusManager().
      addPropertyChangeListener("frameLock",this);
  }
  
  /**
   * Registers a keystroke for a component. The component has to implement the
   * HotKeyComponentI interface. If the key stroke is none, the component will
   * only be added to the list of registered components, but won't be triggered
   * if a keystroke is invoked.
   * @param c The component with which the keystroke should be associated.
   * @param hk The keystroke that should be registered.
   */
  public void doRegistration(HotKeyComponentI c, Hotkey hk) {
    KeyStroke hks = null;
    // Hotkey.NONE still registers the component, but with a null keystroke and disabled.
    boolean enabled = !Hotkey.NONE.equals(hk);
    if (enabled) {
      hks = getHotKeystroke(hk);
    }
    super.doRegistration((Component)c, hks, enabled);
  }
  
  /**
   * Register an Slippy component with a specified mnemonic character
   * @param c the component to be registered
   * @param ks the keystroke triggering the registered component.
   * @param index the index mapped to the registered keystroke
   */
  public void registerComponent( Component c, KeyStroke ks, int index ) {
    boolean newlyRegistered = getElementEntry(c) == null;
    // An already registered, visible component has its old action removed first, otherwise the old
    // keystroke binding would remain after the keystroke changes.
    if (!newlyRegistered && c.isVisible()) {
      mActionInstaller.manageHotKeyActionRegistration(c, false);
    }
    super.registerComponent(c, ks, index);
    // The ancestor listener is added only once, on first registration, so repeated registrations
    // do not stack listeners.
    if (newlyRegistered){
      c.addPropertyChangeListener("ancestor", mActionInstaller);            
    } 
    if (c.isVisible()) {
      mActionInstaller.manageHotKeyActionRegistration(c, true);
    }
  }
  
  /**
   * Unregister a slippy component and its registered content from the 
   * manager. 
   * @param c the component to unregister
   * @param index the index mapped to the registered keystroke
   */
  public void unregisterComponent(Component c, int index) {
    // The action is removed while the entry still exists, because manageHotKeyActionRegistration
    // looks the keystroke up from the entry.
    if (getElementEntry(c) != null) {
      mActionInstaller.manageHotKeyActionRegistration(c, false);
    }
    super.unregisterComponent(c, index);
    // The listener is removed only once no entry is left for the component, so partial
    // unregistrations keep action tracking alive.
    if (getElementEntry(c) == null) {
      c.removePropertyChangeListener(mActionInstaller); 
    }
  }
  
  /**
   * Return if the specified keystroke can be used as hotkey.
   * Accepted are function keys with CTRL or CTRL/SHIFT (F1 also without),
   * arrow keys with ALT, comma and period with CTRL, and escape, delete
   * and insert without modifiers.
   * 
   * @param ks the accelerator
   * @return <code>true</code> on success, otherwise <code>false</code>
   */
  protected boolean isValidKey(KeyStroke ks) {
    boolean accepted = false;
    int keycode = ks.getKeyCode();
    int modifier = ks.getModifiers();
    if (keycode >= KeyEvent.VK_F1 && keycode <= KeyEvent.VK_F12) {
      // function keys are accepted with ctrl or ctrl/shift, F1 in any case.
      int permissionMask = InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK;
      int shiftMask = InputEvent.SHIFT_MASK | InputEvent.SHIFT_DOWN_MASK;
      if ((modifier & permissionMask) == permissionMask || 
          (modifier & (permissionMask | shiftMask))
          == (permissionMask | shiftMask)) 
      {
        accepted = true;
      } else if (keycode == KeyEvent.VK_F1 && !accepted){
        accepted = true;        
      }
    } else if (keycode >= KeyEvent.VK_LEFT && 
        keycode <= KeyEvent.VK_DOWN || 
        keycode >= KeyEvent.VK_KP_UP &&
        keycode <= KeyEvent.VK_KP_RIGHT ) {
      // arrow keys have to be pressed with alt.
      int mask = InputEvent.ALT_MASK | InputEvent.ALT_DOWN_MASK;
      if ((modifier & mask) == mask) {
        accepted = true;
      }
    } else if ((modifier & (InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK))
        == (InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK)) {
      // unassigned characters + ctrl are allowed as hotkeys
      if (keycode == KeyEvent.VK_COMMA ||
          keycode == KeyEvent.VK_PERIOD) {
        accepted = true;
      }        
    } else if (modifier == 0 &&
        (keycode == KeyEvent.VK_ESCAPE || keycode == KeyEvent.VK_DELETE ||
         keycode == KeyEvent.VK_INSERT )) {
      // permit escape, delete and insert as single hotkeys.
      accepted = true;
    }
    // Keys not accepted here may still be accepted by the base class rules.
    if (!accepted) {
      accepted = super.isValidKey(ks);
    }
    return accepted;
  }
  
  /**
   * Hot keys are only available if the component supports HotKeyComponentI
   */
  protected boolean isSlippyKeyComponent(Component c) {
    return c instanceof HotKeyComponentI;
  }
  
  /**
   * Visualizes the hot key within a common tooltip window over a 
   * given slippy key component.
   */
  protected void triggerKeyVisualizationImpl(Component c) {
    Hashtable<Integer, KeyStroke> entry = getElementEntry(c);
    Enumeration<Integer> iter = entry.keys();
    while (iter.hasMoreElements()) {
      Integer index = iter.nextElement();
      displayKeyTooltip(((HotKeyComponentI)c).getHotKeyComponent(index), entry
          .get(index));
    }
  }
  
  /**
   * common code for setting up a Hotkey tooltip at a certain component
   * @param c the component (non null !!)
   * @param ks the keystroke to display as tooltip
   */
  private void displayKeyTooltip(Component c, KeyStroke ks) {
    if(!isValidComponentState(c, -1)) return;
    if (c instanceof JComponent) {
      JComponent jc = (JComponent) c;
      // A tooltip shows in black only if the focus owner is inside the catcher holding a hot key
      // action for this key and no foreign binding hides it; otherwise it is drawn light gray.
      boolean isActive = 
          isInCurrentScope(jc, ks) && !isKeyRegisteredInScope(ks);
      JToolTip tip = jc.createToolTip();
      String keyText = KeyEvent.getModifiersExText(ks.getModifiers()) + " " +
          KeyEvent.getKeyText(ks.getKeyCode()); 
      JLayeredPane pane = SwingUtilities.getRootPane(c).getLayeredPane();
      Point position = GuiUtilities.getComponentPositionInContainer(pane, c);
      // The tooltip is placed at the lower right corner, overlapping the component by 5 pixels in
      // each direction.
      position.x += c.getWidth()  - TOOLTIP_OVERLAP;
      position.y += c.getHeight() - TOOLTIP_OVERLAP;
      tip.setTipText(keyText);
      tip.setLocation(position.x, position.y);
      tip.setSize(tip.getMinimumSize()); // so we at least see the key
      tip.setForeground(isActive ? Color.black : Color.lightGray );
      // Layer 250 puts the tooltips above the default, palette and modal layers of the layered
      // pane.
      pane.add(tip, Integer.valueOf(250));
      addToolTipReference(pane,tip);
      traceExt("_1", "HotKeyManager - displaying HotKey (" + keyText + ") for: "
          + c);
    } else {
      T.raceWarning("HotKeyManager.displayKeyTooltip() - " + 
          "component is no JComponent!");
    }
  }
  
  /**
   * Removes all displayed hot key tooltips from the root pane of the
   * component.
   */
  protected void triggerClearRepaint(Component c) {
    JRootPane rp = SwingUtilities.getRootPane(c);
    if (rp !=null) {
      removeAllToolTipReferences(rp.getLayeredPane());
    }
  }
  
  /**
   * Processes the KEY-PRESSED-EVENT and checks for focus changes.
   */
  protected void processKeyPressedEvent(KeyEvent e) {
    checkFocusChanges(e.getComponent());
  }
  
  /**
   * Processes the KEY-RELEASED-EVENT and checks for focus changes.
   */
  protected void processKeyReleasedEvent(KeyEvent e) {
    checkFocusChanges(e.getComponent());
  }
  
  /**
   * Refreshes the key tooltips if the focus owner has changed.
   */
  private void checkFocusChanges(Component c) {
    Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager()
      .getFocusOwner();
    // The tooltips are rebuilt only when the focus owner changed since the last key event, since
    // focus decides which tooltips are drawn as active.
    if (fo != mCurrentFocusOwner) {
      updateKeyTooltips(c);
    }
    mCurrentFocusOwner = fo;
  }
  
  /**
   * Listens to frame lock changes of the focus owner's window.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    Object evtWindow = evt.getOldValue();
    Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().
      getFocusOwner();
    // Only a frame lock change of the window holding the current focus owner refreshes the
    // tooltips; the old value is compared with that window.
    if ("frameLock".equals(evt.getPropertyName()) && evtWindow != null && 
        fo != null && evtWindow.equals(SwingUtilities.getWindowAncestor(fo))) {
      updateKeyTooltips(fo);
    }
  }

  /** 
   * Updates all key tooltips
   * @param c the component which triggers the update
   */
  public void updateKeyTooltips(Component c) {
    if (mDisplayKeys) {
      triggerClearRepaint(c);
      triggerKeyVisualization();
    }
  }
  
  /**
   * Returns if the component is in a valid state before displaying the
   * mnemonic in its associated container.
   * @param c the component that needs validation
   * @param index the index of the component to validate
   * @param checkContainerStateOnly container separate state check
   * @return <code>true</code>, when the component states are valid, 
   * otherwise <code>false</code>
   */
  protected boolean isValidComponentState(Component c, int index, 
      boolean checkContainerStateOnly) {
    boolean ret = super.isValidComponentState(c, index, checkContainerStateOnly);
    // A component without an enabled catcher container is rejected even when the base checks pass,
    // since its hot key could never be bound.
    if (ret && getHotKeyCatcherContainer(c) == null) {
      traceError("No HotKey catching container available!");
      return false;
    } else {
    return ret;
    }
  }
  
  /**
   * Returns if the key stroke is bound in scope to something other than a
   * hot key action.
   */
  protected boolean isKeyRegisteredInScope(KeyStroke ks) {
    String bind = super.isKeyRegisteredInScopeGetBindingKey(ks);
    // Bindings created by this manager carry the prefix and therefore do not count as conflicts.
    return bind != null && !bind.startsWith(HK_BINDING_PREFIX);
  }
  
  /**
   * Checks if the key stroke is valid in the scope of the component c. 
   * @param c the component the hot key tries to get installed
   * @param ks the key stroke of the hot key
   * @return <code>true</code> if the hot key is in the current scope
   */
  private boolean isInCurrentScope(Component c, KeyStroke ks) {
    Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager()
      .getFocusOwner();
    // check if the component belongs to the current scope and does not hide
    // another key registration
    JComponent hkc = (JComponent) getHotKeyCatcherContainer(c);
    // A focus owner outside the catcher means the key cannot reach this hot key, so it is out of
    // scope.
    if (SwingUtilities.isDescendingFrom(fo, hkc)) {
      Object kId = hkc.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(ks);
      Action hka = hkc.getActionMap().get(kId);
      if (hka instanceof HotKeyAction) {
        return true;
      }
    }        
    return false;
  }
  
  /**
   * Add a currently visualized key tooltip to the collected list
   * @param pane the layered pane where the tooltip was attached
   * @param tip the tooltip which was attached
   */
  private void addToolTipReference(JLayeredPane pane, JToolTip tip) {
    // Tooltips belong to one pane at a time; switching panes clears the ones still shown on the
    // previous pane.
    if (pane != mCurrentPane) {
      removeAllToolTipReferences(pane);
    }
    mCurrentPane = pane;   
    mToolTipList.add(tip);
  }
  
  /**
   * Remove currently visualized hot key tooltips
   */
  private void removeAllToolTipReferences(JLayeredPane pane) {
    if (mToolTipList.isEmpty()) {
      return;
    }
    // Tooltips are always removed from mCurrentPane, even when another pane is passed in, and only
    // the repaint targets that pane.
    if (pane != mCurrentPane) {
      T.raceWarning("HotKeyManager.removeAllToolTipReferences() - " + 
          "current pane is not equal with saved pane!");
    }
    RepaintManager rpm = RepaintManager.currentManager(pane);
    Iterator<JToolTip> iter = mToolTipList.iterator();
    while (iter.hasNext()) {
      JToolTip tip = iter.next();
      Rectangle b = tip.getBounds();
      mCurrentPane.remove(tip);    
      // Removing a component does not repaint its area, so the old tooltip bounds are marked
      // dirty.
      rpm.addDirtyRegion( pane, b.x, b.y, b.width, b.height );
    }
    mToolTipList.clear();
  }
  
  /**
   * {@inheritDoc}.
   */
  protected String getTraceKey() {
    return "HOTKEY";
  }
  
  /** 
   * This class installs HotKeyActions in the hot key catching containers
   * of the hot key components.
   */
  private class ActionInstaller implements PropertyChangeListener {
    
    /**
     * Register hot key actions on hierarchy changes of the component.
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent evt) {
      Component c = (Component)evt.getSource();
      // A non-null new ancestor means the component was added to a hierarchy, so its action is
      // installed; null means it was removed, so the action is uninstalled.
      boolean add = evt.getNewValue() != null;
      manageHotKeyActionRegistration(c, add);
    }
    
    /**
     * Registers a given HotKeyActions to a hot key catching container.
     * @param hotKeyComponent the HotKeyComponentI of the according hot key 
     * @param register <code>true</code> register hot key, <code>false</code> 
     * unregister hot key action
     */
    public void manageHotKeyActionRegistration(Component hotKeyComponent, 
        boolean register) {
      HotKeyCatcherComponentI hkc = getHotKeyCatcherContainer(hotKeyComponent);
      if (hkc != null) {
        Hashtable<Integer, KeyStroke> entry = getElementEntry(hotKeyComponent);
        if (entry == null || entry.isEmpty()) {
          return;
        }
        Enumeration<Integer> iter = entry.keys();
        JComponent hkjc = (JComponent)hkc;
        InputMap uiMap = getAncestorContainerMap(hkjc);
        ActionMap actionMap = hkjc.getActionMap();
        // only the first index of the entry is handled
        if ( iter.hasMoreElements()) {
          Integer index = iter.nextElement();
          KeyStroke ks = entry.get(index);
          Object hko = uiMap.get(ks);
          Action hka = hko != null ? hkjc.getActionMap().get(hko) : null; 
          if (register) {
            String regBinding = isKeyRegisteredInScopeGetBindingKey(hkjc, ks);
            // The key is installed only if no entry exists in the catcher's input-map chain and no
            // other binding claims it in scope, so an existing binding is never overwritten.
            if (uiMap.get(ks) == null && regBinding == null) {
              // The prefix marks bindings as hot key actions; isKeyRegisteredInScope relies on it
              // to tell them apart from foreign bindings, e.g. "hotKey_BindingID_ctrl pressed F5".
              String kId = HK_BINDING_PREFIX + ks.toString();
              uiMap.put(ks, kId);
              actionMap.put(kId, new HotKeyAction(hotKeyComponent, ks, index));
              if (isTracing()) {
                trace("Install HotKey action for keystroke " + ks
                    + " of component " + (hotKeyComponent instanceof JButton ?
                    (((JButton) hotKeyComponent).getText() + " " + 
                    "["+GuiObjectInfo.getClassName(hotKeyComponent)+"]") 
                    : hotKeyComponent));
                if (!SlippyKeyManager.getInstance().isHotKeyHandlingEnabled()) {
                  trace("\tAction will not be triggered " + 
                      "as hot key handling is currently deactivated!");
                }
              }
            } else if (isTracing()) {
              trace("Not able to install HotKey action," + 
                  " key already installed in scope for " + regBinding);
            }
          } else if ( hka != null && hka instanceof HotKeyAction ) {
            Object kId = uiMap.get(ks);
            if (kId != null) {
              uiMap.remove(ks);
              actionMap.remove(kId);
              if (isTracing()) {
                trace("Remove HotKey action for keystroke " + ks
                    + " of component " + (hotKeyComponent instanceof JButton ? 
                    (((JButton) hotKeyComponent).getText() + " " + 
                     "[" + GuiObjectInfo.getClassName(hotKeyComponent) + "]") 
                     : hotKeyComponent));
              }
            }
          }
        }
      } else if (isTracing()) {
        traceError("Not able to " + (register ? "install" : "uninstall") 
            + "HotKey action, no catcher found for component: " + 
            hotKeyComponent);
      }
    }
    
    /**
     * Searches the highest ui ancestor InputMap for the given component hierarchy
     * @param c the component which includes ancestor InputMaps. Must be
     *        non <code>null</code>.
     * @return the first UIResource parent InputMap, otherwise the last
     *         InputMap of the parent chain.
     */
    private InputMap getAncestorContainerMap(JComponent c) {
      InputMap map = c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      while (map.getParent() != null) {
        final InputMap parent = map.getParent();
        // The binding is placed in the first UIResource parent so it sits below maps set directly
        // on the component; without one, the last map of the parent chain is used.
        if (parent instanceof UIResource) {
          return parent;
        }
        map =  parent;
      }
      return map;      
    }
  }
  
  
  /**
   * An action performed on a hot key action.
   */
  private class HotKeyAction extends AbstractAction {
    
    /** The hot key component as Reference */
    private Component mHotKeyComponent;
    
    /** The specific hot key index in the hot key  container */
    private int mHotKeyIndex;
    
    /** The hot key stroke */
    private KeyStroke mHotKeyKeyStroke;
    
    /**
     * Creates a new action for a hot key component
     * @param c the component of the hot key
     * @param ks the key stroke of the hot key
     * @param index the index of the hot key in the hot key container
     */
    public HotKeyAction(Component c, KeyStroke ks, int index) {
      super("Action for HotKey handling of key stroke: " + ks.toString() +  
          " for component: " + ( c instanceof JButton ? 
              ( ((JButton)c).getText() + " [" + GuiObjectInfo.getClassName(c)+ 
              "]") : c));
      mHotKeyComponent = c;
      mHotKeyKeyStroke = ks;
      mHotKeyIndex = index;
    }

    /**
     * Performs the hot key on the hot key component.
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent e) {
      ((HotKeyComponentI)mHotKeyComponent).hotKeyPerformed(mHotKeyIndex);
      if (isTracing()) {
        trace("Perform HotKey " + mHotKeyKeyStroke.toString() + 
            " on index " + mHotKeyIndex + " of component " + 
            (mHotKeyComponent instanceof JButton ? 
                ( ((JButton)mHotKeyComponent).getText() + " [" + 
                    GuiObjectInfo.getClassName(mHotKeyComponent) + "]") 
                     : mHotKeyComponent));
      }
    }  
    
    /**
     * Hot Keys are enabled only if the SlippyKeyManager has 
     * the corresponding status.
     */
    public boolean isEnabled() {
      // Every hot key action follows the global state, so turning hot key handling off disables
      // all bound actions without unbinding them.
      return SlippyKeyManager.getInstance().isHotKeyHandlingEnabled();
    }
  }
  
  /**
   * The hot key container for hot keys is searched by visting components
   * in the visual hierarchy to find the first valid container with
   * activated hot key catching capabilities.
   */
  public static HotKeyCatcherComponentI getHotKeyCatcherContainer(Component c) {
    // The search starts at the parent, so c itself is never returned even if it is a catcher.
    Container p = c.getParent();
    while (p != null) {
      if (p instanceof HotKeyCatcherComponentI) {
        HotKeyCatcherComponentI hkc = (HotKeyCatcherComponentI) p;
        if (hkc.isHotKeyCatchingEnabled()) {
          return hkc;
        }
      }
      // Popups are not children of their owner, so the search jumps to the container the popup
      // delegates to instead of following the popup's own parent.
      if (p instanceof HotKeyDelegatingPopup) {
        p = ((HotKeyDelegatingPopup) p).getHotKeyContainer();
      } else {
        p = p.getParent();
      }
    }
    return null;
  }
}
