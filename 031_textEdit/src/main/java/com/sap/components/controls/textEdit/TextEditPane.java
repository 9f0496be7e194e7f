package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.componentServices.systemResources.CompSystemResource;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.textEdit.accessories.TextEditUndoManager;
import com.sap.components.controls.textEdit.util.Region;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.Keymap;
import javax.swing.text.Position;
import com.sap.components.controls.textEdit.accessories.TextEditEditorKit;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.util.IOUtils;
import java.awt.Component;
import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.AccessControlException;
import java.security.Permissions;
import java.security.PrivilegedAction;
import javax.security.auth.Subject;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.SwingUtilities;
import javax.swing.text.Utilities;
import com.sap.components.util.StringUtil;
import java.awt.event.InputEvent;
import javax.swing.text.StyledDocument;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.textEdit.accessories.TextEditDocument;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.micro.GuiPrincipal;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.undo.CannotUndoException;
import com.sap.components.controls.textEdit.util.ProtectionChangeOffset;
import com.sap.components.util.awt.ControlMenu;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import java.awt.Graphics;
import java.io.InputStream;
import java.io.OutputStream;
import javax.swing.text.StyledEditorKit;
import com.sap.components.controls.textEdit.event.BooleanEvent;
import com.sap.components.controls.textEdit.event.ContextMenuEvent;
import com.sap.components.controls.textEdit.event.EmptyEvent;
import com.sap.components.controls.textEdit.event.FileEvent;
import com.sap.components.util.Cast;
import java.awt.Container;
import java.io.EOFException;
import javax.swing.JFrame;
import com.sap.components.util.WrapperInfo;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import javax.swing.text.Element;
import com.sap.components.controls.textEdit.util.TextURIListFlavor;
import com.sap.components.util.SAPUtil;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DragGestureEvent;
import java.net.URL;
import javax.swing.text.PlainDocument;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDropEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import com.sap.componentServices.accessibility.AccSAPControlContextDispatcherFactory;
import com.sap.components.controls.textEdit.accessories.TextEditDefaultCaret;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiCtxMenuI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractAccessibilityManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.plaf.TextUI;
import javax.swing.text.JTextComponent;

/**
 * Implementation of SAP-specific JTextPane (text editor). Differs from JTextPane by its additional
 * features. <BR>
 * 
 * -------------
 */
