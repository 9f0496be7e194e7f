/*
 * Part of the stand-in for the application server (see Server): the personas flavors that the
 * server hands its screens. Each screen the server sends carries, through the session's
 * setPersonasXML call, the personas document of the screen: the flavors to choose from, the
 * active one and that flavor's changes of the screen. The program asks for another flavor with a
 * FLAVOR_SETACTIVE command in the XML it sends before its "%_GS 0 4" request; the server keeps
 * that flavor for the session and answers with the screen's document for it.
 */
package jplatin;

import com.sap.platin.base.automation.GuiAutomationReferenceI;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Flavors {
    /** The ok code with which the program asks for the personas data again. */
    public static final String REQUEST = "%_GS 0 4";
    /** Ids and names of the flavors; the first is the default. */
    static final String[][] FLAVORS = {{"F1", "Classic"}, {"F2", "Quick"}};
    private static final Pattern SET_ACTIVE =
        Pattern.compile("<FLAVOR_SETACTIVE>\\s*<ID>([^<]*)</ID>", Pattern.CASE_INSENSITIVE);
    private static final Map<Server.Session, String> sActive = new WeakHashMap<>();

    private Flavors() {
    }

    /** The active flavor of the session. */
    static synchronized String active(Server.Session s) {
        return sActive.getOrDefault(s, FLAVORS[0][0]);
    }

    /**
     * Takes the XML that the program sent with its request; a FLAVOR_SETACTIVE command naming a
     * known flavor makes it the session's active flavor.
     */
    static synchronized void select(Server.Session s, String xml) {
        Matcher m = xml == null ? null : SET_ACTIVE.matcher(xml);
        if (m != null && m.find()) {
            for (String[] flavor : FLAVORS) {
                if (flavor[0].equals(m.group(1).trim())) {
                    sActive.put(s, flavor[0]);
                }
            }
        }
    }

    /**
     * Answers the program's request for the personas data: takes the flavor it chose and keeps
     * the screen, which send() hands the document of that flavor. Returns whether the command
     * was this request.
     */
    static boolean show(Server server, Screen sc, Server.Session s, String command) {
        if (!REQUEST.equals(command)) {
            return false;
        }
        select(s, s.values.remove("SESSION"));
        server.message(sc, s, "S", "");
        return true;
    }

    /** Adds the personas document of the session's current screen and active flavor. */
    static void add(Screen sc, Server.Session s, GuiAutomationReferenceI session) {
        sc.call(session, "setPersonasXML", xml(s));
    }

    static String xml(Server.Session s) {
        String active = active(s);
        StringBuilder x = new StringBuilder("<PERSONAS><GLOBAL_FLAGS><PERSONAS_ENABLED>X</PERSONAS_ENABLED>"
            + "</GLOBAL_FLAGS><CONTEXT><USER>").append(s.user == null ? "*" : s.user)
            .append("</USER><TCODE>S000</TCODE><PROGRAM>").append(s.program).append("</PROGRAM><SCREEN>")
            .append(Integer.parseInt(s.dynpro)).append("</SCREEN></CONTEXT><MDUI><SELECTOR/></MDUI>");
        x.append("<FLAVORS active=\"").append(active).append("\" default=\"").append(FLAVORS[0][0]).append("\">");
        for (String[] flavor : FLAVORS) {
            x.append("<FLAVOR id=\"").append(flavor[0]).append("\" name=\"").append(flavor[1]).append("\"/>");
        }
        x.append("</FLAVORS><CHANGES version=\"301\">");
        if ("logon".equals(s.screen)) {
            logon(x, active);
        } else {
            second(x, active);
        }
        return x.append("</CHANGES></PERSONAS>").toString();
    }

    /** Classic renames and moves the user field and colours the Log On button; Quick hides the
     *  password and adds a button whose script logs on as GUEST. */
    private static void logon(StringBuilder x, String active) {
        if ("F1".equals(active)) {
            change(x, "wnd[0]/usr/lblUSER_LABEL", "GuiLabel", "text", "User name");
            change(x, "wnd[0]/usr/txtUSER", "GuiTextField", "left", "160");
            change(x, "wnd[0]/usr/lblUSER_LABEL", "GuiLabel", "width", "140");
            change(x, "wnd[0]/usr/btnLOGON", "GuiButton", "backgroundColor", "#2e7d32");
            return;
        }
        change(x, "wnd[0]/usr/lblUSER_LABEL", "GuiLabel", "text", "Guest or user");
        change(x, "wnd[0]/usr/lblPASSWORD_LABEL", "GuiLabel", "visible", "false");
        change(x, "wnd[0]/usr/pwdPASSWORD", "GuiPasswordField", "visible", "false");
        change(x, "wnd[0]/usr/lblUSER_LABEL", "GuiLabel", "backgroundColor", "#ffd54f");
        change(x, "SQUICK", "GuiScript", "new", "");
        change(x, "SQUICK", "GuiScript", "script", "session.findById(\"wnd[0]/usr/txtUSER\").text = \"GUEST\";\n"
            + "session.findById(\"wnd[0]\").sendVKey(0);");
        String button = "wnd[0]/usr/btnQUICK";
        change(x, button, "GuiButton", "new", "<HASH><Item name=\"parentId\">wnd[0]/usr</Item></HASH>");
        change(x, button, "GuiButton", "text", "Log on as guest");
        change(x, button, "GuiButton", "left", "300");
        change(x, button, "GuiButton", "top", "40");
        change(x, button, "GuiButton", "width", "140");
        change(x, button, "GuiButton", "height", "7");
        change(x, button, "GuiButton", "onClick", "SQUICK");
    }

    private static void second(StringBuilder x, String active) {
        change(x, "wnd[0]/usr/lblWELCOME", "GuiLabel", "text", "F1".equals(active) ? "Welcome back" : "Hello, guest");
        change(x, "wnd[0]/usr/lblWELCOME", "GuiLabel", "backgroundColor", "F1".equals(active) ? "#c8e6c9" : "#ffd54f");
    }

    private static void change(StringBuilder x, String id, String type, String property, String value) {
        x.append("<CHANGE id=\"").append(id).append("\" property=\"").append(property).append("\" type=\"")
            .append(type).append("\">").append(escape(value)).append("</CHANGE>");
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
