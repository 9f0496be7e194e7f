package com.sap.components.controls.toolbarcontainer;

import java.lang.reflect.Method;

/**
 * The script wrapper class for the bean.
 *
 */
public class SapTBRadioButtonWrapper extends SapTBToggleButtonWrapper
{
  /**
   * Creates a new SapTBRadioButtonWrapper.
   *
   * @param impl The component implementation.
   * @param file The guifile.
   *
   */
  public SapTBRadioButtonWrapper(Object impl, Object file)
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
    return "ToolBarRadioButton";
  }

  /**
   * Returns the buttongroup associated with this button.
   *
   * @return the button group id you wrote into the groupid field.
   */
  public String getGroupId()
  {
    // Only the group id is read here; setting it is not exposed through this wrapper.
    traceExecution("getGroupId", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      // The bean is cast to SapTBRadioButton, so the wrapped object must be a radio button and not
      // merely a toggle button.
      String retval = ((SapTBRadioButton)getBeanMethod.invoke(mScriptObject)).getGroupId();

      traceExecution("getGroupId", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getGroupId();\n" + e.toString());
    }
  }
}
