package com.sap.platin.r3.personas.calculatecolor;

import com.sap.guiservices.scripting.base.PersonasScriptWrapper;
import com.sap.plaf.synth.ColorType;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.r3.personas.PersonasFlavorBase;
import com.sap.platin.r3.personas.PersonasFlavorBaseI;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.StyleUtil;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** 
 * This class provides styling functions, especially to calculate missing colors based on the
 * two color components (font and background color) and the known relations/rules between the theme elements
 * to each other on certain theme modes. A calculation engine (derived from less project) and an abstraction
 * layer for the theme definition is needed to run this correctly.
 * 
 */
public class PersonasStyleManager {
  
  /**
   * May be null. checkToken and the session binding both skip work in that case.
   */
  private GuiSession mSession = null;
  /**
   * This stores the PersonasManager instance
   */
  private PersonasManager mPersonasManager = null;
  
  /**
   * This simply creates a new PersonasStyleManager
   */
  public PersonasStyleManager(GuiSession session, PersonasManager personasManager) {
    mSession = session;
    mPersonasManager = personasManager;
  }
  
  
  /**
  * Cleanup function
  */
  public void cleanUp() {
    // Tears down the shared script engine, which also affects any other style manager using it.
    PersonasCalculateColorScriptEngine.cleanUp();
    
    mSession = null;
    mPersonasManager = null;
  }
  
