/*
 * Draws a small signal indicator for a chart, filling its area with one of four shared image
 * textures that the `state` field selects, and lets the user format or hide it. Clicks come in
 * through processMouseEvent and popup commands through actionPerformed, and both lead to showDlg
 * or deleteSelection. The border and interior objects own the stroke and paint this shape draws
 * with. Position, visibility and width cross to the exchange object through getExchangeData and
 * setExchangeData. storeUndo and restoreUndo must read and write the same fields in the same
 * order.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartSignal;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICTexture;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICAbstractShape;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.util.ICUndoObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
*	<p><b>This class is not part of the public API.</b></p>	
*/
class ChartSignal extends ICAbstractShape implements CHTConstant, ActionListener {
   /**
    * Indices for `state`; paint maps each one to the texture with the matching number.
    */
   static final int STATE1 = 0;
   static final int STATE2 = 1;
   static final int STATE3 = 2;
   static final int STATE4 = 3;

   static final int RIGHT = 1;

   /**
    * Loaded once by createStates and shared by every instance, so the images are read only on
    * first construction.
    */
   static ICTexture state1, state2, state3, state4;

   ICShapeChart chart;
   ChartGlobalData globals;
   CHTBorder border;
   CHTInterior interior;

   int position=RIGHT;
   /**
    * Not part of the exchange data, but it is saved and restored with undo.
    */
   int state = STATE2;


   public ChartSignal(ICShapeContainer container, ICShapeLayer S, ICShapeChart chart) {
      super(container, S);
      this.chart = chart;
      this.globals = chart.globals;
      visible = false;
      border = new CHTBorder(chart);
      interior = new CHTInterior(chart);
      // The stroke and paint fields point at the border's and interior's own objects, so
      // formatting the border or interior changes what this shape draws; both start with no
      // colour.
      stroke = border.stroke;
      stroke.colorIndex = CT_COLORINDEX_NONE;
      paint = interior.paint;
      paint.colorIndex = CT_COLORINDEX_NONE;
      createStates();
   }

   // Paint methods
   public void paint(ICGraphics gfx, ICInsets repaint) {
      super.paint(gfx, repaint);

      // Any `state` outside 0 to 3 leaves sign null, and then only the superclass painting
      // appears.
      ICTexture sign = null;
      switch (state) {
         case STATE1 :
            sign = state1;
            break;
         case STATE2 :
            sign = state2;
            break;
         case STATE3 :
            sign = state3;
            break;
         case STATE4 :
            sign = state4;
            break;
      }
      if (sign != null) {
         ICPaint pt = envGfx.createPaint(sign);
         // The texture paint drops any custom texture style and colour, so the image draws
         // unchanged over the whole repaint area with no outline.
         pt.styleTextureCustom = 0;
         pt.colorIndexTextureCustom = CT_COLORINDEX_NONE;
         gfx.use(ICGraphics.STROKE_NULL, pt);
         gfx.fillRect(repaint);
      }
   }

   protected void updatePreferredSize() {
      // A default applies only while either dimension is zero or negative: 1500 by 700. A width
      // set through setExchangeData keeps that value as long as both dimensions are positive.
      if (extPreferred.cx <= 0 || extPreferred.cy <= 0) {
         extPreferred.cx = 15 * 100;
         extPreferred.cy = 7 * 100;
      }
   }

   // Popup methods
   protected void fillPopupMenu(JPopupMenu menu) {
      // No menu in print preview or without a selection; otherwise the menu is cleared so it holds
      // only this shape's items.
      if (shapeContainer.isPreviewPrint()) return;
      if (selection == -1) return;
      JMenuItem item = null;

      menu.removeAll();
      switch (selection) {
         case 0 :
             item = globals.uiManager.createMenuItem (22207); 
             item.setActionCommand("CHTSIGNAL");
             item.addActionListener(this);
             break;
      }
      menu.add(item);
      // The chart's series items go between the format item and the delete item.
      chart.addSeriesMenu(menu);

      switch (selection) {
         case 0 :
            menu.addSeparator();
            item = globals.uiManager.createMenuItem (22008); 
            item.setActionCommand("DELETE");
            item.addActionListener(this);
            menu.add(item);
            break;
      }

   }


   // Action Management
   void deleteSelection() {
      // Deleting only hides the shape, so setExchangeData or undo can show it again.
      switch (selection) {
         case 0 :
            visible = false;
            break;
      }
      resetSelection();
      shapeContainer.invalidate();
      shapeContainer.revalidate();
      shapeContainer.repaint();
      // Listeners hear of the change only after the container has been laid out and repainted
      // again.
      chart.fireChangeDataEvent();
   }


