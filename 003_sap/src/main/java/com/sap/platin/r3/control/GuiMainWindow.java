/*
 * Implements the top-level window of a session. It creates a frame delegate and attaches a window
 * listener that forwards activation and iconify events to the parent container and handles the
 * close button. It arranges its panes through a GuiMainWindowLayout. Sizes are worked out in two
 * directions: calcLayout grows a user-area rectangle into a frame size, and resizeWorkingPane
 * converts a requested working pane size from DYNPRO units to pixels and resizes the frame on the
 * event dispatch thread. saveComponentState keeps a baseline working pane size so that
 * getValueChanges emits a GuiWindowSizeChange only when the size differs. Resize and close
 * handling can pass through the Personas delegate before taking the normal event path.
 */
package com.sap.platin.r3.control;

import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.scripting.GuiScriptMainWindowI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.api.GuiMainWindowAutoI;
import com.sap.platin.r3.api.GuiMainWindowProxyI;
import com.sap.platin.r3.api.event.GuiResizeAction;
import com.sap.platin.r3.api.event.GuiWindowSizeChange;
import com.sap.platin.r3.cet.GuiDockShell;
import com.sap.platin.r3.cet.GuiGOSShell;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.event.GuiLocalWindowEvent;
import com.sap.platin.r3.control.sapawt.ResizeParamI;
import com.sap.platin.r3.control.sapawt.SAPDialog;
import com.sap.platin.r3.control.sapawt.SAPFrame;
import com.sap.platin.r3.control.sapawt.SAPPane;
import com.sap.platin.r3.control.sapawt.SAPWorkingPane;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiMainWindowI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnResizeEvent;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Main window of a session.
 */
