package com.sap.jnet;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Command for event dispatching in JNet. Event producers create JNetCommand
 * objects and pass them on by calling <code>processCommand()</code>.
 * Arguments to the command are stored in the <code>parms</code> attribute,
 * which is a comma separated list; DOM element IDs are stored in the
 * <code>ids</code> attribute, also separated by ','.
 */
public class JNetCommand extends UNamedEnum {

    public static final int FILE = 0;
    public static final int NEW = 1;
    public static final int OPEN = 2;
    public static final int LOADDATA = 3;
    public static final int LOADGUID = 4;
    public static final int LOADSTREAM = 5;
    public static final int LOAD_LAST_SAVED = 6;
    public static final int SAVE = 7;
    public static final int SAVE_AS = 8;
    public static final int INSERT = 9;
    public static final int EXTRACT = 10;
    public static final int PRINT_PREVIEW = 11;
    public static final int PRINT = 12;
    public static final int PRINT_PAGE = 13;
    public static final int EXPORT = 14;
    public static final int OPTIONS = 15;
    public static final int CLOSE = 16;
    public static final int EXIT = 17;
    public static final int NEWFRAME = 18;
    public static final int SWITCH_FRAME = 19;
    public static final int EDIT = 20;
    public static final int UNDO = 21;
    public static final int REDO = 22;
    public static final int CUT = 23;
    public static final int COPY = 24;
    public static final int PASTE = 25;
    public static final int DELETE = 26;
    public static final int SELECT = 27;
    public static final int SELECT_ALL = 28;
    public static final int FIND = 29;
    public static final int FIND_AGAIN = 30;
    public static final int COLLAPSE = 31;
    public static final int EXPAND = 32;
    public static final int GRAPH = 33;
    public static final int GRAPH_PROPS = 34;
    public static final int NODE = 35;
    public static final int NODE_PROPS = 36;
    public static final int NODE_ADD = 37;
    public static final int NODE_REMOVE = 38;
    public static final int NODE_SET_BOUNDS = 39;
    public static final int NODE_SET_TARGET = 40;
    public static final int EDGE_ADD = 41;
    public static final int EDGE_REMOVE = 42;
    public static final int SOCKET_ADD = 43;
    public static final int SOCKET_REMOVE = 44;
    public static final int EDGE = 45;
    public static final int EDGE_PROPS = 46;
    public static final int EDGE_SET_TYPE = 47;
    public static final int EDGE_SET_TARGET = 48;
    public static final int SET_LABEL_TEXT = 49;
    public static final int VIEW = 50;
    public static final int SET_VIEWPORT = 51;
    public static final int FIT = 52;
    public static final int ZOOM = 53;
    public static final int ZOOM_IN = 54;
    public static final int ZOOM_OUT = 55;
    public static final int ZOOM_RESET = 56;
    public static final int TOGGLE_GRID = 57;
    public static final int NAVIGATE = 58;
    public static final int CENTER_NODE = 59;
    public static final int TOOLS = 60;
    public static final int LAYOUT = 61;
    public static final int LAYOUT_OPTIONS = 62;
    public static final int GRID = 63;
    public static final int FILTER = 64;
    public static final int FILTER_OPTIONS = 65;
    public static final int HELP = 66;
    public static final int HELP_HELP = 67;
    public static final int HELP_ABOUT = 68;
    public static final int ENABLE = 69;
    public static final int REPAINT = 70;
    public static final int SEND_PENDING_TABLE_CHANGES = 71;

    public static final int QUERY_VIEW = 72;
    public static final int QUERY_SELECTION = 73;

    public static final int DEBUG = 74;
    public static final int DUMP_ALL = 75;
    public static final int DUMP_NODES = 76;
    public static final int DUMP_LINKS = 77;
    public static final int DUMP_SELECTION = 78;
    public static final int DUMP_TYPES = 79;

    public static final int CMD_SCRIPT = 80;

    public static final String[] names = U.getEnumNames(JNetCommand.class,
            false, CMD_SCRIPT);

    public static final int CC_NEUTRAL = 0; // class-neutral command
    public static final int CC_VIEW = 1;
    public static final int CC_SELECTION = 2;
    public static final int CC_VISIBILITY = 3;
    public static final int CC_LAYOUT = 4;
    public static final int CC_STRUCTURE = 5;
    public static final int CC_CONTENT = 6;
    public static final int CC_MODEL = 7;

    /**
     * Built by calling the public constructor while this field is still null, so that constructor
     * skips copying defaults. This declaration must stay after "names", which createCommands
     * reads.
     */
    private static final JNetCommand[] cmds_ = createCommands(); // default command set

