package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation specific impl info class for class GuiToolBarSeparator.<P>
 * Implemented methods/properties are extracted from interface for GuiToolBarSeparator.
 * Defines which methods of GuiToolBarSeparator are
 * accesible through the GuiComponentScripting and GuiComponentAutomation interface.
 * <p>Components are responsible for implementing this interface to make themselves
 * scriptable/automatable.
 */
public class GuiToolBarSeparatorImplInfo extends GuiVComponentImplInfo {
    
    /**
     * Returns the type name of this component class
     * @return the name
     */
    public String getTypeName() {
        return "GuiToolBarSeparator";
    }
    
    /**
     * Returns the type id of this component class
     * @return the id
     */
    public String getTypeId() {
        // This is a fixed id, and it is one character longer than the toolbar's "tbar".
        return "tbars";
    }

    public java.lang.Class<?> getImplementationClass() throws java.lang.ClassNotFoundException {
        // The class is looked up reflectively, so there is no compile-time link to the control
        // package.
        return java.lang.Class.forName("com.sap.platin.r3.control.GuiToolBarSeparator");
    }
    
    /**
     * The bean info is created lazily by the first append call and shared afterwards.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the AutomationInterface class of the GuiComponent
     * @return the automation interface class
     */
    private java.lang.Class<?> getAutomationInterfaceClass() {
        return com.sap.platin.r3.api.GuiToolBarSeparatorAutoI.class;
    }
    
    /**
     * Returns the list of MethodDescriptors of this GuiComponent class.
     * Overwrite this method if new methods are to be published.
     * @return Array of Beans MethodDescriptors
     */
    public MethodDescriptor[] getMethodDescriptors() throws java.beans.IntrospectionException {
    	// Separator descriptors are placed first, and the parent's are appended after them.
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
            // Introspection includes inherited interface members, so the parent call can add
            // duplicate descriptors.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               methodDescriptors.addElement(descriptorArray[i]);
        }
        // The parent descriptors are appended last, after this class's own entries.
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
        // This reuses the shared bean info if the method-descriptor path already created it.
        if(mBeanInfo == null) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        
        if(descriptorArray != null) {
           for(int i=0;i<descriptorArray.length;i++)
               propertyDescriptors.addElement(descriptorArray[i]);
        }
        // Component properties are appended after the separator's own, which are none beyond those
        // it inherits.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }
    
    public void initDefaultProperties(Object instance) {
        // This throws ClassCastException if the instance is not a GuiToolBarSeparatorAutoI.
        initDefaultProperties((GuiToolBarSeparatorAutoI)instance);
    }

    /**
     * Sets the default properties defined in GuiComponentAutoI
     * @param instance to set the default values to
     */
    public static void initDefaultProperties(GuiToolBarSeparatorAutoI instance) { 
        // A separator declares no properties of its own, so only the component defaults are set.
        GuiVComponentImplInfo.initDefaultProperties(instance);
    }

    public void copyDefaultProperties(Object from, Object to) {
        // The arguments are cast without a check, so a mismatch throws.
        copyDefaultProperties((GuiToolBarSeparatorAutoI)from, (GuiToolBarSeparatorAutoI)to);
    }

    /**
     * Copys the Properties defined in GuiComponentAutoI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyDefaultProperties(GuiToolBarSeparatorAutoI from, GuiToolBarSeparatorAutoI to) { 
        // This copies only component-level properties, since the separator interface declares
        // none.
        GuiVComponentImplInfo.copyDefaultProperties(from, to);
    }

    
    public void copyProxyProperties(Object from, Object to) {
        // A mismatched pair is traced and skipped rather than thrown.
        if ((from instanceof GuiToolBarSeparatorProxyI) && (to instanceof GuiToolBarSeparatorProxyI))
            copyProxyProperties((GuiToolBarSeparatorProxyI)from, (GuiToolBarSeparatorProxyI)to);
        else 
            T.raceError("GuiToolBarSeparatorImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }

    /**
     * Copys the Properties of GuiComponentProxyI
     * @param from instance from that the values should be copied
     * @param to instance to that the values should be copied
     */
    public static void copyProxyProperties(GuiToolBarSeparatorProxyI from, GuiToolBarSeparatorProxyI to) { 
        // This delegates entirely to the component-level proxy copy.
        GuiVComponentImplInfo.copyProxyProperties(from, to);
    }

    
}
