package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.Standard.MultiplePhase;
import com.sap.platin.wdp.control.Standard.PhaseIndicatorViewI;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/** Phase indicator component.
 */
public class WdpPhaseIndicator extends WdpPanel
    implements PhaseIndicatorViewI,
               WdpStateChangedListener,
               WdpStateChangedSourceI,
               MouseListener,
               WdpComponentSizeI,
               GroupContainerI,
               ContextMenuHandlerI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpPhaseIndicator.java#1 $";

    private static final String uiClassID = "WdpPhaseIndicatorUI";

    /** Container for all phases
     */
    private JPanel mPhasesPane;
    /** Container for the left and right scroll buttons.
     */
    private JPanel mButtonPane;
    /** Component to handle scrolling to the left.
     */
    private WdpPhaseScrollMore mPrevScroll;
    /** Component to handle scrolling to the right.
     */
    private WdpPhaseScrollMore mNextScroll;
    /**
     * Scrollpanel for the phases
     */
    private WdpPhaseScrollPane mPhasesScrollPane;

    private String mFirstVisiblePhase;

    private String mSelectedPhase;

    private int mBackgroundDesign;

    private Color mPhaseIndicatorBackground;
    private Color mDesignBarStart;
    private Color mDesignBarEnd;

    private int maxWidth = 0;

    /** State informs the WdpScrollMore of how it should be drawn.
     */
    public static final int SCROLLMORE_START = 1;
    public static final int SCROLLMORE_END = 2;
    public static final int SCROLLMORE_PREV = 3;
    public static final int SCROLLMORE_NEXT = 4;
    public static final int SCROLLMORE_SMALL = 5;

    private boolean mInitialFocused;

    /**
     * Constructor for the WdpPhaseIndicator object.
     */
    public WdpPhaseIndicator() {
        createDefaultRenderer();
    }

    /**
     * Gets the uIClassID attribute of the WdpPhaseIndicator object.
     *
     * @return The uIClassID value
     */
    public String getUIClassID() {
        return WdpPhaseIndicator.uiClassID;
    }

    /**
     * Creates the colors and the sub components of the phase indicator.
     */
    public void createDefaultRenderer() {
        if (T.race("PHASE")) {
            T.race("PHASE", "WdpPhaseIndicator.createDefaultRenderer()");
        }
        // Don't change name
        setName("WdpPhaseIndicator");

        // Look-and-feel colors win; a missing one falls back to a dynamic WDP color under the
        // "Ur." key.
        mPhaseIndicatorBackground = UIManager.getColor("PhaseIndicator.background");
        mDesignBarStart = UIManager.getColor("PhaseIndicator.DesignBarStart");
        mDesignBarEnd = UIManager.getColor("PhaseIndicator.DesignBarEnd");

        // Use WDP dynamic color if color still is not set.
        if (mPhaseIndicatorBackground == null)
            mPhaseIndicatorBackground = new WdpDynamicColor(this, "Ur.PhaseIndicator.background");

        if (mDesignBarStart == null)
            mDesignBarStart = new WdpDynamicColor(this, "Ur.PhaseIndicator.DesignBarStart");

        if (mDesignBarEnd == null)
            mDesignBarEnd = new WdpDynamicColor(this, "Ur.PhaseIndicator.DesignBarEnd");

        // The container pane to hold jphase components
        FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, 0);
        mPhasesPane = new JPanel(layout);
        mPhasesPane.setName("PhasesPane");
        mPhasesPane.setBackground(mPhaseIndicatorBackground);
        // Both buttons start disabled; adjustmentValueChanged enables them once scrolling is
        // possible.
        ScrollJButton prev = new ScrollJButton(UIManager.getIcon("Button.prevIcon"));
        prev.setName("PrevButton");
        prev.setEnabled(false);
        ScrollJButton next = new ScrollJButton(UIManager.getIcon("Button.nextIcon"));
        next.setName("NextButton");
        next.setEnabled(false);

        mPhasesScrollPane = new WdpPhaseScrollPane(mPhasesPane, prev, next);
        mPhasesScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        mPrevScroll = new WdpPhaseScrollMore(SCROLLMORE_START);
        mNextScroll = new WdpPhaseScrollMore(SCROLLMORE_END);

        // Container to hold scrollmore, phases, scrollmore
        JPanel mPhasePaneOuter = new JPanel();
        mPhasePaneOuter.setLayout(layout);
        mPhasePaneOuter.add(mPrevScroll);
        // 1 px bars separate the scroll-more areas from the scroll pane.
        mPhasePaneOuter.add(new WdpPhaseScrollMore(SCROLLMORE_SMALL));
        mPhasePaneOuter.add(mPhasesScrollPane);
        mPhasePaneOuter.add(new WdpPhaseScrollMore(SCROLLMORE_SMALL));
        mPhasePaneOuter.add(mNextScroll);
        // Transparent so the indicator's own background shows around the phases.
        mPhasePaneOuter.setOpaque(false);

        // Create pane for scrollbuttons
        mButtonPane = new JPanel(layout);
        mButtonPane.setName("PrevNextButtonPane");
        mButtonPane.add(prev);
        mButtonPane.add(next);
        mButtonPane.setOpaque(false);

        setLayout(new BorderLayout());
        ((BorderLayout)getLayout()).setHgap(30);
        // super.add is used on purpose, because the overridden add methods would redirect these
        // panels into mPhasesPane.
        super.add(mPhasePaneOuter, BorderLayout.WEST);
        super.add(mButtonPane, BorderLayout.EAST);

        // Set initial border.
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setBackground(mPhaseIndicatorBackground);

        // Request focus when the phase indicator is clicked
        addMouseListener(this);
    }

    /** Implements ContextMenuHandlerI method
     *  Informs the Controller that it should display a context menu
     *  Fires a WdpStateChangedEvent with the context menu position
     */
    public void handleContextMenu(int x, int y) {
        // Listeners get the x and then the y position as parameters, in that order.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev, null);
    }

    /**
     * Implementation of the ContainerI interface
     * Tells where to add a component in the container.
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Every Component goes into mPhasesPane; anything else yields null, and the add methods
        // only log an error.
        if (!(awtC instanceof Component)) {
            return null;
        }

        return mPhasesPane;
    }

    /**
     * Manual update because the UI model does not use WDP Ur/Dc interface.
     */
    public void updateComponent() {
        // If this is the first update: Wait for an abap update.
        if (getPhasesCount() > 0)
            setSelectedPhase(getSelectedPhaseId());

        setBackGroundDesign(getBackgroundDesign());
    }


    /**
     * The first index is the first visible phase in the display pane
     */
    public void updateFirstVisiblePhases(int idx) {
        // The search starts at idx + 1 and skips hidden phases. For example, idx 2 with phase 3
        // hidden and phase 4 visible updates phase 4. If none follows, phase 0 is updated.
        WdpPhase phase = this.getPhase(getNextPhaseIndex(idx + 1));
        if (phase != null)
            phase.updateFirstPhase();
    }


    /**
     * Gets the preferredSize attribute of the WdpPhaseIndicator object.
     * Stores the current width as maxWidth.
     *
     * @return The preferredSize value
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // Records the current laid-out width as maxWidth, which caps the scroll pane's preferred
        // width.
        maxWidth = this.getBounds().width;

        return dim;
    }

    /**
     * Sets the enabled attribute of the WdpPhaseIndicator object
     *
     * @param enabled The new enabled value
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Each phase follows the resulting enabled state of the indicator.
        for (int i = 0; i < getPhasesCount(); i++)
            getPhase(i).setEnabled(isEnabled());
    }

    /**
     * Get space (width) needed for the scroll left and right buttons.
     * @return width in pixels.
     */
    protected int getScrollButtonWidth() {
        int width = mButtonPane.getWidth();
        // Adds the BorderLayout gap twice, to match the hgap of 30 set in createDefaultRenderer.
        // For example, a 40 px button pane gives 100.
        width += 2 * ((BorderLayout)getLayout()).getHgap();
        return width;
    }

    /**
     * Get scroll button
     * @param prev true if the left button should be returned.
     */
    public JButton getScrollButton(boolean prev) {
        // Index 0 is prev and index 1 is next, from the order of insertion in
        // createDefaultRenderer.
        if (prev == true)
            return (JButton)mButtonPane.getComponent(0);
        else
            return (JButton)mButtonPane.getComponent(1);
    }

    /**
     * Sets the phase indicator, the index and the state listener on a WdpPhase instance.
     * @comp The component to be set up
     * @index the index of the component in the phases pane
     */
    private void setupPhase(Component comp, int index) {
        // Components other than WdpPhase are added but not wired to this indicator.
        if (comp instanceof WdpPhase) {
            WdpPhase phase = (WdpPhase)comp;
            phase.setPhaseIndicator(this);
            phase.setIndex(index);
            phase.addStateChangedListener(this);
        }
    }


    /**
     * Sets the deselected and selected instances of various phase elements.
     */
    public void setSelectedPhase(String id) {
        if (T.race("PHASE"))
            T.race("PHASE", "WdpPhaseIndicator.setSelectedPhase(String " + id + ") ");

        String oldID = mSelectedPhase;
        mSelectedPhase = id;

        // The old phase is deselected only when the id really changes; the loop below then clears
        // every phase anyway.
        if ((oldID != null) && ((id == null) || (id.equals(oldID) == false))) {
            // Deselect old phase
            int idx = getPhaseIndex(oldID);
            if (idx >= 0)
                getPhase(idx).setSelected(false);
        }

        // Deselect all phases
        for (int i = 0; i < getPhasesCount(); i++) {
            getPhase(i).setSelected(false);
        }

        // Select the new phase
        int idx = getPhaseIndex(mSelectedPhase);
        if (idx >= 0) {
            WdpPhase phase = getPhase(idx);
            // A multiple phase is followed by its sibling elements, so the selected element's
            // offset is added to the first sibling's index. For example, a multiple phase at index
            // 2 with element 1 selected selects index 3.
            if (phase instanceof WdpMultiplePhase) {
                WdpMultiplePhase multiPhase = (WdpMultiplePhase)phase;

                int multiSelIdx = multiPhase.getSelectedElemenIdx();
                if (multiSelIdx >= 0)
                    idx = idx + multiSelIdx;
            }
        }
        if (idx >= 0)
            getPhase(idx).setSelected(true);
    }


    public void setFirstVisiblePhase(String phaseId) {
        mFirstVisiblePhase = phaseId;

        scrollToFirstVisiblePhase();
    }


    // Update UI
    private void scrollToFirstVisiblePhase() {
        // An unknown or null id gives -1, which scrollTo clamps to 0, so the view scrolls back to
        // the start.
        int num = getPhaseIndex(mFirstVisiblePhase);
        mPhasesScrollPane.scrollTo(num);
    }


    public int getFirstPhaseIndex() {
        return getNextPhaseIndex(0);
    }

    public int getNextPhaseIndex(int idx) {
        for (int i = idx; i < getPhasesCount(); i++) {
            if (getPhase(i).isVisible())
                return i;
        }
        // Returns 0, not -1, when no visible phase is found from idx onward, so callers cannot
        // tell "none" from phase 0.
        return 0;
    }


    public int getLastPhaseIndex() {
        for (int i = getPhasesCount() - 1; i >= 0; i--) {
            if (getPhase(i).isVisible())
                return i;
        }
        // With no visible phase this falls back to the last index, which is -1 when there are no
        // phases.
        return getPhasesCount() - 1;
    }


    /**
     * Get the number of phases in the phase indicator.
     * @return number of phases
     */
    public int getPhasesCount() {
        return mPhasesPane.getComponentCount();
    }

    /**
     * Get the index of the selected phase
     * @return the index of the selected phase otherwise -1.
     */
    public int getSelectedPhaseIndex() {
        for (int i = 0; i < getPhasesCount(); i++) {
            if (getPhase(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get the selected phase
     * @return The selected phase otherwise null.
     */
    public WdpPhase getSelectedPhase() {
        for (int i = 0; i < getPhasesCount(); i++) {
            WdpPhase phase = getPhase(i);
            if (phase.getId().equals(mSelectedPhase)) {
                return phase;
            }
        }
        return null;
    }


    public String getSelectedPhaseId() {
        return mSelectedPhase;
    }


    /**
     * Returns the index of the phase with the passed in ID.
     *
     * @param phaseId the ID of the phase
     * @return index, -1 if not found
     */
    public int getPhaseIndex(String phaseId) {
        if (phaseId != null) {
            for (int i = 0; i < getPhasesCount(); i++) {
                if (phaseId.equals(getPhase(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the passed in phase.
     *
     * @param phase a phase object
     * @return index
     */
    public int getPhaseIndex(WdpPhase phase) {
        // Returns the index stored on the phase; the pane is not searched.
        return phase.getIndex();
    }


    public WdpPhase getPhase(int idx) {
        // An index out of range gives null, not an exception.
        if ((idx >= 0) && (idx < mPhasesPane.getComponentCount()))
            return (WdpPhase)mPhasesPane.getComponent(idx);
        else
            return null;
    }


    /**
     * Find the phase with the ID phaseID
     * @PhaseID the ID of the phase to be retrieved
     * @return the phase, null if not found
     */
    public WdpPhase getPhase(String phaseID) {
        // A null or empty id returns null without searching.
        if ((phaseID != null) && (!phaseID.equals("")))
            for (int i = 0; i < getPhasesCount(); i++) {
                WdpPhase phase = getPhase(i);
                if (phase.getId().equals(phaseID))
                    return phase;
            }

        return null;
    }    


    public void scrollToPhase(int index) {
        mPhasesScrollPane.scrollTo(index);
    }

    public void setWdpAccessibleName(String text) {
        getAccessibleContext().setAccessibleName(text);
    }


    public void setBackGroundDesign(int design) {
        if (T.race("PHASE"))
            T.race("PHASE", "WdpPhaseIndicator.setBackGroundDesign(" + design + ")");

        mBackgroundDesign = design;

        // Only background design 1 is opaque; every other value makes the indicator and its phases
        // transparent.
        boolean opaque = mBackgroundDesign == 1;

        // Update the opaqueness on the phases.

        mPhasesPane.setOpaque(opaque);
        mPhasesPane.repaint();

        mPrevScroll.setOpaque(opaque);
        mPrevScroll.repaint();

        mNextScroll.setOpaque(opaque);
        mNextScroll.repaint();

        // Keep the viewport and the scrollpane transparent.
        mPhasesScrollPane.getViewport().setOpaque(false);
        mPhasesScrollPane.setOpaque(false);
        mPhasesScrollPane.repaint();

        setOpaque(opaque);
        repaint();
    }

    protected int getBackgroundDesign() {
        return mBackgroundDesign;
    }





    /**
    * Appends the specified component to the end of this container.
    * This is a convenience method for {@link #addImpl}.
    * @param     comp   the component to be added.
    * @return    the component argument.
    */
    public Component add(Component comp) {
        Container container = (Container)getResponsibleContainer(comp, null);

        // The WDP enabled state is applied before the component is placed, for every overload.
        comp.setEnabled(isWdpEnabled());
        if (T.race("PHASE"))
            T.race("PHASE", "WdpPhaseIndicator.add(" + comp + ")");

        if (container != null) {
            // The index is taken before insertion, so the component is appended and setupPhase
            // records its final position.
            int index = container.getComponentCount();

            setupPhase(comp, index);

            container.add(comp, index);

            if (comp instanceof WdpMultiplePhase) {
                WdpMultiplePhase firstMultiplePhase = (WdpMultiplePhase)comp;
                MultiplePhase host = firstMultiplePhase.getHost();

                // Create sibling multiple phase for each element
                WdpDmgrNodeI dmNode = firstMultiplePhase.getDataNode();
                // Each extra data element gets its own sibling WdpMultiplePhase right after the
                // first one, at consecutive indices. For example, a node with 3 elements added at
                // index 2 occupies indices 2, 3 and 4. With 0 or 1 element no sibling is created.
                for (int i = 1; i < dmNode.numOfElements(); i++) {
                    index++;
                    // Siblings do not pass through setupPhase; the indicator and index are handed
                    // to the constructor instead.
                    WdpMultiplePhase extraPhase = new WdpMultiplePhase(host, i, this, index);
                    container.add(extraPhase, index);
                }
            }

            return comp;
        } else {
            T.raceError("WdpPhaseIndicator.add() no pane found.");
        }

        return null;
    }

    /**
    * Appends the specified component to this container with the specified constraints
    * to the end of this container.
    * This is a convenience method for {@link #addImpl}.
    * @param     comp   the component to be added.
    * @param     constraints  An object that specifies how the component
    *                   is added to the container.
    */
    public void add(Component comp, Object constraints) {
        Container container = (Container)getResponsibleContainer(comp, constraints);

        comp.setEnabled(isWdpEnabled());
        if (T.race("PHASE"))
            T.race("PHASE", "WdpPhaseIndicator.add(" + comp + ", Object constraints)");

        if (container != null) {
            // The recorded index is the append position, whatever the constraints do.
            setupPhase(comp, container.getComponentCount());

            container.add(comp, constraints);
        } else {
            T.raceError("WdpPhaseIndicator.add() no pane found.");
        }
    }

    /**
    * Adds the specified component to this container at the given
    * index.
    * @param     comp   the component to be added.
    * @param     index    the position at which to insert the component,
    *                     or <code>-1</code> to append the component to the end.
    * @return    the component <code>comp</code>.
    * @exception NullPointerException if <code>comp</code> is <code>null</code>.
    */
    public Component add(Component comp, int index) {
        Container container = (Container)getResponsibleContainer(comp, null);

        comp.setEnabled(isWdpEnabled());
        if (T.race("PHASE"))
            T.race("PHASE", "WdpPhaseIndicator.add(" + comp + ", " + index + ")");

        if (container != null) {
            setupPhase(comp, index);

            return container.add(comp, index);
        } else {
            T.raceError("WdpPhaseIndicator.add() no pane found.");
        }

        return null;
    }

    /**
    * Adds the specified component to this container with the specified
    * constraints at the given
    * index.
    * @param     comp   the component to be added.
    * @param     constraints  An object that specifies how the component
    *                   is added to the container.
    * @param     index    the position at which to insert the component,
    *                     or <code>-1</code> to append the component to the end.
    * @exception NullPointerException if <code>comp</code> is <code>null</code>.
    */
    public void add(Component comp, Object constraints, int index) {
        Container container = (Container)getResponsibleContainer(comp, constraints);

        comp.setEnabled(isWdpEnabled());
        if (T.race("PHASE"))
            T.race("PHASE", "WdpPhaseIndicator.add(" + comp + ", Object constraints, " + index + ")");

        if (container != null) {
            setupPhase(comp, index);

            container.add(comp, constraints, index);
        } else {
            T.raceError("WdpPhaseIndicator.add() no pane found.");
        }
    }


    /**
     * Component placed on the sides of the phases to create the "more" image.
     */
    class WdpPhaseScrollMore extends JPanel {
        /** Current state.
         */
        private int mState = -1;
        private JLabel label = new JLabel("");

        /**
         * Constructor.
         */
        WdpPhaseScrollMore(int state) {
            setLayout(new BorderLayout());
            add(label, BorderLayout.CENTER);

            setName("WdpPhaseScrollMore");

            setState(state);
        }

        /**
         * Set the current state.
         * Will change look and behavior.
         * @param newState the current state.
         */
        private void setState(int newState) {
            // mState starts at -1, so the first call from the constructor always proceeds.
            if (mState == newState)
                return;

            mState = newState;
            Icon icon = null;
            // States without a case, such as SCROLLMORE_SMALL, keep the design bar start color and
            // no icon.
            Color backColor = mDesignBarStart;
            switch(mState) {
                case SCROLLMORE_START:
                    backColor = mDesignBarStart;
                break;

                case SCROLLMORE_END:
                    backColor = mDesignBarEnd;
                break;

                case SCROLLMORE_PREV:
                    icon = UIManager.getIcon("Phase.morePrev");
                    backColor = mPhaseIndicatorBackground;
                break;

                case SCROLLMORE_NEXT:
                    icon = UIManager.getIcon("Phase.moreNext");
                    backColor = mPhaseIndicatorBackground;
                break;
            }

            label.setIcon(icon);
            this.setBackground(backColor);
            // A fixed preferred size is cleared so super.getPreferredSize reflects the new icon.
            setPreferredSize(null);

            // The overridden setOpaque ignores its argument, so opacity follows the background
            // design, not the state.
            this.setOpaque(mState != SCROLLMORE_SMALL);

            // The width can change between 5 px and the icon width, so the parent lays out again.
            if (getParent() != null)
                getParent().doLayout();
        }

        /**
         * Make this component unopaque if we are in system background design.
         * @param isOpaque, the opaque status
         */
        public void setOpaque(boolean isOpaque) {
            // The argument is never used; opacity depends only on state 0 or background design 1.
            if (mState == 0)
                super.setOpaque(true);
            else
                super.setOpaque(WdpPhaseIndicator.this.getBackgroundDesign() == 1);
        }

        public void setStatePrev() {
            setState(SCROLLMORE_PREV);
        }
        public void setStateNext() {
            setState(SCROLLMORE_NEXT);
        }
        public void setStateStart() {
            setState(SCROLLMORE_START);
        }
        public void setStateEnd() {
            setState(SCROLLMORE_END);
        }

        /**
         * Get preferred size of the component.
         * @return Adjusted preferred size.
         * The width is utilized to create the small bars.
         */
        public Dimension getPreferredSize() {

            // 5 px for start and end bars, 1 px for small separators, and the full icon width for
            // prev and next. The height always follows the phases pane.
            int width = 5;
            if (mState == SCROLLMORE_SMALL)
                width = 1;

            Dimension dim = new Dimension(width,
                                          mPhasesPane.getPreferredSize().height);

            // If we are showing the whole icon.
            if ((mState == SCROLLMORE_PREV) ||
                (mState == SCROLLMORE_NEXT)) {
                // Make sure we are not cut.
                dim.width = super.getPreferredSize().width;
            }

            return dim;
        }

        /**
         * Minimum and maximum equal the preferred size, so layouts cannot stretch or shrink the
         * bar.
         */
        public Dimension getMaximumSize() {
            return getPreferredSize();
        }

        public Dimension getMinimumSize() {
            return getPreferredSize();
        }
    }


    /**
     * ScrollPane containing all the phase items.
     */
    class WdpPhaseScrollPane extends JScrollPane implements AdjustmentListener {
        JButton mPrev;
        JButton mNext;

        WdpPhaseScrollPane(Component view, JButton prev, JButton next) {
            // Both policies are NEVER, yet the horizontal scrollbar model still drives the view;
            // only the custom buttons move it.
            super(view,
                  JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                  JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // Use our own buttons for scrolling.
            setScrollButtons(prev, next);
            JScrollBar sb = getHorizontalScrollBar();
            sb.setUnitIncrement(1);
            sb.addAdjustmentListener(this);

            // This writes the enclosing indicator's field, so it is non-null from construction on.
            mFirstVisiblePhase = "";

            setName("WdpPhaseScrollPane");

            // Set initial border ... PhaseIndicator have 1 pixel space between Scrollpane and itself.
            setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));

            // Don't let tabs make focus traversal
            this.setFocusable(false);
            // Disable the component so that it can not get focus or responds to
            // JTextComponent keystrokes
            this.setEnabled(false);
        }

        /**
         * The maximum size of the scroll pane. Same as our preferred size
         * to make it non resizable.
         * @return The non resizable size.
         */
        public Dimension getMaximumSize() {
            // Maximum equals preferred, so the scroll pane never grows beyond the computed width.
            return getPreferredSize();
        }

        /**
         * Gets the preferred size. We want the same size as all phases OR
         * <code>maxWidth</code>, whichever is smallest.
         * @return The resizable size.
         */
        public Dimension getPreferredSize() {
            Dimension dim = super.getPreferredSize();

            // 250 px is the cap until a width is known. For example, maxWidth 600 minus a 100 px
            // button area caps the phases at 500 px, even if they prefer 700.
            int width = 250;
            if (maxWidth != 0)
                width = maxWidth - getScrollButtonWidth();

            dim.width = dim.width > width ? width : dim.width;

            return dim;
        }

        /**
         * Set our own buttons for scrolling.
         *
         * @param prev The prev button.
         * @param next The next button.
         */
        protected void setScrollButtons(JButton prev, JButton next) {
            mPrev = prev;
            mNext = next;

            ActionListener prevAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    scrollPrev();
                }
            };
            mPrev.addActionListener(prevAction);

            ActionListener nextAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    scrollNext();
                }
            };
            mNext.addActionListener(nextAction);
        }


        /**
         * Implement the AdjustmentListener.
         * Catch changes to the horizontal scrollbar.
         */
        public void adjustmentValueChanged(AdjustmentEvent e) {
            // Set the "more" area state.
            boolean prevEnabled = (e.getValue() > 0);
            int idx = getFirstPhaseIndex();
            // If leading phases are hidden, prev stays disabled until the view is scrolled past
            // the point scrollTo uses for the first visible phase. That point is its x plus its
            // icon width.
            if (idx > 0) {
                // Leading phases are invisible, measure from the first visible one.
                WdpPhase phase = getPhase(idx);
                prevEnabled = e.getValue() > phase.getBounds().x + phase.getIconWidth();
            }
            mPrev.setEnabled(prevEnabled);

            // Before the first layout the sizes are 0, so the preferred widths stand in for them.
            int width = mPhasesPane.getSize().width;
            if (width == 0)
                width = mPhasesPane.getPreferredSize().width;

            int viewSize = getViewport().getWidth();
            if (viewSize == 0)
                viewSize = getViewport().getPreferredSize().width;

            // Next stays enabled while the view's right edge is short of the content end. For
            // example, 800 px of phases in a 500 px viewport keeps it enabled until the value
            // reaches 300.
            mNext.setEnabled(e.getValue() < (width - viewSize));

            // The end areas show arrow icons only while further scrolling in that direction is
            // possible.
            if (mPrev.isEnabled())
                mPrevScroll.setStatePrev();
            else
                mPrevScroll.setStateStart();

            if (mNext.isEnabled())
                mNextScroll.setStateNext();
            else 
                mNextScroll.setStateEnd();
        }

        /**
         * Scroll to PhaseIndicator phase with number <code>num</code>
         * @param num The zero based start
         */
        protected void scrollTo(int num) {
            if (T.race("PHASE"))
                T.race("PHASE", "WdpPhaseScrollPane.scrollTo(" + num + ")");

            // The number is clamped into 0 .. count-1. With no phases it becomes -1 and nothing is
            // scrolled.
            int phaseCount = getPhasesCount();
            if (num < 0) {
                num = 0;
            } else if (num >= phaseCount) {
                num = phaseCount-1;
            }

            if (num >= 0 && num < phaseCount) {
                WdpPhase phase = getPhase(num);
                Rectangle rect = phase.getBounds();
                // The scroll value is the phase's x plus its icon width, not its left edge. For
                // example, a phase at x=120 with a 16 px icon scrolls to 136. The prev-enable test
                // and getPhaseAtPos rely on this offset.
                int x = rect.x + phase.getIconWidth();
                getHorizontalScrollBar().setValue(x);
            }
        }

        /**
         * Get the phase at a certain position in pixels.
         *
         * @param x    The x position 0 ... (Size of phase panel)
         * @return     The phase at that position, -1 if no phase.
         */
        private int getPhaseAtPos(int x) {
            // Hidden phases are skipped, so a position over one yields -1.
            for (int i = 0; i < getPhasesCount(); i++) {
                WdpPhase phase = getPhase(i);

                if (phase.isVisible()){
                    Rectangle rect = phase.getBounds();
                    if (rect.x <= x && x < (rect.x+rect.width))
                        return i;
                }
            }

            return -1;
        }

        /**
         * Scroll to the previous phase.
         * Finds the phase at the current scrollpos and scrolls to the one before it.
         */
        private void scrollPrev() {
            // Current scroll position
            int scrollVal = getHorizontalScrollBar().getValue();
            // Current phaseindex at this position
            int currPhaseIdx = getPhaseAtPos(scrollVal);

            // The current position lies inside phase i because of the icon offset, so this steps
            // to i-1. Inside phase 0 or a gap, the view returns to 0 if it is not already there.
            if (currPhaseIdx > 0) {
                // scroll to previous phase
                --currPhaseIdx;
                scrollTo(currPhaseIdx);
            } else if (scrollVal > 0) {
                // scroll to start position
                getHorizontalScrollBar().setValue(0);
            }
        }

        /**
         * Scroll to the next phase.
         * Finds the phase at the current scrollpos and scrolls to the one after it.
         */
        private void scrollNext() {
            // Current scroll position
            int scrollVal = getHorizontalScrollBar().getValue();
            // Current phaseindex at this position
            int currPhaseIdx = getPhaseAtPos(scrollVal);


            // A position in a gap gives -1, so this scrolls to phase 0.
            if (currPhaseIdx < getPhasesCount()-1) {
                // scroll to next phase
                ++currPhaseIdx;
                scrollTo(currPhaseIdx);
            }
        }
    }

    /** Scroll button that is not focusable itself.
    */
    class ScrollJButton extends WdpJButton {
      public ScrollJButton(Icon icon) {
        super(icon);
	// The button never takes focus by mouse or tab.
	super.setFocusable(false);
      }
      
	/* Traversal keys are enabled when focused or in accessibility modus.
	 */
	public boolean getFocusTraversalKeysEnabled() {
	    
	    // Traversal keys work only while the button owns focus or in accessibility mode.
	    if (isFocusOwner())
		return true;
	    
	    return GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus();
	}       

    }

    /**
     * Implement interface WdpStateChangedListener.
     * Get informed when phases are clicked.
     * @param ev event which tells which phase that was clicked.
     */
    public void wdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo info) {
        if (ev.getSource() instanceof WdpPhase) {
            WdpPhase phase = (WdpPhase)ev.getSource();

            // The selected id is stored even when disabled, but no phase's selected flag is
            // changed here and nothing is forwarded while disabled.
            mSelectedPhase = phase.getId();

            if (!isEnabled()) {
                return;
            }

            WdpStateChangedEvent newEv = new WdpStateChangedEvent(this);

            // The phase is looked up again by id; when no phase has that id, no event is fired.
            WdpPhase thePhase = getSelectedPhase();

            // Return if selected phase is not found.
            if (thePhase == null)
                return;
            
            newEv.addParameter(thePhase.getId());

            // Only if we have multiplePhases
            if (thePhase instanceof WdpMultiplePhase) {
                // Multiple phases need a non-null info: its element index selects the element key
                // sent as the second parameter.
                int idx = info.getElementIndex();
                newEv.addParameter(info.getDataSourceKey().dumpElementKey(idx));
            }
            // The original ResolutionInfo is passed on unchanged.
            fireWdpStateChanged(newEv, info);
        }
    }

    /**
     * Returns the extended tooltip text.
     *
     * @return The toolTipText value
     */
    public String getToolTipText() {
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }


    /** 
     * Overrides the JComponents method to scroll to the first visible phase.
     */
    protected void validateTree() {
        // Phase bounds are only valid after layout, so the scroll to the first visible phase is
        // redone after every validation. This overrides any manual scroll position.
        super.validateTree();
        scrollToFirstVisiblePhase();
    }

    /**
     * Register a listener
     * @param listener the WdpStateChangedListener to be registered
     */
    public void addStateChangedListener(WdpStateChangedListener listener) {
        listenerList.add(WdpStateChangedListener.class, listener);
    }

    /**
     * Remove a listener.
     * @param listener the WdpStateChangedListener to be removed
     */
    public void removeStateChangedListener(WdpStateChangedListener listener) {
        listenerList.remove(WdpStateChangedListener.class, listener);
    }

    /**
     * Inform listeners about an event
     * @param ev the WdpStateChangedEvent of interest to events received
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo info) {
        // Guaranteed to return a non-null array
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Process the listeners last to first, notify those
        // that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, info);
        }
    }

    public boolean requestFocusInWindow() {
        return super.requestFocusInWindow();
    }

    /**
     * Handles mouse click <code>Event</code>.
     * @param e <code>MouseEvent</code>
     */
    public void mouseClicked(MouseEvent e) {
        // Clicks only request focus and are consumed while the indicator is enabled.
        if (isEnabled()) {
            requestFocusInWindow();
            e.consume();
        }
    }

    public void mousePressed (MouseEvent e) {
        // Empty
    }

    public void mouseReleased (MouseEvent e) {
        // Empty
    }

    public void mouseEntered (MouseEvent e) {
        // Empty
    }

    public void mouseExited (MouseEvent e) {
        // Empty
    }

    /** 
     *  Returns the traversal key set modified for this grouping container.
     */
    public Set<AWTKeyStroke> getFocusTraversalKeys (int id) {
        return GuiTraversalKeys.getModifiedTraversalSet(this, super.getFocusTraversalKeys(id), id, 1, false);
    }

    /**
     * The indicator is always focusable as a group, whatever its enabled state.
     */
    public boolean isFocusable () {
        return true;
    }

    public boolean getFocusTraversalKeysEnabled () {
        return true;
    }

    public boolean isFocusTraversable () {
        return isFocusable();
    }

    // Groupingcontainer-implementation
    public boolean isGroupingContainer () {
        return true;
    }

    public boolean shouldMindComponentsOnSameLevel () {
        return false;
    }


    /**
     * Only stored here; other code reads it through isInitialFocused.
     */
    public void setInitialFocused(boolean initialFocused) {
        mInitialFocused = initialFocused;
    }

    public boolean isInitialFocused() {
        return mInitialFocused;
    }

    public String getComponentKey () {
        return "AccUR.Phaseindicator";
    }

    public boolean shouldReceiveEndMarker () {
        return false;
    }

    public AccWdpContextDispatcherFactory getContextDispatcher () {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /**
     * @return The Accessible Version of this Component
     */
    public AccessibleContext getAccessibleContext () {
        // Created once on first request and then reused.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpPhaseIndicator(getComponentKey());
        }
        return accessibleContext;
    }

    protected class AccessibleWdpPhaseIndicator extends JPanel.AccessibleJPanel {

        String mKey;
            
        public AccessibleWdpPhaseIndicator(String componentKey) {
            super();
            mKey = componentKey;
        }

        public String getAccessibleName () {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            // The default Swing name is handed to the dispatcher along with the component key.
            String ret = acd.getAccName(mKey, WdpPhaseIndicator.this, super.getAccessibleName());
            
            return ret;
        }

        /**
         * @return The accessible description of the component.
         */
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            String ret = acd.getAccDescription(mKey, WdpPhaseIndicator.this, super.getAccessibleDescription());
           
            return ret; 
        }

        public AccessibleRole getAccessibleRole () {
            return AccessibleRole.GROUP_BOX;
        }
    }


    public Dimension getWdpSize(int width, int height) {

        Dimension dim = this.getPreferredSize();
        dim.width = width;
        // The requested width replaces the value that getPreferredSize just stored in maxWidth.
        maxWidth = dim.width;

        return dim;
    }
}
