/*
 * Builds a SCALE element by hand with a tick alignment for its labels and one inverted tick-style
 * variant, then parses it into a scale type. It writes that scale back out, parses the written
 * form again, and checks that the two parsed scales are equal.
 */
package com.sap.jnet.types;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.sap.jnet.JNetConfiguration;
import com.sap.jnet.u.xml.UDOMElement;

class JNetTypeScaleTest {

    @Test
    void aScaleWithTickStyleVariantsReadsBackWhatItWrote() {
        // The returned instance is dropped because only the side effect is needed, and that side
        // effect has to happen before getTypeFromDOMElement runs.
        JNetConfiguration.createInstance("scale", new Properties()); // loads the type repository
        UDOMElement de = new UDOMElement(null, "SCALE");
        new UDOMElement(de, "labels").addAttribute("tickAlignment", "AFTER");
        UDOMElement variants = new UDOMElement(de, "tickStyleVariants");
        variants.addAttribute("inverted", "true");
        // The index element sits three levels under tickStyleVariants: variant, then occurrence,
        // then index.
        UDOMElement index = new UDOMElement(new UDOMElement(new UDOMElement(variants, "variant"), "occurrence"), "index");
        index.addAttribute("first", "1");
        index.addAttribute("length", "2");
        index.addAttribute("next", "5");
        JNetTypeScale scale = (JNetTypeScale) JNetType.getTypeFromDOMElement(de, null, JNetType.Classes.SCALE);

        UDOMElement saved = scale.toDOMElement(null, "SCALE", scale.getBaseType(), false);
        // The saved element's text is the failure message, so a mismatch shows what was written.
        assertEquals(scale, JNetType.getTypeFromDOMElement(saved, null, JNetType.Classes.SCALE), saved.toString());
    }
}
