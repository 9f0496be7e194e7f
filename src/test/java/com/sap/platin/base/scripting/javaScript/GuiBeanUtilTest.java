/*
 * Checks that GuiBeanUtil.appendFeatureDescriptors places the second array's descriptors before
 * the first's and keeps the same instances, indexed ones included. The result must also be a real
 * PropertyDescriptor[]; otherwise the cast throws ClassCastException.
 */
package com.sap.platin.base.scripting.javaScript;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.List;
import java.beans.FeatureDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.PropertyDescriptor;

import org.junit.jupiter.api.Test;

/** A control's BeanInfo joins its own property descriptors with those of its superclass. */
class GuiBeanUtilTest {

    @Test
    void indexedSuperclassPropertyIsJoinedWithPlainOnes() throws Exception {
        PropertyDescriptor[] own = { new PropertyDescriptor("multipleMode", List.class) };
        PropertyDescriptor[] sup = { new IndexedPropertyDescriptor("items", List.class, "getItems", null, "getItem", null),
                new PropertyDescriptor("visible", List.class) };

        PropertyDescriptor[] all = (PropertyDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(own, sup);

        assertArrayEquals(new FeatureDescriptor[] { sup[0], sup[1], own[0] }, all);
    }
}
