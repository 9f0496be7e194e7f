/*
 * Loads graph XML from a temporary file into the graph library through its applet factory and
 * checks how specific applications behave. One test loads a graph whose typerep attribute names
 * every application id. It then asks the shared type repository for each node, label, border,
 * color, layout and edge type that the list says those applications look up by name. The other
 * test loads a cause-effect graph and checks its graph class, the grid placement of its objectives
 * and the table cell built from its column definitions. Windows left open are disposed after each
 * test.
 */
package com.sap.jnet.apps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetApplet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeRepository;

class AppTypeRepositoryTest {

    /** app id, then class:name of each type its code looks up by a fixed name */
    static final String[][] LOOKUPS = {
        { "CAUSEEFFECT", "NODE:CENode.Header.TopLeft", "NODE:CENode.Header", "NODE:CENode.HorzResizer",
          "NODE:CENode.VertResizer", "NODE:CENode.GridLine", "NODE:CENode.TableCell", "NODE:CEGroup",
          "NODE:CEN.PostIt", "LABEL:CELabel.TableCell", "BORDER:CESelectionBorder", "COLOR:CEColor.Table.L1",
          "COLOR:CEColor.Back.0", "COLOR:CEColor.Text.0", "COLOR:CEColor.Note.0", "COLOR:CEColor.Link.0" },
        { "MOM", "LABEL:MOMLabel.Plus", "LABEL:MOMLabel.PlusHi", "LABEL:MOMLabel.PlusDisabled", "LABEL:MOMLabel.Minus",
          "LABEL:MOMLabel.MinusHi", "LABEL:MOMLabel.MinusDisabled", "LABEL:MOMLabel.Triangle",
          "LABEL:MOMLabel.TriangleHi", "LABEL:MOMLabel.TriangleDisabled", "LABEL:MOMLabel.Tag",
          "LABEL:MOMLabel.InPlaceEditor", "LABEL:MOMLabel.ToolsArea", "NODE:MOMNode", "NODE:MOMNode.Hi",
          "NODE:MOMNode.Gray", "NODE:MOMNode.Employee", "NODE:MOMNode.Employee.Gray", "NODE:MOMNode.Employee.Hi",
          "NODE:MOMNode.Zoom", "EDGE:MOMEdge" },
        { "AII", "COLOR:AIIColor.TextHi", "COLOR:AIIColor.NodeHi", "LABEL:AIILabel.ActiveParam",
          "LABEL:AIILabel.Node2", "NODE:AIINode.Zoom" },
        { "OEBB", "LABEL:OEBB.Label.Plus", "LABEL:OEBB.Label.Minus" },
        { "DTREE", "LAYOUT:DTreeLayout", "LAYOUT:DTreeLayoutImage" },
        { "JAB", "NODE:JABAuftrag", "NODE:JABCharge" },
        { "WHLAYOUT", "NODE:la.Node.Bin", "NODE:la.Node.RackLogisticsArea" },
        { "FLOWCHART", "LABEL:FcContainerNameLabel", "LABEL:FcContainerLabel" },
        { "RFID", "NODE:RFIDNode.Reader", "COLOR:RFIDColor.Up", "COLOR:RFIDColor.Down", "EDGE:RFIDLink.Up",
          "EDGE:RFIDLink.Down" },
        { "PORTFOLIO", "LABEL:PF.Label.TableColHeader", "LABEL:PF.Label.TableRowHeader", "LABEL:PF.Label.TableCell" },
        { "CURRICULUM", "LABEL:Cur3L5", "LABEL:Cur3L5-RCT", "LABEL:Cur3L4", "LABEL:Cur3L5-Cert", "LABEL:Cur3L4-OKP" },
    };

