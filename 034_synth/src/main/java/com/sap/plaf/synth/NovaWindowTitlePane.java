package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.UIResource;

 /**
  *
  * TitlePane that is very similar to the one provided by the MetalTitlePane,
  * except it provides a single JMenuBar and unlike Metal a separate
  * JToolBar.
  */
public class NovaWindowTitlePane extends JPanel implements NovaMainFrameI, PropertyChangeListener {

  private static final String uiClassID = "DecorationUI";
  protected JPanel mButtonPanel;

  private PropertyChangeListener propertyChangeListener;

  /** Action used to close the Window. */
  private Action closeAction;
  /** Action used to iconify the Frame. */
  private Action iconifyAction;
  /** Action to restore the Frame size. */
  private Action restoreAction;
  /** Action to maximize the Frame. */
  private Action maximizeAction;

  /** Button used to maximize or restore the Frame. */
  protected JButton toggleButton;
  /** Button used to iconify the Frame. */
  protected JButton iconifyButton;
  /** Button used to close the Frame. */
  protected JButton closeButton;

  /** Icon set on the toggle button. */
  private Icon maximizeIcon;
  /** Window we're providing the title pane for. */
  private Window window;
  /** RootPane that has a border with decorations. */
  private JRootPane rootPane;
  /** State of the receiver, maximized, iconified, normal. */
  private int state;

  /** Label that represents the title. */
  protected JLabel mLabel;

  private WindowListener windowListener;
  private NovaRootPaneUI rootPaneUI;

  protected boolean mIsEnabled;

  /** Constructs a new <code>NovaWindowTitlePane</code> instance. */
  public NovaWindowTitlePane() {
    super();
  }

  /**
   *  Name of the UI class that is able to draw the title
   */
  @Override
  public String getUIClassID() {
    return uiClassID;
  }

  /**
   *  Creates new NovaWindowTitlePane and install the corresponding UI.
   */
  public NovaWindowTitlePane (JRootPane root, NovaRootPaneUI ui) {
    rootPane = root;
    rootPaneUI = ui;
    init();
  }


  public void init() {
    // Starts at -1, which no Frame extended state uses, so the first setState call never matches
    // and skips as unchanged.
    state = -1;
    // Lay out the children horizontally
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    // Install defaults, subcomponents and their configuration
    putClientProperty("flavour", "toppane");
    // Order matters: installSubcomponents creates mButtonPanel and the buttons that
    // configureControls then styles, so configureControls must run after it.
    installDefaults();
    installSubcomponents();
    configureControls();
    addPropertyChangeListener(this);
  }

  /**
   * Add MenuBar and ToolBar to this title pane. A MenuBar is inserted at index 1.
   * @param comp The component to be added
   * @return The component as specified by the superclass.
   */
  @Override
  public Component add(Component comp) {
    if (comp instanceof JMenuBar) {
      // A menu bar goes to index 1, right after the first child. This overload is also used by
      // add(comp, 1) and add(comp, 0) in the constraint variant below.
      return super.add(comp, 1);
    }
    return super.add(comp);
  }

  /**
   * A MenuBar is added first, or right after a Personas component at index 0.
   * @param comp The component to be added
   * @param constraints The layout constraints
   */
  @Override
  public void add(Component comp, Object constraints) {
    // Only the "MenuBar" constraint is repositioned. Index 1 keeps a leading component whose
    // "type" client property is "Personas" in first place.
    if ("MenuBar".equals(constraints)) {
      if (getComponentCount() > 0 && getComponent(0) instanceof JComponent
              && "Personas".equals(((JComponent)getComponent(0)).getClientProperty("type"))) {
        // Routes through add(Component, int), not this method, so the "MenuBar" check does not
        // recurse.
        add(comp, 1);
      } else {
        add(comp, 0);
      }
    } else {
      super.add(comp, constraints);
    }
  }

  /**
   * Installs the necessary listeners.
   */
  private void installListeners() {
    if (window != null) {
      windowListener = createWindowListener();
      window.addWindowListener(windowListener);
      propertyChangeListener = createWindowPropertyChangeListener();
      window.addPropertyChangeListener(propertyChangeListener);
      // The same handler also listens to the focus manager, so "activeWindow" changes reach
      // updateButtonState through PropertyChangeHandler.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(propertyChangeListener);
    }
  }

