package com.sap.platin.r3.session;

import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.cet.GuiCtlInfo;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cet.GuiCustomControl;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSetListener;
import com.sap.platin.r3.dragdrop.GuiDragRelateMgr;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.util.GuiIModeListener;
import com.sap.platin.r3.util.GuiKeyTable;
import com.sap.platin.r3.util.GuiXMLListener;
import com.sap.platin.r3.util.GuiXMLManager;

import java.awt.Component;
import java.io.File;

import javax.security.auth.Subject;

/**
* Root of the R/3 session with administrative access to session wide features.
*/
public interface GuiSessionRootI extends GuiFrameFocusListenerI {
    static public final String __PerforceId =
            "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/session/GuiSessionRootI.java#14 $";

    // R/3 Specific !
    static final public int DYNPRO_DEFAULT = -1;
    /**
     * Dynpro levels 0 to 9 map to the values 10 to 19, so level n is DYNPRO_0 + n; DYNPRO_3, for
     * example, is 13. The main window is 0 and DYNPRO_DEFAULT is -1.
     */
    static final public int MAIN_WINDOW = 0;
    static final public int DYNPRO_0 = 10;
    static final public int DYNPRO_1 = 11;
    static final public int DYNPRO_2 = 12;
    static final public int DYNPRO_3 = 13;
    static final public int DYNPRO_4 = 14;
    static final public int DYNPRO_5 = 15;
    static final public int DYNPRO_6 = 16;
    static final public int DYNPRO_7 = 17;
    static final public int DYNPRO_8 = 18;
    static final public int DYNPRO_9 = 19;

    /**
     * TOP_WINDOW and DESKTOP_WINDOW lie outside both the main window value and the 10 to 19 dynpro
     * range, so they never collide with a dynpro level.
     */
    static final public int TOP_WINDOW = 33;
    static final public int DESKTOP_WINDOW = 99;

    /**
     * Add a value set listener.
     *
     * @param valueSetListener
     */
    public void addGuiValueSetListener(GuiValueSetListener valueSetListener);

    /**
     * Remove a value set listener.
     *
     * @param valueSetListener
     */
    public void removeGuiValueSetListener(GuiValueSetListener valueSetListener);

    /**
     * Add listeners on change in R/3 I-mode.
     *
     * @param iModeListeners
     */
    public void addGuiIModeListener(GuiIModeListener iModeListeners);

    /**
     * Remove I-mode listener.
     *
     * @param iModeListeners
     */
    public void removeGuiIModeListener(GuiIModeListener iModeListeners);

    /**
     * Add XML-listener for xml based R3 control-implementation.
     *
     * @param xmlListener
     */
    public void addXMLListener(GuiXMLListener xmlListener);

    /**
     * Remove XML-listener for xml based R3 control-implementation.
     *
     * @param xmlListener
     */
    public void removeXMLListener(GuiXMLListener xmlListener);

    /**
     * Add a listener for the system lock.
     *
     * @param lockListeners
     * @param top true if added to top of list, false for bottom
     */
    public void addGuiLockListener(GuiLockListener lockListeners, boolean top);

    /**
     * Add an array of listeners for the system lock.
     *
     * @param lockListeners
     * @param top true if added to top of list, false for bottom
     */
    public void addGuiLockListeners(GuiLockListener lockListeners[], boolean top);

    /**
     * Remove a listener for the system lock.
     *
     * @param lockListeners
     */
    public void removeGuiLockListener(GuiLockListener lockListeners);

    /**
     * Set the data manager.
     *
     * @param dataManager
     */
    public void setDataManager(GuiDataMgr dataManager);

    /**
     * Give back the data manager.
     *
     * @return the data manager
     */
    public GuiDataMgr getDataManager();

    /**
     * Give back the control manager.
     *
     * @return the control manager
     */
    public GuiCtlMgr getCtlMgr();

    /**
     * Register DragRelate-manager
     *
     * @param dragRelateManager
     */
    public void setDragRelateManager(GuiDragRelateMgr dragRelateManager);

    /**
     * Give back DragRelate-manager
     *
     * @return GuiDragRelateMgr
     */
    public GuiDragRelateMgr getDragRelateManager();

    /**
     * Give back the XML manager.
     */
    public GuiXMLManager getXMLManager();

    /**
     * Gets the instance of the PersonasManager which is used by this session.
     *
     * @return the current PersonasManager
     */
    public PersonasManager getPersonasManager();
    
    /**
     * @return true if Personas manager is installed in normal mode.
     */
    boolean isPersonasNormalMode();

    /**
     * @return true if Personas manager is installed in Scripting mode.
     */
    boolean isPersonasScriptingActive();

    /**
     * @return true if Personas manager is installed in Proxy record mode
     */
    boolean isPersonasProxyWriteActive();

