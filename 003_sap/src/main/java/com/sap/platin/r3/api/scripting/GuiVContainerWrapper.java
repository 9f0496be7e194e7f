package com.sap.platin.r3.api.scripting;

import javax.security.auth.Subject;

/**
 * Interprets the implementing class/interface(s) as a r/3 component.
 * The major responsibility is to route r/3 specific methods to the
 * internal AWT implementation which are used probably by an application
 * in case of a scripting interface.
 * 
 */
public class GuiVContainerWrapper extends com.sap.platin.r3.api.scripting.GuiVComponentWrapper
{
    /**
     * Constructor of Wrapper
     * 
     * @param workObject - the assigned script object of the AWT layer
     * @param subject - the subject to assign to the thread during the reflection process
     */
    public GuiVContainerWrapper(Object workObject, Object subject)
    {
        super(workObject, subject);
        // Container wrappers use type 2; subclasses such as the tool bar and title bar wrappers
        // replace it after this constructor.
        mTypeNum = 2;
    }

    /**
     * Returns all immediately contained child components.
     * 
     * @return the wrapped collection of child-components. {@link GuiCollectionWrapper}
     */
    public java.lang.Object getChildren()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        java.lang.Object _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    // The child collection is wrapped so that scripts only see wrapper objects.
                    Object retval = wrap (((com.sap.platin.r3.cfw.GuiVContainer)mScriptObject).getChildren());
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Finds a GuiComponent child component by its Id.
     * 
     * @param id - the id of the component to find
     * @return the component wrapper of the found component. {@link GuiComponentWrapper}
     */
    public java.lang.Object findById(final java.lang.String id)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        java.lang.Object _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    // Whatever findById yields, including a missing result, is handed to wrap
                    // unchanged; this method adds no not-found handling of its own.
                    Object retval = wrap (((com.sap.platin.r3.cfw.GuiVContainer)mScriptObject).findById(id));
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Finds a GuiComponent child component by its name and type.
     * 
     * @param name - Name of the child component to find
     * @param type - Type of the child component to find
     * @return the wrapper of the found component. {@link GuiComponentWrapper}
     */
    public java.lang.Object findByName(final java.lang.String name, final java.lang.String type)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        java.lang.Object _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    Object retval = wrap (((com.sap.platin.r3.cfw.GuiVContainer)mScriptObject).findByName(name, type));
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Finds a GuiComponent child component by its name and numeric type.
     * 
     * @param name - Name of the child component to find
     * @param type - Numeric type of the child component to find
     * @return the wrapper of the found component. {@link GuiComponentWrapper}
     */
    public java.lang.Object findByNameEx(final java.lang.String name, final long type)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        java.lang.Object _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    // The numeric type variant takes a long, and the value is forwarded to the
                    // control unchanged.
                    Object retval = wrap (((com.sap.platin.r3.cfw.GuiVContainer)mScriptObject).findByNameEx(name, type));
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Finds all GuiComponent child components by Name and Type.
     * 
     * @param name - Name of the child components to find
     * @param type - Type of the child components to find
     * @return the wrapper of the found components. Wrapped in a Collection - {@link GuiCollectionWrapper}
     */
    public java.lang.Object findAllByName(final java.lang.String name, final java.lang.String type)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        java.lang.Object _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    // All matches are returned as one wrapped collection and not as separate
                    // wrappers.
                    Object retval = wrap (((com.sap.platin.r3.cfw.GuiVContainer)mScriptObject).findAllByName(name, type));
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Finds all GuiComponent child components by Name and numeric Type.
     * 
     * @param name - Name of the child components to find
     * @param type - Numeric type of the child components to find
     * @return the wrapper of the found components. Wrapped in a Collection - {@link GuiCollectionWrapper}
     */
    public java.lang.Object findAllByNameEx(final java.lang.String name, final long type)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        java.lang.Object _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    Object retval = wrap (((com.sap.platin.r3.cfw.GuiVContainer)mScriptObject).findAllByNameEx(name, type));
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }

}
