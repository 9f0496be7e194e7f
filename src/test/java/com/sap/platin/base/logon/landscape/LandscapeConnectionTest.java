/*
 * Builds a source Landscape with a router, a message server that names the router by id, and a
 * SAPGUI service that names the message server by id, then exports the item and imports it into an
 * empty Landscape. The target must then hold both the message server and the router under their
 * source ids.
 */
package com.sap.platin.base.logon.landscape;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/** A connection dragged from one landscape into another, as the logon window's transfer handler does it. */
class LandscapeConnectionTest {

    @Test
    void importedConnectionBringsTheRouterOfItsMessageServer() {
        // The factory defaults are set up before the factory hands out an item instance below.
        LandscapeFactory.setupFactoryDefaults();
        Landscape source = new Landscape();
        LandscapeRouter router = new LandscapeRouter("Unit router");
        router.setRouterString("/H/router.example/S/3299");
        source.getRouters().add(router);
        LandscapeMessageServer ms = new LandscapeMessageServer("UNT");
        ms.setMsgServerHost("ms.example");
        ms.setMsgServerPort("3600");
        ms.setRouterID(router.getID());
        source.getMS().add(ms);
        LandscapeServiceSAPGUI service = (LandscapeServiceSAPGUI) LandscapeService.createService(LandscapeService.ServiceType.SAPGUI);
        service.setName("Unit system");
        service.setMsgServerId(ms.getID());
        service.setServer("PUBLIC");
        source.add(service);
        LandscapeItem item = LandscapeFactory.getFactory().getItemInstance();
        item.setService(service);

        Landscape target = new Landscape();
        // The import must succeed, returning a non-null result.
        assertNotNull(target.importConnection(source.exportConnection(item)));
        assertNotNull(target.getMS().get(ms.getID()));
        assertNotNull(target.getRouters().get(router.getID()));
    }
}
