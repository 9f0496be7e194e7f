/*
 * Checks that URLs made with each of three stream handlers are equal only when host, path and
 * anchor all match. For each handler the test builds one reference URL and compares it with an
 * identical URL, and with variants that differ in path, in host or in anchor.
 */
package com.sap.guiservices.protocols;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.net.URL;
import java.net.URLStreamHandler;

import org.junit.jupiter.api.Test;

/**
 * The program's own URL protocols compare URLs by their resource and their anchor.
 */
class ProtocolHandlerTest {

    @Test
    void urlsOfTheProgramsProtocolsThatNameAnotherHostOrPathAreNotEqual() throws Exception {
        URLStreamHandler[] handlers = {new com.sap.guiservices.protocols.guisaphtml.Handler(),
                                       new com.sap.guiservices.protocols.guisaphtmlp.Handler(),
                                       new com.sap.guiservices.protocols.guisapr3.Handler()};
        for (URLStreamHandler h : handlers) {
            // The protocol is the last segment of the handler's package name. The greedy ".*\\."
            // strips everything up to the final dot, so a handler in package
            // ...protocols.guisaphtml gives "guisaphtml".
            String protocol = h.getClass().getPackage().getName().replaceAll(".*\\.", "");
            URL page = new URL(null, protocol + "://host/page.html", h);
            assertEquals(new URL(null, protocol + "://host/page.html", h), page, protocol);
            assertNotEquals(new URL(null, protocol + "://host/picture.png", h), page, protocol);
            assertNotEquals(new URL(null, protocol + "://other/page.html", h), page, protocol);
            assertNotEquals(new URL(null, protocol + "://host/page.html#top", h), page, protocol);
        }
    }
}
