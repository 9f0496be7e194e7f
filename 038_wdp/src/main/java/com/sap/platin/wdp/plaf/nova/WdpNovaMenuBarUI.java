/*
 * Makes a WdpMenuBar reachable from the keyboard: when the bar gains focus it selects a top-level
 * menu, and while one of its menus is open it routes keys from the root pane back to the bar.
 * installUI creates a RouteFocusMenuBarFocusListener. That listener attaches to the bar's root
 * pane as soon as one exists, either at once or later through an ancestor listener. It puts a key
 * listener on the root pane and a change listener on the shared default MenuSelectionManager. The
 * selection listener pushes an extra focused-window input map onto the root pane while this bar's
 * menu path is selected, pops it when the selection ends, and remembers the last selected
 * top-level menu so focusGained can restore it.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.base.plaf.nova.BaseNovaMenuBarUI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.wdp.awt.WdpMenuBar;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

/** 
 * Default ui delegate for com.sap.platin.wdp.awt.WdpMenuBar for knoten look and feel
 */
public class WdpNovaMenuBarUI extends BaseNovaMenuBarUI {

  /**
   * Factory method
   **/
  public static ComponentUI createUI(JComponent c) {
    return new WdpNovaMenuBarUI();
  }

  /**
   * @see javax.swing.plaf.MenuBarUI#installUI(JComponent)
   **/
  public void installUI(JComponent c) {
    super.installUI(c);
    // The listener constructor hooks the root pane right away if the bar already has one;
    // otherwise it waits for an ancestor event.
    mFocusListener = new RouteFocusMenuBarFocusListener(c);
    c.addFocusListener(mFocusListener);
    // Sets the flavour client property from the design present at install time; later design
    // changes are handled in propertyChange.
    updateDesign((WdpMenuBar)c);
  }

  /**
   * Kept so uninstallUI can remove and tear down the same instance that installUI registered.
   */
  private RouteFocusMenuBarFocusListener mFocusListener;

  /**
   * @see javax.swing.plaf.MenuBarUI#uninstallUI(JComponent)
   **/
  public void uninstallUI(JComponent c) {
    // The focus listener is removed first; uninstall then detaches its ancestor listener and, if
    // attached, the root-pane key listener and the selection-manager listener. super.uninstallUI
    // runs last.
    c.removeFocusListener(mFocusListener);
    mFocusListener.uninstall(c);
    mFocusListener = null;
    super.uninstallUI(c);
  }
  
  /**
   * @see javax.swing.plaf.basic.BasicMenuBarUI
   */
  protected void updateOpaque(JMenuBar c) {
    
  } 
  
  /**
   * @see javax.swing.plaf.basic.BasicMenuBarUI#propertyChange
   **/
  public void propertyChange(PropertyChangeEvent e) {
    super.propertyChange(e);
    String propName = e.getPropertyName();
    // Only the design property changes the flavour; other property changes are left to the base
    // delegate.
    if ("design".equals(propName)) {
      updateDesign((WdpMenuBar)e.getSource());
    }
  }
  
  
  /**
   * Update design of menubar to set flavour property
   * @param menuBar
   */
  protected void updateDesign(WdpMenuBar menuBar) {
    // A null design leaves any previously set flavour value in place rather than clearing it.
    if (menuBar.getDesign() != null) {
      // The value is the fixed prefix followed by the design's string value, so each design yields
      // its own flavour value.
      menuBar.putClientProperty("flavour", "MENUBARDESIGN" + menuBar.getDesign().stringValue());
    }
  }
    
  /**
   * MenuBarFocusListener Listener for UI Delegate
   */
  public class RouteFocusMenuBarFocusListener implements FocusListener {

    /***
     * The last menu element to have focus
     */
    private MenuElement mSelectedElement = null;
    
    /**
     * This menubar should only become focused if traversing with a key.
     */
    private boolean mEnabled = true;

    /**
     * These three references are set together in addMenuListener and cleared together in
     * removeMenuListener; uninstall tests mRootPane to decide whether detaching is needed.
     */
    private RootPaneTraversalListener  mRootPaneListener;    
    private MenuSelectionChangeListener mMenuSelectionListener;
    private JRootPane mRootPane;
    private WindowAncestorListener mAncestorListener;

    
    /**  Default constructor  */
    public RouteFocusMenuBarFocusListener(JComponent c) {
      JRootPane rootPane = SwingUtilities.getRootPane(c);
      
      // Without a root pane the hooks are deferred until WindowAncestorListener sees the bar added
      // to a hierarchy.
      if (rootPane != null) // not in visible hierarchy yet
      {  
        addMenuListener(rootPane);
      }
      
      // Added in every case, so later re-parenting attaches and detaches the root-pane hooks.
      mAncestorListener = new WindowAncestorListener();
      c.addAncestorListener(mAncestorListener);
    }   
    
