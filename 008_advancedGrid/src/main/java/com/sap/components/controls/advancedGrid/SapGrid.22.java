package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiCtxMenuI;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.common.FontInfo;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.control.grid.GridTableView;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.font.TextAttribute;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Stack;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

public class SapGrid extends JPanel implements 
					DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener, AdjustmentListener,
					GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI
{
	//This is just an ID to help trace multiple visible instances
	private int mID = ++mIDUnique;
	private DNDGrid mTable;
	Stack<GridAction> mGridActions;
	SapContextMenu mCtxMenu;
    int mCtxMenuRecordMode = -1;
	private GuiServiceI mGuiService;
	private SapToolBar mToolBar;
	private int mToolBarStyle;
	private TitleLabel mTitle;
	private String mTitleString;
	private boolean mTitleMultiLine;

	
	//title size
	private int m_nTitleSize = 3;

	//title style
	private int m_nTitleStyle = 0x2002;
	
	interface GridAction
	{
	   void onRecordChanges(GuiScriptEventI scriptEvent);
	}
	
	class DNDGrid extends Grid implements SapDragDropComponentI
	{
		/**
		 * GridTableView specialization for SapGrid which implements the drag'n'drop interface.
		 */
		class DNDTableView extends GridTableView implements SapDragDropComponentI, NovaFocusPaintI
		{
			DNDGrid dndGrid;
			
			private Object mOldEditorValue;
			
				
		public DNDTableView(Grid grid, int rowOffset, int columnOffset, int visibleRows, int visibleColumns)
				{
					super(grid, rowOffset, columnOffset, visibleRows, visibleColumns);
					dndGrid = (DNDGrid)grid;
				}
				
				public void paint(Graphics g)
				{
					super.paint(g);
					
					if (DNDGrid.this.getColumnHeader() == getParent())
					{
					}
				}
				
				public int[] getSelectedRows()
				{
					// Only the current cell counts as selected, converted to this view's
					// coordinates by its row offset; a negative result gives an empty array.
					int curRow = getParentGrid().getCurrentCellRow() - getRowOffset();
					return curRow >= 0 ? new int[] { curRow } : new int[] {};
				}
				
				public int[] getSelectedColumns()
				{
					int curCol = getParentGrid().getCurrentCellCol() - getColumnOffset();
					return curCol >= 0 ? new int[] { curCol } : new int[] {};
				}

				@Override
				public boolean editCellAt(int row, int column, EventObject e)
				{
					boolean result = super.editCellAt(row, column, e);
					// Remember the value the editor started with; if editing did not start, null
					// is kept so the later comparison never matches.
					mOldEditorValue = result ? getCellEditor().getCellEditorValue() : null;

					return result;
				}

				@Override
				public void editingStopped(ChangeEvent e)
				{
					// An unchanged value means nothing was edited, so undo is switched off while
					// super.editingStopped runs and no undo step is recorded. The editor value
					// must not be null here.
					if (getCellEditor().getCellEditorValue().equals(mOldEditorValue))
					{
						DNDGrid.this.setUndoEnabled(false);
					}
					
					super.editingStopped(e);

					// Undo is switched back on after every stop, whether or not it was switched
					// off above.
					DNDGrid.this.setUndoEnabled(true);
				}

            /* SapDragDropComponentI and NovaFocusPaintI methods implementation */
            
           
           public void dragDropEnd(boolean dropSuccess, boolean isMove)
           {
               // Both -1 so no drop position is kept once the drag has ended.
               dndGrid.setDropRowColumn(-1, -1);
           }
           
       
           public void dragExit()
           {
               // Same reset when the drag leaves the view without dropping.
               dndGrid.setDropRowColumn(-1, -1);
           }
           
         
           public Image getDragImage(DragGestureEvent event)
           { 
               return dndGrid.getDragImage(event);   
           }
          
           public Hashtable<String, String> getDragSourcePropertyBag(Point position)
           {
               // The grid methods take points in grid coordinates, so each point is converted from
               // this view first.
               return dndGrid.getDragSourcePropertyBag(SwingUtilities.convertPoint(this, position, dndGrid));
           }
           

           public Hashtable<String, String> getDropTargetPropertyBag(Point position)
           {
               return dndGrid.getDropTargetPropertyBag(SwingUtilities.convertPoint(this, position, dndGrid));
           }
           
           
           public int getHandle(Point position)
           {
               return dndGrid.getHandle(SwingUtilities.convertPoint(this, position, dndGrid));
           }
           
     
           public void acceptDrop(Point p)
           {
           	  // A null point is passed on as null rather than converted.
           	  dndGrid.acceptDrop(p != null ? SwingUtilities.convertPoint(this, p, dndGrid) : null);
           }
           
           
           /**
            * Returns the current cell's rectangle in screen coordinates, or null when no cell is
            * current.
            */
           public Rectangle getFocusInScreenBounds()
           {
           	   int curCellRow = DNDGrid.this.getCurrentCellRow();
           	   int curCellCol = DNDGrid.this.getCurrentCellCol();
           	   
           	   //focus is outside of cells
           	   if(curCellRow < 0 || curCellCol <0)
           	   		return null;
           	     
               //get bounds in grid's coordinate system
               Rectangle rec = DNDGrid.this.getCellRect(curCellRow, curCellCol, true);
               
               //convert upper corner to screen coordinates
               Point scrLoc = rec.getLocation();
               // Only the location is converted; width and height stay as given by getCellRect.
               SwingUtilities.convertPointToScreen(scrLoc, DNDGrid.this);
               
               //save result
               rec.setLocation(scrLoc);
               
               return rec;
           }
		} // end of DNDTableView class
	}
	
	/**
     * Return the dump of the GuiControl 
     * @param part A parameter that determines what info to dump. 
     * The possible values are:<br>
     *  Toolbar - the toolbar buttons<br>
     *  a cell reference - value, changeability and type of that cell<br><br>
     *
     *  If the part parameter is null or empty, the grid properties are dumped, e.g.:<br>
     *  rowCount - the row count of the backing data<br>
     *  columnCount - the column count of the backing data<br>
     *  frozenColumnCount - the frozen column count of the backing data<br>
     *  currentCellRow - the current row in the table<br>
     *  currentCellColumn - the current column in the table<br>
     * @return returns the dump of the control
     */
	public GuiCollectionI dumpState(String part)
	{
		// The state collects one entry per call; dump rows are reported one lower than the grid
		// rows the accessors take, so nRow + 1 and getFirstVisibleRow() - 1 below keep both on the
		// same base.
		GuiControlStateI state = mGuiService.createControlState();
		if (part != null && part.length() > 0)
		{
			//Grid specific fields
			if ("Toolbar".equals(part))
			{
			    // The count entry comes first, then seven entries per button, each keyed by the
			    // button index i.
			    int nToolbarButtonCount = getToolBarButtonCount();
				state.addInnerEntry("GPR", "toolbarButtonCount", new Object[] {nToolbarButtonCount}); 
				for (int i=0; i < nToolbarButtonCount; i++)
				{
					state.addInnerEntry("MR", "getToolbarButtonId", new Object[] {i, getToolBarButtonId(i)});
                    state.addInnerEntry("MR", "getToolbarButtonIcon", new Object[] {i, getToolBarButtonIcon(i)});
                    state.addInnerEntry("MR", "getToolbarButtonType", new Object[] {i, mToolBar.getButtonType(i)});
					state.addInnerEntry("MR", "getToolbarButtonEnabled", new Object[] {i, getToolBarButtonEnabled(i)});
					state.addInnerEntry("MR", "getToolbarButtonText", new Object[] {i, getToolBarButtonText(i)});
					state.addInnerEntry("MR", "getToolbarButtonChecked", new Object[] {i, getToolBarButtonChecked(i)});
					state.addInnerEntry("MR", "getToolbarButtonTooltip", new Object[] {i, getToolBarButtonQuickInfo(i)});
				}
			}
			else // cell dump: row index from position 5 up to the comma, column id after it
			{
				// With no comma, commaPos is -1 and substring throws; a non-numeric row throws
				// NumberFormatException. The last character of part is dropped from the column id.
				// For an 11-character part with the comma at 6, the row is character 5 and the
				// column id is characters 7 to 9.
				int commaPos = part.indexOf(',');
				
				int nRow = Integer.parseInt(part.substring(5, commaPos).trim());
				String strColID = part.substring(commaPos + 1, part.length() - 1).trim();
				int nCol = getColPosFromID(strColID);
				
				state.addInnerEntry("MR", "getCellValue", new Object[] {nRow, strColID, this.getCellText(nRow + 1, nCol)});
				state.addInnerEntry("MR", "getCellChangeable", new Object[] {nRow, strColID, getCellEnabled(nRow + 1, strColID)}); 
				state.addInnerEntry("MR", "getCellType", new Object[] {nRow, strColID, getCellType(nRow + 1, strColID)}); 
				state.addInnerEntry("MR", "getCellState", new Object[] {nRow, strColID, getCellType(nRow + 1, strColID)}); 
			}
		}
		else
		{
		   state.addInnerEntry("GPR", "rowCount", new Object[] {getRowCount()});
		   state.addInnerEntry("GPR", "columnCount", new Object[] {getColumnCount()});
		   state.addInnerEntry("GPR", "frozenColumnCount", new Object[] {getFixedCols()});
		   state.addInnerEntry("GPR", "currentCellRow", new Object[] {mTable.getCurrentCellRow()});
		   state.addInnerEntry("GPR", "currentCellColumn", new Object[] {getCurrentCellColID()});
		   state.addInnerEntry("GPR", "selectedColumns", new Object[] {getSelectedColsColl()});
		   state.addInnerEntry("GPR", "selectedRows", new Object[] {getSelectedRowsColl()});
			state.addInnerEntry("GPR", "firstVisibleRow", new Object[] {getFirstVisibleRow() - 1});
		   state.addInnerEntry("GPR", "firstVisibleColumn", new Object[] {getFirstVisibleColID()});
		   state.addInnerEntry("GPR", "columnOrder", new Object[] {getColumnOrder()});
		   state.addInnerEntry("GPR", "title", new Object[] {getTitle()});
		   state.addInnerEntry("GPR", "changeable", new Object[] {!isGridReadOnly()});
		   state.addInnerEntry("GPR", "visibleRowCount", new Object[] {getVisibleRowCount() });
		}
		
		return state.getState(); 
	}
	
	/**
     * Get component's context menu object/interface
     * @return Context Menu Object
     */
    public GuiCtxMenuI getContextMenu()
    {
        return mCtxMenu;
    }
    
    public void ctxMenuRecordModeChanged(int mode) {
        // The mode is kept even when no context menu exists yet.
        mCtxMenuRecordMode = mode;
        if (mCtxMenu != null) {
            mCtxMenu.setContextMenuRecordMode(mode);
        }
    }
    
	void updateTitle()
	{
		// mTitleString must not be null here. An empty title also clears the text and hides the
		// label, so no empty strip is left.
		if (mTitleString.length() == 0)
		{
			mTitle.setText(""); // clear text
			mTitle.setVisible(false);
			return;
		}

		mTitle.setVisible(true);
		
		// set horizontal alignment of the title
		switch(m_nTitleStyle & 0x7800)
		{
		// Only the bits under 0x7800 choose alignment; any masked value not listed leaves it
		// unchanged. The default style 0x2002 masks to 0x2000 = 8192, giving left alignment.
		case 2048:
		case 8192:
		case 14336://l
			mTitle.setHorizontalAlignment(SwingConstants.LEFT);
			break;

		case 4096:
		case 10240:
		case 16384://c
			mTitle.setHorizontalAlignment(SwingConstants.CENTER);
			break;

		case 6144:
		case 12288:
		case 18432:// r
			mTitle.setHorizontalAlignment(SwingConstants.RIGHT);
			break;

		default:
			break;
		}

		// set font style of the title
		Font propFont = FontInfo.getFont("propFont");

		Hashtable<TextAttribute, Object> map = new Hashtable<TextAttribute, Object>();
		// Bit 0x0200 underlines, 0x0020 bolds and 0x0080 slants the font; the default style 0x2002
		// sets none of them.
		if((m_nTitleStyle & 0x0200) > 0)
			map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
		if((m_nTitleStyle & 0x0020) > 0)
			map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		if((m_nTitleStyle & 0x0080) > 0)
			map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		map.put(TextAttribute.SIZE, new Double(getTitleFontSize()));
		Font derivedFont = propFont.deriveFont(map);
		// Only a multi-line title gets the html wrapping, so a single-line title is shown as plain
		// text.
		mTitle.setText(mTitleMultiLine ? "<html>" + mTitleString + "</html>" : mTitleString);
		mTitle.setFont(derivedFont);

		mTitle.revalidate();
	}

	public void setToolBarButtonsTable2(final DPDataI pDPDataI)
	{
		safeRunLater(new Runnable()
		{
			public void run()
			{
			    if (isTraceOn())
		            traceOutput(methodTrace("setToolBarButtonsTable2"));

				// Old buttons are removed before the new group data is set, so buttons are not
				// doubled.
				mToolBar.deleteAllButtons();
				
				mToolBar.setButtonGroupData(pDPDataI);
				// A visible toolbar inside a hidden parent would still not show, so the parent is
				// made visible too.
				if (mToolBar.isVisible() && !mToolBar.getParent().isVisible())
					mToolBar.getParent().setVisible(true);
	    		
	    		checkUndoTbButton();
			}
		});
    }
	
	public boolean isTitleMultiLine()
	{
	    if (isTraceOn())
            traceOutput("SapGrid[" + mID + "]." + "isTitleMultiLine()");

	    return mTitleMultiLine;
	}

	public void setTitleMultiLine(final boolean titleMultiLine)
	{
		safeRunLater(new Runnable()
		{
			public void run()
			{
	            if (isTraceOn())
	                traceOutput(methodTrace("setTitleMultiLine", titleMultiLine));
	            
	            // updateTitle runs only when the flag actually changes.
	            if (mTitleMultiLine ^ titleMultiLine)
	            {
	            	mTitleMultiLine = titleMultiLine;
	            	updateTitle(); // change text in title accordingly
	            }
		        }
		});
	}
    
	JTextPane createMultiLineTitle()
	{
		JTextPane textPane =  new JTextPane();
		textPane.setOpaque(false);
		textPane.setBorder(null);
		textPane.setEditable(false);
		textPane.setFocusable(false);
		return textPane;
	}

	public int getTitleSize()
	{
	    return m_nTitleSize;
	}

	public void setTitleSize(final int titleSize)
	{
		safeRunLater(new Runnable()
		{
			public void run()
			{
		        if (isTraceOn())
		            traceOutput(methodTrace("setTitleSize", titleSize));

		        // expects titleSize in [1, 4], otherwise default size will be used
		        m_nTitleSize = (titleSize > 0 && titleSize <= 4) ? titleSize : 3;		        
		        
		        updateTitle();
		    }
		});
	}
	
    private double getTitleFontSize()
    {
		Font propFont = FontInfo.getFont("propFont");
		double newSize = propFont.getSize();
		// Scales the base font size; for a 12-point base and the default size 3 the title is 12 *
		// 1.7 = 20.4 points. Size 2 and any unlisted value keep the base size.
		switch (m_nTitleSize)
		{
			case 1://for small size
				newSize *= 0.9;
				break;
			case 3: //for big size
				newSize *= 1.7;
				break;
			case 4: //for larger size 
				newSize *= 1.35;
				break;
			case 2: //for normal size
			default:
				break;
		}
		return newSize;
    }

	public int getToolBarStyle()
	{
		return mToolBarStyle;
	}

	public void setToolBarStyle(final int toolBarStyle)
	{
        mToolBarStyle = toolBarStyle;
	}

	public boolean isToolBarVisible()
	{
	    // An anonymous Runnable can only capture final locals, so the result is carried out
	    // through a one-element array.
	    final boolean[] result = new boolean[1];
		safeRunWait(
				new Runnable()
				{
					@Override
					public void run() {result[0] = mToolBar.isVisible();}
				});
        
        if (isTraceOn())
            traceOutput(methodTrace("isToolBarVisible")
                + "=" + result[0]);

		return result[0];
	}

	public void setToolBarVisible(final boolean toolBarVisible)
	{
	    safeRunLater(new Runnable()
        {
            public void run()
            {
                if (isTraceOn())
                    traceOutput(methodTrace("setToolBarVisible", toolBarVisible));

                mToolBar.setVisible(toolBarVisible);
            }
        });
	}

	public boolean isToolBarWrap()
	{
        final boolean[] result = new boolean[1];
		safeRunWait(
				new Runnable()
				{
					@Override
					public void run() {result[0] = mToolBar.isToolBarWrap();}
				});
        
        if (isTraceOn())
            traceOutput(methodTrace("isToolBarWrap")
                + "=" + result[0]);

        return result[0];
	}

	public void setToolBarWrap(final boolean toolBarWrap)
	{
	    safeRunLater(new Runnable()
        {
            public void run()
            {
                if (isTraceOn())
                    traceOutput(methodTrace("setToolBarWrap", toolBarWrap));
                
                mToolBar.setToolBarWrap(toolBarWrap);
            }
        });
	}
	
	public String getTitle()
	{
		if (isTraceOn())
			traceOutput(methodTrace("getTitle") + "=" + mTitleString);

		return mTitleString;
	}
	
	public void setTitle(final String inText)
	{
		safeRunLater(
				new Runnable()
				{
					public void run()
					{
					    if (isTraceOn())
			                traceOutput(methodTrace("setTitle", inText));
					    
						mTitleString = inText;
						updateTitle();
					}
				});
	}
	
	public int getTitleStyle()
	{
		return m_nTitleStyle;
	}

	public void setTitleStyle(final int titleStyle)
	{
		safeRunLater(
				new Runnable()
				{
					public void run()
					{
					    if (isTraceOn())
					        traceOutput("GridToolAndTitleBar.setTitleStyle(" + titleStyle + ")");
                        
						m_nTitleStyle = titleStyle;
						updateTitle();
					}
				});
	}
	
	public void setToolBarMenu(final DPDataI inDPDataI, final int inPositionLeft, final int inPositionTop)
	{
		mToolBar.trackContextMenu(inDPDataI, inPositionLeft, inPositionTop);
	}

	/**
	 * Every character at or below ' ' counts as blank, as with String.trim. The input is returned
	 * as it is when nothing is trimmed, including the empty string; null throws.
	 */
	public static String trimLeft(String str)
	{
		int len = str.length();
		int st = 0;
		int off = 0;
		char[] val = str.toCharArray();

		while ((st < len) && (val[off + st] <= ' '))
		{
			st++;
		}
	    
		return ((st > 0)) ? str.substring(st, len) : str;
	}

	public static String trimRight(String str)
	{
		int len = str.length();
		int st = 0;
		int off = 0;
		char[] val = str.toCharArray();

		// off is always 0, so this tests the last remaining character. For "ab  ", len drops from
		// 4 to 2 and "ab" is returned.
		while ((st < len) && (val[off + len - 1] <= ' '))
		{
			len--;			
		}
		
		return ((len < str.length())) ? str.substring(st, len) : str;
	}
	
	/**
	 * Entries are added oldest first, in the Stack's insertion order, and the list is emptied
	 * afterwards so each action is recorded once.
	 */
	void onRecordChanges(GuiScriptEventI scriptEvent)
	{
		for (GridAction gAction : mGridActions)
		{
			gAction.onRecordChanges(scriptEvent);
		}
		
		mGridActions.clear();
		
	}
	

	void insertGridAction(GridAction gAction)
	{

		// Only an equal action directly on top is replaced, so repeated edits of one cell or
		// column width record just the latest value. Equality for the cell and checkbox actions
		// ignores the value. MoveRowsAction has no equals of its own, so it is never merged.
		if (!mGridActions.empty() && mGridActions.peek().equals(gAction))
		{
			mGridActions.pop();

		}
		
		mGridActions.push(gAction);
	}
	

    class MoveRowsAction implements GridAction
    {
	    private int mFromRow;
	    private int mToRow;
	    private int mDestRow;
	    
	    public MoveRowsAction(int fromRow, int toRow, int destRow)
	    {
	    	mFromRow = fromRow;
	    	mToRow = toRow;
	    	mDestRow = destRow;
	    }

		public void onRecordChanges(GuiScriptEventI scriptEvent) 
		{
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "moveRows");
			entry.addParameter(mFromRow);
			entry.addParameter(mToRow);
			entry.addParameter(mDestRow);
			
			scriptEvent.addScriptEntry(entry);
		}
    }
    
    class ModifyCellAction implements GridAction
    {
    	private int mRow;
    	private String mColumnId;
    	private String mStrValue;
    	
    	public ModifyCellAction(int row, String colId, String value)
    	{
    		mRow = row;
    		mColumnId = colId;
    		mStrValue = value;
    	}

		public void onRecordChanges(GuiScriptEventI scriptEvent)
		{
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "modifyCell");
			entry.addParameter(mRow);
			entry.addParameter(mColumnId);
			entry.addParameter(mStrValue);
			
			scriptEvent.addScriptEntry(entry);
			
		}
		
		public boolean equals(Object obj)
		{
			if (obj instanceof ModifyCellAction)
			{
				ModifyCellAction action = (ModifyCellAction)obj;
				
				// Two modifications count as the same when they hit the same row and column,
				// whatever their values.
				return mRow == action.mRow && mColumnId.equals(action.mColumnId);
				
			}
			
			return false;
		}
		
    }
    
    class ModifyCheckBoxAction implements GridAction
    {
    	private int mRow;
    	private String mColId;
    	private boolean mValue;
    	
    	public ModifyCheckBoxAction(int row, String colId, boolean value)
    	{
    		mRow = row;
    		mColId = colId;
    		mValue = value;
    	}
    	
		public void onRecordChanges(GuiScriptEventI scriptEvent)
		{
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "modifyCheckbox");
			entry.addParameter(mRow);
			entry.addParameter(mColId);
			entry.addParameter(mValue);
			
			scriptEvent.addScriptEntry(entry);
		}
		
		public boolean equals(Object obj)
		{
			if (obj instanceof ModifyCheckBoxAction)
			{
				ModifyCheckBoxAction action = (ModifyCheckBoxAction)obj;
				
				return mRow == action.mRow && mColId.equals(action.mColId);
				
			}
			return false;
		}
    }
    
    class SetColWidthAction implements GridAction
    {
    	private String mColId;
    	private int mWidth;
    	
    	public SetColWidthAction(String colId, int width)
    	{
    		mColId = colId;
    		mWidth = width;
    	}
    	
		public void onRecordChanges(GuiScriptEventI scriptEvent)
		{
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "setColumnWidth");
			entry.addParameter(mColId);
			entry.addParameter(mWidth);
			
			scriptEvent.addScriptEntry(entry);
			
		}
		
		public boolean equals(Object obj)
		{
			
			if (obj instanceof SetColWidthAction)
			{
				// Width actions merge per column id regardless of width.
				return mColId.equals(((SetColWidthAction)obj).mColId);
			}
			
			return false;
		}
		
    }
	

}
