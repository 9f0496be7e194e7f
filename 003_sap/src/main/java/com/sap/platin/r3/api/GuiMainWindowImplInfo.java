package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation object for GuiMainWindow, which can be configured via methods in superclass.
 *
 */
public class GuiMainWindowImplInfo extends GuiFrameWindowImplInfo
{
  /**
   * This holds the introspection of GuiMainWindowAutoI. That interface declares no members of its
   * own, but Introspector still reports the inherited ones.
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
    return "GuiMainWindow";
  }

  /**
   * The Id of the SAPGui beans object. Short hand for the textual name of an SAPGui bean
   * used by the renderer.
   * @return the short hand id.
   */
  public String getTypeId()
  {
    return "wnd";
  }

  public Class getImplementationClass() throws ClassNotFoundException
  {
    // Loaded reflectively by name, so ClassNotFoundException surfaces only when this is called.
    return Class.forName("com.sap.platin.r3.control.GuiMainWindow");
  }

  /**
   * Returns the external automation interface class for the GuiMainWindow type.
   * @return the automation interface class
   * @see com.sap.platin.r3.api.GuiObjectAutoI
   */
  private Class getAutomationInterfaceClass()
  {
    return GuiMainWindowAutoI.class;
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
    // The entries here come first, then those of the frame window chain.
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
    // The BeanInfo is built once and reused. There is no synchronization, so concurrent first
    // calls may introspect twice.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Since the interface adds nothing of its own, these entries are all inherited and may
    // duplicate those the superclass appends.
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
    // An empty descriptor chain returns a zero-length array.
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
    // The cached BeanInfo is shared with the method descriptor path.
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
   * This casts unchecked to GuiMainWindowAutoI, so other types throw ClassCastException.
   */
  public void initDefaultProperties(Object instance)
  {
    initDefaultProperties((GuiMainWindowAutoI) instance);
  }

  /**
   * There are no window-specific defaults, so only the frame window defaults apply.
   */
  public static void initDefaultProperties(GuiMainWindowAutoI instance)
  {
    // first call superclass
    GuiFrameWindowImplInfo.initDefaultProperties(instance);
    
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public void copyDefaultProperties(Object from, Object to)
  {
    // An unchecked cast, so a wrong type throws ClassCastException.
    copyDefaultProperties((GuiMainWindowAutoI)from, (GuiMainWindowAutoI)to);
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyDefaultProperties(GuiMainWindowAutoI from, GuiMainWindowAutoI to)
  {
    // There is nothing type-specific to copy. The frame window properties are the whole set.
    GuiFrameWindowImplInfo.copyDefaultProperties(from, to);

  }

  /**
   * Delegates <code>copyProxyProperties(GuiMainWindowProxyI, GuiMainWindowProxyI)</code>.
   * @see #copyProxyProperties(GuiMainWindowProxyI, GuiMainWindowProxyI)
   */
  public void copyProxyProperties(Object from, Object to)
  {
    // A type mismatch is traced and nothing is copied. A null argument makes the message throw.
    if (from instanceof GuiMainWindowProxyI && to instanceof GuiMainWindowProxyI)
    {
      copyProxyProperties((GuiMainWindowProxyI) from, (GuiMainWindowProxyI) to);
    }
    else
    {
      T.raceError("GuiMainWindowImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  }

  /**
   * Copy all proxy properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyProxyProperties(GuiMainWindowProxyI from, GuiMainWindowProxyI to)
  {
    // Only the inherited frame window proxy properties exist to copy.
    GuiFrameWindowImplInfo.copyProxyProperties(from, to);

  }
}
