package com.sap.platin.r3.cet;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.contextMenu.ContextMenuService;
import com.sap.components.controls.contextMenu.MenuBuildingBlock;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.guiservices.GuiCtxMenuI;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHeavyI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.events.GuiEncEvent;
import com.sap.guiservices.events.GuiEncEventException;
import com.sap.guiservices.events.GuiEncEventListener;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.base.GuiShellI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiCtxMnuRecordModeListenerI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.GuiVariant;
import com.sap.platin.r3.api.GuiShellAutoI;
import com.sap.platin.r3.api.GuiShellProxyI;
import com.sap.platin.r3.api.event.GuiCurrentControlFocus;
import com.sap.platin.r3.api.event.GuiMenuItemAction;
import com.sap.platin.r3.api.event.GuiShellAction;
import com.sap.platin.r3.cet.event.GuiCetValueChangeEvent;
import com.sap.platin.r3.cet.guiservices.GuiBeanPropertyI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.control.GuiMenu;
import com.sap.platin.r3.control.GuiSapInfo;
import com.sap.platin.r3.control.GuiSapInfoListener;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiVComponent;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiHeavyWeightManager;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

/**
 * @version $Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiShell.java#69 $
 */
public class GuiShell extends GuiVContainer
    implements GuiShellAutoI, GuiEncEventListener, ComponentListener, GuiSapInfoListener, GuiLookAndFeelListenerI,
               GuiScriptServiceI, GuiCtxMnuRecordModeListenerI, GuiShellI, GuiShellProxyI, GuiPersonasI,
               PersonasScriptCallbackI, GuiHostComponentServiceI {
    /** Perforce Id */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiShell.java#69 $";

    // constant for all programs
    public static final String ANY_PROGRAM = "";

    // constant for all dynpros
    public static final String ANY_DYNPRO = "";

    // constant for all events
    public static final int ANY_EVENT = -1;

    // invalid event id
    public static final int INVALID_EVENT_ID = 0;

    // All Shell event id's
    public static final int kEVENT_LBUTTON_CLICK = 1;
    public static final int kEVENT_RBUTTON_CLICK = 2;
    public static final int kEVENT_LBUTTON_DBLCLICK = 3;
    public static final int kEVENT_RBUTTON_DBLCLICK = 4;
    public static final int kEVENT_CLICK = 5;
    public static final int kEVENT_GOTFOCUS = 6;
    public static final int kEVENT_LOSTFOCUS = 7;
    public static final int kEVENT_CLOSE = 8;
    public static final int kEVENT_TIMER = 9;
    public static final int kEVENT_MENU = 10;
    public static final int kEVENT_MOVE = 11;
    public static final int kEVENT_SIZE = 12;
    public static final int kEVENT_CONTEXTMENU_REQUEST = 13;
    public static final int kEVENT_CONTEXTMENU = 14;
    public static final int kEVENT_DROP = 15;

    // default coordinate value
    public static final int kDefaultCoordinate = -1;

    // shell id
    protected int mShellId;

    // level wanted starting from 1, as in Dynpros
    protected int mDynproLevel;

    // main MI interface
    protected GuiCtlMgr mControlManager;

    // Java Object created for this shell (i.e. instance of Java Bean)
    protected Object mJavaObject;

    // EncEvent adaptor
    protected GuiEncEventSourceI mEventAdaptor;

    // mouse listener translating mouse clicks into shell events
    protected CtlShellMouseListener mCtlShellMouseListener;

    // properties
    protected int mPropVisible;
    protected int mPropEnabled;
    protected int mPropAlign;
    protected int mPropMetric;
    protected int mGuiMetric;
    protected int mPropTop;
    protected int mPropLeft;
    protected int mPropWidth;
    protected int mPropHeight;
    protected int mPropMode;
    protected String mProgram;
    protected String mCustomControl;
    protected String mDynpro;
    protected String mPropCaption;
    protected String mShellName;
    protected String mPropExtend;
    protected String mPropAccDescription;

    // registered events
    protected Vector<Integer> mShellEvents;
    protected Vector<Integer> mCtlEvents;
    protected Vector<Integer> mGlobalCtlEvents;

    // all parameters for  an event
    protected GuiVariant[] mEventParams;

    // is shell locked e.g. no events processed
    private boolean mLocked;

    // bounds set via properties, in pixels
    private Rectangle mPropertyBounds;

    private GuiSessionRootI mSessionRoot;
    private boolean mRequestFocus;
    private String mSubType;
    private SapContextMenuI mLastContextMenu;
    private boolean mLastContextMenuShow;
    private GuiContextMenu mCurrentContextMenu = null;
    private boolean mSendControlFocus;
    private int mParentContainerId = -1;
    private GuiShell mPersonasOriginalShell = null;
    private GuiShell mPersonasProxyShell = null;
    private BasicComponentI mContextMenuEventSource = null;

    /**
     * Default constructor.
     */
    public GuiShell() {
        this(null, -1, 0x10000000, -1);
    }

    /**
     * This method is called whenever you need RC to relinquish
     * responsibility for the JavaBean (ie: laying out the bean on
     * the screen).
     * <p>
     * Currently this is used for POW Persona support. If it becomes
     * a "public API" we may need to consider what arguments
     * to feed to the bean in this method, or at least to what
     * should be expected after this method is called...
     *
     * @return the bean
     */
    public Object stealBean() {
        Object retVal = null;

        if (mJavaObject != null) {
            // Detaches the bean from the panel; the caller now owns it until returnBean.
            delegate().remove((Component)mJavaObject);

            retVal = mJavaObject;
            mJavaObject = null;
        }

        return retVal;
    }

    /**
     * Checks whether Personas is active for this shell.
     *
     * @return true if a Personas manager exists and Personas is active
     */
    public boolean isPersonasActive() {
        if (getPersonasManager() != null) {
            return getPersonasManager().isPersonasActive();
        }

        return false;
    }

    /**
     * This method is called whenever you need RC to take back
     * responsibility for the JavaBean (ie: laying out the bean on
     * the screen).
     * <p>
     * Currently this is used for POW Persona support. If it becomes
     * a "public API" we may need to consider what arguments
     * to feed to the bean in this method, or at least to what
     * should be expected after this method is called...
     *
     * @param bean the bean to take back
     */
    public void returnBean(Object bean) {
        if (bean != null) {
            if (delegate() != null) {
                delegate().add((Component)bean);
            }

            mJavaObject = bean;
        }
    }

    /**
     * GuiShell specific implementation
     */
    public void postCopyProperties(BasicComponentI from) {
        if (from instanceof GuiShell) {
            mPersonasOriginalShell = (GuiShell)from;
            mPersonasOriginalShell.mPersonasProxyShell = this;

            // a Shell and it's Proxy *must* have matching mControlManager
            mControlManager = mPersonasOriginalShell.mControlManager;
            mDynproLevel    = mPersonasOriginalShell.mDynproLevel;
            mPropVisible    = mPersonasOriginalShell.mPropVisible;
            mShellId        = mPersonasOriginalShell.mShellId;
            mPropAlign      = mPersonasOriginalShell.mPropAlign;
            mCustomControl  = mPersonasOriginalShell.mCustomControl;

            // if the original has a bean, swap it out here
            if (mPersonasOriginalShell.getBean() != null) {
                Object stolenBean = mPersonasOriginalShell.stealBean();

                // remove the pre-existing bean if any
                if (mJavaObject != null) {
                    delegate().remove((Component)mJavaObject);
                }

                // now set the new one...
                mJavaObject = stolenBean;
                delegate().add((Component)stolenBean);
            }
        }
    }

    /**
     * GuiShell specific implementation
     *
     * @return the original shell in a Persona proxied set
     * May return NULL if this is not a proxy of another shell
     */
    public GuiShell getPersonasOriginalShell() {
        return mPersonasOriginalShell;
    }

    /**
     * GuiShell specific implementation
     *
     * @return the proxy shell in a Persona proxied set
     * May return NULL if this is not an original of another shell
     */
    public GuiShell getPersonasProxyShell() {
        return mPersonasProxyShell;
    }


    /**
     * Finds the control who is actually responsible for
     * calls this <code>GuiVContainer</code> to validate
     * its visibility and enablement within the context of Personas.
     *
     * @return the responsible control, if none found it will return
     * itself
     */
    public GuiVContainer traverseUpAndFindPersonasHandlingControl() {
        BasicComponent result = null;
        BasicComponent parent   = this.getParent();
        if (parent != null) {
            result = parent;
            // Skips container shells to reach the first ancestor that is not one; only a custom
            // control found there is used.
            while (result != null && result instanceof GuiContainerShell) {
                result = result.getParent();
            }

            // Without a custom control above, a direct container-shell parent takes over, and
            // otherwise the shell handles itself.
            if (result == null || !(result instanceof GuiCustomControl)) {
                result = parent;
                if (!(result instanceof GuiContainerShell)) {
                    // If it doesn't have a CC or Container shell, just
                    // go with itself.
                    result = this;
                }
            }
        }
        else {
            // If it doesn't have a parent then all we can do is go with our selves.
            result = this;
        }

        return (GuiVContainer)result;
    }

    public void show() {
        GuiVContainer result = traverseUpAndFindPersonasHandlingControl();
        if (result == this) {
            super.show();
        }
        else {
            result.show();
        }
    }

    public void hide() {
        GuiVContainer result = traverseUpAndFindPersonasHandlingControl();
        if (result == this) {
            super.hide();
        }
        else {
            result.hide();
        }
    }

    /**
     * This implementation is very nuanced for a GuiShell.. be careful
     * if you change it.
     *
     * @return true if Visible
     */
    public boolean isPersonasVisible() {
        boolean isVisible = isVisible();

        GuiVContainer result = traverseUpAndFindPersonasHandlingControl();
        PersonasGuiVComponent resultDelegate =
            (PersonasGuiVComponent)result.getBasicPersonasDelegate();

        if (resultDelegate != null) {
            Boolean pvis = resultDelegate.isVisible();
            if (pvis != null) {
                isVisible = pvis.booleanValue();
            }
        }

        return isVisible;
    }

    /**
     * Constructor with creation of Java AWT-Component
     * @param controlManager the parent control manager
     */
    public GuiShell(GuiCtlMgr controlManager, int id, int style, int parentContainerID) {
        super();

        setR3FocusWanted(false);

        mAWTComponent = new SAPPanel();
        ((SAPPanel)mAWTComponent).putClientProperty("shelldelegate", this);
        setVisible(false);

        if (T.race("CET")) {
            T.race("CET", "new GuiShell: ID " + id + ", parent: " + parentContainerID);
        }

        mControlManager = controlManager;
        // The parent container id is also kept as the dynpro level; level 99 is treated as a
        // root-window popup in updateState.
        mDynproLevel = parentContainerID;  // has semantic of "in dynpro" or "in thrrd party" level
        mShellId = id;
        mParentContainerId = parentContainerID;
        mPropAlign = 0;
        mPropMetric = 0;
        mGuiMetric = GuiMetric.CONTROL;

        mPropTop = kDefaultCoordinate;
        mPropLeft = kDefaultCoordinate;
        mPropWidth = kDefaultCoordinate;
        mPropHeight = kDefaultCoordinate;
        mPropMode = 0;
        mProgram = ANY_PROGRAM;
        mDynpro = ANY_DYNPRO;
        mShellEvents = new Vector<Integer>();
        mCtlEvents = new Vector<Integer>();
        mGlobalCtlEvents = new Vector<Integer>();

        mLocked = false;
        mPropertyBounds = new Rectangle();

        mSendControlFocus = false;

        // visible style bit
        if ((style & 0x10000000) != 0) {
            mPropVisible = 1;
        } else {
            mPropVisible = 0;
        }

        // disabled style bit
        if ((style & 0x8000000) != 0) {
            mPropEnabled = 0;
        }else{
            mPropEnabled = 1;
        }

        // A null layout means the bean's position comes only from setCtlBounds.
        delegate().setLayout(null);
        setGuiBounds(0, 0, 0, 0, GuiMetric.PIXEL);

        ((JPanel)mAWTComponent).setOpaque(false);
        GuiApplication.currentApplication().addLookAndFeelListener(this);
    }


    /***********************************************************************
     ***                     GuiShell method section begin
     ***********************************************************************/

    /**
     * Returns the id of the parent container.
     * @return  parent container id
     */
    public int getParentContainerId()
    {
        return mParentContainerId;
    }


    /**
        Check if the shell is actually showing or not.

        @return true if the shell is visible and is actually being shown.
     */
    public boolean isDelegateShowing() {
       boolean retVal = false;
       if(mJavaObject instanceof Component){
          Component cmp = (Component)mJavaObject;

          retVal = cmp.isShowing();
       }
       return retVal;
    }

    protected void finalize() throws Throwable {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").finalize");
        super.finalize();
    }

    /**
     * Updates the UI of the delegate if it is not yet part of a component tree.
     */
    public void lookAndFeelChanged(int type) {
        if (delegate() != null && delegate().getParent() == null) {
            SwingUtilities.updateComponentTreeUI(delegate());
        }
    }

    /**
     * @return always false; focus requests for the shell are handled
     *         via the session root (see <code>requestFocus()</code>)
     */
    public boolean isR3FocusWanted() {
        return false;
    }


    /**
     * Create Java Object from Startup class for this shell.
     * Called within <code>Cet.server</code>.<br>
     *
     * @param classString   Java String constant (e.g. "Class" )
     * @return              Java object created
     */
    public Object createObject(String classString) throws Exception {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").createObject: " + classString);
        mJavaObject = GuiAutomationDispatcher.createObject("java:"+classString);
        if (mJavaObject != null) {
            if(T.race("CET"))
                T.race("CET", "   GuiShell.createObject successfuly");


            // the shell stays locked here; this method never calls unlockShell()
            lockShell();
            try {
                mEventAdaptor = GuiEncEventAdaptor.createEventAdaptor(mJavaObject, true);
            } catch (Throwable e) {
                e.printStackTrace();
                mEventAdaptor = null;
                T.raceError("***GuiShell.createObject: failed |= MicroUtils.doFail(! 1);|= MicroUtils.doFail(! );" +
                    "to create event adaptor.");
            }

            // The bean starts hidden; updateState makes it visible later. A Window is never added
            // to the panel.
            if (mJavaObject instanceof java.awt.Component) {
                ((java.awt.Component)mJavaObject).setVisible(false);

                if (! (mJavaObject instanceof Window)) {
                    delegate().add((Component)mJavaObject);
                }
            }

            if (mJavaObject instanceof GuiServiceUserI) {
                ((GuiServiceUserI)mJavaObject).setGuiService(mControlManager);

                setSubtype(((GuiServiceUserI)mJavaObject).getBeanSubtype());
            }

            if (mJavaObject instanceof GuiAmbiPropsChangeListener) {
                GuiApplication.getGuiAmbiPropsRelay().addGuiAmbiPropsChangeListener((GuiAmbiPropsChangeListener)mJavaObject);
            }

            if (mJavaObject instanceof GuiScriptServiceUserI) {
                ((GuiScriptServiceUserI)mJavaObject).setGuiScriptService(this);

                if (mJavaObject instanceof GuiCtxMenuServiceI) {

                    GuiCtxMenuI sapContextMenu = ((GuiCtxMenuServiceI)mJavaObject).getContextMenu();
                    if (sapContextMenu != null) {
                        mCurrentContextMenu = new GuiContextMenu();
                        mCurrentContextMenu.setSAPContextMenu(sapContextMenu);
                    }
                }
                // Sends the current recording mode right away, then listens for later changes.
                ctxMenuRecordModeChanged(GuiApplication.getCtxMnuScriptRecordingMode());
                GuiApplication.currentApplication().addCtxMnuRecordModeListener(this);
            }

            if (mJavaObject instanceof GuiSapInfo) {
                ((GuiSapInfo)mJavaObject).addSapInfoListener(this);
                GuiParentInfo pi = mControlManager.getParentInfo();
                if (pi != null) {
                    ((GuiSapInfo)mJavaObject).addSession(pi.getSessionRoot());
                }
            }

            if(mJavaObject instanceof GuiServiceUserI) {
                if (getSystem() != null) {
                    ((GuiServiceUserI)mJavaObject).setSystem(getSystem());
                }
                if (getTheme() != null) {
                    ((GuiServiceUserI)mJavaObject).setTheme(getTheme());
                }
                if (getClient() != null) {
                    ((GuiServiceUserI)mJavaObject).setClient(getClient());
                }
            }

            if (mJavaObject instanceof GuiPersonasUserI) {
                ((GuiPersonasUserI)mJavaObject).setPersonasService(this);
            }

            if (mJavaObject instanceof GuiPersonasDelegateI) {
                //
                // It is possible this could be called, then the Bean is moved
                // under a Shell or CC, which will also set the Persona delegate.
                // At that point it's just an over-write.
                //
                if (getBasicPersonasDelegate() != null) {
                    ((GuiPersonasDelegateI)mJavaObject).setPersonasDelegate(getBasicPersonasDelegate());
                }
            }

            if (mJavaObject instanceof GuiHostComponentServiceConsumerI){
                ((GuiHostComponentServiceConsumerI) mJavaObject).setGuiHostComponentService(this);
            }

        } else {

            T.raceError("***GuiShell.createObject failed.");
        }

        return mJavaObject;
    }

    /**
     * Destroy shell
     */
    public void destroy() {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").destroy()");

        if (isHeavyWeight()) {
            GuiHeavyWeightManager.removeHeavyWeightComponent(delegate());
        }
        super.cleanUp();

        // clean up event adaptor
        if (mEventAdaptor != null) {
            try {
                mEventAdaptor.removeGuiEncEventListener(this);
            } catch (Exception e) {
                T.raceError("*** GuiShell.destroy() can't remove event listener");
            }
        }

        if (mCustomControl != null) {
            mControlManager.unRegisterShellCustomControl(this);
            mCustomControl = null;
        }

        // clean up java bean
        if (mJavaObject != null) {
            if (mJavaObject instanceof Applet) {
                ((Applet)mJavaObject).stop();
            }
            if (mJavaObject instanceof GuiAmbiPropsChangeListener) {
                GuiApplication.getGuiAmbiPropsRelay().removeGuiAmbiPropsChangeListener((GuiAmbiPropsChangeListener)mJavaObject);
            }
            if (mJavaObject instanceof GuiSapInfo) {
                ((GuiSapInfo)mJavaObject).removeSapInfoListener(this);
            }
            if (mJavaObject instanceof java.awt.Component) {
                mControlManager.unregisterForDragDropService((Component)mJavaObject);

                if (! (mJavaObject instanceof Window)) {
                    if (delegate() != null) {
                        delegate().remove((Component)mJavaObject);
                    }
                } else {
                    ((Window)mJavaObject).dispose();
                }
            }
            if(mJavaObject instanceof GuiServiceUserI) {
                ((GuiServiceUserI)mJavaObject).destroy();
            }
        }

        GuiApplication.currentApplication().removeLookAndFeelListener(this);
        GuiApplication.currentApplication().removeCtxMnuRecordModeListener(this);

        mJavaObject = null;
        mEventAdaptor = null;
        mShellEvents = null;
        mCtlEvents = null;
        mGlobalCtlEvents = null;
        mEventParams = null;
        mSessionRoot = null;
        mLastContextMenu = null;
        mCurrentContextMenu = null;
        mContextMenuEventSource = null;
    }

    public  String getIMode(){
        String retVal = null;
        if (mControlManager != null) {
            retVal = mControlManager.getIMode();
        }

        return retVal;
    }

    /**
     * Set program and dynpro link.
     *
     * @param program   program name
     * @param dynpro    dynpro number
     */
    public final void link(String program, String dynpro) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").link: Program: " + program + " Dynpro: " + dynpro);
        mProgram = program.trim();
        mDynpro = dynpro.trim();

        // Switch back to an actual Shell...
        if (mCustomControl != null) {
            mControlManager.unRegisterShellCustomControl(this);
            mCustomControl = null;
            BasicContainerI parentContainer = getParentContainer();
            if (parentContainer != null) {
                parentContainer.remove(this);
            }
        }
    }

    /**
     * Set link to a <tt>GuiCustomControl</tt>.<br>
     *
     * @param customControl name of <tt>GuiCustomControl</tt> the bean is placed in
     */
    public final void linkContainer(String customControl) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").linkContainer: ContainerName: " + customControl);
        if(T.race("FOCUS"))
            T.race("FOCUS", "GuiShell("+ mShellId + ").linkContainer: ContainerName: " + customControl + ", scriptingID: " + getId());

        String oldCustomControl = mCustomControl;
        mCustomControl = customControl.trim();
        if (oldCustomControl != null) {
            mControlManager.unRegisterShellCustomControl(this);
            setCustomControl(null);
        } else {
            mControlManager.registerShellCustomControl(this, mProgram, mDynpro, mDynproLevel, mCustomControl);
        }

    }

    /**
     * Set type of <tt>GuiCustomControl</tt> the bean is placed in.
     *
     * @param customControl the type of <tt>GuiCustomControl</tt> the bean is placed in
     */
    public final void setCustomControl(GuiVContainerI customControl) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").setCustomControl");
        BasicContainerI parentContainer = getParentContainer();
        if (parentContainer != null) {
            parentContainer.remove(this);
        }

        if (customControl != null) {
            mControlManager.unRegisterShellCustomControl(this);
            ((BasicContainerI)customControl).add(this);
        } else {
            mControlManager.registerShellCustomControl(this, mProgram, mDynpro, mDynproLevel, mCustomControl);
        }
    }

    private GuiSessionInfo getSessionInfo() {
        GuiSessionInfo sessionInfo = null;

        GuiParentInfo pi = mControlManager.getParentInfo();
        if (pi != null) {
            GuiSessionRootI sessionRoot = pi.getSessionRoot();
            if (sessionRoot != null) {
                sessionInfo = sessionRoot.getInfo();
            }
        }

        return sessionInfo;
    }

    private String getSystem() {
        GuiSessionInfo sessionInfo = getSessionInfo();
        if (sessionInfo != null) {
            return sessionInfo.getSystemName();
        }
        return null;
    }

    private String getClient() {
        GuiSessionInfo sessionInfo = getSessionInfo();
        if (sessionInfo != null) {
            return sessionInfo.getClient();
        }
        return null;
    }

    private String getTheme() {
        GuiSessionInfo sessionInfo = getSessionInfo();
        if (sessionInfo != null) {
            return sessionInfo.getTheme();
        }
        return null;
    }

    /**
     * Sets a certain propery, for all possible properties look at <tt>GuiVComponent</tt>,
     * the corresponding getProperty function will simply return the value gathered here
     * @param property  property to set
     * @param data      value of property to set
     */
    public void setProperty(int property, String data) {
        if (T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").setProperty: " + property);
        switch (property) {
            case 10:
                if (T.race("CET"))
                    T.race("CET", "   Align");
                mPropAlign = computeIntValue(data);
                break;
            case 60:
                if (T.race("CET"))
                    T.race("CET", "   Caption");
                mPropCaption = data;
                break;
            case 90:
                if (T.race("CET"))
                    T.race("CET", "   Enabled");
                mPropEnabled = computeIntValue(data);
                break;
            case 120:
                if (T.race("CET"))
                    T.race("CET", "   Height");
                mPropHeight = computeIntValue(data);
                // A negative height is replaced by 20 and not by 0.
                if (mPropHeight < 0) {
                    T.raceError("***GuiShell("+ mShellId + ").setProperty: negative height value");
                    mPropHeight = 20;
                }
                // Inside a custom control the container does the layout, so the stored value is
                // not turned into pixel bounds.
                if (mCustomControl == null) {
                    GuiPoint p = new GuiPoint(0, mPropHeight, mGuiMetric);
                    // The value is converted from the current GUI metric to metric 3 before it is
                    // applied, and the same pixel value is kept in mPropertyBounds.
                    GuiPoint pPix = getSessionMetric().convertMetric(p, mGuiMetric, GuiMetric.PIXEL);
                    setHeight(pPix.y);
                    mPropertyBounds.height = pPix.y;
                }
                break;
            case 170:
                if (T.race("CET"))
                    T.race("CET", "   Left");
                mPropLeft = computeIntValue(data);

                if (mPropLeft < 0) {
                    T.raceError("***GuiShell("+ mShellId + ").setProperty: negative left value");
                    mPropLeft = 0;
                }
                if (mCustomControl == null) {
                    GuiPoint p = new GuiPoint(mPropLeft, 0, mGuiMetric);
                    GuiPoint pPix = getSessionMetric().convertMetric(p, mGuiMetric, GuiMetric.PIXEL);
                    setXPos(pPix.x);
                    mPropertyBounds.x = pPix.x;
                }
                break;
            case 210:
                if (T.race("CET"))
                    T.race("CET", "   SAP_PROP_MODE");

                if (computeIntValue(data) == 1) {
                    if (T.race("CET"))
                        T.race("CET","   design mode is not supported");
                }
                break;
            case 240:
                break;
            case 270:
                if (T.race("CET"))
                    T.race("CET", "   Top");
                mPropTop = computeIntValue(data);

                if (mPropTop < 0) {
                    T.raceError("***GuiShell("+ mShellId + ").setProperty: negative top value");
                    mPropTop = 0;
                }
                if (mCustomControl == null) {
                    GuiPoint p = new GuiPoint(0, mPropTop, mGuiMetric);
                    GuiPoint pPix = getSessionMetric().convertMetric(p, mGuiMetric, GuiMetric.PIXEL);
                    setYPos(pPix.y);
                    mPropertyBounds.y = pPix.y;
                }
                break;
            case 290:
                if (T.race("CET"))
                    T.race("CET", "   Visible");
                mPropVisible = computeIntValue(data);
                break;
            case 300:
                if (T.race("CET"))
                    T.race("CET", "   Width");
                mPropWidth = computeIntValue(data);

                // A negative width is replaced by 20, while a negative left or top is replaced by
                // 0.
                if (mPropWidth < 0) {
                    T.raceError("***GuiShell("+ mShellId + ").setProperty: negative width value");
                    mPropWidth = 20;
                }
                if (mCustomControl == null) {
                    GuiPoint p = new GuiPoint(mPropWidth, 0, mGuiMetric);
                    GuiPoint pPix = getSessionMetric().convertMetric(p, mGuiMetric, GuiMetric.PIXEL);
                    setWidth(pPix.x);
                    mPropertyBounds.width = pPix.x;
                }
                break;
            case 410:
                if (T.race("CET"))
                    T.race("CET", "   Metric");
                mPropMetric = computeIntValue(data);
                // Maps the property metric to the GUI metric: 0 gives 2, 1 gives 3 and 2 gives 6.
                // Any other value keeps the previous mGuiMetric.
                switch (mPropMetric) {
                    case 0:
                        mGuiMetric = GuiMetric.CONTROL;
                        break;
                    case 1:
                        mGuiMetric = GuiMetric.PIXEL;
                        break;
                    case 2:
                        mGuiMetric = GuiMetric.MILLIMETER;
            break;
                    default:
                        T.raceError("GuiShell.setProperty: metric not supported");
                    }
                break;
            case 500:
                if (T.race("CET"))
                    T.race("CET", "   Inner height");
                // Inner height is handled the same way as height (property 120).
                setProperty(120, data);
                break;
            case 510:
                if (T.race("CET"))
                    T.race("CET", "   Inner width");
                // Inner width is handled the same way as width (property 300).
                setProperty(300, data);
                break;
            case 520:
                if (T.race("CET"))
                    T.race("CET", "   Name");
                mShellName = data;
                break;
            case 530:
                if (T.race("CET"))
                    T.race("CET", "   SAP_PROP_EXTEND");
                mPropExtend = data;
                break;
            case 540:
                if (T.race("CET"))
                    T.race("CET", "   SAP_PROP_ACCDESCRIPTION");
                mPropAccDescription = data;
                break;
            case 1000:
                if (T.race("CET"))
                    T.race("CET", "   SAP_ALLPROP");
                    break;
            default:
                T.raceError("***GuiShell.setProperty: Property: " + property + " not handled");
        }
    }

    /**
     * Returns a certain property, for all possible properties look at <tt>GuiVComponent</tt>,
     * the corresponding setProperty function has to set the property
     * @param property  property to gather
     * @return          result concerning value of property
     */
    public String getProperty(int property) {
        String result = null;

        // Position and size are read back from the current bounds converted from metric 3 into the
        // shell's metric, not from the stored mProp fields, so they reflect any resizing done
        // since.
        GuiRectangle currBounds = getSessionMetric().convertMetric(getGuiBounds(),
            GuiMetric.PIXEL, mGuiMetric);
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").getProperty: " + property);
        switch (property) {
            case 10:
                result = Integer.toString(mPropAlign);
                break;
            case 90:
                result = Integer.toString(mPropEnabled);
                break;
            case 120:
                result = Integer.toString(currBounds.height);
                break;
            case 170:
                result = Integer.toString(currBounds.x);
                break;
            case 210:
                result = Integer.toString(mPropMode);
                break;
            case 270:
                result = Integer.toString(currBounds.y);
                break;
            case 290:
                result = Integer.toString(mPropVisible);
                break;
            case 300:
                result = Integer.toString(currBounds.width);
                break;
            case 500:
                result = getProperty(120);
                break;
            case 510:
                result = getProperty(300);
                break;
            case 520:
                result = mShellName;
                break;
            case 530:
                result = mPropExtend;
                break;
            case 540:
                result = mPropAccDescription;
                break;
            case 1000:
                if (T.race("CET"))
                    T.race("CET", "   SAP_ALLPROP");

                // Reading property 1000 makes the session fire all global properties and returns
                // null.
                GuiParentInfo info = getParentInfo();
                if (info != null) {
                    GuiSessionRootI session = info.getSessionRoot();
                    if (session != null) {
                        // fire the value of all global properties
                        session.fireGlobalProperties();
                    }else{
                        T.raceError("***GuiShell.getProperty: Property: " + property +
                            " no session root available.");
                    }
                }else{
                    T.raceError("***GuiShell.getProperty: Property: " + property +
                        " no parent info available.");
                }
                break;
            default:
                T.raceError("***GuiShell.getProperty: Property: " + property + " not handled");
        }
        return result;
    }

    /**
     * Return the shell bounds based on last getProperty/setProperty
     * @return  Bounds of the shell
     */
    public Rectangle getPropertyBounds() {
        return mPropertyBounds;
    }
    
    public void endComponentUpdate() {
          if (isPersonasProxyInitialized()) {
              // Validation runs on the event dispatch thread; a caller on another thread blocks
              // until it has finished.
              ShellValidator validator = new ShellValidator(this);
              if (!SwingUtilities.isEventDispatchThread()) {
                  try {
                      if (T.race("SYNCWAIT")) {
                          T.race("SYNCWAIT", "GuiShell.endComponentUpdate: " +
                              "posting ShellValidator shell id: " + getShellId());
                      }
                      SwingUtilities.invokeAndWait(validator);
                      if (T.race("SYNCWAIT")) {
                          T.race("SYNCWAIT", "GuiShell.endComponentUpdate: "+
                              "ShellValidator shell id " + getShellId() + " done");
                      }
                  }
                  catch (InvocationTargetException e) {
                      T.raceError("GuiShell.endComponentUpdate(): " +
                                  e.getTargetException(), e.getTargetException());
                  } catch (InterruptedException e) {
                      T.raceError("GuiShell.endComponentUpdate(): " +
                                  e, e);
                  }
              }
              else {
                  validator.run();
              }
              super.endComponentUpdate();

            // pass endComponentUpdate() onto a contained GuiServiceUserI
            // bean
            if (getBean() instanceof GuiServiceUserI) {
                ((GuiServiceUserI)getBean()).endComponentUpdate();
            }
        }
    }

    /**
     * In addition to the parent class implementation, setupComponent() of
     * all contained GuiServiceUserI bean instances is called.
     */
    public void setupComponent() {
        // protect RC against beans which implement
        // broken #setupComponent(). We catch RuntimeException and
        // wrap it into message. This prevents RC from crashing.

        try {
            // Runtime exceptions from bean setup are logged, not thrown, so one bean cannot break
            // the whole update.
            if (shouldUpdate()) {

                super.setupComponent();

                // pass setupComponent() onto a contained GuiServiceUserI
                // bean
                if (getBean() instanceof GuiServiceUserI) {
                    ((GuiServiceUserI)getBean()).setupComponentImpl();
                }
            }
        }
        catch (RuntimeException e) {
            String className = GuiObjectInfo.getClassName(this);
            T.raceError("GuiShell.setupComponent()(" + className +
                        "): setupComponent() failed with RuntimeException: " + e, e);
        }

    }

   /**
    * For a GuiShell, which can host DOM components, searching down
    * becomes important.
    */
    public BasicComponentI findById(String id) {
        BasicComponentI ret = super.findById(id);

        // This uses the non-short-circuit &, so getBean() is evaluated even when a match was
        // found; the result is the same.
        if (ret == null &
            getBean()  instanceof GuiPersonasBeanContainerI) {
            ret = ((GuiPersonasBeanContainerI)getBean()).findById(id, getPersonasId());
        }
        return ret;
    }

    /**
     * Set size and position according to inner size and top/left.<br>
     * This function will be called within <tt>Cet.server</tt> as well as
     * in following situations:<br>
     * <ul>
     * <li>third party object will return shell size(only if size not set from ABAP script).
     * <li>shells will be resized by composite control
     * <li>shells from RawDsp will not be resized from R/3 and using window default size as well:
     *     instead resizing shells to zero and the following call to create event to ABAP adaptor
     *     a re-linking of its GUI screen will be initiated which will adjust the shell size as
     *     requested by R/3.
     * </ul>
     */
    public void validateShell() {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ getShellId() + ").validateShell");
        Rectangle beanRect = getGuiBounds().toRectangle();

        beanRect = mixInPersonasCoordinates(beanRect);

        setCtlBounds(beanRect);
        updateState();
    }

    /**
     * Calls the <code>GuiGenericPropertiesI.beforeGenericProperties()</code>
     * method of the Java bean, if the Java bean implements the <code>GuiGenericPropertiesI</code> interface.
     */
    public void beforeGenericProperties () {
        // When a Personas proxy exists, the generic-property calls go to the proxy, which now
        // holds the bean.
        if (getPersonasProxyShell() != null) {
            getPersonasProxyShell().beforeGenericProperties();
            return;
        }

        if (mJavaObject != null && mJavaObject instanceof GuiGenericPropertiesI) {
            // The bean is asked only when the program, dynpro and mode match.
            if(checkABAPContext() && checkModusID()) {
                 ((GuiGenericPropertiesI)mJavaObject).beforeGenericProperties();
            }
        }

    }

    /**
     * Calls the <code>GuiGenericPropertiesI.checkForGenericProperties()</code>
     * method of the Java bean, if the Java bean implements the <code>GuiGenericPropertiesI</code> interface.
     */
    public Hashtable<String, String> checkForGenericProperties() {
        Hashtable<String, String> retval = null;

        if (getPersonasProxyShell() != null) {
            return getPersonasProxyShell().checkForGenericProperties();
        }

        if (mJavaObject != null && mJavaObject instanceof GuiGenericPropertiesI) {
            if(checkABAPContext() && checkModusID()) {
                retval = ((GuiGenericPropertiesI)mJavaObject).checkForGenericProperties();
            }
        }
        return retval;
    }
    
    /**
     * Set automatic shell event for specific shell event
     * @param event Event id.
     */
    public final void registerShellEvent(int event) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").registerShellEvent: " + event);
        if (! isShellEventRegistered(event)) {
            mShellEvents.addElement(new Integer(event));

            switch (event) {
                case kEVENT_LBUTTON_CLICK:
                case kEVENT_RBUTTON_CLICK:
                case kEVENT_LBUTTON_DBLCLICK:
                case kEVENT_RBUTTON_DBLCLICK:
                case kEVENT_CONTEXTMENU_REQUEST:
                case kEVENT_CLICK:
                    // register a mouse listener which calls fireShellMouseEvent, but only once
                    if (mCtlShellMouseListener == null) {
                        mCtlShellMouseListener = new CtlShellMouseListener(this);

                        if(mJavaObject instanceof Component) {
                            ((Component)mJavaObject).addMouseListener(mCtlShellMouseListener);
                        }
                        delegate().addMouseListener(mCtlShellMouseListener);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unregister shell event
     * @param event Event id.
     */
    public final void unregisterShellEvent(int event) {
        if(T.race("CET"))
            T.race("CET", "GuiShell.unregisterShellEvent: " + event);
        Integer element;
        for (int i = 0; i < mShellEvents.size(); i++) {
            element = mShellEvents.elementAt(i);

            // Only the first matching entry is removed; registerShellEvent never adds duplicates,
            // so one entry is enough.
            if (element.intValue() == event) {
                mShellEvents.removeElementAt(i);
                return;
            }
        }
    }

    /**
     * Register global control events.
     * @param event Event id
     */
    public final void registerGlobalCtlEvent(int event) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").registerGlobalCtlEvent: " + event);
        if (! isCtlEventRegistered(mGlobalCtlEvents, event)) {
            registerEventAdaptor();

            mGlobalCtlEvents.addElement(new Integer(event));
        }
    }

    /**
     * Register control events.
     * @param event Event id
     */
    public final void registerCtlEvent(int event) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").registerCtlEvent: " + event);
        if (! isCtlEventRegistered(mCtlEvents, event)) {
            registerEventAdaptor();

            mCtlEvents.addElement(new Integer(event));
        }
    }

    /**
     * Unregister global control events.
     * @param event Event id
     */
    public final void unregisterGlobalCtlEvent(int event) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").unregisterGlobalCtlEvent: " + event);
        Integer element;

        for (int i = 0; i < mGlobalCtlEvents.size(); i++) {
            element = mGlobalCtlEvents.elementAt(i);

            // The loop keeps going after a removal and then skips the element that shifts into
            // index i, so two equal adjacent entries leave one behind.
            if (element.intValue() == event) {
                mGlobalCtlEvents.removeElementAt(i);
            }
        }

        unregisterEventAdaptor();
    }

    /**
     * Unregister control events.
     * @param event Event id
     */
    public final void unregisterCtlEvent(int event) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").unregisterCtlEvent: " + event);
        Integer element;

        for (int i = 0; i < mCtlEvents.size(); i++) {
            element = mCtlEvents.elementAt(i);

            // As above, a removal shifts the next element into index i, which the loop then skips.
            if (element.intValue() == event) {
                mCtlEvents.removeElementAt(i);
            }
        }

        unregisterEventAdaptor();
    }

    /**
     * Get Java onject stored in event parameter.
     * @param paramNo   Parameter number
     * @return          Java object stored in event parameter
     */
    public final Object getEventParam(int paramNo) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").getEventParam: " + paramNo);
        // A negative index is not checked and throws an exception.
        if (mEventParams != null && paramNo < mEventParams.length ) {
            return mEventParams[paramNo].getObject();
        }

        return null;
    }

    public boolean isCtlEventRegistered(int event) {

        return isCtlEventRegistered(mCtlEvents, event);
    }

    /**
     * Request focus.<br>
     * Overwrites the generic implementation, because it must be able to set focus to the SAPContextMenu,
     * which is not necessarily painted, yet.
     */
    public void requestFocus() {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").requestFocus: " + getName());

        // Without a session root the request is saved in mRequestFocus and repeated from
        // setParent.
        mRequestFocus = false;
        if (mSessionRoot != null) {
        mSessionRoot.requestBeanFocusFor(this);
        }else {
            mRequestFocus = true;
            if(T.race("CET"))
                T.race("CET", "   no session root available. Wait for setParent.");
        }
    }

    /**
     * Requests the focus for the control of this shell, through the session like requestFocus.
     */
    public void requestBeanFocus() {
        requestFocus();
    }

    /**
     * set focus to the java/AWT component.
     */
    protected void requestAWTFocus(boolean defaultFocus) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").requestAWTFocus: " + mCustomControl);

        if(T.race("FOCUS"))
            T.race("FOCUS", "GuiShell.requestAWTFocus() shellID:" + mShellId + ", scriptingID: " + getId());

        if (mLastContextMenu != null && mLastContextMenu.isVisible() ) {
            mLastContextMenu.requestFocus();
        }else{
            if(mJavaObject instanceof GuiServiceUserI) {
                try {
                    ((GuiServiceUserI)mJavaObject).requestBeanFocus();
                } catch (Throwable t) {
                    T.raceError("***GuiShell.setFocus bean does not implement " +
                        "GuiServiceUserI correctly :" + t);
                }
            }
        }
    }

    /**
     * Set SAP readonly context menu.
     * This method is called from encapsulatedEvent in GuiCtlMgr which
     * is called in a RunnableEvent. Therefore we must hold the context
     * menu because we must not call ShowContextMenu within the RunnableEvent.
     * @param cm Context menu to set.
     */
    public void setContextMenu(SapContextMenuI cm) {
        if(T.race("CET"))
            T.race("CET", "GuiShell(" + mShellId +")" + ".setContextMenu");

        if (getPersonasProxyShell() != null) {
            getPersonasProxyShell().setContextMenu(cm);
            return;
        }

        Object lObject = null;

        // run mode
        if(mPropMode == 0) {
            lObject = mJavaObject;
        }

        //===========================================================
        // no auto listener is set here
        // every new context menu will react on the ABAP response
        //===========================================================
        mLastContextMenu = cm;
        mLastContextMenuShow = true;

        // what we want to do with component contex menus
        // should put inthere and not up here.
        if (lObject instanceof Component) {
            cm.setInvoker((Component)lObject);
        }
        if (lObject instanceof SapContextMenuUserI) {
            // #securitycheckti: context menu is the design time context menu and so it's save and need not to be checked
           ((SapContextMenuUserI)lObject).modifyContextMenuI(cm);
        }

        // For some reason setting the context menu also overrules the
        // focus. This is the wrong place to handle this, so it's probably
        // a defect. Something has to be done in the session layer...
        if (getParentInfo() != null) {
            GuiSession session = (GuiSession)getParentInfo().getSessionRoot();
            if (session != null) {
                session.requestBeanFocusFor(this);
            }
        }
    }

    /**
     * Select a context menu item.
     * @param fcode Function code to select
     */
    public void selectContextMenuItem (String fcode){
        if (mLastContextMenu != null) {
            mLastContextMenu.selectContextMenuItem(fcode);
        }else if(mJavaObject instanceof GuiCtxMenuServiceI){
            GuiCtxMenuI ctxMenu = ((GuiCtxMenuServiceI)mJavaObject).getContextMenu();
            if (ctxMenu != null) {
                ctxMenu.selectContextMenuItem(fcode);
            }
        }else{
            T.raceError("GuiShell.selectContextMenuItem() not context menu available.");
        }
    }

    /**
     * Get shell id.
     * @return Shell id
     */
    public final int getShellId() {
        return mShellId;
    }

    /**
     * Return the java object from the service layer.
     * @return Object
     */
    public final Object getObject() {
        if (mPersonasProxyShell != null) {
            return mPersonasProxyShell.getObject();
        } else {
            return mJavaObject;
        }
    }

    /**
     * Is this shell heavyweight
     * @return false if not
     */
    public boolean isHeavyWeight(){
        boolean heavy = false;

        if(mJavaObject instanceof GuiHeavyI){
            heavy = ((GuiHeavyI)mJavaObject).isHeavyWeight();
        }
        return heavy;
    }

    /**
     * Is control changeable?
     * @return
     *   If the Java-bean has a method GuiBeanPropertyI.isChangeable() the value that it returns
     *   is returned.  Otherwise, the dynamic changing is delegated to the Java control.
     *   The behavior of the Java control is so dynamic changing is executed as follows:
     *   If dynamic is-changeable is false, then the Java control will be disabled.
     *   If dynamic is-changeable is true and enabled is false then the Java control
     *   will have dynamic changing of its enabled property.  If enabled is also true then
     *   the background clor will turned to white, and requestFocus will make the Java
     *   control to request focus.
     */
    public boolean isChangeable() {
        boolean changeable = false;

        // If the bean implements GuiBeanPropertyI then the bean values for enabled and changeable
        // is used.  If the bean doesn't implement the interface GuiBeanPropertyI then both
        // enabled and changeable is mapped to the R/3 enabled property.
        //
        if (mJavaObject instanceof GuiBeanPropertyI) {
            try {
                changeable = ((GuiBeanPropertyI)mJavaObject).isChangeable();
            } catch (NoSuchMethodException ex) {
                changeable = super.isChangeable();
            }
        } else {
            changeable = super.isChangeable();
        }

        return changeable;
    }

    /**
     * Lock the events, so that they are blocked.
     */
    public void lockShell() {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").lockShell()");
        mLocked = true;

        if(mJavaObject instanceof GuiServiceUserI) {
            try {
                ((GuiServiceUserI)mJavaObject).lockEvents();
            } catch (Throwable t) {
                T.raceError("GuiShell.lockShell() an error occured: " + t.getMessage());
                t.printStackTrace();
            }
        }

        // The lock is passed on to the Personas proxy so both shells block events together.
        if (mPersonasProxyShell != null) {
            mPersonasProxyShell.lockShell();
        }
    }

    /**
     * Unlock the events, so that they are unblocked.
     */
    public void unlockShell() {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").unlockShell()");
        mLocked = false;

        if(mJavaObject instanceof GuiServiceUserI) {
            try {
                ((GuiServiceUserI)mJavaObject).unlockEvents();
            } catch (Throwable t) {
                T.raceError("GuiShell.unlockShell() an error occured: " + t.getMessage());
                t.printStackTrace();
            }
        }

        // Show the context menu if there's an active one
        if (mLastContextMenu != null && mLastContextMenuShow && !mLastContextMenu.isVisible()) {
            mLastContextMenuShow = false;

            mLastContextMenu.show();
        }

        // The unlock is passed on to the Personas proxy as well.
        if (mPersonasProxyShell != null) {
            mPersonasProxyShell.unlockShell();
        }
    }

    /**
     * Event from ABAP adaptor.
     *
     * @param encEvent  encapsulated event object holding all necessary data
     * @exception GuiEncEventException is thrown with correct error code to let know adaptor that
     *                                 error has happened during event handling
     */
    public final void encapsulatedEvent(GuiEncEvent encEvent) throws GuiEncEventException {
        GuiShellAction ev;
        if (T.race("CET")) {
            String encEventID = Integer.toString( encEvent.getID() );
            T.race("CET", "GuiShell("+ mShellId + ").encapsulatedEvent" + encEventID);
        }

        // catch the normal case where we are setting up for Personas
        if (getPersonasOriginalShell() != null) {
            getPersonasOriginalShell().encapsulatedEvent(encEvent);
        }
        else {

            int id = encEvent.getID();
            BasicContainerI parent = getParentContainer();
            if (id != ANY_EVENT && parent != null && fireCtlEventAllowed(id)) {

                // Dispatch event from CET to R/3
                mControlManager.lastFiredShell(mShellId, id);
                createEventParams(encEvent.getEventArguments());

                // The OK-code has the form "%_GC <shellId> <eventId>", e.g. shell 7 with event 3
                // gives "%_GC 7 3"; control events use the "%_GC" prefix while shell events use
                // "%_GS".
                String retCode = "%_GC " + mShellId + " " + id;
                if (T.race("CET"))
                    T.race("CET", "  fire OK-Code: " + retCode);
                ev = new GuiShellAction(this, retCode, encEvent.getPersonasTriggerType());

                Vector<? extends GuiScriptEntryI> scriptList = encEvent.getScriptList();
                ev.setScriptList(scriptList);

                parent.guiEventOccurred(ev);
            }
        }
    }

    /**
     * Special method to handle Personas
     * Event from ABAP adaptor.
     *
     * @param encEvent  encapsulated event object holding all necessary data
     * @exception GuiEncEventException is thrown with correct error code to let know adaptor that
     *                                 error has happened during event handling
     */
    public final GuiShellAction createEncapsulatedEvent(GuiEncEvent encEvent)
                          throws GuiEncEventException {
        GuiShellAction ev;
        if (T.race("CET")) {
            String encEventID = Integer.toString( encEvent.getID() );
            T.race("CET", "GuiShell("+ mShellId + ").encapsulatedEvent" + encEventID);
        }

        ev = null;

        // catch the normal case where we are setting up for Personas
        if (getPersonasOriginalShell() != null) {
            // The proxy forwards to the original's encapsulatedEvent, which fires the event at
            // once, and this method then returns null.
            getPersonasOriginalShell().encapsulatedEvent(encEvent);
        }
        else {
            int id = encEvent.getID();
            BasicContainerI parent = getParentContainer();
            if (id != ANY_EVENT && parent != null && fireCtlEventAllowed(id)) {

                // Dispatch event from CET to R/3
                mControlManager.lastFiredShell(mShellId, id);
                createEventParams(encEvent.getEventArguments());

                String retCode = "%_GC " + mShellId + " " + id;
                if (T.race("CET"))
                    T.race("CET", "  fire OK-Code: " + retCode);
                ev = new GuiShellAction(this, retCode, encEvent.getPersonasTriggerType());

                Vector<? extends GuiScriptEntryI> scriptList = encEvent.getScriptList();
                ev.setScriptList(scriptList);
            }
        }
        return ev;
    }

    public void cleanUp() {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").cleanUp");
        if (mParent != null) {
            mParent.remove(this);
            mParent = null;
            mParentInfo = null;
        }

        if (isPersonasControl() &&
            getPersonasOriginalShell() != null &&
            mJavaObject != null) {
            // return the old bean
            getPersonasOriginalShell().returnBean(mJavaObject);
            // remove reference so we don't just add a bean that isn't needed.
            getPersonasOriginalShell().mPersonasProxyShell = null;
        }
    }

    /**
     * Method setVParent.
     * Install a listener to get notified when the view is resized. This is done since
     * not all GuiShells are JComponents.
     * @param awtContainer The new parent awt container or null if the parent is getting removed.
     */
    public void setVParent(Container awtContainer) {
        // If we had a parent we're no longer interested in
        // size changes to it.
        if (T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").setVParent(" + awtContainer + ")");

        // Stops listening to the old parent, so resize or visibility events are not received
        // twice.
        if (mAWTComponent != null && mAWTComponent.getParent() != null  && mAWTComponent.getParent() != awtContainer) {
            if (T.race("CET"))
                T.race("CET", "   unregister component listener");
            mAWTComponent.getParent().removeComponentListener(this);
        }

        // Now install/remove ourself from the new parent
        if (awtContainer != null) {
            if (T.race("CET"))
                T.race("CET", "   register component listener");
            awtContainer.addComponentListener(this);
        }

        super.setVParent(awtContainer);
        if (awtContainer != null) {
            resetGuiBounds();
        }
    }

    public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").setParent(" + container + ")");
        super.setParent(container, parentInfo);

        if (container != null && parentInfo != null) {
            mSessionRoot = ((GuiParentInfo)parentInfo).getSessionRoot();

            if (mCurrentContextMenu != null) {
                ContextMenuService.pullPersonasDelegatesIntoContextMenu(mCurrentContextMenu, mSessionRoot.getPersonasManager());
            }

            // Carries out a focus request that came in before the session root was known.
            if (mRequestFocus) {
                requestFocus();
            }
            BasicComponentI[] components = getComponents();
            if (components.length > 0) {
                for(int i = 0; i < components.length; i++) {
                    components[i].setParent(this, parentInfo);
                }
            }

            // set the current system name to Java object
            if (mJavaObject != null && mJavaObject instanceof GuiServiceUserI) {
                ((GuiServiceUserI)mJavaObject).setSystem(getSystem());
                ((GuiServiceUserI)mJavaObject).setTheme(getTheme());
            }
        }
    }

    /**
     * Method trace.
     * @param offset
     */
    public void trace ( String offset )
    {
        Class<?>      beanClass = null;

        T.race("TRC",  offset + "+ " +getClass().getName() + " \"" +
                       getParentContainer().getIdForChild( this ) + "\"" +
                       " Shell ID:" + mShellId);

        if ( mJavaObject!=null ) {
            beanClass = mJavaObject.getClass();
            T.race ( "TRC", offset+"  " + "- " + beanClass+" " +
                            GuiAutomationDispatcher.getTraceIdByObject ( mJavaObject ));
        } else {
            T.race ( "TRC", offset+"  " + "- (NOBEAN)" );
        }

        BasicComponentI[] child = getComponents();
        for ( int i=0; i<child.length; i++ )
            child[i].trace(offset + "  ");
    }

    /***********************************************************************
     ***                     GuiShell method section end
     ***********************************************************************/


    /***********************************************************************
     ***                     GuiVComponent method section begin
     ***********************************************************************/
    /**
     * Create timer event.
     */
    public void onTimerEvent() {
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ mShellId + ").onTimerEvent");

        BasicContainerI parent = getParentContainer();

        // A timer event is sent as a control event with the fixed event id 1, e.g. "%_GC 7 1" for
        // shell 7.
        String retCode = "%_GC " + mShellId + " " + 1;
        if (T.race("CET"))
            T.race("CET", "  fire OK-Code: " + retCode);
        GuiShellAction ev = new GuiShellAction(this, retCode, -1);

        if (parent != null) {
            parent.guiEventOccurred(ev);
        }
    }
    /***********************************************************************
     ***                     GuiVComponent method section end
     ***********************************************************************/


    /***********************************************************************
     ***                     ComponentListener method section begin
     ***********************************************************************/
    /**
     * Not used.
     */
    public void componentResized(ComponentEvent e) {
    }

    /**
     * Not used.
     */
    public void componentMoved(ComponentEvent e) {
    }

    /**
     * Set control to invisible only when the component is a custom control,
     * otherwise there is no action wanted.
     */
    public final void componentHidden(ComponentEvent e) {
        // Only shells in a custom control follow the visibility of the parent panel.
        if (mCustomControl != null) {
            boolean isProxyCustomControl = false;

            if (getSessionRoot() != null &&
                getSessionRoot().getPersonasManager().isPersonasActive()) {
                // make sure this isn't happening
                // under a proxy. If it is we need to
                // ignore this...
                //
                GuiCustomControl cControl = (GuiCustomControl)getParent();
                if (cControl != null) {
                    if (cControl.getPersonasId() != null) {
                        if (getSessionRoot().getPersonasManager().proxyExists(cControl.getPersonasId()) != null) {
                            isProxyCustomControl = true;
                        }
                    }
                }
            }

            // A hide that comes from a Personas proxy custom control is ignored, so the shell
            // keeps its visible flag.
            if (isProxyCustomControl == false) {
                mPropVisible = 0;
                updateState();
            }
        }
    }

    /**
     * Set control to visible only when the component is a custom control,
     * otherwise there is no action wanted.
     */
    public final void componentShown(ComponentEvent e) {
        if (mCustomControl != null) {
            // Even if this custom control is a Proxy, we want to make
            // sure that whatever it's original size was is maintained.
            // If a user explicitly caused this component to be shown,
            // and it was not created by the Persona framework, then it's
            // visibility needs to be maintained.
            //
            mPropVisible = 1;
            updateState();
        }
    }
    /***********************************************************************
     ***                     ComponentListener method section end
     ***********************************************************************/


    /***********************************************************************
     ***                     Protected method section begin
     ***********************************************************************/
    /**
     * Fire shell mouse event.
     * The mouse event will be translated to a shell encapsulated event
     * @param e Mouse event.
     */
    protected void fireShellMouseEvent(MouseEvent e) {
        if (getPersonasOriginalShell() != null) {
            getPersonasOriginalShell().fireShellMouseEvent(e);
            return;
        }

        Object[] params = {new Integer(e.getX()), new Integer(e.getY())};
        // The switch compares the whole modifier mask, so any extra key such as Shift falls to the
        // default and counts as a left click.
        switch (e.getModifiers()) {
            case InputEvent.BUTTON3_MASK: // right mouse button
                // A right click is sent as a right-click event if that is registered, otherwise as
                // a context menu request.
                if (fireShellEventAllowed(kEVENT_RBUTTON_CLICK)) {
                    fireShellEvent(kEVENT_RBUTTON_CLICK, params, null);
                }else{
                    if (fireShellEventAllowed(kEVENT_CONTEXTMENU_REQUEST)) {
                        fireShellEvent(kEVENT_CONTEXTMENU_REQUEST, params, null);
                    }
                }
                break;
            case InputEvent.BUTTON1_MASK: // left mouse button
                if (fireShellEventAllowed(kEVENT_LBUTTON_CLICK)) {
                    fireShellEvent(kEVENT_LBUTTON_CLICK, params, null);
                }
                break;
            default:
                if (fireShellEventAllowed(kEVENT_LBUTTON_CLICK)) {
                    fireShellEvent(kEVENT_LBUTTON_CLICK, params, null);
                }
                break;
        }
    }

    public void getFocusChange(BasicContainerI container){
        GuiCurrentControlFocus currentFocus = new GuiCurrentControlFocus(mSessionRoot, mShellId);
        currentFocus.setScriptingSource(this);

        if(T.race("FOCUS"))
            T.race("FOCUS", "GuiVComponent.fireFocusChange() focus sent to R/3: [" + this + "], shellId: " + mShellId);
        if(T.race("FOCUS"))
            T.race("FOCUS", "GuiVComponent.fireFocusChange() event ist sent to " + container.getClass().getName());

        container.guiEventOccurred(currentFocus);
    }

    /**
     * Fire context menu event.
     * The context menu event will be translated to a shell encapsulated event
     * @param eventString Context menu function code.
     * @param params Not used.
     */
    protected void fireContextMenuEvent(String eventString, Object[] params) {
        //===========================================================
        // it is possible, that the context menu behind the shell
        // has send an action event, so check here
        //===========================================================
        Object[] event = {eventString};
        if (getPersonasOriginalShell() != null) {
            getPersonasOriginalShell().fireContextMenuEvent(eventString,params);
            return;
        }

       if (this.fireShellEventAllowed(kEVENT_CONTEXTMENU)) {
            Vector<GuiScriptEntry> scriptVector = new Vector<GuiScriptEntry>();

            // method entry
            GuiScriptEntry entry = new GuiScriptEntry(1, "selectContextMenuItem");
            entry.addParameter(eventString);
            scriptVector.addElement(entry);

            fireShellEvent(kEVENT_CONTEXTMENU, event, scriptVector);
        }
    }
    /***********************************************************************
     ***                     Protected method section end
     ***********************************************************************/


    /***********************************************************************
     ***                     Private method section begin
     ***********************************************************************/
    /**
     * check wether it is allowed to fire the event.
     * @param id event id.
     * @return true if allowed.
     */
    protected boolean fireShellEventAllowed( int id ) {
        boolean retVal = true;
        if (getPersonasOriginalShell() != null) {
            return getPersonasOriginalShell().fireShellEventAllowed(id);
        }

        // don't fire events that are not registered
        if (! isShellEventRegistered(id)) {
            retVal = false;
        } else {
            // if in wrong dynpro don't fire event
            // if locked don't fire event
            if (checkABAPContext() == false ||
                checkModusID()     == false ||
                isLocked()         == true)
            {
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Fire shell event to R/3
     * @param eventId   event number
     * @param params   parameters for event
     */
    public void fireShellEvent(int eventId, Object[] params, Vector<GuiScriptEntry> scriptList) {
        if (getPersonasOriginalShell() != null) {
            getPersonasOriginalShell().fireShellEvent(eventId,params,scriptList);
            return;
        }

        BasicContainerI parent = getParentContainer();
        createEventParams(params);
        if (mControlManager != null) {
            mControlManager.lastFiredShell(mShellId, eventId);
        }
        // Shell events are sent as "%_GS <shellId> <eventId>", e.g. a left click on shell 7 gives
        // "%_GS 7 1"; control events use "%_GC" instead.
        String retCode = "%_GS " + mShellId + " " + eventId;
        if (T.race("CET"))
            T.race("CET", "  fire OK-Code: " + retCode);


        // create Personas action...
        // Complex thing here
        // is it valid, a GuiShell a "control" and hence can it be
        // wired-to with a Personas DynamicAction
        // so we can expect a proxy exists
        //
        GuiShellAction ev = new GuiShellAction(this, retCode, -1);
        if (scriptList != null) {
            ev.setScriptList(scriptList);
        }


        // With a proxy, the event goes to the proxy so its Personas actions can run; otherwise it
        // goes to the parent container. A null parent here throws.
        if (mPersonasProxyShell != null) {
            // the proxy is where our Persona methods will be stored
            mPersonasProxyShell.guiEventOccurred(ev);
        }
        else {
            parent.guiEventOccurred(ev);
        }
    }

    /**
     * check wether it is allowed to fire the event.
     * @param id event id.
     * @return true if allowed.
     */
    protected boolean fireCtlEventAllowed( int id ) {
        boolean retVal = true;
        if (getPersonasOriginalShell() != null) {
            return getPersonasOriginalShell().fireCtlEventAllowed(id);
        }

        // don't fire events that are not registered
        if (! isCtlEventRegistered(mGlobalCtlEvents, id)) {
            if (! isCtlEventRegistered(mCtlEvents, id)) {
                retVal = false;
            } else {
                // if in wrong mode don't fire event
                // if locked don't fire event
                if (checkModusID() == false || isLocked() == true) {
                    retVal = false;
                }
            }
        }
        return retVal;
    }

    /**
     * Create Java objects for event parameters, this will done by transforming the input params to
     * class <tt>GuiVariant</tt>.<br>
     * (Java Beans use only standard Java. Thus there is no class container. This means we need
     *  a wrapper for ABAP property_access).
     * @param parms    Event parameters
     */
    protected void createEventParams( Object[] parms ) {
        if (T.race("CET"))
            T.race("CET", "GuiShell.createEventParams:");
        if (getPersonasOriginalShell() != null) {
            getPersonasOriginalShell().createEventParams(parms);
            return;
        }

        // The previous event's parameters are destroyed before new ones are made; null parameters
        // leave mEventParams null.
        if (mEventParams != null) {
            deleteEventParams();
        }

        if (parms != null)
        {
            mEventParams = new GuiVariant[parms.length];
            for (int i = 0; i < parms.length; i++) {
                mEventParams[i] = new GuiVariant(parms[i]);
            }
        }
    }

    /**
     * Delete the <tt>GuiVariant</tt> objects of the last event.
     */
    private final void deleteEventParams() {
        if (T.race("CET"))
            T.race("CET", "GuiShell.deleteEventParams: ");
        if (getPersonasOriginalShell() != null) {
            getPersonasOriginalShell().deleteEventParams();
            return;
        }

        if (mEventParams != null) {
            for (int i = 0; i < mEventParams.length; i++) {
                mEventParams[i].destroyObject();
                mEventParams[i] = null;
            }
        }

        mEventParams = null;
    }

    /**
     * Sets the bounds of the Java bean. Unless the bean is a window or this
     * is a Personas control, the location is reset to 0,0.
     *
     * @param bounds the bounds to set
     */
    public final void setCtlBounds(Rectangle bounds){
        if(T.race("CET"))
            T.race("CET", "GuiShell("+ getShellId() + ").setCtlBounds: " + bounds);

        if (mJavaObject != null && mJavaObject instanceof Component) {
            // A Window is not a child of the panel, so its bounds are applied as given, in screen
            // terms.
            if (mJavaObject instanceof Window) {
                ((Component)mJavaObject).setBounds(bounds);
            }
            else {
                // don't set location to 0 0 if we have
                // a Personas Proxy...
                if (!isPersonasControl()) {
                    bounds.x = 0;
                    bounds.y = 0;
                }
                ((Component)mJavaObject).setBounds(bounds);
                delegate().revalidate();
            }
        }
    }

    /**
     * Get dynpro level.
     * @return Dynpro level.
     */
    public int getDynproLevel() {
        return mDynproLevel;
    }

    /**
     * Check whether we are in correct modus identifiere (<code>DISPLAY</code> or <code>CHANGE</code>):
     * criterion 3 : fire events only in firing modus (this is the modus the event_handler was created in).
     * @return Boolean <code>true</code> if the modus have a valid value.
     */
    protected boolean checkModusID() {
        if ( mControlManager!=null ) {
            GuiParentInfo parentInfo = getParentInfo();

                // False when the control manager's mode differs from the session root's mode; with
                // no control manager the check always passes.
                if (parentInfo != null &&
                    mControlManager.getIMode().equals( parentInfo.getSessionRoot().getIMode() )) {
                    return true;
                }else{
                    return false;
                }
        }
        return true;
    }

    /**
     * Check whether we are in correct ABAP context (program and dynpro):
     * criterion 1 : fire events only in correct dynpro
     * criterion 2 : switch visible/invisible between dynpros
     * @return Boolean <code>true</code> if you are in correct context.
     */
    protected boolean checkABAPContext() {
        GuiParentInfo parentInfo = getParentInfo();

        // Without parent info the context never matches.
        if (parentInfo != null) {
            String programName = parentInfo.getFrameWindowRoot().getProgramName().trim();
            String dynproName = parentInfo.getFrameWindowRoot().getDynproName().trim();

            // degrades a dynpro name with leading zeros to one without
            if ((mProgram.equals(ANY_PROGRAM) || mProgram.equals(programName)) &&
                (mDynpro.equals(ANY_DYNPRO) || Long.parseLong(mDynpro) == Long.parseLong(dynproName))) {
                    return true;
            }
        }
        return false;
    }

    /**
     * Check whether we are in correct ABAP context or not.
     * @param  programName  current ABAP program name
     * @param  dynproName   current dynpro name
     * @return Boolean <code>true</code> if you are in correct.
     */
    public boolean checkABAPContext(String programName, String dynproName) {
        if (programName!=null && dynproName!=null) {
            if ((mProgram.equals(ANY_PROGRAM) || mProgram.equals(programName)) &&
                (mDynpro.equals(ANY_DYNPRO) || Long.parseLong(mDynpro) == Long.parseLong(dynproName))) {
                    return true;
            }
        }
        return false;
    }

    /**
     * Register Event Adaptor.
     */
    private final void registerEventAdaptor() {
        // The shell is added as listener only before the first control event is registered, so it
        // is never added twice; callers invoke this before appending to the lists.
        if (mCtlEvents.size() == 0 && mGlobalCtlEvents.size() == 0 && mEventAdaptor != null) {
            try  {
                mEventAdaptor.addGuiEncEventListener(this);
                if(T.race("CET"))
                    T.race("CET", "GuiShell.registerEventAdaptor: register shell as event listener");
            } catch (Exception e) {
                T.raceError("***GuiShell.registerEventAdaptor can't register control event");
            }
        }
    }

    /**
     * Unregister Event Adaptor.
     */
    private final void unregisterEventAdaptor() {
        // The listener is removed only once both event lists are empty; removing one event while
        // others remain leaves it in place.
        if (mCtlEvents.size() == 0 && mGlobalCtlEvents.size() == 0 && mEventAdaptor != null) {
            try  {
                mEventAdaptor.removeGuiEncEventListener(this);
            } catch (Exception e) {
                T.raceError("***GuiShell.unregisterCtlEvent can't remove event listener");
            }
        }
    }

    /**
     * Update state after visible or enabled property has changed.
     */
    protected void updateState() {
        boolean visible = false;
        boolean enabled = false;

        // If there's a Persona delegate it completely trumps the visible and enabled
        // states of the bean. It doesn't matter what dynpro it's in.
        //
        if (isPersonasControl()) {
            visible = isPersonasVisible();
            enabled = isPersonasEnabled();
        }
        else {

            // Setup default visibility and enabled state when in popups which are screen area
            // controls which are part of the root window.  These must always be visible and enabled
            // so care must be taken to enable/disable the entire root window and not individual
            // Java controls in that window.
            //
            if (getDynproLevel() == 99 || parentRootIsLinkedToDesktop()) {
                if (mPropVisible == 1) {
                    visible = true;
                }
                if (mPropEnabled == 1) {
                    enabled = true;
                }
            }

            if (checkModusID()) {
                GuiVContainerI parent = (GuiVContainerI)getParentContainer();
                /* no parent-container? -> object is in a temporary state -> just return */
                if(parent == null)
                    return;
                if (mPropVisible == 1) {
                    //================================================
                    // is top level popup
                    // visible is independent of dynpro
                    // so follow popup rule
                    //================================================
                    if (parent instanceof GuiShell) {
                        visible = true;
                    }
                    else {
                        //===============================================
                        // if current dynpro is correct for this control
                        //===============================================
                        if (checkABAPContext()) {
                            visible = true;
                        }
                    }
                }
                // A shell that is not visible is never enabled.
                if (visible && mPropEnabled == 1) {
                       enabled = true;
                }
            }

            if(mJavaObject != null && mJavaObject instanceof Component) {
                ((Component)mJavaObject).setVisible(visible);
                ((Component)mJavaObject).setEnabled(enabled);
            }

            // Heavyweight beans must be registered with the heavyweight manager while visible and
            // removed while hidden.
            if (isHeavyWeight()) {
                if (visible) {
                    GuiHeavyWeightManager.addHeavyWeightComponent(delegate());
                }else{
                    GuiHeavyWeightManager.removeHeavyWeightComponent(delegate());
                }
            }
        }

        // Last, but not least, set the state to this GuiVComponent
        setVisible(visible);
        setChangeable(enabled);
    }

    /**
     * Check if the parent RootWindow linked to desktop, including check recursively up the rootwindow container hierarchie
     * @return flag, if the parents linked to desktop
     */
    public boolean parentRootIsLinkedToDesktop() {
        boolean retval = false;
        BasicContainerI parent;


        for (parent = this.getParentContainer(); parent != null; parent = parent.getParentContainer()) {
            if (parent instanceof GuiShell) {
                if(((GuiShell)parent).getDynproLevel() == 99) {
                    retval = true;
                    break;
                }
            }
        }

        return retval;
    }

    public int getAlignment() {
        int alignment = mPropAlign;
        // Alignment 15 is used whenever the shell sits in a custom control.
        if (mCustomControl != null) {
            alignment = 15;
        }
        return alignment;
    }

    protected boolean isShellEventRegistered( int event){
        for (int i = 0; i < mShellEvents.size(); i++) {
            Integer element = mShellEvents.elementAt(i);

            // An ANY_EVENT (-1) entry in the list matches every event id.
            if (element != null && (element.intValue() == event || element.intValue() == ANY_EVENT)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does the control register to the event specified by <temp>event</temp>.
     * @param  eventList  List of events
     * @param  event      The event ID of the event
     * @return            Is the event id registered
     */
    private final boolean isCtlEventRegistered( Vector<Integer> eventList, int event) {
        for (int i = 0; i < eventList.size(); i++) {
            Integer element = eventList.elementAt(i);

            // An ANY_EVENT (-1) entry in the list matches every event id.
            if (element != null && (element.intValue() == event || element.intValue() == ANY_EVENT)) {
                return true;
            }
        }
        return false;
    }       

    /**
     * Returns the Delegate Component field
     *
     * @return the Swing JPanel that is the delegate of this component.
     */
    private final JComponent delegate() {
        return (JComponent)mAWTComponent;
    }

    /**
     * Compute int value.
     * @param data String where from we want to get an int.
     * @return result value
     */
    protected int computeIntValue(String data) throws NumberFormatException {
        // The value is parsed as a float and truncated toward zero, so "12.9" gives 12 and "-0.5"
        // gives 0. A null string fails on trim, and an unparsable one throws
        // NumberFormatException.
        return Float.valueOf(data.trim()).intValue();
    }
    /***********************************************************************
     ***                     Private method section end
     ***********************************************************************/


    /**
     * Indicate if control is locked or not. When locked a control cannot
     * fire any events.
     * @return true if locked otherwise false.
     */
    private boolean isLocked() {
        return mLocked;
    }

    /**
     * Calculate name,
     */
    protected void calculateName() {
        computeName();
    }

    /**
     *
     * Return the actual control object instead of the ServerObject
     * @return the actual control if object is not of type ServerObject, null otherwise.
     */
    public Object getControl(){
    	return mJavaObject;
    }

    public void setSubtype(String subType) {
        mSubType = subType;
    }

    public String getSubtype() {
        return mSubType;
    }

    /**
     * Creates a value change event
     *
     * @see com.sap.guiservices.scripting.r3.GuiScriptServiceI#createScriptEvent
     */
    public GuiScriptEventI createScriptEvent() {
        if (T.race("SCRIPT")) {
            T.race("SCRIPT", "GuiShell.createScriptEvent(" + getShellId() + ")");
        }

        return new GuiCetValueChangeEvent(this);
    }

    /**
     * Creates a script entry
     *
     * @see com.sap.guiservices.scripting.r3.GuiScriptServiceI#createScriptEntry
     */
    public GuiScriptEntryI createScriptEntry(int entryType, String entryName) {
        if (T.race("SCRIPT")) {
            T.race("SCRIPT", "GuiShell.createScriptEntry(" + getShellId() + ")");
        }
            return new GuiScriptEntry(entryType, entryName);
    }


    /**
     * Create a collection for scripting
     *
     * @see com.sap.guiservices.scripting.r3.GuiScriptServiceI#createGuiCollection
     */
    public GuiCollectionI createGuiCollection() {
        return new GuiCollection();
    }


    //
    // NB: These are stubs we won't be using for Shell
    // at this time.
    //
    public void getFocusChange( List<GuiValueChangeEvent> eventList){
    }

    /**
     *
     * Return potential behavioral and property changes and notifications as well
     * as function calls to the parameter's <code>fireScriptMethodCall</code> method.
     */
    public void fireValueChanges(BasicContainerI container, boolean saveState) {

        GuiExternalEvent event = null;

        // Handle Personas standard scriptable events from the superclass...
        super.fireValueChanges(container, saveState);

        // Handle Personas type notifications from the Java bean...
        //
        if (getSessionRoot().getPersonasManager().isPersonasActive() == true &&
            mJavaObject instanceof GuiPersonasDelegateI) {

            try {
                if (T.race("SCRIPT")) {
                    T.race("SCRIPT", "GuiShell.firePersonasValueChanges(" + getShellId() + ")");
                }

                event = ((GuiPersonasDelegateI)mJavaObject).firePersonasValueChanges();
            } catch (Throwable t) {
                T.raceError("***GuiShell.firePersonasValueChanges bean does not implement " + "GuiPersonasUserI correctly :", t);
            }

            // If there was an event create it....
            if (event != null) {
                container.guiEventOccurred(event);
            }
        }


        // Now handle behavioral type changes from a Java bean for standard non-Personas...
        //
        if ((mSessionRoot.isScriptingOn() || GuiApplication.currentApplication().isRecording()) &&
        mJavaObject instanceof GuiScriptServiceUserI) {
            try {
                if (T.race("SCRIPT")) {
                    T.race("SCRIPT", "GuiShell.fireValueChanges(" + getShellId() + ")");
                }
                event = (GuiExternalEvent)((GuiScriptServiceUserI)mJavaObject).fireValueChanges();
            } catch (Throwable t) {
                T.raceError("***GuiShell.fireValueChanges bean does not implement " + "GuiScriptServiceUserI correctly :", t);
            }
            // If there was an event create it....
            if (event != null) {
                container.guiEventOccurred(event);
            }
        }

        // send the control focus change to the script server, if necessary
        if(mSendControlFocus){
            // The focus flag set by prepareForSendingControlFocus is used once and then cleared.
            getFocusChange(container);
        }
        mSendControlFocus = false;
    }

    public void prepareForSendingControlFocus() {
        mSendControlFocus = true;
    }

    /**
     * Returns the spy bounds for the given point, redirected to the Java bean
     * if it supports spy mode.
     */
    public Rectangle getSpyBounds(GuiVContainer inContainer, Point point) {
        Rectangle spyBounds = null;

        if (T.race("SPY"))
            T.race("SPY", "GuiShell.getSpyBounds(" + getShellId() + "); Container: " + inContainer + " , point: " + point);

        if (mJavaObject != null && mJavaObject instanceof Component && mJavaObject instanceof GuiSpyModeI) {
            if (T.race("SPY"))
                T.race("SPY", "   redirect to Java bean...");

            Point beanPoint = inContainer.convertPointTo((Component)mJavaObject, point);
            if (T.race("SPY"))
                T.race("SPY", "      point in bean coords: " + beanPoint);

            Rectangle beanRect = ((GuiSpyModeI)mJavaObject).getSpyBounds(beanPoint);
            spyBounds = inContainer.convertRectangleFrom((Component)mJavaObject, beanRect);
            if (T.race("SPY"))
                T.race("SPY", "      rectangle in bean coords: " + beanRect);
        } else {
            spyBounds = super.getSpyBounds(inContainer, point);
        }

        if (T.race("SPY"))
            T.race("SPY", "      rectangle in container coords: " + spyBounds);

        return spyBounds;
    }

    /**
     * Returns the spy bounds for the given inner object, redirected to the Java bean
     * if it supports spy mode.
     */
    public Rectangle getSpyBounds(GuiVContainer inContainer, String innerObject) {
        Rectangle spyBounds = null;

        if (T.race("SPY"))
            T.race("SPY", "GuiShell.getSpyBounds(" + getShellId() + "); Container: " + inContainer + " , innerObject: " + innerObject);

        if (mJavaObject != null && mJavaObject instanceof Component && mJavaObject instanceof GuiSpyModeI) {
            if (T.race("SPY"))
                T.race("SPY", "   redirect to Java bean...");

            Rectangle beanRect = ((GuiSpyModeI)mJavaObject).getSpyBounds(innerObject);
            spyBounds = inContainer.convertRectangleFrom((Component)mJavaObject, beanRect);
            if (T.race("SPY"))
                T.race("SPY", "      rectangle in bean coords: " + beanRect);
        } else {
            spyBounds = super.getSpyBounds(inContainer, innerObject);
        }

        if (T.race("SPY"))
            T.race("SPY", "      rectangle in container coords: " + spyBounds);

        return spyBounds;
    }

    /**
     * Returns the spy cookie of the Java bean for the given point, if the bean
     * supports spy mode.
     */
    public String getSpyCookie(GuiVContainer inContainer, Point point) {
        String cookie = null;

        if (T.race("SPY"))
            T.race("SPY", "GuiShell.getSpyCookie(" + getShellId() + "); Container: " + inContainer + " , point: " + point);

        if (mJavaObject != null && mJavaObject instanceof Component && mJavaObject instanceof GuiSpyModeI) {
            if (T.race("SPY"))
                T.race("SPY", "   redirect to Java bean...");

            Point beanPoint = inContainer.convertPointTo((Component)mJavaObject, point);
            if (T.race("SPY"))
                T.race("SPY", "      point in bean coords: " + beanPoint);

            cookie = ((GuiSpyModeI)mJavaObject).getSpyCookie(beanPoint);
        }

        if (T.race("SPY"))
            T.race("SPY", "      cookie is: " + cookie);

        return cookie;
    }

    /**
     * Returns the state dump of the Java bean, or an empty collection.
     */
    public GuiCollection dumpState(String cookie) {
        GuiCollection state = new GuiCollection();

        if (T.race("SPY"))
            T.race("SPY", "GuiShell.dumpState(" + getShellId() + "); cookie: " + cookie);

        if (mJavaObject != null && mJavaObject instanceof Component && mJavaObject instanceof GuiDumpStateI) {
            if (T.race("SPY"))
                T.race("SPY", "   redirect to Java bean...");

            state = (GuiCollection)((GuiDumpStateI)mJavaObject).dumpState(cookie);
        }

        return state;
    }

    public GuiContextMenu getCurrentContextMenu() {
        return mCurrentContextMenu;
    }

    public void ctxMenuRecordModeChanged(int mode) {
        if (mJavaObject instanceof GuiCtxMenuServiceI) {
            ((GuiCtxMenuServiceI)mJavaObject).ctxMenuRecordModeChanged(mode);
        }
    }

    public void selectContextMenuItemByText(String text) {
        if (mJavaObject instanceof GuiCtxMenuServiceI) {
            Object sapContextMenu = ((GuiCtxMenuServiceI)mJavaObject).getContextMenu();
            if (sapContextMenu != null && sapContextMenu instanceof GuiCtxMenuI) {
                ((GuiCtxMenuI)sapContextMenu).selectContextMenuItemByText(text);
            }
        }
    }

    public void selectContextMenuItemByPosition(String position) {
        if (mJavaObject instanceof GuiCtxMenuServiceI) {
            Object sapContextMenu = ((GuiCtxMenuServiceI)mJavaObject).getContextMenu();
            if (sapContextMenu != null && sapContextMenu instanceof GuiCtxMenuI) {
                ((GuiCtxMenuI)sapContextMenu).selectContextMenuItemByPosition(position);
            }
        }
    }

    /*****************************************************************************
     *****************************************************************************
     ***** inner classes
     ***** LIST OF INNER CLASSES
     ***** CtlShellMouseListener
     ***** CtlShellContextMenuListener
     ***** ShellValidator
     *****************************************************************************
     *****************************************************************************/
    /**
     * Mouse listener translating mouse presses into shell events.
     */
    class CtlShellMouseListener extends MouseAdapter {
        GuiShell mShell = null;

        public CtlShellMouseListener(GuiShell shell) {
            mShell = shell;
        }
        public void mousePressed(MouseEvent e) {
            if (T.race("CET"))
                T.race("CET", "CtlShellMouseListener.mousePressed on shell: " + mShell.getShellId());

            mShell.fireShellMouseEvent(e);
        }
    }

    /**
     * Context menu listener for popup menues.
     */
    class CtlShellContextMenuListener implements SapContextMenuListener {
        GuiShell mShell = null;

        public CtlShellContextMenuListener(GuiShell shell) {
            mShell = shell;
        }

        public void handleContextMenuSelected(FunctionCodeEvent ev) {
            if (T.race("CET")) {
                T.race("CET", "CtlShellContextMenuListener.handleContextMenuSelected on shell: " + mShell.getShellId());
                T.race("CET", "   event: " + ev.getFunctionCode());
            }

            mShell.fireContextMenuEvent(ev.getFunctionCode(), ev.getArgs());
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
            mShell.cleanUpContextMenu();
        }
    }

    /**
     * Class to validate a GuiShell.
     *
     * It was created to handle synchronization between updating component U/I
     * on which the validation is called and the validateShell() method,
     * but is has also been useful for GuiDialogShell in particular.
     */
    public class ShellValidator implements Runnable {

        GuiShell mShell = null;

        public ShellValidator(GuiShell shell) {
            mShell = shell;
        }

        public void run() {
            mShell.validateShell();
        }
    }

    public void setGuiContextMenu(GuiContextMenu anchorMenu) {
        mCurrentContextMenu = anchorMenu;
    }

    /**
     * There are two types of building up menu modes because there are
     * two different Guidanzen.
     * If using the menu, the function codes that are created are deeper in the
     * call stack than it would be, if all modifications are triggered via the
     * Personas menu.
     * That means that:
     * Modification = PUSH x
     * build menu   = PUSH y
     * execute menu = PUSH x, PUSH y
     * In that moment y is 1 level deeper than executing the context menu as x is
     * pushed once too little. But a proxy menu item has no modification code.
     */
    public GuiContextMenu buildAndSetContextMenu(DPDataI data, GuiServiceI guiCtlMgr) {
        SapContextMenu menu = new SapContextMenu();

        if (menu instanceof GuiServiceUserI) {
                ((GuiServiceUserI)menu).setGuiService(guiCtlMgr);
        }

        // #securitycheckti: required due to the context menu must check the security of the context menu items
        if (mSessionRoot != null && mSessionRoot.getInfo() != null) {
            ((SapContextMenuI)menu).setSystem(mSessionRoot.getInfo().getSystemName());
            ((SapContextMenuI)menu).setTheme(mSessionRoot.getInfo().getTheme());
        }

        // It is sometimes necessary to set a different listener, so be aware,
        // dear user, that you might have to check these anytime...
        ((SapContextMenuI)menu).addSapContextMenuListener(new CtlShellContextMenuListener(this));


        // In Personas we never overright this call, we just modify
        // and add to it.
        //
        GuiContextMenu anchorMenu = getCurrentContextMenu();
        // An existing menu is added to and not replaced; only when there is none is a new one made
        // around the SapContextMenu.
        if (anchorMenu == null) {
            anchorMenu = new GuiContextMenu();
            // Create the GuiContextMenu and set the SAP specific GuiContextMenuI interface
            // object (i.e. a reference to the SapContextMenu but see above)
            //
            anchorMenu.setSAPContextMenu((GuiCtxMenuI)menu);
        }

        // Might already be added to the component hierarchy.
        this.add((BasicComponentI)anchorMenu);
        anchorMenu.setParent(this, this.getParentInfo());


        // Deal with setting the source event...
        BasicComponentI eventSource = this.getContextMenuEventSource();
        // Without an explicit source, menu events come from this shell.
        if (eventSource == null) {
            eventSource = this;
        }

        // Translate ABAP objects into internal format
        ArrayList<MenuBuildingBlock> menuBuildingBlocks = null;
        if (data != null) {
            menuBuildingBlocks = ContextMenuService.parseDPDatatoMenuBuildingBlocks(data,guiCtlMgr);
        }

        anchorMenu = ContextMenuService.buildUpMenu(anchorMenu, menuBuildingBlocks, eventSource, this.getPersonasManager());
        this.setGuiContextMenu(anchorMenu);

        return anchorMenu;
    }

    public void cleanUpContextMenu() {
        if (mCurrentContextMenu != null) {
            ContextMenuService.buildDownMenu(mCurrentContextMenu);
            this.remove((BasicComponentI)mCurrentContextMenu);
            mCurrentContextMenu = null;
            mContextMenuEventSource = null;
        }
    }

    public void guiEventOccurred(GuiEventI e) {
        // Workaround for CM and subcontextmenus which have its own
        // MouseListener

        if (e instanceof GuiMenuItemAction) {
            GuiMenu eventSource = (GuiMenu)e.getEventSource();

            // Items without their own action are passed as function codes to every context menu
            // listener; a copy of the list is used so listeners can change the original. The menu
            // is cleaned up in both cases.
            if (eventSource.getMenuBuildingBlock() == null || eventSource.getMenuBuildingBlock().getAction() == null) {
                SapContextMenu contextMenu = (SapContextMenu)mCurrentContextMenu.getSAPContextMenu();
                Vector<SapContextMenuListener> listeners = new Vector<SapContextMenuListener>(contextMenu.getSapContetxMenuListeners());
                for (SapContextMenuListener listener: listeners) {
                    MenuBuildingBlock menuBuildingBlock = eventSource.getMenuBuildingBlock();
                    FunctionCodeEvent functionCodeEvent = new FunctionCodeEvent(menuBuildingBlock.getFunctionCode(),
                                                                                this,
                                                                                menuBuildingBlock.getFunctionPosition(),
                                                                                menuBuildingBlock.getText(),
                                                                                contextMenu.getContextMenuRecordMode());

                    listener.handleContextMenuSelected(functionCodeEvent);
                }
            }

            this.cleanUpContextMenu();
        }
        else {
            super.guiEventOccurred(e);
        }
    }

    public void addMenuItemToCurrentContextMenu(String symbolText, AbstractAction action) {
        GuiContextMenu guiContextMenu = getCurrentContextMenu();
        if (guiContextMenu != null) {
            // menu type 1: menu item
            MenuBuildingBlock menuBuildingBlock = new MenuBuildingBlock();
            menuBuildingBlock.setMenuType(1);
            menuBuildingBlock.setText(symbolText);
            menuBuildingBlock.setAction(action);
            guiContextMenu = ContextMenuService.addMenuBuildingBlockToContextMenu(guiContextMenu, menuBuildingBlock,
                                                                                  getPersonasManager());
        }
    }

    public void addSeparatorToCurrentContextMenu() {
        GuiContextMenu guiContextMenu = getCurrentContextMenu();
        if (guiContextMenu != null) {
            // menu type 3: separator
            MenuBuildingBlock menuBuildingBlock = new MenuBuildingBlock();
            menuBuildingBlock.setMenuType(3);
            guiContextMenu = ContextMenuService.addMenuBuildingBlockToContextMenu(guiContextMenu, menuBuildingBlock,
                                                                                  getPersonasManager());
        }
    }

    public void finalizeContextMenu() {
        GuiContextMenu guiContextMenu = getCurrentContextMenu();
        if (guiContextMenu != null) {
            ContextMenuService.finalizeContextMenu(guiContextMenu);
        }
    }

    public BasicComponentI getContextMenuEventSource() {
        return mContextMenuEventSource;
    }

    public void setContextMenuEventSource(BasicComponentI menuEventSource) {
        mContextMenuEventSource = menuEventSource;
    }

    public Object getBean() {
        return mJavaObject;
    }

    public void setPersonasDelegate(PersonasBasicComponentI delegate) {
        super.setPersonasDelegate(delegate);

        // Bean developers get the Personas delegate
        // so that POW developers have
        // the same delegate you'd find in a CC
        // and a CE (which no longer supports delegates).
        // their expectation is that you have a delegate up front
        // to do their Persona scripting.
        if (getBean() != null) {
            if (getBean() instanceof GuiPersonasDelegateI) {
                ((GuiPersonasDelegateI)getBean()).setPersonasDelegate(delegate);
            }
        }
    }


    public void addFlavorAugment(String type, String property, String value) {
        mSessionRoot.getPersonasManager().addFlavorAugment(type,
                                                           property,
                                                           getPersonasId(),
                                                           value);
    }

	//javadoc inherited
	public void scriptCallback(Object context, String result) {
		Boolean stopAction = new Boolean( result );
		// A true result stops the action; only a false result is passed on to the bean, and only
		// for a shell that is not a new Personas control.
		if ( stopAction == false ) {
			if (isPersonasNewControl() == false) {
				Object beanObj = getBean();
				if ( beanObj instanceof PersonasScriptCallbackI ) {
					((PersonasScriptCallbackI)beanObj).scriptCallback( context, result );
				}
			}
		}
		else {
			if( T.race("SCRIPT") ) {
				T.race("SCRIPT", "GuiShell.scriptCallback(): action event surpressed.");
			}
		}
	}

    public BasicContainerI getBeanParentContainer() {
        return this;
    }

    public void firePersonasEvent(GuiInternalEventI e) {
        GuiSession session = (GuiSession)getParentInfo().getSessionRoot();
        session.guiEventOccurred(e);
    }

    /**
     * Stores the given pixel bounds in the Personas delegate of the responsible
     * control; negative values are ignored.
     */
    public void updatePersonasSize(Rectangle rect) {
        GuiVContainer result = traverseUpAndFindPersonasHandlingControl();
        PersonasPropGroup_POSITION_SIZEI delegate =
            (PersonasPropGroup_POSITION_SIZEI)result.getOrCreateBasicPersonasDelegate(getPersonasManager());

        // Negative values mean the field is not set and are skipped; the others are converted from
        // pixels (metric 3) to metric 7.
        if (rect.height >= 0) {
            delegate.setHeight(getSessionMetric().convertHeight(rect.height, GuiMetric.PIXEL, GuiMetric.PERSONAS));
        }
        if (rect.width >= 0) {
            delegate.setWidth(getSessionMetric().convertWidth(rect.width, GuiMetric.PIXEL, GuiMetric.PERSONAS));
        }
        if (rect.x >= 0) {
            delegate.setLeft(getSessionMetric().convertX(rect.x, GuiMetric.PIXEL, GuiMetric.PERSONAS));
        }
        if (rect.y >= 0) {
            delegate.setTop(getSessionMetric().convertY(rect.y, GuiMetric.PIXEL, GuiMetric.PERSONAS));
        }
    }

    public synchronized void notifyAboutNewVParent(GuiVComponentI component) {
        // A bean that is a Container becomes the visual parent of child components.
        if (getBean() instanceof Container) {
            component.setVParent((Container)getBean());
        }
        else {
            super.notifyAboutNewVParent(component);
        }
    }

    public String getPersonasType() {
        if (getBean() != null) {
            String subType = getSubtype();
            // "Toolbar" and "HTMLViever" get special type names; any other subtype gets the prefix
            // "Gui", so a null subtype gives "Guinull".
            if ("Toolbar".equals(subType)) {
                return "GuiControlToolBar";
            }
            if ("HTMLViever".equals(subType)) {
                return "GuiHtmlViever";
            }
            return "Gui" + subType;
        }
        return super.getPersonasType();
    }
}
