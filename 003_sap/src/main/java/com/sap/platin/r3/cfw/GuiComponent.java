package com.sap.platin.r3.cfw;

import com.sap.guiservices.scripting.base.GuiScriptWrapperUserI;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiComponentProxyI;
import com.sap.platin.r3.api.event.GuiEventType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasObjectFactory;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiComponentI;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.util.Vector;

/**
 * Base class of the non-visual GUI components. Handles the scripting id registration
 * and the Personas related state of the component.
 */
public class GuiComponent extends BasicComponent implements GuiComponentI, GuiComponentAutoI, GuiScriptWrapperUserI, GuiComponentProxyI, GuiPersonasComponentI {

    // PERSONAS-MARKER --- START

    // Personas related information
    // optional, alternative Personas ID of this element
    private String mPersonasAlias = null;

    /**
     * marks this object as the representative for some Personas element.
     * Used by the PersonasManager to remember/protect the connection of control and element!
     */
    private boolean mPersonasControl = false;

    /**
     * marks this object as being a proxy element for Personas.
     * Used by the PersonasManager to stop updating this element.
     */
    private boolean mPersonasProxy = false;

    /**
     * Ugly, but needed to avoid to rebuild the relations when flipping the corePropertySet twice
     */
    private boolean mPersonasControlConversion = false;

    // temporary variable to store delegate between visualization of elements
    private PersonasBasicComponentI mPersonasDelegate = null;

    // PERSONAS-MARKER --- END

    /**
    *  Constructor used for objects, which are created with the 'new' operator.
    */
    public GuiComponent() {
        if (T.race("GCMP")) {
            T.race("GCMP", "   new GuiComponent ()" + this);
        }
    }

    /**
     * The container must be non-null; this instance is added to it before any subclass constructor
     * body runs.
     */
    public GuiComponent(BasicContainerI container) {
        if (T.race("GCMP")) {
            T.race("GCMP", "    new GuiComponent() " + this);
        }

        container.add(this);
    }


    /**
    *  Returns the highest event type of this component.
    */
    public int getMaxEventType() {
        // Every instance returns the same fixed value; it does not depend on the component's
        // state.
        return 147;
    }


    /**
    *  Translates the given event into scripting statements.
    */
    public void translateToScript (Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
        GuiEventType.translateToScript(scriptVector, event);
    }



    /**
     * Narrows the inherited result; a parent info that is not a GuiParentInfo makes this throw
     * ClassCastException.
     */
    public GuiParentInfo getParentInfo() {
        return (GuiParentInfo)super.getParentInfo();
    }


    /**
     * A non-empty alias always wins. Without parent info the result is null. Otherwise the session
     * prefix is stripped from the id, e.g. session root "S" and id "S/wnd[0]/usr" give
     * "wnd[0]/usr".
     */
    public final String getPersonasId() {
        String personasAlias = getPersonasAlias();
        if (personasAlias != null && personasAlias.length() > 0) {
            return personasAlias;
        }

        String retVal = null;

        String sessionId = getSessionID();

        if (sessionId != null) {
            String scriptingId = getId();

            // A proxy reports the id of the control it stands for; if that is missing, an error is
            // traced and the proxy's own id is used.
            if (isPersonasProxy()) {
                // PERSONAS TODO: Maybe put this code into getId() of PersonasGuiComponentProxy to keep the logic in one place!
                if (getBasicPersonasDelegate() != null && getBasicPersonasDelegate().getOriginalId() != null) {
                    scriptingId = getBasicPersonasDelegate().getOriginalId();
                } else {
                    T.raceError("GuiComponent.getPersonasId(): We got a proxy with no originalId, something went wrong!");
                }
            }

            // String.replace removes every occurrence of the session prefix, not only the leading
            // one.
            retVal = scriptingId.replace(sessionId, "");
        }

        return retVal;
    }


    /**
     * Null when there is no parent or the parent is not a GuiComponent.
     */
    public final String getPersonasParentId() {
        String retVal = null;

        BasicComponent parent = getParent();

        if (parent != null && parent instanceof GuiComponent) {
            retVal = ((GuiComponent) parent).getPersonasId();
        }

        return retVal;
    }


    /**
     * The trailing "/" is part of the result, so stripping it in getPersonasId also drops the
     * separator. Null when there is no parent info.
     */
    protected String getSessionID() {
        String sessionID = null;

        GuiParentInfo parentInfo = getParentInfo();

        if (parentInfo != null) {
            sessionID = parentInfo.getSessionRoot().getId() + "/";
        }

        return sessionID;
    }


    public final PersonasBasicComponentI getBasicPersonasDelegate() {
        return mPersonasDelegate;
    }

    /**
     * We assume here that the "parent" is set on this GUI element!
     *
     * @param personasManager the manager used to create a missing delegate
     * @return the existing or newly created delegate
     */
    public final PersonasGuiComponentI getOrCreateBasicPersonasDelegate(PersonasManager personasManager) {
        // Created lazily and cached. The manager receives this component, so the parent must
        // already be set. The cast assumes any delegate stored earlier is a PersonasGuiComponentI.
        if (mPersonasDelegate == null) {
            PersonasGuiComponentI componentDelegate = personasManager.createPersonasDelegateForGuiComponent(this);
            setPersonasDelegate(componentDelegate);

            return componentDelegate;
        } else {
            return (PersonasGuiComponentI) mPersonasDelegate;
        }
    }

