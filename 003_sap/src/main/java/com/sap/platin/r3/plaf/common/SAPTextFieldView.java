package com.sap.platin.r3.plaf.common;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.FieldView;

/**
 * View of the text of an SAP text field. The UI passes it the visible editor rectangle, which
 * leaves out the area of a field icon, and whether the field has the focus: while the field
 * does not have the focus, the text is painted only inside the editor rectangle.
 */
public class SAPTextFieldView extends FieldView {

    /** Whether the field has the focus. */
    private boolean mFocused;

    /** The visible editor rectangle of the field, or null if not known yet. */
    private Rectangle mEditorRect;

    public SAPTextFieldView(Element elem) {
        super(elem);
    }

    public void setFocused(boolean focused) {
        mFocused = focused;
    }

    public void setEditorRect(Rectangle editorRect) {
        // A copy is stored so later changes to the caller's rectangle do not move the clip.
        mEditorRect = (editorRect != null) ? new Rectangle(editorRect) : null;
    }

    @Override
    public void paint(Graphics g, Shape a) {
        // A focused field is painted unclipped, so its text may run over the icon area while it is
        // edited.
        if (!mFocused && mEditorRect != null) {
            // Clipping a copy leaves the caller's Graphics clip untouched; dispose in finally
            // releases the copy even if painting throws.
            Graphics clipped = g.create();
            try {
                clipped.clipRect(mEditorRect.x, mEditorRect.y, mEditorRect.width, mEditorRect.height);
                super.paint(clipped, a);
            } finally {
                clipped.dispose();
            }
        } else {
            super.paint(g, a);
        }
    }
}
