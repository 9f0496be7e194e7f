package com.sap.platin.wdp.control.Core;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.UIElementBase;
import com.sap.platin.wdp.control.Standard.RowRepeater;
import com.sap.platin.wdp.layout.WdpConstraintsI;
import com.sap.platin.wdp.layout.WdpDefaultConstraints;
import com.sap.platin.wdp.layout.WdpLayoutFactory;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.session.WdpSessionRootI;

import java.awt.Component;

import javax.accessibility.AccessibleRelation;
import javax.swing.JComponent;

public class UIElement extends UIElementBase
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Core/UIElement.java#2 $";

    /* the Label that will be set as soon as the awt component is set up */
    private Object mLabel = null;
    //store previous tooltip to make sure we compute the extended one only when it changes
    private String mTooltip = null;
    private String mExtTooltip = null;

    public UIElement()
    {

        // Every element accepts a "menu" aggregation, so a context menu can be attached to any of
        // them.
        addAggregationRole("menu");
    }
    //---------------------------------------------------------------------------

    @Override
    public void cleanUp()
    {
        // Unregister while the id can still be read, before the base cleanup runs.
        if (mViewRoot != null )
            mViewRoot.unRegisterUIElement(getWdpId());
        super.cleanUp();

        // Drop the pending label and tooltip cache so a reused element starts fresh.
        mLabel = null;
        mTooltip = null;
        mExtTooltip = null;
    }

    //--------------------------------------------------------------------------------------------

    /**
     * Sets the visibility of the view.
     */
    @Override
    protected void setupVisibility(Object c)
    {
        // With no view there is nothing to show or hide.
        if (c == null)
        {
            return;
        }
        if (c instanceof UIElementViewI)
        {
            UIElementViewI uiElement = (UIElementViewI) c;
            uiElement.setWdpVisible(getWdpVisible());
        }
        else
        {
            T.raceError("UIElement.setupVisibility(): " + c.getClass().getName()
                + " does not implement UIElementViewI.");
        }
    }

    /**
     * Return the composite Id for a UIElement:
     * the session id followed by '/' and the id the parent container
     * assigns to this element.
     *
     */
    @Override
    public String getId()
    {
      // Returned unchanged when there is no session root, so callers may see this placeholder.
      String retVal = "<undefined>";
      BasicContainerI parentContainer = getParentContainer();
      WdpSessionRootI session = getSessionRoot();
      if (session != null)
      {
        // The parent container is assumed non-null whenever a session exists; for example session
        // "S1" and child id "7" give "S1/7".
        String prefix = ((WdpSession)session).getId();
        retVal  = prefix + "/" + parentContainer.getIdForChild(this);
      }
      return retVal;
    }

    @Override
    public String getIdBase()
    {
      return getFullId();
    }

    //---------------------------------------------------------------------------

    @Override
    protected void setupComponentImpl(Object c)
    {
        // Without a view, even the base setup is skipped.
        if (c == null)
        {
            return;
        }
        super.setupComponentImpl(c);
        if (c instanceof UIElementViewI)
        {
            UIElementViewI uiElement = (UIElementViewI) c;

            // Constraints are set before enablement and tooltip so the layout sees up-to-date
            // data.
            checkConstraints(uiElement);
            uiElement.setWdpEnabled(isWdpEnabled());

            // Set the tooltip.
            if (uiElement instanceof JComponent)
            {
                // Only Swing components get tooltips; other views keep whatever tooltip they had.
                setTooltipText((JComponent)uiElement, getWdpTooltip());
            }
        }
        else
        {
            T.raceError("UIElement.setupComponentImpl(): " + c.getClass().getName()
                + " does not implement UIElementViewI.");
        }
        // Applies a label that arrived before the view existed; this runs even if the view lacks
        // UIElementViewI.
        if (mLabel != null)
        {
            setLabeledByProperty(mLabel);
        }
    }

    /**
     * Check if the primary key of the component is valid
     * if not a wdpEnabled attribute becomes always false
     *
     * @return the wdpEnabled attribute if the primary key is valid, otherwise false
     */
    @Override
    public boolean isWdpEnabled()
    {
        // An invalid primary key forces the element to be disabled, whatever the stored flag says.
        boolean enabled = isPrimaryKeyValid() ? super.isWdpEnabled() : false;

        return enabled;
    }


    /**
     * Reuses constraints built from the same layout data object (an identity check) and resets
     * them; otherwise builds new ones.
     */
    private void checkConstraints(UIElementViewI uiElement)
    {
        // New constraints are only created if none are set yet or if the current
        // ones belong to a different layout data.
        boolean setNewConstraints = true; 
        Object constraints = getConstraints();
        if (constraints != null)
        {
            if (constraints instanceof WdpConstraintsI)
            {
                Object currentWdpConstraints = ((WdpConstraintsI)constraints).getWdpConstraints(); 
                if (getWdpLayoutData() == currentWdpConstraints)
                {
                    setNewConstraints = false;
                    ((WdpConstraintsI)constraints).resetWdpLayoutConstraints();
                }
            }
            else
            {
                // keep constraints that were not created from layout data
                setNewConstraints = false;
            }
        }

        if (setNewConstraints)
        {
            Layout theLayout = null;
            // The instanceof test alone already rules out null.
            if (getParent() != null && getParent() instanceof UIElementContainer)
            {
                theLayout = ((UIElementContainer) getParent()).getWdpLayout();
            }

            // A RowRepeater parent replaces any layout found above, so its layout decides.
            if (getParent() instanceof RowRepeater)
            {
                theLayout = ((RowRepeater)getParent()).getWdpLayout();
            }
            // theLayout may still be null here when the parent is neither kind of container.
            WdpDefaultConstraints newConstraints = WdpLayoutFactory.getConstraint(theLayout,
                getWdpLayoutData(), mIsBlockElement);
            newConstraints.setWdpConstraints(getWdpLayoutData());
            setConstraints (newConstraints);
        }
    }

    /**
     * Sets the tooltip of the view, caching the extended tooltip.
     *
     */
    protected void setTooltipText(JComponent uiElement, String wdpTooltip)
    {
        if (wdpTooltip != null)
        {
            String urTooltip;
            // A non-empty tooltip is used as is, and the cached extended tooltip stays untouched.
            if (wdpTooltip.length() > 0) //explicitly set tooltips never need to be recomputed
            {
                urTooltip = wdpTooltip;
            }
            else if(wdpTooltip.equals(mTooltip))
            {
                //same as before => reuse extended tooltip
                urTooltip = mExtTooltip;
            }
            else
            {
                //changed tooltip needs recomputation of the extended tooltip
                urTooltip = AccTooltipManager.getExtendedTooltip(uiElement, wdpTooltip, true);
                mExtTooltip = urTooltip;
            }

            if (urTooltip != null && urTooltip.length() > 0)
            {
                // The plain tooltip is set, not the extended one; the extended text only decides
                // whether a tooltip shows at all.
                uiElement.setToolTipText(wdpTooltip);
                mTooltip = wdpTooltip;
            }
            else
            {
                // An empty result clears the tooltip and the cache key, so the next call computes
                // it again.
                uiElement.setToolTipText(null);
                mTooltip = null;
            }
        }
        else
        {
            String urTooltip;
            // A null after a null reuses the cached extended result instead of computing it again.
            if (mTooltip == null)
            {
                urTooltip = mExtTooltip;
            }
            else
            {
                //tooltip changed, recompute the extended tooltip
                urTooltip = AccTooltipManager.getExtendedTooltip(uiElement, "", true);
                mExtTooltip = urTooltip;
            }
            
            if (urTooltip != null && urTooltip.length() > 0)
            {
                // An empty string rather than null keeps the tooltip active so the extended text
                // can still appear.
                uiElement.setToolTipText("");
            }
            else
            {
                uiElement.setToolTipText(null);
            }
    
            // Null input always clears the cache key, so a later empty tooltip is recomputed.
            mTooltip = null;
        }
    }

    
    /** Sets the label this component is labeled by. If the AWT component
     * does not exist yet, the label is kept and applied during setup.
     *
     * @param label which to set as property
     */
    public void setLabeledByProperty(Object label)
    {
        // The label can only be applied once the AWT component exists; until then it is stored.
        Object awt = getAWTComponent();

        if (awt != null)
        {
            if (T.race("LABELFOR"))
                T.race("LABELFOR", "Set Label "+
                        (label instanceof Component ?
                                ((Component) label).getName() :
                                (label != null ? String.valueOf(label.hashCode()) : "null"))
                                + " for "+ GuiObjectInfo.trimClassName(awt.getClass().getName()) + " name " + getName());

            // Components that handle labeling themselves take priority over the Swing labeled-by
            // client property.
            if (awt instanceof LabeledInternalComponentI)
            {
                ((LabeledInternalComponentI)awt).setLabeledByProperty(label);
            }
            else if (awt instanceof JComponent){
                ((JComponent)awt).putClientProperty(AccessibleRelation.LABELED_BY, label);
            }

            // clean up the temporary label
            mLabel = null;
        }

        else
        { // no AWT component at this stage, keep it for later setup
            // Kept until setupComponentImpl applies it; a later call replaces an earlier pending
            // label.
            mLabel = label;
        }
    }
    //--------------------------------------------------------------------------------
} // class
