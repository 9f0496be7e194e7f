package com.sap.plaf.ur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.lang.reflect.Method;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import com.sap.plaf.ResManager;

/** Resource lookups through the registered Ur manager, and the design values behind them. */
class UrSystemManagerTest {

    @Test
    void colorOfNonUrKeyIsNotFoundInsteadOfThrowing() {
        new UrSystemManager();
        assertNull(ResManager.getColor(new JLabel(), "TitleBar.foreground"));
    }

    /** A bare number ending in 0, alone or as the last piece, is read once, not four times. */
    @Test
    void designValueEndingInBareZeroIsReadOnce() throws Exception {
        Method transform = UrDataGenerator.class.getDeclaredMethod("transformData", String.class, Object.class);
        transform.setAccessible(true);
        assertEquals(0, transform.invoke(null, "Ur.Button.minHeight", "0"));
        assertEquals("1px 0", transform.invoke(null, "Ur.ToolBar.buttonPadding", "1px 0"));
    }

    /** A border colour in the short hex form, as in "2px solid #000", stands for the doubled digits. */
    @Test
    void borderColourInShortHexFormIsExpanded() throws Exception {
        Method transform = UrDataGenerator.class.getDeclaredMethod("transformData", String.class, Object.class);
        transform.setAccessible(true);
        assertEquals(new Color(0xaabbcc), ((BorderData) transform.invoke(null, "Ur.Tray.borderData", "2px solid #abc")).color);
        assertEquals(new Color(0xaabbcc), ((BorderData) transform.invoke(null, "Ur.Tray.borderData", "#abc")).color);
        assertEquals(new Color(0xaabbcc), ((Object[]) transform.invoke(null, "Ur.Tray.topBorder", "2px solid #abc"))[0]);
    }
}
