package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.UTree;
import com.sap.jnet.u.g.c.UGCPopupMenu;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The table type definition holds information about a (sparsely populated) table.
 */
public class JNetTypeTable extends JNetType {
	/**
	 * Class holds various default values applied for empty table cells.
	 */
	class Defaults implements Cloneable {
		JNetTypeLabel cell = null;
		JNetTypeLabel header = null;	// default for row header row
		JNetTypeLabel headerCol = null;	// default for row header column
		// hashtable mapping a column ID to a combo box
		Hashtable htCombos = new Hashtable();
		// hashtable mapping menu ID -> a populated popup menu
		private Hashtable htMenus_ = null;
		// global default for date format
		String dateFormat = null;
		// how the combo box is to interact with font settings (of table); 1 = 'combo only', 2 = 'combo and popup'
		int dateFontInheritageMode = FontInheritageMode.NONE;
		boolean dateOneClickSelect = false;
		// global default: when should cell changes be propagated? 0=immediately, 1 = on row change, 2 = on col change
		int editEventMode = -1;
		// should a cell in edit mode indicate that its text is uneditable by means of disabling the corr. cell?
		boolean showUneditablesAsDisabled = false;
		// should custom selection colors be used?
		boolean customSelectionColors = false;
		boolean convertMouseWheelToVerticalScroll = false;
		
		///////////////////////////////////// INSTANCE FUNCTIONS ///////////////////////////////
	
		JNetTypeLabel getDefault(boolean isRowHeader, boolean isColHeader) {
			// Start with the plain cell default. A non-null header-column default overrides it,
			// and a non-null row-header default overrides both, because it is applied last.
			JNetTypeLabel dc = this.cell;
			if (isColHeader && this.headerCol != null)
				dc = this.headerCol;
			if (isRowHeader && this.header != null)
				dc = this.header;
			return dc;
		}
		JNetTypeLabel getDefault(JNetTypeTable tab, String rowID, String colID) {
			// rowID and colID must be non-null, since both are upper-cased before any other check.
			// Matching against the header name ignores case, so "header" and "Header" both count
			// as the header ID.
			boolean bColHeader = CellType.names[CellType.HEADER].equals(colID.toUpperCase(Locale.ENGLISH));
			boolean bRowHeader = CellType.names[CellType.HEADER].equals(rowID.toUpperCase(Locale.ENGLISH));
			// For ordinary cells the lookup order is: the row's entry in rows_.defTypes_, then the
			// column's entry in cols_.defTypes_, then the Row's own typeCell_, then the table-wide
			// cell default. The first one found wins.
			if (!bColHeader && !bRowHeader) {
				// check 1st for a row-specific default type
				if (U.isString(rowID) && U.isArray(tab.rows_.ids_, 1, -1)) {
					int iRow = U.indexOf(tab.rows_.ids_, rowID);
					if (iRow >= 0) {
						// defTypes_ may hold fewer entries than ids_. This check confirms the list
						// is long enough before indexing by the row's position. A shorter list
						// falls through to the column lookup.
						if (U.isArray(tab.rows_.defTypes_, iRow+1, iRow+1)) {
							// we have a specific default type!
							return (JNetTypeLabel)JNetType.getType(8, tab.rows_.defTypes_[iRow], true);
						}
						// else: check for a column-specific type
					}
				}
				if (U.isString(colID) && U.isArray(tab.cols_.ids_, 1, -1)) {
					int iCol = U.indexOf(tab.cols_.ids_, colID);
					if (iCol >= 0) {
						if (U.isArray(tab.cols_.defTypes_, iCol+1, iCol+1)) {
							// we have a specific default for this column!
							return (JNetTypeLabel)JNetType.getType(8, tab.cols_.defTypes_[iCol], true);
						}
					}
				}
				// try to retrieve row default type, before defaulting to general table default
				if (U.isString(rowID)) {
					// Goes through getRow, so the result is cached in htRows_ from then on.
					Row row = tab.getRow(rowID);
					if (row != null && row.typeCell_ != null)
						return row.typeCell_;
				}
				// no column and no row-specific type found => use the table-wide default
				return getDefault(false, false);
			}
			return getDefault(bRowHeader, bColHeader);
		}
		/**
		 * Merges the given element into the existing defaults. An attribute that is absent keeps
		 * the current value, so repeated loads layer on top of each other.
		 */
		void fromDOMElement(JNetTypeTable tab, UDOMElement node) {
			if (node == null)
				return;
			this.cell 				= (JNetTypeLabel)JNetType.getTypeForName(8,node.getAttribute("typeCell"), this.cell);
			this.header 			= (JNetTypeLabel)JNetType.getTypeForName(8,node.getAttribute("typeHeader"), this.header);
			this.editEventMode		= UDOM.getAttributeEnum(node,"editEventMode",EditEventMode.names, this.editEventMode);
			this.showUneditablesAsDisabled = UDOM.getAttributeBoolean(node, "showUneditablesAsDisabled", this.showUneditablesAsDisabled);
			this.customSelectionColors 		= UDOM.getAttributeBoolean(node, "customSelectionColors", this.customSelectionColors);
			this.convertMouseWheelToVerticalScroll = UDOM.getAttributeBoolean(node, "convertMouseWheelToVerticalScroll", this.convertMouseWheelToVerticalScroll);
			// populate combo boxes (all combo box definitions are maintained globally=default)
			UDOMElement items[] = node.getChildren("combo");
			if (null != items) {
				for (int i=0; i<items.length; i++) {
					String colID = items[i].getAttribute("colID");
					// A combo for a column ID that is already known is built on top of the
					// existing one and keeps its items. The new one then replaces the old entry
					// under its own ID.
					ComboCell combo = new ComboCell(items[i], (ComboCell)htCombos.get(colID));
					htCombos.put(combo.getID(), combo);
				}
			}
			// populate popup menus
			items = node.getChildren("menu");
			if (null != items) {
				for (int i=0; i<items.length; i++) {
					String id = items[i].getAttribute("id");
					// A menu without an ID or without any item children rejects the whole
					// definition with an exception, rather than skipping that menu.
					if (!U.isString(id))
						throw new JNetTypeException(tab, "Menu definition needs ID: "+items[i].toString(false));
					if (!U.isArray(items[i].getChildren("item")))
						throw new JNetTypeException(tab, "Menu definition needs items: "+items[i].toString(false));
					UGCPopupMenu menu = UGCPopupMenu.createForDOM(items[i], null);
					if (menu != null) {
						// htMenus_ stays null until the first menu is built. Readers such as
						// getMenuForCell treat null as "no menus".
						if (this.htMenus_ == null)
							this.htMenus_ = new Hashtable();
						this.htMenus_.put(id, menu);
						// register the menu for all columns listed
						String[] aColIDs = UDOM.getAttributeStringArray(items[i], "colIDs", null);
						if (U.isArray(aColIDs)) {
							for (int j=0; j<aColIDs.length; j++)
								tab.addPopupID(aColIDs[j]+",*", id);
						}
					}
				}
			}
			
			// populate date defaults
			this.dateFormat = UDOM.getChildAttribute(node, "date", "format", this.dateFormat);
			this.dateFontInheritageMode=UDOM.getChildAttributeEnum(node,"date", "fontInheritageMode", FontInheritageMode.names, this.dateFontInheritageMode, false);
			// Unlike the other attributes, this one falls back to false and not to the current
			// value. A reload without the attribute resets one-click selection.
			this.dateOneClickSelect = UDOM.getChildAttributeBoolean(node, "date", "oneClickDateSelect", false);
		}
		/**
		 * Writes only what differs from ref; a null ref compares against a fresh Defaults. It
		 * returns null when nothing differs and force is false.
		 */
		UDOMElement toDOMElement(UDOMElement parent, Defaults ref, boolean force) {
			if (null == ref)
				ref = new Defaults();
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, "defaults");
			String sRef = null;
			if (this.cell != null) {
				if (ref.cell != null)
					sRef = ref.cell.tname;
				UDOM.addAttributeC(node,"typeCell", this.cell.tname, sRef, force);
			}
			if (this.header != null) {
				if (ref.header != null)
					sRef = ref.header.tname;
				UDOM.addAttributeC(node,"typeHeader", this.header.tname, sRef,force);
			}
			// Combos are written only for columns listed in cols_.ids_. A combo stored under any
			// other ID is not written.
			if (JNetTypeTable.this.cols_.ids_ != null) {
				// output combo infos
				for (int i=0; i<JNetTypeTable.this.cols_.ids_.length; i++) {
					if (JNetTypeTable.this.cols_.ids_[i] != null) {
						ComboCell thisCombo = (ComboCell)htCombos.get(JNetTypeTable.this.cols_.ids_[i]);
						if (thisCombo != null) {
							ComboCell refCombo = (ComboCell)ref.htCombos.get(JNetTypeTable.this.cols_.ids_[i]);
							thisCombo.toDOMElement(node, "combo", refCombo, force);
						}
					}
				}
			}
			if (null != this.dateFormat && (force || !this.dateFormat.equals(ref.dateFormat))) {
				new UDOMElement(node, "date").addAttribute("format", this.dateFormat);
			}
			return node;
		}
		
		//////////////////////// STANDARD CLASS FUNCTIONS ////////////////////////
	
