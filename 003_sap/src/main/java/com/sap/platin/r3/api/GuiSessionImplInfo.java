package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Description:  Implementation info for the GuiSession.
 */
public class GuiSessionImplInfo extends GuiContainerImplInfo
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
    return "GuiSession";
  } //--- getTypeName ---


  /**
   * Returns the "id" of the component.
   */
  public String getTypeId()
  {
    // The short id tags session components in scripting ids.
    return "ses";
  } //--- getTypeId ---


  /**
   * Returns the class of the component implementation.
   */
  public Class<?> getImplementationClass()
    throws ClassNotFoundException
  {
    // The class is loaded by name, so a missing session class shows up only at run time.
    return Class.forName("com.sap.platin.r3.session.GuiSession");
  } //--- getImplementationClass ---


  private Class<?> getAutomationInterfaceClass()
  {
    return GuiSessionAutoI.class;
  } //--- getAutomationInterfaceClass ---


  /**
   * Returns the public methods of a component.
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
   * Append the methods of the derived classes that are allowed
   * to call.
   */
  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors)
    throws IntrospectionException
    
  {
    // The bean info is created lazily once and shared with the property path; this check is not
    // synchronized.
    if (mBeanInfo == null) mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
    // A null array adds nothing here, but the parent's methods are still appended.
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++) {
        methodDescriptors.addElement(descriptorArray[i]);
      }
    }
    // Container methods come after the session's own.
    super.appendMethodDescriptorsTo(methodDescriptors);
  } //--- appendMethodDescriptorsTo ---


  /**
   * This method returns the property descriptors, i.c. the callable properties.
   *
   * @return  Property descriptors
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
   * Append the properties of the derived classes that are allowed
   * to call.
   *
   * @param propertyDescriptors The vector to append to.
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
    // Container properties come after the session's own.
    super.appendPropertyDescriptorsTo(propertyDescriptors);
  } //--- appendPropertyDescriptorsTo ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   instance    The component instance.
   */
  public void initDefaultProperties(Object instance) {
    initDefaultProperties((GuiSessionAutoI)instance);
  } //--- initDefaultProperties ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   impl    The component instance.
   */
  public static void initDefaultProperties(GuiSessionAutoI impl) {
    // The container defaults are set first, then the session-specific ones.
    GuiContainerImplInfo.initDefaultProperties(impl);

    // Both defaults come from constants on the automation interface, so they are changed there.
    impl.setModusId(GuiSessionAutoI.DEFAULT_MODUSID);
    impl.setPersonasXML(GuiSessionAutoI.DEFAULT_PERSONASXML);
  } //--- initDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from    The component instance from which to copy.
   * @param   to      The component instance to which to copy.
   */
  public void copyDefaultProperties(Object from, Object to) {
    copyDefaultProperties((GuiSessionAutoI)from, (GuiSessionAutoI)to);
  } //--- copyDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from    The component instance from which to copy.
   * @param   to      The component instance to which to copy.
   */
  public static void copyDefaultProperties(GuiSessionAutoI from, GuiSessionAutoI to) {
    // The container part is copied first, then the mode id and Personas XML.
    GuiContainerImplInfo.copyDefaultProperties(from, to);

    to.setModusId(from.getModusId());
    to.setPersonasXML(from.getPersonasXML());
  } //--- copyDefaultProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public void copyProxyProperties(Object from, Object to) {
    // Both objects must be session proxies; otherwise nothing is copied and only a trace error is
    // written.
    if ((from instanceof GuiSessionProxyI) && (to instanceof GuiSessionProxyI)) {
      copyProxyProperties((GuiSessionProxyI)from, (GuiSessionProxyI)to);
    }
    else {
      // This line reads the class of both arguments, so a null argument throws here.
      T.raceError("GuiSessionImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  } //--- copyProxyProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public static void copyProxyProperties(GuiSessionProxyI from, GuiSessionProxyI to) {
    // A session proxy adds no properties of its own, so only the container part is copied.
    GuiContainerImplInfo.copyProxyProperties(from, to);
  } //--- copyProxyProperties ---

}
