package com.sap.jnet.u.g.c;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * Creates a tooltip window and provides methods to set text and position
 * of tooltip window, and to show or hide the tooltip window.<br>
 * If component supports a glass pane, then this is used to display the
 * tooltip, otherwise a popup object is created.
 *
 * @see javax.swing.Popup
 *
 */
public class UGCTooltipWindow
{
    private JComponent comp_ = null;
    private JToolTip tt_ = null;
    private Container gp_ = null;

    private javax.swing.Popup popup_ = null;

    /**
     * Default position 4 puts the tooltip below the owner.
     */
    private int relPos8_ = 4;
    private java.awt.Point offset_ = new java.awt.Point(0, 0);

  //==================
  // inner class MyTT
  //==================

  /**
   * To allow changing text of tooltip.
   */
    private class MyTT extends JToolTip
    {
        MyTT(JComponent comp)
        {
            super();
            setComponent(comp);
        }

        public void setTipText(String text)
        {
         super.setTipText(text);
         // The size is set by hand because with a null layout the glass pane never sizes its
         // children.
         setSize(getPreferredSize());
        }
    }

  //==============================
  // private helper methods
  //==============================

    private javax.swing.Popup getPopup(java.awt.Point pos)
    {
      //hide old popup window
        javax.swing.Popup old = popup_;
        // Each popup is tied to one screen position, so a move hides the old popup and creates a
        // new one.
        if(old!=null) old.hide();

        javax.swing.PopupFactory pf = javax.swing.PopupFactory.getSharedInstance();
        javax.swing.Popup p = pf.getPopup(comp_, tt_, pos.x, pos.y);
        p.show();
        return p;
    }

  //=======================================
  // constructors, and methods to modify behaviour
  //=======================================

    /**
     * Creates a tooltip window and provides methods to set text and location.
     *
     * @param comp Component for which this tooltip window is used.
     *
     */
    public UGCTooltipWindow(JComponent comp)
    {
        comp_ = comp;

        tt_ = new MyTT(comp_);
        tt_.setVisible(false);

        gp_ = (java.awt.Container)UGC.getGlassPane(comp_);
        // A null layout keeps the glass pane from repositioning the tooltip placed by setLocation.
        if (gp_ != null) gp_.setLayout(null);
    }

    /**
     * Sets the location of the tooltip relative to the bounding rectangle
     * of the owner.
     *
     * @param relPos8 to set location relative to bounding rectangle of owner.
     *                Possible values: 0=top, 1=top-right, 2=right, 3=bottom-right,...
     *
     */
    public void setRelativeLocation(int relPos8, int dx, int dy)
    {
        relPos8_ = relPos8;
        offset_.x = dx;
        offset_.y = dy;
    }

    public void setRelativeLocation(int relPos8, java.awt.Point offset)
    {
        relPos8_ = relPos8;
        if(offset != null)
        {
            offset_.x = offset.x;
            offset_.y = offset.y;
        }
        else
            offset_.y = offset_.x = 0;
    }

    public void setText(String text)
    {
        tt_.setTipText(text);
        tt_.repaint();
    }

   /**
    * Sets the location of the tooltip depending on the bounds of its owner.
    *
    * @param bounds Bounds of tooltip owner to set location.
    *
    */
    public void setOwnerBounds(java.awt.Rectangle bounds)
    {
        int x = bounds.x;
        int y = bounds.y;

        switch(relPos8_)
        {
            case 0: //up
                // Positions above or left of the owner subtract the tooltip size, so the text must
                // be set before the bounds.
                y = bounds.y - tt_.getHeight();
                break;
            case 1:
                x = bounds.x + bounds.width;
                y = bounds.y - tt_.getHeight();
                break;
            case 2: //right
                x = bounds.x + bounds.width;
                break;
            case 3: //down+right
                x = bounds.x + bounds.width;
                y = bounds.y + bounds.height;
                break;
            case 4: //down
                y = bounds.y + bounds.height;
                break;
            case 5: //down-left
                x = bounds.x - tt_.getWidth();
                y = bounds.y + bounds.height;
                break;
            case 6: //left
                x = bounds.x - tt_.getWidth();
                break;
            case 7: //left-up
                x = bounds.x - tt_.getWidth();
                y = bounds.y - tt_.getHeight();
                break;
            // Values outside 0 to 7 place the tooltip at the owner's top-left corner.
            default:
                break;
        }

        x += offset_.x;
        y += offset_.y;

        if (gp_ != null)
        {
            // The bounds are in comp_ coordinates and are converted to the glass pane's.
            java.awt.Point newLocation = javax.swing.SwingUtilities.convertPoint(comp_, x, y, gp_);
            tt_.setLocation(newLocation);
        }
        else //no glass-pane, so create popup
        {
            java.awt.Point pos = new java.awt.Point(x, y);
            // Without a glass pane the popup takes screen coordinates, and every call shows a new
            // popup.
            javax.swing.SwingUtilities.convertPointToScreen(pos, comp_);
            popup_ = getPopup(pos);
        }
    }

    /**
     * Sets the text and the rectangle to display the text and automatically
     * sets tthe visiblity to <code>true</code> to show the tooltip.<br>
     *
     * @param bounds Bounds of tooltip owner to set location.
     *
     */
    public void setText(String text, java.awt.Rectangle bounds)
    {
        tt_.setTipText(text);

        // Making it visible first adds it to the glass pane, so the location set next applies to a
        // parented component.
        if(! tt_.isVisible()) setVisible(true);
        setOwnerBounds(bounds);

        tt_.repaint();
    }

    /**
     * Sets the visibility of the tooltip.
     *
     * @param flag true, to display the tooltip; otherwise, it is removed from
     *             the display list.
     */
    public void setVisible(boolean flag)
    {
        if (gp_ != null)
        {
            if (flag)
            {
                //add the tooltip to the glass pane once
                if (tt_.getParent() == null)
                    gp_.add(tt_);

                //use the cursor of the owner component
                gp_.setCursor(comp_.getCursor());
            }
            else
            {
                // The tooltip is detached while hidden and added again on the next show.
                gp_.remove(tt_);
                gp_.repaint();
            }
        }
        else if(! flag)
        {
         //no glass-pane, so hide the popup
           if(popup_ != null) popup_.hide();
        }

      //needed in all cases !!
        tt_.setVisible(flag);

        if (gp_ != null)
        {
          // The whole glass pane is shown or hidden with the tooltip, which affects anything else
          // drawn on it.
          gp_.setVisible(flag);
        }
    }
}
