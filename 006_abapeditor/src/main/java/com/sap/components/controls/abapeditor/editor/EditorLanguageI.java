/*
 * Looks up an editor text by entry, optionally formatted with arguments.
 */
package com.sap.components.controls.abapeditor.editor;

public interface EditorLanguageI
{
    public String getString(EditorLanguageE pLanguageE);
    public String getString(EditorLanguageE pLanguageE, Object... pArguments);
}
