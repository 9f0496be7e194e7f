package com.sap.platin.wdp.awt;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJPopupMenu;
import com.sap.platin.wdp.control.Standard.LinkChoiceViewI;
import com.sap.platin.wdp.control.Standard.PopupMenuViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * WdpLinkChoice component looks like a WdpLink, but its action opens a PopupMenu. The content
 * of the PopupMenu can be adapted.
 */
public class WdpLinkChoice extends JPanel
  implements LinkChoiceViewI,
             WdpResetI,
             ActionListener,
             WdpStateChangedSourceI,
             ContextMenuHandlerI
{
  private static final String uiClassID = "WdpLinkChoiceUI";
  public String getUIClassID() { return uiClassID; }
  
  private static final HoverListener sHoverListener = new HoverListener();
  
  
  //===========================================================================
  // Constructors/Initialization
  //===========================================================================
  
  public WdpLinkChoice()
  {
    init();
  }

  private void init()
  {
    setOpaque(false);
    // The panel itself never takes focus; keyboard focus goes to the link, whose focus listener
    // switches the panel's "paintFocus" property.
    setFocusable(false);
    setLayout(new BorderLayout());
    
    // The popup must exist before the link and button are created, because both get it registered
    // as a mouse listener.
    mPopupMenu = new WdpLinkChoicePopup();
    mPopupMenu.setHotKeyContainer(this);
    
    mLink = getLinkComponent();
    mLink.addActionListener(this);
    // Registering the popup on the link lets a press while the menu is open mark the click as one
    // that should only close it.
    mLink.addMouseListener(mPopupMenu);
    
    mPopupButton = new WdpLinkChoiceButton();
    mPopupButton.addActionListener(this);
    mPopupButton.addMouseListener(mPopupMenu);
        
    // super.add is used because this class overrides add(Component) to route menu items into the
    // popup instead of the panel.
    super.add(mLink, BorderLayout.WEST);
    super.add(mPopupButton, BorderLayout.EAST);
    // One shared static listener serves all instances; it finds the owning panel by walking up the
    // parents of the event source.
    mLink.addMouseListener(sHoverListener);
    mPopupButton.addMouseListener(sHoverListener);
  }
  
  /**
   * Called from init() during construction, so an override must not depend on subclass fields that
   * are not yet set.
   */
  protected WdpLinkChoiceLink getLinkComponent()
  {
    return new WdpLinkChoiceLink();
  }
  
  //===========================================================================
  // instance Variables
  //===========================================================================
  
  /**
   * The link giving the name to the click.
   */
  private WdpLinkChoiceLink mLink;
  
  /**
   * Our popup button
   */
  private WdpLinkChoiceButton mPopupButton;
  
  /**
   * Our popup menu to be visualized.
   */
  private WdpLinkChoicePopup mPopupMenu;
  
  /**
   * Defines the containers visibility
   */
  private Visibility mVisibility;
  
  /** Flag holding the wdp.enabled state. */
  private boolean mWdpEnabled;
  
  private boolean mHovered;
  
  /**
   * Sets the mouse hovered state.
   * Note that the hovered state of the hovering components is derived from native MouseEvents.
   * @param hovered the new state.
   */
  public void setHovered(boolean hovered)
  {
    final boolean oldHovered = mHovered;
    mHovered = hovered;
    // The rollover model is updated on every call, but a repaint happens only when the hovered
    // state actually changes.
    mLink.getModel().setRollover(hovered);
    if(oldHovered != hovered) {
      repaint();
    }
  }
  
  /**
   * Returns the mouse hovered state.
   * @return the hovered state
   */
  public boolean isHovered()
  {
    return mHovered;
  }
  
  
  //===========================================================================
  // WdpStateChangedSourceI
  // Adding of listener are not forwarded.
  //===========================================================================
  
  public void addStateChangedListener(WdpStateChangedListener l)
  {
    listenerList.add(WdpStateChangedListener.class, l);
  }
  
  
  public void removeStateChangedListener(WdpStateChangedListener l)
  {
    listenerList.remove(WdpStateChangedListener.class, l);
  }
  
  
  /**
   * Send changed event to all listeners.
   */
  public void fireStateChangedEvent(WdpStateChangedEvent ev)
  {
    // Go through listeners
    EventListener [] listeners = listenerList.getListeners(
                                            WdpStateChangedListener.class);
    // Listeners are notified last-added first.
    for (int i = listeners.length-1; i>=0; i--)
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
  }
  
  
  //===========================================================================
  // ContextMenuHandlerI
  //===========================================================================
  
  public void handleContextMenu(int x, int y)
  {
    // -1000: context menu event
    WdpStateChangedEvent ev =
      new WdpStateChangedEvent(this, -1000);
    // The event carries two parameters in order: x, then y.
    ev.addParameter(new Integer(x));
    ev.addParameter(new Integer(y));
    
    // Send all listeners event
    fireStateChangedEvent(ev);
  } // contextMenu
  
  
  //===========================================================================
  // Implementation of LinkChoiceViewI
  //===========================================================================
  
  public void setAccessKeyEnabled (boolean enabled)
  {
    // Fails with a NullPointerException after reset(), which sets mLink to null.
    mLink.setAccessKeyEnabled(enabled);
  }
  
  /**
   * Returns the components visibility
   * @return Visibility state of the component
   * @see #setWdpVisible(Visibility)
   */
  public Visibility getWdpVisible()
  {
    return mVisibility;
  }
  
  /**
   * Set the components visibility. The modes 0, 1 and 3 hide the component,
   * the modes 2 and 4 show it.
   * @param visible new Visibility state of the component
   * @see #getWdpVisible()
   */
  public void setWdpVisible(Visibility visible)
  {
    // The value is stored even when it is null or unknown; a null value leaves the current Swing
    // visibility as it is.
    mVisibility = visible;
    if (visible != null) {
      switch (visible.intValue()) {
      case Visibility.BLANK_VALUE:
      case Visibility.NONE_VALUE:
      case Visibility.NOTYET_VALUE:
        setVisible(false);
        break;
      case Visibility.VISIBLE_VALUE:
      case Visibility.ALWAYS_VALUE:
        setVisible(true);
        break;
      default:
        T.raceError("WdpLinkChoice.setWdpVisible() unknown visibility mode: " +
                    visible.intValue());
      }
    }
  }
  
  @Override
  public void setToolTipText(String text)
  {
    mLink.setToolTipText(text);
    // The text goes to the panel and both children, so the same tooltip shows wherever the mouse
    // is inside the control.
    super.setToolTipText(text);
    mPopupButton.setToolTipText(text);
  }
  
  @Override
  public String getToolTipText()
  {
    return mLink.getToolTipText();
  }

  
  /**
   * Adds a WdpMenuActionItem component to our popup menu.
   * @param comp must be a WdpMenuActionItem
   */
  public Component add(Component comp)
  {
    // Only WdpMenuActionItem instances are added, and they go into the popup; any other component
    // is silently dropped. The return value is always null.
    final Container container = (Container)getResponsibleContainer(comp, null);
    if (container != null) {
      container.add(comp);
    }
    return null;
  }

  /**
   * @see com.sap.platin.wdp.awt.WdpContainerI#getResponsibleContainer
   */
  public Object getResponsibleContainer(Object awtC, Object constraints)
  {
    // A null popup after reset() is returned as null, so add() then does nothing.
    if (awtC instanceof WdpMenuActionItem) {
      return mPopupMenu;
    }
    return null;
  }
  
  /**
   * Update all sub-components.
   */
  public void setName(String name)
  {
    super.setName(name);
    // With name "x", the children are named "x_link" and "x_popupButton".
    mLink.setName(name + "_link");
    mPopupButton.setName(name + "_popupButton");
  }

  public void setWdpEnabled(boolean enabled)
  {
    final boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;
    // The previous value is passed along so the helper can compare it with the new state.
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);
    firePropertyChange("wdpenabled", oldValue, enabled);
    mLink.setEnabled(enabled);
    mPopupButton.setEnabled(enabled);
  }

  public boolean isWdpEnabled()
  {
    return mWdpEnabled;
  }

  public void setImage(Object icon)
  {
    // Anything that is not an ImageIcon, null included, clears the icon.
    mLink.setIcon((icon instanceof ImageIcon) ? (ImageIcon) icon : null);
  }
  
  public void setText(String text)
  {
    mLink.setText(text);
  }
  
  public boolean hasPopupMenu()
  {
    return mLink.hasPopupMenu();
  }
  
  public void setPopupMenuFlag(boolean hasPopup)
  {
    mLink.setPopupMenuFlag(hasPopup);
  }
  
  public void reset()
  {
    setVisible(false);
    setBounds(0, 0, 0, 0);
    mLink.setIcon(null);
    setPreferredSize(null);
    setMinimumSize(null);
    setMaximumSize(null);
    // After this, mLink, mPopupButton and mPopupMenu are null, so any setter that touches them, or
    // a later action event, throws a NullPointerException until the object is built again.
    mPopupMenu = null;
    mPopupButton.removeActionListener(this);
    mLink.removeActionListener(this);
    mLink.setText("");
    mPopupButton.setText("");
    // The hover listener is shared and static, so it is removed explicitly to stop it reaching a
    // reset instance.
    mLink.removeMouseListener(sHoverListener);
    mPopupButton.removeMouseListener(sHoverListener);
    remove(mLink);
    remove(mPopupButton);
    mPopupButton = null;
    mLink = null;
    // Only the flag is restored; the children are already gone, so they are not re-enabled here.
    mWdpEnabled = true;
    super.setEnabled(true);
  }
  
  public void reset(WdpComponent component)
  {
    reset();
  }
  
  //===========================================================================
  // ActionListener: Implementation to open/close the PopupMenu
  //===========================================================================
  
  public void actionPerformed(ActionEvent e)
  {
    boolean delayPopup = false;
    // When the link does not yet own focus, opening the popup is deferred so the focus request is
    // handled first and does not close the new menu.
    if (!mLink.isFocusOwner()) {
      mLink.requestFocusInWindow();
      delayPopup = true;
    }
    
    Runnable r = new Runnable() {
      public void run()
      {
        WdpLinkChoicePopup pm = mPopupMenu;
        // A press that arrived while the menu was open sets the click-to-hide flag; that click
        // then only closes the menu, and the same click does not reopen it.
        if (!pm.isVisible() && !pm.isClickToHide()) {
          final Point popupLocation = getPopupLocation();
          pm.show(mPopupButton, (int) popupLocation.getX(), (int) popupLocation.getY());
          // Selecting the first menu item requires the popup to have at least one child;
          // getComponent(0) throws on an empty menu.
          MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[]{pm, (MenuElement) pm.getComponent(0)});
        } else {
          pm.setVisible(false);
        }
      }
    };
    
    if (!delayPopup) {
      r.run();
    } 
    else                     
    {
      SwingUtilities.invokeLater(r);
    }
  }
  
  private Point getPopupLocation()
  {
    // The location is relative to the button: x is 0, y is the button's bottom edge; with bounds
    // y=2 and height=16 the menu opens at (0, 18).
    Rectangle bounds = mPopupButton.getBounds();
    return new Point(0, bounds.y + bounds.height);
  }
  
  
  //===========================================================================
  // Inner class definitions
  //===========================================================================
  
  /**
   * LinkChoiceLink, the link part of the link choice.
   */
  protected class WdpLinkChoiceLink extends WdpAbstractLink implements NovaFocusPaintI, FocusListener, PopupMenuViewI
  {
    private static final String uiClassID = "WdpLinkChoiceLinkUI";

    public String getUIClassID() { return uiClassID; }
    
    /**
     * Registration with the tooltip manager takes place once for each link that is created.
     */
    public WdpLinkChoiceLink()
    {
      setBorder(null);
      addFocusListener(this);
      AccTooltipManager.getInstance().registerComponent(this);
    }

    
    //===========================================================================
    // WdpVisibleViewI
    // Needed to prevent automatic forwarding
    //===========================================================================
    
    public Visibility getWdpVisible()
    {
      // Visibility calls are handed to the enclosing panel, so hiding the link hides the whole
      // control.
      return WdpLinkChoice.this.getWdpVisible();
    }
    
    public void setWdpVisible(Visibility visibility)
    {
      WdpLinkChoice.this.setWdpVisible(visibility);
    }

    
    //===========================================================================
    // WdpContainerI
    // Needed to prevent automatic forwarding
    //===========================================================================
    
    public Object getResponsibleContainer(Object awtC, Object constraints)
    {
      // The link never accepts children; menu items are routed by the enclosing panel.
      return null;
    }
    
    //===========================================================================
    // WdpEnabledViewI
    // Needed to prevent automatic forwarding
    //===========================================================================
    
    public boolean isWdpEnabled()
    {
      return isEnabled();
    }
    
    /**
     * Left empty on purpose; the enabled state is driven by the enclosing panel calling
     * setEnabled.
     */
    public void setWdpEnabled(boolean enabled)
    {
    }

    
    //===========================================================================
    // NovaFocusPaintI: focus bounds are those of the whole link choice
    //===========================================================================
    
    public Rectangle getFocusInScreenBounds()
    {
      // The focus rectangle spans the whole panel, so the focus painting covers both the link and
      // the button.
      return LookAndFeelUtil.getScreenBounds(WdpLinkChoice.this);
    }
    
    public boolean hasPopupMenu() 
    {
      // Always reports a popup whatever was set through setPopupMenuFlag; the setter below ignores
      // its argument.
      return true;
    }
    
    public void setPopupMenuFlag(boolean hasPopup) 
    {
    }
    
    //===========================================================================
    // FocusListener
    //===========================================================================
    
    public void focusGained(FocusEvent e)
    {
      WdpLinkChoice.this.putClientProperty("paintFocus", Boolean.TRUE);
      WdpLinkChoice.this.repaint();
    }
    
    public void focusLost(FocusEvent e)
    {
      WdpLinkChoice.this.putClientProperty("paintFocus", Boolean.FALSE);
      WdpLinkChoice.this.repaint();
    }

    public AccessibleContext getAccessibleContext() {
      // The accessible context is created lazily, once, and then reused.
      if (accessibleContext == null)
        accessibleContext = new AccessibleWdpAbstractLinkBase("AccUR.Linkchoice");
      return accessibleContext;
    }
  }// WdpLinkChoiceLink
  
  protected class WdpLinkChoiceButton extends WdpJButton
  {
    private static final String uiClassID = "WdpLinkChoiceButtonUI";

    public String getUIClassID() { return uiClassID; }

    public WdpLinkChoiceButton()
    {
      setBorder(null);
      // The button is not focusable, so keyboard use depends on the link alone.
      setFocusable(false);
      setTransparent(true);
      setBorderPainted(false);
      setContentAreaFilled(false);
      setVerticalAlignment(SwingConstants.BOTTOM);
    }
    
    public String getToolTipText()
    {
      // Always shows the panel's tooltip, whatever was set on the button itself.
      return WdpLinkChoice.this.getToolTipText();
    }
    
  } // WdpLinkChoiceButton
  
  /**
   * Special popup menu, which is triggered by a click on an external button. 
   * This button closes the popup also, although the popup menu should 
   * recognice a mouse click outside and close itself.
   * 
   * This causes the popup to remain open after a click on the button.
   * 
   * To avoid this the menu is hidden on a click.
   * 
   */
  private class WdpLinkChoicePopup extends WdpJPopupMenu implements MouseListener {
    private boolean mHidePopup;
    
    @Override
    public void setVisible(boolean visible)
    {
      // Hiding is posted to the event queue so the pending press and action events are handled
      // while the menu still counts as visible; otherwise the same click would close the menu and
      // open it again.
      if (!visible) 
      {
        // hide popup after other actions are processed
        SwingUtilities.invokeLater(new Runnable() {
          public void run()
          {
            WdpLinkChoicePopup.super.setVisible(false);
          }
        });
      }
      else 
      {
        super.setVisible(visible);
      }
    }
    
    // ---------- RECOGNITION OF MOUSE CLICK ----------
    
    public void mouseClicked(MouseEvent e)
    {
      // do nothing
    }

    public void mouseEntered(MouseEvent e)
    {
      // do nothing
    }

    public void mouseExited(MouseEvent e)
    {
      // do nothing
    }

    public void mousePressed(MouseEvent e)
    {
      // Only a press made while the menu is showing counts as a click to close it.
      if (isVisible()) {
        mHidePopup = true;
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      // The flag is cleared on release, so it only lasts for one press-to-action sequence.
      mHidePopup = false;
    }
    
    public boolean isClickToHide()
    {
      return mHidePopup;
    }
    
  } // WdpLinkChoicePopup

  /**
   * HoverListener that forwards mouse events to the WdpLinkChoice as hovered state.
   */
  private static class HoverListener extends MouseAdapter
  {
    public void mouseEntered(MouseEvent e)
    {
      // Returns null if the source is not inside a WdpLinkChoice, and the next line then throws.
      WdpLinkChoice lc = getContainer(e.getComponent());
      lc.setHovered(true);
    }

    public void mouseExited(MouseEvent e)
    {
      WdpLinkChoice lc = getContainer(e.getComponent());
      lc.setHovered(false);
    }
    
    private static WdpLinkChoice getContainer(Component component)
    {
      Component c = component;
      while(c != null) {
        if(c instanceof WdpLinkChoice) {
          return (WdpLinkChoice)c;
        }
        c = c.getParent();
      }
      return null;
    }
  }
}
