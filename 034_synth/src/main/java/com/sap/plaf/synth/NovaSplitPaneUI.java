package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * Nova's SplitPaneUI delegate.
 */
public class NovaSplitPaneUI extends SynthSplitPaneUI implements ContainerListener,
        MouseListener,
        PropertyChangeListener {

    /**
     * Left component of the split pane.
     */
    protected Component mLeftComponent = null;

    /**
     * Right component of split pane.
     */
    protected Component mRightComponent = null;

    /**
     * For divider one touch: do we have mouse over ?
     */
    private boolean mMouseEntered = false;

    public static ComponentUI createUI(JComponent x) {
        return new NovaSplitPaneUI();
    }

    /**
     * Listeners are attached after super.installUI, which creates the divider. The divider and
     * each of its children (the one-touch buttons) get the mouse listener, so hover state holds
     * while the pointer is over a button. Every child must be a JComponent.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        c.addContainerListener(this);

        if (divider != null) {
            divider.addMouseListener(this);
            for (int i = 0; i < divider.getComponentCount(); i++)
                ((JComponent) divider.getComponent(i)).addMouseListener(this);
        }

        // With no left or right component, the divider starts out collapsed to 0x0.
        if (splitPane.getLeftComponent() == null &&
                splitPane.getRightComponent() == null)
            divider.setSize(0,0);

        dividerSize = divider.getDividerSize();

    }

    /**
     * Mouse listeners come off the divider and its children before super.uninstallUI runs; the
     * container listener is removed afterwards.
     */
    public void uninstallUI(JComponent c) {
        if (divider != null) {
            divider.removeMouseListener(this);
            for (int i = 0; i < divider.getComponentCount(); i++) {
                ((JComponent) divider.getComponent(i)).removeMouseListener(this);
                Component comp = divider.getComponent(i);
                comp = null;
            }
        }

        super.uninstallUI(c);

        if (c != null)
            c.removeContainerListener(this);
    }

    /**
     * This delegate listens to its own split pane, so toggling oneTouchExpandable reaches
     * propertyChange.
     */
    protected void installListeners() {
        super.installListeners();
        splitPane.addPropertyChangeListener(this);
    }

    protected void uninstallListeners() {
        super.uninstallListeners();

        splitPane.removePropertyChangeListener(this);
    }

    protected void installDividerCompListener() {
        if (divider != null)
            for (int i = 0; i < divider.getComponentCount(); i++)
                ((JComponent) divider.getComponent(i)).addMouseListener(this);
    }

    protected void uninstallDividerCompListener() {
        if (divider != null)
            for (int i = 0; i < divider.getComponentCount(); i++)
                ((JComponent) divider.getComponent(i)).removeMouseListener(this);
    }

    /**
     * Not implemented.
     */
    public void mouseClicked(MouseEvent e) {
        // do nothing
    }

    /**
     * Mouse is entering divider.
     */
    public void mouseEntered(MouseEvent e) {
        // The hover flag is pushed to the divider and a repaint is requested, so the divider
        // redraws in its hover state at once.
        mMouseEntered = true;
        if (divider instanceof NovaSplitPaneDivider)
            ((NovaSplitPaneDivider) divider).setMouseEntered(mMouseEntered);
        divider.repaint();
    }

    /**
     * Mouse is leaving divider.
     */
    public void mouseExited(MouseEvent e) {
        mMouseEntered = false;
        if (divider instanceof NovaSplitPaneDivider)
            ((NovaSplitPaneDivider) divider).setMouseEntered(mMouseEntered);
        divider.repaint();
    }

    /**
     * Not implemented.
     */
    public void mousePressed(MouseEvent e) {
        // do nothing
    }

    /**
     * Not implemented.
     */
    public void mouseReleased(MouseEvent e) {
        // do nothing
    }

    /**
     * Called when a component is added to the splitpane.
     *
     * @param evt Event object
     */
    public void componentAdded(ContainerEvent evt) {
        // Both references are refreshed on every add. The divider gets its full size back only
        // when both sides are present.
        mLeftComponent = getSplitPane().getLeftComponent();
        mRightComponent = getSplitPane().getRightComponent();

        if (mLeftComponent != null && mRightComponent != null)
            divider.setDividerSize(splitPane.getDividerSize());
    }

    /**
     * Called when a component is removed from the splitpane.
     *
     * @param evt Event object
     */
    public void componentRemoved(ContainerEvent evt) {

        // Only the side whose component was removed is cleared. The divider shrinks to 0 as soon
        // as either side is empty.
        if (evt.getChild() == mLeftComponent)
            mLeftComponent = null;
        else if (evt.getChild() == mRightComponent)
            mRightComponent = null;

        if (mLeftComponent == null || mRightComponent == null)
            divider.setDividerSize(0);

    }

    /**
     * Instantiates a new divider.
     * @see javax.swing.plaf.basic.BasicSplitPaneUI#createDefaultDivider()
     */
    public BasicSplitPaneDivider createDefaultDivider() {
        // The new divider starts at the split pane's configured divider size.
        SynthSplitPaneDivider divider = new NovaSplitPaneDivider(this);
        divider.setDividerSize(splitPane.getDividerSize());
        return divider;
    }

    /**
     * Handles property changes: when the one-touch-expandable flag changes,
     * the mouse listener is added to or removed from the divider's components.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // Turning one-touch on attaches the hover listener to the divider's current children;
        // turning it off detaches it.
        if (evt.getPropertyName() == "oneTouchExpandable") {
            if (((Boolean) evt.getNewValue()).booleanValue())
                installDividerCompListener();
            else
                uninstallDividerCompListener();
        }

    }

    /**
     * The only reason to overwrite this method is to fire a new property change
     * @param location
     * @see com.sap.plaf.synth.SynthSplitPaneUI
     */
    protected void finishDraggingTo(int location) {
        // Fires "userDividerLocation" with an old value of -1, so listeners can tell a finished
        // user drag from other location changes. A drop at location -1 fires nothing, because old
        // and new values are then equal.
        super.finishDraggingTo(location);
        splitPane.firePropertyChange("userDividerLocation", -1, location);
    }

    /**
     * Paints the divider while it is dragged.
     * @param g
     * @param x
     * @param y
     * @param w
     * @param h
     */
    protected void paintDragDivider(Graphics g, int x, int y, int w, int h) {

        // The state is forced to pressed without hover: (s | 2) ^ 2 | 4 turns 3 into 5. The clip
        // is narrowed to the drag rectangle for both painters and then restored. The context is
        // disposed only after all painting is done.
        SynthContext context = getContext(splitPane, Region.SPLIT_PANE_DIVIDER);
        // clear the mouse-over state and set the pressed state
        context.setComponentState( (context.getComponentState() |
                SynthConstants.MOUSE_OVER) ^ SynthConstants.MOUSE_OVER | SynthConstants.PRESSED);

        // Register old clipping region
        Shape oldClip = g.getClip();
        g.clipRect(x, y, w, h);

        context.getPainter().paintSplitPaneDragDivider(context, g, x, y, w, h,
                splitPane.getOrientation());

        paintSplitPaneDragDivider(context, g, x, y, w, h,
                splitPane.getOrientation());
        g.setClip(oldClip);
        context.dispose();

    }

    /**
     * Paints the dragged divider.
     *
     * @param context SynthContext
     * @param g Graphics object
     * @param x x of the divider
     * @param y y of the divider
     * @param w width of the divider
     * @param h height of the divider
     * @param orientation split pane orientation
     */
    private void paintSplitPaneDragDivider(SynthContext context, Graphics g,
            int x, int y, int w, int h,
            int orientation) {
        // The drag marker is drawn from the rectangle alone.
        UIUtils.drawDraggedDivider(g, new Rectangle(x, y, w, h));
    }
}
