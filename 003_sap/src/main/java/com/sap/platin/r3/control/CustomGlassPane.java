package com.sap.platin.r3.control;

import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiRepaintManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.api.GuiFrameWindowAutoI;
import com.sap.platin.r3.control.sapawt.util.GuiSelectAreaUtil;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

/**
 * This glas pane class separates the background and the buttons. The background
 * plus the user screen are always painted. The buttons are displayed after a
 * fixed time out.
 */
class CustomGlassPane extends JPanel {

    /** Counter used for instance number */
    private static int kInstanceNum = 0;

    /** Own instance number */
    private int mInstanceNum = 0;

    /** Use the new Glaspane feature */
    private boolean mUseNewFeature = true;

    /** Timeout vor showing the buttons in ms */
    private long mButtonDisplayDelay = 5000;

    /** Timeout vor showing the buttons if window focus was gained in ms */
    private long mButtonDisplayWinDelay = 500;

    /** All callbacks are directed to the Handler component */
    private Handler mHandler;

    /** Type of background to set when displaying the button */
    private int backgroundType = 0;

    /** The alpha value of the background. 0.0 means invisible, 1.0 opaque */
    private float mBackgroundAlpha = 0.0f;

    /** The maximum alpha value for the background */
    private float mBackgroundAlphaMax = 0.2f;

    /**
     * How many steps in the alpha value to reach maximum value. Must be greater
     * than 0, values between 10 and 1000 are good for doing the fade in and out
     * animation
     */
    private int mBackgroundAlphaStep = 100;

    /**
     * The delay between the steps in the animation. The total time for the
     * fade in and out animation is Step * Delay.
     */
    private int mBackgroundAlphaDelay = 5;

    /** Is the buttons panel displayed ? */
    private boolean mButtonsVisible = false;

    /**
     * True if the current animation fades the panel in, false if it fades the
     * panel out.
     */
    private boolean mAnimatorFadeIn = true;

    /** Used for fade-In and fade-Out animation */
    private BasicAnimator mAnimator = null;

    /** Is mAnimator currently running ? */
    private boolean mAnimatorRunning = false;

    /** The panel which holds the buttons */
    private JPanel mButtonPanel;

    /** The GuiFrameWindow which is associated with this glaspane */
    private final GuiFrameWindow mGuiFrameWindow;

    /** Swing Mouse listener */
    private Clicker mClicker;

    /** Timer for switching GlassPane on/off automatically */
    private Timer mButtonTimer;

    /** Indicates whether mHandler was added to the window */
    private boolean mWindowListenerAdded = false;

    /** Identifier to cancel the dynprog */
    private static String kCancelAction = "CancelRequest";

    /** Identifier to start new session */
    private static String kNewSessionAction = "NewSession";

    /**
     * Constructor - creates the glass pane for the given frame window.
     * 
     * @param guiFrameWindow the frame window this glass pane belongs to
     */
    public CustomGlassPane(GuiFrameWindow guiFrameWindow) {
        // new instance (window), assign global counter and increment
        mInstanceNum = kInstanceNum;
        // Not synchronized, so instance numbers are unique only when panes are created on a single
        // thread; the number is used only to tag trace lines.
        ++kInstanceNum;

        mGuiFrameWindow = guiFrameWindow;

        String featureOn = System.getProperty("com.sap.platin.r3.Glasspane");
        if (featureOn != null) {
            // Any property value other than "true", ignoring case, turns the new feature off.
            mUseNewFeature = Boolean.valueOf(featureOn).booleanValue();
        }

        // Get the display delay in [ms] from a JVM property
        String prop = System.getProperty("com.sap.platin.r3.Glasspane.delay");
        if (prop != null) {
            try {
                // A value that is not an integer leaves the default 5000 ms delay in place.
                mButtonDisplayDelay = Integer.valueOf(prop).intValue();
            } catch (NumberFormatException e) {
            }
        }

        // A negative delay selects the old behaviour: no Handler, no button panel and no timer.
        if (mButtonDisplayDelay < 0) {
            mUseNewFeature = false; // if the delay is negative, use the old
                                    // feature
        }

        // Not opaque, so the user screen beneath shows through wherever paint draws nothing.
        setOpaque(false);

        if (mUseNewFeature) {
            mHandler = new Handler();
            createButtonPanel();
        }

        // The mouse listener is installed in both modes, so area selection works with or without
        // the button panel.
        mClicker = new Clicker(this);
        addMouseListener(mClicker);
    }

    /** Get the GuiFrameWindow */
    private GuiFrameWindow getGuiFrameWindow() {
        return mGuiFrameWindow;
    }

