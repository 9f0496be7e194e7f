package com.sap.platin.base.control.usability;

import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.accessibility.AccMultiLabelRepresentative;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.accessibility.AccessibleRelation;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * This class shows a short animation around the focused component when the
 * Control key is pressed and released without any other key.
 */
public class FocusAttractionManager {

    // true if the control key was pressed and no other key event followed yet
    private static boolean sActivated = false;

    // component whose focus attraction is pending
    private static Component sDelayedComponent = null;

    // flags if this is a second key press
    private static boolean sIsDoubleKey = false;

    public static boolean isFocusAttractionModeEnabled() {
        return GuiConfiguration.getBooleanValue("focusAttractionMode");
    }

    /**
     * Checks if the Control key was pressed and released without another key.
     *
     * @param fo the focus owner component
     * @param e  the key event
     */
    public static void handleKeyEvent(final Component fo, KeyEvent e) {
        // A Control press only arms detection; the release decides if attraction starts.
        if (e.getID() == KeyEvent.KEY_PRESSED &&
                e.getKeyCode() == KeyEvent.VK_CONTROL)
        {
            sActivated = true;
            return;
        }

        // Control wasn't pressed before --> exit handling
        if (!sActivated) {
            return;
        }

        // a different key was pressed/released --> we have no focus attraction
        // anyway...
        if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
            sActivated = false;
            return;
        }

        // control was released without another key in between
        if (e.getID() == KeyEvent.KEY_RELEASED &&
                e.getKeyCode() == KeyEvent.VK_CONTROL)
        {
            startFocusAttraction(fo);
        }

