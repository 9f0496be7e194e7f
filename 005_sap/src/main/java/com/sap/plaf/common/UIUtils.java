package com.sap.plaf.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * Painting helpers of the look and feels. The instance part can be replaced
 * (see {@link #setSingleton(UIUtils)}) to change how customized components are
 * recognized.
 */
public class UIUtils {

    /**
     * How a background image is sized to the component:
     * STRETCH fills the component ignoring the aspect ratio, FIT shows the whole
     * image keeping the aspect ratio, FILL covers the component keeping the
     * aspect ratio, NONE keeps the image size.
     */
    public static enum STRETCHMODE { STRETCH, FIT, FILL, NONE };

    /**
     * Every getColor call asks this instance. Setting it to null makes getColor throw for any
     * non-null component.
     */
    private static UIUtils mSingleton = new UIUtils();

    public static void setSingleton(UIUtils singleton) {
        mSingleton = singleton;
    }

    /**
     * Checks if the component is customized, i.e. its background was set by
     * the application and not by the look and feel.
     */
    protected boolean isCustomModifiedHelper(JComponent c) {
        // isBackgroundSet keeps a background taken from the parent from counting as customized.
        // UIResource colors come from the look and feel.
        Color bg = c.isBackgroundSet() ? c.getBackground() : null;
        return bg != null && !(bg instanceof UIResource);
    }

    /**
     * Switches on antialiasing for text and shapes.
     */
    public static void updateRenderingHints(Graphics g) {
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
    }

    /**
     * @return true if new windows are decorated by the current look and feel
     */
    public static boolean isDefaultLookAndFeelDecorated() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        // Both a decorated default and a look and feel that supports decorations are needed. A
        // null look and feel gives false.
        return (JDialog.isDefaultLookAndFeelDecorated() || JFrame.isDefaultLookAndFeelDecorated())
            && laf != null && laf.getSupportsWindowDecorations();
    }

    /**
     * Returns the color for the key. A customized component keeps its own
     * color set as client property under the last part of the key (e.g.
     * "borderColor" for "Button.borderColor").
     */
    public static Color getColor(JComponent c, String key) {
        if (c != null && mSingleton.isCustomModifiedHelper(c)) {
            // Example: "Button.borderColor" looks up "borderColor", and a key without a dot is
            // used whole. If the property is not a Color, the UIManager color is used.
            Object own = c.getClientProperty(key.substring(key.lastIndexOf('.') + 1));
            if (own instanceof Color) {
                return (Color) own;
            }
        }
        return UIManager.getColor(key);
    }

    /**
     * Paints the marker of a divider that is being dragged.
     */
    public static void drawDraggedDivider(Graphics g, Rectangle r) {
        // The drawing goes to a copy, so the color and composite never reach the caller's
        // Graphics. g must be a Graphics2D.
        Graphics2D g2 = (Graphics2D) g.create();
        Color color = UIManager.getColor("SplitPane.darkShadow");
        g2.setColor(color != null ? color : Color.darkGray);
        // Half transparent, so the content under the divider stays visible.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        g2.fillRect(r.x, r.y, r.width, r.height);
        g2.dispose();
    }

    /**
     * @return the image as buffered image (a copy if it is none already)
     */
    public static BufferedImage imageToBufferedImage(Image image) {
        // Null gives null, and a BufferedImage is returned itself, not copied.
        if (image == null || image instanceof BufferedImage) {
            return (BufferedImage) image;
        }
        // ImageIcon waits for the image to load, so the sizes below are known and not -1.
        Image loaded = new ImageIcon(image).getImage();
        // The size is at least 1x1, because BufferedImage rejects a zero width or height.
        int w = Math.max(1, loaded.getWidth(null));
        int h = Math.max(1, loaded.getHeight(null));
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(loaded, 0, 0, null);
        g.dispose();
        return result;
    }

    /**
     * @return the url of the background image given to the component, null if none
     */
    public static URL getPersonasImageUrl(JComponent comp) {
        Object url = comp.getClientProperty("backgroundimageurl");
        if (url instanceof String) {
            try {
                return new URL((String) url);
            } catch (MalformedURLException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Paints the background image given to the component by its client properties
     * "backgroundimage", "backgroundstretch", "backgroundrepeat",
     * "backgroundhorizontalalign" and "backgroundverticalalign".
     */
    public static void paintBackgroundImage(Graphics g, JComponent c) {
        Object obj = c.getClientProperty("backgroundimage");
        if (!(obj instanceof Image)) {
            return;
        }
        Image image = (Image) obj;
        int iw = image.getWidth(c);
        int ih = image.getHeight(c);
        int cw = c.getWidth();
        int ch = c.getHeight();
        // A size of -1 means the image is not loaded yet. The observer c is asked to repaint once
        // it is.
        if (iw <= 0 || ih <= 0 || cw <= 0 || ch <= 0) {
            return;
        }
        Object stretch = c.getClientProperty("backgroundstretch");
        int w = iw;
        int h = ih;
        // The mode is compared by identity. Null or any other value keeps the image size, as NONE
        // does.
        if (stretch == STRETCHMODE.STRETCH) {
            w = cw;
            h = ch;
        } else if (stretch == STRETCHMODE.FIT || stretch == STRETCHMODE.FILL) {
            double sx = cw / (double) iw;
            double sy = ch / (double) ih;
            // Example: a 100x50 image on 200x200 gives sx=2 and sy=4. FIT uses 2 (200x100); FILL
            // uses 4 (400x200, cut off by the clip).
            double s = (stretch == STRETCHMODE.FIT) ? Math.min(sx, sy) : Math.max(sx, sy);
            w = Math.max(1, (int) Math.round(iw * s));
            h = Math.max(1, (int) Math.round(ih * s));
        }
        // Only CENTER and RIGHT (BOTTOM for vertical) take effect. Any other value, null included,
        // puts the image at 0.
        int x = align(c.getClientProperty("backgroundhorizontalalign"), SwingConstants.RIGHT, cw, w);
        int y = align(c.getClientProperty("backgroundverticalalign"), SwingConstants.BOTTOM, ch, h);
        // The clip to the component bounds keeps FILL and tiles from painting outside.
        Graphics gc = g.create(0, 0, cw, ch);
        if (Boolean.TRUE.equals(c.getClientProperty("backgroundrepeat"))) {
            // This moves back to the first tile at or left of 0 that lines up with x. Example:
            // x=30, w=100 gives (129/100)*100=100, so startX=-70 and tiles fall at -70, 30, 130
            // and so on.
            int startX = x - ((x + w - 1) / w) * w;
            int startY = y - ((y + h - 1) / h) * h;
            for (int ty = startY; ty < ch; ty += h) {
                for (int tx = startX; tx < cw; tx += w) {
                    gc.drawImage(image, tx, ty, w, h, c);
                }
            }
        } else {
            gc.drawImage(image, x, y, w, h, c);
        }
        gc.dispose();
    }

    private static int align(Object alignment, int trailing, int available, int size) {
        if (alignment instanceof Integer) {
            int a = ((Integer) alignment).intValue();
            if (a == SwingConstants.CENTER) {
                // The offset is negative when the image is larger, so it overlaps both edges
                // evenly.
                return (available - size) / 2;
            }
            if (a == trailing) {
                return available - size;
            }
        }
        return 0;
    }
}
