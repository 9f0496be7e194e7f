/*
 * Builds one step of a phase indicator as a transparent panel holding an arrow label followed by a
 * focusable button, both laid out in a row with no gaps. Colors come from UIManager keys, with
 * dynamic fallback colors. The button's selected state picks its border and colors, and the phase
 * status picks its icon. A button click runs actionPerformed and then fireWdpStateChanged, which
 * passes an event carrying the phase id to the registered state-changed listeners. The enclosing
 * indicator, once set through setPhaseIndicator, feeds the enabled state, the first-phase index,
 * scrolling on focus and the accessible step count.
 */
package com.sap.platin.wdp.awt;

import com.sap.plaf.ur.UrBorders;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.PhaseStatus;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.Standard.PhaseViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Represents a GUI element of the PhaseIndicator.
 * 
 * @see     com.sap.platin.wdp.awt.WdpPhaseIndicator
**/

public class WdpPhase extends JPanel implements PhaseViewI, ActionListener, WdpResetI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpPhase.java#1 $";
    
// instance data:
    private WdpPhaseButton mPhaseButton;
    /**
     * Arrow label shown before the button; it is added at component index 0 and hidden for the
     * first phase by updateFirstPhase.
     */
    private JLabel mArrow;
    /**
     * Enclosing indicator, null until setPhaseIndicator is called; the focus listener and the
     * accessible name use it without a null check, so it has to be set before the button gains
     * focus or is read by assistive tools.
     */
    private WdpPhaseIndicator mPhaseIndicator;
    /**
     * Position of this phase in the indicator; it is used for the first-phase test, as the scroll
     * target on focus, and one-based in the accessible name.
     */
    private int mIndex;
    /**
     * Raw int of the last PhaseStatus passed to setStatus; it stays 0 until setStatus is called.
     */
    private int mStatus;
    private Color mPhaseBackground;
    private Color mPhaseBorderColor;
    private Color mPhaseSelectedBackground;
    private Color mPhaseSelectedForeground;
    private Color mPhaseText;
    private Color mDisabledText;
    /**
     * Framework-level enable flag; setEnabled ANDs it in, so the panel and button stay disabled
     * while it is false.
     */
    private boolean mWdpEnabled = true;
    /**
     * Last value passed to setWdpVisible, stored even when null.
     */
    private Visibility mVisibility;
 
    private  String mWdpId;
    
    /**
     * Padding between the line border and the text of an unselected phase; 2 pixels top and
     * bottom, 5 pixels left and right.
     */
    private static final int VERTICAL_INSET = 2;
    private static final int HORIZONTAL_INSET = 5;
    
