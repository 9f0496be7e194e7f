package com.sap.platin.r3.cfw;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.api.GuiVComponentProxyI;
import com.sap.platin.r3.api.event.GuiCurrentFocus;
import com.sap.platin.r3.api.event.GuiCurrentFrameFocus;
import com.sap.platin.r3.cfw.event.GuiLocalKeyEvent;
import com.sap.platin.r3.cfw.event.GuiLocalPopupTriggerEvent;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiFrameWindowRootI;
import com.sap.platin.r3.control.GuiListContainer;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.r3.control.accessibility.AccMultiLabelUtility;
import com.sap.platin.r3.control.sapawt.SAPDynproSplitter;
import com.sap.platin.r3.control.sapawt.SAPEditorComponentI;
import com.sap.platin.r3.control.sapawt.SAPListComponentI;
import com.sap.platin.r3.control.sapawt.SAPResetI;
import com.sap.platin.r3.control.sapawt.util.GuiEditActionUtil;
import com.sap.platin.r3.control.sapawt.util.GuiSelectAreaUtil;
import com.sap.platin.r3.personas.PersonasFlavorBase;
import com.sap.platin.r3.personas.PersonasIconGuiConsumerI;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_ICONI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_INTERACTIVEI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_TEXT_BASEI;
import com.sap.platin.r3.session.GuiFrameFocusListenerI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Abstract superclass for all SAP Gui Controls. Provides functionality to setup
 * the controls properties in the corresponding Java-Renderes/Editors.
 * This class provides the basic functionality for all GuiControls
 */
