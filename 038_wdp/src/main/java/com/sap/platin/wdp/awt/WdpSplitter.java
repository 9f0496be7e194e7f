package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.SashPositionMode;
import com.sap.platin.wdp.api.Standard.SplitterBorder;
import com.sap.platin.wdp.api.Standard.SplitterCollapseDirection;
import com.sap.platin.wdp.awt.swing.WdpJPanel;
import com.sap.platin.wdp.control.Standard.SplitterViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Container for two components which are separated by a draggable splitter.
 */
public class WdpSplitter extends WdpUIElementContainer implements SplitterViewI, WdpResetI, WdpStateChangedSourceI {

    /**
     * JSplitPane subcomponent.
     */
    private SplitPane mSplitPane = null;
    /**
     * Panel which should hold the first child element.
     */
    private SplitPaneChild mLeftPanel = null;
    /**
     * Panel which should hold the second child element.
     */
    private SplitPaneChild mRightPanel = null;
    /**
     * Is the splitter vertical?
     */
    private boolean mVertical = true;
    /**
     * Number representing the sash position.
     * @see setSashPosition
     */
    private int mSashPosition = -1;
    /**
     * Mode for interpreting the current sash position.
     * @see setSashPositionMode
     */
    private SashPositionMode mSashPositionMode = null;
    /**
     * Is the splitter currently collapsed?
     * @see setCollapsed
     */
    private boolean mCollapsed = false;
    /**
     * Current collapse mode.
     * @see setCollapsedDirection
     */
    private SplitterCollapseDirection mCollapseDirection = null;

    /**
     * Defines the border of the splitter
     */
    private SplitterBorder mSplitterBorder = SplitterBorder.NONE;

    /**
     * Constructor: Create a new splitter.
     */
    public WdpSplitter() {
        init();
    }

    /**
     * Adds the specified component to the splitter pane.
     * @param comp the component to be added
     * @param constr the constraint; "FIRST" or "SECOND"
     * @see javax.swing.JSplitPane#add(Component comp, Object constr)
     */
    public void add(Component comp, Object constr) {
        // Any other constraint, including null, is silently ignored, so the component is not added
        // anywhere.
        if ("FIRST".equals(constr)) {
            mLeftPanel.add(comp);
        }

        if ("SECOND".equals(constr)) {
            mRightPanel.add(comp);
        }
    }

    /**
     * Adds a listener which will receive state changed events for the splitter.
     * @param l the listener
     * @see com.sap.platin.wdp.event.WdpStateChangedListener
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Removes a state changed listener from the splitter.
     * @param l the listener
     * @see com.sap.platin.wdp.event.WdpStateChangedListener
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Resets the splitter.
     * @see WdpResetI#reset()
     */
    public void reset() {
        mLeftPanel.reset();
        mRightPanel.reset();
        mSplitPane.reset();
    }

    /**
     * This operations is the same as reset();
     * @see #reset()
     * @param cmp the component to reset
     */
    public void reset(WdpComponent cmp) {
        reset();
    }

    public void setTooltip(String tooltip) {
        mSplitPane.setToolTipText(tooltip);
    }

    /**
     * Causes the sash position to be set up again on the next layout.
     * @see com.sap.platin.wdp.control.Standard.SplitterViewI#invalidateSashPosition()
     */
    public void invalidateSashPosition() {
        mSplitPane.invalidateSashPosition();
    }

    /**
     * Set splitter border style.
     * @see Standard.SplitterBorder
     */
    public void setBorder(SplitterBorder border) {
        SplitterBorder oldValue = mSplitterBorder;
        mSplitterBorder = border;
        // Fires on the split pane, not on this container, so a property listener on the pane or
        // its UI sees "splitborder"; oldValue is dereferenced, and border must not be null or
        // intValue() throws.
        mSplitPane.firePropertyChange("splitborder", oldValue.intValue(), mSplitterBorder.intValue());
    }

    /**
     * @see com.sap.platin.wdp.awt.WdpUIElementContainer#setLocalWidth(WdpSize)
     */
    public void setLocalWidth(WdpSize _width) {
        if (_width == null) {
            // A null width becomes WdpSize(100.0, 3) instead of reaching the superclass as null.
            _width = new WdpSize(100.0, 3);
        }
        super.setLocalWidth(_width);
    }

