package com.sap.platin.r3.personas.calculatecolor;

import com.sap.platin.base.notification.Notify;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.script.SimpleBindings;
import javax.script.SimpleScriptContext;

/** 
 * This class provides a proxy for run a color script, e.g. to calculate missing colors based on the
 * two color components (font and background color) and the known relations/rules between the theme elements
 * to each other on certain theme modes. This engine needs less and an abstraction layer for the theme definition
 * in one color component to run correctly.
 */
public final class PersonasCalculateColorScriptEngine {

  /**
   * Held only so a script error can find the session's top-most modal window as the parent of the
   * error dialog.
   */
  private GuiSession mSession = null;

  /**
   * Single shared instance: the session passed to later getInstance calls is ignored until cleanUp
   * clears it.
   */
  private static PersonasCalculateColorScriptEngine mInstance = null;

  private ScriptEngine mJSEngine = null;

  private ScriptContext mScriptContext = null;

  private String kColorScriptName = "ColorScript";

  /**
   * Get an instance of PersonasCalculateColorScriptEngine and create one if needed.
   * 
   * @param session current GUI session object
   * @return Current active PersonasCalculateColorScriptEngine instance
   */
  public static PersonasCalculateColorScriptEngine getInstance(GuiSession session) {

    // Not synchronized, so two threads calling this at once could each build an engine.
    if (mInstance == null) {
      mInstance = new PersonasCalculateColorScriptEngine(session);
    }
    return mInstance;
  }
  
  /**
   * Cleanup function
   */
  public static void cleanUp() {
    // Clearing the fields as well as the static drops references held by any caller that kept the
    // old instance.
    if (mInstance != null) {
      mInstance.mSession = null;
      mInstance.mScriptContext = null;
      mInstance.mJSEngine = null;
      mInstance.kColorScriptName = null;
    }
    mInstance = null;
  }

  /**
   * The JavaScript engine is created once here and reused for every script this instance runs.
   */
  private PersonasCalculateColorScriptEngine(GuiSession session) {
    mJSEngine = getJavaScriptEngineInstance();
    mSession = session;
  }

 
  /**
   * Insert new variable into script engine's bindings
   * @param variables HashMap that contains key and value to add into script engine's bindings
   */
  public void insertJavaVariables(HashMap<String, Object> variables) {
      // A fresh Bindings object replaces the engine scope, so variables from an earlier call are
      // gone rather than merged.
      Bindings bindings = new SimpleBindings();
      
      Iterator<Map.Entry<String, Object>> iterator = variables.entrySet().iterator();
      while (iterator.hasNext()) {
        String variableName = iterator.next().getKey();
        Object javaValue = variables.get(variableName);
        bindings.put(variableName, javaValue);
      }
        
      // Must run before executeScript, because the script reads these names as globals.
      mJSEngine.setBindings(bindings, ScriptContext.ENGINE_SCOPE);
  }

  /**
  * Run a script and return the result
  * @param script The script
  * @return The result of script execution as java object
  */
  public Object executeScript(String script) {

    Object retVal = null;

      // The wrapping lets the script end with a top-level return, and eval yields that return
      // value.
      String functionString = wrapWithFunction(script);

      if (T.race("PERSONASCALCULATECOLOR")) {
        T.race("PERSONASCALCULATECOLOR",
            "PersonasCalculateColorScript.executeScript: " + kColorScriptName);
      }

      try {
        // Returns null if the script returns nothing, and stays null when an exception is caught
        // below.
        retVal = mJSEngine.eval(functionString);

    } catch (Exception e) {
      if (e instanceof ScriptException) {
        T.raceError("PersonasCalculateColorScript.processScript() exception in line:"
            + ((ScriptException) e).getLineNumber() + "\t Message:\"" + e.getMessage()
            + "\". Incomming script:'" + kColorScriptName + "'", e);
      } else {
        T.raceError("PersonasCalculateColorScript.processScript() exception", e);
      }

      
      // Assumes a session was given and its top-most modal window is a GuiFrameWindow. Otherwise
      // the error report itself throws.
      Notify.error("Script error", ((GuiFrameWindow) mSession.getTopMostModalWindow()).delegate(),
          "Error in PersonasCalculateColorScript script: ", null, e);
    }
    return retVal;
  }

 
  /**
   * This wraps the given script functions into a new function, which will be created
   * and immediately executed by using the js code :(function(){x})()
   * IMPORTANT: all vars defined in a script without a var declaration are handled as global
   * and therefore inserted into the js global scope. This is no problem for the repeated execution,
   * because, when executing the enclosing function for a second (and more) time, the inside defined
   * variables are overwritten.
   */
  private String wrapWithFunction(String script) {
    // The newline keeps a trailing line comment in the script from commenting out the closing
    // brace.
    return "(function(){" + script + "\n"+ "})();";
  }
  
  /**
   * Get a new JavascriptEngineInstance when engine is not already created
   * @return A script engine instance for JavaScript
   */
  private ScriptEngine getJavaScriptEngineInstance() {

    // Only the constructor calls this, when mJSEngine is still null, so the first branch is the
    // one taken.
    if (mJSEngine == null) {
      ScriptEngineManager jsManager = new ScriptEngineManager();
      // Returns null when no JavaScript engine is on the runtime, and setContext then throws.
      ScriptEngine jsEngine = jsManager.getEngineByName("JavaScript");
      mScriptContext = new SimpleScriptContext();
      jsEngine.setContext(mScriptContext);
      return jsEngine;
    } else {
      return mJSEngine;
    }
  }

}