    /**
     * Parallel to pVals_: entry i of this array is the key for entry i of pVals_. Both arrays must
     * keep the same length and order.
     */
    private static final String[] pKeys_ = { "CMD.CHAR_SEPARATOR",
            "CMD.FILE.COMMANDS", "CMD.EDIT.COMMANDS", "CMD.VIEW.COMMANDS",
            "CMD.HELP.COMMANDS", "CMD.ZOOM.COMMANDS", "CMD.LAYOUT.COMMANDS",
            "JNcDrawingArea.CMD..COMMANDS",
            "JNcDrawingArea.CMD.GRAPH.COMMANDS",
            "JNcDrawingArea.CMD.NODE.COMMANDS",
            "JNcDrawingArea.CMD.NODE_ADD.COMMANDS",
            "JNcDrawingArea.CMD.EDGE.COMMANDS",
            "JNcDrawingArea.CMD.DEBUG.COMMANDS" };

    /**
     * Menu values are comma separated command names. An empty string still counts as a defined
     * menu with no entries, which is different from a missing key.
     */
    private static final String[] pVals_ = { "|",
            "NEW,OPEN,|,SAVE,|,PRINT,|,EXIT",
            "CUT,COPY,PASTE,EXTRACT,DELETE,SELECT_ALL",
            "FIT,ZOOM_IN,ZOOM_OUT,ZOOM_RESET,TOGGLE_GRID,NAVIGATE",
            "HELP_ABOUT", "50 %,100 %,150 %,200 %,300 %,400 %,FIT",
            "FILES,ILOG,JNET", "GRAPH,NODE,EDGE,EDIT,DEBUG", "GRAPH_PROPS",
            "NODE_PROPS,NODE_ADD,NODE_REMOVE,SOCKET_ADD,SOCKET_REMOVE,EDGE_ADD,EDGE_REMOVE",
            "", "EDGE_PROPS,EDGE_REMOVE",
            "_SELECTED,_ALL,_IDS,_NODES,_LINKS,_SELECTABLES,_TTOS,_COMPRESS,_TYPES" };

    /**
     * Must stay after pKeys_ and pVals_, because loadProps reads both arrays during static
     * initialization. Moving it above them fails class initialization.
     */
    private static final Properties props_ = loadProps();

    /**
     * Depends on props_ being initialized first, so it must stay below that field.
     */
    public static final String separator = props_
            .getProperty("CMD.CHAR_SEPARATOR");

    /**
     * Originator types.
     */
    public static final class Originator extends UNamedEnum {
        public static final int UNDEFINED = 0;
        public static final int MOUSE = 1;
        public static final int KEYBOARD = 2;
        public static final int MENU = 3;
        public static final int TOOLBAR = 4;
        public static final int EXTERNAL = 5;
        public static final int DATA = 6;
        public static final int UNDO = 7;
        public static final int REDO = 8;
        public static final int COMMAND = 9;

        public static final String[] names = U.getEnumNames(Originator.class,
                false, COMMAND);

        /**
         * With require set, only MOUSE through TOOLBAR (1 to 4) count. Without it, UNDEFINED (0)
         * also counts, while EXTERNAL through COMMAND (5 to 9) do not.
         */
        public static final boolean isUser(int originator, boolean require) {
            if (require)
                return originator >= MOUSE && originator <= TOOLBAR;
            return originator >= UNDEFINED && originator <= TOOLBAR;
        }

        public static final boolean isUser(int originator) {
            return isUser(originator, true);
        }
    }

    /**
     * Get command class for certain predefined command.
     */
    public static final int getCommandClass(int command) {
        // Any command not listed here, including negative or appended indexes, is class-neutral.
        switch (command) {
        case ZOOM:
        case ZOOM_IN:
        case ZOOM_OUT:
        case ZOOM_RESET:
        case TOGGLE_GRID:
        case NAVIGATE:
        case CENTER_NODE:
        case SET_VIEWPORT:
        case FIT:
        case FIND:
        case FIND_AGAIN:
        case OPTIONS:
            return CC_VIEW;
        case SELECT:
        case SELECT_ALL:
            return CC_SELECTION;
        case COLLAPSE:
        case EXPAND:
            return CC_VISIBILITY;
        case SET_LABEL_TEXT:
        case LAYOUT:
        case NODE_PROPS:
        case NODE_SET_BOUNDS:
        case EDGE_PROPS:
        case EDGE_SET_TYPE:
            return CC_LAYOUT;
        case NODE_SET_TARGET:
        case EDGE_SET_TARGET:
            return CC_STRUCTURE;
        case INSERT:
        case UNDO:
        case REDO:
        case PASTE:
        case DELETE:
        case CUT:
        case GRAPH_PROPS:
        case NODE_ADD:
        case NODE_REMOVE:
        case SOCKET_ADD:
        case SOCKET_REMOVE:
        case EDGE_ADD:
        case EDGE_REMOVE:
            return CC_CONTENT;
        }
        return CC_NEUTRAL;
    }

