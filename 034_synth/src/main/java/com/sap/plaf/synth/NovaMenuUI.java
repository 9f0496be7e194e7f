package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Nova menu ui - delegate for JMenus.
 *
 * <br>Binding: <i>com.sap.plaf.synth.NovaMenuUI</i>
 */
public class NovaMenuUI extends SynthMenuUI implements ComponentListener, NovaFocusRectI, MouseListener {
  /**
   * Rebuilt by updateReflection at the current text size.
   */
  private BufferedImage mReflectionImage = null;

  /**
   * Name inside defaults lookup table
   */
  public static final String FONTNAME = "Menu.font";

  // system property controlling whether the reflection is painted
  private static String mReflectionPainted = System.getProperty("com.sap.plaf.reflectionPainted");
  
  /**
   * Returns a new NovaMenuUI instance
   * @param c
   *          the JComponent to create an UI delegate for
   * @return a new NovaMenuUI instance
   */
  public static ComponentUI createUI(final JComponent c) {
    return new NovaMenuUI();
  }

  /** {@inheritDoc} */
  protected void installDefaults() {
    // clear the border before the superclass installs its defaults
    menuItem.setBorder(null);
    super.installDefaults();

    // enable rollovers
    LookAndFeel.installProperty(menuItem, "rolloverEnabled", Boolean.TRUE);
    NovaFontUpdater.updateFont(menuItem, getFontName());
    updateReflection();
    menuItem.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);

