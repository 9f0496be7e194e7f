package com.sap.platin.wdp.awt;

import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.GuiRepaintManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TrayDesign;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.Standard.TrayViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * WdpTray is a collapsible panel that consists of a header,
 * a toolbar and a content area. Clicking on the button at the
 * right side of the header will expand or collapse the panel.
 * When the property 'expandable' is false the button
 * at the right side of the header is removed.
 */
public class WdpTray extends WdpScrollContainer implements WdpResetI, TrayViewI, ActionListener, AccessKeyComponentI {

    //
    // static members
    //
    static private final String kTrayCaption = "TrayCaption";
    static private final String kTrayToolBar = "TrayToolBar";
    static private final String uiClassID = "WdpTrayUI";

    //
    // public constants
    //
    /** Name of the property that indicates a change of the design */
    final public static String DESIGN_CHANGED_PROPERTY = "design";

    /** Name of the property that indicates a change of the contentPadding */
    final public static String CONTENTPADDING_CHANGED_PROPERTY = "contentPadding";

    //
    // Members
    //
    private WdpContainerPanel    mUpperPane;
    private WdpContainerPanel    mUpperButtonPane;
    private WdpCenterPanel       mCenterPane;
    private WdpContainerPanel    mToolBarPane;
    private WdpScrollContentPane mTrayContentPane;
    private WdpTrayButton          mToggleButton;
    private WdpCaptionRenderer     mCaptionRenderer;
    private boolean                mExpanded;
    private boolean                mExpandable;
    private TrayDesign             mDesign;
    private boolean                mContentPadding;
    private boolean                mAccessKeyEnabled;

    // Animation
    private BasicAnimator mAnimator;
    private boolean       mScrollModeActive;
    private float         mAnimationFraction;
    private final static int kAnimationTime  = 300;
    private final static int kAnimationDelay = 30;

    /**
     * Constructor of a WdpTray.
     */
    public WdpTray() {
        super();
        setOpaque(false);
    }

    public String getUIClassID() {
        return uiClassID;
    }

    //
    // Overwriting 'setup()'
    // Creates a default renderer including the toggle button.
    //
    /** {@inheritDoc} */
    public void setup() {
        createDefaultRenderer();
    }

    //
    // Methods
    //
    public void createDefaultRenderer() {
        super.createDefaultRenderer();

        mUpperPane = new WdpContainerPanel();
        mUpperButtonPane = new WdpContainerPanel();
        mToggleButton = new WdpTrayButton();
        mToggleButton.putClientProperty("flavour", "ContainerHeaderButtonMaximize");

        super.setLayout(new BorderLayout());
        mUpperButtonPane.setLayout(new BorderLayout());
        mUpperButtonPane.add(mToggleButton, BorderLayout.AFTER_LINE_ENDS);
        mUpperButtonPane.setForeground(Color.black);
        mUpperButtonPane.setOpaque(false);
        mUpperButtonPane.putClientProperty("flavour", "ContainerBlockHeaderButtonPane");
        mUpperPane.setLayout(new BorderLayout());
        mUpperPane.add(mUpperButtonPane, BorderLayout.AFTER_LINE_ENDS);
        mUpperPane.putClientProperty("flavour", "ContainerBlockHeader");
        // superAdd places the header and center directly into the tray. The overridden add()
        // methods would route them into the content pane instead.
        super.superAdd(mUpperPane, BorderLayout.NORTH);

        mCenterPane = new WdpCenterPanel();
        mCenterPane.setLayout(new BorderLayout());
        super.superAdd(mCenterPane, BorderLayout.CENTER);

        mToolBarPane = new WdpContainerPanel();
        mToolBarPane.putClientProperty("flavour", "ContainerToolBar");
        mToolBarPane.setLayout(new BorderLayout());
        mCenterPane.add(mToolBarPane, BorderLayout.NORTH);
        // The content pane is inside mScrollContainer, which takes the center of the center panel
        // below the toolbar.
        mTrayContentPane = getContentPane();
        mCenterPane.add(mScrollContainer, BorderLayout.CENTER);

        mToggleButton.addActionListener(this);
        configureRenderer();
    }

