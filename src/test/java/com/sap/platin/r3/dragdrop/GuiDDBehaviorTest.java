/*
 * Checks drag-and-drop flavor matching: a source and a target that declare the same flavor name
 * pair up only when the target's description allows an effect. A copy target accepts the copy
 * drag, and a target whose description allows no effect does not.
 */
package com.sap.platin.r3.dragdrop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GuiDDBehaviorTest {

    @Test
    void aFlavorMatchesOnlyWhereBothSidesAllowAnEffect() {
        GuiDDBehavior drag = new GuiDDBehavior(1);
        // The source declares the flavor with the first flag set and the second clear, offering
        // copy for both effect slots.
        drag.addFlavorDescription("ROW", true, false, GuiDDBehavior.EFFECT_COPY, GuiDDBehavior.EFFECT_COPY);
        GuiDDBehavior copyTarget = new GuiDDBehavior(2);
        // Both targets declare the same flavor name with the flags reversed, so only their allowed
        // effects differ.
        copyTarget.addFlavorDescription("ROW", false, true, GuiDDBehavior.EFFECT_COPY, GuiDDBehavior.EFFECT_COPY);
        GuiDDBehavior noneTarget = new GuiDDBehavior(3);
        noneTarget.addFlavorDescription("ROW", false, true, GuiDDBehavior.EFFECT_NONE, GuiDDBehavior.EFFECT_NONE);

        // Both checks pass the same false flag, so the effect values are the only thing that
        // changes the outcome.
        assertTrue(copyTarget.isDropTargetForDragSource(drag, false), "a copy target takes a copy drag");
        assertFalse(noneTarget.isDropTargetForDragSource(drag, false), "a target that allows no effect takes none");
    }
}