    // menuItem is always a JMenu => set always "MenuType"
    menuItem.putClientProperty("type", "MenuType");
  }

  /** {@inheritDoc} */
  protected void installListeners() {
    super.installListeners();
    menuItem.addComponentListener(this);
    menuItem.addMouseListener(this);
  }

  /** {@inheritDoc} */
  protected void uninstallListeners() {
    super.uninstallListeners();
    menuItem.removeComponentListener(this);
    menuItem.removeMouseListener(this);
  }

  /**
   * Returns the key to default font
   * @return the key to default font
   */
  protected String getFontName() {
    return FONTNAME;
  }

  /** {@inheritDoc} */
  public void propertyChange(final PropertyChangeEvent e) {
    super.propertyChange(e);
    NovaFontUpdater.propertyChange(e, getFontName());

    String propertyName = e.getPropertyName();
    Object obj = e.getSource();

    // Only changes that alter the text size or placement rebuild the reflection, and only for
    // menus directly on the menu bar.
    if ("ancestor".equals(propertyName) || "font".equals(propertyName) || "text".equals(propertyName)) {
      if ((obj instanceof JMenu) && ((JMenu)obj).isTopLevelMenu()) {
        updateReflection();
      }
    }
  }

  /** {@inheritDoc} */
  protected void updateStyle(final JMenuItem mi) {
    super.updateStyle(mi);

    // Treated as undecorated when there is no root pane or its parent is not a JFrame.
    boolean mainWindowUnDecorated = true;
    if (mi.getRootPane() != null && mi.getRootPane().getParent() instanceof JFrame) {
      mainWindowUnDecorated = ((JFrame)mi.getRootPane().getParent()).isUndecorated();

    }

    if (useCheckAndArrow()) {
      menuItem.putClientProperty("flavour", "MenuItem");
    } else if (menuItem.getClientProperty("type") != null && mainWindowUnDecorated) {
      menuItem.putClientProperty("flavour", "GlobalMenu");
    } else if (Boolean.TRUE == UIManager.get("menucontrast")) {
      menuItem.putClientProperty("flavour", "MenuContrast");
    } else {
      menuItem.putClientProperty("flavour", null);
    }

  }

  /** {@inheritDoc} */
  protected int getComponentState(final JComponent c) {

    // Values follow the Synth state bits: 2 mouse over, 4 pressed, 8 disabled, 0x200 selected.
    int state;

    if (!c.isEnabled()) { // disabled
      state = SynthConstants.DISABLED;
    } else {
      state = -1;

      // menus on the current selection path are shown as pressed
      MenuSelectionManager manager = MenuSelectionManager.defaultManager();
      MenuElement[] me = manager.getSelectedPath();
      for (int i = 0; i < me.length; i++) {
        if (me[i] == menuItem) {
          state = SynthConstants.PRESSED; // pressed
        }
      }

      // Being on the selection path wins over rollover.
      if (menuItem.getModel().isRollover() && (state == -1)) { // mouse over
        state = SynthConstants.MOUSE_OVER;
      } else if (state == -1) { // else use SynthLookAndFeel.getComponentState
        state = SynthLookAndFeel.getComponentState(c);
      }

      if (menuItem.isSelected()) {
        // Selected is combined with the existing state, for example pressed 4 becomes 0x204.
        state |= SynthConstants.SELECTED; // selected
      }
    }
    return state;
  }

  /**
   * @return true if this menu ui delegate should paint checks and arrow
   */
  protected boolean useCheckAndArrow() {
    // Only nested menus paint check and arrow icons; menus directly on the menu bar do not.
    return !((JMenu)menuItem).isTopLevelMenu();
  }

  /** {@inheritDoc} */
  protected Dimension getPreferredMenuItemSize(final JComponent c, final Icon checkIcon, final Icon arrowIcon,
      final int defaultTextIconGap) {

    Dimension retVal = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);

    // The extra height is added only when the property is exactly "true", while the image is built
    // unless it is "false", so an unset property builds the image without reserving room.
    if ("true".equals(mReflectionPainted) && !useCheckAndArrow()) {
      retVal.height += getReflectionHeight();
    }

    return retVal;
  }

  /**
   * Returns reflection height in dependency of font size
   * @return reflection height in dependency of font size
   */
  protected int getReflectionHeight() {
    FontMetrics fm = menuItem.getFontMetrics(menuItem.getFont());
    // Forty percent of the line height, truncated; a 15 pixel line gives 6.
    return (int)(fm.getHeight() * 0.40);
  }

  /** {@inheritDoc} */
  public void componentHidden(final ComponentEvent e) {}

  /** {@inheritDoc} */
  public void componentMoved(final ComponentEvent e) {}

  /** {@inheritDoc} */
  public void componentResized(final ComponentEvent e) {
    updateReflection();
  }

  /**
   * Update the reflection image if needed
   */
  protected void updateReflection() {
    Dimension dim = menuItem.getSize();
    // Skips empty text and a zero size, since a BufferedImage of zero width or height cannot be
    // created.
    if ((!"false".equals(mReflectionPainted)) && (menuItem.getText() != null) && (menuItem.getText().length() > 0)
        && (dim.width > 0) && (dim.height > 0)) {
      FontMetrics fm = menuItem.getFontMetrics(menuItem.getFont());
      mReflectionImage = new BufferedImage(SwingUtilities.computeStringWidth(fm, menuItem.getText()), fm.getHeight(),
          BufferedImage.TYPE_INT_ARGB);
      Graphics g = mReflectionImage.getGraphics();
      g.setFont(menuItem.getFont());
      // The reflection uses a fixed text color, not the component foreground.
      g.setColor(new Color(35, 56, 102)); // text color
      // Text is drawn with its baseline at the image height so descenders are cut off at the
      // bottom.
      BasicGraphicsUtils.drawString(g, menuItem.getText(), 0, 0, fm.getHeight());
      menuItem.repaint();
    }
  }

  /** {@inheritDoc} */
  public void componentShown(final ComponentEvent e) {}

  /** {@inheritDoc} */
  public Rectangle getFocusRect(final JComponent c) {
    Object obj = menuItem.getClientProperty("textRect");
    // Without a stored "textRect" an empty rectangle at the origin is converted.
    Rectangle rect = (menuItem.getClientProperty("textRect") == null) ? new Rectangle() : (Rectangle)obj;
    return LookAndFeelUtil.getScreenBounds(menuItem, rect);
  }

  /** {@inheritDoc} */
  public void mouseClicked(final MouseEvent e) {}

  /** {@inheritDoc} */
  public void mousePressed(final MouseEvent e) {}

  /** {@inheritDoc} */
  public void mouseReleased(final MouseEvent e) {}

  /** {@inheritDoc} */
  public void mouseEntered(final MouseEvent e) {
    // Rollover is driven by hand only for top-level menus; nested menus rely on the selection
    // path.
    if ((menuItem instanceof JMenu) && ((JMenu)menuItem).isTopLevelMenu()) {
      menuItem.getModel().setRollover(true);
    }
  }

  /** {@inheritDoc} */
  public void mouseExited(final MouseEvent e) {
    if ((menuItem instanceof JMenu) && ((JMenu)menuItem).isTopLevelMenu()) {
      menuItem.getModel().setRollover(false);
    }
  }
}
