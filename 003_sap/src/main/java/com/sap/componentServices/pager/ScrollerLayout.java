/*
 * Lays out a View and up to four ScrollButtons, showing an arrow only for a direction in which the
 * view can still move. Components arrive by string key through addLayoutComponent, or are copied
 * from a PagerControl by syncWithScroller. On each layoutContainer pass, the PagerControl's
 * alignment, orientation and viewport border are read. A horizontal pager then gets its left and
 * right buttons decided and any other pager its top and bottom ones, and the view receives the
 * rectangle left over. Buttons given room are enabled and shown; the rest are hidden.
 */
package com.sap.componentServices.pager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.border.Border;

public class ScrollerLayout implements LayoutManager, ScrollerConstants {

    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/ScrollerLayout.java#3 $";

    /**
     * Source of alignment, orientation, viewport border and trace output. It stays null after the
     * no-argument constructor, so trace() and layoutContainer need the other constructor.
     */
    private PagerControl pagerControl;

    /** The scrollable View; may be null.
    */
    private View view;
    /** The left and right scrolling ScrollButton.
           */
           private ScrollButton right, left;
    /** The top and bottom scrolling ScrollButton.
          */
           private ScrollButton top, bottom;
    /** The alignment for the view
     */
    private int alignment;

    /** The scrollbar policy for the left/right scroll buttons */
    private int hsbPolicy;

    /** The scrollbar policy for the top/bottom scroll buttons */
    private int vsbPolicy;

    /**
     * Constraint keys for addLayoutComponent, with the same text as the ScrollerConstants
     * alignment strings; DOWN selects the bottom button and UP the top one.
     */
    public static final String RIGHT = "Right";
    public static final String LEFT = "Left";
    public static final String DOWN = "Down";
    public static final String UP = "Up";
    public static final String VIEW = "View";

    public ScrollerLayout() {
    }

    public ScrollerLayout(PagerControl pg) {
        pagerControl = pg;
    } // -- trace --

    void trace(String s) {
       pagerControl.trace("ScrollerLayout _ " + s);
    }

    /**
     * Copies the components and both policies straight from the PagerControl, so the policy values
     * skip the checks in the setters. Components registered earlier are replaced without being
     * removed from their parent.
     */
    public void syncWithScroller(PagerControl sc) {
        alignment = sc.getAlign();
        view = sc.getView();
        right = sc.getRight();
        left = sc.getLeft();
        top = sc.getTop();
        bottom = sc.getBottom();
        hsbPolicy = sc.getHorizontalScrollBarPolicy();
        vsbPolicy = sc.getVerticalScrollBarPolicy();
    }

    // Helper method for the addLayoutComponent() methods.
    // - if the new component has been added, no problem.
    // - if an old component has been replaced, remove it
    //   from the parents list of children and return the
    //   new component.
    protected Component addSingletonComponent(
        Component oldC,
        Component newC) {
        // Re-adding the same component keeps it. A different component under the same key takes
        // over, and the old one must still have a parent, since getParent() is dereferenced.
        if (oldC != null) {
            if (oldC != newC) {
                oldC.getParent().remove(oldC);
            }
        }

        return newC;
    }

    /**
     * The key must be non-null because equals is called on it. An unknown key throws
     * IllegalArgumentException, and a component of the wrong class for its key fails the cast.
     */
    public void addLayoutComponent(String s, Component c) {
        if (s.equals(VIEW)) {
            view = (View) addSingletonComponent(view, c);
        } else if (s.equals(RIGHT)) {
            right = (ScrollButton) addSingletonComponent(right, c);
        } else if (s.equals(LEFT)) {
            left = (ScrollButton) addSingletonComponent(left, c);
        } else if (s.equals(UP)) {
            top = (ScrollButton) addSingletonComponent(top, c);
        } else if (s.equals(DOWN)) {
            bottom = (ScrollButton) addSingletonComponent(bottom, c);
        } else {
            throw new IllegalArgumentException("invalid layout key " + s);
        }
    }

    public void removeLayoutComponent(Component c) {

        // Matches by identity; a component this layout does not hold leaves every field unchanged.
        if (c == view) {
            view = null;
        } else if (c == right) {
            right = null;
        } else if (c == left) {
            left = null;
        } else if (c == top) {
            top = null;
        } else if (c == bottom) {
            bottom = null;
        }
    }

