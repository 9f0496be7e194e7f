/*
 * Starts the whole program once and, for each test, writes Screen_n folders holding
 * DataFromServer.xml into a temporary directory. It opens them as a WDPfile connection on the
 * event thread and waits for the window whose title the screen sets. The tests then check the
 * built UI elements, data nodes and Swing components. They also press the replay console's > and <
 * buttons, type with a Robot to get a dumped DataToServer.xml, and check screens with no
 * localization or with an unknown element. After each test the trace setup is restored, the
 * connection is closed and the dump files in the working directory are deleted.
 */
package com.sap.platin.wdp.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.Gui;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.Button;
import com.sap.platin.wdp.control.Standard.CheckBox;
import com.sap.platin.wdp.control.Standard.DropDownByKey;
import com.sap.platin.wdp.control.Standard.InputField;
import com.sap.platin.wdp.control.Standard.Label;
import com.sap.platin.wdp.control.Standard.SectionHeader;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.Standard.TransparentContainer;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens Web Dynpro replay folders through a file connection, as "-o conn=file:...&prot=WDPfile"
 * does.
 */
public class WdpFileReplayTest {

    /**
     * A template with three placeholders, TITLE, WINDOW and EXTRA; every test replaces all three,
     * so the literal word EXTRA never ends up among the children. Form holds name Ann, agree true
     * and country FR, one of the two Country enumeration values. Rows has two elements, Berlin and
     * Paris, and the tests check for exactly these. The Submit action is tied to the onAction
     * event of B1.
     */
    private static final String kScreen =
        "<SCXML version=\"1.0\" sessionUrl=\"http://localhost/app\">\n"
        + "<Header><Server downloadUrl=\"res/\"/>"
        + "<Localization locale=\"en\" dateFormat=\"yyyy-MM-dd\" decimalSeparator=\".\" groupingSeparator=\",\"/></Header>\n"
        + "<SimpleTypes><Set><SimpleType name=\"Country\" base=\"string\">"
        + "<Enumeration value=\"DE\" text=\"Germany\"/><Enumeration value=\"FR\" text=\"France\"/></SimpleType></Set></SimpleTypes>\n"
        + "<ContainerTypes><Set><Container name=\"D1\">"
        + "<Node name=\"Form\"><Attribute name=\"name\" type=\"string\"/><Attribute name=\"agree\" type=\"boolean\"/>"
        + "<Attribute name=\"country\" type=\"Country\"/></Node>"
        + "<Node name=\"Rows\" maxOccures=\"n\"><Attribute name=\"city\" type=\"string\"/></Node>"
        + "</Container></Set></ContainerTypes>\n"
        + "<Data><Set><DataContainer name=\"D1\">"
        + "<Node name=\"Form\"><Element SAP:index=\"0\" name=\"Ann\" agree=\"true\" country=\"FR\"/></Node>"
        + "<Node name=\"Rows\"><Element SAP:index=\"0\" city=\"Berlin\"/><Element SAP:index=\"1\" city=\"Paris\"/></Node>"
        + "</DataContainer></Set></Data>\n"
        + "<Actions><Set><Action view=\"Comp.V1\" name=\"Submit\"><Event uielement=\"B1\" name=\"onAction\"/></Action></Set></Actions>\n"
        + "<Views><Set><View name=\"Comp.V1\"><RootElement><TransparentContainer id=\"Root\">"
        + "<Layout><MatrixLayout id=\"ML\"/></Layout><Children>"
        + "<SectionHeader id=\"SH\" text=\"TITLE\"><LayoutData><MatrixHeadData/></LayoutData></SectionHeader>"
        + "<Label id=\"L1\" text=\"Name\" labelFor=\"I1\"><LayoutData><MatrixHeadData/></LayoutData></Label>"
        + "<InputField id=\"I1\" length=\"20\" value.bind=\"D1.Form.name\"><LayoutData><MatrixData/></LayoutData></InputField>"
        + "<DropDownByKey id=\"DD\" selectedKey.bind=\"D1.Form.country\"><LayoutData><MatrixHeadData/></LayoutData></DropDownByKey>"
        + "<CheckBox id=\"C1\" text=\"Agree\" checked.bind=\"D1.Form.agree\"><LayoutData><MatrixHeadData/></LayoutData></CheckBox>"
        + "<Button id=\"B1\" text=\"Send\"><LayoutData><MatrixHeadData/></LayoutData></Button>"
        + "EXTRA"
        + "<Table id=\"T1\" dataSource.bind=\"D1.Rows\" visibleRowCount=\"5\"><LayoutData><MatrixHeadData/></LayoutData>"
        + "<Columns><TableColumn id=\"TC1\"><Header><Caption id=\"CAP1\" text=\"City\"/></Header>"
        + "<TableCellEditor><Caption id=\"CE1\" text.bind=\"D1.Rows.city\"/></TableCellEditor></TableColumn></Columns></Table>"
        + "</Children></TransparentContainer></RootElement></View></Set></Views>\n"
        + "<Windows><Window id=\"W1\" title=\"WINDOW\" viewId=\"Comp.V1\"/></Windows>\n"
        + "</SCXML>\n";

