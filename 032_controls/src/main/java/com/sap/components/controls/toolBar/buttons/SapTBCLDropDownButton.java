package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * A button with a dropdown-menu to be added directly in a JToolbar
 *
 */
public class SapTBCLDropDownButton extends BasicToolbarDropDownButton {
	    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/SapTBCLDropDownButton.java#2 $";

    /**
     * Creates the click and down buttons
     */
    public SapTBCLDropDownButton() {
        super();
        init();
    }

    /**
     * Initialize the real button
     */
    private void init() {
        // The click button takes the focus and the key bindings, while the down button is not
        // focusable and opens the menu.
        clickButton = new ClickButton();
        clickButton.setMargin(new Insets(0,0,0,0));
    	clickButton.putClientProperty("dropbuttonType", "dropbutton");
    	// Don't paint the right border for a dropdown button.
    	clickButton.putClientProperty("NoBorderRight", Boolean.TRUE);
        clickButton.putClientProperty("flavour", "action");
        addMenuActions(clickButton);
        downButton = new DownButton();
        downButton.setMargin(new Insets(0,0,0,0));
        downButton.putClientProperty("dropbuttonType", "dropbutton");
        downButton.putClientProperty("flavour", "choice");
        downButton.setFocusable(false);
        
        // Only set the down icon if no specific DownButtonUI is registered
        if(UIManager.get("DropDownDownButtonUI") == null) {
            downButton.setIcon(getDownIcon());
        }

        addActionListener("menu", "click");

        add(clickButton, BorderLayout.CENTER);
        add(downButton, BorderLayout.EAST);

    }

    /**
     * Get the coordinates of the point to pop the menu at.
     *
     * @return Where to pop the menu at.
     */
    public Point getPopAtXY() {
        // The menu opens under the down part, at its x offset and below the full height of this
        // component.
        return new Point(getX() + downButton.getX(), getY() + downButton.getY() + getHeight());
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {
         // Focus the right part of the button
        if (!clickButton.isFocusOwner()&& !downButton.isFocusOwner()) {
            clickButton.requestFocusInWindow();
        }
        super.actionPerformed(e);
    }

	public void pressButton() {
        ((ClickButton) clickButton).pressButton();
	}

    /**
     * Procedure for pressing this context button. 
     */
    public void pressContextButton() {
        ((DownButton)downButton).pressButton();
    }

    /**
     * Add actions and their behaviour to be invoked by the keyboard. This is done by
	 * mapping the F4 and Alt+Down keys to the action "openMenu", which clicks
	 * the down button.
	 * 
     * @param button The button whose key bindings get the action.
     */
    private void addMenuActions(final AbstractButton button) {
    	final InputMap im = button.getInputMap();
        // F4 and Alt+Down both open the menu through the down button, even though that button
        // cannot take focus.
        im.put(KeyStroke.getKeyStroke("F4"), "openMenu");
        im.put(KeyStroke.getKeyStroke("alt DOWN"), "openMenu");

      	button.getActionMap().put("openMenu", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
        		downButton.doClick();
			}
        });
    }

    /**
     * Returns the type of the button.
     *
     */
    public SapToolBar.BUTTONSID getType() {
        return SapToolBar.BUTTONSID.Dropdown;
    }

    /**
     * Click button 
     */
    public class ClickButton extends BasicToolbarButton {
        private static final String uiClassIDClickButton = "DropDownClickButtonUI";
     
        public String getUIClassID() {
            // The UI class key is used only if the look and feel registers it; otherwise the
            // standard button UI is kept.
            if(UIManager.get("DropDownClickButtonUI") != null) {
                return uiClassIDClickButton;
            } else { 
                return super.getUIClassID();
            }
        } 
        
        public String getComponentKey() {
            return "AccSAP.CToolBar.DROPDOWNBUTTON";
        }
    }
    
    /**
     * Down button needs to be a toggle button
     */
    public class DownButton  extends BasicToolbarToggleButton {
    	private static final String uiClassIDClickButton = "DropDownDownButtonUI";

        public String getUIClassID() {
            if(UIManager.get("DropDownDownButtonUI") != null) {
                return uiClassIDClickButton;
            } else { 
                return super.getUIClassID();
            }
        } 
    	
        
        public String getComponentKey() {
            // Uses the key of the menu button
            return "AccSAP.CToolBar.MENUBUTTON";
        }
    }
}
