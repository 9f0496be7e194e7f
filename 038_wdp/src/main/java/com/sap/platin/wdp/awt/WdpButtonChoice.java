/*
 * Builds a split button from an action button and a choice toggle button placed side by side, with
 * a popup menu that holds the menu action items passed to add(). The choice button, and the action
 * button when repeat is off, open the popup just below the choice button. With repeat on, the
 * action button fires the menu item whose name matches the selected-item name, and its label shows
 * that item's text. The panel is the listener for both buttons and the popup. Popup visibility
 * sets the choice button's pressed state, and outside Synth themes rollover is mirrored across
 * both halves. reset() removes the listeners and sets both buttons and the popup to null.
 */
package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJPopupMenu;
import com.sap.platin.wdp.awt.swing.WdpJToggleButton;
import com.sap.platin.wdp.control.Standard.ButtonChoiceViewI;
import com.sap.platin.wdp.control.Standard.PopupMenuViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.plaf.ur.WdpBorders;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicBorders;

/**
 * The panel is the listener for its own children and the popup, so each callback below checks the
 * source or the action command before acting.
 */
public class WdpButtonChoice extends JPanel implements ChangeListener, FocusListener, ActionListener, MouseListener, WdpResetI, WdpStateChangedSourceI, ButtonChoiceViewI, AccessKeyComponentI, PropertyChangeListener, ContextMenuHandlerI {

   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpButtonChoice.java#3 $";

   /**
    * Use to store the UI Class ID in the UIManager.
    */
   private static final String uiClassID = "WdpButtonChoiceUI";

   /**
    * The only focusable part; it holds the text, icon and tooltip, and access keys and mouse
    * presses send focus to it.
    */
   private ActionButton mActionButton = new ActionButton();

   /**
    * Opens the popup and is never focusable; the popup is shown relative to this button.
    */
   private ChoiceButton mChoiceButton = new ChoiceButton();

   /**
    * Parent of every menu action item added through add(); null after reset().
    */
   private WdpJPopupMenu mPopupMenu;

   /**
    * When true, the action button repeats the selected item and shows its text; when false, the
    * action button only opens the popup.
    */
   private boolean mRepeat;

   /**
    * Matched by suffix against item names, so "VIEW.SAVE" selects an item named "SAVE"; the empty
    * string means no selection.
    */
   private String mSelectedActionItemName;

   /**
    * Keeps the last non-null image; setImage(null) clears the button's icons but leaves this
    * value.
    */
   private Icon mIcon = null;
   /**
    * Label used unless repeat is on and an item is selected.
    */
   private String mWdpText;
   
   /**
    * WDP-level enabled flag; setEnabled ANDs the requested state with it.
    */
   protected boolean mWdpEnabled = true;

   /**
    * Last value given to setWdpVisible, null included.
    */
   protected Visibility mVisibility;
   

   public WdpButtonChoice() {
      super();
      // init must run first so that the buttons exist and are wired before the enabled state is
      // applied to the component.
      init();
      setWdpEnabled(mWdpEnabled);
   }

   public String getUIClassID()
   {
      return uiClassID;
   }

   public void init() {
      mSelectedActionItemName = ""; //$NON-NLS-1$
      mWdpText = "";
      mRepeat = false;
      // The panel never takes focus itself; keyboard focus belongs to the action button.
      setFocusable(false);
      setOpaque(false); // paint makes no sense!
      addFocusListener(this);
      // Borders and arrow icons are set here only when the look and feel is not Synth; under Synth
      // the buttons keep their defaults.
      if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
        setBorder(new UrBorders.UrFocusBorder());
      }

      setLayout(new BorderLayout());

      mChoiceButton.setMargin(new Insets(0, 2, -1, 2));
      mActionButton.setFocusable(true);
      mChoiceButton.setFocusable(false);
      // Tags each half with its role under the "flavour" client property.
      mChoiceButton.putClientProperty("flavour", "choice");
      mActionButton.putClientProperty("flavour", "action");
      // These commands let actionPerformed tell the two buttons apart.
      mActionButton.setActionCommand("action");
      mChoiceButton.setActionCommand("choice");
      mActionButton.setFocusPainted(false);

