package com.sap.components.controls.abapeditor.find.actions;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.find.FindDialogI;
import com.sap.components.controls.abapeditor.find.FindResultI;
import com.sap.components.controls.abapeditor.find.FindTypeE;
import com.sap.components.controls.abapeditor.find.FinderI;
import com.sap.components.controls.abapeditor.find.ReplacerI;
import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/**
 * Used to replace all occurances of specified string
 * with the replacement string.
 */
public class ReplaceAllAction extends TextAction implements DestructableI {

    private FinderI mFinder;
    private ReplacerI mReplacer;
    private FindDialogI mDialog;
    private EditorPane mPane;

    /**
     * Constructor.
     * @param aAction Name of this action.
     * @param aFinder Finds specified string.
     * @param aReplacer Replaces found string.
     * @param aDialog Find dialog with find/replace texts etc
     * @param aPane Text editor.
     */
    public ReplaceAllAction(String aAction, FinderI aFinder, ReplacerI aReplacer, FindDialogI aDialog, EditorPane aPane) {
        super(aAction);
        mFinder = aFinder;
        mReplacer = aReplacer;
        mDialog = aDialog;
        mPane = aPane;
    }

    /**
     * Executes the action.
     */
    public void actionPerformed(ActionEvent aEvent) {
        if (mFinder == null || mReplacer == null || mDialog == null)
            return;

        // A read-only pane gets no replacements, and no find is run either.
        if (!mPane.isChangeable())
            return;

        // Each pass searches onward from the current position, so the loop stops only when the
        // finder returns null.
        FindResultI result = mFinder.find(FindTypeE.Next, mDialog);

        while (result != null) {
            // The match must be selected before replacing, since the replacer works on the
            // selection.
            mPane.setSelectionStart(result.getOffset());
            mPane.setSelectionEnd(result.getOffset() + result.getLength());
            mReplacer.replace(mDialog);
            // If the replacement text itself matches again, or the finder wraps to earlier text,
            // this loop may not end.
            result = mFinder.find(FindTypeE.Next, mDialog);
        }
    }

    /**
     * Memory cleanup.
     */
    public void destroy() {
        mFinder = null;
        mReplacer = null;
        mDialog = null;
        mPane = null;
    }
}