    public void setPersonasDelegate(PersonasBasicComponentI delegate) {
        mPersonasDelegate = delegate;
    }


    @Override
    public void cleanUp() {
        // must be propagated to the personas-server before cleanup of the parent-relation
        if (getParentInfo() != null && isPersonasControl()) {
            PersonasManager personasManager = getParentInfo().getSessionRoot().getPersonasManager();
            personasManager.cleanupChangesForControl(this);
        }

        super.cleanUp();

        // The flags are reset after super.cleanUp, so they stay readable during the parent's
        // cleanup.
        mPersonasControl = false;
        mPersonasProxy = false;
        mPersonasDelegate = null;
        mPersonasAlias = null;
        mPersonasControlConversion = false;
    }


    /**
     * overloaded because we want to reset the PersonasDelegate for brainwash...
     * @param _scriptingID - new value for the scripting id
     */
    public void setScriptingID(String _scriptingID) {
        // The delegate is reset only when an existing id changes. A first assignment from null, or
        // the same id again, keeps it.
        if (getScriptingID() != null && !getScriptingID().equals(_scriptingID)) {
            resetForBrainwash();
        }
        super.setScriptingID(_scriptingID);
    }


    public void markPersonasControl() {
        mPersonasControl = true;
    }

    public boolean isPersonasControl() {
        return mPersonasControl;
    }

    public void markPersonasProxy() {
        mPersonasProxy = true;
    }

    public boolean isPersonasProxy() {
        return mPersonasProxy;
    }


    public void markPersonasControlConversion() {
        mPersonasControlConversion = true;
    }


    public boolean isPersonasControlConversion() {
        return mPersonasControlConversion;
    }


    /**
     * An empty alias is stored as null. A null argument throws NullPointerException.
     */
    public void setPersonasAlias(String _personasAlias) {
        mPersonasAlias = _personasAlias;

       /*
        * Returned value should be null if no alias is needed
        */
        if (mPersonasAlias.equals("")) {     // No personas alias is needed
           mPersonasAlias = null;
        }
    }


    public String getPersonasAlias() {
        return mPersonasAlias;
    }


    /**
     * register the scripting id from the scripting bean
     */
    protected final void registerScriptingID() {
        GuiParentInfo pi = this.getParentInfo();
        if (!this.shouldRegisterScriptingID()) {
            return;
        }

        // A null or empty id falls back to the legacy id without a prefix. A window id is prefixed
        // with the session root id, e.g. "S/wnd[0]"; any other id is prefixed with the parent's
        // id, e.g. "S/wnd[0]/usr".
        String scriptingID = getScriptingID();
        if ((scriptingID == null) || (scriptingID.length() == 0)) {
            // use legacy ID..
            scriptingID = getLegacyID();
        } else {
            // Add session level
            if (scriptingID.startsWith("wnd[")) {
                GuiSessionRootI ses = pi.getSessionRoot();
                String baseID = ses.getId();
                scriptingID = baseID + "/" + scriptingID;
            } else {
                String baseID = getParent().getId();
                scriptingID = baseID  + "/" + scriptingID;
            }
        }

        registerScriptingID(scriptingID);
    }



    /**
     * register control id as alias on the sessionroot-element if personasAlias is available
     */
    protected boolean registerScriptingID(String _scriptingID, BasicComponentI object) {
        // After the base registration, the alias is mapped to the full scripting id on the session
        // root. Parent info must exist whenever an alias is set.
        boolean retVal = super.registerScriptingID(_scriptingID, object);

        String alias = getPersonasAlias();
        if (alias != null) {
            GuiParentInfo pi = this.getParentInfo();
            GuiSessionRootI ses = pi.getSessionRoot();

            ses.registerAlias(alias, _scriptingID);
        }

        return retVal;
    }

    /**
     * correctly unregister control id from the sessionroot-element if an alias was registered there
     */
    protected boolean unregisterScriptingID(String _scriptingID) {
        // The current alias is the one unregistered, so it must match the alias used at
        // registration.
        boolean retVal = super.unregisterScriptingID(_scriptingID);

        String alias = getPersonasAlias();
        if (alias != null) {
            GuiParentInfo pi = this.getParentInfo();
            GuiSessionRootI ses = pi.getSessionRoot();

            ses.unregisterAlias(alias, _scriptingID);
        }

        return retVal;
    }


    public String getPersonasType() {
        return PersonasObjectFactory.getPersonasTypeForGuiComponent(this);
    }


    public void executeWebRequest(String requestMethod, String request, String requestArgs, String requestContent, String requestParams) {
        // intentionally empty: not handled by the core component
    }

    /**
     * Dropping the delegate makes the next getOrCreateBasicPersonasDelegate build a new one.
     */
    public void resetForBrainwash() {
        setPersonasDelegate(null);
    }
}
