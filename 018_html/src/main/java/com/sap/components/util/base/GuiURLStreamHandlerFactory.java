/*
 * Keeps a table from URL scheme to handler class and, once registered for the whole JVM, builds a
 * new handler from that table each time the URL machinery asks for a scheme. Registration happens
 * in the lazy singleton getter, so handlers added before or after that call take effect for later
 * lookups. A scheme without an entry yields null, which lets the JDK fall back to its built-in
 * handlers.
 */
package com.sap.components.util.base;

import com.sap.platin.trace.T;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * URL stream handler factory of the program. The one instance is registered with
 * URL.setURLStreamHandlerFactory when it is first asked for; handler classes added to it by
 * scheme name then serve every URL of that scheme.
 */
public class GuiURLStreamHandlerFactory implements URLStreamHandlerFactory {

    private static GuiURLStreamHandlerFactory gInstance = null;

    private final Map<String, Class<? extends URLStreamHandler>> mHandlers = new HashMap<String, Class<? extends URLStreamHandler>>();

    public static synchronized GuiURLStreamHandlerFactory getRegisteredInstance() {
        if (gInstance == null) {
            gInstance = new GuiURLStreamHandlerFactory();
            try {
                // URL accepts a factory only once per JVM and throws an Error on a second call;
                // the instance is still kept and returned, but then it has no effect.
                URL.setURLStreamHandlerFactory(gInstance);
            }
            catch (Error e) {
                T.raceError("GuiURLStreamHandlerFactory: cannot register the factory: " + e, e);
            }
        }
        return gInstance;
    }

    public synchronized void addStreamHandler(String protocol, Class<? extends URLStreamHandler> handlerClass) {
        // Keys are lower-cased here and in the lookup, so "HTTP" and "http" share one entry;
        // adding the same scheme again replaces its class.
        mHandlers.put(protocol.toLowerCase(), handlerClass);
    }

    public synchronized int getStreamHadlerCount() {
        return mHandlers.size();
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        Class<? extends URLStreamHandler> handlerClass;
        // Only the map read holds the lock; the reflective construction below runs outside it.
        synchronized (this) {
            handlerClass = mHandlers.get(protocol.toLowerCase());
        }
        if (handlerClass == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; any failure is traced and gives null,
            // the same as an unknown scheme.
            return handlerClass.getDeclaredConstructor().newInstance();
        }
        catch (Exception e) {
            T.raceError("GuiURLStreamHandlerFactory: cannot create the handler for " + protocol + ": " + e, e);
            return null;
        }
    }
}