        sActivated = false;
    }

    /**
     * Start the focus attraction animation for the given component after a
     * short delay.
     *
     * @param fo the focus owner component
     */
    public static void startFocusAttraction(final Component fo) {
        if (!isFocusAttractionModeEnabled()) {
            return;
        }

        if (!fo.isShowing()) {
            return;
        }

        // A second Control tap within the 200 ms window marks the pending animation to include
        // labels instead of starting another one.
        if (sDelayedComponent == fo) {
            // the user presses Ctrl twice with the same component focused, then
            // the labels of the component are animated as well
            sIsDoubleKey = true;
            return;
        }

        sDelayedComponent = fo;
        // 200 ms delay gives time to detect a second Control tap before the animation starts.
        Timer delayTimer = new Timer(200, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (fo.isShowing()) {
                        startDelayedFocusAttraction(fo, sIsDoubleKey);
                    }

                    // Reset runs even when the component is no longer showing, so a later tap
                    // starts fresh.
                    sDelayedComponent = null;
                    sIsDoubleKey = false;
                }
            });
        delayTimer.setRepeats(false);
        delayTimer.start();
    }

    /**
     * Scrolls the component into view and starts the focus animation.
     *
     * @param fo the focus owner component
     * @param isDoubleKey if true: animate the labels of the component afterwards
     */
    private static void startDelayedFocusAttraction(final Component fo, boolean isDoubleKey) {
        JRootPane rootPane = SwingUtilities.getRootPane(fo);

        if (rootPane == null) {
            return;
        }

        final Component glassPane = rootPane.getGlassPane();

        // A focused root pane has no bounds to emphasize inside itself.
        if (fo.equals(rootPane)) {
            return;
        }

        // scroll to the component if possible (before showing animation)
        GuiKeyboardFocusManager.scrollComponentToView(fo);

        if (UIManager.getBoolean("animatedFocus")) {
            // use NovaFocusPaintManager
            NovaFocusPaintManager.getCurrentManager().doEmphasizeFocusAnimation(
                rootPane.getLayeredPane());
        } else {
            // use BasicAnimator mechanism
            startAnimator(rootPane, glassPane, fo, 500, 50);
        }

        if (isDoubleKey) {
            // animate the labels of the component after the component animation
            Timer labelTimer = new Timer(500, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (fo instanceof JComponent) {
                            JComponent jfo = (JComponent)fo;
                            Component label = (Component)
                                jfo.getClientProperty(AccessibleRelation.LABELED_BY);

                            if (label != null) {
                                if (! (label instanceof 
                                             AccMultiLabelRepresentative))
                                {
                                    startAnimator(rootPane, glassPane,
                                        label, 250, 25);
                                } else if (((AccMultiLabelRepresentative)
                                                   label).getLabeledComponent()
                                                             .isShowing())
                                {
                                    ArrayList<Component> list = ((AccMultiLabelRepresentative)
                                                                    label).getIdentifierList(true);

                                    if (list != null) {
                                        Iterator<Component> iter = 
                                            list.iterator();

                                        while (iter.hasNext()) {
                                            startAnimator(rootPane,
                                                glassPane, 
                                                iter.next(), 250,
                                                25);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            labelTimer.setRepeats(false);
            labelTimer.start();
        }
    }

    /**
     * Starts a new animator.
     *
     * @param rootPane the root pane. we need it to translate the component bounds
     * @param glassPane the glass pane
     * @param component the component which should have focus indication animation
     * @param maxAnimationTime max animation time
     * @param animationDelay animation delay
     */
    private static void startAnimator(
        final JRootPane rootPane, final Component glassPane,
        Component component, int maxAnimationTime, int animationDelay)
    {
        // A label outside this root pane has no bounds in its glass pane, so it is skipped.
        if (!SwingUtilities.isDescendingFrom(component, rootPane)) {
            // label may be not in the same component hierarchy
            return;
        }

        // translate the component bounds to the glass pane
        Rectangle bounds = GuiUtilities.getComponentBoundsInContainer(rootPane,
                component, true);
        // Bounds are relative to the root pane; subtracting the glass pane offset puts them in
        // glass pane coordinates.
        bounds.x -= glassPane.getX();
        bounds.y -= glassPane.getY();

        FocusAttractionController controller = new FocusAttractionController(
                glassPane, bounds);

        // start the animation
        BasicAnimator animator = new BasicAnimator(controller, controller);
        animator.setAnimationAcceleration(0.5f, 0.0f);
        animator.setAnimationTime(maxAnimationTime, animationDelay);
        animator.startAnimation();
    }

    /**
     * This class implements the graphics emphasizing the focused component.
     */
    private static class FocusAttractionController
        implements BasicDoAnimationI, BasicAnimationI {
        private Component mGlassPane;
        private Rectangle mComponentBounds;
        private int mRepaintLimiter = 0;

        /**
         *
         * @param glassPane the glass pane
         * @param bounds the focused component bound inside the glass pane
         */
        public FocusAttractionController(Component glassPane, 
                Rectangle bounds)
        {
            mGlassPane = glassPane;
            mComponentBounds = bounds;
        }

        /**
         * Animation loop
         *
         * @param fraction relative point inside animation sequence from 0 to 1
         */
        public void animate(float fraction) {
            // The outline grows by up to 10 pixels per side as fraction goes 0 to 1; at 0.5 it is
            // 5 pixels out.
            int distance = (int)(fraction * 10.0f);
            mRepaintLimiter++;
            Graphics g = mGlassPane.getGraphics();

            if (g != null) {
                // The gray ranges from 0 (black) to 127; at fraction 0.5 the value is 63.
                int grayValue = (int)(255.0f * fraction / 2);
                g.setColor(new Color(grayValue, grayValue, grayValue));

                // Every third frame repaints the root pane, erasing earlier outlines drawn
                // straight on the glass pane graphics.
                if ((mRepaintLimiter % 3) == 0) {
                    SwingUtilities.getRootPane(mGlassPane).repaint();
                }

                g.drawRoundRect(mComponentBounds.x - distance - 1,
                    mComponentBounds.y - distance - 1,
                    mComponentBounds.width + 2 * distance,
                    mComponentBounds.height + 2 * distance, 15, 15);
            }
        }

        /**
         * Start of animation.
         */
        public void animationStart() {
        }

        /**
         * End of animation.
         */
        public void animationEnd() {
            // repaint the root pane to ensure that the animation is completely removed
            JRootPane rp = SwingUtilities.getRootPane(mGlassPane);

            if (rp != null) {
                rp.repaint();
            }
        }
    }
}
