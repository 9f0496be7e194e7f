package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.io.InputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLookAndFeel;

/**
 * The look and feel whose regions take their colors, fonts, insets and painters from the styles
 * of theme files. Every theme file loaded with load() gives a style factory, registered under
 * the theme's name; the factory that styles a component is picked by the current look and feel
 * name and the component's "system" client property (see FactoryHolder).
 */
public class SynthLookAndFeel extends BasicLookAndFeel
{
    /** The style factories of the loaded themes, by theme name. */
    private static FactoryHolder factoryHolder = new FactoryHolder();
    /** The factory used when the holder has none for a component. */
    private static SynthStyleFactory lastFactory;

    /** The UI that paints the selected cell of a renderer right now, and its state. */
    private static ComponentUI selectedUI;
    /**
     * Only meaningful while selectedUI is set. resetSelectedUI clears the UI but leaves this value
     * as it was.
     */
    private static int selectedUIState;

    /** The styles with an overlay added, by overlay and by style, so each pair is merged once. */
    private static final Map<DefaultSynthStyle, Map<SynthStyle, SynthStyle>> overlaidStyles =
        new WeakHashMap<DefaultSynthStyle, Map<SynthStyle, SynthStyle>>();

    /** The defaultsProperty values of the loaded themes. */
    private Map<String, Object> defaultsMap;

    public SynthLookAndFeel()
    {
    }

    /**
     * Returns the style factory that styles the component.
     */
    public static SynthStyleFactory getStyleFactory(JComponent c)
    {
        // Lookup order: the registered theme factories, then the last factory used, then a default
        // factory that is created once and remembered.
        SynthStyleFactory factory = null;
        if (factoryHolder.size() > 0) {
            factory = factoryHolder.getFactory(c);
        }
        if (factory == null) {
            factory = lastFactory;
        }
        if (factory == null) {
            factory = new DefaultSynthStyleFactory();
            lastFactory = factory;
        }
        return factory;
    }

    /**
     * Returns the style of the region of the component; an overlay style registered with
     * DefaultSynthStyleManager is added to a copy of it.
     */
    public static SynthStyle getStyle(JComponent c, Region region)
    {
        SynthStyle style = getStyleFactory(c).getStyle(c, region);
        DefaultSynthStyle overlay = DefaultSynthStyleManager.getOverlayStyle(c);
        if (overlay != null && style instanceof DefaultSynthStyle) {
            // The two WeakHashMaps are not thread-safe, so lookup and insert share one lock. Weak
            // keys let an entry go once its overlay or base style is no longer reachable.
            synchronized (overlaidStyles) {
                Map<SynthStyle, SynthStyle> merged = overlaidStyles.get(overlay);
                if (merged == null) {
                    merged = new WeakHashMap<SynthStyle, SynthStyle>();
                    overlaidStyles.put(overlay, merged);
                }
                SynthStyle overlaid = merged.get(style);
                if (overlaid == null) {
                    // The overlay is added to a copy, leaving the factory's style untouched for
                    // components without an overlay.
                    ParsedSynthStyle copy = new ParsedSynthStyle((DefaultSynthStyle) style);
                    overlaid = overlay.addTo(copy, c);
                    merged.put(style, overlaid);
                }
                style = overlaid;
            }
        }
        return style;
    }

    /**
     * Looks up the style of the context's region again and, when it changed, installs it on the
     * component; returns the style now in use.
     */
    public static SynthStyle updateStyle(SynthContext context, SynthUI ui)
    {
        SynthStyle newStyle = getStyle(context.getComponent(), context.getRegion());
        SynthStyle oldStyle = context.getStyle();
        // Identity compare: the same style instance means nothing is reinstalled. The old style's
        // defaults are removed before the new style installs its own.
        if (newStyle != oldStyle) {
            if (oldStyle != null) {
                oldStyle.uninstallDefaults(context);
            }
            context.setStyle(newStyle);
            newStyle.installDefaults(context, ui);
        }
        return newStyle;
    }

    /**
     * Whether the property change may change the component's style.
     */
    public static boolean shouldUpdateStyle(PropertyChangeEvent event)
    {
        String eName = event.getPropertyName();
        // Only these property names can change which style applies. Every other event returns
        // false.
        if ("name" == eName || "system" == eName) {
            return true;
        }
        else if ("componentOrientation" == eName) {
            return true;
        }
        else if ("ancestor" == eName && event.getNewValue() != null) {
            // Applies only when the component gets a new ancestor, and only if the current look
            // and feel asks for it. This class answers false.
            javax.swing.LookAndFeel laf = javax.swing.UIManager.getLookAndFeel();
            return (laf instanceof SynthLookAndFeel && ((SynthLookAndFeel) laf).shouldUpdateStyleOnAncestorChanged());
        }
        return false;
    }

