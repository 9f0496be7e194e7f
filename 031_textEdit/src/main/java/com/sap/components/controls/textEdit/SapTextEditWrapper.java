/*
 * Exposes a SapTextEdit to the script service as properties and actions. Every method follows one
 * pattern: it calls checkToken and requires a non-null inherited mScriptObject. It then looks up
 * that object's public no-argument getObject method by reflection, invokes it, casts the result to
 * SapTextEdit, forwards the call and calls checkToken again. Anything thrown inside that try
 * block, whether from reflection, the cast, the control or the second checkToken, is rethrown as a
 * RuntimeException naming the method and its arguments. A null mScriptObject raises its own
 * RuntimeException, and the control is resolved anew on each call.
 */
package com.sap.components.controls.textEdit;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

/**
 * Wrapper class for turning a SapTextEdit into a Script Service 
 * Object.
 */
public class SapTextEditWrapper extends GuiBeanWrapper{

  public SapTextEditWrapper(Object obj, Object session){

    super(obj, session);

  }// constructor


  /**
   * Static, so it can be queried without an instance; every wrapper of this class reports the same
   * subtype string.
   */
  public static String getBeanSubtype(){

    return "TextEdit";

  }// getBeanSubtype


  //------------------------------------------------------------------
  //  Properties
  //------------------------------------------------------------------

  public String getText(){

    // Left unassigned; the try either assigns it or the catch throws, which satisfies definite
    // assignment for the return below.
    String retval;

    // This first token check sits outside the try, so anything it throws reaches the caller
    // unwrapped.
    checkToken();

    if(mScriptObject!=null){

      try{

        // getMethod finds only public methods, inherited ones included; a script object without a
        // public no-argument getObject ends in NoSuchMethodException, caught below.
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        // The getObject result is cast to SapTextEdit, so any other bean type fails with
        // ClassCastException inside the try; the value comes from the control's getScriptText.
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).getScriptText();
        // Checking again after the call means a token problem arising during the call is reported,
        // wrapped, by the catch below.
        checkToken();

      }// try

      catch(Exception e){

        // Exceptions thrown by the control itself reach here wrapped by Method.invoke in an
        // InvocationTargetException, and the message appends e.toString() of whatever was caught.
        throw new RuntimeException("can't call method: getText();\n"+e.toString());

      }// catch

    }// if

    else{

      // Reached only when mScriptObject is null and the first token check has passed.
      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// getText


  /**
   * Writes through the control's setScriptText, with the same pattern and failure handling as
   * getText.
   */
  public void setText(String _text){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).setScriptText(_text);
        checkToken();

      }// try

