package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Type info for the GuiUserArea automation type; each append step adds this level's descriptors
 * and then the parent's, so the resulting list runs from the most specific level to the most
 * general.
 */
public class GuiUserAreaImplInfo extends GuiListContainerImplInfo{

    /** 
     * Internal reference to BeanInfo. 
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Get the name of the implementation type.
     * @return The type name of the implementation.
     */
    public String getTypeName(){
        // Returned by getTypeName; subclasses return their own name, so changing it changes which
        // type this info reports.
        return "GuiUserArea";
    }

    /**
     * Get the id of the implementation type.
     * @return The type id of the implementation.
     */
    public String getTypeId(){
        // Short type id paired with the type name; each ImplInfo level in this hierarchy returns a
        // different one.
        return "usr";
    }


    /**
     * Get the Class instance that represents the implementation
     * class. Use when instantiating the class that implements
     * an automation type.
     * @return The Class instance that represents the implementation
     * class.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException{
        // Loaded by name at call time, so renaming or moving that class only fails here, with
        // ClassNotFoundException.
        return Class.forName("com.sap.platin.r3.control.GuiUserArea");
    }

    /**
     * Get the Class instance that represents the automation interface
     * class. 
     * @return The Class instance that represents the automation interface
     *         class.
     */
    private Class<?> getAutomationInterfaceClass(){
        return GuiUserAreaAutoI.class;
    }

    /**
     * Collects descriptors through appendMethodDescriptorsTo, so overriding levels contribute
     * without overriding this method.
     */
    public MethodDescriptor[]  getMethodDescriptors() throws IntrospectionException{
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
        appendMethodDescriptorsTo(methodDescriptors);

        // convert vector to array
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        // copyInto fills the presized array, so it matches the vector length exactly; an empty
        // vector gives an empty array, never null.
        methodDescriptors.copyInto(retval);

        return retval;
    }

    /**
     * Adds this level's descriptors and then the parent's; the result may hold the same method
     * more than once when the interfaces repeat it.
     */
    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) 
            throws IntrospectionException{
        // lazy initialization
        if (mBeanInfo == null){
            // Introspector also reports inherited interface members, so the parent's descriptors
            // can repeat what this call already added.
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

    /**
     * Same flow as getMethodDescriptors, for properties.
     */
    public PropertyDescriptor[]  getPropertyDescriptors() throws IntrospectionException{
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
        appendPropertyDescriptorsTo(propertyDescriptors);

        // convert vector to array
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);

        return retval;
    }

    /**
     * Shares the lazily built mBeanInfo with appendMethodDescriptorsTo, so whichever runs first
     * does the introspection.
     */
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) 
            throws IntrospectionException{
        // lazy initialization
        if (mBeanInfo == null){
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }

        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if ( descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }

        // Runs after this level's descriptors are added, so the parent's properties follow them.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * The cast throws ClassCastException for an instance that is not a GuiUserAreaAutoI.
     */
    public void initDefaultProperties(Object instance){
        initDefaultProperties((GuiUserAreaAutoI)instance);
    }
    /**
     * Initialize the default properties of a GuiUserArea object. Call initDefaultProperties
     * on super classes first.
     * @param instance The GuiUserArea instance to initiate.
     */
    public static void initDefaultProperties(GuiUserAreaAutoI instance){
        // The parent defaults are set first, so the values below overwrite any the parent set for
        // the same properties.
        GuiListContainerImplInfo.initDefaultProperties(instance);

        // Visible width and height start at 1, the same value GuiVComponentAutoI uses for
        // DEFAULT_WIDTH and DEFAULT_HEIGHT.
        instance.setFlushingResize(false);
        instance.setVisibleWidth(1);
        instance.setVisibleHeight(1);
    }

    /**
     * Both casts throw ClassCastException for an argument that is not a GuiUserAreaAutoI.
     */
    public void copyDefaultProperties(Object from, Object to){
        copyDefaultProperties((GuiUserAreaAutoI)from, (GuiUserAreaAutoI)to);
    }

    /**
     * Copies default properties from one object to another. Call copyDefaultProperties
     * on super classes first.
     * @param from Copy from this instance
     * @param to Copy to this instance 
     */
    public static void copyDefaultProperties(GuiUserAreaAutoI from, GuiUserAreaAutoI to){
        // Copies the parent's defaults before adding the three user-area properties.
        GuiListContainerImplInfo.copyDefaultProperties(from, to);

        to.setFlushingResize( from.isFlushingResize() );
        to.setVisibleWidth( from.getVisibleWidth() );
        to.setVisibleHeight( from.getVisibleHeight() );
    }

    /**
     * Unlike the default-property variants, a type mismatch is traced and ignored here rather than
     * thrown.
     */
    public void copyProxyProperties(Object from, Object to){
        if ( !(from instanceof GuiUserAreaProxyI) || !(to instanceof GuiUserAreaProxyI)){
            // A null argument fails instanceof and reaches this line, where getClass() on it
            // throws NullPointerException.
            T.raceError("GuiUserAreaImplInfo.copyProxyProperties() instances "
                        + "not from the same type: " + from.getClass() + ", "
                        + to.getClass());
            return;
        }
        copyProxyProperties((GuiUserAreaProxyI)from, (GuiUserAreaProxyI)to);
    }

    /**
     * Copies the properties that should be synchronized from one proxy to another.
     * Call copyProxyProperties on super classes first.
     * @param from Copy from this instance
     * @param to Copy to this instance 
     */
    public static void copyProxyProperties(GuiUserAreaProxyI from, GuiUserAreaProxyI to){
        // No user-area properties are synchronized between proxies; only the parent's are copied.
        GuiListContainerImplInfo.copyProxyProperties(from, to);
    }

}
