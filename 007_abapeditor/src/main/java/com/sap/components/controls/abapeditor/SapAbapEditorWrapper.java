/*
 * Exposes script-callable operations of the ABAP editor control. Each public method traces its
 * start, calls checkToken, confirms the inherited mScriptObject is still set, then reaches the
 * SapAbapEditor bean by reflectively invoking getObject on that script object and forwards to the
 * matching script* method. Methods that return a value trace it with an "ended with" entry before
 * returning, while void methods trace only the start. A failure inside the reflective call or the
 * editor call is rethrown as a RuntimeException naming the wrapper method and its arguments. A
 * missing script object fails earlier with a separate "no longer valid" message.
 */
package com.sap.components.controls.abapeditor;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

/**
 * No state is declared in this class itself; every call reaches the editor afresh through
 * getObject on the inherited mScriptObject.
 */
public class SapAbapEditorWrapper extends GuiBeanWrapper 
{
  /**
   * Both arguments go straight to the superclass; nothing here checks them.
   */
  public SapAbapEditorWrapper(Object sapABAPEditorBean, Object scriptSession) {
    super(sapABAPEditorBean, scriptSession);
  }

  /**
   * Returns a fixed subtype string; being static, it can be read without an instance.
   */
  public static String getBeanSubtype() { 
    return "AbapEditor";
  }

  
  /**
   * Forwards both positions unchanged to scriptSetSelectionPosInLine; no range check happens here,
   * so out-of-range values reach the editor as given.
   */
  public void SetSelectionPosInLine(int StartLine, int StartPos) 
  {
    final String methodName = "SetSelectionPosInLine";

    // The start trace is written before checkToken and the null check, so it appears even for
    // calls that then fail.
    traceExecution(methodName, null, "started");
    checkToken();

    // A null script object is rejected outside the try block, so this message is not wrapped in
    // the "can't call method" text below.
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      // getObject is looked up by name on the script object's runtime class on every call; if it
      // is absent, the NoSuchMethodException lands in the catch below, and a result that is not a
      // SapAbapEditor fails the cast there too.
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptSetSelectionPosInLine( StartLine,  StartPos); 
    } 
    catch (Exception e) 
    { 
      // Arguments are quoted in the message, e.g. positions 3 and 7 give
      // SetSelectionPosInLine("3", "7"); followed by a newline and e.toString(). If the editor
      // method itself throws, reflection wraps it in InvocationTargetException, so that wrapper is
      // what the message names.
      throw new RuntimeException("can't call method: SetSelectionPosInLine(\"" + StartLine + "\", \"" + StartPos + "\");\n" + e.toString());
    }
  }
  
  /**
   * Same flow with no arguments, forwarding to scriptAutoComplete.
   */
  public void AutoComplete() 
  {
    final String methodName = "AutoComplete";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptAutoComplete(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: AutoComplete();\n" + e.toString());
    }
  }

  
  /**
   * Returns the editor's auto-correct flag from scriptAutoCorrectEnabled and traces it as "ended
   * with true" or "ended with false" before returning.
   */
  public boolean AutoCorrectEnabled() 
  {
    final String methodName = "AutoCorrectEnabled";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      boolean retval = ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptAutoCorrectEnabled(); 
      traceExecution(methodName, null, "ended with " + retval);
      return retval; 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: AutoCorrectEnabled();\n" + e.toString());
    }
  }
  
  /**
   * Reads the auto-indent flag through scriptIsAutoIndentEnabled, the getter counterpart of
   * SetAutoIndent below; the traced result is the value returned.
   */
  public boolean AutoIndentEnabled() 
  {
    final String methodName = "AutoIndentEnabled";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      boolean retval = ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptIsAutoIndentEnabled(); 
      traceExecution(methodName, null, "ended with " + retval);
      return retval; 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: AutoIndentEnabled();\n" + e.toString());
    }
  }

  
  /**
   * Forwards to scriptCopyToClipboard; the trace and the error text use the wrapper name
   * ClipboardCopy, not the editor method name.
   */
  public void ClipboardCopy() 
  {
    final String methodName = "ClipboardCopy";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptCopyToClipboard(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: ClipboardCopy();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptCutToClipboard with the same checks and error wrapping as the other void
   * calls.
   */
  public void ClipboardCut() 
  {
    final String methodName = "ClipboardCut";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptCutToClipboard(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: ClipboardCut();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptPasteToClipboard; only the start is traced, as for each void method here.
   */
  public void ClipboardPaste() 
  {
    final String methodName = "ClipboardPaste";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptPasteToClipboard(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: ClipboardPaste();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptCommentSelectedLines; UncommentSelectedLines below calls the opposite editor
   * method.
   */
  public void CommentSelectedLines() 
  {
    final String methodName = "CommentSelectedLines";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptCommentSelectedLines(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: CommentSelectedLines();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptDuplicateLine.
   */
  public void DuplicateLine() 
  {
    final String methodName = "DuplicateLine";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptDuplicateLine(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: DuplicateLine();\n" + e.toString());
    }
  }


  /**
   * Returns the first visible line number exactly as scriptGetFirstVisibleLine gives it; no offset
   * is applied here, so the numbering base is the editor's own.
   */
  public int GetFirstVisibleLine() 
  {
    final String methodName = "GetFirstVisibleLine";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      int retval = ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptGetFirstVisibleLine(); 
      traceExecution(methodName, null, "ended with " + retval);
      return retval; 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: GetFirstVisibleLine();\n" + e.toString());
    }
  }


  /**
   * Same as GetFirstVisibleLine but for the last visible line; the two values come from separate
   * calls, so scrolling between them can make them describe different views.
   */
  public int GetLastVisibleLine() 
  {
    final String methodName = "GetLastVisibleLine";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      int retval = ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptGetLastVisibleLine(); 
      traceExecution(methodName, null, "ended with " + retval);
      return retval; 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: GetLastVisibleLine();\n" + e.toString());
    }
  }


  /**
   * Returns scriptGetLineCount unchanged and traces it, e.g. "ended with 120".
   */
  public int GetLineCount() 
  {
    final String methodName = "GetLineCount";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      int retval = ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptGetLineCount(); 
      traceExecution(methodName, null, "ended with " + retval);
      return retval; 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: GetLineCount();\n" + e.toString());
    }
  }


  /**
   * Returns the editor's modified flag from scriptIsModified; this wrapper only reads the flag and
   * never resets it.
   */
  public boolean IsModified() 
  {
    final String methodName = "IsModified";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      boolean retval = ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptIsModified(); 
      traceExecution(methodName, null, "ended with " + retval);
      return retval; 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: IsModified();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptLowerCase; UpperCase at the end is its counterpart.
   */
  public void LowerCase() 
  {
    final String methodName = "LowerCase";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptLowerCase(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: LowerCase();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptMoveLineDown.
   */
  public void MoveLineDown() 
  {
    final String methodName = "MoveLineDown";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptMoveLineDown(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: MoveLineDown();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptMoveLineUp.
   */
  public void MoveLineUp() 
  {
    final String methodName = "MoveLineUp";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptMoveLineUp(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: MoveLineUp();\n" + e.toString());
    }
  }


  /**
   * Passes the flag to scriptSetAutoIndent; the error message quotes it, e.g.
   * SetAutoIndent("true");, and AutoIndentEnabled above reads the editor's auto-indent state.
   */
  public void SetAutoIndent(boolean Value) 
  {
    final String methodName = "SetAutoIndent";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptSetAutoIndent( Value); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: SetAutoIndent(\"" + Value + "\");\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptUncommentSelectedLines.
   */
  public void UncommentSelectedLines() 
  {
    final String methodName = "UncommentSelectedLines";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptUncommentSelectedLines(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: UncommentSelectedLines();\n" + e.toString());
    }
  }


  /**
   * Forwards to scriptUpperCase; like each void method here, it returns nothing and traces no end
   * entry.
   */
  public void UpperCase() 
  {
    final String methodName = "UpperCase";

    traceExecution(methodName, null, "started");
    checkToken();
    
    if (mScriptObject == null) 
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); 
    }
    try 
    { 
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
      ((SapAbapEditor) getBeanMethod.invoke(mScriptObject)).scriptUpperCase(); 
    } 
    catch (Exception e) 
    { 
      throw new RuntimeException("can't call method: UpperCase();\n" + e.toString());
    }
  }


}