    private void configureRenderer() {
        // The content pane flavour depends on both the design and the padding. Design values
        // outside 0 to 2 leave the previous flavour in place.
        if (mDesign != null) { // Without a design no flavour is set for the content pane
            if (mContentPadding) {
                switch (mDesign.intValue()) {
                    case 0:
                        mTrayContentPane.putClientProperty("flavour", "ContainerBodyFillConPadding");
                        break;
                    case 1:
                        mTrayContentPane.putClientProperty("flavour", "ContainerBodyPlainConPadding");
                        break;
                    case 2:
                        mTrayContentPane.putClientProperty("flavour", "ContainerBodyTransparentConPadding");
                        break;
                    default:
                        break;
                }
            } else {
                switch (mDesign.intValue()) {
                    case 0:
                        mTrayContentPane.putClientProperty("flavour", "ContainerBodyFill");
                        break;
                    case 1:
                        mTrayContentPane.putClientProperty("flavour", "ContainerBodyPlain");
                        break;
                    case 2:
                        mTrayContentPane.putClientProperty("flavour", "ContainerBodyTransparent");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /** {@inheritDoc} */
    public void reset() {
        if (T.race("TRAY")) T.race("TRAY", "WdpTray.reset()");
        // reset() stops the tray's own toggle handling and drops its content, but leaves the
        // header and toolbar in place.
        mToggleButton.removeActionListener(this);
        mTrayContentPane.removeAll();
        mExpanded = false;
    }
    
    public void reset(WdpComponent component) {
        reset();
    }

    /** {@inheritDoc} */
    public void setName(String name) {
        super.setName(name); //set the name to the tray itself
        if (mTrayContentPane != null) {
            // The child names derive from the tray's name. Children created later get no name
            // until setName is called again, except the caption, which is named in add().
            mTrayContentPane.setName(getName() + "_contentPane");
        }
        if (mToggleButton != null) {
            mToggleButton.setName(getName() + "_toggleButton");
        }
    }

    /** {@inheritDoc} */
    public Dimension getPreferredSize() {
        Dimension centerPrefSize = mCenterPane.getPreferredSize();
        Dimension upperPanePrefSize = mUpperPane.getPreferredSize();
        return WdpSize.calcPreferredSize(getMinimumSize(), calculateSize(centerPrefSize, upperPanePrefSize, "getPreferredSize()"), width, height);
    }

    /** {@inheritDoc} */
    public Dimension getMinimumSize() {
        Dimension centerMinSize = mCenterPane.getMinimumSize();
        Dimension upperPaneMinSize = mUpperPane.getMinimumSize();
        return calculateSize(centerMinSize, upperPaneMinSize, "getMinimumSize()");
    }

    /**
     * Calculates the size of the tray from the size of the two components.
     * @param centerPane Size of the centerPane
     * @param upperPane Size of the upper pane
     * @param logMethod Name of the method called for trace.
     * @return The calculated dimension
     */
    private Dimension calculateSize(Dimension centerPane, Dimension upperPane, String logMethod) {
        Dimension retVal = new Dimension(0, 0);
        retVal.width = Math.max(upperPane.width, centerPane.width);
        retVal.height = upperPane.height;
        // The center pane adds height when expanded and also during an animation in either
        // direction. This lets the shrinking frames of a collapse still take up space.
        if (mExpanded || mScrollModeActive) {
            retVal.height += centerPane.height;
        }
        // This requires a border to be set on the tray; getBorder() is dereferenced without a
        // check.
        Insets insets = getBorder().getBorderInsets(this);
        retVal.width += insets.left + insets.right;
        retVal.height += insets.top + insets.bottom;

        if (T.race("TRAYSCROLL")) T.race("TRAYSCROLL", "WdpTray." + logMethod + " height: " + retVal.height);
        return retVal;
    }

    /** {@inheritDoc} */
    public Dimension getWdpSize(int _width, int _height) {
        Dimension res = super.getWdpSize(_width, _height);
        // When no explicit width is set, the tray is never narrower than its minimum width, for
        // example the wider of header and center plus the insets.
        if (width == null) res.width = Math.max(getMinimumSize().width, _width);
        return res;
    }

    /**
     * Begins the animated scrolling of the center pane. The animator calls back
     * animationStart(), animate() and animationEnd() of an AnimationHandler.
     */
    public void startScrollAnimation() {
        if (T.race("TRAYSCROLL")) T.race("TRAYSCROLL", "WdpTray.startScrollAnimation()");
        AnimationHandler handler = new AnimationHandler();
        // The same handler both receives the fraction updates and handles the start and end
        // callbacks. A new animator and handler are created for every toggle.
        mAnimator = new BasicAnimator(handler, handler);
        mAnimator.setAnimationTime(kAnimationTime, kAnimationDelay);
        mAnimator.setAnimationAcceleration(0.3f, 0.3f);
        mAnimator.startAnimation();
    }

    /**
     * Expands or collapses the panel.
     * The state of the expansion depends on the expand parameter.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        updateToggleButton();
        setVisibility();
    }

    public void setExpandable(boolean expandable) {
        boolean oldValue = mExpandable;
        mExpandable = expandable;
        firePropertyChange("expandable", oldValue, mExpandable);
        if (expandable)
            mUpperButtonPane.add(mToggleButton, BorderLayout.AFTER_LINE_ENDS);
        else
            mUpperButtonPane.remove(mToggleButton);
        repaint();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Setter for property design.
     * @param d New value of property design, must be in {@link TrayDesign}
     */
    public void setDesign(TrayDesign d) {
        TrayDesign oldDesign = mDesign;
        mDesign = d;
        firePropertyChange(DESIGN_CHANGED_PROPERTY, oldDesign, mDesign);

        // The renderer is only reconfigured when the design reference changes. The property change
        // event is fired in any case.
        if (oldDesign != mDesign) {
            configureRenderer();
            repaint();
        }
    }

    /**
     * Getter for property design.
     * @return Value of property design.
     */
    public TrayDesign getDesign() {
        return mDesign;
    }
    
    /** {@inheritDoc} */
    public String getToolTipText() {
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText(), new AccWdpTooltipExtension(this));
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The toggle button is hidden rather than disabled, while the other header buttons follow
        // the enabled state.
        for (int i = 0; i < mUpperButtonPane.getComponentCount(); i++) {
            if (mUpperButtonPane.getComponent(i) == mToggleButton)
                mToggleButton.setVisible(isEnabled()); //Disabling a tray should not disable the toggle button
            else
                mUpperButtonPane.getComponent(i).setEnabled(isEnabled());
        }
    }

    /**
     * Setter for property contentPadding.
     * @param padding New value of property contentPadding.
     */
    public void setContentPadding(boolean padding) {
        boolean oldPadding = mContentPadding;
        mContentPadding = padding;
        firePropertyChange(CONTENTPADDING_CHANGED_PROPERTY, oldPadding, mContentPadding);
        // The flavour is recomputed on every call. The client property, layout and repaint are
        // only updated on an actual change.
        configureRenderer();
        if (oldPadding != mContentPadding) {
            mTrayContentPane.putClientProperty("contentPadding", padding);
            mTrayContentPane.revalidate();
            mTrayContentPane.repaint();
        }
    }

    /**
     * Returns a string describing the header text of the tray.
     * It recursively looks up <code>WdpCaptionRenderer</code> components in the component tree until it finds one and returns the 
     * accessible name of <code>AccessibleContext</code>
     * @return Some  description of the header text of the tray.
     */
    public String getTrayHeaderText() {
        WdpCaptionRenderer cap = null;
          for (int i = 0; i < mUpperPane.getComponentCount(); i++) {
            cap =  findCaption(mUpperPane.getComponent(i));
            if (cap != null) {
                AccessibleContext ac = cap.getAccessibleContext();
                if (ac != null) return ac.getAccessibleName();
            }
        }
        return null;
    }
    
    private WdpCaptionRenderer findCaption(Component component) {
        WdpCaptionRenderer retVal = null;
        if (component instanceof WdpCaptionRenderer) return (WdpCaptionRenderer)component;
        // Every non-caption child is assumed to be a Container; the search is depth-first and
        // stops at the first caption.
        Container container = (Container)component;
        for (int i = 0; i < container.getComponentCount() && retVal == null; i++) {
            retVal = findCaption(container.getComponent(i));
        }
        return retVal;        
    }

    /**
     * Toggles the panel. 
     * If the panel was expanded then it will be collapsed.
     * If the panel was collapsed then it will be expanded.
     */
    public void toggle() {
        // A toggle that arrives while mScrollModeActive is set is ignored. This keeps the
        // offscreen buffer and the fraction consistent until animationEnd() runs.
        if (mScrollModeActive) return; // To prevent toggle in the middle of an animation
        // The snapshot is taken before mExpanded flips. createOffscreenBuffer measures the
        // expanded size based on the state the tray had before toggling.
        if (BasicAnimator.isAnimationEnabled()) mCenterPane.createOffscreenBuffer();
        mExpanded = !mExpanded;
        mToggleButton.setExpanded(mExpanded);
        if (BasicAnimator.isAnimationEnabled()) {
            // The center panel must be visible during a collapse as well, otherwise the shrinking
            // frames would never be painted. animationEnd() sets the final visibility.
            mCenterPane.setVisible(true); // Necessary for creating image in the first frame
            startScrollAnimation();
        } else {
            // Without animation the visibility changes immediately and no offscreen buffer is
            // created.
            setVisibility();
        }
    }

    private void updateToggleButton() {
        mToggleButton.setExpanded(mExpanded);
        mToggleButton.setMaximumSize(mToggleButton.getPreferredSize());
    }

    public void addActionListener(ActionListener listener) {
        mToggleButton.addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener) {
        mToggleButton.removeActionListener(listener);
    }

    /**
     * Switches the access key on/off for the caption of the tray.
     */
    public void setAccessKeyEnabled(boolean enabled) {
        mAccessKeyEnabled = enabled;
        if (mCaptionRenderer != null) {
            mCaptionRenderer.setAccessKeyEnabled(this, enabled);
        }
    }

    /**
     * Requests the focus for the access key component, if there is one.
     * 
     * {@inheritDoc}
     */
    public boolean accessKeyPerformed(int index) {
        Component c = getAccessKeyComponent(index);
        if (c != null) return c.requestFocusInWindow();
        else
            return false;
    }

    /**
     * {@inheritDoc}
     */
    public Component getAccessKeyComponent(int index) {
        // Outside accessibility mode, focus goes to the first focusable content, then the toolbar.
        // Otherwise, or if neither has one, focus goes to the first focusable component of the
        // tray. The index is not used.
        FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
        Component akc = null;
        if (!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            akc = tp.getFirstComponent(mTrayContentPane);
            if (akc == null) {
                akc = tp.getFirstComponent(mToolBarPane);
            }
        }
        if (akc == null) akc = tp.getFirstComponent(this);
        return akc;
    }

    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    protected void fireWdpStateChanged() {
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this);

        Object[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are notified from last to first, in the usual Swing order.
        for (int i = listeners.length - 1; i >= 0; --i) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
        }
    }

    // In case clicking on the toggle button.
    public void actionPerformed(ActionEvent e) {
        // The state listeners are notified after toggle() has flipped mExpanded, even if the
        // toggle was ignored during an animation.
        toggle();
        fireWdpStateChanged();
    }

    //
    // Methods from Container (Overwritten)
    //
    /**
     * Overwritten add() for setting a caption and a toolbar using the
     * constraints.
     */
    public void add(Component comp, Object constraints) {
        // The caption, toolbar and popup trigger constraints pick the header or toolbar
        // containers. Everything else goes to the content pane once it exists.
        Container container = (Container)getResponsibleContainer(comp, constraints);
        if (constraints != null && constraints instanceof String) {
            String cons = (String)constraints;
            if (cons.equals(kTrayCaption)) { // Special handling for caption
                if (T.race("TRAY")) T.race("TRAY", "WdpTray.add() a caption.");
                // A component added with the caption constraint must be a WdpCaptionRenderer,
                // otherwise the cast fails.
                mCaptionRenderer = (WdpCaptionRenderer)comp;
                mCaptionRenderer.setFocusable(false);
                mCaptionRenderer.setDesign(WdpCaptionRenderer.TRAYDESIGN);
                mCaptionRenderer.setAccessKeyEnabled(this, mAccessKeyEnabled);
                if (getName() != null) mCaptionRenderer.setName(getName() + "_caption");
                container.add(mCaptionRenderer, BorderLayout.BEFORE_LINE_BEGINS);
                return;
            } else if (cons.equals(kTrayToolBar)) { // Special handling for toolbar
                if (T.race("TRAY")) T.race("TRAY", "WdpTray.add() a toolbar.");
                comp.setFocusable(true);
                container.add(comp, BorderLayout.CENTER);
                return;
            } else if (cons.equals("popupTriggerTray")) {
                if (T.race("TRAY")) T.race("TRAY", "WdpTray.add() popuptrigger.");
                container.add(comp, BorderLayout.BEFORE_LINE_BEGINS);
                comp.setEnabled(isEnabled());
                // The popup trigger listens to the tray's property changes, so it can follow later
                // state changes.
                if (comp instanceof PropertyChangeListener) addPropertyChangeListener((PropertyChangeListener)comp);
                return;
            } else T.raceError("WdpTray.add() unknown constraints: " + cons);
        }
        if (T.race("TRAY")) T.race("TRAY", "WdpTray.add() a child: " + comp + " constraints: " + constraints);

        if (container != this)
            container.add(comp, constraints);
        else
            super.add(comp, constraints);
    }

    public Component add(Component comp, int index) {
        Container container = (Container)getResponsibleContainer(comp, null);
        if (container != this)
            return container.add(comp, index);
        else
            return super.add(comp, index);
    }

    public void add(Component comp, Object constraints, int index) {
        Container container = (Container)getResponsibleContainer(comp, constraints);
        if (container != this)
            container.add(comp, constraints, index);
        else
            super.add(comp, constraints, index);
    }

    public Component add(Component comp) {
        Container container = (Container)getResponsibleContainer(comp, null);
        if (container != this)
            return container.add(comp);
        else
            return super.add(comp);
    }

    public Component add(String cons, Component comp) {
        Container container = (Container)getResponsibleContainer(comp, cons);
        if (container != this) {
            // This always adds to the content pane, even when the constraint resolves to the
            // header or toolbar pane.
            return mTrayContentPane.add(cons, comp);
        } else
            return super.add(cons, comp);
    }

    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) {
            return null;
        }

        if (constraints != null) {
            if (constraints.equals(kTrayCaption) ) {
                return mUpperPane;
            } else if (constraints.equals(kTrayToolBar)) {
                return mToolBarPane;
            } else if (constraints.equals("popupTriggerTray")) {
                return mUpperButtonPane;
            }
        }
        if (mTrayContentPane != null) {
            return mTrayContentPane;
        } else {
            return this;
        }
    }

