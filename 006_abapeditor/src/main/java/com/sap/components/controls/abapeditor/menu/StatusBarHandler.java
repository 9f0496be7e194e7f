/*
 * Builds and refreshes a horizontal status bar showing the scope, the caret line and column, and
 * the report type, plus a settings button that opens the templates dialog when the ABAPEDITOR
 * feature flag is on. The bar is created lazily by getStatusbar or updateStatusBar.
 * createStatusbar only makes the fields, and updateLayout places them between struts as wide as
 * the marker panel, so setMarkerPanel must be called before any layout runs. updateStatusBar
 * refreshes the fields; the scope text is fetched on a background thread and applied on the Swing
 * event thread only if no newer request was made.
 */
package com.sap.components.controls.abapeditor.menu;

import com.sap.components.controls.abapeditor.editor.EditorDebug;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorLanguageE;
import com.sap.components.controls.abapeditor.editor.EditorLanguageI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.EditorParametersI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.template.ui.TemplatesDialog;
import com.sap.components.util.IconUtil;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.util.ExpFeature;
import com.sap.platin.trace.T;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * Responsible for visualisation of the status bar.
 *
 * Updates and shows the status bar.
 *
 * Callback for menuselection (in fact, the TemplatesDialog)
 */
public class StatusBarHandler implements StatusBarHandlerI, StatusBarDependecySetterI {

    /**
     * Gap between the status bar fields.
     */
    private static final int kFieldSeparatorWidth = 10;

    private EditorLanguageI   mLanguage;
    private PositionHandlerI  mPositionHandler;
    private EditorPane        mPane;
    private EditorParametersI mParameters;

    /**
     * Queried from a background thread in updateScopeField, because the call may take long.
     */
    private StatusBarScopeI        mScope;
    private TemplatesDialog        mTemplatesDialog;
    private MouseMotionListener    mMouseMotionListener;
    private MouseListener          mGoToLineMouseListener;
    private JComponent             mMarkerPanel;
    private JComponent             mStatusBar;
    private boolean                mIsStatusBarVisible    = true;
    private StatusBarLabel         mScopeField;
    private StatusBarLabel         mReportTypeField;
    private StatusBarLabel         mLineColumnField;
    private BasicJButton           mMenu;
    /**
     * Counts scope updates. A background result is shown only if its number still equals this
     * field, so a slow, older query cannot overwrite newer text.
     */
    private int                    mScopeRequest;

    /**
     * @param editor To be able to query the info.
     * @param scope Asynchronous long lasting query of the scope.
     * @param mouseMotionListener Listener added to the status bar and its fields.
     * @param goToLineMouseListener Listener for clicks on the line/column field.
     * @param templatesDialog For the menu callback.
     */
    public StatusBarHandler(final EditorI editor,
            final StatusBarScopeI scope,
            final MouseMotionListener mouseMotionListener,
            final MouseListener goToLineMouseListener,
            final TemplatesDialog templatesDialog) {
        mParameters            = editor.getParameters();
        mPositionHandler       = editor.getPositionHandler();
        mPane                  = editor.getPane();
        mLanguage              = editor.getLanguage();
        mScope                 = scope;
        mMouseMotionListener   = mouseMotionListener;
        mGoToLineMouseListener = goToLineMouseListener;
        mTemplatesDialog       = templatesDialog;
    }

    /**
     * Each field and the bar are unhooked from the shared mouse motion listener before being
     * dropped. Later background scope results find mScopeField null and are discarded.
     */
    public void destroy() {
        if (mScopeField != null) {
            mScopeField.removeMouseMotionListener(mMouseMotionListener);
            mScopeField.destroy();
            mScopeField = null;
        }
        if (mReportTypeField != null) {
            mReportTypeField.removeMouseMotionListener(mMouseMotionListener);
            mReportTypeField.destroy();
            mReportTypeField = null;
        }
        if (mLineColumnField != null) {
            mLineColumnField.removeMouseMotionListener(mMouseMotionListener);
            mLineColumnField.destroy();
            mLineColumnField = null;
        }
        if(mStatusBar != null) {
            mStatusBar.removeMouseMotionListener(mMouseMotionListener);
            mStatusBar = null;
        }
        mPositionHandler     = null;
        mScope               = null;
        mMouseMotionListener = null;
    }

    /**
     * The three getters need the fields made by createStatusbar, so they must not be called before
     * the bar exists or after destroy.
     */
    public String getCaretPosition() {
        return mLineColumnField.getText();
    }

    public String getReportType() {
        return mReportTypeField.getText();
    }

    public String getScope() {
        return mScopeField.getText();
    }

    /**
     * Returns the status bar of the ABAP Editor. Creates a new one, if none is
     * available.
     *
     * @return Component The status bar.
     */
    public JComponent getStatusbar() {
        // The bar is built on first use and then reused, so the fields and their listeners are
        // created only once.
        if (mStatusBar == null) {
            mStatusBar = createStatusbar();
        }

        // The layout is rebuilt on every call so that a changed marker panel width is picked up.
        updateLayout(); // Must always be done because dependencies may change.

        return mStatusBar;
    }

    public boolean isStatusBarVisible() {
        return mIsStatusBarVisible;
    }

    /**
     * Need a dependency to the markerPanel to determine the left-most and
     * right-most spacer.
     */
    public void setMarkerPanel(JComponent markerPanel) {
        mMarkerPanel = markerPanel;
    }

