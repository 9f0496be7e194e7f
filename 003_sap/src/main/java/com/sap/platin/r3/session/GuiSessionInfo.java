package com.sap.platin.r3.session;

import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.r3.api.GuiSessionInfoAutoI;
import com.sap.platin.r3.api.GuiSessionInfoProxyI;
import com.sap.platin.trace.T;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.Map;
import java.util.Vector;

/**
 * Representation of some important system information, interesting for the front-end (GUI) user.
 * This class also contains attributes that are convenient in the processing of visualization
 * (Theme, CancelRequestSupported).
 */
public class GuiSessionInfo
        implements GuiSessionInfoAutoI, GuiSessionInfoProxyI, BasicPersonasComponentI {
    static public final String __PerforceId =
            "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/session/GuiSessionInfo.java#17 $";

    private String mMessageServer;
    private String mGroup;

    private long mSystemNumber;

    private long mResponseTime;
    private long mInterpretationTime;
    private long mRoundTrips;
    private long mCodepage;

    private String mProgram;
    private long mScreenNumber;
    private long mFlushes;
    private String mTransaction;
    private String mSystemSessionId;
    private String mSystem;
    private String mAppServer;
    private String mClient;
    private String mUser;
    private String mLanguage;
    private String mTheme;
    private String mSignatureColor;

    private String mBlueCrystalColor;
    private boolean mCancelRequestSupported;
    private Vector<GuiSessionInfoListenerI> mUpdateList;
    private boolean mLowSpeedConnection;
    private GuiSession mSession;
    private String mFlavorId;
    private String mFlavorName;

    /**
     * Unlike the other string fields, the date and decimal formats and the time zones start as
     * empty strings, not null.
     */
    private String mDateFormat = "";
    private String mDecimalFormat = "";

    private String mUserTimeZone = "";
    private String mSystemTimeZone = "";

    /**
     * Constructor for GuiSessionInfo.
     */
    public GuiSessionInfo() {
        // A value of -1 marks numbers the server has not sent yet. The screen number keeps its
        // default of 0, and the theme starts as "Enjoy" unless the Theme system property overrides
        // it.
        mSystemNumber = -1;
        mResponseTime = -1;
        mInterpretationTime = -1;
        mRoundTrips = -1;
        mFlushes = -1;
        mCodepage = -1;
        mSignatureColor = null;
        mBlueCrystalColor = null;
        mLowSpeedConnection = false;

        // initialize Theme
        updateTheme("ENJOY");

        // The listener list is a Vector, so the same listener can be added twice and is then
        // notified twice.
        mUpdateList = new Vector<GuiSessionInfoListenerI>();
    }

    /**
     * @return the info (for debugging purposes)
     */
    public String toString() {
        return "\n" + "systemName: " + mSystem + "\n" + "applicationServer: " + mAppServer + "\n"
                + "messageServer: " + mMessageServer + "\n" + "group: " + mGroup + "\n"
                + "systemNumber: " + mSystemNumber + "\n" + "client: " + mClient + "\n" + "user: "
                + mUser + "\n" + "language: " + mLanguage + "\n" + "codepage: " + mCodepage + "\n"
                + "programName: " + mProgram + "\n" + "transaction: " + mTransaction + "\n"
                + "systemSessionId: " + mSystemSessionId + "\n" + "screenNumber: " + mScreenNumber
                + "\n" + "responseTime: " + mResponseTime + "\n" + "interpretationTime: "
                + mInterpretationTime + "\n" + "roundTrips: " + mRoundTrips + "\n" + "flushes: "
                + mFlushes + "\n" + "flavorId: " + mFlavorId + "\n" + "flavorName: " + mFlavorName;
    }

    /**
     * Install GuiSessionInfo update listener. The sessionInfoChanged() method of this listener is
     * called when updateFinished() is called.
     *
     * @param listener
     */
    public void addSessionInfoListener(GuiSessionInfoListenerI listener) {
        // Null listeners are accepted here and skipped during notification.
        mUpdateList.addElement(listener);
    }

    /**
     * Deregister session info listener.
     */
    public void removeSessionInfoListener(GuiSessionInfoListenerI obj) {
        // removeElement drops only the first occurrence of a listener that was added more than
        // once.
        mUpdateList.removeElement(obj);
    }

    /**
     * Sets the session attribute.
     */
    public void setSession(GuiSession session) {
        mSession = session;
    }

    /**
     * Update finished notification method. Notifies all registered session info listeners.
     */
    public void updateFinished() {
        if (mUpdateList == null) {
            return;
        }

        // The size is reread on every pass. A listener that removes itself during
        // sessionInfoChanged shifts the next listener into its slot, and that listener is skipped
        // in this round. Listeners added during notification are notified in the same round.
        for (int i = 0; i < mUpdateList.size(); i++) {
            if (mUpdateList.elementAt(i) != null) {
                // notify listener
                mUpdateList.elementAt(i).sessionInfoChanged();
            }
        }
    }

    /**
     * Set the name of messageserver to attribute.
     */
    public void setMessageServer(String messageServer) {
        mMessageServer = messageServer;
    }

    /**
     * Get name of messageserver
     */
    public String getMessageServer() {
        return mMessageServer;
    }

    /**
     * Set name of serverGroup.
     */
    public void setGroup(String group) {
        mGroup = group;
    }

    /**
     * Get name of serverGroup
     */
    public String getGroup() {
        return mGroup;
    }

    /**
     * Set the SystemNumber.
     */
    public void setSystemNumber(long systemNumber) {
        mSystemNumber = systemNumber;
    }

    /**
     * Get number of currently used R/3 SystemNumber
     */
    public long getSystemNumber() {
        return mSystemNumber;
    }

    /**
     * Set system connection response time.
     *
     * @see GuiSessionInfoAutoI#setResponseTime
     */
    public void setResponseTime(long responseTime) {
        mResponseTime = responseTime;
    }

    /**
     * Get response time.
     */
    public long getResponseTime() {
        return mResponseTime;
    }

    /**
     * Set interpretationTime
     *
     * @see GuiSessionInfoAutoI#setInterpretationTime
     */
    public void setInterpretationTime(long interpretationTime) {
        mInterpretationTime = interpretationTime;
    }

    /**
     * Get interpretationTime
     */
    public long getInterpretationTime() {
        return mInterpretationTime;
    }

    /**
     * RoundTrips.
     *
     * @see GuiSessionInfoAutoI#setRoundTrips
     */
    public void setRoundTrips(long roundTrips) {
        mRoundTrips = roundTrips;
    }

    /**
     * Get number of network round trips.
     */
    public long getRoundTrips() {
        return mRoundTrips;
    }

    /**
     * Set number of connection flushes.
     *
     * @see GuiSessionInfoAutoI#setFlushes
     */
    public void setFlushes(long flushes) {
        mFlushes = flushes;
    }

    /**
     * Get number of network communication flushes.
     */
    public long getFlushes() {
        return mFlushes;
    }

    /**
     * Set name of R/3 Program.
     *
     * @see GuiSessionInfoAutoI#setProgram
     */
    public void setProgram(String program) {
        mProgram = program;
    }

    /**
     * Get name of program driving this session.
     */
    public String getProgram() {
        return mProgram;
    }

    /**
     * Set number of current R/3 screen.
     *
     * @see GuiSessionInfoAutoI#setScreenNumber
     */
    public void setScreenNumber(long screenNumber) {
        mScreenNumber = screenNumber;
    }

    /**
     * Get number of screen currently displayed.
     */
    public long getScreenNumber() {
        return mScreenNumber;
    }

    /**
     * Set currently executed R/3 transaction
     *
     * @see GuiSessionInfoAutoI#setTransaction
     */
    public void setTransaction(String transaction) {
        mTransaction = transaction;
    }

    /**
     * Get name of current transaction.
     */
    public String getTransaction() {
        return mTransaction;
    }

    /**
     * Set systemSessionId.
     *
     * @see GuiSessionInfoAutoI#setSystemSessionId
     */
    public void setSystemSessionId(String systemSessionId) {
        mSystemSessionId = systemSessionId;
    }

    /**
     * Get systemSessionId.
     */
    public String getSystemSessionId() {
        return mSystemSessionId;
    }

    /**
     * Set name of current tab connection. If the name of the system has changed and the system
     * has no trust classification yet, ask the user how much he trusts this new system.
     *
     * @see GuiSessionInfoAutoI#setSystemName
     */
    public void setSystemName(String systemName) {
        // The previous name is kept so that only a real change of system can trigger the trust
        // prompt.
        String s = mSystem;
        mSystem = systemName;
        // A null or blank name, or an unchanged one, is stored without a prompt. Any other name
        // requires setSession to have been called first, since mSession is dereferenced.
        if (systemName != null && systemName.trim().length() > 0 && !systemName.equals(s)) {
            String key = mSession.getSystemKey();
            Map<String, Object> map = GuiConfiguration.getTable("TRUSTCLASSIFICATION");
            // The prompt appears only for a system key that has no entry yet in the
            // TRUSTCLASSIFICATION configuration table.
            if (!map.containsKey(key)) {
                KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                Window kfw = kfm.getActiveWindow();
                // The active window becomes the owner only when it is a Frame. A dialog, or no
                // active window at all, gives a null owner. The panel instance is not kept.
                new GuiConnection.TrustLevelPanel(kfw instanceof Frame ? (Frame)kfw : null, key);
            }
        }
    }

    /**
     * Get name of current tab connection.
     */
    public String getSystemName() {
        return mSystem;
    }

    /**
     * Set name of current R/3 application server.
     *
     * @see GuiSessionInfoAutoI#setApplicationServer
     */
    public void setApplicationServer(String appServer) {
        mAppServer = appServer;
    }

    /**
     * Get name of current application server.
     */
    public String getApplicationServer() {
        return mAppServer;
    }

    /**
     * Set name of current R/3 client.
     *
     * @see GuiSessionInfoAutoI#setClient
     */
    public void setClient(String client) {
        mClient = client;
    }

    /**
     * Get name of current R/3 client.
     */
    public String getClient() {
        return mClient;
    }

    /**
     * Set name of current R/3 user.
     *
     * @see GuiSessionInfoAutoI#setUser
     */
    public void setUser(String user) {
        mUser = user;
    }

    /**
     * Get name of current R/3 user.
     */
    public String getUser() {
        return mUser;
    }

    /**
     * Set current R/3 user language.
     *
     * @see GuiSessionInfoAutoI#setLanguage
     */
    public void setLanguage(String language) {
        mLanguage = language;
    }

    /**
     * Get current R/3 user language.
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Set Codepage currently in use by system.
     *
     * @see GuiSessionInfoAutoI#setCodepage
     */
    public void setCodepage(long codepage) {
        mCodepage = codepage;
    }

    /**
     * Get codepage of current system language.
     */
    public long getCodepage() {
        return mCodepage;
    }

    /**
     * Set current explicitely requested Theme mode.
     *
     * @see GuiSessionInfoAutoI#setTheme
     */
    public void setTheme(String theme) {
        updateTheme(theme);

        if (T.race("THEME")) {
            T.race("THEME", "GuiSessionInfo.setTheme(): " + theme);
        }
    }

    /**
     * Updates the theme. The system property "Theme" takes precedence over the given theme.
     *
     * @param theme the requested theme
     */
    protected void updateTheme(String theme) {
        // update parameter with system property setting
        String sysTheme = System.getProperty("Theme");
        if (sysTheme == null) {
            mTheme = theme;
        }
        else {
            mTheme = sysTheme;
        }

        // remap
        if (mTheme != null && (mTheme.equals("ENJOY") || mTheme.equals(""))) {
            mTheme = "Enjoy"; 
        }
        else if (mTheme != null && mTheme.equals("STREAMLINE")) {
            mTheme = "Streamline";
        }
        else if (mTheme != null && mTheme.equals("TRADESHOW")) {
            mTheme = "Tradeshow";
        }

        if (T.race("THEME")) {
            T.race("THEME", "GuiSessionInfo.updateTheme(): " + mTheme);
        }
    }

    /**
     * Get current explicitely requested Theme mode.
     */
    public String getTheme() {
        return mTheme;
    }

    /**
     * Set SignatureColor.
     *
     * @see GuiSessionInfoAutoI#setSignatureColor
     */
    public void setSignatureColor(String signatureColor) {
        mSignatureColor = signatureColor;
    }

    /**
     * Get current system SignatureColor
     */
    public String getSignatureColor() {
        return mSignatureColor;
    }

    /**
     * Set BlueCrystal color.
     */
    public void setBlueCrystalColor(String blueCrystalColor) {
        mBlueCrystalColor = blueCrystalColor;
    }

    /**
     * Get current system BlueCrystalColor.
     */
    public String getBlueCrystalColor() {
        return mBlueCrystalColor;
    }

    /**
     * Set members for Cancel Request support.
     *
     * @see GuiSessionInfoAutoI#setCancelRequestSupported
     */
    public void setCancelRequestSupported(boolean cancelRequestSupported) {
        mCancelRequestSupported = cancelRequestSupported;

        if (T.race("CANCEL")) {
            T.race("CANCEL", "GuiSessionInfo.setCancelRequestSupported(): " + cancelRequestSupported);
        }
    }

    /**
     * Determine if cancel request may be sent for this connection.
     *
     * @return true if server supports cancellation of requests, false otherwise.
     */
    public boolean isCancelRequestSupported() {
        if (T.race("CANCEL")) {
            T.race("CANCEL",
                    "GuiSessionInfo.isCancelRequestSupported(): " + mCancelRequestSupported);
        }

        return mCancelRequestSupported;
    }

    /**
     * Sets the indication for switching to low speed mode.
     *
     * @param flg true for lowSpeed connection false otherweise.
     */
    public void setLowSpeedConnection(boolean flg) {
        mLowSpeedConnection = flg;
    }

    /**
     * Indicate if the lowSpeedConnectionMode is aktive.
     *
     * @return true if lowspeed connection is active false otherwise.
     */
    public boolean isIsLowSpeedConnection() {
        return mLowSpeedConnection;
    }

    /**
     * Sets the id for the currently used GUIFlavor.
     *
     * @param flavorId a string containing the flavor id
     */
    public void setFlavorId(String flavorId) {
        mFlavorId = flavorId;
    }

    /**
     * Gets the id of the currently used GUIFlavor.
     *
     * @return a String containing the flavor id
     */
    public String getFlavorId() {
        return mFlavorId;
    }

    /**
     * Sets the explanatory id for the currently used GUIFlavor.
     *
     * @param flavorName a String for the currently used GUI Flavor
     */
    public void setFlavorName(String flavorName) {
        mFlavorName = flavorName;
    }

    /**
     * Gets the explanatory id for the currently used GUIFlavor.
     *
     * @return a String for the currently used GUI Flavor
     */
    public String getFlavorName() {
        return mFlavorName;
    }

    public void setDateFormat(String dateFormat) {
        mDateFormat = dateFormat;
    }

    public String getDateFormat() {
        return mDateFormat;
    }

    public void setDecimalFormat(String decimalFormat) {
        mDecimalFormat = decimalFormat;
    }

    public String getDecimalFormat() {
        return mDecimalFormat;
    }

    public void setUserTimeZone(String timeZone) {
        mUserTimeZone = timeZone;
    }

    public String getUserTimeZone() {
        return mUserTimeZone;
    }

    public void setSystemTimeZone(String timeZone) {
        mSystemTimeZone = timeZone;
    }

    public String getSystemTimeZone() {
        return mSystemTimeZone;
    }

    //getGuiType...
    public Integer getGuiType() {
        // This implementation always reports 2.
        return 2;
    }

    // height of the main window's root pane, 0 without main window
    public Integer getClientHeight() {
        // This needs setSession to have been called, because mSession is dereferenced. Without a
        // main window the result is 0.
        int retval = 0;
        if (mSession.getMainWindow() != null) {
            retval = mSession.getMainWindow().getRootPaneDimension().height;
        }
        return retval;
    }

    // width of the main window's root pane, 0 without main window
    public Integer getClientWidth() {
        int retval = 0;
        if (mSession.getMainWindow() != null) {
            retval = mSession.getMainWindow().getRootPaneDimension().width;
        }

        return retval;
    }

    public String getPersonasType() {
        return "sesinfo";
    }


    /** 
     * Get the timezone of the R3 system; always null.
     */    
    public String getSystemTimezone()
    {
        // This method differs from getSystemTimeZone only in the case of one letter. That getter
        // returns the stored value, while this one always returns null.
        return null;
    }    
    
    /** 
     * Get the timezone of the frontend user; always null.
     */    
    public String getUserTimezone()
    {
        // Likewise, getUserTimeZone returns the stored value, while this variant always returns
        // null.
        return null;
    }    
}
