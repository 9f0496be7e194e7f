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

	// class-wide fields

	private int mFontHeight = 18;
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
	private int TEC_instanceNumber = 0;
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
	 * switch to synchronously update view <BR>
	 * -------------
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
	 * ids of property types <BR>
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

	private static final String Insert = "INS";
	private static final String Overwrite = "OVR";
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

	private boolean coloredText = true; // types of highlighting; if true, we have colored-syntax, otherwise, highlighting
	// by 'foreground/background color'

	private int WordWrapMode = -1; // default values gets set in init
	private int WordWrapPosition = 0;
	private static final int WordWrapPosition_FixedDefault = 72;

	private int spacesOnIndent = 2;
	private boolean contextMenuViaSapGui = false;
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
	private String CommentPrefixAtStartOfLine = ""; // string to start a comment
	private String StatusText = ""; // currently valid status text

	// r/3 field symbols list
	private Hashtable<String, String> symbolList;

	// breakpoint positions
	private Vector<Position> breakpoints;
	// filetransfer support
	private DPDataI R3TableType = null;
	private DPDataI mR3TableDropFiles = null;

	// reference to guiService
	private GuiServiceI guiService;
	// undo manager
	private TextEditUndoManager undoMgr;
	// currently selected text region
	private Region selectedRegion;

	// private instance fields

	private boolean loading = false;
	private int textLimit = -1; // holds maxlen of textedit; negative means no restriction
	private int cursorX = 0;
	private int cursorY = 0;

	private JTextField statusText;
	private StatusBarTextField statusTextModified;
	private StatusBarTextField statusInsertMode;
	private StatusBarTextField statusSelection;
	private StatusBarTextField statusCurrview;
	private JScrollPane scrollPane;
	public JPanel panel; // main container holding scroll pane, toolbar and statusbar
	private FindDialogBox mFindDialog;
	private JFileChooser mFileDialog;
	/**
	 * Static, so every pane in the JVM shares the last file-dialog directory.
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
	 * flag indicates, if 'Find' shall be called later <BR>
	 * -------------
	 */
	private boolean mShowFindDialogLater = false;

	// actions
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

	private HashMap<Integer, Integer> vlsoHash = new HashMap<Integer, Integer>();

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
			{ new KeyBinding(KeyStroke.getKeyStroke(9, 0), "indent"), // TAB indents
					new KeyBinding(KeyStroke.getKeyStroke(9, 1), "unindent"), // shift/tab unindents selected text
					new KeyBinding(KeyStroke.getKeyStroke(156, 2), "insert"), // toggles insert overwrite
					new KeyBinding(KeyStroke.getKeyStroke(155, 0), "insert"), // INSERT toggles insert overwrite
					new KeyBinding(KeyStroke.getKeyStroke(112, 0), "f1"), // F1 invokes help
					new KeyBinding(KeyStroke.getKeyStroke(115, 0), "f4"), // F4-key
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
					new KeyBinding(KeyStroke.getKeyStroke(0xA0, mMenuShortcutMask), "comment-line"),
					new KeyBinding(KeyStroke.getKeyStroke(0x99, mMenuShortcutMask), "uncomment-line") };

	private int view_firstVisibleLine = -1;

	private JToolBar toolbar;
	private JToolBar statusbar;
	private SapContextMenu popup;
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

	} // TEC
