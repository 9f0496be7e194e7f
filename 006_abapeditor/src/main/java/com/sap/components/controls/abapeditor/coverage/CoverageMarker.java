/*
 * Applies the loaded coverage marks to the pane's document as character styles, and defers the
 * work to the Swing event thread. The mark list is pulled from the getter each time the task runs,
 * so marks loaded after mark() was called are still picked up.
 */
package com.sap.components.controls.abapeditor.coverage;

import com.sap.components.controls.abapeditor.style.StyleE;

import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;

public class CoverageMarker implements CoverageMarkerI {

    private JEditorPane mPane;
    private CoverageMarksGetterI mCoverageMarksGetter;

    public CoverageMarker(JEditorPane pane, CoverageMarksGetterI coverageMarksGetter) {
        mPane = pane;
        mCoverageMarksGetter = coverageMarksGetter;
    }

    @Override
    public void mark() {
        // invokeLater only queues the task, so mark() returns before any style is applied.
        SwingUtilities.invokeLater(()->{

            if (mCoverageMarksGetter == null || mCoverageMarksGetter.get() == null) {
                return;
            }

            List<CoverageMarkI> marks = mCoverageMarksGetter.get();
            // The pane's document must be a DefaultStyledDocument for this cast.
            DefaultStyledDocument document = (DefaultStyledDocument) mPane.getDocument();
            for (CoverageMarkI mark : marks) {
                // Only CoverageFail and CoverageSuccess marks are painted; a mark with any other
                // style is skipped.
                if (!(mark.getStyle().equals(StyleE.CoverageFail))
                        && !(mark.getStyle().equals(StyleE.CoverageSuccess))) {
                    continue;
                }
                Style style = document.getStyle(mark.getStyle().toString());
                // Passing false merges the style into the range's existing attributes instead of
                // replacing them.
                document.setCharacterAttributes(mark.getOffset(), mark.getLength(), style, false);
            }
        });
    }
}
