/*
 * Describes the connection type, the only level in its ancestor chain that sets defaults of its
 * own. Descriptors come from GuiConnectionAutoI first, then from the container and component
 * levels through super. New connections receive the four defaults declared in GuiConnectionAutoI.
 * Copying between two connections transfers the same four values through their getters and setters
 * after the ancestor levels have run.
 */
package com.sap.platin.base.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class GuiConnectionImplInfo extends BasicContainerImplInfo {

    /**
     * This private cache for the GuiConnectionAutoI introspection is independent of the same-named
     * fields in the parent classes.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "GuiConnection";
    }

    public String getTypeId() {
        return "con";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.base.connection.GuiConnection");
    }

    private Class<?> getAutomationInterfaceClass() {
        // This does not override the ancestors' private methods; each level resolves its own
        // interface.
        return GuiConnectionAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // Create a vector to hold the methods
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        appendMethodDescriptorsTo(methodDescriptors);

        // Put the vector in an array
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null) {
            // Get the BeanInfo for this component
            mBeanInfo = java.beans.Introspector.getBeanInfo(
                getAutomationInterfaceClass());
        }
        // These are added before super's entries, so connection methods precede container and
        // component methods in the result.
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }

        super.appendMethodDescriptorsTo(methodDescriptors);
    }
    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        // Create a vector to hold the properties
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();

        appendPropertyDescriptorsTo(propertyDescriptors);

        // Put the vector in an array
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }

    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null) {
            // Get the BeanInfo for this component
            mBeanInfo = java.beans.Introspector.getBeanInfo(
                getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }

        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // A non-connection argument throws ClassCastException before any default is set.
        initDefaultProperties( (GuiConnectionAutoI) instance);
    } // initDefaultProperties(Object)

    // initialize default properties in a new instance of the component
    public static void initDefaultProperties(GuiConnectionAutoI instance) {
        // Ancestor defaults are applied before the connection values, so the connection settings
        // win if both levels ever set the same property.
        BasicContainerImplInfo.initDefaultProperties(instance);
        // Sets true, false, false and the empty string, in that order. Each value goes through the
        // instance's public setter.
        instance.setDisabledByServer(GuiConnectionAutoI.DEFAULT_DISABLEDBYSERVER);
        instance.setRecordingDisabled(GuiConnectionAutoI.DEFAULT_RECORDINGDISABLED);
        instance.setScriptingReadOnly(GuiConnectionAutoI.DEFAULT_SCRIPTINGREADONLY);
        instance.setContentEncoding(GuiConnectionAutoI.DEFAULT_CONTENTENCODING);
    } // initDefaultProperties(GuiConnectionAutoI)

    public void copyDefaultProperties(Object from, Object to) {
        // Both arguments must be connections; otherwise a ClassCastException is thrown and nothing
        // is copied.
        copyDefaultProperties( (GuiConnectionAutoI) from, (GuiConnectionAutoI) to);
    } // copyDefaultProperties(Object,Object)

    // copy default properties from one instance to another
    public static void copyDefaultProperties(GuiConnectionAutoI from, GuiConnectionAutoI to) {
        BasicContainerImplInfo.copyDefaultProperties(from, to);
        // Each value is read from the source at copy time, so the target mirrors the source's
        // current settings rather than the defaults. For example, a source whose
        // recording-disabled flag is true passes true to the target.
        to.setDisabledByServer(from.isDisabledByServer());
        to.setRecordingDisabled(from.isRecordingDisabled());
        to.setScriptingReadOnly(from.isScriptingReadOnly());
        to.setContentEncoding(from.getContentEncoding());
    } // copyDefaultProperties(GuiConnectionAutoI,GuiConnectionAutoI)

    public void copyProxyProperties(Object from, Object to) {
        // A mismatched pair, such as a connection proxy and an application proxy, is reported and
        // left unchanged. A null argument throws NullPointerException at the getClass() call in
        // the report.
        if (from instanceof GuiConnectionProxyI  &&
            to instanceof GuiConnectionProxyI) {
            copyProxyProperties((GuiConnectionProxyI)from,
                (GuiConnectionProxyI)to);
        }
        else {
            T.raceError("GuiConnectionImplInfo.copyProxyProperties() " +
                "instances not from the same type: " +
                from.getClass() + ", " + to.getClass());
        }
    }

    public static void copyProxyProperties(GuiConnectionProxyI from,
        GuiConnectionProxyI to)
    {
        // Connections copy no proxy properties of their own, so copying is left to the container
        // and component levels.
        BasicContainerImplInfo.copyProxyProperties(
            (BasicContainerProxyI)from, (BasicContainerProxyI)to);
    }

}
