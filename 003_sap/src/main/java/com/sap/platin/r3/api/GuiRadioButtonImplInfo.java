/*
 * Describes GuiRadioButton under id "rad" and builds descriptors from GuiRadioButtonAutoI ahead of
 * those from GuiToggleButtonImplInfo. Its static helpers first run the toggle button's helpers,
 * then handle the group id. The default initialisation sets the group id to DEFAULT_GROUPID. The
 * default copy transfers the group id. The proxy copy transfers both the selected state and the
 * group id. The Object-typed overloads cast or check types before forwarding.
 */
package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**********************************************************/
/* ImplInfo for GuiRadioButton                            */
/**********************************************************/
public class GuiRadioButtonImplInfo extends GuiToggleButtonImplInfo
{
   /**
    * Cached BeanInfo of GuiRadioButtonAutoI. It stays null until the first descriptor request.
    */
   private BeanInfo mBeanInfo = null;

   // type id and name
   public String getTypeName()
   {
      return "GuiRadioButton";
   }

   public String getTypeId()
   {
      return "rad";
   }

   public Class<?> getImplementationClass() throws ClassNotFoundException
   {
      return Class.forName("com.sap.platin.r3.control.GuiRadioButton");
   }

    private Class<?> getAutomationInterfaceClass() {
     return com.sap.platin.r3.api.GuiRadioButtonAutoI.class;
  }

  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
  {
    MethodDescriptor[] methodDescriptors;
    Vector<MethodDescriptor> methodDescriptorVector = new Vector<MethodDescriptor>();
    appendMethodDescriptorsTo(methodDescriptorVector);
    methodDescriptors = new MethodDescriptor[methodDescriptorVector.size()];
    methodDescriptorVector.copyInto(methodDescriptors);
    // The caller gets a fresh array on each call, while the introspection behind it is cached.
    return methodDescriptors;
  }

  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptorVector) throws IntrospectionException {
    // Get ourselves
    if(mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    MethodDescriptor[] methodDescriptors = mBeanInfo.getMethodDescriptors();
    if(methodDescriptors != null) {
      for(int i = 0; i < methodDescriptors.length; i++) {
        // This button's interface descriptors are added before the toggle button chain appends its
        // own.
        methodDescriptorVector.addElement(methodDescriptors[i]);
      }
    }
    // super class
    super.appendMethodDescriptorsTo(methodDescriptorVector);
  }

  public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException
  {
    PropertyDescriptor[] propertyDescriptors;

    Vector<PropertyDescriptor> propertyDescriptorVector = new Vector<PropertyDescriptor>();
    appendPropertyDescriptorsTo(propertyDescriptorVector);
    propertyDescriptors = new PropertyDescriptor[propertyDescriptorVector.size()];
    propertyDescriptorVector.copyInto(propertyDescriptors);
    return propertyDescriptors;
  }


  protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptorVector) throws IntrospectionException {
    // Get ourselves
    if(mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Property descriptors come from the same cached BeanInfo as the method descriptors.
    PropertyDescriptor[] propertyDescriptors = mBeanInfo.getPropertyDescriptors();
    if(propertyDescriptors != null) {
      for(int i = 0; i < propertyDescriptors.length; i++) {
        propertyDescriptorVector.addElement(propertyDescriptors[i]);
      }
    }

    super.appendPropertyDescriptorsTo(propertyDescriptorVector);
  }

  public void initDefaultProperties(Object icomp) {
    initDefaultProperties((GuiRadioButtonAutoI)icomp);
  }

  /**
   * The parent defaults run first, so the group id set afterwards wins. For example, a button
   * holding group 3 ends with 0.
   */
  public static void initDefaultProperties(GuiRadioButtonAutoI icomp) {
    // Parent
    GuiToggleButtonImplInfo.initDefaultProperties(icomp);
    // Us
    icomp.setGroupId(GuiRadioButtonAutoI.DEFAULT_GROUPID);
  }

  public void copyDefaultProperties(Object source, Object dest) {
    copyDefaultProperties((GuiRadioButtonAutoI)source, (GuiRadioButtonAutoI)dest);
  }

  /**
   * Only the group id is added to the parent's default copy; the selected state is not copied
   * here.
   */
  public static void copyDefaultProperties(GuiRadioButtonAutoI source, GuiRadioButtonAutoI dest) {
    // Parent
    GuiToggleButtonImplInfo.copyDefaultProperties(source, dest);

    // Us
    dest.setGroupId(source.getGroupId());
  }

  public void copyProxyProperties(Object src, Object dst) {
    // A mismatch, for example a radio button proxy paired with some other toggle button proxy, is
    // only traced, and neither field is copied.
    if(src instanceof GuiRadioButtonProxyI && dst instanceof GuiRadioButtonProxyI)
      copyProxyProperties((GuiRadioButtonProxyI)src, (GuiRadioButtonProxyI)dst);
    else {
      T.raceError("GuiRadioButtonImplInfo.copyProxyProperties() instances not from the same type: " +
                      src.getClass() + ", " + dst.getClass());
    }
  }

  public static void copyProxyProperties(GuiRadioButtonProxyI src, GuiRadioButtonProxyI dst) {

    // Parent
    GuiToggleButtonImplInfo.copyProxyProperties(src, dst);

    // Us
    dst.setSelected(src.isSelected());
    // The group id is copied after the selection, following the order of the parent helper and
    // then the selected flag.
    dst.setGroupId(src.getGroupId());
  }

}