      catch(Exception e){

        // The argument is quoted into the message; a null _text appears as null through string
        // concatenation.
        throw new RuntimeException("can't call method: setText(\""
                               + _text
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// setText


  /**
   * Returns whatever line number the control reports; no range check is made here.
   */
  public int getFirstVisibleLine(){

    int retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).getFirstVisibleLine();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: getFirstVisibleLine();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// getFirstVisibleLine


  /**
   * The value is forwarded unchecked, so any range handling belongs to the control.
   */
  public void setFirstVisibleLine(int _firstVisibleLine){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).setFirstVisibleLine(_firstVisibleLine);
        checkToken();

      }// try

      catch(Exception e){

        // Numbers are quoted too: a failing setFirstVisibleLine(5) gives can't call method:
        // setFirstVisibleLine("5"); followed by a newline and the exception text.
        throw new RuntimeException("can't call method: setFirstVisibleLine(\""
                               + _firstVisibleLine
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// setFirstVisibleLine


  /**
   * Any bounds on part indexes passed to getUnprotectedTextPart and setUnprotectedTextPart are
   * left to the control; this wrapper checks none.
   */
  public int getNumberOfUnprotectedParts(){

    int retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).getNumberOfUnprotectedParts();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: getNumberOfUnprotectedParts();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// getNumberOfUnprotectedParts


  /**
   * Read in its own call; setSelectionIndexes is the one method here that sets both ends together.
   */
  public int getSelectionIndexStart(){

    int retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).getSelectionIndexStart();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: getSelectionIndexStart();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// getSelectionIndexStart


  /**
   * Resolves the control and checks the token separately from getSelectionIndexStart.
   */
  public int getSelectionIndexEnd(){

    int retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).getSelectionIndexEnd();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: getSelectionIndexEnd();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// getSelectionIndexEnd


  /**
   * The boolean comes straight from the control's isChangeable.
   */
  public boolean isChangeable(){

    boolean retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).isChangeable();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: isChangeable();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// isChangeable


  /**
   * Reports the control's isModified flag.
   */
  public boolean isModified(){

    boolean retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).isModified();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: isModified();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// isModified


  //------------------------------------------------------------------
  //  Public Methods
  //------------------------------------------------------------------

  public void doubleClick(){

    // The action method names doubleClick, singleFileDropped, pressF1, pressF4, contextMenu,
    // selectContextMenu and modifiedStatusChanged match the script entry names built by
    // SapTextEditEncEventAdaptor.
    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).doubleClick();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: doubleClick();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// doubleClick


  /**
   * The file name is passed through unchecked; it shares its name with the singleFileDropped
   * entry, whose parameter the adaptor takes from the event's file name.
   */
  public void singleFileDropped(String fileName){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).singleFileDropped(fileName);
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: singleFileDropped(\""
                               + fileName
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// singleFileDropped


  /**
   * Forwards with no arguments to the control's pressF1.
   */
  public void pressF1(){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).pressF1();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: pressF1();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// pressF1


  /**
   * Forwards with no arguments to the control's pressF4.
   */
  public void pressF4(){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).pressF4();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: pressF4();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// pressF4


  /**
   * Forwards with no arguments to the control's contextMenu.
   */
  public void contextMenu(){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).contextMenu();
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: contextMenu();\n"+e.toString());

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// contextMenu


  /**
   * id is a string here; the adaptor's selectContextMenu entry carries the event's function code
   * as its parameter.
   */
  public void selectContextMenu(String id){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).selectContextMenu(id);
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: selectContextMenu(\""
                               + id
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// selectContextMenu


  /**
   * On failure the flag is quoted, for example modifiedStatusChanged("false").
   */
  public void modifiedStatusChanged(boolean status){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).modifiedStatusChanged(status);
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: modifiedStatusChanged(\""
                               + status
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// modifiedStatusChanged


  /**
   * Both indexes go to the control in one call, with no ordering check here.
   */
  public void setSelectionIndexes(int startIndex, int endIndex){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).setSelectionIndexes(startIndex, endIndex);
        checkToken();

      }// try

      catch(Exception e){

        // A failing setSelectionIndexes(3, 7) produces setSelectionIndexes("3", "7"); in the
        // message, each argument quoted separately.
        throw new RuntimeException("can't call method: setSelectionIndexes(\""
                               + startIndex
                               + "\", \""
                               + endIndex
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// setSelectionIndexes


  /**
   * The control's boolean result is returned unchanged; a failure throws rather than returning
   * false.
   */
  public boolean setUnprotectedTextPart(int part, String text) {

    boolean retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).setUnprotectedTextPart(part, text);
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: setUnprotectedTextPart(\""
                               + part
                               + "\", \""
                               + text
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// setUnprotectedTextPart


  /**
   * The part index is forwarded as given, and the control's string is returned unchanged.
   */
  public String getUnprotectedTextPart(int part){

    String retval;

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).getUnprotectedTextPart(part);
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: getUnprotectedTextPart(\""
                               + part
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

    return retval;

  }// getUnprotectedTextPart


  /**
   * mode is forwarded as given; this wrapper interprets no value of it.
   */
  public void ctxMenuRecordModeChanged(int mode){

    checkToken();

    if(mScriptObject!=null){

      try{

        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTextEdit)getBeanMethod.invoke(mScriptObject)).ctxMenuRecordModeChanged(mode);
        checkToken();

      }// try

      catch(Exception e){

        throw new RuntimeException("can't call method: ctxMenuRecordModeChanged(\""
                               + mode
                               + "\");\n"
                               + e.toString()
             );

      }// catch

    }// if

    else{

      throw new RuntimeException("script object is no no longer valid.");

    }// else

  }// ctxMenuRecordModeChanged


}
