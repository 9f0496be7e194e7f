package com.sap.platin.wdp.awt.text;

import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpReadonlyI;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/** Factory which provide methods for registering components to have undo-action. All undo
 * manager of one window share one undo stack. So undo is only possible 
 * in order how the actions have been performed.
 */ 
public class WdpUndoManagerFactory {
  /** A single UNDO-Action to handle the key-strokes and action key.
   */
  private static final Action UNDO_ACTION = new UndoRedoAction(true);

  /** A single REDO-Action to handle the key-strokes and action key.
   */
  private static final Action REDO_ACTION = new UndoRedoAction(false);

  /** Listener to check component when hierarchy changed.
   */
  private static final HierarchyListener HIERARCHY_LISTENER = new UndoHierarchyListener();

  /** The undo key stroke. Depends on the operating system.
   */
  private static KeyStroke KS_UNDO;
  
  /** The first redo key stroke. Depends on the operating system.
   */
  private static KeyStroke KS_REDO_1;

  /** The second redo key stroke. Depends on the operating system.
   */  
  private static KeyStroke KS_REDO_2;
  
  /** Using this key for actions in the ActionMap.
   */
  private static final String KEY_UNDO = "undo";
  
  /** Using this key for actions in the ActionMap.
   */ 
  private static final String KEY_REDO = "redo";

  /** Hash for all windows that have current entries in them undo/redo stacks.
   */
  private static HashMap<Window,UndoRedoStack> sWindowHash = new HashMap<Window,UndoRedoStack>();

  static {
    // Value 1 from SystemInfo takes the meta-key shortcuts; every other value uses ctrl. Redo has
    // two strokes, shift plus Z and Y.
    if (SystemInfo.getOperatingSystem() != SystemInfo.OS_MACOSX) {
      KS_UNDO = KeyStroke.getKeyStroke("ctrl Z");
      KS_REDO_1 = KeyStroke.getKeyStroke("shift ctrl Z");
      KS_REDO_2 = KeyStroke.getKeyStroke("ctrl Y");
    } else {
      KS_UNDO = KeyStroke.getKeyStroke("meta Z");
      KS_REDO_1 = KeyStroke.getKeyStroke("shift meta Z");
      KS_REDO_2 = KeyStroke.getKeyStroke("meta Y");
    }
  }

  /** Register undo-manager at given component. If component has no undoManager yet, a new one
   * is created and registered at the textcomponent as undoable-element.
   * @param c - The undoable component.
   */
  public static void registerUndoManager(WdpUndoComponentI c) {
    WdpUndoManager um = c.getUndoManager();
    AbstractDocument doc = (AbstractDocument)c.getDocument();
    if (doc == null) {
      return;
    }

    // Setup only runs for a component without a manager, so calling this method again is a no-op;
    // unregisterUndoManagerTemporary clears the manager so that a later call sets everything up
    // again.
    if (um == null) {
      um = new WdpUndoManager();
      UndoableEditListener[] listeners = doc.getUndoableEditListeners();
      boolean registerUndoListener = true;
      // Only one WdpUndoableEditListener per document, so a shared or re-registered document does
      // not push each edit twice.
      for (int i=0; i<listeners.length; i++) {
        if (listeners[i] instanceof WdpUndoableEditListener) {
          registerUndoListener = false;
          break;
        }
      }
      if(registerUndoListener){
        doc.addUndoableEditListener(new WdpUndoableEditListener(c));
      }
      if (c instanceof Component) {
        ((Component)c).addHierarchyListener(HIERARCHY_LISTENER);
      }
      if (c instanceof JComponent) {
        // add actionlistener for undo-redo - only if not previously exists
        JComponent comp = (JComponent)c;
        ActionMap am = comp.getActionMap();
        // WHEN_IN_FOCUSED_WINDOW binds the keys for the whole window, so the shortcut reaches a
        // registered component even when another one has focus; the action then works on the
        // shared window stack.
        InputMap im = comp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        if (am != null) {
          if (am.get(KEY_UNDO) == null) {
            am.put(KEY_UNDO, UNDO_ACTION);
          }
          if (am.get(KEY_REDO) == null) {
            am.put(KEY_REDO, REDO_ACTION);
          }
        }
        
        // Only the undo key is checked; if it is already bound, the redo keys are left as they are
        // too.
        if (im != null && im.get(KS_UNDO) == null) {
          im.put(KS_UNDO, KEY_UNDO);
          im.put(KS_REDO_1, KEY_REDO);
          im.put(KS_REDO_2, KEY_REDO);
        }
      }
      c.setUndoManager(um);
      T.race("UNDO", "WdpUndoManagerFactory.registerUndoManager() - register undocomponent: " + GuiObjectInfo.getClassId(c));
    }
  }
  
