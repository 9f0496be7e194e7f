/*
 * Builds and runs a Swing graph window. Its toolbar, optional tools area, drawing area, work area
 * and status bar are assembled from a UI description element, and they are rebuilt whenever
 * newData delivers a full load. Toolbar clicks, key presses and scripts become JNetCommand
 * objects. These go through jnet_.processCommand and come back to processCommand here for file,
 * zoom, layout, find, filter, frame and undo/redo handling. The current graph pg_, the drawing
 * area da_ and the command array cmds_ are shared by nearly every method, and the enabled and
 * visible flags in cmds_ drive the toolbar. Graph change events set the dirty flag, the status bar
 * counts and the window title before they are passed on, and the inner CommandStack records
 * undoable commands and replays their undo commands. On a reload the previous view is saved and
 * then restored on the next doLayout.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetCommandScript;
import com.sap.jnet.JNetConstants;
import com.sap.jnet.JNetData;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphChangeListener;
import com.sap.jnet.graph.JNetGraphFilter;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.io.JNioCompression;
import com.sap.jnet.io.JNioJNetServerWriter;
import com.sap.jnet.io.JNioXMLReader;
import com.sap.jnet.io.JNioXMLWriter;
import com.sap.jnet.io.format.FormatDOT;
import com.sap.jnet.io.format.FormatGML;
import com.sap.jnet.io.picture.PicProducer;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeBorder;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCComboBox;
import com.sap.jnet.u.g.c.UGCFrameDisabler;
import com.sap.jnet.u.g.c.UGCTextField;
import com.sap.jnet.u.g.c.UGCUndoRedoPopup;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;
import com.sap.jnet.u.xml.UDOMPropertyElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Serves as the listener for data, graph changes and the find dialog, and as a command processor
 * with no parent, so every interface callback lands in the same shared fields below.
 */