    /**
     * The tray's own BorderLayout is set through super in createDefaultRenderer. Later layout
     * requests apply to the content pane, and before it exists they are ignored.
     */
    public void setLayout(LayoutManager mgr) {
        if (mTrayContentPane != null)
            mTrayContentPane.setLayout(mgr);
    }

    public LayoutManager getLayout() {
        LayoutManager retval = null;
        if (mTrayContentPane != null)
            retval = mTrayContentPane.getLayout();
        return retval;
    }

    public void remove(Component comp) {
        if (mTrayContentPane != null)
            mTrayContentPane.remove(comp);
        else
            super.remove(comp);
    }

    public void remove(int index) {
        if (mTrayContentPane != null)
            mTrayContentPane.remove(index);
        else
            super.remove(index);
    }

    /**
     * Before the content pane exists nothing is removed, unlike remove(Component) and remove(int).
     */
    public void removeAll() {
        if (mTrayContentPane != null)
            mTrayContentPane.removeAll();
    }

    //
    // private methods
    //
    private void setVisibility() {
        mCenterPane.setVisible(mExpanded);
    }

    public class WdpCenterPanel extends WdpContainerPanel {

        private BufferedImage mBufferedImage = null;

        /**
         * Overwritten for animation.
         * @param g Graphics environment used for painting.
         */
        public void paint(Graphics g) {
            // While a scroll animation runs, the snapshot is painted instead of the live children.
            // It is bottom-aligned: y = panel height - image height, so a 200 px image in a 50 px
            // tall frame is drawn at y = -150 and shows only its lowest 50 px.
            if (mScrollModeActive && mBufferedImage != null) {
                Dimension d = getSize();
                int y = d.height - mBufferedImage.getHeight();
                float alphaValue = 1.0f;
                // The alpha follows the animation fraction: a fraction of 0.25 gives alpha 0.25
                // while expanding and 0.75 while collapsing. The clamps keep the value inside the
                // 0 to 1 range that AlphaComposite accepts.
                if (mExpanded)
                    alphaValue = Math.min(0.0f + mAnimationFraction, 1.0f);
                else
                    alphaValue = Math.max(1.0f - mAnimationFraction, 0.0f);
                ((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alphaValue));
                ((Graphics2D)g).drawImage(mBufferedImage, null, 0, y);
            } else {
                super.paint(g);
            }
        }