    /**
     * set Visible(overwrite visible)
     * 
     * @param aFlag
     */
    public void setVisible(boolean aFlag) {
        if (mUseNewFeature) {
            if (trace(null)) {
                trace("CustomGlassPane.setVisible(" + aFlag + ") "
                        + getGuiFrameWindow().getDelegateTitle());

                trace("                "
                        + (mAnimator == null ? "no animator" : "Animator "
                                + (mAnimatorRunning ? "is" : "not")
                                + " running "));
            }

            // A running fade is stopped before hiding so it cannot keep repainting or toggling the
            // button panel on a hidden pane.
            if (!aFlag) {
                animationStop();
            }

            super.setVisible(aFlag);

            // if GlasePane is not visible -> select area disabled
            if (!aFlag) {
                GuiSelectAreaUtil.setSelectAreaExist(false);
            }

            setupButtonTimer(aFlag);
        } else {
            // The old mode uses the deprecated show(boolean), which shows or hides the pane with
            // no button timer and no fade.
            super.show(aFlag);
            // if GlasePane is not visible -> select area disabled
            if (!aFlag) {
                GuiSelectAreaUtil.setSelectAreaExist(false);
            }
        }
    }

    /** Install and initialize a timer for displaying the buttons */
    private void setupButtonTimer(boolean aFlag) {
        setupButtonTimer(aFlag, mButtonDisplayDelay);
    }

    /** Install and initialize a timer for displaying the buttons */
    private void setupButtonTimer(boolean aFlag, long delay) {
        // Only one pending timer exists at a time; any earlier delayed show is cancelled before a
        // new one is scheduled or the panel is hidden.
        if (mButtonTimer != null) {
            trace("CustomGlassPane.setupButtonTimer(...) ButtonTimer canceled");
            mButtonTimer.cancel();
            mButtonTimer = null;
        }

        // A request to show the buttons is dropped while the glass pane itself is hidden, so a
        // late timer or window event cannot show buttons on a hidden pane.
        aFlag &= isVisible(); // only if the glass pane itself is visible
        if (aFlag) {
            // With a zero delay the buttons are shown immediately
            if (delay > 0) {
                if (trace(null)) {
                    trace("CustomGlassPane.setupButtonTimer(...) ButtonTimer scheduled delay "
                            + delay + " [ms]");
                }
                // A daemon timer thread, so a pending delay never keeps the JVM alive; a new Timer
                // is created because a cancelled one cannot schedule again.
                mButtonTimer = new Timer("CustomGlassPane Timer", true);
                mButtonTimer.schedule(new DisplayTimerTask(), delay);
            } else {
                setButtonPanelVisible(aFlag);
            }
        } else {
            setButtonPanelVisible(aFlag);
        }
    }

    /** Helper class to do the display of the button panel after the delay */
    private class DisplayTimerTask extends TimerTask {

        /** Do the work */
        public void run() {
            // We are running in the timer thread
            trace("CustomGlassPane.DisplayTimerTask() should now paint buttons");
            // Runs on the timer thread and checks visibility again, since the pane may have been
            // hidden during the delay.
            setButtonPanelVisible(isVisible());
        }
    }

    /**
     * Stop a running fade in or fade out animation
     */
    private void animationStop() {
        if (mAnimator != null) {
            trace("CustomGlassPane.animationStop()");
            mAnimator.stopAnimation();
            mAnimator = null;
        }
    }

    /**
     * Start new animation. If fadeIn is true we make the button panel visible
     * If fadeIn is false we make the button panel invisible
     */
    private void animationStart(boolean fadeIn) {
        trace("CustomGlassPane.animationStart() fadeIn: " + fadeIn);
        mAnimatorFadeIn = fadeIn;

        // A new fade always replaces the running one, so at most one animator drives
        // mBackgroundAlpha.
        animationStop(); // stop old animation
        if (BasicAnimator.isAnimationEnabled()) {
            // Set before the fade in starts because paint draws nothing while this flag is false;
            // a fade out also needs it true until animationEnd clears it.
            mButtonsVisible = true;
            mAnimator = new BasicAnimator(mHandler, mHandler);
            // Total animation time is step count times step delay; 100 steps of 5 ms gives a 500
            // ms fade.
            mAnimator.setAnimationTime(mBackgroundAlphaDelay
                    * mBackgroundAlphaStep, mBackgroundAlphaDelay);
            mAnimator.startAnimation();
        } else if (fadeIn) {
            // Switch on immediately without animation
            addRepaintExceptComponent(true);
            mButtonsVisible = true;
            mBackgroundAlpha = mBackgroundAlphaMax; // fully faded in
            mButtonPanel.setVisible(true);
            repaint();
            removeRepaintExceptComponent(false); // reset to default values
        } else if (isButtonPanelVisible()) {
            // Switch off immediately without animation
            addRepaintExceptComponent(false);
            mButtonsVisible = false;
            mBackgroundAlpha = 0.0f; // invisible
            mButtonPanel.setVisible(false);
            repaint();
            removeRepaintExceptComponent(true); // reset to default values
        }
    }