    /**
     * Get command name for certain predefined command.
     */
    public static final String getCommandName(int command) {
        // names is indexed directly, so an index outside the predefined range throws.
        return U.toUpperLower(names[command], false);
    }

    private int iCmd_ = -1; // command table index
    private String name_ = null;
    private String sIcon_ = null;
    private int iParent_ = -1;
    private KeyStroke key_; // key stroke
    private boolean visible_ = true; // visibility property
    private boolean enabled_ = true; // enabled property
    private String[] values_ = null; // values from the "values" attribute
    private String[] value_keys_ = null; // values from the "value-keys"
                                         // attribute
    private ArrayList alComps_ = new ArrayList(); // attached components
    private Object[] args_ = null;
    private UDOMElement de_ = null; // DOM element handle for command execution
    private String ids_ = null; // DOM element IDs separated by separator string
                                // ','
    private String parms_; // misc parameters (separated by ',')
    private String parmsDefault_; // default parameters from the DOM definition
    private int originator_ = Originator.UNDEFINED;
    private JNetCommand orgCommand_ = null; // originating command: if non null
                                            // this command is sub command
    private String result_ = null; // command result string
    private JNetError error_ = null; // error from command execution
    private JNetCommand undo_ = null; // chained undo command
    private boolean testEditMode_ = true;
    private Hashtable htSuppressEvents_ = null;

    private String text_ = null; // display text from DOM definition
    private String tooltip_ = null; // tooltip from DOM definition

    private boolean isDone_ = false;

    private Object lock_ = new Object();

    /**
     * Get command object for certain name.
     */
    public static final JNetCommand getCommand(JNetCommand[] commands,
            String name) {
        // Predefined names resolve by index. Appended commands are matched by exact,
        // case-sensitive name_ only in the part of the table beyond the default set.
        if (commands == null || !U.isString(name))
            return null;
        int iCmd = indexOf(name);
        if (iCmd >= 0 && iCmd < commands.length)
            return commands[iCmd];
        // look up commands defined beyond the predefined ones
        if (commands.length > cmds_.length)
            for (int i = cmds_.length; i < commands.length; i++)
                if (name.equals(commands[i].name_))
                    return commands[i];
        return null;
    }

    /**
     * Determine commands for command menu, looking in the given section first
     * and then in the default section.
     * 
     * @return Array of command names, or null if not a command menu.
     * @exception JNetException
     *                Command properties missing
     */
    public static String[] getCommandsForCommand(String section,
            String textCommand) {
        // props_ is assigned during static initialization, so this throws only if that assignment
        // produced null.
        if (props_ == null)
            throw new JNetException(null, (short) 7);

        // Example: section "JNcDrawingArea" and command "NODE" look up
        // "JNcDrawingArea.CMD.NODE.COMMANDS". If that key is absent, the lookup is retried with
        // "CMD.NODE.COMMANDS".
        String prefix = section == null ? "" : section + ".";
        String key = prefix + "CMD." + textCommand + ".COMMANDS";
        String value = props_.getProperty(key);
        if (value != null)
            return U.tokenizeString(value, ","); // empty command menu OK
        // The recursive call passes a null section, so it ends after at most one retry.
        if (U.isString(section)) // section != undefined -> try again with
                                 // default section
            return getCommandsForCommand(null, textCommand);
        return null; // not a menu
    }

    public static boolean isCommandMenu(String section, String textCommand) {
        return getCommandsForCommand(section, textCommand) != null;
    }

    /**
     * Returns index of command that matches key press, or -1.
     */
    public static int getCommandForKeyEvent(JNetCommand[] commands,
            KeyEvent keyEvent) {
        // Returns the first match in table order. Hidden or disabled commands never react to keys.
        for (int i = 0; i < commands.length; i++)
            // test key match if command is currently active
            if (commands[i].key_ != null && commands[i].isEnabled()
                    && commands[i].isVisible()
                    && commands[i].key_.equals(KeyStroke
                            .getKeyStrokeForEvent(keyEvent)))
                return i;
        return -1;
    }

    static final class XMLAtt {
        static final String NAME = "name";
        static final String COMPONENTS = "components";
        static final String PARAMETERS = "parameters";
        static final String VISIBLE = "visible";
        static final String ENABLED = "enabled";
        static final String ICON = "icon";
        static final String TEXT = "text";
        static final String KEY = "key";
        static final String VALUES = "values";
        static final String VALUE_KEYS = "value-keys";
        static final String TOOLTIP = "tooltip";
        static final String DEFAULT_PARAMETER = "defaultParameter";
        static final String TEST_EDIT_MODE = "testEditMode";
        static final String SUPPRESS_EVENTS = "suppressEvents";
    }

