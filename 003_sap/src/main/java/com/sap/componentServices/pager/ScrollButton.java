/*
 * Turns a button into a repeating scroll control for one direction. Each scroll() call forwards
 * that direction to every Scroller registered through addControl. Pressing the mouse starts a
 * Swing timer that scrolls every 300 ms while the button is enabled; releasing it stops the timer
 * and performs one last scroll, so a press shorter than 300 ms gives exactly one step. When the
 * pointer leaves a disabled button, the button hides itself and asks each Scroller to lay out
 * again.
 */
package com.sap.componentServices.pager;

import com.sap.components.util.IconUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.UIManager;

public class ScrollButton extends JButton implements MouseListener {

    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/ScrollButton.java#3 $";

    /**
     * Direction codes for the constructor, which pick both the icon and the Scroller method
     * scroll() calls. Any other value makes scroll() call nothing.
     */
    public static final int RIGHT = 1;
    public static final int LEFT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    /**
     * Icon names passed to IconUtil, one per direction code.
     */
    protected static final String IMG_R = "@0E@";
    protected static final String IMG_L = "@0D@";
    protected static final String IMG_T = "@0I@";
    protected static final String IMG_B = "@0H@";


    private int position;

    // references to the scroller
    private Vector<Scroller> control = new Vector<Scroller>();

    private Icon pointer;

    private boolean prohibitFocusTraversability = false;

    //
    // Auto-Scrolling Data Members
    //
    private javax.swing.Timer     mAutoScroll;

    /**
     * Creates the ScrollButton.
     */
    public ScrollButton(int pos) {
        // position has to be stored before setIcon(), because setIcon() switches on it.
        position = pos;
        addMouseListener(this);

        // ScrollerLayout sizes each button strip from getPreferredSize(), and for a button that
        // size includes this margin.
        setMargin(new Insets(0, 0, 0, 0));

        setIcon();
        setText(null);
    }

    public boolean isOptimizedDrawingEnabled() {
        return false;
    }

    /**
     * Vector accepts duplicates, so a Scroller added twice moves twice per step, and removeControl
     * drops only one of its entries.
     */
    public void addControl(Scroller s) {
        control.addElement(s);
    }

    public void removeControl(Scroller s) {
        control.removeElement(s);
    }

    public int getPosition() {
        return position;
    }

    private void setIcon() {

        String iconName = "";
        switch (position) {
            case RIGHT :
            {
                iconName = IMG_R;
                break;
            }
            case LEFT :
            {
                iconName = IMG_L;
                break;
            }
            case TOP :
            {
                iconName = IMG_T;
                break;
            }
            case BOTTOM :
            {
                iconName = IMG_B;
                break;
            }
        }
        pointer = IconUtil.getIcon ( null, iconName );
        setIcon (pointer);
    }

