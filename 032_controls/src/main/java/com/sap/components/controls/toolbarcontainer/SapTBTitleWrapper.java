/*
 * A scripting wrapper that forwards property calls to a SapTBTitle. Each call traces its start and
 * runs checkToken. It then finds a getObject method on mScriptObject by reflection, invokes it,
 * casts the result to SapTBTitle and calls the matching ABAP-facing method. Any exception from the
 * lookup, the call or the cast is rethrown as a RuntimeException naming the call. A null
 * mScriptObject gives a "no longer valid" RuntimeException. Size, alignment and position can only
 * be written; their getters always throw.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

public class SapTBTitleWrapper extends GuiBeanWrapper {

  public SapTBTitleWrapper(Object obj, Object session) {
    super(obj, session);
    }

    /**
     * Static so that SapTBTitle.getBeanSubtype can return the same string without a wrapper
     * instance.
     */
    public static String getBeanSubtype()
        {
    return "ToolBarTitle";
        }
       
  /**
  * gets the contained text
  */
  public String getText() {
    traceExecution("getText", null, "started");
    // checkToken runs before mScriptObject is read, so every call is checked in the same order.
    this.checkToken();
    if (mScriptObject != null) {
      try {
        // getObject is looked up on the runtime class of mScriptObject each time, so a missing
        // method raises NoSuchMethodException, which the catch rewraps.
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        // A bean of another type fails the cast with ClassCastException, which also ends in the
        // catch.
        String retval = ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).getTextAbap();
        traceExecution("getText", null, "ended with " + retval);
        return retval;
          }
      catch( Exception e ) {
        // Only e.toString() goes into the message, not the exception as a cause, so the original
        // stack trace is not attached.
        throw new RuntimeException("can't call method: getText();\n" + e.toString());
          }
        }
    // Reached only when mScriptObject is null, since the try block either returns or throws.
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }

  /**
  * sets text (and changes the current title !)
  */
  public void setText(String _text) {
    traceExecution("setText", null, "started");
    this.checkToken();
    if (mScriptObject != null) {
      try {
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).setTextAbap(_text);
          }
      catch( Exception e ) {
        // The new text goes into the message so that a failing script call shows its argument.
        throw new RuntimeException("can't call method: setText(\""+_text+"\");\n" + e.toString());
          }
        }
    else
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }

  /**
  * gets the current tooltip
  */
  public String getTooltip() {
    traceExecution("getTooltip", null, "started");
    this.checkToken();
    if (mScriptObject != null) {
      try {
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        String retval = ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).getTooltipAbap();
        traceExecution("getTooltip", null, "ended with " + retval);
        return retval;
          }
      catch( Exception e ) {
        throw new RuntimeException("can't call method: getTooltip();\n" + e.toString());
          }
        }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }

  /**
  * sets a new tooltip
  */
  public void setTooltip(String _tooltip) {
    traceExecution("setTooltip", null, "started");
    this.checkToken();
    if (mScriptObject != null) {
      try {
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).setTooltipAbap(_tooltip);
          }
      catch( Exception e ) {
        throw new RuntimeException("can't call method: setTooltip(\""+_tooltip+"\");\n" + e.toString());
          }
        }
    else
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }

  /**
  * text size (write only)
  *   0: DEFAULT
  *   1: NORMAL
  *   2: LARGE
  */
  public int getSize() 
    {
    // The getter exists only to reject reads of size; it throws whatever the state of the script
    // object.
    throw new RuntimeException(this.mScriptObject+".getSize() is not allowed.");
    } // getSize()
  /**
   * Same reflection path as setText; the bean maps codes other than 1 or 2 to its default size.
   */
  public void setSize(int _size) {
    traceExecution("setSize", null, "started");
    this.checkToken();
    if (mScriptObject != null) {
      try {
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).setSizeAbap(_size);
          }
      catch( Exception e ) {
        throw new RuntimeException("can't call method: setSize(\""+_size+"\");\n" + e.toString());
          }
        }
    else
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }

  /** text alignment (write only)
  *   0: LEFT
  *   1: LEFT
  *   2: CENTER
  *   3: RIGHT
  */
  public int getAlignment() {
    throw new RuntimeException(this.mScriptObject+".getAlignment() is not allowed.");
        }
  /**
   * Codes outside 1 to 3 are not rejected here; the bean turns them into left alignment.
   */
  public void setAlignment(int _alignment) {
    traceExecution("setAlignment", null, "started");
    this.checkToken();
    if (mScriptObject != null) {
      try {
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).setAlignmentAbap(_alignment);
          }
      catch( Exception e ) {
        throw new RuntimeException("can't call method: setAlignment(\""+_alignment+"\");\n" + e.toString());
          }
        }
    else
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }

  /** text position (write only)
    *   0: DEFAULT
    *   1: TOP
    *   2: BOTTOM
    */
  public int getPosition() 
    {
    throw new RuntimeException(this.mScriptObject+".getPosition() is not allowed.");
      }
  /**
   * Codes other than 1 or 2 reach the bean unchanged and become the theme-dependent default
   * position.
   */
  public void setPosition(int _position) {
    traceExecution("setPosition", null, "started");
    this.checkToken();
    if (mScriptObject != null) {
      try {
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).setPositionAbap(_position);
          }
      catch( Exception e ) {
        throw new RuntimeException("can't call method: setPosition(\""+_position+"\");\n" + e.toString());
          }
        }
    else
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }

  /**
  * sets the text style
  */
  public void setStyle(boolean bold, boolean underline, boolean italic) {
    // The three flags are forwarded in the bean's order (bold, underline, italic), and the bean
    // replaces any earlier style with them.
    traceExecution("setStyle", null, "started");
    this.checkToken();
    if (mScriptObject != null) {
      try {
        java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] { });
        ((SapTBTitle) getBeanMethod.invoke(mScriptObject, new Object[] {} )).setStyle(bold,underline,italic);
          }
      catch( Exception e ) {
        throw new RuntimeException("can't call method: setStyle(\""+bold+"\", \""+ underline+"\", \""+italic+"\");\n" + e.toString());
          }
        }
    else
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }


    }