		public int hashCode() {
			int result = 17;
			result = 37 *result + (this.showUneditablesAsDisabled ? 0 : 1);
			result = 37 *result + (this.customSelectionColors ? 0 : 1);
			result = 37 *result + (this.convertMouseWheelToVerticalScroll ? 0 : 1);
			result = 37 *result + this.editEventMode;
			result = 37 *result + this.dateFontInheritageMode;	// 0=none
			result = 37 *result + (this.dateOneClickSelect ? 0 : 1);
			result = 37 *result + this.htCombos.hashCode();
			if (this.htMenus_ != null)
				result = 37 *result + this.htMenus_.hashCode();
			if (this.dateFormat != null)
				result = 37 *result + this.dateFormat.hashCode();
			if (this.cell != null)
				result = 37 *result + this.cell.hashCode();
			if (this.header != null)
				result = 37 *result + this.header.hashCode();
			if (this.headerCol != null)
				result = 37 *result + this.headerCol.hashCode();
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof Defaults))
				return false;
			Defaults defs = (Defaults)o;
			if (this.editEventMode == defs.editEventMode &&
				this.showUneditablesAsDisabled == defs.showUneditablesAsDisabled &&
				this.customSelectionColors == defs.customSelectionColors &&
				this.convertMouseWheelToVerticalScroll == defs.convertMouseWheelToVerticalScroll &&
				this.dateFontInheritageMode == defs.dateFontInheritageMode &&
				this.dateOneClickSelect == defs.dateOneClickSelect &&
				U.equals(this.dateFormat, defs.dateFormat) &&
				U.equals(this.cell, defs.cell) &&
				U.equals(this.header, defs.header) &&
				U.equals(this.headerCol, defs.headerCol) &&
				U.equals(this.htCombos, defs.htCombos) &&
				U.equals(this.htMenus_, defs.htMenus_)
				)
				return true;
			return false;
		}
		/**
		 * The labels are cloned, but Hashtable.clone copies only the table. The ComboCell objects
		 * stay shared with the original, so a change to one is visible in both.
		 */
		public Object clone() throws CloneNotSupportedException {
			Defaults newDefaults = (Defaults)super.clone();
			if (this.cell != null)
				newDefaults.cell = (JNetTypeLabel)this.cell.clone();
			if (this.header != null)
				newDefaults.header = (JNetTypeLabel)this.header.clone();
			if (this.headerCol != null)
				newDefaults.headerCol = (JNetTypeLabel)this.headerCol.clone();
			if (this.htCombos != null)
				newDefaults.htCombos = (Hashtable)this.htCombos.clone();
			if (this.htMenus_ != null)
				newDefaults.htMenus_ = U.cloneHashtable(this.htMenus_);
			if (null != this.dateFormat)
				newDefaults.dateFormat = this.dateFormat;
				
			return newDefaults;
		}
	}

	//////////////////////////// information retrieved from Rows and Cols ///////////////////////
	class RowsOrCols implements Cloneable {
		private boolean	isRow_ = false;
		boolean	hasHeader_ 	= false;
		String	ids_[]		= null;
		String	view_[] 	= null;
		String	defTypes_[] = null;
		int		editEventModes_[] = null; // specific edit event mode for row or column
		
		int		size_		= 0;
		int		minSize_	= 0;
		int		showInitially_	= -1;
		int		selectionMode_	= SelectionMode.MULTIPLE_INTERVAL;
		boolean	selectionByDrag_= true;
		
		///////////////////////// INSTANCE METHODS ///////////////////////
		
		RowsOrCols(boolean isRow) {
			this.isRow_ = isRow;
			// Columns start with showInitially 2; rows keep -1.
			if (!isRow)
				this.showInitially_ = 2;
		}
		/**
		 * Returns defIndex for an empty or null ID and -2 for the header ID. Otherwise it returns
		 * the position in ids_. It throws when ids_ is unknown or the ID is not listed, so callers
		 * never receive -1 for a non-empty ID.
		 */
		int getIndexForID(String id, int defIndex) {
			if (!U.isString(id))
				return defIndex;
			// the header id maps to -2
			if (CellType.names[CellType.HEADER].equals(id.toUpperCase(Locale.ENGLISH)))
				return -2;
			String sType = this.isRow_ ? "Row" : "Col";
			if (this.ids_ == null)
				throw new JNetTypeException(JNetTypeTable.this, sType+" ids needed but not known");
			int x = U.indexOf(this.ids_,id);
			if (x < 0)
				throw new JNetTypeException(JNetTypeTable.this, sType+" id unknown: "+id+"; ids: "+U.buildStringFromArray(this.ids_, ","));
			
			return x;
		}
		/**
		 * Reads a comma-separated ID list from the named child. The parent, a missing child and
		 * empty text each return the given array unchanged.
		 */
		String[] getIDs(UDOMElement parent, String nodeName, String[] array, boolean bAppendNew) {
			if (null == parent)
				return array;
			UDOMElement de = parent.getChild(nodeName);
			if (de == null && "ids".equals(nodeName))
				de = parent.getChild("order");	// compat mode
				
			if (de == null)
				return array;
			String sTmp = de.getText();
			if (!U.isString(sTmp))
				return array;
			String[] tokens = U.tokenizeString(sTmp,",",null);
			// make sure no hole occurs
			if (U.isNonEmptyArray(tokens)) {
				for (int i=0; i<tokens.length; i++) {
					// A null token in the list is rejected. Positions must be contiguous because
					// IDs are matched by their index.
					if (tokens[i] == null)
						throw new JNetTypeException(JNetTypeTable.this, "No 'holes' allowed in ID specification: "+de.toString(false));
				}
				// check for duplicate IDs
				Hashtable ht = new Hashtable(tokens.length);
				for (int i=0; i<tokens.length; i++) {
					// Repeating an ID anywhere in the list throws an exception. Lookups use
					// indexOf, so a second copy could never be reached.
					if (ht.containsKey(tokens[i]))
						throw new JNetTypeException(JNetTypeTable.this, de, "No duplicate IDs allowed. ID '"+tokens[i]+ "' found more than once.", false);
					ht.put(tokens[i],this);
				}
				// With bAppendNew, tokens not yet in the array are appended and the existing
				// positions are kept. Otherwise the new list replaces the old one.
				if (bAppendNew)
					array = (String[])U.appendNewArrayMembers(array,tokens);
				else
					array = tokens;
			}
			return array;
		}

		void fromDOMElement(UDOMElement parentNode) {
			if (parentNode == null)
				return;
			this.hasHeader_ 	= UDOM.getAttributeBoolean(parentNode, "header", this.hasHeader_);
			this.showInitially_	= UDOM.getAttributeInt(parentNode, "showInitially", this.showInitially_);
			this.selectionMode_		= UDOM.getAttributeEnum(parentNode, "selectionMode", SelectionMode.names, this.selectionMode_);
			this.selectionByDrag_	= UDOM.getAttributeBoolean(parentNode, "selectionByDrag", this.selectionByDrag_);
			// size is the row height or the col width
			if (this.isRow_) {
				this.size_ 	= UDOM.getAttributeInt(parentNode, "height", this.size_);
				this.minSize_ 	= UDOM.getAttributeInt(parentNode, "minHeight", this.minSize_);
			} else {
				this.size_ 	= UDOM.getAttributeInt(parentNode, "width", this.size_);
				this.minSize_ 	= UDOM.getAttributeInt(parentNode, "minWidth", this.minSize_);
			}
			// Row IDs accumulate across loads. Column IDs and the view are replaced by each new
			// list.
			this.ids_ 	= getIDs(parentNode, "ids", this.ids_, this.isRow_);
			this.view_ 	= getIDs(parentNode, "view", this.view_, false);
			
			UDOMElement de = parentNode.getChild("defaultTypes");
			if (de != null) {
				String[] tokens = U.tokenizeString(de.getText(), ",", null);
				if (U.isNonEmptyArray(tokens)) {
					// Each load merges newly read default types with the existing ones.
					this.defTypes_ = (String[])U.mergeArrays(tokens, this.defTypes_);
				}
			}
			// get & merge editEventMode entries
			de = parentNode.getChild("editEventMode");
			if (de != null) {
				// ids_ must already be known here, because the array is sized to the ID count. A
				// definition with editEventMode but no IDs fails at this point.
				int iTmp[] = new int[this.ids_.length];
				if (this.editEventModes_ != null)
					System.arraycopy(this.editEventModes_, 0, iTmp, 0, Math.min(this.editEventModes_.length, iTmp.length));
				else
					Arrays.fill(iTmp,-1);

				boolean bChange = false;
				// Each attribute is named after a mode, and its position i in EditEventMode.names
				// is the stored value. For example, an attribute named for mode 1 with the value
				// "r1,r3" sets both rows to 1. IDs that are not known are ignored.
				for (int i=0; i<EditEventMode.names.length; i++) {
					String s = de.getAttribute(EditEventMode.names[i]);
					if (U.isString(s)) {
						String stoks[] = U.tokenizeString(s, ",");
						if (!U.isArray(stoks))
							continue;
						for (int j=0; j<stoks.length; j++) {
							int k = U.indexOf(this.ids_, stoks[j]);
							if (k >= 0) {
								if (!bChange && iTmp[k] != i)
									bChange = true;
								iTmp[k] = i;
							}
						}
					}
				}
				// The merged array is stored only if at least one entry changed. Otherwise
				// editEventModes_ keeps its value, which may stay null so that isEditEventModeSet
				// stays false.
				if (bChange) {
					this.editEventModes_ = iTmp;
				}
			}
		}
		
		/**
		 * Only attributes and lists that differ from ref are written, except when force is set.
		 * editEventModes_ is never written.
		 */
		UDOMElement toDOMElement(UDOMElement parent, String nodeName, RowsOrCols ref, boolean force) {
			if (null == ref)
				ref = new RowsOrCols(this.isRow_);
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, nodeName);
			
			UDOM.addAttributeC(node, "header", this.hasHeader_, ref.hasHeader_,force);
			UDOM.addAttributeC(node, "showInitially", this.showInitially_ , ref.showInitially_,force);
			UDOM.addAttributeC(node, "selectionMode", this.selectionMode_ , ref.selectionMode_, SelectionMode.names, force);
			UDOM.addAttributeC(node, "selectionByDrag", this.selectionByDrag_, ref.selectionByDrag_,force);
			if (this.isRow_) {
				UDOM.addAttributeC(node, "height", this.size_, ref.size_,force);
				UDOM.addAttributeC(node, "minHeight", this.minSize_, ref.minSize_,force);
			}
			else {
				UDOM.addAttributeC(node, "width", this.size_, ref.size_, force);
				UDOM.addAttributeC(node, "minWidth", this.minSize_, ref.minSize_, force);
			}
			if (this.ids_ != null && (force || !U.equals(this.ids_, ref.ids_))) {
				String s = U.buildStringFromArray(this.ids_, ",");
				new UDOMElement(node, "ids", s);
			}
			if (this.view_ != null && (force || !U.equals(this.view_, ref.view_))) {
				String s = U.buildStringFromArray(this.view_, ",");
				new UDOMElement(node, "view", s);
			}
			if (this.defTypes_ != null && (force || !U.equals(this.defTypes_, ref.defTypes_))) {
				String s = U.buildStringFromArray(this.defTypes_, ",");
				new UDOMElement(node, "defaultTypes", s);
			}
			return node;
		}
		//////////////////////////// CLASS METHODS /////////////////////
		public int hashCode() {
			int result = 17;
			result = 37 *result + (this.isRow_ ? 0 : 1);
			result = 37 *result + (this.hasHeader_ ? 0 : 1);
			result = 37 *result + (this.selectionByDrag_? 0 : 1);
			result = 37 *result + this.size_;
			result = 37 *result + this.showInitially_;
			result = 37 *result + this.selectionMode_;
			result = 37 *result + this.minSize_;
			result = 37 *result + U.calcHashCode(this.ids_);
			result = 37 *result + U.calcHashCode(this.view_);
			result = 37 *result + U.calcHashCode(this.defTypes_);
			result = 37 *result + U.calcHashCode(this.editEventModes_);
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof RowsOrCols))
				return false;
			RowsOrCols aux = (RowsOrCols)o;
			if (this.isRow_ == aux.isRow_ &&
				this.hasHeader_ == aux.hasHeader_ &&
				this.size_ == aux.size_ &&
				this.showInitially_ == aux.showInitially_ &&
				this.selectionMode_ == aux.selectionMode_ &&
				this.selectionByDrag_ == aux.selectionByDrag_ &&
				this.minSize_ == aux.minSize_ &&
				U.equals(this.ids_, aux.ids_) &&
				U.equals(this.view_, aux.view_) &&
				U.equals(this.defTypes_, aux.defTypes_) &&
				U.equals(this.editEventModes_, aux.editEventModes_)
				)
				return true;
			return false;
		}
		public Object clone() throws CloneNotSupportedException {
			RowsOrCols result = (RowsOrCols)super.clone();
			if (this.ids_ != null)
				result.ids_ = (String[])U.copyArray(this.ids_);
			if (this.view_ != null)
				result.view_ = (String[])U.copyArray(this.view_);
			if (this.defTypes_ != null)
				result.defTypes_ = (String[])U.copyArray(this.defTypes_);
			if (this.editEventModes_ != null)
				result.editEventModes_ = U.copyArray(this.editEventModes_);
			return result;
		}
		public String toString() {
			String sType = this.isRow_ ? "Rows" : "Cols";
			String sResult = sType+": ids=["+ U.buildStringFromArray(this.ids_, ",") +"]; ";
			sResult+= ": view=["+ U.buildStringFromArray(this.view_, ",") +"]; ";
			sResult+= ": defs=["+ U.buildStringFromArray(this.defTypes_, ",") +"]; ";
			return sResult;
		}

		// get position of item in view, count from zero; -1 if not found
		int getViewIndex(String id) {
			String aKeys[] = this.view_;
			// no view defined? then, ids are taken as view
			if (null == aKeys)
				aKeys = this.ids_;
			return U.indexOf(aKeys, id);
		}
		
		// get index (col or row #) of n'th item in view, count from zero;
		// result -1 if not found
		int getModelIndex(int therow) {
			// Maps a view position to a model position. For example, with ids [a,b,c] and view
			// [c,a], view position 0 gives 2. A negative position is passed through unchanged.
			// With no view, the position is returned unchanged.
			if (this.view_ == null || therow < 0)
				return therow;
			return U.indexOf(this.ids_, this.view_[therow]);
		}
		
		// get position in view of n'th item in model, count from zero;
		// result -1 if not found
		int getViewIndex(int therow) {
			// The reverse mapping: with the example above, model position 1 (b) gives -1 because b
			// is not shown.
			if (this.view_ == null || therow < 0)
				return therow;
			return U.indexOf(this.view_, this.ids_[therow]);
		}
	}	// RowsOrCols
	
	///////////////////////////// COLUMN INFO /////////////////////////////////
	class Cols extends RowsOrCols implements Cloneable {
		private boolean sizeable_ = true;	// col widths moveable?
		private boolean moveable_ = true;	// col positions moveable?
		
   		private Cols() {
   			super(false);
   		}

		//////////////////////////// CLASS METHODS /////////////////////
		public int hashCode() {
			int result = super.hashCode();
			result = 37 *result + (this.moveable_ ? 0 : 1);
			result = 37 *result + (this.sizeable_ ? 0 : 1);
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof Cols))
				return false;
			Cols aux = (Cols)o;
			if (super.equals(aux) &&
				this.moveable_ == aux.moveable_ &&
				this.sizeable_ == aux.sizeable_
				)
				return true;
			return false;
		}

		
		/**
		 * The base fields are read first. The column-only flags follow and keep their current
		 * values when absent.
		 */
		void fromDOMElement(UDOMElement node) {
			if (node == null)
				return;
			super.fromDOMElement(node);
			this.sizeable_ = UDOM.getAttributeBoolean(node,"sizeable",this.sizeable_);
			this.moveable_ = UDOM.getAttributeBoolean(node,"moveable", this.moveable_);
		}
		/**
		 * A null ref compares against a fresh Cols. The base class may also return null, which
		 * happens when only these two flags differ and force is false.
		 */
		UDOMElement toDOMElement(UDOMElement parent, String nodeName, Cols ref, boolean force) {
			if (null == ref)
				ref = new Cols();
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = super.toDOMElement(parent, nodeName, ref, force);
			UDOM.addAttributeC(node,"sizeable", this.sizeable_, ref.sizeable_, force);
			UDOM.addAttributeC(node,"moveable", this.moveable_, ref.moveable_, force);
			return node;
		}
	}
	
	///////////////////////////// ROW INFO /////////////////////////////////
	class Rows extends RowsOrCols implements Cloneable {
		private Rows() {
			super(true);
		}
	}

	/////////////////////////////////// CLASS MEMBERS ///////////////////////////////////

	protected	String		id_;
	protected	Defaults	defaults_ 	= new Defaults();
	protected	Rows		rows_		= new Rows();
	protected	Cols		cols_		= new Cols();
	/**
	 * Exists only when the columns section declares a header; see fromDOMElement.
	 */
	protected Row	 	hdrRow_		= null;	// row header attributes
	protected Row	 	aRow_[]		= null;	// array of row objects, one per row
	
	/**
	 * Set by the first tree cell read. A second tree column in a different position throws an
	 * exception.
	 */
	private int iColTree_ = -1;	// column index (not id!) of tree column, if any

	private boolean	showRootIcons_			= false;
	private int		allowLineDrag_			= LineDragMode.FALSE;
	private boolean	selectSubTreeOnDrag_	= false;
	private JNetTypeColor	clrDropOnRow_	= null;
	private boolean	regardUserExpansionState_ = false;
	private boolean fillPotentialSpaceInitially_ = false;
	private int typesCols_[] = null;
	/**
	 * Maps "colID,rowID" or "colID,*" to a menu ID. The menus themselves live in
	 * defaults_.htMenus_.
	 */
	private Hashtable htMenus_ = null;
	private Hashtable htRows_ = new Hashtable();

	/**
	 * A cached result of getTreeView. It is cleared whenever the row set or the parent links may
	 * change.
	 */
	private String[] tv_ = null;
	
	private ExpansionState expansionState_ = null;
	
	// cached class objects of the enum classes
	static Class selectionModeClass = null;
	static Class lineDragModeClass  = null;
	static Class editEventModeClass = null;
	static Class cellTypeClass = null;
	static Class fontInheritageModeClass = null;
	
	//////////////////////////////// CLASS HELPER FUNCTIONS /////////////////////////
	
	private void initialiseContent() {
		this.hdrRow_ = null;
		this.aRow_ = null;
		this.htRows_ = new Hashtable();
		this.tv_ = null;
	}
	/**
	 * Returns true when column IDs are already known and the element brings new ones. The caller
	 * then discards all row content.
	 */
	private boolean isNewContent(UDOMElement de) {
		// drop the cached tree view if the row structure may change
		if (this.tv_ != null) {
			if (de.getChild("rows") != null)
				this.tv_ = null;
			else {
				UDOMElement items[] = de.getChildren("row");
				if (null != items) {
					for (int i=0; i<items.length; i++) {
						if (null != items[i] && null != UDOM.getChildAttribute(items[i], "tree", "parentRow", null)) {
							this.tv_ = null;
							break;
						}
					}
				}
			}
		}

		if (this.cols_.ids_ != null) {
			// did we receive new col ids -> new content
			if (null != this.cols_.getIDs(de.getChild("cols"),"ids",null, false)) // false = don't merge here
				return true;
		}
		return false;
	}
	private boolean isReload(UDOMElement de) {
		// check whether it is the same table
		if (U.isString(this.id_)) {
			String sTmp = de.getAttribute("id");
			if (U.isString(sTmp) && this.id_.equals(sTmp))
				return true;
		}
		return false;
	}

	////////////////////////////////// INSTANCE METHODS /////////////////////////////////////////
	
	public void fromDOMElement(UDOMElement de) {
		/*
		 * check whether new content is to be expected. It is taken as new content in case
		 * col ids are already known and the new definition contains col ids, too.
		 */
		if (isNewContent(de))
			initialiseContent();
		else if (!isReload(de))
			this.htRows_ = new Hashtable();	// reset the row hashtable unless the same table is reloaded
		// Base attributes come first. The remaining steps depend on the ordering below.
		super.fromDOMElement(de);	// process the base type attributes first

		this.id_ =  UDOM.getAttribute(de,"id",this.id_);

		// Rows and columns are read before defaults, because combo and menu registration and the
		// per-row lookups need the column IDs.
		this.rows_.fromDOMElement(de.getChild("rows"));
		this.cols_.fromDOMElement(de.getChild("cols"));
		this.defaults_.fromDOMElement(this, de.getChild("defaults"));
		
		UDOMElement child = de.getChild("header");
		if (child != null) {
			// A header element is used only when the columns section enables a header. Otherwise
			// it is skipped with a trace message.
			if (!this.cols_.hasHeader_)
				UTrace.out.println("JNetTypeTable["+this.tname+"]: skipping header row...");
			else {
				if (null == this.hdrRow_)
					this.hdrRow_ = new Row(true, CellType.names[CellType.HEADER]);
				this.hdrRow_.fromDOMElement(this, child, this.hdrRow_, -1);
			}
		}

		child = de.getChild("tree");
		if (child != null) {
			this.showRootIcons_ 			= UDOM.getAttributeBoolean(child, "showRootIcons", this.showRootIcons_);
			this.allowLineDrag_				= UDOM.getAttributeEnum(child, "allowLineDrag", LineDragMode.names, this.allowLineDrag_);
			this.selectSubTreeOnDrag_		= UDOM.getAttributeBoolean(child, "selectSubTreeOnDrag", this.selectSubTreeOnDrag_);
			this.clrDropOnRow_				= (JNetTypeColor)getChildType(child, "colorDropTargetRow", this.clrDropOnRow_, 1);
			this.regardUserExpansionState_	= UDOM.getAttributeBoolean(child, "regardUserExpansionState", this.regardUserExpansionState_);
			this.fillPotentialSpaceInitially_	= UDOM.getAttributeBoolean(child, "fillPotentialSpaceInitially", this.fillPotentialSpaceInitially_);
		}
		// The stored expansion state is applied before rows are read. It only affects rows that
		// already exist from an earlier load.
		if (this.regardUserExpansionState_)
			setExpansionState();

		UDOMElement[] rows = de.getChildren("row");
		
		if (!U.isArray(rows))
			return;
			
		// make sure the row array is large enough
		int iSiz = rows.length;
		// The row array grows to cover both the rows in this element and all known row IDs, and it
		// never shrinks. Rows whose ID is not listed take their position in the element as their
		// index.
		if (this.rows_.ids_ != null)
			iSiz = Math.max(iSiz, this.rows_.ids_.length);
		if (this.aRow_ == null) {
			// need to create array & members
			this.aRow_ = new Row[iSiz];
		} else if (this.aRow_.length < iSiz) {
			// need to append members
			aRow_ = (Row[])U.appendArray(aRow_, new Row[iSiz-this.aRow_.length]);
		}
		
		// import row(s)
		for (int i=0; i<rows.length; i++) {
			int index;
			// row index known, or ids known to us?
			index = this.rows_.getIndexForID(rows[i].getAttribute("id"), i);
			// row id known yet?
			String sRowID = null;
			if (null != this.rows_.ids_ && index >= 0 && index < this.rows_.ids_.length)
				sRowID = this.rows_.ids_[index];
			// create row
			if (null == this.aRow_[index])
				this.aRow_[index] = new Row(false, sRowID);
			// process row
			this.aRow_[index].fromDOMElement(this, rows[i], this.aRow_[index], index);
		}
		// This runs after every row load. Any mismatch between the ID count and the row array
		// throws.
		checkTable();
	}
	public UDOMElement toDOMElement(UDOMElement parent, String nodeName, JNetType ref, boolean force) {
		UDOMElement node = super.toDOMElement(parent, nodeName, ref, force);
		if (null == node)
			return null;	// no need
		// A typed table compares against its base type, not the ref that was passed in.
		if (null == ref || isTyped())
			ref = getBaseType();
		JNetTypeTable refTable = (JNetTypeTable)ref;
		node.addAttribute("id", this.id_);
		this.rows_.toDOMElement(node, "rows", refTable.rows_, force);
		this.cols_.toDOMElement(node, "cols", refTable.cols_, force);
		this.defaults_.toDOMElement(node, refTable.defaults_, force);
		if (null != this.hdrRow_)
			this.hdrRow_.toDOMElement(node, "header", refTable.hdrRow_,force);
		if (null != this.aRow_) {
			for (int i=0; i<this.aRow_.length; i++) {
				Row oLocRef = null;
				if (refTable.aRow_ != null && i < refTable.aRow_.length)
					oLocRef = refTable.aRow_[i];
				this.aRow_[i].toDOMElement(node, "row", oLocRef, force);
			}
		}
		return node;
	}
	/**
	 * The row array must hold exactly one entry per row ID. The first row's cell count must equal
	 * the column ID count. Only the first row is checked for columns.
	 */
	private void checkTable() {
		if (this.rows_.ids_ != null) {
			if (this.rows_.ids_.length != this.aRow_.length)
				throw new JNetTypeException(this, "Rows ambiguous: ids.length="+this.rows_.ids_.length+", aRows.length="+this.aRow_.length);
		}
		if (this.cols_.ids_ != null && 
			this.aRow_ != null && this.aRow_.length > 0 && this.aRow_[0] != null && this.aRow_[0].getCells() != null) {
			if (this.cols_.ids_.length != this.aRow_[0].getCells().length)
				throw new JNetTypeException(this, "Cols ambiguous: ids.length="+this.cols_.ids_.length+", aRows.Cells.length="+this.aRow_[0].getCells().length);
		}
	}
	
	static private final String labelToString(JNetTypeLabel lbl) {
		if (lbl == null)
			return "[<null>]";
		return "["+lbl.tname+"/"+lbl.text+"]";
	}
	public void dump() {
		if (null == this.aRow_)
			return;
		UTrace.out.println(".................Tabel type "+this.tname+"..................");
		int rows = this.aRow_.length;
		int cols = this.rows_.hasHeader_ ? 1 : 0;
		if (this.cols_.ids_ != null)
			cols = this.cols_.ids_.length;
		UTrace.out.println(".JNetTypeTable."+this.tname+", ["+rows+(this.cols_.hasHeader_ ? "+(H)" : "")+"x"+cols+(this.rows_.hasHeader_ ? "+(H)" : "")+"]");
		UTrace.out.println(this.rows_);
		UTrace.out.println(this.cols_);
		
		if (this.hdrRow_ != null)
			UTrace.out.println("  [H]: "+this.hdrRow_.toString());
		if (this.aRow_ != null) {
			for (int j=0; j<this.aRow_.length; j++) {
				int k = this.rows_.getViewIndex(this.aRow_[j].id_);
				UTrace.out.println("  ["+j+"/"+k+"]: "+this.aRow_[j].toString());
			}
		}
		UTrace.out.println(".................Tabel type "+this.tname+"........End.......");
	}
	
	//////////////////////////////// STD CLASS METHODS //////////////////////////////
	
	public int hashCode() {
		// Covers the same fields that equals compares. The cached lookup and view state (id_,
		// htRows_, tv_, expansionState_) takes no part in either.
		int result = 37 * 17 + this.iColTree_;
		result = 37 * result + this.defaults_.hashCode();
		result = 37 * result + this.rows_.hashCode();
		result = 37 * result + this.cols_.hashCode();
		result = 37 * result + (this.showRootIcons_ ? 0 : 1);
		result = 37 * result + this.allowLineDrag_;
		result = 37 * result + (this.selectSubTreeOnDrag_ ? 0 : 1);
		result = 37 * result + (this.regardUserExpansionState_ ? 0 : 1);
		result = 37 * result + (this.fillPotentialSpaceInitially_ ? 0 : 1);
		if (this.hdrRow_ != null)
			result = 37 * result + this.hdrRow_.hashCode();
		if (this.clrDropOnRow_ != null)
			result = 37 * result + this.clrDropOnRow_.hashCode();
		result = 37 * result + U.calcHashCode(this.aRow_);
		result = 37 * result + U.calcHashCode(this.typesCols_);
		if (this.htMenus_ != null)
			result = 37 * result + this.htMenus_.hashCode();
		return result;
	}
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof JNetTypeTable))
			return false;
		JNetTypeTable table = (JNetTypeTable)o;
		if (this.iColTree_ == table.iColTree_ &&
			this.showRootIcons_ == table.showRootIcons_ &&
			this.allowLineDrag_ == table.allowLineDrag_ &&
			this.selectSubTreeOnDrag_ == table.selectSubTreeOnDrag_ &&
			this.regardUserExpansionState_ == table.regardUserExpansionState_ &&
			this.fillPotentialSpaceInitially_ == table.fillPotentialSpaceInitially_ &&
			this.defaults_.equals(table.defaults_) &&
			this.rows_.equals(table.rows_) &&
			this.cols_.equals(table.cols_) &&
			U.equals(this.hdrRow_, table.hdrRow_) &&
			U.equals(this.clrDropOnRow_, table.clrDropOnRow_) &&
			U.equals(this.aRow_, table.aRow_) &&
			U.equals(this.typesCols_, table.typesCols_) &&
			U.equals(this.htMenus_, table.htMenus_)
		)
			return true;
		return false;
	}
	
	/**
	 * Rows, defaults, column and row sections are deep-copied so that a clone can be reloaded on
	 * its own. Every entry of aRow_ must be non-null here.
	 */
	public Object clone() throws CloneNotSupportedException {
		JNetTypeTable newTable = (JNetTypeTable)super.clone();
		newTable.defaults_ = (Defaults)this.defaults_.clone();
		newTable.rows_ = (Rows)this.rows_.clone();
		newTable.cols_ = (Cols)this.cols_.clone();
		if (this.hdrRow_ != null)
			newTable.hdrRow_ = (Row)this.hdrRow_.clone();
		if (this.clrDropOnRow_ != null)
			newTable.clrDropOnRow_ = (JNetTypeColor)this.clrDropOnRow_.clone();
		if (this.aRow_ != null) {
			newTable.aRow_ = new Row[this.aRow_.length];
			for (int i=0; i<this.aRow_.length; i++) {
				newTable.aRow_[i] = (Row)this.aRow_[i].clone();
			}
		}
		if (this.typesCols_ != null)
			newTable.typesCols_ = U.copyArray(this.typesCols_);
		if (this.htMenus_ != null)
			newTable.htMenus_ = U.cloneHashtable(this.htMenus_);
		
		return newTable;
	}
	
	///////////////////////////////////// DATA RETRIEVAL ////////////////////////

	private String[] getIDs(boolean isRow, boolean isView, boolean doCopy) {
		// A view request falls back to the model ID list when no view is defined. doCopy hands out
		// a copy, so callers cannot reorder the stored arrays.
		String[] ids = isRow ? (isView ? this.rows_.view_ : this.rows_.ids_) : (isView ? this.cols_.view_ : this.cols_.ids_);
		if (isView && ids == null)
			ids = isRow ? this.rows_.ids_ : this.cols_.ids_;
		if (doCopy)
			return (String[])U.copyArray(ids);
		else
			return ids;
	}
	
	private int getRowIndex(String id, boolean isView) {
		if (!U.isString(id))
			return -1;
		String[] aRowIDs = getIDs(true,isView,false);
		if (aRowIDs == null)
			return -1;
		return U.indexOf(aRowIDs,id);
	}
	private int getColIndex(String id, boolean isView) {
		String[] aColIDs = getIDs(false,isView,false);
		if (aColIDs == null)
			return -1;
		return U.indexOf(aColIDs,id);
	}
	
	private void addPopupID(String compoundKey, String menuID) {
		if (this.htMenus_ == null) 
			this.htMenus_ = new Hashtable();
		this.htMenus_.put(compoundKey, menuID);
	}
	//////////////////////////////// ACCESSORS ///////////////////////////
	
	public String getID() {
		return this.id_;
	}
	
	public JNetTypeLabel getDefault(boolean isRowHeader, boolean isColHeader) {
		return this.defaults_.getDefault(isRowHeader,isColHeader);
	}
	
	public boolean hasHeaderColumn() {
		if (this.hdrRow_ != null)
			// a header row exists: ask it
			return this.hdrRow_.hasHeader();
		if (U.isArray(this.aRow_,1,1))
			return this.aRow_[0].hasHeader();
		return false;
	}
	
	/** return an array of all row objects (sorted & filled according to model)
	 * 
	 * @return an array of all row objects (sorted)
	 */
	public Row[] getRows() {
		return this.aRow_;
	}
	/** Return the row header object
	 * 
	 */
	public Row getHeaderRow() {
		return this.hdrRow_;
	}
	
	/** retrieve a certain data row, given its id
	 * 
	 * @param rowID
	 * @return row object with given id, if present
	 */
	public Row getRow(String rowID) {
		// Hits are cached in htRows_. The cache is reset on load unless the same table is
		// reloaded.
		if (!U.isString(rowID))
			return null;
		Row row = (Row)this.htRows_.get(rowID);
		if (row == null) {
			int iRow = this.getRowIndex(rowID, false);
			row = (Row)U.getArrayMember(this.aRow_, iRow, null);
			if (row != null)
				this.htRows_.put(rowID, row);
		}
		return row;
	}
	/** retrieve the parent row of a certain data row, given its id
	 * @param rowID
	 * @return parent row object, if present
	 */
	public Row getParentRow(String rowID) {
		Row row = getRow(rowID);
		if (row == null)
			return null;
		TreeCell treeInfo = row.getTreeInfo();
		if (treeInfo == null)
			return null;
		Row parentRow = treeInfo.getParentRow();
		if (parentRow == null)
			return null;
		// Looks the parent up again by ID, so the returned object is the one held in this table.
		return this.getRow(parentRow.getID());
	}
	
	/** return true, iff rowID specifies a row ID IS A PARENT row */
	public boolean isParentRow(String rowID) {
		if (this.aRow_ == null)
			return false;
		if (this.iColTree_ < 0)
			return false;
		if (!U.isString(rowID))
			return false;
		
		String[] rowIDs = this.getRowsView(false);
		for (int i=0; i<rowIDs.length; i++) {
			if (U.isString(rowIDs[i])) {
				Row row = getParentRow(rowIDs[i]);
				if (row != null) {
					if (rowID.equals(row.getID()))
						return true;
				}
			}
		}
		return false;
	}
		
	
	/**
	 * Returns null when there is no tree column or no row IDs. The result is the cached array
	 * itself, not a copy.
	 */
	public String[] getTreeView() {
		if (this.iColTree_ < 0)
			return null;
			
		if (this.tv_ != null)
			return this.tv_;	// already built & cached
		
		String ids[] = getIDs(true, true, false);
		
		if (ids == null)	// no row ids known
			return null;
		// sort all rows according to tree structure
		UTree tree = new UTree(true, true, this.aRow_.length);
		for (int i=0; i<ids.length; i++) {
			if (ids[i] != null) {
				Row row = getParentRow(ids[i]);
				String rowID = null;
				if (row != null)
					rowID = row.getID();
				tree.addNode(rowID, ids[i]);
			}
		}
		// retrieve rows sorted according to tree structure
		this.tv_ = (String[])tree.toArray(new String[tree.getSize()],null);
		return this.tv_;
			
	}
	
	/** retrieve row height */
	public int getRowHeight() {
		return this.rows_.size_;
	}
	/** retrieve col width */
	public int getColumnWidth() {
		return this.cols_.size_;
	}
	/** retrieve an array of the column IDs (sorted like in model)
	 * 
	 * @return an array of the column IDs (sorted like in model)
	 */
	public String[] getColumnIDs() {
		return (String[])U.copyArray(this.cols_.ids_);
	}

	/** retrieve an array of row ids as to be displayed (tree/view)
	 * this matches the indexes of the data model once sorted
	 * @param	pStructure	true iff the tree order (parents before children) is to be applied
	 * @return an array of ID strings
	 */
	public String[] getRowsView(boolean pStructure) {
		if (pStructure && this.iColTree_ >= 0)
			return getTreeView();
		else
			return getIDs(true,true,true);	// true=is a view, true=return clone (do copy)
	}
	
	/** retrieve an array of the column IDs to be displayed in view
	 * 
	 * @return an array of ID strings
	 */
	public String[] getColumnsView() {
		return getIDs(false,true,true);
	}
	
	/** return index into view array (visual order) for indicated index in model array (data order)
	 * 
	 * @param id	element index to be looked-up
	 * @param isRow	true iff row index is to be retrieved
	 * @return number of column in view array (visual order)
	 */
	public int getViewIndex(int id, boolean isRow) {
		return (isRow ? this.rows_.getViewIndex(id) : this.cols_.getViewIndex(id));
	}
	/** return index into model array (data order) for view array (visual order)
	 * 
	 * @param id	element index to be looked-up
	 * @param isRow	true iff row index is to be retrieved
	 * @return number of column in model array (data order)
	 */
	public int getModelIndex(int id, boolean isRow) {
		return (isRow ? this.rows_.getModelIndex(id) : this.cols_.getModelIndex(id));
	}
	/** retrieve column index of tree column, if any
	 * 
	 * @return column index of tree column or -1 if none
	 */
	public int getTreeColumnIndex() {	// column where the tree icons are shown
		return this.iColTree_;
	}
	
	/** return cell type for a certain column index;
	 * -3 if no column types are known, -2 if the index is out of bounds
	 */
	public int getTypeForColumn(int colIndex) {
		// The two sentinels differ: -3 means no row has been loaded yet, and -2 means the index is
		// out of range. Inside the range, -1 means no cell type has been recorded for that column.
		if (this.typesCols_ == null)
			return -3;
		// out of array bounds?
		if (colIndex < 0 || colIndex >= this.typesCols_.length)
			return -2;
		return this.typesCols_[colIndex];
	}
	
	public boolean showsRootIcons() {
		return this.showRootIcons_;
	}
	public boolean isLineDragAllowed() {	// can lines be dragged?
		// Both TRUE and DROP_ON_ROW_ALLOWED allow dragging.
		return this.allowLineDrag_ > LineDragMode.FALSE;
	}
	public boolean isDropOnRowAllowed() {
		return this.allowLineDrag_ == LineDragMode.DROP_ON_ROW_ALLOWED;
	}
	public boolean selectSubTreeOnDrag() {
		return this.selectSubTreeOnDrag_;
	}
	public JNetTypeColor getColorDropOnRow() {
		return this.clrDropOnRow_;
	}
	public boolean regardUserExpansionState() {
		return this.regardUserExpansionState_;
	}
	public boolean fillPotentialSpaceInitially() {
		return this.fillPotentialSpaceInitially_;
	}
	
	/** return the 'showInitially' setting of rows or cols
	 * 
	 * @param isRow	true iff the row setting is to be retrieved
	 * @return the 'showInitially' value
	 */
	public int getInitialShow(boolean isRow) {
		return (isRow ? this.rows_.showInitially_ : this.cols_.showInitially_);
	}
	/** retrieve selection mode constant (as per SelectionMode)
	 * 
	 * @return selection mode as to be used in selection model
	 */
	public int getSelectionMode(boolean isRow) {
		return (isRow ? this.rows_.selectionMode_ : this.cols_.selectionMode_);
	}
	/** return whether drag selection (for rows or cols resp.) is allowed
	 * 
	 * @return true iff rows or cols (as per parameter) can be selected using mouse drag
	 */
	public boolean getSelectionByDrag(boolean isRow) {
		return (isRow ? this.rows_.selectionByDrag_ : this.cols_.selectionByDrag_);
	}
	
	/** return true iff columns of this table can be resized
	 * 
	 * @return true iff resizable
	 */
	public boolean areColsSizeable() {
		return this.cols_.sizeable_;
	}

	/** return true iff columns of this table can be moved
	 * 
	 * @return true iff moveable
	 */
	public boolean areColsMoveable() {
		return this.cols_.moveable_;
	}


	/**
	 * True as soon as any level sets a mode, even if it does not cover every cell.
	 */
	public boolean isEditEventModeSet() {
		if (this.defaults_.editEventMode >= 0)
			return true;
		if (this.rows_.editEventModes_ != null)
			return true;
		if (this.cols_.editEventModes_ != null)
			return true;

		return false;
	}
	
	/*
	 * return the edit event mode for the given row and column index; a column setting
	 * overrides a row setting, which overrides the table default (-1 if not set)
	 */
	public int getEditEventMode(int rowID, int colID) {
		int rc = this.defaults_.editEventMode;
		if (this.rows_.editEventModes_ != null &&
			rowID >= 0 &&
			this.rows_.editEventModes_.length > rowID &&
			this.rows_.editEventModes_[rowID] >= 0)
			rc = this.rows_.editEventModes_[rowID];
		if (this.cols_.editEventModes_ != null &&
			colID >= 0 &&
			this.cols_.editEventModes_.length > colID &&
			this.cols_.editEventModes_[colID] >= 0)
			rc = this.cols_.editEventModes_[colID];
		return rc;
	}
	public int getEditEventMode(String rowID, String colID) {
		return this.getEditEventMode(getRowIndex(rowID, false), getColIndex(colID, false));
	}
	public boolean showUneditablesAsDisabled() {
		return this.defaults_.showUneditablesAsDisabled;
	}
	public boolean useCustomSelectionColors() {
		return this.defaults_.customSelectionColors;
	}
	public boolean convertMouseWheelToVerticalScroll() {
		return this.defaults_.convertMouseWheelToVerticalScroll;
	}
	public JNetTypeLabel getDefaultLabelType(String rowCol, String rowID) {
		return this.defaults_.getDefault(this, rowCol, rowID);
	}
	public int getDateFontInheritageMode() {
		return this.defaults_.dateFontInheritageMode;
	}
	public boolean getDateOneClickSelection() {
		return this.defaults_.dateOneClickSelect;
	}
	/**
	 * Bit i of bsES_ belongs to rowIDs_[i]. A set bit expands that parent and a clear bit
	 * collapses it. Entries that are not parent rows are skipped.
	 */
	private void setExpansionState() {
		if (this.expansionState_ == null)
			return;
		if (this.expansionState_.bsES_ == null)
			return;
		if (!U.isArray(this.expansionState_.rowIDs_))
			return;
		
		for (int i=0; i<this.expansionState_.rowIDs_.length; i++) {
					if (!U.isString(this.expansionState_.rowIDs_[i]) || !this.isParentRow(this.expansionState_.rowIDs_[i]))
						continue;
					Row row = this.getRow(this.expansionState_.rowIDs_[i]);
					if (row == null)
						continue;
					TreeCell treeInfo = row.getTreeInfo();
					if (treeInfo == null)
						continue;
					treeInfo.isCollapsed_ = !this.expansionState_.bsES_.get(i);
		}
	}
	/**
	 * The arrays are stored by reference and applied on the next load if regardUserExpansionState
	 * is set.
	 */
	public void setExpansionState(String[] expandedParents, BitSet expansionState) {
		if (this.expansionState_ == null)
			this.expansionState_ = new ExpansionState();
		this.expansionState_.rowIDs_ = expandedParents;
		this.expansionState_.bsES_ = expansionState;
	}
	/**
	 * A two-step lookup: the cell key gives a menu ID, and the ID gives the menu from the
	 * defaults. An exact "col,row" entry wins over the "col,*" entry.
	 */
	public UGCPopupMenu getMenuForCell(String rowID, String colID) {
		if (this.htMenus_ == null)
			return null;
		if (this.defaults_.htMenus_ == null)
			return null;
		String ID = (String)this.htMenus_.get(colID+","+rowID);
		if (!U.isString(ID))
			// try coarse search per column ID
			ID = (String)this.htMenus_.get(colID+",*");
		if (!U.isString(ID))
			return null;
		return (UGCPopupMenu)this.defaults_.htMenus_.get(ID);
	}

	/**
	 * These casts assume the label's extension is of the requested kind. An extension of a
	 * different kind throws ClassCastException.
	 */
	public static final TreeCell getTreeInfo(JNetTypeLabel lbl) {
		if (lbl != null)
			return (TreeCell)lbl.extension_;
		return null;
	}
	public static final ComboCell getComboInfo(JNetTypeLabel lbl) {
		if (lbl != null)
			return (ComboCell)lbl.extension_;
		return null;
	}
	public static final DateCell getDateInfo(JNetTypeLabel lbl) {
		if (lbl != null)
			return (DateCell)lbl.extension_;
		return null;
	}
	public static final CheckboxCell getCheckboxInfo(JNetTypeLabel lbl) {
		if (lbl != null)
			return (CheckboxCell)lbl.extension_;
		return null;
	}
	public static final F4HelpCell getF4HelpInfo(JNetTypeLabel lbl) {
		if (lbl != null)
			return (F4HelpCell)lbl.extension_;
		return null;
	}
	
	/////////////////////////////////// Special Cases: Non-String-Cells ////////////////////////////
	/**
	 * Class used for cells carrying information about a tree structure:
	 * parent row ID and drop target forbidden/allowed information.
	 */
	public class TreeCell implements Cloneable {
		private String parent_	= null;
		private boolean isCollapsed_ = false;
		private boolean isPotentialParent_ = false;
		private BitSet forbiddenDropTargets_ = null;
		private BitSet allowedDropTargets_ 	 = null;
		private String forbiddenParents_ = null;	// list of forbidden parents by ID
		private String allowedParents_ = null;		// list of allowed parents by ID

		private TreeCell(UDOMElement node) {
			fromDOMElement(node);
		}
		///////////////////////////// INSTANCE METHODS ///////////////////////
		
		private void fromDOMElement(UDOMElement node) {
			this.isCollapsed_ = UDOM.getAttributeBoolean(node,"collapsed", this.isCollapsed_);
			this.isPotentialParent_ = UDOM.getAttributeBoolean(node, "potentialParent", this.isPotentialParent_);
			this.parent_ = UDOM.getAttribute(node, "parentRow", this.parent_);
			this.allowedDropTargets_ = UDOM.getAttributeBitSet(node, "allowedDropTargets", this.allowedDropTargets_);
			this.forbiddenDropTargets_ = UDOM.getAttributeBitSet(node, "forbiddenDropTargets", this.forbiddenDropTargets_);
			this.allowedParents_				= UDOM.getAttribute(node, "allowedParents", this.allowedParents_);
			this.forbiddenParents_				= UDOM.getAttribute(node, "forbiddenParents", this.forbiddenParents_);
			
			// check that no two of the above have been defined
			int iCntr = 0;
			if (this.forbiddenDropTargets_ != null)
				iCntr++;
			if (this.allowedDropTargets_ != null)
				iCntr++;
			if (this.forbiddenParents_ != null)
				iCntr++;
			if (this.allowedParents_ != null)
				iCntr++;
			if (iCntr > 1)
				throw new JNetTypeException(JNetTypeTable.this, "TreeCell: only one of [allowedDropTargets,forbiddenDropTargets,allowedParents,forbiddenParents] may be specified!");
		}
		/**
		 * Only the collapsed, potential-parent and parent attributes are written. A null ref
		 * writes nothing.
		 */
		private UDOMElement toDOMElement(UDOMElement parent, TreeCell ref, boolean force) {
			if (null == ref)
				return null;
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, CellType.names[CellType.TREE].toLowerCase(Locale.ENGLISH));
			UDOM.addAttributeC(node, "collapsed", this.isCollapsed_, ref.isCollapsed_, force);
			UDOM.addAttributeC(node, "potentialParent", this.isPotentialParent_, ref.isPotentialParent_, force);
			UDOM.addAttributeC(node, "parentRow", this.parent_, ref.parent_, force);
			return node;
		}
		
		//////////////////////////// CLASS METHODS ///////////////////////////////
		public int hashCode() {
			int result = 17;
			result = 37 * result + (this.isCollapsed_ ? 0 : 1);
			result = 37 * result + (this.isPotentialParent_ ? 0 : 1);
			if (this.parent_ != null)
				result = 37 * result + this.parent_.hashCode();
			if (this.forbiddenDropTargets_ != null)
				result = 37 * result + this.forbiddenDropTargets_.hashCode();
			if (this.allowedDropTargets_ != null)
				result = 37 * result + this.allowedDropTargets_.hashCode();
			if (this.forbiddenParents_ != null)
				result = 37 * result + this.forbiddenParents_.hashCode();
			if (this.allowedParents_ != null)
				result = 37 * result + this.allowedParents_.hashCode();
			return result;
		}

		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof TreeCell))
				return false;
			TreeCell aux = (TreeCell)o;
			if (this.isCollapsed_ == aux.isCollapsed_ &&
				this.isPotentialParent_ == aux.isPotentialParent_ &&
				U.equals(this.parent_, aux.parent_) &&
				U.equals(this.forbiddenDropTargets_, aux.forbiddenDropTargets_) &&
				U.equals(this.allowedDropTargets_, aux.allowedDropTargets_) &&
				U.equals(this.forbiddenParents_, aux.forbiddenParents_) &&
				U.equals(this.allowedParents_, aux.allowedParents_)
				)
				return true;
			return false;
		}

		public Object clone() throws CloneNotSupportedException {
			TreeCell newTreeCell = (TreeCell)super.clone();
			if (this.forbiddenDropTargets_ != null)
				newTreeCell.forbiddenDropTargets_ = (BitSet)this.forbiddenDropTargets_.clone();
			if (this.allowedDropTargets_ != null)
				newTreeCell.allowedDropTargets_ = (BitSet)this.allowedDropTargets_.clone();
			return newTreeCell;
		}
		
		public String getParentRowID() {
			return this.parent_;
		}
		public Row getParentRow() {
			if (this.parent_ != null)
				return getRow(this.parent_);
			else
				return null;
		}
		public JNetTypeLabel getParentCell() {
			Row prow = getParentRow();
			return prow != null ? prow.getTreeCell() : null;
		}
		public boolean isCollapsed() {
			return this.isCollapsed_;
		}
		public boolean isPotentialParent() {
			return this.isPotentialParent_;
		}
		/**
		 * Returns null for an empty string.
		 */
		private String[] getIDs(String s) {
			if (!U.isString(s))
				return null;
			return U.tokenizeString(s, ",");
		}

		/** retrieve row number of all rows that may NOT be used as drop target
		 * 
		 * @return a set of row indices forbidden when DnD is under way
		 */
		public BitSet getForbiddenDropTargets() {
			return this.forbiddenDropTargets_;
		}
		/** retrieve row number of all rows that may be used as drop target
		 * 
		 * @return a set of row indices allowed when DnD is under way
		 */
		public BitSet getAllowedDropTargets() {
			return this.allowedDropTargets_;
		}
		
		/** retrieve IDs of all rows that may NOT be used as parent
		 * 
		 * @return the list of forbidden parent row IDs
		 */
		public String getForbiddenParents() {
			return this.forbiddenParents_;
		}
		/** retrieve IDs of all rows that may be used as parent
		 * 
		 * @return the list of allowed parent row IDs
		 */
		public String getAllowedParents() {
			return this.allowedParents_;
		}
		public String toString() {
			return "TreeInfo("+parent_+","+(this.isCollapsed_ ? "+" : "-")+(this.isPotentialParent_ ? ",PP" : "")+")";
		}
	}
	
	static private class ExpansionState {
		private String rowIDs_[] = null;
		private BitSet bsES_	= null;
	}

	/** Class representing a combo box cell */
	public class ComboCell implements Cloneable {
		private String idCol_ 				= null;
		private String keys_[] 				= null;
		private String values_[]			= null;
		private boolean isSelected_[]		= null;
		private boolean eventOnValueChange_ = false;
		private boolean multipleSelection_ 	= false;

		///////////////////////////// CLASS HELPERS ////////////////////////////////////
		ComboCell(UDOMElement node, ComboCell master) {
			fromDOMElement(node, master);
		}

		///////////////////////////// INSTANCE METHODS //////////////////////////////////
		
		void fromDOMElement(UDOMElement node, ComboCell defaults) {
			// copy the defaults if this combo cell has not been filled yet
			if (this.idCol_ == null && defaults != null)
				this.copy(defaults);
				
			this.idCol_ = node.getAttribute("colID");
			UDOMElement[] items = node.getChildren("item");
			
			if (null == items)
				return;
				
			// we merge the new values with master ComboCell: allocate arrays, if needed
			if (this.keys_ == null) {
				this.keys_ 	= new String[items.length];
				this.values_ 	= new String[items.length];
				this.isSelected_= new boolean[items.length];
			}
			
			// too many? this is not allowed; we may not enlarge the box...
			if (items.length > this.keys_.length)
				throw new JNetTypeException(JNetTypeTable.this, "ComboCell: attempt to enlarge combo box");
			for (int i=0; i<items.length; i++) {
				// key is optional
				String key 	= items[i].getAttribute("key");
				
				// check if combo cell for that key is present yet
				int iLoc = U.indexOf(this.keys_, key);
				// Items are matched by key first. An item with an unknown or missing key takes the
				// slot of its own position, so slot i may be overwritten.
				if (iLoc < 0) {
					iLoc = i;
					// add cell
					if (U.isString(key))
						this.keys_[i] = key;
				}
				this.values_[iLoc] = UDOM.getText(items[i], this.values_[iLoc]);
				// An empty value is replaced by one space, so every slot shows some text.
				if (!U.isString(this.values_[iLoc]))
					this.values_[iLoc] = " ";
				this.isSelected_[iLoc]= UDOM.getAttributeBoolean(items[i], "selected", this.isSelected_[iLoc]);
			}
			this.eventOnValueChange_ = UDOM.getAttributeBoolean(node,"eventOnValueChange",this.eventOnValueChange_);
		}

		private void copy(ComboCell defaults) {
			if (null == defaults)
				return;
			this.idCol_ 		= defaults.idCol_;
			this.eventOnValueChange_= defaults.eventOnValueChange_;
			this.keys_ = (String[])U.mergeArrays(defaults.keys_, this.keys_);
			this.values_ = (String[])U.mergeArrays(defaults.values_, this.values_);
			// The selection array is copied and not merged, so the master's selection replaces
			// this cell's one.
			this.isSelected_ = U.copyArray(defaults.isSelected_);
		}
		UDOMElement toDOMElement(UDOMElement parent, String nodeName, ComboCell ref, boolean force) {
			if (null == ref)
				return null;
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, nodeName);
			
			UDOM.addAttributeC(node, "colID", this.idCol_, ref.idCol_,force);
			if (this.keys_ == null)
				return node;
	 		// When all item arrays equal the reference, only the colID attribute is written.
	 		if (!force && U.equals(this.values_,ref.values_) && U.equals(this.keys_, ref.keys_) && U.equals(this.isSelected_, ref.isSelected_))
	 			return node;	// === DEFAULT
			for (int i=0; i<this.keys_.length; i++) {
				String sRefKey, sRefValue;
				sRefKey = sRefValue = null;
				boolean bRefSelected = false;
				if (ref.keys_ != null && i < ref.keys_.length) {
					sRefKey = ref.keys_[i];
					// Assumes ref's values_ and isSelected_ are at least as long as its keys_.
					sRefValue = ref.values_[i];
					bRefSelected = ref.isSelected_[i];
				}
				UDOMElement item = new UDOMElement(node, "item");
				UDOM.addAttributeC(item,"key", this.keys_[i], sRefKey, force);
				UDOM.addAttributeC(item,"selected", this.isSelected_[i], bRefSelected, force);
				UDOM.setTextC(item,this.values_[i], sRefValue, force);
			}
			return node;
		}
		//////////////////////// CLASS METHODS //////////////////////////////////
		public int hashCode() {
			int result = 17;
			result = 37 * result + U.calcHashCode(this.keys_);
			result = 37 * result + U.calcHashCode(this.values_);
			result = 37 * result + U.calcHashCode(this.isSelected_);
			if (this.idCol_ != null)
				result = 37 * result + this.idCol_.hashCode();
			result = 37 * result + (this.eventOnValueChange_ ? 0 : 1);
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof ComboCell))
				return false;
			ComboCell aux = (ComboCell)o;
			if (this.eventOnValueChange_ == aux.eventOnValueChange_ &&
				U.equals(this.idCol_, aux.idCol_) &&
				U.equals(this.keys_, aux.keys_) &&
				U.equals(this.values_, aux.values_) &&
				U.equals(this.isSelected_, aux.isSelected_)
				)
				return true;
			return false;
		}
		public Object clone() throws CloneNotSupportedException {
			ComboCell newCombo = (ComboCell)super.clone();
			if (this.idCol_ != null)
				newCombo.idCol_ = new String(this.idCol_);
			if (this.keys_ != null)
				newCombo.keys_ = (String[])U.copyArray(this.keys_);
			if (this.values_ != null)
				newCombo.values_ = (String[])U.copyArray(this.values_);
			if (this.isSelected_ != null)
				newCombo.isSelected_ = U.copyArray(this.isSelected_);
			return newCombo;
		}
		///////////////////////////////// S E T T E R S ///////////////////////////////////////
		
		/** (de)select a certain entry in the combo
		 * 
		 * @param key	key to be found in list
		 * @param value	new boolean value (select/deselect)
		 * @return		index of affected entry
		 */
		int setSelection(String key, boolean value) {
			int index = U.indexOf(this.keys_, key);
			if (index < 0)
				throw new JNetTypeException(JNetTypeTable.this, "ComboCell: key not found: "+key+"; keys="+U.buildStringFromArray(this.keys_, ","));
			// first set checkbox at indicated position
			for (int i=0; i<this.isSelected_.length; i++) {
				if (i == index)
					this.isSelected_[i] = value;
			}
			// if not multiselection, de-select others, if we are about to select this one
			if (!this.multipleSelection_ && value)
				for (int i=0; i<this.isSelected_.length; i++) {
					if (i != index)
						this.isSelected_[i] = false;
				}
			return index;
		}
		//////////////////// G E T T E R S //////////////////////////////
		public String getID() {
			return this.idCol_;
		}
		/** return array of keys for this combo box.
		 * The keys are treated by the Combocell as internal IDs whereas the values
		 * are actually displayed. The keys may be used to store language-independently
		 * the selection state.
		 * @return array of strings (refs)
		 */
		public String[] getKeys() {
			return this.keys_;
		}
		public String[] getValues() {
			return this.values_;
		}
		public boolean fireEventOnValueChange() {
			return this.eventOnValueChange_;
		}
		/** return index of selected entry in field
		 * 
		 * @return index of selected entry (0...), -1 if no entry is selected
		 */
		public int getSelectionIndex() {
			for (int i=0; i<this.isSelected_.length; i++) {
				if (this.isSelected_[i] == true)
					return i;
			}
			return -1;
		}
		/** return array of boolean flags, each indicating whether the corresponding entry
		 * is selected of not.
		 * 
		 * @return array of booleans
		 */
		public boolean[] getSelectionArray() {
			return U.copyArray(this.isSelected_);
		}
		
		public String toString() {
			String sResult = "JNetTypeTable.ComboCell("+idCol_+"):";
			
			for (int i=0; i<this.keys_.length; i++) {
				sResult+= "\n\t["+i+"] "+keys_[i]+"="+values_[i];
				if (this.isSelected_[i])
					sResult+= " (SELECTED)";
			}
			sResult+="\n";
			return sResult;
		}
	}
	/** Class holding information about a CheckboxCell
	 */
	public class CheckboxCell implements Cloneable {
		private boolean isChecked_ = false;

		//////////////////////////////// CLASS HELPERS ////////////////////////
		CheckboxCell(UDOMElement node) {
			fromDOMElement(node);
		}

		///////////////////////////// INSTANCE METHODS /////////////////////////////
		
		void fromDOMElement(UDOMElement node) {
			this.isChecked_ = UDOM.getAttributeBoolean(node, "checked", this.isChecked_);
		}
		UDOMElement toDOMElement(UDOMElement parent, CheckboxCell ref, boolean force) {
			if (null == ref)
				return null;
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, CellType.names[CellType.CHECKBOX].toLowerCase(Locale.ENGLISH));
			UDOM.addAttributeC(node, "checked", this.isChecked_, ref.isChecked_,force);
			return node;
		}
		public int hashCode() {
			int result = 17;
			result = 37 * result + (this.isChecked_ ? 0 : 1);
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof CheckboxCell))
				return false;
			CheckboxCell aux = (CheckboxCell)o;
			if (this.isChecked_ == aux.isChecked_)
				return true;
			return false;
		}
		public Object clone() throws CloneNotSupportedException {
			CheckboxCell newInstance = (CheckboxCell)super.clone();
			return newInstance;
		}

		////////////////////////// G E T T E R S ///////////////////////////

		public boolean isChecked() {
			return this.isChecked_;
		}
		public void setChecked(boolean param) {
			this.isChecked_ = param;
		}
	}
	/** Class holding information about a DateCell
	 */
	public class DateCell implements Cloneable {
		private String dateFormat_ 		= null;
		private boolean	eventOnValueChange_	= false;

		///////////////////////////////// CLASS HELPERS //////////////////////////////////
		DateCell(UDOMElement node) {
			// The format is seeded with the table default before the element is read, so a cell
			// without its own format uses the table-wide one.
			this.dateFormat_ = JNetTypeTable.this.defaults_.dateFormat;
			fromDOMElement(node);
		}

		/////////////////////////// CLASS METHODS ////////////////////////////////////
		
		void fromDOMElement(UDOMElement node) {
			this.dateFormat_ = UDOM.getAttribute(node,"format",this.dateFormat_);
			this.eventOnValueChange_ = UDOM.getAttributeBoolean(node,"eventOnValueChange",this.eventOnValueChange_);
		}
		UDOMElement toDOMElement(UDOMElement parent, DateCell ref, boolean force) {
			if (null == ref)
				return null;
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, CellType.names[CellType.DATE].toLowerCase(Locale.ENGLISH));
			UDOM.addAttributeC(node, "format", this.dateFormat_, ref.dateFormat_, force);
			return node;
		}
		public int hashCode() {
			int result = 17;
			if (this.dateFormat_ != null)
				result = 37 * result + this.dateFormat_.hashCode();
			result = 37 * result + (this.eventOnValueChange_ ? 0 : 1);
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof DateCell))
				return false;
			DateCell aux = (DateCell)o;
			if (this.eventOnValueChange_ == aux.eventOnValueChange_ &&
				U.equals(this.dateFormat_, aux.dateFormat_)
				)
				return true;
			return false;
		}
		public Object clone() throws CloneNotSupportedException {
			DateCell newInstance = (DateCell)super.clone();
			if (this.dateFormat_ != null)
				newInstance.dateFormat_ = new String(this.dateFormat_);
			return newInstance;
		}
		///////////////////////////// G E T T E R S //////////////////////////////

		public String getFormat() {
			return this.dateFormat_;
		}
		public boolean fireEventOnValueChange() {
			return this.eventOnValueChange_;
		}
		public String toString() {
			return "DateInfo("+this.dateFormat_+")";
		}
	
	}
	/** Class representing an f4help cell.
	 * A F4HelpInfo contains an URL pointing at an icon to be displayed.
	 */
	public class F4HelpCell implements Cloneable {
		private String urlIcon_ = null;

		F4HelpCell(UDOMElement node) {
			fromDOMElement(node);
		}
		
		void fromDOMElement(UDOMElement node) {
			this.urlIcon_ = UDOM.getAttribute(node, "icon", this.urlIcon_);
		}
		UDOMElement toDOMElement(UDOMElement parent, F4HelpCell ref, boolean force) {
			if (null == ref)
				return null;
			if (!force && equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, CellType.names[CellType.F4HELP].toLowerCase(Locale.ENGLISH));
			UDOM.addAttributeC(node, "icon", this.urlIcon_, ref.urlIcon_,force);
			return node;
		}
		public int hashCode() {
			int result = 17;
			if (this.urlIcon_ != null)
				result = 37 * result + this.urlIcon_.hashCode();
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof F4HelpCell))
				return false;
			F4HelpCell aux = (F4HelpCell)o;
			if (U.equals(this.urlIcon_, aux.urlIcon_))
				return true;
			return false;
		}
		public Object clone() throws CloneNotSupportedException {
			F4HelpCell newInstance = (F4HelpCell)super.clone();
			if (this.urlIcon_ != null)
				newInstance.urlIcon_ = new String(this.urlIcon_);
			return newInstance;
		}

		public String getIconURL() {
			return this.urlIcon_;
		}
	}
	////////////////////////////// INNER CLASSES: OBJECTS REPRESENTING TABLE ITEMS /////////////////////////
	
	/** class Row(s)
	 */
	public class Row implements Cloneable {
		private String id_ 				= null;
		private boolean isHeader_		= false;
		private boolean isSelected_ = false;
		private boolean hasHeader_ = false;
		private int height_ = -1;
		private	JNetTypeLabel typeCell_		= null;
		private JNetTypeLabel header_			= null;	// header item
		private JNetTypeLabel cells_[]		= null;
		/** list of indices of all cells containing extension objects;
		 * cellTypes_[i] contains the extension type as per CellType.xxx;
		 * zero means no extension!
		 */
		private	int cellTypes_[] = null;

		public String toString() {
			String sResult = "  ";
			
			if (this.header_ != null)
				sResult+= labelToString(this.header_)+" (H)";
			if (this.cells_ != null) {
				for (int i=0; i<this.cells_.length; i++) {
					// insert position in view
					sResult += "\n\t["+i+"/";
					int j = JNetTypeTable.this.cols_.getViewIndex(JNetTypeTable.this.cols_.ids_[i]);
					if (-1 == j)
						sResult += "-";
					else
						sResult += j;
					sResult += "]: "+labelToString(this.cells_[i]);
					if (this.cells_[i] != null && this.cells_[i].extension_ != null)
						// mark presence of extension
						sResult += " (T/C)";
				}
			}
			return sResult;
		}
		
		public int hashCode() {
			int result = 17;

			result = 37 * result + (this.isHeader_ ? 0 : 1);
			result = 37 * result + (this.isSelected_? 0 : 1);
			result = 37 * result + (this.hasHeader_? 0 : 1);
			result = 37 * result + this.height_;
			// id_ must be non-null; both hashCode and equals dereference it.
			result = 37 * result + this.id_.hashCode();
			result = 37 * result + U.calcHashCode(this.cells_);
			if (this.typeCell_ != null)
				result = 37 * result + this.typeCell_.hashCode();
			if (this.header_ != null)
				result = 37 * result + this.header_.hashCode();
				
			return result;
		}
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof Row))
				return false;
			Row aux = (Row)o;
			if (this.isHeader_ == aux.isHeader_ &&
				this.isSelected_== aux.isSelected_ &&
				this.hasHeader_== aux.hasHeader_ &&
				this.height_== aux.height_ &&
				this.id_.equals(aux.id_) &&
				U.equals(this.typeCell_, aux.typeCell_) &&
				U.equals(this.header_, aux.header_) &&
				U.equals(this.cells_, aux.cells_)
				)
				return true;
			return false;
		}

		
		public Object clone() throws CloneNotSupportedException {
			Row newRow = new Row(this.isHeader_, this.id_);
			newRow.copyRow(this);
			return newRow;
		}
		
		///////////////////////////// INSTANCE METHODS /////////////////////
	
		private Row(boolean isHeader, String rowID) {
			this.isHeader_ = isHeader;
			if (this.isHeader_)
				this.id_ = CellType.names[CellType.HEADER];
			else
				this.id_ = rowID;
		}

		/**
		 * Labels are shared with ref, and only the arrays are copied. Cell extensions are
		 * therefore shared too.
		 */
		private void copyRow(Row ref) {
			this.id_ = ref.id_;
			this.isHeader_	= ref.isHeader_;
			this.isSelected_	= ref.isSelected_;
			this.hasHeader_	= ref.hasHeader_;
			this.height_	= ref.height_;
			
			this.typeCell_ = null;
			if (ref.typeCell_ != null)
				this.typeCell_	= ref.typeCell_;
			this.header_ = null;
			if (ref.header_ != null)
				this.header_	= ref.header_;
			this.cells_ = null;
			if (ref.cells_ != null)
				this.cells_	= (JNetTypeLabel[])U.copyArray(ref.cells_);
			if (ref.cellTypes_ != null) {
				this.cellTypes_ = new int[ref.cellTypes_.length];
				for (int i=0; i<this.cellTypes_.length; i++) {
					this.cellTypes_[i] = ref.cellTypes_[i];
				}
			}
		}
		private void setWidth(JNetTypeLabel lbl, UDOMElement node) {
			if (!U.isString(node.getAttribute("width")))
				return;
			if (lbl.size == null)  
				lbl.size = new Dimension();
			lbl.size.width = UDOM.getAttributeInt(node,"width", lbl.size.width);
		}
		private void testCellDefinition(int i, String colID, int j, String rowID) {
			if (this.cells_[i] == null)
				throw new JNetTypeException(JNetTypeTable.this, 
				"missing table cell definition for col "+i+" ("+colID+
					"); row = "+j+", ("+rowID+")");
		}
		private void fromDOMElement(JNetTypeTable type, UDOMElement pRow, Row ref, int x) {
			// The header flag is taken from the rows section on every load. A header child may set
			// it later.
			this.hasHeader_	= JNetTypeTable.this.rows_.hasHeader_;
			// copy prior to re-read
			if (this.cells_ == null && ref != null) {
				this.copyRow(ref);
			}
			if (pRow == null)
				return;
			
			this.id_ 		= UDOM.getAttribute(pRow,"id", this.id_);
			if (!U.isString(this.id_))
				throw new JNetTypeException(JNetTypeTable.this, "no row ID specified; row index="+x+" \n\tdeRow="+pRow.toString(false));
			
			this.height_	= UDOM.getAttributeInt(pRow,"height", this.height_);
			this.typeCell_	= (JNetTypeLabel)JNetType.getTypeForName(8,pRow.getAttribute("typeCell"), this.typeCell_);
			this.isSelected_	= UDOM.getAttributeBoolean(pRow,"selected", this.isSelected_);
			
			// get ALL cells in child row, incl. header
			UDOMElement items[] =  pRow.getChildren();
			if (!U.isArray(items))
				return;
			/*
			 * Determine number of columns. Remove "header column" here if it is signalled that
			 * way.
			 */
			int iSiz = items.length;
			// The header cell has no column position, so it does not count toward the column
			// count.
			if (this.hasHeader_)
				iSiz--;
			if (JNetTypeTable.this.cols_.ids_ != null)
				iSiz = Math.max(iSiz, JNetTypeTable.this.cols_.ids_.length);
			
			/*
			 * Ensure Cell Array is large enough
			 */
			if (this.cells_ == null) {
				// need to create array & members
				this.cells_ = new JNetTypeLabel[iSiz];
			} else if (this.cells_.length < iSiz) {
				// need to append members
				this.cells_ = (JNetTypeLabel[])U.appendArray(this.cells_, new JNetTypeLabel[iSiz-this.cells_.length]);
			}
			
			/*
			 * Check for columns type defs applicable
			 */
			if (type.typesCols_ == null) {
				// type array not allocated yet: do it now
				type.typesCols_ = new int[this.cells_.length];
				for (int i=0; i<type.typesCols_.length; i++)
					type.typesCols_[i] = -1;
			} else if (type.typesCols_.length != this.cells_.length) {
				throw new JNetTypeException(JNetTypeTable.this, ".Row: New row definition incompatible with existing one: size="+this.cells_.length+", expected="+type.typesCols_.length);
			}
			
			// for all children, find out cell type
			for (int i=0; i<items.length; i++) {
				int iCellType 	= 0;
				String sColID 	= items[i].getAttribute("colID");
				iCellType 		= CellType.indexOf(items[i].getName());
				if (iCellType < 0)
					throw new JNetTypeException(JNetTypeTable.this, ".Row: Illegal cell type: "+items[i].getName());
				switch (iCellType) {
					case CellType.HEADER:
						if (!JNetTypeTable.this.rows_.hasHeader_) {
							UTrace.out.println("JNetTypeTable("+JNetTypeTable.this.tname+"): skipping header column...");
							// A header cell is skipped when the rows section has no header.
							continue;
						}
						sColID = CellType.names[iCellType];
						this.hasHeader_ = true;
						break;
					case CellType.TREE:
						sColID = CellType.names[iCellType];
						break;
					default:
				}
				// After a header cell, each later position is shifted down by one. For example,
				// children [header, a, b] map to column positions 0 and 1.
				int i2 = i;
				if (this.hasHeader_)
					i2--;
				int iIndex = JNetTypeTable.this.cols_.getIndexForID(sColID, i2);
				// Only -1 is rejected. A header or tree cell resolves by name and may yield -2.
				if (-1 == iIndex)
					throw new JNetTypeException(JNetTypeTable.this, "illegal col index: "+iIndex+"; id="+sColID+" (no row header specified?);\n\tdeCell="+items[i].toString(false));
				if (!U.isString(sColID) && null != JNetTypeTable.this.cols_.ids_)
					sColID = JNetTypeTable.this.cols_.ids_[iIndex];
				if (!U.isString(sColID))
					throw new JNetTypeException(JNetTypeTable.this, "no column ID specified; col index="+iIndex+" \n\tdeCell="+items[i].toString(false));

				// A column keeps the first cell type recorded for it; a different type in a later
				// data row throws. x is -1 for the header row, which is exempt.
				if (x >= 0 && iIndex >= 0 &&
					type.typesCols_[iIndex] >= 0 && type.typesCols_[iIndex] != iCellType)
					throw new JNetTypeException(JNetTypeTable.this, "Illegal cell type in cell["+x+","+iIndex+"]: "+CellType.names[iCellType]+". Expected: "+CellType.names[type.typesCols_[iIndex]]+" \n\tdeCell="+items[i].toString(false));
				
				// The table-level default for this cell. An existing cell takes priority over it
				// below, so a reload updates the cell in place.
				JNetTypeLabel ref2 = JNetTypeTable.this.defaults_.getDefault(JNetTypeTable.this, this.id_, sColID);
				
				// get the cell type from the child element, based on the default or the old cell
				if (CellType.HEADER == iCellType) {
					if (this.header_ != null)
						// OLD Cell object exists: use that to fill in defaults
						ref2 = this.header_;
					this.header_ = (JNetTypeLabel)JNetType.getTypeFromDOMElement(items[i],ref2);
					// only the header row carries a table-level width entry
					if (this.isHeader_)
						this.setWidth(this.header_,items[i]);
				}
				else  {
					if (this.cells_[iIndex] != null)
						// OLD Cell object exists: use that to fill in defaults
						ref2 = this.cells_[iIndex];
					this.cells_[iIndex] = (JNetTypeLabel)JNetType.getTypeFromDOMElement(items[i],ref2);
					// set table-level width for column, if available (header row only)
					if (this.isHeader_)
						this.setWidth(this.cells_[iIndex],items[i]);
				}
				
				switch (iCellType) {
					case CellType.TREE:
						testCellDefinition(iIndex, sColID, x, this.id_);
						// tree object available?
						if (JNetTypeTable.this.iColTree_ != -1 &&
							JNetTypeTable.this.iColTree_ != iIndex)
							// we can't handle more than one tree column
							throw new JNetTypeException(JNetTypeTable.this, "only one tree column permitted");
						TreeCell ti = (TreeCell)this.cells_[iIndex].extension_;
						if (null == ti)
							// tree info not allocated yet: create object
							this.cells_[iIndex].extension_ = new TreeCell(items[i]);
						else {
							ti.fromDOMElement(items[i]);
						}
						
						JNetTypeTable.this.iColTree_ = iIndex;
						break;
					case CellType.COMBO: {
						testCellDefinition(iIndex, sColID, x, this.id_);
						ComboCell adef = (ComboCell)JNetTypeTable.this.defaults_.htCombos.get(sColID);
						// Every combo cell needs a combo defined in the table defaults under the
						// same column ID.
						if (null == adef)
							throw new JNetTypeException(JNetTypeTable.this, "No Combo defined for col "+sColID);
						// combo info available?
						ComboCell cbi = (ComboCell)this.cells_[iIndex].extension_;
						if (null == cbi) {
							// combo info not allocated yet: create object
							cbi = new ComboCell(items[i], adef);
						} else {
							cbi.fromDOMElement(items[i], adef);
						}
						// The text of the combo element is the key to select. An unknown key
						// throws an exception.
						String keyTmp = items[i].getText();
						if (U.isString(keyTmp))
							cbi.setSelection(keyTmp, true);
						
						this.cells_[iIndex].extension_ = cbi;
						
						break;
					}
					case CellType.CHECKBOX:
						testCellDefinition(iIndex, sColID, x, this.id_);
						// checkbox info available?
						CheckboxCell cbi = (CheckboxCell)this.cells_[iIndex].extension_;
						if (null == cbi) {
							// checkbox info not allocated yet: create object
							this.cells_[iIndex].extension_ = new CheckboxCell(items[i]);
						} else {
							cbi.fromDOMElement(items[i]);
						}
						break;	
					case CellType.DATE:
						testCellDefinition(iIndex, sColID, x, this.id_);
						// date info available?
						DateCell dcell = (DateCell)this.cells_[iIndex].extension_;
						if (null == dcell) {
							// date info not allocated yet: create object
							this.cells_[iIndex].extension_ = new DateCell(items[i]);
						} else {
							dcell.fromDOMElement(items[i]);
						}
						break;	
					case CellType.F4HELP:
						testCellDefinition(iIndex, sColID, x, this.id_);
						// f4help info available?
						F4HelpCell fci = (F4HelpCell)this.cells_[iIndex].extension_;
						if (null == fci) {
							// f4help info not allocated yet: create object
							this.cells_[iIndex].extension_ = new F4HelpCell(items[i]);
						} else {
							fci.fromDOMElement(items[i]);
						}
						break;	
				}
					
				// register popup menu if defined
				if (iCellType == CellType.LABEL || iCellType == CellType.TREE) {
					// popup menu ID?
					String sMenuID = items[i].getAttribute("menuID");
					if (U.isString(sMenuID)) {
						type.addPopupID(sColID+","+id_, sMenuID);
					}
				}
				
				// remember the cell type of this column
				if (x >= 0 && iIndex >= 0 && type.typesCols_[iIndex] < 0 &&
					this.cells_[iIndex] != null)
					type.typesCols_[iIndex] = iCellType;
			}	// for children
			
			// fill array of cell types: one array entry per cell in this row; value
			// indicates whether it has extensions, and if so, which one.
			this.cellTypes_ = new int[this.cells_.length];
			for (int i=0; i<this.cells_.length; i++) {
				this.cellTypes_[i] = 0;
				if (this.cells_[i] != null && this.cells_[i].extension_ != null) {
					if (this.cells_[i].extension_ instanceof TreeCell)
						this.cellTypes_[i] = CellType.TREE;
					else if (this.cells_[i].extension_ instanceof F4HelpCell)
						this.cellTypes_[i] = CellType.F4HELP;
					else if (this.cells_[i].extension_ instanceof ComboCell)
						this.cellTypes_[i] = CellType.COMBO;
					else if (this.cells_[i].extension_ instanceof DateCell)
						this.cellTypes_[i] = CellType.DATE;
					else if (this.cells_[i].extension_ instanceof CheckboxCell)
						this.cellTypes_[i] = CellType.CHECKBOX;
				}
			} // for all cells of row

		}


		/**
		 * A null ref means a fresh, empty row. Only cells with a non-null reference label are
		 * written, and each gets an "index" attribute with its model position.
		 */
		UDOMElement toDOMElement(UDOMElement parent, String nodeName, Row ref, boolean force) {
			if (null == ref)
				ref = new Row(false, "");
			if (!force && this.equals(ref))
				return null;	 // no need
			UDOMElement node = new UDOMElement(parent, nodeName);

			node.addAttribute("id", this.id_);
			UDOM.addAttributeC(node, "height", this.height_, ref.height_, force);
			UDOM.addAttributeC(node, "selected", this.isSelected_, ref.isSelected_, force);
			
			JNetType.addElementC(node, CellType.names[CellType.HEADER].toLowerCase(Locale.ENGLISH), this.header_, ref.header_, force);
			if (!U.isArray(this.cells_, 1, -1))
				return node;
	 		if (!force && U.equals(this.cells_, ref.cells_))
	 			return node;	// === DEFAULT
			for (int i=0; i<this.cells_.length; i++) {
				JNetTypeLabel reflabel = null;
				if (ref.cells_ != null && i < ref.cells_.length)
					reflabel = ref.cells_[i];
				
				// element 2add to
				UDOMElement ince = null;
				
				// only cells with a reference label are written
				if (null != reflabel) {
					switch (this.cellTypes_[i]) {
						case CellType.TREE:
							ince = ((TreeCell)this.cells_[i].extension_).toDOMElement(node, (TreeCell)reflabel.extension_, force);
							break;
						case CellType.COMBO:
							ince = ((ComboCell)this.cells_[i].extension_).toDOMElement(node, "combo", (ComboCell)reflabel.extension_, force);
							break;
						case CellType.CHECKBOX:
							ince = ((CheckboxCell)this.cells_[i].extension_).toDOMElement(node, (CheckboxCell)reflabel.extension_, force);
							break;
						case CellType.DATE:
							ince = ((DateCell)this.cells_[i].extension_).toDOMElement(node, (DateCell)reflabel.extension_, force);
							break;
						case CellType.F4HELP:
							ince = ((F4HelpCell)this.cells_[i].extension_).toDOMElement(node, (F4HelpCell)reflabel.extension_, force);
							break;
						default:
							ince = JNetType.addElementC(node, CellType.names[CellType.LABEL].toLowerCase(Locale.ENGLISH), this.cells_[i], reflabel, force);
							break;
					}
				}
				if (null != ince)
					ince.addAttribute("index", Integer.toString(i));
			}
			
			return node;
		}

		private JNetTypeLabel[] getCells() {
			return this.cells_;
		}
		public String getID() {
			return this.id_;
		}
		public boolean isHeader() {
			return this.isHeader_;
		}
		public boolean hasHeader() {
			return this.hasHeader_ && this.header_ != null;
		}
		public boolean isSelected() {
			return this.isSelected_;
		}
		public int getHeight() {
			// A height of -1 means "not set" and falls back to the rows' minimum size.
			if (this.height_ == -1)
				return JNetTypeTable.this.rows_.minSize_;
			else
				return this.height_;
		}
		public	JNetTypeLabel getHeader() {
			return this.header_;
		}
		public	JNetTypeLabel getCell(String colID) {
			int iIndex = JNetTypeTable.this.cols_.getIndexForID(colID, -1);
			return (JNetTypeLabel)U.getArrayMember(this.cells_, iIndex, null);
		}
		
		/** Return the tree cell object (containing tree info etc.)
		 * 
		 * @return the tree cell object (containing tree info etc.)
		 */
		public	JNetTypeLabel getTreeCell() {
			return (JNetTypeLabel)U.getArrayMember(this.cells_, JNetTypeTable.this.iColTree_, null);
		}
		public	TreeCell getTreeInfo() {
			JNetTypeLabel lbl = getTreeCell();
			return null != lbl ? (TreeCell)lbl.extension_ : null;
		}
		
		/** Return the combo info object
		 * for the given column, if any defined.
		 * @return the ref to the combo info object or null
		 */
		public	ComboCell getComboInfo(String colID) {
			int iIndex = JNetTypeTable.this.cols_.getIndexForID(colID, -1);
			// These getters return null for an unknown or out-of-range column. They also return
			// null when the cell's extension is of another kind, instead of failing on a cast.
			if (iIndex < 0 || iIndex >= this.cells_.length || this.cellTypes_[iIndex] != CellType.COMBO)
				return null;
			return (ComboCell)this.cells_[iIndex].extension_;
		}
		
		/** Return the date info object (containing date info etc.)
		 * for the given column, if any defined.
		 * @return the ref to the date info object or null
		 */
		public	DateCell getDateInfo(String colID) {
			int iIndex = JNetTypeTable.this.cols_.getIndexForID(colID, -1);
			if (iIndex < 0 || iIndex >= this.cells_.length || this.cellTypes_[iIndex] != CellType.DATE)
				return null;
			return (DateCell)this.cells_[iIndex].extension_;
		}
		
		/** Return the checkbox info object (checked or unchecked)
		 * for the indicated column, if any defined.
		 * @return the ref to the checkbox info object or null
		 */
		public	CheckboxCell getCheckboxInfo(String colID) {
			int iIndex = JNetTypeTable.this.cols_.getIndexForID(colID, -1);
			if (iIndex < 0 || iIndex >= this.cells_.length || this.cellTypes_[iIndex] != CellType.CHECKBOX)
				return null;
			return (CheckboxCell)this.cells_[iIndex].extension_;
		}
		
		/** Return the F4Help info object (URL icon location etc.)
		 * for the indicated column, if any defined.
		 * @return the ref to the F4Help info object or null
		 */
		public	F4HelpCell getF4HelpInfo(String colID) {
			int iIndex = JNetTypeTable.this.cols_.getIndexForID(colID, -1);
			if (iIndex < 0 || iIndex >= this.cells_.length || this.cellTypes_[iIndex] != CellType.F4HELP)
				return null;
			return (F4HelpCell)this.cells_[iIndex].extension_;
		}
		
		public	int getCellType(String colID) {
			if (this.cellTypes_ != null) {
				int iIndex = JNetTypeTable.this.cols_.getIndexForID(colID, -1);
				// getIndexForID throws for an unknown column ID. 0 is returned only for an empty
				// ID, a header ID, or when no cells have been loaded.
				if (iIndex >= 0 && iIndex < this.cellTypes_.length)
					return this.cellTypes_[iIndex];
			}
			return 0;
		}


	}	// row specific descendant class	

	///////////////////////////////////////////////////////////////
	//////////////////////// Enum constants ///////////////////////
	///////////////////////////////////////////////////////////////
	
	/** class SelectionMode used to hold eNumeration values.
	 *
	 */
	public final static class SelectionMode extends UNamedEnum {
		// class members
		public	static final int SINGLE				= 0;
		public	static final int SINGLE_INTERVAL	= 1;
		public	static final int MULTIPLE_INTERVAL	= 2;
		
		public	static final String[] names = U.getEnumNames(selectionModeClass == null ? (selectionModeClass = JNetTypeTable.loadClass("com.sap.jnet.types.JNetTypeTable$SelectionMode")) : selectionModeClass, false, 2);
	}
	/** class LineDragMode used to hold ENUM values.
	 *
	 */
	public final static class LineDragMode extends UNamedEnum {
		// class members
		public	static final int FALSE					= 0;
		public	static final int TRUE					= 1;
		public	static final int DROP_ON_ROW_ALLOWED	= 2;
		
		public	static final String[] names = U.getEnumNames(lineDragModeClass == null ? (lineDragModeClass = JNetTypeTable.loadClass("com.sap.jnet.types.JNetTypeTable$LineDragMode")) : lineDragModeClass, false, 2);
	}
	/** class EditEventMode used to hold ENUM values.
	 *
	 */
	public final static class EditEventMode extends UNamedEnum {
		// class members; editEventMode values
		public	static final int ON_CELL_CHANGE = 0;	/* called for each and every cell change in a table */
		public	static final int ON_ROW_CHANGE  = 1;
		public	static final int ON_COLUMN_CHANGE = 2;
		public	static final int ON_ENTER_KEY	= 3;
		public	static final int ON_VALUE_CHANGE= 4;
		public  static final int ON_REQUEST		= 5;

		public	static final String[] names = U.getEnumNames(editEventModeClass == null ? (editEventModeClass = JNetTypeTable.loadClass("com.sap.jnet.types.JNetTypeTable$EditEventMode")) : editEventModeClass, false, 5);
	}
	
	/** class CellType used to hold eNumeration values.
	 *
	 */
	public final static class CellType extends UNamedEnum {
		// class members
		public	static final int LABEL		= 0;
		public	static final int HEADER		= 1;
		public	static final int TREE		= 2;
		public	static final int COMBO		= 3;
		public	static final int CHECKBOX 	= 4;
		public	static final int SPINBUTTON	= 5;
		public	static final int DATE 		= 6;
		public	static final int F4HELP 	= 7;
		public	static final int SCALE  	= 8;
		
		public	static final String[] names = U.getEnumNames(cellTypeClass == null ? (cellTypeClass = JNetTypeTable.loadClass("com.sap.jnet.types.JNetTypeTable$CellType")) : cellTypeClass, false, 8);
		
		public	static final int indexOf(String key) {
			return U.indexOf(names, key.toUpperCase(Locale.ENGLISH));
		}
		public  static final boolean requiresColumnType(int cellType) {
			// Every kind except LABEL needs a fixed column type.
			return cellType > 0;
		}
	}
	/** class FontInheritageMode used to hold eNumeration values.
	 *
	 */
	public final static class FontInheritageMode extends UNamedEnum {
		// class members
		public	static final int NONE	= 0;
		public	static final int COMBO_ONLY	= 1;
		public	static final int COMBO_AND_POPUP = 2;
		
		public	static final String[] names = U.getEnumNames(fontInheritageModeClass == null ? (fontInheritageModeClass = JNetTypeTable.loadClass("com.sap.jnet.types.JNetTypeTable$FontInheritageMode")) : fontInheritageModeClass, false, 2);
	}

	/**
	 * A missing class becomes NoClassDefFoundError, so it fails the static initializers of the
	 * enum classes.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch ( ClassNotFoundException exc )
		{
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
}
