package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Description:  Implementation Info for the GuiScrollContainer.
 */
public class GuiScrollContainerImplInfo
  extends GuiVContainerImplInfo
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
    // The type name is the key other code uses to find this info class, so it must match the
    // implementation's type exactly.
    return "GuiScrollContainer";
  } //--- getTypeName ---

  /**
   * Returns the "id" of the component.
   */
  public String getTypeId()
  {
    // The short id tags the component in scripting ids; changing it breaks lookups made under the
    // old id.
    return "ssub";
  } //--- getTypeId ---

  /**
   * Returns the class of the component implementation.
   */
  public Class<?> getImplementationClass()
    throws ClassNotFoundException
  {
    // The class is loaded by name so this package needs no compile-time dependency on the control
    // package; a rename there shows up only at run time.
    return Class.forName("com.sap.platin.r3.control.GuiScrollContainer");
  } //--- getImplementationClass ---


  private Class<?> getAutomationInterfaceClass()
  {
    // Introspection runs on this automation interface, so only its getters and setters become
    // scriptable methods and properties.
    return GuiScrollContainerAutoI.class;
  } //--- getAutomationInterfaceClass ---


  /**
   * Returns the public methods of the component.
   */
  public MethodDescriptor[] getMethodDescriptors()
    throws IntrospectionException
  {
    // The subclass descriptors go in first and the parent's follow, so the array lists the most
    // specific type first.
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
    // The bean info is fetched once per info object and reused by both the method and property
    // paths; this lazy check is not synchronized.
    if (mBeanInfo == null) mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
    // A null array adds nothing here, but the parent's descriptors are still appended.
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++) {
        methodDescriptors.addElement(descriptorArray[i]);
      }
    }
    // This call must stay last so the parent's descriptors follow this type's own.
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
    // This reuses the same cached bean info as the method path, so only the first call of either
    // kind pays for introspection.
    if (mBeanInfo == null) mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
    PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
    if (descriptorArray != null) {
      for (int i = 0; i < descriptorArray.length; i++) {
        propertyDescriptors.addElement(descriptorArray[i]);
      }
    }
    // Parent properties are appended after this type's own, keeping the order the same as for
    // methods.
    super.appendPropertyDescriptorsTo(propertyDescriptors);
  } //--- appendPropertyDescriptorsTo ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   instance  The component instance.
   */
  public void initDefaultProperties(Object instance)
  {
    // A wrong type fails here with a ClassCastException before any property is set.
    initDefaultProperties((GuiScrollContainerAutoI)instance);
  } //--- initDefaultProperties ---


  /**
   * Initializes the default properties of a component.
   *
   * @param   impl    The component instance.
   */
  public static void initDefaultProperties(GuiScrollContainerAutoI impl) {
    // The parent defaults are set first, so a property set both there and here ends with this
    // value.
    GuiVContainerImplInfo.initDefaultProperties(impl);

    // Host scrolling is off by default in both directions.
    impl.setHHostScrolling(false);
    impl.setVHostScrolling(false);
  } //--- initDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public void copyDefaultProperties(Object from, Object to)
  {
    // Both arguments are cast, so either one of the wrong type throws a ClassCastException before
    // any copy.
    copyDefaultProperties((GuiScrollContainerAutoI)from, (GuiScrollContainerAutoI)to);
  } //--- copyDefaultProperties ---


  /**
   * Copies the default properties of a component.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public static void copyDefaultProperties(GuiScrollContainerAutoI from, GuiScrollContainerAutoI to) {
    GuiVContainerImplInfo.copyDefaultProperties(from, to);

    // Only the host-scrolling flags count as defaults; the scroll positions are copied on the
    // proxy path alone.
    to.setHHostScrolling(from.isHHostScrolling());
    to.setVHostScrolling(from.isVHostScrolling());
  } //--- copyDefaultProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public void copyProxyProperties(Object from, Object to) {
    // Both objects must be scroll-container proxies; otherwise nothing is copied and only a trace
    // error is written.
    if ((from instanceof GuiScrollContainerProxyI) && (to instanceof GuiScrollContainerProxyI)) {
      copyProxyProperties((GuiScrollContainerProxyI)from, (GuiScrollContainerProxyI)to);
    }
    else {
      // This line reads the class of both arguments, so a null argument throws here instead of
      // being traced.
      T.raceError("GuiScrollContainerImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  } //--- copyProxyProperties ---


  /** Copies the proxy properties of one component to another.
   *
   * @param   from  The component instance from which to copy.
   * @param   to    The component instance to which to copy.
   */
  public static void copyProxyProperties(GuiScrollContainerProxyI from, GuiScrollContainerProxyI to) {
    GuiVContainerImplInfo.copyProxyProperties(from, to);

    to.setHHostScrolling(from.isHHostScrolling());
    to.setVHostScrolling(from.isVHostScrolling());
    // The scroll positions are copied after the host-scrolling flags, so a setter that depends on
    // the flags sees the new ones.
    to.setHScrollPosition(from.getHScrollPosition());
    to.setVScrollPosition(from.getVScrollPosition());
  } //--- copyProxyProperties ---

}
