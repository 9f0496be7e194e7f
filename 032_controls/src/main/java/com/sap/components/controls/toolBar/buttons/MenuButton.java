package com.sap.components.controls.toolBar.buttons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class MenuButton
  extends DropDownButtonBase
{
  public static final String __PerforceId =
      "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/MenuButton.java#1 $";

  private static Boolean kSignatureUI;
  
  /**
   * Constructor for the MenuButton.  Calls the actual initialization
   * routine.
   */
  public MenuButton()
  {
    init();
  }

  /**
   * Initializes the backing click button and adds it
   * to the center of the panel.
   */
  private void init()
  {
    // Both commands are kMenuCommand, so a click on the only button always opens the menu instead
    // of firing the function code.
    clickButton = new MenuClickButton();
    clickButton.putClientProperty(CLIENT_PROP_KEY, DROPDOWN_MENU_VAL);
    addActionListener(kMenuCommand, kMenuCommand);
    add(clickButton, BorderLayout.CENTER);
  }

  /**
   * Sets the state of the autodropping menu button
   * state, true is the pressed state
   */
  public void setButtonDown(boolean p)
  {
    super.setButtonDown(p);
  }

  /** Returns the point at which the pop up menu belonging
   * to this component should appear */
  protected Dimension getPopAtXY()
  {
    // The popup opens below the button: its x is the click button's x, and its y is the panel's y
    // plus its height.
    return new Dimension((this.getX() + clickButton.getX()),
                         (this.getY() + clickButton.getY() + this.getHeight()));
  }

  /**
   * Checks via reflection whether the current look and feel
   * is a synth based theme. The result is cached.
   * 
   * @return TRUE if signature is used; FALSE otherwise.
   */
  private static boolean isSignatureUI()
  {
    // The cached result is computed once and kept for the whole JVM, even if the look and feel
    // changes later.
    if (null == kSignatureUI)
    {
      try
      {
      	Object	laf = UIManager.get("lookAndFeel");
        Class clazz = Class.forName("com.sap.plaf.common.ThemeType");
        Method m = clazz.getMethod("isSynth", Object.class);
        kSignatureUI = (Boolean)m.invoke(null, laf);
      } catch (Exception e) {
        // Any reflection failure, such as a missing class or method, is treated as a non-synth
        // look and feel.
        kSignatureUI = Boolean.valueOf(false);
      }
    }
    
    return kSignatureUI.booleanValue();
  }

  /**
   * Implementation of the button which pops up the menu.  It
   * wraps its icon so that the down arrow is painted as well.
   */
  class MenuClickButton
    extends BasicToolbarButton
  {
    /**
     * Wraps the icon so that the down arrow is painted next
     * to it and reserves space for the arrow in the margin.
     *
     * @param icon The icon for this button.
     */
    public void setIcon(Icon icon)
    {
      MenuButtonIcon mbIcon = new MenuButtonIcon(icon);
      super.setIcon(mbIcon);

      Insets insets = null;
      Icon rightIcon = getDownIcon();

      if(rightIcon != null)
      {
        if(isSignatureUI())
        {
          // The right margin reserves room for the arrow; outside the synth look the icon-text gap
          // is added too, such as 8 + 4 = 12 pixels.
          insets = new Insets(0, 0, 0, rightIcon.getIconWidth());
        }
        else
        {
          insets = new Insets(0, 0, 0,
                                 rightIcon.getIconWidth() + getIconTextGap());
        }
      }

      if(insets == null)
        insets = new Insets(0, 0, 0, 0);

      setMargin(insets);
    }
    
    public String getComponentKey()
    {
      return "AccSAP.CToolBar.MENUBUTTON";
    }
  }

  /**
   * Implementation of the icon class which does the rendering
   * of the dropdown arrow.  The left icon is painted as given,
   * the position of the down arrow depends on whether a
   * signature UI is in use.
   */
  class MenuButtonIcon
    implements Icon
  {
    private Icon leftIcon;

    /**
     * Constructor for MenuButtonIcon.
     *
     * @param icon  The icon to render to the left of the down arrow.
     */
    MenuButtonIcon(Icon icon)
    {
      leftIcon = icon;
    }

    /**
     * Paint the left and down icons at the specified x, y
     * coordinate.
     *
     * @param c The component which this icon belongs to.
     * @param g The graphics context for this job.
     * @param x The x coordinate.
     * @param y The y coordinate.
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      boolean enabled = c.isEnabled();

      if(leftIcon != null)
        paintIcon((JComponent)c, g, x, y, leftIcon, enabled);

      Icon rightIcon = getDownIcon();

      if(rightIcon != null)
      {
        Insets insets = ((JComponent) c).getInsets();

        int xPos;
        int yPos;

        if(isSignatureUI())
        {
          if (c.getComponentOrientation().isLeftToRight())
          {
            // In the synth look the arrow goes 2 pixels from the trailing edge, mirrored for
            // right-to-left, and 1 pixel above the bottom inset.
            xPos = c.getWidth() - rightIcon.getIconWidth() - 2;
          }
          else
          {
            xPos = 2;
          }
          yPos = c.getHeight() - insets.bottom -
            rightIcon.getIconHeight() - 1;
        }
        else
        {
          // Here the arrow's x is relative to the icon's x and is offset by the content width plus
          // the icon-text gap.
          int deltaX = c.getWidth() - insets.right - insets.left;

          if(c instanceof AbstractButton)
            deltaX += ((AbstractButton)c).getIconTextGap();

          xPos = x + deltaX;
          int deltyY = c.getHeight() - insets.top - insets.bottom;

          deltyY -= rightIcon.getIconHeight();
          deltyY /= 2;

          // With no left icon, the given y is ignored and centring starts from the top inset.
          if(leftIcon == null)
            y = insets.top;
          yPos = y + deltyY;

          if(!c.isEnabled())
            rightIcon = createDisabledIcon(rightIcon);
        }
        rightIcon.paintIcon(c, g, xPos, yPos);
      }
    }

    /**
     * Convenience method for painting the icons.
     *
     * @param c The component for these icons.
     * @param g The graphics to use.
     * @param x The x coordinate where the icon should be rendered.
     * @param y The y coordinate where the icon should be rendered.
     * @param icon The icon to paint with paintIcon().
     * @param enabled True if the component responsible for this
     *   icon is enabled, false otherwise.
     */
    private void paintIcon(JComponent c, Graphics g, int x, int y,
                           Icon icon, boolean enabled)
    {
      if(enabled)
        icon.paintIcon(c, g, x, y);
      else
      {
        Icon disabledIcon = createDisabledIcon(icon);
        if(disabledIcon != null)
          disabledIcon.paintIcon(c, g, x, y);
      }
    }

    /**
     * Method for creating a disabled icon from the specified icon.
     *
     * @param icon The icon to create a disabled icon from.
     */
    private Icon createDisabledIcon(Icon icon)
    {
      // Only ImageIcons can be grayed; any other icon is returned unchanged.
      if(icon != null && icon instanceof ImageIcon)
      {
        Image image = ((ImageIcon) icon).getImage();
        Image disabled = GrayFilter.createDisabledImage(image);
        return new ImageIcon(disabled);
      }
      return icon;
    }

    /**
     * Returns the width of the left icon.
     */
    public int getIconWidth()
    {
      // Only the left icon's size is reported; the arrow's width is covered by the margin set in
      // setIcon.
      if(leftIcon != null)
        return leftIcon.getIconWidth();
      else
        return 0;
    }

    /**
     * Returns the height of the left icon.
     */
    public int getIconHeight()
    {
      if(leftIcon != null)
        return leftIcon.getIconHeight();
      else
        return 0;
    }
  }
}