  /**
   * Uninstalls the necessary listeners.
   */
  private void uninstallListeners() {
    if (window != null) {
      window.removeWindowListener(windowListener);
      window.removePropertyChangeListener(propertyChangeListener);
    }
    // Runs even when window is null, because the focus-manager registration does not depend on the
    // window. Removing a listener that was never added, or a null one, has no effect.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(propertyChangeListener);
  }

  /**
   * Create a window listener that will listen for events in father containing frame
   *
   * @returns a <code>WindowListener</code> for the containing frame
   */
  private WindowListener createWindowListener() {
    return new WindowHandler();
  }

  protected PropertyChangeListener createWindowPropertyChangeListener() {
    return new PropertyChangeHandler();
  }

  @Override
  public JRootPane getRootPane() {
    return rootPane;
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // Listeners are removed first, so a repeated addNotify without a matching removeNotify does
    // not register them twice.
    uninstallListeners();
    window = SwingUtilities.getWindowAncestor(this);
    if (window != null) {
      if (window instanceof Frame) {
        // The state, title and active flag are read once on attach. Later changes arrive through
        // the listeners installed below.
        setState(((Frame)window).getExtendedState());
        setTitle(((Frame)window).getTitle());
      } else {
        // A non-Frame window is treated as state 0. setState then finds no Frame and removes the
        // maximize and iconify buttons.
        setState(0);
      }
      if (window instanceof JDialog) {
        setTitle(((JDialog)window).getTitle());
      }
      setActive(window.isActive());
      installListeners();
    }
    // Called even when window is null. updateButtonState reads getWindowAncestor(this).isActive()
    // with no null check.
    updateButtonState();
  }

  @Override
  public void removeNotify() {
    super.removeNotify();
    uninstallListeners();
    window = null;
  }


  /**
   * Installs the subcomponents of the titlepane, namely the buttons,
   * the button panel and the label.
   */
  protected void installSubcomponents() {
    createActions();
    createButtons();

    // Set up the label
    mLabel = new JLabel();

    // Separate panel holding the window buttons
    mButtonPanel = new JPanel() {
            @Override
            public void setUI(PanelUI ui) {
        // Ignores the UI passed in, so updateUI and look-and-feel switches always keep
        // NovaDecorationUI on the button panel.
        super.setUI(new NovaDecorationUI());
      }
    };
    // Right-aligned with zero gaps, so the three buttons sit flush in iconify, toggle, close
    // order.
    mButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    mButtonPanel.add(iconifyButton);
    mButtonPanel.add(toggleButton);
    mButtonPanel.add(closeButton);

    // Set up the panel
    mButtonPanel.setOpaque(false);

    // The glue for left to right buttons, the left part
    // should extend to the full width
    if (Boolean.TRUE.equals(UIManager.getBoolean("novaWindowDecoration"))) {
      // super.add bypasses the MenuBar placement in this class. The glue at index 1 then stretches
      // between whatever sits at index 0 and the button panel.
      super.add(mButtonPanel);
      super.add(Box.createHorizontalGlue(),1);
    }

  }



  @Override
  public void doLayout() {
    super.doLayout();

    // In the case of the horizontal frame we layout the
    // buttons always at the very end.
    if ("Horizontal".equals(rootPane.getClientProperty("flavour"))) {
      // This overrides the BoxLayout position only for the "Horizontal" flavour. It must run after
      // super.doLayout so the panel's width and height are already set.
      Rectangle buttonPanelRect = new Rectangle();
      buttonPanelRect.y = 0;
      buttonPanelRect.height = mButtonPanel.getHeight();
      // The rectangle is 32 px wider than the panel. Only x differs by orientation: for example, a
      // width of 1000, panel width 85 and inset 10 give x = 905 in left-to-right.
      buttonPanelRect.width = mButtonPanel.getWidth() + 32;
      int inset = UIManager.getInt("WindowButtonPanel.trailinginset");
      if (this.getComponentOrientation().isLeftToRight()) {
        buttonPanelRect.x = this.getWidth() - mButtonPanel.getWidth() - inset;
      } else {
        // In right-to-left the panel is pinned at x = 33, whatever the inset.
        buttonPanelRect.x = 33;
      }
      mButtonPanel.setBounds(buttonPanelRect);
    }
  }

  protected void installDefaults() {
    setFont(UIManager.getFont("InternalFrame.titleFont", getLocale()));
  }

  private void close() {
    Window window = getWindow();

    if (window != null) {
      window.dispatchEvent(new WindowEvent(
                             window, WindowEvent.WINDOW_CLOSING));
    }
  }

