package com.sap.platin.r3.control.sapawt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sap.plaf.synth.DefaultSynthStyle;
import com.sap.plaf.synth.FontType;
import com.sap.platin.r3.plaf.personas.PersonasUIManager;

import java.awt.EventQueue;
import java.awt.Font;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A sticky note's personas styles reach its title label, the header font as the label's font.
 */
class SAPStickyNoteTest {

    @Test
    void headerFontOfTheNotesPersonasStylesIsTheFontOfItsTitle() throws Exception {
        DefaultSynthStyle[] style = new DefaultSynthStyle[1];
        EventQueue.invokeAndWait(() -> {
            SAPStickyNote note = new SAPStickyNote();
            note.setPersonasStyles(Map.of(1, Map.of(FontType.HEADERFAMILY.getID(), Font.SERIF,
                                                    FontType.HEADERSIZE.getID(), "23")));
            // the style the look and feel lays over the title label's own
            style[0] = new PersonasUIManager().getOverlayStyle(note.mTitle);
        });
        assertNotNull(style[0], "the title has a personas style");
        Font font = style[0].getStateInfo()[0].getFont();
        assertEquals(Font.SERIF, font.getName());
        assertEquals(23, font.getSize());
    }
}
