package com.sap.platin.r3.personas;

import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

/**
 * The Personas host object; it always reports the type "host", and its navigation and data
 * publishing do no work.
 */
public class GuiHost implements BasicPersonasComponentI {

    private GuiSession mSession;

    public GuiHost(GuiSession session) {
        mSession = session;
    }

    /**
     * Object based navigation is not supported; only an error is traced.
     * 
     * @param semanticObject
     *            the semantic object
     * @param action
     *            the action
     * @param parameters
     *            navigation parameters
     * @param inPlace
     *            whether to navigate in place
     */
    public void navigate(String semanticObject, String action, Object parameters, boolean inPlace) {
        // No exception is thrown, so callers go on as if navigation had happened.
        T.raceError("GuiHost.navigate() object based navigation is not supported.");
    }

    /**
     * Publishing data is not implemented; this method does nothing.
     * 
     * @param name
     *            name of value
     * @param type
     *            datatype, e.g. string
     * @param value
     *            value
     */
    public void publishData(String name, String type, String value) {
    }

    /**
     * Returns "host"
     * 
     * @return always host
     */
    @Override
    public String getPersonasType() {
        // Scripts identify this object by this type string.
        return "host";
    }

}
