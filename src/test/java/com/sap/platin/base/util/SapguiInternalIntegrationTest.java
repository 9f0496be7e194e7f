package com.sap.platin.base.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** The fallback desktop integration turns a configured command line and a document into a program call. */
class SapguiInternalIntegrationTest {

    @Test
    void quotedProgramKeepsItsArgumentsApart() {
        SapguiInternalIntegration model = new SapguiInternalIntegration();

        // The single quotes keep the path with its space as one argument. The document is appended
        // as the last argument.
        String cmd = model.expandCommand("'/opt/my viewer/view' -print", "a.pdf");

        assertArrayEquals(new String[] { "/opt/my viewer/view", "-print", "a.pdf" }, model.parseCommandImpl(cmd));
    }
}
