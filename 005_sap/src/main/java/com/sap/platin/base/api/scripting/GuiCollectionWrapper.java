/*
 * Scripting facade over a GuiCollection, a list that scripts read by position and append to. It
 * extends GuiScriptWrapper directly, so unlike the component wrappers it has no getParent, getId
 * or getName. Elements cross the boundary in both directions: elementAt passes stored objects
 * through wrap on the way out, and add unwraps script wrappers on the way in, so an element added
 * as a wrapper is stored as the object that unwrap returns. Each method brackets its GuiCollection
 * call with checkToken and runs it inside Subject.doAsPrivileged under getSubject().
 */
package com.sap.platin.base.api.scripting;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.base.util.GuiCollection;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiCollectionWrapper extends GuiScriptWrapper
{
    /**
     * GuiCollectionWrapper 
     * 
     * @param obj the wrapped object.
     * @param session the session the wrapper belongs to.
     */
    public GuiCollectionWrapper(Object obj, Object session)
    {
        super(obj, session);
        // This is set after super(...) so it is the value held once construction finishes.
        // GuiApplicationWrapper and GuiConnectionWrapper set their own values the same way.
        mTypeNum = 120;
    }
    
    /**
     * Returns the type name of the GuiCollection.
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
                retval = ((GuiCollection)mScriptObject).getType();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    
    /**
     * Returns the type id of the GuiCollection. Type: Long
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
                retval = ((GuiCollection)mScriptObject).getTypeAsNumber();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
            
    /**
     * The number of entries in the list
     * 
     */
    public int getLength() 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Integer _retval= Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Integer run()
            {
                int retval = 0;
                // The int size is boxed to an Integer by run and unboxed on return, so it is never
                // null.
                retval = ((GuiCollection)mScriptObject).getLength();
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Returns the object at the given position in the list.
     * @param position The index.
     * 
     */
    public Object elementAt(int position) 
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
                // position is handed to GuiCollection.elementAt unchanged. This wrapper does not
                // check it against getLength, so handling of an out-of-range index is left to the
                // collection.
                retval = wrap(((GuiCollection)mScriptObject).elementAt(position));
                return retval;
            }
        }, null);             
        checkToken();
        return _retval;
    }
    
    /**
     * Adds an element to the list; script wrappers are unwrapped first.
     * @param element the element to add.
     * 
     */
    public void add(Object element) 
    {
        checkToken(); 
        if (mScriptObject == null) 
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>()
        {
            public Object run()
            {
                Object tem = element;
                // Only GuiScriptWrapper instances are unwrapped; strings, numbers, other plain
                // objects and null are added exactly as passed. For example, adding the wrapper
                // returned by elementAt(0) stores the object that unwrap yields rather than the
                // wrapper.
                if(element instanceof GuiScriptWrapper)
                {
                  tem = ((GuiScriptWrapper)element).unwrap((GuiScriptWrapper)element);
                }                
                ((GuiCollection)mScriptObject).add(tem);
                return null;
            }
        }, null);             
        checkToken();
    }
}
