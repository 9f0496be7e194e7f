package com.sap.platin.wdp.awt;

import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicGlassPaneAnimation;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiRepaintManager;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.ScreenUtil;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJDialog;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpConsoleListenerI;
import com.sap.platin.wdp.control.Window;
import com.sap.platin.wdp.control.WindowViewI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.mgr.WdpMessageManager;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.EventListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Swing view of a WDP window or iFrame.
 */
public class WdpWindow extends JPanel
    implements WindowViewI, WdpConsoleListenerI, WdpResetI {
    //
    // CONSTANTS
    //
    static public final String __PerforceId =
      "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpWindow.java#2 $";

    private static final String kWindowToolbarButton = "WindowToolbarButton";
    
    private static final Point kOffset = new Point(10, 10);

    //
    // MEMBERS
    //
    private Container mDelegate = null;
    private WdpContentPane mWdpContentPane = null;
    private JComponent mGlassPane = null;
    private Component mOldGlassPane = null;
    private boolean mIsModal = false;
    private boolean mIsValueHelp = false;
    private SymWindow mSymWindow = null;
    private Window mWindow = null;
    private WindowViewI mMasterWindow = null;
    private WdpConsoleWindow mConsole = null;
    private boolean mInitial = true;
    private URL mIconURL = null;
    private boolean mMaximize = false;
    private Component mParentWindow = null;
    private String mTitle = "";
    private boolean mResizeable = false;
    private boolean mCloseable = true;
    private int mPositioning = 0;
    private boolean mPositioned = false;
    private Component mAlignComponent = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mLeft = 50;
    private int mTop = 50;
    public boolean mSuppressAnimation = false;
    private boolean mIsFirstScreen = true;
    private boolean mWdpEnabled = true;
    private Visibility mVisibility;

    /**
     * Default constructor.
     */
    public WdpWindow() {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "new WdpWindow");
        }
        setWdpEnabled(mWdpEnabled);
    }