        /**
         * For implementing animated scrolling an offscreen buffer
         * containing the used area of the scollable must be created.
         */
        public void createOffscreenBuffer() {
            Dimension offScreenSize = null;
            GuiRepaintManager rp = (GuiRepaintManager)RepaintManager.currentManager(null);
            Container rootPane = null;
            // Repainting of the root pane is locked while the panel is briefly forced visible and
            // revalidated. This keeps the temporary expanded layout from ever reaching the screen.
            // The lock must be released at the end of the method.
            rp.lockRepaint(SwingUtilities.getRootPane(this), true);
            try {
            // When already expanded, the current size is the full content size. A collapsed panel
            // has no meaningful size, so it is temporarily marked expanded and visible and the
            // whole root pane is validated to compute one. Then the collapsed state is restored.
            if (mExpanded) {
                offScreenSize = getSize();
            } else {
                if (T.race("TRAYSCROLL")) T.race("TRAYSCROLL", "WdpTray.createOffscreenBuffer() need to revalidate the screen to compute the size of the offscreen buffer");
                mExpanded = true;
                setVisible(true);
                this.invalidate();
                rootPane = SwingUtilities.getRootPane(this);
                // This assumes the panel sits inside a JRootPane; getRootPane returns null
                // otherwise.
                rootPane.validate();
                offScreenSize = getSize();
                mExpanded = false;
                setVisible(false);
            }
            // A BufferedImage cannot have a zero width or height, so the measured size must be
            // positive here.
            mBufferedImage = new BufferedImage(offScreenSize.width, offScreenSize.height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = mBufferedImage.createGraphics();
            // The panel is opaque only while being rendered into the snapshot, so its background
            // is captured in the image. It is transparent again for normal painting.
            setOpaque(true);
            // paint() is reached before mScrollModeActive becomes true, so this call draws the
            // real children into the buffer rather than the previous snapshot.
            paint(g);
            setOpaque(false);
            } finally {
                rp.lockRepaint(SwingUtilities.getRootPane(this), false);
            }
        }

        /** Destroys the offscreen buffer */
        public void destroyOffscreenBuffer() {
            mBufferedImage = null;
        }

        /** Returns the size of the current offscreenBuffer. */
        public Dimension getOffscreenBufferSize() {
            Dimension dim = null;
            if (mBufferedImage != null) dim = new Dimension(mBufferedImage.getWidth(), mBufferedImage.getHeight());
            return dim;
        }

        /**
         * Get Preferred Size.
         *
         * @return Dimension preferred size of Component
         */
        public Dimension getPreferredSize() {
            Dimension contentMinSize = mTrayContentPane.getPreferredSize();
            Dimension toolBarPaneMinSize = mToolBarPane.getPreferredSize();
            return calculateSize(contentMinSize, toolBarPaneMinSize, "getPreferredSize()");
        }
        
        /**
         * Returns Minimum Size of Component.
         *
         * @return Dimension
         */
        public Dimension getMinimumSize() {
            Dimension contentMinSize = mTrayContentPane.getMinimumSize();
            Dimension toolBarPaneMinSize = mToolBarPane.getMinimumSize();
            return calculateSize(contentMinSize, toolBarPaneMinSize, "getMinimumSize()");
        }

        private Dimension calculateSize(Dimension contentPane, Dimension toolBar, String logMethod) {
            Dimension retVal = new Dimension(0, 0);
            // The content size is first adjusted to the width and height properties of the
            // enclosing tray, so the center panel sizes itself as the tray's content would.
            contentPane = WdpSize.calcWdpSize(-1, -1, contentPane, WdpTray.this.width, WdpTray.this.height);
            retVal.width = Math.max(contentPane.width, toolBar.width);
            // The += is only correct because retVal.height starts at 0. Collapsed and not
            // animating, the panel reports only the border height.
            if (mExpanded) {
                retVal.height += contentPane.height + toolBar.height;
            }
            if (mScrollModeActive) {
                if (mExpanded) {
                    // During the animation only the content height is scaled and the toolbar keeps
                    // its full height. With a content height of 200 and a fraction of 0.25, this
                    // gives toolbar + 50 when expanding and toolbar + 150 when collapsing.
                    retVal.height = toolBar.height + Math.round(contentPane.height * mAnimationFraction);
                } else {
                    retVal.height = toolBar.height + Math.round(contentPane.height - contentPane.height * mAnimationFraction);
                }
                if (T.race("TRAYSCROLL")) T.race("TRAYSCROLL", "WdpCenterPanel." + logMethod + " height: " + retVal.height);
            }
            Border border = getBorder();
            if (border != null) {
                Insets insets = border.getBorderInsets(this);
                retVal.width += insets.left + insets.right;
                retVal.height += insets.top + insets.bottom;
            }
            return retVal;
        }
    }

