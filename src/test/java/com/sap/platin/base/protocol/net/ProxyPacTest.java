/*
 * Writes small PAC scripts to temporary files, loads each through ProxyPac.getProxyPac by its file
 * URI, and checks the Proxy lists that findProxyForURL returns. The first test covers
 * isPlainHostName, shExpMatch and dnsDomainLevels, and how each entry of a result string becomes a
 * Proxy. The second test covers timeRange in local time and in GMT, and replaces the JVM's default
 * time zone while it runs.
 */
package com.sap.platin.base.protocol.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class ProxyPacTest {

    @Test
    void pacFileDecidesThroughTheHelperFunctions() throws Exception {
        File pac = File.createTempFile("proxy", ".pac");
        Files.writeString(pac.toPath(),
                "function FindProxyForURL(url, host) {\n"
                + "  if (isPlainHostName(host)) return \"DIRECT\";\n"
                + "  if (shExpMatch(host, \"*.example.test\") && dnsDomainLevels(host) == 2)\n"
                + "    return \"PROXY 127.0.0.1:3128;DIRECT\";\n"
                + "  if (host == \"both.test\") return \"PROXY 127.0.0.1:3128; SOCKS 127.0.0.1:1080; DIRECT\";\n"
                + "  return \"\";\n"
                + "}\n");
        ProxyPac pacs = ProxyPac.getProxyPac(pac.toURI().toString());

        assertEquals(List.of(Proxy.NO_PROXY), pacs.findProxyForURL("http://intranet/start"));
        List<Proxy> proxies = pacs.findProxyForURL("http://www.example.test/");
        assertEquals(2, proxies.size());
        assertEquals(Proxy.Type.HTTP, proxies.get(0).type());
        assertEquals(3128, ((InetSocketAddress) proxies.get(0).address()).getPort());
        assertEquals(Proxy.NO_PROXY, proxies.get(1));
        assertEquals(List.of(), pacs.findProxyForURL("http://other.org/"));
        // Every entry of the result is kept, with the type of its keyword.
        assertEquals(List.of(proxies.get(0), new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1080)),
                Proxy.NO_PROXY), pacs.findProxyForURL("http://both.test/"));
    }

    @Test
    void timeRangeUsesTheHourOfDayInLocalTimeOrInGmt() throws Exception {
        // The default time zone is global to the JVM, so it is put back in the finally block even
        // when an assertion fails.
        TimeZone saved = TimeZone.getDefault();
        try {
            int utc;
            List<Proxy> local;
            List<Proxy> gmt;
            // asked again if the hour of day changed meanwhile
            do {
                utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
                // local time is 14:xx, an afternoon hour
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - utc)));
                File pac = File.createTempFile("proxy", ".pac");
                Files.writeString(pac.toPath(),
                        "function FindProxyForURL(url, host) {\n"
                        + "  if (host == \"local.test\") return timeRange(13, 15) ? \"DIRECT\" : \"\";\n"
                        + "  return timeRange(" + utc + ", \"GMT\") ? \"DIRECT\" : \"\";\n"
                        + "}\n");
                ProxyPac pacs = ProxyPac.getProxyPac(pac.toURI().toString());
                local = pacs.findProxyForURL("http://local.test/");
                gmt = pacs.findProxyForURL("http://gmt.test/");
            } while (utc != ZonedDateTime.now(ZoneOffset.UTC).getHour());

            assertEquals(List.of(Proxy.NO_PROXY), local);
            assertEquals(List.of(Proxy.NO_PROXY), gmt);
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
