/*
 * Restricts a text field to integer input, with optional inclusive bounds. A document listener
 * checks the whole text after each insertion or change. When the text fails, the listener queues
 * the offending range and removes it later on the event thread. getValue parses the current text.
 */
package com.sap.platin.base.awt.swing;

import com.sap.platin.trace.T;

import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class NumberInputField extends BasicJTextField {
    /**
     * Stays false until setMinMax is called, so by default any integer, or a lone sign, is
     * accepted.
     */
    boolean mCheckMinMax;
    int mMinValue;
    int mMaxValue;

    public NumberInputField() {
        // Runs before the listener is attached, so the initial "0" is never checked against bounds
        // set later.
        setValue(0);
        NumberDocListener listener = new NumberDocListener();
        this.getDocument().addDocumentListener(listener);
    }

    public NumberInputField(int min, int max) {
        this();
        setMinMax(min, max);
    }
    public void setMinMax(int min, int max) {
        mCheckMinMax = true;
        mMinValue = min;
        mMaxValue = max;
    }
    public void setValue(int val) {
        setText(String.valueOf(val));
    }

    /**
     * Yields 0 for any text that does not parse, such as an empty field or a lone "-" or "+".
     */
    public int getValue() {
        int intVal = 0;
        try {
            intVal = Integer.parseInt(getText());
        }
        catch (NumberFormatException e) {}
        return intVal;
    }

    private class NumberDocListener implements DocumentListener {
        private ArrayList<OffsetLen> resetMap;

        public void changedUpdate(DocumentEvent evt) {
            if (!checkValue())
                reset(evt.getOffset(), evt.getLength());
        }
        public void insertUpdate(DocumentEvent evt) {
            if (!checkValue())
                reset(evt.getOffset(), evt.getLength());
        }
        /**
         * Deletions are never checked, so the user can clear the field or leave any remaining
         * text.
         */
        public void removeUpdate(DocumentEvent e) {
        }

        /**
         * A lone sign passes only if the bounds allow that sign, so "-" is refused when the
         * minimum is zero or more.
         */
        private boolean checkValue() {
            boolean ok = true;
            String strVal = getText();
            int intVal = 0;
            try {
                intVal = Integer.parseInt(strVal);
            }
            catch (NumberFormatException ex) {
                ok = false;
                if (strVal.equals("-") &&
                    (!mCheckMinMax ||
                     (mCheckMinMax && mMinValue < 0))) {
                    ok = true;
                }
                if (strVal.equals("+") &&
                    (!mCheckMinMax ||
                     (mCheckMinMax && mMaxValue >= 0))) {
                    ok = true;
                }
            }
            // With bounds 10 and 99, typing "5" passes (5 <= 99) and stays until more digits
            // follow, while "-3" fails (-3 < 10) and "150" fails (150 > 99).
            if (ok && mCheckMinMax) {
                // Partial entries are kept while more digits could still bring them into range.
                ok = strVal.startsWith("-") ? intVal >= mMinValue : intVal <= mMaxValue;
            }
            return ok;
        }
        private class OffsetLen {
            int mOffs;
            int mLen;

            private OffsetLen(int offs, int len) {
                mOffs = offs;
                mLen = len;
            }
            public String toString() {
                return "[" + mOffs + ", " + mLen + "]";
            }
        }
        private void reset(final int offs, final int len) {
            if (resetMap == null)
                resetMap = new ArrayList<OffsetLen>();
            // Queued at the front, so the newest rejected edit is removed first and edits are
            // undone in reverse order of arrival.
            resetMap.add(0, new OffsetLen(offs, len));
            // the document may not be modified while it notifies its listeners,
            // so the removal of the rejected text is deferred
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        // The first runnable to run empties the whole list, so runnables queued by
                        // earlier rejections find it empty and do nothing.
                        if (resetMap.size() > 0) {
                            synchronized (resetMap) {
                                Document doc = getDocument();
                                int siz = resetMap.size();
                                for (int i = 0; i < siz; i++) {
                                    OffsetLen of = resetMap.get(0);
                                    resetMap.remove(0);
                                    doc.remove(of.mOffs, of.mLen);
                                }
                            }
                        }
                    }
                    catch (BadLocationException e) {
                        // A failed removal is reported with the offset and length of the rejection
                        // that queued this runnable.
                        T.raceError("NumberDocListener.reset(offs: " + offs + ", len: " + len + ")", e);
                    }
                }
            });
        }
    }
}