    /**
     * Holds this button's lock while walking the Vector, the same lock mouseExited takes. It calls
     * the direction's method on each Scroller in the order they were added; with none registered,
     * nothing happens.
     */
    public void scroll() {
        synchronized (this) {
            Enumeration<Scroller> targets = control.elements();
            switch (position) {
                case RIGHT :
                {

                    while (targets.hasMoreElements()) {
                        targets.nextElement().scrollRight();
                    }

                    break;
                }
                case LEFT :
                {

                    while (targets.hasMoreElements()) {
                        targets.nextElement().scrollLeft();
                    }
                    break;
                }

                case TOP :
                {

                    while (targets.hasMoreElements()) {
                        targets.nextElement().scrollUp();
                    }

                    break;
                }
                case BOTTOM :
                {

                    while (targets.hasMoreElements()) {
                        targets.nextElement().scrollDown();
                    }

                    break;
                }
            }
        }
    }
    public void setProhibitFocusTraversability(boolean prohibit) {
        prohibitFocusTraversability = prohibit;
    }
    public boolean isFocusTraversable() {
        if(prohibitFocusTraversability)
            return false;
        else
            return super.isFocusTraversable();
    }
    /**
     * A Swing timer repeats by default and fires first after the same delay, on the event thread.
     * Holding the button for 1000 ms therefore gives scrolls at 300, 600 and 900 ms plus one from
     * mouseReleased, four in all.
     */
    public void mousePressed( MouseEvent evt ) {

      mAutoScroll = new javax.swing.Timer( 300, new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Checked on every tick because ScrollerLayout can disable a button while it is held,
            // once its strip has no room.
            if ( isEnabled() )
               scroll();
         }
      } );
      mAutoScroll.start();
   }

    /**
     * Left empty: a click already gets its single step from mouseReleased.
     */
    public void mouseClicked(MouseEvent evt) {

    }

    public void mouseEntered(MouseEvent evt) {}

    public void mouseReleased(MouseEvent evt) {
        if ( mAutoScroll != null )
        {
            mAutoScroll.stop();
            mAutoScroll = null;
        }

        if ( isEnabled() )
            scroll();
    }

    /**
     * ScrollerLayout disables buttons whose rectangle has no size. Hiding such a button on exit
     * and relaying out each Scroller, under the lock scroll() uses, takes it out of view.
     */
    public void mouseExited(MouseEvent evt) {
        if (!isEnabled()) {
            setVisible(false);
            synchronized (this) {
                Enumeration<Scroller> targets = control.elements();
                while (targets.hasMoreElements()) {
                    targets.nextElement().doLayout();
                }
            }
        }
    }

    /**
     * Draws a filled triangle pointing in its direction, 10 by 20 pixels for left and right and 20
     * by 10 for top and bottom. paintIcon casts the component to ScrollButton, so the icon can
     * only be painted on one.
     */
    class TriangleIcon implements Icon {

        private int mSize = 20;
        private int mPosition;

        TriangleIcon(int pos) {
            mPosition = pos;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color col = null;
            ScrollButton but = (ScrollButton) c;

            String key = "Button.foreground";

            if (!but.isEnabled()) {
                key = "Button.disabledText";
            }

            col = UIManager.getColor(key);
            if (col == null){
             col = c.getForeground();
            }

            g.setColor(col);

            int w = getIconWidth();
            int h = getIconHeight();

            int[] xPoints = new int[0];
            int[] yPoints = new int[0];

            switch (mPosition) {
                case RIGHT :
                {
                    // With x = y = 0, w = 10 and h = 20, the points are (1,1), (1,19) and (9,10):
                    // an upright edge on the left and the tip at mid-height on the right.
                    xPoints = new int[] { x + 1, x + 1, x + w - 1 };
                    yPoints =
                        new int[] { y + 1, y + h - 1, y + h / 2 };
                    break;
                }
                case LEFT :
                {
                    xPoints =
                        new int[] { x + w - 1, x + w - 1, x + 1 };
                    yPoints =
                        new int[] { y + 1, y + h - 1, y + h / 2 };
                    break;
                }

                case TOP :
                {
                    xPoints =
                        new int[] {
                            x + 1,
                            x + w - 1,
                            x + w / 2   };
                    yPoints = new int[] { h - 1, h - 1, y + 1 };
                    break;
                }
                case BOTTOM :
                {
                    xPoints =
                        new int[] { x + 1, x + w - 1, x + w / 2 };
                    yPoints = new int[] { y + 1, y + 1, h - 1 };
                    break;
                }
            }

            g.fillPolygon(xPoints, yPoints, xPoints.length);
        }

        public int getIconWidth() {
            return (
                ((mPosition == LEFT) || (mPosition == RIGHT))
                    ? (mSize / 2)
                    : mSize);
        }

        public int getIconHeight() {
            return (
                ((mPosition == LEFT) || (mPosition == RIGHT))
                    ? mSize
                    : (mSize / 2));
        }
    }
}
