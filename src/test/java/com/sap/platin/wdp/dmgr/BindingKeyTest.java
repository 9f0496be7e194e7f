/*
 * Checks that element and node keys stay unequal and that unindexed keys drop their numeric parts.
 */
package com.sap.platin.wdp.dmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Keys of the data manager's nodes and elements. */
class BindingKeyTest {

    @Test
    void anElementKeyAndItsNodeKeyAreNotEqual() {
        BindingKey element = ElementKey.valueOf("D1.Rows.0");
        BindingKey node = NodeKey.valueOf("D1.Rows");
        // Equality is checked in both directions, since each key type has its own equals.
        assertFalse(element.equals(node));
        assertFalse(node.equals(element));
    }

    @Test
    void unindexedKeyKeepsTheNamesAndDropsTheIndexes() {
        // The leading dot and the indexes 0 and 3 are dropped, while the names D1, Rows and city
        // keep their order.
        assertEquals("D1.Rows.city", WdpDmgrUtils.getUnindexedKey(".D1.0.Rows.3.city"));
    }
}
