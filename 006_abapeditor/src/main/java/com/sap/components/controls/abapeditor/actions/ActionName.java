/*
 * Exposes an ActionE constant's actionName through ActionNameI; EditorAction hands it to
 * TextAction.
 */
package com.sap.components.controls.abapeditor.actions;

public class ActionName implements ActionNameI
{
    private ActionE mAction;

    public ActionName(ActionE action) {
        mAction = action;
    }

    @Override
    public String get() {
        return mAction.actionName;
    }
}
