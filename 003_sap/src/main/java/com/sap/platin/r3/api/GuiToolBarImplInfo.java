package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation specific impl info class for class GuiToolBar.<P>
 * Implemented methods/properties are extracted from interface for GuiToolBar.
 * Defines which methods of GuiToolBar are
 * accesible through the GuiComponentScripting and GuiComponentAutomation interface.
 * <p>Components are responsible for implementing this interface to make themselves
 * scriptable/automatable.
 */
public class GuiToolBarImplInfo extends GuiVContainerImplInfo {
    
    /**
     * Returns the type name of this component class
     * @return the name
     */
    public String getTypeName() {
        return "GuiToolBar";
    }
    
    /**
     * Returns the type id of this component class
     * @return the id
     */
    public String getTypeId() {
        // This is a fixed short id that is independent of the type name returned above.
        return "tbar";
    }

    public java.lang.Class<?> getImplementationClass() throws java.lang.ClassNotFoundException {
        // The class is resolved by name at run time, and a missing class raises
        // ClassNotFoundException.
        return java.lang.Class.forName("com.sap.platin.r3.control.GuiToolBar");
    }
    
    /**
     * The cached bean info is shared by method and property lookups and is created by the first
     * one to run.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the AutomationInterface class of the GuiComponent
     * @return the automation interface class
     */
    private java.lang.Class<?> getAutomationInterfaceClass() {
        return com.sap.platin.r3.api.GuiToolBarAutoI.class;
    }
    
    /**
     * Returns the list of MethodDescriptors of this GuiComponent class.
     * Overwrite this method if new methods are to be published.
     * @return Array of Beans MethodDescriptors
     */
    public MethodDescriptor[] getMethodDescriptors() throws java.beans.IntrospectionException {
    	// The descriptors of this class are appended before the parent's, so they lead the array.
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
        if(mBeanInfo == null) {
            // Introspecting an interface also yields the members it inherits, so the parent append
            // may add duplicate entries.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               methodDescriptors.addElement(descriptorArray[i]);
        }
        // Because the parent is appended last, container descriptors follow the toolbar ones in
        // the result.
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
        // This reuses the bean info built by either append method, whichever runs first.
        if(mBeanInfo == null) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               propertyDescriptors.addElement(descriptorArray[i]);
        }
        // Inherited container properties come after the toolbar property in the returned list.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }
    
    public void initDefaultProperties(Object instance) {
        // This throws ClassCastException when the instance does not implement GuiToolBarAutoI.
        initDefaultProperties((GuiToolBarAutoI)instance);
    }

    /**
     * Sets the default properties defined in GuiToolBarAutoI
     * @param instance to set the default values to
     */
    public static void initDefaultProperties(GuiToolBarAutoI instance) { 
        // Container defaults are applied first, and the toolbar type is then set to
        // BUTTONBAR_TYPE, which is 1.
        GuiVContainerImplInfo.initDefaultProperties(instance);
        instance.setToolbarType(GuiToolBarAutoI.DEFAULT_TOOLBARTYPE);
    }

    public void copyDefaultProperties(Object from, Object to) {
        // There is no type check, so a wrong argument throws instead of being traced.
        copyDefaultProperties((GuiToolBarAutoI)from, (GuiToolBarAutoI)to);
    }

    /**
     * Copys the Properties defined in GuiToolBarAutoI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyDefaultProperties(GuiToolBarAutoI from, GuiToolBarAutoI to) { 
        GuiVContainerImplInfo.copyDefaultProperties(from, to);
        // The toolbar type is copied as a raw int with no range check.
        to.setToolbarType(from.getToolbarType());
    }

    
    public void copyProxyProperties(Object from, Object to) {
        // On a type mismatch the call only writes a trace entry and returns without copying.
        if ((from instanceof GuiToolBarProxyI) && (to instanceof GuiToolBarProxyI))
            copyProxyProperties((GuiToolBarProxyI)from, (GuiToolBarProxyI)to);
        else 
            T.raceError("GuiToolBarImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }

    /**
     * Copys the Properties of GuiToolBarProxyI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyProxyProperties(GuiToolBarProxyI from, GuiToolBarProxyI to) { 
        GuiVContainerImplInfo.copyProxyProperties(from, to);
        // This copies the toolbar type after the container proxy properties have been copied.
        to.setToolbarType(from.getToolbarType());
    }

    
}
