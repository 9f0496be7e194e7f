/*
 * Installs the design look-and-feel once for the whole class, then checks synth components one
 * behaviour at a time: themed colours and insets, markup labels, the tab list of tabbed panes,
 * combo keys and the read-only state, icons with a missing image, and how the style factory merges
 * state colours. Most tests build their Swing objects inside invokeAndWait. Any assertion that
 * fails there comes back to the test wrapped by invokeAndWait, so it still fails the test.
 */
package com.sap.plaf.synth;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.plaf.basic.ComboPopup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Components under the synth design: what their theme gives them, and how they take input. */
class SynthLookAndFeelTest {

    @BeforeAll
    static void lookAndFeel() throws Exception {
        // Runs once, off the event thread, before the look-and-feel is installed.
        GuiFocusTraversalPolicyManager.setupManager();
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                // A failed install is rethrown unchecked so it can leave the Runnable, which fails
                // every test in the class through invokeAndWait.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    void themedComponentsTakeTheBackgroundAndPaddingOfTheirTheme() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The two arrays are parallel: the component at index i is checked against the region
            // at the same index.
            JComponent[] components = { new JMenuBar(), new JPopupMenu(), new JTable().getTableHeader(), new JTable(),
                    new JTextArea(), new JTextField(), new JViewport() };
            Region[] regions = { Region.MENU_BAR, Region.POPUP_MENU, Region.TABLE_HEADER, Region.TABLE,
                    Region.TEXT_AREA, Region.TEXT_FIELD, Region.VIEWPORT };
            for (int i = 0; i < components.length; i++) {
                JComponent c = components[i];
                // The style and an ENABLED context are looked up directly, so the expected
                // background and insets come from the theme rather than from the component.
                SynthStyle style = SynthLookAndFeel.getStyle(c, regions[i]);
                SynthContext context = SynthContext.getContext(c, regions[i], style, SynthConstants.ENABLED);
                assertEquals(style.getColorForState(context, ColorType.BACKGROUND), c.getBackground(), regions[i].getName());
                assertEquals(style.getInsets(context, null), c.getInsets(), regions[i].getName());
                // Releases the context before the next iteration builds another one.
                context.dispose();
            }
        });
    }

    @Test
    void aLabelShowsMarkupTextGivenAfterItIsMade() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JLabel label = new JLabel("plain");
            // The markup arrives after construction, so this covers the text-change path;
            // BasicHTML stores a rendered view under propertyKey only when it has taken the text
            // as HTML.
            label.setText("<html><b>bold</b></html>");
            assertNotNull(label.getClientProperty(BasicHTML.propertyKey), "the markup is rendered, not shown as text");
        });
    }

    @Test
    void theTabListFollowsTheTabsOfAPlainTabbedPane() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane tabs = new JTabbedPane();
            // The basic UI replaces the design's own tabbed pane UI, so the combo is tested
            // against a pane the design does not paint.
            tabs.setUI(new BasicTabbedPaneUI());
            TabbedPaneSelectionCombobox<Object> combo = new TabbedPaneSelectionCombobox<Object>();
            // The combo is bound before the listener is added, so only changes made after binding
            // are recorded.
            combo.updateModel(tabs);
            List<Integer> events = new ArrayList<Integer>();
            // Each callback records only the event type, so the list shows which kinds of events
            // arrived and in what order.
            combo.getModel().addListDataListener(new ListDataListener() {
                public void intervalAdded(ListDataEvent e) {
                    events.add(e.getType());
                }

                public void intervalRemoved(ListDataEvent e) {
                    events.add(e.getType());
                }

                public void contentsChanged(ListDataEvent e) {
                    events.add(e.getType());
                }
            });
            tabs.addTab("One", new JPanel());
            // Exactly one INTERVAL_ADDED event is expected for the first tab, with no
            // contentsChanged alongside it.
            assertEquals(List.of(ListDataEvent.INTERVAL_ADDED), events, "an appended tab is announced");
            assertEquals("One", combo.getSelectedItem());
            events.clear();
            tabs.removeTabAt(0);
            // For the removal, any event type counts; only the fact that an event arrived and that
            // the list ends up empty are checked.
            assertFalse(events.isEmpty(), "a removed tab is announced");
            assertEquals(0, combo.getItemCount());
        });
    }

    @Test
    void theInstalledTradeshowPlusEntryNamesALoadableClass() throws Exception {
        boolean found = false;
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("TradeshowPlusLookAndFeel".equals(info.getName())) {
                // Class.forName has to load the named class, and it has to be this very class, not
                // merely one with the same name.
                assertEquals(TradeshowPlusLookAndFeel.class, Class.forName(info.getClassName()));
                found = true;
            }
        }
        assertTrue(found, "the design installs the entry");
    }

    @Test
    void requiredLabelTakesNullText() throws Exception {
        JLabel[] label = new JLabel[1];
        SwingUtilities.invokeAndWait(() -> {
            label[0] = new JLabel("Name");
            // The required flag is set first, so setText(null) runs with the flag active; the text
            // must stay null afterwards.
            label[0].putClientProperty("required", Boolean.TRUE);
            label[0].setText(null);
        });
        // The label is read after invokeAndWait has returned, so the event thread's writes are
        // visible here.
        assertNull(label[0].getText());
    }

    @Test
    void downOnAClosedSortedComboChoosesTheNextValue() throws Exception {
        int[] selected = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<String> combo = new JComboBox<>(new String[] {"Apple", "Banana", "Cherry"});
            combo.putClientProperty("SortedList", Boolean.TRUE);
            // The action bound to DOWN is taken from the combo and run directly, with no key
            // event; starting at index 0 (Apple), it is expected to reach index 1 (Banana).
            combo.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0))
                .actionPerformed(new ActionEvent(combo, ActionEvent.ACTION_PERFORMED, null));
            selected[0] = combo.getSelectedIndex();
        });
        assertEquals(1, selected[0]);
    }

    @Test
    void readOnlyComboDisablesItsList() throws Exception {
        boolean[] enabled = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<String> combo = new JComboBox<>(new String[] {"Apple", "Banana"});
            // The popup is reached as the combo's first accessible child. The list is fetched
            // before readonly is set, so the check sees the property change reaching a list that
            // already exists.
            JList<?> list = ((ComboPopup) combo.getAccessibleContext().getAccessibleChild(0)).getList();
            combo.putClientProperty("readonly", Boolean.TRUE);
            enabled[0] = list.isEnabled();
        });
        assertFalse(enabled[0]);
    }




    @Test
    void choosingFromTheTabListSelectsTheChosenTab() throws Exception {
        JTabbedPane pane = new JTabbedPane();
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            // The first tab has an empty title, and the final assertion expects list row 1 to
            // stand for tab 2, so it has no row of its own.
            pane.addTab("", new JPanel());
            pane.addTab("Second", new JPanel());
            pane.addTab("Third", new JPanel());
            frame[0] = new JFrame("tabs");
            frame[0].add(pane);
            frame[0].setSize(400, 200);
            // The frame is shown and validated so the tabs have bounds before showTabList opens
            // the popup at 0,0.
            frame[0].setVisible(true);
            frame[0].validate();
            ((NovaTabbedPaneUI) pane.getUI()).showTabList(0, 0);
        });
        // A second invokeAndWait lets the popup finish opening before the selected menu path is
        // read; the first element of that path is the popup.
        SwingUtilities.invokeAndWait(() -> {
            NovaTabbedPaneUI.TabbedPanePopup popup =
                (NovaTabbedPaneUI.TabbedPanePopup) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            JList<?> list = popup.list;
            Rectangle row = list.getCellBounds(1, 1);
            // The point is 2 pixels in from the left of row 1 and halfway down it; for a row at
            // y=20 with height 18, that gives y=29.
            Point p = new Point(row.x + 2, row.y + row.height / 2);
            long now = System.currentTimeMillis();
            // Button 1 is pressed and released at the same spot and time, which makes the list
            // choose the row the way a real click would.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK,
                p.x, p.y, 1, false, MouseEvent.BUTTON1));
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, now, 0, p.x, p.y, 1, false,
                MouseEvent.BUTTON1));
        });
        // Disposal comes before the check, so a failing assertion leaves no window open.
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        assertEquals(2, pane.getSelectedIndex(), "the second entry of the list is the third tab");
    }

    @Test
    void iconWithoutImagePaintsNothing() {
        // The path names an image that does not exist; paintIcon must then return without
        // throwing.
        DefaultSynthImageIcon icon = new DefaultSynthImageIcon();
        icon.setPath("no-such-image.png");
        icon.setData(new Insets(0, 0, 16, 16));
        Graphics g = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB).getGraphics();
        assertDoesNotThrow(() -> icon.paintIcon(new JLabel(), g, 0, 0));
    }

    /**
     * Builds a parsed style with one state entry per element of states, each holding a background
     * colour only in the BACKGROUND slot; both arrays must have the same length.
     */
    private static ParsedSynthStyle style(int[] states, Color[] backgrounds) {
        ParsedSynthStyle style = new ParsedSynthStyle();
        DefaultSynthStyle.StateInfo[] infos = new DefaultSynthStyle.StateInfo[states.length];
        for (int i = 0; i < states.length; i++) {
            Color[] colors = new Color[ColorType.MAX_COUNT];
            colors[ColorType.BACKGROUND.getID()] = backgrounds[i];
            // Each plain state info is wrapped in the parsed style's own StateInfo type, which is
            // the form setStateInfo receives here.
            infos[i] = new ParsedSynthStyle.StateInfo(new DefaultSynthStyle.StateInfo(states[i], null, colors));
        }
        style.setStateInfo(infos);
        return style;
    }

    @Test
    void laterStyleOverridesTheDisabledBackground() {
        DefaultSynthStyleFactory factory = new DefaultSynthStyleFactory();
        // The catch-all ".*" style is added first and gives DISABLED light grey. The TextField
        // style added after it gives DISABLED grey and adds yellow for FOCUSED.
        factory.addStyle(style(new int[] {SynthConstants.ENABLED, SynthConstants.DISABLED},
            new Color[] {Color.WHITE, Color.LIGHT_GRAY}), ".*", DefaultSynthStyleFactory.REGION);
        factory.addStyle(style(new int[] {SynthConstants.DISABLED, SynthConstants.FOCUSED},
            new Color[] {Color.GRAY, Color.YELLOW}), "TextField", DefaultSynthStyleFactory.REGION);

        // Both patterns match the text field region, so the factory merges the two styles; for
        // DISABLED, the later GRAY is expected to win over the earlier LIGHT_GRAY.
        DefaultSynthStyle merged = (DefaultSynthStyle) factory.getStyle(new JTextField(), Region.TEXT_FIELD);

        assertEquals(Color.GRAY, merged.getStateInfo(SynthConstants.DISABLED).getColor(ColorType.BACKGROUND));
    }
}