    /**
     * JUnit gives each test a fresh directory, so each replay sees only the screens that test
     * wrote.
     */
    @TempDir
    Path mDir;

    /**
     * Set by open on the event thread and closed after each test.
     */
    private GuiConnection mConnection;

    /**
     * Read when the test instance is created, so closeConnection can undo the trace keys a test
     * sets with raceSetup.
     */
    private String mTraceKeys = T.raceGetSetup();

    @BeforeAll
    public static void startProgram() throws Exception {
        // The method is static and also called from other test classes; the check for a showing
        // logon frame starts the program only once per JVM.
        if (logonFrame() == null) {
            Gui.main(new String[] {"-b"});
        }
        // Waits up to 60 seconds for the logon frame, and fails if it never shows.
        assertNotNull(waitFor(WdpFileReplayTest::logonFrame), "the program starts");
    }

    static Frame logonFrame() {
        for (Frame f : Frame.getFrames()) {
            // The frame is found by the end of its nested class name, and only while it is
            // showing.
            if (f.isShowing() && f.getClass().getName().endsWith("GuiLogonLS$GuiLogonFrame")) {
                return f;
            }
        }
        return null;
    }

    @AfterEach
    void closeConnection() throws Exception {
        T.raceSetup(mTraceKeys, ":");
        if (mConnection != null) {
            mConnection.close();
        }
        // The dump is written to the working directory, not to the temp folder; deleting it keeps
        // a later test's waitFor(dump::isFile) from finding an old file.
        new File("DataFromServer.xml").delete();
        new File("DataToServer.xml").delete();
    }

