/*
 * Shows the status bar's details in a modal information dialog. It first refreshes the status bar
 * handler, then stacks the handler's scope, report type and caret position texts as three labels
 * in a vertical box and shows them under a localized title.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorLanguageE;
import com.sap.components.controls.abapeditor.editor.EditorLanguageI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.menu.StatusBarHandlerI;
import com.sap.platin.base.awt.swing.BoxUtil;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ActionExecutorStatusBarInfo implements ActionExecutorI {

    private String mTitle;
    private StatusBarHandlerI mStatusBarHandler;
    private EditorLanguageI mLanguage;

    public ActionExecutorStatusBarInfo(StatusBarHandlerI statusBarHandler, EditorLanguageI language) {
        mStatusBarHandler = statusBarHandler;
        mLanguage = language;
    }

    /**
     * Looks the title up in the language strings on first use and caches it in mTitle for later
     * dialogs.
     */
    private String getTitle() {
        if (mTitle == null) {
            mTitle = mLanguage.getString(EditorLanguageE.StatusBarPopUpTitle);
        }
        return mTitle;
    }

    @Override
    public void execute(EditorPane pane) {
        // update the status bar
        mStatusBarHandler.updateStatusBar();

        Box box = BoxUtil.createVerticalBox();
        JLabel label = new JLabel();
        label.setText(mStatusBarHandler.getScope());
        // Each label is made focusable so keyboard focus can move through the dialog's lines.
        label.setFocusable(true);
        box.add(label);
        label = new JLabel();
        label.setText(mStatusBarHandler.getReportType());
        label.setFocusable(true);
        box.add(label);
        label = new JLabel();
        label.setText(mStatusBarHandler.getCaretPosition());
        label.setFocusable(true);
        box.add(label);

        // Blocks until the user closes the dialog; the window that holds the pane is used as the
        // parent.
        JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(pane), box, getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }
}