    /**
     * Create command from a DOM element.
     */
    public static final JNetCommand createFromDOMElement(UDOMElement dom) {
        if (dom == null)
            return null;
        String name = dom.getAttribute(XMLAtt.NAME);
        String components = dom.getAttribute(XMLAtt.COMPONENTS);
        String parameters = dom.getAttribute(XMLAtt.PARAMETERS);
        boolean testEditMode = UDOM.getAttributeBoolean(dom,
                XMLAtt.TEST_EDIT_MODE, true);
        JNetCommand command = new JNetCommand(indexOf(name),
                Originator.DATA, components, parameters, testEditMode);
        command.setSuppressEvents(dom.getAttribute(XMLAtt.SUPPRESS_EVENTS));
        return command;
    }

    /**
     * Adds commands and attributes from the "Command" children of a DOM
     * element to the command table.
     */
    public static final JNetCommand[] setDOMElement(JNetCommand[] commands,
            String prefix, UDOMElement dom) {
        // A missing prefix or table returns the input unchanged. The dom argument is not checked,
        // so it must be non-null.
        if (!U.isString(prefix) || commands == null)
            return commands;
        UDOMElement[] elements = dom.findChildren("Command");
        for (int i = 0; i < elements.length; i++) {
            String name = elements[i].getAttribute(XMLAtt.NAME);
            if (!U.isString(name))
                continue;
            // A predefined name always wins. Only unknown names are searched among the entries
            // appended after the predefined ones.
            int iCmd = indexOf(name); // prefer predefined command matching name
            if (iCmd < 0) {
                // undefined command: look up if defined here
                for (int j = names.length; j < commands.length; j++)
                    if (name.equals(commands[j].name_)) {
                        iCmd = j;
                        break;
                    }
                if (iCmd < 0) {
                    // not defined: append new command
                    JNetCommand command = new JNetCommand(name);
                    // Appending returns a new, longer array. Callers must use the returned table,
                    // not the one they passed in.
                    commands = (JNetCommand[]) U.appendArray(commands, command);
                    // Records the new entry's own table position as its index, so getIndex matches
                    // where it is stored.
                    commands[iCmd = commands.length - 1].iCmd_ = iCmd;
                }
                // Only commands that are not predefined enter their element text as a menu
                // definition. The text goes into the shared static properties, so it is visible to
                // every table.
                String def = elements[i].getText();
                if (U.isString(def)) { // enter in properties
                    // Example: prefix "JNcDrawingArea" and name "MYCMD" give the key
                    // "JNcDrawingArea.CMD.MYCMD.COMMANDS". This matches the key format
                    // getCommandsForCommand builds.
                    String key = prefix + ".CMD." + name + ".COMMANDS";
                    props_.setProperty(key, def);
                }
            }
            String skey = elements[i].getAttribute(XMLAtt.KEY);
            if (U.isString(skey)) {
                KeyStroke key = KeyStroke.getKeyStroke(skey);
                if (key != null) {
                    // A key stroke may belong to only one command. Any earlier owner in this table
                    // loses it before the new command gets it.
                    for (int j = 0; j < commands.length; j++)
                        if (commands[j].key_ != null
                                && commands[j].key_.equals(key))
                            commands[j].key_ = null;
                    commands[iCmd].key_ = key;
                }
            }
            // Each attribute that is absent keeps the current value, so repeated definitions only
            // override what they specify.
            commands[iCmd].sIcon_ = UDOM.getAttribute(elements[i],
                    XMLAtt.ICON, commands[iCmd].sIcon_);
            commands[iCmd].text_ = UDOM.getAttribute(elements[i], XMLAtt.TEXT,
                    commands[iCmd].text_);

            String values = elements[i].getAttribute(XMLAtt.VALUES);
            if (U.isString(values)) {
                // A values or value-keys attribute replaces the whole array rather than merging
                // with it.
                commands[iCmd].values_ = U.tokenizeString(values, ",");
            }
            values = elements[i].getAttribute(XMLAtt.VALUE_KEYS);
            if (U.isString(values)) {
                commands[iCmd].value_keys_ = U.tokenizeString(values, ",");
            }
            commands[iCmd].tooltip_ = UDOM.getAttribute(elements[i],
                    XMLAtt.TOOLTIP, commands[iCmd].tooltip_);
            commands[iCmd].parmsDefault_ = UDOM.getAttribute(elements[i],
                    XMLAtt.DEFAULT_PARAMETER, commands[iCmd].parmsDefault_);
            commands[iCmd].visible_ = UDOM.getAttributeBoolean(elements[i],
                    XMLAtt.VISIBLE, commands[iCmd].visible_);
            commands[iCmd].enabled_ = UDOM.getAttributeBoolean(elements[i],
                    XMLAtt.ENABLED, commands[iCmd].enabled_);
        }
        // Grid/Show "changeable" decides whether the grid toggle command is shown. Without that
        // attribute, the current visibility is kept.
        UDOMElement grid = dom.findChild("Grid");
        if (grid != null)
            commands[TOGGLE_GRID].setVisible(UDOM.getChildAttributeBoolean(
                    grid, "Show", "changeable", commands[TOGGLE_GRID]
                            .isVisible()));
        return commands;
    }