/**
 * Constructs a WdpPhase component.
**/
    public WdpPhase() {
        if (T.race("PHASE"))T.race("PHASE","WdpPhase()");
        
        setName("WdpPhase");
        mPhaseButton = new WdpPhaseButton();
        mPhaseButton.setName("Phase");
        mPhaseButton.addActionListener(this);

        // updateColors must run before updateSelected, which reads the color fields. The button
        // already exists here, so updateColors also sets its text colors.
        updateColors();
        updateSelected();
        
        AccTooltipManager.getInstance().registerComponent(mPhaseButton);
        
        mArrow = new JLabel(UIManager.getIcon("Phase.arrow")); 
        // Index 0 makes the arrow the first child; getIconWidth and getPreferredIconWidth read
        // component 0 as the arrow.
        add(mArrow, 0);
        mArrow.setOpaque(false);

        final FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, 0);
        setLayout(layout);
        add(mPhaseButton);
        
        setOpaque(false);
        setFocusable(false);
        // Pushes the initial true value through WdpUtilities and the property-change path, as a
        // later call would.
        setWdpEnabled(mWdpEnabled);
    }

    public void updateColors()
    {
        mPhaseBackground =
            UIManager.getColor("Phase.background");
        mPhaseBorderColor =
            UIManager.getColor("Phase.borderColor");
        mPhaseSelectedBackground =
            UIManager.getColor("Phase.selectedBackground");
        mPhaseSelectedForeground =
            UIManager.getColor("Phase.selectedForeground");
        mPhaseText =
            UIManager.getColor("Phase.text");
        mDisabledText =
            UIManager.getColor("Phase.disabledText");
        // Any key the look and feel does not define falls back to a WdpDynamicColor bound to this
        // panel under the matching "Ur.Phase" key.
        if (mPhaseBackground == null) {
            mPhaseBackground = new WdpDynamicColor(this, "Ur.Phase.background");
        }
        if (mPhaseBorderColor == null) {
            mPhaseBorderColor = new WdpDynamicColor(this, "Ur.Phase.borderColor");
        }
        if (mPhaseSelectedBackground == null) {
            mPhaseSelectedBackground = new WdpDynamicColor(this, "Ur.Phase.selectedBackground");
        }
        if (mPhaseSelectedForeground == null) {
            mPhaseSelectedForeground = new WdpDynamicColor(this, "Ur.Phase.selectedForeground");
        }
        if (mPhaseText == null) {
            mPhaseText = new WdpDynamicColor(this, "Ur.Phase.text");
        }
        if (mDisabledText == null) {
            mDisabledText = new WdpDynamicColor(this, "Ur.Phase.disabledText");
        }
        // Guarded because the button field may be null; only the text colors are reapplied here,
        // and the background is set by updateSelected.
        if (mPhaseButton != null) {
            mPhaseButton.setForeground(mPhaseText);
            mPhaseButton.setDisabledForeground(mDisabledText);
        }
     
    }

    private void updateBorder()
    {
        Border compound = null;
        // A selected phase gets a 3/6 empty border outside the focus border and no line border. An
        // unselected phase gets the focus border outside a line border in mPhaseBorderColor, with
        // the inset padding inside.
        if (isSelected()) {
            compound = new CompoundBorder(
                    BorderFactory.createEmptyBorder(3, 6, 3, 6),
                    (Border)(new  UrBorders.UrFocusBorder()));
        }
        else    {
            CompoundBorder drawBorder =
                new CompoundBorder(new UrBorders.UrFocusBorder(),
                                   BorderFactory.createLineBorder(mPhaseBorderColor));
            Border indInsets = BorderFactory.createEmptyBorder(
                            VERTICAL_INSET, HORIZONTAL_INSET, 
                            VERTICAL_INSET, HORIZONTAL_INSET);
            compound =
                new CompoundBorder(drawBorder,indInsets);
        }
        mPhaseButton.setBorder(compound);
    }
    
    public void setDescription(String description)
    {
        if (T.race("PHASE"))T.race("PHASE","WdpPhase.setDescription(" + description + ")");
        mPhaseButton.setText(description);
    }
/**
 * Gets a the wrapper container for adding a awtComponent.
 * @param awtC    The awtComponent which should be added.
 * @param constraints    Constraints of the add operation.
 * @return    The container which is responsible to hold the awtComponent,
 *            or null if awtC is not a <code>java.awt.Component</code>.
**/
    public Object getResponsibleContainer(Object awtC,
            Object constraints)
    {
        // Non-components yield null; any component is held by this panel itself.
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }

    public void setStatus(PhaseStatus status)
    {
        Icon theIcon = null;
        // Status is stored before the icon is picked. Values 1, 2 and 3 select the completed,
        // warning and unavailable icons, and any other value leaves theIcon null, which clears the
        // button icon.
        mStatus = status.intValue();
        
        switch (status.intValue())
        {
        case 1:
            theIcon = GuiBitmapMgr.getIcon("phasecompleted.gif");
            break;
        case 2:
            theIcon = GuiBitmapMgr.getIcon("phasewarning.gif");
            break;
        case 3:
            theIcon = GuiBitmapMgr.getIcon("phaseunavailable.gif");
            break;
        default:
            break;
        }
        mPhaseButton.setIcon(theIcon);
    }
    
    public void setWdpVisible(Visibility visible)
    {
        mVisibility = visible;
        // A null visibility is stored but leaves the Swing visibility unchanged; an unknown value
        // is only logged.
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
                default:
                    T.raceError("WdpPhase.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
            }
        }
    }

    public Visibility getWdpVisible()
    {
        return mVisibility;
    }

    public void setWdpEnabled(boolean enabled)
    {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        // Component.firePropertyChange with booleans fires nothing when old and new are equal, so
        // "wdpenabled" is reported only on a real change.
        WdpUtilities.setSwingEnableState(this, enabled,oldValue);
        firePropertyChange("wdpenabled", oldValue, enabled);
    }
    
    public void setEnabled(boolean enabled)
    {
        // Effective state is the requested value AND the indicator's state (when set) AND
        // mWdpEnabled; for example, setEnabled(true) with mWdpEnabled false leaves both panel and
        // button disabled. The button then mirrors the panel.
        if (mPhaseIndicator != null) {
            enabled = enabled && mPhaseIndicator.isEnabled() ;
        }
        super.setEnabled(enabled && mWdpEnabled);
        mPhaseButton.setEnabled(isEnabled());
    }
    
    public boolean isWdpEnabled()
    {
        return mWdpEnabled;
    }

    protected boolean isFirstPhase()
    {
        // Without an indicator, index 0 counts as the first phase.
        int idx = 0;
        if (mPhaseIndicator != null) {
            idx = mPhaseIndicator.getFirstPhaseIndex();
        }
        return (getIndex() == idx);
    }
    
    protected boolean isLastPhase()
    {
        if (mPhaseIndicator != null) {
            mPhaseIndicator.updateComponent();
        }
        return (getIndex() == 1);
    }
  
    protected void updateFirstPhase()
    {
        // The arrow separates a phase from its predecessor, so it is hidden only on the first
        // phase.
        mArrow.setVisible(!isFirstPhase());
        repaint();
    }

