package com.sap.platin.base.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URI;

/**
 * Provides cached readers for configuration data.
 *
 */
public interface ConfigurationCacheProviderI {

    /**
     * Returns a reader for the given source, used in place of a direct read when a provider is
     * configured.
     */
    public BufferedReader getCachedReader(URI source) throws IOException;

}