    /**
     * Create table with default command set contents.
     */
    private static JNetCommand[] createCommands() {
        // One entry per predefined name. Every shortcut uses CTRL unless the case below clears or
        // extends the modifier.
        JNetCommand cmds[] = new JNetCommand[names.length];
        for (int i = 0; i < cmds.length; i++) {
            cmds[i] = new JNetCommand(i, Originator.UNDEFINED);
            cmds[i].name_ = names[i];
            int mod = InputEvent.CTRL_MASK;
            int key = 0;
            switch (i) {
            case NEW:
                key = KeyEvent.VK_N;
                break;
            case OPEN:
                key = KeyEvent.VK_O;
                break;
            case SAVE:
                key = KeyEvent.VK_S;
                break;
            case PRINT:
                key = KeyEvent.VK_P;
                break;
            case EXIT:
                key = KeyEvent.VK_Q;
                break;
            case UNDO:
                key = KeyEvent.VK_Z;
                break;
            case REDO:
                key = KeyEvent.VK_Y;
                break;
            case CUT:
                key = KeyEvent.VK_X;
                break;
            case COPY:
                key = KeyEvent.VK_C;
                break;
            case PASTE:
                key = KeyEvent.VK_V;
                break;
            case DELETE:
                key = KeyEvent.VK_DELETE;
                // Delete works without a modifier.
                mod = 0;
                break;
            case SELECT_ALL:
                key = KeyEvent.VK_A;
                break;
            case FIND:
                key = KeyEvent.VK_F;
                break;
            case FIND_AGAIN:
                key = KeyEvent.VK_G;
                break;
            case HELP_HELP:
                key = KeyEvent.VK_F1;
                // F1 works without a modifier.
                mod = 0;
                break;
            case TOGGLE_GRID:
                key = KeyEvent.VK_T;
                break;
            case LAYOUT:
                key = KeyEvent.VK_L;
                break;
            case LAYOUT_OPTIONS:
                key = KeyEvent.VK_L;
                // The result is Ctrl+Alt+L, which keeps it distinct from LAYOUT's Ctrl+L.
                mod |= InputEvent.ALT_MASK;
                break;
            case COLLAPSE:
                key = KeyEvent.VK_SUBTRACT;
                break;
            case EXPAND:
                key = KeyEvent.VK_ADD;
                break;
            case CLOSE:
                key = KeyEvent.VK_W;
                break;
            }
            // Commands without a case here keep a null key stroke.
            if (key != 0)
                cmds[i].key_ = KeyStroke.getKeyStroke(key, mod);
        }
        return cmds;
    }

    public static int indexOf(String value) {
        return UNamedEnum.indexOf(names, value, false);
    }

    private static Properties loadProps() {
        Properties props = new Properties();
        for (int i = 0; i < pKeys_.length; i++)
            props.setProperty(pKeys_[i], pVals_[i]);
        return props;
    }

    /**
     * Create a copy of the default command table.
     */
    public static final synchronized JNetCommand[] copyCommands() {
        // Each entry is rebuilt from the default table, so changes made by setDOMElement to
        // another table are not carried over. Appended commands are not included.
        JNetCommand cmds[] = new JNetCommand[cmds_.length];
        for (int i = 0; i < cmds_.length; i++)
            cmds[i] = new JNetCommand(i, Originator.UNDEFINED);
        return cmds;
    }

    public static final synchronized JNetCommand[] cloneCommands(
            JNetCommand[] commands) {
        // Only index, name, key, visibility, enabled state, edit-mode flag and originator fields
        // are copied. Icon, text, tooltip, values and parameters start empty in the clone.
        JNetCommand cmds[] = new JNetCommand[commands.length];
        for (int i = 0; i < commands.length; i++)
            cmds[i] = new JNetCommand(commands[i]);
        return cmds;
    }

    public static final String getDisplayName(JNet jnet, int command) {
        // Mnemonic marker characters are removed from the localized text. Out-of-range indexes
        // give null.
        if (command >= 0 && command < names.length)
            return U.deleteChars(jnet.getText("CMD." + names[command]),
                    jnet.getText("CMD.CHAR_MNEMONIC"));
        return null;
    }

