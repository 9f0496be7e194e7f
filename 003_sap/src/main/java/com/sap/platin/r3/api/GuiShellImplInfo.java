package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Description:  Implementation info for the GuiShell.
 */
public class GuiShellImplInfo extends GuiVContainerImplInfo
{
  /**
   * The bean info that contains the method descriptors.
   */
  private BeanInfo mBeanInfo = null;

  /**
   * Returns the "class name" of the component.
   */
  public String getTypeName()
  {
    // The type name is the key other code uses to find this info class.
    return "GuiShell";
  } //--- getTypeName ---


  /**
   * Returns the "id" of the component.
   */
  public String getTypeId()
  {
    // The short id tags shell components in scripting ids.
    return "shell";
  } //--- getTypeId ---


  /**
   * Returns the class of the component implementation.
   */
  public Class<?> getImplementationClass()
    throws ClassNotFoundException
  {
    // The class is loaded by name, so a missing shell class shows up only at run time.
    return Class.forName("com.sap.platin.r3.cet.GuiShell");
  } //--- getImplementationClass ---


  private Class<?> getAutomationInterfaceClass()
  {
    // This interface declares no members of its own, so only Object's methods and properties come
    // from this level.
    return GuiShellAutoI.class;
  } //--- getAutomationInterfaceClass ---


  /**
   * Returns the public methods of the component.
   */
  public MethodDescriptor[] getMethodDescriptors()
    throws IntrospectionException
  {
    Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
    appendMethodDescriptorsTo(methodDescriptors);

    MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
    methodDescriptors.copyInto(retval);
    return retval;
  } //--- getMethodDescriptors ---


  /**
   * Appends the derived public methods of the component
   */
  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors)
    throws IntrospectionException
  {
    // The bean info is created lazily once and shared with the property path.
    if (mBeanInfo == null) mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++) {
        methodDescriptors.addElement(descriptorArray[i]);
      }
    }
    // The parent's methods come after this type's own.
    super.appendMethodDescriptorsTo(methodDescriptors);
  } //--- appendMethodDescriptorsTo ---


  /**
   * Returns the public properties of the component.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
    throws IntrospectionException
  {
    Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
    appendPropertyDescriptorsTo(propertyDescriptors);

    PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
    propertyDescriptors.copyInto(retval);
    return retval;
  } //--- getPropertyDescriptors ---


  /**
   * Appends the derived public properties of the component.
   */
  protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
    throws IntrospectionException
  {
    // This reuses the same cached bean info as the method path.
    if (mBeanInfo == null) mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++) {
        propertyDescriptors.addElement(descriptorArray[i]);
      }
    }
    // The parent's properties come after this type's own.
    super.appendPropertyDescriptorsTo(propertyDescriptors);
  } //--- appendPropertyDescriptorsTo ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   instance  The component instance.
   */
  public void initDefaultProperties(Object instance)
  {
    // A wrong type fails here with a ClassCastException.
    initDefaultProperties((GuiShellAutoI)instance);
  } //--- initDefaultProperties ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   impl    The component instance.
   */
  public static void initDefaultProperties(GuiShellAutoI impl) {
    // A shell adds no defaults of its own, so this only sets the parent's.
    GuiVContainerImplInfo.initDefaultProperties(impl);
  } //--- initDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public void copyDefaultProperties(Object from, Object to)
  {
    // Either argument of the wrong type throws a ClassCastException.
    copyDefaultProperties((GuiShellAutoI)from, (GuiShellAutoI)to);
  } //--- copyDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public static void copyDefaultProperties(GuiShellAutoI from, GuiShellAutoI to) {
    GuiVContainerImplInfo.copyDefaultProperties(from, to);
  } //--- copyDefaultProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public void copyProxyProperties(Object from, Object to) {
    // Both objects must be shell proxies; otherwise nothing is copied and only a trace error is
    // written.
    if ((from instanceof GuiShellProxyI) && (to instanceof GuiShellProxyI)) {
      copyProxyProperties((GuiShellProxyI)from, (GuiShellProxyI)to);
    }
    else {
      // This line reads the class of both arguments, so a null argument throws here.
      T.raceError("GuiShellImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  } //--- copyProxyProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public static void copyProxyProperties(GuiShellProxyI from, GuiShellProxyI to) {
    GuiVContainerImplInfo.copyProxyProperties(from, to);
  } //--- copyProxyProperties ---

}
