/*
 * Exposes a fixed set of tool bar calls to scripting by forwarding each one to the SapToolBar bean
 * behind the script object. Every method follows the same steps: trace the start, call checkToken,
 * reject a null mScriptObject, fetch the bean by reflectively invoking the script object's public
 * no-argument getObject, cast it to SapToolBar and delegate. Methods that return a value also
 * trace the result. Any exception from the lookup, the cast or the tool bar call is rethrown as a
 * RuntimeException naming the call and its argument.
 */
package com.sap.components.controls.toolBar;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapToolBarWrapper extends GuiBeanWrapper
{

 /**
  * Both arguments are handed unchanged to GuiBeanWrapper.
  */
 public SapToolBarWrapper ( Object obj, Object session ) {
  super(obj,session);
 }
  
 /**
  * Static, so the subtype can be read without an instance.
  */
 public static String getBeanSubtype ()           { return "Toolbar";      }


  // methods
  public int getButtonCount() {
    // The first argument is the method name, which the end trace and the error message below
    // repeat.
    traceExecution("getButtonCount", null, "started");
    // Called on every method before the null check and before any reflection.
    checkToken();
    // The null check sits outside the try, so this message is thrown as is instead of being
    // wrapped in the can't-call message below.
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      // The bean is fetched again on each call through the runtime class of mScriptObject; a
      // missing getObject raises NoSuchMethodException, which the catch below wraps.
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      // A result that is not a SapToolBar fails the cast with ClassCastException, also caught
      // below; an exception thrown inside getObject arrives as InvocationTargetException.
      int retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonCount();
      // The end trace is written only on success; on failure the catch rethrows without tracing.
      traceExecution("getButtonCount", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      // Catching Exception covers reflection failures and unchecked exceptions from the tool bar
      // alike; the new message carries only the text of e.toString().
      throw new RuntimeException("can't call method: getButtonCount();\n"  + e.toString() );
    }
  }

  /**
   * Void calls trace only their start, with no end trace.
   */
  public void setFocusButton(String fcode) {
    traceExecution("setFocusButton", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapToolBar)getBeanMethod.invoke(mScriptObject)).setFocusButton(fcode);
    }
    catch(Exception e)
    {
      // The argument is concatenated inside quotes, so a null fcode reads as
      // setFocusButton("null") in the message.
      throw new RuntimeException("can't call method: setFocusButton(\"" + fcode + "\");\n"  + e.toString() );
    }
  }

  public void pressButton(String fcode) {
    traceExecution("pressButton", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapToolBar)getBeanMethod.invoke(mScriptObject)).pressButton(fcode);
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: pressButton(\"" + fcode + "\");\n"  + e.toString() );
    }
  }

  public void pressContextButton(String fcode) {
    traceExecution("pressContextButton", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapToolBar)getBeanMethod.invoke(mScriptObject)).pressContextButton(fcode);
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: pressContextButton(\"" + fcode + "\");\n"  + e.toString() );
    }
  }

  public void selectMenuItem(String fcode) {
    traceExecution("selectMenuItem", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapToolBar)getBeanMethod.invoke(mScriptObject)).selectMenuItem(fcode);
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: selectMenuItem(\"" + fcode + "\");\n"  + e.toString() );
    }
  }

  /**
   * Forwards menu text rather than a function code to the bean; the steps are otherwise the same
   * as selectMenuItem.
   */
  public void selectMenuItemByText(String menuItemText) {
    traceExecution("selectMenuItemByText", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapToolBar)getBeanMethod.invoke(mScriptObject)).selectMenuItemByText(menuItemText);
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: selectMenuItemByText(\"" + menuItemText + "\");\n"  + e.toString() );
    }
  }
  
  /**
   * pos is passed through unchecked; any range rule belongs to SapToolBar.getButtonId, and an
   * exception it throws surfaces through the catch below.
   */
  public String getButtonId(int pos) {
    traceExecution("getButtonId", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      String retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonId(pos);
      traceExecution("getButtonId", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      // The int is quoted as well, so a failure at pos 3 reads getButtonId("3") in the message.
      throw new RuntimeException("can't call method: getButtonId(\"" + pos + "\");\n"  + e.toString() );
    }
  }
  
  /**
   * Same steps as getButtonId, forwarding pos to the bean's getMenuItemIdFromPosition.
   */
  public String getMenuItemIdFromPosition(int pos) {
    traceExecution("getMenuItemIdFromPosition", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      String retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getMenuItemIdFromPosition(pos);
      traceExecution("getMenuItemIdFromPosition", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: getMenuItemIdFromPosition(\"" + pos + "\");\n"  + e.toString() );
    }
  }

  public String getButtonIcon(int pos) {
    traceExecution("getButtonIcon", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      String retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonIcon(pos);
      traceExecution("getButtonIcon", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: getButtonIcon(\"" + pos + "\");\n"  + e.toString() );
    }
  }

  public String getButtonType(int pos) {
    traceExecution("getButtonType", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      String retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonType(pos);
      traceExecution("getButtonType", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: getButtonType(\"" + pos + "\");\n"  + e.toString() );
    }
  }

  public boolean getButtonEnabled(int pos) {
    traceExecution("getButtonEnabled", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      // The boolean result is turned into trace text by concatenation, giving ended with true or
      // ended with false.
      boolean retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonEnabled(pos);
      traceExecution("getButtonEnabled", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: getButtonEnabled(\"" + pos + "\");\n"  + e.toString() );
    }
  }

  public String getButtonText(int pos) {
    traceExecution("getButtonText", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      String retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonText(pos);
      traceExecution("getButtonText", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: getButtonText(\"" + pos + "\");\n"  + e.toString() );
    }
  }

  public boolean getButtonChecked(int pos) {
    traceExecution("getButtonChecked", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      boolean retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonChecked(pos);
      traceExecution("getButtonChecked", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      throw new RuntimeException("can't call method: getButtonChecked(\"" + pos + "\");\n"  + e.toString() );
    }
  }

  public String getButtonTooltip(int pos) {
    traceExecution("getButtonTooltip", null, "started");
    checkToken();
    if(mScriptObject == null)
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    try
    {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      String retval = ((SapToolBar)getBeanMethod.invoke(mScriptObject)).getButtonTooltip(pos);
      traceExecution("getButtonTooltip", null, "ended with " + retval);
      return retval;
    }
    catch(Exception e)
    {
      // A failure at pos 0 produces can't call method: getButtonTooltip("0"); then a line break
      // and the failure's text.
      throw new RuntimeException("can't call method: getButtonTooltip(\"" + pos + "\");\n"  + e.toString() );
    }
  }
}
