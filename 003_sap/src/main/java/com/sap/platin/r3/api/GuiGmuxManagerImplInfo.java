package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
* <code>GuiGmuxManagerImplInfo</code> contains information that is
* common to all default implementations and proxies.
*/
public class GuiGmuxManagerImplInfo extends GuiComponentImplInfo {

  /**
   * BeanInfo cache shared by the method and property paths and filled on first use.
   */
  private BeanInfo mBeanInfo = null;

  public String getTypeName() { return "GuiGmuxManager"; }
  /**
   * "gmux" is the type id; the implementation class is resolved by reflection, so a package move
   * surfaces only at run time.
   */
  public String getTypeId() { return "gmux"; }
  public Class<?> getImplementationClass() throws ClassNotFoundException { return Class.forName("com.sap.platin.r3.gmux.GuiGmuxManager"); }

  /**
   * Get the bean interface class.
   * @return The bean interface class.
   */
  private Class<?> getAutomationInterfaceClass() { return GuiGmuxManagerAutoI.class; }

  /**
   * Overriden to get all methods in the MethodDescriptor[].
   * @return All MethodDescriptors in this interface
   * @throws IntrospectionException
   */
  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
    // The result holds this interface's descriptors followed by those of GuiComponentImplInfo's
    // chain.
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
    // A failed introspection throws and leaves the cache null, so it is retried on the next call.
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
    // Shares the cache with the method descriptors.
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
   * A ClassCastException is thrown if the object is not a GuiGmuxManagerAutoI.
   */
  public void initDefaultProperties(Object instance) {
    initDefaultProperties((GuiGmuxManagerAutoI) instance);
  }

  /** initialize the default properties.
   */
  static public void initDefaultProperties(GuiGmuxManagerAutoI instance) {
    // The parent runs first, then the mode is set to DEFAULT_COMMUNICATIONMODE, which is 2.
    GuiComponentImplInfo.initDefaultProperties(instance);
    instance.setCommunicationMode(GuiGmuxManagerAutoI.DEFAULT_COMMUNICATIONMODE);
  }

  public void copyDefaultProperties(Object from, Object to) {
    copyDefaultProperties((GuiGmuxManagerAutoI) from, (GuiGmuxManagerAutoI) to);
  }

  /**
   * The mode is copied as a raw int, with no range check against the declared mode constants.
   */
  static public void copyDefaultProperties(GuiGmuxManagerAutoI from, GuiGmuxManagerAutoI to) {
    GuiComponentImplInfo.copyDefaultProperties(from, to);
    to.setCommunicationMode(from.getCommunicationMode());
  }

  public void copyProxyProperties(Object from, Object to) {
    // Mismatched types are only traced. The communication mode is not part of the proxy copy.
    if (from instanceof GuiGmuxManagerProxyI && to instanceof GuiGmuxManagerProxyI)
      copyProxyProperties((GuiGmuxManagerProxyI) from, (GuiGmuxManagerProxyI) to);
    else
      T.raceError("GuiGmuxManagerImplInfo.copyProxyProperties() instances not from the same type: "
          + from.getClass() + ", " + to.getClass());
  }

  /**
   * The GMUX proxy has no properties of its own.
   */
  static public void copyProxyProperties(GuiGmuxManagerProxyI from, GuiGmuxManagerProxyI to) {
    GuiComponentImplInfo.copyProxyProperties(from, to);
  }

}
