package com.sap.platin.r3.session;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.r3.control.GuiFrameWindow;

import java.awt.EventQueue;
import java.util.function.Supplier;

/**
 * Opens sessions the way a user does: the program is started and connects to the sessions
 * stand-in of this machine, whose logon screen opens in a session window.
 */
public final class StandInSessions {

    public static final String CONNECTION = "conn=/H/127.0.0.1/S/3200";

    private StandInSessions() {
    }

    /** Starts the program, the stand-in's system trusted beforehand. */
    public static void startProgram() throws Exception {
        GuiSessionConnectTest.startProgram();
    }

    /** Connects to the stand-in and waits until the logon screen of its first session shows. */
    public static GuiSession open() throws Exception {
        BasicConnectionDocument doc = BasicConnectionDocument.createConnectionDocument(CONNECTION, "tmp");
        GuiConnection[] connection = new GuiConnection[1];
        EventQueue.invokeAndWait(() -> connection[0] = GuiApplication.currentApplication().createConnection(doc));
        GuiSession session = waitFor(() -> (GuiSession) connection[0].getSession(0));
        if (session == null || waitFor(() -> screen(session, "Logon")) == null) {
            throw new IllegalStateException("the logon screen did not show: " + session + " "
                + (session == null ? "" : session.getMainWindow() + " " + session.isEventQueueLocked()));
        }
        return session;
    }

    /**
     * True once the session's window shows the screen of the title and takes input again: the
     * session is idle and the window, locked for the round trip, is active (no wait cursor).
     */
    public static Boolean screen(GuiSession session, String title) {
        GuiFrameWindow window = (GuiFrameWindow) session.getMainWindow();
        return window != null && title.equals(window.getText()) && !session.isEventQueueLocked()
            && window.isActive() && window.getAWTComponent() != null && window.getAWTComponent().isShowing();
    }

    /**
     * Ends the connection of the session and waits until it is gone, so a session opened next
     * does not meet its id.
     */
    public static void close(GuiSession session) throws InterruptedException {
        if (session != null && session.getParentContainer() instanceof GuiConnection) {
            ((GuiConnection) session.getParentContainer()).close().join(60000);
        }
    }

    /** Waits up to a minute for a value that is neither null nor false; null if none came. */
    public static <V> V waitFor(Supplier<V> s) throws InterruptedException {
        V v = GuiSessionConnectTest.waitFor(s);
        return Boolean.FALSE.equals(v) ? null : v;
    }
}
