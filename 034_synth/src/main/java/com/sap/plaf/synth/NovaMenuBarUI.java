/*
 * Supplies the Swing UI delegate for JMenuBar in the Nova synth look, choosing a "flavour" client
 * property from the look-and-feel name, the "type" property and window decoration, and drawing a
 * special background strip for the "toplevel" flavour inside a decorated Frame. Frame images are
 * loaded once into a static array that all instances share. The delegate listens for focus on the
 * bar and for window focus on its window ancestor, re-registering on each "ancestor" change, and
 * repaints on every such event. It also swaps the takeFocus keyboard action for one that first
 * closes an open menu path, and installs a box layout that enforces a minimum bar height.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.UIUtils;
import com.sap.plaf.graphics.PaintUtility;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.LookAndFeel;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * Nova Menu Bar.
 * <br>Binding: <i>com.sap.plaf.synth.NovaMenuBarUI</i>
 */
public class NovaMenuBarUI extends SynthMenuBarUI implements WindowFocusListener, FocusListener {
  /**
   * Filled by initImages on the first installUI and then only read by update, which takes just the
   * [1][0] cell.
   */
  private static Image[][] mTopPaneImages;
  private static String ROOTPATH = "HMainWindow/";

  /**
   * Window currently holding this delegate as a window-focus listener; replaced on each "ancestor"
   * change so the old window is unregistered first.
   */
  private Window mWindow;

  /**
   * Returns a new NovaMenuBarUI instance
   * @param c
   * @return a NovaMenuBarUI instance
   */
  public static ComponentUI createUI(final JComponent c) {
    return new NovaMenuBarUI();
  }

  /** {@inheritDoc} */
  public void installUI(final JComponent c) {
    super.installUI(c);

    // The "JMenuBar" flavour is set only for these two look-and-feel names, and only when default
    // look-and-feel decoration is off.
    if (("Blue Crystal".equals(UIManager.getLookAndFeel().getName())) || ("Belize".equals(UIManager.getLookAndFeel().getName()))) {
      if (!UIUtils.isDefaultLookAndFeelDecorated()) {
        c.putClientProperty("flavour", "JMenuBar");
      }
    }

    // Images load only while the static array is still unset, so later installs reuse the same
    // images.
    if (mTopPaneImages == null) {
      initImages();
    }

    // Horizontal layout whose preferred height is raised to a minimum, see DefaultMenuLayout.
    c.setLayout(new DefaultMenuLayout(c, BoxLayout.X_AXIS));

  }

  /** {@inheritDoc} */
  protected void installListeners() {
    super.installListeners();
    menuBar.addFocusListener(this);
  }

  /** {@inheritDoc} */
  protected void uninstallListeners() {
    super.uninstallListeners();
    menuBar.removeFocusListener(this);
  }

  /** {@inheritDoc} */
  protected void installKeyboardActions() {
    super.installKeyboardActions();

    ActionMap am = new ActionMap();
    // The delegate is read from the bar's current action map, which still holds the takeFocus
    // action installed by the superclass, before the UI action map is replaced on the next line.
    am.put(MenuBarToggleTakeFocusAction.TAKE_FOCUS_KEY, new MenuBarToggleTakeFocusAction(menuBar.getActionMap()));
    SwingUtilities.replaceUIActionMap(menuBar, am);
  }

  /** {@inheritDoc} */
  public void update(final Graphics g, final JComponent c) {

    // A missing flavour becomes an empty string, so the "toplevel" test fails and the default
    // synth update runs.
    Object flavour = (c.getClientProperty("flavour") == null) ? "" : c.getClientProperty("flavour");
    SynthContext context = getContext(c);

    Container cont = c.getRootPane().getParent();
    // Custom painting happens only for flavour "toplevel" whose root pane sits in a decorated
    // Frame; undecorated frames and other parents use the superclass update.
    if (("toplevel".equals(flavour)) && (cont instanceof Frame) && (!((Frame)cont).isUndecorated())) {
      SynthLookAndFeel.update(context, g);

      Image[][] menuBarImages = mTopPaneImages;
      // Builds a 3x3 matrix whose only non-null cell is [1][0], the toolbar image, so paintMatrix
      // draws just that piece across the bar's size.
      menuBarImages = new Image[3][3];
      menuBarImages[0][0] = null;
      menuBarImages[0][1] = null;
      menuBarImages[1][0] = mTopPaneImages[1][0];
      menuBarImages[1][1] = null;
      menuBarImages[2][0] = null;
      menuBarImages[2][1] = null;
      PaintUtility.paintMatrix((Graphics2D)g, c.getSize(), menuBarImages, 0, 0);

      // Content is painted over the image strip, then the context is disposed because it is not
      // needed after painting.
      paint(context, g);
      context.dispose();

    } else {
      super.update(g, c);
    }
  }

/**
 * Loads six of the nine cells; column index 2 stays null.
 */
private void initImages() {
    mTopPaneImages = new Image[3][3];
    mTopPaneImages[0][0] = NovaUtilities.loadImage(ROOTPATH + "Top00.png");
    mTopPaneImages[0][1] = NovaUtilities.loadImage(ROOTPATH + "Top01Y.png");
    mTopPaneImages[1][0] = NovaUtilities.loadImage(ROOTPATH + "Toolbar10X.png");
    mTopPaneImages[1][1] = NovaUtilities.loadImage(ROOTPATH + "Top11XY.png");
    mTopPaneImages[2][0] = NovaUtilities.loadImage(ROOTPATH + "Top20.png");
    mTopPaneImages[2][1] = NovaUtilities.loadImage(ROOTPATH + "Top21Y.png");
}

