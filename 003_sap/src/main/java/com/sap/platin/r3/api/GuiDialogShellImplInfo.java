/*
 * Describes com.sap.platin.r3.cet.GuiDialogShell to the automation layer: its type name and short
 * id, the implementation class loaded by name, and JavaBeans method and property descriptors
 * introspected from GuiDialogShellAutoI, which declares no members beyond those of
 * GuiContainerShellAutoI. Each descriptor getter fills a new Vector through its append method.
 * That method adds this level's descriptors and then lets GuiContainerShellImplInfo append its own
 * before the result is copied into an array. A single BeanInfo, built lazily, serves both append
 * methods. Default and proxy property handling adds nothing here and forwards to
 * GuiContainerShellImplInfo.
 */
package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * com.sap.platin.r3.cet.GuiDialogShell automation implementation information class.
 * 
 */
public class GuiDialogShellImplInfo extends GuiContainerShellImplInfo {

    // support of the BeanInfo cache ------------------------------------------
    private BeanInfo mBeanInfo = null;

    // type -------------------------------------------------------------------

    public String getTypeName() {
        return "GuiDialogShell";
    }

    public String getTypeId() {
        return "dialogshell";
    }

    /**
     * The class is resolved by name at call time, so a missing implementation surfaces only as
     * ClassNotFoundException from this method.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.r3.cet.GuiDialogShell");
    }

    // automation description -------------------------------------------------

    /**
     * Returns the interface with the automation description.
     * 
     * @return The class describing the automation description.
     */
    private Class<?> getAutomationInterfaceClass() {
        // The descriptors come from this automation interface, not from the implementation class.
        return GuiDialogShellAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        // The append fills the Vector in a fixed order: first the descriptors reported for
        // GuiDialogShellAutoI, then those added by the superclass chain.
        appendMethodDescriptorsTo(methodDescriptors);

        // The array length equals the Vector size. For example, 2 local plus 25 inherited entries
        // give an array of 27.
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        // The BeanInfo is filled on first use by either append method and reused after that. An
        // IntrospectionException leaves it null, so a later call retries the introspection.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();

        // A null array contributes nothing, but the superclass append below still runs.
        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);

        // Calling super last places the inherited descriptors after this type's own.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();

        appendPropertyDescriptorsTo(propertyDescriptors);

        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
            throws IntrospectionException {
        // This is the same lazy initialization as for methods; both descriptor kinds read the one
        // cached BeanInfo.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);

        // Inherited properties are appended after this level's, in the same order as for methods.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // The cast throws ClassCastException for an instance that is not a GuiDialogShellAutoI.
        initDefaultProperties((GuiDialogShellAutoI)instance);
    }

    /**
     * Initializes the default properties for automation interface.
     * 
     * @param instance The instance to initialized.
     */
    public static void initDefaultProperties(GuiDialogShellAutoI instance) {
        // This level defines no defaults of its own and relies entirely on the container shell
        // step.
        GuiContainerShellImplInfo.initDefaultProperties(instance);
    }

    public void copyDefaultProperties(Object from, Object to) {
        // Both arguments are cast before delegating, so a mismatched argument fails here with
        // ClassCastException.
        copyDefaultProperties((GuiDialogShellAutoI)from, (GuiDialogShellAutoI)to);
    }

    /**
     * Copies the default properties from one automation interface to another.
     * 
     * @param from The instance to copy from.
     * @param to The instance to copy to.
     */
    public static void copyDefaultProperties(GuiDialogShellAutoI from, GuiDialogShellAutoI to) {
        GuiContainerShellImplInfo.copyDefaultProperties(from, to);
    }

    public void copyProxyProperties(Object from, Object to) {
        // Copying happens only when both arguments are GuiDialogShellProxyI. Otherwise T.raceError
        // is called with both class names and nothing is copied. A null argument causes
        // NullPointerException while that message is assembled.
        if(from instanceof GuiDialogShellProxyI && to instanceof GuiDialogShellProxyI)
            copyProxyProperties((GuiDialogShellProxyI)from, (GuiDialogShellProxyI)to);
        else
            T.raceError("GuiDialogShellImplInfo.copyProxyProperties() instances not from the same type: "
                    + from.getClass() + ", " + to.getClass());
    }

    /**
     * Copies all the properties between Proxy instances.
     * 
     * @param from From instance.
     * @param to To instance.
     */
    public static void copyProxyProperties(GuiDialogShellProxyI from, GuiDialogShellProxyI to) {
        // The proxy copy is exactly the container shell copy; this type contributes no extra
        // properties.
        GuiContainerShellImplInfo.copyProxyProperties(from, to);
    }

}
