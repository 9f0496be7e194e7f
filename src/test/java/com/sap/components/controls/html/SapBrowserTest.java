/*
 * Exercises the HTML control in a window, loading pages from temporary files and from a loopback
 * HTTP server started once for the class. Listener callbacks put before-navigate events in
 * sapEvents and the URL of each finished load in completed, and tests poll these lists with
 * waitFor because loading is asynchronous. show() notes the completion count before calling
 * ShowURL and waits until it grows, so loads must not overlap. Tests cover scripts, history,
 * sapevent links and form posts, long event URLs, error pages and failed loads, and creation
 * through the control manager.
 */
package com.sap.components.controls.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.control.GuiHtmlViewer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SapBrowserTest {

    /**
     * Bound to port 0, so the system picks a free port; base is built from the port actually
     * given.
     */
    static HttpServer server;
    static String base;

    /**
     * Copy-on-write lists, because the listener callbacks add to them while the test thread polls
     * them.
     */
    final List<SapBrowserBeforeNavigateEvent> sapEvents = new CopyOnWriteArrayList<>();
    final List<String> completed = new CopyOnWriteArrayList<>();
    JFrame frame;
    SapBrowser browser;

    @BeforeAll
    static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets a small page that echoes the path in an h1. Only paths ending in .html
        // get status 200; all others get 404 with the same kind of body, for example /nothing-here
        // gives 404 with <h1>/nothing-here</h1>.
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(path.endsWith(".html") ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    /**
     * Polls every 100 ms for up to 15 seconds and fails with the given text once the deadline
     * passes; a condition that is already true returns at once.
     */
    static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out: " + what);
            Thread.sleep(100);
        }
    }

    /** The html control as GuiHtmlViewer makes it, shown in a window and listened to. */
    void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            browser = (SapBrowser) new GuiHtmlViewer().createDefaultRenderer();
            browser.addSapBrowserListener(new SapBrowserListener() {
                public void beforeNavigate(SapBrowserBeforeNavigateEvent e) { sapEvents.add(e); }
                // Only the first event argument, the URL, is recorded.
                public void navigateComplete(SapBrowserNavigateCompleteEvent e) { completed.add((String) e.getArgs()[0]); }
                public void contextMenuRequested(EventObject e) { }
                public void contextMenuSelected(FunctionCodeEvent fce) { }
            });
            frame = new JFrame("html");
            frame.add(browser);
            frame.setSize(600, 400);
            frame.setVisible(true);
        });
    }

    void show(String url) throws Exception {
        // The count is taken before the load starts, so a completion that comes quickly still
        // counts.
        int before = completed.size();
        SwingUtilities.invokeAndWait(() -> browser.ShowURL(url, null));
        waitFor(() -> completed.size() > before, "page loaded: " + url);
    }

    void script(String js) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Sets the script text and then runs it, both inside one event-thread task.
            browser.setScriptText(js);
            browser.ExecuteScript();
        });
    }

    @AfterEach
    void close() throws Exception {
        // Tests that never call open() leave browser null, and teardown is skipped for them.
        if (browser == null) {
            return;
        }
        SwingUtilities.invokeAndWait(() -> {
            browser.destroy();
            frame.dispose();
        });
    }

    @Test
    void showsLocalAndLoopbackPagesRunsScriptsAndGoesBackAndForward(@TempDir Path dir) throws Exception {
        Path page = dir.resolve("local.html");
        Files.writeString(page, "<html><body><h1 id='h'>static</h1>"
                + "<script>document.getElementById('h').textContent = 'from script';</script></body></html>");
        String local = page.toUri().toString();
        open();
        show(local);
        // The script ran during the load, so the content holds its text instead of "static".
        assertTrue(browser.getContent().contains("from script"), browser.getContent());
        show(base + "/second.html");
        assertTrue(browser.getContent().contains("/second.html"));

        SwingUtilities.invokeAndWait(browser::GoBack);
        // Back and forward are awaited by the current URL, since they are not counted through
        // show().
        waitFor(() -> browser.GetCurrentURL().startsWith("file:"), "back to the local page");
        SwingUtilities.invokeAndWait(browser::GoForward);
        waitFor(() -> (base + "/second.html").equals(browser.GetCurrentURL()), "forward to the served page");
    }

    @Test
    void reportsSapeventLinksAndFormPostsAsEvents(@TempDir Path dir) throws Exception {
        Path page = dir.resolve("events.html");
        Files.writeString(page, "<html><body><a id='l' href='sapevent:pick?row=3'>pick</a>"
                + "<form id='f' method='post' action='sapevent:save'><input name='name' value='Ann'>"
                + "<input type='radio' name='c' value='a'><input type='radio' name='c' value='b' checked></form></body></html>");
        open();
        show(page.toUri().toString());
        // show() has already waited for the load to finish, so the document is complete here.
        assertTrue(browser.getDocumentComplete());

        script("document.getElementById('l').click();");
        // The link click raises a before-navigate event that carries the full URL with its query.
        waitFor(() -> !sapEvents.isEmpty(), "link event");
        assertEquals("sapevent:pick?row=3", sapEvents.get(0).getUrl());

        // Cleared so that the form post can be found apart from the link event.
        sapEvents.clear();
        // submit() posts the form to sapevent:save; the expected post data "name=Ann&c=b" is 12
        // characters long, with the unchecked option "a" left out.
        script("document.getElementById('f').submit();");
        // A late repeat of the link event may come first; the form post is looked up by its URL.
        waitFor(() -> sapEvents.stream().anyMatch(e -> "sapevent:save".equals(e.getUrl())), "form post event");
        // Only the chosen radio option is posted.
        assertEquals("name=Ann&c=b".length(), sapEvents.stream().filter(e -> "sapevent:save".equals(e.getUrl()))
            .findFirst().get().getPostDataLength());
    }

    @Test
    void aLongSapeventUrlIsHandedOnWhole() {
        // A URL of 612 characters: 12 for "sapevent:go?" plus 600 x.
        String url = "sapevent:go?" + "x".repeat(600);
        // The event is built on its own, with no browser. Its arguments from index 2 on are joined
        // back together, so however the URL is split across them, the pieces must add up to it
        // unchanged.
        Object[] args = new SapBrowserBeforeNavigateEvent(this, "", url).getArgs();
        StringBuilder joined = new StringBuilder();
        for (int i = 2; i < args.length; i++) {
            joined.append(args[i]);
        }
        assertEquals(url, joined.toString());
    }

    @Test
    void missingPageIsShownAsTheServersErrorAndLeavesTheControlUsable(@TempDir Path dir) throws Exception {
        open();
        // The server answers 404, yet its error body loads and show() sees a completion.
        show(base + "/nothing-here");
        assertEquals(base + "/nothing-here", browser.GetCurrentURL());
        assertTrue(browser.getContent().contains("/nothing-here"));

        // a missing local file fails the load: no completion is reported and nothing is thrown
        int before = completed.size();
        // The failing load is started directly, not through show(), because no completion comes
        // for it. The next served page then adds exactly one completion, so the failure left
        // nothing pending.
        SwingUtilities.invokeAndWait(() -> browser.ShowURL(dir.resolve("absent.html").toUri().toString(), null));
        show(base + "/after.html");
        assertEquals(before + 1, completed.size());
        assertEquals(base + "/after.html", browser.GetCurrentURL());
    }

    @Test
    void controlManagerCreatesTheBrowserForTheHtmlControlClassId() throws Exception {
        // The array slots carry the manager and the control out of the lambda; the manager is kept
        // so its hash code can be compared.
        Object[] made = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                GuiCtlMgr mgr = new GuiCtlMgr();
                made[0] = mgr;
                // Created from the HTML control's class id string.
                made[1] = mgr.CreateControl(1, "SAP.HTMLControl.1", 0, -1);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(made[1] instanceof SapBrowser, String.valueOf(made[1]));
        // the control manager handed itself to the bean as its service
        assertEquals("saphtml://htmGprfx" + made[0].hashCode() + "/", ((SapBrowser) made[1]).getURLPrefixGlobal());
    }
}
