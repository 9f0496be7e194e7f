package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.types.JNetTypeTable;
import com.sap.jnet.u.U;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * TreeTable Implementation: a JTable that renders a tree in one of its columns.
 */
public class JTreeTable extends JTable implements ActionListener {
	private static final int TRIGGER_INSETS = 2;
	private InnerTree		tree;
	private TreeCellHandler		treeRenderer;
	private ComboCellHandler	comboRenderer;
	private DefaultCellHandler	defaultRenderer;
	private HeaderCellHandler	headerRenderer;		// renderer for header values 
	private DateCellHandler		dateRenderer;
	private CheckboxCellHandler	checkboxRenderer;
	private F4CellHandler		f4Renderer;
	private TreeCellHandler		treeEditor;
	private ComboCellHandler	comboEditor;
	private DefaultCellHandler	defaultEditor;
	private HeaderCellHandler	headerEditor;		// editor for header cells
	private DateCellHandler		dateEditor;
	private CheckboxCellHandler	checkboxEditor;
	private F4CellHandler		f4Editor;
	private boolean		hasCustomRowHeight;
	private RowHeader		rowHeader;
	private boolean		treeChangedFlag;
	private int			editRow;
	private boolean		allowLineDrag, automaticSubTreeSelection;
	private ArrayList	dropListeners;
	private ArrayList	cellEventListeners,
						dynamicLoadListeners,
						cellEditListeners,
						expansionListeners,
						willExpandListeners,
						requestContextMenuListeners,
						rowSelectionListeners,
						headerClickedListeners;
	private ICustom	defaultCustom, 
							standardCustom,
							defaultHeaderCustom,
							standardHeaderCustom;
	private Color		dropColor;
	private Color dropColorRow_ = new Color( 255, 197, 78 ); // orange RGB(255,197,78)
	private Rectangle dropBounds = null;
	private int			dropZoneHeight = 4;
	private boolean		nullSelection = true,
						fireRowSelection = true;
	private Point 		triggerCell;
	private Border		triggerBorder;
	private boolean columnMoveAllowed_ = true;			// let the user move columns ?
	private boolean dropOnRowAllowed_ = false; 		// let the user drop on a row ?
	private boolean isUR_;				// uses the "UR" or "Synth" look&feel ?
	private static final String EMPTY_STRING = "";
	/** String[] representation of {@link #EMPTY_STRING} */
	private static final String[] EMPTY_STRINGS = { EMPTY_STRING };
	private int firstFillerRow_ = Integer.MAX_VALUE; // first row of the GUI where fillerRows start 
	private boolean showReadOnlyAsDisabled_ = false; // the table shows read-only cells as disabled
	private boolean useCustomSelectionColors_ = false; // show the colors of ICustoms for selected rows and columns
	private int dateFontInheritageMode_ = 0; // index into JNetTypeTable.FontInheritageMode.names
	private boolean oneClickDateSelection_ = false; // false: classic mode
	private boolean isEnterPressed_ = false; // true iff processKeyBinding is called to process an ENTER-key
	private boolean doProcessEmptyEnterKey_ = false; // do process an empty enter key after editing has been stopped
	private Edition pendingEdition_ = null; // the last modification in the table that has to be processed
	private int rowSel_ = -1; // last viewlevel row changeSelection occured at 
	private int colSel_ = -1; // last viewlevel column changeSelection occured at
	private DropTargetRow dtr_ = null;
	private boolean selectionByDrag_ = true; // turn on/off dragging a selection rectangle.
	/** cache for highlighted cells */
	BitSet[] absHighlighted_ = null;
	private boolean isPreviewPaint_ = false; // supress drawing of custom() if true
	/**
	 * cached class objects, loaded on first use
	 */
	static Class treeCellHandlerClass;
	static Class objectClass;
	static Class comboCellHandlerClass;
	static Class dateCellHandlerClass;
	static Class checkboxCellHandlerClass;
	static Class f4CellHandlerClass;

// // // N E S T E D   C L A S S E S

	/**
	 * ClientProperty keys
	 */
	static class ClientProperties {
		
		/**
		 * Set to true to request the selection foreground.
		 */
		static final String useSelectionForeground = "useSelectionForeground";
		
	}

	/**
	 * Guarded version of {@link DefaultTableColumnModel}.
	 * <p> It delegates {@link #moveColumn(int,int)} to the super class if the column-move is allowed, else it does nothing (no-op) </p>
	 *  
	 * @see DefaultTableColumnModel#moveColumn(int,int)
	 * @see JTreeTable#setColumnMoveAllowed(boolean)
	 */
	private static class GuardedColumnModel extends DefaultTableColumnModel {
		private final JTreeTable table;
		/**
		 * @param		table	the table whose column-move setting is checked
		 */
		private GuardedColumnModel(JTreeTable table) {
			this.table = table;
		}

		/** 
		 * Calls super moveColumn() if allowed by {@link JTreeTable}.
		 * 
		 * @param		oldIndex	index of the column to be moved
		 * @param		newIndex	new index of the column
		 */
		public void moveColumn(int oldIndex, int newIndex) {
			if (table.columnMoveAllowed_) {
				super.moveColumn(oldIndex, newIndex);
			}
		}
	}

	/**
	 * Edition informations.
	 */
	private static class Edition {  
		int viewRowIndex;
		int viewColumnIndex;
		Object newValue;
		boolean isEnter; 
		Edition(int viewRowIndex, int viewColumnIndex, Object newValue, boolean isEnter) {
			super();
			this.viewRowIndex = viewRowIndex;
			this.viewColumnIndex = viewColumnIndex;
			this.newValue = newValue;
			this.isEnter = isEnter;
		}
	}

	/** The row currently highlighted as drop target */
	private static class DropTargetRow {   
		int iRow = -1;  
		DefaultCustom dc = null;
		Color clrOld = null;
		Rectangle rect = null;
		private DropTargetRow(int iRow, DefaultCustom dc) {   
			super();
			this.iRow = iRow;
			this.dc = dc;
		}
	}

// // // C O N S T R U C T O R

