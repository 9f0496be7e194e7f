package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation specific impl info class for class GuiTitleBar.<P>
 * Implemented methods/properties are extracted from interface for GuiTitleBar.
 * Defines which methods of GuiTitleBar are
 * accesible through the GuiComponentScripting and GuiComponentAutomation interface.
 * <p>Components are responsible for implementing this interface to make themselves
 * scriptable/automatable.
 */
public class GuiTitleBarImplInfo extends GuiVContainerImplInfo {
    
    /**
     * Returns the type name of this component class
     * @return the name
     */
    public String getTypeName() {
        // The name is returned as a fixed literal and is not derived from the class name, so
        // renaming the implementation class leaves it unchanged.
        return "GuiTitleBar";
    }
    
    /**
     * Returns the type id of this component class
     * @return the id
     */
    public String getTypeId() {
        return "titl";
    }

    /**
     * The implementation class is looked up by name at run time, so this package needs no
     * compile-time dependency on the control package; a missing class surfaces as
     * ClassNotFoundException.
     */
    public java.lang.Class<?> getImplementationClass() throws java.lang.ClassNotFoundException {
        return java.lang.Class.forName("com.sap.platin.r3.control.GuiTitleBar");
    }
    
    /**
     * The bean info is built lazily by whichever append method runs first and is then shared by
     * both; nothing synchronizes the initialization.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the AutomationInterface class of the GuiComponent
     * @return the automation interface class
     */
    private java.lang.Class<?> getAutomationInterfaceClass() {
        return com.sap.platin.r3.api.GuiTitleBarAutoI.class;
    }
    
    /**
     * Returns the list of MethodDescriptors of this GuiComponent class.
     * Overwrite this method if new methods are to be published.
     * @return Array of Beans MethodDescriptors
     */
    public MethodDescriptor[] getMethodDescriptors() throws java.beans.IntrospectionException {
    	// The list is filled subclass-first, so descriptors from this interface come before those
    	// contributed by the parent classes.
    	Vector<MethodDescriptor> methodDescriptors = new Vector<>();

        appendMethodDescriptorsTo(methodDescriptors);
    	
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        
        return retval;
    }

    /**
     * Appends the MethodDecriptors of my class to the vector.
     * @param methodDescriptors vector to append to
     * @throws IntrospectionException exception occured
     */
    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        // Introspection of the automation interface also reports the methods it inherits, and the
        // parent call below appends its own set again, so the result can hold duplicates.
        if(mBeanInfo == null) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        
        // The null check lets a bean info without descriptors add nothing here and still fall
        // through to the parent's entries.
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               methodDescriptors.addElement(descriptorArray[i]);
        }
        // This runs after the local descriptors have been added, which fixes the order as own
        // entries first, then inherited ones.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }
    
    /**
     * Returns the list of PropertyDescriptors of this GuiComponent class.
     * Overwrite this method if new properties are to be published.
     * @return Array of Beans PropertyDescriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors() throws java.beans.IntrospectionException {
    	Vector<PropertyDescriptor> propertyDescriptors = new Vector<>();

        appendPropertyDescriptorsTo(propertyDescriptors);
    	
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        
        return retval;
    }

    /**
     * Appends the PropertyDecriptors of my class to the vector.
     * @param propertyDescriptors vector to append to
     * @throws IntrospectionException exception occured
     */
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) throws IntrospectionException {
        // This is the same lazy initialization as for method descriptors, so either append method
        // may be the one that creates the shared bean info.
        if(mBeanInfo == null) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               propertyDescriptors.addElement(descriptorArray[i]);
        }
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }
    
    /**
     * The cast throws ClassCastException when the instance does not implement GuiTitleBarAutoI; no
     * type check comes first.
     */
    public void initDefaultProperties(Object instance) {
        initDefaultProperties((GuiTitleBarAutoI)instance);
    }

    /**
     * Sets the default properties defined in GuiComponentAutoI
     * @param instance to set the default values to
     */
    public static void initDefaultProperties(GuiTitleBarAutoI instance) { 
        // The title bar interface adds no properties of its own, so only the container defaults
        // apply.
        GuiVContainerImplInfo.initDefaultProperties(instance);
    }

    /**
     * Both arguments are cast without a check, so a mismatched object throws instead of being
     * logged.
     */
    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties((GuiTitleBarAutoI)from, (GuiTitleBarAutoI)to);
    }

    /**
     * Copys the Properties defined in GuiComponentAutoI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyDefaultProperties(GuiTitleBarAutoI from, GuiTitleBarAutoI to) { 
        GuiVContainerImplInfo.copyDefaultProperties(from, to);
    }

    
    /**
     * Unlike the default-property copy, a type mismatch here is only traced and the call returns
     * without copying anything.
     */
    public void copyProxyProperties(Object from, Object to) {
        if ((from instanceof GuiTitleBarProxyI) && (to instanceof GuiTitleBarProxyI))
            copyProxyProperties((GuiTitleBarProxyI)from, (GuiTitleBarProxyI)to);
        else 
            T.raceError("GuiTitleBarImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }

    /**
     * Copys the Properties of GuiComponentProxyI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyProxyProperties(GuiTitleBarProxyI from, GuiTitleBarProxyI to) { 
        // Only container-level proxy properties exist for a title bar, so this delegates without
        // adding anything.
        GuiVContainerImplInfo.copyProxyProperties(from, to);
    }

    
}
