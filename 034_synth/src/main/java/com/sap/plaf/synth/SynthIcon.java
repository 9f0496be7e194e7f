package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon painted and sized through the synth context of the region it belongs to. Used as a
 * plain Icon it is sized and painted without a context.
 */
public interface SynthIcon extends Icon
{
    void paintIcon(SynthContext context, Graphics g, int x, int y, int w, int h);

    int getIconWidth(SynthContext context);

    int getIconHeight(SynthContext context);

    @Override
    default void paintIcon(Component c, Graphics g, int x, int y)
    {
        // Used as a plain Icon, there is no context, so implementations must accept a null
        // context. The size is the context-free one.
        paintIcon(null, g, x, y, getIconWidth(), getIconHeight());
    }

    @Override
    default int getIconWidth()
    {
        // Implementations must accept a null context here too.
        return getIconWidth(null);
    }

    @Override
    default int getIconHeight()
    {
        return getIconHeight(null);
    }
}
