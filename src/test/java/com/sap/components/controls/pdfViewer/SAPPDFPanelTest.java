/*
 * Opens PDFs through the HTML control and checks the PDF viewer panel that appears for them. A
 * loopback HTTP server shared by the whole class answers /report with a two-page PDF built in
 * memory and every other path with a truncated one, both sent as application/pdf. Tests poll with
 * waitFor for the panel and its page text rather than checking right after ShowURL. They find
 * components by walking the container tree and read the viewer's state as the joined text of its
 * labels and text components. Toolbar buttons are found by their tooltip texts from the viewer
 * library's message bundle.
 */
package com.sap.components.controls.pdfViewer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.components.controls.html.SapBrowser;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.r3.control.GuiHtmlViewer;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SAPPDFPanelTest {

    static HttpServer server;
    static String base;
    /**
     * This bundle holds the toolbar tooltips; click() finds buttons by these texts, so the test
     * follows whatever the bundle says.
     */
    static final ResourceBundle ICEPDF = ResourceBundle.getBundle("org.icepdf.ri.resources.MessageBundle");

    JFrame frame;
    SapBrowser browser;

    /** A valid PDF with the given number of pages, each saying "Page n". */
    static byte[] pdf(int pages) {
        // Objects are numbered from 1 in list order: 1 is the catalog and 2 the page tree; page i
        // sits at 3 + 2i with its content stream at 4 + 2i, and the shared font comes last at 3 +
        // 2 * pages. For pages = 2 that gives pages 3 and 5, streams 4 and 6, and font 7.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            // For two pages the kids text is "3 0 R 5 0 R ".
            kids.append(3 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents " + (4 + 2 * i)
                    + " 0 R /Resources << /Font << /F1 " + (3 + 2 * pages) + " 0 R >> >> >>");
            String text = "BT /F1 24 Tf 50 100 Td (Page " + (i + 1) + ") Tj ET";
            // /Length is the character count of the stream text, which equals its byte count
            // because the text is ASCII and is encoded as ISO-8859-1.
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Each object's offset is taken before the object is written, so it points at its "n 0
            // obj" line for the cross-reference table.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // The table starts with the free entry for object 0, so the count and /Size are
        // objects.size() + 1, for example 8 for two pages.
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is a 10-digit zero-padded offset, generation 00000 and n, with a space
            // before the newline, so every entry takes 20 bytes.
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        // ISO-8859-1 turns every char into one byte, so the offsets counted in chars are also byte
        // offsets.
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    @BeforeAll
    static void setUp() throws Exception {
        // the viewer keeps its settings in a folder of its own; the program's start installs the policy
        Path settings = Files.createTempDirectory("icepdf");
        System.setProperty("swingri.home", settings.toString());
        SAPGUIPolicy.installPolicy();

        byte[] good = pdf(2);
        // Holds only a header and the start of one object, with no xref, trailer or end marker
        // after it.
        byte[] damaged = "%PDF-1.4\n1 0 obj\n<< /Type /Cat".getBytes(StandardCharsets.ISO_8859_1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Only the exact path /report gets the good file; /broken and any other path get the
            // damaged bytes.
            byte[] body = ex.getRequestURI().getPath().equals("/report") ? good : damaged;
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(200, body.length);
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

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            browser.destroy();
            frame.dispose();
        });
    }

    static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        // Checks every 100 ms for up to 20 seconds; once the deadline passes the assert fails with
        // the given description.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out: " + what);
            Thread.sleep(100);
        }
    }

    /**
     * Depth-first over all descendants, each parent before its children; the root itself is never
     * tested against the type.
     */
    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static String texts(Container root) {
        StringBuilder sb = new StringBuilder();
        // Label texts come first, then text-component texts, each ending in '|', so a page
        // indicator such as "Page 1 / 2" shows up as a substring.
        find(root, JLabel.class).forEach(l -> sb.append(l.getText()).append('|'));
        find(root, JTextComponent.class).forEach(t -> sb.append(t.getText()).append('|'));
        return sb.toString();
    }

    static void click(Container root, String tooltipKey) throws Exception {
        // A key missing from the bundle makes getString throw; a missing button fails
        // assertNotNull with the tooltip as the message.
        String tip = ICEPDF.getString(tooltipKey);
        AbstractButton button = find(root, AbstractButton.class).stream()
                .filter(b -> tip.equals(b.getToolTipText())).findFirst().orElse(null);
        assertNotNull(button, tip);
        SwingUtilities.invokeAndWait(button::doClick);
    }

    SAPPDFPanel showInHtmlControl(String url) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The renderer is expected to be a SapBrowser; the URL is shown only after the frame
            // is visible.
            browser = (SapBrowser) new GuiHtmlViewer().createDefaultRenderer();
            frame = new JFrame("pdf");
            frame.add(browser);
            frame.setSize(700, 500);
            frame.setVisible(true);
            browser.ShowURL(url, null);
        });
        waitFor(() -> !find(browser, SAPPDFPanel.class).isEmpty(), "the PDF viewer in the html control");
        return find(browser, SAPPDFPanel.class).get(0);
    }

    @Test
    void pdfServedToTheHtmlControlIsShownTurnedAndZoomed() throws Exception {
        SAPPDFPanel panel = showInHtmlControl(base + "/report");
        // "Page 1 / 2" means the first of the two pages built by pdf(2) is shown.
        waitFor(() -> texts(panel).contains("Page 1 / 2"), "first page of two shown: " + texts(panel));

        click(panel, "viewer.toolbar.navigation.nextPage.tooltip");
        waitFor(() -> texts(panel).contains("Page 2 / 2"), "second page shown");

        // The whole text snapshot is compared, so any change in a label or field after the zoom
        // click counts as the zoom taking effect.
        String before = texts(panel);
        click(panel, "viewer.toolbar.zoom.in.tooltip");
        waitFor(() -> !texts(panel).equals(before), "zoom changed");
        assertNotEquals(before, texts(panel));
    }

    @Test
    void damagedPdfIsReportedInADialogNotThrown() throws Exception {
        SAPPDFPanel panel = showInHtmlControl(base + "/broken");
        // A message dialog is any showing JDialog that contains a JOptionPane; see
        // findMessageDialog.
        waitFor(() -> findMessageDialog() != null, "the viewer's error dialog");
        JDialog dialog = findMessageDialog();
        SwingUtilities.invokeAndWait(dialog::dispose);
        waitFor(() -> !dialog.isShowing(), "dialog closed");
        // After the damaged file no page indicator like "Page 1 /" may appear.
        assertFalse(texts(panel).contains("Page 1 /"), texts(panel));
    }

    static JDialog findMessageDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JOptionPane.class).isEmpty()) {
                return (JDialog) w;
            }
        }
        return null;
    }
}
