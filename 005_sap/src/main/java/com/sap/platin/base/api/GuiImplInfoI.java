package com.sap.platin.base.api;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Per-type description that gives the implementation class, descriptors, default and copy hooks,
 * and the type id and name.
 */
public interface GuiImplInfoI {

    /**
     * Method responsible to tell the class of the component implementation.
     *
     * @exception ClassNotFoundException If the implementation class is
     * not found for some reason.
     **/
    public Class<?> getImplementationClass() throws ClassNotFoundException;

    /**
     * Retrieves all methods defined by the automation interface of the
     * component, including those of its ancestors.
     **/
    public MethodDescriptor[] getMethodDescriptors()
        throws ClassNotFoundException, IntrospectionException;

    /**
     * Like getMethodDescriptors, this returns the properties of the type's automation interface
     * and its ancestors.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
        throws ClassNotFoundException, IntrospectionException;

    /**
     * Sets default values for the properties of a new instance.
     */
    public void initDefaultProperties(Object instance);

    /**
     * Copy properties from one instance to another.
     */
    public void copyDefaultProperties(Object from, Object to);

    /**
     * Copy proxy properties from one proxy instance to another.
     */
    public void copyProxyProperties(Object from, Object to);

    /**
     * Short id of the type. The base and container types return the text "null", not a null
     * reference.
     */
    public String getTypeId();
    public String getTypeName();

} // interface GuiImplInfoI