    public void setStatusBarVisible(boolean statusBarVisible) {
        mIsStatusBarVisible = statusBarVisible;

        // Before the bar exists, only the flag is stored; updateLayout applies it when the bar is
        // built.
        if (mStatusBar != null) {
            mStatusBar.setVisible(mIsStatusBarVisible);
        }
    }

    public void updateStatusBar() {
        // While the bar is hidden, nothing is created or refreshed, so the field texts can be
        // stale once it is shown again.
        if (!isStatusBarVisible()) return;

        // Only a newly built bar needs layout here; an existing one keeps the layout it already
        // has.
        if (mStatusBar == null){
            mStatusBar = createStatusbar();
            updateLayout(); // Dependencies
        }
        updateScopeField();
        updateReportTypeField();
        updateLineColumnField();
    }

    private JComponent createStatusbar() {
        Box statusBar = Box.createHorizontalBox();

        {
            // Key to identify the status bar
            statusBar.putClientProperty("type", "SapAbapEditorStatusBar");
            statusBar.addMouseMotionListener(mMouseMotionListener);
        }

        mScopeField = new StatusBarLabel(true);
        {
            mScopeField.addMouseMotionListener(mMouseMotionListener);
        }

        mLineColumnField = new StatusBarLabel();
        {
            mLineColumnField.addMouseMotionListener(mMouseMotionListener);
            mLineColumnField.addMouseListener(mGoToLineMouseListener);
        }

        mReportTypeField = new StatusBarLabel();
        {
            mReportTypeField.addMouseMotionListener(mMouseMotionListener);
        }

        mMenu = new BasicJButton(IconUtil.getIcon("SETTGS"));
        {
            // The button exists in every bar, but updateLayout adds it only when the feature flag
            // is on.
            mMenu.addActionListener(e -> mTemplatesDialog.setVisible(true));
        }

        // The fields are added in updateLayout()
        return statusBar;
    }

    /**
     * Rebuild the statusbar. Needs to be called each time the dependencies
     * change.
     */
    private void updateLayout() {
        if(mStatusBar == null) return;

        // Clearing first lets repeated calls rebuild without duplicating children. For example, a
        // marker panel 20 pixels wide gives 20-pixel struts at both ends, with 10-pixel gaps
        // between the fields.
        mStatusBar.removeAll();
        mStatusBar.add(Box.createHorizontalStrut((int) mMarkerPanel.getPreferredSize().getWidth()));
        mStatusBar.add(mScopeField);
        mStatusBar.add(Box.createHorizontalStrut(kFieldSeparatorWidth));
        mStatusBar.add(mLineColumnField);
        mStatusBar.add(Box.createHorizontalStrut(kFieldSeparatorWidth));
        mStatusBar.add(mReportTypeField);
        if (ExpFeature.ABAPEDITOR.booleanValue() == true){
            mStatusBar.add(Box.createHorizontalStrut(kFieldSeparatorWidth));
            mStatusBar.add(mMenu);
        }
        mStatusBar.add(Box.createHorizontalStrut((int) mMarkerPanel.getPreferredSize().getWidth()));
        // Re-applied because a bar built while hidden must start hidden.
        mStatusBar.setVisible(mIsStatusBarVisible);
    }



    private void updateLineColumnField() {

        try {
            StringBuilder resultString = new StringBuilder();

            // Line and column are both derived from the same caret offset and inserted into the
            // localized caret position text.
            resultString.append( mLanguage.getString(
                    EditorLanguageE.StatusBarCaretPosition,
                    Integer.valueOf(mPositionHandler.getLine(mPane.getCaretPosition())   ).toString() ,
                    Integer.valueOf(mPositionHandler.getColumn(mPane.getCaretPosition()))  ).toString() );

            // only show offset in debug mode
            if (EditorDebug.is()) {
                // The raw document offset is appended only in debug mode, after the localized
                // text.
                resultString.append(", offset ").append(mPane.getCaretPosition());
            }

            mLineColumnField.setText( resultString.toString() );
        } catch (BadLocationException e) {
            // If the offset cannot be mapped to a line or column, the error is traced and the
            // field keeps its previous text.
            T.raceError("StatusBarHandler.updateLineColumnField(): " + e.toString());
        }
    }

    private void updateReportTypeField() {
        mReportTypeField.setText( mParameters.getReportType() );
    }

    private void updateScopeField() {
        // The prefix is built on the calling thread; the background thread only appends the scope
        // value.
        final StringBuilder scopeTextString = new StringBuilder();
        scopeTextString.append( mLanguage.getString(EditorLanguageE.StatusBarScope) );
        scopeTextString.append(": ");

        // Clear the tooltip before the text is updated.
        mScopeField.setToolTipText(null);

        // The scope is queried asynchronously.
        final StatusBarScopeI scope = mScope;
        // The scope and field are captured into locals so the thread does not read the instance
        // fields, which destroy may null while the query runs.
        final StatusBarLabel field = mScopeField;
        // Example: two quick updates get requests 1 and 2. If request 1 finishes last, 1 differs
        // from mScopeRequest, which is 2, so its text is dropped.
        final int request = ++mScopeRequest;
        // Each update starts a new thread, so calls to scope.get can overlap.
        Thread th = new Thread("UpdateScope") {
            public void run() {
                scopeTextString.append( scope.get() );
                SwingUtilities.invokeLater(() -> {
                    // Runs on the event thread and checks against the current field and counter,
                    // so results for a destroyed or rebuilt field, or from outdated requests, are
                    // ignored.
                    if (field == mScopeField && request == mScopeRequest) {
                        field.setText( scopeTextString.toString() );
                    }
                });
            }
        };
        th.start();

    }
}