    private JNetCommand() {
    }

    private JNetCommand(String name) {
        name_ = name;
    }

    private JNetCommand(JNetCommand from) {
        copyCommand(from);
    }

    /**
     * Indexes outside the default table leave this object unchanged.
     */
    private void copyCommand(int iCmd) {
        if (iCmd >= 0 && iCmd < cmds_.length)
            copyCommand(cmds_[iCmd]);
    }

    private void copyCommand(JNetCommand from) {
        iCmd_ = from.iCmd_;
        name_ = from.name_;
        key_ = from.key_;
        visible_ = from.visible_;
        enabled_ = from.enabled_;
        testEditMode_ = from.testEditMode_;
        originator_ = from.originator_;
        orgCommand_ = from.orgCommand_;
    }

    /**
     * An index outside the default table leaves iCmd_ at -1 and copies no defaults. Only the
     * fields set below are filled in.
     */
    private JNetCommand(int iCmd, int originator, UDOMElement de, String ids,
            String parms, JNetCommand undo, boolean testEditMode,
            String suppressEvents) {
        if (iCmd >= 0 && iCmd < cmds_.length) {
            iCmd_ = iCmd; // commands index boundary check
            copyCommand(iCmd_);
        }
        de_ = de;
        ids_ = ids;
        parms_ = parms;
        undo_ = undo;
        originator_ = originator;
        testEditMode_ = testEditMode;
        setSuppressEvents(suppressEvents);
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator) {
        iCmd_ = command;
        // defaults are copied only once the default table exists
        if (cmds_ != null)
            copyCommand(iCmd_);
        originator_ = originator;
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator, UDOMElement de,
            String parms, JNetCommand undo) {
        this(command, originator, de, null, parms, undo, true, null);
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator, String ids, String parms,
            JNetCommand undo) {
        this(command, originator, null, ids, parms, undo, true, null);
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator, UDOMElement de, String parms) {
        this(command, originator, de, null, parms, null, true, null);
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator, String ids, String parms) {
        this(command, originator, null, ids, parms, null, true, null);
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator, String ids, String parms,
            boolean testEditMode) {
        this(command, originator, null, ids, parms, null, testEditMode, null);
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator, Object args[], String parms) {
        this(command, originator, null, null, parms, null, true, null);
        args_ = args;
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, int originator, String parms) {
        this(command, originator, null, null, parms, null, true, null);
    }

    /**
     * Creates a new command object: initialize by command string.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(String command, int originator, String parms,
            String suppressEvents) {
        // For a name that is not predefined, indexOf gives a negative index, so only name_
        // identifies the command. It is assigned after this() so it overrides the copied default
        // name.
        this(indexOf(command), originator, null, null, parms, null, true,
                suppressEvents);
        name_ = command;
    }

    /**
     * Creates a new command object: initialize by command string (with default
     * suppress events)
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(String command, int originator, String parms) {
        this(command, originator, parms, null);
    }

    /**
     * Creates a new command object.
     * 
     * @param command
     *            Command to be executed
     * @param originator
     *            Command origin
     */
    public JNetCommand(int command, JNetCommand originator, String ids,
            String parms) {
        // The originator type is forced to COMMAND and the parent is recorded, making this a sub
        // command in the parent's chain.
        this(command, Originator.COMMAND, null, ids, parms, null, true, null);
        setOriginator(originator);
    }

    /**
     * Set parameter string after construction.
     * 
     * @param sParms
     *            <code>String</code> containing comma separated list of
     *            parameters.
     */
    public void setParms(String sParms) {
        parms_ = sParms;
    }

    /**
     * Set undo command.
     * 
     * @param undo
     *            Undo command
     */
    public void setUndoCommand(JNetCommand undo) {
        undo_ = undo;
    }

    public void setIDs(String ids) {
        ids_ = ids;
    }

    public void setOriginator(JNetCommand orgCommand) {
        orgCommand_ = orgCommand;
    }

    public JNetCommand getOriginator() {
        return orgCommand_;
    }

    /**
     * Set command visibility.
     */
    public final void setVisible(boolean visible) {
        // Returns early when nothing changes, so attached components are only touched on a real
        // change. Null components are skipped.
        if (visible == visible_)
            return;
        visible_ = visible;
        Component comps[] = getComponents();
        for (int i = 0; i < comps.length; i++)
            if (comps[i] != null)
                comps[i].setVisible(visible_);
    }

    /**
     * Get command visibility.
     */
    public final boolean isVisible() {
        return visible_;
    }

