package com.sap.platin.base.protocol.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.List;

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
    }
}