    /**
     * Polls every 100 ms until the supplier gives something other than null or Boolean.FALSE, or
     * until 60 seconds pass. After a timeout it returns that last null or false value, which is
     * why callers assert on the result; for example, dump::isFile keeps giving false until the
     * file appears.
     */
    static <V> V waitFor(Supplier<V> s) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        V v = s.get();
        while ((v == null || Boolean.FALSE.equals(v)) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            v = s.get();
        }
        return v;
    }

    /**
     * Depth-first search that returns c itself when it matches, otherwise the first match among
     * its children in component order, or null.
     */
    static <C extends Component> C find(Component c, Class<C> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                C found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches on the start of a showing frame's title. Each test uses its own window title (Replay
     * A to D), so a prefix match cannot pick up another test's window.
     */
    static Window window(String title) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof Frame && ((Frame) w).getTitle().startsWith(title)) {
                return w;
            }
        }
        return null;
    }

    /**
     * One folder per screen, numbered from 0; with two folders the console shows "(1/2)" for the
     * first.
     */
    private void writeScreen(int n, String content) throws Exception {
        Path dir = Files.createDirectories(mDir.resolve("Screen_" + n));
        Files.write(dir.resolve("DataFromServer.xml"), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * createConnection runs on the event dispatch thread through invokeAndWait; the session is
     * read only after the window with the screen's title shows.
     */
    private WdpSession open(String window) throws Exception {
        BasicConnectionDocument cDoc =
            BasicConnectionDocument.createConnectionDocument("conn=" + mDir.toUri() + "&prot=WDPfile", "tmp");
        EventQueue.invokeAndWait(() -> mConnection = GuiApplication.currentApplication().createConnection(cDoc));
        assertNotNull(waitFor(() -> window(window)), "the replay window opens");
        return (WdpSession) mConnection.getSession(0);
    }

    private static String title(WdpSession session) throws Exception {
        // SH holds the TITLE placeholder, so its text shows which screen is displayed.
        return ((SectionHeader) session.findUIElement("Comp.V1", "SH")).getWdpText();
    }

    @Test
    void replayShowsTheViewAndConsoleMovesBetweenScreens() throws Exception {
        // The two screens differ only in their title, so the title alone tells which screen is
        // shown.
        writeScreen(0, kScreen.replace("TITLE", "First").replace("WINDOW", "Replay A").replace("EXTRA", ""));
        writeScreen(1, kScreen.replace("TITLE", "Second").replace("WINDOW", "Replay A").replace("EXTRA", ""));
        WdpSession session = open("Replay A");

        assertTrue(session.findUIElement("Comp.V1", "Root") instanceof TransparentContainer);
        assertEquals("First", title(session));
        assertTrue(session.findUIElement("Comp.V1", "L1") instanceof Label);
        assertTrue(session.findUIElement("Comp.V1", "I1") instanceof InputField);
        assertTrue(session.findUIElement("Comp.V1", "B1") instanceof Button);
        assertTrue(((CheckBox) session.findUIElement("Comp.V1", "C1")).isWdpChecked());
        assertEquals("FR", ((DropDownByKey) session.findUIElement("Comp.V1", "DD")).getWdpSelectedKey());
        // The Swing text field can appear after the element exists; find returns null until then,
        // so waitFor retries.
        JTextComponent field = waitFor(() -> find((Component) session.findUIElement("Comp.V1", "I1").getAWTComponent(), JTextComponent.class));
        assertEquals("Ann", field.getText());
        assertTrue(session.findUIElement("Comp.V1", "T1") instanceof Table);
        JTable table = find((Component) session.findUIElement("Comp.V1", "T1").getAWTComponent(), JTable.class);
        // Only a lower bound is checked on the Swing table; the data node check below pins the row
        // count at exactly 2.
        assertTrue(table.getRowCount() >= 2, "the table shows the rows");
        assertEquals(2, ((WdpDmgrNodeI) session.getDataManager().find(NodeKey.valueOf("D1.Rows"))).numOfElements());

        // The console names the file and its position: screen 1 of 2.
        Window console = waitFor(() -> window("DataFromServer (1/2)"));
        assertNotNull(console, "the console window names the screen");
        // Pressing > moves to screen 2 (Second) and pressing < moves back to screen 1 (First).
        for (String direction : new String[] {">", "<"}) {
            AbstractButton press = findButton(console, direction);
            EventQueue.invokeAndWait(press::doClick);
            String expected = direction.equals(">") ? "Second" : "First";
            assertNotNull(waitFor(() -> {
                try {
                    // While the view is rebuilt, the lookup can throw or show the old title; both
                    // count as not yet, because waitFor retries on null.
                    return expected.equals(title(session)) ? Boolean.TRUE : null;
                } catch (Exception e) {
                    return null;
                }
            }), "console " + direction + " shows screen " + expected);
        }
    }

    /**
     * Unlike find, this checks only the descendants of c, not c itself, and matches on the exact
     * button text.
     */
    static AbstractButton findButton(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = findButton((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    void buttonSendsItsActionWithTheTypedValue() throws Exception {
        writeScreen(0, kScreen.replace("TITLE", "First").replace("WINDOW", "Replay B").replace("EXTRA", ""));
        writeScreen(1, kScreen.replace("TITLE", "Second").replace("WINDOW", "Replay B").replace("EXTRA", ""));
        // as "-t WDPDUMP:WDPAUTOSKIP" does; replayed screens send their events only in auto skip mode
        T.raceSetup("WDPDUMP:WDPAUTOSKIP", ":");
        WdpSession session = open("Replay B");

        JTextComponent field = waitFor(() -> find((Component) session.findUIElement("Comp.V1", "I1").getAWTComponent(), JTextComponent.class));
        AbstractButton send = find((Component) session.findUIElement("Comp.V1", "B1").getAWTComponent(), AbstractButton.class);
        // Robot sends real platform input events, so this test needs a display.
        Robot robot = new Robot();
        robot.setAutoDelay(40);
        for (Component c : new Component[] {field, send}) {
            // Waiting until the event queue is idle lets the layout settle before screen positions
            // are read.
            robot.waitForIdle();
            Point p = c.getLocationOnScreen();
            // Clicks 4 pixels in from the left edge at half the height, which puts the caret near
            // the start of the field.
            robot.mouseMove(p.x + 4, p.y + c.getHeight() / 2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            if (c == field) {
                robot.waitForIdle();
                // Unshifted keys, so the letters typed are "zed".
                for (int key : new int[] {KeyEvent.VK_Z, KeyEvent.VK_E, KeyEvent.VK_D}) {
                    robot.keyPress(key);
                    robot.keyRelease(key);
                }
            }
        }

        File dump = new File("DataToServer.xml");
        assertTrue(waitFor(dump::isFile), "the event is dumped");
        String event = new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8);
        // The whole dumped event is passed as the failure message, so a failing run shows what was
        // sent.
        assertTrue(event.contains("command=\"Submit\"") && event.contains("object=\"Comp.V1.B1\""), event);
        // The quote is left open because the typed letters join the existing text; with the caret
        // before "Ann" the value becomes "zedAnn", and only its start is matched.
        assertTrue(event.contains("name=\"zed"), event);
    }

    @Test
    void screenWithoutLocalizationIsShown() throws Exception {
        // The pattern removes the whole self-closing Localization tag, up to its first '>'.
        writeScreen(0, kScreen.replaceAll("<Localization[^>]*>", "").replace("TITLE", "First").replace("WINDOW", "Replay D").replace("EXTRA", ""));
        WdpSession session = open("Replay D");

        assertEquals("First", title(session));
    }

    @Test
    void unknownElementIsReportedAndTheRestOfTheViewIsBuilt() throws Exception {
        // The unknown element sits between the Button and the Table, so the Table check shows that
        // building went on past it.
        writeScreen(0, kScreen.replace("TITLE", "First").replace("WINDOW", "Replay C")
                        .replace("EXTRA", "<NoSuchWidget id=\"X1\"><LayoutData><MatrixHeadData/></LayoutData></NoSuchWidget>"));
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        // Autoflush makes every trace line reach the buffer before it is read.
        System.setErr(new PrintStream(trace, true));
        WdpSession session;
        try {
            session = open("Replay C");
        } finally {
            // Restored in finally, so a failed open still gives System.err back to later tests.
            System.setErr(err);
        }

        assertTrue(trace.toString().contains("can't find Wdp class for: NoSuchWidget"), "the unknown element is reported");
        // The unknown element produces no UI element at all.
        assertNull(session.findUIElement("Comp.V1", "X1"));
        assertTrue(session.findUIElement("Comp.V1", "T1") instanceof Table, "elements after the unknown one are built");
    }
}
