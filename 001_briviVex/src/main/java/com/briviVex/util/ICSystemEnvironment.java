/*
 * Detects the Java runtime version from the java.version property and uses reflection to create a
 * graphics environment object chosen by that version. The version is computed once, at
 * construction. createGfxEnvironment loads one of two classes by name and calls the public
 * constructor whose parameters are this object's class followed by the runtime classes of the
 * given arguments. Each reflection failure handled there turns into a null result.
 */
package com.briviVex.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

//====================
// ICSystemEnvironment
//====================
public class ICSystemEnvironment
//=====================
{
  //-----
  // Class constants
  public static final int UNKNOWN = -1;
  public static final int JDK_11 = 0;
  public static final int JDK_12 = 1;
  public static final int JDK_13 = 2;

  public static final boolean DEBUG = true;

  public static final boolean DEBUG_CLASS_USAGE = false;

  public static final boolean DEBUG_METHOD_USAGE = false;


  // Version of the JDK.
  public int jdkVersion;


//==========================
// Constructor
//--------------------------
  public ICSystemEnvironment()
//-------------------------
  {
    super();

    // Stored once, so createGfxEnvironment does not read the system property again.
    jdkVersion = ICSystemEnvironment.getJDKVersion();
  } // ICSystemEnvironment


//--------------------------
  public Object createGfxEnvironment(Object[] a)
//--------------------------------
  {
    // Loads ICGfxEnvironmentExt (JDK 1.2 and later) or ICGfxEnvironment,
    // which contain system specific methods.
    Class launcher = null;
    Object gfx = null;

    try {
      // JDK_12 and JDK_13 load the extended class, while JDK_11 and UNKNOWN load the base class.
      switch (jdkVersion) {
        case JDK_12:
        case JDK_13: {
          launcher = Class.forName("com.briviVex.graphics.ICGfxEnvironmentExt");
          break;
        } // case

        case UNKNOWN:
        default: {
          launcher = Class.forName("com.briviVex.graphics.ICGfxEnvironment");
          break;
        } // case

      } // switch

      // instantiate with this environment as first parameter
      Class[] classes = new Class[a.length + 1];
      // getConstructor needs a public constructor whose parameter types exactly equal these
      // classes, so a constructor declared with a supertype or interface of an argument's class is
      // not found. A null element of a throws NullPointerException at getClass, which none of the
      // catches handles.
      Object[] parms = new Object[a.length + 1];
      // For a subclass this is the subclass itself, so the constructor must accept that exact
      // type.
      classes[0] = this.getClass();
      parms[0] = this;

      int i = 0;

      while (i < a.length) {
        classes[i + 1] = a[i].getClass();
        parms[i + 1] = a[i];

        i++;
      }

      Constructor constructor = launcher.getConstructor(classes);
      gfx = constructor.newInstance(parms);
    } catch (ClassNotFoundException classNoFoundEx) {
      // Each caught reflection failure, including an exception thrown inside the constructor,
      // gives null.
      return null;

    } catch (NoSuchMethodException noSuchMethodEx) {
      return null;

    } catch (InstantiationException instantiationEx) {
      return null;

    } catch (IllegalAccessException illegalAccessEx) {
      return null;

    } catch (InvocationTargetException invocationTargetEx) {
      return null;
    }

    return gfx;
  } // createGfxEnvironment


//--------------------------
  public static int getJDKVersion()
//---------------------------
  {
    // One of the constants JDK_11, JDK_12 or JDK_13 is returned.
    String jdk = System.getProperty("java.version");

    // compareTo works character by character, so every string at or after "1.3.0" in that order
    // counts. This includes a value whose first two characters are both digits, since any digit
    // sorts after '.'.
    if (jdk.compareTo("1.3.0") >= 0) {
      return JDK_13;
    } // if

    if (jdk.compareTo("1.2.0") >= 0) {
      return JDK_12;
    } // if

    return JDK_11;
  } // getJDKVersion


//--------------------------
  public static String getJDKVersionString(int version)
//-------------------------------------
  {
    // default shares the JDK_11 branch, so UNKNOWN and any unlisted code are reported as "JDK_11".
    switch (version) {
      default:
      case JDK_11:
        return "JDK_11";

      case JDK_12:
        return "JDK_12";

      case JDK_13:
        return "JDK_13 or later";
    } // switch

  } // getJDKVersionString

} // ICSystemEnvironment
