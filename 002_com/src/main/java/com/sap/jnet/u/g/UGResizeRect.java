package com.sap.jnet.u.g;

import com.sap.jnet.u.U;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.BitSet;

import javax.swing.event.MouseInputAdapter;

/**
 * UGSelection and other resizeable objects need to be resized<br>
 * <br>
 * this class shows grab rectangles and handles the mouse events to resize with them.
 */
public class UGResizeRect extends UGSelectionObject {
    /**
     * One listener is shared, so add and remove in setVisible work on the same instance.
     */
    private MyMouseListener myListener_ = new MyMouseListener(this);

    /**
     * component which is parent of this UGResizeRect
     */
    private Component comp_ = null;
    /**
     * object to be resized
     */
    private UGSizeable sizeable_ = null;
    /**
     * resize directions as bitset (0: north, 1: east, 2: south, 3: west)
     */
    private BitSet resizeDirections_ = null;
    /**
     * Cursors for moving and for the north/south, north-east/south-west,
     * east/west and south-east/north-west resizing directions.
     */
    private Cursor[] cursors_ = null;
    /**
     * size of one small resizing grabber rectangle
     */
    private Dimension dGrab_;
    /**
     * grab rectangles, indexed clockwise from north (0) to north-west (7)
     */
    private Rectangle[] rGrabs_ = new Rectangle[UG.D8.names.length];


    //
    // public methods
    //

    /**
     * constructor with all parameters required
     *
     * @param component   component which is parent of this UGResizeRect
     * @param sizeable    object that is to be resized
     * @param resDirs     resize directions as bitset
     * @param width       width of a grab rectangle in physical dimension
     * @param height      height of a grab rectangle in physical dimension
     * @param aCursorList list of 5 cursors, or null for the defaults
     */
    public UGResizeRect(final Component component, final UGSizeable sizeable, final BitSet resDirs, int width, int height, Cursor[] aCursorList) {
        // check parms and register class variables
        comp_ = component;
        if (comp_ == null) {
            throw new IllegalArgumentException("component not specified");
        }
        sizeable_ = sizeable;
        if (sizeable_ == null) {
            throw new IllegalArgumentException("sizeable not specified");
        }
        resizeDirections_ = resDirs;
        if (resizeDirections_ == null) {
            // With no directions given, an empty set of four bits means no grab rectangles and no
            // resizing.
            resizeDirections_ = U.createBitSet(UG.D4.names.length);
        } else {
            // The set is cloned, so changes by the caller cannot leave grab rectangles uncreated
            // while calcSizes still uses them.
            resizeDirections_ = (BitSet) resizeDirections_.clone();
        }

        dGrab_ = new Dimension(width, height);
        cursors_ = aCursorList;
        if (aCursorList == null) {
            cursors_ = new Cursor[5];
            cursors_[0] = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
            cursors_[1] = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
            cursors_[2] = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
            cursors_[3] = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
            cursors_[4] = Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);
        }
        // create our rectangles (there are 8 of all, create just the needed ones)
        if (resizeDirections_.get(0)) {
            // A corner grab exists only when both of its sides can be resized; calcSizes must test
            // the same conditions or it hits null entries.
            if (resizeDirections_.get(3)) {
                rGrabs_[7] = new Rectangle();
            }
            rGrabs_[0] = new Rectangle();
            if (resizeDirections_.get(1)) {
                rGrabs_[1] = new Rectangle();
            }
        }
        if (resizeDirections_.get(3)) {
            rGrabs_[6] = new Rectangle();
        }
        if (resizeDirections_.get(1)) {
            rGrabs_[2] = new Rectangle();
        }
        if (resizeDirections_.get(2)) {
            if (resizeDirections_.get(3)) {
                rGrabs_[5] = new Rectangle();
            }
            rGrabs_[4] = new Rectangle();
            if (resizeDirections_.get(1)) {
                rGrabs_[3] = new Rectangle();
            }
        }

