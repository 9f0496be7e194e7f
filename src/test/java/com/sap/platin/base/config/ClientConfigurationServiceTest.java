/*
 * Tests ClientConfigurationService two ways: a resource added by hand is written to a cache file
 * and read back by a second instance, and a server response kept in a local XML file is parsed
 * through its file URI. Both checks read the result through getCCSResourceLSUris and the
 * resource's cache id.
 */
package com.sap.platin.base.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sap.platin.base.config.ClientConfigurationService.CCSResource;

class ClientConfigurationServiceTest {

    @Test
    void cachedResourcesAreReadBackAsLandscapeResources(@TempDir Path dir) throws Exception {
        ClientConfigurationService ccs = new ClientConfigurationService(new URI("http://ccs.example/config"));
        // Only this one resource is added, so the list read back must hold exactly one, with the
        // same name and cache id "42".
        ccs.add(new CCSResource(ClientConfigurationService.kCSSType_SL, "Landscape", true,
                new URI("http://ccs.example/landscape.xml"), "42"));
        String file = dir.resolve("ccs.cache").toString();
        ccs.write(file);

        // A null URI is enough here, because the resources come from the cache file through read.
        ClientConfigurationService cached = new ClientConfigurationService(null);
        cached.read(file);
        List<CCSResource> landscapes = cached.getCCSResourceLSUris();
        assertNotNull(landscapes);
        assertEquals(1, landscapes.size());
        assertEquals("Landscape", landscapes.get(0).getName());
        assertEquals("42", landscapes.get(0).getUrlCacheId());
    }

    @Test
    void cacheIdIsTakenOutOfTheResourceUrlKeepingTheQuery(@TempDir Path dir) throws Exception {
        Path response = dir.resolve("ccs.xml");
        // The &amp; entity decodes to &, so the URL carries two query parameters, sap-cache-id=42
        // and sap-language=EN.
        Files.write(response, ("<asx:abap><asx:values><RESPONSE><RESOURCES><item>"
                + "<NAME>Landscape</NAME><TYPE>SL</TYPE><READ_ONLY>X</READ_ONLY>"
                + "<URL>http://ccs.example/landscape.xml?sap-cache-id=42&amp;sap-language=EN</URL>"
                + "</item></RESOURCES></RESPONSE></asx:values></asx:abap>").getBytes(StandardCharsets.UTF_8));

        ClientConfigurationService ccs = new ClientConfigurationService(response.toUri());
        ccs.parse();
        List<CCSResource> landscapes = ccs.getCCSResourceLSUris();
        assertNotNull(landscapes);
        assertEquals(1, landscapes.size());
        assertEquals("42", landscapes.get(0).getUrlCacheId());
        // The cache-id parameter is moved into getUrlCacheId and taken out of the URL, while
        // sap-language=EN stays as the only query.
        assertEquals(new URI("http://ccs.example/landscape.xml?sap-language=EN"), landscapes.get(0).getUrl());
    }
}
