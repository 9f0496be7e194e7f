package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Use this class for editing UGLabels in swing. The editor is added to the given component or, if
 * none is given, to the label's component.
 */
public class UGCLabelEditor implements KeyListener {

    private JComponent comp_ = null;

    private UGLabel label_ = null;

    private Listener listener_ = null;

    private boolean insertCRLF_ = false;

    // the component that was finally added to its parent component
    private JComponent cTextArea_ = null;

    private JTextArea textArea_ = null;

    private boolean hasChanged_ = false;

    /**
     * Set once editing has ended, so removeEdi and the focus listener never remove the editor or
     * notify the listener twice.
     */
    boolean editEnded_ = false;

    public UGCLabelEditor(JComponent comp, double zoomLevel, UGLabel label, Listener listener,
            boolean endEditOnFocusLost) {
        // maxLines -1 means no line limit, so no MaxLinesDocument is installed.
        this(comp, zoomLevel, label, null, listener, -1, endEditOnFocusLost);
    }

    public UGCLabelEditor(JComponent comp, double zoomLevel, UGLabel label, UGLabel layout,
            Listener listener, boolean endEditOnFocusLost) {
        this(comp, zoomLevel, label, layout, listener, -1, endEditOnFocusLost);
    }

    /**
     * create the swing editor component. <br>
     * If endEditOnFocusLost, the editor is disposed when focus is lost. <br>
     * Return stores the text into the label and ends editing (when editing multiple lines, only
     * with the caret at the end of the text); escape ends editing without storing the text.
     * 
     * @param label
     *            the label that shall be edited
     * @param layout
     *            use this label for editor font and any other parameters that are not contained in
     *            'label'; if null, use 'label' for these params
     */
    private UGCLabelEditor(JComponent comp, double zoomLevel, UGLabel label, UGLabel layout,
            Listener listener, int maxLines, boolean endEditOnFocusLost) {
        Color color;
        JScrollPane cTextArea = null;
        comp_ = comp;
        label_ = label;
        listener_ = listener;
        if (comp_ == null)
            comp_ = label_.getComponent();
        // Without any target component nothing is built, and textArea_ and cTextArea_ stay null.
        if (comp_ == null)
            return;
        // Enter inserts a line break only if the label both wraps and allows CRLF; otherwise Enter
        // ends editing.
        insertCRLF_ = label_.getLineWrap() && label_.isCRLFAllowed();
        textArea_ = new JTextArea();
        // The document is replaced before setText, so the initial text is also subject to the line
        // limit.
        if (maxLines > 0)
            textArea_.setDocument(new MaxLinesDocument(this, textArea_, maxLines));
        textArea_.setText(label_.getText());
        if (endEditOnFocusLost) {
            textArea_.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent ev) {
                    if (!editEnded_)
                        dispose();
                }
            });
        }
        if (layout == null)
            layout = label_;
        Font font = layout.getFont();
        // The font is scaled by the zoom, for example size 12 at zoom 1.5 becomes 18.
        if (zoomLevel != 1)
            font = font.deriveFont((float) (zoomLevel * font.getSize2D()));
        textArea_.setFont(font);
        textArea_.setForeground(layout.getColor());
        if ((color = layout.getBackground()) != null)
            textArea_.setBackground(color);
        // Always false here, so both transparent blocks below never run.
        boolean transparentMode = false;
        if (transparentMode) {
            textArea_.setOpaque(false);
            textArea_.setBorder(null);
        }
        textArea_.setLineWrap(label.getLineWrap());
        textArea_.setWrapStyleWord(true);
        textArea_.addKeyListener(this);
        textArea_.setBorder(UIManager.getBorder("TextField.border"));
        cTextArea_ = textArea_;
        cTextArea = new JScrollPane(textArea_);
        if (transparentMode) {
            cTextArea.setOpaque(false);
            cTextArea.getViewport().setOpaque(false);
        }
        cTextArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        cTextArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        cTextArea.setBorder(null);
        cTextArea_ = cTextArea;
        Rectangle bounds = label_.getBounds();
        // The insets are cloned because they are changed below and must not alter the text area's
        // own insets.
        Insets insets = (Insets) textArea_.getInsets().clone();
        Insets labelInsets = label_.getInsets();
        if (labelInsets != null) {
            // align the editor text with the label text by subtracting the label insets
            insets.left -= labelInsets.left;
            insets.right -= labelInsets.right;
            if (label_.getLineWrap())
                insets.top -= (labelInsets.top - 1);
            else
                insets.top -= 2;
            insets.bottom -= labelInsets.bottom;
        }
        // The editor grows by its insets so its text lands on the label text; for example bounds.x
        // 100 with left inset 3 starts it at 97.
        int x = bounds.x - insets.left;
        int y = bounds.y - insets.top;
        int width = bounds.width + (insets.left + insets.right);
        int height = bounds.height + (insets.top + insets.bottom);
        // for any alignment other than 0, shift the editor to the visible text and reduce its
        // width accordingly
        if (0 != label_.getTextAlignment(true)) {
            Rectangle visibleBounds = label_.getVisibleBounds();
            int dw = visibleBounds.x - bounds.x;
            x += dw;
            width -= dw;
        }
        // The geometry is computed in logical units and converted to physical pixels only at the
        // end.
        if (zoomLevel != 1) {
            x = UG.toPhysical(x, zoomLevel);
            y = UG.toPhysical(y, zoomLevel);
            width = UG.toPhysical(width, zoomLevel);
            height = UG.toPhysical(height, zoomLevel);
        }
        cTextArea_.setBounds(x, y, width, height);
        comp_.add(cTextArea_);
        comp_.revalidate();
        textArea_.requestFocus();
    }

    public String getText() {
        if (textArea_ != null) {
            return textArea_.getText();
        }
        return null;
    }

    public boolean hasChanged() {
        return hasChanged_;
    }

    public UGLabel getLabel() {
        return label_;
    }

    public void dispose() {
        removeEdi();
    }

    private void removeEdi() {
        if (editEnded_)
            return;
        // Requires a successful constructor; if no component was found, comp_ and cTextArea_ are
        // null here.
        comp_.remove(cTextArea_);
        comp_.invalidate();
        comp_.repaint();
        if (listener_ != null) {
            // The listener is called before editEnded_ is set.
            listener_.editEnded(this);
        }
        editEnded_ = true;
    }

    /* see interface */
    public void keyTyped(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
        int key = event.getKeyCode();
        if (key == KeyEvent.VK_ESCAPE) {
            removeEdi();
        } else if (key == KeyEvent.VK_ENTER) {
            // for single line edit enter finishes the transaction
            boolean endNow = !insertCRLF_;
            // in multi-line edit, enter with the caret at the end of the text also finishes it
            if (!endNow
                    && (textArea_.getSelectionStart() == textArea_.getSelectionEnd() && textArea_
                            .getSelectionStart() >= textArea_.getText().length())) {
                endNow = true;
            }
            if (endNow) {
                // Consumed so the Enter is not processed further after the text has been stored.
                event.consume();
                label_.setText(textArea_.getText());
                hasChanged_ = true;
                removeEdi();
            }
        }
    }

    public void keyPressed(KeyEvent event) {
        // in single line mode, or in multi-line mode with the caret at the end of the text, consume
        // enter here and treat actual enter in the keyReleased() method
        if (event.getKeyCode() == KeyEvent.VK_ENTER
                && (!insertCRLF_ || (textArea_.getSelectionStart() == textArea_.getSelectionEnd() && textArea_
                        .getSelectionStart() >= textArea_.getText().length()))) {
            event.consume();
        }
    }

    /**
     * used to limit the number of lines that can be entered into the JTextArea.
     */
    private static class MaxLinesDocument extends PlainDocument {
        private int maxNumLines_ = -1;

        private JTextArea ta_ = null;

        private final UGCLabelEditor editor_;

        MaxLinesDocument(UGCLabelEditor ugcLabelEditor, JTextArea ta, int maxLines) {
            super();
            editor_ = ugcLabelEditor;
            ta_ = ta;
            maxNumLines_ = maxLines;
        }

        public void insertString(int offset, String s, AttributeSet as)
                throws BadLocationException {
            if (s == null) {
                return;
            }
            // The whole current text is used regardless of offset, which makes this a simple
            // line-count check.
            String txt = super.getText(0, getLength());
            // the last line of the text and the first line of the insert join into one line
            if (U.countLines(txt) + U.countLines(s) - 1 > maxNumLines_) {
                // An insert that would exceed the limit is rejected as a whole with a beep, and no
                // partial text is kept.
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            super.insertString(offset, s, as);
        }
    }

    public interface Listener {
        /**
         * is called when editing has ended, by a key input or by dispose().
         */
        public void editEnded(UGCLabelEditor editor);
    }

}
