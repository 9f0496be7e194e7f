package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation object for GuiListContainer, which can be configured via methods in superclass.
 *
 */
public class GuiListContainerImplInfo extends GuiScrollContainerImplInfo
{
  /**
   * This caches the introspection of GuiListContainerAutoI. It is filled lazily and shared by the
   * method and property descriptor paths.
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
    return "GuiListContainer";
  }

  /**
   * The Id of the SAPGui beans object. Short hand for the textual name of an SAPGui bean
   * used by the renderer.
   * @return the short hand id.
   */
  public String getTypeId()
  {
    return "lcnt";
  }

  public Class getImplementationClass() throws ClassNotFoundException
  {
    // Resolved by name at run time. If that class is absent, ClassNotFoundException reaches the
    // caller.
    return Class.forName("com.sap.platin.r3.control.GuiListContainer");
  }

  /**
   * Returns the external automation interface class for the GuiListContainer type.
   * @return the automation interface class
   * @see com.sap.platin.r3.api.GuiObjectAutoI
   */
  private Class getAutomationInterfaceClass()
  {
    return GuiListContainerAutoI.class;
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
    // The local descriptors are appended before the scroll container chain adds its own, so the
    // subclass entries lead the list.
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
  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException
  {
    // This check keeps introspection to once per instance in single-threaded use. Concurrent first
    // calls may each introspect.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Inherited interface methods are included by Introspector, so the list may contain entries
    // the superclass appends again.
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
    // An empty result is a zero-length array, never null.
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
  protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
                                                 throws IntrospectionException
  {
    // The cached BeanInfo is shared with appendMethodDescriptorsTo.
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
   * Initialize default properties for instances of GuiListContainer class
   * with values defined in the superclass and this class.
   *
   * @param instance
   * The object whose default properties should be initialized.
   */
   public void initDefaultProperties(Object instance)
  {
    // An object not implementing GuiListContainerAutoI causes a ClassCastException.
    initDefaultProperties((GuiListContainerAutoI) instance);
  }

  /**
   * Initialize default properties defined in the superclass and this class.
   * @param instance
   * The object whose default properties should be initialized.
   */
  public static void initDefaultProperties(GuiListContainerAutoI instance)
  {
    // first call superclass
    GuiScrollContainerImplInfo.initDefaultProperties(instance);
    // This runs after the superclass defaults, so listMode ends at DEFAULT_LISTMODE whatever the
    // superclass set.
    instance.setListMode(GuiListContainerAutoI.DEFAULT_LISTMODE);
    
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public void copyDefaultProperties(Object from, Object to)
  {
    // Both casts are unchecked. A mismatched type throws here instead of being traced.
    copyDefaultProperties((GuiListContainerAutoI)from, (GuiListContainerAutoI)to);
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyDefaultProperties(GuiListContainerAutoI from, GuiListContainerAutoI to)
  {
    GuiScrollContainerImplInfo.copyDefaultProperties(from, to);

    to.setListMode(from.isListMode());
  }

  /**
   * Delegates <code>copyProxyProperties(GuiListContainerProxyI, GuiListContainerProxyI)</code>.
   * @see #copyProxyProperties(GuiListContainerProxyI, GuiListContainerProxyI)
   */
  public void copyProxyProperties(Object from, Object to)
  {
    // When the types do not match, the copy is skipped and only traced. A null argument throws
    // NullPointerException in the message.
    if (from instanceof GuiListContainerProxyI && to instanceof GuiListContainerProxyI)
    {
      copyProxyProperties((GuiListContainerProxyI) from, (GuiListContainerProxyI) to);
    }
    else
    {
      T.raceError("GuiListContainerImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  }

  /**
   * Copy all proxy properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyProxyProperties(GuiListContainerProxyI from, GuiListContainerProxyI to)
  {
    // listMode is not part of the proxy interface, so only the inherited scroll container proxy
    // properties are copied.
    GuiScrollContainerImplInfo.copyProxyProperties(from, to);
  }
}
