/*
 * Describes the SapGrid component to the JavaBeans Introspector through explicit descriptors
 * instead of leaving it to naming-pattern discovery. Three public methods each build their answer
 * afresh on every call: a list of named properties bound to accessor names, a list of public
 * methods resolved by exact signature, and one event set tied to SapGridListener and its add and
 * remove methods. All lookups use the two class constants and the static array of listener method
 * names, which are set at class load, so the three methods need no call order. An unresolvable
 * property or event name surfaces as an Error, while an unresolvable method makes the method list
 * null.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.guiservices.dataprovider.DPDataI;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * As a SimpleBeanInfo subclass, every part not overridden here keeps the superclass defaults: a
 * null bean descriptor, which tells the Introspector to analyse the class itself, no icons, and no
 * default property or event.
 */
public class SapGridBeanInfo extends SimpleBeanInfo {
	/**
	 * Source class for every property, method and event lookup below; each accessor or method name
	 * given in this class must exist as a public method on SapGrid with the matching signature, or
	 * the lookup throws.
	 */
	static final Class<SapGrid> kBeanClass = SapGrid.class;
	/**
	 * Listener interface against which the event set descriptor resolves each name in
	 * kEventMethods.
	 */
	static final Class<SapGridListener> kBeanListenerClass = SapGridListener.class;
	/**
	 * Builds one descriptor per grid property, in the order they are added, and returns them as an
	 * array. The PropertyDescriptor constructor used here takes explicit getter and setter names,
	 * so the property name only labels the entry and need not match the accessors. The property
	 * type comes from the getter's return type, or from the setter's parameter where no getter is
	 * given. A null getter name makes the property write-only, and a null setter name makes it
	 * read-only.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// One try block covers every entry, so the first failing lookup abandons the whole method
		// and no partial array is ever returned.
		try {
		    // Property descriptors implement reflection for properties.
			ArrayList<PropertyDescriptor> prpDescriptors = new ArrayList<PropertyDescriptor>();
			// Each constructor call looks up the named methods on SapGrid at once, not later when
			// the property is used; an absent name or unusable signature throws
			// IntrospectionException right here.
			prpDescriptors.add(new PropertyDescriptor("DataTable",kBeanClass,"getDataTable","setDataTable"));
			prpDescriptors.add(new PropertyDescriptor("InfoTable",kBeanClass,"getInfoTable","setInfoTable"));
			prpDescriptors.add(new PropertyDescriptor("SelectedColumns",kBeanClass,"getSelectedColumns","setSelectedColumns"));
			prpDescriptors.add(new PropertyDescriptor("SelectedRows",kBeanClass,"getSelectedRows","setSelectedRows"));
			// Write-only entry: only setSelectedRowsType is bound, so a tool can assign this
			// property through the descriptor but cannot read it back. Every entry whose name ends
			// in Type, OnDemand or KeepOthers below follows the same pattern.
			prpDescriptors.add(new PropertyDescriptor("SelectedRowsType",kBeanClass,null,"setSelectedRowsType"));
			prpDescriptors.add(new PropertyDescriptor("SelectedColumnsType",kBeanClass,null,"setSelectedColumnsType"));
			prpDescriptors.add(new PropertyDescriptor("ColPosID",kBeanClass,"getColPosID","setColPosID"));
			prpDescriptors.add(new PropertyDescriptor("ColPosIDType",kBeanClass,null,"setColPosIDType"));
			prpDescriptors.add(new PropertyDescriptor("FixedRows",kBeanClass,"getFixedRows","setFixedRows"));
			prpDescriptors.add(new PropertyDescriptor("FixedCols",kBeanClass,"getFixedCols","setFixedCols"));
			// Boolean properties here are read through is-prefixed getters; because method names
			// are passed explicitly, the is or get prefix is taken exactly as written and must
			// match the method declared on SapGrid.
			prpDescriptors.add(new PropertyDescriptor("DragDropRows",kBeanClass,"isDragDropRows","setDragDropRows"));
			prpDescriptors.add(new PropertyDescriptor("DragDropCols",kBeanClass,"isDragDropCols","setDragDropCols"));
			prpDescriptors.add(new PropertyDescriptor("DragDropFixedCols",kBeanClass,"isDragDropFixedCols","setDragDropFixedCols"));
			prpDescriptors.add(new PropertyDescriptor("DragDropFixedRows",kBeanClass,"isDragDropFixedRows","setDragDropFixedRows"));
			prpDescriptors.add(new PropertyDescriptor("CurrentCellText",kBeanClass,"getCurrentCellText","setCurrentCellText"));
			prpDescriptors.add(new PropertyDescriptor("CurrentCellRow",kBeanClass,"getCurrentCellRow","setCurrentCellRow"));
			prpDescriptors.add(new PropertyDescriptor("CurrentCellCol",kBeanClass,"getCurrentCellCol","setCurrentCellCol"));
			prpDescriptors.add(new PropertyDescriptor("AutoRedraw",kBeanClass,"isAutoRedraw","setAutoRedraw"));
			prpDescriptors.add(new PropertyDescriptor("ToolBarVisible",kBeanClass,"isToolBarVisible","setToolBarVisible"));
			prpDescriptors.add(new PropertyDescriptor("FirstVisibleRow",kBeanClass,"getFirstVisibleRow","setFirstVisibleRow"));
			prpDescriptors.add(new PropertyDescriptor("FirstVisibleRowID",kBeanClass,"getFirstVisibleRowID","setFirstVisibleRowID"));
			prpDescriptors.add(new PropertyDescriptor("FirstVisibleCol",kBeanClass,"getFirstVisibleCol","setFirstVisibleCol"));
			prpDescriptors.add(new PropertyDescriptor("FirstVisibleColID",kBeanClass,"getFirstVisibleColID","setFirstVisibleColID"));
			prpDescriptors.add(new PropertyDescriptor("HorizontalGridLines",kBeanClass,"isHorizontalGridLines","setHorizontalGridLines"));
			prpDescriptors.add(new PropertyDescriptor("VerticalGridLines",kBeanClass,"isVerticalGridLines","setVerticalGridLines"));
			prpDescriptors.add(new PropertyDescriptor("DelayTimeMovedCurrentCellEvent",kBeanClass,"getDelayTimeMovedCurrentCellEvent","setDelayTimeMovedCurrentCellEvent"));
			prpDescriptors.add(new PropertyDescriptor("CurrentCellRowID",kBeanClass,"getCurrentCellRowID","setCurrentCellRowID"));
			prpDescriptors.add(new PropertyDescriptor("CurrentCellColID",kBeanClass,"getCurrentCellColID","setCurrentCellColID"));
			prpDescriptors.add(new PropertyDescriptor("SelectionMode",kBeanClass,"getSelectionMode","setSelectionMode"));
			prpDescriptors.add(new PropertyDescriptor("DelayTimeChangedSelectionEvent",kBeanClass,"getDelayTimeChangedSelectionEvent","setDelayTimeChangedSelectionEvent"));
			prpDescriptors.add(new PropertyDescriptor("ToolBarButtonsTable",kBeanClass,"getToolBarButtonsTable","setToolBarButtonsTable"));
			prpDescriptors.add(new PropertyDescriptor("Title",kBeanClass,"getTitle","setTitle"));
			prpDescriptors.add(new PropertyDescriptor("TitleStyle",kBeanClass,"getTitleStyle","setTitleStyle"));
		    prpDescriptors.add(new PropertyDescriptor("RowHeaderVisible",kBeanClass,"isRowHeaderVisible","setRowHeaderVisible"));
			prpDescriptors.add(new PropertyDescriptor("ColHeaderVisible",kBeanClass,"isColHeaderVisible","setColHeaderVisible"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCellsType",kBeanClass,null,"setSelectedCellsType"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCells",kBeanClass,"getSelectedCells","setSelectedCells"));
			prpDescriptors.add(new PropertyDescriptor("ListBoxMode",kBeanClass,"getListBoxMode","setListBoxMode"));
			prpDescriptors.add(new PropertyDescriptor("ToolBarStyle",kBeanClass,"getToolBarStyle","setToolBarStyle"));
			prpDescriptors.add(new PropertyDescriptor("RowResize",kBeanClass,"isRowResize","setRowResize"));
			prpDescriptors.add(new PropertyDescriptor("ColResize",kBeanClass,"isColResize","setColResize"));
			prpDescriptors.add(new PropertyDescriptor("HScrollBar",kBeanClass,"isHScrollBar","setHScrollBar"));
			prpDescriptors.add(new PropertyDescriptor("VScrollBar",kBeanClass,"isVScrollBar","setVScrollBar"));
			prpDescriptors.add(new PropertyDescriptor("TotalLinesAbove",kBeanClass,"isTotalLinesAbove","setTotalLinesAbove"));
			prpDescriptors.add(new PropertyDescriptor("TitleSize",kBeanClass,"getTitleSize","setTitleSize"));
			prpDescriptors.add(new PropertyDescriptor("ToolBarButtonsTable2",kBeanClass,"getToolBarButtonsTable2","setToolBarButtonsTable2"));
			prpDescriptors.add(new PropertyDescriptor("TitleMultiLine",kBeanClass,"isTitleMultiLine","setTitleMultiLine"));
			prpDescriptors.add(new PropertyDescriptor("DragDropID",kBeanClass,"getDragDropID","setDragDropID"));
			prpDescriptors.add(new PropertyDescriptor("DragDropIDCells",kBeanClass,"getDragDropIDCells","setDragDropIDCells"));
			prpDescriptors.add(new PropertyDescriptor("GridReadOnly",kBeanClass,"isGridReadOnly","setGridReadOnly"));
			prpDescriptors.add(new PropertyDescriptor("EnterKeyMode",kBeanClass,"getEnterKeyMode","setEnterKeyMode"));
			prpDescriptors.add(new PropertyDescriptor("TotalArrows",kBeanClass,"isTotalArrows","setTotalArrows"));
			prpDescriptors.add(new PropertyDescriptor("TotalExpanders",kBeanClass,"isTotalExpanders","setTotalExpanders"));
			prpDescriptors.add(new PropertyDescriptor("SingleColAutoResize",kBeanClass,"isSingleColAutoResize","setSingleColAutoResize"));
			prpDescriptors.add(new PropertyDescriptor("RowDeleteAllowed",kBeanClass,"isRowDeleteAllowed","setRowDeleteAllowed"));
			prpDescriptors.add(new PropertyDescriptor("RowInsertAllowed",kBeanClass,"isRowInsertAllowed","setRowInsertAllowed"));
			prpDescriptors.add(new PropertyDescriptor("ToolBarWrap",kBeanClass,"isToolBarWrap","setToolBarWrap"));
			prpDescriptors.add(new PropertyDescriptor("ColPosIDOnDemand",kBeanClass,null,"setColPosIDOnDemand"));
			prpDescriptors.add(new PropertyDescriptor("SelectedColsOnDemand",kBeanClass,null,"setSelectedColsOnDemand"));
			prpDescriptors.add(new PropertyDescriptor("ModifiedCellsOnDemand",kBeanClass,null,"setModifiedCellsOnDemand"));
			prpDescriptors.add(new PropertyDescriptor("DataTableOnDemand",kBeanClass,null,"setDataTableOnDemand"));
			// Read-only entry: only a getter is bound, so the descriptor has no write method, and
			// a tool cannot assign the value through it.
			prpDescriptors.add(new PropertyDescriptor("CurrentCellRowIDNumeric",kBeanClass,"getCurrentCellRowIDNumeric",null));
			prpDescriptors.add(new PropertyDescriptor("CurrentCellColIDNumeric",kBeanClass,"getCurrentCellColIDNumeric",null));
			prpDescriptors.add(new PropertyDescriptor("CurrentCellRowIDSubNumeric",kBeanClass,"getCurrentCellRowIDSubNumeric",null));
			prpDescriptors.add(new PropertyDescriptor("RowsMoved",kBeanClass,"isRowsMoved","setRowsMoved"));
			// GridModified is likewise read-only, read through isGridModified with no setter
			// bound.
			prpDescriptors.add(new PropertyDescriptor("GridModified",kBeanClass,"isGridModified",null));
			prpDescriptors.add(new PropertyDescriptor("HyperLinks",kBeanClass,null,"setHyperLinks"));
			prpDescriptors.add(new PropertyDescriptor("HighestRowID",kBeanClass,"getHighestRowID","setHighestRowID"));
			// Numbered variants such as SelectedRows3, SelectedRows2 and the Coll entries further
			// down are separate properties, each bound to its own accessor pair on SapGrid;
			// nothing in this class links them to the unnumbered property with the same stem.
			prpDescriptors.add(new PropertyDescriptor("SelectedRows3",kBeanClass,"getSelectedRows3","setSelectedRows3"));
			prpDescriptors.add(new PropertyDescriptor("SelectedRowsType3",kBeanClass,null,"setSelectedRowsType3"));
			prpDescriptors.add(new PropertyDescriptor("RowIDNumericOnDemand",kBeanClass,null,"setRowIDNumericOnDemand"));
			prpDescriptors.add(new PropertyDescriptor("DropDownItems",kBeanClass,null,"setDropDownItems"));
			prpDescriptors.add(new PropertyDescriptor("DeltaTable",kBeanClass,null,"setDeltaTable"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCellsType3",kBeanClass,null,"setSelectedCellsType3"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCells3",kBeanClass,"getSelectedCells3","setSelectedCells3"));
			prpDescriptors.add(new PropertyDescriptor("DeltaTableModified",kBeanClass,null,"setDeltaTableModified"));
			prpDescriptors.add(new PropertyDescriptor("ErrorCells",kBeanClass,null,"setErrorCells"));
			prpDescriptors.add(new PropertyDescriptor("RowIDNumeric",kBeanClass,"getRowIDNumeric","setRowIDNumeric"));
			prpDescriptors.add(new PropertyDescriptor("ClipboardActive",kBeanClass,"isClipboardActive","setClipboardActive"));
			prpDescriptors.add(new PropertyDescriptor("ModifiedCellsType",kBeanClass,null,"setModifiedCellsType"));
			prpDescriptors.add(new PropertyDescriptor("ModifiedCells",kBeanClass,"getModifiedCells","setModifiedCells"));
			prpDescriptors.add(new PropertyDescriptor("SelectedRowsType2",kBeanClass,null,"setSelectedRowsType2"));
			prpDescriptors.add(new PropertyDescriptor("SelectedRows2",kBeanClass,"getSelectedRows2","setSelectedRows2"));
			prpDescriptors.add(new PropertyDescriptor("RowIDNumericType",kBeanClass,null,"setRowIDNumericType"));
			prpDescriptors.add(new PropertyDescriptor("SelectedRowsOnDemand",kBeanClass,null,"setSelectedRowsOnDemand"));
			prpDescriptors.add(new PropertyDescriptor("UndoAvailable",kBeanClass,"isUndoAvailable","setUndoAvailable"));
			prpDescriptors.add(new PropertyDescriptor("SelectedRowsKeepOthers",kBeanClass,null,"setSelectedRowsKeepOthers"));
			prpDescriptors.add(new PropertyDescriptor("SelectedColsKeepOthers",kBeanClass,null,"setSelectedColsKeepOthers"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCells2",kBeanClass,"getSelectedCells2","setSelectedCells2"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCellsType2",kBeanClass,null,"setSelectedCellsType2"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCellsKeepOthers",kBeanClass,null,"setSelectedCellsKeepOthers"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCols2",kBeanClass,"getSelectedCols2","setSelectedCols2"));
			prpDescriptors.add(new PropertyDescriptor("SelectedColsType2",kBeanClass,null,"setSelectedColsType2"));
			prpDescriptors.add(new PropertyDescriptor("ColPosID2",kBeanClass,"getColPosID2","setColPosID2"));
			prpDescriptors.add(new PropertyDescriptor("SelectedColsColl",kBeanClass,"getSelectedColsColl","setSelectedColsColl"));
			prpDescriptors.add(new PropertyDescriptor("SelectedRowsColl",kBeanClass,"getSelectedRowsColl","setSelectedRowsColl"));
			prpDescriptors.add(new PropertyDescriptor("SelectedCellsColl",kBeanClass,"getSelectedCellsColl","setSelectedCellsColl"));
			prpDescriptors.add(new PropertyDescriptor("ColumnOrder",kBeanClass,"getColumnOrder","setColumnOrder"));
			// The last three entries are read-only. DroppedFilesColumn is bound to
			// getDroppedFilesColumns, so the property label and the accessor name differ here,
			// which this constructor accepts.
			prpDescriptors.add(new PropertyDescriptor("DroppedFiles",kBeanClass,"getDroppedFiles",null));
			prpDescriptors.add(new PropertyDescriptor("DroppedFilesRow",kBeanClass,"getDroppedFilesRow",null));
			prpDescriptors.add(new PropertyDescriptor("DroppedFilesColumn",kBeanClass,"getDroppedFilesColumns",null));

			// Passing an array of exactly the list's size lets toArray fill and return that array
			// directly rather than allocate another.
			return prpDescriptors.toArray(new PropertyDescriptor[prpDescriptors.size()]);
		} catch (IntrospectionException e) {
			// getPropertyDescriptors overrides a BeanInfo method that declares no checked
			// exceptions, so the IntrospectionException is rethrown as an unchecked Error. The
			// Error carries the original message text but not the exception itself as its cause.
			throw new Error(e.getMessage());
		}
	}

	/**
	 * Lists the SapGrid methods exposed as bean operations. Each getMethod call finds a public
	 * method, declared on SapGrid or inherited, whose parameter types match the given array
	 * exactly; for example, int.class does not match an Integer parameter. The returned array
	 * keeps the order of the list.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		ArrayList<Method> methods = new ArrayList<Method>();
		try{		
			// setColHeaderStyle is looked up again near the end of the list, as are setColWidthID
			// and setFirstVisibleColIDNumeric. getMethod returns an equal Method for each repeat,
			// so each repeated lookup adds a further descriptor for the same method.
			methods.add(kBeanClass.getMethod("setColHeaderStyle", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("deleteAllCells", new Class[] { }));
			methods.add(kBeanClass.getMethod("optimizeAllCols", new Class[] { boolean.class }));
			// Only the overload with exactly these parameter types is listed; any other signature
			// under the same name would need an entry of its own.
			methods.add(kBeanClass.getMethod("setFirstVisibleRowIDNumeric", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("setCurrentCell", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("selectTextInCurrentCell", new Class[] { int.class, int.class }));
			// DPDataI is the one parameter type in this list that is not from the JDK, and the
			// method must declare exactly that type, because getMethod does not match a parameter
			// declared as a subtype or supertype of it.
			methods.add(kBeanClass.getMethod("setToolBarMenu", new Class[] { DPDataI.class, int.class, int.class }));
			methods.add(kBeanClass.getMethod("setContextMenu", new Class[] { DPDataI.class }));
			// An empty Class array selects the no-argument form of the named method.
			methods.add(kBeanClass.getMethod("getFirstVisibleRowIDNumeric", new Class[] { }));
			methods.add(kBeanClass.getMethod("getFirstVisibleRowIDSubNumeric", new Class[] { }));
			methods.add(kBeanClass.getMethod("setCurrentCellIDNumeric", new Class[] { int.class, int.class, int.class }));
			methods.add(kBeanClass.getMethod("setToolBarMenuStatic", new Class[] { String.class, DPDataI.class }));
			// Lookup is case-sensitive, so SelectAllRows and ScrollToBottom must be declared on
			// SapGrid with exactly this leading capital.
			methods.add(kBeanClass.getMethod("SelectAllRows", new Class[] { }));
			methods.add(kBeanClass.getMethod("ScrollToBottom", new Class[] { }));
			methods.add(kBeanClass.getMethod("set3DBorder", new Class[] { boolean.class }));
			methods.add(kBeanClass.getMethod("deleteAllRows", new Class[] { }));
			methods.add(kBeanClass.getMethod("optimizeColID", new Class[] { String.class, boolean.class }));
			methods.add(kBeanClass.getMethod("optimizeCol", new Class[] { int.class, boolean.class }));
			methods.add(kBeanClass.getMethod("appendRows", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("optimizeSelectedCols", new Class[] { boolean.class }));
			methods.add(kBeanClass.getMethod("clearSelection", new Class[] { }));
			methods.add(kBeanClass.getMethod("setCurrentCellRowPosColID", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("setColorInfo", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("setColWidthID", new Class[] { String.class, int.class }));
			methods.add(kBeanClass.getMethod("modifyCell", new Class[] { int.class, String.class, String.class }));
			methods.add(kBeanClass.getMethod("copyRows", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("deleteRows", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("insertRows", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("enableLocalDragDrop", new Class[] { boolean.class }));
			methods.add(kBeanClass.getMethod("setOptimizeColsOnDblClickHeader", new Class[] { boolean.class }));
			methods.add(kBeanClass.getMethod("getFirstVisibleColIDNumeric", new Class[] { }));
			methods.add(kBeanClass.getMethod("setFirstVisibleColIDNumeric", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("deselectCol", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getCellEnabled", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getCellType", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getCellText", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("getCellColor", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getInnerObjectRect", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getCellIcon", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getToolBarButtonCount", new Class[] { }));
			methods.add(kBeanClass.getMethod("getToolBarButtonId", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getToolBarButtonIcon", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getToolBarButtonType", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getToolBarButtonEnabled", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getToolBarButtonText", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getToolBarButtonChecked", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getToolBarButtonQuickInfo", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getToolBarFocusButton", new Class[] { }));
			methods.add(kBeanClass.getMethod("getCellMaxLength", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getCellState", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getCellTooltip", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getColorInfo", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getColDataType", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getColStyle", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getRowTotalLevel", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getRowIDFromPos", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getSymbolInfo", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("setSymbolInfo", new Class[] { String.class, String.class }));
			methods.add(kBeanClass.getMethod("clearSymbolInfo", new Class[] { }));
			methods.add(kBeanClass.getMethod("clearColorInfo", new Class[] { }));
			methods.add(kBeanClass.getMethod("isCellSymbol", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("hasCellF4Help", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("isCellHotspot", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("isCellTotalExpander", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("isTotalRowExpanded", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("selectAll", new Class[] { }));
			methods.add(kBeanClass.getMethod("selectCol", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("refresh", new Class[] { }));
			methods.add(kBeanClass.getMethod("getVisibleRowCount", new Class[] { }));
			methods.add(kBeanClass.getMethod("getLastStaticButtonId", new Class[] { }));
			methods.add(kBeanClass.getMethod("getColTooltip", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getDisplayedColTitle", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getColTitles", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getHitRect", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("hitTest", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("getRowCount", new Class[] { }));
			methods.add(kBeanClass.getMethod("pressToolBarButton", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("moveCols", new Class[] { int.class, int.class, int.class }));
			methods.add(kBeanClass.getMethod("getColCount", new Class[] { }));
			methods.add(kBeanClass.getMethod("totalClickCell", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("pressToolBarContextButton", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getVersion", new Class[] { }));
			methods.add(kBeanClass.getMethod("clickColHeader", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("buttonClickCell", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("clickCell", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("doubleClickCell", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("setFirstVisibleColIDNumeric", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getColWidthID", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getColWidth", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("resetPressedToolBarMenuButton", new Class[] { }));
			methods.add(kBeanClass.getMethod("changeColIDByColID", new Class[] { String.class, String.class }));
			methods.add(kBeanClass.getMethod("changeColIDByPos", new Class[] { int.class, String.class }));
			methods.add(kBeanClass.getMethod("getRowPosFromID", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getColPosFromID", new Class[] { String.class }));
			methods.add(kBeanClass.getMethod("getColIDFromPos", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("setSelectedCol", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("removeCols", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("setFocusToGrid", new Class[] { }));
			// Long signatures must list every parameter type in declaration order; changing any
			// parameter of addToolBarButton2 or setColInfo on SapGrid without updating the
			// matching array here makes the lookup fail.
			methods.add(kBeanClass.getMethod("addToolBarButton2", new Class[] { String.class, String.class, String.class, int.class, boolean.class, String.class, boolean.class }));
			methods.add(kBeanClass.getMethod("hasFocus", new Class[] { }));
			methods.add(kBeanClass.getMethod("getColType", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("getColText", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("removeAllToolBarButtons", new Class[] { }));
			methods.add(kBeanClass.getMethod("setSelectedRow", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("addToolBarButton", new Class[] { String.class, String.class, String.class, int.class, boolean.class }));
			methods.add(kBeanClass.getMethod("setColWidth", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("removeRows", new Class[] { int.class, int.class }));
			methods.add(kBeanClass.getMethod("setColInfo", new Class[] { int.class, String.class, String.class, int.class, boolean.class, int.class, int.class, String.class, int.class, int.class }));
			methods.add(kBeanClass.getMethod("setCellData", new Class[] { int.class, int.class, int.class, int.class, String.class }));
			methods.add(kBeanClass.getMethod("setColHeaderStyle", new Class[] { int.class }));
			methods.add(kBeanClass.getMethod("setAction", new Class[] { String.class, String.class }));
			methods.add(kBeanClass.getMethod("deleteAllActions", new Class[] { }));
			methods.add(kBeanClass.getMethod("setColWidthID", new Class[] { String.class, int.class }));
			methods.add(kBeanClass.getMethod("setCurrentCellID", new Class[] { String.class, String.class }));
			methods.add(kBeanClass.getMethod("setFocusToControl", new Class[] { }));
			methods.add(kBeanClass.getMethod("moveRows", new Class[] { int.class, int.class, int.class }));
			methods.add(kBeanClass.getMethod("dropAcceptFiles", new Class[] { boolean.class }));
			// The array is sized from the list, so it holds one slot per lookup, including the
			// repeated ones.
			MethodDescriptor[] mDescriptors = new MethodDescriptor[methods.size()];
			// Filling from the last index down to the first still puts list entry i into slot i,
			// so the returned order is the order in which the methods were added.
			for(int i = methods.size()-1; i >= 0; i--){
				// MethodDescriptor takes its name from the Method it wraps.
				mDescriptors[i] = new MethodDescriptor(methods.get(i));
			}
			return mDescriptors;
		}
		catch (NoSuchMethodException e){ 
			// A single missing or mismatched method ends the whole lookup. The stack trace is
			// printed to standard error and null is returned, which under the BeanInfo contract
			// tells the Introspector to find the methods by automatic analysis instead of using
			// this list.
			e.printStackTrace(); 
			return null;
		}
	}
	
	/**
	 * Publishes one event set named SapGridEvents, with SapGridListener as its listener type and
	 * addSapGridListener and removeSapGridListener on SapGrid as its registration methods. The
	 * constructor resolves each name in kEventMethods against the listener interface and both
	 * registration names against SapGrid, and it throws IntrospectionException if any of them
	 * cannot be found.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		// kEventMethods is declared further down, but as a static field it is filled during class
		// initialization, before this instance method can run.
		try {
			// Events 
		    EventSetDescriptor theDescriptor = new EventSetDescriptor(
	    		kBeanClass,
	        "SapGridEvents",
	        kBeanListenerClass,
	        kEventMethods
	        ,"addSapGridListener",
	  	     "removeSapGridListener");	        
		    // The array has a single element, so this BeanInfo exposes exactly one event set for
		    // the grid.
		    return new EventSetDescriptor[] { theDescriptor };
		} catch (IntrospectionException e) {
			// As in getPropertyDescriptors, the checked exception becomes an Error carrying only
			// its message, because the overridden method declares no checked exceptions.
			throw new Error(e.getMessage());
		}
	}
	
	/**
	 * Names of the SapGridListener methods that make up the SapGridEvents set; each must be found
	 * on SapGridListener. A handler added to the listener interface but not listed here stays out
	 * of the event set, and a listed name missing from the interface makes getEventSetDescriptors
	 * throw an Error.
	 */
	static final String[] kEventMethods = {
		"handleOnDrop",
		"handleClickRowCol",
		"handleDoubleClickRowCol",
		"handleF1",
		"handleDelayedMovedCurrentCell",
		"handleClickColHeader",
		"handleDelayedChangedSelection",
		"handleDoubleClickColSeparator",
		"handleContextMenu",
		"handleToolBarButtonClicked",
		"handleToolBarMenuButtonClicked",
		"handleTotalClickRowCol",
		"handleContextMenuSelected",
		"handleToolBarMenuSelected",
		"handleAction",
		"handleF4",
		"handleModified",
		"handleEnter",
		"handleHScroll",
		"handleVScroll",
		"handleButtonClickRowCol",
		"handleSOS",
		"handleMoveCols",
		"handleModifyCell",
		"handleMoveRows",
		"handleSetColWidth",
		"handleInsertRows",
		"handleDeleteRows",
		"handleCopyRows",
		"handleModifyCheckBox",
		"handleCopyClipboardFailed",
		"handleDropFiles"
	};
}
