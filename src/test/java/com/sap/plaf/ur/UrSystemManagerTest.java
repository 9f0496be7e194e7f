package com.sap.plaf.ur;

import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import com.sap.plaf.ResManager;

/** Resource lookups through the registered Ur manager. */
class UrSystemManagerTest {

    @Test
    void colorOfNonUrKeyIsNotFoundInsteadOfThrowing() {
        // Only the constructor's effect is used; the instance is not kept. A key outside the Ur
        // set gives null.
        new UrSystemManager();
        assertNull(ResManager.getColor(new JLabel(), "TitleBar.foreground"));
    }
}
