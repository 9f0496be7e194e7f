package com.sap.vmint.swing;

import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * A light action for the action maps of UI delegates: it only has a name, and
 * whether it is enabled is asked for the component sending it
 * ({@link #isEnabled(Object)}), so one instance serves all components.
 */
public abstract class UIAction implements Action {

    private String mName;

    public UIAction(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public Object getValue(String key) {
        // Only the name is answered; every other key, such as SHORT_DESCRIPTION or ACCELERATOR,
        // gives null.
        if (NAME.equals(key)) {
            return mName;
        }
        return null;
    }

    /**
     * Does nothing, the action holds no values.
     */
    public void putValue(String key, Object value) {
    }

    /**
     * Does nothing, the enabled state depends on the sender.
     */
    public void setEnabled(boolean b) {
    }

    /**
     * @return the enabled state for an unknown sender
     */
    public boolean isEnabled() {
        // Passes null to isEnabled(Object), so a subclass overrides only that one method to decide
        // both answers.
        return isEnabled(null);
    }

    /**
     * @param sender the component sending the action, may be null
     * @return true if the action is enabled for the sender
     */
    public boolean isEnabled(Object sender) {
        return true;
    }

    /**
     * Asked by Swing before the action is sent for the sender.
     */
    public boolean accept(Object sender) {
        // Follows isEnabled(sender), so an action disabled for one component is not sent for it.
        return isEnabled(sender);
    }

    /**
     * Does nothing, the action has no bound properties.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    /**
     * Does nothing, the action has no bound properties.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }
}