//#####################################
// Interface ViewI
//#####################################

    /**
     * Set the visible property.
     * @param visible The new state.
     */
    public void setWdpVisible(Visibility visible) {
        // The raw value is kept because AWT visibility is only on or off, while several WDP modes
        // map to the same AWT state. Without it, getWdpVisible could not return the exact mode.
        mVisibility = visible; // Need to save the value since "hidden" and "invisible" is the same for AWT.
        if (visible != null) {
          // Modes 0, 1 and 3 hide the component and modes 2 and 4 show it. Any other value is only
          // traced, and the visibility stays unchanged. A null value is stored but changes
          // nothing.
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
                T.raceError(
                    "WdpWindow.setWdpVisible() unknown visibility mode: "
                        + visible.intValue());
          }
        }
    }

    /**
     * Returns the visible property
     * @return Current state.
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }
    
    /**
     * Set the enabled state.
     * @param enabled New enabled state.
     */
    public void setWdpEnabled(boolean enabled) {
        // The old value is passed on so the helper and the property-change listeners can tell the
        // previous state from the new one. Firing with equal values produces no event.
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this,enabled,oldValue);
        firePropertyChange("wdpenabled", oldValue, enabled);
    }
    
    /**
     * Returns the enabled state.
     * @return Current state.
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Set's the modal property of this window.
     *
     * @param isModal true if window is modal.
     */
    public void setModal(boolean isModal) {
        mIsModal = isModal;
    }

    /**
     * Set's the value Help property of this window.
     *
     * @param valueHelp if this is a value help window.
     */
    public void setValueHelp(boolean valueHelp) {
        mIsValueHelp = valueHelp;
    }

    /**
     * Set the desired title of the Window.
     *
     * @param title The window title.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Set if the Window is resizeable.
     *
     * @param resizeable True if window is resizeable.
     */
    public void setResizeable(boolean resizeable) {
        mResizeable = resizeable;
    }

    /**
     * Set the initial positioning of the Window.
     *
     * @param positioning Positioning constant.
     */
    public void setPositioning(int positioning) {
        mPositioning = positioning;
    }

    /**
     * Set if a Window is closeable by the user.
     *
     * @param closeable True if the Window is closeable.
     */
    public void setCloseable(boolean closeable) {
        mCloseable = closeable;
        if (mDelegate instanceof WdpJDialog) {
            ((WdpJDialog)mDelegate).setCloseable(closeable);
        }
    }

    /**
     * Set component to nearby the window should be aligned.
     *
     * @param component the component to nearby.
     */
    public void setAlignWithComponent(Object component) {
        mAlignComponent = (Component)component;
    }

    /**
     * Set Width in pixel.
     *
     * @param width Width in pixel.
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Set Height in pixel.
     *
     * @param height Height in pixel.
     */
    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * Set left location in pixel.
     *
     * @param left Left offset in pixel.
     */
    public void setLeft(int left) {
        mLeft = left;
    }

    /**
     * Set top location in pixel.
     *
     * @param top Top offset in pixel.
     */
    public void setTop(int top) {
        mTop = top;
    }

    /**
     * Set an icon URL for the Window.
     * @param iconURL The URL to the icon.
     */
    public void setIcon(URL iconURL) {
        mIconURL = iconURL;
    }

    /**
     * Set if maximize.
     * @param maximize The maximize property.
     */
    public void setMaximize(boolean maximize) {
        mMaximize = maximize;
    }

    /**
     * Set the default message area.
     */
    public void setDefaultMessageArea() {
        mWdpContentPane.setDefaultMessageArea();
    }

    /**
     * Create the view for a Window or IFrame.
     *
     * @param window         The Window to create the view for.
     * @param messageManager The message manger for this view.
     * @param container      The parent container for this view. If <code>null</code> a windowed window will be created.
     */
    public Object createView(Window window, WdpMessageManager messageManager, Object container) {
        if (T.race("WDPWIN")) {
            T.race(
                "WDPWIN",
                "WdpWindow.createView() for window = " + window.getWdpId() + ", living in parent container " + container);
        }
        mWindow = window;

        // A non-null container selects the embedding mode. A modal or value-help window always
        // becomes a dialog, whatever the container type, and the check order matters because
        // JApplet and JRootPane are also Containers.
        if (container != null) {
            if (mIsModal || mIsValueHelp) {
                WdpJDialog dialog = null;
                mParentWindow = (Component)container;
                // Try to find frame or dialog recursively upwards
                for (Component parent = mParentWindow;
                     parent != null;
                     parent = parent.getParent())
                {
                    if (parent instanceof Frame) {
                        dialog = new WdpJDialog((Frame)parent);
                        break;
                    }
                    else if (parent instanceof JDialog) {
                        dialog = new WdpJDialog((JDialog)parent);
                        break;
                    }
                }
                if (dialog == null) {
                    dialog = new WdpJDialog();
                }
                dialog.getRootPane().putClientProperty("system", "WDP");

                mWdpContentPane = new WdpContentPane(messageManager);
                mWdpContentPane.setType(WdpContentPane.DIALOG);
                mWdpContentPane.setName("WdpFrame.contentPane");

                dialog.setContentPane(mWdpContentPane);
                // Closing is handled by SymWindow and closeWindow, not by Swing, so a
                // non-closeable window cannot be dismissed by the title bar.
                dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

                // Register keystroke to close the dialog
                KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
                // Escape goes through the same path as the title-bar close, including the active
                // and closeable checks.
                dialog.getRootPane().getInputMap(WHEN_IN_FOCUSED_WINDOW).put(escape, "ESCAPE");
                Action escapeAction = new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        closeWindow(mDelegate);
                    }
                };
                dialog.getRootPane().getActionMap().put("ESCAPE", escapeAction);

                dialog.setVisible(false);
                createGlassPane(dialog.getRootPane());
                mDelegate = dialog;

                mSymWindow = new SymWindow();
                dialog.addWindowListener(mSymWindow);
                dialog.addComponentListener(mSymWindow);

            } else if (container instanceof JApplet) {
                JApplet applet = (JApplet)container;

                mWdpContentPane = new WdpContentPane(messageManager);
                mWdpContentPane.setType(WdpContentPane.PLAIN);
                mWdpContentPane.setName("JApplet.contentPane");

                applet.setContentPane(mWdpContentPane);
                createGlassPane(applet.getRootPane());
                mDelegate = applet;

            } else if (container instanceof JRootPane) {
                JRootPane rootPane = (JRootPane)container;

                mWdpContentPane = new WdpContentPane(messageManager, rootPane);
                mWdpContentPane.setType(WdpContentPane.PLAIN);
                mWdpContentPane.setName("JApplet.contentPane");

                rootPane.setContentPane(mWdpContentPane);
                // We don't need to create a glass pane - the one of the existing root pane will be used
                mGlassPane = (JComponent)rootPane.getGlassPane();
                mDelegate = rootPane;

            } else if (container instanceof Container) {
                mWdpContentPane = new WdpContentPane(messageManager);
                mWdpContentPane.setType(WdpContentPane.PLAIN);
                mWdpContentPane.setName("iFrame.contentPane");

                ((Container)container).add(mWdpContentPane);

                mDelegate = (Container)container;

                // An iFrame nested in a WDP iFrame container records its outer window, so the
                // glass pane is shown on the outer window.
                if (container instanceof WdpIFrameContainer) {
                    mMasterWindow = ((WdpIFrameContainer)container).getWindow();
                }

            }
        } else {
            WdpFrame frame = new WdpFrame();
            // The frame icon is not set for OS class 3
            if (SystemInfo.getOSClass() != SystemInfo.CLASS_MACOSX) {
                frame.setIconImage(GuiBitmapMgr.getFrameIcon(GuiBitmapMgr.GUIACTIVEICON));
            }
            mWdpContentPane = new WdpContentPane(messageManager);
            mWdpContentPane.setType(WdpContentPane.STANDARD);
            mWdpContentPane.setName("WdpFrame.contentPane");
            frame.setContentPane(mWdpContentPane);
            frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            frame.pack();
            frame.setVisible(false);
            frame.setSize(new Dimension(1000, 680));
            createGlassPane(frame.getRootPane());
            mDelegate = frame;

            mSymWindow = new SymWindow();
            frame.addWindowListener(mSymWindow);
        }

        return mDelegate;
    }

    /**
     * Setup the window after all properties are set. Frames, applets and
     * components are only set up the first time.
     */
    public synchronized void setupWindow() {
        if (mDelegate instanceof JDialog) {
            ((JDialog)mDelegate).pack();
            ((JDialog)mDelegate).setTitle(mTitle);
            ((JDialog)mDelegate).setResizable(mResizeable);
            if (!mIsValueHelp) {
                // Only value help dialogs keep their modal state
                ((JDialog)mDelegate).setModal(false);
            }
            // If only one dimension is set, the other uses the preferred size. The width is never
            // reduced below the preferred width, but the height is taken as given, even when it is
            // smaller.
            if (mWidth != 0 || mHeight != 0) {
                Dimension pref = mDelegate.getPreferredSize();
                int width  = (mWidth  > 0 && mWidth  > pref.width)  ? mWidth  : pref.width;
                int height = (mHeight > 0)                          ? mHeight : pref.height;
                ((JDialog)mDelegate).setSize(width, height);
            }
            alignWindow();

        } else if (mDelegate instanceof JFrame) {
            // Set icon if specified
            if (mIconURL != null) {
                ((JFrame)mDelegate).setIconImage(Toolkit.getDefaultToolkit().createImage(mIconURL));
            }
            ((JFrame)mDelegate).setTitle(mTitle);
            // For frames the icon and title are updated on every call, while resizability, size
            // and position are applied only the first time.
            if (!mInitial)
                return;
            ((JFrame)mDelegate).setResizable(mResizeable);
            // Both dimensions must be non-zero to resize. The requested size is clipped to the
            // screen space remaining after the top-left offset, so the frame stays on screen. For
            // example, on a 1920x1080 screen with mTop=50 and OS class 3, the height limit is 1080
            // - 20 - 50 = 1010.
            if (mWidth != 0 && mHeight != 0) {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                Dimension ssize = toolkit.getScreenSize();
                int extraSpace = (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) ? 10 : 0;
                int usableHeight = ssize.height - 2 * extraSpace - mTop;
                int usableWidth = ssize.width - 2 * extraSpace - mLeft;

                // The stored fields are overwritten with the clipped values, so a later read sees
                // the clipped size.
                mHeight = Math.min(usableHeight, mHeight);
                mWidth = Math.min(usableWidth, mWidth);
                
                ((JFrame)mDelegate).setSize(mWidth, mHeight);
            }

            // A maximized frame skips alignment, so its position is not fixed by alignWindow.
            if (mMaximize) {
                ((JFrame)mDelegate).setExtendedState(Frame.MAXIMIZED_BOTH);
            } else {
                alignWindow();
            }
            mInitial = false;
        } else if (mDelegate instanceof JApplet || mDelegate instanceof JComponent) {
            // Applets and embedded components are made visible only on the first call.
            if (!mInitial)
                return;
            mInitial = false;
        }

        // Dialogs fall through to here on every call, so each setupWindow call shows them again.
        mDelegate.setVisible(true);
    }

    /**
     * Closes this Window.
     *
     * @param eventSource Event that triggers this.
     */
    public void closeWindow(Object eventSource) {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.closeWindow(Object eventSource)");
        }
        // If our window is not active, simply return
        if (!mWindow.isActive())
            return;

        if (mParentWindow == null) {
            mWindow.close();
        } else {
            if (mCloseable)
                fireWdpStateChanged();
        }
    }


    /**
     * Put the delegate (Window) to front.
     */
    public void toFront() {
        // The focus owner is captured before toFront and focus is requested again afterwards, so
        // raising the window keeps the focused component.
        if (mDelegate != null && mDelegate instanceof java.awt.Window) {
            java.awt.Window window = (java.awt.Window)mDelegate;
            if (window != null) {
                Component fo = window.getFocusOwner();
                if(T.race("PROPERTY")) {
                    T.race("PROPERTY", this.getClass().getName() + " , " + mDelegate + " , .toFront(): put window to front.");
                }
                window.toFront();
                if (fo != null) {
                    fo.requestFocus();
                }
            }
        }
    }

    /**
     * Check if a Frame is currently iconified.
     *
     * @return  <code>true</code> if Frame is iconified.
     *          <code>false</code> otherwise.
     */
    public boolean isIconified() {
        if ((mDelegate != null) && (mDelegate instanceof WdpFrame)) {
            int state = ((WdpFrame)mDelegate).getState();
            return (state == Frame.ICONIFIED);
        }
        return false;
    }

    /**
     * Clean up the content container.
     */
    public void cleanUp() {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.cleanUp()");
        }

        if (mConsole != null) {
            mConsole.dispose();
            mConsole = null;
        }

        java.awt.Window w = null;

        // Frames and dialogs are disposed. For applets and embedded components, the enclosing
        // top-level Frame is looked up so that listeners registered there can be removed.
        // Afterwards every delegate reference is cleared, so this object cannot be used again.
        if (mDelegate instanceof JFrame) {
            GuiWindowManager.removeMenu(mDelegate, mWindow);
            w = (JFrame)mDelegate;
            ((JFrame)mDelegate).dispose();
        }
        else if (mDelegate instanceof JApplet) {
            GuiWindowManager.removeMenu(mDelegate, mWindow);
            ((JApplet)mDelegate).getContentPane().removeAll();
            // Find root frame to remove window listeners
            Component root = mDelegate;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            if (root instanceof Frame) {
                w = (Frame)root;
            }
        }
        else if (mDelegate instanceof JDialog) {
            ((JDialog)mDelegate).dispose();
        }
        else {
            // Find root frame to remove window listeners
            Component root = mDelegate;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            if (root instanceof Frame) {
                w = (Frame)root;
            }
        }

        if (w != null) {
            w.removeWindowListener(mSymWindow);
            w.removeComponentListener(mSymWindow);
        }
        mSymWindow = null;
        mDelegate = null;
        mWindow = null;
        mParentWindow = null;
    }

    /**
     * Change the suppressAnimation property.
     * 
     * @param suppress New state.  
     */
    public void suppressAnimation(boolean suppress) {
        mSuppressAnimation = suppress;
    }

    /**
     * Lock or unlock the repainting of the window.
     * @param lockIt If <code>true</code> the window repainting will be blocked.
     *               If <code>false</code> the window will be repainted.
     */
    public void lockRepaint(boolean lockIt) {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.lockRepaint(" + lockIt + ").");
        }
        GuiRepaintManager rp = (GuiRepaintManager)GuiRepaintManager.currentManager(null);
        rp.lockRepaint(SwingUtilities.getRootPane(mDelegate), lockIt);
    }

    /**
     * Lock or unlock the validation of the window.
     * @param lockIt If <code>true</code> the window validation will be blocked.
     *               If <code>false</code> the window will be validated.
     */
    public void lockValidate(boolean lockIt) {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.lockValidate(" + lockIt + ").");
        }
        GuiRepaintManager rp = (GuiRepaintManager)GuiRepaintManager.currentManager(null);
        rp.lockValidate(SwingUtilities.getRootPane(mDelegate), lockIt);
        // The window is no longer the initial window - reset this state
        mIsFirstScreen = false;
    }

    /**
     * Creates the glass pane.
     */
    protected void createGlassPane(JRootPane paneContainer) {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.createGlassPane().");
        }
        // The previous glass pane is kept so removeGlassPane can put it back.
        mOldGlassPane = paneContainer.getGlassPane();
        mGlassPane = new CustomGlassPane();
        paneContainer.setGlassPane(mGlassPane);
        // The new pane starts hidden and shows a wait cursor, so while it is visible it blocks
        // input during page updates.
        mGlassPane.setVisible(false);
        mGlassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Removes the glass pane and restores the previous one.
     */
    protected void removeGlassPane(JRootPane paneContainer) {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.removeGlassPane().");
        }
        if (mGlassPane != null) {
            paneContainer.setGlassPane(mOldGlassPane);
        }
        mGlassPane = null;
        mOldGlassPane = null;
    }

    /**
     * Use the glass pane (or not).
     * @param showIt Use the glass pane if <code>true</code>.
     *               Don't use the glass pane if <code>false</code>.
     */
    public void showGlassPane(boolean showIt) {
        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.showGlassPane(" + showIt + ").");
        }
        // Child iFrames use the glass pane of the outer window
        if (mMasterWindow != null) {
            mMasterWindow.showGlassPane(showIt);
            return;
        }

        GuiRepaintManager rp = (GuiRepaintManager)GuiRepaintManager.currentManager(null);
        if (mGlassPane != null) {
            // The repaint manager ignores the glass pane while its visibility changes, so toggling
            // it does not queue repaints through the manager.
            rp.ignoreComponent(mGlassPane, true);
            mGlassPane.setVisible(showIt);
            rp.ignoreComponent(mGlassPane, false);
        }
    }

