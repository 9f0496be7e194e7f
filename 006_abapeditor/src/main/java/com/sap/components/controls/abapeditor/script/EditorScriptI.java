package com.sap.components.controls.abapeditor.script;

import com.sap.components.controls.abapeditor.pane.DestructableI;

/**
 * Interface of an editor script. Makes some useful functions like auto-indent
 * enable/disable and copy to clipboard available to control the source editor.
 */
public interface EditorScriptI extends DestructableI {

    /**
     * Performs the copy action to copy to the clipboard.
     */
    void copyToClipboard();


    /**
     * Duplicates the current selected line in the text pane.
     */
    void duplicateLine();


    /**
     * Returns true if auto-indent is enabled.
     */
    boolean isAutoIndentEnabled();


    /**
     * Enable/Disable auto-indent.
     *
     * @param is - true enables it and false disables it
     */
    void setAutoIndent(boolean is);
}