    //
    // inner classes
    //
    private class AnimationHandler implements BasicDoAnimationI, BasicAnimationI {
        /**
         * Each tick stores the fraction and revalidates the center panel, so its preferred height
         * is recomputed from the fraction on the next layout.
         */
        public void animate(float fraction) {
            mAnimationFraction = fraction;
            mCenterPane.revalidate();
        }

        /**
         * The fraction is reset to 0 so the first frame starts from the collapsed height when
         * expanding, or from the full height when collapsing.
         */
        public void animationStart() {
            mScrollModeActive = true;
            mAnimationFraction = 0;
        }

        /**
         * Clearing the flag before setting visibility makes paint and size calculations use the
         * live children again. The buffer is released because each toggle creates a new one.
         */
        public void animationEnd() {
            mScrollModeActive = false;
            mCenterPane.destroyOffscreenBuffer();
            mCenterPane.setVisible(mExpanded);
            repaint();
        }
    }

    /**
     * Button of the Tray.
     * Allows to expand and to collaps the WdpTray
     *
     */
    public class WdpTrayButton extends WdpJButton {

        private static final String uiClassID = "WdpHeaderButtonUI";
        private boolean             mButtonExpanded = false;

        /*
         * Get UI Class ID.
         *
         * @return String "WdpHeaderButtonUI"
         */
        public String getUIClassID() {
            return uiClassID;
        }