    /**
     * Whether styles depend on the ancestors, so that a new ancestor asks for a new style.
     */
    public boolean shouldUpdateStyleOnAncestorChanged()
    {
        return false;
    }

    /**
     * The state of the component: ENABLED or DISABLED, with FOCUSED when it owns the focus.
     */
    public static int getComponentState(Component c)
    {
        // Focus counts only while enabled. A disabled component is DISABLED alone, even when it
        // owns the focus.
        if (c.isEnabled()) {
            if (c.isFocusOwner()) {
                return SynthConstants.ENABLED | SynthConstants.FOCUSED;
            }
            return SynthConstants.ENABLED;
        }
        return SynthConstants.DISABLED;
    }

    /**
     * Returns the ui if it is of the class, else null.
     */
    public static ComponentUI getUIOfType(ComponentUI ui, Class<?> klass)
    {
        if (klass.isInstance(ui)) {
            return ui;
        }
        return null;
    }

    /**
     * Marks the UI as painting a cell of a renderer with the state given by the flags.
     */
    public static void setSelectedUI(ComponentUI uix, boolean selected, boolean focused, boolean enabled,
                                     boolean rollover)
    {
        selectedUI = uix;
        // Cleared first so that no flag from the previous cell carries over.
        selectedUIState = 0;
        if (selected) {
            // A selected cell is SELECTED, plus FOCUSED, and never ENABLED or MOUSE_OVER, even
            // when enabled. Example: selected and focused gives SELECTED | FOCUSED.
            selectedUIState = SynthConstants.SELECTED;
            if (focused) {
                selectedUIState |= SynthConstants.FOCUSED;
            }
        }
        else if (rollover && enabled) {
            // Rollover counts only for an enabled cell that is not selected. A disabled rollover
            // falls through to DISABLED.
            selectedUIState |= SynthConstants.MOUSE_OVER | SynthConstants.ENABLED;
            if (focused) {
                selectedUIState |= SynthConstants.FOCUSED;
            }
        }
        else {
            if (enabled) {
                selectedUIState |= SynthConstants.ENABLED;
                if (focused) {
                    selectedUIState |= SynthConstants.FOCUSED;
                }
            }
            else {
                selectedUIState |= SynthConstants.DISABLED;
            }
        }
    }

    /**
     * Marks the UI as painting a cell under the mouse: a selected cell is painted selected, any
     * other as MOUSE_OVER.
     */
    public static void setMouseOverUI(ComponentUI uix, boolean selected, boolean focused, boolean enabled)
    {
        // Rollover is just "not selected", so a selected cell under the mouse keeps the selected
        // state.
        setSelectedUI(uix, selected, focused, enabled, !selected);
    }

    public static ComponentUI getSelectedUI()
    {
        return selectedUI;
    }

    public static int getSelectedUIState()
    {
        return selectedUIState;
    }

    public static void resetSelectedUI()
    {
        selectedUI = null;
    }

    /**
     * Paints the background of the context's component when the component is opaque.
     */
    public static void update(SynthContext state, Graphics g)
    {
        paintRegion(state, g, null);
    }

    /**
     * Paints the background of the subregion within bounds when its style is opaque.
     */
    public static void updateSubregion(SynthContext state, Graphics g, Rectangle bounds)
    {
        paintRegion(state, g, bounds);
    }

    /**
     * Fills the bounds (the whole component when null) with the region's background color.
     */
    public static void paintRegion(SynthContext state, Graphics g, Rectangle bounds)
    {
        JComponent c = state.getComponent();
        SynthStyle style = state.getStyle();
        int x, y, width, height;

        if (bounds == null) {
            x = 0;
            y = 0;
            width = c.getWidth();
            height = c.getHeight();
        }
        else {
            x = bounds.x;
            y = bounds.y;
            width = bounds.width;
            height = bounds.height;
        }

        boolean subregion = state.isSubregion();
        // A subregion follows the opacity of its style, while a whole component follows its own
        // opaque flag. Nothing is painted when the style has no background color.
        if ((subregion && style.isOpaque(state)) || (!subregion && c.isOpaque())) {
            Color color = style.getColor(state, ColorType.BACKGROUND);
            if (color != null) {
                g.setColor(color);
                g.fillRect(x, y, width, height);
            }
        }
    }

    public static boolean isLeftToRight(Component c)
    {
        return c.getComponentOrientation().isLeftToRight();
    }

