/*
 * Paints full-width line backgrounds in the editor pane: first protected lines, then the caret
 * line, then breakpoint lines, each drawn after the default highlights. The styles come from the
 * style manager and are fetched again whenever the look and feel changes. That happens through a
 * listener registered with the application in the constructor and removed in destroy. A breakpoint
 * line that holds the caret is skipped, so the caret-line colour stays visible there.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.markers.IsBreakpointLineI;
import com.sap.components.controls.abapeditor.markers.MarkerI;
import com.sap.components.controls.abapeditor.markers.MarkersGetterI;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.protectedlines.ProtectedLineI;
import com.sap.components.controls.abapeditor.protectedlines.ProtectedLinesI;
import com.sap.components.controls.abapeditor.style.StyleE;
import com.sap.components.controls.abapeditor.style.StyleManagerI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class EditorHighlighter extends DefaultHighlighter implements GuiLookAndFeelListenerI, DestructableI {

    private EditorPane mPane;

    private MarkersGetterI mMarkers;
    private PositionHandlerI mPositionHandler;
    private ProtectedLinesI mProtectedLines;
    private StyleManagerI mStyleManager;
    private IsBreakpointLineI mIsBreakpointLine;

    /**
     * Cached styles; only their background colours are used.
     */
    private Style mBreakpointLineStyle;
    private Style mCurrentLineStyle;
    private Style mProtectedLinesStyle;

    public EditorHighlighter(EditorI editor, MarkersGetterI markers,
            ProtectedLinesI protectedLines, IsBreakpointLineI isBreakpointLine) {
        // This registration lasts until destroy, the only place where it is removed.
        GuiApplication.currentApplication().addLookAndFeelListener(this);

        mIsBreakpointLine = isBreakpointLine;
        mPane = editor.getPane();
        mStyleManager = editor.getStyleManager();
        mMarkers = markers;
        mPositionHandler = editor.getPositionHandler();
        mProtectedLines = protectedLines;

        updateStyles();
    }

    @Override
    public void destroy() {
        GuiApplication.currentApplication().removeLookAndFeelListener(this);
    }

    public void lookAndFeelChanged(int type) {
        updateStyles();
    }

    @Override
    public void paint(Graphics g) {
        // Later fills paint over earlier ones. A breakpoint line therefore covers a protected-line
        // colour, and on the caret line the caret colour covers the protected colour.
        super.paint(g);
        paintProtectedLine(g);
        paintCurrentLine(g);
        paintBreakpointLine(g);
    }

    private void paintBreakpointLine(Graphics g) {
        for (final MarkerI marker : mMarkers.get()) {
            // Only markers whose ids identify a breakpoint are painted.
            if (!mIsBreakpointLine.is(marker.getIds())) {
                continue;
            }

            final int line = marker.getLine();
            try {
                // The marker's line is compared with the caret's line number from the position
                // handler.
                if (mPositionHandler.getLine(mPane.getCaretPosition()) == line) {
                    // skipping paint on caret position
                    continue;
                }
                paintLineBackground(g, line, StyleConstants.getBackground(mBreakpointLineStyle));
            } catch (BadLocationException e) {
                T.raceError("EditorHighlighter.paintBreakpointLine(): ", e);
            }
        }
    }

    private void paintCurrentLine(Graphics g) {
        try {
            // The top comes from the caret's rectangle and the height from a second rectangle
            // derived from the root view; if either rectangle is missing, nothing is painted.
            final Rectangle2D caretRectangle = mPane.modelToView2D(mPane.getCaretPosition());
            final Rectangle2D lineRectangle = mPane.modelToView2D(mPane.getUI().getRootView(mPane)
                    .getView(mPane.getCaretPosition()).getStartOffset());

            if (caretRectangle == null || caretRectangle.getBounds() == null
                    || lineRectangle == null || lineRectangle.getBounds() == null) {
                return;
            }

            g.setColor(StyleConstants.getBackground(mCurrentLineStyle));
            // The band starts at x 0 and spans the whole pane width, whatever the length of the
            // line.
            g.fillRect(0, caretRectangle.getBounds().y,
                    mPane.getWidth(), lineRectangle.getBounds().height);

        } catch (BadLocationException e) {
            T.raceError("EditorHighlighter.paintCaretLine(): ", e);
        }
    }

    /**
     * Shared by protected-line and breakpoint painting. The line is turned into its start offset,
     * and a BadLocationException goes up to the caller, which handles it for that line alone.
     */
    private void paintLineBackground(Graphics g, int line, Color color) throws BadLocationException {
        final int startOffset = mPositionHandler.getOffsetStartFromLine(line);
        final Rectangle2D startOfLineRectangle = mPane.modelToView2D(startOffset);
        final Rectangle2D lineRectangle = mPane.modelToView2D(mPane.getUI().getRootView(mPane)
                .getView(startOffset).getStartOffset());

        if (startOfLineRectangle == null || startOfLineRectangle.getBounds() == null
                || lineRectangle == null || lineRectangle.getBounds() == null) {
            return;
        }

        g.setColor(color);
        g.fillRect(0, startOfLineRectangle.getBounds().y,
                mPane.getWidth(), lineRectangle.getBounds().height);

    }

    private void paintProtectedLine(Graphics g) {
        // Returns at once when there is no protected-line source, or when it gives a null or empty
        // list.
        if (mProtectedLines == null || mProtectedLines.get() == null
                || mProtectedLines.get().isEmpty()) {
            return;
        }

        for (ProtectedLineI protectedLine : mProtectedLines.get()) {
            final int line = protectedLine.getLine();

            try {

                paintLineBackground(g, line, StyleConstants.getBackground(mProtectedLinesStyle));
            } catch (BadLocationException e) {
                T.raceError("EditorHighlighter.paintProtectedLine(): ", e);
            }
        }
    }

    /**
     * Runs in the constructor and on every look-and-feel change. The paint methods read these
     * fields directly, so they are set before any paint can happen.
     */
    private void updateStyles() {

        mBreakpointLineStyle = mStyleManager.getStyle(StyleE.BreakpointLine);
        mCurrentLineStyle = mStyleManager.getStyle(StyleE.CurrentLine);
        mProtectedLinesStyle = mStyleManager.getStyle(StyleE.ReadOnly);
    }
}
