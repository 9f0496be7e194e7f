package com.sap.plaf.common.designer;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handling of the designer images: shows the position, highlights the
 * fragment under the mouse, selects fragments by dragging a rectangle, moves
 * the selected fragments (move mode) and takes the color of a pixel as search
 * color on a double click.
 */
class Handler extends MouseAdapter {

    private DesignerTool mTool;
    private DesignerTool.SAPImageType mType;
    private Point mPressPoint;

    Handler(DesignerTool tool, DesignerTool.SAPImageType type) {
        mTool = tool;
        mType = type;
    }

    /**
     * Integer division maps a view pixel to the image pixel under it, e.g. with scaling 3 the view
     * x 7 becomes image x 2. The scaling must not be 0.
     */
    private Point toImage(MouseEvent e) {
        int scale = mTool.getScaling();
        return new Point(e.getX() / scale, e.getY() / scale);
    }

    public void mouseMoved(MouseEvent e) {
        mTool.mouseMovedTo(mType, e.getPoint(), toImage(e));
    }

    public void mousePressed(MouseEvent e) {
        mPressPoint = toImage(e);
        mTool.startDrag(mType, mPressPoint);
    }

    public void mouseDragged(MouseEvent e) {
        // A drag without a press seen by this handler is ignored; mPressPoint is null again after
        // each release.
        if (mPressPoint != null) {
            // Swing sends no mouseMoved while a button is down, so the shown position is updated
            // here as well.
            mTool.mouseMovedTo(mType, e.getPoint(), toImage(e));
            mTool.dragTo(mType, mPressPoint, toImage(e));
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (mPressPoint != null) {
            mTool.endDrag(mType, mPressPoint, toImage(e));
            mPressPoint = null;
        }
    }

    /**
     * The first click of a double click also arrives here with count 1 and picks nothing.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            mTool.pickColor(mType, toImage(e));
        }
    }
}
