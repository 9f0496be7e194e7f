/*
 * Drives whole sessions through StandInSessions: the logon screen arrives with flavor F1, and the
 * status bar's personas button opens the flavor selector. The selector switches to F2, and a
 * script button of F2 logs on to the next screen. A second test opens the personas delegate tree,
 * ends a row's editor with Enter and checks that the row keeps its node data. Swing steps run on
 * the event dispatch thread, and outcomes are polled with waitFor, which gives null after a minute
 * without a match.
 */
package com.sap.platin.r3.personas;

import static com.sap.platin.base.preference.PrefFrameTest.find;
import static com.sap.platin.r3.session.StandInSessions.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;
import com.sap.platin.r3.util.GuiPersonasDelegatTree;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server hands the session's screens their personas flavor; the program's flavor selector
 * switches to the other flavor, whose script button logs on.
 */
class PersonasSessionTest {

    /**
     * Set by each test and closed after it. StandInSessions.close ignores null, so a test that
     * failed before opening a session does not break the cleanup.
     */
    private GuiSession mSession;

    @BeforeAll
    static void startProgram() throws Exception {
        StandInSessions.startProgram();
    }

    @AfterEach
    void close() throws Exception {
        StandInSessions.close(mSession);
    }

    /**
     * Resolves a control id to its AWT component, or null when findById finds nothing.
     */
    private Component awt(String id) {
        GuiVComponent c = (GuiVComponent) mSession.findById(id);
        return c == null ? null : c.getAWTComponent();
    }

    /**
     * Casts to JTextComponent, so it applies only to ids of text-bearing controls and throws
     * ClassCastException for others.
     */
    private String text(String id) {
        return ((JTextComponent) awt(id)).getText();
    }

    /**
     * Depth-first search for the first AbstractButton with the action command, checking the
     * component itself before its children. Non-containers contribute an empty child array, and
     * null means no match anywhere below.
     */
    private static AbstractButton button(Component c, String actionCommand) {
        if (c instanceof AbstractButton && actionCommand.equals(((AbstractButton) c).getActionCommand())) {
            return (AbstractButton) c;
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            AbstractButton found = button(child, actionCommand);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void logonScreenComesWithItsFlavorAndTheSelectorSwitchesToTheOther() throws Exception {
        mSession = StandInSessions.open();
        PersonasManager pm = mSession.getPersonasManager();
        // The flavor id is checked right away because open returns only after the logon screen
        // shows.
        assertEquals("F1", pm.getFlavorId());
        // assertNotNull fails once waitFor gives up, because waitFor turns false into null.
        assertNotNull(waitFor(() -> "User name".equals(text("wnd[0]/usr/lblUSER_LABEL"))), "the flavor's label text");
        assertNotNull(waitFor(() -> awt("wnd[0]/usr/txtUSER").getX() == 160), "the flavor moves the user field");
        // The logon button's colour for state 1 (SynthConstants.ENABLED) comes from the flavor's
        // style map, in alpha-red-green-blue hex.
        assertEquals("#ff2e7d32", pm.getStyleMap((GuiVComponent) mSession.findById("wnd[0]/usr/btnLOGON")).get(1).get(1));

        // the selector works on the active main window, as when the user clicks the session window
        Window window = (Window) ((GuiVComponent) mSession.getMainWindow()).getAWTComponent();
        // toFront alone does not make the window active at once, so the next line waits until the
        // window manager reports it.
        EventQueue.invokeAndWait(window::toFront);
        assertNotNull(waitFor(() -> GuiWindowManager.getWindowManager().getActiveMainWindow() == mSession.getMainWindow()));
        // the status bar's personas button opens the flavor bar
        AbstractButton bar = button(window, "Personas");
        assertNotNull(bar, "the status bar holds the personas button");
        EventQueue.invokeAndWait(bar::doClick);
        assertNotNull(waitFor(() -> PersonasSelector.getCurrentSelector(mSession.getMainWindow()).isVisible()),
                      "the flavor bar shows");
        EventQueue.invokeAndWait(() -> PersonasSelector.getCurrentSelector(mSession.getMainWindow()).setFlavor("F2"));
        // Waits for both the new flavor id and the logon screen to be idle and active again after
        // the switch.
        assertNotNull(waitFor(() -> "F2".equals(pm.getFlavorId()) && StandInSessions.screen(mSession, "Logon")));
        assertNotNull(waitFor(() -> "Guest or user".equals(text("wnd[0]/usr/lblUSER_LABEL"))), "the other flavor's text");
        assertNotNull(waitFor(() -> !awt("wnd[0]/usr/pwdPASSWORD").isVisible()), "the other flavor hides the password");

        // The button is reached through the personas manager's control lookup and then cast to a
        // Swing button.
        AbstractButton quick = (AbstractButton) ((GuiVComponent) pm.getPersonasControl("wnd[0]/usr/btnQUICK")).getAWTComponent();
        assertEquals("Log on as guest", quick.getText());
        // Clicking runs the button's script, which must end on the screen titled "Welcome GUEST".
        EventQueue.invokeAndWait(quick::doClick);
        assertNotNull(waitFor(() -> StandInSessions.screen(mSession, "Welcome GUEST")), "the button's script logs on");
        assertNotNull(waitFor(() -> "Hello, guest".equals(text("wnd[0]/usr/lblWELCOME"))), "the second screen's flavor");
    }

    @Test
    void delegateTreeRowKeepsItsComponentWhenEnterEndsTheReadOnlyEditor() throws Exception {
        mSession = StandInSessions.open();
        // Waits until the flavor's changes are in place before the tree is built, since the row
        // search below needs a row with a personas delegate.
        assertNotNull(waitFor(() -> awt("wnd[0]/usr/txtUSER").getX() == 160), "the flavor moves the user field");
        EventQueue.invokeAndWait(() -> GuiPersonasDelegatTree.showTree((BasicContainerI) mSession.getMainWindow()));
        // The tree frame is found among all open windows by its type.
        Window frame = Arrays.stream(Window.getWindows()).filter(w -> w instanceof GuiPersonasDelegatTree).findFirst().get();
        JTree tree = find(frame, JTree.class, t -> true).get(0);
        DefaultMutableTreeNode[] row = new DefaultMutableTreeNode[1];
        EventQueue.invokeAndWait(() -> {
            // a row with a personas delegate: Enter in its editor field, then Object Info
            for (int r = 0; row[0] == null; r++) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getPathForRow(r).getLastPathComponent();
                row[0] = n.getUserObject().toString().contains(" P: ") ? n : null;
            }
            TreePath path = new TreePath(row[0].getPath());
            tree.setSelectionPath(path);
            tree.startEditingAtPath(path);
            // postActionEvent on the editor's text field acts as pressing Enter, which ends the
            // edit.
            find(tree, JTextField.class, f -> true).get(0).postActionEvent();
            button(frame, "ObjectDump").doClick();
        });
        // A plain DefaultTreeModel would store the edited text as the node's user object; this
        // checks that NodeData survives.
        assertTrue(row[0].getUserObject() instanceof GuiPersonasDelegatTree.NodeData, "the row keeps its component");
        assertNotNull(waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof GuiObjectInfo && w.isShowing())),
                      "Object Info shows the delegate");
        // Closes the tree frame through its own Close button.
        EventQueue.invokeAndWait(() -> button(frame, "Close").doClick());
    }
}
