/*
 * Opens the router list in edit mode and, while it shows, opens the modal router choice on the
 * same landscape. A router is added through the list's "new" button, and the choice must then
 * count it too, which the test checks by comparing the two dialogs' titles. Both dialogs are
 * released at the end on the event thread.
 */
package com.sap.platin.base.logon.util;

import static com.sap.platin.base.preference.PrefFrameTest.find;
import static com.sap.platin.r3.session.StandInSessions.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.r3.session.StandInSessions;

/** The server lists (routers, message servers): a list being edited and a modal choice open together. */
class GuiServerDialogTest {

    @BeforeAll
    static void startProgram() throws Exception {
        // Starts the program once for the class, before any dialog is created.
        StandInSessions.startProgram();
    }

    @Test
    void routerAddedInTheEditedListShowsInTheOpenChoice() throws Exception {
        Landscape land = new Landscape();
        GuiServerDialog[] edit = new GuiServerDialog[1];
        EventQueue.invokeAndWait(() -> {
            edit[0] = GuiServerDialog.createRouterDialog(null, land, GuiServerDialog.Mode.Edit, null);
            edit[0].setVisible(null);
        });
        JDialog list = edit[0].getDialog();
        // the choice is modal: it shows until it is closed
        EventQueue.invokeLater(() -> GuiServerDialog.showRouterDialog(null, land, GuiServerDialog.Mode.Select, null));
        // Polls until a second showing window of the list dialog's own class appears; excluding
        // list keeps the edit dialog from matching itself.
        JDialog choice = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w != list && w.getClass() == list.getClass() && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        assertNotNull(choice, "the choice opens");
        // Presses "new" in the edit list while the choice is still open; doClick(0) presses
        // without a visible delay.
        EventQueue.invokeAndWait(() -> find(list, AbstractButton.class, b -> "new".equals(b.getActionCommand())).get(0).doClick(0));
        String[] titles = new String[2];
        // Both titles are read in one event-thread task after the click, before either dialog is
        // disposed.
        EventQueue.invokeAndWait(() -> {
            titles[0] = list.getTitle();
            titles[1] = choice.getTitle();
            choice.dispose();
            edit[0].cleanUp();
        });
        assertEquals(titles[0], titles[1], "the choice counts the new router too");
    }
}
