package com.sap.platin.r3.plaf.basic;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.TextAction;

/**
 * SAPDefaultEditorKit - default editor kit whose select-word action does nothing.
 */
public class SAPDefaultEditorKit extends DefaultEditorKit {
    /**
     * The action array is built once and shared by all instances of the kit.
     */
    private static Action [] mDefaultActions;

    public Action[] getActions() {
        if (mDefaultActions == null) {
            mDefaultActions = createDefaultActions();
        }
        return mDefaultActions;
    }

    /**
     * The superclass actions are copied and only the entry named "select-word" is swapped out, so
     * every other binding behaves as usual.
     */
    private Action [] createDefaultActions() {
        Action actions[] = super.getActions();

        for (int i=0; i<actions.length; i++) {
          if (actions[i].getValue("Name").equals("select-word"))
            actions[i] = new SAPSelectWordAction();
          }

        return actions;
    }

    /**
     * Keeps the "select-word" name so key and mouse bindings that look it up by name resolve to
     * this do-nothing action.
     */
    static class SAPSelectWordAction extends TextAction {
        // --------------- constructors ---------------
        /**
         * Creates this object with the appropriate identifier.
         */
        public SAPSelectWordAction() {
            super("select-word");
        }

        // --------------- Action methods ---------------
        /**
         * The operation to perform.  This is invoked when
         * the action occurred.
         *
         * @param e         the action event
         */
        public void actionPerformed(ActionEvent e) {
            // we don't want to do select word ...
        }
    }
}
