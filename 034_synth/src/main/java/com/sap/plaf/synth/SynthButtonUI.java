package com.sap.plaf.synth;

import com.sap.plaf.common.FontIconI;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The synth delegate of the Button region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic ButtonUI content.
 */
public class SynthButtonUI extends BasicButtonUI implements PropertyChangeListener, SynthUI
{
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthButtonUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.BUTTON;
    }

    @Override
    protected void installDefaults(AbstractButton c)
    {
        super.installDefaults(c);
        updateStyle(c);
    }

    @Override
    protected void uninstallDefaults(AbstractButton c)
    {
        // getContext looks the style up when none is held, so style is not null here.
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        // Cleared so that a later install looks the style up anew.
        style = null;
        super.uninstallDefaults(c);
    }

    @Override
    protected void installListeners(AbstractButton c)
    {
        super.installListeners(c);
        c.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners(AbstractButton c)
    {
        super.uninstallListeners(c);
        c.removePropertyChangeListener(this);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(AbstractButton c)
    {
        // The style is looked up and installed in the ENABLED state, whatever state the button is
        // in.
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style = SynthLookAndFeel.updateStyle(context, this);
        context.dispose();
    }

    /**
     * Lets a font icon of the button take the button's font and size.
     */
    protected void updateIconData(AbstractButton button)
    {
        // Only font icons take data from the button; other icons are left as they are.
        Icon icon = button.getIcon();
        if (icon instanceof FontIconI) {
            ((FontIconI) icon).updateFontIconData(button);
        }
    }


    @Override
    public SynthContext getContext(JComponent c)
    {
        return getContext(c, getComponentState(c));
    }

    protected SynthContext getContext(JComponent c, int state)
    {
        // Looks the style up on first use, for calls that come before installDefaults or after
        // uninstallDefaults.
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, getRegion());
        }
        return SynthContext.getContext(c, getRegion(), style, state);
    }

    /**
     * The state of the component, combined of the SynthConstants states.
     */
    protected int getComponentState(JComponent c)
    {
        int state = SynthConstants.ENABLED;
        if (!c.isEnabled()) {
            // DISABLED replaces ENABLED rather than being added to it.
            state = SynthConstants.DISABLED;
        }
        // A selected UI set for renderer painting overrides the button's own model, and ENABLED is
        // always added.
        if (SynthLookAndFeel.getSelectedUI() == this) {
            return SynthLookAndFeel.getSelectedUIState() | SynthConstants.ENABLED;
        }
        AbstractButton button = (AbstractButton) c;
        ButtonModel model = button.getModel();
        // Pressed but no longer armed, as when the mouse is dragged off, counts as mouse over
        // rather than pressed.
        if (model.isPressed()) {
            if (model.isArmed()) {
                state = SynthConstants.PRESSED;
            }
            else {
                state = SynthConstants.MOUSE_OVER;
            }
        }
        // Example: pressed, armed, rollover and selected gives PRESSED | MOUSE_OVER | SELECTED.
        if (model.isRollover()) {
            state |= SynthConstants.MOUSE_OVER;
        }
        if (model.isSelected()) {
            state |= SynthConstants.SELECTED;
        }
        // Focus counts only when the button paints its focus.
        if (c.isFocusOwner() && button.isFocusPainted()) {
            state |= SynthConstants.FOCUSED;
        }
        if ((c instanceof JButton) && ((JButton) c).isDefaultButton()) {
            state |= SynthConstants.DEFAULT;
        }
        return state;
    }

    /**
     * Paints the text and icon of the button with the style's graphics utilities; returns the
     * bounds of the text.
     */
    protected Rectangle paintContent(SynthContext context, Graphics g)
    {
        AbstractButton b = (AbstractButton) context.getComponent();
        g.setColor(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
        g.setFont(style.getFont(context));
        return context.getStyle().getGraphicsUtils(context).paintText(context, g, b.getText(), getIcon(b),
            b.getHorizontalAlignment(), b.getVerticalAlignment(), b.getHorizontalTextPosition(),
            b.getVerticalTextPosition(), b.getIconTextGap(), b.getDisplayedMnemonicIndex(),
            getTextShiftOffset(context));
    }

    /**
     * The offset of text and icon of a pressed button, from the style's "textShiftOffset".
     */
    protected int getTextShiftOffset(SynthContext state)
    {
        AbstractButton button = (AbstractButton) state.getComponent();
        ButtonModel model = button.getModel();
        // The text shifts only while armed and pressed, and only when no pressed icon is set; the
        // style's default is 0.
        if (model.isArmed() && model.isPressed() && button.getPressedIcon() == null) {
            return state.getStyle().getInt(state, getPropertyPrefix() + "textShiftOffset", 0);
        }
        return 0;
    }

    /**
     * The icon the style defines for the button ("<prefix>icon"), or null.
     */
    protected Icon getDefaultIcon(AbstractButton b)
    {
        SynthContext context = getContext(b);
        Icon icon = context.getStyle().getIcon(context, getPropertyPrefix() + "icon");
        context.dispose();
        return icon;
    }

    /**
     * The icon the style defines for the button in the given state, or null.
     */
    protected Icon getSynthIcon(AbstractButton b, int synthConstant)
    {
        SynthContext context = getContext(b, synthConstant);
        Icon icon = context.getStyle().getIcon(context, getPropertyPrefix() + "icon");
        context.dispose();
        return icon;
    }

    /**
     * The icon for the button's state: the button's own icon for the state where it has one,
     * else the style's icon for the state, else the button's icon; the style's default icon when
     * there is none.
     */
    protected Icon getIcon(AbstractButton b)
    {
        Icon icon = b.getIcon();
        ButtonModel model = b.getModel();
        // Priority is disabled, then pressed, then rollover, then selected; pressed and rollover
        // fall back to the selected icon before the plain one.
        if (!model.isEnabled()) {
            icon = getSynthDisabledIcon(b, icon);
        }
        else if (model.isPressed() && model.isArmed()) {
            icon = getPressedIcon(b, getSelectedIcon(b, icon));
        }
        else if (b.isRolloverEnabled() && model.isRollover()) {
            icon = getRolloverIcon(b, getSelectedIcon(b, icon));
        }
        else if (model.isSelected()) {
            icon = getSelectedIcon(b, icon);
        }
        else {
            icon = getEnabledIcon(b, icon);
        }
        // With no icon for any state, the style's icon for the current state is used.
        if (icon == null) {
            return getDefaultIcon(b);
        }
        return icon;
    }

    /**
     * The icon for a state: the specific icon of the button if set, else for a look and feel
     * default icon the style's icon for the state, else the default icon.
     */
    private Icon getIcon(AbstractButton b, Icon specificIcon, Icon defaultIcon, int state)
    {
        Icon icon = specificIcon;
        if (icon == null) {
            // The style's icon for the state replaces a missing icon or one installed by the look
            // and feel; an icon the application set is kept.
            if (defaultIcon == null || defaultIcon instanceof javax.swing.plaf.UIResource) {
                icon = getSynthIcon(b, state);
                if (icon == null) {
                    icon = defaultIcon;
                }
            }
            else {
                icon = defaultIcon;
            }
        }
        return icon;
    }

    protected Icon getEnabledIcon(AbstractButton b, Icon defaultIcon)
    {
        // The enabled state falls back to the style's ENABLED icon only when the button has no
        // icon.
        if (defaultIcon == null) {
            defaultIcon = getSynthIcon(b, SynthConstants.ENABLED);
        }
        return defaultIcon;
    }

    protected Icon getSelectedIcon(AbstractButton b, Icon defaultIcon)
    {
        return getIcon(b, b.getSelectedIcon(), defaultIcon, SynthConstants.SELECTED);
    }

    protected Icon getRolloverIcon(AbstractButton b, Icon defaultIcon)
    {
        // A selected button under the mouse looks up MOUSE_OVER | SELECTED.
        if (b.getModel().isSelected()) {
            return getIcon(b, b.getRolloverSelectedIcon(), defaultIcon,
                SynthConstants.MOUSE_OVER | SynthConstants.SELECTED);
        }
        return getIcon(b, b.getRolloverIcon(), defaultIcon, SynthConstants.MOUSE_OVER);
    }

    protected Icon getPressedIcon(AbstractButton b, Icon defaultIcon)
    {
        return getIcon(b, b.getPressedIcon(), defaultIcon, SynthConstants.PRESSED);
    }

    protected Icon getSynthDisabledIcon(AbstractButton b, Icon defaultIcon)
    {
        if (b.getModel().isSelected()) {
            return getIcon(b, b.getDisabledSelectedIcon(), defaultIcon,
                SynthConstants.DISABLED | SynthConstants.SELECTED);
        }
        return getIcon(b, b.getDisabledIcon(), defaultIcon, SynthConstants.DISABLED);
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        // Background and content share one context, which is disposed only after both are painted.
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        paintBackground(context, g, c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the region's background with the style's painter.
     */
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        // The background covers the whole component, from 0,0 to its size.
        context.getPainter().paintButtonBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the content of the component.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        paintContent(context, g);
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintButtonBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only property changes that shouldUpdateStyle accepts trigger a new style lookup.
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((AbstractButton) e.getSource());
        }
    }

}
