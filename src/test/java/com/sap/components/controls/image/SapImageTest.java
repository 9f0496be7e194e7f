/*
 * Drives the image control inside a shown Swing frame. Each setup writes a PNG, a GIF and a JPEG
 * of different sizes into a temporary folder and serves that folder from a loopback HTTP server,
 * so the same picture can be loaded from a path and from a URL. A listener records clicks and
 * image clicks in a shared list that the tests compare against. The tests check that the preferred
 * size follows the loaded picture, that display modes map to their names, that a click is reported
 * relative to the picture, and that a failed load keeps the earlier picture.
 */
package com.sap.components.controls.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SapImageTest {

    @TempDir
    Path dir;

    private JFrame frame;
    private SapImage image;
    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @BeforeEach
    void open() throws Exception {
        String[] formats = {"png", "gif", "jpeg"};
        for (int i = 0; i < formats.length; i++) {
            // Widths run 40, 50 and 60 by format index, each 30 high, so every format has its own
            // size; the test rebuilds that size as 40 + 10 * i.
            BufferedImage bi = new BufferedImage(40 + 10 * i, 30, BufferedImage.TYPE_INT_RGB);
            bi.getGraphics().setColor(Color.RED);
            bi.getGraphics().fillRect(0, 0, 10, 10);
            ImageIO.write(bi, formats[i], dir.resolve("a." + formats[i]).toFile());
        }
        // Port 0 makes the system pick a free port, and http() reads the chosen port back from the
        // server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The request path without its leading slash is resolved in the temporary folder, so
            // /a.gif answers with the bytes of a.gif.
            byte[] b = Files.readAllBytes(dir.resolve(ex.getRequestURI().getPath().substring(1)));
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // The control is created through the control manager by its id, and the cast assumes that
        // id yields a SapImage.
        image = (SapImage) new GuiCtlMgr().CreateControl(400, "SAPGUI.ImageCtrl.1", 0, 0);
        image.addSapImageListener(new SapImageListener() {
            // Only three callbacks record anything, so the list can hold only click, dblclick and
            // "image x,y" entries.
            public void handleMouseClick(MouseEvent e) { events.add("click"); }
            public void handleDblClick(MouseEvent e) { events.add("dblclick"); }
            public void controlClick(ImageEvent pos) { }
            public void controlDblClick(ImageEvent pos) { }
            public void handleContextMenu(MouseEvent e) { }
            public void handleContextMenuSelected(FunctionCodeEvent fc) { }
            public void handleImageClick(ImageEvent pos) { events.add("image " + pos.getPosx() + "," + pos.getPosy()); }
            public void handleImageDblClick(ImageEvent pos) { }
        });
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame("image");
            image.setVisible(true);
            frame.add(image);
            frame.setSize(300, 200);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        server.stop(0);
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private String http(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private Component picture() {
        // Assumes the control's first child is a scroll pane whose viewport view is the drawn
        // picture; the click test casts this view to Jic.
        return ((JScrollPane) image.getComponent(0)).getViewport().getView();
    }

    @Test
    void showsEachFormatFromFileAndUrlInEveryModeAndReportsTheClickedPixel() throws Exception {
        String[] formats = {"png", "gif", "jpeg"};
        for (int i = 0; i < formats.length; i++) {
            Dimension size = new Dimension(40 + 10 * i, 30);
            File file = dir.resolve("a." + formats[i]).toFile();
            // The size is checked right after each setUrl, so loading must be finished when the
            // call returns; for example, i = 1 (gif) expects 50 x 30 from both the file and the
            // URL.
            image.setUrl(file.getPath());
            assertEquals(file.getPath(), image.getUrl());
            assertEquals(size, image.getPreferredSize());
            image.setUrl(http("a." + formats[i]));
            assertEquals(http("a." + formats[i]), image.getUrl());
            assertEquals(size, image.getPreferredSize());
        }
        String[] modes = {"Normal", "Stretch", "Fit", "NormalCentered", "FitCentered"};
        // Mode index m must give the name at the same position, so mode 3 reads back as
        // NormalCentered.
        for (int m = 0; m < modes.length; m++) {
            final int mode = m;
            SwingUtilities.invokeAndWait(() -> image.setDisplayModeAuto(mode));
            assertEquals(modes[m], image.getDisplayMode());
        }

        SwingUtilities.invokeAndWait(() -> image.setDisplayModeAuto(0));
        Component pic = picture();
        SwingUtilities.invokeAndWait(() -> {
            // The click lands 5 right of and 6 below the picture's draw position, so the control
            // must report picture coordinates 5,6 whatever the offset. The image event must be
            // recorded before the plain click.
            Point at = ((Jic) pic).getDrawPosition();
            pic.dispatchEvent(new MouseEvent(pic, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON1_MASK, at.x + 5, at.y + 6, 1, false));
        });
        assertEquals(List.of("image 5,6", "click"), events);
    }

    @Test
    void aUrlThatDoesNotAnswerKeepsTheShownImage() throws Exception {
        image.setUrl(http("a.png"));
        // With the server stopped the next load fails; the control must return false and keep the
        // PNG's URL and its 40 x 30 size.
        server.stop(0);
        assertFalse(image.loadImageFromURL(http("a.gif")));
        assertEquals(http("a.png"), image.getUrl());
        assertEquals(new Dimension(40, 30), image.getPreferredSize());
    }
}
