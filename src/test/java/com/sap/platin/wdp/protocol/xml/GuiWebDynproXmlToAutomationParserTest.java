/*
 * Writes a replay file whose XML is not well formed, wires a file net connection to the Web Dynpro
 * XML parser, and sends one request through it. The parser must hand the session exactly one
 * message, of type 3, that carries the error text. The program is started once beforehand through
 * WdpFileReplayTest.startProgram.
 */
package com.sap.platin.wdp.protocol.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.protocol.GuiCreateRequest;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServer;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.file.GuiFileNetConnection;
import com.sap.platin.wdp.session.WdpFileReplayTest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuiWebDynproXmlToAutomationParserTest {

    @BeforeAll
    static void startProgram() throws Exception {
        // the replay connection grants its file permissions through the installed policy
        WdpFileReplayTest.startProgram();
    }

    @Test
    void malformedReplayFileIsReportedAsConnectionDestroy(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("DataFromServer.xml");
        // Header is opened but never closed, so the parser meets a mismatched end tag.
        Files.write(file, "<SCXML version=\"1.0\"><Header></SCXML>".getBytes(StandardCharsets.UTF_8));

        // wired as GuiConnection.open wires file connection and parser
        GuiFileNetConnection net = new GuiFileNetConnection();
        GuiWebDynproXmlToAutomationParser parser = new GuiWebDynproXmlToAutomationParser();
        List<GuiDataFromServerI> toSession = new ArrayList<GuiDataFromServerI>();
        // Whatever the parser passes on to the session is collected in toSession.
        parser.setDataFromServerHandler(toSession::add);
        parser.setConnection(new GuiConnection());
        // This makes the parser the net connection's data handler, so the path is: file connection
        // to parser to toSession.
        net.setDataFromServerHandler(parser);
        // Create replies are dropped; only the data path is checked.
        net.setCreateReplyHandler(reply -> { });
        GuiCreateRequest create = new GuiCreateRequest();
        create.setContentProtocol(GuiProtocolFactory.ContentProtocol.WDPxml);
        create.setConnectionDocument(
            BasicConnectionDocument.createConnectionDocument("conn=" + file.toUri() + "&prot=WDPfile", "tmp"));
        net.handleCreateRequest(create);

        GuiDataToServer get = new GuiDataToServer();
        get.setContentProtocol(GuiProtocolFactory.ContentProtocol.WDPxml);
        // The assertions below follow this call directly, so the file must be read and parsed
        // before handleDataToServer returns.
        net.handleDataToServer(get);

        assertEquals(1, toSession.size());
        assertEquals(3, toSession.get(0).getType(), "the session is told that the connection ends");
        assertNotNull(toSession.get(0).getServerData(), "with the parse error as text");
    }
}
