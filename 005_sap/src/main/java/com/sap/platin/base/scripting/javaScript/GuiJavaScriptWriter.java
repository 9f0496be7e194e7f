/*
 * Turns recorded GUI events into JavaScript source text and passes it line by line to a script
 * window. recordDOSeString writes a prologue that binds the global application, connection and
 * session objects, and processEventListHeader writes a comment block for each event. processEvent
 * renders each GuiScriptEntry through processScriptEntry. That method finds the target expression
 * with locateComponent, writes collection variables with preProcessParams and formats the
 * arguments with processParams. Both parameter passes number the collection temporaries
 * SAP_COLLECTION_n from 0 in the order they enumerate, so the names in the argument list match the
 * variables created before it.
 */
package com.sap.platin.base.scripting.javaScript;

import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.scripting.GuiScriptFrameWindowI;
import com.sap.platin.base.scripting.GuiScriptVariant;
import com.sap.platin.base.scripting.GuiScriptWriterI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.trace.T;

import java.util.Enumeration;
import java.util.Vector;

public class GuiJavaScriptWriter implements GuiScriptWriterI {
    /** OMS version identifier */
    static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/javaScript/GuiJavaScriptWriter.java#2 $";
    private static String NEWLINE = "\n";
    
    /**
     * Receives all generated output; when it is null, both writeln methods discard everything.
     */
    private GuiScriptWindow mScriptWindow;

    public GuiJavaScriptWriter(Object scriptWindow) {
        // A non-null argument of another type throws ClassCastException here, while null passes
        // the cast and leaves the writer silent.
        this.mScriptWindow = (GuiScriptWindow) scriptWindow;
    }
    