    public int getVerticalScrollBarPolicy() {
        return vsbPolicy;
    }

    public void setVerticalScrollBarPolicy(int x) {
        // Accepts only the three vertical policy constants; any other value throws and leaves
        // vsbPolicy as it was.
        switch (x) {
            case VERTICAL_SCROLLBAR_AS_NEEDED :
            case VERTICAL_SCROLLBAR_NEVER :
            case VERTICAL_SCROLLBAR_ALWAYS :
                vsbPolicy = x;
                break;
            default :
                throw new IllegalArgumentException(
                    "invalid verticalScrollBarPolicy");
        }
    }

    public int getHorizontalScrollBarPolicy() {
        return hsbPolicy;
    }

    public void setHorizontalScrollBarPolicy(int x) {
        switch (x) {
            case HORIZONTAL_SCROLLBAR_AS_NEEDED :
            case HORIZONTAL_SCROLLBAR_NEVER :
            case HORIZONTAL_SCROLLBAR_ALWAYS :
                hsbPolicy = x;
                break;
            default :
                throw new IllegalArgumentException(
                    "invalid horizontalScrollBarPolicy");
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Counts only the parent insets and the viewport's preferred size, not the buttons. For
     * example, insets of 2 on each side and a viewport preferring 300 by 40 give 304 by 44.
     */
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int prefWidth = insets.left + insets.right;
        int prefHeight = insets.top + insets.bottom;
        Dimension extentSize = null;

        if (view != null) {
            extentSize = view.getViewport().getPreferredSize();
        }

        if (extentSize != null) {
            prefWidth += extentSize.width;
            prefHeight += extentSize.height;
        }

        return new Dimension(prefWidth, prefHeight);
    }

    public Dimension minimumLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int minWidth = insets.left + insets.right;
        int minHeight = insets.top + insets.bottom;
        Dimension d;

        if (view != null) {
            d = view.getMinimumSize();
            minWidth += d.width;
            minHeight += d.height;

        }
        // Side buttons add to the width and can only raise the height, while top and bottom
        // buttons do the reverse. With zero insets, a view minimum of 100 by 20 and a right button
        // of 12 by 24, the result is 112 by 24.
        if (right != null && vsbPolicy != VERTICAL_SCROLLBAR_NEVER) {
            d = right.getMinimumSize();
            minWidth += d.width;
            minHeight = Math.max(minHeight, d.height);
        }
        if (left != null && vsbPolicy != VERTICAL_SCROLLBAR_NEVER) {
            d = left.getMinimumSize();
            minWidth += d.width;
            minHeight = Math.max(minHeight, d.height);
        }
        if (top != null && hsbPolicy != VERTICAL_SCROLLBAR_NEVER) {
            d = top.getMinimumSize();
            minWidth = Math.max(minWidth, d.width);
            minHeight += d.height;
        }
        if (bottom != null && hsbPolicy != VERTICAL_SCROLLBAR_NEVER) {
            d = bottom.getMinimumSize();
            minWidth = Math.max(minWidth, d.width);
            minHeight += d.height;
        }
        return new Dimension(minWidth, minHeight);
    }

    /**
     * When this method is invoked, Scrollable scrollComponents are sized
     * first. maximum size and the preferred size of the components.
     */

