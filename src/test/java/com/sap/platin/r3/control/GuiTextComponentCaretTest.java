package com.sap.platin.r3.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

/**
 * A byte caret position that falls inside the last multi-byte character of a field's text gives
 * char position 0, as the conversion documents, instead of an index exception.
 */
class GuiTextComponentCaretTest {

    @Test
    void caretInsideLastMultiByteCharacterGivesZero() {
        String text = "\u00e4\u00e4\u00e4";
        // the conversion measures bytes in the platform charset; only a multi-byte one shows it
        assumeTrue(text.getBytes().length == 6);
        GuiLabel label = new GuiLabel();
        label.setText(text);
        // Bytes 4 and 5 hold the third character, so byte 5 falls inside it rather than on a
        // character boundary.
        label.setCaretPosition(5);
        assertEquals(0, label.getCaretPosition());
    }
}
