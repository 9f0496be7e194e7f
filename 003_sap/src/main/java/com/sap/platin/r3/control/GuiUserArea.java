package com.sap.platin.r3.control;

import com.sap.components.controls.contextMenu.ContextMenuService;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiUserAreaAutoI;
import com.sap.platin.r3.api.GuiUserAreaProxyI;
import com.sap.platin.r3.api.event.GuiFontMetricsChange;
import com.sap.platin.r3.api.event.GuiMenuItemAction;
import com.sap.platin.r3.api.event.GuiResizeAction;
import com.sap.platin.r3.api.event.GuiScrollBarWidthChange;
import com.sap.platin.r3.api.event.GuiVisibleSizeChange;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cet.GuiShellLayoutMgr;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.event.GuiLocalFrameResizeEvent;
import com.sap.platin.r3.cfw.event.GuiLocalKeyEvent;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImage;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImageCompI;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.r3.control.sapawt.SAPScrollPane;
import com.sap.platin.r3.control.sapawt.SAPUserArea;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasGuiUserAreaI;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiButtonGroup;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This component is a container for the dynpro visual elements. Dynpro specific operations e.g.
 * registration of an instance of user area at a dynpro can be handled here.
 *
 */

public class GuiUserArea extends GuiListContainer
        implements GuiUserAreaI, PropertyChangeListener, GuiUserAreaAutoI, GuiLockListener,
        GuiUserAreaProxyI, PopupMenuListener {

    public static final String _perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiUserArea.java#41 $";
    // this constatns are only needed to create a (first) default size of user area 
    // in onscreen 
    public static final int DEFAULT_ROWS = 22;
    public static final int DEFAULT_COLS = 84;

    // Width of the empty border around the user area
    public static final int BORDER_LEFT = 8;
    public static final int BORDER_RIGHT = 8;
    public static final int BORDER_TOP = 8;
    public static final int BORDER_BOTTOM = 8;

    private GuiVComponentI mR3Focus = null;
    private GuiComponentAutoI mOrigFocus = null;

    // Flag indicating that a flush of a resize event was requested.
    private boolean mFlushingResize = false;
    // Flag indicating that a resize event is pending (because the GUI was
    // busy when the resize event occurred)
    private boolean mResizePending = false;

    private GuiPoint mOrigLastSentVisibleSize = new GuiPoint(0, 0, GuiMetric.DYNPRO);
    private GuiPoint mLastSentVisibleSize = new GuiPoint(0, 0, GuiMetric.DYNPRO);
    private GuiPoint mVisualSize = new GuiPoint(0, 0, GuiMetric.DYNPRO);
    private GuiPoint mLastCheckedVisibleSize = new GuiPoint(0, 0, GuiMetric.DYNPRO);

    private int mScrollBarWidth = 0;

    private ComponentResizeListener mComponentResizeListener;

    // Current font metrics (or 0 if unknown)
    private long mDynproFontWidth, mDynproFontHeight, mListFontWidth, mListFontHeight;
    // Original font metrics (or 0 if unknown)
    private long mOrigDynproFontWidth, mOrigDynproFontHeight, mOrigListFontWidth,
            mOrigListFontHeight;

    private HashMap<String, GuiButtonGroup> mButtonGroups = null;

    private GuiContextMenu mContextMenu = null;
    /**
     * Constructor
     */
    public GuiUserArea() {
        super();
        mButtonGroups = new HashMap<>();
        if (T.race("GUA")) {
            T.race("GUA", "new " + "GuiUserArea");
        }
    }

    /**
     * Create default Renderer
     */

    @Override
	public Component createDefaultRenderer() {
        super.createDefaultRenderer();

        setConstraints(BorderLayout.CENTER);
        setLayoutMgr(new GuiShellLayoutMgr());
        getSAPScrollPane().setTopLevelScrollPane(true);
        return mAWTComponent;
    }

    @Override
	public Component createDefaultEditor() {
        return createDefaultRenderer();
    }

    /**
     * Adds the given radio button to the button group identified by the
     * passed in group key. The group is created if it does not yet exist.
     *
     * @param groupKey  Key identifying the group.
     * @param groupItem Item to add to the group.
     * @return          The button group of the given key.
     */
    public GuiButtonGroup addToButtonGroup(String groupKey, GuiRadioButton groupItem) {
        // The group for a key is created on first use. removeFromButtonGroup drops it again once
        // it is empty.
        GuiButtonGroup buttonGroup = getOrCreateButtonGroupForGroupKey(groupKey);
        buttonGroup.add(groupItem);
        return buttonGroup;
    }
    
    private GuiButtonGroup getOrCreateButtonGroupForGroupKey(String groupKey) {
        GuiButtonGroup buttonGroup = mButtonGroups.get(groupKey);
        
        if(buttonGroup == null) {
            buttonGroup = new GuiButtonGroup(groupKey);
            mButtonGroups.put(groupKey, buttonGroup);
        }
        return buttonGroup;
    }
    
    /**
     * Removes the given button from its group. The group is dropped once it
     * is empty.
     *
     * @param groupId The name identifying the group.
     * @param groupItem The button to be severed from the group.
     */
    public void removeFromButtonGroup(String groupId, GuiRadioButton groupItem) {
        GuiButtonGroup buttonGroup = mButtonGroups.get(groupId);
        
        // Removing from an unknown group is ignored.
        if(buttonGroup == null)
            return;
        
        buttonGroup.remove(groupItem);
        
        if(buttonGroup.isEmpty())
            mButtonGroups.remove(groupId);
    }

    /**
     * Write on error stream a dump of the current state of the button groups.
     * (Only used for debugging)
     */
    public void dumpButtonGroups() {
        System.err.println("$$$$$$$$$$$$$$$$$$$$$$$ DUMP");
        for (GuiButtonGroup bg : mButtonGroups.values()) {
            System.err.println(bg.getGroupId());
            System.err.println("selectedItem: " + bg.getSelectedItemScriptingId());
            for (GuiRadioButton rb : bg.getItems()) {
                System.err.println(rb.getScriptingID());
            }
        }
    }
    /* 
    The Rectangle is returned unchanged.
    */

    @Override
	public Rectangle mixInPersonasCoordinates(Rectangle rectangle) {

        return rectangle;
    }

    /**
     * Checks the controls internal layout and adapts the dimension of the
     * controls user area if required.
     * @param c The Component to set the boundaries for.
     * @param rect The rectangle containing the GUI coordinates.
     */
    @Override
	protected Rectangle setBoundsOrSize(Component c, GuiRectangle rect, boolean setSize) {
        Rectangle retVal = null;

        // set size
        Dimension size = null;
        if ((rect != null) && (c != null)) {
            if (getSessionMetric().isConvertible(getMetric())) {
                GuiRectangle bounds = calcLayout(rect);
                if (bounds != null) {
                    size = setBoundsOrSizeImpl(c, bounds.toRectangle(), setSize);
                    Insets insets = ((JComponent)c).getInsets();
                    int hInsets = 0;
                    int vInsets = 0;
                    if (insets != null) {
                        hInsets = insets.left + insets.right;
                        vInsets = insets.top + insets.bottom;
                    }
                    
                    // If there are some controls inside the UserArea which are
                    // out of bounds this region needs to be extended because
                    // the tabStrip and/or the statusBar is somehow controled
                    // by this region and it gets too small.
                    //

                    BasicComponentI[] child = getComponents();
                    // Personas-positioned children may lie outside the calculated layout. The size
                    // is widened to cover each child's right and bottom edge plus the component
                    // insets, because tab strip and status bar sizing depends on this region.
                    for (int i = 0; i < child.length; i++) {
                        GuiVComponentI comp = (GuiVComponentI)child[i];
                        PersonasGuiVComponentI pd = (PersonasGuiVComponentI)comp.
                                getBasicPersonasDelegate();

                        int w, h, x, y;
                        if (pd != null) {
                            w = getSessionMetric().convertWidth(comp.getWidth(),
                                    comp.getMetric(),
                                    GuiMetric.PIXEL);
                            h = getSessionMetric().convertHeight(comp.getHeight(),
                                    comp.getMetric(),
                                    GuiMetric.PIXEL);
                            x = getSessionMetric().convertX(comp.getXPos(),
                                    comp.getMetric(),
                                    GuiMetric.PIXEL);
                            y = getSessionMetric().convertY(comp.getYPos(),
                                    comp.getMetric(),
                                    GuiMetric.PIXEL);

                            if (pd instanceof PersonasPropGroup_POSITION_SIZEI) {
                                PersonasPropGroup_POSITION_SIZEI pi =
                                        (PersonasPropGroup_POSITION_SIZEI)pd;

                                // Each Personas value that is set overrides the converted value
                                // from the component. Personas values are in metric 7, and
                                // everything is converted to pixels (metric 3).
                                if (pi.getLeft() != null) {
                                    x = getSessionMetric().convertX(pi.getLeft(),
                                            GuiMetric.PERSONAS,
                                            GuiMetric.PIXEL);
                                }
                                if (pi.getWidth() != null) {
                                    w = getSessionMetric().convertWidth(pi.getWidth(),
                                            GuiMetric.PERSONAS,
                                            GuiMetric.PIXEL);
                                }
                                if (pi.getTop() != null) {
                                    y = getSessionMetric().convertY(pi.getTop(),
                                            GuiMetric.PERSONAS,
                                            GuiMetric.PIXEL);
                                }
                                if (pi.getHeight() != null) {
                                    h = getSessionMetric().convertHeight(pi.getHeight(),
                                            GuiMetric.PERSONAS,
                                            GuiMetric.PIXEL);
                                }
                            } else {
                                T.race("PERS", "PERSONAS: Control with id='" + comp.getId() +
                                        "' does not have POSITIONs information! [" + comp.getClass().
                                        getName() + "]");
                            }
                            // size is only non-null here if setBoundsOrSizeImpl returned a
                            // Dimension, and it is grown in place.
                            size.width = Math.max(size.width, (x + w) + hInsets);
                            size.height = Math.max(size.height, (y + h) + vInsets);
                        }
                    }
                }
            }

            // Personas handling for SAP-Extension
            if (isPersonasProxy() && !getSessionMetric().isConvertible(getMetric())) {
                Rectangle temp = new Rectangle(0, 0, c.getPreferredSize().width,
                        c.getPreferredSize().height);

                size = setBoundsOrSizeImpl(c, temp, setSize);
            }

            setupLayoutConstraints(c, size);
        }
        // Always returns null; the result is only applied through setupLayoutConstraints.
        return retVal;
    }

    @Override
	public String getIdBase() {
        return getTypeId();
    }

    /**
     * Merge insets of Contentpane and Scrollpane
     */
    public Insets getUserAreaInsets() {
        // Calculated the insets of the user area as defined by the scroll pane.
        // Additional we make room for the border around the user area.
        Insets spInsets = getSAPScrollPane().getInsets();
        // The user area's insets are the scroll pane insets plus the fixed 8-pixel empty border
        // that updateUIChanges installs on the user area pane.
        Insets retVal = new Insets(BORDER_TOP + spInsets.top,
                BORDER_LEFT + spInsets.left,
                BORDER_BOTTOM + spInsets.bottom,
                BORDER_RIGHT + spInsets.right);
        return retVal;
    }

    /**
     * Sets up list mode, Personas state and the user defined background
     * image of the content pane and applies the Personas styles.
     */
    @Override
	protected void setupComponentImpl(Component c) {
        SAPUserArea contentPane = (SAPUserArea)mAWTComponent;
        contentPane.setListMode(isListMode());
        contentPane.setPersonasEnabled(((GuiSession)getSessionRoot()).getPersonasManager().
                isPersonasActive());
        setupBackgroundImage(c);
        super.setupComponentImpl(c);

        PersonasManager personasManager = getParentInfo().getSessionRoot().getPersonasManager();

        // Apply Style for SAP-Extension
        if (c instanceof PersonasStyleI) {
            PersonasStyleI personasStyleComponent = (PersonasStyleI)mAWTComponent.getParent();

            if (personasManager.isPersonasActive()) {
                personasStyleComponent.setPersonasStyles(personasManager.getStyleMap(this));
            } else {
                personasStyleComponent.setPersonasStyles(null);
            }
        }
    }

    @Override
	public void cleanUp() {
        // Parent and content pane are fetched before super.cleanUp, because the panes are detached
        // afterwards.
        SAPPanel userAreaPane = (SAPPanel)mAWTComponent.getParent();
        SAPUserArea contentPane = (SAPUserArea)mAWTComponent;

        super.cleanUp();
        mComponentResizeListener = null;
        mOrigLastSentVisibleSize = null;
        mLastSentVisibleSize = null;
        mLastCheckedVisibleSize = null;
        mR3Focus = null;

        // Undoes the construction done in createContent: the content is removed from the panel,
        // and the panel's layout and "type" property are reset.
        contentPane.removeAll();
        userAreaPane.remove(contentPane);
        userAreaPane.setLayout(null);
        userAreaPane.putClientProperty("type", null);
    }

    /**
     * Sets the empty border of the user area pane and rechecks the size.
     */
    @Override
	public void updateUIChanges() {
        super.updateUIChanges();
        SAPPanel userAreaPane = (SAPPanel)mAWTComponent.getParent();
        userAreaPane.setBorder(BorderFactory.createEmptyBorder(BORDER_TOP,
                BORDER_LEFT,
                BORDER_BOTTOM,
                BORDER_RIGHT));
        // Rechecking the size after the border change may trigger or defer a resize.
        scrollPaneResized();
    }

    /**
     * Resets the gui bounds of parameter compontent.
     * @param c The Component to use the new boundaries.
     * @return The modified boundaries.
     */
    @Override
	public Rectangle resetGuiBounds(Component c) {
        return setComponentsSize(c, mBounds);
    }

    /*
     * Override for positioning of the scrollpane.
     */
    @Override
	protected void setOuterComponentsBounds(Component c, GuiRectangle rect) {
        if (rect != null) {
            // Only the scroll pane is positioned; the user area itself just receives a size.
            if (c instanceof SAPScrollPane) {
                setComponentsBounds(c, rect);
            }
            // Else just set the size of the UserArea.
            else {
                setComponentsSize(c, rect);
            }
        }
    }

    @Override
	public void attachListeners(Component component) {
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        // The listener is created once and reused, so detachListeners removes the same instance it
        // added.
        if (mComponentResizeListener == null) {
            mComponentResizeListener = new ComponentResizeListener();
        }
        getSAPScrollPane().addComponentListener(mComponentResizeListener);
    }

    @Override
	public void detachListeners(Component component) {
        component.removeMouseListener(this);
        component.removeMouseMotionListener(this);
        getSAPScrollPane().removeComponentListener(mComponentResizeListener);
    }

    /**
     * Override superclass setParent to register this user area in a copy of
     * the parent info, as GUI lock listener at the session and as listener
     * for changes of the permanent focus owner.
     *@param container the parent container
     */
    @Override
	public synchronized void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
        // The parent info is cloned so that setting this user area on it leaves the caller's info
        // unchanged. Children then receive the clone through super.setParent.
        GuiParentInfo cloneInfo = null;
        if (parentInfo != null) {
            cloneInfo = (GuiParentInfo)parentInfo.clone();
            cloneInfo.setUserArea(this);
        }

        GuiSessionRootI session = null;
        if (parentInfo != null) {
            session = ((GuiParentInfo)parentInfo).getSessionRoot();
        }
        // Attaching to a container registers the GUI lock listener and the focus listener.
        // Detaching with a null container removes both, so this must be called with null on
        // teardown to avoid a leaked global listener.
        if (container != null) {
            if (session != null) {
                session.addGuiLockListener(this, true);
            }
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
                    this);
        } else {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner",
                    this);
            if (session != null) {
                session.removeGuiLockListener(this);
            }
        }
        if (T.race("GUA")) {
            T.race("GUA", "   cloneInfo: " + String.valueOf(cloneInfo));
            if (cloneInfo != null) {
                T.race("GUA", "   userArea : " + cloneInfo.getUserArea());
            }
        }
        super.setParent(container, cloneInfo);

        // Calculate 'mName'
        if (container != null) {
            // The name is computed after super.setParent, so the container already knows this
            // child.
            mName = container.getIdForChild(this); // Remember name
        }
    }

    /**
     * Adds the font metrics, visible size and scroll bar width changes and,
     * if no R3 focus is set, the focus change to the event list.
     */
    @Override
    public void getValueChanges(List<GuiValueChangeEvent> eventList) {
        super.getValueChanges(eventList);
        getFontMetricsChange(eventList);
        getVisibleSizeChange(eventList);
        getScrollBarWidthChange(eventList);
        // determine if we need to change R3 focus
        if (getR3Focus() == null) {
            getFocusChange(eventList);
        }
    }

    @Override
	public void saveComponentState() {
        mOrigDynproFontWidth = mDynproFontWidth;
        mOrigDynproFontHeight = mDynproFontHeight;
        mOrigListFontWidth = mListFontWidth;
        mOrigListFontHeight = mListFontHeight;
        // Only the saved copy is compared in getVisibleSizeChange. An event is produced until the
        // next saveComponentState makes the reported size the original.
        mOrigLastSentVisibleSize = mLastSentVisibleSize;
        // Next line is here to make doubly sure that there are no duplicated
        // resize events.
        mLastCheckedVisibleSize = mLastSentVisibleSize;

        super.saveComponentState();
    }

    /**
     * Adds a font metrics change event to the list if the font metrics have changed.
     */
    public void getFontMetricsChange(List<GuiValueChangeEvent> eventList) {
        if (isFontMetricsChanged()) {
            // Fire an fontMetrics event
            GuiFontMetricsChange fontMetricsChange =
                    new GuiFontMetricsChange(this, mDynproFontWidth, mDynproFontHeight,
                    mListFontWidth, mListFontHeight);

            // Add this event to the list.
            eventList.add(fontMetricsChange);

            if (T.race("GUAR")) {
                T.race("GUAR", "GuiUserArea.fireFontMetricsChanges(): fontMetrics has changed");
            }
        }
    }

    /**
     * Computes the current dynpro and list font metrics in pixels and checks
     * whether they differ from the saved ones.
     */
    private boolean isFontMetricsChanged() {
        // One dynpro cell (metric 0) and one list cell (metric 1) are converted to pixels (metric
        // 3). The resulting x and y are the character width and height of each font.
        GuiPoint dnyproPoint = new GuiPoint(1, 1, GuiMetric.DYNPRO);
        dnyproPoint = getSessionMetric().convertMetric(dnyproPoint, dnyproPoint.metric,
                GuiMetric.PIXEL);

        GuiPoint listPoint = new GuiPoint(1, 1, GuiMetric.LIST);
        listPoint = getSessionMetric().convertMetric(listPoint, listPoint.metric,
                GuiMetric.PIXEL);

        mDynproFontWidth = dnyproPoint.x;
        mDynproFontHeight = dnyproPoint.y;
        mListFontWidth = listPoint.x;
        mListFontHeight = listPoint.y;

        if (T.race("GUAR")) {
            T.race("GUAR", "GuiUserArea.isFontMetricsChanged(): DynproMetrics.width: " +
                    mDynproFontWidth + ", DynproMetrics.height: " + mDynproFontHeight +
                    " ListMetrics.width: " + mListFontWidth + ", ListMetrics.height: " +
                    mListFontHeight);
        }

        // Determine whether the the font metrics has changed.
        return ((mDynproFontWidth != mOrigDynproFontWidth) ||
                (mDynproFontHeight != mOrigDynproFontHeight) ||
                (mListFontWidth != mOrigListFontWidth) ||
                (mListFontHeight != mOrigListFontHeight)) ?
                true : false;
    }

    /**
     * Notify R3 backend about current visibleSize by means of an GuiVisibleSizeChange
     * ValueEvent (fired only if mOrigLastSentVisibleSize differs from new size).
     */
    public void getVisibleSizeChange(List<GuiValueChangeEvent> eventList) {

        GuiPoint newUserAreaSize = getVisibleSize();
        // Compares against the saved original rather than mLastSentVisibleSize, so repeated calls
        // before a save keep reporting the same change.
        if ((newUserAreaSize.x != mOrigLastSentVisibleSize.x) ||
                (newUserAreaSize.y != mOrigLastSentVisibleSize.y)) {

            // The ParentInfo's FrameWindowRoot is used as event source.
            Object eventSource = getParentInfo().getFrameWindowRoot();

            // Add a visibleSize event to the list
            GuiVisibleSizeChange visibleSizeChange = new GuiVisibleSizeChange(eventSource,
                    (newUserAreaSize.x < 0 ? 0L : newUserAreaSize.x),
                    (newUserAreaSize.y < 0 ? 0L : newUserAreaSize.y));
            eventList.add(visibleSizeChange);

            if (T.race("GUAR")) {
                T.race("GUAR", "GuiUserArea.fireVisibleSizeChanges(): width: " + newUserAreaSize.x +
                        ", height: " +
                        newUserAreaSize.y);
            }
            mLastSentVisibleSize = newUserAreaSize;
        }
    }

    /**
     * Adds a scroll bar width change event to the list if the width has changed.
     */
    public void getScrollBarWidthChange(List<GuiValueChangeEvent> eventList) {

        int width = getScrollBarWidth();

        // A width of 0 or less is never reported and never stored, so the last positive width
        // stays the reference.
        if ((width != mScrollBarWidth) && (width > 0)) {
            // Fire an scrollbarwidth event
            GuiScrollBarWidthChange withChange = new GuiScrollBarWidthChange(this, width);
            eventList.add(withChange);

            mScrollBarWidth = width;

            if (T.race("GUAR")) {
                T.race("GUAR", "GuiUserArea.fireScrollBarWidthChange(): width: " + width);
            }
        }
    }

    /**
     * Return the user area size in pixels
     */
    private GuiPoint getVisibleSize() {
        Dimension viewSize = getSAPScrollPane().getSize();
        GuiPoint newSize = new GuiPoint(viewSize.width, viewSize.height, GuiMetric.PIXEL);
        // Remove the insets
        Insets insets = getParentInsets();
        // Removes the parent pane's insets from the scroll pane size and clamps at 0. For example,
        // a 600x400 pane with 8-pixel insets on every side gives 584x384.
        newSize.x -= insets.left + insets.right;
        newSize.y -= insets.top + insets.bottom;
        newSize.x = Math.max(newSize.x, 0);
        newSize.y = Math.max(newSize.y, 0);

        return newSize;
    }

    /**
     * Adapt a user defined background image.
     */
    @Override
	protected void setupBackgroundImage(Component c) {
        PersonasManager pManager = ((GuiSession)getSessionRoot()).getPersonasManager();

        SAPBackgroundImage.setupBackgroundImage((SAPBackgroundImageCompI)c,
                getPersonasDelegate(),
                pManager);
    }

    /**
     * In list mode the user area registers itself as the R3 focus.
     */
    @Override
	public void registerFocussedComponent() {
        if (isListMode()) {
            setR3Focus(this);
        }
    }

    /**
     * This method allows to find out if the focus is set to UserArea.
     */
    @Override
	public boolean isRegisteringFocusedComponent() {
        return isR3FocusWanted();
    }

    /**
     * This method sets the UserAreas new R3Focus.
     */
    @Override
	public void setR3Focus(GuiVComponentI component) {
        mR3Focus = component;

        if (T.race("GUA")) {
            T.race("GUA", "GuiUserArea.setR3Focus(): [" + mR3Focus + "]");
        }
    }

    /*
     * This method returns the current R3Focus of userArea.
     */
    @Override
	public GuiVComponentI getR3Focus() {
        if (T.race("GUA")) {
            T.race("GUA", "GuiUserArea.getR3Focus(): [" + mR3Focus + "]");
        }
        return mR3Focus;
    }

    @Override
	public void setOrigFocus(GuiComponentAutoI component) {
        mOrigFocus = component;

        if (T.race("GUA")) {
            T.race("GUA", "GuiUserArea.setOrigFocus(): [" + mOrigFocus + "]");
        }
    }

    /**
     * Set the flag indicating that a resize event is pending (i.e., we
     * wanted to send it, but our GUI was busy).
     *
     * @param resizePending Flag indicating whether a resize event is pending.
     */
    protected void setResizePending(boolean resizePending) {
        mResizePending = resizePending;
    }

    /**
     * Return the flag indicating that a resize event is pending.
     *
     * @return The flag indicating that a resize event is pending.
     */
    protected boolean isResizePending() {
        return mResizePending;
    }

	public void selectContextMenuItem(String fcode) {
        ((GuiParentInfo)mParentInfo).getSessionRoot().sendCommand(fcode);
    }

    @Override
	public void setFlushingResize(boolean flushingResize) {
        mFlushingResize = flushingResize;
        if (T.race("GUAR")) {
            T.race("GUAR", "GuiUserArea.setFlushingResize(): " + flushingResize);
        }
    }

    @Override
	public boolean isFlushingResize() {
        return mFlushingResize;
    }

    @Override
	public void setVisibleWidth(int visibleWidth) {
        mVisualSize.x = visibleWidth;
    }

    @Override
	public int getVisibleWidth() {
        return mVisualSize.x;
    }

    @Override
	public void setVisibleHeight(int visibleHeight) {
        mVisualSize.y = visibleHeight;
    }

    @Override
	public int getVisibleHeight() {
        return mVisualSize.y;
    }

    /**
     * Connect ScrollPane to its parents by sending a Resize event
     */
    private void scrollPaneResized() {
        // If there is no windowResize unlock, we have to do a deferred resize,
        // i.e., the resize event has to be sent after the guiUnlock()
        // method has been called.
        if (!isWindowResizeUnlocked()) {
            setResizePending(true);
    
            if (T.race("GUAR")) {
                T.race("GUAR", "GuiUserArea.scrollPaneResized(): deferring resize");
            }
        } else { // "Normal" case: windowResize unlock is there.
            // Test whether a resize event has been requested before this method
            // is called.
            if ((isFlushingResize()) &&
                    (((GuiParentInfo)mParentInfo).getSessionRoot().isResizeAllowed())) {
                // Reset the resize pending flag (in case it's been set at
                // some earlier point in time.
                setResizePending(false);
                if (shouldSendResize(mVisualSize)) {
    
                    // The ParentInfo's FrameWindowRoot is used as event source.
                    Object eventSource = getParentInfo().getFrameWindowRoot();
                    // The resize counts as horizontal-only when the current height equals the
                    // height last reported in the saved state.
                    boolean horizontalOnly = (getVisibleSize().y == mOrigLastSentVisibleSize.y);
    
                    GuiResizeAction resizeAction =
                            new GuiResizeAction(eventSource, horizontalOnly);
    
                    // Notify the frame window about the resize, otherwise pass the event to the parent
                    if (getParentContainer() instanceof GuiFrameWindowI) {
                        ((GuiFrameWindowI)getParentContainer()).handleOnResize(resizeAction,
                                getVisibleSize());
                    } else {
                        getParentContainer().guiEventOccurred(resizeAction);
                    }
    
                    if (T.race("GUAR")) {
                        T.race("GUAR", "GuiUserArea.scrollPaneResized(): sending GuiResizeAction");
                    }
                }
            } else {
                if ((getParentContainer() instanceof GuiFrameWindowI) &&
                        (shouldSendResize(mLastCheckedVisibleSize))) {
                    ((GuiFrameWindowI)getParentContainer()).handleOnResize(null,
                            mLastCheckedVisibleSize);
                }
            }
        }
    }

    /**
     * Determine whether a resize event should be sent, based on the provided
     * size.
     *
     * @param size The size to be compared with to determine whether a
     *             resize event should be sent or not. The size is given
     *             in pixels.
     * @return <code>true</code> if a resize event should be sent,
     *         <code>false</code> otherwise.
     */
    private boolean shouldSendResize(GuiPoint size) {
        boolean ret = false;
        GuiPoint newSize = getVisibleSize();
        // A null reference size means nothing is known yet, so a resize is always requested. Note
        // that getVisibleSize() has already been evaluated at this point.
        if (size == null) {
            return true;
        }
        // First test is: If the difference between the current and last
        // visibleSize is at least a cell, send it.
        int cellWidth =
                getSessionMetric().getCellWidth(isListMode() ? GuiMetric.LIST : GuiMetric.DYNPRO);
        int cellHeight =
                getSessionMetric().getCellHeight(isListMode() ? GuiMetric.LIST : GuiMetric.DYNPRO);
        if (T.race("GUAR")) {
            T.race("GUAR", "GuiUserArea.shouldSendResize(): sizes:" + "\n   newSize.x=    " +
                    newSize.x +
                    " newSize.y=    " +
                    newSize.y + "\n   size.x   =    " +
                    size.x + " size.y   =    " +
                    size.y + "\n   cellWidth=    " +
                    cellWidth +
                    " cellHeight=   " +
                    cellHeight
                    );
        }
        // A resize is wanted when width or height changed by at least one cell, or when the font
        // metrics changed. For example, with cellWidth 7 and size.x 500, a new width of 506 is not
        // enough but 507 is. isFontMetricsChanged() also refreshes the current font fields as a
        // side effect.
        ret =
                ((Math.abs(newSize.x - size.x) >= cellWidth) ||
                (Math.abs(newSize.y - size.y) >= cellHeight) || isFontMetricsChanged());

        if (ret) {
            // We'd like to send the resize request. Second test is:
            // Possibly we have checked this size already before; do NOT
            // send the resize again.
            if ((mLastCheckedVisibleSize != null) && (mLastCheckedVisibleSize.x == newSize.x) &&
                    (mLastCheckedVisibleSize.y == newSize.y)) {
                ret = false;
                T.race("GUAR", "   do NOT send");
            }
            mLastCheckedVisibleSize = newSize;
        }
        return ret;
    }

    /**
     *  Sets the size of the component; for the content pane the size of its
     *  parent pane, enlarged by the parent insets, is set instead.
     *
     *@param  c
     *@param  rect
     */

    @Override
	public Rectangle setComponentsSize(Component c, GuiRectangle rect) {
        GuiRectangle newRect = calcLayout(rect);

        // For the content pane the parent pane gets the size including its insets.
        if (c == mAWTComponent) {
            c = mAWTComponent.getParent();
            Insets insets = getParentInsets();
            newRect.width += insets.left + insets.right;
            newRect.height += insets.top + insets.bottom;
        }
        return super.setComponentsSize(c, newRect);
    }

    @Override
	public Rectangle setComponentsBounds(Component c, GuiRectangle rect) {
        GuiRectangle newRect = calcLayout(rect);

        // For the content pane the parent pane gets the bounds including its insets.
        if (c == mAWTComponent) {
            c = mAWTComponent.getParent();
            Insets insets = getParentInsets();
            newRect.width += insets.left + insets.right;
            newRect.height += insets.top + insets.bottom;
        }
        return super.setComponentsBounds(c, newRect);
    }

    @Override
	public GuiRectangle getGuiBounds() {
        GuiRectangle origRect = super.getGuiBounds();
        GuiRectangle resultRect = origRect;
        // if calculated bounds are smaller than visible size, enlarge them to the visible size
        GuiRectangle guiBounds = calcLayout(origRect);
        GuiPoint visibleSize = getVisibleSize();
        // The bounds are never reported smaller than the visible area in either direction, for
        // example 500x300 layout in a 600x250 view gives 600x300. Result uses pixel metric 3 only
        // when enlarged.
        if (guiBounds.width < visibleSize.x || guiBounds.height < visibleSize.y) {
            resultRect =
                    new GuiRectangle(guiBounds.x, guiBounds.y, Math.max(visibleSize.x, guiBounds.width),
                            Math.max(visibleSize.y, guiBounds.height), GuiMetric.PIXEL);
        }
        return resultRect;
    }

    /**
     * Implementation of setSize method; does nothing for the user area.
     * @param width the new width of the window
     * @param height the new height of the window
     * @param throwOnFail unused
     *
     */
	public void resize(int width, int height, boolean throwOnFail) {
    }

    public void resizeFrame(int width, int height) {
        GuiPoint currentSize = getVisibleSize();
        // width and height are in dynpro cells (metric 0) and are converted to pixels. The parent
        // container decides whether and how to resize the frame.
        GuiPoint requestedSize =
            getSessionMetric().convertMetric(new GuiPoint(width, height,
                        GuiMetric.DYNPRO), GuiMetric.DYNPRO, GuiMetric.PIXEL);
        GuiLocalFrameResizeEvent resizeEvent =
                new GuiLocalFrameResizeEvent(this, currentSize, requestedSize);
        getParentContainer().guiEventOccurred(resizeEvent);
    }

    public void defaultSize() {
        // Requests the default frame size of 84 columns by 22 rows.
        resizeFrame(DEFAULT_COLS, DEFAULT_ROWS);
    }

    /**
     * Constructs the name of the UserArea.
     */
    @Override
	protected void calculateName() {
        computeName();
    }

    @Override
	protected JComponent createContent() {
        // The panel is the outer pane returned to the caller, while mAWTComponent is set to the
        // inner SAPUserArea. This split is why several methods use getParent() to reach the panel.
        SAPPanel userAreaPane = (SAPPanel)GuiObjectCache.createObject(SAPPanel.class, mCacheDelegate);
        userAreaPane.addPropertyChangeListener(this);
        // The content pane of our user area.
        SAPUserArea contentPane = (SAPUserArea)GuiObjectCache.createObject(SAPUserArea.class,
                mCacheDelegate);
        userAreaPane.setLayout(new BorderLayout());
        userAreaPane.add(contentPane, BorderLayout.CENTER);
        userAreaPane.setOpaque(false);
        // The "type" property is copied into "flavour" by propertyChange when the panel's
        // "ancestor" changes.
        userAreaPane.putClientProperty("type", "userArea");
        mAWTComponent = contentPane;

        return userAreaPane;
    }

    public Component delegate() {
        return mAWTComponent;
    }

    /**
     * Get the GuiVComponent that is a child of this component where the given component is a
     * subcomponent of.
     */
    public GuiVComponent getFocusedGuiComponent(
            Component c) {
        GuiVComponent retVal = null;
        WeakReference<GuiVComponent> ref = null;
        // We stop walking up the hierarchy AS SOON AS a host component is found
        // or we detect a GuiUserArea object in the hierarchy chain ....
        for (; (ref == null) && (c != null) && !(retVal instanceof GuiUserArea); c =
        c.getParent()) {
            if (c instanceof JComponent) {
                JComponent jc = (JComponent)c;
                // Get the host component from client property
                ref = (WeakReference<GuiVComponent>)jc.getClientProperty("guihostcomponent");
                if (ref != null) {
                    retVal = ref.get();
                }
            }
        }
        return retVal;
    }

    /**
     * Implements the interface PropertyChangeListener
     * When recevied event about new focus owner, determine if it is inside a shell and
     * set that shell as R3 focus
     *
     */
    @Override
	public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        Object obj = evt.getSource();

        if ("permanentFocusOwner".equals(name)) {
            Object newValue = evt.getNewValue();

            // The propertyChangeEvents are received for all windows but we are interested
            // only for this one --> we check if our component is containing the new FocusOwner
            if (newValue instanceof JComponent) {
                JComponent jc = (JComponent)newValue;
                if ((mAWTComponent != null) && ((Container)mAWTComponent).isAncestorOf(jc)) {
                    GuiVComponent vc = getFocusedGuiComponent(jc);
                    if (vc instanceof GuiShell) {
                        setR3Focus(vc);
                    }
                }
            }
        } else if ("ancestor".equals(name) && (obj instanceof SAPPanel)) {
            // Setting the flavour of the panel from its type
            ((SAPPanel)obj).putClientProperty("flavour", (((SAPPanel)obj).getClientProperty("type")));
        }
    }

    /**
     * @see com.sap.platin.base.util.GuiLockListener#guiLocked()
     */
    @Override
	public void guiLocked() {
        // Nothing to do
    }

    /**
     * @see com.sap.platin.base.util.GuiLockListener#guiUnlocked()
     */
    @Override
	public void guiUnlocked() {
        // Do something only if a resize event has been recorded.
        if (isResizePending()) {

            if (T.race("GUAR")) {
                T.race("GUAR", "GuiUserArea.guiUnlocked(): " + "sending deferred resize");
            }
            scrollPaneResized();
        }
    }
    
    /**
     * Handling of resize events of the scroll pane: every resize triggers a
     * check whether a resize has to be sent.
     */
    protected class ComponentResizeListener implements ComponentListener {
        /**
         * Standard constructor
         */
        public ComponentResizeListener() {
            super();
        }

        /**
         * Component has been resized.
         *
         * @param event the event to react on
         */
        @Override
		public void componentResized(ComponentEvent event) {
            scrollPaneResized();
        }

        @Override
		public void componentMoved(ComponentEvent event) {
        }

        @Override
		public void componentShown(ComponentEvent event) {
        }

        @Override
		public void componentHidden(ComponentEvent event) {
        }
    }
    
    /**
     * Return the top position of the UserArea.
     * @return the top position of the UserArea.
     */
    public Integer getTop() {
        // The user area's top is always reported as 0.
        return 0;
    }

    /**
     * Return the personas delegate of the GuiUserArea.
     * @return the personas delegate of the GuiUserArea.
     */
    private PersonasGuiUserAreaI getPersonasDelegate() {
        return(PersonasGuiUserAreaI)getBasicPersonasDelegate();
    }

    /**
     * Return the Personas-Top position of the UserArea.
     * @return the top position of the UserArea in Personas metric.
     */
    @Override
    public int getPersonasTop() {
        return getSessionMetric().convertMetric(getGuiBounds(),
                getGuiBounds().metric, GuiMetric.PERSONAS).y;
    }

    /**
     * Return the Personas width of the UserArea.
     * @return the width of the UserArea in Personas metric.
     */
    @Override
    public int getPersonasWidth() {
        return getSessionMetric().convertMetric(getGuiBounds(),
                getGuiBounds().metric, GuiMetric.PERSONAS).width;
    }

    /**
     * Return the Personas height of the UserArea.
     * @return the height of the UserArea in Personas metric.
     */
    @Override
    public int getPersonasHeight() {
        return getSessionMetric().convertMetric(getGuiBounds(),
                getGuiBounds().metric, GuiMetric.PERSONAS).height;
    }

    public GuiContextMenu getContextMenu() {
        return mContextMenu;
    }

    public void setContextMenu(GuiContextMenu contextMenu) {
        this.mContextMenu = contextMenu;
    }

    @Override
    public void guiEventOccurred(GuiEventI event) {
        // For a GuiMenuItemAction the keystroke bound to the menu's accelerator
        // is executed and the context menu is cleaned up.
        if (event instanceof GuiMenuItemAction) {
            GuiMenu eventSource = (GuiMenu)event.getEventSource();
            // The menu's accelerator is mapped to a keystroke through the session's virtual key
            // table. Only the first keystroke is replayed as a local key event.
            Enumeration<KeyStroke> en = getParentInfo().getSessionRoot().getVKeyTable().getKeyStroke(eventSource.getAccelerator());

            if (en != null) {
                guiEventOccurred(new GuiLocalKeyEvent(this, en.nextElement(), null));
            }

            // The context menu is torn down whether or not a keystroke was found.
            cleanupContextMenu();
        } else {
            super.guiEventOccurred(event);
        }
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        // Not used
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        // Not used
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
        cleanupContextMenu();
    }

    public void cleanupContextMenu() {
        GuiContextMenu contextMenu = getContextMenu();
        if (contextMenu != null) {
            SapContextMenu sapContextMenu = (SapContextMenu)contextMenu.getSAPContextMenu();
            sapContextMenu.removePopupMenuListener(this);
            contextMenu.setScriptingID(null);
            // The popup listener and scripting id are removed before the menu is built down, and
            // the reference is cleared last, so repeated calls do nothing.
            ContextMenuService.buildDownMenu(contextMenu);
            setContextMenu(null);
        }
    }

    /**
     * Open the context menu of the frame window at half the width and half the
     * height of the user area.
     */
    @Override
    public void openContextMenu() {
        GuiFrameWindow window = (GuiFrameWindow)getFrameWindow();
        if (window != null) {
            // Get the bounds of the userarea in pixel and calculate
            // The x and y position of the context menu
            GuiRectangle userAreaBoundsInPixel = getSessionMetric().convertMetric(mBounds, mBounds.getMetric(), GuiMetric.PIXEL);
            int x = userAreaBoundsInPixel.width / 2;
            int y = userAreaBoundsInPixel.height / 2;
            
            window.openPopupMenu(x, y, this);
        }
    }

    @Override
    public void closeContextMenu() {
        cleanupContextMenu();
    }
    
}
