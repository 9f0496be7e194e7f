/*
 * Checks that a PagerApp window whose toolbar is too wide shows a scroll button that moves the
 * toolbar's viewport, and that clicking the menu buttons for function codes D and E reaches a
 * toolbar listener. Each test builds the app on the event thread, finds the new visible frame by
 * comparing against the frames recorded when the test instance was created, and searches that
 * frame's component tree. The frames a test opened are disposed after it, and the focus traversal
 * manager is set up once before all tests.
 */
package com.sap.componentServices.pager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PagerAppTest {

    /**
     * JUnit Jupiter creates one test instance per test method by default, so this snapshot of open
     * frames is taken fresh for each test.
     */
    private final List<Frame> before = new ArrayList<>(List.of(Frame.getFrames()));

    @BeforeAll
    static void setUpAsMainDoes() {
        GuiFocusTraversalPolicyManager.setupManager();
    }

    @AfterEach
    void close() throws Exception {
        // Only frames opened during the test are disposed, and on the event thread, so frames from
        // before the test stay open.
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                if (!before.contains(f)) {
                    f.dispose();
                }
            }
        });
    }

    /**
     * Depth-first search that checks a component before its children and returns the first match,
     * or null. With visibleOnly, a match must be showing, but hidden containers are still
     * searched.
     */
    private static <T> T find(Component c, Class<T> type, boolean visibleOnly) {
        if (type.isInstance(c) && (!visibleOnly || c.isShowing())) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type, visibleOnly);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    void tooWideToolbarOpensWithPagerThatScrolls() throws Exception {
        JFrame[] shown = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            new PagerApp();
            for (Frame f : Frame.getFrames()) {
                if (!before.contains(f) && f.isVisible()) {
                    shown[0] = (JFrame) f;
                }
            }
        });
        assertNotNull(shown[0], "the pager window is shown");
        // Running an empty task lets the events already queued by the window's opening run before
        // the component tree is inspected.
        SwingUtilities.invokeAndWait(() -> { });
        View view = find(shown[0], View.class, true);
        ScrollButton button = find(shown[0], ScrollButton.class, true);
        assertNotNull(find(shown[0], SapToolBar.class, true));
        assertNotNull(view);
        assertNotNull(button, "the 400 px window is too narrow for the toolbar, so a scroll button shows");
        // The view position is read before scrolling, so the assertion below needs scroll to move
        // it to a larger x.
        int x0 = view.getViewport().getViewPosition().x;
        SwingUtilities.invokeAndWait(button::scroll);
        assertTrue(view.getViewport().getViewPosition().x > x0, "scrolling moves the toolbar");
    }

    @Test
    void menuButtonAndDropDownArrowReachTheListenersWithoutHostShell() throws Exception {
        List<String> got = new ArrayList<>();
        SapToolBar[] bar = new SapToolBar[1];
        SwingUtilities.invokeAndWait(() -> {
            new PagerApp();
            for (Frame f : Frame.getFrames()) {
                if (!before.contains(f) && f.isVisible()) {
                    bar[0] = find(f, SapToolBar.class, true);
                }
            }
            // The listener is added in the same event-thread task that finds the toolbar, so it is
            // in place before the clicks below.
            bar[0].addSapToolBarListener(new com.sap.components.controls.toolBar.SapToolBarListener() {
                public void functionSelected(com.sap.components.controls.toolBar.FunctionSelectedEvent evt) { }
                public com.sap.guiservices.events.GuiEncEvent getEventFunctionSelected(com.sap.components.controls.toolBar.FunctionSelectedEvent evt) { return null; }
                public void dropDownClicked(com.sap.components.controls.toolBar.DropDownClickedEvent evt) { got.add(evt.getFCode()); }
                public com.sap.guiservices.events.GuiEncEvent getEventDropDownClicked(com.sap.components.controls.toolBar.DropDownClickedEvent evt) { return null; }
            });
        });
        // "MenuButt D" and the arrow of "DropDown E": the window has no host shell and no test mode
        SwingUtilities.invokeAndWait(() -> {
            ((com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton) bar[0].getToolbarPanel().getComponentFromFCode("D")).getMenuButton().doClick();
            ((com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton) bar[0].getToolbarPanel().getComponentFromFCode("E")).getMenuButton().doClick();
        });
        // Only dropDownClicked records anything, so the list holds the function codes in click
        // order.
        assertEquals(List.of("D", "E"), got);
    }
}
