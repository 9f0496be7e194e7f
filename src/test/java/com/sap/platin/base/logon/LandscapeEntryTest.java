/*
 * Runs a connection entry through New, Edit and Delete, each time saving the landscape to
 * SAPGUILandscape.xml in the user's .SAPGUI folder and then resetting GuiConfiguration's
 * landscape, so that the next check reads what was saved. The file is deleted first, so only this
 * test's entry is present.
 */
package com.sap.platin.base.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;

/** The logon window's New, Edit and Delete of a connection entry, as its dialog and handler do them. */
class LandscapeEntryTest {

    /**
     * Drops the loaded landscape and loads it again, as a restart would.
     */
    private static MergeLandscape restart() {
        GuiConfiguration.getCurrent().resetLandscape();
        return GuiConfiguration.getCurrent().getLandscape();
    }

    @Test
    void newEntryIsSavedListedAfterRestartEditedAndDeleted() throws Exception {
        Path file = Paths.get(System.getProperty("user.home"), ".SAPGUI", "SAPGUILandscape.xml");
        Files.deleteIfExists(file);
        MergeLandscape land = GuiConfiguration.getCurrent().getLandscape();
        // Uses the default workspace, creating it when the freshly deleted file gave none.
        LandscapeWorkspace ws = land.getDefaultWorkspace() != null ? land.getDefaultWorkspace() : land.createDefaultWorkspace();

        // New: description, application server and instance number (Advanced tab, expert mode)
        LandscapeService service = LandscapeService.createService(LandscapeService.ServiceType.SAPGUI);
        // The service is held as temporary while the document fills it in; only after
        // getItemUpdated is it added to the landscape and the temporary one removed.
        land.addTMPService(service);
        LandscapeItem item = LandscapeFactory.getFactory().getItemInstance();
        item.setService(service);
        item.setParent(ws);
        BasicConnectionDocument doc = BasicConnectionDocument.createConnectionDocument(land, item);
        doc.setNew(true);
        doc.setName("Unit entry");
        doc.setExpert(true);
        // The host spec /H/unit.example/S/3201 is expected to reach the file as unit.example:3201.
        doc.parse("conn=/H/unit.example/S/3201", doc.getName());
        item = doc.getItemUpdated();
        land.add(service);
        land.removeTMPService(service);
        // Appends the item as the workspace's last child.
        ws.insert(item, ws.getChildCount());
        land.saveLandscape(false);
        assertTrue(Files.readString(file).contains("unit.example:3201"));

        land = restart();
        assertEquals(1, land.getItemsByName("Unit entry").size());

        // Edit
        doc = BasicConnectionDocument.createConnectionDocument(land, land.getItemsByName("Unit entry").get(0));
        // An existing entry is prepared for editing before setNew(false) and the changes.
        doc.prepareForEdit();
        doc.setNew(false);
        doc.setName("Unit entry 2");
        doc.parse("conn=/H/unit2.example/S/3207", doc.getName());
        doc.getItemUpdated();
        land.saveLandscape(false);
        land = restart();
        // After the rename the old name must be gone, not kept beside the new one.
        assertEquals(0, land.getItemsByName("Unit entry").size());
        item = land.getItemsByName("Unit entry 2").get(0);
        assertTrue(Files.readString(file).contains("unit2.example:3207"));

        // Delete
        ((LandscapeWorkspaceTreeNode) item.getParent()).remove(item);
        // The item is taken out of its workspace first, then removeUnusedService is called for it,
        // and only then is the landscape saved.
        land.removeUnusedService(item);
        land.saveLandscape(false);
        assertEquals(0, restart().getItemsByName("Unit entry 2").size());
    }
}
