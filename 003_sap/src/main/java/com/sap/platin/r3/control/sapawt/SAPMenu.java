/*
 * Heavyweight menu that ignores mouse and key input while the frame holding its root pane is
 * locked by the GuiKeyboardFocusManager, and closes every open menu when Escape is pressed. The
 * Escape binding is installed in addNotify, so it exists only once the menu is in a component
 * hierarchy. Its font is looked up from UIManager each time it is read rather than stored. reset
 * returns the instance to a blank, hidden state for reuse, and setPopupMenuVisible passes the
 * "system" and "theme" client properties to the popup before showing it.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.guiservices.sapawt.HeavyMenu;
import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.util.GuiHeavyWeightManager;

import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

// $Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPMenu.java#4 $
/**
 *   Heavyweight menu implementation.
 */
public class SAPMenu extends HeavyMenu
implements SAPResetI, PersonasStyleI
{

  /**
   * A unique property string without an instance constant.
   */
  static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPMenu.java#4 $";

  /**
   * Font index for menus that are not top level; setFontIndex changes it and getFont reads it.
   */
  private int mFontIndex = 7;
  /**
   * Font index used when the menu is top level; no setter changes it.
   */
  private int mTopLevelFontIndex = 8;
  /**
   * Created in the constructor, and created again in addNotify if it is null.
   */
  private EscapeActionHandler mEscapeAcionHandler;

  private Map<Integer, Map<Integer, String>> mPersonasStyles = null;

  public SAPMenu()
  {
    super();
    mEscapeAcionHandler = new EscapeActionHandler();
    putClientProperty("window", Boolean.TRUE);
  }

  /**
   * Registers the escape key handler on this instance,
   * so that open menus can be closed via the escape key.
   */
  public void addNotify() {
    super.addNotify();
    if (mEscapeAcionHandler == null)
      mEscapeAcionHandler = createEscapeActionHandler();
    // Removes any earlier Escape binding first so repeated addNotify calls leave a single one;
    // WHEN_FOCUSED means it fires only while this menu has focus.
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    registerKeyboardAction(mEscapeAcionHandler,  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_FOCUSED);
  }

  protected void processMouseEvent(MouseEvent e) {
    // Requires the current keyboard focus manager to be a GuiKeyboardFocusManager, or the cast
    // throws. Mouse events are dropped when the menu has no root pane or its frame is locked.
    GuiKeyboardFocusManager focusManager = (GuiKeyboardFocusManager)
                                            KeyboardFocusManager.getCurrentKeyboardFocusManager();
    JRootPane rootPane = this.getRootPane();

    if ((focusManager != null) &&
        (rootPane != null) &&
        (!focusManager.isFrameLocked(rootPane.getParent()))) {
	  super.processMouseEvent(e);
    }
  }

  /**
   * Same gate as processMouseEvent, applied to key events.
   */
  protected void processKeyEvent(KeyEvent evt) {
    GuiKeyboardFocusManager focusManager = (GuiKeyboardFocusManager)
                                            KeyboardFocusManager.getCurrentKeyboardFocusManager();
    JRootPane rootPane = this.getRootPane();

    if ((focusManager != null) &&
        (rootPane != null) &&
        (!focusManager.isFrameLocked(rootPane.getParent()))) {
	  super.processKeyEvent(evt);
    }
  }

  protected EscapeActionHandler createEscapeActionHandler() {
    return new EscapeActionHandler();
  }

  public void reset() {
    setVisible(false);
    setBounds(0,0,0,0);
    setText(null);
    setMnemonic((char)0);
    getPopupMenu().setBounds(0,0,0,0);
    // The accessible context is registered as a change listener; removing and nulling it lets the
    // next getAccessibleContext call build a fresh one.
    removeChangeListener((ChangeListener)accessibleContext);
    accessibleContext = null;
  }

  /**
   * Detaches the component's listeners before clearing this menu's state.
   */
  public void reset(GuiComponent component) {
    component.detachListeners(this);
    reset();
  }

  public boolean checkForHeavyWeight(Component theComponent) {
     return GuiHeavyWeightManager.checkForHeavyWeight(theComponent);
  }

  public boolean checkForHeavyWeight(Component theComponent, Rectangle localRect) {
     return GuiHeavyWeightManager.checkForHeavyWeight(theComponent, localRect);
  }

  /*Overide to define the SAPMenu font*/
  public Font getFont()
  {

    // A "SAPMenu.font" entry overrides both indexes. Otherwise, with the defaults, a top-level
    // menu reads index 8 and a submenu index 7, each through FontInfo.getFontString; the result is
    // null if UIManager has no entry for that key.
    Font newFont = UIManager.getFont("SAPMenu.font");

    if(newFont != null)
    {
      return newFont;
    }
    if (isTopLevelMenu())
    {
      newFont = UIManager.getFont(FontInfo.getFontString(mTopLevelFontIndex));
    }
    else
    {
      newFont = UIManager.getFont(FontInfo.getFontString(mFontIndex));
    }
    return newFont;

  }

  public Component getMenuComponent(int n) {
    // Indexes at or past the count give null instead of an exception; negative ones still reach
    // the superclass.
    if (n >= getMenuComponentCount())
      return null;
    return super.getMenuComponent(n);
  }

  /**
   * Set the mFontindex to the given value
   * The actual font is not set by this method ,
   * but when its used
   * @param value
   */
  public void setFontIndex(int value)
  {
    // Affects only non-top-level menus, since getFont uses the other index for top-level ones.
    mFontIndex = value;
  }

  public void setFont()
  {
  }

  // Overridden to preserve the accelerator handling concerning
  // WHEN_IN_FOCUSED_WINDOW

  public void setPopupMenuVisible(boolean b) {
	// Copied on every call, so the popup carries the current values whenever it is shown or
	// hidden.
	getPopupMenu().putClientProperty( "system" , getClientProperty( "system" ));
	getPopupMenu().putClientProperty( "theme" , getClientProperty( "theme" ));
	super.setPopupMenuVisible(b);

    if (b) {
      JRootPane rootPane = SwingUtilities.getRootPane(this);

      if (rootPane != null) {
        InputMap im =
          rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke [] wif_keys = im.allKeys();

        // Clearing and re-setting the root pane's WHEN_IN_FOCUSED_WINDOW map re-registers its
        // window-level bindings, keeping accelerators working while the popup is open; skipped
        // when the map has no keys.
        if (wif_keys != null && wif_keys.length > 0) { // reorganize local InputMap
          synchronized(im) {
            rootPane.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, null);
            rootPane.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, im);
          }
        }
      }
    }
  }

  /**
   * Returning false delivers Tab keys to this menu as key events instead of using them for focus
   * traversal.
   */
  public boolean getFocusTraversalKeysEnabled() {
  	return false;
  }

  /**
   * Together with isFocusable, keeps the menu out of keyboard focus traversal.
   */
  public boolean isFocusTraversable() {
  	return false;
  }

  public boolean isFocusable() {
  	return false;
  }

  private class EscapeActionHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Clears the whole selection path, closing all open menus, not only this one.
      MenuSelectionManager.defaultManager().clearSelectedPath();
    }
  }

  public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
    // Fires "personas" with old true and new false when styles are set, and the reverse when
    // cleared, so the two values always differ and listeners are always notified.
    mPersonasStyles = personasStyles;
    if(mPersonasStyles != null) {
      firePropertyChange("personas", true, false);
    }
    else {
      firePropertyChange("personas", false, true);
    }
  }

  public Map<Integer, Map<Integer, String>> getPersonasStyles() {
    // Returns the stored map itself.
    return mPersonasStyles;
  }

}
