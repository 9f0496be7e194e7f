package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation object for GuiLine, which can be configured via methods in superclass.
 *
 */
public class GuiLineImplInfo extends GuiVComponentImplInfo
{
  /**
   * Introspection result for the automation interface, filled lazily on first use and reused by
   * both the method and the property path.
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
    return "GuiLine";
  }

  /**
   * The Id of the SAPGui beans object. Short hand for the textual name of an SAPGui bean
   * used by the renderer.
   * @return the short hand id.
   */
  public String getTypeId()
  {
    return "line";
  }

  /**
   * The control class is looked up by name, so this fails only at run time, with
   * ClassNotFoundException, if the class cannot be loaded.
   */
  public Class getImplementationClass() throws ClassNotFoundException
  {
    return Class.forName("com.sap.platin.r3.control.GuiLine");
  }

  /**
   * Returns the external automation interface class for the GuiLine type.
   * @return the automation interface class
   * @see GuiObjectAutoI
   */
  private Class getAutomationInterfaceClass()
  {
    return GuiLineAutoI.class;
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
    // The Vector is filled by the append chain: this class's descriptors first, then each
    // superclass adds its own after them.
    Vector methodDescriptors = new Vector();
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
    // Built once per ImplInfo instance. Without a check outside this method, two threads may each
    // run the introspection, and the later result wins.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Introspector includes inherited interface members, so entries may repeat ones the superclass
    // appends later. No duplicates are removed here.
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
    // This mirrors getMethodDescriptors. An empty chain yields a zero-length array, never null.
    Vector propertyDescriptors = new Vector();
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
    // This shares the cached BeanInfo with the method path, so whichever path runs first pays for
    // the introspection.
    if (mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Properties come from the isX/setX and getX/setX pairs of the automation interface, for
    // example fromCenter, toCenter, vertical and offset.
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
   * Initialize default properties for instances of GuiLine class
   * with values defined in the superclass and this class.
   *
   * @param instance
   * The object whose default properties should be initialized.
   */
   public void initDefaultProperties(Object instance)
  {
    // A ClassCastException is thrown if instance does not implement GuiLineAutoI. Nothing is
    // checked first.
    initDefaultProperties((GuiLineAutoI) instance);
  }

  /**
   * Initialize default properties defined in the superclass and this class.
   * @param instance
   * The object whose default properties should be initialized.
   */
  public static void initDefaultProperties(GuiLineAutoI instance)
  {
    // first call superclass
    GuiVComponentImplInfo.initDefaultProperties(instance);
    instance.setFromCenter(GuiLineAutoI.DEFAULT_FROMCENTER);
    instance.setToCenter(GuiLineAutoI.DEFAULT_TOCENTER);
    instance.setVertical(GuiLineAutoI.DEFAULT_VERTICAL);
    instance.setOffset(GuiLineAutoI.DEFAULT_OFFSET);

  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public void copyDefaultProperties(Object from, Object to)
  {
    // Both casts are unchecked. A wrong type throws ClassCastException instead of being traced,
    // unlike copyProxyProperties.
    copyDefaultProperties((GuiLineAutoI)from, (GuiLineAutoI)to);
  }

  /**
   * Copy all default (not proxy-) properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyDefaultProperties(GuiLineAutoI from, GuiLineAutoI to)
  {
    GuiVComponentImplInfo.copyDefaultProperties(from, to);

    to.setFromCenter(from.isFromCenter());
    to.setToCenter(from.isToCenter());
    to.setVertical(from.isVertical());
    to.setOffset(from.getOffset());
  }

  /**
   * Delegates <code>copyProxyProperties(GuiLineProxyI, GuiLineProxyI)</code>.
   * @see #copyProxyProperties(GuiLineProxyI, GuiLineProxyI)
   */
  public void copyProxyProperties(Object from, Object to)
  {
    // A mismatch is only traced and nothing is copied. A null from or to makes the trace message
    // itself throw NullPointerException.
    if (from instanceof GuiLineProxyI && to instanceof GuiLineProxyI)
    {
      copyProxyProperties((GuiLineProxyI) from, (GuiLineProxyI) to);
    }
    else
    {
      T.raceError("GuiLineImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }
  }

  /**
   * Copy all proxy properties from <code>from</code> to <code>to</code>.
   * @param from the source object to copy properties from
   * @param to the target object to copy the properties to
   */
  public static void copyProxyProperties(GuiLineProxyI from, GuiLineProxyI to)
  {
    // The inherited proxy properties are copied before the four line properties, matching the
    // order of copyDefaultProperties.
    GuiVComponentImplInfo.copyProxyProperties(from, to);

    to.setFromCenter(from.isFromCenter());
    to.setToCenter(from.isToCenter());
    to.setVertical(from.isVertical());
    to.setOffset(from.getOffset());
  }
}
