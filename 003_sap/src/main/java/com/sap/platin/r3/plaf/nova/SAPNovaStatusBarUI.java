package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.Alert;
import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.r3.control.sapawt.SAPStatusBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextAttribute;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The Nova/Synth support for SAPStatusBar
 * <p/>
 */
public class SAPNovaStatusBarUI extends NovaPanelUI implements MouseMotionListener, MouseListener {

    /**
     * The status bar this UI is installed on.
     */
    SAPStatusBar mStatusBar;

    /**
     * The icons
     */
    private static Icon mLogoIcon;
    private static Icon mLogoIconInactive;

    /**
     * Constants that is used in calculations
     */
    private static int mSpace = 6;

    /**
     * Create instance of this UI class.
     *
     * @param c JComponent that we will be looking at.
     */
    public static ComponentUI createUI(JComponent c) {
        // Return the UI class that will look after the code
        return new SAPNovaStatusBarUI();
    }

    static {
        // Get the icons from the table.
        mLogoIcon = UIManager.getIcon("StatusBar.logoIcon");
        mLogoIconInactive = UIManager.getIcon("StatusBar.logoIconInactive");
    }

    /**
     * Installs the UI for the component.
     *
     * @param c JComponent that we will be looking at.
     */
    public void installUI(JComponent c) {
        // Store the type of component we have
        super.installUI(c);
        // The cast means this UI may only be installed on a SAPStatusBar; the height is fixed at
        // 27 to leave room for the 25 pixel progress indicator placed at y 1.
        mStatusBar = (SAPStatusBar) c;
        mStatusBar.setStatusBarHeight(27);
    }

    /**
     * Attaches the listener for this UI.
     */
    protected void installListeners(JPanel panel) {
        // The cast happens before super so a wrong component type fails before any listener is
        // attached.
        final SAPStatusBar statusbar = (SAPStatusBar) panel;
        super.installListeners(panel);

        // The open/close button may be absent, so it is checked before a listener is attached to
        // it.
        if (statusbar.getOpenCloseButton() != null) {
            statusbar.getOpenCloseButton().addPropertyChangeListener(this);
        }
    }

    /**
     * Dettaches the listener for this UI.
     */
    protected void uninstallListeners(JPanel panel) {
        final SAPStatusBar statusbar = (SAPStatusBar) panel;
        super.uninstallListeners(panel);

        // This removes the listener from the panel itself; the panel gets it as a
        // PropertyChangeListener through the superclass.
        panel.removePropertyChangeListener(this);

        if (statusbar.getOpenCloseButton() != null) {
            statusbar.getOpenCloseButton().removePropertyChangeListener(this);
        }
        // Because configureControls attaches this listener to the button again, up to two
        // registrations may exist and each removal takes away only one.
        if (statusbar.getOpenCloseButton() != null) {
            statusbar.getOpenCloseButton().removePropertyChangeListener(this);
        }
    }