// Implementation of special selection
    protected boolean isSelected()
    {
        // Selection lives in the button model, not in a field of this panel.
        return getButton().isSelected();
    }

    public void setSelected(boolean b)
    {
        getButton().setSelected(b);
        updateSelected();
    }
    
    
    private void updateSelected()
    { 
        // The border is rebuilt first and reads the same isSelected state; the background and
        // foreground are then swapped to the selected or normal pair.
        updateBorder();
        if (isSelected()){
            mPhaseButton.setBackground(mPhaseSelectedBackground);
            mPhaseButton.setForeground(mPhaseSelectedForeground);
        } else {
            mPhaseButton.setBackground(mPhaseBackground);
            mPhaseButton.setForeground(mPhaseText);
        }
    }

// WdpStateChangedListener 

    protected void setupFromDataSource(BindingKey bk) {}

    public void addStateChangedListener(WdpStateChangedListener l)
    {
        // Stored in the JComponent listenerList that fireWdpStateChanged reads.
        listenerList.add(WdpStateChangedListener.class, l);
    }
    
    public void removeStateChangedListener(WdpStateChangedListener l)
    {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Hook for subclasses; here the listeners receive a null ResolutionInfo.
     */
    protected ResolutionInfo createResolutionInfo()
    {
        return null;
    }

    /**
     * No-op hook called just before listeners are notified.
     */
    protected void setElementSelected(boolean selected)
    {

    }
    
    protected void fireWdpStateChanged()
    {
        // Disabled phases send nothing. The event carries this phase's id,
        // setElementSelected(true) runs before any listener, and listeners are called from the
        // last registered to the first.
        if (!isEnabled()) return;
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        ev.addParameter(this.getId());
        ResolutionInfo resInfo = createResolutionInfo();
        setElementSelected(true);
        // Notify listeners in reverse order
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        for (int i = listeners.length - 1; i >= 0; i--)
            ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, resInfo);
    }

    /**
     * Each button click is forwarded as a state change.
     */
    public void actionPerformed(ActionEvent e)
    {
        fireWdpStateChanged();
    }

    public void setPhaseIndicator(WdpPhaseIndicator phaseIndicator)
    {
        mPhaseIndicator = phaseIndicator;
    }
    
    public WdpPhaseIndicator getPhaseIndicator()
    {
        return mPhaseIndicator;
    }
    
    protected int getIndex()
    {
        return mIndex;
    }
    
    public void setIndex(int index)
    {
        // Changing the index can move this phase into or out of first place, so arrow visibility
        // and selection styling are refreshed.
        mIndex = index;
        updateFirstPhase();
        updateSelected();
    }
    
    public int getStatus()
    {
        return mStatus;
    }
    
    public int getIconWidth()
    {
        // More than one child means the arrow and the button are both present; the arrow's current
        // width is returned, or 0 otherwise.
        if (getComponentCount() > 1) {      
            return getComponent(0).getWidth();
        } else {
            return 0;
        }
    }

    public JButton getButton() 
    {
        return mPhaseButton;
    }    
    
    public int getPreferredIconWidth()
    {
        if (getComponentCount() > 1) {      
            return getComponent(0).getPreferredSize().width;
        } else {
            return 0;
        }
    }

    public Dimension getPreferredSize()
    {
        return super.getPreferredSize();
    }
    
    /**
     * Tooltips are kept on the button, which is the component registered with AccTooltipManager.
     */
    public String getToolTipText()
    {
        return mPhaseButton.getToolTipText();
    }
    
    public void setToolTipText(String tooltip)
    {
        mPhaseButton.setToolTipText(tooltip);
    }

    public void setVisible(boolean aFlag)
    {  
        // After the Swing change, the arrow is refreshed and the indicator is told which index
        // changed visibility; before an indicator is set, only the Swing state changes.
        super.setVisible(aFlag);
        if (mPhaseIndicator != null) {
            updateFirstPhase();
            mPhaseIndicator.updateFirstVisiblePhases(getIndex());
        }
    }
    
    public void setId(String id) 
    {
        mWdpId = id;
    }
    
    public String getId() 
    {
        return mWdpId;
    }
    