    /**
     * Creates the translucent panel with the progress bar and the two buttons,
     * placed centered at the top of the glass pane.
     */
    private void createButtonPanel() {
        // create the objects
        JButton cancelTAButton = new GPButton(kCancelAction);
        JButton newSessionButton = new GPButton(kNewSessionAction);
        JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
        progressBar.setIndeterminate(true);

        // Create a translucent panel to hold the buttons and progres bar
        TransparentPanel panel = new TransparentPanel(new BorderLayout());
        panel.setVisible(false); // Initally invisible
        // Opaque here only lets TransparentPanel paint its background, which it draws at 50
        // percent alpha.
        panel.setOpaque(true); // This is a translucent panel to implement the
                               // translucency
        panel.setAlpha(0.5f);

        Border border = new CompoundBorder(
                BorderFactory.createEtchedBorder(EtchedBorder.RAISED),
                BorderFactory.createEmptyBorder(3, 5, 3, 5));
        panel.setBorder(border);

        // Panel holding the two buttons
        JPanel lower = new JPanel();
        lower.setLayout(new GridLayout(1, 0));
        lower.setAlignmentX(0.5f);
        lower.add(cancelTAButton);
        lower.add(newSessionButton);

        // Add the objects to the created panel.
        panel.add(progressBar, BorderLayout.LINE_START);
        panel.add(lower, BorderLayout.CENTER);

        mButtonPanel = panel;
        // Called before the panel is added to the pane; the pane is not visible yet, so this only
        // stops animation and registers nothing.
        setButtonPanelVisible(false); // Initially invisible

        // The glaspane holds centering layout manager with only one component -
        // the panel with the buttons
        this.setLayout(new CenterLayoutManager());
        this.add(mButtonPanel);

        // A small area at the top of the screen is transparent.
        this.setBorder(BorderFactory.createEmptyBorder(25, 0, 0, 0));
    }

    /**
     * Register the glass pane (and optionally the button panel) as except
     * components at the repaint manager during the animation
     */
    private void addRepaintExceptComponent(boolean all) {
        trace("CustomGlassPane.addRepaintExceptComponent(" + all + ") +++++++");
        GuiRepaintManager rp = (GuiRepaintManager) RepaintManager
                .currentManager(null);
        rp.addExceptComponent(this);
        if (all) {
            addRepaintExceptComponent(mButtonPanel, rp);
        }
    }

    /**
     * Register the component and all its children recursively
     */
    private void addRepaintExceptComponent(Component comp, GuiRepaintManager rp) {
        rp.addExceptComponent(comp);

        // Recursion covers nested containers, so every child of the button panel is exempt as
        // well.
        if (comp instanceof Container) {
            for (int i = 0; i < ((Container) comp).getComponentCount(); i++) {
                addRepaintExceptComponent(
                        ((Container) comp).getComponent(i), rp);
            }
        }
    }

    /**
     * Reenable the repaing manager for our components
     */
    private void removeRepaintExceptComponent(boolean all) {
        trace("CustomGlassPane.removeRepaintExceptComponent(" + all
                + ") ------");
        GuiRepaintManager rp = (GuiRepaintManager) RepaintManager
                .currentManager(null);
        rp.removeExceptComponent(this);
        if (all) {
            removeRepaintExceptComponent(mButtonPanel, rp);
        }
    }

    /** Recur through the panel hierachy for turning it on or off */
    private void removeRepaintExceptComponent(Component comp,
            GuiRepaintManager rp) {
        rp.removeExceptComponent(comp);

        if (comp instanceof Container) {
            for (int i = 0; i < ((Container) comp).getComponentCount(); i++) {
                removeRepaintExceptComponent(
                        ((Container) comp).getComponent(i), rp);
            }
        }
    }

