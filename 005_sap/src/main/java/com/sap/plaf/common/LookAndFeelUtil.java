package com.sap.plaf.common;

import com.sap.plaf.DynamicColorUIResource;
import com.sap.xml.XMLNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Helpers shared by the look and feels: the current theme, stand-alone mode,
 * screen geometry, colors and resources.
 */
public class LookAndFeelUtil {

    /** true while a look and feel runs on its own, false when embedded in the SAP GUI */
    private static boolean mLFStandAlone = true;

    /** the theme name set by a stand-alone look and feel */
    private static String mCurrentLAF = "Signature Design";

    private static final String[] mMacIconKeys = {
        "OptionPane.errorIcon", "OptionPane.informationIcon",
        "OptionPane.warningIcon", "OptionPane.questionIcon" };

    /**
     * @return true if the look and feel runs stand-alone (not inside the SAP GUI)
     */
    public static boolean isLFStandAlone() {
        return mLFStandAlone;
    }

    /**
     * Called by reflection from the design look and feel.
     * @param standAlone false when the look and feel is embedded
     */
    public static void setLFSTandAlone(Boolean standAlone) {
        // A null argument throws NullPointerException on unboxing.
        mLFStandAlone = standAlone.booleanValue();
    }

    /**
     * @return the name of the current theme: the "lookAndFeel" entry of the
     *         UIManager, else the name set by {@link #setCurrentLAF(String)}
     */
    public static String getCurrentLAF() {
        // A String entry in the UIManager wins over the name set here.
        Object laf = UIManager.get("lookAndFeel");
        if (laf instanceof String) {
            return (String) laf;
        }
        return mCurrentLAF;
    }

    public static void setCurrentLAF(String laf) {
        mCurrentLAF = laf;
    }

    /**
     * Puts a color into the table. A dynamic color already in the table takes
     * the new value in place, so components holding it follow the change.
     */
    public static void putColor(UIDefaults table, String key, Color color) {
        // A null color leaves the existing entry untouched.
        if (color == null) {
            return;
        }
        ColorUIResource resource = (color instanceof ColorUIResource)
            ? (ColorUIResource) color : new ColorUIResource(color);
        Object old = table.get(key);
        // Updating in place keeps the same object, so components that stored it see the new color;
        // replacing it would leave them with the old one.
        if (old instanceof DynamicColorUIResource) {
            ((DynamicColorUIResource) old).setResource(resource);
        } else {
            table.put(key, new DynamicColorUIResource(resource));
        }
    }

    /**
     * @return the name of the system the component belongs to: the "system"
     *         client property of the component or of the nearest ancestor
     *         (popup menus continue with their invoker), null if none is set
     */
    public static String getSystemName(JComponent c) {
        Component comp = c;
        // Ends at the top, where getParent returns null.
        while (comp != null) {
            if (comp instanceof JComponent) {
                Object system = ((JComponent) comp).getClientProperty("system");
                if (system instanceof String) {
                    return (String) system;
                }
            }
            // A popup's parent is its popup container, not the invoker, so following the parent
            // would miss the invoker's system.
            if (comp instanceof JPopupMenu && ((JPopupMenu) comp).getInvoker() != null) {
                comp = ((JPopupMenu) comp).getInvoker();
            } else {
                comp = comp.getParent();
            }
        }
        return null;
    }

    /**
     * @return true if the window of the component is decorated by the look and feel
     */
    public static boolean useLFWindowDecoration(JComponent c) {
        if (c.getRootPane() != null) {
            return c.getRootPane().getWindowDecorationStyle() != javax.swing.JRootPane.NONE;
        }
        // Without a root pane (e.g. not yet added to a window), the global default decides.
        return UIUtils.isDefaultLookAndFeelDecorated();
    }

    /**
     * @return the modifier of menu shortcuts in keystroke notation, "meta" or "ctrl"
     */
    public static String getMenuShortCutStr() {
        try {
            // The headless check avoids HeadlessException from the toolkit; "meta" is chosen where
            // the shortcut key is the meta key.
            if (!GraphicsEnvironment.isHeadless()
                && Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() == InputEvent.META_DOWN_MASK) {
                return "meta";
            }
        } catch (Exception e) {
            // no toolkit: use the default
        }
        return "ctrl";
    }

