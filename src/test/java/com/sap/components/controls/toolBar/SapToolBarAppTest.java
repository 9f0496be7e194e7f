/*
 * Runs the toolbar demo application and checks its toolbar by function codes. Clicks reach the
 * toolbar listeners as function or drop-down events, toggle buttons of one group release each
 * other, and layout changes from the app's combo box keep the buttons visible. Other tests cover
 * deleting and re-adding buttons, copying drop-down properties and setting a flavour delegate.
 * Each test builds and starts the app on the event thread and looks buttons up in the toolbar
 * panel by code, and close disposes the app's frame afterwards.
 */
package com.sap.components.controls.toolBar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.components.controls.toolBar.buttons.SapTBCLToggleButton;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.guiservices.events.GuiEncEvent;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.control.GuiDropDownButton;
import com.sap.platin.r3.personas.api.PersonasGuiToggleButton;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SapToolBarAppTest {

    /**
     * Created by every test; close disposes its frame, so each test must set it.
     */
    private SapToolBarApp app;

    @BeforeAll
    static void setUpAsMainDoes() throws Exception {
        GuiFocusTraversalPolicyManager.setupManager();
        // Focus manager and look and feel are set up once, before any app is built.
        UIManager.setLookAndFeel("com.sap.plaf.frog.FrogLookAndFeel");
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.frame.dispose());
    }

    @Test
    void buttonsToggleAndMenuButtonReachTheToolbarListeners() throws Exception {
        List<String> got = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            app = new SapToolBarApp();
            app.start();
            // Function selections are recorded as "fcode:" plus the code and drop-down clicks as
            // "menu:" plus the code; the event getters return null.
            app.toolBar.addSapToolBarListener(new SapToolBarListener() {
                public void functionSelected(FunctionSelectedEvent evt) { got.add("fcode:" + evt.getFCode()); }
                public GuiEncEvent getEventFunctionSelected(FunctionSelectedEvent evt) { return null; }
                public void dropDownClicked(DropDownClickedEvent evt) { got.add("menu:" + evt.getFCode()); }
                public GuiEncEvent getEventDropDownClicked(DropDownClickedEvent evt) { return null; }
            });
        });
        ToolbarPanel panel = app.toolBar.getToolbarPanel();
        // Plain button, toggle button and the drop-menu's inner button are clicked in that order;
        // the inner button yields a drop-down event, not a function event.
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) panel.getComponentFromFCode("button0")).doClick();
            ((AbstractButton) panel.getComponentFromFCode("Tbutton0")).doClick();
            ((SapTBCLToolbarDropMenuButton) panel.getComponentFromFCode("menu")).getButton().doClick();
        });
        assertEquals(List.of("fcode:button0", "fcode:Tbutton0", "menu:menu"), got);
        // the toggle buttons share group 4: selecting Tbutton0 releases Tbutton1
        assertTrue(((SapTBCLToggleButton) panel.getComponentFromFCode("Tbutton0")).isSelected());
        assertFalse(((SapTBCLToggleButton) panel.getComponentFromFCode("Tbutton1")).isSelected());
    }

    @Test
    void changingTheLayoutShowsTheButtonsAtOnce() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            app = new SapToolBarApp();
            app.start();
        });
        javax.swing.JComboBox<?> combo = null;
        // The last JComboBox among the button panel's children is taken as the layout chooser.
        for (java.awt.Component c : app.buttonPanel.getComponents()) {
            if (c instanceof javax.swing.JComboBox) {
                combo = (javax.swing.JComboBox<?>) c;
            }
        }
        // VERTICAL, then Horizontal NOwrap again: each swaps in a new pager, which must be laid
        // out without the window being resized
        for (int index : new int[] { 2, 0 }) {
            javax.swing.JComboBox<?> box = combo;
            SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(index));
            // An empty round trip lets layout work posted by the selection run before the check.
            SwingUtilities.invokeAndWait(() -> { });
            SwingUtilities.invokeAndWait(() -> {
                // A non-empty visible rectangle means the toolbar was laid out with a real size
                // inside the unchanged window.
                assertFalse(app.toolBar.getInternalToolbar().getVisibleRect().isEmpty(), "buttons show after choosing entry " + index);
            });
        }
    }

    @Test
    void pressingTheMenuButtonByItsCodeOpensItsMenu() throws Exception {
        List<String> got = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            app = new SapToolBarApp();
            app.start();
            app.toolBar.addSapToolBarListener(new SapToolBarListener() {
                public void functionSelected(FunctionSelectedEvent evt) { got.add("fcode:" + evt.getFCode()); }
                public GuiEncEvent getEventFunctionSelected(FunctionSelectedEvent evt) { return null; }
                public void dropDownClicked(DropDownClickedEvent evt) { got.add("menu:" + evt.getFCode()); }
                public GuiEncEvent getEventDropDownClicked(DropDownClickedEvent evt) { return null; }
            });
            // Pressing the menu code yields one drop-down event and no function event, like
            // clicking its inner button.
            app.toolBar.pressButton("menu");
        });
        assertEquals(List.of("menu:menu"), got);
    }

    @Test
    void buttonsAddedAfterDeletingAllStartWithoutTheRadioGroupsSeparator() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            app = new SapToolBarApp();
            app.start();
            // the app's last buttons form a radio group
            app.toolBar.deleteAllButtons();
            app.toolBar.addButton("after", "@03@", true, 0, "after", "after", false);
        });
        // Only the new button is left in the toolbar, with nothing placed ahead of it.
        assertEquals(1, app.toolBar.getInternalToolbar().getComponentCount());
    }

    @Test
    void aDropDownButtonsSplitFlagSwitchesTheToolbarButtonToTheMenuType() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            app = new SapToolBarApp();
            app.start();
        });
        SapTBCLToolbarDropMenuButton drop = (SapTBCLToolbarDropMenuButton) app.toolBar.getToolbarPanel().getComponentFromFCode("drop");
        // The drop button is wrapped, then properties from a fresh GuiDropDownButton are copied
        // onto it.
        SwingUtilities.invokeAndWait(() -> GuiSapToolBarComponent.copyPropertiesFrom(
            GuiSapToolBarComponent.createGuiComponent(drop, app.toolBar, "drop"), new GuiDropDownButton()));
        assertFalse(drop.isDropDownType());
        // only the menu part is left in the button
        assertEquals(1, drop.getComponentCount());
    }

    @Test
    void aFlavourThatOnlySelectsAToggleButtonGivesItTheSelectedState() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            app = new SapToolBarApp();
            app.start();
        });
        SapTBCLToggleButton toggle = (SapTBCLToggleButton) app.toolBar.getToolbarPanel().getComponentFromFCode("Tbutton0");
        // The flavour stores the selection and leaves every other property, the visibility too, unset.
        PersonasGuiToggleButton flavour = new PersonasGuiToggleButton();
        flavour.setSelected(Boolean.TRUE);
        GuiSapToolBarComponent[] button = new GuiSapToolBarComponent[1];
        SwingUtilities.invokeAndWait(() -> {
            button[0] = GuiSapToolBarComponent.createGuiComponent(toggle, app.toolBar, "Tbutton0");
            button[0].setPersonasDelegate(flavour);
        });
        // The delegate leaves the Swing button itself unselected.
        assertFalse(toggle.isSelected());
        // This is the state that setting up the button puts on it.
        assertTrue(button[0].isPersonasSelected());
    }
}
