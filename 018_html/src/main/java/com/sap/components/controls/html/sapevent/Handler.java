/*
 * Stream handler that creates a SapEventConnection for each URL and parses specs without host or
 * port. It also owns the static map of post-data handlers, keyed by instance number, which those
 * connections read.
 */
package com.sap.components.controls.html.sapevent;

import com.sap.components.controls.html.SapBrowserPostDataHandler;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;

public class Handler extends URLStreamHandler {

    static HashMap<String,SapBrowserPostDataHandler> postDataHandlers = new HashMap<String,SapBrowserPostDataHandler>();

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new SapEventConnection(url);
    }

    @Override
    protected void parseURL(URL url, String spec, int start, int limit) {
        // Everything from start to limit becomes the file, e.g. act?x=1; host stays empty, port is
        // -1 and the URL's existing reference is kept.
        String file = spec.substring(start, limit);

        setURL(url, url.getProtocol(), "", -1, file, url.getRef());
    }

    public static void addPostDataHandler(String instanceNumber, SapBrowserPostDataHandler handler) {
        // A second handler under the same instance number replaces the first.
        postDataHandlers.put(instanceNumber, handler);
    }

}