    /**
     * Set command enabled state.
     */
    public final void setEnabled(boolean enabled) {
        // Same rule as setVisible: components are updated only on a real change, and nulls are
        // skipped.
        if (enabled_ == enabled)
            return;
        enabled_ = enabled;
        Component comps[] = getComponents();
        for (int i = 0; i < comps.length; i++)
            if (comps[i] != null)
                comps[i].setEnabled(enabled_);
    }

    /**
     * Get command enabled state.
     */
    public final boolean isEnabled() {
        return enabled_;
    }

    /**
     * Get command table index.
     */
    public final int getIndex() {
        return iCmd_;
    }

    /**
     * Get command originator.
     */
    public final int getOriginatorType() {
        return originator_;
    }

    /**
     * Check if command originated in user action.
     */
    public final boolean isUserAction() {
        // The originator type is taken from the root of the sub command chain, not from this
        // command.
        return Originator.isUser(getFirstOriginator().originator_, false);
    }

    /**
     * Get first command in chain of sub commands.
     */
    public JNetCommand getFirstOriginator() {
        // Walks orgCommand_ links until an entry has no parent. Because the walk starts at this
        // non-null command, the return below is not reached.
        for (JNetCommand firstOrg = this, nextOrg = this; firstOrg != null; firstOrg = nextOrg) {
            nextOrg = firstOrg.orgCommand_;
            if (nextOrg == null)
                return firstOrg;
        }
        return null;
    }

    /**
     * Get default key stroke of command.
     */
    public final KeyStroke getKeyStroke() {
        return key_;
    }

    /**
     * Get command name.
     */
    public final String getName() {
        return name_;
    }

    /**
     * Get name of icon assigned to command.
     */
    public final String getIconName() {
        return sIcon_;
    }

    /**
     * Get string containing DOM ids separated by ','.
     * 
     * @return list of ids as String
     */
    public String getIDs() {
        return ids_;
    }

    /**
     * Get string with arguments separated by ','.
     * 
     * @return parameters, or default parameters if none are set
     */
    public String getParms() {
        // An explicitly set parameter string, even an empty one, hides the default from the DOM
        // definition.
        return parms_ != null ? parms_ : parmsDefault_;
    }

    /**
     * Get array with arguments. Unlike <code>getParms()</code>
     * this function splits comma separated string into <code>String</code>
     * array.
     * 
     * @return list of arguments in <code>String</code> array
     */
    public String[] getParameters() {
        String parms = getParms();
        return parms == null ? null : U.tokenizeString(parms, ",");
    }

    /**
     * Get parameter string for certain parameter position.
     * 
     * @param index
     *            Parameter index
     * @param def
     *            Parameter string in case parameter is missing
     * @return Parameter at (zero-based) position; otherwise default
     *         string
     */
    public String getParameter(int index, String def) {
        // A missing parameter list or an index out of range raises an exception. It is traced and
        // def is returned.
        String parms[] = getParameters();
        String result = def;
        try {
            result = parms[index];
        } catch (Exception e) {
            UTrace.dump(e);
        }
        return result;
    }

    /**
     * Get parameter integer for certain parameter position.
     * 
     * @param index
     *            Parameter index
     * @param def
     *            Parameter integer in case parameter is missing
     * @return Parameter at (zero-based) position; otherwise default
     *         integer
     */
    public int getParameterInt(int index, int def) {
        // A missing, out-of-range or non-numeric entry is traced and def is returned. Example:
        // parameters "3,x" give 3 at index 0 and def at index 1.
        String parms[] = getParameters();
        int value = def;
        try {
            value = Integer.parseInt(parms[index]);
        } catch (Exception e) {
            UTrace.dump(e);
        }
        return value;
    }

    /**
     * Get DOM ids from the ids string, or else from the parameter string.
     * 
     * @return list of ids as String array
     */
    public String[] findIDs() {
        // Lookup order: explicit ids first, then a parenthesized list in the parameters, then the
        // whole parameter string. Example: parameters "n7" give {"n7"}, while "a,b" without
        // parentheses gives null.
        String ids[] = null;
        if (U.isString(ids_))
            ids = U.tokenizeString(ids_, ",");
        if (U.isNonEmptyArray(ids))
            return ids;
        if (U.isString(parms_)) {
            // Only a parameter string starting with "(" is parsed as a list.
            if (parms_.trim().startsWith("("))
                ids = U.parseParameterList(parms_, '(', ",");
            if (U.isNonEmptyArray(ids))
                return ids;
            // A plain parameter string counts as one id only when it has no comma.
            if (parms_.indexOf(',') < 0)
                ids = new String[] { parms_ };
        }
        return ids;
    }

