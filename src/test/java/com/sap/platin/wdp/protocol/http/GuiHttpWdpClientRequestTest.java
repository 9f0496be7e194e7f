/*
 * Starts a loopback HTTP server that deflate-compresses its reply whenever the request's
 * Accept-Encoding header mentions deflate, and sends a plain reply otherwise. It then sends a GET
 * through GuiHttpWdpClientRequest and checks that the status is 200 and that readBlob gives back
 * the original bytes, whichever encoding the client asked for.
 */
package com.sap.platin.wdp.protocol.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.Test;

class GuiHttpWdpClientRequestTest {

    @Test
    void replyIsReadUncompressedWhenTheServerHonoursTheAcceptedEncoding() throws Exception {
        byte[] body = "<SCXML version=\"1.0\"/>".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which the request URL reads back through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // like a server that prefers deflate whenever the client accepts it
        server.createContext("/", exchange -> {
            // A missing header gives null, which String.valueOf turns into "null"; that text has
            // no "deflate", so the reply is sent uncompressed.
            boolean deflate = String.valueOf(exchange.getRequestHeaders().getFirst("Accept-Encoding")).contains("deflate");
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // Closing the DeflaterOutputStream finishes the compressed data before reply.size() is
            // read; on the plain path, closing the ByteArrayOutputStream changes nothing.
            try (OutputStream out = deflate ? new DeflaterOutputStream(reply) : reply) {
                out.write(body);
            }
            if (deflate) {
                exchange.getResponseHeaders().set("Content-Encoding", "deflate");
            }
            exchange.sendResponseHeaders(200, reply.size());
            exchange.getResponseBody().write(reply.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            GuiHttpWdpClientRequest request = new GuiHttpWdpClientRequest(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/", "GET", null, null, "test", null);
            assertEquals(200, request.writeBlob(null));
            assertArrayEquals(body, request.readBlob());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
