/*
 * Part of the stand-in for the native protocol library (see Library): the application server
 * behind it, which cannot be had here. It answers a connection to this machine with a logon
 * screen (user, password, Log On); an empty user gets the same screen with a message in the
 * status bar, a user gets a second screen that names the user and holds a text edit control made
 * through the program's control manager. "/nex" ends all sessions and the connection, "/i" or
 * closing the window ends the session, "/o" and the program's new-session call open one more.
 * Screens are built as automation call lists, the form in which the library hands them over.
 */
package jplatin;

import com.sap.platin.base.automation.GuiAutomationCall;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationReferenceI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.r3.api.event.GuiEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Server {
    /** The system name the server reports; the program asks once for its trust level. */
    private static final String SYSTEM = "LOC";
    private static final int MAX_SESSIONS = 8;
    private static final int VISIBLE = 0x50000000;
    private static final int MAIN_WINDOW_LEVEL = 10;
    /** Shell property 10, the alignment; 15 fills the parent (left, width, top, height). */
    private static final int ALIGN = 10;
    private static final int FILL = 15;
    private static final Set<Integer> ACTIONS = new HashSet<>(Arrays.asList(
        GuiEventType.GuiDataMgrAction, GuiEventType.GuiToggleButtonAction, GuiEventType.GuiButtonAction,
        GuiEventType.GuiMenuItemAction, GuiEventType.GuiShellAction, GuiEventType.GuiSessionAction,
        GuiEventType.GuiTypeaheadSearchAction, GuiEventType.GuiVKeyAction, GuiEventType.GuiTabAction,
        GuiEventType.GuiWindowAction, GuiEventType.GuiTableConfigAction, GuiEventType.GuiScrollAction,
        GuiEventType.GuiStatusBarAction, GuiEventType.GuiComboBoxAction,
        GuiEventType.GuiDynproSplitterAction, GuiEventType.GuiSystemAction));

    /** One session (modus) of the connection, with the ids of the objects the server made in it. */
    public static final class Session {
        public final int modus;
        public final Map<String, Integer> ids = new HashMap<>();
        /** Values the program sent with the last action, by element name. */
        public final Map<String, String> values = new HashMap<>();
        /** The action: a button's name, "VKEY<n>", or the command of a session action. */
        public String action;
        public String screen;
        public String user;
        public String program;
        public String dynpro;
        private final List<String> mElements = new ArrayList<>();
        private final List<Integer> mControls = new ArrayList<>();
        private Screen mPending;

        Session(int modus) {
            this.modus = modus;
        }

        String nameOf(int id) {
            for (Map.Entry<String, Integer> entry : ids.entrySet()) {
                if (entry.getValue() == id) {
                    return entry.getKey();
                }
            }
            return null;
        }
    }

    private final Library.Transport mTransport;
    private final Library.ConnectInfo mInfo;
    private final Session[] mSessions = new Session[MAX_SESSIONS];

    Server(Library.Transport transport, Library.ConnectInfo info) {
        mTransport = transport;
        mInfo = info;
    }

    /** Opens a session with its main window and the logon screen. */
    synchronized void open(int modus) {
        Session s = new Session(modus);
        mSessions[modus] = s;
        Screen sc = new Screen();
        GuiAutomationCall session = sc.create("GuiSession", "SESSION");
        sc.call(session, "setModusId", modus);
        sc.call(new GuiAutomationId(mInfo.translator.connectionId), "add", session);
        // the server allows scripting (a connection starts disabled for it)
        sc.call(new GuiAutomationId(mInfo.translator.connectionId), "setDisabledByServer", false);
        GuiAutomationCall info = sc.create("GuiSessionInfo", "INFO");
        sc.call(session, "setInfo", info);
        sc.call(session, "add", sc.create("GuiDataMgr", "DATAMGR"));
        sc.call(info, "setSystemName", SYSTEM);
        sc.call(info, "setClient", client());
        sc.call(info, "setLanguage", mInfo.language == null || mInfo.language.isEmpty() ? "EN" : mInfo.language);
        sc.call(info, "setApplicationServer", "localhost");
        sc.call(session, "beginUpdate");
        GuiAutomationCall window = sc.create("GuiMainWindow", "WINDOW");
        sc.call(session, "add", window);
        sc.call(window, "setFrameBounds", 0, 0, 84, 22, 0);
        sc.call(window, "add", sc.create("GuiMenuBar", "MENUBAR"));
        sc.call(window, "add", sc.create("GuiTitleBar", "TITLEBAR"));
        GuiAutomationCall toolbar = sc.create("GuiToolBar", "TOOLBAR");
        sc.call(window, "add", toolbar);
        sc.call(toolbar, "add", sc.create("GuiOKCodeField", "OKCODE"));
        sc.call(window, "add", sc.create("GuiStatusBar", "STATUSBAR"));
        sc.call(window, "add", sc.create("GuiUserArea", "USERAREA"));
        logon(sc, s, "");
        send(s, sc);
    }

    /** The program's new-session call: a session with the next free modus id. */
    synchronized void newSession() {
        for (int modus = 0; modus < MAX_SESSIONS; modus++) {
            if (mSessions[modus] == null) {
                open(modus);
                return;
            }
        }
    }

    /** The results of the last screen's calls name the ids of the objects it created. */
    synchronized void results(int modus, List<Object> results) {
        Session s = mSessions[modus];
        if (s != null && s.mPending != null) {
            s.mPending.results(results, s.ids);
            s.mPending = null;
        }
    }

    /**
     * Takes one event; changes are kept, an action is answered once the program has sent its
     * request. Returns the modus of an action, else -1.
     */
    synchronized int event(int source, int type, List<Object> params) {
        for (Session s : mSessions) {
            String name = s == null ? null : s.nameOf(source);
            if (name == null) {
                continue;
            }
            if (!ACTIONS.contains(type)) {
                if (!params.isEmpty() && params.get(0) instanceof String) {
                    s.values.put(name, (String) params.get(0));
                }
                return -1;
            }
            if (type == GuiEventType.GuiVKeyAction) {
                s.action = "VKEY" + (params.isEmpty() ? "" : params.get(0));
            } else if (type == GuiEventType.GuiWindowAction) {
                s.action = "/i";
            } else if ((type == GuiEventType.GuiSessionAction || type == GuiEventType.GuiSystemAction)
                       && !params.isEmpty()) {
                s.action = String.valueOf(params.get(0));
            } else {
                s.action = name;
            }
            return s.modus;
        }
        return -1;
    }

    /** The program's request after an action: answers with the next screen or ends sessions. */
    synchronized void request(int modus) {
        Session s = mSessions[modus];
        if (s == null) {
            return;
        }
        String okCode = s.values.remove("OKCODE");
        String command = okCode != null && !okCode.trim().isEmpty() ? okCode.trim() : s.action;
        if ("/nex".equalsIgnoreCase(command)) {
            for (Session other : mSessions) {
                if (other != null) {
                    end(other);
                }
            }
            return;
        }
        if ("/i".equalsIgnoreCase(command)) {
            end(s);
            return;
        }
        Screen sc = new Screen();
        sc.call(ref(sc, s, "SESSION"), "beginUpdate");
        // a back end answers each step with an empty command field
        sc.call(ref(sc, s, "OKCODE"), "setText", "");
        if ("/o".equalsIgnoreCase(command)) {
            message(sc, s, "S", "");
            newSession();
        } else if (Flavors.show(this, sc, s, command)) {
            // the personas flavor chosen in the program
        } else if ("logon".equals(s.screen)) {
            // The password is never read here: any user name that is not blank logs on, unlike a
            // real application server, which rejects a logon whose password does not match the
            // user.
            String user = s.values.getOrDefault("USER", "").trim();
            if (user.isEmpty()) {
                logon(sc, s, "Enter a user name");
            } else {
                s.user = user.toUpperCase();
                main(sc, s);
            }
        } else if ("BACK".equals(command)) {
            logon(sc, s, "");
        } else if (command != null && command.startsWith("VKEY")) {
            message(sc, s, "S", "");
        } else if (Controls.request(this, sc, s, command)) {
            // a control screen or an event of its control (Controls)
        } else {
            message(sc, s, "E", "Function code " + command + " is not supported");
        }
        send(s, sc);
    }

    private void logon(Screen sc, Session s, String message) {
        clear(sc, s);
        title(sc, s, "Logon", "SAPMSYST", "0020");
        element(sc, s, "GuiLabel", "USER_LABEL", "User", 1, 1, 12);
        sc.call(element(sc, s, "GuiTextField", "USER", "", 14, 1, 12), "setMaxLength", 12);
        element(sc, s, "GuiLabel", "PASSWORD_LABEL", "Password", 1, 2, 12);
        element(sc, s, "GuiPasswordField", "PASSWORD", "", 14, 2, 12);
        element(sc, s, "GuiButton", "LOGON", "Log On", 14, 4, 12);
        message(sc, s, message.isEmpty() ? "S" : "E", message);
        s.screen = "logon";
    }

    private void main(Screen sc, Session s) {
        clear(sc, s);
        title(sc, s, "Welcome " + s.user, "SAPLSMTR_NAVIGATION", "0100");
        element(sc, s, "GuiLabel", "WELCOME", "Logged on as " + s.user + " in client " + client(), 1, 1, 40);
        element(sc, s, "GuiLabel", "NOTES_LABEL", "Notes", 1, 3, 12);
        GuiAutomationCall editor = control(sc, s, "EDITOR", "SAPGUI.TextEditCtrl.1", 1, 4, 60, 8);
        sc.set(editor, "text", "Notes of " + s.user);
        element(sc, s, "GuiButton", "BACK", "Log Off", 1, 13, 12);
        message(sc, s, "S", "Logged on as " + s.user);
        s.screen = "main";
    }

    /** Sets the window title and the screen's program and number. */
    public void title(Screen sc, Session s, String title, String program, String dynpro) {
        GuiAutomationReferenceI window = ref(sc, s, "WINDOW");
        sc.call(window, "setText", title);
        sc.call(window, "setAbapContext", program, dynpro);
        sc.call(ref(sc, s, "TITLEBAR"), "setText", title);
        s.program = program;
        s.dynpro = dynpro;
    }

    /** Adds a screen element of an automation class to the user area. */
    public GuiAutomationCall element(Screen sc, Session s, String className, String name, String text,
                                     int x, int y, int width) {
        GuiAutomationCall element = sc.create(className, name);
        sc.call(element, "setName", name);
        sc.call(element, "setText", text);
        sc.call(element, "setXPos", x);
        sc.call(element, "setYPos", y);
        sc.call(element, "setWidth", width);
        sc.call(element, "setHeight", 1);
        if ("GuiLabel".equals(className)) {
            // output only: its text is no change to send or record
            sc.call(element, "setChangeable", false);
        }
        sc.call(ref(sc, s, "USERAREA"), "add", element);
        s.mElements.add(name);
        return element;
    }

    /**
     * Adds a custom control area and, through the control manager, a container shell in it and
     * the control of the progid in that; returns the call that yields the control's bean.
     */
    public GuiAutomationCall control(Screen sc, Session s, String name, String progid, int x, int y,
                                     int width, int height) {
        GuiAutomationReferenceI session = ref(sc, s, "SESSION");
        if (!s.ids.containsKey("CTLMGR") && sc.find("CTLMGR") == null) {
            sc.call(session, "newIMode", "0");
            sc.call(session, "curIMode", "0");
            sc.named("CTLMGR", session, "createIModeObject", "com.sap.platin.r3.cet.GuiCtlMgr");
        }
        GuiAutomationReferenceI manager = ref(sc, s, "CTLMGR");
        GuiAutomationCall area = element(sc, s, "GuiCustomControl", name, "", x, y, width);
        sc.call(area, "setHeight", height);
        int container = 101 + 2 * s.mControls.size();
        sc.call(manager, "CreateControl", container, "SAPGUI.CONTAINERCTRL.1", VISIBLE, MAIN_WINDOW_LEVEL);
        sc.call(manager, "LinkControl", container, s.program, s.dynpro);
        sc.call(manager, "LinkContainer", container, name);
        GuiAutomationCall bean = sc.call(manager, "CreateControl", container + 1, progid, VISIBLE, container);
        sc.call(manager, "SetProperty", container + 1, ALIGN, String.valueOf(FILL));
        s.mControls.add(container);
        return bean;
    }

    /** Shows a message of type S, W, E, I or A in the status bar. */
    public void message(Screen sc, Session s, String type, String text) {
        GuiAutomationReferenceI statusBar = ref(sc, s, "STATUSBAR");
        sc.call(statusBar, "setMessageType", type);
        sc.call(statusBar, "setText", text);
    }

    /** Removes the screen's elements and destroys its controls. */
    void clear(Screen sc, Session s) {
        GuiAutomationReferenceI manager = s.mControls.isEmpty() ? null : ref(sc, s, "CTLMGR");
        for (int container : s.mControls) {
            sc.call(manager, "DestroyWindow", container + 1);
            sc.call(manager, "DestroyWindow", container);
        }
        s.mControls.clear();
        GuiAutomationReferenceI userArea = ref(sc, s, "USERAREA");
        for (String name : s.mElements) {
            sc.call(userArea, "remove", ref(sc, s, name));
        }
        s.mElements.clear();
    }

    /** Keeps a shell that the screen made itself, and its child shell (id + 1), for clear(). */
    static void keep(Session s, int shell) {
        s.mControls.add(shell);
    }

    /** The shell id of the control made last on the session's screen. */
    static int lastShell(Session s) {
        return s.mControls.get(s.mControls.size() - 1) + 1;
    }

    /** An object made by this screen, or by an earlier one of the session. */
    public GuiAutomationReferenceI ref(Screen sc, Session s, String name) {
        GuiAutomationReferenceI call = sc.find(name);
        return call != null ? call : new GuiAutomationId(s.ids.get(name));
    }

    private String client() {
        return mInfo.client == null || mInfo.client.isEmpty() ? "000" : mInfo.client;
    }

    private void send(Session s, Screen sc) {
        Flavors.add(sc, s, ref(sc, s, "SESSION"));
        sc.call(ref(sc, s, "SESSION"), "endUpdate");
        s.mPending = sc;
        Library.send(mTransport, new Library.Block(GuiDataFromServerI.TYPE_SESSION_DATA, s.modus, sc));
    }

    /** Ends a session; the connection ends with its last session. */
    private void end(Session s) {
        mSessions[s.modus] = null;
        Library.send(mTransport, new Library.Block(GuiDataFromServerI.TYPE_SESSION_DESTROY, s.modus, null));
        for (Session other : mSessions) {
            if (other != null) {
                return;
            }
        }
        Library.send(mTransport, null);
    }
}
