package com.sap.platin.wdp.plaf.ur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.api.Standard.BarColor;
import com.sap.platin.wdp.awt.WdpRoadMapStepRenderer;
import com.sap.platin.wdp.awt.WdpValueComparison;
import com.sap.platin.wdp.awt.valuecomparison.WdpValuePainter;

/** The Web Dynpro elements find and use their UI delegates under the look and feel the start installs. */
class WdpUrConfiguratorTest {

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
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    /** Every UI class ID a Web Dynpro component names is registered with a delegate class that has createUI. */
    @Test
    void everyWdpComponentFindsItsDelegate() throws Exception {
        URL root = WdpValueComparison.class.getProtectionDomain().getCodeSource().getLocation();
        assertEquals("file", root.getProtocol());
        Path base = Paths.get(root.toURI());
        List<String> faults = new ArrayList<>();
        int checked = 0;
        try (Stream<Path> files = Files.walk(base.resolve("com/sap/platin/wdp"))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = base.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> cls = Class.forName(name, false, WdpValueComparison.class.getClassLoader());
                if (!JComponent.class.isAssignableFrom(cls)) {
                    continue;
                }
                for (Field f : cls.getDeclaredFields()) {
                    if (!f.getName().equalsIgnoreCase("uiClassID") || !Modifier.isStatic(f.getModifiers())
                            || f.getType() != String.class) {
                        continue;
                    }
                    f.setAccessible(true);
                    String id = (String) f.get(null);
                    Object ui = onEdt(() -> UIManager.getDefaults().get(id));
                    checked++;
                    try {
                        Class<?> uiClass = ui instanceof Class ? (Class<?>) ui : Class.forName((String) ui);
                        assertTrue(ComponentUI.class.isAssignableFrom(uiClass));
                        uiClass.getMethod("createUI", JComponent.class);
                    } catch (Throwable t) {
                        faults.add(name + ": " + id + " -> " + ui + " (" + t + ")");
                    }
                }
            }
        }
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

    /** A road map step draws the road map line up to its step label and a frame around the label. */
    @Test
    void roadMapStepPaintsLineAndFrame() throws Exception {
        onEdt(() -> {
            WdpRoadMapStepRenderer step = new WdpRoadMapStepRenderer();
            step.setStepText("1");
            step.setStepDescription("First step");
            Dimension d = step.getPreferredSize();
            step.setSize(d.width + 40, d.height);
            step.doLayout();
            BufferedImage img = paint(step);
            Component label = step.getComponent(0);
            int lineY = step.getLineY() + step.getStepHeight() / 2;
            assertNotEquals(0, img.getRGB(1, lineY) >>> 24, "line before the label");
            assertNotEquals(0, img.getRGB(step.getWidth() - 2, lineY) >>> 24, "line after the texts");
            assertEquals(0, img.getRGB(1, lineY - 2) >>> 24);
            assertNotEquals(0, img.getRGB(label.getX() - 1, label.getY() + 1) >>> 24, "frame of the label");
            return null;
        });
    }
}