    /**
     * The insets the context's component paints within: its border insets, or the style's
     * insets for a subregion.
     */
    public static Insets getPaintingInsets(SynthContext state, Insets insets)
    {
        if (state.isSubregion()) {
            // A subregion has no border of its own, so its insets come from the style.
            insets = state.getStyle().getInsets(state, insets);
        }
        else {
            insets = state.getComponent().getInsets(insets);
        }
        return insets;
    }

    /**
     * Loads the theme file that the theme's path names (a resource path relative to
     * resourceBase) and registers its style factory under the theme's name.
     */
    public void load(NovaTheme theme, Class<?> resourceBase) throws ParseException, IllegalArgumentException
    {
        // The arguments are checked before the stream is opened, so a bad call leaves the
        // registered factories unchanged.
        if (theme == null || resourceBase == null) {
            throw new IllegalArgumentException("You must supply a valid theme and resource base");
        }
        InputStream input = resourceBase.getResourceAsStream(theme.getPath());
        if (input == null) {
            throw new IllegalArgumentException("Theme file not found: " + theme.getPath());
        }
        // One map collects the defaults of every loaded theme. getDefaults adds all of them.
        if (defaultsMap == null) {
            defaultsMap = new HashMap<String, Object>();
        }
        DefaultSynthStyleFactory factory = new DefaultSynthStyleFactory();
        try {
            // If parsing throws, the stream is still closed, and the factory is neither registered
            // nor made the fallback.
            new SynthParser().parse(input, factory, defaultsMap);
        } finally {
            try {
                input.close();
            } catch (java.io.IOException ioe) {
            }
        }
        factoryHolder.putFactory(theme.getName(), factory);
        // The most recently loaded theme becomes the fallback factory.
        lastFactory = factory;
    }

    /**
     * The defaults table to fill; subclasses may hand a table of their own.
     */
    protected UIDefaults createUIDefaults()
    {
        // Initial capacity and load factor of the defaults table.
        return new UIDefaults(610, 0.75f);
    }

    /**
     * The synth UI delegates and the defaultsProperty values of the themes; standing alone, the
     * look and feel adds the Basic defaults beneath them, while embedded the defaults of the
     * embedding look and feel stay in charge.
     */
    @Override
    public UIDefaults getDefaults()
    {
        UIDefaults table = createUIDefaults();
        // The Basic class, color and component defaults are added only when this look and feel
        // stands alone.
        if (LookAndFeelUtil.isLFStandAlone()) {
            initClassDefaults(table);
            initSystemColorDefaults(table);
            initComponentDefaults(table);
        }
        // The synth delegates go in after the Basic ones and replace their UI entries. The theme
        // values go last and win over both.
        initSynthClassDefaults(table);
        if (defaultsMap != null) {
            table.putAll(defaultsMap);
        }
        return table;
    }

    private void initSynthClassDefaults(UIDefaults table)
    {
        String prefix = "com.sap.plaf.synth.Synth";
        String[] uis = { "ButtonUI", "CheckBoxMenuItemUI", "CheckBoxUI", "ColorChooserUI", "ComboBoxUI",
            "DesktopPaneUI", "EditorPaneUI", "FileChooserUI", "FormattedTextFieldUI", "InternalFrameUI", "LabelUI",
            "ListUI", "MenuBarUI", "MenuUI", "OptionPaneUI", "PanelUI", "PopupMenuUI", "ProgressBarUI",
            "RadioButtonMenuItemUI", "RadioButtonUI", "ScrollBarUI", "SeparatorUI", "SpinnerUI", "SplitPaneUI",
            "TabbedPaneUI", "TableHeaderUI", "TableUI", "TextAreaUI", "TextFieldUI", "TextPaneUI",
            "ToggleButtonUI", "ToolBarUI", "ToolTipUI", "TreeUI", "ViewportUI" };
        for (String ui : uis) {
            // Example: the key "ButtonUI" maps to "com.sap.plaf.synth.SynthButtonUI".
            table.put(ui, prefix + ui);
        }
        // Both separator kinds share the plain separator delegate.
        table.put("PopupMenuSeparatorUI", prefix + "SeparatorUI");
        table.put("ToolBarSeparatorUI", prefix + "SeparatorUI");
        // A nested class, so the name uses '$' as a class loader expects.
        table.put("ArrowButtonUI", prefix + "ArrowButton$SynthArrowButtonUI");
    }

    @Override
    public String getName()
    {
        return "Synth Look and Feel";
    }

    @Override
    public String getID()
    {
        return "Synth";
    }

    @Override
    public String getDescription()
    {
        return "Synth look and feel";
    }

    @Override
    public boolean isNativeLookAndFeel()
    {
        return false;
    }

    @Override
    public boolean isSupportedLookAndFeel()
    {
        return true;
    }
}