/**
 * The WdpPhaseButton.
**/
    public class WdpPhaseButton extends WdpJButton
    {        
        public WdpPhaseButton()
        {
            // Gaining focus scrolls the indicator so that this phase is in view.
            this.addFocusListener(new FocusListener()
                {
                    public void focusGained(FocusEvent e)
                    {
                        mPhaseIndicator.scrollToPhase(mIndex);
                    }
                    
                    public void focusLost(FocusEvent e)
                    {
                        ;
                    }
                });            

        }

        /**
         * The button always accepts focus, while the panel itself is set non-focusable, so
         * keyboard focus lands on the button.
         */
        public boolean isFocusable()
        {
            return true;
        }
        
        public boolean isFocusTraversable()
        {
            return isFocusable();
        }
        
        /**
         * Traversal keys are honoured while the button owns focus; otherwise the result follows
         * the focus policy manager's accessibility mode.
         */
        public boolean getFocusTraversalKeysEnabled()
        {
            if (isFocusOwner()) {
                return true;
            }
            return GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus();
        }
        
        public int getStatus()
        {
            return WdpPhase.this.getStatus();
        }
                
        public AccessibleContext getAccessibleContext()
        {
            if (accessibleContext == null) {
                // Created lazily once and reused; the key selects the step texts used for the
                // accessible name and description.
                accessibleContext = new AccessibleWdpPhase("AccUR.Phaseindicator.STEP");
            }
            return accessibleContext;
        }
                        
        protected class AccessibleWdpPhase extends AccessibleWdpAbstractButton
        {            
            String mKey;
            public AccessibleWdpPhase(String componentKey)
            {
                super(null);
                mKey = componentKey;
            }
            
            public String getAccessibleName ()
            {
                AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
                // Position is one-based: index 0 in an indicator of 4 phases passes "1" and "4".
                Object[] parameters = new Object[] {Integer.toString(mIndex + 1), Integer.toString(mPhaseIndicator.getPhasesCount())};
                String ret = acd.getExtendedAccName( 
                    mKey, WdpPhaseButton.this, super.getAccessibleName(), null, parameters);
                return ret;
            }
            
            public String getAccessibleDescription()
            {return  AccWdpContextDispatcherFactory.getInstance().getAccDescription( 
                mKey, WdpPhaseButton.this, super.getAccessibleDescription());
            }    

            public AccessibleStateSet getAccessibleStateSet()
            {
                AccessibleStateSet set = super.getAccessibleStateSet();
                // CHECKED is dropped so a selected phase is not announced as a checked button.
                set.remove(AccessibleState.CHECKED);
                return set;
            }          

        }     	    
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset()
     */
    public void reset(){
    	// The flag is set first so that the AND in setEnabled lets true through; unlike
    	// setWdpEnabled, this fires no "wdpenabled" change.
    	mWdpEnabled= true;
        this.setEnabled(true);
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
     */
    public void reset(WdpComponent component){
    	// The component argument is ignored.
    	reset();
    }
}
