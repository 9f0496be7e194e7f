/*
 * Builds and paints the title bar of synth internal frames. Its style is looked up lazily in
 * getContext and reloaded when a style-relevant property of the pane itself changes, while
 * property changes from the frame refresh the menu button's icon. Painting runs the style's update
 * step, then the painter's background, then the title text, which is clipped to the space between
 * the menu button and the nearest trailing button. menuButton is created in createButtons, so
 * addSubComponents and the layout rely on that call having run first. The layout puts the menu
 * button at the leading edge and the close, maximize and iconify buttons inward from the trailing
 * edge, 2 pixels apart.
 */
package com.sap.plaf.synth;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

/**
 * The title pane of the synth internal frames, painted as the InternalFrameTitlePane region:
 * frame icon and title at the leading side, the iconify, maximize and close buttons at the
 * trailing side.
 */
public class SynthInternalFrameTitlePane extends BasicInternalFrameTitlePane implements SynthUI,
                                                                                    PropertyChangeListener
{
    /**
     * Cached style; it is null before the first getContext call and after uninstallDefaults.
     */
    protected SynthStyle style;
    /** Shows the frame icon and opens the frame's system menu. */
    protected JButton menuButton;

    /**
     * The base constructor installs the pane, so the overrides below run from within this call.
     */
    public SynthInternalFrameTitlePane(JInternalFrame f)
    {
        super(f);
    }

    @Override
    public String getUIClassID()
    {
        return "InternalFrameTitlePaneUI";
    }

    @Override
    public SynthContext getContext(JComponent c)
    {
        return getContext(c, getComponentState(c));
    }

    public SynthContext getContext(JComponent c, int state)
    {
        // Lazy lookup; the region is always the title pane region.
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, Region.INTERNAL_FRAME_TITLE_PANE);
        }
        return SynthContext.getContext(c, Region.INTERNAL_FRAME_TITLE_PANE, style, state);
    }

    /**
     * The state of the title pane: SELECTED while its frame is selected.
     */
    protected int getComponentState(JComponent c)
    {
        int state = SynthLookAndFeel.getComponentState(c);
        // An enabled, selected frame gives ENABLED | SELECTED, so the style can paint the active
        // frame's title differently.
        if (frame != null && frame.isSelected()) {
            state |= SynthConstants.SELECTED;
        }
        return state;
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        // Listens to the frame for the frame icon and to itself for changes that require a new
        // style.
        frame.addPropertyChangeListener(this);
        addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        frame.removePropertyChangeListener(this);
        removePropertyChangeListener(this);
        super.uninstallListeners();
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        updateStyle(this);
    }

    @Override
    protected void uninstallDefaults()
    {
        // Builds an ENABLED context while the style is still set, so the style can remove what it
        // installed before the field is cleared.
        SynthContext context = getContext(this, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;
        super.uninstallDefaults();
    }

    /**
     * Looks up the title pane's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        // The argument is not used; the context is always built for this pane.
        SynthContext context = getContext(this, SynthConstants.ENABLED);
        SynthStyle oldStyle = style;
        style = SynthLookAndFeel.updateStyle(context, this);
        // The font is applied only when a different style comes back, and only if that style has a
        // font.
        if (style != oldStyle) {
            Font titleFont = style.getFont(context);
            if (titleFont != null) {
                setFont(titleFont);
            }
        }
        context.dispose();
    }

    @Override
    public void paintComponent(Graphics g)
    {
        SynthContext context = getContext(this);
        SynthLookAndFeel.update(context, g);
        context.getPainter().paintInternalFrameTitlePaneBackground(context, g, 0, 0, getWidth(), getHeight());
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the frame's title between the frame icon and the buttons.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        String title = frame.getTitle();
        if (title != null) {
            SynthStyle style = context.getStyle();
            g.setColor(style.getColor(context, ColorType.TEXT_FOREGROUND));
            g.setFont(style.getFont(context));
            FontMetrics fm = g.getFontMetrics();
            boolean ltr = SynthLookAndFeel.isLeftToRight(frame);
            Insets insets = getInsets();
            // In left-to-right, the title starts 4 pixels past the menu button; in right-to-left,
            // it starts at 0 and is raised past a button below.
            int x = ltr ? insets.left + menuButton.getWidth() + 4 : 0;
            int end = ltr ? getWidth() - insets.right : getWidth() - insets.right - menuButton.getWidth() - 4;
            // Only the first present button, checked in the order iconify, maximize, close, bounds
            // the title. Example, left-to-right with no insets, width 200, a 16-pixel menu button
            // and the iconify button at 150: x is 20, end is 150, and 126 pixels remain for the
            // title.
            if (frame.isIconifiable() && iconButton.getParent() == this) {
                end = ltr ? Math.min(end, iconButton.getX()) : end;
                x = ltr ? x : Math.max(x, iconButton.getX() + iconButton.getWidth());
            }
            else if (frame.isMaximizable() && maxButton.getParent() == this) {
                end = ltr ? Math.min(end, maxButton.getX()) : end;
                x = ltr ? x : Math.max(x, maxButton.getX() + maxButton.getWidth());
            }
            else if (frame.isClosable() && closeButton.getParent() == this) {
                end = ltr ? Math.min(end, closeButton.getX()) : end;
                x = ltr ? x : Math.max(x, closeButton.getX() + closeButton.getWidth());
            }
            // Shortens the title to fit the free width, less a 4-pixel margin.
            title = getTitle(title, fm, end - x - 4);
            int titleWidth = SwingUtilities.computeStringWidth(fm, title);
            if (!ltr) {
                // In right-to-left, the title is right-aligned to end.
                x = end - titleWidth;
            }
            // Centers the baseline in the inner height: height 20, ascent 12, descent 3 and no
            // insets give (20 + 12 - 3) / 2 = 14.
            int baseY = (getHeight() + fm.getAscent() - fm.getDescent() - insets.top - insets.bottom) / 2
                + insets.top;
            style.getGraphicsUtils(context).paintText(context, g, title, x, baseY, -1);
        }
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintInternalFrameTitlePaneBorder(context, g, x, y, w, h);
    }

    @Override
    protected void createButtons()
    {
        super.createButtons();
        // A flat, non-focusable button whose action opens the window menu just below it.
        menuButton = new JButton();
        menuButton.setFocusable(false);
        menuButton.setBorderPainted(false);
        menuButton.setContentAreaFilled(false);
        menuButton.setName("InternalFrameTitlePane.menuButton");
        updateMenuIcon();
        menuButton.addActionListener(e -> {
            if (windowMenu != null) {
                windowMenu.getPopupMenu().show(menuButton, 0, menuButton.getHeight());
            }
        });
    }

    /**
     * The menu button, the iconify, maximize and close buttons; the system menu opens from the
     * menu button rather than from a menu bar.
     */
    @Override
    protected void addSubComponents()
    {
        add(menuButton);
        add(iconButton);
        add(maxButton);
        add(closeButton);
    }

    @Override
    protected LayoutManager createLayout()
    {
        return new SynthTitlePaneLayout();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Events from the pane itself may change the style; other events come from the frame and
        // only update the icon.
        if (evt.getSource() == this) {
            if (SynthLookAndFeel.shouldUpdateStyle(evt)) {
                updateStyle(this);
            }
        }
        else if (evt.getPropertyName() == JInternalFrame.FRAME_ICON_PROPERTY) {
            updateMenuIcon();
        }
    }

    /**
     * Shows the frame's icon on the menu button.
     */
    private void updateMenuIcon()
    {
        // A null frame icon leaves the button's current icon in place.
        Icon frameIcon = frame.getFrameIcon();
        if (frameIcon != null) {
            menuButton.setIcon(frameIcon);
        }
    }

    /**
     * Lays out the menu button at the leading side and the iconify, maximize and close buttons
     * at the trailing side, each centred vertically.
     */
    protected class SynthTitlePaneLayout implements LayoutManager
    {
        protected SynthTitlePaneLayout()
        {
        }

        public void addLayoutComponent(String name, java.awt.Component c)
        {
        }

        public void removeLayoutComponent(java.awt.Component c)
        {
        }

        /**
         * The preferred size is the same as the minimum size.
         */
        public Dimension preferredLayoutSize(Container c)
        {
            return minimumLayoutSize(c);
        }

        public Dimension minimumLayoutSize(Container c)
        {
            int width = 0;
            int height = 0;
            int buttonCount = 0;
            Dimension pref;
            if (frame.isClosable()) {
                pref = closeButton.getPreferredSize();
                width += pref.width;
                height = Math.max(pref.height, height);
                buttonCount++;
            }
            if (frame.isMaximizable()) {
                pref = maxButton.getPreferredSize();
                width += pref.width;
                height = Math.max(pref.height, height);
                buttonCount++;
            }
            if (frame.isIconifiable()) {
                pref = iconButton.getPreferredSize();
                width += pref.width;
                height = Math.max(pref.height, height);
                buttonCount++;
            }
            pref = menuButton.getPreferredSize();
            width += pref.width;
            height = Math.max(pref.height, height);
            // Adds the 2-pixel gaps between the trailing buttons (the menu button is not counted):
            // three buttons give 4 pixels.
            width += Math.max(0, (buttonCount - 1) * 2);

            FontMetrics fm = getFontMetrics(getFont());
            String frameTitle = frame.getTitle();
            int titleWidth = (frameTitle != null) ? SwingUtilities.computeStringWidth(fm, frameTitle) : 0;
            int titleLength = (frameTitle != null) ? frameTitle.length() : 0;
            // For titles longer than three characters, room is kept only for the first three plus
            // "...", or for the whole title if that is narrower.
            if (titleLength > 3) {
                int subtitleWidth = SwingUtilities.computeStringWidth(fm, frameTitle.substring(0, 3) + "...");
                width += (titleWidth < subtitleWidth) ? titleWidth : subtitleWidth;
            }
            else {
                width += titleWidth;
            }
            // The height is at least one text line plus 2 pixels.
            height = Math.max(fm.getHeight() + 2, height);

            Insets insets = getInsets();
            height += insets.top + insets.bottom;
            width += insets.left + insets.right;
            return new Dimension(width, height);
        }

        public void layoutContainer(Container c)
        {
            boolean ltr = SynthLookAndFeel.isLeftToRight(frame);
            int w = getWidth();
            int h = getHeight();
            Insets insets = getInsets();

            Dimension pref = menuButton.getPreferredSize();
            int x = ltr ? insets.left : w - insets.right - pref.width;
            menuButton.setBounds(x, (h - pref.height) / 2, pref.width, pref.height);

            // x walks inward from the trailing edge. Left-to-right, it subtracts the width before
            // placing a button; right-to-left, it adds the width after. Example, left-to-right
            // with width 200, no insets and 16-pixel buttons: close goes at 184, maximize at 166
            // and iconify at 148.
            x = ltr ? w - insets.right : insets.left;
            if (frame.isClosable()) {
                pref = closeButton.getPreferredSize();
                x += ltr ? -pref.width : 0;
                closeButton.setBounds(x, (h - pref.height) / 2, pref.width, pref.height);
                x += ltr ? -2 : pref.width + 2;
            }
            if (frame.isMaximizable()) {
                pref = maxButton.getPreferredSize();
                x += ltr ? -pref.width : 0;
                maxButton.setBounds(x, (h - pref.height) / 2, pref.width, pref.height);
                x += ltr ? -2 : pref.width + 2;
            }
            if (frame.isIconifiable()) {
                pref = iconButton.getPreferredSize();
                x += ltr ? -pref.width : 0;
                iconButton.setBounds(x, (h - pref.height) / 2, pref.width, pref.height);
            }
        }
    }
}
