package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

/**
 * Script Wrapper class for scriptable bean SapTBMenuButton.
 *
 */
public class SapTBMenuButtonWrapper extends GuiBeanWrapper
{
  /**
   * Creates a new SapTBMenuButtonWrapper.
   *
   * @param impl The component implementation.
   * @param file The guifile.
   *
   */
  public SapTBMenuButtonWrapper(Object impl, Object file)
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
    return "ToolBarMenuButton";
  }
  /**
   * Return the text of the button.
   *
   * @return The button text.
   */
  public String getText()
  {
    // Every scripted accessor follows the same order: trace start, check the token, reject a
    // released script object, then reach the bean through reflection.
    traceExecution("getText", null, "started");

    // The token check runs before the null test, so a bad token is reported through checkToken
    // rather than as an invalid object.
    checkToken();
    // A null script object means the wrapper has outlived its bean; scripts get a RuntimeException
    // instead of a NullPointerException.
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      // getObject is looked up by name on the runtime class of the script object, so any class
      // that supplies a public no-argument getObject works here.
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      // The cast assumes the wrapped bean is a SapTBMenuButton; any other type throws
      // ClassCastException, which the catch below rewraps.
      String retval = ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).getTextAbap();

      // The end trace is written only on success; a failing call leaves just the "started" entry.
      traceExecution("getText", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      // Every failure, whether reflection, the cast or the bean itself, becomes a RuntimeException
      // whose message holds only e.toString(), so the original stack trace is lost.
      throw new RuntimeException("can't call method: getText();\n" + e.toString());
    }
  }

  /**
   * Set the text of the button.
   *
   * @param _text The button text.
   */
  public void setText(String _text)
  {
    traceExecution("setText", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).setTextAbap(_text);
    }
    catch (Exception e)
    {
      // The argument is quoted in the message; a null text shows up as "null".
      throw new RuntimeException("can't call method: setText(\"" + _text + "\");\n" + e.toString());
    }
  }

  /**
   * Return the icon of the button.
   *
   * @return The icon.
   */
  public String getIcon()
  {
    traceExecution("getIcon", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      String retval = ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).getIconAbap();

      traceExecution("getIcon", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getIcon();\n" + e.toString());
    }
  }

  /**
   * Sets the icon.
   *
   * @param _icon The icon.
   */
  public void setIcon(String _icon)
  {
    traceExecution("setIcon", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).setIconAbap(_icon);
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: setIcon(\"" + _icon + "\");\n" + e.toString());
    }
  }

  /**
   * Return the tooltip of the button.
   *
   * @return The tooltip.
   */
  public String getTooltip()
  {
    traceExecution("getTooltip", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      String retval = ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).getTooltipAbap();

      traceExecution("getTooltip", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getTooltip();\n" + e.toString());
    }
  }

  /**
   * Sets the tooltip.
   *
   * @param _tooltip The tooltip.
   */
  public void setTooltip(String _tooltip)
  {
    traceExecution("setTooltip", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).setTooltipAbap(_tooltip);
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: setTooltip(\"" + _tooltip + "\");\n" + e.toString());
    }
  }
  /**
   * Provide the contents of the fcode attribute.
   *
   * @return The fcode attribute contents.
   */
  public String getFcode()
  {
    traceExecution("getFcode", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      // Unlike text, icon and tooltip, the fcode is read through getFcode and not through an
      // Abap-suffixed accessor.
      String retval = ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).getFcode();

      traceExecution("getFcode", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getFcode();\n" + e.toString());
    }
  }
  /**
   * Passes a menu function code to the button.
   *
   * @param fcode the menu function code.
   */
  public void menuFcode(String fcode)
  {
    traceExecution("menuFcode", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).menuFcode(fcode);
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: menuFcode(\"" + fcode +"\");\n" + e.toString());
    }
  }
  /**
   * Performs a click on the dropdown part of the button.
   *
   * @param fcode the function code.
   * @param posx offset in x-direction.
   * @param posy offset in y-direction.
   */
  public void dropdownclick(String fcode, int posx, int posy)
  {
    traceExecution("dropdownclick", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).dropdownclick(fcode, posx, posy);
    }
    catch (Exception e)
    {
      // The offsets are quoted like strings in the message, so posx 10 and posy 4 appear as "10",
      // "4".
      throw new RuntimeException("can't call method: dropdownclick(\"" + fcode +"\", \"" + posx + "\", \"" + posy+"\");\n" + e.toString());
    }
  }
  /**
   * Convenience method to see visual representation of button.
   *
   * @return visual representation of button.
   */
  public boolean isTextOverflowOnly()
  {
    traceExecution("isTextOverflowOnly", null, "started");

    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException(
          "script object " + getClass().getName() + " is no longer valid.");
    }

    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");

      // The primitive boolean is unboxed from the bean's return, and the end trace shows it as
      // "true" or "false".
      boolean retval = ((SapTBMenuButton)getBeanMethod.invoke(mScriptObject)).isTextOverflowOnly();

      traceExecution("isTextOverflowOnly", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: isTextOverflowOnly();\n" + e.toString());
    }
  }
}
