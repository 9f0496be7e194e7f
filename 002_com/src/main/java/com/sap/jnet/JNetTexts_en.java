/*
 * Supplies the program's English user-interface texts as a fixed table of key/value pairs that
 * Java's resource-bundle lookup can search. The one array holds several kinds of text: messages
 * for exceptions and errors, labels and tooltips for menu and toolbar commands, and captions for
 * dialogs, the status bar, layouter options, printer paper sizes and a progress window. Keys are
 * grouped by a dotted prefix, so the texts for one area (for example "JNcErrDlg." or "YOptsDlg.")
 * share a namespace and cannot collide with another area's keys. The only method hands the table
 * to the inherited lookup logic, which reads it when a text is first requested.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the only duty here is to supply getContents; the base class
 * does key lookup, key enumeration and parent fallback. The "_en" suffix is the language part of
 * the bundle name, which ResourceBundle.getBundle matches for English locales. getBundle creates
 * the class through the implicit public no-argument constructor, so that constructor must stay
 * available. A key not found here is passed on to a parent bundle if getBundle found one.
 * Otherwise the lookup ends in MissingResourceException.
 */
public class JNetTexts_en
extends ListResourceBundle
{
    /**
     * Each row is a two-element {key, value} pair with String keys and String values; the base
     * class fails with NullPointerException when loading if either is null. The same "&" stored
     * under "CMD.CHAR_MNEMONIC" appears in two roles in the data: before a letter in command
     * labels ("&File", "Sa&ved") and before a digit in messages ("Illegal Argument for Method &1:
     * &2"). This class passes those markers through unchanged. Entries ending in ".VALUES" hold
     * comma-separated lists, so "50 %,100 %,150 %,200 %,300 %,400 %,FIT" splits into seven items
     * and no item may contain a comma.
     */
    static final Object[][] contents = {

        //-----------------------------------
        // exception texts
        //------------------------------------
        {"JNetException.OK", "No Exception"},
        {"JNetException.UNSPEC_EXCEPTION", "JNet Exception: &1"},
        {"JNetException.SYSTEM_EXCEPTION", "java.lang.Exception Occurred: &1"},
        {"JNetException.VM_NOT_SUPPORTED", "Java VM Not Supported"},
        {"JNetException.ILLEGAL_ARGUMENT", "Illegal Argument for Method &1: &2"},
        {"JNetException.OBJ_NOT_INITIALZD", "Object Not Initialized: &1; &2"},
        {"JNetException.NOT_SUPPORTED", "This Feature is Not (Yet) Supported: &1"},
        {"JNetException.CFG_COMMAND", "JNet Command Properties Not Found: '&1'"},
        {"JNetException.COMPONENT", "Cannot create JNet component '&1'"},
        {"JNetException.ABORT", "JNet aborted (code=&1)"},

        {"JNetException.XMLS_NO_DOM", "XML Schema Error: &1 Is Not a DOM Serializable"},
        {"JNetException.XMLS_NO_CLASS", "XML Schema Error: No Class Registered for '&1'"},
        {"JNetException.XMLS_WRONG_CLASS", "XML Schema Error: Class '&1' != Class '&2'"},
        {"JNetException.XMLS_NAME_UNKNOWN", "XML Schema Error: The Name '&1' Is Not in the XML Schema"},

        {"JNetException.XML_ENCODING", "Error during XML Encoding (Writing)"},
        {"JNetException.XML_DECODING", "Error during XML Decoding (Reading). Line &1, Column &2, Message: &3"},
        {"JNetException.XML_TYPE_DEF", "?"},
        {"JNetException.XML_DEC_RECURSION", "Recursive Request to Decode Type Repository; ID = '&1'"},
        {"JNetException.XML_DEC_NUM_FORMAT", "XML Decoding Error: Unable to Parse Number(s) in Tag/Attribute '&1' (&2)"},

        {"JNetException.HTML_FORMAT", "HTML Format Error in String '&1'"},

        {"JNetException.GR_INCONSISTENT", "Graph Inconsistent: &1"},
        {"JNetException.GR_PLUG_INDEX", "Graph Inconsistent: Illegal Plug Index (&2) for Node &1: &3"},
        {"JNetException.GR_SOCKET_INDEX", "Graph Inconsistent: Illegal Socket Index (&2) for Node &1: &2"},
        {"JNetException.GR_SOCKMIN_REACHED", "Unable to Remove Socket; Minimum Reached for Node &1: &2"},
        {"JNetException.GR_SOCKMAX_REACHED", "Unable to Add Socket; Maximum Reached for Node &1: &2"},
        {"JNetException.GR_LINK_NO_FROM", "Link without 'From' Node"},
        {"JNetException.GR_FROM_NOT_FOUND", "'From' Node Not Found: &1"},
        {"JNetException.GR_LINK_NO_TO", "Link without 'To' Node"},
        {"JNetException.GR_TO_NOT_FOUND", "'To' Node Not Found: &1"},
        {"JNetException.GR_SOCKET_USE", "Socket #&2 of Node &1 Not Ready"},

        {"JNetException.GANTT_DATA", "Illegal GANTT Data: &1"},
        //----------------------------------------------------------------------
        // general error texts
        //----------------------------------------------------------------------
        {"JNetError.OK", "No error"},
        {"JNetError.UNKNOWN_ERROR", "Unknown Error Number: &1"},
        {"JNetError.CUSTOM_ERROR", "&1"},
        {"JNetError.VM_NOT_SUPPORTED", "Java VM not supported: &1.\nYou are running JNet on a Java VM that is not supported by JNet. Ask your system administrator to provide you with a VM that JNet runs with"},
        {"JNetError.XML", "XML Parsing Error\n&1"},
        {"JNetError.INITIALISATION", "Initialization error. JNet must be started with a legal data file"},
        {"JNetError.FILE_NOT_FOUND", "Unable to open the resource '&1'.\nThe reason has been written to the log file (Java Console). Set the trace level to \"2\" and run JNet again if more specific messages are needed."},
        {"JNetError.MALFORMED_SERVER_URL", "Illegal Server URL: '&1'"},
        {"JNetError.SERVER_NOT_FOUND", "Unable to Open Connection to Server '&1'"},
        {"JNetError.WRITE_TO_SERVER", "Unable to Send File '&1' to Server"},
        {"JNetError.ILLEGAL_FILE_NAME", "Illegal File Name: '&1'"},
        {"JNetError.UNKNOWN_FORMAT_READ", "Data format not Supported for Read: '&1'"},
        {"JNetError.UNKNOWN_FORMAT_WRITE", "Data format not supported for write: '&1'\nThis configuration of JNet supports the following output formats: XML (default), GML, DOT&2&3"},
        {"JNetError.UNKNOWN_FORMAT_WRITE.2", "and the following image format(s):"},
        {"JNetError.NO_PRINTING", "The Environment in Which JNet Runs Does Not Allow Printing"},
        {"JNetError.NO_PRINTER", "No printer installed. Install a printer an try again...\n\nException Details: &1"},
        {"JNetError.DATA_NO_VERSION", "No version information found in XML tag <&1>. This version of JNet supports version &2 or higher"},
        {"JNetError.DATA_WRONG_VERSION", "Wrong version of XML tag <&1>: &2. This version of JNet supports version &3 or lower"},
        {"JNetError.DATA_INCOMPATIBLE", "The Data in File &1 Is Incompatible with This Instance of JNet. Restart JNet with Parameter \"-appname=&2\"."},
        {"JNetError.DATA_NO_GRAPH", "No Graph Model Data Found in Data Stream &1"},
        {"JNetError.DATA_SEMANTICS", "Error in Data: &1"},
        {"JNetError.APPLET_CONNECTION", "Problems in Applet/Server Connection (getCodeBase())"},
        {"JNetError.HREF_NOT_FOUND", "A resource file (&1) referenced in a data file could not be loaded: &2"},

        //----------------------------------------------------------------------
        // editor error texts
        //----------------------------------------------------------------------
        {"JNetError.GRED_SOCKET_OCCUPIED", "This socket is occupied!"},
        {"JNetError.GRED_CYCLE", "This Link Would Create an Illegal Cycle"},
        {"JNetError.GRED_DELEG_SOCKET_OCC", "Can't Delete This Edge Because the Corresponding Socket Is Occupied"},
        {"JNetError.GRED_NOT_A_TREE", "The structure under node '&1' is not a tree"},
        {"JNetError.GRED_ILLEGAL_NODE_POS", "The marked node(s) have illegal positions. Please move to free positions"},
        {"JNetError.GRED_DELETE_MIN_EDGE", "Can't Delete This Edge Because the Minimum Number of Edges for Node '&1' Has Been Reached"},

        //----------------------------------------------------------------------
        // JNet Command Manager error texts
        //----------------------------------------------------------------------
        {"JNetError.CMD_APPLET_NOT_READY", "JNet Command Error: Applet not Ready for Command Processing"},
        {"JNetError.CMD_EMPTY_CMD_STRING", "JNet Command Error: Empty Command String"},
        {"JNetError.CMD_UNKNOWN_COMMAND", "JNet Command Error: Unknown Command: '&1'"},
        {"JNetError.CMD_COMMAND_DISABLED", "JNet Command Error: Command '&1' Is (Currently) Disabled"},
        {"JNetError.CMD_UNKNOWN_WINID", "JNet Command Error: Unknown Window ID: '&1'"},
        {"JNetError.CMD_EMPTY_WINID", "JNet Command Error: Window ID Must Not Be Empty"},
        {"JNetError.CMD_DUPLICATE_WINID", "JNet Command Error: Duplicate Window ID: '&1'"},
        {"JNetError.CMD_NOTHING_SELECTED", "JNet Command Error: Command &1 requires at least one object to be selected (which is not the case)"},
        {"JNetError.CMD_ILLEGAL_OBJECT_REF", "JNet Command Error: Illegal Object Reference (&1) for Command '&2'"},
        {"JNetError.CMD_ILGL_OBJ_FOR_CMD", "JNet Command Error: Illegal Object Type (&1) for Command '&2'"},
        {"JNetError.CMD_ILLEGAL_PARAMTERS", "JNet Command Error: Illegal Parameters (&1) for Command '&2'"},
        {"JNetError.CMD_NO_MODEL", "JNet Command Error: Command &1 requires a model (which does not exist)"},
        {"JNetError.CMD_MODEL_NOT_EDITABLE", "JNet Command Error: The Current model Is Not Editable"},
        {"JNetError.CMD_WAIT_INTERRUPTED", "JNet Command Error: Wait for Command Result Interrupted after &1 Seconds"},

        {"JNetError.TYPE_UNKNOWN", "Type '&1' Unknown for Class '&2'"},
        {"JNetError.TYPE_ILLEGAL", "Type Illegal: &1"},

        //----------------------------------------------------------------------
        // layouter error texts
        //----------------------------------------------------------------------
        {"JNetError.LAYOUTER_NO_JAR", "Classes Not Found for Layouter of Type &1"},
        {"JNetError.LAYOUTER_NO_MEMORY", "Memory error during layout. Try to modify layout options or enlarge Java heap space (see Example Corp note 1014381)"},
        {"JNetError.LAYOUTER_EXCEPTION", "Layouter Exception: &1\nThe layouter reported the above error. You can continue and save your work but the layout of the nodes, edges, and labels will probably be not optimal"},

        //----------------------------------------------------------------------
        // filter error texts
        //----------------------------------------------------------------------
        {"JNetError.NO_FILTER_SPECIFIED", "No Filter Specified for Filter Operation"},
        {"JNetError.EMPTY_FILTER_REFERENCE", "The filter operation needs a non-empty reference"},
        {"JNetError.ILGL_FILTER_REFERENCE", "The reference for filter '&1' has no matches for this graph\nThe reference was specified as '&2'. It must be a node ID, a list of node IDs (comma-separated), or empty (i.e. the current selection). If it is not empty, each node ID must exist"},
        {"JNetError.EMPTY_FILTER_SET", "The Filter Operation Resulted in an Empty Set of Nodes"},

        //----------------------------------------------------------------------
        // default error
        //----------------------------------------------------------------------
        {"JNetError.APPLICATION", "Application Error: &1"},
        {"JNetError.LAST", "This error should never occur"},
        
        //-----------------------------------
        // command texts
        //------------------------------------
        {"CMD.CHAR_MNEMONIC",           "&"},
        {"CMD.SWITCH_FRAME.TOOLTIP",    "Switch Frames for the Editor"},

        /* main menu bar */
        {"CMD.FILE",                    "&File"},

        // "file" menu
        {"CMD.NEW",                     "&New"},
        {"CMD.NEW.TOOLTIP",             "Create New Model"},
        {"CMD.OPEN",                    "Open..."},
        {"CMD.OPEN.TOOLTIP",            "Load New Model"},
        {"CMD.INSERT",                   "&Insert..."},
        {"CMD.INSERT.TOOLTIP",          "Insert New Data into the Current Model"},
        {"CMD.LOAD_LAST_SAVED",         "Load Last Sa&ved"},
        {"CMD.LOAD_LAST_SAVED.TOOLTIP", "Load Data that Was Last Saved"},
        {"CMD.SAVE",                    "&Save"},
        {"CMD.SAVE.TOOLTIP",            "Save the Current Model"},
        {"CMD.SAVE_AS",                 "Save As..."},
        {"CMD.SAVE_AS.TOOLTIP",         "Save As..."},
        {"CMD.INSERT",                   "&Insert..."},
        {"CMD.PRINT",                   "Print..."},
        {"CMD.PRINT.TOOLTIP",           "Print the Current Model"},
        {"CMD.PRINT_PREVIEW",           "Print Preview..."},
        {"CMD.PRINT_PREVIEW.TOOLTIP",   "Configure the Printout"},
        {"CMD.PRINT_PAGE",              "Prin&t on One Page..."},
        {"CMD.EXPORT",                  "Export as &Bitmap..."},
        {"CMD.OPTIONS",                 "&Options"},
        {"CMD.OPTIONS.TOOLTIP",         "Edit JNet Options"},
        {"CMD.CLOSE",                   "Close"},
        {"CMD.EXIT",                    "Exit"},

        // "edit" menu
        {"CMD.EDIT",                  "&Edit"},
        {"CMD.UNDO",                  "&Undo"},
        {"CMD.UNDO.TOOLTIP",          "Undo Last Action"},
        {"CMD.REDO",                  "&Redo"},
        {"CMD.REDO.TOOLTIP",          "Restore Last 'Undone' Action"},
        {"CMD.CUT",                   "Cu&t"},
        {"CMD.CUT.TOOLTIP",           "Delete & Copy to Clipboard"},
        {"CMD.COPY",                  "&Copy"},
        {"CMD.COPY.TOOLTIP",          "Copy to Clipboard"},
        {"CMD.PASTE",                 "&Paste"},
        {"CMD.PASTE.TOOLTIP",         "Paste from Clipboard"},
        {"CMD.EXTRACT",               "Extrac&t"},
        {"CMD.EXTRACT.TOOLTIP",       "Copy into New Document"},
        {"CMD.DELETE",                "&Delete"},
        {"CMD.SELECT",                "&Select"},
        {"CMD.SELECT_ALL",            "Select &All"},
        {"CMD.FIND",                  "&Find"},
        {"CMD.FIND.TOOLTIP",          "Find Nodes for Labels"},
        {"CMD.FIND_AGAIN",            "Find a&gain"},
        {"CMD.COLLAPSE",              "Collapse"},
        {"CMD.COLLAPSE.TOOLTIP",      "Collapse Container Node(s) or Tree"},
        {"CMD.EXPAND",                "Expand"},
        {"CMD.EXPAND.TOOLTIP",        "Expand Container Node(s) or Tree"},
        {"CMD.GRAPH_PROPS",           "Edit Graph Properties..."},
        {"CMD.NODE_PROPS",            "Edit Node Properties..."},
        {"CMD.NODE_ADD",              "Add Node(s)"},
        {"CMD.NODE_REMOVE",           "Remove Node(s)"},
        {"CMD.SOCKET_ADD",            "Add Node Input"},
        {"CMD.SOCKET_REMOVE",         "Remove Node Input"},
        {"CMD.EDGE_ADD",              "Add Edge"},
        {"CMD.EDGE_REMOVE",           "Remove Edge"},
        {"CMD.EDGE_PROPS",            "Edit Edge Properties..."},

        // "view" menu
        {"CMD.VIEW",                  "&View"},
        {"CMD.SET_VIEWPORT",          "&Scroll Window"},
        {"CMD.SET_VIEWPORT.TOOLTIP",  "Scroll the Window to the Specified Position"},
        {"CMD.FIT",                   "Fit to Window"},
        {"CMD.ZOOM_IN",               "Zoom In"},
        {"CMD.ZOOM_IN.TOOLTIP",       "Zoom In"},
        {"CMD.ZOOM_OUT",              "Zoom Out"},
        {"CMD.ZOOM_OUT.TOOLTIP",      "Zoom Out"},
        {"CMD.ZOOM_RESET",            "Z&oom Original Size"},
        {"CMD.TOGGLE_GRID",           "Toggle Background Grid"},
        {"CMD.TOGGLE_GRID.TOOLTIP",   "Toggle Background Grid"},
        {"CMD.NAVIGATE",              "Toggle &Navigation Window"},
        {"CMD.NAVIGATE.TOOLTIP",      "Toggle Navigation Window"},
        {"CMD.CENTER_NODE",           "Scroll Window for &node"},
        {"CMD.CENTER_NODE.TOOLTIP",   "Scroll the Window Until the Specified Node Becomes Visible"},

        // "filter" menu
        {"CMD.FILTER",                "Filter"},
        {"CMD.FILTER.TOOLTIP",        "Perform Current Filter Operation"},
        {"CMD.FILTER_OPTIONS",        "Filter Options..."},
        {"CMD.FILTER_OPTIONS.TOOLTIP","Create and Change Filters"},

        // "help" menu
        {"CMD.HELP",                  "Help"},
        {"CMD.HELP_HELP",             "Help..."},
        {"CMD.HELP_ABOUT",            "About JNet..."},
        {"CMD.HELP_ABOUT.TOOLTIP",    "See the About Box"},

        /* toolbar (specific to menu bar items) */
        {"CMD.ZOOM",                  "Zoom"},
        {"CMD.ZOOM.TOOLTIP",          "Zoom the Current View"},
        {"CMD.ZOOM.VALUES",           "50 %,100 %,150 %,200 %,300 %,400 %,FIT"},
        {"CMD.LAYOUT",                "Layout"},
        {"CMD.LAYOUT.TOOLTIP",        "Automatic Layout for the Current Model"},
        {"CMD.LAYOUT.VALUES",         "Random,Tree,Hierarchical"},
        {"CMD.LAYOUT_OPTIONS",        "Layout Options"},
        {"CMD.LAYOUT_OPTIONS.TOOLTIP","Options for the Automatic Layouter"},

        /* miscellaneous */
        {"CMD.LOADGUID.TOOLTIP",       "Load Data from GUID"},

        //-----------------------------------
        // applet
        //------------------------------------
        {"JNetApplet.TITLE", "JNet &1 - [&2&3]"},
        {"JNetApplet.TITLE_NAVIGATION", "JNet Navigation"},
        {"JNetApplet.TITLE_PREVIEW", "JNet Print Preview"},

        //-----------------------------------
        // about dialog
        //------------------------------------
        {"JNcAbout.TITLE", "About JNet"},
        {"JNcAbout.VERSION", "Version"},
        {"JNcAbout.APPVERSION", "version_"},
        {"JNcAbout.COPYRIGHT", "Copyright (c) 2001-&1 by Example Corp"},

        {"JNcAbout.BUILD", "Build"},
        {"JNcAbout.BUILD_DETAILS", "Additional Build Information"},
        {"JNcAbout.BUILD_VM","VM"},
        {"JNcAbout.BUILD_DATE","Date"},
        {"JNcAbout.BUILD_HOST","Host"},
        {"JNcAbout.MAKE_RELEASE","Make Release"},
        {"JNcAbout.DC_RELEASE","DC Release"},
        {"JNcAbout.P4_SERVER","Source Server"},
        {"JNcAbout.P4_CHANGELIST","Change List"},
        {"JNcAbout.SRC_DETAILS","Source Version"},
        {"JNcAbout.N_A","(n.a)"},

        //-----------------------------------
        // status bar
        //------------------------------------
        {"JNcStatusBar.READY",  "Ready"},
        {"JNcStatusBar.NODES",  "Nodes"},
        {"JNcStatusBar.LINKS",  "Links"},
        {"JNcStatusBar.SIZE",   "Size"},

        //-----------------------------------
        // dialogs for user options
        //------------------------------------
        {"JNcJNetOptionsDialog.TITLE","JNet Options"},
        {"JNcJNetOptionsDialog.L.TRACELVL","Trace Level"},
        {"JNcJNetOptionsDialog.L.UI","Look and Feel"},

        //-----------------------------------
        // user confirmation of file save
        //------------------------------------
        {"JNcAppWindow.CONFIRM_SAVED","File &1 Saved"},

        //-----------------------------------
        // file name extraction
        //------------------------------------
        {"JNcAppWindow.FN_EXTRACTION","Extract &1 of &2"},

        //-----------------------------------
        // keyboard command names for drawing area
        //------------------------------------
        {"JNcDrawingArea.CMD.GRAPH",  "Graph"},
        {"JNcDrawingArea.CMD.NODE",  "Node"},
        {"JNcDrawingArea.CMD.EDGE",  "Edge"},

        //-----------------------------------
        // dialog frame
        //------------------------------------
        {"JNcDialogFrame.CMD.OK", "OK"},
        {"JNcDialogFrame.CMD.CANCEL", "Cancel"},

        //-----------------------------------
        // option dialog
        //------------------------------------
        {"JNcOptionDialog.CONF_OVER.TITLE", "Confirm File Overwrite"},
        {"JNcOptionDialog.CONF_OVER.MSG", "File '&1' already exists. Do you want to overwrite it?"},
        {"JNcOptionDialog.SAVE_MODEL.TITLE", "Save Current Model"},
        {"JNcOptionDialog.SAVE_MODEL.MSG", "The current model is not saved. Do you want to save it?"},

        //-----------------------------------
        // file chooser
        //------------------------------------
        {"JNcFileChooser.CONF_OVER.TITLE", "Confirm File Overwrite"},
        {"JNcFileChooser.CONF_OVER.MESSAGE", "File '&1' already exists. Do you want to overwrite it?"},
        {"JNcFileChooser$Filter.FILETYPE", "&1 Files"},

        //-----------------------------------
        // error dialog
        //------------------------------------
        {"JNcErrDlg.TITLE", "&1 &2 Notification (Build &3)"},
        {"JNcErrDlg.ERROR", "Error"},
        {"JNcErrDlg.EXCEPTION", "Exception"},
        {"JNcErrDlg.DETAILS", "Error details"},
        {"JNcErrDlg.MORE_DETAILS", "More Details"},
        {"JNcErrDlg.LINE", "Line"},
        {"JNcErrDlg.COL", "Column"},
        {"JNcErrDlg.IDS", "IDs"},
        {"JNcErrDlg.SOURCE", "Source Document"},
        {"JNcErrDlg.CALLSTACK", "Call Stack"},
        {"JNcErrDlg.CMD.CONFIRM","Confirm"},
        {"JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Click Here to Confirm the Error and Continue with JNet"},
        {"JNcErrDlg.CMD.CCOPY","Copy to Clipboard"},
        {"JNcErrDlg.CMD.CCOPY.TOOLTIP", "Click here to copy the long text to the system clipboard"},
        {"JNcErrDlg.CMD.IGNORE","Ignore"},
        {"JNcErrDlg.CMD.IGNORE.TOOLTIP", "Ignore This Exception (and Attempt to Continue)"},
        {"JNcErrDlg.CMD.ABORT","Stop JNet"},
        {"JNcErrDlg.CMD.ABORT.TOOLTIP", "Abort the Program Execution"},
        {"JNcErrDlg.CMD.RESTART", "Try Restart"},
        {"JNcErrDlg.CMD.RESTART.TOOLTIP", "Abort This Session and Start a New One"},

        //-----------------------------------
        // find dialog
        //------------------------------------
        {"JNcFindDialog.TITLE","JNet Find"},
        {"JNcFindDialog.L.FIND_WHAT", "Find What:"},
        {"JNcFindDialog.L.MATCH_WORD", "Match Whole Word Only"},
        {"JNcFindDialog.L.MATCH_CASE", "Match Case"},
        {"JNcFindDialog.L.INCLUDE_EDGES", "Include Edge Labels"},
        {"JNcFindDialog.L.INCLUDE_HIDDEN", "Include Hidden Objects"},
        {"JNcFindDialog.L.INCLUDE_TABLE", "Include Table(s)"},
        {"JNcFindDialog.L.STATUS", "Number of Items Found:"},
        {"JNcFindDialog.CMD.FIND_NEXT", "Find Next"},
        {"JNcFindDialog.CMD.MARK_ALL", "Select All"},
        {"JNcFindDialog.CMD.CANCEL", "Cancel"},

        //-----------------------------------
        // layouter options
        //------------------------------------
        {"JNetLayouter.DEFAULT_OPTIONS","There are no configurable options for this layouter"},
        {"JNetLayouter.WORKING_MESSAGE","Layouter working - please wait..."},
        {"YOptsDlg.STYLE","Layout Style"},
        {"YOptsDlg.STYLE.PENDULUM","Pendulum"},
        {"YOptsDlg.STYLE.LINEAR_SEGMENTS","Linear Segments"},
        {"YOptsDlg.STYLE.POLYLINE","Polyline"},
        {"YOptsDlg.STYLE.TREE","Tree"},
        {"YOptsDlg.STYLE.SIMPLEX","Simplex"},
        {"YOptsDlg.STYLE.BCC_COMPACT","Compact"},
        {"YOptsDlg.STYLE.BCC_ISOLATED","Isolated"},
        {"YOptsDlg.STYLE.SINGLE_CYCLE","Single Cycle"},
        {"YOptsDlg.OFFSET","Offsets"},
        {"YOptsDlg.OFFSET_HORZ","Horizontal"},
        {"YOptsDlg.OFFSET_VERT","Vertical"},
        {"YOptsDlg.DISTANCES","Minimal Distances"},
        {"YOptsDlg.DIST_LAYERS","Between Layers"},
        {"YOptsDlg.DIST_NODES","Between Nodes"},
        {"YOptsDlg.DIST_EDGES","Between Edges"},
        {"YOptsDlg.DIST_HORZ","Horizontal"},
        {"YOptsDlg.DIST_VERT","Vertical"},
        {"YOptsDlg.GENTREE_OPTS","Special Tree Options"},
        {"YOptsDlg.RP","Mult. Root Placement"},
        {"YOptsDlg.RP.NODE_DISTANCE","According to Node Distance"},
        {"YOptsDlg.RP.EVADE_SUBTREE","Tidy Up Neighbouring Subtrees"},
        {"YOptsDlg.CP","Child Placement"},
        {"YOptsDlg.CP.HORIZONTAL_DOWNWARD","Horizontal Downward"},
        {"YOptsDlg.CP.HORIZONTAL_UPWARD","Horizontal Upward"},
        {"YOptsDlg.CP.VERTICAL_TO_LEFT","Vertical to Left"},
        {"YOptsDlg.CP.VERTICAL_TO_RIGHT","Vertical to Right"},
        {"YOptsDlg.RA","Root Alignment"},
        {"YOptsDlg.RA.LEADING_OFFSET","Ahead of Children"},
        {"YOptsDlg.RA.LEADING","To First Child"},
        {"YOptsDlg.RA.CENTER","To Center of Children"},
        {"YOptsDlg.RA.MEDIAN","To Median of Connecting Points"},
        {"YOptsDlg.RA.TRAILING","To Last Child"},
        {"YOptsDlg.RA.TRAILING_OFFSET","After All Children"},
        {"YOptsDlg.RS","Routing Style"},
        {"YOptsDlg.RS.FORK","Lines Bent; Bends Close to Child Nodes"},
        {"YOptsDlg.RS.FORK_AT_ROOT","Lines Bent; Bends Close to Root"},
        {"YOptsDlg.RS.POLY_LINE","Straight Lines to Subtree Connector"},
        {"YOptsDlg.RS.STRAIGHT","Forced Straight Lines"},
        {"YOptsDlg.LINES","Line Options"},
        {"YOptsDlg.LINES_BENT","Style"},
        {"YOptsDlg.LINES_BENT_GROUPING","Bus Design"},
        {"YOptsDlg.DEV_ANGLE", "Max. Deviation Angle"},
        {"YOptsDlg.BENT","Orthogonal"},
        {"YOptsDlg.BUS_DESIGN","(Orthogonal Lines Only)"},
        {"YOptsDlg.LINES_LABELS","Labels"},
        {"YOptsDlg.LABELS","Layout Line Labels"},
        {"YOptsDlg.LPOS_CUSTOM","Unified Label Layout"},
        {"YOptsDlg.LABELS_POS","Label Positions"},
        {"YOptsDlg.LPosAlongLn.SOURCE","Source"},
        {"YOptsDlg.LPosAlongLn.CENTER","Center"},
        {"YOptsDlg.LPosAlongLn.TARGET","Target"},
        {"YOptsDlg.LPosAlongLn.ANYWHERE","Anywhere"},
        {"YOptsDlg.LPosOnLn.LEFT","Left (of Source)"},
        {"YOptsDlg.LPosOnLn.OVER","Above"},
        {"YOptsDlg.LPosOnLn.RIGHT","Right (of Source)"},

        //-----------------------------------
        // layouter types
        //------------------------------------
        {"JNetLayouter.Type.RANDOM","Random"},
        {"JNetLayouter.Type.TREE","Tree"},
        {"JNetLayouter.Type.GENERIC_TREE","Generic Tree"},
        {"JNetLayouter.Type.HIERARCHIC","Hierarchical"},
        {"JNetLayouter.Type.HIER_INC","Incremental Hierarchical"},
        {"JNetLayouter.Type.CIRCULAR","Circular"},
        {"JNetLayouter.Type.ORGANIC","Organic"},
        {"JNetLayouter.Type.EDGE_ROUTER","Edge Router"},
        {"JNetLayouter.Type.UML_SEQUENCE","UML Sequence Diagram"},
        {"JNetLayouter.Type.INNER_NODES","Inner Nodes"},
        {"JNetLayouter.Type.PROJECT","Project Network"},

        //-----------------------------------
        // layout dialog
        //------------------------------------
        {"JNcLayoutDialog.TITLE","JNet Layouter Options"},
        {"JNcLayoutDialog.L.LAYOUT_TYPE", "Active Layout Type"},
        {"JNcLayoutDialog.L.LAYOUT_POLICY", "Layout Policy"},
        {"JNcLayoutDialog.L.EACH_CHANGE", "Layout after Each Change"},
        {"JNcLayoutDialog.L.ON_DEMAND", "Layout on Demand"},
        {"JNcLayoutDialog.L.RESCALE", "Re-scale after Layout"},
        {"JNcLayoutDialog.L.LAYOUT_PROPS", "Options for Layout Types"},
        {"JNcLayoutDialog.L.LAYOUT_NAME", "Layout Name & Version:"},
        {"JNcLayoutDialog.CMD.OK", "OK"},
        {"JNcLayoutDialog.CMD.CANCEL", "Cancel"},
        {"JNcLayoutDialog.CMD.DOLAYOUT", "Layout"},

        //-----------------------------------
        // (custom) filter type names
        //------------------------------------
        {"JNetGraphFilter.CUSTOM","Custom Filter"},

        //-----------------------------------
        // filter dialog
        //------------------------------------
        {"JNcFilterDialog.TITLE","JNet Filter Options"},
        {"JNcFilterDialog.L.NAME","Filter Name:"},
        {"JNcFilterDialog.TITLE.REFERENCE","Reference"},
        {"JNcFilterDialog.L.REFERENCE","Reference Node(s):"},
        {"JNcFilterDialog.DEF_REFERENCE", "<- Current Selection ->"},
        {"JNcFilterDialog.TITLE.FILTER","Filter"},
        {"JNcFilterDialog.L.PREDECESSORS", "Predecessors"},
        {"JNcFilterDialog.L.SUCCESSORS", "Successors"},
        {"JNcFilterDialog.L.CYCLES", "Include Cycles"},
        {"JNcFilterDialog.INFINITE", "Infinite"},
        {"JNcFilterDialog.L.LEVELS", "Level(s)"},
        {"JNcFilterDialog.L.MAXLEVELS", "Max. # Levels:"},
        {"JNcFilterDialog.L.INC_REF", "Include Reference"},
        {"JNcFilterDialog.L.INVERT", "Invert (the Complement of the Result)"},
        {"JNcFilterDialog.TITLE.ACTION", "Action"},
        {"JNcFilterDialog.L.ACTION", "What to Do with the Result Set:"},
        {"JNcFilterDialog.CMD.OK", "OK"},
        {"JNcFilterDialog.CMD.CANCEL", "Cancel"},
        {"JNcFilterDialog.CMD.DOFILTER", "Perform"},

        //-----------------------------------
        // node dialog
        //------------------------------------
        {"JNcNodeDialog.TITLE","Properties of Node &1"},
        {"JNcNodeDialog.ID","Node '&1'"},
        {"JNcNodeDialog.L.LABEL", "Node Label #&1:"},
        {"JNcNodeDialog.CMD.OK", "OK"},
        {"JNcNodeDialog.CMD.CANCEL", "Cancel"},

        //-----------------------------------
        // edge dialog
        //------------------------------------
        {"JNcEdgeDialog.TITLE","Properties of Edge from '&1' to '&2'"},
        {"JNcEdgeDialog.L.TYPE","Edge Type:"},
        {"JNcEdgeDialog.L.LABELS","Edge Labels"},
        {"JNcEdgeDialog.L.BENDING_STRATEGY","Bending Strategy"},
        {"JNcEdgeDialog.BS.SOURCE","At Source"},
        {"JNcEdgeDialog.BS.CENTER","Centered"},
        {"JNcEdgeDialog.BS.TARGET","At Target"},
        {"JNcEdgeDialog.BS.SMART","Smart"},
        {"JNcEdgeDialog.BS.LAYERED","Separate from Oother Outgoing Lines"},
        {"JNcEdgeDialog.L.LABEL","Edge Label #&1:"},
        {"JNcEdgeDialog.L.COLOR", "Edge Color:"},
        {"JNcEdgeDialog.L.THICKNESS", "Edge Thickness:"},

        //-----------------------------------
        // print preview
        //------------------------------------
        {"JNcPreviewArea.PORTRAIT","Portrait"},
        {"JNcPreviewArea.LANDSCAPE","Landscape"},
        {"JNcPreviewArea.PAGE_NUMBERS","Print Page Numbers"},
        {"JNcPreviewArea.SNAP_GRID","Snap to Grid"},
        {"JNcPreviewArea.ZOOM_PREVIEW","Zoom Preview"},
        {"JNcPreviewArea.SCALE_GRAPH","Scale Graph"},
        {"JNcPreviewArea.NUM_PAGES","Number of Pages"},
        {"JNcPreviewArea.NUM_PAGES_HORZ","Horizontal"},
        {"JNcPreviewArea.NUM_PAGES_VERT","Vertical"},
        {"JNcPreviewArea.CANCEL","Close"},
        {"JNcPreviewArea.PRINT","Print"},
        {"JNcPreviewArea.PAGE","Page"},
        {"JNcPreviewArea.PRINTER","Printer"},
        {"JNcPreviewArea.PAGESIZE","Page Size"},
        {"JNcPreviewArea.PRINT_IMDT","Print Immediately!"},

        // printer media sizes
        {"Prt.MSz.a", "Letter/ANSI A"},
        {"Prt.MSz.b", "Tabloid/ANSI B"},
        {"Prt.MSz.c", "ANSI C"},
        {"Prt.MSz.d", "ANSI D"},
        {"Prt.MSz.e", "ANSI E"},
        {"Prt.MSz.f", "ANSI F"},
        {"Prt.MSz.executive", "Executive"},
        {"Prt.MSz.folio", "Folio"},
        {"Prt.MSz.invoice", "Statement"},
        {"Prt.MSz.iso-a0", "A0"},
        {"Prt.MSz.iso-a1", "A1"},
        {"Prt.MSz.iso-a2", "A2"},
        {"Prt.MSz.iso-a3", "A3"},
        {"Prt.MSz.iso-a4", "A4"},
        {"Prt.MSz.iso-a5", "A5"},
        {"Prt.MSz.iso-a6", "A6"},
        {"Prt.MSz.iso-a7", "A7"},
        {"Prt.MSz.iso-a8", "A8"},
        {"Prt.MSz.iso-a9", "A9"},
        {"Prt.MSz.iso-a10", "A10"},
        {"Prt.MSz.iso-b0", "B0"},
        {"Prt.MSz.iso-b1", "B1"},
        {"Prt.MSz.iso-b2", "B2"},
        {"Prt.MSz.iso-b3", "B3"},
        {"Prt.MSz.iso-b4", "B4"},
        {"Prt.MSz.iso-b5", "B5"},
        {"Prt.MSz.iso-b6", "B6"},
        {"Prt.MSz.iso-b7", "B7"},
        {"Prt.MSz.iso-b8", "B8"},
        {"Prt.MSz.iso-b9", "B9"},
        {"Prt.MSz.iso-b10", "B10"},
        {"Prt.MSz.iso-c0", "Envelope C0"},
        {"Prt.MSz.iso-c1", "Envelope C1"},
        {"Prt.MSz.iso-c2", "Envelope C2"},
        {"Prt.MSz.iso-c3", "Envelope C3"},
        {"Prt.MSz.iso-c4", "Envelope C4"},
        {"Prt.MSz.iso-c5", "Envelope C5"},
        {"Prt.MSz.iso-c6", "Envelope C6"},
        {"Prt.MSz.iso-designated-long", "Envelope DL"},
        {"Prt.MSz.italian-envelope", "Envelope Italy"},
        {"Prt.MSz.oufuko-postcard", "Double Japanese Postcard Rotated"},
        {"Prt.MSz.japanese-postcard", "Japanese Postcard"},
        {"Prt.MSz.jis-b0", "B0 (JIS)"},
        {"Prt.MSz.jis-b1", "B1 (JIS)"},
        {"Prt.MSz.jis-b2", "B2 (JIS)"},
        {"Prt.MSz.jis-b3", "B3 (JIS)"},
        {"Prt.MSz.jis-b4", "B4 (JIS)"},
        {"Prt.MSz.jis-b5", "B5 (JIS)"},
        {"Prt.MSz.jis-b6", "B6 (JIS)"},
        {"Prt.MSz.jis-b7", "B7 (JIS)"},
        {"Prt.MSz.jis-b8", "B8 (JIS)"},
        {"Prt.MSz.jis-b9", "B9 (JIS)"},
        {"Prt.MSz.ledger", "Ledger"},
        {"Prt.MSz.monarch-envelope", "Envelope Monarch"},
        {"Prt.MSz.na-10x13-envelope", "Envelope #13 1/2"},
        {"Prt.MSz.na-10x14-envelope", "Envelope 10x14"},
        {"Prt.MSz.na-10x15-envelope", "Envelope 10x15"},
        {"Prt.MSz.na-5x7", "Photo 5x7"},
        {"Prt.MSz.na-6x9-envelope", "Envelope 6x9"},
        {"Prt.MSz.na-7x9-envelope", "Envelope 7x9"},
        {"Prt.MSz.na-8x10", "Index Card 8x10"},
        {"Prt.MSz.na-9x11-envelope", "Envelope 9x11"},
        {"Prt.MSz.na-9x12-envelope", "Envelope 9x12"},
        {"Prt.MSz.na-legal", "Legal"},
        {"Prt.MSz.na-letter", "Letter"},
        {"Prt.MSz.na-number-10-envelope", "Envelope #10"},
        {"Prt.MSz.na-number-11-envelope", "Envelope #11"},
        {"Prt.MSz.na-number-12-envelope", "Envelope #12"},
        {"Prt.MSz.na-number-14-envelope", "Envelope #14"},
        {"Prt.MSz.na-number-9-envelope", "Envelope #9"},
        {"Prt.MSz.personal-envelope", "Envelope #6 3/4"},
        {"Prt.MSz.quarto", "Quatro"},
        {"Prt.MSz.tabloid", "Tabloid"},

        // progress dialog
        {"JNcProgressWindow.TITLE","Progress Monitor"},
        {"JNcProgressWindow.LOADING","Loading Data From '&1'..."},
        {"JNcProgressWindow.CREATING","Creating Graph Objects..."}
    };
    /**
     * Returns the shared static array itself on every call rather than building a new one.
     * ListResourceBundle calls this when it first builds its internal key map, then answers
     * getString and getObject from that map. An edit to a row here therefore changes the text for
     * every English lookup of that key. A row removed here makes lookups fall through to the
     * parent bundle or raise MissingResourceException.
     */
    public Object[][] getContents() {return contents;}

}