//#####################################
// INNER CLASSES
//#####################################

    /* INNER CLASS
    /* FUNKTION:   Custom glass pane for client area to block user input
    /*             during page updates.
     ----------------------------------------------------------------*/
    private class CustomGlassPane extends JPanel
        implements MouseListener , BasicAnimationI {

        boolean      mPaintGlassPane         = true;
        BufferedImage mGlassPaneBufferedImage = null;
        BasicGlassPaneAnimation mAnimation    = null;

        public CustomGlassPane() {
            super();
            setOpaque(false);
            // The mouse listener with empty handlers makes the pane consume mouse events, so
            // components underneath receive no clicks while it is shown.
            addMouseListener(this);
        }
        
        /**
         * Shows or hides the glass pane via show(boolean).
         */
        public void setVisible (boolean aFlag)
        {
        	// The deprecated show(boolean) is called directly instead of going through the
        	// overridden setVisible.
        	super.show(aFlag); 
        }

        /**
         * mouseClicked
         * @param e
         */
        public void mouseClicked(MouseEvent e) {
        }

        /**
         * mousePressed
         * @param e
         */
        public void mousePressed(MouseEvent e) {
        }

        /**
         * mouseReleased
         * @param e
         */
        public void mouseReleased(MouseEvent e) {
        }

        /**
         * mouseEntered
         * @param e
         */
        public void mouseEntered(MouseEvent e) {
        }

        /**
         * mouseExited
         * @param e
         */
        public void mouseExited(MouseEvent e) {
        }

        /**
         * Make an old snapshot
         */
        public void doOldSnapshot() {
            mGlassPaneBufferedImage = mAnimation.doSnapshot(getRootPane());
            mAnimation.setOldImage(mAnimation.doSnapshot(getRootPane()));
        }

        /**
         * Make a new snapshot
         */
        public void doNewSnapshot() {
            // The pane is made non-painting and transparent while the new snapshot is taken, so it
            // does not appear in the image. Afterwards it becomes opaque, so the animation covers
            // the content.
            mPaintGlassPane = false;
            setOpaque(false);
            mAnimation.setNewImage(mAnimation.doSnapshot(getRootPane()));
            setOpaque(true);
            mPaintGlassPane = true;
        }

        /**
         * Do the animation
         */
        public void doAnimation() {
            Color animationBackColor = new WdpDynamicColor((JComponent)getRootPane().getContentPane(), "Ur.Document.background");
            mAnimation.doAnimation(this, (Graphics2D)getGraphics(),
                                   getRootPane().getContentPane().getLocation(),animationBackColor);
        }

        /**
         * Called when the animation starts.
         */
        public void animationStart(){
        }

        /**
         * Called when the animation is finished. Releases the snapshots
         * and hides the glass pane.
         */
        public void animationEnd(){

            // When the animation ends, animations are allowed again, the snapshot images are
            // released and the pane is hidden.
            WdpWindow.this.suppressAnimation(false);

            mGlassPaneBufferedImage = null;
            mAnimation.setOldImage(null);
            mAnimation.setNewImage(null);

            super.setVisible(false);
        }

        /**
         * paint
         * @param g
         */
        public void paint(Graphics g) {
            super.paint(g);
        }
    }


    /* INTERFACE
    /* FUNKTION:   Create the embedded console window.
     ----------------------------------------------------------------*/
    public void createConsoleWindow() {
        mConsole = new WdpConsoleWindow();
        mConsole.addConsoleListener(this);
    }

    /**
     * Update the embeded console window, creating it if needed.
     * @param fileName The file name used during the file dialog.
     * @param fileCounter
     * @param fileListLength The length of the list of selected files during the file dialog.
     */
    public void updateConsoleWindow(String fileName, int fileCounter, int fileListLength)
    {
        // The console is created on first use, so updates need no earlier createConsoleWindow
        // call.
        if (mConsole == null)
        	createConsoleWindow();

        if (mConsole != null) {
            mConsole.updateConsoleWindow(fileName, fileCounter, fileListLength);
        }
    }

    /**
     * Tell WdpWindow to activate the auto mode for the file dialog in the embedded 
     * console window.
     */
    public void activateAutoMode() {
        if (mConsole != null) {
            mConsole.activateAutoMode();
        }
    }

    /**
     * Fire console event to Window
     */
    public void fireConsoleEvent(String param) {
        mWindow.fireConsoleEvent(param);
    }


    /**
     * Make the desired alignment.
     */
    private void alignWindow() {
        int xD = 0;
        int yD = 0;

        // Alignment happens only once per window, so repeated setupWindow calls do not move a
        // dialog the user has already placed.
        if (mPositioned) return;

        // Value helps are not aligned with a component
        if (mIsValueHelp && (mPositioning == 6)) {
            mPositioning = 0;
        }

        // Positioning 5 uses the stored left/top directly, capped so at least 50 pixels of the
        // dialog's origin stay inside the main screen; with a 1920x1080 screen and mLeft = 3000
        // the dialog goes to x = 1870.
        if (mPositioning == 5) {
            Dimension mainScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            xD = Math.min(mLeft, mainScreenSize.width - 50);
            yD = Math.min(mTop,  mainScreenSize.height - 50);
        }
        else if (mParentWindow != null) {
            Rectangle parentBounds = mParentWindow.getBounds();
            Rectangle dialogBounds = mDelegate.getBounds();
            // Positioning 6 opens the dialog directly below the align component, with the left
            // edges lined up, in screen coordinates. The on-screen fitting step below is skipped
            // for this case.
            if (mPositioning == 6
                && mAlignComponent != null) {
                Point location = new Point(0, 0);
                SwingUtilities.convertPointToScreen(location, mAlignComponent);
                xD = location.x;
                yD = location.y + mAlignComponent.getHeight();
            } else {
                // Positioning 0 centres the dialog on the parent; if the dialog is larger than the
                // parent, the centred edge would fall left of or above the parent, so it is pinned
                // 10 pixels inside instead. For example, a parent at x=100 and width 400 with a
                // dialog 600 wide gives xD = 300 - 300 = 0, which is replaced by 110.
                if (mPositioning == 0) {
                    int xP = parentBounds.x + (parentBounds.width /2);
                    int yP = parentBounds.y + (parentBounds.height /2);
                    xD = (xP - (dialogBounds.width / 2));
                    if (xD < parentBounds.x){
                        xD = parentBounds.x + kOffset.x;
                    }
                    yD = (yP - (dialogBounds.height / 2));
                    if (yD < parentBounds.y){
                        yD = parentBounds.y + kOffset.y;
                    }
                } else if(mPositioning == 1) {
                    xD = parentBounds.x + kOffset.x;
                    int yP = parentBounds.y + (parentBounds.height /2);
                    yD = (yP - (dialogBounds.height / 2));
                    if (yD < parentBounds.y){
                        yD = parentBounds.y + kOffset.y;
                    }
                } else if(mPositioning == 2) {
                    xD = parentBounds.x + parentBounds.width - kOffset.x - dialogBounds.width;
                    int yP = parentBounds.y + (parentBounds.height /2);
                    yD = (yP - (dialogBounds.height / 2));
                    if (yD < parentBounds.y){
                        yD = parentBounds.y + kOffset.y;
                    }
                } else if(mPositioning == 3) {
                    int xP = parentBounds.x + (parentBounds.width / 2);
                    xD = (xP - (dialogBounds.width / 2));
                    if (xD < parentBounds.x)
                        xD = parentBounds.x + kOffset.x;
                    yD = parentBounds.y + kOffset.y;
                } else if(mPositioning == 4) {
                    int xP = parentBounds.x + (parentBounds.width / 2);
                    xD = (xP - (dialogBounds.width / 2));
                    if (xD < parentBounds.x)
                        xD = parentBounds.x + kOffset.x;
                    yD = parentBounds.y + parentBounds.height - kOffset.y - dialogBounds.height;
                } else {
                    xD = parentBounds.x + kOffset.x;
                    yD = parentBounds.y + kOffset.y;
                }
                // The dialog's current size is used here, not the size from the bounds above; if
                // the rectangle does not fit on a screen, it is moved and possibly shrunk, using
                // the parent's origin as the reference point.
                Rectangle currRect = new Rectangle(xD, yD, mDelegate.getSize().width, mDelegate.getSize().height);
                if (!ScreenUtil.isFrameFullInScreen(currRect)){
                    Rectangle rect     = ScreenUtil.moveRectToScreen(currRect, new Point(parentBounds.x, parentBounds.y));
                    mDelegate.setSize(rect.width, rect.height);
                    xD = rect.x;
                    yD = rect.y;
                }
            }
        } else {
            xD = kOffset.x;
            yD = kOffset.y;
        }
        mPositioned = true;
        mDelegate.setLocation(xD, yD);
    }

    //
    // LISTENER METHODS
    //
    /**
     * Add a listener for the WDP specific StateChanged event.
     *
     * @param l The listener.
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Remove a listener for the WDP specific StateChanged event.
     *
     * @param l The listener.
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }
    protected void fireWdpStateChanged()  {
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are notified in reverse order of registration.
        for (int i = listeners.length -1 ; i >= 0; i -- )   {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
        }
    }

    /* INNER CLASS
    /* FUNKTION:   Window listener for close events
     ----------------------------------------------------------------*/
    class SymWindow extends WindowAdapter
        implements ComponentListener {

        /* WINDOW LISTENER
        /* FUNKTION:   Window is closing (X in title bar pressed)
        /* PARAMETER:  event     - The Window event
         ----------------------------------------------------------------*/
        public void windowClosing(WindowEvent event) {
            closeWindow(event.getSource());

            // Key registrations for the closing window are removed after the close request,
            // whether or not the close was carried out.
            SlippyKeyManager.getInstance().unregisterAllKeysInWindow(event.getWindow());
        }

        /* WINDOW LISTENER
        /* FUNKTION:   Window is activated
        /* PARAMETER:  event - The Window event
         ----------------------------------------------------------------*/
        public void windowActivated(WindowEvent event) {
            // The null check covers activation events that arrive after cleanUp has cleared the
            // window.
            if (mWindow != null) {
                GuiWindowManager.getWindowManager().setActiveWindow(mWindow, event.getSource());
                mWindow.windowStateChanged(event.getID());
            }
        }

        /* WINDOW LISTENER
        /* FUNKTION:   Window is deactivated
        /* PARAMETER:  event - The Window event
         ----------------------------------------------------------------*/
        public void windowDeactivated(WindowEvent event) {
            GuiWindowManager.getWindowManager().setActiveWindow(null, null);
        }

        /* COMPONENT LISTENER
        /* FUNKTION:   unused
        /* PARAMETER:  e - The component event
         ----------------------------------------------------------------*/
        public void componentShown(ComponentEvent e) {}

        /* COMPONENT LISTENER
        /* FUNKTION:   unused
        /* PARAMETER:  e - The component event
         ----------------------------------------------------------------*/
        public void componentHidden(ComponentEvent e) {}

        /* COMPONENT LISTENER
        /* FUNKTION:   unused
        /* PARAMETER:  e - The component event
         ----------------------------------------------------------------*/
        public void componentMoved(ComponentEvent e) {}

        /* COMPONENT LISTENER
        /* FUNKTION:   unused
        /* PARAMETER:  e - The component event
         ----------------------------------------------------------------*/
        public void componentResized(ComponentEvent e) {}
    }


    //
    // Container methods
    //

    /**
     * Adds the specified component to this container.
     * @param comp the component to be added
     */
    public void add(Component comp, Object constraints) {
        // Components with the toolbar-button constraint go to the content pane's button area.
        // Everything else goes to the user area rather than to this panel.
        Container container = (Container)getResponsibleContainer(comp, constraints);

        // Toolbar buttons go to the content pane's button area, all other components to the user area.
        if (mWdpContentPane.equals(container)) {
            if (T.race("WDPWIN"))
                 T.race("WDPWIN", "WdpWindow.add() a toolbar button.");

            mWdpContentPane.addButton(comp);

            return;
        }

        if (T.race("WDPWIN")) {
            T.race("WDPWIN", "WdpWindow.add() a child: " + comp + " constraints: "  + constraints);
        }

        container.add(comp, constraints);
    }

    /**
     * Adds the specified component to this container at the given
     * position.
     * @param     comp the component to be added
     * @param     index   the position at which to insert the component
     * @return    the component <code>comp</code>
     */
    public Component add(Component comp, int index) {
        Container container = (Container)getResponsibleContainer(comp, null);
        return container.add(comp, index);
    }

    /**
     * Adds the specified component to this container at the given
     * position using the specified constraints object.
     * @param comp the component to be added
     * @param constraints an object expressing
     * layout contraints for this component
     * @param index the position in the container's list at which to insert
     * the component; <code>-1</code> means insert at the end
     * @see       LayoutManager
     */
    public void add(Component comp, Object constraints, int index) {
        Container container = (Container)getResponsibleContainer(comp, constraints);
        container.add(comp, constraints, index);
    }

    /**
     * Adds the specified component to the end of this container.
     * @param comp the component to be added
     * @return the component <code>comp</code>
     */
    public Component add(Component comp) {
        Container container = (Container)getResponsibleContainer(comp, null);
        return container.add(comp);
    }

    /**
     * Adds the specified component to this container using the given name.
     * @param cons    the name for the component
     * @param comp    the component to be added
     * @return        the component <code>comp</code>
     */
    public Component add(String cons, Component comp) {
        Container container = (Container)getResponsibleContainer(comp, cons);
        return container.add(cons, comp);
    }

    /**
     * Determines the container an added component goes into: the content
     * pane for toolbar buttons, the user area otherwise.
     * @param   awtC The added component
     * @param   constraints An Object specifying where the component is added to
     * @return  The respective container for the component, or
     *          <code>null</code> if <code>awtC</code> is not a Component
     * @see     WdpContentPane#getUserArea
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {

        if (!(awtC instanceof Component))
            return null;

        // The constraint is compared by string equality, and a null constraint goes to the user
        // area.
        if (kWindowToolbarButton.equals(constraints)) {
            return mWdpContentPane;
        }
        
        return mWdpContentPane.getUserArea();
    }

    /**
     * Sets the layout manager for the content pane.
     * @param mgr  the specified layout manager
     */
    public void setLayout(LayoutManager mgr) {

        // Before createView, the layout request is ignored, and getLayout returns null.
        if (mWdpContentPane != null) {
            mWdpContentPane.getUserArea().setLayout(mgr);
        }

    }

    /**
     * Gets the layout manager for the content pane.
     * @return the current LayoutManager used by the container,
     *         or <code>null</code> if the container doesn't use
     *         a layout manager.
     */
    public LayoutManager getLayout() {
        LayoutManager layout = null;

        if (mWdpContentPane != null) {
            layout = mWdpContentPane.getUserArea().getLayout();
        }

        return layout;
    }

    /**
     * Remove the specified component from this container.
     * @param comp the component to be removed
     */
    public void remove(Component comp) {

        // Before createView sets the content pane, removal acts on this panel itself.
        if (mWdpContentPane != null) {
            mWdpContentPane.getUserArea().remove(comp);
        } else {
            super.remove(comp);
        }

    }

    /**
     * Remove the component at the specified index from this container.
     * @param index the index of the component to be removed
     */
    public void remove(int index) {

        if (mWdpContentPane != null) {
            mWdpContentPane.getUserArea().remove(index);
        } else {
            super.remove(index);
        }

    }

    /**
     * Remove all the components from this container.
     */
    public void removeAll() {

        if (mWdpContentPane != null) {
            mWdpContentPane.getUserArea().removeAll();
        } else {
            super.removeAll();
        }

    }

    /**
     * The effective Swing state is the caller's value combined with the WDP enabled flag, so a
     * WDP-disabled window cannot be enabled through plain Swing calls.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && mWdpEnabled);
    }
    
    public void reset() {
        // The flag must be set to true before setEnabled; otherwise the AND above would keep the
        // component disabled.
        mWdpEnabled = true;
        setEnabled(true);
    }

    public void reset(WdpComponent component) {
        reset();        
    }

}
