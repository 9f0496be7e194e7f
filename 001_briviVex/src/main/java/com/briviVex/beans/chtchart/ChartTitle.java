/*
 * Shows a movable chart title as a padded text label. It adds a popup item and double-click
 * handling that open a formatting dialog on the chart layer's title. Any hit on the shape selects
 * the title on the chart. Dragging the title records an undo step for its bounds and, if the chart
 * lays itself out automatically, switches layout to manual with the title at a custom position.
 * Editing the text tells the chart that its data changed and hides the title when the text ends up
 * empty.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.util.ICUndoObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
*   <p><b>This class is not part of the public API.</b></p> 
*/
class ChartTitle extends ICShapeLabel implements CHTConstant, ActionListener {
   ICShapeChart chart;
   ChartGlobalData globals;

   int position;

   public ChartTitle(ICShapeContainer container, ICShapeLayer S, ICShapeChart chart) {
      super(container, S);
      visible = false;
      selectable = true;
      trackable = false;
      moveable = true;

      adjustToContainerBounds = true;

      icLabel.padX = 100;
      icLabel.padY = 100;

      this.chart = chart;
      this.globals = chart.globals;
      // Titles start at the top middle; dragging one while auto layout is on sets
      // CT_TITLEPOSITION_CUSTOM.
      position = CT_TITLEPOSITION_TOPMIDDLE;
   }

   public void paint(ICGraphics gfx, ICInsets repaint) {
      super.paint(gfx, repaint);
   }

   protected boolean isHitShape(int x, int y) {
      if (!super.isHitShape(x, y)) {
         return false;
      }

      // A hit selects item 28 on the chart without adding to the selection. The select event fires
      // only when the container's checkTT flag is off.
      if (!shapeContainer.checkTT) {
         chart.select(28, false);
         chart.fireSelectEvent ("", 28, -1, -1);
      }

	  return true;
   }

   protected void fillPopupMenu(JPopupMenu menu) {
      super.fillPopupMenu(menu);
      JMenuItem item = null;
      switch (selection) {
         case 0 :
            item = globals.uiManager.createMenuItem (23031);
            item.setActionCommand("CHARTTITLE");
            item.addActionListener(this);
            menu.add(item);
            break;
      }
   }

   protected void showDlg() {
      if (chart.allowDialogs && !isDialogShown()) {
         activateDialogShown();
         // Stop Animation
         if (chart.chartTimer.isRunning()) {
            chart.chartTimer.stop();
         }
         switch (selection) {
            case 0 :
            {
               DLGTitle dlg = new DLGTitle(shapeContainer.getParentFrame(), chart);
               // The dialog edits the layer's title object, so the shape layer must be an
               // ICChartLayer, or the cast throws.
               ICChartLayer shapeLayer = (ICChartLayer) this.shapeLayer;
               ICUndoObject undo = new ICUndoObject(shapeLayer.title, globals.uiManager.listItems.get(23033).text);
               dlg.set(shapeLayer.title);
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
      // Clean Event Listener
      ((JMenuItem) e.getSource()).removeActionListener(this);

      String command = e.getActionCommand();
      if (command == "CHARTTITLE")
		  showDlg();
   }

   // Process Events
   public void processMouseEvent(ICGfxMouseEvent e) {
      ICChartLayer shapeLayer = (ICChartLayer) this.shapeLayer;
	   switch (e.id()) {
         case 502 :
            switch (tracking) {
               case 0 :
                  // Runs before the superclass handles the event. When tracking is 0, the event
                  // asks for a repaint and the title moved on either axis, one undo step covers
                  // the layer's title bounds.
                  if (e.repaint() && (e.cXnow != 0 || e.cYnow != 0)) {
                     storeUndoItem(new ICChartUndoTitleBounds(shapeContainer, shapeLayer, globals.uiManager.listItems.get(15002).text));
                     if (shapeLayer.groupChart.getLayoutAuto()) {
                        // Turning off auto layout and fixing the group's size keeps the other
                        // chart parts in place once the title has been placed by hand.
                        position = CT_TITLEPOSITION_CUSTOM;
                        shapeLayer.groupChart.setLayoutAuto(false);
                        shapeLayer.groupChart.fixSize();
                     }
                  }
                  break;
            }
            break;
      }
      super.processMouseEvent(e);
      switch (e.id()) {
         case 500 :
            if (e.clicks() == 2) {
               // A double click with no selection (-1) does nothing; otherwise the event fires and
               // then the dialog opens.
               if (selection != -1) {
                  chart.fireDblClickEvent("", 28, -1, -1);
                  showDlg();
               }
            }
            break;
      }

   }

   protected void processShapeEvent(ICShapeEvent e) {
      super.processShapeEvent(e);
      switch (e.getID()) {
         case 22 :
           chart.fireChangeDataEvent();
		   // The title hides itself when a text change leaves the text null or empty; listeners
		   // are told about the change either way.
		   if (icLabel.getText() == null || icLabel.getText().length() == 0) {
			   setVisible (false);
		   }
           break;
      }
   }
}