        public WdpTrayButton() {
            super();
            AccTooltipManager.getInstance().registerComponent(this);
            // An empty, non-null tooltip registers the button with the tooltip manager so
            // clipped-text tooltips can appear.
            setToolTipText(""); // To enable clipped tool tips of WdpJButtons
        }

        //
        // accessibility
        //
        /** Override for correct key */
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new WdpAbstractHTMLJButton.AccessibleWdpAbstractButton("AccUR.Tray.BUTTON");
            }
            return accessibleContext;
        }

        /**
         * Returns the state of the Button
         * @return  true  -- if the Tray is expanded
         *          false -- if the Tray is collapsed
         */
        public boolean isExpanded() {
            return WdpTray.this.isExpanded();
        }

        /**
         * Changes the state of the Button
         * @param fExpand expansion of the tray
         *          true  -- to expand the Tray
         *          false -- to collaps the Tray
         */
        public void setExpanded(boolean fExpand) {
            if (fExpand) {
                putClientProperty("flavour", "ContainerHeaderButtonMaximize");
            } else {
                putClientProperty("flavour", "ContainerHeaderButtonMinimize");
            }

            boolean oldValue = mButtonExpanded;
            mButtonExpanded = fExpand;
            firePropertyChange("expanded", oldValue, mButtonExpanded);
        }
        