  /** Unregister undo-manager of the given component. If component has undoManager it gets unregistered
   * from the textcomponent as undoable-element.
   * @param c - The undoable component.
   */
  private static void unregisterUndoManagerTemporary(WdpUndoComponentI c) {
    AbstractDocument doc = (AbstractDocument)c.getDocument();
    if(c.getUndoManager() == null){
      return;
    }
    if(doc == null){
      return;
    }
    
    // Discarding runs before the bindings and the listener are removed, so this component's edits
    // are cleared and it is taken off the window stacks while its window is still reachable.
    discardComponentActions(c);
    
    if (c instanceof JComponent) {
      InputMap im = ((JComponent)c).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
      im.remove(KS_UNDO);
      im.remove(KS_REDO_1);
      im.remove(KS_REDO_2);
    }

    UndoableEditListener[] listeners = doc.getUndoableEditListeners();
    for (int i=0; i<listeners.length; i++) {
      if (listeners[i] instanceof WdpUndoableEditListener) {
        doc.removeUndoableEditListener(listeners[i]);
      }
    }
    // Clearing the manager lets a later registerUndoManager, for example when the component shows
    // again, rebuild the listener and key bindings.
    c.setUndoManager(null);
    T.race("UNDO", "WdpUndoManagerFactory.unregisterUndoManager() - unregister undocomponent: " + GuiObjectInfo.getClassId(c));
  }

  /** Discard all actions for the given undo component. This method should be called
   * when the component is removed from the hierarchy.
   * @param dc new Discarded component.
   */
  public static void discardComponentActions(WdpUndoComponentI dc) {
    if (dc.getUndoManager() != null) {
      dc.getUndoManager().discardAllEdits();
    }
    if (!(dc instanceof Component)) {
      return;
    }
    UndoRedoStack stack = getStack((Component)dc, false);
    if (stack == null) {
      return;
    }
    Stack undoStack = stack.getUndoStack();
    Stack redoStack = stack.getRedoStack();
    boolean containsAction = undoStack.contains(dc) || redoStack.contains(dc);

    // A component is pushed once per edit, so it can appear many times; Stack.remove(Object) drops
    // only the first match, hence the loop.
    while (undoStack.contains(dc)) {
      undoStack.remove(dc);
    }
    while (redoStack.contains(dc)) {
      redoStack.remove(dc);
    }
    // The window entry is dropped once both stacks are empty, so sWindowHash only holds windows
    // that have history.
    if (undoStack.isEmpty() && redoStack.isEmpty()) {
      // The window is looked up again here; if the component has already left its window this key
      // may not match the one the stack was stored under.
      sWindowHash.remove(SwingUtilities.getWindowAncestor((Component) dc));
    }
    if (containsAction) {
      T.race("UNDO", "WdpUndoManagerFactory.discardComponentActions() - removed component " + GuiObjectInfo.getClassId(dc)
              + " from undo[" + undoStack.size() + "] and redo[" + redoStack.size() + "] stack");
    }
  }

  /** Discard all actions for all undo components.
   */
  public static void discardAllComponentActions() {
    // To avoid to call methods on the same undomanager, making a check list first.
    Vector processedList = new Vector();

    Iterator winIter = sWindowHash.keySet().iterator();
    while (winIter.hasNext()) {
      Window w = (Window) winIter.next();
     
      UndoRedoStack stack = sWindowHash.get(w);
      if(stack != null){
        Stack undoStack = stack.getUndoStack();
        Stack redoStack = stack.getRedoStack();

        // The same iterator variable runs over the undo stack first and is then reassigned to the
        // redo stack, so each window's stacks are covered in two passes.
        Iterator iter = undoStack.iterator();
        // First undo, then redo
        for (int i = 0; i < 2; i++) {
          while (iter.hasNext()) {
            WdpUndoComponentI c = (WdpUndoComponentI) iter.next();
            // A component can sit in both stacks and several times in each; the list makes
            // discardAllEdits run only once per component per window.
            if (!processedList.contains(c)) {
              if (c.getUndoManager() != null) {
                c.getUndoManager().discardAllEdits();
              }
              processedList.add(c);
            }
          }
          iter = redoStack.iterator();
        }
        // The check list is cleared per window, so a component seen in two windows has its edits
        // discarded twice.
        processedList.clear();
        undoStack.clear();
        redoStack.clear();
      }
    }
    sWindowHash.clear();
    T.race("UNDO", "WdpUndoManagerFactory.discardAllComponentActions() - all undo and redo stacks have been reseted");
  }
  
