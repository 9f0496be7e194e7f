package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.plaf.common.SAPChangeableI;

import java.awt.event.ActionEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * JButton with Accessibility Support.
*/
public class BasicJButton extends JButton implements SAPChangeableI {

    private boolean mChangeable = true;

    /**
     * Creates a button where properties are taken from the <code>Action</code> supplied.
     *
     * @param action
     *          the <code>Action</code> used to specify the new button
     */
	public BasicJButton(Action action) {
		// This constructor leaves the tooltip text unset, unlike the text constructors, so any
		// tooltip comes from the Action.
		super(action);
	}

    /**
     * Creates a button without text or icon.
     */
    public BasicJButton() {
        super();
        setToolTipText("");
    }

    /**
     * Creates a button with an icon.
     *
     * @param icon
     *          the <code>Icon</code> image to display on the button
     */
    public BasicJButton(Icon icon) {
        super(icon);
        setToolTipText("");
    }

    /**
     * Creates a button with text.
     *
     * @param text
     *          the text of the button
     */
    public BasicJButton(String text) {
        super(text);
        // A non-null tooltip, even an empty one, registers the button with the Swing tooltip
        // manager, so getToolTipText is asked on hover and the extended tooltip can show.
        setToolTipText("");
    }

    /**
     * Creates a button with initial text and an icon.
     *
     * @param text
     *          the text of the button
     * @param icon
     *          the <code>Icon</code> image to display on the button
     */
    public BasicJButton(String text, Icon icon) {
        super(text, icon);
        setToolTipText("");
    }

    /**
     * @see javax.swing.JComponent#getToolTipText()
     */
    @Override
    public String getToolTipText() {
        // The plain tooltip, possibly empty, is passed through the accessibility tooltip manager,
        // which builds the text shown.
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }

    /**
     * @return true if the button can be used
     */
    public boolean isChangeable() {
        return mChangeable;
    }

    /**
     * Sets whether the button can be used. A button that is not changeable looks
     * disabled (client property "disabledIcon") and fires no action events.
     * @param changeable false locks the button
     */
    public void setChangeable(boolean changeable) {
        boolean old = mChangeable;
        mChangeable = changeable;
        putClientProperty("disabledIcon", !changeable);
        firePropertyChange("changeable", old, changeable);
        repaint();
    }

    /**
     * Actions are only sent while the button is changeable.
     */
    @Override
    protected void fireActionPerformed(ActionEvent event) {
        if (mChangeable) {
            super.fireActionPerformed(event);
        }
    }

    @Override
		public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleBasicJButton();
        }
        return accessibleContext;
    }

    /**
     * The name and description come from the dispatcher under the "AccGUI.Button" key, with the
     * standard Swing values passed in as the fallback.
     */
    protected class AccessibleBasicJButton extends AccessibleJButton {

        protected AccessibleBasicJButton() {
            super();
        }

        public String getAccessibleName() {
            return AccGUIContextDispatcher.getInstance().getAccName(
            									"AccGUI.Button",
            									BasicJButton.this,
            									super.getAccessibleName());
		        }

        public String getAccessibleDescription() {
			return AccGUIContextDispatcher.getInstance().getAccDescription(
									"AccGUI.Button",
									BasicJButton.this,
									super.getAccessibleDescription());        	
        }
    }


}