public class JNcAppWindow
    extends JPanel
    implements JNetConstants, ActionListener, JNetGraphChangeListener, Cloneable, JNetData.Listener, JNcFindDialog.Listener, com.sap.jnet.JNet.CommandProcessor, com.sap.jnet.JNet.ViewRestorable
    {

    /**
     * Window whose title setFilename keeps up to date. It is null while the panel is embedded,
     * which makes setFilename do nothing and makes SWITCH_FRAME detach rather than dispose.
     */
    private Window              frame_;
    private JNcToolsArea        ta_;
    private JNcDrawingArea      da_;
    /**
     * Navigation area and the dialog that holds it. showNavigationWindow creates and clears both
     * together, so a non-null na_ with a null naFrame_ does not arise there.
     */
    private JNcNavigationArea   na_                         = null;
    JDialog                     naFrame_                    = null;
    /**
     * Status bar, or null when the UI description hides it. Every caller checks for null before
     * updating counts, size or text.
     */
    protected JNcStatusBar      sb_                         = null;
    private JNcSplitPane        sp_;
    /**
     * Zoom combo box. It is set only when the toolbar holds a ZOOM entry, and scaleChanged keeps
     * its selection in step with the drawing area scale.
     */
    private JComboBox           cb_;
    protected JNcToolBar        tb_                         = null;
    protected JNcOptionDialog   od_                         = null;
    protected JNcFindDialog     fd_                         = null;
    /**
     * Popup lists of undoable and redoable entries, created with the UNDO and REDO toolbar
     * buttons. CommandStack.reset does nothing until both exist.
     */
    private UGCUndoRedoPopup    ppUndo_;
    private UGCUndoRedoPopup    ppRedo_;

    /**
     * UI description passed to the last newUI call. The navigation area reads its settings from
     * it, and the extraction constructor reuses it for the new window.
     */
    private UDOMElement         de_UI_                      = null;

    private int                 grType_                     = 0;
    /**
     * Edit mode, used as an index into JNcDrawingArea.Mode.names. newUI sets it back to 3 before
     * reading the UI description, and setEditMode hides more commands the lower it goes.
     */
    private short               grMode_                     = 3;
    /**
     * Current graph. createGraphPic destroys the previous graph before making a new one, so an old
     * reference must not be used after any call that replaces pg_.
     */
    protected JNetGraphPic      pg_                         = null;
    protected com.sap.jnet.JNet jnet_                       = null;

    private String              appName_                    = null;

    /**
     * Current data name. It is used for the window title, as the plain save target, as the base
     * for temp names and for extraction names.
     */
    protected String            fn_                         = "";
    /**
     * Set when saveModel runs on an applet, so that loadLastSaved loads the tmp_ copy instead of
     * fn_.
     */
    private boolean             tmpFileExists_              = false;

    /**
     * Last file chooser result, where 0 means the user approved. saveData sets it to -1 when it
     * stops after the chooser: no allowed types, a wrong extension, or overwriting declined.
     */
    protected int               rcFileChooser_;

    /**
     * Set by NEW and cleared after a successful save. While it is set, saveModel passes no name so
     * that saveData opens the file chooser.
     */
    protected boolean           bModelNew_                  = false;
    /**
     * Counter for the names NEW gives, such as Graph1.xml and then Graph2.xml. It is incremented
     * only when a name is actually produced.
     */
    protected int               iNew_                       = 1;

    /**
     * Whether there are unsaved changes. Graph change events set it; createGraphPic, newGraph, a
     * successful save and an undo history emptied without earlier discards clear it.
     */
    protected boolean           bModelDirty_                = false;

    /**
     * Version text passed into the localized window title by setFilename.
     */
    protected String            sVersionTitle_              = "1.1380";
    /**
     * Command array whose enabled and visible flags drive the toolbar and key bindings.
     * setEditMode and resetUI replace it, so references to old entries go stale.
     */
    protected JNetCommand[]     cmds_                       = null;
    /**
     * Last reply text from the server writer. getCommandResult hands it to callers after a server
     * save.
     */
    protected String            serverReply_                = null;

    /**
     * flag indicating whether a CGI is available at the specified server or not
     */
    private boolean             haveCGI_                    = true;

    /**
     * Options shared with the layout dialog. rescale makes a finished layout fit the window, and
     * onDemand is read when graph changes arrive.
     */
    private JNetLayouter.CommonOptions layoutOptions_                 = new JNetLayouter.CommonOptions();
    private boolean             layoutPending_                        = false;

    /**
     * Default toolbar order, used when the UI description gives no Commands list. The names in
     * this list are matched against JNetCommand names by newUI.
     */
    private static final String[] tbCommandOrder            = {
        "NEW", "OPEN", "INSERT", "LOAD_LAST_SAVED", "SAVE", "SAVE_AS", "PRINT", "PRINT_PREVIEW",
        "CUT", "COPY", "PASTE", "EXTRACT",
        "UNDO", "REDO", "FIND", "TOGGLE_GRID", "NAVIGATE", "ZOOM", "COLLAPSE", "EXPAND", "FILTER", "FILTER_OPTIONS", "LAYOUT", "LAYOUT_OPTIONS",
        "USER_COMMAND", "OPTIONS", "SWITCH_FRAME", "HELP_ABOUT"
    };

    /**
     * Last bounds of the navigation dialog, kept on hide so that reopening it puts it back where
     * it was instead of placing it again.
     */
    Rectangle                   naBounds_               = null;

    /**
     * Print preview frame. printPreview allows only one at a time while it is showing.
     */
    private JNcPreviewFrame     pp_                     = null;
    /**
     * True while _layoutGraph runs. layoutGraph checks it so that a second layout thread is not
     * started.
     */
    private boolean             layoutRunning_          = false;
    /**
     * Nearest root pane container, found in addNotify. setEnabled needs it for the frame disabler
     * and does nothing before the panel is attached.
     */
    private RootPaneContainer   rpc_                            = null;

    /**
     * Number of full (non-insertion) loads so far. The first load neither saves a view nor
     * rebuilds a default UI when no UI element is sent.
     */
    private int                 cntNewData_             = 0;
    /**
     * View saved before a reload and restored on the next doLayout. createWorkArea drops its
     * divider entry when the new UI sets a divider location explicitly.
     */
    private UDOMPropertyElement deView_                 = null;
    private boolean             viewRestorePending_     = false;
    /**
     * JNet tags kept from a reload so that their afterRestoreView phase runs in doLayout right
     * after the view is restored.
     */
    private UDOMElement[]       desJNet_                = null;

    /**
     * Title last written, with bChanged_ the dirty marker last written. setFilename skips the
     * title update when neither has changed.
     */
    private String              fnShown_                = null;
    private boolean             bChanged_               = false;
    private CommandStack        cmdStack_               = new CommandStack();
    private int                 cmdProcessingStack_     = 0;          // guards against too deeply nested command processing
    /**
     * maxsize of command processing stack - if this limit is exceeded an error is set on the command
     */
    private static final int    MAXSIZE_COMMAND_PROCESSING_STACK = 10;
    /**
     * Helper dialog created on the first toolbar action. When U.VM.hasBug(0) reports true, it is
     * packed, shown and disposed once before any command is handled.
     */
    private JDialog             d_                          = null;
    /**
     * Set by EXPORT and consumed by the next LOADDATA command, which then writes the loaded data
     * as a picture instead of showing it.
     */
    private ImageExportData     imageExportData_           = null;
    /**
     * Result of the last findNext. It is reset at the start of every search and when new data
     * arrives.
     */
    private FoundInfo           fi_                     = null;
    /**
     * Node framed by the last findNext. Its frame is cleared before the next hit is framed and
     * when the find dialog closes.
     */
    private JNetNodePic         lastMarked_             = null;
    /**
     * Order of view properties: divider location, viewport x, viewport y, scale. saveView and
     * restoreView address them as indexes 0 to 3, and createWorkArea unsets index 0.
     */
    private static final String[] VIEW_PROPS                  = {
        "divLoc", "x", "y", "scale"
    };

    /**
     * Element and attribute names used when reading the UI description XML and the JNet control
     * tags.
     */
    public static final class Names {

        public static final String  version                         = "version";

        public static final String  UserInterface                   = "UserInterface";
        public static final String  UIManager                       = "UIManager";
        public static final String  property                        = "property";
        public static final String  _class                         = "class";

        public static final String  Mode                            = "Mode";
        public static final String  Editor                          = "Editor";
        public static final String  ObjectSelections                = "ObjectSelections";

        public static final String  AreaSelections                  = "AreaSelections";
        public static final String  AreaSelection                   = "AreaSelection";
        public static final String  name                            = "name";
        public static final String  enabled                         = "enabled";
        public static final String  modifiers                       = "modifiers";

        public static final String  multiple                        = "multiple";
        public static final String  mustHitObjectForPopupMenu       = "mustHitObjectForPopupMenu";

        public static final String  Style                           = "Style";
        public static final String  thickness                       = "thickness";
        public static final String  arcWidth                        = "arcWidth";
        public static final String  arcHeight                       = "arcHeight";
        public static final String  Color1                          = "Color1";
        public static final String  Color2                          = "Color2";

        public static final String  ResizePolicy                    = "ResizePolicy";
        public static final String  horizontal                      = "horizontal";
        public static final String  vertical                        = "vertical";

        public static final String  DragPolicy                      = "DragPolicy";
        public static final String  AutoScrollPolicy                = "AutoScrollPolicy";
        public static final String  default_                        = "default";

        public static final String  MouseWheelPolicy                = "MouseWheelPolicy";
        public static final String  factor                          = "factor";
        public static final String  MenuPolicy                      = "MenuPolicy";
        public static final String  showDisabled                    = "showDisabled";

        public static final String  ScrollRequestPolicy             = "ScrollRequestPolicy";
        public static final String  up                              = "up";
        public static final String  down                            = "down";

        public static final String  Commands                        = "Commands";
        public static final String  dynamicDisabling                = "dynamicDisabling";

        public static final String  Command                         = "Command";
        public static final String  Components                      = "Components";
        public static final String  visible                         = "visible";
        public static final String  layout                          = "layout";

        public static final String  ToolBar                         = "ToolBar";
        public static final String  dockable                        = "dockable";
        public static final String  updateComponents                = "updateComponents";
        public static final String  Button                          = "Button";
        public static final String  ComboBox                        = "ComboBox";
        public static final String  selectedKey                     = "selectedKey";
        public static final String  command                         = "command";
        public static final String  separator                       = "separator";
        public static final String  labelOnly                       = "labelOnly";

        public static final String  MainContainer                   = "MainContainer";
        public static final String  dividerLocation                 = "dividerLocation";
        public static final String  dividerFixed                    = "dividerFixed";
        public static final String  ToolsArea                       = "ToolsArea";

        public static final String  WorkArea                        = "WorkArea";
        public static final String  Background                      = "Background";
        public static final String  InitialSize                     = "InitialSize";

        public static final String  Grid                            = "Grid";
        public static final String  Show                            = "Show";
        public static final String  Color                           = "Color";
        public static final String  Size                            = "Size";

        public static final String  DrawingSize                     = "DrawingSize";
        public static final String  Snap                            = "Snap";
        public static final String  PopupMenu                       = "PopupMenu";

        public static final String  event                           = "event";

        // navigation area names
        public static final String  NavigationArea                  = "NavigationArea";
        public static final String  withZoom                        = "withZoom";
        public static final String  colorWindow                     = "colorWindow";
        public static final String  colorDrawingArea                = "colorDrawingArea";
        public static final String  colorVisibleArea                = "colorVisibleArea";
        /**
         * Path Components/NavigationArea that leads from the UI description to the navigation area
         * settings.
         */
        public static final String[] pathNavigationArea             =
                                        new String[] {
                                            Components, NavigationArea
                                        };

        // status bar names
        public static final String  StatusBar                       = "StatusBar";

        // JNet root level tag names
        public static final class JNet {
            /**
             * Phase attribute. FALSE runs before the data is applied, TRUE after it, and
             * afterRestoreView after a saved view is restored; a missing attribute counts as
             * FALSE.
             */
            public static final String  processAtEnd                    = "processAtEnd";
            public static final String  afterRestoreView                = "afterRestoreView";
            public static final String  Command                         = "Command";
            public static final String  Error                           = "Error";
            public static final String  Property                        = "Property";
        }
    }

    /**
     * Sets up only what does not depend on data: host references, the option dialog, the key
     * listener and the command frame key bindings. The toolbar and drawing area come later from
     * newUI.
     */
    public JNcAppWindow(com.sap.jnet.JNet jnet) {
        if (jnet.getTraceLevel() > 1) {
            UTrace.out.println(new StringBuffer().append("### ").append(U.toString(this)).append(" ###").toString());
        }
        setComponentOrientation(jnet.getComponentOrientation());
        jnet_ = jnet;
        appName_ = jnet_.getAppName();
        cmds_ = jnet_.getCommands();
        od_ = new JNcOptionDialog(jnet_, this);
        addKeyListener(new KeyListener(this));
        // the Ctrl+Shift key bindings below open the command frame
        AbstractAction kl = new AbstractAction() {

            public void actionPerformed(ActionEvent ev) {
                new CommandFrame(jnet_);
            }
        };
        // The class name serves as the key in both the input map and the action map, so every
        // Ctrl+Shift key stroke below triggers the same action.
        String key = getClass().getName();
        // Ancestor-of-focused bindings fire while focus is anywhere inside this panel, not only
        // when the panel itself has focus.
        InputMap inputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), key);
        // Ctrl+Shift+C is always bound; the other key strokes are added only for interactive hosts
        // that are not applets.
        if (jnet_.isInteractive() && !jnet_.isApplet()) {
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), key);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), key);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), key);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), key);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), key);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), key);
        }
        getActionMap().put(key, kl);
    }

    /**
     * Builds a separate window for an extracted part of a graph. It reuses the source UI
     * description and takes newPG as its graph; frame_ stays null until setFrame, so no title is
     * set yet.
     */
    public JNcAppWindow(com.sap.jnet.JNet jnet, JNcAppWindow extractSrc, int iFN, String fn, JNetGraphPic newPG) {
        this(jnet);
        frame_ = null;
        newUI(extractSrc.de_UI_);
        // Without a name, the localized extraction text is merged with iFN and the source file
        // name, and the source extension is appended. A source named net.xml with iFN 2 yields the
        // merged text followed by .xml.
        if (!U.isString(fn)) {
            fn = U.mergeStrings(jnet_.getText("JNcAppWindow.FN_EXTRACTION"), new String[] {
                            Integer.toString(iFN), U.getFileName(extractSrc.fn_, true)
                        }, 38) + "." + U.getFileExtension(extractSrc.fn_);
        }
        fn_ = fn;
        pg_ = newPG;
        newGraph();
    }

    /**
     * Shallow copy from Object.clone, so the copy shares the graph, drawing area, dialogs and
     * command stack with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return (JNcAppWindow) super.clone();
    }

    public String toString() {
        return U.toString(this);
    }

    public com.sap.jnet.JNet getJNet() {
        return jnet_;
    }

    // #begin JNet.CommandProcessor
    public String getTargetID() {
        return jnet_.getID();
    }

    /**
     * Returns null, which places this window at the top of the command processor chain.
     */
    public com.sap.jnet.JNet.CommandProcessor getParentProcessor() {
        return null;
    }

    // #end JNet.CommandProcessor

    public UGSelectionManager getSelectionManager() {
        // Null until newUI has created the drawing area.
        return da_ != null ? da_.getSelectionManager() : null;
    }

    public Dimension getPreferredSize() {
        // Bean hosts get a fixed 500 by 500 preferred size; other hosts use the size from the
        // layout manager.
        if (jnet_.isBean()) {
            return new Dimension(500, 500);
        } else {
            return super.getPreferredSize();
        }
    }

    /**
     * Hook for a lost focus within a JNet window.
     * The default implementation does nothing.
     */
    public void focusLost() {}

    /**
     * Wraps the drawing area in a work area. A split pane with the tools area is used only in mode
     * 3 with a visible tools area; otherwise the bare work area is returned and sp_ stays null.
     */
    protected JComponent createWorkArea(com.sap.jnet.JNet jnet, UDOMElement de_UI) {
        JNcWorkArea wa = new JNcWorkArea(da_, UDOM.getChild(de_UI, JNcAppWindow.Names.WorkArea));
        if (ta_ != null && ta_.isVisible() && grMode_ != 3) {
            UTrace.out.println("** Data Error: Tools Area can only show up in EDITOR mode");
        }
        JComponent cWA = wa;
        // only show splitpane if Tools-area is visible
        if (grMode_ == 3 && ta_ != null && ta_.isVisible()) {
            // Always true, so the divider defaults to 150 when the element gives no
            // dividerLocation.
            boolean toolsFirst = true;
            boolean divFixed = UDOM.getAttributeBoolean(de_UI, JNcAppWindow.Names.dividerFixed, false);
            cWA = sp_ = new JNcSplitPane(ta_, wa, toolsFirst, divFixed);
            int divLocation = UDOM.getAttributeInt(de_UI, JNcAppWindow.Names.dividerLocation, toolsFirst ? 150 : 50);
            sp_.setDividerLocation(divLocation);
            // An explicit divider location in the new UI removes the saved divider from deView_,
            // so that restoreView does not override the configured value.
            if (deView_ != null && (de_UI != null) && (de_UI.getAttribute(JNcAppWindow.Names.dividerLocation) != null)) {
                deView_.unsetProperty(0);           // ugly #0 - VIEW_PROPS must change, too if this ever changes...
            }
        }
        return cWA;
    }

    /**
     * Asks the host for an application-specific drawing area first and initializes it with this
     * window as its listeners. Only when the host returns null is the plain JNcDrawingArea built.
     */
    protected JNcDrawingArea createDrawingArea(com.sap.jnet.JNet jnet, int grMode, UDOMElement de_UI) {
        JNcDrawingArea da = (JNcDrawingArea) jnet.createAppObject(1, appName_);
        if (da != null) {
            da.initDrawingArea(jnet, grMode, this, this, this, de_UI);
        } else {
            da = new JNcDrawingArea(jnet, grMode, this, de_UI);
        }
        return da;
    }

    protected JNetGraphPic createGraphPic(com.sap.jnet.JNet jnet) {
        // The new graph starts clean, and the old graph is destroyed before the replacement
        // exists, so callers must not use the old pg_ afterwards.
        bModelDirty_ = false;
        if (pg_ != null) {
            pg_.destroy();
        }
        return JNetGraphPic.createGraphPic(jnet, appName_);
    }

    public int getEditMode() {
        return grMode_;
    }

    /**
     * Replaces the whole command array, so any enable or visible changes made earlier are lost and
     * callers must reapply them. A mode outside the names table is ignored.
     */
    public void setEditMode(int grMode) {
        if (grMode < 0 || grMode >= JNcDrawingArea.Mode.names.length) {
            return;
        }

        grMode_ = (short) grMode;
        // the whole command array is reset and the commands are made visible/hidden according to the new mode
        cmds_ = jnet_.newCommands();
        if (!jnet_.isApplet()) {
            cmds_[JNetCommand.SWITCH_FRAME].setVisible(false);
        }
        if (jnet_.isACF()) {
            cmds_[JNetCommand.SWITCH_FRAME].setVisible(false);
        }
        cmds_[JNetCommand.COLLAPSE].setVisible(false);
        cmds_[JNetCommand.EXPAND].setVisible(false);
        cmds_[JNetCommand.EXTRACT].setVisible(false);
        cmds_[JNetCommand.TOGGLE_GRID].setVisible(false);
        cmds_[JNetCommand.FILTER].setVisible(false);
        cmds_[JNetCommand.FILTER_OPTIONS].setVisible(false);

        // The checks nest. Below 3, editing commands are hidden and NEW is disabled; below 2,
        // file, layout and undo commands go too; at 0, INSERT and SELECT_ALL as well. Mode 1, for
        // example, keeps INSERT and SELECT_ALL but disables SAVE.
        if (grMode_ < 3) {
            cmds_[JNetCommand.NEW].setEnabled(false);
            cmds_[JNetCommand.EDIT].setVisible(false);
            cmds_[JNetCommand.CUT].setVisible(false);
            cmds_[JNetCommand.COPY].setVisible(false);
            cmds_[JNetCommand.PASTE].setVisible(false);
            cmds_[JNetCommand.EXTRACT].setVisible(false);
            cmds_[JNetCommand.DELETE].setVisible(false);
            cmds_[JNetCommand.NODE].setVisible(false);
            cmds_[JNetCommand.NODE_PROPS].setVisible(false);
            cmds_[JNetCommand.NODE_ADD].setVisible(false);
            cmds_[JNetCommand.NODE_REMOVE].setVisible(false);
            cmds_[JNetCommand.EDGE].setVisible(false);
            cmds_[JNetCommand.EDGE_PROPS].setVisible(false);
            cmds_[JNetCommand.EDGE_ADD].setVisible(false);
            cmds_[JNetCommand.EDGE_REMOVE].setVisible(false);
            cmds_[JNetCommand.OPTIONS].setVisible(false);
            if (grMode_ < 2) {
                cmds_[JNetCommand.OPEN].setEnabled(false);
                cmds_[JNetCommand.LOAD_LAST_SAVED].setEnabled(false);
                cmds_[JNetCommand.SAVE].setEnabled(false);
                cmds_[JNetCommand.SAVE_AS].setEnabled(false);
                cmds_[JNetCommand.EXPORT].setEnabled(false);
                cmds_[JNetCommand.LAYOUT].setVisible(false);
                cmds_[JNetCommand.LAYOUT_OPTIONS].setVisible(false);
                cmds_[JNetCommand.UNDO].setVisible(false);
                cmds_[JNetCommand.REDO].setVisible(false);
                if (grMode_ == 0) {
                    cmds_[JNetCommand.INSERT].setEnabled(false);
                    cmds_[JNetCommand.SELECT_ALL].setVisible(false);
                }
            }
        }

        // After these two blocks, OPEN and LOAD_LAST_SAVED are never both visible. An applet keeps
        // LOAD_LAST_SAVED and any other host keeps OPEN.
        if (cmds_[JNetCommand.OPEN].isVisible() && jnet_.isAvailable(7) && !jnet_.isAvailable(2)) {
            cmds_[JNetCommand.OPEN].setVisible(false);
            cmds_[JNetCommand.INSERT].setVisible(false);
            cmds_[JNetCommand.LOAD_LAST_SAVED].setVisible(true);
        }
        if (cmds_[JNetCommand.OPEN].isVisible() && cmds_[JNetCommand.LOAD_LAST_SAVED].isVisible()) {
            if (jnet_.isApplet()) {
                cmds_[JNetCommand.OPEN].setVisible(false);
                cmds_[JNetCommand.INSERT].setVisible(false);
            } else {
                cmds_[JNetCommand.LOAD_LAST_SAVED].setVisible(false);
            }
        }
        // Before the drawing area exists, only the mode and commands are stored; newUI passes the
        // mode when it creates the drawing area.
        if (da_ != null)                                                // may be called before initialization is done
        {
            da_.setEditMode(grMode);
        }
    }

    /**
     * A component counts as visible when there is no UI description, no element for it, or no
     * visible attribute on it; only an explicit false hides it.
     */
    private boolean isComponentVisible(UDOMElement de_UI, String comp) {
        if (de_UI == null) {
            return true;
        }
        UDOMElement de = de_UI.findChild(comp);
        return (de != null) ? UDOM.getAttributeBoolean(de, JNcAppWindow.Names.visible, true) : true;
    }

    /**
     * Returns the first element whose command attribute matches exactly and case-sensitively,
     * unlike the case-insensitive match newUI uses; it returns null for an empty name or no
     * elements.
     */
    private final static UDOMElement getElementForCommand(UDOMElement[] des, String command) {
        if (U.isString(command) && des != null) {
            for (int i = 0; i < des.length; i++) {
                if (U.equals(command, des[i].getAttribute(JNcAppWindow.Names.command))) {
                    return des[i];
                }
            }
        }
        return null;
    }

    /**
     * Applies a UI description to the existing panel: UIManager values, the edit mode, extra
     * commands and toolbar visibility. With null it only reapplies the current mode, which resets
     * the command array.
     */
    private void resetUI(UDOMElement de_UI) {
        if (de_UI == null) {
            setEditMode(grMode_);
            return;
        }

        UDOMElement deUIMgr = de_UI.getChild(JNcAppWindow.Names.UIManager);
        if (deUIMgr != null) {
            UDOMElement[] properties = deUIMgr.findChildren(JNcAppWindow.Names.property);
            if (U.isArray(properties)) {
                for (int i = 0; i < properties.length; i++) {
                    String[] asProperty = UDOM.getProperty(properties[i]);
                    if (U.isArray(asProperty)) {
                        jnet_.setUIManagerValue(asProperty[0], asProperty[1], properties[i].getAttribute(JNcAppWindow.Names._class));
                    }
                }
            }
        }
        // The Mode child's own value is read first; a last Editor child inside it overrides that
        // value, and a missing or unknown value keeps the current mode.
        grMode_ = (short) UDOM.getChildEnum(de_UI, JNcAppWindow.Names.Mode, JNcDrawingArea.Mode.names, grMode_);
        {
            UDOMElement de_Mode = de_UI.getChild(JNcAppWindow.Names.Mode);
            if (de_Mode != null) {
                grMode_ = (short) UDOM.getEnum(de_Mode.getLastChild(JNcAppWindow.Names.Editor), JNcDrawingArea.Mode.names, grMode_);
            }
        }

        setEditMode(grMode_);
        // Commands from the UI are layered on the array that setEditMode has just rebuilt, so the
        // mode-based hiding is applied before any UI command settings.
        cmds_ = jnet_.addCommands(de_UI);

        // The drawing area holds command references, so it must pick up the array that has just
        // been replaced.
        if (da_ != null) {
            da_.resetCommands();
        }

        // newUI clears tb_ before calling here, so this toolbar pass runs only when a UI element
        // arrives with inserted data and must adjust an existing toolbar.
        if (tb_ != null && isComponentVisible(de_UI, JNcAppWindow.Names.ToolBar)) {
            UDOMElement de_ToolBar;
            UDOMElement[] de_Buttons = null;
            String sCommands = null;
            String[] asCmdNames = null;
            boolean updateComponents;
            Component[] components;

            de_ToolBar = UDOM.getChild(de_UI, new String[] {
                        JNcAppWindow.Names.Components, JNcAppWindow.Names.ToolBar
                    });
            sCommands = UDOM.getChildText(de_ToolBar, JNcAppWindow.Names.Commands);
            if (U.isString(sCommands)) {
                asCmdNames = U.tokenizeString(sCommands, ",");
            }
            // Listed names are shown and every other named component is hidden. A Commands text of
            // SAVE,ZOOM leaves only the SAVE and ZOOM components visible; unnamed components are
            // left untouched.
            if (U.isArray(asCmdNames) && (components = tb_.getComponents()) != null) {
                updateComponents = UDOM.getAttributeBoolean(de_ToolBar, JNcAppWindow.Names.updateComponents, false);
                de_Buttons = de_ToolBar.getChildren();
                Component component;
                for (int i = 0; i < components.length; i++) {
                    component = components[i];
                    if (component == null) {
                        continue;
                    }
                    String componentName = components[i].getName();
                    if (!U.isString(componentName)) {
                        continue;
                    }
                    if (U.indexOf(asCmdNames, componentName) >= 0) {
                        // With updateComponents set, listed components are updated from their
                        // matching element instead of being made visible, and listed names without
                        // an element are left as they are.
                        if (updateComponents) {
                            JNetCommand command = JNetCommand.getCommand(cmds_, componentName);
                            UDOMElement buttonMod = getElementForCommand(de_Buttons, componentName);
                            if (buttonMod != null) {
                                tb_.updateComponent(appName_, components[i], buttonMod, command);
                            }
                        } else {
                            components[i].setVisible(true);
                        }
                    } else {
                        components[i].setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * Collects every toolbar component whose name equals the command. It returns null for an empty
     * name, a missing toolbar or no components, and otherwise a possibly empty array.
     */
    public Component[] getToolbarComponentsForCommand(String command) {
        if (!U.isString(command)) {
            return null;
        }
        if (tb_ == null) {
            return null;
        }
        Component[] components = tb_.getComponents();
        if (!U.isArray(components, 1, 1)) {
            return null;
        }
        ArrayList componentList = new ArrayList();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if (component == null) {
                continue;
            }
            String componentName = components[i].getName();
            if (U.isString(componentName) && componentName.equals(command)) {
                componentList.add(components[i]);
            }
        }
        return (Component[]) componentList.toArray(new Component[componentList.size()]);
    }

    /**
     * Returns the first component for the command whose class is targetClass or a subclass, such
     * as the combo box for ZOOM, or null if there is none.
     */
    public Component getToolbarComponentForCommand(String command, Class targetClass) {
        Component[] components = getToolbarComponentsForCommand(command);
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                if (targetClass.isAssignableFrom(components[i].getClass())) {
                    return components[i];
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the whole panel from a UI description: it clears component references, applies
     * resetUI, builds the tools area, drawing area, toolbar, work area and status bar, and finally
     * empties the undo history.
     */
    private void newUI(UDOMElement de_UI) {
        jnet_.createProfiler("newUI");
        de_UI_ = de_UI;

        tb_ = null;                                                     // for setEnabled
        ta_ = null;

        sp_ = null;
        // The old drawing area is removed as a command processor so that commands no longer reach
        // a component that is being discarded.
        if (da_ != null) {
            jnet_.removeCommandProcessor(da_);
        }
        da_ = null;
        sb_ = null;

        Container container = this;

        // hide the container while it is rebuilt - except on 1.4 VMs and in beans
        boolean doInvisible = !System.getProperty("java.version")
                                     .startsWith("1.4");

        if (jnet_.isACF()) {
            doInvisible = true;
        }
        if (jnet_.isBean()) {
            doInvisible = false;
        }

        if (doInvisible) {
            container.setVisible(false);
        }
        container.removeAll();

        container.setLayout(new BorderLayout());
        // Mode 3 is the starting point; resetUI may lower it from the Mode element before the
        // drawing area is created with it.
        grMode_ = 3;

        resetUI(de_UI);

        // Clipboard and extraction commands start disabled whatever the UI says, because nothing
        // is selected in a freshly built panel.
        cmds_[JNetCommand.CUT].setEnabled(false);
        cmds_[JNetCommand.COPY].setEnabled(false);
        cmds_[JNetCommand.PASTE].setEnabled(false);
        cmds_[JNetCommand.EXTRACT].setEnabled(false);
        // LOAD_LAST_SAVED is hidden when neither SAVE nor SAVE_AS is visible, because nothing
        // could have been saved to load back.
        if (cmds_[JNetCommand.LOAD_LAST_SAVED].isVisible() && !cmds_[JNetCommand.SAVE].isVisible() && !cmds_[JNetCommand.SAVE_AS].isVisible()) {
            cmds_[JNetCommand.LOAD_LAST_SAVED].setVisible(false);
        }

        UDOMElement de_Comps = null;
        UDOMElement de_MainContainer = null;
        if (de_UI != null) {
            de_Comps = de_UI.getChild(JNcAppWindow.Names.Components);
            if (de_Comps != null) {
                de_MainContainer = de_Comps.getChild(JNcAppWindow.Names.MainContainer);
            }
            if (de_MainContainer != null) {
                UDOMElement de_ToolsArea = de_MainContainer.getChild(JNcAppWindow.Names.ToolsArea);
                if (de_ToolsArea != null) {
                    ta_ = new JNcToolsArea(jnet_, de_ToolsArea);
                }
            }
        }
        UDOMElement de_WorkArea = (de_MainContainer != null) ? de_MainContainer.getChild(JNcAppWindow.Names.WorkArea) : null;

        jnet_.removeCommandProcessor(da_);
        da_ = createDrawingArea(jnet_, grMode_, de_WorkArea);
        // A missing drawing area aborts the rebuild with an exception, leaving the panel emptied
        // by removeAll.
        if (da_ == null) {
            throw new JNetException(jnet_, (short) 8, "DrawingArea");
        }
        jnet_.addCommandProcessor(da_);

        if (isComponentVisible(de_UI, JNcAppWindow.Names.ToolBar)) {
            tb_ = new JNcToolBar(jnet_, this, this);
            tb_.putClientProperty("toolbarType", new Integer(1));

            UDOMElement[] de_Buttons = null;
            // The default order is used unless the toolbar element has a Commands list; only a
            // listed toolbar adds entries for names that are not known commands.
            String[] aCommands = JNcAppWindow.tbCommandOrder;
            boolean bUseUndefinedButtons = false;
            if (de_UI != null) {
                UDOMElement de_ToolBar;
                de_Comps = de_UI.getChild(JNcAppWindow.Names.Components);
                if (de_Comps != null && (de_ToolBar = de_Comps.getChild(JNcAppWindow.Names.ToolBar)) != null) {
                    tb_.setFloatable(UDOM.getAttributeBoolean(de_ToolBar, JNcAppWindow.Names.dockable, true));
                    de_Buttons = de_ToolBar.getChildren(new String[] {
                                JNcAppWindow.Names.Button, JNcAppWindow.Names.ComboBox
                            });
                    String cc = UDOM.getChildText(de_ToolBar, JNcAppWindow.Names.Commands);
                    if (U.isString(cc)) {
                        aCommands = U.tokenizeString(cc, ",");
                        bUseUndefinedButtons = true;
                    }
                }
            }
            // Only the first unrecognised name gets an automatic separator. LOAD_LAST_SAVED and COPY
            // start a group only when their partners OPEN and CUT are hidden, so each group gets one
            // separator. A separator attribute on the button element overrides all of this.
            boolean firstUnknownButton = true;
            // Each entry first gets a default separator, which a matching Button or ComboBox
            // element may override; then the entry type picks which toolbar control to add.
            for (int i = 0; i < aCommands.length; i++) {
                int command = JNetCommand.indexOf(aCommands[i]);
                boolean isSeparator = false;
                switch (command) {
                    // Only the first unrecognised name gets an automatic separator, so a run of
                    // custom buttons forms one group.
                    case -1 :
                        isSeparator = firstUnknownButton;
                        firstUnknownButton = false;
                        break;
                    case JNetCommand.OPEN :
                    case JNetCommand.PRINT :
                    case JNetCommand.OPTIONS :
                    case JNetCommand.SWITCH_FRAME :
                    case JNetCommand.UNDO :
                    case JNetCommand.CUT :
                    case JNetCommand.FIND :
                    case JNetCommand.COLLAPSE :
                    case JNetCommand.ZOOM :
                    case JNetCommand.TOGGLE_GRID :
                    case JNetCommand.NAVIGATE :
                    case JNetCommand.LAYOUT :
                    case JNetCommand.FILTER :
                    case JNetCommand.HELP_ABOUT :
                        isSeparator = true;
                        break;
                    case JNetCommand.LOAD_LAST_SAVED :
                        isSeparator = !cmds_[JNetCommand.OPEN].isVisible();
                        break;
                    case JNetCommand.COPY :
                        isSeparator = !cmds_[JNetCommand.CUT].isVisible();
                        break;
                    default :
                        break;
                }
                // The element for an entry is matched case-insensitively on its command attribute;
                // the first match wins.
                UDOMElement de_Button = null;
                if (de_Buttons != null) {
                    for (int j = 0; j < de_Buttons.length; j++) {
                        String sCommand = de_Buttons[j].getAttribute(JNcAppWindow.Names.command);
                        if (U.isString(sCommand) && sCommand.equalsIgnoreCase(aCommands[i])) {
                            de_Button = de_Buttons[j];
                            break;
                        }
                    }
                }
                if (de_Button != null) {
                    isSeparator = UDOM.getAttributeBoolean(de_Button, JNcAppWindow.Names.separator, isSeparator);
                }

                switch (command) {
                    // With an explicit list, a custom name becomes a ComboBox or a Button only
                    // when an element describes it. From the default list, every Button and
                    // ComboBox element is added instead.
                    case -1 : {
                        boolean labelOnly = UDOM.getAttributeBoolean(de_Button, JNcAppWindow.Names.labelOnly, false);
                        if (bUseUndefinedButtons) {
                            if (de_Button != null) {
                                if (JNcAppWindow.Names.ComboBox.equals(de_Button.getName())) {
                                    String sKey = UDOM.getAttribute(de_Button, JNcAppWindow.Names.selectedKey, null);
                                    tb_.addComboBox(aCommands[i], sKey, false, isSeparator);
                                } else {
                                    tb_.addButton(appName_, aCommands[i], isSeparator, labelOnly, this);
                                }
                            }
                        } else if (de_Buttons != null) {
                            for (int j = 0; j < de_Buttons.length; j++) {
                                if (JNcAppWindow.Names.ComboBox.equals(de_Buttons[j].getName())) {
                                    tb_.addComboBox(de_Buttons[j].getAttribute(JNcAppWindow.Names.command), 0, false,
                                            UDOM.getAttributeBoolean(de_Buttons[j], JNcAppWindow.Names.separator, false));
                                } else {
                                    tb_.addButton(appName_, de_Buttons[j].getAttribute(JNcAppWindow.Names.command),
                                            UDOM.getAttributeBoolean(de_Buttons[j], JNcAppWindow.Names.separator, false),
                                            UDOM.getAttributeBoolean(de_Buttons[j], JNcAppWindow.Names.labelOnly, false), this);
                                }
                            }
                        }
                        break;
                    }
                    // SAVE_AS gets a button only when availability 2 is present; SAVE_AS passes no
                    // separator on to the entries that follow.
                    case JNetCommand.SAVE_AS :
                        if (jnet_.isAvailable(2)) {
                            tb_.addButton(command, isSeparator);
                        }
                        break;
                    // Creating the popups here is what lets CommandStack.reset and checkControls
                    // take effect; without UNDO and REDO in the toolbar they stay null.
                    case JNetCommand.UNDO :
                        tb_.addComboButton(JNetCommand.UNDO, true, ppUndo_ = new UGCUndoRedoPopup(true, this, JNetCommand.names[JNetCommand.UNDO], null));
                        break;
                    case JNetCommand.REDO :
                        tb_.addComboButton(JNetCommand.REDO, false, ppRedo_ = new UGCUndoRedoPopup(false, this, JNetCommand.names[JNetCommand.REDO], null));
                        break;
                    // Picks the entry for 100 percent as the initial zoom, with or without a
                    // space, and otherwise index 1. Items 50 %, 100 %, 200 % give index 1.
                    case JNetCommand.ZOOM : {
                        String[] asZoomItems = jnet_.getValuesForCommand(null, "ZOOM");
                        int iZoomIdx = U.indexOf(asZoomItems, "100 %");
                        if (iZoomIdx < 0) {
                            iZoomIdx = U.indexOf(asZoomItems, "100%");
                        }
                        if (iZoomIdx < 0) {
                            iZoomIdx = 1;
                        }
                        cb_ = tb_.addComboBox(JNetCommand.ZOOM, iZoomIdx, true, isSeparator);
                        break;
                    }
                    default :
                        tb_.addButton(command, isSeparator);
                        break;
                }
            }
            container.add(tb_, BorderLayout.NORTH);
        }

        // The work area receives the MainContainer element, so dividerFixed and dividerLocation
        // are read from that element and not from the UI root.
        JComponent cWorkArea = createWorkArea(jnet_, de_MainContainer);
        jnet_.setComponent(5, cWorkArea);
        container.add(cWorkArea, BorderLayout.CENTER);

        if (isComponentVisible(de_UI, JNcAppWindow.Names.StatusBar)) {
            sb_ = new JNcStatusBar(jnet_, UDOM.getChild(UDOM.getChild(de_UI, JNcAppWindow.Names.Components), JNcAppWindow.Names.StatusBar));
            container.add(sb_, BorderLayout.SOUTH);
            jnet_.setComponent(6, sb_);
        }

        // The panel is shown again only if it was hidden above; validation lays out the rebuilt
        // children in either case.
        if (doInvisible) {
            container.setVisible(true);
        }
        container.invalidate();
        container.validate();

        // The old history refers to the previous graph and components, so it is dropped after
        // every rebuild.
        cmdStack_.reset();
    }

    /**
     * Hiding keeps the dialog bounds and disposes it. Showing creates a fresh navigation area each
     * time, and the dialog is sized and placed only on its first appearance.
     */
    private void showNavigationWindow(boolean bShow) {
        if (!bShow) {
            if (naFrame_ == null) {
                return;
            }

            naBounds_ = naFrame_.getBounds();
            // Modality is turned off before disposal; it was switched on after the dialog was
            // shown.
            naFrame_.setModal(false);
            naFrame_.dispose();
            na_ = null;
            naFrame_ = null;
            return;
        }
        na_ = new JNcNavigationArea(jnet_, da_, UDOM.getChild(de_UI_, JNcAppWindow.Names.pathNavigationArea));
        naFrame_ = new JDialog(JOptionPane.getFrameForComponent(this), jnet_.getText("JNetApplet.TITLE_NAVIGATION"));
        naFrame_.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent ev) {
                showNavigationWindow(false);
            }
        });

        naFrame_.getContentPane().add(na_);
        naFrame_.pack();
        if (naBounds_ == null) {
            Dimension scrSize = getToolkit().getScreenSize();
            Dimension sizeNA = naFrame_.getSize();
            // When the packed dialog reaches the screen size, it is halved along the direction the
            // drawing overflows. On a 1280x1024 screen, a wide drawing whose dialog is 1100 high
            // gets height 512.
            if ((sizeNA.width >= scrSize.width) || (sizeNA.height >= scrSize.height)) {
                Dimension sizeNC = na_.getSize();
                if (sizeNC.width > sizeNC.height) {         // wide drawing: cut off height
                    if (sizeNA.height >= scrSize.height) {
                        sizeNA.height = scrSize.height / 2;
                        naFrame_.setSize(sizeNA);
                    }
                } else {                                            // high drawing: cut off width
                    if (sizeNA.width >= scrSize.width) {
                        sizeNA.width = scrSize.width / 2;
                        naFrame_.setSize(sizeNA);
                    }
                }
            }
            // The first placement is beside the outermost parent of this panel; later openings
            // reuse naBounds_ instead.
            Component[] parents = UGC.getParents(this);
            if (U.isArray(parents)) {
                UGC.setToBestOuterLocation(naFrame_, parents[parents.length - 1]);
            }
        } else {
            naFrame_.setBounds(naBounds_);
        }
        naFrame_.setVisible(true);
        // Modality is set only after setVisible, so the setVisible call itself does not block the
        // caller.
        naFrame_.setModal(true);
    }

    /**
     * At most one preview exists while it is showing; a closed preview is replaced by a new one
     * for the given client.
     */
    protected void printPreview(JNcPreviewFrame.Client ppClient) {
        if (pp_ != null) {
            if (pp_.isShowing()) {
                return;
            }
            pp_ = null;
        }
        pp_ = new JNcPreviewFrame(jnet_, ppClient);
    }

    /**
     * Runs a layout with the window disabled behind a layout cursor and a working message, then
     * restores the status text and clears the undo history. A missing layout class disables both
     * layout commands.
     */
    final void _layoutGraph(String sLayoutType, boolean bComplete) {
        try {
            layoutRunning_ = true;
            String statusText = null;
            if (sb_ != null) {
                statusText = sb_.getText();
            }
            String sLayout = jnet_.getText("JNetLayouter.WORKING_MESSAGE");
            if (sb_ != null) {
                sb_.setText(sLayout);
            }
            setEnabled(false, "", UG.Cursor.awtCursor(jnet_.getImage("clib/layout24.gif"), null, "", 6));
            if (U.isString(sLayoutType)) {
                pg_.setActiveLayoutType(sLayoutType);
            }
            // Layout moves nodes, so the drawing size is recalculated before the optional fit to
            // window and the repaint.
            try {
                pg_.doLayout(bComplete);
                da_.recalcSize();
                if (layoutOptions_.rescale) {
                    da_.setScaleToFit();
                }
                repaintAll();
            } catch (NoClassDefFoundError e) {
                UTrace.dump(e);
                String sType = pg_.getActiveLayoutType();
                if (sType == null) {
                    sType = "<undefined>";
                }
                JNetError error = new JNetError(jnet_, 44, sType);
                error.show();
                cmds_[JNetCommand.LAYOUT].setEnabled(false);
                cmds_[JNetCommand.LAYOUT_OPTIONS].setEnabled(false);
            }

            layoutPending_ = false;
            layoutRunning_ = false;
            setEnabled(true, "", null);
            if (sb_ != null) {
                sb_.setText(statusText);
            }
            // Layout changes positions outside the recorded commands, so the existing undo entries
            // no longer apply.
            resetCommandStack();
        } catch (VirtualMachineError t) {
            jnet_.handleException(t);
            throw t;
        } catch (ThreadDeath t) {
            jnet_.handleException(t);
            throw t;
        } catch (Throwable t) {
            layoutPending_ = false;
            layoutRunning_ = false;
            setEnabled(true, "", null);
            jnet_.handleException(t);
        }
    }

    /**
     * With the LAYOUTER_THREAD parameter set to CURRENT, the layout runs synchronously on the
     * caller's thread; otherwise a new thread runs it, unless a layout is already running.
     */
    public void layoutGraph(final String sLayoutType, final boolean bComplete) {
        String fromWhere = jnet_.getParam(JNet.Params.LAYOUTER_THREAD);
        if ("CURRENT".equals(fromWhere)) {
            _layoutGraph(sLayoutType, bComplete);
            return;
        }
        Thread layouter = new Thread() {

            public void run() {
                _layoutGraph(sLayoutType, bComplete);
            }

        };

        if (layoutRunning_) {
            UTrace.out.println("*** Layouter is running - don't disturb! ***");
        } else {
            layouter.start();
        }
        // Pending events are flushed on both thread paths, whether or not a layout thread was
        // started.
        jnet_.getEventManager().flushEventQueue();
    }

    /**
     * Returns an error when there is no graph or no filter. When the filter finds no nodes, the
     * filter's last error is returned, which may be null. Otherwise the filter's action runs as a
     * command on the found nodes and the command's error is returned.
     */
    public JNetError performFilterOperation(JNetCommand originator) {
        JNetError status = null;

        if (pg_ == null) {
            return new JNetError(jnet_, 39, JNetCommand.names[JNetCommand.FILTER]);
        }

        JNetGraphFilter f = originator != null ? pg_.getFilter(originator.getParms()) : pg_.getFilter(null);
        if (f == null) {
            return new JNetError(jnet_, 47);
        }
        JNetNodePic[] nodes = f.getNodes(pg_);
        if (!U.isNonEmptyArray(nodes)) {
            return f.getLastError();
        }
        // The new command records the incoming command as originator, so later processing can tell
        // that it came from a filter request.
        JNetCommand command = new JNetCommand(f.getAction(), JNetCommand.Originator.COMMAND, nodes, null);
        command.setOriginator(originator);
        jnet_.processCommand(command, null);
        status = command.getError();
        return status;
    }

    /**
     * Toggles the frame disabler for the root pane container, acting only when its state actually
     * changes. Before addNotify there is no container and nothing happens.
     */
    public void setEnabled(boolean bEnable, String msg, Cursor curs) {
        if (jnet_.getTraceLevel() > 1) {
            UTrace.out.println(new StringBuffer().append("================>").append(bEnable ? "ENABLED" : "DISABLED").append("<=================").toString());
        }
        UGCFrameDisabler disabler = null;
        if (rpc_ != null) {
            disabler = UGCFrameDisabler.getInstance(rpc_);
        }
        if (disabler == null) {
            return;
        }
        if (bEnable) {
            if (!disabler.isEnabled()) {
                disabler.setEnabled();
            }
        } else {
            if (disabler.isEnabled()) {
                // With a message, the message and cursor are shown; with a null message, this
                // panel is passed instead.
                if (msg != null) {
                    disabler.setDisabled(curs, msg, null);
                } else {
                    disabler.setDisabled(curs, null, this);
                }
            }
        }

    }

    /**
     * Also repaints the navigation dialog when it is visible, so its miniature stays in step with
     * the drawing.
     */
    public void repaintAll() {
        repaint();
        if (naFrame_ != null) {
            if (naFrame_.isVisible()) {
                naFrame_.repaint();
            }
        }
    }

    public boolean isModelDirty() {
        return bModelDirty_;
    }

    /**
     * The title is refreshed right away with the current name and dirty state.
     */
    public void setFrame(Window frame) {
        frame_ = frame;
        setFilename(fn_, bModelDirty_);     // update the window title
    }

    /**
     * Returns the parent frame.
     *
     * @return the parent frame
     */
    public Window getFrame() {
        return frame_;
    }

    public RootPaneContainer getRootPaneContainer() {
        return rpc_;
    }

    /**
     * The container can be found only once the panel is in a hierarchy, which is why it is looked
     * up here rather than in the constructor.
     */
    public void addNotify() {
        super.addNotify();
        rpc_ = (RootPaneContainer) SwingUtilities.getAncestorOfClass(RootPaneContainer.class, this);
    }

    public JNcToolsArea getToolsArea() {
        return ta_;
    }

    public JNetGraphPic getGraph() {
        return pg_;
    }

    /**
     * Tells whether this window fits the given graph type. A type listed in
     * {@link com.sap.jnet.JNetConstants#GraphTypesWithAppWindow} only fits if the class name contains it;
     * a class name with more than five package parts only fits if its fifth part equals the type.
     *
     * @param graphType the graph type
     * @return <code>true</code> if this window can show graphs of the given type
     */
    public boolean isCompatible(String graphType) {
        // An empty type fits any window. For a class named a.b.c.d.flow.Window (six parts), FLOW
        // fits and TREE does not; a type from GraphTypesWithAppWindow must also appear in the
        // lower-case class name.
        if (!U.isString(graphType)) {
            return true;
        }
        if (U.indexOfIgnoreCase(JNetConstants.GraphTypesWithAppWindow, graphType) != -1
                && getClass().getName().indexOf(graphType.toLowerCase(Locale.ENGLISH)) == -1) {
            return false;
        }
        String[] tokens = U.tokenizeString(getClass().getName(), ".");
        if (tokens.length > 5 && !graphType.equalsIgnoreCase(tokens[4])) {
            return false;
        }
        return true;
    }

    /**
     * Completes the window around the current graph: it builds a default UI if none exists yet,
     * creates a graph if none was loaded, attaches it, and enables FILTER only when the graph has
     * a filter.
     */
    private void newGraph() {
        if (da_ == null) {
            newUI(null);
        }

        if (pg_ == null) {
            pg_ = createGraphPic(jnet_);
        }

        if (da_ != null) {
            da_.setGraph(pg_);
        }

        // The MODEL_DIRTY_EVENTS parameter is passed to the event manager for every graph, so the
        // setting also applies after NEW or a reload.
        jnet_.getEventManager().setDirtyEvents(jnet_.getParam(JNet.Params.MODEL_DIRTY_EVENTS));

        cmds_[JNetCommand.FILTER].setEnabled(pg_.getFilter(null) != null);
        // A freshly attached graph counts as saved, even if building it fired change events.
        bModelDirty_ = false;
    }

    /**
     * Called before NEW, OPEN and every load command. It disables clipboard commands in the host's
     * current command array and applies the EVENT_QING setting, passing false as the second
     * argument only for beans.
     */
    private void prepareNewData() {
        JNetCommand[] asCmds = jnet_.getCommands();
        asCmds[JNetCommand.CUT].setEnabled(false);
        asCmds[JNetCommand.COPY].setEnabled(false);
        asCmds[JNetCommand.EXTRACT].setEnabled(false);
        asCmds[JNetCommand.PASTE].setEnabled(false);
        jnet_.getEventManager().setEventQ(jnet_.getParamInt(JNet.Params.EVENT_QING), !jnet_.isBean());
    }

    /**
     * Processes the {@link JNcAppWindow.Names.JNet} tags.
     *
     * @param aje Array of {@link UDOMElement}s, each one describing the tag
     * @param when The processing phase - has to match the value of attribute {@link JNcAppWindow.Names.JNet#processAtEnd}, e.g. 'TRUE', 'afterRestoreView' or 'FALSE'
     */
    private void processJNetTag(UDOMElement[] aje, String when) {
        if (!U.isArray(aje)) {
            return;
        }
        for (int i = 0; i < aje.length; i++) {
            // Tags run when their phase matches when, ignoring case; tags without a phase run in
            // the FALSE pass.
            String phase = UDOM.getAttribute(aje[i], JNcAppWindow.Names.JNet.processAtEnd, "FALSE");
            boolean toSkip = !phase.equalsIgnoreCase(when);
            // With no saved view, restoreView is never reached, so afterRestoreView tags run in
            // the TRUE pass instead of being lost.
            if (toSkip && phase.equalsIgnoreCase(JNcAppWindow.Names.JNet.afterRestoreView) && "TRUE".equalsIgnoreCase(when) && deView_ == null) {
                toSkip = false;             // without a saved view restoreView() is never called, so process it right away
            }
            if (toSkip) {
                continue;
            }
            UDOMElement[] des = aje[i].getChildren(JNcAppWindow.Names.JNet.Command);
            if (des != null) {
                for (int j = 0; j < des.length; j++) {
                    JNetCommand command = JNetCommand.createFromDOMElement(des[j]);
                    if (command != null) {
                        jnet_.processCommand(command, null);
                        // A failing command is reported, but the remaining commands of the tag
                        // still run.
                        if (command.getError() != null) {
                            jnet_.handleError(command.getError());
                        }
                    }
                }
            }
            {   // error
                JNetError error = JNetError.createFromDOMElement(jnet_, aje[i].getChild(JNcAppWindow.Names.JNet.Error));
                if (error != null) {
                    jnet_.handleError(error);
                    // An error element stops all later tags. The current tag's commands have
                    // already run, and its properties are skipped.
                    break;
                }
            }
            {   // properties
                des = aje[i].getChildren(JNcAppWindow.Names.JNet.Property);
                if (des != null) {
                    for (int j = 0; j < des.length; j++) {
                        String[] asProperty = UDOM.getProperty(des[j]);
                        if (asProperty != null) {
                            jnet_.setProperty(asProperty[0], asProperty[1]);
                        }
                    }
                }
            }
        }
    }
    /**
     * Opens a read-only viewer window showing the element as text, in a monospaced font one point
     * smaller than the default.
     */
    private void showDOM(UDOMElement de)                {
        if (de == null) {
            return;
        }
        String s = de.toStringDefaultEncoded();
        JTextArea ta = new JTextArea(s);
        ta.setEditable(false);
        ta.setFont(new Font("Monospaced", Font.PLAIN, ta.getFont().getSize() - 1));
        JScrollPane sp = new JScrollPane(ta);
        JFrame f = new JFrame("XML Viewer...");
        f.getContentPane().add(sp);
        f.pack();
        f.setVisible(true);
    }
    /**
     * Writes the element to the trace output one line at a time.
     */
    private void dumpDOM(UDOMElement de)                {
        if (de == null) {
            return;
        }
        String s = de.toStringDefaultEncoded();
        StringTokenizer st = new StringTokenizer(s, "\n");
        while (st.hasMoreTokens()) {
            UTrace.out.println(st.nextToken());
        }
    }

    /**
     * Receives delivered data. Insertions merge UI and graph elements into the current window;
     * full loads replace the graph, rebuild the UI, and save and later restore the view. JNet
     * control tags are processed in their phases around both paths.
     */
    public void newData(JNetData jnData) {
        String fn = null;

        if (jnet_.getTraceLevel() > 1) {
            UTrace.out.println(new StringBuffer().append("--->newData: ").append(jnData).append(", ").append(jnet_.getData()).append(", isIns=").append(jnData.isInsertion()).toString());
            UTrace.out.println(new StringBuffer().append(": win: ").append(U.toString(this)).toString());
            UTrace.out.println(new StringBuffer().append(": Thread: ").append(Integer.toHexString(Thread.currentThread()
                                                                                                         .hashCode())).append(", ").append(Thread.currentThread())
                                                                                                         .append(", isDispatchThread=").append(EventQueue.isDispatchThread())
                                                                                                         .toString());
        }

        // Debug output: SHOW_DATA TRUE opens viewers, and DUMP_DATA TRUE or DATA dumps the whole
        // data element; the elements of sections 1 and 2 are dumped only for TRUE.
        if ("TRUE".equals(jnet_.getProperty("SHOW_DATA")) || "TRUE".equals(jnet_.getProperty("DUMP_DATA")) || "DATA".equals(jnet_.getProperty("DUMP_DATA"))) {
            if ("TRUE".equals(jnet_.getProperty("SHOW_DATA"))) {
                showDOM(jnet_.getData()
                             .getDOMElement());
            }
            if ("TRUE".equals(jnet_.getProperty("DUMP_DATA")) || "DATA".equals(jnet_.getProperty("DUMP_DATA"))) {
                dumpDOM(jnet_.getData()
                             .getDOMElement());
            }

            for (int i = 1; i <= 2; i++) {
                UDOMElement[] aje = jnet_.getData()
                                         .getDOMElements(i);
                if (aje == null) {
                    continue;
                }
                for (int j = 0; j < aje.length; j++) {
                    if (aje[j] == null) {
                        continue;
                    }
                    if ("TRUE".equals(jnet_.getProperty("SHOW_DATA"))) {
                        showDOM(aje[j]);
                    }
                    if ("TRUE".equals(jnet_.getProperty("DUMP_DATA")) && !"DATA".equals(jnet_.getProperty("DUMP_DATA"))) {
                        dumpDOM(aje[j]);
                    }
                }
            }
        }
        // The find dialog, find state and preview belong to the old graph, so they are discarded
        // before any new data is applied.
        if (fd_ != null) {
            fd_.dispose();
            fd_ = null;
        }
        fi_ = null;
        lastMarked_ = null;
        if (pp_ != null) {
            if (pp_.isShowing()) {
                pp_.dispose();
            }
        }

        // Section 4 holds the JNet control tags; their FALSE phase runs before the new data is
        // applied.
        UDOMElement[] aje = jnData.getDOMElements(4);
        processJNetTag(aje, "FALSE");

        // An insertion needs an existing graph; without one it reports the error and applies
        // nothing.
        if (jnData.isInsertion()) {
            if (pg_ == null) {
                JNetError error = new JNetError(jnet_, 39, JNetCommand.names[JNetCommand.LOADDATA]);
                if (error != null) {
                    jnet_.handleError(error);
                    return;
                }
            }

            boolean doRepaint = false;

            UDOMElement[] ajeUI = jnData.getDOMElements(2);
            if (U.isArray(ajeUI)) {
                // Each inserted UI element is applied with resetUI in turn; unlike a full load,
                // the UI elements are not merged.
                for (int i = 0; i < ajeUI.length; i++) {
                    resetUI(ajeUI[i]);
                }
            }

            UDOMElement[] ajeGraph = jnData.getDOMElements(3);
            for (int i = 0; ajeGraph != null && i < ajeGraph.length; i++) {
                pg_.insertDOMElement(ajeGraph[i]);
                doRepaint = true;
            }

            // An insertion that also carries UI elements skips the repaint here.
            if (U.isArray(ajeUI)) {
                doRepaint = false;
            }

            processJNetTag(aje, "TRUE");

            if (doRepaint) {
                repaintAll();
            }
        } else {
            viewRestorePending_ = false;
            // From the second full load on, and only in loading mode 1, the current view is saved
            // so the user keeps the divider, scroll position and zoom.
            if ((cntNewData_ > 0) && (jnData.getLoadingMode() == 1)) {
                deView_ = saveView(null);
            }

            appName_ = jnData.getAppName();
            fn = jnData.getDataName();
            setFilename(fn_ = fn, bModelDirty_);

            UDOMElement[] ajeGraph = jnData.getDOMElements(3);
            // Only the first graph element is used. Without a graph element the old graph is kept
            // and re-attached by newGraph.
            if (U.isArray(ajeGraph)) {
                pg_ = createGraphPic(jnet_);
                pg_.fromDOMElement(ajeGraph[0]);
            }

            UDOMElement[] ajeUI = jnData.getDOMElements(2);
            if (U.isArray(ajeUI)) {
                // Copies of later UI elements are merged into the first one, so a single newUI
                // call sees all of them.
                for (int i = 1; i < ajeUI.length; i++) {
                    ajeUI[0].mergeElement(ajeUI[i].copy());
                }
                newUI(ajeUI[0]);
            } else {
                // On later loads without UI elements a default UI replaces the previous one. On
                // the first load the UI built before is kept, or newGraph builds one.
                if (cntNewData_ > 0) {
                    newUI(null);
                }
            }

            newGraph();

            processJNetTag(aje, "TRUE");

            // An open navigation dialog gets a new navigation area, because the drawing area it
            // watched has just been replaced.
            if (na_ != null && naFrame_ != null) {
                Container cp = naFrame_.getContentPane();
                cp.remove(na_);
                na_ = new JNcNavigationArea(jnet_, da_, UDOM.getChild(de_UI_, JNcAppWindow.Names.pathNavigationArea));
                cp.add(na_);
                cp.invalidate();
                cp.validate();
            }
            // The view is restored in doLayout, which the invalidate and validate pair triggers
            // once the new components are sized.
            if (deView_ != null) {
                viewRestorePending_ = true;
                desJNet_ = aje;                 // processed in doLayout() after the view is restored
                invalidate();
                validate();
            }
            cntNewData_++;
        }
    }

    /**
     * Remembers a non-empty name even if loading it fails, hides the navigation window, and loads
     * through the host's data object; a load error is shown and returned.
     */
    private JNetError loadData(String fn) {
        if (jnet_.getTraceLevel() > 1) {
            UTrace.out.println(new StringBuffer().append("LoadData(").append(fn).append(") - old fn = ").append(fn_).toString());
        }

        if (U.isString(fn)) {
            fn_ = fn;
        }
        showNavigationWindow(false);

        JNetData jnd = null;
        jnd = jnet_.getData();
        // A host without a data object is a fatal setup error and raises an exception instead of
        // returning an error.
        if (jnd == null) {
            throw new JNetException(jnet_, (short) 5, "JNcAppWindow{ jnet_.getData() }");
        }
        JNetError error = jnd.load(fn, fn_);
        if (error != null) {
            error.show();
            return error;
        }
        rcFileChooser_ = jnd.getFileChooserOption();
        return null;
    }

    /**
     * The file to load is the command parameter if given, otherwise the tmp_ copy after an applet
     * save, otherwise fn_. With fn_ /d/net.xml and a temp save, /d/tmp_net.xml is loaded.
     */
    protected JNetError loadLastSaved(JNetCommand command) {
        String fnLoad = null;

        if (command != null) {
            fnLoad = command.getParms();
        }

        // without parms take fn_, or the temp file if one was saved
        if (!U.isString(fnLoad)) {
            if (tmpFileExists_) {
                fnLoad = buildTempFileName();
            } else {
                fnLoad = fn_;
            }
        }
        return loadData(fnLoad);
    }

    /**
     * Serializes the host data with the graph written under the graph top-level tag, suffixed with
     * Gantt for Gantt graphs. A version attribute is added when the graph element has none, and
     * the outer data element is returned.
     */
    public UDOMElement toDOMElement() {

        UDOMElement deBang = jnet_.getData()
                                 .toDOMElement();

        String sTopLevelTag = JNetData.TopLevelTag.names[3];

        if (jnet_.isGANTT()) {
            sTopLevelTag += "Gantt";
        }

        UDOMElement deGraph = pg_.toDOMElement(deBang, sTopLevelTag);
        if (deGraph != null) {
            if (deGraph.getAttribute(JNcAppWindow.Names.version) == null) {
                deGraph.addAttribute(JNcAppWindow.Names.version, "1.1380");
            }
        }

        return deBang;
    }

    /**
     * Export a {@link JNetGraphPic} ({@code pic}) to the specified file name ({@code fn}).
     * The format is determined from the file name's extension:
     *
     * <UL>
     * <LI> ".xml" is not exported here, <code>false</code> is returned</LI>
     * <LI> ".gml" uses the {@link FormatGML} (io.format) class</LI>
     * <LI> ".dot" uses the {@link FormatDOT} (io.format) class</LI>
     * <LI> every other image format for which a {@link PicProducer} is available through {@link PicProducer#createPicProducer(String, JNetGraphPic, Properties)}</LI>
     * <LI> if no producer is available <code>false</code> is returned</LI>
     * </UL>
     *
     * @param fn       the name of the export file
     * @param pic      the {@link JNetGraphPic} to be exported
     * @param props    {@link Properties} for the picture producer, maybe {@code null}
     * @return {@code true} if the export succeeded and {@code false} else
     */
    public boolean exportData(final String fn, final JNetGraphPic pic, final Properties props) {

        // Extensions are matched ignoring case, so net.GML goes to the GML writer; XML is left to
        // saveData.
        if (U.endsWithIgnoreCase(fn, XML_EXT)) {
            return false;
        }

        if (U.endsWithIgnoreCase(fn, GML_EXT)) {
            FormatGML fb = new FormatGML(jnet_, pic);
            fb.write(fn);
            return true;
        }

        if (U.endsWithIgnoreCase(fn, DOT_EXT)) {
            FormatDOT fb = new FormatDOT(jnet_, pic);
            fb.write(fn);
            return true;
        }

        // The producer is looked up by the upper-cased extension: pic.png asks for PNG.
        final String ext = U.getFileExtension(fn)
                                .toUpperCase(Locale.ENGLISH);
        PicProducer pp = null;
        try {
            pp = PicProducer.createPicProducer(ext, pic, props);
        } catch (JNetException x) {
            // log to the trace and let the result be null...
            UTrace.dump(x);
        }
        if (pp == null) {
            return false;
        }
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(fn));
            pp.write(os);
            os.close();
        } catch (IOException x) {
            jnet_.handleException(x);
            return false;
        }
        return true;
    }

    /**
     * Applies the OUTPUT_ENCODING parameter and the optional XML_OUTPUT_PROPERTIES parameter.
     * saveData passes a null stream because it only serializes to a string.
     */
    public JNioXMLWriter createJNioXMLWriter(OutputStream os) throws IOException {
        String encEx = jnet_.getParam(JNet.Params.OUTPUT_ENCODING);

        Properties export = null;
        String b = jnet_.getParam(JNet.Params.XML_OUTPUT_PROPERTIES);
        if (U.isString(b)) {
            export = U.parseProperties(b);
        }
        return new JNioXMLWriter(jnet_, os, encEx, export);
    }

    /**
     * Saves either sData or, when sData is null, the serialized model (then counting as save-as).
     * It decides between a local file and the server, asks for a name when one is needed, and
     * sends non-XML names through exportData.
     */
    protected JNetError saveData(String fn, String sData) {
        if (jnet_.getTraceLevel() > 1) {
            UTrace.out.println(new StringBuffer().append("saveData(").append(fn).append(",").append(U.truncateString(sData, 20, "...")).append(")").toString());
        }
        rcFileChooser_ = 0;
        JNetError error = null;
        final boolean doSaveAs = sData == null;
        // The local decision in order: non-applet hosts are local, and so is a null name with
        // availability 2, but without availability 2 it is never local. An applet with
        // availability 2 saving to a given name uses local only if the data source is 0.
        boolean doLocal = (fn != null) && (jnet_.getData().getSource() == 0);

        if (fn == null && jnet_.isAvailable(2)) {
            doLocal = true;
        }

        if (!jnet_.isApplet()) {
            doLocal = true;
        }
        if (!jnet_.isAvailable(2)) {
            doLocal = false;
        }
        // Without a local target, without a CGI and without availability 7, the save is refused
        // with error 9, which is shown and returned.
        if (!doLocal && !haveCGI_ && !jnet_.isAvailable(7)) {
            JNetError noSave = new JNetError(jnet_, 9, fn);
            noSave.show();
            return noSave;
        }
        // The chooser is used only for an interactive local save without a name; it offers xml,
        // gml, dot and every supported picture format.
        if (doLocal && !U.isString(fn) && jnet_.isInteractive()) {
            String[] types = new String[] {
                "xml", "gml", "dot"
            };
            String[] imageFormats = PicProducer.Format.getSupportedFormats(jnet_);
            types = (String[]) U.appendArray(types, imageFormats);
            // When the model itself is saved, the graph may narrow the offered formats; an empty
            // result ends the save with rcFileChooser_ -1 and no error.
            if (sData == null && pg_ != null) {
                types = pg_.filterSupportedExportFormats(types);
            }
            if (!U.isArray(types)) {
                rcFileChooser_ = -1;
                return null;
            }
            final JNcFileChooser fc = new JNcFileChooser(jnet_, types, fn_);
            rcFileChooser_ = fc.showSaveDialog(this);
            // A cancelled chooser returns no error, and callers tell the cases apart by
            // rcFileChooser_.
            if (rcFileChooser_ != 0) {
                return null;
            }

            fn = fc.getSelectedFile()
                   .getPath();

            // add the extension of the chosen filter if none was given
            if (fn.indexOf(".") == -1) {
                // A bare name gets the chosen filter's extension, or the first offered type.
                // Typing net with the gml filter gives net.gml.
                String ext = fc.getExtensionFromFilter();
                if (!U.isString(ext)) {
                    ext = types[0];
                }
                ext = ext.toLowerCase(Locale.ENGLISH);
                fn = fn + "." + ext;
            }

            // An extension outside the offered types stops the save silently with rcFileChooser_
            // -1.
            if (U.indexOfIgnoreCase(types, U.getFileExtension(fn)) < 0) {
                rcFileChooser_ = -1;
                return null;
            }
            boolean exists = false;
            try {
                FileInputStream fis = new FileInputStream(fn);
                exists = true;
                fis.close();
            } catch (FileNotFoundException x) {
                UTrace.dump(x);
            } catch (IOException x) {
                UTrace.dump(x);
            }
            // An existing file is overwritten only when the confirm dialog returns 2; any other
            // answer aborts.
            if (exists && od_.showConfirmOverwrite(fn) != 2) {
                rcFileChooser_ = -1;
                return null;
            }
            // Non-XML names are exports. They return here, leaving fn_ and the dirty flag
            // unchanged, and show a confirmation or return a format error listing the picture
            // formats.
            if (!U.endsWithIgnoreCase(fn, ".xml")) {
                if (exportData(fn, pg_, null)) {
                    String msg = U.mergeStrings(jnet_.getText("JNcAppWindow.CONFIRM_SAVED"), new String[] {
                                fn
                            }, 38);
                    JOptionPane.showMessageDialog(this, msg, "JNet 1.1380", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    final String extension = U.getFileExtension(fn)
                                                  .toUpperCase(Locale.ENGLISH);
                    final String sErrorFormat = U.buildStringFromArray(imageFormats, ", ");
                    if (imageFormats.length > 0) {
                        error = new JNetError(jnet_, 12, extension, jnet_.getText("JNetError.UNKNOWN_FORMAT_WRITE.2"), sErrorFormat);
                    } else {
                        error = new JNetError(jnet_, 12, extension, "", "");
                    }
                }
                return error;
            }
            // The chosen XML name becomes the current name before writing, so the title shows it.
            fn_ = fn;
        }

        if (sData == null) {
            // The model is serialized to a string with the configured encoding and properties. VM
            // errors and ThreadDeath are rethrown; other failures are only reported.
            try {
                sData = createJNioXMLWriter(null)
                        .writeDOMToString(toDOMElement());
            } catch (VirtualMachineError t) {
                jnet_.handleException(t);
                throw t;
            } catch (ThreadDeath t) {
                jnet_.handleException(t);
                throw t;
            } catch (Throwable t) {
                jnet_.handleException(t);
            }
        }

        try {
            // The server path writes through the host's server writer and keeps the reply. A reply
            // starting with JNetError or an XML data document is parsed into an error, and
            // MODEL_SAVED carries the reply either way.
            if (!doLocal) {
                JNioJNetServerWriter writer = jnet_.createServerWriter();
                if (writer != null) {
                    writer.writeFile(fn, sData);
                    serverReply_ = writer.readReply();
                    UTrace.out.println(new StringBuffer().append(">>Server: ").append(serverReply_).toString());
                    if (U.isString(serverReply_)) {
                        if (serverReply_.startsWith("JNetError")) {
                            error = JNetError.createFromString(jnet_, serverReply_);
                        } else if (serverReply_.startsWith("<SAPJNetData")) {
                            try {
                                UDOMElement deErrorHolder = new JNioXMLReader(jnet_, serverReply_).readDOM();
                                error = JNetError.createFromDOMElement(jnet_, UDOM.getChild(deErrorHolder, new String[] {
                                            "JNet", JNcAppWindow.Names.JNet.Error
                                        }));
                            } catch (Exception x) {
                                UTrace.dump(x);
                            }
                        }
                    }
                    jnet_.getEventManager()
                         .dispatchEvent(jnet_, new JNetEvent(jnet_, JNetEvent.MODEL_SAVED, pg_, new String[] {
                                    serverReply_
                                }));
                }
            } else {
                // Local files are written with OUTPUT_ENCODING, or UTF-8 when the parameter is not
                // set.
                String encEx = jnet_.getParam(JNet.Params.OUTPUT_ENCODING);
                if (!U.isString(encEx)) {
                    encEx = "UTF-8";
                }
                OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(fn), encEx);
                os.write(sData, 0, sData.length());
                os.close();
            }
            // Reaching this point means the write did not throw; the model is then marked saved
            // and the title loses its dirty marker.
            bModelNew_ = false;
            bModelDirty_ = false;
            setFilename(null, false);
        } catch (FileNotFoundException e1) {
            UTrace.dump(e1);
            UTrace.out.println(new StringBuffer().append("saveData: ").append(e1)
                                                 .toString());
            if (!doLocal) {
                haveCGI_ = false;
                error = new JNetError(jnet_, 9, fn);
            } else {
                error = new JNetError(jnet_, 10, fn);
            }
        } catch (Exception e1) {
            UTrace.out.println(new StringBuffer().append("saveData: ").append(e1)
                                                 .toString());
            haveCGI_ = false;
            error = new JNetError(jnet_, doLocal ? 10 : 9, fn);
        }

        // Once the CGI is marked unavailable, the save and load-last commands are disabled on
        // every later call as well.
        if (!haveCGI_) {
            cmds_[JNetCommand.LOAD_LAST_SAVED].setEnabled(false);
            cmds_[JNetCommand.SAVE].setEnabled(false);
            cmds_[JNetCommand.SAVE_AS].setEnabled(false);
        }
        // After a successful save-as the name becomes current, and for local saves its absolute
        // path is stored in the first user property.
        if (doSaveAs && error == null && U.isString(fn)) {
            fn_ = fn;
            if (doLocal) {
                (jnet_.getUserProperties()).setProperty(com.sap.jnet.JNet.Props.names[0],
                        U.getAbsolutePath(fn));
            }
        }
        if (error != null) {
            error.show();
        }
        return error;
    }

    /**
     * Puts tmp_ before the file name part. /d/net.xml becomes /d/tmp_net.xml, net.xml becomes
     * tmp_net.xml, and an http: name becomes tmp_net.xml without a path.
     */
    private String buildTempFileName() {
        String tmpfn;

        File f = new File(fn_);
        String shortFN = f.getName();
        // A name that already starts with tmp_ is returned unchanged, so repeated applet saves do
        // not stack prefixes.
        if (shortFN.startsWith("tmp_")) {
            return fn_;
        }
        if (U.startsWithIgnoreCase(fn_, "http:")) {
            // on the server only a name 'tmp_<localName>' without path is used
            tmpfn = "tmp_" + shortFN;
        } else {
            String path = f.getParent();
            if (path == null) {
                path = "";
            } else if (!path.endsWith(File.separator)) {
                path += File.separator;
            }
            tmpfn = path + "tmp_" + shortFN;
        }

        return tmpfn;
    }

    /**
     * With SAVE_POLICY set, only a SAVE_REQUEST event is sent and the host performs the save, so
     * null is returned. Otherwise a new model goes through the chooser, a named one is saved in
     * place, and applets write the tmp_ copy.
     */
    public JNetError saveModel() {
        if (jnet_.isParamSet(JNet.Params.SAVE_POLICY)) {
            JNetEvent e = new JNetEvent(jnet_, JNetEvent.SAVE_REQUEST);
            jnet_.getEventManager()
                 .dispatchEvent(jnet_, e);
            return null;
        }

        JNetError error;
        if (!jnet_.isApplet()) {
            if (bModelNew_) {
                error = saveData(null, null);
            } else {
                error = saveData(fn_, null);
            }
        } else {
            // save to tmp_<filename>
            tmpFileExists_ = true;
            error = saveData(buildTempFileName(), null);
        }
        return error;
    }

    /**
     * Returns false only when the user cancels, which stops the NEW or OPEN that asked. The
     * question is asked only for a dirty, interactive, non-ACF model whose SAVE command is visible
     * and enabled, and answer 2 saves first.
     */
    protected boolean saveDirty() {
        if (bModelDirty_ && jnet_.isInteractive() && (jnet_.isAvailable(2) || jnet_.isAvailable(7)) && !jnet_.isACF() && cmds_[JNetCommand.SAVE].isVisible() && cmds_[JNetCommand.SAVE].isEnabled()) {
            int rc = od_.showSaveModelQuestion(true);
            // cancel the new, load or exit
            if (rc == 0) {
                return false;
            }
            if (rc == 2) {
                saveModel();
            }
        }
        return true;
    }

    /**
     * Does nothing without a frame or a name, and skips unchanged titles. A dirty model gets a
     * trailing marker; the frame is expected to be a JFrame or a JDialog.
     */
    private void setFilename(String fn, boolean bDirty) {
        if (frame_ == null) {
            return;
        }
        if (fn == null) {
            fn = fn_;
        }
        if (fn == null) {
            return;
        }
        if (fn.equals(fnShown_) && (bChanged_ == bDirty)) {
            return;
        }
        String title = jnet_.getText("JNetApplet", "TITLE", sVersionTitle_, fn, (bDirty ? " *" : ""));
        if (frame_ instanceof JFrame) {
            ((JFrame) frame_).setTitle(title);
        } else {
            ((JDialog) frame_).setTitle(title);
        }
        fnShown_ = fn;
        bChanged_ = bDirty;
    }

    /**
     * Only commands that carry an undo command are recorded; everything else leaves the history
     * untouched.
     */
    public void pushCommand(JNetCommand command) {
        if (command != null && command.getUndoCommand() != null) {
            cmdStack_.push(command);
        }
    }

    /**
     * Returns 0 when idle, 1 while undoing and 2 while redoing, so command handlers can tell
     * replayed commands from new ones.
     */
    public int getCommandState() {
        return cmdStack_.getState();
    }

    public void resetCommandStack() {
        cmdStack_.reset();
    }

    /**
     * The next pushed command then clears the history instead of being recorded.
     */
    public void markCommandStackInvalid() {
        cmdStack_.markInvalid();
    }

    /**
     * Lays out the components and restores a pending view.
     */
    public void doLayout() {
        UGC.propagateComponentOrientation(this);
        super.doLayout();
        // The saved view is applied only on the first layout after a reload; only after it do the
        // afterRestoreView tags run, so they see the restored view.
        if (viewRestorePending_ && deView_ != null) {
            viewRestorePending_ = false;
            // doLayout() is called often - the view is restored only once
            restoreView(deView_);
            deView_ = null;
            if (desJNet_ != null) {
                processJNetTag(desJNet_, JNcAppWindow.Names.JNet.afterRestoreView);
            }
            desJNet_ = null;
        }
    }

    /**
     * Shows or hides the component depending on the boolean flag b.
     *
     * @param b if true, shows the component; otherwise, hides the component.
     * @see java.awt.Component#isVisible
     */
    public void setVisible(boolean b) {
        // re-get the focus when becoming visible
        if (b && jnet_.isInteractive() && !jnet_.isApplet()) {
            requestFocus();
        }
        super.setVisible(b);
    }

    /**
     * Hook for picking the drawing area that should handle a command; this class always returns
     * da_.
     */
    protected JNcDrawingArea getDAForCommand(JNetCommand command) {
        return da_;
    }

    /**
     * Turns toolbar events into commands with toolbar origin and adds parameters from the source,
     * then sends them through the host so every registered processor can see them.
     */
    public void actionPerformed(ActionEvent e) {
        if (d_ == null) {
            d_ = new JDialog(JOptionPane.getFrameForComponent(this), "");
            if (U.VM.hasBug(0)) {
                d_.pack();
                d_.setVisible(true);
                d_.dispose();
            }
        }
        Object source = e.getSource();
        if (source != null) {
            if (source instanceof JNetCommand) {
                // A JNetCommand must not be passed as the event source; such calls fail with an
                // exception.
                throw new IllegalArgumentException("Deprecated use of 'actionPerformed()'");
            }
        }
        JNetCommand command = new JNetCommand(e.getActionCommand(), JNetCommand.Originator.TOOLBAR, null);
        if (command == null) {
            return;
        }
        if (command.getIndex() < 0) {                   // = unknown command name
            boolean skipSource = false;
            if (source instanceof JComponent) {
                if (U.isString(((JComponent) source).getName())) {
                    if (U.equals(((JComponent) source).getName(), command.getName())) // e.g. our Find-Button has name = command but text = text
                    {
                        skipSource = true;
                    }
                }
            }
            if (!skipSource) {
                return;
            }
        }
        if (source != null) {
            switch (command.getIndex()) {
                case -1 :
                    if (source instanceof UGCComboBox) {
                        String s = ((UGCComboBox) source).getValue();
                        if (!U.isString(s)) {
                            return;
                        }
                        command.setParms(s);
                    }
                    break;
                case JNetCommand.UNDO :
                    // Picking the third popup entry (selection 2) undoes 3 steps; the plain button
                    // undoes 1.
                    command.setParms(Integer.toString(source.equals(ppUndo_) ? (ppUndo_.getSelection() + 1) : 1));
                    break;
                case JNetCommand.REDO :
                    command.setParms(Integer.toString(source.equals(ppRedo_) ? (ppRedo_.getSelection() + 1) : 1));
                    break;
                case JNetCommand.ZOOM :
                    // The zoom text, such as 150 %, becomes the parameter; an empty selection
                    // sends nothing.
                    if (source instanceof JComboBox) {
                        String scale = (String) ((JComboBox) source).getSelectedItem();
                        if (!U.isString(scale)) {
                            return;
                        }
                        command.setParms(scale);
                    }
                    break;
                default :
                    break;
            }
        }
        jnet_.processCommand(command, null);
    }

    /**
     * Handles the commands this window owns and returns false for other indexes. A null command is
     * rejected with an exception.
     */
    public boolean processCommand(JNetCommand command) {
        if (jnet_.getTraceLevel() > 2) {
            UTrace.out.println(new StringBuffer().append(":>").append(this).append(".processCommand (")
                                                 .append(command.toString(2)).append(")...")
                                                 .toString());
            UTrace.out.println(new StringBuffer().append(":JNET:").append(jnet_).toString());
        }
        if (command == null) {
            throw new IllegalArgumentException("JNcAppWindow.processCommand called with null argument");
        }

        // The counter starts at 0, so eleven nested calls pass and the twelfth gets the stack-size
        // error.
        if (cmdProcessingStack_ > MAXSIZE_COMMAND_PROCESSING_STACK) {
            command.setError(new JNetError(jnet_, 2, "Max command stack size exceeded."));
            return false;
        }
        cmdProcessingStack_++;

        // Any in-place label editor is stopped before a command acts on the graph.
        if (pg_ != null) {
            pg_.stopInplaceEditor();
        }
        JNetError error = null;

        JNcDrawingArea appdrawArea = getDAForCommand(command);
        if (appdrawArea == null) {
            appdrawArea = da_;
        }

        int index = command.getIndex();
        try {
            switch (index) {
                // After saveDirty allows it, a new empty graph of the same graph type as the old
                // one is attached. With availability 2, the name is Graph followed by the counter
                // and .xml, and the status counts are zeroed.
                case JNetCommand.NEW : {
                    prepareNewData();
                    if (!saveDirty()) {
                        break;
                    }
                    if (appdrawArea == null) {
                        if (jnet_.getTraceLevel() > 0) {
                            UTrace.out.println(new StringBuffer().append("*** No command processor found for command '").append(command).append("'.\n").append("No data sent?").toString());
                        }
                        return false;
                    }
                    if (jnet_.isAvailable(2)) {
                        fn_ = new StringBuffer().append("Graph")
                                                .append(iNew_)
                                                .append(".xml")
                                                .toString();
                        iNew_++;
                    }
                    JNetTypeGraph type = null;
                    if (pg_ != null) {
                        type = (JNetTypeGraph) pg_.getType(true);
                    }
                    pg_ = createGraphPic(jnet_);
                    if (type != null) {
                        pg_.setType(type);
                    }
                    appdrawArea.setGraph(pg_);

                    if (sb_ != null) {
                        sb_.setNumNodes(0);
                        sb_.setNumLinks(0);
                    }
                    bModelNew_ = true;
                    break;
                }
                // With availability 2, OPEN loads the named or chosen file; otherwise it falls
                // back to the last saved data.
                case JNetCommand.OPEN :
                    prepareNewData();
                    if (!saveDirty()) {
                        break;
                    }
                    if (jnet_.isAvailable(2)) {
                        error = loadData(command.getParms());
                        break;
                    }
                    error = loadLastSaved(command);
                    break;
                case JNetCommand.LOADDATA : {
                    // A pending export loads the parameter into a separate data object and writes
                    // it as a picture, so the graph on screen is not changed.
                    if (imageExportData_ != null) {
                        // a pending image export: load the data and write it as picture
                        ImageExportData data = imageExportData_;
                        imageExportData_ = null;

                        JNetData jnetData = new JNetData(jnet_, false);
                        error = jnetData.load(command.getParms(), 0);
                        if (error == null) {
                            final PicProducer pp = PicProducer.createPicProducer(PicProducer.Format.names[data.format], jnetData.getGraph(), data.properties);
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(new File(data.filename));
                                pp.write(fileOutputStream);
                                fileOutputStream.close();
                            } catch (IOException e3) {
                                UTrace.dump(e3);
                                error = new JNetError(jnet_, 2, new StringBuffer().append(e3.getMessage()).append(" during write to ").append(data.filename).toString());
                            }
                        }
                        break;
                    }
                    // A plain LOADDATA needs a non-empty parameter; otherwise error 38 names the
                    // command.
                    prepareNewData();
                    String parms = command.getParms();
                    if (!U.isString(parms)) {
                        error = new JNetError(jnet_, 38, parms, JNetCommand.names[index]);
                        break;
                    }
                    error = jnet_.getData()
                                 .load(parms, 0);
                    break;
                }
                case JNetCommand.LOADGUID : {
                    prepareNewData();
                    String guid = command.getParms();
                    // The parameter, or else the LOADGUID host parameter, supplies the identifier.
                    if (!U.isString(guid)) {
                        guid = jnet_.getParam(JNet.Params.LOADGUID);
                    }
                    if (!U.isString(guid)) {
                        error = new JNetError(jnet_, 38, guid, JNetCommand.names[index]);
                        break;
                    }
                    error = jnet_.getData()
                                 .loadGUID(guid, 0);
                    break;
                }
                case JNetCommand.LOADSTREAM : {
                    prepareNewData();
                    Object[] args = command.getArguments();
                    // Expects an InputStream first and optionally a compression name. An unknown
                    // name gives -1, which max turns into 0.
                    if (!U.isArray(args, 2, 1)) {
                        error = new JNetError(jnet_, 38, JNetCommand.names[index]);
                        break;
                    }
                    if (!(args[0] instanceof InputStream)) {
                        error = new JNetError(jnet_, 38, JNetCommand.names[index]);
                        break;
                    }
                    int compMode = 0;
                    if (args[1] != null && args[1] instanceof String) {
                        compMode = Math.max(0, U.indexOf(JNioCompression.names, (String) args[1]));
                    }

                    if (jnet_.getTraceLevel() > 2) {
                        UTrace.out.println(new StringBuffer().append("JNetCommand.LOADSTREAM: - is=").append(args[0]).append(", compr=").append(JNioCompression.names[compMode]).toString());
                    }

                    error = jnet_.getData()
                                 .load((InputStream) args[0], compMode, 0);
                    break;
                }
                case JNetCommand.LOAD_LAST_SAVED :
                    error = loadLastSaved(command);
                    break;
                case JNetCommand.SAVE :
                    error = saveModel();
                    break;
                case JNetCommand.SAVE_AS : {
                    String fnSave;

                    // A missing parameter makes saveData ask for a name.
                    fnSave = command.getParms();
                    error = saveData(fnSave, null);
                    break;
                }
                case JNetCommand.INSERT : {
                    // Without a name and with availability 2, a chooser for xml files is shown. A
                    // cancelled chooser leaves the name null, so nothing is inserted.
                    String fnLoad = command.getParms();
                    if (!U.isString(fnLoad) && jnet_.isAvailable(2)) {
                        JNcFileChooser fcLoad = new JNcFileChooser(jnet_, "xml", null);
                        if (fcLoad.showOpenDialog(jnet_.getRootWindow()) == 0) {
                            File fLoad = fcLoad.getSelectedFile();
                            if (!fLoad.exists()) {
                                error = new JNetError(jnet_, 6, fLoad.getPath());
                                break;
                            }
                            fnLoad = fLoad.getPath();
                        }
                    }
                    if (null != fnLoad) {
                        // The data object is given this window, so the loaded data arrives as an
                        // insertion instead of a new model.
                        new JNetData(jnet_, this).load(fnLoad);
                    }
                    break;
                }
                case JNetCommand.PRINT_PREVIEW :
                    if (da_ != null) {
                        JNetGraphPic pgPRV = da_.getGraph();
                        if (pgPRV != null) {
                            printPreview(pgPRV);
                        }
                    }
                    break;
                case JNetCommand.EXPORT :
                    // EXPORT only records the target; the picture is written when the next
                    // LOADDATA supplies the data.
                    if (!jnet_.isAvailable(2)) {
                        error = new JNetError(jnet_, 51,
                            "The EXPORT command is only available with write-access on the local file system");
                        break;
                    }
                    try {
                        // the export is done when the next INSERT command delivers the data
                        imageExportData_ = new ImageExportData(command);
                    } catch (IllegalArgumentException x) {
                        UTrace.dump(x, "Illegal Image-Export Arguments");
                        error = new JNetError(jnet_, 38, x.getMessage(), JNetCommand.names[index]);
                    }
                    break;
                case JNetCommand.OPTIONS :
                    new JNcJNetOptionsDialog(jnet_).setVisible(true);
                    break;
                case JNetCommand.CLOSE : {
                    com.sap.jnet.JNet.RootController rootController = jnet_.getRootController();
                    if (rootController == null) {
                        break;
                    }
                    rootController.closeModel(jnet_.getID(), true);
                    break;
                }
                // The navigation window is disposed, and a graph change event with id 201 goes
                // through graphChanged, which updates the title and forwards it to the event
                // manager.
                case JNetCommand.EXIT :
                    UTrace.out.println(new StringBuffer().append("<<<--- EXIT for ").append(jnet_.getID()).append("/").append(jnet_.getAppName()).append(" --->>>").toString());
                    // Dispose navigation window
                    showNavigationWindow(false);

                    graphChanged(new JNetGraphChangeEvent(jnet_, 201, pg_, pg_));
                    break;
                case JNetCommand.NEWFRAME :
                    break;
                // Only applets with a root controller handle this. An embedded window is detached
                // with optional flags and size, and a detached window whose frame name equals the
                // target ID is disposed.
                case JNetCommand.SWITCH_FRAME : {
                    if (!jnet_.isApplet()) {
                        break;
                    }
                    com.sap.jnet.JNet.RootController rootController = jnet_.getRootController();
                    if (rootController == null) {
                        break;
                    }
                    showNavigationWindow(false);
                    if (frame_ == null) {
                        boolean alwaysOnTop = false;
                        boolean dontClose = false;
                        Dimension imgSize = null;
                        JNetCommand localCmd = command;
                        if (localCmd == null) {
                            localCmd = cmds_[index];
                        }
                        if (localCmd != null) {
                            String[] parms = localCmd.getParameters();
                            if (parms != null) {
                                for (int i = 0; i < parms.length; i++) {
                                    if (U.isString(parms[i])) {
                                        if ("ALWAYS_ON_TOP".equals(parms[i])) {
                                            alwaysOnTop = true;
                                        }
                                        if ("DONT_CLOSE".equals(parms[i])) {
                                            dontClose = true;
                                        }
                                        // Two consecutive non-zero integer parameters set the
                                        // image size. The parameters ALWAYS_ON_TOP, 800, 600 give
                                        // always-on-top and a size of 800 by 600.
                                        if (localCmd.getParameterInt(i, 0) != 0 && i < parms.length - 1 && localCmd.getParameterInt(i + 1, 0) != 0) {
                                            imgSize = new Dimension();
                                            imgSize.width = localCmd.getParameterInt(i, 0);
                                            imgSize.height = localCmd.getParameterInt(i + 1, 0);
                                        }
                                    }
                                }
                            }
                        }
                        rootController.detach(this, alwaysOnTop, dontClose, imgSize);
                        break;
                    }
                    if (getTargetID().equals(frame_.getName())) {
                        frame_.dispose();
                    }
                    break;
                }
                // The count comes from the first parameter, default 1, and CommandStack caps it to
                // the steps available.
                case JNetCommand.UNDO :
                    cmdStack_.undo(command);
                    break;
                case JNetCommand.REDO :
                    cmdStack_.redo(command);
                    break;
                case JNetCommand.FIND :
                    // The dialog comes from the host factory when it offers one, otherwise the
                    // default one, and it is reused until newData disposes it.
                    if (fd_ == null) {
                        fd_ = (JNcFindDialog) jnet_.createAppObject(3, appName_);
                        if (fd_ == null) {
                            fd_ = new JNcFindDialog(jnet_, this, this);
                        }
                    }
                    fd_.showDialog(command);
                    break;
                case JNetCommand.ZOOM : {
                    if (appdrawArea == null) {
                        if (jnet_.getTraceLevel() > 0) {
                            UTrace.out.println(new StringBuffer().append("*** No command processor found for command '").append(command).append("'.\n").append("No data sent?").toString());
                        }
                        return false;
                    }
                    String[] parameters = command.getParameters();
                    // With three parameters, the second and third are minimum and maximum
                    // percentages, so 50 and 200 fit within 0.5 to 2.0. An invalid range falls
                    // through to the plain zoom.
                    if (U.isArray(parameters, 3, 3)) {
                        // scale to fit within a minimum and maximum scale in percent
                        double minScale = U.parseDouble(parameters[1], 0.0) / 100.0;
                        double maxScale = U.parseDouble(parameters[2], 0.0) / 100.0;
                        if (minScale > 0.0 && maxScale > 0.0 && minScale <= maxScale) {
                            appdrawArea.setScaleToFit(minScale, maxScale, null);
                            break;
                        }
                    }
                    String parms = command.getParms();
                    if (!U.isString(parms)) {
                        parms = "100";
                    }
                    try {
                        // The first word of the parameter is a percentage: 150 % gives 1.5. The
                        // center rectangle is captured before scaling so that the same area stays
                        // centered, and non-numeric text fits the drawing instead.
                        double scale = Integer.parseInt(U.getWord(parms, 0)) / 100.0;
                        Rectangle centerRect = appdrawArea.getCenterRect(10, 10);
                        appdrawArea.setScale(scale);
                        appdrawArea.centerRect(centerRect);
                    } catch (NumberFormatException nfe) {
                        UTrace.dump(nfe);
                        appdrawArea.setScaleToFit();
                    }
                    break;
                }
                case JNetCommand.NAVIGATE : {
                    // NAVIGATE toggles the dialog: hidden when it is visible, otherwise created
                    // and shown.
                    boolean bShow = true;
                    if (naFrame_ != null && naFrame_.isVisible()) {
                        bShow = false;
                    }
                    showNavigationWindow(bShow);
                    break;
                }
                case JNetCommand.LAYOUT :
                    layoutGraph(command.getParms(), true);
                    break;
                case JNetCommand.LAYOUT_OPTIONS :
                    new JNcLayoutDialog(jnet_, this, pg_, layoutOptions_).showDialog();
                    break;
                case JNetCommand.FILTER :
                    error = performFilterOperation(command);
                    break;
                case JNetCommand.FILTER_OPTIONS :
                    new JNcFilterDialog(jnet_, this, pg_).showDialog();
                    // The filter dialog may add or remove the filter, so FILTER availability is
                    // checked again afterwards.
                    cmds_[JNetCommand.FILTER].setEnabled(pg_.getFilter(null) != null);
                    break;
                case JNetCommand.HELP_ABOUT :
                    JNcAbout.show(jnet_);
                    break;
                case JNetCommand.ENABLE : {
                    com.sap.jnet.JNet.RootController rootController = jnet_.getRootController();
                    if (rootController == null) {
                        break;
                    }
                    boolean enable = true;
                    boolean lockEvents = false;
                    boolean waitCursor = true;
                    boolean grayImage = false;
                    String[] parameters = command.getParameters();
                    // The first parameter is the enable flag and the other flags may appear
                    // anywhere. FALSE with LOCKEVENTS disables the window, locks events and keeps
                    // the wait cursor.
                    if (U.isArray(parameters, 1, 1)) {
                        enable = U.parseBoolean(parameters[0], enable);
                        if (U.indexOf(parameters, "LOCKEVENTS") >= 0) {
                            lockEvents = true;
                        }
                        if (U.indexOf(parameters, "NOWAITCURSOR") >= 0) {
                            waitCursor = false;
                        }
                        if (U.indexOf(parameters, "GRAYIMAGE") >= 0) {
                            grayImage = true;
                        }
                    }
                    rootController.setEnabled(this, enable, lockEvents, waitCursor, grayImage);
                    break;
                }
                case JNetCommand.REPAINT :
                    repaintAll();
                    break;
                case JNetCommand.CMD_SCRIPT : {
                    // command script: process the commands until the first error
                    JNetCommand[] cmdList = ((JNetCommandScript) command).getCommands();
                    // Each script command goes through the host, so nested processing counts
                    // toward the depth guard.
                    for (int i = 0; i < cmdList.length; i++) {
                        jnet_.processCommand(cmdList[i], null);
                        if (cmdList[i].getError() != null) {
                            break;
                        }
                    }
                    break;
                }
                default :
                    // The depth counter is decremented here because the command is left to other
                    // processors.
                    cmdProcessingStack_--;
                    return false;
            }
        } catch (VirtualMachineError t) {
            jnet_.handleException(t);
            throw t;
        } catch (ThreadDeath t) {
            jnet_.handleException(t);
            throw t;
        } catch (Throwable t) {
            jnet_.handleException(t);
        }

        if (error != null) {
            command.setError(error);
        }
        // Errors are shown only for user actions; otherwise the caller reads them from the
        // command.
        if (command.isUserAction() && error != null) {
            error.show();
        }
        cmdProcessingStack_--;
        return true;
    }

    /**
     * Takes the dirty flag from the event, updates the status counts, destroys the graph on
     * MODEL_REMOVED, refreshes the navigation view and title, and forwards the event to the host's
     * event manager.
     */
    public void graphChanged(JNetGraphChangeEvent e) {
        if (jnet_.getTraceLevel() > 3) {
            UTrace.out.println(new StringBuffer().append(">>>")
                                                 .append(jnet_.getID())
                                                 .append(">>> ")
                                                 .append(e)
                                                 .append("\n\tdirty=")
                                                 .append(e.makesModelDirty())
                                                 .toString());
        }

        bModelDirty_ = e.makesModelDirty();
        boolean doLayout = false;
        switch (e.getID()) {
            case JNetEvent.MODEL_ADDED :
                if (sb_ != null) {
                    sb_.setNumNodes(da_.getNumNodes());
                    sb_.setNumLinks(da_.getNumLinks());
                }
                if (da_ != null) {
                    // A model added with no nodes is not counted as a change, so loading an empty
                    // graph leaves it clean.
                    if (da_.getNumNodes() == 0) {
                        bModelDirty_ = false;
                    } else {
                        doLayout = !layoutOptions_.onDemand;
                    }
                }
                break;
            case JNetEvent.MODEL_REMOVED :
                if (pg_ != null) {
                    pg_.destroy();
                }
                break;
            case JNetGraphChangeEvent.NODE_ADDED :
            case JNetGraphChangeEvent.NODE_REMOVED :
                if (sb_ != null) {
                    sb_.setNumNodes(da_.getNumNodes());
                }
                doLayout = !layoutOptions_.onDemand;
                break;
            case JNetGraphChangeEvent.LINK_ADDED :
            case JNetGraphChangeEvent.LINK_REMOVED :
                if (sb_ != null) {
                    sb_.setNumLinks(da_.getNumLinks());
                }
                doLayout = !layoutOptions_.onDemand;
                break;
            default :
                break;
        }
        if (na_ != null) {
            na_.repaint();
        }

        setFilename(fn_, bModelDirty_);

        jnet_.getEventManager()
             .dispatchEvent(jnet_, e);
    }

    public void sizeChanged(Dimension size) {
        if (sb_ != null) {
            sb_.setModelSize(size);
        }
    }

    /**
     * The listener is detached while the selection is set, so the combo box does not send a ZOOM
     * command back. A scale of 1.25 shows 125 %, and 0.333 is truncated to 33 %.
     */
    public void scaleChanged(double scale) {
        if (cb_ == null) {
            return;
        }
        cb_.removeActionListener(this);
        cb_.setSelectedItem(new StringBuffer().append("")
                                              .append((int) (scale * 100.0))
                                              .append(" %")
                                              .toString());
        cb_.addActionListener(this);
    }

    /**
     * A node selection carrying a COLLAPSE or EXPAND parameter collapses or expands nodes that
     * allow this automatically, then runs an incremental layout on success. Every event is
     * forwarded afterwards.
     */
    public void eventHappened(JNetEvent e) {
        JNetNodePic nd;
        JNetError error;
        switch (e.getID()) {
            case JNetEvent.NODE_SELECTED :
                String command = e.getParameter();
                if (!U.isString(command)) {
                    break;
                }

                nd = (JNetNodePic) e.getGraphComponent();
                if (nd == null || !nd.isAutoCollapseExpand()) {
                    break;
                }

                error = null;
                boolean doLayout = false;
                if (JNetCommand.names[JNetCommand.COLLAPSE].equals(command)) {
                    error = nd.collapse();
                    doLayout = true;
                } else if (JNetCommand.names[JNetCommand.EXPAND].equals(command)) {
                    error = nd.expand(-1);
                    doLayout = true;
                }
                if (doLayout && error == null) {
                    layoutGraph(null, false);
                    repaintAll();
                }
                break;

            default :
                break;
        }
        jnet_.getEventManager()
             .dispatchEvent(jnet_, e);
    }

    /**
     * Informations about last found Node/Edge
     */
    public class FoundInfo {

        private JNetNodePic     ndFound_;
        private JNetNodePic     ndExpanded_;

        private FoundInfo(JNetNodePic foundNode, JNetNodePic expandedNode) {
            ndFound_ = foundNode;
            ndExpanded_ = expandedNode;
        }

        public JNetNodePic getNode(boolean expanded) {
            return expanded ? ndExpanded_ : ndFound_;
        }

    }

    public FoundInfo getFoundInfo() {
        return fi_;
    }

    /**
     * Reuses the previous hits when the model is clean and the request is not new, and searches
     * again otherwise. Mark-all selects or frames every hit; otherwise the request's next index is
     * revealed, marked and centered.
     */
    protected void findNodes(JNcFindDialog.FindRequest request, boolean markAll) {
        fi_ = null;

        JNetNodePic[] fndNdPics;
        if (!bModelDirty_ && !request.isNew()) {
            fndNdPics = (JNetNodePic[]) request.getFound();
        } else {
            fndNdPics = pg_.findNodesForLabel(request.getWhat(), request.includeEdges(), request.matchCase(), request.matchWord(), request.includeInvisibles());
            request.setFound(fndNdPics);
        }
        if (!U.isArray(fndNdPics)) {
            return;
        }
        if (markAll) {
            // mark all found objects
            if (request.doSelectFoundObjects()) {
                da_.selMan_.setSelected(fndNdPics, false, request.getCommand());
            } else {
                JNetTypeBorder frame = request.getMarkerFrame();
                if (frame != null) {
                    repaintAll();
                    for (int i = 0; i < fndNdPics.length; i++) {
                        fndNdPics[i].setFrame(frame);
                    }
                }
            }
        } else {
            int no = request.getCountNext();
            JNetNodePic node = fndNdPics[no];

            // Expand Tree, if not visible
            JNetNodePic expanded = null;
            if (!node.isVisible()) {
                // A hidden node is revealed by uncollapsing the last node on its hiding path, but
                // only when the path has at least two nodes and that last node is collapsed.
                JNetNodePic[] rgNodes = ((JNetGraphPic) node.getParent()).getHidingPath(null, node);
                if (U.isArray(rgNodes, 2, 2) && rgNodes[rgNodes.length - 1].isCollapsed()) {
                    rgNodes[rgNodes.length - 1].setCollapsed(null, false, rgNodes.length - 2);
                    expanded = rgNodes[rgNodes.length - 1];
                }
            }
            // A node that is still hidden is neither marked nor centered, yet FoundInfo is still
            // recorded for it.
            if (node.isVisible()) {
                // Clear last frame before new one
                if (lastMarked_ != null) {
                    lastMarked_.setFrame(null, null, 0, false);
                    lastMarked_ = null;
                }
                if (request.doSelectFoundObjects()) {
                    da_.selMan_.setSelected(new UGSelectable[] {
                                node
                            }, false, request.getCommand());
                } else {
                    JNetTypeBorder frame = request.getMarkerFrame();
                    if (frame != null) {
                        node.setFrame(frame);
                    }
                    lastMarked_ = node;
                }
                da_.centerNode(node);
            }
            fi_ = new FoundInfo(node, expanded);
        }
    }
    /**
     * "Find" the next node matching the search request.
     */
    public void findNext(JNcFindDialog.FindRequest request) {
        findNodes(request, false);
    }
    /**
     * "Mark All": Mark the found nodes.
     */
    public void markAll(JNcFindDialog.FindRequest request) {
        findNodes(request, true);
    }
    /**
     * Find Dialog closed: Cleanup.
     */
    public void findDialogClosed(int cmd) {
        // Only the frame from findNext is removed; frames set by mark-all stay.
        if (lastMarked_ != null) {
            lastMarked_.setFrame(null, null, 0, false);
            lastMarked_ = null;
            repaintAll();
        }
    }
    public boolean isMultipleSelectionSupported() {
        // Reports true when there is no drawing area or selection manager.
        return (da_ != null && da_.selMan_ != null) ? da_.selMan_.getMultipleSelection() : true;
    }

    /**
     * Saves the divider, the viewport position and the requested scale under a property element
     * named after the class, with the tools area view as child 0. The drawing area must sit in a
     * JViewport.
     */
    public UDOMPropertyElement saveView(UDOMPropertyElement deView) {
        UDOMPropertyElement deClass =
            new UDOMPropertyElement(deView, getClass()
                                        .getName(), VIEW_PROPS);
        if (ta_ != null) {
            deClass.setChildToIndex(ta_.saveView(deClass), 0);
        }
        if (sp_ != null) {
            deClass.setProperty(0, sp_.getDividerLocation());
        }

        if (da_ != null) {
            Point p = ((JViewport) da_.getParent()).getViewPosition();
            deClass.setProperty(1, p.x);
            deClass.setProperty(2, p.y);
            deClass.setProperty(3, da_.getScaleRequested());
        }

        return deClass;
    }

    /**
     * Applies each saved value that is present; a negative divider is ignored and a scale of zero
     * or less fits the drawing to the window.
     */
    public void restoreView(UDOMPropertyElement deClass) {
        int val;

        if (sp_ != null) {
            if (deClass.hasProperty(0)) {
                if ((val = deClass.getPropertyInt(0)) >= 0) {
                    sp_.setDividerLocation(val);
                }
            }
        }

        if (da_ != null) {
            double scaleval;
            // first scale, then offset
            if (deClass.hasProperty(3)) {
                if ((scaleval = deClass.getPropertyDouble(3)) <= 0) {
                    da_.setScaleToFit();
                } else {
                    da_.setScale(scaleval);
                }
            }

            if (deClass.hasProperty(1) && deClass.hasProperty(2)) {
                int x = deClass.getPropertyInt(1);
                int y = deClass.getPropertyInt(2);
                ((JViewport) da_.getParent()).setViewPosition(new Point(x, y));
            }
        }
        if (ta_ != null) {
            UDOMPropertyElement deTa = deClass.getChild(0);
            if (deTa != null) {
                ta_.restoreView(deTa);
            } else {
                if (jnet_.getTraceLevel() > 0) {
                    UTrace.out.println("*** JNcAppWindow.restoreView: no info for tools area found.");
                }
            }
        }
    }

    /**
     * Returns the reply from the last server save, or null if none has taken place.
     */
    public String getCommandResult() {
        return serverReply_;
    }

    // Local-file test feature
    final void loadTestdata(String sLoadFile) {
        // Without a name, a chooser opens for the file; a cancelled chooser, a missing file or an
        // empty name ends the load silently.
        String fnLoad;

        if (sLoadFile == null) {
            JFileChooser fcLoad = new JFileChooser("makefile");
            rcFileChooser_ = fcLoad.showOpenDialog(jnet_.getRootWindow());
            if (rcFileChooser_ != 0) {
                return;
            }

            File fLoad = fcLoad.getSelectedFile();
            if (!(fLoad).exists()) {
                return;
            }
            fnLoad = fLoad.getPath();
        } else {
            fnLoad = sLoadFile;
        }

        if (!U.isString(fnLoad)) {
            return;
        }

        UTrace.out.println(new StringBuffer().append("--- loading ").append(fnLoad).append("...").toString());
        loadData(fnLoad);
        UTrace.out.println(new StringBuffer().append("    ").append(fnLoad).append(" done.").toString());
    }

    /**
     * Maps key presses to command indexes through the window's current command array and sends
     * them with keyboard origin; -1 means no command is bound to the key.
     */
    private static class KeyListener extends KeyAdapter {

        private JNcAppWindow jnAw;

        private KeyListener(final JNcAppWindow jnAw) {
            super();
            this.jnAw = jnAw;
        }

        public void keyPressed(KeyEvent ev) {
            final int cmd = JNetCommand.getCommandForKeyEvent(jnAw.cmds_, ev);
            if (cmd != -1) {
                jnAw.jnet_.processCommand(new JNetCommand(cmd, JNetCommand.Originator.KEYBOARD), null);
            }
        }
    }

    /**
     * Lets a user pick any host property in an editable combo box and set its value; OK stores the
     * typed value and then closes as the base dialog does.
     */
    static class DebugOptionsDialog extends JNcDialogFrame {

        private final JNcAppWindow appWindow;

        DebugOptionsDialog(JNcAppWindow appWindow) {
            super(appWindow.jnet_, "Debug Options", false, true, true);
            this.appWindow = appWindow;
            contentPane_ = new PropertiesPanel(this);

        }

        public void actionPerformed(ActionEvent ev) {
            if (ev.getActionCommand()
                  .equals("OK")) {
                String key = (String) ((PropertiesPanel) contentPane_).cb_.getSelectedItem();
                String val = ((PropertiesPanel) contentPane_).tf_.getText();
                jnet_.setProperty(key, val);
            }
            super.actionPerformed(ev);
        }

        static class PropertiesPanel extends JPanel implements ActionListener {

            JComboBox    cb_;
            UGCTextField tf_;

            private final DebugOptionsDialog appW;

            /**
             * The text field starts with the value of the initially selected property and follows
             * the selection through actionPerformed.
             */
            PropertiesPanel(final DebugOptionsDialog appW) {
                super();
                this.appW = appW;

                cb_ = new JComboBox(appW.jnet_.getPropertyNames());
                cb_.setEditable(true);
                cb_.addActionListener(this);

                tf_ = new UGCTextField("", 5, 200);
                tf_.setText(appW.jnet_.getProperty((String) cb_.getSelectedItem()));

                this.add(cb_);
                this.add(tf_);
            }

            public void actionPerformed(ActionEvent ev) {
                tf_.setText(appW.jnet_.getProperty((String) cb_.getSelectedItem()));
            }

        }
    }

    /**
     * Window opened by the Ctrl+Shift key bindings, showing the command panel for the given host.
     */
    static class CommandFrame extends JFrame {

        private com.sap.jnet.JNet jnet_;

        CommandFrame(com.sap.jnet.JNet jnet) {
            super("JNet Command Frame");

            jnet_ = jnet;

            setContentPane(new JNetCommand.Panel(jnet_));
            pack();
            super.setVisible(true);
        }

    }

    /**
     * Holds the EXPORT parameters: file name, picture format and producer properties. A bad name
     * or format throws IllegalArgumentException, which EXPORT turns into error 38.
     */
    private static final class ImageExportData {

        String     filename;
        /**
         * Format index 1 is used when only a file name is given.
         */
        int         format = 1;
        Properties  properties;

        private ImageExportData(final JNetCommand command) {
            super();

            // parameters: file name, image format, producer properties
            final String[] ps = command.getParameters();
            if (!U.isArray(ps, 1, 1))
                throw new IllegalArgumentException("No filename specified");
            if (!U.isString(ps[0]))
                throw new IllegalArgumentException("No filename specified");
            this.filename = ps[0];

            if (U.isArray(ps, 2, 2))
                this.format = U.indexOf(PicProducer.Format.names, ps[1]);
            if (this.format < 0)
                throw new IllegalArgumentException(new StringBuilder("Illegal Image Format: ").append(ps[1])
                                                                                            .toString());

            if (U.isArray(ps, 3, 3)) {
                // Remaining parameters are joined again before parsing. Parameters out.png, fmt,
                // a=1, b=2 give the properties text a=1,b=2.
                final StringBuffer sb = new StringBuffer(500);
                for (int i = 2; i < ps.length; i++) {
                    if (i > 2)
                        sb.append(',');                                     // the remaining parameters are joined comma-separated
                    sb.append(ps[i]);
                }
                properties = U.parseProperties(sb.toString());
             }
        }

        public String toString() {
            return new StringBuilder("IED(").append(this.filename)
                                         .append(",")
                                         .append(PicProducer.Format.names[this.format])
                                         .append(",")
                                         .append(this.properties)
                                         .append(")")
                                         .toString();
        }

    }

    /**
     * Keeps the commands in order, with iRedo0_ splitting them: entries before it can be undone,
     * entries from it on can be redone. While a replay runs, the state blocks recording, so
     * replayed commands are not pushed again.
     */
    public class CommandStack {

        private ArrayList alCmds_     = new ArrayList();
        /**
         * Stays between 0 and the list size; undo lowers it and redo and push raise it.
         */
        private int       iRedo0_     = 0;
        /** current state: 0 = idle, 1 = undoing, 2 = redoing */
        private int state_ = 0;
        /**
         * Set once a reset drops recorded entries and never cleared here; from then on, an empty
         * undo side no longer marks the model as saved.
         */
        private boolean dirty_ = false;
        /**
         * while set, the next pushed command resets the stack instead of being recorded
         */
        private boolean invalid_ = false;

        /**
         * Ignored during a replay and before both popups exist, so without UNDO and REDO in the
         * toolbar the history is never cleared.
         */
        public void reset() {
            if (state_ > 0) {
                return;
            }
            if (ppUndo_ == null || ppRedo_ == null) {
                return;
            }
            if (alCmds_.size() > 0) {
                dirty_ = true;
            }
            alCmds_ = new ArrayList();
            iRedo0_ = 0;
            state_ = 0;
            checkControls();
        }

        /**
         * Mark the command stack as invalid: the next pushed command is not recorded but resets the stack.
         */
        public void markInvalid() {
            invalid_ = true;
        }

        public int getState() {
            return state_;
        }

        /**
         * Discards the redo side before appending. With A, B, C and iRedo0_ 1, pushing D leaves A,
         * D with iRedo0_ 2.
         */
        public void push(JNetCommand command) {
            if (command == null) {
                return;
            }
            // Empty scripts are refused, which also guarantees getActionForCommand a first command
            // for every stored script.
            if (command instanceof JNetCommandScript) {
                JNetCommandScript script = (JNetCommandScript) command;
                if (script.getCommands().length == 0) {
                    return;                             // ignore empty macros!
                }
            }
            if (state_ > 0) {
                return;
            }
            // An invalid mark swallows the next command and clears the history once, then
            // recording works again.
            if (invalid_) {
                reset();
                invalid_ = false; // allow registration next time again (until explicitly set to invalid again)
                return;
            }
            for (int i = alCmds_.size() - 1; i >= iRedo0_; i--) {
                alCmds_.remove(i);
            }
            alCmds_.add(command);
            iRedo0_ = alCmds_.size();
            checkControls();
        }

        /**
         * Process the command with the given originator.
         * @param command         The command to process.
         * @param originator     The original command (the parent of the command to process).
         */
        private void procCommand(JNetCommand command, JNetCommand originator) {
            if(null == command)  return;
            command.setOriginator(originator);
            jnet_.processCommand(command, null);
        }

        /**
         * The undo count is capped to the entries before iRedo0_. With five entries and iRedo0_ 3,
         * asking for 5 undoes entries 2, 1 and 0, and script steps are undone in reverse.
         */
        public void undo(JNetCommand origin) {
            int iN = Math.min(origin.getParameterInt(0, 1), iRedo0_);
            state_ = 1;
            for (int i = 0; i < iN; i++) {
                JNetCommand command = (JNetCommand) alCmds_.get(iRedo0_ - 1 - i);
                if (command instanceof JNetCommandScript) {
                    JNetCommand[] sCmds = ((JNetCommandScript) command).getCommands();
                    for (int j = sCmds.length - 1; j >= 0; j--) {
                        procCommand(sCmds[j].getUndoCommand(), origin);
                    }
                } else {
                    procCommand(command.getUndoCommand(), origin);
                }
            }
            state_ = 0;
            iRedo0_ -= iN;
            checkControls();
        }

        /**
         * Redo replays the original commands forward, capped to the entries after iRedo0_. With
         * five entries and iRedo0_ 3, asking for 4 redoes entries 3 and 4.
         */
        public void redo(JNetCommand origin) {
            int iN = Math.min(origin.getParameterInt(0, 1), alCmds_.size() - iRedo0_);
            state_ = 2;
            for (int i = 0; i < iN; i++) {
                JNetCommand command = (JNetCommand) alCmds_.get(iRedo0_ + i);
                if (command instanceof JNetCommandScript) {
                    JNetCommand[] sCmds = ((JNetCommandScript) command).getCommands();
                    for (int j = 0; j < sCmds.length; j++) {
                        procCommand(sCmds[j], origin);
                    }
                } else {
                    procCommand(command, origin);
                }
            }
            state_ = 0;
            iRedo0_ += iN;
            checkControls();
        }

        /**
         * Refreshes both popup lists and the UNDO and REDO flags. Undoing back to the start marks
         * the model as saved, unless entries were discarded earlier.
         */
        private void checkControls() {
            String asActions[] = new String[alCmds_.size()];
            for (int i = 0; i < asActions.length; i++) {
                asActions[i] = getActionForCommand((JNetCommand) alCmds_.get(i));
            }
            if (ppUndo_ != null) {
                ppUndo_.setActions(asActions, 0, iRedo0_, true);
            }
            if (ppRedo_ != null) {
                ppRedo_.setActions(asActions, iRedo0_, asActions.length - iRedo0_, false);
            }
            cmds_[JNetCommand.UNDO].setEnabled(iRedo0_ > 0);
            cmds_[JNetCommand.REDO].setEnabled(iRedo0_ < alCmds_.size());
            if (iRedo0_ == 0 && !dirty_) {
                bModelDirty_ = false;
                setFilename(fn_, bModelDirty_);
            }
        }

        /**
         * Formats a {@link JNetCommand} for the {@link UGCUndoRedoPopup} display of "Undo" and "Redo".
         * The IDs are cut after the first one, if there are any; a script shows its first command.
         *
         * @param command     the {@link JNetCommand}
         * @return the string form of the command (including parameters)
         */
        private final String getActionForCommand(JNetCommand command) {
            boolean isScript = false;
            if (command.getIndex() == JNetCommand.CMD_SCRIPT) {
                isScript = true;
                command = ((JNetCommandScript) command).getCommands()[0];
            }

            // A script is shown by its first command plus a trailing marker. IDs a,b,c are
            // shortened to a,... giving NAME[a,...](parms).
            String cmd = JNetCommand.getCommandName(command.getIndex());
            String ids = command.getIDs();
            if (U.isString(ids)) {
                int idx = ids.indexOf(",");
                if (idx > 0) {
                    ids = new StringBuilder(ids.substring(0, idx + 1)).append("...")
                                                                      .toString();
                }
            } else ids = "";

            return new StringBuilder(cmd).append("[")
                                         .append(ids)
                                         .append("]")
                                         .append("(")
                                         .append(command.getParms())
                                         .append(")")
                                         .append(isScript ? ",..." : "")
                                         .toString();
        }

    }

    /**
     * Suffixes that exportData compares ignoring case when choosing the writer.
     */
    private static final String XML_EXT                 = ".xml";
    private static final String GML_EXT                 = ".gml";
    private static final String DOT_EXT                 = ".dot";

}