    private void addMenuListener(JRootPane rootPane)
    {
      mRootPaneListener = new RootPaneTraversalListener();
      mMenuSelectionListener = new MenuSelectionChangeListener(rootPane);
      mRootPane = rootPane;
      rootPane.addKeyListener(mRootPaneListener);
      // The default MenuSelectionManager is shared by all menus, so this listener sees selection
      // changes from every menu bar and must filter them itself.
      MenuSelectionManager.defaultManager().addChangeListener(mMenuSelectionListener);      
    }
    
    private void removeMenuListener()
    {
      // Precondition: addMenuListener has run, so mRootPane is non-null here.
      mRootPane.removeKeyListener(mRootPaneListener);
      MenuSelectionManager.defaultManager().removeChangeListener(mMenuSelectionListener);
      mRootPaneListener = null;
      mMenuSelectionListener = null;
      mRootPane = null;
    }

    private void uninstall(JComponent c)
    {
      c.removeAncestorListener(mAncestorListener);
      if (mRootPane != null)
      {
        removeMenuListener();
      }
    }

    /* 
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
      // Switched off only briefly by redirectKeyEvent while it clears the selection, so a
      // focusGained delivered during that clear does not build a new menu path.
      if (!mEnabled) {
        return;
      }

      JMenuBar menubar = (JMenuBar) e.getSource();

      MenuElement[] menuPath = new MenuElement[2];

      // Because the selection manager is shared, a remembered menu from another bar must not be
      // reused for this one.
      if((mSelectedElement != null) &&
          (!SwingUtilities.isDescendingFrom(mSelectedElement.getComponent(), menubar)))
      {
        // remove a selected element if not part of the new source of focus.
        mSelectedElement = null;    
      }
      menuPath[0] = menubar;
      menuPath[1] = null;

      // The remembered menu is restored only when focus arrives from the root pane; focus from any
      // other component starts at the first enabled menu.
      if(mSelectedElement == null || !(e.getOppositeComponent() instanceof javax.swing.JRootPane))
      {
        // Every child is cast to JMenu. For children [disabled, enabled, enabled] the path becomes
        // {menubar, child 1}.
        for (int i = 0; i < menubar.getComponentCount(); i++){
          JMenu menu = (JMenu) menubar.getComponent(i);
          if (menu.isEnabled()) {
            menuPath[1] = menu;
            break;
          }
        }
        // If no menu is enabled, the first child is used anyway, so the bar needs at least one
        // child.
        if (menuPath[1] == null) {
          menuPath[1] = (JMenu) menubar.getComponent(0);
        }
      } else {
        menuPath[1] = mSelectedElement;
      }
      final MenuElement[] _menuPath = menuPath;
      SwingUtilities.getWindowAncestor(menubar);
 
      // The path is applied later, and only if a WdpMenuBar still owns focus at that point, so a
      // focus change before the queued task runs cancels it.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          
          Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
          if (fo instanceof WdpMenuBar) {
            MenuSelectionManager msm = MenuSelectionManager.defaultManager();
            msm.clearSelectedPath();
            msm.setSelectedPath(_menuPath);
          }
        }
      });
    }
        
    /* 
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

    public void setEnabled(boolean enabled) {
      mEnabled = enabled;
    }
    
    /**
     * While a menu is selected and the root pane owns the focus, focus traversal
     * keys received by the root pane are passed on to the menu bar without
     * letting the menu bar take the focus again.
     */
    private class RootPaneTraversalListener implements KeyListener {

      /**
       * Press, release and typed events all go through the same routing, so each part of a
       * traversal keystroke reaches the menu bar.
       */
      public void keyPressed(KeyEvent e) {
        redirectKeyEvent(e);
      }

      public void keyReleased(KeyEvent e) {
        redirectKeyEvent(e);
      }
      
      public void keyTyped(KeyEvent e) {
        redirectKeyEvent(e);
      }
      
