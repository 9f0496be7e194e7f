/*
 * Supplies the Synth look-and-feel delegate for the Web Dynpro table, adding its own mouse
 * handling, focus and keyboard actions, and a separate style for cell regions on top of
 * SynthTableUI. Mouse input goes through SAPMouseInputHandler. It starts cell editing and reposts
 * mouse events to the editor's deepest component on a later event-queue pass. It also changes
 * selection and keeps the hovered cell in the "rollOverCell" client property, so only the old and
 * new cells are repainted. updateStyle fetches a cell style whenever the table style is refreshed,
 * and getContext returns that cellStyle for the CELL region. A "fontchange" property change is
 * passed on to the table's updateFont.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.Region;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthStyle;
import com.sap.plaf.synth.SynthTableUI;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.wdp.awt.table.WdpAbstractTable;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.table.TableCellRenderer;

public class WdpNovaAbstractTableUI extends SynthTableUI
{
   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/plaf/nova/WdpNovaAbstractTableUI.java#3 $";

   
   /**
    * Builds a new delegate on each call, so each table gets its own instance with its own
    * cellStyle and mouse handler.
    */
   public static ComponentUI createUI( JComponent c )
   {
      return new WdpNovaAbstractTableUI();
   }

   protected void installDefaults()
   {
      super.installDefaults();
      // Runs after the superclass defaults, so the focuspainted client property is set to FALSE on
      // top of whatever those defaults installed.
      table.putClientProperty("focuspainted", Boolean.FALSE);
   }

    protected void installListeners()
    {
       super.installListeners();
       table.addFocusListener(new DefaultTableActions.AccessTableFocusListener(table));
       // Registering the delegate itself is what lets propertyChange below see "fontchange" events
       // from the table.
       table.addPropertyChangeListener(this);
    }

    protected void uninstallListeners()
    {
       super.uninstallListeners();
       table.removeFocusListener(new DefaultTableActions.AccessTableFocusListener(table));
       // Detaches the delegate so a table whose UI is replaced stops forwarding property changes
       // here.
       table.removePropertyChangeListener(this);
    }

    protected void installKeyboardActions()
    {
       super.installKeyboardActions();
       // Runs after the superclass has installed its bindings, so the DefaultTableActions changes
       // to the input and action maps are applied on top of them.
       DefaultTableActions.modifyTableInputActionMap(table, true, true);
    }
    
    public void propertyChange(PropertyChangeEvent evt)
    {
      super.propertyChange(evt);
      
      // Every property is still handled by the superclass first; the only extra case is
      // "fontchange" from a WdpAbstractTable, where the whole event is passed to the table's
      // updateFont.
      String propertyName = evt.getPropertyName();
      Object obj = evt.getSource();
      
      if( "fontchange".equals( propertyName ) &&  obj instanceof WdpAbstractTable )
      {
         ( ( WdpAbstractTable )obj ).updateFont( evt );
      }      
    }
     
    protected MouseInputListener createMouseInputListener() 
    {
       // Supplies SAPMouseInputHandler as the table's mouse input listener in place of the
       // superclass one.
       return new SAPMouseInputHandler();
    }
   
   /**
    * Holds one mouse event, already converted to its target's coordinates, so the dispatch can run
    * later through SwingUtilities.invokeLater; run hands the event straight to that component.
    */
   public class RepostEventRunnable implements Runnable
   {
       MouseEvent mEvent = null;
       Component mDispatchcomponent = null;
       
       public RepostEventRunnable(MouseEvent evt, Component dispatchComponent)
       {
          mEvent = evt;
          mDispatchcomponent = dispatchComponent;
       }
       
       public void run()
       {
          mDispatchcomponent.dispatchEvent(mEvent);
       }
          
   }

    /**
     * Handles presses, releases, drags and hover for the table. selectedOnPress records whether
     * the last press arrived unconsumed, and that decides whether the matching release only
     * reposts to the editor or does the selection work itself. dispatchComponent is the editor's
     * deepest child under an editing press, and it stays set until a handled release clears it.
     */
    public class SAPMouseInputHandler implements MouseInputListener 
    {
        /**
         * Hovered cell stored with x as the column and y as the row; (-1,-1) means no cell, which
         * is also what columnAtPoint and rowAtPoint return for a point outside the cells.
         */
        Point currentCell = new Point(-1,-1);
        private Component dispatchComponent;
        private boolean selectedOnPress;

        public void mouseClicked(MouseEvent e) { }

        protected void setSelectedOnPress( boolean s ) { selectedOnPress = s; }
        protected boolean isSelectedOnPress() { return selectedOnPress; }
        
        /**
         * Converts the event point from table to editor coordinates and takes the deepest child
         * there, so a composite editor's inner field receives the event. It is only called after
         * editCellAt has returned true.
         */
        private void setDispatchComponent(MouseEvent e) 
        {
            Component editorComponent = table.getEditorComponent();
            Point p = e.getPoint();
            Point p2 = SwingUtilities.convertPoint(table, p, editorComponent);
            dispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
        }

        /**
         * Returns false when no dispatch component is known. Otherwise it converts the event to
         * that component's coordinates, queues the dispatch with invokeLater and returns true, so
         * the editor receives the event after the current one has finished.
         */
        private boolean repostEvent(MouseEvent e) 
        {
            // no editor component to forward the event to
            if (dispatchComponent == null) 
            {
                return false;
            }
            
            // repost the mouse event
            MouseEvent e2 = SwingUtilities.convertMouseEvent(table, e, dispatchComponent);
            // defer the repost of the event
            RepostEventRunnable r = new RepostEventRunnable(e2, dispatchComponent);
            SwingUtilities.invokeLater(r);                
            return true;
        }

        private void setValueIsAdjusting(boolean flag) 
        {
            // Both the row and the column selection models get the same flag, so listeners that
            // wait for an adjustment to end see it end for both at once.
            table.getSelectionModel().setValueIsAdjusting(flag);
            table.getColumnModel().getSelectionModel().setValueIsAdjusting(flag);
        }

        private boolean shouldIgnore(MouseEvent e) 
        {
            // Consumed events, any button other than the left one, and a disabled table all leave
            // editing and selection untouched.
            return  e.isConsumed() || 
                    !SwingUtilities.isLeftMouseButton(e) || 
                    !table.isEnabled();
        }

        /** 
         *  Remembers whether the press was handled here and adjusts
         *  focus and selection for it.
         * @param e The mouseEvent to handle
         */
        public void mousePressed(MouseEvent e) 
        {
            // A press already consumed elsewhere counts as not handled, so mouseReleased will then
            // adjust selection itself.
            if (e.isConsumed())
            {
                setSelectedOnPress( false );
                return;
            }
            setSelectedOnPress( true );
            adjustFocusAndSelection(e);
        }
        
        /**
         * Shared by mousePressed and by releases whose press was not handled. It may start
         * editing, repost the event to the editor, and then change selection if there is no editor
         * or the editor's shouldSelectCell allows it.
         */
        void adjustFocusAndSelection(MouseEvent e)
        {
            if (shouldIgnore(e)) 
            {
                return;
            }
            
            Point p = e.getPoint();
            int row = table.rowAtPoint(p);
            int column = table.columnAtPoint(p);
            // rowAtPoint and columnAtPoint return -1 for points off the cells, for example below
            // the last row, and nothing is edited or selected there.
            if ((column == -1) || (row == -1)) 
            {
                return;
            }
            // When the click starts editing, the same event is also sent on to the editor's
            // component so the editor receives the click.
            if (table.editCellAt(row, column, e)) 
            {
                setDispatchComponent(e);
                repostEvent(e);
            }
            // A cell that starts no editor has no editor to ask, and is selected too.
            CellEditor editor = table.getCellEditor();
            if (editor == null || editor.shouldSelectCell(e)) 
            {
                // On a press, the models are marked adjusting and a handled release later sets the
                // flag back to false. A release that reaches this point after an unhandled press
                // makes a final, non-adjusting change straight away.
                boolean adjusting = (e.getID() == MouseEvent.MOUSE_PRESSED); 
                setValueIsAdjusting(adjusting);
                // The control key maps to JTable's toggle flag and the shift key to its extend
                // flag.
                table.changeSelection(row, column, e.isControlDown(), e.isShiftDown());
            }
        }

        /** 
         *  Reposts the release to the editor if the press was handled here,
         *  otherwise adjusts focus and selection for it.
         * @param e The mouseEvent to handle
         */
        public void mouseReleased(MouseEvent e) 
        {
            // After a handled press, the release goes only to the editor and then ends the
            // adjusting gesture; selection is not changed a second time.
            if (isSelectedOnPress()) 
            {
                if (shouldIgnore(e)) 
                {
                    return;
                }
                repostEvent(e);
                // The queued Runnable already holds the component, so clearing it here only means
                // later events post nothing until another press starts editing.
                dispatchComponent = null;
                setValueIsAdjusting(false);
            } 
            else
            {
                adjustFocusAndSelection(e);
            }
        }
        
        /**
         * On entry, records the cell under the pointer; if that cell differs from the previous
         * one, it publishes the cell as "rollOverCell" and repaints the old and the new cell
         * rectangles.
         */
        public void mouseEntered(MouseEvent e)
        {
           /* set the rollover cell into the table */
           Point oldCellUnderMouse = currentCell;
           Point p = e.getPoint();
           // The Point keeps the column in x and the row in y, the reverse of getCellRect's (row,
           // column) order, hence the y-then-x arguments below.
           currentCell = new Point(table.columnAtPoint(p), table.rowAtPoint(p));
           
           /* save some additional work, only repaint if the cell changed */
           if (oldCellUnderMouse.x != currentCell.x ||
               oldCellUnderMouse.y != currentCell.y)
           {
              table.putClientProperty("rollOverCell", currentCell);
           
              
              Rectangle rect
                 = table.getCellRect(oldCellUnderMouse.y,
                                     oldCellUnderMouse.x,
                                     true);
              table.repaint(rect);
            
            rect
               = table.getCellRect(currentCell.y,
                                   currentCell.x,
                                   true);
            table.repaint(rect);
           }
        }
        
        
        public void mouseExited(MouseEvent e)
        {
           /* mark that no cell has rollOver */
           Point oldCellUnderMouse = currentCell;
           // Unlike the move handlers, exit always publishes (-1,-1) and repaints the previous
           // cell, even when no cell was hovered.
           currentCell = new Point(-1, -1);
           table.putClientProperty("rollOverCell", currentCell);
           
           
           Rectangle rect
              = table.getCellRect(oldCellUnderMouse.y,
                                  oldCellUnderMouse.x,
                                  true);
           table.repaint(rect);
        }
        
        public void mouseMoved(MouseEvent e)
        {
           /* set the rollover cell into the table */
           Point oldCellUnderMouse = currentCell;
           Point p = e.getPoint();
           currentCell = new Point(table.columnAtPoint(p), table.rowAtPoint(p));
           /* set the cursor to the one from the renderer */
           if ((currentCell.y >= 0) && (currentCell.x >= 0))
           {
              TableCellRenderer tcr = table.getCellRenderer(currentCell.y, currentCell.x);
              Component c = tcr.getTableCellRendererComponent(
                 table,
                 null,
                 false,
                 false,
                 currentCell.y,
                 currentCell.x
              );
              Cursor cursor = c.getCursor();
              table.setCursor(cursor);
           }
           
           /* save some additional work, only repaint if the cell changed */
           if (oldCellUnderMouse.x != currentCell.x ||
               oldCellUnderMouse.y != currentCell.y)
           {
               table.putClientProperty("rollOverCell", currentCell);

              Rectangle rect
                 = table.getCellRect(oldCellUnderMouse.y,
                                     oldCellUnderMouse.x,
                                     true);
              table.repaint(rect);
            
            rect
               = table.getCellRect(currentCell.y,
                                   currentCell.x,
                                   true);
            table.repaint(rect);
           }
        }
       


        /** 
         *  Reposts drag events to the cell editor.
         * @param e The mouseEvent to handle
         */
        public void mouseDragged(MouseEvent e) 
        {
            if (shouldIgnore(e)) 
            {
                return;
            }
            
            // Reposting needs a dispatch component, which exists only after a press has started
            // editing; otherwise repostEvent returns false and posts nothing.
            repostEvent(e);                        
            
            CellEditor editor = table.getCellEditor();
            if (editor == null || editor.shouldSelectCell(e)) 
            {
                Point p = e.getPoint();
                int row = table.rowAtPoint(p);
                int column = table.columnAtPoint(p);
                // The autoscroller can generate drag events outside the Table's range. 
                if ((column == -1) || (row == -1)) 
                {
                    return;
                }
            }
        }
    }
    
    protected void paintCellBackground(SynthContext ss,
       Graphics g,
       Rectangle sectionBounds
       
       )
    {
       // The subregion is updated first, then the context's painter draws the cell background and
       // after it the border in the same rectangle, so the border ends up on top.
       SynthLookAndFeel.updateSubregion(ss, g, sectionBounds);
       
       /* paint the table cell */
       ss.getPainter().paintCellBackground(
          ss,
          g,
          sectionBounds.x,
          sectionBounds.y,
          sectionBounds.width,
          sectionBounds.height
          );
       ss.getPainter().paintCellBorder(
          ss,
          g,
          sectionBounds.x,
          sectionBounds.y,
          sectionBounds.width,
          sectionBounds.height
          );
    }
    
    protected SynthContext getContext(JComponent c, Region region, int state)
    {
       // Region.CELL gets cellStyle and every other region gets the table's style. updateStyle
       // calls this for CELL while cellStyle still holds the previous style, which is null on the
       // first call.
       SynthStyle currentStyle = style;
       if(region == Region.CELL)
       {
          currentStyle = cellStyle;
       }
                 
       return SynthContext.getContext(
          c,
          region,
          currentStyle,
          state
          );
    }

    /**
     * Style for table cells, replaced each time updateStyle runs.
     */
    protected SynthStyle cellStyle;       
    protected void updateStyle( JTable comp )
    {
       super.updateStyle( comp );
       // The CELL context is built in the ENABLED state only to look up the style, and it is
       // disposed straight afterwards.
       SynthContext context = getContext(comp, Region.CELL, SynthConstants.ENABLED );
       cellStyle = SynthLookAndFeel.updateStyle( context, this );
       context.dispose();
    }

}
