/*
 * Builds a MicroAppletClassLoader for a jar URL in the temporary folder and sets its private
 * certificate list to a one-element array by reflection. The SkipCertificateCheck system property
 * is then set to "true". The permissions given to a code source without certificates must then not
 * imply AllPermission. The property is cleared in finally.
 */
package com.sap.platin.micro;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Path;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.cert.Certificate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The permissions that the applet's class loader gives to the code it loads.
 */
class MicroAppletClassLoaderTest {

    @TempDir
    Path dir;

    @Test
    void unsignedJarGetsNoAllPermissionFromASignedLoaderWithTheSkipPropertySet() throws Exception {
        // The jar file is never written; only its URL is used.
        URL jar = dir.resolve("GuiStartS.jar").toUri().toURL();
        MicroAppletClassLoader loader = new MicroAppletClassLoader(new URL[]{jar});
        // the loader as one loaded from a signed jar
        Field signers = MicroAppletClassLoader.class.getDeclaredField("mTrustedCertificateList");
        signers.setAccessible(true);
        signers.set(loader, new Object[]{"signer"});
        System.setProperty("SkipCertificateCheck", "true");
        try {
            assertFalse(loader.getPermissions(new CodeSource(jar, (Certificate[]) null)).implies(new AllPermission()));
        } finally {
            System.clearProperty("SkipCertificateCheck");
        }
    }
}
