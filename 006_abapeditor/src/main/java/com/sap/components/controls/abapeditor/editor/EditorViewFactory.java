package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.codeblock.CodeBlockFolding;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * View factory of the editor that creates paragraph views with unlimited layout width.
 * The lines of folded code blocks get no height and are not painted.
 */
public class EditorViewFactory
    implements ViewFactory
{
    private CodeBlockFolding mFolding;

    /**
     * Makes it possible to have the highlight traverse the whole width of the line,
     * to the right of the text. This view overrides the layout() method and always
     * lays out with the maximum width.
     */
    private class EditorParagraphView
        extends ParagraphView
    {

        /**
         * Paragraph view that ignores the width offered by its parent.
         */
        public EditorParagraphView(Element elem) {
            super(elem);
        }

        /**
         * Laying out at Short.MAX_VALUE width means lines never wrap and the paragraph spans the
         * full width, so a line highlight reaches past the end of the text.
         */
        public void layout(int width, int height) {
            super.layout(Short.MAX_VALUE, height);
        }

        /**
         * Reporting the preferred span as the minimum keeps the parent from shrinking the
         * paragraph below its unwrapped size.
         */
        public float getMinimumSpan(int axis) {
            return getPreferredSpan(axis);
        }

        public float getPreferredSpan(int axis) {
            return isFolded(axis) ? 0 : super.getPreferredSpan(axis);
        }

        public float getMaximumSpan(int axis) {
            return isFolded(axis) ? 0 : super.getMaximumSpan(axis);
        }

        public void paint(Graphics g, Shape allocation) {
            if (!isFolded(Y_AXIS)) {
                super.paint(g, allocation);
            }
        }

        private boolean isFolded(int axis) {
            return axis == Y_AXIS && mFolding.isHidden(getStartOffset());
        }
    }

    /**
     * Constructor.
     */
    public EditorViewFactory(CodeBlockFolding folding) {
        super();
        mFolding = folding;
    }

    /**
     * Override the creation of the View in order to have our own (overriden)
     * ParagraphView add infinite width to its layout.
     * @param element - The Element to create a View for
     * @return View - The corresponding view
     */
    public View create(Element element) {
        // An element without a name, or with an unknown name, falls through to a plain LabelView.
        String kind = element.getName();
        if (kind != null) {
            if (kind.equals(AbstractDocument.ContentElementName)) {
                return new LabelView(element);
            }
            else if (kind.equals(AbstractDocument.ParagraphElementName)) {
                // Only paragraphs get the custom view; every other element kind uses the standard
                // Swing view.
                return new EditorParagraphView(element);
            }
            else if (kind.equals(AbstractDocument.SectionElementName)) {
                return new BoxView(element, View.Y_AXIS);
            }
            else if (kind.equals(StyleConstants.ComponentElementName)) {
                return new ComponentView(element);
            }
            else if (kind.equals(StyleConstants.IconElementName)) {
                return new IconView(element);
            }
        }

        // default 
        return new LabelView(element);
    }
    
}
