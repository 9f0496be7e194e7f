/*
 * Turns the inherited main-window behaviour into a modal dialog, built as an SAPDialog owned by
 * the session's topmost modal window or by the given frame window, with its toolbar at the bottom
 * and no status bar. Placement works through inherited hooks: calcTopLevelLocation shifts the
 * supplied bounds by the offset stored with setLocationOffset, getWorkArea picks the screen area
 * of the monitor under the session's main window, and calcDimension widens the computed size so
 * the toolbar fits. A close-button click first runs any script from the Personas delegate, and
 * scriptCallback then either goes on with the inherited close or drops it. calcTopLevelLocation
 * reads the offset without a null check, so setLocationOffset has to be called first.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiModalWindowAutoI;
import com.sap.platin.r3.api.GuiModalWindowProxyI;
import com.sap.platin.r3.control.sapawt.SAPDialog;
import com.sap.platin.r3.control.sapawt.SAPFrame;
import com.sap.platin.r3.control.sapawt.SAPPane;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiModalWindowI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCloseButtonClickEvent;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class GuiModalWindow extends GuiMainWindow implements GuiModalWindowAutoI, GuiModalWindowProxyI, PersonasScriptCallbackI  {
     public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiModalWindow.java#11 $";
    /*
    *    Offset for the exact position of modal dialogs
    */
    private GuiPoint mLocationOffset = null;
    /**
     * Creates a new GuiModalWindow object.
     */
    public GuiModalWindow() {
        if (T.race("COM")) T.race("COM", "   new GuiModalWindow");
    }


    /*--------------------------------------------------------------------------------------------------*/
    /**
     * @see GuiMainWindow#createDesktopPane()
     */
    protected SAPPane createDesktopPane() {
        // Creates the modal version of the desktop pane
        SAPPane retVal = new SAPPane();
        // The "flavour" client property is the only thing that sets this pane apart from a plain
        // SAPPane.
        retVal.putClientProperty("flavour", "sapmodaldesktoppane");
        return retVal;
    }

    /**
     * @see GuiMainWindow#createCenterToolbarPane()
     */
    protected JPanel createCenterToolbarPane() {
        // Only the single-argument add is overridden, so children added with other add overloads
        // are not tagged; a child that is not a JComponent makes the cast throw
        // ClassCastException.
        JPanel retVal = new JPanel() {
            public Component add(Component comp) {
                ((JComponent)comp).putClientProperty("flavour", "modalWindow");
                return super.add(comp);
            }
        };
        retVal.putClientProperty("flavour","modalWindow");
        return retVal;
    }

    /*--------------------------------------------------------------------------------------------------*/
    /**
     * @see GuiMainWindow#addStatusBarPane()
     */
    protected void addStatusBarPane() { /* nothing */ }

    /*--------------------------------------------------------------------------------------------------*/
    /**
     * @see GuiMainWindow#getToolBarOrientation()
     */
    protected String getToolBarOrientation() {
        // Puts the toolbar in the south region of the BorderLayout, below the content.
        return BorderLayout.SOUTH;
    }

    /**
     * Set offset for computing modal window position
     * <p>
     * The offset is used to correct the computed position.
     * </p>
     */
    public void setLocationOffset(GuiPoint offset) {
        // The offset is stored as given, and null is accepted, but calcTopLevelLocation
        // dereferences its x and y.
        mLocationOffset = offset;
    }

    /**    
     * Return offset for computing modal window position
     * <p>
     * The offset is used to correct the computed position.
     * </p>
     *
     * @return Modal window position correction
     */
    public GuiPoint getLocationOffset() {
        return mLocationOffset;
    }

    protected void setLocationPolicy(Window w) {
        // Turning off platform placement lets the location computed by calcTopLevelLocation take
        // effect.
        w.setLocationByPlatform(false);
    }

    protected void setupGuiBounds(Component c) {
        // Runs only while frame bounds are pending: it applies them to both the GUI bounds and the
        // component, then resets them.
        GuiRectangle frameBounds = getFrameBounds();
        if (frameBounds != null) {
            initGuiBounds(frameBounds);
            setComponentsBounds(c, frameBounds);
            resetFrameBounds();
        }
    }


    protected void setupR3Configuration() {
        super.setupR3Configuration();

        // The content pane is taken from whichever of the three delegate types is present; for any
        // other delegate cont stays null, the instanceof test fails and nothing is marked.
        Container cont = null;
        if(delegate() instanceof SAPFrame) {
            cont = ((SAPFrame)delegate()).getRootPane().getContentPane();
        }
        else if(delegate() instanceof SAPDialog) {
            cont = ((SAPDialog)delegate()).getRootPane().getContentPane();
        }
        else if(delegate() instanceof JApplet) {
            cont = ((JApplet)delegate()).getRootPane().getContentPane();
        }
        if (cont instanceof JComponent) {
            ((JComponent)cont).putClientProperty("modalWindow", Boolean.TRUE);
        }

    }

    protected Rectangle getWorkArea(GuiRectangle rect)
    {
        // The default is the full primary screen size at the origin, and it is kept when there is
        // no parent info or session, or when the lookup throws.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle workArea = new Rectangle(0,0,d.width,d.height);
            
        GuiParentInfo pi = getParentInfo();
        if (pi != null) {
            GuiSession sess = (GuiSession)pi.getSessionRoot();
            if (sess != null) {
                try {
                    // Starts as a zero pixel rectangle, takes the logon frame bounds if that frame
                    // is visible, and is then replaced by the main window's screen bounds if the
                    // main window is visible, so the main window wins.
                    GuiRectangle mainWindowBounds = new GuiRectangle(0,0,0,0,GuiMetric.PIXEL);
                    Window w = GuiLogonManager.get().getLogonFrameInstance();
                    
                    if (w != null && w.isVisible()) {
                        mainWindowBounds.setRectangle(w.getBounds(), 3);
                    }
                    GuiFrameWindowI mainWindow = sess.getMainWindow();
                    if (((GuiFrameWindow)mainWindow).getAWTComponent().isVisible()) {
                        mainWindowBounds = mainWindow.getCurrentGuiBoundsToScreen();
                    }
                    // Corners are tried in the order top-left, bottom-left, top-right,
                    // bottom-right, and the first one on a screen wins; for example a
                    // 800-pixel-wide window at x=-50 misses with both left corners but finds a
                    // screen at x=750.
                    GraphicsConfiguration gc = GuiDesktopModel.getGraphicsConfigurationForPoint(
                        new Point(mainWindowBounds.x, mainWindowBounds.y));
                    
                    if (gc == null) { // try some more
                        gc = GuiDesktopModel.getGraphicsConfigurationForPoint(
                                 new Point(mainWindowBounds.x, 
                                     mainWindowBounds.y+mainWindowBounds.height));
                    }
                    if (gc == null) {
                        gc = GuiDesktopModel.getGraphicsConfigurationForPoint(
                            new Point(mainWindowBounds.x+mainWindowBounds.width, 
                                mainWindowBounds.y));
                    }
                    
                    if (gc == null) {
                        gc = GuiDesktopModel.getGraphicsConfigurationForPoint(
                                new Point(mainWindowBounds.x+mainWindowBounds.width, 
                                    mainWindowBounds.y+mainWindowBounds.height));
                    }
                    workArea = GuiDesktopModel.getDesktopWorkArea(gc);
                }
                catch (Exception e) {
                    // Any exception here, such as a failed cast of the main window, leaves the
                    // full-screen default in place.
                    T.raceError("GuiModalWindow.getWorkArea(): Exception calculating workarea: " + e, e);
                }
            }
        }
       return workArea;
    }

    
    /**
     * @see GuiMainWindow#calcDimension(GuiPoint)
     */
    public GuiPoint calcDimension(GuiPoint dim) {
        
        // The toolbar "tbar[0]" and the user area "usr" are looked up by id and used without null
        // checks.
        GuiToolBar tb = (GuiToolBar)findById("tbar[0]");
        GuiUserArea usr = (GuiUserArea) findById("usr");
        Insets i = usr.getUserAreaInsets();
        
        JComponent c = (JComponent) tb.getAWTComponent();
        Dimension d = c.getPreferredSize();
        // Required width is the toolbar's preferred width minus the user area's side insets: for a
        // preferred width of 600 and insets of 8 and 8 it is 584, so a computed r.x of 500 is
        // raised to 584 unless the user area scrolls horizontally.
        d.width = d.width - i.left - i.right; 
        
        GuiPoint r = super.calcDimension(dim);
            
        // the toolbar must completely fit, except if it is h-scrolling:
        if (!usr.isHHostScrolling() && r.x < d.width) {
            r.x = d.width;
        }

        return r;
    }

    
    /**
     * @see GuiFrameWindow#calcTopLevelLocation()
     */
    public GuiRectangle calcTopLevelLocation(GuiRectangle bounds) {
        
        // Only the origin moves; width, height and metric are copied, so bounds at (100,80) with
        // offset (10,-5) give (110,75).
        GuiPoint offset = getLocationOffset();
       
        GuiRectangle result =
            new GuiRectangle(bounds.x + offset.x,
                             bounds.y + offset.y,
                             bounds.width,
                             bounds.height,
                             bounds.metric);
        return result;
        }
    
    protected Window createDelegate() {
        if (T.race("GFW")) T.race("GFW", "GuiModalwWindow.createDelegate()");
        BasicComponent parent = getParent();
        Window winParent = null;

        // For a session parent the new dialog is owned by the session's topmost modal window, so
        // modal dialogs stack; with no such window, winParent stays null and the dialog has no
        // owner.
        if (parent instanceof GuiSession) {
            GuiSession ses = (GuiSession)parent;
            GuiFrameWindowI lastWin = ses.getTopMostModalWindow();
            if (lastWin != null && lastWin instanceof GuiFrameWindow)
                parent = (GuiFrameWindow)lastWin;
        }

        if (parent instanceof GuiFrameWindow) {
            // The parent's delegate may be a Window itself or a component inside one, in which
            // case its enclosing window becomes the owner.
            Component comp = ((GuiFrameWindow)parent).delegate();
            if (comp instanceof Window)
                winParent = (Window)comp;
            else
                winParent = SwingUtilities.getWindowAncestor(comp);
        }

        // The location policy is set before addNotify creates the native peer, and the glass and
        // content panes are built only after that.
        SAPDialog dialog = new SAPDialog(winParent);
        setLocationPolicy(dialog);
        dialog.addNotify();
        // With DO_NOTHING_ON_CLOSE, a close request from the window system neither hides nor
        // disposes the dialog by itself.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        createGlassPane(dialog.getRootPane());
        createContentPane(dialog.getRootPane());
        dialog.setupContentPane(dialog.getRootPane());
        return dialog;
    }

    
    protected void setupComponentImpl(Component c) {
        super.setupComponentImpl(c);
        // A title from the Personas delegate replaces the window text; if both are null the text
        // is left unchanged.
        String title = getPersonasText();
        if (title != null)
          setText(title);
    }
    
    /**
     * Initial size, maximized state and stored initial size are deliberately inert here, and
     * getInitialSize always reports null.
     */
    protected void setInitialSize(GuiRectangle rect) { }
    
    protected void setComponentsMaximizedState() { }

    protected GuiRectangle getInitialSize() {
        return null;
    }

    /**
     * @see GuiWindowI#getWindowType()
     */
    public int getWindowType()
    {
        return 2;
    }
    

    protected void setDelegateTitle(String title){
		// The title is applied only when the delegate is an SAPDialog; other delegates ignore it.
		if (delegate() instanceof SAPDialog) {
			((SAPDialog) delegate()).setTitle(title);
		}
    }

    public String getDelegateTitle() {
		if (delegate() instanceof SAPDialog) {
			SAPDialog frame = (SAPDialog) delegate();
			if (frame != null) {
				return frame.getTitle();
			}
		}

		return null;
    }


    /**
     * Return root pane.
     */
    public JRootPane getRootPane() {
		JRootPane rootPane=null;
		// An SAPDialog delegate supplies its own root pane; any other component falls back to the
		// inherited lookup.
		if(mAWTComponent instanceof SAPDialog){
			rootPane=((SAPDialog) mAWTComponent).getRootPane();
		}else{
			rootPane=super.getRootPane();
		}
		return rootPane;
    } 

	/**
	 * Returns false for every event and size without acting on them.
	 */
	public boolean handleOnResize(GuiActionEvent event, GuiPoint size) { return false; }

	//--------------------------------
	// Personas
	private PersonasGuiModalWindowI getPersonasDelegate() {
		return (PersonasGuiModalWindowI) getBasicPersonasDelegate();
	}

	public String getPersonasText(){
		String retVal = getText();
		PersonasGuiModalWindowI pd=getPersonasDelegate();
		// The delegate's title wins only when it is non-null; otherwise the plain window text is
		// returned.
		if(pd!=null && pd.getTitle() != null){
			retVal = pd.getTitle();
		}
		return retVal;
	}

	public void personasOnCloseButtonClick() {
		// When a script was dispatched, the inherited close is deferred to scriptCallback; with no
		// delegate or no script it runs at once.
		if (!firePersonasOnCloseButtonClick()) {
			super.personasOnCloseButtonClick();
		}
	}

	private boolean firePersonasOnCloseButtonClick() {
		boolean retVal = false;
		PersonasGuiModalWindowI pd=getPersonasDelegate();
		if (pd != null) {
			String script = pd.getOnCloseButtonClick();
			if (script != null) {
				// The event carries the script and this window's Personas id to the parent
				// container; returning true tells the caller the close is now pending on the
				// script.
				GuiLocalPersonasOnCloseButtonClickEvent event = new GuiLocalPersonasOnCloseButtonClickEvent(this, script, getPersonasId(), null);
				getParentContainer().guiEventOccurred(event);
				retVal = true;
			}
		}
		return retVal;
	}

	public void scriptCallback(Object context, String result) {
		// Boolean.valueOf yields true only for "true" in any letter case, so null or any other
		// result, such as "yes" or "1", lets the close proceed.
		boolean stopAction = Boolean.valueOf(result).booleanValue();
		if (stopAction == false) {
			super.personasOnCloseButtonClick();
		} else {
			if (T.race("SCRIPT")) {
				T.race("SCRIPT", "GuiModalWindow.scriptCallback(): onCloseButtonClick suppressed.");
			}
		}
	}
}