    public  void layoutContainer(Container parent) {

        // Requires the PagerControl from the constructor and dereferences it before any null
        // check.
        PagerControl scrollPane = pagerControl;

        alignment = scrollPane.getAlign();

        vsbPolicy = getVerticalScrollBarPolicy();
        hsbPolicy = getHorizontalScrollBarPolicy();

        trace( "layoutContainer() vertPoliy="+vsbPolicy+", horizPolicy="+hsbPolicy );

        // availR begins as the parent's full size and shrinks by the parent insets and then the
        // viewport border insets. A 200 by 30 parent with insets of 1 and no border gives
        // (1,1,198,28); the buttons then carve their strips from it.
        Rectangle availR = new Rectangle(parent.getSize());

        Rectangle leftR = null, rightR = null;
        Rectangle topR = null,  bottomR = null;
        Insets insets = parent.getInsets();
        availR.x = insets.left;
        availR.y = insets.top;
        availR.width -= insets.left + insets.right;
        availR.height -= insets.top + insets.bottom;

        Border viewportBorder = scrollPane.getViewportBorder();
        Insets vpbInsets;

        if (viewportBorder != null) {
            vpbInsets = viewportBorder.getBorderInsets(parent);
            availR.x += vpbInsets.left;
            availR.y += vpbInsets.top;
            availR.width -= vpbInsets.left + vpbInsets.right;
            availR.height -= vpbInsets.top + vpbInsets.bottom;
        } else {
            vpbInsets = new Insets(0, 0, 0, 0);
        }

        Component viewC = (view != null) ? view.getViewportView() : null;
        Dimension viewPrefSize =
            (viewC != null) ? viewC.getPreferredSize() : new Dimension(0, 0);

        // viewPrefSize is the full content size and extentSize the visible area in view
        // coordinates; AS_NEEDED compares the two.
        Dimension extentSize =
            (view != null)
                ? view.getViewport().toViewCoordinates(availR.getSize())
                : new Dimension(0, 0);

        Point viewpos =
            (view != null) ? view.getViewPosition() : new Point(0, 0);

        // A vertical alignment makes the view track the viewport width, so horizontal AS_NEEDED
        // finds no need. Any other alignment tracks the height, so vertical AS_NEEDED finds no
        // need.
        boolean viewTracksViewportWidth = alignment == LAYOUT_VERTICAL;
        boolean viewTracksViewportHeight = !viewTracksViewportWidth;
        boolean vsbNeeded = false;
        boolean hsbNeeded = false;
        boolean lNeeded = false;
        boolean rNeeded = false;
        boolean tNeeded = false;
        boolean bNeeded = false;

        // Only one axis is handled per pass. The other pair's needed flag stays false, so those
        // buttons are hidden below.
        if (pagerControl.isHorizontal()) {

            // Button rectangles start at the outer corner, before the viewport border offset, so
            // the buttons sit outside the border. rightR.x is only filled in once the right button
            // is needed.
            rightR = new Rectangle(0, availR.y - vpbInsets.top, 0, 0);
            leftR =
                new Rectangle(
                    availR.x - vpbInsets.left,
                    availR.y - vpbInsets.top,
                    0,
                    0);

            if (hsbPolicy == HORIZONTAL_SCROLLBAR_ALWAYS) {
                hsbNeeded = true;
            } else if (hsbPolicy == HORIZONTAL_SCROLLBAR_NEVER) {
                hsbNeeded = false;
            } else { // hsbPolicy == HORIZONTAL_SCROLLBAR_AS_NEEDED
                hsbNeeded =
                    (!viewTracksViewportWidth)
                        && (viewPrefSize.width > extentSize.width);
            }

            if (hsbNeeded) {
                if (view != null) {
                    // The left arrow appears only after the view has moved away from x = 0.
                    if (viewpos.x > 0) {
                        lNeeded = true;
                    }

                    int hsbWidth = 0;

                    // The left button takes its width from the start of availR, which pushes the
                    // view right. Its rectangle starts one pixel lower and is two pixels shorter
                    // than the view area.
                    if (left != null && lNeeded) {
                        hsbWidth = left.getPreferredSize().width;
                        availR.width -= hsbWidth;
                        availR.x += hsbWidth;
                        leftR.width = hsbWidth;
                        leftR.height = availR.height - 2;
                        leftR.y++;

                    }

                    // Decided after the left strip is taken out. With content 500 wide, viewpos.x
                    // 100, availR (1,·,198) and a 12-pixel left button, availR becomes x 13, width
                    // 186. Since 400 > 186, the right button is placed: availR width becomes 174,
                    // and with no border rightR.x is 13 + 174 = 187.
                    if ((viewPrefSize.width - viewpos.x) > availR.width) {
                        rNeeded = true;
                    }

                    if (right != null && rNeeded) {
                        hsbWidth = right.getPreferredSize().width;
                        availR.width -= hsbWidth;
                        rightR.x = availR.x + availR.width + vpbInsets.right;
                        rightR.width = hsbWidth;
                        rightR.height = availR.height - 2;
                        rightR.y++;

                    }

                    scrollPane.trace(
                        "layoutComponent() : HorizontalScrollButtons="
                            + hsbNeeded
                            + ", buttonwidth="
                            + hsbWidth);

                }
            }

        } else {

            topR =
                new Rectangle(
                    availR.x - vpbInsets.left,
                    availR.y - vpbInsets.top,
                    0,
                    0);
            bottomR = new Rectangle(availR.x - vpbInsets.left, 0, 0, 0);
            if (vsbPolicy == VERTICAL_SCROLLBAR_ALWAYS) {
                vsbNeeded = true;
            } else if (vsbPolicy == VERTICAL_SCROLLBAR_NEVER) {
                vsbNeeded = false;
            } else { // vsbPolicy == VERTICAL_SCROLLBAR_AS_NEEDED
                vsbNeeded =
                    !viewTracksViewportHeight
                        && (viewPrefSize.height > extentSize.height);
            }

            if (vsbNeeded) {
                if (view != null) {
                    // The top arrow appears once the view has scrolled more than one pixel down.
                    if (viewpos.y > 1) {
                        tNeeded = true;
                    }

                    // Top and bottom buttons span the whole current availR width, without the
                    // one-pixel inset used for the side buttons.
                    if (top != null && tNeeded) {
                        int tHeight = top.getPreferredSize().height;
                        availR.height -= tHeight;
                        availR.y += tHeight;
                        topR.height = tHeight;
                        topR.width = availR.width;
                    }

                    // Same test as on the horizontal axis, against the height left after the top
                    // strip.
                    if ((viewPrefSize.height - viewpos.y) > availR.height) {
                        bNeeded = true;
                    }

                    if (bottom != null && bNeeded) {
                        int bHeight = bottom.getPreferredSize().height;
                        availR.height -= bHeight;
                        bottomR.y = availR.y + availR.height + vpbInsets.bottom;
                        bottomR.height = bHeight;
                        bottomR.width = availR.width;
                    }
                }
            }
        }

        // The view gets exactly what the buttons left over.
        if (view != null) {
            view.setBounds(availR);
        }

        if (hsbNeeded) {
            // A rectangle without width means the button is not needed. It is also disabled, which
            // stops a running ScrollButton timer from scrolling and lets mouseExited hide it.
            // Clearing rollover makes a reshown button start unhighlighted.
            if (right != null) {
                if (rightR.width <= 0) {
                    right.setEnabled(false);
                    right.setVisible(false);
                } else {
                    right.setEnabled(true);
                    right.setVisible(true);
                    right.getModel().setRollover(false);
                    right.setBounds(rightR);
                }
            }

            if (left != null) {
                if (leftR.width <= 0) {
                    left.setEnabled(false);
                    left.setVisible(false);
                } else {
                    left.setEnabled(true);
                    left.setVisible(true);
                    left.getModel().setRollover(false);
                    left.setBounds(leftR);
                }
            }
        } else {
            // An axis that is not needed only hides its buttons; their enabled state is left as it
            // was.
            if (right != null) {
                right.setVisible(false);
            }
            if (left != null) {
                left.setVisible(false);
            }
        }

        if (vsbNeeded) {
            if (top != null) {
                if (topR.height <= 0) {
                    top.setEnabled(false);
                    top.setVisible(false);
                } else {
                    top.setEnabled(true);
                    top.setVisible(true);
                    top.getModel().setRollover(false);
                    top.setBounds(topR);
                }
            }

            if (bottom != null) {

                if (bottomR != null && bottomR.height <= 0) {
                    bottom.setEnabled(false);
                    bottom.setVisible(false);
                } else {
                    bottom.setEnabled(true);
                    bottom.setVisible(true);
                    bottom.getModel().setRollover(false);
                    bottom.setBounds(bottomR);
                }
            }
        } else {
            if (top != null) {
                top.setVisible(false);
            }
            if (bottom != null) {
                bottom.setVisible(false);
            }
        }

        // After the new bounds are set, revalidate queues the view's own layout for its new size.
        if (view != null) {
            view.revalidate();
        }

    }

}
