/*
 * Installs the design look and feel once on the event thread, then checks Web Dynpro Swing
 * components under it. One test scans the compiled classes and requires every UI class ID to
 * resolve to a delegate; the others check that components paint, lay out or react as expected.
 * onEdt runs each check on the event dispatch thread and rethrows its exception on the test
 * thread. paint renders into a transparent image, so the tests read alpha values to tell painted
 * pixels from untouched ones.
 */
package com.sap.platin.wdp.plaf.ur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.api.Standard.BarColor;
import com.sap.platin.wdp.api.Standard.MarkerType;
import com.sap.platin.wdp.awt.WdpRoadMapStepRenderer;
import com.sap.platin.wdp.awt.WdpTrayPopupTrigger;
import com.sap.platin.wdp.awt.WdpValueComparison;
import com.sap.platin.wdp.awt.pattern.WdpExpandableTitle;
import com.sap.platin.wdp.awt.pattern.WdpFreeContextualArea;
import com.sap.platin.wdp.awt.table.FixedViewScrollPane;
import com.sap.platin.wdp.awt.valuecomparison.WdpValuePainter;
import com.sap.platin.wdp.awt.valuecomparison.WdpValuePanel;
import com.sap.platin.wdp.control.Pattern.FreeContextualArea;

/** The Web Dynpro elements find and use their UI delegates under the look and feel the start installs. */
class WdpUrConfiguratorTest {

