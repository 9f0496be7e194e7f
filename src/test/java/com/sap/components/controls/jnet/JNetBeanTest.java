/*
 * Checks that the graph control, created through the control manager by its class name, loads a
 * graph of two nodes and one edge sent as XML in a LOADDATA command and then shows it. The frame
 * is built and the command sent on the event thread, and results come out through one-element
 * arrays because lambdas capture only effectively final locals. The finally block destroys the
 * bean and disposes the frame even when an assertion fails.
 */
package com.sap.components.controls.jnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.platin.r3.cet.GuiCtlMgr;

class JNetBeanTest {

    @Test
    void controlCreatedByClassNameShowsTheGraphHandedToIt() throws Exception {
        JNetBean bean = (JNetBean) new GuiCtlMgr().CreateControl(600, "com.sap.components.controls.jnet.JNetBean", 0, 0);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SAPJNetData version=\"1.0\"><Graph version=\"1.1380\">"
                + "<node id=\"a\"><label>Alpha</label><location>10,10</location></node>"
                + "<node id=\"b\"><label>Beta</label><location>100,100</location></node>"
                + "<edge><from node=\"a\"/><to node=\"b\"/></edge></Graph></SAPJNetData>";
        JFrame[] frame = new JFrame[1];
        String[] reply = new String[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new JFrame("jnet");
                bean.setVisible(true);
                frame[0].add(bean);
                frame[0].setSize(500, 400);
                frame[0].setVisible(true);
                reply[0] = bean.processCommand(null, "LOADDATA", xml, null);
            });
            // An empty reply from processCommand counts as success.
            assertEquals("", reply[0]);
            SwingUtilities.invokeAndWait(() -> frame[0].validate());
            // The frame is validated first so that the app window has its real size when its width
            // is checked; the window is expected to be the bean's first child.
            JNcAppWindow win = (JNcAppWindow) bean.getComponent(0);
            JNetGraphPic graph = win.getGraph();
            assertEquals(2, graph.getNumNodes());
            assertEquals(1, graph.getNumLinks());
            assertTrue(win.isShowing() && win.getWidth() > 100, "shown in the control");
            // The XML read back from the bean must still hold the label Beta.
            assertTrue(bean.getCurrentXML(null, null).contains("Beta"));
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                bean.destroy();
                frame[0].dispose();
            });
        }
    }
}
