/*
 * Scripting facade over a GuiConnection that closes a session by id, lists sessions and children,
 * looks children up by id, and reads the server-disabled flag, the connection string and the
 * description. It inherits the component getters through BasicContainerWrapper. Every method uses
 * the same sequence: checkToken, a RuntimeException if mScriptObject is null, the GuiConnection
 * call inside Subject.doAsPrivileged with getSubject() and a null context, and checkToken again
 * before returning. Object results (sessions, children and findById matches) go through wrap,
 * while the strings and the boolean are returned unwrapped.
 */
package com.sap.platin.base.api.scripting;

import com.sap.platin.base.connection.GuiConnection;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiConnectionWrapper extends BasicContainerWrapper
{
    
    /**
     * GuiConnectionWrapper 
     * 
     * @param obj the wrapped object.
     * @param session the session the wrapper belongs to.
     */
    public GuiConnectionWrapper(Object obj, Object session)
    {
        super(obj, session);
        // This is assigned after super(...) returns, so this connection-level value is what the
        // wrapper holds; it differs from the 10 set by GuiApplicationWrapper.
        mTypeNum = 11;
    }

    

    /**
     * Closes the session.
     * @param id the session id of the session which should be closed.
     * 
     */
    
    public void closeSession(final String id) 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // id is declared final so the anonymous action can capture it. It is passed to
        // GuiConnection.closeSession unchanged, with no null or empty check, and nothing is
        // returned to the caller.
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>()
        {
            public Object run()
            {
                ((GuiConnection)mScriptObject).closeSession(id);
                // run returns null because the action must return an Object even though
                // closeSession yields nothing; the result of doAsPrivileged is ignored.
                return null;
            }
        }, null);             
        checkToken();
    }
    
    /**
     * List of the currently open sessions on the client side.
     * Type : GuiCollection with GuiSessions..
     * 
     */
    public Object getSessions() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>()
        {
            public Object run()
            {
                Object retval = null;
                // The session list is passed through wrap as one object; its entries are not
                // wrapped one by one here.
                retval = wrap(((GuiConnection)mScriptObject).getSessions());
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Indicates whether the connection has been disabled by the server.
     * Type: Boolean.
     * 
     */
    public boolean isDisabledByServer() 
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
                // The boolean is boxed by run and unboxed on return, so the Boolean is never null.
                retval = ((GuiConnection)mScriptObject).isDisabledByServer();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * String with which the connection has been created.
     * Type: String.
     */
    public String getConnectionString() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>()
        {
            public String run()
            {
                String retval = null;
                // The connection string is returned exactly as GuiConnection reports it, without
                // wrap, and getDescription works the same way.
                retval = ((GuiConnection)mScriptObject).getConnectionString();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Description as configured.
     * Type: String.
     * 
     */
    public String getDescription() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>()
        {
            public String run()
            {
                String retval = null;
                retval = ((GuiConnection)mScriptObject).getDescription();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    
    /**
     * Returns all the children of the Gui Connection
     */
    public Object getChildren() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>()
        {
            public Object run()
            {
                Object retval = null;
                // getChildren is declared here and separately in GuiApplicationWrapper, since
                // neither BasicComponentWrapper nor BasicContainerWrapper provides it.
                retval = wrap(((GuiConnection)mScriptObject).getChildren());
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Finds a child object by its id.
     */
    public Object findById(String aId)
    {
        checkToken();
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>()
        {
            public Object run()
            {
                Object retval = null;
                // The lookup is delegated to GuiConnection.findById. aId is effectively final,
                // which the anonymous action needs in order to capture it.
                retval = wrap(((GuiConnection)mScriptObject).findById(aId));
                return retval;
            }
        }, null);
        // As in the other methods, the result is returned only if this second checkToken call
        // completes normally.
        checkToken();
        return _retval;    
    }
    
}
