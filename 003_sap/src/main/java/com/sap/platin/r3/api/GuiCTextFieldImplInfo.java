package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for the GuiCTextField.
 */
public class GuiCTextFieldImplInfo extends com.sap.platin.r3.api.GuiTextFieldImplInfo {

    /**
     * Cached bean info for GuiCTextFieldAutoI, created lazily and shared by the method path and
     * the property path. Access is unsynchronized.
     */
    private BeanInfo mBeanInfo = null;

    public GuiCTextFieldImplInfo() {
    }

    /**
     * Returns the type name.
     */
    public String getTypeName() {
        return "GuiCTextField";
    }

    /**
     * Returns the type identifier.
     */
    public String getTypeId() {
        // Type identifier for this field; the text field parent keeps its own identifier.
        return "ctxt";
    }

    /**
     * Returns the implementation class.
     * @exception ClassNotFoundException is thrown, if the class cannot be found. 
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The control class is resolved at run time, so this throws ClassNotFoundException if it
        // is absent from the classpath.
        return Class.forName("com.sap.platin.r3.control.GuiCTextField");
    }

    private Class<?> getAutomationInterfaceClass() { 
        return GuiCTextFieldAutoI.class;
    }

    /**
     * Gets the full method implementation descriptor for this type.
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // Entries from this class come first, then those of GuiTextFieldImplInfo and its
        // ancestors.
        Vector<MethodDescriptor> methodDescriptors = new Vector<>();
        appendMethodDescriptorsTo(methodDescriptors);
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    /**
     * Appends the full method implementation descriptor for this type to the vector.
     * @param methodDescriptors is the vector to append the method descriptor to. 
     * @exception IntrospectionException if bean info cannot be created.
     */
    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        if(null == mBeanInfo) {
            // This introspects the automation interface and not the implementation class. On
            // failure the cache stays null and the next call retries.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
        // The parent append runs after the local loop and also fills its own cache. No
        // deduplication is done across levels.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    /**
     * Gets the full property descriptor for this type.
     * @exception IntrospectionException if bean info cannot be created.
     */
    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<>();
        appendPropertyDescriptorsTo(propertyDescriptors);
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }

    /**
     * Appends the full property descriptor for this type to the vector.
     * @param propertyDescriptors is the vector to append the property descriptor to. 
     * @exception IntrospectionException if bean info cannot be created.
     */
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) throws IntrospectionException {
        // This shares the same cache as the method descriptors.
        if(null == mBeanInfo) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }
        // Text field properties are appended after the combo and typeahead properties.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Initializes the values in the given instance.
     * The given instance must be of the same type.
     */
    public void initDefaultProperties(Object aInstance) {
        // A non-CTextField argument throws ClassCastException.
        initDefaultProperties((GuiCTextFieldAutoI)aInstance);
    }

    /**
     * Static variant to initiate default values.
     */
    public static void initDefaultProperties(GuiCTextFieldAutoI aInstance) {
        // Text field defaults are set first, and the three flags after them so that they take
        // precedence.
        com.sap.platin.r3.api.GuiTextFieldImplInfo.initDefaultProperties(aInstance);
        // A new field defaults to combo on focus being true, while both typeahead flags default to
        // false.
        aInstance.setComboOnFocus(GuiCTextFieldAutoI.DEFAULT_COMBOONFOCUS);
        aInstance.setTypeaheadSearch(GuiCTextFieldAutoI.DEFAULT_TYPEAHEADSEARCH);
        aInstance.setTypeaheadSearchLimitText(GuiCTextFieldAutoI.DEFAULT_TYPEAHEADSEARCHLIMITTEXT);
    }

    /**
     * Copies the default properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyDefaultProperties(Object aFromInstance, Object aToInstance) {
        // Both casts throw ClassCastException on a mismatch.
        copyDefaultProperties((GuiCTextFieldAutoI)aFromInstance,(GuiCTextFieldAutoI)aToInstance);
    }

    /**
     * Static variant to copy default values.
     */
    public static void copyDefaultProperties(GuiCTextFieldAutoI aFromInstance, GuiCTextFieldAutoI aToInstance) {
        // Inherited text field values are copied first, then the three flags.
        com.sap.platin.r3.api.GuiTextFieldImplInfo.copyDefaultProperties(aFromInstance,aToInstance);
        aToInstance.setComboOnFocus(aFromInstance.isComboOnFocus());
        aToInstance.setTypeaheadSearch(aFromInstance.isTypeaheadSearch());
        aToInstance.setTypeaheadSearchLimitText(aFromInstance.isTypeaheadSearchLimitText());
    }

    /**
     * Copies the proxy properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyProxyProperties(Object aFromInstance, Object aToInstance) {
        // A mismatch traces an error and copies nothing. A null argument throws
        // NullPointerException in the message.
        if(aFromInstance instanceof GuiCTextFieldProxyI && aToInstance instanceof GuiCTextFieldProxyI) {
            copyProxyProperties((GuiCTextFieldProxyI)aFromInstance,(GuiCTextFieldProxyI)aToInstance);
        } else {
            T.raceError("GuiCTextFieldImplInfo.copyProxyProperties() instances not from the same type: " + aFromInstance.getClass() + ", " + aToInstance.getClass());
        }
    }

    /**
     * Static variant to copy proxy values.
     */
    public static void copyProxyProperties(GuiCTextFieldProxyI aFromInstance, GuiCTextFieldProxyI aToInstance) {
        // Inherited proxy values are copied first, then the three CTextField flags.
        com.sap.platin.r3.api.GuiTextFieldImplInfo.copyProxyProperties(aFromInstance,aToInstance);
        aToInstance.setComboOnFocus(aFromInstance.isComboOnFocus());
        aToInstance.setTypeaheadSearch(aFromInstance.isTypeaheadSearch());
        aToInstance.setTypeaheadSearchLimitText(aFromInstance.isTypeaheadSearchLimitText());
    }

}