public class TextEditPane extends JTextPane implements ActionListener, PropertyChangeListener, KeyListener,
		ChangeListener, CaretListener, SapContextMenuListener, TextEditViewI, TextEditContextI, TextEditDocumentI,
		TextEditEditorKitI, GuiAmbiPropsChangeListener, SapDragDropComponentI, GuiScriptServiceUserI,
		SapDragDropLocalI, AccSAPTextEditControlI {
	/**
	 * Toolbar action that forwards to an editor action, using this pane as event source
	 */
	class TBAction extends AbstractAction {
		Action mTEAction;

		public TBAction(Action teAction) {
			mTEAction = teAction;
		}

		public void actionPerformed(ActionEvent e) {
			// Re-sources the event to this pane so the wrapped editor action acts on this pane and
			// not on the toolbar button that fired it. The id, command, time and modifiers are
			// copied unchanged.
			ActionEvent tecEvent = new ActionEvent(TextEditPane.this, e.getID(), e.getActionCommand(), e.getWhen(),
					e.getModifiers());
			mTEAction.actionPerformed(tecEvent);
		}

		/**
		 * The wrapped editor action is switched first, then this wrapper. Listeners on the
		 * wrapper, such as its toolbar button, therefore see the change only after the editor
		 * action already has it.
		 */
		public void setEnabled(boolean newValue) {
			mTEAction.setEnabled(newValue);
			super.setEnabled(newValue);
		}
	}
    /**
     * Pixel height of one view line, used as the divisor when turning a y coordinate into a view
     * line number.
     */
    private int mFontHeight = 18;

  /**
   * Pixel width of one column, used only to turn a mouse x into a column for padding.
   */
  private int mFontWidth_M = 18;

	/**
	 * Wrapper of JTextField used by statusbar; not focusable, not editable, and with an optional
	 * fixed maximum/preferred width <BR>
	 * -------------
	 */
	private class StatusBarTextField extends JTextField {
		/**
		 * -1 means no fixed width. Only a positive value overrides the width Swing computes, and
		 * the height is always kept. After setMaxWidth(120), the preferred and maximum widths are
		 * 120 whatever the text is.
		 */
		private int mMaxWidth = -1;

		private StatusBarTextField() {
			setFocusable(false);
			setEditable(false);
			setOpaque(false);
			// The font is read once, when the field is built. It needs the enclosing pane, which
			// is why this is an inner class.
			setFont(TextEditPane.this.getProportionalFont());
		}

		/**
		 * Status fields expose no accessible context of their own.
		 */
		public AccessibleContext getAccessibleContext() {
			return null;
		}

		public void setMaxWidth(int width) {
			mMaxWidth = width;
		}

		public Dimension getMaximumSize() {
			Dimension maxDim = super.getMaximumSize();
			if (mMaxWidth > 0)
				maxDim.width = mMaxWidth;
			return maxDim;
		}

		public Dimension getPreferredSize() {
			Dimension prefDim = super.getPreferredSize();
			if (mMaxWidth > 0)
				prefDim.width = mMaxWidth;
			return prefDim;
		}
	}

	/**
	 * numbers of instances of this class; and number of current instance <BR>
	 * <BR>
	 */
	private static int TEC_instanceCounter = 0;
    
    // ----------------------------------------------------------------------
    // TEC Member Variables
    
    // instance number shown in the trace output of TEXT_EDIT code
    private int  TEC_instanceNumber = 0;
	/**
	 * default inset for scroll-window; assigned to property <CODE>scrollInsets</CODE> <BR>
	 */
	public static final Insets DEFAULT_SCROLL_INSETS = new Insets(8, 8, 8, 8);
	/**
	 * switch to enable trace of internal operations <BR>
	 */
	public static boolean TRACE_MODE = false;
	/**
	 * switch to enable test-features <BR>
	 */
	public static boolean TEST_MODE = false;
    /**
     * Shared by all instances and read only by updateEditor. When true, updateEditor runs on the
     * calling thread instead of reposting itself to the event dispatch thread.
     */
    public static boolean SYNCHRONOUS_UPDATE = false;

	/**
	 * default limit on undo operations; it's assigned to undo/redo manager <BR>
	 */
	private static final int UNDO_LIMIT = 100;

	/**
	 * WordWrap mode of text edit is WordWrapOff <BR>
	 */
	public static final int Mode_WordWrapOff = 0;
	/**
	 * WordWrap mode of text edit is WordWrapAtWindowBorder <BR>
	 */
	public static final int Mode_WordWrapAtWindowBorder = 1;
	/**
	 * WordWrap mode of text edit is WordWrapAtFixedPosition <BR>
	 */
	public static final int Mode_WordWrapAtFixedPosition = 2;
	/**
	 * Mode for filedrop-events is FILEDROP_EVENT_OFF <BR>
	 */
	public static final int FILEDROP_EVENT_OFF = 0;
	/**
	 * Mode for filedrop-events is FILEDROP_EVENT_SINGLE <BR>
	 */
	public static final int FILEDROP_EVENT_SINGLE = 1;
	/**
	 * Mode for filedrop-events is FILEDROP_EVENT_MULTIPLE <BR>
	 */
	public static final int FILEDROP_EVENT_MULTIPLE = 2;

	/**
	 * font names <BR>
	 */
	private static final String NAME_FIXEDFONT = "fixedFont";
	private static final String NAME_PROPORTIONALFONT = "propFont";

	private static final String IN_CUT = "@f_cuto@";
	private static final String IN_COPY = "@f_copy@";
	private static final String IN_PASTE = "@f_past@";
	private static final String IN_UNDO = "@f_undo@";
	private static final String IN_REDO = "@f_redo@";
	private static final String IN_FIND = "@b_srch@";
	private static final String IN_FINDNEXT = "@b_srcc@";
	private static final String IN_OPEN = "@b_uplo@";
	private static final String IN_SAVE = "@b_down@";
	/**
	 * The toolbar ids and the TS_ texts share numbers: TB_CUT "101" goes with TS_101. Number 113
	 * is not used.
	 */
	private static final String TB_CUT = "101";
	private static final String TB_COPY = "102";
	private static final String TB_PASTE = "103";
	private static final String TB_UNDO = "104";
	private static final String TB_REDO = "105";
	private static final String TB_FIND = "106";
	private static final String TB_FINDNEXT = "107";
	private static final String TB_OPEN = "108";
	private static final String TB_SAVE = "109";
	private static final String TB_LC = "110";
	private static final String TB_LC_LC = "111";
	private static final String TB_L_LOFL = "112";
	private static final String TB_COMMENT = "114";
	private static final String TB_UNCOMMENT = "115";

	private static final String TS_101 = "cut selection";
	private static final String TS_102 = "copy selection";
	private static final String TS_103 = "paste clipboard";
	private static final String TS_104 = "undo change";
	private static final String TS_105 = "redo change";
	private static final String TS_106 = "find/replace";
	private static final String TS_107 = "find next";
	private static final String TS_108 = "open local file";
	private static final String TS_109 = "save as local file";
	/**
	 * Cursor position. Line 3, column 7 shows as "ln 3, col 7".
	 */
	private static final String TS_110 = "ln %d, col %d";
	/**
	 * Selection range: start line and column, then end line and column. For example, "ln 2, col 1
	 * - ln 4, col 9".
	 */
	private static final String TS_111 = "ln %d, col %d - ln %d, col %d";
	/**
	 * Visible line range and total line count. For example, "ln 1 - ln 40 of 250 lns".
	 */
	private static final String TS_112 = "ln %d - ln %d of %d lns";
	private static final String TS_114 = "comment selection";
	private static final String TS_115 = "uncomment selection";
    /**
     * These codes only select which listener callback notifyChange calls, so they must stay
     * distinct.
     */
    private static int PROPERTY_TYPE_BORDER = 1;
	private static int PROPERTY_TYPE_COLOR = 2;
	private static int PROPERTY_TYPE_DIMENSION = 3;
	private static int PROPERTY_TYPE_FONT = 4;
	private static int PROPERTY_TYPE_ICON = 5;
	private static int PROPERTY_TYPE_INSETS = 6;
	private static int PROPERTY_TYPE_INT = 7;
	private static int PROPERTY_TYPE_STRING = 8;
	private static int PROPERTY_TYPE_OBJECT = 9;
    
    // Texts of the insert mode field in the status bar
    private static final String  Insert             = "INS";
	private static final String Overwrite = "OVR";

    // Marker for a modified text in the status bar
    private static final String Modified = "*";

	// instance fields

	/**
	 * reference to service <B>GuiScriptService</B><BR>
	 * -------------
	 */
	private GuiScriptServiceI mGuiScriptService;
	/**
	 * reference to service <B>CompSystemResource</B><BR>
	 * -------------
	 */
	private CompSystemResource mCompSystemResource;

	/**
	 * saved state of the editor's instance <BR>
	 * -------------
	 */
	private int stateSelectionIndexStart = -1;
	private int stateSelectionIndexEnd = -1;
	private int stateFirstVisibleLine = -1;
	private String stateText = null;

	/* private fields */

	protected Keymap cleanKeymap;
	/**
	 * This field shares the DEFAULT_SCROLL_INSETS object. Insets are mutable, so changing this
	 * object in place would change the default for every pane. Assign a new Insets instead.
	 */
	protected Insets scrollInsets = DEFAULT_SCROLL_INSETS;

  //mode
  private boolean coloredText = true;
  /**
   * The initial -1 matches none of the modes set later, so the first setWordWrapMode call always
   * rebuilds. isWrapModeOff stays false until the mode is set to 0.
   */
  private int WordWrapMode = -1; // default values gets set in init
	private int WordWrapPosition = 0;
	private static final int WordWrapPosition_FixedDefault = 72;
    /**
     * Number of spaces per indent step. Values below 1 make indenting and unindenting lines do
     * nothing.
     */
    private int spacesOnIndent = 2 ;
  //To indicate that the textEditor was clicked at via the ContextMenu to the SAPGui
  private boolean contextMenuViaSapGui = false;

  //appearance
  private boolean localContextMenuVisible = true; // determines, if local context-menu is shown
	private boolean TextModifiedStatus = false; // 'text has been modified since last save' mark
	private boolean OverWriteMode = false; // used to display 'overwrite' mode in statusbar; is synchronized
	// with SapGUI's property for overwrite-mode
	private boolean EnableEditingOfProtectedText = false; // enables editing of protected text
	private boolean mToolBarVisible = true; // flag to determine, if toolbar is shown; init to default: it's shown
	private boolean mStatusBarVisible = true; // flag to determine, if statusbar is shown; init to default: it's
	// shown
	private boolean AutoHighlightComments = false;
	private boolean AutoIndent = false; // enable auto indent of new line starting automatically at
	// current indentation
	private boolean AutoComment = false; // enable auto comment of new line starting automatically at
	// current indentation
	private boolean ConvertWordWrapToLineBreak = false; // resolve wordwrap before saving
	private boolean NavigateOnDblclick = false; // enable code navigation e.g. goto include or subroutine
	// definition
	private boolean HighlightBreakpoints = false; // enable highlighting of breakpoints
	private boolean UseFixedFont = false; // uses the fixed font for the text edit
	private int DropFilesEventMode = FILEDROP_EVENT_OFF;

	/**
	 * These hold the same values, 0 to 2, as the FILEDROP_EVENT constants and can be used in their
	 * place.
	 */
	public static final int DROPFILE_EVENT_OFF = 0;
	public static final int DROPFILE_EVENT_SINGLE = 1;
	public static final int DROPFILE_EVENT_MULTIPLE = 2;
	public static int WordBreakProcedure_TEXT = 0; // will use default word break
	public static int WordBreakProcedure_ABAP_CODE = 1;

	private int WordBreakProcedure = WordBreakProcedure_TEXT;

	// drag/drop-handle
	private int DragDropHandle = 0;
    /**
     * Indenting and unindenting work after any leading repetitions of this prefix. Null or empty
     * means they work at the line start.
     */
    private String CommentPrefixAtStartOfLine = "" ; // string to start a comment
	private String StatusText = ""; // currently valid status text

	// r/3 field symbols list
	private Hashtable<String, String> symbolList;

    /******* Breakpoints ***********/

    private Vector<Position> breakpoints;

    /******** r3 table types */

    private DPDataI           R3TableType = null;

    /**
     * Reference to the DPDataI instance having the r3Table of filenames which is used in case of a drop operation
     * If null the R3 table provided by R3TableType is used
     */
    private DPDataI        mR3TableDropFiles      = null;

	// reference to guiService
	private GuiServiceI guiService;
	// undo manager
	private TextEditUndoManager undoMgr;
	// currently selected text region
	private Region selectedRegion;

	// private instance fields

	private boolean loading = false;
	private int textLimit = -1;

  /**
   * These hold the position of the last popup trigger, where the local popup menu is shown.
   */
  private int cursorX = 0;
	private int cursorY = 0;

	private JTextField statusText;              // First field in Status Bar
    private StatusBarTextField   statusTextModified;      // Second field in Status Bar
    private StatusBarTextField   statusInsertMode;        // Third field in Status Bar
    private StatusBarTextField   statusSelection;         // Fourth field in Status Bar
    private StatusBarTextField   statusCurrview;
	private JScrollPane scrollPane;
	private TextEditLineNumbers mLineNumbers; // row header of the scroll pane
	private boolean mLineNumbering = true; // line numbers are shown
	public JPanel panel; // main container holding scroll pane, toolbar and statusbar
	private FindDialogBox mFindDialog;
	private JFileChooser mFileDialog;
	
    /**
     * Static, so the last directory used in any pane becomes the start directory of every pane's
     * dialog.
     */
    private static File mFileDialogDir;
	private Object mFileDialogMutex = new Object();
	private Vector<SapTextEditListener> mSapTextEditListeners;

	/**
	 * flag indicates, if TextEditPane is in locked-mode <BR>
	 * -------------
	 */
	private boolean mLocked = false;

    /**
     * Indicate if the find and replace dialog box will showed or not after unlockEvents()
     * was called.
     * 
     * @see unlockEvents()
     */
    private boolean         mShowFindDialogLater = false;          // Fifth field in Status Bar

    private TBAction openAction;
	private TBAction saveAction;
	private TBAction undoAction;
	private TBAction redoAction;
	private TBAction findAction;
	private TBAction findNextAction;
	private TBAction copyAction;
	private TBAction cutAction;
	private TBAction pasteAction;
	private TBAction commentAction;
	private TBAction uncommentAction;

	// cache: view line number -> start offset in the document
	private HashMap<Integer, Integer> vlsoHash       = new HashMap<Integer, Integer>();

	private Boolean mContainsProtected; // indicates, if any protected text is contained

	/**
	 * Evaluated once at class load from the os.name system property. Any name starting with "mac",
	 * in any case, counts.
	 */
	private static boolean mIsMac = System.getProperty("os.name").toLowerCase().startsWith("mac");
	private static String mJavaVers;

	/**
	 * Read once at class load. Toolkit returns Ctrl on most platforms and Command on macOS. This
	 * field is declared above kKeyBindings because static initializers run in textual order and
	 * the bindings read this mask.
	 */
	private static final int mMenuShortcutMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

	// ==================================================================================================================================================
	/**
	 * returns platform-specific modifier for 'ctrl-L-shortcut' <BR>
	 * <BR>
	 */
	public static int getCtrlLMetaMask() {
		return mMenuShortcutMask;
	}

	/**
	 * copies clientProps from RootPane to component <BR>
	 */
	protected void copyClientProps(JComponent comp) {
		// A null component is ignored.
		if (comp == null)
			return;

		// Needs the pane to sit inside a root pane already, because getRootPane returns null
		// before then. A key missing on the root pane is copied as null, and Swing then removes
		// that key from comp.
		JRootPane rp = this.getRootPane();
		comp.putClientProperty("system", rp.getClientProperty("system"));
		comp.putClientProperty("theme", rp.getClientProperty("theme"));
		comp.putClientProperty("client", rp.getClientProperty("client"));
		comp.putClientProperty("signatureColor", rp.getClientProperty("signatureColor"));

	}

	/**
	 * Every binding that uses mMenuShortcutMask follows the platform, so on macOS Ctrl+C becomes
	 * Command+C. Modifier 0 means no modifier. Several keystrokes map to the same action name on
	 * purpose, as with the three copy and three find variants.
	 */
	static final KeyBinding[] kKeyBindings =
			{ new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "indent"), // TAB indents
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK), "unindent"), // shift/tab unindents selected text
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HELP, KeyEvent.CTRL_MASK), "insert"), // toggles insert overwrite
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "insert"), // INSERT toggles insert overwrite
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "f1"), // F1 invokes help
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "f4"), // F4-key
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, mMenuShortcutMask), "copy-to-clipboard"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.SHIFT_MASK | mMenuShortcutMask),
							"copy-to-clipboard"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.SHIFT_MASK),
							"cut-to-clipboard"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, mMenuShortcutMask), "cut-to-clipboard"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.SHIFT_MASK | mMenuShortcutMask),
							"cut-to-clipboard"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, mMenuShortcutMask), "paste-from-clipboard"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.SHIFT_MASK | mMenuShortcutMask),
							"paste-from-clipboard"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F, mMenuShortcutMask), "find"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"find"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.ALT_MASK | mMenuShortcutMask),
							"find"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_G, mMenuShortcutMask), "find-next"), // find
					// next
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_G, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"find-next"), // find next
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK | mMenuShortcutMask),
							"find-next"), // find next
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_Z, mMenuShortcutMask), "undo"), // undo
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, KeyEvent.ALT_MASK), "undo"), // undo
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_Y, mMenuShortcutMask), "redo"), // redo
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"selection-begin-paragraph"), // ctrl/shift/up
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"selection-end-paragraph"), // ctrl/shift/down
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"selection-begin"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"selection-end"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_A, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"select-all"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, mMenuShortcutMask), "caret-begin"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, mMenuShortcutMask), "caret-end"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, mMenuShortcutMask
							| KeyEvent.ALT_MASK), "scroll-begin"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, mMenuShortcutMask | KeyEvent.ALT_MASK),
							"scroll-end"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, mMenuShortcutMask | KeyEvent.ALT_MASK),
							"one-line-up"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, mMenuShortcutMask | KeyEvent.ALT_MASK),
							"one-line-down"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, mMenuShortcutMask | KeyEvent.ALT_MASK),
							"one-page-up"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, mMenuShortcutMask
							| KeyEvent.ALT_MASK), "one-page-down"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, mMenuShortcutMask), "caret-begin-paragraph"), // ctrl/up
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, mMenuShortcutMask), "caret-end-paragraph"), // ctrl/down
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, mMenuShortcutMask),
							"cursor-begin-first-visible-line"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, mMenuShortcutMask),
							"cursor-end-last-visible-line"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"selection-begin-first-visible-line"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, mMenuShortcutMask
							| KeyEvent.SHIFT_MASK, false), "selection-end-last-visible-line"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.SHIFT_MASK),
							"selection-page-up"), // shift-pageup & pagedown
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.SHIFT_MASK),
							"selection-page-down"), // shift-pageup & pagedown
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, mMenuShortcutMask), "delete-prev-word"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, mMenuShortcutMask
							| KeyEvent.SHIFT_MASK), "delete-prev-word"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, mMenuShortcutMask), "delete-next-word"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, mMenuShortcutMask | KeyEvent.SHIFT_MASK),
							"delete-next-word"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_L, mMenuShortcutMask), "cut-lines"), // ctrl/L
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "caret-begin-line"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), "caret-end-line"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_GREATER, mMenuShortcutMask), "comment-line"),
					new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LESS, mMenuShortcutMask), "uncomment-line") };

	private int view_firstVisibleLine = -1;
	
	// the toolbar
	private JToolBar toolbar;
	private JToolBar statusbar;

	// the popup menu
	private SapContextMenu popup;
	
	// Toolbar components
	private AbstractButton comp_cut;
	private AbstractButton comp_copy;
	private AbstractButton comp_paste;
	private AbstractButton comp_undo;
	private AbstractButton comp_redo;
	private AbstractButton comp_find;
	private AbstractButton comp_findnext;
	private AbstractButton comp_open;
	private AbstractButton comp_save;
	private Font font_fixed;
	private Font font_proportional;
	private Color color_editForeground;
	private Color color_editBackground;
	private Color color_readOnlyBackground;
	private Color color_readOnlyForeground;
	private Color color_breakpointBackground;
	private Color color_highlightForeground;
	private Color color_selectionForeground;
	private Color color_editProtectedForeground;
	private Color color_readOnlyProtectedForeground;
	private Color color_statusBar;
	private Color color_toolBar;
	private Color color_background;
	private Vector<GuiAmbiPropsChangeListener> guiAmbiPropsChangeListeners = new Vector<GuiAmbiPropsChangeListener>();
	private String[] testCommands = { "Insert Spaces", "Protect Lines", "Protect Selection", "Set Statusbar Mode",
			"Set Toolbar Mode", "Unprotect Lines", "Unprotect Selection", "Switch Colored Text" };

	public TextEditPane() {
		super();
		// The number is taken before the increment, so the first pane gets 0 and the second gets
		// 1.
		TEC_instanceNumber = TEC_instanceCounter;
		TEC_instanceCounter++;

		// The flag is checked first so the trace string is only built when tracing is on.
		if (traceOutput())
			traceOutput("TextEditPane.TextEditPane <init>");

	}

	/**
	 * constructor with parameter: the panel hosting this text edit <BR>
	 * <BR>
	 * 
	 * @param sapTextEdit
	 *          JPanel of this UI-component <BR>
	 */
	public TextEditPane(SapTextEdit sapTextEdit) {
		// Only this constructor runs init(), through setSapTextEdit. A pane built with the
		// no-argument constructor has no panel, scroll pane or undo manager until setSapTextEdit
		// is called.
		this();
		setSapTextEdit(sapTextEdit);
	}

	/**
	 * setter for JPanel to pass an existing panel to this text edit <BR>
	 */
	public void setSapTextEdit(SapTextEdit sapTextEdit) {

		// Must be assigned before init(), which lays out the scroll pane, toolbar and statusbar
		// inside this panel. A null panel fails at the first panel call. Calling this a second
		// time runs init() again and adds a second scroll pane and a second set of listeners.
		panel = sapTextEdit;
		init();
	}

	/**
	 * init of TextEditPane <BR>
	 * sets up the panel with scroll pane, toolbar and statusbar <BR>
	 * allocates class fields <BR>
	 * -------------
	 */
	private void init() {
		if (traceOutput())
			traceOutput("TextEditPane.init() => begin");

		setVisible(true);

		// service to check GUI customising
		mCompSystemResource = new CompSystemResource();

		// list for listeners using this TextEdit
		mSapTextEditListeners = new Vector<SapTextEditListener>();

		// set up view properties
		initViewProperties();

		// text area and scroller
		scrollPane = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The pane listens to its own property changes and, through addKeyListener further down,
		// to its own key events.
		addPropertyChangeListener(this);

		// Must come before the adds below, which use BorderLayout constraints ("Center", NORTH,
		// SOUTH).
		panel.setLayout(new BorderLayout());
		panel.add(scrollPane, "Center");

		// undo/redo feature
		undoMgr = new TextEditUndoManager(this, UNDO_LIMIT);

		// add listener for overwrite-mode
		OverWriteMode = com.sap.guiservices.sapawt.OverwriteCaret.getOverwriteMode();
		// The static call registers this pane with a list shared by all panes. The shared list
		// keeps a reference to the pane. The current mode is read on the line before, so the
		// statusbar starts in the right state before any change event arrives.
		com.sap.guiservices.sapawt.OverwriteCaret.addPropertyChangeListener(this);

		// This OverwriteCaret is the unqualified class, not the com.sap.guiservices.sapawt one
		// used just above. The two classes only share a simple name.
		setCaret(new OverwriteCaret()); // sub-classed to distinguish overwrite-mode

		initEditorKit();

		// initialize breakpoints storage
		initBreakpoints();

		initActions();

		panel.add(getToolbar(), BorderLayout. NORTH);
		// Reapplies the current flag, true by default, to the toolbar that was just added.
		setToolBarVisible(isToolBarVisible());

		panel.add(getStatusbar(), BorderLayout. SOUTH);
		// Same as for the toolbar: the statusbar gets its visibility flag only after it is in the
		// panel.
		setStatusBarVisible(isStatusBarVisible());

		// set blit scroll-mode & enable optimization for blitting
		scrollPane.getViewport().setScrollMode(JViewport.BLIT_SCROLL_MODE);
		// Set as a client property on the viewport, in addition to the BLIT scroll mode set on the
		// line above.
		scrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);

		// set wheels' unit-increments appropriately for font/fontsize
		scrollPane.getVerticalScrollBar().setUnitIncrement(mFontHeight);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(mFontWidth_M);

		// add border, if not already set from outside
		if (scrollPane.getBorder() == null)
			scrollPane.setBorder(new BevelBorder(BevelBorder. LOWERED));

		scrollPane.putClientProperty("flavour", "ScrollPaneWithTextArea");
		mLineNumbers = TextEditLineNumbers.createTextEditLineNumbers(this);
		addKeyListener(this);

		// add listener for doc-change from within this bean
		initChangeListener();

		// add caret-listener to be notified of caretposition-change
		initCaretListener();

		setReadOnly(false);
		// Replaces the -1 placeholder in WordWrapMode. Until this line the mode is undefined.
		setWordWrapMode(Mode_WordWrapOff);

		if (TEST_MODE)
			initDrawing();

		updateEditor();

		if (traceOutput())
			traceOutput("TextEditPane.init() => end");

		// init colors, fonts and so forth ..
		initColors();
		// A 1-pixel dark gray line is added only when the host panel has no border of its own.
		// Borders set from outside are kept.
		if (panel.getBorder() == null)
			panel.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
		initFonts();
		// The font set above may equal the one in place, which fires no "font" change.
		updateFontData();

		if (traceOutput())
			traceOutput("TextEditPane.init() => end ---------------");

	} // init

	/**
	 * initialisation of view-properties <BR>
	 * <BR>
	 * -------------
	 * 
	 */
	public void initViewProperties() {

		// Restores the same -1 as the field initializer. Because this method is public, it can be
		// called again later to reset the view state.
		view_firstVisibleLine = -1;
	}

	private void initDrawing() {

	}
    private int mFontWidth_Space = 18;
    
    /**
     * Clears every cached color, then applies read-only or edit background, caret and selection
     * colors.
     */
    public void initColors()
    {
		
		color_editForeground = null;
	    color_editBackground = null;

		color_readOnlyBackground = null;
	    color_readOnlyForeground = null;

		color_breakpointBackground = null;
		color_highlightForeground = null;

		color_editProtectedForeground = null;
		color_readOnlyProtectedForeground = null;
		color_statusBar = null;
		color_background = null;
		color_breakpointBackground = null;
		
		if (this.isReadOnly())
		{
			this.setBackground(getReadOnlyBGColor());
		}
		else
		{
			this.setBackground(getEditBGColor());
		}
		this.setCaretColor(getEditFGColor());
		this.setSelectedTextColor(getSelectionFGColor());
		this.setSelectionColor(getSelectionColor());

		// panel must already exist when this runs.
		panel.setBackground(getBackgroundColor());
		panel.setOpaque(true);
		if (mFindDialog!=null)
			mFindDialog.repaint();
		if (mFileDialog!=null)
			mFileDialog.repaint();
    }

    private void initFonts()
    {
    
    	// Both cached fonts are cleared before one is picked for the wrap mode.
    	font_fixed = null;
    	font_proportional = null;
		
		int wrap = getWordWrapMode();
		// word wrap mode 2 uses the fixed font
		if(wrap == 2)   
		{
			setFont(this.getFixedFont());
		}
		else
		{
			setFont(this.getProportionalFont());
		}
    }
    /**
     * Re-measures height, space width and 'm' width of the current font. toolbar must already
     * exist; the status fields are touched only when the status bar exists.
     */
    public void updateFontData()
    {
	    Font font = this.getFont();
	    FontMetrics fm = this.getFontMetrics(font);

		vlsoClear();
	    mFontHeight = fm.getHeight();
	    mFontWidth_Space = fm.charWidth(' ');
	    mFontWidth_M = fm.charWidth('m');
		// The line number rows take the height of the text lines.
		if (mLineNumbers != null) mLineNumbers.setFont(font);

		if (statusbar!=null)
        {
            Font fontProp = getProportionalFont();
            statusInsertMode.setFont(fontProp);
            statusText.setFont(fontProp);
            statusTextModified.setFont(fontProp);
            statusCurrview.setFont(fontProp);
            statusSelection.setFont(fontProp);
        }
        statusBarUpdate();
        updateStatusBar();
	    
	    // Clearing the preferred size lets the toolbar size itself again for the new font.
	    toolbar.setPreferredSize(null);
	    toolbar.setFont(font);
	    Component[] comps = toolbar.getComponents();
	    for (int i = 0; i < comps.length; i++)
	    {
	    	Component c = comps[i];    
	    	c.setFont(font);
	    }
	    
    }
    private void initActions()
    {
        openAction = new TBAction(new TextEditEditorKit.OpenAction("open"));
        saveAction = new TBAction(new TextEditEditorKit.SaveAction("save"));
        undoAction = new TBAction(new TextEditEditorKit.UndoAction("undo"));
        redoAction = new TBAction(new TextEditEditorKit.RedoAction("redo"));
        findAction = new TBAction(new TextEditEditorKit.FindAction("find"));
        findNextAction = new TBAction(new TextEditEditorKit.FindNextAction("find-next"));
        copyAction = new TBAction(new TextEditEditorKit.CopyAction());
        cutAction = new TBAction(new DefaultEditorKit.CutAction());
        pasteAction = new TBAction(new DefaultEditorKit.PasteAction());
        commentAction = new TBAction(new TextEditEditorKit.CommentAction("comment-line"));
        uncommentAction = new TBAction(new TextEditEditorKit.UncommentAction("uncomment-line"));	
        initKeymap();
    }
    /**
     * Key bindings not defined in the new keymap fall through to the previous keymap, which
     * becomes its parent.
     */
    private void initKeymap()
    {	
        // Install a keymap with the editor's own key bindings on top of the current one
        Keymap parent = this.getKeymap();
        Keymap myKeymap = this.addKeymap("New Keymap", parent);

        loadKeymap(myKeymap, kKeyBindings, this.getActions());
        this.setKeymap(myKeymap);	
        
    }
    /**
     * Actions are keyed by their NAME value. With duplicate names the later action wins, and a
     * null name makes Hashtable throw.
     */
    public Hashtable<String,Action> getCommands() 
    {
        Hashtable<String,Action> commands = new Hashtable<String,Action>();
        Action[] actions = getActions();
        
        for (int i = 0; i < actions.length; i++) 
        {
        	Action a = actions[i];
        	commands.put((String) a.getValue(Action.NAME), a);
        }	

        
        return commands;
    }
    /**
     * The kit must be registered before setContentType, which looks up the kit for that type.
     */
    private void initEditorKit()
    {
        TextEditEditorKit mykit = new TextEditEditorKit(this);
        setEditorKitForContentType("text/abap", mykit);
        setContentType("text/abap");
    }
    
    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    public boolean isLineNumbering()
    {
        return mLineNumbering;
    }

    private void initChangeListener()
    {
		scrollPane.getViewport().addChangeListener(this);
    }
    /**
     * Counterpart of initChangeListener; it must be given the same viewport to take effect.
     */
    private void removeChangeListener()
    {
		scrollPane.getViewport().removeChangeListener(this);
    }
    public void initUndoListener()
    {
		getStyledDocument().addUndoableEditListener(undoMgr);
    }
    
    private void initCaretListener()
    {
        this.addCaretListener(this);
    }
    
    /**
     * The menu opens at the last stored cursorX/cursorY; if no menu is created, nothing is shown.
     */
    public void setContextMenu(DPDataI data)
                   {
                       popup = createPopupMenu(data);
                       if (popup != null)
                       {
                           popup.setGuiScriptService(getGuiScriptService());
                           popup.ctxMenuRecordModeChanged(getContextMenuRecordMode());
                           popup.show(this, cursorX, cursorY);
                       }
                   }

					   
                   /*
                    * Sets the information if the ContextMenu was called directly via the SAPGui or
                    * via a key binding.
                    */
                   public void setContextMenuViaSapGui(boolean value)
                   {
                       if (traceOutput()) traceOutput("TextEditPane.setContextMenuViaSapGui(boolean value)");
                       contextMenuViaSapGui = value;
                   }

                   /*
                    * Returns if the ContextMenu was called directly via the SAPGui or
                    * via a key binding.
                    */
                   public boolean isContextMenuViaSapGui()
                   {
                       if (traceOutput()) traceOutput("TextEditPane.getContextMenuViaSapGui()");
                       return contextMenuViaSapGui;
                   }

                   /*
                    * Synchronized access to the current R3TableType variable.
                    */
                   public synchronized void SetR3TableType(DPDataI data)
                   {
                       if (traceOutput()) traceOutput("TextEditPane.SetR3TableType(DPDataI data)");
                       R3TableType = data;
                   }
			   
	/**
	 * Prefixes view lines fromLine..toLine, 1-based, with the comment prefix. The range is clamped
	 * to 1..viewLineCount. It returns with no change when comment highlighting is off, the prefix
	 * is null or empty, or protected text lies in the range while editing of protected text is
	 * disabled.
	 */
	public void CommentLines(int fromLine, int toLine)
	{
		if (traceOutput()) traceOutput("TextEditPane.CommentLines(int fromLine, int toLine)");

		if (!isAutoHighlightComments()) return;
				
		this.updateView();
		int viewLineCount = this.getViewLineCount();

		String comment = getCommentPrefixAtStartOfLine();
		
		int lineBeginPos = 0;
		boolean saveOverwriteMode = isOverWriteMode();
		
		if (comment==null) return;

		if (fromLine<1)
			fromLine = 1;

		if  (toLine > viewLineCount)
		{
			toLine = viewLineCount;
		}

		if (comment.length()<1) return;

		if ( !isEnableEditingOfProtectedText() )
		{
			try
			{
				int beginPos = this.getViewLineStartOffset(fromLine);
				int endPos = this.getViewLineEndOffset(toLine);
				if(containsProtected(beginPos,endPos))
					return;
			}
			catch(BadLocationException ex)
			{
				errorOutput("CommentLines(int fromLine, int toLine) => BadLocationException");
				return;
			}
		}

		saveSelection();

		// All inserts between beginCollecting and endCollecting are grouped by the undo manager.
		getUndoManager().beginCollecting();
		
		for (int line=fromLine; line<=toLine; line++)
		{
			try
			{
				lineBeginPos = this.getViewLineStartOffset(line);
			}
			catch(BadLocationException ex)
			{
				errorOutput("CommentLines(int fromLine, int toLine) => BadLocationException");
			}
			
			//Insert mode
			setOverWriteMode(false);
			insertInDocument(lineBeginPos, comment);
			// When the range now reports protected text, the first inserted character is marked
			// protected too.
			if ( containsProtected(lineBeginPos, lineBeginPos+1) )
			{
				getEditorDocument().setProtected(lineBeginPos, lineBeginPos+1, true);
			}
			setOverWriteMode(saveOverwriteMode);
	
			//Always hard break at end
			if(isViewLineSoftBrokenAtEnd(line))
				breakViewLineHard(line);

			// the inserted prefix may wrap the last line into further view lines
			if(line == toLine)
			{
				// Example: 100 view lines before and 102 after the prefix lands on the last line
				// gives 2, so toLine grows by 2 and the two wrapped continuation lines get a
				// prefix as well.
				int newViewLineCount = this.getViewLineCount() - viewLineCount;
				if(newViewLineCount > 0)
				{
					toLine += newViewLineCount;
					viewLineCount = this.getViewLineCount();
				}
			}
		}
	
		getUndoManager().endCollecting();

		restoreSelection();
	}
	/**
	 * Without a selection only the current view line is commented.
	 */
	public void CommentSelection()
	{
		if (traceOutput()) traceOutput("TextEditPane.CommentSelection()");

		if (!isAutoHighlightComments()) return;
		
		this.updateView();
		
		int fromLine;
		int toLine;
		
		if (this.getSelectedText() == null)
		{	
			fromLine = this.getCurrentViewLine();
			toLine = this.getCurrentViewLine();
		}
		else
		{
			fromLine = GetSelectionPosStartLine();
			toLine = GetSelectionPosEndLine();
		}

		CommentLines(fromLine, toLine);
	}
	
	public void EmptyUndoBuffer()
	{
		if (traceOutput()) traceOutput("TextEditPane.EmptyUndoBuffer()");

		undoMgr.discardAllEdits();
		updateActions();
		updateStatusBar();
	}
	
    public void FileOpen(String fileName)
    {
        Subject s = guiService == null ? GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser) : getGuiService().getSessionSubject("The text edit control wants to read data from \"" + fileName + "\"");
        FileOpen(fileName, null, s);
    }
    public void FileOpen(String fileName, Subject s)
    {
        FileOpen(fileName, null, s);
    }
	
	public synchronized void FileOpen(String fileName, String encoding, Subject s)
	{
		if (traceOutput()) traceOutput("TextEditPane.FileOpen(String fileName)");
		
		// Loading replaces the whole text, so nothing is read unless all of it may be removed.
		if (possibleRemove(0,this.getTextLength()) == false)
		{
			if (traceOutput()) traceOutput("TextEditPane.FileOpen(String fileName) isProtected/readOnly NO file replace");
			return;
		}
	
		// A null or empty name hands the request to the interactive open dialog.
		if ((fileName==null) || (fileName.length()<1))
		{
			handleUserOpenRequest(null);
		}
		else
		{
            if (s == null)
            {
                s = guiService == null ? GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser) : getGuiService().getSessionSubject("The text edit control wants to read data from \"" + fileName + "\"");
            }
            fileRead(fileName, encoding, s);
		}
	}
    /**
     * When an upload directory is configured, temporary read permission is granted for the
     * directory itself, its direct children ("*") and everything below it ("-"). The grant is
     * keyed by session and tied to the subject's principals.
     */
    private void fileRead(final String fileName, final String _encoding, Subject s)
    {
        String permissionKey = null;
        File uploadPath = GuiDesktopModel.getCommandPath("UploadDirectory");
        if (uploadPath != null)
        {
            permissionKey = getSessionKey() + ":" + "readFromFile";
            Permissions pList = new Permissions();
            pList.add(new FilePermission(uploadPath.getAbsolutePath(), "read"));
            pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator + "*", "read"));
            pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator + "-", "read"));
            SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList, s.getPrincipals(), null);
        }
        // With a null context the caller's stack is not part of the check; only the action and the
        // subject's principals count.
        Subject.doAsPrivileged(s, new PrivilegedAction<Object>(){
            public Object run()
            {
                try
                {
                    fileReadIntern(fileName, _encoding);
                }
                catch(AccessControlException e)
                {
                    String errorMessage = "Read access to \"" + fileName + "\" has been denied.";
                    Notify.accessViolation(errorMessage, e);
                }
                return null;
            }
        }, null);
    }
	private void fileReadIntern(String fileName, String _encoding)
	{
		// The selection is collapsed to offset 0 before anything is loaded.
		setSelection(0,0,false);
		
		File f = new File(fileName);
		if (IOUtils.fileExists(f))
		{
			synchronized(this)
			{
				// Undo storage is off while the file loads, so the load cannot be undone; storage
				// is switched back on and the buffer emptied afterwards.
				getUndoManager().setStoreEdits(false);
				String encoding = _encoding;
				FileInputStream fis = null;
				InputStreamReader reader = null;
				BufferedReader bufReader = null;

				try
				{
					fis = new FileInputStream(fileName);
					if (encoding == null)
					{
						reader = new InputStreamReader(fis);
						// With no encoding given, the platform default is recorded here so the BOM
						// check below still runs. getEncoding returns the historical name, e.g.
						// "UTF8", which is why both spellings are compared.
						encoding = reader.getEncoding();
					}
					else
					{
						reader = new InputStreamReader(fis, encoding);
					}
					bufReader = new BufferedReader(reader);

					read(bufReader, f);
                    // For UTF-8 text, a leading byte order mark (U+FEFF) is removed from the document.
                    if (encoding != null && (encoding.equals("UTF8") || encoding.equals("UTF-8")))
                    {
                        try
                        {
                            String start = getText(0, 1);
                            if (start != null && start.length() > 0)
                            {
                                final String UTF8_BOM = "\uFEFF";
                                boolean hasBOM = start.startsWith(UTF8_BOM);
                                if (hasBOM)
                                {
                                    traceOutput("TextEditPane.fileReadIntern(fileName, encoding) remove BOM for UTF-8 text file.");
                                    removeInDocument(0, 1);
                                }
                            }
                        }
                        catch (BadLocationException ble)
                        {
                            // empty document: nothing to remove
                        }
                    }
				}
				catch (IOException e)
				{
					errorOutput("TextEditPane.fileReadIntern(fileName, encoding) => " + e);
				}
				finally
				{
					// Closing both readers shouldn't be necessary, but anyways...
					if (bufReader != null)
					{
						try
						{
							bufReader.close();
							// Closing the buffered reader closes the whole chain, so the inner
							// references are dropped to skip the later close calls.
							reader = null;
							fis = null;
						}
						catch (IOException ex2)
						{
							// ignore exception by closing
						}
					}
					if (reader != null)
					{
						try
						{
							reader.close();
							reader = null;
							fis = null;
						}
						catch (IOException ex2)
						{
							// ignore exception by closing
						}
					}
					if (fis != null)
					{
						try
						{
							fis.close();
						}
						catch (IOException ex2)
						{
							// ignore exception by closing
						}
					}
				}

				getUndoManager().setStoreEdits(true);
				setTextModifiedStatus(true);
				EmptyUndoBuffer();
			
				initChangeListener();
				
				updateEditor();
				updateView();
			}
		}
		else
		{
			// A missing file leaves the text unchanged apart from the selection reset above. The
			// error dialog uses the logon language.
			traceError("TextEditPane.readFromFile(<"+fileName+">) File doesn't exist!");
			Language lang = Language.getLanguage(guiService != null ? guiService.getLogonLanguage() : (Object) null);
			String title = lang.getString("msg_fileError", "File not found!");
			String message = title + "\n<"+fileName+">";
			// message type 0: error message
			BasicJOptionPane.showMessageDialog(
											 lang, 
											  this,
											  message,
											  title,
											  0);
		}
	}
	
	
	
	
	
	/**
	 * Property names must be non-null. "system" and "theme" are passed on as client properties to
	 * the scroll pane, the status bar and its fields, and the toolbar buttons. Each is
	 * null-checked because any of them may not exist yet.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		String propertyName = e.getPropertyName();
	
		if(propertyName.equals("system") || propertyName.equals("theme"))
		{
			if (this.scrollPane!=null)
			{
				this.scrollPane.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusbar!=null)
			{
				this.statusbar.putClientProperty(propertyName, e.getNewValue());
			}
			
			if (this.statusText!=null)
			{
				this.statusText.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusTextModified!=null)
			{
				this.statusTextModified.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusInsertMode!=null)
			{
				this.statusInsertMode.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusSelection!=null)
			{
				this.statusSelection.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusCurrview!=null)
			{
				this.statusCurrview.putClientProperty(propertyName, e.getNewValue());
			}
	
			if (this.comp_cut!=null)
			{
					this.comp_cut.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_copy!=null)
			{
					this.comp_copy.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_paste!=null)
			{
					this.comp_paste.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_undo!=null)
			{
					this.comp_undo.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_redo!=null)
			{
					this.comp_redo.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_find!=null)
			{
					this.comp_find.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_findnext!=null)
			{
					this.comp_findnext.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_open!=null)
			{
					this.comp_open.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_save!=null)
			{
					this.comp_save.putClientProperty(propertyName, e.getNewValue());
			}
		}
		else
		if (propertyName.equals("overwrite"))
		{
			// "overwrite" expects a non-null Boolean as its new value.
			boolean mode = ((Boolean)e.getNewValue()).booleanValue();
			setOverWriteMode(mode);
		}
		else
		if (propertyName.equals("updatestatusbar"))
		{
			updateStatusBarLocal();
		}
		else
		if (propertyName.equals("font"))
		{
			updateFontData();
		}
	}

	
	public void FileSaveAs(String fileName)
	{
		FileSaveAs(fileName, null);
	}
	public synchronized void FileSaveAs(String fileName, String encoding)
	{
		if (traceOutput()) traceOutput("TextEditPane.FileSaveAs(String fileName)");
	
		// A null or empty name hands the request to the interactive save dialog.
		if ((fileName==null) || (fileName.length()<1))
		{
			handleUserSaveRequest(null);
		}
		else
		{
            Subject s = guiService == null ? GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser) : getGuiService().getSessionSubject("The text edit control wants to save data to \"" + fileName + "\"");
            fileWrite(fileName, encoding, s);
		}
	}
    /**
     * Grants temporary read and write permission on the download directory, its children and all
     * descendants. The grant is removed after the privileged block returns, also when the write
     * failed inside it.
     */
    private void fileWrite(final String fileName, final String _encoding, Subject s)
    {
        String permissionKey = null;
        File downloadPath = GuiDesktopModel.getCommandPath("DownloadDirectory");
        if (downloadPath != null)
        {
            permissionKey = getSessionKey() + ":" + "writeToFile";
            Permissions pList = new Permissions();
            pList.add(new FilePermission(downloadPath.getAbsolutePath(), "read,write"));
            pList.add(new FilePermission(downloadPath.getAbsolutePath() + File.separator + "*", "read,write"));
            pList.add(new FilePermission(downloadPath.getAbsolutePath() + File.separator + "-", "read,write"));
            SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList, s.getPrincipals(), null);
        }
        Subject.doAsPrivileged(s, new PrivilegedAction<com.sap.platin.trace.T>(){
            String encoding = _encoding;

            public com.sap.platin.trace.T run()
            {
                File f = new File(fileName);
                Writer out = null;
                try
                {
                    if (encoding == null)
                    {
                        out = new EncFileWriter(f);
                    }
                    else
                    {
                        out = new EncFileWriter(f, encoding);
                    }
                    // Output reaches the file by the latest when the writer is closed in the
                    // finally block.
                    write(out);
                }
                catch (IOException e)
                {
                    errorOutput(e.toString());
                }
                catch(AccessControlException e)
                {
                    String errorMessage = "Write access to \"" + fileName + "\" has been denied.";
                    Notify.accessViolation(errorMessage, e);
                }
                finally
                {
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
                return null;
            }
        }, null);
        SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);
    }
    // File writer using the given character encoding, or the default one if none is given.
    class EncFileWriter extends OutputStreamWriter
    {

        public EncFileWriter(File file, String encoding) throws IOException
        {
            // FileOutputStream truncates an existing file, so saving always replaces its contents.
            super(new FileOutputStream(file), encoding);
        }

        public EncFileWriter(File file) throws IOException
        {
            super(new FileOutputStream(file));
        }
    }

    private String getSessionKey()
    {
        // Without a GUI service a fixed key is returned instead of null.
        String sessionKey = "NoGuiService";
        
        if (guiService != null)
        {
            sessionKey = guiService.getSessionKey();
        }
        
        return sessionKey;
    }
    
    /******************* Find And Replace *****************************/
    private boolean mFoundText = false;

    public boolean findAndReplace(String oldStr, String newStr, boolean caps, boolean word)
    {
                          
        if(SwingUtilities.isEventDispatchThread())
        {
            mFoundText=findAndReplaceAWT(oldStr, newStr, caps, word);
        }
        else{
            // Off the event dispatch thread the call re-enters findAndReplace on that thread and
            // blocks until it finishes. A Runnable cannot return a value, so the result comes back
            // through mFoundText, which is read after invokeAndWait returns.
            Runnable doRun = new Runnable() {
                public void run() {
                    findAndReplace(oldStr, newStr, caps, word);
                }                       
            };
            try{
                SwingUtilities.invokeAndWait(doRun);
            }
            catch (Exception e){
                com.sap.platin.trace.T.raceError("TextEditPane.findAndReplace() "+ e.getMessage() ,e);
            }
        }
        return mFoundText;
    }
    
    private boolean findAndReplaceAWT(String str, String replace_str, boolean caps, boolean word)
    {
        if (traceOutput())
            traceOutput("TextEditPane.FindAndReplace(" + str + ", String replace_str, boolean caps, boolean word)");
        
        vlsoClear();
        
        updateView();
        
        // An empty or null search string opens the find dialog instead of searching and reports
        // false.
        if (str == null || str.length() < 1)
        {
            showFindDialog();
            return false;
        }
        
        Region resultRegion = find(str, caps, word);

        if (resultRegion == null)
        {
            /**********  not found => bailout ***/ 
            return false;
        }
                    
        int startOffset = resultRegion.getStart();
        int endOffset = resultRegion.getEnd();
        
        if (startOffset < 0 || endOffset < 0)
        {
            return false;
        }
        
        try { 
            // The match length is end minus start. replace removes that many characters and
            // inserts the new text with the current input attributes.
            getEditorDocument().replace(startOffset, (endOffset - startOffset), replace_str, getInputAttributes());
        } 
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("TextEditPane.FindAndReplace(String str, String replace_str, boolean caps, boolean word) => BadLocationException");
            return false;    
        }    
        
        // The replacement is selected, not the old match. Example: "foo" found at 10..13 and
        // replaced by "barbaz" leaves 10..16 selected.
        setSelection(startOffset, (startOffset + replace_str.length()), true);
        
        updateView();
        
        return true;
    }

    public boolean FindAndSelectText(String str, boolean caps, boolean word)
    {
        if (traceOutput())
            traceOutput("FindAndSelectText(\"" + str + "\", boolean caps, boolean word");
        
        updateView();
        
        if (str == null || str.length() < 1)
        {
            showFindDialog();
            return false;
        }
        
        Region resultRegion = find(str, caps, word);

        if (resultRegion == null)
        {
            /**********  not found => bailout ***/ 
            return false;

        }
                    
        int startOffset = resultRegion.getStart();
        int endOffset = resultRegion.getEnd();
        
        if (startOffset < 0 || endOffset < 0)
        {
            return false;
        }

        setSelection(startOffset, endOffset, true);
           
        return true;
    }
    
    // set to true to force usage of Java functions for getSelectedWord4Find()
    private boolean kUseJavaWords = false;

    private String getSelectedWord4Find()
    {
        String wordString = null;
        
        // While kUseJavaWords is false, the view-line scan below is used instead of the Swing word
        // utilities.
        if (kUseJavaWords)
        {
          try
          {
              int caretPosition   = getCaretPosition();
              int wordStartOffset = Utilities.getWordStart(this,caretPosition);
              int wordEndOffset   = Utilities.getWordEnd  (this,caretPosition);
               
              // The offsets are swapped so that getText never receives a negative length.
              if(wordStartOffset > wordEndOffset)
              {
                  int tmp         = wordEndOffset;
                  wordEndOffset   = wordStartOffset;
                  wordStartOffset = tmp;
              }
              wordString = this.getText(wordStartOffset,wordEndOffset-wordStartOffset);
          }
          catch (BadLocationException ble) { }
        }
        else
        {
            try
            {
                int caretPosition = this.getCaretPosition();
                int currViewLine = getViewLineAtPosition(caretPosition);
                String viewLineText = getViewLineText(currViewLine);
                caretPosition -= getViewLineStartOffset(currViewLine);
                // The caret is made relative to its view line, so the word never reaches past a
                // wrap or line break. With the caret at or past the line end no word is taken and
                // null is returned. Example: line "foo bar" with the caret at column 3 (the space)
                // gives end 3, and the backward scan then gives start 0, so the word is "foo".
                if (caretPosition < viewLineText.length())
                {
                    int start=-1, end=-1;
                    int caretCharType=0;
                    char currChar=0;
                    // The type of the character under the caret decides what counts as part of the
                    // word: either a run of letters and digits, or a run of symbol characters. The
                    // loop stops at the first character of the other kind.
                    for (int i=caretPosition; i <= viewLineText.length()-1 && i >= 0; i++)
                    {
                        currChar = viewLineText.charAt(i);
                        if (i==caretPosition)
                        {
                            caretCharType = Character.getType(currChar);
                            if (Character.isWhitespace(currChar))
                            {
                                // whitespace at the caret: the word ends here
                                end=caretPosition;
                                break;
                            }
                        }
                        // stop searching at the first character not of the same kind
                        if (!isLetterOrDigit(currChar, caretCharType))
                        {
                            end=i;
                            break;
                        }
                    }   
                    // No stopping character was found, so the word runs to the end of the view
                    // line.
                    if (end==-1)
                    {
                        end=viewLineText.length();
                    }

                    // The backward scan starts just left of the caret and keeps the caret's
                    // character class. On a caret over whitespace it still collects the letters
                    // and digits that end right before the caret.
                    for (int i=caretPosition-1; i <= viewLineText.length()-1 && i >= 0; i--)
                    {
                        currChar = viewLineText.charAt(i);
                        // stop searching at the first character not of the same kind
                        if (!isLetterOrDigit(currChar, caretCharType))
                        {
                            start=i+1;
                            break;
                        }
                    }
                    if (start==-1)
                    {
                        start=0;
                    }
    
                    // start equals end when the caret sits on whitespace or on a non-word
                    // character with no word directly before it. Null is returned then.
                    if (start < end)
                    {
                        wordString = viewLineText.substring(start, end);
                    }
                } 
                
            }
            catch (BadLocationException ex)
            {
          
            }
        }

        return wordString;
    }
    
    /**
     * Returns true when ch belongs to the same class as the caret character, not only for letters
     * and digits. If the caret character is a symbol, any symbol matches. Otherwise only letters
     * and digits match. Example: "a.b" with the caret on '.' yields ".".
     */
    private boolean isLetterOrDigit(char ch, int charType)
    {
        int currentChType = Character.getType(ch);
        if (
                ((isSymbol(charType) && isSymbol(currentChType) ||
                ((!isSymbol(charType) && Character.isLetterOrDigit(ch))))))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Dash punctuation and math or modifier symbols are not in this set. A caret on '-' or '+'
     * therefore acts like whitespace, and "ab-cd" with the caret on '-' yields "ab". '_' is
     * connector punctuation, so "foo_bar" with the caret on 'f' yields "foo".
     */
    private boolean isSymbol(int charType)
    {
        return (
                charType == Character.CONNECTOR_PUNCTUATION ||
                charType == Character.END_PUNCTUATION ||
                charType == Character.OTHER_PUNCTUATION ||
                charType == Character.START_PUNCTUATION ||
                charType == Character.CURRENCY_SYMBOL ||
                charType == Character.OTHER_SYMBOL );
    }
    
    
    private Region find(String str, boolean caps, boolean word)
    {
        if (traceOutput())
            traceOutput("find( String str, boolean caps, boolean word");

        // default search values
        int startPosition = 0;
        int endPosition   = getDocument().getLength();
        Region resultRegion = null;
        
    
        if (str == null || str.length() < 1)
        {
            /***********  no text to search for => bailout ***/
            return null;
        }

        // With a selection the first search starts one past the selection start. The match that is
        // already selected is skipped, so repeated calls step to the next match. The second
        // attempt searches the whole document, which wraps around to earlier matches.
        if (getSelectedText() != null && getSelectedText().length() > 0)
        {
            /**************************************
             * text is selected
             * 1st attempt: search from selection start + 1 to document end
             * 2nd attempt: search the whole document
             */

            startPosition  = (GetSelectionIndexStart()+1);
            endPosition    = getDocument().getLength();
            resultRegion   = findFirstInRegion(startPosition, endPosition, str, caps, word);

            // An empty region is treated the same as no match.
            if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
            {
                startPosition = 0;
                endPosition   = getDocument().getLength();
                resultRegion  = findFirstInRegion(startPosition, endPosition, str, caps, word);
                if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
                {
                    return null;
                }
            }
        }
        else
        {
            /**************************************
             * no text is selected
             * 1st attempt: search from cursor position to document end
             * 2nd attempt: search the whole document
             */
            
            // start at the caret, search forward to end of document
            startPosition  = this.getCaretPosition();
            endPosition    = getDocument().getLength();
            // Without a selection the search starts at the caret itself, so a match beginning
            // right at the caret is found.
            resultRegion   = findFirstInRegion(startPosition, endPosition, str, caps, word);

            // 2nd attempt - search whole doc
            if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
            {
                startPosition = 0;
                endPosition   = getDocument().getLength();
                resultRegion  = findFirstInRegion(startPosition, endPosition, str, caps, word);
                if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
                {
                    return null;
                }
            }
        }
        
        return resultRegion;
    }

    /********** line editing ***********/

    /**
     * Gets the text of a given line.
     *
     * @param line Number of line - first line is line 1
     * @return Line text; the line number is limited to the existing lines.
     */
    @Override
    public String GetLineText(int line)
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetLineText(int line)");
        
        updateView();
        
        int viewLineCount = this.getViewLineCount();
        
        // limit line to (1..n(
        if(line < 1)
            line = 1;
        
        // The lower clamp runs first, so with zero view lines the requested line becomes 0.
        if(line > viewLineCount)
            line = viewLineCount;
        
        return this.getViewLineText(line);   
    }


    /***************************************************************
     *
     * get the current seleceted text
     *
     */
    @Override
    public String getSelectedText()
    {
        // An empty document always reports no selection. An IllegalArgumentException from the
        // superclass is also turned into null, and the selection getters below treat null as "no
        // selection".
        if (this.getDocument() == null || this.getDocument().getLength() < 1)
        {
            return null;
        }
        else
        {
            String ret = null;
            
            try
            {
                ret = super.getSelectedText();
            }
            catch (java.lang.IllegalArgumentException ex)
            {
                errorOutput("TextEditPane.getSelectedText() => IllegalArgumentException");
                ret = null;
            }

            return ret;
        }
    }
    
    /***************************************************************
     *
     * replace the current selection with the given text,
     * or insert it at the caret if nothing is selected
     *
     */
    public void setSelectedText(String text)
    {
        vlsoClear();
        
        if (traceOutput())
            traceOutput("TextEditPane.setSelectedText(String text)");
        
        if(text != null)
        {
            // When possibleEditSelection is false the document is left untouched and nothing is
            // selected.
            if(possibleEditSelection())
            {
                String selectedText = getSelectedText();
                
                if (traceOutput2())
                {
                    if (selectedText != null)
                        com.sap.platin.trace.T.raceBlob("TEC2", selectedText.getBytes(), "Selected Text=");
                    else
                        traceOutput2("  no text selected");
                }
                
                // save selection start pos               
                int selStart=getSelectionStart();
                
                if(selectedText == null)
                {
                    // no text selected.
                    // insert text at cursor pos
                    insertInDocument(GetSelectionIndexStart(), text);
                }
                else
                {
                    // replace previous selection
                    replaceSelection(text);                     
                }
                
                // select the inserted text                  
                setSelectionStart(selStart);
                // selStart was captured before the edit because inserting or replacing moves the
                // caret. The inserted text is then selected. Example: inserting "abc" at 12
                // selects 12..15.
                setSelectionEnd(selStart + text.length());
            }
            else
            {
                if (traceOutput())
                    traceOutput("TextEditPane.setSelectedTextAWT(String text) No replacement. containsProtected() == true");
            }
        }
        
        if (traceOutput())
            traceOutput("TextEditPane.setSelectedText(String text) EXIT EXIT ----------");
        
        return;
    }
    
    /*************** Selection **********/

    /*****************************************************************
     *
     * Gets the current selection indexes in the document.
     * if there is no selection the [0] is start and [1] equals end index, hwere end = start
     */  
    public int []GetSelectionIndexes()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionIndexes()");
        
        // Array: 0 is index start, 1 is index end
        int[] offsets = new int[2];
        
        offsets[0] = GetSelectionIndexStart();
        offsets[1] = GetSelectionIndexEnd();  
        
        return offsets;
    }

    /*****************************************************************
     *
     * Gets the start index of the current selection in the document.
     * Returns the caret position if there is no selection
     */
    public int GetSelectionIndexStart()
    {  
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexStart()");
        
        int offset=-1;
        
        updateView();
        
        // Without a selection both index getters return the caret, so start equals end.
        if (getSelectedText() != null)
        {
            offset = this.getSelectionStart();
        }
        else
        {
            // no selection, caret position is start
            offset = this.getCaretPosition();
        }
        
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexStart() => " + offset);
        
        return offset; 
    }

    public int GetSelectionIndexEnd()
    {
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexEnd()");
        
        int offset=-1;
        
        updateView();
        
        if (getSelectedText() != null)
        {
            offset = this.getSelectionEnd();
        }
        else
        {
            // no selection, caret position is end
            offset = this.getCaretPosition();
        }
        
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexEnd() => " + offset);
        
        return offset; 
    }

    /*****************************************************************
     *
     * Gets the current selection positions (rows and columns) in the document
     * Array: [0] = startrow, [1] = startcol,  [2] = end row, [3]= end col
     */
    public int []GetSelectionPos()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPos()");
        
        int[] values = new int[4];
        values[0] =  GetSelectionPosStartLine();
        values[1] =  GetSelectionPosStartCol();
        values[2] =  GetSelectionPosEndLine();
        values[3] =  GetSelectionPosEndCol();
        
        return values;
    }

    public int GetSelectionPosEndCol()
    {
        int endcol=-1;
        int selEnd=0;
        int viewLine = 0;
        int viewLineStartOffset = 0;
        
        try
        {
            updateView();
            
            selEnd = this.getSelectionEnd();
            viewLine = this.getViewLineAtPosition(selEnd);
            viewLineStartOffset = getViewLineStartOffset(viewLine);

            // -1 is returned when the view line or its start offset cannot be determined.
            if (selEnd >= 0 && viewLine > 0 && viewLineStartOffset >= 0)
            {
                // Columns are 1-based. Example: a view line starting at offset 40 with the
                // selection end at 43 gives column 4.
                endcol=1+selEnd-viewLineStartOffset;
            }
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("TextEditPane.GetSelectionPosEndCol() => BadLocationException");
        }

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosEndCol() => " + endcol);
        
        return endcol;
    }

    public int GetSelectionPosEndLine()
    {
        int endline=-1;
        
        updateView();
        
        endline= this.getViewLineAtPosition(this.getSelectionEnd());

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosEndLine() => " + endline);
        
        return endline;
    }

    public int GetSelectionPosStartCol()
    {
        int startcol= -1;
        int selStart=0;
        int viewLine = 0;
        int viewLineStartOffset = 0;

        try
        {
            updateView();
            
            selStart = this.getSelectionStart();
            viewLine = this.getViewLineAtPosition(selStart);
            viewLineStartOffset = getViewLineStartOffset(viewLine);

            if (selStart >= 0 && viewLine > 0 && viewLineStartOffset >= 0)
            {
                startcol=1+selStart-viewLineStartOffset;
            }
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("GetSelectionPosStartCol() => BadLocationException");
        }

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosStartCol() => " + startcol);
        
        return startcol; 
    }

    public int GetSelectionPosStartLine()
    {
        int startline= -1;

        updateView();
        
        startline=getViewLineAtPosition(getSelectionStart());

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosStartLine() => " + startline);
        
        return startline;
    }

    /*********** DataProvider Interface *************/

    /**
     * returns the selected text as a R3 Stream (incl. linebreaks)
     *
     */
    public DPDataI GetSelectedTextAsR3Stream()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectedTextAsR3Stream()");
        
        updateView();
        
        String[] lines = null;
        
        int selectionStartOffset = this.getSelectionStart();
        int selectionEndOffset = this.getSelectionEnd();
        
        if (selectionStartOffset == selectionEndOffset)
        {
            // no selection
            lines = getViewTextLines(selectionStartOffset, selectionEndOffset);
        }
        else
        {
            // only return selection
            lines = getSelectionViewTextLines();
        }
        
        // The lines are written into R3TableType, and that same object is returned by every export
        // method. A later export therefore refills the object earlier callers hold.
        setTextInDP_Stream(lines, R3TableType);
        
        return(R3TableType);
    }
    
    /**
     * Returns the complete text as R3 Stream (incl. linebreaks).
     * 
     * 
     */
    public DPDataI GetTextAsR3Stream()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3Stream()");
        
        updateView();
        
        String[] lines = null;
        
        // With word-wrap conversion every wrapped view line becomes its own line in the export.
        // Otherwise the document's own lines are used.
        if (isConvertWordWrapToLineBreak())
        {
            lines = getViewTextLines();
        }
        else
        {
            lines = getTextLines();
        }
        
        setTextInDP_Stream(lines, R3TableType);
        
        return(R3TableType);
    }

    /**
     * returns the selected text as a R3 Table (without linebreaks)
     *
     */
    public DPDataI GetSelectedTextAsR3Table()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectedTextAsR3Table()");
        
        updateView();
        
        String lines[] = null;
        
        int selectionStartOffset = this.getSelectionStart();
        int selectionEndOffset = this.getSelectionEnd();
        
        if (selectionStartOffset == selectionEndOffset)
        {
            // no selection
            lines = getViewTextLines(selectionStartOffset, selectionEndOffset);
        }
        else
        {
            // only return selection
            lines = getSelectionViewTextLines();
        }
        
        // A single empty line becomes a table with zero rows. The stream variants keep the empty
        // line.
        if (lines.length == 1 && lines[0].length() == 0)
        {
            lines = new String[0];
        }
        
        setTextInDP_Table(lines, R3TableType);
        
        return(R3TableType);
    }
    
    /**
     * Returns the complete text as R3 Table (without linebreaks)
     * if "text modified" is true
     */
    public DPDataI GetTextAsR3TableOnlyWhenModified()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3TableOnlyWhenModified()");

        if (getTextModifiedStatus())
        {
            // The modified flag is cleared before the export is built, so a second call returns no
            // fresh data until the text changes again.
            setTextModifiedStatus(false);
            return (GetTextAsR3Table());
        }
        else
        {
            // Nothing is rebuilt here. R3TableType is returned as the last export left it.
            return(R3TableType);
        }
    }
    
    /**
     * Returns the complete text as R3 Stream (with linebreaks)
     * if "text modified" is true
     */
    public DPDataI GetTextAsR3StreamOnlyWhenModified()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3StreamOnlyWhenModified()");
        
        if (getTextModifiedStatus())
        {
            setTextModifiedStatus(false);
            return (GetTextAsR3Stream());
        }
        else
        {
            return(R3TableType);
        }
    }
    
    /**
     * Returns the complete text as R3 Table (without linebreaks),
     * split at the view lines if word wraps are converted to line breaks
     */
    public DPDataI GetTextAsR3Table()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3Table()");
        
        updateView();
        
        String[] lines = null;
        
        if (isConvertWordWrapToLineBreak())
        {
            lines = getViewTextLines();
        }
        else
        {
            lines = getTextLines();
        }
        
        if (lines.length == 1 && lines[0].length() == 0)
        {
            lines = new String[0];
        }
        
        setTextInDP_Table(lines, R3TableType);
        
        return(R3TableType);
    }
    

    /********** TextControl_I *************************************************************/  
    public JComponent GetTextEditHandle()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextEditHandle()");
        
        return(this);
    }

    public void GotoLine(int line)
    {
        if (traceOutput())
            traceOutput("TextEditPane.GotoLine(int line)");
        
        
        selectLines(line, line, false);
    }

    
    public void HighlightBreakpointLine(int lineNumber, boolean add)
    {
      
      if (traceOutput())
          traceOutput("TextEditPane.HighlightBreakpointLine(int lineNumber = " + lineNumber + ", boolean add = " + add + ")");
      
      int viewLineCount = this.getViewLineCount();
      
      // Limit line to (1..n(
      if(lineNumber < 1)
          lineNumber = 1;
      
      // Line numbers are 1-based and clamped into the existing lines. With zero view lines the two
      // clamps leave 0.
      if(lineNumber > viewLineCount)
          lineNumber = viewLineCount;
     
      
      this.repaint();
      
      if(add)
      {
          int i;
          Position pos;
          
          try
          {
              // A Document Position moves with later edits, so a stored breakpoint stays on its
              // line when text is inserted above it. Duplicates are detected by current offset, so
              // a line holds at most one breakpoint.
              pos=getDocument().createPosition(this.getViewLineStartOffset(lineNumber));
              
               for(i=0; i < breakpoints.size(); i++)
               {
                   if(breakpoints.elementAt(i).getOffset() == pos.getOffset())
                   {
                       if (traceOutput2())
                           traceOutput2("TextEditPane.HighlightBreakpointLine(" + lineNumber + ", " + add + ") => breakpoint already exists");
                       return;
                   }
               }
                           
               breakpoints.addElement(pos);
               this.repaint();
            
          }
          catch (javax.swing.text.BadLocationException ex)
          {
             errorOutput("HighlightBreakpointLine(int lineNumber, boolean add) => BadLocationException");
             ex.printStackTrace();
          }
      }
      else
      {
          int i;
          Position pos;
          
          try{
              // This Position is only used for its offset. The first stored breakpoint with the
              // same offset is removed, and a line without one is left unchanged.
              pos = getDocument().createPosition(this.getViewLineStartOffset(lineNumber)  );
          }
          catch (javax.swing.text.BadLocationException ex)
          {
              errorOutput("HighlightBreakpointLine(int lineNumber, boolean add) => BadLocationException");
              ex.printStackTrace();
              return;
          }
                
            for(i=0;i < breakpoints.size();i++)
            {
                 if(pos.getOffset() == breakpoints.elementAt(i).getOffset())
                 {
                    breakpoints.removeElementAt(i);
                    this.repaint();
                     return;
                 }
            }
                           
            if (traceOutput2())
                traceOutput2("HighlightBreakpointLine(" + lineNumber + ", " + add + ") => breakpoint not removable");
            
        }        
        
        return;
    }
    
    
    /**********************************************************************/
    /********** CTL_HighlightLines_I ******************************************************/ 
    
    /**
     * Highlights the given lines if the userSettings "autoHighlightComments" is switched off.
     *
     * @param fromLine  Start line (first line is 1) 
     * @param toLine    End line
     * @param hl        Highlight (true) or unhighlight (false)
     */
    public void HighlightLines(int fromLine, int toLine, boolean hl)
    {
        if (traceOutput())
            traceOutput("TextEditPane.HighlightLines(int fromLine, int toLine, boolean hl)");
        
        
        // Explicit highlighting is ignored while autoHighlightComments is on, so both highlight
        // methods do nothing then.
        if (isAutoHighlightComments())
        {
            return;
        }
        
        int viewLineCount=this.getViewLineCount();
        
        // limit line to (1..n(
        if(fromLine < 1)
            fromLine = 1;
        
        if(toLine > viewLineCount)
            toLine=viewLineCount;
        
        // This also stops on an empty document, where toLine is clamped to 0.
        if(toLine < fromLine)
            return;
        
        updateView();
        
        int startOffset=-1, endOffset=-1; 
        
        try
        {
            startOffset =  this.getViewLineStartOffset(fromLine);
            
            // also highlight the line feed char before the first line
            if (fromLine > 1)
            {
                // Example: if fromLine 3 starts at offset 20, highlighting starts at 19, which is
                // the line feed ending line 2.
                startOffset--;
            }
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("HighlightLines(int fromLine, int toLine, boolean hl) => BadLocationException");
            ex.printStackTrace();
            return;
        }
        
        try
        {
            endOffset = this.getViewLineEndOffset(toLine);
            
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("HighlightLines(int fromLine, int toLine, boolean hl) => BadLocationException");
            ex.printStackTrace();
            return;
        }

        // swap the offsets if they are reversed
        if(startOffset > endOffset)
        {
            int tmpOffset=startOffset;
            startOffset=endOffset;
            endOffset=tmpOffset;
        }
        
        
        // The offsets were swapped above, so start is never after end here.
        getEditorDocument().setHighlighted(startOffset, endOffset,hl );
        
        // repaint is enough
        this.repaint();
        
    }


    /**
     * Highlights the current selection if the userSettings "autoHighlightComments" is switched off.
     *
     * @param hl        Highlight (true) or unhighlight (false)
     */
    
    public void HighlightSelection(boolean hl)
    {
        if (traceOutput())
            traceOutput("TextEditPane.HighlightSelection(boolean hl)");
        
        if (isAutoHighlightComments())
        {
            return;
        }
        
        updateView();

        if (traceOutput())
            traceOutput("HighlightSelection(boolean hl)");

        
        if(getSelectedText() == null)
        {   
            // nothing selected
            if (traceOutput())
                traceOutput("HighlightSelection(boolean hl) => nothing selected");
            
            return;
        }
        else
        {
            // we've got a selection
            int startOffset=getSelectionStart();
            // The end passed is the offset of the last selected character. Example: selection 5..9
            // is highlighted as 5..8.
            int endOffset  =getSelectionEnd()-1;
            
            // swap the offsets if they are reversed
            if(startOffset > endOffset)
            {
                int tmpOffset=startOffset;
                startOffset=endOffset;
                endOffset=tmpOffset;
            }
            
            getEditorDocument().setHighlighted(startOffset, endOffset,hl );
        }
        
    }

    
    /********** Accessibility Interface: CTL_Indent_I  ******************************************************************/
    
    public void IndentLines(int fromLine, int toLine)
    {
        final TextEditPane tp=this;
        final int fFrom=fromLine;
        final int fTo=toLine;
        // The indentation is queued with invokeLater, so this returns before the lines change,
        // even on the dispatch thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                tp.indentLinesAWTThread(fFrom, fTo);
            }
        });
    }


    private void indentLinesAWTThread( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.IndentLines(" + fromLine + ", " + toLine + ")" ) ;

        int viewLineCount = getViewLineCount() ;
        int lineBeginPos = 0 ;
        int spacesAnz ;

        // The line range is clamped to 1..line count. A reversed range does nothing.
        if( fromLine < 1 )
            fromLine = 1 ;

        if( toLine > viewLineCount )
            toLine = viewLineCount ;

        if( toLine < fromLine )
            return ;


        // remember overwrite state
        boolean saveOverwriteMode = isOverWriteMode();

        if( spacesOnIndent<1 )
            return;

        String spaces = StringUtil.createRepeatString( " ", spacesOnIndent ) ;

        // begin new scope on undo manager
        getUndoManager().beginCollecting();
        saveSelection() ;
        
        // Overwrite mode is switched off so the inserted spaces push text right instead of
        // replacing it. The saved mode is restored after the loop.
        setOverWriteMode( false );

        for( int line = fromLine ; line <= toLine ; line++ )
        {
            if( doesViewLineContainProtectedRegion( line ) == false )                    // lines with protected regions are skipped
            {
                try{
                   lineBeginPos = getViewLineStartOffset( line ) ;
                   }
                catch( javax.swing.text.BadLocationException ex )
                {
                   // lineBeginPos keeps its previous value here, and the insertion below still
                   // runs.
                   errorOutput( "IndentLines(int fromLine, int toLine) => BadLocationException" ) ;
                   ex.printStackTrace() ;
                }
                
                // indent after comment prefixes at start of line
                if( CommentPrefixAtStartOfLine!=null && CommentPrefixAtStartOfLine.length() >0 )
                {
                    String prefix = CommentPrefixAtStartOfLine ;
                    
                    String lineText = getViewLineText( line ) ;
                    
                    while( lineText.startsWith( prefix ) )
                    {
                        lineBeginPos += prefix.length() ;
                        lineText = lineText.substring( prefix.length() ) ;
                    }
                }

                insertInDocument( lineBeginPos, spaces ) ;

                // For a line that is soft-wrapped at its end, the line text is taken out and put
                // back without leading spaces. Any spaces still at the start are then removed.
                if( isViewLineSoftBrokenAtEnd( line ) )
                {
                    String lineText = getViewLineText( line ) ;

                    // remove complete text temporarily from document
                    if( lineText.length()>0 )
                    {
                        removeInDocument( lineBeginPos, lineText.length() ) ;

                        if( lineText.trim().length() > 0 )
                        {
                            insertInDocument( lineBeginPos, trimStart( lineText ) ) ;
                        }
                    }
                    // get trimmed showing content
                    lineText = getViewLineText( line ) ;

                    spacesAnz = -1 ;
                    // search first non white space
                    for( int i = 0 ; spacesAnz < 0 && i < lineText.length() ; i++ )
                        if( lineText.charAt( i ) != ' ' )
                            spacesAnz = i ;
                    
                    // remove all whitespace
                    if( spacesAnz > 0 )
                        removeInDocument( lineBeginPos, spacesAnz ) ;
                }

                //update toLine if lineCount increase
                if( line == toLine )
                {
                    // Inserting spaces can rewrap text and add view lines, which pushes the last
                    // lines of the range further down. On reaching toLine, the range is extended
                    // by the growth. For example, if 10 view lines become 11, toLine 5 becomes 6,
                    // and viewLineCount is re-read so the same growth is not added twice.
                    int newViewLineCount = getViewLineCount() - viewLineCount;
                    if ( newViewLineCount > 0 )
                    {
                        toLine += newViewLineCount;
                        viewLineCount = getViewLineCount();
                    }
                }

            }
        }
        setOverWriteMode( saveOverwriteMode );
        restoreSelection() ;
        getUndoManager().endCollecting();
        
        updateEditor();
    }


    /**
     * Strips leading ' ' characters only; tabs stay. For example, "  ab" gives "ab", while "" and
     * "   " both give "".
     */
    private String trimStart( String text )
    {
        int offs;
        for( offs = 0 ; offs < text.length() && text.charAt(offs) == ' ' ; offs++ ) {}

        String retVal = "";
        if( offs == 0 ) retVal = text;
        if( offs>0 && offs < text.length() ) retVal = text.substring(offs);

        return retVal;
    }
    

    public synchronized void IndentSelection()
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.IndentSelection()" ) ;
        updateView() ;

        // Without a selection, one indent of spaces is inserted at the caret instead of indenting
        // whole lines.
        if( getSelectedText() == null )
        {
            getCurrentViewLine() ;
            getCurrentViewLine() ;

            // no selection, simply insert spaces
            int caretpos = getCaretPosition() ;
            String spaces = StringUtil.createRepeatString( " ", getSpacesOnIndent() ) ;

            insertInDocument( caretpos, spaces ) ;
            return ;
        }

        int fromLine = GetSelectionPosStartLine() ;
        int toLine = GetSelectionPosEndLine() ;

        IndentLines( fromLine, toLine ) ;
    }

    /**
     * The limit must not be negative, or substring throws. Longer content is cut to the first
     * limit characters by replacing the whole text.
     */
    public synchronized void LimitText( int limit )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.LimitText(int limit)" ) ;
        
        updateView() ;

        setTextLimit( limit ) ;

        // The text is truncated only when the document is longer than the limit.
        if( getDocument().getLength() > limit )
        {
            String tmpstring = getText() ;
            tmpstring = tmpstring.substring( 0, limit ) ;
            setText( tmpstring ) ;
        }
    }

    public void MakeSelectionVisible()           // Make selection visible
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.MakeSelectionVisible()" ) ;
        updateView() ;

        if( getSelectedText() != null )      // selections found
        {
            // Scrolls so the line holding the selection start becomes the first visible line.
            setFirstVisibleViewLine( getViewLineAtPosition( getSelectionStart() ) ) ;
        }
    }
    
    public void ProtectLines( int fromLine, int toLine, boolean pr )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.ProtectLines(fromLine=" + fromLine + ", toLine=" + toLine + ", pr=" + pr + ")" ) ;
        
        // Unprotecting is refused while editing of protected text is disabled. Protecting is
        // always allowed.
        boolean mayUnprotect = isEnableEditingOfProtectedText();
        
        if( pr == false && mayUnprotect == false )
        {
            if( traceOutput() )
                traceOutput( "    isEnableEditingOfProtectedText=FALSE. So refuse set to unprotected!" ) ;
            return;
        }

        int viewLineCount = getViewLineCount() ;
    
        if( fromLine < 1 )
            fromLine = 1 ;
    
        if( toLine > viewLineCount )
            toLine = viewLineCount ;
    
        int startOffset = -1;
        int endOffset   = -1;
    
        updateView() ;

        try{
            startOffset = getViewLineStartOffset( fromLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
        {
            errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => fromLine BadLocationException" ) ;
            ex.printStackTrace() ;
            return ;
        }
        
        try{
            endOffset = getViewLineEndOffset( toLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
        {
            errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => toLine BadLocationException" ) ;
            ex.printStackTrace() ;
            return ;
        }
        
        if( startOffset > endOffset )
        {
            int tmpOffset = startOffset ;
            startOffset = endOffset ;
            endOffset = tmpOffset ;
        }
        
        // When protecting, a fromLine above 1 moves the start back by one so the preceding newline
        // is protected too. The last offset is kept only when it holds a newline. If endOffset
        // equals the document length, getText fails and the method returns without protecting
        // anything.
        if( pr )
        {	// Bei setzen Protection, ignorier letzte Zeichen wegen push forward.
            if( fromLine > 1 )
                startOffset--;
       
            String textAtPosition = "";
       
            try{
               textAtPosition    = getText( endOffset, 1 ) ;
               }
            catch( javax.swing.text.BadLocationException ex )
            {
               errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => endOffset BadLocationException" ) ;
               ex.printStackTrace() ;
               return ;
            }
            
            if( !textAtPosition.equals( "\n" ) )
                endOffset--;
        }
        else
        {	// Bei löschen der Protection, muss der letzte Zeichen der geschützte Bereich beachtet werden, weil ansonsten der unprotected Bereich zu gross ist
            String textAtPosition = null ;

            if( fromLine > 1 )
            {
                try{
                   textAtPosition = getText( startOffset - 1, 1 ) ;
                   }
                catch( javax.swing.text.BadLocationException ex )
                {
                   errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => startOffset BadLocationException" ) ;
                   ex.printStackTrace() ;
                   return ;
                }

                if( textAtPosition.equals( "\n" ) && possibleInsert( startOffset - 1 ) )
                    startOffset--;
            }

            try{
               textAtPosition = getText( endOffset, 1 ) ;
               }
            catch( javax.swing.text.BadLocationException ex )
            {
                errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => endOffset BadLocationException" ) ;
                return ;
            }

            if( !textAtPosition.equals( "\n" ) || !possibleInsert( startOffset + 1 ) )
                endOffset--;
        }
        
        // Invalidate
        mContainsProtected = null;

        // suppress undo store
        boolean store = undoMgr.isStoreEdits();
        // The protection change is not recorded as an undoable edit. The undo history is emptied
        // afterwards, so no edit made before the change can be undone across it.
        undoMgr.setStoreEdits( false);

        // An empty protected line gives equal start and end offsets, so setProtected is not used
        // for it. Instead an insert position is added at that offset, which is what lets it be
        // unprotected.
        if( pr == false && startOffset == endOffset )
        {
            // May be it's a protected empty line
            // so restore protection to be able to set to unprotected
            if( getEditorDocument().isProtected(startOffset) )
                getEditorDocument().addInsertPosition( startOffset );
        }
        else
            getEditorDocument().setProtected( startOffset, endOffset, pr );
        
        // restore undo save flag
        undoMgr.setStoreEdits( store );
        EmptyUndoBuffer();
    }

    /** If pr = true, then selected text is protected, otherwise unprotected.  */
    public void ProtectSelection( boolean pr )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.ProtectSelection(boolean pr)" ) ;
        
        boolean mayUnprotect = isEnableEditingOfProtectedText();
        
        if( pr == false && mayUnprotect == false )
        {
            if( traceOutput() )
                traceOutput( "    isEnableEditingOfProtectedText=FALSE. So refuse set to unprotected!" ) ;
            return;
        }

       if( getSelectedText() == null && pr== true )
       {
            errorOutput( "ProtectSelection(boolean pr) => Nothing selected" ) ;
            return ;
       }

       updateView() ;

       if( getSelectedText() != null )
       {
            int startOffset = getSelectionStart() ;
            // The selection end is exclusive while setProtected takes an inclusive end, hence the
            // minus one.
            int endOffset = getSelectionEnd() -1 ;

            if( startOffset > endOffset )
            {
                int tmpOffset = startOffset ;
                startOffset = endOffset ;
                endOffset = tmpOffset ;
            }

            // Invalidate
            mContainsProtected = null;
            
            // suppress undo store
            boolean store = undoMgr.isStoreEdits();
            undoMgr.setStoreEdits( false);

            getEditorDocument().setProtected( startOffset, endOffset, pr ) ;

            // restore undo save flag
            undoMgr.setStoreEdits( store );
            EmptyUndoBuffer();
        }
        else if( pr == false )
        {
            // May be it's a protected empty line
            // so restore protection to be able to set to unprotected
            int offset = getCaretPosition();
            if( getEditorDocument().isProtected( offset ) )
                getEditorDocument().addInsertPosition( offset );
        }
    }

    @Override
    public void replaceSelection( String content )
    {
        super.replaceSelection( content );
    }

    public int replaceAll(String str, String replace_str, boolean caps, boolean word)
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word )" ) ;

        vlsoClear() ;
        updateView() ;

        // An empty or null search string opens the find dialog and counts as zero replacements.
        if( str == null || str.length() < 1 )
        {
            showFindDialog() ;
            return 0 ;
        }

        int foundRegionsCount = 0 ;
        int replaceCount      = 0 ;

        Region[] foundRegions ;

        // Outside calls search the whole document from 0 to its length. Otherwise the search runs
        // forward from offset 0.
        if (isOutsideCall()) {
            int startPosition = 0 ;
            int endPosition = getEditorDocument().getLength() ;

            foundRegions = findAllInRegion(startPosition, endPosition, str, caps, word);
        } else {
            int startPosition = 0 ;

            foundRegions = findAllStartingAt( startPosition, str, caps, word, false ) ;
        }

        if( foundRegions == null )
            return 0 ;

        foundRegionsCount = foundRegions.length ;

        if( traceOutput() )
            traceOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word ) => "
                    + foundRegionsCount + " regions found" ) ;

        int[] boundaries = new int[ 2 * foundRegionsCount ] ;

        for (int index=0;index<foundRegionsCount;index++)
        {
            boundaries[2*index]   = foundRegions[index].getStart() ;
            boundaries[2*index+1] = foundRegions[index].getEnd() ;
        }

        // All replacements of one call are undone together.
        getUndoManager().beginCollecting() ;

        // replace from the end so earlier offsets stay valid
        for (int index=foundRegionsCount-1;index>=0;index--)
        {
            int startOffset = boundaries[2*index] ;
            int endOffset   = boundaries[2*index+1] ;

            // Matches that may not be removed, such as protected text, are skipped. The returned
            // count can therefore be lower than the number found.
            if( possibleRemove( startOffset, ( endOffset - startOffset ) ) == true )
            {
                try{
                    getEditorDocument().replace( startOffset, ( endOffset - startOffset ), replace_str, getInputAttributes() ) ;
                    replaceCount++ ;
                    }
                catch( javax.swing.text.BadLocationException e )
                    { errorOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word ) => BadLocationException" ) ; }
            }
        }

        getUndoManager().endCollecting() ;

        if( traceOutput() )
            traceOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word ) => "
                    + replaceCount + " repacements" ) ;

        return replaceCount ;
    }

    public void SelectLines( int fromLine, int toLine )
    {
        selectLines( fromLine, toLine, true );
    }

    /**
     * With withNL the selection includes the newline at the end of toLine. If an offset lookup
     * fails, that offset stays 0.
     */
    public void selectLines( int fromLine, int toLine, boolean withNL )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SelectLines(int fromLine, int toLine)" ) ;
        int startOffset = 0 ;
        int endOffset   = 0 ;

        updateView() ;

        if( fromLine > toLine )
        {
            int zwischenspeicher = startOffset;
            startOffset = endOffset;
            endOffset = zwischenspeicher;
        }

        int viewLineCount = getViewLineCount() ;

        if( fromLine < 1 )
            fromLine = 1 ;

        if( toLine > viewLineCount )
            toLine = viewLineCount ;

        try{
            startOffset = getViewLineStartOffset( fromLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
            { errorOutput( "SelectLines(int fromLine, int toLine) => BadLocationException" ) ; }
        
        try{
            endOffset = getViewLineEndOffsetNL( toLine, withNL ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
            { errorOutput( "SelectLines(int fromLine, int toLine) => BadLocationException" ) ; }
 
        setSelection( startOffset, endOffset, true ) ;
    }

    public void CutLines( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.CutLines(int fromLine, int toLine)" ) ;
        
        updateView() ;
        
        int startOffset = 0 ;
        int endOffset   = 0 ;
        
        if( fromLine > toLine )
        {
            int zwischenspeicher = startOffset;
            startOffset = endOffset;
            endOffset = zwischenspeicher;
        }
        
        int viewLineCount = getViewLineCount() ;
        
        if( fromLine < 1 )
            fromLine = 1 ;
        
        if( toLine > viewLineCount )
            toLine = viewLineCount ;
       
        try{
            startOffset = getViewLineStartOffset( fromLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
                    { errorOutput( "CutLines(int fromLine, int toLine) => BadLocationException" ) ; }
       
        try{
            endOffset = getViewLineEndOffset( toLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
                { errorOutput( "CutLines(int fromLine, int toLine) => BadLocationException" ) ; }
        
        // endOffset is inclusive, so one is added to cut the line's last character (its newline)
        // too. select clamps the end to the document length.
        select( startOffset, endOffset + 1 ) ;
        cut() ;
    }

    /**
     * Clamps the start to 0 and the end to the document length. For example, select(-3, 500) on a
     * 100-character document selects 0..100. A negative end only places the caret at the start.
     */
    @Override
    public void select(int selectionStart, int selectionEnd)
    {
        if (selectionStart < 0)
            selectionStart = 0;

        if (selectionEnd > getDocument().getLength())
            selectionEnd = getDocument().getLength();

        setCaretPosition( selectionStart ) ;
        if (selectionEnd >= 0)
            moveCaretPosition( selectionEnd ) ;
    }

    public void SetSelectionIndexes( int startOffset, int endOffset )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetSelectionIndexes(int startOffset, int endOffset)" ) ;
        updateView() ;
        setSelection( startOffset, endOffset, true ) ;
    }
        
    public void SetFocusToControl()
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetFocusToControl()" ) ;
        
        // Focus is not taken while the context menu is showing, because the menu needs the focus.
        if( popup != null && popup.isVisible() )
        {
            traceOutput( "TextEditPane.SetFocusToControl() rejected because contextmenu NEEDS focus" ) ;
            return;
        }
        
        setRequestFocusEnabled( true );
        requestFocusInWindow() ;
    }
    
    
    @Override
    public boolean isManagingFocus()
    {
        return true;
    }
    
    public void SetSelectionPos( int fromLine, int fromCol, int toLine, int toCol )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetSelectionPos(int fromLine, int fromCol, int toLine, int toCol)" ) ;
        updateView() ;
    
        int viewLineCount = getViewLineCount() ;
        
        if( fromLine < 1 )
            fromLine = 1 ;

        if( toLine > viewLineCount )
            toLine = viewLineCount ;
        
        // Columns are 1-based and may be one past the line length, so the caret can sit after the
        // last character.
        int fromViewLineLength = getViewLineLength( fromLine ) + 1 ;
        
        if( fromCol < 1 )
            fromCol = 1 ;
        
        if( fromCol > fromViewLineLength )
            fromCol = fromViewLineLength ;
        
        int toViewLineLength = getViewLineLength( toLine ) + 1 ;
        
        if( toCol < 1 )
            toCol = 1 ;
        
        if( toCol > toViewLineLength )
            toCol = toViewLineLength ;

        int start = 0;
        int end   = 0;

        try{
            // For example, a line starting at offset 40 with column 5 gives offset 44.
            start = getViewLineStartOffset( fromLine ) + fromCol - 1  ;
            if( traceOutput() )
                traceOutput("start offset: " + start);
        }
        catch( javax.swing.text.BadLocationException ex )
        {
            ex.printStackTrace();
        }

        try{
            end = getViewLineStartOffset( toLine ) + toCol -1;
            if( traceOutput() )
                traceOutput("end offset: " + end);
        }
        catch( javax.swing.text.BadLocationException ex )
        {
            ex.printStackTrace();
        }

        setCaretPosition( Math.max( 0, start  ) ) ;
        setSelection( Math.max( 0, start  ), Math.max( 0, end  ), true ) ;
    }

    private boolean checkPos = true; // column falls back to 1 once while the viewport is not yet valid

    public synchronized void SetSelectionPosInLine( int line, int col )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetSelectionPosInLine(" + line + ", " + col + ")" ) ;
        updateView() ;

        // Only the first call made while the viewport is not yet valid forces column 1. Later
        // calls keep the given column.
        if (checkPos && !scrollPane.getViewport().isValid())
        {
            checkPos = false;
            col = 1;
        }

        int viewLineCount = getViewLineCount() ;

        if( line < 1 )
            line = 1 ;

        if( line > viewLineCount )
            line = viewLineCount ;

        // Line and column are 1-based; column line length + 1 puts the caret after the last
        // character.
        int viewLineLength = getViewLineLength( line ) + 1 ;

        if( col < 1 )
            col = 1 ;

        if( col > viewLineLength )
            col = viewLineLength ;

        int pos = -1 ;

        try
        {
            pos = getViewLineStartOffset( line ) + col - 1 ;
            // A negative offset leaves the caret unchanged.
            if (pos < 0) {
                return;
            }
            else {
                setCaretPosition( pos ) ;
            }
        }
        catch( IllegalArgumentException ia )
        {
            errorOutput( "SetSelectionPosInLine(int line, int col) => IllegalArgumentException" ) ;
        }
        catch( javax.swing.text.BadLocationException bl )
        {
            errorOutput( "SetSelectionPosInLine(int line, int col) => BadLocationException" ) ;
        }
    }

    public void SetStatusText( String whatever )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetStatusText(String whatever)" ) ;
        StatusText = whatever ;
        updateStatusBar() ;
    }
    
    // control key names that are shown as Cmd when the meta key is used instead of control
    private static String[] kCTRLString = 
    {
        "(Control+", "(Strg+", "(Ctrl+", "(Ctr+"
    };

    public void SetTextSymbol( String key, String text )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetTextSymbol(String key=" + key + ", String text=" + text + ")" ) ;
        
        // A symbol set again under the same key replaces the previous text.
        if( getSymbolList().containsKey( key ) )
            getSymbolList().remove( key ) ;
        
        // replace the control key name by Cmd when the meta key is used
        if( getCtrlLMetaMask()==InputEvent.META_MASK && text.contains("(") )
        {
            for( int i=0 ; i<kCTRLString.length ; i++ )
                if( text.contains( kCTRLString[i] ) )
                {
                    text = text.replace( kCTRLString[i], "(Cmd+" );
                    break ;
                }
        }
            
        getSymbolList().put ( key, text ) ;
        updateToolbarButtons() ;
    }
    
    // uncomment ein selektierten block von text
    public void UncommentLines( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.UncommentLines(int fromLine, int toLine)" ) ;
        
        // fast return if nothing to do
        if( !isAutoHighlightComments() )
            return;
        
        updateView() ;
        
        String comment = getCommentPrefixAtStartOfLine() ;
        
        int commentLen = 0 ;
        int lineBeginPos = 0 ;
        int viewLineCount = getViewLineCount() ;
        
        // null guard
        if( comment==null )
            return;
        
        if( fromLine < 1 )
            fromLine = 1 ;
        
        if( toLine > viewLineCount )
            toLine = viewLineCount ;
        
        commentLen = comment.length() ;
        
        if( commentLen < 1 )
            return;


        saveSelection() ;
        
        for( int line = fromLine ; line <= toLine ; line++ )
        {
            String lineText = getViewLineText( line ) ;

            // Only one prefix is removed per line, and only from lines that start with it.
            if( lineText.startsWith( comment ) )
            {
               try{
                    lineBeginPos = getViewLineStartOffset( line ) ;
                    }
               catch( javax.swing.text.BadLocationException ex )
                    {
                       errorOutput( "UncommentLines(int fromLine, int toLine) => BadLocationException" ) ;
                       ex.printStackTrace() ;
                    }

               removeInDocument( lineBeginPos, commentLen ) ;
            }
        }

        restoreSelection() ;
    }
    
    public synchronized void UncommentSelection()
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.UncommentSelection()" ) ;
        
        // fast return if nothing to do
        if( !isAutoHighlightComments() )
            return;
        
        int fromLine;
        int toLine;

        updateView() ;

        if( getSelectedText() == null )
        {
            fromLine = getCurrentViewLine() ;
            toLine   = getCurrentViewLine() ;
        }
        else
        {
            fromLine = GetSelectionPosStartLine() ;
            toLine   = GetSelectionPosEndLine() ;
        }
        
        UncommentLines( fromLine, toLine ) ;
    }
    
    public void UnindentLines( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.UnindentLines(int fromLine, int toLine)" ) ;
      
        int lineBeginPos = 0 ;
        String spaces ;
        
        int viewLineCount = getViewLineCount() ;
        
        if( fromLine < 1 )
            fromLine = 1 ;
        
        if( toLine > viewLineCount )
            toLine = viewLineCount ;

        if ( spacesOnIndent < 1 )
            return;

        updateView() ;

        spaces = StringUtil.createRepeatString( " ", spacesOnIndent ) ;

        saveSelection() ;
        for( int line = fromLine ; line <= toLine ; line++ )
        {
            // Lines that contain protected regions are left untouched, as in indenting.
            if( doesViewLineContainProtectedRegion(line) == false )      // lines with protected regions are skipped
            {
               try{
                   lineBeginPos = getViewLineStartOffset( line ) ;
                   }
               catch( javax.swing.text.BadLocationException ex )
                {
                   errorOutput( "UnindentLines(int fromLine, int toLine) => BadLocationException" ) ;
                   ex.printStackTrace() ;
                }
    
                // Leading spaces are counted after any repeated comment prefixes, the same way
                // indenting places them.
                String lineText = getViewLineText( line ) ;

                if( CommentPrefixAtStartOfLine!=null && CommentPrefixAtStartOfLine.length() >0 )
                {
                   String prefix = CommentPrefixAtStartOfLine ;

                   while( lineText.startsWith( prefix ) )
                   {
                        lineBeginPos += prefix.length() ;
                        lineText = lineText.substring( prefix.length() ) ;
                   }
                }

                // A full indent of spaces is removed when present. Otherwise all leading spaces,
                // which are fewer than one indent, are removed. For example, with an indent of 2,
                // " x" loses one space.
                if( lineText.startsWith( spaces ) )
                {
                    removeInDocument( lineBeginPos, spacesOnIndent ) ;
                }
                else if( lineText.startsWith( " "  ) )
                { 	
                    int spacesAnz = 0 ;
    
                    for( int i = 0 ; i < lineText.length() && lineText.substring( i ) .startsWith( " " ) ; i++ )
                            spacesAnz++ ;
                     
                    removeInDocument( lineBeginPos, spacesAnz ) ;
                }
            }
        }
        restoreSelection();    
    }

  /**
   * Synchronized, like the other methods here that rebuild or replace the text content.
   */
  public synchronized void UnindentSelection() {
    if(traceOutput()) traceOutput("TextEditPane.UnindentSelection()");
    updateView();
    int fromLine = 0, toLine = 0;
    // getSelectedText returns null when the selection is empty, so the caret line is used as a
    // one-line range.
    if(getSelectedText()==null){
      //no selection: unindent the current line only
      fromLine = getCurrentViewLine();
      toLine   = getCurrentViewLine();
    }else{
      fromLine = GetSelectionPosStartLine();
      toLine   = GetSelectionPosEndLine();      
    }
    UnindentLines(fromLine, toLine);
  }

  public void SetFirstVisibleLine(int line) {
    if(traceOutput()) traceOutput("TextEditPane.SetFirstVisibleLine(int line = "+line+")");
    setFirstVisibleLine(line);
  }

  public void SetLastVisibleLine(int line) {
    if(traceOutput()) traceOutput("TextEditPane.SetLastVisibleLine(int line = "+line+")");
    int viewLineCount, visibleViewLineCount;
    viewLineCount        = getViewLineCount();
    visibleViewLineCount = getVisibleViewLineCount();
    // The clamp keeps the line between the visible line count and the total line count. Example:
    // with 100 lines and 30 visible, 10 becomes 30 and 150 becomes 100. If the document has fewer
    // lines than fit on screen, the second check wins and the line becomes the total count.
    if(line < visibleViewLineCount) line = visibleViewLineCount;
    if(line > viewLineCount)        line = viewLineCount;
    setLastVisibleLine(line);
  }

  /**
   * Inserts spaces at the given position in the document
   * @param line insert position line
   * @param pos insert position column
   * @param spaceCount number of spaces to be inserted
   */
  public void insertSpaces(int line, int pos, int spaceCount) {
    if(traceOutput()) traceOutput("TextEditPane.insertSpaces(int line="+line+", int pos="+pos+", int spaceCount="+spaceCount+")");
    if(line < 1 || getViewLineCount() < line) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => line parameter invalid: "+line);
      return;
    }
    // Positions are 1-based and may be one past the line length, so text can be inserted at the
    // end of a line. Example: a line of length 5 accepts pos 1 to 6.
    if(pos < 1 || getViewLineLength(line)+1 < pos) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => pos parameter invalid: "+pos);
      return;
    }
    int index = 0;
    try {
      // This converts a 1-based column to a document offset. Example: a line starting at offset 40
      // with pos 3 gives index 42.
      index = getViewLineStartOffset(line) + pos - 1;
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => BadLocationException");
      return;
    }
    insertSpaces(index, spaceCount);
  }

  /**
   * Inserts spaces at the given index in the document
   * @param index index (offset) of the position where the spaces should be inserted
   * @param spaceCount number of spaces to be inserted
   */
  public void insertSpaces(int index, int spaceCount) {
    if(traceOutput()) traceOutput("TextEditPane.insertSpaces(int index="+index+", int spaceCount="+spaceCount+")");
    int endIndex;
    try {
      endIndex = getViewLineEndOffset(getViewLineCount());
      // The index may equal the end offset of the last view line, which allows appending at the
      // end of the document.
      if(index < 0 || endIndex < index) {
        errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => index parameter invalid: "+index);
        return;
      }
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => BadLocationException");
      return;
    }
    // A count below 1 is raised to 1, so a valid call always inserts at least one space.
    if(spaceCount < 1) spaceCount = 1;
    String spaces = StringUtil.createRepeatString(" ", spaceCount);
    insertInDocument(index, spaces);
  }

  /**
   * Checks if the intervall defined by startLine, startPos and endLine, endPos
   * completely consists of protected text.
   * @param startLine
   * @param startPos
   * @param endLine
   * @param endPos
   * @return true if the complete intervall consists of protected text.
   */
  public boolean isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) {
    if(traceOutput()) traceOutput("TextEditPane.isCompletelyProtected(int startLine="+startLine+
                                  ", int startPos="+startPos+", int endLine="+endLine+", int endPos="+endPos+")");
    int viewLineCount;
    viewLineCount = getViewLineCount();
    if(startLine < 1 || viewLineCount < startLine) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => startLine parameter invalid: "+startLine);
      return false;
    }
    if(endLine < 1 || viewLineCount < endLine) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => endLine parameter invalid: "+endLine);
      return false;
    }
    if(startPos < 1 || getViewLineLength(startLine)+1 < startPos) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => startPos parameter invalid: "+startPos);
      return false;
    }
    if(endPos < 1 || getViewLineLength(endLine)+1 < endPos) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => endPos parameter invalid: "+endPos);
      return false;
    }
    int startIndex = 0, endIndex = 0;
    try {
      // Both ends use the same 1-based formula. Nothing checks that the start comes before the
      // end; the offset check decides how such a range is treated.
      startIndex = getViewLineStartOffset(startLine) + startPos - 1;
      endIndex   = getViewLineStartOffset(endLine)   + endPos   - 1;
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => BadLocationException");
      return false;
    }
    // An invalid argument also yields false, so false does not prove that the range is
    // unprotected.
    return isCompletelyProtected(startIndex, endIndex);
  }

  /**
   * Checks if the intervall defined by startOffset and endOffset
   * completely consists of protected text.
   * @param startOffset
   * @param endOffset
   * @return true if the intervall consists of protected text.
   */
  public boolean isCompletelyProtected(int startOffset, int endOffset) {
    if(traceOutput()) traceOutput("TextEditPane.isCompletelyProtected(int startOffset="+startOffset+", int endOffset="+endOffset+")");
    try {
      // The end offset of the last view line is the upper bound that both offsets are checked
      // against.
      int viewLineEndOffset = getViewLineEndOffset(getViewLineCount());
      if(startOffset < 0 || viewLineEndOffset < startOffset) {
        errorOutput("TextEditPane.isCompletelyProtected(int startOffset, int endOffset) => startOffset parameter invalid: "+startOffset);
        return false;
      }
      if(endOffset   < 0 || viewLineEndOffset < endOffset)   {
        errorOutput("TextEditPane.isCompletelyProtected(int startOffset, int endOffset) => endOffset parameter invalid: "+endOffset);
        return false;
      }
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isCompletelyProtected(int startOffset, int endOffset) => BadLocationException");
      return false;
    }
    // The "completely" check delegates to isProtected, while the "partially" variant delegates to
    // containsProtected.
    return isProtected(startOffset, endOffset);
  }

  /**
   * Checks if a part of the intervall defined by startLine, startPos and endLine, endPos
   * consists of protected text.
   * @param startLine
   * @param startPos
   * @param endLine
   * @param endPos
   * @return true if the range contains protected text
   */
  public boolean isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) {
    if(traceOutput()) traceOutput("TextEditPane.isPartiallyProtected(int startLine="+startLine+
                                  ", int startPos="+startPos+", int endLine="+endLine+", int endPos="+endPos+")");
    int viewLineCount;
    viewLineCount = getViewLineCount();
    if(startLine < 1 || viewLineCount < startLine) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => startLine parameter invalid: "+startLine);
      return false;
    }
    if(endLine < 1 || viewLineCount < endLine) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => endLine parameter invalid: "+endLine);
      return false;
    }
    if(startPos < 1 || getViewLineLength(startLine)+1 < startPos) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => startPos parameter invalid: "+startPos);
      return false;
    }
    if(endPos < 1 || getViewLineLength(endLine)+1 < endPos) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => endPos parameter invalid: "+endPos);
      return false;
    }
    int startIndex = 0, endIndex = 0;
    try {
      startIndex = getViewLineStartOffset(startLine) + startPos - 1;
      endIndex   = getViewLineStartOffset(endLine)   + endPos   - 1;
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => BadLocationException");
      return false;
    }
    return isPartiallyProtected(startIndex, endIndex);
  }

  /**
   * Checks if a part of the intervall defined by startOffset and endOffset
   * consists of protected text.
   * @param startOffset
   * @param endOffset
   * @return true if the range contains protected text
   */
  public boolean isPartiallyProtected(int startOffset, int endOffset) {
    if(traceOutput()) traceOutput("TextEditPane.isPartiallyProtected(int startOffset="+startOffset+", int endOffset="+endOffset+")");
    try {
      int viewLineEndOffset = getViewLineEndOffset(getViewLineCount());
      if(startOffset < 0 || viewLineEndOffset < startOffset) {
        errorOutput("TextEditPane.isPartiallyProtected(int startOffset, int endOffset) => startOffset parameter invalid: "+startOffset);
        return false;
      }
      if(endOffset   < 0 || viewLineEndOffset < endOffset)   {
        errorOutput("TextEditPane.isPartiallyProtected(int startOffset, int endOffset) => endOffset parameter invalid: "+endOffset);
        return false;
      }
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isPartiallyProtected(int startOffset, int endOffset) => BadLocationException");
      return false;
    }
    // False is returned both for invalid arguments and for ranges without protected text.
    return containsProtected(startOffset, endOffset);
  }

	@Override
	public String getCommentPrefixAtStartOfLine() {
		return CommentPrefixAtStartOfLine;
	}
  /**
   * The prefix is stored as given, with no check for null or empty.
   */
  public void setCommentPrefixAtStartOfLine(String str) {
    if(traceOutput()) traceOutput("TextEditPane.setCommentPrefixAtStartOfLine(String str = "+str+")");
    CommentPrefixAtStartOfLine = str;
  }

  public int getDropFilesEventMode() {
    if(traceOutput()) traceOutput("TextEditPane.getDropFilesEventMode()");
    return DropFilesEventMode;
  }
  public void setDropFilesEventMode(int eventMode) {
  	if(traceOutput()) traceOutput("TextEditPane.setDropFilesEventMode(int eventMode)");
  	DropFilesEventMode = eventMode;
  }

  public int getWordBreakProcedure() {
    if(traceOutput()) traceOutput("TextEditPane.getWordBreakProcedure()");
    return WordBreakProcedure;
  }
  public void setWordBreakProcedure(int procedure) {
    if(traceOutput()) traceOutput("TextEditPane.setWordBreakProcedure(int procedure = "+procedure+")");
    WordBreakProcedure = procedure;
  }
  
  public int getDragDropHandle() {
  	if(traceOutput()) traceOutput("TextEditPane.getDragDropHandle()");
  	return DragDropHandle;
  }
  public void setDragDropHandle(int handle) {
  	if(traceOutput()) traceOutput("TextEditPane.setDragDropHandle(int handle)");
  	DragDropHandle = handle;
  }
  
  @Override
  public boolean isEnableEditingOfProtectedText() {
    return EnableEditingOfProtectedText;
  }
  public void setEnableEditingOfProtectedText(boolean enable) {
    if (traceOutput()) traceOutput("TextEditPane.setEnableEditingOfProtectedText(" + enable + ")");
    EnableEditingOfProtectedText=enable;
  }
  
  public boolean isAutoHighlightComments() {
    return AutoHighlightComments;
  }
  public void setAutoHighlightComments(boolean highlight) {
    if(traceOutput()) traceOutput("TextEditPane.setAutoHighlightComments(boolean highlight = "+highlight+")");
    // The pane repaints only when the value actually changes.
    if(AutoHighlightComments != highlight) {
      AutoHighlightComments = highlight;
      repaint();
    }
  }

	@Override
	public boolean isAutoIndent() {
    if(traceOutput()) traceOutput("TextEditPane.isAutoIndent()");
    return AutoIndent;	  
	}

	public void setAutoIndent(boolean indent) {
    if(traceOutput()) traceOutput("TextEditPane.setAutoIndent(boolean indent = "+indent+")");
    AutoIndent = indent;
	}

  @Override
  public boolean isAutoComment() {
    if(traceOutput()) traceOutput("TextEditPane.isAutoComment()");
    return AutoComment;
  }
  public void setAutoComment(boolean comment) {
    if(traceOutput()) traceOutput("TextEditPane.setAutoComment(boolean comment = "+comment+")");
    AutoComment = comment;
  }
	
  @Override
  public boolean isColoredText() {
    return coloredText;
  }
  public void setColoredText(boolean colored) {
    if (traceOutput()) traceOutput("TextEditPane.setColoredText(boolean colored");
    // Unlike the comment and breakpoint highlighting setters, changing this flag does not trigger
    // a repaint.
    if (coloredText!=colored) {
        coloredText=colored;
    }
  }

  public boolean isNavigateOnDblclick() {
    if(traceOutput()) traceOutput("TextEditPane.isNavigateOnDblclick(");
    return NavigateOnDblclick;
  }
  public void setNavigateOnDblclick(boolean nav) {
    if(traceOutput()) traceOutput("TextEditPane.setNavigateOnDblclick(boolean nav)");
    if(NavigateOnDblclick != nav) {
      NavigateOnDblclick = nav;
    }
  }

  public boolean isLocalContextMenuVisible() {
    if(traceOutput()) traceOutput("TextEditPane.isLocalContextMenuVisible() => "+localContextMenuVisible+"");
    return localContextMenuVisible;
  }
  public void setLocalContextMenuVisible(boolean visible) {
    if(traceOutput()) traceOutput("TextEditPane.setLocalContextMenuVisible(boolean visible"+visible+")");
    if(localContextMenuVisible!=visible){
      localContextMenuVisible=visible;
    }
  }

  public boolean isHighlightBreakpoints() {
    return HighlightBreakpoints;
  }
  public void setHighlightBreakpoints(boolean highlight) {
    if(traceOutput()) traceOutput("TextEditPane.setHighlightBreakpoints(boolean highlight = "+highlight+")");
    if(HighlightBreakpoints != highlight) {
      HighlightBreakpoints = highlight;
      repaint();
    }
  }
  
  public boolean isReadOnly() {
    // Read-only is simply the inverse of the editable flag and has no separate field.
    return !isEditable();
  }
  public void setReadOnly(boolean _readOnly) {
    if(traceOutput()) traceOutput("TextEditPane.setReadOnly(boolean _readOnly = "+_readOnly+")");
    // Every call empties the undo buffer, even when the read-only state does not change, so undo
    // history is lost each time.
    setEditable(!_readOnly);
    initColors();
    EmptyUndoBuffer();
    repaint();
  }
  
  @Override
  public int getSpacesOnIndent(){
    if(traceOutput()) traceOutput("TextEditPane.getSpacesOnIndent()");
    return spacesOnIndent;
  }
  
  public void setSpacesOnIndent(int spaces){
    if(traceOutput()) traceOutput("TextEditPane.setSpacesOnIndent(int spaces)");
    spacesOnIndent=spaces;
  }

  public boolean isStatusBarVisible() {
    return mStatusBarVisible;
  }
  public void setStatusBarVisible(boolean visible) {
    if(traceOutput()) traceOutput("TextEditPane.setStatusBarVisible(boolean visible)");
    mStatusBarVisible = visible;
    // The flag is stored before the status bar is shown or hidden, so the later status bar update
    // sees the new value.
    getStatusbar().setVisible(mStatusBarVisible);
    updateStatusBar();
  }

  public void setTextAsR3Stream(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Stream(DPDataI data)");
    String text = getTextFromDP_Stream(data);
    // A null result from the stream conversion leaves the current content untouched.
    if(text != null) {
      setText(text);
      waitForView();
    }
  }

  public void setSelectedTextAsR3Stream(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setSelectedTextAsR3Stream(DPDataI data)");
    String text = getTextFromDP_Stream(data);
    if(text != null) {
      replaceSelection(text);
      updateView();
      waitForView();
    }
  }

  public void setTextAsR3Table(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Table(DPDataI data)");
    // The last visible line is read before setText replaces the content. If it is -1, the caret is
    // put at line 1, column 1; otherwise that line is passed to setFirstVisibleLine.
    int line = getLastVisibleLine();
    long start = System.currentTimeMillis();
    String text = getTextFromDP_Table(data);
    long now = System.currentTimeMillis();
    // Integer division by 1000 truncates, so any step shorter than one second is traced as 0
    // seconds.
    if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Table(DPDataI data) : getting text fron DP took "+((now-start)/1000)+" seconds");
    if(text != null) {
      start = System.currentTimeMillis();
      setText(text);
      now = System.currentTimeMillis();
      if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Table(DPDataI data) : setting text in model took "+((now-start)/1000)+" seconds");
      if(line == -1) {
        SetSelectionPos(1, 1, 1, 1);
      } else {
        setFirstVisibleLine(line);
      }
    }
  }

  public synchronized void setSelectedTextAsR3Table(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setSelectedTextAsR3Table(DPDataI data)");
    String text = getTextFromDP_Table(data);
    if(text != null){
      setSelectedText(text);
    }
  }
  
  public boolean isToolBarVisible() {
  	return mToolBarVisible;
  }
  public void setToolBarVisible(boolean visible) {
    if(traceOutput()) traceOutput("TextEditPane.setToolBarVisible(boolean visible="+visible+")");
    mToolBarVisible = visible;
    getToolbar().setVisible(mToolBarVisible);
  }
  
  public boolean isUseFixedFont() {
	  return UseFixedFont;
	}
  public void setUseFixedFont(boolean fixedFont) {
    if(traceOutput()) traceOutput("TextEditPane.setUseFixedFont(boolean fixedFont="+fixedFont+")");
    if(isUseFixedFont() == fixedFont) return;
		// While the internal wrap mode is 2, both branches are skipped, so the font and the
		// UseFixedFont flag stay unchanged.
		if(fixedFont && getWordWrapModeInternal() != 2) {
      UseFixedFont = true;
      setFont(getFixedFont());
		}else if(!fixedFont && getWordWrapModeInternal() != 2) {
      UseFixedFont = false;
      setFont(getProportionalFont());
		}
	}

  public int getWordWrapMode() {
    if(traceOutput()) traceOutput("TextEditPane.getWordWrapMode() ="+WordWrapMode);
    return WordWrapMode;
  }

  @Override
  public boolean isWrapModeOff() {
  	return getWordWrapMode() == 0;
  }
  
  @Override
  public int getWordWrapModeInternal() {
  	return WordWrapMode;
  }

  public synchronized void setWordWrapMode(int mode) {
    if(traceOutput()) traceOutput("TextEditPane.setWordWrapMode(int mode = "+mode+")");
    // An unchanged mode returns early, which avoids the costly document swap below.
    if(mode == getWordWrapModeInternal()) return;
    WordWrapMode = mode;
    // Mode 2 always wraps at column 72. Every other mode resets the position to 0, which also
    // discards any value set through setWordWrapPosition.
    if(WordWrapMode == 2){
      WordWrapPosition = 72;
    }else{
      WordWrapPosition = 0;
    }
    StyledDocument doc = getStyledDocument();
    // Swapping in a fresh default document and then restoring the old one makes the pane see two
    // real document changes. Re-setting the same document object would not fire a "document"
    // property change, so the views would not be rebuilt for the new wrap mode. The text and
    // styles survive because the original document object is put back.
    setDocument(getUI().getEditorKit(this).createDefaultDocument());
    setStyledDocument(doc);
    initFonts();
    updateView();
    updateEditor();
  }

  public int getWordWrapPosition() {
    return WordWrapPosition;
  }

  public synchronized void setWordWrapPosition(int position) {
    if(traceOutput()) traceOutput("TextEditPane.setWordWrapPosition(int position)");
    // Setting the same position again returns before anything else runs.
    if(WordWrapPosition == position) return;
    // Zero and negative positions are ignored, so the position keeps its old value.
    if(position <= 0) return;
    WordWrapPosition = position;
    StyledDocument doc = getStyledDocument();
    setStyledDocument(doc);
  }

  public void setConvertWordWrapToLineBreak(boolean value) {
    if(traceOutput2()) traceOutput2("TextEditPane.setConvertWordWrapToLineBreak(boolean value)");
    ConvertWordWrapToLineBreak = value;
  }

  public boolean isConvertWordWrapToLineBreak() {
    if(traceOutput2()) traceOutput2("TextEditPane.isConvertWordWrapToLineBreak()= "+ConvertWordWrapToLineBreak);
    return ConvertWordWrapToLineBreak;
  }

  public void setScrollInsets(Insets newInsets){
    scrollInsets=newInsets;
  }

  public Insets getScrollInsets(){
    return scrollInsets;
  }

  @Override
  public void setText(String t) {
    // Every plain setText call, including those made by the R3 stream and table loaders, goes
    // through the two-argument overload with false.
    setText(t, false);
  }
	
	/**
	 * Replaces the text, expanding tabs to spaces, and resets highlighting,
	 * protection, breakpoints and the undo buffer.
	 */
	protected void setText(String t, boolean setModified) {
		
		vlsoClear();

		if (traceOutput())
			traceOutput(
				"TextEditPane.setText(String t, setModified: " + setModified + ")");

		// A null text is logged and loaded as an empty document.
		if (t == null) {

			t = "";
			errorOutput("TextEditPane.setText(String t) => t = null");

		}

		// Loading mode is on while the text is replaced and highlighting and protection are
		// cleared. It is switched off before breakpoints, undo history and modified status are
		// reset.
		setLoading(true);
		// Collapses the selection to offset 0 before the old text is replaced.
		select(0, 0);
		long start = System.currentTimeMillis();

		// Texts of 10000 characters or more are cut to their first 10000 in the trace.
		if (traceOutput2())
			traceOutput2(
				"TextEditPane.setText(String t = <"
					+ (t.length() < 10000
						? t
						: t.substring(0, 10000) + "\n(max. 1000 chars output here)...")
					+ ">)");

		// Tabs become getSpacesOnIndent() spaces each; with 4, "a\tb" becomes "a    b". No tab
		// characters reach the document by this path.
		if (t.indexOf("\t") >= 0) {

			String spaces = StringUtil.createRepeatString(" ", getSpacesOnIndent());
			t = t.replaceAll("\t", spaces);

		}

		super.setText(t);
		// Both clears span the whole new length, so nothing highlighted or protected carries over
		// from the previous text.
		getEditorDocument().setHighlighted(0, getEditorDocument().getLength(), false);
		getEditorDocument().setProtected(0, getEditorDocument().getLength(), false);

		long now = System.currentTimeMillis();

		if (traceOutput())
			traceOutput("TextEditPane.setText(String t) => setting text took " + (now - start) / 1000L + " second(s)");

		setLoading(false);
		initBreakpoints();
		// Emptied after the new text is in, so the replacement cannot be undone back to the
		// previous text.
		EmptyUndoBuffer();
		// Set last, once the undo buffer is empty; callers choose whether the loaded text counts
		// as modified.
		setTextModifiedStatus(setModified);
		updateEditor();
		updateView();

		if (traceOutput())
			traceOutput("TextEditPane.setText(String t) => getText().length= " + getTextLength());

	}
	
	/**
	 * @param doc
	 * @see javax.swing.text.JTextComponent#setDocument(javax.swing.text.Document)
	 */
	public void setDocument(Document doc) {
		
		if (traceOutput())
			traceOutput("TextEditPane.setDocument(Document doc)");
		
		// The whole document text is traced only at the detailed level; a BadLocationException is
		// only logged and the document is still set.
		if (traceOutput2()) {
			
			try {
				
				traceOutput2("Text:\n" + doc.getText(0, doc.getLength()));
				
			} catch (BadLocationException e) {
				errorOutput("BadLocationException during getText in setDocument(Document doc)");
			}
			
			
		}

		// Cleared before the document is swapped, as in setText and setStyledDocument.
		vlsoClear();
		super.setDocument(doc);
		updateView();

	}
	
	public void setStyledDocument(StyledDocument doc) {
		
		vlsoClear();

		if (traceOutput())
			traceOutput("TextEditPane.setStyledDocument(StyledDocument doc)");

		super.setStyledDocument(doc);
		updateView();

	}

	public int getTextLimit() {
		
		return textLimit;
		
	}

	public void setTextLimit(int x) {
		
		// Stored without any check; the field starts at -1.
		textLimit = x;
		
	}

	public void setOverWriteMode(boolean mode) {
		
		OverWriteMode = mode;
		// statusInsertMode must be set before this is called; it is not null-checked, unlike
		// statusTextModified.
		statusInsertMode.setText(mode ? Overwrite : Insert);
		
	}

	public boolean isOverWriteMode() {

		return OverWriteMode;

	}
	
	public boolean getTextModifiedStatus() {
		
		return TextModifiedStatus;
		
	}

	public void setTextModifiedStatus(boolean modified) {

		if (TextModifiedStatus != modified) {
			
			fireModifiedStatusChanged(modified);
			
			if (statusTextModified != null)
				statusTextModified.setText(modified ? Modified : "");
					
		}
		
		// Assigned only after the event is fired, so listeners that call getTextModifiedStatus()
		// during fireModifiedStatusChanged still see the old value. Nothing is fired when the
		// status does not change.
		TextModifiedStatus = modified;
		
	}

	public int getCurrentViewLine() {

		// Line at the caret as given by getViewLineAtPosition; the breakpoint commands use it.
		int caretPos = getCaretPosition();
		int lineNum = getViewLineAtPosition(caretPos);
		
		return lineNum;
	}
	
	public Insets getAutoscrollInsets() {

		if (traceOutput())
			traceOutput("TextEditPane.getAutoscrollInsets()");

		Rectangle rect = getVisibleRect();
		Dimension size = getSize();
		Insets scrInsets = getScrollInsets();

		// Insets takes (top, left, bottom, right); each side is the distance from that component
		// edge to the visible rectangle, widened by the scroll insets. For a height of 1000, a
		// visible y of 200, a visible height of 300 and top and bottom scroll insets of 10, top is
		// 210 and bottom is 1000 - 200 - 300 + 10 = 510.
		Insets ret = new Insets(
				rect.y + scrInsets.top, 
				rect.x + scrInsets.left,
				size.height - rect.y - rect.height + scrInsets.bottom, 
				size.width	- rect.x - rect.width + scrInsets.right);

		if (traceOutput())
			traceOutput("TextEditPane.getAutoscrollInsets() => ("
					+ ret.top + ", " + ret.left + ", " + ret.bottom + ", "
					+ ret.right + ")");

		return ret;

	}

	public void autoscroll(Point location) {
		
		if (traceOutput())
			traceOutput("TextEditPane.autoscroll(Point location)");

		JScrollPane scroller = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		
		if (scroller != null) {
			
			JScrollBar hBar = scroller.getHorizontalScrollBar();
			JScrollBar vBar = scroller.getVerticalScrollBar();
			Rectangle rect = getVisibleRect();
			Insets scrInsets = getScrollInsets();

			// Scrolls one unit per call when the point lies inside the inset band at an edge of
			// the visible rectangle. Bars that are not visible are left alone, and nothing happens
			// without a JScrollPane ancestor.
			if (hBar.isVisible()) {

				if (location.x <= rect.x + scrInsets.left) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll left ("
										+ hBar.getUnitIncrement(-1) + " points)");

					hBar.setValue(hBar.getValue() - hBar.getUnitIncrement(-1));

				} else if (	location.x >= rect.x + rect.width - scrInsets.right) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll right ("
										+ hBar.getUnitIncrement(1) + " points)");

					hBar.setValue(hBar.getValue() + hBar.getUnitIncrement(1));

				}

			}

			if (vBar.isVisible()) {

				if (location.y <= rect.y + scrInsets.top) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll up ("
										+ vBar.getUnitIncrement(-1) + " points)");
						vBar.setValue(vBar.getValue() - vBar.getUnitIncrement(-1));

				} else if (	location.y >= rect.y + rect.height - scrInsets.bottom) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll down ("
								+ vBar.getUnitIncrement(1) + " points)");

					vBar.setValue(vBar.getValue() + vBar.getUnitIncrement(1));
				}
			}

		}

	}

	/**
	 * Updates the editor after the caret has moved.
	 */
	public void caretUpdate(CaretEvent event) {

			// Deferred with invokeLater so updateEditor runs after the caret event has been
			// handled, not inside the caret's own notification.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {

					updateEditor();

				}

			});
		
	}
	
	/**
	 * Revalidates the pane and updates the status bar.
	 */
	public void stateChanged(ChangeEvent event) {
		
			// Revalidated first so the status bar is updated after the layout change.
			revalidate();
			updateStatusBar();
			if (mLineNumbers != null) mLineNumbers.updateLineNumbers();
			
	}

	/** 
	 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent evt) {
	}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent evt) {
			
		vlsoClear();
		
		// Consuming the typed character keeps '<' or '>' out of the text. The comment action
		// itself is run from keyPressed.
		if (isCommentKey(evt) || isUnCommentKey(evt))
			evt.consume();
			
	}
	
	/**
	 * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent evt) {
		
		// Keys without modifiers return at once and get the default text handling.
		if (evt.getModifiers() == 0)
			return;

		if ((evt.getKeyCode() == KeyEvent.VK_INSERT)
				&& (((evt.getModifiers() & InputEvent.SHIFT_MASK) != 0)
						|| ((evt.getModifiers() & InputEvent.SHIFT_MASK) != 0)
								&& (evt.getModifiers() & mMenuShortcutMask) != 0)) {
			
			if (getSelectedText() == null)
				paste();
			else
				copy();
		
		}
		
		// raw key code 226 with the menu shortcut key (un)comments the selection
		if (evt.getKeyCode() == 226
				&& (evt.getModifiers() & InputEvent.SHIFT_MASK) != 0
				&& (evt.getModifiers() & mMenuShortcutMask) != 0) {
					
			UncommentSelection();
			
		} else if (evt.getKeyCode() == 226
				&& (evt.getModifiers() & mMenuShortcutMask) != 0) {
			
			CommentSelection();
		
		}

		if (isCommentKey(evt))
			CommentSelection();

		if (isUnCommentKey(evt))
			UncommentSelection();
		
		// invoke context menu with keyboard
		if (evt.getKeyCode() == KeyEvent.VK_F10
				&& (evt.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			
			try {
				
				cursorX = modelToView(getCaretPosition()).x;
				cursorY = modelToView(getCaretPosition()).y;	
				MouseEvent mevt = new MouseEvent(	this, 
																	evt.getID(), 
																	evt.getWhen(), 
																	evt.getModifiers(), 
																	cursorX, 
																	cursorY,
																	1, 
																	true);	
				Caret caret = getCaret();
				
				if (caret != null && (caret instanceof MouseListener)) {
					
					((MouseListener)caret).mouseReleased(mevt);
					
				}
				
			} catch (BadLocationException ble) {
				errorOutput("TextEditPane.keyPressed(KeyEvent evt) => position for popup not found");
			}
			
		}
	}
	
	private boolean isCommentKey(KeyEvent evt) {
		
		// Needs the modifiers to equal the shortcut mask exactly, so '<' with Shift or another
		// extra modifier does not count. The uncomment key only needs Shift and the shortcut bit
		// and allows other modifiers.
		return (evt.getKeyChar() == '<'
				&& evt.getModifiers() == mMenuShortcutMask);
		
	}

	private boolean isUnCommentKey(KeyEvent evt) {
		
		return (evt.getKeyChar() == '>'
				&& (evt.getModifiers() & mMenuShortcutMask) != 0
				&& (evt.getModifiers() & InputEvent.SHIFT_MASK) != 0);
		
	}

	/**
	 * Each command is an independent exact-string test. Parameters are read one per line from
	 * standard input, in the order the call takes them. After an IOException the defaults (0 or
	 * "") are used.
	 */
	public void actionPerformed(ActionEvent evt) {
		
		String cmd = evt.getActionCommand();
		
		if (traceOutput())
			traceOutput("TextEditPane.actionPerformed => Command = \"" + cmd + "\"");

		if (cmd.equals("Get First Visible Line")&&traceOutput())
		    traceOutput("First Visible Line: " + getFirstVisibleLogicalLine());
		
		if (cmd.equals("Add Breakpoint"))
			HighlightBreakpointLine(getCurrentViewLine(), true);
		if (cmd.equals("Remove Breakpoint"))
			HighlightBreakpointLine(getCurrentViewLine(), false);
		
		if (cmd.equals("Comment Selection"))
			CommentSelection();
		
		if (cmd.equals("Uncomment Selection"))
			UncommentSelection();
		
		if (cmd.equals("Indent Selection"))
			IndentSelection();
		
		if (cmd.equals("Unindent Selection"))
			UnindentSelection();

		if (cmd.equals("Highlight Selection"))
			HighlightSelection(true);

		if (cmd.equals("Unhighlight Selection"))
			HighlightSelection(false);

		if (cmd.equals("Highlight Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			HighlightLines(startLine, endLine, true);
		}
				
		if (cmd.equals("Open Local File")){
			String filename="";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				filename =new String(reader.readLine());
				} catch (IOException myException2) {}		
			
			FileOpen(filename,null);
		}	
		
		if (cmd.equals("Set First Visible Line")){
			int line=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			setFirstVisibleLine(line);
		}	
		
		if (cmd.equals("Get Line Text")){
			int line=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			String lineText = GetLineText(line);
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				lineText, // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		if (cmd.equals("Make Selection Visible"))
			MakeSelectionVisible();

		if (cmd.equals("Save As Local File")){
			String text="";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				text = new String(reader.readLine());
				} catch (IOException myException2) {}		
			
			FileSaveAs(text);		
		}	
		
		if (cmd.equals("Get Text As R/3 Table")){
						
			GetTextAsR3Table();
		}	

		if (cmd.equals("ReplaceSelection")) {
			String text = "";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				text = new String(reader.readLine());
			} catch (IOException myException2) {}
				
			replaceSelection(text);
		}
		
		if (cmd.equals("Set Comment Prefix At Start Of Line")){
			String text="";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				text = new String(reader.readLine());
				} catch (IOException myException2) {}		
			
			setCommentPrefixAtStartOfLine(text);
	
		}

		if (cmd.equals("Set Readonly Mode")) {
			setReadOnly(!isReadOnly());
			repaint();
		}
					
		if (cmd.equals("Set Auto Highlight Comments Mode")) {
			setAutoHighlightComments(!isAutoHighlightComments());
			repaint();
		}
					
		if (cmd.equals("Set Enable Editing Of Protected Text")) {
			setEnableEditingOfProtectedText(!isEnableEditingOfProtectedText());
			
			repaint();
		}
					
		if (cmd.equals("Switch Colored Text")) {
			setColoredText(!isColoredText());
			
			repaint();
		}
					
		if (cmd.equals("Set Toolbar Mode")) {
			setToolBarVisible(!isToolBarVisible());
			repaint();
		}
					
		if (cmd.equals("Set Spaces On Indent")){
			int spaces=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    spaces = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
		
			setSpacesOnIndent(spaces);
			repaint();
		}	
		
		if (cmd.equals("Set Statusbar Mode")) {
			setStatusBarVisible(!isStatusBarVisible());
			repaint();
		}	
		
		if (cmd.equals("Limit Text")){
			int limit=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    limit = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
		
			LimitText(limit);
			repaint();
		}	
		
		if (cmd.equals("Go To Line")){
			int line=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			
			GotoLine(line);
			repaint();
		}
		
		if (cmd.equals("Protect Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			ProtectLines(startLine, endLine, true);

		}
		
		if (cmd.equals("Insert Spaces")){
			int line=0;
			int column=0;
			int count=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
			    column = new Integer(reader.readLine()).intValue();			
	  			count = new Integer(reader.readLine()).intValue();			
			} catch (IOException myException2) {}		
			
			insertSpaces(line, column, count);
		}
		
		if (cmd.equals("Unprotect Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			ProtectLines(startLine, endLine, false);

		}
		
		if (cmd.equals("Protect Selection"))
			ProtectSelection(true);
		
		if (cmd.equals("Unprotect Selection"))
			ProtectSelection(false);

		if (cmd.equals("Select Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			SelectLines(startLine, endLine);
			
		}
		
		if (cmd.equals("Get Selected Text")){
			
			String message = "This Text is Selected \n" + getSelectedText();
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message , // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		
		// The array holds from-line, from-column, to-line and to-column, in that order.
		if (cmd.equals("Get Selection Pos")){
			
			int [] values = new int[4];
			values = GetSelectionPos(); 
			
			String message = "Selection Parameters:"+
			"\nFrom\n Line "+values[0]+", Col "+values[1]+
			"\nTo\n Line "+values[2]+", Col "+values[3]+
			"\nis selected!";
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message , // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
			
			for (int i=0;i<=3;i++){
				traceOutput(values[i]+"\n");
			}
		}	
		
		if (cmd.equals("Get Selection Indexes")){
			
			int [] values = new int[2];
			values = GetSelectionIndexes(); 
			
			String message = "Selection Parameters:"+
			"\nFrom\n Offset "+values[0]+
			"\nTo\n Offset "+values[1]+
			"\nis selected!";
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message , // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		if (cmd.equals("Set Selection Pos")){
			int fromLine=0;
			int fromColumn=0;
			int toLine=0;
			int toColumn=0;
			
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    fromLine = new Integer(reader.readLine()).intValue();
			    fromColumn = new Integer(reader.readLine()).intValue();			
			    toLine = new Integer(reader.readLine()).intValue();
			    toColumn = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			SetSelectionPos(fromLine, fromColumn, toLine, toColumn);
			repaint();

		}
		
		if (cmd.equals("Set Selection Indexes")){
			int startOffset=0;
			int endOffset=0;
			
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startOffset = new Integer(reader.readLine()).intValue();
			    endOffset = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			SetSelectionIndexes(startOffset, endOffset);
			repaint();

		}
		

		if (cmd.equals("Get Line Count")){
			int linecount=0;			
			String message = "";
			
			linecount=getLogicalLineCount();
			
			message = "Line Count: " + linecount;
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane endDocOptionPane=new JOptionPane(); 
			endDocOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message, // The object to be displayed
				"INFO", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		if (cmd.equals("Set Convert Word Wrap To Line Break")){
			int value = 0;
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				value = new Integer(reader.readLine()).intValue();
					
				} catch (IOException myException2) {}	
			// Any nonzero input turns the conversion on; 0 turns it off.
			boolean wrapToLineBreak=value!=0;
				
				setConvertWordWrapToLineBreak(wrapToLineBreak);
		}
		
		if (cmd.equals("Set Word Wrap Position")){
			int position=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				position = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}	
				
				setWordWrapPosition(position);
		}	
		
		if (cmd.equals("Set Word Wrap Mode")){
							
				// Cycles the mode 0, 1, 2, then back to 0.
				if (getWordWrapModeInternal() < 2) {
					setWordWrapMode(getWordWrapModeInternal() + 1);
		
				} else
					setWordWrapMode(0);
		}	
						
		// Runs after every command, including unrecognised ones.
		updateEditor();
		repaint();
		
	}
	
	/**
	 * Updates the view; does nothing here and may be overridden by subclasses.
	 */
	public void updateView() {
	}

    
    class UTF8FileFilter extends FileFilter {
    	
    	@Override
    	public boolean accept(File pathname) {
    		// Accepts every file, so choosing this filter hides nothing. It only makes open and
    		// save use UTF-8 instead of a null encoding.
    		return true;
    	}
		@Override
		public String getDescription() {
			return "Text (UTF-8)";
		}
    }
    
    @Override
    public void updateEditor() {
        // A hidden pane skips the whole update, and nothing is queued for later.
        if (!isVisible()) {
            return;
        }
        // Off the event dispatch thread the call reposts itself and returns. The four steps below
        // then run together, in order, on that thread.
        if (!SYNCHRONOUS_UPDATE && !SwingUtilities.isEventDispatchThread()) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    updateEditor();
                }
            };
            SwingUtilities.invokeLater(call);
        }
        else {
            if (traceOutput()) {
                traceOutput("TextEditPane.updateEditor()");
            }
            updateActions();
            updateStatusBar();
            updateToolbar();
            repaint();
        }
    }

    public void updateActions() {
        
        if (!isVisible()) {
            return;
        }
 
        // Unlike updateEditor, this always hops to the event dispatch thread, whatever
        // SYNCHRONOUS_UPDATE says.
        if (SwingUtilities.isEventDispatchThread()) {

            if (getEditorDocument() == null) {
                return;
            }

            if (openAction     != null) openAction.setEnabled(possibleOpen());
            if (saveAction     != null) saveAction.setEnabled(possibleSave());
            
            updateClipActions();

            if (undoAction     != null) undoAction.setEnabled(possibleUndo());
            if (redoAction     != null) redoAction.setEnabled(possibleRedo());
            
            if (findAction     != null) findAction.setEnabled(possibleSearch());
            if (findNextAction != null) findNextAction.setEnabled(possibleSearchNext());
            
            if (commentAction != null) commentAction.setEnabled(possibleCommentSelection());
            // Uncomment is deliberately enabled by the same test as comment.
            if (uncommentAction != null) uncommentAction.setEnabled(possibleCommentSelection());

        }
        else {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    updateActions();
                }
            };
            SwingUtilities.invokeLater(call);
        }
    }

    public void updateStatusBar() {
        // Avoid computation in a hidden status bar to save performance...
        if (isStatusBarVisible()) {
            updateStatusBarLocal();
        }
    }

    private void updateStatusBarLocal() {

        if (SwingUtilities.isEventDispatchThread()) {
            updateLineStatus();
            updateSelectionStatus();
            updateViewLines();
        } else {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    updateStatusBarLocal();
                }
            };
            SwingUtilities.invokeLater(call);
        }

    }
    
    private void updateLineStatus() {
        // The tooltip is cleared first, because checkIfText2Long sets it again only when the text
        // has to be cut.
        statusText.setToolTipText(null);
        checkIfText2Long(statusText, StatusText);
    }
    
    private void updateSelectionStatus() {
    	String text = null;
		statusSelection.setToolTipText(null);
        if (getSelectedText() != null) {
            int selectionStartLine = getDependentLineAtPosition(getSelectionStart());
            int selectionStartColumn = getDependentColumnAtPosition(getSelectionStart());
            int selectionEndLine = getDependentLineAtPosition(getSelectionEnd());
            int selectionEndColumn = getDependentColumnAtPosition(getSelectionEnd());
            // Positions are only shown when all four values are positive. Otherwise text stays
            // null, and the field keeps its previous text with no tooltip.
            if ( selectionStartLine > 0 && selectionStartColumn > 0
                    && selectionEndLine > 0 && selectionEndColumn > 0 ) {
				int[] ints = new int[4];
				ints[0] = selectionStartLine;
				ints[1] = selectionStartColumn;
				ints[2] = selectionEndLine;
				ints[3] = selectionEndColumn;
				// The values are passed as start line, start column, end line, end column.
				text = buildString(getSymbolText("111"), "%d", ints);
            }
        } else {
            int caretLine = getDependentLineAtPosition(getCaretPosition());
            int caretColumn = getDependentColumnAtPosition(getCaretPosition());
            if ( caretLine > 0 && caretColumn > 0 ) {
				int[] ints = new int[2];
				ints[0] = caretLine;
				ints[1] = caretColumn;
				text = buildString(getSymbolText("110"), "%d", ints);
            }
        }
		checkIfText2Long(statusSelection, text); 	
    }
    
    private void checkIfText2Long(JTextField textField, String text) {
    	// Null leaves the field text untouched.
    	if (text == null) {
    		return;	
    	}
    	int fieldWidth = textField.getWidth() - textField.getInsets().left - textField.getInsets().right;
    	FontMetrics fm = textField.getFontMetrics(textField.getFont());
    	// A width of zero or less (before the first layout) shows the full text uncut.
    	if (fieldWidth > 0 && fm.stringWidth(text) > fieldWidth) { 
    		int strLen = fm.stringWidth(text + "...");
    		int i = text.length();
    		// The loop shortens the prefix one character at a time until prefix plus "..." fits,
    		// and it stops at i = 0. The full text stays available as the tooltip.
    		for (i = text.length() - 1; strLen > fieldWidth && i > 0; i--) { 
                strLen = fm.stringWidth(text.substring(0, i) + "...");
    		}
    		textField.setToolTipText(text);
    		text = text.substring(0, i);
    		text += "..."; 
    	} 
    	textField.setText(text);
    }
    
	private void updateViewLines() {
		if (getDocument().getLength() < 0) {
			return;
		}
		int firstline = 0;
		int lastline = 0;
		int lineCount = 0;
		statusCurrview.setToolTipText(null);
		try {
			firstline = getFirstVisibleViewLine();
			lastline = getLastVisibleViewLine();
			lineCount = getDependentLineCount();
		} catch (ArrayIndexOutOfBoundsException e) {
			errorOutput("updateViewLines: ArrayIndexOutOfBoundsException  firstline=" + firstline + " lastline= " + lastline + " lineCount= " + lineCount);
			return; 
		}
		int[] ints = new int[3];
		ints[0] = firstline;
		ints[1] = lastline;
		ints[2] = lineCount;
		// A line count of 0 is accepted, but both visible view lines must be positive.
		if (firstline > 0 && lastline > 0 && lineCount >= 0) { 
			String text = buildString(getSymbolText("112"), "%d", ints);
			checkIfText2Long(statusCurrview, text); 	
		}
		else {
			if (traceOutput()) { 
				traceOutput("TextEditPane.updateViewLines() => no valid values to fill view in status bar");
			}
		}
	}   

    /**
     * Invoked by Swing when the UI is updated; re-applies the colors once the
     * system resources are known.
     */
    @Override
    public void updateUI() {
        // JTextPane's constructor already calls this before fields are assigned, so
        // mCompSystemResource is still null on that first call.
        super.updateUI();
        if (mCompSystemResource != null) { 
          colorChanged();
        }
    }

    public void selectLinesOnly(int fromLine, int toLine) {
		int startOffset = 0;
		int endOffset = 0;
		if (fromLine > toLine) { 
			int zwischenspeicher = startOffset;
			startOffset = endOffset;
			endOffset = zwischenspeicher;
		}
		try {
			// If a lookup fails, that offset stays 0; the failure is reported and the selection is
			// still applied.
			startOffset = getLogicalLineStartOffset(fromLine);
		} catch (BadLocationException ex) { 
			if (traceOutput()) { 
				traceOutput("Invalid StartSelection Line: " + fromLine);
			}
			ex.printStackTrace();
		}
		try {
			endOffset = getLogicalLineEndOffset(toLine);
		} catch (BadLocationException ex) { 
			errorOutput("Invalid EndSelection Line: " + toLine);
			ex.printStackTrace();
		}
		// The selection end is one before the line end offset.
		setSelection(startOffset , (endOffset - 1), false);
		updateEditor(); 
	} 

	public void selectViewLinesOnly(int fromLine, int toLine) {
		int startOffset = 0;
		int endOffset = 0;
		try {
			startOffset = getViewLineStartOffset(fromLine);
		} catch (BadLocationException ex) { 
			if (traceOutput()) {
				traceOutput("Invalid StartSelection Line: " + fromLine);
			}
			ex.printStackTrace();
		}
		try {
			endOffset = getViewLineEndOffset(toLine);
		} catch (BadLocationException ex) { 
			errorOutput("Invalid EndSelection Line: " + toLine);
			ex.printStackTrace();
		}
		setSelection(startOffset , (endOffset - 1), false);
		updateEditor(); 
	} 

	private String[] getTextLines() {
		TextEditDocument doc = getEditorDocument();
		if (doc == null)
			return null;
		// Lines are split on "\n" only. For example, "a\nb\n" gives {"a", "b", ""}, and empty text
		// gives one empty line. Null is returned without a document or for a bad range.
		return getTextLines(0, doc.getLength());
	}

	private String[] getTextLines(int startPos, int endPos) {
		Vector<String> lineVector = new Vector<String>();
		String remaindingText = null;
		try {
			remaindingText = getText(startPos, (endPos - startPos));
		}
		catch (BadLocationException ex) {
			errorOutput("TextEditPane.getTextLines(int startPos, int endPos) => BadLocationException");
			return null;
		}
		while (remaindingText != null) {
			int lineLength = remaindingText.indexOf("\n");
			if (lineLength < 0) {
				lineVector.addElement(remaindingText);
				remaindingText = null;
				continue;
			}
			String lineText = remaindingText.substring(0, lineLength);
			remaindingText = remaindingText.substring(lineLength + 1);
			lineVector.addElement(lineText);
		}

		String[] returnList = new String[lineVector.size()];
		for (int i = 0; i < lineVector.size(); i++) {
			returnList[i] = lineVector.elementAt(i);
		}

		return returnList;
	}
	
    private JFileChooser getFileDialog() {
    	// The chooser is created lazily once per pane. It is returned outside the lock.
    	synchronized(mFileDialogMutex) {
    		if (mFileDialog == null)  {
    			mFileDialog = new JFileChooser();
    			FileTransferHandler.setupTransferHandler(mFileDialog);
    			// The default filters are replaced by the UTF-8 filter, but accept-all stays
    			// selected. The encoding stays null unless the user picks UTF-8.
    			mFileDialog.resetChoosableFileFilters();
    			
    			mFileDialog.addChoosableFileFilter(new UTF8FileFilter());
    			mFileDialog.setFileFilter(mFileDialog.getAcceptAllFileFilter());
    			
    		}
    		if (mFileDialogDir != null) {
    			mFileDialog.setCurrentDirectory(mFileDialogDir);
    		}
    	}
    	return mFileDialog;
    }
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		if (traceOutput()) {
			traceOutput("TextEditPane.popupMenuWillBecomeVisible(PopupMenuEvent e)");
		}
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if (traceOutput()) { 
			traceOutput("TextEditPane.popupMenuWillBecomeInvisible(PopupMenuEvent e)");
		}
	} 

	public void popupMenuCanceled(PopupMenuEvent e) {
		if (traceOutput()) {
			traceOutput("TextEditPane.popupMenuCanceled(PopupMenuEvent e)");
		}
		// The menu reference is dropped whether the menu was cancelled or an entry was chosen.
		popup = null; 
	}

	// Implementation of the interface SapContextMenuListener
	public void handleContextMenuSelected(FunctionCodeEvent e) {
		if (traceOutput()) {
			traceOutput("TextEditPane.handleContextMenuSelected(FunctionCodeEvent e)");
		}

		fireContextMenuSelected(e.getRecordString());
		// Clean up
		popup = null; 
	} 

	public void handleUserUndoRequest(ActionEvent e) {
		try {
			undoMgr.undo();
			// This runs only after a successful undo. A CannotUndoException is logged instead of
			// propagated.
			vlsoClear();
		} 
		catch (CannotUndoException ex) {
			errorOutput("Unable to undo: " + ex);
			ex.printStackTrace();
		}
	}
 
	public void handleUserRedoRequest(ActionEvent e) {
		undoMgr.redo();
	}

	public void handleUserCommentRequest(ActionEvent e){ 
		CommentSelection();		  
	}

	public void handleUserUncommentRequest(ActionEvent e){ 
		UncommentSelection();
	}

	public void handleUserSearchRequest(ActionEvent e) {
		showFindDialog();
	}
  
	public void handleUserSearchNextRequest(ActionEvent e){
		// Reuses the text and options last entered in the find dialog, and beeps when nothing more
		// is found.
		boolean result = FindAndSelectText(getFindDialog().getFindText(), getFindDialog().isCheckCase(),
				getFindDialog().isCheckWholeWord());
		if (result == false) { 
			beepIfNotOutsideCall();
		}
	}

	public void handleUserOpenRequest(ActionEvent e) {
		// The dialog and file read run with the permissions of the SAPGUIUser subject. The null
		// context passed to doAsPrivileged keeps the caller's permissions from being added. The
		// same subject is handed on to fileRead.
		final Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);		
		Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {

			public Object run() {
				if (traceOutput()) {
					traceOutput("TextEditPane.handleUserOpenRequest() pushed the open button" );
				}
				int answer = getFileDialog().showOpenDialog(TextEditPane.this);
				if (answer != JFileChooser.APPROVE_OPTION)
					return null;			
				
				String encoding = null;
				if (getFileDialog().getFileFilter() instanceof UTF8FileFilter) {
					encoding = "UTF-8"; 
				}
				
				File selectedFile = getFileDialog().getSelectedFile(); 
				String file = selectedFile.getAbsolutePath();
                // The parent directory is remembered even when the read later fails.
                mFileDialogDir = selectedFile.getParentFile();
				
				fileRead(file, encoding, s);
				return null;
			}					
		}, null);
	}
    
	public void handleUserSaveRequest(final ActionEvent e) 
	{
		final Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);		
		Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {

			public Object run() {
				
				if (traceOutput()) {
					// e may be null.
					traceOutput("TextEditPane.handleUserSaveRequest() : " + (e != null ? e.getActionCommand() : ""));
				}             
				int answer = getFileDialog().showSaveDialog(TextEditPane.this);
				if (answer != JFileChooser.APPROVE_OPTION)
					return null; 
                                    
				File selectedFile = getFileDialog().getSelectedFile(); 
				String file = selectedFile.getAbsolutePath();
                mFileDialogDir = selectedFile.getParentFile();
				
				if (file == null)
					return null;
				
                //######## Pruefung, ob File bereits existiert ########
                if(selectedFile.exists())
                {
	                Language lang = Language.getLanguage(guiService != null ? guiService.getLogonLanguage() : (Object) null);
	                Object[] options = BasicJOptionPane.getOptions(lang, JOptionPane.YES_NO_OPTION);
	               
	                JOptionPane myOptionPane = new JOptionPane();
	                myOptionPane.setBackground (Color.white);
                  
	                String msg = lang.getString("msg_FileExists" , "File Already Exists");
	                msg += "!\n";
	                msg += "<" + selectedFile.getPath() + ">\n";
	                msg += lang.getString("msg_Overwrite", "Would you like to overwrite the existing file?");
	                String title = lang.getString("msg_Warning", "Warning");
                  
	                // Option 1 is the default. Only index 0 (the first option) continues; the
	                // second option or closing the dialog keeps the existing file.
	                int result = BasicJOptionPane.showOptionDialog(TextEditPane.this,
	                		 msg,
	                		 title,
	                		 JOptionPane.YES_NO_CANCEL_OPTION,
	                		 JOptionPane.WARNING_MESSAGE,null,options, options[1]);
                  
	                // Bei allem außer "yes" wird schon an dieser Stelle gestoppt
	                if (result != 0)
	                {
	                	return null; 
	                }
                }
                String encoding = null;
                if (getFileDialog().getFileFilter() instanceof UTF8FileFilter) {
                	encoding = "UTF-8"; 
                }

				fileWrite(file, encoding, s);
				return null;
			}					
		},
		null);

	}
    
	private JToolBar getStatusbar() {
		if (statusbar == null) {
			statusbar = createStatusbar();
		}
		return statusbar;
	}

	private void statusBarUpdate() {
		if (statusbar != null) {
			// Requires the status fields to exist. createStatusbar assigns statusbar and all
			// fields before calling this.
			FontMetrics fm = getFontMetrics(statusInsertMode.getFont());
			
			// Set Height of status bar to font
			int prefHeight = fm.getHeight();
			int insetsSiz = statusInsertMode.getInsets().top + statusInsertMode.getInsets().bottom + 4;
			// Height is font height + vertical insets + 4 + 2. For example, 16 + (1 + 1) + 4 + 2 =
			// 24 pixels. The width of 100 is only a preferred size.
			statusbar.setPreferredSize(new Dimension(100, prefHeight + insetsSiz + 2));
			
			insetsSiz = statusInsertMode.getInsets().left + statusInsertMode.getInsets().right + 4;
			
			// Update field widths
			int maxWidth = Math.max(fm.stringWidth(Insert), fm.stringWidth(Overwrite));
			maxWidth += insetsSiz;

			statusInsertMode.setMaxWidth(maxWidth);
			
			maxWidth = fm.stringWidth(TextEditPane.Modified);
			maxWidth += insetsSiz;
			
			statusTextModified.setMaxWidth(maxWidth);
			int w = fm.stringWidth("x"); 
			// Selection and view fields get room for 25 "x" characters plus insets. Longer texts
			// are cut by checkIfText2Long.
			statusCurrview.setMaxWidth(w*25 + insetsSiz);
			statusSelection.setMaxWidth(w*25 + insetsSiz);
		}
	}
	
	private JToolBar createStatusbar() {
		// create the status bar.
		statusbar = new JToolBar("TEC_statusbar");
		statusbar.setFloatable(false);
		statusbar.putClientProperty("type", "TextEditStatusBar");
		
		statusText = new StatusBarTextField();
		statusText.setHorizontalAlignment(JTextField.LEFT);
		statusText.setBorder(new EmptyBorder(0, 0, 0, 0));  
		
		statusTextModified = new StatusBarTextField();
		statusTextModified.setHorizontalAlignment(JTextField.CENTER);
		statusTextModified.setBorder(new EmptyBorder(0, 0, 0, 0));
		statusTextModified.setText((getTextModifiedStatus() ? TextEditPane.Modified : ""));
	
		statusInsertMode = new StatusBarTextField();
		statusInsertMode.setHorizontalAlignment(JTextField.CENTER);
		statusInsertMode.setBorder(new EmptyBorder(0, 0, 0, 0));
		statusInsertMode.setText((isOverWriteMode() ? TextEditPane.Overwrite : TextEditPane.Insert)); 
		
		statusSelection = new StatusBarTextField();
		statusSelection.setHorizontalAlignment(JTextField.LEFT);
		statusSelection.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		statusCurrview = new StatusBarTextField();
		statusCurrview.setHorizontalAlignment(JTextField.LEFT);
		statusCurrview.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		// The order of adding sets the left-to-right order of the status fields, which matches the
		// field comments above.
		statusbar.add(statusText);
		statusbar.addSeparator();
		statusbar.add(statusTextModified);
		statusbar.addSeparator();
		statusbar.add(statusInsertMode);
		statusbar.addSeparator();
		statusbar.add(statusSelection);
		statusbar.addSeparator();
		statusbar.add(statusCurrview);

		// Initialize the statusbar
		statusBarUpdate();
		return statusbar;
	}
	
	private void updateBorders()
	{
		// If the look and feel defines no border under these keys, a lowered bevel border is used
		// instead.
		Border firstFieldBorder = UIManager.getBorder("StatusBar.systemInfoBorder");
		if (firstFieldBorder == null)
		{
			firstFieldBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
		}
		
		Border fieldBorder = UIManager.getBorder("StatusBar.pcInfoBorder");
		if (fieldBorder == null)
		{
			fieldBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
		}
		
		if (statusText           != null) statusText.setBorder(firstFieldBorder);
		if (statusTextModified   != null) statusTextModified.setBorder(fieldBorder);
		if (statusInsertMode     != null) statusInsertMode.setBorder(fieldBorder);
		if (statusSelection      != null) statusSelection.setBorder(fieldBorder);
		if (statusCurrview       != null) statusCurrview.setBorder(fieldBorder);
	}
	 
	private void updateToolbar() {
		if (isToolBarVisible()) {
			getToolbar().repaint();
		}
	}
	
	private JToolBar getToolbar() {
		if (toolbar == null) {
			toolbar = createToolbar();
		}
		return toolbar;
	}

	///
	/// Methods
	///

	private JToolBar createToolbar() {
		if (traceOutput()) {
			traceOutput("TextEditPane.createToolbar()");
		}
		Icon cutIcon   = getIcon("@f_cuto@");
		Icon copyIcon  = getIcon("@f_copy@");
		Icon pasteIcon = getIcon("@f_past@");
		Icon undoIcon  = getIcon("@f_undo@");
		Icon redoIcon  = getIcon("@f_redo@");
		Icon findIcon  = getIcon("@b_srch@");
		Icon findNextIcon = getIcon("@b_srcc@");
		Icon openIcon  = getIcon("@b_uplo@");
		Icon saveIcon  = getIcon("@b_down@");

		// create toolbar
		toolbar = new JToolBar("TEC_toolbar");
		toolbar.setFloatable(false);
		toolbar.putClientProperty("type", "TextEditToolBar"); // to identify toolbar actions

		// add buttons to toolbar
        comp_cut = toolbar.add(cutAction);
		// The text is cleared so the button shows only its icon. The label goes into the tooltip
		// in updateToolbarButtons instead.
		comp_cut.setIcon(cutIcon);
		comp_cut.setText("");

		comp_copy = toolbar.add(copyAction);
		comp_copy.setIcon(copyIcon);
		comp_copy.setText("");

		comp_paste = toolbar.add(pasteAction);
		comp_paste.setIcon(pasteIcon);
		comp_paste.setText("");

		toolbar.addSeparator();
		
		comp_undo = toolbar.add(undoAction);
		comp_undo.setIcon(undoIcon);
		comp_undo.setText("");
		
		comp_redo = toolbar.add(redoAction);
		comp_redo.setIcon(redoIcon);
		comp_redo.setText("");
		
		toolbar.addSeparator();
		
		comp_find = toolbar.add(findAction);
		comp_find.setIcon(findIcon);
		comp_find.setText("");

		comp_findnext = toolbar.add(findNextAction);
		comp_findnext.setIcon(findNextIcon);
		comp_findnext.setText("");

		toolbar.addSeparator();
		
		comp_open = toolbar.add(openAction);
		comp_open.setIcon(openIcon);
		comp_open.setText("");

		comp_save = toolbar.add(saveAction);
		comp_save.setIcon(saveIcon);
		comp_save.setText("");

		updateToolbarButtons();
		return toolbar;
	}

	private void updateToolbarButtons() {
		// A non-null toolbar means createToolbar has run, so the comp_ buttons exist.
		if (toolbar != null) {
			comp_cut.setToolTipText(getSymbolText("101"));
			comp_copy.setToolTipText(getSymbolText("102"));
			comp_paste.setToolTipText(getSymbolText("103"));

			comp_undo.setToolTipText(getSymbolText("104"));
			comp_redo.setToolTipText(getSymbolText("105"));

			comp_find.setToolTipText(getSymbolText("106"));
			comp_findnext.setToolTipText(getSymbolText("107"));

			comp_open.setToolTipText(getSymbolText("108"));
			comp_save.setToolTipText(getSymbolText("109"));
		}
	}

	private SapContextMenu createPopupMenu(DPDataI data) {
		if (traceOutput()) {
			traceOutput("TextEditPane.createPopupMenu()");
		}
		// Returns null when neither the menu from SAP GUI nor the local menu is shown.
		if (!isContextMenuViaSapGui() && !isLocalContextMenuVisible()) {
			return null;
		}

		// Only a menu built from data gets this pane as its listener. Without data, a plain menu
		// is used even in SAP GUI mode.
		if (isContextMenuViaSapGui() && data != null) {
			popup = new SapContextMenu(data);
			popup.addSapContextMenuListener(this);
		}
		else {
			popup = new SapContextMenu();
		}
		popup.ctxMenuRecordModeChanged(getContextMenuRecordMode());

		if (guiService != null) {
			popup.setGuiService(guiService);
		}

		// The separator divides the SAP GUI entries from the local ones, so it is only added when
		// both are present.
		if (isContextMenuViaSapGui() && isLocalContextMenuVisible()) {
			popup.addSeparator();
		}

		if (isLocalContextMenuVisible()) {
			return addLocalMenu(popup);
		}
		
		return popup;
	}

	// append the local entries to the popup menu
	private SapContextMenu addLocalMenu(SapContextMenu menu) {
		if (traceOutput()) {
			traceOutput("TextEditPane.addLocalMenu()");
		}
		// Entries are added to the popup field, which createPopupMenu has just set to the menu
		// passed in.
		JMenuItem mi = popup.add(cutAction);
		mi.setText(getSymbolText("101"));

		mi = popup.add(copyAction);
		mi.setText(getSymbolText("102"));

		mi = popup.add(pasteAction);
		mi.setText(getSymbolText("103"));

		popup.addSeparator();
		
		mi = popup.add(undoAction);
		mi.setText(getSymbolText("104"));

		mi = popup.add(redoAction);
		mi.setText(getSymbolText("105"));

		popup.addSeparator();
		
		// The comment and uncomment entries appear only when comments are highlighted
		// automatically.
		if (isAutoHighlightComments()) {
			mi = popup.add(commentAction);
			mi.setText(getSymbolText("114"));

			mi = popup.add(uncommentAction);
			mi.setText(getSymbolText("115"));

			popup.addSeparator();
		}
		
		mi = popup.add(findAction);
		mi.setText(getSymbolText("106"));

		mi = popup.add(findNextAction);
		mi.setText(getSymbolText("107"));

		popup.addSeparator();
		
		mi = popup.add(openAction);
		mi.setText(getSymbolText("108"));

		mi = popup.add(saveAction);
		mi.setText(getSymbolText("109"));

		if (TEST_MODE) {
			popup.addSeparator();
			// test entries / menu
			mi = popup.add(createTestContextSubmenu());
			mi.setEnabled(true);
		}

		return popup;
	}

	// test entries, only used in TEST_MODE
	private ControlMenu createTestContextSubmenu() {
		// Each item's action command is its label, and this pane handles every item.
		final JMenuItem testMenuItems[] = new JMenuItem[testCommands.length];
		ControlMenu testTestContextSubmenu = new ControlMenu();
		testTestContextSubmenu.setText("Test Calls");

		for (int i = 0; i < testCommands.length; i++) {
			testMenuItems[i] = new JMenuItem(testCommands[i]);
			testMenuItems[i].setToolTipText(testCommands[i]);
			testMenuItems[i].setActionCommand(testCommands[i]);
			testMenuItems[i].addActionListener(this);
			testMenuItems[i].setEnabled(true);
			testTestContextSubmenu.add(testMenuItems[i]);
		}
		return testTestContextSubmenu;
	}

	private void showFindDialog() {
		// While the pane is locked, the dialog is only flagged to open later.
		if (isLocked()) {
			if (traceOutput()) {
				traceOutput("TextEditPane.showFindDialog() showed later");
			}
			mShowFindDialogLater=true;
			return;
		}
		if (traceOutput()) {
			traceOutput("TextEditPane.showFindDialog()");
		}
		// The search text is filled in only when the dialog is hidden, so text typed into an open
		// dialog is kept. The selection is tried first, then the word for searching.
		if (!getFindDialog().isVisible()) {
			String str = getSelectedText();
			if (str == null) {
				str = getSelectedWord4Find();
			}
			if (str != null) {
				getFindDialog().setFindText(str);
			}
		}
		getFindDialog().setVisible(true);
	}
	
	// Gets the Find/Replace dialog use internally
	private FindDialogBox getFindDialog() {
		if (mFindDialog == null) {
			mFindDialog = createFindDialog();
		}
		return mFindDialog;
	}

	// Sets up the Find/Replace dialog box
	private FindDialogBox createFindDialog() {
		return new FindDialogBox(getParentFrame(), "Find", false);
	}

	// helper method, replaces occurrences of format with the given numbers
	private String buildString(String source, String format, int ints[]) {
		// Replaces the first ints.length occurrences of format, in order. "ln %d, col %d" with {3,
		// 7} gives "ln 3, col 7", and with {3} gives "ln 3, col %d". If format runs out before
		// ints does, the text after the last replaced occurrence is dropped: "a%db" with {1, 2}
		// gives "a1". With an empty ints the whole source is returned.
		StringBuffer returnString = new StringBuffer();
		int intCount = ints.length;
		int begin = 0; // from
		int end = 0; // to

		for (int i = 0; i < intCount; i++) {
			// append string up to format
			end = source.indexOf(format, begin);
			if (end < 0) {
				// no matching format - return what's appended already
				return (returnString.toString());
			}
			returnString.append(source.substring(begin, end));
			returnString.append(ints[i]);
			begin = end + format.length();
		}
		// now append rest
		returnString.append(source.substring(begin));

		return (returnString.toString());
	}

	private String getSymbolText(String key) {
		String symbolText = getSymbolList().get(key);
		// Missing keys get the built-in default, and unknown keys get "". The result is stored, so
		// the next lookup finds it.
		if (symbolText == null) {
			symbolText = "";
			// set default values
			if (key.equals("101")) {
				symbolText = "cut selection";
			}
			if (key.equals("102")) {
				symbolText = "copy selection";
			}
			if (key.equals("103")) {
				symbolText = "paste clipboard";
			}
			if (key.equals("104")) {
				symbolText = "undo change";
			}
			if (key.equals("105")) {
				symbolText = "redo change";
			}
			if (key.equals("106")) {
				symbolText = "find/replace";
			}
			if (key.equals("107")) {
				symbolText = "find next";
			}
			if (key.equals("108")) {
				symbolText = "open local file";
			}
			if (key.equals("109")) {
				symbolText = "save as local file";
			}
			if (key.equals("110")) {
				// The %d placeholders here, two in this one, four in 111 and three in 112, are
				// meant for buildString.
				symbolText = "ln %d, col %d";
			}
			if (key.equals("111")) {
				symbolText = "ln %d, col %d - ln %d, col %d";
			}
			if (key.equals("112")) {
				symbolText = "ln %d - ln %d of %d lns";
			}
			if (key.equals("114")) {
				symbolText = "comment selection";
			}
			if (key.equals("115")) {
				symbolText = "uncomment selection";
			}
			getSymbolList().put(key, symbolText);
		}
		return (symbolText);
	}
	private Hashtable<String, String> getSymbolList() {
		if (symbolList == null) {
			symbolList = new Hashtable<String, String>();
		}
		return (symbolList);
	}
	
	// reset all breakpoints
	@Override
	public void initBreakpoints() {
		boolean repaintNecessary = false;
		if (breakpoints != null && breakpoints.size() > 0) {
			repaintNecessary = true;
		}
		// A new Vector replaces the old one rather than clearing it. The view is only repainted if
		// breakpoints were shown before.
		breakpoints = new Vector<Position>();
		if (repaintNecessary) {
			repaint();
		}
	}

	private void saveSelection() {
		int start = GetSelectionIndexStart();
		int end = GetSelectionIndexEnd();
		try {
			// Positions move with later edits, so restoreSelection gets back the same text even if
			// content before it changed. If this fails, the old selectedRegion and the current
			// selection are both kept.
			selectedRegion = new Region(getDocument().createPosition(start),
										getDocument().createPosition(end));
		} catch (BadLocationException ex) {
			errorOutput("saveSelection(): start = " + start + ", end = " + end);
			ex.printStackTrace();
			return;
		}
		// Clears the visible selection only after the region has been stored.
		select(0,0);
	}

	private void restoreSelection() {
		// Needs a region from an earlier successful saveSelection, because selectedRegion starts
		// out null.
		int start = selectedRegion.getStart();
		int end   = selectedRegion.getEnd();
		select(start,end);
	}

	@Override
	public TextEditUndoManager getUndoManager() {
		return (undoMgr);
	}

	// If scroll is true, scroll to the start of the selection
	public void setSelection(int startOffset, int endOffset, boolean scroll) {
		select(startOffset, endOffset);
		if (scroll) {
			scrollToVisible(startOffset);
		}
	}
	
	@Override
	public boolean possibleRemove(int offset, int length) {
		// An empty removal is allowed before the read-only check, so it is allowed even in
		// read-only mode.
		if (length == 0) {
			return (true);
		}
		if (isReadOnly()) {
			return (false);
		}
		if (!isEnableEditingOfProtectedText()) {
			// check whole range
			for (int l = 0; l < length; l++) {
				if (isProtected(offset + l)) {
					return (false);
				}
			}
		}
		return (true);
 	}

	public boolean possibleCommentSelection() {
		String prefix = this.getCommentPrefixAtStartOfLine();
	    // A comment prefix must exist and be non-empty.
	    boolean ret = 
	    	(prefix != null && prefix.length() > 0) && 
	    	isEditable() && isAutoHighlightComments();
	    return(ret);
	}

	private boolean possibleEditSelection() {
		int selStartIdx = GetSelectionIndexStart();
		int selEndIdx = GetSelectionIndexEnd();
		return possibleRemove(selStartIdx, selEndIdx - selStartIdx + 1);
	}
	
	@Override
	public boolean possibleInsert(int offset) {
		if (isReadOnly()) {
			return (false);
		}
		if (isInsertPosition(offset)) {
			return (true);
		}
		if (isEnableEditingOfProtectedText()) {
			return (true);
		}
		else if (isProtected(offset) && isProtected(offset-1)) {
			// avoid concatenation of protected parts!
			return (false);
		}
		return (true);
	}
	
	@Override
	public boolean possibleInsert(int startOffset, int length) {
		if (isOverWriteMode()) {
			// check whole range
			for (int i = 0; i <= length; i++) {
				if (!possibleInsert(startOffset + i)) {
					return (false);
				}
			}
			return (true);
		}
		// check only start offset
		else {
			return (possibleInsert(startOffset));
		}
	}
	
	// update selection actions
	private void updateClipActions() {
		int selStart = getSelectionStart();
		int selEnd = getSelectionEnd();
		// Copy stays enabled in read-only mode, because it does not change the text.
		boolean canCopy = (selStart != selEnd);
		boolean canCut = false;
		boolean canPaste = false;
		if (!isReadOnly()) {
			if (selStart != selEnd) {
				canCut = possibleRemove(selStart, selEnd - selStart);
				// Pasting over a selection replaces it, so paste is only enabled when the
				// selection could also be cut.
				canPaste = canCut && possibleInsert(selStart);
			} else {
				canPaste = possibleInsert(getCaretPosition());
			}
		}
		// The actions may not exist yet, so each one is updated only when it is set.
		if (copyAction != null) {
			copyAction.setEnabled(canCopy);
		}
		if (cutAction != null) {
			cutAction.setEnabled(canCut);
		}
		if (pasteAction != null) {
			pasteAction.setEnabled(canPaste);
		}
	}

	private boolean possibleUndo() {
		return (undoMgr.canUndo());
	}

	private boolean possibleRedo() {
		return (undoMgr.canRedo());
	}
	
	// opening a file is possible if the editor is editable and nothing is protected
	private boolean possibleOpen() {
		if (traceOutput()) {
			traceOutput("TextEditPane.possibleOpen()");
		}
		// Opening a file is blocked as soon as any part of the text is protected.
		boolean ret = isEditable() && 
			!containsProtected();
		return (ret);
	}

	private boolean possibleSave() {
		return (true);
	}
	
	private boolean possibleSearch() {
		if (getDocument() == null) {
			return (false);
		}
		return (true);
	}
	private boolean possibleSearchNext() {
		// Looks at the field first, so asking whether find-next is possible never creates the
		// dialog.
		String text = mFindDialog == null ? null : getFindDialog().getFindText();
		if (text != null && text.length() > 0) {
			return (true);
		}
		return (false);
	}
   
	/// is drawing highlighted text necessary at this position
	public boolean drawHighlighted(int position) {
		TextEditDocument doc = getEditorDocument();
		// Highlighting stored in the document is only drawn when comments are not highlighted
		// automatically.
		if (!isAutoHighlightComments() && doc != null) {
			return (doc.isHighlighted(position));
		}
		return (false);
	}

	/// is drawing highlighted necesary between those 2 positions
	public boolean containsDrawHighlighted(int start, int end) {
		// Both start and end are checked.
		for (int offset = start; offset <= end; offset++) {
			if (drawHighlighted(offset)) {
				return (true);
			}
		}
		return (false); 
	}	


	/// do we need to overlay text at this position
	@Override
	public boolean drawBreakpoint(int position) {
	    if (!isHighlightBreakpoints()) {
		    return (false);
	    }
	    boolean retval = false;
	    Position tag = null;
	    // Needs initBreakpoints to have run, because breakpoints is null until then. The whole
	    // view line holding a breakpoint is marked, with the line end excluded.
	    for (int i = 0; i < breakpoints.size(); i++) {
		    tag = breakpoints.elementAt(i);
		    int lineNum = getViewLineAtPosition(tag.getOffset());
		    try {
		        int von = getViewLineStartOffset(lineNum);
		        int bis = getViewLineEndOffset(lineNum);
		        if (von <= position && position < bis) {
				    return (true);
		        }
			} catch (BadLocationException ex) {
				errorOutput("drawBreakpoint("+position+")");
				ex.printStackTrace();
				return (false);
			}
	    }
	    return (retval);
	}
	
	/// do we need to mark the beginning of the line
	public boolean drawBreakpointStart(int position) {
	    // Unlike drawBreakpoint, this does not check isHighlightBreakpoints.
	    boolean retval = false;
	    Position tag = null;
	    for (int i = 0; i < breakpoints.size(); i++) {
		    tag = breakpoints.elementAt(i);
		    int lineNum = getViewLineAtPosition(tag.getOffset());
		    try {
		        int startPos = getViewLineStartOffset(lineNum);
		        if (startPos == position) {
				    return (true);
		        }
		    } catch (BadLocationException ex) {
				errorOutput("drawBreakpointStart("+position+")");
				ex.printStackTrace();
				return (false);
		    }
	    }
	    return (retval);
	}

	public int getUnprotectedPartsCount() {
		int ret = 0;
		ProtectionChangeOffset list[] = getProtectionChangeOffsetList();
		for (int i = 0 ; i < list.length; i++) {
			// Each unprotected part is counted once, at its start marker.
			if (list[i].isUnprotectionStart()) {
				ret++;
			}
		}
		return (ret);
	}

	// partNum of unprotected parts from 1 - n (!!!)
	// returns index of position 
	public int getUnprotectedPartIndexStart(int partNum) {
		int partNumIndex = 0;
		ProtectionChangeOffset list[] = getProtectionChangeOffsetList();
		for (int i = 0 ; i < list.length && partNumIndex <= partNum; i++) {
			if (list[i].isUnprotectionStart()) {
				if (++partNumIndex == partNum) {
					return (list[i].getOffset());
				}
			}
		}
		throw new IllegalArgumentException("getUnprotectedPartIndexStart partNum " + partNum + " not available");
	}
	
	// partNum of unprotected parts from 1 - n (!!!)
	// returns index of position
	public int getUnprotectedPartIndexEnd(int partNum) {
		int partNumIndex = 0;
		ProtectionChangeOffset list[] = getProtectionChangeOffsetList();
		// partNum counts from 1. A partNum of 0 or below never matches, and the loop stops once
		// the counter passes partNum. Both cases end in the exception.
		for (int i = 0 ; i < list.length && partNumIndex <= partNum; i++) {
			if (list[i].isUnprotectionStart()) {
				if (++partNumIndex == partNum) {
					// The end is the offset of the next protection change. A last unprotected part
					// with no entry after it has no end here, so it also throws.
					if (i + 1 < list.length) {
						// end is start of next protection
						return (list[i+1].getOffset());
					}
				}
			}
		}
		throw new IllegalArgumentException("getUnprotectedPartIndexEnd partNum " + partNum + " not available");
	}

	// partNum of unprotected parts from 1 - n (!!!)
	// returns line
	public int getUnprotectedPartLineFrom(int partNum) {
		int index = 0;
		index = getUnprotectedPartIndexStart(partNum);
		return(getLogicalLineAtPosition(index));
	}
	
	// partNum of unprotected parts from 1 - n (!!!)
	// returns col
	public int getUnprotectedPartColFrom(int partNum) {
		int index = 0;
		index = getUnprotectedPartIndexStart(partNum);
		return(getDependentColumnAtPosition(index));
	}

	// partNum of unprotected parts from 1 - n (!!!)
	// returns line
	public int getUnprotectedPartLineTo(int partNum) {
		int index = 0;
		index = getUnprotectedPartIndexEnd(partNum);
		return(getLogicalLineAtPosition(index));
	}
	
	// partNum of unprotected parts from 1 - n (!!!)
	/// returns col
	public int getUnprotectedPartColTo(int partNum) {
		int index = 0;  
		index = getUnprotectedPartIndexEnd(partNum);
		return(getDependentColumnAtPosition(index));
	}

	public boolean isTextPartProtected(int indexFrom, int indexTo) {
		return(containsProtected(indexFrom, indexTo));
	}

	public boolean isPartOfLinesProtected(int lineFrom, 
	                                      int colFrom, 
	                                      int lineTo,
	                                      int colTo) {
	    return(isPartiallyProtected(lineFrom, colFrom, lineTo, colTo));
	}

    //============================================================================================================================================================
    //=========================================================================== Document protected ========================================================================
    //============================================================================================================================================================

    private  ProtectionChangeOffset[] getProtectionChangeOffsetList()
    {
        // Returns one entry per offset where the protection state changes, in ascending offset
        // order. An empty document gives an empty array, never null. Example: in a 5-character
        // document where offsets 1 to 3 are protected, the result is (0,6), (1,1), (3,3), (5,6).
        Vector<ProtectionChangeOffset> listVector = new Vector<>();

        int docLength = getDocument().getLength();

        if (docLength == 0) // entirely empty document
        {
            // leaving vector empty
        }
        else if (docLength == 1) // document with one character
        {
           // A lone character gets a single entry: 5 when it is protected and not an insert
           // position, otherwise 6.
           if (isProtected(0) && (!isInsertPosition(0)))
           {
                listVector.add(new ProtectionChangeOffset(0, 5));
           }
           else // completely unprotected document
           {
               listVector.add(new ProtectionChangeOffset(0, 6));
           }

        }
        else if (docLength == 2) // special cases with two characters
        {
            if (isProtected(0) && (!isInsertPosition(0)))
            {
                if (isProtected(1) && (!isInsertPosition(1)))
                {
                    listVector.add(new ProtectionChangeOffset(0, 1));
                    listVector.add(new ProtectionChangeOffset(1, 3));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 5));
                    listVector.add(new ProtectionChangeOffset(1, 6));
                }
            }
            else
            {
                if (isProtected(1) && (!isInsertPosition(1)))
                {
                    listVector.add(new ProtectionChangeOffset(0, 6));
                    listVector.add(new ProtectionChangeOffset(1, 5));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 2));
                    listVector.add(new ProtectionChangeOffset(1, 4));
                }
            }
        }
        else // the general algorithm
        {
            // The protection status of the preceding, the current and
            // the following offset decides which change is recorded.
            boolean preceding = isProtected(0);
            boolean current = isProtected(1);

            // entry for the first offset
            if (preceding)
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(0, 1));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 5));
                }
            }
            else
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(0, 6));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 2));
                }
            }

            // take care of the 'normal' offsets
            for (int i = 1; i < docLength -1; ++i)
            {
                // Only the look-ahead offset treats an insert position as unprotected. The
                // preceding and current flags that seed the walk use plain isProtected.
                boolean following = (isProtected(i + 1) && (!isInsertPosition(i + 1)));
                if (preceding)
                {
                    if (current)
                    {
                        if (!following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 3));
                        }
                        // nothing to record while the protection continues
                    }
                    else
                    {
                        if (following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 6));
                        }
                        else
                        {
                            listVector.add(new ProtectionChangeOffset(i, 2));
                        }
                    }
                }
                else
                {
                    if (current)
                    {
                        if (following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 1));
                        }
                        else
                        {
                            listVector.add(new ProtectionChangeOffset(i, 5));
                        }
                    }
                    else
                    {
                        if (following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 4));
                        }
                        // nothing to record inside an unprotected area
                    }
                }
                // finally, set up preceding, current for the next offset for
                // the next iteration over offsets
                preceding = current;
                current = following;
            }

            //special cases for last character

            if (preceding)
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 3));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 6));
                }
            }
            else
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 5));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 4));
                }
            }
        }

        // finally, put vector into array and return
        ProtectionChangeOffset[] ret = new ProtectionChangeOffset[listVector.size()];
        for (int i = 0; i < listVector.size(); ++i)
        {
            ret[i] = listVector.elementAt(i);
        }
        return ret;
    }

    boolean isInsertPosition(int offset)
    {
        boolean retVal = false;
        TextEditDocument ted = getEditorDocument();
        // With no editor document, no offset counts as an insert position.
        if (ted != null)
        {
            retVal = ted.isInsertPosition(offset);
        }
        return retVal;
    }

    boolean isProtected(int position)
    {
    	TextEditDocument ted = getEditorDocument();
        // With no editor document, nothing is protected.
        if (ted == null)
        {
        	return false;
        }
        return ted.isProtected(position);
    }

    private  boolean containsProtected()
    {
        // The whole-document answer is computed on the first call and reused while the field is
        // non-null. The range runs to getLength() inclusive, so the position after the last
        // character is also checked.
        if (mContainsProtected == null)
        {
            boolean po = containsProtected(0, getDocument().getLength());
            mContainsProtected = new Boolean(po);
        }
        return mContainsProtected.booleanValue();
    }

    private boolean containsProtected(int start, int end)
    {
        // Both bounds are inclusive. When start > end, the result is false.
        for (int offset = start; offset <= end; ++offset)
        {
            if (isProtected(offset))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isProtected(int start, int end)
    {
        // Both bounds are inclusive. When start > end, the loop never runs and the result is true.
        for (int offset = start; offset <= end; ++offset)
        {
            if (!isProtected(offset))
            {
                return false;
            }
        }
        return true;
    }

    public boolean drawProtected(int position)
    {
        return isProtected(position);
    }

    //======================================================= Auxiliary private methods for partially protected documents ===============================================


    private  boolean doesViewLineContainProtectedRegion(int viewLine)
    {
        int start = 0;
        int end   = 0;
        try
        {
          start = getViewLineStartOffset(viewLine);
          end   = getViewLineEndOffset(viewLine);
        }
        catch(BadLocationException ble)
        {
          errorOutput("TextEditPane.doesViewLineContainProtectedRegion(int viewLine) => BadLocationException");
          // If the line bounds cannot be resolved, the line is treated as containing protected
          // text.
          return true;
        }
        // The end offset is inclusive, so the character at the line's end offset is also tested.
        for (int pos = start; pos <= end; ++pos)
        {
          if (isProtected(pos))
          {
            return true;
          }
        }
        return false;
    }


    @Override
    public boolean containsDrawProtected(int start, int end)
    {
    	for (int offset = start; offset <= end; ++offset)
    	{
    		if(drawProtected(offset))
    		{
    			return true;
    		}
    	}
    	return false;
    }

    public boolean drawComment(int position)
    {
        if (!isAutoHighlightComments())
        {
            return false;
        }
        // The test uses the whole view line holding the position, so every position on that line
        // gets the same answer.
        int viewLineNumber = getViewLineAtPosition(position);
        String lineString = getViewLineText(viewLineNumber);
        if (lineString.startsWith(getCommentPrefixAtStartOfLine()))
        {
            return true;
        }
        return false;
    }

    public boolean setUnprotectedTextPart(int partNum, String newText)
    {
        int indexStart = 0;
        int indexEnd   = 0;
        indexStart = getUnprotectedPartIndexStart(partNum);
        indexEnd   = getUnprotectedPartIndexEnd(partNum);
        try
        {
            // The part end index is inclusive, hence the +1. Example: start 10 and end 14 replace
            // 5 characters. Returns false, leaving the text unchanged, when the range is rejected.
            getEditorDocument().replace(indexStart, indexEnd - indexStart + 1, newText, null);
            return true;
        }
        catch (BadLocationException e)
        {
          errorOutput("TextEditPane.setUnprotectedTextPart(partNum, newText): Bad LocationException");
          return false;
        }
    }

    public String getUnprotectedTextPart(int partNum)
    {
        int indexStart = 0;
        int indexEnd   = 0;
        indexStart = getUnprotectedPartIndexStart(partNum);
        indexEnd   = getUnprotectedPartIndexEnd(partNum);
        // a missing or empty document has no unprotected text part
        if ((getDocument() == null) || (getDocument().getLength() < 1) )
        {
            return null;
        }
        else
        {
            String ret = null;
            try
            {
                ret = getDocument().getText(indexStart, indexEnd - indexStart + 1);
            }
            catch (BadLocationException ex)
            {
              errorOutput("TextEditPane.getUnprotectedTextPart(partNum) => BadLocationException");
            }

            return ret;
        }
    }

    private void waitForView()
    {
        // empty
    }


    //========================================================================================= Public TextEditViewI Implementation ========================================================
    @Override
    public  int getSpan()
    {
        // Width in the same units as mFontWidth_Space per column. Example: wrap position 72 gives
        // 72 * 18 = 1296, or 1314 on the Mac with Java 1.6.
        int span = getWordWrapPosition() * mFontWidth_Space;
        // Java 1.6 on the Mac needs the width of one more space
        if (mIsMac)
        {
            // The version is read once and kept in a static field shared by all panes.
            if (mJavaVers == null)
            {
                mJavaVers = System.getProperty("java.version");
            }
            if ((mJavaVers != null) && (mJavaVers.startsWith("1.6")))
            {
                span = span + mFontWidth_Space;
            }
        }
        return span;
    }

    @Override
    public Rectangle getRectAtPosition(int position)
      throws BadLocationException
    {
        return getUI().modelToView(this, position);
    }

    //========================================================================================= overridden JTextComponent Methods =========================================================

    @Override
    public void setCaretPosition(int position)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.setCaretPosition(int position=" + position + ")");
        }
        // JTextComponent rejects positions below 0 or beyond the document length with
        // IllegalArgumentException. Here that is only traced, and the caret stays where it was.
        try
        {
            super.setCaretPosition(position);
        }
        catch (IllegalArgumentException e)
        {
            traceError("TextEditPane.setCaretPosition(int position=" + position + ") => IllegalArgumentException", e);
        }
    }

    @Override
    public void moveCaretPosition(int position)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.moveCaretPosition(int position=" + position + ")");
        }
        if (isOutsideCall())
        {
        }
        // As in setCaretPosition, an out-of-range position is logged and ignored instead of
        // thrown.
        try
        {
            super.moveCaretPosition(position);
        }
        catch (IllegalArgumentException e)
        {
            errorOutput("moveCaretPosition(int position=" + position + ") => IllegalArgumentException");
        }
    }

    @Override
    public void addNotify()
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.addNotify()");
        }
        super.addNotify();

        // Colors are reapplied each time the pane joins a component hierarchy.
        colorChanged();
    }

    @Override
    public void removeNotify()
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.removeNotify()");
        }
        super.removeNotify();
        // The find dialog is disposed whenever the pane leaves the hierarchy, not only on destroy.
        destroyFindDialog();
    }

    private void destroyFindDialog()
    {
        // Repeated calls are harmless; the field is nulled after dispose.
        if(mFindDialog != null)
        {
            if(mFindDialog.isVisible())
            {
                mFindDialog.setVisible(false);
            }
            mFindDialog.dispose();
            mFindDialog = null;
        }
    }
    
    public void destroyInternalComponents()
    {
    	removeChangeListener();
        destroyFindDialog();
        if(toolbar != null)
        {
        	// Removal works on the snapshot array from getComponents, so the loop index is not
        	// disturbed as the bar shrinks.
        	Component[] comps = toolbar.getComponents();
        	for (int i = 0; i < comps.length; ++i)
        	{
        		toolbar.remove(comps[i]);
        	}
        }
        if(statusbar != null)
        {
        	Component[] comps = statusbar.getComponents();
        	for (int i = 0; i < comps.length; ++i)
        	{
        		statusbar.remove(comps[i]);
        	}
        }    	
    }

    /**
     * Method to destroy the object. 
     * This method cleans up all components and also removes all listeners. 
     * In addition, the TextEditPane is set to invisible.
     * 
     */
    public void destroy()
    {
        setVisible(false);
        mStatusBarVisible = false;
        mToolBarVisible = false;
        setText("");
        // The cast requires the current document to be a TextEditDocument.
        TextEditDocument doc = (TextEditDocument)getDocument();
        if (doc.getLength() > 0)
        {
            try
            {
                doc.remove(0, doc.getLength() - 1);
            }
            catch (BadLocationException e)
            {
                com.sap.platin.trace.T.raceError("TextEditPane.destroy() ", e);
            }
        }

        // After the text is cleared, sub-components and listeners are released before the editor
        // kit, caret and UI. Afterwards nearly every field is null, so the pane must not be used
        // again.
        destroyInternalComponents();
        if (mSapTextEditListeners != null)
        {
        	mSapTextEditListeners.removeAllElements();
        }
//        Listener garbage cleanup
        removeKeyListener(this);
        if (mLineNumbers != null) mLineNumbers.destroy();
        mLineNumbers = null;
        com.sap.guiservices.sapawt.OverwriteCaret.removePropertyChangeListener(this);
        removePropertyChangeListener(this);
        
        // The kit registered for text/abap must be a TextEditEditorKit. It is deinstalled from
        // this pane before being replaced by a plain StyledEditorKit.
        TextEditEditorKit kit = (TextEditEditorKit)getEditorKitForContentType("text/abap");
 	    kit.deinstall(this);
 	    kit.destroy();
 	    setEditorKit(new StyledEditorKit());
 	    
        listenerList.remove(TextEditPane.class, this);
        // kill last listener
        getCaret().deinstall(this);
        setUI(null);
        
        undoMgr = null;
        removeAll();
        
        mSapTextEditListeners = null;
        mGuiScriptService     = null;

        guiService    = null; 
        openAction    = null;
        saveAction    = null;
        undoAction    = null;
        redoAction    = null;
        findAction    = null;
        findNextAction= null;
        copyAction    = null;
        cutAction     = null;
        pasteAction   = null;
        commentAction = null;
        uncommentAction = null;

        comp_undo     = null;
        comp_save     = null;
        comp_redo     = null;
        comp_paste    = null;
        comp_open     = null;
        comp_findnext = null;
        comp_find     = null;
        comp_copy     = null;
        comp_cut      = null;

        toolbar       = null;
        statusbar     = null;

        stateText     = null;
        scrollPane    = null;
        panel         = null;
        mFindDialog   = null;
        mFileDialog   = null;        
        
    }

    @Override
    public void paint(Graphics g)
    {
        // An Error thrown while painting is logged and printed here instead of leaving the paint
        // call.
        try
        {
            super.paint(g);
        }
        catch(java.lang.Error ex)
        {
          errorOutput("TextEditPane.paint(Graphics g) => Error");
          ex.printStackTrace();
        }
    }

    //========================================================================================= Implemented TextEditContextI ===================
    /**
       * Beeps unless the call comes from outside.
       */
    @Override
    public void beepIfNotOutsideCall()
    {
        if (!isOutsideCall())
        {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    @Override
    public void beepMessage(String msg)
    {
        // Feedback goes through the look and feel; the message itself goes only to the trace.
        UIManager.getLookAndFeel().provideErrorFeedback(this);
        com.sap.platin.trace.T.raceError(msg);
    }
    //========================================================================================= end of Implemented TextEditContextI ===================

    /**
     * Writes the given strings into the given data.
     * This object fills up all rows with spaces to have an equal row length.
     * @param lines List of the line strings.
     * @param data Data to write into.
     */
    private void setTextInDP_Table(String[] lines, DPDataI data)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data)");
        }
        if(data == null)
        {
            errorOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => data is null");
            return;
        }
        boolean [] supportedFormats = data.getSupportedFormats();

        // index 1: table format
        if (supportedFormats[1] == true)
        {
            GuiRowSet rowSet = null;
            try
            {
              rowSet = data.getDataAsRowSet();

            }
            catch(GuiDataProviderException e)
            {
              errorOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => GuiDataProviderException");
              return;
            }
            // Every line is padded with spaces to the row length of the row set. Example: with row
            // length 72, "abc" gets 69 spaces.
            int maxLineLength = rowSet.getRowLength();

            int lineLength       = 0;
            String spaces        = null;
            // put the strings into the DPData and fill them all up to an equal length
            for (int j = 0; j < lines.length; j++)
            {
                try
                {
                    // Rows are addressed from 1, so line j goes to row j+1.
                    rowSet.setIndex(j+1);
                    rowSet.newRow();
                    lineLength = lines[j].length();
                    spaces = StringUtil.createRepeatString(" ", (maxLineLength - lineLength));
                    // The caller's array is changed in place; on return it holds the padded lines.
                    lines[j] = lines[j] + spaces;
                    if (traceOutput2())
                    {
                        traceOutput2("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => line " + j + " text: " + lines[j]);
                    }
                    rowSet.setColumnValue(1, lines[j]);
                }
                catch(IOException ex)
                {
                    errorOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => IOException");
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes the given strings into the given data.
     * This object handles the line termination character.
     * @param lines List of the line strings.
     * @param data Data to write into.
     */
    private void setTextInDP_Stream(String[] lines, DPDataI data)
    {
        byte[] bytes = null;
        if (traceOutput())
        {
            traceOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data)");
        }
        if(data == null)
        {
            errorOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data) => data is null");
            return;
        }
        boolean [] supportedFormats = data.getSupportedFormats();

        // index 4: output stream format
        if (supportedFormats[4] == true)
        {
            OutputStream outputStream = null;
            String streamString = "";
            try
            {
              outputStream = data.getDataAsOutputStream();

            }
            catch(GuiDataProviderException e)
            {
              errorOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data) => GuiDataProviderException");
              return;
            }

            // put the strings into the DPData and insert the line break
            for (int j = 0; j < lines.length; j++)
            {
            	String line;
                line = lines[j];
                // Null entries are skipped. One trailing \n per line is removed, and lines are
                // joined with CR/LF, without one after the last line. Example: {"a\n", "b"}
                // becomes "a\r\nb".
                if (line != null)
                {
                	if (line.endsWith("\n")) //$NON-NLS-1$
                	{
                		line = line.substring(0, line.length() - 1); // strips off the \n
                	}
                	streamString += line;
                    if (j < lines.length -1)
                    {
                        streamString += "\r\n"; //$NON-NLS-1$
                    }
                }
            }
            
            if (guiService != null)
            {
            	bytes = guiService.stringToByteArray(streamString);
            }
            else
            {
                // Without a GUI service, String.getBytes uses the platform default charset.
                bytes = streamString.getBytes();
            }
            
            try
            {
                try
                {
                    outputStream.write(bytes);
                }
                catch (IOException e)
                {
                    if (traceOutput())
                    {
                        traceOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data) => IOException");
                    }
                }
            }
            finally
            {
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    private String getTextFromDP_Stream(DPDataI data)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.getTextFromDP_Stream(DPDataI data)");
        }
        String text = ""; //$NON-NLS-1$
        // An unsupported input format gives "". A provider or I/O failure gives null instead.
        boolean [] supportedFormats = data.getSupportedFormats();

        // index 0: input stream format
        if (supportedFormats[0] == true)
        {
            InputStream stream = null;
            try
            {
              stream = data.getDataAsInputStream();
            }
            catch(GuiDataProviderException e)
            {
              errorOutput("TextEditPane.getTextFromDP_Stream(DPDataI data) => GuiDataProviderException");
              return null;
            }
            byte[] bytes;
            try
            {
                // Reads until the end of the stream, as the stream may deliver data in pieces.
                bytes = stream.readAllBytes();
            }
            catch(IOException ex)
            {
              errorOutput("TextEditPane.getTextFromDP_Stream(DPDataI data) => I/O Exception");
              return null;
            }
            
            finally
            {
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch(Exception e)
                    {
                    }
                }
            }

            if (guiService != null)
            {
            	text = guiService.byteArrayToString(bytes);
            }
            else
            {
                // Without a GUI service, the bytes are decoded with the platform default charset.
                text = new String(bytes);
            }

            if (text != null && text.length() > 0)
            {
                int nullCharCount = 0;
                // Counts only the trailing NUL characters before the first non-NUL. The trace
                // below reports this count, not the later space removal.
                for (int counter = text.length() -1; counter >= 0 && text.charAt(counter) == '\000' ; --counter)
                {
                    ++nullCharCount;
                }
                if (nullCharCount > 0)
                {
                    text = text.substring(0, text.length() - nullCharCount);
                }
                // data could be in lines positioned, remove unnecessary blanks
                // to avoid blanks at the end of the text
                while (text.endsWith(" ") || text.endsWith("\000"))
                {
                    text = text.substring(0, text.length() - 1);
                }
                if (traceOutput())
                {
                    traceOutput("TextEditPane.getTextFromDP_Stream(DPDataI data) => removed " + nullCharCount + " null characters at the end of the string");
                }
                return text;
            }
        }
        return text;
    }

    // remove all CRLFs
    // remove spaces and null characters at the end of line
    private String prepareLine(String str)
    {
        // Only the pair CR LF is removed; a lone CR or a lone LF stays in the line. The error is
        // logged once per line, however many pairs it contains.
        int pos = str.indexOf("\r\n");
        if (pos >= 0)
        {
            errorOutput("TextEditPane.prepareLine: CR/LF detected in DPData!");
        }
        if(traceOutput2())
        {
          com.sap.platin.trace.T.raceBlob("TEC2", str.getBytes(), "TextEditPane.prepareLine (" + str.length() + ")");
        }
        while (pos >=0)
        {
            String start = "";
            String end = "";
            if (pos > 0)
            {
                start = str.substring(0,pos);
            }
            if (pos < str.length())
            {
                end = str.substring(pos+"\r\n".length());
            }
            str = start + end;
            // The search restarts on the joined string, so pairs formed by a removal are removed
            // too. Example: "\r\r\n\n" becomes "\r\n", then "".
            pos = str.indexOf("\r\n");
        }
        
        // data could be in lines positioned, remove unnecessary blanks
        // to avoid blanks at the end of the text
        while (str.endsWith(" ") || str.endsWith("\000"))
        {
            str = str.substring(0, str.length() - 1);
        }
        if(traceOutput2())
        {
          com.sap.platin.trace.T.raceBlob("TEC2", str.getBytes(), "TextEditPane.prepareLine Data fixed");
        }
        return str;
    }
	
    // ----------------------------------------------------------------------
    // TEC Private Methods

    private String getTextFromDP_Table(DPDataI d) {
    	
    	// Callers test traceOutput() first so the trace text is only built when it will be
    	// written.
    	if( this.traceOutput() ) this.traceOutput("TextEditPane.getTextFromDP_Table(DPDataI data)");
        
        String text = "";
        boolean[] supportedFormats = d.getSupportedFormats();
        String lb = ((TextEditDocument)getDocument()).getLineBreak();


        // Text is read only when supported format flag 1 is set; otherwise null is returned.
        if (supportedFormats[1] == true) {
        	StringBuffer buf = new StringBuffer();
        	GuiRowSet r=null;
        	try {
				r=d.getDataAsRowSet();
			} catch (GuiDataProviderException e) {
				errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => GuiDataProviderException");
				return null;
			}
        	
        	// Row indexes are 1-based, hence setIndex(i+1), and the text is taken from column 1.
        	int rowcount = r.getRowCount();
        	String tmp="";
			for (int i = 0; i < rowcount; i++) {
				r.setIndex(i+1);
				try {
					tmp=prepareLine((String)r.getColumnItem(1));
					buf.append(tmp);
					// The line break goes only between rows. Rows "a" and "b" give "a" + lb + "b",
					// and an empty row set gives "".
					if(i<rowcount-1){
						buf.append(lb);
					}
				} catch (ClassCastException ex) {
					errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => ClassCastException => Text has not been loaded");
					return null;
				}
				catch (EOFException ex) {
					errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => EOFException");
					return null;
				} catch (IOException ex) {
					 errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => I/O Exception");
					return null;
				}
			}
        	text = new String(buf);
        	return text;
        }
        
        return null;
    }

	public void setOutsideCall( boolean _outsideCall )
	{
		if( _outsideCall ){
			traceOutput( "START outside call" );
		}
		else{
			traceOutput( "END outside call\n" );
		}
	}


	@Override
	public boolean isOutsideCall()
	{
		// Always true, whatever setOutsideCall was given. setOutsideCall only writes trace lines
		// and keeps no state.
		return true;
	}

    private Font getFixedFont() {
    	
    	// Cached after the first call. A later change to the UIManager entry is not picked up by
    	// this instance.
    	if( font_fixed != null ) return font_fixed;

        font_fixed = com.sap.components.util.Cast.hardCastFont(UIManager.getFont("fixedFont"));
        
        if( font_fixed == null ){
        	font_fixed =  new Font("Monospaced", Font.PLAIN, 12 );
        	// The fallback font is stored in the look-and-feel defaults, so later lookups of
        	// "fixedFont" find the same font.
        	UIManager.getLookAndFeelDefaults().put("fixedFont", font_fixed);
        }
        
        if( traceOutput() ) traceOutput( "TextEditPane.getFixedFont() => font name = "+ font_fixed.getName() + ", String:" + font_fixed.toString());
        
        return font_fixed;

    }

    private Font getProportionalFont() {

    	if( font_proportional != null ) return font_proportional;

        font_proportional = com.sap.components.util.Cast.hardCastFont(UIManager.getFont("propFont"));
        
        if( font_proportional == null ){
        	font_proportional =    new Font("SansSerif", Font.PLAIN, 12 );
        	// Same fallback rule as the fixed font, here under "propFont".
        	UIManager.getLookAndFeelDefaults().put("propFont", font_proportional);
        }
        
        if( traceOutput() ) traceOutput( "TextEditPane.getProportionalFont() => font name = "+ font_proportional.getName() + ", String:" + font_proportional.toString());
        
        return font_proportional;
    }

    /**
     * Sets the loading flag and clears the visible line state.
     */
    public void setLoading(boolean _loading) {
        // Setting the flag also runs vlsoClear, for both true and false.
        loading = _loading;
        vlsoClear();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
    
    // ----------------------------------------------------------------------
    // TEC Trace Methods

	/**
	 * Trace output for the TEC class in the trace variant TEC.
	 * @param text string to be traced
	 */
    @Override
    public void traceOutput( String text ){
        // The TEC trace variant wins when it is active. TEST_MODE prints to standard output only
        // when it is off.
        if(  com.sap.platin.trace.T.race( "TEC" ) ){    
            com.sap.platin.trace.T.race( "TEC", TEC_instanceNumber+" "+text );   
        }
        else if( TEST_MODE ){
            System.out.println("Test TRACE: "+TEC_instanceNumber+" "+ text );
        }
    }

	/**
	 * Trace output for the TEC class in the trace variant TEC2.
	 * @param text string to be traced
	 */
    @Override
    public void traceOutput2( String text ){
        if(  com.sap.platin.trace.T.race( "TEC2" ) ){    
            com.sap.platin.trace.T.race( "TEC2", TEC_instanceNumber+" "+text );   
        }
        else if( TEST_MODE ){
            System.out.println("Test TRACE: "+TEC_instanceNumber+" "+ text );
        }
    }

	/**
	 * Check for the trace variant "TEC".
	 */
    @Override
    public boolean traceOutput(){
    	return(  com.sap.platin.trace.T.race( "TEC" ) || TEST_MODE );
    }

	/**
	 * Check for the trace variant "TEC2".
	 */
    @Override
    public boolean traceOutput2(){
    	return(  com.sap.platin.trace.T.race( "TEC2" ) || TEST_MODE );
    }

	/**
	 * Store a faulty situation
	 * @param text an error text to store
	 */
    public void traceError( String text ){
        com.sap.platin.trace.T.raceError( text );    
    }

	/**
	 * Store a faulty situation
	 * @param text an error text to store
	 * @param exeption the exception to store
	 */
    public void traceError( String text, Throwable exeption ){
        com.sap.platin.trace.T.raceError( text, exeption );    
    }
    
	@Override
	public void errorOutput( String text )
	{
		// Always written to standard error, regardless of the trace settings.
		System.err.println( "############################# ERROR #############################" );
		System.err.println( "ERROR: " + text );
		System.err.println( "############################# ERROR #############################" );
	}
    
    // ----------------------------------------------------------------------
    // TEC Protected Methods
    
    /**
     * Pastes from the clipboard with overwrite mode switched off for the
     * duration of the paste.
     */
    @Override
    public synchronized void paste() {
        // Overwrite mode is off for the paste so pasted text is inserted instead of replacing the
        // characters after the caret. The caller's mode is restored afterwards.
        boolean saveOverwriteMode = isOverWriteMode();
        vlsoClear();
        setOverWriteMode(false);

        super.paste();

        setOverWriteMode(saveOverwriteMode);
    }

    /**
     * Cuts the selection into the clipboard.
     */
    @Override
    public void cut() {
        // vlsoClear runs before the cut, as before other document changes.
        vlsoClear();
        super.cut();
    }


    
    /**
     * Returns a cast of the StyledDocument for usage within TextEditPane
     * @return TextEditDocument or null if not successful
     */
    protected TextEditDocument getEditorDocument() {
        // Null when the pane holds some other StyledDocument.
        StyledDocument doc = super.getStyledDocument();
        if (doc instanceof TextEditDocument) {
            return (TextEditDocument) doc;
        }
        return null;
    }

    JFrame getParentFrame() {
        Container comp;
        comp = getParent();
        // Walks up the parent chain to the nearest JFrame. The result is null for a pane not yet
        // added to a frame.
        for (; comp != null; comp = comp.getParent()) {
            if (comp instanceof JFrame) {
                return (JFrame) comp;
            }
        }
        return null;
    }

    // ----------------------------------------------------------------------
    // Mit GuiService verbundene Attribute
    // ----------------------------------------------------------------------

    public void setGuiService(GuiServiceI _guiService) {
        if(  traceOutput()  ) traceOutput( "TextEditPane.setGuiService(GuiServiceI _guiService)" );
        // Stored as given, including null.
        guiService = _guiService;
    }

    public GuiServiceI getGuiService() {
        return guiService;
    }

    // ----------------------------------------------------------------------
    // 
    // document modifications
    //
    // ----------------------------------------------------------------------

    private void insertInDocument(int start, String str ) {
    	// vlsoClear runs before every change made through these helpers, as in paste, cut and
    	// setLoading.
    	vlsoClear();
    	try{  
    		getStyledDocument().insertString(start, str, null);
    	}
    	catch( BadLocationException e ){
    		if(  traceOutput()  )
        		traceOutput( "insertInDocument("+start +", "+str+"): BadLocationException" );
    	}    		
    }

    private void removeInDocument(int start, int length ) {
    	vlsoClear();
    	try{  
    		getStyledDocument().remove(start, length);
    	}
    	catch( BadLocationException e ){
    		if(  traceOutput()  )
        		traceOutput( "removeInDocument("+start +", "+length+"): BadLocationException" );
    	}    		
    }
    
    /**
     * Searches the given region of the document for all occurences of the given
     * string, starting the search at the start position. Each further search
     * starts at the end of the previous match.
     * 
     * @param startPosition, from where will be started
     * @param endPosition, here will be stopped
     * @param searchString that will be used
     * @param caps, if false the search ignores the case
     * @param word, if true the search will find only whole words
     * @return all found regions, or null if nothing was found
     */

    private Region[] findAllInRegion(int startPosition, int endPosition, String searchString, boolean caps, boolean word) {
        Vector<Region> foundRegions = new Vector<Region>();
        Region[] resultRegions = new Region[0];

        Region foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        if (foundRegion == null) {
            // Nothing found gives null, never an empty array.
            return null;
        }

        while(foundRegion != null) {
            // add found region to collection of regions
            foundRegions.addElement(foundRegion);
            // set new startPosition to end of found region
            startPosition = foundRegion.getEnd();
            // try to find next
            foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        }

        // if result is empty return null
        if (foundRegions.size() <= 0) {
            return null;
        }
        // otherwise copy all regions into array and return them
        resultRegions = new Region[foundRegions.size()];
        foundRegions.copyInto(resultRegions);
        return resultRegions;
    }

    /**
     * Searches from the start position to the document end, then optionally wraps to the front.
     */
    private Region[] findAllStartingAt(int startPosition, String searchString, boolean caps, boolean word, boolean rollAround) {
        // save original start
        int start = startPosition;
        int endPosition = getEditorDocument().getLength();

        Vector<Region> foundRegions = new Vector<Region>();
        Region[] resultRegions = new Region[0];

        // search from startPosition to end of document
        Region foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        while(foundRegion != null) {
            // add found region to collection of regions
            foundRegions.addElement(foundRegion);
            // set new startPosition to end of found region
            startPosition = foundRegion.getEnd();
            // try to find next
            foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        }

        // roll around to start of document and search until the original start position
        if (rollAround == true) {
            // The second pass covers only offset 0 up to the original start, so no text is
            // searched twice. A match that straddles the original start lies in neither range and
            // is not returned.
            startPosition = 0;
            // set endPosition to original start value (to avoid duplicates)
            endPosition = start;
            
            foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
            while(foundRegion != null) {
                // add found region to collection of regions
                foundRegions.addElement(foundRegion);
                // set new startPosition to end of found region
                startPosition = foundRegion.getEnd();
                // try to find next
                foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
            }
        }
        
        // if result is empty return null
        if (foundRegions.size() <= 0) {
            return null;
        }
        // otherwise copy all regions into array and return them
        resultRegions = new Region[foundRegions.size()];
        foundRegions.copyInto(resultRegions);
        return resultRegions;
    }
    
    /**
	 * Searches the given region of the document for the first occurence of the
	 * search string.
	 * 
	 * @param startPosition, from where will be started
	 * @param endPosition, where will be stopped
	 * @param searchString wich will be searched for
	 * @param caps, if false the search ignores the case
	 * @param word, if true the search will find only whole words
	 * @return the first occurence of searchString within the given region
	 *         or null if not found
	 */
    private Region findFirstInRegion(int startPosition, int endPosition, String searchString, boolean caps, boolean word) {
		// The case rule applies to both the text and the search string. The match length still
		// comes from the search string as given.
		String tmpstr = "",
		       tmpsearch= "",
		       charBefore,
		       charAfter;
		
		int tmpStartPosition = startPosition,
		    tmpEndPosition   = endPosition,
		    startOffset  = -1,
		    endOffset    = -1,
		    findIndex    = -1;
		
		boolean weiterSuchen = true;
		int documentLength = getDocument().getLength();
		while (weiterSuchen == true) {
			try {
				if (tmpStartPosition >= documentLength) {
					return null;
				}
				// The text between the current start and the region end is read again on each
				// pass. The end offset is taken from the caller, not clamped to the document
				// length. Only a start at or past the document end is caught before the read.
				tmpstr = getDocument().getText(tmpStartPosition, tmpEndPosition - tmpStartPosition);
			} catch (BadLocationException ex) {
				errorOutput("TextEditPane.findFirstInRegion(int startPosition, int endPosition, String  searchString, boolean caps, boolean word) => BadLocationException");
				return null;
			}
			
			// decide about casesensitiveness
			if (caps == false) {
				// 2 transform all chars to low case
				tmpstr = tmpstr.toLowerCase();   				
				tmpsearch = searchString.toLowerCase(); 
			}
			else {
				tmpsearch = searchString; 
			}
			// 3. get index: indexOf() returns either the index or -1 in case nothing was found
			findIndex = tmpstr.indexOf(tmpsearch);
			
			if(traceOutput())
				traceOutput("index of searchstr in tmpstr is " + findIndex);
			
			if (findIndex >= 0) {
				// calculate start and end offsets
				startOffset = tmpStartPosition + findIndex;
				// The end offset is exclusive, so the region covers exactly the length of the
				// search string.
				endOffset   = tmpStartPosition + findIndex + searchString.length();
						// finde nur ganze Worte: bestimme die Zeichen davor und danach
				if (word == true) {
					try {   					
						// Offset 0 has no preceding character and is treated as a word boundary.
						if (startOffset >= 1) {
							charBefore = getText(startOffset - 1, 1);
						}
						else {
							charBefore = " ";
						}
						// A match ending at the document end is likewise treated as bounded.
						if (endOffset < getDocument().getLength()) {
							charAfter = getText(endOffset,  1);
						}
						else {
							charAfter = " ";
						}
						if(traceOutput())
							traceOutput("\ncharBefore = \"" + charBefore + "\" charAfter = \"" + charAfter +  "\"");
						// A whole-word hit needs a space, newline, tab or CR on both sides, and
						// the document edges count as such. Punctuation does not, so "foo" is not
						// found as a word in "foo." or "(foo ".
						if( (   charBefore.equals( " " ) 
								|| charBefore.equals( "\n" )
								|| charBefore.equals( "\t" ) 
								|| charBefore.equals( "\r" ) 
								) && (    
										charAfter.equals( " " )  
										|| charAfter.equals( "\n" )
										|| charAfter.equals( "\t" ) 
										|| charAfter.equals( "\r" ) 
								 ) ) {
							weiterSuchen = false;           
						}
						else {
							// A rejected hit resumes the search at its end, not one character
							// later. So "aa" inside "xaaa aa" is tried once at offset 1 and then
							// found as a word at offset 5.
							tmpStartPosition = endOffset;
						}
					} catch (BadLocationException ex) {
						errorOutput("TextEditPane.findFirstInRegion(int startPosition, int endPosition, String  searchString, boolean caps, boolean word) => BadLocationException");
						return null; 
					}
				}                
				else {   
					// loop ends
					weiterSuchen = false;
				}
			} 
			else {
				return null;
			}
		}
		
		if(traceOutput())
			traceOutput("startOffset " + startOffset);
		if(traceOutput())
			traceOutput("endOffset " + endOffset);

		Position startPos;
		Position endPos;
		try {
			// The offsets become document Positions, so a returned Region keeps following its text
			// when edits happen before it.
			startPos = getDocument().createPosition(startOffset);
			endPos = getDocument().createPosition(endOffset);
		} catch (BadLocationException ex) {
			errorOutput("Invalid Offsets");
			ex.printStackTrace();
			return null;
		}
		
		Region resultRegion;
		try {
			// Region may reject the two positions, and that also yields null.
			resultRegion = new Region(startPos, endPos);
		} catch (BadLocationException ex) {
			errorOutput("Invalid Offset: " + ex.offsetRequested());
			ex.printStackTrace();
			return null;
		}
		return resultRegion;
	}
	
	@Override
	public boolean getScrollableTracksViewportWidth() {
		// Width tracking applies only in mode 1. Other modes keep their own preferred width and
		// may scroll.
		if (getWordWrapModeInternal() == 1) {
			return true; // tracks width, no h scroll bar
		}
		return false;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// In mode 2 the width is the larger of the viewport's inner width and the longest line. A
		// 500 pixel viewport with 2 pixel insets on each side and a 700 pixel line gives 700.
		if (getWordWrapModeInternal() == 2) {
			// at least the viewport width and the longest line in fixed mode
			JViewport vp = scrollPane.getViewport();
			Insets vpInsets = vp.getInsets();
			int vpWidth = vp.getSize().width - vpInsets.left - vpInsets.right;
			int minWidth = getMaxLineLengthInFixedMode();
			d.width = Math.max(vpWidth, minWidth);
		} else if (getWordWrapModeInternal() == 0) {
			// make sure we're at least vp width-long
			JViewport vp = scrollPane.getViewport();
			Insets vpInsets = vp.getInsets();
			int vpWidth = vp.getSize().width - vpInsets.left - vpInsets.right;
			int prefWidth = Math.max(d.width, vpWidth);
			d.width = prefWidth;
		}
		return d;
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension ret = super.getMinimumSize();
		// Fixed mode uses the longest line as its minimum, so narrowing stops at that line.
		int minWidth = getWordWrapModeInternal() == 2 ?
				getMaxLineLengthInFixedMode() : 20 * mFontWidth_M;
		// Math.min means this can only lower the inherited minimum width. Outside mode 2 the cap
		// is 20 M-widths of the font in use.
		ret.width = Math.min(ret.width, minWidth);
		return ret;
	}

	@Override
	public int getMaxLineLengthInFixedMode() {
		// document span plus the left and right editor insets
		Insets editorInsets = getInsets();
		return getSpan() + editorInsets.left + editorInsets.right;
	}

	@Override
	public void setSize(Dimension d){
		if( traceOutput() ) traceOutput("TextEditPane.setSize(Dimension d) => d = "+d);
		super.setSize(d);
	}

	@Override
	public void setBounds(Rectangle r){
		if( traceOutput() ) traceOutput("TextEditPane.setBounds(Rectangle r) => r = "+r);
		super.setBounds(r);
	}

	@Override
	public void setBounds(int x, int y, int width, int height){
		if( traceOutput() ) traceOutput("TextEditPane.setBounds(int x, int y, int width, int height) => x="+x+", y="+y+", width="+width+", height="+height);
		// Line starts cached at another size (e.g. before the first layout) no longer hold.
		if( width != getWidth() || height != getHeight() ) vlsoClear();
		super.setBounds(x, y, width, height);
	}

	private void scrollToVisible(int pos) {
		if( traceOutput() ) traceOutput("TextEditPane.scrollToVisible("+pos+")");
		// The logical line holding pos becomes the first visible line, not merely somewhere in
		// view.
		setFirstVisibleLogicalLine(getLogicalLineAtPosition(pos));
		scrollPane.repaint();
	}

	
	// listener management and event firing
	public void addSapTextEditListener(SapTextEditListener sel){
		// Duplicates are kept, so a listener added twice is notified twice.
		mSapTextEditListeners.addElement(sel);		
	}

	public void removeSapTextEditListener(SapTextEditListener sel){
		mSapTextEditListeners.removeElement(sel);
	}
	
	public void fireDblClick(MouseEvent mEvt){
		if( traceOutput() ) traceOutput("TextEditPane.fireDblClick(MouseEvent mEvt) " + mEvt.getID());
		Vector<SapTextEditListener> l;
		synchronized(this){
			// Listeners are called on a copy of the list, so a listener may add or remove
			// listeners while the event is being delivered.
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			// Events carry panel as their source. Only the context menu event below uses this
			// pane.
			l.elementAt(i).handleDblClick(new EmptyEvent(panel));
		}
	}
	
	private void fireSingleFileDropped(String fileName, MouseEvent mEvt){
		if( traceOutput() ) traceOutput("TextEditPane.fireSingleFileDropped(MouseEvent mEvt) " + (mEvt != null ? mEvt.getID():"mEvt==null"));
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleSingleFileDropped(new FileEvent(fileName, panel));
		}

	}
	
	private void fireMultipleFilesDropped(MouseEvent mEvt){
		if( traceOutput() ) traceOutput("TextEditPane.fireMultipleFilesDropped(MouseEvent mEvt) " + (mEvt != null ? mEvt.getID():"mEvt==null"));
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleMultipleFilesDropped(new EmptyEvent(panel));
		}

	}
	
	public void fireF1(ActionEvent e){
		if( traceOutput() ) traceOutput("TextEditPane.fireF1(MouseEvent mEvt) " + e.getActionCommand());
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleF1(new EmptyEvent(panel));
		}
	}
	
	public void fireF4(ActionEvent e){
		if( traceOutput() ) traceOutput("TextEditPane.fireF4(MouseEvent mEvt) " + e.getActionCommand());
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleF4(new EmptyEvent(panel));
		}
	}
	
	public void fireContextMenu(MouseEvent mEvt) {
		if (traceOutput())
			traceOutput("TextEditPane.fireContextMenu(MouseEvent mEvt)");
		
		// Nothing is fired unless the context menu is routed through SAP GUI.
		if (isContextMenuViaSapGui()) {
			int xPos = mEvt.getX();
			int yPos = mEvt.getY();

			Vector<SapTextEditListener> l;
			synchronized (this) {
				l = (Vector<SapTextEditListener>) mSapTextEditListeners.clone();
			}
			for (int i = 0; i < l.size(); i++) {
				l.elementAt(i).handleContextMenu(new ContextMenuEvent(this, xPos, yPos));
			}
		}
	}

	public void fireContextMenuSelected(String functionCode) {
		if (traceOutput()) {
			traceOutput("TextEditPane.fireContextMenuSelected(String) functionCode: <" + functionCode + ">");
		}
		
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleContextMenuSelected( new com.sap.components.controls.textEdit.event.FunctionCodeEvent(functionCode, panel) );
		}

	}

	private void fireModifiedStatusChanged(boolean status){
		if( traceOutput() ) traceOutput("TextEditPane.fireModifiedStatusChanged(boolean status)");
			
		// Copies the list without locking on this pane. Vector's own clone still gives a stable
		// snapshot.
		Vector<SapTextEditListener> l 
			= (Vector<SapTextEditListener>)mSapTextEditListeners.clone();

		for(int i=0; i<l.size(); i++){
			l.elementAt(i).handleModifiedStatusChanged(new BooleanEvent(status, panel));
		}
	}

	
	public void setGuiScriptService( GuiScriptServiceI guiScriptService){
		mGuiScriptService = guiScriptService;
	}

	public GuiScriptServiceI getGuiScriptService(){
		return mGuiScriptService;
	}



	
	/**
	 * Builds one script event holding entries only for the values that changed since the last
	 * saveState: the text, the selection indexes and the first visible line.
	 */
	public GuiScriptEventI fireValueChanges()
	{
		GuiScriptEventI scriptEvent = mGuiScriptService.createScriptEvent();
		String actText = getTextUnWraped();
		// A text entry is added only when the modified flag is set and the unwrapped text differs
		// from the last saved state. Its parameter comes from getText(), not from the unwrapped
		// text compared here.
		if (getTextModifiedStatus() && !actText.equals(stateText)) {
			traceOutput("TextEditPane.fireValueChanges: Text is Modified");
			GuiScriptEntryI entry = null;
	        GuiScriptServiceI scriptService = this.getGuiScriptService();
	        if (scriptService != null) {
				entry = scriptService.createScriptEntry(2, "text");
				entry.addParameter(this.getText());
				scriptEvent.addScriptEntry(entry);
			}
		} else
			traceOutput("TextEditPane.fireValueChanges: Text is NOT Modified");
		int actStart = this.GetSelectionIndexStart();
		int actEnd = this.GetSelectionIndexEnd();
		if (actStart != stateSelectionIndexStart || actEnd != stateSelectionIndexEnd) {
			GuiScriptEntryI entry = null;
	        GuiScriptServiceI scriptService = this.getGuiScriptService();
	        if (scriptService != null) {
				entry = scriptService.createScriptEntry(1, "setSelectionIndexes");
				entry.addParameter(actStart);
				entry.addParameter(actEnd);
				scriptEvent.addScriptEntry(entry);
			}
		}
		int actLine = this.getFirstVisibleLine();
		if (actLine != stateFirstVisibleLine) {
			GuiScriptEntryI entry = null;
	        GuiScriptServiceI scriptService = this.getGuiScriptService();
	        if (scriptService != null) {
				entry = scriptService.createScriptEntry(1, "setFirstVisibleLine");
				entry.addParameter(actLine);
				scriptEvent.addScriptEntry(entry);
			}
		}
		// State is saved even when no script service exists. The next call therefore reports only
		// changes made since this one.
		saveState(actStart, actEnd, actLine, actText);
		return scriptEvent;
	}
	


	protected void saveState(int startIdx, int endIdx, int line, String text)
	{
		stateSelectionIndexStart = startIdx;
		stateSelectionIndexEnd = endIdx;
		stateFirstVisibleLine = line;
		stateText = text;
	}

	

	protected void saveState()
	{
		saveState(GetSelectionIndexStart(), GetSelectionIndexEnd(), getFirstVisibleLine(), getTextUnWraped());
	}
	
	public String getBeanSubtype(Class<?> theClass) {
		return WrapperInfo.getBeanSubtype(theClass);
	}
	

	// text without word wraps converted to line breaks
	private String getTextUnWraped() {
		// The wrap-to-line-break flag is cleared only for this one getText call and then put back
		// to its previous value. Text compared with the saved state therefore never changes just
		// because the wrapping changed.
		boolean wrap = isConvertWordWrapToLineBreak();
		setConvertWordWrapToLineBreak(false);
		String text = getText();
		setConvertWordWrapToLineBreak(wrap);
		return text;
	}
	

	/**
	 * When not displayable, returns the last cached value: -1 initially, or a line kept by a
	 * failed setFirstVisibleLine.
	 */
	public int getFirstVisibleLine()
	{
		if (isDisplayable()) {
			view_firstVisibleLine = getFirstVisibleViewLine();
		} else {
			if( traceOutput() ) {
				traceOutput("TextEditPane.getFirstVisibleLine() => isDisplayable()==false");
			}
		}
		if( traceOutput() ) {
			traceOutput("TextEditPane.getFirstVisibleLine() => " + view_firstVisibleLine + "");
		}
		return view_firstVisibleLine;
	}

	synchronized public void setFirstVisibleLine(int line)
	{
		if( traceOutput() ) {
			traceOutput("TextEditPane.setFirstVisibleLine(int line = " + line + ")");
		}
		// On success the cache is set to -1, so the viewport is asked again. On failure the
		// requested line is kept and returned while the component is not displayable.
		if( setFirstVisibleViewLine(line) ) {
			view_firstVisibleLine = -1;
			if( traceOutput() ) {
				traceOutput("TextEditPane.setFirstVisibleLine(int line = " + line + ") => it works");
			}
		}
		else {
			view_firstVisibleLine = line;
			if( traceOutput() ) {
				traceOutput("TextEditPane.setFirstVisibleLine(int line = " + line + ") => it doesn't work");
			}
		}
	}


	public int getLastVisibleLine()
	{
		int ret = 0;
		ret = getLastVisibleViewLine();
		if( traceOutput() ) {
			traceOutput("TextEditPane.getLastVisibleLine() => " + ret);
		}
		return ret;
	}

	public void setLastVisibleLine(int line)
	{
		if( traceOutput() ) {
			traceOutput("TextEditPane.setLastVisibleLine(int line = " + line + ")");
		}
		if( setLastVisibleViewLine(line) ) {
			if( traceOutput() ) {
				traceOutput("TextEditPane.setLastVisibleLine(int line = " + line + ") => it works");
			}
		}
		else {
			if( traceOutput() ) {
				traceOutput("TextEditPane.setLastVisibleLine(int line = " + line + ") => it doesn't work");
			}
		}
	}


	public int getFirstVisibleLogicalLine()
	{
		// Maps the viewport's top-left corner to a model offset and then to a 1-based logical
		// line.
		return getLogicalLineAtPosition(viewToModel(scrollPane.getViewport().getViewPosition()));
	}

	public void setFirstVisibleLogicalLine(final int lineNumber)
	{
		if( traceOutput() ) {
			traceOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + ")");
		}
		int lineCount = getLogicalLineCount();
		Rectangle startRect = new Rectangle();
		Rectangle endRect = new Rectangle();
		int start = 0, end = 0;
		if( lineNumber >= 1 && lineNumber <= lineCount ) {
			try {
				start = getLogicalLineStartOffset(lineNumber);
				end = getLogicalLineEndOffset(lineNumber);
			}
			catch( BadLocationException ex ) {
				errorOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + "): BadLocationException");
				return;
			}
			try {
				startRect = modelToView(start);
				// An empty line has start == end. Only its start rectangle is used, since end - 1
				// would fall on the previous line.
				if( start < end && end > 0 ) {
					endRect = modelToView(end - 1);
				}
				else {
					endRect = startRect;
				}
			}
			catch( BadLocationException e ) {
				if( traceOutput() ) {
					errorOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + "): Bad LocationException: ");
				}
				return;
			}
			if( startRect != null && endRect != null ) {
				Rectangle showRect = startRect.union(endRect);
				scrollRectToVisible(showRect);
			}
			return;
		}
		else {
			errorOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + "): No valid line number!");
		}
	}

	@Override
	public int getLogicalLineAtPosition(int pos)
	{
		int linenum = 0;
		Element map = getDocument().getDefaultRootElement();
		// Element indexes are 0-based; all logical line numbers in this class are 1-based.
		linenum = map.getElementIndex(pos) + 1;
		return linenum;
	}

	public int getCurrentLogicalLine()
	{
		int caretpos = getCaretPosition();
		return getLogicalLineAtPosition(caretpos);
	}

	public int getLogicalLineCount()
	{
		Element map = getDocument().getDefaultRootElement();
		return map.getElementCount();
	}

	private int getLogicalColumnAtPosition(int pos)
	{
		int lineNumber = getLogicalLineAtPosition(pos);
		try {
			return pos - getLogicalLineStartOffset(lineNumber);
		}
		catch( BadLocationException bl ) {
			errorOutput("getIndexInLineAtPosition(" + pos + ")");
			return -1;
		}
	}

	@Override
	public int getLogicalLineStartOffset(int line) throws BadLocationException
	{
		// Line n is root element n - 1. A missing line is reported at offset document length + 1.
		if( line < 1 ) {
			throw new BadLocationException("Negative line", line);
		}
		Element map = getStyledDocument().getDefaultRootElement();
		Element lineElem = map.getElement(line - 1);
		if( lineElem == null ) {
			errorOutput("getLineStartOffset(" + line + "): map element count: " + map.getElementCount());
			throw new BadLocationException("No such line", getDocument().getLength() + 1);
		}
		return lineElem.getStartOffset();
	}

	@Override
	public int getLogicalLineEndOffset(int line) throws BadLocationException
	{
		Element map = getDocument().getDefaultRootElement();
		if( line < 1 ) {
			throw new BadLocationException("Negative line", -1);
		}
		Element lineElem = map.getElement(line - 1);
		if( lineElem == null ) {
			if( traceOutput() ) {
				traceOutput("map element count: " + map.getElementCount());
			}
			throw new BadLocationException("No such line", getDocument().getLength() + 1);
		}
		// The end offset is one past the element's last character, including its line break.
		return lineElem.getEndOffset();
	}


	@Override
	public void notifyLineDrawn(int line)
	{
	}

	@Override
	public void notifyViewCreate()
	{
	}

	@Override
	public void notifyPaintDone()
	{
		if( view_firstVisibleLine > -1 ) {
		}
	}


	private int ViewToLogicalLine(int viewLine)
	{
		int startOffset, logicalLine;
		try {
			startOffset = getViewLineStartOffset(viewLine);
		}
		catch( BadLocationException ble ) {
			return 0;
		}
		logicalLine = getLogicalLineAtPosition(startOffset);
		return logicalLine;
	}







	private String[] getViewTextLines()
	{
		int viewLineCount = getViewLineCount();
		String[] viewText = new String[viewLineCount];
		if( traceOutput() ) {
			traceOutput("TextEditPane.getViewTextLines() : viewLineCount=" + viewLineCount);
		}
		// When view lines cannot be measured (count 0) but the document has text, the logical
		// lines are returned instead.
		if( viewLineCount == 0 && getEditorDocument().getLength() > 0 ) {
			viewText = getTextLines();
		}
		else {
			int line = 1, i = 0;
			while( line <= viewLineCount ) {
				viewText[i] = getViewLineText(line);
				line++;
				i++;
			}
		}
		return viewText;
	}

	private String[] getViewTextLines(int startPos, int endPos)
	{
		int startViewLine = getViewLineAtPosition(startPos);
		int endViewLine = getViewLineAtPosition(endPos);
		// For example, positions in view lines 3 and 5 give 3 entries.
		int selectionLineCount = endViewLine - startViewLine + 1;
		String[] viewText = new String[selectionLineCount];
		int line = startViewLine, i = 0;
		while( line <= endViewLine ) {
			viewText[i] = getViewLineText(line);
			line++;
			i++;
		}
		return viewText;
	}

	private String[] getSelectionViewTextLines()
	{
		int selectionStartOffset = getSelectionStart();
		int selectionEndOffset = getSelectionEnd();
		int startViewLine = getViewLineAtPosition(selectionStartOffset);
		int endViewLine = getViewLineAtPosition(selectionEndOffset);
		int selectionLineCount = endViewLine - startViewLine + 1;
		String[] viewText = new String[selectionLineCount];
		try {
			int line = startViewLine, i = 0;
			while( line <= endViewLine ) {
				String viewLineText = getViewLineText(line);
				// The end is trimmed before the start so both substrings stay relative to the view
				// line start. For example, with a line starting at 100 and a selection of
				// 104..107, substring(0, 7) and then substring(4) leave the 3 selected characters.
				if( line == endViewLine ) {
					int lastViewLineStartOffset = getViewLineStartOffset(line);
					viewLineText = viewLineText.substring(0, selectionEndOffset - lastViewLineStartOffset);
				}
				if( line == startViewLine ) {
					int firstViewLineStartOffset = getViewLineStartOffset(line);
					viewLineText = viewLineText.substring(selectionStartOffset - firstViewLineStartOffset);
				}
				viewText[i] = viewLineText;
				line++;
				i++;
			}
			return viewText;
		}
		catch( BadLocationException e ) {
			errorOutput("TextEditPane.getSelectionViewTextLines(int startPos, int endPos) => BadLocationException");
			return null;
		}
	}


	private String getViewText()
	{
		String viewText = "";
		int viewLineCount = getViewLineCount();
		StringBuffer buf = new StringBuffer();
		// Lines are joined with "\n" and have no trailing break. The last line is appended after
		// the loop.
		for( int line = 1; line < viewLineCount; line++ ) {
			buf.append(getViewLineText(line) + "\n");
		}
		buf.append(getViewLineText(viewLineCount));
		viewText = buf.toString();
		return viewText;
	}



	public int getVisibleViewLineCount()
	{
		return getLastVisibleViewLine() - getFirstVisibleViewLine() + 1;
	}

	int getViewHeightInLines()
	{
		int ret = 1;
		int vpHeight = scrollPane.getViewport().getSize().height;
		// Viewport height divided by line height, rounded. For example, 200 px / 18 px = 11.1,
		// giving 11 lines.
		float d = (float)vpHeight / (float)mFontHeight;
		ret = Math.round(d);
		return ret;
	}

	public int getLastVisibleViewLine()
	{
		int lastLine = 1;
		float d = (float)scrollPane.getViewport().getSize().height / (float)mFontHeight;
		// For example, first visible line 5 with 11 lines fitting gives 15. The result is clamped
		// to the view line count.
		lastLine = Math.round(d) + getFirstVisibleViewLine() - 1;
		lastLine = Math.min(lastLine, getViewLineCount());
		return lastLine;
	}

	private int getFirstVisibleViewLine()
	{
		Point point = scrollPane.getViewport().getViewPosition();
		// Moving 5 px down keeps a viewport edge lying on a line boundary from resolving to the
		// line above.
		point.y += 5;
		return getViewLineAtPosition(viewToModel(point));
	}

	private boolean setFirstVisibleViewLine(int lineNumber)
	{
		int lineCount = getViewLineCount();
		Rectangle startRect = null;
		Rectangle endRect = null;
		int start = 0, end = 0;
		if( lineNumber >= 1 && lineNumber <= lineCount ) {
			try {
				start = getViewLineStartOffset(lineNumber);
				// The end offset is taken from the last view line, not the requested one. The
				// union then reaches the document end, and after resizing to the viewport it can
				// put the requested line at the top.
				end = getViewLineEndOffset(lineCount);
			}
			catch( BadLocationException ex ) {
				return false;
			}
			try {
				startRect = modelToView(start);
				endRect = modelToView(end - 1);
			}
			catch( BadLocationException e ) {
				return false;
			}
			if( startRect != null && endRect != null ) {
				Rectangle showRect = startRect.union(endRect);
				showRect.setSize(scrollPane.getViewport().getSize());
				showRect.x = 0;
				// For line 1 the rectangle starts at y = 0, so any top inset is scrolled into view
				// as well.
				if( lineNumber == 1 ) showRect.y = 0;
				// A 10x10 rectangle is used when the viewport size is still zero, so
				// scrollRectToVisible gets a non-empty area.
				if( showRect.width == 0 && showRect.height == 0 ) {
					showRect.width = 10;
					showRect.height = 10;
				}
				if( traceOutput() ) {
					traceOutput("TextEditPane.setFirstVisibleViewLine(int lineNumber) => now calling scrollRectToVisible( showRect=" + showRect + " )");
				}
				scrollRectToVisible(showRect);
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	private boolean setLastVisibleViewLine(int lineNumber)
	{
		int lineCount = getViewLineCount();
		Rectangle startRect = null;
		Rectangle endRect = null;
		int start = 0, end = 0;
		if( lineNumber >= 1 && lineNumber <= lineCount ) {
			try {
				start = getViewLineStartOffset(1);
				end = getViewLineEndOffset(lineNumber);
			}
			catch( BadLocationException ex ) {
				return false;
			}
			try {
				startRect = modelToView(start);
				endRect = modelToView(end);
			}
			catch( BadLocationException e ) {
				return false;
			}
			if( startRect != null && endRect != null ) {
				Rectangle showRect = startRect.union(endRect);
				// y is shifted up by the viewport height so the requested line ends at the
				// viewport bottom. It is clamped to 0 when all lines up to it fit.
				showRect.y = showRect.y + showRect.height - scrollPane.getViewport().getSize().height;
				showRect.y = Math.max(0, showRect.y);
				showRect.setSize(scrollPane.getViewport().getSize());
				showRect.x = 0;
				if( traceOutput() ) {
					traceOutput("TextEditPane.setLastVisibleViewLine(int lineNumber) => now calling scrollRectToVisible( showRect=" + showRect + " )");
				}
				scrollRectToVisible(showRect);
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	public int getViewLineCount()
	{
		int ret = 0;
		Rectangle startRect = null;
		Rectangle endRect = null;
		try {
			Dimension prefDim = getPreferredSize();
			Insets ins = getInsets();
			// The component is enlarged to its preferred size when it is at most one line high, or
			// shorter than its preferred content height. This lets modelToView place every line
			// before they are counted.
			if( (getSize().height <= mFontHeight && prefDim.height > mFontHeight) || (getSize().height < prefDim.height - ins.top - ins.bottom) ) {
				setSize(prefDim);
			}
			updateView();
			startRect = modelToView(getLogicalLineStartOffset(1));
			int leo = getLogicalLineEndOffset(getLogicalLineCount());
			try {
				// leo - 1 because the last element's end offset lies one past the document end.
				endRect = modelToView(leo - 1);
			}
			catch( ArrayIndexOutOfBoundsException e ) {
				errorOutput("getViewLineCount: getLogicalLineCount()=" + getLogicalLineCount() + " leo= " + leo);
				return 0;
			}
		}
		catch( BadLocationException ble ) {
			return 0;
		}
		catch( NullPointerException npe ) {
			// Here ret is still 0, so the logical line count is returned whenever it is at least
			// 1.
			int docLineCount = getDocument().getDefaultRootElement().getElementCount();
			int viewLineCount = ret;
			if( viewLineCount < 1 && viewLineCount < docLineCount ) {
				return docLineCount;
			}
		}
		if( startRect != null && endRect != null ) {
			int vertDist = endRect.y - startRect.y;
			// Assumes every view line is mFontHeight high. For example, first and last characters
			// at y 0 and 36 with an 18 px font give 36 / 18 + 1 = 3 view lines.
			ret = vertDist / mFontHeight + 1;
			return ret;
		}
		else {
			return 0;
		}
	}




	@Override
	public void clearVLSO()
	{
		vlsoClear();
	}

	/**
	 * Empties the view-line offset cache, so later lookups compute offsets from the current
	 * layout.
	 */
	private void vlsoClear()
	{
		// Clearing the cache also resets mContainsProtected to null.
		mContainsProtected = null;
		// The view lines change with the cache, so the row header follows.
		if (mLineNumbers != null) mLineNumbers.updateLineNumbers();
		if( vlsoHash != null ) {
			synchronized( vlsoHash ) {
				vlsoHash.clear();
			}
		}
	}

	private int vlsoGet(int viewLine)
	{
		Integer hashVal = vlsoHash.get(new Integer(viewLine));
		if( hashVal != null ) {
			return hashVal.intValue();
		}
		else {
			return -1;
		}
	}

	private void vlsoPut(int viewLine, int offset)
	{
		// Negative offsets are never stored, so a failed lookup is tried again next time.
		if( offset >= 0 ) {
			vlsoHash.put(new Integer(viewLine), new Integer(offset));
		}
	}

	/**
	 * View lines are 1-based. Found offsets are cached in vlsoHash.
	 */
	private int getViewLineStartOffsetAWT(int viewLine) throws BadLocationException
	{
		int ret = -1;
		// Lookup, computation and caching happen under one lock on vlsoHash, the same lock
		// vlsoClear takes.
		synchronized( vlsoHash ) {
			ret = vlsoGet(viewLine);
			// Without a UI the method returns -1 and nothing is cached.
			if( ret < 0 && getUI() != null ) {
				// Probes the bottom pixel row of the view line at x = 0. With 1-based lines and an
				// 18 px font, line 3 covers y 36..53, so the probe is y = 53.
				Point pt = new Point(0, viewLine * mFontHeight - 1);
				try {
					ret = viewToModel(pt);
				}
				catch( ArrayIndexOutOfBoundsException e ) {
					errorOutput("TextEditPane.getViewLineStartOffset(int viewLine) => caught ArrayIndexOutOfBoundsException");
					throw new BadLocationException("line not found", viewLine);
				}
				catch( Error e ) {
					errorOutput("TextEditPane.getViewLineStartOffset(int viewLine) => caught Error");
					throw new BadLocationException("line not found", viewLine);
				}
				vlsoPut(viewLine, ret);
			}
		}
		return ret;
	}

	@Override
	public int getViewLineStartOffset(int viewLine) throws BadLocationException
	{
		return getViewLineStartOffset2(viewLine);
	}


	private int    mViewLine          = -1;

	private static final String kTEC_cbMatchWord          = "TEC_cbMatchWord";

	private static final String kTEC_cbMatchCase          = "TEC_cbMatchCase";

	private static final String kTEC_bFindNext            = "TEC_bFindNext";

	private static final String kTEC_bReplace             = "TEC_bReplace";

	private static final String kTEC_bReplaceAll          = "TEC_bReplaceAll";

	private static final String kTEC_bCancel              = "TEC_bCancel";

	private static final String kTEC_labFindWhat          = "TEC_labFindWhat";

	private static final String kTEC_labReplaceWith       = "TEC_labReplaceWith";
	
	private List<File> mFilesDroped;
	
	private int mContextMenuRecordMode;

	// off the event dispatch thread the lookup is run on it and waited for
	public int getViewLineStartOffset2(final int viewLine) throws BadLocationException
	{
		// Offsets are computed on the event dispatch thread. Other threads block in invokeAndWait
		// and read the result from mViewLine.
		if( SwingUtilities.isEventDispatchThread() ) {
			mViewLine = getViewLineStartOffsetAWT(viewLine);
		}
		else {
			final int viewLineAWT = viewLine;
			// Reset first, so an interrupted or failed call leaves -1.
			mViewLine = -1;
			Runnable call = new Runnable() {
				@Override
				public void run()
				{
					try {
						mViewLine = getViewLineStartOffset(viewLineAWT);
					}
					catch( BadLocationException e ) {
						e.printStackTrace();
					}
				}
			};
			try {
				SwingUtilities.invokeAndWait(call);
			}
			catch( InterruptedException e ) {
				if( traceOutput() ) {
					com.sap.platin.trace.T.raceError("Exception when calling TextEditPane.getViewLineStartOffset(<" + viewLine + ">)", e);
				}
			}
			catch( InvocationTargetException e ) {
				if( traceOutput() ) {
					com.sap.platin.trace.T.raceError("Exception when calling TextEditPane.getViewLineStartOffset(<" + viewLine + ">)", e);
				}
			}
			if( mViewLine == -1 ) {
				new BadLocationException("Line not found", viewLine);
			}
		}
		return mViewLine;
	}


	private int getViewLineEndOffsetNL(int viewLine, boolean withNL) throws BadLocationException
	{
		// For the last view line, the offset found for the next line number is returned as is,
		// without clamping or line-break stripping.
		if( viewLine == getViewLineCount() ) {
			return getViewLineStartOffset(viewLine + 1);
		}
		int endOffset = getViewLineStartOffset(viewLine + 1);
		if( endOffset > getDocument().getLength() ) {
			endOffset = getDocument().getLength();
		}
		if( !withNL ) {
			String lastSymbol = "";
			if( endOffset > 0 ) {
				lastSymbol = getDocument().getText(endOffset - 1, 1);
			}
			// Drops a trailing "\n" and then a "\r" before it. For example, "ab\r\n" ends at
			// offset 2.
			if( lastSymbol.equals("\n") ) {
				if( --endOffset > 0 ) {
					lastSymbol = getDocument().getText(endOffset - 1, 1);
				}
			}
			if( lastSymbol.equals("\r") ) {
				--endOffset;
			}
		}
		return endOffset;
	}

	@Override
	public int getViewLineEndOffset(int viewLine) throws BadLocationException
	{
		return getViewLineEndOffsetNL(viewLine, false);
	}

    private String getViewLineText(int viewLineNumber) {
        updateView();
        String linetext = "";
        // Line numbers below 1 and empty or inverted ranges give "". updateView() runs first so
        // the offsets reflect the current layout.
        if (viewLineNumber>0) {
            int startOffset = 0;
            int endOffset = 0;
            try {
                startOffset = getViewLineStartOffset(viewLineNumber);
                endOffset = getViewLineEndOffset(viewLineNumber);
                if (startOffset>=0 && endOffset>=0 && startOffset<endOffset) {
                    linetext = getText(startOffset, endOffset-startOffset);
                }
            } catch (BadLocationException ex)
              { com.sap.platin.trace.T.raceError("TextEditPane.getViewLineText(int viewLineNumber = "+viewLineNumber+") => BadLocationException"+" (startOffset="+startOffset+", endOffset="+endOffset+")"); }
        }
        return linetext;
    }

    /* getViewLineLength(int line)
      @param line is the line of the view
      @return the number of charakters of this line
    */
    public int getViewLineLength(int line) {
        // The rectangles only check that both offsets can be laid out. The length itself is the
        // offset difference. Negative offsets give 0, layout failure gives -1.
        Rectangle startRect = null, endRect = null;
        int startPos,endPos;
        try{
            startPos = getViewLineStartOffset(line);
            endPos = getViewLineEndOffset(line);
            if(startPos<0 || endPos <0) return 0;
            startRect  = modelToView(startPos);
            endRect  = modelToView(endPos);
        }
        catch(BadLocationException ble){
            errorOutput("TextEditPane.getViewLineLength("+line+"): BadLocationException");
            return -1;}
        if( (startRect!=null) && (endRect!=null) ){
            return endPos - startPos;}
        else{
            return -1;}
    }

    private int getViewColumnAtPosition(int pos) {
        int start = 0;
        try {
             start = getViewLineStartOffset( getViewLineAtPosition(pos));
        } catch (BadLocationException ble){ return 0; }
        int col;
        // Columns are 1-based. A line starting at offset 40 and pos 43 gives column 4; a lookup
        // failure returns 0 instead.
        col = 1 + pos - start;
        return col;
    }

    public int getViewLineAtPosition(int pos) {
        // Offsets outside 0..document length, layout exceptions and null rectangles all yield 0,
        // so callers must treat 0 as "no line" rather than a valid line.
        if(pos<0 || pos > getDocument().getLength())
            return 0;
        int vlStartOffset;
        Rectangle startRect = null, posRect = null;
        try {
            vlStartOffset = 0;
            startRect = modelToView(vlStartOffset);
            posRect = modelToView(pos);
        }catch(BadLocationException ble){ return 0;
        }catch(NullPointerException npe) { return 0; }
        catch(ArrayIndexOutOfBoundsException e)
            { errorOutput("getViewLineAtPosition: pos="+pos + " DocLength= " + getDocument().getLength()); return 0; }
        int vertDist;
        if( (startRect!=null) && (posRect!=null) ){
            vertDist = posRect.y - startRect.y;
            // View line numbers are computed from pixels: the distance below offset 0 divided by
            // mFontHeight, plus 1, so every view line is assumed to be exactly mFontHeight high.
            // With an 18 px font, a y distance of 36 gives line 3, and a distance of 17 still
            // gives line 1.
            return vertDist/mFontHeight + 1;
        }
        else {
            return 0;
        }
    }

    private boolean isViewLineSoftBrokenAtEnd(int viewLine) {
        // The last view line never counts as soft broken.
        if(viewLine == getViewLineCount())
            return false;
        int viewLineEndOffset = 0, logicalLineEndOffset = 0;
        try{
            viewLineEndOffset = getViewLineEndOffset(viewLine);
            // One character is taken off the logical line end for its newline. If the logical line
            // still reaches past the view line end, the view line was wrapped rather than ended by
            // a newline.
            logicalLineEndOffset = getLogicalLineEndOffset(ViewToLogicalLine(viewLine)) - "\n".length();
        }catch(BadLocationException ble){
            errorOutput("isViewLineSoftBrokenAtEnd(int "+viewLine+")");
            return false;}
        if(logicalLineEndOffset > viewLineEndOffset)
            return true;
        else return false;
    }

    private void breakViewLineHard(int viewLine) {
        boolean saveOverWriteMode = isOverWriteMode();
        int endPos = 0;
        try{
            endPos = getViewLineEndOffset(viewLine);
        }catch (BadLocationException ble){
            errorOutput("breakViewLineHard(int "+viewLine+")"); return; }
        // Overwrite mode is switched off so the newline is inserted instead of replacing the
        // character at endPos + 1. The caller's mode is restored afterwards.
        setOverWriteMode(false);
        insertInDocument(endPos + 1, "\n");
        setOverWriteMode(saveOverWriteMode);
    }

    public synchronized void write(Writer out) throws IOException {
        // With word-wrap conversion on, the view text is copied into a temporary PlainDocument and
        // written from there. Any BadLocationException is rethrown as IOException to fit this
        // method's signature.
        if(!isConvertWordWrapToLineBreak()){
            super.write(out);
        }
        else{
            try{
                PlainDocument doc = new PlainDocument();
                doc.insertString(0,getViewText(),null);
                getUI().getEditorKit(this).write(out,doc,0,doc.getLength());
            } catch (BadLocationException e) { throw new IOException(e.getMessage()); }
        }
    }

    private int getDependentLineCount() {
        if (isViewCoordinateWanted())
            return getViewLineCount();
        else
            return getLogicalLineCount();
    }

    private int getDependentLineAtPosition(int pos) {
        if (isViewCoordinateWanted())
            return getViewLineAtPosition(pos);
        else
            return getLogicalLineAtPosition(pos);
    }

    private int getDependentColumnAtPosition(int pos) {
        if (isViewCoordinateWanted())
            return getViewColumnAtPosition(pos);
        else
            return getLogicalColumnAtPosition(pos);
    }

    /**
     * This always returns true, so the three getDependent methods above always use view lines and
     * columns, never logical ones.
     */
    private boolean isViewCoordinateWanted() {
        return true;
    }

    private Icon getIcon(String iconName) {
        iconName = iconName.toLowerCase();

        if(traceOutput())
          traceOutput("TextEditPane.getIcon(String iconName="+iconName+")");

        Icon icon = null;
        String cutName = iconName;
        // Names shorter than two characters are rejected with null.
        if(iconName == null || iconName.length() < 2){
          errorOutput("TextEditPane.getIcon(String iconName="+iconName+") => illegal icon name");
          return icon;}
        // A leading "@" strips both the first and the last character before the UIManager lookup,
        // so "@xy@" becomes "xy". The SAPUtil fallback below still gets the full name,
        // upper-cased.
        if(iconName.substring(0,1).equals("@")){
          cutName = iconName.substring(1,iconName.length()-1);
        }

        icon = UIManager.getIcon(cutName);
        if(icon != null){
          return icon;
        }

        if(traceOutput())
          traceOutput("TextEditPane.getIcon(String iconName="+iconName+") => UIManager can't give icon");

        // Any failure while loading the fallback image gives null rather than an exception.
        try{
          icon = new ImageIcon(SAPUtil.getSAPR3Image(iconName.toUpperCase()));
          return icon;
        }catch(Exception ex){
          errorOutput("TextEditPane.getIcon(String iconName) => icon not found");
          return null;}
    }

   /**
    * determines the text color at the given offset
    */
    public Color getDrawingColor(int offset){
      // Offsets past the end are clamped to the document length before the draw tests run, so the
      // caret position after the last character is still coloured.
      if(offset > getDocument().getLength())
        offset = getDocument().getLength();

      boolean breakpoint = drawBreakpoint(offset);
      boolean comment =    drawComment(offset);
      boolean highlight =  drawHighlighted(offset);
      boolean protection = drawProtected(offset);

      // The order of these tests sets the priority. Highlight without comment always gives the
      // highlight colour, even on protected text. Otherwise protection wins. Comment or highlight
      // without protection gives the highlight colour. A breakpoint alone keeps the normal text
      // colour.
      if(!comment && !highlight && !protection && breakpoint)
        return getBreakpointFGColor();
      if(!comment && !highlight && !protection && !breakpoint)
        return getTextColor();
      if( comment && !highlight && !protection)
        return getHighlightFGColor();
      if(!comment &&  highlight)
        return getHighlightFGColor();
      if( comment &&  highlight && !protection)
        return getHighlightFGColor();
      if(protection)
        return getProtectedTextColor();

    return getTextColor();
  }

  /**
   * gives back the color of the right border line
   */
  public Color getRightBorderLineColor(){
    // The right border line uses the protected text colour, so it follows the read-only state in
    // the same way.
    return getProtectedTextColor();
  }

    /**
     * determines the approbiate text color depending
     * on the readOnly state
     */
    private Color getTextColor() {
      if(isReadOnly())
        return getReadOnlyFGColor();
      else
        return getEditFGColor();
    }

    /**
     * gives back the foreground color for editable fields
     */
    private Color getEditFGColor() {
    if (this.color_editForeground != null)
      return this.color_editForeground;

    Color color_editForeground = UIManager.getColor("TextPane.editForeground");
    if (color_editForeground == null) {
      color_editForeground = Color.black;
    }
    return color_editForeground;
  }

    /**
     * gives back the background color for editable fields
     */
  private Color getEditBGColor() {
    // Colours supplied by the system resource are checked on every call and take precedence. They
    // are never stored in the field.
    Color backCol = mCompSystemResource.getSystemColor(this, "TextPane.editBackground");
    if (backCol != null)
      return backCol;
    if (color_editBackground != null)
      return color_editBackground;

    // The first UIManager result, or the default, is stored in the field and returned from then
    // on.
    color_editBackground = UIManager.getColor("TextPane.editBackground");
    if (color_editBackground == null) {
      color_editBackground = Color.white;
    }
    return color_editBackground;
  }

    /**
     * gives back the foreground color for readOnly fields
     */
  private Color getReadOnlyFGColor() {
    if (color_readOnlyForeground != null)
      return color_readOnlyForeground;

    color_readOnlyForeground = UIManager.getColor("TextPane.readOnlyForeground");
    if (color_readOnlyForeground == null) {
      color_readOnlyForeground = Color.black;
    }
    return color_readOnlyForeground;
  }

    /**
     * gives back the background color for readOnly fields
     */
  private Color getReadOnlyBGColor() {
    Color backCol = mCompSystemResource.getSystemColor(this, "TextPane.readOnlyBackground");
    if (backCol != null)
      return backCol;
    if (color_readOnlyBackground != null)
      return color_readOnlyBackground;

    color_readOnlyBackground = UIManager.getColor("TextPane.readOnlyBackground");
    if (color_readOnlyBackground == null) {
      color_readOnlyBackground = Color.lightGray;
    }
    return color_readOnlyBackground;
  }

    /**
     * gives back the background color for breakpoints
     */
  public Color getBreakpointBGColor() {
    if (this.color_breakpointBackground != null)
      return this.color_breakpointBackground;

    Color color_breakpointBackground = UIManager.getColor("TextPane.breakpointBackground");
    if(color_breakpointBackground == null ) {
      color_breakpointBackground = Color.orange;
    }
    return color_breakpointBackground;
  }

    /**
     * gives back the foreground color for breakpoints
     */
  private Color getBreakpointFGColor() {
    return getTextColor();
  }

    /**
     * determines the approbiate protected text color depending
     * on the readOnly state
     */
  private Color getProtectedTextColor() {
    if(isReadOnly())
      return getProtectedReadOnlyFGColor();
    else
      return getProtectedEditFGColor();
  }

    /**
     * gives back the foreground color for protected text in editable fields
     */
    private Color getProtectedEditFGColor() {
      if (color_editProtectedForeground != null)
        return color_editProtectedForeground;

      color_editProtectedForeground = UIManager.getColor("TextPane.editProtectedForeground");
      if (color_editProtectedForeground == null) {
        color_editProtectedForeground = Color.red;
      }
      return color_editProtectedForeground;
  }

    /**
     * gives back the foreground color for protected text in readOnly fields
     */
  private Color getProtectedReadOnlyFGColor() {
    if (color_readOnlyProtectedForeground != null)
      return color_readOnlyProtectedForeground;

    color_readOnlyProtectedForeground = UIManager.getColor("TextPane.readOnlyProtectedForeground");
    if (color_readOnlyProtectedForeground == null) {
      color_readOnlyProtectedForeground = Color.orange;
    }
      return color_readOnlyProtectedForeground;
  }

    /**
     * gives back the foreground color for highlighted area
     */
    private Color getHighlightFGColor() {
      if (color_highlightForeground != null)
        return color_highlightForeground;

      color_highlightForeground = UIManager.getColor("TextPane.highlightForeground");
      if (color_highlightForeground == null) {
        color_highlightForeground = Color.blue;
      }
      return color_highlightForeground;
  }

    /**
     * gives back the foreground color for selection
     */
    private Color getSelectionFGColor() {
    if (color_selectionForeground != null)
      return color_selectionForeground;

    color_selectionForeground = UIManager.getColor("TextPane.selectionForeground");
    if (color_selectionForeground == null) {
      color_selectionForeground = Color.white;
    }
    return color_selectionForeground;
  }


    /**
     * gives back the color for the statusbar
     */
    private Color getStatusBarColor() {
    Color tecBackCol = mCompSystemResource.getSystemColor(this, "TextPane.background");
    if (tecBackCol != null)
      return tecBackCol;
    if (color_statusBar != null)
      return color_statusBar;

    color_statusBar = UIManager.getColor("TextPane.background");
    if (color_statusBar == null) {
      color_statusBar = Color.lightGray;
    }
    return color_statusBar;
  }

    /**
     * gives back the background color for the toolbar
     */
    private Color getToolBarColor() {
    Color appBackCol = mCompSystemResource.getSystemColor(this, "ToolBar.applicationbackground");
    if (appBackCol != null)
      return appBackCol;
    if (color_toolBar != null)
      return color_toolBar;

    color_toolBar = UIManager.getColor("ToolBar.applicationbackground");
    if (color_toolBar == null) {
      color_toolBar = Color.lightGray;
    }
    return color_toolBar;
  }

    /**
     * gives back the background color
     */
    private Color getBackgroundColor() {
    if (color_background != null)
      return color_background;

    color_background = UIManager.getColor("TextPane.background");
    if (color_background == null) {
      color_background = Color.gray;
    }
    return color_background;
  }


    public synchronized void addGuiAmbiPropsChangeListener(GuiAmbiPropsChangeListener listener) {
        guiAmbiPropsChangeListeners.addElement(listener);
    }

    public synchronized void removeGuiAmbiPropsChangeListener(GuiAmbiPropsChangeListener listener) {
        guiAmbiPropsChangeListeners.removeElement(listener);
    }

    /**
     * Notifies the listeners that the border has changed.
     */
    public void borderChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.borderChanged()");

        updateBorders();

        notifyChange(PROPERTY_TYPE_BORDER);
        repaint();
    }

    /**
     * Notifies the listeners that the color has changed.
     */
    public void  colorChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.colorChanged()");

          initColors();

        notifyChange(PROPERTY_TYPE_COLOR);
        repaint();
    }

    /**
     * Notifies the listeners that the dimension has changed.
     */
    public void  dimensionChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.dimensionChanged()");

        notifyChange(PROPERTY_TYPE_DIMENSION);
        repaint();
    }

    /**
     * Notifies the listeners that the font has changed.
     */
    public void  fontChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.fontChanged()");

        initFonts();

        notifyChange(PROPERTY_TYPE_FONT);
        repaint();
    }

    /**
     * Notifies the listeners that the icon has changed.
     */
    public void  iconChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.iconChanged()");

        // clear the toolbar so that it can be reinitialized
        if(toolbar != null){
          toolbar.removeAll();
          toolbar = null;
        }

        notifyChange(PROPERTY_TYPE_ICON);
        repaint();
    }

    /**
     * Notifies the listeners that the insets have changed.
     */
    public void  insetsChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.insetsChanged()");

        notifyChange(PROPERTY_TYPE_INSETS);
        repaint();
    }

    /**
     * Notifies the listeners that an integer has changed.
     */
    public void  intChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.intChanged()");
          // Unlike the border, colour, dimension, font, icon and insets changes, int, string and
          // object changes only notify listeners and do not repaint.
          notifyChange(PROPERTY_TYPE_INT);
    }

    /**
     * Notifies the listeners that a string has changed.
     */
    public void  stringChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.stringChanged()");
          notifyChange(PROPERTY_TYPE_STRING);
    }

    /**
     * Notifies the listeners that an object has changed.
     */
    public void  objectChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.objectChanged()");
          notifyChange(PROPERTY_TYPE_OBJECT);
    }

    /**
     * this methode makes the real notifycation
     */
    private void notifyChange(int propType){
        GuiAmbiPropsChangeListener target;
        // Holding the same lock as add/remove keeps the listener Vector from changing during the
        // loop. Note that listener callbacks run while this pane's lock is held. Each property
        // type triggers exactly one callback per listener.
        synchronized(this) {
            if (guiAmbiPropsChangeListeners != null) {
                int size = guiAmbiPropsChangeListeners.size();
                for (int i = 0; i < size; i++) {
                     target = guiAmbiPropsChangeListeners.elementAt(i);
                     if(propType == PROPERTY_TYPE_BORDER)
                       target.borderChanged();
                     if(propType == PROPERTY_TYPE_COLOR)
                       target.colorChanged();
                     if(propType == PROPERTY_TYPE_DIMENSION)
                       target.dimensionChanged();
                     if(propType == PROPERTY_TYPE_FONT)
                       target.fontChanged();
                     if(propType == PROPERTY_TYPE_ICON)
                       target.iconChanged();
                     if(propType == PROPERTY_TYPE_INSETS)
                       target.insetsChanged();
                     if(propType == PROPERTY_TYPE_INT )
                       target.intChanged();
                     if(propType == PROPERTY_TYPE_OBJECT)
                       target.objectChanged();
                     if(propType == PROPERTY_TYPE_STRING)
                       target.stringChanged();
                }
            }
        }
    }

    /**
     * @param position the mousecursor position
     */
   public Hashtable<String, String> getDragSourcePropertyBag(Point position){
      int positionIndex=viewToModel(position);

      if(traceOutput())
        traceOutput("TextEditPane.getDragSourcePropertyBag(Point position=("+position.x+", "+position.y+"))"+" => positionIndex = "+positionIndex);

      Hashtable<String, String> table = new Hashtable<String, String>();

      int startIndex = GetSelectionIndexStart();
      int endIndex   = GetSelectionIndexEnd();

      // The bag is filled only when the pointer lies inside the selection, inclusive of both ends.
      // Otherwise an empty table is returned.
      if ((startIndex <= positionIndex) && (positionIndex <= endIndex) ) {
          int startLine = GetSelectionPosStartLine();
          int endLine   = GetSelectionPosEndLine();
          int startColumn = GetSelectionPosStartCol();
          int endColumn   = GetSelectionPosEndCol();

          table.put ("IndexStart", String.valueOf(startIndex));
          table.put ("IndexEnd", String.valueOf(endIndex));
          table.put ("LineStart", String.valueOf(startLine));
          table.put ("LineEnd", String.valueOf(endLine));
          table.put ("PositionStart", String.valueOf(startColumn));
          table.put ("PositionEnd", String.valueOf(endColumn));
      }
      return table;
   }

    public Hashtable<String, String> getDropTargetPropertyBag(Point position){
      int positionIndex=viewToModel(position);
      if(traceOutput())
        traceOutput("TextEditPane.getDropTargetPropertyBag(Point position=("+position.x+", "+position.y+"))"+" => positionIndex = "+positionIndex);

      Hashtable<String, String> table = new Hashtable<String, String>();
      // Index, line and column are added only where insertion is possible. Line and column are
      // view based and 1-based.
      if (possibleInsert(positionIndex)) {
         int index =  positionIndex;
         int line   = getViewLineAtPosition(positionIndex);
         int column = getViewColumnAtPosition(positionIndex);

         table.put ("Index", String.valueOf(index));
         table.put ("Line", String.valueOf(line));
         table.put ("Column", String.valueOf(column));
      }
      // The caret follows the pointer even when no insert is possible there.
      setCaretPosition(positionIndex);
      return table;
    }


    public int getHandle(Point position){
      int positionIndex=viewToModel(position);
      if(traceOutput())
        traceOutput("TextEditPane.getHandle(Point position=("+position.x+", "+position.y+"))"+" => positionIndex = "+positionIndex);

      int handle = -1;
      if (!possibleInsert(positionIndex)) {
      }
      handle = getDragDropHandle();
      // Every call also autoscrolls toward the pointer position.
      autoscroll(position);

      if(traceOutput())
        traceOutput("TextEditPane.getHandle(Point position))"+" => handle = "+handle);

      return handle;
    }



    public void acceptDrop(Point p) {
    }


    public void dragExit() {
      if(traceOutput())
       traceOutput("TextEditPane.dragExit()");
    }

    public void dragDropEnd(boolean dropSuccess, boolean move) {
      if(traceOutput())
       traceOutput("TextEditPane.dragDropEnd()");
    }

    public Image getDragImage(DragGestureEvent event) {
        URL url = null;
        String fname = null;
        Image dragImage = null;

        fname = "com/sap/platin/r3/bitmaps/f_copy.gif";
        url = this.getClass().getClassLoader().getResource(fname);

        if (url != null) {
            try {
                ImageIcon ic = new ImageIcon(url);
                int rc = ic.getImageLoadStatus();
                // The image is used only when loading fully completed. A partly loaded or failed
                // icon leaves dragImage null, which is logged and returned.
                if (rc == MediaTracker.COMPLETE) {
                    dragImage = ic.getImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dragImage == null)
            errorOutput("dragGestureRecognized.ImageIcon(): Could not load image [" + fname + "]");

        return dragImage;
    }

   public boolean isDataFlavorSupported(DataFlavor[] df){
      // Returns true if any offered flavor is a Java file list or a text URI list. An empty array
      // gives false.
      for (int i = 0; i < df.length; i++) {
          if (df[i].equals(DataFlavor.javaFileListFlavor) ||
              df[i].equals(TextURIListFlavor.kTextURIListFlavor)) {
              return true;
          }
      }
      return false;
   }

    /*
     * Handles a local drop of a file list and fires the files dropped event
     */
    public boolean dropLocal(DropTargetDropEvent e)
    {
        Transferable trans;
        DataFlavor[] df;
        
        trans=e.getTransferable();
        df = trans.getTransferDataFlavors();
        // The first flavor that is either a Java file list or a URI list wins; its files are fired
        // and true is returned. A flavor whose data cannot be read is traced and the loop moves on
        // to the next flavor.
        for (int i= 0; i < df.length; i++)
        {
            if (com.sap.platin.trace.T.race("DND")) com.sap.platin.trace.T.race("DND", "TextEditPane.dropLocal() DataFlavor: " + df[i]);
        	try
        	{
        		if (df[i].equals(DataFlavor.javaFileListFlavor))
        		{
		            // The file list flavor's transfer data is a List of File objects, so this
		            // unchecked cast matches the data that flavor delivers.
		            List<File> list = (List<File>)e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
		            
		            fireFilesDroped(list);
		            
		            if (com.sap.platin.trace.T.race("DND"))
		            {
		                com.sap.platin.trace.T.race("DND", "TextEditPane.dropLocal() list: ");
		
		                for (int listIdx= 0; listIdx < list.size(); listIdx++)
		                    com.sap.platin.trace.T.race("DND", "                            : <" + list.get(listIdx).getAbsolutePath() + ">");
		            }
		            return true;
		        }
        		else if (df[i].equals(TextURIListFlavor.kTextURIListFlavor))
        		{
        		    // URI list drops are turned into files by TextURIListFlavor, so both flavors
        		    // reach fireFilesDroped as the same List of File objects.
        		    List<File> list = TextURIListFlavor.getFileList(e.getTransferable());
        		    
                    fireFilesDroped(list);
                    
                    if (com.sap.platin.trace.T.race("DND"))
                    {
                        com.sap.platin.trace.T.race("DND", "TextEditPane.dropLocal() list: ");
        
                        for (int listIdx= 0; listIdx < list.size(); listIdx++)
                            com.sap.platin.trace.T.race("DND", "                            : <" + list.get(listIdx).getAbsolutePath() + ">");
                    }
                    return true;
        		}
       		}
        	catch(UnsupportedFlavorException ex)
        	{
        		com.sap.platin.trace.T.raceError("TextEditPane.dropLocal UnsupportedFlavor", ex);
        	}
        	catch(IOException ex)
        	{
        		com.sap.platin.trace.T.raceError("TextEditPane.dropLocal IOException: ", ex);
        	}
        }
        // Reached when no offered flavor is supported or every supported one failed, so the drop
        // is reported as not handled.
        return false;    	
    }
    
    /*
     * The text edit control provides no transferable of its own; always returns null
     */
    public Transferable createSAPTansferable(JComponent c)
    {
    	return null;
    }

    /*
     * Return all absolute filenames which belong to a local dragAndDrop transfer operation as R3 table
     */
    public DPDataI getPathsOfFilesDroppedAsR3Table()
    {
        // The returned table is the one set through setPathsOfFilesDroppedAsR3Table if there is
        // one, and R3TableType otherwise.
        DPDataI result = mR3TableDropFiles != null ? mR3TableDropFiles : R3TableType;
        String[] resultTable;
        
        // create string array
        int size = mFilesDroped == null ? 0 : mFilesDroped.size();
        // With no pending drop the table is empty rather than null.
        resultTable = new String[size];
        
        for(int i=0;i<size;i++)
        {
        	String filepath = mFilesDroped.get(i).getAbsolutePath();
        	// At most one trailing newline and then one trailing carriage return are cut, so
        	// "a.txt\r\n" becomes "a.txt". "a.txt\n\r" only loses the carriage return and stays
        	// "a.txt\n".
        	if(filepath.endsWith("\n"))
        	{
        		filepath = filepath.substring(0, filepath.length() - 1);
        	}
            if(filepath.endsWith("\r"))
            {
                filepath = filepath.substring(0, filepath.length() - 1);
            }
        	   	
        	resultTable[i] = filepath;
        }
        
        // clear current list
        mFilesDroped = null;
        
        setTextInDP_Table(resultTable, R3TableType);
        
        return result;        
    }

    public void setPathsOfFilesDroppedAsR3Table(DPDataI target)
    {
        mR3TableDropFiles = target;
    }

    /**
     * Internal method for getting the locked state
     *
     * @return true if component is in locked state
     */
    private boolean isLocked()
    {
        return mLocked;
    }

    /**
     * Internal method for setting the locked state
     *
     * @param locked
     *          the new locked state
     */
    private void setLocked(boolean locked)
    {
        mLocked= locked;
    }

    /**
     * Used by TextEditDocumentI to mark start of a change to the document
     *
     * @see TextEditDocumentI#lockEvents
     */
    public void lockEvents()
    {
        setLocked(true);
    }

    /**
     * Used by TextEditDocumentI to mark end of a change to the document
     *
     * @see TextEditDocumentI#unlockEvents
     */
    public void unlockEvents()
    {
        // The lock is cleared and the state saved before a deferred find dialog is shown, so the
        // dialog only opens after the change has finished.
        setLocked(false);
        saveState();
        if(mShowFindDialogLater)
        {
            // The flag is reset before the dialog is shown, so a deferred request opens the dialog
            // only once.
            mShowFindDialogLater = false;
            showFindDialog();
        }
    }
    
    
    /**
     * Returns a language string from the gui service
     * 
     * @param key Language key to retrieve the string
     * @param defaultVal String which is returned if the key is not found.
     * @return language string from the gui service if set, otherwise the default value
     */
    private String getLanguageString(String key, String defaultVal)
    {
    	// Without a gui service the caller's default text is used.
    	String retVal = defaultVal;
    	// just to be on the safe side
    	if (guiService != null)
    	{
    		retVal = guiService.getLanguageString(key, defaultVal);
    	}
    	return retVal;
    }

    /**
     * Returns a string from the gui service.
     * 
     * @param key Language key to retrieve the string
     * @param defaultText String which is returned if the key is not found.
     * @return string from the gui service if set, otherwise the default value
     */
    private String getString(String key, String defaultText)
    {
    	// Without a gui service the caller's default text is used.
    	String retVal = defaultText;
    	// just to be on the safe side
    	if (guiService != null)
    	{
    		retVal = guiService.getString(key, defaultText);
    	}
    	return retVal;
    }
    
    class FindDialogBox
        extends JDialog
    {
        private JTextField findField;

        private JTextField replaceField;

        private JCheckBox checkCase;

        private JCheckBox checkWholeWord;

        private JButton findButton;

        private JButton replaceButton;

        private JButton replAllButton;

        private JButton cancelButton;

        public FindDialogBox(Frame owner, String title, boolean modal)
        {
            super(owner, title, modal);
            // Closing through the window frame disposes the dialog, just as Cancel does.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
         
            // copy client props
            copyClientProps(getRootPane());

            // set name also for connection to SWING framework (e.g. tracing functions)
            setName("TextEditPane.FindDialogBox");

            // Initialize internal components
            findField = new JTextField();
            replaceField = new JTextField();
            checkWholeWord =
                new JCheckBox(
                    getString("TEC_cbMatchWord", "Match whole word only"));
            checkCase = new JCheckBox(getString("TEC_cbMatchCase", "Match case"));
            findButton = new JButton(getString("TEC_bFindNext", "Find Next"));
            findButton.setActionCommand("TEC_bFindNext");
            findButton.setMnemonic(KeyEvent.VK_F);
            replaceButton = new JButton(getString("TEC_bReplace", "Replace"));
            replaceButton.setActionCommand("TEC_bReplace");
            replaceButton.setMnemonic(KeyEvent.VK_R);
            replAllButton = new JButton(getString("TEC_bReplaceAll", "Replace All"));
            replAllButton.setActionCommand("TEC_bReplaceAll");
            replAllButton.setMnemonic(KeyEvent.VK_A);
            // Swing's default mnemonic underlines the first 'a' in either case, which in "Replace
            // All" is at index 4. Index 8 moves the underline to the 'A' of "All" in the default
            // label.
            replAllButton.setDisplayedMnemonicIndex(8);
            cancelButton = new JButton(getString("TEC_bCancel", "Cancel"));
            cancelButton.setActionCommand("TEC_bCancel");
            JLabel findLabel = new JLabel(getString("TEC_labFindWhat", "Find what") + ":");
            findLabel.setLabelFor(findField);
            JLabel replaceLabel =
                new JLabel(getString("TEC_labReplaceWith", "Replace with") + ":");
                replaceLabel.setLabelFor(replaceField);

            // Add listener to all buttons
            ActionListener actionListener =
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        String cmd = evt.getActionCommand();
                        if (traceOutput())
                            traceOutput("TextEditPane.FindDialogBox.actionPerformed => Command = \"" + cmd + "\"");
                        // replaceAll returns the number of replacements, and zero gives an audible
                        // hint instead of a message.
                        if (cmd.equals("TEC_bReplaceAll"))
                        {
                            int result = replaceAll(findField.getText(), replaceField.getText(), checkCase.isSelected(), checkWholeWord.isSelected());
                            if(result == 0) //no text replaced
                            {
                                //Play error sound.
                                beepIfNotOutsideCall();
                            }
                        }
                        else if (cmd.equals("TEC_bReplace"))
                        {
                            // The current selection is compared with the find text, matching case
                            // only when "Match case" is checked.
                            boolean equals = false;
                            if (checkCase.isSelected())
                            {
                                equals = findField.getText().equals(getSelectedText());
                            }
                            else
                            {
                                equals = findField.getText().equalsIgnoreCase(getSelectedText());
                            }

                            // A selection that already equals the search text is the result of an
                            // earlier find. It is replaced and the next match is selected;
                            // otherwise Replace only searches.
                            if ((findField.getText() == null) || (equals))
                            {
                                // No previous find!
                                if ((getSelectedText() == null) || (replaceField.getText().length() == 0))
                                {
                                    // There is nothing to replace, or the replacement text is
                                    // empty; the Replace button never deletes a match.
                                    beepIfNotOutsideCall();
                                }
                                else
                                {
                                    replaceSelection(replaceField.getText());
                                    FindAndSelectText(
                                        findField.getText(),
                                        checkCase.isSelected(),
                                        checkWholeWord.isSelected());
                                }
                            }
                            else
                            {
                                FindAndSelectText(
                                    findField.getText(),
                                    checkCase.isSelected(),
                                    checkWholeWord.isSelected());
                            }
                        }
                        // check find next button
                        else if (cmd.equals("TEC_bFindNext"))
                        {
                            boolean result =
                                FindAndSelectText(
                                    findField.getText(),
                                    checkCase.isSelected(),
                                    checkWholeWord.isSelected());
                            // No next one found
                            if (!result)
                            {
                                beepIfNotOutsideCall();

                            }
                        }
                        else if (cmd.equals("TEC_bCancel"))
                        {
                            // Cancel hides and disposes the dialog returned by getFindDialog().
                            getFindDialog().setVisible(false);
                            getFindDialog().dispose();
                        }
                    }
                };

            findButton.addActionListener(actionListener);
            replaceButton.addActionListener(actionListener);
            replAllButton.addActionListener(actionListener);
            cancelButton.addActionListener(actionListener);
            // Escape triggers Cancel from anywhere in the dialog, not only while the Cancel button
            // has focus.
            cancelButton.registerKeyboardAction(actionListener,"TEC_bCancel", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);

            // Add listener to find-field
            CaretListener findFieldListener =
                new CaretListener()
                {
                    public void caretUpdate(CaretEvent e)
                    {
                        // Content into find field?
                        if (findField != null && findField.getText().length() > 0)
                        {
                            findButton.setEnabled(true);
                            replaceButton.setEnabled(!isReadOnly());
                            replAllButton.setEnabled(!isReadOnly());
                        }
                        else
                        {
                            findButton.setEnabled(false);
                            replaceButton.setEnabled(false);
                            replAllButton.setEnabled(false);
                        }
                    }
                };

            // The caret moves with every edit of the find field, so the button states follow the
            // text as it is typed.
            findField.addCaretListener(findFieldListener);
            
            // Init buttons
            findFieldListener.caretUpdate(null);

            // Initialize dialog
            
            setSize(400, 160);
            setResizable(false);
            // When panel is null, Swing centers the dialog on the screen.
            setLocationRelativeTo(panel);
            
            Container contentPane = getContentPane();
           
            final int gap = 2;
            JPanel cpPanel = new JPanel();
            cpPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
            contentPane.setLayout(new BorderLayout());
            
            contentPane.add(cpPanel, "Center");
            
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            // The layout has three columns: a label, a text field and a button. RELATIVE ends a
            // cell before the last column and REMAINDER closes the row.
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(gap,gap,gap,gap);
            
            cpPanel.setLayout(gbl);
                        
            gbc.weightx = 1;
            
            cpPanel.add(findLabel, gbc);
            // The text fields get weight 2, so they take twice the extra width of the labels and
            // buttons.
            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE; // next to last
            cpPanel.add(findField, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER; // last
            cpPanel.add(findButton, gbc);
            
            gbc.gridwidth=1;
            cpPanel.add(replaceLabel, gbc);
            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE;
            cpPanel.add(replaceField, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER;
            cpPanel.add(replaceButton, gbc);

            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE;
            // As the first cell of its row with width RELATIVE, the checkbox spans the label and
            // field columns.
            cpPanel.add(checkWholeWord, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER;
            cpPanel.add(replAllButton, gbc);

            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE;
            cpPanel.add(checkCase, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER;
            cpPanel.add(cancelButton, gbc);
            
            // Together with setDefaultButton in setVisible, this makes Enter start Find Next.
            findButton.setDefaultCapable(true);
        }

        /**
         *  @see #setFindText
         */
        String getFindText()
        {
            return findField.getText();
        }

        /**
         *  @see #getFindText
         */
        void setFindText(String newFindText)
        {
            findField.setText(newFindText);
        }

        /**
         *  @see #setReplaceText
         */
        String getReplaceText()
        {
            return replaceField.getText();
        }

        /**
         *  @see #getReplaceText
         */
        void setReplaceText(String newReplaceText)
        {
            replaceField.setText(newReplaceText);
        }

        boolean isCheckCase()
        {
            return checkCase.isSelected();
        }

        boolean isCheckWholeWord()
        {
            return checkWholeWord.isSelected();
        }

        /**
         * Focuses and selects the find field when the dialog becomes visible
         */
        public void setVisible(boolean vis)
        {
            // Focus, selection and the default button are reset only when a hidden dialog is
            // shown. A repeated setVisible(true) keeps the current caret and selection in the find
            // field.
            if (!isVisible() && vis)
            {
                findField.setRequestFocusEnabled(true);
                findField.requestFocusInWindow();
                findField.selectAll();
                this.getRootPane().setDefaultButton(findButton);
            }
            super.setVisible(vis);
        }
    }


  class OverwriteCaret extends TextEditDefaultCaret {
    /**
     * Width of the last painted caret.
     */
    protected int lastPaintedWidth = 8;

    /**
     * Font the cached metrics belong to.
     */
    protected Font currentFont = null;

    /**
     * Current ascent computed from the current font.
     */
    protected int currentAscent = 0;

    protected FontMetrics currentFontMetrics = null;


    protected boolean pressedInSelection = false;

    public OverwriteCaret() {
      super();
      // The caret blinks every 500 ms.
      setBlinkRate(500);
    }


    // ---  public methods ----------------------------------------------

    /**
     * Toggles overwrite/insert mode
     */
    public void setOverwrite(boolean b) {
      setOverWriteMode(b);
    }

    public boolean isSelectionVisible() {
      return super.isSelectionVisible();
    }

    @Override
    public void setSelectionVisible(boolean vis) {
      super.setSelectionVisible(vis);
    }

    /**
     * Checks for overwrite/insert mode
     */
    public boolean isOverwrite() {
      return isOverWriteMode();
    }


    // ---  overwritten protected methods  ------------------------------

    /**
     * Repaints the caret region using the width of the last painted caret,
     * which in overwrite mode depends on the character under the caret.
     */
    @Override
    protected synchronized void damage(Rectangle r) {
      if (r != null) {
        // give values to x,y,width,height (inherited from java.awt.Rectangle)
        x = r.x;
        y = r.y;
        // The repaint width is the width of the last painted block, not r.width, so a wide
        // overwrite block is fully erased when the caret moves or blinks.
        width = lastPaintedWidth;
        height = r.height;
        repaint();
      }
    }

    /**
     * Paints the caret. In overwrite mode it is a block as wide as the
     * character under it, and that character is drawn in the background color.
     */
    @Override
    public void paint(Graphics g) {
      if (isVisible()) {
        try {
          JTextComponent comp = getComponent();
          TextUI ui = comp.getUI();
          int dot = getDot();
          Rectangle r = ui.modelToView(comp, dot);

          g.setColor(comp.getCaretColor());
          if (isOverwrite()) {
            lastPaintedWidth = currentWidth();
            g.fillRect(r.x, r.y, lastPaintedWidth, r.height);
            g.setColor(comp.getBackground());
            // At the end of the document there is no character under the caret, so the block is
            // painted without text; getText(dot, 1) would throw BadLocationException there.
            if (dot < comp.getDocument().getLength()) {
              String s = comp.getText(dot, 1);
              // Control characters such as the line break are not drawn inside the block.
              if (!Character.isISOControl(s.charAt(0))) {
                g.drawString(s, r.x, r.y + currentAscent);
              }
            }
          } else {
            g.fillRect(r.x, r.y, r.width, r.height);
          }
        } catch (Exception e) {
                    errorOutput("TextEditPane$OverwriteCaret.paint(Graphics g) => Problem painting cursor");
        }
      }
    }


    // ---  protected methods  ------------------------------------------

    /**
     * Width of the character under the caret; whitespace counts as a blank.
     */
    protected int currentWidth() {
      Font f = getComponent().getFont();
      // currentFont is compared by identity, so metrics and ascent are refreshed whenever the
      // component font is a different object.
      if (f != currentFont) {
        currentFontMetrics = getFontMetrics(f);
        currentAscent = currentFontMetrics.getAscent();
      }
      String current = null;
      try {
        current = getComponent().getText(getDot(), 1);
      } catch (BadLocationException e) { }
      char currentChar;
      if (current != null && current.length() > 0) {
        currentChar = current.charAt(0);
      } else {
        currentChar = ' ';
      }

      if (Character.isWhitespace(currentChar)) {
        return currentFontMetrics.charWidth(' ');
      }

      // Reaching this line means the text under the caret is a single non-blank character, because
      // a null or empty read falls back to a blank, which returned above.
      return currentFontMetrics.charWidth(current.charAt(0));
    }

    // ---  handling of mouse gestures concerning the caret  ------------

    private boolean isPressedInSelection() {
      return pressedInSelection;
    }


    private void setPressedInSelection(boolean newPressedInSelection) {
      this.pressedInSelection = newPressedInSelection;
    }


    /**
     * Mouse-click will set a new position for the caret
     */
    @Override
    public void mousePressed(MouseEvent e) {
      // check for alt-mouse in SAP-GUI-Mode
      if (
          (
           (e.isAltDown() && !e.isControlDown())
            ||
           !e.isPopupTrigger()
          )
         )
      {
        int positionIndex = viewToModel(e.getPoint());
        int startIndex = GetSelectionIndexStart();
        int endIndex = GetSelectionIndexEnd();
        // The flag is set when the press lands inside the current selection, boundaries included.
        // While it is set, the press and the following drags are not passed on, so the selection
        // stays intact.
        setPressedInSelection( (getSelectedText() != null)
                               &&
                               (startIndex <= positionIndex)
                               &&
                               (positionIndex <= endIndex)
                             );
        if (SwingUtilities.isLeftMouseButton(e)) {
          // A single Shift-click extends the selection from the existing mark instead of placing
          // the caret.
          if ((e.getClickCount() == 1) && ((e.getModifiers() & InputEvent.SHIFT_MASK) == InputEvent.SHIFT_MASK)) {
            // Shift-click extends the selection
            moveCaret(e);
          } else if (!isPressedInSelection()) {
            super.mousePressed(e);
          }
        }
      } else {
        // evaluate popup menu
        evaluatePopup(e, false);
      }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
      if (!isPressedInSelection()) {
        super.mouseDragged(e);
      }
    }

    private void evaluatePopup(MouseEvent evt, boolean released) {
      // Popup-Menu
      if (evt.isPopupTrigger()) {
        cursorX = evt.getX();
        cursorY = evt.getY();

        if (isContextMenuViaSapGui()) {
          fireContextMenu(evt);
        }
        else {
          popup = createPopupMenu(null);
          if (popup != null) {
            popup.show(TextEditPane.this, cursorX, cursorY);
          }
        }
      } else if (released && isPressedInSelection()) {
        // A release inside the selection without a popup collapses the selection to the clicked
        // point, because the press itself did not move the caret.
        positionCaret(evt);
      }
      if (released) {
        // The flag is cleared on every release, so it never carries over to the next gesture.
        setPressedInSelection(false);
      }
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
      // evaluate popup menu
      evaluatePopup(evt, true);
    }

    /**
     * Handles single and double clicks.
     */
    @Override
    public void mouseClicked(MouseEvent evt) {
      if (evt.getClickCount() == 1) {
        // Single click
        if (((evt.getModifiers() & InputEvent.ALT_MASK) != 0)
        &&  ((evt.getModifiers() & TextEditPane.mMenuShortcutMask) != 0)
        &&  (getWordWrapModeInternal() == 2))
        {
          // pad the caret line with blanks up to the clicked column
          Point mousePos = evt.getPoint();
          // The column comes from a fixed cell width of mFontWidth_M pixels. For example, x = 100
          // gives column 5, and on a caret line of length 2 this inserts 3 blanks at the caret
          // position.
          int mouseCol   = mousePos.x/mFontWidth_M;
          int caretPosition = getCaretPosition();
          int lineNumber = getViewLineAtPosition(caretPosition);
          int lineLength = getViewLineLength(lineNumber);
          // The column never exceeds the word-wrap position, so padding cannot push the line past
          // the wrap limit.
          mouseCol = Math.min(mouseCol, getWordWrapPosition());
          if (lineLength < mouseCol)
          {
            int difference = mouseCol - lineLength;
            String spaces = StringUtil.createRepeatString(" ", difference);
            insertInDocument(caretPosition, spaces);
          }
        }
        else if (SwingUtilities.isMiddleMouseButton(evt))
        {
          super.mouseClicked(evt);
        }
      } else if (evt.getClickCount() == 2) {
        // Double click
        if (traceOutput()) traceOutput("clicked twice");

        if (isNavigateOnDblclick()) {
          int position = getCaretPosition();
          int lineNumber = getViewLineAtPosition(position);
          String currentText = getSelectedText();
          if (currentText == null) {
            try {
              currentText = getText(position, 1);
            } catch (BadLocationException e) { }
          }
          char currentChar;
          if (currentText != null && currentText.length() > 0) {
            currentChar = currentText.charAt(0);
          } else {
            currentChar = ' ';
          }
          // A double click on whitespace, or with the menu shortcut key held, scrolls the caret's
          // view line to the top and puts the caret back at the position read before scrolling.
          // Any other double click is reported as an event.
          if (Character.isWhitespace(currentChar)
                    ||
              (evt.getModifiers() & TextEditPane.mMenuShortcutMask) != 0)
          {
            setFirstVisibleViewLine(lineNumber);
            setCaretPosition(position);
          } else {
            fireDblClick(evt);
          }
        } else {
          fireDblClick(evt);
        }
      }
    }



    // ---  overwritten caret handling in wordwrap mode  ----------------

    /**
     * This is the handler for mouse drags called from BasicTextUI$MouseInputHandler.
     * In case of wordwrap mode the cursor will be locked to the line end, if
     * the mouse is above of the last character.
     */
    @Override
    protected void moveCaret(MouseEvent e) {
      // Outside word-wrap mode 2 the default drag behaviour applies.
      if (getWordWrapModeInternal() != 2) {
        super.moveCaret(e);
      } else {
        java.awt.Point pt = new java.awt.Point(e.getX(), e.getY());
        int realPosition = calculateRealPosition(pt);
        moveDot(realPosition);
      }
    }

    /**
     * This is the handler for mouse pressed events called from BasicTextUI$MouseInputHandler.
     * In case of wordwrap mode the cursor will be locked to the line end, if
     * the mouse is above of the last character of a line.
     */
    @Override
    protected void positionCaret(MouseEvent e) {
      if (traceOutput()) traceOutput("TextEditPane$OverwriteCaret.positionCaret(MouseEvent e)");

      if (getWordWrapModeInternal() != 2) {
        super.positionCaret(e);
      } else {
        java.awt.Point pt = new java.awt.Point(e.getX(), e.getY());
        int realPosition = calculateRealPosition(pt);
        // Negative positions are ignored, so the caret stays where it was.
        if(realPosition >=0)
                setCaretPosition(realPosition);
      }
    }

    /**
     * Helper method to calculate a position within a view line.
     * Convert pt to model correctly also in edge case.
     */
    private int calculateRealPosition(Point pt) {
      // first calculate the first view line position of current line
      // since in case of a long word, the model line could be spread over several view lines
      int lineStartPos = getUI().viewToModel(TextEditPane.this, new Point(0, pt.y));
      int realLine = getViewLineAtPosition(lineStartPos);
      int pos = getUI().viewToModel(TextEditPane.this, pt);
      int viewLine = getViewLineAtPosition(pos);
      if (realLine == viewLine) {
        // mouse is pointing to the correct view line, so this position is valid
        // proceed by returning the model position
        return pos;
      }
      int realPosition = pos;
      try {
        // mouse is pointing to another view line than the origin one
        // so return the last character of the view line pointed to.
        int length = getViewLineLength(realLine);
        // This is the last character of the row under the mouse. For example, a view line starting
        // at offset 40 with length 10 gives 49. If the offset lookup fails, the unadjusted pos is
        // returned.
        realPosition = getViewLineStartOffset(realLine)+length-1;
      } catch ( BadLocationException ble ) {
        errorOutput("OverwriteCaret.calculateRealPosition(Point pt) => BadLocationException");
      }
      if (traceOutput()) {
        traceOutput("calculateRealPosition(Point pt=" + pt + ") => " + realPosition + "\n" +
              "advanced positioning\n" +
              "  => pos would have been " + pos + ".");
      }
      return realPosition;
    }


    // ---  handling of focus  ------------------------------------------

    @Override
    public void focusGained(FocusEvent e) {
      if (traceOutput2()) traceOutput2("TextEditPane.focusGained(FocusEvent e)");
      super.focusGained(e);
      // The caret is made visible again whenever focus returns.
      setVisible(true);
    }

    @Override
    public void focusLost(FocusEvent e) {
      if (traceOutput2()) traceOutput2("TextEditPane.focusLost(FocusEvent e)");
      super.focusLost(e);
      // The selection stays highlighted after focus leaves the pane.
      setSelectionVisible(true);
    }
  }




  // ---  public event handling methods  ----------------------------------------------------------

  public GuiCollectionI dumpState(String cookie) {
        // The state is always returned. If reading a property fails, it holds only the entries
        // added before the failure.
        GuiControlStateI state = guiService.createControlState();
    try {
      state.addEntry("GPR", "Text", new Object[]{getText()});
      state.addEntry("GPR", "Changeable", new Object[]{new Boolean(isEditable())});
      state.addEntry("GPR", "Modified", new Object[]{new Boolean(getTextModifiedStatus())});
      state.addEntry("GPR", "firstVisibleLine", new Object[]{new Integer(getFirstVisibleLine())});
      state.addEntry("GPR", "SelectionIndexStart", new Object[]{new Integer(GetSelectionIndexStart())});
      state.addEntry("GPR", "SelectionIndexEnd", new Object[]{new Integer(GetSelectionIndexEnd())});
        } catch (Exception ex) {
            errorOutput("TextEditPane.dumpState(): " + ex);
            ex.printStackTrace();
        }
    return state.getState();
  } // used as temporary storage ...

    /**
     * @param list - List of File object - existing on filesystem
     */
  private void fireFilesDroped(List<File> list) {
    // The field is cleared first so a list from an earlier drop is never reported again.
    mFilesDroped = null;
    if (list != null && list.size() > 0) {
      ArrayList<File> al = new ArrayList<File>();
      for (int i=0;  i<list.size(); i++) {
        // Files with an empty name are dropped from the list; if none remain, nothing happens.
        if (list.get(i).getName().length() > 0) {
          al.add(list.get(i));
        }
      }
      list = al;
    }
    if (list != null && list.size() > 0) {
      // In mode 2 the whole list is kept for the listener. In mode 1 only a drop of exactly one
      // file is reported, and several files are ignored. In any other mode the first file is
      // opened directly.
      if (getDropFilesEventMode() == 2) {
        mFilesDroped = list;
        fireMultipleFilesDropped(null);
      }
      else if (getDropFilesEventMode() == 1) {
        if (list.size() == 1) {
          mFilesDroped = list;
          fireSingleFileDropped(list.get(0).getAbsolutePath(), null);
        }
      }
      else {
        FileOpen(list.get(0).getAbsolutePath(),
                 GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser));
      }
    }
  }

    public void singleFileDropped(String fileName) {
    if (traceOutput()) traceOutput("TextEditPane.singleFileDropped("+fileName+")");
  }

    public void multipleFileDropped(List<File> list) {
    if (traceOutput()) traceOutput("TextEditPane.multipleFileDropped() "+list);
  }


  // ---  public stream handling functions  -------------------------------------------------------


  /**
   * return String only if modified since last get
   */
  public String getTextStreamOnlyWhenModified() {
    String text = null;
    // The modified flag is cleared before the text is read, so a second call returns null until
    // the text changes again.
    if (getTextModifiedStatus()) {
      setTextModifiedStatus(false);
      text = getTextStream();
    }
    return text;
  }

  /**
   * return String with cr/lf-linebreaks
   */
  public String getTextStream() {
    return convertLineBreaksForR3(getTextUnWraped());
  }

  /**
   * Do not use getTextUnWraped() here, there will be an fix length wrap
   * in case of hard wordwrap!!
   */
  private int getTextLength() {
    return getDocument().getLength();
  }

  /**
   * sets line break according to current line break mode
   */
  public void setTextStream(String text) {
    setText(convertLineBreaksForJavaGUI(text));
  }

  /**
   * return String with cr/lf-linebreaks
   */
  public String getSelectedTextStream() {
    return convertLineBreaksForR3(getSelectedText());
  }

  /**
   * sets line break according to current line break mode
   */
  public void setSelectedTextStream(String text) {
    setSelectedText(convertLineBreaksForJavaGUI(text));
  }

  // ---  private methods  ------------------------------------------------------------------------

  private String convertLineBreaksForR3(String text) {
    if (text != null) {
      // Each occurrence of the document's line break becomes CR LF; the break string is used as a
      // regular expression pattern. A null text, as returned by getSelectedText() without a
      // selection, gives null.
      return text.replaceAll(((TextEditDocument)getDocument()).getLineBreak(), "\r\n");
    }
    return null;
  }

  private String convertLineBreaksForJavaGUI(String text) {
    return ((TextEditDocument)getDocument()).fixLineBreak(text);
  }
  private int getContextMenuRecordMode() {
    return mContextMenuRecordMode;
  }

  public GuiCtxMenuI getContextMenu() {
    return popup;
  }

  public void ctxMenuRecordModeChanged(int mode) {
    mContextMenuRecordMode = mode;
    // The mode is kept in the field and also forwarded to the popup that currently exists.
    if (popup != null) {
      popup.ctxMenuRecordModeChanged(mode);
    }
  }

  // --------------------------------------------------------------------------

  class EncFileReader extends InputStreamReader {
    public EncFileReader(File file)
      throws FileNotFoundException {
      super(new FileInputStream(file));
    }
    public EncFileReader(File file, String enc)
      throws UnsupportedEncodingException, FileNotFoundException {
      super(new FileInputStream(file), enc);
    }
  }

  // --------------------------------------------------------------------------


    @Override
    public boolean getFocusTraversalKeysEnabled() {
        // The base value is focusability. In accessibility mode, or while the pane owns the focus,
        // the focus traversal keys are always enabled.
        boolean acceptFocus = super.isFocusable();
        // always enabled in accessibility mode or while the pane owns the focus
        if (AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus()
          || isFocusOwner()) {
      acceptFocus = true;
        }
        return acceptFocus;
    }


  @Override
    public AccessibleContext getAccessibleContext() {
      // The context is created once on first request and then reused.
      if (accessibleContext == null) {
        accessibleContext = new AccessibleSAPTextEdit(getComponentKey());
      }
      return accessibleContext;
    }

    protected String getComponentKey() {
      return "AccSAP.CTextEdit";
    }


    // ---------------------------------------------------------------------------------------
    //  The accessibility support class
    //  Announces the current line on focus and the accessible name whenever
    //  the caret moves to another view line.
    // ---------------------------------------------------------------------------------------
  protected class AccessibleSAPTextEdit extends JTextComponent.AccessibleJTextComponent
    implements FocusListener
    {
        private String mKey;
        private int mLine = -1;

        public AccessibleSAPTextEdit(String role) {
          super();
          mKey = role;
          // The context registers itself on the pane, so focus changes trigger the line
          // announcement in focusGained.
          TextEditPane.this.addFocusListener(this);
        }
        public String getAccessibleName() {
          AccBasicAbstractContextDispatcherFactory acd = AccSAPControlContextDispatcherFactory.getInstance();
          int currentLine = getViewLineAtPosition( TextEditPane.this.getCaretPosition() ) ;
          int countLine =  getViewLineCount();

          // The current view line and the view line count are passed as extra values for the
          // extended name.
          String ret = acd.getExtendedAccName(mKey,TextEditPane.this,
                                                super.getAccessibleName(),
                                                new Object[] {currentLine,countLine},
                                                null);
          return ret;
        }
        public String getAccessibleDescription() {
          AccBasicAbstractContextDispatcherFactory acd = AccSAPControlContextDispatcherFactory.getInstance();
          String ret = acd.getAccDescription(mKey,TextEditPane.this,
                                               super.getAccessibleDescription());
          return ret;
        }

    public void caretUpdate(final CaretEvent e) {
      final int pos = e.getDot();
      // The view line is computed later on the event thread from the dot captured now. The name is
      // announced only when that line differs from the last one seen, and mLine starts at -1.
      SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              int line = getViewLineAtPosition( pos );
      if (line != mLine) {
      AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement(AccessibleSAPTextEdit.this);
      }
      mLine = line;
          }
        });

    }
    public void focusGained(FocusEvent e) {
      // On focus gain the full text of the caret's view line is announced.
      String line = getViewLineText(getViewLineAtPosition(TextEditPane.this.getCaretPosition()));
      AccBasicAccessibilityUtilities.triggerInformationAnnouncement(this,line);
    }
    public void focusLost(FocusEvent e) {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
      // Removing first keeps a listener from being registered twice when it is added repeatedly.
      removePropertyChangeListener(listener);
      super.addPropertyChangeListener(listener);
    }

        public AccessibleStateSet getAccessibleStateSet() {
          AccessibleStateSet states = super.getAccessibleStateSet();

          // the text edit is reported as multi-line
          states.add(AccessibleState.MULTI_LINE);
          return states;
        }
    }

	} // TEC
