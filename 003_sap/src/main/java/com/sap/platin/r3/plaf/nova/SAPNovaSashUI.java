/*
 * Gives a dock sash the split-pane-divider look and keyboard control. Arrow, Home and End keys
 * move a pending divider offset stored on the SAPSash, clamped to the space around the sash's
 * parent. One shared OffsetPainter is added to the root's layered pane to preview the moved
 * divider. The pressed action asks the host GuiDockShell to drag to the sash position plus the
 * offset. The escape action or a loss of focus clears the offset and removes the preview. Every
 * key action ends with an accessibility name announcement for the sash.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.NovaSplitPaneDivider;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.cet.GuiDockShell;
import com.sap.platin.r3.cet.docklayout.SAPSash;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

public class SAPNovaSashUI extends NovaPanelUI
{
   /**
    * One focus listener and one offset painter are shared by every sash that uses this delegate,
    * so at most one dragged-divider preview is on screen at a time.
    */
   private static final SashFocusListener  sFocusListener  = new SashFocusListener();
   private final static OffsetPainter      sOffsetPainter  = new OffsetPainter();

   public static ComponentUI createUI(JComponent c)
   {
      return new SAPNovaSashUI();
   }

   protected void installDefaults(JPanel p)
   {
      super.installDefaults(p);

      // theme
      p.putClientProperty("flavour", "SplitPaneDivider");
   }

   protected void uninstallDefaults(JPanel p)
   {
      super.uninstallDefaults(p);

      // theme
      p.putClientProperty("flavour", null);
   }

   /**
    * Removes the shared painter from its parent and marks its former bounds dirty there, so the
    * preview disappears on the next repaint. Does nothing when the painter is not added anywhere.
    */
   private static void resetOffsetPainter()
   {
      if (sOffsetPainter.getParent() != null)
      {
         JComponent parent = (JComponent)sOffsetPainter.getParent();
         Rectangle  bounds = sOffsetPainter.getBounds();
         parent.remove(sOffsetPainter);
         RepaintManager.currentManager(parent).addDirtyRegion(parent, bounds.x, bounds.y, bounds.width, bounds.height);
      }
   }

   public void installUI(JComponent c)
   {
      super.installUI(c);
      installKeyboardActions(c);

      // Through this listener, a sash that loses focus discards its pending keyboard offset.
      c.addFocusListener(sFocusListener);
   }

   public void uninstallUI(JComponent c)
   {
      super.uninstallUI(c);
      c.removeFocusListener(sFocusListener);
   }

   protected void installKeyboardActions(JComponent c)
   {       
       // assign input map
      InputMap im = (InputMap)UIManager.get("SAP.Docker.focusInputMap");
      // The input map comes from the UIManager entry SAP.Docker.focusInputMap and applies only
      // while the sash has focus; its bindings resolve through the action keys built in
      // createActionMap.
      SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_FOCUSED, im);


      // assign action map
      ActionMap actionMap = createActionMap();
      SwingUtilities.replaceUIActionMap(c, actionMap);
   }

   /**
    * Creates an action map with the appropriate mapping for keyboard actions.
    *
    * @return the constructed action map
    */
   private ActionMap createActionMap()
   {
      // Left and up share one action, as do right and down, because MoveAction picks the axis from
      // the sash orientation rather than from the key.
      ActionMap map = new ActionMapUIResource();

      AbstractAction action = new MoveAction(MoveAction.LEFT_UP);
      map.put("moveLeft", action);
      map.put("moveUp",   action);

      action = new MoveAction(MoveAction.RIGHT_DOWN);
      map.put("moveRight", action);
      map.put("moveDown",  action);

      map.put("moveHome",  new MoveAction(MoveAction.HOME));
      map.put("moveEnd",   new MoveAction(MoveAction.END));

      map.put("pressed",   new PerformAction(PerformAction.ACTIVATE));
      map.put("escape",    new PerformAction(PerformAction.RESET));

      return map;
   }

   private static final class SashFocusListener extends FocusAdapter
   {
      public void focusLost(FocusEvent e)
      {
         SAPSash sash = (SAPSash)e.getComponent();
         // Only a sash with a pending offset is reset, so a focus loss without a prior keyboard
         // move leaves the painter untouched.
         if (sash.getDividerOffset() != null)
         {
             // reset the offset
             sash.setDividerOffset(null);

             SAPNovaSashUI.resetOffsetPainter();
         }
      }
   }

   private static final class MoveAction extends AbstractAction
   {
      public static final int LEFT_UP    = 0;
      public static final int RIGHT_DOWN = 1;
      public static final int HOME       = 2;
      public static final int END        = 3;

      /**
       * Pixels the pending offset moves per arrow key press.
       */
      private static final int DELTA = 10;

      private int mDirection;

      public MoveAction(int direction)
      {
         mDirection = direction;
      }

      public void actionPerformed(ActionEvent e)
      {
         SAPSash sash = (SAPSash)e.getSource();
         Container parent = sash.getParent();
         // Without a pending offset, the move starts from 0,0.
         Point     offset = (sash.getDividerOffset() == null)
                          ? new Point(0, 0)
                          : sash.getDividerOffset();

         // orientations 1 and 2 move the sash horizontally, all others vertically
         if ((sash.getOrientation() != 1) && (sash.getOrientation() != 2))
         {
             // Bounds keep the preview inside the grandparent. For a parent at y 100 and 200 high,
             // a grandparent 600 high, a sash 5 high and orientation 3: min = -(100+200)+10 = -290
             // and max = 600-100-200-5 = 295.
             int min = -(parent.getY() + ((sash.getOrientation() == 3) ? parent.getHeight() : 0)) + 2*sash.getHeight();
             int max = (parent.getParent().getHeight() - parent.getY() - ((sash.getOrientation() == 3) ? parent.getHeight() : 0) - sash.getHeight());

             if (mDirection == LEFT_UP) offset.y -= DELTA;
             else if (mDirection == RIGHT_DOWN) offset.y += DELTA;
             else if (mDirection == HOME) offset.y = min;
             else offset.y = max;

             // Clamping after the step holds repeated presses at the limit; HOME and END jump
             // straight to it.
             if (offset.y < min) offset.y = min;
             if (offset.y > max) offset.y = max;
         }
         else
         {
             // Same bounds on the x axis, where orientation 1 subtracts the parent width as
             // orientation 3 subtracts the height.
             int min = -(parent.getX() + ((sash.getOrientation() == 1) ? parent.getWidth() : 0)) + 2*sash.getWidth();
             int max =  (parent.getParent().getWidth() - parent.getX() - ((sash.getOrientation() == 1) ? parent.getWidth() : 0) - sash.getWidth());

             if (mDirection == LEFT_UP) offset.x -= DELTA;
             else if (mDirection == RIGHT_DOWN) offset.x += DELTA;
             else if (mDirection == HOME) offset.x = min;
             else offset.x = max;

             if (offset.x < min) offset.x = min;
             if (offset.x > max) offset.x = max;
         }

         // check if offset was reset
         if ((offset.x == 0) && (offset.y == 0)) offset = null;

         sash.setDividerOffset(offset);

         // update the dock offset painter
         if (offset != null)
         {
             JRootPane  rp = SwingUtilities.getRootPane(sash);
             JLayeredPane lp = rp.getLayeredPane();

             // add the painter if necessary, in a layer between the popup and drag layers
             if (sOffsetPainter.getParent() == null)
             {
                lp.add(sOffsetPainter, Integer.valueOf(350));
             }

             // The preview covers the sash's bounds in root pane coordinates, shifted by the
             // offset and converted to layered pane coordinates by subtracting the layered pane's
             // position.
             Rectangle rect = GuiUtilities.getComponentBoundsInContainer(rp, sash, false);

             rect.x += (offset.x - lp.getX());
             rect.y += (offset.y - lp.getY());

             sOffsetPainter.setBounds(rect);
         }
         else
         {
            SAPNovaSashUI.resetOffsetPainter();
         }
         // ========================================================
         // Accessibility
         // ========================================================

         AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement(sash);
      }
   }

   private static final class PerformAction extends AbstractAction
   {
      public static final int ACTIVATE = 0;
      public static final int RESET    = 1;

      private int mAction;

      public PerformAction(int action)
      {
         mAction = action;
      }

      public void actionPerformed(ActionEvent e)
      {
         SAPSash sash = (SAPSash)e.getSource();

         if (mAction == ACTIVATE)
         {
            JComponent      parent = (JComponent)sash.getParent();
            WeakReference   weak   = (WeakReference)parent.getClientProperty("guihostcomponent");

            // The shell is held through a weak reference. If it has been collected or no offset is
            // pending, activation only triggers the accessibility announcement.
            GuiDockShell shell = (GuiDockShell)weak.get();
            Point        offset  = sash.getDividerOffset();

            if ((shell != null) && (offset != null))
              shell.dragDockShell(new Point(sash.getX()+offset.x, sash.getY()+offset.y));
         }
         else if (mAction == RESET)
         {
            // reset the offset
            sash.setDividerOffset(null);

            SAPNovaSashUI.resetOffsetPainter();
         }
         // ========================================================
         // Accessibility
         // ========================================================

         AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement(sash);
      }
   }

   public static final class OffsetPainter extends JPanel
   {
      public void paint(Graphics g)
      {
         // Paints the panel first, then draws the dragged-divider look over its whole area.
         super.paint(g);
         UIUtils.drawDraggedDivider(g, new Rectangle(0, 0, getWidth(), getHeight()));
      }
   }

   protected void paint(SynthContext context, Graphics g)
   {
       super.paint(context, g);       
       JComponent c = context.getComponent();
       int orientation = ((SAPSash)c).getOrientation();
       // Orientations 1 and 2 get handle orientation 1 and all others get 0, the same split
       // MoveAction uses for horizontal versus vertical movement.
       int sashOrientation = (orientation == 1 || orientation == 2) ? 1 : 0;
       // The handle is drawn after the panel painting so it appears on top, using the sash's
       // bounds.
       NovaSplitPaneDivider.drawSplitPaneDividerHandle(g, c, sashOrientation, c.getBounds());
   }
}
