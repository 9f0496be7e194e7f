/*
 * Checks SystemAccess.meetsRequirement for REQ_JAVAFX twice. The running runtime must pass, while
 * an empty temporary directory set as java.home must fail, with javafx.properties named in the
 * message buffer.
 */
package com.sap.platin.micro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SystemAccessTest {

    @Test
    void javaFxRequirementFollowsTheRuntimesJavaFxProperties() throws Exception {
        String home = System.getProperty("java.home");
        File bare = Files.createTempDirectory("jre").toFile();
        try {
            // Both calls write into the same buffer, and only the second one is expected to
            // mention javafx.properties.
            StringBuffer sb = new StringBuffer();
            assertTrue(SystemAccess.meetsRequirement(SystemAccess.REQ_JAVAFX, sb), "the runtime made by the build holds JavaFX");
            System.setProperty("java.home", bare.getPath());
            assertFalse(SystemAccess.meetsRequirement(SystemAccess.REQ_JAVAFX, sb));
            assertTrue(sb.toString().contains("javafx.properties"));
        } finally {
            System.setProperty("java.home", home);
        }
    }
}
