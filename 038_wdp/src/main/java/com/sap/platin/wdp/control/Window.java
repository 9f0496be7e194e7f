package com.sap.platin.wdp.control;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.control.usability.DefaultButtonManager;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.session.WdpSessionMenuI;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.event.WdpConsoleEvent;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.event.WdpServiceEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.mgr.WdpMessageManager;
import com.sap.platin.wdp.mgr.WdpWindowManager;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpMetric;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * WDP Window object.
 */
public class Window
  extends WindowBase
  implements   WindowRootI,
  WdpConsoleListenerI,
  WdpStateChangedListener,
  GuiWindowMenuI,
  WdpSessionMenuI,
  GuiLookAndFeelListenerI
{
  private static final String kWindowToolbarButton = "WindowToolbarButton";

  /**
   * Is current active window?
   */
  private boolean mActive = false;

  /**
   * Delegate handling GUI part - property setter, getter are inherited from WindowBase
   */
  protected WindowViewI mWindowDelegate = null;

  /**
   * Bounds of parent component if relevant
   */
  private Rectangle mParentBounds = null;

  /**
   * if true, the next time <code>postSetup()</code> is called,
   * create the console window
   */
  private boolean mCreateConsoleWindow = false;
  /**
   * Set as soon as the window setup has been done
   */
  private boolean mSetupDone = false;

  private WdpSessionRootI mSessionRoot = null;

  /**
   * Constructor
   */
  public Window() {
    if (T.race("WDPWIN")) {
      T.race("WDPWIN", "new Window"); // NOI18N
    }
    mActive = false;
    mAppletMode = false;
    // Toolbar children get the WindowToolbarButton constraint; this pairs with the "ToolBar"
    // aggregation role registered in WindowBase.
    addChildConstraints("ToolBar", kWindowToolbarButton);
    // The window listens for look-and-feel changes from construction on; cleanUp removes this
    // listener again.
    GuiApplication.currentApplication().addLookAndFeelListener(this);
  }

  /**
   * Set the WDPSession object
   *
   * @param sessionRoot WdpSessionRootI
   */
  public void setWdpSessionRoot(WdpSessionRootI sessionRoot) {
    // A placeholder View carries the session root so code that reaches mViewRoot can find the
    // session before any real view exists.
    mSessionRoot = sessionRoot;
    View fake = new View();
    fake.setSessionRoot(mSessionRoot);
    mViewRoot = fake;
  }

  /**
   * Get the WDPSession object
   *
   * @return WdpSessionRootI
   */
  public WdpSessionRootI getWdpSessionRoot() {
    return mSessionRoot;
  }

  /**
   * @see com.sap.platin.wdp.control.Core.UIElement#postSetup()
   */
  protected void postSetup() {
    if (T.race("WDPWIN")) {
      T.race("WDPWIN", "Window.postSetup()"); // NOI18N
    }
    // If the console window has been requested
    // but not created yet, do this now:
    if (mCreateConsoleWindow) {
      mWindowDelegate.createConsoleWindow();
      mCreateConsoleWindow = false;
    }

    DefaultButtonManager.getInstance().addAllPreRegisteredDefaultButtons();
  }

  /**
   * remove all listeners and all references from this element and all of its children and remove
   * all children from the UIElement tree also
   * @see com.sap.platin.wdp.control.Core.UIElement#cleanUp()
   */
  public void cleanUp()
  {
    if (T.race("WDPWIN")) {
      T.race("WDPWIN", "Window.cleanUp()"); // NOI18N
    }

    // unlock repaint and validate
    lockRepaint(false);
    lockValidate(false);

    Object comp = this.getAWTComponent();
    if (comp != null) {
      Component root;
      if (comp instanceof Component) {
        root = SwingUtilities.getRoot((Component)comp);
      }else {
        root = null;
      }

      // Unlock KeyboardFocusManager.
      GuiKeyboardFocusManager focusManager = (GuiKeyboardFocusManager)
                                       KeyboardFocusManager.getCurrentKeyboardFocusManager();
      focusManager.unlock(root);
    }
    
    // Order matters: the delegate is cleaned up and the look-and-feel listener removed before the
    // session and view references are cleared.
    mWindowDelegate.cleanUp();
    GuiApplication.currentApplication().removeLookAndFeelListener(this);

    mSessionRoot = null;
    mViewRoot = null;
    // remove all children
    for (BasicComponentI c : getComponents()) {
      remove(c);
    }
  }

  /**
   * Close the session/Window
   */
  public void close()
  {
    // Only the top-level window (empty parent id) closes the session. For a dependent window this
    // call does nothing.
    if ("".equals(getWdpParentId()))
    { // top.-level?
      if (T.race("WDPWIN")) {
        T.race("WDPWIN", "Window.close()"); // NOI18N
      }
      
      WdpSessionRootI session = getWdpSessionRoot();
      if ( session != null ) {
        session.close();
      } else {
        T.raceError("Window.close() no session root available.");
      }
    }
  }

  public String getIdBase()
  {
    return "wnd";
  }

  /**
   * Return the most inner container, to add component into
   */
  public Object getInnerMostAWTContainer()
  {
    return mWindowDelegate;
  }

  public void lockRepaint( boolean lockIt )
  {
    if(mWindowDelegate != null)
      mWindowDelegate.lockRepaint(lockIt);
  }

  public void lockValidate(boolean lockIt) {
    if (mWindowDelegate != null) {
      mWindowDelegate.lockValidate(lockIt);
    }
  }

  public void setActive(boolean active)
  {
    GuiKeyboardFocusManager focusManager =
      (GuiKeyboardFocusManager)KeyboardFocusManager.getCurrentKeyboardFocusManager();

    // make sure the window setup has been completed
    if(active && !mSetupDone) {
      mWindowDelegate.setupWindow();
      mSetupDone = true;
    }

    // if property changes --> change it
    if (this.isActive() != active) {
      // set the new value
      mActive = active;

      // get the current AWT component.
      Object comp = this.getAWTComponent();

      Component root;
      if (comp instanceof Component) {
        root = SwingUtilities.getRoot((Component)comp);
      }else {
        root = null;
      }

      if (active) {
        if (T.race("ACTIVE")) {
          T.race("ACTIVE", "Window.setActive(): " + //NOI18N
                 "unlock window " + //NOI18N
                 ((comp != null) ? ("(name=" + ((comp instanceof Component) ? ((Component)comp).getName() : "null") +  //NOI18N
                                    "; class=" + GuiObjectInfo.getClassName(comp) + ")") : "")); //NOI18N
        }
        // --> active a GUI-Component
        // unlock KeyboardFocusManager for
        // (de-)activated windows
        focusManager.unlock(root);
        mWindowDelegate.showGlassPane(false);

        // Set up the window menu if necessary.
        GuiConnectionContext context = getWdpSessionRoot().getConnectionRoot().getConnectionContext();
        boolean showMenubar = true;
        // The "windowMenubar" service is optional; when it is absent the menu is set up by
        // default. When present it must be a Boolean or the cast fails.
        if (context.getService("windowMenubar") != null) {
          showMenubar = (Boolean)context.getService("windowMenubar");
        }
        if (showMenubar) {
          GuiWindowManager.setupMenu(comp, this);
        }
      } else {
        if (T.race("ACTIVE")) {
          T.race("ACTIVE", "Window.setActive(): " + //NOI18N
                 "lock window " + //NOI18N
                 ((comp != null) ? ("(name=" + ((comp instanceof Component) ? ((Component)comp).getName() : "null") + //NOI18N
                                    "; class=" + GuiObjectInfo.getClassName(comp) + ")") : "")); //NOI18N
        }
        // lock KeyboardFocusManager for
        // (de-)activated windows
        focusManager.lock(root);
        mWindowDelegate.showGlassPane(true);
      }
    }
  }

  /**
   * returns current state
   */
  public boolean isActive()
  {
    return mActive;
  }

  public void setDefaultMessageArea()
  {
    if(mWindowDelegate != null)
      mWindowDelegate.setDefaultMessageArea();
  }

  public void validate()
  {
    if(getAWTComponent() != null) {
      if(getWdpSessionRoot() != null) {
        if(getAWTComponent() instanceof Component) {
          WdpSessionRootI session = getWdpSessionRoot();
          session.validateSubTree((Component)getAWTComponent());
        }
      }
    }
  }

  protected void setupVisibility( Object c )
  {
    // Window is not of type grid-container
  }
  
  /**
   * Check if the window uses this applet
   *
   */
  public boolean usesApplet( Object applet )
  {
    return getAWTComponent() == applet;
  }

  /**
   * Suppress window animation effects.
   */
  public void suppressAnimation(boolean suppress)
  {
    mWindowDelegate.suppressAnimation(suppress);
  }

  /*********************************
   * @see UIElement#setupComponentImpl(Object)
   */
  protected void setupComponentImpl(Object c) {

    // Get the WDP container.
    GuiConnectionContext context = getWdpSessionRoot().getConnectionRoot().getConnectionContext();

    // Get the window icon and set it.
    if (context.getService("windowIcon") != null) {
      mWindowDelegate.setIcon((URL)context.getService("windowIcon"));
    }

    // Maximize the main window if applicable.
    if (context.getService("windowMaximize") != null &&
        "".equals(getWdpParentId())) {

      mWindowDelegate.setMaximize(true);
    }

    mWindowDelegate.setTitle(getWdpTitle());
    mWindowDelegate.setResizeable(getWdpResizeable());
    mWindowDelegate.setCloseable(getWdpCloseable());
    mWindowDelegate.setPositioning(getWdpPositioning().intValue());

    // Get the default width, height, left, top from the WDP container.
    String width;
    // The connection-level width override applies only to the main window (empty parent id);
    // dependent dialogs always use their own width property.
    if (context.getService("windowWidth") != null && "".equals(getWdpParentId()))
      width = (String)context.getService("windowWidth");
    else
      width = getWdpWidth();
    // "2147483647px" is the getter default when no width is set, so no width is pushed to the
    // delegate and it keeps its own size. A percentage is resolved against the parent width only
    // for a dependent window; otherwise the base is 0.
    if (!width.equals("2147483647px")) {
      if ((width.indexOf("%") > 0) && (mParentBounds != null)) {
        mWindowDelegate.setWidth(WdpMetric.convertWidth(width, mParentBounds.width, 3));
      } else {
        mWindowDelegate.setWidth(WdpMetric.convertWidth(width, 0, 3));
      }
    }

    String height;
    if (context.getService("windowHeight") != null && "".equals(getWdpParentId()))
      height = (String)context.getService("windowHeight");
    else
      height = getWdpHeight();
    // Height follows the same rule as width: the "2147483647px" default leaves the delegate's
    // height alone, and a percentage uses the parent height only when mParentBounds is set.
    if (!height.equals("2147483647px")) {
      if ((height.indexOf("%") > 0) && (mParentBounds != null)) {
        mWindowDelegate.setHeight(WdpMetric.convertHeight(height, mParentBounds.height, 3));
      } else {
        mWindowDelegate.setHeight(WdpMetric.convertHeight(height, 0, 3));
      }
    }

    String left = getWdpLeft();
    // "0px" is the getter default for left, so an unset left is skipped. A percentage is converted
    // against the parent's x, not its width, so "50%" on a parent at x=200 is based on 200.
    if (!left.equals("0px")) {
      if ((left.indexOf("%") > 0) && (mParentBounds != null)) {
        mWindowDelegate.setLeft(WdpMetric.convertWidth(left, mParentBounds.x, 3));
      } else {
        mWindowDelegate.setLeft(WdpMetric.convertWidth(left, 0, 3));
      }
    }

    String top = getWdpTop();
    // Top mirrors left: the "0px" default is skipped, and a percentage is based on the parent's y
    // coordinate.
    if (!top.equals("0px")) {
      if ((top.indexOf("%") > 0) && (mParentBounds != null)) {
        mWindowDelegate.setTop(WdpMetric.convertHeight(top, mParentBounds.y, 3));
      } else {
        mWindowDelegate.setTop(WdpMetric.convertHeight(top, 0, 3));
      }
    }

    // Only a main window that is not embedded runs the base setup.
    if ("".equals(getWdpParentId()) && !mAppletMode) {
      // only the main window needs to remember its state, dependend dialogs don't.
      super.setupComponentImpl(c);
    }

  }

  /**
   * flag indicating whether the window is installed as an applet or not
   */
  private boolean mAppletMode=false;

  /**
   * Creates the delegate of this window. In editor mode the editor class, otherwise the
   * renderer class provided by <code>WdpRenderClassFactory</code> for this class is used.
   *
   * @param isEditor Should the editor class be used or not
   * @return the AWT component this abstract component encapsulates
   */
  public Object createDelegate(boolean isEditor) {
    // Create a delegate.
    Object retVal = getAWTComponent();
    Class<?> theEditorClass=null;
    // A delegate is built only once. When an AWT component already exists it is returned unchanged
    // and no listeners are attached again.
    if(retVal == null) {
      mParentBounds = null;
      if (isEditor) {
        theEditorClass= WdpRenderClassFactory.getEditorClass(this.getClass().getName());
      } else {
        theEditorClass= WdpRenderClassFactory.getRendererClass(this.getClass().getName());
      }
      //if there is a renderer/editor class defined
      if (theEditorClass!=null) {
        // If no renderer or editor class is registered, mWindowDelegate keeps its previous value;
        // the calls below assume it is non-null.
        mWindowDelegate = (WindowViewI)GuiObjectCache.createObject(theEditorClass,false);
      }
      WdpMessageManager messageManager = getWdpSessionRoot().getMessageManager();
      mWindowDelegate.setModal(getWdpModal());
      if (getWdpUIElementId() != null) {
        mWindowDelegate.setValueHelp(true);
      }
      // An empty parent id marks the main window. It becomes an embedded view when the connection
      // has an embedding container, and a frame otherwise. If the connection root is null, no view
      // is created and retVal stays null.
      if ("".equals(getWdpParentId())) {
        // Main window.
        GuiConnectionRootI connectionInfo = getWdpSessionRoot().getConnectionRoot();
        if (connectionInfo != null) {
          mAppletMode = connectionInfo.hasEmbeddingContainer();
          if (mAppletMode) {
            Object embeddedContainer = mWindowDelegate.createView(this, messageManager, connectionInfo.getEmbeddingContainer());
            retVal = embeddedContainer;
          }
          else {
            Object frame = mWindowDelegate.createView(this, messageManager, null);
            retVal = frame;
          }
        }
      } else {
        // Depending window.
        Object parent = getWdpSessionRoot().getWindowManager().getMainWindow().getAWTComponent();
        String parentWindowId = getWdpParentId();
        if (parentWindowId != null && parentWindowId.length() > 0) {
          for (Window window : getWdpSessionRoot().getWindowManager().getAllWindows()) {
            if (window.getWdpId().equals(parentWindowId)) {
              parent = window.getAWTComponent();
            }
          }
        }
        // mParentBounds is captured here, before setupComponentImpl runs, so percentage sizes can
        // be resolved. It stays null for the main window, and it is reset at the start of each
        // delegate creation.
        mParentBounds = ((Component)parent).getBounds();
        Object dialog = mWindowDelegate.createView(this, messageManager, parent);
        retVal = dialog;
      }

      // Postpone repainting.
      lockRepaint(true);

      // Initially, deactivate the window.
      setActive(false);

      // Add listeners.
      attachListeners(mWindowDelegate);
    }
    return retVal;
  }//createDelegate()

  /**
   * If this method is called, the console window
   * will be created in the next call of postSetup()
   */
  public void createConsoleWindow() {
    mCreateConsoleWindow = true;
  }

  /**
   * Update the console window with the actual position
   * {@inheritDoc}
   */
  public void updateConsoleWindow
          ( String currentFileName, int currentRecord, int totalNumberOfRecords ) {
    mWindowDelegate.updateConsoleWindow(currentFileName, currentRecord, totalNumberOfRecords);
  }

  /**
   * Activates the auto mode
   * {@inheritDoc}
   */
  public void activateAutoMode() {
    mWindowDelegate.activateAutoMode();
  }

  /**
   * Create a console event.
   * {@inheritDoc}
   *
   * @see com.sap.platin.wdp.control.WdpConsoleListenerI#fireConsoleEvent(String)
   */
  public void fireConsoleEvent
          ( String param ) {
    WdpSessionRootI session = getWdpSessionRoot();
    // Console navigation is not forwarded while the session is changing.
    if ( !session.isChanging() ) {
      WdpConsoleEvent ev = new WdpConsoleEvent(
                                      1,
                                      session, "onConsoleNavigation", "", "");
      ev.addParameter("ACTION", param);
      getParentContainer().guiEventOccurred(ev);
    }
  }

  /**
   * This method assigns listeners to the delegate which are needed by the
   * behaviour of this element.
   */
  public void attachListeners(Object component)
  {
    if (mWindowDelegate != null) {
      mWindowDelegate.addStateChangedListener(this);
    }
  }

  /**
   * Removes listeners which have been added to the delegate by
   * <code>attachListeners</code>
   *
   * @param component is the component to be modified
   */
  public void detachListeners(Object component)
  {
    if(mWindowDelegate != null)
      mWindowDelegate.removeStateChangedListener(this);
  }

  /**
   * The state of a control has changed.
   *
   * @param   ev  An object describing state change.
   * @see com.sap.platin.wdp.event.WdpStateChangedListener
   */
  protected void processWdpStateChange(WdpStateChangedEvent ev) {
    // State changes are ignored while the element is changing. Otherwise every state change is
    // reported to the server as a "ClosedWindow" service event, with this window's id attached.
    if (isChanging()) {
      return; // no events during a change
    }

    super.processWdpStateChange(ev);
    WdpServiceEvent aev = new WdpServiceEvent(
        WdpEventType.WdpServiceEvent,
        this, "ClosedWindow", this.getWdpViewId(), this.getUIElementId());
    aev.setCommand("ClosedWindow");
    aev.addParameter("id", this.getWdpId());
    aev.setObjectId(this.getWdpId());
    fireServiceEvent(aev);
  }

  public int getWindowType() {
    return 0;
  }

  public String getWindowLanguage(){

    WdpSessionRootI sessRoot = getWdpSessionRoot();
    return sessRoot.getLocale();

  }

  public void setDefaultSize() {
    // Does nothing for WDP.
  }

  public Component getMainWindowFrame() {
    return (Component)getAWTComponent();
  }

  public String getDelegateTitle(){
    return this.getWdpTitle();
  }//getDelegateTitle()

  public void closeWindow(){
    this.close();
  } //closeWindow()

  /**
   * @param eventid
   */
  public void windowStateChanged(int eventid) {
    WdpWindowManager windowManager = getWdpSessionRoot().getWindowManager();
    windowManager.windowStateChanged(this, eventid);
  }

  public void toFront() {
    if(mWindowDelegate != null)
       mWindowDelegate.toFront();
  }

  public boolean isIconified() {
    return mWindowDelegate.isIconified();
  }

  private WdpSessionMenuI getSession() {
    return (WdpSessionMenuI)this.getParent();
  }

  public void saveConnectionDocument(){

  getSession().saveConnectionDocument();
  }//saveConnectionDocument()

  /**
   * Listen to Look&Feel changes and update the fonts if the L&F has really
   * been fully updated (type 2).
   */
  public void lookAndFeelChanged(int type) {
    // Fonts are updated only on type 2 and only when the component is a JFrame; embedded views and
    // dialogs are left unchanged.
    if (type == 2) {
      if (this.getAWTComponent() instanceof JFrame) {
        JRootPane rootPane = ((JFrame)this.getAWTComponent()).getRootPane();
        GuiUtilities.updateFonts(rootPane);
        rootPane.repaint();
      }
    }
  }

} // Window
