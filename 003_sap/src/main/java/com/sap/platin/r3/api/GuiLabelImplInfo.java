package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
* <code>GuiLabelImplInfo</code> contains information that is
* common to all default implementations and proxies.
*/
public class GuiLabelImplInfo extends GuiTextComponentImplInfo {

  /**
   * Per-instance BeanInfo cache filled on the first append call and shared by both descriptor
   * paths.
   */
  private BeanInfo mBeanInfo = null;

  public String getTypeName() { return "GuiLabel"; }
  /**
   * "lbl" is the type id; the label implementation is loaded by name at run time.
   */
  public String getTypeId() { return "lbl"; }
  public Class<?> getImplementationClass() throws ClassNotFoundException { return Class.forName("com.sap.platin.r3.control.GuiLabel"); }

  /**
   * Get the bean interface class.
   * @return The bean interface class.
   */
  private Class<?> getAutomationInterfaceClass() { return GuiLabelAutoI.class; }

  /**
   * Overriden to get all methods in the MethodDescriptor[].
   * @return All MethodDescriptors in this interface
   * @throws IntrospectionException
   */
  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
    // The array starts with GuiLabelAutoI's descriptors, followed by those of the text component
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
    // A failed introspection leaves the cache null, so later calls retry.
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
   * A ClassCastException is thrown if the instance is not a GuiLabelAutoI.
   */
  public void initDefaultProperties(Object instance) {
    initDefaultProperties((GuiLabelAutoI) instance);
  }

  /** initialize the default properties.
   */
  static public void initDefaultProperties(GuiLabelAutoI instance) {
    // The text component defaults come first, then hotspot is set to false.
    GuiTextComponentImplInfo.initDefaultProperties(instance);
    instance.setHotspot(GuiLabelAutoI.DEFAULT_HOTSPOT);
  }

  public void copyDefaultProperties(Object from, Object to) {
    copyDefaultProperties((GuiLabelAutoI) from, (GuiLabelAutoI) to);
  }

  /**
   * The parent's properties are copied first, then hotspot. Null arguments throw
   * NullPointerException.
   */
  static public void copyDefaultProperties(GuiLabelAutoI from, GuiLabelAutoI to) {
    GuiTextComponentImplInfo.copyDefaultProperties(from, to);
    to.setHotspot(from.isHotspot());
  }

  public void copyProxyProperties(Object from, Object to) {
    // Mismatched proxies are only traced; a null argument throws while the message is built.
    if (from instanceof GuiLabelProxyI && to instanceof GuiLabelProxyI)
      copyProxyProperties((GuiLabelProxyI) from, (GuiLabelProxyI) to);
    else
      T.raceError("GuiLabelImplInfo.copyProxyProperties() instances not from the same type: "
          + from.getClass() + ", " + to.getClass());
  }

  /**
   * The hotspot flag is copied for proxies too, since GuiLabelProxyI declares it.
   */
  static public void copyProxyProperties(GuiLabelProxyI from, GuiLabelProxyI to) {
    GuiTextComponentImplInfo.copyProxyProperties(from, to);
    to.setHotspot(from.isHotspot());
  }

}