    /**
     * Only Exceptions are carried back this way. An AssertionError thrown inside escapes the
     * catch, and invokeAndWait reports it wrapped in InvocationTargetException, so the test still
     * fails.
     */
    static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> e = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.set(c.call());
            } catch (Exception x) {
                e.set(x);
            }
        });
        if (e.get() != null) {
            throw e.get();
        }
        return r.get();
    }

    @BeforeAll
    static void installLookAndFeel() throws Exception {
        onEdt(() -> {
            GuiFocusTraversalPolicyManager.setupManager();
            UIManager.setLookAndFeel(new DesignLookAndFeel());
            return null;
        });
    }

    static BufferedImage paint(JComponent c) {
        // A new TYPE_INT_ARGB image is fully transparent, so an alpha of 0 means nothing was
        // painted at that pixel. A component with zero width or height makes this constructor
        // throw.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    /** Every UI class ID a Web Dynpro component names is registered with a delegate class that has createUI. */
    @Test
    void everyWdpComponentFindsItsDelegate() throws Exception {
        // The scan walks directories, so the code source of the Web Dynpro classes must be a file
        // location whose wdp package is a directory tree.
        URL root = WdpValueComparison.class.getProtectionDomain().getCodeSource().getLocation();
        assertEquals("file", root.getProtocol());
        Path base = Paths.get(root.toURI());
        List<String> faults = new ArrayList<>();
        int checked = 0;
        try (Stream<Path> files = Files.walk(base.resolve("com/sap/platin/wdp"))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // The path relative to the classes root becomes the binary class name, and nested
                // classes keep their $.
                String name = base.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                // The class is loaded without initialization. Reading a static field below
                // initializes only the classes that declare one.
                Class<?> cls = Class.forName(name, false, WdpValueComparison.class.getClassLoader());
                if (!JComponent.class.isAssignableFrom(cls)) {
                    continue;
                }
                for (Field f : cls.getDeclaredFields()) {
                    // Any static String field named uiClassID, in any letter case, is checked.
                    if (!f.getName().equalsIgnoreCase("uiClassID") || !Modifier.isStatic(f.getModifiers())
                            || f.getType() != String.class) {
                        continue;
                    }
                    f.setAccessible(true);
                    String id = (String) f.get(null);
                    // The defaults table is read on the event thread. An ID without an entry gives
                    // null, which fails in Class.forName and is recorded with the failures.
                    Object ui = onEdt(() -> UIManager.getDefaults().get(id));
                    checked++;
                    try {
                        // A delegate may be registered as a Class or as a class name. Either way
                        // it must be a ComponentUI subclass with a public createUI(JComponent)
                        // method.
                        Class<?> uiClass = ui instanceof Class ? (Class<?>) ui : Class.forName((String) ui);
                        assertTrue(ComponentUI.class.isAssignableFrom(uiClass));
                        uiClass.getMethod("createUI", JComponent.class);
                    } catch (Throwable t) {
                        // Failures are collected instead of thrown, so one run lists every ID that
                        // does not resolve.
                        faults.add(name + ": " + id + " -> " + ui + " (" + t + ")");
                    }
                }
            }
        }
        // The count keeps a scan that finds nothing from passing; more than 50 IDs are expected.
        assertTrue(checked > 50, "UI class IDs found: " + checked);
        assertEquals(List.of(), faults);
    }

    /** The value painter draws the bar in its three threshold colors inside the framed box. */
    @Test
    void valuePainterPaintsBarAndBox() throws Exception {
        BufferedImage img = onEdt(() -> {
            WdpValueComparison vc = new WdpValueComparison();
            vc.setWdpWidth(100);
            vc.setMaxValue(100);
            vc.setBarValue(80);
            vc.setBoxValue(90);
            vc.setLowerThresholdValue(30);
            vc.setUpperThresholdValue(60);
            vc.setBelowThresholdColor(BarColor.NEGATIVE);
            vc.setBetweenThresholdColor(BarColor.CRITICAL);
            vc.setAboveThresholdColor(BarColor.POSITIVE);
            WdpValuePainter painter = new WdpValuePainter(vc);
            painter.setSize(120, 12);
            return paint(painter);
        });
        // The probe points 10, 45 and 70 lie below 30, between 30 and 60, and between 60 and the
        // bar end at 80, one in each threshold segment.
        int below = img.getRGB(10, 6), between = img.getRGB(45, 6), above = img.getRGB(70, 6);
        assertNotEquals(0, below >>> 24);
        assertNotEquals(below, between);
        assertNotEquals(between, above);
        assertNotEquals(below, above);
        // box beyond the bar end: empty inside, framed at the top
        assertEquals(0, img.getRGB(85, 6) >>> 24);
        assertNotEquals(0, img.getRGB(85, 0) >>> 24);
        // beyond the box nothing is painted
        assertEquals(0, img.getRGB(100, 0) >>> 24);
    }

    /**
     * Bar and box are both at the maximum, so only the marker value differs between instances.
     */
    static WdpValueComparison markedAt(double marker) {
        WdpValueComparison vc = new WdpValueComparison();
        vc.setWdpWidth(100);
        vc.setMaxValue(100);
        vc.setBarValue(100);
        vc.setBoxValue(100);
        vc.setMarkerValue(marker);
        vc.setMarkerType(MarkerType.NEUTRAL);
        return vc;
    }

    /** Of two value comparisons each draws its marker at its own value, also after a look and feel update. */
    @Test
    void markerPainterDrawsItsOwnMarker() throws Exception {
        onEdt(() -> {
            WdpValueComparison first = markedAt(20);
            // The second comparison, marked at 80, is created after the first and never used
            // again. The checks require the first one to still paint at 20 and not at 80.
            markedAt(80);
            // The marker is found by position: child 1 of the comparison is its value panel, and
            // that panel's child 0 is the marker.
            JComponent marker = (JComponent) ((WdpValuePanel) first.getComponent(1)).getComponent(0);
            marker.setSize(120, 20);
            BufferedImage img = paint(marker);
            // The probes sit at x 20 and x 80, the two marker values, near the bottom of the
            // 20-pixel height.
            assertNotEquals(0, img.getRGB(20, 18) >>> 24);
            assertEquals(0, img.getRGB(80, 18) >>> 24);
            // The tree update reinstalls the delegates, and painting again checks that the marker
            // still uses the first comparison's value.
            SwingUtilities.updateComponentTreeUI(first);
            assertNotEquals(0, paint(marker).getRGB(20, 18) >>> 24);
            return null;
        });
    }

    /** A road map step draws the road map line up to its step label and a frame around the label. */
    @Test
    void roadMapStepPaintsLineAndFrame() throws Exception {
        onEdt(() -> {
            WdpRoadMapStepRenderer step = new WdpRoadMapStepRenderer();
            step.setStepText("1");
            step.setStepDescription("First step");
            Dimension d = step.getPreferredSize();
            // Forty pixels beyond the preferred width leave room after the texts, where the line
            // must continue.
            step.setSize(d.width + 40, d.height);
            step.doLayout();
            BufferedImage img = paint(step);
            Component label = step.getComponent(0);
            // The probe row is the middle of the step height, offset by the line position. Two
            // rows above it, the left edge must stay empty.
            int lineY = step.getLineY() + step.getStepHeight() / 2;
            assertNotEquals(0, img.getRGB(1, lineY) >>> 24, "line before the label");
            assertNotEquals(0, img.getRGB(step.getWidth() - 2, lineY) >>> 24, "line after the texts");
            assertEquals(0, img.getRGB(1, lineY - 2) >>> 24);
            // One pixel left of the label and one below its top falls on the frame drawn around
            // it.
            assertNotEquals(0, img.getRGB(label.getX() - 1, label.getY() + 1) >>> 24, "frame of the label");
            return null;
        });
    }

    /** Content added while the header of a free contextual area is collapsed shows when the user expands the header. */
    @Test
    void freeContextualAreaShowsContentOnExpand() throws Exception {
        onEdt(() -> {
            WdpFreeContextualArea area = new WdpFreeContextualArea();
            WdpExpandableTitle header = new WdpExpandableTitle();
            header.setExpandable(true);
            area.add(header, FreeContextualArea.kFreeContextualAreaHeader);
            JLabel content = new JLabel("Content");
            area.add(content, FreeContextualArea.kFreeContextualAreaContent);
            // While the header is collapsed, the container of the newly added content is hidden.
            assertFalse(content.getParent().isVisible());
            // doClick expands the header as a user's click would, and that must show both the
            // content and its container.
            header.doClick();
            assertTrue(content.isVisible() && content.getParent().isVisible());
            return null;
        });
    }

    /** A table pane with leading, scrolling and trailing columns asks for the width of all three views. */
    @Test
    void fixedViewPaneMakesRoomForTrailingView() throws Exception {
        onEdt(() -> {
            // The three tables have one, two and three columns. Their preferred viewport widths of
            // 60, 200 and 120 sum to 380, the least the pane may ask for.
            JTable leading = new JTable(2, 1), variable = new JTable(2, 2), trailing = new JTable(2, 3);
            leading.setPreferredScrollableViewportSize(new Dimension(60, 40));
            variable.setPreferredScrollableViewportSize(new Dimension(200, 40));
            trailing.setPreferredScrollableViewportSize(new Dimension(120, 40));
            FixedViewScrollPane pane = new FixedViewScrollPane(leading, variable, trailing);
            int width = pane.getPreferredSize().width;
            assertTrue(width >= 60 + 200 + 120, "preferred width " + width);
            return null;
        });
    }

    /** The menu of a tray's popup trigger opens right below the trigger, right edges aligned, wherever the trigger sits. */
    @Test
    void trayPopupMenuOpensBelowTrigger() throws Exception {
        // Each Swing object is created on the event thread. The frame must be visible for
        // getLocationOnScreen to work below.
        WdpTrayPopupTrigger trigger = onEdt(WdpTrayPopupTrigger::new);
        JMenuItem item = onEdt(() -> new JMenuItem("Item"));
        JFrame frame = onEdt(() -> {
            trigger.add(item, "Items");
            JPanel panel = new JPanel(null);
            // The trigger sits at x 150 in a 300-pixel-wide frame, with room on both sides for the
            // menu.
            trigger.setBounds(150, 40, 30, 20);
            panel.add(trigger);
            JFrame f = new JFrame();
            f.setContentPane(panel);
            f.setBounds(100, 100, 300, 200);
            f.setVisible(true);
            return f;
        });
        try {
            onEdt(() -> {
                trigger.doClick();
                // The menu item's parent is taken as the popup menu that opened.
                Component menu = item.getParent();
                assertTrue(menu.isShowing());
                Point at = trigger.getLocationOnScreen();
                // The expected x aligns the right edges: trigger left plus trigger width minus
                // menu width. The expected y is the trigger's bottom edge.
                assertEquals(new Point(at.x + trigger.getWidth() - menu.getWidth(), at.y + trigger.getHeight()),
                        menu.getLocationOnScreen());
                return null;
            });
        } finally {
            // The frame is disposed on the event thread in finally, so a failed check does not
            // leave it open.
            onEdt(() -> {
                frame.dispose();
                return null;
            });
        }
    }
}
