package com.sap.platin.base.history;

import com.sap.platin.base.awt.swing.BasicHistoryJTextField;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

public class HistoryControl implements DocumentListener, PopupMenuListener, MouseListener,
    ListSelectionListener, PropertyChangeListener {

  private static final KeyStroke UP_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);

  private static final KeyStroke DOWN_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);

  private static final KeyStroke ENTER_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);

  private static final KeyStroke ESCAPE_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

  private static final KeyStroke TAB_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0, false);

  private static final KeyStroke SHIFTTAB_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK, false);

  private static final KeyStroke DEL_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false);

  private static final KeyStroke ALTDOWN_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_DOWN_MASK, false);

  private HistoryPopup mHistoryPopup = null;

  // reference to the invoker component
  private static BasicHistoryJTextField mInvoker;
  private static BasicHistoryJTextField mLastInvoker;

  private static ActionMap mNavigationActionMap;
  private static InputMap mNavigationInputMap;

  private static InputMap mEnterInputMap;
  private static ActionMap mEnterActionMap;

  private static InputMap mOpenCloseInputMap;
  private static ActionMap mOpenCloseActionMap;

  private static InputMap mDeleteInputMap;
  private static ActionMap mDeleteActionMap;

  private static InputMap mTabInputMap;
  private static ActionMap mTabActionMap;

  private static boolean mEnterMapInstalled;
  private static boolean mOpenCloseMapInstalled;
  private static boolean mPopupNavigationInstalled;
  private static boolean mDeleteMapInstalled;
  private static boolean mTabMapInstalled;
  private static boolean mListSelectionListenerInstalled;

  private static String mCurrentText; // current input text content

  /**
   * Singleton: Private constructor.
   */
  private HistoryControl() {
    // create input/action navigation maps
    // those maps are invoker independent
    // create popup menu input/action maps
    createPopupMaps();
    // add keyfocus manager listener
    KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // One listener on the global focus manager drives history saving and invoker reset for every
    // history field; it is registered once, because the constructor only runs when no instance is
    // stored yet.
    fm.addPropertyChangeListener("permanentFocusOwner", this);
  }

  /**
   * Singleton: Access the singelton
   * 
   * @return instance of HistoryControl
   */
  public static HistoryControl getInstance() {
    // The singleton lives in the UIManager defaults under "SAP:HistoryControl" rather than in a
    // static field, so every caller that goes through getInstance() shares the one instance stored
    // there; it is put back on every call, which is harmless when it was already present.
    HistoryControl retVal = (HistoryControl) UIManager.get("SAP:HistoryControl");
    if (retVal == null) {
      retVal = new HistoryControl();
    }
    UIManager.put("SAP:HistoryControl", retVal);
    return retVal;
  }

  /**
   * set the calling text component and the input parameter element
   * 
   * @param invoker
   *          is the calling text component
   * @param e
   *          is the input parameter element (triggers showing the popup)
   */
  public static void setCurrentInvoker(HistoryComponentI invoker, KeyEvent e) {
    setCurrentInvoker(invoker, e.getKeyChar());
  }

  /**
   * set the calling text component and the typed character (a backspace shows the popup <br>
   * if the text is empty)
   * 
   * @param invoker
   *          is the calling text component
   * @param c
   *          is the typed character
   */
  public static void setCurrentInvoker(HistoryComponentI invoker, char c) {
    if (T.race("HC")) {
      T.race("HC", "HistoryControl.setCurrentInvoker(): " + invoker.getClass().getName() + "value="
          + ((JTextComponent) invoker).getText() + " " + invoker.hashCode());
    }
    // set the new invoker
    setInvoker(invoker);
    // if backspace was typed and the field is empty
    if ((c == KeyEvent.VK_BACK_SPACE) && mInvoker.getText().equals("")) {
      // show the relevant popup
      showPopupVisible();
    }
  }

  /**
   * show the popup and select the first entry
   */
  public static void showPopupVisible() {
    // show the popup for text component with no value
    HistoryControl.getInstance().showPopupAndSelect();
  }

  /**
   * register the invoker component
   * 
   * @param invoker
   *          is the calling invoker
   */
  public static void setInvoker(HistoryComponentI invoker) {
    // if this is the first time - register the current invoker
    // if there is already a calling invoker on different component - unregister
    // the previous invoker and register the new one
    if ((mInvoker != invoker) && (mInvoker != null)) {
      // A switch to another field first detaches everything from the previous one, so the shared
      // maps and listeners are bound to at most one field at a time.
      resetCurrentInvoker();
    }
    // Only a BasicHistoryJTextField is adopted; for other implementations mInvoker stays null and
    // no listeners are attached.
    if ((mInvoker == null) && (invoker instanceof BasicHistoryJTextField)) {
      mInvoker = (BasicHistoryJTextField) invoker;
      // mLastInvoker survives resetCurrentInvoker(), so addEntry() can still store the text of a
      // field that has just lost focus.
      mLastInvoker = mInvoker;
      // register a document listener
      mInvoker.getDocument().addDocumentListener(HistoryControl.getInstance());
      // install listener for alt down
      HistoryControl.getInstance().installOpenCloseMap();
      // install listener for selection
      HistoryControl.getInstance().installListSelectionListener(HistoryControl.getInstance());
    }
  }

  /**
   * hide the current popup
   */
  public static void hidePopup() {
    HistoryControl.getInstance().getPopup().setVisible(false);
  }

  /**
   * register the current value of the invoker component (not only events)
   * 
   * @param value
   *          is the current value
   */
  public static void setCurrentValue(String value) {
    if (T.race("HC")) {
      T.race("HC", "HistoryControl.setCurrentValue=" + value);
    }
    mCurrentText = value;
  }

  /**
   * get the current value of the invoker component (not only events)
   * 
   * @return invoker value
   */
  public static String getCurrentValue() {
    return mCurrentText;
  }

  /**
   * get the current invoker and clean flags to original state <br>
   * delete current value of the invoker
   */
  public static void resetCurrentInvoker() {
    if (T.race("HC")) {
      T.race("HC", "HistoryControl.resetCurrentInvoker()");
    }
    if (mInvoker != null) {
      // remove document listener
      mInvoker.getDocument().removeDocumentListener(HistoryControl.getInstance());
      // remove enter map
      HistoryControl.getInstance().uninstallEnterMap();
      // remove popup navigation map
      HistoryControl.getInstance().uninstallPopupNavigationMap();
      // remove openclose map
      HistoryControl.getInstance().uninstallOpenCloseMap();
      // remove list selection listener
      HistoryControl.getInstance().uninstallListSelectionListener(HistoryControl.getInstance());
      // hide the popup

      if (HistoryControl.getInstance().getPopup() != null) {
        // remove selection listener
        HistoryControl.getInstance().uninstallListSelectionListener(HistoryControl.getInstance());
        HistoryControl.getInstance().getPopup().setVisible(false);
      }
      // Clearing mInvoker lets the next setInvoker() register the listeners again from scratch.
      mInvoker = null;
    }
    // reset current text
    mCurrentText = null;
  }

  private void createPopupMaps() {
    // popup navigation input/action map
    mNavigationInputMap = new InputMap();
    mNavigationInputMap.put(UP_KEYSTROKE, UP_KEYSTROKE.toString());
    mNavigationInputMap.put(DOWN_KEYSTROKE, DOWN_KEYSTROKE.toString());
    mNavigationInputMap.put(ESCAPE_KEYSTROKE, ESCAPE_KEYSTROKE.toString());
    mNavigationActionMap = new ActionMap();
    mNavigationActionMap.put(UP_KEYSTROKE.toString(), new UpAction());
    mNavigationActionMap.put(DOWN_KEYSTROKE.toString(), new DownAction());
    mNavigationActionMap.put(ESCAPE_KEYSTROKE.toString(), new EscapeAction());

    // open and close datamap
    mOpenCloseInputMap = new InputMap();
    mOpenCloseInputMap.put(ALTDOWN_KEYSTROKE, ALTDOWN_KEYSTROKE.toString());
    mOpenCloseActionMap = new ActionMap();
    mOpenCloseActionMap.put(ALTDOWN_KEYSTROKE.toString(), new AltDownAction());

    // delete datamap
    mDeleteInputMap = new InputMap();
    mDeleteInputMap.put(DEL_KEYSTROKE, DEL_KEYSTROKE.toString());
    mDeleteActionMap = new ActionMap();
    mDeleteActionMap.put(DEL_KEYSTROKE.toString(), new DeleteAction());

    // enter datamap
    mEnterInputMap = new InputMap();
    mEnterInputMap.put(ENTER_KEYSTROKE, ENTER_KEYSTROKE.toString());
    mEnterActionMap = new ActionMap();
    mEnterActionMap.put(ENTER_KEYSTROKE.toString(), new EnterAction());

    // tab datamap
    mTabInputMap = new InputMap();
    mTabInputMap.put(TAB_KEYSTROKE, TAB_KEYSTROKE.toString());
    mTabInputMap.put(SHIFTTAB_KEYSTROKE, SHIFTTAB_KEYSTROKE.toString());
    mTabActionMap = new ActionMap();
    mTabActionMap.put(TAB_KEYSTROKE.toString(), new TabAction());
    mTabActionMap.put(SHIFTTAB_KEYSTROKE.toString(), new ShiftTabAction());
  }

  // register navigation actions when popup becomes visible
  protected void installPopupNavigationMap() {
    if (!mPopupNavigationInstalled) {
      // The shared static maps are spliced in front of the invoker's current maps by becoming
      // their child, so their keystrokes win while every other binding still resolves through the
      // parent chain. The maps are invoker independent, which is why the same instance can be
      // moved from field to field.
      InputMap parentImMap = mInvoker.getInputMap(JComponent.WHEN_FOCUSED);
      if (!containsParent(mNavigationInputMap, parentImMap)) {
        mNavigationInputMap.setParent(parentImMap);
        mInvoker.setInputMap(JComponent.WHEN_FOCUSED, mNavigationInputMap);
      }
      ActionMap parentActionMap = mInvoker.getActionMap();
      if (!containsParent(mNavigationActionMap, parentActionMap)) {
        mNavigationActionMap.setParent(parentActionMap);
        mInvoker.setActionMap(mNavigationActionMap);
      }
    }
  }

  // unregister navigation actions when popup becomes invisible
  protected void uninstallPopupNavigationMap() {
    removeInputMap(mInvoker, mNavigationInputMap);
    removeActionMap(mInvoker, mNavigationActionMap);
    mPopupNavigationInstalled = false;
  }

  protected void installOpenCloseMap() {
    if (!mOpenCloseMapInstalled) {
      InputMap parentInMap = mInvoker.getInputMap(JComponent.WHEN_FOCUSED);
      if (!containsParent(mOpenCloseInputMap, parentInMap)) {
        mOpenCloseInputMap.setParent(parentInMap);
        mInvoker.setInputMap(JComponent.WHEN_FOCUSED, mOpenCloseInputMap);
      }
      ActionMap parentActionMap = mInvoker.getActionMap();
      if (!containsParent(mOpenCloseActionMap, parentActionMap)) {
        mOpenCloseActionMap.setParent(parentActionMap);
        mInvoker.setActionMap(mOpenCloseActionMap);
      }
      // set the open close map installed flag
      mOpenCloseMapInstalled = true;
    }
  }

  protected void uninstallOpenCloseMap() {
    removeInputMap(mInvoker, mOpenCloseInputMap);
    removeActionMap(mInvoker, mOpenCloseActionMap);
    // reset the open close map installed flag
    mOpenCloseMapInstalled = false;
  }

  private boolean isEnterMapInstalled() {
    return mEnterMapInstalled;
  }

  protected void installEnterMap() {
    if (!isEnterMapInstalled()) {
      // register enter listener
      if (T.race("HC")) {
        T.race("HC", "HistoryControl.installEnterMap");
      }
      // put the enter maps in front of the invoker's maps
      InputMap parentInMap = mInvoker.getInputMap(JComponent.WHEN_FOCUSED);
      if (!containsParent(mEnterInputMap, parentInMap)) {
        mEnterInputMap.setParent(parentInMap);
        mInvoker.setInputMap(JComponent.WHEN_FOCUSED, mEnterInputMap);
      }
      ActionMap parentActionMap = mInvoker.getActionMap();
      if (!containsParent(mEnterActionMap, parentActionMap)) {
        mEnterActionMap.setParent(parentActionMap);
        mInvoker.setActionMap(mEnterActionMap);
      }
      // set the enter map installed flag
      mEnterMapInstalled = true;
    }
  }

  protected void uninstallEnterMap() {
    if (T.race("HC")) {
      T.race("HC", "HistoryControl.uninstallEnterMap");
    }
    removeInputMap(mInvoker, mEnterInputMap);
    removeActionMap(mInvoker, mEnterActionMap);
    // reset the enter map installed flag
    mEnterMapInstalled = false;
  }

  protected void installDeleteMap() {
    if (!mDeleteMapInstalled) {
      // register delete listener
      if (T.race("HC")) {
        T.race("HC", "HistoryControl.installDeleteMap");
      }
      // put the delete maps in front of the invoker's maps
      InputMap parentInMap = mInvoker.getInputMap(JComponent.WHEN_FOCUSED);
      if (!containsParent(mDeleteInputMap, parentInMap)) {
        mDeleteInputMap.setParent(parentInMap);
        mInvoker.setInputMap(JComponent.WHEN_FOCUSED, mDeleteInputMap);
      }
      ActionMap parentActionMap = mInvoker.getActionMap();
      if (!containsParent(mDeleteActionMap, parentActionMap)) {
        mDeleteActionMap.setParent(parentActionMap);
        mInvoker.setActionMap(mDeleteActionMap);
      }
      // set the delete map installed flag
      mDeleteMapInstalled = true;
    }
  }

  protected void uninstallDeleteMap() {
    if (T.race("HC")) {
      T.race("HC", "HistoryControl.uninstallDeleteMap");
    }
    removeInputMap(mInvoker, mDeleteInputMap);
    removeActionMap(mInvoker, mDeleteActionMap);
    // reset the delete map installed flag
    mDeleteMapInstalled = false;
  }

  protected void installTabMap() {
    if (!mTabMapInstalled) {
      // register tab listener
      if (T.race("HC")) {
        T.race("HC", "HistoryControl.installTabMap");
      }
      // put the tab maps in front of the invoker's maps
      InputMap parentInMap = mInvoker.getInputMap(JComponent.WHEN_FOCUSED);
      if (!containsParent(mTabInputMap, parentInMap)) {
        mTabInputMap.setParent(parentInMap);
        mInvoker.setInputMap(JComponent.WHEN_FOCUSED, mTabInputMap);
      }
      ActionMap parentActionMap = mInvoker.getActionMap();
      if (!containsParent(mTabActionMap, parentActionMap)) {
        mTabActionMap.setParent(parentActionMap);
        mInvoker.setActionMap(mTabActionMap);
      }
      // set the tab map installed flag
      mTabMapInstalled = true;
    }
  }

  protected void uninstallTabMap() {
    if (T.race("HC")) {
      T.race("HC", "HistoryControl.uninstallTabMap");
    }
    removeInputMap(mInvoker, mTabInputMap);
    removeActionMap(mInvoker, mTabActionMap);
    // reset the tab map installed flag
    mTabMapInstalled = false;
  }

  protected void installListSelectionListener(ListSelectionListener listener) {
    // The flag keeps the listener from being added twice to the popup's list.
    if (!mListSelectionListenerInstalled && (HistoryControl.getInstance().getPopup() != null)) {
      if (T.race("HC")) {
        T.race("HC", "HistoryControl.installListSelectionListener");
      }
      if (HistoryControl.getInstance().getPopup() != null) {
        HistoryControl.getInstance().getPopup().getList().addListSelectionListener(listener);
      }
      mListSelectionListenerInstalled = true;
    }
  }

  /**
   * <pre>
   * ensures that mapParent is not present in mapToCompare
   * 
   * @param mapToCompare the inputMap to insert
   * @param mapParent    the inputMap to test its parent
   * @return true if mapToCompare is in mapParents parent chain 
   * </pre>
   */
  private boolean containsParent(InputMap mapToCompare, InputMap mapParent) {
    // The candidate map is seeded into the list first, so meeting it anywhere up the invoker's
    // parent chain reports true, and a chain that loops back on itself also stops here instead of
    // spinning forever. Installing the map again in either case would make the chain circular.
    Vector<InputMap> parents = new Vector<InputMap>();
    boolean retVal = false;
    parents.add(mapToCompare);
    while (mapParent != null) {
      if (parents.contains(mapParent)) {
        T.raceError("HistoryControl.containsParent: no consistency in inputmap");
        retVal = true;
        break;
      }
      parents.add(mapParent);
      mapParent = mapParent.getParent();
    }
    return retVal;
  }

  /**
   * <pre>
   * ensures that mapParent is not present in mapToCompare
   * 
   * @param mapToCompare the ActionMap to insert
   * @param mapParent    the ActionMap to test its parent
   * @return true if mapToCompare is in mapParents parent chain 
   * </pre>
   */
  private boolean containsParent(ActionMap mapToCompare, ActionMap mapParent) {
    // Same rule as the InputMap variant: true if the map to insert is already in the chain or the
    // chain already loops, and the walk always ends.
    Vector<ActionMap> parents = new Vector<ActionMap>();
    boolean retVal = false;
    parents.add(mapToCompare);
    while (mapParent != null) {
      if (parents.contains(mapParent)) {
        T.raceError("HistoryControl.containsParent: no consistency in actionmap");
        retVal = true;
        break;
      }
      parents.add(mapParent);
      mapParent = mapParent.getParent();
    }
    return retVal;
  }

  protected void uninstallListSelectionListener(ListSelectionListener listener) {
    if (T.race("HC")) {
      T.race("HC", "HistoryControl.uninstallListSelectionListener");
    }
    if (HistoryControl.getInstance().getPopup() != null) {
      HistoryControl.getInstance().getPopup().getList().removeListSelectionListener(listener);
    }
    // reset list selection listener installed flag
    mListSelectionListenerInstalled = false;
  }

  /**
   * Unlinks one map from the WHEN_FOCUSED chain wherever it sits: at the head the component's map
   * is replaced by its parent, otherwise the predecessor skips over it. A map that is not in the
   * chain leaves everything untouched.
   */
  private void removeInputMap(JComponent c, InputMap map) {
    // find input map
    InputMap im = null;
    InputMap parent = c.getInputMap(JComponent.WHEN_FOCUSED);
    Vector<InputMap> parents = new Vector<InputMap>();
    while (parent != null) {
      parents.add(parent);
      if (parent == map) {
        // delete entry
        if (im == null) {
          c.setInputMap(JComponent.WHEN_FOCUSED, map.getParent());
        } else {
          im.setParent(map.getParent());
        }
        break;
      }
      im = parent;
      parent = parent.getParent();
      // Stops on a repeated map so a circular chain cannot loop forever; the map is then left in
      // place.
      if (parents.contains(parent)) {
        // some how got inconsistent inputMap
        break;
      }
    }
  }

  /**
   * ActionMap counterpart of removeInputMap with the same head, middle and not-found cases.
   */
  private void removeActionMap(JComponent c, ActionMap map) {
    // find action map
    ActionMap im = null;
    ActionMap parent = c.getActionMap();
    Vector<ActionMap> parents = new Vector<ActionMap>();
    while (parent != null) {
      parents.add(parent);
      if (parent == map) {
        // delete entry
        if (im == null) {
          c.setActionMap(map.getParent());
        } else {
          im.setParent(map.getParent());
        }
        break;
      }
      im = parent;
      parent = parent.getParent();
      if (parents.contains(parent)) {
        // some how got inconsistent actionMap
        break;
      }
    }
  }

  /**
   * adds the text of the current (or last) invoker component to its history
   */
  public static void addEntry() {
    // Falls back to the last invoker because focus handling may already have reset the current
    // one.
    JTextComponent comp = (mInvoker != null) ? mInvoker : mLastInvoker;
    // The text is stored only when the field's "write" property is exactly Boolean.TRUE; a missing
    // or FALSE value skips saving.
    if ((comp != null) && (Boolean.TRUE == comp.getClientProperty("write"))) {
      String sessionId = (String) comp.getClientProperty("sessionId");
      String historyKey = (String) comp.getClientProperty("historyKey");
      String uiElementId = (String) comp.getClientProperty("uiElementId");
      boolean caseSensitive = Boolean.TRUE == comp.getClientProperty("history.caseSensitive");
      addEntry(sessionId, historyKey, uiElementId, comp.getText(), caseSensitive);
    }
  }

  /**
   * adds the giveen value of the parameters to the history
   */
  public static void addEntry(String sessionId, String MD5Key, String UIElementId, String historyData, boolean caseSensitive) {
    HistoryManager.addEntry(sessionId, MD5Key, UIElementId, historyData, caseSensitive);
  }

  /**
   * triggered by a mouse click, enter or tab; sets the current invoker input field to the
   * currently selected list value and hides the popup
   */
  private void processCurrentValue() {
    if (HistoryControl.getInstance().getPopup() != null) {
      // if there is a selected value
      if ((HistoryControl.getInstance().getPopup().getList().getSelectedValue() != null)
          // and the popup is currently visible
          && HistoryControl.getInstance().getPopup().isVisible()) {
        // set the current value to the invoker
        // remove document listener
        mInvoker.getDocument().removeDocumentListener(HistoryControl.getInstance());
        mInvoker.setUncheckedText(HistoryControl.getInstance().getPopup().getList().getSelectedValue()
            .toString());
        // set the document listener again
        mInvoker.getDocument().addDocumentListener(HistoryControl.getInstance());
      }
      // hide the popup
      HistoryControl.getInstance().getPopup().setVisible(false);
    }
  }

  /**
   * shows the popup and selects the first entry if the popup could be shown
   */
  private void showPopupAndSelect() {
    if (showPopup()) {
      // if show popup successfull select first entry
      HistoryControl.getInstance().getPopup().getList().setSelectedIndex(0);
    }
  }

  /**
   * shows the popup with the history entries matching the current text of the invoker
   * 
   * @return true if the popup was shown
   */
  private boolean showPopup() {
    // popup only from ED-thread
    boolean show = false;
    // Popups are only shown on the event dispatch thread; from any other thread this returns false
    // and nothing changes.
    if (EventQueue.isDispatchThread()) {
      // get the sessionId
      String sessionId = (String) mInvoker.getClientProperty("sessionId");
      String historyKey = (String) mInvoker.getClientProperty("historyKey");
      ListModel model = HistoryManager.getMatchingEntries(sessionId, historyKey, mInvoker.getText());
      show = false;
      // display no popup if no history manager is defined
      if (mInvoker == null || !HistoryManager.isHistoryManagerActive()
          || mInvoker.getClientProperty("write") != Boolean.TRUE
          || mInvoker.getClientProperty("cut") == Boolean.TRUE
          || mInvoker.getClientProperty("paste") == Boolean.TRUE
          || model == null) {
      } else {
        Component localInvoker;
        // An inner input field is embedded in a parent component, so the popup is anchored to the
        // parent to line up with the visible field.
        if ("InnerInputField".equals(mInvoker.getClientProperty("flavour"))) {
          localInvoker = mInvoker.getParent();
        } else {
          localInvoker = mInvoker;
        }
        // set the model to the list
        HistoryControl.getInstance().getPopup().getList().setModel(model);
        // set the invoker
        HistoryControl.getInstance().getPopup().setInvoker(localInvoker);
        // viewport size
        JViewport viewport = HistoryControl.getInstance().getPopup().getScroller().getViewport();
        viewport.setViewSize(
            HistoryControl.getInstance().getPopup().getList().getPreferredSize());
        int modelSize = model.getSize();
        // Visible rows are capped at the configured maximum: 12 matches with
        // historyPopupVisibleRows = 8 shows 8 rows, 3 matches shows 3.
        int maxVisibleRows = UIManager.getInt("historyPopupVisibleRows");
        // set visible row count
        if (canShowPopup(model)) {
          HistoryControl.getInstance().getPopup().getList().setVisibleRowCount(
              ((modelSize > maxVisibleRows) ? maxVisibleRows : modelSize));
          Dimension dim = HistoryControl.getInstance().getPopup().getScroller().getPreferredSize();
          // adjust size with insets
          Insets popupInsets = HistoryControl.getInstance().getPopup().getInsets();
          // The scroller's preferred size excludes the popup's own border, so the insets are added
          // to keep the list from being clipped.
          dim.height += popupInsets.top + popupInsets.bottom;
          dim.width += popupInsets.left + popupInsets.right;
          HistoryControl.getInstance().getPopup().setPopupSize(dim);
          // Anchored at the bottom left of the invoker, with y equal to its height, so the list
          // opens directly below the field.
          HistoryControl.getInstance().getPopup().show(localInvoker, 0, localInvoker.getHeight());
          show = true;
        } else {
          HistoryControl.getInstance().getPopup().setVisible(false);
          // uninstall enter, tab and delete map
          if (T.race("HC")) {
            T.race("HC", "HistoryControl.showPopup:uninstallAllMaps");
          }
          // When the popup cannot be shown, the selection-bound keys are released so Enter, Tab
          // and Delete reach the field's own bindings again.
          uninstallDeleteMap();
          uninstallEnterMap();
          uninstallTabMap();
          show = false;
        }
      }
    }
    return show;
  }

  public static HistoryPopup getPopup(String historyKey) {
    HistoryPopup ret = null;
    // popup only for fields with an active history
    if (HistoryManager.isHistoryManagerActive() && HistoryManager.isHistoryActive(historyKey)) {
      ret = HistoryControl.getInstance().getPopup();
    }
    return ret;
  }

  private HistoryPopup getPopup() {
    // Created lazily on first use, and its mouse, selection and popup listeners are attached once
    // here, so this never returns null.
    if (mHistoryPopup == null) {
      mHistoryPopup = new HistoryPopup();
      mHistoryPopup.addPopupMenuListener(this);
      mHistoryPopup.getList().addMouseListener(HistoryControl.getInstance());
      mHistoryPopup.getList().addListSelectionListener(HistoryControl.getInstance());
    }
    return mHistoryPopup;
  }

  /**
   * check if popup can be shown based on the model as well as what's entered in the field should not show a popup when
   * - there is just one entry and - this one matches what is in the field - ie. they are equals()
   * 
   * also don't show a popup if nothing matches - i.e. model is empty
   */
  private boolean canShowPopup(ListModel model) {
    int modelSize = model.getSize();
    String invokerText = mInvoker.getText();
    // No popup when the model is empty, or when it holds exactly one entry equal to the field text
    // (or the text is null). For example, model ["abc"] with text "abc" gives false, ["abc"] with
    // "ab" gives true, and any model of two or more entries gives true.
    if (!((modelSize <= 1) && ((modelSize != 1) || (invokerText == null)
        || model.getElementAt(0).equals(invokerText)))) {
      return true;
    }
    return false;
  }

  public static boolean isPopupVisible() {
    boolean retValue = false;
    if (HistoryControl.getInstance().getPopup() != null) {
      retValue = HistoryControl.getInstance().getPopup().isVisible();
    }
    return retValue;
  }

  private static class DownAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      if (HistoryControl.getInstance().getPopup() != null) {
        JList list = HistoryControl.getInstance().getPopup().getList();
        // get the last list entry
        int length = list.getModel().getSize() - 1;
        int listIndex = list.getSelectedIndex();
        // stay on the last entry
        list.setSelectedIndex((length > listIndex) ? listIndex + 1 : listIndex);
        list.ensureIndexIsVisible(list.getSelectedIndex());
      }
    }
  }

  private static class UpAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      JList list = HistoryControl.getInstance().getPopup().getList();
      int listIndex = list.getSelectedIndex();
      // With no selection (-1) or at the top, the first entry is selected.
      list.setSelectedIndex((listIndex > 0) ? listIndex - 1 : 0);
      list.ensureIndexIsVisible(list.getSelectedIndex());
    }
  }

  private static class EnterAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      // uninstall enter map
      HistoryControl.getInstance().uninstallEnterMap();
      if (T.race("HC")) {
        T.race("HC", "HistoryControl.EnterAction:uninstallDeleteMap");
      }
      // uninstall delete map
      HistoryControl.getInstance().uninstallDeleteMap();
      HistoryControl.getInstance().processCurrentValue();
    }
  }

  private static class TabAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      HistoryControl.getInstance().uninstallTabMap();
      HistoryControl.getInstance().processCurrentValue();
      // redispatch the tab key to the invoker
      mInvoker.dispatchEvent(new KeyEvent(mInvoker, KeyEvent.KEY_PRESSED, new java.util.Date()
          .getTime(), 0, KeyEvent.VK_TAB, '\n', KeyEvent.KEY_LOCATION_STANDARD));
    }
  }

  private static class ShiftTabAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      HistoryControl.getInstance().uninstallTabMap();
      HistoryControl.getInstance().processCurrentValue();
      // redispatch the shift tab key to the invoker
      mInvoker.dispatchEvent(new KeyEvent(mInvoker, KeyEvent.KEY_PRESSED, new java.util.Date()
          .getTime(), KeyEvent.SHIFT_MASK, KeyEvent.VK_TAB, '\n', KeyEvent.KEY_LOCATION_STANDARD));
    }
  }

  private static class AltDownAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      HistoryControl.getInstance().showPopupAndSelect();
    }
  }

  private static class EscapeAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      if (HistoryControl.getInstance().getPopup() != null) {
        HistoryControl.getInstance().getPopup().setVisible(false);
      }
    }
  }

  private static class DeleteAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      if (HistoryControl.getInstance().getPopup() != null) {
        JList list = HistoryControl.getInstance().getPopup().getList();
        // Only acts on a selected entry; the popup is rebuilt afterwards so the deleted value
        // disappears, or the popup closes when nothing is left to show.
        if (list.getSelectedIndex() > -1) {
          String sessionId = (String) mInvoker.getClientProperty("sessionId");
          String historyKey = (String) mInvoker.getClientProperty("historyKey");
          String selectetListText = list.getSelectedValue().toString();
          HistoryManager.deleteEntry(sessionId, historyKey, selectetListText);
          HistoryControl.getInstance().uninstallDeleteMap();
          // update current list popup with new list
          HistoryControl.getInstance().showPopup();
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  public void changedUpdate(DocumentEvent e) {
    // do nothing
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  public void insertUpdate(DocumentEvent e) {
    // A missing "additionalDecorationAllowed" property allows the popup; a Boolean decides it; any
    // other value type disables it.
    boolean active = false;
    if (mInvoker != null) {
      Object obj = mInvoker.getClientProperty("additionalDecorationAllowed");
      if (obj == null) {
        active = true;
      } else if (obj instanceof Boolean) {
        active = ((Boolean) obj).booleanValue();
      }
    }
    // Typing only opens the popup while the field has focus and no glass pane is covering the
    // window; otherwise an open popup is hidden.
    if (!Boolean.FALSE.equals(active) && (mInvoker.hasFocus())
        && (mInvoker.getRootPane() != null) && !(mInvoker.getRootPane().getGlassPane().isVisible())) {
      showPopup();
    } else if (HistoryControl.getInstance().getPopup() != null) {
      HistoryControl.getInstance().getPopup().setVisible(false);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
   */
  public void removeUpdate(DocumentEvent e) {
    // Deleting text follows the same focus and glass pane rule as inserting, so clearing the field
    // can bring the popup back.
    if ((mInvoker != null) && (mInvoker.hasFocus())
        && (mInvoker.getRootPane() != null) && !(mInvoker.getRootPane().getGlassPane().isVisible())) {
      showPopup();
    } else if (HistoryControl.getInstance().getPopup() != null) {
      HistoryControl.getInstance().getPopup().setVisible(false);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
   */
  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    // uninstall the keystroke map
    // set the popup visible flag of the current invoker
    mInvoker.putClientProperty("popupVisible", Boolean.FALSE);
    // remove the navigation map
    HistoryControl.getInstance().uninstallPopupNavigationMap();
    // and the delete and enter, tab map
    uninstallDeleteMap();
    uninstallEnterMap();
    uninstallTabMap();
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent) when popup
   * becomes visible install the keystroke listeners for popup navigation
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    // set the popup visible flag of the current invoker
    mInvoker.putClientProperty("popupVisible", Boolean.TRUE);
    // Arrow and Escape keys are redirected to the list only while the popup is showing.
    HistoryControl.getInstance().installPopupNavigationMap();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
   */
  public void mouseClicked(MouseEvent e) {
    HistoryControl.getInstance().processCurrentValue();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
   */
  public void mouseEntered(MouseEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
   */
  public void mouseExited(MouseEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
   */
  public void mousePressed(MouseEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
   */
  public void mouseReleased(MouseEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
   */
  public void valueChanged(ListSelectionEvent e) {
    if (HistoryControl.getInstance().getPopup() != null) {
      // Enter, Tab and Delete act on the list only while an entry is selected; without a selection
      // they fall back to the field.
      if (HistoryControl.getInstance().getPopup().getList().getSelectedIndex() != -1) {
        // install delete map
        HistoryControl.getInstance().installDeleteMap();
        // install enter map
        HistoryControl.getInstance().installEnterMap();
        // install tab map
        HistoryControl.getInstance().installTabMap();
      } else {
        // uninstall delete map
        if (T.race("HC")) {
          T.race("HC", "HistoryControl.valueChanged:uninstallAllMaps");
        }
        HistoryControl.getInstance().uninstallDeleteMap();
        // uninstall enter map
        HistoryControl.getInstance().uninstallEnterMap();
        // uninstall tab map
        HistoryControl.getInstance().uninstallTabMap();
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent evt) {
    // listens for permanent focus changes of all components
    Object newValue = evt.getNewValue();
    Object oldValue = evt.getOldValue();
    boolean valueRecorded = false;

    // if there is a history manager defined and the permanent focus owner changes
    if (("permanentFocusOwner".equals(evt.getPropertyName())) && (HistoryManager.isHistoryManagerActive())) {
      // add the current invoker value to the relevant history
      if ((mInvoker != null) && (mInvoker.getRootPane() != null) && !(mInvoker.getRootPane().getGlassPane().isVisible())) {
        // The field losing focus is saved first, before the new field's text is recorded as the
        // current value.
        if ((oldValue instanceof HistoryComponentI)
            && (HistoryManager.isHistoryActive(((HistoryComponentI) oldValue).getHistoryName()))) {
          addEntry();
        }
        // register the value of the next history component
        if ((newValue instanceof HistoryComponentI)
            && (HistoryManager.isHistoryActive(((HistoryComponentI) newValue).getHistoryName()))) {
          setCurrentValue(((HistoryComponentI) newValue).getText());
          valueRecorded = true;
        }
      }
    }
    // removes the current invoker from typeahead or other text components
    Object obj = evt.getOldValue();
    Object clientprop = null;
    if (obj instanceof JComponent) {
      clientprop = ((JComponent) obj).getClientProperty("typeahead");
    }
    // Leaving a typeahead field keeps the invoker; any other permanent focus change that does not
    // land on the invoker detaches it.
    if (!Boolean.TRUE.equals(clientprop) && ("permanentFocusOwner".equals(evt.getPropertyName()))
        && (evt.getNewValue() != mInvoker)) {
      String currentText = mCurrentText;
      resetCurrentInvoker();
      if (valueRecorded) {
        mCurrentText = currentText;
      }
    }
  }
}