      private void redirectKeyEvent(KeyEvent e) {
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component comp = kfm.getFocusOwner();

        // Acts only while the root pane itself owns focus; otherwise the focused component
        // receives the keys normally.
        if(comp instanceof JRootPane)
        {
          InputMap wim = SwingUtilities.getUIInputMap((JComponent)comp, JComponent.WHEN_IN_FOCUSED_WINDOW);
          MenuSelectionManager msm = MenuSelectionManager.defaultManager();
          GuiTraversalKeys gtk  = GuiTraversalKeys.instance();
          MenuElement[] path = msm.getSelectedPath();        
          
          if(e.isConsumed())
          {
            return;
          }
          else if(wim != null && wim.get(KeyStroke.getKeyStrokeForEvent(e)) != null)
          {
            // JRootPane is not reached but the components will take care of the events
            return;
          }
          else if(path.length == 0)
          {
            // No menu is open, so there is nothing to close or redirect.
            return;
          }
          else if(gtk.isFocusTraversalKey(e) && !gtk.isVerticalTabbingMode(e))
          {
            // Traversal keys in vertical tabbing mode are left alone. For other traversal keys,
            // the open menu is closed with focusGained switched off. The event is then
            // re-dispatched with the menu bar (path[0]) as its source, so focus traversal
            // continues from the bar.
            setEnabled(false);
            msm.clearSelectedPath();
            setEnabled(true);
            e.setSource(path[0]);
            kfm.dispatchKeyEvent(e);
          }
        }
      } 
    }

    /**
     * Listener to redirect the tab traversal keys from JRootPane to the WdpMenuBar
     * 
     */
    private class MenuSelectionChangeListener implements ChangeListener
    {     
      /**
       * Copy of the Nova menu bar focus map plus Ctrl+F1, bound to this root pane. It is pushed on
       * top of the root pane's focused-window map while a menu of this bar is open.
       */
      private ComponentInputMap urInputMap;
      /**
       * Previous selected path with at least two elements; its root decides whether a new path
       * belongs to the same menu bar.
       */
      private MenuElement[] lastPathSelected;
      
      public MenuSelectionChangeListener(JRootPane rootPane)
      {
        urInputMap = getRootPaneInputMap(rootPane);
        modifyRootPaneActionMap(rootPane);
      }
      
      public void stateChanged(ChangeEvent e) {

        MenuSelectionManager msm = (MenuSelectionManager) e.getSource();
        MenuElement[] p = msm.getSelectedPath();
        // A change is accepted when the path is non-empty and either no path was recorded or its
        // root equals the recorded root. For example, after [barA, menu1], a new path [barB,
        // menu2] takes the else branch. That branch pops the keys and forgets barA, so the next
        // event rooted at barB is accepted.
        if(p.length != 0 && (lastPathSelected == null ||
            lastPathSelected.length == 0 || p[0] == lastPathSelected[0]))
        {
          // A one-element path (the bar alone) is accepted but neither recorded nor acted on.
          if(p.length > 1)
          {
            lastPathSelected = p;
            
            if(p[0] instanceof WdpMenuBar )
            {
              // addKeys ignores bars other than this delegate's own, but mSelectedElement is set
              // for any WdpMenuBar root; focusGained later discards it if it lies outside its bar.
              addKeys((WdpMenuBar)p[0]);
              mSelectedElement = p[1];
            }
          }
        }
        else
        {
          // Runs in every listener on an empty path, so the extra map is removed from whichever
          // root pane it was pushed onto.
          removeKeys();
          if(lastPathSelected != null)
          {
            lastPathSelected = null;
          }
        }
      }
      
      private void addKeys(WdpMenuBar wdpMenuBar)
      {
        // Only relevant for this WdpMenuBar.
        if(menuBar == wdpMenuBar)
        {
          // menuBar is the outer delegate's field, so only the listener of the bar that owns the
          // open menu changes its root pane.
          JRootPane rootPane = SwingUtilities.getRootPane(menuBar);
          
          if(rootPane == null)
          {
            return;
          }
          
          InputMap im = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            
          InputMap pim = im;
          
          // Check if already in hierarchy.
          for(; pim != null; pim = pim.getParent())
          {
            // Walking the parent chain keeps the map from being inserted twice, which would make
            // it its own ancestor.
            if(pim == urInputMap)
            {
              return;
            }
          }
          
          // The map becomes the top of the chain with the previous map as its parent, so its
          // bindings win and all other keys still fall through.
          urInputMap.setParent(im);
          rootPane.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, urInputMap);
          return;
        }
      }

      private void removeKeys()
      {
        JRootPane rootPane = SwingUtilities.getRootPane(menuBar);
          
        if(rootPane == null)
        {
          return;
        }
         
        InputMap im = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                  
        if(im == null)
        {
          return;
        }
          
        // If the map is on top, it is replaced by its parent, or by a fresh empty map bound to the
        // root pane when it has none, so the root pane keeps a focused-window map.
        if(im == urInputMap)
        {
          if(im.getParent() == null)
          {
            rootPane.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, new ComponentInputMap(rootPane));
          }
          else
          {
            rootPane.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, im.getParent());
          } 
          return;
        }
         
        InputMap cim = im;
          
