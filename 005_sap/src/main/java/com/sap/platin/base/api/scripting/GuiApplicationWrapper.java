/*
 * Scripting facade over a GuiApplication that opens connections by key or by connection string,
 * lists connections and children, looks children up by id, creates empty collections, and reads
 * the version numbers, the visual-design flag and the utils object. It inherits the component
 * getters from BasicComponentWrapper through BasicContainerWrapper and follows the same call
 * pattern: checkToken, a null check on mScriptObject, the GuiApplication call inside
 * Subject.doAsPrivileged, and checkToken again. Methods that return objects pass the result
 * through wrap; the version getters and isNewVisualDesign return primitives directly.
 */
package com.sap.platin.base.api.scripting;

import com.sap.platin.base.application.GuiApplication;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiApplicationWrapper extends BasicContainerWrapper
{

    /**
     * GuiApplicationWrapper 
     * 
     * @param obj the wrapped object.
     * @param session the session the wrapper belongs to.
     */
    public GuiApplicationWrapper(Object obj, Object session)
    {
        super(obj, session);
        // mTypeNum is assigned after super(...) returns, so this value replaces anything the
        // superclass constructors may have stored there. Each concrete wrapper sets its own number
        // the same way.
        mTypeNum = 10;
    }
    

    /**
     * Creates an empty collection.
     * Type : GuiCollection
     * 
     */
    public Object createGuiCollection() 
    {
        // checkToken runs before the validity check, so it is called even on a wrapper whose
        // mScriptObject is null.
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // No argument is needed, because the GuiApplication builds the collection; the result is
        // passed through wrap inside the privileged block before it is returned.
        Object _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>()
        {
            public Object run()
            {
                Object retval = null;
                retval = wrap(((GuiApplication)mScriptObject).createGuiCollection());
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Creates a connection.
     * Type : GuiConnection
     * 
     */
    public Object openConnection(String aConnectionKey) 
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
                // aConnectionKey is not declared final but is never reassigned, so the anonymous
                // action can capture it. Adding an assignment to the parameter would stop this
                // from compiling.
                retval = wrap(((GuiApplication)mScriptObject).openConnection(aConnectionKey));
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Creates a connection via a connection string.
     * Type : GuiConnection
     * 
     */
    public Object openConnectionByConnectionString(String aConnectionString) 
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
                // This works the same way as openConnection except that the string passed is a
                // connection string rather than a connection key. The argument is handed on
                // unchanged, with no null or empty check here.
                retval = wrap(((GuiApplication)mScriptObject).openConnectionByConnectionString(aConnectionString));
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * List of all currently open connections.
     * Type : GuiCollection of GuiConnections.
     * 
     */
    public Object getConnections() 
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
                // The connection list is passed through wrap as one object; its entries are not
                // wrapped one by one here.
                retval = wrap(((GuiApplication)mScriptObject).getConnections());
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the major version. Type: Long
     * 
     */
    public long getMajorVersion() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Each of the four version getters returns one long from the GuiApplication. The Long
        // produced by run is never null, so unboxing it on return does not throw.
        Long _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Long run()
            {
                long retval = 0;
                retval = ((GuiApplication)mScriptObject).getMajorVersion();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the minor version. Type: Long
     * 
     */
    public long getMinorVersion() 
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
                retval = ((GuiApplication)mScriptObject).getMinorVersion();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the revision. Type: Long
     * 
     */
    public long getRevision() 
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
                retval = ((GuiApplication)mScriptObject).getRevision();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Gets the patch level. Type: Long
     * 
     */
    public long getPatchLevel() 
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
                retval = ((GuiApplication)mScriptObject).getPatchLevel();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Indicates whether the new visual design is used. Type: Boolean
     * 
     */
    public boolean isNewVisualDesign() 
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
                retval = ((GuiApplication)mScriptObject).isNewVisualDesign();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    	/**
		 * Returns guiUtils Object
		 */
		public Object getUtils()
		{
			checkToken();
			if (mScriptObject == null)
			{
				throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
			}
			Object _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>()
			{
				public Object run()
				{
					Object retval = null;
					// The object from GuiApplication.getUtils is passed through wrap like the
					// other object results rather than being handed to the script as it is.
					retval = wrap(((GuiApplication)mScriptObject).getUtils());
					return retval;
				}
			}, null);

			checkToken();
			return _retval;
		}
		/**
		 * Returns all the children of the Gui Application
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
                // getChildren is declared here because neither BasicComponentWrapper nor
                // BasicContainerWrapper provides it; GuiConnectionWrapper declares its own.
                retval = wrap(((GuiApplication)mScriptObject).getChildren());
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
                // The lookup is delegated entirely to GuiApplication.findById. This wrapper adds
                // only the token checks, the privileged call and the wrapping of whatever that
                // call returns.
                retval = wrap(((GuiApplication)mScriptObject).findById(aId));
                return retval;
            }
        }, null);
        checkToken();
        return _retval;    
    }

    
}