        /** {@inheritDoc} */
        public boolean getFocusTraversalKeysEnabled() {
            boolean retVal = isFocusOwner();
            // Collapsed, the button always lets Tab move focus on. Expanded, it only does so while
            // it owns the focus.
            if (!isExpanded()) { // Collapsed
                retVal = true;
            }
            return retVal;
        }
        
        /** {@inheritDoc} */
        public boolean isFocusable() {
            if (isFocusOwner()) return true;
            if (isExpanded()) {
                return true;
            }
            return true;
        }
        
        /** {@inheritDoc} */
        public boolean isFocusTraversable() {
            return isFocusable();
        }
    }

    /**
     * Returns the identifying key of the tray for accessibility purposes.
     * 
     * @return the key "AccUR.Tray".
     */
    public String getComponentKey() {
        return "AccUR.Tray";
    }
    
    /**
     * Returns the AccessibleContext associated with this WdpTray. In the implementation of the Java Accessibility API for
     * this class, returns an AccessibleWdpTray, which is responsible for exposing the accessibility information of this
     * WdpTray.
     * @return an AccessibleWdpTray that serves as the AccessibleContext of this WdpTray.
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpTray(getComponentKey());
        }
        return accessibleContext;
    }

    protected class AccessibleWdpTray extends AccessibleWdpContainer {
        public AccessibleWdpTray(String componentKey) {
            super(componentKey);
        }

        public AccessibleStateSet getAccessibleStateSet() {
            AccessibleStateSet set = super.getAccessibleStateSet();
            set.add(AccessibleState.EXPANDABLE);
            if (WdpTray.this.isExpanded()) {
                set.add(AccessibleState.EXPANDED);
            } else {
                set.add(AccessibleState.COLLAPSED);
            }
            return set;
        }
    }

    /**
     * @return false if the tray is collapsed
     */
    public boolean shouldReceiveEndMarker() {
        if (!isExpanded())
            return false;
        return true;
    }
    
    /** {@inheritDoc} */
    public boolean isFocusable() {
        return true;
    }
    
    /** {@inheritDoc} */
    public boolean getFocusTraversalKeysEnabled() {
        boolean retVal = isFocusOwner();
        // In accessibility mode the tray always keeps focus traversal keys enabled.
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) return true;
        return retVal;
    }
    
    /** {@inheritDoc} */
    public boolean isFocusTraversable() {
        return isFocusable();
    }
    
    /** The tray has to be aware of the focus traversable state of it's child elements */
    public boolean isGroupingContainer() {
        return true;
    }
}
