/*
 * Extends the selection manager so the component's mouse cursor follows the object under the
 * pointer. The cursor found before an object's cursor is applied is saved, and is either restored
 * or cleared when the selection is lost.
 */
package com.sap.jnet.u.g;

import java.awt.Cursor;

import javax.swing.JComponent;

public class UGMouseCursorManager extends UGSelectionObjectManager {

    public UGMouseCursorManager(final JComponent comp) {
        super(comp);
    }

    /**
     * When true, a lost selection puts the saved cursor back; otherwise the cursor is reset to
     * null.
     */
    private boolean bSetOldCursorOnSelectionLost_ = false;

    public void setOldCursorOnSelectionLost(boolean bSetOldCursorOnSelectionLost) {
        bSetOldCursorOnSelectionLost_ = bSetOldCursorOnSelectionLost;
    }

    private Cursor csr_ = null;

    public int checkSelection(int x, int y) {
        // Codes 2 and 4 apply the cursor of the last single selection, if it has one; only code 2
        // saves the current cursor first, so a run of code 4 keeps the first saved cursor.
        final int sel = super.checkSelection(x, y);
        switch (sel) {
            case 2:
                // FALL_THROUGH
            case 4:
                final Cursor csr = ((UGSelectionObject)selLastSingle_).getMouseCursor();
                if (csr != null) {
                    if (sel == 2) csr_ = comp_.getCursor();
                    comp_.setCursor(csr);
                }
                break;
            case 3:
                if (bSetOldCursorOnSelectionLost_) {
                    comp_.setCursor(csr_);
                } else {
                    // A null cursor makes an AWT component use its parent's cursor, and the saved
                    // cursor is dropped.
                    comp_.setCursor(null);
                    csr_ = null;
                }
                break;
        }
        return sel;
    }
}
