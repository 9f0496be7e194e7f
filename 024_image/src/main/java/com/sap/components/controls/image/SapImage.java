package com.sap.components.controls.image;

import com.sap.componentServices.accessibility.AccSAPControlContextDispatcherFactory;
import com.sap.componentServices.contextMenu.SapContextMenuAdapter;
import com.sap.componentServices.contextMenu.SapContextMenuFactory;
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
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractAccessibilityManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.notification.Notify;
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
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Swing image control that shows a picture from a URL, the DataProvider or the icon pool, maps
 * clicks between control and image coordinates, and switches between its own display mode and the
 * Personas stretch, align and scroll settings.
 */
public class SapImage
        extends JPanel
        implements GuiServiceUserI, GuiScriptServiceUserI,
        GuiDataSubscribeI,
        GuiDumpStateI,
        GuiPersonasUserI, GuiPersonasDelegateI,
        PersonasScriptCallbackI,
        PersonasResourceConsumerI<Image>,
        GuiHostComponentServiceConsumerI {
    public final static String TRACE_KEY = "PICT";
    public final static String TRACE_KEY2 = "PICT2";
    public final static String TRACE_PERSONAS = "PICTPERSONAS";
    private static final String kPERSONASONCLICK = "onClick";

    public String getVer() {
        return "1.0-46C";
    }

    static final int CONTEXT_DEFAULT_X = 0;
    static final int CONTEXT_DEFAULT_Y = 0;
    public static final int PAINT_3D_BORDER = 1;
    public static final int NO_3D_BORDER = 0;
    GuiServiceI guiService;
    private GuiScriptServiceI mScriptService;
    private GuiPersonasI mPersonasService;
    private PersonasGuiPictureI mPersonasDelegate;
    private boolean mPersonasScroll;
    private boolean mPersonasChangeable;
    private GuiHostComponentServiceI mGuiHostComponentService;
    private boolean mScrollBarPolicy;


    private enum CLICKPOS {
        ALL, NORMAL, PICTURE, CONTROL;
        /**
         * ALL matches every position; any other value matches only itself.
         */
        boolean allOr(CLICKPOS other) {
            return this == ALL || this == other;
        }
    }

    private SapContextMenuI mContextMenu = null;
    int contextPositionX = CONTEXT_DEFAULT_X;
    int contextPositionY = CONTEXT_DEFAULT_Y;
    private int dndImageId = 0;
    private int dndControlId = 0;

    private String mIcon = "";
    private String mUrl = "";
    private String mAltText = "";

    private Jic mJicImg;
    private JScrollPane mScrollPane;
    private int mDisplayModeOrg = -1;             // used to restore settings after personas
    private Image mOrigImage;

    /**
     * Instance counter
     */
    static int kIMGanz = 0;
    /**
     * Instance number (== instance counter at this instance creation time)
     */
    int kIMGNUM;

    public SapImage() {
        // The counter is static and not synchronized; the number is used only to tag trace output.
        kIMGNUM = kIMGanz++;
        mScrollPane = new JScrollPane();
        setLayout(new BorderLayout());

        mJicImg = new Jic(this);

        mScrollPane.setOpaque(false);
        mScrollPane.getViewport().setOpaque(false);
        mJicImg.setOpaque(false);

        mJicImg.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                fireImageEvent(e, false, CLICKPOS.ALL);
            }
        });
        mScrollPane.getViewport().add(mJicImg);
        add(mScrollPane, BorderLayout.CENTER);
        mScrollPane.setBorder(null);

        set3DBorder(NO_3D_BORDER);

        //register a dummy input map for the focused state
        InputMap dummyMap = new InputMap();
        // A keystroke that is hard to type keeps this WHEN_FOCUSED map non-empty; the map replaces
        // the one inherited for the focused state.
        dummyMap.put(KeyStroke.getKeyStroke("shift ctrl alt BACK_SLASH"), "dummyEntry");
        setInputMap(JComponent.WHEN_FOCUSED, dummyMap);
    }


    /**
     * Release instance specific data.
     */
    public void destroy() {
        guiService = null;
        mOrigImage = null;
    }

    /**
     * Sets a GuiService that can be used to register services which can be used to route events to the backend
     */
    public void setGuiService(GuiServiceI guiS) {
        guiService = guiS;
        trace("setGuiService");
        // Registration happens right away, so guiS must not be null.
        guiService.registerForDragDropService(this);
    }

    /**
     * Lock events callback.(Not implemented in this component)
     */
    public void lockEvents() {
    }

    /**
     * Unlock events callback.(Not implemented in this component)
     */
    public void unlockEvents() {
    }

    /**
     * Request focus callback.(Not implemented in this component)
     */
    public void requestBeanFocus() {
    }

    /**
     * Set system callback.(Not implemented in this component)
     */
    public void setSystem(String system) {
    }

    /**
     * Set client callback.(Not implemented in this component)
     */
    public void setClient(String client) {
    }

    /**
     * Set Theme callback.(Not implemented in this component)
     */
    public void setTheme(String theme) {
    }

    /**
     * EndComponentUpdate statemachine callback.(Not implemented in this component)
     */
    public void endComponentUpdate() {
    }

    /**
     * SetupComponent statemachine callback.
     */
    public void setupComponentImpl() {
        PersonasGuiPictureI persDel = getPersonasDelegate();
        trace("SapImage.setupComponent()");
        // With Personas inactive or no picture delegate, the saved pre-Personas state is restored
        // once; mDisplayModeOrg == -1 marks that nothing is saved.
        if (!isPersonasActive() || persDel == null) {
            //personas STOP event occurred
            if (mDisplayModeOrg != -1) {
                //restore the settings from before personas
                setDisplayModeImpl(mDisplayModeOrg);
                mDisplayModeOrg = -1;
                // The image is restored with an empty URL string, so getUrl afterwards returns ""
                // unless a delegate URL is set.
                setImage(mOrigImage, "", false, false);
                mOrigImage = null;
                setScrollBarPolicy(true);
                setChangeable(true);
            }
            return;
        }
        else {
            //Personas PLAY event occurred
            trace2("SapImage.setupComponentImpl() Personas bounds:" + persDel.getTop() + "/" + persDel.getLeft() + "  " + persDel.getWidth() + "/" + persDel.getHeight());
            // The original mode and image are captured only on the first PLAY, so later setups do
            // not overwrite them with Personas-modified values.
            if (mDisplayModeOrg == -1) {
                //init
                mDisplayModeOrg = getDisplayModeAuto();
                mOrigImage = mJicImg.getImage();
            }

            //activate new personas data
            if (getStretch() != null) {
                PersonasEnum_stretch sm = getStretch();
                if (sm != null && sm != mJicImg.getStretchMode()) {
                    mJicImg.setStretchMode(sm);
                    mJicImg.revalidate();
                }
            }

            PersonasEnum_horizontalAlign halign = persDel.getHorizontalAlign();
            setHorizontalAlign(halign);

            PersonasEnum_verticalAlign valign = persDel.getVerticalAlign();
            setVerticalAlign(valign);

            // Scrolling defaults to on when the delegate leaves it unset (null).
            boolean scroll = true;
            if (persDel.isScroll() != null) {
                scroll = persDel.isScroll().booleanValue();
            }
            setScroll(scroll);

            String url = persDel.getUrl();
            if (url != null) {
                setUrl(url);
            }

            String tt = persDel.getTooltip();
            if (tt != null) {
                setToolTipText(tt);
            }
        }

    }


    /**
     * Returns the bean identifier, as needed for personas.
     *
     * @return the bean identifier
     */
    public String getBeanSubtype() {
        return WrapperInfo.getBeanSubtype(((Object) this).getClass());
    }

    /**
     * debug trace output for errors
     * add instance number to output string
     */
    void traceError(String output, Throwable t) {
        T.raceError((kIMGNUM + " ") + output, t);
    }

    /**
     * debug trace output to category PICT
     * add instance number to output string
     */
    void trace(String output) {
        if (T.race(TRACE_KEY)) {
            T.race(TRACE_KEY, kIMGNUM + " " + output);
        }
    }

    /**
     * debug trace output to category
     * add instance number to output string
     */
    void trace(String key, String output) {
        if (T.race(key)) {
            T.race(key, kIMGNUM + " " + output);
        }
    }

    boolean trace() {
        return T.race(TRACE_KEY);
    }

    /**
     * debug trace output to category PICT2
     * add instance number to output string
     */
    void trace2(String output) {
        if (T.race(TRACE_KEY2)) {
            T.race(TRACE_KEY2, kIMGNUM + " " + output);
        }
    }

    boolean trace2() {
        return T.race(TRACE_KEY2);
    }


    //
    // Scriptable implementation
    //
    /**
     * implementation of the GuiScriptServiceUserI
     *
     * @param guiScriptService set the guiScriptService for this control
     */
    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        this.mScriptService = guiScriptService;
    }

    /**
     * implementation of the GuiScriptServiceUserI
     */
    public GuiScriptServiceI getGuiScriptService() {
        return mScriptService;
    }

    /**
     * Fire the api valueChanged event; no event is created by this control
     *
     * @return always null
     */
    public GuiScriptEventI fireValueChanges() {
        return null;
    }



    /**
     * Returns the current display mode
     *
     * @return mode as a short String describing the mode ("Stretch", .. )
     */
    public String getDisplayMode() {
        DISPLAYMODE dm = DISPLAYMODE.getMode(getDisplayModeAuto());
        if (dm == null) {
            return "";
        }
        return dm.toString();
    }

    /**
     * @return String defining the icon-name that is currently used by the image component
     */
    public String getIcon() {
        return mIcon;
    }

    /**
     * @return String defining the url that is currently used by the image component
     */
    public String getUrl() {
        String retUrl = mUrl;
        PersonasGuiPictureI persDel = getPersonasDelegate();
        if (persDel != null && persDel.getUrl() != null) {
            //use personas url if active - if not used url from designtime
            retUrl = persDel.getUrl();
        }
        return retUrl;
    }

    /**
     * Set URL
     *
     * @param strUrl e.g. could be "file:c:/temp/images/im.gif"
     */
    public void setUrl(String strUrl) {
        if (T.race(TRACE_PERSONAS)) {
            trace(TRACE_PERSONAS, "SapImage.setUrl() <" + strUrl + ">");
        }

        // When a PersonasManager exists, the load goes through it and the image arrives later via
        // setPersonasResourceCallback, tagged with PERS_PICTURCOOKIE.
        if (getPersonasManager() != null) {
            if (T.race(TRACE_PERSONAS)) {
                trace(TRACE_PERSONAS, "SapImage.setUrl() call PersonasManager.loadImage(...)");
            }
            getPersonasManager().loadImage(strUrl, this, PERS_PICTURCOOKIE);
        }
        else {
            loadImage(strUrl, false, false);
        }
    }

    private static final String PERS_PICTURCOOKIE = "PERS_PICTURCOOKIE";

    public void setPersonasResourceCallback(String url, Image resource, Object cookie) {
        if (T.race(TRACE_PERSONAS)) {
            trace(TRACE_PERSONAS, "SapImage.setPersonasResourceCallback() url: <" + url + ">");
        }
        // Callbacks carrying any other cookie are ignored.
        if (PERS_PICTURCOOKIE.equals(cookie)) {
            setImage(resource, url, false, false);
        }
    }

    /**
     * Simulates a single mouse click on the image.
     */
    public void click() {
        clickImpl(false);
    }


    private void clickImpl(final boolean ignorePersonasScript) {
        trace("SapImage.clickImpl(<" + ignorePersonasScript + ">) single click event");
        postAWTwait(new Runnable() {
            public void run() {
                fireImageEvent(createMouseEvent(CONTEXT_DEFAULT_X, CONTEXT_DEFAULT_Y, 1, false), ignorePersonasScript, CLICKPOS.NORMAL);
            }
        });
    }

    /**
     * Simulates a double click on the image.
     */
    public void doubleClick() {
        trace("fire double click event");
        postAWTwait(new Runnable() {
            public void run() {
                fireImageEvent(createMouseEvent(CONTEXT_DEFAULT_X, CONTEXT_DEFAULT_Y, 2, false), false, CLICKPOS.NORMAL);
            }
        });
    }

    /**
     * Simulates a single mouse click on the image at the position x-y
     */
    public void clickPictureArea(int x, int y) {
        clickPictureAreaImpl(x, y, false);
    }

    private void clickPictureAreaImpl(final int x, final int y, final boolean ignorePersonasScript) {
        postAWTwait(new Runnable() {
            public void run() {
                Point drawPos = new Point(x, y);
                // The one-pixel nudge for positive coordinates offsets the truncation when the
                // point is scaled back in computeControlPoint and again in computeImagePoint, so
                // the event lands on the requested image pixel rather than the one before it.
                if (x > 0) {
                    drawPos.translate(1, 0);
                }
                if (y > 0) {
                    drawPos.translate(0, 1);
                }

                drawPos = computeControlPoint(drawPos);
                fireImageEvent(createMouseEvent(drawPos.x, drawPos.y, 1, false), ignorePersonasScript, CLICKPOS.PICTURE);
            }
        });
    }

    /**
     * Simulates a double click on the image at the position x-y
     */
    public void doubleClickPictureArea(final int x, final int y) {
        postAWTwait(new Runnable() {
            public void run() {
                Point drawPos = new Point(x, y);
                if (x > 0) {
                    drawPos.translate(1, 0);
                }
                if (y > 0) {
                    drawPos.translate(0, 1);
                }

                drawPos = computeControlPoint(drawPos);
                fireImageEvent(createMouseEvent(drawPos.x, drawPos.y, 2, false), false, CLICKPOS.PICTURE);
            }
        });
    }

    /**
     * Simulates a single mouse click on the not image at the position x-y
     */
    public void clickControlArea(int x, int y) {
        clickControlAreaImpl(x, y, false);
    }

    private void clickControlAreaImpl(final int x, final int y, final boolean ignorePersonasScript) {
        postAWTwait(new Runnable() {
            public void run() {
                fireImageEvent(createMouseEvent(x, y, 1, false), ignorePersonasScript, CLICKPOS.CONTROL);
            }
        });
    }

    /**
     * Simulates a double click on the not image at the position x-y
     */
    public void doubleClickControlArea(final int x, final int y) {
        postAWTwait(new Runnable() {
            public void run() {
                fireImageEvent(createMouseEvent(x, y, 2, false), false, CLICKPOS.CONTROL);
            }
        });
    }

    /**
     * Simulates a right mousebutton click.
     */
    public void contextMenu(int x, int y) {
        trace("fire context menu request to the backend at " + x + "," + y);
        fireContextMenu(createMouseEvent(x, y, 1, true));
    }


    /**
     * Execute a function (simulate mousebutton left pressed)
     */
    public void selectContextMenuItem(String id) {
        //send selected "id" to the backend for execution via a function code event
        trace("fire selection of the context menu item with \"" + id + "\"");
        if (mContextMenu != null) {
            mContextMenu.hide();
        }
        fireContextMenuSelected(new FunctionCodeEvent(id, this));
    }

    /**
     * Sets the preffered width and height of the image component.
     *
     * @param x bean width
     * @param y bean height
     */
    public void setPreferredSize(int x, int y) {
        super.setPreferredSize(new Dimension(x, y));
    }

    public Dimension getPreferredSize() {
        // The preferred size is that of the inner image, so a size set through setPreferredSize is
        // not returned here.
        return mJicImg.getPreferredSize();
    }


    public enum DISPLAYMODE {
        NORMAL("Normal", 0),
        STRETCH("Stretch", 1),
        FIT("Fit", 2),
        NORMALCENTERED("NormalCentered", 3),
        FITCENTERED("FitCentered", 4);

        private static final Map<String, DISPLAYMODE> mLookup = new HashMap<String, DISPLAYMODE>();
        private static final Map<Integer, DISPLAYMODE> mLookupVal = new HashMap<Integer, DISPLAYMODE>();
        static {
            for (DISPLAYMODE d : EnumSet.allOf(DISPLAYMODE.class)) {
                // keyed in upper case, getMode(String) looks up the upper case name
                mLookup.put(d.mText.toUpperCase(), d);
                mLookupVal.put(d.mValue, d);
            }
        }

        private final String mText;
        private final int mValue;

        private DISPLAYMODE(String text, int value) {
            this.mText = text;
            this.mValue = value;
        }
        public String toString() {
            return mText;
        }
        public int getValue() {
            return mValue;
        }

        public PersonasEnum_horizontalAlign getHAlign() {
            PersonasEnum_horizontalAlign al = PersonasEnum_horizontalAlign.LEFT;
            if (this.equals(NORMALCENTERED) || this.equals(FITCENTERED)) {
                al = PersonasEnum_horizontalAlign.CENTER;
            }
            return al;
        }
        public PersonasEnum_verticalAlign getVAlign() {
            PersonasEnum_verticalAlign al = PersonasEnum_verticalAlign.TOP;
            if (this.equals(NORMALCENTERED) || this.equals(FITCENTERED)) {
                al = PersonasEnum_verticalAlign.MIDDLE;
            }
            return al;
        }

        public PersonasEnum_stretch getStretchMode() {
            PersonasEnum_stretch sm = null;
            if (this.equals(NORMAL) || this.equals(NORMALCENTERED)) {
                sm = PersonasEnum_stretch.NONE;
            }
            else if (this.equals(STRETCH)) {
                sm = PersonasEnum_stretch.STRETCH;
            }
            else if (this.equals(FIT) || this.equals(FITCENTERED)) {
                sm = PersonasEnum_stretch.FIT;
            }
            return sm;
        }

        public static DISPLAYMODE getMode(String mode) {
            // The lookup is case-insensitive because names are keyed in upper case; a null mode
            // throws NullPointerException.
            DISPLAYMODE retVal = mLookup.get(mode.toUpperCase());
            if (retVal == null) {
                T.raceError("DISPLAYMODE.getMode(): unknown mode:" + mode);
            }
            return retVal;
        }

        public static DISPLAYMODE getMode(int mode) {
            DISPLAYMODE retVal = mLookupVal.get(mode);
            if (retVal == null) {
                T.raceError("DISPLAYMODE.getMode(): unknown mode:" + mode);
            }
            return retVal;
        }
    }

    /**
     * Get display mode
     * Use auto because PersonasDelegate can have diff values as mjicImg
     *
     * @return current display mode
     */
    public int getDisplayModeAuto() {
        return mJicImg.getDisplayMode();
    }

    /**
     * Set display mode
     *
     * @param m display mode
     */
    public void setDisplayModeAuto(int m) {
        trace("setDisplayMode " + m);
        setDisplayModeImpl(m);
        adjustSize();
    }

    private void setDisplayModeImpl(int mode) {
        mJicImg.setDisplayMode(mode);
        // getMode returns null for an unknown value, and dm.getStretchMode() then throws.
        DISPLAYMODE dm = DISPLAYMODE.getMode(mode);
        PersonasEnum_stretch sm = dm.getStretchMode();
        PersonasEnum_horizontalAlign hAlign = dm.getHAlign();
        PersonasEnum_verticalAlign vAlign = dm.getVAlign();

        mJicImg.setStretchMode(sm);
        mJicImg.setHAlign(hAlign);
        mJicImg.setVAlign(vAlign);
    }


    /**
     * loads an image from an url asynchron ;)
     *
     * @param strUrl e.g. could be "file:c:/temp/images/im.gif"
     */
    public boolean loadImageFromURLAsync(String strUrl) {
        trace("SapImage.loadImageFromURLAsync(url <" + strUrl + ">)");
        return loadImage(strUrl, true, false);
    }


    /**
     * loads an image from an url synchron
     *
     * @param strUrl e.g. could be "file:c:/temp/images/im.gif"
     */
    public boolean loadImageFromURL(String strUrl) {
        trace("SapImage.loadImageFromURL(url <" + strUrl + ">)");
        return loadImage(strUrl, false, false);
    }


    /**
     * Loads an image from an url, the SAP DataProvider or the SAP Icon pool.
     *
     * @param urlStr        e.g. could be "file:c:/temp/images/im.gif" or SAP_... if icon == false or the internal name of the icon
     * @param async         use asynchronous loading for SAP_...
     * @param icon          if true load image from icon resource
     * @return success of operation
     */
    private boolean loadImage(String urlStr, boolean async, boolean icon) {
        boolean ret = true;

        // A null URL fails without touching the current image or the stored URL.
        if (urlStr == null) {
            return false;
        }

        ImageIcon imageIcon = null;
        ImageLoader imageLoader = new ImageLoader(guiService);
        try {
            boolean setImage = true;
            Image image = null;
            if(icon) {
                image = IconUtil.getImageFromIcon(guiService, urlStr);
                
            } else if (urlStr.toUpperCase().startsWith("SAP")) {
                //get image from SAP DataProvider
                if(async) {
                    imageIcon = imageLoader.loadImageDPAsync(urlStr, this);
                    // Asynchronous loading may return null while the data is pending; the current
                    // image is then kept, and subscribeDataAvailable reloads synchronously once
                    // the data arrives.
                    setImage = imageIcon != null;
                } else {
                    imageIcon = imageLoader.loadImageDP(urlStr);
                }
            }
            else {
                imageIcon = imageLoader.loadImage(urlStr);
            }
            if (imageIcon != null) {
                image = imageIcon.getImage();
            }
            
            if(setImage) {
                setImage(image, urlStr, async, icon);
            }
            
        } catch (AccessControlException ae) {
            // Access-control failures are reported to the user through Notify; every other failure
            // is only traced. Both make the method return false.
            String errorMessage = "SapImage.loadImage(<" + urlStr + ">): \n" +
                    ae;
            Notify.accessViolation(errorMessage, ae);
            ret = false;
        }
        catch (Exception e) {
            T.raceError("SapImage.loadImage(<" + urlStr + ">)", e);
            ret = false;
        }
        return ret;
    }


    public void setImage(Image image, String urlStr, boolean async, boolean icon) {
        try {
            // Both names are cleared first, so only one of icon or URL is ever set, and both stay
            // empty if setting the image throws.
            mIcon = "";
            mUrl = "";

            mJicImg.setImage(image);
            if(icon) {
                mIcon = urlStr;
            } else {
                mUrl = urlStr;
            }
            
        } catch (Exception e) {
            trace("set image failed: " + e);
        }
        
        // An asynchronous non-icon call skips relayout here; the relayout happens when the data
        // arrives.
        if((!async) || icon) {
            setDisplayModeAuto(getDisplayModeAuto());
        }
    }

    /**
     * Loads the corresponding icon from the SAP Icon pool.
     *
     * @param icon e.g. could be "CHECKBOX" or "CHECKBOX_CHECKED"
     */
    public void loadImageFromSAPIcons(String icon) {
        trace("SapImage.loadImageFromSAPIcons(icon <" + icon + ">)");
        loadSAPR3Image(icon);
    }

    /**
     * Set alternative text for the image
     *
     * @param alternaeText is the alternative text for the image
     */
    public void setAltText(String alternaeText) {
        this.mAltText = alternaeText;
    }

    /**
     * Gets the alternative text for the image
     *
     * @return alternative text for the image
     */
    public String getAltText() {
        if (mAltText != null) {
            return mAltText;
        } else {
            return "";
        }
    }

    /**
     * Loads the corresponding icon from the SAP Icon pool.
     */
    public void loadSAPR3Image(String imageString) {
        loadImage(imageString, false, true);
    }

    /**
     * Clear the image from the control
     */
    public void clearImage() {
        trace2("clearImage");
        mJicImg.clearImage();
        mUrl = "";
        mIcon = "";
        setDisplayModeAuto(getDisplayModeAuto());
        mOrigImage = null;
    }

    /**
     * This method is called on the finished asynchron load process from the DataProvider
     */
    public void subscribeDataAvailable(String url) {
        trace("SapImage.subscribeDataAvailable() async loaded data available");
        final String url2 = url;
        // The DataProvider may call back off the event thread, so the reload is posted to the EDT.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                loadImage(url2, false, false);
            }
        });

    }

    /**
     * This method is called when an asynchron load process from the DataProvider
     * does not succeed
     */
    public void subscribeError(String urlString) {
        trace("SapImage.subscribeError(URL) async loaded data error: <" + urlString + ">");
    }

    /**
     * This method is called on the finished context menu load process from the DataProvider
     * a context menu is subscribed and needs to be build (display)
     */
    public void setContextMenu(DPDataI menu) {
        trace("setContextMenu at pos " + contextPositionX + " ," + contextPositionY);
        // The position is read and reset before the menu is built, so a later menu without a new
        // right-click opens at 0,0.
        int xPos = contextPositionX;
        int yPos = contextPositionY;
        contextPositionX = CONTEXT_DEFAULT_X;
        contextPositionY = CONTEXT_DEFAULT_Y;
        mContextMenu = SapContextMenuFactory.createSapContextMenu(menu);
        mContextMenu.addSapContextMenuListener(new ContextListener(this));
        mContextMenu.setInvoker(this);
        mContextMenu.setLocation(xPos, yPos);
        mContextMenu.show();
    }

    /**
     * Set 3D border on/off
     *
     * @param i 1 for set border -- 0 to unset the border
     */
    public void set3DBorder(int i) {
        trace("old Border = " + getBorder());

        if (i == PAINT_3D_BORDER) {
            setBorder(BorderFactory.createRaisedBevelBorder());
            trace("set3DBorder" + getBorder());
        }
        else if (i == NO_3D_BORDER) {
            setBorder(BorderFactory.createEmptyBorder());
            trace("unset3DBorder" + getBorder());
        }
        else {
            trace(i + " is not supported as parameter");
            trace("    use");
            trace("     1: to set the border");
            trace("     0: to unset the border");
        }

    }

    /**
     * Sets the DnD ID for dragging the control.
     */
    public void setDragDropHandleControl(int dndId) {
        trace("setDragDropHandleControl _ DnD ID =  " + dndId);
        dndControlId = dndId;
    }
    /**
     * Sets the DnD ID for dragging the image of the component
     */
    public void setDragDropHandleImage(int dndId) {
        trace("setDragDropHandleImage _ DnD ID = " + dndId);
        dndImageId = dndId;
    }


    public void setBounds(int x, int y, int width, int height) {
        trace2("setBounds [" + x + " ," + y + " ," + width + " ," + height + "]");
        super.setBounds(x, y, width, height);
    }


    public void doLayout() {
        adjustSize();
        super.doLayout();
    }

    /**
     * Calculates size of picture
     */
    private void adjustSize() {
        Dimension containerSize = this.getSize();

        trace2("SapImage.adjustSize() adjusting size of the image component");
        trace2("                      SapImage size = " + containerSize);

        int horizS = mScrollPane.getInsets().left + mScrollPane.getInsets().right;
        int vertS = mScrollPane.getInsets().top + mScrollPane.getInsets().bottom;
        int horizP = this.getInsets().left + this.getInsets().right + horizS;
        int vertP = this.getInsets().top + this.getInsets().bottom + vertS;

        Dimension newScaledSize = new Dimension(1, 1);

        PersonasEnum_stretch sm = mJicImg.getStretchMode();
        // The switch goes by ordinal, so the case numbers depend on the declaration order of
        // PersonasEnum_stretch; reordering that enum silently changes which branch runs. Ordinal 1
        // is treated like stretch-to-container; 2 and 3 keep the aspect ratio, one fitting inside
        // the container and one covering it.
        switch (sm.ordinal()) {
            case 0:
            case 4:
                newScaledSize = mJicImg.getOriginalSize();
                break;
            case 1:

                newScaledSize.width = containerSize.width - horizP;
                newScaledSize.height = containerSize.height - vertP;
                break;
            case 2: {
                int orgHeight = mJicImg.getOriginalSize().height;
                int orgWidth = mJicImg.getOriginalSize().width;

                // Aspect ratios are compared in double to avoid integer truncation. Example: a
                // 100x200 image in a 300x300 container has ratio 2.0 > 1.0, so height becomes 300
                // - vertP and width becomes 100*300/200 = 150 - horizP. A zero original or
                // container width gives Infinity or NaN here.
                if ((double) orgHeight / (double) orgWidth > (double) containerSize.height / (double) containerSize.width) {
                    //high picture
                    newScaledSize.width = (int) ((double) orgWidth * (double) containerSize.height / orgHeight) - horizP;
                    newScaledSize.height = containerSize.height - vertP;
                }
                else {
                    //low picture
                    newScaledSize.width = containerSize.width - horizP;
                    newScaledSize.height = (int) ((double) orgHeight * (double) containerSize.width / orgWidth) - vertP;
                }
                break;
            }
            case 3: {
                int orgHeight = mJicImg.getOriginalSize().height;
                int orgWidth = mJicImg.getOriginalSize().width;

                if ((double) orgHeight / (double) orgWidth < (double) containerSize.height / (double) containerSize.width) {
                    newScaledSize.width = (int) ((double) orgWidth * (double) containerSize.height / orgHeight) - horizP;
                    newScaledSize.height = containerSize.height - vertP;
                }
                else {
                    newScaledSize.width = containerSize.width - horizP;
                    newScaledSize.height = (int) ((double) orgHeight * (double) containerSize.width / orgWidth) - vertP;
                }
                break;
            }
        }
        // Rescaling only when the size really changed keeps doLayout, which calls this on every
        // layout pass, from scaling the image again and again.
        if (mJicImg.hasImage() && !newScaledSize.equals(mJicImg.getScaledSize())) {
            trace2("SapImage.adjustSize() <" + sm + "> scale image to : (" + newScaledSize + ")");
            mJicImg.setScaledSize(newScaledSize);
            trace2("SapImage.adjustSize() finished scaling");
        }
    }

    /**
     * Forwards context menu selections to the image listeners
     */
    class ContextListener extends SapContextMenuAdapter {
        SapImage cntl;
        public ContextListener(SapImage ctrl) {
            cntl = ctrl;
        }
        public void handleContextMenuSelected(FunctionCodeEvent evt) {
            cntl.fireContextMenuSelected(evt);
        }
    }

    private Vector<SapImageListener> m_SapImageListeners = new Vector<SapImageListener>();
    public synchronized void addSapImageListener(SapImageListener l) {
        m_SapImageListeners.addElement(l);
    }
    public synchronized void removeSapImageListener(SapImageListener l) {
        m_SapImageListeners.removeElement(l);
    }
    public void fireImageEvent(MouseEvent e, boolean ignorePersonasScript, CLICKPOS what) {
        if (trace()) {
            trace("SapImage.fireImageEvent() " + what + " <" + e + "> ");
        }

        //      check if Personas onClick scripts are to be activated
        boolean isContext = (e.getModifiers() == MouseEvent.BUTTON3_MASK);
        // Only a plain single, non-context click is diverted to the Personas onClick script, and
        // only when the script's enabled flag is null or true. The normal listener events are then
        // not fired; scriptCallback replays the click later with ignorePersonasScript set.
        if (!ignorePersonasScript && !isContext && e.getClickCount() == 1
                && getPersonasDelegate() != null
                && getPersonasDelegate().getOnClick() != null
                && ((getPersonasDelegate().isEnabled() == null)
                    || getPersonasDelegate().isEnabled().booleanValue())) {
            if (trace()) {
                trace("SapImage.fireImageEvent() Personas onClick: " + getPersonasDelegate().getOnClick());
            }
            if (mPersonasService != null) {
                GuiInternalEventI o = null;
                // The context element 0 is "onClick" plus the CLICKPOS name, and scriptCallback
                // recovers the CLICKPOS from it by stripping that prefix, so the two places must
                // keep the same format.
                Object[] context = new Object[] { kPERSONASONCLICK + what.toString(),
                        new Integer(e.getX()), new Integer(e.getY())};
                // For ALL each condition holds, so o ends up as the control-area event; only one
                // Personas event is ever fired.
                if (what.allOr(CLICKPOS.NORMAL)) {
                    o = new GuiLocalPersonasOnClickEvent(mPersonasService.getBeanParentContainer(),
                            getPersonasDelegate().getOnClick(),
                            mPersonasService.getPersonasId(),
                            context);
                }
                if (what.allOr(CLICKPOS.PICTURE)) {
                    o = new GuiLocalPersonasOnClickPictureEvent(mPersonasService.getBeanParentContainer(),
                            getPersonasDelegate().getOnClick(),
                            mPersonasService.getPersonasId(),
                            context, e.getX(), e.getY());
                }
                if (what.allOr(CLICKPOS.CONTROL)) {
                    o = new GuiLocalPersonasOnClickControlAreaEvent(mPersonasService.getBeanParentContainer(),
                            getPersonasDelegate().getOnClick(),
                            mPersonasService.getPersonasId(),
                            context, e.getX(), e.getY());
                }
                // Note that o reaches firePersonasEvent unassigned (null) only if the CLICKPOS
                // matches none of the three tests, which the enum values shown here never do.
                mPersonasService.firePersonasEvent(o);

            }
            // Returning even when mPersonasService is null means a configured onClick script
            // suppresses the listener events in that case as well.
            return;
        }


        switch (e.getModifiers()) {
            case MouseEvent.BUTTON1_MASK:

                //fire specialized event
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

            case MouseEvent.BUTTON3_MASK:
                fireContextMenu(e);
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
                break;
        }


    }


    private MouseEvent createMouseEvent(int x, int y, int clickCount, boolean popTrigger) {
        MouseEvent event =
            new MouseEvent(mJicImg,
                           MouseEvent.MOUSE_CLICKED,
                           System.currentTimeMillis(),
                           MouseEvent.BUTTON1_MASK,
                           x, y,
                           clickCount,
                           popTrigger);
        return event;
    }


    /**
     * Packs & fires the Imageevent.
     * Fires based on the type of clicks a single Mouseclick or a DoubleClick event.
     *
     * @param evt MouseEvent
     */
    protected void fireMouseClick(MouseEvent evt) {
        Vector<SapImageListener> l;
        synchronized (this) {
            // The listener list is copied under the lock so listeners can add or remove themselves
            // while the event is being fired.
            Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
            l = l1;
        }

        // An even click count is reported as a double click, an odd one as a single click.
        if (evt.getClickCount() % 2 == 0) {
            trace("fire double click event on mouse click at " + evt.getX() + "," + evt.getY());
            //fire event on registered listeners
            for (int i = 0; i < l.size(); i++) {
                l.elementAt(i).handleDblClick(evt);
            }
        }
        else {
            trace("fire mouse event on mouse click at " + evt.getX() + "," + evt.getY());
            //fire event on registered listeners
            for (int i = 0; i < l.size(); i++) {
                l.elementAt(i).handleMouseClick(evt);
            }
        }
    }



    /**
     * Packs & fires the ControlClickevent.
     * Fires based on the type of clicks a single Mouseclick or a DoubleClick event.
     *
     * @param evt MouseEvent
     */
    protected void fireControlClick(MouseEvent evt) {
        Vector<SapImageListener> l;
        synchronized (this) {
            Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
            l = l1;
        }
		
        Point xy = new Point(evt.getX(),evt.getY());
        // Control-area events carry screen coordinates, not coordinates in the component.
        SwingUtilities.convertPointToScreen(xy,mJicImg);
        
        if (evt.getClickCount() % 2 == 0) {
            trace("fire control double click event on mouse click at " + evt.getX() + "," + evt.getY());
			trace("        with global x-y position on screen " + xy);
            //fire event on registered listeners
            for (int i = 0; i < l.size(); i++) {
            	
                l.elementAt(i).controlDblClick(new ImageEvent(xy,this));
                
            }
        }
        else {
            trace("fire control click event on mouse click at " + evt.getX() + "," + evt.getY());
			trace("        with global x-y position on screen " + xy);
            //fire event on registered listeners
            for (int i = 0; i < l.size(); i++) {
            	
                l.elementAt(i).controlClick(new ImageEvent(xy,this));
                
            }
        }
    }


    /**
     * Remembers the click position and fires the context menu event.
     *
     * @param evt MouseEvent
     */
    protected void fireContextMenu(MouseEvent evt) {
        // The position stored here is used by setContextMenu when the backend delivers the menu.
        contextPositionX = evt.getX();
        contextPositionY = evt.getY();
        Vector<SapImageListener> l;
        synchronized (this) {
            Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
            l = l1;
        }

        trace("fire context menu event on 'META'-mouse click at " + evt.getX() + "," + evt.getY());
        //fire event on registered listeners
        for (int i = 0; i < l.size(); i++) {
            l.elementAt(i).handleContextMenu(evt);
        }
    }

    /**
     * Packs & fires the Imageevent.
     *
     * @param evt com.sap.componentServices.contextMenu.event.FunctionCodeEvent
     */
    protected void fireContextMenuSelected(FunctionCodeEvent evt) {
        Vector<SapImageListener> l;
        synchronized (this) {
            Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
            l = l1;
        }

        trace("fire context menu selected " + evt);
        //fire event on registered listeners
        for (int i = 0; i < l.size(); i++) {
            l.elementAt(i).handleContextMenuSelected(evt);
        }
    }


    /**
     * Packs & fires the IMGevent.
     * Fires based on the type of clicks a single Mouseclick or a DoubleClick event.
     *
     * @param evt MouseEvent
     */
    protected void fireImageClick(MouseEvent evt) {
        Vector<SapImageListener> l;
        synchronized (this) {
            Vector<SapImageListener> l1 = (Vector<SapImageListener>) m_SapImageListeners.clone();
            l = l1;
        }


        Point imgpos;
        try {
            imgpos = computeImagePoint(evt.getPoint());
        } catch (Exception e) {
            // Clicks outside the drawn image produce no image event at all.
            return; /* No image point at click position -> no image event */
        }
        
        if (evt.getClickCount() % 2 == 0) {
            trace("fire IMG double click event on mouse click at " + evt.getX() + "," + evt.getY());
            trace("                coordinates relative to image=" + imgpos);
            //fire event on registered listeners
            for (int i = 0; i < l.size(); i++) {
                l.elementAt(i).handleImageDblClick(new ImageEvent(imgpos, this));
            }
        }
        else {
            trace("fire IMG single click event on mouse click at " + evt.getX() + "," + evt.getY());
            trace("                coordinates relative to image=" + imgpos);
            //fire event on registered listeners
            for (int i = 0; i < l.size(); i++) {
                l.elementAt(i).handleImageClick(new ImageEvent(imgpos, this));
            }
        }
    }



    /**
     * @param orig point in container coordinates
     * @return true if the point is inside the image area
     */
    private synchronized boolean isImagePoint(Point orig) {
        int dx = mJicImg.getDrawPosition().x;
        int dy = mJicImg.getDrawPosition().y;
        Dimension ds = mJicImg.getScaledSize();

        if (orig.x < dx || orig.y < dy) {
            return false;
        }
        // Points exactly on the right or bottom edge (offset == scaled size) still count as
        // inside.
        if (orig.x - dx > ds.width || orig.y - dy > ds.height) {
            return false;
        }

        return true;
    }

    /**
     * @return point relative to original image size
     * @throws Exception when the point is outside of the drawn image
     */
    private synchronized Point computeImagePoint(Point orig) throws Exception {
        int dx = mJicImg.getDrawPosition().x;
        int dy = mJicImg.getDrawPosition().y;
        Dimension ds = mJicImg.getScaledSize();
        Dimension os = mJicImg.getOriginalSize();

        //compute point relative to the drawn image (top/left= 0/0 is drawing of the image)
        Point to_ret = new Point(orig.x - dx, orig.y - dy);

        trace2("SapImage.computeImagePoint() computed point relative to (the original sized) image " + to_ret);

        if (to_ret.x < 0 || to_ret.y < 0) {
            trace2("SapImage.computeImagePoint() point on image calculated has negative value");
            throw new Exception("point on image calculated has negative value");
        }
        if (to_ret.x > ds.width || to_ret.y > ds.height) {
            trace2("SapImage.computeImagePoint() point on image calculated is larger than actual image");
            throw new Exception("point on image calculated is larger than actual image");
        }


        PersonasEnum_stretch sm = mJicImg.getStretchMode();
        // Same ordinal dependence as adjustSize: 0 and 4 draw the image unscaled, 1 to 3 scale it.
        // The result is mapped back to original-image pixels. Example: original 200 wide drawn at
        // 100, a click 50 px into the drawing becomes x = 50 * 2.0 = 100.
        switch (sm.ordinal()) {
            case 0:            //position is the same
            case 4:            //position is the same
                break;
            case 1:
            case 2:
            case 3:
                to_ret.x = (int) (to_ret.x * ((double) os.width / ds.width));
                to_ret.y = (int) (to_ret.y * ((double) os.height / ds.height));
                trace2("SapImage.computeImagePoint() image stretched -> point relative to the original size of the image = " +
                        to_ret.x + "," + to_ret.y);
                break;
            default:
                trace2("SapImage.computeImagePoint() strechmode <" + sm + "> not specified");
                return null;
        }
        return to_ret;
    }

    /**
     * this method is used to translate an - "image" point to a 'component' point. It is the opposite of computeImagePoint.
     *
     * @param orig point in image coordinates (relative to the original sized image)
     * @return point in component coordinates. It can be controlclick, rightclick etc
     */
    private synchronized Point computeControlPoint(Point orig) {
        int dx = mJicImg.getDrawPosition().x;
        int dy = mJicImg.getDrawPosition().y;
        Dimension ds = mJicImg.getScaledSize();
        Dimension os = mJicImg.getOriginalSize();

        Point to_ret = new Point(orig.x, orig.y);

        trace2("SapImage.computeControlPoint() computed point relative to (the original sized) image " + to_ret);


        PersonasEnum_stretch sm = mJicImg.getStretchMode();
        switch (sm.ordinal()) {
            case 0:            //position is the same
            case 4:            //position is the same
                to_ret = new Point(to_ret.x + dx, to_ret.y + dy);
                break;
            case 1:
            case 2:
            case 3:
                // Inverse of computeImagePoint's scaling followed by adding the draw offset.
                // Integer truncation on both paths means a round trip can be off by one pixel.
                to_ret.x = (int) (to_ret.x / ((double) os.width / ds.width));
                to_ret.y = (int) (to_ret.y / ((double) os.height / ds.height));
                trace2("SapImage.computeControlPoint() image stretched -> point relative to the original size of the image = " +
                        to_ret.x + "," + to_ret.y);
                to_ret = new Point(to_ret.x + dx, to_ret.y + dy);
                break;
            default:
                trace2("SapImage.computeControlPoint() strechmode <" + sm + "> not specified");
                return null;
        }
        return to_ret;
    }


    /**
     * cleans the used resources
     */
    protected void finalize() throws Throwable {
        if (T.race("FIN")) {
            T.race("FIN", "SapImage.finalize()");
        }
        super.finalize();
    }

    /*
     *
     *  DnD - interfaces
     *
     */
    public int getHandle(Point position) {
        // Drag handle id: the image id inside the drawn picture, the control id everywhere else.
        if (isImagePoint(position)) return dndImageId;
        else return dndControlId;
    }
    /**
     * returns the PropertyBag with the control position and, if on the image, the image position.
     */
    public Hashtable<String, String> getDragSourcePropertyBag(Point position) {
        Hashtable<String, String> bag = new Hashtable<String, String>();
        bag.put("ControlPosX", "" + position.x);
        bag.put("ControlPosY", "" + position.y);
        // The image coordinates are added only when the point is on the picture; otherwise the bag
        // holds just the control position.
        try {
            Point imgcoord = computeImagePoint(position);
            bag.put("ImagePosX", "" + imgcoord.x);
            bag.put("ImagePosY", "" + imgcoord.y);
        }
        catch (Exception e) {
            trace("SapImage.getDargSourcePropertyBag position (" + position.x + ", " + position.y + ") is not on image");
        }
        return bag;
    }
    public Hashtable<String, String> getDropTargetPropertyBag(Point position) {
        return getDragSourcePropertyBag(position);
    }
    public void dragExit() {
    }


    /**
     * return current state of image
     *
     * @param part name of part (not used)
     * @return dumped state data
     */
    public GuiCollectionI dumpState(String part) {

        // The dump has the display-mode name, icon and URL; getUrl prefers the Personas URL when
        // one is set.
        GuiControlStateI state = guiService.createControlState();
        try {
            state.addEntry("GPR", "DisplayMode", new Object[] { getDisplayMode() });
            state.addEntry("GPR", "Icon", new Object[] { getIcon() });
            state.addEntry("GPR", "Url", new Object[] { getUrl() });
        } catch (Exception ex) {
            T.raceError("SapGrid.dumpState(): " + ex);
            ex.printStackTrace();
        }

        return state.getState();
    }




    public final void setToolTipText(String text) {
        super.setToolTipText(text);
        mJicImg.setToolTipText(text);
    }

    public void SetToolTip(String tooltip) {
        setToolTipText(tooltip);
    }

    /*
     * Combines the tooltip with the alternative text for accessibility
     *
     * (non-Javadoc)
     * @see javax.swing.JComponent#getToolTipText()
     */
    public String getToolTipText() {
        String tt = super.getToolTipText();
        // The alt text is appended only when a tooltip is set; with no tooltip (null) the alt text
        // is not used.
        if(tt != null && getAltText().length() != 0) {
            if (tt.length() > 0) {
                tt = tt + " - " + getAltText();
            } else {
                tt = getAltText();
            }
        }
        return AccTooltipManager.getExtendedTooltip(this, tt);
    }

    /**
     * Returns, whether FocusTraversalKeys are enabled at this component. Sets them to true, if a11y-mode.
     *
     * @return boolean
     */
    public boolean getFocusTraversalKeysEnabled() {
        boolean acceptFocus = super.isFocusable();
        // In accessibility mode, or while focused, traversal keys are enabled even if the panel is
        // not focusable.
        if (AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus()
                || isFocusOwner()) {
            acceptFocus = true;
        }
        return acceptFocus;    
    } 

    /** 
    * Returns accessibility context of this component
    * 
    * @return AccessibleContext - The accessible context
    */ 
    public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
    	
        accessibleContext = new AccessibleSAPImage(getComponentKey());
        }
        return accessibleContext;
    }
	
    /**
     * Returns key for retriving accessibility properties for this component
     * 
     * @return String
     */
    protected String getComponentKey() {
    	return "AccSAP.CImage";
    }
	
    /**
     * Accessibility context for this component
     */
    protected class AccessibleSAPImage extends JPanel.AccessibleJPanel {
    	
        private String mKey;        

        /**
         * Creates the accessible context for this image
         *
         * @param role AccessibilityContext identifier 
         */
        public AccessibleSAPImage(String role) { 
        	super();
            mKey = role;
        }
		
        /** 
         * Returns Accessible Name of this component by accessibility dispatcher
         * 
         * @return String name
         */
        public String getAccessibleName() {
            AccBasicAbstractContextDispatcherFactory acd = AccSAPControlContextDispatcherFactory.
                                                                                getInstance();
    	   return acd.getAccName(mKey, SapImage.this, super.getAccessibleName());
        }

        /** 
         * Returns Accessible Description of this component, retrieved by Dispatcher 
         * 
         * @return String desc
         */
        public String getAccessibleDescription() {
            AccBasicAbstractContextDispatcherFactory acd = AccSAPControlContextDispatcherFactory.
                                                                                getInstance();
    	   return acd.getAccDescription(mKey, SapImage.this, super.getAccessibleDescription());
        }
	
    }

    public PersonasGuiPictureI getPersonasDelegate() {
        return mPersonasDelegate;
    }

    public void setPersonasDelegate(PersonasBasicComponentI delegate) {
        if (T.race(TRACE_PERSONAS)) {
            trace(TRACE_PERSONAS, "SapImage.setPersonasDelegate() " + delegate);
        }
        // Any delegate that is not a picture delegate is stored as null, which turns the Personas
        // behaviour off.
        mPersonasDelegate = delegate instanceof PersonasGuiPictureI ? (PersonasGuiPictureI) delegate : null;

    }

    public void setPersonasService(GuiPersonasI service) {
        mPersonasService = service;
        trace("SapImage.setPersonasService()");
    }

    boolean isPersonasActive() {
        if (mPersonasService == null) {
            return false;
        }
        return mPersonasService.isPersonasActive();

    }

    public void scriptCallback(Object context, String stopEvent) {
        final Object[] contextArr = (Object[]) context;
        String conetxtStr = String.valueOf(contextArr[0]);

        // A stopEvent that parses as true means the script consumed the click, so it is not
        // replayed.
        if (conetxtStr.startsWith(kPERSONASONCLICK) && !Boolean.valueOf(stopEvent).booleanValue()) {
            final String conetxtStr2 = conetxtStr;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (T.race("SCRIPT")) {
                        T.race("SCRIPT", "SapImage.scriptCallback() called");
                    }
                    if (T.race(TRACE_PERSONAS)) {
                        trace(TRACE_PERSONAS, "SapImage.scriptCallback() called <" + conetxtStr2 + ">");
                    }
                    String what = conetxtStr2.substring(kPERSONASONCLICK.length());
                    // valueOf throws IllegalArgumentException for an unknown name rather than
                    // returning null, so the else below always runs for a valid name.
                    CLICKPOS cp = CLICKPOS.valueOf(what);
                    if (cp == null) {
                        T.raceError("SapImage.scriptCallback() click type undefined <" + what + ">");
                    } else {
                        int x = ((Integer) contextArr[1]).intValue();
                        int y = ((Integer) contextArr[2]).intValue();

                        // ignorePersonasScript=true on these replays keeps fireImageEvent from
                        // starting the script again in a loop.
                        if (cp.allOr(CLICKPOS.NORMAL)) {
                            clickImpl(true);
                        }

                        if (cp.allOr(CLICKPOS.CONTROL)) {
                            clickControlAreaImpl(x, y, true);
                        }

                        if (cp.allOr(CLICKPOS.PICTURE)) {
                            clickPictureAreaPersonas(x, y);
                        }
                    }
                }
            });
        }
    }
    public boolean isChangeable() {
        return mPersonasChangeable;
    }
    public void setChangeable(boolean _enabled) {
        mPersonasChangeable = _enabled;
    }
    public PersonasEnum_stretch getStretch() {
        PersonasEnum_stretch stretch = null;
        if ( mPersonasDelegate != null ) {
            stretch = mPersonasDelegate.getStretch();
        }
        if ( trace2() ) {
            trace2("SapImage.getStretch() : <" + stretch + ">");
        }
        return stretch;
    }
    public Object getVerticalAlign() {
        return mJicImg.getVAlign();
    }
    public Object getHorizontalAlign() {
        return mJicImg.getHAlign();
    }
    public void setHorizontalAlign( Object _horizontalAlign ) {
        mJicImg.setHAlign((PersonasEnum_horizontalAlign) _horizontalAlign);
    }
    public void setVerticalAlign(Object _verticalAlign) {
        mJicImg.setVAlign((PersonasEnum_verticalAlign)_verticalAlign);
    }
    public boolean isScroll() {
        return mPersonasScroll;
    }
    public void setScroll(boolean _scroll) {
        if (T.race(TRACE_PERSONAS)) {
            trace(TRACE_PERSONAS, "SapImage.setScroll(<" + _scroll + ">)");
        }
        boolean scrolPolicy = false;
        mPersonasScroll = _scroll;
        // Scroll bars appear only for Personas with no stretch or NONE stretch; a stretched or
        // fitted image always fills the view, so scroll bars would never be needed.
        if (mPersonasScroll && getPersonasDelegate() != null
                && (getStretch() == null || getStretch() == PersonasEnum_stretch.NONE)) {
            // use scrollpane basically for personas
            scrolPolicy = true;
        }
        setScrollBarPolicy( scrolPolicy );
    }
    private void setScrollBarPolicy( boolean scroll ) {
        mScrollBarPolicy = scroll;
        if( scroll ) {
            mScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            mScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        else {
            mScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            mScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        }
    }
    public boolean isScrollBarPolicy() {
        return  mScrollBarPolicy;
    }
    public void clickPersonas() {
        if (T.race(TRACE_PERSONAS)) {
            trace(TRACE_PERSONAS, "SapImage.clickPersonas()");
        }
        fireImageEvent(createMouseEvent(CONTEXT_DEFAULT_X, CONTEXT_DEFAULT_Y, 1, false), true, CLICKPOS.NORMAL);
    }
    public void clickPictureAreaPersonas(int x, int y) {
        if (T.race(TRACE_PERSONAS)) {
            trace(TRACE_PERSONAS, "SapImage.clickPictureAreaPersonas(" + x + "/" + y + ")" );
        }
        fireImageEvent(createMouseEvent(x, y, 1, false), true, CLICKPOS.PICTURE);
    }
    public void clickControlAreaPersonas(int x, int y) {
        if (T.race(TRACE_PERSONAS)) {
            trace(TRACE_PERSONAS, "SapImage.clickControlAreaPersonas(" + x + "/" + y + ")");
        }
        fireImageEvent(createMouseEvent(x, y, 1, false), true, CLICKPOS.CONTROL);
    }

    /**
     * Runs the given runnable in the EventDispatchThread and waits til the
     * job is completed.
     */
    protected void postAWTwait(Runnable runnable) {
        // Running directly on the EDT avoids the error invokeAndWait throws when called from that
        // thread.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                T.raceError("SapTree.postAWTwait()", e);
            } catch (InvocationTargetException e) {
                T.raceError("SapTree.postAWTwait()", e);
            }
        }
    }

    public GuiExternalEvent firePersonasValueChanges() {
        return null;
    }

    public String getPersonasTooltip() {
        return null;
    }

    public String getAssociatedLabel() {
        return null;
    }

    public void setGuiHostComponentService(GuiHostComponentServiceI service) {
        mGuiHostComponentService = service;
    }
    public GuiHostComponentServiceI getGuiHostComponentService() {
        return mGuiHostComponentService;
    }

    private PersonasManager getPersonasManager() {
        if (getGuiHostComponentService() != null) {
            return getGuiHostComponentService().getPersonasManager();
        }
        return null;
    }

    public boolean isPersonasVisible() {
        return mGuiHostComponentService != null ?
                mGuiHostComponentService.isPersonasVisible() : true;
    }


}
