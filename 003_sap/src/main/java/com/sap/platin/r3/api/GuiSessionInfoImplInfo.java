package com.sap.platin.r3.api;

import com.sap.platin.base.api.GuiImplInfoI;
import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Description:  Implementation info for the GuiSessionInfo.
 */
public class GuiSessionInfoImplInfo implements GuiImplInfoI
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
    // This class stands alone and extends no other info class, so no parent descriptors are ever
    // added.
    return "GuiSessionInfo";
  } //--- getTypeName ---


  /**
   * Returns the "id" of the component.
   */
  public String getTypeId()
  {
    // The id is the four-letter text "null", not a null reference.
    return "null";
  } //--- getTypeId ---


  /**
   * Returns the class of the component implementation.
   */
  public Class<?> getImplementationClass()
    throws ClassNotFoundException
  {
    // The class is loaded by name, so a missing class shows up only at run time.
    return Class.forName("com.sap.platin.r3.session.GuiSessionInfo");
  } //--- getImplementationClass ---


  /**
   * Returns the automation interface class of the component.
   */
  private Class<?> getAutomationInterfaceClass()
  {
    return GuiSessionInfoAutoI.class;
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
    // The bean info is created lazily once and shared by both descriptor paths.
    if (mBeanInfo == null) mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
    // There is no superclass call, so the result holds only this interface's descriptors.
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++) {
        methodDescriptors.addElement(descriptorArray[i]);
      }
    }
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
  } //--- appendPropertyDescriptorsTo ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   instance   The component instance.
   */
  public void initDefaultProperties(Object instance) {
    initDefaultProperties((GuiSessionInfoAutoI)instance);
  } //--- initDefaultProperties ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   impl    The component instance.
   */
  public static void initDefaultProperties(GuiSessionInfoAutoI impl) {
    // The cancel-request flag is the only default; all other session info values stay as the
    // instance set them.
    impl.setCancelRequestSupported(GuiSessionInfoAutoI.DEFAULT_CANCELREQUESTSUPPORTED);
  } //--- initDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from    The component instance from which to copy.
   * @param   to      The component instance to which to copy.
   */
  public void copyDefaultProperties(Object from, Object to) {
    copyDefaultProperties((GuiSessionInfoAutoI)from, (GuiSessionInfoAutoI)to);
  } //--- copyDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from    The component instance from which to copy.
   * @param   to      The component instance to which to copy.
   */
  public static void copyDefaultProperties(GuiSessionInfoAutoI from, GuiSessionInfoAutoI to) {
    // Only the cancel-request flag counts as a default property.
    to.setCancelRequestSupported(from.isCancelRequestSupported());
  } //--- copyDefaultProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public void copyProxyProperties(Object from, Object to) {
    // Both objects must be session-info proxies; otherwise nothing is copied and only a trace
    // error is written.
    if ((from instanceof GuiSessionInfoProxyI) && (to instanceof GuiSessionInfoProxyI)) {
      copyProxyProperties((GuiSessionInfoProxyI)from, (GuiSessionInfoProxyI)to);
    }
    else {
      // This line reads the class of both arguments, so a null argument throws here.
      T.raceError("GuiSessionInfoImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  } //--- copyProxyProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public static void copyProxyProperties(GuiSessionInfoProxyI from, GuiSessionInfoProxyI to) {
    // Every proxy property is copied one by one; a property added to the proxy interface must also
    // be added here.
    to.setResponseTime(from.getResponseTime());
    to.setInterpretationTime(from.getInterpretationTime());
    to.setRoundTrips(from.getRoundTrips());
    to.setFlushes(from.getFlushes());
    to.setProgram(from.getProgram());
    to.setScreenNumber(from.getScreenNumber());
    to.setTransaction(from.getTransaction());
    to.setSystemName(from.getSystemName());
    to.setApplicationServer(from.getApplicationServer());
    to.setClient(from.getClient());
    to.setUser(from.getUser());
    to.setLanguage(from.getLanguage());
    to.setCodepage(from.getCodepage());
    to.setSystemSessionId(from.getSystemSessionId());
    to.setTheme(from.getTheme());
    to.setSignatureColor(from.getSignatureColor());
    to.setCancelRequestSupported(from.isCancelRequestSupported());
  } //--- copyProxyProperties ---

}
