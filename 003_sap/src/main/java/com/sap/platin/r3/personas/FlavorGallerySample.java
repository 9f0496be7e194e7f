package com.sap.platin.r3.personas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The Renderer for Flavor Gallery samples
 */

public class FlavorGallerySample extends JButton
         implements MouseListener, MouseMotionListener, ListCellRenderer<FlavorDetails>, TableCellEditor, TableCellRenderer, ActionListener
{

   // Placeholder action; the flavor details are stored in it when an action is fired
   private static class FlavorSampleAction extends AbstractAction
   {
      @Override
      public void actionPerformed(ActionEvent e)
      {
      }
   }

   // The buttons of the flavor sample
   FlavorButtonGallery mFlavorButtonGallery;
   // The label area containing title, owner, date labels
   JPanel mLabelArea;
   JLabel mFlavorTitle;
   // Flavor owner label text is provided by the application
   JLabel mOwnedLabel;
   JLabel mOwner;
   JLabel mDate;
   // Flavor description
   JLabel mFlavorTitle2;

   // Used to track the currently selected state to update the kids accordingly
   private boolean mSelected;

   // Used to track if the cell is rolled over
   private boolean mRollover;

   private FlavorDetails details;
   private PersonasSelector mSelector;

   /**
    * One instance serves as list renderer, table renderer and table editor, so every getter below
    * rewrites all label texts and button states before returning this.
    */
   public FlavorGallerySample(PersonasSelector _selector)
   {
      mSelector = _selector;
      setUI(new FlavorGallerySampleUI());
      setPreferredSize(new Dimension(482, 128));
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      setBackground(Color.white);
      setOpaque(true);
      // Listening to MouseEvent
      addMouseListener(this);
      putClientProperty("flavour", "GallerySampleButton");
      // Here we listen to the click of the sample itself
      addActionListener(this);
      // setAction replaces the text and listeners taken from the action, so the action command is
      // set after it; fireActionPerformed stores the flavor details in this action.
      setAction(new FlavorSampleAction());
      setActionCommand("activateFlavor");

      mFlavorButtonGallery = new FlavorButtonGallery(mSelector);
      add(mFlavorButtonGallery);

      // Here we listen to the click of the button
      mFlavorButtonGallery.addActionListener(this);
      // The inner button fires the same command as the sample, so a click on either reaches
      // actionPerformed and leaves with this sample as source.
      mFlavorButtonGallery.setActionCommand("activateFlavor");

      add(Box.createRigidArea(new Dimension(11, 11)));

      // FlavorLabelArea
      mLabelArea = new JPanel()
      {
         @Override
         public Dimension getPreferredSize()
         {
            // The height is pinned to the flavor button height so the label column lines up with
            // the button gallery.
            Dimension retVal = super.getPreferredSize();
            retVal.setSize(new Dimension(retVal.width, AbstractFlavorButton.FLAVORBUTTONHEIGHT));
            return retVal;
         }

         @Override
         public Dimension getMinimumSize()
         {
            // Minimum equals preferred so BoxLayout never squeezes the labels below the button
            // height.
            return getPreferredSize();
         }

         @Override
         public Dimension getMaximumSize()
         {
            Dimension retVal = getPreferredSize();
            // The width is capped at 300 while the height stays the button height, so extra
            // horizontal room is not given to the labels.
            retVal.setSize(new Dimension(300, (int) retVal.getHeight()));
            return retVal;
         }
      };
      mLabelArea.setLayout(new BoxLayout(mLabelArea, BoxLayout.Y_AXIS));
      mLabelArea.setAlignmentY(CENTER_ALIGNMENT);
      add(mLabelArea);

      // Flavor title
      mFlavorTitle = new JLabel();
      // Here initializing custom properties of the label here
      // instead of declaring them in a UI class
      mFlavorTitle.setFont(new Font(mFlavorTitle.getFont().getName(),
               mFlavorTitle.getFont().getStyle(), mFlavorTitle.getFont().getSize() + 2));
      mFlavorTitle.setForeground(new Color(0x007cc0));
      mLabelArea.add(mFlavorTitle);

      // Padding
      mLabelArea.add(Box.createRigidArea(new Dimension(8, 8)));

      // Flavor description
      mFlavorTitle2 = new JLabel();
      mFlavorTitle2.setForeground(new Color(0x007cc0));
      mLabelArea.add(mFlavorTitle2);

      // Padding
      mLabelArea.add(Box.createRigidArea(new Dimension(8, 8)));

      // Owner
      String txt = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/OWNED_BY", "Owned By");
      mOwnedLabel = new JLabel(txt);
      mOwnedLabel.setForeground(new Color(0x009de0));
      mLabelArea.add(mOwnedLabel);

      mOwner = new JLabel();
      mOwner.setForeground(new Color(0x007cc0));
      mLabelArea.add(mOwner);

      // The label displaying date information
      mDate = new JLabel("Date");
      mDate.setForeground(new Color(0x007cc0));
      mLabelArea.add(mDate);
   }

   /**
    * Makes sure we act as the source object for flavor actions fired by the super class.
    */
   @Override
   protected void fireActionPerformed(ActionEvent e)
   {
      // Only the two flavor commands are rewrapped; any other command passes through unchanged.
      if ("activateFlavor".equals(e.getActionCommand()) || "moveToManager".equals(e.getActionCommand()))
      {
         // remember the affected flavor in Action
         getAction().putValue("FlavorDetails", details);
         // By wrapping the event in order to enforce FlavorSample as the source
         super.fireActionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand()));
      }
      else
      {
         super.fireActionPerformed(e);
      }
   }

   @Override
   public void mouseClicked(MouseEvent e)
   {
   }

   @Override
   public void mousePressed(MouseEvent e)
   {
   }

   @Override
   public void mouseReleased(MouseEvent e)
   {
   }

   @Override
   public void mouseEntered(MouseEvent e)
   {
   }

   @Override
   public void mouseExited(MouseEvent e)
   {
   }

   @Override
   public void setSelected(boolean selected)
   {
      // We track the current selected state to update the kids accordingly
      mSelected = selected;
   }

   public void setRollover(boolean active)
   {
      // We track the current rollover state to show the info button accordingly
      mRollover = active;
   }

   /**
    * Responsible for updating the kids of the cell to reflect the proper state
    */
   public void updateState()
   {
      // The info button shows only on the hovered cell, while the move-to-manager button is always
      // shown.
      mFlavorButtonGallery.setInfoButtonVisible(mRollover);
      mFlavorButtonGallery.setMoveToManagerButtonVisible(true);

      mFlavorButtonGallery.setSelected(mSelected);
   }

   /**
    * The method called every time we need to paint the cell using our kid compositions.
    * 
    * The JList parameter "list" is used here to get current pointer point.
    * 
    * @see ListCellRenderer
    */
   @Override
   public Component getListCellRendererComponent(JList<? extends FlavorDetails> list,
            FlavorDetails value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
   {
      // Here check if mouse pointer is inside FlavorButtonGallery
      Object pointerPoint = list.getClientProperty("MousePointMove");
      // Only a Point is used; any other value, or no property at all, skips the pointer check.
      if (pointerPoint instanceof Point)
      {
         // The converted point is discarded and the original list point is tested against the
         // gallery bounds.
         SwingUtilities.convertPoint(list, (Point) pointerPoint, this);
         System.out.println("FlavorSample.getListCellRendererComponent()=" + pointerPoint + " "
                  + mFlavorButtonGallery.getBounds());
         // Note: pointer is inside the button
         if (mFlavorButtonGallery.getBounds().contains((Point) pointerPoint))
         {
            System.out.println("Inside Button!!!!");
         }
      }

      setSelected(isSelected);

      // mRollover state is determined by index of hovered item
      Object hoveredIndex = list.getClientProperty("hoveredIndex");
      // Without an Integer under "hoveredIndex" the rollover state from the previous cell is kept,
      // because the instance is reused.
      if (hoveredIndex instanceof Integer)
      {
         // Rollover is true only for the cell whose index matches the hovered index.
         setRollover(index == (Integer) hoveredIndex);
      }

      updateState();

      // A fresh layout is set on each call because the same component is stamped for every row.
      setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

      mFlavorTitle.setText(value.getName());
      mOwner.setText(value.getOwner());
      // The list shows the change date, while the table renderer and editor show the creation
      // date.
      mDate.setText(value.getChangedOn());
      mFlavorTitle2.setText(value.getDescritpion());
      mFlavorButtonGallery.setText(value.getName());

      return this;
   }

   @Override
   public void mouseDragged(MouseEvent e)
   {
   }

   @Override
   public void mouseMoved(MouseEvent e)
   {
   }

   // Cell editor methods, so that the cells composed by this renderer can be edited
   @Override
   public Object getCellEditorValue()
   {
      // The editor carries no value; the flavor is passed through the action instead.
      return null;
   }

   @Override
   public boolean isCellEditable(EventObject anEvent)
   {
      return true;
   }

   // Called upon a click on the given cell
   @Override
   public boolean shouldSelectCell(EventObject anEvent)
   {
      // Returning false keeps a click inside the editor from changing the table selection.
      return false;
   }

   @Override
   public boolean stopCellEditing()
   {
      return true;
   }

   @Override
   public void cancelCellEditing()
   {
   }

   @Override
   public void addCellEditorListener(CellEditorListener l)
   {
   }

   @Override
   public void removeCellEditorListener(CellEditorListener l)
   {
   }

   // Methods for cell renderer
   @Override
   public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column)
   {

      // The value must be a FlavorDetails; any other type throws ClassCastException.
      FlavorDetails details = (FlavorDetails) value;
      setSelected(isSelected);
      updateState();
      setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
      // The flavor id is written into both actions so a fired event tells which row it came from.
      if (getAction() != null)
         getAction().putValue("flavorID", details.getId());
      ((BoxLayout) this.getLayout()).invalidateLayout(this);
      ((BoxLayout) this.mLabelArea.getLayout()).invalidateLayout(this.mLabelArea);
      mFlavorTitle.setText(details.getName());
      mOwner.setText(details.getOwner());
      mDate.setText(details.getCreatedOn());
      mFlavorTitle2.setText(details.getDescritpion());
      mFlavorButtonGallery.setText(details.getName());
      if (mFlavorButtonGallery.getAction() != null)
         mFlavorButtonGallery.getAction().putValue("flavorID", details.getId());

      // determine if selected; put selected for active flavor
      if (table.getClientProperty("activeFlavorID").equals(details.getId()))
      {
         mFlavorButtonGallery.setSelected(true);
      }
      else
      {
         mFlavorButtonGallery.getModel().setSelected(false);
      }

      return this;
   }

   @Override
   public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column)
   {

      // Unlike the renderer, the editor keeps the flavor in the field, so fireActionPerformed can
      // attach it to the action.
      details = (FlavorDetails) value;
      // Set the button model rollover for the edited cell
      getModel().setRollover(true);
      setSelected(isSelected);
      updateState();
      setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
      if (getAction() != null)
         getAction().putValue("flavorID", details.getId());
      ((BoxLayout) this.getLayout()).invalidateLayout(this);
      ((BoxLayout) this.mLabelArea.getLayout()).invalidateLayout(this.mLabelArea);

      mFlavorTitle.setText(details.getName());
      mOwner.setText(details.getOwner());
      mDate.setText(details.getCreatedOn());
      mDate.setText(details.getCreatedOn());
      mFlavorTitle2.setText(details.getDescritpion());
      mFlavorButtonGallery.setText(details.getName());
      if (mFlavorButtonGallery.getAction() != null)
         mFlavorButtonGallery.getAction().putValue("flavorID", details.getId());

      // determine if selected; put selected for active flavor
      if (table.getClientProperty("activeFlavorID").equals(details.getId()))
      {
         mFlavorButtonGallery.setSelected(true);
      }
      else
      {
         mFlavorButtonGallery.getModel().setSelected(false);
      }

      return this;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Here we change the source of the action event
      // so that users will find FlavorSample since we are eating
      // up flavorButtonGallery actions in FlavorSample
      if (e.getSource() != this
               && ("activateFlavor".equals(e.getActionCommand()) || "moveToManager".equals(e.getActionCommand())))
      {
         // The source is swapped to this sample before refiring; events whose source is already
         // this are ignored, so the call does not run twice.
         e.setSource(this);
         fireActionPerformed(e);
      }
   }

}
