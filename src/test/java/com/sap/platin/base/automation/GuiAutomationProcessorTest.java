/*
 * Checks that a GuiAutomationProcessor which has thrown on automation data still forwards a client
 * event list it is handed later to its data-to-server handler.
 */
package com.sap.platin.base.automation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.protocol.GuiDataFromServer;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiProtocolFactory;

/** Automation data from the server and client event lists of one modus. */
class GuiAutomationProcessorTest {

    @Test
    void eventListIsSentAfterRejectedServerData() {
        GuiAutomationProcessor processor = new GuiAutomationProcessor(1, 0);
        List<GuiDataToServerI> sent = new ArrayList<GuiDataToServerI>();
        // Collecting into a list lets the test count what was forwarded: exactly one item is
        // expected for one event list.
        processor.setDataToServerHandler(sent::add);
        GuiDataFromServer data = new GuiDataFromServer();
        data.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);
        // The data names modus 2 while the processor was built with 1 as its first argument; the
        // test only requires that some exception results.
        data.setModusId(2);
        assertThrows(Exception.class, () -> processor.handleDataFromServer(data));

        GuiEventList events = new GuiEventList();
        processor.handleEventList(events);
        assertEquals(1, sent.size());
        // The forwarded item's server data must equal the event list passed in.
        assertEquals(events, sent.get(0).getServerData());
    }
}