    /**
     * Part of the init proces. Setup the controls
     *
     */
    protected void configureControls(JComponent c) {
        // This runs on the "initialized" event, so every child may still be null and each is
        // checked on its own.
        SAPStatusBar statusbar = (SAPStatusBar) c;

        if (statusbar.getOpenCloseButton() != null) {
            statusbar.getOpenCloseButton().putClientProperty("flavour", "NoStyle");
            // This is a second registration next to installListeners, so "isOpen" changes can
            // reach propertyChange twice.
            statusbar.getOpenCloseButton().addPropertyChangeListener(this);
        }

        if (statusbar.getMenuButton() != null) {
            statusbar.getMenuButton().putClientProperty("flavour", "NoStyle");
            statusbar.getMenuButton().setIcon(UIManager.getIcon("ComboBox.icon"));
        }

        if (statusbar.getResizeButton() != null) {
            statusbar.getResizeButton().setVisible(false);
        }

        // Setup STATUS TEXT
        if (statusbar.getStatusTextLabel() != null) {
            // Setup text
            statusbar.getStatusTextLabel().setBorder(null);
            // A null maximum size makes the label report its computed maximum, so StatusBarLayout
            // alone limits its width.
            statusbar.getStatusTextLabel().setMaximumSize(null);
            statusbar.getStatusTextLabel().setAlignmentY(0.5f);
        }

        // Setup SERVER INFO
        if (statusbar.getServerInfoLabel() != null) {
            statusbar.getServerInfoLabel().setOpaque(false);
            statusbar.getServerInfoLabel().putClientProperty("flavour", "StatusBar");
        }

        // Setup SYSTEM INFO
        if (statusbar.getSystemInfoLabel() != null) {
            statusbar.getSystemInfoLabel().setOpaque(false);
            statusbar.getSystemInfoLabel().putClientProperty("flavour", "StatusBar");
        }
        
        // Setup INSOVR_FIELD
        if (statusbar.getInsOvrField() != null) {
            statusbar.getInsOvrField().setOpaque(false);
            statusbar.getInsOvrField().putClientProperty("flavour", "StatusBar");
        }

        // SERVICE TEXT LABEL                                    
        if (statusbar.getServiceTextLabel() != null) {
            // The underline makes the service text look like a link, which matches the hand cursor
            // set in mouseEntered.
            statusbar.getServiceTextLabel().putClientProperty(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            statusbar.getServiceTextLabel().addMouseListener(this);
        }

        // LOGO TEXT LABEL                                    
        if (statusbar.getLogoLabel() != null) {
            // The label shows only the logo icon, and the inactive icon is used while the label is
            // disabled, see paint.
            statusbar.getLogoLabel().setText("");
            statusbar.getLogoLabel().setIcon(mLogoIcon);
            statusbar.getLogoLabel().setDisabledIcon(mLogoIconInactive);
        }

        // Setup PANEL
        statusbar.setOpaque(false);
        // These use mStatusBar, not the statusbar argument, so installUI must have run first; the
        // layout records the East child as eastComponent.
        mStatusBar.getStatusBarArea().setLayout(new StatusBarLayout());
        mStatusBar.getStatusBarArea().add(mStatusBar.getStatusTextLabel(), BorderLayout.WEST);
        mStatusBar.getStatusBarArea().add(mStatusBar.getStatusPanel(), BorderLayout.EAST);

    }

    /**
     * This method gets called when a bound property is changed.
     *
     * @param pce A PropertyChangeEvent object describing the event source and
     *            the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        // Let super do first.
        if (pce.getSource() instanceof JPanel) super.propertyChange(pce);
        // Child events reach here as well, and only events from a JPanel go to super, so the
        // button's own events do not trigger the panel handling.
        String propName = pce.getPropertyName();

        if ("initialized".equals(propName)) {
            configureControls((JComponent) pce.getSource());
        } else if ("isOpen".equals(propName)) {
            // Only the open/close button is registered for this event, so the cast holds for the
            // listeners attached in this class.
            JButton openCloseButton = (JButton) pce.getSource();
            if (Boolean.TRUE.equals(openCloseButton.getClientProperty("isOpen")))
                openCloseButton.setIcon(UIManager.getIcon("StatusBar.closeIcon"));
            else
                openCloseButton.setIcon(UIManager.getIcon("StatusBar.openIcon"));
        } else if ("serviceText".equals(propName) ||
                "serviceRequest".equals(propName) ||
                "messageText".equals(propName))
        {
            // A " - " separator is added once between the message and the service text, and the
            // endsWith check stops it from piling up on repeated events.
            String serviceText = mStatusBar.getServiceTextLabel().getText();
            if (mStatusBar.isSAPServiceRequest() && serviceText != null && !"".equals(serviceText)) {
                String messageText = mStatusBar.getStatusText().getText();
                if (!"".equals(messageText) && !messageText.endsWith(" - ")) {
                    mStatusBar.getStatusText().setText(mStatusBar.getStatusText().getText() + " - ");
                }
                mStatusBar.getServiceTextLabel().putClientProperty("flavour", "StatusLabelLeftOpen");
                mStatusBar.getStatusText().putClientProperty("flavour", "StatusLabelRightOpen");
            }

            // A sound plays only when there is a new non-empty value and no progress is shown, so
            // progress updates stay silent; type "E" picks the error sound.
            if (!"".equals(pce.getNewValue()) && mStatusBar.getPercentage() == 0) {
                String type = mStatusBar.getMessageType();
                if (type != null) {
                    if ("E".equals(type)) {
                        Alert.error.playSound();
                    } else {
                        Alert.message.playSound();
                    }
                }
            }
        } else if ("percentage".equals(propName)) {
            // The new value must be a non-null Integer, otherwise this throws; only the exact
            // value 10 plays the sound.
            int value = ((Integer) pce.getNewValue()).intValue();
            if (value == 10) {
                Alert.sound02.playSound();
            }
        }
    }

    /**
     * Enables the logo label when the status bar's window has the focus, then paints.
     *
     * @param context the Synth context
     * @param g       Graphics
     */
    protected void paint(SynthContext context, Graphics g) {
        // The logo counts as active only while the status bar's window holds the keyboard focus,
        // and this is checked again on every paint.
        mStatusBar.getLogoLabel().setEnabled(mStatusBar.getRootPane().getParent() == KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow());
        super.paint(context, g);
    }

    /**
     * Calculates bounds for mStatusBar.getLogoLabel()
     * @return the bounds.
     */
    private Rectangle getLogoLabelBounds() {
        Rectangle retVal = new Rectangle();
        Icon logoIcon;
        if (mStatusBar.getRootPane().getParent() == KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()) {
            logoIcon = mLogoIcon;
        }
        else {
            logoIcon = mLogoIconInactive;
        }
        if (logoIcon != null) {
            // The logo is centred by default, for example width 800 and icon 40 gives x 380.
            int startX = mStatusBar.getWidth() / 2 - logoIcon.getIconWidth() / 2;
            int textLabelEnd = mStatusBar.getStatusTextLabel().getX() + mStatusBar.getStatusTextLabel().getWidth() + mSpace + mStatusBar.getServiceTextLabel().getWidth();
            int statusPanelStart = mStatusBar.getStatusPanel().getBounds().x;
            // The overlap tests use mLogoIcon's width even when the inactive icon is drawn.
            if (startX + mLogoIcon.getIconWidth() > statusPanelStart &&
                    mStatusBar.getStatusTextLabel().getWidth() == 0 &&
                    getPreferredServiceLabelWidth() == 0) {
                //space is compressing largely, logo icon should be right next to status panel
                startX = statusPanelStart - mLogoIcon.getIconWidth();
            }
            else if (textLabelEnd > startX || (startX +
                    mLogoIcon.getIconWidth() > statusPanelStart)) {
                // Logo icon is prevented to be centered,
                // it has to be put right next to mService label and where status panel starts.
                startX = textLabelEnd;
            }
            // The y of 4 matches the top of the status and service labels in StatusBarLayout.
            retVal.x = startX;
            retVal.y = 4;
            retVal.width = logoIcon.getIconWidth();
            retVal.height = logoIcon.getIconHeight();
        }
        return retVal;
    }


    protected int getPreferredServiceLabelWidth() {
        // The service label only takes up width while a service request is active, otherwise 0.
        return mStatusBar.isSAPServiceRequest() ? mStatusBar.getServiceTextLabel().getPreferredSize().width : 0;
    }

    /**
     * This keeps BorderLayout's bookkeeping but overrides layoutContainer to place the children by
     * fixed pixel values.
     */
    public class StatusBarLayout extends BorderLayout {
        Component eastComponent = null;

        public StatusBarLayout() {
            super();
        }

        /**
         * This methods sets the bounds for all components in the statusBar panel,
         * leaving room for the progress indicator if it's visible.
         *
         * @param target the container to lay out
         */
        public void layoutContainer(Container target) {
            synchronized (target.getTreeLock()) {
                // 27 is the 25 pixel indicator plus a 2 pixel gap.
                int progressIndicatorSpace = mStatusBar.isProgressIndicatorVisisble() ? 27 : 0;

                // Place the progress indicator at a fixed size.
                if (progressIndicatorSpace > 0) {
                    mStatusBar.getProgressIndicator().setBounds(0, 1, 25, 25);
                }

                // Width left for the text and service labels, for example 800 - 27 - 40 - 6 - 200
                // = 527.
                int remainingWidthForLabels = mStatusBar.getWidth() - progressIndicatorSpace -
                        mLogoIcon.getIconWidth() -
                        mSpace - mStatusBar.getStatusPanel().getPreferredSize().width;
                int maxLabelWidth = remainingWidthForLabels - getPreferredServiceLabelWidth();
                JLabel textLabel = mStatusBar.getStatusTextLabel();
                // To avoid negative values -  status text will be dissapeared, when window is reduced to small size.
                maxLabelWidth = maxLabelWidth > textLabel.getMinimumSize().width ? maxLabelWidth : textLabel.getMinimumSize().width;
                int prefWidth = textLabel.getPreferredSize().width;
                int statusTextHeight = 22;
                textLabel.setBounds(progressIndicatorSpace, 4,
                        prefWidth < maxLabelWidth ? prefWidth : maxLabelWidth, statusTextHeight);
                Component serviceTextLabel = mStatusBar.getServiceTextLabel();
                // The service label gets whatever is left after the text label; if nothing is left
                // the result can be negative.
                int serviceLabelWidth = getPreferredServiceLabelWidth() < remainingWidthForLabels - textLabel.getWidth() ?
                        getPreferredServiceLabelWidth() : remainingWidthForLabels - textLabel.getWidth();
                // The service label starts at x textLabel.getWidth(), so it ignores the progress
                // indicator offset that the text label uses.
                serviceTextLabel.setBounds(textLabel.getWidth(), 4,
                        serviceLabelWidth,
                        statusTextHeight);

                if (eastComponent != null) {
                    JPanel area = mStatusBar.getStatusBarArea();
                    Component panel = mStatusBar.getStatusPanel();
                    // The panel sits against the right edge and is 8 pixels shorter than its
                    // preferred height.
                    mStatusBar.getStatusPanel().setBounds(area.getWidth() - panel.getPreferredSize().width, UIManager.getInt("StatusBar.textInsetTop"),
                            panel.getPreferredSize().width,
                            panel.getPreferredSize().height - 8);
                }

                // The logo is placed last because its bounds are computed from the bounds of the
                // labels set above.
                mStatusBar.getLogoLabel().setBounds(getLogoLabelBounds());
            }
        }

        public void addLayoutComponent(Component comp, Object constraints) {
            super.addLayoutComponent(comp, constraints);
            // BorderLayout.EAST is the string "East"; only the last East component is kept.
            if ("East".equals(constraints)) {
                eastComponent = comp;
            }
        }

        public void removeLayoutComponent(Component comp) {
            super.removeLayoutComponent(comp);
            if (eastComponent == comp) {
                eastComponent = null;
            }
        }
    }

    //    --------------------------------------------------------------------
    //    MouseMotionListener implementation
    //    --------------------------------------------------------------------
    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(java.awt.event.MouseEvent e) {
    }

    //    --------------------------------------------------------------------
    //    MouseListener implementation
    //    --------------------------------------------------------------------

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        // Make sure that it's directed against the service text label.
        Object obj = e.getSource();
        // The service text label is the only component with this listener attached, so this check
        // only guards against other sources.
        if (obj == mStatusBar.getServiceTextLabel()) {
            mStatusBar.getServiceTextLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
    }

    public void mouseExited(java.awt.event.MouseEvent e) {
        // Make sure that it's directed against the service text label.
        Object obj = e.getSource();
        if (obj == mStatusBar.getServiceTextLabel()) {
            mStatusBar.getServiceTextLabel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }


}