        // Check if parent member in hierarchy.
        for(InputMap pim = cim.getParent(); pim != null; pim = pim.getParent())
        {
          // Found below the top: the top map's parent is set to the map under this one.
          if(pim == urInputMap)
          {
            cim.setParent(pim.getParent());
            return;
          }
        }
      }

      private ComponentInputMap getRootPaneInputMap(JRootPane rootPane)
      {

        // Read from the UI defaults when the listener is created, so later changes to the defaults
        // apply only after the hooks are attached again.
        InputMap urMap = (InputMap)UIManager.get("Nova.MenuBar.focusInputMap");
        
        ComponentInputMap cim = new ComponentInputMap(rootPane);
        
        KeyStroke[] keyList = urMap.allKeys();
        for(int i = 0; i<keyList.length; ++i)
        {
          // allKeys includes keys from the default map's parents, and get resolves through them,
          // so the copy is flat and has no parent until addKeys sets one.
          cim.put(keyList[i], urMap.get(keyList[i]));
        }
        
        // Ctrl+F1 is added on top of the defaults and bound to ShowTooltipRouterAction by name.
        cim.put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, KeyEvent.CTRL_MASK),
            "postTipWDMenuBar");
        
        return cim;
      }
      
      private void modifyRootPaneActionMap(JRootPane rootPane)
      {
        ActionMap map = rootPane.getActionMap();
        if (map == null) {
          map = new ActionMap();
          rootPane.setActionMap(map);
        }
            
        // Each action is added only when its name is free, so actions already on the root pane
        // keep priority and a second construction adds nothing twice.
        if (map.get("focusFirstItem") == null) {
          map.put("focusFirstItem", new HomeMenuBarAction());
        }
            
        if (map.get("focusLastItem") == null) {
          map.put("focusLastItem", new EndMenuBarAction());
        }

        if (map.get("postTipWDMenuBar") == null) {
          map.put("postTipWDMenuBar", new ShowTooltipRouterAction());
        }
      }

      abstract private  class AbstractMenuBarAction extends AbstractAction
      {
        public void actionPerformed(ActionEvent e) 
        {
          MenuSelectionManager msm = MenuSelectionManager.defaultManager();
          MenuElement[] p = msm.getSelectedPath();
          
          // Actions run only while an open path of at least two elements is rooted at a
          // WdpMenuBar; otherwise the key does nothing.
          if(p.length > 1 && p[0] instanceof WdpMenuBar )
          {
            perform((WdpMenuBar)p[0]);
          }        
        }

        abstract protected void perform(WdpMenuBar menubar);
      }

      private  class HomeMenuBarAction extends AbstractMenuBarAction
    {
        protected void perform(WdpMenuBar menubar) {
          // Clicks the first child whether or not it is enabled; doClick(100) keeps it pressed for
          // 100 milliseconds.
          JMenu menu = (JMenu) menubar.getComponent(0);
          menu.doClick(100);
        }
    }

      private  class EndMenuBarAction extends AbstractMenuBarAction
      {
        protected void perform(WdpMenuBar menubar) {
          // Same as Home, but uses the last child, at index count minus one.
          JMenu menu = (JMenu) menubar.getComponent(menubar.getComponentCount()-1);
          menu.doClick(100);
        }
      }

      private  class ShowTooltipRouterAction extends AbstractMenuBarAction
      {
        protected void perform(WdpMenuBar menubar)
        {
          // A synthetic Ctrl+F1 press sourced at the menu bar, so binding lookup starts from the
          // bar rather than from the root pane that received the key.
          KeyEvent ke =
            new KeyEvent(menubar, KeyEvent.KEY_PRESSED, (new Date()).getTime(),
                KeyEvent.CTRL_MASK, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED);

          SwingUtilities.processKeyBindings(ke);
        }
      }
    }
    
    private class WindowAncestorListener implements AncestorListener
    {

      /**
       * Reached when the bar becomes part of a shown hierarchy. The root pane is looked up again
       * because it can differ from the one at construction.
       */
      public void ancestorAdded(AncestorEvent event) {
        if(event.getID() == AncestorEvent.ANCESTOR_ADDED)
        {          
          JRootPane rootPane = SwingUtilities.getRootPane(event.getComponent());
          if (rootPane != null)
          {
            addMenuListener(rootPane);
          }
        }        
      }

      public void ancestorMoved(AncestorEvent event) {
      }

      public void ancestorRemoved(AncestorEvent event) {
        if(event.getID() == AncestorEvent.ANCESTOR_REMOVED)
        {
          // Detaches the key and selection listeners when the bar leaves the hierarchy; the
          // ancestor listener stays, ready for a later re-add.
          removeMenuListener();
        }
      }
      
    }
  }
}