    /**
     * Holds one column header, two row headers and two objectives placed by row and column
     * properties, each objective with an owner in its application part, plus one edge from O2 to
     * O1. The columns part defines a name column and an owner column.
     */
    static final String CAUSE_EFFECT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<SAPJNetData version=\"1.0\"><Application type=\"CAUSEEFFECT\"/>"
            + "<Graph version=\"1.1380\">"
            + "<application><measures><columns>"
            + "<column id=\"name\" text=\"Objective\" width=\"160\" alignment=\"LEFT\"/>"
            + "<column id=\"owner\" text=\"Owner\" width=\"100\" alignment=\"LEFT\"/>"
            + "</columns></measures></application>"
            + "<node id=\"C0\" type=\"CENode.Header.Col\"><label>Perspective</label><property name=\"column\" value=\"0\"/></node>"
            + "<node id=\"R0\" type=\"CENode.Header.Row\"><label>Finance</label><property name=\"row\" value=\"0\"/></node>"
            + "<node id=\"R1\" type=\"CENode.Header.Row\"><label>Customer</label><property name=\"row\" value=\"1\"/></node>"
            + "<node id=\"O1\" type=\"CENode.Objective\"><label>Raise revenue</label>"
            + "<property name=\"row\" value=\"0\"/><property name=\"column\" value=\"0\"/>"
            + "<application><measures><root owner=\"Sales\"/></measures></application></node>"
            + "<node id=\"O2\" type=\"CENode.Objective\"><label>Satisfy customers</label>"
            + "<property name=\"row\" value=\"1\"/><property name=\"column\" value=\"0\"/>"
            + "<application><measures><root owner=\"Service\"/></measures></application></node>"
            + "<edge><from node=\"O2\"/><to node=\"O1\"/></edge>"
            + "</Graph></SAPJNetData>";

    @AfterEach
    void disposeWindows() throws Exception {
        // Every window is disposed on the event thread, and a RuntimeException from one window
        // does not stop the rest.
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

    static JNetGraphPic open(String text) throws Exception {
        // Each call writes its graph into a new temporary folder, and the data property points at
        // that file.
        File f = new File(Files.createTempDirectory("jnetapp").toFile(), "graph.xml");
        Files.writeString(f.toPath(), text);
        // Starts from the library's default parameters, so the data file is the only setting that
        // differs.
        Properties p = JNet.Params.getDefaultsAsProperties();
        p.setProperty("data", f.getPath());
        JNet[] nets = new JNet[1];
        SwingUtilities.invokeAndWait(() -> nets[0] = JNetApplet.createInstance(p));
        // Assumes the root window is a JNcAppWindow and returns the graph it shows.
        return ((JNcAppWindow) nets[0].getRootWindow()).getGraph();
    }

    @Test
    void eachAppRepositoryLoadsTheTypesItsCodeLooksUp() throws Exception {
        StringBuilder ids = new StringBuilder();
        // The ids are joined with commas, giving "CAUSEEFFECT,MOM,...,CURRICULUM".
        for (String[] app : LOOKUPS) ids.append(ids.length() > 0 ? "," : "").append(app[0]);
        // the graph's typerep attribute makes the loader read each app's repository
        open("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SAPJNetData version=\"1.0\"><Graph version=\"1.1380\" typerep=\""
                + ids + "\"><node id=\"a\"><label>A</label></node></Graph></SAPJNetData>");
        List<String> missing = new ArrayList<>();
        for (String[] app : LOOKUPS) {
            for (int i = 1; i < app.length; i++) {
                // "NODE:CENode.Header" splits into the class NODE and the name CENode.Header; no
                // name in the list contains a colon.
                String[] cn = app[i].split(":");
                // Every missing type is collected rather than failing on the first, so one run
                // reports them all.
                if (JNetTypeRepository.getType(cn[0], cn[1]) == null) missing.add(app[0] + " " + app[i]);
            }
        }
        assertTrue(missing.isEmpty(), "missing types: " + missing);
    }

    @Test
    void causeEffectOpensItsGridWithObjectivesAndTable() throws Exception {
        JNetGraphPic g = open(CAUSE_EFFECT);
        // The fully qualified name is needed because the imported JNetGraphPic has the same simple
        // name; the cause-effect application must produce its own subclass.
        assertTrue(g instanceof com.sap.jnet.apps.causeeffect.JNetGraphPic, g.getClass().getName());
        assertEquals(1, g.getNumLinks());
        JNetNodePic o1 = (JNetNodePic) g.getNodeFromID("O1");
        JNetNodePic o2 = (JNetNodePic) g.getNodeFromID("O2");
        assertEquals("Raise revenue", o1.getLabels()[0]);
        // each objective sits in its own row of the grid, below the header row
        assertTrue(o2.getBounds().y >= o1.getBounds().y + o1.getBounds().height, o1.getBounds() + " " + o2.getBounds());
        // the table columns of the application part give one cell a row, right of the objective column
        JNetNodePic cell = (JNetNodePic) g.getNodeFromID("TC-owner.0");
        assertNotNull(cell, "table cell of column owner in row 0");
        JNetNodePic c0 = (JNetNodePic) g.getNodeFromID("C0");
        assertTrue(cell.getBounds().x >= c0.getBounds().x + c0.getBounds().width, cell.getBounds() + " " + c0.getBounds());
        assertEquals("Sales", cell.getLabels()[0]);
    }
}
