/*
 * Lets an object hold its script wrapper, so that wrap can reuse it, and name its wrapper class.
 */
package com.sap.guiservices.scripting.base;

public interface PersonasScriptWrapperUserI {

    void setPersonasScriptWrapper(PersonasScriptWrapper wrapper);

    void removePersonasScriptWrapper();

    PersonasScriptWrapper getPersonasScriptWrapper();

    String getScriptingClassName();
}
