package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.components.util.IntVector;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Swing panel around a ShiftableTree that exposes an ABAP-style property interface. Most calls
 * that change the tree are posted to the AWT thread, where the matching ...AWT methods do the
 * work.
 */
public class SapTree extends JPanel 
	                          implements ABAPISelectModes, 
									     ABAPIScrollTypes, 
									 ABAPIErrorIDs, 
									 GuiServiceUserI,
									 SapContextMenuUserI,
									 GuiAmbiPropsChangeListener,
									 GuiScriptServiceUserI, 
									 GuiDumpStateI,
									 GuiSpyModeI,
									 GuiPersonasUserI,
									 GuiPersonasDelegateI,
									 PersonasScriptCallbackI,
	                                 GuiPersonasBeanContainerI,
									 GuiHostComponentServiceConsumerI {

	//--- members ---
	
	// --- Content Data-objects
	private DPDataI headerData;
	private DPDataI selNodesData;
	private DPDataI selColumns;

    /**
     * Store information if an expansion should vetoed (aka. roll backed)
     */
    private boolean expandVetoed;

    /**
     * The TreePath which should be expanded. This value will be stored to
     * rollback this expansion if it should vetoed.
     */
    private TreePath pathToBeExpanded;

	//--- ids, names ---
	private int mId = -1;

	//--- modules ---
	
    private ShiftableTree mJTree;

	private NodeFactory mNodeFactory;

	// --- others
	private boolean mHideSelection;
	private ColumnManager cM;

	//--- ABAP like interface data fields ---
	private ABAPHeaders mAbapHeaders;                       // Redirect to Table Header

	private ABAPNodes mAbapNodes;                           // Redirect to Tree
	/**
	 * The last error ID, node key and item name are kept until overwritten. setRemoveSelectionKeys
	 * sets ID 4617.
	 */
	private int ABAPLastErrorID;
	private Object ABAPLastErrorNodeKey;
	private String ABAPLastErrorItemName;
	private String mABAPName;

	private int selectMode;

	private boolean screenUpdate;                           // Local

	/**
	 * Writes the current column order back into the provider last set as header data. Returns null
	 * if none was set or if reading or writing the row set fails.
	 */
	public DPDataI getHeaderNames() {
		traceOutput("SapTree.getHeaderNames called");
		if(headerData == null)
			return null;
		
		GuiRowSet rowSet = null;
		try {
			rowSet = headerData.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return null;
		}
		
		// The first row is left as it is. After it, one row is written per column position from 1
		// to count-1, each key padded to the row length; with count 3, positions 1 and 2 are
		// written.
		rowSet.next();
		int count = cM.getColumnNumber();
		int i = 1;
		try {
			for(; i < count; i++) {
				rowSet.next();
				rowSet.newRow();
				rowSet.setColumnValue(1, padRight(cM.getKeyForIndex(i), ' ', rowSet.getRowLength()));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		dumpRowSet(rowSet);
		return headerData;
	}
	
	/**
	 * Stores the header provider without reordering columns, unlike setHeaderNames.
	 */
	public void setHeaderNames2 (DPDataI dPrider) {
		traceOutput("SapTree.setHeaderNames2 called");
	  if(dPrider == null) return;
	  headerData = dPrider;
	  
	}

	public void setHeaderNames(DPDataI dPrider) {
		/*
		Sortieren der Spalten nach dem im Header abgelegten Inhalt.
		*/
		traceOutput("SapTree.setHeaderNames called");
		if(dPrider == null) return;
		headerData = dPrider;
		
		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		if(rowSet.getRowCount() == 0) return;

		
			dumpRowSet(rowSet);
		
		int i = 1;
		int count = cM.getColumnNumber();
		
		rowSet.setIndex(0);
		int v;
		try {
			// The first row read names the key for column position 1, the next for position 2, and
			// so on, so column 0 is never moved. Rows beyond count are ignored. An exception stops
			// the loop and keeps the swaps done so far.
			while(rowSet.next() && i < count) {
				v = cM.getIndexForKey((String)rowSet.getColumnItem(1));
				if(v != i)
					cM.swap(i, v);

				i++;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}

	}

	public ABAPNodes getNodes() {
		traceOutput("SapTree.getNodes called");

		return mAbapNodes;
	}

	public GuiCollectionI getNodesPersonas() {
		traceOutput("SapTree.getColumnOrder called");
		return getNodesCol() ;
	}

	public ABAPHeaders getHeaders() {
		traceOutput("SapTree.getHeaders called");

		return mAbapHeaders;
	}

	public boolean getScreenUpdate() {
		traceOutput("SapTree.getScreenUpdate() called");

		return screenUpdate;
	}

	public void setScreenUpdate(boolean val) {
		if(traceIsOn())
			traceOutput("SapTree.setScreenUpdate(" + val+ ") called");

		screenUpdate = val;
	}

	public int getSelectMode() {
		traceOutput("SapTree.getSelectMode called");

		return selectMode;
	}

	/**
	 * Bit 0 chooses discontiguous multi selection and bit 1 single item selection. A value of 3
	 * sets both; 2 gives single tree selection with item mode.
	 */
	public void setSelectMode(int val) {
		traceOutput("SapTree.setSelectMode called, selectMode:" + val);
		selectMode = val;

		final SelectionModel selectionModel = getSelectionModel();
		// Step 1: Multi selection mode
		if((val&1) == 1)
			selectionModel.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		else
			selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Step 2: Extra full item mode
		selectionModel.setSingleItemSelectionMode((val&2) == 2);
	}

	public boolean getHideSelection() {
		traceOutput("SapTree.getHideSelection called");

		return mHideSelection;
	}

	public void setHideSelection(boolean val) {
		traceOutput("SapTree.setHideSelection called");

		mHideSelection = val;
	}

	public void setRemoveSelectionKeys(DPDataI dPrider) {
		traceOutput("SapTree.setRemoveSelectionKeys called");
		if(dPrider == null) return;
		selNodesData = dPrider;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		
		dumpRowSet(rowSet);
		
		// First : Clear alle existierenden Selektionen !
		getSelectionModel().clearAllSelections();
		// Selections are cleared even when the row set is empty.
		if(rowSet.getRowCount() == 0) return;

		rowSet.setIndex(0);
			
		Object stringVal;
		TableTreeModel model;
		TableTreeNode node;
		TreePath path;
		
		try {
			while(rowSet.next()) {
				// Rows with a null key are skipped. A key for which the model throws
				// IllegalArgumentException records error 4617 with that key and the loop goes on,
				// so only the last such key stays in ABAPLastErrorNodeKey.
				if( (stringVal = rowSet.getColumnItem(1)) != null) {
					try {
						model = mJTree.getTableTreeModel();
						node = model.getNode(stringVal);
						path = node.getTreePath();

						getSelectionModel().removeSelectionPath(path);
					} catch(IllegalArgumentException e) {
						ABAPLastErrorID = 4617;
						ABAPLastErrorNodeKey = stringVal;
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void removeSelections() {
		traceOutput("SapTree.removeSelections called");

		getSelectionModel().clearAllSelections();
		// Layout is refreshed only while screen updates are on.
		if(screenUpdate)	revalidate();
	}

	public void setABAPDragDropID (int id) {
		traceOutput("SapTree.setABAPDragDropID called");
		mJTree.setDragDropID (id);
	}

   public int getABAPDragDropID() {
      traceOutput("SapTree.getABAPDragDropID called");
      return mJTree.getDragDropID ( );
   }

	public void setABAPRunInGUI(boolean value) {
		traceOutput("SapTree.setABAPRunInGUI called");
	}
	
	
	public void addR3Table(final DPDataI dPrider) {
		   postAWTwait (new Runnable ( ) {public void run ( ) { addR3TableAWT(dPrider);  }});
	}

	public void    addR3TableAWT(DPDataI dPrider) { 
		traceOutput("SapTree.addR3Table called");
		if(dPrider == null) return;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		
		dumpRowSet(rowSet);

		mNodeFactory.addR3Table(rowSet);
	}

	public void addItemTable(final DPDataI dPrider) {
		 postAWT (new Runnable ( ) {public void run ( ) { addItemTableAWT(dPrider);  }});
	}

	public void addItemTableAWT(DPDataI dPrider) {
		traceOutput("SapTree.addItemTable called");

		if(dPrider == null) return;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		
			dumpRowSet(rowSet);
		
		mNodeFactory.addItemTable(rowSet);
		expandAfterVetoed();
	}
	
	// Consider adding the 'expand' opearation to the changeEvent postprocessing executed as the very last command
	// instead of the last gui-command command
	protected boolean isExpandVetoed() {
      
      return this.expandVetoed;
   }

   /**
    * Re-expands the path saved when an expansion was vetoed, once new node or item data has been
    * applied. Failures are only traced.
    */
   private void expandAfterVetoed() {
      if (isExpandVetoed()) {
         try {
            mJTree.expandPath(pathToBeExpanded);
         } catch (Exception e) {
            traceOutput("SapTree.expandAfterVetoed() Exception:" + e);
         }
      }
      
   }
 
	public void commitUpdate() {
		traceOutput("SapTree.commitUpdate called");

		postAWTwait (new Runnable ( ) {public void run ( ) {

			mNodeFactory.commitUpdate();
			
		} });
	}
	
   public void setUpdateR3Table(DPDataI dp) {
      traceOutput("SapTree.setUpdateR3Table called");
      
      updateR3Table(dp);
   }
	
	public void updateR3Table(final DPDataI dPrider) {
		traceOutput("SapTree.updateR3Table called");

		if(dPrider == null) return;

		Runnable run = new Runnable() {
			public void run() {
				// Unlike setR3Table, the provider is read inside the runnable, on the AWT thread.
				GuiRowSet rowSet = null;
				try {
					rowSet = dPrider.getDataAsRowSet();
				} catch (GuiDataProviderException e1) {
					e1.printStackTrace();
					return;
				}
				
					dumpRowSet(rowSet);
				
				mNodeFactory.updateR3Table(rowSet);
			}
		};

		postAWTwait (run);

	}
	
	public void updateItemTable(final DPDataI dPrider) {
		traceOutput("SapTree.updateItemTable called");

		if(dPrider == null) return;
		Runnable run = new Runnable() {
			public void run() {
				GuiRowSet rowSet = null;
				try {
					rowSet = dPrider.getDataAsRowSet();
				} catch (GuiDataProviderException e1) {
					e1.printStackTrace();
					return;
				}
				
					dumpRowSet(rowSet);
				
				mNodeFactory.updateItemTable(rowSet);
				expandAfterVetoed();
			}
		};

		postAWTwait (run);
	}
	
	public void setR3Table(DPDataI dPrider) {
		traceOutput("SapTree.setR3Table called");

		if(dPrider == null) return;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}

		// The row set is read from the provider on the calling thread. Only applying it is handed
		// to the AWT thread.
		final GuiRowSet rs = rowSet;
		postAWTwait (new Runnable ( ) {public void run ( ) { setR3TableAWT(rs);  }});
	}

    /**
     * Runs the update only on the event dispatch thread. Called from any other thread, it requeues
     * itself with invokeLater and returns before the table has been set.
     */
    private void setR3TableAWT(GuiRowSet rowSet) {
      if (SwingUtilities.isEventDispatchThread()) {
        dumpRowSet(rowSet);
        mNodeFactory.setR3Table(rowSet);
        expandAfterVetoed();
      } 
      else {
         final GuiRowSet rowSetF = rowSet;
         SwingUtilities.invokeLater(
               new Runnable() {
                  public void run() {
                     setR3TableAWT(rowSetF);
                  }
               }
          );
      }
   }

	public int getABAPLastErrorID() {
		traceOutput("SapTree.getABAPLastErrorID called, ABAPLastErrorID: " + ABAPLastErrorID);//$NON-NLS-1$
		return ABAPLastErrorID;
	}

	public void setABAPLastErrorID(int id) {
		traceOutput("SapTree.setABAPLastErrorID called, ABAPLastErrorID: " + id);//$NON-NLS-1$
		ABAPLastErrorID = id ;
	}

	public Object getABAPLastErrorNodeKey() {
		traceOutput("SapTree.getABAPLastErrorNodeKey called, ABAPLastErrorNodeKey: \"" + ABAPLastErrorNodeKey + "\"");//$NON-NLS-1$
		return ABAPLastErrorNodeKey;
	}

	public void setABAPLastErrorNodeKey(Object val) {
		traceOutput("SapTree.setABAPLastErrorNodeKey called, ABAPLastErrorNodeKey: \"" + val + "\"");//$NON-NLS-1$
		ABAPLastErrorNodeKey = val;
	}

	public String getABAPLastErrorItemName() {
		traceOutput("SapTree.getABAPLastErrorItemName called, ABAPLastErrorItemName: " + ABAPLastErrorItemName);//$NON-NLS-1$
		return ABAPLastErrorItemName;
	}

	public String  getABAPSelNodeKey() { 
	    // A one-element array lets the runnable hand the key back to this thread. It is read after
	    // postAWTwait returns and stays null when no node is selected.
	    final String[] mABAPSelNodeKeyAWT = new String[1]; 
	    traceOutput("SapTree.getABAPSelNodeKey()");
	    postAWTwait (new Runnable ( ) {public void run ( ) { 
	    	mABAPSelNodeKeyAWT[0] = getABAPSelNodeKeyAWT();  }});
	    return mABAPSelNodeKeyAWT[0]; 
	}
	
	private String getABAPSelNodeKeyAWT() {
		String key = null;
		TreePath path = getSelectionModel().getLastSelectionPath();
		if(path != null)
			key = ((TableTreeNode)path.getLastPathComponent()).getKey();
		traceOutput("SapTree.getABAPSelNodeKeyAWT() called, key: \"" + key + "\"");
		return key;
	}
	
	public void setABAPSelNodeKey(final String key) {
		traceOutput("SapTree.setABAPSelNodeKey called, key: " + key);
		postAWTwait (new Runnable ( ) {public void run ( ) { setABAPSelNodeKeyAWT(key);  }});
		
	}

	public void setABAPSelNodeKeyAWT(String key) {
			TableTreeModel model = mJTree.getTableTreeModel();
			TableTreeNode node = model.getNode(key);
			// An unknown key leaves the selection unchanged and sets no error ID.
			if(node == null)
				return;
			SelectionModel selMod = getSelectionModel();
			TreePath path = node.getTreePath();
			selMod.setSelectionPath(path);
			selMod.checkPathVisibility(path);
	}

	public boolean getABAPSelectCols() {
		traceOutput("SapTree.getABAPSelectCols called");
		return getSelectionModel().getColumnSelectionMode();
	}

	public void setABAPSelectCols(boolean value) {
		traceOutput("SapTree.getABAPSelectCols called: " + value);
		getSelectionModel().setColumnSelectionMode(value);
	}

	public void setABAPSelColumns2(DPDataI value) {
		traceOutput("SapTree.setABAPSelColumns2 called");
		selColumns = value;

		if(traceIsOn() )
			try {
				dumpRowSet(selColumns.getDataAsRowSet());
			} catch(Exception ex) {
				com.sap.platin.trace.T.raceError("SapTree.setABAPSelColumns2() Error when dump rowset", ex);
			}
		}


	public DPDataI getABAPSelColumns() {
		traceOutput("SapTree.getABAPSelColumns called");

		if(selColumns == null) return null;

		com.sap.components.util.IntVector iV = getSelectionModel().getSelectedColumns();
		// Without column selection info, the stored provider is returned unchanged.
		if(iV == null) return selColumns;

		GuiRowSet rowSet = null;
		try {
			rowSet = selColumns.getDataAsRowSet();
			if(rowSet == null) return null;

			rowSet.next();
			String key;
			int countSel = iV.size();
			int idx;
			for (int i = 0; i < countSel; i++) {
				idx = iV.valueAt(i);
				rowSet.appendRow();
				// Positive entry indices are converted to view positions before the key lookup,
				// and 0 or less is looked up as index -1. Each selected column appends one row
				// with the padded key and "X" in column 2.
				if(idx > 0) {
					int idxView = cM.convertEntryIdxToView(idx);
				     key = cM.getKeyForIndex(idxView);
				     if(traceIsOn2() )
				    	 traceOutput2("SapTree.getABAPSelColumns() entry-idx: " + idx + " / " + idxView + "  <" + key + ">");
				}
				 else
					key = cM.getKeyForIndex(-1);
				rowSet.setColumnValue(1, padRight(key, ' ', rowSet.getRowLength()));
				rowSet.setColumnValue(2, "X");
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}

		dumpRowSet(rowSet);

		return selColumns;
	}

   public void setABAPSelColumns(final DPDataI value) {
		   postAWTwait (new Runnable ( ) {public void run ( ) { setABAPSelColumnsAWT(value);  }});
   }
	
   private void setABAPSelColumnsAWT(final DPDataI value) {
		traceOutput("SapTree.setABAPSelColumnsAWT called");

		SelectionModel selModel = getSelectionModel();
		if(value == null) return;

		try {
			// Stores the provider first so that getABAPSelColumns later fills the same one. The
			// column selection is then rebuilt from its keys, converting each view index to an
			// entry index.
			setABAPSelColumns2(value);
			GuiRowSet rowSet = selColumns.getDataAsRowSet();
			if(rowSet == null) return;

			selModel.clearColumnSelection();
			int idx;
			String key;
rowSet.setIndex(0);
			while(rowSet.next()) {
				if( (key = (String)rowSet.getColumnItem(1)) != null) {
					idx = cM.getIndexForKey(key);
					int idxEntry = cM.convertViewIdxToEntry(idx);
				    if(traceIsOn2() )
					    traceOutput2("SapTree.setABAPSelColumnsAWT() entry-idx: " + idxEntry + "/" + idx + "  <" + key + ">");
					selModel.addColumnSelection(idxEntry);
				}
			}
			getHeader().updateSelection();
		} catch(Exception ex) {
			com.sap.platin.trace.T.raceError("SapTree.setABAPSelColumnsAWT() ERROR", ex);
		}
	}

	public void ABAPSelectNode(final String nodeKey, final String itemName) {
		postAWTwait (new Runnable ( ) {public void run ( ) { ABAPSelectNodeAWT(nodeKey, itemName);  }});
	}
	
	public void ABAPSelectNodeAWT(String nodeKey, String itemName) {
		traceOutput("SapTree.ABAPSelectNodeAWT(nodeKey, itemName) called, nodeKey: " + nodeKey + " itemName: " + itemName);

		TableTreeModel model = mJTree.getTableTreeModel();
		TableTreeNode node = model.getNode(nodeKey);
		if(node == null)
			return;

		TreePath path = node.getTreePath();

		// Integer.MIN_VALUE is the not-found marker for both getIndexForKey and the column to
		// select. When it remains, nothing is selected and an error is traced.
		int colToSelect = Integer.MIN_VALUE;
		int subColToSelect = -1;

		int idx;
		if (getID() == 2) {
			colToSelect = node.getEntry().getItemIndexByItemKey(itemName);
			// The item index is shifted down by one to become the column position, so item index 1
			// selects column 0.
			colToSelect--;
		}
		else {

          idx = cM.getIndexForKey(itemName);
			int idxEntry = idx;
			if(idx != Integer.MIN_VALUE) {
				if (idx < 0) { // "Mask-Spalte"
					// A negative index marks a sub column of the mask column, which is selected in
					// column 0. For example, -1 gives sub column 0 and -3 gives sub column 2.
					subColToSelect = -idx - 1;
					colToSelect = 0;
				}
				else {
					idxEntry = cM.convertViewIdxToEntry(idx);
					colToSelect = idxEntry;
				}
			}
		}
		   
		if(colToSelect == Integer.MIN_VALUE) {
			com.sap.platin.trace.T.raceError("SapTree.ABAPSelectNodeAWT(" + nodeKey + ", " + itemName + ")  NOT found");
			return;
		}

		boolean scroll = true;
		this.getSelectionModel().setSingleSelected (path, colToSelect, subColToSelect, scroll);
	}

	/**
	 * Returns the node key only when the last selection is an item; a node selection gives null.
	 */
	public String getABAPSelItemKey() {
		String key = null;
		SelectionModel selModel = getSelectionModel() ;
		SelectionInfo info = selModel.getLastSelection();
		if(!info.isNode())
			key = getABAPSelNodeKey();

		traceOutput("SapTree.getABAPSelItemKey called, key: \"" + key + "\"");
		return key;
	}

	public String getABAPSelItemName() {
		String key = null;
		SelectionModel selModel = getSelectionModel() ;
		SelectionInfo info = selModel.getLastSelection() ;
		key = getABAPSelItemName(info);
		return key;
	}

	public String getABAPSelItemName(SelectionInfo info) {
		String key = null;
		if(info.isNode()) {
		    traceOutput("SapTree.getABAPSelItemName called, key: \"null\"");
		    return null;
		}
			
		int column = info.getColumnPosition();
		int subColumn = info.getSubColumnPosition();
		
		if (mId == 2) {
			TreePath path = info.getPath();

			if (path != null) {
				TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
				key = getColumnName (node, column);
			}
			
			// When no visible item matches the column, the column number itself is returned as
			// text, e.g. "3".
			if (key == null) {
				key=String.valueOf(column);
			}
		} else {
			if (subColumn != -1) {
				// This is the inverse of the mapping in ABAPSelectNodeAWT: sub column 2 is looked
				// up as index -3.
				key = cM.getKeyForIndex(-subColumn-1); 
			} else {
				key = cM.getKeyForIndex(column);
			}
		}

		traceOutput("SapTree.getABAPSelItemName called, key: \"" + key + "\"");

		return key;
	}

	protected String getColumnName (TableTreeNode node, int column) {
		String itemKey = null;
		if (getID() == 1) {
			itemKey = getColumnManager().getKeyForIndex(column);
		}
		else if (getID() == 2) {
			// Only non-null, non-hidden items count as columns, and the first element of each item
			// array must be a TreeGenericItem. With items A, null, hidden B, C, column 1 gives C's
			// name. Any other ID, or a column past the last visible item, yields null.
			Object[] objects = node.getEntry().getObjects() ;
			int itemCounter = - 1 ;
			for (int i = 0 ; i < objects.length ; i++) {
				if (objects[i] != null) {
					Object[] items = (Object[]) objects[i] ;
					TreeGenericItem generic = (TreeGenericItem) items[0] ;
					if (!generic.getHidden()) {
						itemCounter ++ ;
						if (itemCounter == column) {
							itemKey = generic.getName();
							break ;
						}
					}
				}
			}
		}
		return itemKey ;
	}

	public String getABAPName() {
		traceOutput("SapTree.getABAPName called, name: " + mABAPName);
		return mABAPName;
	}

	public void setABAPName(String name) {
		traceOutput("SapTree.setABAPName called, name: " + name);
		mABAPName = name;
	}
	public void setDragDrop (long longVal) {
		// The cast keeps only the low 32 bits, so 0x100000005L becomes 5.
		int id = (int)(longVal);
		mJTree.setDragDropTypeLocal (id);
	}
}
