package com.sap.platin.base.logon.util;

import static com.sap.platin.r3.session.StandInSessions.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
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
        StandInSessions.startProgram();
    }

    private static AbstractButton button(Container c, String command) {
        for (Component k : c.getComponents()) {
            AbstractButton b = k instanceof AbstractButton && command.equals(((AbstractButton) k).getActionCommand())
                ? (AbstractButton) k : k instanceof Container ? button((Container) k, command) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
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
        JDialog choice = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w != list && w.getClass() == list.getClass() && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        assertNotNull(choice, "the choice opens");
        EventQueue.invokeAndWait(() -> button(list, "new").doClick(0));
        String[] titles = new String[2];
        EventQueue.invokeAndWait(() -> {
            titles[0] = list.getTitle();
            titles[1] = choice.getTitle();
            choice.dispose();
            edit[0].cleanUp();
        });
        assertEquals(titles[0], titles[1], "the choice counts the new router too");
    }
}