  /** {@inheritDoc} */
  public void propertyChange(final PropertyChangeEvent e) {
    super.propertyChange(e);

    String propName = e.getPropertyName();
    Object newValue = e.getNewValue();

    // updateStyle may put a new flavour, which fires this branch again; putting an equal value
    // fires no event, so the cycle stops.
    if ("flavour".equals(propName)) {
      updateStyle((JMenuBar)e.getSource());

    } else if ("noStyle".equals(newValue)) {
      ((JComponent)e.getSource()).putClientProperty("flavour", "NoStyle");

    } else if ("type".equals(propName)) {
      updateStyle((JMenuBar)e.getSource());

    } else if ("ancestor".equals(propName)) {// registering for window focus events
      // Unregisters from the previous window before attaching to the new ancestor; when there is
      // no ancestor, mWindow keeps the old reference but no longer listens.
      if (mWindow != null) {
        mWindow.removeWindowFocusListener(this);
      }
      if (SwingUtilities.getWindowAncestor(menuBar) != null) {
        mWindow = SwingUtilities.getWindowAncestor(menuBar);
        mWindow.addWindowFocusListener(this);
      }
      updateStyle((JMenuBar)e.getSource());
    }
  }

  /**
   * Updates the style in dependency of "type" property
   * @param c
   */
  protected void updateStyle(final JMenuBar c) {

    // "Logon" and "WdpWindow" types pick a flavour with a "WindowDeco" suffix when look-and-feel
    // window decoration is in use; any other type leaves the flavour as the superclass set it.
    super.updateStyle(c);
    updateOpaque(c);

    Object type = c.getClientProperty("type");

    boolean useLFWindowDecoration = LookAndFeelUtil.useLFWindowDecoration(c);

    if ("Logon".equals(type)) {
      if (useLFWindowDecoration) {
        c.putClientProperty("flavour", "LogonMenuBarWindowDeco");
      } else {
        c.putClientProperty("flavour", "LogonMenuBar");
      }
    }

    if ("WdpWindow".equals(type)) {
      if (useLFWindowDecoration) {
        c.putClientProperty("flavour", "WDPMenuBarWindowDeco");
      } else {
        c.putClientProperty("flavour", "WDPMenuBar");
      }
    }
  }

  /**
   * Updates Opaque property
   * @param c
   */
  protected void updateOpaque(final JMenuBar c) {
    // Opacity is switched off only for an undecorated Frame parent; nothing here sets it back to
    // true.
    if (c.getRootPane() != null) {
      Container cont = c.getRootPane().getParent();
      if ((cont instanceof Frame) && ((Frame)cont).isUndecorated()) {
        LookAndFeel.installProperty(c, "opaque", Boolean.FALSE);
      }
    }
  }

  /**
   * Take-focus action that closes an open menu selection instead of
   * delegating when a menu path is selected.
   */
  public static class MenuBarToggleTakeFocusAction extends AbstractAction {
    /** Key used to access this action in the action map. */
    public static final String TAKE_FOCUS_KEY = "takeFocus";

    /**
     * Captured once at construction, so it is the takeFocus action present when keyboard actions
     * were installed.
     */
    private Action mDelegate;

    /**
     * Creates a new MenuBarToggleTakeFocusAction instance
     * @param lazyDelegateMap the map to load the delegate action from
     */
    public MenuBarToggleTakeFocusAction(final ActionMap lazyDelegateMap) {
      mDelegate = lazyDelegateMap.get(TAKE_FOCUS_KEY);
    }

    /** {@inheritDoc} */
    public void actionPerformed(final ActionEvent e) {
      MenuSelectionManager msm = MenuSelectionManager.defaultManager();
      // A second press while a menu is open clears the selection and closes the menus instead of
      // moving focus, so the key toggles.
      if (msm.getSelectedPath().length > 0) {
        msm.setSelectedPath(null);
      } else {
        mDelegate.actionPerformed(e);
      }
    }
  }

  class DefaultMenuLayout extends BoxLayout implements UIResource {
    public DefaultMenuLayout(final Container target, final int axis) {
      super(target, axis);
    }

    public Dimension preferredLayoutSize(final Container target) {

      // invalidate only JMenuBar, but not JPopupMenu
      if (target instanceof JPopupMenu) {
        return super.preferredLayoutSize(target);
      }

      // Invalidating first makes the box layout recompute its cached sizes on each call, so
      // current child sizes are used.
      super.invalidateLayout(target);

      // The default height is 27, and a positive Integer in "MenuBar.height" overrides it.
      // Example: with a value of 20 and children needing 24, the result stays 24; with 40 it
      // becomes 40.
      int height = 27;
      if (target instanceof JComponent) {
        // get menubar height from clientProperty
        Object obj = ((JComponent)target).getClientProperty("MenuBar.height");
        if (obj instanceof Integer) {
          height = ((Integer)obj).intValue() > 0 ? ((Integer)obj).intValue() : height;
        }
      }

      Dimension retVal = super.preferredLayoutSize(target);
      if (height > 0 && height > retVal.height) {
        retVal.height = height;
      }
      return retVal;
    }
  }

  /** {@inheritDoc} */
  public void windowGainedFocus(final WindowEvent e) {
    // Window focus changes trigger a repaint so focus-dependent painting of the bar updates.
    if (menuBar != null) {
      menuBar.repaint();
    }
  }

  /** {@inheritDoc} */
  public void windowLostFocus(final WindowEvent e) {
    if (menuBar != null) {
      menuBar.repaint();
    }
  }

  /** {@inheritDoc} */
  public void focusGained(final FocusEvent e) {
    // There is no null check here, because the listener exists only between installListeners and
    // uninstallListeners, while menuBar is set.
    menuBar.repaint();
  }

  /** {@inheritDoc} */
  public void focusLost(final FocusEvent e) {
    menuBar.repaint();
  }
}