    /**
     * Set the collapsed property.
     * @param isCollapsed true, if the splitter is collapsed
     * @see com.sap.platin.wdp.control.Standard.SplitterViewI#setCollapsed(boolean)
     */
    public void setCollapsed(boolean isCollapsed) {
        // Only stores the flag; the divider moves on the next layout after
        // invalidateSashPosition().
        mCollapsed = isCollapsed;
    }

    /**
     * Set the collapse direction property.
     * @param direction the new collapse direction
     * @see com.sap.platin.wdp.control.Standard.SplitterViewI#setCollapsedDirection(SplitterCollapseDirection)
     */
    public void setCollapsedDirection(SplitterCollapseDirection direction) {
        mCollapseDirection = direction;
    }

    /**
     * Sets the sash position property.
     * @param position the new position
     * @see com.sap.platin.wdp.control.Standard.SplitterViewI#setSashPosition(int)
     */
    public void setSashPosition(int position) {
        // Only stored here; -1 or any negative value makes setupSashPosition leave the divider at
        // 0.
        mSashPosition = position;
    }

    /**
     * Sets the sash position mode property.
     * @param mode the new position mode
     * @see com.sap.platin.wdp.control.Standard.SplitterViewI#setSashPositionMode(SashPositionMode)
     */
    public void setSashPositionMode(SashPositionMode mode) {
        mSashPositionMode = mode;
    }

    /**
     * Sets the splitter to be vertical or horizontal.
     * @param isVertical true, if the splitter is to be set vertical.
     */
    public void setSplitterVertical(boolean isVertical) {
        mVertical = isVertical;

        // A "vertical" splitter has a vertical divider bar, so its children sit side by side,
        // which is JSplitPane's HORIZONTAL_SPLIT.
        if (isVertical) {
            mSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        }
        else {
            mSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        }
    }

    /**
     * Internal initialization of the splitter.
     */
    private void init() {
        setOpaque(false);
        setLayout(new BorderLayout());

        mLeftPanel = new SplitPaneChild();
        mRightPanel = new SplitPaneChild();
        // Both panels must exist before the split pane is built, since it is handed them as its
        // two sides; orientation starts horizontal-split, matching the default mVertical of true.
        mSplitPane = new SplitPane(JSplitPane.HORIZONTAL_SPLIT, mLeftPanel, mRightPanel);
        add(mSplitPane);
    }

    /**
     * Notify all registered state changed listeners
     * @param ev a WdpStateChangedEvent containing all the relevant information
     */
    private void fireStateChangedEvent(WdpStateChangedEvent ev) {
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);