   void showDlg() {
      // The guard keeps a second dialog from opening while one is showing, and any running chart
      // animation is stopped first.
      if (chart.allowDialogs && !isDialogShown()) {
         activateDialogShown();
         // Stop Animation
         if (chart.chartTimer.isRunning()) {
            chart.chartTimer.stop();
         }
         switch (selection) {
            case 0 :
            {
               DLGSignal dlg = new DLGSignal(shapeContainer.getParentFrame(), chart);
               // The undo object is built before the dialog opens. It goes on the undo list only
               // when the dialog closes with OK, so a cancel leaves no undo entry.
               ICUndoObject undo = new ICUndoObject(this, "format signal");
               dlg.set(this);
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
      Object source = e.getSource();
      String command = e.getActionCommand();

      // When dialogs are off the event is dropped at once, and the listener stays attached to the
      // menu item.
      if (!chart.allowDialogs) {
         return;
      }
      // Clean EventListener
      ((JMenuItem) e.getSource()).removeActionListener(this);

      if (command == "DELETE") {
         // Undo Save Information
         String undoString = globals.uiManager.listItems.get(22008).text;
         // Builds the undo label from the delete item's text by dropping each '&' that is not
         // followed by another '&'. For example "&Delete" becomes "Delete", and "A&&B" becomes
         // "A&B" because only the second '&' is dropped.
         String typeString = "";
         for (int i=0; i<undoString.length(); i++) {
             if (undoString.charAt(i) != '&' || ((i < undoString.length()-1) && undoString.charAt(i+1) == '&')) {
                 typeString += undoString.charAt(i);
             }
         }
         // The undo entry is stored before the shape is hidden.
         storeUndoItem(this, typeString);
         deleteSelection();
      } else if (command == "CHTSIGNAL") {
         showDlg();
      }
   }

   // Accessories
   public void createStates() {
      // Each texture is loaded only when its static field is still null, so repeat calls cost
      // nothing.
      if (state1 == null) state1 = new ICTexture(ICGfxUtil.getImageResource("signalState1.gif", this));
      if (state2 == null) state2 = new ICTexture(ICGfxUtil.getImageResource("signalState2.gif", this));
      if (state3 == null) state3 = new ICTexture(ICGfxUtil.getImageResource("signalState3.gif", this));
      if (state4 == null) state4 = new ICTexture(ICGfxUtil.getImageResource("signalState4.gif", this));
   }

   // Process Events
   public void processMouseEvent(ICGfxMouseEvent e) {
      super.processMouseEvent(e);
      switch (e.id()) {
         case 500 :
            // On a double click the double-click event is fired only for selection 0, and the
            // dialog opens for any selection other than -1.
            if (e.clicks() == 2) {
               switch (selection) {
                  case 0 :
                     chart.fireDblClickEvent("", 39, -1, -1);
                     break;
               }
               if (selection != -1) {
                  showDlg();
               }
            }
      }
   }

   // Accessories for IExchange
   void getExchangeData(ExchangeChartSignal ICD) {
      ICD.position = position;
      ICD.visible = visible;
      // The exchange width is the preferred width.
      ICD.width = extPreferred.cx;

      border.getExchangeData(ICD.border);
      interior.getExchangeData(ICD.interior);
   }

   void setExchangeData(ExchangeChartSignal ICD) throws IllegalArgumentException {
      // Only RIGHT (1) is accepted. Any other value throws before a field is assigned, so a bad
      // position leaves the shape unchanged.
      if (ICD.position >= RIGHT && ICD.position <= RIGHT) {
         position = ICD.position;
      } else { throw new IllegalArgumentException("ChartSignal.position : " + ICD.position); }
      visible = ICD.visible;
      extPreferred.cx = ICD.width;

      border.setExchangeData(ICD.border);
      interior.setExchangeData(ICD.interior);
      invalidate();
   }

   // Undo code
   public void storeUndo(ObjectOutputStream o) throws IOException {
      super.storeUndo(o);
      // Written after the superclass data in a fixed order: position, state, border, interior.
      // restoreUndo reads them back in the same order, so both methods must change together.
      o.writeInt(position);
      o.writeInt(state);
      border.storeUndo(o);
      interior.storeUndo(o);
   }

   public void restoreUndo(ObjectInputStream i) throws ClassNotFoundException, IOException {
      super.restoreUndo(i);
      position = i.readInt();
      state = i.readInt();
      border.restoreUndo(i);
      interior.restoreUndo(i);
   }


}
