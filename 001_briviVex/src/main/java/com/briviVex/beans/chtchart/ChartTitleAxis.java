/*
 * Shows a movable label for one chart axis that holds either its title or its unit text, set by
 * `type`. The label counts as visible only while its axis is visible. Hits, popup commands and
 * double clicks lead to a formatting dialog on the matching title object of the axis. Drags record
 * an undo step for the label's own bounds. Text edits tell the chart that its data changed.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.gui.shapes.ICUndoShapeBounds;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.util.ICUndoObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
*		<p><b>This class is not part of the public API.</b></p>	
*/
class ChartTitleAxis extends ICShapeLabel implements CHTConstant, ActionListener {
   /**
    * Values for `type`; showDlg edits the axis's unit title for UNIT, and for any other value it
    * edits the main axis title.
    */
   static final int TITLE = 0;
   static final int UNIT = 1;

   ICShapeChart chart;
   CHTAxis axis;
   ChartGlobalData globals;
	int type;

   public ChartTitleAxis(ICShapeContainer container, ICShapeLayer S, ICShapeChart chart, CHTAxis axis, int type) {
      super(container, S);
      visible = false;
      selectable = true;
      trackable = false;
      moveable = true;
      icLabel.padX = 100;
      icLabel.padY = 100;

      this.chart = chart;
      this.globals = chart.globals;
      this.axis = axis;
		this.type = type;
   }

   public boolean getVisible() {
      // A hidden axis hides its label even when the label's own flag is set.
      return super.getVisible() && axis.getVisible();
   }


   protected void updatePreferredSize() {
      super.updatePreferredSize();
   }

   protected boolean isHitShape(int x, int y) {
      if (!super.isHitShape(x, y)) {
         return false;
      }
      // Any hit first clears the chart's selection. The select event, which carries the axis group
      // and direction, fires only when the container's checkTT flag is off.
      chart.resetSelection();
      if (!shapeContainer.checkTT) {
         chart.fireSelectEvent("", 28, axis.getAxesGroup(), axis.getDirection());
      }
	  return true;
   }


   protected void fillPopupMenu(JPopupMenu menu) {
       super.fillPopupMenu(menu);
       JMenuItem item = null;
       switch (selection) {
           case 0:
               item = globals.uiManager.createMenuItem(23030);
               item.setActionCommand("AXISTITLE");
               item.addActionListener(this);
               menu.add(item);
               break;
       }
   }


	protected void showDlg() {
      // Works only when the chart allows dialogs and none is showing; any running animation is
      // stopped before the dialog opens.
      if (chart.allowDialogs && !isDialogShown()) {
         activateDialogShown();
         // Stop Animation
         if (chart.chartTimer.isRunning()) {
            chart.chartTimer.stop();
         }
         ICUIItemList items = globals.uiManager.listItems;
         switch (selection) {
            case 0 :
            {
               DLGAxisTitle dlg = new DLGAxisTitle(shapeContainer.getParentFrame(), chart);
               CHTAxisTitle title;
               ICChartLayer shapeLayer = (ICChartLayer) chart.getShapeLayer();
               switch (type) {
                  case UNIT:
                     title = this.axis.getAxisTitleUnit();
                     break;
                  default:
                     title = this.axis.getAxisTitle();
               }
               // The undo object is built before the dialog opens and is stored only if the dialog
               // closes with OK.
               ICUndoObject undo = new ICUndoObject(title, items.get(23032).text);
               dlg.set(title);
               dlg.setVisible(true);
               if (dlg.buttonClosedWith == ICPropertySheet.OK) {
                  storeUndoItem(undo);
               }
               break;
            }
         }
         deactivateDialogShown();
	  }
   }


	public void actionPerformed(ActionEvent e) {
      String command = e.getActionCommand();
      // Clean EventListener
      ((JMenuItem) e.getSource()).removeActionListener(this);
      if (command == "AXISTITLE") showDlg();
	}

   // Process Events
   public void processMouseEvent(ICGfxMouseEvent e) {
      ICChartLayer shapeLayer = (ICChartLayer) this.shapeLayer;
      ICUIItemList items = globals.uiManager.listItems;
      switch (e.id()) {
         case 502 :
            switch (tracking) {
               case 0 :
                  // Runs before the superclass handles the event. When tracking is 0, the event
                  // asks for a repaint and the label moved, one undo step records this label's
                  // bounds. Unlike the chart title, this leaves the chart's layout mode alone.
                  if (e.repaint() && (e.cXnow != 0 || e.cYnow != 0)) {
                     storeUndoItem(new ICUndoShapeBounds(shapeContainer, this, items.get(15002).text));
                  }
                  break;
            }
            break;
      }
      super.processMouseEvent(e);
      switch (e.id()) {
         case 500 :
            if (e.clicks() == 2) {
               // Double clicks fire the event with the axis group and direction, then open the
               // dialog; with no selection (-1) nothing happens.
               if (selection != -1) {
                  chart.fireDblClickEvent("", 28, axis.getAxesGroup(), axis.getDirection());
                  showDlg();
               }
            }
            break;
      }

   }

   protected void processShapeEvent(ICShapeEvent e) {
      super.processShapeEvent(e);
      switch (e.getID()) {
         case 22:
            // Unlike the chart title, this label stays visible after its text is emptied.
            chart.fireChangeDataEvent();
            break;
      }
   }

}
