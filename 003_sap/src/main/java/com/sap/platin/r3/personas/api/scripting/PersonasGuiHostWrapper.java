package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.GuiHost;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Wraps a GuiHost so scripts can navigate and publish data only through token checks and the
 * wrapper's subject.
 */
public class PersonasGuiHostWrapper extends PersonasBasicComponentWrapper {
    /**
     * Constructor
     * @param scriptObj the {@link com.sap.platin.r3.personas.GuiHost GuiHost} object itself.
     * @param engineToken the session object the wrapped component belongs to.
     */
    public PersonasGuiHostWrapper(Object scriptObj, Object engineToken){
        super(scriptObj, engineToken);
    }

    /**
     * Overrides _getProperty to provide a wrapped access to the script object.
     * @param _name the property name.
     * @return the property value as a String.
     * @throws PersonasIllegalAccess if the property is not readable.
     * @throws PersonasInvalidArgument if the property type is not supported by getProperty.
     */
    protected String _getProperty(String _name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        // Only "type" is handled here; all other names go to the superclass.
        switch (_name) {
            case "type":
                return getType();
            default:
                // If the requested property is in the superclass, return it from there
                return super._getProperty(_name);
        }
    }

    /**
     * Overrides _setProperty to provide a wrapped access to the script object.
     * @param _name the property name.
     * @param _value the property new value.
     * @throws PersonasInvalidArgument if the superclass rejects the property or value.
     * @throws PersonasIllegalAccess if the property is read-only.
     */
    protected void _setProperty(String _name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        switch (_name) {
            case "type":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'type' is Read-Only property.");
            default:
                // If the requested property is in the superclass, set it from there
                super._setProperty(_name, _value);
        }
    }
    /**
     * Parameters are read by position: semantic object, action, parameter object, and the in-place
     * flag.
     */
    public void navigate(Object... _params) {
        final String semanticObject = _getParameterAsString(_params, 0);
        final String action = _getParameterAsString(_params, 1);
        final Object parameters = _getParameterAsObject(_params, 2);
        final boolean inPlace = _getParameterAsboolean(_params, 3);

        traceExecution("JavaScript call: "+this.getClass().getName()+".navigate(" +
                "semanticObject:'"+semanticObject+"'\t"+
                "action:'"+action+"'\t"+
                "parameters:'"+parameters+"'\t"+
                "inPlace:'"+inPlace+"'\t"+
                "        ) started");
        // Check enforced security on the access token
        checkToken();
        // A null script object means the wrapped component is gone; failing here avoids a cast on
        // null inside the privileged block.
        if(mScriptObject == null) throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
        // The host call runs with the wrapper's subject and a null access-control context, so the
        // script caller's own permissions are not combined with it.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            // Call the script object as the wrapper's subject.
            ((GuiHost)mScriptObject).navigate(semanticObject, action, unwrap(parameters), inPlace);
            return null;
        }, null);
        // Check enforced security on the access token
        checkToken();

    }
    /**
     * All three arguments are taken as strings by position: name, type, then value.
     */
    public void publishData(Object... _params) {
        final String name = _getParameterAsString(_params, 0);
        final String type = _getParameterAsString(_params, 1);
        final String value = _getParameterAsString(_params, 2);

        traceExecution("JavaScript call: "+this.getClass().getName()+".publishData(" +
                "name:'"+name+"'\t"+
                "type:'"+type+"'\t"+
                "value:'"+value+"'\t"+
                "        ) started");
        // Check enforced security on the access token
        checkToken();
        // Same validity check as navigate: the wrapper must still hold a live script object.
        if(mScriptObject == null) throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            // Call the script object as the wrapper's subject.
            ((GuiHost)mScriptObject).publishData(name, type, value);
            return null;
        }, null);
        // Check enforced security on the access token
        checkToken();

    }
}