    /**
     * Make a string well-formed by JavaScript rules. It escapes backslashes and
     * double-quotes and turns line breaks into "\n" escapes.
     * CAVEAT: This function expects clients to escape their final output correctly. In this
     * case, they are enclosing the String inside double-quotes.
     */
    private static String jsQuote(String text) {
        // The length is only an initial capacity; escapes make the buffer grow beyond it.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            switch(c){
	            case '\\':
	            	buf.append("\\\\");
	                break;
	            case '\"':
	            	buf.append("\\\"");
	                break;
	            // A lone CR and a CRLF pair each become one \n escape, so "a\r\nb" and "a\rb" both
	            // come out as a\nb.
	            case '\r': //carrage return
	            	buf.append("\\n");
	              // coalesce \r\n to \n
	            	if ((i + 1 < text.length()) && (text.charAt(i+1) == '\n'))
	            		++i;
	                break;
	            case '\n': //line feed
	            	buf.append("\\n");
	            	break;
        	    default:
                    buf.append(c);
            }
        }
        return new String(buf);
    }
    

    /**
     * Each guard reuses a global that the host already defines; otherwise the script takes the
     * first connection and the first session through children(0). The event hookup at the end runs
     * only when a WScript object exists.
     */
    public void recordDOSeString()
    {
      String scriptLine = "// ---------------------------------------------------------------------------\n";
      scriptLine += "// Initialization of global objects" + NEWLINE;
      scriptLine += "// ---------------------------------------------------------------------------\n\n";
      scriptLine += "if (typeof(application) == \"undefined\")" + NEWLINE;
      scriptLine += "{" + NEWLINE;
      scriptLine += "   sapgui = GetObject(\"SAPGUI\");" + NEWLINE;
      scriptLine += "   application = sapgui.GetScriptingEngine;" + NEWLINE;
      scriptLine += "}" + NEWLINE;
      scriptLine += "if (typeof(connection) == \"undefined\")" + NEWLINE;
      scriptLine += "{" + NEWLINE;
      scriptLine += "   connection = application.children(0);" + NEWLINE;
      scriptLine += "}" + NEWLINE;
      scriptLine += "if (typeof(session) == \"undefined\")" + NEWLINE;
      scriptLine += "{" + NEWLINE;
      scriptLine += "   session = connection.children(0);" + NEWLINE;
      scriptLine += "}" + NEWLINE;
      scriptLine += "if (typeof(WScript) != \"undefined\")" + NEWLINE;
      scriptLine += "{" + NEWLINE;
      scriptLine += "   WScript.connectObject(session, \"on\");" + NEWLINE;
      scriptLine += "   WScript.connectObject(application, \"on\");" + NEWLINE;
      scriptLine += "}";
      
      writeln(scriptLine);
    }
    
    /**
     * Only modusId, programName, dynproName and windowTitle appear in the header; the title is
     * placed between double quotes inside a // comment line.
     */
    public void processEventListHeader(int modusId, String transaction, String programName, String dynproName, String windowTitle) {
        // write script code header
        String scriptLine =  NEWLINE + "// ---------------------------------------------------------------------------\n";
        scriptLine += "// modus " + modusId + "\n";
        scriptLine += "// event dynpro " + programName + "." + dynproName + "\n";
        scriptLine += "// event title \"" + windowTitle + "\"\n";
        writeln(scriptLine);
    }

    public void processEvent(BasicComponentI source, GuiSessionI session, GuiScriptFrameWindowI window, Vector<GuiScriptEntry> scriptEntries)
    {
        String scriptLine = null;
        
        for (int i = 0; i < scriptEntries.size(); i++)
        {
            GuiScriptEntry entry = scriptEntries.elementAt(i);

            // Each entry becomes one output line, which may include collection set-up lines from
            // preProcessParams ahead of the call.
            scriptLine = processScriptEntry(source, entry, session, window);
            
            if (scriptLine != null)
            {
                // comment entries get no trailing semicolon
                if (entry.getEntryType() != 0)
                {
                    // Method calls, property sets and property gets are terminated with a
                    // semicolon.
                    scriptLine += ";";
                }
                writeln(scriptLine);
            }
        }
    }

    public void processEventListTrailer() {
        // nothing to do
    }
    
    /**
     * Builds the script expression addressing the given component, depending on the
     * configured script recording mode.
     */
    private String locateComponent(BasicComponentI source, GuiSessionI session, GuiScriptFrameWindowI window){
        // Only a top-level application with no session or window context is addressed by the bare
        // global name.
        if (source instanceof GuiApplication && session == null && window == null)
      	  return "application";
        
    	// Mode 1 always yields absolute application.findById paths. Mode 2 allows only
    	// session-relative paths, while mode 0 also allows window- and userarea-relative ones. Any
    	// other value fails every relative test below and falls through to the absolute default.
    	int mode = GuiConfiguration.getIntValue("scriptRecording");

    	if((session == null && window == null) || mode == 1)
    		return "application.findById(\"" + jsQuote(source.getId()) + "\")";
    	
    	// At this point window can still be null when only session was given; userArea is then
    	// null too.
    	BasicContainerI userArea = (window != null) ? window.getUserArea() : null;
    	
    	// Identity checks come before the containment checks, and the user area is tested before
    	// the window. A component inside the user area is therefore addressed relative to it
    	// rather than to the window.
    	if((mode == 0) && (source.equals(window)))
  		  return "window";
    		
    	if((mode == 0 || mode == 2)
    			&& (source.equals(session)))
    		return "session";
    		
    	if((mode == 0) && (source.equals(userArea)))
  		  return "userarea";
    	
    	// When userArea is null, no ancestor equals it, so this test fails and the null userArea
    	// is never dereferenced.
    	if((mode == 0) && (isChildOf(source, userArea)))
  		  return "userarea.findById(\"" + removePrefix(jsQuote(source.getId()), jsQuote(userArea.getId()) + "/") + "\")";
    	
    	if(window instanceof BasicContainerI){
    		BasicContainerI windowContainer = (BasicContainerI) window;
    		if((mode == 0) 
    				&& (isChildOf(source, windowContainer)))
    			return "window.findById(\"" + removePrefix(jsQuote(source.getId()), jsQuote(windowContainer.getId()) + "/") + "\")";
    	}
    	
    	if(session instanceof BasicContainerI){
    		BasicContainerI sessionContainer = (BasicContainerI) session;
    		if((mode == 0 || mode == 2)
    				&& (isChildOf(source, sessionContainer)))
    			return "session.findById(\"" + removePrefix(jsQuote(source.getId()), jsQuote(sessionContainer.getId()) + "/") + "\")";
    	}
    		
    	// default
		return "application.findById(\"" + jsQuote(source.getId()) + "\")";
    }
    
    private static boolean isChildOf(BasicComponentI component, BasicContainerI ancestor){
        // The walk starts at the direct parent, so a component never counts as its own child;
        // matching uses equals on each ancestor up to the root.
        for(BasicContainerI container = component.getParentContainer() ; container != null ; container = container.getParentContainer()){
        	if(container.equals(ancestor))
        		return true;
        }
        return false;
    }
    
    private static String removePrefix(String value, String prefix){
    	// If the id does not start with the container id plus "/", the full id is kept unchanged.
    	if(!value.startsWith(prefix))
    		return value;
    	return value.substring(prefix.length());
    }
    

    private String processScriptEntry(BasicComponentI source,
            GuiScriptEntry entry,
            GuiSessionI session,
            GuiScriptFrameWindowI window) {
        String locator = "";
        
        // An object attached to the entry overrides the event source.
        if(entry.getEntryObject() != null)
            source = entry.getEntryObject(); 
        // A null source, as passed for chained entries, leaves the locator empty, so a chained
        // call renders as ".name(...)" appended to the previous expression.
        if(source !=null)
	        locator = locateComponent(source, session, window);

        Enumeration<GuiScriptVariant> params = entry.getParams();
        // Collection variables are emitted first so that they exist before the call that uses
        // them.
        String scriptLine = preProcessParams(params, source, session, window);

        scriptLine += locator + "." + entry.getEntryName();
        
        // Re-fetched because preProcessParams has read the first enumeration to its end.
        params = entry.getParams();

        switch (entry.getEntryType()) {
            case 0 : // comment
                // A comment discards the collection prefix and the locator built above.
                scriptLine = "// " + entry.getEntryName();
                if (params != null) {
                    T.raceError("GuiJavaScriptWriter.processScriptEntry() no parameters for comments allowed.");
                }
                if (entry.getNextEntry() != null) {
                    T.raceError("GuiJavaScriptWriter.processScriptEntry() no next entry for comments allowed.");
                }
                break;
            case 1 : // method call
                // For example, entry press with no parameters on
                // session.findById("wnd[0]/tbar[0]/btn[0]") gives
                // session.findById("wnd[0]/tbar[0]/btn[0]").press(), and processEvent then appends
                // the semicolon.
                scriptLine += "(";
                if (params != null) {
                    scriptLine += processParams(params, source, session, window);
                }
                scriptLine += ")";
                if (entry.getNextEntry() != null) {
                    // The chained entry is rendered with a null source and appended directly,
                    // producing a call chain such as a.b().c().
                    scriptLine += processScriptEntry(null, entry.getNextEntry(), session, window);
                }
                break;
            case 2 : // set property
                scriptLine += " = ";
                // Exactly one value is required; for a string parameter abc the line ends in .text
                // = "abc".
                if (params != null && entry.getParamsLength() == 1) {
                    scriptLine += processParams(params, source, session, window);
                } else {
                    T.raceError("GuiJavaScriptWriter.processScriptEntry() wrong number of parameters for set property: " + entry.getParamsLength());
                }
                if (entry.getNextEntry() != null) {
                    T.raceError("GuiJavaScriptWriter.processScriptEntry() no next entry for set property allowed.");
                }
                break;
            // A get renders only locator.name, optionally followed by a chained entry.
            case 3 : // get property
                if (params != null) {
                    T.raceError("GuiJavaScriptWriter.processScriptEntry() no parameters for get property allowed.");
                }
                if (entry.getNextEntry() != null) {
                    scriptLine += processScriptEntry(null, entry.getNextEntry(), session, window);
                }
                break;
            default :
                T.raceError("Script recording error: unknown ScriptEntry type occured.");
                break;
        }
        return scriptLine;
    }
    /**
     * Only collection parameters produce output here. Each one becomes a variable created through
     * window.findById("/app").createGuiCollection(), followed by one add call per element, with
     * each element escaped as a string.
     */
    private String preProcessParams(Enumeration<GuiScriptVariant> params, BasicComponentI source, GuiSessionI session, GuiScriptFrameWindowI window) {
        String paramString = "";
        int numCollectionParams = 0;
        
        if (params == null) {
            return paramString;
        }
        while (params.hasMoreElements()) {
            GuiScriptVariant variant = params.nextElement();
            // collection parameters are created as script variables before the call
            if(variant.getType() == GuiScriptVariant.kGuiCollection){
                // The counter restarts at 0 on each call, which matches the names processParams
                // writes into the argument list.
                String colName = "SAP_COLLECTION_" + numCollectionParams;
                paramString += colName + " = window.findById(\"/app\").createGuiCollection();\n";
                GuiCollectionI col = (GuiCollectionI)variant.getVariant().getObject();
                for(int i=0 ; i<col.getLength() ; i++){
                    paramString += colName + ".add(\"" + jsQuote(col.elementAt(i).toString()) + "\");\n";
                }
                numCollectionParams++;
            }
        }
        return paramString;
    }
    
    private String processParams(Enumeration<GuiScriptVariant> params, BasicComponentI source, GuiSessionI session, GuiScriptFrameWindowI window) {
        String paramString = "";
        
        int numCollectionParams = 0;
        
        if (params == null) {
            return paramString;
        }
        // loop over params
        while (params.hasMoreElements()) {
            GuiScriptVariant variant = params.nextElement();

            // if parameter is a String we quote it
            if (variant.getType() == GuiScriptVariant.kString) {
                paramString += "\"";
            }
                
            // A parameter that is itself a script entry is rendered recursively with the same
            // source and inserted as the argument.
            if (variant.getScriptEntry() != null) {
                // nested method call, delegate
                paramString += processScriptEntry(source, variant.getScriptEntry(), session, window);
            }
            else{
                if(variant.getType() == GuiScriptVariant.kGuiCollection){
                    String tmpParamName = "SAP_COLLECTION_" + numCollectionParams;
                    paramString += tmpParamName;
                    numCollectionParams++;
                }
                else{
                    // Non-collection values are written through toString() and then escaped.
                    paramString += jsQuote(variant.getVariant().getObject().toString());
                }
            }
            
            // if parameter is a String we quote it
            if (variant.getType() == GuiScriptVariant.kString) {
                paramString += "\"";
            }
            
            // if parameter are not the last one we write ","
            if (params.hasMoreElements()) {
              paramString += ",";
            }
        }
        return paramString;
    }
    
    private void writeln(String output){
    	if(mScriptWindow != null)
    		mScriptWindow.writeln(output);
    }
    
    /**
     * Writes an empty line, discarded when no script window is set.
     */
    private void writeln(){
    	if(mScriptWindow != null)
    		mScriptWindow.writeln("");
    }
}
