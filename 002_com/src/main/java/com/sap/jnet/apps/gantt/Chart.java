/*
 * Models one Gantt chart inside a parent graph. It reads the chart's title, time-scale sections,
 * calendar grids, tables, vertical scales and graph from a DOM element, then builds rows whose
 * heights and vertical offsets decide where Gantt nodes and grid nodes are drawn. When a table
 * exists, its first table's rows define the chart rows; otherwise the parent's row IDs do. Each
 * Row registers itself in a shared id-to-row hashtable. Table callbacks for selection, edits,
 * clicks, moves and expand/collapse become JGanttEvents fired through the graph, and cell edits
 * may be queued and sent as one batch. insertDOMElement merges later updates, and a change tracker
 * decides which parts are rebuilt.
 */
package com.sap.jnet.apps.gantt;

import com.sap.jgantt.JGanttEvent;
import com.sap.jgantt.clib.JNcScale;
import com.sap.jgantt.clib.JNcTable;
import com.sap.jgantt.clib.JNcTableAndGantt;
import com.sap.jgantt.clib.JNcVertScale;
import com.sap.jgantt.types.JNetTypeNodeGantt;
import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetData;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.JNetException;
import com.sap.jnet.clib.JNcStatusBar;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeScale;
import com.sap.jnet.types.JNetTypeTable;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UQueue;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGMultiLevelTimeScale;
import com.sap.jnet.u.g.UGScale;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSnapGrid;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

public class Chart 
{
   private JNet jnet_;
   private String id_;
   private U.VariantNumber initialHeight_;
   private JNetGraphPic graphParent_;
   private JNetGraphPic.Gantt graph_;
   private JNgLabel title_;
   
   /**
    * Chart rows in the same order as the first table's rows, or as the parent's row IDs when there
    * is no table. setupRows fills the slots, and many loops here skip null entries.
    */
   private Row[] rows_ = null;
   /**
    * Row ID to chart Row. It is filled by the Row constructor, not by setupRows, and is replaced
    * with an empty table when insertDOMElement rebuilds rows after a table change.
    */
   private Hashtable htRows_ = new Hashtable();
   private Table[] tables_ = null;
   /**
    * First entry of tables_. Only this table defines the chart rows, receives cell-edit queuing,
    * and is the source of every table event fired here.
    */
   private Table table_ = null;
   private Scale[] vertScales_ = null;
   /**
    * One multi-level time scale per date section. The sections lie side by side horizontally, so
    * their widths add up in getScalesSize.
    */
   private UGMultiLevelTimeScale[] scaleSecs_;
   private Grid[]  grids_;
      /**
       * Shared by every chart because it is static. The first Grid constructor loads it lazily,
       * and later grids reuse it as the base type.
       */
      private static JNetTypeNode tpGridDefault_ = null;

   private Components cs_ = new Components(this);
   /**
    * Pending cell edits, each stored as a {rowID, columnID, oldVal} String triple. It is created
    * lazily by addCellEditedEvent and drained by checkTableEditions.
    */
   private UQueue qTableEditions_ = null;
   /**
    * Status bar text saved before the pending-edit count replaces it. checkTableEditions restores
    * it after a flush and then clears it.
    */
   private String statusMsg_ = null;
   /**
    * One of the GridInsertionMode constants. It is read from the gridInsertionMode attribute of
    * <graph>, and each DOM load or insert keeps the current value as the default.
    */
   private int gridMode_ = 0;
   static final boolean PROFILE_INS = false;
   
   //--------------------------------------------------------------------
   Chart(JNetGraphPic graphParent, UDOMElement eChart)
   {
      // graphParent_ must be set first, because jnet_ comes from it and fromDOMElement uses both.
      graphParent_ = graphParent;
      jnet_ = graphParent_.getJNetInstance();
      if (jnet_.getTraceLevel() > 1)
         UTrace.out.println("### " + U.toString(this) + " ###");
      fromDOMElement(eChart);
   }
   //--------------------------------------------------------------------
   public String getID()
   {
      return id_;
   }
   public U.VariantNumber getInitialHeight()
   {
      return initialHeight_;
   }
   public JNetGraphPic.Gantt getGraph()
   {
      return graph_;
   }
   public Table[] getTables()
   {
      return tables_;
   }
   public Table getTable()
   {
      return table_;
   }
   /**
    * An empty or null ID returns the first table. An unknown ID returns null, and insertDOMElement
    * then falls back to the first table itself.
    */
   public Table getTableForID(String tableID)
   {
      if (!U.isString(tableID))
         return table_;
         
      if (null != tables_)
         for (int i=0; i < tables_.length; i++)
            if (tables_[i] != null)
               if (tableID.equals(tables_[i].getID()))
                  return tables_[i]; 

      return null;
   }
   public JNgLabel getTitle()
   {
      return title_;
   }
   public UGMultiLevelTimeScale[] getScales()
   {
      return scaleSecs_;
   }
   public Dimension getScalesSize()
   {
      // The width is the sum of all section widths. The height comes from section 0 only. For
      // example, sections 400 and 300 wide, both 40 high, give 700x40. No scales gives 0x0.
      Dimension size = new Dimension(0,0);
      if (scaleSecs_ != null)
      {
         for (int i=0; i < scaleSecs_.length; i++)
            size.width += scaleSecs_[i].getWidth();
         size.height = scaleSecs_[0].getHeight();
   
      }
      return size;
   }
   public Scale[] getVertScales()
   {
      return vertScales_;
   }
   public Dimension getContentSize(boolean includeScalesHeight)
   {
      Dimension size = new Dimension(0,0);
   
      // Without scales, the width is the pixel span between the graph's earliest and latest dates.
      // With scales, the width starts at zero, so it becomes the scales' total width.
      if (!includeScalesHeight)
      {
         Date early = graph_.getEarliest(false);
         Date late = graph_.getLatest(false);
         Dates dates = graph_.getDates();
         size.width = dates.getXForDate(late) - dates.getXForDate(early);
      }
      
      // Only rows whose isVisible_ flag is set add height, so rows under collapsed table rows do
      // not count.
      if (rows_ != null)
         for (int i=0; i < rows_.length; i++)
            if (rows_[i].isVisible_)
               size.height += rows_[i].getHeight();
   
      if (includeScalesHeight)
      {
         Dimension dmScales = getScalesSize();
         size.height += dmScales.height;
         size.width = Math.max(size.width, dmScales.width);
      }
      
      return size;
   }
   public Row[] getRows()
   {
      return rows_;
   }
   public String[] getRowIDs()
   {
      // Returns null when the U.isArray check on rows_ fails. Otherwise the IDs are in rows_
      // order.
      if (!U.isArray(rows_, 1, 1))
         return null;
         
      String[] ids = new String[rows_.length];
      for (int i=0; i < ids.length; i++)
         ids[i] = rows_[i].id_;
         
      return ids;
   }
   /**
    * Gives the row's cached or computed y. An unknown or null ID returns defaultVal.
    */
   public int getYForRow(String row, int defaultVal)
   {
      Row r = getRowForID(row);
      if (r != null)
         return r.getY();
      else
         return defaultVal;
   }
   //--------------------------------------------------------------------
   public UGSnapGrid getSnapGrid(int dateTableSnapMode)
   {
      // Horizontal snap positions start with table positions. Mode 0 uses one position, the table
      // print width plus 3. Mode 1 uses the visible column boundaries, built from the column sizes
      // with the last column widened by 3. Any other mode adds no table positions.
      int[] tblVals = null;
      if (U.isArray(tables_))
         switch (dateTableSnapMode)
         {
            case 0:
               tblVals = new int[1];
               tblVals[0] = tables_[0].getJTable().getPrintSize(dateTableSnapMode).width+3;
            break;
            case 1:
               int[] cols = tables_[0].getJTable().getVisibleColSizes();
               if ((cols != null) && (cols.length > 0))
                  cols[cols.length-1] +=3; //widen the last column by the print border
               tblVals = U.valuesFromDiffs(cols);
            break;
         }
               
   
      // Fallback horizontal snap positions, used when there is no scale, no section under the
      // print view, or fewer than two ticks inside it.
      int[] tickVals = new int[] {10, 20};
      if (scaleSecs_ != null)
      {
         Point pt = graph_.getPrintViewpos(false);
         // Picks the date section under the left edge of the print view. A negative index means no
         // section lies there, and the default ticks stay.
         final int scaleIndex = graph_.getDates().getSectionIndexForX(pt.x);
         if (scaleIndex >= 0)
         {
            // Tick positions come from the last scale level of that section.
            int[] ticks = scaleSecs_[scaleIndex].getScale(scaleSecs_[scaleIndex].getScaleCount()-1).getTickPositions();
            Dimension dm = graph_.getPrintSize(false);
            int tickStart = U.indexOfGreater(ticks, pt.x, false);
            int tickEnd = U.lastIndexOfSmaller(ticks, pt.x+dm.width, false);
            // The copy takes ticks[tickStart] up to, but not including, ticks[tickEnd], so the
            // range must be non-empty.
            if ((tickStart >= 0) && (tickEnd >= 0) && (tickEnd > tickStart))
            //Build horizontal snap positions: table positions followed by
            // the tick values inside the print viewport
            {
               final int tableLen = (tblVals == null ? 0 : tblVals.length);
               //create array with above mentioned elements
               int[] vals = new int[tableLen + (tickEnd - tickStart)];
               //copy table positions
               if (tblVals != null)
                  System.arraycopy(tblVals, 0, vals, 0, tableLen);
               //copy ticks
               System.arraycopy(ticks,tickStart, vals, tableLen, tickEnd - tickStart);
               //adjust to the viewport coordinate system.
               for (int i=tableLen; i < vals.length; i++)
               {
                  // Ticks are moved behind the last table position and then into viewport
                  // coordinates. For example, table end 203, tick 500 and view x 400 give 500 +
                  // 203 - 400 = 303.
                  if (tableLen > 0)
                     vals[i] += vals[tableLen-1];
                  vals[i] -= pt.x;  
               }
                  
               tickVals = vals;
            }
         }
      }
      
      
      //-- Calc snap-to-rows-Grid --
      int[] vals = new int[rows_.length + (U.isArray(scaleSecs_, 1, 1) ? 1 : 0) + (title_ != null ? 1 : 0)];
      int x = 0;
      int indexValue = 0;
      if (title_ != null)
         vals[indexValue++] = x = title_.getHeight();
      if (U.isArray(scaleSecs_, 1, 1))
         vals[indexValue++] = x += scaleSecs_[0].getHeight();
      int indexPadding = indexValue;
      // Stores cumulative bottom edges and skips zero-height rows, so indexValue lags behind i.
      // For example, title 20, scale 40 and rows 25, 0, 30 give {20, 60, 85, 115}, trimmed from 5
      // slots to 4.
      for (int i=indexValue; i < vals.length; i++)
      {
         int h = rows_[i-indexPadding].getHeight();
         if (h > 0)
         {
            vals[indexValue] = x + h;
            x = vals[indexValue++];
         }
      }
      if (indexValue < vals.length)
      {
         int[] valsCopy = new int[indexValue];
         System.arraycopy(vals, 0, valsCopy, 0, indexValue);
         vals = valsCopy;
      }
      // The vertical grid always gets at least two values. No values become {25, 50}. A single
      // value v becomes {v, 2v}.
      if (vals.length < 2)
      {
         if (vals.length < 1)
            vals = new int[] {25, 50};
         else
         {
            int val = vals[0];
            vals = new int[] {val, 2 * val};
         }  
      }
      

      return new UGSnapGrid(new UGSnapGrid.Explicite(tickVals, false, true), 
                            new UGSnapGrid.Explicite(vals, false, true));
   }
   public Components components()
   {
      return cs_;
   }
   public boolean isLast()
   {
      // Compares against the parent's last chart, so this assumes the parent's chart array is
      // non-empty.
      Chart[] children = graphParent_.getCharts();
      if (this.equals(children[children.length-1]))
         return true;
      
      return false;
   }
   /**
    * Called if the selection was changed. Fires a chart event with the
    * selection of the graph and of the table.
    */
   public void selectionChanged(boolean fromTable)
   {
      // The event arguments are the graph selection, then the table's selected rows, columns and
      // cell range. The table parts stay null when the chart has no table.
      UGSelectable[] objects = graph_.getSelectionManager().getSelection();
      String[] rows = null;
      String[] cols = null;
      String[] cell = null;
      if (table_ != null)
      {
         rows = table_.getJTable().getSelectedRows();
         cols = table_.getJTable().getSelectedColumns();
         cell = table_.getJTable().getCellSelectionRange();
      }
      Object source = graph_;
      // The event source is the table when the change came from the table, otherwise the graph.
      // The second fireEvent argument is the negation of fromTable.
      if (fromTable)
         source = table_;
      Object[] args = new Object[] {objects, rows, cols, cell};
      JGanttEvent evtNew = new JGanttEvent(jnet_, JNetEvent.SELECTION_CHANGED, this, source, args);
      graph_.fireEvent(evtNew, !fromTable);
         
   }   
   /**
    * If table edition is active, send all pending table edition events
    * as one event.
    */
   public void checkTableEditions(boolean force)
   {
      // Without a table or a table component there is nothing to flush, so any queued edits stay
      // queued.
      if (table_ == null)  return;
      if (table_.jncTable_ == null)  return;
      
      // When not forced, an active editor is stopped first. If stopEditing returns true, the
      // method reruns with force set so the flush does not call stopEditing again. A false result
      // falls through to the flush directly.
      if (!force)
         if (table_.jncTable_.stopEditing())
         {
            checkTableEditions(true);
            return;
         }
         
      if (qTableEditions_ == null)  return;
      if (qTableEditions_.isEmpty())  return;

      // Drains up to the queue size recorded now. It stops early on an empty queue or a non-array
      // entry, and slots that were not reached stay null.
      String[] rows = new String[qTableEditions_.getSize()];
      if (!U.isArray(rows)) return;
      
      String[] cols = new String[rows.length];
      String[] oldVals = new String[rows.length];
      String[] posArgs = null;
      for (int i=0; i < rows.length; i++)
      {
         if (qTableEditions_.isEmpty()) 
            break;
            
         posArgs = (String[])qTableEditions_.getNext();
                  
         if (!U.isArray(posArgs)) 
            break;
            
         rows[i] = posArgs[0];
         cols[i] = posArgs[1];
         oldVals[i] = posArgs[2];
      }
      // Any entries still left are traced and dropped by replacing the queue, so the next batch
      // starts empty.
      if (!qTableEditions_.isEmpty())
      {
         UTrace.out.println("*** Q Error: " + qTableEditions_.getSize() + " event(s) remained in table edit Q");
         qTableEditions_ = new UQueue();
      }
      
      // One event carries three parallel arrays. Index i in rows, cols and oldVals describes the
      // i-th queued edit, in queue order.
      JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_CELL_EDITED, 
                                           this, table_, new Object[] {rows, cols, oldVals});
      if (evtNew != null)
         graph_.fireEvent(evtNew, false);
         
