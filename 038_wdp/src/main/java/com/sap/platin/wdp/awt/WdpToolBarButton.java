package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.ToolBarButtonDesign;
import com.sap.platin.wdp.control.Standard.ToolBarButtonViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Implementation of <code>ToolBarButtonViewI</code>
 * @see com.sap.platin.wdp.control.Standard.ToolBarButtonViewI
 */
public class WdpToolBarButton extends WdpAbstractButton implements ToolBarButtonViewI, WdpCollapsibleI {
    protected ToolBarButtonDesign mDesign = null;
    private static final String uiClassID = "WdpToolBarButtonUI";
    
    private boolean mCollapsible;
    
    private Visibility mVisibility;

    public String getUIClassID() {
        return uiClassID;
    }
    

    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component))
            return null;
    
        return this;
    }
   
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;

        if (visible != null) {
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    setVisible(false);
                    break;

                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    // A collapsible button stays hidden even in the visible modes 2 and 4, because
                    // showing it is left to the toolbar's open/close toggle. If collapsibility is
                    // changed later, setCollapsible sets visibility again.
                    setVisible(!mCollapsible);
                    break;

                default: {
                    T.raceError("WdpToolBarButton.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
                }
            }
        }
    }

    public Visibility getWdpVisible() {
        return mVisibility;
    }    

    /**
     * Sets the ToolBarDesign for the toolbar button 
     *
     * @param d
     *            Toolbar design to set
     * @see #getDesign
     */
    public void setDesign(ToolBarButtonDesign d) {
        // A null design is ignored, so once a design is set it cannot be cleared. The property
        // change is fired before the comparison, but PropertyChangeSupport suppresses events whose
        // equal old and new values are non-null.
        if (d == null)
            return;
        ToolBarButtonDesign oldDesign = mDesign;
        mDesign = d;
        firePropertyChange("design", oldDesign, mDesign);
        if (oldDesign != mDesign) {
            revalidate();
            repaint();
        }
    }

    /**
     * Returns the ToolBarButtonDesign used by this item
     *
     * @return  Returns the tool bar design for this button.
     * @see #setDesign
     */
    public ToolBarButtonDesign getDesign() {
        return mDesign;
    }
    
    
    /**
     * Implementation of {@link WdpCollapsibleI}
     * @see com.sap.platin.wdp.awt.WdpCollapsibleI#setCollapsible(boolean)
     */
    public void setCollapsible(boolean collapsible) {
        boolean oldValue = mCollapsible;
        mCollapsible = collapsible;
        // Visibility and size are always reapplied, even when the flag has not changed. Collapsing
        // gives the button a zero size so that it takes up no space in the wrapping panel.
        setVisible(!mCollapsible);
        if (mCollapsible) {
            setPreferredSize(new Dimension(0,0));
            setMinimumSize(new Dimension(0,0));
        }
        else {
            setPreferredSize(null);
            setMinimumSize(null);
        }
        // only relayout when the collapsible state actually changed
        if(mCollapsible != oldValue) {
            revalidate();
            repaint();
        }
    }


    /**
     * Implementation of {@link WdpCollapsibleI}
     * @see com.sap.platin.wdp.awt.WdpCollapsibleI#isCollapsible()
     */
    public boolean isCollapsible() {
        return mCollapsible;
    }
    
    public boolean isVisible() {
        // The Swing visibility is combined with the WDP visibility state through WdpUtilities. As
        // a result, isVisible may report false even after setVisible(true).
        return WdpUtilities.isVisibleWDState(this, super.isVisible());
    }
    
    public boolean getFocusTraversalKeysEnabled() {
        if (!isFocusOwner() && isCollapsible()) {
            // if we are collapsible we only handle the 
            // traversal keys while we own the focus
            return false;
        }
        else {
            return super.getFocusTraversalKeysEnabled();    
        }
    }
    
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);
    }
}
