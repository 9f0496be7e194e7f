package com.sap.plaf.synth;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.plaf.FontUIResource;

/**
 * The style factory of a theme file: styles are bound to region names or component names by
 * patterns; the style of a component is the merge of all styles bound to it, in the order of
 * the bindings, later ones winning.
 */
class DefaultSynthStyleFactory extends SynthStyleFactory
{
    /** Binds to the name of the region. */
    static final int REGION = 0;
    /** Binds to the name of the component. */
    static final int NAME = 1;

    private final List<Binding> bindings = new ArrayList<Binding>();
    private final Map<List<DefaultSynthStyle>, SynthStyle> resolvedStyles = new HashMap<List<DefaultSynthStyle>, SynthStyle>();
    private SynthStyle defaultStyle;

    /**
     * Binds the style to the regions or component names matching the pattern.
     */
    synchronized void addStyle(DefaultSynthStyle style, String path, int type)
    {
        // The pattern must match the whole name, ignoring case, because getStyle uses matches(). A
        // bad pattern throws here, before the binding is added and before the cache is cleared.
        bindings.add(new Binding(style, Pattern.compile(path, Pattern.CASE_INSENSITIVE), type));
        // Cached merges may lack the new style, so they are dropped. The default style is kept.
        resolvedStyles.clear();
    }

    @Override
    public synchronized SynthStyle getStyle(JComponent c, Region id)
    {
        List<DefaultSynthStyle> matches = new ArrayList<DefaultSynthStyle>();
        String name = c.getName();
        for (Binding binding : bindings) {
            // A component without a name never matches a NAME binding.
            String toMatch = (binding.type == REGION) ? id.getName() : name;
            if (toMatch != null && binding.pattern.matcher(toMatch).matches()) {
                matches.add(binding.style);
            }
        }
        if (matches.isEmpty()) {
            return getDefaultStyle();
        }
        // The key is the matched styles in binding order. A style bound twice appears twice and
        // gives its own key.
        SynthStyle style = resolvedStyles.get(matches);
        if (style == null) {
            style = mergeStyles(matches);
            resolvedStyles.put(matches, style);
        }
        return style;
    }

    private SynthStyle mergeStyles(List<DefaultSynthStyle> styles)
    {
        // A single match is returned as it is, not copied.
        if (styles.size() == 1) {
            return styles.get(0);
        }
        // The first match is copied as the base and later ones are added on top, so the last
        // binding wins.
        ParsedSynthStyle style = new ParsedSynthStyle(styles.get(0));
        for (int i = 1; i < styles.size(); i++) {
            styles.get(i).addTo(style, null);
        }
        return style;
    }

    private SynthStyle getDefaultStyle()
    {
        // Built on first use and shared by every component that matches no binding.
        if (defaultStyle == null) {
            DefaultSynthStyle style = new DefaultSynthStyle();
            style.setFont(new FontUIResource(Font.DIALOG, Font.PLAIN, 12));
            defaultStyle = style;
        }
        return defaultStyle;
    }

    private static class Binding
    {
        final DefaultSynthStyle style;
        final Pattern pattern;
        final int type;

        Binding(DefaultSynthStyle style, Pattern pattern, int type)
        {
            this.style = style;
            this.pattern = pattern;
            this.type = type;
        }
    }
}
