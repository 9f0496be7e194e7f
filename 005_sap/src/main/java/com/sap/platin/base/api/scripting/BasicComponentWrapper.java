/*
 * Exposes read-only properties of a BasicComponent to scripts: its parent, id, type name, numeric
 * type, name and container flag. Every getter follows one pattern: it calls checkToken, rejects a
 * wrapper whose mScriptObject is null with a RuntimeException, runs the real getter on the cast
 * mScriptObject inside Subject.doAsPrivileged under getSubject(), calls checkToken again and then
 * returns. Only getParent passes its result through wrap; the string, number and boolean getters
 * return the component's value as is. BasicContainerWrapper extends this class, and the
 * application and connection wrappers extend that, so all of them inherit these getters.
 */
package com.sap.platin.base.api.scripting;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.base.cfw.BasicComponent;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class BasicComponentWrapper extends GuiScriptWrapper
{
    /**
     * BasicComponentWrapper 
     * 
     * @param obj the wrapped object.
     * @param session the session the wrapper belongs to.
     */
    public BasicComponentWrapper(Object obj, Object session)
    {
        // The wrapped object and the session go to GuiScriptWrapper unchanged and no type check
        // happens here. An obj that is not a BasicComponent only fails later, with a
        // ClassCastException, when a getter casts mScriptObject.
        super(obj, session);
    }
    

    /**
     * Gets the container of this component or element. To get children, use the property children of GuiComponent.
     * Type: GuiContainer.
     * 
     */
    public Object getParent() 
    {
        checkToken(); 
        // A null mScriptObject marks a wrapper that can no longer be used. The message names the
        // concrete wrapper class because getClass() is resolved at run time, so a call through a
        // GuiConnectionWrapper reports GuiConnectionWrapper.
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Passing null as the access control context means the action does not inherit the
        // caller's protection domains; it runs with getSubject() associated instead.
        Object _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Object run()
            {
                Object retval = null;
                retval = wrap(((BasicComponent)mScriptObject).getParent());
                return retval;
            }
        }, null);             
        // The second checkToken runs after the privileged call, so the value is returned only if
        // this call also returns normally.
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the control ID.
     * Type: String.
     * 
     */
    public String getId() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public String run()
            {
                String retval = null;
                retval = ((BasicComponent)mScriptObject).getId();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the type name of the control.
     * Type: String.
     * 
     */
    public String getType() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public String run()
            {
                String retval = null;
                retval = ((BasicComponent)mScriptObject).getType();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the type id of the control.
     * Type: Long.
     * 
     */
    public long getTypeAsNumber() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Long _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Long run()
            {
                long retval = 0;
                retval = ((BasicComponent)mScriptObject).getTypeAsNumber();
                // The primitive long is boxed when run returns it, so _retval is never null and
                // unboxing it into the long return value cannot throw a NullPointerException.
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the symbolic name of the control.
     * Type: String.
     * 
     */
    public String getName() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public String run()
            {
                String retval = null;
                retval = ((BasicComponent)mScriptObject).getName();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Indicates whether the control is a container type or not.
     * Type: Boolean.
     * 
     */
    public boolean isContainerType() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Boolean _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Boolean>()
        {
            public Boolean run()
            {
                boolean retval = false;
                retval = ((BasicComponent)mScriptObject).isContainerType();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    
}
