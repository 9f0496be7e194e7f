package com.sap.platin.wdp.awt;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;

import java.awt.Container;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;

/**
 * The link of a breadcrumb step. It is placed in a <code>WdpBreadCrumbStepRenderer</code>
 * together with an optional separator.
 * 
 */
public class WdpBreadCrumbStepLink extends WdpJButton
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpBreadCrumbStepLink.java#1 $";

    private static final String uiClassID = "WdpBreadCrumbStepLinkUI";

    /** True if this step is roll-overed by mouse. */
    private boolean mRollOver;

    /**
     * 
     * Creates a new instance of WdpBreadCrumbStepLink
     *  
     */
    public WdpBreadCrumbStepLink()
    {
        super();
        setOpaque(false);
    }

    /**
     * @see WdpJComponent#getUIClassID()
     */
    public String getUIClassID()
    {
        return uiClassID;
    }

    /**
     * @see AbstractButton#init()
     */
    public void init()
    {
        super.init();
        setLink(true);
    }

    public WdpBreadCrumbRenderer getBreadCrumbGroupBox()
    {
        // The parent is cast without a check, so this must only be called while the link sits
        // inside a WdpBreadCrumbStepRenderer; with no parent the call fails on null.
        com.sap.platin.wdp.awt.WdpBreadCrumbStepRenderer stepPanel = (com.sap.platin.wdp.awt.WdpBreadCrumbStepRenderer) getParent();
        return stepPanel.getBreadCrumb();
    }

    /**
     * @see javax.swing.JComponent#isFocusable()
     */
    public boolean isFocusable()
    {
        if (super.isFocusable())
        {
            // Focus is only granted for a multi-link breadcrumb, so a single-link breadcrumb
            // cannot be reached step by step with the keyboard.
            com.sap.platin.wdp.awt.WdpBreadCrumbStepRenderer stepPanel = (com.sap.platin.wdp.awt.WdpBreadCrumbStepRenderer) getParent();
            return stepPanel.isMultiLink();
        }
        else
            return false;
    }

    /**
     * @see Container#getFocusTraversalKeysEnabled()
     */
    public boolean getFocusTraversalKeysEnabled()
    {
        // enabled while focused, otherwise only in accessibility mode for a step of a multi-link breadcrumb
        if (this.isFocusOwner())
        {
            return true;
        }
        else
        {
            // Casts the parent without a check, so this link must be added to a
            // WdpBreadCrumbStepRenderer before focus traversal asks for its keys.
            return GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()
                    && ((WdpBreadCrumbStepRenderer) getParent()).isMultiLink();
        }
    }

    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null)
        {
            // Created lazily once and then reused, so the resource key is fixed for the lifetime
            // of the link.
            accessibleContext = new AccessibleWdpBreadCrumbStepLink("AccUR.Breadcrumb.STEP");
        }
        return accessibleContext;
    }

    /**
     * Sets the rollover state of this component.
     * 
     * @param _rollOver
     *            true is this BreadCrumb should show rollover
     */
    public void setRollOver(boolean _rollOver)
    {
        boolean oldValue = mRollOver;
        mRollOver = _rollOver;
        // No event is fired when the value is unchanged, which is why the step renderer sets true
        // and then false at creation.
        firePropertyChange("rollover", oldValue, mRollOver);
    }

    /**
     * Returns true if this should render it's roll-over state.
     * 
     * @return true if this should render it's roll-over state, false else.
     */
    public boolean isRollOver()
    {
        return mRollOver;
    }

    // ********************************************************************
    // Accessible Context
    // ********************************************************************
    /**
     * The Accessible peer of <code>WdpBreadCrumbStepLink</code>.
     */
    protected class AccessibleWdpBreadCrumbStepLink extends WdpAbstractHTMLJButton.AccessibleWdpAbstractButton
            implements
                javax.accessibility.AccessibleHypertext
    {
        private MyAccessibleHyperlink mLink = null;

        String mKey;

        /**
         * constructor
         * 
         * @param componentKey
         *            Accessability key from resource file
         */
        public AccessibleWdpBreadCrumbStepLink(String componentKey)
        {
            // Passing null leaves the key in mKey as the only source of the resource text for name
            // and description.
            super(null);
            mKey = componentKey;
        }

        /**
         * Returns the accessible name of this link. The link states position within
         * BreadCrumb and number of links using resource properties. The position and number of
         * links is supplied by parameters.
         * 
         * @return accessible name of component
         */
        public String getAccessibleName()
        {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            WdpBreadCrumbRenderer bc = getBreadCrumbGroupBox();
            // The position is 1-based; it stays -1 if this link is not found among the
            // breadcrumb's links, e.g. the third of five gives parameters "3" and "5".
            int index = -1;
            for (int i = 0; i < bc.getLinksCount(); i++)
            {
                if (bc.getLink(i).equals(WdpBreadCrumbStepLink.this) == true)
                {
                    index = i + 1;
                    break;
                }
            }
            Object[] parameters = { String.valueOf(index), String.valueOf(bc.getLinksCount()) };

            String ret = acd.getExtendedAccName(mKey, WdpBreadCrumbStepLink.this, super.getAccessibleName(), null,
                    parameters);
            return ret;
        }

        /**
         * This method will add accessible state to indicate the disabled state or a clickable
         * breadcrumb. If the last link is represented by this instance it will be disabled to make
         * it clear that the last link is not clickable. If the whole breadcrumb component is
         * disabled all links should be shown as disabled.
         */
        public AccessibleStateSet getAccessibleStateSet()
        {
            AccessibleStateSet set = super.getAccessibleStateSet();
            WdpBreadCrumbRenderer bc = getBreadCrumbGroupBox();

            // The last step is reported as disabled even when the breadcrumb is enabled, since the
            // current location is not clickable.
            if (bc != null && set != null)
            {
                // An empty breadcrumb makes the index -1 here, so at least one link must exist
                // whenever this is asked.
                if (bc.getLink(bc.getLinksCount() - 1).equals(WdpBreadCrumbStepLink.this)
                        || !bc.isEnabled())
                {
                    set.remove(AccessibleState.ENABLED);
                }
            }
            return set;
        }

        /**
         * Returns the accessible description of this link using resource properties.
         * 
         * @return accessible description of current breadcrumb step
         */
        public String getAccessibleDescription()
        {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            String ret = acd.getAccDescription(mKey, WdpBreadCrumbStepLink.this, super
                    .getAccessibleDescription());
            return ret;
        }

        /**
         * Returns the accessible parent of this link.
         * 
         * @see javax.accessibility.AccessibleContext#getAccessibleParent()
         */
        public Accessible getAccessibleParent()
        {
            Container c = getBreadCrumbGroupBox();
            if (c instanceof Accessible)
            {
                return (Accessible) c;
            }
            else
            {
                return null;
            }
        }

        /**
         * Returns the role of this link.
         * 
         * @return accessible role of this link
         */
        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }

        /**
         * Returns the AccessibleText for this link.
         * 
         * @return this context
         */
        public AccessibleText getAccessibleText()
        {
            return this;
        }

        /**
         * Returns the number of links.
         * 
         * @see javax.accessibility.AccessibleHypertext#getLinkCount()
         */
        public int getLinkCount()
        {
            // Each step exposes exactly one hyperlink covering its whole text.
            return 1;
        }

        /**
         * Returns the link index associated with index
         * 
         * @see javax.accessibility.AccessibleHypertext#getLinkIndex(int index)
         */
        public int getLinkIndex(int charIndex)
        {
            // Every character maps to index 1, which getLink treats as out of range because the
            // count is 1, so it yields null there.
            return 1;
        }

        /**
         * Returns the link at the specified index.
         * 
         * @see javax.accessibility.AccessibleHypertext#getLink(int linkIndex)
         */
        public AccessibleHyperlink getLink(int linkIndex)
        {
            // Only index 0 is valid; the hyperlink object is created on first use and reused
            // afterwards.
            if (linkIndex >= getLinkCount())
            {
                return null;
            }
            if (mLink == null)
            {
                mLink = new MyAccessibleHyperlink();
            }
            return mLink;
        }

        /**
         * Accessible peer of a breadcrumb step link.
         * 
         * @see javax.accessibility.AccessibleHyperlink
         */
        protected class MyAccessibleHyperlink extends AccessibleHyperlink
        {
            /**
             * Returns true if this AccessibleHyperlink object is valid.
             * 
             * @return true
             */
            public boolean isValid()
            {
                return true;
            }
            
            /**
             * Returns the number of accessible actions available in this Hyperlink.
             * 
             * @return 0
             */
            public int getAccessibleActionCount()
            {
                // The count is 0 although doAccessibleAction still clicks the button for any
                // index.
                return 0;
            }

            /**
             * Causes the Hyperlink to perform the i-th action.
             * 
             * @param i
             *            The action to perform
             * @return The given action
             */
            public boolean doAccessibleAction(int i)
            {
                WdpBreadCrumbStepLink.this.doClick();
                return true;
            }

            /**
             * Returns the anchor associated with the i-th accessible action.
             * 
             * @return The accessible action anchor
             */
            public Object getAccessibleActionAnchor(int i)
            {
                return getAccessibleActionDescription(i);
            }

            /**
             * Returns a string description of this Hyperlinks i-th action.
             * 
             * @return The link name as a string descriptionn
             */
            public String getAccessibleActionDescription(int i)
            {
                if (i != 0)
                    return null;

                // The action description is the accessible name of the link, including its
                // position text.
                return WdpBreadCrumbStepLink.this.getAccessibleContext().getAccessibleName();
            }

            /**
             * Returns an object corresponding to this Hyperlinks i-th accessible action such as a
             * javax.swing.text.Element for an HTML anchor tag.
             * 
             * @return The method returns null If there is no such object.
             * @see getAccessibleActionAnchor
             * @param i
             *            The action to return
             * @return The object related to the i-th action
             */
            public Object getAccessibleActionObject(int i)
            {
                return null;
            }

            /**
             * Returns absolute position and length of this hyperlink within the text it is part of.
             * 
             * @return A start index relative to the entire text of the hyperlink.
             */
            public int getStartIndex()
            {
                return 0;
            }

            /**
             * Returns absolute position and length of this hyperlink within the text it is part of.
             * 
             * @return A end index relative to the entire text of the hyperlink.
             */
            public int getEndIndex()
            {
                // End index is inclusive of the last character; for the text "Home" it is 3, and
                // for an empty text it is -1.
                return WdpBreadCrumbStepLink.this.getText().length() - 1;
            }
        }
    }
}
