/*
 * Extends the Nova root pane delegate for SAP windows. It adds a hidden personas button at the
 * front of the title pane, stacks the title pane, menu bar and content pane from the top, and
 * decides where a press can drag the window. createWindowTitlePane stores the title pane on the
 * SAPRootPane. propertyChange then uses getTitlePane() to place the button on the first true
 * personasActive event, and later events show or enable it. The same object also listens to the
 * glass pane and resets the inherited savedCursor whenever the glass pane is hidden.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaRootPaneUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.control.sapawt.SAPRootPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class SAPNovaRootPaneUI extends NovaRootPaneUI implements ComponentListener {

    /**
     * Width in pixels of the strip along the left and right edges of the root pane that also
     * starts a drag; containsDragPoint applies it.
     */
    protected static int BORDER_DRAG_LEFT_RIGHT_THICKNESS = 27;
    /**
     * Distance from the top of the root pane above which the side drag strips do not count.
     */
    protected static int BORDER_DRAG_BOTTOM_THICKNESS = 74;

    private JButton persButton;

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaRootPaneUI();
    }

    protected void installWindowListeners(JRootPane root, Component parent) {
        // Window listeners are installed only when the novaWindowDecoration configuration flag is
        // true; otherwise this adds none.
        boolean windowdeco = GuiConfiguration.getBooleanValue("novaWindowDecoration");
        if (windowdeco) {
            super.installWindowListeners(root, parent);
        }
    }

    protected JComponent createWindowTitlePane(JRootPane root) {
        SAPRootPane rootPane = (SAPRootPane) root;

        JComponent retVal = null;
        // The title pane is built once per SAPRootPane and kept on it, so a later call for the
        // same root returns the same component rather than building a second one.
        if (rootPane.getTitlePane() == null) {
            retVal = super.createWindowTitlePane(root);
            retVal.putClientProperty("flavour", "SAPtoppane");
            rootPane.setTitlePane(retVal);
        } else {
            retVal = rootPane.getTitlePane();
        }

        return retVal;
    }

    protected JComponent createDialogTitlePane(JRootPane root) {
        return new SAPNovaDialogTitlePane(root, this);
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        String propertyName = e.getPropertyName();
        // The button is created at most once, on the first true personasActive event; later events
        // with persButton already set do nothing. A window in the system's own frame has no title
        // pane to hold it.
        if (propertyName.equals("personasActive")) {
            Boolean b = (Boolean)e.getNewValue();
            if (b != null && b.booleanValue() == true) {
                if (persButton == null && getTitlePane() != null) {
                    installPersonasAction((SAPRootPane)e.getSource(), getTitlePane());
                }
            }
        } else if (propertyName.equals("personasFrontButtonOn")) {
            // Null values are ignored here and in the next branch. The visible and enabled setters
            // do nothing until the button exists, so such an event that arrives before the first
            // true personasActive is not remembered.
            Boolean b = (Boolean)e.getNewValue();
            if (b != null) {
                setPersonasIconVisible(b.booleanValue());
            }
        } else if (propertyName.equals("personasShowFlavorSelector")) {
            Boolean b = (Boolean)e.getNewValue();
            if (b != null) {
                setPersonasIconEnabled(b.booleanValue());
            }
        }
    }

    /**
     * Creates the hidden personas button and adds it in a panel at the front of the given component.
     *
     * @param pane the root pane listening to the button
     * @param comp the component the button panel is added to
     */
    protected void installPersonasAction(SAPRootPane pane, JComponent comp) {
        persButton = new JButton();
        persButton.putClientProperty("flavour", "buttonasmenu");
        persButton.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
        persButton.setOpaque(false);
        persButton.setFocusable(false); // is not contained in the tab order
        // When the personas icon is the same Icon object the manager returns for b_dumy, the
        // button gets a text label instead, and no disabled icon is set.
        Icon icon = GuiBitmapMgr.getIcon("personas");
        if (icon != GuiBitmapMgr.getIcon("b_dumy")) {
            persButton.setIcon(icon);
            persButton.setDisabledIcon(GuiBitmapMgr.getIcon("personasinactive"));
        } else {
            persButton.setText("*P*");
        }
        // Maximum size equals preferred size, so a container that honors maximum sizes does not
        // stretch the panel. Preferred height is the button height plus the border insets: a
        // 24-pixel button with the 3/11 border gives 38.
        JPanel panel = new JPanel() {

            /* (non-Javadoc)
             * @see javax.swing.JComponent#getMaximumSize()
             */
            public Dimension getMaximumSize() {
                return getPreferredSize();
            }

            /* (non-Javadoc)
             * @see javax.swing.JComponent#getPreferredSize()
             */
            public Dimension getPreferredSize() {
                Dimension retVal = super.getPreferredSize();
                retVal.height = persButton.getPreferredSize().height + getInsets().top + getInsets().bottom;
                return retVal;
            }
        };
        panel.setLayout(new FlowLayout(1048576, 0, 0));
        panel.setAlignmentY(0.5f);
        panel.putClientProperty("type", "Personas");
        // Because && binds tighter than ||, Signature Design and Belize get this 4-pixel top
        // border whatever the decoration flag, and Blue Crystal gets it only when
        // novaWindowDecoration is true.
        if ("Signature Design".equals(UIManager.get("lookAndFeel")) || "Belize".equals(UIManager.get("lookAndFeel"))
                || "Blue Crystal".equals(UIManager.get("lookAndFeel"))
                        && Boolean.TRUE.equals(UIManager.getBoolean("novaWindowDecoration"))) {
            panel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        }

        // Corbu, Belize, Blue Crystal - Non Windowed
        if (Boolean.FALSE.equals(UIManager.getBoolean("novaWindowDecoration")) && ("Corbu".equals(UIManager
                .get("lookAndFeel"))
                || "Belize".equals(UIManager.get("lookAndFeel")) || "Blue Crystal".equals(UIManager
                .get("lookAndFeel")))) {
            panel.setBorder(BorderFactory.createEmptyBorder(3, 0, 11, 0));
        }

        // Corbu - Windowed
        if (Boolean.TRUE.equals(UIManager.getBoolean("novaWindowDecoration"))
                && "Corbu".equals(UIManager.get("lookAndFeel"))) {
            panel.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        }

        // Index 0 places the panel before the component's existing children. The root pane
        // receives the button's action events, and the button stays hidden until a true
        // personasFrontButtonOn event arrives.
        panel.add(persButton);
        comp.add(panel, 0);
        persButton.addActionListener(pane);
        persButton.setVisible(false);
    }

    /**
     * Changes visibility only when it differs from the current state, and does nothing while the
     * button has not been created.
     */
    protected void setPersonasIconVisible(boolean _visible) {
        if (persButton != null) {
            if (persButton.isVisible() != _visible) {
                persButton.setVisible(_visible);
            }
        }
    }

    /**
     * Same pattern as setPersonasIconVisible, driven by personasShowFlavorSelector events.
     */
    protected void setPersonasIconEnabled(boolean _enabled) {
        if (persButton != null) {
            if (persButton.isEnabled() != _enabled) {
                persButton.setEnabled(_enabled);
            }
        }
    }

    protected LayoutManager createLayoutManager() {
        return new SAPRootLayout();
    }

    /**
     * Test if the mouse click position is on the draggable zone of the top pane
     *
     * @param p the mouse location
     * @return true if the mouse location is on the top pane draggable zone, false otherwise
     */
    protected boolean containsDragPoint(Point p) {
        // The title pane zone leaves out a 5-pixel margin on the left, right and top, and compares
        // against width and height rather than x+width. For a title pane at 0,0 sized 800 by 40,
        // hits are x 5 to 794 and y 5 to 39.
        boolean retVal=false;
        Rectangle bounds = getTitlePane().getBounds();
        retVal = p.x >= bounds.x + 5 && p.x < bounds.width - 5 && p.y >= bounds.y + 5 && p.y < bounds.height;

        // the left and right borders also support the drag action
        if ( !retVal ) {
            // Outside the title pane, the point may still lie in a side strip of the root pane's
            // bounds. For 800 by 600 at 0,0, that is x 5 to 26 or 774 to 794, with y 74 to 594.
            bounds = getTitlePane().getRootPane().getBounds();
            retVal = ( p.x >= bounds.x + 5 && p.x < bounds.x + BORDER_DRAG_LEFT_RIGHT_THICKNESS ||
                    p.x <  bounds.width - 5 && p.x > bounds.width - BORDER_DRAG_LEFT_RIGHT_THICKNESS     )
                    && p.y >= bounds.y + BORDER_DRAG_BOTTOM_THICKNESS &&  p.y <  bounds.height - 5;
        }

        return retVal;
    }

    public void update(Graphics g, JComponent c) {
        // Paints in order: SynthLookAndFeel.update paints the background, then the optional root
        // pane background, then paint draws the delegate's content. The context is disposed only
        // after all three have used it.
        SynthContext context = getContext(c);

        SynthLookAndFeel.update(context, g);
        // horizontal dialogs in windowed Corbu paint the root pane background
        if ("HorizontalDialog".equals(c.getClientProperty("flavour")) && "Corbu".equals(UIManager.get("lookAndFeel"))
                && UIManager.getBoolean("novaWindowDecoration")) {
            context.getPainter().paintRootPaneBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
        }
        paint(context, g);
        context.dispose();
    }

    public void componentAdded(ContainerEvent e) {
        super.componentAdded(e);
        // listen to the glass pane so the saved cursor is reset when it is hidden
        if (getRootPane().getGlassPane() != null) {
            getRootPane().getGlassPane().addComponentListener(this);
        }
    }

    public void componentRemoved(ContainerEvent e) {
        super.componentRemoved(e);
        if (getRootPane().getGlassPane() != null) {
            getRootPane().getGlassPane().removeComponentListener(this);
        }
    }

    public void componentResized(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
        // Hiding the glass pane replaces any previously saved cursor with the default cursor.
        savedCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Root layout that puts the title pane, when there is one, above the menu bar and the content
     * pane.
     */
    protected class SAPRootLayout extends MetalRootLayout {

        protected SAPRootLayout() {
            super(SAPNovaRootPaneUI.this);
        }

        /**
         * The layered and glass panes fill the area inside the insets. The title pane, menu bar
         * and content pane are stacked at x 0 with the inset width w, and nextY tracks the next
         * free row.
         */
        public void layoutContainer(Container parent) {
            JRootPane root = (JRootPane) parent;
            Rectangle b = root.getBounds();
            Insets i = root.getInsets();
            int nextY = 0;
            int w = b.width - i.right - i.left;
            int h = b.height - i.top - i.bottom;

            if (root.getLayeredPane() != null) {
                root.getLayeredPane().setBounds(i.left, i.top, w, h);
            }

            // The title pane's height is taken from its preferred size; when it has none, nothing
            // is reserved for it and the menu bar starts at y 0.
            JComponent titlePane = ((NovaRootPaneUI) root.getUI()).getTitlePane();
            if (titlePane != null) {
                Dimension tpd = titlePane.getPreferredSize();
                if (tpd != null) {
                    int tpHeight = tpd.height;
                    titlePane.setBounds(0, 0, w, tpHeight);
                    nextY += tpHeight;
                }
            }

            if (root.getGlassPane() != null) {
                root.getGlassPane().setBounds(i.left, i.top, w, h);
            }
            if (root.getMenuBar() != null) {
                Dimension mbd = root.getMenuBar().getPreferredSize();
                root.getMenuBar().setBounds(0, nextY, w, mbd.height);
                nextY += mbd.height;
            }
            if (root.getContentPane() != null) {
				// The content pane takes the height left below the title pane and menu bar, never
				// less than 0. With h 500, a 30-pixel title pane and a 20-pixel menu bar, it sits
				// at y 50 with height 450; if those two need more than h, its height is 0.
				root.getContentPane().setBounds(0, nextY, w, (h < nextY) ? 0 : h - nextY);
			}
        }
    }
}
