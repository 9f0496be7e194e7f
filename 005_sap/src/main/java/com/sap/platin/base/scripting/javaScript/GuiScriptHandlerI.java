package com.sap.platin.base.scripting.javaScript;

/**
 * Interface for handling script related actions.
 */
public abstract interface GuiScriptHandlerI {
    /**
     * Describes the component that runs a script from a spec string.
     */
    static final public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/javaScript/GuiScriptHandlerI.java#1 $";
    
    /** 
     * Processes the given script spec and runs the script.
     * @param fileOrUrlOrId The spec string of the script.
     */
    public String processScript(String fileOrUrlOrId);

}
