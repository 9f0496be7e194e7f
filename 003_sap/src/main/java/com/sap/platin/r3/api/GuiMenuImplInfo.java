package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation object for GuiMenu, which can be configured via methods in superclass.
 *
 */
public class GuiMenuImplInfo extends GuiVContainerImplInfo
{
  /**
   * This caches the introspection of GuiMenuAutoI, including menuType and the inherited members.
   */
  private BeanInfo mBeanInfo = null;

  /**
   * The textual name of the SAPGui beans object. Identifies the SAPGui beans object for
   * external configuration and identification.
   * @return the type name.
   * @see GuiContainerImplInfo#getTypeId
   */
  public String getTypeName()
  {
    return "GuiMenu";
  }

  /**
   * The Id of the SAPGui beans object. Short hand for the textual name of an SAPGui bean
   * used by the renderer.
   * @return the short hand id.
   */
  public String getTypeId()
  {
    return "menu";
  }

  public Class getImplementationClass() throws ClassNotFoundException
  {
    // Resolved by name, so ClassNotFoundException is thrown at run time if the class is absent.
    return Class.forName("com.sap.platin.r3.control.GuiMenu");
  }

  /**
   * Returns the external automation interface class for the GuiMenu type.
   * @return the automation interface class
   * @see com.sap.platin.r3.api.GuiObjectAutoI
   */
  private Class getAutomationInterfaceClass()
  {
    return GuiMenuAutoI.class;
  }

  /**
   * Returns an array of method descriptors for all methods supported by
   * implementations of this class.
   *
   * @throws java.beans.IntrospectionException
   *         Introspection failed.
   * @return the method descriptors
   */
  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
  {
    Vector methodDescriptors = new Vector();
    // The menu entries first, then the container chain.
    appendMethodDescriptorsTo(methodDescriptors);

    // move the vector in a simple array so we can return the method
    // descriptors
    MethodDescriptor[] retval;

    retval = new MethodDescriptor[methodDescriptors.size()];
    methodDescriptors.copyInto(retval);
    return retval;
  }

  /**
   * Appends method descriptors for all methods supported by
   * implementations of this class.
   *
   * Subclasses should override this method to add their method
   * descriptors.
   *
   * @param methodDescriptors the already collected method descriptors
   * @throws java.beans.IntrospectionException
   *         Introspection failed.
   */
  protected void appendMethodDescriptorsTo(Vector methodDescriptors) throws IntrospectionException
  {
    // Introspection happens once per instance, without synchronization.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Inherited interface methods are included and may repeat those appended by the superclass.
    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
    if (descriptorArray != null)
    {
      for (int i = 0; i < descriptorArray.length; i++)
      {
        methodDescriptors.addElement(descriptorArray[i]);
      }
    }

    // and also call superclass
    super.appendMethodDescriptorsTo(methodDescriptors);
  }

  /**
   * Returns an array of property descriptors for all methods supported by
   * implementations of this class.
   * @throws java.beans.IntrospectionException
   *         Introspection failed.
   * @return the property descriptors
   */
  public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException
  {
    Vector propertyDescriptors = new Vector();
    // An empty chain returns a zero-length array.
    appendPropertyDescriptorsTo(propertyDescriptors);

    // move the vector in a simple array so we can return the property
    // descriptors
    PropertyDescriptor[] retval;

    retval = new PropertyDescriptor[propertyDescriptors.size()];
    propertyDescriptors.copyInto(retval);
    return retval;
  }

  /**
   * Appends property descriptors for all property supported by
   * implementations of this class.
   *
   * Subclasses should override this method to add their property
   * descriptors.
   *
   * @param propertyDescriptors the already collected property descriptors
   * @throws java.beans.IntrospectionException
   *         Introspection failed.
   */
  protected void appendPropertyDescriptorsTo(Vector propertyDescriptors)
                                                 throws IntrospectionException
  {
    // The BeanInfo is shared with the method path.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
    if (descriptorArray != null)
    {
      for (int i = 0; i < descriptorArray.length; i++)
      {
        propertyDescriptors.addElement(descriptorArray[i]);
      }
    }

    // and also call superclass
    super.appendPropertyDescriptorsTo(propertyDescriptors);
  }

  /**
   * Initialize default properties for instances of GuiMenu class
   * with values defined in the superclass and this class.
   *
   * @param instance
   * The object whose default properties should be initialized.
   */
   public void initDefaultProperties(Object instance)
  {
    // A non-menu object throws ClassCastException.
    initDefaultProperties((GuiMenuAutoI) instance);
  }

  /**
   * Initialize default properties defined in the superclass and this class.
   * @param instance
   * The object whose default properties should be initialized.
   */
  public static void initDefaultProperties(GuiMenuAutoI instance)
  {
    // first call superclass
    GuiVContainerImplInfo.initDefaultProperties(instance);
    // This comes after the container defaults, so every menu starts with menuType UNDEFINED, which
    // is 0.
    instance.setMenuType(GuiMenuAutoI.DEFAULT_MENUTYPE);
    
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public void copyDefaultProperties(Object from, Object to)
  {
    // Unchecked casts, so a wrong type throws ClassCastException.
    copyDefaultProperties((GuiMenuAutoI)from, (GuiMenuAutoI)to);
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyDefaultProperties(GuiMenuAutoI from, GuiMenuAutoI to)
  {
    GuiVContainerImplInfo.copyDefaultProperties(from, to);

    // menuType is copied as is. Values outside 0 to 3 are not checked.
    to.setMenuType(from.getMenuType());
  }

  /**
   * Delegates <code>copyProxyProperties(GuiMenuProxyI, GuiMenuProxyI)</code>.
   * @see #copyProxyProperties(GuiMenuProxyI, GuiMenuProxyI)
   */
  public void copyProxyProperties(Object from, Object to)
  {
    // A mismatch is only traced. A null argument throws NullPointerException in the message.
    if (from instanceof GuiMenuProxyI && to instanceof GuiMenuProxyI)
    {
      copyProxyProperties((GuiMenuProxyI) from, (GuiMenuProxyI) to);
    }
    else
    {
      T.raceError("GuiMenuImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  }

  /**
   * Copy all proxy properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyProxyProperties(GuiMenuProxyI from, GuiMenuProxyI to)
  {
    // menuType is not on the proxy interface, so only the container proxy properties are copied.
    GuiVContainerImplInfo.copyProxyProperties(from, to);

  }
}