	/**
	 * Creates a JTreeTable from given model.
	 * @param		model	the model
	 */
	public JTreeTable(ITreeTableModel model) {
		// The guarded column model must be set before the model, so columns created later honour
		// the move setting.
		super();   
		setOpaque(false);
		setColumnModel( new GuardedColumnModel(this) );   
		tree = new InnerTree(this, model);
		// The model needs the tree before setModel is called below.
		model.setTree(tree);
		treeRenderer = new TreeCellHandler(this);
		defaultRenderer = new DefaultCellHandler();
		comboRenderer = new ComboCellHandler();
		headerRenderer = new HeaderCellHandler(this);
		dateRenderer = new DateCellHandler();
		checkboxRenderer = new CheckboxCellHandler();
		f4Renderer = new F4CellHandler();
		treeEditor = new TreeCellHandler(this);
		defaultEditor = new DefaultCellHandler();
		comboEditor = new ComboCellHandler();
		headerEditor = new HeaderCellHandler(this);
		dateEditor = new DateCellHandler();
		checkboxEditor = new CheckboxCellHandler();
		f4Editor = new F4CellHandler();
		// Class objects are cached in static fields on first use; each lookup resolves by name and
		// fails with NoClassDefFoundError if missing.
		setDefaultRenderer(treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass, treeRenderer);
		setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, defaultRenderer);
		setDefaultRenderer(comboCellHandlerClass == null ? (comboCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.ComboCellHandler")) : comboCellHandlerClass, comboRenderer);
		setDefaultRenderer(dateCellHandlerClass == null ? (dateCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.DateCellHandler")) : dateCellHandlerClass, dateRenderer);
		setDefaultRenderer(checkboxCellHandlerClass == null ? (checkboxCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.CheckboxCellHandler")) : checkboxCellHandlerClass, checkboxRenderer);
		setDefaultRenderer(f4CellHandlerClass == null ? (f4CellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.F4CellHandler")) : f4CellHandlerClass, f4Renderer);
		setDefaultEditor(treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass, treeEditor);
		setDefaultEditor(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, defaultEditor);
		setDefaultEditor(comboCellHandlerClass == null ? (comboCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.ComboCellHandler")) : comboCellHandlerClass, comboEditor);
		setDefaultEditor(dateCellHandlerClass == null ? (dateCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.DateCellHandler")) : dateCellHandlerClass, dateEditor);
		setDefaultEditor(checkboxCellHandlerClass == null ? (checkboxCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.CheckboxCellHandler")) : checkboxCellHandlerClass, checkboxEditor);
		setDefaultEditor(f4CellHandlerClass == null ? (f4CellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.F4CellHandler")) : f4CellHandlerClass, f4Editor);
		rowHeader = new RowHeader(this);
		// Called after rowHeader exists so the header table gets the model's header model too.
		setModel(model);
		dropListeners = new ArrayList();
		cellEventListeners = new ArrayList();
		dynamicLoadListeners = new ArrayList();
		cellEditListeners = new ArrayList();
		expansionListeners = new ArrayList();
		willExpandListeners = new ArrayList();
		requestContextMenuListeners = new ArrayList();
		rowSelectionListeners = new ArrayList();
		headerClickedListeners = new ArrayList();
		TableMouseHandler mh = new TableMouseHandler(this);
		addMouseMotionListener(mh);
		addMouseListener(mh);
		getSelectionModel().addListSelectionListener( new
			ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					fireRowSelection(e);
				}});
		// check for the "UR" or "Synth" look&feel
		String lfid = UIManager.getLookAndFeel().getID();
		if (null != lfid) {
			isUR_ = lfid.equals("UR") || lfid.equals("Synth");
		}
		// Runs last because it needs the row header and the handlers created above.
		initTweaks();
	}
	
	/** Does nothing. */
	public void terminate() {
	}
// // // A C C E S S O R S (simple)
	public boolean isUR() {
		return isUR_;
	}
// // // M E T H O D S

	/**
	 * Initializes UI Initializations.
	 */
	private void initTweaks() {
		// Built from the current header's column model so the replacement header shows the same
		// columns.
		DefaultTableHeader th = new DefaultTableHeader(getTableHeader().getColumnModel());
		th.setDefaultRenderer(headerRenderer);
		setTableHeader(th);
		rowHeader.initTweaks(headerRenderer, headerEditor);
		setIntercellSpacing(new Dimension(1,1));
		setShowGrid(true);
		setRowHeight(20);
		setRowSelectionAllowed(true);           
		setColumnSelectionAllowed(false);           
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setAutoCreateColumnsFromModel(false);
		allowLineDrag = true;
		automaticSubTreeSelection = true;
		dropColor = Color.darkGray;
		// May be null under some look and feels; paint then skips the trigger border.
		triggerBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
		updateHandlers();
	}

	/** recreates the standard customs and updates the UI of the tree and of the renderers and editors */
	private void updateHandlers() {
		standardCustom= new DefaultCustom(
			UIManager.getColor("Table.foreground"),
			UIManager.getColor("TableHeader.background"),
			UIManager.getFont("Table.font"),
			10, null);
		standardHeaderCustom= new DefaultCustom(
			UIManager.getColor("TableHeader.foreground"),
			UIManager.getColor("TableHeader.background"),
			UIManager.getFont("TableHeader.font"),
			0, null);
		// Null checks are needed because updateUI can run from the JTable constructor before these
		// fields are set.
		if (null != tree)
			tree.updateUI();
		if (null != treeRenderer)
			treeRenderer.updateUI();
		if (null != comboRenderer)
			comboRenderer.updateUI();
		if (null != defaultRenderer)
			defaultRenderer.updateUI();
		if (null != headerRenderer)
			headerRenderer.updateUI();
		if (null != dateRenderer)
			dateRenderer.updateUI();
		if (null != checkboxRenderer)
			checkboxRenderer.updateUI();
		if (null != f4Renderer)
			f4Renderer.updateUI();
		if (null != treeEditor)
			treeEditor.updateUI();
		if (null != comboEditor)
			comboEditor.updateUI();
		if (null != defaultEditor)
			defaultEditor.updateUI();
		if (null != dateEditor)
			dateEditor.updateUI();
		if (null != checkboxEditor)
			checkboxEditor.updateUI();
		if (null != f4Editor)
			f4Editor.updateUI();
	}

// // // A C C E S S O R S ( M U T A T O R S )  (I) 

	/** 
	 * Set the model
	 * @param		model	the newly set model
	 */
	public void setModel(TableModel model) {
		super.setModel(model);
		// A plain TableModel is accepted but gets no tree, header model or column titles.
		if (!(model instanceof ITreeTableModel))
			return;
		ITreeTableModel m = (ITreeTableModel) model;
		m.setTree(tree);
		if (null != rowHeader)
			rowHeader.getTable().setModel( ((ITreeTableModel) model).getHeaderModel() );
		TableColumnModel cm = getColumnModel();
		for (int i = 0; i < cm.getColumnCount(); i++) {
			TableColumn	tc = cm.getColumn(i);
			// Header values are reapplied because columns are not created from the model.
			tc.setHeaderValue(m.getColumnValue(i));
		}
	}
	/**
	 * fillerRows are the empty rows appended to the root node that fill the 
	 * unused area of a JTreeTable in the GUI. The selection is kept.
	 * @param height the available height in pixel
	 * @param wantCenterUsed 	true: the space is measured from the table's height; false: from the height of the first row.
	 */
	public void fillPixelWithRows(int height, boolean wantCenterUsed) {
		// With wantCenterUsed the table's current height is subtracted, else only the first row's
		// height; e.g. height 200, table 60, row height 20 gives 140 / 20 = 7 filler rows.
		int old = wantCenterUsed ? getHeight() : getRowHeight(0);
		int available = height - old;
		if (available <= 0)
			return;
		// compute nbr of rows with the default row height
		int fillerCount = available / getRowHeight(); 
		// An empty table has height 0, so the rows it will show are taken off the count instead of
		// their pixels.
		if (wantCenterUsed && 0 == old)
			fillerCount -= getRowCount();
		if (fillerCount <= 0)
			return;
		// Filler rows are appended after all current rows, so the current row count is the first
		// filler position.
		firstFillerRow_ = getRowCount(); // position of the fillerRow in the GUI
		// save selection
		ListSelectionModel sm = getSelectionModel();
		int	anchor = sm.getAnchorSelectionIndex(),
				lead = sm.getLeadSelectionIndex(),
				maxIdx = sm.getMaxSelectionIndex(),
				minIdx = sm.getMinSelectionIndex();
		List	selected = new ArrayList();
		// The selection is copied index by index because adding nodes fires model events that can
		// reset the selection model.
		for (int i = minIdx; i <= maxIdx; i++) {
			if (sm.isSelectedIndex(i))
				selected.add(new Integer(i));
		}
		// Adding nodes fires model events; with the flag false, tableChanged skips the row-height
		// updates and no row-selection events go out until the selection is restored.
		fireRowSelection = false;
		// append filler nodes
		ITreeTableNode rootNode = (ITreeTableNode) ((ITreeTableModel) getModel()).getRoot();
		// Adds one node more than the computed count, so the area is filled past its last partial
		// row.
		for (int i = 0; i < fillerCount+1; i++) {
			rootNode.addNode( new DefaultNode(EMPTY_STRINGS, EMPTY_STRING) );
		}
		// restore selection
		sm.setAnchorSelectionIndex(anchor);
		sm.setLeadSelectionIndex(lead);
		for (Iterator it = selected.iterator(); it.hasNext();) {
			// Auto-unboxing; requires Java 5 or later.
			int	sel = (Integer) it.next();
			sm.addSelectionInterval(sel, sel);
		}
		fireRowSelection = true;
		// Done once after all nodes are added, since tableChanged skipped it while
		// fireRowSelection was false.
		updateTableState();
		resetRowHeights();
	}
	/**
	 * Returns the position of the 1st row in the GUI that is a fillerRow.
	 * A row > rowCount means, there is no fillerRow.
	 * @see #fillPixelWithRows(int, boolean)
	 */
	public int getFirstFillerRow() {
		return firstFillerRow_;
	}
	/**
	 * If readOnly rows (cells) in table (tree) shall be displayed as disabled.
	 * <p> Default is false.</p>
	 */
	public void setShowReadOnlyAsDisabled(boolean showReadOnlyAsDisabled) {
		showReadOnlyAsDisabled_ = showReadOnlyAsDisabled;
	}
	/** 
	 * If readOnly rows (cells) in table (tree) shall be displayed as disabled.
	 */
	public boolean getShowReadOnlyAsDisabled() {
		return showReadOnlyAsDisabled_;
	}
	/** Should colors of selected Customs be used for selection */
	public void setUseCustomSelectionColors(boolean useCustomSelectionColors) {
		this.useCustomSelectionColors_ = useCustomSelectionColors;
	}
	/** Should colors of selected Customs be used for selection */
	public boolean useCustomSelectionColors() {
		return useCustomSelectionColors_;
	}
	/** 
	 * Sets the date-cell font inheritage mode.
	 * <p> Modes outside of JNetTypeTable.FontInheritageMode.names are ignored.</p>
	 * @param mode index into JNetTypeTable.FontInheritageMode.names
	 */ 
	public void setDateFontInheritageMode(int mode) {
		// Out-of-range modes are ignored, so the stored mode is always a valid index.
		if (mode >= 0 && mode < JNetTypeTable.FontInheritageMode.names.length) {
			dateFontInheritageMode_ = mode;
		}
	}
	/** 
	 * Returns the date-cell font inheritage mode.
	 * @return mode index into JNetTypeTable.FontInheritageMode.names
	 */
	public int getDateFontInheritageMode() {
		return dateFontInheritageMode_;
	}
	/** Date cells: one-click selection of the date-cell value, or old mode */
	public void setOneClickDateSelection(boolean oneClickDateSelection) {
		this.oneClickDateSelection_ = oneClickDateSelection;
	}
	/** Date cells: one-click selection of the date-cell value, or old mode */
	public boolean getOneClickDateSelection() {
		return oneClickDateSelection_;
	}
	/**
	 * Updates the UI, colors and font, row heights and all cell handlers.
	 * @see javax.swing.JComponent#updateUI()
	 */
	public void updateUI() {
		super.updateUI();
		// Non-UR look and feels are told to use the selection foreground on selected cells.
		if (!isUR_) {
			this.putClientProperty(
					ClientProperties.useSelectionForeground, Boolean.TRUE );
		}
		resetRowHeights();
		// Colors and font are taken from the Tree keys so the table matches the tree column.
		LookAndFeel.installColorsAndFont(this, "Tree.background",
				"Tree.foreground", "Tree.font");
		updateHandlers();
	}

	/** sync with row header too */
	public void setIntercellSpacing(Dimension intercellSpacing) {
		super.setIntercellSpacing(intercellSpacing);
		if (null != rowHeader) {
			rowHeader.getTable().setIntercellSpacing(intercellSpacing);
		}
	}
	/** sync with row header too */
	public void setShowGrid(boolean showGrid) {
		super.setShowGrid(showGrid);
		if (null != rowHeader) {
			rowHeader.getTable().setShowGrid(showGrid);
		}
	}
	/** Always returns -2; use {@link #realEditingRow()} for the actual editing row. */  
	public int getEditingRow() {
		// Hides the editing row from callers, presumably so base JTable logic treats no row as
		// being edited; internal code uses realEditingRow().
		return -2;
	}
	/** Returns the actual editing row. */ 
	protected int realEditingRow() {
		return editingRow;
	}
	/** Resizes the columns and re-applies the cell bounds to a tree cell editor. */
	public void sizeColumnsToFit(int resizingColumn) {
		super.sizeColumnsToFit(resizingColumn);
		if (getEditingColumn() != -1) {
			// Only a tree-column editor is re-positioned, since only its bounds must follow the
			// resized cell.
			if (getColumnClass(editingColumn) == 
				(treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass))
			{
				Rectangle cellRect = getCellRect(realEditingRow(), getEditingColumn(), false);
				Component editor = getEditorComponent();
				editor.setBounds(cellRect);
				editor.validate();
			}
		}
	}
	/** sync with row header too */
	public void setRowHeight(int rowHeight) {
		super.setRowHeight(rowHeight);
		if (null != rowHeader) {
			rowHeader.getTable().setRowHeight(rowHeight);
		}
	}
	public InnerTree getTree() {
		return tree;
	}
	public RowHeader getRowHeader() {
		return rowHeader;
	}
	/** Returns the table header if it is a DefaultTableHeader, else null */
	public DefaultTableHeader getDefaultTableHeader() {
		JTableHeader th = getTableHeader();
		return th instanceof DefaultTableHeader ? (DefaultTableHeader) th : null;
	}
// // //  A C C E S S O R S (I) and  M U T A T O R S (II)

	/** 
	 * Variable row heights are always allowed.
	 */
	public boolean hasVariableRowHeight() {
		return true;
	}
// // // A C C E S S O R S ( M U T A T O R S )  (II)

	/** {@inheritDoc}
	 * 
	 */
	public boolean editCellAt(int row, int column, EventObject e) {
		// Clearing the flag re-enables automatic editing in changeSelection after a model change.
		treeChangedFlag = false;
		editRow = row;
		return super.editCellAt(row, column, e);
	}

	/** {@inheritDoc}
	 * 
	 */
	public void editingStopped(ChangeEvent e) {
		// Take in the new value
		int	editingRow = this.editingRow;
		int	editingColumn = this.editingColumn;
		TableCellEditor editor = getCellEditor();
		if (editor != null) {
			Object value = editor.getCellEditorValue();
			Object currentValue = ((ITreeTableModel)getModel()).getCellValueAt(editingRow, convertColumnIndexToModel(editingColumn));
			// unwrap extended user objects
			if (null != currentValue && currentValue instanceof IUserObject) {
				currentValue = ((IUserObject) currentValue).getText();
			}
			// Starts as changed unless both values are null; the two checks below then clear it
			// for the cases that do not count as a change.
			boolean isValueChanged = null != currentValue || null != value;
			// no value changes if an empty String is edited after a null object
			if (isValueChanged && null == currentValue && value instanceof String && 0 == ((String) value).length()) { 
				isValueChanged = false;
			}
			if (isValueChanged	&& null != currentValue && null != value && value.equals(currentValue)) {
				isValueChanged = false;
			}
			if (isValueChanged) { 
				try {
					for (Iterator iter = this.cellEditListeners.iterator(); iter.hasNext();) {
						ICellEditListener element = (ICellEditListener) iter.next();
						// A listener may throw VetoException here; then setValueAt is skipped and
						// no edition is recorded.
						element.cellWillBeEdited(this, editingRow, editingColumn, value);
					}
					// Uses the fields rather than the local copies; they hold the same values here
					// because removeEditor() is called only at the end.
					setValueAt(value, this.editingRow, this.editingColumn);
					// A previous edition still pending is fired before it is replaced, so no
					// edition is lost when two edits stop in a row.
					testPendingEdition(); // fire a still pending edition first
					pendingEdition_ = new Edition(editingRow, editingColumn, value, isEnterPressed_); 
				}
				catch (VetoException ex) {
					// vetoed by a listener: the value is not set
				}
			}					
			if (doProcessEmptyEnterKey_) {
				// process the last empty Enter key pressed
				if (pendingEdition_ == null && isEnterPressed_) {
					pendingEdition_ = new Edition(editingRow, editingColumn, null, true);
				}
			}
			// Only an editing stop raised by this table (combo action, date change) fires the
			// pending edition at once; other stops leave it for the next changeSelection or stop.
			if (e != null && e.getSource() == this) { // editing stopped by this table itself
				testPendingEdition();
			}
			// Cleared before removeEditor so a later stop does not mark its edition as
			// Enter-triggered.
			isEnterPressed_ = false;
			removeEditor();
		}
	}

	/**
	 * The method handles the processing of an Enter (of a Return) key stroke event.
	 * The parameters are the same as for {@link JComponent#processKeyBinding(KeyStroke,java.awt.event.KeyEvent,int,boolean)}.
	 */
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// Reset on every key binding, so the flag is true only while an Enter press is being
		// dispatched; editingStopped reads it to tag the edition as Enter-triggered.
		isEnterPressed_ = pressed && ks.getKeyCode() == KeyEvent.VK_ENTER;
		boolean handled = super.processKeyBinding(ks, e, condition, pressed);
		if (doProcessEmptyEnterKey_) {
			// Records an Enter on a focused, non-edited cell as an edition with a null value at
			// the last selected view cell, but only if no real edition is already pending.
			if (pendingEdition_ == null && ks.getKeyCode() == KeyEvent.VK_ENTER && WHEN_FOCUSED == condition && pressed) {
				pendingEdition_ = new Edition(rowSel_, colSel_, null, true);  
			}
		}
		return handled;
	}

	/** Whether an Enter key without an edited value is passed to the cell edit listeners. 
	 *  <p> Used by processKeyBinding() and editingStopped().</p> */
	public void setProcessEmptyEnterKey(boolean on) {
		doProcessEmptyEnterKey_ = on;
	}

	/** Fires the last pending edition. */
	public boolean testPendingEdition() {
		boolean result = false;
		if (pendingEdition_ != null) {
			result = true;
			for (Iterator iter = this.cellEditListeners.iterator(); iter.hasNext();) {
				ICellEditListener element = (ICellEditListener) iter.next();
				element.cellEdited(this, pendingEdition_.viewRowIndex, pendingEdition_.viewColumnIndex, pendingEdition_.newValue, pendingEdition_.isEnter);
			}
		}
		pendingEdition_ = null;
		return result;
	}
	/** 
	 * @return the row of the last editCellAt() call
	 */ 
	protected int getEditRow() {
		return editRow;
	}
	/** 
	 * Sets the height of a row, also in the row header and in the row's node.
	 */
	public void setRowHeight(int row, int rowHeight) {
		super.setRowHeight(row, rowHeight);
		if (null != rowHeader) {
			rowHeader.getTable().setRowHeight(row, rowHeight);
		}
		ITreeTableNode node = ((ITreeTableModel)getModel()).nodeForRow(row);
		if (null != node) {
			node.setHeight(rowHeight);
		}
		// Forces the tree to refresh the row so its layout uses the new height.
		tree.forceUpdate(row);
	}
// // // E V E N T  H A N D L I N G (internal)

	/** {@inheritDoc}
	 * 
	 */
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Marks the tree as changed so changeSelection does not start an edit right after a model
		// change.
		treeChangedFlag = true;
		if (fireRowSelection) {
			updateTableState();
			resetRowHeights();
		}
	}
// // // M E T H O D S    (internal)


	/** Re-applies the default row height to the table and the row header. */
	public void updateTableState() {
		// A non-positive default height is not re-applied.
		if (getRowHeight() <= 0) {
			return;
		}
		super.setRowHeight(getRowHeight());
		if (null != rowHeader && rowHeader.getTable() != null) {
			rowHeader.getTable().setRowHeight(getRowHeight()); // also update rowHeader
		}
	}	
	/** Resets all custom row heights. */
	public void resetRowHeights()
	{
		if (tree == null) {
			return;						// called before the tree is created
		}
		JTable rowTable = rowHeader == null ? null : rowHeader.getTable();
		ITreeTableModel m = (ITreeTableModel)getModel();
		int i, c = getRowCount();
		for (i = 0; i < c; i++) {
			int height;
			height= m.getRowHeight(i);
			// -1 from the model means no custom height; the default row height is used instead.
			if (height == -1)
				height= getRowHeight();
			if (height != -1) {
				super.setRowHeight(i, height);
				if (null != rowTable) 
					rowTable.setRowHeight(i, height);
			}
		}
	}

	/**
	 * Clears highlights, remembers the selected cell, fires a pending edition
	 * and starts editing if the model cell is editable.
	 * @see javax.swing.JTable#changeSelection(int, int, boolean, boolean)
	 */
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		int	rix = rowIndex,
			cix = columnIndex;
		// Suppresses row-selection events for the whole change so listeners are not called for
		// intermediate states.
		fireRowSelection = false;
		clearHighlights();
		rowSel_ = rix; 
		colSel_ = cix; 
		super.changeSelection(rix, cix, toggle, extend);
		// Fires the edition left by a previous editingStopped now that the selection has moved.
		testPendingEdition();
		// With column selection off, the selection just made is cleared again; row selection is
		// reported through the selection listener while fireRowSelection is false, so no event
		// goes out here.
		if (!this.getColumnSelectionAllowed()) {
			clearSelection();
		}
		// treeChangedFlag is set by tableChanged; after a model change no edit starts
		// automatically until editCellAt resets the flag.
		if (!treeChangedFlag) {
			if (getModel() instanceof AbstractModel) {
				ITreeTableModel xm = (ITreeTableModel)getModel();
				if (xm.isModelCellEditable(rix, cix)) {
					editCellAt(rix, cix);
				}
			}
		}
		fireRowSelection = true;
	}
// // // A C C E S S O R S I

	/** 
	 * Returns the selection row on viewlevel (not Model).
	 */
	public int getSelectedViewRow() {
		return rowSel_;
	}

	/** 
	 * Returns the selection column on viewlevel (not Model).
	 */
	public int getSelectedViewColumn() {
		return colSel_;
	}

	/**
	 * Collapses the given path in the inner tree.
	 * @see javax.swing.tree.TreePath 
	 */
	public void collapsePath(TreePath path) {
		if (tree != null) 
			tree.collapsePath(path);
	}

	/**
	 * Expands the given path in the inner tree.
	 * @see javax.swing.tree.TreePath 
	 */
	public void expandPath(TreePath path) {
		if (tree != null) 
			tree.expandPath(path);
	}

	/**
	 * Expand Parentnode to specific level.
	 * @param node from where expanding
	 * @param level depth of the expanding
	 */
	public void expandNodeToLevel(ITreeTableNode node, int level) {
		// Level 0, a null node or a leaf ends the recursion; each level down uses level - 1.
		if (null == node || node.isLeaf() || 0 == level) {
			return;
		}
		// as far deep into next level as possible
		Enumeration children = node.children();
		while (children.hasMoreElements()) {
			ITreeTableNode childNode = (ITreeTableNode)children.nextElement();
			if (!childNode.isLeaf()) {
				expandNodeToLevel(childNode, level - 1);
			}
		}
		// expand constructed path if possible
        TreePath deepTreePath = new TreePath(node.getPath());
		// The node is expanded after its children, so deeper paths are set up before the parent
		// opens.
		if (!tree.isExpanded(deepTreePath)) {
			tree.expandPath(deepTreePath);
		}
	}

	/** 
	 * Expands Root of the treetable model to specific level.
	 * Works only if the model is an AbstractModel.
	 * @param level the level to be expanded
	 */
	public void expandRootToLevel(int level) {
		// Levels below 1 expand nothing.
		if (level < 1) {
			return;
		}
		TableModel treeModel = getModel();
		if (null == treeModel || !(treeModel instanceof AbstractModel )) {
			return;
		}
		AbstractModel model = (AbstractModel)treeModel;
		expandNodeToLevel((ITreeTableNode)model.getRoot(), level);
	}

	/**
	 * Returns true if lines can be pulled.
	 */
	public boolean getAllowLineDrag() {
		return allowLineDrag;
	}
	/**
	 * Sets wether lines can be pulled.
	 */
	public void setAllowLineDrag(boolean allowLineDrag) {
		this.allowLineDrag = allowLineDrag;
	}	
	/**
	 * Returns true if sub nodes are automaticly included in dragging process.
	 */
	public boolean getAutomaticSubTreeSelection() {
		return automaticSubTreeSelection;
	}
	/**
	 * Sets wether sub nodes are automaticly included in dragging process.
	 * @param val if sub nodes are automaticly included in dragging process.
	 */
	public void setAutomaticSubTreeSelection(boolean val) {
		automaticSubTreeSelection = val;
	}
	/**
	 * Adds a <code>IRowSelectionListener</code> to the listener list.
	 * @param listener the IRowSelectionListener to be added
	 */
	public void addRowSelectionListener(IRowSelectionListener listener) {
		rowSelectionListeners.add(listener);
	}
	/**
	 * Removes a <code>IRowSelectionListener</code> from the listener list.
	 * @param listener the IRowSelectionListener to be removed
	 */
	public void removeRowSelectionListener(IRowSelectionListener listener) {
		rowSelectionListeners.remove(listener);
	}
	/**
	 * Adds a <code>TreeExpansionListener</code> to the listener list.
	 * @param tel the TreeExpansionListener to be added
	 */
	public void addTreeExpansionListener(TreeExpansionListener tel) {
		expansionListeners.add(tel);
	}
	/**
	 * Removes a <code>TreeExpansionListener</code> from the listener list.
	 * @param tel the TreeExpansionListener to be removed
	 */
	public void removeTreeExpansionListener(TreeExpansionListener tel) {
		expansionListeners.remove(tel);
	}
	/**
	 * Adds a <code>TreeWillExpandListener</code> to the listener list.
	 * @param tel the TreeWillExpandListener to be added
	 */
	public void addTreeWillExpandListener(TreeWillExpandListener tel) {
		willExpandListeners.add(tel);
	}
	/**
	 * Removes a <code>TreeWillExpandListener</code> from the listener list.
	 * @param tel the TreeWillExpandListener to be removed
	 */
	public void removeTreeWillExpandListener(TreeWillExpandListener tel) {
		willExpandListeners.remove(tel);
	}
	/**
	 * Adds a <code>IRequestContextMenuListener</code> to the listener list.
	 * @param listener the IRequestContextMenuListener to be added
	 */
	public void addRequestContextMenuListener(IRequestContextMenuListener listener) {
		requestContextMenuListeners.add(listener);
	}
	/**
	 * Removes a <code>IRequestContextMenuListener</code> from the listener list.
	 * @param listener the IRequestContextMenuListener to be removed
	 */
	public void removeRequestContextMenuListener(IRequestContextMenuListener listener) {
		requestContextMenuListeners.remove(listener);
	}
	/**
	 * Adds a <code>ICellEventListener</code> to the listener list.
	 * @param listener the ICellEventListener to be added
	 */
	public void addCellEventListener(ICellEventListener listener) {
		cellEventListeners.add(listener);
	}
	/**
	 * Removes a <code>ICellEventListener</code> from the listener list.
	 * @param listener the ICellEventListener to be removed
	 */
	public void removeCellEventListener(ICellEventListener listener) {
		cellEventListeners.remove(listener);
	}
	/**
	 * Adds a <code>IHeaderClickedListener</code> to the listener list.
	 * @param listener the IHeaderClickedListener to be added
	 */
	public void addHeaderClickedListener(IHeaderClickedListener listener) {
		headerClickedListeners.add(listener);
	}
	/**
	 * Removes a <code>IHeaderClickedListener</code> from the listener list.
	 * @param listener the IHeaderClickedListener to be removed
	 */
	public void removeHeaderClickedListener(IHeaderClickedListener listener) {
		headerClickedListeners.remove(listener);
	}
	/** Returns the cellEventListeners. */
	protected List getCellEventListeners() {
		return cellEventListeners;
	}
	/**
	 * Adds a <code>ICellEditListener</code> to the listener list.
	 * @param listener the ICellEditListener to be added
	 */
	public void addCellEditListener(ICellEditListener listener) {
		cellEditListeners.add(listener);
	}
	/**
	 * Removes a <code>ICellEditListener</code> from the listener list.
	 * @param listener the ICellEditListener to be removed
	 */
	public void removeCellEditListener(ICellEditListener listener) {
		cellEditListeners.remove(listener);
	}
	/** Returns the cellEditListeners. */
	protected List getCellEditListeners() {
		return cellEditListeners;
	}
	/**
	 * Adds a <code>IDropListener</code> to the listener list.
	 * @param listener the IDropListener to be added
	 */
	public void addDropListener(IDropListener listener) {
		dropListeners.add(listener);
	}
	/**
	 * Removes a <code>IDropListener</code> from the listener list.
	 * @param listener the IDropListener to be removed
	 */
	public void removeDropListener(IDropListener listener) {
		dropListeners.remove(listener);
	}
	/** Returns the dropListeners. */
	protected List getDropListeners() {
		return dropListeners;
	}
	/**
	 * Adds a <code>IDynamicLoadListener</code> to the listener list.
	 * @param listener the IDynamicLoadListener to be added
	 */
	public void addDynamicLoadListener(IDynamicLoadListener listener) {
		dynamicLoadListeners.add(listener);
	}
	/**
	 * Removes a <code>IDynamicLoadListener</code> from the listener list.
	 * @param listener the IDynamicLoadListener to be removed
	 */
	public void removeDynamicLoadListener(IDynamicLoadListener listener) {
		dynamicLoadListeners.remove(listener);
	}
	/** Returns the dynamicLoadListeners. */
	protected List getDyamicLoadListeners() {
		return dynamicLoadListeners;
	}
	/**
	 * Returns the Custom for the standard header, built from the 
	 * look&feel's TableHeader colors and font.
	 * @return standardHeaderCustom
	 */
	public ICustom getStandardHeaderCustom() {
		return standardHeaderCustom;
	}
	/**
	 * Returns the Custom for the default header.
	 * @return defaultHeaderCustom
	 */
	public ICustom getDefaultHeaderCustom() {
		return defaultHeaderCustom;
	}
	/**
	 * Sets the Custom for the default header.
	 * @param hc the Custom for the header
	 */
	public void setDefaultHeaderCustom(ICustom hc) {
		defaultHeaderCustom = hc;
	}
	/**
	 * Returns the Custom for the standard inner cells, built from the 
	 * look&feel's Table colors and font.
	 * @return standardCustom
	 */
	public ICustom getStandardCustom() {
		return standardCustom;
	}
	/**
	 * Returns the Custom for the default cells.
	 * @return defaultCustom
	 */
	public ICustom getDefaultCustom() {
		return defaultCustom;
	}
	/**
	 * Sets the Custom for the default cells.
	 * @param dc the Custom for the default cells
	 */
	public void setDefaultCustom(ICustom dc) {
		defaultCustom = dc;
	}
	/**
	 * Returns cell coordinates of the cell that has a trigger border.
	 * The cell has a x coordinate (column) and and y coordinate (row).
	 * @return the coordinates of the triggered cell
	 */
	Point getTriggerCell() {
		return triggerCell;		
	}
	/**
	 * Sets cell coordinates of the cell that should have a trigger border.
	 * The cell has a x coordinate (column) and and y coordinate (row).
	 * @param c the coords of the cell to be triggerred
	 */
	void setTriggerCell(Point c) {
		triggerCell = c;
	}
	/**
	 * Sets the color for the drop area.
	 * @param c the color to be used for the drop area.
	 */
	public void setDropColor(Color c) {
		dropColor = c;
	}
	/**
	 * Let the user / prevent the user to move columns.
	 * @param allowed column-move allowed ?
	 */
	public void setColumnMoveAllowed(boolean allowed) {
		columnMoveAllowed_ = allowed;
	}
	/**
	 * Let the user / prevent the user to move columns.
	 * @return column-move allowed ?
	 */
	public boolean getColumnMoveAllowed() {
		return columnMoveAllowed_;
	}
	/**
	 * Let the user / prevent the user to drop on a row.
	 * @param allowed dropping on a row  allowed ?
	 */
	public void setDropOnRowAllowed(boolean allowed) {
		dropOnRowAllowed_ = allowed;
	}
	/**
	 * Let the user / prevent the user to drop on a row.
	 * @return dropping on a row  allowed ?
	 */
	public boolean getDropOnRowAllowed() {
		return dropOnRowAllowed_;
	}
	/**
	 * Sets the color of the highlighted row during drop.
	 * @param clrRow the color of the highlighted Row during drop
	 */
	public void setDropOnRowColor( Color clrRow ) {
		dropColorRow_ = clrRow;
	}
	/**
	 * Draws the drop area on the given y position. A y of 0 draws the line 
	 * on the top of the table, as well as a y that is equals the height of 
	 * the table would draw the line on the bottom of the table.<BR>
	 * If dropping on rows is allowed and the row is not negative, the 
	 * tree cell of that row is highlighted instead, if it has a custom.
	 * @param y the y position for drawning the line
	 * @param iRow row to be drawn
	 * @see #clearDrop()
	 */
	void drawDrop(int y, int iRow) {
		Rectangle r;
		// 1. Row dropping
		if(dropOnRowAllowed_) {  
			// Any previous row highlight is restored before a new row is marked, so only one row
			// carries the drop color.
			clearDrop();
			if( iRow >= 0  ) {  
				// Row dropping assumes the model is a DefaultModel; another model type throws
				// ClassCastException here.
				int iCol = ((DefaultModel)getModel()).getTreeColumn();
				iCol = convertColumnIndexToView( iCol );
				Rectangle rectRow = getCellRect(iRow, iCol, false); // only tree column
				dtr_ = new DropTargetRow( iRow, (DefaultCustom)getCustomForCell( iRow, iCol) );
				// Highlighting needs the cell's custom; without one, the code falls through to
				// drawing a drop line.
				if( null != dtr_.dc ) {   
					// The old background is saved so clearDrop can put it back on the shared
					// custom.
					dtr_.clrOld =  dtr_.dc.getBackground();
					dtr_.dc.setBackground( dropColorRow_ );
					dtr_.rect = rectRow;
					r = rectRow;
					repaint(r);
					return;
				}
				dtr_ = null;
			}
        }
		// 2. row line dropping
		if( 0 == y ) {
			// At the top and bottom edges the band is kept inside the table; elsewhere it is
			// centered on y, e.g. y=40 with a 4-pixel band covers 38 to 41.
			r = new Rectangle(
				0, 0, 
				getWidth(), dropZoneHeight);
		}
		else if( getHeight() == y ) {
			r = new Rectangle(
				0, y - dropZoneHeight, 
				getWidth(), dropZoneHeight);
		}
		else {
			r = new Rectangle(
				0, y - dropZoneHeight / 2, 
				getWidth(), dropZoneHeight);
		}
		if (dropBounds == null || !r.equals(dropBounds)) {
			// The union covers both the old and the new band, so one repaint removes the old line
			// and draws the new one.
			Rectangle refresh= dropBounds == null ? r : r.union(dropBounds);
			dropBounds = r;
			repaint(refresh);
		}
	}
	/**
	 * Clears the drop area, if there is currently an area that is 
	 * already drawn<BR>
	 * @see #drawDrop(int, int)
	 */
	void clearDrop() {
		// A row highlight and a drop line are not cleared together; a row highlight returns early.
		if( null != dtr_ ) {
			dtr_.dc.setBackground(dtr_.clrOld);
			repaint(dtr_.rect);
			dtr_ = null;
			return;
		}
		if (dropBounds == null)
			return;
		Rectangle r = dropBounds;
		dropBounds = null;
		repaint(r);
	}
	/**
	 * Fires RequestContextMenu events.
	 * @param me the mouse event
	 */
	void fireRequestContextMenu(MouseEvent me) {
		for (Iterator iter = this.requestContextMenuListeners.iterator(); iter.hasNext();) {
			IRequestContextMenuListener element = (IRequestContextMenuListener) iter.next();
			element.requestContextMenu(this, me);
		}
	}
	/**
	 * Fires tree-collapsed notifications to our tree's listeners.
	 * @param path
	 */
	void fireTreeCollapsed(TreePath path) {
		TreeExpansionEvent tee = new TreeExpansionEvent(tree, path);
		for (Iterator it = expansionListeners.iterator(); it.hasNext();) {
			TreeExpansionListener tel = (TreeExpansionListener) it.next();
			tel.treeCollapsed(tee);
		}
	}
	/**
	 * Fires tree-expanded notifications to our tree's listeners.
	 * @param path
	 */
	void fireTreeExpanded(TreePath path) {
		TreeExpansionEvent tee = new TreeExpansionEvent(tree, path);
		for (Iterator it = expansionListeners.iterator(); it.hasNext();) {
			TreeExpansionListener tel = (TreeExpansionListener) it.next();
			tel.treeExpanded(tee);
		}
	}
	/**
	 * Fires tree-will-collapse notifications to our tree's listeners.
	 * @param path
	 * @throws ExpandVetoException
	 */
	void fireTreeWillCollapse(TreePath path) throws ExpandVetoException {
		TreeExpansionEvent tee = new TreeExpansionEvent(tree, path);
		for (Iterator it = willExpandListeners.iterator(); it.hasNext();) {
			TreeWillExpandListener twel = (TreeWillExpandListener) it.next();
			// A listener may throw ExpandVetoException, which stops the loop and cancels the
			// collapse.
			twel.treeWillCollapse(tee);
		}
	}
	/**
	 * Fires tree-will-expand notifications to our tree's listeners.
	 * @param path
	 * @throws ExpandVetoException
	 */
	void fireTreeWillExpand(TreePath path) throws ExpandVetoException {
		TreeExpansionEvent tee = new TreeExpansionEvent(tree, path);
		for (Iterator it = willExpandListeners.iterator(); it.hasNext();) {
			TreeWillExpandListener twel = (TreeWillExpandListener) it.next();
			// A listener may throw ExpandVetoException, which stops the loop and cancels the
			// expansion.
			twel.treeWillExpand(tee);
		}
	}
	/**
	 * Fires header-clicked notifications to our table's listeners.
	 * @param col the clicked col
	 */
	void fireHeaderClicked(int col) {
		for (Iterator iter = this.headerClickedListeners.iterator(); iter.hasNext();) {
			IHeaderClickedListener element = (IHeaderClickedListener) iter.next();
			element.headerClicked(col);
		}
	}
	/**
	 * Update table and fire RowSelectionEvent.
	 */
	void fireRowSelection(ListSelectionEvent e) {
		if (this.getColumnSelectionAllowed())
			return;
		// Only the final event of an adjusting sequence is handled, so listeners see one
		// notification per completed change.
		if (e.getValueIsAdjusting()) {
			return;
		}
		// repaint the row header on every selection change
		if (null != rowHeader) {
			rowHeader.getTable().repaint();
		}
		// The row header is repainted even while firing is suppressed, so its selection marks stay
		// in step during batched changes.
		if (!fireRowSelection) {
			return;
		}
		int rc = getRowCount();
		Vector rows = new Vector();
		// Runs to rc inclusive; row rc is past the last row, so isRowSelected(rc) is expected to
		// be false and adds nothing.
		for (int i = 0; i<=rc; i++) {
			if (isRowSelected(i)) {
				rows.add(new Integer(i));
			}
		}
		int[] sel_rows = new int[rows.size()];
		// An empty selection is reported only once: nullSelection stays true after the first empty
		// event, so later empty events are dropped until some row is selected again.
		if (rows.size() == 0) {
			if (nullSelection)
				return;
			nullSelection = true;
		} else {
			nullSelection = false;
			for (int i=0; i<sel_rows.length; i++) {
				Integer Int = (Integer)rows.elementAt(i);
				sel_rows[i] = Int.intValue();
			}
		}
		RowSelectionEvent rse = new RowSelectionEvent(sel_rows);
		for (Iterator iter = this.rowSelectionListeners.iterator(); iter.hasNext();) {
			IRowSelectionListener element = (IRowSelectionListener) iter.next();
			element.rowSelectionChanged(rse);
		}
	}
	/** 
	 * Fires new row selection to IRowSelectionListeners.
	 */
	void fireRowHeaderClicked(int index) {
		// Editing is stopped first so a pending value is committed before listeners see the new
		// row.
		this.stopEditing();
		RowSelectionEvent rse= new RowSelectionEvent(index);
		for (Iterator iter = this.rowSelectionListeners.iterator(); iter.hasNext();) {
			IRowSelectionListener element = (IRowSelectionListener) iter.next();
			element.rowSelectionChanged(rse);
		}
	}
	/** Enable/disable dragging a selection rectangle */
	public void setSelectionByDrag(boolean on) {
		this.selectionByDrag_ = on;
	}
	/** Enable/disable dragging a selection rectangle?  */
	public boolean getSelectionByDrag() {
		return selectionByDrag_;
	}
	/** stops editing */
	public void stopEditing() {
		if (isEditing()) {
			if (null != cellEditor) {
				cellEditor.stopCellEditing();
			}
		}
	}
	/** 
	 * Returns the user object  for the cell at row, column.
	 */
	public IUserObject getUserObjectForCell(int row, int column) {
		int columnIx = convertColumnIndexToModel(column);
		Object o = getModel().getValueAt(row, columnIx);
		// Only DefaultNode cells carry user objects; any other value gives null.
		if (null != o && o instanceof DefaultNode) {
			return ((DefaultNode)o).getUserObject(columnIx);
		}
		return null;
	}
	/** 
	 * Returns the custom for the cell at row, column.
	 */
	public ICustom getCustomForCell(int row, int column) {
		IUserObject uo = getUserObjectForCell(row, column);
		if (null != uo) {
			return uo.getCustom();	
		} else {
			return null;
		}
	}
	/**
	 * Returns the text of the user object for the cell at row, column.
	 */
	public String getTextForCell(int row, int column) {
		IUserObject uo = getUserObjectForCell(row, column);
		if (null != uo) {
			return uo.getText();
		}
		return null;
	}
	/** 
	 * Returns a tree cell renderer. 
	 * @return null if there is no tree or the cell holds no DefaultNode.
	 */
	public InnerTreeRenderer getTreeCellRenderer(int row, int column) {
		if (null == tree)
			return null;
		int columnIx = convertColumnIndexToModel(column);
		Object o = getModel().getValueAt(row, columnIx);
		if (null == o || !(o instanceof DefaultNode))
			return null;
		// The tree renderer is assumed to return an InnerTreeRenderer; another renderer would
		// throw ClassCastException.
		InnerTreeRenderer r = (InnerTreeRenderer)tree.getCellRenderer().getTreeCellRendererComponent(tree, o, false, false, false, row, false);
		return r;
	}
	/** 
	 * Returns the mouse handler of the row header, or null if there is no row header.
	 */
	public RowHeaderMouseHandler getRowHeaderMouseHandler() {
		if (null != rowHeader) {
			return rowHeader.getMouseHandler();
		}
		return null;
	}
	/** 
	 * Ensure that the absHighligted_-BitSet[] is present.  */
	private boolean ensureABS(boolean forceCreate) {
		int iR = getModel().getRowCount();
		int iC = getModel().getColumnCount();
		// The cache is valid only if it has one BitSet per model row and the first is large enough
		// for all columns; otherwise it is rebuilt and all highlights are lost.
		if (null != absHighlighted_ && absHighlighted_.length == iR) {
			BitSet bs = absHighlighted_[0];
			// BitSet.size() is the allocated bit capacity, not the number of set bits, so it is at
			// least the requested column count.
			if (bs.size() >= iC) {
				return true;
			}
		}
		if (!forceCreate) {
			return false;
		}
		absHighlighted_ = new BitSet[iR];
		for (int i = 0; i < absHighlighted_.length; i++) {
			absHighlighted_[i] = new BitSet(iC);
		}
		return true;
	}
	/** 
	 *  Clear highlighting of all cells.
	 */
	public void clearHighlights() {
		if (null == absHighlighted_) {
			return;
		}
		boolean bWantRepaint = false;
		int iC = getModel().getColumnCount();
		for (int iRow = 0; iRow < absHighlighted_.length; iRow++) {
			for (int iCol = 0; iCol < iC; iCol++) {
				if (absHighlighted_[iRow].get(iCol)) {
					absHighlighted_[iRow].clear(iCol);
					bWantRepaint = true;
				}
			}
		}
		if (bWantRepaint) {
			repaint();
		}
	}
	/** 
	 * Highlights or un-highlights a cell and scrolls it into view.
	 * @param bHighlight if a cell should be marked
	 * @param bClearOthers if selection and other highlights are cleared when marking
	 */
	public void setCellHighlighted(int row, int column, boolean bHighlight, boolean bClearOthers) {
		ensureABS(true);
		int iR = row;
		int iC = convertColumnIndexToModel(column);
		if (bHighlight) {
			if (bClearOthers) {
				clearSelection(); 
				clearHighlights(); 
			}
			// Row is used as a model row index with no conversion, while the column is converted
			// from view to model.
			absHighlighted_[iR].set(iC);
		} else {
			absHighlighted_[iR].clear(iC);
		}
	 	Rectangle cellRect = getCellRect(row, column, true);
		if (null != cellRect) {
			scrollRectToVisible(cellRect);
		}
		repaint();
	}

	/**
	 * Tests if the cell is marked.
	 * @param row the row to be tested
	 * @param column the column to be test
	 * @return true if the cell is marked.
	 */
	public boolean isCellHighlighted(int row, int column) {
		if (null == absHighlighted_) {
			return false;
		}
		// Returns false if the model's shape changed since the cache was built, rather than
		// reading stale bits.
		if (!ensureABS(false)) {
			return false;
		}
		int iR = row;
		int iC = convertColumnIndexToModel(column);
		return absHighlighted_[iR].get(iC);
	}
	/** 
	 * Enables / disables the FireExpansionEvent-Methods for 
	 * expansion-notifications of the tree.
	 * @param bSendEvents if expansion events will be broadcasted
	 */
	public void setExpansionEventsEnabled(boolean bSendEvents) {
		tree.setThrowExpansionEvents(bSendEvents);
	}
	/**
	 * {@inheritDoc}
	 * @see javax.swing.JComponent#print(java.awt.Graphics)
	 */
	public void print(Graphics g) {
		super.print(g);
	}
	
	/**
	 * Invoked to disable rendering of custom coloring (the background) in  
	 * the next {@link #paint(java.awt.Graphics)}.
	 * 
	 * @param isPreviewPaint <ul>
	 * <li> true: disable rendering of custom coloring (the background)</li>
	 * <li> false: render the custom coloring (the background)</li>
	 * </ul> 
	 */
	public void setPreviewPaint( boolean isPreviewPaint ) {
		isPreviewPaint_ = isPreviewPaint;
	}
	/**
	 * It does render the given graphic, by default, render the custom coloring (the background).
	 * <p> If the preview paint is activated, only the component itself is painted, once.
	 * For further details see {@link #setPreviewPaint(boolean)}.
	 * 
	 * {@inheritDoc}
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		if (isPreviewPaint_) {
			// Only paintComponent runs, so borders and children are skipped during a preview
			// paint.
			super.paintComponent(g);
		} else {
			super.paint(g);
		}
		// Preview mode lasts for a single paint and then reverts on its own.
		isPreviewPaint_ = false;
		// After all cells are painted, we will draw the drop line on top.
		if (dropBounds != null) {
			g.setColor(dropColor);
			g.fillRect(dropBounds.x, dropBounds.y, dropBounds.width, dropBounds.height);
		}
		if (triggerCell != null && triggerBorder != null) {
			Rectangle r = getCellRect(triggerCell.y, triggerCell.x, false);
			// The trigger border is drawn inset by TRIGGER_INSETS on each side, e.g. a 100x20 cell
			// gets a 96x16 border.
			triggerBorder.paintBorder(this, g, r.x+TRIGGER_INSETS, r.y+TRIGGER_INSETS, r.width-2*TRIGGER_INSETS, r.height-2*TRIGGER_INSETS);
		}
    }
	public void setComponentOrientation(ComponentOrientation o) {
		ComponentOrientation old = getComponentOrientation();
		super.setComponentOrientation(o);
		if (null != tree)
			tree.setComponentOrientation(o);
		// The UI is rebuilt only when the orientation actually changes.
		if (!U.equals(old, o)) {
			updateUI();
		}
	}
// // // A C T I O N L I S T E N E R

	public void actionPerformed(ActionEvent e) {
		if (null == e || null == e.getSource()) {
			return;
		}
		// Only combo delegates end editing here; other sources are ignored.
		if (e.getSource() instanceof ComboCellHandler.Delegate) {
			editingStopped(new ChangeEvent(this));
			return;
		}
	}
	/**
	 * Stops editing after a date field has changed. */
	public void dateFieldChanged() {
		editingStopped(new ChangeEvent(this));
	}
	public Component getColumnHeaderRenderer(int columnIx) {
		JTableHeader th = getTableHeader();
		TableColumn tc = th.getColumnModel().getColumn(columnIx);
		TableCellRenderer itcr = tc.getHeaderRenderer();
		if (null == itcr) {
			itcr = th.getDefaultRenderer();
		}
		// Row -1 marks a header cell for the renderer.
		Component c = itcr.getTableCellRendererComponent(th.getTable(), tc.getHeaderValue(), false, false,-1, columnIx);
		return c;	
	}	
	static Class classForName(String className) {
		Class c;
		try { 
			c = Class.forName(className);
		}
		catch (ClassNotFoundException e2) {
			// A missing class is rethrown as an Error, so callers need no checked exception.
			throw new NoClassDefFoundError(e2.getMessage());	
		}
		return c;
	}
	
} // .JTreeTable
