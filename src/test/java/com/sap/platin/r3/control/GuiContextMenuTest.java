/*
 * Checks that a context menu with no parent container still fills its Swing popup. It links the
 * menu to a new popup, builds one Copy entry through ContextMenuService, and ends the update on
 * the event thread. Then it checks that the popup holds exactly one menu item.
 */
package com.sap.platin.r3.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.components.controls.contextMenu.ContextMenuService;
import com.sap.components.controls.contextMenu.MenuBuildingBlock;
import com.sap.components.controls.contextMenu.SapContextMenu;

import java.awt.EventQueue;
import java.util.Arrays;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * A context menu attaches its entries to its popup when its update ends.
 */
class GuiContextMenuTest {

    @Test
    void contextMenuWithoutParentContainerAttachesItsEntriesToItsPopupWhenItsUpdateEnds() throws Exception {
        SapContextMenu popup = new SapContextMenu();
        GuiContextMenu menu = new GuiContextMenu();
        // The popup is what the service fills when the update ends, so it is linked before the
        // entries are built.
        menu.setSAPContextMenu(popup);
        MenuBuildingBlock copy = new MenuBuildingBlock();
        copy.setLevel(1);
        copy.setMenuType(1);
        copy.setText("Copy");
        // The entry becomes part of the menu here; the two null arguments are passed as the test
        // gives them.
        ContextMenuService.buildUpMenu(menu, Arrays.asList(copy), null, null);

        // Run on the event thread, since it changes Swing components.
        EventQueue.invokeAndWait(() -> ContextMenuService.finalizeContextMenu(menu));

        // Exactly one component shows that the single entry was attached once.
        assertEquals(1, popup.getComponentCount());
        assertTrue(popup.getComponent(0) instanceof JMenuItem);
    }
}