  /**
   * This method calculates the missing colors on all theme and instance delegates based on the colors available on
   * the two color components font color and background color. It therefore calls the built in related loader and
   * run function in a given script for the calculation engine.
   * @param mPersonasDelegates A HashMap with separate styleMaps for each instances, which need to be calculated based on the others.
   * @param themeDelegates A HashMap with separate styleMaps for each theme-mode, which need to be calculated.
   */
  public void calculateAndApplyMissingColors(HashMap<String,PersonasFlavorBaseI> mPersonasDelegates, HashMap<String, PersonasFlavorBaseI> themeDelegates) {

    // Both maps are expected to be non-null. Empty maps skip loading the libraries and running the
    // script.
    if (mPersonasDelegates.isEmpty() && themeDelegates.isEmpty()) return;

    String urAbstractedStyleMapsString =  getURAbstractedStyleMapsString(mPersonasDelegates);
    String urAbstractedThemeStyleMapsString =  getURAbstractedStyleMapsString(themeDelegates);
    
    // Both strings can still be "[]" when every delegate lacks a style map or a UR type. Both map
    // strings being empty means there is nothing to calculate.
    if (urAbstractedStyleMapsString.equals("[]")
      && urAbstractedThemeStyleMapsString.equals("["+"]")) {
          
      // There are no instances nor themes
      return;
    } 
    
    // Both files are loaded from the classpath on every call. A missing resource makes
    // getResourceAsStream return null and the reader constructor throw.
    String kPathToLessLibFile = "/com/sap/platin/r3/personas/calculatecolor/lessColorLibraryWithDeps.js";
    String kPathToURRuleSetFile= "/com/sap/platin/r3/personas/calculatecolor/urRuleSet.js";
    
    String lessLibrary=null;
	try(BufferedReader buffer = new BufferedReader(new InputStreamReader(PersonasStyleManager.class.getResourceAsStream(kPathToLessLibFile)))) {
		lessLibrary = buffer.lines().collect(Collectors.joining("\n"));
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	String urRuleSetLibrary=null;
	try(BufferedReader buffer = new BufferedReader(new InputStreamReader(PersonasStyleManager.class.getResourceAsStream(kPathToURRuleSetFile)))) {
		urRuleSetLibrary = buffer.lines().collect(Collectors.joining("\n"));
	} catch (IOException e) {
		e.printStackTrace();
	}   
    
    // This code must come last. It relies on sapColorUtils being defined by the two libraries
    // concatenated before it.
    String testLibraryScript = "\n"
        + "var styleMaps = JSON.parse(stringifiedStyleMaps);\n"
        + "var themeStyleMaps = JSON.parse(stringifiedThemeStyleMaps);\n"
        + "var filledStyleMaps = sapColorUtils.determineMissingColors(styleMaps, themeStyleMaps);\n"
        + "return JSON.stringify(filledStyleMaps);";
    
    // Each library is joined without a trailing newline, so a library ending in a line comment
    // would swallow the start of the next part.
    String script = lessLibrary + urRuleSetLibrary + testLibraryScript;
   
    PersonasCalculateColorScriptEngine calculateColorScript = PersonasCalculateColorScriptEngine.getInstance(mSession);
    
    HashMap<String, Object> variables = new HashMap<String, Object>();
    // The session wrapper is bound only when a session exists; the libraries must cope with it
    // being absent.
    if(mSession != null){
      Object wrapper = PersonasScriptWrapper.createWrapper(mSession, null);
      variables.put("session", wrapper);
    }
    variables.put("stringifiedStyleMaps", urAbstractedStyleMapsString);
    variables.put("stringifiedThemeStyleMaps", urAbstractedThemeStyleMapsString);
    calculateColorScript.insertJavaVariables(variables);
    
    // The token check runs before and after the blocking evaluation, so queued scripting events
    // are processed around it.
    checkToken();
    
    // Run script
    String stringifiedStyleMaps = (String) calculateColorScript.executeScript(script);
    
    checkToken();
    
    // If the script failed, the result is null and the regex matcher in this call throws.
    transformStyleMapsFromURAbstraction(mPersonasDelegates, themeDelegates, stringifiedStyleMaps);
  }

  
  /**
   * This collects all style maps from the given delegates and transforms them to an extended color abstraction
   * model, which can be used to read and update style maps from JavaScript. The model is based on property names,
   * because they are widely known in JavaScript also. This is transformed below.
   * @param themeDelegates HashMap with style maps differentiated by module names (sap.m).
   * @return an array of theme delegates, each transformed into a JavaScript object which exposes the style "columns"
   * so you can act on the single style elements in JavaScript by their names.
   */
  private String getURAbstractedStyleMapsString (HashMap<String, PersonasFlavorBaseI> themeDelegates) {
    
    // Create abstracted instance model
    StringJoiner jsonArray = new StringJoiner(",", "[", "]");
    
    // Entries without a style map or without a known UR type are left out, so they are never
    // updated from the result.
    for (Map.Entry<String, PersonasFlavorBaseI> entry: themeDelegates.entrySet()) {
      PersonasFlavorBaseI personasDelegate = entry.getValue();
      HashMap<Integer,Map<Integer,String>> styleMap = personasDelegate.getStyleMap();
      
      if (styleMap == null) continue;
      
      // continue to translate the style map to UR Abstraction layer
      
      String type = StyleUtil.getPersonasDelegate2URType(personasDelegate.getClass().getSimpleName());
      
      // The text "null" is treated the same as a missing mapping.
      if (type == null || type.equals("null")) {
        if (T.race("PERSONASCALCULATECOLOR")) {
          T.race("PERSONASCALCULATECOLOR","Missing type matching for class: "+personasDelegate.getClass().getSimpleName());
        }
        continue;
      }
      
      // The map key becomes "sid" and is later used to find the delegate again in the result.
      String URAbstractedStyleMapString = transformStyleMapToURAbstraction(entry.getKey(), type, styleMap);
      
      jsonArray.add(URAbstractedStyleMapString);
    }
    
    return jsonArray.toString();
  }
  
  /**
   * This transforms a single style map of a single control into a string out of the map instance to
   * transform it for the calculation of missing colors into the UR Abstraction model in JavaScript.
   * @param sid
   * @param type
   * @param styleMap
   * @return The UR Abstracted style map as String
   */
  private String transformStyleMapToURAbstraction (String sid, String type, HashMap<Integer,Map<Integer,String>> styleMap) {
    StringJoiner sj = new StringJoiner(",", "{", "}");
    // Only backslashes are escaped. A quote in the key would break the hand-built JSON.
    sj.add("\"sid\": \""+escapeSpecialJSONCharacters(sid)+"\"");
    sj.add("\"type\": \""+type+"\"");
    
    for (Map.Entry<Integer,Map<Integer,String>> entryState : styleMap.entrySet()) {
      Integer key = entryState.getKey();

      Map<Integer,String> properties = styleMap.get(key);
      
      // State 0 is never exported to the script.
      if (key == 0) continue;
        
      for (Map.Entry<Integer,String> entryProperty : properties.entrySet()) {
        int keyProperty = entryProperty.getKey();
        // Property ids above ColorType.MAX_COUNT are not colors and are skipped.
        if (keyProperty > ColorType.MAX_COUNT) continue;
        String value = properties.get(keyProperty);
        
        String urPropertyKey = StyleUtil.getPropertyBySynth(key, keyProperty);
        
        if (urPropertyKey == null) {
          if (T.race("PERSONASCALCULATECOLOR")) {
            T.race("PERSONASCALCULATECOLOR","PersonasStyleManager.transformStyleMapToURAbstraction(): We can not handle state "+key+" or Property "+keyProperty+", yet!");
          }
          continue;
        }
        
        // Values are inserted unescaped, so they must not contain quotes or backslashes.
        sj.add("\""+urPropertyKey+"\": \""+value+"\"");
      }
    }
    
    return sj.toString();
  }
  
  
  
  /**
   * This parses the given result string of the calculation script and write it into the maps instances, from which
   * the test library in JavaScript has been created.
   * @param mPersonasDelegates The instances HashMap with separate styleMaps for each instances.
   * @param themeDelegates The themes HashMap with separate styleMaps for each theme-mode.
   * @param styleMapsString A String created in JavaScript of style maps with rewritten or amended colors.
   */
  private void transformStyleMapsFromURAbstraction(
      HashMap<String,PersonasFlavorBaseI> mPersonasDelegates,
      HashMap<String,PersonasFlavorBaseI> themeDelegates,
      String styleMapsString) {
    
    // We need the following vars to do a two stage regex
    Vector<String> instancesStyleMapsObjectsString = new Vector<String>();
    Vector<String> themeStyleMapsObjectsString = new Vector<String>();
    HashMap<String,HashMap<String,String>> instancesStyleMapsKeyValue = new HashMap<String,HashMap<String,String>>();
    HashMap<String,HashMap<String,String>> themeStyleMapsKeyValue = new HashMap<String,HashMap<String,String>>(); 
    
    // JS-Object
    Pattern regexThemeInstances = Pattern.compile("\\{           # Match {                                             \n"+
        "\\s*          # Match 0-n whitespaces                               \n"+
        "\"instancesStyleMaps\"                        # Match either or     \n"+
        ":             # Match :                                             \n"+
        "\\s*          # Match 0-n whitespaces                               \n"+
        "(.+?)         # Match anything non-greedy, capture in group 1       \n"+
        "\\s*          # Match 0-n whitespaces                               \n"+
        "\"themeStyleMaps\"                            # Match either or     \n"+
        ":             # Match :                                             \n"+
        "\\s*          # Match 0-n whitespaces                               \n"+
        "(.+)          # Match anything greedy, capture in group 2           \n"+
        "\\}           # Match }                                             \n", Pattern.COMMENTS);
    
    Matcher regexMatcherThemeInstances = regexThemeInstances.matcher(styleMapsString);
    
    //Create two stage regex to distinguish between instances and theme, do it here to ensure correct group-index
    String instancesStyleMapsString = null;
    String themeStyleMapsString = null;
    
    // Without DOTALL, a result spread over several lines does not match.
    if (regexMatcherThemeInstances.find()) {
        instancesStyleMapsString = regexMatcherThemeInstances.group(1);
        themeStyleMapsString = regexMatcherThemeInstances.group(2);
    }
    
    if (instancesStyleMapsString == null || themeStyleMapsString == null) {
      T.raceError("Colorscript output has wrong format!");
      return;
    }
    
    //Extract seperate style maps
    Pattern regex = Pattern.compile("\\{           # Match {                                             \n"+
                                    "(.+?)         # Match anything non-greedy, capture in group 1       \n"+
                                    "\\}           # Match }                                             \n", Pattern.COMMENTS);
    Matcher regexInstancesMatcher = regex.matcher(instancesStyleMapsString);
        
    while (regexInstancesMatcher.find()) {
        instancesStyleMapsObjectsString.add(regexInstancesMatcher.group(1));
    }
    
    Matcher regexThemeMatcher = regex.matcher(themeStyleMapsString);
    
    while (regexThemeMatcher.find()) {
        themeStyleMapsObjectsString.add(regexThemeMatcher.group(1));
    }
    
    //Add Key-Value-Pairs to HashMap of HashMap for instances and theme
    Pattern regexKeyValue = Pattern.compile("\"            # Match \"                                         \n"+
                                            "(.+?)         # Match anything nongreedy, capture in group 1     \n"+
                                            "\":           # Match \":                                        \n"+
                                            "\\s*\"        # Match all whitespaces and \"                     \n"+
                                            "(.+?)         # Match anything nongreedy, capture in group 2:    \n"+
                                            "\"           # Match \"                                          \n", Pattern.COMMENTS);
    
    for (String objectString : instancesStyleMapsObjectsString) {
        HashMap<String,String> map = new HashMap<String,String>();
        Matcher regexMatcherKeyValue = regexKeyValue.matcher(objectString);
        while (regexMatcherKeyValue.find()) {
            map.put(regexMatcherKeyValue.group(1), regexMatcherKeyValue.group(2));
        }
        // Maps without a sid are dropped, since there is no delegate to write them back to.
        String sid = map.get("sid");
        if (sid != null) {
          instancesStyleMapsKeyValue.put(sid, map);
        } else {
          if (T.race("PERSONASCALCULATECOLOR")) {
            T.race("PERSONASCALCULATECOLOR","SID is null!");
          }
        }
        
    }
    
    for (String objectString : themeStyleMapsObjectsString) {
        HashMap<String,String> map = new HashMap<String,String>();
        Matcher regexMatcherKeyValue = regexKeyValue.matcher(objectString);
        while (regexMatcherKeyValue.find()) {
            map.put(regexMatcherKeyValue.group(1), regexMatcherKeyValue.group(2));
        }
        String sid = map.get("sid");
        if (sid != null) {
          themeStyleMapsKeyValue.put(sid, map);
        }
    } 
    
    // Now overwrite existing style map on instancesDelegate
    
    for (Map.Entry<String,HashMap<String,String>> entry: instancesStyleMapsKeyValue.entrySet()) {
      
      // This undoes escapeSpecialJSONCharacters. For example, a\\b becomes a\b again.
      String sid = restoreSpecialJSONCharacters(entry.getKey());
      HashMap<String,String> keyValueMap = entry.getValue();
      
      // The sid is assumed to come from this same map. An unknown sid gives null and a
      // NullPointerException.
      PersonasFlavorBaseI personasDelegate = mPersonasDelegates.get(sid);
      
      HashMap<Integer,Map<Integer,String>> oldStyleMap = personasDelegate.getStyleMap();
      
      transformStyleMapFromKeyValueURAbstraction(oldStyleMap, keyValueMap);
      
    }
    
    for (Map.Entry<String,HashMap<String,String>> entry: themeStyleMapsKeyValue.entrySet()) {
      
      String id = restoreSpecialJSONCharacters(entry.getKey());
      HashMap<String,String> keyValueMap = entry.getValue();
      
      String[] themeIdParts = id.split("/");
      String type = null;
      String subType = null;
      
      // An id without "/" is a theme delegate stored without subtype.
      if (themeIdParts.length <= 1) {
        type = id;
      } else {
        type = themeIdParts[0];
        subType = themeIdParts[1];
      }
      
      PersonasFlavorBase themeDelegate = (PersonasFlavorBase) mPersonasManager.getThemeManager().getThemeDelegate(type, subType);
      
      if (themeDelegate == null) {
        if (T.race("PERSONASCALCULATECOLOR")) {
          T.race("PERSONASCALCULATECOLOR","Themedelegate is null!");
        }
        // Returns instead of continuing, so the remaining themes are skipped.
        return;
      }
      
      HashMap<Integer,Map<Integer,String>> oldStyleMap = themeDelegate.getStyleMap();
      
      transformStyleMapFromKeyValueURAbstraction(oldStyleMap, keyValueMap);
      
    }
  }
  
  
  /**
   * The new property bag is stored in the map before it is returned, so the caller's writes land
   * in the style map.
   */
  private static Map<Integer,String> getOrCreateStyleMapPropertyBagForState(HashMap<Integer,Map<Integer,String>> styleMap, int state) {
    
    Map<Integer,String> propertyBag = styleMap.get(state);
    
    if (propertyBag == null) {
      propertyBag = new HashMap<Integer, String>();
      styleMap.put(state, propertyBag);
    }
    
    return propertyBag;
  }
  
  
  
  /**
   * This writes the values from given map into the current style map.
   * @param oldStyleMap Current style map. Will be modified based on keyValueMap.
   * @param keyValueMap As return from cleaned colout model in UR abstraction layer.
   */
  private void transformStyleMapFromKeyValueURAbstraction(
      HashMap<Integer,Map<Integer,String>> oldStyleMap,
      HashMap<String,String> keyValueMap
      ) {
    
    for (Map.Entry<String, String> entry: keyValueMap.entrySet()) {
      String key = entry.getKey();
      String value = keyValueMap.get(key);
      
      // The identity keys from the result are not colors and must not be written back.
      switch (key) { 
        case "sid": continue;        
        case "type": continue;
      }
      
      int synthState = StyleUtil.getSynth4Property(key);
      int synthProperty = StyleUtil.getSubSynth4Property(key);
      
      // A negative value from either lookup means the key has no Synth mapping, and the key is
      // skipped.
      if (synthState < 0 || synthProperty < 0) {
        if (T.race("PERSONASCALCULATECOLOR")) {
          T.race("PERSONASCALCULATECOLOR","We could not translate key "+key+" to SynthConstants!");
        }
        continue;
      }
      
      Map<Integer, String> propertyBag = getOrCreateStyleMapPropertyBagForState(oldStyleMap, synthState);
      
      // Overwrites any existing value for that state and property with the calculated one.
      propertyBag.put(synthProperty, value);
    }
  }
  
  private String escapeSpecialJSONCharacters (String string) {
    return string.replace("\\", "\\\\");
  }
  
  private String restoreSpecialJSONCharacters (String string) {
    string = string.replace("\\\\", "\\");
    return string;
  }
  
  
  /**
   * This makes a blocking call to the JavaScript engine, so it checks the locking/unlocking and executes a run to the
   * next token. This is need for callbacks in JavaScript and the communication in between such engine.
   */
  private void checkToken() {
    // The token is awaited only while a begin-update is in progress on an attached session;
    // otherwise this returns immediately.
    if (mSession == null || !mSession.isBeginUpdateInProcess() || ((BasicComponentI) mSession).getParentInfo() == null) return;
    try {
       if (T.race("SCRIPT")) {
         T.race("SCRIPT", "...PersonasProxyManager: waiting for token");
       }
       if (mSession instanceof GuiR3SessionI) {
         ((GuiR3SessionI) mSession).waitForUnlock();
       }
       if (T.race("SCRIPT")) {
         T.race("SCRIPT", "...PersonasProxyManager: token is back");
       }
       
       // Runs the scripting events that queued up while the token was held.
       mSession.processScriptingEventQueue();
     } catch (Exception e) {
       T.raceError("GuiScriptWrapper.checkToken() exception occured: " + e);
     }
  }
  
  
  /**
   * Every delegate is expected to be non-null. A delegate with a null style map is skipped by the
   * callee.
   */
  public static void normalizePersonasColorsToWebguiOnDelegates(HashMap<String, PersonasFlavorBaseI> mPersonasDelegates) {
    
    for (Map.Entry<String, PersonasFlavorBaseI> entry: mPersonasDelegates.entrySet()) {
      PersonasFlavorBaseI personasDelegate = entry.getValue();
      HashMap<Integer,Map<Integer,String>> styleMap = personasDelegate.getStyleMap();
      normalizePersonasColorsToWebguiOnStyleMap(styleMap);
    }
  }
  
  public static void normalizePersonasColorsToWebguiOnStyleMap(HashMap<Integer,Map<Integer,String>> styleMap) {
    
    if (styleMap == null) return; 
    
    // State 1 holds the enabled colors that serve as the source for the other states.
    Map<Integer,String> enabledProperties = styleMap.get(1);
    
    if (enabledProperties == null) return;
    
    String backgroundColorString = enabledProperties.get(ColorType.BACKGROUND.getID());
    String fontColorString = enabledProperties.get(ColorType.TEXT_FOREGROUND.getID());
    
    if (backgroundColorString == null &&
        fontColorString == null) return;
    
    
    // Now generate proper states in style map including pasted enabled colorings
    
    // states to add colors (if they dont have!)
    ArrayList<Integer> controlStati = new ArrayList<Integer>();
    // Fills only the states 8, 2048, 2 and 4.
    controlStati.add(8);
    controlStati.add(2048);
    controlStati.add(2);
    controlStati.add(4);
    
    ArrayList<ColorType> backgroundColorTypes = new ArrayList<ColorType>();
    backgroundColorTypes.add(ColorType.BACKGROUND);
    
    ArrayList<ColorType> fontColorTypes = new ArrayList<ColorType>();
    fontColorTypes.add(ColorType.TEXT_FOREGROUND);
    
    for (int controlStatus : controlStati) {
      
      Map<Integer,String> propertyBag = getOrCreateStyleMapPropertyBagForState(styleMap, controlStatus);
      
      if (backgroundColorString != null) {
        
        for (ColorType colorType : backgroundColorTypes) {
          String colorString = propertyBag.get(colorType.getID());
          // Existing colors are kept; only missing ones are filled from the enabled state.
          if (colorString == null) {
            propertyBag.put(colorType.getID(), backgroundColorString);
          }
        }
      }
      
      if (fontColorString != null) {
        
        for (ColorType colorType : fontColorTypes) {
          String colorString = propertyBag.get(colorType.getID());
          if (colorString == null) {
            propertyBag.put(colorType.getID(), fontColorString);
          }
        }
      }
    }
  }

}
