/*
 * Checks that Web Dynpro view components take plain input such as clicks, key events, pastes, find
 * and property changes without throwing or losing state. Every test body runs on the event
 * dispatch thread through onEdt. A design look and feel, the focus traversal manager and the
 * tooltip manager are installed once before all tests. find walks component trees to reach inner
 * parts such as a text pane or text area.
 */
package com.sap.platin.wdp.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.awt.find.FindI;
import com.sap.platin.wdp.plaf.nova.WdpNovaAbstractTableUI;

/** The Web Dynpro views take plain user input without breaking their own or other components' state. */
class WdpViewInputTest {

    /**
     * Runs the callable on the event dispatch thread and returns its result. Exceptions are
     * carried back and rethrown unchanged. Errors, failed assertions among them, reach the caller
     * wrapped by invokeAndWait in an InvocationTargetException. invokeAndWait throws when called
     * from the event dispatch thread itself, so onEdt must be called from the test thread.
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
        // Installed once for all tests, so every view below is built under DesignLookAndFeel.
        onEdt(() -> {
            GuiFocusTraversalPolicyManager.setupManager();
            AccTooltipManager.setupManager();
            UIManager.setLookAndFeel(new DesignLookAndFeel());
            return null;
        });
    }

    /**
     * Depth-first search of the children of root, returning the first instance of the type in
     * component order. The root itself is not tested, and null means no match.
     */
    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T t = find((Container) c, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A date navigator month leaves page up and page down working in every other scroll pane. */
    @Test
    void dateNavigatorKeepsPagingOfOtherScrollPanes() throws Exception {
        onEdt(() -> {
            KeyStroke pageDown = KeyStroke.getKeyStroke("PAGE_DOWN");
            // Scroll panes take this map from the look-and-feel defaults, so a new pane taken
            // before and after shows whether page down is still bound.
            InputMap before = new JScrollPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            assertNotNull(before.get(pageDown));
            // Only building the view matters here; the instance is dropped.
            new WdpDateNavigatorView(new WdpDateNavigator(), 0, 2024, 5, null, null);
            InputMap after = new JScrollPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            assertNotNull(after.get(pageDown));
            return null;
        });
    }

    /** A click on the free space of a breadcrumb is ignored. */
    @Test
    void breadCrumbIgnoresClickBesideTheSteps() throws Exception {
        onEdt(() -> {
            WdpBreadCrumbRenderer crumb = new WdpBreadCrumbRenderer();
            crumb.setSize(200, 20);
            // A single left click at x 150 of a 200-pixel-wide crumb that has no steps. The test
            // passes as long as dispatching it throws nothing.
            crumb.dispatchEvent(new MouseEvent(crumb, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                                               150, 10, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /** Children added after removeAll are shown inside the scroll container. */
    @Test
    void scrollContainerShowsChildrenAddedAfterRemoveAll() throws Exception {
        onEdt(() -> {
            WdpTransparentContainer container = new WdpTransparentContainer();
            container.add(new JLabel("old"));
            container.removeAll();
            JLabel label = new JLabel("new");
            container.add(label);
            // isDescendingFrom allows the label to sit at any depth below the container, such as
            // inside an inner scroll component.
            assertTrue(SwingUtilities.isDescendingFrom(label, container));
            return null;
        });
    }

    /** A WDP-disabled button stays disabled when its parent is enabled again. */
    @Test
    void wdpDisabledButtonStaysDisabledWhenParentIsEnabled() throws Exception {
        onEdt(() -> {
            WdpPanel panel = new WdpPanel();
            WdpButtonRenderer button = new WdpButtonRenderer();
            panel.add(button);
            button.setWdpEnabled(false);
            // Simulates the parent's enabled property changing from false to true, after the
            // button was disabled through setWdpEnabled.
            button.propertyChange(new PropertyChangeEvent(panel, "enabled", Boolean.FALSE, Boolean.TRUE));
            assertFalse(button.isEnabled());
            return null;
        });
    }

    /** Enter at the end of a list item that holds only punctuation is handled. */
    @Test
    void formattedTextTakesEnterInPunctuationListItem() throws Exception {
        onEdt(() -> {
            WdpFormattedTextEdit edit = new WdpFormattedTextEdit();
            // The editable text pane is a descendant of the edit component, so it is found by
            // type.
            JTextPane pane = find(edit, JTextPane.class);
            pane.setText("<html><body><ul><li>...</li></ul></body></html>");
            pane.setCaretPosition(4);
            KeyEvent enter = new KeyEvent(pane, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                                          KeyEvent.VK_UNDEFINED, '\n');
            // Listeners are called directly with a KEY_TYPED Enter, without needing focus. The
            // test passes if none of them throws.
            for (KeyListener l : pane.getKeyListeners()) {
                l.keyTyped(enter);
            }
            return null;
        });
    }

    /** Find in a text edit ignores case if asked, starts at the first match, steps on with find next and back with find up. */
    @Test
    void textEditFindStepsThroughMatches() throws Exception {
        onEdt(() -> {
            WdpTextEdit.TextEditArea area = find(new WdpTextEdit(), WdpTextEdit.TextEditArea.class);
            area.setText("Ab ab");
            FindI finder = (FindI) area.getUI();
            // The first search selects "Ab" at 0, so the match ignores case. The second call with
            // the same arguments moves on to "ab" at 3.
            finder.findText("ab", true, false);
            assertEquals(0, area.getSelectionStart());
            finder.findText("ab", true, false);
            assertEquals(3, area.getSelectionStart());
            // With the second argument false the search steps back from 3 to the match at 0.
            finder.findText("ab", false, false);
            assertEquals(0, area.getSelectionStart());
            return null;
        });
    }

    /** Pasting an empty clipboard into a drop-down box keeps its later events going to the server. */
    @Test
    void dropDownBoxReportsAfterEmptyPaste() throws Exception {
        onEdt(() -> {
            WdpDropDownBoxRenderer box = new WdpDropDownBoxRenderer();
            AtomicInteger events = new AtomicInteger();
            // Counts every state-changed notification the box sends.
            box.addStateChangedListener((ev, info) -> events.incrementAndGet());
            box.performPasteText("");
            // After the empty paste, exactly one event, from the context menu request, must still
            // arrive.
            box.handleContextMenu(5, 5);
            assertEquals(1, events.get());
            return null;
        });
    }

    /** A click on a table cell that cannot be edited selects that cell's row. */
    @Test
    void clickOnTableCellThatCannotBeEditedSelectsItsRow() throws Exception {
        onEdt(() -> {
            // Three rows by two columns, none of them editable, so a click cannot start an editor.
            JTable table = new JTable(new DefaultTableModel(3, 2) {
                @Override
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            });
            table.setUI(new WdpNovaAbstractTableUI());
            // Sized so all three rows fit and the cell rectangles are real.
            table.setSize(100, 3 * table.getRowHeight());
            Rectangle cell = table.getCellRect(1, 0, false);
            // Press and release one pixel inside cell (1, 0), with no click event, are enough for
            // the UI to select the row.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), 0,
                                                   cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
            }
            // Row 1 is the clicked cell's row.
            assertEquals(1, table.getSelectedRow());
            return null;
        });
    }
}