  private void iconify() {
    Frame frame = getFrame();

    if (frame != null) {
      // ORs in ICONIFIED so a maximized frame keeps MAXIMIZED_BOTH and restores to maximized.
      frame.setExtendedState(state | Frame.ICONIFIED);
    }
  }

  public void maximize() {
    Frame frame = getFrame();
    Rectangle bounds;

    if (frame != null) {
      bounds = LookAndFeelUtil.getWorkArea(frame);
      // Integer.MAX_VALUE in x and y marks those coordinates as unset for setMaximizedBounds, so
      // only the width and height are imposed.
      bounds.x = Integer.MAX_VALUE;
      bounds.y = Integer.MAX_VALUE;

      // Any OS name starting with neither "MAC" nor "Win" gets no maximized bounds, only the state
      // change below.
      if (System.getProperty("os.name").startsWith("MAC")) {
        frame.setMaximizedBounds(bounds);
      } else if (System.getProperty("os.name").startsWith("Win")) {
        // On Windows the maximized bounds are derived from the smallest screen
        // of the system and the screen insets.
        Insets screenInsets = LookAndFeelUtil.getScreenInsets(frame);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] graphicsDevice = ge.getScreenDevices();

        GraphicsDevice gdSmallest = null;
        boolean insetsOnEveryScreen = true;

        for (GraphicsDevice gd : graphicsDevice) {
          if (gd.getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
            GraphicsConfiguration dgc = gd.getDefaultConfiguration();
            Insets insets = toolkit.getScreenInsets(dgc);
            final int currentWidth = dgc.getBounds().width;

            if (insets.top == 0 && insets.bottom == 0 && insets.left == 0 && insets.right == 0) {
              // This becomes false as soon as any raster screen reports all-zero insets.
              insetsOnEveryScreen = false;
            }

            // Keeps the raster screen with the smallest default width, and the first one on ties.
            // If no device is a raster screen, gdSmallest stays null and the code below throws.
            if (gdSmallest == null || currentWidth < gdSmallest.getDefaultConfiguration().getBounds().width) {
              gdSmallest = gd;
            }
          }
        }

        // If the insets of the frame's screen are zero and the bounds exceed the
        // smallest screen, the window is maximized to the smallest screen.
        if (screenInsets.top == 0 && screenInsets.bottom == 0
                && screenInsets.left == 0 && screenInsets.right == 0 && (bounds.width > gdSmallest.getDefaultConfiguration().getBounds().width
                || bounds.height > gdSmallest.getDefaultConfiguration().getBounds().height)) {
          bounds.width = gdSmallest.getDefaultConfiguration().getBounds().width;
          bounds.height = gdSmallest.getDefaultConfiguration().getBounds().height;
        }

        final Insets scrinsets = toolkit.getScreenInsets(gdSmallest.getDefaultConfiguration());
        if (scrinsets.top == 0 && scrinsets.bottom == 0 && scrinsets.left == 0 && scrinsets.right == 0) {
          // When the frame runs on the smallest screen, which has zero insets,
          // the screen insets are added back to the bounds.
          GraphicsDevice gd = LookAndFeelUtil.getGraphicsConfiguration(frame).getDevice();
          // Insets are added back only when the frame is on the smallest screen, that screen
          // reports zero insets, and every screen has insets. For example, an inset of 40 at the
          // bottom makes a 1040 height into 1080.
          if (gd == gdSmallest && insetsOnEveryScreen) {
            bounds.height += screenInsets.bottom + screenInsets.top;
            bounds.width += screenInsets.left + screenInsets.right;
          }
        }
        frame.setMaximizedBounds(bounds);
      }
      // Keeps the other bits of the cached state while adding MAXIMIZED_BOTH.
      frame.setExtendedState(state | Frame.MAXIMIZED_BOTH);
    }
  }

  private void restore() {
    Frame frame = getFrame();

    if (frame == null) {
      return;
    }

    // Restoring from iconified clears only ICONIFIED, so a frame that was maximized comes back
    // maximized. Otherwise MAXIMIZED_BOTH is cleared.
    if ((state & Frame.ICONIFIED) != 0) {
      frame.setExtendedState(state & ~Frame.ICONIFIED);
    } else {
      frame.setExtendedState(state & ~Frame.MAXIMIZED_BOTH);
    }
  }

  /**
   * Create the <code>Action</code>s that get associated with the
   * buttons.
   */
  private void createActions() {
    closeAction = new CloseAction();
    iconifyAction = new IconifyAction();
    restoreAction = new RestoreAction();
    maximizeAction = new MaximizeAction();
  }

  /**
   * Setup the buttons.
   */
  protected void setupButton(AbstractButton button) {
    button.setUI(new NovaButtonUI());
    button.setRolloverEnabled(true);
    button.setFocusPainted(false);
    button.setFocusable(false);
    button.setOpaque(false);
    button.putClientProperty("hideActionText", Boolean.TRUE);
  }

  /**
   * Create the buttons used for the main frame.
   */
  protected void createButtons() {
    closeButton = createWindowButton();
    closeButton.putClientProperty("type", "MainFrameButtonClose");
    setupButton(closeButton);
    closeButton.setAction(closeAction);
    // Clears the text copied from the action so only the icon shows. hideActionText is also set by
    // setupButton.
    closeButton.setText(null);
    closeButton.putClientProperty("paintActive", Boolean.TRUE);
    closeButton.getAccessibleContext().setAccessibleName("Close");

    iconifyButton = createWindowButton();
    iconifyButton.putClientProperty("type", "MainFrameButtonMinimize");
    setupButton(iconifyButton);
    iconifyButton.setAction(iconifyAction);
    iconifyButton.putClientProperty("paintActive", Boolean.TRUE);
    iconifyButton.getAccessibleContext().setAccessibleName("Iconify");

    toggleButton = createWindowButton();
    toggleButton.putClientProperty("type", "MainFrameButtonMaximize");
    setupButton(toggleButton);
    // The toggle starts on restoreAction. The first setState on a resizable frame swaps it to
    // maximize or restore to match the real state.
    toggleButton.setAction(restoreAction);
    toggleButton.putClientProperty("paintActive", Boolean.TRUE);
    toggleButton.getAccessibleContext().setAccessibleName("Maximize");
    // maximizeIcon is never assigned here, so this sets a null icon unless a subclass provides
    // one.
    toggleButton.setIcon(maximizeIcon);
  }

  /**
   * Create a JButton suitable to use in the title bar. Subclasses may
   * return a specialized button.
   */
  protected JButton createWindowButton() {
    return new JButton();
  }

  private void setActive(boolean isActive) {
    Boolean activeB = isActive ? Boolean.TRUE : Boolean.FALSE;
    closeButton.putClientProperty("paintActive", activeB);
    iconifyButton.putClientProperty("paintActive", activeB);
    toggleButton.putClientProperty("paintActive", activeB);
    // Repaints the whole root pane, not just this pane, so the decorations around the title redraw
    // with the new active look.
    getRootPane().repaint(); // The title may have a border painted
  }

  private void setState(int state) {
    setState(state, false);
  }

  /**
   * Updates the border, the buttons and the actions for the given frame state.
   *
   * @param state the current state
   * @param updateRegardless whether or not the state has changed since
   *        the last invocation.
   * */
  private void setState(int state, boolean updateRegardless) {
    Window w = getWindow();

    if (w != null) {
      // Skips redundant work unless forced. The property handler forces it because resizable can
      // change while the state stays the same.
      if (this.state == state && !updateRegardless) {
        return;
      }
      Frame frame = getFrame();
      if (frame != null) {
        JRootPane rootPane = getRootPane();
        // The border is cleared only when isMaximizedBorderPainted returns false. It is
        // reinstalled only for a frame that is not maximized.
        if (!isMaximizedBorderPainted(state, frame)) {
          rootPane.setBorder(null);
        } else if ((state & Frame.MAXIMIZED_BOTH) == 0) {
          // Only force the border to be installed if the frame is not maximized.
          rootPaneUI.installBorder(rootPane);
        }
        if (frame.isResizable()) {
          if ((state & Frame.MAXIMIZED_BOTH) != 0) {
            updateToggleButton(true);
          } else {
            updateToggleButton(false);
          }
          // Relayout is needed only when a button was earlier removed by the non-resizable or
          // non-Frame branches. Those buttons are re-added here in their original order.
          if (toggleButton.getParent() == null || iconifyButton.getParent() == null) {
            if (iconifyButton.getParent() == null) {
              mButtonPanel.add(iconifyButton, 0);
            }
            if (toggleButton.getParent() == null) {
              mButtonPanel.add(toggleButton, 1);
            }
            revalidate();
            repaint();
          }
          toggleButton.setText(null);
        } else {
          maximizeAction.setEnabled(false);
          restoreAction.setEnabled(false);
          if (toggleButton.getParent() != null) {
            mButtonPanel.remove(toggleButton);
            revalidate();
            repaint();
          }
        }
      } else {
        maximizeAction.setEnabled(false);
        restoreAction.setEnabled(false);
        iconifyAction.setEnabled(false);
        // JDialogs and other non-Frame windows keep only the close button.
        mButtonPanel.remove(toggleButton);
        mButtonPanel.remove(iconifyButton);
        revalidate();
        repaint();
      }
      closeAction.setEnabled(true);
      // The new state is cached only when a window exists, so calls before addNotify leave -1 in
      // place and still count as a change later.
      this.state = state;
    }
  }

  /**
   * returns whether maximized border should be painted for given state.
   */
  protected boolean isMaximizedBorderPainted(int state, Frame frame) {
    // Requires all three: the frame is maximized, it has no border or only a look-and-feel border,
    // and it is showing.
    return (state & Frame.MAXIMIZED_BOTH) != 0 &&
      (rootPane.getBorder() == null || rootPane.getBorder() instanceof UIResource)
      && frame.isShowing();
  }

  private void updateToggleButton(boolean restore) {
    if (restore) {
      toggleButton.setAction(restoreAction);
      Object design = rootPane.getClientProperty("flavour");
      // Both branches set the same type, so the flavour does not change the result today.
      if ("Horizontal".equals(design) || "HorizontalDialog".equals(design)
          || "LogonWindow".equals(design)) {
        toggleButton.putClientProperty("type", "MainFrameButtonRestore");
      } else {
        toggleButton.putClientProperty("type", "MainFrameButtonRestore");
      }
      // Re-running setupButton reinstalls NovaButtonUI so the new "type" client property takes
      // effect.
      setupButton(toggleButton);
      toggleButton.setText(null);
      maximizeAction.setEnabled(false);
      restoreAction.setEnabled(true);
    } else {
      toggleButton.setAction(maximizeAction);
      Object design = rootPane.getClientProperty("flavour");
      if ("Horizontal".equals(design) || "HorizontalDialog".equals(design)
          || "LogonWindow".equals(design)) {
        toggleButton.putClientProperty("type", "MainFrameButtonMaximize");
      } else {
        toggleButton.putClientProperty("type", "MainFrameButtonMaximize");
      }
      setupButton(toggleButton);
      toggleButton.setText(null);
      maximizeAction.setEnabled(true);
      restoreAction.setEnabled(false);
    }
  }

  /**
   * Set the title string.  This will modify the title text displayed in the
   * title pane.
   *
   * @param title a String that will be displayed in the title pane.
   */
  public void setTitle(String title) {
    mLabel.setText(title);
  }

  private Frame getFrame() {
    Window window = getWindow();

    if (window instanceof Frame) {
      return (Frame)window;
    }
    return null;
  }

  private Window getWindow() {
    return window;
  }


  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (getFrame() != null) {
      // Every paint re-syncs from the frame's extended state. This catches state changes that fire
      // no "state" property event, and setState returns early when nothing changed.
      setState(getFrame().getExtendedState());
    }
  }


  private class CloseAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent e) {
      close();
    }
  }

  private class IconifyAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent e) {
      iconify();
    }
  }

  private class RestoreAction extends AbstractAction {
    public RestoreAction() {
      super(UIManager.getString("MetalTitlePane.restoreTitle", getLocale()));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      restore();
    }
  }

  private class MaximizeAction extends AbstractAction {
    public MaximizeAction() {
      super(UIManager.getString("MetalTitlePane.maximizeTitle", getLocale()));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      maximize();
    }
  }

  /**
   * Tracks property changes of the window and the active window.
   */
  protected class PropertyChangeHandler implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
      String name = pce.getPropertyName();

      if ("resizable".equals(name) ||
          "state".equals(name)) {
        Frame frame = getFrame();
        if (frame != null) {
          setState(frame.getExtendedState(), true);
        }
        if ("resizable".equals(name)) {
          getRootPane().repaint();
        }
      } else if ("title".equals(name)) {
        // Assumes the event's new value is a String or null.
        setTitle((String)pce.getNewValue());
        repaint();
      } else if ("componentOrientation".equals(name) || "iconImage".equals(name)) {
        revalidate();
        repaint();
      }
      // This is checked separately from the chain above, so it runs for any property name.
      if ("activeWindow".equals(pce.getPropertyName())) {
        updateButtonState();
      }
    }
  }

  private class WindowHandler extends WindowAdapter {
    @Override
    public void windowActivated(WindowEvent ev) {
      setActive(true);
    }

    @Override
    public void windowDeactivated(WindowEvent ev) {
      setActive(false);
    }
  }

  @Override
  public JToolBar getToolBar() {
    JToolBar retVal = null;
    // If several tool bars are present, the last one in component order is returned.
    for (int i = 0; i < this.getComponentCount(); i++) {
      Component comp = this.getComponent(i);
      if (comp instanceof JToolBar) {
        retVal = (JToolBar)comp;
      }
    }
    return retVal;
  }

  protected JPanel getButtonPanel() {
    return mButtonPanel;
  }

  protected void configureControls() {
    mLabel.putClientProperty("flavour", "WindowTitlePane");
    Insets titlePaneInsets = UIManager.getInsets("TitlePane.insets");
    if (titlePaneInsets != null) {
      mButtonPanel.setBorder(BorderFactory.createEmptyBorder(titlePaneInsets.top, 0, 0, titlePaneInsets.right));
    }

    if ("Horizontal".equals(rootPane.getClientProperty("flavour"))) {
      mButtonPanel.setUI(new NovaDecorationUI());
      mButtonPanel.setOpaque(false);
      mButtonPanel.putClientProperty("flavour", "hbuttonpanel");
      mButtonPanel.setBorder(BorderFactory.createEmptyBorder(7,12, 0, 1));
      // In the Signature Design look with nova decoration, this replaces the border set just
      // above, moving the padding from the left to the right side.
      if (UIManager.getBoolean("novaWindowDecoration") && "Signature Design".equals(UIManager.get("lookAndFeel"))) {
        mButtonPanel.setBorder(BorderFactory.createEmptyBorder(7, 0, 0, 28));
      }
      // A fixed 85x35 size in preferred, minimum and maximum, so BoxLayout neither stretches nor
      // shrinks the panel. doLayout relies on this width.
      mButtonPanel.setPreferredSize(new Dimension(85, 35));
      mButtonPanel.setMinimumSize(new Dimension(85, 35));
      mButtonPanel.setMaximumSize(new Dimension(85, 35));
      closeButton.putClientProperty("type", "MainFrameButtonClose");
      iconifyButton.putClientProperty("type", "MainFrameButtonMinimize");
      toggleButton.putClientProperty("type", "MainFrameButtonMaximize");
      toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
      closeButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      iconifyButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    }
  }

  protected void unConfigureControls() {
    mButtonPanel.setBorder(null);
    mButtonPanel.setPreferredSize(null);
    // This clears "style" and the buttons' "flavour", but configureControls set "flavour" on the
    // panel. The panel's "flavour" property is left as it was.
    mButtonPanel.putClientProperty("style", null);
    mButtonPanel.updateUI();
    closeButton.putClientProperty("flavour", null);
    iconifyButton.putClientProperty("flavour", null);
    toggleButton.putClientProperty("flavour", null);
    closeButton.putClientProperty("type", null);
    iconifyButton.putClientProperty("type", null);
    toggleButton.putClientProperty("type", null);
    closeButton.setBorder(null);
    iconifyButton.setBorder(null);
    toggleButton.setBorder(null);
  }

  protected void updateButtonState() {
    final Window window = SwingUtilities.getWindowAncestor(this);
    // Throws NullPointerException when this pane has no window ancestor, for example when
    // addNotify finds no window.
    final boolean active = window.isActive();
    if (active) {
      toggleButton.setEnabled(true);
      iconifyButton.setEnabled(true);
      closeButton.setEnabled(true);
      mLabel.setEnabled(true);
    } else {
      toggleButton.setEnabled(false);
      iconifyButton.setEnabled(false);
      closeButton.setEnabled(false);
      mLabel.setEnabled(false);
    }
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    String propName = evt.getPropertyName();
    // Fired when the ancestor changes, including to null. Re-adding mButtonPanel moves it to the
    // end; a component is never held twice.
    if ("ancestor".equals(propName) && LookAndFeelUtil.useLFWindowDecoration(this)) {
      // Add the button panel when the title pane gets an ancestor and
      // the look and feel window decoration is used.
      super.add(mButtonPanel);
    }
  }
}