    /**
     * On Mac OS X the option pane icons of the system look and feel are used.
     */
    public static void setMacUIDefaults(UIDefaults table) {
        String os = System.getProperty("os.name");
        if (os == null || !os.startsWith("Mac")) {
            return;
        }
        try {
            // The system look and feel is only instantiated to read its defaults; it is not
            // installed. Any failure leaves the table unchanged.
            Class<?> lafClass = Class.forName(UIManager.getSystemLookAndFeelClassName());
            LookAndFeel systemLaf = (LookAndFeel) lafClass.getDeclaredConstructor().newInstance();
            UIDefaults systemDefaults = systemLaf.getDefaults();
            for (int i = 0; i < mMacIconKeys.length; i++) {
                Object icon = systemDefaults.get(mMacIconKeys[i]);
                // Copies only icons the system look and feel defines.
                if (icon != null) {
                    table.put(mMacIconKeys[i], icon);
                }
            }
        } catch (Exception e) {
            // the system look and feel is not available: keep the icons
        }
    }

    /**
     * Reads and parses an XML resource.
     * @param filename the resource path, e.g. "com/sap/plaf/frog/resources/default/theme.xml"
     * @return the root node, null if the resource is missing or can not be parsed
     */
    public static XMLNode getXMLNode(String filename) {
        URL url = PlafBitmapMgr.getUrlFromLoader(filename);
        if (url == null) {
            return null;
        }
        // UTF-8 is set explicitly, independent of the platform encoding. Reader and stream are
        // closed on every path.
        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, "UTF-8")) {
            return XMLNode.parseFrom(reader);
        } catch (Exception e) {
            System.err.println("LookAndFeelUtil.getXMLNode: can not read " + filename + ": " + e);
            return null;
        }
    }

    /**
     * @return the bounds of the component in screen coordinates
     */
    public static Rectangle getScreenBounds(Component c) {
        return getScreenBounds(c, new Rectangle(0, 0, c.getWidth(), c.getHeight()));
    }

    /**
     * @param rect a rectangle in the coordinates of the component
     * @return the rectangle in screen coordinates, null for a null rectangle
     */
    public static Rectangle getScreenBounds(Component c, Rectangle rect) {
        if (rect == null) {
            return null;
        }
        Point p = new Point(rect.x, rect.y);
        // Only the origin is converted; width and height stay the same.
        SwingUtilities.convertPointToScreen(p, c);
        return new Rectangle(p.x, p.y, rect.width, rect.height);
    }

    /**
     * @param rect a rectangle in the coordinates of the component
     * @return the part of the rectangle visible through the component's parents
     *         (e.g. a scroll pane), in screen coordinates; null for a null rectangle
     */
    public static Rectangle getScreenBoundsFromParent(JComponent c, Rectangle rect) {
        if (rect == null) {
            return null;
        }
        Rectangle visible = c.getVisibleRect();
        Rectangle clipped = rect.intersection(visible);
        // A rectangle that is not visible at all becomes zero-sized at its own origin, so callers
        // still get a position. Example: rect (0,500,100,20), visible (0,0,100,300) give
        // (0,500,0,0).
        if (clipped.isEmpty()) {
            clipped = new Rectangle(rect.x, rect.y, 0, 0);
        }
        return getScreenBounds(c, clipped);
    }

    /**
     * @return the graphics configuration of the screen showing the component
     */
    public static GraphicsConfiguration getGraphicsConfiguration(Component c) {
        GraphicsConfiguration gc = (c != null) ? c.getGraphicsConfiguration() : null;
        // A null or not yet displayable component falls back to the default screen.
        if (gc == null) {
            gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        }
        return gc;
    }

    /**
     * @return the insets (task bars, docks) of the screen showing the component
     */
    public static Insets getScreenInsets(Component c) {
        return Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration(c));
    }

    /**
     * @return the screen area showing the component, without its insets
     */
    public static Rectangle getWorkArea(Component c) {
        Rectangle bounds = new Rectangle(getGraphicsConfiguration(c).getBounds());
        Insets insets = getScreenInsets(c);
        // Example: a 1920x1080 screen with a 40-pixel task bar at the bottom gives
        // (0,0,1920,1040).
        bounds.x += insets.left;
        bounds.y += insets.top;
        bounds.width -= insets.left + insets.right;
        bounds.height -= insets.top + insets.bottom;
        return bounds;
    }
}
