/*
 * Checks that a UArray built from an array, with both flags true, holds "a" and "b" without the
 * null.
 */
package com.sap.jnet.u;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class UArrayTest {

    @Test
    void cloningConstructorKeepsTheInitialElements() {
        String[] init = { "a", null, "b" };
        UArray ua = new UArray(init, true, true);
        assertArrayEquals(new Object[] { "a", "b" }, ua.toArray());
    }
}