      if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
        mChoiceButton.setBorder(new CompoundBorder(new WdpBorders.WdpJButtonBorder(), new BasicBorders.MarginBorder()));
        mActionButton.setDefaultBorder(new WdpBorders.WdpJButtonBorder());
        mActionButton.setBorder(new BasicBorders.MarginBorder());
      }
      //registers the actionButton within the AccTooltipManager to get the accessible tooltip.
      AccTooltipManager.getInstance().registerComponent(mActionButton);
      
		// "Before" and "After" are the BorderLayout line-start and line-end constraints, so the
		// action button leads and the choice button trails in the current component orientation.
		super.add("Before", mActionButton);
		super.add("After", mChoiceButton);

      if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
        mChoiceButton.setIcon(ResManager.getCroppedIcon(mChoiceButton, "Ur.ToolBarButtonChoice.icon", 0, 0, 7, -1));
        mChoiceButton.setDisabledIcon(ResManager.getCroppedIcon(mChoiceButton, "Ur.ToolBarButtonChoice.disabledIcon", 0, 0, 7, -1));
      }

      mPopupMenu = new WdpJPopupMenu();
      mPopupMenu.setHotKeyContainer(this);
      // The selection model reports to stateChanged, which ignores it because its source is
      // neither button; the property listener is what syncs the pressed state.
      mPopupMenu.getSelectionModel().addChangeListener(this);
			mPopupMenu.addPropertyChangeListener(this);

      // Action events drive the popup and repeat logic, mouse presses move focus, and change
      // events mirror rollover.
      mChoiceButton.addActionListener(this);
      mActionButton.addActionListener(this);
      mChoiceButton.addMouseListener(this);
      mActionButton.addMouseListener(this);
      mChoiceButton.addChangeListener(this);
      mActionButton.addChangeListener(this);
   }

   public void setText(String text) {
      mWdpText = text;
      // In repeat mode with a matching item, the stored text is kept but not shown.
      updateText();
   }
   
   public void setToolTipText(String tooltip) {
     // Only the action button gets the tooltip; it is the component registered with
     // AccTooltipManager.
     mActionButton.setToolTipText(tooltip);
   }

   public void setEnabled(boolean enabled) {
      // Effective state is requested AND mWdpEnabled; setEnabled(true) while mWdpEnabled is false
      // leaves the panel and both buttons disabled.
      super.setEnabled(enabled && mWdpEnabled);
      mActionButton.setEnabled(isEnabled());
      mChoiceButton.setEnabled(isEnabled());
   }
   
   public JComponent getFocusableComponent() {
      return mActionButton;
   }

   /***********************************************************************************************
    Methods for internal eventhandling
    ***********************************************************************************************/
   public void fireStateChangedEvent(WdpStateChangedEvent ev) {
      EventListener[] l;
      // Listeners are notified from the last registered to the first, and each gets null as its
      // second argument.
      l = listenerList.getListeners(WdpStateChangedListener.class);
      for (int i = l.length - 1; i >= 0; i--) {
         ((WdpStateChangedListener) l[i]).wdpStateChanged(ev, null);
      }
   }

   public void handleContextMenu(int x, int y) {
      // Context-menu request sent as state event id -1000, with x then y as Integer parameters.
      WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
      ev.addParameter(new Integer(x));
      ev.addParameter(new Integer(y));
      fireStateChangedEvent(ev);
   }

   /***********************************************************************************************
    Methods for the WDP - interface
    ***********************************************************************************************/
   /**
    * Makes the component responsible for adding menuactionitems.
    */
   public Object getResponsibleContainer(Object awtC, Object constraints) {
      Object container = null;
      // Only menu action items get a container (the popup); for anything else this returns null
      // and add() ignores the component.
      if (awtC instanceof WdpMenuActionItem) {
         container = mPopupMenu; 
      }
      return container;
   }

   public void setWdpVisible(Visibility visible) {
      mVisibility = visible;

      // BLANK, NONE and NOTYET hide the panel; VISIBLE and ALWAYS show it. Null is stored but
      // leaves visibility unchanged, and an unknown value is traced and also leaves it unchanged.
      if (visible != null) {
          switch (visible.intValue()) {
              case Visibility.BLANK_VALUE :
              case Visibility.NONE_VALUE :
              case Visibility.NOTYET_VALUE :
                  setVisible(false);
                  break;
              case Visibility.VISIBLE_VALUE : 
              case Visibility.ALWAYS_VALUE :
                  setVisible(true);
                  break;
              default :
                  T.raceError("ButtonChoice.setWdpVisible() unknown visibility mode: " + visible.intValue());
                  break;
          }
      }
  }

	public Visibility getWdpVisible() {
		return mVisibility;
	}

   /**
    * Sets the WDP enabled property.
    *
    * @param enabled the enabled property of the button choice 
    */
   public void setWdpEnabled(boolean enabled) {
      // The old value is captured first so the enable helper and the property event both see the
      // transition; for booleans firePropertyChange sends nothing when old and new are equal.
      boolean oldValue = mWdpEnabled;
      mWdpEnabled = enabled;
      WdpUtilities.setSwingEnableState(this, enabled, oldValue);
      firePropertyChange("wdpenabled", oldValue, enabled);
   }

   /**
    * Returns the enabled proerty directly.
    *
    * @return true if enabled, false if disabled
    *
    * @see WdpButtonChoice#setWdpEnabled(boolean)
    */
   public boolean isWdpEnabled() {
      return mWdpEnabled;
   }

   public void setImage(Object icon) {
      // A non-null argument must be an ImageIcon; null clears every icon variant of the action
      // button.
      if (icon != null) {
         mIcon = (ImageIcon) icon;
         mActionButton.setIcon(mIcon);
      } else {
         mActionButton.setIcon(null);
         mActionButton.setDisabledIcon(null);
         mActionButton.setDisabledSelectedIcon(null);
         mActionButton.setRolloverIcon(null);
         mActionButton.setRolloverSelectedIcon(null);
         mActionButton.setSelectedIcon(null);
      }
   }

   /**
    * @see com.sap.platin.wdp.control.Standard.ButtonChoiceViewI#setSelectedActionItem(String)
    */
   public void setSelectedActionItem(String actionItem) {
      mSelectedActionItemName = actionItem;
      // The label may change at once if repeat is on and the item is already in the popup.
      updateText();
   }

   /**
    * @see com.sap.platin.wdp.control.Standard.ButtonChoiceViewI#setRepeatSelectedAction(boolean)
    */
   public void setRepeatSelectedAction(boolean repeatAction) {
      mRepeat = repeatAction;
      // Repeat off sets the "borderstyle" client properties NoPaintRight and NoPaintLeft on the
      // adjoining sides; repeat on clears them.
      if (!mRepeat) {
         mActionButton.putClientProperty("borderstyle", "NoPaintRight");
         mChoiceButton.putClientProperty("borderstyle", "NoPaintLeft");
      } else {
         mActionButton.putClientProperty("borderstyle", null);
         mChoiceButton.putClientProperty("borderstyle", null);
      }

      updateText();
      repaint();
   }

   private void updateText() {
      String newText = ""; //$NON-NLS-1$
      // Example: repeat on, selected "VIEW.SAVE", and an item "SAVE" with text "Save" gives
      // "Save". If no item matches yet, the label is "" until add() brings a matching item and
      // calls this again. With repeat off or an empty name, mWdpText is shown.
      if (mRepeat && !mSelectedActionItemName.equals("")) //$NON-NLS-1$
      {
         WdpMenuActionItem item = getSelectedActionItem(mSelectedActionItemName);
         if (item != null)
            newText = item.getText();
      } 
      else {
         newText = mWdpText;
      }
      mActionButton.setText(newText);
   }

   private WdpMenuActionItem getSelectedActionItem(String name) {
      WdpMenuActionItem result = null;
      // Null after reset(), in which case there is no match.
      if (mPopupMenu != null) {
         for (int i = 0; i < mPopupMenu.getComponentCount(); i++) {
            // The cast holds because add() only places WdpMenuActionItem children in the popup.
            WdpMenuActionItem item = (WdpMenuActionItem) mPopupMenu.getComponent(i);
            // Matching uses the field, which is what every caller passes; the first child in popup
            // order whose name is a suffix of it wins.
            if (mSelectedActionItemName.endsWith(item.getName())) {
               result = item;
               break;
            }
         }
      }
      return result;
   }

   /***********************************************************************************************
    Methods for the AccessKeyComponentI - Interface
    ***********************************************************************************************/
   /**
    * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#setAccessKeyEnabled(boolean)
    */
   public void setAccessKeyEnabled(boolean accEnabled) {
      // Registers the action button's label as it is at call time, so a later text change is not
      // picked up here.
      SlippyKeyManager.getInstance().getAccessKeyManager().doRegistration(this, mActionButton.getText(), accEnabled);
   }

   /**
    * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#accessKeyPerformed(int)
    */
   public boolean accessKeyPerformed(int id) {
      // Focus always goes to the action button, whatever the id.
      return getAccessKeyComponent(id).requestFocusInWindow();
   }

   /**
    * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#getAccessKeyComponent(int)
    */
   public Component getAccessKeyComponent(int id) {
      return mActionButton;
   }

   /***********************************************************************************************
    Methods for the WdpResetI - Interface
    ***********************************************************************************************/
   /**
    @see com.sap.platin.wdp.awt.WdpResetI#reset(WdpComponent)
    */
   public void reset(WdpComponent context) {
      // Forget the Context. reset() will detect the component automatically.
      reset();
   }

   /**
    @see com.sap.platin.wdp.awt.WdpResetI#reset()
    */
   public void reset() {
      // Set full invisible.
      setVisible(false);
      // Zero bounds together with the cleared size hints drop all layout state.
      setBounds(0, 0, 0, 0);

      mChoiceButton.setIcon(null);
      setPreferredSize(null);
      setMinimumSize(null);
      setMaximumSize(null);

      // Listeners are removed while the popup reference is still available, before the reference
      // is set to null.
      if (mPopupMenu != null) {
      	// Stop listening to the popup menu's properties
        mPopupMenu.removePropertyChangeListener(this);
      }
      
      // Stop listening to the popup menu's selection
      if (mPopupMenu != null) {
         mPopupMenu.getSelectionModel().removeChangeListener(this);
      }
      mPopupMenu = null;

      // Only the action listeners are removed; the mouse and change listeners remain on the
      // buttons, which are then removed from the panel and set to null.
      mChoiceButton.removeActionListener(this);
      mActionButton.removeActionListener(this);

      mActionButton.setText(""); //$NON-NLS-1$
      mChoiceButton.setText(""); //$NON-NLS-1$

      remove(mActionButton);
      remove(mChoiceButton);
      mChoiceButton = null;
      mActionButton = null;
      
      // Restores both enable layers to the defaults a new instance has.
      mWdpEnabled = true;
      super.setEnabled(true);
   }

   /***********************************************************************************************
    Methods for EventHandling
    ***********************************************************************************************/

   public void actionPerformed(ActionEvent e) {
      String command = e.getActionCommand();
      // With repeat off, both buttons open the popup. The action button's "action" is handled only
      // in repeat mode.
      if ("choice".equals(command) || (!mRepeat && e.getSource() == mActionButton)) {
         showPopup();
      } else if ("showpopup".equals(command)) {
         // The choice button is pressed first so that it looks pressed while the popup opens;
         // propertyChange releases it when the popup hides.
         mChoiceButton.getModel().setPressed(true);
         showPopup();
      } else if ("action".equals(command)) {
         // With no matching item nothing is fired.
         WdpMenuActionItem lActionItem = getSelectedActionItem(mSelectedActionItemName);
         if (lActionItem != null) {
            lActionItem.fireWdpStateChanged();
         }
      }
   }

   private void showPopup() {
      Point p = getPopupLocation();
      // Coordinates are taken relative to the choice button.
      mPopupMenu.show(mChoiceButton, (int) p.getX(), (int) p.getY());
   }

   private Point getPopupLocation() {
      // Example: with bounds y=0 and height=22 the popup appears at (0, 22), right under the
      // button's bottom edge.
      Rectangle buttonBounds = mChoiceButton.getBounds();
      return new Point(0, buttonBounds.y + buttonBounds.height);
   }

   public Component add(Component comp) {
      // redirect to the container, which is returned by getResponsibleContainer()
      Container lContainer = (Container) getResponsibleContainer(comp, null);
      // Components that are not menu action items are dropped without error.
      if (lContainer != null) {
         WdpMenuActionItem lActionItem = (WdpMenuActionItem) comp;
         lContainer.add(lActionItem);
         // Refreshes the label when the selected item arrives after setSelectedActionItem was
         // called.
         if (mSelectedActionItemName.endsWith(lActionItem.getName())) {
            updateText();
         }

         // setup action listener for the menuitem
         lActionItem.addActionListener(this);
      }
      // Returns null whether or not the component was added.
      return null;
   }

   public void addStateChangedListener(WdpStateChangedListener listener) {
      // Uses JComponent's shared listenerList, which fireStateChangedEvent reads.
      listenerList.add(WdpStateChangedListener.class, listener);
   }

   public void removeStateChangedListener(WdpStateChangedListener listener) {
      listenerList.remove(WdpStateChangedListener.class, listener);
   }

   public void focusGained(FocusEvent fe) {
      repaint();
   }

   public void focusLost(FocusEvent fe) {
      repaint();
   }

   public void mouseClicked(MouseEvent me) {
   }

   public void mouseEntered(MouseEvent me) {
   }

   public void mouseExited(MouseEvent me) {
   }

   public void mouseReleased(MouseEvent me) {
   }

   public void mousePressed(MouseEvent me) {
      // Pressing either half moves focus to the action button, because the choice button cannot
      // take focus.
      mActionButton.requestFocus();
   }

   public void stateChanged(ChangeEvent ce) {
      Object button = ce.getSource();
      if (!ThemeType.isSynth(UIManager.get("lookAndFeel")))
      {
        if (button.equals(mActionButton)) {
           // Mirroring cannot loop: the echoed change sets the first model to a rollover value it
           // already has, and DefaultButtonModel fires no event for an unchanged value.
           mChoiceButton.getModel().setRollover(mActionButton.getModel().isRollover());
        } else if (button.equals(mChoiceButton)) {
           mActionButton.getModel().setRollover(mChoiceButton.getModel().isRollover());
        }
      }
   }
   
   /**
    * User to show the effect of a selected ChoiceButton 
    */
   public class ChoiceButton extends WdpJToggleButton implements FocusListener, PopupMenuViewI, NovaFocusPaintI {
   	
   	/**
       * Use to store the UI Class ID in the UIManager.
       */
      private static final String uiClassIDActionButton = "WdpButtonChoiceButtonUI";
      
   	/**
   	 * Listens to its own focus so the whole panel can paint the focus indicator.
   	 */
   	public ChoiceButton() {
   		super();
   		addFocusListener(this);
   	}
     
     public String getUIClassID()
     {
        return uiClassIDActionButton;
     }
   	
   	public void focusGained(FocusEvent fe) {
   		// The flag is set on the outer panel so the indicator covers both halves.
   		WdpButtonChoice.this.putClientProperty("paintFocus",Boolean.TRUE);
   		WdpButtonChoice.this.repaint();
   	}
   
   	public void focusLost(FocusEvent fe) {
   		WdpButtonChoice.this.putClientProperty("paintFocus",Boolean.FALSE);
   		WdpButtonChoice.this.repaint();
   	}
     
   	/* 
   	 * focus traversal keys only work while this button owns the focus
   	 */
   	public boolean getFocusTraversalKeysEnabled() {
			// Traversal keys are off unless this button owns focus; otherwise the inherited
			// setting applies.
			if (!isFocusOwner()) {
				return false;
			}
			return super.getFocusTraversalKeysEnabled();
   	}

		/* 
		 * always popup exists
		 */
		public void setPopupMenuFlag(boolean has_popup) {
			/* always popup */
		}


		/* 
		 * has popup menu
		 */
		public boolean hasPopupMenu() {
			// Always reports a popup; setPopupMenuFlag is ignored.
			return true;
		}

	   /* Returns the screen bounds of the whole button choice.
	    */
	   public Rectangle getFocusInScreenBounds()
	   {
	      // Returns the screen bounds of the whole panel, not of this button alone.
	      return LookAndFeelUtil.getScreenBounds(WdpButtonChoice.this);
	   }
   }

   
   /**
    * User to show the effect of a selected Button Action
    */   
   public class ActionButton extends WdpJButton implements FocusListener, PopupMenuViewI, NovaFocusPaintI {
   	
   	/**
      * Use to store the UI Class ID in the UIManager.
      */
     private static final String uiClassIDActionButton = "WdpButtonChoiceButtonUI";

   	/**
   	 * Shares the focus-flag behaviour of ChoiceButton, which keeps "paintFocus" in step whichever
   	 * half gets focus.
   	 */
   	public ActionButton() {
   		super();
   		addFocusListener(this);
   	}
     
     public String getUIClassID()
     {
        return uiClassIDActionButton;
     }
     
   	public void focusGained(FocusEvent fe) {
   		WdpButtonChoice.this.putClientProperty("paintFocus",Boolean.TRUE);
   		WdpButtonChoice.this.repaint();
   	}
   
   	public void focusLost(FocusEvent fe) {
   		WdpButtonChoice.this.putClientProperty("paintFocus",Boolean.FALSE);
   		WdpButtonChoice.this.repaint();
   	}

   	/* 
   	 * allow focus traversal when focused or in accessibility mode
   	 */
		public boolean getFocusTraversalKeysEnabled() {
			// Traversal keys are forced on when this button owns focus or accessibility mode is
			// active; otherwise the inherited setting applies.
			if (isFocusOwner() ||
					(GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus())) {
				return true;
			}
			return super.getFocusTraversalKeysEnabled();
		}
		
		/* 
		 * always popup exists
		 */
		public void setPopupMenuFlag(boolean has_popup) {
		 /* always popup */	
		}


		/* 
		 * has popup menu
		 */
		public boolean hasPopupMenu() {
			return true;
		}
		
		
		public AccessibleContext getAccessibleContext() {
		 if (accessibleContext == null) {
		   // Created once on first request with the button-choice accessibility key, then reused.
		   accessibleContext = new WdpAbstractHTMLJButton.AccessibleWdpAbstractButton("AccUR.Buttonchoice");
		 }
		 return accessibleContext;
		}

	   /* Returns the screen bounds of the whole button choice.
	    */
	   public Rectangle getFocusInScreenBounds()
	   {
	      // Returns the screen bounds of the whole panel, so both halves share one focus
	      // rectangle.
	      return LookAndFeelUtil.getScreenBounds(WdpButtonChoice.this);
	   }
   }

	/**
	 * handles the property change events. Currently only the 'visible' value of the popupmenu is 
	 * forwarded to this component to get the button choice button adjusted.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// Only popup visibility is handled; all other properties are ignored.
		if ("visible".equals(propertyName)) {
			// Only Boolean.TRUE presses the choice button; any other new value releases it.
			if (evt.getNewValue().equals(Boolean.TRUE)) {
			  mChoiceButton.getModel().setPressed(true);
      } else {
        mChoiceButton.getModel().setPressed(false);
      }
		}
	}
}
