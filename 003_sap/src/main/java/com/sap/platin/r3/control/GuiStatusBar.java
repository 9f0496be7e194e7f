package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.api.GuiStatusBarProxyI;
import com.sap.platin.r3.api.event.GuiStatusBarAction;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPStatusBar;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasGuiStatusBarI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.r3.session.GuiSessionInfoListenerI;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * Implements the application status bar control.
 */
public class GuiStatusBar
    extends GuiVComponent
    implements GuiStatusBarI,
               MouseListener,
               GuiSessionInfoListenerI,
               GuiLockListener,
               GuiStatusBarProxyI
{
    /**
     * Perforce ID tag set up by Perforce in files.
     */
    public static final String
      __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiStatusBar.java#19 $";

    /**
     * This message type indicates an error in system action.
     */
    public static final String MESSAGE_TYPE_ERROR = "E";

    /**
     * This message type indicates a warning in system action.
     */
    public static final String MESSAGE_TYPE_WARNING = "W";

    /**
     * This message type indicates that a system action finished successfully.
     */
    public static final String MESSAGE_TYPE_SUCCESS = "S";

   /**
     * Symbolic constant used to indicate the use of the status bar
     * as a mouse helper.
     */
    public static final int HELP_REQUEST = 1;

    /**
     * Symbolic constant used to indicate the use of the status bar
     * as a service request field.
     */
    public static final int SERVICE_REQUEST = 2;

    /**
     * Symbolic constant used to indicate the use of the status bar
     * to show messages.
     */
    public static final int MESSAGE_REQUEST = 3;

    /**
     * Icon for the status bar.
     */
    private Icon  mIcon = null;

    /**
     * The session info.
     */
    private GuiSessionInfo mSessionInfo = null;

    /**
     * Holds one of the MESSAGE_TYPE_* letters; it is pushed to the delegate in setupComponentImpl
     * as the SAP message type, and it may stay null.
     */
    private String mMessageType = null;

    private String mMessageId = null;

    private String mMessageNumber = null;

    /**
     * Fixed at eight slots in the constructor, so indexes 0 to 7 are valid; the accessors do no
     * range check and any other index throws ArrayIndexOutOfBoundsException.
     */
    private String [] mMessageParameter;

    private boolean mMessageAsPopup = false;

    private boolean mServiceRequest = false;

    private String mServiceRequestText = null;

    //////////////////////////////
    // Construction & destruction
    //////////////////////////////
    /**
     * Constructs the GuiStatusBar.
     */
    public GuiStatusBar()
    {
        // The trace text is built only when the COM trace is enabled, so the check keeps disabled
        // tracing cheap.
        if(T.race("COM"))
            T.race("COM", "new GuiStatusBar");

        // Fixed status bar height passed to setGuiBounds; the width of 200 is a placeholder,
        // because setupGuiBounds is overridden to do nothing and the layout manager sets the real
        // size.
        int htmlh =    20;

        // This is sort of a cheat method for setting the GuiBounds...
        setGuiBounds(0,         // HTML Left
                     0,         // HTML Top
                     200,        // HTML Width
                     htmlh,     // HTML Height
                     3);        // Screen Layout

        // The delegate comes from the object cache rather than from createDefaultRenderer, so it
        // may be a reused instance; state that matters has to be pushed again in
        // setupComponentImpl.
        SAPStatusBar panel = (SAPStatusBar) GuiObjectCache.createObject(SAPStatusBar.class,
                                                                        mCacheDelegate);

        // Set the guicomponent delegate here
        mAWTComponent = panel;

        // Create array to store message parameters
        mMessageParameter = new String[8];

        // Register listener for mouse click
        delegate().getStatusText().addMouseListener(this);
        // All three labels share this one listener; mouseClicked tells them apart by event source,
        // so a newly listened label also needs a branch there.
        delegate().getServiceTextLabel().addMouseListener(this);
        delegate().getLogoLabel().addMouseListener(this);
    }

    /**
     * Is invoked when session info changes.
     */
    public void sessionInfoChanged()
    {
        // Get language of current session
        String language = mSessionInfo.getLanguage();
        // Get the language object
        Language lang = Language.getLanguage(language);

        // English defaults, returned by Language.getString when the session language has no entry
        // for a key.
        String labelSystem = "System";
        String labelClient = "Client";
        String labelUser = "User";
        String labelProgram = "Program";
        String labelTransaction = "Transaction";
        String labelFlavorName = "Flavor Name";

        labelSystem = lang.getString("sbar_system", labelSystem);
        labelClient = lang.getString("sbar_client", labelClient);
        labelUser = lang.getString("sbar_user", labelUser);
        labelProgram = lang.getString("sbar_program", labelProgram);
        labelTransaction = lang.getString("sbar_transaction", labelTransaction);
        labelFlavorName = lang.getString("sbar_flavorname", labelFlavorName);

        // Set the new values
        delegate().updateSAPSystemInfo("System",
                                       mSessionInfo.getSystemName(),
                                       labelSystem);
        delegate().updateSAPSystemInfo("Client",
                                       mSessionInfo.getClient(),
                                       labelClient);
        delegate().updateSAPSystemInfo("User",
                                       mSessionInfo.getUser(),
                                       labelUser);
        delegate().updateSAPSystemInfo("Program",
                                       mSessionInfo.getProgram(),
                                       labelProgram);
        delegate().updateSAPSystemInfo("Transaction",
                                       mSessionInfo.getTransaction(),
                                       labelTransaction);
        // The flavor entry is shown only with Personas enabled and a flavor set; otherwise it is
        // removed so that a flavor from an earlier session state does not linger.
        if (isPersonasActive() && mSessionInfo.getFlavorName() != null)
        {
            delegate().updateSAPSystemInfo("Flavor Name",
                                           mSessionInfo.getFlavorName(),
                                           labelFlavorName);
        }
        else
        {
            delegate().removeSAPSystemInfoText("Flavor Name");
        }

        delegate().setSAPServerText(mSessionInfo.getApplicationServer());
    }

    /**
     * Method to display the text in the message area.
     */
    public void setMessage(String _messageText, String _messageType)
    {
        // Add the message to the personas manager
        getPersonasManager().setMessage(_messageText, _messageType);

        // Send a system action to update the status bar text in CFW in any case.
        GuiSystemAction ev = new GuiSystemAction(this, "%_GS 0 4");
        getParentContainer().guiEventOccurred(ev);
    }

    /**
     * Return true if personas model is active.
     *
     * @return  true: if personas model is active, false if not.
     */
    private boolean isPersonasActive()
    {
        // Active requires both a Personas manager and the personasDisabled configuration flag
        // being false.
        boolean isActive = false;
        PersonasManager pm = getPersonasManager();
        if (pm != null && ! GuiConfiguration.getBooleanValue("personasDisabled"))
        {
            isActive = true;
        }
        return isActive;
    }

    /**
     * Is invoked whenever the parent object is initialized/set/changed.
     * @param cont    the container this component has been added to.
     * @param parentInfo the parent params to be used by children.
     */
    public void setParent(BasicContainerI cont,
                          BasicParentInfoI parentInfo)
    {
        super.setParent(cont, parentInfo); // set parent stuff

        if(cont != null)
        {
            mName = cont.getIdForChild(this);
        }

        // try to get session info object. If the parent is null
        // the reference will be untouched (at this point, it is null
        // but still the check might prevent some future problem, etc...)
        if(cont != null && parentInfo != null)
        {
            GuiSessionRootI sessionRoot;

            // Assumes parentInfo is a GuiParentInfo; any other BasicParentInfoI implementation
            // throws ClassCastException here.
            sessionRoot = ((GuiParentInfo)parentInfo).getSessionRoot();

            if(sessionRoot != null)
            {
                sessionRoot.addGuiLockListener(this, false);
                // mSessionInfo stays null when the root has no info; sessionInfoChanged
                // dereferences it without a check, so it must only fire after the listener was
                // registered here.
                mSessionInfo = sessionRoot.getInfo();
                if(mSessionInfo != null)
                {
                    mSessionInfo.addSessionInfoListener(this);
                }
            }
        }
    }

    /**
     * Returns the {@link com.sap.platin.r3.session.GuiSessionInfo}
     * connected to this GuiStatustBar or null.
     */
    public GuiSessionInfo getInfo()
    {
        return mSessionInfo;
    }

    /**
     * Get the text content from the status bar.
     */
    public String getMessageText()
    {
        return getText();
    }

    public void setMessageAsPopup(boolean is)
    {
        mMessageAsPopup = is;
    }

    public boolean isMessageAsPopup()
    {
        return mMessageAsPopup;
    }

    /**
     *  Set message type.
     */
    public void setMessageType(String _messageType)
    {
        mMessageType = _messageType;
    }

    /**
     *  Get message type.
     *
     *  @return message type
     */
    public String getMessageType()
    {
        return mMessageType;
    }

    /**
     *  Set message id.
     */
    public void setMessageId(String _messageId)
    {
        mMessageId = _messageId;
    }

    /**
     *  Get message id.
     *
     *  @return message id
     */
    public String getMessageId()
    {
        return mMessageId;
    }

    /**
     *  Set message number.
     */
    public void setMessageNumber(String _messageNumber)
    {
        mMessageNumber = _messageNumber;
    }

    /**
     *  Get message number.
     *
     *  @return message number
     */
    public String getMessageNumber()
    {
        return mMessageNumber;
    }

    /**
     *  Set message parameter.
     */
    public void setMessageParameter(int index, String argument)
    {
        mMessageParameter[index] = argument;
    }

    /**
     *  Get message parameter.
     *
     *  @return message parameter
     */
    public String getMessageParameter(int index)
    {
        return mMessageParameter[index];
    }

    /**
     * Sets the SAP SBAR service text.
     *
     * @param serviceRequestText string for the service text.
     */
    public void setServiceRequestText(String serviceRequestText)
    {
        mServiceRequestText = serviceRequestText;
        delegate().setSAPServiceText(serviceRequestText);
    }

    /**
     * Gets the SAP SBAR service text.
     *
     * @return the service request text string.
     */
    public String getServiceRequestText()
    {
        return mServiceRequestText;
    }

    /**
     * Sets the status bar in the service request mode.
     *
     * @param serviceRequest true if we are in the service request mode
     */
    public void setServiceRequest(boolean serviceRequest)
    {
        mServiceRequest = serviceRequest;
        delegate().setSAPServiceRequest(serviceRequest);
    }

    /**
     * Returns true if status bar is in the service request mode.
     *
     * @return true if status bar in the service request mode.
     */
    public boolean isServiceRequest()
    {
        return mServiceRequest;
    }

    /**
     * Updates the SAP System info text at the status bar.
     *
     */
    public void updateSAPSystemInfo(String systeminfo, String content)
    {
        delegate().updateSAPSystemInfo(systeminfo, content, systeminfo);
    }

    /**
     * Selects the SAP System info text at the status bar.
     */
    public void selectSAPSystemInfoContent(String systeminfo)
    {
        delegate().selectSAPSystemInfoContent(systeminfo);
    }

    /**
     * Removes the SAP System info content at the status bar at the given index
     */
    public void removeSystemInfoTextAt(int value)
    {
        delegate().removeSAPSystemInfoTextAt(value);
    }

    /**
     * Removes all the SAP System info text at the status bar.
     *
     */
    public void removeAllSystemInfoText()
    {
        delegate().removeAllSAPInfoText();
    }

    /**
     * Sets the server info text at the status bar.
     *
     */
    public void setServerInfo(String serverText)
    {
        delegate().setSAPServerText(serverText);
    }

    /**
     * Gets the server info text at the status bar.
     *
     */
    public String getServerInfo()
    {
        return delegate().getSAPServerText();
    }

    /**
     * Sets the SAP progress indicator in the SAP status bar.
     */
    public void setProgressIndicator(final int percent, final String message)
    {
        // Takes local copies of the parameters for the anonymous Runnable.
        final int value = percent;
        final String msg = message;
        Runnable r = new Runnable()
          {
            public void run()
            {
                GuiSession session = (GuiSession) getSessionRoot();
                // Assumes the parent container is a GuiFrameWindow; another parent type throws
                // ClassCastException inside the runnable.
                GuiFrameWindow frame = (GuiFrameWindow) getParentContainer();
                boolean handleLock = false;
                // While the session event queue is locked and the component is not already in a
                // change, repaint and validate of the frame are suspended around the update, so
                // the indicator change does not cause a layout pass of the whole window.
                if (session.isEventQueueLocked() && ( ! isChanging()))
                {
                    frame.lockRepaint(true);
                    frame.lockValidate(true);
                    handleLock = true;
                }
                delegate().setSAPProgressIndicator(value, msg);
                // Unlocks in reverse order of locking. An exception from setSAPProgressIndicator
                // would leave the frame locked, because there is no finally.
                if (handleLock)
                {
                    frame.lockValidate(false);
                    frame.lockRepaint(false);
                }
            }
        };
        // Swing state must change on the event dispatch thread; invokeAndWait blocks the caller
        // until the update is done, and calling it from the dispatch thread itself would throw,
        // hence the direct run.
        if ( ! EventQueue.isDispatchThread())
        {
            try
            {
                EventQueue.invokeAndWait(r);
            }
            catch (InterruptedException e)
            {
                // Interruption and failures inside the runnable are only traced, so the caller
                // never learns that the indicator was not updated.
                T.raceError("GuiStatusBar.setProgressIndicator(): runnable interrupted.", e);
            }
            catch (InvocationTargetException e)
            {
                T.raceError("GuiStatusBar.setProgressIndicator(): cannot invoke runnable.", e);
            }
        }
        else
        {
            r.run();
        }
    }

    /**
     * Adds a separator.
     *
     * A separator is drawn as a vertical divider between 2
     * AWT elements in a toolbar container.
     */
    public synchronized void addSeparator()
    {
        // just add a vanilla separator
        delegate().add(new JToolBar.Separator());
    }

    /**
     * Adds a separator of the given specified width and given height.
     */
    public synchronized void addSeparator(int width, int height)
    {
        // Hmm, we don't support non-symmetrical sizes, so,
        // just add a vanilla separator
        delegate().add(new JToolBar.Separator());
    }

    /**
     * Get the value.
     * @return the value
     */
    public String getIcon()
    {
        return mIconString;
    }

   /**
    * Sets the value.
    * @param name the new value
    */
    public void setIcon(String name)
    {
        // The name is stored even when no icon resolves, so getIcon returns what was set, not what
        // is shown.
        mIconString = name;

        // A null or blank name clears the icon; the delegate is only touched once it exists.
        if ((name == null) || name.trim().equals(""))
        {
            mIcon = null;
            if (mAWTComponent != null)
            {
                delegate().removeSapIcon();
            }
        }
        else
        {
            // The look and feel icon table is tried first, then the bitmap manager; if neither
            // knows the name, the previously displayed icon stays on the delegate.
            mIcon = UIManager.getIcon(name);
            if (mIcon == null)
            {
                // Old style, get the icon from bitmap manager
                mIcon = GuiBitmapMgr.getIcon(name);
            }
            if (mIcon != null && mAWTComponent != null)
            {
                delegate().setSapIcon(mIcon);
            }
        }
    }

    public void removeIcon()
    {
    }

    ///////////////////////
    // Other Public methods
    ///////////////////////

    public void cleanUp()
    {
        if(mSessionInfo != null)
        {
            // Undoes the session info listener added in setParent before the parent cleanup runs.
            mSessionInfo.removeSessionInfoListener(this);
        }
        super.cleanUp();
    }

    /**
     * Sets up layout, title, tooltip, height and width.
     *
     * @param c the <code>Component</code> to be setup.
     *
     */
    protected void setupGuiBounds(Component c)
    {
        // We override this to do nothing.
        // No need to calculate any bounds; they're determined
        // by the layout manager.
    }

    /**
     * Returns the default editor for this column.
     *
     * @return the editor to be used for this <code>GuiVComponent</code>.
     */
    public Component createDefaultEditor()
    {
        // Editor and renderer are the same fresh SAPStatusBar, so the status bar has no separate
        // editing component.
        return createDefaultRenderer();
    }

    /**
     * Returns the default renderer for this column.
     *
     * @return the renderer to be used for this <code>GuiVComponent</code>.
     */
    public Component createDefaultRenderer()
    {
        return new SAPStatusBar();
    }

    public SAPStatusBar delegate()
    {
        return (SAPStatusBar) mAWTComponent;
    }

    public void mouseClicked(MouseEvent e)
    {
        if(T.race("COM"))
            T.race("COM", "GuiStatusBar.mouseClicked");

        Object obj = e.getSource();
        // Sources are compared by identity against the delegate's labels, so a click on any other
        // component is ignored.
        if (obj == delegate().getStatusText())
        {
            doubleClick();
        }
        else if (obj == delegate().getServiceTextLabel())
        {
            serviceRequestClick();
        }
        else if (obj == delegate().getLogoLabel())
        {
            createSupportMessageClick();
        }
    }

    public void select(int requestType)
    {
         // HELP_REQUEST, SERVICE_REQUEST or MESSAGE_REQUEST; the event is dropped when there is no
         // parent container yet.
         GuiStatusBarAction ev = new GuiStatusBarAction(this, requestType);

        BasicContainerI parentContainer = getParentContainer();

        if(parentContainer != null)
        {
            parentContainer.guiEventOccurred(ev);
        }
    }

    /**
     * Method for detecting double click and for triggering the status bar action.
     */
    public void doubleClick()
    {
        select(HELP_REQUEST);
    }

    public void serviceRequestClick()
    {
        select(SERVICE_REQUEST);
    }
    
    public void createSupportMessageClick()
    {
        select(MESSAGE_REQUEST);
    }

    /**
     * Save the component state.
     */
    public void saveComponentState()
    {
        super.saveComponentState();
    }

    /**
     * This is for the abstract setupComponent() -- Don't internally ward type casting.
     *
     * @param c the <code>Component</code> to be setup.
     */
    protected void setupComponentImpl(Component c)
    {
        // A null component is skipped, including the superclass setup.
        if( c==null )
        {
            return;
        }

        // Set the theme data for this component
        if (c instanceof SAPStatusBar && mSessionInfo != null)
        {
            SAPStatusBar sb = (SAPStatusBar)c;
            sb.setSystemName(mSessionInfo.getSystemName());
            sb.setThemeName(mSessionInfo.getTheme());
            sb.setSAPMessageType(mMessageType);
            sb.setSAPMessageText(getText());
        }

        super.setupComponentImpl(c);
    }

    public boolean isSpyModeComponent()
    {
        return false;
    }

    /**
     * Lock notifications come from the session root registration made in setParent and are passed
     * straight to the delegate.
     */
    public void guiLocked()
    {
        delegate().guiLocked();
    }

    public void guiUnlocked()
    {
        delegate().guiUnlocked();
    }

    // Personas adaptation

    /**
     *  Return the personas delegate of this status bar.
     *  @return  the given personas delegate
     */
    private PersonasGuiStatusBarI getPersonasDelegate()
    {
        return (PersonasGuiStatusBarI) getBasicPersonasDelegate();
    }

    /**
     * Get the current tool tip for this component.
     * @return  the current tooltip - null if not available.
     */
    public String getPersonasTooltip() {
        // The Personas tooltip wins only when it is non-null; an empty string still replaces the
        // normal tooltip.
        String tooltip = getTooltip();
        PersonasGuiStatusBarI pd = getPersonasDelegate();
        if (pd != null)
        {
            String persTooltip = pd.getTooltip();
            if (persTooltip != null)
            {
                tooltip = persTooltip;
            }
        }
        return tooltip;
    }
}
