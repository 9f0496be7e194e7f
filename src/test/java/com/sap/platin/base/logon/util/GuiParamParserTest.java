package com.sap.platin.base.logon.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Connection strings built from a logon.ini GuiParm value. */
class GuiParamParserTest {

    @Test
    void parameterWithEmptyValueAtTheEnd() {
        // /WAN becomes &wan=true. TRACE= with no value at the end adds nothing.
        assertEquals("/H/host.example/S/3200&wan=true", GuiParamParser.getConnectionString("/H/host.example/S/3200 /WAN TRACE="));
    }
}
