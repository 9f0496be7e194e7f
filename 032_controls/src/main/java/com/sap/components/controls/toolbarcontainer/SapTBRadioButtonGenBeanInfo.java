package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Beaninfo for the bean.
 *
 */
public class SapTBRadioButtonGenBeanInfo extends SapTBToggleButtonGenBeanInfo
{

  public SapTBRadioButtonGenBeanInfo()
  {
    super();
  }

  /**
   * Returns the type of the Bean producing the stream
   *
   * @return The requested type name
   */
  public String getTypeName()
  {
    return "SapTBRadioButton";
  }

  /**
   * Returns the type of the Bean producing the stream
   *
   * @return The requested type id
   */
  public String getTypeId()
  {
    return "toolbarradiobutton";
  }

  /**
   * Returns the implementation class
   *
   * @return The implementation class
   */
  public Class<?> getImplementationClass() throws ClassNotFoundException
  {
    // The class is loaded by name, so renaming or moving SapTBRadioButton breaks this lookup, and
    // the error only shows up at run time.
    return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBRadioButton");
  }

  // The Java class for this bean
  private final static Class<?> mBeanClass = SapTBRadioButton.class;

  // --------------------------------------------------------------------------
  // ------------------------ Bean property descriptors -----------------------
  // --------------------------------------------------------------------------

  /**
   * Returns the bean property descriptors.
   *
   * @return The property descriptors
   */
  @Override
   public PropertyDescriptor[] getPropertyDescriptors()
  {
    PropertyDescriptor pds[] = null;

    try
    {
      // The getter and setter names must match SapTBRadioButton exactly, or IntrospectionException
      // is thrown.
      PropertyDescriptor _groupId = new PropertyDescriptor("groupId", mBeanClass,
        "getGroupId", "setGroupId");
      _groupId.setDisplayName("groupId");
      // Only use the ones that are ABAP specific
      pds = new PropertyDescriptor[]{_groupId};
    }
    catch (IntrospectionException ex)
    {
      // On failure null is returned, not an empty array, so no descriptors are reported at all,
      // including the inherited ones.
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    // The radio-button-specific groupId descriptor is placed ahead of those inherited from the
    // toggle button.
    return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
  }
}
