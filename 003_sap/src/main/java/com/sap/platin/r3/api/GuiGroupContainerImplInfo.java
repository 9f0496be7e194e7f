package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
* <code>GuiGroupContainerImplInfo</code> contains information that is
* common to all default implementations and proxies.
*/
public class GuiGroupContainerImplInfo extends GuiVContainerImplInfo {

  /**
   * Lazily built BeanInfo reused by both descriptor paths; the null check is not thread-safe.
   */
  private BeanInfo mBeanInfo = null;

  public String getTypeName() { return "GuiGroupContainer"; }
  /**
   * The type id "box" and the implementation class name must match the registered control; the
   * class is resolved by reflection.
   */
  public String getTypeId() { return "box"; }
  public Class<?> getImplementationClass() throws ClassNotFoundException { return Class.forName("com.sap.platin.r3.control.GuiGroupContainer"); }

  /**
   * Get the bean interface class.
   * @return The bean interface class.
   */
  private Class<?> getAutomationInterfaceClass() { return GuiGroupContainerAutoI.class; }

  /**
   * Overriden to get all methods in the MethodDescriptor[].
   * @return All MethodDescriptors in this interface
   * @throws IntrospectionException
   */
  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
    // Descriptors are ordered with this interface's first, then each ancestor's.
    Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
    appendMethodDescriptorsTo(methodDescriptors);
    MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
    methodDescriptors.copyInto(retval);
    return retval;
  }

  /**
   * Adds all methods in this interface and all parent interfaces (recursively) to
   * the Vector.
   * @param methodDescriptors To add to
   * @exception IntrospectionException
   */
  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
    // The cache is only set on success; an IntrospectionException propagates and the next call
    // retries.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++)
      { methodDescriptors.addElement(descriptorArray[i]); }
    }
    // The code below will get the parent handled...
    super.appendMethodDescriptorsTo(methodDescriptors);
  }

  public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
    Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
    appendPropertyDescriptorsTo(propertyDescriptors);
    PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
    propertyDescriptors.copyInto(retval);
    return retval;
  }

  /**
   * Adds all properties in this interface and all parent interfaces (recursively) to
   * the Vector.
   * @param propertyDescriptors To add to
   * @exception IntrospectionException
   */
  protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) throws IntrospectionException {
    // Uses the same cache as the method path.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++)
      { propertyDescriptors.addElement(descriptorArray[i]); }
    }
    // The code below will get the parent handled...
    super.appendPropertyDescriptorsTo(propertyDescriptors);
  }

  /**
   * A ClassCastException is thrown for a non-GuiGroupContainerAutoI instance.
   */
  public void initDefaultProperties(Object instance) {
    initDefaultProperties((GuiGroupContainerAutoI) instance);
  }

  /** initialize the default properties.
   */
  static public void initDefaultProperties(GuiGroupContainerAutoI instance) {
    // Parent defaults are applied first, then frameVisible is set to true from
    // DEFAULT_FRAMEVISIBLE.
    GuiVContainerImplInfo.initDefaultProperties(instance);
    instance.setFrameVisible(GuiGroupContainerAutoI.DEFAULT_FRAMEVISIBLE);
  }

  public void copyDefaultProperties(Object from, Object to) {
    copyDefaultProperties((GuiGroupContainerAutoI) from, (GuiGroupContainerAutoI) to);
  }

  /**
   * The parent's properties are copied first, then frameVisible. Null arguments throw
   * NullPointerException.
   */
  static public void copyDefaultProperties(GuiGroupContainerAutoI from, GuiGroupContainerAutoI to) {
    GuiVContainerImplInfo.copyDefaultProperties(from, to);
    to.setFrameVisible(from.isFrameVisible());
  }

  public void copyProxyProperties(Object from, Object to) {
    // A type mismatch is only traced and leaves the target unchanged.
    if (from instanceof GuiGroupContainerProxyI && to instanceof GuiGroupContainerProxyI)
      copyProxyProperties((GuiGroupContainerProxyI) from, (GuiGroupContainerProxyI) to);
    else
      T.raceError("GuiGroupContainerImplInfo.copyProxyProperties() instances not from the same type: "
          + from.getClass() + ", " + to.getClass());
  }

  /**
   * Unlike frame windows, the proxy copy also carries frameVisible, which is declared on
   * GuiGroupContainerProxyI.
   */
  static public void copyProxyProperties(GuiGroupContainerProxyI from, GuiGroupContainerProxyI to) {
    GuiVContainerImplInfo.copyProxyProperties(from, to);
    to.setFrameVisible(from.isFrameVisible());
  }

}