public abstract class GuiVComponent extends GuiComponent
    implements java.awt.event.MouseMotionListener, GuiVComponentI, GuiVComponentProxyI, GuiPersonasVComponentI {
  public final static String __perforceId =
    "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/GuiVComponent.java#132 $";

  public static final int CONTEXT_DEFAULT = 0;

  /**
   * Request for dynpro context menu
   */
  public static final int CONTEXT_DYNPRO = CONTEXT_DEFAULT;

  /**
   * Request for list context menu
   */
  public static final int CONTEXT_LIST = CONTEXT_DEFAULT + 1;

  /**
   * Request for table context menu
   */
  public static final int CONTEXT_TABLE = CONTEXT_DEFAULT + 2;

  public static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);

  protected boolean mCacheDelegate = false;

  protected java.awt.Component mAWTComponent = null;

  protected int mFont = 2;

  protected boolean mRequired = false;
  private boolean mHighlighted = false;
  protected String mTooltip = null;
  protected String mDefaultTooltip = null;
  protected String mAccessibleTooltip = null;
  protected Object mConstraints = null;
  protected GuiRectangle mBounds = new GuiRectangle();

  protected GuiSessionInfo mSessionInfo = null;

  protected String mIconString = null;

  /**
   * Weak reference to this GuiVComponent, handed to the AWT component
   */
  private WeakReference<GuiVComponent> mGuiRef = null;

  private int mAlignment = 0;
  private String mText = "";
  private String mOrigText = "";

  private boolean mChangeable = true;

  private java.util.Hashtable<Integer, Integer> mVKeys = new Hashtable<Integer, Integer>();
  private boolean mContextMenu = false;
  private int mContext = CONTEXT_DEFAULT;
  private boolean mNumeric = false;
  private boolean mVisible = true;

  private int mBackColor = 0;
  private int mForeColor = 0;
  private boolean mClickable = false;
  private boolean mR3FocusWanted = true;

  private String mExtendedIdentifiers = null;
  private String mLeftLabelId = null;
  private String mRightLabelId = null;

  private static final java.awt.Insets mDefaultInsets = new java.awt.Insets(0,0,0,0);

  private boolean mActive = true;
  
  private boolean mProxyRegistered = false;

  protected boolean mProxyInitial = true;

  // Mark whether the component is previously initialized
  private boolean mIsAWTInit = false;
  
  // if new data transferred during fireValueChanges
  private boolean mIsNewDataTransferred = false;

  /**
   * @return true, if after fireValueChanges, setupComponent has called
   */
  public boolean isNewDataTransferred() {
    return mIsNewDataTransferred;
  }

  /**
   * @param value new data transferred
   */
  public void setNewDataTransferred(boolean value) {
    mIsNewDataTransferred = value;
  }

  public boolean isAWTInit() {
    return this.mIsAWTInit;
  }

  public void resetAWTInit() {
    this.mIsAWTInit = false;
  }
  
  /**
   * Creates a new <code>GuiVComponent</code> instance.
   *
   */
  public GuiVComponent() {
    if(T.race("GVC"))
    { T.race("GVC", "   new GuiVComponent:" + getClass().getName());
    }
    // Three virtual keys are allowed by default; this table is dropped to null in cleanUp, so
    // getVKeys can return null afterwards.
    mVKeys.put(new Integer(10),new Integer(0));
    mVKeys.put(new Integer(113),new Integer(2));
    mVKeys.put(new Integer(115),new Integer(4));
    // A weak reference is handed to the AWT component as a client property, so a cached editor
    // does not keep this controller alive.
    mGuiRef = new WeakReference<GuiVComponent>(this);
  }

  public void endComponentUpdate() {
    setNewDataTransferred(false);
    // An uninitialized Personas proxy skips the whole end-of-update work; only
    // isPersonasProxyInitialized decides, not visibility.
    if (isPersonasProxyInitialized()) {
      if(T.race("UPDATE"))
        T.race("UPDATE", "endComponentUpdate on " + this.getClass().getName() + " " + this.hashCode());
      calculateName();
      setupR3Configuration();
      initializeGuiContextMenuForPersonas();
      // A failure while saving state is traced and swallowed so the name and configuration set up
      // before it stay in effect.
      try {
        saveComponentState();
      }
      catch( RuntimeException e) {
        T.raceError("GuiVComponent.endComponentUpdate()(" +  GuiObjectInfo.getClassName(this) 
            + "): saveComponentState() failed with RuntimeException: " + e, e);
      }
    } else {
      if(T.race("UPDATE"))
        T.race("UPDATE", "endComponentUpdate not called because we are an uninitialized proxy" +
            this.getClass().getName() + " " + this.hashCode());
    }
  }

  // callback for subclasses which may need it 
  protected void setupR3Configuration() {
  }

  /**
   * Registers the initial visibility of the context menu with the Personas manager
   * before the component has been set up for the first time.
   */
  private void initializeGuiContextMenuForPersonas() {
    // Runs only before the first setupComponent call, because mIsAWTInit is set there and reset
    // only in cleanUp.
    if (!isAWTInit()) {
      if (mContextMenu) {
        // we have context menus
        PersonasManager personasManager = getPersonasManager();
        if (personasManager != null) {
          PersonasGuiVComponentI vCompPersonasDelegate = (PersonasGuiVComponentI) getBasicPersonasDelegate();
          if (vCompPersonasDelegate != null && vCompPersonasDelegate.isContextMenuVisible() != null) {
            personasManager.addFlavorAugment(getType(), "visible", getScriptingID() + "/mnu",
                vCompPersonasDelegate.isContextMenuVisible().toString());
          }
        }
      }
    }
  }

  protected void calculateName() {
    // Only an empty original name triggers the computation; a null original name or a missing
    // parent info leaves mName untouched.
    if (getOriginalName() != null && getOriginalName().length() == 0 && getParentInfo() != null) {
      // The name is only computed here if we are not in the user area
      if (getParentInfo().getUserArea() == null) {
        computeName();
      }
    }
  }

  /**
   * Compute the name as given by the parent container.
   */
  protected void computeName() {
    BasicContainerI parentContainer = getParentContainer();
    if (parentContainer != null) {
      // mName is cleared first so that getIdForChild does not see the previous name of this child.
      mName = "";
      mName = parentContainer.getIdForChild(this);
    }
  }

  /**
   * true, if a proxy may be updated
   *
   * @return true, if proxy should be updated
   */
  public boolean shouldUpdate() {
    return (getParentContainer() != null
        && !isChanging()
        && isPersonasProxyInitialized());
  }

  public boolean isChanging() {
    // Without parent info the component counts as changing, so shouldUpdate returns false and no
    // setup happens.
    boolean result = true;
    if (mParentInfo != null) {
      GuiSessionRootI session = getSessionRoot();
      result = session.isChanging();
    }
    return result;
  }

  /**
   * Returns the name of the icon of the component, or null.
   */
  public String getIconString() {
    return mIconString;
  }

  /**
   * Sets the name of the icon of the component.
   */
  public void setIconString(String iconString) {
    mIconString = iconString;
  }

  public String getIconName() {
    String iconString = "";
    if (mIconString != null) {
      iconString = mIconString;
    }
    return iconString;
  }

  public void setupComponent() {
    try {
      if (shouldUpdate()) {
        if(T.race("UPDATE")) {
          int id = this.hashCode();
          T.race("UPDATE", "Update " + getClass().getName() + " " + id);
        }
        // Without an AWT component the parent container creates and sets up the child; a parent
        // that is not a GuiVContainer leaves it uncreated.
        if (mAWTComponent == null) {
          BasicContainerI parent = getParentContainer();
          if (parent != null) {
            if (parent instanceof GuiVContainer) {
              ((GuiVContainer) parent).setupChildFromModel(this);
            }
          }
        }
        else {
          setupComponent(mAWTComponent);
        }
      }
    }
    catch( RuntimeException e) {
      T.raceError("GuiVComponent.setupComponent()(" + GuiObjectInfo.getClassName(this)
          + "): setupComponent() failed with RuntimeException: " + e, e);
    }
  }

  /**
   * Sets all properties of the Controller to the corresponding Renderer/Editor
   *
   * @param c The Renderers/Editors java.awt.Component.
   */
  public void setupComponent( java.awt.Component c) {
    // Properties first, then bounds, then visibility; the init and new-data flags are set only
    // after all three succeed.
    setupComponentImpl(c);
    setupGuiBounds(c);
    setupVisibility(c);
    mIsAWTInit = true;
    setNewDataTransferred(true);
  }

  /**
   * Sets all properties of the Controller to the corresponding Renderer/Editor
   *
   * @param c The Renderers/Editors java.awt.Component.
   */
  protected void setupComponentImpl( Component c) {
    if (c == null) {
      return;
    }
    if (c instanceof JComponent) {
      JComponent jc = (JComponent) c;
      jc.putClientProperty("guihostcomponent", mGuiRef);
      jc.putClientProperty("tabToElement", getPersonasComponentAfter()); // for Personas support
      jc.putClientProperty("tabBackToElement", getPersonasComponentBefore()); // for Personas support
      jc.setName(getId());

      if (mParentInfo != null) {
        GuiSessionRootI sessionRoot = getSessionRoot();
        if (sessionRoot != null) {
          mSessionInfo = sessionRoot.getInfo();
          if (mSessionInfo != null) {
            jc.putClientProperty("system", mSessionInfo.getSystemName());
            jc.putClientProperty("theme", mSessionInfo.getTheme());
            jc.putClientProperty("client", mSessionInfo.getClient());
          }
        }
      }

      String persTooltip = GuiUtilities.convertStringToMultilineTooltipHtml(getPersonasTooltip());
      jc.setToolTipText(persTooltip);

    }
    if (c instanceof SAPEditorComponentI) {
      SAPEditorComponentI jc = (SAPEditorComponentI) c;
      jc.setFontIndex(mFont);

      // accessible tool tip text
      jc.setAccessibleToolTipText(mAccessibleTooltip);

      jc.setDefaultToolTipText(mDefaultTooltip);

      AccMultiLabelUtility.traceIdentifierSetup(jc, true); // add tracing for multi labels
      
      jc.setSpecialIdentifiers(
          AccMultiLabelUtility.getIdentifierComponent(this, getPersonasLeftIdentifier()),
          AccMultiLabelUtility.getIdentifierComponent(this, getRightIdentifier()));

      jc.setExtendedIdentifiers(AccMultiLabelUtility.getExtendedIdentifierComponentList(this, getExtendedIdentifiers()));

      AccMultiLabelUtility.traceIdentifierSetup(jc, false); // add tracing for multi labels

    }
    //-------Handling Personas styles ----------------------------------------------
    PersonasManager personasManager = getParentInfo().getSessionRoot().getPersonasManager();
    if (c instanceof PersonasStyleI) {
      PersonasStyleI personasStyleComponent = (PersonasStyleI) c;
      if (T.race("PERSONASSTYLEI")) {
        T.race("PERSONASSTYLEI", this.getId());
        T.race("PERSONASSTYLEI", this.getClass().getName());
        T.race("PERSONASSTYLEI", c.getClass().getName());
      }
      if (personasManager.isPersonasActive()) {
        personasStyleComponent.setPersonasStyles(personasManager.getStyleMap(this));
      }
      else {
        // A null style map replaces any styles left on a cached component from an earlier use.
        personasStyleComponent.setPersonasStyles(null); // Overwrite styles by null from the cache
      }
    }
    else {
      if (personasManager.isPersonasActive()) {
        if (T.race("PERSONASSTYLEI")) {
          T.race("PERSONASSTYLEI", "PERSONASSTYLEI: " + c.getClass().getName());
        }
      }
    }

  }

  /**
   * Set the bounds on the awt component - intended to be overriden by subclasses that need to
   * do something different
   *
   * @param c The component to set the GUi bounds for
   */
  protected void setupGuiBounds(java.awt.Component c) {
    resetGuiBounds( c);
  }

  protected void setupVisibility(java.awt.Component c) {
    if (c == null) {
      return;
    }
    // setVisible is only called on an actual change, because show and hide can arrive several
    // times in quick succession.
    if (c.isVisible() != isPersonasVisible()) { // hide and show may be called several times very shortly.
      c.setVisible(isPersonasVisible());
    }
  }

  /**
    * Get the edit component to tab to
    * @return The Persona components
    */
  private WeakReference<java.awt.Component> getPersonasComponentAfter() {
    PersonasBasicComponentI bPD = getBasicPersonasDelegate();
    // Only atomic controls carry a tab-to target; other delegates yield null and clear the client
    // property.
    if (bPD != null && bPD instanceof PersonasGuiAtomicControlI) {
      PersonasGuiAtomicControlI pd = (PersonasGuiAtomicControlI) bPD;
      GuiSession session = (GuiSession)getSessionRoot();
      if (pd.getTabToElement() != null) {
        BasicComponent basicComponentAfter = (BasicComponent)session.findById(pd.getTabToElement());
        if (basicComponentAfter instanceof GuiVComponent) {
          GuiVComponent guiVCompAfter = (GuiVComponent)basicComponentAfter;
          return new WeakReference<java.awt.Component>(guiVCompAfter.getAWTComponent());
        }
      }
    }
    return null;
  }
  /**
    * Get the edit component to shift tab back to.
    * @return The Persona components
    */
  private WeakReference<java.awt.Component> getPersonasComponentBefore() {
    PersonasBasicComponentI bPD = getBasicPersonasDelegate();
    if (bPD != null) {
      // Unlike the tab-to case, every non-null delegate is cast to PersonasFlavorBase here.
      PersonasFlavorBase fbPD = (PersonasFlavorBase) bPD;
      GuiSession session = (GuiSession)getSessionRoot();
      if (fbPD.getTabBackToElement() != null) {
        BasicComponent basicComponentBefore = (BasicComponent)session.findById(fbPD.getTabBackToElement());
        if (basicComponentBefore instanceof GuiVComponent) {
          GuiVComponent guiVCompBefore = (GuiVComponent) basicComponentBefore;
          return new WeakReference<java.awt.Component>(guiVCompBefore.getAWTComponent());
        }
      }
    }
    return null;
  }

  /**
   * Method to setup List Items From Backend Model
   */
  public void setupListComponent( SAPListComponentI c) {
    c.setFontIndex(mFont);
    c.setListColorForeground(getForeColor());
    c.setListColorBackground(getBackColor());

    c.setText(mText);
    c.setToolTip(mTooltip);
    c.setChangeable(mChangeable);
  }

  public int getBorderWidth() {
    return 0;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiVComponentI#updateUIChanges()
   */
  public void updateUIChanges() {
    // The firePropertyChange on "personas" forces a layout refresh before the normal setup runs.
    if (getAWTComponent() instanceof PersonasStyleI) {
      // first trigger a layout refresh by simulating a change of the corresponding property
      ((JComponent)getAWTComponent()).firePropertyChange("personas", false, true);
    }
    setupComponent();
  }

  /**
   * @return the text to show - if personas is active, then the personas text
   * otherwise just use the regular getText()
   */
  public String getPersonasText() {
    String retVal = getText();
    PersonasGuiVComponentI pd = getPersonasDelegate();
    // A null Personas text falls back to the backend text; an empty Personas text still overrides
    // it.
    if (pd != null && pd instanceof PersonasPropGroup_TEXT_BASEI) {
      PersonasPropGroup_TEXT_BASEI castedPd = (PersonasPropGroup_TEXT_BASEI) pd;
      if (castedPd.getText() != null) {
        retVal = castedPd.getText();
      }
    }
    return retVal;
  }

  public String getIconUrl() {
    String retVal = null;
    PersonasGuiVComponentI pd = getPersonasDelegate();
    if (pd != null && pd instanceof PersonasPropGroup_ICONI) {
      retVal = ((PersonasPropGroup_ICONI) pd).getIconUrl();
    }
    return retVal;
  }

  public final boolean isHasPersonasIcon() {
    boolean retVal = false;
    if (this instanceof PersonasIconGuiConsumerI) {
      // if there are any of those three - then we have an icon!
      PersonasIconGuiConsumerI iconConsumer = (PersonasIconGuiConsumerI) this;
      // Any one of the normalized icon, icon string or icon URL is enough to count as having an
      // icon.
      retVal = (iconConsumer.getIconNormalized() != null
          || iconConsumer.getIconString() != null
          || getIconUrl() != null);
    }
    PersonasGuiVComponentI pd = getPersonasDelegate();
    if (pd != null && pd instanceof PersonasPropGroup_ICONI) {
      Boolean hasIcon = ((PersonasPropGroup_ICONI) pd).isHasIcon();
      // A non-null delegate flag wins over the derived value in both directions.
      if (hasIcon != null) {
        retVal = hasIcon;
      }
    }
    return retVal;
  }

  public final String getPersonasIconId() {
    String retVal = null;
    if (this instanceof PersonasIconGuiConsumerI) {
      retVal = ((PersonasIconGuiConsumerI) this).getIconString();
    }

    PersonasGuiVComponentI pd = getPersonasDelegate();
    if (pd != null && pd instanceof PersonasPropGroup_ICONI) {
      String persIconString = ((PersonasPropGroup_ICONI) pd).getIconId();
      if (persIconString != null) {
        retVal = persIconString;
      }
    }
    return retVal;
  }


  /**
   * @return The left of the component as specified in the personas config or the converted normal left position
   */
  public int getPersonasLeft() {
    PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
    if (basicDelegate != null && basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
      PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI) basicDelegate;
      if (propGroupSize.getLeft() != null) {
        return propGroupSize.getLeft();
      }
    }

    // Without a Personas override the backend position is converted into metric 7, the unit the
    // Personas values are given in.
    return getSessionMetric().convertX(getGuiBounds().x, getGuiBounds().metric, GuiMetric.PERSONAS);
  }

  /**
   * @return The top of the component as specified in the personas config or the converted normal top position
   */
  public int getPersonasTop() {
    PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
    if (basicDelegate != null && basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
      PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI) basicDelegate;
      if (propGroupSize.getTop() != null) {
        return propGroupSize.getTop();
      }
    }

    return getSessionMetric().convertY(getGuiBounds().y, getGuiBounds().metric, GuiMetric.PERSONAS);
  }

  /**
   * @return The width of the component as specified in the personas config or the converted normal width
   */
  public int getPersonasWidth() {
    PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
    if (basicDelegate != null && basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
      PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI) basicDelegate;
      if (propGroupSize.getWidth() != null) {
        return propGroupSize.getWidth();
      }
    }

    return getSessionMetric().convertWidth(getGuiBounds().width, getGuiBounds().metric, GuiMetric.PERSONAS);
  }

  /**
   * @return The height of the component as specified in the personas config or the converted normal height
   */
  public int getPersonasHeight() {
    PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
    if (basicDelegate != null && basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
      PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI) basicDelegate;
      if (propGroupSize.getHeight() != null) {
        return propGroupSize.getHeight();
      }
    }

    return getSessionMetric().convertHeight(getGuiBounds().height, getGuiBounds().metric, GuiMetric.PERSONAS);
  }

  public void show() {
    PersonasManager pm = getPersonasManager();
    // Without a session there is no Personas manager, so show does nothing, not even setting a
    // visibility flag.
    if (pm == null) {
      return;
    }
    pm.addFlavorAugment(getPersonasType(), "visible", getPersonasId(), "true");
    // The delegate is created on demand so the visibility can be stored on it; the cast assumes
    // the created delegate is a PersonasGuiVComponentI.
    if (getBasicPersonasDelegate() == null) {
      setPersonasDelegate(pm.createPersonasDelegateForGuiComponent(this));
    }
    getPersonasDelegate().setVisible(Boolean.TRUE);
    setupComponent();
  }

  public void hide() {
    PersonasManager pm = getPersonasManager();
    if (pm == null) {
      return;
    }
    pm.addFlavorAugment(getPersonasType(), "visible", getPersonasId(), "false");
    if (getBasicPersonasDelegate() == null) {
      setPersonasDelegate(pm.createPersonasDelegateForGuiComponent(this));
    }
    getPersonasDelegate().setVisible(Boolean.FALSE);
    setupComponent();
  }

  /**
   * Check the personas version of the Tooltip. This is used for setting the HTML version of a tooltip.
   *
   * @return The personas tooltip
   */
  public String getPersonasTooltip() {
    String tooltip = getTooltip();
    PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
    if (basicDelegate != null && basicDelegate instanceof PersonasGuiAtomicControlI) {
      PersonasGuiAtomicControlI personasObj = (PersonasGuiAtomicControlI) basicDelegate;
      String persTooltip = personasObj.getTooltip();
      if (persTooltip != null) {
        tooltip = persTooltip;
      }

    }
    return tooltip;
  }

  /**
   * @return true with the set visible value if there is no personas delegate. Otherwise check the delegate
   */
  public boolean isVisible() {
    boolean retVal = mVisible;
    PersonasGuiVComponentI persDelegate = getPersonasDelegate();
    // While a Personas proxy read or write is running, the delegate is ignored and the plain
    // backend flag is returned.
    if (persDelegate != null && (getSessionRoot() != null) &&
        (!getSessionRoot().isPersonasProxyReadActive()) &&
        (!getSessionRoot().isPersonasProxyWriteActive())) {
      if (persDelegate.isVisible() != null) {
        retVal = persDelegate.isVisible();
      }
    }
    return retVal;
  }

  public void setVisible( boolean visible) {
    mVisible = visible;
    setupComponent();
  }

  // sets the visible value without calling setupComponent
  public void setVisibleValue( boolean visible) {
    mVisible = visible;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiComponent#requestGuiFocus()
   */
  public final void requestGuiFocus() {
    GuiSessionRootI sessionRoot = getSessionRoot();
    if (sessionRoot != null ) {
      sessionRoot.requestGuiFocusFor(this);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiComponent#requestGuiFrameFocus()
   */
  public void requestGuiFrameFocus() {
    GuiSessionRootI sessionRoot = getSessionRoot();
    if (sessionRoot != null ) {
      sessionRoot.requestGuiFrameFocusFor(this);
    }
  }

  public final GuiMetricI getSessionMetric() {
    GuiMetricI retVal = GuiMetric.getGlobalMetric();
    GuiParentInfo pi = getParentInfo();
    if (pi != null) {
      retVal = pi.getSessionMetric();
    }
    return retVal;
  }

  protected final GuiSessionRootI getSessionRoot() {
    GuiSessionRootI ret = null;
    GuiParentInfo parentInfo = getParentInfo();
    if (parentInfo != null) {
      ret = parentInfo.getSessionRoot();
    }
    return ret;
  }

  public void addFrameFocusListener( GuiFrameFocusListenerI guiSession) {
    T.raceWarning("GuiVComponent.addFrameFocusListener() - Frame focus was regsitered " +
              "for a component that doesn't support frame focus handling!");
  }

  public void removeFrameFocusListener( GuiFrameFocusListenerI guiSession) {
  }

  /**
   * Return true, if the backend wants the focus to be set for this control
   *
   * @return true if backend wants focus
   */
  public boolean isR3FocusWanted() {
    return mR3FocusWanted;
  }

  public void setR3FocusWanted( boolean focusWanted) {
    mR3FocusWanted = focusWanted;
  }

  public boolean isClickable() {
    return mClickable;
  }

  public void setClickable( boolean clickable) {
    mClickable = clickable;
  }

  public boolean isNumerical() {
    return mNumeric;
  }

  public void setNumerical( boolean numeric) {
    mNumeric = numeric;
  }

  public boolean isHighlighted() {
    return mHighlighted;
  }

  public void setHighlighted( boolean highlighted) {
    mHighlighted = highlighted;
    setupComponent();
  }

  public boolean isChangeable() {
    return mChangeable;
  }

  public void setChangeable( boolean changeable) {
    mChangeable = changeable;
    setupComponent();
  }

  public boolean isRequired() {
    return mRequired;
  }

  public void setRequired( boolean required) {
    mRequired = required;
    setupComponent();
  }

  public int getXPos() {
    return mBounds.x;
  }

  public void setXPos( int xPos) {
    mBounds.x = xPos;
    setupComponent();
  }

  public int getYPos() {
    return mBounds.y;
  }

  public void setYPos( int yPos) {
    mBounds.y = yPos;
    setupComponent();
  }

  public void setWidth( int width) {
    mBounds.width = width;
    setupComponent();
  }

  public int getWidth() {
    return mBounds.width;
  }

  public void setHeight( int height) {
    mBounds.height = height;
    setupComponent();
  }

  public int getHeight() {
    return mBounds.height;
  }

  public void setMetric( int metric) {
    mBounds.metric = metric;
    setupComponent();
  }

  public int getMetric() {
    return mBounds.metric;
  }

  public String getText() {
    return mText;
  }

  public String getTextValue() {
    return mText;
  }

  public void setPrimaryValue( String value) {
    setText(value);
  }

  public String getPrimaryValue() {
    return getText();
  }

  public void setText( String text) {
    // Null is stored as an empty string so getText never returns null.
    text = ((text == null) ? "" : text);
    setTextValue( text);
    setupComponent();
  }

  public int getForeColor() {
    return mForeColor;
  }

  public void setForeColor( int foreColor) {
    mForeColor = foreColor;
    setupComponent();
  }

  public int getBackColor() {
    return mBackColor;
  }

  public void setBackColor( int backColor) {
    mBackColor = backColor;
    setupComponent();
  }

  public int getFont() {
    return mFont;
  }

  public void setFont( int font) {
    mFont = font;
    setupComponent();
  }

  public String getTooltip() {
    return mTooltip;
  }

  public void setTooltip( String toolTip) {
    mTooltip = toolTip;
    setupComponent();
    // Tracing is limited to named components; empty tooltips are traced only when TOOLTIP_1 is
    // also enabled.
    if (getName() != null && getName().length() > 0) {
      if (T.race("TOOLTIP") && ((toolTip != null && toolTip.length() > 0) || T.race("TOOLTIP_1"))) {
        T.race("TOOLTIP", "GuiVComponent.setTooltip() - " + toolTip + " - [" + getName() + "]");
      }
    }
  }

  /**
   * Get the default tool tip text.
   *
   * @return The default tooltip text
   */
  public String getDefaultTooltip() {
    return mDefaultTooltip;
  }

  /**
   * Set the default tooltip text, passed on to the editor component.
   *
   * @param tooltip The default tooltip
   */
  public void setDefaultTooltip( String tooltip) {
    mDefaultTooltip =  tooltip;
    setupComponent();
    if (getName() != null && getName().length() > 0) {
      if (T.race("TOOLTIP") && ((tooltip != null && tooltip.length() > 0) || T.race("TOOLTIP_1"))) {
        T.race("TOOLTIP", "GuiVComponent.setDefaultTooltip() - " + tooltip + " - [" + getName() + "]");
      }
    }
  }

  /**
   * Get the accessible tool tip text used for screen reader
   *
   * @return The accessible tooltip text
   */
  public String getAccessibleTooltip() {
    return mAccessibleTooltip;
  }

  /**
   * Set the accessible tooltip text, passed on to the editor component.
   *
   * @param tooltip The accessible tooltip
   */
  public void setAccessibleTooltip( String tooltip) {
    mAccessibleTooltip =  tooltip;
    setupComponent();
    if (getName() != null && getName().length() > 0) {
      if (T.race("TOOLTIP") && ((tooltip != null && tooltip.length() > 0) || T.race("TOOLTIP_1"))) {
        T.race("TOOLTIP", "GuiVComponent.setAccessibleTooltip() - " + tooltip + " - [" + getName() + "]");
      }
    }
  }

  public int getAlignment() {
    return mAlignment;
  }

  public void setAlignment( int alignment) {
    mAlignment = alignment;
    setupComponent();
  }

  public boolean isContextMenu() {
    return mContextMenu;
  }

  public void setContextMenu( boolean contextMenu) {
    // Unlike most setters this does not call setupComponent; the flag is read at the next popup or
    // Personas init.
    mContextMenu = contextMenu;
  }

  /**
   * method setExtendedIdentifiers
   */
  public void setExtendedIdentifiers( String identifiers) {
    mExtendedIdentifiers = identifiers;
    setupComponent();
  }

  /**
   * method getExtendedIdentifiers
   *
  */
  public String getExtendedIdentifiers() {
    return mExtendedIdentifiers;
  }

  /**
   * method setLeftIdentifier
   */
  public void setLeftIdentifier( String identifier) {
    mLeftLabelId = identifier;
  }

  /**
   * method getPersonasLeftIdentifier
   * Uses the Personas associated label as the left identifier, if there is one.
   *
  */
  public String getPersonasLeftIdentifier() {
    /* first check the standard left label identifier */
    String leftLabelId = getLeftIdentifier();

    // next, check for an associated label and use that instead
    PersonasGuiAtomicControlI pd = getPersonasAtomicDelegate();
    if (pd != null) {
      String persAssociatedLabel = pd.getAssociatedLabel();
      if (persAssociatedLabel != null) {
        GuiSession sess = (GuiSession)getSessionRoot();
        if (sess != null) {
          // The label is looked up by id, but its name, not its id, becomes the left identifier.
          BasicComponentI comp = sess.findById(persAssociatedLabel);
          if (comp != null) {
            leftLabelId = comp.getName();
          }
        }
      }
    }

    return leftLabelId;
  }

  /**
   * method getLeftIdentifier
   */
  public String getLeftIdentifier() {
    return mLeftLabelId;
  }

  /**
   * method setRightIdentifier
   */
  public void setRightIdentifier( String identifier) {
    mRightLabelId = identifier;
  }

  /**
   * method getRightIdentifier
   *
   */
  public String getRightIdentifier() {
    return mRightLabelId;
  }

  /**
   * Called, when user changes text in controller.
   *
   */
  public void userSetText( String text) {
    text = ((text == null) ? "" : text);
    setTextValue( text);

    // this assures that the editors get the new value
    setupComponent();
  }

  public final void setFocus() {
    GuiSessionRootI session = getSessionRoot();
    boolean requestAWTFocus = true;
    if (session != null) {
      // an R/3 frame focus might suppress the AWT focus change
      requestAWTFocus = (session.getR3FrameFocus() == null);
    }
    registerFocussedComponent();

    if (requestAWTFocus) {
      requestAWTFocus(true);
    }
  }

  /**
   * Requests a R/3 frame focus to this component
   * Note: Requesting R/3 frame focus will suppress subsequent AWT focus requests by setFocus
   */
  public final void setFrameFocus() {
    GuiSessionRootI session = getSessionRoot();
    if (session != null) {
      session.setR3FrameFocus(this);
    }

    // The frame focus is stored before the AWT request so that a later setFocus sees it and skips
    // its own AWT request.
    requestAWTFocus(false);
  }

   /**
    * Activates or deactivates the frame focus event of the session
    *
    * @param active - true to active the frame focus event
    */
   public void setFrameFocusEventActive(boolean active) {
     GuiSessionRootI session = getSessionRoot();
     if (session != null) {
       session.setR3FrameFocusEventActive(active);
     }
   }

  /**
   * Register this focussed component to the UserArea
   */
  public void registerFocussedComponent() {
    GuiUserArea userArea = null;
    GuiParentInfo parentInfo = getParentInfo();
    if (null != parentInfo) {
      userArea = parentInfo.getUserArea();
      // Invisible components and ones that do not want backend focus are never recorded as the R/3
      // focus.
      if (null != userArea && isPersonasVisible() && isR3FocusWanted()) {
        userArea.setR3Focus(this);

        // store this one as the last focused component for Personas
        PersonasManager pm = parentInfo.getSessionRoot().getPersonasManager();
        if (pm != null) {
          pm.setLastFocussedComponent(this);
        }
      }
    }
  }

  protected void requestAWTFocus( final boolean defaultFocus) {
    if (mAWTComponent != null) {
      T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - backend requested " + (defaultFocus?"DEFAULT":"FRAME") + " focus for " + mAWTComponent);

      // the request is postponed to the event dispatch thread
      SwingUtilities.invokeLater(
          () -> { mAWTComponent.requestFocusInWindow();
                                  // scroll pane support
                                  GuiKeyboardFocusManager.scrollComponentToView(mAWTComponent);
          });
    }
    else {
      // no AWT component yet, so the focus request is delegated to the parent container
      GuiVContainerI parentContainer = (GuiVContainerI) getParentContainer();
      if (parentContainer != null) {
        T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - backend requested " + (defaultFocus?"DEFAULT":"FRAME") +
            " focus for component that doesn't have a awt representant yet, route it to parent " + parentContainer);
        parentContainer.focusChild(this);
      } else {
        T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - Couldn't set " + (defaultFocus?"DEFAULT":"FRAME") +
            " focus to component requested by backend for controller " + this);
      }
    }
  }

  /**
   * Retrieve the content encoding (charset) of the connection, or the encoding of the
   * application locale if there is no connection.
   */
  public String getContentEncoding() {
    String encoding = GuiApplication.currentApplication().getGuiLocale().getEncoding();
    if (mParentInfo != null) {
      GuiConnectionRootI connectionRoot = mParentInfo.getConnectionRoot();
      if (connectionRoot != null) {
        encoding = connectionRoot.getContentEncoding();
      }
    }

    return encoding;
  }

  public int getContext() {
    return mContext;
  }

  public void setContext( int context) {
    mContext = context;
  }

  /**
   * return true, if the Controller is in a Table
   */
  public boolean isInTable() {
    return (mContext == CONTEXT_TABLE);
  }

  /**
   * return true, if the Controller is in a List
   */
  public boolean isInList() {
    return (mContext == CONTEXT_LIST);
  }

  @SuppressWarnings("deprecation")
  public boolean isInTopMostWindow() {
    boolean retVal = false;
    if (getSessionRoot() != null && getSessionRoot().getTopMostModalWindow() == getFrameWindow()) {
      retVal = true;
    }
    return retVal;
  }

  public GuiFrameWindowI getFrameWindow() {
    GuiFrameWindowI retVal = null;
    // Walks up until the first GuiFrameWindowI ancestor; null if the chain ends without one.
    for (BasicComponentI currComp = this;
       currComp.getParentContainer() != null && retVal == null;
       currComp = currComp.getParentContainer()) {
      if (currComp.getParentContainer() instanceof GuiFrameWindowI) {
        retVal = (GuiFrameWindowI)currComp.getParentContainer();
      }
    }
    return retVal;
  }

  public void setFocus( boolean f) {
  }

  public boolean hasFocus() {
    boolean focussed = false;
    if (mAWTComponent != null) {
      if (mAWTComponent instanceof JComponent) {
        JComponent jc = (JComponent)mAWTComponent;
        focussed = jc.hasFocus();
      }
      else {
        // mAWTComponent is not a JComponent - check whether it is the focus owner of an enclosing window

        for (Container p = mAWTComponent.getParent();
             p != null;
             p = p.getParent()) {
          if (p instanceof Window && ((Window)p).getFocusOwner() == mAWTComponent) {
            focussed = true;
          }
        }
      }
    }
    return focussed;
  }

  public void removeComponent() {
    if( mAWTComponent != null) {
      detachListeners( mAWTComponent);

      // Assumes the AWT component still has a parent; a detached component would throw here.
      mAWTComponent.getParent().remove( mAWTComponent);
      mAWTComponent = null;
    }
  }

  public void addRenderer( final Container awtContainer, int index ) {
    // A renderer that already exists is reused, and listeners are attached only to a newly created
    // one.
    if (mAWTComponent == null) { // the awt component may already have been created
      mAWTComponent = createDefaultRenderer();
      attachListeners( mAWTComponent);
    }
    // The index is ignored and -1 is passed, so renderers are appended unless constraints are
    // given.
    setupAWTRelation( getOuterMostAWTComponent(), awtContainer, mConstraints, -1);
  }

  public void addEditor( final Container awtContainer, int index ) {
    mAWTComponent = createDefaultEditor();
    if( mAWTComponent != null) {
      attachListeners( mAWTComponent);
      setupAWTRelation( mAWTComponent, awtContainer, mConstraints, index);
      // Setup runs again after the editor is added so the new component gets the current
      // properties.
      setupComponent(); // be sure last setup of AWTComponent happens ...
    }
  }

  public Component getAWTComponent(){
    return mAWTComponent;
  }

  public void setVParent(final  Container awtContainer) {
    if(T.race("GVC3")) { T.race( "GVC3", "    " + getClass().getName() + ".setVParent(" + awtContainer + ") from " + this); }
    if ( awtContainer != null ) {
      addRenderer( awtContainer, -1);
    } else {
      // A null container detaches the outermost component from its current parent.
      setupAWTRelation( getOuterMostAWTComponent(), awtContainer, mConstraints, -1);
    }
  }

  public GuiVContainer getVParent(){
    GuiVContainer parentContainer = null;
    BasicContainerI parentContainerI = getParentContainer();
    if (parentContainerI != null
        && parentContainerI instanceof GuiVContainer) {
      parentContainer = (GuiVContainer) parentContainerI;
    }
    return parentContainer;
  }

  /**
   * method getOuterMostAWTComponent
   *
   * return the most outer componen of this visual component.
   *
   * This is the component itself if not overwritten in subclasses.
   */
  protected Component getOuterMostAWTComponent() {
    return mAWTComponent;
  }

  public java.awt.Component createDefaultEditor(){
    java.awt.Component editor = null;
    if ( this instanceof GuiDynamicRendererI ) {
      Class<?> editorClass = ((GuiDynamicRendererI) this ).getEditorClass();
      editor = (java.awt.Component)GuiObjectCache.createObject( editorClass, mCacheDelegate);
    }
    else {
      T.raceError("GuiVComponent.createDefaultEditor: " +
                  this + " is not a GuiEditableComponent");
    }
    return editor;
  }

  public java.awt.Component createDefaultRenderer(){
    java.awt.Component renderer = null;
    if ( this instanceof GuiDynamicRendererI ) {
      Class<?> editorClass = ((GuiDynamicRendererI) this ).getRendererClass();
      renderer = (java.awt.Component)GuiObjectCache.createObject( editorClass, mCacheDelegate);
    }
    else {
      T.raceError("GuiVComponent.createDefaultRenderer: " +
                  this + " is not a GuiDynamicRendererI");
    }
    return renderer;
  }

  public void repaint() {
    if ( mAWTComponent != null && !isInTable() && !isInList() ) {
      mAWTComponent.repaint();
    }
    else {
      // a repaint in a list/table is delegated to the container
      BasicContainerI parentContainer = getParentContainer();
      if (parentContainer != null && parentContainer instanceof GuiVContainerI) {
        ((GuiVContainerI)parentContainer).repaintChild(this);
      }
    }
  }

  public static final void setupAWTRelation(
      final Component awtComponent,
      final Container awtContainer,
      final Object constraints,
      final int index ) {
    Runnable r = new Runnable() {
      public void run() {
        setupAWTRelationImpl(awtComponent, awtContainer, constraints, index);
      }
    };

    try {
      // The AWT hierarchy is changed only on the event dispatch thread; off that thread the caller
      // blocks until it is done.
      if (!SwingUtilities.isEventDispatchThread()) {
        SwingUtilities.invokeAndWait( r);
      }
      else {
        r.run();
      }
    }
    catch( InterruptedException e) {
      T.raceError("GuiVComponent.setupAWTRelation(): interrupted: " + e, e);
    }
    catch( InvocationTargetException e) {
      T.raceError("GuiVComponent.setupAWTRelation(): exception occured: " + e.getTargetException(), e.getTargetException());
    }
  }

  private static final void setupAWTRelationImpl(
      final Component awtComponent,
      final Container awtContainer,
      final Object constraints,
      final int index ) {
    if (awtComponent != null) {
      Container oldAWTContainer = awtComponent.getParent();
      // Nothing happens if the component is already in the target container, so repeated calls
      // keep its position.
      if ( oldAWTContainer != awtContainer ) {
        if ( oldAWTContainer != null ) {
          oldAWTContainer.remove( awtComponent );
        }
        if ( awtContainer != null ) {
          // Constraints take precedence over the index; index -1 means append.
          if (constraints == null) {
            if (index == -1) {
              awtContainer.add(awtComponent);
            } else {
              awtContainer.add( awtComponent, index );
            }
          } else {
            awtContainer.add(awtComponent, constraints);
          }
        }
      }
    }
  }

  /**
   * Clean up and release of resources when BasicComponent is removed from container.
   *
   */
  public void cleanUp(){
    if(T.race("GVC")) { T.race("GVC", "   " + getClass().getName() + ".cleanUp(): []"); }
    // The proxy flag is cleared before the parent cleanup, so this component no longer counts as a
    // registered proxy.
    mProxyRegistered = false;
    setContext(GuiVComponent.CONTEXT_DYNPRO);
    super.cleanUp();
    this.resetAWTInit();
    mTooltip = null;
    if( mAWTComponent != null) {
      if (mAWTComponent instanceof JComponent) {
        JComponent jc = (JComponent)mAWTComponent;
        jc.putClientProperty("system", null);
        jc.putClientProperty("theme", null);
        jc.putClientProperty("guihostcomponent", null);
        jc.putClientProperty("tabToElement", null); // for Personas support
        jc.putClientProperty("tabBackToElement", null); // for Personas support
        jc.setName(null);
      }
      // if the component supports SAPResetI, we can reset it.
      if (mAWTComponent instanceof SAPResetI) {
        SAPResetI sd = (SAPResetI) mAWTComponent;
        sd.reset(this);
      }
      else {
        if (!(mAWTComponent instanceof JApplet)) {
          // not done for JApplet
          mAWTComponent.setVisible(false);
          mAWTComponent.setBounds(0, 0, 0, 0);
          mAWTComponent.setPreferredSize( null);
          mAWTComponent.setMaximumSize( null);
          mAWTComponent.setMinimumSize( null);
        }
      }
      if (mAWTComponent instanceof SAPEditorComponentI) {
        SAPEditorComponentI ec = (SAPEditorComponentI) mAWTComponent;
        ec.setSpecialIdentifiers(null, null);
        ec.setExtendedIdentifiers(null);
      }
      mVKeys = null;
      mConstraints = null;

      // now let the cache decide what to do
      GuiObjectCache.releaseObject(mAWTComponent,  mCacheDelegate && !hasFocus());
      if (mAWTComponent != null) {
        if (T.race("CACHE")) {
          T.race("CACHE", "released " + mAWTComponent.getClass().getName());
        }
      }
      mAWTComponent = null;
      mProxyInitial = true; // needed for Personas Proxies
    } // if mAWTComponent != null
  }

  public void doSetCursor( java.awt.Cursor cursor, java.awt.Component target) {
    target.setCursor(cursor);
  }

  public void doLayout(){
  }

  public void validate(){
    if (mAWTComponent != null && mParentInfo != null) {
      GuiSessionRootI session = getSessionRoot();
      session.validateSubTree(mAWTComponent);
    }
  }

  public void setActive(boolean active) {
    mActive = active;
  }

  public boolean isActive() {
    return mActive;
  }

  // Default is not modified
  public boolean isModified() {
    return false;
  }

  public void setGuiLocation(GuiPoint point){
    mBounds.setLocation(point);
    setupComponent();
  }

  public void setGuiLocation(int x, int y, int metric){
    GuiPoint point = new GuiPoint(x, y, metric);
    setGuiLocation(point);
  }

  public GuiPoint getGuiLocation(){
    return mBounds.getLocation();
  }

  public void initGuiBounds(int x, int y, int width, int height, int metric) {
    GuiRectangle rect = new GuiRectangle(x, y, width, height, metric);
    initGuiBounds(rect);
  }

  public void initGuiBounds(GuiRectangle rectangle) {
    mBounds = rectangle;
  }

  public void setGuiBounds(int x, int y, int width, int height, int metric) {
    GuiRectangle rect = new GuiRectangle(x, y, width, height, metric);
    setGuiBoundsRect(rect);
  }

  public void setGuiBoundsRect(GuiRectangle rectangle){
    // Equal bounds skip the setup, so repeated identical positions cost nothing.
    if (!rectangle.equals(mBounds)) {
      mBounds = rectangle;
      setupComponent();
    }
  }

  public GuiRectangle getGuiBounds(){
    return mBounds;
  }

  public GuiRectangle getCurrentGuiBounds(int metric){
    GuiRectangle rectangle = null;
    java.awt.Insets parentInsets = null;

    if (mAWTComponent == null)
      return null ;

    // Metric 3 is the pixel metric used throughout this class; the AWT bounds are read in it.
    rectangle = new GuiRectangle(mAWTComponent.getBounds(), GuiMetric.PIXEL);

    // the AWT bounds are relative to the parent, so the parent insets are subtracted
    parentInsets = getParentInsets();
    if ( null != parentInsets) {
      rectangle.x = rectangle.x - parentInsets.left;
      rectangle.y = rectangle.y - parentInsets.top;
    }

    // No conversion is needed when pixels are requested.
    if (metric == GuiMetric.PIXEL) {
      return rectangle;
    }

    // convert rectangle from this metric intot the expected one
    return getSessionMetric().convertMetric(rectangle, rectangle.metric, metric);
  }

  /**
   * Returns the coordinates of element obj relative to this
   * container.
   */
  public GuiRectangle getElementCoordinates(GuiVComponent obj) {
    GuiRectangle rect = obj.getGuiBounds();
    GuiRectangle result = null;
    if( getSessionMetric().isConvertible(rect.metric)) {
      result = getSessionMetric().convertMetric(rect, rect.metric,
                                                GuiMetric.PIXEL);
    }
    else if (rect.metric == GuiMetric.TABLE) {
      GuiTableControl table = (GuiTableControl)(obj.getParentContainer());
      result = table.getElementCoordinates((GuiEditableComponentI)obj);
    }
    else {
      T.raceError("GuiUtilities.getELementCoordinates(): undefined metric " +
                  rect.metric);
    }
    return result;
  }

  public GuiRectangle getGuiBoundsInContainer(GuiVContainer inContainer) {
    GuiRectangle theResult = new GuiRectangle(0, 0, this.getWidth(), this.getHeight(), this.getMetric());
    try {
      Component theComponent = mAWTComponent;
      if (mAWTComponent == null) {
        // We are a non visual component, which position is represented in the component
        // where we (the non visual component) is in - for example a Table Cell.
        theResult.x = this.getXPos();
        theResult.y = this.getYPos();
        // Metric 4 positions go through the table; all other metrics are converted straight to
        // pixels.
        if (theResult.metric != GuiMetric.TABLE) {
          theResult = getSessionMetric().convertMetric(theResult, theResult.metric, GuiMetric.PIXEL);
        }
        else {
          theResult = this.getElementCoordinates(this);
        }
        // A component without an AWT part is positioned relative to its parent's AWT component.
        theComponent= ((GuiVContainer)this.getParentContainer()).mAWTComponent; 
      }
      else {
         theResult = getSessionMetric().convertMetric(theResult, theResult.metric, GuiMetric.PIXEL);
      }
      Rectangle theResultRect = SwingUtilities.convertRectangle(theComponent,
                                                                theResult.toRectangle(),
                                                                inContainer.mAWTComponent);
      return new GuiRectangle(theResultRect.x, theResultRect.y, theResultRect.width, theResultRect.height, GuiMetric.PIXEL);
    }
    catch (Exception e) {
      return null;
    }
  }

  public java.awt.Rectangle resetGuiBounds(){
    return resetGuiBounds(mAWTComponent);
  }

  public java.awt.Rectangle resetGuiBounds(java.awt.Component c) {
    return setComponentsBounds( c, mBounds);
  }

    public Dimension setBoundsOrSizeImpl(java.awt.Component c, Rectangle rect, boolean setSize) {
    return setBoundsOrSizeImpl(c, rect, setSize, true);
  }

  public Dimension setBoundsOrSizeImpl(java.awt.Component c, Rectangle rect, boolean setSize, boolean mixinPersonasCoordinates) {
    Dimension size = null;
    Rectangle rectangle = rect;
    if ( mixinPersonasCoordinates ) {
      rectangle = mixInPersonasCoordinates(rect);
    }

    size = rectangle.getSize();
    // The AWT component is only touched when the rectangle differs from its current bounds.
    if (!rectangle.equals(c.getBounds())) {
      if (!setSize) {
        c.setBounds(rectangle);
      }
      else {
        c.setSize(size);
      }
    }
    return size;
  }

  protected java.awt.Rectangle setBoundsOrSize( java.awt.Component c, GuiRectangle rect, boolean setSize) {
    return setBoundsOrSize( c, rect, setSize, true );
  }

  /**
   * method setBoundsOrSize
   *
   * Used to set bounds or size for an awt component. If the metric is not convertible,
   * a Personas proxy uses the preferred size of the component.
   *
   */
  protected java.awt.Rectangle setBoundsOrSize( java.awt.Component c, GuiRectangle rect, boolean setSize,  boolean mixinPersonasCoordinates ) {
    Dimension size = null;
    Rectangle rectangle = null;

    if (rect != null && c != null) {
      // Only convertible metrics get a computed layout; size stays null otherwise unless the proxy
      // branch below sets it.
      if( getSessionMetric().isConvertible(getMetric())) {
        GuiRectangle bounds = calcLayout(rect);
        if ( bounds != null ) {
          size = setBoundsOrSizeImpl(c, bounds.toRectangle(), setSize, mixinPersonasCoordinates );
        }
      }

      // proxies with a non convertible metric use the preferred size
      if (isPersonasProxy()) {
        if( !getSessionMetric().isConvertible(getMetric())) {
          // A proxy with a non-convertible metric takes its preferred size at the origin, and
          // Personas coordinates are mixed in there as well.
          Rectangle temp = new Rectangle(0, 0, c.getPreferredSize().width, c.getPreferredSize().height);
          size = setBoundsOrSizeImpl(c, temp, setSize);
        }
      }

      setupLayoutConstraints(c, size);
    }
    // Always returns null; callers get no rectangle back from this method.
    return rectangle;
  }

  /**
   * Tweak the given rectangle values with values from the personas relation if appropriate
   * @param rectangle The given default R3 geometry in pixel
   */
  public Rectangle mixInPersonasCoordinates(Rectangle rectangle) {
    // A copy is returned, so the caller's rectangle is never modified.
    Rectangle retVal = new Rectangle(rectangle);
    PersonasGuiVComponentI pd = getPersonasDelegate();
    if (pd != null && pd instanceof PersonasPropGroup_POSITION_SIZEI) {
      PersonasPropGroup_POSITION_SIZEI pi = (PersonasPropGroup_POSITION_SIZEI) pd;
      // the propGroup values are converted from metric 7 to pixel
      if (pi.getLeft() != null) {
        retVal.x = getSessionMetric().convertX(pi.getLeft(), GuiMetric.PERSONAS, GuiMetric.PIXEL);
      }
      if (pi.getTop() != null) {
        retVal.y = getSessionMetric().convertY(pi.getTop(), GuiMetric.PERSONAS, GuiMetric.PIXEL);
      }
      if (pi.getWidth() != null) {
        retVal.width = getSessionMetric().convertWidth(pi.getWidth(), GuiMetric.PERSONAS, GuiMetric.PIXEL);
      }
      if (pi.getHeight() != null) {
        retVal.height = getSessionMetric().convertHeight(pi.getHeight(), GuiMetric.PERSONAS, GuiMetric.PIXEL);
      }
    }
    return retVal;
  }

  /**
   * Sets preferred, maximum and (unless inside a SAPDynproSplitter) minimum size of editor
   * components to the given size.
   *
   * @param c                   The Renderers/Editors java.awt.Component.
   * @param preferredSize       The new recalculated preferredSize of the component
   */
  protected void setupLayoutConstraints( java.awt.Component c, Dimension preferredSize) {
    if (allowSizeSetting(c)) {
      // Only the editors of the R/3 Controls get the sizes
      if (c instanceof SAPEditorComponentI) {
        c.setPreferredSize(preferredSize);
        c.setMaximumSize(preferredSize);
        boolean isDynproSplitter = c.getParent() instanceof SAPDynproSplitter;
        // Inside a SAPDynproSplitter the minimum size is left alone, because setting it would
        // block resizing.
        if (!isDynproSplitter) {
          // inside the dynpro splitter the min size must not be set, otherwise it would block resizing
          c.setMinimumSize(preferredSize);
        }
      }
    }
  }

  /**
   * Override this, if this component should not get its size set by setupLayoutConstraints.
   *
   * @param c           The component for which the check is done.
   * @return            true (default) if the setting of the size is allowed
   */
  protected boolean allowSizeSetting( java.awt.Component c) {
    return true;
  }

  public java.awt.Rectangle setComponentsSize( java.awt.Component c, GuiRectangle rect){
    return setBoundsOrSize( c, rect, true );
  }

  public java.awt.Rectangle setComponentsBounds( java.awt.Component c, GuiRectangle rect){
    return setComponentsBounds( c, rect, true );
  }

  public java.awt.Rectangle setComponentsBounds( java.awt.Component c, GuiRectangle rect, boolean mixInPersonasCoordinates){
    return setBoundsOrSize( c, rect, false, mixInPersonasCoordinates );
  }

  public java.awt.Insets getInsets(){
    // Non-editor components share the static zero insets.
    java.awt.Insets retval = mDefaultInsets;
    if (null != mAWTComponent) {
      if (mAWTComponent instanceof SAPEditorComponentI) {
        retval = ((SAPEditorComponentI)mAWTComponent).getInsets();
      }
    }

    return retval;
  }

  public void setConstraints( Object constraints){
    mConstraints = constraints;
  }

  public Object getConstraints(){
    return mConstraints;
  }

  /**
   * Returns the MD5 hex string of the name, used as history key
   *
   */
  public String getHistoryKey(){
    String origKey = getName();
    return( GuiUtilities.getMd5HexString( origKey));
  }

  /**
   * Saves the delivered information for later comparison
   *
   * @param text		original value delivered from the backend
   */
  protected void setOrigText( String text){
    mOrigText = text;
  }
  /**
   * Returns the value delivered from the backend
   *
   * @return the text value entered from past call <code>setOrigText</code>
   */
  protected String getOrigText(){
    return mOrigText;
  }

  protected void setTextValue( String text) {
    text = ((text == null) ? "" : text);
    mText = text;
  }

  protected void saveUndoState(){
  }

  /**
   * Calculates the pixel layout of the bounds of this object.
   */
  public GuiRectangle calcLayout(){
    GuiRectangle retRect = calcLayout(mBounds);
    return retRect;
  }

  public GuiPoint calcLocation(GuiPoint point){
    return getSessionMetric().convertMetric(point, point.metric, GuiMetric.PIXEL);
  }

  public GuiPoint calcDimension(GuiPoint dim){
    return getSessionMetric().convertMetric(dim, dim.metric, GuiMetric.PIXEL);
  }

  public GuiRectangle calcLayout(GuiRectangle rect){
    GuiRectangle bounds = null;
    GuiPoint location = null;
    GuiPoint size = null;
    int metric = rect.metric;

    // Rectangles in a non-convertible metric are returned as they are, in their own metric.
    if (getSessionMetric().isConvertible(rect.getMetric()) == false) {
      return rect;
    }

    location = calcLocation(rect.getLocation());
    size = calcDimension(rect.getSize());
    // centerElementInLine shrinks size.y, and the same shrunk size is set again here.
    bounds = centerElementInLine(location,size,metric);
    bounds.setSize(size);
    return bounds;
  }

  /**
   * method centerElementInLine
   *
   * @param location the controller location as given by the backend
   * @param size the controller location as given by the backend
   * @param metric teh metric used in the backend.
   * @return Centered bounds
   */
  protected GuiRectangle centerElementInLine(GuiPoint location, GuiPoint size, int metric) {
    GuiRectangle bounds = new GuiRectangle(0,0,0,0, GuiMetric.PIXEL);
    int delta = 0;

    if(metric == GuiMetric.LIST) {
      // This is integer arithmetic, so the delta is 1/2 = 0: no offset, only the height shrinks by
      // 1.
      delta = Math.round((size.y-(size.y-1))/2);
      // shrink
      size.y--;
    }
    if(metric == GuiMetric.DYNPRO) {
      // The delta is (2)/2 = 1, so the element moves down 1 pixel and loses 2 in height, for
      // example height 20 becomes 18 at y+1.
      delta = Math.round((size.y-(size.y-2))/2);
      size.y -=  2;
      // extend X by at most one cell width
      size.x += Math.min(getBorderWidth(),getSessionMetric().getCellWidth(GuiMetric.DYNPRO));

    }
    location.y +=  delta;
    bounds.setLocation(location);
    bounds.setSize(size);
    return bounds;
  }

  public GuiRectangle reverseCalcLayout(int metric) {
    // Assumes an AWT component exists; without one this throws.
    Rectangle rect = mAWTComponent.getBounds();
    GuiRectangle bounds = new GuiRectangle(rect, metric);
    if (metric == GuiMetric.DYNPRO) {
      // Remove the insets area in the width
      Insets insets = getInsets();
      if (insets != null) {
        bounds.width -= insets.left + insets.right;
      }
    }
    bounds = getSessionMetric().convertMetric(bounds, GuiMetric.PIXEL, metric);

    return bounds;
  }
	public boolean containsContainerPoint(GuiVContainer inContainer, Point point) {
		return getSpyBoundsInContainer(inContainer).contains(point);
	}

	public Rectangle getSpyBounds(GuiVContainer inContainer, Point point) {
		return getSpyBoundsInContainer(inContainer);
	}

	public Rectangle getSpyBounds(GuiVContainer inContainer, String innerObject) {
		return getSpyBoundsInContainer(inContainer);
	}

	private Rectangle getSpyBoundsInContainer(GuiVContainer inContainer) {
		GuiVComponent component = this;
		if (component.mAWTComponent == null) {
			// Climbs to the nearest ancestor with an AWT component; this assumes such an ancestor
			// exists and that every ancestor is a GuiVComponent.
			while(component.mAWTComponent == null) {
				component = (GuiVComponent)component.getParentContainer();
			}
		}

		GuiRectangle bounds = component.getCurrentGuiBounds(GuiMetric.PIXEL);
		Rectangle newBounds = SwingUtilities.convertRectangle(component.mAWTComponent.getParent(),
															   bounds.toRectangle(),
															   inContainer.mAWTComponent);
		return newBounds;
	}

	public boolean isSpyModeComponent() {
		return true;
	}

	public String getSpyCookie(GuiVContainer inContainer, Point point) {
		String cookie = null;
		return cookie;
	}

	public GuiCollection dumpState(String part) {
		return new GuiCollection();
	}

	public void visualize(boolean on, String innerObject) {
		// If we are not spyModeComponent, don't even try to resolve the window to visualize.
		if(isSpyModeComponent()) {
			if (mParentInfo != null) {
				Rectangle spyBounds = null;
				GuiFrameWindow window = (GuiFrameWindow)((GuiParentInfo)mParentInfo).getFrameWindowRoot();
				if (isInTable()) {
					spyBounds = ((GuiTableControl)getParent()).getSpyBoundsForChild(this, window.mAWTComponent, innerObject);
				}
				else if (isInList()) {
					spyBounds = ((GuiListContainer)getParent()).getSpyBoundsForChild(this, window.mAWTComponent, innerObject);
				}
				else {
					spyBounds = getSpyBounds(window, innerObject);
				}
				window.setSpyBounds(spyBounds, on);
			}
		}
	}
  /*
   *
   * Callback Methods from Editor Component
   *
   */

  /**
   * Callback from MouseListener
   */
  public void mouseClicked( java.awt.event.MouseEvent e){
  }

  /**
   * Callback from MouseListener
   */
  public void mousePressed( final java.awt.event.MouseEvent e){
    if(T.race("GVCEVT")) { T.race("GVCEVT", getClass().getName() + ".mousePressed: [" + e + "]"); }
    if (T.race("PERSCOLORS")) {
      // With Personas color tracing on, fixed modifier masks open the Personas menu actions;
      // otherwise only a left click with Alt and Shift is handled below.
      if (e.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.ALT_MASK)) {
        // the action is taken from the UIManager
        java.lang.Object obj = javax.swing.UIManager.get("personasMenu");
        if (obj instanceof javax.swing.AbstractAction) {
          // Queue for later retrieval by Color Chooser
          javax.swing.UIManager.put("mainWindow", e.getSource());
          javax.swing.AbstractAction action = (javax.swing.AbstractAction) obj;
          action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_FIRST, "change BackgroundColor",
          0, e.getModifiers()));
        }
      }
      else if (e.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK)) {
        java.lang.Object obj = javax.swing.UIManager.get("personasMenu");
        if (obj instanceof javax.swing.AbstractAction) {
          javax.swing.UIManager.put("mainWindow", e.getSource());
          javax.swing.AbstractAction action = (javax.swing.AbstractAction) obj;
          action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "change ForegroundColor",
          0, e.getModifiers()));
        }
      }
      else if (e.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.CTRL_MASK)) {
        java.lang.Object obj = javax.swing.UIManager.get("personasMenu");
        if (obj instanceof javax.swing.AbstractAction) {
          javax.swing.UIManager.put("mainWindow", e.getSource());
          javax.swing.AbstractAction action = (javax.swing.AbstractAction) obj;
          action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "change Border", 0, e.getModifiers()));
        }
      }
      else if (e.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.ALT_MASK | InputEvent.SHIFT_MASK)) {
        java.lang.Object obj = javax.swing.UIManager.get("personasMenu");
        if (obj instanceof javax.swing.AbstractAction) {
          javax.swing.UIManager.put("mainWindow", e.getSource());
          javax.swing.AbstractAction action = (javax.swing.AbstractAction) obj;
          action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "change Image", 0, e.getModifiers()));
        }
      }
    } else if (e.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.ALT_MASK | InputEvent.SHIFT_MASK)) {
      // show system info
      GuiObjectInfo.showInfo(this);
      // The system info click is consumed and returns early, so no popup is evaluated for it.
      e.consume();
      return;
    }
    evaluatePopUp(this, e);
  }

  protected boolean fireF2Key(java.awt.event.MouseEvent e) {
    boolean fire = (e.getClickCount() == 2);
    return fire;
  }
  /**
   * Sends the given virtual key to the parent container
   */
  protected void sendVKey( int key) {
    KeyStroke keyStroke = KeyStroke.getKeyStroke(key, 0, false);
    GuiLocalKeyEvent localKeyEvent = new GuiLocalKeyEvent(this, keyStroke, null);
    if (getParentContainer() != null) {
      getParentContainer().guiEventOccurred(localKeyEvent);
    }
  }

  /**
   * Callback from MouseListener
   */
  public void mouseReleased( final java.awt.event.MouseEvent e){
    if(T.race("GVCEVT")) { T.race("GVCEVT", getClass().getName() + ".mouseReleased: [" + e + "]"); }
    evaluatePopUp(this, e);
    // Double click sends virtual key 113 (F2) to the parent; the event is consumed first so it is
    // handled only once.
    Runnable r=new Runnable() {
      public void run(){
        e.consume();
        sendVKey( 113);
      }
    };

    // In a table the table control may run the handler itself, possibly later; the consume check
    // keeps it from firing twice.
    if( !e.isConsumed() && isInTable() && e.getClickCount() == 2) {
      // the GuiTableControl may delay the running of the handling code in r
      GuiTableControl p = (GuiTableControl)(getParent());
      p.handleF2Trigger(this,e,r);
    }
    if( !e.isConsumed() && fireF2Key(e)) {
      r.run();
    }
  }

  /**
   * Callback from MouseListener
   */
  public void mouseEntered( java.awt.event.MouseEvent e){
  }

  /**
   * Callback from MouseListener
   */
  public void mouseExited( java.awt.event.MouseEvent e){
  }

  /**
   * If the mouse event is a popup trigger, a popup trigger event is sent to the
   * parent container and the mouse event is consumed.
   */
  protected void evaluatePopUp( GuiVComponent c, java.awt.event.MouseEvent e) {
    int subComponentIndex = 0;
    evaluatePopUp(c, e, subComponentIndex);
  }

  protected void evaluatePopUp( GuiVComponent c,
                                java.awt.event.MouseEvent e,
                                int subComponentIndex ) {
    if( e.isPopupTrigger()) {
      Point mouseClickPoint = new Point(e.getPoint());
      // The point is converted to screen coordinates, so the event source must be a Component.
      SwingUtilities.convertPointToScreen(mouseClickPoint, (Component) e.getSource());
      GuiLocalPopupTriggerEvent localPopupTriggerEvent =
        new GuiLocalPopupTriggerEvent(c, mouseClickPoint, c.isContextMenu(), subComponentIndex);
      BasicContainerI parentContainer = getParentContainer();
      if (parentContainer != null) {
        parentContainer.guiEventOccurred(localPopupTriggerEvent);
      }
      e.consume();
    }
  }

  /**
   * Callback from MouseMotionListener
   */
  public void mouseDragged( java.awt.event.MouseEvent e){
  }

  /**
   * Callback from MouseMotionListener
   */
  public void mouseMoved( java.awt.event.MouseEvent e){
  }

  /**
   * Callback from KeyListener
   */
  public void keyPressed(final  java.awt.event.KeyEvent e){
    if(T.race("GVCEVT")) { T.race("GVCEVT", getClass().getName() + ".keyPressed: [" + e + "]"); }

    // Escape during an area selection cancels it and ends key handling; this assumes getWindow
    // returns a GuiFrameWindow.
    if (GuiSelectAreaUtil.getSelectAreaMode() && e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
      e.consume();
      GuiFrameWindow.cancelSelection((GuiFrameWindow)getWindow());
      return;
    }

    processClipboardActions(e);

    // support for undo/redo
    if (GuiEditActionUtil.isUndoRedoAction(e)) {
      // Assumes getWindow returns a GuiFrameWindow; a null window would throw here.
      UndoManager theManager = ((GuiFrameWindow)getWindow()).getUndoManager();
      try {
        if (GuiEditActionUtil.isUndoAction(e)) {
          // The current state is saved before undo so the undo manager can restore it later.
          saveUndoState();
          theManager.undo();
        } else {
          theManager.redo();
        }
      }
      catch (CannotUndoException cue) {
        GuiUtilities.playErrorSound(null);
      }
      catch (CannotRedoException cre) {
        GuiUtilities.playErrorSound(null);
      }
      e.consume();
    }

    // Cancel and new-session keys are only acted on while the session is changing, that is while a
    // request is running.
    if (isChanging()) {
      if (GuiEditActionUtil.isCancelRequestAction(e)) {
        if (T.race("RFC")) {T.race("RFC", "User activates 'cancel request' action");}
        e.consume();
        if (mParentInfo != null) {
          GuiSessionRootI theSession = getSessionRoot();
          theSession.cancelRequest();
        }
        return;
      } else if (GuiEditActionUtil.isNewSessionRequestAction(e)) {
        if (T.race("RFC")) {T.race("RFC", "GuiVComponent.keyPressed(KeyEvent e) User activates 'new session' action");}
        e.consume();
        if (mParentInfo != null) {
          GuiSessionRootI theSession = getSessionRoot();
          theSession.newSession();
        }
        return;
      }
    }

    if ( e.getModifiers() != 0 && ! GuiEditActionUtil.isPasteAction(e) ) {
      return;
    }
  }

  private void processClipboardActions( final KeyEvent e) {
    if(T.race("CLIPBOARD")) {
      T.race("CLIPBOARD", "GuiVComponent.keyPressed: " + e);
    }
    final GuiParentInfo parentInfo = getParentInfo();
    if (parentInfo != null) {
      GuiFrameWindow window  = (GuiFrameWindow)parentInfo.getFrameWindowRoot();

      // Text selection and block selection differ only in the space-separated flag; both start an
      // area selection.
      if (! GuiSelectAreaUtil.getSelectAreaMode() && GuiEditActionUtil.isTextSelectAreaAction(e)) {
        GuiSelectAreaUtil.setSpaceSeparatedForAllEnabled(true);
        GuiFrameWindow.startSelection( window);
        e.consume();
      } else if(! GuiSelectAreaUtil.getSelectAreaMode() && GuiEditActionUtil.isSelectAreaAction(e)) {
        GuiSelectAreaUtil.setSpaceSeparatedForAllEnabled(false);
        GuiFrameWindow.startSelection( window);
        e.consume();
      } else if (GuiSelectAreaUtil.getSelectAreaExist() && GuiEditActionUtil.isCopyAction(e)) {
        // The last argument selects the action that ends the selection: 1 copy, 2 cut, 0 paste.
        GuiFrameWindow.endSelection( window, null, 1);
        e.consume();
      } else if (GuiSelectAreaUtil.getSelectAreaExist() && GuiEditActionUtil.isCutAction(e)) {
        GuiFrameWindow.endSelection( window, null, 2);
        e.consume();
      } else if (GuiSelectAreaUtil.getSelectAreaExist() && (GuiEditActionUtil.isPasteAction(e))) {
        GuiFrameWindow.endSelection( window, null, 0);
        e.consume();
      } else if (GuiSelectAreaUtil.getSelectAreaMode() && !GuiEditActionUtil.isCommandKeyAction(e)) {
        GuiFrameWindow.cancelSelection(window);
      }
    }
  }

  /**
   * Callback from KeyListener
   */
  public void keyReleased( java.awt.event.KeyEvent e){
  }

  /**
   * Callback from KeyListener
   */
  public void keyTyped( java.awt.event.KeyEvent e){
    if ( !isChangeable()) {
      // Typed characters are dropped on read-only controls.
      e.consume();
    }
  }

  /**
   * Callback from FocusListener
   */
  public void focusGained( java.awt.event.FocusEvent e){
    if(T.race("FOCUS")) { T.race("FOCUS", getClass().getName() + ".focusGained(): hasFocus: " + hasFocus()); }
    if ( mAWTComponent != null
         && this instanceof GuiEditableComponentI ) {
      try{
        GuiEditableComponentI editable = (GuiEditableComponentI)this;
        Class<?> editorClass = editable.getEditorClass();
        Class<?> rendererClass = editable.getRendererClass();
        Class<?> componentClass = mAWTComponent.getClass();

        // replace the renderer by the editor
        if ( editorClass != rendererClass
            && editorClass != componentClass) {
          Container parent = mAWTComponent.getParent();
          int index = getComponentIndex( parent, mAWTComponent);
          removeComponent();
          addEditor( parent, index);
          mAWTComponent.requestFocusInWindow( );
        }
      } catch ( Throwable evt){
        T.raceError("Class Cast Exception: " + evt, evt);
      }
    }

    // Focus is registered only after the first setup has run.
    if (isAWTInit()) {
      registerFocussedComponent();
    }
  }

  /**
   * Callback from FocusListener
   */
  public void focusLost( java.awt.event.FocusEvent e){
    if(T.race("FOCUS")) { T.race("FOCUS", getClass().getName() + ".focusLost(): hasFocus: " + hasFocus()); }
    if ( mAWTComponent != null
        && this instanceof GuiEditableComponentI ) {
      GuiEditableComponentI editable = (GuiEditableComponentI)this;
      Class<?> editorClass = editable.getEditorClass();
      Class<?> rendererClass = editable.getRendererClass();

      // On focus loss the editor value is read into the model before the renderer replaces it.
      if ( editorClass != rendererClass ) {
        editable.setupFromEditor( mAWTComponent);
        Container parent = mAWTComponent.getParent();
        if ( parent != null ) {
          int index = getComponentIndex( parent, mAWTComponent);
          removeComponent();
          addRenderer( parent, index);
        }
      }
    }
  }

  /**
   * Set the Renderer from the Swing Component
   *
   */
  public void setupFromEditor( Component c) {
  }

  /**
   *  public version of setupFromEditor which does not require a parameter
   */
  public final void setupFromEditor() {
    if (mAWTComponent != null) setupFromEditor(mAWTComponent);
  }

  /**
   * Save the actual state of the Controls into a Screen History.
   * Will be implemented from the subclasses, if the control wants
   * to support a screenshot/history functionality.
   *
   */
  public void saveComponentState() {
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiComponent
   *       (com.sap.platin.r3.cfw.GuiContainerI, boolean)
   */
  public void fireValueChanges( BasicContainerI container, boolean saveState) {
    // An uninitialized Personas proxy reports no value changes at all.
    if(isPersonasProxyInitialized()) {
      if (isAWTInit()) {
        try {
          setupFromEditor();
        }
        catch( RuntimeException e) {
          T.raceError(GuiObjectInfo.getClassName(this) + ".fireValueChanges(): Runtime exception while calling setupFromEditor(): " + e, e);
        }
      }
      super.fireValueChanges(container, saveState);
      if (saveState) {
        saveComponentState();
      }
    }
  }

  /**
   * Adds changes to eventList.
   */
  protected void getValueChanges( java.util.List<GuiValueChangeEvent> eventList) {
    super.getValueChanges( eventList);
    GuiParentInfo parentInfo = getParentInfo();
    if (parentInfo != null) {
      GuiUserArea userArea = parentInfo.getUserArea();
      GuiSessionRootI session = getSessionRoot();
      if (userArea != null) {
        // Focus and cursor events are reported only by the component that holds the R/3 focus of
        // the user area.
        if(userArea.getR3Focus() == this) {
          getFocusChange( eventList);
          getCursorChange(eventList);
        }
        // The frame focus event is sent only when it is enabled for the session and this component
        // holds the frame focus.
        if (session != null && session.isR3FrameFocusEventActive() && session.getR3FrameFocus() == this) {
          getFrameFocusChange(eventList);
        }
      }
    }
  }

  /** not used yet. getCursorChange will be called from a container on each visual object,
   * if a cursor change was recognized.
   */
  public void getCursorChange( java.util.List<GuiValueChangeEvent> eventList) {
  }

  /**
   * Adds a GuiCurrentFocus event to the eventList.
   */
  public void getFocusChange( java.util.List<GuiValueChangeEvent> eventList) {
    GuiCurrentFocus currentFocus = new GuiCurrentFocus( this);
    if(T.race("FOCUS")) {T.race("FOCUS", "GuiVComponent.getFocusChange() focus sent to R/3: [" + this +"]");}
    eventList.add( currentFocus);
  }

  /**
   * Adds a GuiCurrentFrameFocus event to the eventList.
   */
  public void getFrameFocusChange( java.util.List<GuiValueChangeEvent> eventList) {
    GuiCurrentFrameFocus frameFocus = new GuiCurrentFrameFocus( this);
    if(T.race("FOCUS")) {T.race("FOCUS", "GuiVComponent.getFrameFocusChange() focus sent to R/3: [" + this +"]");}
    eventList.add( frameFocus);
  }

	public boolean isRegisteringFocusedComponent() {
	  return isR3FocusWanted();
	}

  /**
   * Returns the index of the component c in the container, or -1 if it is not found.
   */
  public int getComponentIndex( Container container, Component c) {
    Component[] component = container.getComponents();
    for ( int i = 0; i < component.length; i++ ) {
      Component comp = component[i];
      if ( comp == c ) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Sets the ClientProperty outside to JComponent
   *
   */
  public void putClientProperty( Object key, Object value) {
    if (mAWTComponent != null
        && mAWTComponent instanceof SAPEditorComponentI) {
      ((SAPEditorComponentI)mAWTComponent).putClientProperty( key, value);
    }
  }

  /**
   * Returns the ClientProperty
   */
  public Object getClientProperty( Object key) {
    Object retVal = null;
    if (mAWTComponent != null
        && mAWTComponent instanceof SAPEditorComponentI) {
      retVal = ((SAPEditorComponentI)mAWTComponent).getClientProperty( key);
    }
    return retVal;
  }

  public void removeClientProperty( Object key) {
    if (mAWTComponent != null
        && mAWTComponent instanceof SAPEditorComponentI) {
      ((SAPEditorComponentI)mAWTComponent).putClientProperty( key, null);
    }
  }

  protected String trimLeft(String src) {
    int len = src.length();
    char[] value = new char[len];
    src.getChars(0,len,value,0);
    int start = 0;
    // Every character at or below space counts as whitespace, as with String.trim; an all-blank
    // string becomes empty.
    while(start < len && value[start] <= ' ') {
      start++;
    }
    return ((start > 0) ? src.substring(start) : src);
  }
  protected String trimRight(String src) {
    int len = src.length();
    char[] value    = new char[len];
    src.getChars(0,len,value,0);
    int start = len -1;
    // Same rule from the right; an all-blank string yields substring(0, 0), the empty string.
    while(start >= 0 && value[start] <= ' ') {
      start--;
    }
    return ((start < len -1) ? src.substring(0,start+1) : src);
  }

  public java.awt.Insets getParentInsets() {
    return getParentInsets( mAWTComponent);
  }

  /**
   * method getParentInsets
   *
   * Returns the parents insets
   *
   */
  private java.awt.Insets getParentInsets(final java.awt.Component c) {
    java.awt.Insets parentInsets = new java.awt.Insets(0, 0, 0, 0);
    if (null != c) {
      java.awt.Container awtParent = c.getParent();
      if (null != awtParent) {
        parentInsets = awtParent.getInsets();
      }
    }
    return parentInsets;
  }

  public boolean isDelegateShowing() {
    boolean showing = false;
    if (mAWTComponent != null) {
      showing = mAWTComponent.isShowing();
    }
    else {
      BasicContainerI parent = getParentContainer();
      if (parent != null && parent instanceof GuiVComponentI) {
        showing = ((GuiVComponentI)parent).isDelegateShowing();
      }
    }
    return showing;
  }

  public GuiVContainer getWindow(){
    GuiVContainer retVal = null;
    if ( mParent != null
        && mParent instanceof GuiVComponent) {
      retVal = ( (GuiVComponent)mParent).getWindow();
    }
    return retVal;
  }

  /**
   *  Return true, if the parent window of this componet is active.
   *
   */
  public boolean isWindowActive() {
    boolean result = false;

    if (mParentInfo != null) {
      // Assumes the frame window root exists whenever parent info is present.
      GuiFrameWindowRootI window = ((GuiParentInfo)mParentInfo).getFrameWindowRoot();
      result = window.isActive();
    }
    return result;
  }

  /**
   *  Return true, if the resize for the parent window of this component is unlocked.
   *
   */
  public boolean isWindowResizeUnlocked() {
    boolean result = false;

    if (mParentInfo != null) {
      GuiFrameWindowRootI window = ((GuiParentInfo)mParentInfo).getFrameWindowRoot();
      result = window.isResizeUnlocked();
    }
    return result;
  }
  /**
   * Return a HashTable of allowed R3 UI Functionalities
   */
  public java.util.Hashtable<Integer, Integer> getVKeys(){
    return mVKeys;
  }

  /*
   * PersonasGuiVComponentProxyI ---------------------------------------------------------------------------------
   */
  /**
   * Retrieves the PersonasGuiVComponentI Delegate, or null if the delegate isn't initialized properly
   */
  private PersonasGuiVComponentI getPersonasDelegate() {
    Object persDelegate = getBasicPersonasDelegate();
    if(persDelegate instanceof PersonasGuiVComponentI) {
      return (PersonasGuiVComponentI) persDelegate;
    }
    return null;
  }

  private PersonasGuiAtomicControlI getPersonasAtomicDelegate() {
    Object persDelegate = getBasicPersonasDelegate();
    if(persDelegate instanceof PersonasGuiAtomicControlI) {
      return (PersonasGuiAtomicControlI) persDelegate;
    }
    return null;
  }

  public final boolean isRegisteredPersonasProxy() {
    return mProxyRegistered;
  }

  public final GuiSession getGuiSession() {
    GuiSession session = null;
    GuiParentInfo parentInfo = getParentInfo();
    if (parentInfo != null) {
      session = (GuiSession)parentInfo.getSessionRoot();
    }
    return session;
  }

  public final PersonasManager getPersonasManager() {
    PersonasManager retVal = null;
    GuiParentInfo parentInfo = getParentInfo();
    if (parentInfo != null) {
      retVal = parentInfo.getSessionRoot().getPersonasManager();
    }
    return retVal;
  }

  public final boolean proxyNeedsUpdate() {
    boolean retVal = false;
    if (getPersonasDelegate() != null) {
      if (isInTopMostWindow()) {
        PersonasGuiVComponentI delegate = getPersonasDelegate();
        // A proxy needs an update only in the topmost window, and only when it is initial or
        // marked to update always.
        if (mProxyInitial) {
          retVal = true;
        }
        else if (delegate != null && (delegate instanceof PersonasPropGroup_POSITION_SIZEI)
            && (Boolean.TRUE == ((PersonasPropGroup_POSITION_SIZEI) delegate).isProxyUpdateAlways())) {
          retVal = true;
        }
      }
    }
    else {
      T.raceError("GuiVComponent.proxyNeedsUpdate() no delegate for id: " + this.getId());
    }
    return retVal;
  }

  public void proxyForceUpdate() {
    mProxyInitial = true;
  }

  public void getProxyStateFromOriginalControl(PersonasManager personasManager) {
    BasicComponentI originalControl = personasManager.getProxyManager().getOriginalControl(this.getPersonasDelegate());

    if (originalControl != null) {
      this.setVisible(true);
      getProxyStateFromOriginalControlImpl(originalControl);
      this.setupComponent();
      // Clearing mProxyInitial marks the proxy as initialized, which re-enables endComponentUpdate
      // and fireValueChanges.
      mProxyInitial = false;
    } else {
      // originalControl is null, e.g. because the control is in a collapsible container;
      // the proxy is hidden instead of reporting an error
      if (T.race("PERSONAS")) {
        T.race("PERSONAS", "GuiVComponent.getProxyStateFromOriginalControl() can't find original control (maybe collapsible container?) for origId: " + getPersonasDelegate().getOriginalId());
      }
      // A missing original control hides the proxy instead of raising an error.
      this.setVisible(false);
    }
  }

  public final void getProxyStateFromOriginalControlImpl(BasicComponentI originalControl) {
    copyPropertiesFrom(originalControl);
  }

  public void setProxyStateToOriginalControl(PersonasManager personasManager) {
    BasicComponentI originalControl = personasManager.getProxyManager().getOriginalControl(this.getPersonasDelegate());

    if (originalControl != null) {
      setProxyStateToOriginalControlImpl(originalControl);
      ((GuiVComponentI) originalControl).setupComponent(); // let the original control set its corresponding awt component
    } else {
      T.raceError("GuiVComponent.setProxyStateToOriginalControl(); can't find original control for id: " + getPersonasDelegate().getOriginalId());
    }
  }

  public final void setProxyStateToOriginalControlImpl(BasicComponentI originalControl) {
    originalControl.copyPropertiesFrom(this);
  }

  public final void registerProxy(PersonasManager personasManager) {
    if (this.getPersonasDelegate() != null && this.getPersonasDelegate().getOriginalId() != null) {
      // Registers once; the flag is cleared again in cleanUp.
      if (!mProxyRegistered) {
        personasManager.registerProxy(this);
        mProxyRegistered = true;
      }
    }
  }

  public final boolean isPersonasProxyInitialized() {
    boolean retVal = true;
    // Only registered proxies can be uninitialized; all other components always count as
    // initialized.
    if (isRegisteredPersonasProxy()) { //only registered controls can be affected
      if (mProxyInitial) {
        retVal = false;
      }
    }
    return retVal;
  }

  /**
   * Dirty check method. Return true if the GuiVComponent has value changes to report.
   * This method is used by personas.
   */
  public final boolean isProxyDirty() {
    boolean retVal = false;
    // Outside the topmost window a proxy is never considered dirty.
    if (isInTopMostWindow()) {
      List<GuiValueChangeEvent> eventList = new ArrayList<GuiValueChangeEvent>();
      this.getValueChanges(eventList);
      retVal = !eventList.isEmpty();
    }
    return retVal;
  }

  /**
   * Is control newly added on personas side only and doesnt have an backend representant?
   */
  public boolean isPersonasNewControl() {
    boolean retVal = false;
    if (isPersonasControl() && !isPersonasProxy()) {
      retVal = true;
    }
    return retVal;
  }

  /**
   * Override this method for controls that support the icon property group individually
   */
  public String getIconId() {
    return null;
  }

  /**
   * Default implementation for the enabled flag for Personas Controls
   */
  public boolean isPersonasEnabled() {
    boolean enabled = isChangeable();
    // A control that is not changeable stays disabled; Personas can only disable an enabled
    // control, not enable a disabled one.
    if (enabled) {
      PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
      if (basicDelegate != null && basicDelegate instanceof PersonasPropGroup_INTERACTIVEI) {
        PersonasPropGroup_INTERACTIVEI personasObj = (PersonasPropGroup_INTERACTIVEI) basicDelegate;
        if (personasObj.isEnabled() != null) {
          enabled = personasObj.isEnabled();
        }

      }
    }
    return enabled;
  }
  
  /**
   * Reads a (dynamic) property from the Personas delegate.
   * @param propertyName the name of the (dynamic) property.
   * @return the property value as a string, or null if there is no Personas delegate
   */
  public String getProperty(String propertyName) {
    PersonasBasicComponentI pbc = getBasicPersonasDelegate();
    if (pbc != null) {
      return pbc.getProperty(propertyName);
    }
    return null;   
  }

  /**
   * Sets a (dynamic) property on the Personas delegate, creating the delegate if necessary,
   * and registers it as flavor augment.
   * @param propertyName the name of the (dynamic) property.
   * @param propertyValue the property value as a string
   */
  public void setProperty(String propertyName, String propertyValue) {
    PersonasBasicComponentI pbc = getOrCreateBasicPersonasDelegate(getPersonasManager());
    if (pbc != null) {
      pbc.setProperty(propertyName, propertyValue);
      // Assumes the Personas manager is present once a delegate was obtained.
      getPersonasManager().addFlavorAugment(this.getType(), propertyName, getPersonasId(), propertyValue);
      setupComponent();
      
    }
  }

  /**
   * @return the horizontal alignment, null by default
   */
  public PersonasEnum_horizontalAlign getHorizontalAlign() {
    return null;
  }

  /**
   * method setPersonasText
   */
  public void setPersonasText(String _text) {
    setTextValue(_text);
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiPersonasVComponentI#isVisible()
   */
  public boolean isPersonasVisible() {
    boolean visible = isVisible();
    PersonasGuiVComponentI pd = getPersonasDelegate();
    if (pd != null && pd.isVisible() != null) {
      visible = pd.isVisible();
    }
    return visible;
  }

  /**
   * @return the associated label id if there is one. Otherwise null.
   */
  public String getAssociatedLabel() {
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiVComponentProxyI#shouldCreatePersonasLazyProxy()
   */
  public boolean shouldCreatePersonasLazyProxy() {
    return true;
  }

  /**
   * Makes the context menu visible.
   */
  public void showContextMenu() {
    PersonasGuiVComponentI vCompPersonasDelegate = (PersonasGuiVComponentI) getBasicPersonasDelegate();
    // Assumes a Personas delegate exists; without one this throws.
    vCompPersonasDelegate.setContextMenuVisible(true);
    if (getPersonasManager() != null) {
      getPersonasManager().addFlavorAugment(getType(), "contextMenuVisible", getScriptingID(), String.valueOf(true));
    }
  }

  /**
   * Makes the context menu invisible.
   */
  public void hideContextMenu() {
    PersonasGuiVComponentI vCompPersonasDelegate = (PersonasGuiVComponentI) getBasicPersonasDelegate();
    vCompPersonasDelegate.setContextMenuVisible(false);
    if (getPersonasManager() != null) {
      getPersonasManager().addFlavorAugment(getType(), "contextMenuVisible", getScriptingID(), String.valueOf(false));
    }
  }

  /**
   * Opens the context menu.
   */
  public void openContextMenu() {
    GuiRectangle guiVComponentBoundsInPixel = getSessionMetric().convertMetric(mBounds, mBounds.getMetric(),
        GuiMetric.PIXEL);
    // The popup point is the centre of the component, for example (50, 10) for a 100 by 20 pixel
    // control, converted to screen coordinates if it has an AWT part.
    int x = guiVComponentBoundsInPixel.width / 2;
    int y = guiVComponentBoundsInPixel.height / 2;
    Point mouseClickPoint = new Point(x, y);
    if (getAWTComponent() != null) {
      SwingUtilities.convertPointToScreen(mouseClickPoint, getAWTComponent());
    }
    GuiLocalPopupTriggerEvent localPopupTriggerEvent = new GuiLocalPopupTriggerEvent(
        this, mouseClickPoint, isContextMenu(), 0);
    BasicContainerI parentContainer = getParentContainer();
    if (parentContainer != null) {
      parentContainer.guiEventOccurred(localPopupTriggerEvent);
    }
  }

  /**
   * Closes the ContextMenu if it is currently visible
   */
  public void closeContextMenu() {
    // A null point with the closing flag asks the parent to close an open popup.
    GuiLocalPopupTriggerEvent localPopupTriggerEvent = new GuiLocalPopupTriggerEvent(
        this, null, isContextMenu(), 0, true);
    BasicContainerI parentContainer = getParentContainer();
    if (parentContainer != null) {
      parentContainer.guiEventOccurred(localPopupTriggerEvent);
    }
  }
}
