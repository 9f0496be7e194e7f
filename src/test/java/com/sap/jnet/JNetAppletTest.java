/*
 * Drives the graph program end to end on Swing's event thread, using a small XML graph written to
 * a temporary folder. The helpers form one path: write makes the file, open builds a JNet from it
 * with the default parameters, graph reaches its JNetGraphPic through the root window, and run
 * executes one JNetCommand and checks it. Tests then check node and link counts, labels,
 * positions, saved files, written images and dialog texts. disposeWindows closes every window
 * after each test, so a dialog left over from one test cannot block the next.
 */
package com.sap.jnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcFindDialog;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;

class JNetAppletTest {

    /**
     * Node a sits at 10,10 with label Alpha and node b at 100,100 with label Beta, joined by one
     * edge. The tests count on these two nodes and one link.
     */
    static final String GRAPH = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<SAPJNetData version=\"1.0\"><Graph version=\"1.1380\">"
            + "<node id=\"a\"><label>Alpha</label><location>10,10</location></node>"
            + "<node id=\"b\"><label>Beta</label><location>100,100</location></node>"
            + "<edge><from node=\"a\"/><to node=\"b\"/></edge>"
            + "</Graph></SAPJNetData>";

    /**
     * Disposes every window, not only the root window, so find and error dialogs opened by a test
     * are closed as well; this runs on the event thread like the other Swing calls here.
     */
    @AfterEach
    void disposeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                try {
                    w.dispose();
                } catch (RuntimeException e) {
                    // a window whose JNet is already gone
                }
            }
        });
    }

    /**
     * Each call makes its own temporary folder, so two writes never overwrite each other. Files a
     * test saves next to the written file, such as saved.xml, land in that same folder.
     */
    static File write(String name, String text) throws Exception {
        File f = new File(Files.createTempDirectory("jnet").toFile(), name);
        Files.writeString(f.toPath(), text);
        return f;
    }

    /**
     * Polls up to 100 times with 100 ms pauses, about ten seconds in all, because a window opened
     * through invokeLater shows up only later. It fails with an AssertionError naming the class if
     * no showing window of that type appears.
     */
    static Window waitForWindow(Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return w;
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + type.getName());
    }

    /**
     * Searches depth-first and returns the first match. When command is not null, the match is
     * cast to AbstractButton and must carry that action command, so a command may be given only
     * for button types.
     */
    static Component find(Container c, Class<?> type, String command) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (command == null || command.equals(((AbstractButton) k).getActionCommand()))) return k;
            Component f = k instanceof Container ? find((Container) k, type, command) : null;
            if (f != null) return f;
        }
        return null;
    }

    /**
     * The one-element array carries the instance out of the event-thread lambda. layouter_thread
     * is set to CURRENT because the layout tests read node positions as soon as the LAYOUT command
     * returns.
     */
    static JNet open(File data) throws Exception {
        Properties p = JNet.Params.getDefaultsAsProperties();
        p.setProperty("data", data.getPath());
        p.setProperty("layouter_thread", "CURRENT");
        JNet[] nets = new JNet[1];
        SwingUtilities.invokeAndWait(() -> nets[0] = JNetApplet.createInstance(p));
        return nets[0];
    }

    static JNetGraphPic graph(JNet net) {
        return ((JNcAppWindow) net.getRootWindow()).getGraph();
    }

    /**
     * Sends the command on the event thread with a null second argument. assertTimeoutPreemptively
     * aborts after 30 seconds, which catches a dialog that keeps invokeAndWait from returning. A
     * command that records an error also fails the test.
     */
    static void run(JNet net, JNetCommand cmd) throws Exception {
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> SwingUtilities.invokeAndWait(() -> net.processCommand(cmd, null)),
                cmd + " blocked by an error dialog");
        assertNull(cmd.getError(), cmd + " error");
    }

    @Test
    void instantImageDrawsTheGraphFileIntoAnImage() throws Exception {
        File data = write("graph.xml", GRAPH);
        // "PNG" and "JPG" are accepted as format names here, while "JPEG" is rejected, as the
        // error test checks.
        for (String format : new String[] { "PNG", "JPG" }) {
            File image = new File(data.getParentFile(), "graph." + format.toLowerCase());
            JNetApplet.main(new String[] { "-frame", "0", "-data", data.getPath(),
                    "-image_format", format, "-image_filename", image.getPath() });
            BufferedImage read = ImageIO.read(image);
            assertTrue(read != null && read.getWidth() > 50, format + " image written");
            // The corner pixel is taken as the background colour. Every second pixel in both
            // directions is then probed for another colour; a 300x200 image, for example, is
            // probed at 150x100 points, and the scan stops at the first difference.
            int first = read.getRGB(0, 0);
            boolean drawn = false;
            for (int x = 0; x < read.getWidth() && !drawn; x += 2) {
                for (int y = 0; y < read.getHeight() && !drawn; y += 2) {
                    drawn = read.getRGB(x, y) != first;
                }
            }
            assertTrue(drawn, format + " image shows the graph");
        }
    }

    @Test
    void programOpensEditsFindsLaysOutAndSavesAGraph() throws Exception {
        File data = write("graph.xml", GRAPH);
        Properties p = JNet.Params.getDefaultsAsProperties();
        p.setProperty("data", data.getPath());
        p.setProperty("layouter_thread", "CURRENT");
        JNet[] nets = new JNet[1];
        SwingUtilities.invokeAndWait(() -> nets[0] = JNetApplet.createInstance(p));
        JNet net = nets[0];
        JNcAppWindow win = (JNcAppWindow) net.getRootWindow();
        JNetGraphPic g = win.getGraph();
        assertEquals(2, g.getNumNodes());
        assertEquals(1, g.getNumLinks());

        // add a node of the node type, and a link from it to b
        run(net, new JNetCommand(JNetCommand.NODE_ADD, JNetCommand.Originator.UNDEFINED, "NODE,300,40"));
        assertEquals(3, g.getNumNodes());
        JNetNodePic c = null;
        // The added node's id is generated, so it is found as the one non-null node whose id is
        // neither a nor b.
        for (JNetNode n : g.getNodes()) {
            if (n != null && !"a".equals(n.getID()) && !"b".equals(n.getID())) c = (JNetNodePic) n;
        }
        // EDGE_ADD with an empty target gives c an outgoing edge, and NODE_SET_TARGET then points
        // it at b. Only after both commands does the link count reach 2.
        run(net, new JNetCommand(JNetCommand.EDGE_ADD, JNetCommand.Originator.UNDEFINED, c.getID(), ""));
        run(net, new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.UNDEFINED, c.getID(), "0,b,0"));
        assertEquals(2, g.getNumLinks());

        // edit a label and a position
        run(net, new JNetCommand(JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.UNDEFINED, (String) null, "a,0,Gamma"));
        assertEquals("Gamma", ((JNetNodePic) g.getNodeFromID("a")).getLabels()[0]);
        // c was added at x 300; NODE_SET_BOUNDS with "200,40" moves it to x 200.
        run(net, new JNetCommand(JNetCommand.NODE_SET_BOUNDS, JNetCommand.Originator.UNDEFINED, c.getID(), "200,40"));
        assertEquals(200, c.getPos().x);

        // find through the find dialog
        SwingUtilities.invokeLater(() -> net.processCommand(new JNetCommand(JNetCommand.FIND, JNetCommand.Originator.UNDEFINED), null));
        JNcFindDialog find = (JNcFindDialog) waitForWindow(JNcFindDialog.class);
        // Types Beta into the combo box editor and clicks the button whose action command is
        // FIND_NEXT; the first selected node must then be b.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox<?>) find(find.getContentPane(), JComboBox.class, null)).getEditor().setItem("Beta");
            ((JButton) find(find.getContentPane(), JButton.class, "FIND_NEXT")).doClick();
        });
        assertEquals("b", g.getSelectedNodes()[0].getID());

        // lay out
        Point before = ((JNetNodePic) g.getNodeFromID("b")).getPos();
        run(net, new JNetCommand(JNetCommand.LAYOUT, JNetCommand.Originator.UNDEFINED, "HIERARCHIC"));
        assertTrue(!before.equals(((JNetNodePic) g.getNodeFromID("b")).getPos()), "laid out");
        // Kept so the check after saving can confirm that the saved file holds the laid-out
        // position.
        Point laidOut = ((JNetNodePic) g.getNodeFromID("b")).getPos();

        // delete the link and the node
        run(net, new JNetCommand(JNetCommand.EDGE_REMOVE, JNetCommand.Originator.UNDEFINED, c.getID(), null));
        assertEquals(1, g.getNumLinks());
        // Removing c leaves only a and b.
        run(net, new JNetCommand(JNetCommand.NODE_REMOVE, JNetCommand.Originator.UNDEFINED, c.getID(), null));
        assertEquals(2, g.getNumNodes());

        // save, and read the saved file again
        File saved = new File(data.getParentFile(), "saved.xml");
        run(net, new JNetCommand(JNetCommand.SAVE_AS, JNetCommand.Originator.UNDEFINED, saved.getPath()));
        // A second JNetData reads the saved file apart from the open window. Its load returns null
        // on success and a JNetError on failure, as the error test uses.
        JNetData again = new JNetData(net, true);
        assertNull(again.load(saved.getPath()));
        JNetGraphPic g2 = again.getGraph();
        assertEquals(2, g2.getNumNodes());
        assertEquals(1, g2.getNumLinks());
        assertEquals("Gamma", ((JNetNodePic) g2.getNodeFromID("a")).getLabels()[0]);
        assertEquals(laidOut, ((JNetNodePic) g2.getNodeFromID("b")).getPos());
    }

    @Test
    void layoutWithoutAChosenTypeUsesTheFirstTypeOfTheGraph() throws Exception {
        JNet net = open(write("graph.xml", GRAPH));
        JNetGraphPic g = graph(net);
        Point before = ((JNetNodePic) g.getNodeFromID("b")).getPos();
        // LAYOUT is sent with no type parameter, yet b must still move.
        run(net, new JNetCommand(JNetCommand.LAYOUT, JNetCommand.Originator.UNDEFINED));
        assertNotEquals(before, ((JNetNodePic) g.getNodeFromID("b")).getPos());
    }

    @Test
    void aNodeWithEdgesIsDeletedWithThemAndUndoRestoresBoth() throws Exception {
        JNet net = open(write("graph.xml", GRAPH));
        JNetGraphPic g = graph(net);
        // Removing b also takes away the a-to-b edge, leaving 1 node and 0 links. One UNDO brings
        // back both the node and the edge.
        run(net, new JNetCommand(JNetCommand.NODE_REMOVE, JNetCommand.Originator.UNDEFINED, "b", null));
        assertEquals(1, g.getNumNodes());
        assertEquals(0, g.getNumLinks());
        run(net, new JNetCommand(JNetCommand.UNDO, JNetCommand.Originator.UNDEFINED));
        assertEquals(2, g.getNumNodes());
        assertEquals(1, g.getNumLinks());
    }

    @Test
    void errorsAndExceptionsShowTheirTexts() throws Exception {
        File data = write("graph.xml", GRAPH);
        // The SAPJNetData tag here has no version attribute. load returns the error rather than
        // throwing it.
        JNetError error = new JNetData(open(data), true).load(write("nover.xml", "<SAPJNetData><Graph/></SAPJNetData>").getPath());
        assertTrue(error.getMessage().startsWith("No version information found in XML tag <SAPJNetData>"), error.getMessage());
        // Asking main for the format name "JPEG" throws a JNetException; its message begins with
        // "JNet Exception: ".
        JNetException e = assertThrows(JNetException.class, () -> JNetApplet.main(new String[] { "-frame", "0", "-data", data.getPath(),
                "-image_format", "JPEG", "-image_filename", new File(data.getParentFile(), "g.jpg").getPath() }));
        assertEquals("JNet Exception: PicProducer: unknown picture format: JPEG", e.getMessage());
    }

    @Test
    void aGmlFileOpensInTheWindowAndIsSavedAsXml() throws Exception {
        // Nodes with GML ids 1 and 2 are joined by one edge. The GML ids become node ids, as the
        // lookup of node "1" below shows.
        File gml = write("g.gml", "graph [ node [ id 1 label \"n1\" ] node [ id 2 label \"n2\" ] edge [ source 1 target 2 ] ]");
        JNet net = open(gml);
        File saved = new File(gml.getParentFile(), "g.xml");
        run(net, new JNetCommand(JNetCommand.SAVE_AS, JNetCommand.Originator.UNDEFINED, saved.getPath()));
        // Reopening the XML saved from GML checks that the label came through the conversion.
        // Opening the GML again afterwards checks that both nodes and the edge still load after an
        // XML file.
        run(net, new JNetCommand(JNetCommand.OPEN, JNetCommand.Originator.UNDEFINED, saved.getPath()));
        assertEquals("n1", ((JNetNodePic) graph(net).getNodeFromID("1")).getLabels()[0]);
        run(net, new JNetCommand(JNetCommand.OPEN, JNetCommand.Originator.UNDEFINED, gml.getPath()));
        assertEquals(2, graph(net).getNumNodes());
        assertEquals(1, graph(net).getNumLinks());
    }

    @Test
    void aFileThatIsNoGraphIsReportedInTheErrorDialog() throws Exception {
        File data = write("notagraph.xml", "this is not a graph");
        JNetApplet.main(new String[] { "-data", data.getPath() });
        Dialog shown = null;
        // Polls like waitForWindow but accepts any showing Dialog. The first text component in
        // that dialog must quote the bad file's content.
        for (int i = 0; i < 100 && shown == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing()) shown = (Dialog) w;
            }
            Thread.sleep(100);
        }
        assertNotNull(shown, "error dialog");
        // Copied into an effectively final local so the lambda can read it.
        Dialog dialog = shown;
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> text[0] = ((JTextComponent) find(dialog, JTextComponent.class, null)).getText());
        assertTrue(text[0].contains("this is not a graph"), text[0]);
    }

    @Test
    void aControllerInXmlReplyModeAnswersInXml() throws Exception {
        String[] reply = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            // The controller is created, configured with setBean(true) before init, used and
            // destroyed, all on the event thread.
            JNetControllerImpl controller = new JNetControllerImpl(1, true);
            controller.cfg_.setBean(true);
            controller.init();
            controller.setReplyMode("XML");
            reply[0] = controller.processCommand(null, "NO_SUCH_COMMAND", null, null);
            controller.destroy();
        });
        // In XML reply mode an unknown command comes back as a JNetError element with code
        // CMD_UNKNOWN_COMMAND.
        assertTrue(reply[0].startsWith("<JNetError code=\"CMD_UNKNOWN_COMMAND\""), reply[0]);
    }

    @Test
    void aFlowchartTheSaveChecksRejectStaysUnsaved() throws Exception {
        // Turns GRAPH into a flowchart: the edge is cut out and an Application element of type
        // FLOWCHART is put before Graph.
        File data = write("flow.xml", GRAPH.replaceAll("<edge>.*</edge>", "").replace("<Graph", "<Application type=\"FLOWCHART\"/><Graph"));
        JNet net = open(data);
        JNcAppWindow win = (JNcAppWindow) net.getRootWindow();
        run(net, new JNetCommand(JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.UNDEFINED, (String) null, "a,0,Gamma"));
        assertTrue(win.isModelDirty());
        run(net, new JNetCommand(JNetCommand.SAVE_AS, JNetCommand.Originator.UNDEFINED, data.getPath()));
        // After the rejected save the window's command result is "5" and the model is still dirty,
        // so the label change is not marked as saved.
        assertEquals("5", win.getCommandResult());
        assertTrue(win.isModelDirty(), "rejected flowchart marked saved");
    }

    @Test
    void onlyMouseKeyboardMenuAndToolbarCommandsAreUserActions() {
        // The same SAVE command counts as a user action when it comes from MOUSE, but not when it
        // comes from DATA.
        assertTrue(new JNetCommand(JNetCommand.SAVE, JNetCommand.Originator.MOUSE).isUserAction());
        assertFalse(new JNetCommand(JNetCommand.SAVE, JNetCommand.Originator.DATA).isUserAction());
    }
}
