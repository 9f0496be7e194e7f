/*
 * Lays out a Swing toolbar as two wrapping panels: one sits at the leading edge and one at the
 * trailing edge, and each ends in an open/close button that shows or hides collapsible items.
 * Components arrive through add with a "ToolBarLeft" or "ToolBarRight" constraint and go into the
 * matching panel, followed by that side's button. Collapsible items start hidden at zero size.
 * Clicking a button swaps its icon and rescans that panel, and doLayout rescans both panels on
 * every pass, so the button icon is the shared open/closed state for its side. Enabling is ANDed
 * with a separate Wdp-level flag, while wrapping and Wdp enabling reach the panels as property
 * changes.
 */
package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.layout.WdpAwtComponentSizeI;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJWrappingPanel;
import com.sap.platin.wdp.control.Standard.ToolBarViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * <code>WdpToolBar</code> is an implementation of a tool bar and is
 * used to display a row of toolbar buttons and can be divided into two sections - left and 
 * right. 
 *
 */
public class WdpToolBar extends JPanel
                        implements ToolBarViewI, WdpResetI, ActionListener, GroupContainerI,
                                   WdpAwtComponentSizeI {
    
    private static final String uiClassID = "WdpToolBarUI";
    /**
     * The only two constraint strings accepted by add and getResponsibleContainer. Any other value
     * gets no panel.
     */
    private final static String kToolBarLeft = "ToolBarLeft";
    private final static String kToolBarRight = "ToolBarRight";
    /**
     * Starts empty and is handed to the context dispatcher when the accessible name is requested.
     */
    private String mAccessibleName = "";
    /**
     * Stored only here. Changes reach the panels as the "wrapping" property change.
     */
    private boolean mWrapping;
    private WdpJWrappingPanel mLeftPanel = null;
    private WdpJWrappingPanel mRightPanel = null;
    /**
     * Each button is kept as the last child of its own panel and is visible only while that panel
     * holds a collapsible component.
     */
    private WdpToolBarJButton mLeftOpenCloseButton;
    private WdpToolBarJButton mRightOpenCloseButton;
    /**
     * Instance initializers run before the constructor body, so both icons exist when
     * createDefaultRenderer sets up the buttons. Comparing a button's icon with mClosedIcon is how
     * every method tells whether a side is closed.
     */
    Icon mClosedIcon = ResManager.getIcon(this, "Ur.ToolBar.closedImage");
    Icon mOpenedIcon = ResManager.getIcon(this, "Ur.ToolBar.openedImage");

    /**
     * Defaults to false, so setEnabled(true) leaves the toolbar disabled until setWdpEnabled(true)
     * or reset has set this flag.
     */
    private boolean mWdpEnabled;
    private Visibility mVisibility;
    /**
     * Recomputed by every scan in updateCollapsibleCoponents, which resets the flag for the
     * scanned side to false and sets it again only if a collapsible child is found.
     */
    private boolean mHasCollapsibleCompLeft;
    private boolean mHasCollapsibleCompRight;
    
    /**
     * The panels and buttons must exist before anything else runs, because setEnabled, doLayout
     * and add all dereference them.
     */
    public WdpToolBar() {
        super();
        createDefaultRenderer();
        registerTooltip();
    }
    
    public String getUIClassID() {
        return uiClassID;
    }

    public void setLayout(LayoutManager mgr) {
        super.setLayout(mgr);
    }

    /**
     * Before every layout pass both sides are re-scanned, so a collapsible component added or
     * toggled since the last pass is hidden again while its side is closed, and the open/close
     * button of that side is shown only while the side holds at least one collapsible component.
     * The open state of each side is taken from its button icon, so an opened side stays open
     * across layouts.
     */
    public void doLayout() {
        updateCollapsibleCoponents(mLeftPanel, mLeftOpenCloseButton.getIcon() != mClosedIcon);
        updateCollapsibleCoponents(mRightPanel, mRightOpenCloseButton.getIcon() != mClosedIcon);
        super.doLayout();
    }

    /**
     * We have to check here, if the WdpComponent is enabled. When the component
     * is not enabled, we disable the components.
     * @param enabled <code>enabled</code> flag 
     */
    public void setEnabled(boolean enabled) {
        // The request is ANDed with the Wdp flag. For example, with mWdpEnabled false,
        // setEnabled(true) calls super.setEnabled(false), and both panels copy that result.
        super.setEnabled(enabled && mWdpEnabled);
        mLeftPanel.setEnabled(isEnabled());
        mRightPanel.setEnabled(isEnabled());
    }
    
    /**
     * Requires mClosedIcon to be set already, since setupButtons assigns it to both buttons.
     */
    public void createDefaultRenderer() {
        mLeftPanel = new WdpJWrappingPanel();
        mRightPanel = new WdpJWrappingPanel();
        // Both wrapping panels listen to this toolbar's property changes, so "wrapping" and
        // "wdpenabled" events reach them. reset() keeps these listeners.
        addPropertyChangeListener(mLeftPanel);
        addPropertyChangeListener(mRightPanel);
        
        // Create the buttons
        createButtons();

        mLeftPanel.setOpaque(false);
        mRightPanel.setOpaque(false);

        // The layout is installed before the panels are added, so the adds go through
        // ToolBarLayout, which ignores the BorderLayout strings. Adding left first makes it child
        // 0 and right child 1, which is the order layoutContainer relies on. super.add is needed
        // because this class's add(Component, Object) accepts only the toolbar constraint strings
        // and would reject "West" and "East".
        setLayout(new ToolBarLayout()); 
        super.add(mLeftPanel, BorderLayout.WEST);
        super.add(mRightPanel, BorderLayout.EAST);
    }
    
    /**
     * In this renderer there is no output shown, so there is nothing to show in the tooltip.
     */
    private void registerTooltip() {
        // First ask for the inputmap and all parent maps till we found any.
        // If we does not found any, than we create one and add one faked entry
        InputMap map = getInputMap();
        while (map != null && map.size() == 0) {
            // Look for all parent input maps
            map = map.getParent();
        }
        if (map == null) {
            // Only if there is really no inputmap, create your own and add one faked entry.
            // If a inputmap exists, you would overwrite it and they may be entries in it.
            map = new InputMap();
            map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 65407),
                    "thisIsAFakedInputMapEntry_WdpToolBar_registerTooltip");
            setInputMap(JComponent.WHEN_FOCUSED, map);
        }

        // now registers the tooltip manager
        setToolTipText("");
    }

    /**
     * Each button reports clicks to this toolbar's actionPerformed and stays hidden until a
     * collapsible component arrives on its side.
     */
    public void createButtons() {
        mLeftOpenCloseButton = new WdpToolBarJButton();
        mRightOpenCloseButton = new WdpToolBarJButton();
        mLeftOpenCloseButton.setVisible(false);
        mRightOpenCloseButton.setVisible(false);
        mLeftOpenCloseButton.addActionListener(this);
        mRightOpenCloseButton.addActionListener(this);
        setupButtons();
    }
    
    /**
     * Puts both sides into the closed state and sets the action commands that actionPerformed
     * matches against.
     */
    public void setupButtons() {
        mLeftOpenCloseButton.setVisible(false);
        mRightOpenCloseButton.setVisible(false);
        mLeftOpenCloseButton.setMargin(ResManager.getInsets(this, "Ur.ToolBar.buttonPadding"));
        mRightOpenCloseButton.setMargin(ResManager.getInsets(this, "Ur.ToolBar.buttonPadding"));                           
        mLeftOpenCloseButton.setActionCommand("LeftToolBar");
        mRightOpenCloseButton.setActionCommand("RightToolBar");
        mLeftOpenCloseButton.setIcon(mClosedIcon);
        mRightOpenCloseButton.setIcon(mClosedIcon);
    }
    
    /**
     * Maps a constraint string to the panel for that side. A non-Component or an unknown
     * constraint yields null, and add treats null as a rejected constraint.
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component))
            return null;
    
        if (kToolBarLeft.equals(constraints))
            return mLeftPanel;
        else if (kToolBarRight.equals(constraints))
            return mRightPanel;
        else
            return null;
    }

    public void setWdpAccessibleName(String text) {
        mAccessibleName = text;
    }
    
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        // The old value is captured first so that both the utility call and the property change
        // can compare the old and new states.
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        // The toolbar's own listeners receive this, including both wrapping panels. Swing fires
        // nothing when the old and new values are equal.
        firePropertyChange("wdpenabled", oldValue, enabled);  
    }

    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;

        // A null visibility is stored but leaves the current Swing visibility as it is. An unknown
        // mode is traced and likewise changes nothing.
        if (visible != null) {
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    setVisible(false);
                    break;

                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    setVisible(true);
                    break;

                default: {
                    T.raceError("WdpToolBarSeparator.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
                }
            }
        }
    }

    public Visibility getWdpVisible() {
        return mVisibility;
    }    

    /**
     * @see ToolBarViewI#setWdpWrapping
     */    
    public void setWdpWrapping(boolean wrapping) {
        boolean oldValue = mWrapping;
        mWrapping = wrapping;
        // Delivered to both wrapping panels through the listeners added in createDefaultRenderer.
        // Setting the same value again fires no event.
        firePropertyChange("wrapping",
                                   oldValue, mWrapping);	
    }
    
    public boolean isWdpWrapping() {
    	return mWrapping;
    }

    //--------------------------------------------------------------------------
    // Implementation WdpResetI
    //--------------------------------------------------------------------------
    
    /**     
     * This is a reset method that can be called before this object is added
     * to the pool for future reusage. The method implementation should 
     * free all references to unneeded objects such as listeners, content 
     * etc. and reset all properties to the defaults.
     */
    public void reset() {
        // The panels and their property change listeners are kept, so the toolbar stays usable
        // after reset.
        // mWdpEnabled must be set before setEnabled, because setEnabled ANDs the request with this
        // flag.
        mWdpEnabled = true;
        setEnabled(true);
    }

    public void reset(WdpComponent component) {
        reset();
    }

    //--------------------------------------------------------------------------
    // Implementation ToolBarViewI
    //--------------------------------------------------------------------------
	
    public void add(Component comp, Object constraints) { 
        // Routes a component into the panel for its side. Anything other than a recognised String
        // constraint is traced and not added.
        if (constraints != null && (constraints instanceof String)) {
            Container container = (Container)getResponsibleContainer(comp, constraints);
            String cons = (String)constraints;                
            if (container != null) {
                if (cons.equals(kToolBarLeft)) {
                    if (T.race("TOOLBAR"))
                        T.race("TOOLBAR", "WdpToolBar.add() to the left.");
                    container.add(comp);
                    // Adding a component that already belongs to a container first removes it from
                    // there, so re-adding the button after every new component keeps it last in
                    // the left panel.
                    container.add(mLeftOpenCloseButton);
                    if (comp instanceof WdpCollapsibleI) {
                        if (((WdpCollapsibleI)comp).isCollapsible()) {
                            mLeftOpenCloseButton.setVisible(true);
                            // A collapsible item is hidden at zero size even if the left side is
                            // open at this moment. The next doLayout scan sees the opened icon and
                            // shows it again.
                            comp.setVisible(false);
                            comp.setPreferredSize(new Dimension(0,0));
                            comp.setMinimumSize(new Dimension(0,0));
                        }
                    }
                    return;
                } else if (cons.equals(kToolBarRight)) {
                    if (T.race("TOOLBAR"))
                        T.race("TOOLBAR", "WdpToolBar.add() to the right.");
                    container.add(comp);
                    // As on the left, the right button is re-appended so it stays the last child
                    // of its panel.
                    container.add(mRightOpenCloseButton);
                    if (comp instanceof WdpCollapsibleI) {
                        if (((WdpCollapsibleI)comp).isCollapsible()) {
                            mRightOpenCloseButton.setVisible(true);
                            comp.setVisible(false);
                            comp.setPreferredSize(new Dimension(0,0));
                            comp.setMinimumSize(new Dimension(0,0));
                        }
                    }
                    return;
                }
            }
            // Reached when the constraint is a String that names neither side.
            T.raceError("WdpToolBar.add() unknown constraints: " + cons);
        }
        T.raceError("WdpToolBar.add() no valid constraints: " + constraints);
        
    }

    public Container getLeftToolBar() {
        return mLeftPanel;
    }
        
    public Container getRightToolBar() {
        return mRightPanel;
    }
        
    /**
     * The action commands come from setupButtons. A click on a closed side switches it to the
     * opened icon and shows its collapsible items, and a click on an open side does the reverse.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("LeftToolBar")) {
            if (mLeftOpenCloseButton.getIcon().equals(mClosedIcon)) {
                mLeftOpenCloseButton.setIcon(mOpenedIcon);
                updateCollapsibleCoponents(mLeftPanel, true);
            } else {
                mLeftOpenCloseButton.setIcon(mClosedIcon);
                updateCollapsibleCoponents(mLeftPanel, false);
            }
        } else if (e.getActionCommand().equals("RightToolBar")) {
            if (mRightOpenCloseButton.getIcon().equals(mClosedIcon)) {
                mRightOpenCloseButton.setIcon(mOpenedIcon);
                updateCollapsibleCoponents(mRightPanel, true);
            } else {
                mRightOpenCloseButton.setIcon(mClosedIcon);
                updateCollapsibleCoponents(mRightPanel, false);
            }
        }    
    }
    
    /**
     * Rescans one panel. When showComp is false, every collapsible WdpCollapsibleI child is hidden
     * at zero size. Every other WdpCollapsibleI child, and all of them when showComp is true, is
     * shown with its size overrides cleared. Children that do not implement WdpCollapsibleI are
     * left as they are.
     */
    private void updateCollapsibleCoponents(Container container, boolean showComp) {
        if (container == mLeftPanel)
            mHasCollapsibleCompLeft = false;
        else
            mHasCollapsibleCompRight = false;
        
        // The flag for this side was cleared above, so a side whose last collapsible child has
        // gone ends the scan with its flag false.
        for (int i=0; i<container.getComponentCount(); i++) {
            Component currentComponent = container.getComponent(i);
            if (currentComponent instanceof WdpCollapsibleI) { 
                boolean compCollapsible = ((WdpCollapsibleI)currentComponent).isCollapsible();
                if (compCollapsible && container == mLeftPanel)
                    mHasCollapsibleCompLeft = true;
                else if (compCollapsible && container == mRightPanel)
                    mHasCollapsibleCompRight = true;
                
                if (!showComp && compCollapsible) {
                    currentComponent.setVisible(false);
                    currentComponent.setPreferredSize(new Dimension(0,0));
                    currentComponent.setMinimumSize(new Dimension(0,0));
                } else {
                    currentComponent.setVisible(true);
                    // Passing null lets the component compute its own preferred and minimum sizes
                    // again.
                    currentComponent.setPreferredSize(null);
                    currentComponent.setMinimumSize(null);
                }
            }
        }
        // With no collapsible child, the button is hidden and also set to zero size so that it
        // takes no width in the wrapping panel.
        if (container == mLeftPanel) {
            if (mHasCollapsibleCompLeft) {
                mLeftOpenCloseButton.setVisible(true);
                mLeftOpenCloseButton.setPreferredSize(null);
                mLeftOpenCloseButton.setMinimumSize(null);
            } else {
                mLeftOpenCloseButton.setVisible(false);
                mLeftOpenCloseButton.setPreferredSize(new Dimension(0,0));
                mLeftOpenCloseButton.setMinimumSize(new Dimension(0,0));
            }
        }
        if (container == mRightPanel) {
            if (mHasCollapsibleCompRight) {
                mRightOpenCloseButton.setVisible(true);
                mRightOpenCloseButton.setPreferredSize(null);
                mRightOpenCloseButton.setMinimumSize(null);
            } else {
                mRightOpenCloseButton.setVisible(false);
                mRightOpenCloseButton.setPreferredSize(new Dimension(0,0));
                mRightOpenCloseButton.setMinimumSize(new Dimension(0,0));
            }
        }    
    }

    
    //--------------------------------------------------------------------------
    // Implementation GroupContainerI
    //--------------------------------------------------------------------------
    public boolean isGroupingContainer() {
        // toolbars are always default container
        return true;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        // toolbar don't have a caption
        return false;
    }

    //--------------------------------------------------------------------------

    public void setInitialFocused(boolean b) {
        // nothing to do here
    }

    public boolean isInitialFocused() {
        return false;
    }

    public String getComponentKey() {
        return null;
    }
    
    public boolean shouldReceiveEndMarker() {
        return false;
    }

    // ---------------------------------------------------------------------------

    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /**
    * Is component 'focusable'?
    * @return true if this component is focusable
    */
    public boolean isFocusable() {
        // This stays true while the two panels added in createDefaultRenderer remain, because they
        // count as children.
        return getComponentCount() > 0;
    }


    /**
    * Do key events go (also) the the application?
    * @return true if events go to the application else false
    */
    public boolean getFocusTraversalKeysEnabled() {
        // In accessibility mode, traversal keys are always handled here. Otherwise they are
        // handled only while the toolbar itself owns focus.
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;
        }
        return isFocusOwner();
    }


    public boolean isFocusTraversable() {
        return isFocusable();
    }
    
    /**
     * customized button for WdpToolBar. Changes preferred size
     * to ensure correct dimensions of toolbar 
     */
    public class WdpToolBarJButton extends WdpJButton {
        
        /**
         * Keeps the button at least as wide as the configured button height and tall enough for
         * its content plus the focus border. For example, with a button height of 20, a base
         * preferred size of 16x16 and focus insets of 1 top and 1 bottom, the result is 20 wide
         * and max(20, 18) = 20 high.
         */
        public Dimension getPreferredSize() {
            Dimension retValue = super.getPreferredSize();
            retValue.width=Math.max(ResManager.getInt(this, "Ur.ToolBar.buttonHeight"),retValue.width);
            retValue.height=Math.max(ResManager.getInt(this, "Ur.ToolBar.buttonHeight"),
                                     retValue.height+UrBorders.UrFocusBorder.getInsets().top+UrBorders.UrFocusBorder.getInsets().bottom);
            
            return retValue;
        }
    }
    
    // ---------------------------------------------------------------------------
    // --- Implementation of ToolTipTextI override for using extended tooltips ---
    // ---------------------------------------------------------------------------

    public String getToolTipText() {
        // super.getToolTipText() returns the empty text set in registerTooltip. The extended text
        // is built by AccTooltipManager from that text and an extension bound to this toolbar.
        return AccTooltipManager.getExtendedTooltip(WdpToolBar.this, super.getToolTipText() , new AccWdpTooltipExtension(WdpToolBar.this));
    }


    public AccessibleContext getAccessibleContext() {
        // Created once on the first request and reused afterwards, with the fixed key
        // "AccUR.Toolbar".
        if ( accessibleContext == null ) {
            accessibleContext = new AccessibleWdpToolBar(
                "AccUR.Toolbar");
        }

        return accessibleContext;
    }
    
    protected class AccessibleWdpToolBar extends AccessibleJPanel
    {
        String mKey;
        public AccessibleWdpToolBar(String componentKey)
        {
            super();
            mKey = componentKey;
        }


        public String getAccessibleName () {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            // The dispatcher receives the key, this toolbar and the name set through
            // setWdpAccessibleName.
            return acd.getAccName(mKey, WdpToolBar.this,  mAccessibleName);
        }

        public String getAccessibleDescription () {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            // The description is resolved in the same way as the name, except that Swing's default
            // description is passed instead of mAccessibleName.
            return acd.getAccDescription(mKey, WdpToolBar.this,  super.getAccessibleDescription());
        }


         public AccessibleRole getAccessibleRole() {
            return AccessibleRole.TOOL_BAR;
        }

    }

    public Dimension getWdpPreferredSize(int maxWidthInPx, int maxHeightInPx) {
        // The ToolBarLayout installed in createDefaultRenderer is no WdpAwtBorderLayout, so the
        // regular preferred size is used.
        return getPreferredSize();
    }
    
    /**
     * Places exactly two children side by side: child 0 (the left panel) at the leading edge and
     * child 1 (the right panel) at the trailing edge. It keeps no per-component state, so all of
     * its methods read the current children directly.
     */
    class ToolBarLayout implements LayoutManager2 {
        
        /**
         * Constraints are ignored, so placement depends only on the order of the children.
         */
        public void addLayoutComponent(Component comp, Object constraints) {}
        
        public float 	getLayoutAlignmentX(Container target)
        {
            return 0;
        }

        public float 	getLayoutAlignmentY(Container target)
        {
            return 0;
        }

        public void 	invalidateLayout(Container target)
        {
        }

        public Dimension 	maximumLayoutSize(Container target)
        {
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        public void 	addLayoutComponent(String name, Component comp)
        {
        }

        public void 	layoutContainer(Container parent)
        {
            synchronized (parent.getTreeLock()) {
                // With fewer than two children, nothing is positioned.
                if (parent.getComponentCount() < 2)
                    return;

                Insets insets = parent.getInsets();
                int width = parent.getWidth() - insets.left - insets.right;
                
                // In right-to-left orientation x starts from the right inset, and child 0 is
                // mirrored to the right edge while child 1 moves to the left inset.
                boolean ltr = parent.getComponentOrientation().isLeftToRight();
                int x = ltr? insets.left: insets.right;
                int y = insets.top;
                
                Component c1 = parent.getComponent(0);
                Component c2 = parent.getComponent(1);
                
                Dimension minc1 = c1.getMinimumSize();
                Dimension minc2 = c2.getMinimumSize();
                
                Dimension prefc1 = c1.getPreferredSize();
                Dimension prefc2 = c2.getPreferredSize();
                
                int targetwidth = prefc1.width + prefc2.width;
                
                // If both preferred widths fit, each child gets its preferred size. For example,
                // with width 400 and preferred widths 200 and 150 in left-to-right, child 0 sits
                // at x and child 1 at x+250, leaving a gap of 50 between them.
                if (targetwidth <= width) {
                    c1.setBounds(ltr? x: (parent.getWidth() - x - prefc1.width), y,
                                 prefc1.width, prefc1.height);
                    c2.setBounds(ltr? (x+width-prefc2.width): insets.left, y,
                                 prefc2.width, prefc2.height);
                }
                else {        
                    // maxadj is the total width the two children can give up before reaching their
                    // minimums. The overflow is split in proportion to how much each child can
                    // shrink.
                    int maxadj = prefc1.width - minc1.width
                        + prefc2.width - minc2.width;
                    int adj = targetwidth - width;
                    float factor = (float)adj/maxadj;
                    // For example, with width 300, preferred widths 200 and 150, and minimums 100
                    // and 50: adj is 50, maxadj is 200 and factor is 0.25. Child 0 then gets 200 -
                    // 25 = 175, and child 1 gets the remaining 125.
                    int c1w = prefc1.width - (int)((prefc1.width-minc1.width)*factor);
                    c1.setBounds(ltr? x: (parent.getWidth() - x - c1w), y, c1w, prefc1.height);
                    c2.setBounds(ltr? (x+c1w): insets.left, y, width-c1w, prefc2.height);
                }
            }
        }

        /**
         * The minimum width is the sum of all children's minimum widths plus the horizontal
         * insets. The minimum height is the tallest child's minimum height plus the vertical
         * insets.
         */
        public Dimension 	minimumLayoutSize(Container parent)
        {
            synchronized (parent.getTreeLock()) {
                Insets insets = parent.getInsets();
                Dimension dim = new Dimension();
                int count = parent.getComponentCount();
                for (int i = 0; i < count; i++) {
                    Component c = parent.getComponent(i);
                    Dimension min = c.getMinimumSize();
                    dim.width += min.width;
                    dim.height = Math.max(dim.height, min.height);
                }
                dim.width += insets.right + insets.left;
                dim.height += insets.top + insets.bottom;
                return dim;
            }
        }

        /**
         * Uses the same sums as minimumLayoutSize, but with preferred sizes. For example, panels
         * of 200x24 and 150x30 with zero insets give 350x30.
         */
        public Dimension 	preferredLayoutSize(Container parent)
        {
            synchronized (parent.getTreeLock()) {
                Insets insets = parent.getInsets();
                Dimension dim = new Dimension();
                int count = parent.getComponentCount();
                for (int i = 0; i < count; i++) {
                    Component c = parent.getComponent(i);
                    Dimension pref = c.getPreferredSize();
                    dim.width += pref.width;
                    dim.height = Math.max(dim.height, pref.height);
                }
                dim.width += insets.right + insets.left;
                dim.height += insets.top + insets.bottom;
                return dim;
            }
        }

        public void 	removeLayoutComponent(Component comp)
        {
        }
    }
}
