package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Beaninfo for the bean.
 *
 */
public class SapTBSeparatorGenBeanInfo extends SimpleBeanInfo
{

  public SapTBSeparatorGenBeanInfo()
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
    return "SapTBSeparator";
  }

  /**
   * Returns the type of the Bean producing the stream
   *
   * @return The requested type id
   */
  public String getTypeId()
  {
    return "toolbarseparator";
  }

  /**
   * Returns the implementation class
   *
   * @return The implementation class
   */
  public Class<?> getImplementationClass() throws ClassNotFoundException
  {
    // The class is loaded by name; moving or renaming SapTBSeparator breaks this at run time.
    return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBSeparator");
  }

  // The Java class for this bean
  private final static Class<?> mBeanClass = SapTBSeparator.class;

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
      // getFcode and setFcode must exist on SapTBSeparator with these exact names.
      PropertyDescriptor _fcode = new PropertyDescriptor("fcode", mBeanClass,
                                                         "getFcode", "setFcode");
      _fcode.setDisplayName("fcode");
      // Only use the ones that are ABAP specific
      pds = new PropertyDescriptor[]
      {
        _fcode
      };
    }
    catch (IntrospectionException ex)
    {
      // On error the method returns null and drops the SimpleBeanInfo descriptors as well.
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    // SimpleBeanInfo's own getPropertyDescriptors returns null, so the result depends on how
    // appendFeatureDescriptors treats a null second argument.
    return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
  }
}
