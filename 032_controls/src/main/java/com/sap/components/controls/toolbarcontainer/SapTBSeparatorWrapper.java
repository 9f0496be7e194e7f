package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

/**
 * Script Wrapper class for scriptable bean SapTBSeparator.
 *
 */
public class SapTBSeparatorWrapper extends GuiBeanWrapper
{
  /**
   * Creates a new SapTBSeparatorWrapper.
   *
   * @param impl The component implementation.
   * @param file The guifile.
   *
   */
  public SapTBSeparatorWrapper(Object impl, Object file)
  {
    super(impl, file);
  }

  /**
   * Get the beansubtype.
   * Method needed by the JavaScript Guiservices.
   *
   * @return the beans name
   */
  public static String getBeanSubtype()
  {
    return "ToolBarSeparator";
  }
  /**
   * Provide the contents of the Fcode attribute.
   *
   * @return The fcode content
   */
  public String getFcode()
  {
    traceExecution("getFcode", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      // Released or stale wrappers fail here before any reflection is attempted.
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      // The wrapped bean must be a SapTBSeparator; anything else ends in the RuntimeException
      // below.
      String retval = ((SapTBSeparator)getBeanMethod.invoke(mScriptObject)).getFcode();

      traceExecution("getFcode", null, "ended with " + retval);

      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getFcode();\n" + e.toString());
    }
  }
}