      // The original status text is restored only if addCellEditedEvent saved it. Clearing it
      // afterwards lets the next batch save fresh text.
      if (statusMsg_ == null) 
         return;
         
      JNcStatusBar bar = (JNcStatusBar)jnet_.getComponent(6);
      if (bar != null)
      {
         bar.setText(statusMsg_);
         statusMsg_ = null;
      }
   }
   /**
    * Append an event to table-edition Q, adjust the status bar.
    */
   private void addCellEditedEvent(String rowID, String columnID, String oldVal)
   {
      if (qTableEditions_ == null) 
         qTableEditions_ = new UQueue();

      qTableEditions_.add(new String[] {rowID, columnID, oldVal});

      JNcStatusBar bar = (JNcStatusBar)jnet_.getComponent(6);
      if (bar == null)  return;

      if (statusMsg_ == null)
         statusMsg_ = bar.getText();
      bar.setText("Pending table changes: " + qTableEditions_.getSize());
   }
   /**
    * Check if an event could be immediately sent
    * or if we need to queue the event.
    */
   private boolean retainTableEdition(String rowID, String columnID, 
                                 boolean enterKeyPressed, 
                                 boolean overflow, 
                                 boolean reloadTable)
   {
      if (table_ == null)  return false;
      if (table_.tp_ == null)  return false;
      if (!table_.tp_.isEditEventModeSet())
         return false;
         
      switch (table_.tp_.getEditEventMode(rowID, columnID))
      {
         case 0: 
            return ((!enterKeyPressed) && (!overflow));
         case 1: 
            return (!enterKeyPressed);
         case 2: 
            return (!overflow);
         case 3:
            if (!enterKeyPressed) 
               return true;
            return (!reloadTable);
         case 4:
            return false;
         case 5: 
            return true;
      }
      return false;
   } 
   /**
    * Called if a cell is edited. Without an edit event mode the event is fired
    * at once, else it is queued until the mode lets the queued events be sent.
    */
   public void cellEdited(String rowID, String columnID, 
                          String oldVal, 
                          boolean enterKeyPressed, 
                          boolean overflow, 
                          boolean reloadTable)
   {
      // Needs table_ and its type to be non-null. Without an edit event mode the single edit is
      // fired at once with scalar arguments, whereas a flushed batch carries arrays.
      if (!table_.tp_.isEditEventModeSet())
      {
         //No queuing: fire the single change
         JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_CELL_EDITED, 
                                              this, table_, new Object[] {rowID, columnID, oldVal});
         graph_.fireEvent(evtNew, false);
      }
      else
      {
         // An edit with a null old value is not queued, but it can still trigger a flush of the
         // edits already queued.
         if (oldVal != null)
            addCellEditedEvent(rowID, columnID, oldVal);

         if (!retainTableEdition(rowID, columnID, enterKeyPressed, overflow, reloadTable))
            checkTableEditions(true);
      }
   }   
   /**
    * Called if a cell is clicked. Fires the table cell event.
    */
   public void cellClicked(String oldVal, String newVal, String col)
   {
      JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_CELL_CLICKED, 
                                           this, table_, new Object[] {oldVal, newVal, col});
      graph_.fireEvent(evtNew, true);
   }   
   /**
    * Called if a row is clicked in a table. Fires the table rows event.
    */
   public void rowClicked(String oldVal, String[] newVal)
   {
      // The arguments are the old value followed by every entry of newVal, appended after it.
      String[] args = new String[] {oldVal};
      if (U.isArray(newVal))
         args = (String[])U.appendArray(args, newVal);
      JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_ROW_CLICKED, 
                                           this, table_, args);
      graph_.fireEvent(evtNew, true);
   }   
   /**
    * Called if a column is moved. Fires the table columns event.
    */
   public void columnMoved(String oldVal)
   {
      // The event carries the old value and the table component's current column view.
      String[] view = table_.jncTable_.getColumnView();
      JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_COLUMNS_CHANGED, 
                                           this, table_, new Object[]{oldVal, view});
      graph_.fireEvent(evtNew, true);
   }      
   /**
    * Called if a column is resized. Fires the table columns event.
    */
   public void columnResized(String oldVal)
   {
      String[] view = table_.jncTable_.getColumnView();
      // One width per view column, taken by view index from the table component and sent as
      // decimal strings alongside the view.
      String[] sizes = new String[view.length];
      for (int i=0; i < sizes.length; i++)
         sizes[i] = Integer.toString(table_.jncTable_.getColumnWidth(i)); 
      JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_COLUMNS_CHANGED, 
                                           this, table_, new Object[]{oldVal, view, sizes});
      graph_.fireEvent(evtNew, true);
   }

      
   /**
    * Called if a row is moved. Fires the table row moved event.
    */
   public void rowMoved(String[] oldVal, int insertIndex, String parentRow, int parentIndex)
   {
      // newParent stays null when insertIndex is negative or parentRow is empty. It is "" when
      // parentRow has no child at parentIndex. Otherwise it is the ID of that child. For example,
      // parent P with children A and B and parentIndex 1 gives "B".
      String newParent = null;
      if ((insertIndex >= 0) && U.isString(parentRow))
      {
         newParent = "";
         Table.Row parent = table_.getRowForID(parentRow);
         Table.Row[] sisters = table_.getChildRows(parent);
         if (U.isArrayMemberSet(sisters, parentIndex))
            newParent = sisters[parentIndex].getID();
      }
      JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_ROW_MOVED, 
                                           this, table_, 
                                           new Object[] {oldVal, 
                                                         Integer.toString(insertIndex),
                                                         parentRow,
                                                         newParent});
      graph_.fireEvent(evtNew, true);
   }   
   //-------------------------------------------------------------------------
   /**
    * A row expanded-Event sent by the table.
    */
   public void rowExpanded(String id, boolean notifyGraph)
   {
      // Passes updateTable as true, so the table row's expanded flag is set and the drawing area
      // resized. notifyGraph only decides whether the event is fired.
      setDependentsVisible(table_, id, true, true, notifyGraph);   
   }
   /**
    * A row collapsed-Event sent by the table.
    */
   public void rowCollapsed(String id)
   {
      // A collapse always updates the table and always notifies the graph, unless the table is
      // resizing.
      setDependentsVisible(table_, id, false, true, true);   
   }
   //-------------------------------------------------------------------------
   /**
    * Fires a row expand event.
    */
   public void sendExpandEvent(String[] args)
   {
      JGanttEvent evtNew = new JGanttEvent(jnet_, JGanttEvent.TABLE_ROW_EXPANDED, 
                                           this, table_, args);
      graph_.fireEvent(evtNew, true);
   }
   //-------------------------------------------------------------------------
   private void setDependentsVisible(Table table, String id, 
                                     boolean set,
                                     boolean updateTable,
                                     boolean notifyGraph)
   {
      // The table row's expanded flag is set before dependents are examined, because each
      // dependent's visibility is read back from the table below.
      if (null == table)  return;

      if (updateTable)
      {
         Table.Row rowTbl = table.getRowForID(id);
         if (rowTbl != null)
            rowTbl.setExpanded(set);
      }
      // Takes all descendants, not only direct children. Each one follows its own table
      // visibility, so a grandchild under a collapsed child stays hidden when the top row is
      // expanded.
      Row[] dependents = getDependentRows(id);
      boolean visible;
      for (int i=0; i < dependents.length; i++)
      {
         visible = table.getRowForID(dependents[i].getID()).isVisible(updateTable);
         dependents[i].setVisible(visible);
      }
      // Restacks visible rows after the visibility change, so the rows below move up or down by
      // the height of the shown or hidden rows.
      setVerticalNodePositions(updateTable);
      
      if (updateTable)
      {
         JNcDrawingAreaGantt da = (JNcDrawingAreaGantt)getGraph().getComponent();
         if (da != null)
            da.recalcSize();
      }
      graph_.repaint();
      // When updateTable is false, the method only repaints and fires no event.
      if (!updateTable)  return;

      JNcTable jnc = table.getJTable();
      // No event is fired while the table component is resizing.
      if (null != jnc)
         if (jnc.isResizing())  return;

      if (!notifyGraph)  return;
      JGanttEvent evtNew = new JGanttEvent(jnet_, 
                                           (set ? JGanttEvent.TABLE_ROW_EXPANDED : JGanttEvent.TABLE_ROW_COLLAPSED),
                                           this, table, new Object[] {id});
      graph_.fireEvent(evtNew, true);
   }
   /**
    * Stacks visible rows from y = 0. Hidden rows keep their old y and take no space. For example,
    * heights 20, 30 (hidden) and 25 put the rows at 0, unchanged, and 20. adaptToTree is passed to
    * the table row visibility check.
    */
   private void setVerticalNodePositions(boolean adaptToTree)
   {
      int y = 0; 
      for (int i=0; i < rows_.length; i++) 
      {
         if (rows_[i] == null)
            continue;
         // Every non-null chart row must have a table row with the same ID, because the lookup
         // result is dereferenced without a null check.
         if (!table_.getRowForID(rows_[i].getID()).isVisible(adaptToTree))
            continue;
         rows_[i].y.value=y;
         
         //set nodes and grid nodes to row position
         JNetNodePicGantt[] nodes = rows_[i].getNodes();
         for (int k=0; k < nodes.length; k++)
            nodes[k].setVertically(false);
         JNetNodePic[] gridNodes = rows_[i].getGridNodes();
         // Grid nodes keep their x. They are moved to the row's top plus their own vertical
         // offset.
         for (int k=0; k < gridNodes.length; k++)
            gridNodes[k].setPos(gridNodes[k].getPos().x, 
                                y+(((JNetGraphPic.Gantt.GridNode)gridNodes[k]).getVerticalOffset()));
        
         y += rows_[i].getHeight();
      }
   
   }
   
   
   /**
    * Returns the index of the row at y, counting visible rows only. Below the last
    * row, the index is extrapolated with the table row height.
    */
   public int getRowIndexForY(int y)
   {
      // The returned index is the position in rows_, even though only visible rows add height. A
      // chart without a table always returns -1.
      if (table_ == null)  return -1;

      int x = 0;
      if (rows_ != null)
         for (int i=0; i < rows_.length; i++) 
         {
            if (rows_[i] == null)
               continue;
            if (!table_.getRowForID(rows_[i].getID()).isVisible(true))
               continue;
            x += rows_[i].getHeight();
            
            if (x > y)
               return i;
         }
      
      // Below the last row, further rows are assumed to have the table component's row height at
      // index rows_.length. For example, 100 px of rows, a height of 20 and y = 145 give
      // rows_.length + 2.
      if (null != table_.getJTable())
      { 
         int iExtra = (rows_ == null ? 0 : rows_.length);
         int h = table_.getJTable().getRowHeight(iExtra);
         if (h > 0)
            return iExtra + (y - x) / h;
      }

      return -1;
   }
   /**
    */
   public Row getRowForY(int y)
   {
      // Extrapolated indices beyond rows_ give null, as does any y when no row height is
      // available.
      int iRow = getRowIndexForY(y);
      if(iRow < 0) return null;
      if (rows_ == null)
         return null;
      if (iRow >= rows_.length) 
         return null;
         
      return rows_[iRow];
   }
   /**
    */
   int calcYForRow(String id)
   {
      // Sums the heights of the visible rows before the matching row. The row's own visibility
      // does not matter, because the ID is checked before the visibility test. An unknown ID
      // returns the total visible height, and an empty ID returns -1.
      if (!U.isString(id))  return -1;
      
      int y = 0;
      for (int i=0; i < rows_.length; i++) 
      {
         if (rows_[i] != null)
         {
            String idRow = rows_[i].getID();
            if (id.equals(idRow))
               return y;
            
            if (!table_.getRowForID(idRow).isVisible(true))
               continue;
            y+=rows_[i].getHeight();
         }
      }
   
      return y;
   }
   /**
    * Return the ID of the row at the vertical center of the rectangle,
    * "[index]" if beyond the defined rows, or null.
    */
   String getRowForRect(Rectangle rect)
   {
      // Uses the rectangle's vertical center. For example, y = 40 and height 20 look up y = 50. A
      // point below all rows gives an extrapolated index such as "[7]".
      int y = rect.y + rect.height / 2;
      Row row = getRowForY(y);
      if (row != null)
         return row.getID();
      
      int i = getRowIndexForY(y);
      if (i >= 0)
         return "[" + i + "]";
      else
         return null;
   }
   //-------------------------------------------------------------------------
   private boolean hasEvadeOverlapRow_ = false;
   boolean hasNoOverlapRow()
   {
      return hasEvadeOverlapRow_;
   }
   //-------------------------------------------------------------------------
   private JNgLabel titleFromDOMElement(UDOMElement eChart, JNgLabel label)
   {
      // Returns null when there is no chart element or no <title> child. insertDOMElement ignores
      // the return value, so the existing title then stays unchanged.
      if (null == eChart) return null;
      UDOMElement eTitle = eChart.getChild("title");
      if (null == eTitle) return null;
      String text = eTitle.getText();
   
      if (label == null)
      {
         // First load: a new label type is built from the <title> element, given the element's
         // text, and wrapped in a label. A null type gives no title.
         JNetTypeLabel tpTitle = (JNetTypeLabel)JNetType.getTypeFromDOMElement(eTitle, null, 8);
         if (tpTitle == null) return null;
         tpTitle.text = text;

         return new JNgLabel(jnet_, tpTitle);
      }
      else
         label.setText(text);
         
      return label;
   }
   private Table[] tablesFromDOMElement(UDOMElement eChart)
   {
      if (null == eChart)  return null;
      
      Table[] tables = null;
   
      // One Table per <table> element. Each Table receives its position as its index, which
      // setComponent later uses as its component key.
      UDOMElement[] eTables = eChart.getChildren("table");
      if (U.isArray(eTables))
      {
         tables = new Table[eTables.length];
         for (int i=0; i < tables.length; i++)
         {
            if (tables[i] == null)
               tables[i] = new Table(jnet_, this, i);
            tables[i].fromDOMElement(eTables[i]);
         }
      }
      
      return tables;
   }
   private Scale[] vertScalesFromDOMElement(UDOMElement eChart)
   {
      if (null == eChart) return null;
      
      Scale[] scales = null;
   
      // Builds fresh Scale objects each time. When the U.isArray check on the <scale> children
      // fails, the result is null, and the caller stores that over the previous scales.
      UDOMElement[] eScales = eChart.getChildren("scale");
      if (U.isArray(eScales))
      {
         scales = new Scale[eScales.length];
         for (int i=0; i < scales.length; i++)
         {
            scales[i] = new Scale(jnet_, this);
            scales[i].fromDOMElement(eScales[i]);
         }
      }
      
      return scales;
   }
   private UGMultiLevelTimeScale[] scaleFromDOMElement(UDOMElement eChart, 
                                                 boolean ignoreUndocumentedPriorStartupError)
   {
      // Once scales exist, their count fixes the section count. The <section> children only set
      // the count on the first load, so later inserts cannot add or remove sections.
      int nLen = 0;
      if (scaleSecs_ != null)
         nLen = scaleSecs_.length;
   
      UDOMElement[] eSections = null;
      if (eChart != null)
      {
         // A <timeScale> under <graph> is preferred. The chart-level one is used only when the
         // graph lookup returns null.
         UDOMElement eScale = UDOM.getChild(eChart.getChild("graph"), 
                                           "timeScale");
         //fall back to a time scale defined directly in the chart
         if (eScale == null)
            eScale = eChart.getChild("timeScale");
         if (eScale != null)
            eSections = UDOM.getIndexedChildArray(eScale, "section", 
                                                  "index");
         if ((nLen == 0) && (eSections != null))
             nLen = eSections.length;
      }

      if (nLen == 0)  return null;
   
      UGMultiLevelTimeScale[] scales = new UGMultiLevelTimeScale[nLen];
      UDOMElement eSection = null;
      UGMultiLevelTimeScale scalePrior = null;
      for (int i=0; i < nLen; i++)
      {
         // A missing section element or a missing prior scale at this index passes null. The dates
         // object builds each section's scale from the element and the prior scale.
         eSection = (UDOMElement)U.getArrayMember(eSections, i, (UDOMElement)null);
         scalePrior = (UGMultiLevelTimeScale)U.getArrayMember(scaleSecs_, i, (UGMultiLevelTimeScale)null);
         scales[i] = graphParent_.getDates().createScaleForSection(i, eSection, scalePrior);
      }

      // Only inserts pass true. With a single section, a scale narrower than the visible drawing
      // area is widened to it. For example, a 500 px scale in an 800 px area becomes 800 wide.
      if (ignoreUndocumentedPriorStartupError)
         //single section only:
            if (nLen == 1)
            {
               //set width to width of visible part of gantt only if the scale
               //is less than visible part.
               if (scales[0].getWidth() < graphParent_.getDAVisibleWidth())
               {
                  int width = graphParent_.getDAVisibleWidth();
                  scales[0].setSize(width, scales[0].getHeight());
               }
            }
            
      return scales;      
   }
   private Grid[] gridFromDOMElement(UDOMElement eChart)
   {
      if (null == eChart)  return null;
   
      // Grids under <graph> are preferred. Chart-level <grid> elements are used only when the
      // graph lookup returns null. A Grid constructor throws on an unknown calendar ID.
      UDOMElement[] eGrids = UDOM.getChildren(eChart.getChild("graph"), 
                                              "grid");
      //fall back to grids defined directly in the chart
      if (eGrids == null)
         eGrids = eChart.getChildren("grid");
               
      if (eGrids == null)
         return null;
         
   
      Grid[] grids = new Grid[eGrids.length];
      for (int i=0; i < grids.length; i++)
         grids[i] = new Grid(eGrids[i]);
      
      
      return grids;
   }
      //******************************************************************************************
   /**
    * Moves a node one sub row down for each node with a lower index that overlaps
    * it horizontally in the same sub row.
    *
    * @param nodes List of all nodes of the row
    * @return number of changes due to collisions. 
    *       Must be called as long as result > 0.
      */
   private int findSubRowForNode(JNetNodePicGantt[] nodes, int index)
   {
      //scan nodes at actual subrow of given node.
      int nCollisions=0;
      // The node at index must already carry a TempNodeInfo. Earlier nodes without one are
      // skipped, so only overlap-forbidden nodes push each other into lower subrows.
      TempNodeInfo infoAcct = (TempNodeInfo)nodes[index].tmp;
      Rectangle rectOthr = null;
      for (int i=0; i < index; i++) 
      {
         if (nodes[i] == null)  continue;
         if (nodes[i].tmp == null)  continue;
         rectOthr = ((TempNodeInfo)nodes[i].tmp).bdsVisible;
         // Each horizontal overlap with an earlier node in the same subrow moves this node one
         // subrow down. A move can create a new overlap with a node checked earlier, so callers
         // repeat until zero. For example, A at x 0-50 in subrow 0, B at 40-90 in subrow 1, and C
         // at 45-60 start in subrow 0: C ends in subrow 2 after two collisions, and the next pass
         // returns 0.
         if (UG.intersectHorz(infoAcct.bdsVisible, rectOthr))
            if (nodes[i].getSubrowIndex() == nodes[index].getSubrowIndex()) 
            {
               nodes[index].setSubrowIndex(nodes[index].getSubrowIndex()+1);
               nCollisions++;
            }
      }
      
      return nCollisions;
   }
   /**
    * Builds or refreshes the rows and fits nodes into them. The steps are: reset subrows, pick row
    * IDs, create or reuse Row objects, assign nodes and grow heights, split overlap-forbidden
    * nodes into subrows, stack y offsets, place nodes, check link ports, and copy heights to the
    * table. graphInserted creates new Rows. chartInserted marks an insert. rowsFromNodes also
    * includes hidden nodes and rows.
    */
   void setupRows(boolean chartInserted, 
                  boolean graphInserted, 
                  boolean rowsFromNodes)
   {
      Object res = null;
      JNetNodePicGantt[] nodes = null;
      if ((graph_ != null) && (graph_.aNodesGantt_ != null))
      {
         nodes = (JNetNodePicGantt[])graph_.aNodesGantt_.elementData;
         // Subrow indices restart at 0 for visible nodes, or for all nodes when rowsFromNodes is
         // set, so the collision pass below starts from scratch.
         for (int i = 0; i < nodes.length; i++) 
         {
            if (nodes[i] == null)  continue;
            if (!nodes[i].isVisible() && !rowsFromNodes)
               continue;
            nodes[i].setSubrowIndex(0);
         }
      } 
      
      String[] rowIDs = graphParent_.getRowIDs();
      // Without row IDs, the chart can still be built only from a table. Without a table it stops
      // here, leaving rows_ unfilled.
      if (!U.isArray(rowIDs))
      {
         UTrace.out.println("*** Data Error: <GraphGantt><rows> not specified!.");
         if (table_ == null)
         {
            UTrace.out.println("                No <table> defined: Must quit here...");
            return;
         }
         UTrace.out.println("                Row IDs will be taken from <table> definition.");
         if (rowIDs == null)
            rowIDs = new String[0];
      }
      
      int nLenRows = rowIDs.length;
      Table.Row[] rowsTbl = null;
      if (table_ != null)
      {
         rowsTbl = table_.getRows();
         if ((rowsTbl != null))
         {
            nLenRows = rowsTbl.length;
            // rows_ is reallocated only when Rows are created anew. Otherwise the existing Row
            // objects are reused slot by slot.
            if (graphInserted)
            {
               rows_ = new Row[nLenRows];
               String[] xRows = (String[])U.copyArray((Object[])rowIDs);
               rowIDs = new String[nLenRows];
               // rowIDs is filled only inside this traced block. Rows still get their IDs, because
               // the loop below takes every ID from the table rows whenever a table exists.
               if (jnet_.getTraceLevel() > 0)
               {
                  ArrayList alMissing = new ArrayList();
                  for (int i=0; i < rowsTbl.length; i++)
                  {
                     String id = rowsTbl[i].getID();
                     if (U.indexOf(xRows, id) < 0)
                        alMissing.add(id);
                     rowIDs[i] = id;
                  }
                  if (alMissing.size() > 0)
                     UTrace.out.println("*** Data Error: The following row IDs were referenced in table '" + 
                                         table_.getID() + "', but not defined: " 
                                         + U.buildString(alMissing, ","));
               }
            }
         }
      }
      
      HashMap hmRows = new HashMap(nLenRows);
      Row row = null;
      for (int iRow=0; iRow < nLenRows; iRow++) 
      {
         String id = rowIDs[iRow];
         if (rowsTbl != null)
            id = rowsTbl[iRow].getID();
            
         // A new Row registers itself in htRows_, and duplicate IDs are logged only on the initial
         // build. Without graphInserted, rows_ must already hold a Row at every index.
         row = (graphInserted ? new Row(id, !chartInserted)
                              : rows_[iRow]);
         
         // New Rows start visible, so this test only drops hidden reused rows. Their nodes are
         // then hidden below, unless rowsFromNodes is set.
         if (row.isVisible() || rowsFromNodes)
         {
         
            if (rowsTbl != null)
               row.height.value = rowsTbl[iRow].getHeight(true);
   
            row.qSubrows_ = 0;
            hmRows.put(id, row);
            if (graphInserted)
               rows_[iRow] = row;
         }
      }
      
      //Distribute nodes to rows + adapt height if node is taller.
      if (nodes != null)
      {
         Rectangle rectNodeVisible; 
         int i = 0;
         boolean overlapForbiddenInRow = false;
         int maxWrapHeight = 0;
         for (i = 0; i < nodes.length; i++) 
         {
            if (nodes[i] == null)  continue;
            // A node whose row ID is not among the rows collected above is hidden and not assigned
            // to any row.
            row = (Row)hmRows.get(nodes[i].getRowID(false));
            if (row == null)
            {
               if (nodes[i].isVisible())
                  nodes[i].setVisible(false, true);
               continue;
            }
            
            // Only new Rows receive nodes here. Reused Rows keep the node lists they already have.
            if (graphInserted)
               row.addNode(nodes[i]);
               
            //for safe x-value and height: use bounds, not pos:
            rectNodeVisible = nodes[i].getVisibleBounds(rowsFromNodes);

            // Set by any overlap-forbidden node anywhere. After that, every row goes through the
            // subrow pass, not only the row holding that node.
            if (((JNetTypeNodeGantt)nodes[i].getType(false)).isOverlapForbidden())
            {
               hasEvadeOverlapRow_ = true;
               overlapForbiddenInRow = true;
            }
            row.height.value = Math.max(row.height.value, rectNodeVisible.height);
         }
         
         int rowIndex;
         for (rowIndex=0; rowIndex < nLenRows; rowIndex++)
         {
            row = rows_[rowIndex];
            
            //use heights from nodes if rows are overlap-protected:
            if (overlapForbiddenInRow)
            {
               int maxOverlapProtectedHeight = 0;
               int maxSortOrder=0;
               JNetNodePicGantt[] rowNodes = row.getNodes();
               for (i=0; i < rowNodes.length; i++)
               {
                  if (rowNodes[i] == null)  continue;
                  // Clears tmp so that only overlap-forbidden nodes carry TempNodeInfo, which
                  // findSubRowForNode needs.
                  rowNodes[i].tmp = null;
                  
                  JNetTypeNodeGantt type = (JNetTypeNodeGantt)rowNodes[i].getType(false);
                  if (type.isOverlapForbidden())
                  {
                     //visible height plus the extra height of the type
                     rectNodeVisible = rowNodes[i].getVisibleBounds(rowsFromNodes);
   
                     // A subrow's height is a node's visible height plus its type's extra height,
                     // maximized over the row.
                     int h = type.getExtraHeight();
                     rowNodes[i].tmp = new TempNodeInfo(rectNodeVisible, rectNodeVisible.height+h);
                     maxOverlapProtectedHeight = Math.max(maxOverlapProtectedHeight, rectNodeVisible.height+h);
                  }
                  // The highest order-in-row among the row's node types picks the sort: 1 sorts by
                  // index in row, 2 by ID in row, and anything else keeps insertion order. The
                  // order matters because collisions only look at earlier nodes, so earlier nodes
                  // win the upper subrows.
                  maxSortOrder = Math.max(maxSortOrder, type.getOrderInRow());
               }
                  
               //Sort nodes of this row:
               switch (maxSortOrder)
               {
                  case 1:
                     Arrays.sort(rowNodes, new NodeIndexComparator());
                     break;
                  case 2:
                     Arrays.sort(rowNodes, new NodeIDComparator());
                     break;
               }
               row.htSubrow_ = maxOverlapProtectedHeight;
                  
               for (i=0; i < rowNodes.length; i++)
               {
                  if (rowNodes[i] == null)  continue;
                  if (rowNodes[i].tmp == null)  continue;
   
                  TempNodeInfo infoAcct = (TempNodeInfo)rowNodes[i].tmp;
                     
                  //move the node down until it collides with no node of a lower index
                  res = null;
                  // Calls findSubRowForNode until a pass reports no collisions. res only marks the
                  // end of the loop.
                  while (res == null)
                  {
                     int n = findSubRowForNode(rowNodes, i);
                     if (n > 0)
                        continue;
                     else
                        res = new Integer(-1);
                  }
                  
                  //store row height
                  row.qSubrows_ = Math.max(row.qSubrows_, rowNodes[i].getSubrowIndex()+1);
               } 
               // The row is at least as tall as its subrows. For example, 3 subrows of 24 px make
               // at least 72 px.
               row.height.value = Math.max(row.height.value, row.qSubrows_ * maxOverlapProtectedHeight);
               
               // Clears the temporary bounds so that no later pass reuses stale rectangles.
               for (i=0; i < rowNodes.length; i++)
                  if (rowNodes[i] != null)
                     rowNodes[i].tmp = null;
            }

            // y offsets are stacked over every row here, hidden or not, and both caches are marked
            // clean. For example, heights 20, 30 and 25 give y = 0, 20 and 50.
            row.y.isDirty = false;
            row.y.value = maxWrapHeight;
            row.height.isDirty = false;
      
            maxWrapHeight += row.height.value;
         }
      }
      
      //position the nodes vertically in their rows
      if (nodes != null)
      {
         if (rows_ != null)
         {
            int nLen=rows_.length;
            boolean uniqueNodePos = false;
            // Nodes are placed row by row on the initial build, or when the table has no tree
            // column. Otherwise insertDOMElement repositions them through expandAndCollapse.
            uniqueNodePos = !chartInserted;
            if (!uniqueNodePos)
               if ((table_ != null) && (table_.getTreeColumnIndex() < 0))
                  uniqueNodePos = true;
            if (uniqueNodePos)
               for (int i=0; i < nLen; i++)
               {
                  row = rows_[i];
                  nodes = row.getNodes();
                  for (int k=0; k < nodes.length; k++)
                     if (nodes[k] != null)
                        nodes[k].setVertically(row, -1, -1);
               }
         }
         else
         {
            //set nodes according to row position
            for (int k=0; k < nodes.length; k++)
               if (nodes[k] != null)
                  nodes[k].setVertically(false);
         }
         
         //-- check the ports of all links
         JNetEdgePic[] edges = (JNetEdgePic[])graph_.getLinks();
         if (edges != null)
            for (int i=0; i < edges.length; i++)
               if (edges[i] != null)
                  JNetNodePic.checkPortsForLink(edges[i], false);
      }
      // Once rows can grow beyond the table's row heights, each visible chart row's height is
      // copied to the table component so that both sides line up.
      if ((hasEvadeOverlapRow_) && (table_ != null))
      {
         JNcTable jnc = table_.getJTable();
         if (jnc != null)
            for (int i = 0; i < rows_.length; i++) 
               if (rows_[i].isVisible())
                  jnc.setRowHeight(i, rows_[i].getHeight());
      }
   }
   void updateRowForNode(JNetNodePicGantt node)
   {
      // The old row must be found before updateRowID changes the node's row ID. The old row is
      // recomputed without the node before the new row gains it. When the row does not change, the
      // same row is recomputed twice.
      Row row = getRowForID(node.getRowID(false));
      if (row != null)
         row.removeNode(node);
         
      node.updateRowID();
      
      if (row != null)
         updateRowHeight(row);
      
      row = getRowForID(node.getRowID(false));
      if (row != null)
         row.addNode(node);
      
      if (row != null)
         updateRowHeight(row);
   }
   private void updateRowHeight(Row row)
   {
      // The old height is kept so that the change can be passed on to the rows below.
      int rowHeight = row.getHeight();
      row.qSubrows_ = 0;
      
      Table.Row[] dataTableRows = null;
      if (table_ != null)
         dataTableRows = table_.getRows();

      int i = 0;
      int rowIndex = 0;
      for (i=0; i < rows_.length; i++)
      {
         if (rows_[i] == row)
         {
            rowIndex = i;
            // With a table, the height restarts from the table row's type height. Without one, the
            // current height stays as a lower bound, so a row without a table never shrinks here.
            if (dataTableRows != null)
               row.height.value = dataTableRows[i].getHeight(true);
            break;
         }
      }
      
      Rectangle rectNodeVisible; 
      i = 0;
      // Unlike setupRows, this flag only covers the nodes of this row.
      boolean overlapForbiddenInRow = false;
         JNetNodePicGantt[] nodes = row.getNodes();
         for (i = 0; i < nodes.length; i++) 
         {
            //for safe x-value and height: use bounds, not pos:
            rectNodeVisible = nodes[i].getVisibleBounds(false);

            nodes[i].setSubrowIndex(0);
            
            if (((JNetTypeNodeGantt)nodes[i].getType(false)).isOverlapForbidden())
            {
               hasEvadeOverlapRow_ = true;
               overlapForbiddenInRow = true;
            }
            row.height.value = Math.max(row.height.value, rectNodeVisible.height);
         }
      
      if (overlapForbiddenInRow)
      {
            int maxOverlapProtectedHeight = 0;
            int maxSortOrder=0;
            for (i=0; i < nodes.length; i++)
            {
               if (nodes[i] == null)  continue;
               nodes[i].tmp = null;
               
               JNetTypeNodeGantt type = (JNetTypeNodeGantt)nodes[i].getType(false);
               if (type.isOverlapForbidden())
               {
                  //visible height plus the extra height of the type
                  rectNodeVisible = nodes[i].getVisibleBounds(false);
                  int h = type.getExtraHeight();
                  nodes[i].tmp = new TempNodeInfo(rectNodeVisible, rectNodeVisible.height+h);
                  maxOverlapProtectedHeight = Math.max(maxOverlapProtectedHeight, rectNodeVisible.height+h);
               }
               maxSortOrder = Math.max(maxSortOrder, type.getOrderInRow());
            }
               
            //Sort nodes of this row:
            switch (maxSortOrder)
            {
               case 1:
                  Arrays.sort(nodes, new NodeIndexComparator());
                  break;
               case 2:
                  Arrays.sort(nodes, new NodeIDComparator());
                  break;
            }
            row.htSubrow_ = maxOverlapProtectedHeight;
               
            // Same subrow search as in setupRows, applied to this row only.
            Object res;
            for (i=0; i < nodes.length; i++)
            {
               if (nodes[i] == null)  continue;
               if (nodes[i].tmp == null)  continue;

               TempNodeInfo infoAcct = (TempNodeInfo)nodes[i].tmp;
                  
               //move the node down until it collides with no node of a lower index
               res = null;
               while (res == null)
               {
                  int n = findSubRowForNode(nodes, i);
                  if (n > 0)
                     continue;
                  else
                     res = new Integer(-1);
               }
               
               //store row height
               row.qSubrows_ = Math.max(row.qSubrows_, nodes[i].getSubrowIndex()+1);
            } 
            row.height.value = Math.max(row.height.value, row.qSubrows_ * maxOverlapProtectedHeight);
            
            for (i=0; i < nodes.length; i++)
               if (nodes[i] != null)
                  nodes[i].tmp = null;
      }
            
      for (i=0; i < nodes.length; i++)
         if (nodes[i] != null)
            nodes[i].setVertically(row, -1, -1);
               
      // Positive when the row grew. Every later row's y and nodes move by this amount. For
      // example, a row growing from 20 to 44 pushes every later row down by 24.
      int rowHeightChange = row.getHeight() - rowHeight;
         
      //adapt the table row height
      JNcTable jnc = (table_ != null ? table_.getJTable() : null);
      // The recomputed height is copied to the table component at the row's index.
      if (jnc != null)
         jnc.setRowHeight(rowIndex, rows_[rowIndex].getHeight());
   
      int nLen=rows_.length;
      if (rowHeightChange != 0)
       for (i=rowIndex+1; i < nLen; i++) 
         {
            rows_[i].y.value += rowHeightChange;
            nodes = rows_[i].getNodes();
            for (int k=0; k < nodes.length; k++)
               nodes[k].setVertically(rows_[i], -1, -1);
         }
      
      //-- check the ports of all links
      JNetEdgePic[] edges = (JNetEdgePic[])graph_.getLinks();
      if (edges != null)
         for (i=0; i < edges.length; i++)
            if (edges[i] != null)
               JNetNodePic.checkPortsForLink(edges[i], false);
   }
   /**
    * Works only for tables with a tree column. It copies each table row's expand-derived
    * visibility, not the component's, to the chart row and its nodes, then restacks the visible
    * rows.
    */
   private void expandAndCollapse()
   {
      if (table_ == null)  return;
      if (table_.getTreeColumnIndex() < 0)  return;
      
      Table.Row[] table_rows = table_.getRows();
      for (int i=0; i < table_rows.length; i++)
      {
         boolean set = table_rows[i].isVisible(false);
         Row row = getRowForID(table_rows[i].getID());
         if (row != null)
            row.setVisible(set);
      }
      setVerticalNodePositions(false);
      graph_.repaint();
   }
   private void fromDOMElement(UDOMElement eChart)
   {
      // Order matters here. The scales and grids come first, and rows_ is allocated before the
      // graph is created, because setupRows fills rows_ after the graph has loaded its nodes.
      jnet_.createProfiler("Chart.fDE");
      id_ = eChart.getAttribute("id");
      initialHeight_ = UDOM.getAttributeVariant(eChart, "initialHeight", initialHeight_);
      title_ = titleFromDOMElement(eChart, null); 
      //Create the time scale   
      scaleSecs_ = scaleFromDOMElement(eChart, false);
      gridMode_ = UDOM.getChildAttributeEnum(eChart, "graph", 
                                             "gridInsertionMode",
                                             GridInsertionMode.names, gridMode_, false);
      grids_ = gridFromDOMElement(eChart);
   
      //Building components
      UDOMElement[] eChildren = eChart.getChildren();
      // Component columns follow the document order of the <graph>, <table> and <scale> children.
      // Other child names add no column.
      for (int i=0; i < eChildren.length; i++)
         if ("graph".equals(eChildren[i].getName()))
            cs_.addColumn(Components.GANTT);
         else if ("table".equals(eChildren[i].getName()))
            cs_.addColumn(Components.TABLE);
         else if ("scale".equals(eChildren[i].getName()))
            cs_.addColumn(Components.VERTSCALE);
   
      //Tables define rows
      tables_ = tablesFromDOMElement(eChart);
      if (null != tables_)
      {
         table_ = tables_[0];
         if (table_.getRows() != null)
            rows_ = new Row[table_.getRows().length];
      }
      // Without table rows, rows_ is sized from the parent's row IDs. Without those, rows_ stays
      // null.
      if (rows_ == null)
      {
         String[] rowIDs = graphParent_.getRowIDs();
         if (U.isArray(rowIDs))
            rows_ = new Row[rowIDs.length];
      }
      vertScales_ = vertScalesFromDOMElement(eChart);
         
      //Gantt chart: process this one last
      UDOMElement eGantt = eChart.getChild("graph");
      graph_ = graphParent_.createGraph(this);
   
      if (eGantt != null)
      {
         // Fast mode stays on only while the graph loads its DOM content.
         graph_.getSelectionManager().setFastMode(true);
         graph_.fromDOMElementInChart(eGantt);
         graph_.getSelectionManager().setFastMode(false);
      }
   
      // Initial build: new Rows, duplicate IDs logged, only visible nodes included.
      setupRows(false, true, false);
      
      graph_.setViewposFromDOM(eGantt, null);
      // Applies collapsed table rows, hiding chart rows and nodes and restacking the visible rows.
      expandAndCollapse();
   }
   public int getGridMode()
   {
      return gridMode_;
   }
   private boolean _isColumnWidthSpecified(UDOMElement eChart)
   {
      // Returns true if any child of <header>, or of the first <row> child, has a width attribute.
      // It is called with a <table> element.
      UDOMElement eHeader = eChart.getChild("header");
      if (eHeader != null)
      {
         UDOMElement[] eHeaderCols = eHeader.getChildren();
         if (eHeaderCols != null)
            for (int i=0; i < eHeaderCols.length; i++)
               if (eHeaderCols[i].getAttribute("width") != null)
                  return true;
      }
      UDOMElement eRows = eChart.getChild("row");
      if (eRows != null)
      {
         UDOMElement[] eRowCols = eRows.getChildren();
         if (eRowCols != null)
            for (int i=0; i < eRowCols.length; i++)
               if (eRowCols[i].getAttribute("width") != null)
                  return true;
      }
      return false;
   }
   void insertDOMElement(UDOMElement eChart, JNetGraphPic.ChangeTracker ct)
   {
      // The title text is updated in place. A missing title element leaves the current text
      // unchanged.
      titleFromDOMElement(eChart, title_); 
      UGMultiLevelTimeScale[] scales = scaleFromDOMElement(eChart, true);
      if (U.isNonEmptyArray(scales))
         //as soon as the <graph> element contains a scale item, we need a fresh
         //tick bounds calculation. Calling setChanged will force this.
         if (null != scaleSecs_)
            ct.setChanged(5);
         
      // New scales replace the old ones only when change flag 5 or 1 is set and the new array is
      // non-empty. The scale component at index 0 then receives the current scales.
      if (ct.isChanged(5) ||
          ct.isChanged(1))
      {
         if (U.isNonEmptyArray(scales))
            scaleSecs_ = scales;
         JNcScale jnc = (JNcScale)cs_.get(Components.SCALE, 0);
         if (jnc != null)
            jnc.setScales(scaleSecs_);
      }
      gridMode_ = UDOM.getChildAttributeEnum(eChart, "graph", 
                                             "gridInsertionMode",
                                             GridInsertionMode.names, gridMode_, false);
      Grid[] grids = gridFromDOMElement(eChart);
      // OVERWRITE replaces the grids only when the insert brings some. An insert without grids
      // keeps the old ones.
      if (GridInsertionMode.OVERWRITE == gridMode_)
      {
         if (U.isNonEmptyArray(grids))
            grids_ = grids;
      }
      else if (GridInsertionMode.BY_ID == gridMode_)
      {
         if (U.isNonEmptyArray(grids_))
         {
            //A) remove the grids deleted by delete commands of the data manager
            JNetData dMgr = jnet_.getData();
            if (dMgr != null)
            {
               // Command elements are taken from the data manager's element list at index 4. Each
               // child <Command> is parsed, and non-DELETE commands are skipped.
               UDOMElement[] eCmds = dMgr.getDOMElements(4);
               if (eCmds != null)
               {
                  for (int iCmd=0; iCmd < eCmds.length; iCmd++)
                  {
                     UDOMElement[] cmds = eCmds[iCmd].getChildren("Command"); 
                     if (cmds == null)
                        continue;
                     for (int i=0; i < cmds.length; i++)
                     {
                        JNetCommand cmd = (JNetCommand.createFromDOMElement(cmds[i]));
                        if (cmd == null)
                           continue;
                        // Only DELETE commands remove grids. Each one clears the grids
                        // whose ID matches the command's IDs.
                        if (cmd.getIndex() != JNetCommand.DELETE)
                            continue;
                        
                        String idDel = cmd.getIDs();
                        if (!U.isString(idDel))
                            continue;
                           
                        //got id -> clear grid with same id  
                        for (int j=0; j < grids_.length; j++)
                           if (grids_[j] != null)
                              if (U.equals(grids_[j].getID(),idDel))
                                 grids_[j] = null;
                     }
                  }
               }
               
               grids_ = (Grid[])U.compressArray(grids_);
            }
         }
   
         //B) replace existing grids with the same id or the same calendar items
         if (U.isNonEmptyArray(grids))
            if (U.isNonEmptyArray(grids_))
            {
               // The merged list starts with the inserted grids. Old grids with the same ID or
               // equal calendar items are dropped, and the remaining old grids are appended after
               // them. For example, old [g1 on calA, g2 on calB] plus new [g1 on calC] gives [new
               // g1, g2].
               UArray aGrids = new UArray(grids, true, false, false);
               for (int i=0; i < grids.length; i++)
               {
                  String id = grids[i].getID();
                  if (U.isString(id))
                     for (int j=0; j < grids_.length; j++)
                        if (grids_[j] != null)
                           if (U.isString(grids_[j].getID()))
                              if (grids_[j].getID().equals(id))
                                 grids_[j] = null;
                  if (grids[i].getCalendarItems() != null)
                     for (int j=0; j < grids_.length; j++)
                        if (grids_[j] != null)
                           if (U.equals(grids[i].getCalendarItems(), grids_[j].getCalendarItems()))
                              grids_[j] = null;
               }

               //add remaining list items (now not cleared items)
               for (int i=0; i < grids_.length; i++)
                  if (grids_[i] != null)
                     aGrids.add(grids_[i]);
               grids_ = (Grid[])aGrids.compress(true);
            }
            else 
               //no grids yet: take the inserted ones
               grids_ = grids;
      }

      JNcTableAndGantt jncMaster = null;
      Table table = null;
      if (table_ != null)
      {
         // Needs the first table's component, whose parent is later asked to recreate the table
         // views.
         jncMaster = (JNcTableAndGantt)table_.jncTable_.getParent();
         if (null != eChart) 
            if (U.isArray(tables_))
            {
               UDOMElement[] eTables  = eChart.getChildren("table");
               if (null != eTables)
                  for (int i=0; i < eTables.length; i++)
                  {
                     if (null == eTables[i])  continue;
                     // Each <table> is matched by ID. A missing or unknown ID updates the first
                     // table. Every applied table sets change flag 3.
                     table = getTableForID(eTables[i].getAttribute("id"));
                     if (null == table)
                        table = table_;
                     if (null != table)
                     {
                        table.fromDOMElement(eTables[i]);
                        ct.setChanged(3);
                     }
                  }
            }
               
         // After a table change, the row hashtable and rows_ are reset, so setupRows below creates
         // fresh Row objects sized to the first table.
         if (ct.isChanged(3))
            if (table_.getRows() != null)
            {
               htRows_ = new Hashtable();
               rows_ = new Row[table_.getRows().length];
            }
      }
      
      // Vertical scales are rebuilt entirely from this element.
      vertScales_ = vertScalesFromDOMElement(eChart);
   
      //Gantt chart: process this one last
      UDOMElement eGantt = null;
      if (null != eChart)
         eGantt = eChart.getChild("graph");
   
      // Nodes are merged into the graph first. setupRows then runs with all flags set: it creates
      // new Rows, includes hidden rows and nodes, and leaves node placement to expandAndCollapse
      // when the table has a tree column.
      graph_.insertDOMElementInChart(eGantt, ct);
      if (ct.isChanged(3) ||
          ct.isChanged(6)) 
         setupRows(true, true, true);
      graph_.setViewposFromDOM(eGantt, ct);
         
      // Grid nodes are recreated for both OVERWRITE and BY_ID.
      if (GridInsertionMode.DONT_TOUCH != gridMode_)
         graph_.createGridNodes(true, false, true); 

      if (ct.isChanged(3)) 
         if (null != jncMaster)
         {
            // Defaults from the first <table> element: columns auto-show unless cols/showInitially
            // is set, all columns show unless cols/view is set, and widths adjust unless some
            // column width is given.
            boolean autoShow = true;
            boolean showColsAlways = true;
            boolean adjustWidth = true;
            UDOMElement[] eTables  = eChart.getChildren("table");
            if (U.isArray(eTables))
            {
               autoShow = !UDOM.isAttributeSet(eTables[0], "cols", "showInitially");
               showColsAlways = !UDOM.isElementSet(eTables[0].getChild("cols"), "view");
               adjustWidth = !_isColumnWidthSpecified(eTables[0]);
            }
            jncMaster.createNewTables(autoShow, showColsAlways, adjustWidth);
         }
      
      if (ct.isChanged(3) ||
          ct.isChanged(6) ||
          ct.isChanged(7))
      {
         // After restacking, nodes whose row ID the first table no longer knows are hidden and
         // removed from their chart row. External nodes are left alone.
         expandAndCollapse();
         //hide nodes whose row is no longer part of the table
         JNetNodePicGantt[] nodes = (JNetNodePicGantt[])graph_.aNodesGantt_.elementData;
         String idRow = null;
         Row row = null;
         for (int i=0; i < nodes.length; i++)
         {
            if ((nodes[i] == null) || nodes[i].isExternal())  
               continue;

            idRow = nodes[i].getRowID(false);
            if (null == table_.getRowForID(idRow))
            {
               nodes[i].setVisible(false, true);
               row = getRowForID(idRow);
               if (row != null)
                  row.removeNode(nodes[i]);
            }
         }
      }
      
   } 
   //-----------------------------------------------------------------
   /**
    * Return internal grids. May be null if no grids are defined.
    */
   public Grid[] getCalendarGrids()
   {
      return grids_;
   }
   //-----------------------------------------------------------------
   Row[] getDependentRows(String id)
   {
      // Collects all descendants of the table row recursively and maps them to chart Rows by ID. A
      // descendant without a chart Row produces a null entry.
      Vector vDeps = table_.getDependentRows(table_.getRowForID(id), new Vector());
      Vector vRes = new Vector();
      Enumeration enm = vDeps.elements();
      while (enm.hasMoreElements())
      {
         vRes.add(htRows_.get(((Table.Row)enm.nextElement()).getID()));
      } 
   
      return (Row[])vRes.toArray(new Row[vRes.size()]);
   }
   public Row getRowForID(String id)
   {
      if (htRows_ == null || id == null) 
         return null;
   
      return ((Row)htRows_.get(id));
   }
   void dump()
   {
      // Trace output only. It dereferences title_, rows_ and every row, so all must be non-null.
      UTrace.out.println("--- Chart["+ id_ + "/" + title_.getText() + "]----------------------------------------");
      UTrace.out.println("  Rows: " + rows_.length);
      for (int i=0; i < rows_.length; i++)
      {
         UTrace.out.print("    [" + i + "]: Nds: ");
         JNetNodePicGantt[] nodes = rows_[i].getNodes();
         for (int j=0; j < nodes.length; j++)
            UTrace.out.print(nodes[j] + ", ");
         UTrace.out.println();
      }
      if (table_ != null)
         table_.dump();
   }
   //-------------------------------------------------------------------------
   public static final Chart getChartForGraphComponent(JNetGraphComponent comp)
   {
      // Nodes and edges resolve through their parent graph. Any other component, or a node outside
      // a Gantt graph, gives null.
      if (comp == null)  return null;
      if (comp instanceof JNetGraphPic.Gantt)
         return ((JNetGraphPic.Gantt)comp).getChart();
      if ((comp instanceof JNetNodePic) || (comp instanceof JNetEdgePic))
      {
         com.sap.jnet.graph.JNetGraphPic gp = (com.sap.jnet.graph.JNetGraphPic)comp.getParent();
         if (gp != null)
            if (gp instanceof JNetGraphPic.Gantt)
               return ((JNetGraphPic.Gantt)gp).getChart();
      }
      return null;
   }
   //-------------------------------------------------------------------------
   public static final class GridInsertionMode
   {
      public static final int OVERWRITE=0;
      public static final int BY_ID=1;
      public static final int DONT_TOUCH=2;
   
      public static final String[] names=U.getEnumNames(GridInsertionMode.class,false,2);
   }
   
   
   /**
    * Records the chart's column layout in order_, as type codes in document order. It keeps the
    * Swing component for each type and index in ht_ under keys such as "1.0" for table 0.
    */
   public static class Components
   {
      public static final int TITLE = 0;
      public static final int TABLE = 1;
      public static final int VERTSCALE = 2;
      public static final int SCALE = 3;
      public static final int GANTT = 4;
      public static final int LAST = 5;
   
      
      private Chart chart_;
      private Hashtable ht_= new Hashtable();
      private int[] order_ = new int[] {};
      private int[] qTypes_ = new int[LAST];
   
      private Components(Chart chart)
      {
         chart_ = chart;
         for (int i=0; i < qTypes_.length; i++)
            qTypes_[i] = 0;
      }
      private final static String getKey(int type, int index) 
      {
         return type + "." +index;
      }
      private void addColumn(int type)
      {
         // Grows the order array by one, keeping the earlier columns in place and appending the
         // new type at the end.
         int[] a = new int[order_.length + 1];
         System.arraycopy(order_, 0, a, 0, order_.length); 
         a[order_.length] = type;
   
         order_ = a;
      }
      private JComponent get(int type, int index)
      {
         return (JComponent)ht_.get(getKey(type, index));
      }
      public void set(int type, int index, JComponent c)
      {
         String key = getKey(type, index);
         ht_.remove(key);
         ht_.put(key, c);
      }
      /**
       * Columns beyond the recorded ones give -1.
       */
      public int getTypeForColumn(int colIndex)
      {
         if (order_.length > colIndex)
            return order_[colIndex];
         else
            return -1;
      }
   }
      
   /**
    * Inner class, so it uses the chart's JNet and date model. Each grid has an optional ID, the
    * calendar items it covers, a node type for its grid nodes, and optional row IDs.
    */
   class Grid
   {
      private String id_;
      private Dates.CalendarItem[] calItems_;
      private JNetTypeNode tp_;
      private String[] rowIDs_ = null;

      private Grid(UDOMElement eGrid)
      {
         if (tpGridDefault_ == null)
            tpGridDefault_ = (JNetTypeNode)jnet_.getType("NODE", "Node.Gantt.Grid");
         id_ = eGrid.getAttribute("id");
         // calendarIDs is a comma list. The single calendarID attribute is used only when
         // calendarIDs is empty. An unknown ID throws at once, so no Grid holds a null calendar
         // item.
         String calIDs = eGrid.getAttribute("calendarIDs");
         if (!U.isString(calIDs))
            calIDs = eGrid.getAttribute("calendarID");
         String[] tok = U.tokenizeString(calIDs, ",");
         if (U.isNonEmptyArray(tok))
         {
            calItems_ = new Dates.CalendarItem[tok.length];
            for (int i=0; i < tok.length; i++)
            {
               calItems_[i] = graphParent_.getDates().getCalendarItem(tok[i]);
               if (calItems_[i] == null)
                  throw new JNetException(jnet_, (short)30,
                       "Unknown caledarID: " + tok[i]);
            }
         }
         // The grid's node type is read from the element on top of the shared default, then made
         // anonymous by clearing its ID.
         tp_ = (JNetTypeNode)JNetType.getTypeFromDOMElement(eGrid, tpGridDefault_);
         tp_.id = null;  //type is anonymous
         
         rowIDs_ = U.tokenizeString(eGrid.getAttribute("rowIDs"), ",");
      }
      String getID()
      {
         return id_;
      }
      JNetTypeNode getType()
      {
         return tp_;
      }
      Dates.CalendarItem[] getCalendarItems()
      {
         return calItems_;
      }
      String[] getRowIDs()
      {
         return rowIDs_;
      }
      public String toString()
      {
         // Shows only the first calendar item.
         return (calItems_ != null ? calItems_[0].toString() : "<no-cal-items>");
      }
   }
   
   
   /**
    * A chart row. Its y and height are cached integers with a dirty flag. setupRows writes both
    * and marks them clean. getY computes y through calcYForRow only while the flag is dirty. The
    * row keeps its Gantt nodes and grid nodes in separate lists.
    */
   public class Row
   {
      class IntCache
      {
         int  value = 0;
         boolean isDirty = true;
      }
      
      private IntCache y = new IntCache();
         
      private IntCache height = new IntCache();
      private int qSubrows_ = 0;
      private int htSubrow_ = 0; //height of a subrow
      private boolean isVisible_ = true;

      private String id_ = null;

      /**
       * Registers in the chart's htRows_, replacing any earlier Row with the same ID. The
       * duplicate is traced only when log is set and tracing is on.
       */
      Row(String id, boolean log)
      {
         id_ = id;
         if (log)
            if (jnet_.getTraceLevel() > 0)
               if (htRows_.containsKey(id_))
                  UTrace.out.println("*** duplicate <row> id in <rows> section: " + id_);
         htRows_.put(id_, this);
      }
      public String getID()
      {
         return id_;
      }
      public int getY()
      {
         if (y.isDirty)
         {
            y.value = calcYForRow(id_);
            y.isDirty = false;
         }
         return y.value;
      }
      /**
       * Returns the stored value either way. The dirty flag is only cleared, never used to
       * recompute.
       */
      public int getHeight()
      {
         if (!height.isDirty) 
            return height.value;
         
         height.isDirty = false;
         return height.value;
      }
      public int getNumSubrows()
      {
         return qSubrows_;
      }
      public int getHeightSubrow()
      {
         return htSubrow_;
      }
      //----------------------------------
      private java.util.ArrayList vNodes_ = new java.util.ArrayList();
      void addNode(JNetNodePicGantt node)
      {
         vNodes_.add(node);
      }
      void removeNode(JNetNodePicGantt node)
      {
         vNodes_.remove(node);
      }
      /**
       * Returns a new array on each call, so callers may sort or scan it without changing the
       * row's node list.
       */
      public JNetNodePicGantt[] getNodes()
      {
         return (JNetNodePicGantt[])vNodes_.toArray(new JNetNodePicGantt[vNodes_.size()]);
      }
      //-----------------------------------
      private java.util.ArrayList vGridNodes_ = new java.util.ArrayList();
      void addGridNode(JNetNodePic md)
      {
         vGridNodes_.add(md);
      }
      void removeGridNode(JNetNodePic md)
      {
         vGridNodes_.remove(md);
      }
      public JNetNodePic[] getGridNodes()
      {
         return (JNetNodePic[])vGridNodes_.toArray(new JNetNodePic[vGridNodes_.size()]);
      }
      //-----------------------------------
      void setVisible(boolean set)
      {
         isVisible_ = set;
         
         JNetNodePicGantt[] nodes = getNodes();
         for (int i=0; i < nodes.length; i++)
            nodes[i].setVisible(set, true);
   
         JNetNodePic[] gNodes = getGridNodes();
         for (int i=0; i < gNodes.length; i++)
            gNodes[i].setVisible(set);
      }
      boolean isVisible()
      {
         return isVisible_;
      }
      public String toString()
      {
         return "Chart.Row[" + id_ + "]";
      }
   }
   /**
    * A vertical scale column. Its type comes from a <scale> element, and the drawable scale is
    * rebuilt from that type whenever the type is set.
    */
   public class Scale
   {
      private Chart   chart_;
      private JNet jnet_;
      private JNetTypeScale tp_;
      private UGScale ugScale_ = null;
      private JNcVertScale jncScale_ = null;
   
      Scale(JNet jnet, Chart chart)
      {
         chart_ = chart;
         jnet_ = jnet;
      }
      private void setType(JNetTypeScale tp)
      {
         tp_ = tp;
         ugScale_ = JNetTypeScale.createInstance(tp_);
      }
   
      void fromDOMElement(UDOMElement eScale)
      {
         if (eScale == null) return;
         
         // Before a component is attached, the type is always created from the element.
         // Afterwards, the component reference is dropped. A new type is created only when the
         // element names one; otherwise the existing type is updated from the element.
         if (null == jncScale_)
            setType((JNetTypeScale)JNetType.createFromDOM(JNetType.Classes.names[10], eScale));
         else
         {
            jncScale_ = null; 
            String typeID = eScale.getAttribute("type");
            if (U.isString(typeID))
               setType((JNetTypeScale)JNetType.createFromDOM(JNetType.Classes.names[10], eScale));
            else
            {
               tp_.fromDOMElement(eScale);
               setType(tp_);
            }
         }
      }
   
      public void setComponent(JNcVertScale vertScale)
      {
         jncScale_ = vertScale;
      }   
      public JNetTypeScale getType()
      {
         return tp_;
      }
      public UGScale getUGScale()
      {
         return ugScale_;
      }
   }
   
   
   /**
    * A table column. It builds header and body rows from a table type, keeps its own row-ID
    * hashtable, and tracks the Swing table component, whose row visibility and heights take
    * precedence once it is attached.
    */
   public class Table
   {
      private Chart   chart_;
      private JNet jnet_;
      private int iTableInChart_;
      private JNetTypeTable tp_;
      private Row hdrRow_ = null;
      private Row[] rows_ = null;
      private Hashtable htRows_ = new Hashtable(); //row id -> row
      private JNcTable jncTable_ = null;
      
      //----------------------------------------------------------------------
      Table(JNet jnet, Chart chart, int iTableInChart)
      {
         chart_ = chart;
         jnet_ = jnet;
         iTableInChart_ = iTableInChart;
      }
      void dump()
      {
         UTrace.out.print("Table["+ tp_.tname +"] ["+ rows_.length + 
                                         "x"+ rows_[0].cols_.length + "]");
         UTrace.out.print(", HdrRow: " + (getHeaderRow() == null ? "No" : "Yes"));
         UTrace.out.println(", HdrCol: " + (rows_[0].getHeader() == null ? "No" : "Yes"));
         for (int i=0; i < rows_.length; i++)
            UTrace.out.println("  " + rows_[i]);
      }
         
      //----------------------------------------------------------------------
      private void setType(JNetTypeTable tp)
      {
         tp_ = tp;
         // The old hashtable is kept, so rows absent from the new type can be reused by ID.
         Hashtable htRows = htRows_;
         htRows_ = new Hashtable();
         String[] colIDs = tp.getColumnsView();
         JNetTypeTable.Row hI = tp.getHeaderRow();
         if (hI != null)
            hdrRow_ = new Row(hI, colIDs, true);
      
         String[] rowIDs = tp.getRowsView(true);
         // Without a rows view, rows_ keeps its previous array while htRows_ now holds only the
         // header row.
         if (null == rowIDs)  return;

         if (rowIDs.length == 0)
            UTrace.out.println("*** Data Error? Tree view empty: No root table row specified?");
         rows_ = new Row[rowIDs.length];
         
         JNetTypeTable.Row typeRow = null;
         for (int iRow=0; iRow < rows_.length; iRow++) 
         {
            typeRow = tp.getRow(rowIDs[iRow]);
            if (typeRow != null)
               rows_[iRow] = new Row(typeRow, tp.getColumnsView(), false);
            else
               //take the row from the old hash
               htRows_.put(rowIDs[iRow], htRows.get(rowIDs[iRow]));
         }

         //now all rows are created, link them to their parents
      
         for (int iRow=0; iRow < rows_.length; iRow++) 
         {
            typeRow = tp.getRow(rowIDs[iRow]);
            if (typeRow != null)
            {
               JNetTypeTable.TreeCell aux = typeRow.getTreeInfo();
               if (aux == null) continue;
               String idParent = aux.getParentRowID();
               if (null == idParent)  continue;
      
               // Parents are linked in a second pass, because a parent may appear after its child.
               // An unknown parent ID throws, and every found parent is marked as having children.
               rows_[iRow].parentRow_ = (Row)htRows_.get(idParent);
               if (null == rows_[iRow].parentRow_)
                  throw new JNetException(jnet_, (short)30, "*** Table row '" + typeRow.getID() + "': unable to retrieve parent row: " + idParent);
               rows_[iRow].parentRow_.isParent_ = true;
            }
         }
      }
      
      public class Cell
      {
         private int type_ = 0;
         private Row row_ = null;
         private boolean isRowHeader_ = false;
         private boolean isColHeader_ = false;
         private boolean isTreeCell_ = false;
         private JNetTypeLabel label_ = null;
         
         Cell(int type, Row row, JNetTypeLabel label)
         {
            type_ = type;
            row_ = row;
            label_ = label;
         }
         public int getType()
         {
            return type_;
         }
         public int getWidth()
         {
            if (label_ != null)
               if (label_.size != null)
                  return label_.size.width; 
            return 0; //default
         }
         public boolean isRowHeader()
         {
            // Type 1 is the type given to row header cells by the Row constructor.
            return (type_ == 1);
         }
         public boolean isColHeader()
         {
            // A cell counts as a column header when its row is the header row.
            return row_.isHeader();
         } 
         public JNetTypeLabel getLabel()
         {
            return label_;
         }
         public String toString()
         {
            String v = "(" + JNetTypeTable.CellType.names[type_] + ",";
            if (isTreeCell_)
               v += "TREE,";
            
            if (label_ == null)
               v += "<null>";
            else
               v += label_.tname + "/" + label_.text;
            if (isRowHeader())
               v += ",RH";
            if (isColHeader())
               v += ",CH";
            v += ")";
            return v;
         }
      }
      
      public class Row
      {
         private boolean isHeader_ = false;
         private String resourceID_ = null;
         private Cell header_ = null;
         private Cell[] cols_ = null;
         private Row parentRow_ = null;
         private boolean isSelected_ = false;
         private boolean isExpanded_ = true;
         private boolean isParent_ = false;
         private int heightType_ = 0;
         private int height_ = 0;  
   
         private BitSet bsForbidden_ = null;
         private BitSet bsAllowed_ = null;      
         private Hashtable htForbidden_ = null;
         private Hashtable htAllowed_ = null;
         
         /**
          * Creates one cell per column ID. A tree cell (type 2) supplies the initial expansion and
          * the drop rules. Both height fields start from the type's height. The row then registers
          * under its ID in the table's hashtable.
          */
         private Row(JNetTypeTable.Row row, String[] colIDs, boolean isHeader)
         {      
            isHeader_ = isHeader;
            cols_ = new Cell[colIDs.length];
   
            JNetTypeLabel hI = row.getHeader();
            if (null != hI)
               header_ = new Cell(1, this, hI);
            isSelected_ = row.isSelected();
   
            int type = -1;
            for (int iCol=0; iCol < cols_.length; iCol++) 
            {
               type = row.getCellType(colIDs[iCol]);
               switch (type) 
               {
                  case 2:
                     JNetTypeTable.TreeCell aux = row.getTreeInfo();
                     isExpanded_ = (!aux.isCollapsed());
                     bsForbidden_ = aux.getForbiddenDropTargets();
                     bsAllowed_ = aux.getAllowedDropTargets();
                     htForbidden_ = toHashtable(aux.getForbiddenParents());
                     htAllowed_ = toHashtable(aux.getAllowedParents());
                     break;
                  case 3:
                     row.getComboInfo(colIDs[iCol]);
                     break;
               }
               JNetTypeLabel cell = row.getCell(colIDs[iCol]);
               cols_[iCol] = new Cell(type, this, cell);
            }
   
            heightType_ = height_ = row.getHeight();
      
            resourceID_ = row.getID();
            htRows_.put(resourceID_, this);
         }
         private Hashtable toHashtable(String ss)
         {
            if (!U.isString(ss))  
               return null;
               
            String[] ssRes = U.tokenizeString(ss, ",");
            if (!U.isArray(ssRes))  
               return null;
               
            return U.toHashtable(ssRes, null);
         }
         public boolean isHeader()
         {
            return isHeader_;
         }
         public boolean isSelected()
         {
            return isSelected_;
         }
         public int getHeight()
         {
            return getHeight(false);
         }
         public int getHeight(boolean forTypeState)
         {
            // height_ may later hold the component's height, while heightType_ keeps the type's
            // height. Zero falls back to the table's default row height.
            int h = (!forTypeState ? height_ : heightType_);
            if (0 == h)
               h = getRowHeight();
            return h;
         }
         public String getID()
         {
            return resourceID_;
         }
         public int getIndex()
         {
            // Linear search over rows_. A row not present there gives -1.
            for (int i=0; i < rows_.length; i++)
               if (this == rows_[i])
                  return i;
            
            return -1;
         }
         public Cell getHeader()
         {
            return header_;
         }
         public Cell[] getCells()
         {
            return cols_;
         }
         public Row getParentRow()
         {
            return parentRow_;
         }
         public boolean isParent()
         {
            return isParent_;
         }
         public boolean isExpanded(boolean testParents)
         {
            boolean exp = isExpanded_;
            if (testParents && exp)
            {
               Row parent = parentRow_;
               while (parent != null)
               {
                  if (!parent.isExpanded_)
                     return false;
                  parent = parent.parentRow_;
               };
            }
            return exp;
         }
         void setExpanded(boolean set)
         {
            isExpanded_ = set;
         }
         public boolean isVisible(boolean useJTable)
         {
            // While a component is attached and not resizing, its visibility wins. Otherwise a row
            // is visible when every ancestor is expanded, and its own expanded flag does not
            // matter.
            if (useJTable && (jncTable_ != null) && !jncTable_.isResizing())
               return jncTable_.isRowVisible(getIndex());
            //visible if all parent rows are expanded
            Row parentRow = parentRow_;
            while (null != parentRow)
            {
               if (!parentRow.isExpanded_)
                  return false;
               parentRow = parentRow.parentRow_;
            }
            return true;
         }
         public Row[] getHidingPath()
         {
            if (isVisible(false))  return null; /*not hidden*/
   
            Row[] path = getPathToRoot();
            if (!U.isArray(path, 2, 2))  return null;
   
            // Finds the collapsed ancestor closest to the root, then lists the rows from it down
            // to this row. For example, root R expanded, A and B collapsed, and this row C give
            // [A, B, C].
            int lastExpandedIndex = path.length-1;
            for (int i=path.length-1; i >= 0; i--)
               if (!path[i].isExpanded_)
               {
                  lastExpandedIndex = i;   
                  break;
               }
      
            Row[] res = new Row[lastExpandedIndex+1];
            for (int i=0; i < res.length; i++)
               res[i] = path[lastExpandedIndex-i];
            
            return res;  
         }
         public Row[] getPathToRoot()
         {
            java.util.ArrayList vPath = new java.util.ArrayList(10);
            vPath.add(this);
            Row parentRow = parentRow_;
            while (null != parentRow)
            {
               vPath.add(parentRow);
               parentRow = parentRow.parentRow_;
            }
            return (Row[])vPath.toArray(new Row[vPath.size()]);
         }
         boolean isDropAllowed(int indexboMappedParentRow, String idParentRow)
         { 
            // Index rules are checked first, and only when the index is non-negative. A forbidden
            // set wins over an allowed set, and only one of them is consulted. ID rules follow the
            // same way. With no rule set, dropping is allowed.
            if (indexboMappedParentRow >= 0)
            {
               if (bsForbidden_ != null) return (!bsForbidden_.get(indexboMappedParentRow));
               if (bsAllowed_   != null) return (bsAllowed_.get(indexboMappedParentRow));
            }
            if (U.isString(idParentRow))
            {
               if (htForbidden_ != null)  return (!htForbidden_.containsKey(idParentRow));
               if (htAllowed_   != null)  return (htAllowed_.containsKey(idParentRow));
            }
      
            return true;
         }
         
         public String toString()
         {
            String v = "(" + resourceID_ + "/" + height_ + ") [";
            for (int iCol=0; iCol < cols_.length; iCol++)
            {
               if (iCol > 0)  v += ", ";
               v += cols_[iCol]; 
            }
            v += "]";
            return v;
         }
      }
   
   //----------------------------------------------------------------------
   void fromDOMElement(UDOMElement eTable)
   {
      if (eTable == null) return;
      
      // On the first load the type is created from the element.
      if (null == jncTable_)
         setType((JNetTypeTable)
                 JNetType.createFromDOM(JNetType.Classes.names[12], eTable));
      else
      {
         //keep the expansion state of the table component
         String typeID = eTable.getAttribute("type");
         // On reload, the component's expansion state is captured for the chart's row IDs before
         // the component reference is dropped. That state is applied to the existing type before
         // the element updates it. A new type attribute discards the state.
         String[] rowIDs = null;
         BitSet bsXpnd = null;
         if (jncTable_ != null)
         {
            rowIDs = Chart.this.getRowIDs();
            bsXpnd = jncTable_.getExpandedState(rowIDs);  
         }
         jncTable_ = null;
         
         if (U.isString(typeID))
         {
            setType((JNetTypeTable)
                     JNetType.createFromDOM(JNetType.Classes.names[12], eTable));
         }
         else
         {
            if (bsXpnd != null) 
               tp_.setExpansionState(rowIDs, bsXpnd);
            tp_.fromDOMElement(eTable);
            setType(tp_);
         }
      }
   }
   //----------------------------------------------------------------------
   public String getID()
   {
      return tp_.getID();
   }
   public Chart getChart()
   {
      return chart_;
   }
   public Row[] getRows()
   {
      return rows_;
   }
   public JNcTable getJTable()
   {
      return jncTable_;
   }
   public JNetTypeTable getType()
   {
      return tp_;
   }
   Vector getDependentRows(Row forRow, boolean recursive, Vector vec)
   {
      for (int iRow=0; iRow < rows_.length; iRow++) 
      {
         // Matching by parent ID as well as by identity finds children whose parent link points to
         // an older Row object with the same ID. A null forRow matches top-level rows. The
         // recursion is depth-first.
         boolean dep = (forRow == rows_[iRow].parentRow_);
         if (!dep && forRow != null && rows_[iRow].parentRow_ != null)
            if (forRow.getID().equals(rows_[iRow].parentRow_.getID()))
               dep = true;
               
                  
         if (dep) 
         {
            vec.add(rows_[iRow]);
            if (recursive)
               getDependentRows(rows_[iRow], true, vec);
         }
      }
      return vec;
   }
   //----------------------------------------------------------------------
   Vector getDependentRows(Row forRow, Vector vec)
   {
      return getDependentRows(forRow, true, vec);
   }
   Chart.Table.Row[] getChildRows(Row forRow)
   {
      // Only direct children, in rows_ order.
      Vector v = getDependentRows(forRow, false, new Vector());
      return (Chart.Table.Row[])v.toArray(new Chart.Table.Row[v.size()]);
   }
   //----------------------------------------------------------------------
   public Row getHeaderRow()
   {
      return hdrRow_;
   }
   public boolean hasHeaderColumn()
   {
      return tp_.hasHeaderColumn();
   }
   public int getRowHeight()
   {
      return tp_.getRowHeight();
   }
   public int getColumnWidth()
   {
      return tp_.getColumnWidth();
   }
   public int getColumnType(int colIndex)
   {
      return tp_.getTypeForColumn(tp_.getModelIndex(colIndex, false));
   }
   public int getTreeColumnIndex()
   {
      return tp_.getViewIndex(tp_.getTreeColumnIndex(), false);
   }
   public boolean showsRootIcons()
   {
      return tp_.showsRootIcons();
   }
   public boolean isLineDragAllowed()
   {
      return tp_.isLineDragAllowed();
   }
   public boolean isDropOnRowAllowed()
   {
      return tp_.isDropOnRowAllowed();
   } 
   public boolean selectSubTreeOnDrag()
   {
      return tp_.selectSubTreeOnDrag();
   }
   public Color getColorDropOnRow()
   {
      JNetTypeColor tpColor = tp_.getColorDropOnRow();
      if (tpColor != null)
         return tpColor.createObject();
      return null;
      
   } 
   public boolean isLineDropAllowed(String idParentRow, int mappedIndexIfParentRow, String idParent)
   {
      Row rowParent = getRowForID(idParentRow);
      if (rowParent == null)  return false;
      
      return rowParent.isDropAllowed(mappedIndexIfParentRow, idParent);
   }
   public int getInitialShow(boolean columns)
   {
      return tp_.getInitialShow(columns);
   }
   public int getSelectionMode(boolean cols)
   {
      // Type codes 0 and 1 map to single and single-interval selection. Any other code allows
      // multiple intervals.
      switch (tp_.getSelectionMode(cols))
      {
         case 0: return ListSelectionModel.SINGLE_SELECTION;
         case 1: return ListSelectionModel.SINGLE_INTERVAL_SELECTION;
      }
      return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
   }
   public boolean areColsMoveable()
   {
      return tp_.areColsMoveable();
   }
   public boolean areColsSizeable()
   {
      return tp_.areColsSizeable();
   }
   public JNetTypeLabel getDefaultType(boolean cellType)
   {
      return tp_.getDefault(cellType, cellType);
   }
   public String[] getColumnIDs()
   {
      return tp_.getColumnsView();
   }
   public boolean showUneditablesAsDisabled()
   {
      return tp_.showUneditablesAsDisabled();
   }
   public boolean useCustomSelectionColors()
   {
      return tp_.useCustomSelectionColors();
   }
   public boolean convertMouseWheelToVerticalScroll()
   {
      return tp_.convertMouseWheelToVerticalScroll();
   }
   public boolean fillPotentialSpaceInitially()
   {
      return tp_.fillPotentialSpaceInitially();
   }
   /**
    */
   public boolean needsEnterKey()
   {
      if (!tp_.isEditEventModeSet())
        return false;

      // Reads the chart's first table's edit mode with -1, -1, whichever table this is. Mode 3 is
      // the one that waits for Enter.
      if (3 == 
          Chart.this.table_.tp_.getEditEventMode(-1, -1))
         return true;
         
      return false;
   }
   public Row getRowForID(String idRow)
   {
      if (htRows_ == null || idRow == null) 
         return null;

      return ((Row)htRows_.get(idRow));
   }
   /**
    */
   public Dimension getSize()
   {   
      int width = 0;
      int height = 0;
      int w = 0;
      // The height is the sum of the row heights, and the width is the widest row's total of cell
      // label widths.
      if (rows_ != null)
         for (int iRow=0; iRow < rows_.length; iRow++) 
            if (rows_[iRow] != null)
            {
               height += rows_[iRow].getHeight();
               w = 0;
               for (int iCol=0; iCol < rows_[iRow].cols_.length; iCol++) 
                  w += rows_[iRow].cols_[iCol].getWidth();
               width = Math.max(width, w);
            }
   
      return new Dimension(width, height);
   }
   public void setComponent(JNcTable jncTable)
   {
      jncTable_ = jncTable;
      
      if (jncTable_ == null)  return;
      
      // Copies the component's row heights into height_. A negative height falls back to the
      // component's default row height. The component is then registered under TABLE with this
      // table's index.
      int rowDefA = jncTable_.getTable().getRowHeight();
      if (rows_ != null)
         for (int iRow=0; iRow < rows_.length; iRow++) 
            if (rows_[iRow] != null)
            {
               rows_[iRow].height_ = jncTable_.getRowHeight(iRow);
               if (rows_[iRow].height_ < 0)
                  rows_[iRow].height_ = rowDefA;
            }
      chart_.components().set(Chart.Components.TABLE, iTableInChart_, jncTable_); 
   }
   }
   //-------------------------------------------------------------------------
   private static class TempNodeInfo
   {
      /**
       * Visible bounds used for the horizontal overlap test, and the height including the type's
       * extra height.
       */
      Rectangle bdsVisible;
      int ht;
      
      TempNodeInfo(Rectangle rectNodeVisible, int h)
      {
         bdsVisible = rectNodeVisible;
         ht = h;
      }
      public String toString()
      {
         return "bds=" + UG.toString(bdsVisible) + ", ht=" + ht;
      }
   }
   //-------------------------------------------------------------------------
   private static class NodeIDComparator implements Comparator 
   {
      public int compare(Object o1, Object o2) 
      {
         // Orders nodes by their ID in the row, using String ordering.
         return ((JNetNodePicGantt)o1).getIDInRow().compareTo(((JNetNodePicGantt)o2).getIDInRow());
      }
   }
   private static class NodeIndexComparator implements Comparator 
   {
      public int compare(Object o1, Object o2) 
      {
         int v1 = ((JNetNodePicGantt)o1).getIndexInRow();
         int v2 = ((JNetNodePicGantt)o2).getIndexInRow();
         
         // Ascending index in row. Equal indices compare as 0, so Arrays.sort keeps their order.
         return ((v1 == v2) ? 0 : ((v1 < v2) ? -1 : 1));
      }
   }
   //-------------------------------------------------------------------------
   static final boolean PROFILE_SR = false;
   //-------------------------------------------------------------------------
   public static class PrintBorder
   {
      /**
       * Thickness of the print border. drawHorz passes WIDTH and drawVert passes HEIGHT as the
       * line thickness, and both are 3.
       */
      public static final int WIDTH = 3;
      public static final int HEIGHT = 3;   
      public static final Color CLR_BORDER = Color.lightGray;
      public static final Color CLR_INSIDE = Color.white;
      
      private final static void drawLine(Graphics g, int x, int y, int len,
                                         int width, boolean vertical)
      {
	 len--; //drawLine includes the end point
	 // Draws an outer line in the border color, width minus 2 inner lines in white, then the far
	 // line in the border color, and restores the caller's color. For example, width 3 at x gives
	 // border at x, white at x+1, and border at x+2.
	 Color clr = g.getColor();
	 g.setColor(CLR_BORDER);
	 if (vertical)
	    g.drawLine(x, y, x, y+len);
	 else
	    g.drawLine(x, y, x+len, y);
	 if (width > 2)
	 {
	    g.setColor(CLR_INSIDE);
	    for (int i=0; i < width - 2; i++)
	    {
	       if (vertical)
		  g.drawLine(x+1+i, y, x+1+i, y+len);
	       else
		  g.drawLine(x, y+1+i, x+len, y+1+i);
	    }
	    g.setColor(CLR_BORDER);
	 }
	    
	 if (vertical)
	    g.drawLine(x+width-1, y, x+width-1, y+len);
	 else
	    g.drawLine(x, y+width-1, x+len, y+width-1);
	 g.setColor(clr);
      }
      public final static void drawHorz(Graphics g, int x, int y, int len)
      {
         drawLine(g, x, y, len, WIDTH, false);
      }
      public final static void drawVert(Graphics g, int x, int y, int len)
      {
         drawLine(g, x, y, len, HEIGHT, true);
      }
   
   }
}
