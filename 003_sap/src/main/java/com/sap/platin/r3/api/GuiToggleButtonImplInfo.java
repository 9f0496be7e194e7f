package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation specific impl info class for class GuiToggleButton.<P>
 * Implemented methods/properties are extracted from interface for GuiToggleButton.
 * Defines which methods of GuiToggleButton are
 * accesible through the GuiComponentScripting and GuiComponentAutomation interface.
 * <p>Components are responsible for implementing this interface to make themselves
 * scriptable/automatable.
 */
public class GuiToggleButtonImplInfo extends GuiVComponentImplInfo {
    
    /**
     * Returns the type name of this component class
     * @return the name
     */
    public String getTypeName() {
        return "GuiToggleButton";
    }
    
    /**
     * Returns the type id of this component class
     * @return the id
     */
    public String getTypeId() {
        // The type id is a short fixed code kept separate from the type name and is not computed
        // from it.
        return "tglb";
    }

    public java.lang.Class<?> getImplementationClass() throws java.lang.ClassNotFoundException {
        // A reflective lookup keeps the control class out of compile-time dependencies; a missing
        // class raises ClassNotFoundException.
        return java.lang.Class.forName("com.sap.platin.r3.control.GuiToggleButton");
    }
    
    /**
     * One bean info is cached per instance and shared by the method and property lookups; the
     * first caller creates it.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the AutomationInterface class of the GuiComponent
     * @return the automation interface class
     */
    private java.lang.Class<?> getAutomationInterfaceClass() {
        return com.sap.platin.r3.api.GuiToggleButtonAutoI.class;
    }
    
    /**
     * Returns the list of MethodDescriptors of this GuiComponent class.
     * Overwrite this method if new methods are to be published.
     * @return Array of Beans MethodDescriptors
     */
    public MethodDescriptor[] getMethodDescriptors() throws java.beans.IntrospectionException {
    	// Entries declared by this class come before the parents' entries because the parent
    	// append runs last.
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
        // Introspection also returns inherited interface members, so entries already added by the
        // parent call may appear twice.
        if(mBeanInfo == null) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               methodDescriptors.addElement(descriptorArray[i]);
        }
        // Calling the parent last keeps toggle-button descriptors ahead of the generic component
        // ones in the resulting array.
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
        // This reuses the bean info cached by whichever append method ran first.
        if(mBeanInfo == null) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               propertyDescriptors.addElement(descriptorArray[i]);
        }
        // Inherited properties are appended after the toggle-button ones, which fixes their order
        // in the returned array.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }
    
    /**
     * This throws ClassCastException for any object that does not implement GuiToggleButtonAutoI.
     */
    public void initDefaultProperties(Object instance) {
        initDefaultProperties((GuiToggleButtonAutoI)instance);
    }

    /**
     * Sets the default properties defined in GuiToggleButtonAutoI
     * @param instance to set the default values to
     */
    public static void initDefaultProperties(GuiToggleButtonAutoI instance) { 
        // Parent defaults are set first and the button-specific ones after, so these three values
        // are the last written.
        GuiVComponentImplInfo.initDefaultProperties(instance);
        // The icon default is the constant DEFAULT_ICON; flushing and icon-right both default to
        // false.
        instance.setIcon(GuiToggleButtonAutoI.DEFAULT_ICON);
        instance.setFlushing(GuiToggleButtonAutoI.DEFAULT_FLUSHING);
        instance.setIconRight(GuiToggleButtonAutoI.DEFAULT_ICONRIGHT);
    }

    public void copyDefaultProperties(Object from, Object to) {
        // Both arguments are cast unchecked, so a mismatch throws rather than being traced.
        copyDefaultProperties((GuiToggleButtonAutoI)from, (GuiToggleButtonAutoI)to);
    }

    /**
     * Copys the Properties defined in GuiToggleButtonAutoI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyDefaultProperties(GuiToggleButtonAutoI from, GuiToggleButtonAutoI to) { 
        // Component-level properties are copied before the three button properties; a null
        // argument throws NullPointerException.
        GuiVComponentImplInfo.copyDefaultProperties(from, to);
        to.setIcon(from.getIcon());
        to.setFlushing(from.isFlushing());
        to.setIconRight(from.isIconRight());
    }

    
    public void copyProxyProperties(Object from, Object to) {
        // When either side is not a toggle-button proxy, the mismatch is only traced and nothing
        // is copied.
        if ((from instanceof GuiToggleButtonProxyI) && (to instanceof GuiToggleButtonProxyI))
            copyProxyProperties((GuiToggleButtonProxyI)from, (GuiToggleButtonProxyI)to);
        else 
            T.raceError("GuiToggleButtonImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }

    /**
     * Copys the Properties of GuiToggleButtonProxyI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyProxyProperties(GuiToggleButtonProxyI from, GuiToggleButtonProxyI to) { 
        GuiVComponentImplInfo.copyProxyProperties(from, to);
        // These are the same three properties as in the default copy, read and written through the
        // proxy interface.
        to.setIcon(from.getIcon());
        to.setFlushing(from.isFlushing());
        to.setIconRight(from.isIconRight());
    }

    
}
