/*
 * Supplies JavaBeans introspection metadata for com.sap.jnet.JNetBean: a bean descriptor with a
 * display name and the hidden-state attribute, icons chosen by size, no properties, one event set
 * and nine public methods. The Class objects for the bean, its listener, String and Object are
 * looked up by name on first use and cached in static fields that every method reads and fills. A
 * missing class surfaces as NoClassDefFoundError, and a missing method or a failed introspection
 * as an Error carrying the original message, so a mismatch between this info and the bean fails at
 * introspection time rather than being silently skipped.
 */
package com.sap.jnet;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class JNetBeanBeanInfo extends SimpleBeanInfo {

  /**
   * Runs during class initialisation; jNetBeanClass is still null here, so this stores the
   * looked-up class into that cache too, and the value survives only because jNetBeanClass is
   * declared without an initializer that would run later and reset it.
   */
  private static final Class beanClass_ = (JNetBeanBeanInfo.jNetBeanClass == null) ? (JNetBeanBeanInfo.jNetBeanClass =
      classForName("com.sap.jnet.JNetBean")) : JNetBeanBeanInfo.jNetBeanClass;

  /* BeanInfo overrides */

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor(beanClass_);
    // Feature attribute that builder tools can read from the descriptor; it does not affect which
    // methods or events are exposed below.
    bd.setValue("hidden-state", Boolean.TRUE);
    bd.setDisplayName("SAP JNet/JGantt Bean");
    return bd;
  }

  /**
   * Both 16x16 kinds map to icon16.gif; every other kind, including the 32x32 ones and unknown
   * values, gets icon.gif, and loadImage returns null if the resource is not found next to this
   * class.
   */
  public Image getIcon(int i) {
    java.awt.Image result = null;
    switch (i) {
      case BeanInfo.ICON_COLOR_16x16:
      case BeanInfo.ICON_MONO_16x16:
        result = loadImage("icon16.gif");
        break;

      default:
        result = loadImage("icon.gif");
        break;
    }
    return result;
  }

  /**
   * An empty array rather than null: null would let the Introspector fall back to finding getters
   * and setters by reflection, while an empty array exposes no properties at all.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor result[] = new PropertyDescriptor[0];
    return result;
  }

  /**
   * Describes one event set named jnetEvent whose listener type is JNetBean$EventListener with the
   * single method eventHappened(String), registered and unregistered through addJNetEventListener
   * and removeJNetEventListener on the bean.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    EventSetDescriptor result[] = null;
    try {
      Method m1 = null;
      EventSetDescriptor ev;
      try {
        m1 =
            ((eventListenerClass == null) ? (eventListenerClass = classForName("com.sap.jnet.JNetBean$EventListener"))
                : eventListenerClass).getMethod(
                "eventHappened",
                new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String"))
                    : stringClass) });
        // Constructor arguments are, in order, the set name, the listener type, the listener
        // methods, then the add and remove methods; the add and remove methods must each take
        // exactly one listener argument.
        ev =
            new EventSetDescriptor(
                "jnetEvent",
                (eventListenerClass == null) ? (eventListenerClass = classForName("com.sap.jnet.JNetBean$EventListener"))
                    : eventListenerClass, new Method[] { m1 }, ((jNetBeanClass == null)
                    ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass).getMethod(
                "addJNetEventListener",
                new Class[] { (eventListenerClass == null) ? (eventListenerClass = classForName("com.sap.jnet.JNetBean$EventListener"))
                    : eventListenerClass }), ((jNetBeanClass == null)
                    ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass).getMethod(
                "removeJNetEventListener", new Class[] { eventListenerClass == null
                    ? (eventListenerClass = classForName("com.sap.jnet.JNetBean$EventListener")) : eventListenerClass }));
      }
      catch (NoSuchMethodException e) {
        // A renamed or re-typed listener or bean method ends here as an Error instead of a checked
        // exception.
        throw new Error(e.toString());
      }
      ev.setDisplayName("JNet Event");
      result = new EventSetDescriptor[] { ev };
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
    return result;
  }

  /**
   * Builds nine descriptors: processCommand with four Strings, processCommandBytes with String,
   * String, Object, String, String, registerEvents(String), setProperty(String, String),
   * getProperty(String), getCurrentXML(String, String), and the no-argument lockEvents,
   * unlockEvents and free; any signature not found on the bean throws an Error.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    MethodDescriptor result[] = null;
    try {
      Method m1 =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod(
                  "processCommand",
                  new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass),
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass });
      MethodDescriptor mp1 = new MethodDescriptor(m1);
      Method m2 =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod(
                  "processCommandBytes",
                  new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass),
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass });
      MethodDescriptor mp2 = new MethodDescriptor(m2);
      Method m3 =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod(
                  "registerEvents",
                  new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass) });
      MethodDescriptor mp3 = new MethodDescriptor(m3);
      Method setPropertyM =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod(
                  "setProperty",
                  new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass),
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass });
      MethodDescriptor setPropertyMp = new MethodDescriptor(setPropertyM);
      Method getPropertyM =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod(
                  "getProperty",
                  new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass) });
      MethodDescriptor getPropertyMp = new MethodDescriptor(getPropertyM);
      // m is reused for the remaining lookups because each MethodDescriptor has already captured
      // its Method when it was built.
      Method m;
      m =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod(
                  "getCurrentXML",
                  new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass),
                      (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass });
      MethodDescriptor getCurrentXML = new MethodDescriptor(m);
      m =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod("lockEvents", new Class[] {});
      MethodDescriptor lockEvents = new MethodDescriptor(m);
      m =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod("unlockEvents", new Class[] {});
      MethodDescriptor unlockEvents = new MethodDescriptor(m);
      m =
          ((jNetBeanClass == null) ? (jNetBeanClass = classForName("com.sap.jnet.JNetBean")) : jNetBeanClass)
              .getMethod("free", new Class[] {});
      MethodDescriptor free = new MethodDescriptor(m);
      result =
          new MethodDescriptor[] { mp1, mp2, mp3, setPropertyMp, getPropertyMp, getCurrentXML, lockEvents, unlockEvents,
              free };
    }
    catch (NoSuchMethodException e) {
      throw new Error(e.toString());
    }
    return result;
  }

  /**
   * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (java.lang.ClassNotFoundException e) {
      // When this is reached from the beanClass_ initialiser, initialising this BeanInfo class
      // itself fails.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // classes, loaded on first use

  static Class jNetBeanClass;
  /**
   * Each cache starts null and is filled by the first conditional expression that finds it null;
   * there is no locking, so concurrent first calls can each run the same lookup.
   */
  static Class stringClass;
  static Class eventListenerClass;
  static Class objectClass;

}
