package com.sap.vmint.swing;

import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Light-weight action for the action maps of the UI delegates: it carries
 * only a name, keeps no other values and fires no property changes. Whether it
 * is enabled may depend on the component it is invoked for
 * ({@link #isEnabled(Object)}).
 */
public abstract class UIAction implements Action {

    private String mName;

    public UIAction(String name) {
        mName = name;
    }

    public final String getName() {
        return mName;
    }

    public Object getValue(String key) {
        if (Action.NAME.equals(key)) {
            return mName;
        }
        return null;
    }

    public void putValue(String key, Object value) {
    }

    public void setEnabled(boolean b) {
    }

    /**
     * Same as <code>isEnabled(null)</code>.
     */
    public final boolean isEnabled() {
        return isEnabled(null);
    }

    /**
     * Subclasses that depend on the component override this.
     * @param sender the component the action is invoked for, or null
     */
    public boolean isEnabled(Object sender) {
        return true;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }
}
