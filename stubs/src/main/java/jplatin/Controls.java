/*
 * Part of the stand-in for the application server (see Server): one screen per control type,
 * reached by an OK code typed in the command field. Each screen holds one control that the
 * program's control manager creates in a custom-control container, fills it through the
 * control's own bean interface and registers one of its events. The event comes back as the
 * control framework sends it (the EVENTS part of the session's XML change, then the ok code
 * "%_GC <shell> <event>" or, for a shell event, "%_GS <shell> <event>"), and the screen answers
 * with a status-bar message that names the event and its value (and destroys a closed dialog box).
 */
package jplatin;

import com.sap.platin.base.automation.GuiAutomationCall;
import com.sap.platin.base.automation.GuiAutomationReferenceI;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Controls {
    /** The OK codes of the control screens, with the window title of each. */
    static final Map<String, String> CODES = new LinkedHashMap<>();
    static {
        CODES.put("TEXTEDIT", "Text edit");
        CODES.put("TOOLBAR", "Toolbar");
        CODES.put("IMAGE", "Image");
        CODES.put("CALENDAR", "Calendar");
        CODES.put("INPUTFIELD", "Input field");
        CODES.put("COMBOBOX", "Combo box");
        CODES.put("HTML", "HTML viewer");
        CODES.put("GRAPH", "Graph");
        CODES.put("TREE", "Tree");
        CODES.put("GRID", "Grid");
        CODES.put("ABAPEDITOR", "ABAP editor");
        CODES.put("CHART", "Chart");
        CODES.put("PDF", "PDF viewer");
        CODES.put("CONTAINER", "Container");
        CODES.put("DOCKING", "Docking container");
        CODES.put("DIALOG", "Dialog box container");
        CODES.put("SPLITTER", "Splitter container");
    }

    /** Style of a visible shell, and the style bit of a dialog box inside the window. */
    private static final int VISIBLE = 0x50000000;
    private static final int CHILD_MODE = 0x40000000;
    /** The dynpro level of the main window, as a shell's parent. */
    private static final int MAIN_WINDOW_LEVEL = 10;
    /** Shell properties: alignment, caption, position and size, side and width of a docking container. */
    private static final int ALIGN = 10;
    private static final int FILL = 15;
    private static final int CAPTION = 60;
    private static final int HEIGHT = 120;
    private static final int LEFT = 170;
    private static final int TOP = 270;
    private static final int WIDTH = 300;
    private static final int DOCK_SIDE = 470;
    private static final int DOCK_WIDTH = 510;
    /** The text edit's event of a change of its modified state. */
    private static final int TEXT_MODIFIED = 7;
    /** Shell events: a left mouse click, closing a dialog box. */
    private static final int CLICK = 1;
    private static final int CLOSE = 8;
    /** Column types of the data manager's tables: bytes, a 1-byte and a 4-byte integer, text. */
    private static final int BYTES = 1;
    private static final int TINY = 2;
    private static final int INT = 4;
    private static final int TEXT = 9;
    private static final Pattern EVENT = Pattern.compile("%_G([CS]) (\\d+) (-?\\d+)");
    private static final Pattern PARAM = Pattern.compile("<PARAM[^>]*VALUE=\"([^\"]*)\"");

    private Controls() {
    }

    /**
     * Answers an OK code of a control screen with the screen, and a control event with a message;
     * returns false for any other command.
     */
    static boolean request(Server server, Screen sc, Server.Session s, String command) {
        String xml = s.values.remove("SESSION");
        Matcher event = command == null ? null : EVENT.matcher(command);
        if (event != null && event.matches() && s.screen != null && CODES.containsKey(s.screen)) {
            List<String> params = new ArrayList<>();
            Matcher p = PARAM.matcher(xml == null ? "" : xml);
            while (p.find()) {
                params.add(unescape(p.group(1)));
            }
            if ("DIALOG".equals(s.screen)) {
                // as a back end does, the closed dialog box is destroyed (the screen holds nothing else)
                server.clear(sc, s);
            }
            server.message(sc, s, "S", describe(s.screen, Integer.parseInt(event.group(3)), params));
            return true;
        }
        String code = command == null ? "" : command.toUpperCase();
        if (!CODES.containsKey(code)) {
            return false;
        }
        server.clear(sc, s);
        server.title(sc, s, CODES.get(code), "SAPLCONTROLS", "0100");
        show(server, sc, s, code);
        server.message(sc, s, "S", "");
        s.screen = code;
        return true;
    }

    /** Builds the control of the screen; the control's shell id is the container's id plus one. */
    private static void show(Server server, Screen sc, Server.Session s, String code) {
        GuiAutomationReferenceI mgr;
        GuiAutomationCall bean;
        switch (code) {
            case "TEXTEDIT":
                bean = server.control(sc, s, "EDITOR", "SAPGUI.TextEditCtrl.1", 1, 1, 70, 12);
                sc.set(bean, "text", "First line of the text\nSecond line");
                register(server, sc, s, TEXT_MODIFIED);
                break;
            case "TOOLBAR":
                bean = server.control(sc, s, "TOOLBAR", "SAP.Toolbar.1", 1, 1, 70, 2);
                sc.call(bean, "AddButton", "SAVE", "@2L@", true, 0, "Save", "Save", false);
                sc.call(bean, "AddButton", "PRINT", "@0X@", true, 0, "Print", "Print", false);
                sc.call(bean, "AddButton", "MORE", "", true, 2, "More", "More functions", false);
                sc.call(bean, "setStaticCtxMenu", "MORE", table(server, sc, s, "SAPR3://TOOLBAR_MENU",
                    new String[] {"LEVEL", "TYPE", "FCODE", "ICON", "TEXT", "DISABLED", "CHECKED", "DEFAULT", "ACCEL"},
                    new Object[] {0, "F", "COPY", "", "Copy", "", "", "", ""},
                    new Object[] {0, "F", "DELETE", "", "Delete", "", "", "", ""}));
                register(server, sc, s, 1);
                break;
            case "IMAGE":
                bean = server.control(sc, s, "PICTURE", "SAPGUI.ImageCtrl.1", 1, 1, 40, 10);
                sc.call(bean, "loadImageFromURL", data("picture.png"));
                register(server, sc, s, 2);
                break;
            case "CALENDAR":
                bean = server.control(sc, s, "CALENDAR", "com.sap.components.controls.calendar.SapCalendar", 1, 1, 40, 12);
                sc.set(bean, "today", "20261212");
                sc.call(bean, "initViewers", 2, 0, "", 1, "20261212", true, 1, 1900, 2100, "67");
                register(server, sc, s, 3);
                break;
            case "INPUTFIELD":
                bean = server.control(sc, s, "FIND", "com.sap.components.controls.inputfield.SapInputField", 1, 1, 40, 1);
                sc.set(bean, "labelText", "Find");
                sc.call(bean, "activateFindButton");
                register(server, sc, s, -600);
                break;
            case "COMBOBOX":
                bean = server.control(sc, s, "COLOUR", "com.sap.components.controls.combobox.SapComboBox", 1, 1, 40, 1);
                sc.set(bean, "labelText", "Colour");
                sc.call(bean, "setChangeable", true);
                sc.call(bean, "setItems", table(server, sc, s, "SAPR3://COMBOBOX_ITEMS", new String[] {"KEY", "TEXT"},
                    new Object[] {"R", "Red"}, new Object[] {"G", "Green"}, new Object[] {"B", "Blue"}));
                sc.call(bean, "setCurSel", "R");
                register(server, sc, s, -600);
                break;
            case "HTML":
                bean = server.control(sc, s, "BROWSER", "SAP.HTMLControl.1", 1, 1, 70, 12);
                sc.call(bean, "InitControl");
                sc.call(bean, "ShowURL", data("page.html"), "");
                register(server, sc, s, 1);
                break;
            case "GRAPH":
                bean = server.control(sc, s, "GRAPH", "com.sap.components.controls.jnet.JNetBean", 1, 1, 70, 12);
                sc.call(bean, "processCommand", "", "LOADDATA", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<SAPJNetData version=\"1.0\"><Graph version=\"1.1380\">"
                    + "<node id=\"a\"><label>Order</label><location>20,20</location></node>"
                    + "<node id=\"b\"><label>Delivery</label><location>200,120</location></node>"
                    + "<edge><from node=\"a\"/><to node=\"b\"/></edge></Graph></SAPJNetData>", "");
                sc.call(bean, "registerEvents", "NODE_DOUBLE_CLICKED");
                register(server, sc, s, 16384);
                break;
            case "TREE":
                bean = server.control(sc, s, "TREE", "SAP.TableTreeControl.1", 1, 1, 40, 12);
                sc.call(bean, "setR3Table", table(server, sc, s, "SAPR3://TREE_NODES",
                    new String[] {"NODE_KEY", "RELATKEY", "RELATSHIP", "ISFOLDER", "TEXT"},
                    new Object[] {"ROOT", "", 0, "X", "Sales orders"},
                    new Object[] {"ORDER1", "ROOT", 6, "", "Order 4711"},
                    new Object[] {"ORDER2", "ROOT", 6, "", "Order 4712"}));
                sc.call(bean, "ABAPExpandNodes", "ROOT", 1);
                register(server, sc, s, 25);
                break;
            case "GRID":
                bean = server.control(sc, s, "GRID", "com.sap.components.controls.grid.SapGrid", 1, 1, 70, 10);
                sc.set(bean, "InfoTable", table(server, sc, s, "SAPR3://GRID_INFO",
                    new String[] {"FIELD", "LEVEL", "COL", "TEXT", "OUTLEN", "MERGE", "STYLE", "COLSTYLE", "TOOLTIP",
                        "DRAGDROP", "CLEVEL", "STYLE2"},
                    new Object[] {"MATERIAL", "", 1, "Material", 15, "", 0, 0, "Material", 0, 0, 0},
                    new Object[] {"QUANTITY", "", 2, "Quantity", 10, "", 0, 0, "Quantity", 0, 0, 0}));
                sc.set(bean, "DataTable", table(server, sc, s, "SAPR3://GRID_DATA",
                    new String[] {"COL", "ROW", "STYLE", "VALUE", "DRAGDROP", "STYLE2"},
                    new Object[] {-1, 1, 0, "R1", 0, 0}, new Object[] {1, 1, 0, "Bolts", 0, 0},
                    new Object[] {2, 1, 0, "120", 0, 0}, new Object[] {-1, 2, 0, "R2", 0, 0},
                    new Object[] {1, 2, 0, "Nuts", 0, 0}, new Object[] {2, 2, 0, "80", 0, 0}));
                register(server, sc, s, 3);
                break;
            case "ABAPEDITOR":
                bean = server.control(sc, s, "SOURCE", "com.sap.components.controls.abapeditor.SapAbapEditor", 1, 1, 70, 12);
                sc.call(bean, "loadDocFromDP", "SOURCE", stream(server, sc, s, "SAPR3://ABAP_SOURCE",
                    "REPORT zhello.\rWRITE 'Hello'.\r".getBytes(StandardCharsets.UTF_16LE)));
                register(server, sc, s, -601);
                break;
            case "CHART":
                bean = server.control(sc, s, "CHART", "com.briviVex.beans.chtchart.CHTChart", 1, 1, 60, 12);
                GuiAutomationCall adapter = sc.call(Screen.APPLICATION, "createObject",
                    "java:com.sap.components.controls.chart.Adapter");
                sc.call(adapter, "loadURL", bean);
                sc.call(adapter, "setData", table(server, sc, s, "SAPR3://CHART_DATA",
                    new String[] {"CUSTOM", "GROUP", "CATEGORY", "VALUE", "OBJID", "LABEL"},
                    new Object[] {"", "Sales", "Q1", "10", "Q1", ""}, new Object[] {"", "Sales", "Q2", "40", "Q2", ""},
                    new Object[] {"", "Sales", "Q3", "25", "Q3", ""}));
                // customizing: object, bundle, attribute (or port key), "P" for a port, value; series as
                // bars (attribute 3), tick labels of the four axes horizontal (575)
                sc.call(adapter, "setCustData", table(server, sc, s, "SAPR3://CHART_CUSTOMIZING",
                    new String[] {"OBJECT", "BUNDLE", "ATTRIBUTE", "MASTER", "VALUE"},
                    new Object[] {"S", (byte) 6, "", "P", "2"}, new Object[] {"S", (byte) 6, "3", "", "8"},
                    new Object[] {"A5", (byte) 4, "", "P", "5"}, new Object[] {"A5", (byte) 4, "575", "", "2"},
                    new Object[] {"A8", (byte) 4, "", "P", "8"}, new Object[] {"A8", (byte) 4, "575", "", "2"},
                    new Object[] {"A11", (byte) 4, "", "P", "11"}, new Object[] {"A11", (byte) 4, "575", "", "2"},
                    new Object[] {"A14", (byte) 4, "", "P", "14"}, new Object[] {"A14", (byte) 4, "575", "", "2"}));
                sc.call(adapter, "sendObjId");
                register(server, sc, s, 12);
                break;
            case "PDF":
                bean = server.control(sc, s, "PDF", "SAP.HTMLControl.1", 1, 1, 70, 14);
                sc.call(bean, "InitControl");
                sc.call(bean, "ShowURL", data("document.pdf"), "");
                register(server, sc, s, 2);
                break;
            case "CONTAINER":
                server.control(sc, s, "AREA", "SAPGUI.CONTAINERCTRL.1", 1, 1, 60, 10);
                shellEvent(server, sc, s, Server.lastShell(s), CLICK);
                break;
            case "DOCKING":
                // docked at the left side of the window, 200 pixels wide, holding a text edit
                mgr = server.ref(sc, s, "CTLMGR");
                sc.call(mgr, "CreateControl", 101, "SAPGUI.DOCKINGCTRL.1", VISIBLE, MAIN_WINDOW_LEVEL);
                sc.call(mgr, "LinkControl", 101, s.program, s.dynpro);
                sc.call(mgr, "SetProperty", 101, DOCK_SIDE, "1");
                sc.call(mgr, "SetProperty", 101, DOCK_WIDTH, "200");
                child(sc, mgr, 102, 101, "Docked at the left side");
                Server.keep(s, 101);
                // a docking container sends no event of its own: the text edit's change in it
                sc.call(mgr, "RegisterOcxEvent", 102, TEXT_MODIFIED);
                break;
            case "DIALOG":
                // a dialog box window of its own (frame mode: without the child-mode style bit)
                mgr = server.ref(sc, s, "CTLMGR");
                sc.call(mgr, "CreateControl", 101, "SAPGUI.DIALOGCTRL.1", VISIBLE & ~CHILD_MODE, MAIN_WINDOW_LEVEL);
                sc.call(mgr, "SetProperty", 101, CAPTION, "Dialog box");
                sc.call(mgr, "SetProperty", 101, LEFT, "100");
                sc.call(mgr, "SetProperty", 101, TOP, "100");
                sc.call(mgr, "SetProperty", 101, WIDTH, "300");
                sc.call(mgr, "SetProperty", 101, HEIGHT, "150");
                child(sc, mgr, 102, 101, "Text in a dialog box");
                Server.keep(s, 101);
                shellEvent(server, sc, s, 101, CLOSE);
                break;
            case "SPLITTER":
                // two cells side by side, each a container with a text edit
                bean = server.control(sc, s, "SPLIT", "com.sap.components.controls.splitter.SapSplitter", 1, 1, 70, 10);
                mgr = server.ref(sc, s, "CTLMGR");
                sc.call(bean, "setGrid", 1, 2);
                for (int col = 1; col <= 2; col++) {
                    int cell = 101 + 2 * col;
                    sc.call(mgr, "CreateControl2", cell, "SAPGUI.CONTAINERCTRL.1", VISIBLE,
                        sc.call(bean, "GetContainer", 1, col));
                    sc.call(mgr, "SetProperty", cell, ALIGN, String.valueOf(FILL));
                    child(sc, mgr, cell + 1, cell, "Cell " + col);
                    Server.keep(s, cell);
                }
                // a splitter sends no event of its own: the change of the text edit in the first cell
                sc.call(mgr, "RegisterOcxEvent", 104, TEXT_MODIFIED);
                break;
            default:
                break;
        }
    }

    /** A text edit control with the text in the container shell, aligned to fill it. */
    private static void child(Screen sc, GuiAutomationReferenceI mgr, int id, int container, String text) {
        sc.set(sc.call(mgr, "CreateControl", id, "SAPGUI.TextEditCtrl.1", VISIBLE, container), "text", text);
        sc.call(mgr, "SetProperty", id, ALIGN, String.valueOf(FILL));
    }

    /** Registers a shell event (not one of the control's own) that the screen answers. */
    private static void shellEvent(Server server, Screen sc, Server.Session s, int shell, int event) {
        sc.call(server.ref(sc, s, "CTLMGR"), "RegisterEvent", shell, event);
    }

    /** Registers the control event that the screen answers, of the screen's control (the last made). */
    private static void register(Server server, Screen sc, Server.Session s, int event) {
        sc.call(server.ref(sc, s, "CTLMGR"), "RegisterOcxEvent", Server.lastShell(s), event);
    }

    /** The status-bar message for a control event. */
    private static String describe(String code, int event, List<String> params) {
        String value = params.isEmpty() ? "" : params.get(0);
        switch (code) {
            case "TEXTEDIT":
                return "Text edit: modified " + value;
            case "TOOLBAR":
                return "Toolbar: function " + value;
            case "IMAGE":
                return "Image: click at " + String.join(",", params);
            case "CALENDAR":
                return "Calendar: date " + value;
            case "INPUTFIELD":
                return "Input field: submit " + String.join(" ", params);
            case "COMBOBOX":
                return "Combo box: selected " + value;
            case "HTML":
                // frame, length of the post data, then the url in pieces
                return "HTML viewer: link " + String.join("", params.subList(Math.min(2, params.size()), params.size())).trim();
            case "GRAPH":
                // the graph's event: its name, the window, the node and more, comma-separated
                String[] graph = value.split(",");
                return "Graph: " + graph[0] + (graph.length > 2 ? " " + graph[2] : "");
            case "TREE":
                return "Tree: double click on node " + value;
            case "GRID":
                return "Grid: double click on row " + value + " column " + (params.size() > 1 ? params.get(1) : "");
            case "ABAPEDITOR":
                return "ABAP editor: double click";
            case "CHART":
                // item type, indexes, item name, object id
                return "Chart: selected " + (params.size() > 4 ? params.get(4) : "");
            case "PDF":
                return "PDF viewer: shown " + value;
            case "CONTAINER":
                return "Container: click at " + String.join(",", params);
            case "DOCKING":
            case "SPLITTER":
                return CODES.get(code) + ": text edit in it modified " + value;
            case "DIALOG":
                return "Dialog box container: closed";
            default:
                return CODES.get(code) + ": event " + event + " " + params;
        }
    }

    /** A file shipped with the stand-in, as a URL the controls read. */
    private static String data(String name) {
        URL url = Controls.class.getResource(name);
        try {
            return url == null ? name : new File(url.toURI()).toURI().toString();
        } catch (URISyntaxException e) {
            return url.toString();
        }
    }

    /**
     * Sends a table through the session's data manager under the url, and returns the call that
     * yields it as the controls take it: the data of a data provider filled from the url. A column
     * whose first value is a number is an INT4 column, else a text column of 40 characters.
     */
    private static GuiAutomationCall table(Server server, Screen sc, Server.Session s, String url, String[] names,
                                           Object[]... rows) {
        int[] lengths = new int[names.length];
        int size = 0;
        for (int c = 0; c < names.length; c++) {
            lengths[c] = rows[0][c] instanceof Byte ? 1 : rows[0][c] instanceof Number ? 4 : 40;
            size += lengths[c];
        }
        send(server, sc, s, url, names, lengths, true, size, rows);
        GuiAutomationCall provider = provider(server, sc, s, url);
        return sc.call(provider, "getData", "", "");
    }

    /** Sends the bytes as an unstructured stream under the url; returns a data provider filled from it. */
    private static GuiAutomationCall stream(Server server, Screen sc, Server.Session s, String url, byte[] bytes) {
        send(server, sc, s, url, new String[] {"DATA"}, new int[] {bytes.length}, false, bytes.length,
            new Object[] {bytes});
        return provider(server, sc, s, url);
    }

    private static GuiAutomationCall provider(Server server, Screen sc, Server.Session s, String url) {
        GuiAutomationCall provider = sc.call(server.ref(sc, s, "CTLMGR"), "createDataProvider");
        sc.call(provider, "SetDataFromUrl", "", "", url);
        return provider;
    }

    /** The data manager's calls for one table: attributes, columns, one row per call, then the url. */
    private static void send(Server server, Screen sc, Server.Session s, String url, String[] names, int[] lengths,
                             boolean structured, int size, Object[]... rows) {
        GuiAutomationReferenceI dataMgr = server.ref(sc, s, "DATAMGR");
        sc.call(dataMgr, "createGuiApiRowSet", url);
        sc.call(dataMgr, "setAttributes", url, "", "", "", "", "1100", "V", size * rows.length, structured, false,
            "", "", "", 0);
        sc.call(dataMgr, "setMetaData", url, names.length, rows.length, "T");
        int offset = 0;
        for (int c = 0; c < names.length; c++) {
            int type = !structured ? BYTES : rows[0][c] instanceof Byte ? TINY
                : rows[0][c] instanceof Number ? INT : TEXT;
            sc.call(dataMgr, "setMetaDataColumn", url, c, type, names[c], offset, lengths[c], 0, names[c], 0);
            offset += lengths[c];
        }
        for (int r = 0; r < rows.length; r++) {
            ByteBuffer row = ByteBuffer.allocate(offset);
            for (int c = 0; c < names.length; c++) {
                Object value = rows[r][c];
                if (value instanceof byte[]) {
                    row.put((byte[]) value);
                } else if (value instanceof Byte) {
                    row.put((Byte) value);
                } else if (value instanceof Number) {
                    row.putInt(((Number) value).intValue());
                } else {
                    byte[] field = new byte[lengths[c]];
                    Arrays.fill(field, (byte) ' ');
                    byte[] text = String.valueOf(value).getBytes(StandardCharsets.ISO_8859_1);
                    System.arraycopy(text, 0, field, 0, Math.min(text.length, field.length));
                    row.put(field);
                }
            }
            sc.call(dataMgr, "setInternalTable", url, r, row.array());
        }
        sc.call(dataMgr, "putClientTable", url);
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
            .replace("&amp;", "&");
    }
}
