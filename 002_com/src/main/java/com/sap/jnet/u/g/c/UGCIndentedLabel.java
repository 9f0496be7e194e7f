/*
 * Indents a JLabel's text by placing a blank 1x1 icon before it, so the icon-text gap sets the
 * indent in pixels.
 */
package com.sap.jnet.u.g.c;

import java.awt.Image;
import java.awt.image.MemoryImageSource;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class UGCIndentedLabel extends JLabel {

    public UGCIndentedLabel(String text, int indent) {
        super(text);
        setIcon(createIcon());
        setIconTextGap(indent);
    }

    private Icon createIcon() {
        int[] pixels = new int[1];
        Image image = createImage(new MemoryImageSource(1, 1, pixels, 0, 1));
        return new ImageIcon(image);
    }
}