        // Listeners are notified last-registered first.
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
        }
    }

    /** Implementation of the actual SplitPane, which handles the superordinate events. */
    class SplitPane extends JSplitPane implements PropertyChangeListener {

        private static final String uiClassID = "WdpSplitPaneUI";

        /* flag whether the sash position shall be reset */
        private boolean mResetSashPosition = false;

        /* Handler class for the splitter */
        private ComponentListener mComponentHandler;

        /**
         * Returns the name of the L&F class that renders this component.
         *
         * @return  the string "WdpSplitPaneUI"
         * @see JComponent#getUIClassID
         * @see UIDefaults#getUI
         */
        public String getUIClassID() {
            return uiClassID;
        }

        /** Create a new SplitPane with the given orientation and elements. */
        public SplitPane(int orientation, Component c1, Component c2) {
            super (orientation, c1, c2);
            setContinuousLayout(false);
            addPropertyChangeListener(this);
            mComponentHandler = new ComponentAdapter()
                {
                    public void componentResized(ComponentEvent e)
                    {
                        // mCollapseDirection is read without a null check, so setCollapsed(true)
                        // must come with a direction set, or a resize throws.
                        if (mCollapsed && mCollapseDirection.intValue() != SplitterCollapseDirection.NONE_VALUE)
                        {
                            // A parent component has been resized. When we are collapsed, we have to
                            // recalculate our sashPosition, since it is relative to the full width
                            // (and the divider currently has a fixed absolute position). This
                            // computation can only be done by JSplitPane in doLayout(), thus we need
                            // to cause revalidation and rerender.
                            mResetSashPosition = true;
                            revalidate();
                        }
                    }
                };
            addComponentListener(mComponentHandler);

        }

        /** Reset the component. */
        public void reset() {
            // Detaching the listener first keeps removeAll from firing divider updates into a
            // splitter being reset.
            removePropertyChangeListener(this);
            removeAll();
        }

        /**
         * Causes the splitter pane to be re-rendered with new sash position
         */
        public void invalidateSashPosition() {
            mResetSashPosition = true;

            if (T.race("WDPSPLITTER")) { T.race("WDPSPLITTER", "SplitPane.invalidateSashPosition()"); }
            revalidate();
        }

        public void propertyChange(PropertyChangeEvent evt) {
            if (T.race("WDPSPLITTER")) { T.race("WDPSPLITTER", "SplitPane.propertyChange(" + evt.getPropertyName() + "): " + evt.getNewValue()); }
            // A user drag while collapsed expands the splitter: state event type 1 carries the new
            // collapsed flag, then type 2 carries the recomputed sash position.
            if ("userDividerLocation".equals(evt.getPropertyName()) && mCollapsed) {
                /* Toggle the collapsed property since the user changed the divider location */
                mCollapsed = !mCollapsed;

                /* Notify the interested parties of this change */
                WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 1);
                ev.addParameter(mCollapsed);
                fireStateChangedEvent(ev);

                /* Update the sash position and notify the listeners */
                mSashPosition = computeSashPosition(((Integer)evt.getNewValue()).intValue());
                ev = new WdpStateChangedEvent(this, 2);
                ev.addParameter(mSashPosition);
                fireStateChangedEvent(ev);
            }

            // Any divider move, by user or by setupSashPosition, reports the position in the
            // current mode's units as event type 2.
            if (JSplitPane.DIVIDER_LOCATION_PROPERTY.equals(evt.getPropertyName())) {
                /* Update the local sash position value and notify the listeners, since
                 * the divider location has changed.
                 */
                mSashPosition = computeSashPosition(-1);
                WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 2);
                ev.addParameter(mSashPosition);
                fireStateChangedEvent(ev);
            }
        }

        public void doLayout() {
            // The sash is placed after the superclass layout so getWidth and getHeight already
            // hold the final size.
            super.doLayout();
            if (mResetSashPosition) {
                if (T.race("WDPSPLITTER")) { T.race("WDPSPLITTER", "SplitPane.doLayout() and set new divider position"); }
                // The flag is cleared before setupSashPosition, because setDividerLocation
                // triggers another layout that must not repeat this.
                mResetSashPosition = false;
                setupSashPosition();
                /* Re-establish proper size without having to wait for another resize;
                 * done in a delayed way.
                 */
                SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            revalidate();
                        }
                    });
            }
        }

        /**
         * @see java.awt.Component#getMinimumSize()
         */
        public Dimension getMinimumSize() {
            // The values have to be combined differently depending on the orientation
            Insets insets = getInsets();
            Dimension retVal = new Dimension(0, 0);
            Dimension leftMin = mLeftPanel.getRealMinimumSize();
            Dimension rightMin = mRightPanel.getRealMinimumSize();
            if (mVertical) {
                // Side by side: width uses the larger child minimum plus the divider, not the sum,
                // because SplitPaneChild reports 0x0 to JSplitPane and may shrink.
                retVal.width = insets.left + insets.right + Math.max(leftMin.width, rightMin.width) + getDividerSize();
                retVal.height = insets.top + insets.bottom + Math.max(leftMin.height, rightMin.height);
            }
            else {
                retVal.width = insets.left + insets.right + Math.max(leftMin.width, rightMin.width);
                retVal.height = insets.top + insets.bottom + Math.max(leftMin.height, rightMin.height) + getDividerSize();
            }
            return retVal;
        }

        /**
         * @see java.awt.Component#getPreferredSize()
         */
        public Dimension getPreferredSize() {
            // The values have to be combined differently depending on the orientation
            Insets insets = getInsets();
            Dimension retVal = new Dimension(0, 0);
            Dimension leftPref = mLeftPanel.getPreferredSize();
            Dimension rightPref = mRightPanel.getPreferredSize();
            if (mVertical) {
                // Preferred size sums the children along the split axis; e.g. 200 + 300 + divider
                // 8 + insets 0 gives width 508.
                retVal.width = insets.left + insets.right + leftPref.width + rightPref.width + getDividerSize();
                retVal.height = insets.top + insets.bottom + Math.max(leftPref.height, rightPref.height);
            }
            else {
                retVal.width = insets.left + insets.right + Math.max(leftPref.width, rightPref.width);
                retVal.height = insets.top + insets.bottom + leftPref.height + rightPref.height + getDividerSize();
            }
            return retVal;
        }

        /**
         * @see java.awt.Component#getMaximumSize()
         * This returns the preferred size of the underlying JSplitPane.
         */
        public Dimension getMaximumSize() {
            // Maximum is the JSplitPane's own preferred size, not the one overridden above.
            return super.getPreferredSize();
        }

        /**
         * This method computes the sash position according to the current mode from the passed
         * real sash position value which is an absolute number of pixels.
         * @param realSashPosition the real sash position, or -1 if the currently set dividerlocation
         * shall be used.
         * @return a new sash position, based on the currently set mode of the splitter
         */
        private int computeSashPosition(int realSashPosition) {
            Insets insets = getInsets();
            int sashPosition = 0;
            // 1) We are collapsed: the sash position remains the one that was set via
            // setSashPosition().
            if (mCollapsed && mCollapseDirection.intValue() != SplitterCollapseDirection.NONE_VALUE) {
                // While collapsed the divider sits at an edge, so the last requested position is
                // kept to restore on expanding.
                sashPosition = mSashPosition;
            }
            else {
                // A negative value means that the currently set divider location is used.
                if (realSashPosition < 0) {
                    realSashPosition = getDividerLocation();
                }
                // 2) We are *not* collapsed, and we have to calculate the position according to the
                // current mode we are in.
                switch (mSashPositionMode.intValue()) {
                    // Percentage of the available size
                    case SashPositionMode.PERCENT_VALUE :
                        float realSize = 0.0f;
                        int dividerOffset = getDividerSize() / 2;

                        if (mVertical) {
                            realSize = (float)Math.max(0, getWidth() - (insets.left + insets.right));
                            // Percent from the divider centre: location 196, divider 8, width 400
                            // gives (196+4)*100/400 = 50. A zero width makes realSize 0 and the
                            // float division gives a huge int.
                            sashPosition = (int)(((realSashPosition + dividerOffset) * 100.0) / realSize + 0.5);
                        }
                        else {
                            realSize = (float)Math.max(0, getHeight() - (insets.top + insets.bottom));
                            sashPosition = (int)(((realSashPosition + dividerOffset) * 100.0) / realSize + 0.5);
                        }
                        break;

                    // Distance from the left/top edge
                    case SashPositionMode.ABSOLUTEFROMBEGIN_VALUE :
                        if (mVertical) {
                            sashPosition = Math.max(0, realSashPosition - insets.left);
                        }
                        else {
                            sashPosition = Math.max(0, realSashPosition - insets.top);
                        }
                        break;

                    // Distance from the right/bottom edge
                    case SashPositionMode.ABSOLUTEFROMEND_VALUE :
                        if (mVertical) {
                            // Counts from the far edge: width 400, location 300, right inset 0
                            // gives 100.
                            sashPosition = Math.max(insets.left, getWidth() - (realSashPosition + insets.right));
                        }
                        else {
                            sashPosition = Math.max(insets.top, getHeight() - (realSashPosition + insets.bottom));
                        }
                        break;
                }

            }
            return sashPosition;
        }

        /**
         * Sets up divider (sash) position for the split pane.
         */
        private void setupSashPosition() {
            int sashPosition = 0;
            Insets insets = WdpSplitter.this.mSplitPane.getInsets();

            // Until mode, direction and a non-negative position are all set, the divider goes to
            // 0.
            if (mSashPositionMode == null || mSashPosition < 0 || mCollapseDirection == null)
            {
                // Not correct, ignore
            }
            else if (mCollapsed && mCollapseDirection.intValue() != SplitterCollapseDirection.NONE_VALUE)
            {
                switch (mCollapseDirection.intValue())
                {
                    case SplitterCollapseDirection.PREVIOUS_VALUE :
                        if (mVertical) {
                            sashPosition = insets.left;
                        }
                        else {
                            sashPosition = insets.top;
                        }
                        break;
                    case SplitterCollapseDirection.NEXT_VALUE :
                        if (mVertical) {
                            // Collapsed towards the end: divider put just inside the far edge,
                            // never before the leading inset.
                            sashPosition = Math.max(insets.left, getWidth() - (insets.right + WdpSplitter.this.mSplitPane.getDividerSize()));
                        }
                        else {
                            sashPosition = Math.max(insets.top, getHeight() - (insets.bottom + WdpSplitter.this.mSplitPane.getDividerSize()));
                        }
                        break;
                }
            }
            else
            {
                // We are extended: the sash position depends on the mode
                switch (mSashPositionMode.intValue()) {
                    // Percentage of the available size
                    case SashPositionMode.PERCENT_VALUE :
                        {
                        float realSize = 0.0f;
                        int dividerOffset = WdpSplitter.this.mSplitPane.getDividerSize() / 2;

                        if (mVertical) {
                            realSize = (float)Math.max(0, this.getWidth() - (insets.left + insets.right));
                            // Inverse of mode 0 in computeSashPosition: 50% of 400 minus divider
                            // offset 4 gives 196. The vertical branch subtracts after rounding to
                            // int, the other before.
                            sashPosition = Math.max(insets.left, (int)((realSize * mSashPosition) / 100.0f + 0.5f) - dividerOffset);
                        }
                        else {
                            realSize = (float)Math.max(0, this.getHeight() - (insets.top + insets.bottom));
                            sashPosition = Math.max(insets.top, (int)((realSize * mSashPosition) / 100.0f + 0.5f - dividerOffset));
                        }
                        break;
                        }


                    // The sash position starts from 0 at the leading position (left or top)
                    case SashPositionMode.ABSOLUTEFROMBEGIN_VALUE :
                        if (mVertical) {
                            // Mode 1 is an offset from the leading inset; negative offsets clamp
                            // to the inset.
                            sashPosition = Math.max(insets.left, insets.left + mSashPosition);
                        }
                        else {
                            sashPosition = Math.max(insets.top, insets.top + mSashPosition);
                        }
                        break;

                    // The sash position counts backwards from the right/bottom
                    case SashPositionMode.ABSOLUTEFROMEND_VALUE :
                        if (mVertical) {
                            // Mode 2 counts back from the far edge: width 400, right inset 0,
                            // position 100 gives 300.
                            sashPosition = Math.max(insets.left, getWidth() - (insets.right + mSashPosition));
                        }
                        else {
                            sashPosition = Math.max(insets.top, getHeight() - (insets.bottom + mSashPosition));
                        }
                        break;

                }

            }

            // Now set the divider position to calculate the correct collapsed/extended values
            WdpSplitter.this.mSplitPane.setDividerLocation(sashPosition);
            if (T.race("WDPSPLITTER")) { T.race("WDPSPLITTER", "WdpSplitter.setupSashPosition() sashPos: " + sashPosition + ", realPos: " + WdpSplitter.this.mSplitPane.getDividerLocation()); }
        }

    } // end of class SplitPane

    /**
     * Panel which holds one component of the SplitPane.
     * Overwrites the minimum size
     */
    class SplitPaneChild extends WdpJPanel {
        /**
         * Create a new SplitPaneChild Component.
         */
        public SplitPaneChild() {
            setLayout(new BorderLayout());
        }

        /**
         * Reset the component.
         */
        public void reset() {
            removeAll();
        }

        /**
         * Gets the actual minimum size for the SplitPaneChild.
         * @return the width and height dimensions
         */
        public Dimension getRealMinimumSize() {
            return super.getMinimumSize();
        }

        /**
         * Gets the minimum size for the SplitPaneChild.
         * Needed to allow a one pixel movement of the divider bar
         * @return the width and height dimensions
         */
        public Dimension getMinimumSize() {
            // Reporting 0x0 lets JSplitPane drag the divider anywhere; real minimums are read via
            // getRealMinimumSize.
            return new Dimension(0, 0);
        }
    } // end of class SplitPaneChild
} // end of class WdpSplitter
