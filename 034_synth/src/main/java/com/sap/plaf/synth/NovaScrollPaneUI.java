package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the scroll pane UI. The mouse wheel goes to the default handling unless
 * useDefaultMouseHandler() declines it; then handeMouseWheelMove scrolls the vertical bar (or
 * the horizontal one) by the event's units or by a block, and a pane without visible bars hands
 * the wheel to the scrollable view inside it.
 */
public class NovaScrollPaneUI extends SynthScrollPaneUI
{
    /** Scroll towards larger values. */
    public static final int FORWARD = 1;
    /** Scroll towards smaller values. */
    public static final int BACKWARD = -1;

    /**
     * Returns a new instance for each pane rather than one shared UI.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new NovaScrollPaneUI();
    }

    @Override
    protected MouseWheelListener createMouseWheelListener()
    {
        // Built once per listener, so every event can still reach the default handling;
        // useDefaultMouseHandler() is asked again on each event.
        final MouseWheelListener defaultHandler = super.createMouseWheelListener();
        return new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e)
            {
                if (useDefaultMouseHandler()) {
                    defaultHandler.mouseWheelMoved(e);
                }
                else {
                    handeMouseWheelMove(e);
                }
            }
        };
    }

    /**
     * Whether the wheel goes to the default scroll pane handling.
     */
    protected boolean useDefaultMouseHandler()
    {
        return true;
    }

    /**
     * Scrolls the vertical bar, or the horizontal one when the vertical is missing or hidden, by
     * the units of the event or by one block.
     */
    protected void handeMouseWheelMove(MouseWheelEvent e)
    {
        // A disabled wheel or a zero scroll amount ends here, before any forwarding to a nested
        // pane.
        if (!scrollpane.isWheelScrollingEnabled() || e.getScrollAmount() == 0) {
            return;
        }
        JScrollBar toScroll = scrollpane.getVerticalScrollBar();
        if (toScroll == null || !toScroll.isVisible()) {
            toScroll = scrollpane.getHorizontalScrollBar();
            if (toScroll == null || !toScroll.isVisible()) {
                // Reached only when neither bar is visible; the event then goes to a nested pane,
                // if there is one.
                checkMouseWheelContainer(e);
                return;
            }
        }
        // Zero rotation is checked after the bar lookup, so a pane without visible bars still
        // forwards such an event.
        if (e.getWheelRotation() == 0) {
            return;
        }
        int direction = (e.getWheelRotation() < 0) ? BACKWARD : FORWARD;
        if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
            // Example: amount 3 and rotation -2 give 6 unit steps backward. The increment is read
            // again on every step, because it may depend on the current value.
            int units = e.getScrollAmount() * Math.abs(e.getWheelRotation());
            for (int i = 0; i < units; i++) {
                int delta = toScroll.getUnitIncrement(direction);
                toScroll.setValue(toScroll.getValue() + direction * delta);
            }
        }
        else if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
            // One block per event, however far the wheel turned.
            int delta = toScroll.getBlockIncrement(direction);
            toScroll.setValue(toScroll.getValue() + direction * delta);
        }
    }

    /**
     * Hands the wheel event to the first scroll pane inside the view, so that a pane without
     * visible bars lets the nested pane scroll.
     */
    protected void checkMouseWheelContainer(MouseWheelEvent e)
    {
        JViewport viewport = scrollpane.getViewport();
        Component view = (viewport != null) ? viewport.getView() : null;
        JScrollPane inner = findScrollPane(view);
        if (inner != null) {
            // Coordinates are converted into the nested pane's space before it receives the event.
            inner.dispatchEvent(SwingUtilities.convertMouseEvent(scrollpane, e, inner));
        }
    }

    /**
     * Depth-first search in child order. The first pane found wins, the view itself included; null
     * gives null.
     */
    private static JScrollPane findScrollPane(Component c)
    {
        if (c instanceof JScrollPane) {
            return (JScrollPane) c;
        }
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                JScrollPane found = findScrollPane(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
