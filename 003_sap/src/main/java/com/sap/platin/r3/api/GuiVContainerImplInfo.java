package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Type info for GuiVContainer; it adds only add and remove methods, so its default and proxy
 * copies just delegate.
 */
public class GuiVContainerImplInfo extends GuiVComponentImplInfo{

    /** 
     * Internal reference to BeanInfo. 
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Get the name of the implementation type.
     * @return The type name of the implementation.
     */
    public String getTypeName(){
        return "GuiVContainer";
    }

    /**
     * Get the id of the implementation type.
     * @return The type id of the implementation.
     */
    public String getTypeId(){
        return "vcnt";
    }


    /**
     * Get the Class instance that represents the implementation
     * class. Use when instantiating the class that implements
     * an automation type.
     * @return The Class instance that represents the implementation
     * class.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException{
        // Loaded by name when called; a missing class surfaces here as ClassNotFoundException.
        return Class.forName("com.sap.platin.r3.cfw.GuiVContainer");
    }

    /**
     * Get the Class instance that represents the automation interface
     * class. 
     * @return The Class instance that represents the automation interface
     *         class.
     */
    private Class<?> getAutomationInterfaceClass(){
        return GuiVContainerAutoI.class;
    }

    public MethodDescriptor[]  getMethodDescriptors() throws IntrospectionException{
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
        appendMethodDescriptorsTo(methodDescriptors);

        // convert vector to array
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) 
            throws IntrospectionException{
        // lazy initialization
        if (mBeanInfo == null){
            // Introspects GuiVContainerAutoI, whose inherited members repeat those the parent
            // level adds next.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }

        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();

        // A null array from getMethodDescriptors is skipped, leaving only the parent's
        // descriptors.
        if ( descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }

        // call super method to ensure all needed descriptors are included.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    public PropertyDescriptor[]  getPropertyDescriptors() throws IntrospectionException{
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
        appendPropertyDescriptorsTo(propertyDescriptors);

        // convert vector to array
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) 
            throws IntrospectionException{
        // lazy initialization
        if (mBeanInfo == null){
            // Shares the lazily built mBeanInfo with the method-descriptor path; whichever runs
            // first does the introspection.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }

        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if ( descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }

        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * The cast throws ClassCastException for an instance that is not a GuiVContainerAutoI.
     */
    public void initDefaultProperties(Object instance){
        initDefaultProperties((GuiVContainerAutoI)instance);
    }
    /**
     * Initialize the default properties of a GuiVContainer object. Call initDefaultProperties
     * on super classes first.
     * @param instance The GuiVContainer instance to initiate.
     */
    public static void initDefaultProperties(GuiVContainerAutoI instance){
        // No container-specific defaults exist; the component defaults apply unchanged.
        GuiVComponentImplInfo.initDefaultProperties(instance);

    }

    public void copyDefaultProperties(Object from, Object to){
        copyDefaultProperties((GuiVContainerAutoI)from, (GuiVContainerAutoI)to);
    }

    /**
     * Copies default properties from one object to another. Call copyDefaultProperties
     * on super classes first.
     * @param from Copy from this instance
     * @param to Copy to this instance 
     */
    public static void copyDefaultProperties(GuiVContainerAutoI from, GuiVContainerAutoI to){
        // Only the component-level properties are copied; the container adds none.
        GuiVComponentImplInfo.copyDefaultProperties(from, to);

    }

    public void copyProxyProperties(Object from, Object to){
        // A mismatched pair is traced and ignored; a null argument throws NullPointerException
        // while the message is built.
        if ( !(from instanceof GuiVContainerProxyI) || !(to instanceof GuiVContainerProxyI)){
            T.raceError("GuiVContainerImplInfo.copyProxyProperties() instances "
                        + "not from the same type: " + from.getClass() + ", "
                        + to.getClass());
            return;
        }
        copyProxyProperties((GuiVContainerProxyI)from, (GuiVContainerProxyI)to);
    }

    /**
     * Copies the properties that should be synchronized from one proxy to another.
     * Call copyProxyProperties on super classes first.
     * @param from Copy from this instance
     * @param to Copy to this instance 
     */
    public static void copyProxyProperties(GuiVContainerProxyI from, GuiVContainerProxyI to){
        // Containers synchronize only the component-level proxy properties.
        GuiVComponentImplInfo.copyProxyProperties(from, to);

    }

}
