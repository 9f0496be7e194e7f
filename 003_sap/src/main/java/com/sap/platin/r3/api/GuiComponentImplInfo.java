package com.sap.platin.r3.api;

import com.sap.platin.base.api.BasicComponentImplInfo;
import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for GuiComponent. The idea is that the implementation 
 * class returns an instance of this class holding the type, class and behavior 
 * (method and property) information.
 */
public class GuiComponentImplInfo
extends BasicComponentImplInfo
{
    /**
     * Cached BeanInfo for GuiComponentAutoI, filled lazily by whichever append method runs first.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the type of this. The type is used mainly to create a new
     * instance of this type.
     */
    public String getTypeName()
    {
        // Used to create new instances of this type, so it must not clash with another type name.
        return "GuiComponent";
    }

    /**
     * Returns the type id for this class.
     */
    public String getTypeId()
    {
        // Short id for the type; each info class returns its own.
        return "cmp";
    }

    /**
     * Returns information about the class.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException
    {
        // Resolved by name at call time; a missing class surfaces only as ClassNotFoundException.
        return Class.forName("com.sap.platin.r3.cfw.GuiComponent");
    }

    /**
     * Returns the reference class that has the automation methods
     */
    private Class<?> getAutomationInterfaceClass()
    {
        // Only this interface is introspected here; the base level supplies its own descriptors.
        return GuiComponentAutoI.class;
    }

    /**
     * See MethodDescriptor in java.beans
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
    {
        // The result lists this level's descriptors first, then those of BasicComponentImplInfo.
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
        // Introspection includes members inherited by the interface, so entries can repeat those
        // of the base level; no duplicate check is made.
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);
        // Called last so the base level's descriptors follow this level's.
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
        // Shares the cached BeanInfo with the method descriptor path.
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);
        // Base properties follow this level's; duplicates are kept.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Sets the default values of the properties
     */
    public void initDefaultProperties(Object instance)
    {
        // Throws ClassCastException unless the instance implements GuiComponentAutoI.
        initDefaultProperties((GuiComponentAutoI) instance);
    }

    /**
     * Sets the default values of the properties
     */
    public static void initDefaultProperties(GuiComponentAutoI instance)
    {
        // Adds no defaults of its own; all come from the base level.
        BasicComponentImplInfo.initDefaultProperties(instance);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public void copyDefaultProperties(Object from, Object to)
    {
        // Both arguments must implement GuiComponentAutoI or a ClassCastException is thrown.
        copyDefaultProperties((GuiComponentAutoI) from, (GuiComponentAutoI) to);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public static void copyDefaultProperties(GuiComponentAutoI from, GuiComponentAutoI to)
    {
        BasicComponentImplInfo.copyDefaultProperties(from, to);
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public void copyProxyProperties(Object from, Object to)
    {
        // A mismatch is traced, not thrown, and nothing is copied; a null argument throws in the
        // trace message.
        if ((from instanceof GuiComponentProxyI) && (to instanceof GuiComponentProxyI)) {
            copyProxyProperties((GuiComponentProxyI) from, (GuiComponentProxyI) to);
        } else {
            T.raceError("GuiComponentImplInfo.copyProxyProperties() instances not from the same type: " + 
                    from.getClass() + ", " + to.getClass());
        }
    }
    /**
     * Copies the proxy properties from one instance to another.
     */
    public static void copyProxyProperties(GuiComponentProxyI from, GuiComponentProxyI to)
    {
        // No proxy properties of its own; only the base level's are copied.
        BasicComponentImplInfo.copyProxyProperties(from, to);
    }
}