    public String[] getValues() {
        // Returns a new array each call, so callers cannot change the stored values. values_ must
        // contain at least one element, because element 0 supplies the component type.
        return values_ != null ? (String[]) U.createArray(
                values_[0].getClass(), values_) : null;
    }

    public String[] getValueKeys() {
        // Same rule as getValues: a new array each call, built from the first element's class.
        return value_keys_ != null ? (String[]) U.createArray(
                value_keys_[0].getClass(), value_keys_) : null;
    }

    /**
     * Undo command.
     */
    public JNetCommand getUndoCommand() {
        return undo_;
    }

    /**
     * Returns whether edit mode is to be tested.
     * 
     * @return edit mode
     */
    public boolean testEditMode() {
        return testEditMode_;
    }

    public void setError(JNetError error) {
        error_ = error;
    }

    public JNetError getError() {
        return error_;
    }

    public boolean suppressEvent(String event, boolean search) {
        if (event == null)
            return false;
        if (htSuppressEvents_ != null) {
            // "*" suppresses every event.
            if (htSuppressEvents_.containsKey("*"))
                return true;
            if (htSuppressEvents_.containsKey(event))
                return true;
        } else if (search && orgCommand_ != null)
            return orgCommand_.suppressEvent(event, search);
        return false;
    }

    public void setSuppressEvents(String suppressEvents) {
        htSuppressEvents_ = U.toHashtable(U.tokenizeString(suppressEvents,
                ","), null);
    }

    public String getDisplayText() {
        return text_;
    }

    public String getToolTip() {
        return tooltip_;
    }

    /**
     * Synchronized so that a done flag set on one thread is seen by another.
     */
    public synchronized boolean isDone() {
        return isDone_;
    }

    public synchronized void setDone() {
        isDone_ = true;
    }

    /**
     * A fixed per-instance object, so every caller waiting on this command shares the same
     * monitor.
     */
    public Object getLock() {
        return lock_;
    }

    /**
     * Add component to command.
     */
    public void addComponent(Component comp) {
        alComps_.add(comp);
    }

    public Component[] getComponents() {
        // Returns a snapshot. Adding components afterwards does not change an array already
        // returned.
        return (Component[]) alComps_.toArray(new Component[alComps_.size()]);
    }

    public Object[] getArguments() {
        return args_;
    }

    /**
     * Get DOM element of the command.
     */
    public UDOMElement getDOM() {
        return de_;
    }

    public String toString(int level) {
        String sStr = "JNetCommand[" + iCmd_ + "," + name_ + "]";
        if (de_ != null)
            sStr += "<" + de_.getName() + ">";
        sStr += "[";
        sStr += (isVisible() ? "V" : "h");
        sStr += (isEnabled() ? "E" : "d");
        sStr += "]";
        if (ids_ != null)
            sStr += "[" + ids_ + "]";
        // Higher levels add detail step by step: 1 adds originator, 2 adds parameters, 3 adds the
        // hash code.
        if (level > 0)
            sStr += "{" + Originator.names[originator_] + "}";
        if (level > 1)
            sStr += "(" + parms_ + ")";
        if (level > 2)
            sStr += "@" + hashCode();
        return sStr;
    }

    public String toString() {
        return toString(1);
    }

    /**
     * Panel for submitting a command by name with parameters.
     */
    public static class Panel extends JPanel implements ActionListener {

        private JNet jnet_ = null;
        private JComboBox cb_ = null;
        private JTextField tf_ = null;
        private JButton btn_ = null;

        public Panel(JNet jnet) {
            super();
            jnet_ = jnet;
            // The names are sorted on a copy, because the shared names array defines command
            // indexes and must keep its order.
            String names[] = (String[]) U.copyArray(JNetCommand.names);
            Arrays.sort(names);
            cb_ = new JComboBox(names);
            tf_ = new JTextField();
            tf_.setPreferredSize(new Dimension(200, tf_.getPreferredSize().height));
            btn_ = new JButton("Submit!");
            btn_.addActionListener(this);
            btn_.setDefaultCapable(true);
            add(cb_);
            add(tf_);
            add(btn_);
        }

        public void doLayout() {
            // The root pane is not known at construction time. It is looked up after layout so
            // Enter triggers the submit button.
            super.doLayout();
            JRootPane root = SwingUtilities.getRootPane(btn_);
            if (root != null)
                root.setDefaultButton(btn_);
        }

        public void actionPerformed(ActionEvent ev) {
            // The selected name is looked up in the unsorted names array to get the real command
            // index. The combo box order does not match it.
            int cmd = U.indexOf(names, (String) cb_.getSelectedItem());
            if (cmd >= 0)
                jnet_.processCommand(new JNetCommand(cmd, Originator.COMMAND,
                        tf_.getText()), null);
        }
    }
}