public class GuiMainWindow extends GuiFrameWindow
    implements GuiMainWindowAutoI, GuiMainWindowRootI, GuiScriptMainWindowI, GuiWindowMenuI, 
    						GuiMainWindowProxyI, PersonasScriptCallbackI
{
    /** Revision numbers of this class */
    public static final String __perforceId1 =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiMainWindow.java#35 $";

    /**
     * Loaded once when the class initialises; setupComponentImpl installs it as the frame icon
     * unless SystemInfo.getOSClass() returns 3.
     */
    public static final Image FRAMEICON = GuiBitmapMgr.getFrameIcon(2);

    /**
     * Registered on the window by setUpDelegate and removed by cleanUp; stays null when no window
     * could be found.
     */
    private MainWindowAdapter mMainWindowEventHandler = null;
    private GuiTitleBar mTitleBar = null;
    /**
     * Baseline size copied from mWorkingPaneSize by saveComponentState; getWorkingPaneSizeChange
     * compares the latest size against it.
     */
    private GuiPoint mOrigWorkingPaneSize = new GuiPoint(0,0, GuiMetric.PIXEL);
    /**
     * Latest size measured by getWorkingPaneSizeChange, in the metric it passes (3).
     * handleOnResize also uses it when no size is supplied.
     */
    private GuiPoint mWorkingPaneSize = new GuiPoint(0, 0, GuiMetric.PIXEL);
    /**
     * Set by notifyAboutNewVParent when a GuiStatusBar is reparented; getStatusBar returns null
     * until then.
     */
    private GuiStatusBar mStatusBar = null;
    private GuiMenuBar mMenuBar = null;
    /**
     * Holds the working pane and the containers for title, status and menu bars. setUpDelegate,
     * setupComponentImpl and every size method read it.
     */
    protected GuiMainWindowLayout mWindowLayout;
    
    /**
     * Create a GuiMainWindow.
     */
    public GuiMainWindow() {
        super();
        setLayoutMgr( new GuiWorkingPaneLayout() );
        mWindowLayout = new GuiMainWindowLayout();
    }
    
    protected void setUpDelegate() {
        super.setUpDelegate();
        // The listener goes on the delegate itself when it is a Window, otherwise on its enclosing
        // window. If there is neither, no window events are forwarded or handled.
        Window w = (delegate() instanceof Window)?
            (Window)delegate() : SwingUtilities.getWindowAncestor(delegate());
        if (w != null) {
            mMainWindowEventHandler = new MainWindowAdapter();
            w.addWindowListener(mMainWindowEventHandler);
			w.addWindowStateListener(mMainWindowEventHandler);
        }
        if (T.race("COM")) {
            T.race("COM", "   new GuiMainWindow");
        }
        // Don't set the title bar style on applet windows
        if (!mAppletMode) {
            // The style value comes from getWindowType, which returns 1 here, so subclasses that
            // override it get a different title bar style.
            getRootPane().putClientProperty("style", this.getWindowType());
        }
        mWindowLayout.configureWindow(this);
    }

    protected Window createDelegate() {
        if (T.race("GFW")) {
            T.race("GFW", "GuiMainWindow.createDelegate()");
        }
        // The frame is obtained through GuiObjectCache with mCacheDelegate rather than constructed
        // directly.
        SAPFrame frame = (SAPFrame)GuiObjectCache.createObject(SAPFrame.class, mCacheDelegate);
	    setLocationPolicy(frame);
        // addNotify makes the frame displayable before the glass pane and content pane are built
        // on its root pane.
        frame.addNotify();
        // The frame never closes itself. MainWindowAdapter.windowClosing decides whether to call
        // close() or end the session.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        createGlassPane(frame.getRootPane());
        createContentPane(frame.getRootPane());
        frame.setupContentPane(frame.getRootPane());
        return frame;
    }


    protected java.awt.Insets getFrameInsets() {

        // Cloned so that changes made here or by callers act on a copy, not on the Insets object
        // that the delegate returned.
        Insets insets = (java.awt.Insets)((Container)delegate()).getInsets().clone();
        // Adding the heights of the layered pane decorations to the top inset is disabled.
        boolean isLookAndFeelDecorated = false;
        if (isLookAndFeelDecorated) {
	        JLayeredPane jl = ((RootPaneContainer)delegate() ).getLayeredPane();
	        Container jc = ((RootPaneContainer)delegate() ).getContentPane();
	        for (int i = 0; i < jl.getComponentCount(); ++i) {
		        Container c = (Container)jl.getComponent(i);
		        if (c != jc) {
			        insets.top += c.getPreferredSize().height; 
		        }
	        }
        }
        if (T.race("FRAMEINSETS")) {
           	T.race("FRAMEINSETS", "GuiMainWindow.getFrameInsets(): frame insets: " + insets);
        }
	    return insets;
    }


    protected SAPPane createDesktopPane()
    {
        SAPPane retVal = new SAPPane();
        retVal.putClientProperty("flavour","sapdesktoppane");
        return retVal;
    }

    protected javax.swing.JPanel createCenterToolbarPane()
    {
        javax.swing.JPanel retVal = new javax.swing.JPanel();
        return retVal;
    }

    /**
     * Returns a new rectangle. Without a child with id "usr" the input size comes back unchanged.
     * Example: user area 600x400, frame insets top 30, bottom 8, left 8, right 8, user area insets
     * 2 per side, no host scrolling, intrinsic 0x60, root pane insets 0. Height is 400+38+4+60=502
     * and width is 600+16+4=620.
     */
    protected GuiRectangle addWindowIntrisicSizes(GuiRectangle rect) {
        GuiRectangle bounds = new GuiRectangle(rect.x, rect.y, rect.width, rect.height, rect.metric);
        GuiUserArea gua = (GuiUserArea)findById("usr");
        if (gua != null) {
            Insets frameInsets = getFrameInsets();
            Insets guaInsets = gua.getUserAreaInsets();
            Insets rpInsets = getRootPane().getInsets();
            java.awt.Dimension windowDimensions = mWindowLayout.getIntrinsicDimensions();
            bounds.height += frameInsets.top + frameInsets.bottom;
            // A horizontal scroll bar takes vertical space, so its width is added to the height. A
            // vertical scroll bar adds to the width below.
            bounds.height += guaInsets.top + guaInsets.bottom + 
                (gua.isHHostScrolling() ? gua.getScrollBarWidth() : 0);
            bounds.height += windowDimensions.height;
            bounds.width += frameInsets.left + frameInsets.right;
            bounds.width += guaInsets.left + guaInsets.right +
                (gua.isVHostScrolling() ? gua.getScrollBarWidth() : 0);
            // Root pane insets are added to the width only, never to the height.
            bounds.width += windowDimensions.width + rpInsets.left + rpInsets.right;
            Component delegate = delegate();
            // The frame insets used in the calculation are passed to the delegate when it accepts
            // resize parameters.
            if (delegate instanceof ResizeParamI)
                ((ResizeParamI)delegate).setFrameInsets(frameInsets);
        }
        return bounds;
    }

    public GuiRectangle calcLayout(GuiRectangle rect) {
        // The super class layout is first grown by the frame and pane decorations. An initial size
        // from getInitialSize, if present, then replaces that result entirely.
        GuiRectangle bounds = addWindowIntrisicSizes(super.calcLayout(rect)); 
        GuiRectangle newBounds = getInitialSize();
        if (newBounds != null) {
            bounds = newBounds;
        }
        // The chosen bounds are positioned, fitted to the screen and stored with setInitialSize
        // before being returned.
        bounds = adjustBoundsToFitScreen(delegate(), calcTopLevelLocation(bounds));
        setInitialSize(bounds);
        return bounds;
    }


    protected void setupComponentImpl(java.awt.Component c)
    {
        GuiSessionInfo sessionInfo = null;
        super.setupComponentImpl( c );
        // No icon is set when the OS class is 3 or when the component is not a JFrame.
        if (SystemInfo.getOSClass() != 3 &&
                c instanceof JFrame) {
            ((JFrame)c).setIconImage(FRAMEICON);            
        }
        GuiSessionRootI sessionRoot = ((GuiParentInfo)mParentInfo).getSessionRoot();
        if (sessionRoot != null) {
            sessionInfo = sessionRoot.getInfo();
            if (sessionInfo != null) {
                // Session identity (system, theme) goes onto the working pane. The root pane
                // additionally gets client, signature colour and the other colour value.
                SAPWorkingPane workingPane = mWindowLayout.getWorkingPane();
                workingPane.putClientProperty("workingpane", Boolean.TRUE);
                workingPane.putClientProperty("system",sessionInfo.getSystemName());
                workingPane.putClientProperty("theme",sessionInfo.getTheme());
                
                if (getRootPane() != null) {
                    getRootPane().putClientProperty("system",sessionInfo.getSystemName());
                    getRootPane().putClientProperty("theme",sessionInfo.getTheme());
                    getRootPane().putClientProperty("client",sessionInfo.getClient());
                    getRootPane().putClientProperty("signatureColor",sessionInfo.getSignatureColor());
                    getRootPane().putClientProperty("blueCrystalColor",sessionInfo.getBlueCrystalColor());
                    // The background is set only for look and feels that are not Synth. A
                    // hue-shifted userAreaBackground colour for this system and theme takes
                    // precedence, and UIManager "control" is the fallback.
                    if ( !ThemeType.isSynth(UIManager.get("lookAndFeel")) )
                    {
	                    if (UIManager.getString("lookAndFeel") != null && 
	                            SystemHueShift.getColor(sessionInfo.getSystemName(), sessionInfo.getTheme(), "userAreaBackground") != null )
	                    {
	                        c.setBackground(SystemHueShift.getColor(sessionInfo.getSystemName(), sessionInfo.getTheme(), "userAreaBackground"));
	                    }
	                    else
	                        c.setBackground( UIManager.getColor("control") );
                    }
                }
            }
        }
        
		// Modal windows skip the Personas title override and the title bar button properties.
		if (!( this instanceof GuiModalWindow) ) {  
			// override widget text with persona label of the corresponding wd, if existing
			String title = mTitleBar.getPersonasText();
			if (title != null) {
				this.setText(title);
			}
			
			// Personas functions - title bar buttons control
			boolean isPmActive = getPersonasManager().isPersonasActive();
			JRootPane rootPane = this.getRootPane();
			// Reset to false first, so it stays false whenever the active branch below is not
			// taken.
			rootPane.putClientProperty("personasFrontButtonOn", false);
			if (PersonasManager.isPersonasPreferencesOn() && isPmActive) {
				// The front button flag and flavor selector flag are shown only when Personas
				// preferences are on and the manager reports Personas as active.
				rootPane.putClientProperty("personasActive", true);
				rootPane.putClientProperty("personasFrontButtonOn", GuiConfiguration.getBooleanValue("personasExtraIconOn"));
				rootPane.putClientProperty("personasShowFlavorSelector", getPersonasManager().showPersonasFlavorSelector()); // Flavor Selector
			}
			else {
				// Putting null removes these client properties from the root pane, so the title
				// bar sees them as absent.
				rootPane.putClientProperty("personasIconOn", null);
				rootPane.putClientProperty("personasIconVisible", null);
				rootPane.putClientProperty("personasShowFlavorSelector", null); // Flavor Selector
			}
			
		}
        
    }

    
    /**
     * Returns null when the layout has no working pane.
     */
    public java.awt.Insets getWPInsets()
    {
        java.awt.Insets retSize = null;
        SAPWorkingPane workingPane = mWindowLayout.getWorkingPane();
        if (workingPane != null) {
            retSize = workingPane.getInsets();
        }
        return retSize;
    }
    
    public java.awt.Rectangle getWPBounds()
    {
        java.awt.Rectangle retSize = null;
        SAPWorkingPane workingPane = mWindowLayout.getWorkingPane();
        if (workingPane != null) {
            retSize = workingPane.getBounds();
        }
        return retSize;
    }
    
    public int getWorkingPaneWidth() 
    {
        // Uses the full bounds, including the pane's own insets, unlike getWorkingPaneSize, and
        // converts the pixel width to DYNPRO units. It expects a working pane to exist.
        java.awt.Rectangle cs = getWPBounds();
        GuiPoint currentSize = new GuiPoint(cs.width, cs.height, GuiMetric.PIXEL);
        return getSessionMetric().convertWidth(currentSize.x, GuiMetric.PIXEL, GuiMetric.DYNPRO);
    }

    public int getWorkingPaneHeight() 
    {
        java.awt.Rectangle cs = getWPBounds();
        GuiPoint currentSize = new GuiPoint(cs.width, cs.height, GuiMetric.PIXEL);
        return getSessionMetric().convertHeight(currentSize.y, GuiMetric.PIXEL, GuiMetric.DYNPRO);
    }
    
    /** Resize window so the working pane gets the given size, then wait for the event processing. */
    public void resizeWorkingPane(final int width, final int height, boolean throwOnFail) {
        // The resize may only be queued at this point. Waiting afterwards makes the new size
        // visible before returning.
        resizeWorkingPaneNoWait(width, height, throwOnFail);
        waitForEventProcessing();
    }

    /**
     * Resize working pane. Off the event dispatch thread this happens asynchronously; you may
     * call waitForEventProcessing() to wait.
     *
     * @param width new width
     * @param height new height
     * @param throwOnFail not used
     * @see #waitForEventProcessing
     */
    public void resizeWorkingPaneNoWait(final int width, final int height, boolean throwOnFail) {

        // The current pixel size and the requested size, converted from DYNPRO to pixels, are both
        // handed to calcFrameSizeFromUserAreaSize to derive the whole frame's new size.
        java.awt.Rectangle cs = getWPBounds();
        GuiPoint currentSize = new GuiPoint(cs.width, cs.height, GuiMetric.PIXEL);
        // Convert to really requested size
        final GuiPoint requestedSize = getSessionMetric().convertMetric(new GuiPoint(width, height,
                                                    GuiMetric.DYNPRO), 
                                                    GuiMetric.DYNPRO, GuiMetric.PIXEL);
        final java.awt.Dimension newSize = calcFrameSizeFromUserAreaSize(requestedSize, currentSize);

        Runnable r = new Runnable() {
            public void run() {
                // mAWTComponent is read when the runnable runs, not when it is created.
                Component awtFrame = mAWTComponent;
                awtFrame.setSize(newSize.width, newSize.height);
                awtFrame.validate();
            }
        };
        // On the event dispatch thread the resize happens immediately. Elsewhere it is queued and
        // this method returns before the frame changes.
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            javax.swing.SwingUtilities.invokeLater(r);
        }
    }

    /** Wait for pending GUI events. */
    public void waitForEventProcessing() {
        try {
            if (T.race("SYNCWAIT"))
                T.race("SYNCWAIT", "GuiMainWindow.waitForEventProcessing: posting runnable");
            // An empty runnable returns only after every event queued before it, such as a resize
            // from resizeWorkingPaneNoWait, has run. Called on the dispatch thread itself,
            // invokeAndWait throws an Error, which is caught and only traced.
            javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            if (T.race("SYNCWAIT"))
                T.race("SYNCWAIT", "GuiMainWindow.waitForEventProcessing: done");
        } catch (Throwable t) {
            T.raceError("Warning: GuiMainWindow.waitForEventProcessing: " + t);
        }
    }

    /**
     * Forwards window activation, deactivation, iconify and deiconify events to the parent
     * container, records the maximized state in the configuration, and handles the close button.
     */
    class MainWindowAdapter extends WindowAdapter
    {
		public void windowStateChanged(WindowEvent e) 
		{
			Object source = e.getSource();
			if (source instanceof Frame) {
				Frame f = (Frame)source;
				// MAXIMIZED_BOTH covers both the horizontal and vertical bits and any set bit
				// counts, so a frame maximized in one direction only is recorded as maximized.
				boolean isMaximized = (f.getExtendedState() & Frame.MAXIMIZED_BOTH ) != 0;
				GuiConfiguration.put("frameMaximized", isMaximized);
			}
		}

		public void windowClosing(final WindowEvent event) 
        {
   		    Object source = event.getSource();
    		// Closing a frame or dialog of the window classes goes through
    		// personasOnCloseButtonClick, and only when isCloseable(). Any other source ends the
    		// whole session instead.
    		if(source instanceof com.sap.platin.r3.control.sapawt.SAPFrame
    				|| source instanceof com.sap.platin.r3.control.sapawt.SAPDialog)
    		{
                if (isCloseable())
                    personasOnCloseButtonClick();
    		}
    		else
    		{
    		    // Get the session to end
				GuiParentInfo guiParentInfo = getParentInfo();
				if (guiParentInfo != null) { 
					GuiSession session = (GuiSession)guiParentInfo.getSessionRoot();
					session.close();
				}
    		}
        }

	    public void windowActivated(WindowEvent event)
        {
            if (getParentContainer() != null) {
                // The AWT event id is kept in the local event, so the parent can tell activation
                // from the other states. Events are dropped when there is no parent container.
                GuiLocalWindowEvent ev
                    = new GuiLocalWindowEvent(GuiMainWindow.this, event.getID());
                getParentContainer().guiEventOccurred(ev);
            }
        }

	    public void windowDeactivated(WindowEvent event)
        {
            if (getParentContainer() != null) {
                GuiLocalWindowEvent ev
                    = new GuiLocalWindowEvent(GuiMainWindow.this, event.getID());
                getParentContainer().guiEventOccurred(ev);
            }
        }
	    public void windowIconified(WindowEvent event)
        {
            if (getParentContainer() != null) {
                GuiLocalWindowEvent ev
                    = new GuiLocalWindowEvent(GuiMainWindow.this, event.getID());
                getParentContainer().guiEventOccurred(ev);
            }
       }
	    public void windowDeiconified(WindowEvent event)
        {
            if (getParentContainer() != null) {
                GuiLocalWindowEvent ev
                    = new GuiLocalWindowEvent(GuiMainWindow.this, event.getID());
                getParentContainer().guiEventOccurred(ev);
            }
        }
        
    }

    public void saveComponentState() {
        // Keeps the current GuiPoint reference as the baseline for the next
        // getWorkingPaneSizeChange comparison.
        mOrigWorkingPaneSize = mWorkingPaneSize;
        super.saveComponentState();
    }

	// Find changed states of components and log the changes in the GUI 
	// application state
	public void getValueChanges(List<GuiValueChangeEvent> eventList) {
		super.getValueChanges(eventList);
		// The working pane size change is appended after the changes reported by the super class.
		getWorkingPaneSizeChange(eventList);
	}

    // Adds a size change event if the working pane size differs from the saved one
    public void getWorkingPaneSizeChange(List<GuiValueChangeEvent> eventList) {
        java.awt.Insets insets = new java.awt.Insets(0,0,0,0);
        BasicComponentI[] children = getComponents();
        // The last GuiUserArea child found supplies the insets. Without one the insets stay zero.
        for (int i=0; i<children.length; i++) {
            if (children[i] instanceof com.sap.platin.r3.control.GuiUserArea)
                insets= ((GuiUserArea)children[i]).getParentInsets();
        }
        mWorkingPaneSize= getWorkingPaneSize(3, insets);
        if (T.race("RESIZE")) {
            T.race("RESIZE", "GuiMainWindow.fireWorkingPaneSizeChange(): sizes:\n"
                    + "newWidth=" + mWorkingPaneSize.x + " newHeight="
                    + mWorkingPaneSize.y + "\noldWidth=" + mOrigWorkingPaneSize.x
                    + " oldHeight=" + mOrigWorkingPaneSize.y);
        }
        // The stored size is compared as measured, but the event clamps non-positive values. A
        // pane measured at 0 wide and 300 high is reported as 1 by 300.
        if (mWorkingPaneSize.x != mOrigWorkingPaneSize.x ||
                mWorkingPaneSize.y != mOrigWorkingPaneSize.y) {
            // Build gui event
            GuiWindowSizeChange sizeChange
                = new GuiWindowSizeChange(this,
                                         (mWorkingPaneSize.x <= 0) ? 1 : mWorkingPaneSize.x,
                                         (mWorkingPaneSize.y <= 0) ? 1 : mWorkingPaneSize.y);
            eventList.add(sizeChange);
        }
    }

    public synchronized void notifyAboutNewVParent(final GuiVComponentI c)
    {
        if (c == null) {
            return;
        }
        // The target container is chosen by the layout before switching threads, so only
        // setVParent runs on the event dispatch thread.
        final Container container = mWindowLayout.getParentFor(this, c);
        final GuiVComponentI component = c;
        try {
            Runnable r = new Runnable() {
                public void run() {
                    component.setVParent(container);
                }
            };
            if (EventQueue.isDispatchThread()) {
                r.run();
            } else {
                // Off the dispatch thread this blocks until setVParent has run. An interrupt or an
                // exception inside setVParent is printed, and the bookkeeping below still
                // proceeds.
                EventQueue.invokeAndWait(r);
            }
        } catch (java.lang.InterruptedException e) {
            e.printStackTrace();
        }catch (java.lang.reflect.InvocationTargetException e) {
            e.printStackTrace();
        }
        // Title, status and menu bars are remembered for later lookups. A dock shell also gets the
        // container for its divider and the user area's delegate, which requires getUserArea to
        // return a GuiUserArea.
        if (component instanceof GuiTitleBar) {
            mTitleBar = (GuiTitleBar)component;
        }
        else if (component instanceof GuiStatusBar) {
            mStatusBar = (GuiStatusBar)component;
        }
        else if (component instanceof GuiMenuBar) {
            mMenuBar = (GuiMenuBar)component;
        }
        else if (component instanceof GuiDockShell){
            ((GuiDockShell)component).setDividerParent(container);
            ((GuiDockShell)component).setUserArea(((GuiUserArea)getUserArea()).delegate());
        }
    }
    
    protected void addStatusBarPane() {
        mWindowLayout.addStatusBarPane(this);
    }

    public GuiStatusBar getStatusBar() {
        return mStatusBar;
    }
    public GuiMenuBar getMenuBar() {
        return mMenuBar;
    }
    
    /** Overwritten to add GOS shells to the title bar */
    public synchronized void add( BasicComponentI component )
    {
        if (T.race("COM"))
            T.race("COM", "GuiMainWindow.add("+component+") to "+ this );
        // A GOS shell is added to the title bar, not to this window. If no title bar has been
        // reparented yet, the shell is not added anywhere.
        if (component instanceof com.sap.platin.r3.cet.GuiGOSShell)
		{
        	if (mTitleBar != null)
        	{
        		mTitleBar.add(component);
        	}			
		}
        else {
            super.add(component);
        }
    }

    /**
     * Cleanup in order to avoid memory leaks.
     */
    public void cleanUp() {
        Window w = (delegate() instanceof Window)?
            (Window)delegate() : SwingUtilities.getWindowAncestor(delegate());
        // Listener removal runs only if setUpDelegate registered a handler. The layout cleanup and
        // window menu removal below run in every case.
        if (w != null && mMainWindowEventHandler != null) {
            w.removeWindowListener(mMainWindowEventHandler);
            w.removeWindowStateListener(mMainWindowEventHandler);            
            mMainWindowEventHandler = null;
           	w.removeWindowStateListener(mMainWindowEventHandler);
            mMainWindowEventHandler = null;
        }
        mWindowLayout.cleanUp(this);
        GuiWindowManager.removeMenu(w, this);
        super.cleanUp();
    }

    protected void setDelegateTitle(String title) {
        // With forceLongWindowTitle the short title is prefixed unless it is empty, for example
        // "ABC" and "Create Order" give "ABC - Create Order". Otherwise non-modal windows show
        // only the short title and modal windows keep the given one.
        boolean isForceLongWindowTitle  = GuiConfiguration.getBooleanValue("forceLongWindowTitle");
        if( isForceLongWindowTitle )
        {
            title = mShortTitle.length()==0 ? title :  mShortTitle + " - " + title;                
        } else if ( !(this instanceof GuiModalWindow) )
           // use short title for mainwindow
            title = mShortTitle;    
        super.setDelegateTitle(title);
    }

    protected void setDelegateShortTitle(String shortTitle) {
        // The parameter is not read. The title is rebuilt from getText() through setDelegateTitle,
        // which combines it with mShortTitle.
        setDelegateTitle(getText());
    }

    protected String getToolBarOrientation() {
        return BorderLayout.NORTH;
    }

	// Calculate the GuiPoint of the workingpane size minus  borders from outside and parent insets.
	public GuiPoint getWorkingPaneSize(int metric, Insets foreignInsets) {
		java.awt.Dimension size = mWindowLayout.getWorkingPane().getSize();
		java.awt.Insets insets = mWindowLayout.getWorkingPane().getInsets();
		size.width -= insets.left+insets.right;
		size.height -= insets.top+insets.bottom;
		size.width -= foreignInsets.left+foreignInsets.right;
		size.height -= foreignInsets.top+foreignInsets.bottom;
		GuiPoint retSize = new GuiPoint(size.width, size.height, GuiMetric.PIXEL);
		retSize = getSessionMetric().convertMetric(retSize, retSize.metric, metric);
		return retSize;
	}

	public Component getMainWindowFrame() {
		return delegate();
	}

	/**
	 * Returns true only when a Personas onResize event was sent to the parent container. In every
	 * other case a non-null event goes to guiEventOccurred. This includes active Personas
	 * scripting, a missing onResize and a non-resize event. A null event with an onResize script
	 * still produces the Personas event.
	 */
	public boolean handleOnResize(GuiActionEvent event, GuiPoint size) {
		boolean retval = false;
		if ((event == null || event instanceof GuiResizeAction) && getPersonasDelegate() != null) {
			String onResize = getPersonasDelegate().getOnResize();
			if (onResize != null) {
				if (T.race("RESIZE"))
					T.race("RESIZE", "GuiMainWindow.handleOnResize(GuiEventI,GuiPoint) " + event + "  " + size);
				// Without an explicit size, the size measured by the last getWorkingPaneSizeChange
				// is reported.
				if (size == null) {
					size = mWorkingPaneSize;
				}
				
				GuiLocalPersonasOnResizeEvent resizeEventPersonas = new GuiLocalPersonasOnResizeEvent(this,onResize,getPersonasId(),size.x,size.y, event);
				if (!getSessionRoot().isPersonasScriptingActive()) {
					getParentContainer().guiEventOccurred(resizeEventPersonas);
					retval = true;
				} else {
					if (T.race("RESIZE"))
						T.race("RESIZE", "GuiMainWindow.handleOnResize() script active, Personas event not sent!");
				}
			}
		} 
		if (!retval && event != null) {
			if (T.race("RESIZE"))
				T.race("RESIZE", "GuiMainWindow.handleOnResize(GuiEventI,GuiPoint) call guiEventOccurred()" + event);
			guiEventOccurred(event);
		}
		return retval;
	}

	public int getWindowType()
	{
		return 1;
	}

	/*
	 * Return the language of the session's logon, or null if not known.
	 */
	public String getWindowLanguage() {
		String logonLang = null;
		if (getSessionRoot() != null && getSessionRoot().getInfo() != null) {
			String oneCharLang = getSessionRoot().getInfo().getLanguage();
			logonLang = GuiLocaleInfo.getLanguageByOneCharKey(oneCharLang);
		}
		return logonLang;
	}
	
	public void setDefaultSize() {
		// Sizes are in DYNPRO units. The call returns without waiting for the resize when off the
		// dispatch thread.
		resizeWorkingPaneNoWait(84, 22, false);
	}

	public void closeWindow() {
		// Ends the window by sending a command through the session, unlike
		// personasOnCloseButtonClick, which calls close(). It expects the parent container to be a
		// GuiSession.
		GuiSession cont = (GuiSession)getParentContainer();
		cont.sendCommand("/nend");
	}
	
	private PersonasGuiMainWindowI getPersonasDelegate() {
		
		return (PersonasGuiMainWindowI) getBasicPersonasDelegate();
	}

	public void scriptCallback(Object context, String result) {
		if (T.race("SCRIPT"))
			T.race("SCRIPT", "GuiMainWindow.scriptCallback() result: <"+result+"> context: " + context);
		if ( context instanceof GuiResizeAction) {
			// Boolean.valueOf is true only for "true", ignoring case. Any other result, including
			// null, lets the resize action go on to guiEventOccurred.
			boolean stop = Boolean.valueOf(result).booleanValue();
			if (!stop) {
				if (T.race("RESIZE"))
					T.race("RESIZE", "GuiMainWindow.scriptCallback() processing to ABAP");
				GuiResizeAction event = (GuiResizeAction)context;
				guiEventOccurred(event);
			} else {
				if (T.race("RESIZE"))
					T.race("RESIZE", "GuiMainWindow.scriptCallback() processing to ABAP stoped!");
			}
		} 
	}

	/**
	 * A width set on the Personas delegate wins. Otherwise the initial pixel width is converted to
	 * PERSONAS units.
	 */
	public int getPersonasWidth() {
		PersonasGuiMainWindowI pd = getPersonasDelegate();
		if (pd != null && pd.getWidth() != null) {
			return pd.getWidth().intValue();
		} else {
			GuiRectangle rect = getInitialSize() ;
			return mSessionRoot.getSessionMetric().convertWidth(rect.width, GuiMetric.PIXEL,  GuiMetric.PERSONAS );
		}
	}

	/**
	 * Same rule as getPersonasWidth, applied to the height.
	 */
	public int getPersonasHeight() {
		PersonasGuiMainWindowI pd = getPersonasDelegate();
		if (pd != null && pd.getHeight() != null) {
			return pd.getHeight().intValue();
		} else {
			GuiRectangle rect = getInitialSize() ;
			return mSessionRoot.getSessionMetric().convertHeight(rect.height, GuiMetric.PIXEL,  GuiMetric.PERSONAS );
		}
	}
	
	/**
	 * Reached from windowClosing when the window is closeable.
	 */
	public void personasOnCloseButtonClick() {
	    close();
	}	
}
