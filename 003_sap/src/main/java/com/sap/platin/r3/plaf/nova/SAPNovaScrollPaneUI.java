package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaScrollPaneUI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.cfw.event.GuiLocalKeyEvent;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.sapawt.SAPScrollBar;
import com.sap.platin.r3.control.sapawt.SAPScrollPane;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BoundedRangeModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * This class extends the NovaScrollPaneUI in nova.jar to intercept the mouse wheel event, for special handling of
 * host scrolling.
 */
public class SAPNovaScrollPaneUI extends NovaScrollPaneUI {

    /**
     * FORWARD and BACKWARD also act as signs: calculatePagePoint multiplies the page amount by
     * them, so they must stay +1 and -1.
     */
    public static final int FORWARD = 1;
    public static final int BACKWARD = -1;

    // The variable holds the ID for Perforce Prebuild
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/nova/SAPNovaScrollPaneUI.java#7 $";


    /** Factory method for creating the UI delegate */
    public static ComponentUI createUI(JComponent x) {
        // Each pane gets its own delegate because the delegate keeps the pane it serves in the
        // inherited scrollpane field.
        return new SAPNovaScrollPaneUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // This is set after super.installUI so that the superclass install cannot reset the
        // opacity again.
        c.setOpaque(false);
    }

    /**
     * This is where the UI sets it's defaults, it is called from installUI.
     *
     * @param scrollpane the <code>SAPScrollPane</code>
     */
    protected void installDefaults(JScrollPane scrollpane) {
        super.installDefaults(scrollpane);
        // This runs after super.installDefaults so the superclass defaults cannot overwrite this
        // border type.
        scrollpane.putClientProperty("borderType", Integer.valueOf(3));
    }

    /**
     * Install all the listeners
     *
     * @param scrollPane the JComponent that was installed.
     */
    public void installListeners(final JScrollPane scrollPane) {
        super.installListeners(scrollPane);
        scrollpane.addPropertyChangeListener(this);
    }

    /**
     * Remove the installed listeners from the ScrollPane object.
     *
     * @param scrollPane the JComponent that was installed.
     */
    public void uninstallListeners(JScrollPane scrollPane) {
        super.uninstallListeners(scrollPane);
        scrollpane.removePropertyChangeListener(this);
    }

    protected int getComponentState(JComponent c) {
        int retVal = super.getComponentState(c);
        // A pane that is not yet in a root pane has no frame to check, so only the superclass
        // state is returned.
        if (c.getRootPane() != null) {
            Container cont = c.getRootPane().getParent();
            if ((cont instanceof Frame) && !((Frame) cont).isActive()) {
                // mark the state of a component in an inactive frame
                retVal |= 0x20000;
            }
        }
        return retVal;
    }

    /**
     * Returns false only when the chosen bar is visible and host scrolled. The chosen bar is the
     * vertical one, or the horizontal one if the vertical bar is missing or hidden. The bar must
     * be an SAPScrollBar, otherwise the cast fails.
     */
    protected boolean useDefaultMouseHandler() {
        boolean retVal = true;
        // The vertical bar is preferred over the horizontal one, as in handeMouseWheelMove. Keep
        // both choices in step.
        JScrollBar toScroll = scrollpane.getVerticalScrollBar();
        // First find the scrollbar to which the mouse event should be
        // applied
        if (toScroll == null || !toScroll.isVisible()) {
            toScroll = scrollpane.getHorizontalScrollBar();
        }
        if (toScroll != null && toScroll.isVisible() && ((SAPScrollBar) toScroll).isHostScrolling()) {
            retVal = false;
        }
        return retVal;
    }

