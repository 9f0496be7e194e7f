/*
 * Chooses an ActionE constant's macOS or default key stroke from the os.name property.
 */
package com.sap.components.controls.abapeditor.actions;

import javax.swing.KeyStroke;

public class ActionShortcut implements ActionShortcutI
{
    private ActionE mAction;

    public ActionShortcut(ActionE action) {
        mAction = action;
    }

    @Override
    public KeyStroke get() {
        // Checked on every call; for example, "Mac OS X" lowercases to a string containing "mac".
        if (System.getProperty("os.name").toLowerCase().contains("mac")) {
            return mAction.shortcutMacOs;
        }
        return mAction.shortcutDefault;
    }
}