  /** Implementation to add the created edit to the edit-stack.
   */
  private final static void addUndoAction(WdpUndoComponentI c, UndoableEdit e) {
    WdpUndoManager um = c.getUndoManager();
    Stack undoStack = new Stack();
    // getStack is called with create set to true before the Component check, so a window entry can
    // be made even when the edit is later ignored.
    WdpUndoManagerFactory.UndoRedoStack stack = getStack((Component)c, true);

    if (!(c instanceof Component)) {
      return;
    }
    // When the manager is disabled the edit is neither stacked nor recorded, so changes made while
    // disabled cannot be undone.
    if (um != null && um.isEnabled()) {
      if (stack == null) {
        return;
      }
      undoStack = stack.getUndoStack(); 
      // The component is pushed before the edit is added to its manager; the window stack holds
      // components, not edits, and each push stands for one edit in that component's manager.
      undoStack.push(c);
      T.race("UNDO", "WdpUndoManagerFactory.addUndoAction() - add undo action element to stack[" + undoStack.size() + "]: " + GuiObjectInfo.getClassId(c));
      um.addEdit(e);
    }
  }

  /** Implementation to perform the undo and redo action.
   * @param c - the undo component
   * @param undo - If true operration is undo, otherwise redo.
   */
  private static void performActionImpl(WdpUndoComponentI c, boolean undo) {
    WdpUndoManager um;
    UndoRedoStack stack = getStack((Component)c, false);

    if (!(c instanceof Component)) {
      return;
    }
    if (stack == null) {
      return;
    }

    // Undo moves entries from the undo stack to the redo stack and redo moves them back, so one
    // window-wide history holds the order of edits across all its components.
    Stack fromStack = undo ? stack.getUndoStack() : stack.getRedoStack();
    Stack toStack = undo ? stack.getRedoStack() : stack.getUndoStack();

    if(fromStack.isEmpty()){
      return;
    }
    // Each loop pass pops one component and tries it; components that cannot act (no manager,
    // hidden, disabled, read-only, nothing to undo or redo) are dropped from the stack for good.
    // The loop ends after the first success or when the stack runs dry.
    boolean done = false;
    while (!done) {
      c = (WdpUndoComponentI)fromStack.pop();
      um = c.getUndoManager();
      T.race("UNDO", "WdpUndoManagerFactory.performActionImpl() - remove top element from " 
                   + (undo ? "undo": "redo") + " stack[" + fromStack.size() + "]: " + GuiObjectInfo.getClassId(c));
      // isStateAllowed is checked on each popped component, not on the event source, because the
      // top of the stack may belong to another component in the same window.
      if ((um != null) && (isStateAllowed(c))) {
        boolean canPerform = undo ? um.canUndo() : um.canRedo();
        if (canPerform) {
          // Avoid focusLost-event - only set focus if component does not hae the focus
          Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
          try {
            if (undo) {
              um.undo();
            } else {
              um.redo();
            }
            T.race("UNDO", "WdpUndoManagerFactory.performActionImpl() - " + (undo ? "undo" : "redo") + " action performed");
            // Add this action to the (redo/undo) stack
            toStack.push(c);
            T.race("UNDO", "WdpUndoManagerFactory.performActionImpl() - add element to " 
                        + (undo ? "redo" : "undo") + " stack[" + toStack.size() + "]: " + GuiObjectInfo.getClassId(c));
            if (fo != c) {
              if (c.requestFocusInWindow() && c instanceof Component) {
                // Make hidden component visible.
                GuiKeyboardFocusManager.scrollComponentToView((Component)c);
              } 
            }
            // A RuntimeException from undo or redo leaves done false, so the loop moves on to the
            // next entry on the stack.
            done = true;
           } catch(RuntimeException ce){
           }
        }
      }
      if(fromStack.isEmpty()){
        done = true;
      }
    }
  }

  /** Check if the given component is currently visible, enabled and showing on the screen,
   * as well as editable and not read-only.
   */
  private static boolean isStateAllowed(WdpUndoComponentI c) {
    boolean allowUndo = true;
    if (c instanceof Component) {
      Component comp = (Component)c;
      if (!(comp.isVisible() && comp.isEnabled() && comp.isShowing())) {
        allowUndo = false;
      }
    }
    if (c instanceof JTextComponent) {
      if (!((JTextComponent)c).isEditable()) {
        allowUndo = false;
      }
    }    
    if (c instanceof WdpReadonlyI) {
      if (((WdpReadonlyI)c).isReadOnly()) {
        allowUndo = false;
      }
    }

    return allowUndo;
  }

  
  /** Get the undo/redo stack for the window of the given component.
   * @param c - component to check if contains undo-action
   * @param create - If flag is true, create new stack if necessary.
   * @return Entry with both stacks, if create-flag is false, return null is not available.
   */
  private static WdpUndoManagerFactory.UndoRedoStack getStack(Component c, boolean create) {
    UndoRedoStack ret = null;
    // With no window ancestor, null is returned and nothing is stored, so callers drop the edit or
    // action.
    Window w = SwingUtilities.getWindowAncestor(c);
    if (w != null) {
      ret = sWindowHash.get(w);
      if (ret == null && create) {
        ret = new WdpUndoManagerFactory.UndoRedoStack();
        sWindowHash.put(w, ret);
        T.race("UNDO", "WdpUndoManagerFactory.getStack() - created new stack for window: " + w.getName());
      } 
    }
    return ret;
  }
  
