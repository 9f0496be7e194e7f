package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.cfw.GuiDynamicRendererI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPStickyNote;
import com.sap.platin.r3.personas.api.PersonasGuiStickyNoteI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Sticky note control.
 */
public class GuiStickyNote extends GuiVComponent implements GuiDynamicRendererI,
                                                            GuiStickyNoteI
{
    /**
     * A Boolean so that it can be null, which the code guards for; it starts false and follows the
     * Personas delegate in setupComponentImpl.
     */
    private Boolean                 mCollapsed = false;

    private Dimension               mDimensionCollapsed = null;
    
    private Dimension               mDimensionExpanded = null;

    /**
     * Constructs the GuiStickyNote.
     */
    public GuiStickyNote()
    {
        if(T.race("GSN"))
            T.race("GSN", "new GuiStickyNote");

        // Lets the renderer instance be taken from and returned to the object cache, so
        // setupComponentImpl must set every property again on reuse.
        mCacheDelegate = true;
    }

    /**
     * Get the current title of this sticky note.
     *
     * @return  the current title.
     */
    public String getTitle() {
        String title = null;
        PersonasGuiStickyNoteI pd = getPersonasDelegate();
        if (pd != null)
        {
            title = pd.getTitle();
        }
        return title;
    }

    /**
     * Get the current collapsed state of this sticky note.
     *
     * Note that PersonasGuiStickyNoteI has both isCollapsed() and isIsCollapsed().
     * We combine the two, preferring isCollapsed() when it is non-null.
     *
     * @return  the current collapsed state.
     */
    private Boolean getPersonasCollapsed() {
        Boolean retVal = null;

        PersonasGuiStickyNoteI pd = getPersonasDelegate();
        if (pd != null)
        {
            // isCollapsed() wins when it is non-null; the result is null only when both are null,
            // and the caller then keeps the current state.
            retVal = (pd.isCollapsed() == null) ? pd.isIsCollapsed() : pd.isCollapsed();
        }

        return retVal;
    }

    /**
     * Returns true if sticky note is collapsed.
     *
     * @return The collapsed property of the sticky note
     */
    public Boolean isCollapsed() {
        return mCollapsed;
    }

    /**
     * Returns true if sticky note is collapsed.
     *
     * @return The collapsed property of the sticky note
     */
    public Boolean isIsCollapsed() {
        return mCollapsed;
    }

    /**
     * Return the personas delegate of this sticky note.
     */
    private PersonasGuiStickyNoteI getPersonasDelegate()
    {
        return (PersonasGuiStickyNoteI) getBasicPersonasDelegate();
    }

    /**
     * Return the SAPStickyNote.
     */
    protected SAPStickyNote delegate()
    {
        return (SAPStickyNote) mAWTComponent;
    }

    /**
     * Initializes the personas control and then marks it as not changeable,
     * so it is handled as a build time control.
     */
    public void initPersonasControl()
    {
        //initially set the engine, its bounds and other properties
        super.initPersonasControl();
        //change the mChangeble to false indicating it is not manageable dynamically other than build.
        setChangeable(false);
    }

    /**
     * This is for the abstract setupComponent() -- Don't internally ward type casting.
     *
     * @param c the <code>Component</code> to be setup.
     */
    protected void setupComponentImpl(Component c)
    {
        if( c == null )
        {
            return;
        }

        // Call super setup to set tooltip and text content
        super.setupComponentImpl(c);

        // Get the Personas delegate for this control
        PersonasGuiStickyNoteI pd = getPersonasDelegate();

        // Set the control specific properties on the sticky note
        SAPStickyNote sn = (SAPStickyNote)c;
        // Needed to get event handling working.
        sn.setHostObject(this);
        // Set the HTML string to display.
        sn.setText(GuiUtilities.convertLineFeedsInString(pd.getText()));
        // Set the sticky note title.
        sn.setTitle(getTitle());
        // Scroll view to the top
        sn.setCaretPosition(0);
        // TooltipText will not set when the control is reused, so explicitly it is set.
        sn.setToolTipText(getPersonasTooltip());

        // Set whether a Personas tooltip is present. If the sticky note has a tooltip
        // it is used, otherwise the sticky note title is used as tooltip.
        sn.setIsPersonasTooltip(isHasPersonasTooltip());

        // Get the collapsed size for the sticky note
        mDimensionCollapsed = sn.getCollapsedSize();
        // Both sizes are cached here because mixInPersonasCoordinates reads them; calling that
        // before any setup would throw on the null dimensions.
        mDimensionExpanded = getExpandedDimension();

        // Initialize the expanded size of this sticky note.
        sn.setExpandedSize(getExpandedDimension());
        // Get the sticky note state from the personas delegate
        Boolean collapsed = getPersonasCollapsed();
        // A null delegate state keeps the current mCollapsed, so a state set by collapse() or
        // expand() survives a later setup.
        if (collapsed != null) {
            mCollapsed = collapsed;
        }

        // Set initial collapsed state of sticky note
        sn.initCollapsed(mCollapsed == null ? false : mCollapsed.booleanValue());
    }

    /**
     * Applies the personas position and the size of the current
     * collapsed or expanded state to the given bounds.
     */
    public Rectangle mixInPersonasCoordinates(Rectangle rectangle)
    {
        Rectangle retVal = new Rectangle(rectangle);
        PersonasGuiStickyNoteI pd = getPersonasDelegate();
        if (pd != null)
        {
            if (pd.getLeft() != null)
            {
                // Left and top come from Personas units via the session metric; each coordinate is
                // replaced only when Personas defines it, otherwise the incoming value stays.
                retVal.x = getSessionMetric().convertWidth(pd.getLeft(),
                                                     GuiMetric.PERSONAS,
                                                     GuiMetric.PIXEL);
            }

            if (pd.getTop() != null)
            {
                retVal.y = getSessionMetric().convertHeight(pd.getTop(),
                                                      GuiMetric.PERSONAS,
                                                      GuiMetric.PIXEL);
            }

            // A Personas width or height only triggers the override; the value used is the cached
            // size for the current state, collapsed from the component or expanded from Personas.
            if (pd.getWidth() != null)
            {
                if (mCollapsed != null)
                {
                    if (mCollapsed)
                    {
                        retVal.width = mDimensionCollapsed.width;
                    }
                    else
                    {
                        retVal.width = mDimensionExpanded.width;
                    }
                }
            }

            if (pd.getHeight() != null)
            {
                if (mCollapsed != null)
                {
                    if (mCollapsed)
                    {
                        retVal.height = mDimensionCollapsed.height;
                    }
                    else
                    {
                        retVal.height = mDimensionExpanded.height;
                    }
                }
            }
        }
        return retVal;
    }

    private Dimension getExpandedDimension()
    {
        // Starts at 0 by 0, so a dimension Personas leaves undefined gives an expanded size of
        // zero in that direction.
        Dimension retVal = new Dimension();

        PersonasGuiStickyNoteI pd = getPersonasDelegate();

        if(pd != null)
        {
    	    if (pd.getWidth() != null)
    	    {
                retVal.width = getSessionMetric().convertWidth(pd.getWidth(),
                                                         GuiMetric.PERSONAS,
                                                         GuiMetric.PIXEL);
            }

    	    if (pd.getHeight() != null)
    	    {
                retVal.height = getSessionMetric().convertHeight(pd.getHeight(),
                                                           GuiMetric.PERSONAS,
                                                           GuiMetric.PIXEL);
            }
        }

        return retVal;
    }

    /**
     * Returns appropriate class of AWT renderer for this
     * <code>GuiStickyNote</code>.
     * @return SAPStickyNote
     */
    public Class<?> getEditorClass()
    {
        // Editor and renderer are the same class for every class type, so the type argument is
        // ignored.
        return getEditorClass(0);
    }

    /**
     * Returns appropriate class of AWT editor for this
     * <code>GuiStickyNote</code>.
     * @return SAPStickyNote
     */
    public Class<?> getEditorClass(int editorClassType)
    {
        return getRendererClass(editorClassType);
    }

    /**
     * Returns appropriate class of AWT renderer for this
     * <code>GuiStickyNote</code>.
     * @return SAPStickyNote
     */
    public Class<?> getRendererClass()
    {
        return getRendererClass(0);
    }

    /**
     * Returns appropriate class of AWT renderer for this
     * <code>GuiStickyNote</code>.
     * @return SAPStickyNote
     */
    public Class<?> getRendererClass(int rendererClassType)
    {
        return SAPStickyNote.class;
    }
    /**
     * Collapse the sticky note.
     * This method calls the component collapse method which
     * is triggered via a script event.
     */
    public void collapse()
    {
        //Set the collapsed state of component
        mCollapsed = Boolean.TRUE;
        //Set the collapsed state of personas delegate
        getPersonasDelegate().setCollapsed(mCollapsed);
        //Set the flavor properties
        getPersonasManager().addFlavorAugment(getPersonasType(), "collapsed",
                getPersonasId(), String.valueOf(mCollapsed));
        setupComponent();
    }

    /**
     * Expand the sticky note.
     * This method calls the component expand method which
     * is triggered via a script event.
     */
    public void expand()
    {
        // Mirrors collapse(), storing "false" in the flavor augment.
        mCollapsed = Boolean.FALSE;
        getPersonasDelegate().setCollapsed(mCollapsed);
        //Set the flavor properties
        getPersonasManager().addFlavorAugment(getPersonasType(), "collapsed",
                getPersonasId(), String.valueOf(mCollapsed));
        setupComponent();
    }

    /** Get the current tag tip for this sticky note.
     *  @return  the tegtip if exist, else the title.
     */
    public String getPersonasTooltip()
    {
        String tooltip = null;
        PersonasGuiStickyNoteI pd = getPersonasDelegate();
        if (pd != null)
        {
            // use the sticky note title as a tooltip
            tooltip = pd.getTitle();
            String persTooltip = pd.getTooltip();

            if (persTooltip != null && persTooltip.length() > 0)
            {
                tooltip = persTooltip;
            }
        }
        return tooltip;
    }

    /**
     * Returns true if sticky note has a Personas tooltip.
     *
     * @return  true : if the sticky note has a personas tooltip,
     *          false: otherwise.
     */
    private boolean isHasPersonasTooltip()
    {
        boolean retVal = false;
        PersonasGuiStickyNoteI pd = getPersonasDelegate();
        // Uses the same non-empty rule as getPersonasTooltip, so this is true exactly when the
        // tooltip shown is not the title.
        if (pd != null && pd.getTooltip() != null && pd.getTooltip().length() > 0)
        {
            retVal = true;
        }
        return retVal;
    }
}
