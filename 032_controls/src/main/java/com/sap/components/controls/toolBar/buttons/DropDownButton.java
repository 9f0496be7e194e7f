/*
 * Builds a toolbar control from two parts: a ClickButton in the centre for the main function and a
 * DownButton at the east edge that opens the pulldown. The constructor runs init after the
 * superclass constructor, and init creates both buttons, sets the client properties the look and
 * feel can read, and adds both buttons to this container. F4 and Alt+Down on the click button act
 * as a click on the down button. actionPerformed moves focus to the click button before passing
 * the event to the base class.
 */
package com.sap.components.controls.toolBar.buttons;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.InputMap;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * DropDownButton with clickable left-side, and Pulldown-Button on
 * right-side.
 *
 */
public class DropDownButton extends DropDownButtonBase {

    public static final String __PerforceId =    "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/DropDownButton.java#1 $";

    // ===== constructors ===============================
    
    /**
     * Creates one DropDownButton
     */
    public DropDownButton() {
        super();
        init();
    }

    /**
     * Builds the click button and the pulldown button.
     */
    private void init() {
        clickButton = new ClickButton();
        clickButton.setMargin(new Insets(0, 0, 0, 0));
        clickButton.putClientProperty("dropbuttonType", "dropbutton");
        clickButton.putClientProperty("NoBorderRight", Boolean.TRUE);
        clickButton.putClientProperty("flavour", "action");
        addMenuActions(clickButton);

        // The down arrow icon is set only when the look and feel registers no
        // DropDownDownButtonUI, which presumably draws the arrow itself.
        downButton = new DownButton();
        downButton.setMargin(new Insets(0, 0, 0, 0));
        downButton.putClientProperty("dropbuttonType", "dropbutton");
        downButton.putClientProperty("flavour", "choice");
        // The down button never takes focus, so keyboard access to the pulldown goes through the
        // F4 and Alt+Down bindings on clickButton.
        downButton.setFocusable(false); // Will be done by clickButton
        // This is only set if there is no DropDownDownButtonUI-support by
        // our platinui.
        if (UIManager.get("DropDownDownButtonUI") == null)
        downButton.setIcon(getDownIcon());

        addActionListener("menu", "click");

        add(clickButton, BorderLayout.CENTER);
        add(downButton, BorderLayout.EAST);
    }

    /**
     * Returns the popup position as a Dimension: x is the down button's left edge in the parent's
     * coordinates, and y is the control's bottom edge. For example, with the control at (100, 20),
     * height 24 and the down button at (80, 0), the result is (180, 44).
     */
    protected Dimension getPopAtXY() {
        return new Dimension(
            getX() + downButton.getX(),
            getY() + downButton.getY() + getHeight()
        );
    }

    public void actionPerformed(ActionEvent e) {
        // Focus is requested only when the click button does not already hold it, so repeated
        // actions don't issue redundant focus requests.
        if (!clickButton.isFocusOwner())
        clickButton.requestFocusInWindow();
        super.actionPerformed(e);
    }
        
    /**
     * This button contains the Primary Function.
     */
    public class ClickButton extends BasicToolbarButton {
        private static final String uiClassIDClickButton = "DropDownClickButtonUI";
    
        /**
         * Uses the dedicated UI class only when the UIManager has an entry for it; otherwise it
         * keeps the standard toolbar button UI, so the button still renders under other look and
         * feels.
         */
        public String getUIClassID() {
            if (UIManager.get(uiClassIDClickButton) != null)
            return uiClassIDClickButton;
            return super.getUIClassID();
        }

        public String getComponentKey()
        {
            return "AccSAP.CToolBar.DROPDOWNBUTTON";
        }
    }
        
    /**
     * This is the special PullDown-Button.
     */
    public class DownButton extends JToggleButton {
        private static final String uiClassIDClickButton = "DropDownDownButtonUI";
    
        /**
         * Same fallback as ClickButton, keyed on DropDownDownButtonUI and falling back to the
         * JToggleButton default.
         */
        public String getUIClassID() {
            if (UIManager.get(uiClassIDClickButton) != null)
            return uiClassIDClickButton;
            return super.getUIClassID();
        }
    }

    private void addMenuActions(AbstractButton button) {
        // Pressing F4 or the ALT-Down key mimics pressing
        // the PullDown-Button
        InputMap im = button.getInputMap();
        // getInputMap() returns the focused-component map, so these keys work only while
        // clickButton has focus.
        im.put(KeyStroke.getKeyStroke("F4"), "openMenu");
        im.put(KeyStroke.getKeyStroke("alt DOWN"), "openMenu");
        // The action clicks downButton programmatically, so the keys trigger whatever a click on
        // the down button triggers.
        button.getActionMap().put("openMenu", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                downButton.doClick();
            }
        });
    }
}
