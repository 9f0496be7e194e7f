/*
 * Supplies the key stroke that EditorAction returns from getShortcut.
 */
package com.sap.components.controls.abapeditor.actions;

import javax.swing.KeyStroke;

public interface ActionShortcutI
{
    KeyStroke get();
}