  /** Listener for undoable edits.
   */
  private final static class WdpUndoableEditListener implements UndoableEditListener  {
    /** The undoable component. */
    private WdpUndoComponentI mUndoComponent;
    
    /** Construct new undo-able edit listener for the given undoable component.
     */
    public WdpUndoableEditListener(WdpUndoComponentI c) {
      mUndoComponent = c;
    }
    
    /** Add this undoable edit into the edit list.
     */
    public void undoableEditHappened(UndoableEditEvent ev) {
      addUndoAction(mUndoComponent, ev.getEdit());
    }
  }
  
  /** Undo/Redo manager which can be enabled and disabled.
   */
  public static class WdpUndoManager extends UndoManager {
    /** Flag to check if undo should be added to the stack.
     */
    private boolean mIsEnabled = true;
    
    /** Set enabled flag.
     */
    public void setEnabled(boolean enabled) {
      mIsEnabled = enabled;
    }

    /** Is current enabled.
     */
    public boolean isEnabled() {
      return mIsEnabled;
    }
  }
  
  
  /** Action which allows undo and redo funtionality for text-components.
   */
  private static class UndoRedoAction extends AbstractAction {
    /** Flag to check whether current action is undo or redo.
     */
    private boolean mIsUndoAction;
    
    /** Construct this action as either undo or redo.
     * @param undo - If flag is true, construct undo-action. Otherwise redo.
     */
    public UndoRedoAction(boolean undo) {
      super(undo ? KEY_UNDO: KEY_REDO);
      mIsUndoAction = undo;
    }

    /** Perform the undo/redo action.
     */
    public void actionPerformed(ActionEvent evt) {
      // The action is shared by all components and finds its component only through the event
      // source; any other source is ignored.
      Object c = evt.getSource();
      if (c instanceof WdpUndoComponentI) {
        WdpUndoManagerFactory.performActionImpl((WdpUndoComponentI)c, mIsUndoAction);
      }
    }
  }
  
  /** This class encapsulates both undo and redo stack.
   */
  private final static class UndoRedoStack {
    /** Stack for undo-actions.
     */
    private Stack sUndoStack = new Stack();

    /** Stack for redo-actions.
     */
    private Stack sRedoStack = new Stack();

    /** Construct new instance of the undo-redo stack.
     */
    private UndoRedoStack() {
    }
    
    /** Get the undo-stack.
     */
    private Stack getUndoStack() {
      return sUndoStack;
    }
    
    /** Get the redo-stack.
     */
    private Stack getRedoStack() {
      return sRedoStack;
    }    
  }
  
  
  /** This listener is used to check changes in the hierarchy. To prohibit that components are registered
   * as undo/redo-component when they are removed from the hierarchy.
   */
  private final static class UndoHierarchyListener implements HierarchyListener {
    /** This method is called for every change in the hierarchy. The method has responsibility to
     * un/register the hierarchy as undo/redo component.
     */
    public void hierarchyChanged(HierarchyEvent e) {
      if (e.getID() == HierarchyEvent.HIERARCHY_CHANGED) {
        Component changed = e.getChanged();
        Object src = e.getSource();
        if (src instanceof WdpUndoComponentI) {
          long flag = e.getChangeFlags();
          // A change in showing or displayability registers or unregisters the component, and a
          // parent change alone only discards its history. Both flags are checked first, so an
          // event that carries several flags takes the first branch.
          if ((flag & HierarchyEvent.DISPLAYABILITY_CHANGED) == HierarchyEvent.DISPLAYABILITY_CHANGED
           || (flag & HierarchyEvent.SHOWING_CHANGED) == HierarchyEvent.SHOWING_CHANGED) {
            if (changed.isShowing() && changed.isDisplayable()) {  
              registerUndoManager((WdpUndoComponentI)src);
            } else {
              unregisterUndoManagerTemporary((WdpUndoComponentI)src);
            }
          } else if ((flag & HierarchyEvent.PARENT_CHANGED) == HierarchyEvent.PARENT_CHANGED) {
            discardComponentActions((WdpUndoComponentI)src);
          } else {
            T.race("UNDO", "UndoHierarchyListener.hierarchyChanged() - unknown hierarchy change!!!");
          }
        }
      }
    } 
  }
}
