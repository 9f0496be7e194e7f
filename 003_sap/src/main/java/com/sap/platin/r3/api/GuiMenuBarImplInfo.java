package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation object for GuiMenuBar, which can be configured via methods in superclass.
 *
 */
public class GuiMenuBarImplInfo extends GuiVContainerImplInfo
{
  /**
   * This caches the introspection of GuiMenuBarAutoI and is filled lazily on first use.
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
    return "GuiMenuBar";
  }

  /**
   * The Id of the SAPGui beans object. Short hand for the textual name of an SAPGui bean
   * used by the renderer.
   * @return the short hand id.
   */
  public String getTypeId()
  {
    return "mbar";
  }

  public Class getImplementationClass() throws ClassNotFoundException
  {
    // Reflective lookup, so a missing class raises ClassNotFoundException at call time.
    return Class.forName("com.sap.platin.r3.control.GuiMenuBar");
  }

  /**
   * Returns the external automation interface class for the GuiMenuBar type.
   * @return the automation interface class
   * @see com.sap.platin.r3.api.GuiObjectAutoI
   */
  private Class getAutomationInterfaceClass()
  {
    return GuiMenuBarAutoI.class;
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
    // The menu bar entries come first, then those of the container chain.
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
    // Introspection happens once per instance. The check is unsynchronized.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Inherited members are included, so there may be duplicates with the superclass entries.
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
    // An empty chain yields a zero-length array.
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
    // The BeanInfo is shared with the method descriptor path.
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
   * Initialize default properties for instances of GuiMenuBar class
   * with values defined in the superclass and this class.
   *
   * @param instance
   * The object whose default properties should be initialized.
   */
   public void initDefaultProperties(Object instance)
  {
    // An unchecked cast, so non-menu-bar objects throw ClassCastException.
    initDefaultProperties((GuiMenuBarAutoI) instance);
  }

  /**
   * Initialize default properties defined in the superclass and this class.
   * @param instance
   * The object whose default properties should be initialized.
   */
  public static void initDefaultProperties(GuiMenuBarAutoI instance)
  {
    // first call superclass
    GuiVContainerImplInfo.initDefaultProperties(instance);
    
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public void copyDefaultProperties(Object from, Object to)
  {
    // An unchecked cast, so a wrong type throws instead of being traced.
    copyDefaultProperties((GuiMenuBarAutoI)from, (GuiMenuBarAutoI)to);
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyDefaultProperties(GuiMenuBarAutoI from, GuiMenuBarAutoI to)
  {
    // There are no menu bar properties of its own, so only the container properties are copied.
    GuiVContainerImplInfo.copyDefaultProperties(from, to);

  }

  /**
   * Delegates <code>copyProxyProperties(GuiMenuBarProxyI, GuiMenuBarProxyI)</code>.
   * @see #copyProxyProperties(GuiMenuBarProxyI, GuiMenuBarProxyI)
   */
  public void copyProxyProperties(Object from, Object to)
  {
    // A mismatch is traced and skipped. A null argument throws NullPointerException in the
    // message.
    if (from instanceof GuiMenuBarProxyI && to instanceof GuiMenuBarProxyI)
    {
      copyProxyProperties((GuiMenuBarProxyI) from, (GuiMenuBarProxyI) to);
    }
    else
    {
      T.raceError("GuiMenuBarImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  }

  /**
   * Copy all proxy properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyProxyProperties(GuiMenuBarProxyI from, GuiMenuBarProxyI to)
  {
    // The proxy adds no members, so only the container proxy properties are copied.
    GuiVContainerImplInfo.copyProxyProperties(from, to);

  }
}
