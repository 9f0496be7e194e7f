package com.sap.components.controls.image;

import com.sap.componentServices.contextMenu.SapContextMenuAdapter;
import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.util.IconUtil;
import com.sap.components.util.WrapperInfo;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.AccSAPUtils;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractAccessibilityManager;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiPictureI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickControlAreaEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickPictureEvent;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessControlException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * This is the SapImage bean which represents an R/3 ImageComponent. For the
 * implementation the Jic image component is wrapped and the SAP-specific
 * events and methods are added to the image component.
 */
public class SapImage extends JPanel implements GuiServiceUserI, GuiScriptServiceUserI, GuiDataSubscribeI,
    GuiDumpStateI, GuiPersonasUserI, GuiPersonasDelegateI, PersonasScriptCallbackI, PersonasResourceConsumerI<Image>,
    GuiHostComponentServiceConsumerI {

  /** trace categories */
  public static final String TRACE_KEY = "PICT"; // $NON-NLS-1$

  public static final String TRACE_KEY2 = "PICT2"; // $NON-NLS-1$

  public static final String TRACE_PERSONAS = "PICTPERSONAS"; // $NON-NLS-1$

  private static final String kPERSONASONCLICK = "onClick"; //$NON-NLS-1$

  static final int CONTEXT_DEFAULT_X = 0;

  static final int CONTEXT_DEFAULT_Y = 0;

  public static final int PAINT_3D_BORDER = 1;

  public static final int NO_3D_BORDER = 0;

  GuiServiceI guiService; // service pipe

  // Personas
  private GuiScriptServiceI mScriptService;

  private GuiPersonasI mPersonasService;

  private PersonasGuiPictureI mPersonasDelegate;

  private boolean mPersonasScroll;

  private boolean mPersonasChangeable;

  // host component service, used for the context menu and the PersonasManager
  private GuiHostComponentServiceI mGuiHostComponentService;

  private boolean mScrollBarPolicy;

  private static enum CLICKPOS { // where to click
  ALL, NORMAL, PICTURE, CONTROL;

    // can be two args, but we need the ALL

    boolean allOr(CLICKPOS clickpos) {
      return (this == ALL) || (this == clickpos);

    }

  }

  /**
   * Instance attributs used for context positioning.
   */
  private SapContextMenuI mContextMenu = null;

  int contextPositionX = CONTEXT_DEFAULT_X;

  int contextPositionY = CONTEXT_DEFAULT_Y;

  /* DnD Id */
  private int dndImageId = 0; // DnD Id for the image (0 if not DnD source);

  private int dndControlId = 0; // DnD Id for the control (0 if not DnD
                                // source)

  private String mIcon = "";

  private String mUrl = "";

  private String mAltText = ""; // Alt-Text

  /**
   * Jic image component which paints the image and keeps its size
   */
  private Jic mJicImg;

  private JScrollPane mScrollPane;

  private int mDisplayModeOrg = -1;

  private Image mOrigImage;

  static int kIMGanz = 0;

  int kIMGNUM;

  private final static String PERS_PICTURCOOKIE = "PERS_PICTURCOOKIE";

  public String getVer() {
    return "1.0-46C"; //$NON-NLS-1$

  }

  /**
   * Default constructor
   */
  public SapImage() {
    // Each instance takes the next number from the shared counter so traces can be told apart; the
    // counter is not synchronized.
    kIMGNUM = kIMGanz++;

    mScrollPane = new JScrollPane();
    setLayout(new BorderLayout());
    mJicImg = new Jic(this);
    // some customization for the mScrollPane

    mScrollPane.setOpaque(false);
    mScrollPane.getViewport().setOpaque(false);

    // a hint for the Skinl&f
    mScrollPane.putClientProperty("borderType", 3); // Type Image

    // some customization for the Jic
    mJicImg.setOpaque(false);

    mJicImg.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // Real mouse clicks never skip the Personas script and count for all click positions.
        fireImageEvent(e, false, CLICKPOS.ALL);
        // bean focus must be set on the image component
        if (isFocusable()) {
          requestBeanFocus();
        }
      }
    });
    mScrollPane.getViewport().add(mJicImg);
    add(mScrollPane, BorderLayout.CENTER);
    mScrollPane.setBorder(null);
    // no 3D border by default
    set3DBorder(NO_3D_BORDER);

    // Scrolling moves 10 pixels per unit step in both directions.
    mScrollPane.getVerticalScrollBar().setUnitIncrement(10);
    mScrollPane.getHorizontalScrollBar().setUnitIncrement(10);

    // Replace the focused InputMap with one holding only a dummy entry
    // (shift ctrl alt backslash), so the default key bindings are not used.
    InputMap dummyMap = new InputMap();
    // The only binding is a key combination nobody uses, so default focused key bindings never
    // fire.
    dummyMap.put(KeyStroke.getKeyStroke("shift ctrl alt BACK_SLASH"), //$NON-NLS-1$
        "dummyEntry"); //$NON-NLS-1$
    setInputMap(WHEN_FOCUSED, dummyMap);
  } // Constructor

  /**
   * Releases the gui service and the original image
   */
  public void destroy() {
    guiService = null;
    mOrigImage = null;
  } // destroy

  /**
   * gui service for sybscribe to data various interfaces and register/
   * unregister as a droppable component
   */
  public void setGuiService(GuiServiceI guiS) {
    guiService = guiS;
    trace("setGuiService"); //$NON-NLS-1$
    guiService.registerForDragDropService(this);
  } // setGuiService

  /**
   * Lock the events
   */
  public void lockEvents() {

  } // lockEvents

  /**
   * Unlocks the events
   */
  public void unlockEvents() {

  } // unlockEvents

  /**
   * command is used for DnD to set focus again after dnd SAP.GUI.EXT
   */
  public void requestBeanFocus() {
    requestFocusInWindow();
  }

  public void setSystem(String sys) {

  }

  public void setClient(String sys) {

  }

  public void setTheme(String theme) {

  } // seTheme

  /**
   * Used for Application Personas to indicate that the major setup of a
   * component is done For standard beans an empty method is sufficient
   */
  public void endComponentUpdate() {

  } // endComponentUpdate

  /**
   * ----- Personas Interface Method ---------------------------- Applies the
   * Personas settings to the component, or restores the original settings
   * once Personas is no longer active.
   */
  public void setupComponentImpl() {
    PersonasGuiPictureI persDel = getPersonasDelegate();
    trace("SapImage.setupComponent()"); //$NON-NLS-1$

    if (isPersonasActive() && (persDel != null)) {
      trace2("SapImage.setupComponentImpl() Personas bounds:" //$NON-NLS-1$
          + persDel.getTop() + "/" + persDel.getLeft() + "  " //$NON-NLS-1$ //$NON-NLS-2$
          + persDel.getWidth() + "/" + persDel.getHeight()); //$NON-NLS-1$

      // call setup sequences - each sequence MUST check -(and then ignore)- its
      // corresponding Personas valaue if it's *Null* (not provided!)
      if (mDisplayModeOrg == -1) {
        // only first time:

        mDisplayModeOrg = getDisplayModeAuto();
        mOrigImage = mJicImg.getImage();
      }

      // first the stretch property
      if (getStretch() != null) {
        PersonasEnum_stretch sm = getStretch();
        if ((sm != null) && (sm != mJicImg.getStretchMode())) {
          mJicImg.setStretchMode(sm);
          mJicImg.revalidate();
        } // if

      } // if

      // left, center, or right
      PersonasEnum_horizontalAlign halign = persDel.getHorizontalAlign();
      setHorizontalAlign(halign);
      // top, middle, bottom
      PersonasEnum_verticalAlign valign = persDel.getVerticalAlign();
      setVerticalAlign(valign);

      boolean scroll = true; // which is the default too
      if (persDel.isScroll() != null) {
        scroll = persDel.isScroll();
      } // if
      setScroll(scroll);

      // URL
      // The setUrl uses the PersonasManager. And if it's not set
      // , the url of the control is taken.
      String url = persDel.getUrl();
      if (url != null) {
        setUrl(url);
      }

      String tt = persDel.getTooltip();
      if (tt != null) {
        setToolTipText(tt);
      }

      // enabled
      Boolean persEn = persDel.isEnabled();
      if ((persEn != null) && (persEn != isChangeable())) {
        setChangeable(persEn);
      }
    } else if (mDisplayModeOrg != -1) {
      // export and restore original settings on control
      setDisplayModeImpl(mDisplayModeOrg);
      mDisplayModeOrg = -1;
      // URL
      setImage(mOrigImage, "", false, false); //$NON-NLS-1$
      mOrigImage = null;
      // Scrollbar has been set to not visible: now it must be visible again
      setScrollBarPolicy(true);

      setChangeable(true);
    }
  } // setupComponentImpl

  /**
   * ******************************** ORDINARY METHODS
   * ********************************
   */

  /**
   * Used for Applications to get the beansubtype.
   */
  public String getBeanSubtype() {
    return WrapperInfo.getBeanSubtype(SapImage.this.getClass());
  } // getBeanSubtype

  void traceError(String output, Throwable t) {
    T.raceError(kIMGNUM + " " + output, t); //$NON-NLS-1$
  }

  void trace(String output) {
    if (T.race(TRACE_KEY)) {
      T.race(TRACE_KEY, kIMGNUM + " " + output); //$NON-NLS-1$
    }
  }

  void trace(String key, String output) {
    if (T.race(key)) {
      T.race(key, kIMGNUM + " " + output); //$NON-NLS-1$
    }
  }

  boolean trace() {
    return T.race(TRACE_KEY);
  }

  void trace2(String output) {
    if (T.race(TRACE_KEY2)) {
      T.race(TRACE_KEY2, kIMGNUM + " " + output); //$NON-NLS-1$
    }
  }

  boolean trace2() {
    return T.race(TRACE_KEY2);
  }

  /*
   * Script Service I
   */
  public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
    mScriptService = guiScriptService;
  } // setGuiScriptService

  /*
   * Script Service I
   */
  public GuiScriptServiceI getGuiScriptService() {
    return mScriptService;
  } // getGuiScriptService

  /**
   * not used at this time
   */
  public GuiScriptEventI fireValueChanges() {
    return null;
  } // fire ValueChanges

  public String getDisplayMode() {
    // An unknown mode value gives an empty string instead of failing.
    DISPLAYMODE dm = DISPLAYMODE.getMode(getDisplayModeAuto());
    if (dm == null) {
      return ""; //$NON-NLS-1$
    }
    return dm.toString();

  } // getDisplayMode

  /** Used for Application. Gets the Iconname */
  public String getIcon() {
    return mIcon;
  }

  /** Gets the URL */
  public String getUrl() {
    String retUrl = mUrl;
    PersonasGuiPictureI persDel = getPersonasDelegate();
    if (persDel != null) {
      if (persDel.getUrl() != null) {
        retUrl = persDel.getUrl();
      }
    }
    return retUrl;

  } // getUrl

  /**
   * Sets the Url and calls the setImage at the callback.
   * 
   * @param strUrl
   */
  public void setUrl(String strUrl) {
    if (T.race(TRACE_PERSONAS)) {
      trace(TRACE_PERSONAS, "SapImage.setUrl() " + "<" + strUrl + ">");
    }

    if (getPersonasManager() != null) {
      if (T.race(TRACE_PERSONAS)) {
        trace(TRACE_PERSONAS, "SapImage.setUrl() call PersonasManager.loadImage(...)");
      }
      // With a PersonasManager the image comes back later through setPersonasResourceCallback,
      // marked by PERS_PICTURCOOKIE.
      getPersonasManager().loadImage(strUrl, this, PERS_PICTURCOOKIE);
    } else {
      loadImage(strUrl, false, false);
    }

  } // setUrl

  @Override
  public void setPersonasResourceCallback(String url, Image resource, Object cookie) {
    if (T.race(TRACE_PERSONAS)) {
      trace(TRACE_PERSONAS, "SapImage.setPersonasResourceCallback() " + "url: <" + url + ">");
    }
    // Only callbacks carrying this cookie set the image; any other resource is ignored.
    if (PERS_PICTURCOOKIE.equals(cookie)) {
      setImage(resource, url, false, false);

    }

  }

  /** ****************** Interface Methods ****************** */

  /**
   * Click on component _ no parameters.
   */
  public void click() {

    clickImpl(true);
  } // click

  // ignorePersonasScript controls whether a Personas onClick script is
  // triggered instead of the classic click events
  private void clickImpl(boolean ignorePersonasScript) {
    trace("SapImage.clickImpl(<" + ignorePersonasScript + ">) single click event"); //$NON-NLS-1$

    postAWTwait(new Runnable() {
      public void run() {
        fireImageEvent(createMouseEvent(0, 0, 1, false), ignorePersonasScript, CLICKPOS.ALL);
      }
    }); // postAWT

  } // clickImpl

  public void doubleClick() {
    trace("fire double click event"); //$NON-NLS-1$
    postAWTwait(new Runnable() {
      public void run() {
        // Double clicks use NORMAL, so only the mouse-click listeners get them, not the picture or
        // control handlers.
        fireImageEvent(createMouseEvent(0, 0, 2, false), false, CLICKPOS.NORMAL);
      }
    }); // postAWT
  } // doubleClick

  /**
   * Click box on picture _ parameter x-y position in image.
   */
  public void clickPictureArea(final int x, final int y) {
    clickPictureAreaImpl(x, y, true);
  } // clickPictureArea

  // ignorePersonasScript controls whether a Personas onClick script is
  // triggered instead of the classic click events
  private void clickPictureAreaImpl(final int x, final int y, boolean ignorePersonasScript) {
    postAWTwait(new Runnable() {
      public void run() {
        Point drawPos = new Point(x, y);
        // The point is moved one pixel right and down when positive, so the click lands inside the
        // mouse area and is not lost on its border; a coordinate of 0 is left as it is.
        if (x > 0) {
          drawPos.translate(1, 0); // make sure it's inside mouseArea
        }
        if (y > 0) {
          drawPos.translate(0, 1); // make sure it's inside mouseArea
        }
        drawPos = computeControlPoint(drawPos);
        // this is another positon than the one that was clicked on;

        fireImageEvent(createMouseEvent(drawPos.x, drawPos.y, 1, false), ignorePersonasScript, CLICKPOS.PICTURE);

      }
    }); // postAWT

  } // clickPictureAreaImpl

  public void doubleClickPictureArea(final int x, final int y) {

    postAWTwait(new Runnable() {
      public void run() {
        Point drawPos = new Point(x, y);
        if (x > 0) {
          drawPos.translate(1, 0); // make sure it's inside mouseArea
        }
        if (y > 0) {
          drawPos.translate(0, 1); // make sure it's inside mouseArea
        }
        drawPos = computeControlPoint(drawPos);
        // this is another positon than the one that was clicked on;

        fireImageEvent(createMouseEvent(drawPos.x, drawPos.y, 2, false), false, CLICKPOS.PICTURE);

      }
    }); // postAWT

  } // doubleClickPictureArea

  /**
   * Click the contol area of the component. Parameter x-y position in
   * containing component.
   */
  public void clickControlArea(final int x, final int y) {
    clickControlAreaImpl(x, y, true);
  } // clickControlArea

  // ignorePersonasScript controls whether a Personas onClick script is
  // triggered instead of the classic click events
  private void clickControlAreaImpl(final int x, final int y, boolean ignorePersonasScript) {
    postAWTwait(new Runnable() {
      public void run() {
        // no conversion is neccesary, as the position on the control is equal to
        // position on export of the backend value
        fireImageEvent(createMouseEvent(x, y, 1, false), ignorePersonasScript, CLICKPOS.CONTROL);
      }
    }); // postAWT
  } // clickControlAreaImpl

  /**
   * <li>In: INT: X-click position</li>
   * <li>In: INT: Y-click position</li>
   */
  public void doubleClickControlArea(final int x, final int y) {
    postAWTwait(new Runnable() {
      public void run() {
        // no conversion is neccesary, as the position on the control is equal to
        // position on export of the backend value
        fireImageEvent(createMouseEvent(x, y, 2, false), false, CLICKPOS.CONTROL);
      }
    }); // postAWT

  } // doubleClickControlArea

  /**
   * Get the context menu for a given component.
   */
  public void contextMenu(int x, int y) {
    trace("fire context menu request to the backend at " + x + "," + y); //$NON-NLS-1$
    fireContextMenu(createMouseEvent(x, y, 1, true));

  } // contextMenu

  /**
   * Selects context menu item. Parameter string code
   */
  public void selectContextMenuItem(String id) {
    trace("fire selection of the context menu item with " + "\"" + id + "\""); //$NON-NLS-1$ //$NON-NLS-2$
    if (mContextMenu != null) {
      mContextMenu.hide();
    }
    fireContextMenuSelected(new FunctionCodeEvent(id, this));
  } // selectContextMenuItem

  /**
   * Set preferred size of the component. Needed for consistency with
   * other recorder methods.
   */
  public void setPreferredSize(int x, int y) {
    super.setPreferredSize(new Dimension(x, y));
  } // setPreferredSize

  /**
   * Gets the preferred size of the JIC image component.
   */
  public Dimension getPreferredSize() {
    return mJicImg.getPreferredSize();
  } // getPreferredSize

  /**
   * This contains which image information and displayMode types there are.
   */
  public enum DISPLAYMODE {
    NORMAL("Normal", 0), STRETCH("Stretch", 1), FIT("Fit", 2), NORMALCENTERED("NormalCentered", 3), FITCENTERED(
        "FitCentered", 4);

    private final String mText;

    private final int mValue;

    /** Static definitions of mappings from text or values to modes */
    private static final Map<String, DISPLAYMODE> mLookup = new HashMap<String, DISPLAYMODE>();

    private static final Map<Integer, DISPLAYMODE> mLookupVal = new HashMap<Integer, DISPLAYMODE>();

    static {
      for (DISPLAYMODE d : EnumSet.allOf(DISPLAYMODE.class)) {
        // text keys are stored upper case for the case insensitive lookup
        mLookup.put(d.mText.toUpperCase(), d);
        // Lookups go both ways, by text and by value; getMode returns null for unknown keys, and
        // setDisplayModeImpl would then fail on dm.
        mLookupVal.put(d.mValue, d);
      }
    }

    /** Constructor for the enum DISPLAYMODE */

    DISPLAYMODE(final String text, final int value) {
      mText = text;
      mValue = value;
    }

    @Override
    public String toString() {
      return mText;
    }

    /** Return value */
    public int getValue() {
      return mValue;
    }

    /** Return horizontal alignment */
    public PersonasEnum_horizontalAlign getHAlign() {
      if (this.equals(NORMALCENTERED) || this.equals(FITCENTERED)) {
        return PersonasEnum_horizontalAlign.CENTER;
      }
      return PersonasEnum_horizontalAlign.LEFT;

    } // getHAlign

    /** Return vertical alignment */
    public PersonasEnum_verticalAlign getVAlign() {
      if (this.equals(NORMALCENTERED) || this.equals(FITCENTERED)) {
        return PersonasEnum_verticalAlign.MIDDLE;
      }
      return PersonasEnum_verticalAlign.TOP;

    } // getVAlign

    /**
     * Returns the @link{PersonasEnum_stretch} mode for the DISPLAYMODE
     * 
     * @return oneof PersonasEnum_stretch
     */
    public PersonasEnum_stretch getStretchMode() {
      PersonasEnum_stretch sm = null;
      if (this.equals(NORMAL) || this.equals(NORMALCENTERED)) {
        sm = PersonasEnum_stretch.NONE;
      } else if (this.equals(STRETCH)) {
        sm = PersonasEnum_stretch.STRETCH;
      } else if (this.equals(FIT) || (this.equals(FITCENTERED))) {
        sm = PersonasEnum_stretch.FIT;
      }
      return sm;
    }

    public static DISPLAYMODE getMode(String mode) {
      // A null mode string throws here.
      DISPLAYMODE retVal = mLookup.get(mode.toUpperCase());
      if (retVal == null) {
        T.raceError("DISPLAYMODE.getMode(): unknown mode:" + mode); //$NON-NLS-1$
      }
      return retVal;
    }

    public static DISPLAYMODE getMode(int mode) {
      DISPLAYMODE retVal = mLookupVal.get(mode);
      if (retVal == null) {
        T.raceError("DISPLAYMODE.getMode(): unknown mode:" + mode); //$NON-NLS-1$
      }
      return retVal;
    }
  } // Enum Display Mode

  /**
   * Get display mode of image component. Returns int representing display mode.
   */
  public int getDisplayModeAuto() {
    return mJicImg.getDisplayMode();

  } // getDisplayModeAuto

  /**
   * Set the display mode for the image component.
   * 
   * @param m
   *          int specifying display mode to be set on image component
   */
  public void setDisplayModeAuto(int m) {
    trace("setDisplayMode " + m); //$NON-NLS-1$

    setDisplayModeImpl(m);

    adjustSize();
  } // setDisplayModeAuto

  private void setDisplayModeImpl(int mode) {
    mJicImg.setDisplayMode(mode);
    // Applying a mode with no DISPLAYMODE entry fails here after the Jic has already taken the raw
    // mode.
    DISPLAYMODE dm = DISPLAYMODE.getMode(mode);
    PersonasEnum_stretch sm = dm.getStretchMode();
    PersonasEnum_horizontalAlign hAlign = dm.getHAlign();
    PersonasEnum_verticalAlign vAlign = dm.getVAlign();

    // Convert to personas
    mJicImg.setStretchMode(sm);
    mJicImg.setHAlign(hAlign);
    mJicImg.setVAlign(vAlign);

  } // setDisplayModeImpl

  /**
   * Loads an image asynchronously from an url string.
   * 
   * @param strUrl
   *          URL-string of the image
   * 
   * @return <code>true</code> if successful, <code>false</code> else
   */
  public boolean loadImageFromURLAsync(String strUrl) {
    trace("SapImage.loadImageFromURLAsync(url <" //$NON-NLS-1$ 
        + strUrl + ">)"); //$NON-NLS-1$

    return loadImage(strUrl, true, false);

  } // loadImageFromURLAsync

  /**
   * Loads an image from an url string.
   * 
   * @param strUrl
   *          URL-string of the image
   * 
   * @return <code>true</code> if successful, <code>false</code> else
   */
  public boolean loadImageFromURL(String strUrl) {
    trace("SapImage.loadImageFromURL(url <" //$NON-NLS-1$
        + strUrl + ">)"); //$NON-NLS-1$

    return loadImage(strUrl, false, false);

  } // loadImageFromURL

  private boolean loadImage(final String urlStr, final boolean async, final boolean icon) {
    boolean ret = true;
    // A null URL gives false without touching the current image.
    if (urlStr == null) {
      return false;
    }
    ImageIcon imageIcon = null;
    ImageLoader imageLoader = new ImageLoader(guiService);
    try {
      boolean setImage = true;
      Image image = null;

      if (icon) {
        image = IconUtil.getImageFromIcon(guiService, urlStr);
      } else {
        // Only URLs starting with "SAP" in any letter case go through the data provider; all
        // others are loaded directly.
        if (urlStr.toUpperCase().startsWith("SAP")) { //$NON-NLS-1$
          if (async) {
            imageIcon = imageLoader.loadImageDPAsync(urlStr, this);
            // without an image yet, it is set later by subscribeDataAvailable
            setImage = imageIcon != null;
          } else {
            imageIcon = imageLoader.loadImageDP(urlStr);

          }
        } else {
          imageIcon = imageLoader.loadImage(urlStr);
        }

      }

      // shall we set the image at this point
      if (imageIcon != null) {
        image = imageIcon.getImage();
      }
      if (setImage) {
        setImage(image, urlStr, async, icon);
      }

    } catch (AccessControlException ae) {
      String errorMessage = "SapImage.loadImage(<" //$NON-NLS-1$
          + urlStr + ">)" //$NON-NLS-1$
          + ": \n" //$NON-NLS-1$
          + ae;
      Notify.accessViolation(errorMessage, ae);
      ret = false;
    } catch (Exception e) {
      T.raceError("SapImage.loadImage(<" //$NON-NLS-1$
          + urlStr + ">)", e);
      ret = false;
    }
    return ret;
  } // loadImage

  public void setImage(Image image, String urlStr, boolean async, boolean icon) {

    // Set our image
    try {
      // Both fields are cleared before the image is set, so only one of icon or URL is kept, and
      // an exception leaves them both empty.
      mIcon = ""; //$NON-NLS-1$
      mUrl = ""; //$NON-NLS-1$
      mJicImg.setImage(image);
      if (icon) {
        mIcon = urlStr;

      } else {
        mUrl = urlStr;
      }

    } catch (Exception e) {
      trace("set image failed: " + e); //$NON-NLS-1$
    }
    // Re-apply the current display mode, which also rescales the image.
    if (!async || icon) {
      setDisplayModeAuto(getDisplayModeAuto());
    }

  }

  /**
   * Load a SAP image from SAP icon strings.
   * 
   * @param icon
   *          icon to display in image component
   */
  public void loadImageFromSAPIcons(String icon) {
    trace("SapImage.loadImageFromSAPIcons(icon <" //$NON-NLS-1$
        + icon + ">)"); //$NON-NLS-1$
    loadSAPR3Image(icon);
  } // loadImageFromSAPIcons

  // property AlternateText
  public void setAltText(String alternaeText) {
    mAltText = alternaeText;
  }

  public String getAltText() {
    if (mAltText != null) {
      return mAltText;
    } else {
      return "";
    }
  }

  /**
   * Retrieve a 'local' SAP image
   * 
   * @param imageString
   *          name of the SAP icon
   */
  public void loadSAPR3Image(String imageString) {
    loadImage(imageString, false, true);
  } // loadSAPR3Image

  /**
   * Clear any currently loaded image from component and set to empty.
   */
  public void clearImage() {
    trace2("clearImage"); //$NON-NLS-1$
    mJicImg.clearImage();
    mUrl = ""; //$NON-NLS-1$
    mIcon = ""; //$NON-NLS-1$
    setDisplayModeAuto(getDisplayModeAuto());
    mOrigImage = null;
  } // clearImage

  /**
   * Called when data for an asynchronous subscription has been loaded and
   * becomes available.
   * 
   * @param url
   *          url that data was loaded from
   */
  public void subscribeDataAvailable(final String url) {
    trace("SapImage.subscribeDataAvailable() " + "async loaded data available"); //$NON-NLS-1$ //$NON-NLS-2$
    // we come from outside the AWT thread, so we get it into the event loop
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        loadImage(url, false, false);
      }

    });
  } // subscribeDataAvailable

  /**
   * Called when an exception was thrown while attempting to load data for an
   * asynchronous subscription.
   * 
   * @param urlString
   *          url that data was to be loaded from
   */
  public void subscribeError(String urlString) {
    trace("SapImage.subscribeError(URL) " + "async loaded data error: " + "<" + urlString + ">"); //$NON-NLS-1$ //$NON-NLS-2$
    // When the async load fails, the image is loaded once more synchronously.
    loadImageFromURL(urlString); // back to sync operation
  } // subscribeError(String urlString)

  /**
   * Creates the context menu at the last requested context position.
   * 
   * @param menu
   */
  public void setContextMenu(DPDataI menu) {
    trace("setContextMenu at pos " + contextPositionX //$NON-NLS-1$
        + " ," + contextPositionY); //$NON-NLS-1$
    // The position saved by the last context request is used once and reset to 0/0, so a menu that
    // comes without a new request opens at the origin.
    int xPos = contextPositionX;
    int yPos = contextPositionY;
    contextPositionX = CONTEXT_DEFAULT_X;
    contextPositionY = CONTEXT_DEFAULT_Y;
    mContextMenu = createPopupMenu(menu);
    mContextMenu.setLocation(xPos, yPos);
    // The menu is only built and placed here; it is shown elsewhere.
    mContextMenu.addSapContextMenuListener(new ContextListener(this));
    // the menu is not shown here
  } // setContextMenu

  /**
   * Method to create pop-up menu items
   */
  private SapContextMenuI createPopupMenu(DPDataI data) {
    if (trace()) {
      trace("SapImage.createPopupMenu()"); //$NON-NLS-1$
    }

    GuiHostComponentServiceI hostComponent = getGuiHostComponentService();
    // createPopupMenu needs a host component service; without one this call fails.
    GuiContextMenu guiContextMenu = hostComponent.buildAndSetContextMenu(data, guiService);
    hostComponent.finalizeContextMenu();
    SapContextMenuI scm = (SapContextMenuI) guiContextMenu.getSAPContextMenu();
    hostComponent.setContextMenu(scm);
    return scm;

  } // createPopupMenu

  /**
   * Sets the Beveled border for highlighting the image.
   * 
   * @param i
   *          represents the border status (1: set, 0: unset)
   */
  public void set3DBorder(int i) {
    trace("old Border = " + getBorder()); //$NON-NLS-1$
    if (i == PAINT_3D_BORDER) {
      setBorder(BorderFactory.createRaisedBevelBorder());
      trace("set3DBorder" + getBorder()); //$NON-NLS-1$
    } else if (i == NO_3D_BORDER) {
      setBorder(BorderFactory.createEmptyBorder());
      trace("unset3DBorder" + getBorder()); //$NON-NLS-1$
    } else {
      trace(i + " is not supported as parameter"); //$NON-NLS-1$
      trace("    use"); //$NON-NLS-1$
      trace("     1: to set the border"); //$NON-NLS-1$
      trace("     0: to unset the border"); //$NON-NLS-1$
    }
  } // set3DBorder

  /**
   * Assign the DnD handle for the control
   * 
   * @param dndId
   *          integer number if DnD handle for the entire control.
   * 
   */
  public void setDragDropHandleControl(int dndId) {
    trace("setDragDropHandleControl _ DnD ID =  " + dndId); //$NON-NLS-1$
    dndControlId = dndId;
  }

  /**
   * Assign the DnD Handle for the image
   * 
   * @param dndId
   *          integer number if DnD handle from backend
   * 
   */
  public void setDragDropHandleImage(int dndId) {
    trace("setDragDropHandleImage _ DnD ID = " + dndId); //$NON-NLS-1$
    dndImageId = dndId;
  }

  /**
   * Set bounds of the component
   * 
   * @param x
   *          component x-coordinate
   * @param y
   *          component y-coordinate
   * @param width
   *          component width
   * @param height
   *          component height
   */
  public void setBounds(int x, int y, int width, int height) {
    trace2("setBounds [" + x + " ," + y + " ," + width + " ," + height + "]"); //$NON-NLS-1$
    super.setBounds(x, y, width, height);
  } // setBounds

  /**
   * Update the size of the image before laying out the component
   */
  public void doLayout() {
    // The image is scaled before the layout runs, so the scroll pane lays out the Jic at its new
    // scaled size.
    adjustSize();
    super.doLayout();
  }

  /**
   * Scales the image according to its stretch mode and the size of the
   * SapImage.
   */
  private void adjustSize() {
    // overall size of container
    Dimension containerSize = getSize();

    trace2("SapImage.adjustSize() adjusting size" //$NON-NLS-1$
        + " of the image component"); //$NON-NLS-1$
    trace2("                      SapImage size = " + containerSize); //$NON-NLS-1$

    // insets of the scroll pane
    int horizS = mScrollPane.getInsets().left + mScrollPane.getInsets().right;
    int vertS = mScrollPane.getInsets().top + mScrollPane.getInsets().bottom;

    // padding values around image
    int horizP = getInsets().left + getInsets().right + horizS;
    int vertP = getInsets().top + getInsets().bottom + vertS;

    // size to scale image to

    Dimension newScaledSize = new Dimension(1, 1);
    PersonasEnum_stretch sm = mJicImg.getStretchMode();
    // The switch goes by the ordinal of the stretch mode, so reordering the constants of
    // PersonasEnum_stretch changes which branch runs; ordinals 0 and 4 keep the original size, 1
    // fills the container, 2 fits and 3 fills while keeping the aspect ratio.
    switch (sm.ordinal()) {
      case 0:
      case 4:
        newScaledSize = mJicImg.getOriginalSize();
        break;
      case 1:
        newScaledSize.width = containerSize.width - horizP;
        newScaledSize.height = containerSize.height - vertP;
        break;
      case 2:
        // keep the aspect ratio, the whole image fits into the component
        int orgHeight = mJicImg.getOriginalSize().height;
        int orgWidth = mJicImg.getOriginalSize().width;
        // Comparing height/width ratios picks the limiting side; e.g. a 100x200 image in a 400x400
        // container has 2.0 > 1.0, so the height is used and the width becomes 100*400/200 = 200
        // minus the horizontal padding.
        if (((double) orgHeight / orgWidth) > ((double) containerSize.height / containerSize.width)) {
          // use all of available vertical space
          newScaledSize.width = (int) (((double) orgWidth * containerSize.height) / orgHeight) - horizP;
          newScaledSize.height = containerSize.height - vertP;
        } else {
          // use all of available horizontal space
          newScaledSize.width = containerSize.width - horizP;
          newScaledSize.height = (int) (((double) orgHeight * containerSize.width) / orgWidth) - vertP;
        }
        break;
      case 3:
        // keep the aspect ratio, the image fills the whole component
        orgHeight = mJicImg.getOriginalSize().height;
        orgWidth = mJicImg.getOriginalSize().width;
        // The comparison is the reverse of the fit case, so the image covers the whole container
        // and the overflowing side is left to the scroll pane.
        if (((double) orgHeight / orgWidth) < ((double) containerSize.height / containerSize.width)) {
          // use all of available vertical space
          newScaledSize.width = (int) (((double) orgWidth * containerSize.height) / orgHeight) - horizP;
          newScaledSize.height = containerSize.height - vertP;
        } else {
          // use all of available horizontal space
          newScaledSize.width = containerSize.width - horizP;
          newScaledSize.height = (int) (((double) orgHeight * containerSize.width) / orgWidth) - vertP;
        }
        break;
      default:
        break;
    }

    // if image was created successfully and s current size is not equal to new
    // size
    if (mJicImg.hasImage() && !newScaledSize.equals(mJicImg.getScaledSize())) {
      trace2("SapImage.adjustSize() <" + sm //$NON-NLS-1$
          + "> scale image to : (" + newScaledSize + ")"); //$NON-NLS-1$ //$NON-NLS-2$

      mJicImg.setScaledSize(newScaledSize);

      trace2("SapImage.adjustSize() finished scaling"); //$NON-NLS-1$
    }

  } // adjustSize

  class ContextListener extends SapContextMenuAdapter {
    SapImage cntl;

    public ContextListener(SapImage ctrl) {
      cntl = ctrl;
    }

    public void handleContextMenuSelected(FunctionCodeEvent evt) {
      cntl.fireContextMenuSelected(evt);
    }
  } // ContextListener

  private Vector<SapImageListener> m_SapImageListeners = new Vector<SapImageListener>();

  public synchronized void addSapImageListener(SapImageListener l) {
    m_SapImageListeners.addElement(l);
  } // addSapImageListener

  public synchronized void removeSapImageListener(SapImageListener l) {
    m_SapImageListeners.removeElement(l);
  } // removeSapImageListener

  public void fireImageEvent(MouseEvent e, boolean ignorePersonasScript, CLICKPOS what) {
    if (trace()) {
      trace("SapImage.fireImageEvent() " //$NON-NLS-1$
          + what + " <" //$NON-NLS-1$
          + e + "> "); //$NON-NLS-1$
    }
    // Only a modifier mask that is exactly META counts as a context click; META combined with any
    // other button or key is handled as a normal click.
    boolean isContext = e.getModifiersEx() == InputEvent.META_DOWN_MASK;

    // Personas check
    if (!ignorePersonasScript && !isContext && (e.getClickCount() == 1) && (getPersonasDelegate() != null)
        && (getPersonasDelegate().getOnClick() != null)
        && ((getPersonasDelegate().isEnabled() == null) || (getPersonasDelegate().isEnabled()))) {
      if (trace()) {
        trace("SapImage.fireImageEvent() Personas onClick: " //$NON-NLS-1$
            + getPersonasDelegate().getOnClick());
      }
      // For this event don't fire a classic mouse event.
      if (mPersonasService != null) {
        Object o = null;
        // The context carries "onClick" plus the CLICKPOS name and the coordinates; scriptCallback
        // parses this same format, so both must be changed together.
        Object[] context = new Object[] {
            // context is also available as returned from the callback,
            // extra context to distinguish different clicks;
            kPERSONASONCLICK + what.toString(), e.getX(), e.getY() };
        // With ALL each check matches and the later events overwrite o, so for ALL the
        // control-area event is the one that is fired.
        if (what.allOr(CLICKPOS.NORMAL)) {

          o = new GuiLocalPersonasOnClickEvent(mPersonasService.getBeanParentContainer(), getPersonasDelegate()
              .getOnClick(), mPersonasService.getPersonasId(), context);
        }
        if (what.allOr(CLICKPOS.PICTURE)) {
          o = new GuiLocalPersonasOnClickPictureEvent(mPersonasService.getBeanParentContainer(), getPersonasDelegate()
              .getOnClick(), mPersonasService.getPersonasId(), context, e.getX(), e.getY());
        }
        if (what.allOr(CLICKPOS.CONTROL)) {
          o = new GuiLocalPersonasOnClickControlAreaEvent(mPersonasService.getBeanParentContainer(),
              getPersonasDelegate().getOnClick(), mPersonasService.getPersonasId(), context, e.getX(), e.getY());
        }

        mPersonasService.firePersonasEvent((GuiInternalEventI) o);

      }
      // The early return keeps the classic events from firing next to the Personas script.
      return; // no modifiers are taken into account for personas
      // only a single mouse click
    } else {

      // Personas check end
      // META opens the context menu, every other click fires the click events
      switch (e.getModifiersEx()) {
        case InputEvent.META_DOWN_MASK:
          fireContextMenu(e);
          break;
        case InputEvent.BUTTON1_DOWN_MASK:
          if (what.allOr(CLICKPOS.PICTURE)) {
            fireImageClick(e);
          }
          if (what.allOr(CLICKPOS.NORMAL)) {
            fireMouseClick(e);
          }
          if (what.allOr(CLICKPOS.CONTROL)) {
            fireControlClick(e);
          }
          break;
        default:
          if (what.allOr(CLICKPOS.PICTURE)) {
            fireImageClick(e);
          }
          if (what.allOr(CLICKPOS.NORMAL)) {
            fireMouseClick(e);
          }
          if (what.allOr(CLICKPOS.CONTROL)) {
            fireControlClick(e);
          }

      } // switch
    }

  } // fireImageEvent

  /**
   * This method creates the event for firing clicking events on the Script side.
   * 
   * @param x
   * @param y
   * @param clickCount
   * @param popTrigger
   * @return MouseEvent
   */
  private MouseEvent createMouseEvent(int x, int y, int clickCount, boolean popTrigger) {

    MouseEvent event = new MouseEvent(mJicImg, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
        InputEvent.BUTTON1_DOWN_MASK, x, y, clickCount, popTrigger);
    return event;
  } // createMouseEvent

  protected void fireMouseClick(MouseEvent evt) {
    Vector<SapImageListener> l;
    synchronized (this) {
      // The listener list is copied under the lock, so listeners can add or remove themselves
      // while the event is handed out without breaking the loop.
      Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
      l = l1;
    }
    // An even click count counts as a double click, so a third click is single again and a fourth
    // is double.
    if ((evt.getClickCount() % 2) == 0) {
      trace("fire double click event on mouse click at " //$NON-NLS-1$ 
          + evt.getX() + "," + evt.getY()); //$NON-NLS-1$
      for (int i = 0; i < l.size(); i++) {
        l.elementAt(i).handleDblClick(evt);
      }
    } else {
      trace("fire mouse event on mouse click at " //$NON-NLS-1$ 
          + evt.getX() + "," //$NON-NLS-1$ 
          + evt.getY());
      for (int i = 0; i < l.size(); i++) {
        l.elementAt(i).handleMouseClick(evt);
      }
    }

  } // fireMouseClick

  protected void fireControlClick(MouseEvent evt) {
    Vector<SapImageListener> l;
    synchronized (this) {
      Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
      l = l1;
    }
    // return the position of the mouseClick on screen
    Point xy = new Point(evt.getX(), evt.getY());
    // Control clicks report screen coordinates, not coordinates in the component.
    SwingUtilities.convertPointToScreen(xy, mJicImg);

    if ((evt.getClickCount() % 2) == 0) {
      trace("fire control double click event on mouse click at " //$NON-NLS-1$ 
          + evt.getX() + "," + evt.getY()); //$NON-NLS-1$
      trace("        with global x-y position on screen " + xy); //$NON-NLS-1$ 
      for (int i = 0; i < l.size(); i++) {
        l.elementAt(i).controlDblClick(new ImageEvent(xy, this));
      }
    } else {
      trace("fire control click event on mouse click at " //$NON-NLS-1$ 
          + evt.getX() + "," + evt.getY()); //$NON-NLS-1$
      trace("        with global x-y position on screen " + xy); //$NON-NLS-1$ 
      for (int i = 0; i < l.size(); i++) {
        l.elementAt(i).controlClick(new ImageEvent(xy, this));
      }
    }

  } // fireControlClick

  protected void fireContextMenu(MouseEvent evt) {
    contextPositionX = evt.getX();
    contextPositionY = evt.getY();
    Vector<SapImageListener> l;
    synchronized (this) {
      Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
      l = l1;
    }

    trace("fire context menu event on " //$NON-NLS-1$
        + "'META'" //$NON-NLS-1$ 
        + "-mouse click at " //$NON-NLS-1$
        + evt.getX() + "," + evt.getY()); //$NON-NLS-1$
    for (int i = 0; i < l.size(); i++) {
      l.elementAt(i).handleContextMenu(evt);
    }

  } // fireContextMenu

  protected void fireContextMenuSelected(FunctionCodeEvent evt) {
    Vector<SapImageListener> l;
    synchronized (this) {
      Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
      l = l1;
    }
    trace("fire context menu selected " + evt); //$NON-NLS-1$
    for (int i = 0; i < l.size(); i++) {
      l.elementAt(i).handleContextMenuSelected(evt);
    }

  } // fireContextMenuSelected

  protected void fireImageClick(MouseEvent evt) {
    Vector<SapImageListener> l;
    synchronized (this) {
      Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
      l = l1;
    }
    Point imgpos;

    // computeImagePoint throws when the click is outside the drawn image; such clicks then give no
    // image event.
    try {
      imgpos = computeImagePoint(evt.getPoint());
    } catch (Exception e) {
      // mouse click is not on the image, no need to create an event for it.
      return;

    }

    if ((evt.getClickCount() % 2) == 0) {
      trace("fire IMG double click event on mouse click at " //$NON-NLS-1$ 
          + evt.getX() + "," + evt.getY()); //$NON-NLS-1$
      trace("                coordinates relative to image=" + imgpos); //$NON-NLS-1$
      for (int i = 0; i < l.size(); i++) {
        l.elementAt(i).handleImageDblClick(new ImageEvent(imgpos, this));

      }
    } else {
      trace("fire IMG single click event on mouse click at " //$NON-NLS-1$
          + evt.getX() + "," + evt.getY()); //$NON-NLS-1$
      trace("                coordinates relative to image=" + imgpos); //$NON-NLS-1$
      for (int i = 0; i < l.size(); i++) {
        l.elementAt(i).handleImageClick(new ImageEvent(imgpos, this));
      }
    }
  } // fireImageClick

  /*
   * @param orig point which is checked
   * 
   * @return true if the point lies on the drawn image
   */
  private synchronized boolean isImagePoint(Point orig) {
    // x-y position of upper-left corner of image
    int dx = mJicImg.getDrawPosition().x;
    int dy = mJicImg.getDrawPosition().y;
    // scaled size of image
    Dimension ds = mJicImg.getScaledSize();

    // only compute relative coord if in image boundaries
    if (orig.x < dx || orig.y < dy) {
      return false;
    } else if (orig.x - dx > ds.width || orig.y - dy > ds.height) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Compute the relative position of a given point on the image itself.
   * 
   * @param orig
   *          point for which the method should compute position on image
   * 
   * @return Point - The point on the image
   * @throws Exception
   *           if the point is not on the image
   */
  private synchronized Point computeImagePoint(Point orig) throws Exception {
    // x-y position of upper-left corner of image
    int dx = mJicImg.getDrawPosition().x;
    int dy = mJicImg.getDrawPosition().y;
    // scaled size of image
    Dimension ds = mJicImg.getScaledSize();
    // original size of image
    Dimension os = mJicImg.getOriginalSize();

    // only compute relative coord if in image boundaries
    Point to_ret = new Point(orig.x - dx, orig.y - dy);
    trace2("SapImage.computeImagePoint() " + "computed point relative to (the original sized) image " + to_ret); //$NON-NLS-1$ //$NON-NLS-2$

    if (to_ret.x < 0 || to_ret.y < 0) {
      trace2("SapImage.computeImagePoint() " + "point on image calculated has negative value"); //$NON-NLS-1$ //$NON-NLS-2$
      throw new Exception("point on image calculated has negative value");
    }
    // The bounds are inclusive, so a point exactly at the scaled width or height still counts as
    // on the image, as in isImagePoint.
    if (to_ret.x > ds.width || to_ret.y > ds.height) {
      trace2("SapImage.computeImagePoint() " //$NON-NLS-1$
          + "point on image calculated is larger than actual image"); //$NON-NLS-1$
      throw new Exception("point on image calculated is larger than actual image");
    }
    PersonasEnum_stretch sm = mJicImg.getStretchMode();
    switch (sm.ordinal()) {
      case 0:
      case 4:
        break;
      case 1:
      case 2:
      case 3:
        // local bitmap is still at original size (ie. normal) so scale up to it.
        // work out % change from current scale to original scale
        to_ret.x = (int) ((double) to_ret.x * ((double) os.width / (double) ds.width));
        to_ret.y = (int) ((double) to_ret.y * ((double) os.height / (double) ds.height));
        trace2("SapImage.computeImagePoint() " + "image stretched " + "-> point relative to the original " //$NON-NLS-1$ //$NON-NLS-2$
            + "size of the image = " //$NON-NLS-1$
            + to_ret.x + "," + to_ret.y); //$NON-NLS-1$
        break;
      default:
        trace2("SapImage.computeImagePoint() strechmode <" + sm + "> not specified");

        // A stretch mode outside the known ordinals gives null here; fireImageClick and
        // getDragSourcePropertyBag then fail on the null point and drop the click or the image
        // coordinates.
        return null;
    }

    return to_ret;
  }

  private synchronized Point computeControlPoint(Point orig) {
    // x-y position of upper-left corner of image
    int dx = mJicImg.getDrawPosition().x;
    int dy = mJicImg.getDrawPosition().y;
    // scaled size of image
    Dimension ds = mJicImg.getScaledSize();
    // original size of image
    Dimension os = mJicImg.getOriginalSize();

    Point to_ret = new Point(orig.x, orig.y);
    trace2("SapImage.computeControlPoint() " + "computed point relative to (the original sized) image " + to_ret); //$NON-NLS-1$ //$NON-NLS-2$
    PersonasEnum_stretch sm = mJicImg.getStretchMode();
    switch (sm.ordinal()) {
      case 0:
      case 4:
        to_ret = new Point(to_ret.x + dx, to_ret.y + dy);
        return to_ret;
      case 1:
      case 2:
      case 3:
        // convert from the original image size to the scaled size
        to_ret.x = (int) ((double) to_ret.x / ((double) os.width / (double) ds.width));
        to_ret.y = (int) ((double) to_ret.y / ((double) os.height / (double) ds.height));
        trace2("SapImage.computeControlPoint() " + "image stretched " + "-> point relative to the original " //$NON-NLS-1$ //$NON-NLS-2$
            + "size of the image = " //$NON-NLS-1$
            + to_ret.x + "," + to_ret.y); //$NON-NLS-1$
        to_ret = new Point(to_ret.x + dx, to_ret.y + dy);
        return to_ret;

      default:
        trace2("SapImage.computeControlPoint() strechmode <" + sm + "> not specified");

        // Callers use the result directly, so a null returned here leads to a failure in the click
        // runnable.
        return null;
    }

  }

  /**
   * Method to get a specific handle based upon a point within a component tree.
   * 
   * @param position
   *          Point in component tree where event occurs (x and y coordinates)
   * 
   * @return Handle value for the component associated with the event.
   */
  public int getHandle(Point position) {
    // Drag and drop on the drawn image uses the image handle; anywhere else on the component uses
    // the control handle.
    if (isImagePoint(position)) {
      return dndImageId;
    } else {
      return dndControlId;
    }

  } // getHandle()

  /**
   * Method to get a property bag for drag source.
   * 
   * @param position
   *          position of the drag source
   * 
   * @return Hashtable containing properties for the drag source
   */
  public Hashtable<String, String> getDragSourcePropertyBag(Point position) {

    Hashtable<String, String> bag = new Hashtable<String, String>();
    bag.put("ControlPosX", position.x + "");
    bag.put("ControlPosY", position.y + "");
    try {
      // image point
      Point imgcoord = computeImagePoint(position);
      bag.put("ImagePosX", imgcoord.x + "");
      bag.put("ImagePosY", imgcoord.y + "");
    } catch (Exception e) {
      trace("SapImage.getDargSourcePropertyBag position (" //$NON-NLS-1$
          + position.x + ", " + position.y + ") is not on image"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    return bag;
  } // getDragSourcePropertyBag

  /**
   * Method to get a property bag for drop target.
   * 
   * @param position
   *          position of the drop target
   * 
   * @return Hashtable containing properties for drop target
   */
  public Hashtable<String, String> getDropTargetPropertyBag(Point position) {

    return getDragSourcePropertyBag(position);

  } // getDropTargetPropertyBag

  public void dragExit() {
  }

  public GuiCollectionI dumpState(String part) {
    // Needs a gui service; after destroy this call fails.
    GuiControlStateI state = guiService.createControlState();
    try {

      state.addEntry("GPR", "DisplayMode", new Object[] { getDisplayMode() }); //$NON-NLS-1$
      state.addEntry("GPR", "Icon", new Object[] { getIcon() }); //$NON-NLS-1$
      state.addEntry("GPR", "Url", new Object[] { getUrl() }); //$NON-NLS-1$

    } catch (Exception ex) {
      T.raceError(
          "SapGrid.dumpState(): " + ex); //$NON-NLS-1$
      ex.printStackTrace();
    }
    return state.getState();
  } // dumpState

  @Override
  public final void setToolTipText(String text) {
    // The tooltip is set on the Jic too, since the Jic covers the panel and would otherwise show
    // no tooltip.
    super.setToolTipText(text);
    mJicImg.setToolTipText(text);
  }

  public void SetToolTip(String tooltip) {

    setToolTipText(tooltip);
  }

  @Override
  public String getToolTipText() {
    String tt = super.getToolTipText();
    // A null tooltip stays null even if alt text is set; an empty tooltip is replaced by the alt
    // text, otherwise the two are joined as "tooltip - alt".
    if ((tt != null) && (getAltText().length() != 0)) {
      // if tooltip + alt-text both not empty = "tt - alt-text";
      if (tt.length() > 0) { // != ""
        tt += " - " + getAltText();
      } else {
        tt = getAltText();
      }
    }
    return tt;
  }

  @Override
  public boolean getFocusTraversalKeysEnabled() {
    boolean acceptFocus = super.isFocusable();
    // Accessibility mode or holding the focus turns on focus traversal keys even for a component
    // that is not focusable.
    if ((AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus()) || this.isFocusOwner()) {
      acceptFocus = true;
    }
    return acceptFocus;
  }

  /**
   * Override the getAccessibleContext() method of JPanel (and Component)
   * 
   * @return The associated AccessibleContext object
   */
  @Override
  public AccessibleContext getAccessibleContext() {
    // The accessible context is created lazily and then reused.
    if (accessibleContext == null) {
      accessibleContext = new AccessibleSAPImage();
    }
    return accessibleContext;
  }

  // override
  protected AccSAPComponentKey getAccSAPComponentKey() {
    return AccSAPComponentKey.ROLE_IMAGE;
  } // getAccSAPComponentKey

  @SuppressWarnings("serial")
  protected class AccessibleSAPImage extends AccessibleJPanel {

    /**
     * Override the getAccessibleName() method
     * 
     * @return the accessibleName String of the context (of the super class)
     */
    @Override
    public String getAccessibleName() {
      String retVal = super.getAccessibleName();
      String accName = getAccSAPComponentKey().getLanguageAccName();
      retVal = AccSAPUtils.concatenate(retVal, accName);
      if (T.race("ACCNAME")) {
        T.race("ACCNAME", getClass().getName() + ": " //$NON-NLS-1$
            + retVal);
      }
      return retVal;
    } // getAccessibleName

    /**
     * Override the getAccessibleDescription() method
     * 
     * @return the accessibleDescription String of the context (if set)
     */
    @Override
    public String getAccessibleDescription() {
      String retVal = super.getAccessibleDescription();
      String accDesc = getAccSAPComponentKey().getLanguageAccDescription();
      // A language description that is not empty replaces the inherited one; otherwise the
      // inherited one stays.
      if ((accDesc != null) && ((accDesc.isEmpty()) == false)) {
        retVal = accDesc;
      }
      if (T.race("ACCDESC")) {
        T.race("ACCDESC", getClass().getName() + ": " //$NON-NLS-1$
            + retVal);
      }
      return retVal;
    } // getAccessibleDescription

  } // class AccessibleSAPImage

  /**
   * Get Personas delegate.
   */
  public PersonasGuiPictureI getPersonasDelegate() {
    return mPersonasDelegate;
  }

  /**
   * Set Personas delegate.
   */
  public void setPersonasDelegate(PersonasBasicComponentI delegate) {
    if (T.race(TRACE_PERSONAS)) {
      trace(TRACE_PERSONAS, "SapImage.setPersonasDelegate() " + delegate);
    }
    // A delegate of another type is stored as null, which switches off all Personas handling for
    // this image.
    mPersonasDelegate = delegate instanceof PersonasGuiPictureI ? (PersonasGuiPictureI) delegate : null;
  }

  public void setPersonasService(GuiPersonasI service) {
    mPersonasService = service;
    trace("SapImage.setPersonasService()"); //$NON-NLS-1$

  } // setPersonasService

  boolean isPersonasActive() {
    if (mPersonasService == null) {
      return false;
    }
    return mPersonasService.isPersonasActive();
  } // isPersonasActive

  /**
   * Callback for personas events coming from Client/backend
   * 
   * @param context,
   *          is array of 3 Objects: [0] what event was triggered [1] if
   *          available x-coord on backend [2] if available y-coord on backend
   * 
   * @param stopEvent,
   *          "true" if the click must not be executed
   */
  public void scriptCallback(Object context, String stopEvent) {
    Object[] contextArr = (Object[]) context;
    String conetxtStr = String.valueOf(contextArr[0]);
    if (conetxtStr.startsWith(kPERSONASONCLICK)) {
      // A stopEvent of "true" in any letter case suppresses the click; null or any other text lets
      // it run.
      if (Boolean.valueOf(stopEvent).booleanValue() != true) {
        if (T.race("SCRIPT")) {
          T.race("SCRIPT", "SapImage.scriptCallback() called");
        }
        if (T.race(TRACE_PERSONAS)) {
          trace(TRACE_PERSONAS, "SapImage.scriptCallback() " //$NON-NLS-1$
              + "called <" //$NON-NLS-1$
              + conetxtStr + ">"); //$NON-NLS-1$
        }
        // what
        String what = conetxtStr.substring(kPERSONASONCLICK.length());
        // The suffix must be the exact name of a CLICKPOS constant; valueOf throws for an unknown
        // name and never returns null.
        CLICKPOS cp = CLICKPOS.valueOf(what);
        if (cp == null) {
          T.raceError("SapImage.scriptCallback() click type undefined <" // $NON-NLS-1$
              + what + ">");
        } else {
          int x = (Integer) contextArr[1];
          int y = (Integer) contextArr[2];
          if (cp.allOr(CLICKPOS.NORMAL)) {
            // Only the mouse click is replayed here, as the control and picture clicks follow
            // below; clickPersonas does not start the Personas script again.
            postAWTwait(new Runnable() {
              public void run() {
                clickPersonas();
              }
            });
          }
          if (cp.allOr(CLICKPOS.CONTROL)) {
            clickControlAreaImpl(x, y, true); // no recursion should occur;
            // further disabling of Personas
            // cannot be called from this stack
          }
          if (cp.allOr(CLICKPOS.PICTURE)) {
            // The stored position is already a control position, so it is not converted again.
            postAWTwait(new Runnable() {
              public void run() {
                clickPictureAreaPersonas(x, y);
              }
            });
          }

        } // if (cp == null) else
      } // if (!stopEvent)
    } // if

  } // scriptCallback

  public boolean isChangeable() {
    return mPersonasChangeable;

  } // isChangeable

  public void setChangeable(boolean _enabled) {
    mPersonasChangeable = _enabled;

  } // setChangeable

  /**
   * @return PersonasEnum_stretch null not specified or PersonasEnum_stretch.all
   *         cases valid
   */
  public PersonasEnum_stretch getStretch() {
    PersonasEnum_stretch stretch = null;
    if (mPersonasDelegate != null) {
      stretch = mPersonasDelegate.getStretch();
    }
    if (trace2()) {
      trace2("SapImage.getStretch() " + ": <" //$NON-NLS-1$
          + stretch + ">"); //$NON-NLS-1$
    }
    return stretch;
  } // getStretch

  /**
   * @return PersonasEnum_verticalAlign current Alignment
   */
  public Object getVerticalAlign() {
    return mJicImg.getVAlign();
  }

  public Object getHorizontalAlign() {
    return mJicImg.getHAlign();
  }

  public void setHorizontalAlign(Object _horizontalAlign) {
    mJicImg.setHAlign((PersonasEnum_horizontalAlign) _horizontalAlign);
  } // setHorizontalAlign

  public void setVerticalAlign(Object _verticalAlign) {
    mJicImg.setVAlign((PersonasEnum_verticalAlign) _verticalAlign);
  } // setVerticalAlign

  public boolean isScroll() {
    return mPersonasScroll;
  }

  public void setScroll(boolean _scroll) {
    if (T.race(TRACE_PERSONAS)) {
      trace(TRACE_PERSONAS, "SapImage.setScroll(<" //$NON-NLS-1$
          + _scroll + ">)"); //$NON-NLS-1$
    }
    // Scrollbars are shown only when scrolling is wanted, a Personas delegate exists and the image
    // is not stretched; stretched images always fill the viewport.
    boolean scrolPolicy = false;
    mPersonasScroll = _scroll;
    // scrollbars only for an unstretched image with a Personas delegate
    if (mPersonasScroll && (getPersonasDelegate() != null)
        && ((getStretch() == null) || (getStretch() == PersonasEnum_stretch.NONE))) {
      scrolPolicy = true;
    } // if

    setScrollBarPolicy(scrolPolicy);

  } // setScroll

  /**
   * mScrollBarPolicy keeps the last setting so isScrollBarPolicy can report it.
   */
  private void setScrollBarPolicy(boolean scroll) {
    mScrollBarPolicy = scroll;

    if (scroll) {
      mScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    } else {
      mScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    } // if ..else
  } // setScrollBarPolicy

  public boolean isScrollBarPolicy() {
    return mScrollBarPolicy;
  } // isScrollBarPolicy

  /**
   * Method to perfome click event for Personas
   */
  public void clickPersonas() {
    if (T.race(TRACE_PERSONAS)) {
      trace(TRACE_PERSONAS, "SapImage.clickPersonas()");
    }
    fireImageEvent(createMouseEvent(0, 0, 1, false), true, CLICKPOS.NORMAL);

  } // clickPersonas

  /**
   * Method to perfome clickPictureArea event for Personas
   */
  public void clickPictureAreaPersonas(int x, int y) {
    if (T.race(TRACE_PERSONAS)) {
      trace(TRACE_PERSONAS, "SapImage.clickPictureAreaPersonas(" + x + "/" + y + ")");
    }
    fireImageEvent(createMouseEvent(x, y, 1, false), true, CLICKPOS.PICTURE);

  } // clickPictureAreaPersonas

  /**
   * Method to perfome clickControlArea event for Personas
   */
  public void clickControlAreaPersonas(int x, int y) {
    if (T.race(TRACE_PERSONAS)) {
      trace(TRACE_PERSONAS, "SapImage.clickControlAreaPersonas(" + x + "/" + y + ")");
    }
    fireImageEvent(createMouseEvent(x, y, 1, false), true, CLICKPOS.CONTROL);

  } // clickControlAreaPersonas

  /**
   * Runs the runnable on the event dispatch thread and waits until it is
   * done; runs it directly when already on the dispatch thread.
   */
  protected void postAWTwait(Runnable runnable) {
    // in case we are already in the Dispatch thread we have to do it directly
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
    } else {
      try {
        // we are not in the event dispatch thread ,
        // so must post in the eventqueue
        SwingUtilities.invokeAndWait(runnable);
      } catch (InterruptedException e) {
        T.raceError("SapTree.postAWTwait()", e);
      } catch (InvocationTargetException e) {
        T.raceError("SapTree.postAWTwait()", e);
      }
    }
  }

  /**
   * Not used here
   * 
   * @return
   */
  public GuiExternalEvent firePersonasValueChanges() {
    return null;
  }

  public String getPersonasTooltip() {
    return getToolTipText();
  }

  /**
   * Method that can be used to get the label associated with this component. An
   * associated label is sometimes used for automation tools that need to
   * identify a component. This method should return a string or null of no label
   * is associated.
   * 
   * @return String label associated with this component (or null).
   */
  public String getAssociatedLabel() {
    return null;
  }

  /**
   * Method to set the service used to access functionality that will need to
   * look up runtime information.
   * 
   * @param service
   *          Service for runtime access to application via interface
   */
  public void setGuiHostComponentService(GuiHostComponentServiceI service) {
    mGuiHostComponentService = service;
  } // setGuiHostComponentService

  /**
   * Method to get the service used to access functionality that will need to
   * look up runtime information.
   * 
   * @return Service for runtime access to application via interface
   */
  public GuiHostComponentServiceI getGuiHostComponentService() {
    return mGuiHostComponentService;
  } // getGuiHostComponentService

  /**
   * Shortcut to always access the current PersonasManager from the host
   * component service
   */
  private PersonasManager getPersonasManager() {
    if (getGuiHostComponentService() != null) {
      return getGuiHostComponentService().getPersonasManager();
    } else {
      return null;
    }
  } // getPersonasManager

  public boolean isPersonasVisible() {
    // Without a host service Personas counts as visible.
    return mGuiHostComponentService != null ? mGuiHostComponentService.isPersonasVisible() : true;
  }

}
