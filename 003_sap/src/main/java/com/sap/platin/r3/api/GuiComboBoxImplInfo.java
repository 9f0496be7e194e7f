package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for GuiComboBox. The idea is that the implementation 
 * class returns an instance of this class holding the type, class and behavior 
 * (method and property) information.
 */
public class GuiComboBoxImplInfo 
extends GuiVComponentImplInfo
{
    /**
     * Cached on first use by either append method and shared by both, so introspection of the
     * automation interface runs at most once per instance.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the type of this. The type is used mainly to create a new
     * instance of this type.
     */
    public String getTypeName()
    {
        // Must stay unique among the type names, since new instances of this type are created from
        // it.
        return "GuiComboBox";
    }

    /**
     * Returns the type id for this class.
     */
    public String getTypeId()
    {
        return "cmb";
    }

    /**
     * Returns information about the class.
     */
    public Class<?> getImplementationClass()
        throws ClassNotFoundException
    {
        // Loaded by name, so a renamed or missing control class fails only at run time, with
        // ClassNotFoundException.
        return Class.forName("com.sap.platin.r3.control.GuiComboBox");
    }

    /**
     * Returns the reference class that has the automation methods
     */
    private Class<?> getAutomationInterfaceClass()
    {
        // Only the methods and properties of this interface are described here; those of the super
        // types come from the super class chain.
        return GuiComboBoxAutoI.class;
    }

    /**
     * See MethodDescriptor in java.beans
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
    {
        // Collects this level's descriptors first and then those of every super class, so the
        // array runs from most derived to most basic.
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
        appendMethodDescriptorsTo(methodDescriptors);
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    /** 
     * Puts the method description from this and its super classes
     * in the given vector.
     *
     * @param methodDescriptors The vector to put the descriptions in.
    */
    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        // Introspector also reports members inherited by the interface, so a descriptor may appear
        // again from a super level; duplicates are kept.
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);
        // Must come after this level's entries so the order stays most derived first.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    /**
     * See PropertyDescriptor in java.beans
     */
    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException
    {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
        appendPropertyDescriptorsTo(propertyDescriptors);
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }

    /** 
     * Puts the property description from this and its super classes
     * in the given vector.
     *
     * @param propertyDescriptors The vector to put the descriptions in.
     */
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        // The same cached BeanInfo serves properties and methods, so either getter may fill the
        // cache.
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);
        // Super levels append after this level; a property declared at both levels shows up twice.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Sets the default values of the properties
     */
    public void initDefaultProperties(Object instance)
    {
        // Throws ClassCastException if the instance does not implement GuiComboBoxAutoI.
        initDefaultProperties((GuiComboBoxAutoI) instance);
    }

    /**
     * Sets the default values of the properties
     */
    public static void initDefaultProperties(GuiComboBoxAutoI instance)
    {
        // Super defaults are set first, so the values below win for any property both levels set.
        GuiVComponentImplInfo.initDefaultProperties(instance);
        // Default value ID is the empty string, not null.
        instance.setValueID("");
        instance.setRequired(false);
        instance.setRecommended(false);
        instance.setFlushing(false);
        instance.setKeyShown(false);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public void copyDefaultProperties(Object from, Object to)
    {
        // Both arguments must implement GuiComboBoxAutoI or a ClassCastException is thrown.
        copyDefaultProperties((GuiComboBoxAutoI) from, (GuiComboBoxAutoI) to);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public static void copyDefaultProperties(GuiComboBoxAutoI from, GuiComboBoxAutoI to)
    {
        // Inherited properties are copied before the combo box ones, matching the order of
        // initDefaultProperties.
        GuiVComponentImplInfo.copyDefaultProperties(from, to);
        to.setValueID(from.getValueID());
        to.setRequired(from.isRequired());
        to.setRecommended(from.isRecommended());
        to.setFlushing(from.isFlushing());
        to.setKeyShown(from.isKeyShown());
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public void copyProxyProperties(Object from, Object to)
    {
        // Unlike the other two Object overloads, a type mismatch is only traced and nothing is
        // copied; a null argument reaches getClass in the trace and throws NullPointerException.
        if ((from instanceof GuiComboBoxProxyI) && (to instanceof GuiComboBoxProxyI)) {
            copyProxyProperties((GuiComboBoxProxyI) from, (GuiComboBoxProxyI) to);
        } else {
            T.raceError("GuiComboBoxImplInfo.copyProxyProperties() instances not from the same type: " + 
                    from.getClass() + ", " + to.getClass());
        }
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public static void copyProxyProperties(GuiComboBoxProxyI from, GuiComboBoxProxyI to)
    {
        // Copies the same five properties as copyDefaultProperties, but through the proxy
        // interface.
        GuiVComponentImplInfo.copyProxyProperties(from, to);
        to.setValueID(from.getValueID());
        to.setRequired(from.isRequired());
        to.setRecommended(from.isRecommended());
        to.setFlushing(from.isFlushing());
        to.setKeyShown(from.isKeyShown());
    }
}
