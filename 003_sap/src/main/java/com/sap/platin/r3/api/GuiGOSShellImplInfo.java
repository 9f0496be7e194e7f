package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
* <code>GuiGOSShellImplInfo</code> contains information that is
* common to all default implementations and proxies.
*/
public class GuiGOSShellImplInfo extends GuiContainerShellImplInfo {

  /**
   * Lazily filled BeanInfo shared by the method and property append paths, with an unsynchronized
   * null check.
   */
  private BeanInfo mBeanInfo = null;

  public String getTypeName() { return "GuiGOSShell"; }
  /**
   * The type id "shellcont" is shared in form with container shells; lookups by id must not assume
   * uniqueness from this class alone.
   */
  public String getTypeId() { return "shellcont"; }
  public Class<?> getImplementationClass() throws ClassNotFoundException { return Class.forName("com.sap.platin.r3.cet.GuiGOSShell"); }

  /**
   * Get the bean interface class.
   * @return The bean interface class.
   */
  private Class<?> getAutomationInterfaceClass() { return GuiGOSShellAutoI.class; }

  /**
   * Overriden to get all methods in the MethodDescriptor[].
   * @return All MethodDescriptors in this interface
   * @throws IntrospectionException
   */
  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
    // The order of the result is this interface's descriptors first, then each ancestor's in turn.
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
    // Introspection happens once per info instance; an IntrospectionException leaves the cache
    // null, so the next call retries.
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
   * A ClassCastException is thrown for a non-GuiGOSShellAutoI instance.
   */
  public void initDefaultProperties(Object instance) {
    initDefaultProperties((GuiGOSShellAutoI) instance);
  }

  /** initialize the default properties.
   */
  static public void initDefaultProperties(GuiGOSShellAutoI instance) {
    // Nothing is added beyond the container shell defaults.
    GuiContainerShellImplInfo.initDefaultProperties(instance);
  }

  public void copyDefaultProperties(Object from, Object to) {
    copyDefaultProperties((GuiGOSShellAutoI) from, (GuiGOSShellAutoI) to);
  }

  /**
   * Pure delegation; GOS shells hold no extra default properties.
   */
  static public void copyDefaultProperties(GuiGOSShellAutoI from, GuiGOSShellAutoI to) {
    GuiContainerShellImplInfo.copyDefaultProperties(from, to);
  }

  public void copyProxyProperties(Object from, Object to) {
    // On a type mismatch the error is only traced, with no exception thrown. A null argument
    // throws while the message is formatted.
    if (from instanceof GuiGOSShellProxyI && to instanceof GuiGOSShellProxyI)
      copyProxyProperties((GuiGOSShellProxyI) from, (GuiGOSShellProxyI) to);
    else
      T.raceError("GuiGOSShellImplInfo.copyProxyProperties() instances not from the same type: "
          + from.getClass() + ", " + to.getClass());
  }

  static public void copyProxyProperties(GuiGOSShellProxyI from, GuiGOSShellProxyI to) {
    GuiContainerShellImplInfo.copyProxyProperties(from, to);
  }

}
