package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
* <code>GuiFrameWindowImplInfo</code> contains information that is
* common to all default implementations and proxies.
*/
public class GuiFrameWindowImplInfo extends GuiVContainerImplInfo {

  /**
   * Cached BeanInfo of the automation interface, filled on the first append call and shared by the
   * method and property paths. The lazy check is unsynchronized, so concurrent first calls may
   * each introspect.
   */
  private BeanInfo mBeanInfo = null;

  /**
   * Type name and id identify this component kind; the implementation class is loaded by name, so
   * renaming it breaks only at run time with ClassNotFoundException.
   */
  public String getTypeName() { return "GuiFrameWindow"; }
  public String getTypeId() { return "wnd"; }
  public Class<?> getImplementationClass() throws ClassNotFoundException { return Class.forName("com.sap.platin.r3.control.GuiFrameWindow"); }

  /**
   * Get the bean interface class.
   * @return The bean interface class.
   */
  private Class<?> getAutomationInterfaceClass() { return GuiFrameWindowAutoI.class; }

  /**
   * Overriden to get all methods in the MethodDescriptor[].
   * @return All MethodDescriptors in this interface
   * @throws IntrospectionException
   */
  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
    // Collects this interface's descriptors first, then those of every parent info class, so the
    // array order runs from subclass to base.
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
    // Introspection of an interface can repeat descriptors the parent also contributes; duplicates
    // are kept as they are, not filtered.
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
    // Same cached BeanInfo as the method path, so whichever append runs first pays for the
    // introspection.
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
   * A ClassCastException is thrown if the instance does not implement GuiFrameWindowAutoI.
   */
  public void initDefaultProperties(Object instance) {
    initDefaultProperties((GuiFrameWindowAutoI) instance);
  }

  /** initialize the default properties.
   */
  static public void initDefaultProperties(GuiFrameWindowAutoI instance) {
    // Parent defaults are set before this class's, so a value set here overrides any parent value
    // for the same property.
    GuiVContainerImplInfo.initDefaultProperties(instance);
    instance.setCloseable(true);
  }

  public void copyDefaultProperties(Object from, Object to) {
    copyDefaultProperties((GuiFrameWindowAutoI) from, (GuiFrameWindowAutoI) to);
  }

  /**
   * The parent's properties are copied first, then closeable. A null argument throws
   * NullPointerException.
   */
  static public void copyDefaultProperties(GuiFrameWindowAutoI from, GuiFrameWindowAutoI to) {
    GuiVContainerImplInfo.copyDefaultProperties(from, to);
    to.setCloseable(from.isCloseable());
  }

  public void copyProxyProperties(Object from, Object to) {
    // Mismatched or null-typed instances are only traced and nothing is copied. A null argument
    // still throws NullPointerException while the message is built.
    if (from instanceof GuiFrameWindowProxyI && to instanceof GuiFrameWindowProxyI)
      copyProxyProperties((GuiFrameWindowProxyI) from, (GuiFrameWindowProxyI) to);
    else
      T.raceError("GuiFrameWindowImplInfo.copyProxyProperties() instances not from the same type: "
          + from.getClass() + ", " + to.getClass());
  }

  /**
   * Frame windows add no proxy properties of their own, so only the parent's are copied.
   */
  static public void copyProxyProperties(GuiFrameWindowProxyI from, GuiFrameWindowProxyI to) {
    GuiVContainerImplInfo.copyProxyProperties(from, to);
  }

}
