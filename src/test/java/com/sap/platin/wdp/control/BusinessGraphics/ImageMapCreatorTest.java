/*
 * Parses a three-line image map that holds one area and checks that only the area line yields an
 * entry, with the IgsMapId P1 as its action id.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The clickable areas a business graphic takes from its image map. */
class ImageMapCreatorTest {

    @Test
    void linesWithoutAnAreaDoNotCostTheAreas() {
        Vector<ImageMapCreator.ImageMapEntry> map = new ImageMapCreator().computeActionMap(
            "<map name=\"chart\">\n"
            + "<area shape=rect coords=\"0,0,10,10\" href=\"#\"><IgsMapId>P1</IgsMapId></area>\n"
            + "</map>");
        assertEquals(1, map.size());
        assertEquals("P1", map.get(0).getActionId());
    }
}
