/*
 * Runs JNetServlet without a servlet container. proxy fakes the servlet interfaces, servlet
 * initialises a JNetServlet from a map of init parameters, and request supplies the parameters of
 * a GET request. folder writes a graph.xml with a chosen number of nodes, so the node count of the
 * graph the servlet loads shows which folder it read from. The tests check that data and image
 * paths are resolved against the configured servlet_docbase and not against request values or
 * outside paths.
 */
package com.sap.jnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class JNetServletTest {

    /**
     * Filled with id n<i>, label "Node i" and x = 10 + 100*i, so n0 sits at 10 and n1 at 110.
     */
    static final String NODE = "<node id=\"%s\"><label>%s</label><location>%d,10</location></node>";

    /** a folder with graph.xml holding the given number of nodes */
    static File folder(int nodes) throws Exception {
        StringBuilder graph = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<SAPJNetData version=\"1.0\"><Graph version=\"1.1380\">");
        for (int i = 0; i < nodes; i++) graph.append(String.format(NODE, "n" + i, "Node " + i, 10 + 100 * i));
        File dir = Files.createTempDirectory("jnet").toFile();
        Files.writeString(new File(dir, "graph.xml").toPath(), graph.append("</Graph></SAPJNetData>"));
        return dir;
    }

    /**
     * A call to any method whose name ends in "Parameter" looks its first argument up in lookup.
     * Every other call returns the answer stored under the method name, or null when there is
     * none, which fails for methods that return a primitive.
     */
    static <T> T proxy(Class<T> type, Map<String, Object> answers, Map<String, String> lookup) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (p, m, a) -> m.getName().endsWith("Parameter") ? lookup.get(a[0]) : answers.get(m.getName())));
    }

    static JNetServlet servlet(Map<String, String> init) throws Exception {
        // The context answers init-parameter lookups from the same init map and reports no
        // attributes.
        ServletContext context = proxy(ServletContext.class, Map.of("getAttributeNames", Collections.emptyEnumeration()), init);
        JNetServlet servlet = new JNetServlet();
        servlet.init(proxy(ServletConfig.class, Map.of("getInitParameterNames", Collections.enumeration(init.keySet()),
                "getServletContext", context), init));
        return servlet;
    }

    static HttpServletRequest request(Map<String, String> params) {
        return proxy(HttpServletRequest.class, Map.of("getParameterNames", Collections.enumeration(params.keySet()),
                "getQueryString", "q", "getMethod", "GET"), params);
    }

    @Test
    void mapDemoWritesItsImageFileOnlyInsideTheWorkingFolder() throws Exception {
        File dir = folder(2);
        // inside lies in the target folder under the working directory, while outside lies in the
        // temporary graph folder; only inside may be written.
        File inside = new File("target", "jnet-servlet-map.png"), outside = new File(dir, "graph.png");
        inside.delete();
        for (File image : new File[] { inside, outside }) {
            StringWriter out = new StringWriter();
            HttpServletResponse resp = proxy(HttpServletResponse.class, Map.of("getWriter", new PrintWriter(out)), Map.of());
            servlet(Map.of("servlet_docbase", dir.getPath() + File.separator)).doGet(request(Map.of("servlet_mode", "MAP_DEMO",
                    "data", "graph.xml", "image_filename", image.getPath())), resp);
            // For inside, the image file exists and the written map contains an escaped href to
            // n1.0. For outside, neither happens.
            assertEquals(image == inside, image.exists(), image.getPath());
            assertEquals(image == inside, out.toString().contains("href=&quot;n1.0&quot;"), out.toString());
        }
        inside.delete();
    }

    @Test
    void dataIsReadOnlyFromTheConfiguredFolder() throws Exception {
        File configured = folder(2), other = folder(3);
        JNetServlet servlet = servlet(Map.of("servlet_docbase", configured.getPath() + File.separator));
        // The request names a different servlet_docbase, yet the 2-node graph from the configured
        // folder is read, not the 3-node one.
        servlet.initJNet(request(Map.of("data", "graph.xml", "servlet_docbase", other.getPath() + File.separator)));
        assertEquals(2, servlet.createPicProducer().getGraph().getNumNodes());
        servlet = servlet(Map.of());
        // With no docbase configured, an absolute data path is refused and createPicProducer
        // returns null.
        servlet.initJNet(request(Map.of("data", new File(other, "graph.xml").getPath())));
        assertNull(servlet.createPicProducer());
    }
}