    protected void handeMouseWheelMove(MouseWheelEvent e) {
        if (!scrollpane.isWheelScrollingEnabled()) {
            return;
        }
        /*
         * sometimes java gives us scroll event with 0 scroll amount. Need to ignore them.
         */
        if (e.getScrollAmount() != 0) {
            JScrollBar toScroll = scrollpane.getVerticalScrollBar();
            int direction = 0;

            // First find the scrollbar to which the mouse event should be applied
            if (toScroll == null || !toScroll.isVisible()) {
                toScroll = scrollpane.getHorizontalScrollBar();
                if (toScroll == null || !toScroll.isVisible()) {
                    // The outer scrollable container has no visible scroll bar.
                    // In this case find out if we have a viewport with a Scrollable component,
                    // we recursively delegate the event to this viewport.
                    checkMouseWheelContainer(e);
                }
            }
            // NOVA gives us a wheel rotation ammount 0, if we release the Wheel just after turning it.
            // We don't scroll in this case, as there is no direction
            if (e.getWheelRotation() == 0) {
                return;
            }

            // A negative rotation (the wheel moved up or away from the user) scrolls backward. Any
            // positive rotation scrolls forward.
            direction = (e.getWheelRotation() < 0) ? BACKWARD : FORWARD;

            // Unit scrolling passes on the event's scroll amount. Block scrolling moves one block
            // whatever the amount.
            if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                /*
                 * we're using our own scroll logic and not default in order to support full block scrolling
                 * (so vertical incr is not the same as horizontal incr)
                 */
                SAPNovaScrollBarUI.scrollByUnits(toScroll, direction, e.getScrollAmount());

            } else if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
                SAPNovaScrollBarUI.scrollByBlock(toScroll, direction);
            }
        }
    }

    protected void installKeyboardActions(JScrollPane c) {
        super.installKeyboardActions(c);

        // The default map must be present in the defaults: the synchronized block below fails on
        // null.
        ActionMap map = (ActionMap) UIManager.get("ScrollPane.actionMap");
        ActionMap sapMap = (ActionMap) UIManager.get("SAPScrollPane.actionMap");

        // The combined map is built only once and is cached in the look and feel defaults. Every
        // pane installed later shares the same map and the same action instances. A new look and
        // feel drops the cache, and the map is then built again.
        if (sapMap == null) {
            // if the ActionMap is null for the SAP code, we have not yet created
            // the Actions overwriting the scrolling behaviour of the KeyBoard
            // and we do it here, just once:

            sapMap = new ActionMapUIResource();

            // The keys are copied under the default map's lock. This gives a consistent snapshot
            // for any other code that locks the same map.
            synchronized (map) {
                // iterate over all default actions
                // and copy those .. as it is possible have tree-steps scrolling
                // on the shift-pressed keys!
                Object[] allKeys = map.allKeys();
                for (int i = 0; i < allKeys.length; i++) {
                    sapMap.put(allKeys[i], map.get(allKeys[i]));
                }

                // then add specialized versions for the vertical Scrolling
                // Actions and the Home/End actions
                sapMap.put("scrollUp", new VerticalScrollAction(BACKWARD));
                sapMap.put("scrollDown", new VerticalScrollAction(FORWARD));
                sapMap.put("scrollHome", new VerticalHomeEndAction(BACKWARD));
                sapMap.put("scrollEnd", new VerticalHomeEndAction(FORWARD));
            }

            UIManager.getLookAndFeelDefaults().put("SAPScrollPane.actionMap", sapMap);
        }

        // The map is installed as the UI action map. Actions put directly on the component are
        // found first and still win.
        SwingUtilities.replaceUIActionMap(c, sapMap);
    }

    /**
     * Defines InputMap for handling the VKeys in the ScrollPane
     */
    InputMap getInputMap(int condition) {
        // Only the ancestor condition has a map; every other condition returns null. For
        // right-to-left panes the RTL map is chained to the default map, so keys missing from it
        // fall back to the default.
        if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
            InputMap keyMap = (InputMap) UIManager.get("ScrollPane.ancestorInputMap", scrollpane.getLocale());
            InputMap rtlKeyMap;

            if (! scrollpane.getComponentOrientation().isLeftToRight()
                    && ((rtlKeyMap = (InputMap) UIManager.get("ScrollPane.ancestorInputMap.RightToLeft",
                                                    scrollpane.getLocale())) != null)) {
                rtlKeyMap.setParent(keyMap);
                return rtlKeyMap;
            }
            return keyMap;
        } else {
            return null;
        }
    }

    /**
     * Replaces the default vertical bar listener so that a host-scrolled pane does not move its
     * viewport.
     */
    protected ChangeListener createVSBChangeListener() {
        return new SAPVSBChangeListener();
    }

    /**
     * private inner class VerticalHomeEndAction This class gets the F3F4 functionality with the <CODE>Home</CODE>-key
     * and <CODE>End</CODE>-key
     */
    private class VerticalHomeEndAction extends AbstractAction {
        /** Which direction to scroll. Values are BACKWARD/FORWARD */
        private int mScrollDirection;

        /**
         * Default constructor
         *
         * @param direction Use BACKWARD/FORWARD
         */
        public VerticalHomeEndAction(int direction) {
            mScrollDirection = direction;
        }

        /** Create a key stroke for VK_HOME/END. Inputs are not used. */
        public void actionPerformed(ActionEvent e) {
            // A value of 1 is FORWARD: forward sends End and backward sends Home.
            KeyStroke fKeyStroke = (mScrollDirection == 1)? KeyStroke.getKeyStroke(KeyEvent.VK_END, 0) : KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
            
            // If the window accepts the key as a function key, it is sent to the backend and
            // nothing is scrolled here.
            boolean isVKeyRegistered = SAPNovaScrollPaneUI.processFKeyAction(scrollpane, fKeyStroke);
            if (isVKeyRegistered) {
                return;
            }

            JScrollBar scrollBar = scrollpane.getVerticalScrollBar();

            if (mScrollDirection == BACKWARD) {
                // Local fallback. With the default model the value is limited so that value plus
                // extent does not pass the maximum.
                scrollBar.setValue(scrollBar.getModel().getMinimum());
            } else {
                scrollBar.setValue(scrollBar.getModel().getMaximum());
            }
        }
    }

    /**
     * private inner class VerticalScrollAction This class gets the F3F4 functionality with the <CODE>PAGE_UP</CODE>-key
     * and <CODE>PAGE_DOWN</CODE>-key
     */
    private class VerticalScrollAction extends AbstractAction {
        /** Which direction to scroll. Values are BACKWARD/FORWARD */
        private int mScrollDirection;

        /**
         * Default constructor
         *
         * @param direction Use BACKWARD/FORWARD
         */
        public VerticalScrollAction(int direction) {
            mScrollDirection = direction;
        }

        /** Create a key stroke for VK_PAGE_UP/DOWN. The source of the event is the scroll pane. */
        public void actionPerformed(ActionEvent e) {
            // The event source must be an SAPScrollPane, otherwise the cast fails.
            SAPScrollPane sp = (SAPScrollPane) e.getSource();
            JViewport vp = sp.getViewport();
            Point newVP = null;

            KeyStroke fKeyStroke = (mScrollDirection == 1)? KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0) : KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0);

            // As with Home/End, a key accepted by the window goes to the backend instead of
            // scrolling locally.
            boolean isVKeyRegistered = SAPNovaScrollPaneUI.processFKeyAction(sp, fKeyStroke);
            if (isVKeyRegistered) {
                return;
            }

            // With no view there is nothing to scroll locally.
            if ((vp != null) && (vp.getView() != null)) {
                newVP = calculatePagePoint(sp, mScrollDirection);
                vp.setViewPosition(newVP);
            }
        }

        /**
         * For local scrolling the result is one block away from the current y. Example: y 100,
         * block 300, forward gives 400. At y 800 with a view height of 1000, forward would give
         * 1100, so y stays at 800. For host scrolling the result is (0, ±page height) and not
         * relative to the current position.
         */
        private Point calculatePagePoint(SAPScrollPane sp, int direction) {
            boolean isHostVScrolling = sp.isVHostScrolling();
            JViewport vp = sp.getViewport();
            Rectangle visRect = vp.getViewRect();
            Component view = vp.getView();
            int viewHeight = view.getHeight();
            Point ret = null;
            int vAmount = 0;

            if (!isHostVScrolling) {
                // The viewport contains the real scrollable component directly
                // Get the viewpoint offset from the viewport
                if (view instanceof Scrollable) {
                    vAmount = ((Scrollable) view).getScrollableBlockIncrement(visRect, SwingConstants.VERTICAL,
                            direction);
                } else {
                    vAmount = visRect.height;
                }

                int newY = Math.max(0, visRect.y + (direction * vAmount));

                if (newY >= viewHeight) {
                    newY = visRect.y;
                }

                ret = new Point(visRect.x, newY);
            } else {
                // The viewport contains a scrolling pane but not with the
                // real scrollable component. Calculate the viewpoint position
                // using the VerticalSAPScrollBar
                SAPScrollBar vsb = sp.getVerticalSAPScrollBar();
                GuiMetricI metric = sp.getSessionMetric();
                int height;

                // The Table ScrollPane is special, because is not very accurate
                // in the calculation of the visible amount of its scrollbar. This
                // is why the height is calculated from the number of visible rows
                // of the table control.
                if (sp instanceof GuiTableControl.SAPTableScrollPane) {
                    // Example: 12 visible rows with a row height of 20 give 240, and backward
                    // yields (0, -240).
                    height = vsb.getVisibleAmount() * metric.getTableRowHeight();
                } else {
                    // the SAPScrollBar is in units
                    height = metric.convertHeight(vsb.getVisibleAmount(), GuiMetric.DYNPRO, GuiMetric.PIXEL);
                }

                ret = new Point(0, height * direction);
            }

            return ret;
        }
    }

    //---------------------------
    // Inner Classes
    //---------------------------

    /**
     * This class listens to ChangeEvents on the a SAPVerticalScrollBar. It updates its corresponding component (viewport
     * or scroll pane) if the scroll bar model changes. This is the listener uses in the NovaScrollPaneUI instead the
     * built-in Change-listener,
     *
     * @todo: Check if we can remove this SAPVSBChangeListener, if it contains just the normal behaviour. The reason we
     *        have it is that for host-scrolling, we don't want to change the view offset in the corresponding
     *        JViewport, otherwise the SAPViewPort coordinates could get out of synch.
     */
    private class SAPVSBChangeListener implements ChangeListener {
        /**
         * This method gets called when the value of the model associatet with the SAPVerticalScrollbar changes.
         *
         * @param e ChangeEvent containing the source model
         */
        public void stateChanged(ChangeEvent e) {
            // The pane must be an SAPScrollPane, otherwise the cast fails.
            SAPScrollPane sp = (SAPScrollPane) scrollpane;
            JViewport viewport = scrollpane.getViewport();

            if (viewport != null) {
                // get the BoundedRangeModel from the source, which must
                // be an object of type JScrollBar
                BoundedRangeModel model = (BoundedRangeModel) e.getSource();

                // get the offset of the viewport
                Point p = viewport.getViewPosition();
                // ask the scrollbar if we need to change its y-offset
                p.y = model.getValue();

                // scroll the Viewport to the new offset,
                // if we have local scrolling in this component
                if (!sp.isVHostScrolling()) {
                    viewport.setViewPosition(p);
                }
            }
        }
    }

    /**
     * Returns true only when the pane is in a root pane whose GUIWindowController property is a
     * GuiFrameWindow that allows the key. The event has then been sent, and callers skip local
     * scrolling. Without a root pane or window it returns false.
     */
    private static boolean processFKeyAction(JScrollPane sp, KeyStroke keyStroke) {
        JRootPane rootPane = SwingUtilities.getRootPane(sp);
        
        if (rootPane != null) {
            GuiFrameWindow guiWindow = (GuiFrameWindow) rootPane.getClientProperty("GUIWindowController");

            if (guiWindow != null && guiWindow.isFKeyStrokeAllowed(keyStroke)) {
                T.race("SSP", "SAPScrollPane fires VKey-Event for backend.");
                GuiEventI vKeyEvent = new GuiLocalKeyEvent(guiWindow, keyStroke, null);
                guiWindow.guiEventOccurred(vKeyEvent);
                
                return true;
            }
        }

        return false;
    }
}