    /**
     * @return true if Personas manager is installed in Proxy play mode
     *
     */
    boolean isPersonasProxyReadActive();

    /**
     * Set a value set.
     *
     * @param valueSet
     */
    public void setValueSet(GuiValueSet valueSet);

    /**
     * Give back a value set.
     *
     * @param id ID to find Valueset
     * @return ValueSet
     */
    public GuiValueSet getValueSet(String id);

    /**
     * @param type
     * @return the static shell of the given type
     */
    public GuiShell getStaticShell(int type);

    /**
     * Register a custom control for notification.
     *
     * @param ctl
     */
    public void registerCustomControlForNotification(GuiCustomControl ctl);

    /**
     * Unregister a custom control for notification.
     *
     * @param ctl
     */
    public void unRegisterCustomControlForNotification(GuiCustomControl ctl);

    /**
     * Register a custom control.
     *
     * @param ctl
     * @param f
     * @param type
     * @param level
     * @param mapped
     */
    public void registerCustomControl(GuiVComponent ctl, String f, String type, int level,
            String mapped);

    /**
     * Unregister a custom control.
     *
     * @param registeree
     */
    public void unRegisterCustomControl(GuiVComponent registeree);

    /**
     * Checks the registered custom controls for the given control info.
     *
     * @param info
     * @return GuiVContainerI to which to attach
     */
    public GuiVContainerI checkCustomControlList(GuiCtlInfo info);

    /**
     * Computes the dynpro level of the given component.
     *
     * @param ctl
     * @return the dynpro level
     */
    public int computeDynproLevel(GuiVComponent ctl);

    /**
     * Register a shell.
     *
     * @param shell Shell to be added
     * @param dynproLevel0
     */
    public void registerShell(GuiShell shell, int dynproLevel0);

    /**
     * Unregister a shell.
     *
     * @param shell Shell that is unregistering
     */
    public void unRegisterShell(GuiShell shell);

    /**
     * @return the current I-mode
     */
    public String getIMode();

    /**
     * @return GuiKeyTable that is currently in use
     */
    public GuiKeyTable getVKeyTable();

    /**
     * @param resize Whether or not resizing is allowed.
     */
    public void setResizeAllowed(boolean resize);

    /**
     * @return boolean containing true if resizing is allowed
     */
    public boolean isResizeAllowed();

    /**
     * @param okCode ok-code that is to be submitted to the R/3 system
     */
    public void setOkCode(String okCode);

    /**
     * Send a command.
     *
     * @param command
     */
    public void sendCommand(String command);

    /**
     * Validates the subtree of the given component.
     *
     * @param c
     */
    public void validateSubTree(Component c);

    /**
     * Fire the global properties.
     */
    public void fireGlobalProperties();

    /**
     * Request the GUI focus for the given component.
     *
     * @param obj GuiVComponent to be placed in logical focus.
     */
    public void requestGuiFocusFor(GuiVComponent obj);

    /**
     * Request the GUI frame focus for the given component.
     *
     * @param obj GuiVComponent to be placed in logical focus.
     */
    public void requestGuiFrameFocusFor(GuiVComponent obj);

    /**
     * Request the bean focus for the given component.
     *
     * @param obj GuiVComponent to be brought into focus.
     */
    public void requestBeanFocusFor(GuiVComponent obj);

    /* Information about the entire session. */
    public GuiSessionInfo getInfo();

    public boolean isScriptingOn();

    /*
     * @return GuiFrameWindowI The top-most modal window.
     */
    public GuiFrameWindowI getTopMostModalWindow();

    /*
     * @return boolean true, if the layout of a Dynpro is currently being changed.
     */
    public boolean isChanging();

    /**
     * Returns the name of the character encoding of the backend that is associated with the
     * current session.
     */
    public String getContentEncoding();

    /**
     * Id of the session.
     */
    public String getId();

    /**
     * Whether the server accepts cancel requests is reported by isCancelRequestSupported on the
     * GuiSessionInfo returned by getInfo().
     */
    public void cancelRequest();

    public void newSession();

    /*
     * @param note the note to add
     */
    public void addNote(Notify.Note note);

    public Subject getSubject(String aSubjectName, boolean createJAASInfo, boolean aIsSystemName);

    public File getSessionTempDir();

    public File getSessionWorkDir();

    public GuiMetricI getSessionMetric();

    public void registerAlias(String alias, String realName);

    /**
     * This is the counterpart of registerAlias and takes the same alias and real name pair.
     */
    public void unregisterAlias(String alias, String realName);

    /**
     * This looks up a name registered through registerAlias.
     */
    public String resolveAlias(String alias);

    public void setPersonasCommEvent(GuiSession.GuiPersonasCommunicationEvents event);
}
