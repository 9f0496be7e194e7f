// Stand-in for a Web Dynpro application server reached over http (connection "prot=WDPhttp"):
// a small loopback server on the JDK's own com.sun.net.httpserver that answers the client's
// session start, events and close command with screens in the client's SCXML format. It runs
// one tiny application: a first screen with a name field and a "Next" button, and a second
// screen that shows the typed name and leads "Back". Start: java wdpserver.WdpStandInServer PORT
package wdpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class WdpStandInServer {

    static final String kCookie = "WDP_STANDIN_SESSION";
    static final String kSessionParam = "sap-wd-session=";
    static final String kCloseCommand = "sap.session.cmd=close";

    /** One client session: the values of the form node and the screen shown last. */
    static class Session {
        final String mId;
        final Map<String, String> mForm = new ConcurrentHashMap<>();
        String mView = "Demo.Form";

        Session(String id) {
            mId = id;
            mForm.put("name", "");
        }
    }

    private final HttpServer mServer;
    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    public WdpStandInServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** True while the session with this id is open (a close command ends it). */
    public boolean isOpen(String sessionId) {
        return mSessions.containsKey(sessionId);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java wdpserver.WdpStandInServer PORT");
            System.exit(2);
        }
        WdpStandInServer server = new WdpStandInServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("Web Dynpro stand-in server on http://127.0.0.1:" + server.getPort() + "/demo");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            String id = sessionId(query);
            byte[] body = readAll(exchange.getRequestBody());
            if (id == null) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    send(exchange, 400, "text/plain", "no session id");
                    return;
                }
                // Any GET without a session id starts a session of the one built-in application,
                // whatever path it names; the path only comes back in the sessionUrl of the
                // screen.
                startSession(exchange);
                return;
            }
            Session session = mSessions.get(id);
            if (session == null) {
                log("session " + id + " is unknown or has ended: 404");
                send(exchange, 404, "text/plain", "session " + id + " is unknown or has ended");
                return;
            }
            // Any Authorization header is let through without its credentials being read, where a
            // real server checks the login before it hands out the session cookie again.
            if (!id.equals(cookie(exchange)) && exchange.getRequestHeaders().getFirst("Authorization") == null) {
                log("session " + id + ": no session cookie, asking for a login: 401");
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"Web Dynpro stand-in\"");
                send(exchange, 401, "text/plain", "session cookie missing: log in");
                return;
            }
            // a login (or a lost cookie) hands out the session cookie again
            setCookie(exchange, id);
            if (query.contains(kCloseCommand)) {
                mSessions.remove(id);
                log("session " + id + " closed");
                send(exchange, 200, "text/plain", "");
                return;
            }
            if (body.length > 0) {
                handleEvent(session, body);
            }
            sendScreen(exchange, session);
        } catch (Exception e) {
            log("error: " + e);
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private void startSession(HttpExchange exchange) throws IOException {
        byte[] idBytes = new byte[8];
        mRandom.nextBytes(idBytes);
        StringBuilder id = new StringBuilder();
        for (byte b : idBytes) {
            id.append(String.format("%02x", b & 0xff));
        }
        Session session = new Session(id.toString());
        mSessions.put(session.mId, session);
        log("session " + session.mId + " started for " + exchange.getRequestURI());
        setCookie(exchange, session.mId);
        sendScreen(exchange, session);
    }

    /** Takes the changed values and the action of a posted event. */
    private void handleEvent(Session session, byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        NodeList nodes = doc.getElementsByTagName("Node");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            if (!"Form".equals(node.getAttribute("name"))) {
                continue;
            }
            NodeList elements = node.getElementsByTagName("Element");
            for (int j = 0; j < elements.getLength(); j++) {
                NamedNodeMap attributes = elements.item(j).getAttributes();
                for (int k = 0; k < attributes.getLength(); k++) {
                    String name = attributes.item(k).getNodeName();
                    if (session.mForm.containsKey(name)) {
                        session.mForm.put(name, attributes.item(k).getNodeValue());
                    }
                }
            }
        }
        // Only "Invoke" commands "Next" and "Back" change the view in this stub, and any other
        // command leaves it as it was; from the Form node, only attributes already present in
        // mForm are taken, so "name" is the only value kept.
        NodeList invokes = doc.getElementsByTagName("Invoke");
        for (int i = 0; i < invokes.getLength(); i++) {
            String command = ((Element) invokes.item(i)).getAttribute("command");
            if ("Next".equals(command)) {
                session.mView = "Demo.Result";
            } else if ("Back".equals(command)) {
                session.mView = "Demo.Form";
            }
        }
        log("session " + session.mId + ": name=\"" + session.mForm.get("name") + "\", showing " + session.mView);
    }

    private void sendScreen(HttpExchange exchange, Session session) throws IOException {
        String name = session.mForm.get("name");
        boolean form = session.mView.equals("Demo.Form");
        String children = form
            ? "<Label id=\"L1\" text=\"Name\" labelFor=\"I1\"><LayoutData><MatrixHeadData/></LayoutData></Label>"
              + "<InputField id=\"I1\" length=\"20\" value.bind=\"D1.Form.name\"><LayoutData><MatrixData/></LayoutData></InputField>"
              + "<Button id=\"B1\" text=\"Next\"><LayoutData><MatrixHeadData/></LayoutData></Button>"
            : "<Label id=\"L1\" text=\"You typed\"><LayoutData><MatrixHeadData/></LayoutData></Label>"
              + "<TextView id=\"T1\" text=\"" + esc(name) + "\"><LayoutData><MatrixData/></LayoutData></TextView>"
              + "<Button id=\"B1\" text=\"Back\"><LayoutData><MatrixHeadData/></LayoutData></Button>";
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<SCXML version=\"1.0\" sessionUrl=\"" + exchange.getRequestURI().getPath() + "?" + kSessionParam + session.mId + "\">"
            + "<Header><Localization locale=\"en\" dateFormat=\"yyyy-MM-dd\" decimalSeparator=\".\" groupingSeparator=\",\"/></Header>"
            + "<ContainerTypes><Set><Container name=\"D1\"><Node name=\"Form\"><Attribute name=\"name\" type=\"string\"/></Node>"
            + "</Container></Set></ContainerTypes>"
            + "<Data><Set><DataContainer name=\"D1\"><Node name=\"Form\"><Element SAP:index=\"0\" name=\"" + esc(name) + "\"/></Node>"
            + "</DataContainer></Set></Data>"
            + "<Actions><Set><Action view=\"" + session.mView + "\" name=\"" + (form ? "Next" : "Back") + "\">"
            + "<Event uielement=\"B1\" name=\"onAction\"/></Action></Set></Actions>"
            + "<Views><Set><View name=\"" + session.mView + "\"><RootElement><TransparentContainer id=\"Root\">"
            + "<Layout><MatrixLayout id=\"ML\"/></Layout><Children>"
            + "<SectionHeader id=\"SH\" text=\"" + (form ? "Who are you?" : "Hello") + "\"><LayoutData><MatrixHeadData/></LayoutData></SectionHeader>"
            + children
            + "</Children></TransparentContainer></RootElement></View></Set></Views>"
            + "<Windows><Window id=\"W1\" title=\"Stand-in application\" viewId=\"" + session.mView + "\"/></Windows>"
            + "</SCXML>\n";
        send(exchange, 200, "text/xml; charset=UTF-8", xml);
    }

    static String sessionId(String query) {
        if (query == null) {
            return null;
        }
        for (String part : query.split("&")) {
            if (part.startsWith(kSessionParam)) {
                return part.substring(kSessionParam.length());
            }
        }
        return null;
    }

    private static String cookie(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String c : header.split(";")) {
                    c = c.trim();
                    if (c.startsWith(kCookie + "=")) {
                        return c.substring(kCookie.length() + 1).replace("\"", "");
                    }
                }
            }
        }
        return null;
    }

    private static void setCookie(HttpExchange exchange, String id) {
        exchange.getResponseHeaders().set("Set-Cookie", kCookie + "=" + id);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void log(String text) {
        System.out.println("WdpStandInServer: " + text);
    }
}