    /**
     * Show or hide the button panel depending on the state of the window
     */
    private void setButtonPanelVisible(boolean visible) {
        boolean remove = false; // Start with remove flag is false
        boolean showButton = false; // Show the buttons of the window

        if (visible) {
            // Listen to the activation changes of the window
            if (!mWindowListenerAdded) {
                // The flag keeps the Handler from being added to the window more than once; the
                // repaint exemption added here is undone in the hide branch.
                mWindowListenerAdded = true;
                Component comp = getGuiFrameWindow().delegate();
                if (comp instanceof JFrame) {
                    ((JFrame) comp).addWindowListener(mHandler);
                } else if (comp instanceof JDialog) {
                    ((JDialog) comp).addWindowListener(mHandler);
                }
                addRepaintExceptComponent(true);
            }
        } else {
            // Stop listening to the window
            if (!isVisible() && mWindowListenerAdded) {
                mWindowListenerAdded = false;
                Component comp = getGuiFrameWindow().delegate();
                if (comp instanceof JFrame) {
                    ((JFrame) comp).removeWindowListener(mHandler);
                } else if (comp instanceof JDialog) {
                    ((JDialog) comp).removeWindowListener(mHandler);
                }

                remove = true; // Try to remove it
            }
        }

        // If a selection is active do not show window buttons
        if (visible && !GuiSelectAreaUtil.getSelectAreaMode()
                && getGuiFrameWindow().mSessionRoot != null) {
            showButton = isActiveFrame(); // Should the button panel be visible
                                          // for the window ?
        }

        if (showButton) {

            // stop a running fade out
            if (mAnimatorRunning && !mAnimatorFadeIn) {
                animationStop();
            }

            // Turn the buttons on
            if (!isButtonPanelVisible()) {
                // animationStart must be invoked in event thread for
                // clean painting
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        animationStart(true);
                    }
                });
            } else {
                trace("CustomGlassPane.setButtonPanelVisible(" + visible
                        + ")"
                        + " title <" + getGuiFrameWindow().getDelegateTitle()
                        + ">  ButtonPanel is already visible");
            }
        } else {
            // Turn the buttons off
            if (isButtonPanelVisible()) {
                animationStart(false);
            } else {
                animationStop();
            }
        }

        // If the window listener was removed, unregister our components from
        // the repaint manager
        if (remove) {
            removeRepaintExceptComponent(true);
        }

        if (trace(null)) {
            trace("CustomGlassPane.setButtonPanelVisible(" + visible + ")"
                    + " title <" + getGuiFrameWindow().getDelegateTitle()
                    + "> showButton: " + showButton);
        }
    }

    /**
     * Returns true if this frame window is the active window of its session
     * and also the currently active window of the keyboard focus manager
     */
    private boolean isActiveFrame() {
        boolean activeFrame = false;
        GuiSession mSession = (GuiSession) getGuiFrameWindow().mSessionRoot;
        if (mSession != null) {

            GuiFrameWindowAutoI mFrame = mSession.getActiveWindow();
            Component win = null;

            // With no active window reported by the session, this frame is taken as the candidate;
            // an active window of another type leaves win null and the result false.
            if (mFrame == null) {
                win = getGuiFrameWindow().delegate();
            } else if (mFrame instanceof GuiFrameWindow) {
                win = ((GuiFrameWindow) mFrame).delegate();
            }
            if (win != null) {
                // The buttons belong only to the frame that is both the session's active window
                // and the focus manager's active window.
                if (win.equals(getGuiFrameWindow().delegate())) {
                    Component parent = KeyboardFocusManager
                            .getCurrentKeyboardFocusManager().getActiveWindow();
                    if (win.equals(parent)) {
                        activeFrame = true;
                    }
                }
            }
        }
        return activeFrame;
    }

    /**
     * isButtonPanelVisible- lets return the visibility status of ButtonPanel
     */
    private boolean isButtonPanelVisible() {
        return (mButtonPanel != null) && mButtonsVisible;
    }

    /** Return the mouse clicker of the GlassPane */
    public Clicker getClicker() {
        return mClicker;
    }

    ////
    //// Select Area
    ////

    /** helper class that implements mouse listener */
    class Clicker extends MouseAdapter {

        private CustomGlassPane mGlass;

        Point mStartPoint, mEndPoint;

        private Selection mSelection = new Selection();

        /**
         * drawSelection - lets repaint the selected area
         */
        public void drawSelection(Graphics g) {
            // if there is a selected area draw it
            if (GuiSelectAreaUtil.getSelectAreaExist()) {
                try {
                    GuiSelectAreaUtil.drawSelection(g);
                    // lets paint the selection frame
                    g.setColor(Color.black);
                    Rectangle rect = getSelection();
                    g.drawRect(rect.x, rect.y, rect.width, rect.height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * constructor - creates the Clicker for the given glass pane
         */
        public Clicker(CustomGlassPane glass) {
            mGlass = glass;
            // lets create an object to track the select area
            GuiSelectAreaUtil.createBSObject();
        }

        /**
         * mousePressed- lets remember the start point; if a selection already
         * exists it is cancelled
         */
        public void mousePressed(MouseEvent e) {
            if (GuiSelectAreaUtil.getSelectAreaMode()) {
                if (GuiSelectAreaUtil.getSelectAreaExist()) {
                    // the select area exists - cancel the selection
                    GuiFrameWindow.cancelSelection(getGuiFrameWindow());
                } else {
                    GuiSelectAreaUtil.setSelectAreaExist(true);
                    // The start and end points become equal, so the selection begins as an empty
                    // rectangle at the press point.
                    mStartPoint = mEndPoint = e.getPoint();
                    // The drag listener is attached only while a selection is being made and is
                    // removed on mouse release.
                    mGlass.addMouseMotionListener(mSelection);
                }
            }
        }

        /**
         * getSelectionInComponentCoord - calculate the selection in the
         * coordinates of the component inComp
         */
        public Rectangle getSelectionInComponentCoord(Component inComp) {
            // calculate the selection in the glaspane coordinates
            Rectangle scrSel = getSelection();
            // convert it from glaspane coordinates into the coord of the
            // component and return it
            return SwingUtilities.convertRectangle(mGlass, scrSel, inComp);
        }

        /**
         * getSelection- get the selection coordinates in the glaspane
         * coordinates
         */
        public Rectangle getSelection() {
            // Start and end points may be in any order; a press at (50, 80) dragged to (10, 30)
            // yields x 10, y 30, width 40, height 50.
            int LeftUpX, w;

            // to support flipped start and end point we calculate the left top
            // corner and the width

            if (mStartPoint.x > mEndPoint.x) {
                LeftUpX = mEndPoint.x;
                w = mStartPoint.x - mEndPoint.x;
            } else {
                LeftUpX = mStartPoint.x;
                w = mEndPoint.x - mStartPoint.x;
            }
            // the same for Y
            int LeftUpY, h;
            if (mStartPoint.y > mEndPoint.y) {
                LeftUpY = mEndPoint.y;
                h = mStartPoint.y - mEndPoint.y;
            } else {
                LeftUpY = mStartPoint.y;
                h = mEndPoint.y - mStartPoint.y;
            }
            return new Rectangle(LeftUpX, LeftUpY, w, h);
        }

        /**
         * mouseReleased this method is used to stop tracking the mouse moves
         * and to restore the cursor
         */
        public void mouseReleased(MouseEvent e) {
            // Removing the motion listener is harmless when none was added, so release needs no
            // mode check.
            mGlass.removeMouseMotionListener(mSelection);
            mEndPoint = e.getPoint();
            if (GuiSelectAreaUtil.getSelectAreaExist()) {
                getGuiFrameWindow().delegate().setCursor(
                        GuiSelectAreaUtil.getOldCursor());
            }
        }

        /**
         * class Selection, is responsible for endPoint updating while dragging
         */
        class Selection extends MouseMotionAdapter {

            /**
             * mouseDragged this method capts the MouseDragged event
             */
            public void mouseDragged(MouseEvent e) {
                mEndPoint = e.getPoint();
                repaint();
            }
        }
    }

    /**
     * TransparentPanel Home made class that implement the transparent Panel
     * with user specified transparency value.
     */
    public static class TransparentPanel extends JPanel {

        private float mAlpha = 0.8f;

        public TransparentPanel(LayoutManager layoutManager) {
            super(layoutManager);
        }

        public void setAlpha(float v) {
            mAlpha = v;
        }

        /**
         * Paints the component. Simple and not very efficient implementation...
         */
        protected void paintComponent(Graphics g) {

            // Nothing is painted when the panel is not opaque or has no background colour.
            if (isOpaque() && getBackground() != null) {
                Graphics2D g2D = (Graphics2D) g;
                Composite oldCompos = g2D.getComposite();
                g2D.setComposite(AlphaComposite.getInstance(
                        AlphaComposite.SRC_OVER, mAlpha));

                g.setColor(getBackground());
                // The fill stops one pixel short of the right and bottom edges.
                g.fillRect(0, 0, getSize().width - 1, getSize().height - 1);

                g2D.setComposite(oldCompos);
            }
        }
    }

    /**
     * Lays out its component horizontally centered at the top of the panel
     */
    public static class CenterLayoutManager implements LayoutManager2 {

        /**
         * Component added to the layout.
         */
        private Component mComponent;

        /**
         * Adds the component.
         * 
         * @param comp -
         *            the Component to be added.
         */
        private void addLayoutComponent(Component comp) {
            // A second added component replaces the first, so only the last one added is laid out.
            mComponent = comp;
        }

        /**
         * Adds the specified component with the specified name to the layout.
         * 
         * @param name -
         *            the component name
         * @param comp -
         *            the compnent to be added
         */
        public void addLayoutComponent(String name, Component comp) {
            addLayoutComponent(comp);
        }

        /**
         * Removes the component from the layout.
         * 
         * @param comp -
         *            the component to be removed
         */
        public void removeLayoutComponent(Component comp) {
            // This layout keeps only one component; any remove clears it, whichever component was
            // passed.
            mComponent = null;
        }

        /**
         * Returns the preferred dimension of the layout, which is the
         * preferred size of the component.
         * 
         * @param parent -
         *            the parent container
         * @return Dimension - the dimensions of the container
         */
        public Dimension preferredLayoutSize(Container parent) {
            Dimension dim;
            if (mComponent != null) {
                dim = mComponent.getPreferredSize();
            } else {
                dim = new Dimension();
            }
            return dim;
        }

        /**
         * Returns the minimum dimension of the layout.
         * 
         * @param parent -
         *            the parent container
         * @return Dimension - the dimensions of the container
         */
        public Dimension minimumLayoutSize(Container parent) {
            Dimension dim;
            if (mComponent != null) {
                dim = mComponent.getMinimumSize();
            } else {
                dim = new Dimension();
            }
            return dim;
        }

        /**
         * Lays out the component in the specified container.
         * 
         * @param parent -
         *            the parent container
         */
        public void layoutContainer(Container parent) {
            Dimension dim = parent.getSize();

            if ((mComponent != null) && mComponent.isVisible()) {
                // Get the parent bounds
                Rectangle rect = parent.getBounds();
                // Get the parent's insets...
                Insets ins = parent.getInsets();

                // Get the child's preferred size.
                Dimension compSize = mComponent.getPreferredSize();
                // component is not visible/valid at the moment?
                if (compSize.width == 0 && compSize.height == 0) {
                    // ..use its minimum size instead!
                    compSize = mComponent.getMinimumSize();
                }
                // calculate the (x,y) coords so that component is centred
                // horizontally below the top inset
                int x = (dim.width - compSize.width) / 2;
                int y = ins.top;
                // Clamp so the panel's bottom edge stays inside the pane; with a parent at y 0,
                // height 400 and a panel 60 high, a top inset of 25 gives y 25, while a top inset
                // of 360 would be pulled back to 340.
                if ((y + compSize.height + rect.y) > dim.height) {
                    y = dim.height - compSize.height - rect.y;
                }
                // Take care for the correct (x,y) position...
                if (y < rect.y) {
                    y = rect.y;
                }
                if (x < rect.x) {
                    x = rect.x;
                }

                mComponent.setBounds(x, y, compSize.width, compSize.height);
            }
        }

        public void addLayoutComponent(Component component, Object constraints) {
            addLayoutComponent(component);
        }

        public Dimension maximumLayoutSize(Container target) {
            return null;
        }

        public float getLayoutAlignmentX(Container target) {
            return 0.5f; // centered
        }

        public float getLayoutAlignmentY(Container target) {
            return 0.5f; // centered
        }

        public void invalidateLayout(Container target) {
        }
    }

    /**
     * The button shown on the glass pane.
     */
    private class GPButton extends JButton {

        /**
         * Creates the button with correct values for the icon, tooltip and
         * listeners.
         * 
         * @param actionCom -
         *            the command which the button performs
         */
        GPButton(String actionCom) {
            setActionCommand(actionCom);

            addActionListener(mHandler);
            addMouseListener(new GPHandler());
            // Place the text below the icon
            this.setVerticalTextPosition(JButton.BOTTOM);
            // Center the text horizontaly
            this.setHorizontalTextPosition(JButton.CENTER);
            this.putClientProperty("flavour", "AppToolBarChild");
            // Keep the icon colors fixed
            putClientProperty("fixIconColor", Boolean.TRUE);
            setOpaque(false);

            String iconname = null;
            Icon icon = null;
            String text = null;

            if (actionCom.equals(CustomGlassPane.kCancelAction)) {
                iconname = "f_canc";
                text = Language.getLanguageString(
                        CustomGlassPane.kCancelAction, "Cancel Transaction");
            } else if (actionCom.equals(CustomGlassPane.kNewSessionAction)) {
                iconname = "f_mocr";
                text = Language.getLanguageString(
                        CustomGlassPane.kNewSessionAction, "New Session");
            }

            setToolTipText(text);

            if (iconname != null) {
                Image image = null;
                icon = GuiBitmapMgr.getIcon(iconname);
                if (icon instanceof ImageIcon) {
                    image = ((ImageIcon) icon).getImage();
                }
                setIcon(icon);

                setRolloverEnabled(true);
                if (image != null) {
                    // Set a darker rollover icon for mouse over
                    ImageFilter filter = new ImageFilter(false, 20);
                    ImageProducer producer = new FilteredImageSource(image
                            .getSource(), filter);
                    image = Toolkit.getDefaultToolkit().createImage(producer);
                    setRolloverIcon(new ImageIcon(image));
                }
            }
        }

        /**
         * Image filter making images brighter or darker by a percentage
         */
        public class ImageFilter extends RGBImageFilter {
            private boolean brighter;

            private int percent;

            public ImageFilter(boolean isBrighter, int amount) {
                // Save the state
                brighter = isBrighter;
                percent = amount;

                // The filter does not depend on the pixel position
                canFilterIndexColorModel = true;
            }

            /**
             * Simple filter for making images brigther or darker
             */
            public int filterRGB(int x, int y, int rgb) {
                // Get the seperate RGB values
                int ri = (rgb >> 16) & 0xFF;
                int gi = (rgb >> 8) & 0xFF;
                int bi = (rgb >> 0) & 0xFF;

                // Determine if we are making it brighter or darker
                if (brighter) {
                    // Brighten moves each channel toward 255 by the percentage: with 20 percent,
                    // 100 becomes 255 - 155 * 80 / 100 = 131.
                    ri = 255 - (((255 - ri) * (100 - percent)) / 100);
                    gi = 255 - (((255 - gi) * (100 - percent)) / 100);
                    bi = 255 - (((255 - bi) * (100 - percent)) / 100);
                } else {
                    // Darken scales each channel down by the percentage: with 20 percent, 200
                    // becomes 160.
                    ri = (ri * (100 - percent)) / 100;
                    gi = (gi * (100 - percent)) / 100;
                    bi = (bi * (100 - percent)) / 100;
                }

                // Make sure we are not out of lower bounds
                if (ri < 0) {
                    ri = 0;
                }
                if (gi < 0) {
                    gi = 0;
                }
                if (bi < 0) {
                    bi = 0;
                }

                // Make sure we are not out of upper bounds
                if (ri > 255) {
                    ri = 255;
                }
                if (gi > 255) {
                    gi = 255;
                }
                if (bi > 255) {
                    bi = 255;
                }

                // Return the new values
                return (rgb & 0xFF000000) | (ri << 16) | (gi << 8) | (bi << 0);
            }
        }

        /**
         * Inner class to handle the mouse enter and exit events
         */
        class GPHandler implements MouseListener {

            /** Does nothing for mouseClicked event */
            public void mouseClicked(MouseEvent e) {
            }

            /** Does nothing for mousePressed event */
            public void mousePressed(MouseEvent e) {
            }

            /** Does nothing for mouseReleased event */
            public void mouseReleased(MouseEvent e) {
            }

            /**
             * Change the cursor to the default cursor when mouse is over the
             * button
             */
            public void mouseEntered(MouseEvent e) {
                GPButton.this.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            /**
             * Change the cursor to the wait cursor when the mouse leaves the
             * button
             */
            public void mouseExited(MouseEvent e) {
                // Outside the button the wait cursor is shown, since the pane covers a busy
                // window; over the button the default cursor marks it as clickable.
                GPButton.this.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
        }
    }

    /**
     * Handles the action commands of the buttons, the window activation events
     * and the fade animation callbacks.
     */
    class Handler implements ActionListener, WindowListener,
            BasicDoAnimationI, BasicAnimationI {

        /**
         * Forward the action events as requests.
         */
        public void actionPerformed(ActionEvent e) {
            String actionCommand = e.getActionCommand();
            if (actionCommand.equals(kCancelAction)) {
                GuiSession sess = (GuiSession) getGuiFrameWindow().mSessionRoot;
                // Assumes the window has a session root; a null root here would throw a
                // NullPointerException on the event thread.
                sess.cancelRequest();
            } else if (actionCommand.equals(kNewSessionAction)) {
                GuiSession sess = (GuiSession) getGuiFrameWindow().mSessionRoot;
                // Any error from opening a new session is traced here so it does not propagate
                // into the event queue.
                try {
                    sess.newSession();
                } catch (Throwable ex) {
                    // we catch it here - we do not want that this error is seen
                    // in eventQueue
                    T.raceError("CustomGlassPane.Handler.actionPerformed()", ex);
                }
            }
        }

        /**
         * Lets handle the window activated event in order to display or hide
         * the buttons respectively.
         */
        public void windowActivated(WindowEvent e) {
            trace("CustomGlassPane.Handler.windowActivated()");
            // Window activation uses the short delay (500 ms by default) instead of the initial
            // delay (5000 ms by default), and only when the pane is showing without buttons.
            if (!isButtonPanelVisible() && isVisible()) {
                setupButtonTimer(true, mButtonDisplayWinDelay);
            }
        }

        /**
         * Lets handle the window deactivated event in order to display or hide
         * the buttons respectively.
         */
        public void windowDeactivated(WindowEvent e) {
            trace("CustomGlassPane.Handler.windowDeactivated()");
            if (isVisible()) {
                // setupButtonTimer(false) cancels any pending show and fades the buttons out.
                setupButtonTimer(false);
            }
        }

        // Empty implementations for the remaining WindowListener methods
        public void windowClosed(WindowEvent e) {
        }

        public void windowClosing(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowOpened(WindowEvent e) {
        }

        /** Called when the animation starts */
        public void animationStart() {
            trace("Handler.animationStart()");
            // The starting alpha is set from the direction here, so animate always moves between 0
            // and the maximum.
            if (mAnimatorFadeIn) {
                mBackgroundAlpha = 0.0f;
            } else {
                mBackgroundAlpha = mBackgroundAlphaMax;
            }
            mAnimatorRunning = true;
            addRepaintExceptComponent(true);
        }

        /** Called when the animation ends */
        public void animationEnd() {
            trace("Handler.animationEnd()");
            // The fade direction decides the final state, so after a fade out isButtonPanelVisible
            // reports false and paint stops drawing the background.
            mButtonsVisible = mAnimatorFadeIn;
            mAnimatorRunning = false;
            repaint(); // repaint anyway to switch the buttons on / off
            removeRepaintExceptComponent(false);

            if (trace(null)) {
                trace("Handler.animationEnd() mBackgroundAlpha: "
                        + mBackgroundAlpha + "  mButtonsVisible: "
                        + mButtonsVisible + " panel visible:"
                        + mButtonPanel.isVisible());
            }
        }

        /** Called for each animation step */
        public void animate(float fraction) {
            // If frame was deactivated stop activity
            if (!isActiveFrame()) {
                mButtonPanel.setVisible(false); // without animation
                animationStop();
                mBackgroundAlpha = 0.0f;
            } else {
                if (mAnimatorFadeIn) {
                    // fade in from 0% to maximum
                    mBackgroundAlpha = fraction * mBackgroundAlphaMax;
                } else {
                    // fade out to 0% from maximum
                    mBackgroundAlpha = (1.0f - fraction) * mBackgroundAlphaMax;
                }

                // Set buttons visible after some time
                // (2/3 -> after 2/3 of the animation time)
                boolean visible = mBackgroundAlpha >= 2.0f * mBackgroundAlphaMax / 3.0f;

                mButtonPanel.setVisible(visible);
            }
            repaint();
        }
    }

    // Bounds highlighted in red on the glass pane, if set
    private Rectangle mSpyBounds  = null;
    
    /**
     * @param aSpyBounds The mSpyBounds to set.
     */
    public void setSpyBounds(Rectangle aSpyBounds) {
        mSpyBounds = aSpyBounds;
    }
    
    /**
     * Paints the component
     */
    public void paint (Graphics g) {
        // Paint only if switched on at all
        if (isButtonPanelVisible()) {
            if (isPaintingForPrint()) {
                // Do nothing at the moment
            } else {
                // Paint the background (plain color)
                if (backgroundType == 0
                        && mBackgroundAlpha >= 0.0f) {

                    Graphics2D g2D = (Graphics2D) g;
                    Composite oldCompos = g2D.getComposite();
                    g2D.setComposite(AlphaComposite.getInstance(
                            AlphaComposite.SRC_OVER, mBackgroundAlpha));

                    g.setColor(Color.gray);
                    g.fillRect(0, 0, getSize().width - 1, getSize().height - 1);

                    g2D.setComposite(oldCompos);
                }

                // Paint the buttons if at least 2/3 of the animation is
                // complete
                if (mBackgroundAlpha >= (2.0f * mBackgroundAlphaMax / 3.0f)) {
                    super.paint(g);
                }
            }
        }
        
        // Debug drawing happens after the button panel and regardless of its state, so it is
        // visible whenever the trace level is on.
        if (T.race("COM")) {
         // draw boundaries for the glaspane's size
            Dimension s = getSize();
            g.setColor (Color.red);
            g.drawLine   (0,0,s.width,s.height);                               
            g.drawLine   (0,s.height,s.width,0);                               
            g.drawRect   (0,0,s.width-1,s.height-1);                               
        }
        
        // hightlight spyBounds for better visualisation
        if (mSpyBounds != null) {
            g.setColor(Color.red);
            g.drawRect(mSpyBounds.x,mSpyBounds.y,
                    mSpyBounds.width,mSpyBounds.height);
        }

        // draw select area
        mClicker.drawSelection(g);

        // If the trace is on, we want to see the glaspane
        if (trace(null)) {
            g.setColor(Color.red);
            g.drawString("Glaspane active", 200, 200);
        }
    }

    /**
     * Provide trace function
     * 
     * @param traceString
     *            Would be only shown if not NULL
     * @return If TRUE the needed trace level "GLASS" is ON
     */
    private boolean trace(String traceString) {
        // Called with null, this only asks whether the GLASS trace is on, so callers can skip
        // building costly trace strings.
        if (T.race("GLASS")) {
            if (traceString != null) {
                T.race("GLASS", mInstanceNum + " " + traceString);
            }
            return true;
        } else
            return false;
    }

}