        // The listener is registered here as well as in setVisible; setVisible only adds it again
        // when visibility changes.
        comp_.addMouseListener(myListener_);
        comp_.addMouseMotionListener(myListener_);
    }

    /**
     * calculate the sizes of the 8 grab points
     */
    private void calcSizes() {
        // centerX = center pos - 1/2 grab-width
        int centerX = dim_.width / 2 - dGrab_.width / 2 - 1;
        // centerY = center pos - 1/2 grab-height
        int centerY = dim_.height / 2 - dGrab_.height / 2 - 1;

        // right = width - grab-width
        int right = dim_.width - dGrab_.width - 1;
        // bottom = height - grab-height
        int bottom = dim_.height - dGrab_.height - 1;

        // there are 8 rectangles of all, modify just the needed ones
        if (resizeDirections_.get(0)) {
            if (resizeDirections_.get(3)) {
                rGrabs_[7].setBounds(pos_.x, pos_.y, dGrab_.width, dGrab_.height);
            }
            rGrabs_[0].setBounds(pos_.x + centerX, pos_.y, dGrab_.width, dGrab_.height);
            if (resizeDirections_.get(1)) {
                rGrabs_[1].setBounds(pos_.x + right, pos_.y, dGrab_.width, dGrab_.height);
            }
        }
        if (resizeDirections_.get(3)) {
            rGrabs_[6].setBounds(pos_.x, pos_.y + centerY, dGrab_.width, dGrab_.height);
        }
        if (resizeDirections_.get(1)) {
            rGrabs_[2].setBounds(pos_.x + right, pos_.y + centerY, dGrab_.width, dGrab_.height);
        }
        if (resizeDirections_.get(2)) {
            if (resizeDirections_.get(3)) {
                rGrabs_[5].setBounds(pos_.x, pos_.y + bottom, dGrab_.width, dGrab_.height);
            }
            rGrabs_[4].setBounds(pos_.x + centerX, pos_.y + bottom, dGrab_.width, dGrab_.height);
            if (resizeDirections_.get(1)) {
                rGrabs_[3].setBounds(pos_.x + right, pos_.y + bottom, dGrab_.width, dGrab_.height);
            }
        }
    }


    /**
     * Bounds of the resize rect in physical coords.
     */
    private Rectangle bounds_ = null;
    /**
     * zoom factor (see also bounds_)
     */
    private double scale_ = 1;

    /**
     * set the bounds and the extra grab rectangles<br>
     *
     * @param rect  bounds in logical system
     * @param scale the current scale
     */
    public void setBounds(Rectangle rect, double scale) {
        // Unchanged bounds and scale skip the recalculation, so mouse state built on bounds_ stays
        // valid.
        if (scale_ == scale && getBounds().equals(rect)) {
            return;
        }
        // copy the rectangle
        setBounds(rect);
        // register scale
        scale_ = scale;

        // scale the rect down to the physical system, where this will be drawn
        UG.setToPhysical(pos_, scale);
        // From here on pos_, dim_, the grabs and bounds_ are all in physical pixels, matching
        // mouse event coordinates.
        UG.setToPhysical(dim_, scale);

        // calculate the gripper rects
        calcSizes();
        // keep this information for later mouse events
        bounds_ = getBounds();
    }

    /**
     * overwritten from UGSelectionObject to add or remove the listener.
     */
    public void setVisible(boolean visible) {
        if (isVisible() != visible) {
            if (visible) {
                comp_.addMouseListener(myListener_);
                comp_.addMouseMotionListener(myListener_);
            } else {
                // reset the cursor
                comp_.setCursor(csr_);
                comp_.removeMouseListener(myListener_);
                comp_.removeMouseMotionListener(myListener_);
            }
        }
        super.setVisible(visible);
    }

    public Cursor getMouseCursor() {
        // iRect_ -3 or -2 (outside) and -1 (inside, not on a grab) all give the move cursor.
        return (getMouseCursor(iRect_));
    }

    private Cursor getMouseCursor(int iRect) {
        switch (iRect) {
            case 0: // north
            case 4: // south
                return (cursors_[1]);
            case 1: // north-east
            case 5: // south-west
                return (cursors_[2]);
            case 2: // east
            case 6: // west
                return (cursors_[3]);
            case 3: // south-east
            case 7: // north-west
                return (cursors_[4]);
            default: // not on a grab rectangle
                return (cursors_[0]);
        }
    }

    public void setDefaultCursor(Cursor c) {
        csr_ = c;
    }

    /**
     * draw resizerect - this is overwritten to draw the grab rectangles unscaled
     */
    public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform affOld = null;
        // The inverse of the current zoom is applied, so the grab boxes keep their pixel size; at
        // zoom 2 the scale is 0.5.
        if (scale_ != 1.0) {
            affOld = (AffineTransform) g2.getTransform().clone();
            // undo the zoom to draw an absolute box size
            double dZoom = 1 / affOld.getScaleX();
            g2.scale(dZoom, dZoom);
        }

        Color col = Color.black;
        int nDires = rGrabs_.length;
        for (int i1 = 0; i1 < nDires; i1++) {
            if (rGrabs_[i1] == null) {
                continue;
            }
            UG.drawRect(g, rGrabs_[i1], col);
        }

        if (affOld != null) {
            // The transform is copied before it is changed, so the caller's zoom comes back
            // exactly.
            g2.setTransform(affOld);
        }
    }

    // internal search

    /**
     * get the direction for a point within a grab rectangle,
     * -2 if outside the bounds, -1 if inside but not on a grab rectangle
     */
    private int getRectForPoint(Point pt) {
        // bounds_ is null until setBounds has run, so mouse tests need a prior setBounds.
        if (!bounds_.contains(pt)) {
            return (-2);
        }

        int nDires = rGrabs_.length;
        for (int i1 = 0; i1 < nDires; i1++) {
            if (rGrabs_[i1] == null) {
                continue;
            }

            if (rGrabs_[i1].contains(pt)) {
                return (i1);
            }
        }
        return (-1);
    }

    private int iRect_ = -3;
    /**
     * hold the default cursor
     */
    private Cursor csr_ = null;


    private boolean testMouse(Point pt) {
        int nDirQuad = getRectForPoint(pt);
        // The cursor is only touched when the area under the mouse changes.
        if (iRect_ != nDirQuad) {
            // has changed
            iRect_ = nDirQuad;
            if (iRect_ < -1) {
                // outside, reduce to default
                if (csr_ != null) {
                    comp_.setCursor(csr_);
                }
            } else {
                if (csr_ == null) {
                    // save our first occurence only
                    csr_ = comp_.getCursor();
                }
                // set the new cursor
                comp_.setCursor(getMouseCursor(iRect_));
            }
        }
        // Always true; callers do not depend on the result.
        return (true);
    }

    /**
     * dragging state: -1 not dragging, 0 drag start, 1 dragging, 2 drag end
     */
    private short draggingState_ = -1;

    public boolean isSizing() {
        // Only a real grab rectangle (0 to 7) counts as sizing.
        if (iRect_ >= 0) {
            return (true);
        } else {
            return (false);
        }
    }

    private Point ptDrag_ = new Point();
    private Rectangle rDrag_ = new Rectangle();

    private void doDrag(Point pt, short nState) {
        draggingState_ = nState;
        // State 0 records the start point and the start bounds; later offsets are measured from
        // them, not from the previous event.
        if (nState == 0) {
            ptDrag_.setLocation(pt);
            rDrag_.setBounds(bounds_);
        }

        Rectangle rWanted = new Rectangle(rDrag_);
        int iDiffX = pt.x - ptDrag_.x;
        int iDiffY = pt.y - ptDrag_.y;

        // South-west and north-west keep the opposite edge fixed by moving x or y and changing the
        // size by the negative offset.
        switch (iRect_) {
            case 0: // north
                rWanted.y = rDrag_.y + iDiffY;
                rWanted.height = rDrag_.height - iDiffY;
                break;
            case 1: // north-east
                rWanted.y = rDrag_.y + iDiffY;
                rWanted.width = rDrag_.width + iDiffX;
                rWanted.height = rDrag_.height - iDiffY;
                break;
            case 2: // east
                rWanted.width = rDrag_.width + iDiffX;
                break;
            case 4: // south
                rWanted.height = rDrag_.height + iDiffY;
                break;
            case 5: // south-west
                rWanted.x = rDrag_.x + iDiffX;
                rWanted.width = rDrag_.width - iDiffX;
                rWanted.height = rDrag_.height + iDiffY;
                break;
            case 6: // west
                rWanted.x = rDrag_.x + iDiffX;
                rWanted.width = rDrag_.width - iDiffX;
                break;
            case 7: // north-west
                rWanted.x = rDrag_.x + iDiffX;
                rWanted.y = rDrag_.y + iDiffY;
                rWanted.width = rDrag_.width - iDiffX;
                rWanted.height = rDrag_.height - iDiffY;
                break;
            case 3: // south-east
                rWanted.width = rDrag_.width + iDiffX;
                rWanted.height = rDrag_.height + iDiffY;
                break;
            default:
                break;
        }
        // set for the zoom
        UG.setToLogical(rWanted, scale_);

        // The state passed lets the sizeable tell start, ongoing and final drags apart.
        sizeable_.setBounds(rWanted, draggingState_);
    }


    /**
     * a special MouseListener that recognizes and registers the Press and Drag on the rectangles
     */
    private static class MyMouseListener extends MouseInputAdapter {
        private short dragState_ = -1;
        private final UGResizeRect resizeRect;

        private MyMouseListener(UGResizeRect resizeRect) {
            this.resizeRect = resizeRect;
        }

        public void mouseMoved(MouseEvent e) {
            if (!resizeRect.isVisible()) {
                return;
            }

            Point ptIn = e.getPoint();
            resizeRect.testMouse(ptIn);
        }

        public void mouseDragged(MouseEvent e) {
            if (!resizeRect.isVisible()) {
                return;
            }
            // when this is not the direction of a resize this must not start a drag
            if (resizeRect.iRect_ < 0) {
                return;
            }

            // The first drag event sends state 0 and all later ones send 1.
            if (dragState_ == -1) {
                dragState_ = 0;
            } else if (dragState_ == 0) {
                dragState_ = 1;
            }
            resizeRect.doDrag(e.getPoint(), dragState_);
        }

        public void mouseReleased(MouseEvent e) {
            if (!resizeRect.isVisible()) {
                return;
            }
            // outside of the bounds nothing is to be done
            if (resizeRect.iRect_ < -1) {
                return;
            }

            // Only an active drag gets a final state-2 call; a plain click sends nothing.
            if (dragState_ != -1) {
                dragState_ = 2;
                resizeRect.doDrag(e.getPoint(), dragState_);
            }
            dragState_ = -1;
            // we may have to reset the direction
            resizeRect.iRect_ = -3;
            resizeRect.testMouse(e.getPoint());
        }
    }

}
