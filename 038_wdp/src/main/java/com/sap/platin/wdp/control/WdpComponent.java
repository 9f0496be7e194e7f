package com.sap.platin.wdp.control;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.control.Standard.Menu;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.control.view.ViewRootI;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.dmgr.AttributeKey;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrAttributeI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.dmgr.WdpDmgrSimpleTypeI;
import com.sap.platin.wdp.dmgr.WdpValueChangedListenerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.event.WdpInternalEvent;
import com.sap.platin.wdp.event.WdpServiceEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.mgr.WdpActionManager;
import com.sap.platin.wdp.mgr.WdpContextMenuManager;
import com.sap.platin.wdp.mgr.WdpViewManager;
import com.sap.platin.wdp.runtime.WdpClassFactory;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.xml.XMLNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * This is the abstract superclass for all wdp components.
 */
public abstract class WdpComponent
    extends WdpContainer
    implements WdpValueChangedListenerI, WdpStateChangedListener {
  final public static String kIgnoreAdd = "ignoreAdd";
  // types of popups
  final public static String kPopupTriggerView = "popupTriggerView";
  final public static String kPopupTriggerLink = "popupTriggerLink";
  final public static String kPopupTriggerTray = "popupTriggerTray";
  
  final public static String PREPARATION_STATE_KEY = "preparationState";
  // binding types
  /** Unknown */
  protected static final String BT_UNDEFINED = "undefined";
  /** Attribute of a normal (1 element) node */
  protected static final String BT_NODE = "node";
  /** Attribute of a multiple element node */
  protected static final String BT_MULTIPLENODE = "multipleNodeAttribute";
  /** Other attribute, e.g. view state attribute */
  protected static final String BT_ATTRIBUTE = "attribute";

  private WeakReference<WdpComponent> mGuiRef = null;
  private Object mAWTComponent = null;
  private boolean mCacheDelegate = false;
  private Object mConstraints = null;
  protected boolean mIsBlockElement = false;
  private ResolutionInfo mPermanentResolutionInfo = null;
  private ResolutionInfo mResolutionInfo = null;
  private XMLNode mOldXmlNode = null;
  protected XMLNode mXmlNode = null;
  private HashMap<String, HashMap<String, String>> mPropertyAttributes = null;
  private String mPrimaryAttribute = null;
  private String mComponentRole = null;
  private String mClassName = null;
  /** Component's view */
  protected ViewRootI mViewRoot = null;
  /** Did we already check the complete binding of that component? */
  private boolean mPrimaryTagChecked = false;
  /** Primary tag, computed out of all bound attributes */
  private String mPrimaryTag = null;

  private long mUpdateDebugTime = 0;
  
  private BindingKey mRegisteredFocus = null;

  /**
   * The constructor.
   */
  public WdpComponent() {
    mGuiRef = new WeakReference<WdpComponent>(this);
  }

  /**
   * Constructor with a parent container.
   */
  public WdpComponent(BasicContainerI parent) {
    super(parent);
    mGuiRef = new WeakReference<WdpComponent>(this);
  }

  public void setViewRoot(ViewRootI viewRoot) {
    mViewRoot = viewRoot;
  }

  /**
   * Get the session root for this view.
   * @return the WdpSessionRootI object
   */
  public WdpSessionRootI getSessionRoot() {
    // Null when no view root is set.
    return mViewRoot == null ? null : mViewRoot.getSessionRoot();
  }
  
  /**
   * Without a view root the session counts as changing, so shouldUpdate() is false and
   * setupComponent does nothing.
   */
  public boolean isChanging() {
    boolean result = true;

    if (mViewRoot != null) {
      WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
      result = sessionRoot.isChanging();
    }
    return result;
  }
  
  public boolean acceptUserData() {
    boolean result = true;

    if (mViewRoot != null) {
      WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
      result = sessionRoot.acceptUserData();
    }
    return result;
  }

  /**
   * Is our view locked?
   * @return true if and only if our view is locked
   */
  public boolean isLocked() {
    // Without a view root the view counts as locked.
    boolean result = true;
    
    if (mViewRoot != null) {
      WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
      result = sessionRoot.isLocked();
    }
    return result;
  }

  /**
   * Do we have a parent and is the session not changing?
   * @return true if an update for this object is OK
   */
  public boolean shouldUpdate() {
    return getParentContainer() != null && !isChanging();
  }

  /**
   * Update and setup our component; should be called after updating the object
   * tree via updateComponentFromXml().
   */
  public void endComponentUpdate() {
    // Order matters here. preSetup() clears the cached primary tag first, then this component gets
    // its delegate and properties, then each child is updated and attached to this component's
    // innermost container. postSetup() runs last.
    preSetup();
    // update component, if all children are set as all attributes are known
    if (!kIgnoreAdd.equals(getConstraints())) {
      // setup renderer if changed. Maybe during editor setup the render class
      //   must be changed.
      setupRenderer ();
      // set new bounds and properties (all features of the component)
      setupComponent(null);
    }
    // first loop necessary to set all new dimensions to the component (maybe
    // container)
    BasicComponentI [] children = getComponents("set:default");
    for (int i = 0; i < children.length; i++) {
      WdpComponent c = (children[i] instanceof WdpComponent
                        ?
                        (WdpComponent) children[i]
                        :
                        null);
      if (c != null) {
        c.endComponentUpdate();
        // needed if setupComponent() changed delegates
        setupAWTTree(c);
      }
    } // for
    postSetup ();
  }

  /**
   * Clear our cache.
   */
  protected void preSetup() {
    mPrimaryTag = null;
    mPrimaryTagChecked = false;
  }

  /**
   * Template method; called after setting up the component.
   */
  protected void postSetup() {
  }

  /**
   * Setup our renderer.
   */
  protected void setupRenderer() {
    BasicContainerI parent = getParentContainer();

    if (parent != null) {
      setAWTComponent(parent instanceof WdpComponent
                      ?
                      ((WdpComponent) parent).createEditorForChild(this)
                      :
                      createDefaultEditor());
    }
  }

  /**
   * Get the component's role.
   * @return the component's role
   */
  public String getComponentRole() {
    return mComponentRole;
  }

  /**
   * Set the role for the component. Examples are:
   *   <ul><li>role="cellCellCount"
   *       <li>role="selectionRadio">
   *   </ul>
   * @param role the component's role
   */
  public void setComponentRole(String role) {
    mComponentRole = role;
  }

  /**
   * Sets the AWT component's parent relation.
   * @param c the WdpComponent
   */
  final protected void setupAWTTree(WdpComponent c) {
    // A child is attached only when this component has an AWT delegate and is not marked
    // kIgnoreAdd.
    if (!kIgnoreAdd.equals(getConstraints()) && getAWTComponent() != null) {
      c.setVParent(getInnerMostAWTContainer());
    }
  }

  /**
   * To be implemented by superclasses: this is the factory method for setting
   * up the renderers for their children.
   * @param  component the WdpComponent to create the renderer for.
   * @return the created renderer (null if none is needed).
   */
  public Object createRendererForChild(WdpComponent component) {
    return component.createDefaultRenderer();
  }

  /**
   * To be implemented by superclasses: this is the factory method for setting
   * up the editors for their children.
   * @param  component the WdpComponent to create the editor for.
   * @return the created editor (null if none is needed).
   */
  public Object createEditorForChild(WdpComponent component) {
    return component.createDefaultEditor();
  }

  /**
   * This is the factory method for setting up the editor. The default factory
   * method is createDelegate(). This is used by all components which do not
   * override createEditorForChild().
   * @return the created delegate (null if none is needed)
   */
  final public Object createDefaultEditor() {
    return createDelegate(true);
  }

  /**
   * This is the factory method for the rendering. Thedefault factory method is
   * createDelegate(). This is used by all components which do not override
   * createRendererForChild().
   * @return the created delegate (null if none is needed)
   */
  final public Object createDefaultRenderer() {
    return createDelegate(false);
  }

  /**
   * Get or create new delegate recycling existing representation. We use the
   * following scheme:
   *   <ol><li>check if the delegate with no name is part of our archives
   *       <li>if it exists and is of the correct class: return
   *       <li>else: get an object of the correct class from the cache
   *   </ol>
   * @param klass the delegate's class object
   * @return the created/reused delegate
   */
  public Object createDelegate(Class<?> klass) {
    Object retVal = null;

    if (mViewRoot != null) {
      WdpSessionRootI ses = mViewRoot.getSessionRoot();

      retVal = ses.getDelegateState(getViewId(), getUIElementId(), null);
      if (klass != null) {
        if (getAWTComponent() == null) {
          // first: check existing 'retVal' 
          if (retVal == null || klass != retVal.getClass()) {
            // ok cantw reuse retVal, check cache
            retVal = GuiObjectCache.createObject(klass, mCacheDelegate);
          }
        } else {
          retVal = getAWTComponent();
        }
      }
    }
    return retVal;
  }

  /**
   * Get or create new delegate.
   * @param  isEditor does the delagte respond to setData()
   * @return the created/reused delegate
   */
  public Object createDelegate(boolean isEditor) {
    Object retVal = null;
    Class<?> delegateClass = null;

    // The delegate class is looked up by this component's class name. An unregistered component
    // gets a null delegate and an error trace instead of an exception.
    delegateClass =
      (isEditor
       ? WdpRenderClassFactory.getEditorClass(getClass().getName())
       : WdpRenderClassFactory.getRendererClass(getClass().getName()));
    if (delegateClass == null) {
      T.raceError(GuiObjectInfo.trimClassName(getClass().getName())
                  + ".createDefaultDelegate(): "
                  + getWdpId()
                  + (isEditor
                     ? " is not in editor list"
                     : " is not in renderer list"));
    } else {
      retVal = createDelegate(delegateClass);
    }
    return retVal;
  }

  /**
   * Set the FQN classname of the delegate.
   * @param  className string containing the FQN classname.
   */
  public void setClassName(String className) {
    mClassName = className;
  }

  /**
   * Get the className of the component
   * @return className string containing the FQN classname
   */
  public String getClassName() {
    return mClassName;
  }

  /**
   * Try to restore the delegate state.
   * @return true if state could be restored, else false.
   * @see createDelegate()
   */
  public boolean restoreDelegateState() {
    return false;
  }

  /**
   * Save delegate state. Here we do nothing.
   */
  public void saveDelegateState() {
  }

  /**
   * Calls setupComponent with the AWT peer.
   * @param info information about the resolved datasource element, only used
   *   for multiple cell fields.
   */
  @Override
  final public void setupComponent(ResolutionInfo info) {
    if (shouldUpdate() && getAWTComponent() != null) {
      setupComponent(getAWTComponent(), info);
    }
  }

  /**
   * Recalculate component geometry and set the components properties.
   * Override setupComponentImpl(). setupComponent() supports adding binding
   * info to Edit field for formatting/converter tasks
   * @param c the AWT component
   * @param info information about the resolved datasource element, only used
   *   for multiple cell fields.
   */
  final public void setupComponent(Object c, ResolutionInfo info) {
    // Marks the JComponent with PREPARATION_STATE_KEY while setting up, and clears the mark
    // afterwards. Binding info is set only for the duration of the setup, and visibility is
    // applied after the geometry.
    if (T.race("UPDATE")) {
      T.race("UPDATE",     "WdpComponent.setupComponent(): Update \""
                      + getUIElementId()
                      + "\" ("
                      + GuiObjectInfo.getClassId(this)
                      + ")");
    }
    if (T.race("UPDATE1")) {
      mUpdateDebugTime = System.currentTimeMillis();
      T.race("UPDATE", "   timer start: " + mUpdateDebugTime);
    }

  try {
    JComponent jc = (JComponent) (c instanceof JComponent ? c : null);

    // a component that was set up is in the "Preparation" state
    if (jc != null) {
      jc.putClientProperty(PREPARATION_STATE_KEY, Boolean.TRUE);
    }
    setBindingInfo(info);
    if (jc != null) {
      setAccToolTipBindings(jc);
    }
    // call component implementation to set look and feel and geometry
    setupComponentImpl(c);
    // set visibility 'after' geometry
    setupVisibility(c);
    clearBindingInfo();
    if (jc != null) {
      jc.putClientProperty(PREPARATION_STATE_KEY, null);
    }
  } catch (Throwable e) {
      T.raceError("WdpComponent.setupComponent() exception occured: "
                  +
                  e,
                  e);
      e.printStackTrace();
    }

    if(T.race("UPDATE1")) {
      long endTime = System.currentTimeMillis();
      T.race("UPDATE1", "   timer end: " + endTime);
      // Update times above 20 ms are traced as slow.
      if(endTime - mUpdateDebugTime > 20) {
        T.race("UPDATE1", "   !!! Components update time: " + (endTime - mUpdateDebugTime)); 
      }
    }
    
  }

  /**
   * Actually implements setting up.
   * @param  c the AWT model
   */
  protected void setupComponentImpl(Object c) {
    if (c == null) {
      return;
    }
    if (c instanceof WdpComponentViewI) {
      WdpComponentViewI component = (WdpComponentViewI) c;

      component.setName(getWdpId());
      component.putClientProperty("guihostcomponent", mGuiRef);
    } else {
      T.raceError("WdpComponent.setupComponentImpl(): "
                  + c.getClass().getName()
                  + " does not implement WdpComponentViewI.");
    }
    if (c instanceof WdpComponentInvalidI) {
      ((WdpComponentInvalidI) c).setInvalid(isInvalid());
    }
  }
  
  /**
   * Reads the invalid flag of the attribute bound to the primary attribute, with the cell info
   * applied. It is false when there is no view root, no binding, or no attribute.
   */
  private boolean isInvalid() {
    boolean retval = false;
    
    String primary = getPrimaryAttribute();
    BindingKey key = getPropertyKey(primary);
    if (mViewRoot != null && key != null) {
      key = applyCellInfo(key);

      WdpDataManagerI dataMgr = mViewRoot.getSessionRoot().getDataManager();
      Object obj = dataMgr.find(key, null, false, false);
        if (obj != null && obj instanceof WdpDmgrAttributeI) {
          retval = ((WdpDmgrAttributeI) obj).isInvalid();
        }
    }
    return retval;
  }
  
  /**
   * Get the validity of the key attribute.
   */
  protected boolean isPrimaryKeyValid() {
    boolean retval = true;

    String primary = getPrimaryAttribute();

    if (mViewRoot != null && isPropertyBound(primary)) {
      BindingKey key = getPropertyKey(primary);

      key = applyCellInfo(key);

      WdpDataManagerI dataMgr = mViewRoot.getSessionRoot().getDataManager();

      // if cardinality is not 1 key is valid 
      BindingKey nodeKey = key.getParentKey();
      WdpDmgrNodeI node = (WdpDmgrNodeI) dataMgr.find(nodeKey, null, false, false);
      if (node != null) {
        if (node.getMinSelect ().equals ("1")) {
          // Get primary key attribute
          Object primaryObject = dataMgr.find(key, null, false, false);
          if (primaryObject != null) {
            if (primaryObject instanceof WdpDmgrAttributeI &&
                ((WdpDmgrAttributeI) primaryObject).isReadOnly()) {
              retval = false;
            }
          } else {
            retval = false;
          }
        }
      } else {
        retval = false;
      }
    }
    return retval;
  }

  /**
   * Get the mark of the key attribute.
   */
  protected boolean isPrimaryKeyMarked() {
    boolean retval = false;

    // Get name of primary key attribute
    String primary = getPrimaryAttribute();

    if (mViewRoot != null && isPropertyBound(primary)) {
      BindingKey key = getPropertyKey(primary);

      key = applyCellInfo(key);

      WdpDataManagerI dataMgr = mViewRoot.getSessionRoot().getDataManager();

      // Get primary key attribute
      Object primaryObject = dataMgr.find(key, null, false, false);
      if (primaryObject != null && primaryObject instanceof WdpDmgrAttributeI &&
          ((WdpDmgrAttributeI) primaryObject).isMarked()) {
        retval = true;
      }
    }
    return retval;
  }

  /**
   * Process the event. A popup trigger is passed to the context menu manager.
   * @param ev the event to process
   */
  protected void processWdpStateChange(WdpStateChangedEvent ev) {
    // Trigger -1000 is the popup trigger. All other triggers are ignored here.
    switch (ev.getTrigger()) {
      case -1000: // popup trigger
        WdpSessionRootI sessionRoot = getSessionRoot();
        if (sessionRoot != null) {
          WdpContextMenuManager ctxMenuMgr =
                  getSessionRoot().getContextMenuManager();
          if (ctxMenuMgr != null) {
            ctxMenuMgr.handleContextMenu (this,
                                          getViewId(),
                                          getUIElementId(),
                                          ev.getParameters());
          } else {
            T.raceError("WdpComponent.processWdpStateChange()"
                        + " popupTrigger doesn't find a context menu manager");
          }
        } else {
          T.raceError("WdpComponent.processWdpStateChange()"
                      + " popupTrigger doesn't find a session root");
        }
        break;
    }
  }

  /**
   * State of the component has changed: update the model.
   * @param ev       the WdpStateChangedEvent sent
   * @param  info   Binding info when Event originates from table
   */
  @Override
  public void wdpStateChanged(WdpStateChangedEvent ev,
                              ResolutionInfo info) {
    Object c = getAWTComponent();

    if (c == null) {
      c = ev.getSource();
    }
    // Queued events are processed even while the session is changing. Other events are processed
    // only when it is not changing. The binding info is set only around processWdpStateChange().
    if (ev.isQueued() || !isChanging()) {
      setupFromEditor(c, info);
      setBindingInfo(info);
      processWdpStateChange(ev);
      clearBindingInfo();
    }
  }

  /**
   * Use from setupFromEditor()
   * @param  c the AWT delegate
   */
  protected void setupFromEditorImpl(Object c) {
  }

  /**
   * Update WdpComponent from AWTComponent (using biding info if available).
   * @param c the AWT model
   * @param info binding information
   */
  final public void setupFromEditor(Object c, ResolutionInfo info) {
    // Editor values are not taken before the session GUI has been opened or when there is no
    // session.
    WdpSessionRootI ses = getSessionRoot();
    if (ses == null || !ses.hasGuiBeenOpened()) {
      return;
    }

    if (T.race("UPDATE")) {
      T.race("UPDATE",     "WdpComponent.setupFromEditor():"
                      + " update WdpComponent from editor \""
                      + getUIElementId()
                      + "\" ("
                      + GuiObjectInfo.getClassId(this)
                      + ")");
    }

    // setupFromEditorImpl() runs only when acceptUserData() returns false. Otherwise an error with
    // a stack trace is traced.
    if (!acceptUserData()) {
      setBindingInfo(info);
      setupFromEditorImpl(c);
      clearBindingInfo();
    } else {
      T.raceError ("WdpComponent.setupFromEditor():"
                   +
                   " unable to update user data while data manager is locked.\n"
                   + T.formatStackTrace());
    }
  }

  /**
   * Update WdpComponent from AWTComponent.
   * @param info binding information
   */
  final public void setupFromEditor(ResolutionInfo info) {
    setupFromEditor(getAWTComponent(), info);
  }

  /**
   * Convenience method to return WDP menu component.
   * @return Menu
   */
  public Menu getWdpMenuComponent() {
    Menu retVal = null;

    Object [] menus =
            getComponents("set:menu:popupmenu");

    // The first popup menu child is used. Any others are ignored.
    if (menus.length != 0) {
      retVal = (Menu) menus[0];
    }
    return retVal;
  }

  /**
   * Set gui parent.
   * @param container the parent AWT container
   */
  public void setVParent(Object container) {
    // A menu whose constraint is one of the popup trigger kinds is attached through
    // addMenuDelegate(). Any other component, or a menu without such a constraint, is attached
    // with the outermost AWT component, its constraints and index -1.
    Menu menu = getWdpMenuComponent();
    boolean needsMenuDelegate = false;

    if (menu != null) {
      // Check if component has menu delegate
      Object constraints = menu.getConstraints();

      needsMenuDelegate =
              constraints != null &&
              (constraints.equals(kPopupTriggerView)
               ||
               constraints.equals(kPopupTriggerLink)
               ||
               constraints.equals(kPopupTriggerTray));
    }

    if (menu != null && needsMenuDelegate) {
      // Add MenuDelegate
      menu.addMenuDelegate(this, container);
    } else {
      // Add delegate
      setupAWTRelation (getOuterMostAWTComponent(),
                        container,
                        mConstraints,
                        -1);
    }
  }

  /**
   * Set gui parent. To be implemented by strict WdpMenuComponents.
   * @param  awtC            the parent component
   * @param  awtContainer    the parent container
   * @param  constraints     the constraints for adding this child
   * @param  index           the index
   */
  final public void setupAWTRelation (Object awtC,
                                      Object awtContainer,
                                      Object constraints,
                                      int index) {
    // Three cases. If the container is a WdpComponentViewI, the component is moved to the
    // responsible container unless it is already there. If the container is null, the component is
    // detached from its current parent. Any other container does nothing.
    WdpArchitectureDelegaterI delegater =
      WdpRenderClassFactory.getArchitectureDelegater();
    Object awtResponsible = null;
    Object currentParent = null;

    if (awtContainer instanceof WdpComponentViewI && awtC != null) {
      awtResponsible = ((WdpComponentViewI) awtContainer).
                         getResponsibleContainer(awtC, constraints);
      currentParent = delegater.getParentOfComponent(awtC);
      if (awtResponsible != null) {
        if (T.race("WDPCOMPONENT_2") &&
            awtContainer != currentParent &&
            currentParent != null) {
          T.race("WDPCOMPONENT_2",
                 "WDPComponent.setupAWTRelation[OLD] - would remove component "
                 + GuiObjectInfo.trimClassName(awtC.getClass().getName())
                 + " from container "
                 +
                 GuiObjectInfo.trimClassName(
                   currentParent.getClass().getName()
                   +
                   " and add it afterwards to ")
                 + (awtResponsible.equals(currentParent)
                    ?
                    "SAME container!"
                    :
                    "ANOTHER container ("
                    + GuiObjectInfo.trimClassName(
                        awtResponsible.getClass().getName())
                    + ")"));
        }
        // An unchanged parent skips the remove and add, so repeated setVParent calls do not
        // reorder children.
        if (currentParent == null || !awtResponsible.equals(currentParent)) {
          if (currentParent != null) {
            if (T.race("WDPCOMPONENT")) {
              T.race("WDPCOMPONENT",
                     "\t"
                     + "WDPComponent.setupAWTRelation - remove component "
                     + GuiObjectInfo.trimClassName(awtC.getClass().getName())
                     + " from container "
                     + GuiObjectInfo.trimClassName(
                         currentParent.getClass().getName()));
            }
            // Listeners are detached before removal and attached again after adding, matching the
            // note on attachListeners and detachListeners.
            detachListeners(getAWTComponent());
            delegater.removeComponentInContainer(currentParent, awtC);
          }
          if (T.race("WDPCOMPONENT")) {
            T.race("WDPCOMPONENT",
                   "\t"
                   + "WDPComponent.setupAWTRelation - add component "
                   + GuiObjectInfo.trimClassName(awtC.getClass().getName())
                   + " to container "
                   + GuiObjectInfo.trimClassName(
                       awtResponsible.getClass().getName())
                   +
                   " constraint: "
                   + (constraints != null ? constraints.toString() : "null")
                   +
                   " index: " + index);
          }
          // The component is added to awtContainer, not to awtResponsible. The responsible
          // container only decides whether a move is needed.
          delegater.addComponentToContainer(awtContainer,
                                            awtC,
                                            constraints,
                                            index);
          attachListeners(getAWTComponent());
        }
      } else {
        T.raceError("WDPComponent.setupAWTRelation"
                    +
                    " - could not find responsible container"
                    + " in container "
                    + GuiObjectInfo.trimClassName(
                        awtContainer.getClass().getName()));
      }
    } else if (awtContainer == null && awtC != null) {
      currentParent = delegater.getParentOfComponent(awtC);
      if (T.race("WDPCOMPONENT")) {
        T.race("WDPCOMPONENT",
               "\t"
               + "WDPComponent.setupAWTRelation"
               + " - remove component "
               + GuiObjectInfo.trimClassName(awtC.getClass().getName())
               + " from container "
               + (currentParent == null
                  ?
                  "<null>"
                  :
                  GuiObjectInfo.trimClassName(
                    currentParent.getClass().getName())));
      }
      detachListeners(getAWTComponent());
      if (currentParent != null) {
        delegater.removeComponentInContainer(currentParent, awtC);
      }
    }
  }

  /**
   * Get the container which has to contain children. This is needed in case of
   * using scrollpanes/tabs/etc.
   * @return the AWT container's object
   */
  public Object getInnerMostAWTContainer() {
    return getAWTComponent();
  }

  /**
   * Get the outer most container that has to be added to the AWT parent
   * component. This is needed in case of using scrollpanes/tabs/etc.
   * @return the outer most AWT component
   */
  public Object getOuterMostAWTComponent() {
    return getAWTComponent();
  }

  /**
   * Process the stored XML. Do setup for all the XML sub-nodes.
   * The setupFromXml() method must have been called before.
   */
  public void processXml() {
    // Must run after setupFromXml(). It needs mXmlNode, and it needs mOldXmlNode to still hold the
    // previous node so that deleteUnusedAggregations() can compare the two. mOldXmlNode is cleared
    // afterwards.
    Enumeration <XMLNode>e = mXmlNode.getChildren();

    while (e.hasMoreElements()) {
      XMLNode aggregationNode = e.nextElement();

      handleAggregationNode(aggregationNode);
    }

    deleteUnusedAggregations();

    mOldXmlNode = null;
  }

  /**
   * Returns the existing child at the same position only when its XML type matches. If the element
   * carries an id, that id must match as well; an element without an id matches on type alone.
   */
  private WdpComponent aggregationElementExists(String aggregationName,
                                                XMLNode elementNode,
                                                int elementCounter) {
    WdpComponent retVal = null;

    // Check if children of the same type already exist
    BasicComponentI [] childs =
                      getComponents(aggregationName);
    String id = elementNode.getAttribute("id");

    if (childs.length > 0 && childs.length > elementCounter) {
      WdpComponent currComponent = (WdpComponent) childs[elementCounter];

      if (elementNode.getName().equals(currComponent.getXMLType())) {
        if (id != null) {
          if (id.equals(currComponent.getWdpId())) {
            retVal = currComponent;
          }
        } else {
          retVal = currComponent;
        }
      }
    }
    return retVal;
  }

  /**
   * Child elements are matched to existing children by position within the aggregation. The first
   * mismatch deletes the existing child at that position and everything after it. Remaining extra
   * children are deleted at the end, so the child list ends with exactly one entry per XML
   * element.
   */
  private void handleAggregationNode(XMLNode aggregationNode) {
    // Check if aggregation is of the same type, i.e. exists already
    int elementCounter = 0;
    String aggregationName = aggregationNode.getName();
    Enumeration <XMLNode>e = aggregationNode.getChildren();
    WdpComponent existingComponent;

    while (e.hasMoreElements()) {
      XMLNode elementNode = e.nextElement();

      // Check if XML node already exists
      try {
        existingComponent =
          aggregationElementExists(aggregationName,
                                   elementNode,
                                   elementCounter);
        if (existingComponent != null) {
          if (T.race("VIEW1")) {
            T.race("VIEW1",
                   "   WdpComponent.handleAggregationNode()"
                   + " component reused: "
                   + existingComponent.getFullId());
          }
          existingComponent.setViewRoot(mViewRoot);
          existingComponent.setupFromXml(elementNode);
          existingComponent.processAfterSetup();
          existingComponent.processXml();
        } else {
          // Deletes the existing children from elementCounter onward before creating the new one,
          // so the new child is appended at the matching position.
          deleteSubTree(aggregationName, elementCounter);
          WdpComponent comp =
            (WdpComponent) WdpClassFactory.
                             getClassFactory().
                               createObject(elementNode.getName());
          comp.setViewRoot(mViewRoot);
          comp.setupFromXml(elementNode);
          if (T.race("VIEW1")) {
            T.race("VIEW1",
                   "   WdpComponent.handleAggregationNode()"
                   + " component new: "
                   + comp.getFullId());
          }
          // The child is added to the aggregation before processAfterSetup() and processXml(). Its
          // own children can then be set up with this component in the tree.
          addAggregation(aggregationName, comp);
          comp.processAfterSetup();
          comp.processXml();
        }
      } catch (Exception ex) {
        T.raceError("WdpComponent.handleAggregationNode()"
                    +
                    " faild to setup component: "
                    + elementNode.getName()
                    + ", exeption: "
                    + ex);
        ex.printStackTrace();
      }
      elementCounter++;
    }

    // Delete remaining components
    deleteSubTree(aggregationName, elementCounter);
  }

  /**
   * Create a copy of this component from a different XMLNode.
   * @param  node The XMLNode to clone
   * @return      Reference to the cloned element
   */
  public WdpComponent cloneComponentFromXml(XMLNode node) {
    // Clone from base node only
    WdpComponent comp =
      (WdpComponent) WdpClassFactory.
                       getClassFactory().
                         createObject(node.getName());
    comp.setViewRoot(mViewRoot);
    comp.setPermanentBindingInfo(mPermanentResolutionInfo);
    comp.setupFromXml(node);
    comp.setParent(getParentContainer(), getParentInfo());
    comp.processAfterSetup();
    comp.processXml();
    return comp;
  }

  /**
   * Create a copy of this component.
   * @return Reference to the cloned element
   */
  public WdpComponent cloneComponent() {
    // Clone from base node only
    WdpComponent comp =
      (WdpComponent) WdpClassFactory.
                       getClassFactory().
                         createObject(mXmlNode.getName());
    comp.setViewRoot(mViewRoot);
    comp.setPermanentBindingInfo(mPermanentResolutionInfo);
    comp.setupFromXml(mXmlNode);
    comp.setParent(getParentContainer(), getParentInfo());
    comp.processAfterSetup();
    comp.processXml();
    return comp;
  }

  /**
   * Set XML information to component. Import data from WDP DOM model.
   * @param  node the base XML node
   */
  public void setupFromXml(XMLNode node) {
    // Listeners are first removed for every .bind attribute of the previous node and then added
    // for the new node. A binding kept in both nodes is therefore re-registered rather than
    // duplicated. The previous node is kept in mOldXmlNode until processXml() has compared
    // aggregations.
    WdpDataManagerI dataMgr =  null;

    // Remove old value change listeners 
    mOldXmlNode = mXmlNode;
    mXmlNode = node;
    dataMgr = getDataManager();

    Enumeration <String>e = null;      
    if (mOldXmlNode != null) {
      e = mOldXmlNode.getAttributes();     
      while (e.hasMoreElements()) {
        String attribute = e.nextElement();

        // Uses the same '~' view-relative expansion as getPropertyKey, so removal targets the
        // exact key that was registered when the listener was added.
        if (attribute.endsWith(".bind")) {
          String value = mOldXmlNode.getAttribute(attribute);
          if (value.charAt(0) == '~') {
            String id = mViewRoot.getWdpViewId();
            value = id + value.substring(1);
          }
          dataMgr.removeValueChangeListener(AttributeKey.valueOf(value), this);
        }
      }
    }
        
    // Every .bind attribute of the new node registers this component as a value change listener.
    // cleanUp() removes the same set again.
    e = mXmlNode.getAttributes();
    // evaluate 'bind' attributes: call addValueChangeListener()
    while (e.hasMoreElements()) {
      String attribute = e.nextElement();

      if (attribute.endsWith(".bind")) {
        String value = mXmlNode.getAttribute(attribute);
        if (value.charAt(0) == '~') {
          String id = mViewRoot.getWdpViewId();
          value = id + value.substring(1);
        }

        dataMgr.addValueChangeListener(AttributeKey.valueOf(value), this);
      }
    }
  }

  private void deleteSubTree(String aggregationName,
                             int elementCounter) {
    BasicComponentI [] children = getComponents(aggregationName);

    // Destroys the children from position elementCounter to the end. If elementCounter is at or
    // past the count, nothing is destroyed.
    for (int i = elementCounter; i < children.length; i++) {
      if (T.race("VIEW1")) {
        T.race("VIEW1",
               "   WdpComponent.deleteSubTree() delete component: "
               + ((WdpComponent) children[i]).getFullId());
      }
      GuiAutomationDispatcher.destroyObject(children[i]);
    }
  }

  /**
   * Destroys every child of aggregations that appeared in the old XML node but not in the new one.
   * Aggregations present in both were already trimmed by handleAggregationNode().
   */
  private void deleteUnusedAggregations() {
    // Delete all aggregations that are no longer part of the XML
    if (mOldXmlNode != null) {
      Enumeration <XMLNode>oldE = mOldXmlNode.getChildren();

      // Loop throug old aggregation nodes and check if they
      //   still are part of the new XMLNodes
      while (oldE.hasMoreElements()) {
        XMLNode oldAggregationNode = oldE.nextElement();
        XMLNode newAggregationNode =
                mXmlNode.getChildByName(oldAggregationNode.getName());

        if (newAggregationNode == null) {
          if (T.race("VIEW1")) {
            T.race("VIEW1",
                   "   WdpComponent.deleteUnusedAggregations()"
                   + " component: "
                   + getFullId()
                   + ", aggregation: "
                   + oldAggregationNode.getName());
          }
          BasicComponentI [] childs =
            getComponents(oldAggregationNode.getName());
          for (int i = 0; i < childs.length; i++) {
            GuiAutomationDispatcher.destroyObject(childs[i]);
          }
        }
      }
    }
  }

  /**
   * Process some actions needed after setting up the tree. At this time all
   * attributes of the tree are known.
   */
  protected void processAfterSetup() {
    // Registers under the WDP id. Components without an id are not registered.
    if (mViewRoot != null) {
      String key = getWdpId();

      if (key != null) {
        mViewRoot.registerUIElement(key, this);
      }
    }
  }

  /**
   * Test if attribute property is bound.
   * @param  property the name of the property to test.
   * @return true if and only if property is bound.
   */
  public boolean isPropertyBound(String property) {
    if (mXmlNode != null) {
      // A property counts as bound when the XML node has an attribute named property + ".bind".
      return mXmlNode.hasAttribute(property + ".bind");
    } else {
      return false;
    }
  }

  /**
   * Get key to be used in data manager for binding of the given view property.
   * @param  property the property
   * @return the data manager key for this property.
   */
  public BindingKey getPropertyKey(String property) {
    BindingKey retVal = null;

    if (isPropertyBound(property)) {
      Object key = mXmlNode.getAttributeAsObject(property + ".bind");
      if (key != null && key instanceof String) {
        String keyString = (String) key;
        // A leading '~' marks a key relative to this view and is replaced by the view id. For
        // example, "~.NODE.ATTR" in view "V1" becomes "V1.NODE.ATTR". This needs mViewRoot to be
        // set, and the value must not be empty or charAt(0) throws.
        if (keyString.charAt(0) == '~') {
          String id = mViewRoot.getWdpViewId();
          keyString = id + keyString.substring(1);
        }
        // The string is swapped for the parsed key object in the XML node. Later calls then take
        // the non-String branch and reuse the object. Because of this, a .bind attribute may hold
        // either a String or a BindingKey.
        retVal =
                getBindingType(property) == BT_NODE
                ? NodeKey.valueOf(keyString)
                : AttributeKey.valueOf(keyString);
        // Replace string with key object to avoid parsing again and again
        mXmlNode.setAttribute(property + ".bind", retVal);
      } else {
        retVal = (BindingKey) key;
      }
    }
    return retVal;
  }

  /**
   * Current component is removed from its current container and from
   * the gui tree.
   */
  public void remove() {
    BasicContainerI parent = getParentContainer();
    parent.remove(this);
    // Requires a parent container and an XML node with a parent. The DOM node is removed as well
    // as the component.
    XMLNode domParent = mXmlNode.getParent();
    domParent.remove(mXmlNode);
  }

  /**
   * Get objects ContentManager instance.
   * @return the content manager
   */
  final public WdpContentManagerI getContentManager() {
    WdpContentManagerI retVal = null;

    if (mViewRoot != null) {
      WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
      if (sessionRoot != null) {
        retVal = sessionRoot.getContentManager();
      }
    }
    return retVal;
  }

  /**
   * Get the (WDP) data manager.
   * @return the data manager
   */
  final public WdpDataManagerI getDataManager() {
    WdpDataManagerI retVal = null;

    if (mViewRoot != null) {
      WdpSessionRootI ses = mViewRoot.getSessionRoot();

      if (ses == null) {
        return retVal;
      }
      retVal = ses.getDataManager();
    }
    return retVal;
  }

  /**
   * Get primary attribute of the container.
   * @return primaryAttribute the key attribute of the component
   */
  public String getPrimaryAttribute() {
    return mPrimaryAttribute;
  }

  /**
   * Set primary attribute of the container.
   * @param primaryAttribute the key attribute of the component
   */
  public void setPrimaryAttribute(String primaryAttribute) {
    mPrimaryAttribute = primaryAttribute;
  }

  /**
   * Get attribute property attribute.
   * @param property name of the property to get the attribute value from
   * @param attribute name of the property's attribute to get the attribute
   * the content of
   * @return attributProperty string of the attribute property
   */
  protected String getAttributeProperty(String property, String attribute) {
    String retVal = null;

    if (mPropertyAttributes != null) {
      HashMap<String, String> attr = mPropertyAttributes.get(property);
      if (attr != null)
        retVal = attr.get(attribute);
    }
    return retVal;
  }

  /**
   * Get type of binding.
   * @param property name of the property to get the attribute value from
   * @return Type of the binding
   */
  protected String getBindingType(String property) {
    // Defaults to BT_ATTRIBUTE when no bindingType has been stored for the property.
    String retVal = BT_ATTRIBUTE;
    String prop = getAttributeProperty(property, "bindingType");
    if (prop != null) {
      retVal = prop;
    }
    return retVal;
  }

  /**
   * Set attribute property attribute.
   * @param property name of the property to store the attribute value for
   * @param attribute name of the property's attribute to store
   * @param value String to be stored
   */
  protected void setAttributeProperty(String property,
                                      String attribute,
                                      String value) {
    // Both map levels are created lazily, on the first stored attribute for any property and for
    // each property.
    if (mPropertyAttributes == null) {
      mPropertyAttributes = new HashMap<String, HashMap<String,String>>();
    }
    HashMap<String, String> attr = mPropertyAttributes.get(property);
    if (attr == null) {
      attr = new HashMap<String,String>();
      mPropertyAttributes.put(property, attr);
    }
    attr.put(attribute, value);
  }


  /**
   * Get component property as STObject from data manager.
   * @param  type         the return type
   * @param  property     the property to get
   * @return Property as Wdp data type:
   * - typeReference="STObject|STCharAttribute|STIntAttribute"
   *   return STObject, STCharAttribute, STIntAttribute
   * - unbound data object is always of class typeReference
   */
  public Object getProperty(Class <?> type, String property) {
    return getProperty(type, property, getBindingInfo());
  }

  /**
   * Get component property as STObject from data manager.
   * @param  type         the return type
   * @param  property     the property to get
   * @param  bindingInfo  The ResolutionInfo to determine cell information
   * @return Property as Wdp data type:
   * - typeReference="STObject|STCharAttribute|STIntAttribute"
   *   return STObject, STCharAttribute, STIntAttribute
   * - unbound data object is always of class typeReference
   */
  public Object getProperty(Class <?> type,
                            String property,
                            ResolutionInfo bindingInfo) {
    Object retVal = null;
    boolean boundProperty = isPropertyBound(property);

    if (boundProperty) {
      retVal = getBoundProperty(type, property, bindingInfo);
    } else {
      // Unbound property: parse into WDP data from
      //   property/attribute value pair
      retVal = getPropertyValue(type, property);
    }
    return retVal;
  }

  /**
   * Parse string from xml element to static type.
   * @param type the type to get the property value from
   * @param property name of the property to get the associated value from
   * @return Object corresponding to property
   */
  private Object getPropertyValue(Class <?> type, String property) {
    Object retVal = null;

    if (mXmlNode != null) {
      String value = mXmlNode.getAttribute(property);
      if (value != null) {
        if (type == String.class) {
          retVal = value;
        } else if (type == STDate.class) {
          // Without a view root an STDate property comes back as null, because no session date
          // format is available.
          if (mViewRoot != null) {
            STDate date = STDate.valueOf(value, "yyyy-MM-dd");
            String format = mViewRoot.getSessionRoot().getDateFormat();
            if (date != null) {
              date.setDateFormat(format);
            } else {
              date = STDate.valueOf(value,format);
            }
            retVal = date;
          }
        } else {
          try {
            Method method = type.getMethod("valueOf",
                                           new Class[] { String.class });
            retVal = method.invoke(null, new Object[]{ value });
          } catch (Exception e) {
            T.raceError("WdpComponent.getWdpProperty():"
                        +
                        " invalid property type "
                        + type.getName());
            e.printStackTrace();
          }
        }
      }
    }
    return retVal;
  }

  /**
   * Get binding for the property.
   * @param type the type to get the property value from
   * @param property name of the property
   * @param bindingInfo the binding information if needed
   * @return the bound property
   */
  private Object getBoundProperty(Class <? > type, String property,
                                  ResolutionInfo bindingInfo) {
    BindingKey key = null;
    String refType = null;
    WdpDataManagerI wdpDataManager = null;
    Object retVal = null;

    // bound property: try to access data manager
    key = getPropertyKey(property);
    refType = type.getName();
    wdpDataManager = getDataManager();
    if (wdpDataManager != null) {
      key = applyCellInfo(key, bindingInfo);
      // get data object from data manager
      retVal = wdpDataManager.find(key, refType, true, false);
    }
    return retVal;
  }

  /**
   * Set WDP property.
   * @param  type the property's type
   * @param  property and XML property string
   * @param  value the property's value as a Wdp type
   * @return true upon success
   */
  public boolean setProperty(Class<?> type,
                             String property,
                             Object value) {
    WdpDataManagerI wdpDataManager;
    String valueString = null;
    boolean retVal = false;

    // Now check if data has got bound: if bound, calling setData()
    //   will propagate change to manager else modify attribute value
    //   directly
    if (mViewRoot != null) {
      wdpDataManager = mViewRoot.getSessionRoot().getDataManager();
      // Convert value to String
      if (type == STDate.class) {
        valueString =
                ((STDate) value).
                  toString(mViewRoot.getSessionRoot().getDateFormat());
      } else {
        // Fails with an exception when value is null, because of the toString() call.
        valueString = value.toString();
      }
      boolean boundProperty = isPropertyBound(property);
      if (mXmlNode != null) {
        if (boundProperty) {
          // Check if any UI element object is bound
          BindingKey key = getPropertyKey(property);
          key = applyCellInfo(key);
          WdpDmgrAttributeI attr = (WdpDmgrAttributeI)
                  wdpDataManager.find(key, null, false, false);
          if (attr != null) {
            wdpDataManager.setData(key, this, valueString);
          }
        } else {
          String ch = getAttributeProperty(property, "viewStateChangeable");
          if ((ch != null) && Boolean.valueOf(ch)) {
            // Modify XML attribute directly
            mXmlNode.setAttribute(property, valueString);
            // inform DataManager of change
            wdpDataManager.setViewStateChanged(this, property, value);
            retVal = true;
          }
        }
      }
    }
    return retVal;
  }

  /**
   * Modify XML directly, even if attribute is not viewStateChangeable.
   * @param  property the property
   * @param value the value to be stored.
   */
  public void setXMLPropertyInternal(String property, Object value) {
    // Writes without the viewStateChangeable check and without notifying the data manager. Null
    // arguments are ignored.
    if ((property == null) || (value == null)) {
      return;
    }
    String valueString = value.toString();
    mXmlNode.setAttribute(property, valueString);
  }

  /**
   * Get simple type for key's attribute.
   * @param  key the key
   * @return the simpleType of the attribute.
   */
  public WdpDmgrSimpleTypeI getSimpleType (BindingKey key) {
    WdpDmgrSimpleTypeI retVal = null;
    WdpDataManagerI wdpDataManager = null;
    String type = null;

    // now get simple type from key -> Attribute -> simpleType
    if (mViewRoot != null) {
      wdpDataManager = mViewRoot.getSessionRoot().getDataManager();
      WdpDmgrAttributeI attr = (WdpDmgrAttributeI)
              wdpDataManager.find(key, null, false, false);
      if (attr != null) {
        type = attr.getType();
        if (type != null) {
          retVal = wdpDataManager.findSimpleType(type);
        }
      }
    }
    return retVal;
  }

  /**
   * The binding information is always valid for the component,
   * i.e. independent from its position in a WdpTable. It depends on the place
   * in the widget tree only. A red cellInfo is used for search fields in a
   * table.
   * @param info Information about in which cell the component should be used.
   */
  synchronized public void setPermanentBindingInfo(ResolutionInfo info) {
    mPermanentResolutionInfo = info;
  }

  /**
   * The binding information is always valid, i.e. independent from its
   * position in a WdpTable. It depends on the place in the widget tree only. A
   * red cellInfo is used for search fields.
   * @return ResolutionInfo reference to current BindingInfo
   */
  synchronized public ResolutionInfo getPermanentBindingInfo() {
    return mPermanentResolutionInfo;
  }

  /**
   * Clear mPermanentResolutionInfo.
   */
  synchronized protected void clearPermanentBindingInfo() {
    mPermanentResolutionInfo = null;
  }

  /**
   * Set reference to current BindingInfo.
   * @param info reference to current BindingInfo
   */
  synchronized public void setBindingInfo(ResolutionInfo info) {
    mResolutionInfo = info;
  }

  /**
   * Get reference to current BindingInfo.
   * @return ResolutionInfo reference to current BindingInfo
   */
  synchronized public ResolutionInfo getBindingInfo() {
    return mResolutionInfo;
  }

  /**
   * Clear mBindingInfo.
   */
  synchronized protected void clearBindingInfo() {
    mResolutionInfo = null;
  }

  private void setAccToolTipBindings(JComponent c) {
    AccTooltipManager.getInstance().registerComponent(c);
  }

  /**
   * Apply the cellinfo to key. Just call applyCellInfo(key, bindingInfo).
   * @param  key the key to add the cell information to.
   * @return the key that can be used as data manager binding
   */
  public BindingKey applyCellInfo(BindingKey key) {
    ResolutionInfo bindingInfo = getBindingInfo();

    return applyCellInfo(key, bindingInfo);
  }

  /**
   * Apply bindingInfo to key. Bindinginfo can contail table cell info and
   * second: binding information needed because of uifragments This method
   * should be used instead of key.expandKey.
   * @param  key the key to add bindingInfo to.
   * @param bindingInfo the binding info to apply to key
   * @return the key that can be used as data manager binding
   */
  public BindingKey applyCellInfo(BindingKey key,
                                  ResolutionInfo bindingInfo) {
    // The permanent info is applied first and the transient info second. Reversing the order would
    // let the permanent tree position overwrite the cell chosen for this call.
    BindingKey retVal = applyPermanentCellInfo(key);

    retVal = applyCellInfoImpl(retVal, bindingInfo);
    return retVal;
  }
  
  /**
   * Applies the permanent binding info before any per-call info, so cell positions fixed by the
   * widget tree stay in the key. The copy keeps the caller's key unchanged while indices are
   * pinned.
   */
  private BindingKey applyPermanentCellInfo(BindingKey key) {
    // Returns the key unchanged when there is no permanent binding info.
    BindingKey retVal = key;
    ResolutionInfo permanentBindingInfo = getPermanentBindingInfo();
    if (permanentBindingInfo != null) {
      // dummy key to compute index
      BindingKey dummy = BindingKey.copy(key);
      BindingKey dataSource = permanentBindingInfo.getDataSourceKey();
      // Only the first depth-1 levels of the data source are copied, and only levels with an index
      // of 0 or more. For example, a data source of depth 3 with indices [2, -1, 5] resolves only
      // level 0 to element 2. Level 1 is skipped because its index is negative, and level 2 is
      // never visited.
      for (int i = 0; i < dataSource.getDepth() - 1; i++) {
        if (dataSource.getIndexAt(i) >= 0) {
          dummy = dummy.resolveToElement(i, dataSource.getIndexAt(i));
        }
      }
      retVal = applyCellInfoImpl(dummy, permanentBindingInfo);
    }
    return retVal;
  }
  
  /**
   * Expands a binding key with the cell information of bindingInfo. The key comes back unchanged
   * when there is no info, when the data source key or parent node key is missing, when the
   * element index is negative, or when either node cannot be resolved in the data manager. It also
   * comes back unchanged when the data source key does not contain the key.
   */
  private BindingKey applyCellInfoImpl(BindingKey key,
                                       ResolutionInfo bindingInfo) {
    BindingKey retVal = key;
    // If location object is available the component is bound to it
    if (bindingInfo == null) {
      return retVal;
    }

    // get binding information needed. 
    BindingKey dataSourceKey = bindingInfo.getDataSourceKey();
    BindingKey parentNodeKey = bindingInfo.getParentNodeKey();
    int elementIndex = bindingInfo.getElementIndex();
    // A negative element index means there is no cell, so the key stays as it is.
    if (dataSourceKey == null  || parentNodeKey == null || elementIndex < 0) {
      return retVal;
    }

    // resolve DataSource and ParentNode
    WdpDmgrNodeI dataSource = bindingInfo.getDataSourceNode(getDataManager());
    WdpDmgrNodeI parentNode = bindingInfo.getParentNode(getDataManager());
    if (dataSource == null || parentNode == null) {
      return retVal;
    }

    // Check index which might be wrong after relocation
    // elementIndex must be in range: 0 <= index <= parent.numOfElements
    int maxElement = parentNode.numOfElements();
    if (maxElement < 0) {
      maxElement = Integer.MAX_VALUE;
    }
    if (elementIndex >=0 && elementIndex <= maxElement) {
      // If datsSourceKey contails components key of attribute, that might be a
      //   node from a parent
      if (dataSourceKey.contains(key)) {
        // now expand key if parent adds depth
        if (dataSourceKey.equalsIgnoreIndices(parentNodeKey)) {
          retVal = key.resolveToElement(parentNodeKey, elementIndex);
        } else {
          retVal = key.expandKey(bindingInfo);
        }
      }
    }

    if (T.race("WDPKEYS")) {
      T.race("WDPKEYS",     GuiObjectInfo.trimClassName(getClass().getName())
                      + ".applyCellInfo() ----------------------------");
      T.race("WDPKEYS", "   dataSource: " + dataSourceKey.dumpQualifiedKey());
      T.race("WDPKEYS", "   parentNode: " + parentNodeKey.dumpQualifiedKey());
      T.race("WDPKEYS", "   index     : " + elementIndex);
      T.race("WDPKEYS", "   attribute : " + key.dumpShortKey());
      T.race("WDPKEYS", "   exp. key  : " + retVal.dumpQualifiedKey());
    }

    return retVal;
  }

  /**
   * Every component has different listeners for which it is registered or not.
   * Provide some methods to give the component the chance to register or
   * deregister at yet known listeners. Here: WdpCmpnentChangeListener. Be
   * careful: normally attachListeners has to be called after an AWT related
   * call.
   * @param component the AWT component
   */
  public void attachListeners(Object component) {
    if (component == null) {
      return;
    }
    if (component instanceof WdpStateChangedSourceI) {
      ((WdpStateChangedSourceI) component).addStateChangedListener(this);
    }
  }
  
  /**
   * Every component has different listeners for which it is registered or not.
   * Provide some methods to give the component the chance to register or
   * deregister at yet known listeners. Here: WdpCmpnentChangeListener. Be
   * careful: normally detachListeners has to be called before an AWT related
   * call (e.g. remove from parent).
   * @param component the AWT component
   */
  public void detachListeners(Object component) {
    if (component == null) {
      return;
    }
    if (component instanceof WdpStateChangedSourceI) {
      ((WdpStateChangedSourceI) component).removeStateChangedListener(this);
    }
  }

  /**
   * @see com.sap.platin.wdp.control.WdpContainer#remove(com.sap.platin.base.cfw.BasicComponentI)
   */
  @Override
  public void remove(BasicComponentI component) {
    if (T.race("WDPCOMPONENT_1")) {
      T.race("WDPCOMPONENT_1", "WdpComponent.remove() " + getWdpId());
    }
    super.remove(component);
  
    // Removing a child also detaches its AWT delegate by passing a null parent. This is skipped
    // when this component is marked kIgnoreAdd, which also skips adding children in setupAWTTree.
    if (component instanceof WdpComponent && !kIgnoreAdd.equals(getConstraints())) {
      ((WdpComponent) component).setVParent(null);
    }
  }

  /**
   * Clean up the component: reset the delegate and remove the value change
   * listeners of the bound attributes.
   * @see com.sap.platin.base.automation.AutomationBasicSourceI#cleanUp()
   */
  @Override
  public void cleanUp() {
    if (T.race("WDPCOMPONENT_1")) {
      T.race("WDPCOMPONENT_1", "WdpComponent.cleanUp() " + getWdpId());
    }

    // The delegate is reset and released to the cache before the fields are cleared. Value change
    // listeners are removed with the same '~' expansion used when they were added. mXmlNode must
    // still be set, because it is read before the null check on mViewRoot.
    super.cleanUp();
    resetDelegate();

    Enumeration <String>e = mXmlNode.getAttributes();
    // Remove item corresponding to xml model change
    if (mViewRoot != null) {
      WdpDataManagerI dataMgr = getDataManager();
      while (e.hasMoreElements()) {
        String attribute = e.nextElement();

        if (attribute.endsWith(".bind")) {
          String value = mXmlNode.getAttribute(attribute);
          if (value.charAt(0) == '~') {
            String id = mViewRoot.getWdpViewId();
            value = id + value.substring(1);
          }

          dataMgr.removeValueChangeListener(AttributeKey.valueOf(value), this);
        }
      }
    }

    // After cleanUp the view root and XML node are null. Methods that use them without a check,
    // such as remove() and processXml(), cannot be called on this object any more.
    setAWTComponent(null);
    mConstraints = null;
    mViewRoot = null;
    mXmlNode = null;
  }

  /**
   * Clean up the component to allow reuse from cache.
   */
  protected void resetDelegate() {
    // The delegate is reset, hidden and given empty bounds before release, so an object handed out
    // by the cache starts out invisible.
    Object obj = getAWTComponent();

    if (obj != null) {
      if (obj instanceof WdpResetI) {
        WdpResetI sd = (WdpResetI) obj;

        sd.reset();
      }
      WdpArchitectureDelegaterI delegater =
              WdpRenderClassFactory.getArchitectureDelegater();
      delegater.resetAWTComponent(obj);
      // Hide the Component and reset its bounds
      if (obj instanceof Component) {
        Component c = (Component) obj;
        c.setVisible(false);
        c.setBounds(0, 0, 0, 0);
      }
      // mCacheDelegate is the same flag used in createDelegate, so the object is released to the
      // cache in the same mode it was taken from.
      GuiObjectCache.releaseObject(obj, mCacheDelegate);
    }
  }

  /**
   * Get the view componentId.
   * The returned string is a subset of the fullId.
   * @return componentId
   */
  public String getComponentId () {
    String retval = null;
    String viewID = getViewId ();

    if (viewID != null) {
      // Takes the text before the first '.' of the view id. A view id without a dot makes indexOf
      // return -1 and substring throw.
      retval = viewID.substring(0, viewID.indexOf('.'));
    }
    return retval;
  }

  /**
   * Get the fullId of the component.
   * The returned string looks like "viewID.uiElementId".
   * @return fullId
   */
  public String getFullId () {
    String view = (getViewId () != null ?
                   getViewId () :
                   "<view undefined>");
    String element = (getUIElementId () != null ?
                      getUIElementId () :
                      "<element undefined>");
    return view + "." + element;
  }

  /**
   * Get the view Id.
   * @return viewId
   */
  public String getViewId () {
    if (mViewRoot != null) {
      return mViewRoot.getWdpViewId ();
    }
    return null;
  }

  /**
   * Get the Id. Always undefined here.
   * @return "&lt;undefined&gt;"
   */
  @Override
  public String getId () {
    return "<undefined>";
  }

  /**
   * Used to find objects from eventQueue.
   */
  public WdpComponent findInView (String id) {
    WdpComponent result = null;

    if (mViewRoot != null) {
      WdpViewManager viewManager = mViewRoot.getSessionRoot().getViewManager();

      // If the eventId contains the uiId use it directly otherwise
      // just find the component within the view
      if (id.indexOf('.') != -1) {
        // Event.uiElementId contain the viewId 
        // find the view
        Hashtable <String,View> views = viewManager.getViews();
        Enumeration <String> e = views.keys();

        while (e.hasMoreElements()) {
          String viewName = e.nextElement();

          if (id.startsWith(viewName)) {
            View theView = views.get(viewName);
            String uiElementId = id.substring((viewName.length() + 1));

            result = theView.findComponent(uiElementId);
            if (result != null) {
              return result;
            }
          }
        }
      } else {
        // Find the component within the view
        View thisView = viewManager.getView(getViewId());
        if (thisView == null) {
          return null;
        }
        result = thisView.findComponent(id);
      }
    }
    return result;
  }

  /**
   * Set some paramters of the newly created component.
   */
  protected void setupVisibility(Object c) {
  }

  /**
   * Get Id of ui element.
   * @return uiElementID the componentID
   */
  public String getUIElementId () {
    // Never null: an empty string when there is no id.
    String retval = "";
    String tempVal = getWdpId();

    if (tempVal != null) {
      // Generate component id
      retval = tempVal;
    }
    return retval;
  }

  /**
   * Get the key of the nodeIndex associated to cmp.
   * @param cmp corresponding component
   * @return string to be used as as key to store/get data in/from component
   *   tree.
   */
  public String getNodeElementKey(WdpComponent cmp) {
    String retVal = "";
    if (cmp == null) {
      return retVal;
    }
    ResolutionInfo info = cmp.getBindingInfo();
    // Empty string when the component has no binding info or no parent node key.
    if (info != null && info.getParentNodeKey() != null) {
      retVal = info.getParentNodeKey().dumpElementKey(info.getElementIndex());
    }

    if (T.race("NODEELEMENT")) {
      T.race("NODEELEMENT", "WdpComponent.getNodeElementKey(): [" + retVal + "]");
    }
    return retVal;
  }

  /**
   * Use to set an alternative delegater.
   * The constraints are used by adopters to find out which subcomponent
   * or where to add the new added delegater.
   * @param constraints
   */
  public void setConstraints(Object constraints) {
    mConstraints = constraints;
  }

  /**
   * Always returns false.
   * @param ev
   * @return boolean
   */
  protected boolean isEventActive (WdpActionEvent ev) {
    boolean retVal = false;

    return retVal;
  }

  /**
   * Convenience method: get action manager object.
   * @return action manager obj
   */
  private WdpActionManager getActionMgr () {
    WdpActionManager actionMgr = null;

    if (mViewRoot != null) {
      WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();

      if (sessionRoot != null) {
        actionMgr = sessionRoot.getActionManager();
      }
    }
    return actionMgr;
  }

  /**
   * Is a command registered for the given event of this component?
   * @param event
   * @return boolean
   */
  public boolean isEventActive (String event) {
    WdpActionManager actionMgr = getActionMgr ();

    // The command is looked up under "viewId.uiElementId" and the event name.
    return actionMgr == null
            ?
            false
            :
            actionMgr.getEventCommand(getViewId()
                                      + "."
                                      + getUIElementId(),
                                      event)
            !=
            null;
  }

  /**
   * Fire the event to be processed later.
   * @param ev the event
   */
  protected void fireEvent(WdpActionEvent ev) {
    String command = ev.getCommand();
    WdpActionManager actionMgr = getActionMgr();

    if (actionMgr != null) {
      // Internal events go straight to the parent. Other events are forwarded only when a command
      // is registered for them, and the command is stored in the event first.
      if (ev instanceof WdpInternalEvent) {
        // Internal handling, component passes message to its parent
        getParentContainer().guiEventOccurred(ev);
      } else {
        command = actionMgr.getEventCommand(ev.getView()
                                            + "."
                                            + ev.getUIElement(),
                                            ev.getName());
        if (command != null) {
          ev.setCommand(command);
          // Call WdpContainer's guiEventOccurred()
          //   method which traverses the component tree up to
          //   the view
          getParentContainer().guiEventOccurred(ev);
        }
      }
    } else { // if actionMgr == null
      T.raceError("WdpComponent.fireEvent() WdpActionManager == null,"
                  +
                  " means event was fired during cleanUp! Event: "
                  + ev);
      Thread.dumpStack();
    }
  }

  /**
   * Fires an event that does not come from a user action but from
   * an action result, screen update or some other system event.
   * The event is passed to the parent later on the event queue.
   * @param ev The EventObject to be processed
   */
  protected void fireServiceEvent(WdpServiceEvent ev) {
    final WdpServiceEvent evThis = ev;

    // 101: event type of a service event to process
    if (ev.getEventType() == WdpEventType.WdpServiceEvent) {
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          // Call WdpContainer's guiEventOccurred()
          //   method which traverses the component tree up to
          //   the view
          getParentContainer().guiEventOccurred(evThis);
        }
      };
      EventQueue.invokeLater(runnable);
    } else {
      T.raceError("WdpComponent.fireServiceEvent() event is not a service event.");
    }
  }

  /** Set the Id of the UiElement.
   * @param id the Id
   */
  public void setWdpId(String id) {
    // Goes through setProperty, so the id is stored only when bound or viewStateChangeable.
    setProperty(String.class, "id", id);
  }

  /** Get the Id of the UiElement.
   * @return uiElementId
   */
  public String getWdpId () {
    return (String) getProperty (String.class, "id");
  }

  /**
   * Get the name of the component. Can be overridden.
   * @return String
   */
  @Override
  public String getName() {
    return getWdpId();
  }
  
  /**
   * Get the xmltype of the component.
   * @return String
   */
  public String getXMLType() {
    return mXmlNode != null ? mXmlNode.getName() : null;
  }

  /**
   * Get name for the history: used as key in HashMap and visible for the user
   * in 'global' case.
   * @return The name
   */
  public String getHistoryName () {
    // Falls back to "viewId.uiElementId" when there is no primary tag.
    String retVal = getPrimaryTag();

    return retVal != null ? retVal : getViewId() + "." + getUIElementId();
  }
  
  /**
   * Get primary tag for the component: the tag of the attribute bound to the
   * primary attribute.
   * @return String
   */
  public String getPrimaryTag() {
    // Lookup continues on every call until a tag is found. A missing tag is not cached, so later
    // data can still provide one. Once found, the tag is fixed until preSetup() clears it.
    if (mPrimaryTag == null && !mPrimaryTagChecked) {
      // Get name of primary key attribute
      String primary = getPrimaryAttribute();
      BindingKey key = getPropertyKey(primary);
      
      if (key != null) {
        key = applyCellInfo(key);

        WdpDataManagerI dataMgr = mViewRoot.getSessionRoot().getDataManager();
        Object obj = dataMgr.find(key, null, false, false);
        if (obj != null && obj instanceof WdpDmgrAttributeI) {
          String tag = ((WdpDmgrAttributeI) obj).getTag();
          if (tag != null) {
            // Primary tag is calculated only once and can not be overidden
            mPrimaryTagChecked = true;
            mPrimaryTag = tag;
          }
        }
      }
    }
    return mPrimaryTag;
  }

  /**
   * Only stores the key and registers with the session. The focus is applied later by
   * realizeRegisteredFocus(), once all components are registered.
   */
  public void SetFocus(BindingKey key) {
    WdpSessionRootI session = getSessionRoot();
    session.registerFocussedComponent(this);
    mRegisteredFocus = key;
    if (T.race("FOCUSEVENTS")) {
      T.race("FOCUSEVENTS", "WdpComponent.SetFocus(): store binding key to apply focus to: " + mRegisteredFocus);
    }
  }
 
    /**
     * this must be done after all components are registered with the
     * WdpWindowManager
     */
  public void realizeRegisteredFocus() {
    if (T.race("FOCUSEVENTS")) {
      T.race("FOCUSEVENTS", "WdpComponent.realizeRegisteredFocus(): set focus to "
             + mRegisteredFocus);
    }
    // The stored key is consumed and the session registration is cleared, so the focus is applied
    // only once.
    SetFocusImpl(mRegisteredFocus);
    mRegisteredFocus = null;
    
    WdpSessionRootI session = getSessionRoot();
    session.registerFocussedComponent(null);
  }
  
  /**
   * With an AWT container, focus goes to its first focusable component under the default traversal
   * policy. Without an AWT component, the parent is asked to focus this child by key, and nothing
   * happens when the key is null.
   */
  public void SetFocusImpl(BindingKey key) {
    if (getAWTComponent() != null && getAWTComponent() instanceof Component) {
      FocusTraversalPolicy tp = KeyboardFocusManager.
          getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
      Component comp = (Component)getAWTComponent();
      Component fc = null;
      if (comp instanceof Container) 
        fc = tp.getFirstComponent((Container) comp);
      if (fc != null) { 
        // requestFocusInWindow may decline, in which case only a trace is written.
        if (fc.requestFocusInWindow()) {
          if (T.race("FOCUSEVENTS")) T.race("FOCUSEVENTS", "WdpComponent.SetFocusImpl(): Request Focus on " +  GuiObjectInfo.trimClassName(fc.getClass().getName()));
          GuiKeyboardFocusManager.scrollComponentToView(fc);
          // as the focus has been applied, reset the focus owner
          // in the parent window
          getSessionRoot().getWindowManager().resetFocusOwner();
        } else
          if (T.race("FOCUSEVENTS")) T.race("FOCUSEVENTS", "WdpComponent.SetFocusImpl(): Component declined focus " +  GuiObjectInfo.trimClassName(fc.getClass().getName()));

      } else {
        if (T.race("FOCUSEVENTS")) T.race("FOCUSEVENTS", "WdpComponent.SetFocusImpl(): Could not find component to focus " + getClassName());
      }
    } else {
      // components without an AWT component ask the parent to focus them
      WdpComponent parentContainer = (WdpComponent)getParentContainer();
      if (parentContainer != null ) {
        if (T.race("FOCUSEVENTS")) T.race("FOCUSEVENTS", "WdpComponent.SetFocusImpl(): Ask parent to focus child: " + parentContainer.getClass());
        if (key != null)
          parentContainer.focusChild(this, key);
        else
          T.race("FOCUSEVENTS", "WdpComponent.SetFocusImpl(): can not focus child, no key." );
      }
    }
  }

  /**
   * Focus the given child with focusKey. Containers have to override this;
   * here only an error is traced.
   * 
   * @param child the child to focus
   * @param key The entry to focus
   */
  public void focusChild(WdpComponent child, BindingKey key) {
    T.raceError("WdpComponent.focusChild(WdpComponent, BindingKey) is not"
        + " implemented by container: " + getClass().getName()
        + ". Unfocused child: " + child.getClass().getName());
  }

  /**
   * Show the list of the given dropdownlistbox child. Containers have to
   * override this; here only an error is traced.
   * 
   * @param child the child which should be opened
   * @param key The entry to focus
   */
  public void showListOnChild(WdpComponent child, BindingKey key) {
    T.raceError("WdpComponent.showListOnChild(WdpComponent, BindingKey) is not"
        + " implemented by container: " + getClass().getName()
        + ". don't show list on child: " + child.getClass().getName());
  }
  
  public Point getMessageLocation(BindingKey key) {
    Point globalLoc = null;
    
    // Location is the lower left corner inside the insets, in screen coordinates. For example, a
    // left inset of 2 and a height of 20 give the local point (2, 20). Components without an AWT
    // container ask their parent.
    if (getAWTComponent() != null && getAWTComponent() instanceof Container) {
      Insets i = ((Container) getAWTComponent()).getInsets();
      globalLoc = new Point(i.left, ((Component) getAWTComponent()).getHeight());
      SwingUtilities.convertPointToScreen(globalLoc, (Component)getAWTComponent());
    } else {
      WdpComponent parentContainer = (WdpComponent)getParentContainer();
      if (parentContainer != null) {
        globalLoc = parentContainer.getMessageLocationForChild(this, key);
      }
    }
    return globalLoc;
  }
  
  public Point getMessageLocationForChild(WdpComponent child, BindingKey key) {
    T.raceError("WdpComponent.getMessageLocationForChild() is not"
        + " implemented by container: " + getClass().getName()
        + ". Child is: " + child.getClass().getName());
    return null;    
  }
  
  
  public String getShortId() {
    // Text after the last '.', or the whole id when it has no dot. Requires a non-null id.
    return getWdpId().substring(getWdpId().lastIndexOf('.') + 1);  
  }
  
  /**
   * Search parent until WindowRootI is found.
   *
   * @return the matching window root reference or null
   */
  @Override
  public WindowRootI getWindowRoot () {
    WdpComponent current = this;
    // Walks up through parents, which must all be WdpComponents. Returns null when no window root
    // is found.
    while (current != null && !(current instanceof WindowRootI)) {
      current = (WdpComponent) current.getParent();
    }
    return (WindowRootI) current;
  }
  
  /**
   * Do window validation and traverse upwards until WindowRoot is found.
   */
  protected void doWindowValidate() {
    // Requires a window root above this component.
    getWindowRoot().validate();
  }
  
  /**
   * Get component constraints.
   * The returned value is build by super class(es) to find sub components
   * (e.g. return template for row/col where component A should be placed.)
   * @return the constraints
   */
  public Object getConstraints() {
    return mConstraints;
  }
  
  /** Should the swing delegate be cached after closing the view ?
   * @return true or false*/
  public boolean isCacheDelegate() {
    return mCacheDelegate;
  }
  
  /** Should the swing delegate be cached after closing the view ?
   * @param b true or false*/
  public void setCacheDelegate(boolean b) {
    mCacheDelegate = b;
  }
  
  /**
   * @return the LAF component (swing)
   */
  public Object getAWTComponent() {
    return mAWTComponent;
  }


  /**
   * sets the LAF component (swing).
   * @param component the AWT component representation
   */
  protected void setAWTComponent(Object component) {
    mAWTComponent = component;
  }
  
  /**
   * Return a string describing its content based on the text output.
   * 
   * @return the component as string
   */
  @Override
  public String toString() {
    String out = GuiObjectInfo.getClassId(this);
    String pa = getPrimaryAttribute();
    if (pa != null) {
      // Falls back to the class id when there is no primary attribute or its value is not a
      // String.
      Object o = getProperty(String.class, pa);
      if (o instanceof String) 
        out = (String)getProperty(String.class, pa);
    }
    return out;
  }
  
}
